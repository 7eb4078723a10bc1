package com.sytavia.cube.client.htmlControls;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.controls.IClientRecordTree;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ControlContainer;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordTree;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders/Updates the ControlContainer with document list, record tree, text and frameUrl
 */
public class ControlContainerRenderer extends ControlRenderer {

	/**
	 * Name of the hidden grid field that receives the selected row, written by
	 * setSelectedValueInHiddenGridField().
	 */
	public static final String SELECTED_ROW_IN_GRID = "selectedRowInGrid";

	protected FlowPanel panel = new FlowPanel();

	protected Hidden hidden = new Hidden();
	
	protected Frame frame = new Frame();

	RecordTree recordTree;

	private SmartGrid grid = null;

	/**
	 * Starts as the control text so getSubmitValue() has a value before the grid reports it is
	 * loaded; refreshed from the control text on each document-list render.
	 */
	private String gridSelectionStartingState = ""; // selection returned while the grid is not loaded yet

	/**
	 * Create a Renderer for the Control ControlContainer
	 *
	 * @param control control
	 */
	public ControlContainerRenderer(final ControlContainer control, MaskRenderer mr) {

		// The super constructor reads the tab session name from the mask renderer, which the
		// record tree and grid below need.
		super(control, mr);

		if (control.getText() != null) {
			gridSelectionStartingState = control.getText();
		}
		
		// The hidden field is the value widget even for tree and grid containers, so the base
		// class always has a widget to highlight and give a tab index.
		setValueWidget(hidden);

		panel.getElement().getStyle().setProperty("zIndex", "22");

		// add the frame and the hidden field only if the control has not a record tree and has not a doclist
		if (!(control.getTree() instanceof IClientRecordTree) && !control.hasDocumentList()) {
			panel.add(frame);
			frame.getElement().setAttribute("frameborder", "0");
			panel.add(hidden);
		}

		panel.setStyleName("controlContainer");
		
		// initWidget must run before render(), which sizes and fills the panel.
		initWidget(panel);

		// render the container
		render(control);
	}

	@Override
	public String getSubmitValue() {
		// Order matters: a record tree wins over a grid, and only when neither exists is the
		// hidden field value submitted.
		if (recordTree!=null){
			return getRecordTreeValue();
		}
		else if (grid!=null){
			return getSelectedValueInGrid();
		}
		else{
			return ((Hidden) getValueWidget()).getValue();
		}
	}

	/**
	 * Returns "" when nothing is selected or the selected item does not carry a RecordNode, never
	 * null.
	 */
	private String getRecordTreeValue() {
		String value = "";
		TreeItem selectedItem = recordTree.getSelectedItem();

		if (selectedItem instanceof BasicTreeItem) {
			BasicTreeItem treeItem = (BasicTreeItem) selectedItem;

			if (treeItem.getUserObject() instanceof RecordNode) {
				value = ((RecordNode) treeItem.getUserObject()).getNodeId();
			}
		}

		return value;
	}

	@Override
	public void update(Control c) {
		if (c instanceof ControlContainer){
			// The control is replaced before rendering so the anonymous tree and grid callbacks,
			// which read getControl(), see the new one.
			setControl(c);
			render((ControlContainer) c);
		}
	}

	private void render(final ControlContainer control) {
		// Control width and height are taken as pixel values, e.g. 300 and 200 give "300px" by
		// "200px".
		panel.setSize(control.getWidth() + "px", control.getHeight() + "px");

		// for record tree
		if (control.getTree() instanceof IClientRecordTree) {
			final IClientRecordTree tree = (IClientRecordTree) control.getTree();

			// Every render rebuilds the tree from scratch, dropping the previous one and its
			// expansion state.
			panel.clear();

			// new record tree
			recordTree = new RecordTree(tree.getObjectId(), control.getText(), control.getHtmlId(), getTabSessionName(), tree.getType()) {
				@Override
				public Image getImageForPicId(TreeNode tn) {
					// Image lookup tries the node id first, then the node image id, then falls
					// back to the default tree image.
					String nodeImage = tree.getNodeImage(tn.getNodeId());

					if (nodeImage == null) {
						nodeImage = tree.getNodeImage(tn.getNodeImageId());
					}

					if (nodeImage == null) {
						return super.getImageForPicId(tn);
					}

					return new Image(nodeImage);
				}

				@Override
				protected void generateTreeNode(final String key, TreeNode treeNode) {
					// Visibility is looked up like images: node id first, then node image id; null
					// from both means visible.
					Boolean nodeVisible = tree.isNodeVisible(treeNode.getNodeId());

					if (nodeVisible == null) {
						nodeVisible = tree.isNodeVisible(treeNode.getNodeImageId());
					}

					// Only render the node if it is set to visible (or no information is available)
					if (nodeVisible == null || nodeVisible.booleanValue()) {
						super.generateTreeNode(key, treeNode);
					}
				}

				@Override
				public void makeCallBack(TreeNode parent) {
					// Child nodes are loaded lazily from the service per expanded parent, with
					// this tree as the callback.
					getService().getTreeContainer(parent.getNodeId(), control.getHtmlId(), MainEntryPoint.get().getCache().getSubSessionName(ControlContainerRenderer.this.getTabSessionName()), ControlContainerRenderer.this.getTabSessionName(), this);
				}

				@Override
				public void onItemLeftClick(BasicTreeItem selectedItem, int mouseX, int mouseY) {
					if (ControlContainerRenderer.this.getControl() instanceof ControlContainer) {
						String rSelectedItemId = selectedItem.getDragItemId();
						((ControlContainer) ControlContainerRenderer.this.getControl()).setText(rSelectedItemId);
						ControlContainerRenderer.this.onValueChanged();
					}
				}

				@Override
				public void onMouseOver(BasicTreeItem item) {
					if (tree.isToolTipVisible()) {
						super.onMouseOver(item);
					}
				}

				@Override
				public void selectedItem(TreeItem treeItem) {
					super.selectedItem(treeItem);
					// Any selection, including programmatic ones from updateRecordTreeSelection(),
					// triggers mask validation.
					ControlContainerRenderer.this.fireHandleValidation();
				}
			};

			ScrollPanel siPanel = new ScrollPanel();
			siPanel.setWidget(recordTree);

			panel.add(siPanel);

			recordTree.setVisible(control.isVisible());
			recordTree.setEnabled(control.isEnabled());
			recordTree.setReadOnly(control.isReadOnly());
		} else if (control.hasDocumentList()) {
			renderDocumentList(control);
		} else {
			// normal (no doclist)

			hidden.setName(control.getHtmlId());
			hidden.setID(control.getName());
			hidden.setValue(control.getText() == null ? "" : control.getText());

			// only update the frame url when it has changed
			String prevUrl = frame.getUrl();
			String cUrl = control.getFrameUrl();
			// Reloading the frame only on a real change keeps its page state across updates; an
			// empty current URL always reloads.
			if (prevUrl == null || prevUrl.isEmpty() || !prevUrl.equals(cUrl)) {
				frame.setUrl(cUrl);
			}

			// Frameborder false adds the "no-border" class; true removes it.
			CubeDOM.updateCSSClass(panel, "no-border", !control.getFrameborder());
			frame.getElement().setAttribute("name", "frame_" + control.getName());
			panel.setVisible(control.isVisible());
			panel.setTitle(control.getTooltipText());
		}

		updateControlStateStyles(control, this, panel);
	}

	/**
	 * Clears the selection when the control text is null, empty or names no item in the tree.
	 */
	private void updateRecordTreeSelection(ControlContainer control) {
		String docId = control.getText();
		BasicTreeItem foundTreeItem = null;

		if (docId != null && !docId.isEmpty()) {
			// search treeitem by id
			foundTreeItem = recordTree.searchTreeItem(docId);
		}

		if (foundTreeItem == null) {
			recordTree.clearSelectedItems();
		} else { // select the tree node
			recordTree.selectedItem(foundTreeItem);
		}
	}

	private String getSelectedValueInGrid(){
		if (grid.isGridLoaded()) {
			// Only the first selected value is submitted, "" when none are selected.
			return (grid.getSelectedValues().isEmpty()) ? "" : grid.getSelectedValues().get(0);
		} else {
			return gridSelectionStartingState;
		}
	}

	private void setSelectedValueInHiddenGridField(){
		String selectedRow = getSelectedValueInGrid();
		// Also copies the selection into the control text so it survives the next render.
		grid.setValueOfHiddenField(SELECTED_ROW_IN_GRID, selectedRow);
		if (getControl() instanceof ControlContainer) {
			((ControlContainer) getControl()).setText(selectedRow);
		}
	}

	private void renderDocumentList(final ControlContainer c) {
		panel.clear();

		Map<String, String> requestParameters = new HashMap<String, String>();
		requestParameters.put("maskTabSession", getTabSessionName());
		requestParameters.put("maskControlHtmlId", c.getHtmlId());
		// A time-based name gives each re-rendered grid a distinct name.
		String name = "dummy" + System.currentTimeMillis();

		// create the grid; the selection is applied again in onGridLoaded()
		grid = new SmartGrid(name, GridMapping.CONTROL_CONTAINER_DOCUMENT_LIST, requestParameters, 0, 50, 50, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), null){

			@Override
			protected void callRibbon(Element el) {
				ControlContainerRenderer.this.setSelectedValueInHiddenGridField();
			}

			@Override
			public void rowClick(Element tr, Event e) {
				// Clicks and double clicks select rows only when enabled and not read-only; sort
				// and filter need only enabled.
				if (isControlEditable()) {
					super.rowClick(tr, e);
					ControlContainerRenderer.this.fireHandleValidation();
				}
			}

			@Override
			protected void onDblClick(Event e, Element ele) {
				// Double click fires the value-changed handling even when the row double click
				// itself was ignored.
				if (ControlContainerRenderer.this.getControl() instanceof ControlContainer) {
					ControlContainerRenderer.this.onValueChanged();
				}
			}

			@Override
			public void rowDblClick(Element tr, Event e) {
				if (isControlEditable()) {
					super.rowDblClick(tr, e);
				}
			}

			@Override
			public boolean showFilterValues(int col, String columnId) {
				return isControlEnabled() ? super.showFilterValues(col, columnId) : false;
			}

			@Override
			public void sort(String col, String dir) {
				if (isControlEnabled()) {
					super.sort(col, dir);
				}
			}

			private boolean isControlEnabled() {
				return ControlContainerRenderer.this.getControl().isEnabled();
			}

			private boolean isControlEditable() {
				return isControlEnabled() && !ControlContainerRenderer.this.getControl().isReadOnly();
			}

			@Override
			public void onGridLoaded(CubeSmartGridState smartGridState) {
				super.onGridLoaded(smartGridState);

				// the control text holds the row selections (which are separated by ';')

				if (c.getText().contains(";")) { // multiselection

					// try to select the rows for the documents in the list
					List<String> documentIds = Arrays.asList(c.getText().split(";"));
					ControlContainerRenderer.this.grid.setSelectedRowsByDocIdsImpl(StringHelper.toJsArrayString(documentIds));

				} else { // single value

					// try to select the row for the document
					ControlContainerRenderer.this.grid.setSelectedRow(c.getText());

					// Only the single-value branch refreshes the hidden field, the control text
					// and the grid visibility.
					ControlContainerRenderer.this.setSelectedValueInHiddenGridField();
					
					CubeDOM.setVisibility(ControlContainerRenderer.this.grid.getElement(), c.isVisible());
				}

				// Validation runs after both branches, once the loaded selection is in place.
				ControlContainerRenderer.this.fireHandleValidation();
			}
		};

		SimplePanel wrapPanel = new SimplePanel(grid);
		panel.add(wrapPanel);

		gridSelectionStartingState = c.getText() == null ? "" : c.getText();

		// First selection attempt, before the rows are loaded; repeated in onGridLoaded().
		grid.setSelectedRow(c.getText());

		setSelectedValueInHiddenGridField();
		
		CubeDOM.setVisibility(grid.getElement(), c.isVisible());
		}

	@Override
	protected boolean isDirtyImpl() {
		// if the control can be dirty
		if (canBeDirty()) {
			return super.isDirtyImpl();
		} else {
			return false;
		}
	}

	@Override
	protected List<String> getCurrentValuesForDirtyCheck() {
		// if the control can be dirty
		if (canBeDirty()) {
			// Uses the control's own values in that case, so the dirty comparison sees no change;
			// null becomes an empty list.
			return super.getCurrentValuesForDirtyCheck();
		} else {
			// use the values of the control itself
			List<String> visitor = getControlForDirtyCheck().getValuesForDirtyCheck();

			if (visitor != null) {
				return visitor;
			} else {
				return new ArrayList<String>();
			}
		}
	}

	/**
	 * Checks whether this control can be dirty or not (can be dirty, when the control has a DescriptorId or a dirty scripting)
	 *
	 * @return true if the controls can be dirty, false otherwise.
	 */
	private boolean canBeDirty() {
		String descriptorId = control.getDescriptorId();
		// Empty descriptor id counts as missing.
		return (descriptorId != null && !descriptorId.isEmpty()) || getControlForDirtyCheck().isDirtyByScripting();
	}

	private void onValueChanged() {
		// Changed handling runs only when scripting or a trigger is configured; validation always
		// runs.
		if (isControlChangedFired()) {
			ControlValueChangedHandler.executeChanged(this, null, false);
		}
		fireHandleValidation();
	}

	/**
	 * Runs the validation of the mask, if there is a mask renderer
	 */
	private void fireHandleValidation() {
		if (getMaskRenderer() != null) {
			getMaskRenderer().handleValidation(this);
		}
	}
}
