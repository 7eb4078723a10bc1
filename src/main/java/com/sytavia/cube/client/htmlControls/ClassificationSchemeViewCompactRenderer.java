/*
 * Shows a tree-valued control in compact form: a read-only display-name box plus an icon that
 * opens a ClassificationSchemeViewDialog holding the tree. render reloads the dialog, registers a
 * reset action and adds the display box, then lets the popup base class render. The submit value
 * comes from the dialog's tree, or from the control's text while the tree is absent or still
 * loading. A post-load action given to setPostLoadAction runs once when the tree reports that it
 * has loaded, and is then cleared.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ScriptableMultiValueTreeControl;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeTree;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeViewDialog;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.ArrayList;
import java.util.List;

public class ClassificationSchemeViewCompactRenderer extends PopupDialogControlRenderer
		implements ITreePostLoadAction {

	protected TextBox displayNameTextBox;

	private List<String> nodeIdValues = new ArrayList<>();
	protected ClassificationSchemeViewDialog classificationSchemeViewDialog;

	/**
	 * Set by the first resizeControl call; later renders repeat the resize only once this is true.
	 */
	protected boolean isControlResized = false;

	private CubeHandler postLoader;

	private TreeClickListener mainListener;

	/**
	 * The control passed to the constructor; the reset action restores the tree from it.
	 */
	private ScriptableMultiValueTreeControl originalControl;

	public ClassificationSchemeViewCompactRenderer(ScriptableMultiValueTreeControl control, MaskRenderer maskRenderer) {
		super(control, maskRenderer);

		originalControl = control;
		// The dialog is built before any render, so render can cast getDialog() to
		// ClassificationSchemeViewDialog.
		init(new ClassificationSchemeViewDialog(this), MainEntryPoint.get().getImages().classificationSchemeControlIcon().createImage());

		// the context menu should not be shown on the control's panel
		if (panel != null) {
			CubeDOM.disableContextMenuStrict(panel.getElement());
		}
	}

	public void render(StringValueControl control) {
		// Any other StringValueControl is ignored.
		if (control instanceof ClassificationSchemeViewControl) {
			ClassificationSchemeViewDialog dialog = (ClassificationSchemeViewDialog) getDialog();
			dialog.reload(control, this);

			registerResetAction(dialog);

			renderControlOnMask(control);

			super.render(control);
			if (isControlResized) {
				resizeControl((ClassificationSchemeViewControl) control);
			}
		}
	}

	@Override
	public void update(Control control) {
		// The value is read before the update and written back while the dialog is open, so an
		// update does not overwrite what the user is editing there.
		String oldValue = getValue();
		super.update(control);
		ControlDialog dialog = getDialog();
		if (dialog != null && dialog.isShowing()) {
			setValue(oldValue);
		}
	}
	
	protected void registerResetAction(ClassificationSchemeViewDialog dialog) {
		final ClassificationSchemeTree tree = dialog.getTree();
		tree.setResetTreeToDefaultMethod(new CubeHandler() {
			@Override
			public void execute() {
				// Reset drops any pending post-load action and the user's node states, then
				// re-renders from the constructor's control.
				if (originalControl != null) {
					postLoader = null;

					if (tree != null) {
						tree.getModifiedStateNodesByUser().clear();
					}

					update(originalControl);
				}
			}
		});
	}

	private void renderControlOnMask(StringValueControl control) {
		TextBox textBox = getDisplayNameTextBox();
		textBox.setReadOnly(true);
		panel.add(textBox);
		textBox.setVisible(control.isVisible());
		textBox.setEnabled(control.isEnabled());

		updateControlStateStyles(control, this, textBox);

	}

	public static String getSubmitValueAsString(final ClassificationSchemeTree tree, final ScriptableMultiValueTreeControl control) {
		// Without a tree, or while it loads, the control's text is the value; otherwise the value
		// is the ids of the active nodes.
		if (tree == null || tree.isLoading()) {
			return control.getText();
		}
		else {
			return ClassificationSchemeViewDialog.getActiveNodeIdsAsString(tree);
		}
	}

	@Override
	protected String getSubmitValue() {
		// Stays null when the dialog is not a ClassificationSchemeViewDialog. A loaded tree
		// submits the ids shown in its text box, not the active node ids that
		// getSubmitValueAsString uses.
		String value = null;
		if (getDialog() instanceof ClassificationSchemeViewDialog) {
			ClassificationSchemeTree tree = ((ClassificationSchemeViewDialog) getDialog()).getTree();
			ScriptableMultiValueTreeControl control = (ScriptableMultiValueTreeControl) getControl();
			if(tree == null) {
				value = getSubmitValueAsString(tree, control);
			}
			else if(tree.isLoading()) {
				value = control.getText();
			}
			else {
				value = ClassificationSchemeViewDialog.getTextBoxNodeIds(tree);
			}
		}
		return value;
	}

	public TextBox getDisplayNameTextBox() {
		// Created on first use, so every caller shares one box.
		if (displayNameTextBox == null) {
			displayNameTextBox = new TextBox();
			displayNameTextBox.addStyleName("custom-style");
		}

		return displayNameTextBox;
	}

	protected void resizeControl(ClassificationSchemeViewControl transformedCasted) {
		isControlResized = true;

		boolean showCodeEdit = transformedCasted.isShowCodeEdit();
		getValueWidget().setVisible(showCodeEdit);
		if (transformedCasted.isShowCodeEdit()) {
			// Width scales with the code length: a code edit width of 10 gives "5.3em" and a
			// maximum length of 10.
			getValueWidget().setWidth(transformedCasted.getCodeEditWidth() * 0.53 + "em");
			if (getValueWidget() instanceof TextBox) {
				TextBox widget = (TextBox) getValueWidget();

				widget.addStyleName("fixed-width");
				widget.addStyleName("code-box");
				widget.setMaxLength(transformedCasted.getCodeEditWidth());
			}
		}

		// Outside a dialog, the display box and the panel fill their container.
		if (transformedCasted.getPosition() != ClassificationSchemeViewControl.Position.ONDIALOG) {
			getDisplayNameTextBox().setWidth("100%");
			// The call just above has created the box, so the field is not null here.
			displayNameTextBox.setHeight("100%");
			
			panel.setWidth("100%");
			panel.setHeight("100%");
		}
	}

	@Override
	public void executePostLoadAction() {
		// Runs the action once and clears it, so a later load does not repeat it.
		CubeHandler.executeHandlerWithNullCheck(postLoader);
		postLoader = null;
	}

	public void setPostLoadAction(CubeHandler postLoader) {
		this.postLoader = postLoader;
	}

	public void setMainListener(TreeClickListener mainListener) {
		this.mainListener = mainListener;
	}

	public TreeClickListener getMainListener() {
		return mainListener;
	}

	public List<String> getNodeIdValues() {
	    return nodeIdValues;
    }
}
