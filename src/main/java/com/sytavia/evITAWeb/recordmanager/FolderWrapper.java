/*
 * Wraps an IFolder given through setFolder and forwards most calls to it unchanged. Extra logic
 * sits in three places: getFilingView maps the view to an external ID, isDirty chooses its change
 * check by the folder's implementation class, and getNodesTotalCount reads a cached node count.
 * Until a non-null folder is set, the forwarding methods fail with a NullPointerException.
 */
package com.sytavia.evITAWeb.recordmanager;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.foldermanager.IAttributes;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDescriptors;
import com.sytavia.foldermanager.ILockInfo;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.IPresentation;
import com.sytavia.foldermanager.security.ISecurityObject;
import com.sytavia.internal.relationshipimpl.CompoundEntity;
import com.sytavia.sedna.client.bluelineimpl.tools.BluelineUtils;

import java.util.Date;

public class FolderWrapper {

  private IFolder folder;

  public void commit() {
    folder.commit();
  }

  public IAttributes getAttributes() {
    return folder.getAttributes();
  }

  public String getDatabase() {
    return folder.getDatabase();
  }

  public ISecurityObject getDefaultNodeSecurityObject() {
    return folder.getDefaultNodeSecurityObject();
  }

  public String getDefinitionID() {
    return folder.getDefinitionID();
  }

  public IFolderDescriptors getDescriptors() {
    return folder.getDescriptors();
  }

  public String getFilingView() {
    String view = folder.getFilingView();
    if (view != null) {
      // A null view stays null; any other view is converted by BluelineUtils.getExternalId with a
      // fixed type code.
      view = BluelineUtils.getExternalId("30000008", view);
    }
    return view;
  }

  public IFolder getFolder() {
    return folder;
  }

  public String getID() {
    return folder.getID();
  }

  public ILockInfo getLockInfo() {
    return folder.getLockInfo();
  }

  public String getName() {
    return folder.getName();
  }

  public INodes getNodes() throws BlueLineException {
    // Delegates to getNodes2 instead of getNodes.
    return folder.getNodes2();
  }

  public IPresentation getPresentation() {
    return folder.getPresentation();
  }

  public String getRetentionRule() {
    return folder.getRetentionRule();
  }

  public boolean isDirty() {
    // Checked in order: a CompoundEntity and then the ita Folder class report their changed flag,
    // and only other types fall back to folder.isDirty().
    if (folder instanceof CompoundEntity) {
      return ((CompoundEntity)folder).isChanged();
    } else if (folder instanceof com.sytavia.internal.foldermanagerimpl.ita.Folder) {
      return ((com.sytavia.internal.foldermanagerimpl.ita.Folder)folder).isChanged();
    }
    return folder.isDirty();
  }

  public void rollback() {
    folder.rollback();
  }

  public void setFolder(IFolder folder) {
    this.folder = folder;
  }

  public void setName(String name) {
    folder.setName(name);
  }

  public void setRetentionBaseDate(Date date) {
    folder.setRetentionBaseDate(date);
  }

  public void setRetentionRule(String retentionRule) {
    folder.setRetentionRule(retentionRule);
  }

	public int getNodesTotalCount() {
	  int retVal = 0;
	  
	  // Only a sedna Folder yields a count; any other type, or a null folder, gives 0.
	  if (this.getFolder() instanceof com.sytavia.internal.foldermanagerimpl.sedna.Folder){
			// Takes the cached nodes of version 0 and subtracts one, so 5 cached nodes give 4.
			retVal = ((com.sytavia.internal.foldermanagerimpl.sedna.Folder)this.getFolder()).getVersions().getVersion(0).getCachedFolderNodes().length - 1;	  
	  }
	  return retVal;
	}


}
