/*
 * Tab listing information objects, shaped like DocumentListTab: an object array, a result-list
 * definition id that starts empty, and a search component reference. The constructor sets the
 * inherited tab type to 1, the same value DocumentListTab uses.
 */
package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.evITAWeb.api.tabs.IInformationObjectsListTab;
import com.sytavia.evITAWeb.components.search.SearchComponent;

public class InformationObjectsListTab extends Tab implements IInformationObjectsListTab {

  /**
   * Stored and returned as given, not copied; null until set.
   */
  private IInformationObject[] informationObjects;
  private String resultListDefinitionId = "";
  private SearchComponent searchDlgReference = null;

  public InformationObjectsListTab() {
    super();
    type = 1;
  }

  public IInformationObject[] getInformationObjects() {
    return informationObjects;
  }

  public String getResultListDefinitionId() {
    return resultListDefinitionId;
  }

  public SearchComponent getSearchDlgReference() {
    return searchDlgReference;
  }

  public void setInformationObjects(IInformationObject[] informationObjects) {
    this.informationObjects = informationObjects;
  }

  public void setResultListDefinitionId(String resultListDefinitionId) {
    this.resultListDefinitionId = resultListDefinitionId;
  }

  public void setSearchDlgReference(SearchComponent searchDlgReference) {
    this.searchDlgReference = searchDlgReference;
  }

}
