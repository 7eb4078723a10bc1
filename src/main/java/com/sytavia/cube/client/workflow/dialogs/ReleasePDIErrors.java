/*
 * Read-only dialog that shows the process decision grid of a ReleaseDialogView in a ClassicGrid
 * with check boxes and icons hidden, and OK simply closes it. The state must be set before show,
 * as ReleaseDialogConfirmation does, because show reads both the caption and the grid from it.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ui.table.BasicListener;
import com.sytavia.cube.client.ui.table.ClassicGrid;

public class ReleasePDIErrors extends WorkflowDialog {
	
	private ClassicGrid grid = null;

	public ReleasePDIErrors(CubeTab tab) {
		super(tab);
	}
	
	private ReleaseDialogView getView() {
		return (ReleaseDialogView) state;
	}

	@Override
	public void onOK() {
		this.hide();
	}

	@Override
	public void show() {
		HorizontalPanel hp = getWorkPanel();
		ReleaseDialogView view = this.getView();
		
		setCaption(view.getCaption());
		
		grid = new ClassicGrid(new BasicListener());
		grid.getConfiguration().setCheckBoxVisible(false);
		grid.getConfiguration().setIconVisible(false);
		grid.fill(view.getProcessDecisionInformations());
		
		VerticalPanel vp = new VerticalPanel();
		vp.setSpacing(2);
		vp.add(grid);
		hp.add(vp);
		super.show();
	}

}
