// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * The descriptor definitions of the in-memory workflow server: the descriptors of the definitions
 * file, typed as the document server types them, with the workflow's value types.
 */
class WFDescriptorDefinitions extends StandInBean
{
	private final List<MemoryStore.DescriptorDef> definitions = new ArrayList<MemoryStore.DescriptorDef>(MemoryStore.get().descriptors.values());

	long getCount()
	{
		return definitions.size();
	}

	IWFDescriptorDefinition getItemWF(long i)
	{
		return definition(definitions.get((int) i));
	}

	IWFDescriptorDefinition getItemByGUIDWF(String id)
	{
		MemoryStore.DescriptorDef d = MemoryStore.get().descriptors.get(id);
		return d == null ? null : definition(d);
	}

	/**
	 * Returns the workflow definition of a descriptor.
	 * @param d the descriptor of the definitions file
	 * @return the definition
	 */
	static IWFDescriptorDefinition definition(final MemoryStore.DescriptorDef d)
	{
		final Descriptor descriptor = new Descriptor(d);
		return new StandInBean()
		{
			String getGUID()
			{
				return d.id;
			}

			String getName()
			{
				return d.name;
			}

			String getDisplayString()
			{
				return d.name;
			}

			int getDescriptorType()
			{
				return descriptor.getDescriptorType();
			}

			/** 2: the values are held in the document server's filing format (dates yyyyMMdd, numbers with '.'). */
			int getFetchMode()
			{
				return 2;
			}

			/** The workflow value type: 1 date (yyyyMMdd), 4 decimal number (currency), else the document server's. */
			int getValueType()
			{
				return "DATE".equals(d.type) ? 1 : "DOUBLE".equals(d.type) ? 4 : descriptor.getValueType();
			}

			int getLength()
			{
				return descriptor.getLength();
			}
		}.as(IWFDescriptorDefinition.class);
	}
}
