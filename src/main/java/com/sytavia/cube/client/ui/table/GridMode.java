package com.sytavia.cube.client.ui.table;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A ResultList supports different modes for displaying data. The type of mode also defines which kind of ribbon must be loaded for the 
 * result list.
 *
 */
public enum GridMode implements IsCubeSerializable {

	/**
	 * Handle results as completely flat list
	 */
	GRID(1),
	/**
	 * Handle results with symbols bringing together records with the same content 
	 */
	GROUP(2),	
	/**
	 * Display results shown as tree nodes where the children can be expanded and collapsed via the node 
	 */
	TREE(4);
	private final int val;
	/**
	 * Values are 1, 2 and 4, distinct powers of two.
	 */
	GridMode(int v) { val = v; }
	public int getVal() { return val; }
	public static GridMode getGridMode(int ordinal) {
		// Looks up by declaration position, not by val: 0 gives GRID, 1 GROUP, 2 TREE. Any other
		// index throws ArrayIndexOutOfBoundsException.
		return values()[ordinal];
	}
	

}
