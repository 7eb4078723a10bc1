package com.sytavia.cube.client.dragndrop;

/**
 * the workflow hitlist
 * 
 *
 */
public interface IDragWorkflowHitlist {

}
