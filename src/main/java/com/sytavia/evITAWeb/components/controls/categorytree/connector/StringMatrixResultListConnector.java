/*
 * Supplies a category tree with rows read from a string matrix, fetched by the tree's configured
 * matrix ID and converted into a ResultSet by ResultSetUtil. The column getters give the base
 * connector the tree's configured matrix column indexes for the row ID, structure ID, parent ID,
 * display name and short name, and report -1 for the type column. postProcess then sorts each
 * parent's list of child rows by the configured order-by column and ordering. The lists are sorted
 * in place inside the ContentTable's parent-children map.
 */
package com.sytavia.evITAWeb.components.controls.categorytree.connector;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.CategoryTreeOrdering;
import com.sytavia.blueline.tools.resultset.ResultSetUtil;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class StringMatrixResultListConnector extends ResultSetConnector {

	public StringMatrixResultListConnector(final CategoryTree categoryTree, final WebSession webSession) {
		super(categoryTree, webSession);
	}

	@Override
	protected ResultSet requestResultSet() {
		final String stringMatrixID = this.getCategoryTree().getStringMatrixID();
		final ISession session = this.getWebSession().getDMSSession().getSession();
		return ResultSetUtil.convertToResultSet(this.getWebSession().getDoxisServer().getDocumentServer().getStringMatrixByID(stringMatrixID, session));
	}

	@Override
	protected synchronized void postProcess(final ContentTable table) {
		final CategoryTree categoryTree = this.getCategoryTree();
		final int stringMatrixOrderByColumn = categoryTree.getStringMatrixOrderByColumn();
		final CategoryTreeOrdering stringMatrixOrdering = categoryTree.getStringMatrixOrdering();
		// A column of -1 or a null ordering skips sorting, and children keep the order they have
		// in the table.
		if ((stringMatrixOrderByColumn != -1) && (stringMatrixOrdering != null)) {
			final Collection<List<List<String>>> childRows = table.getParentChildrenRelation().values();
			for (List<List<String>> list : childRows) {
				// Collections.sort is stable, so rows with equal keys keep their relative order;
				// with an unknown ordering the constant-zero comparator leaves every list
				// unchanged.
				Collections.sort(list, this.getChildRowComparator(stringMatrixOrderByColumn, stringMatrixOrdering));
			}
		}
	}

	/**
	 * Maps each ordering constant to a comparator on the cell at the given column; alphabetic
	 * orderings use String.compareTo, which is case-sensitive, so "B" sorts before "a".
	 */
	private Comparator<? super List<String>> getChildRowComparator(final int column, final CategoryTreeOrdering ordering) {
		Comparator<List<String>> cmp = null;
		if (CategoryTreeOrdering.ALPHABETIC_ASCENDING.equals(ordering)) {
			cmp = (left, right) -> {
				final String leftValue = left.get(column);
				final String rightValue = right.get(column);
				return leftValue.compareTo(rightValue);
			};
		} else if (CategoryTreeOrdering.ALPHABETIC_DESCENDING.equals(ordering)) {
			cmp = (left, right) -> {
				final String leftValue = left.get(column);
				final String rightValue = right.get(column);
				return rightValue.compareTo(leftValue);
			};
		} else if (CategoryTreeOrdering.NUMERIC_ASCENDING.equals(ordering)) {
			cmp = (left, right) -> {
				final String leftValue = left.get(column);
				final String rightValue = right.get(column);
				final Integer leftInt = parseIntOrNull(leftValue);
				final Integer rightInt = parseIntOrNull(rightValue);
				// Non-numeric values are placed after all numeric values and are equal among themselves.
				if ((leftInt == null) || (rightInt == null)) {
					// For example "7" against "abc" gives Boolean.compare(false, true) = -1, so
					// "7" comes first, and two non-numeric cells give 0.
					return Boolean.compare(leftInt == null, rightInt == null);
				}
				return Integer.compare(leftInt, rightInt);
			};
		} else if (CategoryTreeOrdering.NUMERIC_DESCENDING.equals(ordering)) {
			cmp = (left, right) -> {
				final String leftValue = left.get(column);
				final String rightValue = right.get(column);
				final Integer leftInt = parseIntOrNull(leftValue);
				final Integer rightInt = parseIntOrNull(rightValue);
				// Non-numeric values are placed after all numeric values and are equal among themselves.
				if ((leftInt == null) || (rightInt == null)) {
					return Boolean.compare(leftInt == null, rightInt == null);
				}
				// Only the numeric branch swaps its arguments, so descending puts "10" before "3"
				// while non-numeric cells still sort last, as in the ascending case.
				return Integer.compare(rightInt, leftInt);
			};
		} else {
			cmp = (left, right) -> {
				return 0;
			};
		}
		return cmp;
	}

	/**
	 * Integer.valueOf accepts an optional sign and digits only; whitespace, decimals, values
	 * outside the int range and a null cell all throw NumberFormatException, which makes the
	 * result null.
	 */
	private static Integer parseIntOrNull(final String value) {
		try {
			return Integer.valueOf(value);
		} catch (final NumberFormatException ex) {
			return null;
		}
	}

	/**
	 * The Doxis ID and the structure ID both come from the same matrix ID column.
	 */
	@Override
	public int getDoxisIdColumn() {
		return this.getMatrixRowId();
	}

	@Override
	public int getStructureIdColumn() {
		return this.getMatrixRowId();
	}

	private int getMatrixRowId() {
		return this.getCategoryTree().getStringMatrixIDColumn();
	}

	@Override
	public int getParentIDColumn() {
		return this.getCategoryTree().getStringMatrixParentIDColumn();
	}

	@Override
	public int getDisplayNameColumn() {
		return this.getCategoryTree().getStringMatrixNameColumn();
	}

	@Override
	public int getShortNameColumn() {
		return this.getCategoryTree().getStringMatrixShortNameColumn();
	}

	@Override
	public int getTypeColumn() {
		return -1;
	}

}
