/*
 * Subclass of ScriptingActionObject that adds no state of its own and carries only the inherited
 * scripting-action fields.
 */
package com.sytavia.cube.client.objects.actions;

public class ControlDialogOpenScriptingAction extends ScriptingActionObject {

	private static final long	serialVersionUID	= -6990153043113366739L;

}
