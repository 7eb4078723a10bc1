/*
 * Holds a private list of Representation objects, starting empty, inside an IsCubeSerializable
 * value; the no-argument constructor adds nothing beyond the field initializer.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class Representations implements IsCubeSerializable {
	private static final long serialVersionUID = -3172744402848979858L;
	private List<Representation> representationsList = new ArrayList<Representation>();
	
	public Representations(){
		
	}
	
}
