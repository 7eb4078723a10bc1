/*
 * Static helpers for the dashboard client: channel arithmetic for hover and navigation colors,
 * jQuery and gridster DOM queries used during drag and drop, small widget builders, POST-based URL
 * opening and GUI resource ID generation. The largest flow is auto-opening dashboards.
 * initDashboards fills the caches and then calls autoOpenDashboards. That method gathers public,
 * autostart and navigation dashboards and asks for confirmation when there are more than ten. It
 * then loads them strictly one after another through chained async callbacks that share one
 * iterator and one error list. Finally it selects the navigation dashboard and reports every
 * failure in one dialog. The caches and user preferences are read from MainEntryPoint on each call
 * and are not held here.
 */
package com.sytavia.cube.client.dashboard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.IFrameElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.http.client.URL;
import com.google.gwt.i18n.client.LocaleInfo;
import com.google.gwt.user.client.Console;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.DashboardDigestCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.navigation.Action;
import com.sytavia.cube.client.dashboard.definition.navigation.ColorMode;
import com.sytavia.cube.client.ui.CenterContentPanel;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.IsOrHasDashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.reporting.CustomUiParser;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.ui.TopBar;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Util class for dashboard.
 */
public class DashboardUtil {

	/**
	 * Absolute height in pixels for the dropdowns.
	 */
	public static final int COMBOBOX_HEIGHT = 26;

	/**
	 * Line height in pixels for the label inside the border preview built by createWidgetOption.
	 */
	private static final int SIXTEEN = 16;

	/**
	 * Display names longer than this get a tooltip from getDashboardTooltip: a 30-character name
	 * is returned as its own tooltip, while a 25-character name gets null.
	 */
	private static final int LENGTH_OF_NAMES_WITH_TOOLTIP = 25;

	/**
	 * Joins resource ID parts in concatenateIdParts, so the parts "a" and "b" become "a_b".
	 */
	public static final char ID_SEPARATOR = '_';

	/**
	 * Auto-open asks for confirmation only when strictly more than this many dashboards are
	 * collected: 10 open directly, 11 show the dialog.
	 */
	private static final int LIMIT_AUTO_OPEN_DASHBOARDS = 10;

	/**
	 * Each key is an umlaut or sharp s, plus the space; pairs are
	 * applied in order to every generated resource ID.
	 */
	private static final String[][] SPECIAL_CHARACTERS_REPLACEMENTS = {{"Ä", "Ae"}, {"Ü", "Ue"},
			{"Ö", "Oe"}, {"ä", "ae"}, {"ü", "ue"}, {"ö", "oe"},
			{"ß", "ss"}, {" ", "_"}};

    /**
     * Only static members, so no instance is ever created.
     */
    private DashboardUtil() {}

	/**
	 * Brightens the given color, capped at the maximum brightness.
	 */
	public static String brighten(String rgb, double percent) {
		// The RGB string is converted to hex before parsing, and each channel is raised by the
		// same absolute amount of 255 * percent rather than scaled proportionally.
		Color color = ColorHelper.getColor(ColorHelper.rgbStringToHexString(rgb));
		return ColorHelper.toRGB(brighten(percent, color.getRed()), brighten(percent, color.getGreen()), brighten(percent, color.getBlue()));
	}

	/**
	 * Example with percent 0.1: a channel of 100 becomes round(125.5) = 126, and a channel of 240
	 * becomes min(255, 265.5) = 255.
	 */
	private static int brighten(double percent, int value) {
		return (int)Math.round(Math.min(255, value + 255 * percent));
	}

	/**
	 * Mirror of brighten: each channel is lowered by 255 * percent and floored at zero.
	 */
	public static String darken(String rgb, double percent) {
    	Color color = ColorHelper.getColor(ColorHelper.rgbStringToHexString(rgb));
    	return ColorHelper.toRGB(darken(percent, color.getRed()), darken(percent, color.getGreen()), darken(percent, color.getBlue()));
    }

	/**
	 * Example with percent 0.1: a channel of 200 becomes round(174.5) = 175, and a channel of 20
	 * becomes max(0, -5.5) = 0.
	 */
	private static int darken(double percent, int value) {
		return (int)Math.round(Math.max(0, value - 255 * percent));
	}

	/**
	 * Computes perceived brightness with per-mille weights 299/587/114 and integer division, and
	 * returns true for dark colors that need a lighter counterpart. Example: pure blue (0,0,255)
	 * gives 29070 / 1000 = 29, which is below 128, so the result is true. Unlike brighten, the
	 * string goes to ColorHelper.getColor without the RGB-to-hex conversion.
	 */
	public static boolean shouldUseBrightColor(String rgb) {
		Color color = ColorHelper.getColor(rgb);
		int brightness = (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114 ) / 1000;
		return brightness < 128;
	}

	/**
	 * SELECT_COLOR uses the action's own color and TILE_TITLE_COLOR uses the navigation title
	 * foreground. Every other mode falls back to the navigation content background color.
	 */
	public static String getForegroundColor(Navigation navigation, Action action) {
		if (action.getForegroundColorMode() == ColorMode.SELECT_COLOR) {
			return action.getForegroundColor().getRGB();
		}
		else if (action.getForegroundColorMode() == ColorMode.TILE_TITLE_COLOR) {
			return navigation.getTitleForegroundColor().getRGB();
		}
		return navigation.getContentBackgroundColor().getRGB();
	}

	/**
	 * Same mode resolution as getForegroundColor, but applied to the background color mode; the
	 * fallback is again the navigation content background color.
	 */
	public static String getBackgroundColor(Navigation navigation, Action action) {
		if (action.getBackgroundColorMode() == ColorMode.SELECT_COLOR) {
			return action.getBackgroundColor().getRGB();
		}
		else if (action.getBackgroundColorMode() == ColorMode.TILE_TITLE_COLOR) {
			return navigation.getTitleBackgroundColor().getRGB();
		}
		return navigation.getContentBackgroundColor().getRGB();
	}

	/**
	 * Treats any element matching 'div.gridster .player' as the marker of a drag in progress, so
	 * this is true only while such an element exists.
	 */
	public static native boolean isDraggingInGridster()/*-{
		var draggingWidget = $wnd.$('div.gridster .player');
		return draggingWidget.length > 0;
	}-*/;

	/**
	 * Reads the data-source-top-tab-id attribute from the same drag marker element that the other
	 * drag queries use.
	 */
	public static native String getCurrentlyDraggedElementsSourceTopTabSessionName()/*-{
		var draggingWidget = $wnd.$('div.gridster .player');
		return draggingWidget.attr('data-source-top-tab-id');
	}-*/;

	/**
	 * Returns null if currently no grid item is dragged!
	 */
	public static native String getCurrentlyDraggedElementId()/*-{
    	var draggingWidget = $wnd.$('div.gridster .player');
		return draggingWidget.attr('data-id');
	}-*/;

	/**
	 * Returns null if currently no grid item is dragged!
	 */
	public static native ElementType getCurrentlyDraggedElementType()/*-{
		var draggingWidget = $wnd.$('div.gridster .player');
		return draggingWidget.attr('data-type');
	}-*/;

	/**
	 * Copies the currently dragged dom element from the source dashboard
	 * (see {@link #getCurrentlyDraggedElementsSourceTopTabSessionName()})
	 * into the top level tab with the given topTabDid.
	 *
	 * Expects that an element is currently being dragged.
	 *
	 * @param topTabDid the new target top level tab which will hold a copy of the
	 *                  currently dragged element
	 */
	public static native void copyDraggedElementToDashboard(String topTabDid)/*-{
		// jQuery
		var draggingWidget = $wnd.$('div.gridster .player');

		var gsId = draggingWidget.find('div.gs-w').attr('data-id');

		var topPanel = $wnd.$('#' + topTabDid);
	    var gridsterContainer = topPanel.find('.gridster')[0];

		var element = gridsterContainer.gridster.createWidget({
			id: gsId,
			card: true,
			html: '',
			x: 100,
			y: 100,
			w: 200,
			h: 200
		});
		topPanel.addClass('duplicated');
		topPanel.find('ui.cardContainer').addClass('duplicated');

		gridsterContainer.gridster.getElementFromId(gsId).$el.find('article').addClass('duplicated');

		$wnd.$(gridsterContainer).css({
			'width': 200,
			'height': 200,
			'position': 'absolute'
		});
		$wnd.$(gridsterContainer).attr('data-w', 200);
		$wnd.$(gridsterContainer).attr('data-h', 200);

		gridsterContainer.gridster.resize();
	}-*/;

	/**
	 * Hands back the jQuery wrapper itself as an opaque object. When nothing is being dragged, the
	 * wrapper matches no elements.
	 */
	public static native JavaScriptObject getCurrentlyDraggedDomElement()/*-{
		return $wnd.$('div.gridster .player');
	}-*/;

	/**
	 * Puts the caption label first and the given widget after it inside one panel styled as a
	 * dialog setting.
	 */
	public static AbsolutePanel createAbsolutePanelSection(final Widget widget, final String labelCaption) {
		final AbsolutePanel sectionPanel = new AbsolutePanel();
		sectionPanel.setStyleName("cubeDialog-setting");
		sectionPanel.add(new Label(labelCaption));
		sectionPanel.add(widget);
		return sectionPanel;
	}

	/**
	 * Builds a preview of one border choice: a full-width box with a black border in the given
	 * style and pixel thickness, holding the display text.
	 */
	public static Widget createWidgetOption(final BorderStyle style, final int lineThickness, final String displayValue) {
		final SimplePanel widget = new SimplePanel();
		widget.getElement().getStyle().setBorderColor("black");
		widget.setWidth("100%");    			//$NON-NLS-1$
		widget.getElement().getStyle().setLineHeight(SIXTEEN, Style.Unit.PX);
		widget.getElement().getStyle().setBorderStyle(style.getBorderStyle());
		widget.getElement().getStyle().setBorderWidth(lineThickness, Style.Unit.PX);
		widget.add(new Label(displayValue));

		return widget;
	}

	/**
	 * Collects the dashboards open in other tabs and the saved dashboards.
	 */
	public static List<DashboardTransferObjectDigest> findOpenAndSavedDashboards(CubeTab caller) {
		// Open dashboards come first, followed by the saved ones from the cache; the two lists are
		// concatenated without removing duplicates.
		List<DashboardTransferObjectDigest> dashboards = new LinkedList<>();
		// Do not collect dashboard from theirs own dashboard tab(caller)
		dashboards.addAll(getAllOpenDashboardsExcept(caller));		
		
		dashboards.addAll(MainEntryPoint.get().getCache().getDashboardsCache().getDashboards());
		return dashboards;
	}

	/**
	 * Excludes the caller by reference identity. A fresh digest is built from the DTO of each open
	 * dashboard tab instead of being looked up in the cache.
	 */
	private static List<DashboardTransferObjectDigest> getAllOpenDashboardsExcept(CubeTab caller) {
		List<DashboardTransferObjectDigest> allDashboards = new ArrayList<>();
		List<CubeTab> cubeTabs = MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs();
		DashboardDigestCache cache = getDashboardCache();
		for (CubeTab cubeTab : cubeTabs) {
			if (cubeTab != caller && DashboardTab.isDashboardTab(cubeTab)) {
				DashboardTransferObjectDigest digest = cache.createDashboardTransferObjectDigest(((DashboardTab) cubeTab).getDTO());
				allDashboards.add(digest);
			}
		}
		return allDashboards;
	}

	/**
	 * Blank names and names of 25 characters or fewer yield null, which means no tooltip is shown.
	 */
	public static String getDashboardTooltip(DashboardTransferObjectDigest digest) {
		String dashboardDisplayName = digest.getDashboardDisplayName();
		if (StringHelper.isNotBlank(dashboardDisplayName) && dashboardDisplayName.length() > LENGTH_OF_NAMES_WITH_TOOLTIP) {
			return dashboardDisplayName;
		}
		return null;
	}

	/**
	 * Either opens the collected dashboards at once or first shows the confirmation dialog when
	 * the limit is exceeded.
	 */
	public static void autoOpenDashboards(String topSessionId) {
		List<DashboardTransferObjectDigest> dashboardsToOpen = collectDashboardsToOpen(topSessionId);
		if (shouldShowLimitAutoOpenDashboardsMessage(dashboardsToOpen)) {
			showAutoOpenDashboardsDialog(topSessionId, dashboardsToOpen);
		} else {
			openDashboards(topSessionId, dashboardsToOpen);
		}
	}

	/**
	 * Sorts public auto-open and autostart dashboards by name, then inserts the navigation
	 * dashboard at index 0 after the sort so it stays first. The navigation dashboard is skipped
	 * when it is already in autostart, since it would then be in the list twice.
	 */
	private static List<DashboardTransferObjectDigest> collectDashboardsToOpen(String topSessionId) {
		List<DashboardTransferObjectDigest> dashboardsToOpen = new ArrayList<>(getAutoOpenPublicDashboards(topSessionId));
		dashboardsToOpen.addAll(getAllAutostartDashboards());
		dashboardsToOpen.sort(Comparator.comparing(DashboardTransferObjectDigest::getDashboardName));
		DashboardDigestCache cache = getDashboardCache();
		DashboardTransferObjectDigest navigationDashboard = cache.getNavigationDashboard();
		if (navigationDashboard != null && !navigationDashboard.isInAutostart() && isAutoOpenNavigationDashboard(topSessionId)) {
			// navigation dashboard is opened as first dashboard
			dashboardsToOpen.add(0, navigationDashboard);
		}
		return dashboardsToOpen;
	}

	private static Collection<DashboardTransferObjectDigest> getAutoOpenPublicDashboards(String topSessionId) {
		if (isAutoOpenPublicDashboards(topSessionId)) {
			// The filter drops public dashboards that are already in autostart, because
			// getAllAutostartDashboards adds those separately.
			return getDashboardCache().getPublicDashboards().stream().filter(DashboardUtil::shouldOpenPublicDashboardAutomatically)
					.collect(Collectors.toList());
		}
		return Collections.emptyList();
	}

	private static List<DashboardTransferObjectDigest> getAllAutostartDashboards() {
		return getDashboardCache().getDashboards().stream().filter(DashboardTransferObjectDigest::isInAutostart).collect(Collectors.toList());
	}

	/**
	 * Uses a strict comparison, so exactly LIMIT_AUTO_OPEN_DASHBOARDS dashboards still open
	 * without asking.
	 */
	private static boolean shouldShowLimitAutoOpenDashboardsMessage(List<DashboardTransferObjectDigest> dashboardsToOpen) {
		return dashboardsToOpen.size() > LIMIT_AUTO_OPEN_DASHBOARDS;
	}

	private static boolean isAutoOpenPublicDashboards(String topSessionId) {
		return getUserPreferences(topSessionId).getAutoOpenPublicDashboards() == ClientUserPreferences.AutoOpenPublicDashboards.YES;
	}

	private static boolean isAutoOpenNavigationDashboard(String topSessionId) {
		return getUserPreferences(topSessionId).getAutoOpenNavigationDashboard() == ClientUserPreferences.AutoOpenNavigationDashboard.YES;
	}

	private static ClientUserPreferences getUserPreferences(String topSessionId) {
		return MainEntryPoint.get().getCache().getUserPreferences(topSessionId);
	}

	private static DashboardDigestCache getDashboardCache() {
		return MainEntryPoint.get().getClientFactory().getDashboardsCache();
	}

    /**
     * Confirm opens the whole list. The cancel button, labelled as disabling auto-open, keeps the
     * default cancel behaviour and also sets both auto-open preferences to NO on the server. The
     * "not now" button has no override here.
     */
    private static void showAutoOpenDashboardsDialog(String topSessionId,
                                                     List<DashboardTransferObjectDigest> dashboardsToOpen) {
        ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION(),
                MessageFormat.format(Intl.getIntl().DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN(), dashboardsToOpen.size())) {
            @Override
            public void onConfirm() {
                openDashboards(topSessionId, dashboardsToOpen);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                updateUserPreferenceAutoOpenPublicDashboards(topSessionId);
                updateUserPreferenceAutoOpenNavigationDashboard(topSessionId);
            }
        };
        confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
        confirmDialog.setNoButtonText(Intl.getIntl().TXT_NOT_NOW());
        confirmDialog.setCancelButtonText(Intl.getIntl().TXT_DISABLE_AUTO_OPEN());
        confirmDialog.center();
    }

    /**
     * The locally cached preference is switched to NO only in the success callback, so a failed
     * server update leaves the local value unchanged.
     */
    private static void updateUserPreferenceAutoOpenPublicDashboards(String topSessionId) {
        CommonService.Instance.getInstance().updateOneUserPreference("optAutoOpenPublicDashboards",
                ClientUserPreferences.AutoOpenPublicDashboards.NO.name(), topSessionId,
                updateAutoOpenDashboardsCallback(() -> getUserPreferences(topSessionId)
                        .setAutoOpenPublicDashboards(ClientUserPreferences.AutoOpenPublicDashboards.NO)));
    }

    /**
     * Same pattern for the navigation dashboard preference: the server is updated first and the
     * cached value is set only on success.
     */
    private static void updateUserPreferenceAutoOpenNavigationDashboard(String topSessionId) {
        CommonService.Instance.getInstance().updateOneUserPreference("optAutoOpenNavigationDashboard",
                ClientUserPreferences.AutoOpenNavigationDashboard.NO.name(), topSessionId,
                updateAutoOpenDashboardsCallback(() -> getUserPreferences(topSessionId)
                        .setAutoOpenNavigationDashboard(ClientUserPreferences.AutoOpenNavigationDashboard.NO)));
    }

    /**
     * Wraps a success-only action in a Void callback built by CallbackFactory.
     */
    private static AsyncCallback<Void> updateAutoOpenDashboardsCallback(Runnable onSuccess) {
        return CallbackFactory.instance().create(result -> onSuccess.run(), false);
    }

    /**
     * Guards against an empty list, because openOneDashboard calls next() unconditionally. An
     * empty list therefore also skips afterAutoOpenDashboards.
     */
    private static void openDashboards(String topSessionId, List<DashboardTransferObjectDigest> dashboards) {
        if (!dashboards.isEmpty()) {
            openOneDashboard(topSessionId, dashboards.iterator(), new ArrayList<>());
        }
    }

    /**
     * Requests only the dashboard the iterator currently points to. The next request is issued
     * from its callback, so loads run sequentially in list order.
     */
    private static void openOneDashboard(String topSessionId, Iterator<DashboardTransferObjectDigest> dashboardsIterator,
                                         List<String> errorDashboardNames) {
        DashboardTransferObjectDigest currentDashboard = dashboardsIterator.next();
        DashboardService.Instance.getInstance().getDashboard(topSessionId, currentDashboard.getId(),
                currentDashboard.getType(),
                createDashboardLoadedCallback(topSessionId, dashboardsIterator, errorDashboardNames, currentDashboard));
    }

    /**
     * Success adds the tab and failure records the dashboard name, and both then advance the
     * chain. One failed load therefore does not stop the remaining ones.
     */
    private static AsyncCallback<DashboardTransferObject> createDashboardLoadedCallback(String topSessionId,
                                                                                       Iterator<DashboardTransferObjectDigest> dashboardsIterator, List<String> errorDashboardNames,
                                                                                       DashboardTransferObjectDigest currentDashboard) {
        return CallbackFactory.instance().create(
                dashboard -> {
                    DashboardTab.addDashboardToTabPanel(dashboard);
                    maybeOpenNextDashboard(topSessionId, dashboardsIterator, errorDashboardNames);
                },
                (error) -> {
                    errorDashboardNames.add(currentDashboard.getDashboardName());
                    maybeOpenNextDashboard(topSessionId, dashboardsIterator, errorDashboardNames);
                },
                true);
    }

    /**
     * Ends the chain by calling afterAutoOpenDashboards exactly once, when the iterator is
     * exhausted.
     */
    private static void maybeOpenNextDashboard(String topSessionId, Iterator<DashboardTransferObjectDigest> dashboardsIterator,
                                               List<String> errorDashboardNames) {
        if (dashboardsIterator.hasNext()) {
            openOneDashboard(topSessionId, dashboardsIterator, errorDashboardNames);
        } else {
            afterAutoOpenDashboards(topSessionId, errorDashboardNames);
        }
    }

    /**
     * Runs after every load has finished, so the navigation dashboard ends up selected even though
     * it was opened first. All failures are reported together in a single error dialog.
     */
    private static void afterAutoOpenDashboards(String topSessionId, List<String> errorDashboardNames) {
        selectNavigationDashboardIfPresent(topSessionId);
        if (!errorDashboardNames.isEmpty()) {
            ExceptionDialog.showError(Intl.getIntl().ERR_READ_DASHBOARD_TITLE(),
                    MessageFormat.format(Intl.getIntl().ERR_READ_DASHBOARDS_MESSAGE(), getErrorDashboardNamesString(errorDashboardNames)));
        }
    }

	/**
	 * Re-checks the preference, so nothing is selected when navigation auto-open is disabled.
	 */
	private static void selectNavigationDashboardIfPresent(String topSessionId) {
		if (isAutoOpenNavigationDashboard(topSessionId)) {
			findNavigationDashboard().ifPresent(CubeTab::select);
		}
	}

	/**
	 * Matches the first open tab whose DTO id equals the fixed dynamic navigation ID.
	 */
	private static Optional<DashboardTab> findNavigationDashboard() {
		return MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs().stream().filter(DashboardUtil::isNavigationDashboard)
					.map(cubeTab -> (DashboardTab) cubeTab).findFirst();
	}

	private static boolean isNavigationDashboard(CubeTab cubeTab) {
		return cubeTab instanceof DashboardTab
				&& Objects.equals(((DashboardTab) cubeTab).getDTO().getId(), new DefinitionId("DYNAMIC_NAVIGATION_DASHBOARD_ID"));
	}

	/**
	 * Prefixes each name with a newline, a dash and a space, so ["A", "B"] becomes "\n- A\n- B".
	 */
	private static String getErrorDashboardNamesString(List<String> errorDashboardNames) {
		StringBuilder errorDashboardNameString = new StringBuilder();
		for (String errorDashboardName : errorDashboardNames) {
			errorDashboardNameString.append("\n").append("-").append(" ").append(errorDashboardName);
		}
		return errorDashboardNameString.toString();
	}

	/**
	 * A public dashboard is auto-opened only when its auto-open flag is set and it is not already
	 * in autostart.
	 */
	private static boolean shouldOpenPublicDashboardAutomatically(DashboardTransferObjectDigest dashboardTransferObjectDigest) {
		return !dashboardTransferObjectDigest.isInAutostart() && dashboardTransferObjectDigest.isAutoOpen();
	}

	public static boolean allDashboardRelevantCachesFilled() {
		return MainEntryPoint.get().getClientFactory().allDashboardRelevantCachesFilled();
	}

	/**
	 * The callback does nothing until every dashboard-relevant cache reports filled. The loader is
	 * hidden right after auto-open is started, not after it completes, because the loads are
	 * asynchronous.
	 */
	public static void initDashboards(String topSessionId, boolean autoOpen) {
		MainEntryPoint.get().getClientFactory().fillDashboardCaches(topSessionId, () -> {
			if (DashboardUtil.allDashboardRelevantCachesFilled()) {
				if (autoOpen) {
					autoOpenDashboards(topSessionId);
				}
				TopBar.TopBarDropDownSingleWidgetOverlay dashboardDropDown = MainEntryPoint.get().getTopBar().getDashboardDropDown();
				if (dashboardDropDown != null) {
					dashboardDropDown.showLoader(false);
				}
			}
		});
	}

	/**
	 * The cached digest is marked as in autostart only after the server call succeeds, and then
	 * directCallback.onSuccess is called. directCallback's onFailure is never called from here.
	 */
	public static void addDashboardToAutostart(String topSessionId, DefinitionId dashboardId, AsyncCallback<Void> directCallback) {
		AsyncCallback<Void> callback = CallbackFactory.instance().create(result -> {
			getDashboardCache().getDashboardById(dashboardId).setInAutostart(true);
            directCallback.onSuccess(null);
		}, true);
		DashboardService.Instance.getInstance().addDashboardToAutostart(topSessionId, dashboardId, callback);
	}

	/**
	 * Mirror of addDashboardToAutostart: the cached flag is cleared after server success and only
	 * directCallback.onSuccess is invoked.
	 */
	public static void removeDashboardFromAutostart(String topSessionId, DefinitionId dashboardId, AsyncCallback<Void> directCallback) {
		AsyncCallback<Void> callback = CallbackFactory.instance().create(result -> {
			getDashboardCache().getDashboardById(dashboardId).setInAutostart(false);
            directCallback.onSuccess(null);
		}, true);
		DashboardService.Instance.getInstance().removeDashboardFromAutostart(topSessionId, dashboardId, callback);
	}

	/**
	 * Takes a bare element ID and prepends "#", unlike getRtlLeftBoundary, which expects a full
	 * selector. In right-to-left mode the visual right boundary is the element's left edge.
	 */
	public static int getRtlRightBoundaryById(String dashboardContentElementId) {
		if (RTLController.isRTLViewMode()) {
			return getLeftBoundary("#" + dashboardContentElementId);
		} else {
			return getRightBoundary("#" + dashboardContentElementId);
		}
	}


	/**
	 * In right-to-left mode the left boundary is mirrored to the element's right edge.
	 */
	public static int getRtlLeftBoundary(String dasboardContentElement) {
		if (RTLController.isRTLViewMode()) {
			return getRightBoundary(dasboardContentElement);
		} else {
			return getLeftBoundary(dasboardContentElement);
		}
	}

	/**
	 * Page-relative x of the right edge, computed as jQuery offset left plus jQuery width.
	 */
	private static native  int getRightBoundary(String querySelector)/*-{
		var elem = $wnd.$(querySelector);
		return elem.offset().left + elem.width();
	}-*/;

	private static native  int getLeftBoundary(String querySelector)/*-{
		var elem = $wnd.$(querySelector);
		return elem.offset().left;
	}-*/;

	public static native boolean isValidUrl(String urlString)/*-{
		var urlPattern = /^(https?):\/\/([^:\/\s]+)(:([^\/]*))?((\/[^\s\/]+)*)?\/?([^#\s\?]*)(\?([^#\s]*))?(#(\w*))?$/;
		return urlPattern.test(urlString);
	}-*/;

	/**
	 * Wraps the task in a one-shot GWT Timer and returns it, so the caller can cancel it before it
	 * fires.
	 */
	public static Timer schedule(final Runnable namedTask, final int delayMillis) {
		Timer timer = new Timer() {
			@Override
			public void run() {
				namedTask.run();
			}
		};
		timer.schedule(delayMillis);
		return timer;
	}

	/**
	 * Write messages into the console.
	 */
	public static void log(String message) {
		// GWT.isClient() is false outside the browser, for example in plain JVM code, so Console
		// is used only when the code runs as compiled client script.
		if (GWT.isClient()) {
			Console.log(message);
		}
	}

	/**
	 * Sorts the element by first the Y position (increasing) and then the X position (increasing).
	 */
	public static List<DashboardElementPresenter<?, ?, ?>> sortByPosition(Collection<DashboardElementPresenter<?, ?, ?>> elementPresenters) {
		// Orders by row first: an element at (x=5, y=0) sorts before one at (x=0, y=1). The result
		// is a new list and the input collection is left untouched.
		Comparator<DashboardElementPresenter<?, ?, ?>> comparator = Comparator.comparing((
				DashboardElementPresenter<?, ?, ?> p) -> p.getElementDefinition().getGridBounds().getY())
				.thenComparing(p -> p.getElementDefinition().getGridBounds().getX());
		return elementPresenters.stream().sorted(comparator).collect(Collectors.toList());
	}

	public static void setGuiResourceId(Widget widget, String... resourceIdParts) {
		setGuiResourceId(widget.getElement(), generateGuiResourceId(resourceIdParts));
	}

	public static void setGuiResourceId(Element element, String... resourceIdParts) {
		GUIResourceIDHelper.setElementId(element, generateGuiResourceId(resourceIdParts));
	}

	/**
	 * Example: the parts "Übersicht" and "Tab 1" are joined to "Übersicht_Tab 1" and then become
	 * "Uebersicht_Tab_1". Calling with no parts throws.
	 */
	public static String generateGuiResourceId(String... resourceIdParts) {
		if (resourceIdParts.length == 0) {
			throw new IllegalArgumentException("At least one ID part expected");
		}

		String resourceId = concatenateIdParts(resourceIdParts);
		for (String[] replacement : SPECIAL_CHARACTERS_REPLACEMENTS) {
			resourceId = resourceId.replace(replacement[0], replacement[1]);
		}
		return resourceId;
	}

	/**
	 * The separator is added only when the builder is already non-empty. An empty first part
	 * therefore adds no separator: the parts "" and "a" give "a".
	 */
	private static String concatenateIdParts(String... resourceIdParts) {
		StringBuilder sb = new StringBuilder();
		for (String idPart : resourceIdParts) {
			if (sb.length() == 0) {
				sb.append(idPart);
			} else {
				sb.append(ID_SEPARATOR).append(idPart);
			}
		}
		return sb.toString();
	}

	/**
	 * Delegates to a window-level registerMessageCallback function and returns whatever it
	 * returns.
	 */
	public static native Object registerMessageCallback(String type, Object callback)/*-{
        return $wnd.registerMessageCallback(type, callback);
	}-*/;

	/**
	 * Builds a temporary POST form with no fields aimed at the given target name, submits it and
	 * removes it. Only the query part of the URL carries data.
	 */
	public static native void openUrlViaPost(String requestUrl, String target)/*-{
		var form = $wnd.document.createElement("FORM");
		form.action = requestUrl;
		form.target = target;
		form.method = "POST";

		$wnd.document.body.appendChild(form);

		form.submit();
		form.parentNode.removeChild(form);
	}-*/;

	/**
	 * Targets the frame through its name attribute, so the frame needs a name for the form
	 * submission to load into it.
	 */
	public static void setIFrameSrc(Frame iframe, String requestUrl) {
		openUrlViaPost(requestUrl, iframe.getElement().getAttribute("name"));
	}

	public static void setIFrameSrc(IFrameElement iframe, String requestUrl) {
		openUrlViaPost(requestUrl, iframe.getName());
	}

	public static Widget createCenterContentPanel(Widget widget, String width) {
		CenterContentPanel centerContentPanel = new CenterContentPanel();
		centerContentPanel.setContentElement(widget, width);
		return centerContentPanel;
	}

	/**
	 * Centers the large loading image using the image's inline style width, then sizes the
	 * surrounding panel.
	 */
	public static Widget createLoadingIndicator(String loaderWidth, String loaderHeight) {
		Image image = MainEntryPoint.get().getImages().loadingIndicatorBig().createImage();
		Widget centerContentPanel = DashboardUtil.createCenterContentPanel(image, image.getElement().getStyle().getWidth());
		centerContentPanel.setSize(loaderWidth, loaderHeight);
		return centerContentPanel;
	}

	/**
	 * Converts the GWT locale name to a BCP 47 tag, for example "de_CH" becomes "de-CH".
	 */
	public static String getWebcubeBCP47LanguageTag() {
		return LocaleInfo.getCurrentLocale().getLocaleName().replace('_', '-');
	}

	/**
	 * Descriptors from the query string take precedence; the chart's custom UI value is parsed
	 * only when the query string yields none.
	 */
	public static Collection<UiElement> getUiElementsWithDescriptor(ReportingChart chart, String queryString) {
		Collection<UiElement> uiElementsWithDescriptor = CustomUiParser.getCustomUiElementsWithDescriptorFromQueryString(queryString);
		if (uiElementsWithDescriptor.isEmpty()) {
			uiElementsWithDescriptor = CustomUiParser.getCustomUiElementsWithDescriptorFromParameterValue(chart.getCustomUi());
		}
		return uiElementsWithDescriptor;
	}

	/**
	 * Passes null through instead of handing it to URL.decodeQueryString.
	 */
	public static String decodeQueryStringNullSafe(String filterParams) {
		if (filterParams == null) {
			return null;
		}
		return URL.decodeQueryString(filterParams);
	}

	/**
	 * Only tab types 690 and 25 are cast to IsOrHasDashboardTab. Any other type throws
	 * IllegalStateException.
	 */
	public static DashboardTab getDashboardTabFromCubeTab(CubeTab cubeTab) {
		int type = cubeTab.getTabInfo().getType();
		if (isTabTypeWithDashboard(type)) {
			return ((IsOrHasDashboardTab) cubeTab).getDashboardTab();
		}
		throw new IllegalStateException("getDashboardTabFromSelectedTab: unexpected CubeTab type " + type);
	}

	private static boolean isTabTypeWithDashboard(int type) {
		return type == 690 || type == 25;
	}

	/**
	 * Throws when the selected tab is not one of the dashboard-holding types.
	 */
	public static String getDashboardTabIdFromCurrentlySelectedMainTab() {
		CubeTab selectedTab = MainEntryPoint.get().getTabbedWorkSpace().getSelectedCubeTab();
		return getDashboardTabFromCubeTab(selectedTab).getDashboardTabId();
	}

	/**
	 * Example: rgb(20,20,20) has brightness 20, so each channel is brightened by 25.5 to
	 * round(45.5) = 46. A light gray is darkened by the same amount instead.
	 */
	public static String getHoverColor(String webcubeElementColorRgb) {
		// hover animations will make element lighter OR darker depending on original color
		if (DashboardUtil.shouldUseBrightColor(webcubeElementColorRgb)) {
			return DashboardUtil.brighten(webcubeElementColorRgb, 0.1);
		}

		return DashboardUtil.darken(webcubeElementColorRgb, 0.1);
	}
}
