/*
 * Marks task entries as their own subtype of the shared additional-element item, adding no state.
 */
package com.sytavia.additionalelements.client.tasks;

import com.sytavia.additionalelements.client.AdditionalElementItem;

public class TaskItem extends AdditionalElementItem {
	private static final long serialVersionUID = 2202041090810356489L;
}
