package com.sytavia.cube.server.dms.searchselector;

import com.sytavia.evITAWeb.api.controls.mapping.HasDestination;
import com.sytavia.evITAWeb.api.controls.mapping.MappingType;

/**
 * This class has the form and equal implementation of all mask/control where the search selector value should go. 
 */
public class DestinationValue implements HasDestination{
	
	private String destination;
	private MappingType destinationType;
	/**
	 * Set only through setSource; null when the DestinationValue came from a constructor alone.
	 */
	private Integer sourceId;
	
	private String value;
	
	public DestinationValue(HasDestination destination, String value){
		this.destination = destination.getDestination();
		this.destinationType = destination.getDestinationType();
		this.value = value;
	}

	public DestinationValue(String destination, MappingType destinationType, String value) {
		// The source id and the value are not part of equality, so two values with the same
		// destination count as duplicates.
		this.destination = destination;
		this.destinationType = destinationType;
		this.value = value;
	}

	@Override
	public String getDestination() {
		return destination;
	}
	
	public void setDestination(String destination) {
		this.destination = destination;
	}
	
	@Override
	public MappingType getDestinationType() {
		return destinationType;
	}
	
	public void setDestinationType(MappingType destinationType) {
		this.destinationType = destinationType;
	}

	/**
	 * @return the sourceId
	 */
	Integer getSourceId() {
		return sourceId;
	}

	/**
	 * @param sourceId the sourceId to set
	 */
	void setSource(Integer sourceId) {
		this.sourceId = sourceId;
	}
	
	String getValue() {
		return value;
	}

	void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the hash code of this instance based on the fields:
	 * 	<ul>
	 * 	<li>destination</li>
	 * 	<li>destinationType</li>
	 * </ul>
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((destination == null) ? 0 : destination.hashCode());
		result = prime * result + ((destinationType == null) ? 0 : destinationType.hashCode());
		return result;
	}

	/**
	 * @return whether this instance is the same as given instance by means of the fields:
	 * 	<ul>
	 * 	<li>destination</li>
	 * 	<li>destinationType</li>
	 * </ul>
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (obj instanceof DestinationValue) {
			DestinationValue other = (DestinationValue) obj;
			if (destination == null) {
				if (other.destination != null) return false;
			} else if (!destination.equals(other.destination)) return false;
			// MappingType is compared by identity, which works because it is compared with ==, as
			// for an enum.
			return destinationType == other.destinationType;
		}
		return false;
	}
	
}
