/*
 * Result of a selector dialog returned as a scripting action: whether it was confirmed or
 * cancelled, the selected id, and a parent tab session string.
 */
package com.sytavia.cube.client.objects.actions;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SelectorDialogScriptingAction extends ScriptingActionObject {
	private static final long	serialVersionUID	= 6883906429136014948L;

	/**
	 * Both constructors overwrite this OK initialiser, so a new instance never keeps it: the
	 * no-argument constructor yields CANCEL, and the other takes the caller's value.
	 */
	private ConfirmActionType	actionType			= ConfirmActionType.OK;
	private String parentTabSession = null;
	private String selectedId = null;

	
	public SelectorDialogScriptingAction() {
		this.actionType = ConfirmActionType.CANCEL;
	}
	
	/**
	 * selectedId can only be set here because it has no setter, so the no-argument form leaves it
	 * null.
	 */
	public SelectorDialogScriptingAction(final ConfirmActionType aActionType, final String aSelectedId, final String aParentTabSession) {
		this.actionType = aActionType;
		this.selectedId = aSelectedId;
		this.parentTabSession = aParentTabSession;
	}

	public String getSelectedId() {
		return this.selectedId;
	}

	public ConfirmActionType getActionType() {

		return this.actionType;
	}

	public void setActionType(ConfirmActionType _actionType) {

		this.actionType = _actionType;
	}

	public String getParentTabSession() {
		return parentTabSession;
	}

	public void setParentTabSession(String parentTabSession) {
		this.parentTabSession = parentTabSession;
	}

	public static enum ConfirmActionType implements IsCubeSerializable {
		OK, CANCEL
	}

}
