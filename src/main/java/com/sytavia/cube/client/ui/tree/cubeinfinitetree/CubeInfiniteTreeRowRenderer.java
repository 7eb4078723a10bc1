/*
 * Renders rows of an infinite tree as GWT widgets and keeps one Row per node id, so later renders
 * only patch what changed. createHTML gets the TreeItem for a node through the TreeAdapter, builds
 * a Row the first time, gives it the item's render widget and caches it. On later calls the cached
 * Row compares the node's state with the values it remembered and rewrites only the changed DOM
 * properties, style names and toggle widget. removeNodeFromCache drops an entry so the next render
 * builds that row afresh.
 */
package com.sytavia.cube.client.ui.tree.cubeinfinitetree;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeRowRenderer;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.State;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeAdapter;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeItemAdapter;
import com.sytavia.cube.client.ui.tree.treeadapter.interfaces.IDeferredlyRenderable;
import com.sytavia.cube.client.ui.tree.treeadapter.interfaces.IsAttachable;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.HashMap;
import java.util.Map;

public class CubeInfiniteTreeRowRenderer extends InfiniteTreeRowRenderer {

	/**
	 * Supplies the TreeItem for each node; Row also reads it through the outer instance when it
	 * builds the toggler id.
	 */
	private final TreeAdapter cubeInfiniteTree;
	/**
	 * Rows keyed by node id string; an entry stays until removeNodeFromCache removes it, so a
	 * repeated id gets its old Row updated rather than rebuilt.
	 */
	private Map<String, Row> rowCache = new HashMap<>();

	/**
	 * @param cubeInfiniteTree
	 *            the TreeAdapter
	 */
	public CubeInfiniteTreeRowRenderer(final TreeAdapter cubeInfiniteTree) {
		this.cubeInfiniteTree = cubeInfiniteTree;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Widget createHTML(final InfiniteTreeNode node, final JavaScriptObject object) {
		// Nothing to render unless the node is filtered or unfiltered
		final State state = node.getState();
		if (!state.isUnFiltered() && !state.isFiltered()) {
			return null;
		}
		final TreeItem infiniteTreeItem = this.cubeInfiniteTree.getInfiniteTreeItem(node);
		final String nodeId = node.getId().toString();

		Row row = this.rowCache.get(nodeId);
		// First render of this id: the Row builds its own toggle and indent in its constructor,
		// then receives the item's content widget.
		if (row == null) {
			row = new Row(node);

			if (infiniteTreeItem instanceof TreeItemAdapter) {
				Widget renderWidget = ((TreeItemAdapter) infiniteTreeItem).getRenderWidget();
				if (renderWidget == null) {
					// Items that build their widget lazily get the chance to do so here, and the
					// getter is read again afterwards because that init call is what fills it.
					if (infiniteTreeItem instanceof IDeferredlyRenderable) {
						((IDeferredlyRenderable) infiniteTreeItem).initRenderWidget();
					}
					renderWidget = ((TreeItemAdapter) infiniteTreeItem).getRenderWidget();
				}
				// Called after the Row is built so that updateTogglerId, which returns early while
				// renderWidget is null, can now set the toggler id.
				row.setRenderWidget(node, renderWidget);
			}

			this.rowCache.put(nodeId, row);
		} else {
			// Cached rows only compare state and patch the DOM; the render widget is not swapped
			// on this path.
			row.updateIfChanged(node);
		}
		return row;
	}

	@Override
	public void removeNodeFromCache(final String nodeId) {
		if (this.rowCache != null) {
			this.rowCache.remove(nodeId);
		}
	}

	/**
	 * An outer SimplePanel holding rowInner, a FlowPanel of an optional toggle followed by the
	 * content widget, indented by depth. The fields hold the last state written to the DOM so the
	 * update methods can skip unchanged values.
	 */
	protected class Row extends SimplePanel implements IsAttachable {

		/**
		 * Pixels per depth level, and also the width reserved for a missing toggle.
		 */
		private static final int WIDTH_EXPANDER = 21;
		private boolean shouldHaveToggleWidget;
		private boolean showOpen;
		private boolean showSelected;
		private int numberChildren;
		private int total;
		private Panel rowInner;
		private Widget toggleWidget;
		private Widget renderWidget;
		private CubeAwesomeIcon togglerIcon;

		public Row(final InfiniteTreeNode node) {
			// The snapshot must come first, because init and the update methods compare against
			// these fields.
			this.cacheNodeState(node);

			this.init(node);

			// Selection is applied once here, since init does not render it.
			this.showSelected = false;
			// Resetting showSelected to false forces the selection style to be written when the
			// node starts selected; an unselected node needs no write.
			this.updateSelectionStateIfChanged(node.getState(), this.getWidget().getElement());
		}

		protected void setRenderWidget(final InfiniteTreeNode node, final Widget renderWidget) {
			// The old widget is removed first so rowInner never holds two content widgets.
			if (this.renderWidget != null) {
				this.rowInner.remove(this.renderWidget);
			}
			this.renderWidget = renderWidget;
			renderWidget.addStyleName("gwt-TreeItem");
			this.rowInner.add(renderWidget);
			if (this.toggleWidget != null) {
				this.updateTogglerId(node);
			}
		}

		protected void updateIfChanged(final InfiniteTreeNode node) {
			final State state = node.getState();
			final Element element = this.getWidget().getElement();

			this.updateExpandStateIfChanged(node, state, element);
			this.updateSelectionStateIfChanged(state, element);
			this.updateStateDataIfChanged(state, element);
		}

		protected void init(final InfiniteTreeNode node) {
			final State state = node.getState();

			this.addStyleName("infinite-tree-item");

			this.rowInner = new FlowPanel();

			final com.google.gwt.dom.client.Element element = this.getElement();
			element.setAttribute("data-id", node.getId().toString());
			element.setPropertyObject("data-depth", Integer.toString(state.getDepth()));
			element.setPropertyObject("data-path", state.getPath());

			this.rowInner.addStyleName("infinite-tree-node");

			// The + 1 accounts for the space the toggle will take up, this helps
			// position the nodes without a toggle
			// in the proper spot
			int depth = state.getDepth();
			// Worked example: at depth 2 a node with children gets 2 × 21 = 42px and then its
			// toggle, while a leaf gets 3 × 21 = 63px, so its content lines up with siblings that
			// have a toggle.
			if (node.hasChildren()) {
				final Widget widget = this.createToggleWidget(node);
				this.rowInner.add(widget);
			} else {
				depth++;
			}

			RTLController.setMarginLeft(this.rowInner.getElement().getStyle(),
					WIDTH_EXPANDER * depth, Style.Unit.PX);

			this.add(this.rowInner);

			// Double-click and mouse events
			this.sinkEvents(126);
		}

		@Override
		public void attach() {
			// GWT's onAttach fails if the widget is already attached, so it is only called when it
			// is not.
			if (!this.isAttached()) {
				this.onAttach();
			}
		}

		@Override
		public void detach() {
			RootPanel.detachNow(this);
		}

		// ------------------------------------- private void methods
		private void updateSelectionStateIfChanged(final State state, final com.google.gwt.dom.client.Element element) {
			final boolean selected = state.isSelected();
			// Only a change of selection touches the element, and both style names are added or
			// removed together.
			if (this.showSelected != selected) {
				element.setPropertyObject("data-selected", Boolean.toString(state.isSelected()));

				if (state.isSelected()) {
					this.getWidget().addStyleName("infinite-tree-selected gwt-TreeItem-selected");
				} else {
					this.getWidget().removeStyleName("infinite-tree-selected gwt-TreeItem-selected");
				}
				this.showSelected = selected;
			}
		}

		private void updateStateDataIfChanged(final State state, final com.google.gwt.dom.client.Element element) {
			final int total = state.getTotal();
			if (this.total != total) {
				element.setPropertyObject("data-total", Integer.toString(total));
				this.total = total;
			}
		}

		private void updateExpandStateIfChanged(final InfiniteTreeNode node, final State state,
				final com.google.gwt.dom.client.Element element) {
			// The node gained children since the row was built: the toggle goes in before the
			// content and the margin shrinks by one step, for example from 42px to 21px at depth
			// 1.
			if (node.hasChildren() && !this.shouldHaveToggleWidget) {
				this.toggleWidget = this.createToggleWidget(node);
				((FlowPanel) this.rowInner).insert(this.toggleWidget, 0);

				// Update margin
				final int i = state.getDepth() * WIDTH_EXPANDER;
				this.rowInner.getElement().getStyle().setMarginLeft(i, Style.Unit.PX);

				this.shouldHaveToggleWidget = true;
			} else if (!node.hasChildren() && this.shouldHaveToggleWidget) {
				if (this.toggleWidget != null) {
					this.rowInner.remove(this.toggleWidget);
					this.toggleWidget = null;
					this.togglerIcon = null;
				}

				final int i = (state.getDepth() + 1) * WIDTH_EXPANDER;
				this.rowInner.getElement().getStyle().setMarginLeft(i, Style.Unit.PX);

				this.shouldHaveToggleWidget = false;
			}

			// Open state and child count are tracked only for rows that show a toggle.
			if (this.shouldHaveToggleWidget) {
				final boolean open = state.isOpen();
				if (this.showOpen != open) {
					this.toggle(open);

					element.setPropertyObject("data-expanded",
							Boolean.toString(state.isOpen() && node.hasChildren()));
					this.showOpen = open;
				}

				// data-children is written only when the count differs from the stored one.
				if (this.numberChildren != node.getChildren().length()) {
					element.setPropertyObject("data-children", Integer.toString(node.getChildren().length()));
					this.numberChildren = node.getChildren().length();
				}
			}
		}

		private void cacheNodeState(final InfiniteTreeNode node) {
			// numberChildren stays 0 for nodes without children.
			this.shouldHaveToggleWidget = node.hasChildren();
			if (this.shouldHaveToggleWidget) {
				this.numberChildren = node.getChildren().length();
			}

			final State state = node.getState();
			this.showOpen = state.isOpen();
			this.showSelected = state.isSelected();
			this.total = state.getTotal();
		}

		private Widget createToggleWidget(final InfiniteTreeNode node) {
			// Detaches any earlier toggle so a rebuilt one does not sit beside it.
			if (this.toggleWidget != null) {
				this.toggleWidget.removeFromParent();
			}

			final SimplePanel panel = new SimplePanel();
			this.togglerIcon = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown()).createImage();
			panel.addStyleName("cube-toggler");
			panel.addStyleName("gwt-TreeExpander");
			panel.setWidget(this.togglerIcon);

			this.toggleWidget = panel;
			// toggleWidget must be assigned before updateTogglerId and toggle, because both use
			// it.
			this.updateTogglerId(node);

			this.toggle(node.getState().isOpen());

			return panel;
		}

		// Expander Id for cube executer
		private void updateTogglerId(final InfiniteTreeNode node) {
			// Without a render widget the id is skipped; setRenderWidget calls this again once the
			// widget is set.
			if (this.renderWidget == null) {
				return;
			}
			final String generatedImageId = ((TreeItemAdapter) CubeInfiniteTreeRowRenderer.this.cubeInfiniteTree
					.getInfiniteTreeItem(node)).getGeneratedImageId();
			if (generatedImageId != null) {
				GUIResourceIDHelper.setCubeId(this.toggleWidget.getElement(),
						TreeItemAdapter.TREENODE_PREFIX + generatedImageId);
			}
		}

		private void toggle(final boolean open) {
			// Both the style classes and the icon are switched, so the CSS state and the SVG arrow
			// agree.
			if (open) {
				// Remove the right arrow class and add the down arrow class
				this.toggleWidget.removeStyleName("closed");
				this.toggleWidget.addStyleName("open");

				if (this.togglerIcon != null) {
					this.togglerIcon.replaceIcon(SvgIcons.get().getSymbolExpandDown());
				}
			} else {
				// Remove the down arrow class and add the right arrow class
				this.toggleWidget.removeStyleName("open");
				this.toggleWidget.addStyleName("closed");

				if (this.togglerIcon != null) {
					this.togglerIcon.replaceIcon(SvgIcons.get().getSymbolExpandRight());
				}
			}
		}
	}
}
