/*
 * Strategy for resolving a DataSource from a database control and a JNDI resource name.
 */
package com.sytavia.evITAWeb.util.sql;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IDBControl;

import javax.sql.DataSource;

public interface IDoxisJDBC {
	
	DataSource getDataSource(IDBControl control, String jndiResourceName) throws EvitaWebException;
}
