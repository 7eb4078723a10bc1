/*
 * Models one logical column that may span several physical columns, each named by its name plus a
 * suffix 1..N and declared with width len. The static helpers build the field list and the value
 * or assignment list of INSERT and UPDATE statements. They cut a text value into len-sized chunks,
 * one per physical column, and double single quotes. A multilevel below 1 is read as 1.
 */
package com.sytavia.cube.server.database;

import java.util.ArrayList;
import java.util.List;

public class DBColumn {
	/**
	 * Width of each physical column, and the chunk size used when a value is split across levels.
	 */
	protected int len;
	private int multilevel;
	private String name = "";
	private DBTable parentTable = null;
	protected String type;

	public static DBColumn createColumn(DBTable dbParentTable, String name, String type, int len, int multilevel) {
		DBColumn column = DBColumn.createColumn(name, type, len, multilevel);
		column.parentTable = dbParentTable;
		return column;
	}

	public static DBColumn createColumn(String name, String type, int len, int multilevel) {
		DBColumn column = new DBColumn();
		column.name = name;
		column.type = type;
		column.len = len;
		column.multilevel = multilevel;
		return column;
	}

	/**
	 * Joins the physical names with commas. For example, name "addr" with multilevel 3 gives
	 * "addr1,addr2,addr3", while multilevel 0 or 1 gives just "addr".
	 */
	protected static String getColumnPartForQuery(DBColumn dbColumn) {
		StringBuilder columnField = new StringBuilder();
		String fieldName = dbColumn.name;
		int nMultilevel = dbColumn.multilevel;
		if (nMultilevel < 1) {
			nMultilevel = 1;
		}

		if (nMultilevel > 1) {
			for (int i = 0; i < nMultilevel; i++) {
				columnField.append(fieldName + (i + 1));
				if ((i != (nMultilevel - 1))) {
					columnField.append(",");
				}
			}
		} else {
			columnField.append(fieldName);
		}

		return columnField.toString();
	}

	/**
	 * generate query for values only
	 */
	protected static String getValuesPartForQuery(DBColumn column, String textValue, Database.OPERATION_TYPES subType) {
		// With len 3, multilevel 3 and "abcdefg", INSERT yields 'abc','def','g' and UPDATE yields
		// name1='abc',name2='def',name3='g'. Levels left without text get ''.
		StringBuilder valuesField = new StringBuilder();
		int nMultilevel = column.multilevel;
		if (nMultilevel < 1) {
			nMultilevel = 1;
		}
		if (nMultilevel > 1) {
			String[] parts = new String[nMultilevel];
			for (int i = 0; i < nMultilevel; i++) {
				parts[i] = "";
			}

			if (textValue != null) {
				int nStart = 0;
				int nEnd = column.len;
				int nRemained = textValue.length();

				// Each pass takes up to len characters and cuts them off textValue, so nStart
				// stays 0. Text past len times multilevel is not stored: with len 2, multilevel 2
				// and "abcde" the parts are "ab","cd".
				for (int i = 0; i < nMultilevel; i++) {
					if (nRemained < nEnd) {
						nEnd = nRemained;
					}

					parts[i] = textValue.substring(nStart, nEnd);
					nRemained = textValue.length() - nEnd;
					if (nRemained <= 0) {
						break;
					}
					textValue = textValue.substring(nEnd);
				}
			}

			for (int i = 0; i < nMultilevel; i++) {
				switch (subType) {
				case INSERT:
					valuesField.append("'" + quoteLiteral(parts[i]) + "'");
					break;
				case UPDATE:
					valuesField.append(column.name + (i + 1) + "=" + "'" + quoteLiteral(parts[i]) + "'");
					break;
				default:
					break;
				}

				if ((i != (nMultilevel - 1))) {
					valuesField.append(",");
				}
			}
		} else {
			// A null value is written as the empty literal ''.
			if (textValue == null) {
				textValue = "";
			}
			switch (subType) {
			case INSERT:
				valuesField.append("'" + quoteLiteral(textValue) + "'");
				break;
			case UPDATE:
				valuesField.append(column.name + "=" + "'" + quoteLiteral(textValue) + "'");
				break;
			default:
				break;
			}
		}

		return valuesField.toString();
	}

	/**
	 * Doubles each single quote so the value stays inside its SQL string literal, e.g. it's
	 * becomes it''s.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public int getLength() {
		return len;
	}

	public int getMultiLevel() {
		if (multilevel < 1) {
			return 1;
		}
		return multilevel;
	}

	public String getName() {
		return name;
	}

	public List<String> getNames() {
		List<String> res = new ArrayList<String>();
		if (multilevel > 1) {
			for (int i = 0; i < multilevel; i++) {
				res.add(name + (i + 1));
			}
		} else {
			res.add(name);
		}
		return res;
	}

	/**
	 * For example, table "users" with column "id" gives "tableusers.id", matching the alias that
	 * DBTable.getNameSqlFormat writes. Without a parent table, only the name is returned.
	 */
	public String getNameSql() {
		return (parentTable == null ? "" : DBTable.NAME_SPACE_TABLE_PREFIX + parentTable.getName() + ".") + name;
	}

	public DBTable getTable() {
		return parentTable;
	}

	/**
	 * get splitted parts of the value
	 *
	 * @param textValue
	 *            the value to split into parts of the column length
	 */
	public List<String> getValuePartsForMultilevelColumn(String textValue) {
		// Splits the same way as getValuesPartForQuery but without quoting. Multilevel is not
		// clamped here, so a value of 0 or below returns an empty list.
		List<String> res = new ArrayList<String>();
		if (textValue != null) {
			int nStart = 0;
			int nEnd = len;
			String tmpRemainedValue = textValue;
			int nRemained = tmpRemainedValue.length();

			for (int i = 0; i < multilevel; i++) {
				if (nRemained < nEnd) {
					nEnd = nRemained;
				}

				res.add(tmpRemainedValue.substring(nStart, nEnd));
				nRemained = tmpRemainedValue.length() - nEnd;
				if (nRemained <= 0) {
					break;
				}
				tmpRemainedValue = tmpRemainedValue.substring(nEnd);
			}
		}
		// Ensures exactly one entry per physical column, even for null or short input.
		if (res.size() < multilevel) {
			// we have to create empty string
			for (int i = res.size(); i < multilevel; i++) {
				res.add("");
			}
		}
		return res;
	}

	public boolean isMulti() {
		return getMultiLevel() > 1;
	}

	@Override
	public String toString() {
		if (getMultiLevel() > 1) {
			return getNames().toString();
		}
		return name + ":" + type + ":" + len;
	}
}
