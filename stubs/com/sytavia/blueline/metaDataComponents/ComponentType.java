// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ComponentType values of the document server.
 */
public enum ComponentType
{
	/** button */
	BUTTON,
	/** category tree */
	CATEGORY_TREE,
	/** check box */
	CHECK_BOX,
	/** classification scheme view */
	CLASSIFICATION_SCHEME_VIEW,
	/** control container */
	CONTROL_CONTAINER,
	/** date */
	DATE,
	/** db record selector */
	DB_RECORD_SELECTOR,
	/** document selector */
	DOCUMENT_SELECTOR,
	/** formatted label */
	FORMATTED_LABEL,
	/** frame */
	FRAME,
	/** label */
	LABEL,
	/** masked edit */
	MASKED_EDIT,
	/** multi line edit */
	MULTI_LINE_EDIT,
	/** multi value edit */
	MULTI_VALUE_EDIT,
	/** multi value selection box */
	MULTI_VALUE_SELECTION_BOX,
	/** picture box */
	PICTURE_BOX,
	/** quick search document selector */
	QUICK_SEARCH_DOCUMENT_SELECTOR,
	/** retention rule selector */
	RETENTION_RULE_SELECTOR,
	/** selection box */
	SELECTION_BOX,
	/** tabbed dlg */
	TABBED_DLG,
	/** time line */
	TIME_LINE
}
