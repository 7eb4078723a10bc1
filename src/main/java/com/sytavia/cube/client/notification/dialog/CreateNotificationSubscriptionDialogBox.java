/*
 * Builds a dialog for creating a notification subscription tied to a tab session. Each constructor
 * shows the wait overlay, works out the sub-session from the tab session, and builds a
 * NotificationBasicPropertyPanel. The panel's organization data comes either from the display
 * panel's tab or from an asynchronous lookup, and center() is called only once the panel exists.
 * init() places the panel and asks the notification service for a new subscription, which fills
 * the panel and hides the overlay. onOK() sends the edited subscription, then either refreshes the
 * owning grid or hides the overlay, and closes the dialog.
 */
package com.sytavia.cube.client.notification.dialog;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.NotificationBasicPropertyPanel;
import com.sytavia.cube.client.notification.NotificationDisplayPanel;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Dialog box for creating a registered notification
 */
public class CreateNotificationSubscriptionDialogBox extends CubeDialogBox {
	
	private NotificationBasicPropertyPanel panel = null;
	
	private String subSession = null;
	
	private String refencedTabSession = null;
	
	private NotificationDisplayPanel notificationDisplay = null;
	
	/**
	 * Only the second constructor replaces this default, and init() passes the value to
	 * getNewNotificationSubscription.
	 */
	private NotificationSubscription.NotificationSubcriptionType type = NotificationSubscription.NotificationSubcriptionType.QUERY;

	/**
	 * Creates an instance of this class
	 * @param notificationDisplay 
	 * @param isExpandPossible
	 */
	public CreateNotificationSubscriptionDialogBox(NotificationDisplayPanel notificationDisplay, final boolean isExpandPossible) {
		super();		
		
		// On every path shown, this overlay is hidden only in the success callback of init()'s
		// subscription request.
		PleaseWaitOverlay.showPleaseWait(0);
		this.notificationDisplay = notificationDisplay;
		refencedTabSession = notificationDisplay.getCacheTabSession();
		// Both the tab session and this derived sub-session are passed to every notification
		// service call this dialog makes.
		subSession = MainEntryPoint.get().getCache().getSubSessionName(refencedTabSession);
		
		// Load data		
		panel = new NotificationBasicPropertyPanel(refencedTabSession, false, isExpandPossible){
			@Override
			public DoxisOrga getOrgaCache() {
		    // The organization data is read directly from the notification tab, so this
		    // constructor can build the panel and center right away.
		    return notificationDisplay.getNotificationTab().getOrgaCache();
      }
			
			@Override
			protected String getExpandOptionGuidId() {
				// Appends the creation suffix, so the create dialog uses a GUI resource id
				// distinct from the one the base panel returns.
				return super.getExpandOptionGuidId() + GUIResourceIDHelper.getGUIResourceIDs().CREATE_SUFFIX();
			}			
		};
		panel.addStyleName("PropertyPanel-dialog-creation");
		
		center();		
	}
	
	/**
	 * Creates an instance of this class
	 * @param refencedTabSession
	 * @param isExpandPossible
	 * @param type
	 */
	public CreateNotificationSubscriptionDialogBox(String refencedTabSession, final boolean isExpandPossible, final NotificationSubscription.NotificationSubcriptionType type) {
		super();		
		
		PleaseWaitOverlay.showPleaseWait(0);
		this.refencedTabSession = refencedTabSession;
		this.type = type;
		subSession = MainEntryPoint.get().getCache().getSubSessionName(refencedTabSession);
		
		// Load data	
		MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {
      @Override
      public void onSuccess(final DoxisOrga result) {
  			panel = new NotificationBasicPropertyPanel(refencedTabSession, false, isExpandPossible){
  				@Override
  				public DoxisOrga getOrgaCache() {
  		      return result;
  		    }
  				
  				@Override
  				protected String getExpandOptionGuidId() {
  					return super.getExpandOptionGuidId() + GUIResourceIDHelper.getGUIResourceIDs().CREATE_SUFFIX();
  				}				
  			};
  			panel.addStyleName("PropertyPanel-dialog-creation");
  			center();	
      }			
    });
	}

	@Override
	public void onOK() {
		PleaseWaitOverlay.showPleaseWait(0);
		// The dialog stays open until the service reports success, and the overlay shown just
		// above stays up until then.
		Settings.getNotificationService().addNotificationSubscription(subSession, refencedTabSession, panel.getNotificationSubscription(true), new CubeAsyncCallback<Void>(){

			@Override
			public void onSuccess(Void v) {
				// A dialog from the first constructor refreshes its grid so the new subscription
				// appears; one from the second has no grid and hides the overlay directly.
				if (CreateNotificationSubscriptionDialogBox.this.notificationDisplay != null){
					(CreateNotificationSubscriptionDialogBox.this.notificationDisplay).refreshGrid();
				}else{
					PleaseWaitOverlay.hidePleaseWait();
				}				
				CreateNotificationSubscriptionDialogBox.this.hide();
			}			
		});
	}
	
	@Override
	public void init() {
		setCaption(Intl.getIntl().TXT_NOTIFICATION_ADD2());
		setResizingSingleWidget(panel);
		getWorkPanel().add(panel);
		
		// super.init() runs only after the panel has been placed in the work panel.
		super.init();	

	  // The returned subscription is a template for this dialog's type; it is loaded into the
	  // panel before the constructor's overlay is hidden.
	  Settings.getNotificationService().getNewNotificationSubscription(subSession, refencedTabSession, type, new CubeAsyncCallback<NotificationSubscription>() {
	    @Override
	    public void onSuccess(final NotificationSubscription subscription) {
    		panel.setNotificationSubscription(subscription);
        PleaseWaitOverlay.hidePleaseWait();
	    } 
	  });
	}

	/**
	 * @return the resizetype
	 */
	@Override
	public CubeFrame.ResizeType getAllowedResizeType() {
		return CubeFrame.ResizeType.WIDTH_HEIGHT;
	}
}
