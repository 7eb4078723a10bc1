/*
 * Lets a component report unsaved changes; implementers that don't override report none.
 */
package com.sytavia.cubeadmin.client;

public interface IsDirtyComponent {

	default boolean isDirty() {
		return false;
	}

}
