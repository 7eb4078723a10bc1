/*
 * Builds the application's top navigation bar on the TopBar base class. It offers drop-down
 * overlays that list search masks, filing environments, workbaskets and dashboards as grouped
 * carousels, plus entries for recent items, favorites, checked-out documents, collaboration, the
 * work stack, scripted custom menus, and a user menu with profile, settings, password, role, theme
 * and invite actions. The constructor creates only the metadata drop-downs, chosen from
 * client-cache flags; callers add the other entries through the public add methods. Each carousel
 * is built the first time its drop-down is shown, or again after a refresh flag is set, and is
 * then sized against the open drop-down and the window width. Entries registered as resizeable
 * drop their text labels when the right-hand area overflows.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrailSearchTab;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.cache.DashboardDigestCache;
import com.sytavia.cube.client.collaboration.CollaborationPanel;
import com.sytavia.cube.client.collaboration.CubeDirectoryTreeCollaboration;
import com.sytavia.cube.client.collaboration.InviteUserDialog;
import com.sytavia.cube.client.collaboration.transfer.ClientInviteDialogData;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.WorkstackController;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dms.dialogs.AboutDialog;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.quicksearch.GlobalQuickSearchView;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.images.DashboardIconHelper;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.UserLoginInfo;
import com.sytavia.cube.client.main.ThemeDefinitionHelper;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedListPanel;
import com.sytavia.cube.client.main.settings.Password;
import com.sytavia.cube.client.main.settings.Role;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.navigationbar.directory.FavoriteAndDirectoryPanel;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.navigationbar.workflow.TooltipWorkBasketCount;
import com.sytavia.cube.client.notification.NotificationSearchTab;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.objects.SystemRight;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.smartcube.dialog.SmartCubeInstallationPathDialog;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.DefinitionListChanged;
import com.sytavia.cube.client.ui.dashboard.event.DefinitionListChangedHandler;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.FlowPanelWithKeyboardHandling;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandlerWithReturnValue;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomDropDownInformation;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionTopNavAutoBean;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.ElementPanel;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeHelper.client.ui.TopBar;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutHints;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.gui.shortcuts.ShortCutsHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.widgets.client.ui.carousel.CarouselGroup;
import com.sytavia.widgets.client.ui.carousel.GroupsCarousel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

/**
 * Deprecation warnings are silenced for the whole class. It extends the shared TopBar, whose
 * mainPanel, leftPanel, getSpaceElement and closing hooks are used throughout, and it serves both
 * as the resize listener for window changes and as the source of the GUI id prefix for the top
 * navigation.
 */
@SuppressWarnings("deprecation")
public class CubeTopBar extends TopBar implements ResizeListener, HasGuidPrefix {
    /**
     * Created lazily by getUserDropDown and null until then. addAboutEntry reads this field
     * directly instead of calling getUserDropDown, so another user-menu add method must have run
     * before it.
     */
    private UserMenuPanel                            userMenuPanel;
    
    /**
     * The navigation host. It keeps the password, role and settings dialogs so they are reused
     * across clicks, and its hasNavigationTab answer decides the overlay mode and how clicks close
     * the bar.
     */
    private NavigationWithTopBar parent;
    
    /**
     * Each metadata overlay stays null unless its init method created it during construction.
     * resizeCarouselGroup, handleSelectedLayoutEntry and the getters must therefore cope with
     * null.
     */
    private TopBarDropDownSingleWidgetOverlay        searchDropDown;
    private TopBarDropDownSingleWidgetOverlay        dashboardDropDown;
    private TopBarDropDownSingleWidgetOverlay        filingDropDown;
    private TopBarDropDownSingleWidgetOverlay        workbasketDropDown;
    private TopBarDropDownSingleWidgetOverlay        workbasketCSBDropDown;

    /**
     * Entries added with resize set to true, in insertion order. resizeProcessor reads this list
     * by index to decide which labels to hide. Entries added through the single-argument base
     * addRightEntry never appear here.
     */
    private final List<TopBarEntry>                  resizeableEntries     = new ArrayList<TopBarEntry>();

    /**
     * Sums the scrollWidth of up to five child elements of the group container, stopping earlier
     * when width (the item count) is smaller. A child with the class "css-change-width-to-zero"
     * is skipped and does not count towards that limit.
     */
    private static final native int getPanelSize(Element groupContainerElement, int width) /*-{
                                                                                          var c = groupContainerElement;
                                                                                          var ret = 0;
                                                                                          var n = 0;
                                                                                          for (i = 0; n < width & n < 5 & i < c.children.length; i++) { //for ie
                                                                                          if (c.children[i].getAttribute("class") == "css-change-width-to-zero") {
                                                                                          continue;
                                                                                          }
                                                                                          ret = ret
                                                                                          + c.children[i].scrollWidth;
                                                                                          n++;
                                                                                          }
                                                                                          return ret;
                                                                                          }-*/;

    /**
     * Adapter for the ResizeProcessor. It exposes the resizeable entries by index, hides or shows
     * an entry's text label when asked to cut it, and reports whether the right-hand content is
     * wider than the space that holds it.
     */
    private final ResizeProcessor<TopBarEntry>       resizeProcessor       = new ResizeProcessor<TopBarEntry>() {

                                                                               @Override
                                                                               public void setElementCutted(TopBarEntry em, boolean cut) {
                                                                                   em.setTopBarEntryTextHidden(cut);
                                                                               }


                                                                               @Override
                                                                               public int getResizeableElementsSize() {
                                                                                   return resizeableEntries.size();
                                                                               }


                                                                               @Override
                                                                               public TopBarEntry getResizeableElement(int index) {
                                                                                   return resizeableEntries.get(index);
                                                                               }


                                                                               @Override
                                                                               public boolean isCutNeeded() {
                                                                                   // Compares the space panel with the widget inside
                                                                                   // it: the panel's offset width is the room
                                                                                   // available, and the child's offset width is what
                                                                                   // the content needs.
                                                                                   SimplePanel rightPanel = getSpaceElement();
                                                                                   
                                                                                   Widget widget = rightPanel.getWidget();
                                                                                   
                                                                                   // With nothing placed in the space panel there is
                                                                                   // nothing that could overflow, so no cutting is
                                                                                   // requested.
                                                                                   if(widget == null)
                                                                                       return false;
                                                                                   
                                                                                   int max = rightPanel.getOffsetWidth();
                                                                                   int value = widget.getOffsetWidth();
                                                                                   
                                                                                   // For example, a 600 px space holding 720 px of
                                                                                   // content returns true, while 720 px of room for 600
                                                                                   // px of content returns false.
                                                                                   if (max < value) {
                                                                                       return true;
                                                                                   }
                                                                                   
                                                                                   return false;
                                                                               }

                                                                           };

    /**
     * Three JavaScript function objects are created once per instance from the static natives
     * below. Each takes a string id and forwards it to openSearch(String), openWB or openFilling.
     */
    private final JavaScriptObject                   openSearchFunction    = getSearchClickFunction();
    private final JavaScriptObject                   openWorkBasketFunction = getWorkBasketClickFunction();
    private final JavaScriptObject                   openFilingFunction    = getFilingClickFunction();
    
    /**
     * These entries stay null until their add method runs. handleSelectedLayoutEntry skips null
     * widgets, so a theme can list entries that were never added.
     */
    private TopBarDropDownSingleWidget               mruEntry;
    private TopBarDropDownSingleWidget               favEntry;
    private TopBarDropDownSingleWidget               checkedOutEntry;
    private TopBarDropDownSingleWidget               collaborationEntry;
    private TopBarDropDownSingleWidget               userMenuDropDown; 
    /**
     * Set each time the favorites drop-down builds its content, and read by
     * getFavoriteAndDirectoryPanel and getDirectoryPanel. It is null before the first showing.
     */
    private FavoriteAndDirectoryPanel                favoriteAndDirectoryPanel;
    private CollaborationPanel                       collaborationPanel;
    /**
     * Holds the color scheme label and swatches built by colorSchemePanel. addLayoutEntry places
     * it in the middle section of the user menu.
     */
    private FlowPanel layoutContainer = new FlowPanel();
    /**
     * When true, colorSchemePanel clears layoutContainer before adding a fresh label and swatch
     * row. When false, each call appends another label and row.
     */
    private boolean refreshColorSchemePanel = false;

    /**
     * Set by refreshWorkBasketList and cleared by the matching onShow once it has rebuilt that
     * carousel, so a refresh costs nothing until the drop-down is next opened.
     */
    private boolean workBasketListRefreshRequested = false, workBasketCSBListRefreshRequested = false;
    private GroupsCarousel searchGroupsCarousel;                                        
    private GroupsCarousel dashboardGroupsCarousel;
    private GroupsCarousel filingGroupsCarousel;
    private GroupsCarousel workbasketGroupsCarousel;
    private GroupsCarousel workbasketCSBGroupsCarousel;
    /**
     * Stays null until addDmnModelerEntry supplies a modeler. Until then
     * addDmnModelerEntryPlaceholder keeps the entry hidden.
     */
    private DMNModeler dmnModeler = null;
    
    /**
     * Runs from the constructor. With a full basic layout it adds search, filing, the BPM
     * workbaskets, the other workbaskets and, when allowed, dashboards, in that order, which is
     * also their order in resizeableEntries. Without the full layout, only the BPM workbasket
     * drop-down can appear, and only when the request asks for the workbasket list.
     */
    private void initMetaDataDropDowns() {
        boolean hasFullBasicLayout = MainEntryPoint.get().hasBasicFullLayout();

        if (hasFullBasicLayout) {
            initSearchClassesDropdownPanel();
            initFilingEnvironmentsDropdownPanel();
        }
        
        // True only when the full layout is missing, the request parameter action equals
        // "showwbbpm" and wblist equals "1". A null parameter simply makes equals return false.
        boolean onlyWorkBasket = !hasFullBasicLayout && "showwbbpm".equals(PostLoginControler.getRequestParameter("action")) && "1".equals(PostLoginControler.getRequestParameter("wblist"));

        //In the case of BPMN-Only Connection, we only provide the CSB workbaskets
        if (hasFullBasicLayout || onlyWorkBasket) {
            initBPMWorkbaketsDropdownPanel();
        }
        
        // do not init Workbasktes for BPMN-Only Connection
        if (hasFullBasicLayout) {
            initWorkbaketsDropdownPanel();

            // Dashboards need both the isSedna check for the current sub-session and the
            // dashboards feature flag in the client cache.
            if (MainEntryPoint.isSedna(getSubSessionName()) && getClientCache().isDashboardsFeatureEnabled()) {
                initDashboardClassesDropdownPanel();
            }
        }
    }

    private String getSubSessionName() {
        return getClientCache().getSubSessionName();
    }

    /**
     * Created by createDashboardsCarousel on the dashboard drop-down's first showing and later
     * reused by updateDashboardStarters, which clears and refills them. They are null before that
     * first showing.
     */
    private CarouselGroup        dashboardGroupNew;
    private CarouselGroup        dashboardGroupPublic;
    private CarouselGroup        dashboardGroupPrivate;

    /**
     * Creates the drop-down only for a workflow connection; otherwise workbasketDropDown stays
     * null. Its carousel lists the cache's getWorkbaskets entries.
     */
    private void initWorkbaketsDropdownPanel() {
        if(getClientCache().isWorkflowConnection()) {
            AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().wflGroup(true);
            cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_WORKBASKETS_DROP_DOWN());
            workbasketDropDown = new TopBarDropDownSingleWidgetOverlay(cubeImage, Intl.getIntl().RBN_WB_SELECT(), null) {
    
                @Override
                public void onShow(boolean firstShowing) {
                    // The carousel is built on the first show and also after refreshWorkBasketList
                    // has set the flag. The flag is cleared once the rebuild is done.
                    if (firstShowing || workBasketListRefreshRequested) {
                        workbasketGroupsCarousel = createWorkBasketsView2(WorkflowServerType.DOXIS_WF);
                        workBasketListRefreshRequested = false;
                        setWidget(workbasketGroupsCarousel);
                    }
                    // The resize and the focus move are deferred until the browser has laid out
                    // the newly set carousel. resizeCarouselGroup reads absolute positions and
                    // offset widths that are not reliable before that.
                    Scheduler.get().scheduleDeferred(() -> {
                        resizeCarouselGroup();
                        CubeDOM.setFocusToFirstFormElement(workbasketGroupsCarousel.getElement());
                    });
                }
            };
    
            addRightEntry(workbasketDropDown, true);
        }
    }

    /**
     * Created only when the cache reports BPM support. The label switches to the CSB-specific text
     * when a workflow connection also exists, so the two workbasket entries can be told apart;
     * otherwise the generic select label is used.
     */
    private void initBPMWorkbaketsDropdownPanel() {
        if (getClientCache().isBpmSupported()) {
            AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().wflGroup(true);
            cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_WORKBASKETS_CSB_DROP_DOWN());
            String selectLabel = Intl.getIntl().RBN_WB_SELECT();
            if(getClientCache().isWorkflowConnection()) {
                selectLabel = Intl.getIntl().RBN_WB_CSB_SELECT();
            }
            workbasketCSBDropDown = new TopBarDropDownSingleWidgetOverlay(cubeImage, selectLabel, null) {

                @Override
                public void onShow(boolean firstShowing) {
                    if (firstShowing || workBasketCSBListRefreshRequested) {
                        workbasketCSBGroupsCarousel = createWorkBasketsView2(WorkflowServerType.BPMSERVICE);
                        workBasketCSBListRefreshRequested = false;
                        setWidget(workbasketCSBGroupsCarousel);
                    }
                    // Unlike the workbasket and filing drop-downs, this one resizes and focuses at
                    // once rather than in a deferred command.
                    resizeCarouselGroup();
                    CubeDOM.setFocusToFirstFormElement(workbasketCSBGroupsCarousel.getElement());
                }
            };

            addRightEntry(workbasketCSBDropDown, true);
        }
    }

    /**
     * The filing carousel is built only on the first showing. No refresh flag exists for it, so
     * later showings reuse that carousel and only resize it and move focus.
     */
    private void initFilingEnvironmentsDropdownPanel() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().filingEnvironment(true);
        cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_FILING_DROP_DOWN());
        filingDropDown = new TopBarDropDownSingleWidgetOverlay(cubeImage, Intl.getIntl().RBN_FILING_SELECT(), null) {

            @Override
            public void onShow(boolean firstShowing) {
                if (firstShowing) {
                    filingGroupsCarousel = createFilingView2();
                    setWidget(filingGroupsCarousel);
                }
                Scheduler.get().scheduleDeferred(() -> {
                    resizeCarouselGroup();
                    CubeDOM.setFocusToFirstFormElement(filingGroupsCarousel.getElement());
                });
            }
        };

        addRightEntry(filingDropDown, true);
    }

    /**
     * Adds the dashboard drop-down. It may remove itself again once the dashboard cache shows
     * there is nothing to list and the user cannot create a private dashboard.
     */
    private void initDashboardClassesDropdownPanel() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().dashboard();

        cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_DASHBOARD_DROP_DOWN());

        dashboardDropDown = new TopBarDropDownSingleWidgetOverlay(cubeImage, Intl.getIntl().RBN_DASHBOARD_SELECT(), null) {

            @Override
            public void onShow(boolean firstShowing) {
                if (firstShowing) {
                    createDashboardsCarousel();
                    setWidget(dashboardGroupsCarousel);
                    // The change handler is attached only once, on the first showing, after the
                    // groups exist. updateDashboardStarters clears those groups and would fail if
                    // they had not been created yet.
                    attachDashboardListChangedHandler();
                }
                resizeCarouselGroup();
                CubeDOM.setFocusToFirstFormElement(dashboardGroupsCarousel.getElement());
            }
        };

        addRightEntry(dashboardDropDown, true);

        // A loader is shown while any of the dashboard-relevant caches is still unfilled.
        dashboardDropDown.showLoader(!DashboardUtil.allDashboardRelevantCachesFilled());

        // If the cache is already filled, the empty check runs now; otherwise it is registered to
        // run when the cache reports that it has been filled.
        if (getDashboardCache().isFilled()) {
            maybeHideDashboardDropdown();
        } else {
            getDashboardCache().addCacheFilledListener(this::maybeHideDashboardDropdown);
        }
    }

    /**
     * Removes the entry from its parent when dashboardMenuContainsEntries is false. The field
     * keeps its reference, so the resize and layout code still see the detached widget.
     */
    private void maybeHideDashboardDropdown() {
        if (!dashboardMenuContainsEntries())
            dashboardDropDown.removeFromParent();
    }

    /**
     * True when the cache holds at least one dashboard, or when the user may create a private one,
     * which adds the new-dashboard item.
     */
    public boolean dashboardMenuContainsEntries() {
        return !getDashboardCache().getDashboards().isEmpty() || canCreatePrivateDashboard();
    }

    /**
     * Static accessor for the dashboard digest cache held by the client factory. It is used here
     * and from other classes.
     */
    public static DashboardDigestCache getDashboardCache() {
        return MainEntryPoint.get().getClientFactory().getDashboardsCache();
    }

    private void initSearchClassesDropdownPanel() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().docSearch(true);
        cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_SEARCH_DROP_DOWN());
        searchDropDown = new TopBarDropDownSingleWidgetOverlay(cubeImage, Intl.getIntl().RBN_SEARCH_SELECT(), null) {

            @Override
            public void onShow(boolean firstShowing) {
                if (firstShowing) {
                    searchGroupsCarousel = createSearchView();
                    setWidget(searchGroupsCarousel);
                }
                resizeCarouselGroup();
                CubeDOM.setFocusToFirstFormElement(searchGroupsCarousel.getElement());
            }
        };
        addRightEntry(searchDropDown, true);
    }

    /**
     * Only sets the two flags. The rebuild happens inside onShow the next time each workbasket
     * drop-down opens, and a hidden drop-down is not touched.
     */
    public void refreshWorkBasketList() {
        workBasketListRefreshRequested = true;
        workBasketCSBListRefreshRequested = true;
    }

    /**
     * parent must be assigned before initMetaDataDropDowns, because the drop-downs built there
     * work with the navigation host when they close or overlay. Other entries are added afterwards
     * through the public add methods.
     */
    public CubeTopBar(String guidPrefix, NavigationWithTopBar navigationWithTopBar) {
		super(guidPrefix);
		parent = navigationWithTopBar;
        initMetaDataDropDowns();
	}

    public void addRibbonOverlay() {
        overlayRibbon(true);
    }

    /**
     * Returns null when the entry point has no client cache yet. createUserImage copes with that,
     * but createUserInfo does not.
     */
    private LoginReturnObject getLoginReturnObject() {
        ClientCache clientCache = MainEntryPoint.get().getCache();
        if (clientCache != null) {
            return clientCache.getLoginReturnObject();
        } else {
            return null;
        }
    }

    /**
     * Uses the profile picture path when the login data has one. Otherwise, including when there
     * is no login data at all, it falls back to the generic nobody image.
     */
    private AbstractImagePrototype createUserImage(LoginReturnObject loginReturnObject) {
        AbstractImagePrototype prototype = null;
        if (loginReturnObject != null) {
            String image = loginReturnObject.getUserProfilePicturePath();
            if (image != null) {
                prototype = new AbstractImagePrototype(image);
            }
        }
        if (prototype == null) {
            prototype = HelperImages.getImages().nobody();
        }
        return prototype;
    }

    /**
     * Builds the image and text block shown in the user-info drop-down. loginReturnObject is
     * dereferenced without a check, so it must be non-null here.
     */
    protected FlowPanel createUserInfo(AbstractImagePrototype prototype, LoginReturnObject loginReturnObject) {
        FlowPanel mainPanel = new FlowPanel();
        mainPanel.addStyleName("user-info");

        FlowPanel textPanel = new FlowPanel();

        Image image = prototype.createImageBackground();
        image.addStyleName("user-info-image");

        textPanel.addStyleName("user-info-text");

        // With a full name of "Full Name" and a user name of "user1", the line reads "Full Name
        // (user1)". With an empty or missing full name, only "user1" is shown.
        String displayName = loginReturnObject.getUserFullName();
        if (displayName == null || displayName.isEmpty()) {
            displayName = loginReturnObject.getUserName();
        } else {
            displayName = displayName + " (" + loginReturnObject.getUserName() + ")";
        }

        textPanel.add(new Label(Intl.getIntl().TXT_WELCOME()));
        textPanel.add(new Label(displayName));

        // Role and unit lines appear only for non-empty values and are prefixed with their
        // localized captions.
        String role = loginReturnObject.getRole();
        if (role != null && !role.isEmpty()) {
            String txtRole = Intl.getIntl().TXT_ROLE() + ": " + role;
            textPanel.add(new Label(txtRole));
        }

        String unit = loginReturnObject.getUnit();
        if (unit != null && !unit.isEmpty()) {
            String txtUnit = Intl.getIntl().TXT_UNIT() + ": " + unit;
            textPanel.add(new Label(txtUnit));
        }

        mainPanel.add(image);
        mainPanel.add(textPanel);
        // The login history lines are appended after the welcome, name, role and unit lines. They
        // may appear later, once the server call answers.
        addUserLoginInfoEntry(textPanel);
        return mainPanel;
    }

    /**
     * Asks the server for the login history only once; the result is stored in the client cache.
     * Later calls fill the panel straight from the cache.
     */
    private void addUserLoginInfoEntry(FlowPanel userInfoPanel) {

        if (MainEntryPoint.get().getCache().getUserLoginInfo() == null) {
            Settings.getCommonService().getSuccesfulUnsuccessfulLoginInfo(getSubSessionName(), new CubeAsyncCallback<UserLoginInfo>() {

                @Override
                public void onSuccess(UserLoginInfo userLoginInfo) {
                    MainEntryPoint.get().getCache().setUserLoginInfo(userLoginInfo);
                    fillUserLoginInfoPanel(userInfoPanel);
                }

            });
        } else {
            fillUserLoginInfoPanel(userInfoPanel);
        }
    }

    /**
     * Requires the cache to hold UserLoginInfo, which addUserLoginInfoEntry makes sure of. Missing
     * dates and a zero attempt count are shown as "-".
     */
    private void fillUserLoginInfoPanel(FlowPanel userInfoPanel) {
        UserLoginInfo userLoginInfo = MainEntryPoint.get().getCache().getUserLoginInfo();

        String lastSuccessfulLogin = userLoginInfo.getLastSuccessfulLogin() == null ? "-" : userLoginInfo.getLastSuccessfulLogin();
        userInfoPanel.add(new Label(MessageFormat.format(Intl.getIntl().TXT_USER_LAST_SUCCESSFUL_LOGIN(), lastSuccessfulLogin)));

        String lastFailedLogin = userLoginInfo.getLastFailedLogin() == null ? "-" : userLoginInfo.getLastFailedLogin();
        userInfoPanel.add(new Label(MessageFormat.format(Intl.getIntl().TXT_USER_LAST_FAILED_LOGIN(), lastFailedLogin)));

        final String failedLoginAttempts;
        // A non-zero count also builds an error toast with a change-password button. Clicking the
        // button opens a new Password dialog with the old-password field and removes the toast.
        if (userLoginInfo.getFailedLoginAttempts() == 0) {
            failedLoginAttempts = "-";
        } else {
            failedLoginAttempts = String.valueOf(userLoginInfo.getFailedLoginAttempts());
            String message = MessageFormat.format(Intl.getIntl().TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS(), userLoginInfo.getFailedLoginAttempts(), userLoginInfo.getLastFailedLogin());
            SmallButton changePasswortButton = new SmallButton(Intl.getIntl().TXT_PASSWORT_ANDERN());
            final CubeSnackBar.CubeSnackBarToast cubeSnackBarToast = CubeSnackBar.createToast(InlineMessageBox.Mode.ERROR, message, changePasswortButton);
            changePasswortButton.setClickHandler(event -> {
                Password dialog = new Password();
                dialog.setShowOldPassword(true);
                dialog.show();
                cubeSnackBarToast.remove();
            });

            // The toast is added two seconds after the panel is filled. Returning false makes the
            // fixed-delay command run only once.
            Scheduler.get().scheduleFixedDelay(() -> {
                CubeSnackBar.addToast(cubeSnackBarToast);
                return false;
            }, 2000);
        }
        userInfoPanel.add(new Label(MessageFormat.format(Intl.getIntl().TXT_USER_FAILED_LOGIN_ATTEMPTS(), failedLoginAttempts)));
    }

    /**
     * Turns the overlay off, then asks for a deferred layout resize and makes the browser
     * re-render, so the content area takes back the space.
     */
    public void removeRibbonOverlay() {
        overlayRibbon(false);
        executeResizing();
        BrowserHelper.forceReRenderingForIe();
    }

    /**
     * After the base class has applied the overlay state, the ribbon-specific style is always
     * removed. overlayRibbon re-adds it only when it enables the overlay.
     */
    @Override
    protected void setTopBarOverlayEnabled(boolean enable, boolean backgroundOverlay, BackgroundOverlay.BackgroundOverlayColorMode backgroundOverlayColorMode) {
    	super.setTopBarOverlayEnabled(enable, backgroundOverlay, backgroundOverlayColorMode);
        mainPanel.removeStyleName("backgroundoverlay-ribbon");
	}

    private void overlayRibbon(boolean enable) {
        // The first argument comes from the parent's navigation tab; the enable flag only controls
        // the background overlay, which is transparent.
        setTopBarOverlayEnabled(this.parent.hasNavigationTab(), enable, BackgroundOverlay.BackgroundOverlayColorMode.TRANSPARENT);

        if (enable == true) {
            mainPanel.addStyleName("backgroundoverlay-ribbon");
        }
    }


    /**
     * Built on the first call only. It creates the menu panel and two icon-only drop-downs, one
     * showing the user info and one holding the menu, inside a list panel placed at index 0 of
     * leftPanel. Later calls return the same panel, so any add method may trigger the build.
     */
    public UserMenuPanel getUserDropDown() {
        if (userMenuPanel == null) {

            userMenuPanel = new UserMenuPanel();
            ElementPanel userDropdownPanel = ElementPanel.createUlPanel();
            userDropdownPanel.addStyleName("nav navbar-nav user-icon-nav");
            LoginReturnObject loginReturnObject = getLoginReturnObject();
            AbstractImagePrototype userImageClassic = createUserImage(loginReturnObject);
            // The user-info block is built right away, which may start the login-history request,
            // even though it is shown only when the icon is first opened.
            FlowPanel userInfo = createUserInfo(userImageClassic, loginReturnObject);

            TopBarDropDownSingleWidget userDropDown = new TopBarDropDownSingleWidget(userImageClassic, Intl.getIntl().TXT_SHOW_USER_DEDAILS(), null) {
                @Override
                public void onShow(boolean firstShowing) {
                    if (firstShowing) {
                        setWidget(userInfo);
                    }
                }

                @Override
                @SuppressWarnings("unchecked")
                protected Image createImage(AbstractImagePrototype image) {
                    // The profile image is drawn as a background image, matching the image built
                    // for the info block.
                    return image.createImageBackground();
                }
            };
            userDropDown.setTopBarEntryIconOnly(true);
            userDropDown.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().USER_ICON_DROP_DOWN());
            userDropDown.addStyleName("user-icon-panel");
            userDropdownPanel.add(userDropDown);

            userMenuDropDown = new TopBarDropDownSingleWidget(MainEntryPoint.get().getImages().fontIconBars(), Intl.getIntl().TXT_SHOW_USER_MENU(), null) {
                @Override
                public void onShow(boolean firstShowing) {
                    // The panel is set on the first showing; the comment below covers later
                    // showings.
                    if (firstShowing) {
                        setWidget(userMenuPanel);
                    } else {
                        // On later showings, the tab order is refreshed and focus moves to the first
                        // element, so the next open starts from a known position.
                        userMenuPanel.refreshTabOrderAndFocusFirstElement();
                    }
                }

                // This override replaces the base animation handling with nothing.
                @Override
                protected void handleAnimationStyle(boolean isShowing) {
                    // the user menu opens without animation
                }
            };
            userMenuDropDown.addStyleName("user-menu-panel");
            userMenuDropDown.setTopBarEntryIconOnly(true);
            userMenuDropDown.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().USER_DROP_DOWN());

            userDropdownPanel.add(userMenuDropDown);

            leftPanel.insert(userDropdownPanel, 0);
        }
        return userMenuPanel;
    }

    /**
     * Adds the entry through the base class and, when resize is true, also records it for label
     * cutting. Passing false keeps icon-only entries such as logout and the work stack out of the
     * cut process.
     */
    private void addRightEntry(TopBarEntry entry, boolean resize) {
        super.addRightEntry(entry);
        
        if (resize == true) {
            resizeableEntries.add(entry);
        }
    }

    /**
     * Creates one item for a custom drop-down. The icon is requested at 21 px with a transparent
     * fallback and is not enlarged. The GuiObject reports drag type -1, has no context menu and no
     * drag handling, and runs the handler on click.
     */
    private GuiObject createClickableElement(final CustomIcon customIcon, final HasCubeHandler clickHandler, String guiID) {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().createImage(customIcon.getImagePath(), customIcon.getIconID(), "", AbstractImagePrototype.ImageSize.SIZE_21, MainEntryPoint.get().getImages().transparent21Px());
        cubeImage.setEnlargeCustomIcons(false);

        Label topBarEntryTitle = new Label(customIcon.getTitle());
        GuiObject guiObject = new GuiObject("", cubeImage, topBarEntryTitle, guiID, customIcon.getToolTip()) {

            @Override
            public int getDragItemType() {
                return -1;
            }

            @Override
            public IGuiObjectContextMenu getContextMenu() {
                return null;
            }

            @Override
            public void onClick(Event event) {
                clickHandler.executeHandler();
            }

            @Override
            protected void registDragHandling() {
                // no drag
            }

        };
        guiObject.addStyleName("clickable-image");
        return guiObject;
    }
    
    /**
     * The password dialog is created once on the parent, with the old-password field shown and the
     * text hidden. Later clicks clear its data before showing it again.
     */
    public void addPassWordChangeEntry() {
        getUserDropDown().addTopWidget(HelperImages.getImages().getChangePassword(), Intl.getIntl().TOOLTIP_APP_TB_3(), () -> {
            if (parent.passwordDialog == null) {
                parent.passwordDialog = new Password();
                parent.passwordDialog.setShowOldPassword(true);
                parent.passwordDialog.setShowText(false);
            } else {
                parent.passwordDialog.clearData();
            }

            parent.passwordDialog.show();
        }, GUIResourceIDHelper.getGUIResourceIDs().CHANGEPASSWORD_ICON());
    }

    /**
     * Adds to the bottom section through the field, not through getUserDropDown, so the menu must
     * already exist.
     */
    public void addAboutEntry() {
        userMenuPanel.addBottomWidget(HelperImages.getImages().getInfoWebcube(), Intl.getIntl().TXT_INFO(), () -> {
            new AboutDialog().center();
        }, GUIResourceIDHelper.getGUIResourceIDs().ABOUT_ICON());
    }

    /**
     * The help entry goes to the bottom section and calls the static showHelp in Navigation.
     */
    public void addHelpEntry() {
        getUserDropDown().addBottomWidget(HelperImages.getImages().getHelp(), Intl.getIntl().TOOLTIP_APP_TB_5(), Navigation::showHelp, GUIResourceIDHelper.getGUIResourceIDs().HELP_ICON());
    }

    /**
     * The role dialog is created on first use and refreshed on later clicks, then shown.
     */
    public void addChangeRoleEntry() {
        getUserDropDown().addTopWidget(HelperImages.getImages().getChangeRole(), Intl.getIntl().TXT_CAPTION_CHANGE_ROLE(), () -> {
            if (parent.roleDialog == null) {
                parent.roleDialog = new Role();
            } else {
                parent.roleDialog.refreshData();
            }
            parent.roleDialog.show();
        }, GUIResourceIDHelper.getGUIResourceIDs().CHANGEROLE_ICON());
    }

    /**
     * The settings dialog is built with the sub-session name and refreshed rather than rebuilt on
     * later clicks.
     */
    public void addSettingsEntry() {
        getUserDropDown().addTopWidget(HelperImages.getImages().getSettings(), Intl.getIntl().TOOLTIP_APP_TB_4(), () -> {
            if (parent.settingsDialog == null) {
                parent.settingsDialog = new Settings(getClientCache().getSubSessionName(null));
            } else {
                parent.settingsDialog.refreshDialog();
            }

            parent.settingsDialog.show();
        }, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_ICON());
    }

    /**
     * Clicking home starts the content clean-up process with the SHOW_HOME follow-up action;
     * showing the home view is left to that controller.
     */
    public void addHomeLinkEntry() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().homeLink();
        cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().HOME_ICON());
        final TopBarListEntry homeEntry = new TopBarListEntry(cubeImage, Intl.getIntl().BTN_GOHOME(), null, null, true, ShortcutHints.HintsPosition.BOTTOM_CENTER);

        homeEntry.addClickHandler(event -> ContentCleanUpController.startContentCleanUpProcess(ContentCleanUpController.ActionAfterContentCleanUp.SHOW_HOME, null));

        addRightEntry(homeEntry, true);
    }

    /**
     * The logout entry is icon-only, carries a keyboard shortcut, and calls invalidate(false) on
     * the entry point. It is not resizeable because it has no label to cut.
     */
    public void addLogoutEntry() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().logout();
        cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().LOGOUT_ICON());
        final TopBarListEntry logoutEntry = new TopBarListEntry(cubeImage, null, Intl.getIntl().TOOLTIP_APP_TB_1(), ShortCutsHelper.getShortCuts().TOPBAR_LOGOUT(), true, ShortcutHints.HintsPosition.BOTTOM_LEFT);
        logoutEntry.setTopBarEntryIconOnly(true);
        logoutEntry.addClickHandler(event -> MainEntryPoint.get().invalidate(false));

        addRightEntry(logoutEntry, false);
    }

    /**
     * The recently-used panel is created and loaded inside the content supplier, with
     * initEntryEveryTime set to true, and it receives mainPanel's element.
     */
    public void addRecentUsedListDropDown() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().recentlyUsedList();
        
        mruEntry = createDropDownSingleWidget(cubeImage, Intl.getIntl().TXT_RECENTLY_USED(), GUIResourceIDHelper.getGUIResourceIDs().MRULIST_ICON(), () -> {
            RecentlyUsedListPanel panel = new RecentlyUsedListPanel(mainPanel.getElement());
            panel.loadMRU();
            panel.getElement().setId(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_MRU_DROP_DOWN());
            return panel;
        }, false, true, false);

        addRightEntry(mruEntry, true);
    }
    
    private TopBarDropDownSingleWidget workStackEntry;

    private WorkstackController workstackController = new WorkstackController();
    /**
     * The work-stack controller keeps its own container, which it refreshes in onShow before
     * returning it. init ties it to the drop-down, and the entry is not resizeable.
     */
    public void addWorkStackDownListDropDown() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().getUploadList();
        
        workStackEntry = createDropDownSingleWidget(cubeImage, Intl.getIntl().TXT_PROGRESS_OF_THE_CURRENT_FILINGS(), GUIResourceIDHelper.getGUIResourceIDs().FILING_WORK_LIST_ICON(), () -> {
            workstackController.onShow();
            return workstackController.getContainer();
        }, false, true, false);

        workstackController.init(workStackEntry);
        addRightEntry(workStackEntry, false);
    }

    /**
     * The supplier stores the new panel in favoriteAndDirectoryPanel so the directory getters can
     * reach it. The drop-down uses full height and accepts drag-over.
     */
    public void addFavAndDirDropDown() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().outlookbarFavorites();
        favEntry = createDropDownSingleWidget(cubeImage, Intl.getIntl().TXT_FAVORITES(), GUIResourceIDHelper.getGUIResourceIDs().FAVORITES_PANE(), () -> {
            favoriteAndDirectoryPanel = new FavoriteAndDirectoryPanel(this);
            favoriteAndDirectoryPanel.buildEntry();

            return favoriteAndDirectoryPanel;
        }, true, false, true);

        addRightEntry(favEntry, true);
    }

    /**
     * The checked-out list is built by the supplier with this top bar as its owner. No panel
     * reference is kept.
     */
    public void addCheckedOutDropDown() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().checkoutDocs();
        checkedOutEntry = createDropDownSingleWidget(cubeImage, Intl.getIntl().TXT_NAVIGATION_CHECKEDOUT(), GUIResourceIDHelper.getGUIResourceIDs().CHECKEDOUT_DOCUMENTS_PANE(), () -> {
            CheckedOutList checkedOutPanel = new CheckedOutList(this);
            checkedOutPanel.buildEntry();

            return checkedOutPanel;
        }, false, false, false);

        addRightEntry(checkedOutEntry, true);
    }

    /**
     * The image's GUI id is the top-nav prefix followed by theID. The content supplier and both
     * flags are passed on to CubeTopBarDropDownSingleWidget; full height is added here when
     * requested.
     */
    private TopBarDropDownSingleWidget createDropDownSingleWidget(AbstractImagePrototype cubeImage, String title, String theID, HasCubeHandlerWithReturnValue<Widget> content, boolean addFullHeight, boolean initEntryEveryTime, boolean hasDragOver) {
        cubeImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_PREFIX() + theID);
        TopBarDropDownSingleWidget topBarFavDirDropDownWidget = new CubeTopBarDropDownSingleWidget(this, cubeImage, title, null, initEntryEveryTime, content, hasDragOver);

        if (addFullHeight) {
            topBarFavDirDropDownWidget.addFullHeight();
        }
        return topBarFavDirDropDownWidget;
    }

    /**
     * Like favorites, the supplier keeps the collaboration panel in a field, and the drop-down
     * uses full height and accepts drag-over.
     */
    public void addCollaborationDropDown() {
        AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().outlookbarCollaboration();
        collaborationEntry = createDropDownSingleWidget(cubeImage, Intl.getIntl().TXT_NAVIGATION_COLLABORATION(), GUIResourceIDHelper.getGUIResourceIDs().COLLABORATION_PANE(), () -> {
            collaborationPanel = new CollaborationPanel(this);
            collaborationPanel.buildEntry();

            return collaborationPanel;
        }, true, false, true);
        addRightEntry(collaborationEntry, true);
    }

    public TopBarDropDownSingleWidgetOverlay getSearchDropDown() {
        return searchDropDown;
    }


    public TopBarDropDownSingleWidgetOverlay getDashboardDropDown() {
        return dashboardDropDown;
    }

    public TopBarDropDownSingleWidgetOverlay getFilingDropDown() {
        return filingDropDown;
    }

    public TopBarDropDownSingleWidgetOverlay getWorkbasketDropDown() {
        return workbasketDropDown;
    }

    public TopBarDropDownSingleWidgetOverlay getWorkbasketCSBDropDown() {
        return workbasketCSBDropDown;
    }

    /**
     * Sorts the search masks into groups. When isSedna holds and a mask has a category id, it goes
     * into a per-category group, with separate maps for retention and other masks. Otherwise
     * workflow masks, retention masks and the rest go to fixed groups. The final order is the
     * normal groups sorted by label, then workflow, then the retention groups sorted by label,
     * then the special group.
     */
    private GroupsCarousel createSearchView() {
        SearchMaskObject[] searchMasks = getClientCache().getSearchMasks();

        GroupsCarousel carousel = new GroupsCarousel();

        CarouselGroup workflowGroup = new CarouselGroup(carousel);

        CarouselGroup deletedGroup = new CarouselGroup(carousel);

        CarouselGroup generalGroup = new CarouselGroup(carousel);

        CarouselGroup specialGroup = new CarouselGroup(carousel);

        generalGroup.setLabel(Intl.getIntl().NAV_GENERAL());

        deletedGroup.setLabel(Intl.getIntl().NAV_SEARCH_MASKS_DELETED());

        workflowGroup.setLabel(Intl.getIntl().PNL_SEARCH_MASKS_WF());

        specialGroup.setLabel(Intl.getIntl().NAV_SEARCH_MASKS_SPECIAL());

        HashMap<String, CarouselGroup> categoryGroups = new HashMap<String, CarouselGroup>();
        HashMap<String, CarouselGroup> deletedElementCategories = new HashMap<String, CarouselGroup>();
        for (SearchMaskObject mask : searchMasks) {
            GroupElement element = getSearchGroupElement(mask);
            if (MainEntryPoint.isSedna(null) && mask.getCategoryId() != null && !mask.getCategoryId().isEmpty()) {
                CarouselGroup categoryGroup;
                
                if (mask.isRetentionQueryClass()) {
                    categoryGroup = deletedElementCategories.get(mask.getCategoryId());
                } else {
                    categoryGroup = categoryGroups.get(mask.getCategoryId());
                }
                
                if (categoryGroup == null) {
                    categoryGroup = new CarouselGroup(carousel);
                    
                    // The category must be present in the cache's object categories, since its
                    // display name is read directly.
                    ObjectCategory mainCategory = getClientCache().getObjectCategories().get(mask.getCategoryId());
                    
                    if (mask.isRetentionQueryClass()) {
                        // A retention mask's category group is labelled "<deleted label> /
                        // <category name>", which keeps it apart from the normal group of the same
                        // category.
                        categoryGroup.setLabel(Intl.getIntl().NAV_SEARCH_MASKS_DELETED() + " / " + mainCategory.getDisplayName());
                        deletedElementCategories.put(mask.getCategoryId(), categoryGroup);
                    } else {
                        categoryGroup.setLabel(mainCategory.getDisplayName());
                        categoryGroups.put(mask.getCategoryId(), categoryGroup);
                    }

                }
                categoryGroup.addItem(element);
            } else if (mask.isWorkFlow()){
                workflowGroup.addItem(element);
            } else if (mask.isRetentionQueryClass()){
                deletedGroup.addItem(element);
            } else {
                generalGroup.addItem(element);
            }
        }

        if (!generalGroup.isEmpty()) {
            // The uncategorized group joins the category map only when it has items. The map key
            // is never read again; the group is sorted by its label together with the categories.
            categoryGroups.put("UNCATEGORIZED_DMS", generalGroup);
        }
        
        if (!deletedGroup.isEmpty()) {
            deletedElementCategories.put("UNCATEGORIZED_DMS_RETENTION", deletedGroup);
        }

        Collection<CarouselGroup> values = categoryGroups.values();
        List<CarouselGroup> groups = new ArrayList<CarouselGroup>(values);
        // Sorting uses String.compareTo on the labels, which is case-sensitive, so labels starting
        // with upper-case letters come before lower-case ones.
        Collections.sort(groups, (CarouselGroup group1, CarouselGroup group2) -> group1.getLabel().compareTo(group2.getLabel()));

        if (!workflowGroup.isEmpty()) {
            groups.add(workflowGroup);
        }
        
        Collection<CarouselGroup> commonGroupValues = deletedElementCategories.values();
        List<CarouselGroup> deleteGroups = new ArrayList<CarouselGroup>(commonGroupValues);
        Collections.sort(deleteGroups, (CarouselGroup group1, CarouselGroup group2) -> group1.getLabel().compareTo(group2.getLabel()));
        groups.addAll(deleteGroups);
        
        addSpecialGroupElements(specialGroup); 
        
        if (!specialGroup.isEmpty()) {
            groups.add(specialGroup);
        }

        // Each group gets its own block of tab indexes: the first starts at 1100, the second at
        // 2100, the third at 3100, and so on in the final order.
        int index = 0;
        for (CarouselGroup carouselGroup : groups) {
            carouselGroup.setStartTabIndex(1100 + 1000 * index);
            carousel.addGroup(carouselGroup);
            index++;
        }

        return carousel;
    }

    /**
     * The audit-trail item needs the ID_AuditTrailQuery menu right. The notifications item needs
     * ID_NotificationSubscriptionQuery and a server that reports version 02_03 or higher.
     */
    private static void addSpecialGroupElements(CarouselGroup group) {
        MenuRights allRights = getAllMenuRights();

        if (allRights.hasRight("ID_AuditTrailQuery")) {
            group.addItem(getSearchAuditTrailElement());
        }

        if (getClientCache().getCubeSednaServerInfo().isVersion02_03OrHeigher() && allRights.hasRight("ID_NotificationSubscriptionQuery")) {
            group.addItem(getSearchAbonnementsElements());
        }
    }

    /**
     * Both special items use the search-mask type string and open their own tab on click instead
     * of going through openSearch.
     */
    private static GroupElement getSearchAuditTrailElement() {
        String title = Intl.getIntl().TXT_CATEGORY_AUDITTRAIL();
        AbstractImagePrototype image = MainEntryPoint.get().getImages().auditTrail32();
        GroupElement element = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon32(title, image, true, true), title, "searchMask") {

            @Override
            public void onClick() {
                AuditTrailSearchTab.openAuditTrailSearchTab();
            }

        };
        element.setTitle(title);
        return element;
    }

    private static GroupElement getSearchAbonnementsElements() {
        String title = Intl.getIntl().TXT_NOTIFICATIONS();
        AbstractImagePrototype image = MainEntryPoint.get().getImages().subscriptionSearch32();
        GroupElement element = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon32(title, image, true, true), title, "searchMask") {

            @Override
            public void onClick() {
                NotificationSearchTab.showTab(false);
            }

        };
        element.setTitle(title);
        return element;
    }

    /**
     * The three groups get fixed tab starts of 1100, 2100 and 3100. None is added to the carousel
     * here; fillDashboardGroups decides which appear.
     */
    private void createDashboardsCarousel() {
        dashboardGroupsCarousel = new GroupsCarousel();

        dashboardGroupNew = new CarouselGroup(dashboardGroupsCarousel);
        dashboardGroupNew.setLabel(Intl.getIntl().TXT_DASHBOARD_NEW());
        dashboardGroupNew.setStartTabIndex(1100);

        dashboardGroupPrivate = new CarouselGroup(dashboardGroupsCarousel);
        dashboardGroupPrivate.setStartTabIndex(2100);
        dashboardGroupPrivate.setLabel(Intl.getIntl().TXT_DASHBOARD_PRIVATE());

        dashboardGroupPublic = new CarouselGroup(dashboardGroupsCarousel);
        dashboardGroupPublic.setLabel(Intl.getIntl().TXT_DASHBOARD_PUBLIC());
        dashboardGroupPublic.setStartTabIndex(3100);

        fillDashboardGroups();
    }

    /**
     * The new-dashboard group is added only when canCreatePrivateDashboard is true. Private and
     * public groups are added only when the cache has such dashboards. updateDashboardStarters
     * calls this again after clearing the groups.
     */
    private void fillDashboardGroups() {
        if (canCreatePrivateDashboard()) {
            dashboardGroupsCarousel.addGroup(dashboardGroupNew);
            dashboardGroupNew.addItem(createNewEmptyDashboardGroupElement());
        }

        DashboardDigestCache dashboardsCache = getClientCache().getDashboardsCache();

        addDashboardGroup(dashboardGroupPrivate, dashboardsCache.getPrivateDashboards());
        addDashboardGroup(dashboardGroupPublic, dashboardsCache.getPublicAndDynamicDashboards());
    }

    /**
     * Both conditions must hold: the configure-dashboards menu right and the
     * create-private-dashboard system right on the login data, which must be present.
     */
    public boolean canCreatePrivateDashboard() {
        return getAllMenuRights().hasConfigureDashboardsRight() && MainEntryPoint.get().getCache().getLoginReturnObject().hasSystemRight(SystemRight.CREATE_PRIVATE_DASHBOARD);
    }

    /**
     * The carousel is left unchanged when the collection is empty. Otherwise the group is added
     * and the dashboards are listed sorted by type, then by display name.
     */
    private void addDashboardGroup(CarouselGroup carouselGroupPrivate, Collection<DashboardTransferObjectDigest> dashboards) {
        if (!dashboards.isEmpty()) {
            dashboardGroupsCarousel.addGroup(carouselGroupPrivate);
            // The cast fixes which thenComparing overload takes the method reference, so the
            // comparator's key type can be inferred.
            dashboards.stream().sorted(Comparator.comparing(DashboardTransferObjectDigest::getType).thenComparing((Function<DashboardTransferObjectDigest, String>) DashboardTransferObjectDigest::getDashboardDisplayName))
                    .forEach(dashboard -> carouselGroupPrivate.addItem(createDashboardGroupElementFromDefinition(dashboard)));
        }
    }

    private static MenuRights getAllMenuRights() {
        return getClientCache().getMenuRightsCache().getAllMenuRights();
    }

    private static ClientCache getClientCache() {
        return MainEntryPoint.get().getCache();
    }

    /**
     * The item opens a new empty dashboard tab with its creation dialog. Its title uses the select
     * label, not the item text.
     */
    private static GroupElement createNewEmptyDashboardGroupElement() {
        String title = Intl.getIntl().DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD();
        AbstractImagePrototype image = MainEntryPoint.get().getImages().dashboardNew();
        image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CREATE_NEW_DASHBOARD_STARTER());
        GroupElement element = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon32(title, image, true, true), title, "unknown") {
            @Override
            public void onClick() {
                openEmptyDashboard();
            }
        };
        element.setTitle(Intl.getIntl().RBN_DASHBOARD_SELECT());
        return element;
    }

    /**
     * The icon is the dashboard's custom icon, or the default icon for its type. The GUI id is the
     * starter prefix plus the dashboard id value, and clicking opens the existing tab or creates
     * one.
     */
    private static GroupElement createDashboardGroupElementFromDefinition(DashboardTransferObjectDigest dashboardDigest) {
        String displayName    = dashboardDigest.getDashboardDisplayName();
        String tooltip        = DashboardUtil.getDashboardTooltip(dashboardDigest);
        AbstractImagePrototype image = GuiObjectHelper.getImage32(dashboardDigest.getCustomIconId(), DashboardIconHelper.getDefaultIcon32(dashboardDigest.getType()));
        image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_STARTER_PREFIX() + dashboardDigest.getId().getValue());
        GroupElement element = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon32(displayName, image, true, true), tooltip, "unknown") {
            @Override
            public void onClick() {
                DashboardTab.createOrOpenDashboardTab(dashboardDigest);
            }
        };

        element.setTitle(tooltip);

        return element;
    }

    /**
     * Retention is checked before workflow, so a mask with both flags gets the retention icon and
     * GUI id prefix. Masks with neither keep the document-search icon with the DMS prefix.
     */
    private GroupElement getSearchGroupElement(final SearchMaskObject mask) {
        String tooltip = mask.getDisplayName();
        AbstractImagePrototype image = GuiObjectHelper.getImage32(mask.getCustomIconID(), MainEntryPoint.get().getImages().docSearch32());
        
        if (mask.isRetentionQueryClass()) {
            image = GuiObjectHelper.getImage32(mask.getCustomIconID(), MainEntryPoint.get().getImages().docSearchRetention32());
            image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_SEARCH_DMS_RETENTION_PREFIX() + mask.getName());
        } else if (mask.isWorkFlow()) {
            image = GuiObjectHelper.getImage32(mask.getCustomIconID(), MainEntryPoint.get().getImages().wflsearch32());
            image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_SEARCH_WF_PREFIX() + mask.getName());
        } else {
            image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_SEARCH_DMS_PREFIX() + mask.getName());
        }
        
        GroupElement element = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon32(tooltip, image, true, true), tooltip, "searchMask") {
            @Override
            public void onClick() {
                openSearch(mask);
            }
        };

        element.setTitle(tooltip);

        return element;
    }

    /**
     * A null environment list yields an empty carousel. Category grouping follows the same isSedna
     * and category-id rule as the search view; everything else goes to the general group.
     */
    private GroupsCarousel createFilingView2() {
        List<FilingEnvironmentObject> filingEnvironments = getClientCache().getFilingEnvironmentsForGlobalUsage();

        GroupsCarousel carousel = new GroupsCarousel();

        HashMap<String, CarouselGroup> categoryGroups = new HashMap<String, CarouselGroup>();

        CarouselGroup generalGroup = new CarouselGroup(carousel);
        // This start index is overwritten later, when every group is numbered by its sorted
        // position.
        generalGroup.setStartTabIndex(1100);

        if (filingEnvironments != null) {
            for (final FilingEnvironmentObject filingEnvironment : filingEnvironments) {
                GroupElement element = getFilingGroupElement(filingEnvironment);

                if (MainEntryPoint.isSedna(null) && filingEnvironment.getCategoryId() != null && !filingEnvironment.getCategoryId().isEmpty()) {
                    CarouselGroup categoryGroup = categoryGroups.get(filingEnvironment.getCategoryId());

                    if (categoryGroup == null) {
                        categoryGroup = new CarouselGroup(carousel);

                        ObjectCategory category = getClientCache().getObjectCategories().get(filingEnvironment.getCategoryId());
                        categoryGroup.setLabel(category.getDisplayName());
                        categoryGroups.put(filingEnvironment.getCategoryId(), categoryGroup);
                    }

                    categoryGroup.addItem(element);
                } else {
                    generalGroup.addItem(element);
                }
            }
        }

        if (!generalGroup.isEmpty()) {
            categoryGroups.put("UNCATEGORIZED", generalGroup);
        }

        Collection<CarouselGroup> values = categoryGroups.values();
        List<CarouselGroup> groups = new ArrayList<CarouselGroup>(values);
        
        // The general label is chosen before sorting, so the group sorts by its final text. With
        // only uncategorized environments there is one group, labelled as the filing environments
        // list; with at least one category group it becomes the general label.
        if(groups.size() > 1){
            generalGroup.setLabel(Intl.getIntl().NAV_GENERAL());
        } else {
            generalGroup.setLabel(Intl.getIntl().PNL_FILING_ENVIRONMENTS());
        }
        
        Collections.sort(groups, (CarouselGroup group1, CarouselGroup group2) -> group1.getLabel().compareTo(group2.getLabel()));

        int index = 0;
        for (CarouselGroup carouselGroup : groups) {
            carouselGroup.setStartTabIndex(1100 + 1000 * index);
            carousel.addGroup(carouselGroup);
            index++;
        }

        return carousel;
    }

    /**
     * The icon choice is checked in order: record-only, then workflow-only, then batch; only the
     * first matching flag counts. The GUI id is the filing prefix plus the environment name.
     */
    private GroupElement getFilingGroupElement(final FilingEnvironmentObject filingEnvironment) {
        String tooltip = filingEnvironment.getDisplayName();
        AbstractImagePrototype image = GuiObjectHelper.getImage32(filingEnvironment.getCustomIconID(), MainEntryPoint.get().getImages().filingEnvironment32());
        if (filingEnvironment.isRecordOnly()) {
            image = GuiObjectHelper.getImage32(filingEnvironment.getCustomIconID(), MainEntryPoint.get().getImages().recordFilingEnvironment32());
        } else if (filingEnvironment.isWorkflowOnly()) {
            image = GuiObjectHelper.getImage32(filingEnvironment.getCustomIconID(), MainEntryPoint.get().getImages().workItemFilingEnvironment32());
        } else if (filingEnvironment.isBatchEnvironment()) {
            image = GuiObjectHelper.getImage32(filingEnvironment.getCustomIconID(), MainEntryPoint.get().getImages().filingEnvironmentBatch32());
        }
        
        image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_FILING_PREFIX() + filingEnvironment.getName());
        
        GroupElement element = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon32(tooltip, image, true, true), tooltip, "searchMask") {
            @Override
            public void onClick() {
                openFiling(filingEnvironment);
            }
        };

        element.setTitle(tooltip);

        return element;
    }

    /**
     * Picks the workbasket list by server type: getWorkbaskets for DOXIS_WF, getWorkbasketsBPM for
     * BPMSERVICE, and an empty vector for any other type. Items are numbered with tab indexes 1,
     * 2, 3 and so on in list order.
     */
    private GroupsCarousel createWorkBasketsView2(WorkflowServerType wfSystemType) {
        GroupsCarousel carousel = new GroupsCarousel();
        CrossVector<WorkBasketObject> workbaskets = new CrossVector<>();
        if (WorkflowServerType.DOXIS_WF == wfSystemType) {
            workbaskets = getClientCache().getWorkbaskets();
        } else if (WorkflowServerType.BPMSERVICE == wfSystemType) {
            workbaskets = getClientCache().getWorkbasketsBPM();
        }

        // The groups are added in the order personal, group, foreign, although their tab starts
        // are 1100, 3100 and 2100.
        CarouselGroup personalGroup = new CarouselGroup(carousel);
        personalGroup.setStartTabIndex(1100);
        personalGroup.setLabel(Intl.getIntl().TXT_PERSONAL_WB());

        CarouselGroup foreignGroup = new CarouselGroup(carousel);
        foreignGroup.setStartTabIndex(2100);
        foreignGroup.setLabel(Intl.getIntl().TXT_FOREIGN_WORKBASKETS());

        CarouselGroup groupGroup = new CarouselGroup(carousel);
        groupGroup.setStartTabIndex(3100);
        if (WorkflowServerType.DOXIS_WF == wfSystemType) {
            groupGroup.setLabel(Intl.getIntl().TXT_GROUP_WORKBASKETS());
        } else {
            groupGroup.setLabel(Intl.getIntl().TXT_SHARED_WORKBASKETS());
        }

        int index = 1;
        if (workbaskets != null) {
            for (final WorkBasketObject workBasket : workbaskets) {
                GroupElement element = getWorkBasketGroupElement(workBasket);
                element.getElement().setTabIndex(index++);

                // A basket that is personal goes only to the personal group, even if other flags
                // are set. Each personal basket is also handed to the workflow cache, so with
                // several the last one wins.
                if (workBasket.isPersonal()) {
                    personalGroup.addItem(element);
                    try {
                        getClientCache().getWorkflowCache().setPersonalWorkBasket(workBasket);
                    } catch (Exception e) {
                        MainEntryPoint.showException(e);
                    }
                } else if (workBasket.isForeignPersonalWithAccess()) {
                    foreignGroup.addItem(element);
                } else {
                    groupGroup.addItem(element);
                }
            }
        }

        if (!personalGroup.isEmpty()) {
            carousel.addGroup(personalGroup);
        }

        if (!groupGroup.isEmpty()) {
            carousel.addGroup(groupGroup);
        }

        if (!foreignGroup.isEmpty()) {
            carousel.addGroup(foreignGroup);
        }

        return carousel;
    }

    /**
     * The label is the basket text followed by its count. A count that splits into more than two
     * parts on "/" (for example "3/5/7") is prefixed with an empty span; otherwise ("3/5") it is
     * prefixed with a space.
     */
    private GroupElement getWorkBasketGroupElement(final WorkBasketObject workBasket) {
        String countString = TooltipWorkBasketCount.getWorkBasketCount(workBasket);
        if(countString.split("/").length > 2) {
            countString = "<span></span>" + countString;
        } else {
            countString = " " + countString;
        }
        String displayName = TooltipWorkBasketCount.getWorkBasketText(workBasket, null) + countString;
        boolean bpmSupported = getClientCache().isBpmSupported();
        // The image starts as the document-search icon. The personal, foreign and group checks
        // then run one after another, so when several flags hold, the last matching check sets
        // both the image and the GUI id.
        AbstractImagePrototype image = MainEntryPoint.get().getImages().docSearch();
        if (workBasket.isPersonal()) {
            if (bpmSupported && workBasket.isBpmWorkbasket()) {
                image = workBasket.isAbsent() ? MainEntryPoint.get().getImages().wflCSBPersonal32Absent() : MainEntryPoint.get().getImages().wflCSBPersonal32();
            } else {
                image = MainEntryPoint.get().getImages().wflPersonal32();
            }
            image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_WORKBASKET_PERSONAL_PREFIX() + workBasket.getName());
        }
        if (workBasket.isForeignPersonalWithAccess()) {
            if (bpmSupported && workBasket.isBpmWorkbasket()) {
                image = workBasket.isAbsent() ? MainEntryPoint.get().getImages().wflCSBForeign32Absent() : MainEntryPoint.get().getImages().wflCSBForeign32();
            } else {
                image = MainEntryPoint.get().getImages().wflForeign32();
            }
            image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_WORKBASKET_FOREIGN_PREFIX() + workBasket.getName());
        }
        if (workBasket.isForeignWorkGroupWithAccess()) {
            if (bpmSupported && workBasket.isBpmWorkbasket()) {
                // A BPM group basket picks its icon by role, unit or group type, in an absent or
                // normal variant. Any other type falls back to the personal CSB icon.
                if (WorkBasketObject.BPMWorkbasketType.ROLE.equals(workBasket.getBpmWorkbasketType())) {
                    image = workBasket.isAbsent() ? MainEntryPoint.get().getImages().wflCSBRoleWB32Absent() : MainEntryPoint.get().getImages().wflCSBRoleWB32();
                } else if (WorkBasketObject.BPMWorkbasketType.UNIT.equals(workBasket.getBpmWorkbasketType())) {
                    image = workBasket.isAbsent() ? MainEntryPoint.get().getImages().wflCSBUnitWB32Absent() : MainEntryPoint.get().getImages().wflCSBUnitWB32();
                } else if (WorkBasketObject.BPMWorkbasketType.GROUP.equals(workBasket.getBpmWorkbasketType())) {
                    image = workBasket.isAbsent() ? MainEntryPoint.get().getImages().wflCSBGroupWB32Absent() : MainEntryPoint.get().getImages().wflCSBGroupWB32();
                } else {
                    image = MainEntryPoint.get().getImages().wflCSBPersonal32();
                }
            } else {
                image = MainEntryPoint.get().getImages().wflGroup32();
            }
            image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_WORKBASKET_GROUP_PREFIX() + workBasket.getName());
        }

        // Unlike the other carousel items, this icon is built with false as its last flag. The
        // tooltip widget shows the basket counts, and parenthesis cutting is turned off for the
        // label.
        GroupElement element = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon32(displayName, image, true, false), displayName , "workbasket") {

            @Override
            public void onClick() {
                openWorkBasket(workBasket);
            }
        };

        element.setTooltipWidget(new TooltipWorkBasketCount(element, workBasket));
        element.setParenthesisCutActive(false);
        return element;
    }

    /**
     * Workflow masks open a workflow search tab; all other masks open a search mask tab in the
     * tabbed workspace. Both calls pass true.
     */
    private static void openSearch(SearchMaskObject searchMaskObject) {
        if (searchMaskObject.isWorkFlow()) {
            SearchTab.addWFSearchTab(searchMaskObject, true);
        } else {
            SearchMaskTab.addSearchTab(MainEntryPoint.get().getTabbedWorkSpace(), searchMaskObject, true);
        }
    }

    /**
     * The new dashboard tab is added to the workspace before the creation dialog is shown for it.
     */
    public static void openEmptyDashboard() {
        CubeTabPanel tabbedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
        DashboardTab<?> dashboardTab = DashboardTab.createNewDashboardTab();
        tabbedWorkSpace.add(dashboardTab);
        showNewDashboardDialog(dashboardTab);
    }

    public static void showNewDashboardDialog(DashboardTab<?> frame) {
        MainEntryPoint.get().getClientFactory().getNewDashboardDialog().show(frame);
    }

    /**
     * For a record-only environment, the archive folder whose id equals the default folder class
     * gets a record tab with a new record. With no default or no match, nothing opens. Other
     * environments open a filing tab.
     */
    private static void openFiling(FilingEnvironmentObject filingEnvObject) {
        if (filingEnvObject.isRecordOnly()) {
            int foldersCount = filingEnvObject.getArchiveFolderClasses().length;

            for (int i = 0; i < foldersCount; i++) {
                ArchiveFolderClass archiveFolder = filingEnvObject.getArchiveFolderClasses()[i];
                if (filingEnvObject.getDefaultFolderClass() != null && filingEnvObject.getDefaultFolderClass().equals(archiveFolder.getId())) {
                    RecordTab.createAndAddRecordTabWithNewRecord(filingEnvObject, archiveFolder, null, true);
                    break;
                }
            }
        } else {
            Filing.addFilingTab(filingEnvObject, true, null, 3);
        }
    }

    /**
     * BPM baskets open the CSB workbasket tab and all others the standard workbasket tab.
     */
    private static void openWorkBasket(WorkBasketObject workBasket) {
        if (workBasket.isBpmWorkbasket()) {
            WorkbasketCSBTab.addWorkBasketTab(workBasket, null, false);
        } else {
            WorkbasketTab.addWorkBasketTab(workBasket, null);
        }
    }

    /**
     * Each native returns a JavaScript function that calls the named static Java method through
     * its JSNI signature, so page script can open a basket, search or filing by id.
     */
    static public native JavaScriptObject getWorkBasketClickFunction() /*-{
        return function(id) {
            return @com.sytavia.cube.client.main.navigation.CubeTopBar::openWB(Ljava/lang/String;)(id);
        }
    }-*/;

    static public native JavaScriptObject getSearchClickFunction() /*-{
        return function(id) {
            return @com.sytavia.cube.client.main.navigation.CubeTopBar::openSearch(Ljava/lang/String;)(id);
        }
    }-*/;

    static public native JavaScriptObject getFilingClickFunction() /*-{
        return function(id) {
            return @com.sytavia.cube.client.main.navigation.CubeTopBar::openFilling(Ljava/lang/String;)(id);
        }
    }-*/;

    /**
     * Scans only getWorkbaskets, not the BPM list, and opens the first basket whose id equals
     * wbId. An unknown id does nothing.
     */
    @SuppressWarnings("unused")
    public static void openWB(String wbId) {
        for (WorkBasketObject wb : getClientCache().getWorkbaskets()) {
            if (wb.getId().equals(wbId)) {
                openWorkBasket(wb);
                return;
            }
        }
    }

    /**
     * Linear scan over the cached search masks. The first mask with a matching id is opened; an
     * unknown id does nothing.
     */
    @SuppressWarnings("unused")
    public static void openSearch(String searchId) {
        SearchMaskObject[] array = getClientCache().getSearchMasks();
        for (SearchMaskObject mask : array) {
            if (mask.getId().equals(searchId)) {
                openSearch(mask);
                return;
            }
        }
    }

    /**
     * Looks the environment up by id in the client cache and passes the result straight to
     * openFiling.
     */
    @SuppressWarnings("unused")
    public static void openFilling(String filingId) {
        FilingEnvironmentObject filingEnvironment = getClientCache().getFilingEnvironment(filingId);
        openFiling(filingEnvironment);
    }

    /**
     * Only width changes count. The open carousel is always refitted, while labels are cut only
     * when resizeable entries exist and the selected theme shows labels.
     */
    @Override
    public void onResize(int resizeType) {
    	if (ResizeListener.RESIZELISTENER_WIDTH_CHANGE == resizeType || ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE == resizeType) {
            resizeCarouselGroup();
                           
            if (false == resizeableEntries.isEmpty() && Boolean.TRUE.equals(getSelectedTopNavOptions().getShowLabels())) {
                resizeProcessor.resize();
            }
        }
    }


    /**
     * Refits the carousel of the first visible drop-down, checked in the order search, dashboard,
     * filing, workbasket, CSB workbasket; if none is visible nothing happens. The width is cleared
     * first so the measurements are taken at natural size.
     */
    private void resizeCarouselGroup() {
        // before resizing the carousel, find out which drop down is open
        TopBarDropDownSingleWidgetOverlay dropDown;
        GroupsCarousel dataToResize = null;
        if (searchDropDown != null && searchDropDown.isVisible()) {
        	dropDown = searchDropDown;
            dataToResize = this.searchGroupsCarousel;
        } else if (dashboardDropDown != null && dashboardDropDown.isVisible()) {
        	dropDown = dashboardDropDown;
            dataToResize = this.dashboardGroupsCarousel;
        } else if (filingDropDown != null && filingDropDown.isVisible()) {
        	dropDown = filingDropDown;
            dataToResize = this.filingGroupsCarousel;
        } else if (workbasketDropDown != null && workbasketDropDown.isVisible()) {
        	dropDown = workbasketDropDown;
            dataToResize = this.workbasketGroupsCarousel;
        } else if (workbasketCSBDropDown != null && workbasketCSBDropDown.isVisible()) {
        	dropDown = workbasketCSBDropDown;
            dataToResize = this.workbasketCSBGroupsCarousel;
        } else {
            return;
        }

        // find the group with the most items in the group and use for the width calculation
        CarouselGroup carouselGroup = null;
        Style carouselStyle = dataToResize.getElement().getStyle();
        carouselStyle.clearWidth();
        for (CarouselGroup group : dataToResize.getGroups()) {
            // The strict comparison keeps the earlier group when two groups have the same item
            // count.
            if (carouselGroup == null || group.getItemCount() > carouselGroup.getItemCount()) {
                carouselGroup = group;
            }
        }

        if (carouselGroup != null) {
            // The gap between the carousel's left edge and its first group is counted on both
            // sides. For example, a 12 px gap gives 24, and five 100 px items give 500, so width
            // is 524.
            int distance = dataToResize.getGroups().get(0).getAbsoluteLeft() - dataToResize.getAbsoluteLeft();
            int carouselWidth = 2 * (distance);
            int dropdownWidth = getPanelSize(carouselGroup.getItemHolderElement(), carouselGroup.getItemCount());
            double width = dropdownWidth + carouselWidth;

            int clientWidth = Window.getClientWidth();
            int minWidth = getMinWidth(clientWidth, dropDown, dataToResize);

			// The computed width replaces minWidth when minWidth is smaller or wider than the
			// window. With minWidth 0 the carousel gets 524 px; with minWidth 800 and a 1200 px
			// window, 800 is kept.
			if (minWidth < width || minWidth > clientWidth) {
				minWidth = (int) width;
			}
            carouselStyle.setWidth(minWidth, Style.Unit.PX);
        }
    }

    /**
     * The carousel in the drop down should not be larger than the free space next to the Dropdown.
     * Returns 0 if no such width can be determined.
     */
    private int getMinWidth(int clientWidth, TopBarDropDownSingleWidgetOverlay dropDown, GroupsCarousel dataToResize) {
        // Example, left to right: window 1280, carousel right edge at 1000 gives 280, drop-down
        // right edge at 1100 gives 180. A parent of 900 around a 600 px carousel leaves 300 free;
        // since 280 is less than 300, the result is 0.
        int distanceToBorderCarousel = getDistanceToBorder(clientWidth, dataToResize);
        int distanceToBorderDropDown = getDistanceToBorder(clientWidth, dropDown);
        int freeOffset = dataToResize.getParent().getOffsetWidth() - dataToResize.getOffsetWidth();
        if (distanceToBorderCarousel < 0 || distanceToBorderCarousel < freeOffset || distanceToBorderDropDown < 0) {
            return 0;
        }
        // With the same distances but only 200 px free, the result is 600 + 2 × (280 − 180) = 800.
        int tempMinWidth = dataToResize.getOffsetWidth() + 2 * (distanceToBorderCarousel - distanceToBorderDropDown);
        return tempMinWidth;
    }

    /**
     * In right-to-left mode the free space lies to the left, so the left edge is the distance.
     * Otherwise it is the window width minus the widget's right edge.
     */
    private int getDistanceToBorder(int clientWidth, Widget dropDownWidget) {
        if (RTLController.isRTLViewMode()) {
            return dropDownWidget.getElement().getAbsoluteLeft();
        }
        return clientWidth - dropDownWidget.getElement().getAbsoluteRight();
    }

        /**
         * Attaching places the bar's mainPanel at index 0 of the entry point's vertical outer
         * panel, styled as the top-bar outer row.
         */
        @Override
    protected void attachImpl() {
        final CubeVerticalDivPanel verticalOuter = MainEntryPoint.get().getVerticalOuter();

        verticalOuter.insert(mainPanel, 0, "top-bar-outer");
    }

    /**
     * The layout resize is deferred and skipped while the root panel carries the top-bar
     * background-overlay style. A missing outer panel is ignored.
     */
    @Override
    protected void executeResizing() {
        Scheduler.get().scheduleDeferred(() -> {
            if (!RootPanel.get().getStyleName().contains("top-bar-backgroundoverlay")) {
                final CubeVerticalDivPanel verticalOuter = MainEntryPoint.get().getVerticalOuter();
                if (verticalOuter != null) {
                    verticalOuter.resize();
                }
            }
        });
    }

    /**
     * Each call registers another handler on the dashboard event bus; the only caller here is the
     * dashboard drop-down's first showing.
     */
    protected void attachDashboardListChangedHandler() {
        DashboardEventBus.addHandler(DefinitionListChanged.TYPE, (DefinitionListChangedHandler) (changed) -> {
            updateDashboardStarters();
        });
    }

    /**
     * Clears all three dashboard groups and refills them from the cache, but only while the
     * dashboards feature is enabled.
     */
    public void updateDashboardStarters() {

        if (getClientCache().isDashboardsFeatureEnabled()) {
            dashboardGroupNew.clear();
            dashboardGroupPublic.clear();
            dashboardGroupPrivate.clear();
            fillDashboardGroups();
        }

    }

    /**
     * The theme picker is added only when the login data lists more than one theme definition.
     */
    public void addLayoutEntry() {
        LoginReturnObject loginReturnObject = getClientCache().getLoginReturnObject();
        if (loginReturnObject != null) {
            if (loginReturnObject.getThemeDefinitions().getEntries().size() > 1) {
                colorSchemePanel(loginReturnObject);
                getUserDropDown().addMiddleWidget(layoutContainer);
            }
        }
    }

    /**
     * One swatch is added per theme whose isEnabled is TRUE; null or false skip it. Each swatch is
     * filled with "#" plus the primary color, registered for keyboard handling, and on click
     * closes the user menu and applies the theme.
     */
    public void colorSchemePanel(LoginReturnObject loginReturnObject) {
        FlowPanel container = new FlowPanel();
        container.addStyleName("layout-container-inner");
        for (IThemeDefinitionAutoBean layout : loginReturnObject.getThemeDefinitions().getEntries()) {
            if (Boolean.TRUE.equals(layout.isEnabled())) {
            	SimplePanel box = new SimplePanel();
    			getUserDropDown().registForKeyboardHandling(box);
				container.add(box);
				box.addStyleName("layout-select-" + layout.getId());
            	box.setTitle(layout.getName());
            	box.getElement().getStyle().setBackgroundColor("#" + layout.getLayout().getPrimary());
				box.addDomHandler((ClickHandler) event -> {
					hideUserMenuDropDown(event);
					ThemeDefinitionHelper.setThemeDefinition(layout);
				}, ClickEvent.getType());
            }
        }
		if (refreshColorSchemePanel) {
			layoutContainer.clear();
		}
    	layoutContainer.addStyleName("layout-container");
		layoutContainer.add(new Label(Intl.getIntl().TXT_SELECT_COLOR_SCHEME()));
		layoutContainer.add(container);
    }

    public void addCustomMenu(final CustomDropDownInformation customDropDownInformation) {

        final String iconTitle = customDropDownInformation.getTitle();
        final String iconPath = customDropDownInformation.getIconPath();
        final String iconID = customDropDownInformation.getIconID();

        final AbstractImagePrototype cubeImage = MainEntryPoint.get().getImages().createImage(iconPath, iconID, "", AbstractImagePrototype.ImageSize.SIZE_21, MainEntryPoint.get().getImages().fontIconBars());

        // The drop-down content is built by the supplier when the entry shows it. The entry goes
        // through the single-argument base addRightEntry, so it is not in resizeableEntries.
        final TopBarDropDownSingleWidget topBarDropDown = createDropDownSingleWidget(cubeImage, iconTitle, GUIResourceIDHelper.getGUIResourceIDs().CUSTOM_DROP_DOWN(), () -> {

            final List<List<CustomIcon>> customGroups = customDropDownInformation.getCustomGroups();

            final int groupCount = customGroups.size();

            FlowPanel dropDownPanel = new FlowPanel();

            for (int labelIndex = 0; labelIndex < groupCount; labelIndex++) {
                List<CustomIcon> customEntries = customGroups.get(labelIndex);
                for (CustomIcon customIcon : customEntries) {
                    String entryGUIID = customIcon.getId();
                    dropDownPanel.add(createClickableElement(customIcon, () -> {
                        CustomRibbonActionHandler.executeJavaClass(customIcon, null, null);
                    }, entryGUIID));

                }
                // A separator follows each non-empty group except the last. For groups [A, B], []
                // and [C] the panel shows A, B, a separator, then C.
                if (labelIndex != groupCount - 1) {
                    if (!customEntries.isEmpty()) {
                        SimplePanel separator = new SimplePanel();
                        separator.addStyleName("gui-object-separator");
                        dropDownPanel.add(separator);
                    }
                }
            }

            return dropDownPanel;

        }, false, false, false);

        topBarDropDown.addStyleName("custom-scripting-list");
        addRightEntry(topBarDropDown);
    }

    /**
     * With a navigation tab, a click inside the navigation space that is not on an enabled group
     * icon, or any click while a dialog is open, sets blockCloseEventOnce and skips the base
     * closing. A click on an enabled group icon closes the bar as usual.
     */
    @Override
    protected void handleTopBarClosing(ClickEvent e) {
        if (parent.hasNavigationTab()) {
            Element navElement = parent.getNavigationspaceParent().getElement();
            Element eventElement = Element.as(e.getNativeEvent().getEventTarget());
            
            boolean isGroupIconClick = false;
            
            if (navElement.isOrHasChild(eventElement)) {
                JQueryObject object = JQueryObject.$(eventElement).closest(".groupicon, .groupicon32");
                Element groupElement = object.size() > 0 ? object.get(0) : null;
                // The value is true when no group icon ancestor is found or the one found is
                // disabled; only an enabled group icon leaves it false.
                isGroupIconClick = groupElement == null || groupElement.hasClassName("groupicondisabled") || groupElement.hasClassName("groupicon32disabled");
            }
            
            if (isGroupIconClick || CubeDialogBox.hasOpenedDialogs()){
                blockCloseEventOnce  = true;
                return;
            }
        }
        super.handleTopBarClosing(e);
    }

    /**
     * The quick-search view lays its elements onto a new panel that becomes the bar's center
     * widget.
     */
    public void addGlobalQuickSearch(GlobalQuickSearchView globalQuickSearchView) {
        FlowPanel rightPanel = new FlowPanel();
        rightPanel.addStyleName("quick-search-global");
        globalQuickSearchView.addElementsOnPanel(rightPanel);
        setWidgetOnCenter(rightPanel);
    }
    
    private IThemeDefinitionTopNavAutoBean getSelectedTopNavOptions() {
    	return ThemeDefinitionHelper.getSelectedTheme().getTopNav();
    }

    
    /**
     * Adds the hidden-layout class when the theme disables the entry and removes it when enabled.
     * Entries that were never created are skipped.
     */
    private void handleSelectedLayoutEntry(Widget widget, boolean isEnabled) {
    	if(widget != null){
        	CubeDOM.updateCSSClass(widget, "hidden-layout", !isEnabled);
    	}
	}
    
    /**
     * Applies the theme's visibility flags; both workbasket drop-downs follow the same workbaskets
     * flag. When labels are shown, cutting is reset and recomputed; otherwise all labels are cut.
     */
    public void handleSelectedLayoutAndResize() {
    	final IThemeDefinitionTopNavAutoBean topNavDefinition = getSelectedTopNavOptions();
        handleSelectedLayoutEntry(searchDropDown, topNavDefinition.getSearch());
        handleSelectedLayoutEntry(filingDropDown, topNavDefinition.getFiling());
        handleSelectedLayoutEntry(dashboardDropDown, topNavDefinition.getDashboards());
        handleSelectedLayoutEntry(workbasketDropDown, topNavDefinition.getWorkbaskets());
        handleSelectedLayoutEntry(workbasketCSBDropDown, topNavDefinition.getWorkbaskets());
        handleSelectedLayoutEntry(mruEntry, topNavDefinition.getMru());
        handleSelectedLayoutEntry(favEntry, topNavDefinition.getFavorites());
        handleSelectedLayoutEntry(checkedOutEntry, ThemeDefinitionHelper.isCheckoutEnabled(topNavDefinition, MainEntryPoint.get().getCache()));
        handleSelectedLayoutEntry(collaborationEntry, ThemeDefinitionHelper.isCollaborationEnabled(topNavDefinition, MainEntryPoint.get().getCache()));
        if(Boolean.TRUE.equals(topNavDefinition.getShowLabels())) {
        	resizeProcessor.resetCutting();
            resizeProcessor.resize();
        } else {
        	resizeProcessor.forceCutting();
        }
        
	}

    public FavoriteAndDirectoryPanel getFavoriteAndDirectoryPanel() {
        return favoriteAndDirectoryPanel;
    }

    /**
     * Returns null until the favorites drop-down has built its panel at least once.
     */
    public CubeDirectoryTree getDirectoryPanel() {
        FavoriteAndDirectoryPanel favoriteAndDirectoryPanel = getFavoriteAndDirectoryPanel();
        if (favoriteAndDirectoryPanel != null) {
            return favoriteAndDirectoryPanel.getDirectoryTree();
        }
        return null;
    }

    public CollaborationPanel getCollaborationPanel() {
        return collaborationPanel;
    }

    /**
     * Returns null until the collaboration drop-down has built its panel.
     */
    public CubeDirectoryTreeCollaboration getDirectoryPanelMyProjects() {
        CollaborationPanel collaborationPanel = getCollaborationPanel();
        if (collaborationPanel != null) {
            return collaborationPanel.getDirectoryAsProjects();
        }
        return null;
    }

    @Override
    public String getGuidPrefix() {

        return GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_PREFIX();
    }

    /**
     * Closes any open top-bar overlay through the entry point's top bar, except in portal mode.
     */
    public static void closePossibleOverlay() {
        if (!MainEntryPoint.get().isPortal()) {
            MainEntryPoint.get().getTopBar().executeTopBarClosing();
        }
    }

    /**
     * Adds the installation-path entry only when the login data has a non-blank installation path.
     */
    public void addSmartCubePathEntry() {
        LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
        if (loginReturnObject != null && !StringHelper.isBlank(loginReturnObject.getSmartCubeInstallationPath())) {
            getUserDropDown().addTopWidget(HelperImages.getImages().getInstall(), Intl.getIntl().TXT_USER_MENU_INSTALL_SMARTCUBE(), () -> {
                new SmartCubeInstallationPathDialog().show();
            }, GUIResourceIDHelper.getGUIResourceIDs().SMARTCUBE_INSTALLATION_PATH_ENTRY());
        }
    }

    /**
     * Three stacked sections, top, space and bottom, inside a panel with keyboard handling.
     * Entries in each section show in the order they were added.
     */
    public class UserMenuPanel extends Composite {
        private FlowPanelWithKeyboardHandling container = new FlowPanelWithKeyboardHandling();
        private FlowPanel top;
        private FlowPanel space;
        private FlowPanel bottom;

        public UserMenuPanel() {
            top = new FlowPanel();
            top.addStyleName("top-container");
            space = new FlowPanel();
            space.addStyleName("space-container");
            bottom = new FlowPanel();
            bottom.addStyleName("bottom-container");
            container.add(top);
            container.add(space);
            container.add(bottom);
            initWidget(container);
        }

        /**
         * A click first closes the user menu, then runs the action in a deferred command, so the
         * menu has closed before any dialog opens. Each element is registered for keyboard
         * handling.
         */
        private FlowPanel createElement(AbstractImagePrototype imagePrototype, String entryText, HasCubeHandler cubeHandler, String guidId) {
            FlowPanel element = new FlowPanel();
            element.addStyleName("overlay-panel-element");
            GUIResourceIDHelper.setElementId(element.getElement(), guidId);
            element.addDomHandler((ClickHandler) event -> {
                hideUserMenuDropDown(event);
                Scheduler.get().scheduleDeferred(cubeHandler::executeHandler);
            }, ClickEvent.getType());

            element.add(imagePrototype.createImage());
            element.add(new Label(entryText));

            registForKeyboardHandling(element);

            return element;
        }

        /**
         * Returns the created element so callers can add style names, as the DMN and invite
         * entries do.
         */
        public Widget addTopWidget(AbstractImagePrototype imagePrototype, String entryText, HasCubeHandler cubeHandler, String guidId) {
            FlowPanel element = createElement(imagePrototype, entryText, cubeHandler, guidId);
            this.top.add(element);
            return element;
        }

        public void addMiddleWidget(Widget middleElement) {
            this.space.add(middleElement);
        }

        public void addBottomWidget(AbstractImagePrototype imagePrototype, String entryText, HasCubeHandler cubeHandler, String guidId) {
            this.bottom.add(createElement(imagePrototype, entryText, cubeHandler, guidId));
        }

        public void registForKeyboardHandling(Widget widget) {
            container.registForKeyboardHandling(widget);
        }

        public void refreshTabOrderAndFocusFirstElement() {
            container.refreshTabOrder(true);
        }

    }

    /**
     * Closes the bar through the overridden handleTopBarClosing, and only when the user menu
     * drop-down exists and is open.
     */
    private void hideUserMenuDropDown(ClickEvent event) {
        if(userMenuDropDown!=null && userMenuDropDown.isOpen()){
            handleTopBarClosing(event);
        }
    }

    public void setRefreshColorSchemePanel(boolean refreshColorSchemePanel) {
        this.refreshColorSchemePanel = refreshColorSchemePanel;
    }
    
    /**
     * The entry is always added, then hidden through a style on mainPanel while no modeler with
     * definitions is known.
     */
    public void addDmnModelerEntryPlaceholder() {
        getUserDropDown().addTopWidget(MainEntryPoint.get().getImages().getDmnDecision(), Intl.getIntl().TXT_DMN_DEFINITIONS(),
                this::createDmnModeler, GUIResourceIDHelper.getGUIResourceIDs().DMN_DEFINITIONS_OPTION()).addStyleName("dmn-modeler-entry");
        if (dmnModeler == null || dmnModeler.getDmnDefinitions().isEmpty()) {
            setDmnModelerVisible(false);
        }
    }
    
    /**
     * Shows the entry only for a modeler with definitions. A null or empty modeler is still stored
     * but leaves visibility unchanged.
     */
    public void addDmnModelerEntry(DMNModeler dmnModeler) {
        this.dmnModeler = dmnModeler;
        if (dmnModeler != null && !dmnModeler.getDmnDefinitions().isEmpty()) {
            setDmnModelerVisible(true);
        }
    }

    /**
     * Builds the panel from the modeler held at click time.
     */
    private void createDmnModeler() {
        new DmnModelerPanel(dmnModeler).createPanel();
    }
    
    /**
     * Visibility is controlled by a class on mainPanel rather than on the entry itself; CSS is
     * expected to hide the styled entry.
     */
    private void setDmnModelerVisible(boolean isVisible){
        CubeDOM.updateCSSClass(mainPanel, "hide-dmn-modeler-entry", !isVisible);
    }

    public WorkstackController getWorkstackController() {
        return workstackController;
    }

    /**
     * Adds the invite entry and shows or hides it according to the global invite flag. A click
     * shows the please-wait overlay first, and each path below hides it again.
     */
    public void initInviteUserEntry() {
        getUserDropDown().addTopWidget(HelperImages.getImages().userPlus(), Intl.getIntl().TXT_INVITE(), () -> {
            PleaseWaitOverlay.showPleaseWait(0);
            CollaborationInitializationParameters collaborationInitParams = MainEntryPoint.get().getCache().getCollaborationInitializationParameters();
            //Initialize and open the invite user dialog
            if(collaborationInitParams.isScriptingAvailable()) {
            	Settings.getCommonService().initializeInviteUserView(getSubSessionName(), null, "", null, 0, new CubeAsyncCallback<ClientInviteDialogData>() {
                    @Override
                    public void onSuccess(ClientInviteDialogData clientInviteDialogData) {
                    	String encryptedEmail = clientInviteDialogData.getEmailAddress();
                		String decryptedEmail = "";
                    	try {
                    		// An empty email stays empty. If decryption fails, the exception is
                    		// shown and the dialog proceeds with an empty address.
                    		decryptedEmail = encryptedEmail.isEmpty() ? "" : MainEntryPoint.get().getCubeCrypto(getSubSessionName()).decrypt(encryptedEmail);
						} catch (CryptoException e) {
							MainEntryPoint.showException(e);
						}
                    	clientInviteDialogData.setEmailAddress(decryptedEmail);
                    	ScriptingActionObject actionObject = clientInviteDialogData.getActionObject();
                    	boolean actionAvailable = actionObject != null && actionObject.getScriptingActionView() != null;
                    	// An action marked to stop further processing runs alone and no dialog
                    	// opens. Otherwise the dialog opens first and any available action runs
                    	// after it.
                    	if (actionAvailable && actionObject.getScriptingActionView().isStopFurtherAction()) {
							CustomRibbonActionHandler.executeBasicAction(actionObject.getScriptingActionView(), null, null);
                        	MainEntryPoint.hidePleaseWait();
						} else {
							showInvitePopOver(clientInviteDialogData);
                            PleaseWaitOverlay.hidePleaseWait();
                            if (actionAvailable) {
                                CustomRibbonActionHandler.executeBasicAction(actionObject.getScriptingActionView(), null, null);
							}
						}
                    }
                    @Override
                    public void onFailure(Throwable exception) {
                        // The wait overlay is hidden before the default failure handling of the
                        // callback runs.
                        PleaseWaitOverlay.hidePleaseWait();
                        super.onFailure(exception);
                    }
                });
            } else {
            	ClientInviteDialogData clientInviteDialogData = new ClientInviteDialogData();
            	clientInviteDialogData.getInviteUserTemplates().addAll(collaborationInitParams.getInviteUserTemplates());
            	showInvitePopOver(clientInviteDialogData);
                PleaseWaitOverlay.hidePleaseWait();
            }
        }, GUIResourceIDHelper.getGUIResourceIDs().INVITE_USER_ICON()).addStyleName("invite-user-entry");

        setInviteUserVisible(getClientCache().getCollaborationInitializationParameters().isInviteUsersPossibleGlobally());
    }

    private void showInvitePopOver(ClientInviteDialogData clientInviteDialogData) {
        InviteUserDialog inviteUserDialog = new InviteUserDialog(clientInviteDialogData, getSubSessionName());
        inviteUserDialog.addStyleName("invite-user-dialog");
        inviteUserDialog.show();
    }

    /**
     * Like the DMN entry, visibility is controlled by a class on mainPanel.
     */
    public void setInviteUserVisible(boolean isVisible){
        CubeDOM.updateCSSClass(mainPanel, "hide-invite-user-entry", !isVisible);
    }
}
