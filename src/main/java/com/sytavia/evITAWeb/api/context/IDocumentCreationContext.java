package com.sytavia.evITAWeb.api.context;

import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;

/**
 * Scripting API view of the document creation context.
 */
public interface IDocumentCreationContext extends ISourceContext {

	/**
	 * Returns the document class.
	 */
	IArchiveClass getDocumentClass();

	/**
	 * Returns the filing environment.
	 */
	IFilingEnvironment getFilingEnvironment();

	/**
	 * Tells whether quick filing applies.
	 */
	boolean isQuickFiling();
}
