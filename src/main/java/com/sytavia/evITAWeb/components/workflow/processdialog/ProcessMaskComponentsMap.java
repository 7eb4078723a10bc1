/*
 * Keeps process masks in a session map keyed by process definition id. addComponent ignores null
 * masks, getMask returns null for unknown ids, and reset resets every stored mask.
 */
package com.sytavia.evITAWeb.components.workflow.processdialog;

import com.sytavia.evITAWeb.components.common.util.SessionMap;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.util.Iterator;

public class ProcessMaskComponentsMap extends SessionMap<ProcessMaskComponent> {

    public static ProcessMaskComponentsMap create() throws BpmLineException {
        return new ProcessMaskComponentsMap();
    }

    public void addComponent(ProcessMaskComponent component) {
        if (component == null) {
            return;
        }
        // The key comes from getId, so a mask whose definition id could not be read is stored
        // under an empty string.
        add(component.getId(), component);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    /**
     * Returns null rather than failing when no mask is stored under the id.
     */
    public ProcessMaskComponent getMask(String id) {
        if (contains(id)) {
            return get(id);
        }
        return null;
    }

    /**
     * Calls reset on every stored mask; the masks themselves stay in the map.
     */
    public void reset() {
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            ProcessMaskComponent mask = (ProcessMaskComponent) it.next();
            mask.reset();
        }
    }
}
