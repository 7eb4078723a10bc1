package com.sytavia.evITAWeb.util.functions;

/**
 * A custom variant of {@link Void} that may throw exceptions
 * @param <E> the type of exception that may be thrown
 */
public interface ThrowingVoid<E extends Throwable> {

	/**
	 * Runs without arguments or result and may throw E.
	 */
	void execute() throws E;
}
