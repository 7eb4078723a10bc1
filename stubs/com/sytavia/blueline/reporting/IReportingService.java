// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.reporting;

import java.net.URL;

import java.util.List;

/** Stand-in for IReportingService. */
public interface IReportingService {
	/** Finds usable reporting queries. */
	List<IReportingQuery> findUsableReportingQueries(boolean own, boolean shared);

	/** Returns the report chart url. */
	URL getReportChartURL(String text);

	/** Returns the reporting queries. */
	IReportingQuery[] getReportingQueries();

	/** Returns the reporting query. */
	IReportingQuery getReportingQuery(String text);
}
