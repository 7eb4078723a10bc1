package com.sytavia.evITAWeb.htmlControls.controlmapper;

import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;
import com.sytavia.evITAWeb.api.controls.mapping.MappingType;

/**
 * Maps a control (by name or descriptor id) of one mask to a control of another, e.g. the input
 * and output of a search selector. Once the source control is found on the mask, its id is kept as
 * reference id.
 */
public class ControlMapping implements IControlMapping {

	private String source;
	private MappingType sourceType;
	private String destination;
	private MappingType destinationType;
	private Integer referenceId;

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public MappingType getSourceType() {
		return sourceType;
	}

	@Override
	public void setSourceType(MappingType sourceType) {
		this.sourceType = sourceType;
	}

	@Override
	public String getDestination() {
		return destination;
	}

	@Override
	public void setDestination(String destination) {
		this.destination = destination;
	}

	@Override
	public MappingType getDestinationType() {
		return destinationType;
	}

	@Override
	public void setDestinationType(MappingType destinationType) {
		this.destinationType = destinationType;
	}

	/**
	 * @return the id of the control on the mask the mapping refers to, or null
	 */
	public Integer getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(Integer referenceId) {
		this.referenceId = referenceId;
	}
}
