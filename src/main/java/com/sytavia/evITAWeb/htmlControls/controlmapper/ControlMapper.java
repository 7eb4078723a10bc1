/*
 * Static checks that tell whether a control is the source or destination of a mapping, comparing
 * the mapping's string with the control's name or descriptor id depending on the mapping type.
 */
package com.sytavia.evITAWeb.htmlControls.controlmapper;

import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.mapping.HasDestination;
import com.sytavia.evITAWeb.api.controls.mapping.HasSource;
import com.sytavia.evITAWeb.api.controls.mapping.MappingType;

public class ControlMapper {

	private ControlMapper() {
		// private
	}
	
	public static boolean isSource(IControl control, HasSource hasSource) {
		final String source = hasSource.getSource();

		// Any mapping type other than CONTROL_NAME or DESCRIPTOR_ID yields false. The source
		// string must not be null, because equals is called on it.
		return ((hasSource.getSourceType() == MappingType.CONTROL_NAME) && (source.equals(control.getName())))
				|| ((hasSource.getSourceType() == MappingType.DESCRIPTOR_ID) && (source.equals(control.getDescriptorId())));
	}

	public static boolean isDestination(IControl control, HasDestination hasDestination) {
		final String destination = hasDestination.getDestination();

		return ((hasDestination.getDestinationType() == MappingType.CONTROL_NAME) && (destination.equals(control.getName())))
				|| ((hasDestination.getDestinationType() == MappingType.DESCRIPTOR_ID) && (destination.equals(control.getDescriptorId())));
	}
}
