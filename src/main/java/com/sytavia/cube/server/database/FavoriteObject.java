/*
 * Mutable holder for the string settings of a saved favorite, filled through setters and read
 * through getters. Most getters turn a null field into "" so callers need no null checks. The
 * from/to range getters also turn the literal text "null" into "". The two flag fields start as
 * "", and the filter fields and the layout object are returned as stored. Attaching a layout
 * object marks it and copies the current object id into it, so the object id must be set first.
 */
package com.sytavia.cube.server.database;

import com.sytavia.cube.client.objects.LayoutObject;

public class FavoriteObject {
	private String action;
	private String autostart;
	/**
	 * Flags whether the task is only for current version
	 */
	private String currentVersionOnly = "";
	private String customiconid;
	private String dbids;
	private String duration;
	private String endDateOpen;
	private String favoritetype;
	private String hitLimit;
	/**
	 * Threshold defines how much hits can the server to find
	 */
	private String hitLimitThreshold;
	private String insertiontimes;
	/**
	 * All the appearance/size related information is in this object
	 */
	private LayoutObject layoutObject;
	private String maximumHits;
	private String name;
	private String nfrom;
	private String nto;
	private String objectid;
	private String objecttype;
	private String rangetype;
	private String resultDlgId;
	/**
	 * Flags whether the task is only for root element
	 */
	private String rootTaskOnly = "";

	private String searchdlgid;
	private String startDateOpen;
	private String userid;
	/**
	 * Maximum hits set by the user
	 */
	private String userMaxHits;

	private String filterMode;

	private String filterRange;

	private String filterRangeUnit;

	/**
	 * Returns "" for null, as do most getters here. The exceptions are currentVersionOnly,
	 * rootTaskOnly, layoutObject and the three filter fields.
	 */
	public String getAction() {
		if (action == null) {
			return "";
		}

		return action;
	}

	public String getAutostart() {
		if (autostart == null) {
			return "";
		}
		return autostart;
	}

	/**
	 * The field starts as "", so an unset flag reads "". A null passed to the setter comes back as
	 * null.
	 */
	public String getCurrentVersionOnly() {
		return currentVersionOnly;
	}

	public String getCustomIconID() {
		if (customiconid == null) {
			return "";
		}
		return customiconid;
	}

	public String getDbids() {
		if (dbids == null) {
			return "";
		}

		return dbids;
	}

	public String getDuration() {
		if (duration == null) {
			return "";
		}
		return duration;
	}

	public String getEndDateOpen() {
		if (endDateOpen == null) {
			return "";
		}

		return endDateOpen;
	}

	public String getFavoritetype() {
		if (favoritetype == null) {
			return "";
		}
		return favoritetype;
	}

	public String getHitLimit() {
		if (hitLimit == null) {
			return "";
		}
		return hitLimit;
	}

	public String getHitLimitThreshold() {
		if (hitLimitThreshold == null) {
			return "";
		}
		return hitLimitThreshold;
	}

	public String getInsertiontimes() {
		if (insertiontimes == null) {
			return "";
		}
		return insertiontimes;
	}

	/**
	 * Null until setLayoutObject receives a non-null layout.
	 */
	public LayoutObject getLayoutObject() {
		return this.layoutObject;
	}

	public String getMaximumHits() {
		if (maximumHits == null) {
			return "";
		}

		return maximumHits;
	}

	public String getName() {
		if (name == null) {
			return "";
		}

		return name;
	}

	/**
	 * Also maps the literal text "null" to "": for example, "null" gives "" while "5" gives "5".
	 */
	public String getNfrom() {
		if (nfrom == null) {
			return "";
		}

		if ("null".equals(nfrom)) {
			return "";
		}

		return nfrom;
	}

	/**
	 * Same mapping as getNfrom, for the upper end of the range.
	 */
	public String getNto() {
		if (nto == null) {
			return "";
		}

		if ("null".equals(nto)) {
			return "";
		}

		return nto;
	}

	public String getObjectid() {
		if (objectid == null) {
			return "";
		}

		return objectid;
	}

	public String getObjecttype() {
		if (objecttype == null) {
			return "";
		}

		return objecttype;
	}

	public String getRangetype() {
		if (rangetype == null) {
			return "";
		}

		return rangetype;
	}

	/**
	 * Same null-to-"" rule, written as a conditional.
	 */
	public String getResultDlgId() {
		return (resultDlgId != null) ? resultDlgId : "";
	}

	/**
	 * Like getCurrentVersionOnly: the "" default, or whatever the setter last stored, including
	 * null.
	 */
	public String getRootTaskOnly() {
		return rootTaskOnly;
	}

	public String getSearchdlgid() {
		if (searchdlgid == null) {
			return "";
		}

		return searchdlgid;
	}

	public String getStartDateOpen() {
		if (startDateOpen == null) {
			return "";
		}

		return startDateOpen;
	}

	public String getUserid() {
		if (userid == null) {
			return "";
		}

		return userid;
	}

	public String getUserMaxHits() {
		if (userMaxHits == null) {
			return "";
		}

		return userMaxHits;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setAutostart(String autostart) {
		this.autostart = autostart;
	}

	public void setCurrentVersionOnly(String currentVersionOnly) {
		this.currentVersionOnly = currentVersionOnly;
	}

	public void setCustomIconID(String customiconid) {
		this.customiconid = customiconid;
	}

	public void setDbids(String dbids) {
		this.dbids = dbids;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEndDateOpen(String endDateOpen) {
		this.endDateOpen = endDateOpen;
	}

	public void setFavoritetype(String favoritetype) {
		this.favoritetype = favoritetype;
	}

	public void setHitLimit(String hitLimit) {
		this.hitLimit = hitLimit;
	}

	public void setHitLimitThreshold(String hitLimitThreshold) {
		this.hitLimitThreshold = hitLimitThreshold;
	}

	public void setInsertiontimes(String insertiontimes) {
		this.insertiontimes = insertiontimes;
	}

	/**
	 * The passed instance is changed in place. Its object id is copied from this favorite at call
	 * time, so setObjectid must run before this; a later setObjectid does not reach the layout. A
	 * null argument just clears the field.
	 */
	public void setLayoutObject(LayoutObject layoutObject) {
		this.layoutObject = layoutObject;
		// bind the layout to this favorite: layout type and the favorite's object id
		if (layoutObject != null) {
			this.layoutObject.setType(2);
			this.layoutObject.setObjectId(this.objectid);
		}
	}

	public void setMaximumHits(String maximumHits) {
		this.maximumHits = maximumHits;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNfrom(String nfrom) {
		this.nfrom = nfrom;
	}

	public void setNto(String nto) {
		this.nto = nto;
	}

	/**
	 * Does not update a layout object that is already attached.
	 */
	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public void setObjecttype(String objecttype) {
		this.objecttype = objecttype;
	}

	public void setRangetype(String rangetype) {
		this.rangetype = rangetype;
	}

	public void setResultDlgId(String resultDlgId) {
		this.resultDlgId = resultDlgId;
	}

	public void setRootTaskOnly(String rootTaskOnly) {
		this.rootTaskOnly = rootTaskOnly;
	}

	public void setSearchdlgid(String searchdlgid) {
		this.searchdlgid = searchdlgid;
	}

	public void setStartDateOpen(String startDateOpen) {
		this.startDateOpen = startDateOpen;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUserMaxHits(String userMaxHits) {
		this.userMaxHits = userMaxHits;
	}

	/**
	 * @return the filterMode
	 */
	public String getFilterMode() {
		// Returns null when never set, unlike most getters in this class.
		return filterMode;
	}

	/**
	 * @param filterMode
	 *            the filterMode to set
	 */
	public void setFilterMode(String filterMode) {
		this.filterMode = filterMode;
	}

	/**
	 * @return the filterRange
	 */
	public String getFilterRange() {
		// Returned as stored, possibly null.
		return filterRange;
	}

	/**
	 * @param filterRange
	 *            the filterRange to set
	 */
	public void setFilterRange(String filterRange) {
		this.filterRange = filterRange;
	}

	/**
	 * @return the filterRangeUnit
	 */
	public String getFilterRangeUnit() {
		// Returned as stored, possibly null.
		return filterRangeUnit;
	}

	/**
	 * @param filterRangeUnit
	 *            the filterRangeUnit to set
	 */
	public void setFilterRangeUnit(String filterRangeUnit) {
		this.filterRangeUnit = filterRangeUnit;
	}
}
