package com.sytavia.cube.client.main.settings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.CommonServiceAsync;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.directory.DirectoryService;
import com.sytavia.cube.client.directory.DirectoryServiceAsync;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.PreferenceUpdateReturnObject;
import com.sytavia.cube.client.main.settings.tabs.AdditionalElementsOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.DashboardOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.DisplayOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.GeneralOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.LanguageOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.LocalStorageOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.RecordOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.StartOptionsTab;
import com.sytavia.cube.client.main.settings.tabs.TaskWorkitemOptionsTab;
import com.sytavia.cube.client.notification.NotificationService;
import com.sytavia.cube.client.notification.NotificationServiceAsync;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.sedna.SednaConnectorService;
import com.sytavia.cube.client.sedna.SednaConnectorServiceAsync;
import com.sytavia.cube.client.smartcube.rpc.SmartCubeService;
import com.sytavia.cube.client.smartcube.rpc.SmartCubeServiceAsync;
import com.sytavia.cube.client.ui.ocx.OCXUpdateDialog;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.BpmServiceAsync;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SimpleTabPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Die Klasse beinhaltet alle Einstellungen, die die Options dem User bieten. In diesem box wird ein TabPanel angezeigt die alle Settings Tabs hält.
 * 
 */
public class Settings extends SettingsPanel
{
    private static DMSServiceAsync dmsService;

    private ClientUserPreferences clientUserPreferences;

    private String subSession;

    private SettingsObject saveSettingsObject = null;

    private StartOptionsTab startUpOptionsTab = new StartOptionsTab(this);

    private GeneralOptionsTab generalOptionsTab = new GeneralOptionsTab(this);

    private DisplayOptionsTab displaySettingsTab = new DisplayOptionsTab(this);

    private RecordOptionsTab recordOptionsTab = new RecordOptionsTab(this);

    private LocalStorageOptionsTab localStorageTab = new LocalStorageOptionsTab(this);

    private LanguageOptionsTab languageOptionsTab = new LanguageOptionsTab(this);

    private DashboardOptionsTab dashboardOptionsTab = null;

    private AdditionalElementsOptionsTab additionalElementsTab = null;

    private TaskWorkitemOptionsTab taskWorkitemOptionsTab = null;

    private SimpleTabPanel contentTab = new SimpleTabPanel();

    public Settings(String subSession)
    {
        super();
        this.subSession = subSession;
    }

    /**
     * Initialisieren der Klasse
     */
    @Override
    protected void init()
    {

        PleaseWaitOverlay.showPleaseWait(0);

        // Cache
        clientUserPreferences = MainEntryPoint.get().getCache().getUserPreferences(subSession);

        // SettingsObject
        getCommonService().getSettingsObject(subSession, new CubeAsyncCallback<SettingsObject>()
        {
            @Override
            public void onSuccess(SettingsObject result)
            {
                saveSettingsObject = result;
                refreshDialog();

                PleaseWaitOverlay.hidePleaseWait();
            }
        });

        setTitle(Intl.getIntl().TXT_EINSTELLUNGEN_ANDERN());

        // initialize all Tabs
        startUpOptionsTab.initialize();
        generalOptionsTab.initialize();
        displaySettingsTab.initialize();
        recordOptionsTab.initialize();
        localStorageTab.initialize();
        languageOptionsTab.initialize();

        // Check the rights and feature for certain tabs
        // Start Options Tab only if not collaboration only
        if (!MainEntryPoint.get().isCollaborationOnly())
        {
            contentTab.addSimpleTab(startUpOptionsTab);
        }
        contentTab.addSimpleTab(generalOptionsTab);
        contentTab.addSimpleTab(displaySettingsTab);
        contentTab.addSimpleTab(recordOptionsTab);

        // Task and workItem Tab, only if there is a connected BPM system or a internal workflow
        createTaskWorkitemOptionsTab();

        // Dashboard Tab
        createDashboardOptionsTab();

        // Additional Elements Tab
        createAdditionalElementTab();

        // add last two Tabs
        contentTab.addSimpleTab(localStorageTab);
        contentTab.addSimpleTab(languageOptionsTab);
        openFirstOptionTab();
        setContent(contentTab);

    }

    /**
     * Opens the first tab deferred, after the dialog is shown.
     */
    private void openFirstOptionTab()
    {
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand()
        {
            @Override
            public void execute()
            {
                contentTab.openTab(0, true);
            }
        });

    }

    /**
     * Creates the Task and Workitem options tab, if at least one BPM System is connected or a cube workflow exists
     */
    private void createTaskWorkitemOptionsTab()
    {
        if (MainEntryPoint.get().getCache().isBpmSupported() || MainEntryPoint.get().getCache().isWorkflowConnection())
        {
            taskWorkitemOptionsTab = new TaskWorkitemOptionsTab(this);
            taskWorkitemOptionsTab.initialize();
            contentTab.addSimpleTab(taskWorkitemOptionsTab);
        }

    }

    /**
     * Creates the additional elements tab, if the Sedna server is version 03.01 or higher and the user may see document, folder or task comments.
     */
    private void createAdditionalElementTab()
    {

        boolean hasAdditionalSettings = false;
        if (MainEntryPoint.get().getCache().getLoginReturnObject().getCubeSednaServerInfo().isVersion03_01OrHigher()
                && (MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ShowDocumentComments")
                || MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ShowFolderComments")
                || MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMShowTaskComments")))
        {
            hasAdditionalSettings = true;
        }

        if (hasAdditionalSettings)
        {
            additionalElementsTab = new AdditionalElementsOptionsTab(this);
            additionalElementsTab.initialize();
            contentTab.addSimpleTab(additionalElementsTab);
        }
    }

    /**
     * Creates the dashboard options tab, if the dashboards feature is enabled.
     */
    private void createDashboardOptionsTab()
    {
        if (MainEntryPoint.get().getCache().isDashboardsFeatureEnabled())
        {
            dashboardOptionsTab = new DashboardOptionsTab(this);
            dashboardOptionsTab.initialize();
            contentTab.addSimpleTab(dashboardOptionsTab);
        }
    }

    /**
     * Diese Methode erstellt alle Server Services und retourniert ihm.
     */
    public static CommonServiceAsync getCommonService()
    {
        return CommonService.Instance.getInstance();
    }

    public static DMSServiceAsync getDMSService()
    {
        if (dmsService == null)
        {
            dmsService = GWT.create(DMSService.class);

            ServiceDefTarget endPoint = (ServiceDefTarget) dmsService;
            endPoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "dmsservice"); //$NON-NLS-1$
        }

        return dmsService;
    }

    public static SednaConnectorServiceAsync getSednaService()
    {
        SednaConnectorServiceAsync sednaService = GWT.create(SednaConnectorService.class);

        ServiceDefTarget endPoint = (ServiceDefTarget) sednaService;
        endPoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "sednaconnectorservice"); //$NON-NLS-1$

        return sednaService;
    }

    public static DirectoryServiceAsync getDirectoryService()
    {
        DirectoryServiceAsync directoryService = GWT.create(DirectoryService.class);

        ServiceDefTarget endPoint = (ServiceDefTarget) directoryService;
        endPoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "cubedirservice"); //$NON-NLS-1$

        return directoryService;
    }

    public static NotificationServiceAsync getNotificationService()
    {
        NotificationServiceAsync notificationService = GWT.create(NotificationService.class);

        ServiceDefTarget endPoint = (ServiceDefTarget) notificationService;
        endPoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "cubenotifyservice"); //$NON-NLS-1$

        return notificationService;
    }

    public static BpmServiceAsync getBpmService()
    {
        BpmServiceAsync bpmService = GWT.create(BpmService.class);

        ServiceDefTarget endPoint = (ServiceDefTarget) bpmService;
        endPoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "bpmservice"); //$NON-NLS-1$

        return bpmService;
    }

    /**
     * Returns the asynchronous interface for the SmartCube communication service
     * 
     * @return
     */
    public static SmartCubeServiceAsync getSmartCubeService()
    {
        SmartCubeServiceAsync smartCubeService = (SmartCubeServiceAsync) GWT.create(SmartCubeService.class);

        ServiceDefTarget endpoint = (ServiceDefTarget) smartCubeService;
        endpoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "smartcubeservice");

        return smartCubeService;
    }

    private static native void updateUserPreferencesForOpenedWindows() /*-{
		if($wnd.cubeChildWindows){
			$wnd.cubeChildWindows.forEach(function(followUpWindow){
				if (followUpWindow && !followUpWindow.closed) {
					 var result = followUpWindow.postMessage("cubeMessage:REFRESH_CLIENT_USER_PREFERENCES_AFTER_SETTING_CHANGE", "*");
				}
			});
		}

	}-*/;

    /**
     * Durchfahren aller TabCallback und refreshData
     */
    public void refreshDialog()
    {
        startUpOptionsTab.refresh();
        generalOptionsTab.refresh();
        displaySettingsTab.refresh();
        recordOptionsTab.refresh();
        localStorageTab.refresh();
        languageOptionsTab.refresh();
        if (additionalElementsTab != null)
        {
            additionalElementsTab.refresh();
        }
        if (dashboardOptionsTab != null)
        {
            dashboardOptionsTab.refresh();
        }
        if (taskWorkitemOptionsTab != null)
        {
            taskWorkitemOptionsTab.refresh();
        }
    }

    /**
     * Durchfahren aller TabCallback und holen der Daten
     */
    @Override
    public void onOK(boolean forceRefresh)
    {
        if (localStorageTab.save())
        {
            // User Preferences can be saved
            saveUserPreferences(forceRefresh || languageOptionsTab.isMetadataLanguageChanged());
        }
    }

    /**
     * Calling save for each one of the tabs, then it updates preferences on server, conveying the information if refreshing the GUI is needed. If "forceRefresh"
     * is true, close will happen regardless of the user probably having unsaved work. Otherwise, GUI will only be refreshed if requered by the properties set.
     * 
     * @param forceRefresh
     */
    private void saveUserPreferences(boolean forceRefresh)
    {

        if (forceRefresh)
        {
            ContentCleanUpController.closeAllTabsAndWindows(new CubeHandler()
            {
                @Override
                public void execute()
                {
                    saveUserPreferencesImpl(forceRefresh);
                }
            });
        }
        else
        {
            saveUserPreferencesImpl(forceRefresh);
        }
    }

    private void saveUserPreferencesImpl(final boolean forceRefresh)
    {
        // close dialog
        closeDialog();

        MainEntryPoint.showPleaseWait(0);

        final int oldValueVersionUsage = clientUserPreferences.getVersionUsageInFavorites();

        saveAll();

        // Save Data
        AsyncCallback<PreferenceUpdateReturnObject> callBack = new AsyncCallback<PreferenceUpdateReturnObject>()
        {

            public void onFailure(Throwable caught)
            {
                MainEntryPoint.showException(caught);
            }

            public void onSuccess(PreferenceUpdateReturnObject result)
            {
                if (displaySettingsTab.isShowOcxDownloadAfterOK())
                {
                    OCXUpdateDialog.checkOCXInstallation();
                }

                MainEntryPoint.hidePleaseWait();

                if (forceRefresh || result.isGuiRefreshRequiered())
                {
                    LoginReturnObject loginReturnObject = result.getLoginReturnObject();
                    restartGuiAfterUpdatingUserPreferences(loginReturnObject);
                }
                else
                {
                    refreshAfterUpdatingUserPreferences(oldValueVersionUsage);
                }
            }

        };

        getCommonService().updateUserPreferences(clientUserPreferences, subSession, callBack);

        ResultComponent.changeOCXOption();
        ResultComponent.updateEditDocumentRibbonElement();

    }

    /**
     * Calling save for each one of the tabs, no processing at this point on the server happens
     */
    protected void saveAll()
    {
        startUpOptionsTab.save();
        generalOptionsTab.save();
        displaySettingsTab.save();
        recordOptionsTab.save();
        languageOptionsTab.save();
        if (additionalElementsTab != null)
        {
            additionalElementsTab.save();
        }
        if (dashboardOptionsTab != null)
        {
            dashboardOptionsTab.save();
        }
        if (taskWorkitemOptionsTab != null)
        {
            taskWorkitemOptionsTab.save();
        }

    }

    /**
     * Calling only if no GUI restart is requested after updating preferences. The GUI components dependent on some cached preferences should update here.
     * 
     * @param oldValueVersionUsage
     */
    private void refreshAfterUpdatingUserPreferences(int oldValueVersionUsage)
    {
        if (oldValueVersionUsage != clientUserPreferences.getVersionUsageInFavorites())
        {
            MainEntryPoint.get().reloadFavirotesTree();
        }

        // Workbuckets der Aktuellen Site aktualisieren
        MainEntryPoint.get().refreshWorkbasketCount();
        updateUserPreferencesForOpenedWindows();
    }

    /**
     * Called after updating preferences if GUI restart is requested. The updated userpreferences are loaded into the en new session and since the old session is
     * destroyed the need for some refresh ceases to exist.
     * 
     * @param loginReturnObject containing user preferences
     */
    private void restartGuiAfterUpdatingUserPreferences(LoginReturnObject loginReturnObject)
    {
        MainEntryPoint.get().restartGui(loginReturnObject);
    }

    /**
     * Liefert das ClientUserPreferences
     * 
     * @return
     */
    public ClientUserPreferences getClientUserPreferences()
    {
        return clientUserPreferences;
    }

    /**
     * Liefert das SettingsObject
     * 
     * @return
     */
    public SettingsObject getSaveSettingsObject()
    {
        return saveSettingsObject;
    }

    /**
     * gets the content tab
     * 
     * @return {@link SimpleTabPanel}
     */
    public SimpleTabPanel getContentTab()
    {
        return contentTab;
    }

    public String getSubSession()
    {
        return subSession;
    }

    @Override
    public void destroy()
    {
        MemoryCleaner.clearReferences(startUpOptionsTab, generalOptionsTab, displaySettingsTab, recordOptionsTab, localStorageTab, languageOptionsTab, additionalElementsTab, dashboardOptionsTab, taskWorkitemOptionsTab);
        
        saveSettingsObject = null;
        
        startUpOptionsTab = null;
        generalOptionsTab = null;
        displaySettingsTab = null;
        recordOptionsTab = null;
        localStorageTab = null;
        languageOptionsTab = null;
        
        additionalElementsTab = null;
        dashboardOptionsTab = null;
        taskWorkitemOptionsTab = null;
        
        contentTab = null;
        
        super.destroy();
    }

    /**
     * Lädt die Tabs neu und bricht ab
     */
    @Override
    public void onCancel()
    {
        refreshDialog();
        super.onCancel();
    }

}
