package com.sytavia.evITAWeb.components.controls.categorytree.connector;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;

/**
 * Builds the content table for {@link CategoryTree}
 *
 */
public interface IContentTypeConnector {
	/**
	 * Reads the source content for the tree and converts the output to
	 * {@link ContentTable}
	 */
	ContentTable read() throws EvitaWebException;
}
