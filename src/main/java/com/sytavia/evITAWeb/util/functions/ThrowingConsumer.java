package com.sytavia.evITAWeb.util.functions;

/**
 * A custom variant of {@link java.util.function.Consumer} that may throw exceptions
 * @param <T> the type of the input to the operation
 * @param <E> the type of exception that may be thrown
 */
public interface ThrowingConsumer<T, E extends Throwable> {

	/**
	 * Performs the operation on t and may throw E.
	 */
	void accept(T t) throws E;
}
