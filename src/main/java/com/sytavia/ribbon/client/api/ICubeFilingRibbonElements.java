package com.sytavia.ribbon.client.api;

/**
 * Id constants for the filing ribbon. Classes implementing this interface inherit the names, so a
 * new constant must not clash with names from other implemented id interfaces.
 */
public interface ICubeFilingRibbonElements {
	/**
	 * "saveDocument" button, to store a document
	 */
	public static final String SAVE_DOCUMENT_BUTTON = "saveDocument";

	/**
	 * Ribbon button for another creating document type (batch archiving)
	 */
	public static final String RBN_BATCH_ARCHIVE_BUTTON = "rbnBatchArchive";

	/**
	 * Ribbon button for another uploading document type
	 */
	public static final String RBN_START_UPLOAD_BUTTON = "rbnStartUpload";

	/**
	 * "deleteDocument", to delete a document
	 */
	public static final String DELETE_DOCUMENT = "deleteDocument";

	/**
	 * createDocumentFromTemplate, find a template and creates a new document
	 */
	public static final String CREATE_DOCUMENT_FROM_TEMPLATE = "createDocumentFromTemplate";

	/**
	 * refreshDocumentFromTemplate, create a new document, opens editor etc
	 */
	public static final String REFRESH_DOCUMENT_FROM_TEMPLATE = "refreshDocumentFromTemplate";

	/**
	 * uploadDocumentDromTemplate, creates a docouemtn, uploads template into document, opens an editor
	 */
	public static final String UPLOAD_DOCUMENT_FROM_TEMPLATE = "uploadDocumentDromTemplate";

	/**
	 * "ID_ImportData", to start document import from file
	 */
	public static final String IMPORT_DOCUMENT_BUTTON = "ID_ImportData";

	/**
	 * "SavePI", to save a new process instance to DMS.
	 */
	public static final String SAVE_PI_BUTTON = "SavePI";

	/**
	 * "selectProcessDefinition", to select a process definition
	 */
	public static final String SELECT_PROCESSDEFINITION_BUTTON = "selectProcessDefinition";

	/**
	 * "selectWorkbasktet", to select a work basket
	 */
	public static final String SELECT_WORKBASKET_BUTTON = "selectWorkbasktet";

	/**
	 * "loadWorkbasket", load an existing work basket
	 */
	public static final String LOAD_WORKBASKET_BUTTON = "loadWorkbasket";

	/**
	 * "ID_PISetMainDocument", set a selected document as main document for pi
	 */
	public static final String SET_MAIN_DOCUMENT_BUTTON = "ID_PISetMainDocument";

	/**
	 * lockWI", lock a work Item
	 */
	public static final String LOCK_WI_BUTTON = "lockWI";

	/**
	 * unlockWI", unlock a work Item
	 */
	public static final String UNLOCK_WI_BUTTON = "unlockWI";

	/**
	 * "rbnFiling", Filing ribbon
	 */
	public static final String RBN_FILING = "rbnFiling";

	/**
	 * "rbnGroupFiling", Filing ribbon group
	 */
	public static final String RBN_GROUP_FILING = "rbnGroupFiling";

	/**
	 * "rbnGroupFilingEnv", Filing environment ribbon group
	 */
	public static final String RBN_GROUP_FILING_ENV = "rbnGroupFilingEnv";

	/**
	 * "rbnGroupFilingImport", Filing import ribbon group
	 */
	public static final String RBN_GROUP_FILING_IMPORT = "rbnGroupFilingImport";

	/**
	 * "tabFiling", Filing tab
	 */
	public static final String TAB_FILING = "tabFiling";

	/**
	 * "tabFilingDocImport", Filing document import tab
	 */
	public static final String TAB_FILING_DOC_IMPORT = "tabFilingDocImport";

	/**
	 * "tabFilingProcessInstance", Filing process instance tab
	 */
	public static final String TAB_FILING_PROCESS_INSTANCE = "tabFilingProcessInstance";

	/**
	 * "tabFilingProcessSearch", Filing work basket tab
	 */
	public static final String TAB_FILING_PROCESS_SEARCH = "tabFilingProcessSearch";

	/**
	 * "quickFiling", button for quick archive and filing view
	 */
	public static final String QUICK_FILING_BUTTON = "quickFiling";

	/**
	 * "rbnGroupContentLink", document/pi content link ribbon group
	 */
	public static final String RBN_GROUP_CONTENT_LINK = "rbnGroupContentLink";

	/**
	 * "contentLinkURL", insert URL Link as document content ribbon button
	 */
	public static final String CONTENT_LINK_URL_BUTTON = "contentLinkURL";
	/**
	 * "contentLinkUNC", insert UNC Link as document content ribbon button
	 */
	public static final String CONTENT_LINK_UNC_BUTTON = "contentLinkUNC";
	/**
	 * "contentLinkRemove", remove content link from document
	 */
	public static final String CONTENT_LINK_REMOVE_BUTTON = "contentLinkRemove";
}
