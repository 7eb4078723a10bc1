// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDescriptorFormat;
import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.model.Identifiable;

/** A descriptor of the definitions file. */
public class Descriptor implements IDescriptor, IDescriptorFormat {
	private final String id;
	private final String name;
	private final String type;

	/** Creates the descriptor from its definition. */
	public Descriptor(MemoryStore.DescriptorDef def) {
		this(def.id, def.name, def.type);
	}

	/** Creates a descriptor. */
	protected Descriptor(String id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	/** Returns the value type: STRING, DATE, INTEGER, DOUBLE or BOOLEAN. */
	public String getValueTypeName() {
		return type;
	}

	/** Returns the server's model object of the descriptor. */
	public Identifiable getSednaObject() {
		return new Identifiable(id, name);
	}

	@Override
	public IDescriptorFormat getDescriptorFormat() {
		return this;
	}

	@Override
	public int getDescriptorType() {
		switch (type) {
		case "DATE":
			return 6;
		case "INTEGER":
			return 3;
		case "DOUBLE":
			return 5;
		case "BOOLEAN":
			return 11;
		default:
			return 10;
		}
	}

	@Override
	public int getValueType() {
		return getDescriptorType();
	}

	@Override
	public String getDisplayString(ISession session) {
		return name;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public int getLength() {
		return "DATE".equals(type) ? 8 : 255;
	}

	@Override
	public int getMultiValueType() {
		return 0;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getQueryLiteral() {
		return id;
	}

	@Override
	public int getType() {
		return getDescriptorType();
	}

	@Override
	public boolean isFulltext() {
		return false;
	}

	@Override
	public boolean isFulltextReferenz() {
		return false;
	}

	@Override
	public boolean isInternal() {
		return false;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Descriptor && ((Descriptor) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
