package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.DefinitionListChanged;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Caches the dashboard digests.
 *
 *
 */
public class DashboardDigestCache extends AbstractCache {

  /**
   * Id under which the navigation dashboard is looked up in getNavigationDashboard.
   */
  public static final String             DYNAMIC_NAVIGATION_DASHBOARD_ID = "DYNAMIC_NAVIGATION_DASHBOARD_ID";
  private final DashboardServiceAsync    dashboardService;
  /**
   * Stays empty until the first fill and is replaced by a new map on each fill.
   */
  private Map<DefinitionId, DashboardTransferObjectDigest> dashboards              = Collections.emptyMap();

  /**
   * Constructor.
   */
  public DashboardDigestCache(DashboardServiceAsync dashboardService) {
    this.dashboardService = dashboardService;
  }

  /**
   * Fill the dashboard digests.
   */
  @Override
  public void fillImpl(String subSessionName, AsyncCallback<Void> callback) {
    final AsyncCallback<Set<DashboardTransferObjectDigest>> actualCallback = CallbackFactory.instance().create(dashboardDigests -> {
      // Collectors.toMap throws IllegalStateException if two digests share an id.
      this.dashboards = dashboardDigests.stream().collect(Collectors.toMap(DashboardTransferObjectDigest::getId, Function.identity()));
      callback.onSuccess(null);
    }, false);
    dashboardService.getAllDashboards(subSessionName, actualCallback);
  }

  /**
   * Gets an unmodifiable collection of dashboard digests.
   *
   * @return unmodifiable collection of dashboard digests.
   */
  public Collection<DashboardTransferObjectDigest> getDashboards() {
    return Collections.unmodifiableCollection(dashboards.values());
  }

  /**
   * Merges the digest representation of the given complete dashboard transfer objects with the already known dashboard digests. Updates or appends only the representations of the given dashboards.
   *
   * @param newDashboards
   *          represents a list of complete dashboards to be merged with the already known digest list.
   */
  public void updateCachedDashboards(final List<DashboardTransferObject> newDashboards) {
    // Only dashboards without an object context are cached; the change event fires even if none
    // qualify.
    newDashboards.stream().filter(dashboard -> dashboard.hasObjectContext(ObjectContext.NONE)).forEach(this::updateCachedDigest);
    DashboardEventBus.fireEvent(new DefinitionListChanged());
  }

  /**
   * Updates one digest to the digest-list cache.
   *
   * @param dashboardObject
   *          The dashboard transfer object to get the digest from.
   */
  private void updateCachedDigest(final DashboardTransferObject dashboardObject) {
    final DashboardTransferObjectDigest newDashboardDigest = createDashboardTransferObjectDigest(dashboardObject);
    // Removes any old entry before adding, so the new digest replaces one with the same id.
    dashboards.remove(newDashboardDigest.getId());
    addDashboardToCache(newDashboardDigest);
  }

  /**
   * Creates the digest from the dashboard transfer object.
   *
   * @param dashboardTransferObject
   *          The {@link DashboardTransferObject}.
   * @return A new dashboard digest.
   */
  public DashboardTransferObjectDigest createDashboardTransferObjectDigest(final DashboardTransferObject dashboardTransferObject) {
    // Keeps the autostart flag of an already cached digest; a dashboard not yet cached gets false.
    final boolean digest = Optional.ofNullable(getDashboardById(dashboardTransferObject.getId())).map(DashboardTransferObjectDigest::isInAutostart).orElse(Boolean.FALSE);
    return createDashboardTransferObjectDigest(dashboardTransferObject, digest);
  }

  /**
   * Create a new dashboard object digest with the values based on the given parameters.
   *
   * @return The {@link DashboardTransferObjectDigest}.
   */
  private DashboardTransferObjectDigest createDashboardTransferObjectDigest(final DashboardTransferObject object, final boolean digest) {
    final DashboardConfiguration dashboardDefinitionKind = object.getDashboardDefinition().getConfiguration();
    // Name, icon, namespace and auto-open come from the configuration; type, rights and id come
    // from the transfer object.
    return new DashboardTransferObjectDigest(object.getId(), dashboardDefinitionKind.getDashboardName(), dashboardDefinitionKind.getDisplayName(), dashboardDefinitionKind.getCustomIconId(),
        object.getDashboardDefinition().getDashboardType(), dashboardDefinitionKind.getNamespaceId(), object.getRights(), digest, dashboardDefinitionKind.isAutoOpen());
  }

  /**
   * Adds the given dashboard digest to the dashboard cache.
   *
   * @param newDashboardDigest
   *          The new dashboard digest.
   */
  private void addDashboardToCache(DashboardTransferObjectDigest newDashboardDigest) {
    dashboards.put(newDashboardDigest.getId(), newDashboardDigest);
  }

  /**
   * @param id
   *          DefinitionId.
   * @return DashboardTransferObjectDigest
   */
  public DashboardTransferObjectDigest getDashboardById(final DefinitionId id) {
    return dashboards.get(id);
  }

  /**
   * Removes the dashboard in the back-end as well as in the cache.
   *
   * @param subSessionName
   *          name of the actual sub-session.
   * @param dashboardToRemove
   *          The dashboard to be removed.
   * @param callback
   *          for the async call.
   */
  public void deleteDashboards(final String subSessionName, final DashboardTransferObject dashboardToRemove, AsyncCallback<Void> callback) {
    dashboardService.deleteDashboardDefinitions(subSessionName, Collections.singletonList(dashboardToRemove),
        CallbackFactory.instance().create(aVoid -> {
          // The cache entry is dropped only after the backend delete succeeds.
          removeDashboardFromCache(dashboardToRemove.getId());
          callback.onSuccess(null);
        }, false));
  }

  /**
   * Removes a dashboard from the cache, if available.
   *
   * @param objectId
   *          The dashboard to be removed.
   */
  private void removeDashboardFromCache(final DefinitionId objectId) {
    dashboards.remove(objectId);
    // The change event fires even when the id was not cached.
    DashboardEventBus.fireEvent(new DefinitionListChanged());
  }

  @Override
  public void clearImpl() {
    if (dashboards != null) {
      dashboards.clear();
    }
  }

  /**
   * Returns all private dashboard digests.
   *
   * @return All private dashboards.
   */
  public Collection<DashboardTransferObjectDigest> getPrivateDashboards() {
    return getDashboards(DashboardType.PRIVATE);
  }

  /**
   * Returns all public dashboard digests.
   *
   * @return All public dashboards.
   */
  public Collection<DashboardTransferObjectDigest> getPublicDashboards() {
    return getDashboards(DashboardType.PUBLIC);
  }

  /**
   * Get the navigation dashboard.
   *
   * @return dashboard that is used in navigation and relations.
   */
  public DashboardTransferObjectDigest getNavigationDashboard() {
    return getDashboardById(new DefinitionId(DYNAMIC_NAVIGATION_DASHBOARD_ID));
  }

  /**
   * Returns all public and dynamic dashboard digests.
   *
   * @return All public and dynamic dashboards.
   */
  public Collection<DashboardTransferObjectDigest> getPublicAndDynamicDashboards() {
    return getDashboards(DashboardType.DYNAMIC, DashboardType.PUBLIC);
  }

  /**
   * Returns all dashboard digests for different {@link DashboardType}.
   *
   * @param types
   *          The DashboardType(-s).
   *
   * @return All found dashboard digests.
   */
  private Collection<DashboardTransferObjectDigest> getDashboards(DashboardType... types) {
    Set<DashboardType> allTypes = new HashSet<DashboardType>(Arrays.asList(types));
    // Returns a new set of only the digests whose type is one of the given types.
    return Collections.unmodifiableCollection(dashboards.values().stream().filter(dashboard -> allTypes.contains(dashboard.getType())).collect(Collectors.toSet()));
  }

}
