/*
 * Result grid for a saved My Projects search. It resolves its result dialog, runs setup and lets
 * global scripting change the query before it executes. getResultDlg keeps the dialog in the
 * inherited wrapper and prefers the definition id stored on the favorite over the search
 * component's dialog. sortTableBasedOnLayout applies the sorting stored in the user's layout.
 */
package com.sytavia.cube.server.collaboration.myprojects;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;

import java.sql.SQLException;
import java.util.Map;

public class MyProjectsGrid extends CubeResultComponent {

	@Override
	public IResultDlg getResultDlg() throws EvitaWebException {
		// The wrapper is built only once, and later calls skip the lookup. A favorite with a null
		// or empty definition id leaves the wrapper unset here.
		if (getResultDlgFromWrapper() == null) {
			try {
				if (favorite instanceof MyProjectsObject
						&& ((MyProjectsObject) favorite).getResultDlgDefinitionId() != null
						&& !((MyProjectsObject) favorite).getResultDlgDefinitionId().equals("")) {
					String resultDlgDefinitionID = ((MyProjectsObject) favorite).getResultDlgDefinitionId();
					setResultDlgWrapper(
							ResultDlgWrapper.getResultDlgWrapperObject(webSession, resultDlgDefinitionID, tabSession));
				}
			} catch (MetaDataException e) {
				getLog().error("Error", e);
				throw new EvitaWebException(e);
			}
		}

		if (getResultDlgFromWrapper() != null) {
			return getResultDlgFromWrapper();
		}

		// Fallback when the favorite names no dialog. If the search component has none either,
		// null is returned.
		if (searchComponent != null) {
			IResultDlg resultDlg = searchComponent.getResultDlg();
			if (resultDlg != null) {
				setResultDlgWrapper(
						ResultDlgWrapper.getResultDlgWrapperObject(webSession, resultDlg, tabSession));
			}
		}
		return getResultDlgFromWrapper();
	}

	public MyProjectsGrid() {
		super();
	}

	/**
	 * Runs the parent setup, the init script and grid creation in that order, and returns false.
	 * Any exception, checked or not, is logged at debug level and rethrown wrapped.
	 */
	@Override
	public boolean initialize() throws EvitaWebException {
		try {
			super.initialize();
			scriptOnInit();
			createGrid();
			return false;
		} catch (Exception e) {
			getLog().debug("", e);
			throw new EvitaWebException(e);
		}
	}

	/**
	 * Hands the query to the global scripting hook. Without a session or scripting object the
	 * query is left unchanged.
	 */
	@Override
	protected void executeQueryParameterModification(IQueryParameter queryParameter) throws EvitaWebException {
		WebSession session = getWebSession();
		if (session != null) {
			GlobalScripting globalScripting = session.getGlobalScripting();
			if (globalScripting != null) {
				globalScripting.onExecuteSQLForMyProjects(queryParameter);
			}
		}
	}

	public void sortTableBasedOnLayout() throws SQLException {
		LayoutObject layoutObject = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper()
				.selectLayout("MY_PROJECTS", webSession.getDoxisServer().getSystemIdFromDB(),
						8, "", false);
		if (layoutObject != null) {
			Map layoutFields = layoutObject.getColumnsMap();
			if (layoutFields != null) {
				// Sort criteria must be added before table.sort() so the sort uses them.
				addSortingFromLayout(layoutFields);
				table.sort();
			}
		}

	}

}
