/*
 * Builds a category tree's content table from a SQL table configured on the CategoryTree. A
 * connection is taken from the tree's DataSource, or else from the tree itself, and a SELECT is
 * built from the configured column names. The query runs through JDBCHelper, which may be given a
 * predefined ResultSet. Result columns are matched to content-table roles by name. Each row is
 * then indexed by its id and added to its parent's child list, which is kept sorted by the
 * position column. Only a connection obtained from the DataSource is closed afterwards; the
 * JDBCHelper is always closed.
 */
package com.sytavia.evITAWeb.components.controls.categorytree.connector;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.util.sql.JDBCHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

class DataBaseConnector implements IContentTypeConnector {

	private static final Logger LOG = Logger.getLogger(DataBaseConnector.class);
	private CategoryTree categoryTree;
	private WebSession webSession;
	private ResultSet predefinedResultset;
	/**
	 * Ids of the start nodes; it stays null unless the tree text holds start values.
	 */
	private Set<String> startIds;
	/**
	 * Set anew on each read and closed in its finally block.
	 */
	private JDBCHelper db;

	public DataBaseConnector(CategoryTree ct_CategoryTree, WebSession webSession, ResultSet predifinedResutlset) {
		this.categoryTree = ct_CategoryTree;
		this.webSession = webSession;
		this.predefinedResultset = predifinedResutlset;
	}

	@Override
	public ContentTable read() throws EvitaWebException {
		return fillElementsAndChildrenFromDatabase(predefinedResultset);
	}

	/**
	 * The order of steps matters: the query must run before generateColumnIds, because column
	 * indices come from the helper's result column names; configurator.init() must follow that
	 * mapping.
	 */
	private ContentTable fillElementsAndChildrenFromDatabase(ResultSet rs_predefinedResultset) throws EvitaWebException {
		EvitaWebException error = null;
		ContentTable.ContentTableConfigurator configurator = new ContentTable.ContentTableConfigurator();
		ContentTable contentTable;

		ConnectionResult connectionResult;
		try {
			connectionResult = makeConnection();
		} catch (SQLException e) {
			throw new EvitaWebException(e);
		}
		Connection conn = connectionResult.conn;
		// True only for a connection taken from the DataSource; a connection supplied by the tree
		// belongs to the caller and is left open.
		boolean isConnectionCreatedByClass = connectionResult.created;

		try {
			db = new JDBCHelper(webSession, conn, categoryTree, rs_predefinedResultset);
			String sql = makeSQLStatement();
			db.executeQuery(sql);

			generateColumnIds(configurator);

			contentTable = configurator.init();
			// The tree text is read as semicolon-separated start values, such as "a;b"; when it is
			// null or empty, no start ids are collected.
			String extendet_where = categoryTree.getText();
			// The index depends on the tree's category field: 1 gives the id column, 0 and 2 give
			// the name column, 3 gives the position column, and any other value gives -1.
			int i_indexForStartValues = getDataField(categoryTree, contentTable);
			Set<String> usedStartsValues = null;
			if (extendet_where != null && extendet_where.length() > 0) {
				usedStartsValues = getStartValues(extendet_where);
				initStartIds(usedStartsValues, i_indexForStartValues, contentTable);
			}

			List<List<String>> rows = db.getRows();
			for (int i = 0; i < rows.size(); i++) {
				List<String> row = rows.get(i);
				String parent = row.get(contentTable.getDatafieldParentId());
				String content = row.get(contentTable.getDatafieldDoxisId());

				// A row is a start node when its value in the chosen column is one of the start
				// values. When that column is the id column, startIds is the same set as the start
				// values, so this add changes nothing.
				if (usedStartsValues != null && usedStartsValues.contains(row.get(i_indexForStartValues))) {
					startIds.add(content);
				}

				// Rows with a blank or null parent are only indexed by id and are not placed in
				// any child list.
				if (parent != null && parent.trim().length() > 0) {
					List<List<String>> children = contentTable.getChildRows(parent);
					if (children == null) {
						children = new ArrayList<>();
						contentTable.addChildren(parent, children);
					}
					children.add(row);

					// The whole child list is re-sorted after every insertion, so it stays ordered
					// by position. For example, positions "3", blank and "1" end up in the order
					// 1, 3, 1000000. Rows with equal positions keep their insertion order because
					// the sort is stable.
					Collections.sort(children, (row1, row2) -> {
						int leftPosition = getRowPosition(row1, contentTable);
						int rightPosition = getRowPosition(row2, contentTable);
						if (leftPosition > rightPosition) {
							return 1;
						} else if (leftPosition < rightPosition) {
							return -1;
						}
						return 0;
					});
				}
				contentTable.add(content, row);
			}
		} finally {
			if (isConnectionCreatedByClass) {
				if (conn != null) {
					try {
						conn.close();
					} catch (SQLException e) {
						// The close failure is kept so the helper below still gets closed. It is
						// thrown afterwards only if the query part finished normally.
						error = new EvitaWebException(e);
					}
				}
			}
			if (db != null) {
				db.close();
			}
		}

		if (error != null) {
			throw error;
		}
		return contentTable;
	}

	/**
	 * The position is taken from the configured position column. If that index is past the end of
	 * the row, or the value is blank, 1000000 is used so the row sorts last. For example, "12"
	 * gives 12, while "abc" is logged and gives 1000000.
	 */
	protected int getRowPosition(List<String> leftRow, ContentTable contentTable) {
		final int DEFAULT_POSITION = 1000000;
		int result = DEFAULT_POSITION;
		int leftPositon = contentTable.getDatafieldPosition();
		if (leftPositon < leftRow.size()) {
			String resultString = leftRow.get(leftPositon);
			if (resultString != null && !resultString.trim().isEmpty()) {
				try {
					result = Integer.parseInt(resultString);
				} catch (NumberFormatException e) {
					LOG.error("can not parse value from db: " + resultString);
				}
			}
		}
		return result;
	}

	private ConnectionResult makeConnection() throws SQLException {
		Connection conn;
		boolean isConnectionCreatedByClass = false;
		DataSource dataSource = categoryTree.getDataSource();
		if (dataSource != null) {
			conn = dataSource.getConnection();
			if (conn != null) {
				isConnectionCreatedByClass = true;
			}
		} else {
			conn = categoryTree.getConnection();
		}
		ConnectionResult result = new ConnectionResult();
		result.conn = conn;
		result.created = isConnectionCreatedByClass;
		return result;
	}

	/**
	 * With id column ID, parent PARENT, name NAME, short name SHORT, table T, where "X=1" and
	 * order "NAME", the result is "SELECT ID,PARENT,NAME,SHORT FROM T WHERE X=1 ORDER BY NAME".
	 */
	private String makeSQLStatement() {
		String where = "";
		String orderBy = "";

		if (categoryTree.getExtendedWhere() != null) {
			where = " WHERE " + categoryTree.getExtendedWhere();
		}

		String tempOrderBy = categoryTree.getOrderBy();
		if (tempOrderBy != null && tempOrderBy.trim().length() > 0) {
			if (orderBy.length() > 0) {
				orderBy += ", " + tempOrderBy;
			} else {
				orderBy = " ORDER BY " + tempOrderBy;
			}
		}

		String sql = "SELECT " + categoryTree.getColumnNameID() + "," + categoryTree.getColumnNameParentID() + ","
				+ categoryTree.getColumnName() + "," + categoryTree.getColumnNameShortName();

		// The position column is selected only when it is configured and not blank.
		if (categoryTree.getColumnNamePosition() != null
				&& !"".equals(categoryTree.getColumnNamePosition().trim())) {
			sql += "," + categoryTree.getColumnNamePosition();
		}
		sql += " FROM " + categoryTree.getCategoryItemTable() + where + orderBy;
		return sql;
	}

	/**
	 * Empty segments are dropped, so "a;;b" gives {"a", "b"}.
	 */
	private HashSet<String> getStartValues(String extendetWhere) {
		HashSet<String> startValues = new HashSet<>();
		String[] values = extendetWhere.split(";");
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null && !"".equals(values[i])) {
				startValues.add(values[i]);
			}
		}
		return startValues;
	}

	private void initStartIds(Set<String> usedStartsValues, int i_indexForStartValues, ContentTable contentTable) {
		// the start values are only used as ids when they refer to the doxis id column
		if (i_indexForStartValues == contentTable.getDatafieldDoxisId()) {
			startIds = usedStartsValues;
		} else {
			startIds = new HashSet<>();
		}
	}

	private int getDataField(CategoryTree ct_CategoryTree, ContentTable contentTable) {
		int result = -1;
		switch (ct_CategoryTree.getCategoryField()) {
		case 1:
			result = contentTable.getDatafieldDoxisId();
			break;
		case 0:
			result = contentTable.getDatafieldName();
			break;
		case 3:
			result = contentTable.getDatafieldPosition();
			break;
		case 2:
			result = contentTable.getDatafieldName();
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Names are compared ignoring case, and the first matching role in this chain wins. Columns
	 * with a null name, or a name that matches no role, get no role.
	 */
	private void generateColumnIds(ContentTable.ContentTableConfigurator configurator) {
		for (int columnIndex = 0; columnIndex < db.getColumnNames().size(); columnIndex++) {
			String columnName = db.getColumnNames().get(columnIndex);
			if (columnName == null) {
				continue;
			}
			if (columnName.equalsIgnoreCase(categoryTree.getColumnNameID())) {
				configurator.doxisIdColumn(columnIndex);
			} else if (columnName.equalsIgnoreCase(categoryTree.getColumnNameParentID())) {
				configurator.parentIdColumn(columnIndex);
			} else if (columnName.equalsIgnoreCase(categoryTree.getColumnName())) {
				configurator.nameColumn(columnIndex);
			} else if (columnName.equalsIgnoreCase(categoryTree.getColumnNameShortName())) {
				configurator.shortnameColumn(columnIndex);
			} else if (columnName.equalsIgnoreCase(categoryTree.getColumnNamePosition())) {
				configurator.positionColumn(columnIndex);
			}
		}
	}

	/**
	 * Pairs the connection with a flag saying whether this class must close it.
	 */
	private class ConnectionResult {
		Connection conn;
		boolean created;
	}

}
