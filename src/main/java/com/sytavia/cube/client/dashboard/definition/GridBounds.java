package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Position and size of a dashboard element in grid cells: column x, row y (counted from 1), width w
 * and height h in cells.
 */
public class GridBounds implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private int x;
	private int y;
	private int w;
	private int h;

	/**
	 * Creates empty bounds (no position, no size).
	 */
	public GridBounds() {
	}

	/**
	 * Creates bounds at the given position without a size (width and height 0).
	 */
	public GridBounds(int x, int y) {
		this(x, y, 0, 0);
	}

	/**
	 * Creates bounds at the given position with the given size in cells.
	 */
	public GridBounds(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	/**
	 * Copy constructor.
	 */
	public GridBounds(GridBounds other) {
		this(other.x, other.y, other.w, other.h);
	}

	/** @return the column */
	public int getX() {
		return x;
	}

	/** @param x the column to set */
	public void setX(int x) {
		this.x = x;
	}

	/** @return the row */
	public int getY() {
		return y;
	}

	/** @param y the row to set */
	public void setY(int y) {
		this.y = y;
	}

	/** @return the width in cells */
	public int getW() {
		return w;
	}

	/** @param w the width in cells to set */
	public void setW(int w) {
		this.w = w;
	}

	/** @return the height in cells */
	public int getH() {
		return h;
	}

	/** @param h the height in cells to set */
	public void setH(int h) {
		this.h = h;
	}

	/**
	 * @return true if width and height are both set
	 */
	public boolean hasSize() {
		return w > 0 && h > 0;
	}

	/**
	 * @return true if the width or the height is smaller than that of the other bounds
	 */
	public boolean isOneDimensionSmaller(GridBounds other) {
		return w < other.w || h < other.h;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GridBounds other = (GridBounds) o;
		return x == other.x && y == other.y && w == other.w && h == other.h;
	}

	@Override
	public int hashCode() {
		return ((x * 31 + y) * 31 + w) * 31 + h;
	}
}
