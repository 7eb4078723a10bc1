/*
 * A GWT client tab that shows one workflow task: on the first onShow it loads the task from the
 * BPM service and fills a sub tab panel whose tabs are chosen by the task's TaskDisplay settings.
 * The task field holds the latest TaskClientObject from the server and is replaced after loading,
 * lock toggling, commit and reset. Saving, closing and lock changes run as chains of callbacks:
 * dirty editors are applied first, then the server call runs, then metadata, rights, comments,
 * ribbon and grid rows are refreshed. Ribbon item ids arrive in execute and are routed to groups
 * of handlers. Flags set from outside are consumed on the next onShow, and destroy drops the sub
 * tab references.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasTabAttachOrderNumber;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TouchHelperMain;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.audittrail.ReferenceObjectOpener;
import com.sytavia.cube.client.collaboration.ShareDialog;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesTab;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.dms.document.editcontent.EditContentTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.filing.FilingCloseExecuteHandler;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingHelper;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.custom.AddInsHelper;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cube.client.ui.guiObjects.ChangeRightsUpdater;
import com.sytavia.cube.client.ui.guiObjects.task.TasksController;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.CustomQuickFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogSelectOption;
import com.sytavia.cubeHelper.client.ui.button.CustomMCETextAreaButton;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.SelectionConfirmDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Displays the information objects and the description of a task.
 */
public class TaskTab extends CubeTab implements HasFeedEntriesEditorInformation,

        HasInformationTransferObject, FeedsTab, HasMaskRenderer, HasTabAttachOrderNumber
{
    /**
     * Parameter name of the opener tab session.
     */
    public static final String PARAM_OPENER_TAB_SESSION_NAME = "openerTabSessionName";

    /**
     * Parameter name of the task id.
     */
    public static final String PARAM_TASK_ID = "taskid";

    /**
     * Null unless addSubTabs found the audit trail display item enabled. The same holds for the
     * other sub tab fields below, so their getters can return null.
     */
    private AuditTrail auditTrail = null;
    /**
     * Only written through setCannotBeUnLocked and read through isCannotBeUnLocked; nothing in
     * this class acts on it.
     */
    private boolean cannotBeUnLocked = false;
    private InformationObjectPropertiesTab documentPropertiesTab;
    private CubeTabInfo info;
    /**
     * False until the first onShow starts loading the task. clear reads it to decide whether the
     * ProcessInstanceOpenedCounter increment made in onShow must be undone.
     * showTaskAfterNewProcessInstanceSave sets it back to false so that the next onShow loads the
     * task again.
     */
    private boolean init;
    private LinksListTab linksList = null;
    /**
     * Copied from the opener and passed to getTask on the first load;
     * updateAfterNewProcessInstanceSave resets it to false before the saved task is reloaded.
     */
    private boolean openedExclusively;
    /**
     * Tab session of the tab that opened this task. It is passed to most server calls and is used
     * to refresh that opener's grid row after a commit.
     */
    private String openerTabSession;
    private TaskOverviewTab overviewTab = null;
    private TaskInformationObjects taskInformationObjectsTab = null;
    private LinksListTab referencesList = null;
    /**
     * Sub tab panel created in the constructor; every sub tab, including add-ins, edit content and
     * filing tabs, lives here until destroy sets it to null.
     */
    private CubeTabPanelData subtabs;
    private SubtasksTab subTasksTab;
    private Filing importDocumentTab;
    private TaskRefinementTab taskRefinementTab;
    private String customDialogType = null;
    private KeyChangeTab keyChangeTab = null;
    /**
     * Null until handleGetTaskOnSuccess runs, so methods that dereference it assume the first load
     * has finished. It is replaced by the results of toggleLock, commit and resetTaskChanges, and
     * updateClientStateAfterSuccessfullCommit adopts the committed task.
     */
    protected TaskClientObject task;
    /**
     * Starts as the id given by the opener and is replaced with the stored task's id once a new
     * process instance is saved. getFeedEntriesElementId maps ids containing "new" to a tab-based
     * id.
     */
    private String taskId = "";
    private String processInstanceId = "";
    private NavigationTabInfo taskRibbon = null;
    private CommentTab processNotesTab;
    private RatingsTab ratingsTab;
    private RecordComponentTab importRecordTab;
    private boolean localProcessInstanceRootTask = false;
    private RecordComponent parentRecordComponent = null;
    private ExecuteHandler postCloseHandler = null;
    /**
     * This flag and the four below it are set from outside this class and are consumed, then
     * cleared, by updateAfterChange on the next onShow.
     */
    private boolean updateRibbonOnShow = false;
    private boolean updateTaskTabAfterSaveOfOtherTaskOnShow = false;
    private boolean updateTaskTabAfterLockChangeOnShow = false;
    /**
     * One-shot flag: refreshInformationObjectList stores its argument here, and
     * checkRibbonStateChangeForDocumentSelection reports a false value once and then sets it back
     * to true.
     */
    private boolean changeRibbonStateForDocumentSelection = true;
    private boolean closeMeOnShowAfterRightsChange = false;
    private boolean updateAfterRightsChange = false;
    /**
     * Runs after a successful commit; set by saveClientStatAndExecuteAction. The field below holds
     * the base action that runs at the end of that call or again through executeBaseAction. A
     * later save overwrites both.
     */
    private CubeHandler cachedHandler;
    private CubeHandler cachedHandlerBaseAction;
    /**
     * Reference chosen by the opener or by selectReferenceObjectByUniqueId; an empty or null value
     * means no reference selection. The type is passed along when no list can show the reference.
     */
    private String selectedReferenceId = "";
    private int selectedReferenceIdType = 0;
    private EditContentTab editContentTab = null;
    /**
     * Local copy of an auto-open queue; null when the opener gave none or when
     * updateTaskAutoOpenClientQueue discarded it.
     */
    private AutoOpenClientQueue taskAutoOpenClientQueue = null;
    private ITabAttachOrderNumber tabAttachOrderNumber = null;
    private ContextMenuElement copyLink;
    /**
     * Displays one or more documents and task details (metadata).
     *
     * @param taskOpener
     *            the TaskOpenerObject
     * @param processInstanceId
     *            the ProcessInstanceId
     * @param tabTitle
     *            the Title of the Tab
     */
    public TaskTab(TaskOpenerObject taskOpener, String processInstanceId, String tabTitle)
    {
        // The panel is built before anything else; it stays empty until the task has been loaded,
        // and handleGetTaskOnSuccess then sets it as this tab's widget.
        subtabs = TouchHelperMain.createCubeTabPanel("2", ICubeRibbonElement.CubeMenuElementLocation.TASK, this, this);

        // Raises the wait indicator while the tab is constructed; onShow raises it again when the
        // first load starts.
        MainEntryPoint.showPleaseWait(0);

        openedExclusively = taskOpener.isOpenExclusive();

        // Set the key for this tab
        taskId = taskOpener.getTaskId();
        // Stored separately from the task because the task object only exists after the
        // asynchronous load, while clear and onShow need the id for the opened counter.
        this.processInstanceId = processInstanceId;

        // If a reference document is selected, display the tab containing the references
        this.selectedReferenceId = taskOpener.getSelectedReferenceObjectId();
        this.selectedReferenceIdType = taskOpener.getSelectedselectedReferenceType();
        openerTabSession = taskOpener.getTabSession();

        // tabWidget is the inherited field; the close handler has to be attached before the tab
        // can be closed, since executeExternalAction and closeMeWithoutDirtyCheck cast
        // getExecuteCloseHandler to TaskTabWidgetCloseListener.
        tabWidget = createTabWidget(tabTitle);
        addCloseTabHandler(tabWidget);

        subtabs.setHeight("100%");

        // Set the ribbon
        taskRibbon = TaskRibbon.init(this);
        customDialogType = taskOpener.getCustomDialogType();
        // A queue is only taken over when the opener supplies one, and
        // updateTaskAutoOpenClientQueue may still drop it if it is empty or its current entry is
        // marked removed.
        if (taskOpener.getTaskAutoOpenClientQueue() != null)
        {
            updateTaskAutoOpenClientQueue(taskOpener.getTaskAutoOpenClientQueue());
        }
        tabAttachOrderNumber = taskOpener.getTabAttachOrderNumber();
        // The task id serves as both the key and the title argument;
        // showTaskAfterNewProcessInstanceSave rebuilds this info once the id changes.
        info = CubeTabInfo.create(taskId, 67, taskId, taskRibbon);
    }

    private TabWidget createTabWidget(String tabTitle)
    {
        // Anonymous TabWidget that keeps the default click behaviour and adds the auto-open queue
        // position report for every click except one on the close control.
        return new TabWidget(tabTitle, this, 67, "tabWorkItem")
        {
            @Override
            public void onClick(ClickEvent event)
            {
                super.onClick(event);

                // A click on the close control is excluded so that closing the tab does not report
                // the queue position as if the task had been activated.
                if (event.getSource() != null && !event.getSource().equals(getClose()))
                {
                    executeTaskTabOnClickEvents();
                }

            }
        };
    }

    /**
     * AuditTrail.addDocumentReferencesTab receives this tab and returns the audit trail.
     * addSubTabs reads the panel's widget count right after this call to find the new tab's index,
     * so the call is expected to place the tab in the panel.
     */
    private void addAuditTrail()
    {
        auditTrail = AuditTrail.addDocumentReferencesTab(this);
    }

    private void addDocumentProperties()
    {
        // Like the overview tab, the properties tab is only constructed here with this tab as
        // parent; addSubTabs then treats the last widget of the panel as this tab when it works
        // out the default index.
        documentPropertiesTab = new InformationObjectPropertiesTab(this, subSessionName, getTaskId());
    }

    private void addLinksList()
    {
        // The same factory builds both the links list and the references list; only the number 45
        // here, versus 44 in addReferencesList, selects the variant.
        linksList = LinksListTab.addLinksOrReferencesTab(this, 45);
    }

    private void addReferencesList()
    {
        referencesList = LinksListTab.addLinksOrReferencesTab(this, 44);
    }

    /**
     * Adds and displays a tab showing the first level subtasks.
     */
    private void addSubTasksTab()
    {
        // Unlike the factory-built tabs, the sub tasks tab is added to the panel explicitly with
        // its own TabWidget; the false argument and 68 are passed to TabWidget as they are.
        subTasksTab = new SubtasksTab(this);

        TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_WORKITEMS(), subTasksTab, false, 68, "tabSubTasks");
        subtabs.add(subTasksTab, tabWidget);
    }

    /**
     * Add TaskOverviewTab to the Tabs.
     *
     * @param taskClientObject the TaskClientObject
     */
    private void addTaskOverviewTab(TaskClientObject taskClientObject)
    {
        // The task object is passed in directly, so this must only run after the task has been
        // loaded.
        overviewTab = new TaskOverviewTab(this, taskClientObject, subSessionName);
    }

    /**
     * Add TaskInformationObjects to the Tabs.
     */
    private void addTaskInformationObjectsList()
    {
        // Reads the result list display settings from the loaded task's TaskDisplay, so task must
        // not be null; 43 and 76 are passed on unchanged, and 76 is also given to the TabWidget
        // below.
        taskInformationObjectsTab = new TaskInformationObjects(this, 43,
                task.getTaskDisplay().getResultDlgDisplaySettingsInformationObjectList(), 76);

        TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_ATTACHMENT_LIST(), taskInformationObjectsTab, false, 76,
                "tabInformationObjectList");
        // Files can be dropped on this sub tab only when the task accepts dropped information
        // objects and the ribbon's menu rights contain ID_BPMAddDocument; addDocumentDragListener
        // applies the same check to the main tab widget.
        if (task.canInformationObjectsBeDropped() && getTaskRibbon().getMenuRights().hasRight("ID_BPMAddDocument"))
        {
            tabWidget.setDropListener(new TaskDropListener(this));
        }
        subtabs.add(taskInformationObjectsTab, tabWidget);
    }

    private void addMainDocumentKeyChangeTab(int allOpenTabs)
    {
        // The display item is checked again here because updateMainDocumentKeyChangeTab calls this
        // method directly without going through addSubTabs.
        if (isTaskDisplayItemDisplayed(task.getTaskDisplay(), TaskDisplay.TaskDisplayItem.MAIN_DOCUMENT_KEYCHANGE))
        {
            InformationObject mainInformationObject = task.getMainInformationObject();
            // Only a main information object whose type is 2 gets a key change tab; any other
            // type, or no main object, leaves keyChangeTab unchanged.
            if (mainInformationObject != null && mainInformationObject.getType() == 2)
            {
                DocumentStateProperties parameters = getDocumentStateProperties(mainInformationObject);
                // The factory may return a CubeTab that is not a KeyChangeTab, in which case the
                // instanceof check below skips adding anything and keyChangeTab stays null.
                CubeTab keyChangeObject = KeyChangeTab.getKeyChangeTab(false, true, mainInformationObject.canView(), null, null, null, parameters);
                if (keyChangeObject instanceof KeyChangeTab)
                {
                    keyChangeTab = (KeyChangeTab) keyChangeObject;
                    keyChangeTab.setTaskTab(this);
                    // The key change tab gets a ribbon listener so that it shows the task's ribbon
                    // in state 15 instead of a ribbon of its own; removing the ribbon is a no-op
                    // because the task tab owns it.
                    keyChangeTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener()
                    {
                        @Override
                        public void removeRibbon(CubeTab cubeTab)
                        {
                            // Nothing to do
                        }

                        @Override
                        public void showRibbon(CubeTab cubeTab)
                        {
                            getTaskRibbon().changeState(15);
                        }
                    });

                    TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_MAINDOCUMENT_KEYCHANGE(), keyChangeTab, false, 82,
                            "tabTaskMainDocumentKeyChange");

                    // allOpenTabs is the insert position. addSubTabs passes the current widget
                    // count, which appends the tab; updateMainDocumentKeyChangeTab counts four tab
                    // fields, for example 2 when only the overview and comments tabs exist.
                    subtabs.insert(keyChangeTab, tabWidget, allOpenTabs);
                }
            }
        }
    }

    /**
     * Builds the key change tab parameters from the main information object: read-only is derived
     * from the object's status through DocComponent.isReadOnly, and folder is fixed to false.
     */
    private DocumentStateProperties getDocumentStateProperties(InformationObject mainInformationObject)
    {
        DocumentStateProperties properties = new DocumentStateProperties();
        properties.setDocId(mainInformationObject.getId());
        properties.setReadOnly(DocComponent.isReadOnly(mainInformationObject.getStatus()));
        properties.setFolder(false);
        properties.setIndexOnly(mainInformationObject.isIndexOnly());
        properties.setWikiDocument(mainInformationObject.isWikiDocument());
        properties.setContentLink(mainInformationObject.isContentLink());
        properties.setCommentsOnly(mainInformationObject.isCommentsOnly());
        return properties;
    }

    /**
     * Adds the comments Tab to the Tabs.
     */
    @SuppressWarnings("unchecked")
    private void addProcessNotesTab()
    {
        // The helper may return null, in which case the comments editor gets an empty custom
        // button map and no refinement action.
        CustomMCETextAreaButton taskRefinement = TaskRefinementFromCommentsActionsHelper.createTaskRefinementButton(this);
        Map<String, CustomMCETextAreaButton> customButton = new HashMap<>();
        if (taskRefinement != null)
        {
            taskRefinement.setOnClickAction(new CubeHandler()
            {
                @Override
                public void execute()
                {
                    // processNotesTab is only assigned further down, but this handler runs on a
                    // later button click, by which time the field is set.
                    TaskRefinementFromCommentsActionsHelper.taskRefinementOnClickExecution(TaskTab.this, TaskTab.this.processNotesTab.getFeedsPanel(), getTabSessionName());
                }
            });

            // The button is registered under the key "applyadhoc" in the map handed to the
            // CommentTab constructor.
            customButton.put("applyadhoc", taskRefinement);
        }
        Set<FeedsPanel.FeedTypeFilter> supportedFilter = new HashSet<>();
        supportedFilter.addAll(Arrays.asList(FeedsPanel.FeedTypeFilter.values()));
        FeedsPanelInformation feedsPanelInformation = new TaskFeedsPanelInformation(task, "", this);
        // Comments only: the feeds panel of this tab is limited to comments.
        feedsPanelInformation.setCommentsOnly(true);

        processNotesTab = new CommentTab(taskId, feedsPanelInformation, customButton, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.TASK)
        {
            // The comments tab switches the task ribbon to state 11 when it shows its navigation
            // icons, instead of showing a ribbon of its own.
            @Override
            public void showNavigationIcons()
            {
                getTaskRibbon().changeState(11);
            }
        };
        LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
        // User pictures are only turned off when login data is cached and explicitly disables
        // them; without login data they stay on.
        if (loginReturnObject != null && !loginReturnObject.isUserPictureDisplayEnabled())
        {
            processNotesTab.getFeedsPanel().disableUserPictureDisplay();
        }
        subtabs.add(processNotesTab, processNotesTab.getTabWidget());

        // The count badge is set once from the loaded task's comment count.
        processNotesTab.updateCountDisplay(task.getNumberCommentItems());
    }

    /**
     * Adds the ratings-Tab to the subtabs.
     */
    protected void addRatingsTab()
    {
        // Same pattern as the comments tab: showing the ratings tab's icons switches the task
        // ribbon to state 16.
        ratingsTab = new RatingsTab(taskId, false)
        {
            @Override
            public void showNavigationIconsImpl()
            {
                getTaskRibbon().changeState(16);
            }
        };
        TaskTabRatingPanelInformation ratingPanelInformation = new TaskTabRatingPanelInformation(this, task, tabSessionName, subSessionName);
        LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
        String contextName = MainEntryPoint.get().getContextPath();
        // A missing login object means user images are shown, matching the default used for the
        // comments tab.
        boolean showUserImage = loginReturnObject == null ? true : loginReturnObject.isUserPictureDisplayEnabled();
        ratingsTab.initRatingsPanelInformation(ratingPanelInformation, showUserImage, contextName);
        // Added without a TabWidget of its own, unlike the other sub tabs here; ratings are never
        // picked as the default sub tab in addSubTabs.
        subtabs.add(ratingsTab);
    }

    @Override
    public void clear()
    {
        // When content clearing is disabled globally, the method returns before anything happens:
        // the opened counter, sub tabs, server lock and parent record link stay as they are.
        if (ContentCleanUpController.isClearContentDisabled()) { return; }

        // The decrement is only made when onShow has incremented the counter, which is the case
        // once init is true.
        if (init)
        {
            ProcessInstanceOpenedCounter.decrementCount(getProcessInstanceId());
        }
        // Clears all sub tabs except the ExternalConfigurationTabs
        if (getSubTabsPanel() != null)
        {
            // ExternalConfigurationTab instances are skipped and not cleared here; every other sub
            // tab is cleared before the server unlock starts.
            for (CubeTab cubeTab : getSubTabsPanel().getCubeTabs())
            {
                if (!(cubeTab instanceof ExternalConfigurationTab))
                {
                    cubeTab.clear();
                }
            }
        }
        // The unlock runs asynchronously, so its callback can run after super.clear below has
        // finished. Only onSuccess is overridden; failures are left to CubeAsyncCallback.
        Settings.getBpmService().unlockAndClear(getTaskId(), MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), new CubeAsyncCallback<String>()
        {
            @Override
            public void onSuccess(String processInstanceId)
            {
                if (getTaskAutoOpenClientQueue() != null)
                {
                    // With an auto-open queue the next step is started from the queue's current
                    // position; -1 is passed unchanged as the second argument.
                    TaskActionsHelper.startTaskAutoOpenNextStep(getTaskAutoOpenClientQueue().getId(), -1, getTaskAutoOpenClientQueue().getCurrentPosition(), getOpenerTabSession());
                }
                // A returned process instance id means the task was unlocked, so workbasket tabs
                // in all windows receive "unlock" through updateLockingStatus.
                if (processInstanceId != null)
                {
                    updateLockingStatus(false, processInstanceId);
                }
            }
        });
        if (getParentRecordComponent() != null)
        {
            // Detaches this tab from the record component that opened it so that the component no
            // longer refers to a cleared tab.
            getParentRecordComponent().setImportTaskTab(null);
        }

        super.clear();
    }

    /**
     * Gets the tab that displays all properties of an InformationObject.
     *
     * @return the Documentpropertiestab the InformationObjectPropertiesTab
     */
    public InformationObjectPropertiesTab getDocumentPropertiesTab()
    {
        return documentPropertiesTab;
    }

    /**
     * Gets the tab that lists all links in a document.
     *
     * @return the LinkslistDocument the LinksListTab
     */
    public LinksListTab getLinksListTab()
    {
        return linksList;
    }

    /**
     * Gets the tab session name of the openerTab.
     * @return the opener tab
     */
    public String getOpenerTabSession()
    {
        return openerTabSession;
    }

    /**
     * Gets the tab that lists all references to a document.
     *
     * @return the tab that lists all references to a document
     */
    public LinksListTab getReferencesListTab()
    {
        return referencesList;
    }

    /**
     * Gets the CubeTabPanelData of the sub tabs.
     *
     * @return the Subtabspanel the SubTabsPanel
     */
    public CubeTabPanelData getSubTabsPanel()
    {
        return subtabs;
    }

    /**
     * Gets the tab that displays all subtasks.
     *
     * @return the Subtaskstab the SubTasksTab
     */
    public SubtasksTab getSubtasksTab()
    {
        return subTasksTab;
    }

    /**
     * Gets the tab that lists all documents added to the Task.
     *
     * @return the Taskinformationobjectlisttab the TaskInformationObjects
     */
    public TaskInformationObjects getTaskInformationObjectsTab()
    {
        return taskInformationObjectsTab;
    }

    /**
     * A TabInfo object, all information about a tab.
     *
     * @return the TabInfo the CubeTabInfo
     */
    @Override
    public CubeTabInfo getTabInfo()
    {
        return info;
    }

    /**
     * Gets the id of the task.
     *
     * @return the Taskid the taskId
     */
    public String getTaskId()
    {
        return taskId;
    }

    /**
     * Get the ProcessInstanceId.
     *
     * @return the ProcessInstanceId
     */
    public String getProcessInstanceId()
    {
        return processInstanceId;
    }

    /**
     * Gets the tab that displays the metadata and the contents of the Task.
     *
     * @return the Taskoverviewtab the TaskOverviewTab
     */
    public TaskOverviewTab getTaskOverviewTab()
    {
        return overviewTab;
    }

    /**
     * Gets the Taskribbon the NavigationTabInfo cast as TaskRibbon.
     *
     * @return the Taskribbon the TaskRibbon
     */
    public TaskRibbon getTaskRibbon()
    {
        // Returns null once destroy has cleared the field. Many callers, such as
        // isTaskOverviewState and addDocumentDragListener, dereference the result without
        // checking.
        if (taskRibbon != null)
        {
            return (TaskRibbon) taskRibbon.getInstance();
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets the Taskribbon the NavigationTabInfo.
     *
     * @return the Taskribbon the NavigationTabInfo
     */
    public NavigationTabInfo getRibbon()
    {
        return taskRibbon;
    }

    /**
     * Function shows if the Task can be unlocked.
     *
     * @return true, if is cannot be unlocked
     */
    public boolean isCannotBeUnLocked()
    {
        return cannotBeUnLocked;
    }

    /**
     * Gets the taskclient object of the task.
     *
     * @return the task the TaskClientObject
     */
    public TaskClientObject getTask()
    {
        return task;
    }

    public void setTask(TaskClientObject task)
    {
        this.task = task;
    }

    /**
     * @return the importDocumentTab
     */
    public Filing getImportDocumentTab()
    {
        return importDocumentTab;
    }

    /**
     * @param importDocumentTab the importDocumentTab to set
     */
    public void setImportDocumentTab(Filing importDocumentTab)
    {
        this.importDocumentTab = importDocumentTab;
    }

    /**
     * @return the taskRefinementTab
     */
    public TaskRefinementTab getTaskRefinementTab()
    {
        return taskRefinementTab;
    }

    /**
     * @param taskRefinementTab the taskRefinementTab to set
     */
    public void setTaskRefinementTab(TaskRefinementTab taskRefinementTab)
    {
        this.taskRefinementTab = taskRefinementTab;
    }

    /**
     * Get the selected reference id.
     *
     * @return the selectedReferenceId
     */
    public String getSelectedReferenceId()
    {
        return selectedReferenceId;
    }

    /**
     * Set selected reference id.
     *
     * @param selectedReferenceId the selectedReferenceId to set
     */
    public void setSelectedReferenceId(String selectedReferenceId)
    {
        this.selectedReferenceId = selectedReferenceId;
    }

    /**
     * Get selected reference id type.
     *
     * @return the selectedReferenceIdType
     */
    public int getSelectedReferenceIdType()
    {
        return selectedReferenceIdType;
    }

    /**
     * Set the selected reference id type.
     *
     * @param selectedReferenceIdType the selectedReferenceIdType to set
     */
    public void setSelectedReferenceIdType(int selectedReferenceIdType)
    {
        this.selectedReferenceIdType = selectedReferenceIdType;
    }

    /**
     * The method is called when the tab is opened (clicked on).
     */
    @Override
    public void onShow()
    {
        // A destroyed tab can still receive onShow, for example from a queued selection; the guard
        // keeps it from loading or refreshing.
        if (isDestroyed()) { return; }

        // The first show loads the task; later shows only apply pending updates and forward onShow
        // to the selected sub tab.
        if (!init)
        {
            init = true;

            MainEntryPoint.showPleaseWait(0);

            // Paired with the decrement in clear, which only runs when init is true.
            ProcessInstanceOpenedCounter.incrementCount(getProcessInstanceId());

            // The sub session is looked up from this tab's session; the exclusive flag from the
            // opener is passed with the request.
            Settings.getBpmService().getTask(taskId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), openerTabSession, openedExclusively,
                    new CubeAsyncCallback<TaskClientObject>()
                    {
                        @Override
                        public void onSuccess(TaskClientObject result)
                        {
                            handleGetTaskOnSuccess(result);
                        }
                    });
        }
        else
        {
            // Pending updates are applied before the selected sub tab gets its onShow, so that sub
            // tab sees refreshed task data.
            updateAfterChange();

            if (subtabs != null && subtabs.getSelectedCubeTab() != null)
            {
                subtabs.getSelectedCubeTab().onShow();
            }
        }
    }

    /**
     * Handles get task.
     * @param result the loaded task.
     */
    protected void handleGetTaskOnSuccess(TaskClientObject result)
    {
        // The load is asynchronous, so the tab may have been closed before the answer arrives; in
        // that case the result is dropped.
        if (isDestroyed()) { return; }

        task = result;

        // Archived tasks get the TASK quick access toolbar; all others get TASK_NEW.
        if (!task.isArchived())
        {
            enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.TASK_NEW);
        }
        else
        {
            enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.TASK);
        }

        // The panel becomes the widget before any sub tab is added, so the sub tabs are built
        // while the panel is already attached to this tab.
        setWidget(subtabs);

        addDocumentDragListener();

        TaskDisplay taskDisplay = task.getTaskDisplay();

        // The order is fixed: left add-ins first, then the built-in sub tabs, then right add-ins.
        // addSubTabs computes indexes from the widget count, so left add-ins are included. For
        // example, with one left add-in the overview tab gets index 1.
        addAddInsToTheLeft(taskDisplay);

        addSubTabs(taskDisplay);

        addAddInsToTheRight(taskDisplay);

        // If scripting hid every content widget, the lock state is not propagated, the ribbon is
        // not updated and only an info dialog is shown.
        if (!subtabs.isAllContentWidgetsHiddenFromScripting())
        {
            // A task locked by another user is not propagated, so workbasket tabs only learn about
            // locks held by this user or about an unlocked task.
            if (task.getLockingStatus().isLockedByMe() || !task.getLockingStatus().isLocked())
            {
                updateLockingStatus(task.getLockingStatus().isLocked(), task.getProcessInstanceId());
            }

            updateRibbon();
        }
        else
        {
            ExceptionDialog dialog = new ExceptionDialog();
            dialog.buildMessageDialog(MessageActionView.EnumMessageType.INFO, MessageFormat.format(Intl.getIntl().TXT_CANNOT_SHOW_OBJECT(), Intl.getIntl().TXT_TASK()));
            // The dialog needs a close handler; nothing has to happen when it closes.
            dialog.addCloseHandler(event ->
            {
                // Nothing to do
            });
            dialog.show();
        }
    }

    /**
     * Adds each enabled built-in sub tab in a fixed order. When the item just added is the
     * configured default, its index is recorded as widget count minus one. Example: one left
     * add-in, overview, task list and document list enabled with document list as default gives
     * indexes 1, 2 and 3, so the default index is 3.
     */
    private void addSubTabs(TaskDisplay taskDisplay)
    {
        // Starts at 0 so that the first tab is selected when no enabled item matches the
        // configured default.
        int defaultSubTabIndex = 0;
        int selectedReferenceIdTabIndex = -1;
        int selectedReferenceIdOverviewTabIndex = -1;

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.PROCESS_OVERVIEW))
        {
            addTaskOverviewTab(task);
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.PROCESS_OVERVIEW))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }

            // The overview index only counts as a reference target when a reference is selected
            // and the overview shows its own document list (the DOCUMENT_LIST overview item is
            // TRUE).
            if (selectedReferenceId != null && !selectedReferenceId.isEmpty()
                    && Boolean.TRUE.equals(taskDisplay.getOverviewDisplayItems().get(TaskDisplay.TaskDisplayOverviewItem.DOCUMENT_LIST)))
            {
                selectedReferenceIdOverviewTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.TASKLIST))
        {
            addSubTasksTab();
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.TASKLIST))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.DOCUMENT_LIST))
        {
            addTaskInformationObjectsList();
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.DOCUMENT_LIST))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
            // The attachment list tab is the preferred target for a selected reference;
            // selectSubTab checks this index before the overview index.
            if (selectedReferenceId != null && !selectedReferenceId.isEmpty())
            {
                selectedReferenceIdTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        // Comments need both the TaskDisplay permission and the PROCESS_NOTES display item.
        if (taskDisplay.canShowComments() && isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.PROCESS_NOTES))
        {
            addProcessNotesTab();
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.PROCESS_NOTES))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        // Ratings only depend on canShowRatings and are never chosen as the default sub tab.
        if (taskDisplay.canShowRatings())
        {
            addRatingsTab();
        }

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.MAIN_DOCUMENT_KEYCHANGE))
        {
            // Inserting at the current widget count places the key change tab at the end, the same
            // position add would use.
            addMainDocumentKeyChangeTab(subtabs.getWidgetCount());
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.MAIN_DOCUMENT_KEYCHANGE))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.PROCESS_PROPERTIES))
        {
            addDocumentProperties();
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.PROCESS_PROPERTIES))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.DOCUMENT_LINKS))
        {
            addLinksList();
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.DOCUMENT_LINKS))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.REFERENCING_DOCUMENTS))
        {
            addReferencesList();
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.REFERENCING_DOCUMENTS))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        if (isTaskDisplayItemDisplayed(taskDisplay, TaskDisplay.TaskDisplayItem.AUDIT_TRAIL_SERVICE))
        {
            addAuditTrail();
            if (taskDisplay.getDefaultProcessDisplayItem().equals(TaskDisplay.TaskDisplayItem.AUDIT_TRAIL_SERVICE))
            {
                defaultSubTabIndex = subtabs.getWidgetCount() - 1;
            }
        }

        // Applies the scripting changes to ribbon elements of the loaded task to the state and
        // text of every tab widget in the panel, add-ins included.
        subtabs.updateStateAndTextOfAllTabWidgets(this, task.getModifiedRibbonElements());

        // Selection happens only after all tabs, including right add-ins, are in the panel, so the
        // computed indexes stay valid.
        selectSubTab(defaultSubTabIndex, selectedReferenceIdTabIndex, selectedReferenceIdOverviewTabIndex);
    }

    /**
     * Chooses the sub tab to select. With a selected reference, the attachment list tab comes
     * first, then the overview tab. If neither shows a list, the default tab is selected and the
     * reference opens in ReferenceObjectOpener's dialog. Without a reference, the default index is
     * used. addSubTabs only passes 0 or a widget count minus one, so the -1 check does not skip
     * selection on that path.
     */
    private void selectSubTab(int defaultSubTabIndex, int selectedReferenceIdTabIndex, int selectedReferenceIdOverviewTabIndex)
    {
        if (defaultSubTabIndex != -1)
        {
            if (selectedReferenceId != null && !selectedReferenceId.isEmpty())
            {
                if (selectedReferenceIdTabIndex != -1)
                {
                    subtabs.selectTab(selectedReferenceIdTabIndex);
                }
                else
                {
                    if (selectedReferenceIdOverviewTabIndex != -1)
                    {
                        subtabs.selectTab(selectedReferenceIdOverviewTabIndex);
                    }
                    else
                    {
                        subtabs.selectTab(defaultSubTabIndex);
                        /**
                         * Because there is no attached document list we pass the selected reference id to another dialog directly. A referenced document can be either the document itself or an attachment in this case.
                         */
                        Relationship relation = new Relationship();
                        relation.setId(selectedReferenceId);
                        relation.setItemType(selectedReferenceIdType);
                        relation.setShowDialogForMissingRelation(true);
                        List<Relationship> relations = new LinkedList<>();
                        relations.add(relation);
                        ReferenceObjectOpener.showDialog(relations);
                    }
                }
            }
            else
            {
                subtabs.selectTab(defaultSubTabIndex);
            }
        }
    }

    /**
     * Called after change of something (document etc.) to update the tab.
     */
    public void updateAfterChange()
    {
        // A pending rights change with closeMeOnShowAfterRightsChange closes the tab; in that case
        // none of the other pending updates run.
        if (isUpdateAfterRightsChangeCalled() && closeMeOnShowAfterRightsChange)
        {
            closeMe();
        }
        else
        {
            // After another task was saved, the attachment lists are refreshed without changing
            // the ribbon state, and comments and ratings are fully reloaded; the flag is then
            // cleared so this happens once.
            if (updateTaskTabAfterSaveOfOtherTaskOnShow)
            {
                refreshInformationObjectList(false);
                FeedsController.fullUpdateComments(getFeedEntriesElementId());
                RatingsController.fullUpdateAllRatingWindows(getFeedEntriesElementId());
                updateTaskTabAfterSaveOfOtherTaskOnShow = false;
            }
            // After a lock change, metadata is reloaded from the server (useLocalMetadata false)
            // because the local copy may be stale.
            if (updateTaskTabAfterLockChangeOnShow)
            {
                refreshTaskClient(false);
                updateTaskTabAfterLockChangeOnShow = false;
            }

            // The rights-change flag is only cleared inside this branch, so a rights change
            // without updateRibbonOnShow stays pending until a later show with the ribbon flag
            // set.
            if (updateRibbonOnShow)
            {
                updateRibbon();
                updateRibbonOnShow = false;
                if (this.isUpdateAfterRightsChangeCalled())
                {
                    FeedsController.fullUpdateComments(getFeedEntriesElementId());
                    RatingsController.fullUpdateAllRatingWindows(getFeedEntriesElementId());
                }
                setUpdateAfterRightsChange(false);
            }
        }
    }

    /**
     * Function sets cannotBeUnlocked which displays if an objects lock cannot be removed.
     *
     * @param cannotBeUnLocked
     *            the CannotBeUnLocked, if set true the object lock cannot be removed
     */
    public void setCannotBeUnLocked(boolean cannotBeUnLocked)
    {
        this.cannotBeUnLocked = cannotBeUnLocked;
    }
    @Override
    public void showNavigationIcons()
    {
        // Three cases: a ribbon listener from the user interface handler shows the ribbon and then
        // the selected sub tab's icons; without a listener the selected sub tab shows its icons;
        // with no selected sub tab the task ribbon itself is placed in the navigation.
        if (userInterfaceHandler != null && userInterfaceHandler.getRibbonListener() != null)
        {
            userInterfaceHandler.getRibbonListener().showRibbon(this);

            if (subtabs.getSelectedCubeTab() != null)
            {
                subtabs.getSelectedCubeTab().showNavigationIcons();
            }
        }
        else if (subtabs.getSelectedCubeTab() != null)
        {
            subtabs.getSelectedCubeTab().showNavigationIcons();
        }
        else
        {
            getNavigation().clearAndAddNavigationTab(taskRibbon);
        }
    }

    @Override
    public void removeNavigationIcons()
    {
        // Mirrors showNavigationIcons: a ribbon listener removes the ribbon, otherwise the base
        // class removes the icons.
        if (userInterfaceHandler != null && userInterfaceHandler.getRibbonListener() != null)
        {
            userInterfaceHandler.getRibbonListener().removeRibbon(this);
        }
        else
        {
            super.removeNavigationIcons();
        }
    }
    /**
     * Toggle the locking of a task including the dirty check.
     *
     */
    public void toggleLockWithDirtyCheck()
    {
        // Dirty feed and rating editors are applied first so that their content is not lost when
        // the lock state changes.
        checkEditorsDirtyState(new ExecuteHandler()
        {
            @Override
            public void execute()
            {
                handleExecuteOnToggleLockWithDirtyCheck();
            }

        });
    }

    /**
     * Handles execute.
     */
    protected void handleExecuteOnToggleLockWithDirtyCheck()
    {
        // Only a lock held by this user needs the dirty check, because releasing it could drop
        // uncommitted changes. Acquiring a lock goes straight to toggleLock.
        if (task.getLockingStatus().isLockedByMe())
        {
            // Check if task commit is needed when releasing lock
            Settings.getBpmService().isTaskDirty(subSessionName, taskId, new CubeAsyncCallback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean dirtyState)
                {
                    // Dirty on the client or on the server opens a YES_NO_CANCEL dialog;
                    // TaskTabToggleLockConfirmDialog gets this tab and handles the answers. A
                    // clean task is toggled at once.
                    if (isDirtyOnToggleLock(dirtyState))
                    {
                        ConfirmDialog dlg = new TaskTabToggleLockConfirmDialog(TaskTab.this, Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().TXT_TASKDIALOG_ASKCOMMIT());
                        dlg.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
                        dlg.center();
                    }
                    else
                    {
                        toggleLock();
                    }
                }
            });
        }
        else
        {
            toggleLock();
        }
    }

    /**
     * @param dirtyState
     * @return whether the task tab is dirty or not.
     */
    protected boolean isDirtyOnToggleLock(Boolean dirtyState)
    {
        // A null answer from the server counts as not dirty, so only client-side dirtiness or an
        // explicit TRUE makes the task dirty.
        return TaskActionsHelper.isDirtyOnClientSide(TaskTab.this) || (dirtyState != null && dirtyState.booleanValue() == true);
    }
    /**
     * Toggle lock.
     */
    public void toggleLock()
    {
        MainEntryPoint.showPleaseWait(0);

        // The current task object is sent with the request; onFailure hides the wait indicator and
        // shows the exception.
        Settings.getBpmService().toggleLock(taskId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), task, new AsyncCallback<TaskClientObject>()
        {
            @Override
            public void onFailure(Throwable caught)
            {
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(final TaskClientObject task)
            {
                ScriptingActionView scriptingActionView = (task.getScriptingAction() != null) ? task.getScriptingAction().getScriptingActionView() : null;
                // A scripting action returned with the task is run first through
                // CustomRibbonActionHandler; handleToggleLockOnSuccess is given as the follow-up,
                // and a second handler calls toggleLock again.
                CustomRibbonActionHandler.executeOperationWithScriptingHandling(scriptingActionView, getTaskRibbon(), CubeTab.getCubeTab(getTabSessionName()),
                        view -> handleToggleLockOnSuccess(task), view -> toggleLock());
            }

        });
    }

    /**
     * Handles toggle lock on success.
     */
    protected void handleToggleLockOnSuccess(TaskClientObject result)
    {
        MainEntryPoint.hidePleaseWait();

        // The returned task replaces the local one before its locking status is inspected, so all
        // later reads see the new lock state.
        task = result;
        TaskLockingStatus lockingStatus = task.getLockingStatus();
        // A foreign lock held by the current user, for example from another session, offers the
        // release-and-lock choice. A lock held by someone else shows that user's display name and
        // tells the external metadata that the task is not locked.
        if (lockingStatus.isForeignLocked())
        {
            if (lockingStatus.isLockedByCurrentUser())
            {
                createLockedByCurrentUserDialogForToggle();
            }
            else
            {
                ExceptionDialog.showInfo(Intl.getIntl().TXT_WI_LOCKED_BY_USER() + lockingStatus.getLockingUser().getDisplayName());
                handleToggleLockInExtension(false);
            }
        }
        else
        {
            // Workbasket tabs are only updated when this user holds the lock or nobody does, the
            // same rule used after loading.
            if (lockingStatus.isLockedByMe() || !lockingStatus.isLocked())
            {
                updateLockingStatus(lockingStatus.isLocked(), task.getProcessInstanceId());
            }

            // The lock change is applied with local metadata (true) because the toggle answer
            // already carries the current task.
            refreshTaskClient(true);
            handleToggleLockInExtension(lockingStatus.isLocked());
        }
    }


    /**
     * Handles the toggle lock in the extension Metadata Tab.
     * @param taskLocked the task locked
     */
    public void handleToggleLockInExtension(boolean taskLocked)
    {
        // Only overview metadata rendered through the external metadata iframe is told about the
        // lock; the built-in mask is refreshed by refreshTaskClient instead.
        if (overviewTab != null && overviewTab.getTaskMetadataTab() != null)
        {
            if (overviewTab.getTaskMetadataTab().isExternalMetadata())
            {
                overviewTab.getTaskMetadataTab().getExternalMetadataIFrame().toggleLockStatus(taskLocked);
            }
        }
    }
    /**
     * Creates the locked by current user dialog for toggle.
     */
    protected void createLockedByCurrentUserDialogForToggle()
    {
        // Offers two options in this order: release the other lock and lock here, or keep the task
        // read-only.
        CubeDialogSelectOption releaseLockValue = createReleaseAndLockOption();
        CubeDialogSelectOption readOnlyValue = createKeepReadOnlyOption();
        List<CubeDialogSelectOption> options = new LinkedList<>();
        options.add(releaseLockValue);
        options.add(readOnlyValue);

        String title = Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE();
        String workItemName = task.getDisplayName();
        // The task's display name replaces the default title when it is neither null nor empty.
        if (null != workItemName && !"".equals(workItemName))
        {
            title = workItemName;
        }
        String message = Intl.getIntl().TXT_WI_LOCKED_BY_CURRENT_USER();
        SelectionConfirmDialog dialog = new SelectionConfirmDialog(title, message, options, false);
        dialog.setTextImage(HelperImages.getImages().warning().createImage());
        dialog.center();
    }

    private CubeDialogSelectOption createReleaseAndLockOption()
    {

        // The option carries a GUI resource id, a text and an info text; clicking it releases the
        // existing lock and toggles again.
        String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_RELEASE_AND_LOCK();
        String optionText = Intl.getIntl().TXT_DIALOG_RELEASE_AND_LOCK();
        String optionInfoText = Intl.getIntl().TXT_DIALOG_RELEASE_AND_LOCK_INFO();
        CubeDialogSelectOption releaseLockValue = new CubeDialogSelectOption()
        {
            @Override
            public void onClickEvent()
            {
                handleLockReleaseAndToggleTask();
            }
        };
        releaseLockValue.setText(optionText);
        releaseLockValue.setInfoText(optionInfoText);
        releaseLockValue.setGuiResourceId(guiResourceId);
        return releaseLockValue;
    }

    private CubeDialogSelectOption createKeepReadOnlyOption()
    {
        // Choosing read-only leaves the server state unchanged and only tells the external
        // metadata that the task is not locked.
        String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_KEEP_READ_ONLY();
        String optionText = Intl.getIntl().TXT_DIALOG_TOGGLE_LOCK_CANCEL();
        String optionInfoText = Intl.getIntl().TXT_DIALOG_OPEN_READ_ONLY_INFO();
        CubeDialogSelectOption readOnlyValue = new CubeDialogSelectOption()
        {
            @Override
            public void onClickEvent()
            {
                handleToggleLockInExtension(false);
            }
        };
        readOnlyValue.setText(optionText);
        readOnlyValue.setInfoText(optionInfoText);
        readOnlyValue.setGuiResourceId(guiResourceId);
        return readOnlyValue;
    }

    /**
     * Releases the lock held elsewhere and, when the server confirms it, toggles again so that
     * this tab takes the lock.
     */
    private void handleLockReleaseAndToggleTask()
    {
        MainEntryPoint.showPleaseWait(0);
        Settings.getBpmService().releaseLock(taskId, subSessionName, getTabSessionName(), new CubeAsyncCallback<Boolean>()
        {
            @Override
            public void onSuccess(Boolean released)
            {
                MainEntryPoint.hidePleaseWait();
                // Boolean.TRUE.equals treats a null answer as a failed release, which shows the
                // unlock error.
                if (Boolean.TRUE.equals(released))
                {
                    toggleLock();
                }
                else
                {
                    ExceptionDialog.showError(Intl.getIntl().TXT_UNLOCK_UNABLE());
                    handleToggleLockInExtension(false);
                }
            }
        });
    }

    /**
     * Last link of the editor chain. A dirty rate widget is applied first and the handler runs in
     * the apply callback; the return keeps the handler from also running below.
     */
    private void checkRatingEditor(final CubeHandler executeHandler)
    {
        if (ratingsTab != null && ratingsTab.getRatingsPanel() != null && ratingsTab.getRatingsPanel().getRateWidget() != null)
        {
            if (ratingsTab.getRatingsPanel().getRateWidget().isDirty())
            {
                ratingsTab.getRatingsPanel().getRateWidget().getTextArea().onApply(new CubeHandler()
                {
                    @Override
                    public void execute()
                    {
                        if (executeHandler != null)
                        {
                            // Inside the apply callback the handler is null-checked by hand, while
                            // the path without a dirty editor uses executeHandlerWithNullCheck;
                            // both run the handler at most once.
                            executeHandler.executeHandler();
                        }
                    }
                });
                return;
            }
        }
        CubeHandler.executeHandlerWithNullCheck(executeHandler);
    }

    /**
     * Middle link: a dirty comments editor is applied first and the chain continues with the
     * ratings check from its callback, otherwise straight away.
     */
    private void checkCommentsEditorTab(final CubeHandler executeHandler)
    {
        if (processNotesTab != null && processNotesTab.getFeedsPanel() != null)
        {
            if (processNotesTab.getFeedsPanel().isEditorDirty())
            {
                processNotesTab.getFeedsPanel().getEditor().onApply(new CubeHandler()
                {
                    @Override
                    public void execute()
                    {
                        checkRatingEditor(executeHandler);
                    }
                });
                return;
            }
        }

        checkRatingEditor(executeHandler);
    }

    /**
     * Checks if editor is dirty and show message if it is. <br>
     * The edited reference will be applied automatically if the user clicks yes at the message.
     *
     * @param executeHandler
     *            the handler that will be executed after (applied)
     */
    public void checkEditorsDirtyState(final CubeHandler executeHandler)
    {
        if (overviewTab != null && overviewTab.getFeedsPanel() != null && overviewTab.getFeedsPanel().isEditorDirty())
        {
            overviewTab.getFeedsPanel().getEditor().onApply(new CubeHandler()
            {
                @Override
                public void execute()
                {
                    checkCommentsEditorTab(executeHandler);
                }
            });
        }
        else
        {
            checkCommentsEditorTab(executeHandler);
        }

    }

    /**
     * The Method save the WorkItem.
     *
     * @param closeMeAfterSave
     *            whether to close the tab after save
     * @param action
     *            the transfer action
     * @param handlePleaseWaitByCubeHandler
     *            the handle please wait by cube handler flag
     */
    public void save(final boolean closeMeAfterSave, final BpmTransferObject.BpmTransferAction action, final boolean handlePleaseWaitByCubeHandler, CubeHandler... handlers)
    {
        // The commit is wrapped in a handler and passed as the base action, so
        // saveClientStatAndExecuteAction starts it right after storing the client state.
        CubeHandler commitHandler = new CubeHandler()
        {
            @Override
            public void execute()
            {
                commit(action, handlePleaseWaitByCubeHandler);
            }
        };

        CubeHandler basicAction = null;
        // Only a single extra handler is used, and it becomes the handler run after a successful
        // commit. No handlers, or more than one, mean nothing extra runs; "Save" from the ribbon
        // passes none.
        if (handlers != null && handlers.length == 1)
        {
            basicAction = handlers[0];
        }

        saveClientStatAndExecuteAction(closeMeAfterSave, null, commitHandler, basicAction);
    }

    /**
     * Saves the client content.
     *
     * @param closeMeAfterSave
     *            whether to close the tab after save
     * @param cachedView
     *            the Message dialog view
     * @param cachedHandlerBaseAction
     *            the Base action which should be executed after save action
     * @param cachedHandler
     *            the Custom action which should be executed after save action
     */
    @SuppressWarnings("unchecked")
    public void saveClientStatAndExecuteAction(final boolean closeMeAfterSave, final BpmDialogView cachedView, CubeHandler cachedHandlerBaseAction, CubeHandler cachedHandler)
    {
        // Both handlers are kept in fields because the commit completes asynchronously;
        // updateClientStateAfterSuccessfullCommit runs cachedHandler, and executeBaseAction can
        // run the base action again.
        this.cachedHandler = cachedHandler;
        this.cachedHandlerBaseAction = cachedHandlerBaseAction;

        if (cachedView != null)
        {
            cachedView.setTaskClientObject(task);
        }
        // External configuration sub tabs are saved before the metadata mask is stored.
        ExternalConfigurationTab.saveExternalConfigurationTabs(getSubTabsPanel());

        // With a task mask renderer, the mask values are stored and copied into the task metadata
        // as both the controls transfer object and the submit value map, so the commit sends the
        // current inputs.
        MaskRenderer mr = TaskActionsHelper.getTaskMaskRenderer(this);
        if (mr != null)
        {
            MainEntryPoint.showPleaseWait(0);
            mr = overviewTab.getTaskMetadataTab().getMaskRenderer();
            mr.store();
            task.getMetadata().setControlsTransferObject(mr.getControlsTransferObject());
            task.getMetadata().setControlMap(mr.getSubmitValueMap());
        }
        else if (closeMeAfterSave && overviewTab != null && overviewTab.getTaskMetadataTab() != null &&
                overviewTab.getTaskMetadataTab().getExternalMetadataIFrame() != null)
        {
            // When closing with an external metadata iframe, the iframe can veto the save: a false
            // answer hides the wait indicator and returns before the base action runs.
            if (!overviewTab.getTaskMetadataTab().getExternalMetadataIFrame()
                        .onSaveBeforeClose())
                {
                    MainEntryPoint.hidePleaseWait();
                    return;
                }
        }
        // The base action is dereferenced without a null check, so callers must pass one.
        cachedHandlerBaseAction.executeHandler();
    }

    public void executeBaseAction()
    {
        // Requires an earlier saveClientStatAndExecuteAction call; until then the field is null.
        cachedHandlerBaseAction.executeHandler();
    }

    /**
     * Commit the WI to server.
     *
     * @param action
     *            the action that is proceeding the Commit
     * @param handlePleaseWaitByCubeHandler
     *            the handle please wait by cube handler flag
     */
    public void commit(final BpmTransferObject.BpmTransferAction action, final boolean handlePleaseWaitByCubeHandler)
    {
        // Applies dirty editors first so that their content is part of the committed state.
        checkEditorsDirtyState(new CubeHandler()
        {
            @Override
            public void execute()
            {
                commitImpl(action, handlePleaseWaitByCubeHandler);
            }
        });
    }

    public void commitImpl(final BpmTransferObject.BpmTransferAction action, final boolean handlePleaseWaitByCubeHandler)
    {
        // When the caller manages the wait indicator (true), this method neither shows it nor, in
        // handleCommitOnSuccess, hides it.
        if (!handlePleaseWaitByCubeHandler)
        {
            MainEntryPoint.showPleaseWait(0);
        }

        // The transfer object carries the current mask values; getTransferObject stores the mask
        // before reading them.
        BpmTransferObject transferObject = getTransferObject();
        transferObject.setTransferAction(action);

        Settings.getBpmService().commit(transferObject, task, new AsyncCallback<TaskClientObject>()
        {
            @Override
            public void onFailure(Throwable caught)
            {
                MainEntryPoint.hidePleaseWait();
                // An RPCException with error code 10 goes to showConfirmDialogForStaleException
                // with this tab; any other failure is shown as an exception.
                if (caught instanceof RPCException && ((RPCException) caught).getErrorCode() == 10)
                {
                    TaskActionsHelper.showConfirmDialogForStaleException(TaskTab.this);
                }
                else
                {
                    MainEntryPoint.showException(caught);
                }
            }

            @Override
            public void onSuccess(final TaskClientObject result)
            {
                handleCommitOnSuccess(action, result, handlePleaseWaitByCubeHandler);
            }
        });
    }

    /**
     * Handles commit on success.
     */
    protected void handleCommitOnSuccess(final BpmTransferObject.BpmTransferAction action, final TaskClientObject result, final boolean handlePleaseWaitByCubeHandler)
    {
        if (!handlePleaseWaitByCubeHandler)
        {
            MainEntryPoint.hidePleaseWait();
        }
        // Errors returned with the committed task are shown and stop the flow: no scripting runs,
        // the local task is not replaced and cachedHandler does not run.
        if (TaskActionsHelper.hasErrors(result.getErrors()))
        {
            TaskActionsHelper.showErrors(result.getErrors(), TaskTab.this);
        }
        else
        {
            ScriptingActionView scriptingActionView = (result.getScriptingAction() == null) ? null : result.getScriptingAction().getScriptingActionView();
            MaskRenderer maskRenderer = TaskActionsHelper.getTaskMaskRenderer(TaskTab.this);
            CustomRibbonActionHandler.executeOperationWithScriptingHandling(scriptingActionView, getTaskRibbon(), maskRenderer,
                    new CustomRibbonActionHandler.AfterExecutionHandlerScripting()
                    {
                        @Override
                        public void execute(ScriptingActionView view)
                        {
                            // When scripting stops further action or closes the tab, only the
                            // metadata mask is updated from the result and the method returns
                            // before the full client update.
                            if (view.isStopFurtherAction() || view.isCloseTab() || view.isCloseTabWithoutDirtyCheck())
                            {
                                if (isMetadataLoaded())
                                {
                                    overviewTab.getTaskMetadataTab().updateMetadataOnSaveAction(result.getMetadata());
                                }
                            }
                            MainEntryPoint.hidePleaseWait();
                            if (view.isStopFurtherAction() || view.isCloseTab() || view.isCloseTabWithoutDirtyCheck())
                            {
                                return;
                            }
                            else
                            {
                                updateClientStateAfterSuccessfullCommit(result);
                            }
                        }
                        // Returning true makes CustomRibbonActionHandler call execute for further
                        // actions too.
                        @Override
                        public boolean isExecuteOnFutherAction()
                        {
                            return true;
                        }
                    }, view -> commitImpl(action, handlePleaseWaitByCubeHandler));
        }
    }

    /**
     * Updates the client after the task was committed successfully.
     *
     * @param result the committed task
     */
    public void updateClientStateAfterSuccessfullCommit(TaskClientObject result)
    {
        // The committed task replaces the local one before anything else so that every later step
        // reads the server state.
        this.task = result;

        if (isMetadataLoaded())
        {
            overviewTab.getTaskMetadataTab().updateMetadataOnSaveAction(result.getMetadata());
        }

        // A new process instance's root task is either closed or reloaded under its new id; an
        // existing task instead applies rights changes and refreshes comments.
        if (task.isLocalProcessInstanceRootTask())
        {
            if (parentRecordComponent != null && parentRecordComponent.getSelectedRecordNode() != null)
            {
                // The record component that started the new process gets the new document only
                // when it has a selected node.
                updateParentRecordComponent(result);
            }
            if (isCloseNewProcessInstanceAfterSave())
            {
                closeMeWithoutDirtyCheck();
            }
            else
            {
                updateAfterNewProcessInstanceSave(result);
            }
        }
        else
        {
            if (result.getTaskSecurityObject() != null)
            {
                // Rights changes made during the commit are pushed to the tasks of the process
                // instance; the security object is then removed from the task so it is not applied
                // again later.
                ChangeRightsUpdater.update(result.getTaskSecurityObject().getProcessInstanceId(), result.getTaskSecurityObject().getTasksOfProcessInstance(),
                        result.getTaskSecurityObject().getType(), tabSessionName);
                result.setTaskSecurityObject(null);
            }
            if (isCommentsPanelActive())
            {
                FeedsController.fullUpdateComments(getFeedEntriesElementId());
            }
        }
        // The handler cached by the save runs after either branch, including when the tab has just
        // been closed.
        CubeHandler.executeHandlerWithNullCheck(cachedHandler);

        // Refreshes this task's row in the grid of the opener tab session.
        GridHelper.refreshInformationTransferObjectsForGridRow(openerTabSession, taskId);
    }

    /**
     * Check if it is necessary to close the task tab after successful save.
     * @return the CloseNewProcessInstanceAfterSave
     */
    private boolean isCloseNewProcessInstanceAfterSave()
    {
        // New process instances close after saving when the user preference asks for it or when a
        // record component opened them.
        return getUserPreferences().isCloseOnNewTaskSave() || parentRecordComponent != null;
    }

    private boolean isCommentsPanelActive()
    {
        return (getTaskOverviewTab() != null && getTaskOverviewTab().getFeedsPanel() != null)
                || (getCommentTab() != null && getCommentTab().getFeedsPanel() != null);
    }

    /**
     * Update the parent record component.
     * @param result updated task client object
     */
    private void updateParentRecordComponent(TaskClientObject result)
    {
        // Node types 6 and 5 receive the new document as a child through addDocument; for any
        // other node the first visible list of three, in the order shown, is refreshed for the
        // selected node.
        if (parentRecordComponent.getSelectedRecordNode().getNodeType() == 6
                || parentRecordComponent.getSelectedRecordNode().getNodeType() == 5)
        {
            // Add new document to record folder
            parentRecordComponent.addDocument(parentRecordComponent.getSelectedRecordNode().getNodeId(), result.getId());
        }
        else
        {
            // Reload local active doc table
            if (parentRecordComponent.getDocTab() != null && parentRecordComponent.getDocTab().getTabWidget().isVisible())
            {
                parentRecordComponent.getDocTab().refreshGrid(parentRecordComponent.getSelectedRecordNode());
            }
            else if (parentRecordComponent.getDynAllReferencedDocListTab() != null && parentRecordComponent.getDynAllReferencedDocListTab().getTabWidget().isVisible())
            {
                parentRecordComponent.getDynAllReferencedDocListTab().refreshGrid(parentRecordComponent.getSelectedRecordNode());
            }
            else if (parentRecordComponent.getDynDocListTab() != null && parentRecordComponent.getDynDocListTab().getTabWidget().isVisible())
            {
                parentRecordComponent.getDynDocListTab().refreshGrid(parentRecordComponent.getSelectedRecordNode());
            }
        }
    }

    private boolean isMetadataLoaded()
    {
        // True only when the overview tab has a metadata tab with a mask renderer; callers use it
        // before pushing saved metadata into the mask.
        return overviewTab != null && overviewTab.getTaskMetadataTab() != null && overviewTab.getTaskMetadataTab().getMaskRenderer() != null;
    }

    /**
     * Updates the ribbon with the state of the task.
     */
    public void updateRibbon()
    {
        // The local variable shadows the taskRibbon field and holds the instance cast to
        // TaskRibbon; nothing happens once destroy has cleared the field.
        TaskRibbon taskRibbon = getTaskRibbon();
        if (taskRibbon != null)
        {
            taskRibbon.setModifiedRibbonElements(task.getModifiedRibbonElements());
            taskRibbon.setRibbonState(task.getRibbonState());
            taskRibbon.refresh();
        }
    }

    /**
     * Propagates the locking status of the task to the workbasket tabs of all windows.
     *
     * @param locked
     *            whether the task is locked
     * @param processInstanceId
     *            the process instance id
     */
    public void updateLockingStatus(boolean locked, String processInstanceId)
    {
        // Sends "lock" or "unlock" for this task and process instance to workbasket tabs in every
        // window.
        TaskActionsHelper.executeWorkbasketTabActionInAllWindows(locked ? "lock" : "unlock", taskId, processInstanceId);
    }

    /**
     * Returns the comments tab.
     * 
     * @return the comments tab
     */
    public CommentTab getCommentTab()
    {
        return processNotesTab;
    }

    @Override
    public String getFeedEntriesElementId()
    {
        // A task that is not stored yet has an id containing "new", so feeds are keyed by the tab
        // session instead: tab session "s1" gives "newPI_s1".
        String id = taskId;
        if (taskId.contains("new"))
        {
            id = "newPI_" + tabSessionName;
        }
        return id;
    }

    /**
     * Adds the close tab handler.
     *
     * @param widget the TabWidget
     */
    private void addCloseTabHandler(TabWidget widget)
    {
        // Closing is routed through TaskTabWidgetCloseListener; executeExternalAction and
        // closeMeWithoutDirtyCheck rely on that type.
        widget.setExecuteCloseHandler(new TaskTabWidgetCloseListener(widget, this));
    }

    /**
     * Checks if overview document modifications.
     *
     * @param postModificationCheckHandler
     *            the handler to be executed after checking the modifications.
     */
    public void checkOverviewTabDocumentModifications(ExecuteHandler postModificationCheckHandler)
    {
        checkOverviewTabDocumentModifications(true, postModificationCheckHandler);
    }

    /**
     * Checks if overview document modifications.
     *
     * @param showMsgIfDirty
     *            a flag that indicates whether to display a dialog asking user to do something, applies mainly for edit content scenario where this dialog should not be displayed
     * @param postModificationCheckHandler
     *            the handler to be executed after checking the modifications.
     */
    public void checkOverviewTabDocumentModifications(boolean showMsgIfDirty, final ExecuteHandler postModificationCheckHandler)
    {
        // Check chain for documents: overview document, then key change document, then edit
        // content tab, then the handler. Cancelling a step calls executeOnCancel with that step's
        // tab.
        if (overviewTab != null && overviewTab.getDocComponent() != null)
        {
            CubeHandler checkHandler = new CubeHandler()
            {
                @Override
                public void execute()
                {
                    checkMainDocumentKeyChangeModifications(postModificationCheckHandler);
                }

                @Override
                public void executeOnCancel()
                {
                    TaskTab.this.executeOnCancel(overviewTab);
                }
            };
            if (showMsgIfDirty)
            {
                // With the message, onCloseRequested may ask the user; without it,
                // documentDirtyCheck runs. The boolean arguments are passed as they are.
                overviewTab.getDocComponent().onCloseRequested(checkHandler, true, false);
            }
            else
            {
                overviewTab.getDocComponent().documentDirtyCheck(checkHandler, true, false, false);
            }
        }
        else
        {
            checkMainDocumentKeyChangeModifications(postModificationCheckHandler);
        }
    }

    public void checkMainDocumentKeyChangeModifications(final ExecuteHandler postModificationCheckHandler)
    {
        // Without a key change tab or its document component, the check moves straight to the edit
        // content tab.
        if (keyChangeTab != null && keyChangeTab.getDocComponent() != null)
        {
            keyChangeTab.checkKeyChangeDirty(new ExecuteHandler()
            {
                @Override
                public void execute()
                {
                    checkEditContentSubtab(postModificationCheckHandler);
                }

                @Override
                public void executeOnCancel()
                {
                    TaskTab.this.executeOnCancel(keyChangeTab);
                }
            }, false);
        }
        else
        {
            checkEditContentSubtab(postModificationCheckHandler);
        }
    }

    public void checkEditContentSubtab(final ExecuteHandler postModificationCheckHandler)
    {
        if (editContentTab != null)
        {
            // The edit content tab is selected before it is asked to close so that any prompt it
            // shows belongs to the visible tab.
            subtabs.selectTab(editContentTab);
            editContentTab.onTabClose(new ExecuteHandler()
            {
                @Override
                public void execute()
                {
                    if (postModificationCheckHandler != null)
                    {
                        postModificationCheckHandler.execute();
                    }
                }

                @Override
                public void executeOnCancel()
                {
                    TaskTab.this.executeOnCancel(keyChangeTab);
                }
            });
        }
        else
        {
            if (postModificationCheckHandler != null)
            {
                postModificationCheckHandler.execute();
            }
        }
    }

    public void executeOnCancel(CubeTab tab)
    {
        // Resets the panel's close-tab action so that a cancelled check does not keep closing,
        // then refreshes the selected sub tab or selects the given tab, or the last one when none
        // is given.
        subtabs.setCloseTabAction(false);
        if (subtabs.getSelectedCubeTab() != null)
        {
            subtabs.getSelectedCubeTab().refresh();
        }
        else
        {
            if (tab != null)
            {
                subtabs.selectTab(tab);
            }
            else
            {
                subtabs.selectTab(subtabs.getCubeTabs().size() - 1);
            }
        }
    }

    /**
     * @param quickFilingConfiguration
     * @param filingEnvironmentType
     * @param useQuickFiling
     *
     */
    protected void openFilingEnvironment(final CustomTab quickFilingConfiguration, int filingEnvironmentType, final boolean useQuickFiling)
    {
        // Type 10 without quick filing reuses an open import document tab, and type 11 reuses an
        // open import record tab; any other case opens the selection dialog.
        if (!useQuickFiling && importDocumentTab != null && 10 == filingEnvironmentType)
        {
            subtabs.selectTab(importDocumentTab);
        }
        else if (importRecordTab != null && 11 == filingEnvironmentType)
        {
            subtabs.selectTab(importRecordTab);
        }
        else
        {
            openSelectFilingEnvironmentDialog(filingEnvironmentType, quickFilingConfiguration, useQuickFiling);
        }
    }

    /**
     * @param filingEnvironmentType
     * @param quickFilingConfiguration
     * @param useQuickFiling
     *
     */
    private void openSelectFilingEnvironmentDialog(int filingEnvironmentType, final CustomTab quickFilingConfiguration, final boolean useQuickFiling)
    {
        // Anonymous SelectFilingEnvironmentDMS that adds this task as the source, shows the chosen
        // environment as a modal dialog for quick filing or as a sub tab otherwise, and files
        // dropped files directly in automatic quick filing mode.
        new SelectFilingEnvironmentDMS(filingEnvironmentType, null, this, quickFilingConfiguration, useQuickFiling)
        {

            @Override
            public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
            {
                SelectFilingEnvironmentViewRequest request = super.getFilingEnvironmentViewRequest();

                // The request carries the task id so that the filing environment knows which task
                // the documents are filed for.
                request.setSourceTaskId(TaskTab.this.taskId);
                request.setUseQuickFiling(useQuickFiling);

                return request;
            }

            @Override
            public void addTabToPanel(CubeTab cubeTab)
            {
                if (useQuickFiling)
                {
                    // Quick filing shows the environment in a modal dialog captioned TXT_ARCHIVE
                    // instead of adding a sub tab.
                    CubeTabModalDialog dialog = new CubeTabModalDialog(cubeTab);
                    dialog.setCaption(Intl.getIntl().TXT_ARCHIVE());
                    dialog.show();
                }
                else
                {
                    TaskTab.this.subtabs.add(cubeTab);
                    TaskTab.this.subtabs.selectTab(cubeTab);
                }
            }

            @Override
            protected void showFilingEnvironment(FilingEnvironmentObject filingEnvironment)
            {
                // Automatic mode skips the environment view and files the dropped files; in every
                // other case the base class shows the environment.
                if (useQuickFiling && TaskTab.this.task.getQuickFilingMode() == CubeQuickFilingMode.AUTOMATIC)
                {
                    FileList fileList = HTML5DragAndDropController.getDroppedFiles();
                    // With no dropped files nothing happens: the environment is neither shown nor
                    // filed.
                    if (fileList.getLength() > 0)
                    {
                        close();
                        filingEnvironment.setSourceId(TaskTab.this.taskId);
                        // The environment is marked with this task as source and operation type 10
                        // before the files are filed into the task.
                        filingEnvironment.setSourceOperationType(10);
                        AutoQuickFilingHelper.quickFilingDocumentsInTask(TaskTab.this.taskId, filingEnvironment, fileList, TaskTab.this.subSessionName, TaskTab.this.tabSessionName, new CubeHandler()
                        {
                            @Override
                            public void execute()
                            {
                                // After filing, the attachment lists are refreshed and the ribbon
                                // state may change for the new document selection.
                                refreshInformationObjectList(true);
                            }
                        });
                    }
                }
                else
                {
                    super.showFilingEnvironment(filingEnvironment);
                }
            }
        };
    }

    /**
     * Refreshes the lists of information objects of this task.
     *
     * @param changeRibbonStateForDocumentSelection
     */
    public void refreshInformationObjectList(boolean changeRibbonStateForDocumentSelection)
    {
        if (overviewTab != null)
        {
            TaskInformationObjects informationObjects = overviewTab.getTaskInformationObjects();
            if (informationObjects != null)
            {
                // The flag is stored before each refresh so that a later
                // checkRibbonStateChangeForDocumentSelection call reports it.
                this.changeRibbonStateForDocumentSelection = changeRibbonStateForDocumentSelection;
                informationObjects.refresh();
                // The overview grid is only reloaded while the ribbon is in one of the overview
                // states and the overview layout shows the document list; setFirstAction receives
                // the inverse of the ribbon flag.
                if (isTaskOverviewState() && overviewTab.getTabLayout().showDocListEnabled())
                {
                    if (informationObjects.getResultComponent() != null)
                    {
                        informationObjects.getResultComponent().setFirstAction(!changeRibbonStateForDocumentSelection);
                    }
                    informationObjects.refreshGrid();
                }
            }
        }

        if (taskInformationObjectsTab != null)
        {
            this.changeRibbonStateForDocumentSelection = changeRibbonStateForDocumentSelection;
            taskInformationObjectsTab.refresh();

          // The attachment list grid is only reloaded when the toolbar state is 13; in other
          // states only refresh is called.
          if (getTaskRibbon().getToolbarState() == 13)
          {
              taskInformationObjectsTab.refreshGrid();
          }
        }
    }

    /**
     * @return whether the ribbon is in one of the overview toolbar states
     */
    private boolean isTaskOverviewState()
    {
        // Ribbon toolbar states 5 to 9 count as overview states; the set is rebuilt on every call
        // and getTaskRibbon must not be null.
        Set<Integer> overviewState = new HashSet<>();
        overviewState.add(5);
        overviewState.add(6);
        overviewState.add(9);
        overviewState.add(7);
        overviewState.add(8);

        return overviewState.contains(getTaskRibbon().getToolbarState());
    }

    @Override
    public void destroy()
    {
        // getTaskRibbon is called before taskRibbon is nulled below, so the ribbon instance can
        // still be handed to MemoryCleaner.
        MemoryCleaner.clearReferences(auditTrail, documentPropertiesTab, linksList, overviewTab, taskInformationObjectsTab, referencesList, subTasksTab, importDocumentTab, taskRefinementTab,
                keyChangeTab, processNotesTab, ratingsTab, importRecordTab, editContentTab, subtabs, getTaskRibbon());

        auditTrail = null;
        documentPropertiesTab = null;
        info = null;
        linksList = null;
        overviewTab = null;
        taskInformationObjectsTab = null;
        referencesList = null;
        subtabs = null;
        subTasksTab = null;
        importDocumentTab = null;
        taskRefinementTab = null;
        keyChangeTab = null;
        task = null;
        taskRibbon = null;
        processNotesTab = null;
        ratingsTab = null;
        importRecordTab = null;
        parentRecordComponent = null;
        postCloseHandler = null;
        cachedHandler = null;
        cachedHandlerBaseAction = null;
        editContentTab = null;
        // Fields are cleared before the base class destroy; later callbacks guard with
        // isDestroyed, and getTaskRibbon returns null from now on.
        super.destroy();
    }

    /**
     * Resets task changes.
     *
     * @param updateUIClient
     *            the update UI client flag
     * @param postResettingHandler
     *            the post resetting handler
     */
    public void resetTaskChanges(final boolean updateUIClient, final ExecuteHandler postResettingHandler)
    {
        MainEntryPoint.showPleaseWait(0);
        BpmTransferObject transfer = getTransferObject();
        // Sends the current transfer object and task; on success the returned task replaces the
        // local one before the UI is refreshed.
        Settings.getBpmService().resetTaskChanges(transfer, task, new CubeAsyncCallback<TaskClientObject>()
        {
            @Override
            public void onFailure(Throwable exception)
            {
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(exception);
            }

            @Override
            public void onSuccess(TaskClientObject result)
            {
                MainEntryPoint.hidePleaseWait();
                task = result;
                if (updateUIClient)
                {
                    // The UI is refreshed with local metadata only when requested, while the post
                    // handler runs either way.
                    refreshTaskClient(true);
                }
                if (postResettingHandler != null)
                {
                    postResettingHandler.execute();
                }
            }
        });
    }

    /**
     * Removes the selected information objects from this task.
     *
     * @param objectIds
     *            the ids of the objects to remove
     */
    public void removeInformationObjectFromListWithDirtyCheck(final List<String> objectIds)
    {
        // A dirty key change document is handled before removal, because the removed object may be
        // the main document shown there.
        if (keyChangeTab != null && keyChangeTab.getDocComponent() != null)
        {
            ExecuteHandler removeAction = new ExecuteHandler()
            {
                @Override
                public void execute()
                {
                    removeInformationObjectFromList(objectIds);
                }
            };
            keyChangeTab.checkKeyChangeDirty(removeAction, false);
        }
        else
        {
            removeInformationObjectFromList(objectIds);
        }
    }

    /**
     * Removes the selected information objects from this task.
     *
     * @param objectIds
     *            the ids of the objects to remove
     */
    public void removeInformationObjectFromList(final List<String> objectIds)
    {
        MainEntryPoint.showPleaseWait(0);
        // Removal happens on the server; on success the returned scripting object decides whether
        // the client continues.
        Settings.getBpmService().removeInformationObjectFromList(taskId, objectIds, subSessionName, tabSessionName, openerTabSession, new CubeAsyncCallback<ScriptingActionObject>()
        {
            @Override
            public void onFailure(Throwable caught)
            {
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(ScriptingActionObject view)
            {
                handleRemoveInformationObjectFromListOnSuccess(view, objectIds);
            }

        });
    }

    /**
     * Handles remove information object from list on success.
     */
    protected void handleRemoveInformationObjectFromListOnSuccess(ScriptingActionObject view, List<String> objectIds)
    {
        MainEntryPoint.hidePleaseWait();

        if (view != null && view.getScriptingActionView() != null)
        {
            // The scripting action runs before the list is updated; a stop request hides the wait
            // indicator and skips the list and main document updates.
            CustomRibbonActionHandler.executeBasicAction(view.getScriptingActionView(), getTaskRibbon(), TaskActionsHelper.getTaskMaskRenderer(TaskTab.this));
            if (view.getScriptingActionView().isStopFurtherAction())
            {
                MainEntryPoint.hidePleaseWait();
                return;
            }
            TaskActionsHelper.updateMetaDataMask(view, taskId);
        }

        // In an overview state the overview document view is emptied, because the shown document
        // may have been removed.
        if (overviewTab != null && overviewTab.getDocComponent() != null && isTaskOverviewState())
        {
            InformationObject emptyInformationObject = null;
            overviewTab.changeDocument(emptyInformationObject, true);
        }
        refreshInformationObjectList(true);
        // If the main information object is among the removed ids, it is cleared, the key change
        // tab is removed and feeds are refreshed; the loop stops at the first match since a task
        // has one main object.
        for (String objectId : objectIds)
        {
            if (task.getMainInformationObject() != null && task.getMainInformationObject().getId().equals(objectId))
            {
                task.setMainInformationObject(null);
                removeMainDocumentKeyChangeTab();
                refreshFeedEntries();
                break;
            }
        }
    }

    /**
     * @return the importRecordTab
     */
    public RecordComponentTab getImportRecordTab()
    {
        return importRecordTab;
    }

    /**
     * @param importRecordTab
     */
    public void setImportRecordTab(RecordComponentTab importRecordTab)
    {
        this.importRecordTab = importRecordTab;
        // A null value means the record tab went away, so the attachment lists are refreshed
        // without a ribbon state change; a new tab is wired to this task, its ribbon, id and tab
        // session.
        if (importRecordTab == null)
        {
            refreshInformationObjectList(false);
        }
        else
        {
            importRecordTab.getRecordComponent().setParentArchiveTab(this);
            importRecordTab.getRecordComponent().setParentRibbon(getTaskRibbon());
            importRecordTab.getRecordComponent().setParentArchiveTaskId(taskId);
            importRecordTab.getRecordComponent().setParentArchiveTaskTabSession(getTabSessionName());
        }
    }

    private void addDocumentDragListener()
    {
        // Same condition as in addTaskInformationObjectsList, applied here to the main tab widget.
        if (task.canInformationObjectsBeDropped() && getTaskRibbon().getMenuRights().hasRight("ID_BPMAddDocument"))
        {
            tabWidget.setDropListener(new TaskDropListener(this));
        }
    }

    public ResultComponent getCurrentSelectedResultComponentForQuickAccessToolbar()
    {
        // Picks the result list of the first selected tab in the order overview, sub tasks, links,
        // references, attachment list; returns null when another tab, such as comments, is
        // selected.
        ResultTab currentlySelectedResultTab = null;

        if (overviewTab != null && overviewTab.isTabSelected())
        {
            currentlySelectedResultTab = overviewTab.getTaskInformationObjects();
        }
        else if (subTasksTab != null && subTasksTab.isTabSelected())
        {
            currentlySelectedResultTab = subTasksTab;
        }
        else if (linksList != null && linksList.isTabSelected())
        {
            currentlySelectedResultTab = linksList;
        }
        else if  (referencesList != null && referencesList.isTabSelected())
        {
            currentlySelectedResultTab = referencesList;
        }
        else if (taskInformationObjectsTab != null && taskInformationObjectsTab.isTabSelected())
        {
            currentlySelectedResultTab = taskInformationObjectsTab;
        }

        if (currentlySelectedResultTab != null)
        {
            return currentlySelectedResultTab.getResultComponent();
        }
        else
        {
            return null;
        }

    }

    /**
     * Gets the transfer object for the task in this tab.
     *
     * @return the transfer object
     */
    public BpmTransferObject getTransferObject()
    {
        // Describes a single task, not a list selection: fromList is false and the only task id is
        // this tab's.
        BpmTransferObject transferObject = new BpmTransferObject();
        transferObject.setFromList(false);
        transferObject.setOpenerTabSession(openerTabSession);
        transferObject.setParentObject(TaskActionsHelper.getParentObject(tabSessionName));
        transferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(tabSessionName));
        transferObject.setTabSession(tabSessionName);

        List<String> tasks = new LinkedList<>();
        tasks.add(taskId);
        transferObject.setTaskIds(tasks);

        MaskRenderer mR = TaskActionsHelper.getTaskMaskRenderer(this);
        // Calling this method stores the mask first, so every transfer object carries the mask's
        // current submit values.
        if (mR != null)
        {
            mR.store();
            transferObject.setControls(mR.getSubmitValueMap());
        }
        return transferObject;
    }

    /**
     * Whether the task was opened in exclusive mode.
     *
     * @return whether task was opened exclusively
     */
    public boolean isOpenedExclusively()
    {
        return openedExclusively;
    }

    /**
     * Shows if the task is the root task of the new created process instance.
     *
     * @return whether it is the local root task
     */
    public boolean isLocalProcessInstanceRootTask()
    {
        return localProcessInstanceRootTask;
    }

    /**
     * Sets if the task is the root task of the new created process instance.
     *
     * @param localProcessInstanceRootTask
     *            whether the task is the local root task
     */
    public void setLocalProcessInstanceRootTask(boolean localProcessInstanceRootTask)
    {
        this.localProcessInstanceRootTask = localProcessInstanceRootTask;
    }

    /**
     * @param parentRecordComponent
     */
    public void setRecordComponent(RecordComponent parentRecordComponent)
    {
        this.parentRecordComponent = parentRecordComponent;
    }

    /**
     * Updates the tab after the new process instance is saved for the first time.
     *
     * @param task
     *            the saved task
     */
    public void updateAfterNewProcessInstanceSave(TaskClientObject task)
    {
        MainEntryPoint.showPleaseWait(0);
        // The tab switches to the saved task's id and process instance and is no longer treated as
        // exclusive or as a new root task.
        taskId = task.getId();
        processInstanceId = task.getProcessInstanceId();
        openedExclusively = false;
        localProcessInstanceRootTask = false;
        // All sub tabs are removed because they were built for the unsaved task;
        // showTaskAfterNewProcessInstanceSave rebuilds them through onShow.
        subtabs.clear();

        Settings.getBpmService().getTaskOpenState(taskId, subSessionName, openerTabSession, false, false, new CubeAsyncCallback<TaskState>()
        {
            @Override
            public void onSuccess(TaskState result)
            {
                showTaskAfterNewProcessInstanceSave(result);
            }
        });
    }

    private void showTaskAfterNewProcessInstanceSave(TaskState result)
    {
        // The open state is stored in the task controller even when it is null or unavailable.
        TasksController.getController(taskId).setTaskState(result);
        if (result != null && result.isAvailable())
        {
            // An on-init scripting action runs first and can stop the reopen.
            if (result.getOnInitScriptingView() != null)
            {
                CustomRibbonActionHandler.executeBasicAction(result.getOnInitScriptingView(), null, null);
                if (result.getOnInitScriptingView().isStopFurtherAction())
                {
                    return;
                }
            }
            String externalURL = result.getExternalURL();
            // A task with an external URL opens in a browser window named after the task id with
            // dashes replaced by underscores ("a-b" becomes "a_b").
            if (externalURL != null && !"".equals(externalURL))
            {
                MainEntryPoint.hidePleaseWait();
                String windowName = taskId.replace("-", "_");
                MainEntryPoint.get().openWindow(externalURL, windowName, CubeWindow.getDefaultFeatures(), false);
            }
            else
            {
                // Resetting init and rebuilding info makes onShow load the task again under its
                // new id.
                init = false;
                info = CubeTabInfo.create(taskId, 67, taskId, taskRibbon);
                onShow();
            }
        }
        else
        {
            // An unavailable or null state means the task no longer exists, so an error is shown
            // instead of a reload.
            MainEntryPoint.hidePleaseWait();
            ExceptionDialog.showError(Intl.getIntl().TXT_ERR_TASK_DELETED());
        }
    }

    /**
     * Gets the postClose.
     *
     * @return the postClose
     */
    public ExecuteHandler getPostCloseHandler()
    {
        return postCloseHandler;
    }

    /**
     * Sets the postClose.
     *
     * @param postCloseHandler
     *            the postCloseHandler to set
     */
    public void setPostCloseHandler(ExecuteHandler postCloseHandler)
    {
        this.postCloseHandler = postCloseHandler;
    }

    /**
     * Gets the parentRecordComponent.
     * @return the parentRecordComponent
     */
    public RecordComponent getParentRecordComponent()
    {
        return parentRecordComponent;
    }

    @Override
    public void runContentStateCheck()
    {
        // Dirty editors are applied before the content check; the base class check only runs when
        // checkDirtyStateOnServerForContentCleanupAsync returns false.
        checkEditorsDirtyState(new ExecuteHandler()
        {
            @Override
            public void execute()
            {

                if (!DocComponent.checkDirtyStateOnServerForContentCleanupAsync(TaskTab.this))
                {
                    // Content is not dirty, clear
                    TaskTab.super.runContentStateCheck();
                }
            }
        });
    }

    /**
     * Sets the flag that indicates whether the ribbon state should be changed on onShow() performed.
     *
     * @param updateRibbonOnShow
     */
    public void setUpdateRibbonOnShow(boolean updateRibbonOnShow)
    {
        this.updateRibbonOnShow = updateRibbonOnShow;
    }

    /**
     * Sets update task tab on the next onShow
     *
     * @param updateTaskTabAfterSaveOfOtherTaskOnShow
     */
    public void setUpdateTaskTabAfterSaveOfOtherTaskOnShow(boolean updateTaskTabAfterSaveOfOtherTaskOnShow)
    {
        this.updateTaskTabAfterSaveOfOtherTaskOnShow = updateTaskTabAfterSaveOfOtherTaskOnShow;
    }

    /**
     * Sets that the task tab should be updated on next onShow() if the task's lock status changed.
     *
     * @param updateTaskTabAfterLockChangeOnShow
     */
    public void setUpdateTaskTabAfterLockChangeOnShow(boolean updateTaskTabAfterLockChangeOnShow)
    {
        this.updateTaskTabAfterLockChangeOnShow = updateTaskTabAfterLockChangeOnShow;

    }

    /**
     * Sets that the task tab should be closed on next onShow() if set to true.
     *
     * @param closeMeOnShowAfterRightsChange
     */
    public void setCloseMeOnShowAfterRightsChange(boolean closeMeOnShowAfterRightsChange)
    {
        this.closeMeOnShowAfterRightsChange = closeMeOnShowAfterRightsChange;
    }

    /**
     * Returns whether new document is set for Document tab and the ribbon state should be changed.
     *
     * @return the changeRibbonStateForDocumentSelection the changeRibbonStateForDocumentSelection
     */
    public boolean checkRibbonStateChangeForDocumentSelection()
    {
        // One-shot read: a false value is reported once and reset to true. Example: after
        // refreshInformationObjectList(false) the first call returns false and the next returns
        // true.
        if (changeRibbonStateForDocumentSelection)
        {
            return true;
        }
        else
        {
            changeRibbonStateForDocumentSelection = true;
            return false;
        }
    }

    /**
     * Updates the Client with the values (meta data) of the task.
     *
     * @param useLocalMetadata
     *            whether to use local metadata
     */
    private void refreshTaskClient(boolean useLocalMetadata)
    {
        if (overviewTab != null && overviewTab.getTaskMetadataTab() != null)
        {
            // The metadata tab is only refreshed when the task has no extension object or a broken
            // one; local metadata comes from the task, otherwise from the server.
            if (task.getExtensionObject() == null || task.getExtensionObject().isBroken())
            {
                if (useLocalMetadata)
                {
                    overviewTab.getTaskMetadataTab().refreshMetadata(task.getMetadata());
                }
                else
                {
                    overviewTab.getTaskMetadataTab().refreshMetadataFromServer(task);
                }
            }
        }

        // Attachment lists are refreshed without a ribbon change, then the add groups of both
        // result toolbars are updated from the task.
        refreshInformationObjectList(false);

        if (overviewTab != null && overviewTab.getTaskInformationObjects() != null)
        {
            if (overviewTab.getTaskInformationObjects().getResultComponent() != null)
            {
                overviewTab.getTaskInformationObjects().getResultComponent().getResultToolbar().updateResultListAddGroup(task);
            }
        }

        if (taskInformationObjectsTab != null)
        {
            if (taskInformationObjectsTab.getResultComponent() != null)
            {
                taskInformationObjectsTab.getResultComponent().getResultToolbar().updateResultListAddGroup(task);
            }
        }
        // Comments, ratings and the ribbon are always updated at the end, whatever the metadata
        // branch did.
        FeedsController.fullUpdateComments(getFeedEntriesElementId());
        RatingsController.fullUpdateAllRatingWindows(getFeedEntriesElementId());
        updateRibbon();

    }

    /**
     *
     * Sets that updateAfterRightsChange param to decide the call of onShow().
     *
     * @param updateAfterRightsChange
     */
    public void setUpdateAfterRightsChange(boolean updateAfterRightsChange)
    {
        this.updateAfterRightsChange = updateAfterRightsChange;
    }

    /**
     * Return true if onShow is called after Grant->Rights.
     * @return whether the update after a rights change is pending
     */
    public boolean isUpdateAfterRightsChangeCalled()
    {
        return updateAfterRightsChange;
    }

    /**
     * Gets the auditTrail.
     *
     * @return the auditTrail
     */
    public AuditTrail getAuditTrail()
    {
        return auditTrail;
    }

    @Override
    public InformationTransferObject getInformationTransferObject()
    {
        return getTask();
    }

    public TaskOverviewTab getOverviewTab()
    {
        return overviewTab;
    }

    public KeyChangeTab getKeyChangeTab()
    {
        return keyChangeTab;
    }

    /**
     * @return the editContentTab
     */
    public EditContentTab getEditContentTab()
    {
        return editContentTab;
    }

    /**
     * Gets the custom dialog type in case the archive should be displayed as a dialog instead of a tab.
     * @return the custom dialog type
     */
    public String getCustomDialogType()
    {
        return customDialogType;
    }

    /**
     * Updates the main document key change tab, if there is a main document with key change enabled. This tab is created or removed or the document in the tab is changed depending on the existence of
     * the document in the task.
     */
    public void updateMainDocumentKeyChangeTab()
    {
        // Removes any existing key change tab and adds it again at an index that counts the
        // overview, comments, sub tasks and attachment list tabs present. For example, overview
        // plus attachment list gives index 2; ratings and add-ins are not counted.
        removeMainDocumentKeyChangeTab();

        int allOpenTabs = 0;
        if (overviewTab != null)
        {
            allOpenTabs++;
        }
        if (processNotesTab != null)
        {
            allOpenTabs++;
        }
        if (subTasksTab != null)
        {
            allOpenTabs++;
        }
        if (taskInformationObjectsTab != null)
        {
            allOpenTabs++;
        }
        addMainDocumentKeyChangeTab(allOpenTabs);
    }

    /**
     * Remove main document key change tab.
     */
    public void removeMainDocumentKeyChangeTab()
    {
        if (keyChangeTab != null)
        {
            // The tab is cleared before removal and the field set to null, so a later add starts
            // fresh.
            keyChangeTab.clear();
            subtabs.remove(keyChangeTab);
            keyChangeTab = null;
        }
    }

    /**
     * Adds an edit content tab.
     *
     * @param editContentTab
     * the edit content tab
     */
    public void addEditContentTab(EditContentTab editContentTab)
    {
        // The new tab is both added and selected; checkEditContentSubtab uses the field during
        // close checks.
        this.editContentTab = editContentTab;
        subtabs.add(editContentTab);
        subtabs.selectTab(editContentTab);
    }

    /**
     * Removes the edit content tab.
     */
    public void removeEditContentTab()
    {
        // After removal the first sub tab is selected.
        subtabs.remove(editContentTab);
        editContentTab = null;
        subtabs.selectTab(0);
    }

    public String updateDocumentCheckoutState(boolean editContent, boolean readonlyDocumentOpened, String docId, String checkoutDocId)
    {
        String editContentId = "";
        DocComponent openedDocComponent = null;
        // When editing ends, an edit content tab whose document id contains checkoutDocId is
        // removed.
        if (!editContent && editContentTab != null)
        {
            if (editContentTab.getEditContentObject().getDocId().contains(checkoutDocId))
            {
                removeEditContentTab();
            }
        }

        // Matching uses String.contains, so any doc id containing checkoutDocId counts. The
        // checkout message is only shown for the component whose id equals docId, and the ribbon
        // rights update even when no view is open.
        if (isOverviewTabWithDocComponent(checkoutDocId))
        {
            if (overviewTab.getDocComponent().getDocComponentView() != null)
            {
                openedDocComponent = overviewTab.getDocComponent();
                boolean showMessage = overviewTab.getDocComponent().getDocId().equals(docId);
                overviewTab.getDocComponent().updateCheckoutState(editContent, readonlyDocumentOpened, showMessage);
            }
            overviewTab.getDocComponent().getRibbon().updateRights();
        }
        if (isUpdateKeyChangeTabCheckoutState(checkoutDocId))
        {
            // The overview component has priority; the key change component is only used when the
            // overview did not match.
            if (openedDocComponent == null)
            {
                openedDocComponent = keyChangeTab.getDocComponent();
            }
            if (keyChangeTab.getDocComponent().getDocComponentView() != null)
            {
                boolean showMessage = keyChangeTab.getDocComponent().getDocId().equals(docId);
                keyChangeTab.getDocComponent().updateCheckoutState(editContent, readonlyDocumentOpened, showMessage);
            }
            keyChangeTab.getDocComponent().getRibbon().updateRights();
        }

        // For a writable document shown in the HTML5 viewer, the viewer's ticket id is returned;
        // in every other case the result is the empty string.
        if (!readonlyDocumentOpened)
        {
            if (openedDocComponent != null && openedDocComponent.isHTML5Viewer())
            {
                editContentId = openedDocComponent.getViewerWrapper().getTicketId();
            }
        }
        return editContentId;
    }

    private boolean isUpdateKeyChangeTabCheckoutState(String checkoutDocId)
    {
        return keyChangeTab != null && keyChangeTab.getDocComponent() != null && keyChangeTab.getDocComponent().getDocId().contains(checkoutDocId);

    }

    private boolean isOverviewTabWithDocComponent(String checkoutDocId)
    {
        return overviewTab != null && overviewTab.getDocComponent() != null && overviewTab.getDocComponent().getDocId().contains(checkoutDocId);
    }

    public boolean canFileDrop()
    {
        // Archiving is blocked only when the task is archived and foreign-locked at the same time.
        boolean archiveAllowed = !getTask().isArchived() || !getTask().getLockingStatus().isForeignLocked();
        // Filing by drop needs no open import document tab, a task that accepts dropped objects
        // and at least one filing environment in the cache.
        boolean isFilingEnvironmentAvailable = getImportDocumentTab() == null && getTask().canInformationObjectsBeDropped() && MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable();

        // The add-document ribbon element must also not have been removed by scripting.
        return isFilingEnvironmentAvailable && archiveAllowed && isRibbonElementNotRemovedByScripting("ID_FolderAddDocument");
    }

    private boolean isRibbonElementNotRemovedByScripting(String elementId)
    {
        return NavigationIcons.isRibbonElementNotRemovedByScripting(elementId, getTask().getModifiedRibbonElements());
    }

    @Override
    public String getInformationObjectId()
    {
        return getTaskId();
    }

    public void selectReferenceObjectByUniqueId(String referenceObjectUniqueId, int type)
    {
        // The reference is stored first so that the list selection can pick it up when it
        // refreshes.
        this.selectedReferenceId = referenceObjectUniqueId;
        this.selectedReferenceIdType = type;

        // Same order as selectSubTab: attachment list tab, then the overview's list, then the
        // reference dialog when no list exists.
        if (taskInformationObjectsTab != null)
        {
            // Select taskInformationObjectsTab
            if (taskInformationObjectsTab.isTabSelected())
            {
                // Attachment list tab is already selected, refresh the data
                taskInformationObjectsTab.refresh();
                // An already selected tab gets an explicit grid reload, while selecting an
                // unselected tab is left to do the redraw.
                taskInformationObjectsTab.refreshGrid();
            }
            else
            {
                // Select the attachment list tab
                if (taskInformationObjectsTab.isAttached())
                {
                    // Tab already attached, refresh the data
                    taskInformationObjectsTab.refresh();
                    subtabs.selectTab(taskInformationObjectsTab);
                }
                else
                {
                    // Tab not attached, force refresh
                    subtabs.selectTab(taskInformationObjectsTab);
                }
            }
        }
        else
        {
            if (overviewTab != null && overviewTab.getTaskInformationObjects() != null)
            {
                // Select overviewTab subtab
                if (overviewTab.isTabSelected())
                {
                    // Overviewtab is already selected, refresh the data
                    overviewTab.getTaskInformationObjects().refresh();
                    overviewTab.getTaskInformationObjects().refreshGrid();
                }
                else
                {
                    // Select the attachment list tab
                    if (overviewTab.isAttached())
                    {
                        // Tab already attached, refresh the data
                        overviewTab.getTaskInformationObjects().refresh();
                        subtabs.selectTab(overviewTab);
                    }
                    else
                    {
                        // Tab not attached, force refresh
                        subtabs.selectTab(overviewTab);
                    }
                }
            }
            else
            {
                /**
                 * Because there is no attached document list we pass the selected reference id to another dialog directly. A referenced document can be either the document itself or an attachment in this case.
                 */
                Relationship relation = new Relationship();
                // The reference and its type are passed to ReferenceObjectOpener as a one-element
                // list, with a dialog for a missing relation.
                relation.setId(referenceObjectUniqueId);
                relation.setItemType(type);
                relation.setShowDialogForMissingRelation(true);
                List<Relationship> relations = new LinkedList<>();
                relations.add(relation);
                ReferenceObjectOpener.showDialog(relations);
            }
        }
    }

    private void addAddInsToTheLeft(TaskDisplay taskDisplay)
    {
        // Custom tabs from the task display are added at the LEFT position; addAddInsToTheRight
        // adds the same list's RIGHT position entries.
        AddInsHelper.addCustomTabs(getSubTabsPanel(), taskDisplay.getCustomTabs(), AddInsHelper.AddInPositionEnum.LEFT);
    }

    private void addAddInsToTheRight(TaskDisplay taskDisplay)
    {
        AddInsHelper.addCustomTabs(getSubTabsPanel(), taskDisplay.getCustomTabs(), AddInsHelper.AddInPositionEnum.RIGHT);
    }

    /**
     * Gets the ratings tab.
     *
     * @return the ratingsTab the ratingsTab
     */
    public RatingsTab getRatingsTab()
    {
        return ratingsTab;
    }

    @Override
    public void execute(String itemId)
    {
        // The loaded task is passed as the only TaskState for handlers that work on a selection.
        List<TaskState> taskStates = new ArrayList<>();
        taskStates.add(task);

        // Ids are tested group by group in this order; an id in none of the groups goes to the
        // base class.
        if (isBasicAction(itemId))
        {
            executeBasicAction(itemId, taskStates);
        }
        else if (isAdministrationAction(itemId))
        {
            executeAdministrationAction(itemId);
        }
        else if (isAssignRefineAction(itemId))
        {
            executeAssignRefineAction(itemId, taskStates);
        }
        else if (isOutputAction(itemId))
        {
            executeOutputAction(itemId);
        }
        else if (isFollowUpAction(itemId))
        {
            executeFollowUpAction(itemId, taskStates);
        }
        else if (isCompleteTaskDecision(itemId))
        {
            executeCompleteTaskDecision(itemId);
        }
        else
        {
            super.execute(itemId);
        }
    }

    private boolean isBasicAction(String itemId)
    {
        // The id sets are rebuilt on every call; each set lists the ribbon ids its execute method
        // handles.
        Set<String> buttonIdProcessActionComment = new HashSet<>();
        buttonIdProcessActionComment.add("Save");
        buttonIdProcessActionComment.add("lockWI");
        buttonIdProcessActionComment.add("defineReceiver");
        return buttonIdProcessActionComment.contains(itemId);
    }

    private boolean isAssignRefineAction(String itemId)
    {
        Set<String> buttonIdProcessActionComment = new HashSet<>();
        buttonIdProcessActionComment.add("assignTask");
        buttonIdProcessActionComment.add("refineTask");

        return buttonIdProcessActionComment.contains(itemId);
    }

    private boolean isAdministrationAction(String itemId)
    {
        Set<String> buttonIdProcessActionComment = new HashSet<>();
        buttonIdProcessActionComment.add("ID_DeleteDocument");
        buttonIdProcessActionComment.add("ID_EditDocumentRights");
        buttonIdProcessActionComment.add("restartAgentTask");
        buttonIdProcessActionComment.add("jumpTask");
        buttonIdProcessActionComment.add("releaseLockTask");

        return buttonIdProcessActionComment.contains(itemId);
    }

    private boolean isFollowUpAction(String itemId)
    {
        Set<String> buttonIdProcessActionComment = new HashSet<>();
        buttonIdProcessActionComment.add("seenTaskButton");
        buttonIdProcessActionComment.add("appointmentTaskButton");
        buttonIdProcessActionComment.add("toAttentionTaskButton");

        // Reminder ids belong to the follow-up group, so they are routed through
        // executeFollowUpAction.
        return buttonIdProcessActionComment.contains(itemId) || isFollowUpReminderAction(itemId);
    }

    private boolean isFollowUpReminderAction(String itemId)
    {
        Set<String> buttonIdProcessActionComment = new HashSet<>();
        buttonIdProcessActionComment.add("todayReminderTask");
        buttonIdProcessActionComment.add("tomorrowReminderTask");
        buttonIdProcessActionComment.add("theDayAfterTomorrowReminderTask");
        buttonIdProcessActionComment.add("endOfWeekReminderTask");
        buttonIdProcessActionComment.add("beginOfNextWeekReminderTask");
        buttonIdProcessActionComment.add("in7DaysReminderTask");
        buttonIdProcessActionComment.add("in14DaysReminderTask");
        buttonIdProcessActionComment.add("customReminderTask");
        buttonIdProcessActionComment.add("flagAsOccuredReminderTask");
        buttonIdProcessActionComment.add("cancelResubmissionReminderTask");

        return buttonIdProcessActionComment.contains(itemId);
    }

    private boolean isOutputAction(String itemId)
    {
        Set<String> buttonIdProcessActionComment = new HashSet<>();
        buttonIdProcessActionComment.add("ID_SendWILink");
        buttonIdProcessActionComment.add("filterruleTypesManagement");
        buttonIdProcessActionComment.add("filterRuleManagement");
        buttonIdProcessActionComment.add("TemporarySharing");
        return buttonIdProcessActionComment.contains(itemId);
    }

    private boolean isCompleteTaskDecision(String itemId)
    {
        // Completion ids are recognised by the "CloseTask_id_" or "CloseTask_code_" prefix; null
        // is not a completion id.
        boolean completeTaskDecisionId = itemId != null && itemId.startsWith("CloseTask_id_");
        boolean completeTaskOptionCode = itemId != null && itemId.startsWith("CloseTask_code_");
        return completeTaskDecisionId || completeTaskOptionCode;
    }

    @Override
    protected void executeExternalAction(String itemId)
    {
        // Only "cleartabafterexternalaction" is handled; it continues the close through the
        // listener set in addCloseTabHandler with its external check.
        if ("cleartabafterexternalaction".equals(itemId))
        {
            ((TaskTabWidgetCloseListener) tabWidget.getExecuteCloseHandler()).executeSuperWithExternalCheck();
        }
    }

    private void executeCompleteTaskDecision(String itemId)
    {
        // Every task finish element whose id equals itemId is clicked, so the completion runs
        // through the ribbon's own element.
        List<GroupElement> taskFinishElements = getTaskRibbon().getTaskFinishElements();
        for (GroupElement groupElement : taskFinishElements)
        {
            if (groupElement.getGroupElementId().equals(itemId))
            {
                groupElement.onClick();
            }
        }
    }
    private void executeFollowUpAction(String itemId, List<TaskState> taskStates)
    {
        // Seen and appointment actions use the task states held by the ribbon's follow-up group,
        // while the attention action uses the passed list holding this task.
        if ("seenTaskButton".equals(itemId))
        {
            FollowUpGroup.setSeen(getTaskRibbon().getFollowUpGroup().getTaskStates());
        }
        else if ("appointmentTaskButton".equals(itemId))
        {
            FollowUpGroup.createAppointment(getTaskRibbon().getFollowUpGroup().getTaskStates());
        }
        else if ("toAttentionTaskButton".equals(itemId))
        {
            TaskActionsHelper.getSendCcDialogInformation(getTransferObject(), taskStates);
        }
        else if (isFollowUpReminderAction(itemId))
        {
            executeFollowUpReminderAction(itemId);
        }
    }
    private void executeFollowUpReminderAction(String itemId)
    {
        // Fixed offsets pass 1, 2, 7 or 14 additional days; end of week, next week, custom,
        // occurred and cancel have their own follow-up group methods.
        if ("todayReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().handleReminderTodayButtonOnClick();
        }
        else if ("tomorrowReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().setTaskReminderWithAdditionalDays(1);
        }
        else if ("theDayAfterTomorrowReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().setTaskReminderWithAdditionalDays(2);
        }
        else if ("endOfWeekReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().setTaskReminderWithAdditionalDaysForEndOfWeek();
        }
        else if ("beginOfNextWeekReminderTask".equals(itemId))
        {
           getTaskRibbon().getFollowUpGroup().setTaskReminderWithAdditionalDaysForBeginOfNextWeek();
        }
        else if ("in7DaysReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().setTaskReminderWithAdditionalDays(7);
        }
        else if ("in14DaysReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().setTaskReminderWithAdditionalDays(14);
        }
        else if ("customReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().handleReminderCustomButtonOnClick();
        }
        else if ("flagAsOccuredReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().handleReminderFlasAsOccuredButtonOnClick();
        }
        else if ("cancelResubmissionReminderTask".equals(itemId))
        {
            getTaskRibbon().getFollowUpGroup().handleReminderCancelResubmissionButtonOnClick();
        }
    }
    private void executeAdministrationAction(String itemId)
    {
        if ("ID_DeleteDocument".equals(itemId))
        {
            TaskActionsHelper.showDeleteProcessInstanceDialog(this);
        }
        else if ("ID_EditDocumentRights".equals(itemId))
        {
            // Opens the rights dialog for this task with type 6 and the other arguments as shown.
            RightsDialog.createDialog(task.getId(), 6, 0, false, tabSessionName, true);
        }
        else if ("restartAgentTask".equals(itemId))
        {
            // Restart, jump and release lock each receive a fresh transfer object that holds this
            // task and the current mask values.
            TaskActionsHelper.restartAgentTasks(getTransferObject());
        }
        else if ("jumpTask".equals(itemId))
        {
            TaskActionsHelper.jumpToDialog(getTransferObject());
        }
        else if ("releaseLockTask".equals(itemId))
        {
            TaskActionsHelper.releaseLock(getTransferObject());
        }
    }
    private void executeAssignRefineAction(String itemId, List<TaskState> taskStates)
    {
        if ("assignTask".equals(itemId))
        {
            // Assigns this task with a null second argument and true as shown.
            TaskActionsHelper.assignTasks(getTransferObject(), null, true, taskStates);
        }
        else if ("refineTask".equals(itemId))
        {
            TaskRefinementTabOpener.openTaskRefinementTab(this);
        }
    }

    private void executeOutputAction(String itemId)
    {
        if ("ID_SendWILink".equals(itemId))
        {
            // Mails a reference to the task using object type 30, the same value getObjectType
            // returns, and the "showtask" action.
            MailUtil.sendObjectReferenceAsMail(taskId, openerTabSession, 30, "showtask", null, null);
        }
        else if ("filterruleTypesManagement".equals(itemId))
        {
            ShareDialog.handleFilterRuleTypesManagementButtonOnClick(tabSessionName, this);
        }
        else if ("filterRuleManagement".equals(itemId))
        {
            ShareDialog.handleFilterRuleManagementButtonOnClick(tabSessionName, this);
        }
        else if ("TemporarySharing".equals(itemId))
        {
            ShareDialog.handleTemporarySharingButtonOnClick(tabSessionName);
        }
    }
    private void executeBasicAction(String itemId, List<TaskState> taskStates)
    {
        if ("Save".equals(itemId))
        {
            // A ribbon save commits with the DEFAULT action, keeps the tab open and lets
            // commitImpl manage the wait indicator.
            save(false, BpmTransferObject.BpmTransferAction.DEFAULT, false);
        }
        else if ("lockWI".equals(itemId))
        {
            toggleLockWithDirtyCheck();
        }
        else if ("defineReceiver".equals(itemId))
        {
            TaskActionsHelper.createStartupReceiverDialog(getTransferObject(), taskStates);
        }
    }

    /**
     * Sets the listener flag first so that closeMe skips the dirty check.
     */
    public void closeMeWithoutDirtyCheck()
    {
        ((TaskTabWidgetCloseListener) tabWidget.getExecuteCloseHandler()).setCloseWithoutDirtyCheck(true);
        closeMe();
    }

    public void openFilingFromScripting(CustomTab filingConfigurationTab)
    {
        // Quick filing configurations are checked first; then type 2 opens environment type 10 and
        // type 6 opens type 11. Other types are ignored.
        if (filingConfigurationTab instanceof CustomQuickFilingTab)
        {
            openQuickFilingDocumentInRecordFromScripting(filingConfigurationTab);
        }
        else if (filingConfigurationTab.getType() == 2)
        {
            openFilingEnvironment(filingConfigurationTab, 10, false);
        }
        else if (filingConfigurationTab.getType() == 6)
        {
            openFilingEnvironment(filingConfigurationTab, 11, false);
        }
    }

    private void openQuickFilingDocumentInRecordFromScripting(final CustomTab filingConfigurationTab)
    {
        // A hidden file input is added to the root panel, set to multiple selection and clicked
        // from code so that the browser's file chooser opens.
        final CubeFileUpload upload = new CubeFileUpload();
        RootPanel.get().add(upload);
        upload.setEnabled(true);

        upload.addChangeHandler(new ChangeHandler()
        {
            @Override
            public void onChange(ChangeEvent event)
            {
                // Chosen files are stored as dropped files and quick filing opens with environment
                // type 10, the same route an automatic drop takes.
                FileList fileList = CubeDOM.getFiles(Event.as(event.getNativeEvent()));
                if (fileList != null && fileList.getLength() > 0)
                {
                    HTML5DragAndDropController.setDroppedFiles(fileList);
                    openFilingEnvironment(filingConfigurationTab, 10, true);
                }
                // The input is removed from the page after each change event, whether files were
                // chosen or not.
                upload.removeFromParent();
            }
        });

        upload.getElement().setAttribute("multiple", "multiple");
        upload.setStyleName("hidden-file-upload");
        CubeDOM.clickElement(upload.getElement());
    }

    @Override
    public int getObjectType()
    {
        // Identifies a task as object type 30.
        return 30;
    }

    public void updateMainDocumentInOverview()
    {
        // The main document is swapped in only when the overview is selected, shows the main
        // document and hides its list.
        if(overviewTab != null && !overviewTab.isInformationObjectListVisible() && overviewTab.isMainDocumentDisplayed() && overviewTab.isTabSelected())
        {
            overviewTab.changeDocument(task.getMainInformationObject(), false);
        }
        else
        {
            // The wait indicator is hidden when no list that could take over the selection is
            // visible: the overview is missing, unselected or selected without its list, and the
            // attachment list tab is missing or unselected.
            if ((overviewTab == null || !overviewTab.isTabSelected() || (overviewTab.isTabSelected() && !overviewTab.isInformationObjectListVisible()))
                    && (taskInformationObjectsTab == null || !taskInformationObjectsTab.isTabSelected()))
            {
                MainEntryPoint.hidePleaseWait();
            }
        }

    }

    @Override
    public void updateFeedEntries(IFeedEntries feedEntries)
    {
        // Only document feed entries go to the overview; entries from other origins are ignored
        // here.
        if (IFeedEntries.FeedEntriesOrigin.DOCUMENT.equals(feedEntries.getFeedEntriesOrigin()) && overviewTab != null)
        {
            overviewTab.updateFeedEntries(feedEntries);
        }
    }

    /**
     * Refreshes the current comments and ratings widgets if these were opened.
     */
    public void refreshFeedEntries()
    {
        // Each feeds panel that exists is refreshed; tabs that were never opened have no panel.
        if (overviewTab != null && overviewTab.getFeedsPanel() != null)
        {
            overviewTab.getFeedsPanel().refreshFeedEntries();
        }
        if (processNotesTab != null && processNotesTab.getFeedsPanel() != null)
        {
            processNotesTab.getFeedsPanel().refreshFeedEntries();
        }
    }

    /**
     * Get auto open client queue.
     * @return auto open client queue
     */
    public AutoOpenClientQueue getTaskAutoOpenClientQueue()
    {
        return taskAutoOpenClientQueue;
    }

    /**
     * Update task auto open client queue.
     * @param autoOpenClientQueue new auto open client queue
     */
    public void updateTaskAutoOpenClientQueue(AutoOpenClientQueue autoOpenClientQueue)
    {
        // The local queue is dropped when it has no tasks or when the server queue's entry at the
        // local current position is marked removed. Example: local position 2 with entry 2 removed
        // leaves no queue.
        taskAutoOpenClientQueue = createLocalTaskAutoOpenClientQueue(autoOpenClientQueue);
        if (taskAutoOpenClientQueue.getAutoOpenTasks().isEmpty() || autoOpenClientQueue.getAutoOpenTasks().get(taskAutoOpenClientQueue.getCurrentPosition()).isRemoved())
        {
            taskAutoOpenClientQueue = null;
        }
    }

    /**
     * Create local taskAutoOpenClientQueue which is used for checking the on TaskTab.onShow
     * @param autoOpenClientQueue the auto open client queue from the server.
     * @return the local auto open client queue
     */
    private AutoOpenClientQueue createLocalTaskAutoOpenClientQueue(AutoOpenClientQueue autoOpenClientQueue)
    {
       // An existing local queue keeps its current position; only a new one takes the server's
       // position. The id, skipped flag and task list are always copied from the server queue.
       AutoOpenClientQueue localQueue;
       if (taskAutoOpenClientQueue == null)
       {
           localQueue = new AutoOpenClientQueue();
           localQueue.setCurrentPosition(autoOpenClientQueue.getCurrentPosition());
       }
       else
       {
           localQueue = taskAutoOpenClientQueue;
       }
       localQueue.setId(autoOpenClientQueue.getId());
       localQueue.setAllSkipped(autoOpenClientQueue.isAllSkipped());
       localQueue.getAutoOpenTasks().clear();
       localQueue.getAutoOpenTasks().addAll(autoOpenClientQueue.getAutoOpenTasks());
       return localQueue;
    }

    protected void executeTaskTabOnClickEvents()
    {
        // Reports the queue's current position when the tab is clicked, so the server knows which
        // queued task the user is on.
        if (taskAutoOpenClientQueue != null)
        {
            TaskActionsHelper.updateTaskAutoOpenQueuePositionOnClient(taskAutoOpenClientQueue.getId(),
                    taskAutoOpenClientQueue.getCurrentPosition());
        }
    }

    @Override
    public MaskRenderer getMaskRenderer()
    {
        // Only the overview tab supplies a mask renderer; without it the result is null.
        if (overviewTab != null)
        {
            return overviewTab.getMaskRenderer();
        }
        return null;
    }

    private boolean isTaskDisplayItemDisplayed(TaskDisplay taskDisplay, TaskDisplay.TaskDisplayItem taskDisplayItem)
    {
        // An item missing from the display map counts as not displayed.
        Boolean flag = taskDisplay.getTaskDisplayItems().get(taskDisplayItem);
        return flag != null ? flag.booleanValue() : false;
    }

    @Override
    public ITabAttachOrderNumber getTabAttachOrderNumber()
    {
        return tabAttachOrderNumber;
    }
    /**
     * These checks read the import and refinement tab fields; a tab counts as active once its
     * field is set, even before it is in the panel.
     */
    private boolean isDocumentActive()
    {
        return getImportDocumentTab() != null;
    }

    private boolean isFilingRecordAndRefinementEmpty()
    {
        return getImportRecordTab() == null && getImportDocumentTab() == null && getTaskRefinementTab() == null;
    }

    private boolean isRecordActive()
    {
        return getImportRecordTab() != null && getImportRecordTab().getRecordComponent() != null;
    }

    private boolean isRecordAndDocumentActive()
    {
        return isRecordActive() && isDocumentActive();
    }

    private boolean isSubTabAvailable(CubeTab cubeTab)
    {
        return getSubTabsPanel() != null && getSubTabsPanel().getCubeTabs() != null && getSubTabsPanel().getCubeTabs().contains(cubeTab);
    }

    private boolean isTaskRefinementActive()
    {
        return getTaskRefinementTab() != null;
    }

    /**
     * Closes open refinement, record and import tabs in that order before running the handler.
     * Each step sets its close handler first; when the tab is not in the panel, the handler is
     * called directly instead of closeMe. With none open, the handler runs at once.
     */
    public void checkIfFilingOrRecordOrRefinementIsDirty(final CubeHandler handler)
    {
        if (isFilingRecordAndRefinementEmpty())
        {
            CubeHandler.executeHandlerWithNullCheck(handler);
            return;
        }

        // The handlers are nested: refinement continues with record, record continues with the
        // document check, and the document handler finally runs the caller's handler.
        FilingCloseExecuteHandler closeMeDocTabHandler = createFilingCloseHandler(handler);
        ExecuteHandler recordCloseMeHandler = createRecordCloseHandler(closeMeDocTabHandler, handler);
        ExecuteHandler taskRefCloseMeHandler = createRefinementCloseHandler(closeMeDocTabHandler, recordCloseMeHandler, handler);

        if (isTaskRefinementActive())
        {
            getTaskRefinementTab().setCustomRefinementCloseMeHandler(taskRefCloseMeHandler);
            if (isSubTabAvailable(getTaskRefinementTab()))
            {
                getTaskRefinementTab().closeMe();
            }
            else
            {
                // Task refinement tab was not initialized ,call the handler
                taskRefCloseMeHandler.executeHandler();
            }
        }
        else if (isRecordAndDocumentActive())
        {
            // The record check is only chained here when a document tab is open as well; a record
            // alone is handled further down.
            getImportRecordTab().getRecordComponent().setCustomCloseMeHandler(recordCloseMeHandler);
            if (isSubTabAvailable(getImportRecordTab()))
            {
                getImportRecordTab().closeMe();
            }
            else
            {
                // Record tab was not initialized ,call the handler
                recordCloseMeHandler.executeHandler();
            }
        }
        else if (isDocumentActive())
        {
            getImportDocumentTab().checkDirty(closeMeDocTabHandler);
        }
        else if (isRecordActive())
        {
            if (isSubTabAvailable(getImportRecordTab()))
            {
                // With only a record tab, the caller's handler runs after the record closes; this
                // path calls handler.execute without a null check.
                getImportRecordTab().getRecordComponent().setCustomCloseMeHandler(new ExecuteHandler()
                {
                    @Override
                    public void execute()
                    {
                        handler.execute();
                    }
                });
                getImportRecordTab().closeMe();
            }
            else  // Record tab was not initialized ,call the handler
            {
                CubeHandler.executeHandlerWithNullCheck(handler);
            }
        }
        else
        {
            CubeHandler.executeHandlerWithNullCheck(handler);
        }
    }

    private FilingCloseExecuteHandler createFilingCloseHandler(final CubeHandler handler)
    {
        // Turns off the import tab's own dirty check before closing so the user is not asked
        // twice, then runs the handler; cancelling returns focus through executeOnCancel.
        return new FilingCloseExecuteHandler()
        {
            @Override
            public void execute()
            {
                getImportDocumentTab().setCheckDirtyNeeded(false);
                getImportDocumentTab().closeMe();
                if (handler != null)
                {
                    handler.executeHandler();
                }
            }

            @Override
            public void executeOnCancel()
            {
                TaskTab.this.executeOnCancel(getImportDocumentTab());
            }
        };
    }

    private ExecuteHandler createRecordCloseHandler(final FilingCloseExecuteHandler closeMeDocTabHandler, final CubeHandler handler)
    {
        // After the record tab closes, an open import document tab is dirty-checked next;
        // otherwise the caller's handler runs.
        return new ExecuteHandler()
        {
            @Override
            public void execute()
            {
                if (getImportDocumentTab() != null)
                {
                    getImportDocumentTab().checkDirty(closeMeDocTabHandler);
                }
                else if (handler != null)
                {
                    handler.executeHandler();
                }
            }

            @Override
            public void executeOnCancel()
            {
                TaskTab.this.executeOnCancel(getImportRecordTab());
            }
        };
    }

    private ExecuteHandler createRefinementCloseHandler(final FilingCloseExecuteHandler closeMeDocTabHandler, final ExecuteHandler recordCloseMeHandler, final CubeHandler handler)
    {
        // After the refinement tab closes, handleRefinementCloseHandlerOnExecute continues with
        // the record or document step.
        return new ExecuteHandler()
        {
            @Override
            public void execute()
            {
                handleRefinementCloseHandlerOnExecute(closeMeDocTabHandler, recordCloseMeHandler, handler);
            }

            @Override
            public void executeOnCancel()
            {
                TaskTab.this.executeOnCancel(getTaskRefinementTab());
            }
        };
    }

    /**
     * @param closeMeDocTabHandler
     * @param recordCloseMeHandler
     * @param handler
     *
     */
    protected void handleRefinementCloseHandlerOnExecute(FilingCloseExecuteHandler closeMeDocTabHandler, ExecuteHandler recordCloseMeHandler, CubeHandler handler)
    {
        // Same order as the main check: record tab with its close handler, then import document
        // dirty check, then the caller's handler.
        if (getImportRecordTab() != null)
        {
            getImportRecordTab().getRecordComponent().setCustomCloseMeHandler(recordCloseMeHandler);
            if (getSubTabsPanel() != null && getSubTabsPanel().getCubeTabs() != null && getSubTabsPanel().getCubeTabs().contains(getImportRecordTab()))
            {
                getImportRecordTab().closeMe();
            }
            else
            {
             // Record tab was not initialized ,call the handler
                recordCloseMeHandler.executeHandler();
            }
        }
        else if (getImportDocumentTab() != null)
        {
            getImportDocumentTab().checkDirty(closeMeDocTabHandler);
        }
        else if (handler != null)
        {
            handler.executeHandler();
        }
    }
}
