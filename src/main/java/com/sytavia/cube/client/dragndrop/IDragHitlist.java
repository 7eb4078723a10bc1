package com.sytavia.cube.client.dragndrop;

/**
 * extends IDragItem for hit lists
 * 
 *
 */
public interface IDragHitlist extends IDragItem {

}
