/*
 * Builds the work-item result list for the stored workflow query on one folder node. initialize
 * reads the request parameters and resolves the opener tab's folder and the requested node. It
 * then registers a search mask holding the query's date range and hit limit, builds and runs the
 * where clause, and sets up the table and hidden form fields. getQueryDefinition feeds both
 * makeWhereClause and updateSearchComponent; it yields null when the node is missing or its query
 * is not of workflow type. initializeResultDlg picks the result dialog template configured for the
 * node.
 */
package com.sytavia.evITAWeb.components.workflow.workitemlist.record;

import com.sytavia.blueline.MetaDataException;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.record.IWorkItemList;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search.SearchMasks;
import com.sytavia.evITAWeb.components.workflow.search.SearchComponent;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.recordmanager.FolderHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.IWFQueryDefinition;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WorkitemsSearchListComponent extends WFSearchResultForDoxisWorkflow
		implements IWorkItemList // NO_UCD
{

	@Override
	public int getDragItemState()
	{
		return 4;
	}

	@Override
	public int getDragListState()
	{
		return 0;
	}

	public static final String		FORM_NAME	= "mainForm";

	private CubeFolder				folder;

	private INode					node					= null;

	public CubeFolder getFolder()
	{
		return folder;
	}

	/**
	 * Casts the row object at index to a work item; a null row gives null, while a row of another
	 * type throws ClassCastException.
	 */
	public IWFWorkItem getIWFWorkItem(int index)
	{
		IWFWorkItem retValue = null;
		Object obj = getObject(index);
		if (obj != null)
			retValue = (IWFWorkItem) obj;
		return retValue;
	}

	public INode getNode()
	{
		return node;
	}

	@Override
	public boolean initialize() throws EvitaWebException
	{
		try
		{
			getConfiguration().setContextMenuVisibility(true);

			// Caches the mask under this tab's session id, the same key updateSearchComponent
			// passes to webSession.addMask.
			maskCachingId = tabSession;

			String id = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id"));

			// An empty id marks the first call for this list.
			if (id.compareTo("") == 0)
			{
				firstTimeInitialize = true;
			}

			// "reset" ends initialization with false before any folder, query or table work.
			if (id.compareTo("reset") == 0)
			{
				return false;
			}

			// The folder comes from the tab that opened this list, not from this tab.
			folder = webSession.getFolder(openerTabSession);

			String node_id = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("node"));

			INodes nodes = folder.getNodes();
			node = CubeFolder.findNode(nodes, node_id);

			updateSearchComponent();

			initQuerySync();

			// makeWhereClause reads both folder and node, so it must run after they are set above.
			String whereClause = makeWhereClause();
			// A null or empty clause aborts with a localized message; the catch below wraps it
			// again, keeping the message.
			if (whereClause == null || "".equals(whereClause))
				throw new EvitaWebException(
						webSession.getLocalization().getLocaleString("TXT_RECORD_SEARCH_TERM_NOT_SET"));
			querySync.setWhereClause(whereClause);

			boolean includeCopies = ((IWFQueryDefinition) node.getQueryDefinition()).getIncludeCopies();
			querySync.includeCopies(includeCopies);

			items = querySync.execute();
			wfSession.refreshLockInfos();

			initializeTable();

			Map<String, String> additonalHiddenVals = new HashMap<String, String>();
			if (searchComponent instanceof SearchMasks)
			{
				additonalHiddenVals.put("archiveid",
						EvitaWebHelper.getValueWithoutNull(requestData.getParameter("archiveid")));
				additonalHiddenVals.put("feid", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("feid")));
				additonalHiddenVals.put("filing",
						EvitaWebHelper.getValueWithoutNull(requestData.getParameter("filing")));
			}

			// Six fixed entries plus one slot per extra value; with the three SearchMasks values
			// the array holds 9.
			HTMLHelper.Parameters[] vars = new HTMLHelper.Parameters[6 + additonalHiddenVals.size()];

			vars[0] = new HTMLHelper.Parameters("id", currentSessionObjectName);
			vars[1] = new HTMLHelper.Parameters("cbaction", "");
			vars[2] = new HTMLHelper.Parameters("wffoldersearch", "yes");
			vars[3] = new HTMLHelper.Parameters("node", node_id);
			String docid = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("docid"));
			vars[4] = new HTMLHelper.Parameters("docid", docid);
			vars[5] = new HTMLHelper.Parameters("openertabsession", openerTabSession);
			// additional hidden values follow the six fixed entries
			int count = 6;
			for (String key : additonalHiddenVals.keySet())
			{
				String value = additonalHiddenVals.get(key);
				vars[count++] = new HTMLHelper.Parameters(key, value);
			}

			configuration.setHiddenVariables(vars);

			configuration.setShowTime(true);

		} catch (Exception e)
		{
			// Every exception, including the one thrown for a missing search term, is rethrown as
			// EvitaWebException with its message and cause.
			log.debug(e.getMessage());
			throw new EvitaWebException(e.getMessage(), e);
		}

		return true;
	}

	/**
	 * Returns the node's query definition only when the node exists and its type is
	 * FMQueryType.WF; an FMException is logged and null returned.
	 */
	private IWFQueryDefinition getQueryDefinition()
	{
		IWFQueryDefinition query_def = null;
		try
		{
			if (node != null && node.getQueryDefinition().getType() == FMQueryType.WF)
			{
				query_def = (IWFQueryDefinition) node.getQueryDefinition();
			}
		} catch (FMException e1)
		{
			log.error("query definition not found", e1);
		}
		return query_def;
	}

	/**
	 * Starts from the node's SQL and converts a non-empty statement with makeSql4Wf. Record
	 * scripting may then replace it with any non-blank result. With no query definition and no
	 * script result the method returns null, which initialize rejects.
	 */
	private String makeWhereClause() throws EvitaWebException
	{
		IWFQueryDefinition query_def = getQueryDefinition();
		String sql = null;
		if (query_def != null)
		{
			sql = query_def.getSQLStatement();
		}
		FolderHelper folderHelper = folder.getFolderHelper();
		if (sql == null || "".equals(sql))
		{
		} else
		{
			sql = folderHelper.makeSql4Wf(this.wfSession, sql);
		}

		RecordScripting rscript = folder.getRecordScripting();
		if (rscript != null)
		{
			// The node is visible to the script only for the onExecuteSQL call and is cleared
			// straight after.
			rscript.setNode(this.node);
			String sql_new = rscript.onExecuteSQL(sql);
			if (sql_new != null && !"".equals(sql_new.trim()))
			{
				sql = sql_new;
			}
			rscript.setNode(null);
		}

		return sql;
	}

	/**
	 * Creates a fresh search component marked as submitted. When a workflow query exists, its
	 * from/to dates and hit limit (narrowed to int) are copied in, and the component is then
	 * registered for this tab.
	 */
	private void updateSearchComponent()
	{
		IWFQueryDefinition query_def = getQueryDefinition();
		searchComponent = new SearchComponent(getWebSession());
		searchComponent.setSubmitted(true);
		Date dateFrom = null;
		Date dateTo = null;
		if (query_def != null)
		{
			dateFrom = FolderHelper.getQueryFrom(query_def);
			dateTo = FolderHelper.getQueryTo(query_def);
			searchComponent.setDateFrom(dateFrom);
			searchComponent.setDateTo(dateTo);
			searchComponent.setHitLimit((int) query_def.getHitLimit());
		}

		webSession.addMask(tabSession, searchComponent);
	}

	/**
	 * Looks up the node's result dialog template id, then loads the dialog; a failure in either
	 * step is logged and leaves wfResultDlg null.
	 */
	@Override
	protected void initializeResultDlg()
	{
		String wfResultDlgTemplateId;
		FolderHelper fhelper = folder.getFolderHelper();
		try
		{
			wfResultDlgTemplateId = fhelper.getResultDlgId4WF(node.getID());
		} catch (Exception e1)
		{
			log.error("", e1);
			wfResultDlg = null;
			return;
		}

		try
		{
			wfResultDlg = documentServer.getWFResultDlg(wfResultDlgTemplateId, isession);
		} catch (MetaDataException e)
		{
			log.error("", e);
			wfResultDlg = null;
		}
	}
}
