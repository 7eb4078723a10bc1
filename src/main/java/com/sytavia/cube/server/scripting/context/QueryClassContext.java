/*
 * Exposes a single query class to scripts. Its setter is protected, so within this package it is
 * filled through CreationContextFactory.createQueryClassContext.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.evITAWeb.api.context.IQueryClassContext;

public class QueryClassContext extends CreationContextFactory implements IQueryClassContext {

	private IQueryClass queryClass;
	
	@Override
	public IQueryClass getQueryClass() {
		return queryClass;
	}

	protected void setQueryClass(IQueryClass queryClass) {
		this.queryClass = queryClass;
	}
}
