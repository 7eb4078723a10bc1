package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.ui.dashboard.element.AvailabilityTransferObject;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The cache of available element types.
 *
 */
public class ElementTypeAvailabilityCache extends AbstractCache {

  private final DashboardServiceAsync                                  dashboardService;
  /**
   * Caches the element types.
   */
  private final Map<ElementType, AvailabilityTransferObject> typeAvailabilities = new EnumMap<>(ElementType.class);

  /**
   * Constructor.
   */
  public ElementTypeAvailabilityCache(DashboardServiceAsync dashboardService) {
    this.dashboardService = dashboardService;
    // Types that are always available are preset, so get never has to query the service for them.
    addAlwaysAvailableTypes();
  }

  /**
   * Add element types that are available by default, without being configured in the cube.
   */
  private void addAlwaysAvailableTypes() {
    ElementType.getAlwaysAvailable().forEach(type -> typeAvailabilities.put(type, AvailabilityTransferObject.available()));
  }

  /**
   * Load an {@link AvailabilityTransferObject} for a given {@link ElementType}.
   *
   * @param subSessionName
   *          subSession name.
   * @param elementType
   *          The type to load the availability for.
   * @param callback
   *          Notified with the {@link AvailabilityTransferObject}.
   *
   */
  public void get(final String subSessionName, final ElementType elementType, final AsyncCallback<AvailabilityTransferObject> callback) {
    final AvailabilityTransferObject availabilityTransferObject = typeAvailabilities.get(elementType);
    // Only a missing entry triggers a service request for that single type.
    if (availabilityTransferObject == null) {
      fillCacheAndGet(subSessionName, elementType, callback);
    } else {
      callback.onSuccess(availabilityTransferObject);
    }
  }

  /**
   * Load the {@link AvailabilityTransferObject} for the given {@link ElementType} and store it in the cache.
   *
   * @param subSessionName
   *          subSession name.
   * @param elementType
   *          The type to load the availability for.
   * @param callback
   *          Notified with the {@link AvailabilityTransferObject}.
   *
   */
  private void fillCacheAndGet(final String subSessionName, final ElementType elementType, final AsyncCallback<AvailabilityTransferObject> callback) {
    final AsyncCallback<Map<ElementType, AvailabilityTransferObject>> fillCacheCallback = CallbackFactory.instance().create(availabilityTransferObjectMap -> {
      typeAvailabilities.putAll(availabilityTransferObjectMap);
      // Passes null if the service response lacks the requested type.
      callback.onSuccess(typeAvailabilities.get(elementType));
    }, false);
    dashboardService.getElementTypeAvailabilities(subSessionName, asGwtSerializableSet(elementType), fillCacheCallback);
  }

  /**
   * @param elementType
   *          The given element type.
   * @return a GWT serializable set containing only the given element type.
   */
  private Set<ElementType> asGwtSerializableSet(final ElementType elementType) {
    // Builds a mutable HashSet holding only the given type.
    final Set<ElementType> gwtSerializableSet = new HashSet<>();
    gwtSerializableSet.add(elementType);
    return gwtSerializableSet;
  }

  /**
   * Returns the available element types.
   *
   * @param subSessionName
   *          subSession name.
   * @param callback
   *          Notified with the list of available element types
   */
  public void getAvailableElementTypes(String subSessionName, AsyncCallback<Set<ElementType>> callback) {
    // If every type is already cached, the answer comes from the cache without a service call.
    if (typeAvailabilities.size() == ElementType.values().length) {
      callback.onSuccess(getAvailableElementTypes());
      return;
    }
    AsyncCallback<Map<ElementType, AvailabilityTransferObject>> fillCacheCallback = CallbackFactory.instance().create(availabilityTransferObjectMap -> {
      typeAvailabilities.putAll(availabilityTransferObjectMap);
      callback.onSuccess(getAvailableElementTypes());
    }, false);
    // Requests only the types that are not always available, since the others were preset in the
    // constructor.
    dashboardService.getElementTypeAvailabilities(subSessionName, ElementType.getNotAlwaysAvailable(), fillCacheCallback);
  }

  /**
   * This never calls the callback, so fill never marks this cache as filled; entries load on
   * demand.
   */
  @Override
  protected void fillImpl(String subSessionName, AsyncCallback<Void> callback) {
  }

  /**
   * @return the cached {@link ElementType}s whose {@link AvailabilityTransferObject} marks them as available.
   */
  private Set<ElementType> getAvailableElementTypes() {
    return typeAvailabilities.entrySet().stream().filter(entry -> entry.getValue().isAvailable()).map(Map.Entry::getKey).collect(Collectors.toSet());
  }

  @Override
  public void clearImpl() {
    // Clearing also removes the always-available presets, so they are added again afterwards.
    typeAvailabilities.clear();
    addAlwaysAvailableTypes();
  }

}
