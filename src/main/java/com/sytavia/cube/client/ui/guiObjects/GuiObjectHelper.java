/*
 * Turns stored favorites and cross-referenced list entries into clickable GUI objects, and picks
 * the icons they show. Each public createGuiObject overload reads a numeric type code and hands
 * off to a private factory. That factory builds a Document, Folder, Task, WorkItem, hitlist, mask
 * or directory object, and unmatched codes fall back to an UndefinedGuiObject. The non-mask
 * factories get their icon through getImage(int). When the client cache reports the dashboard
 * feature as enabled, DMS hitlists and workbaskets gain a context-menu entry that opens them in a
 * new dashboard tab. The custom-icon methods share one lookup in the login object's map of
 * available icon ids to file extensions.
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.common.CrossReferencedListObject;
import com.sytavia.cube.client.dashboard.definition.TabObjectElementDefinition;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTab;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.workbasket.WorkbasketElementFactory;
import com.sytavia.cube.client.ui.guiObjects.document.Document;
import com.sytavia.cube.client.ui.guiObjects.folder.Folder;
import com.sytavia.cube.client.ui.guiObjects.list.DmsHitlist;
import com.sytavia.cube.client.ui.guiObjects.list.ListContextMenu;
import com.sytavia.cube.client.ui.guiObjects.list.WorkflowHitlist;
import com.sytavia.cube.client.ui.guiObjects.mask.FilingEnvironment;
import com.sytavia.cube.client.ui.guiObjects.mask.GuiMask;
import com.sytavia.cube.client.ui.guiObjects.mask.GuiMaskHelper;
import com.sytavia.cube.client.ui.guiObjects.mask.SearchMask;
import com.sytavia.cube.client.ui.guiObjects.mask.Workbasket;
import com.sytavia.cube.client.ui.guiObjects.task.Task;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItem;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.search.WFSearchResultTabFromFavorites;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CustomImagePrototype;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class GuiObjectHelper {

    private GuiObjectHelper() {
        // should nicht instantiiert wreden
    }

    /**
     * Convenience overload that uses the favorite's own GUI resource id as the resource id of the
     * created object.
     */
    public static GuiObject createGuiObject(ClientFavorite clientFav, String subSession) {
        return createGuiObject(clientFav, subSession, clientFav.getGUIResourceId());
    }

    public static GuiObject createGuiObject(ClientFavorite clientFav, String subSession,
                                            String guiResourceID) {
        // The action is decrypted with the sub-session before any branch runs. The document,
        // folder, task and work item branches parse or pass on this string, and the undefined
        // fallback keeps it, while the hitlist and mask branches do not use it.
        final String action = ClientFavoriteHelper.decryptFavoriteAction(subSession, clientFav);

        // These are favorite type codes, and both 1 and 7 yield a Document with the favorite
        // attached as layout data. The cross-reference overload further down tests its object type
        // through isDocument, isFolder and isTask instead.
        if ((1 == clientFav.getType())
            || (7 == clientFav.getType()))
        {
            // An empty mimetype is passed, and inside createDocument the image id sets both the
            // icon and the document state.
            final Document doc = createDocument(action, clientFav.getImageId(),
                                                clientFav.getName(),
                                                clientFav.isSearchRetention(), guiResourceID,
                                                clientFav.getTooltip(), "");
            doc.setLayoutData(clientFav);
            return doc;
        } else if ((4 == clientFav.getType())
                   || (8 == clientFav.getType()))
        {
            // Codes 4 and 8 give a Folder; createFolder splits the action at its first ';' into
            // folder id and node id.
            return createFolder(action, clientFav.getImageId(), clientFav.getName(),
                                clientFav.isSearchRetention(), guiResourceID, clientFav.getTooltip());
        } else if (10 == clientFav.getType()) {
            // Codes 10 (Task) and 6 (WorkItem) both derive a work item reference from the
            // '&'-separated action; see createTask for the splitting rule.
            return createTask(action, clientFav, guiResourceID);
        } else if (6 == clientFav.getType()) {
            return createWorkItem(action, clientFav, guiResourceID, subSession);
        } else if (3 == clientFav.getType()) {
            // Code 3 gives a workflow hitlist and codes 2 and 5 a DMS hitlist. Both are built from
            // the favorite id and never from the decrypted action.
            return createWorkflowHitlist(clientFav, guiResourceID);
        } else if ((2 == clientFav.getType())
                   || (5 == clientFav.getType()))
        {
            return createDmsHitlist(clientFav, guiResourceID);
        }

        // pruefe ob sich das favorite auf eine maske bezieht

        final GuiMaskHelper.GuiMaskType guiMaskType = GuiMaskHelper.getGuiMaskType(clientFav.getType());
        // Types not matched above are looked up as mask types. Only search dialog, workbasket and
        // FILING_ENVIROMENT masks are built here, and each is constructed from the favorite alone,
        // without the guiResourceID argument.
        if (guiMaskType == GuiMaskHelper.GuiMaskType.SEARCH_DIALOG) {
            return new SearchMask(clientFav);
        } else if (guiMaskType == GuiMaskHelper.GuiMaskType.WORKBASKET) {
            return createWorkbasket(clientFav);
        } else if (guiMaskType == GuiMaskHelper.GuiMaskType.FILING_ENVIROMENT) {
            return new FilingEnvironment(clientFav);
        }

        // Fallback for any other type: a generic object holding the decrypted action, the icon for
        // the favorite's image id, its name, an empty resource id and its tooltip.
        return new UndefinedGuiObject(action, getImage(clientFav.getImageId()),
                                      new Label(clientFav.getName()), "",
                                      clientFav.getTooltip());

    }

    /**
     * The open-in-new-dashboard entry is attached only if the dashboard feature is enabled when
     * the workbasket is created. Objects built while it was off never gain the entry later.
     */
    private static GuiObject createWorkbasket(ClientFavorite clientFav) {
        final Workbasket wbasket = new Workbasket(clientFav);

        if (MainEntryPoint.get().getCache().isDashboardsFeatureEnabled()) {
            addOpenInDashboardContextMenuElement2Workbasket(wbasket);
        }

        return wbasket;
    }

    private static GuiObject createDmsHitlist(final ClientFavorite clientFav, String guiResourceID) {
        final DmsHitlist fav = new DmsHitlist(clientFav.getId(), getImage(clientFav.getImageId()),
                                              new Label(clientFav.getName()), guiResourceID,
                                              clientFav.getTooltip())
        {
            // Creates the ListContextMenu lazily on the first call and returns the same instance
            // afterwards. Its getTab resolves the result tab for this favorite through
            // SearchResultFromFavoriteTab on each call.
            @Override
            public IGuiObjectContextMenu getContextMenu() {
                if (this.contextMenu == null) {
                    this.contextMenu = new ListContextMenu() {
                        @Override
                        public CubeTab getTab() {
                            return SearchResultFromFavoriteTab.getResultFromFavoriteTab(clientFav);
                        }
                    };
                }
                return this.contextMenu;
            }
        };

        // The handler is added only after construction because its field initializer calls
        // fav.getContextMenu(). That call relies on the override above to produce a
        // ListContextMenu for the casts.
        if (MainEntryPoint.get().getCache().isDashboardsFeatureEnabled()) {
            addOpenInDashboardContextMenuElement2Hitlist(clientFav, fav);
        }

        return fav;
    }

    /**
     * Follows the same lazy context-menu pattern as the DMS hitlist, but the tab comes from the
     * workflow search results for the favorite, and no dashboard entry is ever added.
     */
    private static GuiObject createWorkflowHitlist(final ClientFavorite clientFav,
                                                   String guiResourceID) {
        return new WorkflowHitlist(clientFav.getId(), getImage(clientFav.getImageId()),
                                   new Label(clientFav.getName()), guiResourceID,
                                   clientFav.getTooltip())
        {
            @Override
            public IGuiObjectContextMenu getContextMenu() {
                if (this.contextMenu == null) {
                    this.contextMenu = new ListContextMenu() {
                        @Override
                        public CubeTab getTab() {
                            return WFSearchResultTabFromFavorites
                                    .getSearchResultFromFavoritesTab(clientFav);
                        }
                    };
                }
                return this.contextMenu;
            }
        };
    }

    /**
     * The work item reference comes from the action split at '&'. One part is used as is, two
     * parts use the second, and any other count leaves it empty. For example "abc" gives "abc",
     * "x&abc" gives "abc", "x&y&z" gives "" and a null action gives "". Because String.split drops
     * trailing empty strings, "abc&" counts as one part and gives "abc".
     */
    private static GuiObject createTask(final String action, final ClientFavorite clientFav,
                                        String guiResourceID) {
        String workItemRefID = "";
        if (action != null) {
            final String[] result = action.split("&");

            if ((result != null) && (result.length == 1)) {
                workItemRefID = result[0];
            } else if ((result != null) && (result.length == 2)) {
                workItemRefID = result[1];
            }
        }

        final Task fav = new Task(clientFav, workItemRefID, getImage(clientFav.getImageId()),
                                   new Label(clientFav.getName()), guiResourceID,
                                   clientFav.getTooltip());
        return fav;
    }

    /**
     * Parses the work item reference exactly like createTask, so the same one-part, two-part and
     * other-count cases apply.
     */
    private static GuiObject createWorkItem(final String action, final ClientFavorite clientFav,
                                            String guiResourceID, final String subSession) {
        String workItemRefID = "";
        if (action != null) {
            final String[] result = action.split("&");

            if ((result != null) && (result.length == 1)) {
                workItemRefID = result[0];
            } else if ((result != null) && (result.length == 2)) {
                workItemRefID = result[1];
            }
        }

        final WorkItem fav = new WorkItem(clientFav, workItemRefID, getImage(clientFav.getImageId()),
                                          new Label(clientFav.getName()), guiResourceID,
                                          clientFav.getTooltip())
        {
            // The exclusive-open preference is read from the sub-session's user preferences on
            // every click rather than captured at creation, so a changed preference applies to
            // existing objects. The Ctrl key state of the click is passed on to openWorkItem.
            @Override
            public void onClick(Event event) {
                boolean workItemToBeOpenedExclusively = MainEntryPoint.get().getCache()
                        .getUserPreferences(subSession).isWorkItemToBeOpenedExclusively();
                WorkitemTab.openWorkItem(clientFav, workItemToBeOpenedExclusively, event.getCtrlKey());
            }
        };

        return fav;
    }

    private static void addOpenInDashboardContextMenuElement2Hitlist(final ClientFavorite clientFav,
                                                                     final DmsHitlist fav) {
        // The section and its element are built when this handler object is created, and both use
        // the hitlist's lazily created ListContextMenu as their parent.
        fav.addContextMenuInitHandler(new ContextMenuInitHandler(){

            // Ensures the section is added to the menu only on the first init, so repeated menu
            // openings do not add it twice.
            boolean initialized = false;
            protected ContextMenuPart openInNewDashboardTab = new ContextMenuSection((ListContextMenu)fav
                    .getContextMenu(), new ContextMenuElement(MainEntryPoint.get().getImages()
                    .dashboardSmall(), Intl.getIntl().DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD(),
                                                              (ListContextMenu)fav.getContextMenu(),
                                                              "openInNewDashboardTab",
                                                              GUIResourceIDHelper.getGUIResourceIDs()
                                                                      .OPEN_FAV_IN_NEW_DASHBOARD())
                {
                    @Override
                    public void onClick(NativeEvent event) {
                        // A click first creates a new dashboard tab and adds it to the tabbed
                        // workspace.
                        final DashboardTab tab = DashboardTab.createNewDashboardTab();
                        MainEntryPoint.get().getTabbedWorkSpace().add(tab);
                        // The favorites element is fired in a deferred command, after the current
                        // browser event has been handled, so it targets the tab added just above
                        // by its dashboard tab id.
                        Scheduler.get().scheduleDeferred(() -> {
                            TabObjectElementDefinition.fireNewElement(ElementType.FAVORITES,
                                                                      tab.getDashboardTabId(),
                                                                      clientFav.getId(), null);
                        });
                    }
                });

            @Override
            public boolean init() {
                if (!initialized) {
                    fav.getContextMenu().addElement(openInNewDashboardTab);
                    initialized = true;
                }

                // Visibility is set on every init, not only the first, so the entry shows each
                // time the menu is prepared.
                openInNewDashboardTab.setVisible(true);

                return true;
            }
        });
    }

    private static void addOpenInDashboardContextMenuElement2Workbasket(final GuiMask<WorkBasketObject> gui) {
        // Workbasket counterpart of the hitlist handler, with the same one-time add and per-init
        // visibility. The parent menu comes from the mask's getContextMenu without a cast, and a
        // click adds a workbasket element for the mask object's id instead of a favorites element.
        gui.addContextMenuInitHandler(new ContextMenuInitHandler(){

            boolean initialized = false;
            protected ContextMenuPart openInNewDashboardTab = new ContextMenuSection(
                                                                                     gui.getContextMenu(),
                                                                                     new ContextMenuElement(
                                                                                                            MainEntryPoint
                                                                                                                    .get()
                                                                                                                    .getImages()
                                                                                                                    .dashboardSmall(),
                                                                                                            Intl.getIntl()
                                                                                                                    .DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD(),
                                                                                                            gui.getContextMenu(),
                                                                                                            "openInNewDashboardTab",
                                                                                                            GUIResourceIDHelper.getGUIResourceIDs().OPEN_FAV_IN_NEW_DASHBOARD())
                {
                    @Override
                    public void onClick(NativeEvent event) {
                        final DashboardTab tab = DashboardTab.createNewDashboardTab();
                        MainEntryPoint.get().getTabbedWorkSpace().add(tab);
                        // Deferred like the hitlist variant; the lambda captures the Ctrl state of
                        // the original click and forwards it to addWorkbasketElement.
                        Scheduler.get().scheduleDeferred(() -> {
                            final WorkbasketElementFactory factory = new WorkbasketElementFactory();
                            factory.addWorkbasketElement(tab.getDashboardTabId(), gui.getMaskObject()
                                    .getId(), event.getCtrlKey());
                        });
                    }
                });

            @Override
            public boolean init() {
                if (!initialized) {
                    gui.getContextMenu().addElement(openInNewDashboardTab);
                    initialized = true;
                }

                openInNewDashboardTab.setVisible(true);

                return true;
            }
        });
    }

    /**
     * The same image id selects the icon and is passed to setDocumentState. For example, an id of
     * 3 selects images.checkedOutSelf() and also sets the document state from 3.
     */
    public static Document createDocument(final String action, final int imageID,
                                          final String name, final boolean searchRetention,
                                          String guiResourceID, String tooltip, String mimetype) {
        final Document doc = new Document(action, getImage(imageID), new Label(name), guiResourceID,
                tooltip, mimetype);
        doc.setSearchRetention(searchRetention);
        doc.setDocumentState(imageID);
        return doc;
    }

    /**
     * The action holds a folder id, optionally followed by ';' and a node id, and it is split at
     * the first ';'. "F1;N7" gives guid "F1" and node "N7", "F1" gives guid "F1" and a null node,
     * and "F1;N7;X" gives node "N7;X". The action must be non-null, because indexOf is called on
     * it directly.
     */
    public static GuiObject createFolder(final String action, final int imageID, final String name,
                                         final boolean retentionHold, String guiResourceID,
                                         String tooltip) {
        String guid = action;
        int index = action.indexOf(';');
        String folderNodeID = null;
        if (index > -1) {
            folderNodeID = action.substring(index + 1);
            guid = action.substring(0, index);
        }
        final Folder fav = new Folder(guid, folderNodeID, getImage(imageID), new Label(name),
                                      guiResourceID, tooltip);
        // The retentionHold flag is stored as search retention, and the image id also sets the
        // folder state.
        fav.setSearchRetention(retentionHold);
        fav.setFolderState(imageID);
        return fav;
    }

    /**
     * Maps a numeric image id to a built-in icon. Several ids share an icon: 313 and 613 both
     * return wflPersonal, 7 and 19 both return docRemoved, and 4 and 321 both return folder. Any
     * id without a case, such as 16, falls back to the favorites icon.
     */
    public static AbstractImagePrototype getImage(final int imageID) {
        final Images images = MainEntryPoint.get().getImages();

        switch (imageID) {
            case 1:
                return images.document();
            case 2:
                return images.checkedOutOther();
            case 3:
                return images.checkedOutSelf();
            case 4:
                return images.folder();
            case 5:
                return images.docITAIndexOnly();
            case 6:
                return images.retentionHold();
            case 7:
                return images.docRemoved();
            case 8:
                return images.heldDocCheckedOutOther();
            case 9:
                return images.heldDocCheckedOutSelf();
            case 10:
                return images.heldIndexOnlyCheckedOutOther();
            case 11:
                return images.heldIndexOnlyCheckedOutSelf();
            case 12:
                return images.heldIndexOnly();
            case 13:
                return images.logicallyDeletedIndexOnly();
            case 14:
                return images.indexOnlyCheckedOutOther();
            case 15:
                return images.indexOnlyCheckedOut();
            case 17:
                return images.viewFavoriteHitList();
            case 19:
                return images.docRemoved();
            case 20:
                return images.folderRetentionHold();
            case 21:
                return images.folderRemoved();
            case 25:
                return images.contentLink16();
            case 26:
                return images.commentsDocRemoved16();
            case 27:
                return images.commentsDocRetentionHoldCheckoutSelf16();
            case 28:
                return images.commentsDocCheckedOutSelf16();
            case 29:
                return images.commentsDocRetentionHoldCheckoutOther16();
            case 30:
                return images.commentsDocCheckedOutOther16();
            case 31:
                return images.commentsDocRetentionHold16();
            case 32:
                return images.commentsDoc16();
            case 97:
                return images.workItemSearchReference();
            case 98:
                return images.workItemCopyReference();
            case 99:
                return images.workItemReference();
            case 313:
            case 613:
                return images.wflPersonal();
            case 314:
                return images.docSearch();
            case 315:
            case 914:
                return images.docSearchRetention();
            case 316:
            case 616:
                return images.wflsearch();
            case 317:
                return images.filingEnvironment();
            case 318:
                return images.documentClass();
            case 319:
            case 619:
                return images.wflGroup();
            case 320:
            case 620:
                return images.wflForeign();
            case 321:
                return images.folder();
            case 322:
                return images.recordFilingEnvironment();
            case 323:
                return images.workItemFilingEnvironment();
            case 325:
                return images.subscriptionSearch16();
            case 339:
                return images.auditTrail16();
            case 340:
                return images.filingEnvironmentBatch();
            case 341:
                return images.documentClassIndexOnly();
            case 342:
                return images.documentClassComments();
            case 433:
            case 833:
                return images.wflCSBForeign16();
            case 434:
            case 834:
                return images.wflCSBGroupWB16();
            case 435:
                return images.wflCSBRoleWB16();
            case 436:
            case 836:
                return images.wflCSBPersonal16();
            case 437:
                return images.wflCSBUnitWB16();
            case 483:
                return images.wflCSBForeign16Absent();
            case 484:
                return images.wflCSBGroupWB16Absent();
            case 485:
                return images.wflCSBRoleWB16Absent();
            case 486:
                return images.wflCSBPersonal16Absent();
            case 487:
                return images.wflCSBUnitWB16Absent();
            case 500:
                return images.wflWbTaskFilter();
            case 510:
                return images.wflWbRepositoryFilter();
            case 520:
                return images.wflWbProcessTypeFilter();
            case 600:
                return images.categoryFiling();
            case 601:
                return images.categorySearch();
            case 602:
                return images.task();
            case 603:
                return images.taskNonExecutable();
            case 614:
                return images.categorySearch();
            default:
                return images.favorites();
        }
    }

    /**
     * Returns a custom icon when the logged-in client has one for the identifier, and otherwise
     * returns the caller's default exactly as given.
     */
    public static AbstractImagePrototype getImage(final String iconIdentifier,
                                                  AbstractImagePrototype defaultImage) {
        if (isCustomIconAvailable(iconIdentifier)) {
            return createImage(iconIdentifier);
        } else {
            return defaultImage;
        }
    }

    /**
     * Reads getMandantenID from the login object without a null check, so it expects a logged-in
     * cache. getImage(String, ...) calls it only after isCustomIconAvailable, which guarantees a
     * non-null login object. The file extension comes from getCustomIconExtension.
     */
    public static CustomImagePrototype createImage(final String iconIdentifier) {
        return MainEntryPoint.get().getImages()
                .customImage(MainEntryPoint.get().getCache().getLoginReturnObject().getMandantenID(),
                             iconIdentifier, getCustomIconExtension(iconIdentifier));
    }

    /**
     * Uses the same availability check as getImage(String, ...), but builds the icon through
     * customIcon16.
     */
    public static AbstractImagePrototype getImage16(final String iconIdentifier,
                                                    AbstractImagePrototype defaultImage) {
        if (isCustomIconAvailable(iconIdentifier)) {
            return MainEntryPoint.get().getImages()
                    .customIcon16(MainEntryPoint.get().getCache().getLoginReturnObject()
                            .getMandantenID(), iconIdentifier,
                                  getCustomIconExtension(iconIdentifier));
        } else {
            return defaultImage;
        }
    }

    /**
     * Uses the same availability check, but builds the icon through customIcon21.
     */
    public static AbstractImagePrototype getImage21(final String iconIdentifier,
                                                    AbstractImagePrototype defaultImage) {
        if (isCustomIconAvailable(iconIdentifier)) {
            return MainEntryPoint.get().getImages()
                    .customIcon21(MainEntryPoint.get().getCache().getLoginReturnObject()
                            .getMandantenID(), iconIdentifier,
                                  getCustomIconExtension(iconIdentifier));
        } else {
            return defaultImage;
        }
    }

    /**
     * Returns the extension stored for the identifier in the login object's available custom icon
     * map. A blank identifier, a missing login object or an unknown identifier all give an empty
     * string.
     */
    private static String getCustomIconExtension(final String iconIdentifier) {
        final LoginReturnObject lro = MainEntryPoint.get().getCache().getLoginReturnObject();

        String iconExtension = "";

        if (StringHelper.isNotBlank(iconIdentifier) && lro != null
            && lro.getAvaliableCustomIconIds().containsKey(iconIdentifier))
        {
            iconExtension = lro.getAvaliableCustomIconIds().get(iconIdentifier);
        }

        return iconExtension;
    }

    /**
     * True only for a non-blank identifier that is a key in the available custom icon map of a
     * present login object. The && order ensures the map is never read when the login object is
     * null.
     */
    public static boolean isCustomIconAvailable(String iconIdentifier) {
        final LoginReturnObject lro = MainEntryPoint.get().getCache().getLoginReturnObject();

        return StringHelper.isNotBlank(iconIdentifier) && (lro != null)
               && lro.getAvaliableCustomIconIds().containsKey(iconIdentifier);
    }

    /**
     * Uses the same availability check, but builds the icon through createImage32.
     */
    public static AbstractImagePrototype getImage32(final String iconIdentifier,
                                                    AbstractImagePrototype defaultImage) {
        if (isCustomIconAvailable(iconIdentifier)) {
            return createImage32(iconIdentifier);
        } else {
            return defaultImage;
        }
    }

    /**
     * Has the same logged-in precondition as createImage, but builds the icon through
     * customIcon32.
     */
    public static CustomImagePrototype createImage32(final String iconIdentifier) {
        return MainEntryPoint.get().getImages()
                .customIcon32(MainEntryPoint.get().getCache().getLoginReturnObject().getMandantenID(),
                              iconIdentifier, getCustomIconExtension(iconIdentifier));
    }

    /**
     * True for cross-reference type codes 1, 2, 3, 8, 9 and 10. It combines its own two codes with
     * those of isFolder and isDocument.
     */
    public static boolean isDocumentOrFolder(final int type) {
        return (1 == type) || (8 == type)
               || isFolder(type) || isDocument(type);
    }

    /**
     * Codes 3 and 10 make the cross-reference overload build a Folder.
     */
    public static boolean isFolder(final int type) {
        return (3 == type)
               || (10 == type);
    }

    /**
     * Codes 2 and 9 make the cross-reference overload build a Document.
     */
    public static boolean isDocument(final int type) {
        return (2 == type) || (9 == type);
    }

    /**
     * Only code 30 counts as a task.
     */
    public static boolean isTask(final int type) {
        return 30 == type;
    }

    /**
     * Ueber dieser Methode werden aus dem CrossReferencedListObject alle moeglichen GUI-Obj Elemente generiert.<br>
     * Das korrekte Element, wird ueber den ObjektTyp des CrossReferencedListObjects ermittelt.
     * 
     * @param object Objekt mit Informationen zu Dokument, Folder, Task, Directory usw
     * @return Ein komplett neues GUI Element auf basis des objects uebergebenen Parameters ("object")
     */
    public static GuiObject createGuiObject(final CrossReferencedListObject object,
                                            String subSession) {
        // A null display name stays null here, and each private factory substitutes its own
        // localized default when the name is null or empty. The source folder name defaults to an
        // empty string, so the factories can test it with isEmpty.
        GuiObject result = null;

        String displayName = null;
        if (object.getDisplayName() != null) {
            displayName = object.getDisplayName();
        }

        String folderName = "";
        if ((object.getSourceFolderNodeName() != null)
            && !"".equals(object.getSourceFolderNodeName()))
        {
            folderName = object.getSourceFolderNodeName();
        }

        if (isDocument(object.getType())) {
            result = createDocument(object, displayName);
        }

        else if (isFolder(object.getType())) {
            result = createFolder(object, displayName, folderName);
        }

        else if (isTask(object.getType())) {
            result = createTask(object, displayName);
        }

        else if ((26 == object.getType()) || (27 == object.getType())) {
            // Codes 26 and 27 both become directory objects that open in a DirectoryTab for the
            // given sub-session.
            result = createDirectory(object, displayName, folderName, subSession);
        } else {
            // Unmatched types get a generic object with an empty resource id. Its label is the raw
            // display name, without the localized default the other branches apply.
            result = new UndefinedGuiObject(object.getInformationObjectId(),
                                            getImage(object.getImageId()),
                                            new Label(object.getDisplayName()), "",
                                            object.getTooltip());
        }

        return result;
    }

    private static GuiObject createDirectory(final CrossReferencedListObject referencedListObj,
                                             String targetObjectDisplayName,
                                             final String sourceFolderDisplayName,
                                             final String subSession) {

        // A missing name falls back to the localized directory text before the folder suffix is
        // added, so the formatted label always has a name part.
        if ((targetObjectDisplayName == null) || "".equals(targetObjectDisplayName)) {
            targetObjectDisplayName = Intl.getIntl().TXT_DIRECTORY();
        }

        if (!sourceFolderDisplayName.isEmpty()) {
            // Erzeuge Beschriftung: zB: "Name (aus Ordner 123)

            final Object[] params = { targetObjectDisplayName, sourceFolderDisplayName };
            final String displayName = MessageFormat
                    .format(Intl.getIntl().TXT_CROSSREFERENCED_IN_FOLDER(), params);
            targetObjectDisplayName = displayName;
        }

        // Clicking opens the directory by its information object id and source folder node.
        // Dragging reports the cross-reference type (26 or 27), and getContextMenu returns null
        // instead of building a menu.
        final GuiObject directoryObj = new GuiObject(referencedListObj.getInformationObjectId(),
                getImage(referencedListObj.getImageId()), new Label(targetObjectDisplayName),
                referencedListObj.getGUIResourceId(), referencedListObj.getTooltip())
        {
            @Override
            public void onClick(final Event mouseClick) {
                DirectoryTab.showDirectory(referencedListObj.getInformationObjectId(),
                                           referencedListObj.getSourceFolderNodeId(), null,
                                           subSession);

            };

            @Override
            public int getDragItemType() {
                return referencedListObj.getType();
            };

            @Override
            public IGuiObjectContextMenu getContextMenu() {
                return null;
            }
        };

        return directoryObj;
    }

    private static GuiObject createTask(final CrossReferencedListObject object,
                                        String targetObjectDisplayName) {

        // Task labels default to the localized process text.
        if ((targetObjectDisplayName == null) || "".equals(targetObjectDisplayName)) {
            targetObjectDisplayName = Intl.getIntl().TXT_PROCESS();
        }

        String sourceWbDisplayName = "";
        // The additional text, when non-empty, serves as the source workbasket name and is
        // combined with the task name through the cross-referenced-in-workbasket pattern.
        if ((object.getAdditionalText() != null) && !"".equals(object.getAdditionalText())) {
            sourceWbDisplayName = object.getAdditionalText();
        }

        if (!sourceWbDisplayName.isEmpty()) {
            final Object[] params = { targetObjectDisplayName, sourceWbDisplayName };
            final String displayName = MessageFormat
                    .format(Intl.getIntl().TXT_CROSSREFERENCED_IN_WORKBASKET(), params);
            targetObjectDisplayName = displayName;
        }

        // A cross-reference has no favorite, so the Task gets null for it, and the information
        // object id serves as the work item reference.
        final GuiObject fav = new Task(null, object.getInformationObjectId(),
                getImage(object.getImageId()), new Label(targetObjectDisplayName),
                object.getGUIResourceId(), object.getTooltip());

        return fav;
    }

    private static GuiObject createFolder(final CrossReferencedListObject object,
                                          String targetObjectDisplayName,
                                          final String sourceFolderDisplayName) {

        // The label is built as for directories: the name, or the localized folder text, combined
        // with a non-empty source folder name through the cross-referenced-in-folder pattern.
        if ((targetObjectDisplayName == null) || "".equals(targetObjectDisplayName)) {
            targetObjectDisplayName = Intl.getIntl().TXT_FOLDER();
        }

        if (!sourceFolderDisplayName.isEmpty()) {

            final Object[] params = { targetObjectDisplayName, sourceFolderDisplayName };
            final String displayName = MessageFormat
                    .format(Intl.getIntl().TXT_CROSSREFERENCED_IN_FOLDER(), params);
            targetObjectDisplayName = displayName;
        }

        // The information object id becomes the folder id and the source folder node id the node.
        // Unlike the favorite path, there is no ';' parsing and no folder state set from the image
        // id.
        final GuiObject fav = new Folder(object.getInformationObjectId(),
                                         object.getSourceFolderNodeId(),
                                         getImage(object.getImageId()),
                                         new Label(targetObjectDisplayName),
                                         object.getGUIResourceId(), object.getTooltip());
        ((Folder)fav).setSearchRetention(object.isRetention());

        return fav;
    }

    private static GuiObject createDocument(final CrossReferencedListObject object,
                                            String targetObjectDisplayName) {

        // Documents default to the localized document text.
        if ((targetObjectDisplayName == null) || "".equals(targetObjectDisplayName)) {
            targetObjectDisplayName = Intl.getIntl().TXT_DOCUMENT();
        }

        // Delegates to the public createDocument with an empty mimetype, so the image id also sets
        // the document state. It then attaches the cross-reference object as layout data, as the
        // favorite path attaches the favorite.
        final GuiObject fav = createDocument(object.getInformationObjectId(), object.getImageId(),
                                             targetObjectDisplayName, object.isRetention(),
                                             object.getGUIResourceId(), object.getTooltip(), "");
        ((Document)fav).setLayoutData(object);

        return fav;
    }
}
