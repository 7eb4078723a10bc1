/*
 * Stores components under their own getId() value in the inherited map. A null component is
 * ignored, and looking up an unknown id returns null.
 */
package com.sytavia.evITAWeb.components.common.util;

import com.sytavia.evITAWeb.api.components.Component;

public class ComponentMap extends SessionMap<Component> {

	public ComponentMap() {
	}

	public void addComponent(Component webComponent) {
		if (webComponent == null)
			return;
		// A component whose id is already present replaces the earlier one.
		add(webComponent.getId(), webComponent);
	}

	public boolean contains(String id) {
		return containsKey(id);
	}

	public Component getComponent(String id) {
		if (contains(id))
			return get(id);
		else
			return null;
	}

}
