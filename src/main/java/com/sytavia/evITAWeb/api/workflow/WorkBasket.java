package com.sytavia.evITAWeb.api.workflow;

/**
 * Scripting API view of the work basket.
 */
public interface WorkBasket {

}
