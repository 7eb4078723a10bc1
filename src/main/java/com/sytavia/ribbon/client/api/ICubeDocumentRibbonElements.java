package com.sytavia.ribbon.client.api;

import com.sytavia.viewer.html5viewer.client.api.IViewerButtonElements;

/**
 * All Ids of additional document ribbon elements.
 */

public interface ICubeDocumentRibbonElements extends IViewerButtonElements, ICubeNotificationRibbonElements {

	/**
	 * Extends the viewer button ids and the notification ids, so all three sets share one
	 * namespace. A new value must not repeat any inherited one.
	 */
	public static final String	PARTDOCUMENT_IMAGE_BUTTON					= "partdocumentimage";
	public static final String	REPRESENTATION_IMAGE_BUTTON					= "representationimage";
	public static final String	ADD_REPRESENTATION_BUTTON					= "ID_AddRepresentation";
	public static final String	CHANGE_REPRESENTATION_BUTTON				= "ID_ChangeRepresentation";
	public static final String	DELETE_REPRESENTATION_BUTTON				= "ID_DeleteRepresentation";

	public static final String	DISPLAY_REFERENCED_OBJECT_BUTTON			= "displayRefObject";

	/**
	 * Tab ids. A tab and its ribbon use separate constants, for example TAB_DOCUMENT and
	 * RBN_DOCUMENT.
	 */
	public static final String	TAB_DOCUMENT								= "tabDocument";

	public static final String	TAB_DOCUMENT_VIEW							= "tabDocumentView";

	public static final String	TAB_VERSION									= "tabDocumentVersion";

	public static final String	RBN_DOCUMENT								= "rbnDocument";

	public static final String	RBN_KEYCHANGE								= "rbnKeychange";

	public static final String	TAB_KEYCHANGE								= "tabKeychange";

	/**
	 * Document tab in edit mode. Contains Document descriptors, Document links, Notes, Usage and Document properties sections.
	 */
	public static final String TAB_DESCRIPTORS = "tabDescriptors";

	/**
	 * Descriptor tab
	 */
	public final static String TAB_DOCUMENT_DESCRIPTORS = "tabDocsDescriptors";

	/**
	 * Ribbon for document class change.
	 */
	public static final String	RBN_CHANGE_DOC_CLASS						= "rbnChangeDocClass";

	/**
	 * Tab for document class change.
	 */
	public static final String	TAB_CHANGE_DOC_CLASS						= "tabChangeDocClass";

	/**
	 * Document links tab
	 */
	public static final String TAB_DOCUMENT_LINKS = "tabDocumentLinks";

	/**
	 * Document usage tab
	 */
	public static final String TAB_DOCUMENT_USAGE = "tabDocumentUsage";

	/**
	 * Document properties tab
	 */
	public static final String TAB_DOCUMENT_PROPERTIES = "tabDocumentProperties";

	/**
	 * Document wiki differences tab
	 */
	public static final String TAB_DOCUMENT_WIKI_DIFFERENCES = "tabDocumentWikiDifferences";
	
	/**
	 * ribbon group document
	 **/
	public static final String RBN_GROUP_DOCUMENT = "rbnGroupDocument";
	/**
	 * ribbon group representation
	 **/
	public static final String RBN_GROUP_REPRESENTATION = "rbnGroupRepresentation";
	/**
	 * group document output ribbon
	 **/
	public static final String RBN_GROUP_DOCUMENT_OUTPUT = "rbnGroupDocumentOutput";
	/**
	 * Annotations In Document View ribbon
	 **/
	public static final String RBN_GROUP_DOCUMENT_ANNOTATIONS = "rbnGroupDocumentAnnotations";
	/**
	 * Documents Overview
	 **/
	public static final String RBN_GROUP_DOCUMENTS_OVERVIEW = "rbnGroupDocumentsOverview";
	/**
	 * Replace content ribbon
	 **/
	public static final String RBN_REPLACE_CONTENT = "rbnDirectory";
	/**
	 * Show Details Button
	 */
	public final static String SHOW_DETAILS_BUTTON = "showDetails";
	
	/**
	 *
	 * Audit Trail change layout
	 *
	 */
	public static final String AUDIT_CHANGE_LAYOUT = "auditChangeLayout";

	/* buttons which should be listed in the favorites drop down button combined with document buttons */

	public static final String	FAVORITES_GROUP_IN_DOCUMENT_RIBBON				= "favoritesGroupInDocumentRibbon";

	/**
	 * Drop-down that lists favorite actions together with the document buttons. The three entries
	 * below belong to it.
	 */
	public static final String	FAVORITES_DROPDOWN_BUTTON_IN_DOCUMENT			= "favoritesDropDownInDocumentRibbon";

	public static final String	ADD_DOCUMENT_TO_FAVORITES						= "addDocumentToFavorites";

	public static final String	REMOVE_DOCUMENT_FROM_FAVORITES					= "removeDocumentFromFavorites";

	public static final String	RENAME_FAVORITE_DOCUMENT						= "renameFavoriteDocument";

	/**
	 * keychange with checkin override ribbon
	 **/
	public static final String RBN_KEYCHANGE_CHECKIN = "rbnKeychangeCheckin";
	/**
	 * keychange with checkin override Tab
	 **/
	public static final String TAB_KEYCHANGE_CHECKIN = "tabKeychangeCheckin";

}
