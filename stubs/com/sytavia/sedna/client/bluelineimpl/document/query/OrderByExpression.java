// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document.query;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IOrderByExpression;

/** The sort order of a search: descriptors with their direction, in order. */
public class OrderByExpression implements IOrderByExpression {
	/** Returns the number of sort descriptors. */
	public int size() {
		return descriptorIds.size();
	}

	/** Returns the id of the i-th sort descriptor. */
	public String descriptorId(int i) {
		return descriptorIds.get(i);
	}

	/** Whether the i-th sort descriptor sorts ascending. */
	public boolean ascending(int i) {
		return ascending.get(i);
	}

	/** Descriptor ids, in order. */
	private final List<String> descriptorIds = new ArrayList<String>();
	/** Whether each descriptor sorts ascending. */
	private final List<Boolean> ascending = new ArrayList<Boolean>();

	@Override
	public void appendOrderBy(IDescriptor descriptor, boolean asc) {
		descriptorIds.add(descriptor.getId());
		ascending.add(asc);
	}
}
