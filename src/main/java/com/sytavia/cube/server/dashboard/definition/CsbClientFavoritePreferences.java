/*
 * Holds the search settings stored with a favorite: database ids, a date range given by an option
 * code and from/to dates with open-ended flags, duration and hit limits, dialog ids, and version
 * and root-task switches. The class only stores values, and no setter validates or relates one
 * field to another, so for example from may lie after to. Its equals and hashCode cover all
 * seventeen fields and are reached from CsbClientFavorite whenever favorites are compared.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public class CsbClientFavoritePreferences implements IsCubeSerializable
{
	
  private static final long serialVersionUID = 2049515732429406829L;
  
  /**
   * Reached through getDatabaseIds and setDatabaseIds, whose capitalisation differs from the field
   * name; the array is stored and returned by reference, not copied.
   */
  private String[] dataBaseIds;
	/**
	 * Exposed as getDateRangeOption and setDateRangeOption; this class stores the code without
	 * interpreting it.
	 */
	private int rangeOption;
	/**
	 * java.util.Date is mutable and is stored and returned by reference, so changing a Date after
	 * setFrom or setTo, or after a getter returns it, changes this object's equality and hash.
	 */
	private Date from;
	private long maxDuration;
	private int hitLimit;
	private int maximumHits;
	private int hitLimitThreshold;
	private int userMaxHits;
	private String searchDlgId;
	private String resultDlgId;
	private Date to;
	private boolean startDateOpen = false;
	private boolean endDateOpen = false;
	private boolean rootTaskOnly;
	private boolean currentVersionOnly;
	private boolean searchForAllVersionsPossible = false;
	private boolean searchForRootTasksPossible = false;

	/**
	 * With no initialisers beyond the four false flags, numeric fields start at 0, references at
	 * null and the remaining booleans at false.
	 */
	public CsbClientFavoritePreferences()
	{
	}
	
	public String[] getDatabaseIds()
	{
		return dataBaseIds;
	}
	
	public int getDateRangeOption()
	{
		return rangeOption;
	}
	
	public Date getFrom()
	{
		return from;
	}
	
	public long getMaxDuration()
	{
		return maxDuration;
	}
	
	public int getHitLimit()
	{
		return hitLimit;
	}
	
	public String getSearchDlgId()
	{
		return searchDlgId;
	}
	
	public Date getTo()
	{
		return to;
	}
	
	public void setDatabaseIds(String[] dataBaseIds)
	{
		this.dataBaseIds = dataBaseIds;
	}
	
	public void setDateRangeOption(int rangeOption)
	{
		this.rangeOption = rangeOption;
	}
	
	public void setFrom(Date from)
	{
		this.from = from;
	}
	
	public void setMaxDuration(long maxDuration)
	{
		this.maxDuration = maxDuration;
	}
	
	public void setHitLimit(int hitLimit)
	{
		this.hitLimit = hitLimit;
	}
	
	public void setSearchDlgId(String searchDlgId)
	{
		this.searchDlgId = searchDlgId;
	}
	
	public void setTo(Date to)
	{
		this.to = to;
	}

	public void setMaximumHits(int maximumHits)
	{
		this.maximumHits = maximumHits;
	}

	public int getMaximumHits()
	{
		return maximumHits;
	}

	public void setHitLimitThreshold(int hitLimitThreshold)
	{
		this.hitLimitThreshold = hitLimitThreshold;
	}

	public int getHitLimitThreshold()
	{
		return hitLimitThreshold;
	}

	public void setUserMaxHits(int userMaxHits)
	{
		this.userMaxHits = userMaxHits;
	}

	public int getUserMaxHits()
	{
		return userMaxHits;
	}

	public boolean isEndDateOpen()
	{
		return endDateOpen;
	}

	public void setEndDateOpen(boolean endDateOpen)
	{
		this.endDateOpen = endDateOpen;
	}

	public boolean isStartDateOpen()
	{
		return startDateOpen;
	}

	public void setStartDateOpen(boolean startDateOpen)
	{
		this.startDateOpen = startDateOpen;
	}
	
	public boolean isRootTaskOnly()
	{
		return rootTaskOnly;
	}

	public void setRootTaskOnly(boolean rootTaskOnly)
	{
		this.rootTaskOnly = rootTaskOnly;
	}

	public boolean isCurrentVersionOnly()
	{
		return currentVersionOnly;
	}

	public void setCurrentVersionOnly(boolean currentVersionOnly)
	{
		this.currentVersionOnly = currentVersionOnly;
	}

	public boolean isSearchForAllVersionsPossible()
	{
		return searchForAllVersionsPossible;
	}

	public void setSearchForAllVersionsPossible(boolean searchForAllVersionsPossible)
	{
		this.searchForAllVersionsPossible = searchForAllVersionsPossible;
	}

	public boolean isSearchForRootTasksPossible()
	{
		return searchForRootTasksPossible;
	}

	public void setSearchForRootTasksPossible(boolean searchForRootTasksPossible)
	{
		this.searchForRootTasksPossible = searchForRootTasksPossible;
	}

	/**
	 * @return the resultDlgId
	 */
	public String getResultDlgId()
	{
		return resultDlgId;
	}

	/**
	 * @param resultDlgId the resultDlgId to set
	 */
	public void setResultDlgId(String resultDlgId)
	{
		this.resultDlgId = resultDlgId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// The getClass comparison means an instance of any subclass never equals a plain
		// CsbClientFavoritePreferences.
		if (o == null || getClass() != o.getClass()) return false;
		CsbClientFavoritePreferences that = (CsbClientFavoritePreferences) o;
		// Date equality compares millisecond values and dataBaseIds uses Arrays.equals, so two
		// objects built from separate but equal arrays and dates compare equal; a null array still
		// differs from an empty one.
		return rangeOption == that.rangeOption &&
				maxDuration == that.maxDuration &&
				hitLimit == that.hitLimit &&
				maximumHits == that.maximumHits &&
				hitLimitThreshold == that.hitLimitThreshold &&
				userMaxHits == that.userMaxHits &&
				startDateOpen == that.startDateOpen &&
				endDateOpen == that.endDateOpen &&
				rootTaskOnly == that.rootTaskOnly &&
				currentVersionOnly == that.currentVersionOnly &&
				searchForAllVersionsPossible == that.searchForAllVersionsPossible &&
				searchForRootTasksPossible == that.searchForRootTasksPossible &&
				Arrays.equals(dataBaseIds, that.dataBaseIds) &&
				Objects.equals(from, that.from) &&
				Objects.equals(searchDlgId, that.searchDlgId) &&
				Objects.equals(resultDlgId, that.resultDlgId) &&
				Objects.equals(to, that.to);
	}

	@Override
	public int hashCode()
	{
		// Covers the same seventeen fields as equals, hashing the array by content so the result
		// stays consistent with Arrays.equals above; a field added to one method must be added to
		// the other.
		return Objects.hash(Arrays.hashCode(dataBaseIds), rangeOption, from, maxDuration, hitLimit, maximumHits, hitLimitThreshold, userMaxHits, searchDlgId, resultDlgId, to, startDateOpen, endDateOpen, rootTaskOnly, currentVersionOnly, searchForAllVersionsPossible, searchForRootTasksPossible);
	}

}
