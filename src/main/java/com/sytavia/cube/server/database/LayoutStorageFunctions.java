/*
 * Saves, loads and deletes per-user table layouts in the user_layout_v8 table. A layout's column
 * map and options are turned into a compact XML string, split across the parts of the multilevel
 * "columns" database column, and parsed back into a ColumnObject map keyed by column number. A row
 * is found either by user, object id and type, or by user and result dialog id; type 8 layouts use
 * the shared MY_PROJECTS user, and type 1 layouts fall back to the result dialog id key.
 * selectLayout builds a LayoutObject with its save and delete flags, while insertOrUpdateLayout
 * first selects to choose between insert and update. Every statement is closed in a finally block;
 * the caller's connection is never closed here.
 */
package com.sytavia.cube.server.database;

import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.toolkit.xml.XMLReader;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutStorageFunctions {
	
	/**
	 * Tag name for the hidden flag; it is written only for hidden columns and is read back
	 * case-insensitively, marking the column hidden only when its value parses to 1.
	 */
	public static final String XML_COLUMN_HIDDEN = "X";
	/**
	 * Tag of the element that holds the option key/value elements; it is appended inside Cs after
	 * the last C element, so the parser meets it as a child of Cs.
	 */
	public static final String XML_OPTIONS_CONTAINER = "OPT";
	/**
	 * Shared user id under which type 8 layouts are loaded, saved and deleted, so all users read
	 * and write the same rows for that type.
	 */
	public static final String MY_PROJECTS = "MY_PROJECTS";
	
	private static final Logger LOGGER = Logger.getLogger(LayoutStorageFunctions.class);
	
	/**
	 * Holds only static methods, so no instances are made.
	 */
	private LayoutStorageFunctions() {
	}
	
	/**
	 * Deletes every row with this objectid, whatever its user or object type.
	 */
	public static void deleteFavoriteLayout(SQLHelper helper, String usersFavoriteId, Connection con) throws SQLException {
		String sql = "delete from user_layout_v8 where objectid=?";
		SQLHelper.SafePreparedStatement stat = null;
		try {
			stat = helper.getSafePreparedStatement(sql, con);
			stat.executeDelete(usersFavoriteId);
		} finally {
			if (stat != null) {
				stat.closeStatementSilently();
			}
		}

	}
	
	/**
	 * Returns the number of deleted rows. It deletes by the object-id key first. Only when that
	 * removes nothing and the type is 1 does it delete by result dialog id, using the real user.
	 * For example, a type 1 layout saved only under its result dialog id gives 0 on the first
	 * delete, and then the second delete removes it.
	 */
	public static int deleteLayout(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException {
		int rc = 0;
		/* My projects layouts are stored under a shared user id */
		String usr = (8 == layoutObject.getType()) ? MY_PROJECTS : user;
		rc = deleteLayoutByObjectId(helper, layoutObject, usr, con);
		if (0 == rc) {
			/* 1 = result dialog layout */
			if (1 == layoutObject.getType()) {
				rc = deleteLayoutByResultDlgId(helper, layoutObject, user, con);
			}
		}
		return rc;
	}
	
	/**
	 * Returns "" when there is no column map. Each column becomes C with H, N, I, S and W
	 * children, plus X when hidden. Columns follow the map's iteration order, which is ascending
	 * column number for the TreeMap built on load. Option keys and values are written as they are,
	 * so keys must be usable as element names.
	 */
	public static String getColumnsAsXMLString(LayoutObject layoutObject) {
		Map<Integer, ColumnObject> columnsMap = layoutObject.getColumnsMap();
		Map<String, String> optionsTags = layoutObject.getOptions();
		if (columnsMap == null) {
			return "";
		}
		StringBuilder columns = new StringBuilder(512);
		columns.append("<Cs>");
		Set<Entry<Integer, ColumnObject>> entrySet = columnsMap.entrySet();
		for (Iterator<Entry<Integer, ColumnObject>> iterator = entrySet.iterator(); iterator.hasNext();) {
			columns.append("<C>");
			Entry<Integer, ColumnObject> entry = iterator.next();
			/* Hierarchy */
			columns.append("<H>");
			ColumnObject columnObject = entry.getValue();
			columns.append(columnObject.getHeirarchy());
			columns.append("</H>");
			
			/* Number column */
			columns.append("<N>");
			columns.append(columnObject.getNumber());
			columns.append("</N>");
			
			/* Id column */
			columns.append("<I>");
			columns.append(columnObject.getId());
			columns.append("</I>");
			
			/* Sorting column */
			columns.append("<S>");
			// The sign of S carries the direction, and its size carries the sort position. For
			// example, direction -1 at position 2 is written as -2 and read back as position 2,
			// descending. A zero direction writes 0 whatever the position.
			int sortDirection = LayoutObject.getSortOrder(columnObject.getSorting());
			int sortPosition = columnObject.getSortingPosition();
			int sort = sortDirection;
			// A position of 0 or less writes the bare direction. For example, direction 1 with
			// position 0 writes 1, which the parser reads back as position 1.
			if (sortPosition > 0) {
				sort = sort * sortPosition;
			}
			columns.append(sort);
			columns.append("</S>");
			
			/* Width column */
			columns.append("<W>");
			columns.append(columnObject.getWidth());
			columns.append("</W>");
			
			/* Hidden */
			if( Boolean.TRUE.equals( columnObject.getHidden() ) ) {
				columns.append("<" + XML_COLUMN_HIDDEN + ">1</" + XML_COLUMN_HIDDEN + ">");
			}
			
			/* </C> */
			columns.append("</C>");			
		}
		
		if (!optionsTags.isEmpty()) {
			columns.append("<" + XML_OPTIONS_CONTAINER + ">");
			for (Iterator<Entry<String, String>> iterator = optionsTags.entrySet().iterator(); iterator.hasNext();) {
				Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				columns.append("<" + key + ">");
				columns.append(value);
				columns.append("</" + key + ">");
			}
			columns.append("</" + XML_OPTIONS_CONTAINER + ">");
		}

		columns.append("</Cs>");
		return columns.toString();
	}
	
	/**
	 * Always inserts, with no existence check, under the given user without the MY_PROJECTS
	 * mapping; a second call for the same favorite adds a second row.
	 */
	public static void insertLayoutForNewFavorite(SQLHelper helper, LayoutObject layoutObject, String user, Connection con)
			throws SQLException {
		insertLayoutForObjectId(helper, layoutObject, user, con);
	}
	
	/**
	 * Type 1 updates an existing object-id row. If there is none, it upserts by result dialog id,
	 * but only when that id is non-empty; otherwise nothing is saved.
	 */
	public static void insertOrUpdateLayout(SQLHelper helper, LayoutObject layoutObject, String user, Connection con)
			throws SQLException {
		/* 8 = my projects layout, 1 = result dialog layout */
		if (8 == layoutObject.getType()) {
			insertOrUpdateLayoutForObjectId(helper, layoutObject, MY_PROJECTS, con);
		} else if (1 != layoutObject.getType()) {
			insertOrUpdateLayoutForObjectId(helper, layoutObject, user, con);
		} else {
			if (isLayoutExistsForObjectId(helper, layoutObject, user, con)) {
				updateLayoutForObjectId(helper, layoutObject, user, con);
			} else {
				if (layoutObject.getResultDialogId() != null && !layoutObject.getResultDialogId().isEmpty()) {
					insertOrUpdateLayoutForResultDlgId(helper, layoutObject, user, con);
				}
			}
		}
	}
	
	/**
	 * Delegates to createLayoutObject, which does the lookups.
	 */
	public static LayoutObject selectLayout(SQLHelper helper, String user, String id, int type, String resultDialogId, boolean isUpdate, Connection con)
			throws SQLException {
		LayoutObject layoutObj = null;
		layoutObj = createLayoutObject(helper, user, id, type, resultDialogId, isUpdate, con);
		return layoutObj;
	}
	
	/**
	 * Deletion is allowed when an object-id row was found, or when a type 1 layout loaded any
	 * columns, which includes columns found by result dialog id. A type 2 layout loaded only by
	 * result dialog id therefore cannot be deleted.
	 */
	private static boolean canDeleteLayout(int type, boolean isColumnColumnsValueExists, String layoutColumnsString){
		return (isColumnColumnsValueExists || (!layoutColumnsString.isEmpty() && 1 == type));
	}
	
	/**
	 * Saving is allowed for any non-type-1 layout with an id, when an object-id row exists, or
	 * when a result dialog id is given.
	 */
	private static boolean canSaveLayout(String resultDialogId, String id, int type, boolean isColumnColumnsValueExists){
		boolean isResultDialogIdExists = (resultDialogId != null && !resultDialogId.isEmpty());
		boolean isIdExists = (id != null && !id.isEmpty());
		return ((1 != type && isIdExists) || isColumnColumnsValueExists || isResultDialogIdExists);
	}
	
	/**
	 * Loads at most one stored column string. The object-id row is tried first, and the result
	 * dialog row is used only when the first lookup found nothing. For example, type 2 with id
	 * "P1" and no stored row, plus resultDialogId "R5", loads R5's row and gives canSave true and
	 * canDelete false.
	 */
	private static LayoutObject createLayoutObject(SQLHelper helper, String user, String id, int type, String resultDialogId, boolean isUpdate, Connection con) throws SQLException {
		LayoutObject layoutObj = new LayoutObject();
		layoutObj.setObjectId(id);
		layoutObj.setType(type);
		layoutObj.setResultDialogId(resultDialogId);
		
		String objectType = String.valueOf(type);
		String usr = user;
		/* My projects layouts are stored under a shared user id */
		if (8 == type) {
			usr = MY_PROJECTS;
		}
		
		boolean isColumnColumnsExists = false;
		String layoutColumnsString = "";
		// When isUpdate is set, the object-id lookup is skipped, so isColumnColumnsExists stays
		// false and the result dialog lookup may run instead.
		if (id != null && !id.isEmpty() && !isUpdate) {
			layoutColumnsString = getColumnsStringForLayoutWithObjectId(helper, usr, id, objectType, con);
			if (!layoutColumnsString.isEmpty()) {
				isColumnColumnsExists = true;
			}
		}
		
		// This branch is reached only for types 1 and 2, so usr is always the real user here,
		// never MY_PROJECTS.
		if (isLayoutByResultDialogIdPossible(resultDialogId, type, isColumnColumnsExists)) {
			layoutColumnsString = getColumnsStringForLayoutWithResultDialogId(helper, usr, resultDialogId, con);
		}

		layoutObj.setCanSaveLayout(canSaveLayout(resultDialogId, id, type, isColumnColumnsExists));
		layoutObj.setCanDeleteLayout(canDeleteLayout(type, isColumnColumnsExists, layoutColumnsString));
		
		// With no stored columns the object keeps whatever column map LayoutObject starts with.
		if (!layoutColumnsString.isEmpty()) {
			Map<Integer, ColumnObject> columnsMap = mappingDbColumnsToColumnMap(layoutColumnsString, layoutObj);
			layoutObj.setColumnsMap(columnsMap);
		}
		
		return layoutObj;
	}
	
	/**
	 * Returns the delete count, which deleteLayout uses to decide whether to try the result dialog
	 * key.
	 */
	private static int deleteLayoutByObjectId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException {
        String sql = "delete from user_layout_v8 where userid=? and objectid=? and objecttype=?";
        SQLHelper.SafePreparedStatement stat = null;
        try {
            stat = helper.getSafePreparedStatement(sql, con);
            return stat.executeDelete(user, layoutObject.getObjectId(), String.valueOf(layoutObject.getType()));
        } finally {
            if (stat != null) {
                stat.closeStatementSilently();
            }
        }
	}

	/**
	 * Returns the delete count for rows keyed by user and result dialog id, whatever their object
	 * type.
	 */
	private static int deleteLayoutByResultDlgId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException {
        String sql = "delete from user_layout_v8 where userid=? and resultdialogid=?";
        SQLHelper.SafePreparedStatement stat = null;
        try {
            stat = helper.getSafePreparedStatement(sql, con);
            return stat.executeDelete(user, layoutObject.getResultDialogId());
        } finally {
            if (stat != null) {
                stat.closeStatementSilently();
            }
        }
	}
	
	/**
	 * The column list, the placeholders and the values must have the same count and order; every
	 * value is bound as a string.
	 */
	private static void executeInsertLayout(String columns, String columnsValuesQMarks, List<String> columnsValues, SQLHelper helper, Connection con) throws SQLException{
		String sql = "insert into user_layout_v8 (" + columns + ") values (" + columnsValuesQMarks + ")";
        SQLHelper.SafePreparedStatement stat = null;
		try {
			stat = helper.getSafePreparedStatement(sql, con);
			stat.executeInsert(columnsValues.toArray(new String[columnsValues.size()]));
		} finally {
			if (stat != null) {
				stat.closeStatementSilently();
			}
		}
	}
	
	/**
	 * The values list must hold the SET values first and then the WHERE values, in placeholder
	 * order.
	 */
	private static void executeUpdateLayout(String columnsSet, String whereStr, List<String> setSetValues, SQLHelper helper, Connection con) throws SQLException{
		String sql = "update user_layout_v8 set " + columnsSet + " " +  whereStr;
		SQLHelper.SafePreparedStatement stat = null;
		try {
			stat = helper.getSafePreparedStatement(sql, con);
			stat.executeUpdate(setSetValues.toArray(new String[setSetValues.size()]));
		} finally {
			if (stat != null) {
				stat.closeStatementSilently();
			}
		}
	}
	
	/**
	 * Rebuilds the full XML string by joining the parts of the multilevel "columns" column in the
	 * order given by getNames, skipping null or empty parts. It is the reverse of
	 * getValuePartsForMultilevelColumn.
	 */
	private static String getColumnColumnsStringValue(ResultSet rs) throws SQLException{
		String columnColumnsStringValue = "";
		List<String> columnsNames = Database.getWebCubeTables().get("user_layout_v8").getColumn("columns").getNames();
		for (Iterator<String> iterator = columnsNames.iterator(); iterator.hasNext();) {
			String name = iterator.next();
			String columnColumnsValue = rs.getString(name);
			if (columnColumnsValue != null && !columnColumnsValue.isEmpty()) {
				columnColumnsStringValue += columnColumnsValue;
			}
		}
		return columnColumnsStringValue;
	}
	
	/**
	 * Reads only the first matching row; it returns "" when there is no row or all column parts
	 * are empty.
	 */
	private static String getColumnsStringForLayoutWithObjectId(SQLHelper helper, String user, String id, String objectType, Connection con) throws SQLException{
		String layoutColumnsString = "";
		SQLHelper.SafePreparedStatement stat = null;
		String sql = "select * from user_layout_v8 where userid=? and objectid=? and objecttype=?";
		try {		
			stat = helper.getSafePreparedStatement(sql, con);
			try (ResultSet rs = stat.executeSelect(user, id, objectType)) {
				if (rs.next()) {
					String columnColumnsStringValue = getColumnColumnsStringValue(rs);
					if (!columnColumnsStringValue.isEmpty()) {
						layoutColumnsString = columnColumnsStringValue;
					}
				}
			}
		} finally {
			if (stat != null) {
				stat.closeStatementSilently();
			}
		}
		return layoutColumnsString;
	}
	
	/**
	 * Like the object-id lookup, but matches on user and result dialog id and ignores object type.
	 */
	private static String getColumnsStringForLayoutWithResultDialogId(SQLHelper helper, String user, String resultDialogId, Connection con) throws SQLException{
		String layoutColumnsString = "";
		SQLHelper.SafePreparedStatement stat = null;
		String sql = "select * from user_layout_v8 where userid=? and resultdialogid=?";
		try {		
			stat = helper.getSafePreparedStatement(sql, con);
			try (ResultSet rs = stat.executeSelect(user, resultDialogId)) {
				if (rs.next()) {
					String columnColumnsStringValue = getColumnColumnsStringValue(rs);
					if (!columnColumnsStringValue.isEmpty()) {
						layoutColumnsString = columnColumnsStringValue;
					}
				}
			}
		} finally {
			if (stat != null) {
				stat.closeStatementSilently();
			}
		}
		return layoutColumnsString;
	}
	
	/**
	 * The statement has three key placeholders, one per column part name and one for the
	 * timestamp. For example, two part names give six placeholders, so
	 * getValuePartsForMultilevelColumn must return exactly one value per name.
	 */
	private static void insertLayoutForObjectId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException{
		StringBuilder columns = new StringBuilder(512);
		StringBuilder columnsValuesQMarks = new StringBuilder(512);
		List<String> columnsValues = new ArrayList<>();
		
		columns.append("userid").append(",");
		columns.append("objectid").append(",");
		columns.append("objecttype").append(",");
		
		columnsValuesQMarks.append("?,?,?,");
		
		columnsValues.add(user);
		columnsValues.add(layoutObject.getObjectId());
		columnsValues.add(String.valueOf(layoutObject.getType()));
		
		/* Insert layout columns */
		DBColumn column = Database.getTable("user_layout_v8").getColumn("columns");
		List<String> columnNames = column.getNames();
		for (String name : columnNames) {
			columns.append(name).append(",");
			columnsValuesQMarks.append("?,");
		}
		columnsValues.addAll(column.getValuePartsForMultilevelColumn(getColumnsAsXMLString(layoutObject)));

		/* Timestamp column */
		columns.append("timestamp");
		columnsValuesQMarks.append("?");
		// Stamps the row with the current time, formatted for the database.
		columnsValues.add(DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()));
		
		executeInsertLayout(columns.toString(), columnsValuesQMarks.toString(), columnsValues, helper, con);
	}
	
	/**
	 * Same layout as the object-id insert, but keyed by result dialog id; objectid is left out of
	 * the row.
	 */
	private static void insertLayoutForResultDlgId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException{
		String objectType = String.valueOf(layoutObject.getType());
		StringBuilder columns = new StringBuilder(512);
		StringBuilder columnsValuesQMarks = new StringBuilder(512);
		List<String> columnsValues = new ArrayList<>();
		
		columns.append("userid").append(",");
		columns.append("objecttype").append(",");
		columns.append("resultdialogid").append(",");
		
		columnsValuesQMarks.append("?,?,?,");
		
		columnsValues.add(user);
		columnsValues.add(objectType);
		columnsValues.add(layoutObject.getResultDialogId());
		
		/* Insert layout columns */
		DBColumn column = Database.getTable("user_layout_v8").getColumn("columns");
		List<String> columnNames = column.getNames();
		for (String name : columnNames) {
			columns.append(name).append(",");
			columnsValuesQMarks.append("?,");
		}
		columnsValues.addAll(column.getValuePartsForMultilevelColumn(getColumnsAsXMLString(layoutObject)));
		
		/* Timestamp column */
		columns.append("timestamp");
		columnsValuesQMarks.append("?");
		columnsValues.add(DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()));
		
		executeInsertLayout(columns.toString(), columnsValuesQMarks.toString(), columnsValues, helper, con);
	}
	
	/**
	 * A null layout or null column map writes nothing and deletes nothing.
	 */
	private static void insertOrUpdateLayoutForObjectId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException {
		if (layoutObject == null || layoutObject.getColumnsMap() == null) {
			return;
		}
		if (!isLayoutExistsForObjectId(helper, layoutObject, user, con)) {
			insertLayoutForObjectId(helper, layoutObject, user, con);
		} else {
			updateLayoutForObjectId(helper, layoutObject, user, con);
		}
	}
	
	private static void insertOrUpdateLayoutForResultDlgId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con)
			throws SQLException {
		if (layoutObject == null || layoutObject.getColumnsMap() == null) {
			return;
		}
		if (!isLayoutExistsForResultDlgId(helper, layoutObject, user, con)) {
			insertLayoutForResultDlgId(helper, layoutObject, user, con);
		} else {
			updateLayoutForResultDlgId(helper, layoutObject, user, con);
		}
	}
	
	/**
	 * True only when the object-id lookup found nothing, a non-empty result dialog id is given,
	 * and the type is 1 or 2.
	 */
	private static boolean isLayoutByResultDialogIdPossible(String resultDialogId, int type, boolean isColumnColumnsExists){
		boolean isLayoutByResultDlgIdPossible = false;
		if (!isColumnColumnsExists && resultDialogId != null && !resultDialogId.isEmpty()) {
			isLayoutByResultDlgIdPossible = true;
		}
		
		/* 1 = result dialog, 2 = result list */
		boolean isResultListOrResultDialog = false;
		if (type == 1 || type == 2) {
			isResultListOrResultDialog = true;
		}

		return(isLayoutByResultDlgIdPossible && isResultListOrResultDialog);
	}
	
	/**
	 * Reports whether any row matches the key; colindex only flags that rs.next() succeeded.
	 */
	private static boolean isLayoutExistsForObjectId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException {
        int colindex = 0;
		String sql = "select * from user_layout_v8 where userid=? and objectid=? and objecttype=?";
        SQLHelper.SafePreparedStatement stat = null;
		try {
			stat = helper.getSafePreparedStatement(sql, con);
			try (ResultSet rs = stat.executeSelect(user, layoutObject.getObjectId(), String.valueOf(layoutObject.getType()))) {
				if (rs.next()) {
					colindex = 1;
				}
			}
		} finally {
			if (stat != null) {
				stat.closeStatementSilently();
			}
		}
        return colindex == 1;
	}

	/**
	 * Existence check for the result dialog key; the object type plays no part in it.
	 */
	private static boolean isLayoutExistsForResultDlgId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException {
        int colindex = 0;
		String sql = "select * from user_layout_v8 where userid=? and resultdialogid=?";
        SQLHelper.SafePreparedStatement stat = null;
		try {
			stat = helper.getSafePreparedStatement(sql, con);
			try (ResultSet rs = stat.executeSelect(user, layoutObject.getResultDialogId())) {
				if (rs.next()) {
					colindex = 1;
				}
			}
		} finally {
			if (stat != null) {
				stat.closeStatementSilently();
			}
		}
        return colindex == 1;
	}
	
	/**
	 * Returns an empty map for empty input or unparsable XML. The TreeMap keeps columns in
	 * ascending number order. Options are added to the layout object itself as a side effect.
	 */
	private static Map<Integer, ColumnObject> mappingDbColumnsToColumnMap(String rsColumns, LayoutObject layoutObject) {
		Map<Integer, ColumnObject> columnMap = new TreeMap<>();
		if (rsColumns == null || rsColumns.isEmpty()) {
			return columnMap;
		}
		Document doc = XMLReader.parseXML(rsColumns);
		if (doc == null) {
			return columnMap;
		}
		NodeList children = doc.getElementsByTagName("Cs");
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if ("Cs".equalsIgnoreCase(node.getNodeName())) {
				mappingDbColumnsToColumnMapForNode(node, layoutObject, columnMap);
			}
		}
		return columnMap;
	}

	/**
	 * Each C element yields one ColumnObject, and unknown child tags are ignored. A
	 * NumberFormatException in one child is logged, and the remaining children of that column are
	 * still read.
	 */
	private static void mappingDbColumnsToColumnMapForNode(Node node, LayoutObject layoutObject, Map<Integer, ColumnObject> columnMap) {
		NodeList children = node.getChildNodes();
		for (int j = 0; j < children.getLength(); j++) {
			Node child = children.item(j);
			if ("C".equalsIgnoreCase(child.getNodeName())) {
				NodeList xmlColumns = child.getChildNodes();
				ColumnObject columnObject = new ColumnObject();
				for (int n = 0; n < xmlColumns.getLength(); n++) {
					Node columnNode = xmlColumns.item(n);
					try {
						if ("N".equalsIgnoreCase(columnNode.getNodeName())) {
							columnObject.setNumber(Integer.parseInt(columnNode.getFirstChild().getNodeValue()));
						} else if ("S".equalsIgnoreCase(columnNode.getNodeName())) {
							// For example, -2 gives position 2 with sort -1, 3 gives position 3
							// with sort 1, and 0 gives position 0 with sort 0.
							int sortPosSigned = Integer.parseInt(columnNode.getFirstChild().getNodeValue());
							/* Remove sign and map to Column class values */
							columnObject.setSortingPosition( Math.abs(sortPosSigned) );
							int sort = 0;
							if( sortPosSigned > 0 ) sort = 1;
							else if( sortPosSigned < 0 ) sort = -1;
							columnObject.setSorting( ColumnToSort.getSorting( sort ) );
						} else if ("I".equalsIgnoreCase(columnNode.getNodeName())) {
							columnObject.setId(columnNode.getFirstChild().getNodeValue());
						} else if ("H".equalsIgnoreCase(columnNode.getNodeName())) {
							columnObject.setHeirarchy(Integer.parseInt(columnNode.getFirstChild().getNodeValue()));
						} else if ("W".equalsIgnoreCase(columnNode.getNodeName())) {
							columnObject.setWidth(Integer.parseInt(columnNode.getFirstChild().getNodeValue()));
						} else if ( XML_COLUMN_HIDDEN.equalsIgnoreCase( columnNode.getNodeName() ) 
								&& Integer.parseInt( columnNode.getFirstChild().getNodeValue() ) == 1 ) {
							
							columnObject.setHidden( true );						
						}								

					} catch (NumberFormatException e) {
						LOGGER.error("NumberFormatException in selectLayout", e);
					}
				}
				// The column is stored under its N value after all its children are read; a later
				// column with the same number replaces the earlier one.
				columnMap.put(columnObject.getNumber(), columnObject);
				LOGGER.debug("Column Layout  Id:" + columnObject.getId() + ", Number:" + columnObject.getNumber()
						+ " Title:" + columnObject.getTitle() + " Width:" + columnObject.getWidth() + " Sorting:"
						+ columnObject.getSorting() + " Heirarchy:" + columnObject.getHeirarchy());
			} else if (XML_OPTIONS_CONTAINER.equalsIgnoreCase(child.getNodeName())) {
				// Each child element's tag name becomes the option key in the layout's option map,
				// and later duplicates overwrite earlier ones.
				NodeList options = child.getChildNodes();
				for (int k = 0; k < options.getLength(); k++) {
					Node option = options.item(k);
					String name = option.getNodeName();
					// An option child without a text child, such as an empty option element, is
					// read as an empty string.
					Node valueNode = option.getFirstChild();
					String value = (valueNode == null) ? "" : valueNode.getNodeValue();
					layoutObject.getOptions().put(name, value);
				}
			}
		}
	}
	
	/**
	 * Values go in this order: the column parts, then the timestamp, then user, object id and type
	 * for the WHERE clause. This order matches the placeholders in SET and then WHERE.
	 */
	private static void updateLayoutForObjectId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException {
		StringBuilder columns = new StringBuilder(512);
		/* Update layout columns */
		DBColumn column = Database.getTable("user_layout_v8").getColumn("columns");
		List<String> columnNames = column.getNames();
		for (String name : columnNames) {
			columns.append(name).append("=?,");
		}
		
		/* Timestamp column */
		columns.append("timestamp");
		columns.append("=?");
		
		List<String> setSetValues = new ArrayList<>();
		setSetValues.addAll(column.getValuePartsForMultilevelColumn(getColumnsAsXMLString(layoutObject)));
		setSetValues.add(DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()));

		setSetValues.add(user);
		setSetValues.add(layoutObject.getObjectId());
		setSetValues.add( String.valueOf( layoutObject.getType() ));
		
		String whereStr = "where userid=? and objectid=? and objecttype=?";

		executeUpdateLayout(columns.toString(), whereStr, setSetValues, helper, con);
	}
	
	/**
	 * Matches rows by user and result dialog id only, so it rewrites the columns and timestamp of
	 * every such row, whatever its object type.
	 */
	private static void updateLayoutForResultDlgId(SQLHelper helper, LayoutObject layoutObject, String user, Connection con) throws SQLException{
		StringBuilder columns = new StringBuilder(512);
		/* Update layout columns */
		DBColumn column = Database.getTable("user_layout_v8").getColumn("columns");
		List<String> columnNames = column.getNames();
		for (String name : columnNames) {
			columns.append(name).append("=?,");
		}

		/* Timestamp column */
		columns.append("timestamp");
		columns.append("=?");
		
		List<String> setSetValues = new ArrayList<>();
		setSetValues.addAll(column.getValuePartsForMultilevelColumn(getColumnsAsXMLString(layoutObject)));
		setSetValues.add(DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()));

		setSetValues.add(user);
		setSetValues.add(layoutObject.getResultDialogId());
		
		String whereStr = "where userid=? and resultdialogid=?";
		
		executeUpdateLayout(columns.toString(), whereStr, setSetValues, helper, con);
	}
}
