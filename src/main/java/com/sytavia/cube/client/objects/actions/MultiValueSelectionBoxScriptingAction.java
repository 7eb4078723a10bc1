/*
 * Carries a scripting event from a multi-value selection box: the full list of selected values,
 * the single value the event concerns, and which kind of selection change happened. The setters
 * store the references they are given without copying them.
 */
package com.sytavia.cube.client.objects.actions;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class MultiValueSelectionBoxScriptingAction extends ScriptingActionObject {

	private static final long		serialVersionUID	= 9050332121101424399L;

	private List<String> selectedValues;
	private String currentSelection;
	/**
	 * Defaults to SELECT, so an action whose type is never set reads as a single selection.
	 */
	private MvsScriptingActionType actionType = MvsScriptingActionType.SELECT;

	public List<String> getSelectedValues() {

		return selectedValues;
	}

	public void setSelectedValues(List<String> selectedValues) {

		this.selectedValues = selectedValues;
	}

	public String getCurrentSelection() {
		return currentSelection;
	}

	public void setCurrentSelection(String currentSelection) {

		this.currentSelection = currentSelection;
	}

	public MvsScriptingActionType getActionType() {

		return actionType;
	}

	public void setActionType(MvsScriptingActionType actionType) {

		this.actionType = actionType;
	}

	public static enum MvsScriptingActionType implements IsCubeSerializable
	{
		EXTERN,
		SELECT,
		SELECTALL,
		DESELECT,
		DESELECTALL;
	}
}
