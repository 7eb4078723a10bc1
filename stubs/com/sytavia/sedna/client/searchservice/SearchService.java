// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.searchservice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryExpression;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.model.SchemaType;

/** Searches over the stored objects. */
public class SearchService {
	private static final Pattern DISTINCT = Pattern.compile("(?is)\\s*select\\s+distinct\\s+(.+?)(?:\\s+from\\s+.*?)?(?:\\s+where\\s+(.*?))?(?:\\s+order\\s+by\\s+.+?)?(?:\\s+limit\\s+(\\d+))?\\s*;?\\s*");

	private final Session session;

	/** Creates the service of a session. */
	public SearchService(Session session) {
		this.session = session;
	}

	/**
	 * Returns the distinct values of a descriptor, sorted, among the objects created in the time
	 * range that meet the where-condition: "select distinct D [from ...] [where ...] [order by D] [limit n]"
	 * (D an id or a name; limit 0: no limit).
	 */
	public List<String> searchAttributeValues(String statement, boolean currentVersionOnly, SchemaType schemaType, Date from, Date to, int timeLimit) {
		Matcher m = DISTINCT.matcher(statement);
		if (!m.matches()) {
			throw new BlueLineException("Unsupported search statement: " + statement);
		}
		MemoryStore store = MemoryStore.get();
		String descriptor = store.descriptorId(m.group(1));
		QueryExpression where = m.group(2) == null ? null : new QueryExpression(m.group(2));
		TreeSet<String> values = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		synchronized (store) {
			for (MemoryStore.StoredObject o : store.objects.values()) {
				if (!o.deleted && (from == null || !o.created.before(from)) && (to == null || !o.created.after(to)) && (where == null || where.matches(store, o))) {
					values.addAll(store.valuesOf(o, descriptor));
				}
			}
		}
		List<String> l = new ArrayList<String>(values);
		int limit = m.group(3) == null || Integer.parseInt(m.group(3)) == 0 ? l.size() : Math.min(l.size(), Integer.parseInt(m.group(3)));
		return l.subList(0, limit);
	}
}
