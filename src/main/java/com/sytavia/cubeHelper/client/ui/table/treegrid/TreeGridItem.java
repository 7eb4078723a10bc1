package com.sytavia.cubeHelper.client.ui.table.treegrid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style.Display;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Event;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a {@link TreeGrid}: its values per column, an optional icon, a user object and its
 * child rows. A row shows in the grid once it is added to the grid's root or to a row that shows;
 * the children of a collapsed row are hidden. New rows are collapsed.
 */
public class TreeGridItem {

	private static final String STYLE_EXPANDER = "treegrid-expander";
	private static final String STYLE_COLLAPSED = "treegrid-expander-collapsed";
	private static final String STYLE_EXPANDED = "treegrid-expander-expanded";
	private static final String STYLE_LEAF = "treegrid-expander-leaf";

	protected final TreeGrid tree;

	private TreeGridItem parentItem = null;
	private final List<TreeGridItem> childs = new ArrayList<TreeGridItem>();
	private final Map<TreeGridColumn, SafeHtml> columnValues = new HashMap<TreeGridColumn, SafeHtml>();
	private final Image expandingImage = new Image(GWT.getModuleBaseURL() + "clear.cache.gif");
	private Image image = null;
	private Object userObject = null;
	/** the row element in the grid, null while the row isn't shown */
	private Element element = null;
	private int level = 0;
	private boolean collapsed = true;
	private boolean visible = true;

	/**
	 * @param tree the grid the row is for
	 */
	public TreeGridItem(TreeGrid tree) {
		this.tree = tree;
		updateExpander();
	}

	/**
	 * Adds the row as last child; it shows at once if this row shows.
	 */
	public void addTreeGridItem(TreeGridItem child) {
		insertTreeGridItem(childs.size(), child);
	}

	/**
	 * Adds the row as child at the given index; it shows at once if this row shows.
	 */
	public void insertTreeGridItem(int index, TreeGridItem child) {
		child.parentItem = this;
		child.setLevel(level + 1);
		childs.add(index, child);
		updateExpander();
		if (isInGrid()) {
			child.addToGrid();
		}
	}

	private void addToGrid() {
		tree.addToUI(this);
		for (TreeGridItem child : childs) {
			child.setLevel(level + 1);
			child.addToGrid();
		}
	}

	/**
	 * Removes the child row and its children from this row and from the grid.
	 */
	public void removeTreeGridItem(TreeGridItem child) {
		child.removeFromGrid();
		childs.remove(child);
		child.parentItem = null;
		updateExpander();
	}

	private void removeFromGrid() {
		for (TreeGridItem child : childs) {
			child.removeFromGrid();
		}
		if (element != null) {
			tree.removeTreeGridItem(this);
			element = null;
		}
	}

	/**
	 * @return true for the grid's root and for rows shown in the grid
	 */
	private boolean isInGrid() {
		return element != null || this == tree.getRoot();
	}

	/**
	 * @return the live list of child rows
	 */
	public List<TreeGridItem> getChilds() {
		return childs;
	}

	/**
	 * @return true if the row has child rows
	 */
	public boolean hasChilds() {
		return !childs.isEmpty();
	}

	/**
	 * @return the row this row is a child of, null if none
	 */
	public TreeGridItem getParentItem() {
		return parentItem;
	}

	/**
	 * Sets the value of the column: HTML for HTML columns, else text. A shown row shows it at once.
	 */
	public void setColumnValue(TreeGridColumn column, String value) {
		String text = value == null ? "" : value;
		columnValues.put(column, column.isHTMLColumn() ? SafeHtmlUtils.fromTrustedString(text) : SafeHtmlUtils.fromString(text));
		if (element != null) {
			tree.setTreeGridItemColumnValue(this, column);
		}
	}

	/**
	 * @return the value of the column, null if none is set
	 */
	public SafeHtml getColumnValue(TreeGridColumn column) {
		return columnValues.get(column);
	}

	/**
	 * @return true if the children are hidden
	 */
	public boolean isCollapsed() {
		return collapsed;
	}

	/**
	 * Hides or shows the children of a shown row.
	 */
	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		updateExpander();
		if (element != null) {
			if (collapsed) {
				tree.hideChilds(this);
			} else if (!isHiddenByParent()) {
				tree.showChilds(this);
			}
		}
	}

	/**
	 * Gives the expander the style of the state; the copy drawn in the row follows.
	 */
	private void updateExpander() {
		String state = childs.isEmpty() ? STYLE_LEAF : (collapsed ? STYLE_COLLAPSED : STYLE_EXPANDED);
		expandingImage.setStyleName(STYLE_EXPANDER + " " + state);
		if (element != null && element.getFirstChildElement() != null) {
			Element drawnExpander = element.getFirstChildElement().getFirstChildElement();
			if (drawnExpander != null) {
				drawnExpander.setClassName(expandingImage.getStyleName());
			}
		}
	}

	/**
	 * @return true if a row above is collapsed or hidden, so this row is hidden too
	 */
	private boolean isHiddenByParent() {
		TreeGridItem parent = parentItem;
		while (parent != null && parent != tree.getRoot()) {
			if (parent.isCollapsed() || !parent.isVisible()) {
				return true;
			}
			parent = parent.getParentItem();
		}
		return false;
	}

	/**
	 * @return false if the row is hidden on purpose
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Hides or shows the row; a row under a collapsed row stays hidden until that is expanded.
	 */
	public void setVisible(boolean visible) {
		boolean changed = this.visible != visible;
		this.visible = visible;
		if (element != null) {
			if (visible && !isHiddenByParent()) {
				element.getStyle().clearDisplay();
				if (changed && !collapsed) {
					tree.showChilds(this);
				}
			} else {
				element.getStyle().setDisplay(Display.NONE);
				if (changed) {
					tree.hideChilds(this);
				}
			}
		}
	}

	/**
	 * @return the image drawn before the value of the first column that opens and closes the row
	 */
	public Image getExpandingImage() {
		return expandingImage;
	}

	/**
	 * @return the icon of the row, null if none
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * @param image the icon of the row, drawn when the row is shown
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	/**
	 * @return the row element in the grid, null while the row isn't shown
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * @param element the row element in the grid (set by the grid)
	 */
	public void setElement(Element element) {
		this.element = element;
		updateExpander();
	}

	/**
	 * @return the depth of the row, 0 for rows of the root
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Called when the pointer enters the row; overwrite to react.
	 */
	public void onMouseOver(Event event) {
	}

	/**
	 * Called when the pointer leaves the row; overwrite to react.
	 */
	public void onMouseOut(Event event) {
	}
}
