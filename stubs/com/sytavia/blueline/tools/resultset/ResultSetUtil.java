// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.tools.resultset;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.CategoryTreeField;
import com.sytavia.blueline.metaDataComponents.CategoryTreeOrdering;
import com.sytavia.blueline.metaDataComponents.IStringMatrix;
import com.sytavia.blueline.metaDataComponents.OrganisationViewMode;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** Turns the organisation and string matrices into result sets held in memory. */
public final class ResultSetUtil {
	private ResultSetUtil() {
	}

	private static CachedRowSet rowSet(List<String[]> rows, int columns) {
		try {
			CachedRowSet rs = RowSetProvider.newFactory().createCachedRowSet();
			RowSetMetaDataImpl md = new RowSetMetaDataImpl();
			md.setColumnCount(columns);
			for (int c = 1; c <= columns; c++) {
				md.setColumnType(c, Types.VARCHAR);
				md.setColumnName(c, "C" + c);
			}
			rs.setMetaData(md);
			for (String[] r : rows) {
				rs.moveToInsertRow();
				for (int c = 0; c < columns; c++) {
					rs.updateString(c + 1, c < r.length ? r[c] : null);
				}
				rs.insertRow();
			}
			rs.moveToCurrentRow();
			rs.beforeFirst();
			return rs;
		} catch (SQLException e) {
			throw new BlueLineException("Cannot build the result set: " + e.getMessage());
		}
	}

	/**
	 * Returns the organisation as rows of structure id, parent id, id, display name, short name and
	 * type (UNIT, ROLE, PERSON): units at the root ("-1"), their member roles below them and the
	 * roles' users below the roles; startNode limits the rows to the subtree of that element.
	 */
	public static ResultSet convertOrgaToResultSet(ISession session, OrganisationViewMode mode, String startNode, CategoryTreeField orderField,
			CategoryTreeOrdering ordering) {
		MemoryStore store = MemoryStore.get();
		List<String[]> rows = new ArrayList<String[]>();
		synchronized (store) {
			if (startNode != null && !store.orgaElements.containsKey(startNode)) {
				throw new BlueLineException("No organisation element " + startNode);
			}
			for (MemoryStore.StoredOrgaElement e : store.orgaElements.values()) {
				boolean root = startNode == null ? "unit".equals(e.kind) : e.id.equals(startNode);
				if (root) {
					add(store, e, "-1", "", rows);
				}
			}
		}
		rows.sort(Comparator.comparing((String[] r) -> r[3], String.CASE_INSENSITIVE_ORDER));
		if (ordering != null && ordering.name().contains("DESCENDING")) {
			java.util.Collections.reverse(rows);
		}
		return rowSet(rows, 6);
	}

	private static void add(MemoryStore store, MemoryStore.StoredOrgaElement e, String parent, String path, List<String[]> rows) {
		String structure = path + "/" + e.id;
		String type = "unit".equals(e.kind) ? "UNIT" : "ROLE";
		rows.add(new String[] { structure, parent, e.id, e.id, e.id, type });
		for (String m : e.members) {
			MemoryStore.StoredOrgaElement child = store.orgaElements.get(m);
			if (child != null && "role".equals(child.kind) && !path.contains("/" + m)) {
				add(store, child, structure, structure, rows);
			} else if (store.users.containsKey(m) && "role".equals(e.kind)) {
				MemoryStore.StoredUser u = store.users.get(m);
				rows.add(new String[] { structure + "/" + m, structure, m, u.name, m, "PERSON" });
			}
		}
	}

	/** Returns the values of a string matrix as rows; no matrix gives no rows. */
	public static ResultSet convertToResultSet(IStringMatrix matrix) {
		List<String[]> rows = new ArrayList<String[]>();
		int columns = matrix == null ? 1 : Math.max(1, matrix.getColumnCount());
		if (matrix != null) {
			for (int r = 0; r < matrix.getRowCount(); r++) {
				String[] row = new String[columns];
				for (int c = 0; c < columns; c++) {
					row[c] = matrix.getOriginalValue(r, c);
				}
				rows.add(row);
			}
		}
		return rowSet(rows, columns);
	}
}
