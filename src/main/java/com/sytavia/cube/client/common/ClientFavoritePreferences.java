/*
 * A mutable set of search settings for a favorite, carried between client and server as an
 * IsCubeSerializable value. It holds database ids, a date range with open-end flags, a relative
 * time filter, hit limits, version and root-task switches, and the ids of the search and result
 * dialogs. The copy constructor deep-copies the array and both dates, and shares the strings and
 * the enum. The accessors store and return references without copying. equals and hashCode both
 * use all 21 fields, and both compare the database ids by content, so the two stay consistent.
 */
package com.sytavia.cube.client.common;

import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

/**
 * Search settings stored with a favorite: databases, date range and time filter, limits and the
 * dialogs used.
 */
public class ClientFavoritePreferences implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	private String[] dataBaseIds;
	private int rangeOption;
	private Date from;
	private long maxDuration;
	private int hitLimit;
	private int maximumHits;
	private int hitLimitThreshold;
	private int userMaxHits;
	private String searchDlgId;
	private String resultDlgId;
	private Date to;
	/**
	 * The open-date flags, the two "possible" flags and timeFilterAction start false. A fresh
	 * object therefore has closed dates and no pending time-filter computation.
	 */
	private boolean startDateOpen = false;
	private boolean endDateOpen = false;
	private boolean rootTaskOnly;
	private boolean currentVersionOnly;
	private boolean searchForAllVersionsPossible = false;
	private boolean searchForRootTasksPossible = false;
	/**
	 * Defaults to NONE, so a new object never reports a null time filter. setTimeFilter can still
	 * store null, and equals handles that because it compares with ==.
	 */
	private TimeFilterIntervalType timeFilter = TimeFilterIntervalType.NONE;
	/**
	 * Range and unit of a relative time filter.
	 */
	private String range;
	private String rangeUnit;
	/**
	 * True while the dates still have to be computed from the time filter.
	 */
	private boolean timeFilterAction = false;

	/**
	 * Leaves every field at its declared default: numbers zero, references null, the flags false
	 * and timeFilter NONE.
	 */
	public ClientFavoritePreferences()
	{
	}

	/**
	 * Copy constructor; the dates and the database ids are copied too.
	 *
	 * @param source source object
	 */
	public ClientFavoritePreferences(ClientFavoritePreferences source)
	{
		// Copies the array so that element changes on either side stay apart. For example, after
		// copying {"a","b"}, setting the source's first element to "c" leaves the copy with "a". A
		// null array stays null.
		this.dataBaseIds = source.dataBaseIds == null ? null : Arrays.copyOf(source.dataBaseIds, source.dataBaseIds.length);
		this.rangeOption = source.rangeOption;
		// A new Date is built from the millisecond value, so a later setTime on the source's Date
		// does not move this start date.
		this.from = source.from == null ? null : new Date(source.from.getTime());
		this.maxDuration = source.maxDuration;
		this.hitLimit = source.hitLimit;
		this.maximumHits = source.maximumHits;
		this.hitLimitThreshold = source.hitLimitThreshold;
		this.userMaxHits = source.userMaxHits;
		this.searchDlgId = source.searchDlgId;
		this.resultDlgId = source.resultDlgId;
		this.to = source.to == null ? null : new Date(source.to.getTime());
		this.startDateOpen = source.startDateOpen;
		this.endDateOpen = source.endDateOpen;
		this.rootTaskOnly = source.rootTaskOnly;
		this.currentVersionOnly = source.currentVersionOnly;
		this.searchForAllVersionsPossible = source.searchForAllVersionsPossible;
		this.searchForRootTasksPossible = source.searchForRootTasksPossible;
		// The enum and the strings are shared by reference. Both are immutable, so sharing them
		// cannot link the two objects.
		this.timeFilter = source.timeFilter;
		this.range = source.range;
		this.rangeUnit = source.rangeUnit;
		this.timeFilterAction = source.timeFilterAction;
	}

	public String[] getDatabaseIds()
	{
		// Returns the stored array itself. Changing its elements changes this object's equals and
		// hashCode results, which matters if the object is a key in a hash-based collection.
		return dataBaseIds;
	}

	public void setDatabaseIds(String[] dataBaseIds)
	{
		// Keeps the caller's array reference as it is, unlike the copy constructor. The caller and
		// this object then see the same elements.
		this.dataBaseIds = dataBaseIds;
	}

	public int getDateRangeOption()
	{
		return rangeOption;
	}

	public void setDateRangeOption(int rangeOption)
	{
		this.rangeOption = rangeOption;
	}

	public Date getFrom()
	{
		// Returns the stored Date. Calling setTime on it changes this object directly.
		return from;
	}

	/**
	 * Stores the given Date reference without copying it.
	 */
	public void setFrom(Date from)
	{
		this.from = from;
	}

	public Date getTo()
	{
		return to;
	}

	public void setTo(Date to)
	{
		this.to = to;
	}

	public long getMaxDuration()
	{
		return maxDuration;
	}

	public void setMaxDuration(long maxDuration)
	{
		this.maxDuration = maxDuration;
	}

	public int getHitLimit()
	{
		return hitLimit;
	}

	public void setHitLimit(int hitLimit)
	{
		this.hitLimit = hitLimit;
	}

	public int getMaximumHits()
	{
		return maximumHits;
	}

	public void setMaximumHits(int maximumHits)
	{
		this.maximumHits = maximumHits;
	}

	public int getHitLimitThreshold()
	{
		return hitLimitThreshold;
	}

	public void setHitLimitThreshold(int hitLimitThreshold)
	{
		this.hitLimitThreshold = hitLimitThreshold;
	}

	public int getUserMaxHits()
	{
		return userMaxHits;
	}

	public void setUserMaxHits(int userMaxHits)
	{
		this.userMaxHits = userMaxHits;
	}

	public String getSearchDlgId()
	{
		return searchDlgId;
	}

	public void setSearchDlgId(String searchDlgId)
	{
		this.searchDlgId = searchDlgId;
	}

	public String getResultDlgId()
	{
		return resultDlgId;
	}

	public void setResultDlgId(String resultDlgId)
	{
		this.resultDlgId = resultDlgId;
	}

	public boolean isStartDateOpen()
	{
		return startDateOpen;
	}

	public void setStartDateOpen(boolean startDateOpen)
	{
		this.startDateOpen = startDateOpen;
	}

	public boolean isEndDateOpen()
	{
		return endDateOpen;
	}

	public void setEndDateOpen(boolean endDateOpen)
	{
		this.endDateOpen = endDateOpen;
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

	public TimeFilterIntervalType getTimeFilter()
	{
		return timeFilter;
	}

	public void setTimeFilter(TimeFilterIntervalType timeFilter)
	{
		this.timeFilter = timeFilter;
	}

	public String getRange()
	{
		return range;
	}

	public void setRange(String range)
	{
		this.range = range;
	}

	public String getRangeUnit()
	{
		return rangeUnit;
	}

	public void setRangeUnit(String rangeUnit)
	{
		this.rangeUnit = rangeUnit;
	}

	/**
	 * @return true while the dates still have to be computed from the time filter
	 */
	public boolean isTimeFilterAction()
	{
		return timeFilterAction;
	}

	public void setTimeFilterAction(boolean timeFilterAction)
	{
		this.timeFilterAction = timeFilterAction;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain instance. This keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;
		ClientFavoritePreferences that = (ClientFavoritePreferences) o;
		// The cheap primitive comparisons come first, so most unequal pairs are rejected before
		// the array and object checks run. Arrays.equals compares the database ids element by
		// element, and two null arrays count as equal.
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
				timeFilterAction == that.timeFilterAction &&
				Arrays.equals(dataBaseIds, that.dataBaseIds) &&
				Objects.equals(from, that.from) &&
				Objects.equals(searchDlgId, that.searchDlgId) &&
				Objects.equals(resultDlgId, that.resultDlgId) &&
				Objects.equals(to, that.to) &&
				timeFilter == that.timeFilter &&
				Objects.equals(range, that.range) &&
				Objects.equals(rangeUnit, that.rangeUnit);
	}

	@Override
	public int hashCode()
	{
		// Arrays.hashCode is passed in rather than the array itself. Equal-content arrays then
		// hash alike, matching Arrays.equals in equals, whereas the raw array would hash by
		// identity. The two Dates contribute hashes derived from their time values.
		return Objects.hash(Arrays.hashCode(dataBaseIds), rangeOption, from, maxDuration, hitLimit, maximumHits, hitLimitThreshold, userMaxHits,
				searchDlgId, resultDlgId, to, startDateOpen, endDateOpen, rootTaskOnly, currentVersionOnly, searchForAllVersionsPossible,
				searchForRootTasksPossible, timeFilter, range, rangeUnit, timeFilterAction);
	}
}
