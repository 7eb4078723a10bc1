package com.sytavia.cubeHelper.client.ui.tooltip;

/**
 * A tooltip whose content is built when it is shown (e.g. on mouse over of a ribbon element).
 */
public abstract class AbstractTooltip {

	/**
	 * Builds the content and shows the tooltip.
	 */
	public abstract void show();
}
