/*
 * Exposes a single workbasket to scripts. Its setter is protected, so within this package it is
 * filled through CreationContextFactory.createWorkbasketContext.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.evITAWeb.api.context.IWorkbasketContext;

public class WorkbasketContext extends CreationContextFactory implements IWorkbasketContext {

	private IWorkbasket workbasket;
	
	@Override
	public IWorkbasket getWorkbasket() {
		return workbasket; 
	}

	protected void setWorkbasket(IWorkbasket workbasket) {
		this.workbasket = workbasket;
	}
}
