/*
 * Holds a serializable choice of one audit-trail category plus a start and an end operation
 * number. The category-only constructor fills the two bounds from the category's own minimum and
 * maximum operation numbers.
 */
package com.sytavia.cube.client.audittrail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class AuditTrailOperationRange implements IsCubeSerializable
{

	private static final long serialVersionUID = 8870295321189944486L;
	
	private AuditTrailCategory selectedCategory;
	private int selectedAuditTrailOperationStartNr;
	private int selectedAuditTrailOperationEndNr;
	
	/**
	 * Leaves the category null and both bounds at zero.
	 */
	public AuditTrailOperationRange()
	{
		
	}
	
	public AuditTrailOperationRange(AuditTrailCategory selectedCategory, int selectedAuditTrailOperationStartNr, int selectedAuditTrailOperationEndNr)
	{
		this.selectedCategory = selectedCategory;
		this.selectedAuditTrailOperationStartNr = selectedAuditTrailOperationStartNr;
		this.selectedAuditTrailOperationEndNr = selectedAuditTrailOperationEndNr;
	}
	
	/**
	 * Selects the full operation range of the category; category must be non-null, since its
	 * getters are called before the fields are set.
	 */
	public AuditTrailOperationRange(AuditTrailCategory category)
	{
		this(category, category.getMinOperationNr(), category.getMaxOperationNr());
	}
	
	public int getSelectedAuditTrailOperationStartNr()
	{
		return selectedAuditTrailOperationStartNr;
	}

	public int getSelectedAuditTrailOperationEndNr()
	{
		return selectedAuditTrailOperationEndNr;
	}

	public AuditTrailCategory getSelectedCategory()
	{
		return selectedCategory;
	}
	
}
