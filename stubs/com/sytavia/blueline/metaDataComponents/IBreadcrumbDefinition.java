// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * BreadcrumbDefinition of the document server.
 */
public interface IBreadcrumbDefinition
{
	/**
	 * Returns the database breadcrumb definitions.
	 * @return the database breadcrumb definitions
	 */
	IDatabaseBreadcrumbDefinition[] getDatabaseBreadcrumbDefinitions();
}
