// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IQueryParameter. */
public interface IQueryParameter {
	/** Close. */
	void close();

	/** Returns the database names. */
	String[] getDatabaseNames();

	/** Returns the end date. */
	Date getEndDate();

	/** Returns the hit limit. */
	int getHitLimit();

	/** Returns the hit limit threshold. */
	int getHitLimitThreshold();

	/** Returns the max hits. */
	int getMaxHits();

	/** Returns the order by expression. */
	IOrderByExpression getOrderByExpression();

	/** Returns the query text. */
	String getQueryText();

	/** Returns the query to execute. */
	String getQueryToExecute();

	/** Returns the retention state. */
	int getRetentionState();

	/** Returns the search end. */
	Date getSearchEnd();

	/** Returns the search start. */
	Date getSearchStart();

	/** Returns the start date. */
	Date getStartDate();

	/** Returns the time limit. */
	int getTimeLimit();

	/** Whether it is current version only. */
	boolean isCurrentVersionOnly();

	/** Whether it is root task only. */
	boolean isRootTaskOnly();

	/** Whether it is show hot spot. */
	boolean isShowHotSpot();

	/** Sets the current version only. */
	void setCurrentVersionOnly(boolean flag);

	/** Sets the expression. */
	void setExpression(IQueryExpression queryExpression);

	/** Sets the hit limit. */
	void setHitLimit(int number);

	/** Sets the hit limit threshold. */
	void setHitLimitThreshold(int number);

	/** Sets the max hits. */
	void setMaxHits(int number);

	/** Sets the order by expression. */
	void setOrderByExpression(IOrderByExpression orderByExpression);

	/** Sets the retention state. */
	void setRetentionState(int number);

	/** Sets the root task only. */
	void setRootTaskOnly(boolean flag);

	/** Sets the select mode. */
	void setSelectMode(QuerySelectMode querySelectMode);

	/** Sets the show hot spot. */
	void setShowHotSpot(boolean flag);

	/** Sets the time limit. */
	void setTimeLimit(int number);

	/** Sets the document ids. */
	void setDocumentIDs(String[] texts);

	/** Sets the version identifier. */
	void setVersionIdentifier(VersionIdentifier versionIdentifier);
}
