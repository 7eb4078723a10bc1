// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document.query;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * A search condition: the values of one descriptor, two conditions joined (0 AND, 1 OR), or a
 * where-statement of the form "descriptor op 'value' [AND|OR ...]" (op is =, <>, LIKE, >=, <=, >, <;
 * parentheses group), the form its text takes.
 */
public class QueryExpression implements IQueryExpression {
	/** A token of a where-statement: "(", ")", AND or OR, or a condition "descriptor op 'value'". */
	private static final Pattern TOKEN = Pattern.compile("\\s*(?:(\\()|(\\))|(AND|OR)\\b|([\\w.]+)\\s*(<>|!=|>=|<=|=|>|<|NOT\\s+I?LIKE|I?LIKE)\\s*'((?:[^']|'')*)')", Pattern.CASE_INSENSITIVE);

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

	/** A where-statement; of a whole statement "SELECT [...] WHERE condition", as a node's query keeps it, its condition. */
	public QueryExpression(String statement) {
		this(null, 0, null, null, statement == null ? null : statement.replaceFirst("(?is)^\\s*SELECT\\b.*?\\bWHERE\\b", ""));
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
		List<MatchResult> tokens = new ArrayList<MatchResult>();
		Matcher m = TOKEN.matcher(statement);
		int end = 0;
		while (m.region(end, statement.length()).lookingAt() && m.end() > end) {
			tokens.add(m.toMatchResult());
			end = m.end();
		}
		int[] next = { 0 };
		boolean r = or(tokens, next, store, o);
		if (next[0] < tokens.size() || !statement.substring(end).trim().isEmpty()) {
			throw new BlueLineException("Unsupported search statement: " + statement);
		}
		return r;
	}

	/** Evaluates conditions joined by OR from token next[0] on; AND binds closer, parentheses group. */
	private boolean or(List<MatchResult> t, int[] next, MemoryStore store, MemoryStore.StoredObject o) {
		boolean r = and(t, next, store, o);
		while (next[0] < t.size() && "OR".equalsIgnoreCase(t.get(next[0]).group(3))) {
			next[0]++;
			r |= and(t, next, store, o);
		}
		return r;
	}

	private boolean and(List<MatchResult> t, int[] next, MemoryStore store, MemoryStore.StoredObject o) {
		boolean r = factor(t, next, store, o);
		while (next[0] < t.size() && "AND".equalsIgnoreCase(t.get(next[0]).group(3))) {
			next[0]++;
			r &= factor(t, next, store, o);
		}
		return r;
	}

	private boolean factor(List<MatchResult> t, int[] next, MemoryStore store, MemoryStore.StoredObject o) {
		MatchResult m = next[0] < t.size() ? t.get(next[0]++) : null;
		if (m != null && m.group(1) != null) {
			boolean r = or(t, next, store, o);
			if (next[0] < t.size() && t.get(next[0]).group(2) != null) {
				next[0]++;
				return r;
			}
		} else if (m != null && m.group(4) != null) {
			return condition(store.valuesOf(o, store.descriptorId(m.group(4))), m.group(5).toUpperCase().replaceAll("\\s+", " "), m.group(6).replace("''", "'"));
		}
		throw new BlueLineException("Unsupported search statement: " + statement);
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
			return values.toStatement(operator == 1 ? " OR " : " AND ");
		}
		if (statement != null) {
			return statement;
		}
		return "(" + left + (operator == 1 ? " OR " : " AND ") + right + ")";
	}
}
