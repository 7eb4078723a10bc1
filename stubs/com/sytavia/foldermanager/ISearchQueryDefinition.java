// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

import java.util.Date;

/** The query behind a dynamic node. */
public interface ISearchQueryDefinition {
	/** @return the kind of query */
	FMQueryType getType();

	/** @return the unit of the search range */
	FMSearchUnit getSearchRangeUnit();

	/** Sets the unit of the search range. */
	void setSearchRangeUnit(FMSearchUnit unit);

	/** @return how many units the search range spans */
	int getSearchRangeCount();

	/** Sets how many units the range spans. */
	void setSearchRangeCount(int count);

	/** @return the start of a fixed range (yyyy-MM-dd), or null */
	String getSearchRangeStart();

	/** Sets the start of a fixed range. */
	void setSearchRangeStartDate(Date date);

	/** @return the end of a fixed range (yyyy-MM-dd), or null */
	String getSearchRangeEnd();

	/** Sets the end of a fixed range. */
	void setSearchRangeEndDate(Date date);

	/** @return the hit limit */
	long getHitLimit();

	/** Sets the hit limit. */
	void setHitLimit(long hitLimit);

	/** @return the query condition */
	String getSQLStatement();

	/** Sets the query condition. */
	void setSQLStatement(String statement);
}
