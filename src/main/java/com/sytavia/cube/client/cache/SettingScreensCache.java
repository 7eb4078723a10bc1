/*
 * Caches setting screens per element type, object context and class, building them lazily through
 * the element type's factory on first request. The fill step does nothing, and clearing calls
 * cleanup on every cached screen before dropping the whole map.
 */
package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingScreensCache extends AbstractCache {
    /**
     * The outer key is the element type name joined to the object context name; the inner key is
     * the requested class.
     */
    private Map<String, Map<Class<?>, List<SettingScreen<?, ?>>>> cache = new HashMap<>();

    public SettingScreensCache() {
    }

    public List<SettingScreen<?, ?>> getSettingScreens(ElementType type, Class<?> clazz,
                    ObjectContext objectContext) {
        Map<Class<?>, List<SettingScreen<?, ?>>> cacheEntries = cache
                        .computeIfAbsent(getKey(type, objectContext), key -> new HashMap<>());
        // Repeated calls with the same type, context and class return the same list instance; only
        // a miss calls the factory, which is given the object context but not the class.
        return cacheEntries.computeIfAbsent(clazz,
                        key -> type.getElementFactory().createSettingScreens(objectContext));
    }

    private static String getKey(ElementType type, ObjectContext objectContext) {
        return type.name() + objectContext.name();
    }

    @Override
    protected void fillImpl(String typeName, AsyncCallback<Void> callback) {
        // nothing to do here, the cache is filled lazily
    }

    @Override
    public void clearImpl() {
        // Each cached screen gets its cleanup call before the references are discarded.
        cache.values().stream().flatMap(map -> map.values().stream()).flatMap(Collection::stream)
                        .forEach(SettingScreen::cleanup);
        cache.clear();
    }

}
