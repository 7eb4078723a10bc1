/*
 * Holds the output target ids and the reset-button flag of a search selector. DocumentSelector and
 * QuickSearchSelector build on it.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ISearchSelector;

import java.util.ArrayList;
import java.util.List;

public class SearchSelector extends Control implements ISearchSelector {

	private static final long serialVersionUID = 8870385060673695794L;

	/**
	 * Starts as an empty list. setOutputTargetIds replaces it with the caller's list by reference.
	 */
	private List<String> targetIds = new ArrayList<String>();
	/**
	 * The reset button is hidden until setResetButtonVisible(true) is called.
	 */
	private boolean resetButtonVisible;

 	@Override 
 	public void setOutputTargetIds( List<String> targetIds )
 	{
 		this.targetIds = targetIds;
 	}

 	@Override 
    public List<String> getOutputTargetIds()
 	{
 		return targetIds; 
 	}

 	@Override 
 	public void setResetButtonVisible( boolean isVisible )
 	{
 		this.resetButtonVisible = isVisible; 
 	}

 	@Override 
 	public boolean isResetButtonVisible()
 	{
 		return resetButtonVisible; 
 	}
   
}
