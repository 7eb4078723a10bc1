/*
 * Holds the settings of a multi-value edit control: display length, per-value maximum length,
 * minimum input length, minimum proposal filter length, edit-field and proposal visibility, a
 * value list and a dialog caption. Unlike the list setters of sibling controls, setValues copies
 * the entries into a list the control owns, so later changes to the caller's list do not reach the
 * control.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IMultiValueEdit;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Die MultiValueEdit Klasse bildet das SERMultiValueEdit Control per Scripting
 * ab.
 * 
 */
public class MultiValueEdit extends MultiStringValueControl implements
	IsCubeSerializable, IMultiValueEdit
{

	private static final long serialVersionUID = 6821197177315719075L;

	/**
	 * compact and showEditField default to true and showProposals to false, so a new edit starts
	 * compact, with its edit field shown and proposals hidden.
	 */
	private boolean compact = true;
	private int length;
	private int maxLengthForValue;
	private int minInputLength;
	private int minProposalFilterLength;
	private boolean showEditField = true;
	private boolean showProposals = false;
	/**
	 * This list object is created once and never replaced. setValues only clears and refills it,
	 * so a reference obtained from getValues stays current.
	 */
	private List<String> values = new ArrayList<String>();
	/**
	 * Starts as an empty string, not null.
	 */
	private String dialogCaption = "";

	@Override
	public int getLength()
	{
		return this.length;
	}

	public int getMaxLengthForValue()
	{
		return this.maxLengthForValue;
	}

	public int getMinInputLength()
	{
		return this.minInputLength;
	}

	public int getMinProposalFilterLength()
	{
		return this.minProposalFilterLength;
	}

	public List<String> getValues()
	{
		return this.values;
	}

	public boolean isCompact()
	{
		return this.compact;
	}

	public boolean isShowEditField()
	{
		return this.showEditField;
	}

	public boolean isShowProposals()
	{
		return this.showProposals;
	}

	public void setCompact( boolean compact )
	{
		this.compact = compact;
	}

	@Override
	public void setLength( int length )
	{
		this.length = length;
	}

	public void setMaxLengthForValue( int maxLengthForValue )
	{
		this.maxLengthForValue = maxLengthForValue;
	}

	public void setMinInputLength( int minInputLength )
	{
		this.minInputLength = minInputLength;
	}

	public void setMinProposalFilterLength( int minProposalFilterLength )
	{
		this.minProposalFilterLength = minProposalFilterLength;
	}

	public void setShowEditField( boolean showEditField )
	{
		this.showEditField = showEditField;
	}

	public void setShowProposals( boolean showProposals )
	{
		this.showProposals = showProposals;
	}

	public void setValues( List<String> values )
	{
		// Clearing first leaves the list holding exactly the new values. For example, [a, b]
		// followed by setValues([c]) gives [c], and setValues(null) gives [] rather than storing
		// null.
		getValues().clear();
		if (values != null) {
			getValues().addAll(values);
		}
	}

	public String getDialogCaption()
	{
		return this.dialogCaption;
	}

	public void setDialogCaption( String dialogCaption )
	{
		this.dialogCaption = dialogCaption;
	}
}
