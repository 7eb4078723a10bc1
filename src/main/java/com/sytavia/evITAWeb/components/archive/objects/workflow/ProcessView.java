/*
 * Holds the name of a metadata scripting class, set through the setter and read through the
 * interface getter; until it is set, the getter returns an empty string rather than null.
 */
package com.sytavia.evITAWeb.components.archive.objects.workflow;

import com.sytavia.evITAWeb.api.filing.process.IProcessView;

public class ProcessView implements IProcessView {

	private String metadataScriptingClassName="";

	@Override
	public String getMetaDataScriptingClassName() {
		return metadataScriptingClassName;
	}

	/**
	 * @param metadataScriptingClassName the metadataScriptingClassName to set
	 */
	public void setMetaDataScriptingClassName(String metadataScriptingClassName) {
		this.metadataScriptingClassName = metadataScriptingClassName;
	}
	
	
	
}
