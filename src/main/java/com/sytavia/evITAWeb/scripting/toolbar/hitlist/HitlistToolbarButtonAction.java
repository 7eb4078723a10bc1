package com.sytavia.evITAWeb.scripting.toolbar.hitlist;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.evITAWeb.api.document.Document;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;

/**
 * Button action of a hit list ribbon; knows all hits of the list and the query that found them.
 */
public abstract class HitlistToolbarButtonAction extends ToolbarButtonAction {

	private Document[] documents;
	private IInformationObject[] informationObjects;
	private String sQLStatement;
	private SearchComponent searchDlg;
	private Button button;

	/**
	 * Sets the documents.
	 */
	public void setDocuments(Document[] documents) {
		this.documents = documents;
	}

	/**
	 * Returns the documents.
	 */
	public Document[] getDocuments() {
		return this.documents;
	}

	/**
	 * Sets the information objects.
	 */
	public void setInformationObjects(IInformationObject[] informationObjects) {
		this.informationObjects = informationObjects;
	}

	/**
	 * Returns the information objects.
	 */
	public IInformationObject[] getInformationObjects() {
		return this.informationObjects;
	}

	/**
	 * Sets the s q l statement.
	 */
	public void setSQLStatement(String sQLStatement) {
		this.sQLStatement = sQLStatement;
	}

	/**
	 * Returns the s q l statement.
	 */
	public String getSQLStatement() {
		return this.sQLStatement;
	}

	/**
	 * Sets the search dlg.
	 */
	public void setSearchDlg(SearchComponent searchDlg) {
		this.searchDlg = searchDlg;
	}

	/**
	 * Returns the search dlg.
	 */
	public SearchComponent getSearchDlg() {
		return this.searchDlg;
	}

	/**
	 * Sets the button.
	 */
	public void setButton(Button button) {
		this.button = button;
	}

	/**
	 * Returns the button.
	 */
	public Button getButton() {
		return this.button;
	}
}
