package com.sytavia.evITAWeb.scripting.hitlist;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of the hit list of a search; the reference is the search (query class) id.
 */
public class HitListScripting extends ScriptingBase {

	private CubeResultComponent resultList;

	/**
	 * Sets the result list.
	 */
	public void setResultList(CubeResultComponent resultList) {
		this.resultList = resultList;
	}

	/**
	 * Returns the result list.
	 */
	public CubeResultComponent getResultList() {
		return this.resultList;
	}

	/**
	 * Called for each document of a CSV export; returns the values to write, by default the given ones.
	 */
	public String[][] onCSVExport(IDocument document, String[][] values) throws EvitaWebException {
		trace("onCSVExport");
		return values;
	}
}
