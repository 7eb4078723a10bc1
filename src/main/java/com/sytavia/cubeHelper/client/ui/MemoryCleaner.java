package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Releases what destroyed client objects still hold, so the browser can free it: destroyable
 * objects are destroyed, the widgets inside panels are released in turn, and collections and maps
 * are emptied. Widgets are not detached. Null references are skipped.
 */
public final class MemoryCleaner {

	private MemoryCleaner() {
	}

	/**
	 * Releases each of the given references (see the class comment).
	 */
	public static void clearReferences(Object... references) {
		if (references == null) {
			return;
		}
		IdentityHashMap<Object, Boolean> done = new IdentityHashMap<Object, Boolean>();
		for (Object reference : references) {
			clear(reference, done);
		}
	}

	private static void clear(Object reference, IdentityHashMap<Object, Boolean> done) {
		// each object is released once per call, also when it is reachable in several ways
		if (reference == null || done.put(reference, Boolean.TRUE) != null) {
			return;
		}
		if (reference instanceof IsDestroyable) {
			((IsDestroyable) reference).destroy();
		} else if (reference instanceof HasWidgets) {
			List<Widget> children = new ArrayList<Widget>();
			for (Widget child : (HasWidgets) reference) {
				children.add(child);
			}
			for (Widget child : children) {
				clear(child, done);
			}
		} else if (reference instanceof Collection) {
			// the entries are their owners' to destroy (a mask destroys its controls itself, and a
			// control renderer cannot be destroyed twice)
			((Collection<?>) reference).clear();
		} else if (reference instanceof Map) {
			((Map<?, ?>) reference).clear();
		} else if (reference instanceof Object[]) {
			for (Object element : (Object[]) reference) {
				clear(element, done);
			}
		}
	}
}
