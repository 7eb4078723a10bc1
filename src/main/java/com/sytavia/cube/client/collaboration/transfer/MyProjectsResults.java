/*
 * Holds a list of ClientFavorite results and a hasBatch flag.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class MyProjectsResults
    implements IsCubeSerializable {

  private static final long serialVersionUID = 1280975489940461471L;
  
  /**
   * Created empty with no setter. Callers add to the list returned by getResults.
   */
  private List<ClientFavorite> results = new ArrayList<ClientFavorite>();
  /**
   * Package-private and false until set.
   */
  boolean hasBatch;
  public List<ClientFavorite> getResults() {
    return results;
  }
  public boolean hasBatch() {
    return hasBatch;
  }
  public void setHasBatch(boolean hasBatch) {
    this.hasBatch = hasBatch;
  }

  
}
