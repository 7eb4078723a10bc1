// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** Stand-in for DirectoryNodeRight. */
public enum DirectoryNodeRight {
	ADD_CHILD_NODE, ADD_DOCUMENT, DELETE, EDIT, MOVE, MOVE_DOCUMENT, REMOVE_DOCUMENT, SHOW, SHOW_CONTENT;
}
