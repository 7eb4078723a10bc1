/*
 * Navigation bar entry holding two work basket trees in a vertical split panel. The top tree is
 * filled from the cache's BPM basket list and the bottom tree from its workflow basket list, each
 * only when the cache flag for that source is set. buildEntryImpl creates the trees and hides
 * empty halves. repaint later pushes fresh lists into the existing trees and refreshes their
 * counts. The loader stays visible while any enabled source has not fetched its baskets.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.core.shared.GWT;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;

public class WorkflowPanel extends NavigationBarEntry {
	
	private WorkBasketNavigationTreeBPM tree = GWT.create(WorkBasketNavigationTreeBPM.class);
	private WorkBasketNavigationTreeCSB30 treeCSB30 = GWT.create(WorkBasketNavigationTreeCSB30.class);
	
	@Override
	protected void init() {
		// The bottom half starts hidden; buildEntryImpl decides later which halves are shown.
		CubeVerticalSplitPanel splitPane = new CubeVerticalSplitPanel(true, true);
		splitPane.hideBottomWidget();
		splitPane.setSplitPositionMode(SplitPositionMode.Percent);
		splitPane.setCookieName("workBasketBarSplitter");
		
		initWidget(splitPane);
	}
	
	public boolean isTreeLoaded() {
		return !isEntryLoaderShowed();
	}
	
	/**
	 * Only counts and item bindings are refreshed here; tree items themselves are created in
	 * buildEntryImpl.
	 */
	public void repaint() {
		if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
			CrossVector workbaskets = MainEntryPoint.get().getCache().getWorkbaskets();
			tree.setWorkBaskets(workbaskets);
			tree.refreshCount();
		}
		if (MainEntryPoint.get().getCache().isBpmSupported()) {
			CrossVector workbasketsBPM = MainEntryPoint.get().getCache().getWorkbasketsBPM();
			treeCSB30.setWorkBaskets(workbasketsBPM);
			treeCSB30.refreshCount();
		}
	}

	public WorkBasketNavigationTreeBPM getBPMTree() {
		return tree;
	}
	
	@Override
	protected boolean isEntryLoaderShowed() {
		boolean showed = false;
		// A disabled source never keeps the loader visible; an enabled one does so until its
		// baskets are fetched.
		boolean notFetchedWorkflowWorkbaskets = (MainEntryPoint.get().getCache().isWorkflowConnection() && 
    			  															!MainEntryPoint.get().getCache().ifWorkbasketsFetched());
		boolean notFetchedBPMWorkbaskets = (MainEntryPoint.get().getCache().isBpmSupported() && 
				!MainEntryPoint.get().getCache().ifBPMWorkbasketsFetched());
		if (notFetchedWorkflowWorkbaskets || notFetchedBPMWorkbaskets) {
			showed = true;
		}
		return showed;
	}
	
	@Override
	protected void buildEntryImpl() {
		// Does nothing unless init has already installed the split panel as the widget.
		if (getWidget() instanceof CubeVerticalSplitPanel) {
			CubeVerticalSplitPanel splitPane = (CubeVerticalSplitPanel) getWidget();
			if (MainEntryPoint.get().getCache().isBpmSupported()) {
				CrossVector workbasketsBPM = MainEntryPoint.get().getCache().getWorkbasketsBPM();
				treeCSB30.setWorkBaskets(workbasketsBPM);
				treeCSB30.init();
				splitPane.setTopWidget(treeCSB30.getTreeWidget());
			}
			if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
				CrossVector workbaskets = MainEntryPoint.get().getCache().getWorkbaskets();
				// The workflow tree is built only for a non-empty list, while the BPM tree is
				// always built when BPM is supported.
				if (hasEntriesImpl(workbaskets)) {
					tree.setWorkBaskets(workbaskets);
					tree.init();
					splitPane.setBottomWidget(tree.getTreeWidget());
				}
			}
			
			// With BPM baskets but no workflow baskets, only the top half shows. With no BPM
			// baskets, the top half and the splitter are hidden. Otherwise both halves show.
			splitPane.showBothWidgets();
			if (treeCSB30.getWorkBaskets() != null && !treeCSB30.getWorkBaskets().isEmpty()) {
				if (tree.getWorkBaskets() == null || tree.getWorkBaskets().isEmpty()) {
					splitPane.hideBottomWidget();
					splitPane.hideSplitter();
				}
			} else {
				splitPane.hideTopWidget();
				splitPane.hideSplitter();
			}
			// Through the override below, this also hides the top-bar drop-down loaders.
			setEntryLoaderImageVisible(false);
		}
	}

	@Override
	protected boolean hasEntries() {
		CrossVector workbaskets = MainEntryPoint.get().getCache().getWorkbaskets();
		CrossVector workbasketsBPM = MainEntryPoint.get().getCache().getWorkbasketsBPM();
		// A null or empty list counts as having no entries.
		return (hasEntriesImpl(workbaskets) || hasEntriesImpl(workbasketsBPM));
	}
	private static boolean hasEntriesImpl(CrossVector<WorkBasketObject> workbaskets) {
		return workbaskets != null && !workbaskets.isEmpty();
	}
	
	@Override
	protected void onEntryRemove() {
		// Removes the selector that belongs to each enabled source.
		if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
			MainEntryPoint.get().removeWorkBasketSelector();
		}
		if (MainEntryPoint.get().getCache().isBpmSupported()) {
			MainEntryPoint.get().removeWorkBasketCSBSelector();
		}
	}
	
	@Override
	public void setEntryLoaderImageVisible(boolean visible) {
		// The loader state is mirrored to the top-bar drop-down of each enabled source.
		super.setEntryLoaderImageVisible(visible);
		if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
			MainEntryPoint.get().getTopBar().getWorkbasketDropDown().showLoader(visible);
		}
		if (MainEntryPoint.get().getCache().isBpmSupported()) {
			MainEntryPoint.get().getTopBar().getWorkbasketCSBDropDown().showLoader(visible);
		}
	}
	
	public WorkBasketNavigationTreeCSB30 getCSB30Tree() {
		return treeCSB30;
	}
	
}
