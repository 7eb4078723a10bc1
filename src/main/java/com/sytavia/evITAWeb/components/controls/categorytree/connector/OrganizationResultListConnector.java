/*
 * Fills a category tree from the organisation structure. It asks ResultSetUtil for units, roles,
 * persons and work baskets as a ResultSet whose columns sit at fixed positions. ResultSetConnector
 * turns those rows into a ContentTable and then calls postProcess here. postProcess first
 * overwrites each row's type text with a numeric drag-item code. When work baskets are the only
 * selectable item type, it then folds each uniquely matching work basket into its parent row and
 * drops person rows that are leaves. That fold must come before the leaf filter, because folded
 * parents take the work basket's type and so are no longer seen as persons.
 */
package com.sytavia.evITAWeb.components.controls.categorytree.connector;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.CategoryTreeField;
import com.sytavia.blueline.metaDataComponents.CategoryTreeOrdering;
import com.sytavia.blueline.metaDataComponents.OrganisationViewElementType;
import com.sytavia.blueline.metaDataComponents.OrganisationViewMode;
import com.sytavia.blueline.tools.resultset.ResultSetUtil;
import com.sytavia.cube.server.dms.categorytree.CategoryTreeBuilder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.sedna.client.bluelineimpl.exception.SEDNABlueLineException;

import java.sql.ResultSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Specialized {@link ResultSetConnector} for organization based content
 * definition
 *
 */
class OrganizationResultListConnector extends ResultSetConnector {
	private static final Logger LOG = Logger.getLogger(OrganizationResultListConnector.class);
	
	/**
	 * Fixed column positions that the getters below report to ResultSetConnector, which reads each
	 * organisation row at these indices.
	 */
	public static final int DATAFIELD_STRUCTURE_ID = 0;
	public static final int DATAFIELD_PARENT_ID = 1;
	public static final int DATAFIELD_DOXIS_ID = 2;
	public static final int DATAFIELD_DISPLAY_NAME = 3;
	public static final int DATAFIELD_SHORTNAME = 4;
	public static final int DATAFIELD_TYPE = 5;

	/**
	 * Ctor
	 */
	public OrganizationResultListConnector(CategoryTree categoryTree, WebSession webSession) {
		super(categoryTree, webSession);
	}

	/**
	 * Requests the {@link ResultSet} for organization based source definition.
	 */
	@Override
	protected ResultSet requestResultSet() {
		ISession session = getWebSession().getDMSSession().getSession();

		OrganisationViewMode viewMode = getCategoryTree().getOrganisationViewMode();
		String startNode = getCategoryTree().getOrganisationViewStartUnitID();
		// The configured order field is used as an ordinal into CategoryTreeField.values(), so it
		// must lie within that enum's range.
		CategoryTreeField orderField = CategoryTreeField.values()[getCategoryTree().getOrganizationOrderByField()];
		CategoryTreeOrdering ordering = getCategoryTree().getOrganizationOrdering();
		ResultSet result;
		try {
			// If the configured start unit makes the conversion fail, the whole structure is
			// loaded again without a start node; a failure in that second call is not caught here.
			result = ResultSetUtil.convertOrgaToResultSet(session, viewMode, startNode, orderField, ordering);
		} catch (SEDNABlueLineException e) {
			// retry without a start node when the start node could not be resolved
			result = ResultSetUtil.convertOrgaToResultSet(session, viewMode, null, orderField, ordering);
		}

		return result;
	}

	@Override
	protected void postProcess(ContentTable contentTable) {
		replaceOrganisationViewElementTypeWithDragItemType(contentTable);
		List<OrganisationViewElementType> selectableOrgaItems = getCategoryTree().getSelectableOrgaItems();
		// The fold applies only when the selectable types are exactly the single type WORK_BASKET.
		if (selectableOrgaItems.size() == 1 && selectableOrgaItems.contains(OrganisationViewElementType.WORK_BASKET)) {
			replaceParentsWithTheirChildWorkbasket(contentTable);
			filterUserLeafsWithNoWorkbasket(contentTable);
		}
	}

	/**
	 * New codes are computed for all rows before any row is written. A child's code depends on its
	 * parent's original type name, and writing in place during the loop would let a child see its
	 * parent's already replaced code.
	 */
	private void replaceOrganisationViewElementTypeWithDragItemType(ContentTable contentTable) {
		Map<String, String> replacement = new HashMap<>();
		int typeColumn = getTypeColumn();
		Map<String, List<String>> entryRows = contentTable.getEntryRows();
		for (Map.Entry<String, List<String>> elem : entryRows.entrySet()) {
			List<String> row = elem.getValue();
			List<String> parentRow = entryRows.get(row.get(getParentIDColumn()));
			String oldType = row.get(typeColumn);
			// Rows whose parent is not in the table are converted as if they had no parent type.
			String parentType = parentRow == null ? null : parentRow.get(typeColumn);
			String newType = getDragItemType(oldType, parentType);
			replacement.put(elem.getKey(), newType);
		}
		for (Map.Entry<String, String> entry : replacement.entrySet()) {
			entryRows.get(entry.getKey()).set(typeColumn, entry.getValue());
		}

	}

	/**
	 * Maps a type name, together with the parent's type name for work baskets, to a code string.
	 * For example, WORK_BASKET under UNIT gives "37", and a work basket under an unlisted parent
	 * type gives "36". A null or unknown type name makes valueOf throw, which is caught and gives
	 * "0".
	 */
	private static String getDragItemType(String originatorType, String originatorParentType) {
		int result;
		try {
			OrganisationViewElementType type = OrganisationViewElementType.valueOf(originatorType);
			switch (type) {
			case PERSON:
				result = 45;
				break;
			case ROLE:
				result = 44;
				break;
			case UNIT:
				result = 43;
				break;
			case WORK_BASKET:
				if (OrganisationViewElementType.UNIT.name().equals(originatorParentType)) {
					result = 37;
				} else if (OrganisationViewElementType.PERSON.name().equals(originatorParentType)) {
					result = 36;
				} else if (OrganisationViewElementType.ROLE.name().equals(originatorParentType)) {
					result = 35;
				} else {
					result = 36;
				}
				break;
			default:
				result = 0;
			}
		} catch (IllegalArgumentException | NullPointerException e) {
			result = 0;
		}

		return Integer.toString(result);
	}

	/**
	 * A leaf is a row whose structure id has no entry in the parent-children map. Keys are
	 * collected first and removed afterwards, so the entry-row map is not changed while it is
	 * being iterated.
	 */
	private synchronized void filterUserLeafsWithNoWorkbasket(ContentTable contentTable) {
		List<String> leafUsers = new LinkedList<>();
		Map<String, List<List<String>>> parentChildrenRelation = contentTable.getParentChildrenRelation();
		Map<String, List<String>> allRows = contentTable.getEntryRows();
		for (Map.Entry<String, List<String>> elem : allRows.entrySet()) {
			String key = elem.getKey();
			List<String> row = elem.getValue();
			boolean isLeaf = !parentChildrenRelation.containsKey(key);
			if (isLeaf && isUser(row)) {
				leafUsers.add(key);
			}
		}
		for (String user : leafUsers) {
			List<String> deletedRow = allRows.remove(user);
			if (deletedRow != null) {
				String deletedrowDoxisId = deletedRow.get(getDoxisIdColumn());
				// The removed row's id is also taken out of the id mapping, so lookups by that id
				// no longer find the row.
				contentTable.getDoxisIdMapping().remove(deletedrowDoxisId);
			} else {
				LOG.error("Could not delete leaf.");
			}
		}
	}

	private boolean isWorkbasket(List<String> childRow) {
		OrganisationViewElementType elem = CategoryTreeBuilder
				.getOrgnizationElementTypeFromParseable(childRow.get(getTypeColumn()));
		return OrganisationViewElementType.WORK_BASKET.equals(elem);
	}

	private boolean isUser(List<String> childRow) {
		OrganisationViewElementType elem = CategoryTreeBuilder
				.getOrgnizationElementTypeFromParseable(childRow.get(getTypeColumn()));
		return OrganisationViewElementType.PERSON.equals(elem);
	}

	/**
	 * For each parent with exactly one same-named work basket child, the parent row takes the
	 * basket's content and the basket's children move up to the parent. The basket row is removed.
	 * In the id mapping, the parent's old id is dropped and the basket's id points to the parent's
	 * structure id. Group keys are removed only after the loop, because the loop iterates the same
	 * map.
	 */
	private synchronized void replaceParentsWithTheirChildWorkbasket(ContentTable contentTable) {
		Map<String, List<List<String>>> parentChildrenRelation = contentTable.getParentChildrenRelation();
		Map<String, List<String>> allrows = contentTable.getEntryRows();
		List<String> keysOfDeletedItems = new LinkedList<>();
		Set<Map.Entry<String, List<List<String>>>> children = parentChildrenRelation.entrySet();
		for (Map.Entry<String, List<List<String>>> entry : children) {
			List<List<String>> childRows = entry.getValue();
			String parentStructureId = entry.getKey();
			List<String> parentRow = allrows.get(parentStructureId);
			if (parentRow == null) {
				continue;
			}
			List<List<String>> workbaskets = findWorkbasketChild(childRows, parentRow);
			if (!workbaskets.isEmpty()) {
				List<String> workbasketChild = workbaskets.get(0);
				replaceParentContent(parentRow, workbasketChild);
				String workbasketStructureId = workbasketChild.get(getStructureIdColumn());
				List<List<String>> workbasketChildren = moveSubChildren(parentChildrenRelation, childRows,
						parentStructureId, workbaskets, workbasketStructureId);
				if (workbasketChildren != null) {
					// The basket's own child group is now held by the parent, so its key is
					// removed after the loop.
					keysOfDeletedItems.add(workbasketStructureId);
				}
				// A parent left with no children at all loses its group key. The leaf filter then
				// sees it as a leaf, but it carries the basket's type, so it is kept.
				boolean leaf = childRows.isEmpty() && (workbasketChildren == null || workbasketChildren.isEmpty());
				if (leaf) {
					keysOfDeletedItems.add(parentStructureId);
				}
				allrows.remove(workbasketStructureId);

				Map<String, String> doxisIdMapping = contentTable.getDoxisIdMapping();
				doxisIdMapping.remove(parentRow.get(getDoxisIdColumn()));
				doxisIdMapping.put(workbasketChild.get(getDoxisIdColumn()), parentStructureId);
			}
		}
		for (String deletedKey : keysOfDeletedItems) {
			parentChildrenRelation.remove(deletedKey);
		}
	}

	/**
	 * The work basket rows are taken out of the parent's child list. The basket's children, if
	 * any, are appended and re-pointed to the parent. The method returns null when the basket had
	 * no child group.
	 */
	private List<List<String>> moveSubChildren(Map<String, List<List<String>>> parentChildrenRelation,
			List<List<String>> parentsChildren, String parentStructureId, List<List<String>> workbaskets,
			String workbasketStructureId) {
		List<List<String>> workbasketChildren = parentChildrenRelation.get(workbasketStructureId);
		parentsChildren.removeAll(workbaskets);
		if (workbasketChildren != null) {
			parentsChildren.addAll(workbasketChildren);
			for (List<String> workbasketChild : workbasketChildren) {
				workbasketChild.set(getParentIDColumn(), parentStructureId);
			}
		}
		return workbasketChildren;
	}

	/**
	 * Every column except structure id and parent id is copied, so the parent keeps its place in
	 * the tree but takes on the basket's id, names and type.
	 */
	private void replaceParentContent(List<String> parent, List<String> workbasketChild) {
		int structColumn = getStructureIdColumn();
		int parentColumn = getParentIDColumn();
		for (int i = 0; i < parent.size(); i++) {
			if (i == structColumn || i == parentColumn) {
				continue;
			}
			String newValue = workbasketChild.get(i);
			parent.set(i, newValue);
		}
	}

	private List<List<String>> findWorkbasketChild(List<List<String>> childRows, List<String> parentRow) {
		List<List<String>> result = new LinkedList<>();
		String parentType = parentRow.get(getTypeColumn());
		if (parentType == null || parentType.isEmpty()) {
			// rows without a type, like the technical root, are not converted
			return Collections.emptyList();
		}
		String parentName = parentRow.get(getDisplayNameColumn());
		for (List<String> childRow : childRows) {
			if (isWorkbasket(childRow)) {
				// A basket matches only when its display name equals the parent's display name
				// exactly.
				if (childRow.get(getDisplayNameColumn()).equals(parentName)) {
					if (result.isEmpty()) {
						result.add(childRow);
					} else {
						// do not convert if the parent has more than one matching workbasket
						return Collections.emptyList();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the column id of the element type. This value is replaced by the
	 * drag item type in post processing.
	 */
	@Override
	public int getTypeColumn() {
		return DATAFIELD_TYPE;
	}

	/**
	 * Returns the column id from which the short name for a container is
	 * returned
	 */
	@Override
	public int getShortNameColumn() {
		return DATAFIELD_SHORTNAME;
	}

	/**
	 * Returns the column id from which the display name for a container is
	 * returned
	 */
	@Override
	public int getDisplayNameColumn() {
		return DATAFIELD_DISPLAY_NAME;
	}

	/**
	 * Returns the column id from which the parent structure ID of a container is
	 * defined
	 */
	@Override
	public int getParentIDColumn() {
		return DATAFIELD_PARENT_ID;
	}

	/**
	 * Returns the column id of the doxis id
	 */
	@Override
	public int getDoxisIdColumn() {
		return DATAFIELD_DOXIS_ID;
	}

	/**
	 * Returns the column id of the structure id
	 */
	@Override
	public int getStructureIdColumn() {
		return DATAFIELD_STRUCTURE_ID;
	}

}
