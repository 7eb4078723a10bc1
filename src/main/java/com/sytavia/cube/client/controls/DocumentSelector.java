/*
 * Adds a list of input source ids to a search selector. A document selector therefore carries the
 * input sources alongside the output target ids it inherits.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IDocumentSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Die DocumentSelector Klasse bildet das DocumentSelector Control per
 * Scripting ab.
 */
public class DocumentSelector extends SearchSelector implements IDocumentSelector 
{
	private static final long serialVersionUID = 2142280862737367893L;
	
	/**
	 * Starts as an empty list. The setter stores the caller's list by reference, so the getter
	 * hands back that same list.
	 */
	private List<String> inputSourcesIds = new ArrayList<String>();

 	@Override 
 	public void setInputSourcesIds( List<String> inputSourcesIds )
 	{
 		this.inputSourcesIds = inputSourcesIds;
 	}

 	@Override 
    public List<String> getInputSourcesIds()
 	{
 		return inputSourcesIds; 
 	}
}
