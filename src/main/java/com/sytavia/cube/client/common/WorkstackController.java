/*
 * Keeps pending work entries and finished ones as widgets in one flow panel inside a top-bar
 * drop-down, showing it while any entry exists and hiding it once both lists are empty. init must
 * run before the other methods, since they use the container it stores. Only one entry is active
 * at a time: the first one added is started, and when the active entry finishes or is removed, the
 * first pending entry is started. Pending widgets sit above finished ones, newest finished first,
 * and refreshGuidIds numbers pending entries from 1, then finished ones.
 */
package com.sytavia.cube.client.common;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.CubeTopBar;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.ui.TopBar;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class WorkstackController {
	TopBar.TopBarDropDownSingleWidget container;
	
	FlowPanel fp = new FlowPanel();
	SimplePanel outer = new SimplePanel(fp);
	List<WorkstackEntry> entries = new ArrayList<>();
	List<WorkstackEntry> entriesDone = new ArrayList<>();
	WorkstackEntry currentActive = null;
	
	public WorkstackController() {
	}
	
	public void init(TopBar.TopBarDropDownSingleWidget container){
		this.container = container;
		container.addStyleName("work-stack-panel");
		container.setTopBarEntryIconOnly(true);
		container.addStyleName("hide");
		fp.addStyleName("work-stack-panel-container");
	}
	
	/**
	 * Syncs the drop-down's open state with show, by closing the overlay or firing a synthetic
	 * click, then toggles the "hide" class; the top bar is resized only when that class actually
	 * changed.
	 */
	public void setVisible(boolean show) {
		boolean attachedAndVisible = container.isOpen();
		if(show != attachedAndVisible) {
			if(attachedAndVisible) {
				CubeTopBar.closePossibleOverlay();
			} else {
				CubeDOM.fireClickEvent(container.getElement());
			}
		}
		boolean wasVisible = !container.getElement().hasClassName("hide");
		CubeDOM.updateCSSClass(container, "hide", !show);
		if(wasVisible != show) {
			//width could change
			MainEntryPoint.get().getTopBar().onResize(ResizeListener.RESIZELISTENER_WIDTH_CHANGE);
		}
	}
	
	/**
	 * Numbering continues across both lists, so with two pending and one finished entry the
	 * finished one gets 3.
	 */
	private void refreshGuidIds() {
		//open entries first, then the done ones
		int ii = 1;
		for (WorkstackEntry ent : entries) {
			ent.refreshGuidIds(ii++);
		}
		for (WorkstackEntry ent : entriesDone) {
			ent.refreshGuidIds(ii++);
		}
	}
	
	/**
	 * The new entry goes right after the last pending widget, above any finished ones: with
	 * pending A at 0 and finished D at 1, it is inserted at 1 and D moves to 2.
	 */
	public void addEntry(WorkstackEntry ent) {
		boolean first = entries.isEmpty();
		if(!first) {
			setVisible(true);
		}
		
		int idx;
		if(entries.isEmpty()) {
			idx = 0;
		} else {
			WorkstackEntry unDone = entries.get(entries.size() - 1);
			int unDoneIdx = fp.getWidgetIndex(unDone);
			
			idx = unDoneIdx + 1; 
		}
		
		
		
		ent.init();
		entries.add(ent);
		fp.insert(ent, idx);
		refreshGuidIds();
		
		// Only the entry added to an empty pending list starts here; later ones wait until
		// handleNext reaches them.
		if(first) {
			setVisible(true);
			currentActive = ent;
			ent.start();
		}
	}
	
	/**
	 * A finished entry goes to the end when no finished entries exist yet, otherwise just before
	 * the newest finished one.
	 */
	protected void onEntryComplete(WorkstackEntry ent) {
		fp.remove(ent);
		entries.remove(ent);
		
		int idx;
		if(entriesDone.isEmpty()) {
			idx = fp.getWidgetCount();
		} else {
			WorkstackEntry lastDone = entriesDone.get(0);
			idx = fp.getWidgetIndex(lastDone);
		}
		
		entriesDone.add(0,ent); //first = newest
		fp.insert(ent, idx);
		
		handleNext(ent);
	}
	
	public void removeEntry(WorkstackEntry entry) {
		entries.remove(entry);
		entriesDone.remove(entry);
		fp.remove(entry);
		refreshGuidIds();
		handleNext(entry);
	}
	
	/**
	 * Finishing or removing an entry that is not the active one leaves the active entry running.
	 */
	private void handleNext(WorkstackEntry ent) {
		if(hasNoEntry()) {
			hideController();
		} else if (ent.equals(currentActive) && !entries.isEmpty()) {
			currentActive = entries.get(0);
			currentActive.start();
		}
	}
	
	private void hideController() {
		setVisible(false);
		currentActive = null;
	}
	
	private boolean hasNoEntry(){
		return entries.isEmpty() && entriesDone.isEmpty();
	}
	
	public void onShow() {
		
	}
	
	public Widget getContainer() {
		return outer;
	}
	
	public boolean hasAllreadyTabOperation(CubeTab cubeTab) {
		for (WorkstackEntry ent : entries) {
			if(cubeTab.equals(ent.getReferencedTab())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The cleanup terminates the entry, then rechecks the same tab without confirmation; the
	 * caller's handler runs only from that recheck. If the user answers no, the dialog closes and
	 * the handler never runs.
	 */
	private void checkDirtyStateImpl(final WorkstackEntry ent, final CubeTab cubeTab, final boolean displayConfirmationDialog, final HasCubeHandler handler) {
		final HasCubeHandler cleanupHandler = new HasCubeHandler() {
			@Override
			public void executeHandler() {
				ent.terminateEntry(false);
				WorkstackController.this.checkDirtyState(cubeTab, false, handler);
			}
		};
		if(displayConfirmationDialog) {
			ConfirmDialog dlg = new ConfirmDialog(Intl.getIntl().TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM()) {
				@Override
				public void onConfirm() {
					cleanupHandler.executeHandler();
				}
				@Override
				public void onNo() {
					super.onClose();
				}
			};
			dlg.show();
		} else {
			cleanupHandler.executeHandler();
		}
	}
	
	/**
	 * Only pending entries are matched, and only the first match is handled; with no match a
	 * non-null handler runs at once.
	 */
	public void checkDirtyState(CubeTab cubeTab, boolean displayConfirmationDialog, final HasCubeHandler handler) {
		for (final WorkstackEntry ent : entries) {
			if(cubeTab.equals(ent.getReferencedTab())) {
				checkDirtyStateImpl(ent, cubeTab, displayConfirmationDialog, handler);
				return;
			}
		}
		if(handler != null) {
			//no active entry
			handler.executeHandler();
		}
	}
	
	public static WorkstackController getInstance() {
		return MainEntryPoint.get().getTopBar().getWorkstackController();
	}

	private void terminateAllConfirm(final HasCubeHandler handler) {
		new ConfirmDialog(Intl.getIntl().TXT_CONFIRM_TERMINATE_ALL()) {
			@Override
			public void onConfirm() {
				handler.executeHandler();
			}
		}.show();
	}

	
	/**
	 * Pending entries stay; only finished ones are dropped before renumbering or hiding.
	 */
	public void removeTerminatedEntries() {
		while(!entriesDone.isEmpty()) {
			WorkstackEntry ent = entriesDone.get(0);
			entriesDone.remove(ent);
			fp.remove(ent);
		}
		if(hasNoEntry()) {
			hideController();
		} else {
			refreshGuidIds();
		}
	}
	
	
	/**
	 * With confirm set, nothing is terminated until the user confirms.
	 */
	public void removeAllEntries(boolean confirm) {
		final HasCubeHandler removeAllHandler = () -> {
			while(!entries.isEmpty()) {
				WorkstackEntry ent = entries.get(0);
				ent.terminateEntry(false);
				entries.remove(ent);
			}
			entriesDone.clear();
			fp.clear(); // removes all remaining widgets at once
			hideController();
		};
		if(confirm) {
			terminateAllConfirm(removeAllHandler);
		} else {
			removeAllHandler.executeHandler();
		}
	}
}
