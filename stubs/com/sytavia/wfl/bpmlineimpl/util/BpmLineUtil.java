// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.framework.obj.Session;

/**
 * Helpers of the workflow API. The in-memory server answers simple selects on two tables computed
 * from its store: bpm_organization (id_ita = login, id_doxis = the user's first workbasket) and
 * work_item (wi_id, wb_id of the open tasks).
 */
public final class BpmLineUtil
{
	private static final Pattern SELECT = Pattern.compile(
			"(?i)\\s*select\\s+(count\\(\\*\\)|\\w+)\\s+from\\s+(\\w+)\\s+where\\s+(\\w+)\\s*(=|in)\\s*\\(?\\s*('.*')\\s*\\)?\\s*");

	private BpmLineUtil()
	{
	}

	/**
	 * Turns a server time in milliseconds into a date.
	 * @param millis the time
	 * @return the date
	 */
	public static Date convertToDate(long millis)
	{
		return new Date(millis);
	}

	private static List<Map<String, String>> table(String name)
	{
		MemoryStore store = MemoryStore.get();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		synchronized (store)
		{
			if ("bpm_organization".equalsIgnoreCase(name))
			{
				for (MemoryStore.StoredUser u : store.users.values())
				{
					List<MemoryStore.Workbasket> w = store.workbasketsOf(u.login);
					if (!w.isEmpty())
					{
						rows.add(row("id_ita", u.login, "id_doxis", w.get(0).id));
					}
				}
			}
			else if ("work_item".equalsIgnoreCase(name))
			{
				for (MemoryStore.StoredTask t : store.tasks.values())
				{
					if (!t.finished)
					{
						rows.add(row("wi_id", WFSession.ID_PREFIX + t.id, "wb_id", t.workbasketId));
					}
				}
			}
			else
			{
				throw new IllegalArgumentException("Unknown table " + name);
			}
		}
		return rows;
	}

	private static Map<String, String> row(String... kv)
	{
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2)
		{
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * Runs a select of the form "select col|count(*) from table where col = 'v'" or "... in ('a', 'b')".
	 * @param session the session
	 * @param sql the statement
	 * @return the rows, each a list of column values
	 */
	public static List<?> getSQLResult(Session session, String sql)
	{
		Matcher m = SELECT.matcher(sql);
		if (!m.matches())
		{
			throw new IllegalArgumentException("Statement not supported by the in-memory server: " + sql);
		}
		List<String> values = new ArrayList<String>();
		for (String v : m.group(5).split("'\\s*,\\s*'"))
		{
			values.add(v.replaceAll("^'|'$", "").replace("''", "'"));
		}
		List<List<String>> result = new ArrayList<List<String>>();
		int count = 0;
		for (Map<String, String> r : table(m.group(2)))
		{
			if (values.contains(r.get(m.group(3).toLowerCase())))
			{
				count++;
				if (!m.group(1).startsWith("count"))
				{
					result.add(Collections.singletonList(r.get(m.group(1).toLowerCase())));
				}
			}
		}
		return m.group(1).startsWith("count") ? Arrays.asList(Collections.singletonList(String.valueOf(count))) : result;
	}
}
