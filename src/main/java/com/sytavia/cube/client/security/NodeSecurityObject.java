package com.sytavia.cube.client.security;

/**
 * NodeSecurityObject is a instance specific extension (sub class) for SecurityObject. 
 * Node properties are part of the object, e.g the node id.
 * 
 *
 */
public class NodeSecurityObject extends SecurityObject{

  private static final long serialVersionUID = 6238139117049583947L;

  /**
   * Field spelling differs from the accessor names isStandardNodeRightsView and
   * setStandardNodeRightsView.
   */
  private boolean standardNodeRighsView = false;
  
  //hasFolderDefinition is true per default
  private boolean hasFolderDefinition = true;
  
  /**
   * id of the parent node
   */
  private String parentNodeId = "";
  

  /**
   * The record nodeId
   */
  private String nodeID = "";
  
  /**
   * flag whether the default rights are used
   */
  private boolean useDefaultRights = false;
  
  
  /**
   * whether the use default rights checkbox may be changed
   */
  private boolean canChangeUseDefaultRightsCheckbox = false;
  
  
  /**
   * Null until a backup is set by a caller; nothing in this class fills it.
   */
  private RightsObject instanceRightsBackup;
  
  


  /**
   * @return the nodeID
   */
  public String getNodeID() {
    return nodeID;
  }

  /**
   * @param nodeID the nodeID to set
   */
  public void setNodeID(String nodeID) {
    this.nodeID = nodeID;
  }
  

  /**
   * a copy/backup to be able to reset properly to the original state.
   * @return the instance rights backup
   */
  public RightsObject getInstanceRightsBackup() {
    return instanceRightsBackup;
  }

  public void setInstanceRightsBackup(RightsObject instanceRightsBackup) {
    this.instanceRightsBackup = instanceRightsBackup;
  }
  


  public void setUseDefaultRights(boolean useDefaultRights) {
    this.useDefaultRights = useDefaultRights;
  }

  public boolean useDefaultRights() {
    return useDefaultRights;
  }

  public boolean isStandardNodeRightsView() {
    return standardNodeRighsView;
  }

  public void setStandardNodeRightsView(boolean standardNodeRighsView) {
    this.standardNodeRighsView = standardNodeRighsView;
  }

  public boolean hasFolderDefinition() {
    return hasFolderDefinition;
  }

  public void setHasFolderDefinition(boolean hasFolderDefinition) {
    this.hasFolderDefinition = hasFolderDefinition;
  }

  public void setParentOwnerId(String parentNodeId) {
    this.parentNodeId = parentNodeId;
  }

  public String getParentOwnerId() {
    return parentNodeId;
  }

  public boolean canChangeUseDefaultRightsCheckbox() {
    return canChangeUseDefaultRightsCheckbox;
  }

  public void setCanChangeUseDefaultRightsCheckbox(boolean canChangeUseDefaultRightsCheckbox) {
    this.canChangeUseDefaultRightsCheckbox = canChangeUseDefaultRightsCheckbox;
  }
 
}
