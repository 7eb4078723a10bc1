// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document.query;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * A search condition: the values of one descriptor, two conditions joined (0 AND, 1 OR), or a
 * where-statement of the form "descriptor op 'value' [AND|OR ...]" (op is =, <>, LIKE, >=, <=, >, <).
 */
public class QueryExpression implements IQueryExpression {
	private static final Pattern CONDITION = Pattern.compile("\\s*\\(?\\s*([\\w.]+)\\s*(<>|!=|>=|<=|=|>|<|NOT LIKE|LIKE|ILIKE)\\s*'([^']*)'\\s*\\)?\\s*", Pattern.CASE_INSENSITIVE);

	private final QueryValueDescriptor values;
	private final int operator;
	private final QueryExpression left;
	private final QueryExpression right;
	private final String statement;

	/** A condition on the values of one descriptor; operator 0: all values, 1: any value. */
	public QueryExpression(QueryValueDescriptor values, int operator) {
		this(values, operator, null, null, null);
	}

	/** Two conditions joined by operator 0 (AND) or 1 (OR). */
	public QueryExpression(QueryExpression left, QueryExpression right, int operator) {
		this(null, operator, left, right, null);
	}

	/** A where-statement. */
	public QueryExpression(String statement) {
		this(null, 0, null, null, statement);
	}

	private QueryExpression(QueryValueDescriptor values, int operator, QueryExpression left, QueryExpression right, String statement) {
		this.values = values;
		this.operator = operator;
		this.left = left;
		this.right = right;
		this.statement = statement;
	}

	/** Whether the stored object meets the condition. */
	public boolean matches(MemoryStore store, MemoryStore.StoredObject o) {
		if (values != null) {
			return values.matches(store.valuesOf(o, values.getId()), operator == 0);
		}
		if (statement != null) {
			return matchesStatement(store, o);
		}
		boolean l = left == null || left.matches(store, o);
		boolean r = right == null || right.matches(store, o);
		return operator == 1 ? l || r : l && r;
	}

	private boolean matchesStatement(MemoryStore store, MemoryStore.StoredObject o) {
		String[] ors = statement.split("(?i)\\s+OR\\s+");
		for (String or : ors) {
			boolean all = true;
			for (String and : or.split("(?i)\\s+AND\\s+")) {
				Matcher m = CONDITION.matcher(and);
				if (!m.matches()) {
					throw new BlueLineException("Unsupported search statement: " + and);
				}
				all &= condition(store.valuesOf(o, store.descriptorId(m.group(1))), m.group(2).toUpperCase(), m.group(3));
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	private static boolean condition(List<String> stored, String op, String value) {
		boolean not = op.equals("<>") || op.equals("!=") || op.startsWith("NOT");
		for (String s : stored) {
			boolean m;
			int c = s.compareToIgnoreCase(value);
			switch (op) {
			case ">":
				m = c > 0;
				break;
			case ">=":
				m = c >= 0;
				break;
			case "<":
				m = c < 0;
				break;
			case "<=":
				m = c <= 0;
				break;
			default:
				m = MemoryStore.matches(java.util.Collections.singletonList(s), value);
			}
			if (m) {
				return !not;
			}
		}
		return not;
	}

	@Override
	public String toString() {
		if (values != null) {
			return values.getId() + " " + values.getStringOperator() + " " + String.join(operator == 1 ? "|" : "&", values.getStringValues());
		}
		if (statement != null) {
			return statement;
		}
		return "(" + left + (operator == 1 ? " OR " : " AND ") + right + ")";
	}
}
