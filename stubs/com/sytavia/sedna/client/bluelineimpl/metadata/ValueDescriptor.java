// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDescriptorFormat;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;

/** A descriptor with its values. */
public class ValueDescriptor implements IValueDescriptor {
	private final Descriptor descriptor;
	private final List<IValue> values = new ArrayList<IValue>();

	/** Creates an empty value descriptor for the descriptor. */
	public ValueDescriptor(Descriptor descriptor) {
		this.descriptor = descriptor;
	}

	/** Creates a value descriptor holding the values given in server format. */
	public ValueDescriptor(Descriptor descriptor, List<String> values) {
		this(descriptor);
		setValues(values.toArray(new String[0]));
	}

	@Override
	public void addValue(IValue value) {
		values.add(value);
	}

	@Override
	public void addValue(String value) {
		values.add(Values.parse(descriptor.getValueTypeName(), value));
	}

	@Override
	public IDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public IDescriptorFormat getDescriptorFormat() {
		return descriptor.getDescriptorFormat();
	}

	@Override
	public int getDescriptorType() {
		return descriptor.getDescriptorType();
	}

	@Override
	public String getId() {
		return descriptor.getId();
	}

	@Override
	public int getLength() {
		return descriptor.getLength();
	}

	@Override
	public String getName() {
		return descriptor.getName();
	}

	@Override
	public String getQueryLiteral() {
		return descriptor.getQueryLiteral();
	}

	@Override
	public String[] getStringValues() {
		List<String> l = new ArrayList<String>();
		for (IValue v : values) {
			l.add(Values.toServerFormat(v));
		}
		return l.toArray(new String[0]);
	}

	@Override
	public IValue[] getValues() {
		return values.toArray(new IValue[0]);
	}

	@Override
	public void setValues(IValue[] newValues) {
		values.clear();
		for (IValue v : newValues) {
			values.add(v);
		}
	}

	@Override
	public void setValues(String[] newValues) {
		values.clear();
		for (String v : newValues) {
			if (v != null && !v.isEmpty()) {
				addValue(v);
			}
		}
	}

	@Override
	public String getDisplayString(com.sytavia.blueline.ISession session) {
		return descriptor.getDisplayString(session);
	}
}
