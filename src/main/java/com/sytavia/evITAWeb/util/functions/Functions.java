package com.sytavia.evITAWeb.util.functions;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.apache.log4j.Logger;

/**
 * A static utility class for handling functions, especially functions that throw checked exceptions.
 */
public class Functions {

	private static final Logger LOG = Logger.getLogger("com.sytavia.evITAWeb.util.functions.Functions");

	/**
	 * Creates a consumer from a function that may throw an exception but also does not return a value.
	 * @param consumer the function
	 * @return a new consumer 
	 */
	public static <T,E extends Exception> Consumer<T> silent(final ThrowingConsumer<T, E> consumer) {
		// Any exception thrown by the consumer is logged and swallowed, so the caller never sees
		// the failure.
		return t -> {
			try {
				consumer.accept(t);
			} catch (final Exception e) {
				LOG.error(e);
			}
		};
	}
	
	/**
	 * Creates a normal function from a functionlike functional interface, i.e. a function without arguments and return value.
	 * @param fun the function
	 * @return a new function
	 */
	public static <E extends Exception> Void silent(final ThrowingVoid<E> fun) {
		// Builds a Void that runs fun once per execute call and logs and swallows any exception.
		return () -> {
			try {
				fun.execute();
			} catch (final Exception e) {
				LOG.error(e);
			}
		};
	}
	
	/**
	 * Creates a supplier from a function that may throw an exception.
	 * @param supplier the function
	 * @return a new supplier 
	 */
	public static <R, E extends Exception> Supplier<R> silent(final ThrowingSupplier<R, E> supplier) {
		// A failure is logged and returned as null, so callers cannot tell it apart from a genuine
		// null result.
		return () -> {
			try {
				return supplier.get();
			} catch (final Exception e) {
				LOG.error(e);
				return null;
			}
		};
	}

	/**
	 * Wraps the value with Optional.ofNullable, so a null gives an empty Optional instead of an
	 * exception.
	 */
	public static <T> Optional<T> Option(final T val) {
		return Optional.ofNullable(val);
	}
}
