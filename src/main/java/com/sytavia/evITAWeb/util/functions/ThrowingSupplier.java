package com.sytavia.evITAWeb.util.functions;

/**
 * A custom variant of {@link java.util.function.Supplier} that may throw exceptions
 * @param <R> the type of the result
 * @param <E> the type of exception that may be thrown
 */
public interface ThrowingSupplier<R, E extends Throwable> {

	/**
	 * Produces a result and may throw E.
	 */
	R get() throws E;
}
