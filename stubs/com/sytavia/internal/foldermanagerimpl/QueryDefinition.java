// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.FMSearchUnit;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.IWFQueryDefinition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The query of a dynamic node kept in memory; range boundaries are kept as yyyyMMdd. */
public class QueryDefinition implements IItaQueryDefinition, IWFQueryDefinition {

	private final FolderContent content;
	private final FMQueryType type;
	private FMSearchUnit searchRangeUnit;
	private int searchRangeCount;
	private String searchRangeStart;
	private String searchRangeEnd;
	private long hitLimit;
	private long timeout;
	private String statement;
	private String[] databases = new String[0];
	private boolean includeCopies;

	/** Creates an empty query of a type. */
	public QueryDefinition(FolderContent content, FMQueryType type) {
		this.content = content;
		this.type = type;
	}

	/** @return a copy for another folder state */
	QueryDefinition copy(FolderContent target) {
		QueryDefinition copy = new QueryDefinition(target, type);
		copy.searchRangeUnit = searchRangeUnit;
		copy.searchRangeCount = searchRangeCount;
		copy.searchRangeStart = searchRangeStart;
		copy.searchRangeEnd = searchRangeEnd;
		copy.hitLimit = hitLimit;
		copy.timeout = timeout;
		copy.statement = statement;
		copy.databases = databases.clone();
		copy.includeCopies = includeCopies;
		return copy;
	}

	/**
	 * Computes the dates the search range stands for: a fixed range, a fixed start up to now, or
	 * the last count days, months or years; an open side is null.
	 *
	 * @return start and end date
	 */
	Date[] getSearchRange() {
		Date now = new Date();
		if (searchRangeUnit == null) {
			return new Date[] { null, null };
		}
		switch (searchRangeUnit) {
		case FIXEDRANGE:
			return new Date[] { parse(searchRangeStart), parse(searchRangeEnd) };
		case FIXEDSTART:
			return new Date[] { parse(searchRangeStart), now };
		default:
			Calendar start = Calendar.getInstance();
			int field = searchRangeUnit == FMSearchUnit.DAY ? Calendar.DAY_OF_MONTH
					: searchRangeUnit == FMSearchUnit.MONTH ? Calendar.MONTH : Calendar.YEAR;
			start.add(field, -searchRangeCount);
			return new Date[] { start.getTime(), now };
		}
	}

	private static Date parse(String date) {
		try {
			return date == null || date.isEmpty() ? null : new SimpleDateFormat("yyyyMMdd").parse(date);
		} catch (ParseException e) {
			throw new IllegalStateException("Bad search range date " + date, e);
		}
	}

	private static String format(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyyMMdd").format(date);
	}

	@Override
	public FMQueryType getType() {
		return type;
	}

	@Override
	public FMSearchUnit getSearchRangeUnit() {
		return searchRangeUnit;
	}

	@Override
	public void setSearchRangeUnit(FMSearchUnit unit) {
		searchRangeUnit = unit;
		content.setDirty();
	}

	@Override
	public int getSearchRangeCount() {
		return searchRangeCount;
	}

	@Override
	public void setSearchRangeCount(int count) {
		searchRangeCount = count;
		content.setDirty();
	}

	@Override
	public String getSearchRangeStart() {
		return searchRangeStart;
	}

	@Override
	public void setSearchRangeStartDate(Date date) {
		searchRangeStart = format(date);
		content.setDirty();
	}

	@Override
	public String getSearchRangeEnd() {
		return searchRangeEnd;
	}

	@Override
	public void setSearchRangeEndDate(Date date) {
		searchRangeEnd = format(date);
		content.setDirty();
	}

	@Override
	public long getHitLimit() {
		return hitLimit;
	}

	@Override
	public void setHitLimit(long hitLimit) {
		this.hitLimit = hitLimit;
		content.setDirty();
	}

	@Override
	public String getSQLStatement() {
		return statement;
	}

	@Override
	public void setSQLStatement(String statement) {
		this.statement = statement;
		content.setDirty();
	}

	@Override
	public String[] getDatabases() {
		return databases;
	}

	@Override
	public void setDatabases(String[] databases) {
		this.databases = databases == null ? new String[0] : databases.clone();
		content.setDirty();
	}

	@Override
	public long getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(long timeout) {
		this.timeout = timeout;
		content.setDirty();
	}

	@Override
	public boolean getIncludeCopies() {
		return includeCopies;
	}
}
