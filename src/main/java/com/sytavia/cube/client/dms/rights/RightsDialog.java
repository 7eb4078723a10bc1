/*
 * Shows a permissions editor dialog for a security object that is fetched from a server, and
 * commits the edited rights when OK is pressed. A static createDialog builds the dialog, which
 * shows a please-wait panel, and then requests the security object. The success callback passes
 * the object to setSecurityObject, which runs initialize, shows the dialog and hides the
 * please-wait panel. initialize may change the dialog mode, then picks the caption, layout and
 * buttons from the mode and the object's type code. onOK saves the rights by one of three paths,
 * and makeCloseCallback closes the dialog and may run the committed handler. Mouse events on the
 * dialog are forwarded to DragControler while a drag is active.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.security.Acl;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.RightsObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.security.TaskSecurityObject;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.ui.guiObjects.ChangeRightsUpdater;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.SplitResizeLiveHandler;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

/**
 * onOK, onCancel and isNodeRights dereference securityObject, so they assume setSecurityObject has
 * already run.
 */
public class RightsDialog extends CubeDialogBox {

	/**
	 * Set by setSecurityObject and shared with the permissions panel, the owner dialog and the
	 * class-rights dialog. It is mutated in place: dirty flag, useDefaultRights and restored
	 * instance rights.
	 */
	private SecurityObject securityObject;
	/**
	 * Passed to every service call, and used as the key for looking up the sub-session name in the
	 * client cache.
	 */
	private String openerTabSession;
	
	/**
	 * Created in initialize and re-initialized with another mode when the inherit checkbox is
	 * toggled.
	 */
	private CubeClientPermissionsPanel elementRights;
		
	/**
	 * The three modes: 0 is editable instance rights and the only mode with an organisation
	 * selection panel, 1 is type (class) rights, and 2 is read-only instance rights. createDialog
	 * compares against the literal values 0 and 2, so these numbers must not change.
	 */
	public final static int DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS =0;
	public final static int DIALOGMODE_INFORMATION_OBJECT_TYPE_RIGHTS =1;
	public final static int DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY =2; 
	
	/**
	 * Starts as the constructor argument, but initialize may switch it to type rights or
	 * read-only.
	 */
	private int dialogMode = DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS;
	/**
	 * Holds the owner dialog opened most recently by the Owner button.
	 */
	private OwnerDialog dialog;
	
	/**
	 * Created only for node types whose object is not in standard node rights view, and null
	 * otherwise, which is why isReadOnly and onOK check for null.
	 */
	private CubeCheckBox checkBoxInheritRights = null;
	
	/**
	 * Assigned only in editable instance mode and null in the other modes.
	 */
	private OrganisationSelection os;
	
	/**
	 * Called after a successful commit, but only when the object is not in save-with-save-button
	 * mode (see makeCloseCallback).
	 */
	private ExecuteHandler rightsChangesCommittedHandler = null;

	CubeCheckBox checkBox = new CubeCheckBox();
	
	/**
	 * Builds no UI. Everything is deferred to initialize, because the layout depends on the
	 * security object that has not arrived yet.
	 */
	public RightsDialog( int dialogMode, String openerTabSession )
	{
	    // Show the pleasewait panel until the security object is loaded
	    MainEntryPoint.showPleaseWait(0);
	    
	    this.dialogMode = dialogMode;
	    this.openerTabSession = openerTabSession;
	    
	    // Manage events
	    sinkEvents( Event.ONMOUSEUP | Event.ONMOUSEMOVE );
	}
	
	/**
	 * This variant uses the record actions service, takes a type name plus a type code, and
	 * returns nothing. The dialog appears only if the service returns a non-null object.
	 */
	public static void createDialog( String recordId, String recordTypeName, int type, int dialogMode, String openerTabSession )
	{
		final RightsDialog rightsDialog = new RightsDialog( dialogMode, openerTabSession ); 
		
		AsyncCallback callback = new AsyncCallback<SecurityObject>()
		{
			public void onFailure( Throwable caught)
			{
				MainEntryPoint.showException(caught);

				MainEntryPoint.hidePleaseWait();
			}
			public void onSuccess( SecurityObject result )
			{		
				if ( result != null )
				{
					rightsDialog.setSecurityObject( result );
				}
				
			}
		};
		
		RecordActionsHelper.getService().getSecurityObject( recordId, recordTypeName, type, openerTabSession, MainEntryPoint.get().getCache().getSubSessionName(openerTabSession), callback);
	}
	
	public SecurityObject getSecurityObject() {
		return securityObject;
	}

	public void setRightsChangesCommittedHandler( ExecuteHandler rightsChangesCommittedHandler )
	{
		this.rightsChangesCommittedHandler = rightsChangesCommittedHandler;
	}
	
	/**
	 * While a drag is active, mouse moves feed DragControler and mouse up may end the drag. The
	 * event then still reaches the dialog box's own handling.
	 */
	@Override
	public void onBrowserEvent(Event event) {
		switch ( DOM.eventGetType( event)) {
		case Event.ONMOUSEUP: 
		{
			if ( DragControler.isDragActive() )
			{
				// Drag will be stopped only if the drop event is not handled.
				Scheduler.get().scheduleDeferred( ()->
				{
					if ( DragControler.isDragActive() )
					{
						DragControler.stopDrag();
					}
				});
			}
			
			break;
		}

		case Event.ONMOUSEMOVE: 
		{
			if ( DragControler.isDragActive()  )
			{
				DragControler.dragMove( event.getClientX(), event.getClientY() );
			}
			
			break;
		}
		}
			
		super.onBrowserEvent(event);
	}
	
	/**
	 * Same as the six-argument variant with saveWithSaveBtn false, so OK commits the changes
	 * immediately.
	 */
	public static RightsDialog createDialog( final String recordID, final int recordTypeCode, final int dialogMode, final boolean readonly, final String openerTabSession )
	{
		return createDialog( recordID, recordTypeCode, dialogMode, readonly, openerTabSession, false );
	}
	
	/**
	 * Returns the dialog at once, before the security object arrives, so the returned instance is
	 * neither initialized nor shown yet.
	 */
	public static RightsDialog createDialog( final String recordID, final int recordTypeCode, final int dialogMode, final boolean readonly, final String openerTabSession, final boolean saveWithSaveBtn )
	{
		int localDialogMode = dialogMode;
		// Only editable instance mode is turned read-only. For example, readonly=true with mode 0
		// gives mode 2, while mode 1 stays 1.
		if ( readonly && localDialogMode == 0 )
		{
			localDialogMode = 2;
		}

		final RightsDialog rightsDialog = new RightsDialog( localDialogMode, openerTabSession );		
		
		AsyncCallback callback = new AsyncCallback<SecurityObject>()
		{
			public void onFailure( Throwable caught)
			{
				MainEntryPoint.showException(caught);

				MainEntryPoint.hidePleaseWait();
			}
			public void onSuccess( SecurityObject securityObject )
			{				
				if ( securityObject != null )
				{
					// The committed handler is registered only when OK commits directly; in
					// save-button mode makeCloseCallback would never call it anyway.
					if ( !saveWithSaveBtn )
					{
						rightsDialog.setRightsChangesCommittedHandler( new ExecuteHandler()
						{
							@Override
							public void execute()
							{
								// for task security objects update the tasks of the process instance
								if ( securityObject.getType() == 6 && securityObject instanceof TaskSecurityObject )
								{
									ChangeRightsUpdater.update( ((TaskSecurityObject) securityObject).getProcessInstanceId(), ((TaskSecurityObject) securityObject).getTasksOfProcessInstance(), securityObject.getType(), openerTabSession );
								}
							}
						});
					}
					
					securityObject.setSaveWithSaveButton( saveWithSaveBtn );
					
					rightsDialog.setSecurityObject( securityObject );
									
					securityObject.setShowReadonly( readonly );
				}				
			}
		};
		
		// The readonly and save-button flags are both sent to the service, and the result comes
		// back to the callback above.
		Settings.getDMSService().getSecurityObject( recordID,
				recordTypeCode, openerTabSession,
				readonly,
				MainEntryPoint.get().getCache().getSubSessionName(openerTabSession),
				saveWithSaveBtn,
				callback);
		
		return rightsDialog;
	}
	
	/**
	 * Requires securityObject to be set.
	 */
	private boolean isNodeRights()
	{
		// 3: folder node, 5: file node
		return ( securityObject.getType() == 3 || securityObject.getType() == 5 );
	}
	
	/**
	 * Does nothing until a security object exists, and otherwise builds the whole dialog content.
	 */
	public void initialize() 
	{
		if (securityObject == null)
				return;

		elementRights = new CubeClientPermissionsPanel( securityObject, this );
		
		// Objects that do not allow instance rights fall back to type rights, whether they were in
		// editable or read-only instance mode.
		if ( !securityObject.isAllowsInstanceRights() && ( getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS || getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY) )
		{
			dialogMode = DIALOGMODE_INFORMATION_OBJECT_TYPE_RIGHTS;
		}
		// Runs after the fallback above, so a type rights dialog is never made read-only by this
		// flag.
		if ( securityObject.isShowReadonly() && dialogMode == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS)
		{
			dialogMode = DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY; 
		}
		
		String caption = "";
		
		String className = securityObject.getObjectClassName();
		String displayName = securityObject.getObjectDisplayName();
		
		// For type codes 1, 2, 4 and 6, instance modes show a type-specific caption plus the
		// display name, and type mode shows the class caption plus the class name. For example,
		// type 2 in mode 1 gives the class rights text followed by ": " and className. Empty names
		// are not appended.
		if ( securityObject.getType() == 1
				|| securityObject.getType() == 2
				|| securityObject.getType() == 4
				|| securityObject.getType() == 6 )
		{
			if (dialogMode == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS || dialogMode == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY)
			{
				if ( securityObject.getType() == 1 )
				{
					caption = Intl.getIntl().TXT_DOCUMENT_RIGHTS();
				}
				else if ( securityObject.getType() == 2 )
				{
					caption = Intl.getIntl().TXT_FOLDER_RIGHTS();
				}
				else if ( securityObject.getType() == 4 )
				{
					caption = Intl.getIntl().TXT_DIRECTORY_RIGHTS();
				}
				else if ( securityObject.getType() == 6 )
				{
					caption = Intl.getIntl().TXT_TASK_RIGHTS();
				}
				
				if (null != displayName && !"".equals(displayName))
				{
					caption += ": " + displayName;
				}
			}
			else if (dialogMode == DIALOGMODE_INFORMATION_OBJECT_TYPE_RIGHTS)
			{
				caption = Intl.getIntl().TXT_CLASS_RIGHTS();
				if (null != className && !"".equals(className))
				{
					caption += ": " + className;
				}
			}
		}
		else if ( isNodeRights() )
		{
			if (  ( dialogMode == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS || dialogMode == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY ) && ( elementRights.getSecurityObject() instanceof NodeSecurityObject ) && !((NodeSecurityObject)elementRights.getSecurityObject()).isStandardNodeRightsView() )
			{
				if (  securityObject.getType() == 3 )
				{
					caption = Intl.getIntl().TXT_FOLDER_NODE_RIGHTS();
				}
				else
				{
					// File nodes format the display name into the message instead of appending it.
					caption = MessageFormat.format( Intl.getIntl().TXT_FILE_FOLDER_RIGHTS_FOR(), displayName );
				}
			}
			else 
			{
				caption = Intl.getIntl().TXT_STANDARD_NODE_RIGHTS();
			}
		}
		
		setCaption( caption );
		// Selected organisation items go on top, the permissions panel below, with the divider at
		// 45%.
		CubeVerticalSplitPanel splitPanelPermissions = new CubeVerticalSplitPanel();
		splitPanelPermissions.setSize("100%", "100%");
		
		SelectedOrgaItems selectOrgaItemsPanel = new SelectedOrgaItems( this );
		selectOrgaItemsPanel.setSize("100%", "100%");
		elementRights.setSize("100%", "100%");
		
		splitPanelPermissions.setTopWidget( selectOrgaItemsPanel );
		splitPanelPermissions.setBottomWidget( elementRights );		
		splitPanelPermissions.setSplitPosition( "45%" );
		
		// Uses the same condition as the node block further down, so checkBoxInheritRights is
		// non-null when that block uses it. Its initial state mirrors useDefaultRights.
		if ( isNodeRights() && ( elementRights.getSecurityObject() instanceof NodeSecurityObject ) && ( !((NodeSecurityObject)elementRights.getSecurityObject()).isStandardNodeRightsView() ) )
		{
			NodeSecurityObject nodeSecurityObject = (NodeSecurityObject) elementRights.getSecurityObject();
			checkBoxInheritRights = new CubeCheckBox();
			checkBoxInheritRights.setChecked( nodeSecurityObject.useDefaultRights() );
		}
		
		// Editable instance mode puts the organisation selection to the right of the permissions.
		// The resize handler reads os only when a resize happens, by which time os has been
		// assigned.
		if ( getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS )
		{
			elementRights.init( getDialogMode() );
			
			CubeHorizontalSplitPanel horizontalSplitPanelRightsOrgSelection = new CubeHorizontalSplitPanel();
			
			horizontalSplitPanelRightsOrgSelection.setSplitResizeLiveHandler( new SplitResizeLiveHandler()
			{
				@Override
				public void execute()
				{
					os.resizeTabPanelTopScrollerWidth();
				}
			});
			
			horizontalSplitPanelRightsOrgSelection.setLeftWidget( splitPanelPermissions );
			
			os = new OrganisationSelection(this); 
			horizontalSplitPanelRightsOrgSelection.setRightWidget( os );					
														
			horizontalSplitPanelRightsOrgSelection.setSplitPosition( "600px" );
			horizontalSplitPanelRightsOrgSelection.addStyleName("solidBorderLight");
								
			horizontalSplitPanelRightsOrgSelection.setSize( "1000px", "650px" );
			
			getWorkPanel().add( horizontalSplitPanelRightsOrgSelection );
			
			// Called after os is added to the work panel.
			os.init();
		}
		else if (  getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_TYPE_RIGHTS || getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY )
		{
			elementRights.init( getDialogMode() );
			
			getWorkPanel().add( splitPanelPermissions );
			splitPanelPermissions.addStyleName("solidBorderLight");
			splitPanelPermissions.setSize( "700px", "600px" );
		}
		
		// No owner button for the standard node rights view
		if ( isNodeRights() && ( elementRights.getSecurityObject() instanceof NodeSecurityObject ) && ( ((NodeSecurityObject)elementRights.getSecurityObject()).isStandardNodeRightsView() ) )
		{
		}
		else
		{
		PushButton buttonOwner = new PushButton();
		buttonOwner.setText( Intl.getIntl().TXT_OWNER());
		buttonOwner.addClickHandler( (event)->
		{
			// A new owner dialog is built on each click, using the current mode and the shared
			// security object.
			dialog = new OwnerDialog(securityObject, getDialogMode(), openerTabSession );
			dialog.show();
		});
		getButtonPanel().add( buttonOwner );
		getButtonPanel().setCellHorizontalAlignment( buttonOwner,HorizontalPanel.ALIGN_LEFT);
		}
		
		// Only for non-node types in an instance mode. The button opens a second dialog in type
		// mode on the same security object, without a service call, because setSecurityObject
		// initializes and shows it directly.
		if (( getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS || getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY ) && !isNodeRights() )
		{						
			PushButton buttonClassRights = new PushButton();
			buttonClassRights.setText( Intl.getIntl().TXT_CLASS_RIGHTS() );
			buttonClassRights.addClickHandler( (event)->
			{
				RightsDialog dlg = new RightsDialog( DIALOGMODE_INFORMATION_OBJECT_TYPE_RIGHTS, openerTabSession );
				dlg.setSecurityObject( securityObject );
			});
			getButtonPanel().add( buttonClassRights );
		}
		
		if ( isNodeRights() )
		{
			// The cast assumes that node type codes always carry a NodeSecurityObject.
			if ( ( (NodeSecurityObject) securityObject ).hasFolderDefinition() && ( ((NodeSecurityObject)securityObject ).isStandardNodeRightsView() ) )
			{
				getOkButton().setVisible( false );
			}
			
			if ( ( elementRights.getSecurityObject() instanceof NodeSecurityObject ) && ( !((NodeSecurityObject)elementRights.getSecurityObject()).isStandardNodeRightsView() ) )
			{
				NodeSecurityObject nodeSecurityObject = (NodeSecurityObject) elementRights.getSecurityObject();
				
				// While default rights are inherited, the panel is re-rendered read-only even in
				// editable mode.
				if ( nodeSecurityObject.useDefaultRights() )
				{
					elementRights.init( DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY );
				}
				
				// The checkbox is disabled in read-only mode or when the object does not allow
				// changing it.
				boolean disabledCheckbox = ( getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY || !nodeSecurityObject.canChangeUseDefaultRightsCheckbox() );
				
				checkBoxInheritRights.setEnabled( !disabledCheckbox );
				
				if ( getDialogMode() == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY )
				{
					getOkButton().setVisible( false );
				}
			
				if ( nodeSecurityObject.canChangeUseDefaultRightsCheckbox() )
				{
					checkBoxInheritRights.addValueChangeHandler( (event)->
					{
						// Checking the box replaces the current instance rights with a rebuilt
						// copy of the backup. The ACE lists are copied into new ArrayLists, so
						// later edits do not alter the backup lists, although the ACE objects
						// themselves are shared.
						if ( Boolean.TRUE == event.getValue() )
						{
							// Restore the instance rights from the backup
							RightsObject rightsObjectBackup = new RightsObject();
							Acl aclBackup = new Acl();
							
							NodeSecurityObject nodeSecurityObjectTmp = ( NodeSecurityObject ) elementRights.getSecurityObject();
							
							List aces = nodeSecurityObjectTmp.getInstanceRightsBackup().getAcl().getAces();
							List delegateAces = nodeSecurityObjectTmp.getInstanceRightsBackup().getAcl().getDelegateAces();
							List clonedAce = new ArrayList<>();				
							clonedAce.addAll( aces );
							List clonedDelegateAce = new ArrayList<>();				
							clonedDelegateAce.addAll( delegateAces );
							
							aclBackup.setAces( clonedAce );
							aclBackup.setDelegateAces( clonedDelegateAce );
							
							rightsObjectBackup.setAcl( aclBackup );
							// Display permissions are taken from the current instance rights, not
							// from the backup.
							rightsObjectBackup.setDisplayPermissions( nodeSecurityObjectTmp.getInstanceRights().getDisplayPermissions() );
							
							nodeSecurityObjectTmp.setInstanceRights( rightsObjectBackup );
							
							// After the rights change, the panel is re-rendered read-only, the
							// current table selection is applied again, and both organisation
							// panels are refreshed.
							elementRights.init( DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS_READONLY );
							
							elementRights.onSelect( selectOrgaItemsPanel.getTable().getSelectedValues() );
							// os is set only in editable instance mode, so it is skipped in
							// other modes.
							if ( os != null ) os.init();
							selectOrgaItemsPanel.init();
						}
						else
						{
							// Unchecking makes the panel editable again and keeps the instance
							// rights as they are now.
							elementRights.init( DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS );
							elementRights.onSelect( selectOrgaItemsPanel.getTable().getSelectedValues() );
							if ( os != null ) os.init();
							selectOrgaItemsPanel.init();
						}					
					});
				}

				checkBoxInheritRights.setWordWrap( false );
				checkBoxInheritRights.setText( Intl.getIntl().TXT_INHERIT_RIGHTS() );
				
				getButtonPanel().add(checkBoxInheritRights);			
				getButtonPanel().setCellVerticalAlignment( checkBoxInheritRights, HorizontalPanel.ALIGN_MIDDLE );
				getButtonPanel().setCellHorizontalAlignment( checkBoxInheritRights, HorizontalPanel.ALIGN_LEFT );					
			}
		}
		
		// A one-pixel transparent image with 100% width takes up the free space in the button
		// panel, so the left-aligned controls stay at the left.
		Image pixel = MainEntryPoint.get().getImages().transparentPixel().createImage();
		pixel.setWidth( "100%" );
		pixel.setHeight( "1px" );
		getButtonPanel().add( pixel );
		getButtonPanel().setCellWidth( pixel, "100%" );
		getButtonPanel().setWidth( "100%" );
		
	}

	/**
	 * True only when the inherit checkbox exists and is checked.
	 */
	public boolean isReadOnly() {		
		return ( null != checkBoxInheritRights ) ? checkBoxInheritRights.getValue() : false;
	}

	public CubeCheckBox getCheckBoxInheritRights() {
		return this.checkBoxInheritRights;
	}

	public CubeClientPermissionsPanel getElementRights() {
		return elementRights;
	}

	public int getDialogMode() {
		return dialogMode;
	}
	
	public String getOpenerTabSession() {
		return openerTabSession;
	}
	
	/**
	 * Called by the load callbacks and by the class rights button. It builds the content, shows
	 * the dialog, then removes the please-wait panel that the constructor displayed.
	 */
	public void setSecurityObject(SecurityObject securityObject) {
		this.securityObject = securityObject;
		
		// Initialize and show it
		this.initialize();
		this.show();
		
      MainEntryPoint.hidePleaseWait();

	}

	/**
	 * Three paths: save-button mode only marks the object dirty, node types save node rights, and
	 * all other types update the security object with an update direction.
	 */
	@Override
	public void onOK() {
		if ( securityObject.isSaveWithSaveButton() )
		{
			// In this mode nothing is saved here; task objects are only refreshed in the server
			// cache, and every other type just closes.
			securityObject.setDirty( true );
			
			boolean refreshSecurityObjectInCache = ( securityObject.getType() == 6 ) && securityObject instanceof TaskSecurityObject;
			if ( refreshSecurityObjectInCache )
			{
				//for task security
				MainEntryPoint.showPleaseWait( 0 );
				
				AsyncCallback<Void> callback = new AsyncCallback<Void>()
				{
					public void onFailure( Throwable caught )
					{
				        MainEntryPoint.showException( caught );
				        makeCloseCallback( false );
					}

					public void onSuccess( Void result )
					{						
						MainEntryPoint.hidePleaseWait();
						makeCloseCallback( false );
					}
				};
				
				Settings.getSednaService().refreshSecurityObjectInCache( securityObject, MainEntryPoint.get().getCache().getSubSessionName(openerTabSession), openerTabSession, callback );
			}
			else
			{
				hide();
			}			
		}
		else if ( isNodeRights() )
		{
			// OK is disabled while the save runs, and both outcomes enable it again.
			getOkButton().setEnabled( false );
			
			MainEntryPoint.showPleaseWait( 0 );
			
			AsyncCallback<Void> qCallback = new AsyncCallback<Void>()
			{
				public void onFailure( Throwable caught )
				{
					getOkButton().setEnabled( true );
					MainEntryPoint.showException( caught );
					hide();
				}
				public void onSuccess( Void vd)
				{
					getOkButton().setEnabled( true );
					MainEntryPoint.hidePleaseWait();
					
					if ( rightsChangesCommittedHandler != null )
					{
						rightsChangesCommittedHandler.execute();
					}
					
					hide();
				}
			};

			NodeSecurityObject nodeSecurityObject = (NodeSecurityObject) securityObject;
			// With no inherit checkbox, useDefaultRights is stored as false.
			nodeSecurityObject.setUseDefaultRights( checkBoxInheritRights == null ? false : checkBoxInheritRights.getValue() );
							
			String uniqueSessionID = MainEntryPoint.get().getCache().getSubSessionName(openerTabSession);
			
			// Folder nodes (3) are saved through the record actions service, and other node types
			// (5) through the directory service.
			if (  securityObject.getType() == 3 )
			{
				RecordActionsHelper.getService().saveNodeRights( nodeSecurityObject, uniqueSessionID, this.openerTabSession, qCallback );
			}		
			else
			{
				Settings.getDirectoryService().saveNodeSecurityObject( uniqueSessionID, nodeSecurityObject, qCallback );
			}
		}
		else
		{
			MainEntryPoint.showPleaseWait( 0 );
			
			AsyncCallback<Void> callback = new AsyncCallback<Void>()
			{
				public void onFailure( Throwable caught )
				{
					MainEntryPoint.showException( caught );
					makeCloseCallback( false );
				}

				public void onSuccess( Void result )
				{						
					makeCloseCallback( true );
				}
			};
			
			// The direction stays 1 when the owner was modified or the mode is read-only.
			// Otherwise it is 3 for instance mode and 4 for type mode; for example, an unmodified
			// owner in mode 1 sends 4.
			int updateDirection = 1; // Use default
			if ( !securityObject.isOwnerModified() )
			{
				// source dialog mode is DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS
				if ( dialogMode == DIALOGMODE_INFORMATION_OBJECT_INSTANCE_RIGHTS )
				{
					updateDirection = 3;
				}
				// source dialog mode is DIALOGMODE_INFORMATION_OBJECT_TYPE_RIGHTS
				else if ( dialogMode == DIALOGMODE_INFORMATION_OBJECT_TYPE_RIGHTS )
				{
					updateDirection = 4;
				}
			}
			Settings.getSednaService().updateSecurityObject( securityObject, MainEntryPoint.get().getCache().getSubSessionName(openerTabSession), openerTabSession, updateDirection, callback);
		}
	}

	@Override
	public void onCancel() {
		makeCloseCallback( false );
	}	
	
	/**
	 * Hides the please-wait panel and the dialog. The handler runs only when dirty is true, a
	 * handler is set and the object is not in save-button mode, and only a successful update on
	 * the general path passes true.
	 */
	private void makeCloseCallback( boolean dirty ) 
	{
		MainEntryPoint.hidePleaseWait();
		hide();
		
		if ( !securityObject.isSaveWithSaveButton() && rightsChangesCommittedHandler != null && dirty )
		{
			rightsChangesCommittedHandler.execute();
		}
	}
}
