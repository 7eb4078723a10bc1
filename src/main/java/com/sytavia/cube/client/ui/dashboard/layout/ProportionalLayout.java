package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.dashboard.definition.GridBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Compresses the dashboard elements to use at max the given number of cells per column.
 *
 */
public class ProportionalLayout extends AbstractAutoLayout {

	/**
	 * Keys are the original bounds (elements and placeholders); values are the working copies that
	 * shrink and move, so originals stay untouched.
	 */
	private HashMap<GridBounds, GridBounds> originalToNewBounds;
	/**
	 * Placeholders occupy empty ranges so that gaps keep their share of a column and are shrunk
	 * along with real elements.
	 */
	private ArrayList<GridBounds> placeholderAndElementBounds;

	public ProportionalLayout(List<GridBounds> elementBounds) {
		super(elementBounds);
	}

	/**
	 * Different algorithms are available:
	 * <ul><li>1. {@link #shrink(int)}: tries to shrink the elements as much as possible</li>
	 * <li>2. {@link #compressOne()}: goes through all elements and moves the first one whose row above is empty
	 * one row upwards; repeats these attempts as long as it is successful</li></ul>
	 * <p>
	 * The algorithm is:
	 * <ul>
	 *   <li>1. if elementBounds are empty --> do nothing</li>
	 *   <li>2. else:
	 *    <ul>
	 *     <li> 2.1 create an extra original bounds object (named here placeholder) for each maximum empty cell(s) range (can be several cells) </li>
	 *     <li> 2.2 while there are elements > maxCellCount at any column: shrink any element</li>
	 *     <li> 2.3 while possible: compress any element</li>
	 *    </ul>
	 *  </li>
   * </ul>
	 *
	 */
	@Override
	public List<GridBounds> layout(int maxCellCount) {
		if (originalElementBounds.isEmpty()) {
			return originalElementBounds;
		}

		// Must run before placeholder search, since empty cells are judged against the map's
		// values.
		initOriginalToNewBounds();
		List<GridBounds> placeholderBounds = createPlaceholdersForEmptyCells();
		placeholderAndElementBounds = new ArrayList<>(originalElementBounds);
		placeholderAndElementBounds.addAll(placeholderBounds);

		// Shrinking happens before compressing so that elements move up into the rows freed by
		// shrinking.
		shrink(maxCellCount);
		// Each call moves one bounds up by one row; the loop ends when no bounds can move.
		while (compressOne()) {
		}

		return extractResultingBounds();
	}

	/**
	 * @return resulting bounds, in the same order as originalElementBounds
	 */
	private List<GridBounds> extractResultingBounds() {
		List<GridBounds> resultingBounds = new ArrayList<>();
		for (GridBounds elementBounds : originalElementBounds) {
			// Placeholder results are dropped here; only real elements are returned.
			resultingBounds.add(originalToNewBounds.get(elementBounds));
		}
		return resultingBounds;
	}

	/**
	 * Shrinks elements by their height, column by column, until each column uses at most maxCellCount cells or
	 * cannot be shrunk further; an element never gets less than 1 row high.
	 *
	 * @param maxCellCount
	 */
	private void shrink(int maxCellCount) {
		// Columns are numbered 1 to 24, matching the grid width used by the empty-cell search.
		for (
			int column = 1;
			column <= 24;
			column++
		) {
			shrinkColumn(column, maxCellCount);
		}
	}

	private void shrinkColumn(int column, int maxCellCount) {
		/* Shrink elements in column by 1 height until the number of cells in the column is <=
		 * maxCellCount */
		int boundsIndex = 0;
		// The column test stops the loop once every bounds in the column is 1 row high, even if
		// the count still exceeds maxCellCount.
		while (getNonEmptyCellCount(column) > maxCellCount && columnMinimizable(column)) {
			GridBounds currentBounds  = null;
			do {
				// The index wraps around the list, so shrinking is spread round-robin over the
				// column's bounds instead of draining one element first.
				currentBounds = placeholderAndElementBounds.get(boundsIndex % placeholderAndElementBounds.size());
				boundsIndex++;
				/* skip bounds that are not in this column or that also cover the previous column */
			} while (!isInColumn(currentBounds, column) || isInColumn(currentBounds, column - 1));

			shrinkBounds(originalToNewBounds.get(currentBounds));
		}
	}

	/**
	 * For each maximum empty cell(s) range (can be several cells), creates one original bounds object
	 *
	 * @return bounds of each found maximum empty range
	 */
	private List<GridBounds> createPlaceholdersForEmptyCells() {
		List<GridBounds> placeholderBoundsList = new ArrayList<>();

		/* add placeholder bounds for each empty bounds inside grid */
		GridBounds firstEmptyBounds;
		// Each found range is put into the map at once, so its cells count as occupied and the
		// next search finds a different range.
		while ((firstEmptyBounds = findFirstEmptyBounds()) != null) {
			placeholderBoundsList.add(firstEmptyBounds);
			originalToNewBounds.put(
				firstEmptyBounds,
				new GridBounds(firstEmptyBounds)
			);
		}

		return placeholderBoundsList;
	}

	/**
	 * Add 1:1 original -> result bounds to map
	 */
	private void initOriginalToNewBounds() {
		originalToNewBounds = new HashMap<>();
		for (GridBounds bounds : originalElementBounds) {
			originalToNewBounds.put(
				bounds,
				new GridBounds(bounds)
			);
		}
	}

	/**
	 * @return the first maximum empty bounds, or <code>null</code> if no empty bounds left in grid
	 */
	private GridBounds findFirstEmptyBounds() {
		for (int x = 1; x <= 24; x++) {
			// Scans column by column, top to bottom, within a 24 x 20 grid.
			for (int y = 1; y <= 20; y++) {
				if (isCellEmpty(x, y)) {
					return findMaximumEmptyBoundsAt(x, y);
				}
			}
		}

		return null;
	}

	/**
	 * Finds maximum empty bounds, starting to check from left-top corner
	 *
	 * @param x
	 * @param y
	 * @return maximum possible empty bounds found at x and y
	 */
	private GridBounds findMaximumEmptyBoundsAt(
		int x,
		int y
	) {
		// Fallback of the position alone, used if no rectangle there is empty.
		GridBounds filledBounds = new GridBounds(x, y);
		for (int endX = x; endX <= 24; endX++) {
			for (int endY = y; endY <= 20; endY++) {
				// The last empty rectangle found wins; for a 2 x 3 empty area at (1,1) the result
				// is width 2, height 3, provided each smaller step is also empty.
				if (areCellsEmpty(x, y, endX, endY)) {
					filledBounds = new GridBounds(x, y, endX - x + 1, endY - y + 1);
				}
			}
		}

		return filledBounds;
	}

	/**
	 * Check whether all cells of the bounds are empty
	 *
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @return whether all cells of the bounds are empty
	 */
	private boolean areCellsEmpty(
		int startX,
		int startY,
		int endX,
		int endY
	) {
		for (int x = startX; x <= endX; x++) {
			for (int y = startY; y <= endY; y++) {
				if (!isCellEmpty(x, y)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Tries to set y = y - 1 for the first element for which it is possible
	 *
	 * @return whether the operation was successful for one bounds object
	 */
	private boolean compressOne() {
		// Iterates the working copies in HashMap order, which is unspecified, so which bounds
		// moves first is not fixed by element order.
		for (GridBounds bounds : originalToNewBounds.values()) {
			if (
				bounds.getY() > 1 &&
				isRowAboveEmpty(bounds)
			) {
				bounds.setY(bounds.getY() - 1);
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks whether all cells directly above the given bounds are empty
	 */
	private boolean isRowAboveEmpty(GridBounds resultingBounds) {
		// Callers check that y is greater than 1 before this, so the row above is at least row 1.
		int rowAboveY = resultingBounds.getY() - 1;
		for (
				int x = resultingBounds.getX();
				x < resultingBounds.getX() + resultingBounds.getW();
				x++
		) {
			if (!isCellEmpty(x, rowAboveY)) return false;
		}
		return true;
	}

	/**
	 * Checks whether the cell with given coordinates has not been occupied by some element, uses the resulting
	 * bounds for the check
	 */
	private boolean isCellEmpty(int x, int y) {
		return isCellEmpty(
			x,
			y,
			originalToNewBounds.values()
		);
	}

	/**
	 * Whether an element of the given column can be still shrunk (it should have at least 2 height units)
	 *
	 * @param column
	 * @return whether an element of the given column can be still shrunk (it should have at least 2 height units)
	 */
	private boolean columnMinimizable(int column) {
		for (GridBounds bounds : originalToNewBounds.values()) {
			if (
				isInColumn(bounds, column) &&
				bounds.getH() > 1
			) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Minimizes an element by 1 height unit
	 *
	 * @param bounds
	 */
	private void shrinkBounds(GridBounds bounds) {
		int height = bounds.getH();
		if (height > 1) {
			bounds.setH(height - 1);
		}
	}

	/**
	 * @param column
	 * @return count of non-empty cells in column
	 */
	private int getNonEmptyCellCount(int column) {
		int count = 0;

		for (GridBounds bounds : originalToNewBounds.values()) {
			if (isInColumn(bounds, column)) {
				// Counts covered cells, so the sum of heights equals the used cells of the column,
				// including placeholders.
				count += bounds.getH();
			}
		}

		return count;
	}

}
