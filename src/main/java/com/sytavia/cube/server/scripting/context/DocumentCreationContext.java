/*
 * Describes a document about to be created: the archive class and filing environment it targets,
 * plus a quick-filing flag, alongside the inherited source fields.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.evITAWeb.api.context.IDocumentCreationContext;

public class DocumentCreationContext extends CreationContextImpl implements IDocumentCreationContext {

	private IArchiveClass documentClass;
	private IFilingEnvironment filingEnvironment;
	/**
	 * Defaults to false, and createDocumentCreationContext does not set it, so callers who want
	 * quick filing must call setQuickFiling themselves.
	 */
	private boolean quickFiling = false;

	@Override
	public IArchiveClass getDocumentClass() {
		return documentClass;
	}
	
	@Override
	public IFilingEnvironment getFilingEnvironment() {
		return filingEnvironment;
	}

	public void setDocumentClass(IArchiveClass documentClass) {
		this.documentClass = documentClass;
	}

	/**
	 * Protected, unlike setDocumentClass, so outside the package the filing environment can only
	 * be set through the factory or a subclass.
	 */
	protected void setFilingEnvironment(IFilingEnvironment filingEnvironment) {
		this.filingEnvironment = filingEnvironment;
	}

	@Override
	public boolean isQuickFiling() {
		return quickFiling;
	}

	public void setQuickFiling(boolean quickFiling) {
		this.quickFiling = quickFiling;
	}
}
