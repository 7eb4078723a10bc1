/*
 * Holds an accumulating restriction: a list of allowed database ids and a list of allowed target
 * classes, each paired with a flag recording whether that kind of restriction is switched on. The
 * flags are needed because an empty list alone cannot distinguish no restriction from a
 * restriction that allows nothing, and isEmptyRestriction reports the latter case.
 */
package com.sytavia.cube.server.common;

import com.sytavia.blueline.metaDataComponents.IObjectClassBase;

import java.util.ArrayList;
import java.util.List;

public class ObjectClassRestrictionObject {

  private List<String> allowedDatabaseIds;
  private List<IObjectClassBase> allowedTargetClasses;
  private boolean isDatabaseRestricted;
  private boolean isTargetClassRestricted;

  public ObjectClassRestrictionObject() {
    super();
    this.allowedDatabaseIds = new ArrayList<String>();
    this.allowedTargetClasses = new ArrayList<IObjectClassBase>();
    this.isDatabaseRestricted = false;
    this.isTargetClassRestricted = false;
  }

  /**
   * Returns the live list, so callers such as the helper's fill methods change this object's state
   * directly.
   */
  public List<String> getAllowedDatabaseIds() {
    return allowedDatabaseIds;
  }

  public List<IObjectClassBase> getAllowedTargetClasses() {
    return allowedTargetClasses;
  }

  public boolean isDatabaseRestricted() {
    return isDatabaseRestricted;
  }

  /**
   * Example: target classes switched on with an empty list gives true; with both flags off the
   * result is false whatever the lists hold.
   */
  public boolean isEmptyRestriction() {
    boolean hasEmptyTargetClassRestriction = isTargetClassRestricted && allowedTargetClasses.isEmpty();
    boolean hasEmptyDatabaseRestriction = isDatabaseRestricted && allowedDatabaseIds.isEmpty();
    return hasEmptyTargetClassRestriction || hasEmptyDatabaseRestriction;
  }

  public boolean isTargetClassRestricted() {
    return isTargetClassRestricted;
  }

  public void setAllowedDatabaseIds(List<String> allowedDatabaseIds) {
    this.allowedDatabaseIds = allowedDatabaseIds;
  }

  public void setAllowedTargetClasses(List<IObjectClassBase> allowedTargetClasses) {
    this.allowedTargetClasses = allowedTargetClasses;
  }

  public void setDatabaseRestricted(boolean isDatabaseRestricted) {
    this.isDatabaseRestricted = isDatabaseRestricted;
  }

  public void setTargetClassRestricted(boolean isTargetClassRestricted) {
    this.isTargetClassRestricted = isTargetClassRestricted;
  }
}
