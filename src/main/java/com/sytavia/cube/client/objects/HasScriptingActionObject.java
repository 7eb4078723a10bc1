/*
 * Lets a type expose its scripting action through one getter.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;

public interface HasScriptingActionObject
{
	public ScriptingActionObject getScriptAction();
}
