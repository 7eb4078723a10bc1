// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.reporting;

/** Stand-in for IReportingQuery. */
public interface IReportingQuery {
	/** Returns the category. */
	Object getCategory();

	/** Returns the description. */
	String getDescription();

	/** Returns the execution type. */
	ReportingQueryExecutionType getExecutionType();

	/** Returns the id. */
	String getID();

	/** Returns the last execution timestamp. */
	Object getLastExecutionTimestamp();

	/** Returns the name. */
	String getName();

	/** Returns the URI of the namespace. */
	String getNamespace();

	/** Returns the reporting charts. */
	IReportingChart[] getReportingCharts();

	/** Returns the status. */
	ReportingQueryStatus getStatus();
}
