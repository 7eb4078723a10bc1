/*
 * Holds the search and result-list settings saved with a favorite: database ids, an optional
 * from/to date range with open-end flags, hit limits, a time limit, dialog ids and filter
 * settings. Apart from getDatabaseIdsAsString and equals, the members only store and return
 * values. equals compares a chosen subset of the fields, treats empty and null dialog ids alike,
 * and compares dates only to the day. hashCode returns one constant for every instance, so it
 * never disagrees with that looser equality.
 */
package com.sytavia.evITAWeb.framework.favorites;

import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;

import java.util.Calendar;
import java.util.Date;

public class FavoritePreference implements IResultListFavoriteSettings {
	
	private String[] databaseIds;
	private Date from;
	private Date to;
	private boolean startDateOpen;
	private boolean endDateOpen;
	private EnumDateRange rangeOption;
	private long maxDuration;
	private int hitLimit;
	private int hitLimitThreshold;
	private int maximumHits;
	private boolean currentVersionOnly;
	private boolean rootTaskOnly;
	private String searchDlgId;
	private String resultDlgId;
	private String filterMode;
	private String filterRange;
	private String filterRangeUnit;
	private int userMaxHits;
	
	/**
	 * Both dialog ids start as empty strings, which the equality helpers treat like null;
	 * databaseIds and the dates start null, and the int limits start at zero.
	 */
	public FavoritePreference() {
		this.currentVersionOnly = true;
		this.rootTaskOnly = true;
		this.rangeOption = EnumDateRange.USE_RANGE;
		this.hitLimitThreshold = 0;
		this.maximumHits = 0;

		this.searchDlgId = "";
		this.resultDlgId = "";
		this.userMaxHits = 0;
	}

	public String[] getDatabaseIds() {
		return this.databaseIds;
	}
	
	/**
	 * 
	 * @return Returns the DatabaseIds as String separated by (#)
	 */
	public String getDatabaseIdsAsString() {
		// Joins the non-null, non-empty ids with a # after each, then cuts the last character, so
		// {"A", null, "", "B"} gives "A#B#" and then "A#B"; a null array, or one with no usable
		// ids, gives the empty string.
		String ret = "";
		String[] dbIds = this.databaseIds;
		if (dbIds != null) {
			for (int i = 0; i < dbIds.length; i++) {
				String dbId = dbIds[i];
				if (dbId != null && dbId.compareTo("") != 0) {
					ret = ret + dbId + "#";
				}
			}
		}

		if (ret != null && ret.compareTo("") != 0) {
			ret = ret.substring(0, ret.length() - 1);
		} else {
			ret = "";
		}

		return ret;
	}

	public Date getDateFrom() {
		return this.from;
	}

	public EnumDateRange getDateRange() {
		return this.rangeOption;
	}

	public Date getDateTo() {
		return this.to;
	}

	public int getHitLimit() {
		return this.hitLimit;
	}

	public int getHitLimitThreshold() {
		return this.hitLimitThreshold;
	}

	public int getMaximumHits() {
		return this.maximumHits;
	}

	public long getMaxSec() {
		return this.maxDuration;
	}
	
	@Override
	public String getResultDlgId() {
		return this.resultDlgId;
	}

	@Override
	public String getSearchDlgId() {
		return this.searchDlgId;
	}

	public boolean isEndRangeOpen() {
		return this.endDateOpen;
	}

	public boolean isSearchForAllVersions() {
		return this.currentVersionOnly;
	}

	public boolean isSearchForProcessInstancesOnly() {
		return this.rootTaskOnly;
	}

	public boolean isStartRangeOpen() {
		return this.startDateOpen;
	}

	public void setDatabaseIds(String[] value) {
		this.databaseIds = value;
	}

	public void setDateFrom(Date value) {
		this.from = value;
	}

	public void setDateRange(EnumDateRange value) {
		this.rangeOption = value;
	}
	
	public void setDateTo(Date value) {
		this.to = value;
	}
	
	public void setEndRangeOpen(boolean value) {
		this.endDateOpen = value;
	}

	public void setHitLimit(int hitLimit) {
		this.hitLimit = hitLimit;
	}

	public void setHitLimitThreshold(int hitLimitThreshold) {
		this.hitLimitThreshold = hitLimitThreshold;
	}
	
	public void setMaximumHits(int value) {
		this.maximumHits = value;
	}
	
	public void setMaxSec(long sec) {
		this.maxDuration = sec;
	}

	public void setResultDlgId(String value) {
		this.resultDlgId = value;
	}
	
	public void setSearchDlgId(String value) {
		this.searchDlgId = value;
	}

	public void setSearchForAllVersions(boolean value) {
		this.currentVersionOnly = value;
	}

	public void setSearchForProcessInstancesOnly(boolean value) {
		this.rootTaskOnly = value;
	}

	public void setStartRangeOpen(boolean value) {
		this.startDateOpen = value;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj instanceof FavoritePreference) {
			FavoritePreference param = (FavoritePreference) obj;
			boolean retVal = false;

			// Uses the non-short-circuit & so every getter is evaluated; the date range option,
			// the version and process-instance flags, the filter fields and userMaxHits are not
			// part of the comparison.
			retVal = isEqualSearchDefintionId(param) & isEqualResultDialogId(param)
					& getDatabaseIdsAsString().equals(param.getDatabaseIdsAsString())
					& getMaxSec() == param.getMaxSec() & getMaximumHits() == param.getMaximumHits()
					& getHitLimit() == param.getHitLimit() & getHitLimitThreshold() == param.getHitLimitThreshold()
					& isStartRangeOpen() == param.isStartRangeOpen() & isEndRangeOpen() == param.isEndRangeOpen();

			if (retVal) {
				Date from1 = param.from;
				Date from2 = this.from;

				// Two null from dates count as equal and exactly one null counts as unequal; only
				// when both are set are they compared after truncation.
				if (from1 == null && from2 == null) {
					retVal = true;
				} else if (from1 == null || from2 == null) {
					retVal = false;
				} else {
					Calendar cal = Calendar.getInstance();
					cal.setTime(from1);

					// Do not compare Date properties beyond DAY. Otherwise the values are not equal
					cal.set(Calendar.HOUR, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					// Setting HOUR and AM_PM to zero together moves the time to midnight of the
					// same day in the default time zone, e.g. 14:30:15.250 becomes 00:00:00.000,
					// so two from dates on the same day compare equal.
					cal.set(Calendar.AM_PM, 0);

					from1 = cal.getTime();

					cal.setTime(from2);
					cal.set(Calendar.HOUR, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					cal.set(Calendar.AM_PM, 0);

					from2 = cal.getTime();

					retVal = retVal & from1.equals(from2);
				}
			}

			// Reached only if all earlier checks passed; the to dates follow the same null rules
			// and day truncation as the from dates.
			if (retVal) {
				Date to1 = param.to;
				Date to2 = this.to;
				Calendar cal = Calendar.getInstance();

				if (to1 == null && to2 == null) {
					retVal = true;
				} else if (to1 == null || to2 == null) {
					retVal = false;
				} else {
					cal.setTime(to1);

					// Do not compare Date properties beyond DAY. Otherwise the values are not equal
					cal.set(Calendar.HOUR, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					cal.set(Calendar.AM_PM, 0);

					to1 = cal.getTime();

					cal.setTime(to2);
					cal.set(Calendar.HOUR, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					cal.set(Calendar.AM_PM, 0);

					to2 = cal.getTime();

					retVal = retVal & to1.equals(to2);
				}
			}

			return retVal;
		} else {
			// Anything that is not a FavoritePreference falls back to Object identity, so the
			// result is false, null included.
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		// A single constant for all instances keeps equal objects at equal hash codes despite the
		// day-level date comparison in equals.
		return 12345;
	}

	
	public String getFilterMode() {
		return filterMode;
	}


	public void setFilterMode(String filterMode) {
		this.filterMode = filterMode;
	}


	public String getFilterRange() {
		return filterRange;
	}


	public void setFilterRange(String filterRange) {
		this.filterRange = filterRange;
	}


	public String getFilterRangeUnit() {
		return filterRangeUnit;
	}


	public void setFilterRangeUnit(String filterRangeUnit) {
		this.filterRangeUnit = filterRangeUnit;
	}


	public int getUserMaxHits() {
		return userMaxHits;
	}


	public void setUserMaxHits(int userMaxHits) {
		this.userMaxHits = userMaxHits;
	}

	/**
	 * Empty and null ids on both sides count as a match; otherwise this id must be non-null and
	 * equal to the other, so a null id here against a non-empty id there gives false, as does ""
	 * against "x".
	 */
	private boolean isEqualResultDialogId(IResultListFavoriteSettings other) {
		if ((this.resultDlgId == null || this.resultDlgId.isEmpty())
				&& (other.getResultDlgId() == null || other.getResultDlgId().isEmpty())) {
			return true;
		}
		if (this.resultDlgId != null) {
			return this.resultDlgId.equals(other.getResultDlgId());
		}
		return false;
	}

	/**
	 * Same rule as isEqualResultDialogId, applied to the search dialog ids.
	 */
	private boolean isEqualSearchDefintionId(IResultListFavoriteSettings other) {
		if ((this.searchDlgId == null || this.searchDlgId.isEmpty())
				&& (other.getSearchDlgId() == null || other.getSearchDlgId().isEmpty())) {
			return true;
		}
		if (this.searchDlgId != null) {
			return this.searchDlgId.equals(other.getSearchDlgId());
		}
		
		return false;
	}
}
