// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.Date;

/**
 * DatabaseBreadcrumbDefinition of the document server.
 */
public interface IDatabaseBreadcrumbDefinition
{
	/**
	 * Returns the databasei ds.
	 * @return the databasei ds
	 */
	String[] getDatabaseIDs();

	/**
	 * Returns the descriptor breadcrumb definitions.
	 * @return the descriptor breadcrumb definitions
	 */
	IDescriptorBreadcrumbDefinition[] getDescriptorBreadcrumbDefinitions();

	/**
	 * Returns the hit limit.
	 * @return the hit limit
	 */
	int getHitLimit();

	/**
	 * Returns the query from.
	 * @return the query from
	 */
	Date getQueryFrom();

	/**
	 * Returns the query to.
	 * @return the query to
	 */
	Date getQueryTo();

	/**
	 * Returns the result dlgid.
	 * @return the result dlgid
	 */
	String getResultDlgID();

	/**
	 * Returns the search range count.
	 * @return the search range count
	 */
	int getSearchRangeCount();
}
