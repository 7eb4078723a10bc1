package com.sytavia.cube.client.portal;

import com.sytavia.cube.client.portal.workbasket.PortletListBox;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

import java.util.HashMap;
import java.util.Map;

/**
 * List box that maps the item texts to values.
 */

public class WebCubeListBox<T> extends PortletListBox {
    public static final String EMPTY_ITEM = "--------";

    /**
     * Keys are the displayed item texts, so two items with the same text share one value and the
     * later put wins.
     */
    private Map<String, T> model = new HashMap<String, T>();

    /**
     * Add an empty item to the model and to the list.
     *
     */
    public void addEmptyItem() {
        model.put(EMPTY_ITEM, null);
        super.addItem(EMPTY_ITEM);
    }

    public void addItem(AbstractImagePrototype prototype, String key, T t) {
        model.put(key, t);
        super.addItem(prototype, key);
    }

    /**
     * Add a collection of items to the model and add all model keys to the list.
     */
    public void reloadModel(Map<String, T> m) {
        // Only keys not yet in the model are added to the list, so items already shown are not
        // added again.
        for (String key : m.keySet()){
            if (!model.containsKey(key)) {
                super.addItem(key);
            }
        }
        model.putAll(m);
    }

    public T getSelectedValue() {
        return model.get(getSelectedItem());
    }

    /**
     * Selects the empty item only when it is the first entry; otherwise the selection is left
     * unchanged.
     */
    public void setEmpty() {
        if (EMPTY_ITEM.equals(getItemText(0))) {
            setSelectedIndex(0);
        }
    }
}
