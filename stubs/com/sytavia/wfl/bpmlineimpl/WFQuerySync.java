// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sytavia.blueline.bpm.MemoryBpmService;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryValueDescriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFItems;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * A search for work items on the in-memory workflow server: it finds the open tasks in the user's
 * work baskets whose process instance has, for every query descriptor, a value matching one of its
 * values with its operator as the document search compares them (numbers by value, else '*', '%'
 * and '?' as wildcards, case ignored), created between the start and end date (when set), up to the
 * hit limit (when above 0). A search of kind 3 finds the process instances its
 * where clause names, by terms "g.igz = <process instance id>" joined by "or".
 */
class WFQuerySync extends StandInBean
{
	/** A term of a where clause that names a process instance. */
	private static final Pattern PROCESS_INSTANCE_TERM = Pattern.compile("g\\.igz\\s*=\\s*(\\w+)");
	private final WFSession session;
	/** The kind of search: 3 finds process instances, the others work items. */
	private final int kind;
	/** The query descriptors' values and operators by descriptor id. */
	private final Map<String, QueryValueDescriptor> criteria = new LinkedHashMap<String, QueryValueDescriptor>();

	WFQuerySync(WFSession session, int kind)
	{
		this.session = session;
		this.kind = kind;
	}

	/** The in-memory server's process instances are no copies: the search finds the same either way. */
	void includeCopies(boolean flag)
	{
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
				criteria.put(id, new QueryValueDescriptor(new Descriptor(MemoryStore.get().descriptors.get(id))));
				return queryDescriptor(id);
			}
		}.as(IWFDescriptors.class);
	}

	private IWFDescriptor queryDescriptor(final String id)
	{
		final QueryValueDescriptor values = criteria.get(id);
		return new StandInBean()
		{
			com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition getDescriptorDefinitionWF()
			{
				return WFDescriptorDefinitions.definition(MemoryStore.get().descriptors.get(id));
			}

			void addValue(Object value)
			{
				values.addValue(String.valueOf(value));
			}

			void setQueryOperator(String operator)
			{
				values.setStringOperator(operator);
			}

			Object getValue(long i)
			{
				return values.getStringValues()[(int) i];
			}

			int getValueCount()
			{
				return values.getStringValues().length;
			}
		}.as(IWFDescriptor.class);
	}

	IWFItems execute()
	{
		if (kind == 3)
		{
			List<Object> instances = new ArrayList<Object>();
			Matcher term = PROCESS_INSTANCE_TERM.matcher(String.valueOf(props.get("WhereClause")));
			while (term.find())
			{
				IWFProcessInstance instance = session.getProcessInstance(term.group(1), false);
				if (instance != null)
				{
					instances.add(instance);
				}
			}
			return items(instances);
		}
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
		return items(found);
	}

	/** The items of a search: the work items or process instances found. */
	private static IWFItems items(final List<?> found)
	{
		return new StandInBean()
		{
			long getTotalCount()
			{
				return found.size();
			}

			Object getDocument(int i)
			{
				return found.get(i);
			}
		}.as(IWFItems.class);
	}

	private boolean matches(MemoryStore.StoredTask t)
	{
		for (QueryValueDescriptor c : criteria.values())
		{
			if (!c.matches(MemoryBpmService.values(t.processInstanceId, c.getId()), false))
			{
				return false;
			}
		}
		return true;
	}
}
