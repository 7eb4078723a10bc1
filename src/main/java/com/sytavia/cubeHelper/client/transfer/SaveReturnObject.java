package com.sytavia.cubeHelper.client.transfer;

import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

/**
 * Basic Save return object
 * 
 * (Wrap in other object if required!)
 */
public class SaveReturnObject implements IsCubeSerializable {

	/**
	 * Changing this breaks Java deserialization of instances that were already stored.
	 */
	private static final long serialVersionUID = -8398439281910152080L;

	/**
	 * holds the content of the view
	 * given by the user
	 */
	private ScriptingActionView scriptingActionView;

	/**
	 * Marks the view as dirty
	 */
	protected boolean dirty;

	/**
	 * Constructor
	 */
	public SaveReturnObject() {
		// A fresh result counts as unchanged until setDirty(true) is called.
		dirty = false;
	}

	public ScriptingActionView getScriptingActionView() {
		return scriptingActionView;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void setScriptingActionView(
			ScriptingActionView scriptingActionView) {
		this.scriptingActionView = scriptingActionView;
	}

	/**
	 * Only the dirty flag is printed; the view is left out, and the opening brace is never closed.
	 */
	public String toString() {
		StringBuilder bld = new StringBuilder();
		bld.append("SaveReturnObject:{");
		bld.append("\ndirty =").append(dirty);
		return bld.toString();
	}

}
