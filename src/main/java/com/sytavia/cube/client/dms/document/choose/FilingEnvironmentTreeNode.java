package com.sytavia.cube.client.dms.document.choose;

import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Class representing a tree node attached with an additional information for the batchEnvironment
 */
public class FilingEnvironmentTreeNode extends TreeNode implements IsCubeSerializable {

  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -8255125430981322528L;

  /**
   * True, if for this node actually batch events are existing
   */
  private boolean isBatchEnvironment = false;

  /**
   * @return the isBatchEnvironment
   */
  public boolean isBatchEnvironment() {
    // False until the setter is called, since the field starts false and no constructor is
    // declared.
    return isBatchEnvironment;
  }

  /**
   * @param isBatchEnvironment the isBatchEnvironment to set
   */
  public void setBatchEnvironment(boolean isBatchEnvironment) {
    this.isBatchEnvironment = isBatchEnvironment;
  }

}
