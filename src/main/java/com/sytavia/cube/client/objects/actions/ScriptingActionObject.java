/*
 * Serializable base object for a scripting action, extended by per-control subclasses. It holds
 * whether the current tab should close and a message tied to that close, a mask plus a flag saying
 * whether the mask may change, the control that was scripted, a ScriptingActionView, and a cancel
 * flag. Every field is read and written only through plain accessors, and no order of calls is
 * required.
 */
package com.sytavia.cube.client.objects.actions;

import com.sytavia.cube.client.common.mask.CubeMask;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ScriptingActionObject implements IsCubeSerializable {

	private static final long	serialVersionUID	= 3224378758671752024L;

	private boolean				closeCurrentTab;
	/**
	 * Starts as a new CubeMask rather than null, so getMask returns an object unless setMask is
	 * given null.
	 */
	private CubeMask			mask				= new CubeMask();
	private String				messageBeforeTabClose;
	private Control				scriptedControl;
	/**
	 * Read only through canChangeMask and false until setChangeMask is called.
	 */
	private boolean				changeMask;

	private ScriptingActionView	scriptingActionView;
	
	private boolean cancelFromControl = false;

	public CubeMask getMask() {

		return mask;
	}

	public String getMessageBeforeTabClose() {

		return messageBeforeTabClose;
	}

	public Control getScriptedControl() {

		return scriptedControl;
	}

	public boolean isCloseCurrentTab() {

		return closeCurrentTab;
	}

	public void setCloseCurrentTab(boolean p_closeCurrentTab) {

		this.closeCurrentTab = p_closeCurrentTab;
	}

	public void setMask(CubeMask mask) {

		this.mask = mask;
	}

	public void setMessageBeforeTabClose(String messageBeforeTabClose) {

		this.messageBeforeTabClose = messageBeforeTabClose;
	}

	public void setScriptedControl(Control scriptedControl) {

		this.scriptedControl = scriptedControl;
	}

	public ScriptingActionView getScriptingActionView() {

		return scriptingActionView;
	}

	public void setScriptingActionView(ScriptingActionView scriptingActionView) {

		this.scriptingActionView = scriptingActionView;
	}

	public void setChangeMask(boolean changeMask) {

		this.changeMask = changeMask;
	}

	public boolean canChangeMask() {

		return changeMask;
	}

	public boolean isCancelFromControl() {
		return cancelFromControl;
	}

	public void setCancelFromControl(boolean cancelFromControl) {
		this.cancelFromControl = cancelFromControl;
	}
}
