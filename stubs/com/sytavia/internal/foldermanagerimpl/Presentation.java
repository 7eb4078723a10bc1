// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMThresholdAction;
import com.sytavia.foldermanager.IPresentation;
import java.util.EnumMap;
import java.util.Map;

/** Display settings of a folder or node kept in memory. */
public class Presentation implements IPresentation {

	private final FolderContent content;
	private boolean useDefaultThreshold = true;
	private int elementThreshold;
	private FMThresholdAction elementThresholdAction = FMThresholdAction.NONE;
	/** The quick search of the folder definition. */
	String quickSearchDefinitionID;
	private final Map<FMLinkType, String> resultDialogs = new EnumMap<>(FMLinkType.class);

	/** Creates default settings. */
	public Presentation(FolderContent content) {
		this.content = content;
	}

	/** @return a copy for another folder state */
	Presentation copy(FolderContent target) {
		Presentation copy = new Presentation(target);
		copy.useDefaultThreshold = useDefaultThreshold;
		copy.elementThreshold = elementThreshold;
		copy.elementThresholdAction = elementThresholdAction;
		copy.quickSearchDefinitionID = quickSearchDefinitionID;
		copy.resultDialogs.putAll(resultDialogs);
		return copy;
	}

	@Override
	public boolean isUseDefaultThreshold() {
		return useDefaultThreshold;
	}

	@Override
	public int getElementThreshold() {
		return elementThreshold;
	}

	@Override
	public FMThresholdAction getElementThresholdAction() {
		return elementThresholdAction;
	}

	@Override
	public String getQuickSearchDefinitionID() {
		return quickSearchDefinitionID;
	}

	@Override
	public String getResultDlgDefinition(FMLinkType linkType) {
		return resultDialogs.get(linkType);
	}

	@Override
	public void setResultDlgDefinition(FMLinkType linkType, String resultDlgID) {
		resultDialogs.put(linkType, resultDlgID);
		content.setDirty();
	}
}
