package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * holds the views needed for removal object
 *
 */
public class DeleteInformationObjectsView implements IsCubeSerializable {

	private static final long serialVersionUID = 8181924591776465079L;

	private ScriptingActionView scriptingActionView = null;
	
	/**
	 * The list is created here and no setter exists, so callers add ids through the list returned
	 * by getIds.
	 */
	private List<String> ids = new ArrayList<String>();
	
	/**
	 * @return the scriptingActionView
	 */
	public ScriptingActionView getScriptingActionView() {
		return scriptingActionView;
	}

	/**
	 * @param scriptingActionView the scriptingActionView to set
	 */
	public void setScriptingActionView(ScriptingActionView scriptingActionView) {
		this.scriptingActionView = scriptingActionView;
	}
	
	/**
	 * get the ids of those objects that should be deleted
	 * @return the id list
	 */
	public List<String> getIds() {
		return ids;
	}

}
