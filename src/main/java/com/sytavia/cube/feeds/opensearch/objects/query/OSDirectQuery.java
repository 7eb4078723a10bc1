package com.sytavia.cube.feeds.opensearch.objects.query;

/**
 * A query given directly as SQL condition (e.g. from an OpenSearch request).
 */
public class OSDirectQuery extends OSBaseQuery {

	private String sql;

	/**
	 * @return the query condition
	 */
	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}
}
