package com.sytavia.evITAWeb.htmlControls.tree;

/**
 * The kinds of node in the tree of a record, as the scripting configures them (visible, enabled,
 * image).
 */
public enum NodeType {
	DYNAMIC_DOCS,
	DYNAMIC_WF,
	FOLDER_ACTIVEX,
	FOLDER_ONLY,
	FOLDER_ONLY_PREDEF,
	FOLDER_STATIC_PREDEF,
	FOLDER_STATIC_RUNTIME,
	FOLDER_VIRTUAL
}
