/*
 * Keeps the transfer tabs of a tabbed control in insertion order, along with a default tab index
 * and a server-based selected tab index.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgTransferTab;

import java.util.ArrayList;
import java.util.List;

public class TabbedControl extends Control {

	private static final long serialVersionUID = 8825385888510633498L;
	/**
	 * addTab appends to the end, and getTabs returns this same list, so callers can change the
	 * tabs directly.
	 */
	private List<TabbedDlgTransferTab> tabs = new ArrayList<TabbedDlgTransferTab>();
	/**
	 * Both indices default to 0 and are not checked against the number of tabs.
	 */
	private int defaultTab;
	private int serverBasedSelectedTabIndex;

	public void addTab(TabbedDlgTransferTab tab) {
		tabs.add(tab);
	}

	public List<TabbedDlgTransferTab> getTabs() {
		return tabs;
	}

	public void setDefaultTab(int defaultTab) {
		this.defaultTab = defaultTab;
	}

	public int getDefaultTab() {
		return defaultTab;
	}

	public int getServerBasedSelectedTabIndex() {
		return serverBasedSelectedTabIndex;
	}

	public void setServerBasedSelectedTabIndex(int serverBasedSelectedTabIndex) {
		this.serverBasedSelectedTabIndex = serverBasedSelectedTabIndex;
	}
}
