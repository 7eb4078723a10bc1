/*
 * Holds audit trail search criteria: database ids, a date range with open-ended flags, category
 * numbers and organization elements. The constructor fills the database ids from the keys of the
 * search object's database map; the other lists start empty. Getters hand out the live lists, so
 * callers fill or change them directly. Every date or range setter also sets dateSettingChanges,
 * which no method here clears.
 */
package com.sytavia.evITAWeb.components.audittrail;

import com.sytavia.blueline.IOrgaElement;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.evITAWeb.api.audittrail.IAuditTrailSearchDialog;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AuditTrailSearchDialog implements IAuditTrailSearchDialog
{
	private List<IOrgaElement> allowedOrgaElements = new LinkedList<IOrgaElement>();
	private List<String> databaseIds = new LinkedList<String>();
	private Date dateFrom = null;
	/**
	 * Becomes true on the first call to any date or range setter, even when the value passed
	 * equals the current one.
	 */
	private boolean dateSettingChanges = false;
	private Date dateTo = null;
	/**
	 * By default the range is closed at the start and open at the end.
	 */
	private boolean endRangeOpen = true;
	private List<String> filteredOperationNumbers = new LinkedList<String>();
	private boolean startRangeOpen = false;
	
	public AuditTrailSearchDialog(AuditTrailSearchClientObject searchObject)
	{
		databaseIds.addAll(searchObject.getDatabaseMap().keySet());
	}
	
	public List<String> getDatabaseIds()
	{
		return databaseIds;
	}

	public Date getDateFrom()
	{
		return dateFrom;
	}

	public Date getDateTo()
	{
		return dateTo;
	}

	public List<String> getFilteredCategoryNumbers()
	{
		return filteredOperationNumbers;
	}

	public List<IOrgaElement> getSelectedOrganizationElements()
	{
		return allowedOrgaElements;
	}

	public boolean isDateSettingChanges()
	{
		return dateSettingChanges;
	}

	public boolean isEndRangeOpen()
	{
		return endRangeOpen;
	}

	public boolean isStartRangeOpen()
	{
		return startRangeOpen;
	}

	public void setDateFrom(Date dateFrom)
	{
		this.dateFrom = dateFrom;
		dateSettingChanges = true;
	}

	public void setDateTo(Date dateTo)
	{
		this.dateTo = dateTo;
		dateSettingChanges = true;
	}

	public void setEndRangeOpen(boolean endRangeOpen)
	{
		this.endRangeOpen = endRangeOpen;
		dateSettingChanges = true;
	}

	public void setStartRangeOpen(boolean startRangeOpen)
	{
		this.startRangeOpen = startRangeOpen;
		dateSettingChanges = true;
	}
}
