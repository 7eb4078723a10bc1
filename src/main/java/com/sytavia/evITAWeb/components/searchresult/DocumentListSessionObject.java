/*
 * Per-tab cached state for a document hit list: the batched hits, the query parameter, the
 * hit-list toolbar, the result dialog and flags describing the kind of list. hitsList and
 * queryParameter are public fields without setters, so callers assign them directly; the toolbar
 * is created here and exposed only through its getter.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;

public class DocumentListSessionObject extends TabCacheObject {
	

	/**
	 * Starts as an empty HitsMap, so getHitsList returns null only if a caller assigns null.
	 */
	public HitsMap hitsList = new HitsMap();
	
	public IQueryParameter queryParameter = null;

    private boolean bExternalHitlist = false;

	
	private Toolbar hitlistTollbar = new Toolbar();
	
	private boolean isAssa = false;
	private boolean isDynamicNode = false;
	private boolean isVerity = false;
	
	private IResultDlg resultDlg;
	
	public Toolbar getHitlistTollbar() {
	
		return hitlistTollbar;
	}
	
	public HitsMap getHitsList() {
	
		return hitsList;
	}

	public IQueryParameter getQueryParameter() {
	
		return queryParameter;
	}

	public IResultDlg getResultDlg() {
	
		return resultDlg;
	}

	public boolean isAssa() {
	
		return isAssa;
	}

	public boolean isDynamicNode() {
	
		return isDynamicNode;
	}

	public boolean isExternalHitlist() {
		return bExternalHitlist;
	}
	
	public boolean isVerity() {
	
		return isVerity;
	}

	public void setAssa(boolean isAssa) {
	
		this.isAssa = isAssa;
	}

	public void setDynamicNode(boolean isDynamicNode) {
	
		this.isDynamicNode = isDynamicNode;
	}

    public void setExternalHitlist(boolean bExternalHitlist) {
        this.bExternalHitlist = bExternalHitlist;
	}

	public void setResultDlg(IResultDlg resultDlg) {
	
		this.resultDlg = resultDlg;
	}

	public void setVerity(boolean isVerity) {
	
		this.isVerity = isVerity;
	}
		
	/**
	 * Always returns an empty string.
	 */
	public String toHTML() {
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}
	
	/**
	 * Joins the values with no separators between them, giving text such as "hitsList = ...isAssa
	 * = false...".
	 */
	@Override
	public String toString() {
		String info = "";
		info += "hitsList = "+hitsList;
		info += "isAssa = "+isAssa();
		info += "isVerity ="+isVerity();
		info += "queryParameter = "+getQueryParameter();
		return info;
	}
}
