/*
 * Serializable description of one alternative result dialog (id, list type, breadcrumb flag,
 * display name) plus selection flags. AlternativeResultDlgInformation keeps these flags consistent
 * across its list.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class AlternativeResultDlg implements IsCubeSerializable {

	private static final long serialVersionUID = -8319228815948421396L;
	
	private String resultDlgId; 
	private int resultListType;
	private boolean isShowBreadCrumb;
	private String displayName;
	/**
	 * Among a list, updateSelectedResultDlg sets this true only on entries whose id matches the
	 * chosen one.
	 */
	private boolean isSelected;
	/**
	 * False by default; AlternativeResultDlgInformation sets it together with isSelected, so it is
	 * true only on the entry a user picked.
	 */
	private boolean isUserSelectAction = false;

	public String getResultDlgId() {
		return resultDlgId;
	}
	
	public void setResultDlgId(String resultDlgId) {
		this.resultDlgId = resultDlgId;
	}
	
	public int getResultListType() {
		return resultListType;
	}
	
	public void setResultListType(int resultListType) {
		this.resultListType = resultListType;
	}
	
	public boolean isShowBreadCrumb() {
		return isShowBreadCrumb;
	}
	
	public void setShowBreadCrumb(boolean isShowBreadCrumb) {
		this.isShowBreadCrumb = isShowBreadCrumb;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isUserSelectAction() {
		return isUserSelectAction;
	}

	public void setUserSelectAction(boolean isUserSelectAction) {
		this.isUserSelectAction = isUserSelectAction;
	}
}
