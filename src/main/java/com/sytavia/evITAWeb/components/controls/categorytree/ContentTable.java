package com.sytavia.evITAWeb.components.controls.categorytree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table with content and structure information of provided content. Rows of
 * content table can be easily read by providing the ID of a given entry or
 * child entry.
 */
public class ContentTable {
	/**
	 * data rows
	 */
	private Map<String, List<String>>		entryRows			= new HashMap<>();
	/**
	 * Rows of the data table sorted by their parent row IDs.
	 * Every entry in the list that is assigned to a certain parentId has the parent id in it.
	 */
	private Map<String, List<List<String>>>	parentChildrenRelation	= new HashMap<>();;

	/**
	 * Read via getId; it is not filled anywhere in this class.
	 */
	private Map<String, String>				doxisIdMapping			= new HashMap<>();

	/**
	 * Default technical root id; the getter and setter names differ in spelling ("Roo" vs "Root").
	 */
	private String					technicalRooId			= "-1";
	/**
	 * Column indexes into each row. Structure id and doxis id both default to column 0, so they
	 * read the same value unless one is reconfigured.
	 */
	private int						datafieldStructureId	= 0;
	private int						datafieldDoxisId		= 0;
	private int						datafieldParentId		= 1;
	private int						datafieldName			= 2;
	private int						datafieldShortname		= 3;
	private int						datafieldPosition		= 4;
	/**
	 * -1 means "no type column"; readValueFromRow then returns an empty string instead of reading.
	 */
	private int						datafieldType			= -1;

	/**
	 * Private so that tables are only created through ContentTableConfigurator.
	 */
	private ContentTable() {}

	public Map<String, List<String>> getEntryRows() {
		return entryRows;
	}

	public void setEntryRows(Map<String, List<String>> entryRows) {
		this.entryRows = entryRows;
	}

	public Map<String, List<List<String>>> getParentChildrenRelation() {
		return parentChildrenRelation;
	}

	public void setParentChildrenRelation(Map<String, List<List<String>>> parentChildrenRelation) {
		this.parentChildrenRelation = parentChildrenRelation;
	}

	public int getDatafieldStructureId() {
		return datafieldStructureId;
	}

	public void setDatafieldStructureId(int datafieldStructureId) {
		this.datafieldStructureId = datafieldStructureId;
	}

	public int getDatafieldDoxisId() {
		return datafieldDoxisId;
	}

	public void setDatafieldDoxisId(int datafieldDoxisId) {
		this.datafieldDoxisId = datafieldDoxisId;
	}

	public int getDatafieldName() {
		return datafieldName;
	}

	public void setDatafieldName(int datafieldName) {
		this.datafieldName = datafieldName;
	}

	public int getDatafieldParentId() {
		return datafieldParentId;
	}

	public void setDatafieldParentId(int datafieldParentId) {
		this.datafieldParentId = datafieldParentId;
	}

	public int getDatafieldPosition() {
		return datafieldPosition;
	}

	public void setDatafieldPosition(int datafieldPosition) {
		this.datafieldPosition = datafieldPosition;
	}

	public int getDatafieldShortname() {
		return datafieldShortname;
	}

	public void setDatafieldShortname(int datafieldShortname) {
		this.datafieldShortname = datafieldShortname;
	}

	public int getDatafieldType() {
		return datafieldType;
	}

	public void setDatafieldType(int datafieldType) {
		this.datafieldType = datafieldType;
	}

	public String getTechnicalRooId() {
		return technicalRooId;
	}

	public void setTechnicalRootId(String technicalRooId) {
		this.technicalRooId = technicalRooId;
	}

	/**
	 * returns all children of a given parent row
	 * 
	 * @param parentId
	 * @return children, null if none
	 */
	public List<List<String>> getChildRows(String parentId) {
		// Returns the stored list itself, or null for an unknown parent; callers must handle null.
		return parentChildrenRelation.get(parentId);
	}

	public void addChildren(String parentId, List<List<String>> children) {
		// Replaces, not appends: a second call for the same parent drops the earlier children.
		parentChildrenRelation.put(parentId, children);
	}

	public void add(String rowId, List<String> row) {
		// Same row id overwrites the earlier row.
		entryRows.put(rowId, row);
	}

	public String getId(String key) {
		return doxisIdMapping.get(key);
	}

	public Map<String, String> getDoxisIdMapping() {
		return doxisIdMapping;
	}

	public void setDoxisIdMapping(Map<String, String> doxisIdMapping) {
		this.doxisIdMapping = doxisIdMapping;
	}

	/**
	 * Column -1 yields "" for any row, even null. Any other index must be within the row,
	 * otherwise List.get throws IndexOutOfBoundsException. Example: row ["7","3","Name"] with
	 * column 2 gives "Name".
	 */
	public static String readValueFromRow( List<String> row, int column) {
		if (column == -1) {
			return "";
		}
		return row.get(column);
	}

	/**
	 * Builder for the ContentTable
	 */
	public static class ContentTableConfigurator {
		/**
		 * Every configuration call changes this one table, and init returns that same instance, so
		 * calling init twice gives the same object.
		 */
		private ContentTable contentTable = new ContentTable();

		/**
		 * configures the index of the column to read the doxis id from.
		 * 
		 * @param column
		 */
		public void doxisIdColumn(int column) {
			contentTable.setDatafieldDoxisId(column);
		}

		/**
		 * configures the index of the column to read the category name from.
		 * 
		 * @param column
		 */
		public void nameColumn(int column) {
			contentTable.setDatafieldName(column);
		}

		/**
		 * configures the index of the column to read the parent ids from.
		 * 
		 * The parent id is commonly the doxis id of the parent entry. However, a
		 * list of specified root positions can also be given as parents. Please
		 * provide a technical root node id (e.g. -1) in case more than one root entry is
		 * present. This tree cannot work properly unless all entries are
		 * connected to the tree by means of a parent entry beeing defined.
		 * <p>
		 * Technical root nodes represent a root node that was not added to the doxis content
		 * base but only exists in the tree. This concept is required if the content
		 * table has more than one root node. If only one root position exists, it
		 * should be used instead of a technical root node.
		 * 
		 * @param column
		 *            the index of the column (the column number beginns with 0).
		 * @see #technicalRootNodeId(String)
		 */
		public void parentIdColumn(int column) {
			contentTable.setDatafieldParentId(column);
		}

		/**
		 * configures the index of the column to read the position from.
		 * 
		 * @param column
		 */
		public void positionColumn(int column) {
			contentTable.setDatafieldPosition(column);
		}

		/**
		 * configures the index of the column to read the short name from.
		 * 
		 * @param column
		 */
		public void shortnameColumn(int column) {
			contentTable.setDatafieldShortname(column);
		}

		/**
		 * configures the index of the column to read the type from. Commonly, the
		 * type beeing used here is the commonicon name of an entry.
		 * 
		 * @param column
		 */
		public void typeColumn(int column) {
			contentTable.setDatafieldType(column);
		}

		/**
		 * configures the index of the column to read the structure id from.
		 * 
		 * @param column
		 */
		public void structureId(int column) {
			contentTable.setDatafieldStructureId(column);
		}

		/**
		 * In case there is one single entry beeing root ("level 0"), the id of
		 * this element should be provided. All entries will become a child of
		 * this element. This does not apply to any elements that are part of the
		 * doxis content base.
		 * 
		 * @param technicalRootId the doxis id of the technical root table entry ("level 0")
		 * 		in case there are multiple root nodes.
		 */
		public void technicalRootNodeId(String technicalRootId) {
			contentTable.setTechnicalRootId(technicalRootId);
		}

		/**
		 * returns the configured {@link ContentTable}
		 * 
		 * @return the configured table
		 */
		public ContentTable init() {
			return contentTable;
		}

	}

}
