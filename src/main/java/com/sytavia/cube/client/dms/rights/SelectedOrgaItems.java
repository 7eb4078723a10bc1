/*
 * Shows, in a grid, the organizational elements chosen for a security object's rights and lets
 * more be added by drag and drop. The constructor wires a minimal tab whose UI handler holds the
 * single grid and forwards the "ACCESSRIBBON" command, with the grid's selected values, to the
 * permissions panel. When the dialog has a security object, it builds the grid through init. For
 * type-2 objects saved with the save button, it also queues the element ids already in the ACLs to
 * be added once the grid has loaded. Both that path and real drops go through onDropped, which
 * appends ids to the grid's "addedorgaitems" hidden field and refreshes the grid.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabUserInterfaceHandler;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridBasicCallback;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.HashMap;
import java.util.Map;

public class SelectedOrgaItems extends Composite {
	
	private CubeClientPermissionsPanel elementRights;
	
	private SecurityObject securityObject = null;
	
	private SmartGrid table = null;
	
	private CubeTab tab = null;

	private RightsDialog dialog;
	
    /**
     * Drag element types the grid accepts; the drop listener returns this array as is, and its
     * value matches the type 5 that onDropped requires.
     */
    private int[] possibleDragOnElemenets = {5};
	
	public SelectedOrgaItems(RightsDialog dialog){
		
		this.dialog = dialog;
		// The tab only supplies the session name for the grid and carries the UI handler; its tab
		// info is fixed.
		tab = new CubeTab() {
			public CubeTabInfo getTabInfo() {
				return CubeTabInfo.create("123",1,"123",null);//$NON-NLS-1$
			}
		};
		// addSmartGrid stores the grid in the table field, and getSmartGrid returns it for any
		// index; the ribbon, resize and result-grid hooks do nothing or return null.
		CubeTabUserInterfaceHandler ui = new CubeTabUserInterfaceHandler() {
			@Override
			public void destroy() {}

			@Override
			public void execute(String command, String param, int rowNumber,int colNumber) {
				// Uses elementRights, which is only assigned when the dialog has a security
				// object.
				if ("ACCESSRIBBON".equals(command)) //$NON-NLS-1$
				elementRights.onSelect(table.getSelectedValues());
			}

			@Override
			public SmartGrid getSmartGrid(int index) {
				return table;
			}

			@Override
			public void addSmartGrid(SmartGrid smartgrid) {
				table = smartgrid;
			}

			@Override
			public void setRibbonListener(RibbonListener listener) {}

			@Override
			public RibbonListener getRibbonListener() {
				return null;
			}

			@Override
			public ResizeListener getResizeListener() {
				return null;
			}

			@Override
			public void setResizeListener(ResizeListener listener) {}

			@Override
			public SmartResultGrid getSmartResultGrid() {
				return null;
			}
			
		};
		// Must happen before init, because initTable creates the grid from this tab's session
		// name.
		tab.setUserInterfaceHandler(ui);
		
		// Without a security object nothing is built: table stays null and no widget is
		// initialized.
		if (dialog.getSecurityObject() != null){
			securityObject = dialog.getSecurityObject();
			elementRights = dialog.getElementRights();
			init();

			// Preloading happens only when this flag is set, the same flag init sends as
			// "fromcache", and the type is 2.
			if (securityObject.isSaveWithSaveButton() && securityObject.getType() == 2) {
				CrossVector<Ace> acelist = new CrossVector<Ace>();
				Ace ace;
				HashMap<String,String> addedOragItems = new HashMap<String,String>();
				CrossVector<String> addedorgalist = new CrossVector<String>();
				
				// Dialog modes 0 and 2 read the instance ACL and mode 1 reads the information
				// object type ACL; any other mode, or a missing rights object or ACL, leaves the
				// list empty.
				if ((dialog.getDialogMode() == 0 || dialog.getDialogMode() == 2) 
						&& securityObject.getInstanceRights() != null && securityObject.getInstanceRights().getAcl() != null){               	
					acelist.addAll(securityObject.getInstanceRights().getAcl().getAces());	              		
				} else if (dialog.getDialogMode() == 1 
						&& securityObject.getInformationObjectTypeRights() != null && securityObject.getInformationObjectTypeRights().getAcl() != null){
					acelist.addAll(securityObject.getInformationObjectTypeRights().getAcl().getAces());
				} 
				// Collects each non-null organizational element id; entries without one are
				// skipped, and repeated ids are added to the list again.
				for (int i = 0; i < acelist.size(); i++){	              			
					ace = acelist.get(i);
					String orgaItemId = ace.getOrganizationalElementId();
					if (orgaItemId != null){
						addedOragItems.put(ace.getOrganizationalElementId(),ace.getOrganizationalElementId());
						addedorgalist.add(ace.getOrganizationalElementId());
					}
				}
				// The same list is reused for the delegate entries, so it must be emptied first.
				acelist.clear();
				
				if ((dialog.getDialogMode() == 0 || dialog.getDialogMode() == 2) 
						&& securityObject.getInstanceRights() != null && securityObject.getInstanceRights().getAcl() != null){               	
					acelist.addAll(securityObject.getInstanceRights().getAcl().getDelegateAces());    	              		
				} else if (dialog.getDialogMode() == 1 && securityObject.getInformationObjectTypeRights() != null 
						&& securityObject.getInformationObjectTypeRights().getAcl() != null){
					acelist.addAll(securityObject.getInformationObjectTypeRights().getAcl().getDelegateAces());  
				}
				for (int i = 0; i < acelist.size(); i++){	              			
					ace = acelist.get(i);	
					String orgaItemId = ace.getOrganizationalElementId();
					// Delegate entries are taken like regular ones, except the entry for this one
					// fixed element id with grant status 3, which is left out.
					if (orgaItemId != null && !(orgaItemId.equals("00000004-0007-9000-0000-000000000002") && ace.getGrantStatus() == 3)){
						addedOragItems.put(ace.getOrganizationalElementId(),ace.getOrganizationalElementId());
						addedorgalist.add(ace.getOrganizationalElementId());
					}
				}
				
				final CrossVector<String> ids = addedorgalist;
				if (!ids.isEmpty()){
					// Ids can only be appended once the grid has loaded. This one-shot updater
					// adds them and then replaces itself with a basic callback, so later reloads
					// don't append them again.
					table.setPostLoadUpdater(state -> {
						onDropped(ids, 5);
						table.setPostLoadUpdater(new SmartGridBasicCallback());
					});
				}
					
			}

		}
		
		
	}
	
	/**
	 * Acts only for type 5, and only when the inherit-rights checkbox is absent or unchecked; any
	 * other drop is ignored. Example: ids [a, b] with the field holding "x;" give "x;a;b;", and
	 * the grid then reloads. Requires table to be set.
	 */
	public void onDropped(CrossVector<String> iDs, int type) {
		if ((dialog.getCheckBoxInheritRights() == null && 5 == type)
				|| (5 == type && (dialog.getCheckBoxInheritRights() != null && !dialog.getCheckBoxInheritRights().getValue()))) {
			// Existing content is kept, so ids accumulate across drops, each one followed by ";".
			StringBuilder value = new StringBuilder(table.getValueOfHiddenField("addedorgaitems")); //$NON-NLS-1$
			for (int i = 0; i < iDs.size(); i++) {
				value.append(iDs.get(i)).append(";");
			}
			table.setValueOfHiddenField("addedorgaitems", value.toString()); //$NON-NLS-1$
			table.refresh(true);
		}
	}

	/**
	 * Builds the grid's URL parameters from the security object and the dialog, and does nothing
	 * without a tab. The first call creates the grid; later calls reload the existing grid with
	 * the new parameters.
	 */
	public void init(){
		if (tab != null) {
        	Map<String, String> urlParams = new HashMap<String, String>();
        	// For types 3 and 5 the object must be a NodeSecurityObject, and docid becomes
        	// "<objectId>;<nodeId>"; every other type sends the object id alone.
        	if (3 == securityObject.getType() || 5 == securityObject.getType())
        	{
        		NodeSecurityObject nodeSecurityObject = (NodeSecurityObject) securityObject;
        		urlParams.put("docid", securityObject.getInformationObjectId() + ";" + nodeSecurityObject.getNodeID()); //$NON-NLS-1$ //$NON-NLS-2$
        	}
        	else
        		urlParams.put("docid", securityObject.getInformationObjectId()); //$NON-NLS-1$

        	urlParams.put("dialogMode", String.valueOf(dialog.getDialogMode())); //$NON-NLS-1$
            urlParams.put("openertabsession", dialog.getOpenerTabSession()); //$NON-NLS-1$
        	urlParams.put("securitytype",Integer.toString(securityObject.getType())); //$NON-NLS-1$
        	// The dialog's read-only state is sent under this key.
        	urlParams.put("inheartRights", Boolean.toString(dialog.isReadOnly())); //$NON-NLS-1$
        	urlParams.put("searchretention", Boolean.toString(securityObject.isSearchRetention())); //$NON-NLS-1$
        	urlParams.put("fromcache", Boolean.toString(securityObject.isSaveWithSaveButton())); //$NON-NLS-1$
        	if (table == null)
        		initTable(urlParams);
        	else table.refreshURL(urlParams);
		}
	}
	
	public SmartGrid getTable() {
		return table;
	}
	
	/**
	 * Runs only while table is null, which matters because a Composite may call initWidget only
	 * once.
	 */
	private void initTable(Map<String, String> urlParams) {
		table = new SmartGrid(tab.getTabSessionName(), GridMapping.SELECTED_ORGANISATION_ELEMENTS_LIST, urlParams, 0, 220, 350, null);
		
        DropListener dropListener = new DropListener() {
            @SuppressWarnings("boxing")
			@Override
            public int[] getPossibleDragElements() {
                return possibleDragOnElemenets;
            }

            @Override
            public String getElementId() {
                return null;
            }

            @Override
            public String getElementNodeId() {
                return null;
            }

            // Collects the ids of all non-null dragged items and uses the first item's type
            // ordinal for the whole drop. With no items the type stays -1, and onDropped ignores
            // the drop.
            @Override
            public void onDropped(Event event, DragItemInfo info) {
            	
            	CrossVector<String> iDs = new CrossVector<String>();
        		
        		int type = -1;
        		
            	if (info.getDragItems() != null){
            		for (int i = 0; i < info.getDragItems().size();i++){
            			DragItemInfo.DragItem item = info.getDragItems().getItem(i);
            			if (item != null) {
            				iDs.add(item.getId());
            				if (type == -1) type = item.getType().ordinal();
            			}
            		}
            	}
            	
            	 SelectedOrgaItems.this.onDropped(iDs,type);
            	
            }

			@Override
			public void onDragOver(DragOverInformation info) {
			}

			@Override
			public void onDragLeave(Event event, DragItemInfo info) {
			}

        };
        table.setDropListener(dropListener);
        
        initWidget(table);
        
		this.setSize("100%","100%");//$NON-NLS-1$//$NON-NLS-2$
	}
	
}
