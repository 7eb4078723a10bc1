/*
 * Holds the retention rules of a retention rule selector as a string-to-string map, together with
 * the currently selected value, which starts empty.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IRetentionRuleSelector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

/**
 * Die RetentionRuleSelector Klasse bildet das RetentionRuleSelector-Control per
 * Scripting ab.
 * 
 */
public class RetentionRuleSelector extends Control implements
	IsCubeSerializable, IRetentionRuleSelector
{

	private static final long serialVersionUID = 6406010603738426718L;

	/**
	 * Starts as an empty map. setRetentionRules stores the caller's map by reference, so
	 * getRetentionRules returns that same map, or null if null was passed.
	 */
	private Map<String, String> retentionRules = new HashMap<String, String>();
	private String selectedValue = "";

	public RetentionRuleSelector()
	{
	}

	public Map<String, String> getRetentionRules()
	{
		return retentionRules;
	}

	public void setRetentionRules( Map<String, String> retentionRules )
	{
		this.retentionRules = retentionRules;
	}

	public String getSelectedValue()
	{
		return selectedValue;
	}

	public void setSelectedValue( String selectedValue )
	{
		this.selectedValue = selectedValue;
	}

}
