package com.sytavia.cube.client.security;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Transferable security settings of an object.
 *
 */
public class SecurityObject implements IsCubeSerializable{
	private static final long serialVersionUID = -7442611225094386807L;

	/**
	 * Object kinds for the type field, which defaults to DOCUMENT.
	 */
	public static final int DOCUMENT = 1;
    public static final int FOLDER = 2;
    public static final int FOLDER_NODE = 3;
    public static final int DIRECTORY = 4;
    public static final int DIRECTORY_NODE = 5;
    public static final int TASK = 6;
    
	private boolean allowsInstanceRights = false;
	
	private RightsObject informationObjectTypeRights;
	
	private String informationObjectId;

	private RightsObject instanceRights;
	
	
	private boolean ownerChangeAllowed = false;
	
	
	private String ownerId = "";
	
	private String documentTypeOwnerId = "";

	//used in cases when in class definition the normal owner is not shown
	//and in tree a special formatte owner replaces it
	private boolean showReadonly = false;


	
	private int type = DOCUMENT;
	
	/**
	 * Update mode constants; no field in this class holds them.
	 */
	public static final int UPDATE_ALL = 1;
	public static final int UPDATE_OWNER_ONLY = 2;
	public static final int UPDATE_INSTANCERIGHTS_ONLY = 3;
	public static final int UPDATE_CLASS_RIGHTS_ONLY = 4;
	
	
    
	//used to view the original class of an object
	private String objectDisplayName= "";
	private String objectClassName= "";
	private boolean ownerModified = false;

    /**
     * used as flow or global state 
     */
	private boolean dirty = false;
	
   
	/**
	 * used to determine if everything (ACEs, groups, checkboxes etc.) have to be saved
	 * with the save button (true)
	 * or if some parts of the permissions (ACEs, groups etc.) are updated until closing of the SA dialog (false)
	 */
	private boolean saveWithSaveButton=false;
	
	/**
	 * used to determine whether owner changing is blocked because of the sa system property entry
	 */
	private boolean denyOwnerChangeThroughSA=false;
	
	/**
	 * Defaults to false.
	 */
	private boolean searchretention;
	
	public boolean isShowReadonly() {
		return showReadonly;
	}

	public void setShowReadonly(boolean showReadonly) {
		this.showReadonly = showReadonly;
	}

	public boolean isSaveWithSaveButton() {
		return saveWithSaveButton;
	}

	public void setSaveWithSaveButton(boolean saveWithSaveButton) {
		this.saveWithSaveButton = saveWithSaveButton;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	
	/**
	 * @return the informationObjectTypeRights
	 */
	public RightsObject getInformationObjectTypeRights() {
		return informationObjectTypeRights;
	}

	/**
	 * @return the informationObjectId
	 */
	public String getInformationObjectId() {
		return informationObjectId;
	}

	/**
	 * @return the instanceRights
	 */
	public RightsObject getInstanceRights() {
		return instanceRights;
	}

	/**
	 * @return the ownerId
	 */
	public String getOwnerId() {
		return ownerId;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return the allowsInstanceRights
	 */
	public boolean isAllowsInstanceRights() {
		return allowsInstanceRights;
	}

	/**
	 * @return the ownerChangeAllowed
	 */
	public boolean isOwnerChangeAllowed() {
		return ownerChangeAllowed;
	}

	

	/**
	 * @param allowsInstanceRights the allowsInstanceRights to set
	 */
	public void setAllowsInstanceRights(boolean allowsInstanceRights) {
		this.allowsInstanceRights = allowsInstanceRights;
	}

	

	/**
	 * @param informationObjectTypeRights the informationObjectTypeRights to set
	 */
	public void setInformationObjectTypeRights(
			RightsObject informationObjectTypeRights) {
		this.informationObjectTypeRights = informationObjectTypeRights;
	}

	/**
	 * @param informationObjectId the informationObjectId to set
	 */
	public void setInformationObjectId(String informationObjectId) {
		this.informationObjectId = informationObjectId;
	}

	/**
	 * @param instanceRights the instanceRights to set
	 */
	public void setInstanceRights(RightsObject instanceRights) {
		this.instanceRights = instanceRights;
	}

	/**
	 * @param ownerChangeAllowed the ownerChangeAllowed to set
	 */
	public void setOwnerChangeAllowed(boolean ownerChangeAllowed) {
		this.ownerChangeAllowed = ownerChangeAllowed;
	}

	/**
	 * @param ownerId the ownerId to set
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the denyOwnerChangeThroughSA
	 */
	public boolean isOwnerChangeDeniedThroughSA() {
		return denyOwnerChangeThroughSA;
	}

	/**
	 * @param denyOwnerChangeThroughSA the denyOwnerChangeThroughSA to set
	 */
	public void setDenyOwnerChangeThroughSA(boolean denyOwnerChangeThroughSA) {
		this.denyOwnerChangeThroughSA = denyOwnerChangeThroughSA;
	}

	public String getDocumentTypeOwnerId() {
		return documentTypeOwnerId;
	}

	public void setDocumentTypeOwnerId(String documentTypeOwnerId) {
		this.documentTypeOwnerId = documentTypeOwnerId;
	}

	public void setSearchRetention(boolean searchretention) {
		this.searchretention = searchretention;
		
	}
	public boolean isSearchRetention(){
		return this.searchretention;
	}

	public String getObjectDisplayName() {
		return objectDisplayName;
	}

	public void setObjectDisplayName(String objectDisplayName) {
		this.objectDisplayName = objectDisplayName;
	}

	public String getObjectClassName() {
		return objectClassName;
	}

	public void setObjectClassName(String objectClassName) {
		this.objectClassName = objectClassName;
	}

	public boolean isOwnerModified() {
		return ownerModified;
	}

	public void setOwnerModified(boolean ownerModified) {
		this.ownerModified = ownerModified;
	}

		
	
}
