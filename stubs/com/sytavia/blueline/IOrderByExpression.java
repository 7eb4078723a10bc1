// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IOrderByExpression. */
public interface IOrderByExpression {
	/** Append order by. */
	void appendOrderBy(IDescriptor descriptor, boolean ascending);
}
