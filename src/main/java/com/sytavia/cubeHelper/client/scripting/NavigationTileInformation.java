/*
 * Records which navigation tile definition and action an item came from, plus an optional context
 * object id and ObjectContext. InformationObject holds one of these in its
 * navigationTileInformation field.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class NavigationTileInformation implements IsCubeSerializable{

	private static final long serialVersionUID = -5391046101548972394L;
	
	/**
	 * Both tile ids start as empty strings, while the context id and ObjectContext start as null.
	 * Callers can therefore read the ids without null checks, but not the context values.
	 */
	private String navigationTileDefinitionId = "";
	private String navigationTileActionId = "";
	private String contextInformationObjectId;
	private ObjectContext objectContext;
	
	public String getNavigationTileDefinitionId() {
		return navigationTileDefinitionId;
	}
	public void setNavigationTileDefinitionId(String navigationTileDefinitionId) {
		this.navigationTileDefinitionId = navigationTileDefinitionId;
	}
	public String getNavigationTileActionId() {
		return navigationTileActionId;
	}
	public void setNavigationTileActionId(String navigationTileActionId) {
		this.navigationTileActionId = navigationTileActionId;
	}
	public void setContextInformationObjectId(String contextInformationObjectId) {
		this.contextInformationObjectId = contextInformationObjectId;
	}
	
	public String getContextInformationObjectId() {
		return contextInformationObjectId;
	}
	
	public void setObjectContext(ObjectContext objectContext) {
		this.objectContext = objectContext;
	}
	
	public ObjectContext getObjectContext() {
		return this.objectContext;
	}
	
	/**
	 * Prints only the two tile ids, on one line. The context id and ObjectContext are left out, so
	 * two objects that differ only in those fields print the same.
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("navigationTileDefinitionId: ").append(this.navigationTileDefinitionId).append(" navigationTileActionId: ").append(this.navigationTileActionId);
		return stringBuilder.toString();
	}
	
	

}
