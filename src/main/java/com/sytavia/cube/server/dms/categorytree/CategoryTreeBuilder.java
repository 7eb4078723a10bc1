/*
 * Builds a CategoryTreeNode hierarchy for a category tree control from a ContentTable's entry rows
 * and its parent-to-children relation. createCategoryTreeNodes picks the start id by content type
 * and splits the selection string, then calls buildTree. buildTree creates the root and walks the
 * children depth-first through addChild, and addNode fills in each node's text, ids, search path
 * and checkbox state. A shared path set cuts cycles, and the selection set is changed during the
 * walk, so a selected value can be used up by the first node that matches it. Each addChild result
 * carries checked state upward, which opens every ancestor of a checked node.
 */
package com.sytavia.cube.server.dms.categorytree;

import com.sytavia.blueline.metaDataComponents.CategoryTreeContentType;
import com.sytavia.blueline.metaDataComponents.ICategoryTree;
import com.sytavia.blueline.metaDataComponents.OrganisationViewElementType;
import com.sytavia.cube.client.htmlControls.categoryTree.CategoryTreeNode;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CategoryTreeBuilder {

	private static final Logger LOG = Logger.getLogger(CategoryTreeBuilder.class);

	private static CategoryTreeBuilder _instance = null;
	
	/**
	 * Lazily creates the single shared builder and is synchronized so concurrent first calls can't
	 * create two. Each build uses its own TreeParameter and selection set, so one instance serves
	 * all callers.
	 */
	public static synchronized CategoryTreeBuilder get() {
		if (_instance == null) {
			_instance = new CategoryTreeBuilder();
		}
		return _instance;
	}
	
	private CategoryTreeBuilder() {
		// make private
	}
	
	public CategoryTreeNode createCategoryTreeNodes(CategoryTree categoryTree, ContentTable contentTable, String selectedEntries) {

		TreeParameter treeParameter = new TreeParameter();
		treeParameter.categoryTree = categoryTree;
		
		Map<String, List<String>> table = contentTable.getEntryRows();
		treeParameter.children = contentTable.getParentChildrenRelation();
		
		CategoryTreeContentType contentType = categoryTree.getContentType();
		// Stays null for any other content type, which makes buildTree fall back to the table's
		// technical root.
		String rootId = null;
		if (contentType == CategoryTreeContentType.DATABASE) {
			rootId = categoryTree.getStartId();
		} else if (contentType == CategoryTreeContentType.ORGANISATION) {
			rootId = categoryTree.getOrganisationViewStartUnitID();
		} else if (contentType == CategoryTreeContentType.STRING_MATRIX) {
			rootId = categoryTree.getStringMatrixStartID();
		}

		// The set is built fresh for each call because processIfSelected removes entries from it
		// while the tree is built.
		Set<String> selected = extractSplitValues(selectedEntries);
		
		return buildTree(contentTable, selected, rootId, treeParameter, table);
	}
	
	private CategoryTreeNode buildTree(ContentTable contentTable, Set<String> selected, String rootStructureNo, TreeParameter tp, Map<String, List<String>> table) {
		
		CategoryTreeNode treeNodeRoot = null;
		
		String technicalRooId = contentTable.getTechnicalRooId();

		String actRootStrcId;
		// A configured start number is first translated to a row id; if the table has no mapping
		// for it, it is used directly as the row key.
		if (rootStructureNo != null && !rootStructureNo.isEmpty()) {
			actRootStrcId = contentTable.getId(rootStructureNo);
			if (actRootStrcId == null) {
				actRootStrcId = rootStructureNo;
			}
		} else {
			actRootStrcId = technicalRooId;
		}
		
		List<String> rootCat = table.get(actRootStrcId);
		
		// With no row for the start id, no tree is built and null is returned.
		if (rootCat != null) {
			int idxcName = contentTable.getDatafieldName();
			int idxcNo = contentTable.getDatafieldShortname();
			int idxcDoxisId = contentTable.getDatafieldType();
	
			String name = ContentTable.readValueFromRow(rootCat, idxcName);
			String nodeNo = ContentTable.readValueFromRow(rootCat, idxcNo);
			String nodeId = ContentTable.readValueFromRow(rootCat, idxcDoxisId);
			
			// treeNodeRoot is only a container whose single child becomes the visible root. When
			// the root is hidden, marking the container ignored makes getSearchValue return an
			// empty value for the root, so the root gets no path and can't match a selection.
			treeNodeRoot = new CategoryTreeNode();
			
			boolean itemSourceRootIsTechnicalRoot = technicalRooId != null && technicalRooId.equals(actRootStrcId);
			boolean hideRoot = (itemSourceRootIsTechnicalRoot || isHideRoot(tp));

			if (hideRoot) {
				treeNodeRoot.setIgnoreNode(true);
			}
			
			String rootStrucId = actRootStrcId; 
			// Numbering starts at "1": the root's children get "1.1" and "1.2", and a child of
			// "1.2" gets "1.2.1".
			String rootNodeNo = "1";
			String rootNodeText = makeNodeText(tp, rootNodeNo, rootStrucId, nodeNo, name);
			CategoryTreeNode rootNode = addNode(treeNodeRoot, rootNodeText, rootStrucId, name, nodeNo, nodeId, tp, selected);
			rootNode.setOpen(true);
			
			// Replaces the root's path with the bare category field value from getField. Child
			// paths then read as that value, the separator, and the child's value.
			if (!hideRoot && tp.categoryTree.isUsePath()) {
				String rootPath = getField(tp.categoryTree.getCategoryField(), rootNode);
				if (rootPath != null) {
					rootNode.setPath(rootPath);
				}
			}
			
			boolean hasChildOpen = false;
			HashSet<String> path = new HashSet<String>();
			// The root id is on the path set before the recursion starts, so a child row that
			// points back to the root is caught as a cycle.
			path.add(rootStrucId);
			
			List<List<String>> children = tp.children.get(rootStrucId);
			if (children != null) {
				int nChildren = 0;
				for (List<String> element : children) {
					String childStructureId = ContentTable.readValueFromRow(element, contentTable.getDatafieldStructureId());
					// Rows with an empty structure id or without their own entry row are skipped
					// and not counted, so numbering has no gaps. For example, three rows whose
					// second is missing become 1.1 and 1.2.
					boolean childContained = !childStructureId.isEmpty() && table.containsKey(childStructureId); 
					if (childContained) {
						String childDoxisId = ContentTable.readValueFromRow(element, contentTable.getDatafieldDoxisId());
						name = ContentTable.readValueFromRow(element, idxcName);
						nodeNo = ContentTable.readValueFromRow(element, idxcNo);
						nodeId = ContentTable.readValueFromRow(element, idxcDoxisId);
						
						boolean childOpen = addChild(rootNode, name, childStructureId, childDoxisId, rootNodeNo + "." + (nChildren + 1), nodeNo, nodeId, tp, selected, contentTable, path);
						hasChildOpen = hasChildOpen | childOpen;
						nChildren++;
					}
				}
				// hasChild is set only after the loop so that isSelectable below can see it. A
				// children list with no usable rows leaves hasChild false.
				rootNode.setHasChild(nChildren != 0);
			}
			
			// A technical root is never shown or selectable. For any other root, selectability is
			// recomputed now that hasChild is known, and the root stays open either way.
			if (itemSourceRootIsTechnicalRoot) {
				rootNode.setIgnoreNode(true);
				rootNode.setSelectable(false);
			} else {
				boolean isSelectable = isSelectable(rootNode, tp.categoryTree);
				rootNode.setSelectable(isSelectable);
				if (hasChildOpen) {
					rootNode.setOpen(true);
				}
			}
		}
		
		return treeNodeRoot;
	}
	
	// field type: 1 = doxis id, 0 = name, 2 = short name
	public static String getField(int fieldType, CategoryTreeNode rootNode) {
		// Any field code other than 0, 1 or 2 returns null, so the caller keeps the path it
		// already has.
		String rootPath = null;
		if (fieldType == 1) {
			rootPath = rootNode.getNodeId();
		} else if (fieldType == 0) {
			rootPath = rootNode.getName();
		} else if (fieldType == 2) {
			rootPath = rootNode.getShortName();
		}
		return rootPath;
	}
	
	/**
	 * Maps the tree's category field code to the matching ContentTable column index, using the
	 * same codes as getField; any other code gives -1.
	 */
	public static int getTableDataColumn(CategoryTree tree, ContentTable table) {
		int columnId = -1;
		int categoryField = tree.getCategoryField();
		if (categoryField == 1) {
			columnId = table.getDatafieldDoxisId();
		} else if (categoryField == 0) {
			columnId = table.getDatafieldName();
		} else if (categoryField == 2) {
			columnId = table.getDatafieldShortname();
		}
		return columnId;
	}
	
	/**
	 * Same mapping as getTableDataColumn, driven by the display field code instead.
	 */
	public static int getTableDisplayColumn(CategoryTree tree, ContentTable table) {
		int columnId = -1;
		int displayField = tree.getDisplayField();
		if (displayField == 1) {
			columnId = table.getDatafieldDoxisId();
		} else if (displayField == 0) {
			columnId = table.getDatafieldName();
		} else if (displayField == 2) {
			columnId = table.getDatafieldShortname();
		}
		return columnId;
	}
	
	/**
	 * Covers only the configured flag; buildTree also hides the root when the start row is the
	 * technical root.
	 */
	public boolean isHideRoot(TreeParameter tp) {
		return tp.categoryTree.isIgnoreRootItem();
	}

	/**
	 * Adds one child node and, recursively, its subtree. Returns true when this node is checked or
	 * any descendant returned true, and the caller uses that to open itself. A checked node three
	 * levels down therefore opens its parent and grandparent, but opens itself only if one of its
	 * own descendants is checked.
	 */
	private boolean addChild(CategoryTreeNode nodeParent, String name, String structureId, String doxisId, String parentNodeNo, String nodeNo, String nodeId, TreeParameter tp, Set<String> selected, ContentTable table, HashSet<String> path) {
		

		// Set.add returns false when the id is already on the shared path set, so a second visit
		// ends this branch. Ids are removed again on return, so a node reached through two parents
		// appears under both, and only a true cycle is cut.
		boolean recursionDetected = !path.add(structureId);
		if (recursionDetected) {
			LOG.error("detected cycle in tree definition at node " + nodeParent.getNodeId() + "referencing " + structureId);
			return false;
		}
		
		path.add(structureId);
		
		boolean hasChildOpen = false;				
		
		String nodeText = makeNodeText(tp, parentNodeNo, structureId, nodeNo, name);
		// Child nodes store the doxis id as node id and drag id, while the structure id still
		// drives the children lookup and the cycle check.
		CategoryTreeNode currentNode = addNode(nodeParent, nodeText, doxisId, name, nodeNo, nodeId, tp, selected);

		List<List<String>> children = tp.children.get(structureId);
		if (children != null) {
			int nChildren = 0;
			for (List<String> element : children) {
				String childStructureId = ContentTable.readValueFromRow(element, table.getDatafieldStructureId());
				String childDoxisId = ContentTable.readValueFromRow(element, table.getDatafieldDoxisId());
				boolean childContained = !childStructureId.isEmpty() && table.getEntryRows().containsKey(childStructureId); 
				if (childContained) {
					name = ContentTable.readValueFromRow(element, table.getDatafieldName());
					nodeNo = ContentTable.readValueFromRow(element, table.getDatafieldShortname());
					nodeId = ContentTable.readValueFromRow(element, table.getDatafieldType());
					
					boolean childOpen = addChild(currentNode, name, childStructureId, childDoxisId, parentNodeNo + "." + (nChildren + 1), nodeNo, nodeId, tp, selected, table, path);
					hasChildOpen = hasChildOpen | childOpen;
					nChildren++;
				}
			}
			currentNode.setHasChild(nChildren != 0);
		}
		
		if (hasChildOpen) {
			currentNode.setOpen(true);
		}
		
		// Recomputed here because addNode ran before hasChild was set, so the leaf-only filter
		// could not see the children at that point.
		boolean isSelectable = isSelectable(currentNode, tp.categoryTree);
		currentNode.setSelectable(isSelectable);
		
		path.remove(structureId);
		return hasChildOpen || currentNode.isCheckboxChecked();
	}

	
	/**
	 * Creates one node, appends it to the parent's child list (creating the list when it is null)
	 * and returns it. The id argument becomes the node id and drag id: buildTree passes the
	 * structure id and addChild passes the doxis id.
	 */
	private CategoryTreeNode addNode(CategoryTreeNode currentTreeNode, String nodeText, String structureId, String name, String nodeNo, String nodeId, TreeParameter tp, Set<String> selected) {
		CategoryTreeNode newNode = new CategoryTreeNode();			
		newNode.setOpen(false);
		
		String searchValue = getSearchValue(structureId, currentTreeNode, name, nodeNo, tp, newNode);
		
		// Only nodes under a visible parent get a path when paths are on, and that path is the
		// same search value used for selection matching.
		if (currentTreeNode != null && !currentTreeNode.isIgnoreNode() && tp.categoryTree.isUsePath()) {
			newNode.setPath(searchValue);
		}

		// Must run after getSearchValue, because it may remove the computed value from selected.
		boolean isSelected = processIfSelected(searchValue, selected, tp, nodeId);
		newNode.setCheckboxChecked(isSelected);
		
		newNode.setNodeId(structureId);
		newNode.setDragItemId(structureId);
		newNode.setNodeImageId(1);

		newNode.setNodeText(nodeText);
		newNode.setName(name);
		newNode.setShortName(nodeNo);
		
		int dragTypeId = getDragItemType(nodeId);
		newNode.setDragItemType(dragTypeId);
		
		// Provisional, because the node has no children yet; callers recompute this after adding
		// them.
		boolean isSelectable = isSelectable(newNode, tp.categoryTree);
		newNode.setSelectable(isSelectable);
		
		if (currentTreeNode != null) {
			List<TreeNode> childNodes = currentTreeNode.getChildNodes();
			if (childNodes == null) {
				childNodes = new ArrayList<TreeNode>();
			}
			
			childNodes.add(newNode);
			currentTreeNode.setChildNodes(childNodes);
		}
		
		return newNode;
	}

	/**
	 * A type value that doesn't parse as an integer, null included, gives 0.
	 */
	private int getDragItemType(String nodeId) {
		int dragTypeId;
		try {
			dragTypeId = Integer.parseInt(nodeId);
		} catch (NumberFormatException e) {
			dragTypeId = 0;
		}
		return dragTypeId;
	}
	
	private boolean processIfSelected(String searchValue, Set<String> selected, TreeParameter tp, String nodeId) {
		// Empty search values never match. A matched value is removed from the set unless the
		// node's type allows several parents, so for other types only the first node reached
		// depth-first with that value is checked. For example, with the selection "Root/A" and two
		// nodes on that path, only the first is checked.
		boolean isSelected = !searchValue.isEmpty() && selected.contains(searchValue);
		if (isSelected) {
			if (!isMultiParentAllowed(nodeId, tp.categoryTree)) {
				selected.remove(searchValue);
			}
		}
		return isSelected;
	}
	
	private boolean isSelectable(CategoryTreeNode newNode, CategoryTree categoryTree) {
		boolean isSelectable;
		// Under the leaf-only select filter, nodes with children can't be selected. For
		// organisation content the node's type must be among the tree's selectable organisation
		// items, and an unmapped type is looked up as null.
		if (newNode.hasChild() && categoryTree.getItemSelectFilter() == ICategoryTree.SELECT_FILTER_LEAVE_ITEMS) {
			isSelectable = false;
		} else if (categoryTree.getContentType() == CategoryTreeContentType.ORGANISATION) {
			isSelectable = categoryTree.getSelectableOrgaItems().contains(getOrgaElementType(newNode.getDragItemType()));
		} else {
			isSelectable = true;
		}
		return isSelectable;
	}
	
	private boolean isMultiParentAllowed(String nodeId, CategoryTree categoryTree) {
		// Only organisation content whose type maps to PERSON or WORK_BASKET counts.
		boolean isMultiParentAllowed = categoryTree.getContentType() == CategoryTreeContentType.ORGANISATION && 
									(getOrgnizationElementTypeFromParseable(nodeId) == OrganisationViewElementType.PERSON ||
									 getOrgnizationElementTypeFromParseable(nodeId) == OrganisationViewElementType.WORK_BASKET);  
		return isMultiParentAllowed;
	}
	
	private String getSearchValue(String structureId, CategoryTreeNode currentTreeNode, String name, String nodeNo, TreeParameter tp, CategoryTreeNode newNode) {
		String searchValue = "";
		// A missing or ignored parent yields an empty value, which never matches a selection.
		if (currentTreeNode != null && !currentTreeNode.isIgnoreNode()) {
			if (tp.categoryTree.isUsePath() && currentTreeNode.getPath() != null) {
				String treePath = currentTreeNode.getPath();
				searchValue = treePath + tp.categoryTree.getPathSeperator();
			}
		
			// Example: parent path "Root", separator "/", field code 0 and name "Docs" give
			// "Root/Docs". For organisation content, field code 2 uses the name rather than the
			// short name.
			int categoryField = tp.categoryTree.getCategoryField();
			if (categoryField == 1){
				searchValue += structureId;
			} else if (categoryField == 0 || (categoryField == 2 && tp.categoryTree.getContentType() == CategoryTreeContentType.ORGANISATION)) {
				searchValue += name;
			} else if (categoryField == 2){
				searchValue += nodeNo;
			}
		}
		return searchValue;
	}

	/**
	 * Parts appear in the order number prefix, short name, id, name, and each of the first three
	 * is optional. With auto-numbering and short names on, number "1.2", short name "A" and name
	 * "Docs" give "1.2. A Docs". trim drops the trailing space when the name is empty.
	 */
	private String makeNodeText(TreeParameter tp, String curNodeNo, String structureId, String nodeNo, String name) {
		String prefix = "";
		String no = "";
		String text = "";

		if (tp.categoryTree.isAutoNumerate()) {
			prefix = curNodeNo + ". ";
		}

		if (tp.categoryTree.isShowCategoryID()) {
			no = structureId + " ";
		}
		if (tp.categoryTree.isShowCategoryShortName()) {
			text = nodeNo + " ";
		}
		return (prefix + text + no + name).trim();
	}
	
	/**
	 * Splits on ";" into a set, so duplicate entries collapse; null input gives an empty set.
	 */
	private Set<String> extractSplitValues(final String input) {
		HashSet<String> result = new HashSet<String>();
		String[] selectedItems;
		if (input != null) {
			selectedItems = input.split(";");
		} else {
			selectedItems = new String[0];
		}
		Collections.addAll(result, selectedItems);
		return result;
	}
	
	/**
	 * Per-call bundle of the tree settings and the parent-to-children rows, passed down the
	 * recursion instead of being stored on the shared builder.
	 */
	private class TreeParameter
	{
	    protected CategoryTree categoryTree = null;
	    /**
	     * Keyed by parent structure id; each value is the list of that parent's child rows.
	     */
	    protected Map<String, List<List<String>>> children = new HashMap<String, List<List<String>>>();
	}
	
	/**
	 * Extract the organisation element type integer as a parseable String to a OrganisationViewElementType enum
	 * @param typeString String representing an integer 
	 * @return the matching element type, or null if unknown
	 */
	public static OrganisationViewElementType getOrgnizationElementTypeFromParseable(final String typeString) {
		// Input that doesn't parse falls back to 0, which getOrgaElementType maps to null through
		// its default branch.
		int type;
		try {
			type = Integer.parseInt(typeString);
		} catch (NumberFormatException e) {
			type = 0;
		}

		return getOrgaElementType(type);
	}
	
	/**
	 * Map the organisation element type integer to a OrganisationViewElementType enum
	 * @param type int representing the organisation element type
	 * @return the matching element type, or null if unknown
	 */
	public static OrganisationViewElementType getOrgaElementType(final int type) {
		OrganisationViewElementType result = null;

		switch (type) {
		case 43:
			result = OrganisationViewElementType.UNIT;
			break;
		case 44:
			result = OrganisationViewElementType.ROLE;
			break;
		case 45:
			result = OrganisationViewElementType.PERSON;
			break;
		// work basket variants
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
			result = OrganisationViewElementType.WORK_BASKET;
			break;
		default:
			result = null;
		}

		return result;
	}
}
