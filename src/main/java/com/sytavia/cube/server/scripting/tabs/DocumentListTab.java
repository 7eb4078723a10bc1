/*
 * Tab describing a list of documents to show, holding the document array, a result-list definition
 * id and a reference to the search component; the constructor sets the inherited tab type to 1.
 */
package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.api.tabs.IDocumentListTab;
import com.sytavia.evITAWeb.components.search.SearchComponent;

public class DocumentListTab extends Tab implements IDocumentListTab {

  /**
   * Stored and returned as given, not copied; null until set.
   */
  private IDocument[] documents;
  /**
   * Starts as an empty string rather than null, while the search reference starts null.
   */
  private String resultListDefinitionId = "";
  private SearchComponent searchDlgReference = null;
  
  public DocumentListTab() {
    super();
    type = 1;
  }

  public IDocument[] getDocuments() {
    return documents;
  }

  public String getResultListDefinitionId() {
    return resultListDefinitionId;
  }

  public SearchComponent getSearchDlgReference() {
    return searchDlgReference;
  }

  public void setDocuments(IDocument[] documents) {
    this.documents = documents;
  }

  public void setResultListDefinitionId(String resultListDefinitionId) {
    this.resultListDefinitionId = resultListDefinitionId;
  }

  public void setSearchDlgReference(SearchComponent searchDlgReference) {
    this.searchDlgReference = searchDlgReference;
  }

}
