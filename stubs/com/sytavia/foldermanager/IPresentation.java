// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Display settings of a folder or node. */
public interface IPresentation {
	/** @return whether the folder threshold applies */
	boolean isUseDefaultThreshold();

	/** @return the element threshold */
	int getElementThreshold();

	/** @return what happens above the threshold */
	FMThresholdAction getElementThresholdAction();

	/** @return the quick search definition id */
	String getQuickSearchDefinitionID();

	/** @return the result dialog id for the link type, or null */
	String getResultDlgDefinition(FMLinkType linkType);

	/** Sets the result dialog id for the link type. */
	void setResultDlgDefinition(FMLinkType linkType, String resultDlgID);
}
