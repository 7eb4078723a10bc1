/*
 * Describes a tab to open: an id, a name, an int type code, a dialog type, a level, a position and
 * whether several copies may be open. Each is... method compares the type against one or two of
 * the public codes. Subclasses add their own fields on top of these.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CustomTab implements IsCubeSerializable {

	private static final long serialVersionUID = 7301139970002173766L;

	/**
	 * These are the type codes that the is... predicates read. setType accepts any int, not only
	 * these values.
	 */
	public static final int INFORMATION_OBJECTS_LIST = 1;
	public static final int FILING_ADD_DOC = 2;
	public static final int FILING_ADD_WI = 3;
	public static final int SEARCH = 4;
	public static final int WORKBASKET = 5;
	public static final int FILING_ADD_RECORD = 6;
	public static final int EXTERNAL_CONF = 7;
	public static final int DOC_OVERVIEW = 8;
	public static final int PROCESS = 9;

	private String id = "";
	private String name = "";
	/**
	 * Zero is not one of the listed codes, so a tab whose type is never set answers false to every
	 * is... check.
	 */
	private int type = 0;
	private String customDialogType;
	/**
	 * New tabs start at the STANDARD level, whose code is 0, not at ROOT.
	 */
	private CubeTabLevelMode tabLevel = CubeTabLevelMode.STANDARD;
	/**
	 * Every tab whose position is never set shares the default of 9999.
	 */
	private int tabPosition = 9999;
	private boolean multipleInstancesAllowed = false;

	public String getCustomDialogType() {
		return this.customDialogType;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public CubeTabLevelMode getTabLevel() {
		return this.tabLevel;
	}

	public int getTabPosition() {
		return this.tabPosition;
	}

	public int getType() {
		return this.type;
	}

	public boolean isDocumentOverviewTab() {
		return DOC_OVERVIEW == this.type;
	}

	public boolean isExternal() {
		return this.type == EXTERNAL_CONF;
	}

	/**
	 * Covers only document and work item filing. FILING_ADD_RECORD is reported by isRecordClass
	 * instead.
	 */
	public boolean isFiling() {
		return this.type == FILING_ADD_DOC || this.type == FILING_ADD_WI;
	}

	public boolean isInformationObjectsList() {
		return this.type == INFORMATION_OBJECTS_LIST;
	}

	public boolean isProcess() {
		return this.type == PROCESS;
	}

	public boolean isRecordClass() {
		return this.type == FILING_ADD_RECORD;
	}

	public boolean isSearch() {
		return this.type == SEARCH;
	}

	public boolean isWorkBasket() {
		return this.type == WORKBASKET;
	}

	public void setCustomDialogType(String customDialogType) {
		this.customDialogType = customDialogType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTabLevel(CubeTabLevelMode tabLevel) {
		this.tabLevel = tabLevel;
	}

	public void setTabPosition(int tabPosition) {
		this.tabPosition = tabPosition;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Lists the name, type, level and position, each starting on a new line. The id, the dialog
	 * type and the multiple-instances flag are left out.
	 */
	@Override
	public String toString() {
		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\nTab Name=[").append(this.name).append("] ");
		stringBuilder.append("\nType=[").append(this.type).append("] ");
		stringBuilder.append("\nTab level=[").append(this.tabLevel).append("] ");
		stringBuilder.append("\nPosition=[").append(this.tabPosition).append("]");
		return stringBuilder.toString();
	}

	public boolean isMultipleInstancesAllowed() {
		return this.multipleInstancesAllowed;
	}

	public void setMultipleInstancesAllowed(boolean multipleInstancesAllowed) {
		this.multipleInstancesAllowed = multipleInstancesAllowed;
	}
}
