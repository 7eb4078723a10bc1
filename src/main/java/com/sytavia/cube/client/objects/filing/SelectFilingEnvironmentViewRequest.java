/*
 * Carries the context in which the filing-environment selection dialog is opened, as one
 * serializable object: the dialog type, the origin document, tab session names, an action code,
 * workflow and DMS source identifiers, the selected documents and several filing flags. It holds
 * no logic; each accessor reads or writes a single field. Unset source identifiers and the opener
 * tab name read as empty strings, while the type, origin document, referenced tab name, selected
 * documents and navigation tile read as null until set.
 */
package com.sytavia.cube.client.objects.filing;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Container class to transfer the parameter
 * to the API Service layer 
 */

public class SelectFilingEnvironmentViewRequest implements IsCubeSerializable{
	
	private static final long serialVersionUID = -7557215405693356681L;
	
	/**
	 * The request can carry parameter data for different cases when called
	 * e.g. the docId from a copy, moved or linked document for example 
	 */
	
	// Dialog View Variables
	private SelectFilingDialogViewType type = null;
	
	/**
	 * Starts as null rather than "", so callers must test for null, not for an empty string, to
	 * see whether an origin document was given.
	 */
	private String originDocId = null;
	
	private String referencedTabSessionName = null;
	
	/**
	 * Stays -1 until setAction is called; this class does not check the value passed in.
	 */
	private int action = -1;
	
	// WF variables
	private String sourceWorkItemId = "";
	private String sourceTaskId = "";
	
	// DMS variables
	private String sourceFolderId = "";
	private String sourceNodeId = "";
	private String sourceWorkbasketId = "";
	private String sourceSearchDlgId = "";
	private String sourceDirectoryId = "";
	
	/**
	 * Not created eagerly, so getSelectedDocuments returns null unless a list has been set, and
	 * callers must check before iterating.
	 */
	private CrossVector<String> selectedDocuments;
	
	private boolean useQuickFiling = false;
	
	/**
	 * Records how the origin document was chosen; a request reports DEFAULT unless
	 * setDocumentSelectionContext is called with another value.
	 */
	public static enum DocumentOriginContext implements IsCubeSerializable {
		DEFAULT,
		COPY_DOCUMENT,
		RELATED_DOCUMENT;
	}
	
	private DocumentOriginContext documentSelectionContext = DocumentOriginContext.DEFAULT;
	
	private NavigationTileInformation navigationTileInformation = null;
	
	/**
	 * Default constructor.
	 */
	public SelectFilingEnvironmentViewRequest() {
		//Empty by intention
	}
	
	/**
	 * The type has no setter, so it can only be given here; a request built with the no-argument
	 * constructor keeps a null type.
	 */
	public SelectFilingEnvironmentViewRequest(SelectFilingDialogViewType type) {
		this.type = type;
	}
	
	public SelectFilingDialogViewType getType() {
		return type;
	}

	public String getOriginDocId() {
		return originDocId;
	}

	public void setOriginDocId(String originDocId) {
		this.originDocId = originDocId;
	}

	public String getSourceWorkItemId() {
		return sourceWorkItemId;
	}

	public void setSourceWorkItemId(String sourceWorkItemId) {
		this.sourceWorkItemId = sourceWorkItemId;
	}

	public String getSourceTaskId() {
		return sourceTaskId;
	}

	public void setSourceTaskId(String sourceTaskId) {
		this.sourceTaskId = sourceTaskId;
	}

	/**
	 * @return the referencedTabSessionName
	 */
	public String getReferencedTabSessionName() {
		return referencedTabSessionName;
	}

	/**
	 * @param referencedTabSessionName the referencedTabSessionName to set
	 */
	public void setReferencedTabSessionName(String referencedTabSessionName) {
		this.referencedTabSessionName = referencedTabSessionName;
	}	
	
	public void setAction(int action)
	{
		this.action = action;
	}
	
	public int getAction()
	{
		return action;
	}

	public String getSourceFolderId() {
		return sourceFolderId;
	}

	public void setSourceFolderId(String sourceFolderId) {
		this.sourceFolderId = sourceFolderId;
	}

	public String getSourceNodeId() {
		return sourceNodeId;
	}

	public void setSourceNodeId(String sourceNodeId) {
		this.sourceNodeId = sourceNodeId;
	}

	public String getSourceWorkbasketId() {
		return sourceWorkbasketId;
	}

	public void setSourceWorkbasketId(String sourceWorkbasketId) {
		this.sourceWorkbasketId = sourceWorkbasketId;
	}

	public String getSourceSearchDlgId() {
		return sourceSearchDlgId;
	}

	public void setSourceSearchDlgId(String sourceSearchDlgId) {
		this.sourceSearchDlgId = sourceSearchDlgId;
	}
	
	/**
	 * Reads a field declared at the end of the class; field initializers run before any
	 * constructor body, so this returns "" when nothing has been set.
	 */
	public String getOpenerTabSessionName() {
		return openerTabSessionName;
	}
	
	public void setOpenerTabSessionName(String openerTabSessionName) {
		this.openerTabSessionName = openerTabSessionName;
	}

	public CrossVector<String> getSelectedDocuments() {
		return selectedDocuments;
	}

	public void setSelectedDocuments(CrossVector<String> selectedDocuments) {
		this.selectedDocuments = selectedDocuments;
	}

	public boolean isUseQuickFiling() {
		return useQuickFiling;
	}

	public void setUseQuickFiling(boolean useQuickFiling) {
		this.useQuickFiling = useQuickFiling;
	}
	
	public DocumentOriginContext getDocumentSelectionContext() {
		return documentSelectionContext;
	}
	
	/**
	 * Accepts null without a check, which replaces the DEFAULT value with null.
	 */
	public void setDocumentSelectionContext( final DocumentOriginContext value ) {
		this.documentSelectionContext = value;
	}

	public void setSourceDirectoryId(String sourceDirectoryId) {
		this.sourceDirectoryId = sourceDirectoryId;
	}

	public String getSourceDirectoryId() {
		return sourceDirectoryId;
	}

	public NavigationTileInformation getNavigationTileInformation() {
		return navigationTileInformation;
	}

	public void setNavigationTileInformation(NavigationTileInformation navigationTileInformation) {
		this.navigationTileInformation = navigationTileInformation;
	}
	
	/**
	 * Returns false unless setFilingWithData(true) has been called, because the field is
	 * initialized to false.
	 */
	public boolean isFilingWithData()
	{
		return this.isFilingWithData;
	}
	
	public void setFilingWithData(boolean isFilingWithData)
	{
		this.isFilingWithData = isFilingWithData;
	}
	
	public boolean isHasFolderDrop()
	{
		return this.hasFolderDrop;
	}
	
	public void setHasFolderDrop(boolean hasFolderDrop)
	{
		this.hasFolderDrop = hasFolderDrop;
	}
	
	/**
	 * Kept with the other late-declared fields; declaration order has no effect on their initial
	 * values, which are set before any constructor runs.
	 */
	private String openerTabSessionName = "";
	
	private boolean isFilingWithData = false;
	
	private boolean hasFolderDrop = false;
}
