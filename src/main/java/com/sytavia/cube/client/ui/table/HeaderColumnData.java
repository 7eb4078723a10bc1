package com.sytavia.cube.client.ui.table;

/**
 * Describes one column of a {@link ClassicGrid}: its id, name, shown caption, alignment and
 * whether it is shown and predefined (check box and icon column).
 */
public class HeaderColumnData {

	private String id;
	private String name;
	private String displayName;
	private int align;
	/**
	 * Columns are shown unless they are hidden explicitly.
	 */
	private boolean visible = true;
	private boolean predefined;

	/** @return the column id */
	public String getId() {
		return id;
	}

	/** @param id the column id */
	public void setId(String id) {
		this.id = id;
	}

	/** @return the column name */
	public String getName() {
		return name;
	}

	/** @param name the column name */
	public void setName(String name) {
		this.name = name;
	}

	/** @return the shown caption */
	public String getDisplayName() {
		return displayName;
	}

	/** @param displayName the shown caption */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** @param align the alignment code of the column */
	public void setAlign(int align) {
		this.align = align;
	}

	/** @return true if the column is shown */
	public boolean isVisible() {
		return visible;
	}

	/** @param visible true if the column is shown */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** @return true for the predefined check box and icon columns */
	public boolean isPredefined() {
		return predefined;
	}

	/** @param predefined true for the predefined check box and icon columns */
	public void setPredefined(boolean predefined) {
		this.predefined = predefined;
	}
}
