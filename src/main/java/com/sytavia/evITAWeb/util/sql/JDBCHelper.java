package com.sytavia.evITAWeb.util.sql;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.DBControl;
import com.sytavia.evITAWeb.i18n.Intl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * This class is a helper for building and using jdbc queries and connections. <br>
 * Gets the connections based on a {@link WebSession} and a {@link DBControl}.
 */
public class JDBCHelper {

	private static final String ERR_DATABASE_ERROR = "ERR_DATABASE_ERROR";

	private static final Logger LOG = Logger.getLogger(JDBCHelper.class);
	
	private int columnCount;
	
	private List<String> columnNames = new ArrayList<String>();
	
	private List<Integer> columnTypes = new ArrayList<Integer>();
	
	private Connection con;

	/**
	 * True only when this instance opened the connection itself, so close() never closes a
	 * connection the caller passed in.
	 */
	private boolean connectionMustBeClosed;
	
	private Intl intl;

	private ResultSet predefinedResultSet = null;

	private int rowCount = 0;
	
	private List<List<String>> rows = new ArrayList<List<String>>();
	
	
	
	/**
	 * Constructor
	 * @param ws web session
	 * @param conn Connection, may be <code>null</code>
	 * @param dbCTL {@link DBControl}
	 * @param result ResultSet if given instead of sql, may be <code>null</code>  
	 * @throws EvitaWebException
	 */
	public JDBCHelper(final WebSession ws, final Connection conn, final DBControl dbCTL, ResultSet result) throws EvitaWebException {
		// A given result set takes priority: no connection is taken or opened, and executeQuery
		// only reads that set.
		predefinedResultSet = result;
		intl = ws.getLocalization();
		if (predefinedResultSet == null) {
			if (conn != null) {
				this.con = conn;
				this.connectionMustBeClosed = false;
			} else {
				try {					
					// Con stays null when no DataSource is found. executeQuery then reads nothing
					// and the row count stays 0.
					DataSource ds = WebCubeJDBCHelper.getDataSource(ws, dbCTL);
					if (ds != null ) {
						this.con = ds.getConnection();		
					} 
				} catch (EvitaWebException e1) {
					LOG.error("Could not get connection for control[" + dbCTL + "]", e1);
					// The cause is logged here, and the caller sees only the localized database
					// error.
					throw new EvitaWebException(EvitaWebHelper.getLocalizedText(intl,ERR_DATABASE_ERROR));
					
				} catch (SQLException e1) {
					LOG.error("Could not get connection for control[" + dbCTL + "]", e1);
					throw new EvitaWebException(EvitaWebHelper.getLocalizedText(intl,ERR_DATABASE_ERROR));
				}
				// This is set even when no connection was obtained; close() checks for a null
				// connection first.
				this.connectionMustBeClosed = true;
			}
		}
	}

	/**
	 * Closes the connection if it was established in this class
	 * @throws EvitaWebException
	 */
	public void close() throws EvitaWebException {
		// Calling close() more than once is harmless, because closing an already closed connection
		// is a no-op in JDBC.
		try {
			if (this.con != null && this.connectionMustBeClosed) {
				// close the connection only if it was opened here in this class
				this.con.close();
			}
		} catch (SQLException e) {
			LOG.error("Problem closing DB connection", e);
			throw new EvitaWebException(EvitaWebHelper.getLocalizedText(intl,ERR_DATABASE_ERROR));
		}
	}

	/**
	 * Executes the query and reads its result
	 * @param query
	 * @throws EvitaWebException
	 */
	public void executeQuery(final String query) throws EvitaWebException {
		try {
			if (this.predefinedResultSet != null) {
				// we do not have a connection, the result set was given
				handleResultSet(this.predefinedResultSet);
				
				return;
			}
			
			if ((this.con != null)) {
				// Execute query and parse result
				try (final Statement st = this.con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY)) {
					try (final ResultSet rs = st.executeQuery(query)) {
						if (rs != null) {
							handleResultSet(rs);
						}
					}
				}
			}
		} catch (SQLException e) {
			LOG.error("JDBC Error", e);
			throw new EvitaWebException(EvitaWebHelper.getLocalizedText(intl,ERR_DATABASE_ERROR), e);
		}
	}

	/**
	 * @return the columnCount
	 */
	public int getColumnCount() {
		return this.columnCount;
	}

	/**
	 * @return the columnNames
	 */
	public List<String> getColumnNames() {
		return this.columnNames;
	}

	/**
	 * @return the columnTypes
	 */
	public List<Integer> getColumnTypes() {
		return this.columnTypes;
	}

	/**
	 * @return the javascript array String
	 */
	public String getGridColumnJavascriptArray() {
		final StringBuilder sb = new StringBuilder();

		String colString = "[";
		for (int colIdx=0; colIdx<this.columnNames.size(); ++colIdx) {
			final String colName = this.columnNames.get(colIdx);
			colString += "\"" + colName + "\"";

			if (colIdx < this.columnNames.size() - 1) {
				colString += ",";
			}
		}
		colString += "]";

		sb.append(colString);
		return sb.toString();
	}

	/**
	 * @return the javascript array String
	 */
	public String getGridDataJavascriptArray() {
		final StringBuilder sb = new StringBuilder();

		String dataString = "[";
		for (int rowIdx=0; rowIdx<this.rows.size(); ++rowIdx) {
			final List<String> thisRow = this.rows.get(rowIdx);
			String rowString = "[";

			for (int colIdx=0; colIdx<thisRow.size(); ++colIdx) {
				final String value = thisRow.get(colIdx);
				rowString += "\"" + OWASPHelper.escapeJavaScript(value) + "\"";

				if (colIdx < thisRow.size() - 1) {
					rowString += ",";
				}
			}

			rowString += "]";
			if (rowIdx < this.rows.size() - 1) {
				rowString += ",\n";
			}

			dataString += rowString;
		}
		dataString += "]";

		sb.append(dataString);
		return sb.toString();
	}

	/**
	 * @return the rowCount
	 */
	public int getRowCount() {
		return this.rowCount;
	}

	/**
	 * @return the rows
	 */
	public List<List<String>> getRows() {
		return this.rows;
	}

	/**
	 * Reads the ResultSet 
	 * @param rs a valid ResultSet
	 * @throws SQLException
	 */
	private void handleResultSet(final ResultSet rs) throws SQLException {
		// Column indexes are 1-based, as JDBC requires, and the name, type and value lists stay
		// aligned by position.
		final ResultSetMetaData rsMeta = rs.getMetaData(); 

		// Get column information
		this.columnCount = rsMeta.getColumnCount();
		for (int i=1; i<=this.columnCount; ++i) {
			this.columnNames.add(rsMeta.getColumnName(i));
			this.columnTypes.add(rsMeta.getColumnType(i));
		}

		// Read values
		while(rs.next()) {
			this.rowCount++;
			final List<String> valRow = new ArrayList<String>();

			for (int i=1; i<=this.columnCount; ++i) {
				// binary columns (BINARY, VARBINARY, LONGVARBINARY) are not read
				if (rsMeta.getColumnType(i) == Types.BINARY || rsMeta.getColumnType(i) == Types.VARBINARY
						|| rsMeta.getColumnType(i) == Types.LONGVARBINARY) {
					// Binary columns become "" so that each row still has columnCount values.
					valRow.add("");
				}
				// columns reported as java.lang.String (except type OTHER) are read as strings,
				// all other columns via getObject(index)
				else if (rsMeta.getColumnClassName(i).compareTo("java.lang.String") == 0
						&& rsMeta.getColumnType(i) != Types.OTHER) {
					String val = null;
					try {
						// A failed string read is logged and the column becomes "", so the
						// remaining columns of the row are still read.
						val = rs.getString(i);
					} catch (SQLException e) {
						LOG.error("Problem reading column of type " + rsMeta.getColumnType(i), e);
					}
					if (val != null) {
						valRow.add(val);
					} else {
						valRow.add("");
					}
				} else {
					// A null becomes "", and any other value is stored as its toString() text.
					final Object val = rs.getObject(i);

					if (val == null) {
						valRow.add("");
					} else {
						valRow.add(val.toString());
					}
				}

			}

			// Only the first nine rows are logged, which keeps debug output bounded for large
			// results.
			if (this.rowCount < 10) {
				LOG.debug("Values from DB: " + valRow.toString());
			}
			this.rows.add(valRow);
		}
	}
	
}
