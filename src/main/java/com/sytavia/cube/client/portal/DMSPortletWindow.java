/*
 * Builds a DMS portlet as a search-mask tab and places it on the page. The constructor only pulls
 * the DMS parameters, sub session and window id out of the initialization parameters, and
 * initializePortlet must run next to create and fill the tab. Inside a ResultMaskUI the tab
 * replaces the whole root panel and no animator is used. Otherwise the tab is handed to the
 * portlet's animator. Once the animator finishes, its callback may run the search automatically
 * and store the query checksum in a cookie, so reopening with the same query and existing rows
 * skips the search.
 */
package com.sytavia.cube.client.portal;

import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.portal.objects.DmsPortletDisplayMode;
import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.ui.PortletSearchMaskTab;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimator;
import com.sytavia.cubeHelper.client.GWTCDatePicker.GWTCDatePicker;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;

import java.util.Date;

public class DMSPortletWindow {

  private PortalUI portalUI;

  private DmsPortletParameters parameters;

  private PortletInitializationParameters initParameters;

  private PortletSearchMaskTab containerPanel;

  private String subSessionName;

  private String tabSessionName;

  private PortletAnimator portletAnimator;

  public DMSPortletWindow(PortletInitializationParameters parameters, PortalUI portalUI) {
    this.initParameters = parameters;
    this.portalUI = portalUI;

    // The cast requires the portlet parameters to be DmsPortletParameters, or a ClassCastException
    // is thrown.
    this.parameters = (DmsPortletParameters) parameters.getPortletParameters();
    this.subSessionName = parameters.getPortletSubSession();
    // The window id doubles as the tab session name; it locates the portlet's animator and forms
    // part of the cookie name.
    this.tabSessionName = parameters.getWindowId();
  }

  public void initializePortlet() {
    SearchMaskObject searchMaskObject = parameters.getSearchMask();
    final PortletSearchMaskTab portletSearchMaskTab = new PortletSearchMaskTab(this, searchMaskObject);
    // containerPanel must be set here, before the animator callback, because checkIfexecuteSearch
    // reads its result component.
    containerPanel = portletSearchMaskTab;
    containerPanel.setTabSessionName(tabSessionName);
    containerPanel.setSubSessionName(subSessionName);

    SearchView searchView = parameters.getSearchView();
    searchView.setArrangement(1);

    // disable the date range controls
    searchView.getSettings().setSearchRangeControl(false);

    portletSearchMaskTab.fillSearchView(searchView, parameters);
    portletSearchMaskTab.showNavigationIcons();

    // Result-mask page: portletAnimator stays null on this path, so showPleaseWait and
    // hidePleaseWait do nothing.
    if (portalUI instanceof ResultMaskUI) {
      RootPanel.get().clear();
      RootPanel.get().add(portletSearchMaskTab);
      CubeBoxPanel.expandToFitParent(portletSearchMaskTab.getElement());
      portletSearchMaskTab.setHeight("");
    } else {
      // Index into the portal's animator array; the window id must be known to the portal UI.
      int pos = portalUI.findNoByWindowId(tabSessionName);

      portletAnimator = portalUI.getAnimPortletOpenerDecorator()[pos];

      portletAnimator.hideGlassPanel();

      // Combining sub session and window id gives each portlet in each sub session its own cookie,
      // e.g. sub session "s1" and window "w2" give "lastSearchedQuerys1w2".
      final String cookieName = "lastSearchedQuery" + subSessionName + tabSessionName;

      portletAnimator.setFinalPanel(portletSearchMaskTab,
          new AsyncCallback<Void>() {

            @Override
            public void onFailure(Throwable caught) {
            }

            @Override
            public void onSuccess(Void result) {

              // The search runs automatically only in RESULT_LIST mode, outside query admin mode,
              // and when checkIfexecuteSearch reports no rows or a changed or missing checksum.
              if (parameters.getDisplayMode() == DmsPortletDisplayMode.RESULT_LIST
                  && !parameters.isQueryAdminMode() && checkIfexecuteSearch(cookieName)) {

                showPleaseWait();
                portletSearchMaskTab.execute("autoSearch");

                // remember the executed query for one year
                String queryCheckSum = parameters.getQueryCheckSum();
                // The cookie expires one year from now, is scoped to the application's context
                // path and is set with the secure flag false.
                Cookies.setCookie(cookieName, queryCheckSum, GWTCDatePicker.increaseYear(new Date(), 1),
                    null, MainEntryPoint.get().getContextPath(), false);

              }

              // Removing the cookie in admin mode makes the next normal open see a missing cookie,
              // so checkIfexecuteSearch returns true and the search runs again.
              if (parameters.isQueryAdminMode()) {
                Cookies.removeCookie(cookieName, MainEntryPoint.get().getContextPath());
              }
            }
          });
    }
  }

  /**
   * Returns true when the result shows zero rows, when no cookie exists, or when the stored
   * checksum differs from the current one; e.g. 12 rows and matching checksum "abc" return false.
   * Needs initializePortlet to have set containerPanel.
   */
  public boolean checkIfexecuteSearch(String cookieName) {

    long rowCount = containerPanel.getResultComponent().getRowCount();

    return rowCount == 0 || Cookies.getCookie(cookieName) == null
        || !Cookies.getCookie(cookieName).equals(parameters.getQueryCheckSum());
  }

  /**
   * Copies the user preferences and login return object into the global cache of the entry point.
   */
  public void setContextVariables() {
    ClientUserPreferences userPreferences = parameters.getClientUserPreferences();
    MainEntryPoint.get().getCache().setUserPreferences(userPreferences);
    MainEntryPoint.get().getCache().setLoginReturnObject(initParameters.getLoginReturnObject());
  }

  public PortletInitializationParameters getInitParameters() {
    return initParameters;
  }

  public PortalUI getPortalUI() {
    return portalUI;
  }

  public void showPleaseWait() {
    if (portletAnimator != null) {
      portletAnimator.showGlassPanel();
    }
  }

  public void hidePleaseWait() {
    if (portletAnimator != null) {
      portletAnimator.hideGlassPanel();
    }
  }

  /**
   * Delegates to the portal UI, passing this portlet's initialization parameters along with the
   * message and errors.
   */
  public void showError(String text, CrossVector<ValidationError> errors) {
    portalUI.showError(initParameters, text, errors);
  }

  public DmsPortletParameters getParameters() {
    return parameters;
  }

  /**
   * Returns the PortletSearchMaskTab typed as CubeTab; null until initializePortlet runs.
   */
  public CubeTab getPortletSearchMaskTab() {
    return containerPanel;
  }

  public String getTabSessionName() {
    return tabSessionName;
  }
}
