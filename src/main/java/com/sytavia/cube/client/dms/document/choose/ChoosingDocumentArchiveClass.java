package com.sytavia.cube.client.dms.document.choose;

import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.objects.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Archive class representation for document choosing
 */
public class ChoosingDocumentArchiveClass extends TreeNode {

  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 375301104358682036L;

  /**
   * List of filings to add the document to
   */
  private List<BaseObject> filings = new ArrayList<BaseObject>();

  /**
   * filing to preselect, if available
   */
  private BaseObject preSelectedFiling = null;

  /**
   * Stays -1 unless the four-argument constructor or the setter changes it; CopyDocumentDialog
   * ignores any value of -1 or below, and treats 1 as a class that takes no document content.
   */
  int preferredContentType = -1;

  /**
   * Empty Constructor
   */
  public ChoosingDocumentArchiveClass() {
    // does nothing at the moment
  }

  /**
   * @param nodeId the id of the archive class
   * @param nodeText the text of the archive class
   * @param nodeCustomIconId the nodeCustomIconId to if available
   */
  public ChoosingDocumentArchiveClass (String nodeId, String nodeText, String nodeCustomIconId) {
    initSet(nodeId, nodeText, nodeCustomIconId);
  }

  /**
   * @param nodeId the id of the archive class
   * @param nodeText the text of the archive class
   * @param nodeCustomIconId the nodeCustomIconId to if available
   * @param preferredContentType the type of the preferred content
   */
  public ChoosingDocumentArchiveClass (String nodeId, String nodeText, String nodeCustomIconId, int preferredContentType) {
    initSet(nodeId, nodeText, nodeCustomIconId);
    setPreferredContentType(preferredContentType);
  }

  /**
   * Shared by the argument constructors so the id, text and icon are set the same way in both.
   */
  private void initSet(String nodeId, String nodeText, String nodeCustomIconId) {
    setNodeId(nodeId);
    setNodeText(nodeText);
    setNodeCustomIconId(nodeCustomIconId);
  }

  /**
   * @return the filings
   */
  public List<BaseObject> getFilings() {
    // Returns the live list, not a copy, so callers that change it change this node's filings.
    return filings;
  }

  /**
   * @param filing a filing to add to it
   */
  public void addFiling(BaseObject filing) {
    // Null and duplicate filings are accepted as given; nothing here checks them.
    this.filings.add(filing);
  }

  /**
   * @return the preSelectedFiling
   */
  public BaseObject getPreSelectedFiling() {
    return preSelectedFiling;
  }

  /**
   * @param preSelectedFiling the preSelectedFiling to set
   */
  public void setPreSelectedFiling(BaseObject preSelectedFiling) {
    // Only the first non-null value is kept: once set, later calls are ignored, and passing null
    // never clears it.
    if(this.preSelectedFiling == null) {
      this.preSelectedFiling = preSelectedFiling;
    }
  }

  /**
   * @return the preferredContentType
   */
  public int getPreferredContentType() {
    return preferredContentType;
  }

  /**
   * @param preferredContentType the preferredContentType to set
   */
  public void setPreferredContentType(int preferredContentType) {
    this.preferredContentType = preferredContentType;
  }

}
