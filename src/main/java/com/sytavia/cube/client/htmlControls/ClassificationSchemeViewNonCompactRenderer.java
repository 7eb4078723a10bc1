/*
 * Shows the tree-valued control inline, in a vertical panel that holds an optional code-edit row
 * and a placeholder that ClassificationSchemeViewDialog fills with a tree. Each render clears the
 * panel and rebuilds the tree, carrying over the user's opened nodes and the scroll position from
 * the previous tree. Submit values come from the shared helper on the compact renderer. A
 * post-load action set on this renderer runs once when the tree reports that it has loaded.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ScriptableMultiValueTreeControl;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeTree;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeViewDialog;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;

import java.util.Map;

public class ClassificationSchemeViewNonCompactRenderer extends ControlRenderer implements ITreePostLoadAction {

	protected ClassificationSchemeTree tree;
	private CubeHandler postLoadAction;
	/**
	 * Package-visible so that the wrapping control renderer can take it as its widget.
	 */
	CubeVerticalDivPanel panel = new CubeVerticalDivPanel();
	private TreeClickListener mainListener;
	/**
	 * The control passed to the constructor; the reset action re-renders from it.
	 */
	private ScriptableMultiValueTreeControl originalControl;

	public ClassificationSchemeViewNonCompactRenderer(ClassificationSchemeViewControl control, MaskRenderer maskRenderer) {
		super(control, maskRenderer);
		
		originalControl = control;
		setValueWidget(panel);
		panel.addStyleName("dialog-field-complex");
		panel.setExpandToParentStyle(true);
		render(control);
	}

	@Override
	protected String getSubmitValue() {
		return ClassificationSchemeViewCompactRenderer.getSubmitValueAsString(tree, (ScriptableMultiValueTreeControl) getControl());
	}

	public void update(Control control) {
		if (control instanceof ClassificationSchemeViewControl) {
			setControl(control);
			render((ClassificationSchemeViewControl) control);
		}
	}

	/**
	 * Renders the given {@link ClassificationSchemeViewControl}
	 */
	private void render(ClassificationSchemeViewControl control) {

		// Scroll offsets are read before the panel is cleared, while the old tree still sits in
		// its ScrollPanel. Without a tree, both offsets stay 0.
		int horizontalScrollPos = 0, verticalScrollPos = 0;
		if (tree != null) {
			Widget parent = tree.getParent();
			if (parent instanceof ScrollPanel) {
				ScrollPanel scrollPanel = ((ScrollPanel) parent);
				horizontalScrollPos = scrollPanel.getHorizontalScrollPosition();
				verticalScrollPos = scrollPanel.getVerticalScrollPosition();
			}
		}

		this.panel.clear();
		this.panel.setVisible(control.isVisible());
		SimplePanel placeholder = new SimplePanel();
		updateControlStateStyles(control);

		String text = control.getText();

		if (tree == null) {
			tree = ClassificationSchemeViewDialog.addClassificationSchemeView(this, placeholder, text, null);
		}
		else {
			// The rebuild passes the user's opened nodes and the saved scroll offsets to the new
			// tree, which applies the scroll once it has loaded.
			Map openedNodes = tree.getModifiedStateNodesByUser();
			tree = ClassificationSchemeViewDialog.addClassificationSchemeView(this, tree, placeholder, text, null);
			tree.setOpenedNodesByUser(openedNodes);
			tree.setScrollWidthWhenLoaded(horizontalScrollPos);
			tree.setScrollHeightWhenLoaded(verticalScrollPos);
		}

		// The tree calls back into this renderer after loading, and that callback runs the pending
		// post-load action.
		tree.setPostLoader(this);
		tree.setResetTreeToDefaultMethod(new CubeHandler() {
			@Override
			public void execute() {
				// Reset discards the pending post-load action and the user's node states, then
				// renders from the constructor's control.
				if (originalControl != null) {
					postLoadAction = null;

					if (tree != null) {
						tree.getModifiedStateNodesByUser().clear();
					}

					update(originalControl);
				}
			}
		});
		
		updateControlBoxesDisplay(tree, control);
		// The code-edit row is added before the placeholder, so it sits above the tree.
		updateCodeEdit(control);

		this.panel.add(placeholder);
		this.panel.setFullSizedWidget(placeholder, true);
	}

	public void updateControlStateStyles(ClassificationSchemeViewControl control) {
		updateControlStateStyles(control, this, panel);
	}

	public void updateCodeEdit(ClassificationSchemeViewControl control) {
		if (control.isShowCodeEdit()) {
			FlowPanel panel = new FlowPanel();
			panel.addStyleName("code-edit-container");
			panel.add(tree.getCodeTextBox());
			panel.add(new SimplePanel());
			panel.add(tree.getDisplayNameTextBox());
			this.panel.add(panel);
		}
	}

	private void updateControlBoxesDisplay(ClassificationSchemeTree tree, ClassificationSchemeViewControl control) {
		TextBox codeTextBox = tree.getCodeTextBox();
		// Example: a code edit width of 20 gives "10.6em" and a maximum length of 20.
		codeTextBox.setWidth(control.getCodeEditWidth() * 0.53 + "em");
		codeTextBox.setMaxLength(control.getCodeEditWidth());

		TextBox displayNameBox = tree.getDisplayNameTextBox();
		displayNameBox.setReadOnly(true);
	}

	@Override
	public void executePostLoadAction() {
		CubeHandler.executeHandlerWithNullCheck(postLoadAction);
		postLoadAction = null;
	}

	@Override
	public void setPostLoadAction(CubeHandler postLoadAction) {
		this.postLoadAction = postLoadAction;
	}

	@Override
	public void setMainListener(TreeClickListener mainListener) {
		this.mainListener = mainListener;
	}

	public TreeClickListener getMainListener() {
		return mainListener;
	}

}
