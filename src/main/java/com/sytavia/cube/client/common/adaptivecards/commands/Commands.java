/*
 * Enumerates card command kinds; toString returns each constant's id, e.g. COMPLETETASKCOMMAND
 * prints "Complete".
 */
package com.sytavia.cube.client.common.adaptivecards.commands;

/**
 * Enum of all available commands
 */
public enum Commands {

	ALERTCOMMAND("AlertCommand"), COMPLETETASKCOMMAND("Complete"), RIBBON_COMMAND("Action");

	private String id;

	private Commands(String id) {
		this.id = id;

	}

	@Override
	public String toString() {
		return id;
	}
	
	
}
