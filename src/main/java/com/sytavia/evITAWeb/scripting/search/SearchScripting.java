package com.sytavia.evITAWeb.scripting.search;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of a search mask; the reference is the search (query class) id.
 */
public class SearchScripting extends ScriptingBase {

	private Toolbar ribbon;
	private boolean executeSearchOnInit;
	private int updateMaskState;

	/**
	 * Sets the ribbon.
	 */
	public void setRibbon(Toolbar ribbon) {
		this.ribbon = ribbon;
	}

	/**
	 * Returns the ribbon.
	 */
	public Toolbar getRibbon() {
		return this.ribbon;
	}

	/**
	 * Returns whether the search runs as soon as the mask opens, false unless the script asks for it.
	 */
	public boolean ifExecuteSearchOnInit() {
		return this.executeSearchOnInit;
	}

	/**
	 * Sets the execute search on init.
	 */
	public void setExecuteSearchOnInit(boolean executeSearchOnInit) {
		this.executeSearchOnInit = executeSearchOnInit;
	}

	/**
	 * Returns the update mask state.
	 */
	public int getUpdateMaskState() {
		return this.updateMaskState;
	}

	/**
	 * Sets the update mask state.
	 */
	public void setUpdateMaskState(int updateMaskState) {
		this.updateMaskState = updateMaskState;
	}

	/**
	 * Called before the search runs; returns the where clause, by default the given one.
	 */
	public String onExecuteSQL(String whereClause) {
		trace("onExecuteSQL");
		return whereClause;
	}

	/**
	 * Lets the script run the search itself; returns its hits, or null to let the search run as usual.
	 */
	public IDocumentHitList onExecute(IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecute");
		return null;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSearchExecuted() throws EvitaWebException {
		return noAction("onSearchExecuted");
	}
}
