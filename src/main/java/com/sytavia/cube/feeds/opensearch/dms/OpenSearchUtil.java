package com.sytavia.cube.feeds.opensearch.dms;

import com.sytavia.cube.feeds.opensearch.objects.query.OSDirectQuery;

import java.util.Date;

/**
 * 
 * Some additional helper class to assist the feeds. 
 *
 */
public class OpenSearchUtil {

	/**
	 * Builds a fixed query for trying the OpenSearch feed; every value is hard-coded, so the
	 * result does not depend on any request.
	 */
	public static OSDirectQuery createTestQuery() {
		OSDirectQuery query = new OSDirectQuery();

		query.setSql("%28DEMODESCRIPTOR2+LIKE+%27*%27%29+AND+%28DEMODESCRIPTOR1+LIKE+%27*%27%29");
		query.setContentRepositoryIds(new String[]{"46a8c009-7b44-43f7-9fa9-3a1322f003c0", "8a30bbe7-c7b8-4176-a178-b105de07908b"});
		// The deprecated Date(int,int,int) constructor adds 1900 to the year and counts months
		// from zero, so the year is given as 107 and the month as 0 for 1 January 2007.
		query.setDateFrom(new Date(107, 0, 1));
		query.setDateTo(new Date());
		query.setMaxDuration(30);
		query.setHitLimit(30);
		
		return query;
	}
}
