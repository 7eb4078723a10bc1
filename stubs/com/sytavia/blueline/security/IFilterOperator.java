// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** The comparison of a filter rule entry. */
public enum IFilterOperator {
	ALL, BETWEEN, EQUAL, GREATER, GREATER_OR_EQUAL, ILIKE, IN, IS_NOT_NULL, IS_NULL, LIKE, NOT_EQUAL, NOT_IN, SMALLER, SMALLER_OR_EQUAL, UNKNOWN;
}
