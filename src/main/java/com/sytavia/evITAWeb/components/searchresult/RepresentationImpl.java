/*
 * Adapts a representation to the Representation interface; description and type pass straight
 * through to the wrapped object, and both return null when it was built with null.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.IRepresentation;
import com.sytavia.evITAWeb.api.document.Representation;

public class RepresentationImpl implements Representation {

	IRepresentation internalRep = null;

	public RepresentationImpl(IRepresentation rep) {
		this.internalRep = rep;
	}

	@Override
	public String getDescription() {
		if (internalRep != null) {
			return internalRep.getDescription();
		}

		return null;
	}

	@Override
	public IRepresentation getRepresentation() {
		return this.internalRep;
	}

	@Override
	public String getType() {
		if (internalRep != null) {
			return internalRep.getType();
		}
		return null;
	}

}
