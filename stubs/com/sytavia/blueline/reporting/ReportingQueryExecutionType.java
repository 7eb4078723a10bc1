// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.reporting;

/** Stand-in for ReportingQueryExecutionType. */
public enum ReportingQueryExecutionType {
	ADHOC, ASYNC;
}
