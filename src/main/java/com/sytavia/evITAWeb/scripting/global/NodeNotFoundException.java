package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.metaDataComponents.IDescriptorMapping;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Thrown when a document template has no node for a descriptor mapping.
 */
public class NodeNotFoundException extends EvitaWebException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception for a descriptor mapping without a node.
	 */
	public NodeNotFoundException(IDescriptorMapping descriptorMapping) {
		super("No node found for descriptor mapping " + descriptorMapping);
	}

	/**
	 * Creates the exception for a descriptor that has no node of the searched mapping types.
	 */
	public NodeNotFoundException(String descriptor, String mappingTypes) {
		super("No node found for descriptor " + descriptor + " with mapping types " + mappingTypes);
	}
}
