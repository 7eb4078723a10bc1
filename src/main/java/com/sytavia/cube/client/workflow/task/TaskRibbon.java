/*
 * Builds and drives the ribbon toolbar of one workflow task tab. The constructor calls loadIcons,
 * which creates the basic, finish, assign, follow-up, administration, delete, output and favorites
 * groups once and attaches them through loadGroups. Each time the task tab switches its sub-view
 * it calls changeState with one of the STATE_ constants. That call detaches the context-sensitive
 * groups, reattaches what the view needs, and adds or removes extra navigation tabs for embedded
 * document, record, filing or edit-content ribbons. updateRights enables buttons from the task's
 * rights and locking status and refills the finish group with decisions fetched asynchronously;
 * destroy drops all widget references.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrailRibbonExtension;
import com.sytavia.cube.client.collaboration.ShareDialog;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.editcontent.EditContentTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedGroupElement;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ScrollPane;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.AssignTaskGroupElementModern;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.ScreenPositionSelectionGroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;
import com.sytavia.ribbon.client.custom.CustomRibbonEventHandler;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Ribbon for a single TaskTab. cubeTab, menuRights, images, attachedGroups, addGroup and
 * removeGroup are inherited rather than declared here. Every group is built once in the
 * constructor and then only attached, detached, shown or enabled, so the same element objects
 * survive all state changes of the tab.
 */
@SuppressWarnings("javadoc")
public class TaskRibbon extends NavigationIcons
{
    /**
     * Describes the task ribbon as a navigation tab for the given task tab. The anonymous
     * NavigationTabInfo builds the TaskRibbon lazily on the first createInstance call and returns
     * that same instance on every later call, so all navigation lookups share one ribbon and its
     * group state.
     */
    public static NavigationTabInfo init(final TaskTab wbTab)
    {
        String strName = Intl.getIntl().RBN_WORKITEM();

        return new NavigationTabInfo(strName, "task toolbar", 67,
                "tabWorkItem", ICubeRibbonElement.CubeMenuElementLocation.TASK,
                GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_TASK())
        {
            // Cached copy
            private TaskRibbon tb;

            @Override
            public NavigationIcons createInstance()
            {
                if (tb == null)
                {
                    tb = new TaskRibbon(wbTab);
                }

                return tb;
            }
        };
    }

    /**
     * State codes passed to changeState and reported by getToolbarState. The values do not follow
     * declaration order (overview metadata is 9, object list change is 7), and the initial
     * toolbarState of 0 matches none of them.
     */
    public static final int STATE_TASK_LINKS_PANEL = 1;
    public static final int STATE_TASK_CROSSREFERENCES_PANEL = 2;
    public static final int STATE_INFORMATION_OBJECT_PROPERTIES = 3;
    public static final int STATE_TASK_SUBTASKS = 4;
    public static final int STATE_TASK_OVERVIEW = 5;
    public static final int STATE_TASK_OVERVIEW_DOCUMENT = 6;
    public static final int STATE_TASK_OVERVIEW_METADATA = 9;
    public static final int STATE_TASK_OVERVIEW_OBJECT_LIST_CHANGE = 7;
    public static final int STATE_TASK_OVERVIEW_OBJECT_LIST_SELECTION = 8;
    public static final int STATE_TASK_NOTIFICATION_PANEL = 10;
    public static final int STATE_TASK_COMMENT = 11;
    public static final int STATE_FILING = 12;
    public static final int STATE_TASK_INFORMATION_OBJECTS_LIST = 13;
    public static final int STATE_SHOW_AUDIT_TRAIL_PANEL = 14;
    public static final int STATE_MAIN_DOCUMENT_KEYCHANGE = 15;
    public static final int STATE_SHOW_ADDITIONAL_ITEMS = 16;
    public static final int STATE_SHOW_ARCHIVE_RECORD_PANEL = 17;
    public static final int STATE_SHOW_REPLACE_CONTENT = 18;
    public static final int STATE_EXTERNAL_SUBTAB = 19;
    private Group adminGroup;
    private Group assignGroup;
    private AssignTaskGroupElementModern assignTask;

    /**
     * Created once by createFollowUpGroup. Its send-cc button is moved into othersDropDown by
     * createAdministrationGroup, so the follow-up group must exist first; loadIcons keeps that
     * order.
     */
    private FollowUpGroup followUpGroup;

    private GroupElement lock;
    private GroupElement layoutOverViewTab;
    private GroupElement defineReceiver;
    private Group lockSaveGroup;
    private Group outputGroup;

    /**
     * Container added to the main navigation panel in loadIcons; it holds auditTrailPanel and
     * taskRibbonPanelEditContent after the groups.
     */
    private HorizontalPanel panel = new HorizontalPanel();

    private GroupElement refineTask;
    private GroupElement skipTask;
    private GroupElement rightsElement;
    private GroupElement save;
    private GroupElement sendReference;
    private GroupElementModern shareElement;
    private Group taskFinishGroup;
    private Group notificationGroup;
    private GroupElementModern deleteDropDown;
    /**
     * Last state passed to changeState. loadGroups reads it to leave out the favorites group while
     * the comment state is active.
     */
    private int toolbarState = 0;
    /**
     * Record component whose ribbon tab was added for the archive record state. It is remembered
     * so that the next changeState into any other state can remove that tab again.
     */
    private RecordComponent archiveRecordComponent;
    private GroupElement delete;
    private GroupElement restartAgentTask;
    private GroupElement jumpTo;
    private GroupElement releaseLock;
    private GroupElement restartProcess;
    private GroupElement recallTask;
    private GroupElement unacceptTask;
    private GroupElement createComment;
    private SimplePanel auditTrailPanel = new SimplePanel();
    private HorizontalPanel taskRibbonPanelEditContent = new HorizontalPanel();
    /**
     * True until the first object list change state, which passes true as setFirstAction exactly
     * once; every later list change passes false.
     */
    private boolean isFirstListChange = true;
    /**
     * Created on demand by getCrossReferencedElement. It stays null when the server info check
     * fails, and then no cross reference entry is shown.
     */
    private CrossReferencedGroupElement crossReferencedDropDown = null;
    /**
     * Decision buttons last put into the finish group's scroll pane; null before the first
     * decision load. createQuickAccessToolbarElement reads it, and updateRights uses it to skip
     * reloading during a state change.
     */
    private List<GroupElement> taskFinishElements;
    /**
     * Set once the audit trail extension widget has been placed into auditTrailPanel;
     * createAuditTrailGroup then returns at once.
     */
    private boolean bAuditTrailPanelInitialized;
    /** While a state change is active, already loaded decisions are not reloaded in updateRights(). */
    private boolean stateChangeActive = false;
    private Group favoritesGroup;
    private GroupElementModern favoritesDropDownElement;
    private GroupElement addToFavorites;
    private GroupElement removeFromFavorites;
    private GroupElement renameFavorite;
    /**
     * Dropdown that picks the comments panel position. Each position entry gets a fixed element
     * id, and a chosen position is saved on the overview tab when one exists.
     */
    private ScreenPositionSelectionGroupElement showCommentPanelElement = new ScreenPositionSelectionGroupElement(
            new DropDownGroupIcon(ViewerImages.getImages().showComments().createImage(),
                    Intl.getIntl().TXT_SHOW_FEEDS()), Intl.getIntl().TXT_SHOW_FEEDS(), "rbnShowCommentsTask", true)
    {
        // Gives each position entry a stable element id made of the dropdown id plus the position
        // name, so the entries can be addressed individually.
        @Override
        protected void changeGroupElementId()
        {
            top.setGroupElementId("rbnShowCommentsTaskscreenPositionTop");
            right.setGroupElementId("rbnShowCommentsTaskscreenPositionRight");
            left.setGroupElementId("rbnShowCommentsTaskscreenPositionLeft");
            bottom.setGroupElementId("rbnShowCommentsTaskscreenPositionBottom");
            standard.setGroupElementId("rbnShowCommentsTaskscreenPositionDefault");
        }

        @Override
        protected void onSelectedValueChanged(final ScreenPosition screenPosition)
        {
            // Without an overview tab there is no comments panel to place, so the chosen position
            // is dropped.
            if (getTaskTab().getOverviewTab() != null)
            {
                getTaskTab().getOverviewTab().saveCommentsPosition(screenPosition);
            }
        }

        // Shows the position entries in a dropdown-style context menu anchored at this element.
        @Override
        public BasicContextMenu getBasicContextMenuInstance(final List<GroupElement> elements,
                final GroupElement groupElement)
        {
            return new DropDownGroupContextMenu(elements, groupElement);
        }
    };
    private GroupElementModern othersDropDown;
    private Group deleteGroup;
    private GroupElement copyReferenceToClipboard;

    /**
     * The tab is stored before loadIcons runs, because group creation reads the task tab through
     * getTaskTab, which casts cubeTab.
     */
    public TaskRibbon(final TaskTab tab)
    {
        cubeTab = tab;
        loadIcons();
    }

    /**
     * @return the toolbarState
     */
    public int getToolbarState()
    {
        return toolbarState;
    }

    /**
     * Shows the layout button, and shows the comments button only when an overview tab exists and
     * its feedsVisible flag is set. changeState hides both first, so states that do not call this
     * method keep them hidden.
     */
    private void buildDefaultButtonsForOverviewTab()
    {
        layoutOverViewTab.setVisible(true);
        showCommentPanelElement.setVisible(getTaskTab().getOverviewTab() == null
                ? false : getTaskTab().getOverviewTab().feedsVisible);
    }

    /**
     * Rebuilds the ribbon for a new sub-view. It flags the state change, resets modified elements,
     * detaches context groups and external subtab tabs, hides state-specific widgets, reattaches
     * groups and tabs for the chosen state, adds or removes the archive record tab, and finally
     * calls the superclass.
     */
    @Override
    public void changeState(final int currentState)
    {
        // Stays set for the whole call, including super.changeState, so any updateRights running
        // meanwhile reuses already loaded decisions instead of requesting them again.
        stateChangeActive = true;
        setModifiedRibbonElements(null);
        toolbarState = currentState;

        // Starts from a bare ribbon: every group except lockSaveGroup is detached here, and each
        // branch below reattaches what its view needs through loadGroups.
        clearContextSensitiveGroups();
        removeExternalTabRibbonIfExisting();

        // Hidden by default; only the overview branches show the first two again through
        // buildDefaultButtonsForOverviewTab, and only the audit trail branch shows
        // auditTrailPanel.
        layoutOverViewTab.setVisible(false);
        showCommentPanelElement.setVisible(false);
        auditTrailPanel.setVisible(false);
        taskRibbonPanelEditContent.setVisible(false);

        boolean withArchiveTab = false; // true if record tab should be added
        // Puts the embedded overview result list into first-action mode before any branch runs;
        // the overview branches then override it through makeToolbarChangeForTaskOverview.
        disableOverviewResultToolbarAutoselectByDefault();
        // For the notification panel all groups stay detached, so only lockSaveGroup remains
        // visible from this ribbon.
        if (currentState == STATE_TASK_NOTIFICATION_PANEL)
        {
            // nothing to add for the notification panel
        }
        else
        {
            // The subtasks list takes the task's modified ribbon elements, firstAction false and
            // cross references hidden before it shows its own toolbar.
            if (currentState == STATE_TASK_SUBTASKS)
            {
                handleBasicActionOnChange();

                ResultComponent resultComponent = getTaskTab().getSubtasksTab().getResultComponent();
                resultComponent.getToolbar().getInstance().setModifiedRibbonElementsFromParent(
                        getTaskTab().getTask().getModifiedRibbonElements());
                resultComponent.setFirstAction(false);
                resultComponent.setCanShowCrossReferenced(false);
                resultComponent.onShowResultComponent();
            }
            else if (currentState == STATE_TASK_OVERVIEW)
            {
                loadGroups();
                buildDefaultButtonsForOverviewTab();
                addCrossReferencedListElement();

                // The full overview passes true so the embedded list starts in first-action mode,
                // then selects this ribbon's own navigation tab.
                makeToolbarChangeForTaskOverview(true);

                getNavigation().setNavigationTab(getTaskTab().getRibbon().getName());
            }
            else if (currentState == STATE_TASK_OVERVIEW_OBJECT_LIST_CHANGE)
            {
                loadGroups();
                buildDefaultButtonsForOverviewTab();
                addCrossReferencedListElement();
                // Only the first list change since construction passes true; for example two list
                // changes in a row pass true and then false.
                makeToolbarChangeForTaskOverview(isFirstListChange);
                isFirstListChange = false;
            }
            else if (currentState == STATE_TASK_OVERVIEW_OBJECT_LIST_SELECTION)
            {
                loadGroups();
                buildDefaultButtonsForOverviewTab();
                addCrossReferencedListElement();
                // A selection inside the embedded list never sets first-action mode.
                makeToolbarChangeForTaskOverview(false);
            }
            else if (currentState == STATE_TASK_OVERVIEW_METADATA)
            {
                loadGroups();
                buildDefaultButtonsForOverviewTab();
                addCrossReferencedListElement();

                // The metadata view does not touch the embedded list; it only reselects this
                // ribbon's navigation tab.
                getNavigation().setNavigationTab(getTaskTab().getRibbon().getName());
            }
            else if (currentState == STATE_TASK_OVERVIEW_DOCUMENT)
            {
                // In the document view the document ribbon's tab is selected instead of the task
                // tab, but only if that tab already exists in the navigation and the document
                // loaded without error.
                loadGroups();
                addCrossReferencedListElement();
                buildDefaultButtonsForOverviewTab();

                TaskOverviewTab taskOverviewTab = getTaskTab().getTaskOverviewTab();

                if (taskOverviewTab != null)
                {
                    DocComponent docComponent = taskOverviewTab.getDocComponent();

                    if (docComponent != null && docComponent.getRibbon() != null
                            && getNavigation().exists(docComponent.getNavigationTabInfo())
                            && !docComponent.isLoadedWithError())
                    {
                        getNavigation().setNavigationTab(docComponent.getNavigationTabInfo().getName());
                    }
                }
            }

            else if (currentState == STATE_TASK_CROSSREFERENCES_PANEL)
            {
                // Same as the subtasks list, except that this list also shows its own result
                // ribbon.
                handleBasicActionOnChange();

                ResultComponent resultComponent = getTaskTab().getReferencesListTab().getResultComponent();
                resultComponent.getToolbar().getInstance().setModifiedRibbonElementsFromParent(
                        getTaskTab().getTask().getModifiedRibbonElements());
                resultComponent.setFirstAction(false);
                resultComponent.setShowOwnResultRibbon(true);
                resultComponent.setCanShowCrossReferenced(false);
                resultComponent.onShowResultComponent();
            }
            else if (currentState == STATE_TASK_LINKS_PANEL)
            {
                // Groups and the cross reference entry are attached before the task ribbon is
                // shown. The links list is not told whether cross references may be shown, so it
                // keeps its earlier setting.
                loadGroups();
                addCrossReferencedListElement();
                clearAndAddTaskRibbon();

                ResultComponent resultComponent = getTaskTab().getLinksListTab().getResultComponent();
                resultComponent.getToolbar().getInstance().setModifiedRibbonElementsFromParent(
                        getTaskTab().getTask().getModifiedRibbonElements());
                resultComponent.setFirstAction(false);
                resultComponent.setShowOwnResultRibbon(true);
                resultComponent.onShowResultComponent();
            }
            else if (toolbarState == STATE_TASK_COMMENT)
            {
                handleBasicActionOnChange();
            }
            else if (currentState == STATE_SHOW_ADDITIONAL_ITEMS)
            {
                handleBasicActionOnChange();
            }
            else if (currentState == STATE_FILING)
            {
                handleBasicActionOnChange();
                // Filing view also adds the import document ribbon as a further navigation tab
                // when the tab has one.
                createAndAddImportDocRibbon();
            }
            else if (currentState == STATE_SHOW_ARCHIVE_RECORD_PANEL)
            {
                // Only sets the flag; the record tab itself is handled after all branches.
                withArchiveTab = true;

                clearAndAddTaskRibbon();
            }
            else if (currentState == STATE_TASK_INFORMATION_OBJECTS_LIST)
            {
                loadGroups();
                addCrossReferencedListElement();
                clearAndAddTaskRibbon();

                ResultComponent resultComponent = getTaskTab().getTaskInformationObjectsTab().getResultComponent();
                resultComponent.getToolbar().getInstance().setModifiedRibbonElementsFromParent(
                        getTaskTab().getTask().getModifiedRibbonElements());
                resultComponent.setFirstAction(false);
                resultComponent.onShowResultComponent();

                // After the list is shown, its add group is refreshed for the current task.
                resultComponent.getResultToolbar().updateResultListAddGroup(getTaskTab().getTask());
            }
            else if (currentState == STATE_SHOW_AUDIT_TRAIL_PANEL)
            {
                // Builds the audit trail extension once before its panel is made visible.
                createAuditTrailGroup();

                clearAndAddTaskRibbon();

                auditTrailPanel.setVisible(true);
            }
            else if (currentState == STATE_MAIN_DOCUMENT_KEYCHANGE)
            {
                handleBasicActionOnChange();

                // The key change document ribbon is initialized on first use, retargeted to the
                // task location and given the task's modified elements before its tab is added.
                if (getTaskTab().getKeyChangeTab() != null && getTaskTab().getKeyChangeTab().getDocComponent() != null)
                {
                    DocComponent docComponent = getTaskTab().getKeyChangeTab().getDocComponent();

                    if (!docComponent.getRibbon().isInitialized())
                    {
                        docComponent.getRibbon().initPanels(true);
                    }

                    docComponent.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.TASK);
                    docComponent.getRibbon().setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);
                    docComponent.getRibbon().setModifiedRibbonElementsFromParent(
                            getTaskTab().getTask().getModifiedRibbonElements());

                    getNavigation().addNavigationTab(docComponent.getNavigationTabInfo(), true);
                }
            }
            else if (currentState == STATE_SHOW_REPLACE_CONTENT)
            {
                handleBasicActionOnChange();

                TaskTab taskTab = getTaskTab();
                // Without an edit content tab no extra ribbon is added, and only the task ribbon
                // is shown.
                if (taskTab.getEditContentTab() != null)
                {
                    EditContentTab replaceContentTab = taskTab.getEditContentTab();
                    getNavigation().addNavigationTab(replaceContentTab.getRibbon(), true);
                }
            }
            else if (currentState == STATE_EXTERNAL_SUBTAB)
            {
                handleBasicActionOnChange();
            }
        }

        // The record tab is added only in the archive record state and only when not already
        // present; any other state removes a previously added record tab and forgets the
        // component. For example, the archive state followed by the links state first adds and
        // stores the component, then clears its tab and sets the field to null.
        if (withArchiveTab && getTaskTab().getImportRecordTab() != null)
        {
            RecordComponent recordComponent = getTaskTab().getImportRecordTab().getRecordComponent();
            if (recordComponent != null && recordComponent.getRecordRibbon() != null
                    && !getNavigation().exists(recordComponent.getNavigationTabInfo()))
            {
                archiveRecordComponent = recordComponent;
                getNavigation().addNavigationTab(recordComponent.getNavigationTabInfo(), true);
                // Replays the record ribbon's own last state so that its groups match after the
                // tab is re-added.
                recordComponent.getRecordRibbon().changeState(recordComponent.getRecordRibbon().getToolbarState());
            }
        }
        else if (archiveRecordComponent != null && archiveRecordComponent.getRecordRibbon() != null
                && getNavigation().exists(archiveRecordComponent.getNavigationTabInfo()))
        {
            getNavigation().clearNavigationTab(archiveRecordComponent.getNavigationTabInfo());
            archiveRecordComponent.getRecordRibbon().removeAdditionalNavigationTabs();

            archiveRecordComponent = null;
        }

        // The superclass step runs last, after all groups and tabs of the new state are in place.
        super.changeState(currentState);
        stateChangeActive = false;
    }

    /**
     * Common path for views without ribbons of their own: reattach the groups, then show the task
     * ribbon.
     */
    private void handleBasicActionOnChange()
    {
        loadGroups();
        clearAndAddTaskRibbon();
    }

    /**
     * Clears the homepage navigation tabs of every external configuration subtab, so a tab added
     * for an earlier external subtab does not stay when the view changes.
     */
    private void removeExternalTabRibbonIfExisting()
    {
        for (ExternalConfigurationTab subtab : getTaskTab().getSubTabsPanel().getExternalConfigurationTabs())
        {
            if (subtab.getHomepageNavigationTabInfo() != null)
            {
                getNavigation().clearNavigationTab(subtab.getHomepageNavigationTabInfo());
            }
        }
    }

    @Override
    public Navigation getNavigation()
    {
        // Delegates to the owning tab, so the ribbon always works on that tab's current
        // navigation.
        return cubeTab.getNavigation();
    }

    /**
     * Acts only when the overview shows its document list and the list has a result component; in
     * every other case nothing changes.
     */
    private void disableOverviewResultToolbarAutoselectByDefault()
    {
        if (getTaskTab() != null)
        {
            TaskOverviewTab taskOverviewTab = getTaskTab().getTaskOverviewTab();

            if (taskOverviewTab != null)
            {
                TaskInformationObjects taskInformationObjects = taskOverviewTab.getTaskInformationObjects();

                if (taskInformationObjects != null && taskOverviewTab.getTabLayout().showDocListEnabled()
                        && taskInformationObjects.getResultComponent() != null)
                {
                    taskInformationObjects.getResultComponent().setFirstAction(true);
                }
            }
        }
    }

    private TaskTab getTaskTab()
    {
        // Downcast of the inherited cubeTab; the constructor only ever stores a TaskTab there.
        return (TaskTab) cubeTab;
    }

    /**
     * Builds the administration and delete groups. Each action starts disabled, visible only with
     * its menu right, and is enabled later by updateRights from the task's own rights. The
     * other-functions dropdown collects only visible sections, with a separator in front of every
     * section except the first.
     */
    private void createAdministrationGroup()
    {
        adminGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_ADMINISTRATION(), "rbnGroupTaskAdmin"); // $NON-NLS-1$
        adminGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);

        deleteGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_DELETE(), "rbnGroupRetention");
        deleteGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);

        deleteDropDown = new GroupElementModernConsistent(images.deleteDropdown32(), Intl.getIntl()
                .TXT_RIBBON_DROPDOWN_DELETE(), "deleteDropdown", "");

        // delete process instance
        String txtTitle = Intl.getIntl().TOOLTIP_DELETE();
        delete = new GroupElement(new GroupIcon(txtTitle, images.DmsToolbarDeleteDocPhys()), txtTitle,
                "ID_DeleteDocument")
        {
            @Override
            public void onClick()
            {
                TaskActionsHelper.showDeleteProcessInstanceDialog(getTaskTab());
            }
        };

        // Visible with the menu right; enabled only later by updateRights when the task grants
        // this element id.
        delete.setVisible(menuRights.hasRight("ID_DeleteDocument"));
        delete.setEnabled(false);

        // edit document rights
        rightsElement = new GroupElement(
                new GroupIcon(Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), images.manageRights()),
                Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), "ID_EditDocumentRights")
        {
            @Override
            public void onClick()
            {
                // Without a loaded task the click does nothing; otherwise the rights dialog opens
                // for the task's id in this tab's session.
                if (getTaskTab().task != null)
                {
                    RightsDialog.createDialog(
                            getTaskTab().task.getId(),
                            6,
                            0, false, getTaskTab().getTabSessionName(), true);
                }
            }
        };
        rightsElement.setVisible(menuRights.hasRight("ID_BPMEditProcessInstanceRights"));

        othersDropDown = new GroupElementModernConsistent(images.otherFunctions32(), Intl.getIntl()
                .TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS(), "otherFunctions", "");

        // restart agent tasks
        txtTitle = Intl.getIntl().TXT_RBN_TASK_RESTART();
        GUIResourceIDHelper.setImageId(images.taskRestart16().createImage(), GUIResourceIDHelper
                .getGUIResourceIDs().RBN_TASK_RESTART());
        restartAgentTask = new GroupElement(new GroupIcon(txtTitle, images.taskRestart16().createImage()),
                txtTitle, "restartAgentTask")
        {
            @Override
            public void onClick()
            {
                TaskActionsHelper.restartAgentTasks(getTaskTab().getTransferObject());
            }
        };
        restartAgentTask.setEnabled(false);
        restartAgentTask.setVisible(menuRights.hasRight("ID_BPMHandleTaskErrors"));

        // jump to
        txtTitle = Intl.getIntl().TXT_RBN_TASK_JUMP_TO();
        GUIResourceIDHelper.setImageId(images.taskJumpTo16().createImage(), GUIResourceIDHelper
                .getGUIResourceIDs().RBN_TASK_JUMP_TO());
        jumpTo = new GroupElement(new GroupIcon(txtTitle, images.taskJumpTo16().createImage()), txtTitle,
                "jumpTask")
        {
            @Override
            public void onClick()
            {
                TaskActionsHelper.jumpToDialog(getTaskTab().getTransferObject());
            }
        };
        jumpTo.setEnabled(false);
        jumpTo.setVisible(menuRights.hasRight("ID_BPMHandleTaskErrors"));

        // release locks
        txtTitle = Intl.getIntl().TXT_RBN_TASK_RELEASE_LOCK();
        GUIResourceIDHelper.setImageId(images.taskReleaseLock16().createImage(), GUIResourceIDHelper
                .getGUIResourceIDs().RBN_TASK_RELEASE_LOCK());
        releaseLock = new GroupElement(new GroupIcon(txtTitle, images.taskReleaseLock16().createImage()),
                txtTitle, "releaseLockTask")
        {
            @Override
            public void onClick()
            {
                TaskActionsHelper.releaseLock(getTaskTab().getTransferObject());
            }
        };
        releaseLock.setEnabled(false);
        releaseLock.setVisible(menuRights.hasRight("ID_BPMTaskRevokeLock"));

        // restart process
        txtTitle = Intl.getIntl().TXT_RBN_TASK_RESTART_PROCESS();
        GUIResourceIDHelper.setImageId(images.processInstanceRestart16().createImage(),
                GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RESTART_PROCESS());
        restartProcess = new GroupElement(new GroupIcon(txtTitle, images.processInstanceRestart16()
                .createImage()), txtTitle, "taskRestartProcess")
        {
            @Override
            public void onClick()
            {
                // The helper takes a list of tasks, so the single current task is wrapped in one.
                List<TaskState> tasks = new ArrayList<TaskState>();
                tasks.add(getTaskTab().getTask());
                TaskActionsHelper.restartProcessInstance(getTaskTab().getTransferObject(), tasks);
            }
        };
        restartProcess.setEnabled(false);
        restartProcess.setVisible(menuRights.hasRight("ID_BPMRestartProcessInstance"));

        // unaccept task
        txtTitle = Intl.getIntl().TXT_RBN_TASK_UNACCEPT_TASK();
        GUIResourceIDHelper.setImageId(images.taskUnaccept16().createImage(), GUIResourceIDHelper
                .getGUIResourceIDs().RBN_TASK_UNACCEPT_TASK());
        unacceptTask = new GroupElement(new GroupIcon(txtTitle, images.taskUnaccept16().createImage()),
                txtTitle, "taskUnaccept")
        {
            @Override
            public void onClick()
            {
                TaskActionsHelper.unacceptTask(getTaskTab().getTransferObject());
            }
        };
        unacceptTask.setEnabled(false);
        unacceptTask.setVisible(menuRights.hasRight("ID_BPMTaskUnaccept"));

        // recall task
        txtTitle = Intl.getIntl().TXT_RBN_TASK_RECALL_TASK();
        GUIResourceIDHelper.setImageId(images.taskRecall16().createImage(), GUIResourceIDHelper
                .getGUIResourceIDs().RBN_TASK_RECALL_TASK());
        recallTask = new GroupElement(new GroupIcon(txtTitle, images.taskRecall16().createImage()),
                txtTitle, "taskRecall")
        {
            @Override
            public void onClick()
            {
                List<TaskState> tasks = new ArrayList<TaskState>();
                tasks.add(getTaskTab().getTask());
                TaskActionsHelper.recallTask(getTaskTab().getTransferObject(), tasks);
            }
        };
        recallTask.setEnabled(false);
        recallTask.setVisible(menuRights.hasRight("ID_BPMTaskRecall"));

        // The delete entry goes into its own dropdown only when visible; deleteDropDown copies
        // that visibility at the end.
        if (delete.isVisible())
        {
            deleteDropDown.addExpandContent(delete);
        }
        // separatorNeeded turns true after the first section is added, and each later visible
        // section gets a separator first. For example, with no send-cc button, rights visible and
        // recall visible, rights is added plainly, then a separator, then unaccept and recall.
        boolean separatorNeeded = false;
        if (getFollowUpGroup() != null && getFollowUpGroup().getSendCcButton() != null)
        {
            othersDropDown.addExpandContent(getFollowUpGroup().getSendCcButton());
            separatorNeeded = true;
        }
        if (rightsElement.isVisible())
        {
            if (separatorNeeded)
            {
                othersDropDown.addSeparator();
            }
            else
            {
                separatorNeeded = true;
            }
            othersDropDown.addExpandContent(rightsElement);
        }
        if (unacceptTask.isVisible() || recallTask.isVisible())
        {
            if (separatorNeeded)
            {
                othersDropDown.addSeparator();
            }
            else
            {
                separatorNeeded = true;
            }
            // Both entries are added whenever either one is visible; the one without its menu
            // right stays hidden by its own visibility.
            othersDropDown.addExpandContent(unacceptTask);
            othersDropDown.addExpandContent(recallTask);
        }
        if (restartAgentTask.isVisible() || restartProcess.isVisible() || jumpTo.isVisible())
        {
            if (separatorNeeded)
            {
                othersDropDown.addSeparator();
            }
            else
            {
                separatorNeeded = true;
            }
            othersDropDown.addExpandContent(restartAgentTask);
            othersDropDown.addExpandContent(restartProcess);
            othersDropDown.addExpandContent(jumpTo);
        }
        if (releaseLock.isVisible())
        {
            if (separatorNeeded)
            {
                othersDropDown.addSeparator();
            }
            else
            {
                separatorNeeded = true;
            }
            othersDropDown.addExpandContent(releaseLock);
        }

        // The dropdown is shown when any of its own action entries is visible; the send-cc button
        // alone does not make it visible.
        othersDropDown.setVisible(rightsElement.isVisible() || unacceptTask.isVisible() || recallTask.isVisible()
                || restartAgentTask.isVisible() || jumpTo.isVisible() || restartProcess.isVisible()
                || releaseLock.isVisible());
        deleteDropDown.setVisible(delete.isVisible());
        adminGroup.addGroupElement(othersDropDown);
        deleteGroup.addGroupElement(deleteDropDown);
    }

    /**
     * Creates the group once and reuses it afterwards; the state object gives the follow-up group
     * access to this ribbon and the task tab.
     */
    public FollowUpGroup createFollowUpGroup()
    {
        if (followUpGroup == null)
        {
            followUpGroup = FollowUpGroup.create(new TaskRibbonTasksState(this, getTaskTab()));
        }
        return followUpGroup;
    }

    /**
     * Builds the output group with copy link, send link and share entries. Both link entries share
     * one menu right, start disabled, and are enabled by updateRights only for archived tasks.
     */
    private void createOutputGroup()
    {
        outputGroup = Group.create(Intl.getIntl().PNL_OUTPUT(), "rbnGroupOutput");
        outputGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);

        sendReference = new GroupElement(new GroupIcon32(Intl.getIntl().TXT_SEND_PI(), images.mailWI32()),
                Intl.getIntl().TXT_SEND_PI(), "ID_SendWILink")
        {
            @Override
            public void onClick()
            {
                // Sends a mail reference to this task, using the same numeric type code 30 and the
                // showtask action as the clipboard entry below.
                MailUtil.sendObjectReferenceAsMail(
                        getTaskTab().getTaskId(),
                        getTaskTab().getOpenerTabSession(),
                        30,
                        "showtask", null, null);
            }
        };

        boolean hasRight = menuRights.hasRight("ID_SendDocumentLink");

        copyReferenceToClipboard = new GroupElement(new GroupIcon32(Intl.getIntl().TXT_COPY_TO_CLIPBOARD(),
                images.copyToClipboard32()), Intl.getIntl().TXT_COPY_TO_CLIPBOARD(), "ID_CopyWILink")
        {
            @Override
            public void onClick()
            {
                MailUtil.copyReferenceToClipBoard(new ObjectsReferenceQueryTransferObject(
                        getTaskTab().getTaskId(),
                        30,
                        "showtask", null), getTaskTab().getTabSessionName()); //$NON-NLS-1$

            }
        };

        copyReferenceToClipboard.setVisible(hasRight);
        copyReferenceToClipboard.setEnabled(false);
        // The copy link entry is always created, but is only added to the group when the login
        // result allows copy links.
        if (MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink())
            outputGroup.addGroupElement(copyReferenceToClipboard);

        sendReference.setVisible(hasRight);
        sendReference.setEnabled(false);

        outputGroup.addGroupElement(sendReference);
        // The share element is built by the share dialog for this tab's session; updateRights
        // later updates or hides it.
        shareElement = ShareDialog.buildRibbonElement(getTaskTab().getTabSessionName(), getTaskTab());
        outputGroup.addGroupElement(shareElement);
    }

    /**
     * @return the favorites group
     */
    public Group getFavoriteGroup()
    {
        return getFavoriteGroup(false);
    }

    /**
     * Creates the favorites elements and group on the first call only; the hideDropdownButton flag
     * matters only then, so a later call with true still returns a group holding the dropdown.
     * loadIcons uses the no-argument form, which adds the dropdown.
     */
    public Group getFavoriteGroup(final boolean hideDropdownButton)
    {
        if (favoritesGroup == null)
        {
            createFavoriteGroupElements();
            favoritesGroup = Group.create(Intl.getIntl().PNL_FAVORITES(), "favoritesGroupInTaskRibbon");
            if (!hideDropdownButton)
            {
                favoritesGroup.addGroupElement(favoritesDropDownElement);
            }
        }
        return favoritesGroup;
    }

    /**
     * Creates the add, remove and rename entries inside one dropdown. They all start visible;
     * changeFavoritesStatus later enables them from the task's favorite flag and decides whether
     * the dropdown shows.
     */
    private void createFavoriteGroupElements()
    {
        String txtTitle = Intl.getIntl().TXT_FAVORITES_ADD_TO_FAVORITES();
        addToFavorites = new GroupElement(new GroupIcon(txtTitle, images.favorites()),
                txtTitle, "addTaskToFavorites")
        {
            @Override
            public void onClick()
            {
                // Whether Ctrl is held during the click is passed on as a flag to the favorites
                // helper.
                boolean isRBN = CubeDOM.isCtrlPressedOnCurrentEvent();

                CubeFavoriteHelper.addInformationObjectToFavorites(getTaskTab().getSubSession(), getTaskTab()
                        .getTabSessionName(), getTaskTab().getTaskId(),
                        30, isRBN);
            }
        };
        GUIResourceIDHelper.setElementId(addToFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs()
                .TASK_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON());
        addToFavorites.setVisible(true);

        txtTitle = Intl.getIntl().TXT_FAVORITES_REMOVE_FROM_FAVORITES();
        removeFromFavorites = new GroupElement(new GroupIcon(txtTitle, images.deleteFavorite()),
                txtTitle, "removeTaskFromFavorites")
        {
            @Override
            public void onClick()
            {
                CubeFavoriteHelper.removeInformationObjectFromFavorites(getTaskTab().getSubSession(), getTaskTab()
                        .getTaskId(), 30);

            }
        };
        GUIResourceIDHelper.setElementId(removeFromFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs()
                .TASK_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON());
        removeFromFavorites.setVisible(true);

        txtTitle = Intl.getIntl().TXT_FAVORITES_SETUP();
        renameFavorite = new GroupElement(new GroupIcon(txtTitle, images.renameFavorite()),
                txtTitle, "renameFavoriteTask")
        {
            @Override
            public void onClick()
            {
                CubeFavoriteHelper.renameFavoriteInformationObject(
                        getTaskTab().getSubSession(), getTaskTab().getTabSessionName(),
                        getTaskTab().getTaskId(), 30);
            }
        };
        GUIResourceIDHelper.setElementId(renameFavorite.getElement(), GUIResourceIDHelper.getGUIResourceIDs()
                .TASK_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON());
        renameFavorite.setVisible(true);

        txtTitle = Intl.getIntl().TXT_FAVORITES();
        favoritesDropDownElement = new GroupElementModern(images.isNotFavorite(),
                txtTitle, "favoritesDropDownInTaskRibbon", GUIResourceIDHelper.getGUIResourceIDs()
                        .TASK_RIBBON_FAVORITES_DROPDOWN_BUTTON(), true)
        {
            // Clicking the dropdown itself does nothing; the standard action set below decides
            // which entry acts as default.
            @Override
            public void onClick()
            {}
        };
        favoritesDropDownElement.addExpandContent(addToFavorites);
        favoritesDropDownElement.addExpandContent(removeFromFavorites);
        favoritesDropDownElement.addExpandContent(renameFavorite);
        GUIResourceIDHelper.setElementId(favoritesDropDownElement.getElement(),
                GUIResourceIDHelper.getGUIResourceIDs().TASK_RIBBON_FAVORITES_DROPDOWN_BUTTON());

        // The default action is chosen at click time from the task's favorite flag: a favorite
        // maps to the remove entry, anything else to the add entry. The returned strings equal
        // those entries' element ids.
        favoritesDropDownElement.setStandardAction(() ->
        {
            if (getTaskTab().getTask().isAlreadyFavorite())
            {
                return "removeTaskFromFavorites";
            }
            return "addTaskToFavorites";
        });

        favoritesDropDownElement.setVisible(true);
    }

    /**
     * Only updates the flag on the task; the button states follow on the next updateRights through
     * changeFavoritesStatus.
     */
    public void setFavoriteStatus(final boolean isFavorite)
    {
        getTaskTab().getTask().setAlreadyFavorite(isFavorite);
    }

    /**
     * Creates an assign task group.
     */
    private void createTaskAssignGroup()
    {
        assignGroup = Group.create(Intl.getIntl().TXT_RBN_TASK(), "rbnGroupTaskAssign"); // $NON-NLS-1$
        assignGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);

        // The assign element works on a list of task ids; this ribbon passes only the current task
        // id, read once at creation time.
        final List<String> taskIds = new LinkedList<String>();
        taskIds.add(getTaskTab().getTaskId());
        assignTask = new TaskRibbonAssignTaskGroupElement(getTaskTab(), getTaskTab().getSubSession(), getTaskTab()
                .getTabSessionName(), taskIds);

        assignTask.setVisible(menuRights.hasRight("ID_BPMAssignTask"));
        assignTask.setEnabled(false);

        String strName = Intl.getIntl().TXT_RBN_TASK_REFINE();
        refineTask = new GroupElement(new GroupIcon32(strName, images.refineTask32()), strName,
                "refineTask")
        {
            @Override
            public void onClick()
            {
                TaskRefinementTabOpener.openTaskRefinementTab(getTaskTab());
            }
        };
        refineTask.setVisible(menuRights.hasRight("ID_BPMRefineTask"));
        refineTask.setEnabled(false);

        strName = Intl.getIntl().TXT_RBN_TASK_SKIP();
        skipTask = new GroupElement(new GroupIcon32(strName, images.skipTask32()), strName,
                "skipTask") //$NON-NLS-1$
        {
            @Override
            public void onClick()
            {
                TaskActionsHelper.skipTasks(getTaskTab().getTransferObject());
            }
        };
        // Always hidden at creation; updateRights shows it only for archived tasks that grant the
        // skip right while the menu right is held.
        skipTask.setVisible(false);

        assignGroup.addGroupElement(assignTask);
        assignGroup.addGroupElement(refineTask);
        assignGroup.addGroupElement(skipTask);
    }

    /**
     * Creates the task basic group.
     */
    private void createTaskBasicGroup()
    {
        lockSaveGroup = Group.create(Intl.getIntl().RBN_WORKITEM(), "rbnGroupTaskBasic"); // $NON-NLS-1$
        lockSaveGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);

        String strToolTip = Intl.getIntl().TXT_SAVE();
        save = new GroupElement(new GroupIcon32(strToolTip, images.savePI32()), strToolTip, "Save")
        {
            @Override
            public void onClick()
            {
                // The wait indicator is shown before the save request starts; save is enabled
                // unconditionally in updateRights.
                MainEntryPoint.showPleaseWait(0);
                getTaskTab().save(false, BpmTransferObject.BpmTransferAction.DEFAULT, false);
            }
        };
        save.setEnabled(false);

        strToolTip = Intl.getIntl().TOOLTIP_UNLOCK_RECORD();
        lock = new GroupElement(new GroupIcon(strToolTip, images.lockPI()), strToolTip, "lockWI")
        {
            @Override
            public void onClick()
            {
                // Toggles the lock through the tab, which checks for unsaved changes first.
                getTaskTab().toggleLockWithDirtyCheck();
            }
        };
        lock.setVisible(menuRights.hasRight("ID_BPMTaskLockUnlock"));
        lock.setEnabled(false);

        // Click does nothing; the element carries the layout dropdown icon and is shown only in
        // overview states.
        layoutOverViewTab = new GroupElement(new DropDownGroupIcon(images.taskOverviewLayout().createImage(), Intl
                .getIntl().TXT_LAYOUT()), Intl.getIntl().TXT_LAYOUT(), "overviewLayoutButton")
        {
            @Override
            public void onClick()
            {
                // Intentionally empty
            }
        };
        layoutOverViewTab.setVisible(false);

        strToolTip = Intl.getIntl().TXT_RBN_TASK_DEFINE_RECEIVER();
        // Visible and enabled only for a local process instance root task that does not hide
        // receiver selection, as set in updateRights.
        defineReceiver = new GroupElement(new GroupIcon32(strToolTip, images.startupReceiver32()), strToolTip,
                "defineReceiver")
        {
            @Override
            public void onClick()
            {
                List<TaskState> tasks = new ArrayList<TaskState>();
                tasks.add(getTaskTab().getTask());

                TaskActionsHelper.createStartupReceiverDialog(getTaskTab().getTransferObject(), tasks);
            }
        };
        defineReceiver.setEnabled(false);
        defineReceiver.setVisible(false);

        lockSaveGroup.addGroupElement(save);
        lockSaveGroup.addGroupElement(lock);
        lockSaveGroup.addGroupElement(layoutOverViewTab);
        lockSaveGroup.addGroupElement(defineReceiver);
        // The comments dropdown lives in this group but stays hidden until an overview state shows
        // it.
        lockSaveGroup.addGroupElement(showCommentPanelElement);
        showCommentPanelElement.setVisible(false);
    }

    /**
     * Created once, with an empty scroll pane as its panel; fillScrollPanel later finds that pane
     * among the group's elements and fills it with decision buttons.
     */
    private void createTaskFinishGroup()
    {
        if (taskFinishGroup == null)
        {
            taskFinishGroup = Group.create(Intl.getIntl().TXT_RBN_TASK_FINISH(), "rbnGroupTaskComplete"); // $NON-NLS-1$

            ScrollPane scrollPane = new ScrollPane("rbnGroupTaskComplete"); // $NON-NLS-1$
            taskFinishGroup.addGroupPanel(scrollPane, "CompleteTaskPanel");
            taskFinishGroup.setVisible(menuRights.hasRight("ID_BPMCompleteTask"));
        }
    }

    /**
     * Requests the possible decisions only when a task is loaded and not locked by someone else;
     * otherwise the finish group keeps its earlier buttons. The result list starts empty and is
     * filled in the callback.
     */
    private void updateTaskCompleteDecisions()
    {
        final List<GroupElement> groupElements = new ArrayList<GroupElement>();

        final TaskTab taskTab = getTaskTab();

        if (taskTab.getTask() != null && !taskTab.getTask().getLockingStatus().isForeignLocked())
        {
            Settings.getBpmService().getPossibleDecisions(
                    taskTab.getTaskId(), taskTab.getSubSession(), taskTab.getOpenerTabSession(),
                    new CubeAsyncCallback<List<Decision>>()
                    {
                        @Override
                        public void onSuccess(final List<Decision> decisions)
                        {
                            // Responses that arrive after the tab was detached are ignored, so no
                            // buttons are added to a closed tab.
                            if (taskTab != null && taskTab.isAttached())
                            {
                                handlePossibleDecisionsOnSuccess(decisions, groupElements);
                            }
                        }
                    });
        }
    }

    /**
     * Turns each decision into a 32px button. An empty list still reaches fillScrollPanel, which
     * then clears the pane. All buttons of one load share a single drag transfer object.
     */
    private void handlePossibleDecisionsOnSuccess(
            final List<Decision> decisions, final List<GroupElement> groupElements)
    {
        if (!decisions.isEmpty())
        {
            final TaskRibbonDragTransferData dragTransferDataElement = new TaskRibbonDragTransferData();
            for (final Decision decision : decisions)
            {
                String strName;
                strName = Intl.getIntl().TXT_RBN_FINISH();

                // Label precedence: a decision definition's display name wins, then the decision's
                // display string, then the generic finish text. For example, a set display string
                // and no definition gives that string.
                if (decision.getDisplayString() == null || decision.getDisplayString().isEmpty())
                {
                    strName = Intl.getIntl().TXT_RBN_FINISH();
                }
                else
                {
                    strName = decision.getDisplayString();
                }

                String customIconID = "";
                if (decision.getDecisionDefinition() != null)
                {
                    customIconID = decision.getDecisionDefinition().getCustomIconID();
                    strName = decision.getDecisionDefinition().getDisplayName();
                }

                // getImage32 gets the default complete icon as fallback; the custom icon id stays
                // empty when the decision has no definition.
                AbstractImagePrototype image = GuiObjectHelper.getImage32(
                        customIconID, images.completeTaskDefault32());
                image.setGUIResourceID(decision.getButtonResourceId());

                GroupIcon32 icon = new GroupIcon32(strName, image, true, true);

                groupElements.add(new GroupElement(icon, strName, decision.getButtonResourceId())
                {
                    @Override
                    public void onClick()
                    {
                        // A click completes only after all dirty checks have passed.
                        checkDocumentDirtyStateAndExecuteComplete(decision);
                    }

                    @Override
                    protected IDragTransferData createDragTransferData()
                    {
                        return (IDragTransferData) dragTransferDataElement;
                    }
                });
            }
        }

        fillScrollPanel(taskFinishGroup, groupElements);
    }

    /**
     * Runs three dirty checks in sequence, each continuing only through its handler: filing,
     * record or refinement first, then editors, then overview document changes. Only after all
     * three does it show the wait indicator and complete the current task with the decision,
     * passing whether Ctrl is held at that moment.
     */
    protected void checkDocumentDirtyStateAndExecuteComplete(final Decision decision)
    {
        getTaskTab().checkIfFilingOrRecordOrRefinementIsDirty(new CubeHandler()
        {
            @Override
            public void execute()
            {
                getTaskTab().checkEditorsDirtyState(new CubeHandler()
                {
                    @Override
                    public void execute()
                    {
                        getTaskTab().checkOverviewTabDocumentModifications(false,
                                new ExecuteHandler()
                                {
                                    @Override
                                    public void execute()
                                    {
                                        MainEntryPoint.showPleaseWait(0);
                                        List<TaskState> tasks = new ArrayList<TaskState>();
                                        tasks.add(getTaskTab().getTask());
                                        TaskActionsHelper.completeTaskWithSubtaskStateCheck(decision, getTaskTab()
                                                .getTransferObject(), tasks, CubeDOM.isCtrlPressedOnCurrentEvent());
                                    }
                                });
                    }
                });
            }
        });
    }

    public List<GroupElement> getTaskFinishElements()
    {
        return taskFinishElements;
    }

    /**
     * Fills the scroll panel.
     *
     * @param attendantGroup the attendant group
     * @param groupElements the group elements
     */
    private void fillScrollPanel(final Group attendantGroup, final List<GroupElement> groupElements)
    {
        taskFinishElements = groupElements;

        if (groupElements != null)
        {
            ScrollPane scrollPane = null;
            // The pane is the panel element of one of the group's elements; the first match is
            // used.
            for (GroupElement groupElement : attendantGroup.getGroupElements())
            {
                if (groupElement.getPanelElement() instanceof ScrollPane)
                {
                    scrollPane = (ScrollPane) groupElement.getPanelElement();
                    break;
                }
            }

            if (scrollPane == null)
            {
                // there is a group definition missing for that attendantGroup
            }
            else
            {
                scrollPane.clear();

                for (GroupElement groupElement : groupElements)
                {
                    scrollPane.add(groupElement);
                }
            }
        }

        attendantGroup.paint();

        getNavigation().updateQuickAccessToolbar();
    }

    /**
     * @return the followUpGroup
     */
    public FollowUpGroup getFollowUpGroup()
    {
        return followUpGroup;
    }

    public GroupElement getLock()
    {
        return lock;
    }

    /**
     * Loads the icons.
     */
    public void loadIcons()
    {
        panel.setHeight("100%");

        getMainNavigationPanel().add(panel);

        createTaskBasicGroup();
        createTaskFinishGroup();
        createTaskAssignGroup();
        createFollowUpGroup();
        createAdministrationGroup();
        createOutputGroup();
        getFavoriteGroup();

        loadGroups();

        auditTrailPanel.setHeight("100%");
        panel.add(auditTrailPanel);

        taskRibbonPanelEditContent.setHeight("100%");
        panel.add(taskRibbonPanelEditContent);
    }

    /**
     * Load groups.
     */
    public void loadGroups()
    {
        // Adds only groups that are not yet attached, so repeated calls keep a single copy of
        // each; does nothing while attachedGroups is null. The favorites group is left out in the
        // comment state.
        if (attachedGroups != null)
        {
            if (!attachedGroups.contains(lockSaveGroup))
            {
                addGroup(lockSaveGroup);
            }
            if (!attachedGroups.contains(taskFinishGroup))
            {
                addGroup(taskFinishGroup);
            }
            if (!attachedGroups.contains(assignGroup))
            {
                addGroup(assignGroup);
            }
            if (!attachedGroups.contains(followUpGroup))
            {
                addGroup(followUpGroup);
            }
            if (!attachedGroups.contains(adminGroup))
            {
                addGroup(adminGroup);
            }
            if (!attachedGroups.contains(deleteGroup))
            {
                addGroup(deleteGroup);
            }
            if (!attachedGroups.contains(outputGroup))
            {
                addGroup(outputGroup);
            }
            if (toolbarState != STATE_TASK_COMMENT)
            {
                addGroup(favoritesGroup);
            }
        }
    }

    /**
     * Detaches every group except lockSaveGroup, which stays so the basic task buttons remain
     * across all states.
     */
    public void clearContextSensitiveGroups()
    {
        if (createComment != null)
        {
            lockSaveGroup.removeGroupElement(createComment);
            createComment = null;
        }

        removeGroup(taskFinishGroup);
        removeGroup(assignGroup);
        removeGroup(followUpGroup);
        removeGroup(adminGroup);
        removeGroup(deleteGroup);
        removeGroup(outputGroup);
        removeGroup(favoritesGroup);
        if (notificationGroup != null)
        {
            removeGroup(notificationGroup);
        }
    }

    /**
     * Enables buttons from the task's rights for each element. Three cases: an archived task gets
     * lock, assign, refine and skip from its rights; a local process instance root task gets only
     * the receiver button; anything else gets all of these off. Common actions, follow-up,
     * decisions and favorites are then updated for every case.
     */
    @Override
    public void updateRights()
    {
        if (getTaskTab() != null && getTaskTab().getTask() != null && getTaskTab().getTask().isArchived())
        {
            // The lock button's own element id is the right key; every hasRight call below uses
            // the same pattern with its element's id.
            boolean canLock = getTaskTab().getTask().hasRight(lock.getGroupElementId());
            if (canLock == false && getTaskTab().isUpdateAfterRightsChangeCalled())
            {
                // a locked task stays lockable/unlockable after a rights change
                if (getTaskTab().getTask().getLockingStatus().isLocked())
                {
                    canLock = true;
                }
            }
            lock.setEnabled(canLock);
            // Activated shows the pressed state when the current user holds the lock.
            lock.setActivated(getTaskTab().getTask().getLockingStatus().isLockedByMe());

            final boolean allowSkipping = getTaskTab().getTask().hasRight(skipTask.getGroupElementId());
            // Visibility needs both the task right and the menu right; being enabled needs only
            // the task right and no foreign lock.
            skipTask.setVisible(allowSkipping && menuRights.hasRight("ID_BPMSkipTask"));

            // A lock held by another user disables assign, refine and skip even when the rights
            // allow them.
            if (!getTaskTab().getTask().getLockingStatus().isForeignLocked())
            {
                assignTask.setEnabled(getTaskTab().getTask().hasRight(assignTask.getGroupElementId()));
                refineTask.setEnabled(getTaskTab().getTask().hasRight(refineTask.getGroupElementId()));
                skipTask.setEnabled(allowSkipping);
            }
            else
            {
                assignTask.setEnabled(false);
                refineTask.setEnabled(false);
                skipTask.setEnabled(false);
            }

            defineReceiver.setVisible(false);
            defineReceiver.setEnabled(false);

            ShareDialog.updateRibbonElement(getTaskTab().getTabSessionName(), getTaskTab(), shareElement);
        }
        else if (getTaskTab().getTask().isLocalProcessInstanceRootTask())
        {
            if (getTaskTab().getTask().isHideStartupReceiverSelection())
            {
                defineReceiver.setVisible(false);
                defineReceiver.setEnabled(false);
            }
            else
            {
                defineReceiver.setVisible(true);
                defineReceiver.setEnabled(true);
            }

            lock.setEnabled(false);
            assignTask.setEnabled(false);
            refineTask.setEnabled(false);
            skipTask.setVisible(false);
        }
        else
        {
            // disable all buttons
            lock.setEnabled(false);
            assignTask.setEnabled(false);
            refineTask.setEnabled(false);
            skipTask.setVisible(false);
            defineReceiver.setVisible(false);
            defineReceiver.setEnabled(false);
        }

        delete.setEnabled(getTaskTab().getTask().hasRight(delete.getGroupElementId()));

        save.setEnabled(true);

        // Reference links are enabled only for archived tasks.
        boolean canSave = getTaskTab().getTask().isArchived();
        sendReference.setEnabled(canSave);
        copyReferenceToClipboard.setEnabled(canSave);
        restartAgentTask.setEnabled(getTaskTab().getTask().hasRight(restartAgentTask.getGroupElementId()));
        jumpTo.setEnabled(getTaskTab().getTask().hasRight(jumpTo.getGroupElementId()));
        // Release lock needs both a foreign lock and the right; for example a task locked by the
        // current user keeps it disabled.
        releaseLock.setEnabled(getTaskTab().getTask().getLockingStatus().isForeignLocked()
                && getTaskTab().getTask().hasRight(releaseLock.getGroupElementId()));
        restartProcess.setEnabled(getTaskTab().getTask().hasRight(restartProcess.getGroupElementId()));
        unacceptTask.setEnabled(getTaskTab().getTask().hasRight(unacceptTask.getGroupElementId()));
        recallTask.setEnabled(getTaskTab().getTask().hasRight(recallTask.getGroupElementId()));
        // Hides share when isShareElementInvisible reports that sharing has no rule management, no
        // filter and no temporary sharing.
        if (shareElement != null && getTaskTab().getTask() != null
                && isShareElementInvisible(getTaskTab().getTask()))
        {
            shareElement.setVisible(false);
        }

        followUpGroup.update();

        // During changeState, with decisions already present, the request is skipped; local
        // process instance root tasks never load decisions here.
        if (stateChangeActive && taskFinishElements != null)
        {
            // decisions are already loaded, nothing to reload during a state change
        }
        else
        {
            if (!getTaskTab().getTask().isLocalProcessInstanceRootTask())
            {
                updateTaskCompleteDecisions();
            }
        }

        changeFavoritesStatus(getTaskTab().getTask().isAlreadyFavorite());

        super.updateRights();
    }

    /**
     * Add is enabled only for non-favorites, remove and rename only for favorites, and the
     * dropdown icon shows the state. The dropdown is visible only for archived tasks whose sub
     * session has favorites visible.
     */
    private void changeFavoritesStatus(final boolean isFavorite)
    {
        if (favoritesDropDownElement != null)
        {
            addToFavorites.setEnabled(!isFavorite);
            removeFromFavorites.setEnabled(isFavorite);
            renameFavorite.setEnabled(isFavorite);

            if (isFavorite)
            {
                favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isFavorite().createImage());
            }
            else
            {
                favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isNotFavorite().createImage());
            }
            favoritesDropDownElement.setVisible((getTaskTab().getTask() != null
                    && getTaskTab().getTask().isArchived())
                            && CubeFavoriteHelper.isFavoritesVisible(
                                    MainEntryPoint.get().getCache().getSubSessionName(getTaskTab().getTabSessionName())));
        }
    }

    /**
     * state is 0 only when filter rule, filter rule type and selected type id are all null. The
     * element counts as invisible only when rule type management is off, state is 0 and temporary
     * sharing is off; for example a null rule with a set selected type id gives state 1 and keeps
     * it visible.
     */
    private boolean isShareElementInvisible(final InformationTransferObject informationTransferObject)
    {
        final int state = informationTransferObject.getInformationObjectSharingView().getFilterRule() == null
                && informationTransferObject.getInformationObjectSharingView().getFilterRuleType() == null
                && informationTransferObject.getInformationObjectSharingView().getSelectedFilterRuleTypeId() == null ? 0
                        : 1;
        return !informationTransferObject.getInformationObjectSharingView().isFilterRuleTypesManagementEnabled()
                && state == 0
                && !informationTransferObject.getInformationObjectSharingView().isTemporarySharingEnabled();
    }

    /**
     * Make toolbar change for task overview.
     *
     * @param setFirstAction the set first action
     */
    void makeToolbarChangeForTaskOverview(final boolean setFirstAction)
    {
        if (cubeTab.isTabSelected())
        {
            clearAndAddTaskRibbon();

            TaskOverviewTab taskOverviewTab = getTaskTab().getTaskOverviewTab();
            DocComponent docComponent = taskOverviewTab.getDocComponent();
            TaskOverviewTabLayout tabLayout = taskOverviewTab.getTabLayout();
            TaskInformationObjects taskInformationObjects = taskOverviewTab.getTaskInformationObjects();

            if (taskInformationObjects != null && tabLayout.showDocListEnabled())
            {
                taskInformationObjects.refreshGrid();

                taskInformationObjects.getResultComponent().getToolbar().getInstance()
                        .setModifiedRibbonElementsFromParent(getTaskTab().getTask().getModifiedRibbonElements());
                taskInformationObjects.getResultComponent().setFirstAction(setFirstAction);
                taskInformationObjects.getResultComponent().onShowResultComponent();

                taskInformationObjects.getResultComponent().getResultToolbar()
                        .updateResultListAddGroup(getTaskTab().getTask());
            }

            if (docComponent != null && docComponent.getRibbon() != null && !docComponent.isLoadedWithError()
                    && !getNavigation().exists(docComponent.getNavigationTabInfo()) && tabLayout.showDocEnabled())
            {
                // Setup runs only on first initialization; an already initialized ribbon keeps its
                // location and modified elements.
                if (!docComponent.getRibbon().isInitialized())
                {
                    docComponent.getRibbon().initPanels(true);

                    docComponent.getRibbon().setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);
                    docComponent.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.TASK);
                    docComponent.getRibbon().setModifiedRibbonElementsFromParent(
                            getTaskTab().getTask().getModifiedRibbonElements());
                }

                // Added without selecting it, unlike the document branch of changeState, which
                // selects an existing tab.
                getNavigation().addNavigationTab(docComponent.getNavigationTabInfo());
            }
        }
    }

    /**
     * A ribbon listener on the tab's user interface handler takes precedence; otherwise the
     * navigation is cleared and shows this task ribbon.
     */
    private void clearAndAddTaskRibbon()
    {
        if (getTaskTab().getUserInterfaceHandler() != null
                && getTaskTab().getUserInterfaceHandler().getRibbonListener() != null)
        {
            getTaskTab().getUserInterfaceHandler().getRibbonListener().showRibbon(getTaskTab());
        }
        else
        {
            getNavigation().clearAndAddNavigationTab(getTaskTab().getRibbon());
        }
    }

    /**
     * Adds the import document ribbon as a navigation tab when the tab has a filing component;
     * otherwise nothing happens.
     */
    private void createAndAddImportDocRibbon()
    {
        Filing task = getTaskTab().getImportDocumentTab();
        if (task != null)
        {
            getNavigation().addNavigationTab(task.getNavigationTabInfo(), true);
        }
    }

    /**
     * @return the layoutOverViewTab
     */
    public GroupElement getLayoutOverViewTab()
    {
        return layoutOverViewTab;
    }

    /**
     * Only for archived tasks: creates the cross reference dropdown on demand and adds it to
     * lockSaveGroup once, when visible and while lockSaveGroup is attached. The contains check
     * keeps repeated state changes from adding it twice.
     */
    private void addCrossReferencedListElement()
    {
        if (getTaskTab() != null && getTaskTab().getTask() != null && getTaskTab().getTask().isArchived())
        {
            if (crossReferencedDropDown == null)
            {
                crossReferencedDropDown = getCrossReferencedElement();
            }
            if (crossReferencedDropDown != null && crossReferencedDropDown.isVisible() && attachedGroups.contains(
                    lockSaveGroup) && !lockSaveGroup.getGroupElements().contains(crossReferencedDropDown))
            {
                lockSaveGroup.addGroupElement(crossReferencedDropDown);
            }
        }
    }

    /**
     * Creates the element once when the server reports isVersion02_04OrHeigher; otherwise it
     * returns null and tries again on the next call. It is visible with the menu right and bound
     * to this task's id, sessions and the numeric type 30 used elsewhere here.
     */
    public CrossReferencedGroupElement getCrossReferencedElement()
    {
        if (crossReferencedDropDown == null && MainEntryPoint.get().getCache().getCubeSednaServerInfo()
                .isVersion02_04OrHeigher())
        {
            crossReferencedDropDown = new CrossReferencedGroupElement();
            crossReferencedDropDown.setVisible(menuRights.hasRight("ID_ShowReferencingObjectLinks"));
            crossReferencedDropDown.setUsedTabSession(getTaskTab().getTabSessionName());
            crossReferencedDropDown.setOpenerTabsession(getTaskTab().getOpenerTabSession());
            crossReferencedDropDown.setInfoObjectType(30);
            crossReferencedDropDown.setInformationObjectId(getTaskTab().getTaskId());
            crossReferencedDropDown.setRetention(false);
        }
        return crossReferencedDropDown;
    }

    /**
     * @param cubeRibbonElementLocation the cubeRibbonElementLocation to set
     */
    public void setCubeMenuElementLocation(final ICubeRibbonElement.CubeMenuElementLocation cubeRibbonElementLocation)
    {
        if (lockSaveGroup != null)
        {
            lockSaveGroup.setRibbonType(cubeRibbonElementLocation);
        }
        if (taskFinishGroup != null)
        {
            taskFinishGroup.setRibbonType(cubeRibbonElementLocation);
        }
        if (assignGroup != null)
        {
            assignGroup.setRibbonType(cubeRibbonElementLocation);
        }
        if (followUpGroup != null)
        {
            followUpGroup.setRibbonType(cubeRibbonElementLocation);
        }

        if (adminGroup != null)
        {
            adminGroup.setRibbonType(cubeRibbonElementLocation);
        }

        if (deleteGroup != null)
        {
            deleteGroup.setRibbonType(cubeRibbonElementLocation);
        }

        if (outputGroup != null)
        {
            outputGroup.setRibbonType(cubeRibbonElementLocation);
        }

        if (favoritesGroup != null)
        {
            favoritesGroup.setRibbonType(cubeRibbonElementLocation);
        }

        if (notificationGroup != null)
        {
            notificationGroup.setRibbonType(cubeRibbonElementLocation);
        }
    }

    /**
     * Create audit trail group
     */
    private void createAuditTrailGroup()
    {
        if (bAuditTrailPanelInitialized)
        {
            return;
        }
        if (auditTrailPanel != null && auditTrailPanel.getWidget() == null)
        {
            AuditTrailRibbonExtension ribbonExtension = null;

            if (getTaskTab() != null && getTaskTab().getAuditTrail() != null
                    && getTaskTab().getAuditTrail().getToolbar() != null)
            {
                ribbonExtension = getTaskTab().getAuditTrail().getToolbar();
            }

            if (ribbonExtension != null)
            {
                auditTrailPanel.setWidget(ribbonExtension.getExtension());
                bAuditTrailPanelInitialized = true;
            }
        }
    }

    /**
     * Returns a handler only when the overview's metadata tab hosts an external metadata iframe;
     * it passes each clicked element's id and the disabler handler to that iframe. Returns null
     * otherwise.
     */
    @Override
    public CustomRibbonEventHandler getCustomRibbonEventHandler()
    {
        TaskTab taskTab = getTaskTab();
        if (taskTab != null && taskTab.getTaskOverviewTab() != null
                && taskTab.getTaskOverviewTab().getTaskMetadataTab() != null)
        {
            final CustomIFrame externalMetadataIFrame = taskTab.getTaskOverviewTab().getTaskMetadataTab()
                    .getExternalMetadataIFrame();
            if (null != externalMetadataIFrame)
            {
                return new CustomRibbonEventHandler()
                {
                    @Override
                    public void preClick(
                            final GroupElement groupElement, final CubeHandler ribbonEventHandlerDisablerParam)
                    {
                        externalMetadataIFrame.onRibbonItemClicked(
                                groupElement.getGroupElementId(), ribbonEventHandlerDisablerParam);
                    }
                };
            }
        }

        return null;
    }

    /**
     * Merges the task's modified elements with the superclass's; superclass entries overwrite task
     * entries with the same key because they are put last. A new map is built on each call.
     */
    @Override
    public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements()
    {
        Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements = new HashMap<String, ArrayList<ICubeRibbonElement>>();

        if (getTaskTab().getTask() != null)
        {
            Map<String, ArrayList<ICubeRibbonElement>> taskModifiedRibbonElements = getTaskTab().getTask()
                    .getModifiedRibbonElements();
            if (taskModifiedRibbonElements != null)
            {
                modifiedRibbonElements.putAll(taskModifiedRibbonElements);
            }
        }

        if (super.getModifiedRibbonElements() != null)
        {
            modifiedRibbonElements.putAll(super.getModifiedRibbonElements());
        }

        return modifiedRibbonElements;
    }

    public ScreenPositionSelectionGroupElement getShowCommentPanelElement()
    {
        return showCommentPanelElement;
    }

    /**
     * Builds a new dropdown only for the CompleteTask action, when the finish group is attached,
     * visible and holds decisions; it contains quick access copies of the available decisions. Any
     * other action, or no decisions, yields null.
     */
    public GroupElement createQuickAccessToolbarElement(final String standardAction)
    {
        if ("CompleteTask".equals(standardAction))
        {
            if (taskFinishGroup != null && taskFinishGroup.isAttached() && taskFinishGroup.isVisible()
                    && getTaskFinishElements() != null && !getTaskFinishElements().isEmpty())
            {
                GroupElementModern completeTask = new GroupElementModern(MainEntryPoint.get().getImages()
                        .completeTaskDefault32(), Intl.getIntl().TXT_RBN_FINISH(), "", "")
                {
                    @Override
                    public void onClick()
                    {

                    }
                };
                getTaskFinishElements().forEach(finishElement ->
                {
                    if (finishElement.isAvailable())
                    {
                        completeTask.addExpandContent(finishElement.getInstanceForQuickAccessToolbar());
                    }
                });
                completeTask.setExpandMode(GroupElementModernBasic.ExpandMode.LARGE_ELEMENTS);
                return completeTask;
            }
            return null;
        }
        return null;
    }

    /**
     * Clears widget references of the main groups, nulls every field so the ribbon can be garbage
     * collected, then lets the superclass destroy itself. Other methods must not be called
     * afterwards, since they read these fields.
     */
    @Override
    public void destroy()
    {
        MemoryCleaner.clearReferences(adminGroup, deleteGroup, assignGroup, followUpGroup, lockSaveGroup, outputGroup,
                panel, refineTask, skipTask, rightsElement, taskFinishGroup, notificationGroup);

        adminGroup = null;
        deleteGroup = null;
        assignGroup = null;
        assignTask = null;
        followUpGroup = null;
        lock = null;
        layoutOverViewTab = null;
        defineReceiver = null;
        lockSaveGroup = null;
        outputGroup = null;
        panel = null;
        refineTask = null;
        skipTask = null;
        rightsElement = null;
        save = null;
        sendReference = null;
        copyReferenceToClipboard = null;
        shareElement = null;
        taskFinishGroup = null;
        notificationGroup = null;
        archiveRecordComponent = null;
        delete = null;
        othersDropDown = null;
        restartAgentTask = null;
        jumpTo = null;
        releaseLock = null;
        restartProcess = null;
        unacceptTask = null;
        recallTask = null;
        createComment = null;
        auditTrailPanel = null;
        taskRibbonPanelEditContent = null;
        crossReferencedDropDown = null;
        favoritesGroup = null;
        favoritesDropDownElement = null;
        addToFavorites = null;
        removeFromFavorites = null;
        renameFavorite = null;
        super.destroy();
    }
}
