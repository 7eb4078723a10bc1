/*
 * Right-click menu for a folder whose entries are shown or hidden by the user's rights each time
 * it opens. One instance belongs to each FoldersControler and so serves all widgets of that folder
 * id; initAndShow records the widget it was opened on. executeCallback fetches the
 * FolderInformation from the DMS service when the controller has none and installs any
 * script-defined entries from it. init then sets each entry's visibility, and show displays the
 * menu only if something is visible. Every entry forwards its click to onClick(Widget), which
 * hides the menu and starts the matching action for the controller's folder id.
 */
package com.sytavia.cube.client.ui.guiObjects.folder;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.HashMap;
import java.util.List;

/**
 * Die Rechte werden über den Server geholt, wenn das Context-Menü
 * geöffnet wird.
 */
public class FolderContextMenu extends ContextMenu implements IGuiObjectContextMenu {
	
    /**
     * Declared before the elements because field initializers run in order and each element reads
     * its icon from here.
     */
    private final Images images = MainEntryPoint.get().getImages();
    
    /**
     * Set by initAndShow to the widget the menu was last opened on; init and getOpenNodeId read
     * it, so it must be set before executeCallback runs.
     */
    public GuiObject guiObject;
    
    /**
     * Each element's onClick passes the element itself to onClick(Widget), which tells the actions
     * apart by comparing the sender with these fields.
     */
    private ContextMenuElement editRecord = new ContextMenuElement(images.openExclusive16(), Intl.getIntl().TXT_OPEN_EXCLUSIV(), this, "ID_FolderShowLocked", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
+ GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_EXCLUSIVELY()) {
	public void onClick(NativeEvent event) {
	    FolderContextMenu.this.onClick(this);
	}
    };

    private ContextMenuElement sendLink = new ContextMenuElement(images.sendMailReferenz(), Intl.getIntl().TXT_SEND(), this, "ID_SendDocumentLink", "") {
	public void onClick(NativeEvent event) {
	    FolderContextMenu.this.onClick(this);
	}
    };
    
    private ContextMenuElement copyLink = new ContextMenuElement(images.copyToClipboard(), Intl.getIntl().TXT_COPY_TO_CLIPBOARD(), this, "ID_CopyLinkToClipboard", "") {
    	public void onClick(NativeEvent event) {
    		FolderContextMenu.this.onClick(this);
    	}
    };

    private ContextMenuElement open = new ContextMenuElement(images.DmsToolbarViewDoc(), Intl.getIntl().TXT_OPEN_RECORD(), this, "displaySeparatly", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
	    + GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN()) {
	public void onClick(NativeEvent event) {
	    FolderContextMenu.this.onClick(this);
	}
    };

    private ContextMenuElement newProcess = new ContextMenuElement(images.addDocsToNewPI(), Intl.getIntl().TXT_ADDDOCSTONEWPI(), this, "createPIWithexistingItemReference", "") {
	public void onClick(NativeEvent event) {
	    FolderContextMenu.this.onClick(this);
	}
    };

    private ContextMenuElement folderRights = new ContextMenuElement(images.manageRights(), Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), this, "ID_FolderEditRights", "") {
	public void onClick(NativeEvent event) {
	    FolderContextMenu.this.onClick(this);
	}
    };

    private ContextMenuElement documentProperties = new ContextMenuElement(images.showProperties(), Intl.getIntl().TXT_RECORD_PROPERTIES(), this, "documentProperties",
	    GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_PROPERTIES()) {
	public void onClick(NativeEvent event) {
	    FolderContextMenu.this.onClick(this);
	}
    };

    /**
     * Dieses Flag zeigt, ob das Rechtsklick Menü angezeigt werden soll
     */
    public boolean showContextMenu = true;
    
    /**
     * Dieses Flag fasst zusammen, ob das Context-Menü eingeblendet wird oder nicht.
     */
    private boolean hidden = true;

    /**
     * Owner of this menu, supplying the folder id, the cached folder information and all rights
     * checks.
     */
    private FoldersControler foldersControler = null;

    public FolderContextMenu(FoldersControler folderControler) {
    	this.foldersControler = folderControler;
    	
		// Sections are added top to bottom in display order: open, exclusive edit, new process,
		// rights, then links and properties.
		addElement(new ContextMenuSection(this, open));
		addElement(new ContextMenuSection(this, editRecord));
		addElement(new ContextMenuSection(this, newProcess));
		addElement(new ContextMenuSection(this, folderRights));
	
		ContextMenuSection messageSection = new ContextMenuSection(this);
		
		// Das Kopieren-Element wird nur eingefügt, wenn der Server es erlaubt.
		if (MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink()) {
			messageSection.addElement(copyLink);
		}
		
		// Send link is always added; copy link only when the login result allows it, though init
		// still sets its visibility either way.
		messageSection.addElement(sendLink);
	
		addElement(messageSection);
		
		// Zusätzliche Elemente werden immer vor dieser Sektion eingefügt.
		setInsertAdditionalElementsAlwaysBefore(messageSection);

		// Properties stays the last section, below any additional script entries placed before the
		// message section.
		addElement(new ContextMenuSection(this, documentProperties));
    }
    
    /**
     * Falls das Context-Menü zum Objekt angezeigt werden soll, wird es initialisiert und angezeigt.
     */
    @Override
	public void initAndShow(GuiObject guiObject) {
    	// Overwrites the widget from any earlier opening, since one menu serves every widget of
    	// the folder.
    	this.guiObject = guiObject;
    	
		executeCallback();
    }
    
    /**
     * Versteckt alle Einträge im Context-Menu,
     * zeigt dann die, welche angezeigt werden dürfen.
     */
    public void init() {
    	hideAllElements();
    	
    	// Each check gets its element as HasGroupElementId so the controller can also test that
    	// element's own right in the folder information. These checks dereference the information,
    	// so init must run only after it has been loaded.
    	open.setVisible(foldersControler.canDisplayFolderDescriptors(open));
    	editRecord.setVisible(foldersControler.canEditRecords(editRecord));
    	newProcess.setVisible(foldersControler.canCreateNewProcess(newProcess));
    	// Copy link has no right of its own and follows the send-link result.
    	boolean canSendFolderLink = foldersControler.canSendFolderLink(sendLink);
    	sendLink.setVisible(canSendFolderLink);
    	copyLink.setVisible(canSendFolderLink);
    	folderRights.setVisible(foldersControler.canEditRights(folderRights));
    	documentProperties.setVisible(foldersControler.canShowRecordProperties(folderRights));
    	
    	// initContextMenuInitHandlers is the first operand and so always runs. Copy link needs no
    	// term here because it always matches send link. Example: with every entry hidden and the
    	// handlers returning false, showContextMenu becomes false and show() does nothing.
    	if (guiObject.initContextMenuInitHandlers() || open.isVisible() || editRecord.isVisible() || newProcess.isVisible() || folderRights.isVisible() || sendLink.isVisible() || documentProperties.isVisible()) {
    		showContextMenu = true;
    	} else {
    		showContextMenu = false;
    	}
    }

    @Override
    public void show() {
    	// hidden turns false only when the menu is actually displayed, so isHidden stays true
    	// after a suppressed show.
    	if (showContextMenu) {
        	super.show();
        	
        	hidden = false;
    	}
    }

    public void onClick(Widget sender) {
    	CrossVector<String> selectedFolderIds = new CrossVector<String>();
		selectedFolderIds.add(foldersControler.getFolderId());

    	// The menu closes before any action starts, whichever element was the sender.
    	hide();
	if (sender.equals(open)) {
		MainEntryPoint.get().addRecordTab(foldersControler.getFolderId(), getOpenNodeId(), null,
			foldersControler.isSearchRetention(), "", false, null, true, null);
	} else if (sender.equals(getEditRecord())) {
	    // Exclusive edit builds a RecordObject flagged to show the folder locked, with key change
	    // enabled and the widget's node id, and lets RecordTab open it.
	    RecordObject recObject = new RecordObject();
	    recObject.setId(foldersControler.getFolderId());
	    recObject.setName(Intl.getIntl().TXT_FOLDER());
	    recObject.setShowFolderLocked(true);
	    recObject.setKeyChange(true);
	    recObject.setOpenNodeId(getOpenNodeId());

	    RecordTab.getRecordTab(recObject);
	} else if (sender.equals(getSendLink())) {
	    String nodeId = getOpenNodeId();
	    HashMap<String, String> params = null;
	    // The nodeid parameter is sent only for a non-null, non-empty node id; otherwise params
	    // stays null.
	    if (nodeId != null && !nodeId.isEmpty()) {
	    		params = new HashMap<String, String>();
	    		params.put("nodeid", nodeId);
	    }

	    MailUtil.sendObjectReferenceAsMail(foldersControler.getFolderId(),
			    null,
					    	   3,"showdocument", params,
						   null);
	} else if (sender.equals(getCopyLink())) {
		String nodeId = getOpenNodeId();
		
		HashMap<String, String> parameter = null;
		if (nodeId != null && !nodeId.isEmpty()) {
			parameter = new HashMap<String, String>();
			parameter.put("nodeid", nodeId);
		}
		
		// Builds the same reference as the mail entry (folder id, type 3, "showdocument", optional
		// nodeid), but copies it to the clipboard instead of mailing it.
		ObjectsReferenceQueryTransferObject objectsReferenceQueryTransferObject = new ObjectsReferenceQueryTransferObject(foldersControler.getFolderId(), 3, "showdocument", parameter);
		MailUtil.copyReferenceToClipBoard(objectsReferenceQueryTransferObject, null);
	} else if (sender.equals(getNewProcess())) {
	    ResultComponent.addToNewPI(foldersControler.getFolderId(), CubeDOM.isCtrlPressedOnCurrentEvent(), 3);
	} else if (sender.equals(folderRights)) {
	    RightsDialog.createDialog(foldersControler.getFolderId(), 2, 0,
		    foldersControler.isSearchRetention(), "");
	} else if (sender.equals(getDocumentProperties())) {
	    ResultComponent.showDocumentProperties(foldersControler.getFolderId(), null, 3);
	}
    }
    
    @Override
    public boolean isHidden() {
    	return hidden;
    }
    
    @Override
    public void hide() {
    	super.hide();
    	
    	hidden = true;
    }

    public ContextMenuElement getEditRecord() {
	return editRecord;
    }

    public ContextMenuElement getSendLink() {
	return sendLink;
    }

    public ContextMenuElement getOpen() {
	return open;
    }

    public ContextMenuElement getNewProcess() {
	return newProcess;
    }

    /**
     * Sobald das ContextMenu angezeigt werden soll, wird der Rechte-Request angestoßen.
     * Dieser liefert die Informationen über die Rechte und über eventuelle Script-Elemente.
     */
    @Override
	public void executeCallback() {
		// Information is loaded once per controller and then reused, so later openings skip the
		// server request and keep the cached rights and script entries.
		if (foldersControler.getFolderInformation() == null) {
			final AsyncCallback<FolderInformation> getRightsCallBack = new AsyncCallback<FolderInformation>() {
	
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}
	
				@Override
				public void onSuccess(FolderInformation folderInformation) {
					// A null result leaves the information unset and shows no menu, so the next
					// opening requests it again; a failure only shows the exception.
					if (folderInformation != null) {
						// Stored on the shared controller, so a later click on a Folder widget
						// need not fetch it again.
						foldersControler.setFolderInformation(folderInformation);
						
						if (folderInformation != null) {
							CustomContextMenuInformation customContextMenuInformation = null;
							// Script-defined entries are set before init and show, so they are
							// part of the menu when it appears.
							customContextMenuInformation = folderInformation.getInformationTransferObject().getAdditionalContextMenuElements();
							
							setAdditionalContextMenuElements(customContextMenuInformation);
						}
	
						init();
						
						show();
					}
				}
			};
			
			Settings.getDMSService().getFolderInformations(foldersControler.getFolderId(), foldersControler.isSearchRetention(), MainEntryPoint.get().getCache().getSubSessionName(), getRightsCallBack);
		} else {
			init();
			
			show();
		}
    }

	/**
	 * Liefert die Art des Context-Menüs für die Scripteinträge.
	 */
	@Override
	public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType() {
		return ICubeRibbonElement.CubeMenuElementLocation.RECORD;
	}
	
	@Override
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String actionClass) {
		// Delegates to the controller, which reads the loaded folder information without a null
		// check.
		return foldersControler.getSelectedItemBasedRibbonElements(actionClass);
	}
	
	public ContextMenuElement getDocumentProperties() {
	    return documentProperties;
	}

	private String getOpenNodeId() {
		// Only a Folder widget has a node id; for any other widget, or none, the result is null,
		// so open gets no node id and links carry no nodeid parameter.
		if (guiObject instanceof Folder) {
			return ((Folder) guiObject).getOpenNodeId();
		}
		return null;
	}

	/**
	 * Diese Methode führt das Ausführen der Scriptingelemente im Context-Menü aus.
	 */
	@Override
	public void executeAction(CustomIcon customIcon) {
		// Runs the script entry's action with a one-element selection holding just this folder id.
		ScriptingActionView actionView = new ScriptingActionView();
		
		String folderId = foldersControler.getFolderId();		
		
		actionView.setSeletedElements(new String[] {folderId});
		
    	CustomRibbonActionHandler.executeJavaClass(customIcon, actionView, null);
	}

	public ContextMenuElement getCopyLink() {
		return copyLink;
	}

}
