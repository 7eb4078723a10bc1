// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sytavia.blueline.bpm.MemoryBpmService;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFItems;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * A search for work items on the in-memory workflow server: it finds the open tasks in the user's
 * work baskets whose process instance has, for every query descriptor, a value matching one of its
 * values ('*' and '%' as wildcards, case ignored), created between the start and end date (when
 * set), up to the hit limit (when above 0).
 */
class WFQuerySync extends StandInBean
{
	private final WFSession session;
	/** The query descriptors' values by descriptor id. */
	private final Map<String, List<String>> criteria = new LinkedHashMap<String, List<String>>();

	WFQuerySync(WFSession session)
	{
		this.session = session;
	}

	IWFDescriptors getQueryDescriptors()
	{
		return new StandInBean()
		{
			long getCount()
			{
				return criteria.size();
			}

			IWFDescriptor getItemWF(long i)
			{
				return queryDescriptor(new ArrayList<String>(criteria.keySet()).get((int) i));
			}

			IWFDescriptor addNewByGUIDWF(String id)
			{
				criteria.put(id, new ArrayList<String>());
				return queryDescriptor(id);
			}
		}.as(IWFDescriptors.class);
	}

	private IWFDescriptor queryDescriptor(final String id)
	{
		final List<String> values = criteria.get(id);
		return new StandInBean()
		{
			com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition getDescriptorDefinitionWF()
			{
				return WFDescriptorDefinitions.definition(MemoryStore.get().descriptors.get(id));
			}

			void addValue(Object value)
			{
				values.add(String.valueOf(value));
			}

			Object getValue(long i)
			{
				return values.get((int) i);
			}

			int getValueCount()
			{
				return values.size();
			}
		}.as(IWFDescriptor.class);
	}

	IWFItems execute()
	{
		Date from = (Date) props.get("StartDate");
		Date to = (Date) props.get("EndDate");
		Integer limit = (Integer) props.get("HitLimit");
		final List<IWFWorkItem> found = new ArrayList<IWFWorkItem>();
		MemoryStore store = MemoryStore.get();
		for (MemoryStore.Workbasket w : store.workbasketsOf(session.getLogin()))
		{
			for (MemoryStore.StoredTask t : store.tasksIn(w.id))
			{
				if ((limit == null || limit <= 0 || found.size() < limit) && matches(t) && (from == null || !t.created.before(from))
						&& (to == null || !t.created.after(to)))
				{
					found.add(session.getWorkItem(t.id));
				}
			}
		}
		return new StandInBean()
		{
			long getTotalCount()
			{
				return found.size();
			}

			IWFWorkItem getDocument(int i)
			{
				return found.get(i);
			}
		}.as(IWFItems.class);
	}

	private boolean matches(MemoryStore.StoredTask t)
	{
		for (Map.Entry<String, List<String>> c : criteria.entrySet())
		{
			boolean any = false;
			for (String pattern : c.getValue())
			{
				any = any || MemoryStore.matches(MemoryBpmService.values(t.processInstanceId, c.getKey()), pattern);
			}
			if (!any)
			{
				return false;
			}
		}
		return true;
	}
}
