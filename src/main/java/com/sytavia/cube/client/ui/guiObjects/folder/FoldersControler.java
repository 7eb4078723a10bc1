package com.sytavia.cube.client.ui.guiObjects.folder;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.UpdateControllerObject;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.List;

/**
 * Holds state shared by all Folder widgets of one id: folder information, state, retention flag
 * and the one context menu.
 */
public class FoldersControler {
	private String docId;
	private boolean searchRetention = false;
	/**
	 * -1 means no state is known yet; it counts as not physically deleted.
	 */
	private int folderState = -1;
	private FolderInformation folderInformation = null;
	/**
	 * Menu rights are read from the cache once, when the controler is created.
	 */
	private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
	private CrossVector<Folder> folders = new CrossVector<Folder>();
	/**
	 * Built in the field initialiser, so the menu constructor runs while this controler's own
	 * constructor has not yet finished.
	 */
	private FolderContextMenu contextMenu = new FolderContextMenu(this);
	
	/**
	 * SubSession, damit sie an die Callbacks des Servers weitergegeben werden kann.
	 */
	private String subSession;
	
	public FoldersControler(String docId, String subSession) {
		this.docId = docId;
		
		this.subSession = subSession;
	}
	
	/*
	 * Die Dokument Id kann ich über diese Methode zurückliefern
	 */
	public String getFolderId() {
		return docId;
	}
	
	public void add(Folder folder) {
		folders.add(folder);
	}
	
	/**
	 * Getter für das Kontextmenü
	 */
	public FolderContextMenu getContextMenu() {
		return contextMenu;
	}
	
	/**
	 * Registriert den Ordner beim zugehörigen Controler und liefert diesen zurück.
	 */
	public static FoldersControler addFolder(Folder folder) {
		// The controler is found by folder id; the widget is added here and again on load.
		FoldersControler folderControler = GuiObjectControler.getFoldersControler(folder.getFolderId());
		folderControler.add(folder);
		
		return folderControler;
	}
	
	public static FoldersControler getControler(String docId) {
		return GuiObjectControler.getFoldersControler(docId);
	}
	
	public static void setContextMenu(Folder docFolder) {
		GuiObjectControler.getFoldersControler(docFolder.getFolderId()).add(docFolder);
	}
	
	public static FolderContextMenu getContextMenu(Folder docFolder) {
		return GuiObjectControler.getFoldersControler(docFolder.getFolderId()).getContextMenu();
	}
	
	public static void removeFolder(Folder folder) {
		GuiObjectControler.getFoldersControler(folder.getFolderId()).remove(folder);
	}
	
	public boolean isSearchRetention() {
		return searchRetention;
	}
	
	public void setSearchRetention(boolean searchRetention) {
		this.searchRetention = searchRetention;
	}
	
	public void remove(Folder folder) {
		folders.remove(folder);
	}
	
	public int getFolderState() {
		return folderState;
	}

	public void setFolderState(int folderState) {
		this.folderState = folderState;
	}
	
	//Mit dieser Methode wird der Status eines Ordners aktualisiert
	public void updateFolderState() {
		updateFolderState(true);
	}
	
	/**
	 * weiterleiten decides whether other windows are told to refresh; internal callers pass false
	 * to avoid an endless echo.
	 */
	public void updateFolderState(boolean weiterleiten) {
		if (weiterleiten)
			executeUpdateInAllWindows();
		
		Settings.getDMSService().getFolderState(docId, searchRetention, subSession, new CubeAsyncCallback<DocumentCallbackObject>() {
			
			@Override
			public void onSuccess(DocumentCallbackObject result) {
				if (result != null) {
					// The new state changes the deleted test and so every right check, and it
					// changes the icon of all widgets of this id.
					folderState = result.getState();
					
					AbstractImagePrototype image = GuiObjectHelper.getImage(folderState);
					
					for (int i = 0; i < folders.size(); i++) 
						folders.get(i).updateImage(image, result.getTooltip());
				}
			}
		});
		
		if (weiterleiten)
			executeUpdateInAllWindows();
	}
	
	/**
	 * Über diese Methode wird abgefragt, ob ein Ordner per Mail versendet werden darf.
	 */
	public boolean canSendFolderLink(HasGroupElementId id) {
		return getMenuRights().canSendDocumentLink() && !isPhysicalDeleted() && hasRight(id); 
	}
	
	/**
	 * Diese Methode ist eine Kombination aus allen Methoden, welche die Rechte im Format 'canView' abfragen.
	 * Sie ist als Abkürzung für alle Fälle gedacht, in denen nicht eine Art von Recht nicht so relevant ist.
	 */
	public boolean canViewFolder() {
		// Needs folder information loaded; with it still null this call fails.
		return folderInformation.canView() && menuRights.canShowDocument() && !isPhysicalDeleted();
	}
	
	/**
	 * Über diese Methode wird abgefragt, ob die Ordnerdeskriptoren dargestellt werden dürfen.
	 */
	public boolean canDisplayFolderDescriptors(HasGroupElementId id) {
		return canViewFolder() && hasRight(id);
	}
	
	/**
	 * Über diese Methode wird abgefragt, ob die Aufbewahrung für den Ordner geändert werden kann
	 */
	public boolean canSetRetentionHoldForFolder(HasGroupElementId id) {
		  // These checks accept missing menu rights and then return false.
		  return getMenuRights() != null && getMenuRights().hasRight("ID_ChangeRetentionHold") && !isPhysicalDeleted() && hasRight(id);
	  }
	
	public boolean canDeleteFolder(HasGroupElementId id) {
		return getMenuRights() != null && getMenuRights().hasRight("ID_DeleteDocument") && !isPhysicalDeleted() && hasRight(id);
	}
	
	/**
	 * Über die Methode wird abgefragt, ob der Ordner wiederhergestellt werden darf.
	 */
	public boolean canRestoreFolder(HasGroupElementId id) {
		return getMenuRights() != null && getMenuRights().hasRight("ID_RestoreDocument") && !isPhysicalDeleted() && hasRight(id);
	}
	
	/**
	 * Über die Methode wird abgefragt, ob der Ordner entfernt werden darf.
	 */
	public boolean canRemoveFolder(HasGroupElementId id) {
		return getMenuRights() != null && getMenuRights().hasRight("ID_RemoveDocument") && !isPhysicalDeleted() && hasRight(id);
	}
	
	public boolean canCreateNewProcess(HasGroupElementId id) {
		boolean processWorkflow = getMenuRights() != null && getMenuRights().canAddDocumentReferencesToPI()
			    && MainEntryPoint.get().getCache().isWorkflowConnection() && MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable();
		boolean processBPM = getMenuRights() != null && getMenuRights().hasRight("ID_BPMCreateProcessInstance")
			  && MainEntryPoint.get().getCache().isBpmSupported() && MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM();
		return (processWorkflow || processBPM) && !isSearchRetention() && !isPhysicalDeleted() && hasRight(id);

	}
	
	public boolean hasRight(HasGroupElementId id) {
		// Without a transfer object every element counts as allowed.
		if (getFolderInformation().getInformationTransferObject() != null)
			return getFolderInformation().getInformationTransferObject().hasRight(id.getGroupElementId());
		
		return true;
	}
	
	public boolean isPhysicalDeleted() {
		switch (getFolderState()) {
			// State 19 is the only state treated as physically deleted, and it blocks almost every
			// action.
			case 19:
				return true;
			default:
				return false;
		}
	}
	
	private MenuRights getMenuRights() {
		return menuRights;
	}
	
	/**
	 * Getter für den Objekt-Service
	 */
	public FolderInformation getFolderInformation() {
		return folderInformation;
	}
	
	/**
	 * Setter für den Objekt-Service
	 */
	public void setFolderInformation(FolderInformation folderInformation) {
		this.folderInformation = folderInformation;
	}
	
	/**
	 * In dieser Methode wird über alle Rechte abgefragt, ob der User berechtigt ist, die Rechte eines Ordners zu ändern.
	 */
	public boolean canEditRights(HasGroupElementId id) {
        return getMenuRights().hasRight("ID_ShowDocument") && MainEntryPoint.isSedna(subSession) && !isSearchRetention()
			&& !isPhysicalDeleted() && hasRight(id);
	}
	
	/**
	 * Diese Methode zeigt an, ob Ordner überhaupt in Bearbeitungsmodus gehen dürfen oder nicht.
	 */
	public boolean canEditRecords(HasGroupElementId id) {
		return getMenuRights().hasRight("ID_FolderShowLocked") && !isSearchRetention() && !isPhysicalDeleted() && hasRight(id);
	}
	
	public boolean canEditRecords() {
		return getMenuRights().hasRight("ID_FolderShowLocked") && !isSearchRetention() && !isPhysicalDeleted();
	}
	
	/**
	 * Wenn das Element vorhanden ist, dann wird über das hashMap die Liste zurückgeliefert
	 */
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String elementId) {
		List<ICubeRibbonElement> selectedItemBasedRibbonElements = null;
		
		// Needs folder information loaded; null is returned when the element id has no entry.
		if (folderInformation.getInformationTransferObject() != null)
			selectedItemBasedRibbonElements = (List) this.folderInformation.getInformationTransferObject().getModifiedRibbonElements().get(elementId);
		
		return selectedItemBasedRibbonElements;
	}
	
	/**
	 * Diese Methode wird beim Kontext-Menü verwendet.
	 */
	public boolean canShowRecordProperties(ContextMenuElement message) {
		return getMenuRights().hasRight("ID_ShowDocumentProperties") && !isPhysicalDeleted();
	}
	
	public void updateFolderState(int folderState, String tooltip) {
		this.folderState = folderState;
		AbstractImagePrototype image = GuiObjectHelper.getImage(folderState);
		
		for (int i = 0; i < folders.size(); i++) 
			folders.get(i).updateImage(image, tooltip);
		
		// Other windows are always told here, unlike the forwarded variant with false.
		executeUpdateInAllWindows();
	}
	
	private void executeUpdateInAllWindows() {
		// Es darf nur auf andere Fenster gesynct werden.
		UpdateControllerObject updContrObj = UpdateControllerObject.create();
		
		updContrObj.setId(docId);
		// Type 3 marks the update as one for a folder.
		updContrObj.setType(3);
		updContrObj.setSearchRetention(searchRetention);
		
		GuiObjectControler.updateAllOtherWindows(updContrObj);
	}
}
