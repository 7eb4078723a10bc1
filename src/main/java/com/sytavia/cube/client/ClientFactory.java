package com.sytavia.cube.client;

import com.sytavia.cube.client.cache.CacheFilledListener;
import com.sytavia.cube.client.cache.ClientFavoriteCache;
import com.sytavia.cube.client.cache.CollaborationPreferencesCache;
import com.sytavia.cube.client.cache.CustomImageInfoCache;
import com.sytavia.cube.client.cache.DashboardDigestCache;
import com.sytavia.cube.client.cache.DatabasesCache;
import com.sytavia.cube.client.cache.DirectoriesNodeCache;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.cache.NamespacesCache;
import com.sytavia.cube.client.ui.dashboard.ConfigureDashboardDialog;
import com.sytavia.cube.client.ui.dashboard.NewDashboardDialog;
import com.sytavia.cube.client.ui.dashboard.PublishDashboardPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ConfigureElementDialog;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.NewElementDialog;
import com.sytavia.cube.client.ui.dashboard.element.ReplaceElementDialog;
import com.sytavia.cube.client.ui.dashboard.element.url.IFrameScrollPolicyChanger;
import com.sytavia.cube.client.ui.dashboard.layout.AutoLayoutDialog;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.List;

/**
 * Central access to the dashboard dialogs and caches; implementations hand out one instance per
 * kind until clear() drops them.
 */
public interface ClientFactory {

	/**
	 * Liefert den Dashboard-Konfigurations-Dialog.
	 */
	ConfigureDashboardDialog getConfigureDashboardDialog();

	/**
	 * Liefert alle per Custom-API registrierten Icons einer Subsession.
	 * 
	 * @return all registered Custom Image Infos for the specified subSession
	 */
	CustomImageInfoCache getCustomImageInfoCache();

	ElementTypeAvailabilityCache getElementTypeAvailabilityCache();
	
	/**
	 * Liefert den Dialog zum Hinzufügen eines neuen Elements.
	 */
	NewElementDialog getNewElementDialog(ObjectContext objectContext);

	/**
	 *
	 * @return {@link DashboardDigestCache} der die Infos für alle vorhandenen
	 *         Dashboards in Cube enthält.
	 */
	DashboardDigestCache getDashboardsCache();

	/**
	 * Liefert den Dialog zum Konfigurieren eines einzelnen Elements.
	 */
	ConfigureElementDialog getConfigureElementDialog(ObjectContext objectContext);

	/**
	 * Liefert den Dialog um ein Dashboard neu anzulegen.
	 */
	NewDashboardDialog getNewDashboardDialog();

	/**
	 * Liefert den Dialog zum automatischen Layout
	 */
	AutoLayoutDialog getAutoLayoutDialog();

	/**
	 * Liefert den Namespaces-Cache, also die alle verfügbaren Namespaces abbildenden Liste.
	 */
	NamespacesCache getNamespacesCache();

	/**
	 * Liefert den Datenbanken-Cache, also die alle verfügbaren Datenbanken abbildenden Liste.
	 */
	DatabasesCache getDatabasesCache();

	/**
	 * Liefert den Collaboration-Preferences-Cache.
	 */
	CollaborationPreferencesCache getCollaborationPreferencesCache();

	/**
	 * Liefert den {@link PublishDashboardPresenter}, welcher den Dialog zum Veröffentlichen eines
	 * Dashboards kontrolliert.
	 */
	PublishDashboardPresenter getPublishDashboardPresenter();

	/**
	 * Liefert den Client-Favoriten-Cache.
	 */
	ClientFavoriteCache getClientFavoriteCache();

	/**
	 * Liefert den Dialog um ein Element zu ersetzen.
	 */
	ReplaceElementDialog getReplaceElementDialog(ObjectContext objectContext);

	/**
	 * Gelernt als Singleton sind Dialogs/Caches nicht wirklich clean beim Cube-Wechsel zu behandeln.
	 * Die Methode kann genutzt werden um die Singletons zu killen.
	 */
	void clear();

	/**
	 * Results come from a cache keyed internally by the given element type, component type and
	 * context.
	 */
	List<SettingScreen<?, ?>> getSettingScreens(ElementType elementType, Class<?> componentType, ObjectContext objectContext);

	/**
	 * Liefert den aktuellen {@link IFrameScrollPolicyChanger}
	 * 
	 * @return der {@link IFrameScrollPolicyChanger}
	 */
	IFrameScrollPolicyChanger getIFrameScrollPolicyChanger();

	DirectoriesNodeCache getDirectoriesNodeCache();

	/**
	 * aufzurufen sobald die ClientFactory instanziiert wurde.
	 */
	void onGwtCreate();

	/**
	 * zu filter ob alles Caches gefüllt sind, die für Dashboards relevant sind.
	 */
	boolean allDashboardRelevantCachesFilled();

	/**
	 * Fuellt die für Dashboards relevanten Caches per
	 * {@link com.sytavia.cube.client.cache.AbstractCache#fill(String)}.
	 */
	void fillDashboardCaches(String objectContext,
			CacheFilledListener cacheFilledListener);

}
