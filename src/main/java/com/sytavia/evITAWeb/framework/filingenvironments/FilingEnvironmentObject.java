package com.sytavia.evITAWeb.framework.filingenvironments;

import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;

/**
 * This class is used by the FilingEnvironments class to wrapps the IFilingEnvironment it get from cube.
 */
public class FilingEnvironmentObject {
	/**
	 * If the FE is a batch environment
	 */
	private boolean batchEnvironment = false;
	/**
	 * Empty unless the session reports a custom icon for this FE; only initialize() sets it.
	 */
	private String customIconID = "";
	/**
	 * The "String" version which is shown on the web client UI.
	 */
	private String displayString = "";
	/**
	 * Reference to IFilingEnvironment to easily access attributes or methods of the FE
	 */
	private IFilingEnvironment filingEnvironment;
	private String id = "";
	/**
	 * Defaults to true; initialize() overwrites it with the FE's own flag.
	 */
	private boolean isGlobalUsageAllowed = true;
	/**
	 * For the shipped default FE this holds the localized label rather than the server name, so it
	 * may differ from what getName() on the wrapped FE returns.
	 */
	private String name = "";

	/**
	 * Returns the icon id that the ui associates with this object.
	 * 
	 * @return
	 */
	public String getCustomIconID() {
		return customIconID;
	}

	/**
	 * The "String" version which is shown on the web client UI.
	 * 
	 * @return
	 */
	public String getDisplayName() {
		return displayString;
	}

	/**
	 * Get reference to IFilingEnvironment to easily access attributes or methods of the FE
	 * 
	 * @return
	 */
	public IFilingEnvironment getFilingEnvironment() {
		return filingEnvironment;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isBatchEnvironment() {
		return batchEnvironment;
	}

	public boolean isGlobalUsageAllowed() {
		return isGlobalUsageAllowed;
	}

	public void setBatchEnvironment(boolean batchEnvironment) {
		this.batchEnvironment = batchEnvironment;
	}

	/**
	 * Store icon id that the ui associates with this object.
	 * 
	 * @param iD
	 */
	public void setCustomIconID(String iD) {
		this.customIconID = iD;
	}

	/**
	 * This method is used to set the "String" version which is shown on the web client UI.
	 * 
	 * @param displayString
	 */
	public void setDisplayName(String displayString) {
		this.displayString = displayString;
	}

	/**
	 * Set reference to IFilingEnvironment to easily access attributes or methods of the FE
	 * 
	 * @param filingEnvironment
	 */
	public void setFilingEnvironment(IFilingEnvironment filingEnvironment) {
		this.filingEnvironment = filingEnvironment;
	}

	public void setGlobalUsageAllowed(boolean isGlobalUsageAllowed) {
		this.isGlobalUsageAllowed = isGlobalUsageAllowed;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Null id, name or display name print as empty, so this never throws.
	 */
	@Override
	public String toString() {
		// Example: id "0000", name "Default", display "Default" gives "[0000 = Default /
		// Default]".
		return "[" + (id == null ? "" : id) + 
				" = " + 
				(getName() == null ? "" : getName()) + " / " + (getDisplayName() == null ? "" : getDisplayName()) + 
				"]";
	}

}
