package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds scripting action views until they are taken once by id.
 */
public class ScriptingActionViewCache {
	
	protected Map<String, ScriptingActionView> scriptingActions = new HashMap<String, ScriptingActionView>();

	
	/**
	 * The id is the current time in milliseconds, so two views added in the same millisecond share
	 * an id and the later replaces the earlier.
	 */
	public String addScriptionActionViewInCache(ScriptingActionView view) {
		String actionId = String.valueOf(System.currentTimeMillis());
		this.scriptingActions.put(actionId,  view);
		return actionId;
	}
	
	public ScriptingActionView getScriptingActionViewAnRemoveFromCache(String actionId) {
		return this.scriptingActions.remove(actionId);
	}
	
	
}
