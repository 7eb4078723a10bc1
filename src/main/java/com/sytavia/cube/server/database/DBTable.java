package com.sytavia.cube.server.database;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds the column definitions of one table and builds the SQL text for creating, altering,
 * reading and writing it.
 */
public class DBTable {
	public static final String NAME_SPACE_TABLE_PREFIX = "table";
	private static final Logger LOGGER = Logger.getLogger(DBTable.class);

	/**
	 * Parallel to columns: names are kept in the same order and are used for the duplicate check
	 * in addColumn and the fast lookup in getColumn.
	 */
	private List<String> columnNames = new ArrayList<String>();
	private List<DBColumn> columns = new ArrayList<DBColumn>();
	protected String name;

	public DBTable(String name) {
		this.name = name;
	}

	/**
	 * Builds only the plain name with type and length; a multilevel column gets no numbered
	 * variants here.
	 */
	public String generateColumnInsertionQuery(DBColumn dbColumn) {
		String tmp = "alter table " + name;
		tmp += " add ";
		String columnDefinition = "";
		String columnName = dbColumn.getName();
		columnDefinition = columnName + " " + dbColumn.type + "(" + dbColumn.len + ")";

		tmp += " " + columnDefinition;

		LOGGER.info(tmp);
		return tmp;
	}

	/**
	 * generate the query for modifying the column(if exist)
	 *
	 * @param dbColumn
	 *            the column to modify
	 */
	public String generateColumnModificationQuery(DBColumn dbColumn) {
		String tmp = "alter table " + name;
		tmp += " modify";
		String columnDefinition = "";
		String columnName = dbColumn.getName();
		columnDefinition = columnName + " " + dbColumn.type + "(" + dbColumn.len + ")";

		tmp += " " + columnDefinition;

		LOGGER.info(tmp);
		return tmp;
	}

	/**
	 * generate the query for modifying the column(if exist) for derby database
	 *
	 * @param dbColumn
	 *            the column to modify
	 */
	public String generateColumnModificationQueryDerby(DBColumn dbColumn) {
		String tmp = "alter table " + name;
		tmp += " alter ";
		String columnDefinition = "";
		String columnName = dbColumn.getName();
		columnDefinition = columnName + " set data type " + dbColumn.type + "(" + dbColumn.len + ")";

		tmp += " " + columnDefinition;

		LOGGER.info(tmp);
		return tmp;
	}

	/**
	 * generate the query for modifying the column(if exist) for MSSQL database
	 *
	 * @param dbColumn
	 *            the column to modify
	 */
	public String generateColumnModificationQueryMSSQL(DBColumn dbColumn) {
		String tmp = "alter table " + name;
		tmp += " alter column";
		String columnDefinition = "";
		String columnName = dbColumn.getName();
		columnDefinition = columnName + " " + dbColumn.type + "(" + dbColumn.len + ")";

		tmp += " " + columnDefinition;

		LOGGER.info(tmp);
		return tmp;
	}

	/**
	 * generate the deletion query for the current table
	 *
	 * @return String
	 */
	public String generateDeleteAllQuery() {
		return "delete from " + name;
	}

	/**
	 * generate the insertion query head (table and column list) for the current table
	 */
	public String generateInsertAllQuery() {
		StringBuilder query = new StringBuilder();
		// With no columns every generate*AllQuery method returns an empty string instead of
		// partial SQL.
		if (!columns.isEmpty()) {

			query.append("insert into " + name);
			query.append(" ( ");

			// create insert fields
			int fieldIndex = 0;
			int columnsCount = columns.size();
			for (DBColumn dbColumn : columns) {
				// A multilevel column contributes all its numbered names, so the column list
				// already matches the value order from DBColumn.getValuesPartForQuery.
				query.append(generateField(dbColumn, Database.OPERATION_TYPES.INSERT));

				if ((columnsCount > 1) && (fieldIndex != (columnsCount - 1))) {
					query.append(", ");
				}
				fieldIndex++;
			}

			// Only the head with the column list is built; the VALUES part must be appended by the
			// caller.
			query.append(" ) ");

		}
		return query.toString();
	}

	/**
	 * generate the selection query for the current table
	 */
	public String generateSelectAllQuery() {
		StringBuilder query = new StringBuilder();
		if (!columns.isEmpty()) {
			query.append("select ");

			// create select fields
			int fieldIndex = 0;
			int columnsCount = columns.size();
			for (DBColumn dbColumn : columns) {
				query.append(generateField(dbColumn, Database.OPERATION_TYPES.SELECT));

				if ((columnsCount > 1) && (fieldIndex != (columnsCount - 1))) {
					query.append(", ");
				}
				fieldIndex++;
			}

			query.append(" from " + name);

		}

		return query.toString();
	}

	/**
	 * generate the update query for the current table
	 *
	 * @return String
	 */
	public String generateUpdateAllQuery() {
		StringBuilder query = new StringBuilder();
		if (!columns.isEmpty()) {
			query.append("update " + name);
			query.append(" set ");

			int fieldIndex = 0;
			int columnsCount = columns.size();
			for (DBColumn dbColumn : columns) {
				// Every field is set to an empty string literal; the statement has no WHERE
				// clause, so it clears all rows.
				query.append(generateField(dbColumn, Database.OPERATION_TYPES.UPDATE));
				if ((columnsCount > 1) && (fieldIndex != (columnsCount - 1))) {
					query.append(", ");
				}
				fieldIndex++;
			}
		}
		return query.toString();
	}

	/**
	 * generate query for updating an existing column with a default value
	 *
	 * @param dbColumn
	 *            the column to update
	 * @param defaultValue
	 *            the value to set, an empty string if null or empty
	 */
	public String generateUpdateColumnQueryWithDefaultValue(DBColumn dbColumn, String defaultValue) {
		String tmp = "update " + name + " set " + dbColumn.getName();
		// Null and empty both end up as an empty string literal.
		if (defaultValue == null || "".equals(defaultValue)) {
			tmp += " = " + "''" + " ";
		} else {
			tmp += (" = '" + quoteLiteral(defaultValue) + "' ");
		}
		LOGGER.info(tmp);
		return tmp;
	}

	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Get column by its exact main column name
	 *
	 * @param columnName
	 *            - main column name
	 */
	public DBColumn getColumn(String columnName) {
		// The name list is checked first so the scan over columns only runs when a match is known
		// to exist.
		if (columnNames.contains(columnName)) {
			int columnsCount = columns.size();
			for (int i = 0; i < columnsCount; i++) {
				DBColumn column = columns.get(i);

				if (column.getName().equals(columnName)) {
					return column;
				}
			}
		}
		return null;
	}

	public List<String> getColumnNames() {
		return columnNames;
	}

	public List<DBColumn> getColumns() {
		return columns;
	}

	/**
	 * Get the main DBColumn according to the database column name. e.g. if columnName is "someName1" - the method
	 * will return the DBColumn "someName"
	 *
	 * @param columnName
	 *            - Database column name
	 */
	public DBColumn getMainColumn(String columnName) {
		// Matching is by prefix plus a numeric level, e.g. "desc2" matches "desc" only if its
		// multilevel is at least 2. The first column in list order that fits wins, so a shorter
		// name that prefixes another can take its match.
		for (DBColumn column : columns) {
			if (columnName.startsWith(column.getName())) {
				// replace removes every occurrence of the base name, not only the leading one.
				String level = columnName.replace(column.getName(), "");
				if ("".equals(level)) {
					return column;
				}
				try {
					int iLevel = Integer.parseInt(level);
					if (column.getMultiLevel() < iLevel) {
						continue;
					}
					return column;
				} catch (NumberFormatException e) {
					continue;
				}
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public String getNameSqlFormat() {
		// Produces "doc tabledoc", an alias that DBColumn.getNameSql refers to.
		return name + " " + DBTable.NAME_SPACE_TABLE_PREFIX + name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	/**
	 * generate a column query field for the current table
	 *
	 * @param column
	 *            the column to generate the field for
	 * @param queryType
	 *            the kind of query the field is used in
	 */
	private String generateField(DBColumn column, Database.OPERATION_TYPES queryType) {
		StringBuilder field = new StringBuilder();
		String columnName = column.getName();
		int columnLength = column.len;
		int nMultilevel = column.getMultiLevel();

		if (nMultilevel > 1) {
			for (int i = 0; i < nMultilevel; i++) {
				switch (queryType) {
				// CREATE_DB gives each numbered variant its own type and length.
				case CREATE_DB:
					field.append(columnName + (i + 1) + " " + column.type + "(" + columnLength + ")");
					break;
				case INSERT:
				case SELECT:
					field.append(columnName + (i + 1));
					break;
				case UPDATE:
					field.append(columnName + (i + 1) + " =''");
					break;
				// ALTER_DB is only handled for multilevel columns; for a single column it adds
				// nothing.
				case ALTER_DB:
					field.append(columnName + (i + 1));
					break;
				default:
					break;
				}

				if ((i != (nMultilevel - 1))) {
					field.append(",");
				}
			}
		} else {
			switch (queryType) {
			case CREATE_DB:
				field.append(columnName + " " + column.type + "(" + columnLength + ")");
				break;
			case INSERT:
			case SELECT:
				field.append(columnName);
				break;
			case UPDATE:
				field.append(columnName + " =''");
				break;
			default:
				break;
			}
		}

		return field.toString();
	}

	/**
	 * Adds a column unless a column with the same name already exists
	 *
	 * @param name
	 * @param type
	 * @param length
	 * @param multilevel
	 */
	protected void addColumn(String name, String type, int length, int multilevel) {
		// A duplicate name is silently ignored, and the first definition stays.
		DBColumn dbColumn = DBColumn.createColumn(this, name, type, length, multilevel);
		if (!columnNames.contains(name)) {
			columns.add(dbColumn);
			columnNames.add(name);
		}
	}

	/**
	 * generate the query for table creation
	 */
	protected String generateCreateQuery() {
		StringBuilder query = new StringBuilder();
		if (!columns.isEmpty()) {
			query.append("create table " + name);
			query.append("(");
			int fieldIndex = 0;
			int columnsCount = columns.size();
			for (DBColumn dbColumn : columns) {
				query.append(generateField(dbColumn, Database.OPERATION_TYPES.CREATE_DB));
				if ((columnsCount > 1) && (fieldIndex != (columnsCount - 1))) {
					query.append(", ");
				}
				fieldIndex++;
			}
			query.append(")");
		}
		return query.toString();
	}

	protected String generateDropQuery() {
		return "drop table " + this.name;
	}
}
