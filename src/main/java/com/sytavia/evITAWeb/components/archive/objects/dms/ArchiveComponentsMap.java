/*
 * Keeps the session's archive components keyed by each component's own id, ignores null
 * components, and can reset every stored component in one call.
 */
package com.sytavia.evITAWeb.components.archive.objects.dms;

import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.common.util.SessionMap;
import com.sytavia.wfl.bpmline.BpmLineException;

public class ArchiveComponentsMap extends SessionMap<ArchiveComponent> {

	public ArchiveComponentsMap() {
		super();
	}
	
	public static  ArchiveComponentsMap create() throws BpmLineException {
		return new ArchiveComponentsMap();
	}
	
	public void addComponent(ArchiveComponent component) {
		
		if (component == null)
			return;
		
		add(component.getId(), component);
	}
	
	public boolean contains(String id) {
		return containsKey(id);
	}
	
	/**
	 * Returns null when nothing is stored under the id, so callers must check the result.
	 */
	public ArchiveComponent getMask(String id) {
		
		if (contains(id))
			return get(id);
		
		return null;
		
	}
	
	/**
	 * Resets each stored component in place; the entries themselves stay in the map.
	 */
	public void reset() {
		
		
		for (ArchiveComponent c1 : map.values())
			c1.reset();
		
	}
	
}
