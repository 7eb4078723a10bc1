/*
 * Portlet version of the DMS search mask tab. It handles the portlet toolbar actions itself
 * (logout, saving and refreshing the admin query, auto search) and passes every other action key
 * to the base tab. initDialog builds the layout for the portlet's display mode, sets the height
 * from the mask renderer's height within the portlet's min/max limits, and then creates the result
 * component. Please-wait indicators and result-list validation errors go to the owning
 * DMSPortletWindow. In SEARCH_MASK mode, results open in a separate browser window.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.DMSToolbar;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ToolbarView;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.portal.DMSPortletWindow;
import com.sytavia.cube.client.portal.PortalService;
import com.sytavia.cube.client.portal.dialogs.DMSSaveAdminDialog;
import com.sytavia.cube.client.portal.objects.DmsPortletDisplayMode;
import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.SessionHandlingType;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class PortletSearchMaskTab extends SearchMaskTab {

	public static final String ACTION_PORTLET_LOGOUT = "logout";
	public static final String ACTION_PORTLET_SAVE_ADMIN = "saveAdmin";
	public static final String ACTION_PORTLET_REFRESH_ADMIN = "refreshAdmin";
	public static final String ACTION_AUTO_SEARCH = "autoSearch";

	/**
	 * Assigned only after initToolbar has run in the constructor. The logout and admin checks
	 * guard against null, but the please-wait, error and getParameters delegates dereference it
	 * directly.
	 */
	private DMSPortletWindow dmsPortletWindow = null;
	/**
	 * Set only in initDialog. showErrors and checkPortletOpenResultWindow read it, so they rely on
	 * initDialog having run first.
	 */
	private DmsPortletParameters parameters;
	/**
	 * Final pixel height computed by initDialog. checkPortletOpenResultWindow adds 15 to it for
	 * the popup height.
	 */
	private int maxHeight = 0;
	/**
	 * Assigned only in TABS display mode, so getResultTab returns null for every other mode.
	 */
	private PortletCubeTab resultTab = null;
	/**
	 * Shown in the frame's toolbar area around the search mask, and refilled by
	 * showNavigationIcons.
	 */
	protected SimplePanel toolbarPanel = new SimplePanel();
	protected NavigationTabInfo toolbar = null;
		
	/**
	 * erzeugt Suchmaskenfenster mit Bezug auf Portlet das es verwaltet
	 * 
	 * @param dmsPortletWindow - das Portlet welches den Suchdialog aufgemacht hat
	 * 
	 */

	public PortletSearchMaskTab(DMSPortletWindow dmsPortletWindow, SearchMaskObject searchMask) {
		super(searchMask);
		// Runs before dmsPortletWindow is assigned, so DMSToolbar.init receives this tab while it
		// still has no portlet window.
		initToolbar();
		this.dmsPortletWindow = dmsPortletWindow;
	}

	@Override
	protected void executeAction(String actionKey) {
		if (actionKey.equals(ACTION_PORTLET_LOGOUT)) {
			PortletLogoutDialog dlg = new PortletLogoutDialog(Intl.getIntl().TXT_ABMELDEN(), Intl.getIntl().TXT_LOGOUT_LONG(), getSubSessionName()) {

				@Override
				public void onConfirm(boolean deleteAutoLogin, boolean deleteRssLogin) {
					// Only deleteAutoLogin is used; the deleteRssLogin flag from the dialog is not
					// passed on.
					PortletSearchMaskTab.this.logout(deleteAutoLogin);
				}
			};

			dlg.center();
			
		} else if (actionKey.equals(ACTION_PORTLET_SAVE_ADMIN)) {
			saveAdmin(true);
		} else if (actionKey.equals(ACTION_PORTLET_REFRESH_ADMIN)) {
			refreshAdmin();
		} else if (actionKey.equals(ACTION_AUTO_SEARCH)) {
			searchAction(true);
		} else {
			super.executeAction(actionKey);
		}
	}

	public void logout(boolean deleteAutoLogin) {
		// On success the portal UI receives the subsession name through afterLogout. On failure
		// the exception is shown and the portal UI is not notified.
		LoginPage.getService().logout(subSessionName, deleteAutoLogin, false, true, new AsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				dmsPortletWindow.getPortalUI().afterLogout(subSessionName);
			}

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		});
	}

	private void refreshAdmin() {
		// Reloads the portal with this window's own initialization parameters.
		dmsPortletWindow.getPortalUI().reload(dmsPortletWindow.getInitParameters());
	}

	/**
	 * The toolbar calls this with first=true. Clicking the dialog's hidden action calls it again
	 * with first=false, which sends the same current settings and mask values once more.
	 */
	private void saveAdmin(boolean first) {
		CubeMaskWidget mw = getSearchMaskWidget();

		SettingsView settingsView = null;
		
		// Settings are read only from a DMSToolbar instance. With any other toolbar instance
		// settingsView stays null and nothing is sent.
		if (this.toolbar.getInstance() instanceof DMSToolbar) {
			settingsView = ((DMSToolbar)this.toolbar.getInstance()).updateSettings();
		}
		
		// Needs both the settings and a MaskRenderer inside the mask widget; if either is missing,
		// the method returns without any feedback.
		if (settingsView != null && mw.getWidget() instanceof MaskRenderer) {
			final MaskRenderer renderer = (MaskRenderer) mw.getWidget();
			renderer.store();

			AsyncCallback<String> callback = new AsyncCallback<String>() {

				@Override
				public void onSuccess(String result) {
					new DMSSaveAdminDialog(result, dmsPortletWindow.getInitParameters().getWindowId()) {

						@Override
						public void onSecretClick() {
							close();
							PortletSearchMaskTab.this.saveAdmin(false);
						}
					}.show();
				}

				@Override
				public void onFailure(Throwable caught) {
					// Only the failure path resets the body cursor to default; the success path
					// opens the dialog and leaves the cursor unchanged.
					DOM.setStyleAttribute(RootPanel.getBodyElement(), "cursor", "default");
					MainEntryPoint.showException(caught);
				}
			};

			// Sends the toolbar settings, the renderer's submit values and both session names. The
			// returned string is shown in DMSSaveAdminDialog together with the window id.
			PortalService.App.getInstance().getQueryValue(settingsView, renderer.getSubmitValueMap(), getSubSessionName(), getTabSessionName(), first, callback);
			
		}
	}

	/**
	 * wenn true, dann darf sich man vom DMS abmelden
	 */
	public boolean logoutEnabled() {
		// True only for LOGIN or PORTAL session handling. Any other type, or no window at all,
		// gives false.
		return dmsPortletWindow != null && (dmsPortletWindow.getInitParameters().getSessionHandlingType() == SessionHandlingType.LOGIN || dmsPortletWindow.getInitParameters().getSessionHandlingType() == SessionHandlingType.PORTAL);
	}

	/**
	 * wenn true, dann soll in einem Portletfenster in das die Trefferliste gehoent auch eine Portlet fuer den Logout dargestellt werden.
	 */
	public boolean logoutInResultListEnabled() {
		if (dmsPortletWindow == null) {
			return false;
		}
		// Only portlets whose init parameters hold DmsPortletParameters qualify; this is checked
		// before the window's parameters are read.
		if (!(dmsPortletWindow.getInitParameters().getPortletParameters() instanceof DmsPortletParameters)) {
			return false;
		}
		DmsPortletParameters parameters = dmsPortletWindow.getParameters();
		if (!logoutEnabled()) {
			return false;
		}
		// Example: a RESULT_LIST portlet with LOGIN handling and admin mode off gives true;
		// turning admin mode on gives false.
		return !parameters.isQueryAdminMode() && parameters.getDisplayMode() == DmsPortletDisplayMode.RESULT_LIST;
	}

	/**
	 * wenn true, dann wird das Fenster als Erfassungsmaske geoeffnet
	 */
	public boolean adminModeEnabled() {
		if (dmsPortletWindow == null) {
			return false;
		}
		if (!(dmsPortletWindow.getInitParameters().getPortletParameters() instanceof DmsPortletParameters)) {
			return false;
		}
		DmsPortletParameters parameters = dmsPortletWindow.getParameters();
		return parameters.isQueryAdminMode();
	}

	public void showPleaseWait() {
		dmsPortletWindow.showPleaseWait();
	}

	public void hidePleaseWait() {
		dmsPortletWindow.hidePleaseWait();
	}

	public void showError(String message, CrossVector<ValidationError> errors) {
		dmsPortletWindow.showError(message, errors);
	}

	public DmsPortletParameters getParameters() {
		return dmsPortletWindow.getParameters();
	}

	@Override
	protected void showErrors(SearchView queryResult) {
		hidePleaseWait();
		// A plain result-list portlet (not in admin mode) reports validation errors through the
		// portlet window; every other mode uses the base tab's handling.
		if (DmsPortletDisplayMode.RESULT_LIST.equals(parameters.getDisplayMode()) && !parameters.isQueryAdminMode()) {
			showError(Intl.getIntl().TXT_VALIDATIONERROR_SEARCH(), queryResult.getErrors().getValidationErrors());
		} else {
			super.showErrors(queryResult);
		}
	}

	@Override
	protected void initDialog(SearchView metaData, DmsPortletParameters dmsPortletParameters) {
		this.parameters = dmsPortletParameters;

		DmsPortletDisplayMode displayMode = dmsPortletParameters.getDisplayMode();
		// A result-list portlet in admin mode is laid out as TABS, which also has a tab for the
		// search mask.
		if (displayMode == DmsPortletDisplayMode.RESULT_LIST && dmsPortletParameters.isQueryAdminMode()) {
			displayMode = DmsPortletDisplayMode.TABS;
		}

		String heading;
		// Only TABS uses the bare display name as the heading; every other mode prefixes it with
		// the search mask label.
		if (displayMode == DmsPortletDisplayMode.TABS) {
			heading = searchMask.getDisplayName();
		} else {
			heading = Intl.getIntl().TXT_SEARCH_MASK() + ": " + searchMask.getDisplayName();
		}
		// Wrap search mask in cube frame
		Widget searchMaskWithTB = CubeFrame.getCubeFrameWithToolbar(heading, toolbarPanel, fp);
		
		if (dmsPortletParameters.isQueryAdminMode()) {
			// The CubeFrame call above has already wrapped fp, so fp has a parent that can take
			// the admin style.
			fp.getParent().addStyleName("portletAdminMode");
		}

		// spaceForOthers is added to the renderer's height, and resultWidgetMinHeight is the
		// lowest height the window may end up with.
		int spaceForOthers = 0;
		int resultWidgetMinHeight = 0;
		switch (displayMode) {
			case TABS:
				spaceForOthers = 280;
				resultWidgetMinHeight = 130;
				CubeTabPanel tabPanel = new CubeTabPanel("2", ICubeRibbonElement.CubeMenuElementLocation.DMS_SEARCH, null, null);

				// Tab for search mask
				PortletCubeTab searchTab = new PortletCubeTab(searchMaskWithTB);
				final String searchMaskTitle = Intl.getIntl().TXT_SEARCH_MASK() + ": " + searchMask.getDisplayName();
				tabPanel.add(searchTab, new TabWidget(searchMaskTitle, searchTab, false, 1, "tabDocumentSearch"));

				// tab for result list
				searchResultPanel = new SimplePanel();
				searchResultPanel.setSize("100%", "100%");
				resultTab = new PortletCubeTab(searchResultPanel);
				final String resultListTitle = Intl.getIntl().TXT_RESULTLIST();
				TabWidget tw = new TabWidget(resultListTitle, resultTab, false, 12, "tabDocumentList");
				tabPanel.add(resultTab, tw);

				// The result tab is selected first unless the portlet is set to open on the search
				// tab.
				if (!dmsPortletParameters.isDefaultSearchTab()) {
					tabPanel.selectTab(resultTab);
				}

				setWidget(tabPanel);
				break;

			case SEARCH_MASK:
				// Fensterhöhe anpassen
				spaceForOthers = 80;
				resultWidgetMinHeight = 120;

				// Fenster ohne Ergebnisliste!
				searchResultPanel = new SimplePanel(searchMaskWithTB) {

					@Override
					public void add(Widget w) {
					}
				};
				searchResultPanel.setSize("100%", "100%");
				break;

			case SEARCH_MASK_RESULT:
				spaceForOthers = 80;
				resultWidgetMinHeight = 120;
				searchResultPanel = new SimplePanel();
				searchResultPanel.setSize("100%", "100%");
				break;

			case VERTICAL:
				spaceForOthers = 280;
				resultWidgetMinHeight = 200;
				CubeVerticalSplitPanel verticalSplitPanel = new CubeVerticalSplitPanel();
				searchResultPanel = verticalSplitPanel;
				verticalSplitPanel.add(searchMaskWithTB);
				// The splitter cookie name includes the tab session name, so each tab gets its own
				// cookie.
				verticalSplitPanel.setCookieName("v_pos_"+getTabSessionName());
				verticalSplitPanel.removeSplitterBorder();
				break;

			case HORIZONTAL:
				spaceForOthers = 80;
				resultWidgetMinHeight = 120;
				CubeHorizontalSplitPanel horizontalSplitPanel = new CubeHorizontalSplitPanel();
				searchResultPanel = horizontalSplitPanel;
				horizontalSplitPanel.setCookieName("h_pos_"+getTabSessionName());
				horizontalSplitPanel.add(searchMaskWithTB);
				horizontalSplitPanel.removeSplitterBorder();
			
				break;

			case RESULT_LIST:
				// Cancels out the renderer height used at the size calculation below. Example: a
				// renderer height of 350 gives -350 + 200, so the unclamped size is always 200.
				spaceForOthers = -renderer.getMaxHeight();
				spaceForOthers += 200;
				resultWidgetMinHeight = 130;
				searchResultPanel = new SimplePanel();
				searchResultPanel.setSize("100%", "100%");
				break;
		}

		// TABS has already set the tab panel; every other mode shows searchResultPanel directly.
		if (getWidget() == null) {
			setWidget(searchResultPanel);
		}

		// Example: TABS with renderer height 300 gives 580. A minHeight of 600 raises it to 600,
		// admin mode adds 2 for 602, and the maximum with 130 keeps 602.
		int newSize = renderer.getMaxHeight() + spaceForOthers;
		if (dmsPortletParameters.getMinHeight() != null && newSize < dmsPortletParameters.getMinHeight()) {
			newSize = dmsPortletParameters.getMinHeight();
		}
		if (dmsPortletParameters.getMaxHeight() != null && newSize > dmsPortletParameters.getMaxHeight()) {
			newSize = dmsPortletParameters.getMaxHeight();

		}
		if (dmsPortletParameters.isQueryAdminMode()) {
			// Added after the maxHeight clamp, so in admin mode the height can exceed the
			// configured maximum by 2.
			newSize += 2;
		}

		// The per-mode minimum wins even over a smaller configured maxHeight.
		newSize = Math.max(resultWidgetMinHeight, newSize);
		setHeight(newSize + "px");
		this.maxHeight = newSize;

		createResultComponent(metaData);

	}

	@Override
	protected void checkPortletOpenResultWindow() {
		// Only SEARCH_MASK portlets open their results in a separate browser window; every other
		// mode returns here.
		if (!DmsPortletDisplayMode.SEARCH_MASK.equals(parameters.getDisplayMode())) {
			return;
		}

		String subsession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
		LoginReturnObject lro = MainEntryPoint.get().getCache().getLroPortlets().get(subsession);

		String type = "portalsearchmask";
		
		String linkToWebcube = lro.getServerName();
		String linkToSystem = lro.getEncodedSystemName();		
		
		PortletInitializationParameters p = MainEntryPoint.get().getPortalUI().getPortletInitializationParametersOrNull(subsession);
		
		String caseWebcube = "/webcube/";
		
		// A non-empty web cube link from the portlet's init parameters replaces the default path.
		if (p != null && p.getLinkToWebCube() != null && p.getLinkToWebCube().length() > 0) {
			caseWebcube = p.getLinkToWebCube();
		}
		
		String url = caseWebcube + "?action=" + type + "&subsession=" + subsession;
				
		url += "&servername=" + linkToWebcube + "&system=" + linkToSystem;

		String baseUrl = "/webcube";
		
		// baseURL wird immer gebraucht
		url = URL.encode(url + "&baseUrl=" + baseUrl
				+"&windowId=" + tabSessionName
				);
		//for development 
		url = url + JsMethodsHelper.getGwtCodeSvr();
		
		try {
			String windowName = "portletDMSResult_" + tabSessionName;
			int width = 400;
			// The popup is 400 pixels wide and 15 pixels taller than the height computed in
			// initDialog.
			int height = maxHeight + 15;
			CubeWindow.open(url, windowName, CubeWindow.getDefaultFeatures(), true, width, height, false);

		} catch (CubeWindow.PopupBlockerException e) {
			// A blocked popup is reported as an exception carrying the localized popup-blocker
			// text.
			MainEntryPoint.showException(new Exception(Intl.getIntl().TXT_POP_UP_BLOCKER(), e));
		}
	}

	public PortletCubeTab getResultTab() {
		return resultTab;
	}
	
	
	@Override
	public void showNavigationIcons() {
		if (this.toolbar!=null) {
			// The panel is cleared before the view is added, so a missing toolbar instance or
			// toolbar view leaves it empty.
			toolbarPanel.clear();
			if(this.toolbar!=null && this.toolbar.getInstance()!=null) {
				ToolbarView toolbarView = this.toolbar.getInstance().getToolbarView();

				if (toolbarView != null) {
					toolbarPanel.add(toolbarView);
				}
			}
			
		}

	}
	
	@Override
	protected Widget getResultPanelForAttach() {
		// When the result component is attached, it is wrapped in a frame headed with the result
		// list title.
		return CubeFrame.getCubeFrame(Intl.getIntl().TXT_RESULTLIST(), getResultComponent());
	}

	@Override
	protected void setPortletPleaseWaitVisible(boolean render) {
		// The wait indicator is drawn by the portlet window, not by this tab.
		if (render) {
			showPleaseWait();
		} else {
			hidePleaseWait();
		}
	}

	/**
	 * Left empty, so no loader appears in the tab while a search runs.
	 */
	@Override
	protected void showSearchActionLoader() {
	}
	
	
	
	public DMSToolbar getDMSToolbar() {
		
		// Returns null when there is no toolbar, no instance, or an instance that is not a
		// DMSToolbar.
		if (this.toolbar!=null && this.toolbar.getInstance()!=null && this.toolbar.getInstance() instanceof DMSToolbar) {
			return (DMSToolbar)this.toolbar.getInstance();
		}
		
		return null;
	}
	
	
	public void initToolbar() {
		// Creates the toolbar only on the first call; later calls keep the existing one.
		if (toolbar==null) {
			toolbar = DMSToolbar.init(this);
		}
	}

}
