/*
 * Shows a classification scheme tree in a GWT dialog and keeps it in step with a compact
 * renderer's code box, display-name box and node-id list. Each show reloads the tree
 * asynchronously from the DMS service, starting from the renderer's current node ids. A reload of
 * an existing tree passes along the nodes the user changed, its scroll position, post-loader and
 * reset handler. A nested callback swaps a wait label for the tree widget, restores the scroll
 * position and runs the post-load action. OK and Cancel go through the scripting layer when the
 * control reports a change, and a script result may stop or delay them.
 */
package com.sytavia.cube.client.htmlControls.classificationSchemeView;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ScriptableMultiValueTreeControl;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.htmlControls.ClassificationSchemeViewCompactRenderer;
import com.sytavia.cube.client.htmlControls.ControlDialog;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.ITreePostLoadAction;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.actions.TreeScriptingAction;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeWithClickListener;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassificationSchemeViewDialog extends ControlDialog {
	/**
	 * Fixed 650x400 scroll panel that initTree hands to addClassificationSchemeView as its target,
	 * so its content becomes the wait label and then the loaded tree.
	 */
	private ScrollPanel sp = new ScrollPanel();
	/**
	 * Null until the first initTree; each reload replaces it with a new tree that is still
	 * loading.
	 */
	private ClassificationSchemeTree tree;

	public ClassificationSchemeViewDialog(ClassificationSchemeViewCompactRenderer controlRenderer) {
		super(controlRenderer);
		setCaption(getClassificationSchemeViewControl().getDialogCaption());
		sp.setPixelSize(650, 400);
		getWorkPanel().add(sp);
	}

	public TextBox getCodeBox() {
		return (TextBox) getControlRenderer().getValueWidget();
	}

	public TextBox getDisplayBox() {
		ClassificationSchemeViewCompactRenderer renderer = (ClassificationSchemeViewCompactRenderer) getControlRenderer();
		return renderer.getDisplayNameTextBox();
	}

	public List<String> getRenderNodeIdValues() {
		ClassificationSchemeViewCompactRenderer renderer = (ClassificationSchemeViewCompactRenderer) getControlRenderer();
		return renderer.getNodeIdValues();
	}

	/**
	 * Loads with no previous tree, so no opened nodes, scroll position or handlers are carried
	 * over.
	 */
	public static ClassificationSchemeTree addClassificationSchemeView(ControlRenderer compactRenderer, SimplePanel panel,
			String formTypeNodeId, ClassificationSchemeViewDialog dialog) {
		return addClassificationSchemeView(compactRenderer, null, panel, formTypeNodeId, dialog);
	}

	/**
	 * Returns at once with a tree still loading; ClassificationSchemeViewLoadedCallback fills it
	 * in later. With a dialog, the tree is bound to the dialog's text boxes and node ids. It is
	 * also stored on the dialog before the request goes out, so the dialog's tree field already
	 * points at the loading tree.
	 */
	@SuppressWarnings("rawtypes")
	public static ClassificationSchemeTree addClassificationSchemeView(ControlRenderer compactRenderer,
			ClassificationSchemeTree oldTree, SimplePanel panel, String formTypeNodeId,
			final ClassificationSchemeViewDialog dialog) {
		ClassificationSchemeTree newTree;
		if (dialog == null) {
			newTree = new ClassificationSchemeTree(compactRenderer);
		}else{
			newTree = new ClassificationSchemeTree(compactRenderer, dialog.getCodeBox(), dialog.getDisplayBox(), dialog.getRenderNodeIdValues());
		}

		if (dialog != null) {
			dialog.setTree(newTree);
		}
		newTree.setLoading(true);
		Control control = compactRenderer.getControl();
		// The panel follows the control's visibility, and the wait label stays in it until the
		// callback runs.
		panel.setVisible(control.isVisible());
		Label label = new Label(Intl.getIntl().TXT_PLZWAIT());
		panel.setWidget(label);

		AsyncCallback callback = new ClassificationSchemeViewLoadedCallback(dialog, newTree, panel, label);
		String sessionName = compactRenderer.getTabSessionName();
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(sessionName);
		
		// A first load sends only the ids. A reload also sends the map of nodes whose state the
		// user changed. The saved scroll values and handlers are copied onto the new tree because
		// the callback reads them from that tree.
		if (oldTree == null) {
			Settings.getDMSService().getClassificationSchemeView(control.getHtmlId(), formTypeNodeId, subSessionName, sessionName, callback);
		} else {
			Map openedNodes = oldTree.getModifiedStateNodesByUser();
			newTree.setScrollWidthWhenLoaded(oldTree.getScrollWidthWhenLoaded());
			newTree.setScrollHeightWhenLoaded(oldTree.getScrollHeightWhenLoaded());
			newTree.setPostLoader(oldTree.getPostLoader());
			newTree.setResetTreeToDefaultMethod(oldTree.getResetTreeToDefaultHandler());

			Settings.getDMSService().getClassificationSchemeView(control.getHtmlId(), formTypeNodeId, openedNodes, subSessionName, sessionName, callback);
		}
		// Only a tree that has a dialog gets a confirm action, and that action runs the dialog's
		// full onOK path, scripting included.
		registerOnOkAction(dialog, newTree);

		return newTree;
	}

	private static void registerOnOkAction(final ClassificationSchemeViewDialog dialog, ClassificationSchemeTree newTree) {
		final ClassificationSchemeViewDialog closeableDialog = dialog;
		if (closeableDialog != null) {
			newTree.setConfirmActionImplementation(new CubeHandler() {
				@Override
				public void execute() {
					closeableDialog.onOK();
				}
			});
		}
	}

	private ClassificationSchemeViewControl getClassificationSchemeViewControl() {
		return (ClassificationSchemeViewControl) getControl();
	}

	@Override
	public void initialize() {
		Control control = getControl();
		if (control.isReadOnly() || !control.isEnabled()) {
			hidebuttons();
		}
		getTextBox().setReadOnly(true);

		sp.setStyleName("categoryTreeDialog");

		VerticalPanel panel = new VerticalPanel();
		ControlRenderer.updateControlStateStyles(control, getControlRenderer(), sp);
		sp.setWidget(panel);
	}

	public void initTree(StringValueControl v) {
		initTree(v.getText());
	}

	/**
	 * Passes the current tree as the old one, so every call after the first carries its state over
	 * to the new tree.
	 */
	public void initTree(String s) {
		tree = addClassificationSchemeView(getControlRenderer(), tree, sp, s, this);
	}

	@Override
	public void onOK() {
		if ((getControlRenderer().isControlChangedFired(true, false) == false) || (tree == null)) {
			executeConfirm();
		} else {
			CubeAsyncCallback<ScriptingActionObject> callback = new CubeAsyncCallback<ScriptingActionObject>() {
				@Override
				public void onSuccess(ScriptingActionObject result) {
					ScriptingActionView scriptingActionView = result.getScriptingActionView();
					if (scriptingActionView != null && scriptingActionView.isStopFurtherAction()) {
						executeCancel();
					} else {
						executeConfirm();
					}
				}
			};
			TreeScriptingAction data = ControlValueChangedHandler.createTreeScriptingActionInstance(tree.getCheckedNodeIds(), null, null);
			ControlValueChangedHandler.executeChanged(data, getControlRenderer(), callback,
					ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
		}
	}

	/**
	 * Writes the tree's checked state back into the renderer's text boxes and node-id list;
	 * executeConfirm does this before the dialog closes.
	 */
	public void updateTextBoxes() {
		if (tree != null) {
			tree.updateTextBoxes(tree.getCodeTextBox(), tree.getDisplayNameTextBox(), tree.getNodeIdValues());
		}
	}

	@Override
	public void onCancel() {

		Control control = getControl();
		if (getControlRenderer().isControlChangedFired(true, false) && tree != null
				&& !(control.isReadOnly() && !control.isScriptingEnabledInReadonlyMode())) {

			CubeAsyncCallback<ScriptingActionObject> callback = new CubeAsyncCallback<ScriptingActionObject>() {
				@Override
				public void onSuccess(ScriptingActionObject result) {
					handleCancelFromScripting(result);
				}

				@Override
				public void onFailure(Throwable caught) {
					executeCancel();
				}
			};
			TreeScriptingAction data = ControlValueChangedHandler.createTreeScriptingActionInstance(tree.getCheckedNodeIds(), null, null);
			data.setCancelFromControl(true);
			ControlValueChangedHandler.executeChanged(data, getControlRenderer(), callback,
					ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
		} else {
			executeCancel();
		}
	}

	/**
	 * If the script sets the stop flag, nothing happens and the dialog stays open. A result that
	 * changes the mask or refreshes the scripted control gets a deferred cancel, hooked onto the
	 * post-loader so it runs after the reload. Any other result cancels at once.
	 */
	private void handleCancelFromScripting(ScriptingActionObject result) {
		ScriptingActionView scriptingView = result.getScriptingActionView();
		if (scriptingView == null || !scriptingView.isStopFurtherAction()) {
			if (result.canChangeMask() || result.getScriptedControl() != null && result.getScriptedControl().isRefreshControl()) {
				// the mask is reloaded, so cancel only once the tree has been loaded again
				if (tree != null && tree.getPostLoader() != null) {
					CubeHandler method = new CubeHandler() {
						@Override
						public void execute() {
							executeCancel();
						}
					};
					tree.getPostLoader().setPostLoadAction(method);
				}
			} else {
				executeCancel();
			}
		}
	}

	@Override
	public void show() {
		super.show();
		// The tree is rebuilt on every show, so it reflects the current value and not the state
		// left when the dialog last closed.
		reloadTreeWithCurrentValue();
	}

	private void reloadTreeWithCurrentValue() {
		String value;
		// Before the first load, the value comes from the control's submit value, called with a
		// null tree. After that, the renderer's node-id list is joined.
		if (tree == null) {
			value = ClassificationSchemeViewCompactRenderer.getSubmitValueAsString(tree,
					(ScriptableMultiValueTreeControl) getControl());
		} else {
			value = getTextBoxNodeIds(tree);
		}
		initTree(value);
	}

	/**
	 * Collects the node ids of checked items whose user object is a ClassificationSchemeTreeNode
	 * and skips all others. The order is that of getCheckedItems, and the list is empty if none
	 * match.
	 */
	public static List<String> getActiveNodeIds(TreeWithClickListener t) {
		List<String> nodeIds = new ArrayList<String>();
		
		for (BasicTreeItem item : t.getCheckedItems()) {
			if (item.getUserObject() instanceof ClassificationSchemeTreeNode){
				nodeIds.add(((ClassificationSchemeTreeNode) item.getUserObject()).getNodeId());
			}
		}
		return nodeIds;
	}
	
	public static String getActiveNodeIdsAsString(TreeWithClickListener t) {
		return StringHelper.join(getActiveNodeIds(t));
	}

	public static String getTextBoxNodeIds(ClassificationSchemeTree tree) {
		return StringHelper.join(tree.getNodeIdValues());
	}

	/**
	 * Order matters: text boxes are updated first, so the after-change handling sees the new value
	 * before the base dialog closes.
	 */
	protected void executeConfirm() {
		updateTextBoxes();
		getControlRenderer().executeHandlingAfterValueChanged();
		super.onOK();
	}

	protected void executeCancel() {
		super.onCancel();
	}

	public ClassificationSchemeTree getTree() {
		return tree;
	}

	public void setTree(ClassificationSchemeTree tree) {
		this.tree = tree;
	}

	/**
	 * Both branches reload. The scroll position is saved only while the dialog is visible, and the
	 * new tree copies it from the old one. The post-loader is set on the new tree after the
	 * request is sent. This works because the callback reads it only when the response arrives.
	 */
	public void reload(StringValueControl control, ITreePostLoadAction method) {
		if (tree == null) {
			initTree(control);
			tree.setPostLoader(method);
		} else {
			if (isShowing()) {
				rememberScrollPosition(tree);
				initTree(control);
			} else {
				initTree(control);
			}
			tree.setPostLoader(method);
		}
	}

	/**
	 * Saves zero for both axes when the tree's parent is not a ScrollPanel, so the restore then
	 * scrolls to the top-left.
	 */
	private void rememberScrollPosition(ClassificationSchemeTree tree) {
		int treeScrollWidthWhenLoaded = 0;
		int treeScrollHeightWhenLoaded = 0;

		Widget parent = tree.getParent();
		if (parent instanceof ScrollPanel) {
			treeScrollWidthWhenLoaded = ((ScrollPanel) parent).getHorizontalScrollPosition();
			treeScrollHeightWhenLoaded = ((ScrollPanel) parent).getVerticalScrollPosition();
		}
		tree.setScrollWidthWhenLoaded(treeScrollWidthWhenLoaded);
		tree.setScrollHeightWhenLoaded(treeScrollHeightWhenLoaded);
	}

	/**
	 * Holds one load's dialog, which may be null, its tree, its target panel and its wait label.
	 */
	private static final class ClassificationSchemeViewLoadedCallback implements AsyncCallback<TreeContainer> {
		private final ClassificationSchemeViewDialog dialog;
		private final ClassificationSchemeTree tree;
		private final SimplePanel panel;
		private final Label label;

		private ClassificationSchemeViewLoadedCallback(ClassificationSchemeViewDialog dialog, ClassificationSchemeTree tree,
				SimplePanel panel, Label label) {
			this.dialog = dialog;
			this.tree = tree;
			this.panel = panel;
			this.label = label;
		}

		@Override
		public void onFailure(Throwable caught) {
			panel.remove(label);
			if (dialog != null) {
				dialog.hide();
			}

			tree.setScrollWidthWhenLoaded(0);
			tree.setScrollHeightWhenLoaded(0);
			ITreePostLoadAction method = tree.getPostLoader();
			if (method != null) {
				method.setPostLoadAction(null);
			}
			tree.setLoading(false);
			MainEntryPoint.showException(caught);
		}

		@Override
		public void onSuccess(TreeContainer result) {
			// A null result leaves the wait label in place and the tree marked as loading.
			if (result != null) {
				tree.init(result);
				tree.setReadOnly(getControl().isReadOnly());
				tree.setEnabled(getControl().isEnabled());

				// While the dialog is open, the text boxes are left alone; they change only on
				// confirm. Without a visible dialog, they are synced as soon as the tree loads.
				if (dialog == null || !dialog.isShowing()) {
					tree.updateTextBoxes(tree.getCodeTextBox(), tree.getDisplayNameTextBox(), tree.getNodeIdValues());
				}

				panel.setWidget(tree.getTreeWidget());
				panel.addStyleName("max-height-100");

				// Runs after the tree widget is placed in the panel and before the post-load
				// action.
				restoreScrollPosition(tree);

				ITreePostLoadAction method = tree.getPostLoader();
				if (method != null) {
					method.executePostLoadAction();
				}

				tree.setLoading(false);
			}
		}

		public ClassificationSchemeViewControl getControl() {
			return tree.getControl();
		}

		/**
		 * Zeros the saved values after use, so a later load that saved nothing starts at the
		 * top-left.
		 */
		public static void restoreScrollPosition(ClassificationSchemeTree tree) {
			int treeScrollWidthWhenLoaded = tree.getScrollWidthWhenLoaded();
			int treeScrollHeightWhenLoaded = tree.getScrollHeightWhenLoaded();

			Widget parent = tree.getParent();
			if (parent instanceof ScrollPanel) {
				ScrollPanel panel = (ScrollPanel) parent;
				panel.setHorizontalScrollPosition(treeScrollWidthWhenLoaded);
				panel.setVerticalScrollPosition(treeScrollHeightWhenLoaded);
			}

			tree.setScrollWidthWhenLoaded(0);
			tree.setScrollHeightWhenLoaded(0);
		}
	}
	
	@Override
	public void hide() {
		super.hide();
		resetOpenedNodes();
		
	}
	
	protected void resetOpenedNodes(){
		
		if(tree !=null){
			Map openedNodes = tree.getModifiedStateNodesByUser();
			if(openedNodes!=null) openedNodes.clear();
		}
		
	}
}
