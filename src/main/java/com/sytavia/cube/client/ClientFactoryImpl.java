/*
 * Lazily creates the dialogs, presenter and caches of the dashboard UI and hands them out, so each
 * getter builds its object on the first call and returns the same instance afterwards. Caches live
 * in one enum-keyed map filled through computeIfAbsent. Element dialogs live in maps keyed by
 * ObjectContext, and the remaining dialogs are kept in plain fields checked for null. clear drops
 * all of them, so the next getter call builds fresh instances. fillDashboardCaches and
 * allDashboardRelevantCachesFilled both work over the same six caches.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.GWT;
import com.sytavia.cube.client.cache.AbstractCache;
import com.sytavia.cube.client.cache.CacheFilledListener;
import com.sytavia.cube.client.cache.ClientFavoriteCache;
import com.sytavia.cube.client.cache.CollaborationPreferencesCache;
import com.sytavia.cube.client.cache.CustomImageInfoCache;
import com.sytavia.cube.client.cache.DashboardDigestCache;
import com.sytavia.cube.client.cache.DatabasesCache;
import com.sytavia.cube.client.cache.DirectoriesNodeCache;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.cache.NamespacesCache;
import com.sytavia.cube.client.cache.SettingScreensCache;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.images.ImagesCallbackDigest;
import com.sytavia.cube.client.ui.dashboard.ConfigureDashboardDialog;
import com.sytavia.cube.client.ui.dashboard.NewDashboardDialog;
import com.sytavia.cube.client.ui.dashboard.PublishDashboardPresenter;
import com.sytavia.cube.client.ui.dashboard.PublishDashboardView;
import com.sytavia.cube.client.ui.dashboard.element.ConfigureElementDialog;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.NewElementDialog;
import com.sytavia.cube.client.ui.dashboard.element.ReplaceElementDialog;
import com.sytavia.cube.client.ui.dashboard.element.url.IFrameScrollPolicyChanger;
import com.sytavia.cube.client.ui.dashboard.layout.AutoLayoutDialog;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.WizardDialogView;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ClientFactoryImpl implements ClientFactory {

	/**
	 * Sizes are in em. Dashboard dialogs use 50 by 46 and element dialogs 66 by 52, while the
	 * auto-layout and replace dialogs pass their own heights inline.
	 */
	private static final int DASHBOARD_DIALOG_WIDTH_EM = 50;
	private static final int DASHBOARD_DIALOG_HEIGHT_EM = 46;

	private static final int ELEMENT_DIALOG_WIDTH_EM = 66;
	private static final int ELEMENT_DIALOG_HEIGTH_EM = 52;

	private ConfigureDashboardDialog configureDashboardDialog;
	/**
	 * Kontext des Objektes aus dem Dashboard eingebettet
	 * werden soll zu Dialog Map. z.B. Vorgang-Workflow-Kontext!
	 */
	private Map<ObjectContext, NewElementDialog> newElementDialogs = new EnumMap<>(ObjectContext.class);
	/**
	 * Holds one configure dialog per object context, created on the first request for that
	 * context.
	 */
	private Map<ObjectContext, ConfigureElementDialog> configureElementDialogs = new EnumMap<>(
			ObjectContext.class);
	/**
	 * Stays null until first requested, and clear sets it back to null so it is rebuilt.
	 */
	private NewDashboardDialog newDashboardDialog;
	private AutoLayoutDialog autolayoutDialog;
	private PublishDashboardPresenter publishDashboardPresenter;
	/**
	 * Objekt-Kontext für den Dialog zur Objekt-Ersetzung, also über welche UI
	 * die Ersetzung angestoßen wird
	 */
	private Map<ObjectContext, ReplaceElementDialog> replaceElementDialogs = new EnumMap<>(ObjectContext.class);
	/**
	 * Created through GWT.create on first request and dropped by clear.
	 */
	private IFrameScrollPolicyChanger iFrameScrollPolicyChanger;
	
	/**
	 * Deklariere hier welche Caches es gibt.
	 */
	private enum Cache{
		/**
		 * The {@link ClientFavoriteCache} caches all favorites of the client
		 */
		CLIENT_FAVORITE,
		/**
		 * The {@link CollaborationPreferencesCache} caches all collaboration preferences
		 */
		COLLABORATION_PREFERENCES,
		/**
		 * {@link CustomImageInfoCache} caches all found custom image infos
		 */
		CUSTOM_IMAGE_INFO,
		/**
		 * The {@link DashboardDigestCache} caches all dashboards
		 */
		DASHBOARD_DIGEST,
		/**
		 * The {@link DatabasesCache} caches all available databases
		 */
		DATABASES,
		/**
		 * The {@link NamespacesCache} caches all available namespaces
		 */
		NAMESPACES,
		/**
		 * All dashboard {@link com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen}s of a subsession
		 */
		SETTING_SCREENS,
		/**
		 * These keys back getDirectoriesNodeCache and getElementTypeAvailabilityCache. Neither
		 * cache, nor SETTING_SCREENS, is among the caches filled by fillDashboardCaches.
		 */
		DIRECTORIES_NODE_CACHE,
		ELEMENT_TYPE_AVAILABILITY_CACHE
	}
	/**
	 * Diese Map wird dabei helfen, dass es immer a) ein Singleton ist und b) wenn es erzeugt wurde a) auch für andere zur Verfügung steht und 
	 * b) muss im Falle des Dispose wirklich disposed werden !
	 */
	private Map<Cache,AbstractCache> caches = new EnumMap<>(Cache.class);
	
	@Override
	public ConfigureDashboardDialog getConfigureDashboardDialog() {
		// The dialog is built once with the custom image infos the cache returns at that moment,
		// and it is only rebuilt after clear.
		if (this.configureDashboardDialog == null) {
			List customImageInfos = getCustomImageInfoCache().getAllCustomImageInfos();
			WizardDialogView view = new WizardDialogView(DASHBOARD_DIALOG_WIDTH_EM, DASHBOARD_DIALOG_HEIGHT_EM,
					GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIGURE_DASHBOARD_DIALOG(),
					Intl.getIntl().DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD());
			ConfigureDashboardDialog dialog = new ConfigureDashboardDialog(view, new ImagesCallbackDigest(customImageInfos), this);
			this.configureDashboardDialog = dialog;
		}
		return configureDashboardDialog;
	}
	
	@Override
	public CustomImageInfoCache getCustomImageInfoCache() {
		// computeIfAbsent creates the cache only when the key is missing. The cast holds because
		// no other getter stores under CUSTOM_IMAGE_INFO, and the same holds for every cache key.
		return (CustomImageInfoCache) caches.computeIfAbsent(Cache.CUSTOM_IMAGE_INFO, cache -> new CustomImageInfoCache(DashboardService.Instance.getInstance()));
	}
	
	@Override
	public ElementTypeAvailabilityCache getElementTypeAvailabilityCache() {
		return (ElementTypeAvailabilityCache) caches.computeIfAbsent(Cache.ELEMENT_TYPE_AVAILABILITY_CACHE, cache -> new ElementTypeAvailabilityCache(DashboardService.Instance.getInstance()));
	}
	
	@Override
	public NewElementDialog getNewElementDialog(ObjectContext objectContext) {
		// Each ObjectContext gets its own dialog, and a second call with the same context returns
		// the first one. EnumMap rejects a null key, so a null context fails when the new dialog
		// is stored.
		return newElementDialogs.computeIfAbsent(objectContext, context -> new NewElementDialog(new WizardDialogView(
				ELEMENT_DIALOG_WIDTH_EM, ELEMENT_DIALOG_HEIGTH_EM,
				GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_NEW_ELEMENT_DIALOG(),
				Intl.getIntl().DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT()), this));
	}
	
	@Override
	public DashboardDigestCache getDashboardsCache() {
		return (DashboardDigestCache) caches.computeIfAbsent(Cache.DASHBOARD_DIGEST,  cache ->new DashboardDigestCache(DashboardService.Instance.getInstance()));
	}
	
	@Override
	public ConfigureElementDialog getConfigureElementDialog(ObjectContext objectContext) {
		return configureElementDialogs.computeIfAbsent(objectContext,context -> new ConfigureElementDialog(new WizardDialogView(
				ELEMENT_DIALOG_WIDTH_EM, ELEMENT_DIALOG_HEIGTH_EM,
				GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIGURE_ELEMENT_DIALOG(),
				Intl.getIntl().DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT()), this));
	}

	@Override
	public NewDashboardDialog getNewDashboardDialog() {
		if (newDashboardDialog == null) {
			// Like the configure dialog, it captures the custom image infos present at creation
			// time.
			List customImageInfos = getCustomImageInfoCache().getAllCustomImageInfos();
			WizardDialogView view = new WizardDialogView(DASHBOARD_DIALOG_WIDTH_EM, DASHBOARD_DIALOG_HEIGHT_EM,
					GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_NEW_DASHBOARD_DIALOG(),
					Intl.getIntl().DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD());
			NewDashboardDialog dialog = new NewDashboardDialog(view, new ImagesCallbackDigest(customImageInfos), this);
			this.newDashboardDialog = dialog;
		}
		return newDashboardDialog;
	}
	
	@Override
	public AutoLayoutDialog getAutoLayoutDialog() {
		if (autolayoutDialog == null) {
			// Uses the dashboard width with a fixed height of 22 em.
			WizardDialogView view = new WizardDialogView(DASHBOARD_DIALOG_WIDTH_EM, 22,
					GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_AUTOLAYOUT_DIALOG(),
					Intl.getIntl().DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT());
			AutoLayoutDialog dialog = new AutoLayoutDialog(view, this);
			this.autolayoutDialog = dialog;
		}
		return autolayoutDialog;
	}
	
	@Override
	public NamespacesCache getNamespacesCache() {
		return (NamespacesCache) caches.computeIfAbsent(Cache.NAMESPACES, cache -> new NamespacesCache());
	}
	
	@Override
	public DirectoriesNodeCache getDirectoriesNodeCache() {
		return (DirectoriesNodeCache) caches.computeIfAbsent(Cache.DIRECTORIES_NODE_CACHE, cache -> new DirectoriesNodeCache());
	}
	
	@Override
	public void onGwtCreate() {
		createWindowPostMessageListeners();
	}
	
	/**
	 * Erzeugt alle Window-PostMessage Listeners
	 */
	private void createWindowPostMessageListeners() {
		// Link zum Öffnen des Berichtdesigners
		ReportLinkListener reportLinkListener = GWT.create(ReportLinkListener.class);
		// The instance comes from GWT deferred binding and is registered without a reference being
		// kept. A second onGwtCreate call therefore creates and registers another instance.
		reportLinkListener.register();
	}

	@Override
	public CollaborationPreferencesCache getCollaborationPreferencesCache() {
		return (CollaborationPreferencesCache) caches.computeIfAbsent(Cache.COLLABORATION_PREFERENCES,cache ->  new CollaborationPreferencesCache());
	}
	
	@Override
	public DatabasesCache getDatabasesCache() {
		return (DatabasesCache) caches.computeIfAbsent(Cache.DATABASES, cache -> new DatabasesCache());
	}
	
	@Override
	public ClientFavoriteCache getClientFavoriteCache() {
		return (ClientFavoriteCache) caches.computeIfAbsent(Cache.CLIENT_FAVORITE, cache -> new ClientFavoriteCache());
	}
	
	@Override
	public PublishDashboardPresenter getPublishDashboardPresenter() {
		if (publishDashboardPresenter == null) {
			PublishDashboardView view = new PublishDashboardView();
			// Only non-internal namespaces are passed in, read from the namespaces cache at
			// creation time. bind runs once, right after construction.
			publishDashboardPresenter = new PublishDashboardPresenter(view, getNamespacesCache().getNonInternalNamespaces());
			publishDashboardPresenter.bind();
		}
		return publishDashboardPresenter;
	}
	
	@Override
	public ReplaceElementDialog getReplaceElementDialog(ObjectContext objectContext) {
		// The replace dialog uses the element width of 66 em with a fixed height of 50 em.
		return replaceElementDialogs.computeIfAbsent(objectContext, context -> new ReplaceElementDialog(new WizardDialogView(
				ELEMENT_DIALOG_WIDTH_EM, 50, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_REPLACE_DASHBOARD_DIALOG(),
						Intl.getIntl().DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT()), this));
	}

	@Override
	public void clear() {
		// Each cache gets its own clear call before the map drops it. Afterwards, computeIfAbsent
		// builds a new instance on the next getter call.
		caches.values().forEach(AbstractCache::clear);
		caches.clear();
		// Dialogs and the presenter are only dereferenced here, and the next getter for each
		// rebuilds it.
		configureDashboardDialog = null;
		configureElementDialogs.clear();
		newDashboardDialog = null;
		newElementDialogs.clear();
		publishDashboardPresenter = null;
		replaceElementDialogs.clear();
		autolayoutDialog = null;
		iFrameScrollPolicyChanger = null;
	}
	
	private SettingScreensCache getSettingScreensCache() {
		// Private because callers reach setting screens only through getSettingScreens.
		return (SettingScreensCache) caches.computeIfAbsent(Cache.SETTING_SCREENS, cache -> new SettingScreensCache());
	}
	
	@Override
	public List<SettingScreen<?, ?>> getSettingScreens(ElementType elementType, Class<?> componentType,
			ObjectContext objectContext) {
		return getSettingScreensCache().getSettingScreens(elementType, componentType, objectContext);
	}

	@Override
	public IFrameScrollPolicyChanger getIFrameScrollPolicyChanger() {
		if(iFrameScrollPolicyChanger == null) {
			// GWT.create selects the implementation by deferred binding.
			iFrameScrollPolicyChanger = GWT.create(IFrameScrollPolicyChanger.class);
		}
		
		return iFrameScrollPolicyChanger;
	}

	@Override
	public boolean allDashboardRelevantCachesFilled() {
		// Building the list creates any of the six caches not yet present. allMatch then stops at
		// the first cache whose isFilled returns false, so a fresh cache makes the result false.
		return getDashboardRelevantCaches().stream().allMatch(AbstractCache::isFilled);
	}

	@Override
	public void fillDashboardCaches(String objectContext, CacheFilledListener cacheFilledListener) {
		getDashboardRelevantCaches().forEach(cache -> {
			// The listener is added before fill starts, so it is in place even if a cache finishes
			// filling during the fill call. The same listener goes on each of the six caches.
			cache.addCacheFilledListener(cacheFilledListener);
			cache.fill(objectContext);
		});
	}

	private List<AbstractCache> getDashboardRelevantCaches() {
		// The order of this list is the order in which fillDashboardCaches registers the listener
		// and fills each cache.
		return Arrays.asList(
				getCustomImageInfoCache(),
				getDashboardsCache(),
				getNamespacesCache(),
				getDatabasesCache(),
				getClientFavoriteCache(),
				getCollaborationPreferencesCache());
	}
}
