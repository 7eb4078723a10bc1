/*
 * Mutable holder for an aggregation row's caption and visibility. Visibility defaults to false and
 * the caption to null until the setters run.
 */
package com.sytavia.cube.server.scripting.aggregation;

import com.sytavia.evITAWeb.api.aggregation.IAggregationRowProperties;

public class AggregationRowPropertiesImpl implements IAggregationRowProperties {

	private String caption;
	private boolean display;

	@Override
	public String getCaption() {
		return caption;
	}

	@Override
	public boolean isVisible() {
		return display;
	}

	
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setVisible(boolean display) {
		this.display = display;
	}
}
