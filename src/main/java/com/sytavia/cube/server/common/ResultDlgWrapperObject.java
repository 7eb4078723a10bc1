/*
 * Carries the result of resolving which result dialog to show: the base dialog, an optional
 * alternative, and a flag that ResultDlgWrapper sets only when it takes a pending user choice from
 * the tab cache.
 */
package com.sytavia.cube.server.common;

import com.sytavia.blueline.metaDataComponents.IResultDlg;

public class ResultDlgWrapperObject {
	
	private IResultDlg baseResultDlg;
	
	/**
	 * Stays null unless the tab cache or a stored preference supplies a dialog; the database
	 * lookup runs only while this is still null.
	 */
	private IResultDlg selectedResultDlg;
	
	private boolean isSelectedByUser = false;
	
	public IResultDlg getBaseResultDlg() {
		return baseResultDlg;
	}
	
	public void setBaseResultDlg(final IResultDlg baseResultDlg) {
		this.baseResultDlg = baseResultDlg;
	}
	
	public IResultDlg getSelectedResultDlg() {
		return selectedResultDlg;
	}
	
	public void setSelectedResultDlg(final IResultDlg selectedResultDlg) {
		this.selectedResultDlg = selectedResultDlg;
	}
	
	public boolean isSelectedByUser() {
		return isSelectedByUser;
	}
	
	public void setSelectedByUser(final boolean isSelectedByUser) {
		this.isSelectedByUser = isSelectedByUser;
	}
}
