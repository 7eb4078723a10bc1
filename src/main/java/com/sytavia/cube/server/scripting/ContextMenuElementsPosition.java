package com.sytavia.cube.server.scripting;

/**
 * Where additional context menu elements of the scripting go: before or after the standard ones.
 */
public enum ContextMenuElementsPosition {
	BEFORE,
	AFTER
}
