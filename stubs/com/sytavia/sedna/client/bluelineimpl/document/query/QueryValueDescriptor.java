// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document.query;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IQueryValueDescriptor;
import com.sytavia.blueline.IValue;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.ValueDescriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.Values;

/**
 * The search values of one descriptor; the in-memory server has no fulltext index, so they are no
 * fulltext (ASSA, Verity) search values. Relations: 0 equal (with '*', '%' and '?' wildcards; numbers as numbers,
 * '.' or ',' as decimal separator), 1 not equal, 2 greater, 3 greater or equal, 4 smaller, 5 smaller or equal.
 */
public class QueryValueDescriptor extends ValueDescriptor implements IQueryValueDescriptor {
	private final List<String> texts = new ArrayList<String>();
	private int relation;
	private String stringOperator = "=";

	/** Creates search values for the descriptor. */
	public QueryValueDescriptor(Descriptor descriptor) {
		super(descriptor);
	}

	@Override
	public void addValue(String value) {
		// search values may hold wildcards, so they are kept as text
		texts.add(value);
	}

	@Override
	public void addValue(IValue value) {
		texts.add(Values.toServerFormat(value));
	}

	@Override
	public String[] getStringValues() {
		return texts.toArray(new String[0]);
	}

	@Override
	public void setValues(String[] values) {
		texts.clear();
		for (String v : values) {
			texts.add(v);
		}
	}

	@Override
	public void setValues(IValue[] values) {
		texts.clear();
		for (IValue v : values) {
			addValue(v);
		}
	}

	@Override
	public String getStringOperator() {
		return stringOperator;
	}

	@Override
	public void setStringOperator(String stringOperator) {
		this.stringOperator = stringOperator;
	}

	@Override
	public void setRelation(int relation) {
		this.relation = relation;
	}

	/** Whether one of the given stored values matches one of the search values (any matches when allValues is false). */
	public boolean matches(List<String> stored, boolean allValues) {
		List<String> wanted = new ArrayList<String>(texts);
		if (wanted.isEmpty()) {
			return true;
		}
		boolean any = false;
		boolean all = true;
		for (String w : wanted) {
			boolean m = matchesOne(stored, w);
			any |= m;
			all &= m;
		}
		return allValues ? all : any;
	}

	/** The condition as where-statement: "(id op 'value' OR|AND ...)", as {@link QueryExpression} reads it. */
	String toStatement(String join) {
		String op = relation >= 2 && relation <= 5 ? new String[] { ">", ">=", "<", "<=" }[relation - 2] : isNot() ? "<>" : "=";
		List<String> l = new ArrayList<String>();
		for (String t : texts) {
			l.add(getId() + " " + op + " '" + t.replace("'", "''") + "'");
		}
		return "(" + String.join(join, l) + ")";
	}

	private boolean isNot() {
		return relation == 1 || stringOperator.toUpperCase().startsWith("NOT") || "<>".equals(stringOperator) || "!=".equals(stringOperator);
	}

	private boolean matchesOne(List<String> stored, String wanted) {
		boolean not = isNot();
		// numbers (INTEGER 3, DOUBLE 5) are compared as numbers: "250,5" matches the stored "250.5"
		boolean number = getDescriptorType() == 3 || getDescriptorType() == 5;
		for (String s : stored) {
			boolean m;
			if (relation >= 2 && relation <= 5) {
				int c = compare(s, wanted);
				m = relation == 2 ? c > 0 : relation == 3 ? c >= 0 : relation == 4 ? c < 0 : c <= 0;
			} else if (number) {
				m = compare(s, wanted) == 0;
			} else {
				m = com.sytavia.sedna.client.bluelineimpl.system.MemoryStore.matches(java.util.Collections.singletonList(s), wanted);
			}
			if (m) {
				return !not;
			}
		}
		return not;
	}

	/** Compares as numbers where both are numbers (with '.' or ',' as decimal separator), else as text. */
	private int compare(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a.replace(',', '.')), Double.parseDouble(b.replace(',', '.')));
		} catch (NumberFormatException e) {
			return a.compareToIgnoreCase(b);
		}
	}
}
