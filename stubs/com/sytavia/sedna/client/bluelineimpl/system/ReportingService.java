// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.reporting.IReportingQuery;
import com.sytavia.blueline.reporting.IReportingService;

/** The reporting service of the in-memory server: the definitions file defines no reporting queries. */
public class ReportingService implements IReportingService {
	@Override
	public List<IReportingQuery> findUsableReportingQueries(boolean own, boolean shared) {
		return new ArrayList<IReportingQuery>();
	}

	@Override
	public URL getReportChartURL(String chartId) {
		throw new BlueLineException("No report chart " + chartId);
	}

	/** Returns the address of a report chart; none exist on the in-memory server. */
	public URL getReportChartUrl(String chartId) {
		return getReportChartURL(chartId);
	}

	@Override
	public IReportingQuery[] getReportingQueries() {
		return new IReportingQuery[0];
	}

	@Override
	public IReportingQuery getReportingQuery(String id) {
		return null;
	}
}
