package com.sytavia.evITAWeb.components.controls.categorytree.connector;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Abstract {@link IContentTypeConnector} for handling a general structure based
 * on <br/>
 * {@link ResultSet}
 *
 */
abstract class ResultSetConnector implements IContentTypeConnector {
	private CategoryTree categoryTree;
	private WebSession webSession;

	/**
	 * Ctor
	 */
	public ResultSetConnector(CategoryTree categoryTree, WebSession webSession) {
		this.categoryTree = categoryTree;
		this.webSession = webSession;
	}

	/**
	 * Reads the source content for the tree and converts the output to
	 * {@link ContentTable}
	 */
	@Override
	public final ContentTable read() throws EvitaWebException {
		ContentTable contentTable;
		try {
			contentTable = fillElementsAndChildrenFromResultSet();
		} catch (SQLException e) {
			throw new EvitaWebException(e);
		}

		return contentTable;
	}

	/**
	 * Column indexes are fixed by the subclass before any row is read, and post processing runs
	 * last, on the fully built table.
	 */
	private ContentTable fillElementsAndChildrenFromResultSet() throws SQLException {
		ContentTable contentTable = getEmptyContentTable();
		convertResultSet(requestResultSet(), contentTable);
		return contentTable;
	}

	/**
	 * Returns the specialized {@link ResultSet} to fill the {@link ContentTable}
	 */
	protected abstract ResultSet requestResultSet();

	/**
	 * Can be used to do additional post processing on data.
	 */
	protected abstract void postProcess(ContentTable contentTable);

	/**
	 * Converts the result set in the data entry rows and group them to parents
	 */
	private void convertResultSet(ResultSet resultSet, ContentTable contentTable) throws SQLException {
		Map<String, List<List<String>>> parentsAndChildren = new LinkedHashMap<>();
		Map<String, List<String>> reqResult = new HashMap<>();

		int structureColumn = contentTable.getDatafieldStructureId();
		int doxisIDColumn = contentTable.getDatafieldDoxisId();
		int parentIDColumn = contentTable.getDatafieldParentId();
		Map<String, String> doxisIdMapping = new HashMap<>();

		int columnCount = resultSet.getMetaData().getColumnCount();
		// The technical root row is put in place first, so rows whose parent is "-1" count as
		// having a known parent.
		addTechnicalRoot(reqResult, columnCount, doxisIdMapping, structureColumn);

		fillChildrenAndElements(resultSet, structureColumn, doxisIDColumn, parentIDColumn, parentsAndChildren, reqResult,
				doxisIdMapping);

		contentTable.setParentChildrenRelation(parentsAndChildren);
		contentTable.setEntryRows(reqResult);
		contentTable.setDoxisIdMapping(doxisIdMapping);

		postProcess(contentTable);
	}

	private void fillChildrenAndElements(ResultSet resultSet, int structureColumn, int doxisIDColumn,
			int parentIDColumn, Map<String, List<List<String>>> parentsAndChildren, Map<String, List<String>> reqResult,
			Map<String, String> doxisIdMapping) throws SQLException {
		Map<String, List<String>> rowsWithNonregisteredParent = new LinkedHashMap<>();
		while (resultSet.next()) {
			int columnCount = resultSet.getMetaData().getColumnCount();
			List<String> row = new ArrayList<>();
			for (int i = 1; i <= columnCount; i++) {
				String value = resultSet.getString(i);
				row.add(value);
			}
			// add only if structureID is distinct
			String rowStructureId = row.get(structureColumn);
			String doxisID = row.get(doxisIDColumn);
			// The id mapping is updated even for duplicate structure ids, so the last row with a
			// given id wins in the mapping while the first row wins in the entry rows.
			doxisIdMapping.put(doxisID, rowStructureId);
			if (!reqResult.containsKey(rowStructureId)) {
				reqResult.put(rowStructureId, row);

				String parentStruct = row.get(parentIDColumn);
				// A row whose parent has not been seen yet is tracked by the parent's id. The
				// entry is cleared later if that parent appears, and only one row is kept per
				// unknown parent.
				if (!reqResult.containsKey(parentStruct)) {
					// parent is not in entry rows so far
					rowsWithNonregisteredParent.put(parentStruct, row);
				}
				// This row may itself be the parent that earlier rows were waiting for, so it
				// stops counting as unresolved.
				rowsWithNonregisteredParent.remove(rowStructureId);
				List<List<String>> parents = parentsAndChildren.computeIfAbsent(parentStruct, key -> new ArrayList<>());
				parents.add(row);
			}
		}
		handleOrphans(rowsWithNonregisteredParent, reqResult, parentsAndChildren, structureColumn, parentIDColumn);
	}

	/**
	 * Adds all elements with unknown parent ID to technical root which was added.
	 */
	protected void handleOrphans(Map<String, List<String>> rowsWithNonregisteredParent,
			Map<String, List<String>> reqResult, Map<String, List<List<String>>> parentsAndChildren,
			int structureColumn, int parentIDColumn) {
		// Each remaining entry names a parent that never arrived. Every row grouped under that
		// parent is reattached under the technical root and the group for the unknown parent is
		// dropped.
		for (String unknownParentId : rowsWithNonregisteredParent.keySet()) {
			String technicalRootId = Connectors.TECHNICAL_ROOT_ID;
			List<List<String>> orphans = parentsAndChildren.remove(unknownParentId);
			List<List<String>> rootParents = parentsAndChildren.computeIfAbsent(technicalRootId,
					key -> new ArrayList<List<String>>());
			for (List<String> orphan : orphans) {
				orphan.set(parentIDColumn, technicalRootId);
				rootParents.add(orphan);
			}
		}
	}

	private void addTechnicalRoot(Map<String, List<String>> reqResult, int columnCount,
			Map<String, String> doxisIdMapping, int structureColumn) throws SQLException {
		// The root row has the same column count as the data rows, with every cell empty except
		// the structure id, so type checks treat it as having no type.
		List<String> technicalRoot = Stream.of(new String[columnCount]).map((el) -> {
			return "";
		}).collect(Collectors.toList());
		technicalRoot.set(structureColumn, Connectors.TECHNICAL_ROOT_ID);
		reqResult.put(Connectors.TECHNICAL_ROOT_ID, technicalRoot);
	}

	/**
	 * Returns a new {@link ContentTable} with column IDs set
	 */
	private ContentTable getEmptyContentTable() {
		ContentTable.ContentTableConfigurator configurator = new ContentTable.ContentTableConfigurator();
		initColumnIds(configurator);
		return configurator.init();
	}

	/**
	 * Sets the column IDs on the
	 * {@link ContentTable.ContentTableConfigurator}
	 */
	private void initColumnIds(ContentTable.ContentTableConfigurator configurator) {
		configurator.structureId(getStructureIdColumn());
		configurator.doxisIdColumn(getDoxisIdColumn());
		configurator.parentIdColumn(getParentIDColumn());
		configurator.nameColumn(getDisplayNameColumn());
		configurator.shortnameColumn(getShortNameColumn());
		configurator.typeColumn(getTypeColumn());
	}

	/**
	 * Returns the column id of the type
	 */
	public abstract int getTypeColumn();

	/**
	 * Returns the column id of the shortname
	 */
	public abstract int getShortNameColumn();

	/**
	 * Returns the column id of the displayname
	 */
	public abstract int getDisplayNameColumn();

	/**
	 * Returns the column id of the parent id
	 */
	public abstract int getParentIDColumn();

	/**
	 * Returns the column id of the doxis id
	 */
	public abstract int getDoxisIdColumn();

	/**
	 * Returns the column id of the structure id
	 */
	public abstract int getStructureIdColumn();

	/**
	 * Returns the {@link WebSession} instance
	 */
	public final WebSession getWebSession() {
		return webSession;
	}

	/**
	 * Returns the {@link CategoryTree} instance
	 */
	public final CategoryTree getCategoryTree() {
		return categoryTree;
	}
}
