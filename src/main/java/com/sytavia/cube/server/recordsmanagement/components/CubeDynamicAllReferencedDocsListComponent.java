/*
 * Builds the list of documents referenced by one node of the current folder. initializeGrid reads
 * the node and docid request parameters, finds the node and fetches its documents through the
 * inherited getDocumentsForNode. It then fills a HitsMap and keeps the element map and the
 * DOCUMENT link attribute names in fields. Last it sets the hidden form variables and calls
 * initializeTable, which hands those two fields to the inherited table builder. initializeTable
 * therefore depends on initializeGrid having run first.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.recordmanager.FolderDocumentListComponent;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CubeDynamicAllReferencedDocsListComponent
  extends FolderDocumentListComponent
{
  /**
   * Keyed element map taken from the lookup result; it stays null when the lookup returns no
   * result object.
   */
  private Map<String, IElement> documentElements = null;
  private String[] linkAttributeNames;
  
  @SuppressWarnings("deprecation")
public void initializeGrid()
    throws EvitaWebException
  {
    // Both values default to empty strings, and docid is read only when a node parameter is
    // present, so docId may end up null when node is given without docid.
    String nodeId = "";
    String docId = "";
    if (this.requestData.getParameter("node") != null)
    {
      nodeId = this.requestData.getParameter("node");
      docId = this.requestData.getParameter("docid");
    }
    try
    {
      setConfig();
      // A request without an id parameter is treated as the first display of the grid.
      if (EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter("id")).compareTo("") == 0) {
        this.firstTimeInitialize = true;
      }
      this.node = CubeFolder.findNode(this.folder.getNodes(), nodeId);
      
      loadScripting();
      
      IDocumentHitList listOfReferencedDocuments = null;
      // The two boolean flags are passed through to the inherited lookup as they stand.
      FolderDocumentListComponent.FolderDocumentListReferenceObject refObj = getDocumentsForNode(this.folder, this.node,
        getWebSession(), true, false);
      // With no result object the element map stays null and hitsList below stays an empty
      // HitsMap.
      if (refObj != null)
      {
        this.documentElements = refObj.getMap();
        listOfReferencedDocuments = refObj.getHitlist();
      }
      this.hitsList = new HitsMap();
      if (listOfReferencedDocuments != null)
      {
        this.hitsList.addBatch(listOfReferencedDocuments);
        this.hitsList.setTotalHits(listOfReferencedDocuments.getTotalHitCount());
      }
      setResultDlg(this.node.getID(), this.folder);
      
      this.linkAttributeNames = this.node.getElementDefinition(FMLinkType.DOCUMENT).getAttributeNames();
    }
    catch (RuntimeException exception)
    {
      // Any runtime failure in the lookup steps above, including a node id that findNode cannot
      // resolve, is logged and rethrown as an EvitaWebException, so no hidden variables are set.
      Logger.getLogger(getClass()).error("", exception);
      throw new EvitaWebException(exception);
    }
    List<HTMLHelper.Parameters> hiddenVariables = new ArrayList<>();
    hiddenVariables.add(new HTMLHelper.Parameters("docid", docId));
    hiddenVariables.add(new HTMLHelper.Parameters("node", nodeId));
    hiddenVariables.add(new HTMLHelper.Parameters("dlaction", ""));
    hiddenVariables.add(new HTMLHelper.Parameters("columnname", ""));
    hiddenVariables.add(new HTMLHelper.Parameters("folderid", this.folder.getID()));
    // The row count is taken here, before initializeTable builds the table.
    hiddenVariables.add(new HTMLHelper.Parameters("countofdocs", Integer.toString(getNumberOfRows())));
    hiddenVariables.add(new HTMLHelper.Parameters("openertabsession", this.openerTabSession));
    hiddenVariables.add(new HTMLHelper.Parameters("nextbatch", ""));
    
    HTMLHelper.Parameters[] hidden = hiddenVariables.toArray(new HTMLHelper.Parameters[hiddenVariables
      .size()]);
    this.configuration.setHiddenVariables(hidden);
    initializeTable();
  }
  
  public void initializeTable()
    throws EvitaWebException
  {
    initializeTable(this.documentElements, this.linkAttributeNames);
  }
  
  protected boolean isShowAmbientReferencingFolderNodeValue()
  {
    // Overrides the inherited hook so it always answers true.
    return true;
  }
}
