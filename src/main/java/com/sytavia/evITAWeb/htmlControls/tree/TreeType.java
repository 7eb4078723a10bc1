package com.sytavia.evITAWeb.htmlControls.tree;

/**
 * The kinds of record tree: the tree of a record, the tree of a record definition, or unknown.
 */
public enum TreeType {
	FOLDER,
	FOLDERDEFINITION,
	UNKNOWN
}
