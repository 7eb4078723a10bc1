package com.sytavia.cubeHelper.client.portlet;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the client models: keeps the listeners and the name of the property changed last, and
 * tells every listener when a property changes.
 */
public class WebcubeBaseModel {

	private final List<ModelChangeListener> listeners = new ArrayList<ModelChangeListener>();

	private String propertyName;

	/**
	 * @param listener told about every change of this model
	 */
	public void addModelChangeListener(ModelChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * @param listener no longer told about changes
	 */
	public void removeModelChangeListener(ModelChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * @return the name of the property changed last
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @param propertyName the name of the property that is about to change
	 */
	protected void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * Tells every listener about the change. Listeners may add or remove listeners meanwhile; this
	 * round goes to the listeners registered when it started.
	 */
	protected void fireModelChangedEvent() {
		for (ModelChangeListener listener : new ArrayList<ModelChangeListener>(listeners)) {
			listener.propertyChange(this);
		}
	}
}
