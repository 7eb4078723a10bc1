/*
 * Marks a list as offering a grid view, active unless overridden.
 */
package com.sytavia.cube.client.common.list;

public interface HasGridView {

	default boolean isGridViewActive() {
		return true;
	} 

}
