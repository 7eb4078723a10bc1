package com.sytavia.evITAWeb.components.controls.categorytree.connector;

import com.sytavia.blueline.metaDataComponents.CategoryTreeContentType;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;

import java.sql.ResultSet;

import javax.annotation.Nullable;

/**
 * Utility class for the {@link IContentTypeConnector} instances
 *
 */
public class Connectors {

	/**
	 * Static internal structure id for the fake top root node which will be
	 * generated from data results
	 */
	public static final String TECHNICAL_ROOT_ID = "-1";

	private Connectors() {
	}

	/**
	 * Returns the application specific {@link IContentTypeConnector}, or null
	 * for an unsupported content type
	 */
	public static IContentTypeConnector getConnector(CategoryTree ct_CategoryTree, WebSession webSession,
			@Nullable ResultSet rs_predifinedResultset) {
		CategoryTreeContentType type = ct_CategoryTree.getContentType();
		IContentTypeConnector connector;
		switch (type) {
		case DATABASE:
			// Only this connector receives the predefined result set; the other content types
			// build their own source and ignore it.
			connector = new DataBaseConnector(ct_CategoryTree, webSession, rs_predifinedResultset);
			break;
		case ORGANISATION:
			connector = new OrganizationResultListConnector(ct_CategoryTree, webSession);
			break;
		case STRING_MATRIX:
			connector = new StringMatrixResultListConnector(ct_CategoryTree, webSession);
			break;
		// Any other content type yields null, so callers must check the result before calling
		// read().
		default:
			connector = null;
			break;
		}
		return connector;
	}
}
