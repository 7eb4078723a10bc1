package com.sytavia.cube.server.dms.searchselector;

import java.util.Collection;

/**
 * A configuration for a control.<br>
 * This configuration can hold all mapping definitions (called destinations) for one controls as well as the configuration to get the mask of the control where the destinations are configured.
 */
public class ControlMappingConfiguration {

	/**
	 * Key under which the session holds the mask that owns the controls named by the destinations;
	 * resolved later with the session's getMaskById.
	 */
	private String parentMaskTabSession;
	/**
	 * Package-private and possibly null; callers treat null or empty as having no destinations.
	 */
	Collection<DestinationValue> destinations;
	
	public ControlMappingConfiguration(String maskTabSession, Collection<DestinationValue> destinations){
		this.destinations = destinations;
		setParentMaskTabSession(maskTabSession);
	}
	
	public Collection<DestinationValue> getDestinations() {
		return destinations;
	}


	public void setDestinations(Collection<DestinationValue> destinations) {
		this.destinations = destinations;
	}


	public String getParentMaskTabSession() {
		return parentMaskTabSession;
	}


	public void setParentMaskTabSession(String parentMaskTabSession) {
		this.parentMaskTabSession = parentMaskTabSession;
	}
}
