/*
 * Builds a workbasket context menu whose entries depend on state fetched from the server. display
 * asks the BPM service for the workbasket's state, and initData then adds subscription, share,
 * delegate, favorites and RSS feed entries according to that state and the user's menu rights,
 * after which the menu is shown at the mouse position. Each entry's click handler calls the BPM
 * service asynchronously, covering the wait with an overlay. The handlers share the workbasket,
 * tree, node, item and filter node captured by the constructor. The delegate dialog uses these to
 * refresh the workbasket icon wherever it appears.
 */
package com.sytavia.cube.client.workflow.workbasket.contextmenu;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.dms.dialogs.SelectOrgaElementsDialogBox;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.navigationbar.workflow.CSBWorkbasketDelegateObject;
import com.sytavia.cube.client.navigationbar.workflow.WorkBasketNavigationTree;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.AbsenceDialog;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElementWithCheckedState;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a context menu for the workbasket. It provides options like subscribe or share.
 */
public abstract class CSBWorkbasketContextMenu extends NavigationContextMenu {
	
	/**
	 * Taken from the workbasket once at construction, so later filter changes do not affect this
	 * menu instance. It only decides whether the RSS feed entry is offered, which happens when the
	 * node exists and is a root.
	 */
	private WorkBasketFilterTreeNode filterTreeNode;
	
	/**
	 * Its id is sent with every service call the menu makes, and its display name fills the dialog
	 * captions.
	 */
	WorkBasketObject				 workBasket;
	
	/**
	 * The tree, node and item are passed to AbsenceDialog so the workbasket's icon in the
	 * navigation tree can be redrawn after a delegate change.
	 */
	WorkBasketNavigationTree 		 workBasketNavigationTree;
	NavigationTreeNode				 treeNode;
	BasicTreeItem 					 treeItem;
	
	public CSBWorkbasketContextMenu(WorkBasketNavigationTree workBasketNavigationTree, BasicTreeItem treeItem, NavigationTreeNode treeNode, WorkBasketObject workBasket) {
		// The workbasket is dereferenced before any field is assigned, so a null workbasket fails
		// here.
		filterTreeNode = workBasket.getSelectedFilterTreeNode();
		this.workBasketNavigationTree = workBasketNavigationTree;
		this.treeItem = treeItem;
		this.treeNode = treeNode;
		this.workBasket = workBasket;
	}

  /**
   * Helper method which returns the Images via MainEntryPoint.
   */
  private Images getImages()  {
    return MainEntryPoint.get().getImages();
  }
	
  /**
   * Helper method which returns the current subSessionName.
   */
	final String getSubSessionName() {
		return MainEntryPoint.get().getCache().getSubSessionName();
	}
	
	/**
	 * Entries are added in a fixed order: subscriptions, share, delegate, favorites, feed.
	 * Subscriptions need at least one notification state plus the right. Share needs the right and
	 * the server's openShareAllowed flag. Delegate depends only on the server flag.
	 */
	private void initData(CSBWorkbasketState state) {
	  
	  MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
	  if (!state.getNotificationStates().isEmpty() && menuRights.hasRight("ID_BPMConfigureNotificationSubsctiptions")) {
	    addSubscriptionSubMenu(state.getNotificationStates());
	  }
      if (menuRights.hasRight("ID_BPMConfigureWorkbasketAccess") && state.isOpenShareAllowed()){
        addShareElement();
      }
	  if (state.canManageDelegate()){
	    addDelegateElement();
	  }
		
		final ClientCache cache = MainEntryPoint.get().getCache();
		// Uses the getSubSessionName overload that takes an argument, passing null. This is a
		// different call from the no-argument helper used by the service calls.
		final String subSessionName = cache.getSubSessionName(null);
		
		if (CubeFavoriteHelper.isFavoritesVisible(subSessionName)) {
		  // favorites
		  addElement(getFavoritesSection(treeItem.getDragItemId(), treeItem.getDragItemType()));
		}
		
		// The && chain stops at the first false test, so a missing filter node or missing user
		// preferences leaves feedsEnabled false instead of being dereferenced.
		boolean feedsEnabled = filterTreeNode != null && filterTreeNode.isRoot() && cache.getUserPreferences(subSessionName) != null && cache.getUserPreferences(subSessionName).isFeedsEnabled();
		if (feedsEnabled) {
		  // add rss feed link
      addElement(new ContextMenuElement(getImages().openRSSFeed(), Intl.getIntl().TXT_VIEW_RSS_FEED(), this, "showRSSFeed", "") {
        @Override
        public void onClick(NativeEvent event) {
          // The feed URL uses the "wilist" action with the workbasket id and cwf=bpm. A locale
          // parameter is added only when login data is cached, and the URL is opened in a separate
          // window.
          StringBuilder url = CubeURL.getURIWithServerAndSystemAndAction("wilist");
          CubeURL.addParameter(url, "id", workBasket.getId());
          CubeURL.addParameter(url, "cwf", "bpm");
          if (cache.getLoginReturnObject() != null) {
            CubeURL.addParameter(url, "locale", cache.getLoginReturnObject().getLanguage());
          }
          CubeTabPanelRoot.openWebCubeLinkInWindow(url.toString());
        }
      });
		}
	}
	
	/**
   * Creates and adds the subscription submenu.
   */
  private void addSubscriptionSubMenu(final List<CSBWorkbasketNotificationState> notificationStates) {
    // One checkable entry per notification state. The entries become the children of a single
    // "manage notifications" submenu.
    final List<ContextMenuPart> contextMenuElments = new ArrayList<>();

    for (final CSBWorkbasketNotificationState notificationState : notificationStates) {
      // Appending the state name gives each submenu entry its own control id. For example, a state
      // named "Mail" gets the manage id followed by "_Mail".
      final String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_WB_NOTIFICATION_MANAGE() + "_" + notificationState.getName();
      ContextMenuElementWithCheckedState contextMenuElement = new ContextMenuElementWithCheckedState(notificationState.getName(), this, "", guiResourceId) {
        @Override
        public void onClick(final NativeEvent event) {
        // The menu is hidden before the request goes out. The overlay is removed only in
        // onSuccess.
        PleaseWaitOverlay.showPleaseWait(0);
        CSBWorkbasketContextMenu.this.hide();
          // A fresh state object is sent that carries the original id, an empty name, and the
          // selected flag read from notificationState when the click happens.
          Settings.getBpmService().updateNotificationStateForWorkbasket(workBasket.getId(), new CSBWorkbasketNotificationState(notificationState.getId(), "", notificationState.isSelected()),
              getSubSessionName(), new CubeAsyncCallback<Void>() {

            @Override
            public void onSuccess(final Void result) {
              PleaseWaitOverlay.hidePleaseWait();
            }
          });
        }
      };
      // The initial check mark mirrors the selection reported by the server.
      contextMenuElement.setCheckedState(notificationState.isSelected());
      contextMenuElments.add(contextMenuElement);
    }

    // The parent entry only opens the submenu built above, so its own onClick is empty.
    final ContextMenuElement subscriptionManageMenuElement =
            new ContextMenuElement(getImages().workbasketManageNotification(), Intl.getIntl().TXT_NOTIFICATION_MANAGE(), this, contextMenuElments, "wbSubscriptionManage",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_WB_NOTIFICATION_MANAGE()) {
        @Override
        public void onClick(NativeEvent event) {
          // the submenu entries handle the clicks
        }
      };
    addElement(subscriptionManageMenuElement);
  }
	
	private void addShareElement() {
		addElement(
	      new ContextMenuElement(getImages().shareWB(), Intl.getIntl().TOOLTIP_SHARE_WORKBASKET(), this, "shareWb", GUIResourceIDHelper.getGUIResourceIDs().CONTENT_MENU_WB_SHARE()) {
	      	@Override
            public void onClick(final NativeEvent event) {
	        	// The share flow runs as three nested asynchronous steps. First the organization
	        	// is loaded, then the current access list for the workbasket, and only then is the
	        	// dialog built. The dialog receives the organization as result and the existing
	        	// access as result2.
	        	MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {
					@Override
					public void onSuccess(final DoxisOrga result) {
			          	final String wbId = workBasket.getId();
						// A timestamp-based session key, such as "tab12345" for a clock value of
						// 12345. The same key goes to the service call, the dialog grid and the
						// extra parameters, so all three refer to one session.
						final String tabSession = "tab" + System.currentTimeMillis();
						Settings.getBpmService().getWorkbasketAccessibleBy(wbId, getSubSessionName(), tabSession, new CubeAsyncCallback<Collection<String>>() {
							@Override
							public void onSuccess(final Collection<String> result2) {
								final SelectOrgaElementsDialogBox dialog = new SelectOrgaElementsDialogBox(result, result2, false) {
								
									@Override
                  protected void initLeftTabs() {
                    initUserTabOnLeft();
                    initRoleTabOnLeft();
                  }

                @Override
                  public void onConfirmed(final boolean dirty) {
                  MainEntryPoint.showPleaseWait(0);
                  // Replaces the workbasket's access with the users and roles currently selected
                  // in the dialog.
                  Settings.getBpmService().setWorkbasketAccessibleBy(wbId, getSelectedUsersAsList(), getSelectedRolesAsList(), CSBWorkbasketContextMenu.this.getSubSessionName(), new CubeAsyncCallback<Void>() {

                      @Override
                      public void onSuccess(final Void result) {
                        MainEntryPoint.hidePleaseWait();
                      }
                    });
                }
							};
					        
                dialog.setTabSessionGrid(tabSession);

                final Map<String, String> extraParams = new HashMap<>();
                extraParams.put("tabsessionForOrga", tabSession);
                dialog.setExtraParams(extraParams);

                String title = MessageFormat.format(Intl.getIntl().TXT_SHARE_FOR_WORKBASKET(), workBasket.getDisplayName());
                dialog.setCaption(title);
                dialog.center();
							}
						});
					}
				});
	        }
		});
	}
	
  /**
   * Adds the element with which the current user can manage the delegate of his workbasket.
   */
  private void addDelegateElement() {
    

    // Opens a dialog showing the current delegate settings, which are fetched from the server
    // before the dialog is built.
    addElement(new ContextMenuElement(getImages().manageAbsence(), Intl.getIntl().TXT_DELEGATE(), this, "manageAbsence", GUIResourceIDHelper.getGUIResourceIDs().TASK_WB_ABSENCE()) {

      @Override
      public void onClick(NativeEvent event) {

        final String id = workBasket.getId();
        PleaseWaitOverlay.showPleaseWait(0);
        Settings.getBpmService().getWorkBasketDelegate(id, getSubSessionName(), new CubeAsyncCallback<CSBWorkbasketDelegateObject>() {

          @Override
          public void onSuccess(final CSBWorkbasketDelegateObject result) {
            // The instance initializer lays out the grid. Row 0 holds the activation checkbox
            // spanning both columns, and row 1 holds the recipient label and the receiver input.
            final CubeDialogBox dialog = new CubeDialogBox() {
              private CheckBox cbx = new CheckBox(Intl.getIntl().TXT_DELEGATE_TASK());
              private TaskReceiverInputPanel receiverField = new TaskReceiverInputPanel(result.getPossibleForwardReceivers(), false);
              {
                cbx.setValue(result.isForwardActive());
                setCaption(MessageFormat.format(Intl.getIntl().TXT_DELEGATE_FOR_WORKBASKET(), workBasket.getDisplayName()));
                final FlexTable grid = new FlexTable();
                grid.addStyleName("delegate-dialog-grid");
                grid.setWidget(0, 0, cbx);
                grid.getFlexCellFormatter().setColSpan(0, 0, 2);
                grid.setWidget(1, 0, new Label(Intl.getIntl().TXT_RECIPIENT() + ":"));

                GUIResourceIDHelper.setControlId(cbx, GUIResourceIDHelper.getGUIResourceIDs().TASK_WB_DELEGATE_ACTIVE(), GUIResourceIDHelper.ControlType.CheckBox);
                receiverField.setControlId(GUIResourceIDHelper.getGUIResourceIDs().TASK_WB_DELEGATE_RECIPIENT(), GUIResourceIDHelper.ControlType.EditBox);
                // The input is pre-filled only when a delegate receiver is already set.
                if (result.getForwardReceiver() != null) {
                  receiverField.addValue(result.getForwardReceiver());
                }
                grid.setWidget(1, 1, receiverField);
                getWorkPanel().add(grid);
              }

              @Override
              public void onOK() {
                PleaseWaitOverlay.showPleaseWait(0);
                // The chosen receiver is matched by equals against the server's possible
                // receivers, and the matching element is stored. If nothing is selected or nothing
                // matches, the delegate object gets no receiver.
                TaskReceiver forwardReceiver = receiverField.getFirstSelectedElementIfExist();
                CSBWorkbasketDelegateObject delegate = new CSBWorkbasketDelegateObject();
                for (TaskReceiver taskReceiver : result.getPossibleForwardReceivers()) {
                  if (taskReceiver.equals(forwardReceiver)) {
                    delegate.setForwardReceiver(taskReceiver);
                    break;
                  }
                }
                delegate.setForwardActive(cbx.getValue());
                // The service returns the deputy's display name. The workbasket counts as absent
                // only when a name came back and the checkbox is ticked. The icon is then
                // refreshed in the favorites tree, the navigation tree, the top bar and the open
                // tab.
                Settings.getBpmService().updateWordBasketDelegate(id, delegate, getSubSessionName(), new CubeAsyncCallback<String>() {

                  @Override
                  public void onSuccess(final String result) {
                    // The dialog closes only after the save succeeds. Without this call, OK would
                    // leave the dialog open.
                    superOk();
                    workBasket.setAbsent(result != null && cbx.getValue());
                    workBasket.setAbsenceDeputyDisplayName(result);
                    AbsenceDialog.updateWorkbasketIconInFavoriteTree(id);
                    AbsenceDialog.updateWorkbasketIconInTree(workBasketNavigationTree, treeNode, treeItem, workBasket);
                    AbsenceDialog.updateWorkbasketIconInTopBar();
                    AbsenceDialog.updateWorbasketIconOpenTab(workBasket);
                    PleaseWaitOverlay.hidePleaseWait();
                  }
                });

              }

              // closes the dialog once the delegate has been saved
              final void superOk() {
                // Inside the nested callback, super would refer to the callback's superclass, so
                // this helper gives access to the dialog's own onOK.
                super.onOK();
              }
            };
            // The overlay shown at click time is removed only after the dialog is displayed.
            dialog.show();
            PleaseWaitOverlay.hidePleaseWait();
          }
        });

      }
    });
  }
  
  
  /**
   * The context menu is created and shown by this method.
   */
  public void display(final int mouseX, final int mouseY) {
    // The menu entries are not known until the server returns the workbasket state. The overlay
    // covers the gap and is cleared before initData builds the entries.
    PleaseWaitOverlay.showPleaseWait(0);
    Settings.getBpmService().getWorkbasketState(workBasket.getId(), getSubSessionName(), new CubeAsyncCallback<CSBWorkbasketState>() {

      @Override
      public void onSuccess(final CSBWorkbasketState result) {
        PleaseWaitOverlay.hidePleaseWait();
        initData(result);
        // The menu is shown once before setPosition moves it to the mouse coordinates, and shown
        // again afterwards.
        show();
        setPosition(mouseX, mouseY);
        show();
      }
    });
  }

  @Override
  public void openInSameTab() {
    // Adds the workbasket tab with null as the second argument. The false flag keeps it in the
    // current tab, while openInNewTab passes true.
    WorkbasketCSBTab.addWorkBasketTab(workBasket, null, false);
  }

  @Override
  public void openInNewTab() {
    WorkbasketCSBTab.addWorkBasketTab(workBasket, null, true);
  }
	
}
