package com.sytavia.ribbon.client;

/**
 * Marker for GroupElements that have their own CSS style.
 */
public interface HasOwnGroupElementStyle {
	
}
