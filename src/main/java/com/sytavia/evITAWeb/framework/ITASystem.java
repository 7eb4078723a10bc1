/*
 * Holds the configuration of one document server system as a mutable bean: the roles allowed to
 * log in, license data, preview, wiki, records manager and rendering settings, and its workflow
 * server definitions. Instances can only be created within this package or by a subclass, through
 * the protected constructor, and the database id setter is protected as well. Besides plain
 * accessors, a few methods derive values from the stored lists: allowed roles are mapped to their
 * ids or names, and the workflow definitions are scanned in list order for active servers.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.evITAWeb.api.components.IPreviewConfiguration.PreviewMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Instances of this object represent a document server system (BlueLine system).
 *
 */
public class ITASystem {

  /**
   * Defaults to an empty list, but setAllowedRoles can replace it with null, which the role-id and
   * role-name getters guard against.
   */
  private List<BaseObject>       allowedRoles              = new ArrayList<BaseObject>();
  private PreviewMode            gridPreviewMode           = PreviewMode.NONE;
  /**
   * Two separate identifiers, both starting empty rather than null; ITASystems.getSystem matches a
   * lookup key against each of them, ignoring case, as well as against name and display name.
   */
  private String                 idFromDb                  = "";
  private String                 id                        = ""; 
  private boolean                isLoginWithoutRoleAllowed = false;
  /**
   * No default, so it stays null until a setter runs.
   */
  private Date                   licenseExpiryDate;
  private String                 licenseHolder;
  private String                 name;
  private String                 quickSearchDefinitionId   = null;
  private boolean                recordManagerActive       = false;
  private String                 recordManagerUrl;
  /**
   * No default, so it is null until setRenderingServiceUrls is called.
   */
  private List<ValueWithActiveState>           renderingServiceUrls;
  private String                 retrievalProfileId;
  private String                 serverName                = "";          // may refer to Seratio and not documentServerName
  private boolean                systemActive              = true;
  private boolean                samlAvailable             = false;
  private String                 systemDisplayName;
  private boolean                wikiActive                = false;
  private String                 wikiDescriptorProfile     = "";

  /**
   * Starts empty and is scanned in list order by the active-server methods below.
   */
  private List<WorkFlowServerDefinition> workFlowServerDefinitions = new ArrayList<WorkFlowServerDefinition>();   
  
  /**
   * Protected, so instances come from this package or a subclass; all fields start at the defaults
   * above.
   */
  protected ITASystem() {
  }
  
  /**
   * Returns the first active definition in list order, or null when none is active; for example,
   * with inactive A, active B and active C it returns B.
   */
  public WorkFlowServerDefinition getActiveWorkflowServer() {
    for(int i=0; i<workFlowServerDefinitions.size(); i++) {
      WorkFlowServerDefinition wfsd = workFlowServerDefinitions.get(i);
      if (wfsd.isWorkFlowServerActive()) return wfsd;
    }
    return null;
  }
  /**
   * This returns the collection of active WorkflowServer in this System.
   */
  public List<WorkFlowServerDefinition> getActiveWorkflowServers() {
     // A new list is built on every call, so callers may change it without touching the stored
     // definitions; it is empty, never null, when none are active.
     List<WorkFlowServerDefinition> activeServers = new ArrayList<WorkFlowServerDefinition>();
        for(int i=0; i<workFlowServerDefinitions.size(); i++) {
       WorkFlowServerDefinition wfsd = workFlowServerDefinitions.get(i);
       if (wfsd.isWorkFlowServerActive()) {
        activeServers.add(wfsd);
       }
     }
     return activeServers;
   }

  /**
   * Maps each allowed role to its id, keeping list order; a null or empty role list yields an
   * empty list.
   */
  public List<String> getAllowedRoleIds() {
    List<String> roleIds = new ArrayList<>();
    if (allowedRoles != null && !allowedRoles.isEmpty()) {
      for (BaseObject baseObject : allowedRoles) {
        roleIds.add(baseObject.getId());
      }
    }
    return roleIds;
  }

  /**
   * Same walk as getAllowedRoleIds, collecting names instead.
   */
  public List<String> getAllowedRoleNames() {
    List<String> roleNames = new ArrayList<>();
    if (allowedRoles != null && !allowedRoles.isEmpty()) {
      for (BaseObject baseObject : allowedRoles) {
        roleNames.add(baseObject.getName());
      }
    }
    return roleNames;
  }
  
  /**
   * Returns the stored list itself, so a caller that changes it changes this system's roles.
   */
  public List<BaseObject> getAllowedRoles() {
    return allowedRoles;
  }

  /**
   * The display name of the system.
   */
  public String getDisplayName() {
    return systemDisplayName;
  }

	public PreviewMode getGridPreviewMode()
	{
		return gridPreviewMode;
	}

	public String getIdFromDb() {
    return idFromDb;
  }

  public Date getLicenseExpiryDate() {
    return licenseExpiryDate;
  }

  public String getLicenseHolder() {
    return licenseHolder;
  }

  public String getName() {
    return name;
  }

  public String getQuickSearchDefinitionId() {
    return quickSearchDefinitionId;
  }

  public String getRecordManagerUrl() {
    return recordManagerUrl;
  }

 public List<ValueWithActiveState> getRenderingServiceUrls() {
    return renderingServiceUrls;
  }

  public String getRetrievalProfileId() {
    return retrievalProfileId;
  }

  public String getServerName() {
    return serverName;
  }

  public String getWikiDescriptorProfile() {
    return wikiDescriptorProfile;
  }
  /**
   * Returns the stored list itself, not a copy.
   */
  public List<WorkFlowServerDefinition> getWorkFlowServerDefinitions() {
     return workFlowServerDefinitions;
  }

  public boolean isLoginWithoutRoleAllowed() {
    return isLoginWithoutRoleAllowed;
  }

  public boolean isRecordManagerActive() {
    return recordManagerActive;
  }

  public boolean isSystemActive() {
    return systemActive;
  }

  public boolean isWikiProfileActive() {
    return wikiActive;
  }

  /**
   * @return true if this system contains at least one active workflow server.
   */
  public boolean isWorkFlowServerActive() {
     // True as soon as one active definition is found and false for an empty list, so it agrees
     // with getActiveWorkflowServer returning non-null.
     for(int i=0; i<workFlowServerDefinitions.size(); i++) {
       WorkFlowServerDefinition wfsd = workFlowServerDefinitions.get(i);
      if (wfsd.isWorkFlowServerActive()) return true;
    }
     return false;
   }

  /**
   * Stores the given list itself; passing null makes the role-id and role-name getters return
   * empty lists.
   */
  public void setAllowedRoles(List<BaseObject> allowedRoles) {
    this.allowedRoles = allowedRoles;
  }

 public void setDisplayName(String displayName) {
    this.systemDisplayName = displayName;
  }

	public void setGridPreviewMode(PreviewMode gridPreviewMode)
	{
		this.gridPreviewMode = gridPreviewMode;
	}

	public void setLicenseExpiryDate(Date licenseExpiryDate) {
    this.licenseExpiryDate = licenseExpiryDate;
  }

  public void setLicenseHolder(String licenseHolder) {
    this.licenseHolder = licenseHolder;
  }

  public void setLoginWithoutRoleAllowed(boolean isLoginWithoutRoleAllowed) {
    this.isLoginWithoutRoleAllowed = isLoginWithoutRoleAllowed;
  }
  public void setName(String name) {
    this.name = name;
  }

  public void setQuickSearchDefinitionId(String quickSearchDefinitionId) {
    this.quickSearchDefinitionId = quickSearchDefinitionId;
  }

  public void setRecordManagerActive(boolean recordManagerActive) {
    this.recordManagerActive = recordManagerActive;
  }

  public void setRecordManagerUrl(String recordManagerUrl) {
    this.recordManagerUrl = recordManagerUrl;
  }

  public void setRenderingServiceUrls(List<ValueWithActiveState> renderingServiceUrls) {
    this.renderingServiceUrls = renderingServiceUrls;
  }

  public void setRetrievalProfileId(String retrievalProfileId) {
    this.retrievalProfileId = retrievalProfileId;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public void setSystemActive(boolean isSystemActive) {
    this.systemActive = isSystemActive;
  }

  public void setWikiDescriptorProfile(String wikiDescriptorProfile) {
    this.wikiDescriptorProfile = wikiDescriptorProfile;
  }
  public void setWikiProfileActive(boolean wikiActive) {
    this.wikiActive = wikiActive;
  }

  public void setWorkFlowServerDefinitions(List<WorkFlowServerDefinition> workFlowServerDefinitions) {
    this.workFlowServerDefinitions = workFlowServerDefinitions;
  }
  
  /**
   * Starts empty, like the two ids.
   */
  private String smartCubeDescriptorId = "";
  
  public String getSmartCubeDescriptorId() {
    return smartCubeDescriptorId;
  }

  public void setSmartCubeDescriptorId(String smartCubeDescriptorId) {
    this.smartCubeDescriptorId = smartCubeDescriptorId;
  }
  
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Covers most fields for logging; the id, allowed roles, quick search id, login-without-role
    // flag and SAML flag are left out.
    sb.append("ITASystem [name=").append(name)
        .append(", idFromDb=").append(idFromDb)
        .append(",systemActive=").append(systemActive)
        .append(", wikiActive=").append(wikiActive)
        .append(", recordManagerActive=").append(recordManagerActive)
        .append(", wikiDescriptorProfile=").append(wikiDescriptorProfile)
        .append(",  recordManagerUrl=").append(recordManagerUrl)
        .append(", workFlowServerDefinitions=").append(workFlowServerDefinitions)
        .append(", systemDisplayName=").append(systemDisplayName)
        .append(", licenseHolder=").append(licenseHolder)
        .append(", licenseExpiryDate=").append(licenseExpiryDate)
        .append(", renderingServiceUrls=").append(renderingServiceUrls)
        .append(", retrievalProfileId=").append(retrievalProfileId)
        .append(", serverName=").append(serverName)
        .append(", gridPreviewMode=").append(gridPreviewMode)
        .append(", smartCubeDescriptorId=").append(smartCubeDescriptorId)
        .append("]");
    return sb.toString();
  }

  /**
   * Protected, unlike the other setters, so the database id can only be set within this package or
   * by a subclass.
   */
  protected void setIdFromDb(String idFromDb) {
    this.idFromDb = idFromDb;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * False until set; ITASystems.addSystem turns it on when the document server reports a non-blank
   * SAML service provider id.
   */
  public boolean isSamlAvailable() {
    return samlAvailable;
  }

  public void setSamlAvailable(boolean samlAvailable) {
    this.samlAvailable = samlAvailable;
  }

}
