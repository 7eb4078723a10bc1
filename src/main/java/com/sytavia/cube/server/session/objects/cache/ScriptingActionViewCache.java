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
	 * The id is the current time in milliseconds, or the next value after it not already held,
	 * so two views added in the same millisecond keep distinct ids.
	 */
	public String addScriptionActionViewInCache(ScriptingActionView view) {
		long idValue = System.currentTimeMillis();
		while (this.scriptingActions.containsKey(String.valueOf(idValue))) {
			idValue++;
		}
		String actionId = String.valueOf(idValue);
		this.scriptingActions.put(actionId,  view);
		return actionId;
	}
	
	public ScriptingActionView getScriptingActionViewAnRemoveFromCache(String actionId) {
		return this.scriptingActions.remove(actionId);
	}
	
	
}
