/*
 * Runs an action that may ask for the password before it executes, wiring its error reporting and
 * subsession name to MainEntryPoint.
 */
package com.sytavia.cube.client;

import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.confirm.ActionWithPossibleCheckPassword;

/**
 * Zusammenfassende Actions für MainEntryPoint.
 */
public class ActionsForMain {

	/**
	 * Methode um {@link ActionWithPossibleCheckPassword} zu erzeugen.
	 */
	public static void executeActionWithPossibleCheckPassword(CubeHandler handler, boolean checkPassword) {
		// An anonymous subclass fills in the two hooks and is executed at once with the given
		// handler and check flag.
		new ActionWithPossibleCheckPassword() {

			@Override
			protected void handleError(Throwable e) {
				MainEntryPoint.showException(e);
			}

			@Override
			protected String getSubsessionName() {
				return MainEntryPoint.get().getCache().getSubSessionName();
			}

		}.execute(handler, checkPassword);
	}
	
}
