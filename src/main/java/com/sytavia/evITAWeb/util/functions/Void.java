package com.sytavia.evITAWeb.util.functions;

/**
 * Interface representing a function that has no return value and no arguments.
 */
public interface Void {

	/**
	 * Runs without arguments or result and throws no checked exceptions.
	 */
	void execute();
}
