/*
 * Builds and runs the right-click menu for one row of a result list; the row is identified by
 * informationObjectId and informationObjectType. The element fields are created once per menu
 * instance, and init() clears the menu and regroups them into sections, together with a few
 * elements it rebuilds on every run. Section and element visibility comes from menuRights, the
 * ResultComponent's can* checks, the sub-session's user preferences and the available document
 * open types. The id and type setters must therefore run before init(), and init() before show(),
 * which opens the menu only when some top-level part is visible. A click hides the menu and is
 * dispatched by comparing the sender with the element fields, mostly forwarding an action name to
 * the ResultComponent or to the task helpers.
 */
package com.sytavia.cube.client.common.list;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.portal.objects.PortletOpenType.DocumentOpenType;
import com.sytavia.cube.client.portal.objects.PortletOpenType.DocumentOpenTypes;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.task.TasksController;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.FollowUpGroup;
import com.sytavia.cube.client.workflow.task.ITasksState;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskRefinementFromListActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskRefinementTabOpener;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResultListContextMenu extends ContextMenu implements ClickHandler
{

    /**
     * Declared before every element field because Java runs field initializers in textual order,
     * so the element initializers below that call images.* find it already set.
     */
    protected final Images images = MainEntryPoint.get().getImages();

    /**
     * Rebuilt on each initDefaultContextMenu run with an empty label; the label is set once the
     * object-type branches have picked the open text. onClick(Widget) compares the sender against
     * whatever instance the latest run stored here.
     */
    private ContextMenuElement openInformationObject = null;
    /**
     * Each ContextMenuElement created in this class overrides onClick(NativeEvent) the same way.
     * Several share the function string "displaySeparatly", and keychange and displayDescriptors
     * share "keychange", so clicks are told apart by object identity in onClick(Widget) and not by
     * that string.
     */
    private ContextMenuElement opendocSecondViewerOCX = new ContextMenuElement(images.secondViewerDisplayInOCX(), Intl.getIntl().TXT_SHOW_DOCUMENT_VIA_OCX(), this, "displaySeparatly", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            // Inside the anonymous subclass, this is the element itself and not the menu, so
            // onClick(Widget) receives the exact field instance and can match it with equals.
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Reset to null at the start of each document/task/folder evaluation and only built when the
     * preview component overrides opening, so a null here means the forced-display entry is absent
     * from the current menu.
     */
    private ContextMenuElement forceSepartlyDocumentDisplay = null;
    private ContextMenuElement opendocSecondViewerHTML5 = new ContextMenuElement(images.secondViewerHTML5(), Intl.getIntl().TXT_SETTINGS_CUBEOPTION_HTML5Viewer(), this, "displaySeparatly", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement opendocSecondViewerBrowserPlugin = new ContextMenuElement(images.secondViewerDisplayInBrowser(), Intl.getIntl().TXT_SHOW_DOCUMENT_VIA_PLUGIN(), this, "displaySeparatly", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Shares the "keychange" action with displayDescriptors; init shows at most one of them,
     * choosing by resultComponent.isSearchRetention().
     */
    private ContextMenuElement keychange = new ContextMenuElement(
        images.DmsToolbarDocChangeKeys(),
        Intl.getIntl().TOOLTIP_HITLIST_KEYCHANGE(),
        this,
        "keychange",
        GUIResourceIDHelper.getGUIResourceIDs().RBN_MODIFY_DESCRIPTORS())
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Shown instead of keychange when the result component is in search-retention mode, under the
     * same rights check; a click sends the same "keychange" action as keychange.
     */
    private ContextMenuElement displayDescriptors = new ContextMenuElement(
        images.DmsToolbarDocViewKeys(),
        Intl.getIntl().TXT_TITLE_KEYCHANGE(),
        this,
        "keychange",
        GUIResourceIDHelper.getGUIResourceIDs().RBN_VIEW_DESCRIPTORS())
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Added to the menu only when MainEntryPoint.isSedna(subSession) holds; its click is handled
     * by the static ResultComponent.copyDocumentAction rather than executeAction.
     */
    private ContextMenuElement copyDocument = new ContextMenuElement(images.copyDocument(), Intl.getIntl().TXT_FILE_COPY(), this, "copyDocument", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement relatedDocument = new ContextMenuElement(images.archiveRelatedDocument(), Intl.getIntl().TXT_ARCHIVE_RELATED_DOCUMENT(), this, "archiveRelatedDocument", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Only added under MainEntryPoint.isSedna(subSession); a click passes a freshly built
     * DocumentStateProperties snapshot to ResultComponent.docClassChangeAction.
     */
    private ContextMenuElement openDocClassChange = new ContextMenuElement(images.modifyDocClass(), Intl.getIntl().TXT_CHANGE_DOC_CLASS(), this, "documentChangeDocClass", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement freezeDocument = new ContextMenuElement(images.freezeDocument(), Intl.getIntl().TXT_FREEZE_DOCUMENT(), this, "ID_FreezeDocument", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement freezeVersion = new ContextMenuElement(images.freezeVersion(), Intl.getIntl().TXT_FREEZE_VERSION(), this, "ID_FreezeDocumentVersion", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement unFreezeDocument = new ContextMenuElement(images.unFreezeDocument(), Intl.getIntl().TXT_UNFREEZE_DOCUMENT(), this, "ID_UnfreezeDocument", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Its resource ID joins CONTEXT_MENU_PREFIX with the ribbon resource ID, like most task
     * entries below, while many document entries pass an empty resource ID.
     */
    private ContextMenuElement openExclusive = new ContextMenuElement(
        images.openExclusive16(),
        Intl.getIntl().TXT_OPEN_EXCLUSIV(),
        this,
        "ID_FolderShowLocked",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_EXCLUSIVELY())
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement sendLink = new ContextMenuElement(images.sendMailReferenz(), Intl.getIntl().TXT_SEND(), this, "ID_SendDocumentLink", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement copyLink = new ContextMenuElement(images.copyToClipboard(), Intl.getIntl().TXT_COPY_TO_CLIPBOARD(), this, "ID_CopyLinkToClipboard", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement sendFile = new ContextMenuElement(images.sendMailFile(), Intl.getIntl().TXT_SEND_MAIL(), this, "ID_SendDocumentData", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Built fresh in each init run so its tooltip can follow the object type; it stays null until
     * init has run once, and getShowProperties returns null until then.
     */
    private ContextMenuElement showProperties = null;
    private ContextMenuElement openInExternalApplication = new ContextMenuElement(
        ViewerImages.getImages().showInExternalApplication(),
        Intl.getIntl().TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON(),
        this,
        "openInExternalApplication",
        GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_IN_EXTERNAL_APPLICATION())
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement versions = new ContextMenuElement(images.DmsToolbarHistoryOpen(), Intl.getIntl().TXT_TITLE_VERSIONVIEW(), this, "ID_ShowDocumentVersions", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement editWithApplet = new ContextMenuElement(images.editDocument(), Intl.getIntl().TXT_EDIT_WITH_APPLET(), this, "editWithApplet", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement checkin = new ContextMenuElement(images.checkin(), Intl.getIntl().TXT_CHECKIN(), this, "ID_CheckInDocument", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement checkout = new ContextMenuElement(images.DmsToolbarDocCheckout(), Intl.getIntl().TXT_CHECKOUT(), this, "ID_CheckOutDocument", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Same image as revokeCheckout, but gated by ID_UndoDocumentCheckOut and canUndoCheckout, and
     * only added when checkout is enabled in the user preferences.
     */
    private ContextMenuElement undoCheckout = new ContextMenuElement(images.revokecheckout(), Intl.getIntl().TOOLTIP_REVOKE_CHECKOUT(), this, "sundocheckout", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Added independently of the checkout preference, only under
     * MainEntryPoint.isSedna(subSession), and gated by ID_RevokeDocumentCheckOut.
     */
    private ContextMenuElement revokeCheckout = new ContextMenuElement(images.revokecheckout(), Intl.getIntl().TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT(), this, "revokeCheckOut", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement replaceContent = new ContextMenuElement(images.replaceContent(), Intl.getIntl().TXT_REPLACE_CONTENT(), this, "replaceContent", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * A click sends "createPIWithexistingItemReferenceCtrl" instead of the plain action when Ctrl
     * is held during the current event.
     */
    private ContextMenuElement newProcess = new ContextMenuElement(images.addDocsToNewPI(), Intl.getIntl().TXT_ADDDOCSTONEWPI(), this, "createPIWithexistingItemReference", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    /**
     * The three export entries are not added to a section directly; init places them in the parts
     * list of the export dropdown element it builds on each run.
     */
    private ContextMenuElement exportAsOrignalFormat = new ContextMenuElement(images.exportAsOriginal(), Intl.getIntl().TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT(), this, "ID_ExportDocumentInOriginalFormat", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement exportAsSinglePdf = new ContextMenuElement(images.exportAsPdf(), Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF(), this, "ID_ExportDocumentAsSinglePdf", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement exportAsSinglePdfWithAnnotations = new ContextMenuElement(
        images.exportAsPdfWithAnnotations(),
        Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations(),
        this,
        "ID_ExportDocumentAsSinglePdfWithAnnotations",
        "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    /**
     * The four favorites elements get DOM element IDs from addGuiResourceIDsToFavorites and their
     * visibility from updateFavoritesVisibility; init puts them into the favorites dropdown.
     */
    private ContextMenuElement addToFavorites = new ContextMenuElement(images.favoritesSmall(), Intl.getIntl().TXT_FAVORITES_ADD_TO_FAVORITES(), this, "addInfoObjectToFavorites_BasicRibbon", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement removeFromFavorites = new ContextMenuElement(
        images.deleteFavorite(),
        Intl.getIntl().TXT_FAVORITES_REMOVE_FROM_FAVORITES(),
        this,
        "removeInfoObjectFromFavorites_BasicRibbon",
        "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement renameFavorite = new ContextMenuElement(images.renameFavorite(), Intl.getIntl().TXT_FAVORITES_SETUP(), this, "renameFavoriteInfoObject_BasicRibbon", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement addResultListToFavorites = new ContextMenuElement(
        images.favoritesSmall(),
        Intl.getIntl().TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES(),
        this,
        "addResultListToFavorites_BasicRibbon",
        "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement rights = new ContextMenuElement(images.manageRights(), Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), this, "ID_EditDocumentRights", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    /**
     * This entry and documentOpenIEcm are visible only when the matching open type (WEBCUBE or
     * IECMLINK) is available, so the DISPLAY/DOWNLOAD fallback list in init hides both.
     */
    private ContextMenuElement documentOpenInWebCube = new ContextMenuElement(
        images.webCube4MinLogoGif(),
        Intl.getIntl().TXT_EVITAWEB(),
        this,
        "displaySeparatly",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().WEBCUBE_LINK())
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement documentOpenIEcm = new ContextMenuElement(
        images.WinCubeOpen(),
        Intl.getIntl().TXT_SHOW_DOCUMENT_IECM(),
        this,
        "displaySeparatly",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().IECM_LINK())
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Unlike most document entries, its visibility checks only ID_BPMSetMainDocument and
     * canSetAsMainInformationObject, with no document-type or portal condition.
     */
    private ContextMenuElement asMainInformationObject = new ContextMenuElement(images.setAsMainDoc(), Intl.getIntl().TXT_AS_MAIN_DOC(), this, "setAsMainInFormationObject", "")
    {

        @Override
        public void onClick(NativeEvent nativeEvent)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    /**
     * The task elements from here to recallTask are shown only for tasks; each one's visibility
     * comes from a TasksController.can* call given the row's TaskState, which may be null.
     */
    private ContextMenuElement skipTask = new ContextMenuElement(
        images.skipTask16(),
        Intl.getIntl().TXT_RBN_TASK_SKIP(),
        this,
        "skipTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_SKIP())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement deleteCCTask = new ContextMenuElement(
        images.deleteTaskCopy16(),
        Intl.getIntl().TOOLTIP_DELETE(),
        this,
        "deleteTaskCC",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_DELETECOPY())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement assignTask = new ContextMenuElement(
        images.assignTaskDefault16(),
        Intl.getIntl().TXT_RBN_TASK_ASSIGN(),
        this,
        "assignTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_ASSIGN_TASK())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    /**
     * Used when the toolbar does not put refinement into sub-tasks; a click opens the task
     * refinement tab for the current id.
     */
    private ContextMenuElement refineTask = new ContextMenuElement(
        images.refineTask16(),
        Intl.getIntl().TXT_RBN_TASK_REFINE(),
        this,
        "refineTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINE())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement reminder = new ContextMenuElement(
        images.reminderImage(GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER()),
        Intl.getIntl().TXT_RBN_TASK_REMINDER(),
        this,
        "mainReminderTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement appointmentButton = new ContextMenuElement(
        images.taskAppointmentImage(),
        Intl.getIntl().TXT_RBN_TASK_APPOINTMENT(),
        this,
        "appointmentTaskButton",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_APPOINTMENT())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement sendCcButton = new ContextMenuElement(
        images.taskToAttentionImage(),
        Intl.getIntl().TXT_RBN_TASK_TO_ATTENTION(),
        this,
        "toAttentionTaskButton",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_TO_ATTENTION())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement seen = new ContextMenuElement(
        images.taskSeenImage(),
        Intl.getIntl().TXT_RBN_TASK_SEEN(),
        this,
        "seenTaskButton",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_SEEN())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * restartAgentTask, jumpTo, releaseLock, restartProcess, unacceptTask and recallTask either go
     * into the otherFunctions dropdown or are listed flat in the edit section, depending on
     * resultComponent.isFromSubTasksList().
     */
    private ContextMenuElement restartAgentTask = new ContextMenuElement(
        images.taskRestart16(),
        Intl.getIntl().TXT_RBN_TASK_RESTART(),
        this,
        "restartAgentTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RESTART())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement jumpTo = new ContextMenuElement(
        images.taskJumpTo16(),
        Intl.getIntl().TXT_RBN_TASK_JUMP_TO(),
        this,
        "jumpTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_JUMP_TO())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement releaseLock = new ContextMenuElement(
        images.taskReleaseLock16(),
        Intl.getIntl().TXT_RBN_TASK_RELEASE_LOCK(),
        this,
        "releaseLockTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RELEASE_LOCK())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement restartProcess = new ContextMenuElement(
        images.processInstanceRestart16(),
        Intl.getIntl().TXT_RBN_TASK_RESTART_PROCESS(),
        this,
        "taskRestartProcess",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RESTART_PROCESS())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement unacceptTask = new ContextMenuElement(
        images.taskUnaccept16(),
        Intl.getIntl().TXT_RBN_TASK_UNACCEPT_TASK(),
        this,
        "taskUnaccept",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_UNACCEPT_TASK())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement recallTask = new ContextMenuElement(
        images.taskRecall16(),
        Intl.getIntl().TXT_RBN_TASK_RECALL_TASK(),
        this,
        "taskRecall",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RECALL_TASK())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    private ContextMenuElement restore = new ContextMenuElement(
        images.restoreDoc(),
        Intl.getIntl().PNL_RESTORE(),
        this,
        "ID_RestoreDocument",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RESTORE())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };

    /**
     * Same image, label, function string and resource ID as refineTask, but a distinct object: it
     * lives in the refinement dropdown and its click runs resultComponent.execute("refinetask")
     * instead of opening the refinement tab.
     */
    private ContextMenuElement refineTaskFromList = new ContextMenuElement(
        images.refineTask16(),
        Intl.getIntl().TXT_RBN_TASK_REFINE(),
        this,
        "refineTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINE())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * The five refinement* elements are grouped into one section of the refinement dropdown built
     * by initializeRefinementMenuElement; each click passes the task state wrapper and the cube
     * tab's session name to TaskRefinementFromListActionsHelper.
     */
    private ContextMenuElement refinementNewTask = new ContextMenuElement(
        images.taskRefinementNewTask16(),
        Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK(),
        this,
        "taskRefinementNewTask",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement refinementNewTaskWithDependency = new ContextMenuElement(
        images.taskRefinementNewTaskWithDependency16(),
        Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY(),
        this,
        "taskRefinementNewTaskWithDependency",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
            + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement refinementCreateTaskCopy = new ContextMenuElement(
        images.taskRefinementCopy16(),
        Intl.getIntl().TXT_RBN_TASK_REFINEMENT_COPY(),
        this,
        "taskRefinementCopy",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_COPY())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement refinementEditTask = new ContextMenuElement(
        images.taskRefinementEdit16(),
        Intl.getIntl().TXT_RBN_TASK_REFINEMENT_EDIT(),
        this,
        "taskRefinementEdit",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_EDIT())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    private ContextMenuElement refinementRemoveTask = new ContextMenuElement(
        images.taskRefinementRemove16(),
        Intl.getIntl().TXT_RBN_TASK_REFINEMENT_DELETE(),
        this,
        "taskRefinementDelete",
        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_DELETE())
    {

        @Override
        public void onClick(NativeEvent event)
        {
            ResultListContextMenu.this.onClick(this);
        }

    };
    /**
     * Both dropdown elements are rebuilt during init only for tasks, and only in the cases that
     * need them, so each keeps the instance from the last run that built it.
     */
    private ContextMenuElement refinementElement;
    private ContextMenuElement otherFunctions;

    /**
     * Recomputed at the end of each init run; show() reads it to suppress a menu whose top-level
     * parts are all invisible. Before the first init it is true.
     */
    protected boolean showContextMenu = true;
    protected ResultComponent resultComponent = null;
    /**
     * Defaults to the empty string; init, the click handlers and the transfer-object builders all
     * read it, so it must be set with setInformationObjectId before init.
     */
    protected String informationObjectId = "";
    /**
     * Starts true; becomes false only when show() actually opens the menu and true again on every
     * hide().
     */
    private boolean hidden = true;
    /**
     * Resolved once in the constructor from the component's tab session; every user-preference
     * lookup and isSedna check in this class uses this stored name.
     */
    private String subSession;
    /**
     * Defaults to 0; GuiObjectHelper.isFolder and isTask classify the row by this value, so
     * setInformationObjectType must be called before init.
     */
    private int informationObjectType = 0;

    /**
     * Keeps the component and resolves the sub-session name now, so a later change of the
     * component's tab session is not reflected in subSession.
     */
    public ResultListContextMenu(ResultComponent resultComponent)
    {
        this.resultComponent = resultComponent;
        subSession = MainEntryPoint.get().getCache().getSubSessionName(resultComponent.getTabSession());
        setAnimationStyle("slide-down-right");
    }

    public ResultComponent getResultComponent()
    {
        return resultComponent;
    }

    public String getInformationObjectId()
    {
        return informationObjectId;
    }

    public ContextMenuElement getShowProperties()
    {
        return showProperties;
    }

    /**
     * Public entry point that rebuilds the whole menu for the current id and type; callers change
     * the row by setting the id and type and calling init again.
     */
    public void init()
    {
        initDefaultContextMenu();
    }

    private void initDefaultContextMenu()
    {
        // Runs before clear(); it only sets element IDs on the persistent favorites fields, which
        // the favorites dropdown built further down reuses.
        addGuiResourceIDsToFavorites();

        // isDocument is the remainder of this classification: a row that is neither folder, task
        // nor private/public directory counts as a document, and wiki documents are not excluded
        // from it.
        boolean isPortal = MainEntryPoint.get().isPortal();
        boolean isFolder = GuiObjectHelper.isFolder(informationObjectType);
        boolean isTask = GuiObjectHelper.isTask(informationObjectType);
        boolean isWiki = resultComponent.isWikiDocument(informationObjectId);

        boolean isPrivateDirectory = resultComponent.getTable().isPrivateDirectory(informationObjectId);
        boolean isPublicDirectory = resultComponent.getTable().isPublicDirectory(informationObjectId);
        boolean isDirectory = isPrivateDirectory || isPublicDirectory;
        boolean isDocument = !isFolder && !isDirectory && !isTask;

        // When no DocumentOpenTypes are configured for the tab session, or they report a null
        // list, the menu falls back to DISPLAY and DOWNLOAD only; WEBCUBE and IECMLINK are then
        // absent, so the two link entries stay hidden.
        List<DocumentOpenType> availableOpenTypes = null;
        DocumentOpenTypes documentOpenType = PortalUI.getDocumentOpenTypes(resultComponent.getTabSession());
        if(documentOpenType != null)
        {
            availableOpenTypes = documentOpenType.getAvailableOpenTypes();
        }
        if(availableOpenTypes == null)
        {
            availableOpenTypes = new ArrayList<PortletOpenType.DocumentOpenType>();
            availableOpenTypes.add(DocumentOpenType.DISPLAY);
            availableOpenTypes.add(DocumentOpenType.DOWNLOAD);
        }

        // Called before any section of this pass is added, so repeated init runs rebuild the
        // sections instead of appending to the previous ones.
        clear();
        // Starting values: every object type later overrides openText, while propertiesTooltipText
        // keeps this value only for directories, whose properties entry is hidden anyway.
        String openText = Intl.getIntl().DISPLAY_SEPARATELY();
        AbstractImagePrototype openIcon = images.DmsToolbarViewDoc();
        String openFunction = "displaySeparatly";
        String openResourceID = GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN();
        String propertiesTooltipText = Intl.getIntl().TXT_INFOOBJ_PROPERTIES();

        // Created with an empty label because the label depends on the type branches below;
        // canView* and canViewInformationObject receive this new instance.
        openInformationObject = new ContextMenuElement(openIcon, "", this, openFunction, openResourceID)
        {

            @Override
            public void onClick(NativeEvent nativeEvent)
            {
                ResultListContextMenu.this.onClick(this);
            }

        };
        // The start value is whether DISPLAY is an available open type. For documents the next
        // block combines this value with the ID_ShowDocument right.
        // The later &= steps then narrow it further.
        boolean openVisible = availableOpenTypes.contains(DocumentOpenType.DISPLAY);
        // Reset so that a forced-display element from an earlier run does not survive into a run
        // where the preview does not override opening.
        forceSepartlyDocumentDisplay = null;
        if(isDocument || isTask || isFolder)
        {
            // In a portal the label becomes the PDF-viewer text; for folders and tasks the branch
            // below overwrites this label again.
            openText = isPortal ? Intl.getIntl().TXT_PDF_VIEWER() : Intl.getIntl().DISPLAY_SEPARATELY();
            propertiesTooltipText = Intl.getIntl().TXT_DOCUMENT_PROPERTIES();
            if(isDocument)
            {
                openVisible &= menuRights.hasRight("ID_ShowDocument");
            }
            openVisible &= resultComponent.canViewInformationObject(this.informationObjectId, openInformationObject);

            // Only a ResultComponentWithPreview can report that its preview overrides opening;
            // other components never get the forced-display entry.
            if(resultComponent instanceof ResultComponentWithPreview)
            {
                if(((ResultComponentWithPreview)resultComponent).isOpenOverwriteByPreview(informationObjectId))
                {
                    // The user preference gives the starting mode and the login property overrides
                    // it only when it is "2" or "1". For example, preference 3 with the property
                    // "1" yields mode 1 and the tab label, while preference 3 with any other
                    // property value keeps mode 3 and the window label.
                    int displayMode = MainEntryPoint.get().getCache().getUserPreferences(subSession).getInfoObjectViewModeId();
                    String cubePropertySet = PostLoginControler.getInfoObjectViewMode(MainEntryPoint.get().getLoginParameter());
                    if(String.valueOf(2).equals(cubePropertySet))
                    {
                        displayMode = 2;
                    }
                    else if(String.valueOf(1).equals(cubePropertySet))
                    {
                        displayMode = 1;
                    }

                    String text;
                    // Mode 3 picks the window text for any type; mode 2 picks the content-only
                    // text only for documents, so a task in mode 2 falls through to the tab text.
                    if(3 == displayMode)
                    {
                        text = Intl.getIntl().TXT_OPEN_INFOOBJECT_IN_WINDOW();
                    }
                    else if((2 == displayMode) && isDocument)
                    {
                        text = Intl.getIntl().TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW();
                    }
                    else
                    {
                        text = Intl.getIntl().TXT_OPEN_INFOOBJECT_IN_TAB();
                    }

                    forceSepartlyDocumentDisplay = new ContextMenuElement(images.dmsToolbarViewDocForce(), text, this, "displaySeparatly", "")
                    {

                        @Override
                        public void onClick(NativeEvent nativeEvent)
                        {
                            ResultListContextMenu.this.onClick(this);
                        }

                    };
                }
            }
        }
        // Folders and tasks apply the ID_ShowDocument and canViewInformationObject checks here;
        // these were skipped for them in the block above, which only tests the right for
        // documents.
        if(isFolder)
        {
            openText = Intl.getIntl().TXT_OPEN_RECORD();
            propertiesTooltipText = Intl.getIntl().TXT_RECORD_PROPERTIES();
            openVisible &= menuRights.hasRight("ID_ShowDocument");
            openVisible &= resultComponent.canViewInformationObject(this.informationObjectId, openInformationObject);
        }
        else if(isDirectory)
        {
            openText = Intl.getIntl().TXT_DIRECTORY_OPEN();
            openVisible &= resultComponent.canViewDirectory(this.informationObjectId) && !isPortal;
        }
        else if(isTask)
        {
            openText = Intl.getIntl().TOOLTIP_OPEN_WI();
            propertiesTooltipText = Intl.getIntl().TXT_TASK_PROPERTIES();
            openVisible &= menuRights.hasRight("ID_ShowDocument");
            openVisible &= resultComponent.canViewInformationObject(this.informationObjectId, openInformationObject);
        }

        // The label is applied only after every branch has chosen it, and paint() follows the text
        // change.
        openInformationObject.setText(openText);
        openInformationObject.paint();
        // The open section is added only when openVisible survived every &= step; it holds the
        // open entry, the optional forced-display entry and the three second-viewer entries.
        if(openVisible)
        {
            ContextMenuSection openSection = new ContextMenuSection(this);
            openSection.addElement(openInformationObject);
            if(forceSepartlyDocumentDisplay != null)
            {
                openSection.addElement(forceSepartlyDocumentDisplay);
            }
            openSection.addElement(opendocSecondViewerBrowserPlugin);
            openSection.addElement(opendocSecondViewerHTML5);
            openSection.addElement(opendocSecondViewerOCX);

            // In a portal or for a wiki document all three second-viewer entries and the whole
            // open section are set invisible, including the open entry itself, although the
            // section is still added.
            if((!isPortal) && (!isWiki))
            {
                // The preference checks run in a fixed order: browser plugin, then OCX, then
                // HTML5, the last also needing the HTML5 viewer in the cache. At most one
                // second-viewer entry can be visible; with both plugin and OCX preferred, only the
                // plugin entry is shown.
                if(MainEntryPoint.get().getCache().getUserPreferences(subSession).isSecondViewerBrowserPlugin())
                {
                    opendocSecondViewerBrowserPlugin.setVisible(isOpenDocSecondViewerVisible(isDocument, availableOpenTypes));
                    opendocSecondViewerOCX.setVisible(false);
                    opendocSecondViewerHTML5.setVisible(false);
                }
                else if(MainEntryPoint.get().getCache().getUserPreferences(subSession).isSecondViewerOCX())
                {
                    opendocSecondViewerBrowserPlugin.setVisible(false);
                    opendocSecondViewerHTML5.setVisible(false);
                    opendocSecondViewerOCX.setVisible(isOpenDocSecondViewerVisible(isDocument, availableOpenTypes));
                }
                else if(MainEntryPoint.get().getCache().getUserPreferences(subSession).isSecondViewerHTML5()
                    && (MainEntryPoint.get().getCache().isHTML5ViewerAvailable()))
                {
                    opendocSecondViewerBrowserPlugin.setVisible(false);
                    opendocSecondViewerOCX.setVisible(false);
                    opendocSecondViewerHTML5.setVisible(isOpenDocSecondViewerVisible(isDocument, availableOpenTypes));
                }
                else
                {
                    opendocSecondViewerBrowserPlugin.setVisible(false);
                    opendocSecondViewerOCX.setVisible(false);
                    opendocSecondViewerHTML5.setVisible(false);
                }
                openSection.setVisible(true);
            }
            else
            {
                opendocSecondViewerBrowserPlugin.setVisible(false);
                opendocSecondViewerOCX.setVisible(false);
                opendocSecondViewerHTML5.setVisible(false);
                openSection.setVisible(false);
            }
            addElement(openSection);
        }
        // The exclusive-open section is added only when canOpenExclusive allows it and DISPLAY is
        // an available open type.
        if(resultComponent.canOpenExclusive(this.informationObjectId, openExclusive) && (availableOpenTypes.contains(DocumentOpenType.DISPLAY)))
        {
            ContextMenuSection exclusiveSection = new ContextMenuSection(this);
            exclusiveSection.addElement(openExclusive);
            addElement(exclusiveSection);
        }
        // This section is added unconditionally; only the element's own visibility decides whether
        // anything shows.
        ContextMenuSection openInExternalSection = new ContextMenuSection(this);
        openInExternalSection.addElement(openInExternalApplication);
        openInExternalApplication.setVisible(
            menuRights.hasRight("ID_ViewInOriginalApp")
                && isDocument
                && resultComponent.canOpenInExternalApplication(informationObjectId, openInExternalApplication));
        addElement(openInExternalSection);
        ContextMenuSection docInfoSection = new ContextMenuSection(this);
        docInfoSection.addElement(keychange);
        // One computed right drives two mutually exclusive entries. With all rights granted, a
        // search-retention component shows displayDescriptors and hides keychange; otherwise the
        // reverse.
        boolean keychangeRight =
            menuRights.hasRight("ID_ChangeDocumentKeys")
                && resultComponent.canDoKeyChange(this.informationObjectId, keychange)
                && isDocument
                && !isPortal;
        keychange.setVisible(keychangeRight && !resultComponent.isSearchRetention());
        docInfoSection.addElement(displayDescriptors);
        docInfoSection.addElement(versions);
        // The copy, related-document and class-change entries are added only under isSedna, in
        // this order: keychange, displayDescriptors, versions, copyDocument, relatedDocument,
        // asMainInformationObject, openDocClassChange. Their visibility is set below either way.
        if (MainEntryPoint.isSedna(subSession))
		{
			docInfoSection.addElement(copyDocument);
			docInfoSection.addElement(relatedDocument);
		}
		docInfoSection.addElement(asMainInformationObject);
		if (MainEntryPoint.isSedna(subSession))
		{
			docInfoSection.addElement(openDocClassChange);
		}
        displayDescriptors.setVisible(keychangeRight && resultComponent.isSearchRetention());

        versions.setVisible(menuRights.hasRight("ID_ShowDocumentVersions")
            && resultComponent.canViewDocumentVersions(this.informationObjectId, versions)
            && !isPortal);
        copyDocument.setVisible(menuRights.hasRight("ID_ArchiveCopyOf")
            && resultComponent.canFileCopy(this.informationObjectId, copyDocument)
            && isDocument
            && !isPortal);
        relatedDocument.setVisible(menuRights.hasRight("ID_ArchiveRelatedDocument")
            && resultComponent.canArchiveRelatedDocument(this.informationObjectId, relatedDocument)
            && isDocument
            && !isPortal);
asMainInformationObject.setVisible(menuRights.hasRight("ID_BPMSetMainDocument")
            && resultComponent.canSetAsMainInformationObject(this.informationObjectId, asMainInformationObject));
        openDocClassChange.setVisible(menuRights.hasRight("ID_ChangeDocumentClass")
            && resultComponent.canDocClassChange(this.informationObjectId, openDocClassChange)
            && isDocument
            && !isPortal);
        
        addElement(docInfoSection);

		// Freeze
		if (MainEntryPoint.isSedna(subSession))
		{
			// The freeze entries require isSedna for the sub-session; each then needs its own
			// right, its can* check, a document row and a non-portal session.
			ContextMenuSection freezeSection = new ContextMenuSection(this);
			freezeSection.addElement(freezeVersion);
			freezeSection.addElement(freezeDocument);
			freezeSection.addElement(unFreezeDocument);

			freezeDocument.setVisible(menuRights.hasRight("ID_FreezeDocument") && resultComponent.canFreezeDocument(this.informationObjectId, freezeDocument) && isDocument && !isPortal);
			freezeVersion.setVisible(menuRights.hasRight("ID_FreezeDocumentVersion") && resultComponent.canFreezeVersion(this.informationObjectId, freezeVersion) && isDocument && !isPortal);
			unFreezeDocument.setVisible(menuRights.hasRight("ID_UnfreezeDocument") && resultComponent.canUnFreezeDocument(this.informationObjectId, unFreezeDocument) && isDocument && !isPortal);
			addElement(freezeSection);
		}

        // The checkout section is filled only by the checkout preference or by isSedna, and is
        // added only when non-empty; with checkout disabled and isSedna false it has size 0 and is
        // skipped.
        ContextMenuSection checkoutSection = new ContextMenuSection(this);

        if(MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckoutEnabled())
        {

            checkoutSection.addElement(checkout);
            checkoutSection.addElement(editWithApplet);
            // Replace content only for sedna
            if(MainEntryPoint.isSedna(subSession))
            {
                checkoutSection.addElement(replaceContent);
                // Uses the dedicated menuRights.canReplaceDocumentContent() instead of a named
                // right string like the neighbouring entries.
                replaceContent.setVisible(
                    menuRights.canReplaceDocumentContent()
                        && resultComponent.canReplaceContent(informationObjectId, replaceContent)
                        && !isPortal);
            }
            checkoutSection.addElement(checkin);
            checkoutSection.addElement(undoCheckout);

            checkout.setVisible(
                menuRights.hasRight("ID_CheckOutDocument") && resultComponent.canCheckout(this.informationObjectId, checkout) && !isPortal);

            checkin.setVisible(
                menuRights.hasRight("ID_CheckInDocument") && resultComponent.canCheckin(this.informationObjectId, checkin) && !isPortal);
            // Also needs isEditDocumentType(), that is, one of the two checkout-editor preferences
            // enabled for the sub-session.
            editWithApplet.setVisible(
                isEditDocumentType()
                    && menuRights.hasRight("ID_EditDocument")
                    && resultComponent.canEditDocument(this.informationObjectId, editWithApplet)
                    && !isPortal);
            undoCheckout.setVisible(
                menuRights.hasRight("ID_UndoDocumentCheckOut")
                    && resultComponent.canUndoCheckout(this.informationObjectId, undoCheckout)
                    && !isPortal);
        }
        if (MainEntryPoint.isSedna(subSession))
        {
            checkoutSection.addElement(revokeCheckout);
            revokeCheckout.setVisible(
                        menuRights.hasRight("ID_RevokeDocumentCheckOut")
                        && resultComponent.canRevokeCheckout(informationObjectId, revokeCheckout)
                        && !isPortal);
        }

        if(checkoutSection.size() != 0)
        {
            addElement(checkoutSection);
        }

        // The workflow section appears when at least one filing environment with workflow exists
        // or BPM process types are cached; newProcess additionally needs both result-component
        // checks and a non-portal session.
        if(MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable()
            || MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM())
        {
            ContextMenuSection workflowSection = new ContextMenuSection(this);
            workflowSection.addElement(newProcess);

            newProcess.setVisible(
                resultComponent.canAddDocumentsToNewProcess()
                    && resultComponent.canCreateNewProcess(this.informationObjectId, newProcess)
                    && !isPortal);
            addElement(workflowSection);
        }
        // state stays null when the row's transfer object is not a TaskState; the task visibility
        // checks then receive null.
        InformationTransferObject infoObject = resultComponent.getTable().getInformationTransferObject(informationObjectId);
        TaskState state = null;
        if(infoObject instanceof TaskState)
        {
            state = (TaskState)infoObject;
        }

        if(isTask)
        {
            addContextMenuSectionsForTask(state);
        }

        ContextMenuSection editSection = new ContextMenuSection(this);
        // Rights editing is offered only under isSedna and not from the sub-tasks list;
        // canEditRights decides first.
        if(MainEntryPoint.isSedna(subSession) && !resultComponent.isFromSubTasksList())
        {
            editSection.addElement(rights);
            rights.setVisible(resultComponent.canEditRights(this.informationObjectId, rights) && !isPortal);
            // The type-specific right can only hide the entry, never show it. For example, a
            // folder with canEditRights true but no ID_FolderEditRights ends hidden, while a
            // missing canEditRights keeps it hidden for every type.
            if(rights.isVisible())
            {
                boolean visibility = true;
                if(isDocument)
                {
                    visibility = menuRights.hasRight("ID_EditDocumentRights");
                }
                else if(isFolder)
                {
                    visibility = menuRights.hasRight("ID_FolderEditRights");
                }
                else if(isTask)
                {
                    visibility = menuRights.hasRight("ID_BPMEditProcessInstanceRights");
                }
                else if(isPrivateDirectory)
                {
                    visibility = menuRights.hasRight("ID_FavoriteEditRights");
                }
                else if(isPublicDirectory)
                {
                    visibility = menuRights.hasRight("ID_DirectoryEditRights");
                }
                if(!visibility)
                {
                    rights.setVisible(visibility);
                }
            }
        }
        // The restore entry is added for every object type; only ID_RestoreDocument and
        // canRestoreDocument decide whether it shows.
        editSection.addElement(restore);
        restore.setVisible(
            menuRights.hasRight("ID_RestoreDocument")
                && resultComponent.canRestoreDocument(this.informationObjectId, restore));
        if(isTask)
        {
            // The six flags are computed and applied first because the dropdown built next
            // includes a sub-section only if one of its elements is already visible.
            boolean restartAgent = TasksController.canRestartTask(state, restartAgentTask);
            boolean jTo = TasksController.canJumpTo(state, jumpTo);
            boolean release = TasksController.canReleaseLock(state, releaseLock);
            boolean restartProc = TasksController.canRestartProcessInstance(state, restartProcess);
            boolean unaccept = TasksController.canUnacceptTask(state, unacceptTask);
            boolean recall = TasksController.canRecallTask(state, recallTask);

            restartAgentTask.setVisible(restartAgent);
            jumpTo.setVisible(jTo);
            releaseLock.setVisible(release);
            restartProcess.setVisible(restartProc);
            unacceptTask.setVisible(unaccept);
            recallTask.setVisible(recall);

            if(!resultComponent.isFromSubTasksList())
            {
                // The dropdown's sub-sections are chosen from the visibility the task elements
                // hold when this runs. Those flags are assigned just above.
                initializeOtherFunctionsMenuElement();
                editSection.addElement(otherFunctions);
                // The dropdown shows when any of the six flags holds.
                otherFunctions.setVisible(unaccept || recall || restartAgent || jTo || release || restartProc);
            }
            else
            {
                // The flat variant lists five entries; releaseLock is placed only in the dropdown
                // variant.
                editSection.addElement(unacceptTask);
                editSection.addElement(recallTask);
                editSection.addElement(restartAgentTask);
                editSection.addElement(restartProcess);
                editSection.addElement(jumpTo);
            }
        }

        addElement(editSection);

        ContextMenuSection exportSection = new ContextMenuSection(this);

        // The export dropdown gets the three export elements plus, when the login allows copy
        // links and menuRights.canSendDocumentLink() holds, a nested section with copyLink.
        List<ContextMenuPart> exportParts = new ArrayList<ContextMenuPart>();
        exportParts.add(exportAsOrignalFormat);
        exportParts.add(exportAsSinglePdf);
        exportParts.add(exportAsSinglePdfWithAnnotations);

        if(MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink() && menuRights.canSendDocumentLink())
        {
            ContextMenuSection copyToClipboard = new ContextMenuSection(this);
            copyToClipboard.addElement(copyLink);
            exportParts.add(copyToClipboard);
        }

        // A new export dropdown element is built on each run because its parts list depends on the
        // copy-link condition above.
        ContextMenuElement export = new ContextMenuElement(images.Export(), Intl.getIntl().TXT_EXPORTVIEW_EXPORT(), this, exportParts, "exportDropDown", "")
        {

            @Override
            public void onClick(NativeEvent event)
            {
                ResultListContextMenu.this.onClick(this);
            }

        };
        exportSection.addElement(export);

        List<ContextMenuPart> mailParts = new ArrayList<ContextMenuPart>();
        mailParts.add(sendLink);
        mailParts.add(sendFile);
        ContextMenuElement mail = new ContextMenuElement(images.DmsToolbarSend(), Intl.getIntl().PNL_SEND(), this, mailParts, "mailDropDown", "")
        {

            @Override
            public void onClick(NativeEvent event)
            {
                ResultListContextMenu.this.onClick(this);
            }

        };
        exportSection.addElement(mail);
        exportSection.addElement(documentOpenInWebCube);
        exportSection.addElement(documentOpenIEcm);
        // downloadRight needs DOWNLOAD among the open types; each export format then also needs
        // the table's hasElementIdRight for its own element.
        boolean downloadRight =
            menuRights.hasRight("ID_ExportDocument")
                && resultComponent.canExportDocument(this.informationObjectId, export)
                && availableOpenTypes.contains(DocumentOpenType.DOWNLOAD);
        exportAsOrignalFormat.setVisible(downloadRight && resultComponent.getTable().hasElementIdRight(informationObjectId, exportAsOrignalFormat));

        exportAsSinglePdf.setVisible(downloadRight && resultComponent.getTable().hasElementIdRight(informationObjectId, exportAsSinglePdf));

        exportAsSinglePdfWithAnnotations.setVisible(downloadRight && resultComponent.getTable().hasElementIdRight(informationObjectId, exportAsSinglePdfWithAnnotations));

        // sendLink and copyLink share this right, so the copy-to-clipboard entry follows the
        // send-link right.
        boolean sendlinkRight =
            menuRights.hasRight("ID_SendDocumentLink")
                && resultComponent.canSendDocumentLink(this.informationObjectId, sendLink)
                && !isPortal;
        sendLink.setVisible(sendlinkRight);
        copyLink.setVisible(sendlinkRight);
        sendFile.setVisible(
            menuRights.hasRight("ID_SendDocumentData")
                && resultComponent.canSendDocumentData(this.informationObjectId, sendFile)
                && !isPortal);

        documentOpenInWebCube.setVisible(
            menuRights.hasRight("ID_ShowDocument")
                && availableOpenTypes.contains(DocumentOpenType.WEBCUBE));

        documentOpenIEcm.setVisible(
            menuRights.hasRight("ID_ShowDocument")
                && availableOpenTypes.contains(DocumentOpenType.IECMLINK));

        // The export dropdown shows when downloadRight holds or copyLink is visible.
        export.setVisible(downloadRight || copyLink.isVisible());
        addElement(exportSection);
        // Called here with the export section and again later with the favorites section, in that
        // order within each init run.
        setInsertAdditionalElementsAlwaysBefore(exportSection);

        ContextMenuSection favoriteSection = new ContextMenuSection(this);
        // The favorites section gets a DOM element ID so the dropdown button can be addressed by
        // its resource ID.
        GUIResourceIDHelper.setElementId(
            favoriteSection.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().CONTEXTMENU_FAVORITES_DROPDOWN_BUTTON());

        ContextMenuSection basicFavoritesSection = new ContextMenuSection(this);
        List<ContextMenuPart> favoritesDropDownItems = new ArrayList<ContextMenuPart>();
        basicFavoritesSection.addElement(addToFavorites);
        basicFavoritesSection.addElement(removeFromFavorites);
        basicFavoritesSection.addElement(renameFavorite);
        favoritesDropDownItems.add(basicFavoritesSection);

        ContextMenuSection favoritesResultListSection = new ContextMenuSection(this);
        favoritesResultListSection.addElement(addResultListToFavorites);
        favoritesDropDownItems.add(favoritesResultListSection);

        ContextMenuElement favoritesDropDown =
            new ContextMenuElement(images.favoritesSmall(), Intl.getIntl().TXT_FAVORITES(), this, favoritesDropDownItems, "favoritesDropDownInBasicRibbon", "")
            {

                @Override
                public void onClick(NativeEvent event)
                {
                    ResultListContextMenu.this.onClick(this);
                }

            };

        // The dropdown is added only when favorites are visible for the sub-session; the section
        // is also hidden when the action value is "showsearch".
        if(CubeFavoriteHelper.isFavoritesVisible(subSession))
        {
            favoriteSection.addElement(favoritesDropDown);
        }
        // Sets visibility on the persistent favorites elements, which are reused inside the
        // freshly built dropdown.
        updateFavoritesVisibility();
        addElement(favoriteSection);
        setInsertAdditionalElementsAlwaysBefore(favoriteSection);
        favoriteSection.setVisible(CubeFavoriteHelper.isFavoritesVisible(subSession) && !"showsearch".equals(MainEntryPoint.get().getActionValue()));

        // Built with the tooltip chosen by the type branches, such as task or record properties;
        // directories and portal sessions never show it.
        showProperties =
            new ContextMenuElement(images.showProperties(), propertiesTooltipText, this, "documentProperties", GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_PROPERTIES())
            {

                @Override
                public void onClick(NativeEvent nativeEvent)
                {
                    ResultListContextMenu.this.onClick(this);
                }

            };
        addElement(new ContextMenuSection(this, showProperties));
        showProperties.setVisible(
            menuRights.hasRight("ID_ShowDocumentProperties")
                && !isDirectory
                && !isPortal
                && resultComponent.getTable().hasElementIdRight(this.informationObjectId, showProperties));

        // Reduces the whole build to one flag read by show(); an empty menu also counts as all
        // invisible.
        if(isAllInvisble())
        {
            showContextMenu = false;
        }
        else
        {
            showContextMenu = true;
        }
    }


    /**
     * Assigns DOM element IDs to the four favorites elements; since these fields persist across
     * init runs, setting the same IDs again on each run is repeated work on the same elements.
     */
    private void addGuiResourceIDsToFavorites()
    {
        GUIResourceIDHelper.setElementId(
            addToFavorites.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().CONTEXTMENU_FAVORITES_ADD_TO_FAVORITES_BUTTON());
        GUIResourceIDHelper.setElementId(
            removeFromFavorites.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().CONTEXTMENU_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON());
        GUIResourceIDHelper.setElementId(
            renameFavorite.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().CONTEXTMENU_FAVORITES_RENAME_FAVORITE_BUTTON());
        GUIResourceIDHelper.setElementId(
            addResultListToFavorites.getElement(),
            GUIResourceIDHelper.getGUIResourceIDs().CONTEXTMENU_FAVORITES_ADD_RESULTLIST_TO_FAVORITES_BUTTON());

    }

    /**
     * Public so callers can refresh the favorites entries without a full init. In search-retention
     * mode the three per-object entries are hidden; otherwise the row's isAlreadyFavorite flag
     * shows add when false and remove/rename when true. Outside search retention it expects the
     * table to hold a transfer object for the current id.
     */
    public void updateFavoritesVisibility()
    {
        if(resultComponent.isSearchRetention())
        {
            addToFavorites.setVisible(false);
            removeFromFavorites.setVisible(false);
            renameFavorite.setVisible(false);
            // Adding the whole result list depends only on the grid state, in both branches.
            addResultListToFavorites.setVisible(getResultComponent().getGridState().canGridDragToFavorites());
        }
        else
        {
            boolean favorite = resultComponent.getTable().getInformationTransferObject(getInformationObjectId()).isAlreadyFavorite();
            addToFavorites.setVisible(!favorite);
            removeFromFavorites.setVisible(favorite);
            renameFavorite.setVisible(favorite);
            addResultListToFavorites.setVisible(getResultComponent().getGridState().canGridDragToFavorites());
        }
    }

    /**
     * True when either of the two checkout-editor preferences is enabled for the sub-session.
     */
    private boolean isEditDocumentType()
    {
        return MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckOutAppletEnabled()
            || MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckoutSmartCubeEnabled();
    }

    /**
     * isIndexOnly is 1 only for a document row that is not index-only. For example, an index-only
     * document gives 0, and so does any task or folder, so the entry is hidden regardless of the
     * remaining checks.
     */
    private boolean isOpenDocSecondViewerVisible(boolean isDocument, List<DocumentOpenType> availableOpenTypes)
    {
        int isIndexOnly = isDocument && !resultComponent.isIndexOnly(this.informationObjectId) ? 1 : 0;
        return
            menuRights.hasRight("ID_ShowDocument")
                && resultComponent.canViewDocumentInSecondViewer()
                && (isIndexOnly != 0)
                && availableOpenTypes.contains(DocumentOpenType.DISPLAY);
    }

    /**
     * Adds the task section, the follow-up section and, when the toolbar puts refinement into
     * sub-tasks, a refinement dropdown section; otherwise refineTask goes into the task section.
     */
    private void addContextMenuSectionsForTask(TaskState state)
    {
        final boolean showRefinementFunctions = resultComponent.getResultToolbar().isRefinementInSubtasks();

        ContextMenuSection taskSection = new ContextMenuSection(this);
        taskSection.addElement(assignTask);
        if(!showRefinementFunctions)
        {
            taskSection.addElement(refineTask);
            // refineTask is only checked and shown when refinement is not in sub-tasks; in the
            // other case its earlier visibility is left as it was.
            boolean refine = TasksController.canRefineTask(state, refineTask);
            refineTask.setVisible(refine);
        }
        taskSection.addElement(skipTask);
        taskSection.addElement(deleteCCTask);

        boolean assignVisible = TasksController.canAssignTask(state, assignTask);
        boolean skipVisible = TasksController.canSkipTask(state, skipTask);
        boolean deleteCCVisible = TasksController.canDeleteCCTask(state, deleteCCTask);

        assignTask.setVisible(assignVisible);
        skipTask.setVisible(skipVisible);
        deleteCCTask.setVisible(deleteCCVisible);

        addElement(taskSection);

        ContextMenuSection taskFollowUpSection = new ContextMenuSection(this);
        taskFollowUpSection.addElement(reminder);
        taskFollowUpSection.addElement(appointmentButton);
        taskFollowUpSection.addElement(sendCcButton);
        taskFollowUpSection.addElement(seen);
        boolean reminderVisible = TasksController.canSetReminder(state, reminder);
        boolean appointmentButtonVisible = TasksController.canCreateAppointment(state, appointmentButton);
        boolean sendCcButtonVisible = TasksController.canSendCC(state, sendCcButton);
        boolean seenVisible = TasksController.canSetAsSeen(state, seen);
        reminder.setVisible(reminderVisible);
        appointmentButton.setVisible(appointmentButtonVisible);
        sendCcButton.setVisible(sendCcButtonVisible);
        seen.setVisible(seenVisible);
        // The seen entry's activated state mirrors the task's seen flag only when a TaskState is
        // present.
        if(state != null)
        {
            seen.setActivated(state.isSeen());
        }
        addElement(taskFollowUpSection);

        if(showRefinementFunctions)
        {
            ContextMenuSection refineTaskSection = new ContextMenuSection(this);
            initializeRefinementMenuElement(state);
            refineTaskSection.addElement(refinementElement);
            addElement(refineTaskSection);
        }
    }

    /**
     * Builds the dropdown from refineTaskFromList plus a nested section with the five refinement*
     * elements, then sets each element's visibility from its TasksController check.
     */
    private void initializeRefinementMenuElement(TaskState state)
    {
        List<ContextMenuPart> refinementParts = new ArrayList<ContextMenuPart>();
        refinementParts.add(refineTaskFromList);

        List<ContextMenuElement> refinementTasksPart = new ArrayList<ContextMenuElement>();
        refinementTasksPart.add(refinementNewTask);
        refinementTasksPart.add(refinementNewTaskWithDependency);
        refinementTasksPart.add(refinementCreateTaskCopy);
        refinementTasksPart.add(refinementEditTask);
        refinementTasksPart.add(refinementRemoveTask);

        refinementParts.add(new ContextMenuSection(this, refinementTasksPart));

        refinementElement = new ContextMenuElement(
            images.empty16(),
            Intl.getIntl().TXT_RBN_TASK_PLANNING(),
            this,
            refinementParts,
            "rbnGroupTaskRefinementAction",
            GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_PLANNING_BASE())
        {

            @Override
            public void onClick(NativeEvent event)
            {
                ResultListContextMenu.this.onClick(this);
            }

        };

        boolean refineTaskVisible = TasksController.canRefineTaskFromList(state, refineTaskFromList);
        boolean newTaskVisible = TasksController.canAddNewAdhocTask(state, refinementNewTask);
        boolean newTaskWithDependencyVisible = TasksController.canAddNewAdhocTaskWithDependency(state, refinementNewTaskWithDependency);
        boolean copyTaskVisible = TasksController.canAddNewAdhocTaskCopy(state, refinementCreateTaskCopy);
        boolean editTaskVisible = TasksController.canEditAdhocTask(state, refinementEditTask);
        boolean removeTaskVisible = TasksController.canRemoveAdhocTask(state, refinementRemoveTask);

        refineTaskFromList.setVisible(refineTaskVisible);
        refinementNewTask.setVisible(newTaskVisible);
        refinementNewTaskWithDependency.setVisible(newTaskWithDependencyVisible);
        refinementCreateTaskCopy.setVisible(copyTaskVisible);
        refinementEditTask.setVisible(editTaskVisible);
        refinementRemoveTask.setVisible(removeTaskVisible);

        // Reads ID_BPMRefineTask from the cache's getAllMenuRights() rather than from menuRights,
        // and additionally needs at least one of the six element flags to be true.
        refinementElement.setVisible(
            MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMRefineTask")
                && (refineTaskVisible
                    || newTaskVisible
                    || newTaskWithDependencyVisible
                    || copyTaskVisible
                    || editTaskVisible
                    || removeTaskVisible));
    }

    /**
     * Inspects only the top-level parts returned by getElements(); it stops at the first visible
     * part, and an empty list yields true.
     */
    private boolean isAllInvisble()
    {
        boolean invisible = true;

        for (ContextMenuPart part : getElements())
        {
            if(part.isVisible())
            {
                invisible = false;
                break;
            }
        }

        return invisible;
    }

    /**
     * Must be called before init, which classifies the row by this value.
     */
    public void setInformationObjectType(int informationObjectType)
    {
        this.informationObjectType = informationObjectType;
    }

    /**
     * When init found nothing visible, show() does nothing and hidden keeps its current value.
     */
    @Override
    public void show()
    {
        if(showContextMenu)
        {
            super.show();
            hidden = false;
        }
    }

    /**
     * Hides the menu first, so any click, including one on a dropdown header such as export or
     * mail, closes it; a sender that matches no branch then does nothing further. The equals
     * checks run in order and the first match wins.
     */
    public void onClick(Widget sender)
    {
        hide();

        if(sender.equals(openInformationObject))
        {
            // In a portal the plain "showAll" action is used; outside it, a held Ctrl key during
            // the current event selects "showAllCTRL".
            if(MainEntryPoint.get().isPortal())
            {
                this.resultComponent.executeAction("showAll", informationObjectId);
            }
            else
            {
                String action;
                action = CubeDOM.isCtrlPressedOnCurrentEvent() ? "showAllCTRL" : "showAll";
                this.resultComponent.executeAction(action, informationObjectId);
            }

        }
        else if(sender.equals(forceSepartlyDocumentDisplay))
        {
            this.resultComponent.executeAction("displaySeparatlyForce", informationObjectId);
        }

        else if(sender.equals(getKeychange()))
        {
            this.resultComponent.executeAction("keychange", informationObjectId);
        }
        else if(sender.equals(openExclusive))
        {
            this.resultComponent.executeAction("ID_FolderShowLocked", informationObjectId);
        }
        else if(sender.equals(displayDescriptors))
        {
            this.resultComponent.executeAction("keychange", informationObjectId);
        }
        else
        {
            // Read once for the branches that pass the tab session directly, such as copying a
            // document, class change and opening in the native application.
            final String tabSession = resultComponent.getTabSession();
            if(sender.equals(this.copyDocument))
            {
                ResultComponent.copyDocumentAction(informationObjectId, tabSession);
            }
            else if (sender.equals(this.relatedDocument))
			{
				this.resultComponent.executeAction("archiveRelatedDocument", informationObjectId);
			}
            else if (sender.equals(this.openDocClassChange))
			{
				// Snapshots the current row's document flags at click time, so class change gets
				// the state as it is now, not as it was when init ran.
				DocumentStateProperties infObjState = getDocumentStateProperties();
				ResultComponent.docClassChangeAction(tabSession, this.resultComponent.isSearchRetention(), infObjState);
			}
            else if(sender.equals(getSendLink()))
            {
                this.resultComponent.executeAction("ID_SendDocumentLink", informationObjectId);
            }
            else if(sender.equals(getCopyLink()))
            {
                this.resultComponent.executeAction("ID_CopyLinkToClipboard", informationObjectId);
            }
            else if(sender.equals(getSendFile()))
            {
                this.resultComponent.executeAction("ID_SendDocumentData", informationObjectId);
            }

            else if(sender.equals(getVersions()))
            {
                this.resultComponent.executeAction("ID_ShowDocumentVersions", informationObjectId);
            }
            else if(sender.equals(this.editWithApplet))
            {
                this.resultComponent.executeAction("editWithApplet", informationObjectId);
            }
            else if(sender.equals(getCheckin()))
            {
                this.resultComponent.executeAction("ID_CheckInDocument", informationObjectId);
            }
            else if(sender.equals(getUndoCheckout()))
            {
                this.resultComponent.executeAction("sundocheckout", informationObjectId);
            }
            else if(sender.equals(getRevokeCheckout()))
            {
                this.resultComponent.executeAction("revokeCheckOut", informationObjectId);
            }
            else if(sender.equals(this.replaceContent))
            {
                this.resultComponent.executeAction("replaceContent", informationObjectId);
            }
            else if(sender.equals(getNewProcess()))
            {
                final String action = CubeDOM.isCtrlPressedOnCurrentEvent() ? "createPIWithexistingItemReferenceCtrl" : "createPIWithexistingItemReference";
                this.resultComponent.executeAction(action, informationObjectId);
            }
            else if(sender.equals(getCheckout()))
            {
                this.resultComponent.executeAction("ID_CheckOutDocument", informationObjectId);
            }
            else if(sender.equals(this.rights))
            {
                this.resultComponent.executeAction("ID_EditDocumentRights", informationObjectId);
            }
            else if(sender.equals(opendocSecondViewerBrowserPlugin) || sender.equals(opendocSecondViewerOCX) || sender.equals(opendocSecondViewerHTML5))
            {
                this.resultComponent.executeAction("showInSecondViewer", informationObjectId);
            }
            else if(sender.equals(freezeDocument))
            {
                this.resultComponent.executeAction("ID_FreezeDocument", informationObjectId);
            }
            else if (sender.equals(freezeVersion))
			{
				this.resultComponent.executeAction("ID_FreezeDocumentVersion", informationObjectId);
			}
			else if (sender.equals(unFreezeDocument))
			{
				this.resultComponent.executeAction("ID_UnfreezeDocument", informationObjectId);
			}
            else if(sender.equals(documentOpenInWebCube))
            {
                this.resultComponent.executeAction("openInWebCube", informationObjectId);
            }
            else if(sender.equals(documentOpenIEcm))
            {
                this.resultComponent.executeAction("openiecm", informationObjectId);
            }
            else if(sender.equals(getShowProperties()))
            {
                this.resultComponent.executeAction("documentProperties", informationObjectId);
            }
            else if(sender.equals(this.exportAsOrignalFormat))
            {
                // The export, restore, refine-from-list and favorites branches call execute with
                // only an action name; the current id is not passed.
                this.resultComponent.execute("ID_ExportDocumentInOriginalFormat");
            }
            else if(sender.equals(this.exportAsSinglePdf))
            {
                this.resultComponent.execute("ID_ExportDocumentAsSinglePdf");
            }
            else if(sender.equals(this.exportAsSinglePdfWithAnnotations))
            {
                this.resultComponent.execute("ID_ExportDocumentAsSinglePdfWithAnnotations");
            }
            else if(sender.equals(this.openInExternalApplication))
            {
                MainEntryPoint.get().showDocumentInNativeApplication(informationObjectId, -1, 0, tabSession);
            }
            else if(sender.equals(this.asMainInformationObject))
            {
                resultComponent.executeAction("setAsMainInFormationObject", this.informationObjectId);
            }
            else if(sender.equals(assignTask))
            {
                // Re-reads the task state from the table at click time, as init does, and passes
                // null when the row is not a TaskState.
                InformationTransferObject infoObject = resultComponent.getTable().getInformationTransferObject(informationObjectId);
                TaskState state = null;
                if(infoObject instanceof TaskState)
                {
                    state = (TaskState)infoObject;
                }
                TaskActionsHelper.assignTasks(getTransferObject(), null, true, state);
            }

            else if(sender.equals(refineTask))
            {
                TaskRefinementTabOpener.openTaskRefinementTab(informationObjectId, null);
            }

            else if(sender.equals(skipTask))
            {
                TaskActionsHelper.skipTasks(getTransferObject());
            }
            else if(sender.equals(deleteCCTask))
            {
                TaskActionsHelper.showDeleteCcTaskDialog(informationObjectId, resultComponent.getTabSession());
            }
            else if(sender.equals(reminder))
            {
                // The follow-up and refinement actions receive a new
                // ResultListContextMenuTasksState wrapper built for this menu on each call.
                FollowUpGroup.openCustomReminderDialog(getTaskStates());
            }
            else if(sender.equals(appointmentButton))
            {
                FollowUpGroup.createAppointment(getTaskStates());
            }
            else if(sender.equals(sendCcButton))
            {
                TaskActionsHelper.getSendCcDialogInformation(getTransferObject(), getTaskStates().getTasksState());
            }
            else if(sender.equals(seen))
            {
                FollowUpGroup.setSeen(getTaskStates());
            }
            else if(sender.equals(restartAgentTask))
            {
                TaskActionsHelper.restartAgentTasks(getTransferObject());
            }
            else if(sender.equals(jumpTo))
            {
                TaskActionsHelper.jumpToDialog(getTransferObject());
            }
            else if(sender.equals(releaseLock))
            {
                TaskActionsHelper.releaseLock(getTransferObject());
            }
            else if(sender.equals(restartProcess))
            {
                TaskActionsHelper.restartProcessInstance(getTransferObject(), getTaskStates().getTasksState());
            }
            else if(sender.equals(unacceptTask))
            {
                TaskActionsHelper.unacceptTask(getTransferObject());
            }
            else if(sender.equals(recallTask))
            {
                TaskActionsHelper.recallTask(getTransferObject(), getTaskStates().getTasksState());
            }
            else if(sender.equals(restore))
            {
                this.resultComponent.execute("ID_RestoreDocument");
            }
            else if(sender.equals(this.refineTaskFromList))
            {
                resultComponent.execute("refinetask");
            }
            else if(sender.equals(refinementNewTask))
            {
                TaskRefinementFromListActionsHelper.newTaskOnClick(getTaskStates().getTasksState(), resultComponent.getCubeTab().getTabSessionName());
            }
            else if(sender.equals(refinementNewTaskWithDependency))
            {
                TaskRefinementFromListActionsHelper.newTaskWithDependencyOnClick(getTaskStates().getTasksState(), resultComponent.getCubeTab().getTabSessionName());
            }
            else if(sender.equals(refinementCreateTaskCopy))
            {
                TaskRefinementFromListActionsHelper.createTaskCopyOnClick(getTaskStates().getTasksState(), resultComponent.getCubeTab().getTabSessionName());
            }
            else if(sender.equals(refinementEditTask))
            {
                TaskRefinementFromListActionsHelper.editTaskOnClick(getTaskStates().getTasksState(), resultComponent.getCubeTab().getTabSessionName());
            }
            else if(sender.equals(refinementRemoveTask))
            {
                TaskRefinementFromListActionsHelper.removeTaskOnClick(getTaskStates().getTasksState(), resultComponent.getCubeTab().getTabSessionName());
            }
            else if(sender.equals(this.addToFavorites))
            {
                resultComponent.execute("addInfoObjectToFavorites_BasicRibbon");
            }
            else if(sender.equals(this.removeFromFavorites))
            {
                resultComponent.execute("removeInfoObjectFromFavorites_BasicRibbon");
            }
            else if(sender.equals(this.renameFavorite))
            {
                resultComponent.execute("renameFavoriteInfoObject_BasicRibbon");
            }
            else if(sender.equals(this.addResultListToFavorites))
            {
                resultComponent.execute("addResultListToFavorites_BasicRibbon");
            }
        }
    }

    /**
     * Returns a new wrapper on every call; no wrapper is cached in this menu.
     */
    private ITasksState getTaskStates()
    {
        return new ResultListContextMenuTasksState(this);
    }

    /**
     * Builds a transfer object for one task, the current id, from the component's tab session, its
     * parent object and sub-session, and marks it as coming from a list.
     */
    public BpmTransferObject getTransferObject()
    {
        this.resultComponent.getTransferObject();
        BpmTransferObject transferObject = new BpmTransferObject();
        transferObject.setOpenerTabSession(this.resultComponent.getTabSession());
        transferObject.setParentObject(TaskActionsHelper.getParentObject(this.resultComponent.getTabSession()));
        transferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(this.resultComponent.getTabSession()));
        transferObject.setTabSession(this.resultComponent.getTabSession());
        transferObject.setFromList(true);
        List<String> taskIds = new LinkedList<String>();
        taskIds.add(informationObjectId);

        transferObject.setTaskIds(taskIds);
        return transferObject;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    /**
     * Sets hidden after the superclass hides, so isHidden reports true even when show() had been
     * suppressed.
     */
    @Override
    public void hide()
    {
        super.hide();
        this.hidden = true;
    }

    public ContextMenuElement getKeychange()
    {
        return keychange;
    }

    public ContextMenuElement getSendLink()
    {
        return sendLink;
    }

    public ContextMenuElement getSendFile()
    {
        return sendFile;
    }

    public ContextMenuElement getVersions()
    {
        return versions;
    }

    public ContextMenuElement getCheckin()
    {
        return checkin;
    }

    public ContextMenuElement getCheckout()
    {
        return checkout;
    }

    public ContextMenuElement getUndoCheckout()
    {
        return undoCheckout;
    }

    public ContextMenuElement getRevokeCheckout()
    {
        return revokeCheckout;
    }

    public ContextMenuElement getNewProcess()
    {
        return newProcess;
    }

    /**
     * Forwards GWT click events to the sender-based dispatcher; the event source must be a Widget
     * or the cast fails.
     */
    @Override
    public void onClick(ClickEvent event)
    {
        this.onClick((Widget)event.getSource());
    }

    /**
     * The first matching check wins, in this order: work item, favorite, folder or record,
     * workbasket, sub-tasks; anything else is a DMS result. A component that is both from a
     * favorite and from a folder reports FAVORITES.
     */
    @Override
    public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType()
    {
        if(resultComponent.isFromWorkItem())
        {
            return ICubeRibbonElement.CubeMenuElementLocation.WORKITEM;
        }
        else if(resultComponent.isFromFavorite())
        {
            return ICubeRibbonElement.CubeMenuElementLocation.FAVORITES;
        }
        else if(resultComponent.isFromFolder() || resultComponent.isFromRecord())
        {
            return ICubeRibbonElement.CubeMenuElementLocation.RECORD;
        }
        else if(resultComponent.isFromWorkbasketTasksList())
        {
            return ICubeRibbonElement.CubeMenuElementLocation.WORKBASKET;
        }
        else if(resultComponent.isFromSubTasksList())
        {
            return ICubeRibbonElement.CubeMenuElementLocation.SUBTASKS;
        }
        return ICubeRibbonElement.CubeMenuElementLocation.DMS_RESULT;
    }

    /**
     * Map.putAll writes the grid's selection-based entries into the map returned by the toolbar,
     * so for a section key present in both the grid's list replaces the toolbar's. Map.get returns
     * null for a section with no entry.
     */
    @Override
    public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String section)
    {
        SmartGrid grid = resultComponent.getTable();

        Map<String, ArrayList<ICubeRibbonElement>> elements = resultComponent.getResultToolbar().getModifiedRibbonElements();
        elements.putAll(grid.getSelectedModifiedRibbonElements());

        return elements.get(section);
    }

    /**
     * Repositions only after attaching, when absolute position and offset width can be read. In
     * right-to-left mode the left edge moves by width minus 40 px; for example, left 500 and width
     * 200 give 340.
     */
    @Override
    protected void onAttach()
    {
        super.onAttach();
        int offsetLeft = getAbsoluteLeft();
        if(RTLController.isRTLViewMode())
        {
            offsetLeft = offsetLeft - (getOffsetWidth() - 40);
        }

        getElement().getStyle().setLeft(offsetLeft, Style.Unit.PX);
    }

    /**
     * Runs a custom script action with the current id as the only selected element; the navigation
     * icons come from the selected navigation tab when the cube tab has navigation, otherwise null
     * is passed.
     */
    @Override
    public void executeAction(CustomIcon customIcon)
    {
        ScriptingActionView actionView = new ScriptingActionView();
        actionView.setSeletedElements(new String[] { informationObjectId });
        Navigation navigation = resultComponent.getCubeTab().getNavigation();
        NavigationIcons navigationIcons = null;
        if(navigation != null)
        {
            navigationIcons = navigation.getSelectedNavigationTabInfo().getInstance();
        }

        CustomRibbonActionHandler.executeJavaClass(customIcon, actionView, navigationIcons);
    }

    public void setInformationObjectId(String informationObjectId)
    {
        this.informationObjectId = informationObjectId;
    }

    /**
     * A sub-section enters the dropdown only if one of its elements is visible when this runs. For
     * example, with only recallTask visible the dropdown holds just the resubmit section; with
     * none visible the list is empty and the caller hides otherFunctions.
     */
    private void initializeOtherFunctionsMenuElement()
    {
        List<ContextMenuPart> other = new ArrayList<ContextMenuPart>();

        ContextMenuSection resubmitSection = new ContextMenuSection(this);
        resubmitSection.addElement(unacceptTask);
        resubmitSection.addElement(recallTask);
        if(unacceptTask.isVisible() || recallTask.isVisible())
        {
            other.add(resubmitSection);
        }

        ContextMenuSection restartSection = new ContextMenuSection(this);
        restartSection.addElement(restartAgentTask);
        restartSection.addElement(restartProcess);
        restartSection.addElement(jumpTo);
        restartSection.addElement(releaseLock);
        if(restartAgentTask.isVisible() || restartProcess.isVisible() || jumpTo.isVisible() || releaseLock.isVisible())
        {
            other.add(restartSection);
        }

        otherFunctions =
            new ContextMenuElement(
                images.otherFunctions(),
                Intl.getIntl().TXT_RBN_OTHER_FUNCTIONS(),
                this,
                other,
                "otherFunctions",
                GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_OTHER_FUNCTIONS())
            {

                @Override
                public void onClick(NativeEvent event)
                {
                    ResultListContextMenu.this.onClick(this);
                }

            };
    }

    /**
     * Collects the index-only, wiki, content-link and comments-only flags for the current id,
     * which the class-change action receives together with the id.
     */
    private DocumentStateProperties getDocumentStateProperties()
    {
    	DocumentStateProperties infObjState = new DocumentStateProperties();
		infObjState.setDocId(this.informationObjectId);
		infObjState.setIndexOnly(this.resultComponent.isIndexOnly(this.informationObjectId));
		infObjState.setWikiDocument(this.resultComponent.isWikiDocument(this.informationObjectId));
		infObjState.setContentLink(this.resultComponent.isContentLink(this.informationObjectId));
		infObjState.setCommentsOnly(this.resultComponent.isCommentsOnly(this.informationObjectId));
		return infObjState;
    }

    public ContextMenuElement getCopyLink()
    {
        return copyLink;
    }

}
