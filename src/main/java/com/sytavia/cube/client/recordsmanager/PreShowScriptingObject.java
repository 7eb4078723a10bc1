package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Serializable data sent to the client before an object is shown: display name, lock state and
 * scripting views.
 */
public class PreShowScriptingObject implements IsCubeSerializable{

	private static final long serialVersionUID = -5040797190159127467L;
	/**
	 * string which needs to be displayed
	 */
	private String displayName = null;
	
	/**
	 * owner of the lock
	 */
	private String lockOwner = null;

	/** View object which defines an external site which should be opened */
	private ScriptingActionView externalUrlView = null;

	/**
	 * true iff this can be locked, false iff it CANT be locked
	 */
	private boolean canBeLocked;

	/**
	 * Scripting view for initialization; null when none is set.
	 */
	private ScriptingActionView onInitScriptingView = null;
	
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * Sets lockOwner String
	 */
	public void setLockOwner(String lockOwner){
		this.lockOwner = lockOwner;
	}
	/**
	 * @return lockOwner
	 */
	public String getLockOwner(){
		return this.lockOwner;
	}

	public ScriptingActionView getExternalUrlView() {
		return externalUrlView;
	}

	public void setExternalUrlView(final ScriptingActionView externalUrlViewParam) {
		this.externalUrlView = externalUrlViewParam;
	}

	/**
	 * @return the canBeLocked
	 */
	public boolean canBeLocked() {
		// Defaults to false until it is set.
		return canBeLocked;
	}

	/**
	 * @param canBeLocked the canBeLocked to set
	 */
	public void setCanBeLocked(boolean canBeLocked) {
		this.canBeLocked = canBeLocked;
	}

	/**
	 * @return the onInitScriptingView
	 */
	public ScriptingActionView getOnInitScriptingView() {
		return onInitScriptingView;
	}

	/**
	 * @param onInitScriptingView the onInitScriptingView to set
	 */
	public void setOnInitScriptingView(ScriptingActionView onInitScriptingView) {
		this.onInitScriptingView = onInitScriptingView;
	}
}
