/*
 * Marks a type that can hand out its DocComponent.
 */
package com.sytavia.cube.client.dms.document;

public interface HasDocComponent {
	DocComponent getDocComponent();
	
}
