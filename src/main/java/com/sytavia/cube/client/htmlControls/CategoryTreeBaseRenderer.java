/*
 * Base for category tree renderers that stores a post-load action and the tree's main listener.
 * executePostLoadAction passes the stored action to CubeHandler.executeHandlerWithNullCheck and
 * then clears it, so a stored action is handed over at most once until it is set again.
 */
package com.sytavia.cube.client.htmlControls;

import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cubeHelper.client.CubeHandler;

public abstract class CategoryTreeBaseRenderer extends ControlRenderer implements ITreePostLoadAction {

	private CubeHandler postLoadAction;
	private CategoryTreeListener mainListener;
	
	protected CategoryTreeBaseRenderer(Control ctrl, MaskRenderer maskRenderer) {
		super(ctrl, maskRenderer);
	}

	@Override
	public void executePostLoadAction() {
		CubeHandler.executeHandlerWithNullCheck(postLoadAction);
		postLoadAction = null;
	}
	
	public CubeHandler getPostLoadAction() {
		return postLoadAction;
	}
	
	@Override
	public void setPostLoadAction(CubeHandler postLoadAction) {
		this.postLoadAction = postLoadAction;
	}

	@Override
	public void setMainListener(TreeClickListener mainListener) {
		// A non-null listener that is not a CategoryTreeListener throws ClassCastException at this
		// cast.
		this.mainListener = (CategoryTreeListener)mainListener;
	}

	@Override
	public CategoryTreeListener getMainListener() {
		return mainListener;
	}
}
