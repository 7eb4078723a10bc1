package com.sytavia.evITAWeb.util.collections;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Collection utilities
 */
public class Collections {

	/**
	 * Creates a set from the given elements.
	 * @param elements the elements
	 * @return a set containing the given elements
	 */
	public static <T> Set<T> asSet(final T... elements) {
		// Duplicates collapse to one element and no order is guaranteed. A null array throws a
		// NullPointerException.
		return Stream.of(elements).collect(Collectors.toSet());
	}
	
	/**
	 * Creates an immutable set from the given elements.
	 * The returned set is not modifiable, i.e. changes will lead to {@link UnsupportedOperationException}s
	 * @param elements the elements
	 * @return a set containing the given elements
	 */
	public static <T> Set<T> asImmutableSet(final T... elements) {
		// The wrapper blocks mutation only through the returned reference.
		return java.util.Collections.unmodifiableSet(asSet(elements));
	}
}
