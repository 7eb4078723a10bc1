/*
 * Runs the stored query of a folder node and shows its hits as a result grid. initialize takes the
 * folder for the opener tab session. When the request has no init parameter, it looks up the node,
 * builds its result dialog and takes the node's query parameter. Record scripting may rewrite that
 * query; the query is then configured, run against the document server with timing, and its hits
 * stored in the tab session. With an init parameter it marks a reshow and defers to the inherited
 * initialize. Both paths end in createGrid, and a debug trace of the query text is written in
 * finally even when a step throws.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.foldermanager.INode;

public class CubeDynamicDMSListComponent
  extends CubeResultComponent
{
  private CubeFolder folder;
  private INode node;
  
  public CubeFolder getFolder()
  {
    return this.folder;
  }
  
  public INode getNode()
  {
    return this.node;
  }
  
  @SuppressWarnings("deprecation")
public boolean initialize()
    throws EvitaWebException
  {
	  // Diagnostic text built up during the call and written only at debug level in the finally
	  // block.
	  StringBuilder sb = new StringBuilder("\n*************************\n");
	  String nextBatch = EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("nextbatch"));
	  // A non-empty nextbatch parameter marks a follow-up batch, so the first-time and reshow
	  // flags are cleared for this call; firstTimeInitialize is set back to true at the end.
	  if(!"".equals(nextBatch.trim())) {
		  this.firstTimeInitialize = false;
		  this.reshow = false;
	  }
    // Without a web session the document server and session fields keep their earlier values, and
    // the query below uses them.
    if (this.webSession != null)
    {
      this.documentServer = this.webSession.getDMSSession().getDocumentServer();
      this.isession = this.webSession.getDMSSession().getSession();
    }
    try
    {
      getConfiguration().setContextMenuVisibility(true);
      getConfiguration().setShowNumbers(true);
      
      this.folder = getWebSession().getFolder(this.openerTabSession);
      
      String init = EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("init"));
      if ((this.requestData != null) && (this.folder != null) && ("".equals(init)))
      {
        String nodeId = EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter("node"));
        if (!"".equals(nodeId))
        {
          this.node = CubeFolder.findNode(this.folder.getNodes(), nodeId);
          if (this.node != null)
          {
            // The result dialog id comes from the folder helper by node id, and the wrapper is
            // built for this tab session.
            String resultDlgId = this.folder.getFolderHelper().getResultDlgId(nodeId);
            
            setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, resultDlgId, this.tabSession));
            
            IResultDlg resultDlg = getResultDlgFromWrapper();
            sb.append("Using resultDlg:[" + resultDlg + "]");
            sb.append("\n");
            this.queryParameter = this.node.getQueryParameter();
            // Sort order from the result dialog is applied only when the node carries a query
            // parameter.
            if (this.queryParameter != null) {
              Query.setSortOrder(getWebSession(), resultDlg, this.queryParameter);
            }
            sb.append("SQL statement:\n").append(
              BluelineHelper.getSednaQuery(this.webSession.getDoxisServer(), this.queryParameter));
            
            // Scripting gets the node and the query parameter and may alter the query, so the
            // query text is logged a second time after it.
            RecordScripting recordScripting = this.folder.getRecordScripting();
            if (recordScripting != null)
            {
              recordScripting.onExecuteSQL(this.node, this.queryParameter);
              recordScripting.setNode(this.node);
              sb.append("\n")
                .append("SQL statement after RecordScripting.onExecuteSQL(INode, IQueryParameter)):")
                .append("\n")
                .append(
                BluelineHelper.getSednaQuery(this.webSession.getDoxisServer(), this.queryParameter))
                .append("\n");
              recordScripting.setNode(null);
            }
            // The search component is created once, registered as a mask for this tab session and
            // reused on later calls.
            if (this.searchComponent == null)
            {
              this.searchComponent = new SearchComponent(getWebSession());
              this.searchComponent.setTabSession(this.tabSession);
              this.webSession.addMask(this.tabSession, this.searchComponent);
            }
            this.searchComponent.overwriteResultDlgFromFolder(getResultDlgFromWrapper());
          }
          // queryParameter is a field, so this check also sees a value kept from an earlier call
          // when the node lookup did not set it.
          if (this.queryParameter != null)
          {
            // Retention state 2 is used when searchRetention is set, otherwise 1.
            if (this.searchRetention) {
              this.queryParameter.setRetentionState(2);
            } else {
              this.queryParameter.setRetentionState(1);
            }
            this.queryParameter.setSelectMode(getQuerySelectModeBasedOnResultDlg(getResultDlgFromWrapper()));
            // Only on Sedna sessions is the query limited to current versions, unless
            // searchAllVersions is set.
            if (this.webSession.getDMSSession().isSedna()) {
              this.queryParameter.setCurrentVersionOnly(!this.searchAllVersions);
            }
            sb.append("\n");
            sb.append(BluelineHelper.getIQueryParameterInformation(getWebSession(), this.queryParameter));
            
            // Only the query call is timed; a start at 1000 ms and an end at 1250 ms records 250
            // ms.
            long time = System.currentTimeMillis();
            IDocumentHitList hitList = this.documentServer.query(this.queryParameter, this.isession);
            
            this.hitsList = new HitsMap();
            this.hitsList.setQueryExecutionTime(System.currentTimeMillis() - time);
            this.hitsList.setQueryParameter(this.queryParameter);
            this.hitsList.addBatch(hitList);
            this.hitsList.setTotalHits(hitList.getTotalHitCount());
          }
        }
        // Hits are stored under the tab session name even when no query ran in this call.
        setHitsInSession(getTabSessionName());
        
        addExtraHidden();
      }
      else
      {
        // An init parameter, a missing folder or missing request data leads here, flags a reshow
        // and hands over to the inherited initialize.
        this.reshow = true;
        
        super.initialize();
      }
      createGrid();
    }
    finally
    {
      if (getLog().isDebugEnabled()) {
        getLog().debug(sb.toString());
      }
    }
    // Only firstTimeInitialize is restored for batch requests; reshow keeps whatever this call
    // set.
    if(!"".equals(nextBatch.trim())) {
		  this.firstTimeInitialize = true;
	}
    // The result is always false.
    return false;
  }
  
  /**
   * Left empty so that no standard columns are added to this grid.
   */
  protected void initializeStandardColumns() {}
}
