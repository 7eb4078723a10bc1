/*
 * Carries one add-in for the add-ins tab on top of the inherited configuration-tab data. getName
 * prefers the inherited name and falls back to the attached extension definition's name. toString
 * prints that definition name, the superclass's own text and the broken flag between banner lines.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.scripting.ExternalConfigurationTabTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The transfer object for add-ins which will be displayed in the CUBE add-ins tab.
 */
public class ExtensionObject extends ExternalConfigurationTabTransferObject implements IsCubeSerializable {

	private static final long serialVersionUID = -629741357272041988L;
	/**
	 * A new instance counts as broken until setBroken(false) is called.
	 */
	private boolean broken = true;
	private WebCubeExtensionDefinition extensionDefinition = null;

	public WebCubeExtensionDefinition getExtensionDefinition() {
		return extensionDefinition;
	}

	@Override
    public String getName() {
		String name = super.getName();
		// The fallback applies only when a definition is attached and the inherited name is null
		// or empty. Without a definition, that null or empty name is returned unchanged.
		if (this.extensionDefinition != null && (name == null || "".equals(name))) {
			name = extensionDefinition.getName();
		}
		return name;
	}

	public boolean isBroken() {
		return broken;
	}

	public void setBroken(boolean broken) {
		this.broken = broken;
	}

	public void setExtensionDefinition(WebCubeExtensionDefinition extensionDefinition) {
		this.extensionDefinition = extensionDefinition;
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("\n****************ExtensionObject begins****************");
		// Like getName, this line checks extensionDefinition for null; without a
		// definition the add-in name is shown as null.
		sb.append("\nAdd-in name=[").append(extensionDefinition != null ? extensionDefinition.getName() : null).append("] ");
		sb.append(super.toString());
		sb.append("\nBroken=[").append(broken).append("]");
		sb.append("\n****************ExtensionObject ends****************");
		return sb.toString();
	}	
}
