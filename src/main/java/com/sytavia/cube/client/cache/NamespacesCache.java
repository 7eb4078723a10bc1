package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.namespace.NamespaceObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The Cache Class for all Namespaces.
 *
 */
public class NamespacesCache extends AbstractCache {

  /**
   * This is null until fill or setNamespaces runs; most getters then throw NullPointerException.
   */
  private Map<String, NamespaceObject> namespaces;

  @Override
  public void fillImpl(String subSessionName, AsyncCallback<Void> callback) {
    AsyncCallback<List<NamespaceObject>> namespaceCallback = CallbackFactory.instance().create(namespaceObjects -> {
      // Collectors.toMap throws IllegalStateException if two namespaces share an id.
      namespaces = namespaceObjects.stream().collect(Collectors.toMap(NamespaceObject::getId, Function.identity()));
      callback.onSuccess(null);
    }, false);
    Settings.getSednaService().getNamespaces(subSessionName, namespaceCallback);
  }

  /**
   * Returns all namespaces, which are not labeled as internal.
   *
   * @return The namespaces list.
   */
  public Collection<NamespaceObject> getNonInternalNamespaces() {
    // Returns a new list, so changing it does not change the cache.
    return this.namespaces.values().stream().filter(n -> !n.isInternal()).collect(Collectors.toList());
  }

  /**
   * Sets a new namespace map.
   *
   * @param namespaces
   *          The namespace map.
   */
  public void setNamespaces(Map<String, NamespaceObject> namespaces) {
    // Replaces the whole map; the caller's map becomes the cache.
    this.namespaces = namespaces;
  }

  /**
   * @param id
   *          the id of the namespace.
   * @return true, if the id belongs to an existing namespace and the namespace is not internal, otherwise false.
   */
  public boolean hasNonInternalNamespace(String id) {
    // An unknown id gives false instead of an error.
    return namespaces.containsKey(id) && !namespaces.get(id).isInternal();
  }

  /**
   * Get default namespace.
   *
   * @return the default namespace. If there is no default namespace throws IllegalStateException.
   */
  public NamespaceObject getDefaultNamespace() {
    // If more than one namespace is marked as default, the one returned depends on map order.
    return namespaces.values().stream().filter(NamespaceObject::isDefaultNamespace).findFirst().orElseThrow(() -> new IllegalStateException("Unknown default Namespace"));
  }

  /**
   * @param id
   *          The namespace id.
   * @return The namespace object behind the given id.
   */
  public NamespaceObject getNamespace(String id) {
    // Returns null for an unknown id.
    return namespaces.get(id);
  }

  @Override
  public void clearImpl() {
    if (namespaces != null) {
      namespaces.clear();
    }
  }

}
