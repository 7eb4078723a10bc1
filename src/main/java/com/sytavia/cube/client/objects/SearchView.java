package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;
import java.util.Map;

public class SearchView extends CubeSmartGridState implements IsCubeSerializable {
	private static final long serialVersionUID = -8830600387728687357L;

	/**
	 * Values for arrangement; a setter accepts any int, so other values are not rejected.
	 */
	public static final int ARRANGEMENT_LEFT	=	0x01;
	public static final int ARRANGEMENT_TOP		=	0x02;	
	
	/**
	 * Bit flags for updateMask; both may be combined, e.g. 0x01 | 0x02 = 3.
	 */
	public static final int MASK_UPDATE_EVERY_TIME =	0x01;
	public static final int MASK_DO_NOT_UPDATE_ON_ERROR =	0x02;
	
	/**
	 * Defaults to updating every time unless a caller replaces the whole mask.
	 */
	private int updateMask = MASK_UPDATE_EVERY_TIME;
	private int arrangement = ARRANGEMENT_LEFT;
	private boolean assaSearch = false;
	/**
	 * Dieses Attribut steuert, ob die Suchanfrage mit Breadcrumb-Verweisen erweitert werden soll wenn sich der Nutzer auf Pfadknoten bewegt.
	 */
	private boolean breadCrumbActive = false;

	private boolean hasCreateNotficationSystemRight = false;
	private boolean hasCreateCsbWorkbasketNotficationRight = false;
	
	/**
	 * Left null until set; callers must handle a null map.
	 */
	private Map<String,String> controlMap;
	/**
	 * Created eagerly so getGridViewFromServer returns non-null until a caller sets null.
	 */
	private GridViewFromServer gridViewFromServer = new GridViewFromServer();
	
	private String	id;
	
	/**
	 * Both settings objects start as separate instances, so changing one does not affect the other
	 * unless a setter assigns the same object to both.
	 */
	private SettingsView settings = new SettingsView(); 
	private SettingsView defaultSettings = new SettingsView();
	
	private ControlsTransferObject controlsTransferObject;
	
	/**
	 * Stored by reference; changes to the caller's list are visible here.
	 */
	private List<String> characterizingWords;
	
	private boolean hasScripting = false;
	private ScriptingActionObject postSearchAction;
	
	private boolean canFindSimilarDocuments;
	
	private boolean executeSearchOnStartUp = false;
	
	/**
	 * Overrides the inherited total; this field, not the superclass state, backs getTotal and
	 * setTotal.
	 */
	private int total = 0;
	
	/**
	 * Null until set; keys and contents come from the caller.
	 */
	private Map<String, InformationObject> informationObjectsToOpen;
	
	/**
	 * Starts as RESULT_TYPE_ANY, but setResultType accepts null, so readers cannot rely on a
	 * non-null value.
	 */
	private ResultType resultType = ResultType.RESULT_TYPE_ANY;
	
	private ResultDialogInfo resultDialogInfo;
	private String title;

	public boolean isBreadCrumbActive() {
		return breadCrumbActive;
	}

	/**
	 * @param breadCrumbActive Aktiviert die Breadcrumb-Navigation für die per Parameter spezifizierte Suchmaske
	 */
	public void setBreadCrumbActive(boolean breadCrumbActive) {
		this.breadCrumbActive = breadCrumbActive;
	}

	/**
	 * @return Positioniert den Button für die weitere Verzweigung der Suchmaske entweder links oder über dem ersten Knoten
	 */
	public int getArrangement() {
		return arrangement;
	}

	/**
	 * @param arrangement Positioniert den Button für die weitere Verzweigung der Suchmaske entweder links oder über dem ersten Knoten
	 */
	public void setArrangement(int arrangement) {
		this.arrangement = arrangement;
	}

	/**
	 * Returns the stored map itself, not a copy.
	 */
	public Map<String, String> getControlMap() {
		return controlMap;
	}

	public ControlsTransferObject getControlsTransferObject() {
		return controlsTransferObject;
	}

	public GridViewFromServer getGridViewFromServer() {
		return gridViewFromServer;
	}

	public String getId() {
		return id;
	}

	public SettingsView getSettings() {
		return settings;
	}

	public SettingsView getDefaultSettings() {
		return defaultSettings;
	}
	
	
	public void setCharacterizingWords(List<String> characterizingWords) {
		this.characterizingWords = characterizingWords;
	}

	/**
	 * @return the characterizingWords
	 */
	public List<String> getCharacterizingWords() {
		return characterizingWords;
	}

	public void setControlMap(Map<String, String> controlMap) {
		this.controlMap = controlMap;
	}

	public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
		this.controlsTransferObject = controlsTransferObject;
	}

	public void setGridViewFromServer(GridViewFromServer gridViewFromServer) {
		this.gridViewFromServer = gridViewFromServer;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSettings(SettingsView settings) {
		this.settings = settings;
	}

	public void setDefaultSettings(SettingsView defaultSettings) {
		this.defaultSettings = defaultSettings;
	}
	
	/**
	 * @return Suche wird durch ASSA-Ergebnisliste ausgelöst
	 */
	public boolean isAssaSearch() {
		return assaSearch;
	}

	/**
	 * @param assaSearch Suche wird durch ASSA-Ergebnisliste ausgelöst
	 */
	public void setAssaSearch(boolean assaSearch) {
		this.assaSearch = assaSearch;
	}
	
	/**
	 * Post Search Action
	 * @return postSearchAction
	 */
	public ScriptingActionObject getPostSearchAction() {
		return postSearchAction;
	}

	/**
	 * Post Search Action
	 * @param postSearchAction
	 */
	public void setPostSearchAction(ScriptingActionObject postSearchAction) {
		this.postSearchAction = postSearchAction;
	}

	/**
	 * Finde ähnliche Dokumente Feature einbinden
	 * 
	 * @param canFindSimilarDocuments
	 */
	public void setFindSimilarDocuments(boolean canFindSimilarDocuments) {

		this.canFindSimilarDocuments = canFindSimilarDocuments;
	}

	/**
	 * Feature "Finde ähnliche Dokumente" eiingebunden?
	 */
	public boolean canFindSimilarDocuments() {
		
		return this.canFindSimilarDocuments;
	}
	
	/**
	 * Bit-Maske für die Steuerung der Ergebnisliste
	 */
	public void setUpdateMask (int mask) {
		// Replaces all bits; to add a flag, OR it with getUpdateMask() first.
		updateMask = mask;
	}

	/**
	 * Bit-Maske für die Steuerung der Ergebnisliste
	 */
	public int getUpdateMask () {
		return updateMask;
	}

	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.objects.CubeSmartGridState#getTotal()
	 */
	@Override
	public int getTotal() {
		return total;
	}

	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.objects.CubeSmartGridState#setTotal(int)
	 */
	@Override
	public void setTotal(int total) {
		this.total = total;
	}   
	
	public Map<String, InformationObject> getInformationObjectsToOpen() {
		return informationObjectsToOpen;
	}

	/**
	 * Eine Information an eine Suchansicht, welche InformationObjects in Dokumentenansichten öffnen sollte.
	 * @param informationObjectsToOpen
	 */
	public void setInformationObjectsToOpen(
			Map<String, InformationObject> informationObjectsToOpen) {
		this.informationObjectsToOpen = informationObjectsToOpen;
	}

	/**
	 * @return Systemkommunikation: Recht für das Anlegen von System-Benachrichtigungen
	 */
	public boolean hasCreateNotficationSystemRight() {
		return hasCreateNotficationSystemRight;
	}

	/**
	 * @param hasCreateNotficationSystemRight Systemkommunikation: Recht für das Anlegen von System-Benachrichtigungen
	 */
	public void setHasCreateNotficationSystemRight(boolean hasCreateNotficationSystemRight) {
		this.hasCreateNotficationSystemRight = hasCreateNotficationSystemRight;
	}
	
	/**
	 * @return the resultType
	 */
	public ResultType getResultType() {
		return resultType;
	}

	/**
	 * @param resultType the resultType to set
	 */
	public void setResultType(ResultType resultType) {
		this.resultType = resultType;
	}

	/**
	 * @param hasCreateCsbWorkbasketNotficationRight Systemnachrichten für Work Basket anlegen
	 */
	public void setHasCreateWorkbasketNotficationSystemRight(
			boolean hasCreateCsbWorkbasketNotficationRight) {
		this.hasCreateCsbWorkbasketNotficationRight = hasCreateCsbWorkbasketNotficationRight;		
	}	
	
	/**
	 * @return Systembenachrichtigungen
	 */
	public boolean hasCreateCsbWorkbasketNotficationRight() {
		return hasCreateCsbWorkbasketNotficationRight;
	}
	
	/**
	 * Read accessor for executeSearchOnStartUp, defaulting to false.
	 */
	public boolean ifExecuteSearchOnStartUp() {
		return executeSearchOnStartUp;
	}
	
	public void setExecuteSearchOnStartUp(boolean executeSearchOnStartUp) {
		this.executeSearchOnStartUp = executeSearchOnStartUp;
	}
	
	public boolean hasScripting() {
		return hasScripting;
	}
	
	public void setHasScripting(boolean hasScripting) {
		this.hasScripting = hasScripting;
	}
	
	public ResultDialogInfo getResultDialogInfo() {
		return resultDialogInfo;
	}
	
	public void setResultDialogInfo(ResultDialogInfo resultDialogInfo) {
	    this.resultDialogInfo = resultDialogInfo;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
}
