/*
 * Collects the string ids of document list, search, retention, preview and aggregation ribbon
 * elements: dropdowns, buttons, tabs, ribbons and ribbon groups. All fields are implicitly public
 * static final compile-time constants. Their values are therefore inlined into the classes that
 * reference them, and a changed value takes effect there only after those classes are recompiled.
 * Implementing or extending this interface also brings in the constants of
 * ICubeNotificationRibbonElements.
 */
package com.sytavia.ribbon.client.api;

public interface ICubeDocumentListRibbonElements extends ICubeNotificationRibbonElements {
	/**
	 * Dropdown ids end in DropDown in both field name and value, e.g. exportDropDown; the preview
	 * dropdown further down follows the same pattern.
	 */
	public static final String	EXPORTDROPDOWN_BUTTON							= "exportDropDown";
	public static final String	LAYOUT_DROPDOWN_BUTTON							= "layoutDropDown";
	public static final String	MAIL_DROPDOWN_BUTTON							= "mailDropDown";

	/**
	 * Some values carry an ID_ prefix, as here, and others are plain camel case like the keychange
	 * ids below, so the prefix does not mark a kind of element.
	 */
	public static final String	CHECKOUT_BUTTON									= "ID_CheckOutDocument";
	public static final String	KEYCHANGE_BUTTON								= "keychange";
	public static final String	SINGLE_KEYCHANGE_BUTTON							= "singleKeychange";

	/**
	 *
	 * Open document in external application To configure the application: Default.properties: linkManager=<net.java.dev.link-manager key name>
	 *
	 * additional keys
	 *
	 * <br>
	 * &lt;net.java.dev.link-manager-key-name&gt;.filter=&lt;regex of the file name filter, e.g. ([.docx][pdf])$ &lt;net.java.dev.link-manager-key-name&gt;.url=&lt;url for link manager, e.g. http://localhost:9150/link-manager&gt;
	 *
	 *
	 *
	 *
	 */
	public static final String	OPEN_IN_EXTERNAL_APPLICATION_BUTTON			= "openInExternalApplication";


	/**
	 * Retention ids map the physical and logical actions to Delete and Remove in their values:
	 * DELETE_PHYSICALLY gives ID_DeleteDocument and DELETE_LOGICALLY gives ID_RemoveDocument.
	 */
	public static final String	RETENTION_DELETE_PHYSICALLY_BUTTON				= "ID_DeleteDocument";
	public static final String	RETENTION_SETRETENTIONHOLD_BUTTON				= "ID_ChangeRetentionHold";
	public static final String	RETENTION_RESTORE_DOKUMENT_BUTTON				= "ID_RestoreDocument";
	public static final String	RETENTION_DELETE_LOGICALLY_BUTTON				= "ID_RemoveDocument";

	/**
	 * The privileged pair follows the same scheme with a Privileged infix, so the four delete ids
	 * are distinct strings.
	 */
	public static final String	PRIVILEGED_DELETE_PHYSICALLY_BUTTON				= "ID_PrivilegedDeleteDocument";
	public static final String	PRIVILEGED_DELETE_LOGICALLY_BUTTON				= "ID_PrivilegedRemoveDocument";


	public static final String	REFRESH_BUTTON									= "refresh";
	public static final String	FOLLOWSEARCH_BUTTON								= "followsearh";
	public static final String	PUBLISH_WORKING_VERSION_BUTTON					= "workingversion";
	/**
	 * Deprecated constants keep their values and stay usable; javac only warns where they are
	 * referenced.
	 */
	@Deprecated
	public static final String	EDIT_RECORD_BUTTON								= "ID_FolderShowLocked";
	public static final String	MARK_AS_ACTUAL_VERSION_BUTTON					= "markAsActualVersion";
	@Deprecated
	public static final String	DISPLAY_HIGHLIGHTED_TOGETHER_BUTTON				= "displayHighlightedTogether";
	@Deprecated
	public static final String	DISPLAY_HIGHLIGHTED_SEPARATLY_BUTTON			= "displayHighlightedSeparatly";
	/**
	 * Of the together/separately display pair, only DISPLAY_TOGETHER_BUTTON is not deprecated.
	 */
	public static final String	DISPLAY_TOGETHER_BUTTON							= "displayTogether";
	@Deprecated
	public static final String	DISPLAY_SEPARATLY_BUTTON						= "displaySeparatly";
	public static final String	WIKI_SHOW_DIFFERENCES_BUTTON					= "showDifferences";
	public static final String	EDIT_WITH_APPLET_BUTTON							= "editWithApplet";
	public static final String	SHOW_VERSIONS_BUTTON							= "ID_ShowDocumentVersions";
	public static final String	CHECKIN_BUTTON									= "ID_CheckInDocument";
	public static final String	PRINT_BUTTON									= "ID_PrintResultList";
	/**
	 * The three export values share a prefix, and the annotations value begins with the whole
	 * single-PDF value, so only a comparison of complete strings tells those two apart.
	 */
	public static final String	EXPORT_DOCUMENT_ORIGINAL_IN_FORMAT_BUTTON		= "ID_ExportDocumentInOriginalFormat";
	public static final String	EXPORT_DOCUMENT_AS_SINGLE_PDF_BUTTON			= "ID_ExportDocumentAsSinglePdf";
	public static final String	EXPORT_DOCUMENT_AS_SINGLE_PDF_WITH_ANNOTATIONS_BUTTON	= "ID_ExportDocumentAsSinglePdfWithAnnotations";
	public static final String	EXPORT_CSV_BUTTON								= "exportCSV";
	public static final String	SHOW_AGGREGATION_BUTTON							= "showAggregation";
	public static final String	DELETE_LAYOUT_BUTTON							= "deleteLayout";
	public static final String	SAVE_LAYOUT_BUTTON								= "saveLayout";
	public static final String	SEND_MAIL_REFERENZ_BUTTON						= "ID_SendDocumentLink";
	public static final String	COPY_REFERENCE_TO_CLIPBOARD_BUTTON				= "ID_CopyLinkToClipboard";
	public static final String	SEND_MAIL_RESULTLIST_BUTTON						= "ID_SendResults";
	public static final String	SEND_MAIL_FILE_BUTTON							= "ID_SendDocumentData";
	/**
	 * Adds an item to a process instance using the selected item in the search results as the item reference. The workflow item for the item reference will not be created automatically.
	 **/
	public static final String	CREATE_PI_WITH_EXISTING_ITEM_REFERENCE_BUTTON	= "createPIWithexistingItemReference";
	/**
	 * similar Documents
	 **/
	public static final String	SIMILAR_DOCUMENTS_BUTTON						= "ID_ShowSimilarDocuments";
	/**
	 * freeze document
	 **/
	public static final String	FREEZE_DOCUMENT_BUTTON							= "ID_FreezeDocument";
	/**
	 * unfreeze document
	 **/
	public static final String	UNFREEZE_DOCUMENT_BUTTON						= "ID_UnfreezeDocument";

	/**
	 * freeze document version
	 **/
	public static final String	FREEZE_VERSION_BUTTON							= "ID_FreezeDocumentVersion";

	/**
	 * copy document " "copyDocument"
	 */
	public static final String	COPY_DOCUMENT									= "copyDocument";

	/**
	 * archive related document
	 */
	public static final String	ARCHIVE_RELATED_DOCUMENT						= "archiveRelatedDocument";

	/**
	 * These two action ids have no _BUTTON suffix in their field names, unlike most action ids
	 * above.
	 */
	public static final String	DOCUMENT_CHANGE_DOC_CLASS						= "documentChangeDocClass";

	public static final String	DOCUMENT_PROPERTIES								= "documentProperties";


	/**
	 * TAB_ fields name tabs and RBN_ fields name ribbons; their values repeat that as a tab or rbn
	 * prefix.
	 */
	public static final String	TAB_DOCUMENT_LIST								= "tabDocumentList";

	public static final String	RBN_DOCUMENT_SEARCH								= "rbnDocumentSearch";

	public static final String	RBN_DOCUMENT_RESULT								= "rbnDocumentResult";

	public static final String	TAB_DOCUMENT_SEARCH								= "tabDocumentSearch";

	public static final String	TAB_DOCUMENT_SEARCH_RETENTION					= "tabDocumentSearchRetention";

	public static final String	RBN_NOTIFICATION_SEARCH							= "rbnNotificationSearch";

	public static final String	TAB_NOTIFICATION_SEARCH							= "tabNotificationSearch";

	/**
	 * In this run of ribbon group ids, each value is rbnGroup followed by the field's remaining
	 * words in camel case, e.g. RBN_GROUP_SEARCH_RANGE is rbnGroupSearchRange.
	 */
	public static final String	RBN_GROUP_SEARCH_OPERATIONS						= "rbnGroupSearchOperations";

	public static final String	RBN_GROUP_SEARCH_RANGE							= "rbnGroupSearchRange";

	public static final String	RBN_GROUP_FULLTEXT								= "rbnGroupFulltext";

	public static final String	RBN_GROUP_AUDIT_TRAIL							= "rbnGroupAuditTrail";

	public static final String	RBN_GROUP_AUDIT_TRAIL_RANGE						= "rbnGroupAuditTrailRange";

	public static final String	RBN_GROUP_EDIT_DOCS								= "rbnGroupEditDocs";

	public static final String	RBN_GROUP_EDIT_HITS								= "rbnGroupEditHits";

	public static final String	RBN_GROUP_HITS_COUNT							= "rbnGroupHitsCount";

	public static final String	RBN_GROUP_HITS_OUTPUT							= "rbnGroupHitsOutput";

	public static final String	RBN_GROUP_SHOW_HITS								= "rbnGroupShowHits";

	public static final String	RBN_GROUP_VIEW_DOCS								= "rbnGroupViewDocs";

	public static final String	RBN_GROUP_RESULT_LIST_LAYOUT					= "rbnGroupResultListLayout";

	public static final String	RBN_GROUP_RETENTION								= "rbnGroupRetention";

	public static final String	RBN_GROUP_CUSTOM								= "rbnGroupCustom";

	public static final String	RBN_GROUP_COLLABORATION_MYPROJECTS				= "rbnGroupCollaborationMyProjects";

	public static final String	RBN_GROUP_ATTACHMENT							= "rbnGroupAttachment";

	/**
	 * The replace-content tab and its action share a base name and are told apart by the tab
	 * prefix.
	 */
	public static final String	TAB_REPLACE_CONTENT								= "tabReplaceContent";

	public static final String	REPLACE_CONTENT									= "replaceContent";

	/**
	 * Preview ids: a dropdown plus document, metadata, orientation, feeds and turn-off entries,
	 * each value being the field name in camel case.
	 */
	public static final String	PREVIEW_DROPDOWN_BUTTON							= "previewDropDown";

	public static final String	PREVIEW_DOCUMENT								= "previewDocument";

	public static final String	PREVIEW_METADATA								= "previewMetadata";

	public static final String	PREVIEW_ORIENTATION								= "previewOrientation";

	public static final String	PREVIEW_FEEDS									= "previewFeeds";

	public static final String	TURN_OFF_PREVIEW								= "turnOffPreview";

	/**
	 * Aggregation ids cover two tabs, a ribbon group and a button that shows results.
	 */
	public static final String	TAB_AGGREGATION									= "tabAggregation";

	public static final String	TAB_AGGREGATION_RESULT_LIST						= "tabAggregationResultList";

	public static final String	RBN_GROUP_AGGREGATION							= "tbnGroupAggregation";

	public static final String	AGGREGATION_SHOW_RESULTS_BUTTON					= "aggregationShowResultsButton";
	
	/**
	 * The homepage ribbon id and the buttons below come after the grouped sections, so declaration
	 * order here does not follow element kind.
	 */
	public static final String	RBN_HOMEPAGE									= "rbnHomePage";
	
	public static final String	SHOW_PICTURE_BUTTON								= "showPicture";
	
	public static final String  SHOW_ADDITIONAL_INFORMATIONS_BUTTON             = "showAdditionalInformations";
	
	public static final String  EDIT_DESCRIPTOR_BUTTON							= "editDescriptorFromDocument";
	
	/**
	 * Last tab id, for the audit trail search; the audit trail ribbon groups are declared above.
	 */
	public static final String TAB_AUDIT_TRAIL_SEARCH = "tabAuditTrailSearch";
}
