/*
 * Binds one workbasket portlet window to its model and the portal. The constructor reads the
 * session names from the initialization parameters and registers as a listener on a
 * PortletWorkbasketModel. initializePortlet looks up the window's animator and installs the
 * workbasket tab; once that panel has loaded, a callback picks the starting work basket from the
 * display mode. After that, model property changes drive the glass overlay and a logout
 * confirmation, which ends in a server logout call and a portal notification.
 */
package com.sytavia.cube.client.portal;

import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.objects.WbPortletType;
import com.sytavia.cube.client.portal.ui.PortletLogoutDialog;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimator;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkBasketTab;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketModel;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * The class represents a workbasket of a portlet. Contains a workbasket tab and
 * a decorator, that is an animator element.
 */
public class WbPortletWindow implements ModelChangeListener {
    private PortalUI portalUI;
    private WbPortletParameters parameters;
    private PortletInitializationParameters initParameters;
    /**
     * Shared with the tab built in createPortletWorkBasketTab; this window listens to it for glass
     * and logout changes and writes the starting work basket into it.
     */
    private PortletWorkbasketModel model = new PortletWorkbasketModel();

    private String subSessionName;
    /**
     * Holds the window id, which selects this window's animator in initializePortlet and forms the
     * second half of the work basket cookie name.
     */
    private String tabSessionName;

    /**
     * Set only in initializePortlet, yet used by propertyChange, so glass changes must not arrive
     * before initializePortlet has run.
     */
    private PortletAnimator decorator;
    private PortletWorkBasketTab tab;

    public WbPortletWindow(PortletInitializationParameters initParameters, PortalUI portalUI) {

        model.addModelChangeListener(this);
        this.initParameters = initParameters;

        this.portalUI = portalUI;
        // Because of this cast, a window built from another parameter type fails with
        // ClassCastException at construction.
        parameters = (WbPortletParameters) initParameters.getPortletParameters();
        subSessionName = initParameters.getPortletSubSession();
        tabSessionName = initParameters.getWindowId();

        model.setTabsession(tabSessionName);
        model.setSubsession(subSessionName);

    }

    public void initializePortlet() {
        // The window's position among the portal's windows indexes the animator array; the work
        // basket is chosen only later, once the decorator reports the final panel loaded through
        // AfterLoadingPanelCallback.
        int findNoByWindowId = portalUI.findNoByWindowId(tabSessionName);
        decorator = portalUI.getAnimPortletOpenerDecorator()[findNoByWindowId];

        // hide glass panel
        decorator.hideGlassPanel();

        tab = createPortletWorkBasketTab();
        decorator.setFinalPanel(tab, new AfterLoadingPanelCallback());
    }


    private PortletWorkBasketTab createPortletWorkBasketTab() {
        PortletWorkBasketTab workBasketTab = PortletWorkBasketTab.getWorkBasketTab(parameters, subSessionName, model);
        workBasketTab.setTabSessionName(tabSessionName);
        return workBasketTab;
    }

    public WbPortletParameters getParameters() {
        return parameters;
    }

    public String getSubSessionName() {
        return subSessionName;
    }

    public String getTabSessionName() {
        return tabSessionName;
    }

    @Override
    public void propertyChange(WebcubeBaseModel model) {
        PortletWorkbasketModel wbModel = (PortletWorkbasketModel) model;
        String propertyName = wbModel.getPropertyName();
        if (propertyName.equals("glass")) {
            if (wbModel.getGlass()) {
                decorator.showGlassPanel();
            } else {
                decorator.hideGlassPanel();
            }
        }
        if ("logout".equals(propertyName)) {
            // Logout happens only after the user confirms, and of the dialog's two choices only
            // deleteCookie is passed to logout.
            PortletLogoutDialog dialog = new PortletLogoutDialog(Intl.getIntl().TXT_ABMELDEN(), Intl.getIntl().TXT_LOGOUT_LONG(), getSubSessionName()) {

                @Override
                public void onConfirm(boolean deleteCookie, boolean deleteRssLogin) {
                    logout(deleteCookie);
                }
            };
            dialog.center();
        }
    }

    private void logout(boolean deleteCookie) {
        // On success the portal is told which sub-session ended; on failure the exception message
        // goes to the portal's error display together with the initialization parameters.
        LoginPage.getService().logout(subSessionName, deleteCookie, false, true,
                new AsyncCallback<Void>() {
                    @Override
                    public void onSuccess(Void bool) {
                        portalUI.afterLogout(subSessionName);
                    }

                    @Override
                    public void onFailure(Throwable bool) {
                        portalUI.showErrorMessage(initParameters, bool.getMessage());
                    }
                });
    }

    private WorkBasketObject findMyWBObject() {
        String userName = parameters.getUserName();
        return findWbByName(userName);
    }

    private WorkBasketObject findWorkgroupWBObject() {
        String workgroup = parameters.getWorkgroup();
        // parseInt only tests the format: "42" is looked up as an id, while "Sales" or a null
        // workgroup throws NumberFormatException and is looked up by name, where null matches
        // nothing.
        try {
            Integer.parseInt(workgroup);
            return findWbById(workgroup);
        } catch (NumberFormatException e) {
            return findWbByName(workgroup);
        }
    }

    private WorkBasketObject findCookieWBObject() {
        // The cookie name joins both session names, e.g. sub-session "s1" and window "w7" read
        // cookie "s1w7"; a missing cookie yields null and so no match.
        String wbName = Cookies.getCookie(subSessionName + tabSessionName);
        return findWbByName(wbName);
    }

    private WorkBasketObject findWbByName(String name) {
        // Returns the first basket whose name equals the argument, or null when none does.
        for (WorkBasketObject obj : parameters.getWorkBasketObjects()) {
            if (obj.getName().equals(name)) {
                return obj;
            }
        }
        return null;
    }

    private WorkBasketObject findWbById(String id) {
        for (WorkBasketObject obj : parameters.getWorkBasketObjects()) {
            if (obj.getId().equals(id)) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Returns the workbasket tab built by initializePortlet, or null before that call.
     */
    public CubeTab getPortletSearchMaskTab() {
        return tab;
    }

    /**
     * Runs when the decorator has finished loading the final panel, then sets the starting work
     * basket on the model, which the tab shares.
     */
    class AfterLoadingPanelCallback implements AsyncCallback {

        @Override
        public void onSuccess(Object result) {
            WorkBasketObject wbObject = null;
            // Display modes other than ALL pick a fixed basket and report an error if it is
            // missing; ALL restores the last choice from the cookie and flags it as changed from
            // the cookie.
            if (!WbPortletType.ALL.equals(parameters.getDisplayMode())) {
                switch (parameters.getDisplayMode()) {
                    case PERSONAL:
                        wbObject = findMyWBObject();
                        if (wbObject == null) {
                            portalUI.showErrorMessage(initParameters,
                                    Intl.getIntl().IDS_NO_PERSONAL_WB());
                        }
                        break;
                    case WORKGROUP:
                        wbObject = findWorkgroupWBObject();
                        // A null workgroup is shown as an empty string in the not-found message.
                        String workBasketName = parameters.getWorkgroup();
                        if (wbObject == null) {
                            portalUI.showErrorMessage(initParameters, MessageFormat
                                    .format(Intl.getIntl().ERR_WORKBASKET_NOT_FOUND(), (workBasketName == null) ? "" : workBasketName));
                        }
                        break;
                }
                // The model is updated only when a basket was found, so a failed lookup leaves its
                // current basket unchanged.
                if (wbObject != null) {
                    model.setWorkBasketObject(wbObject);
                }
            } else {
                wbObject = findCookieWBObject();
                if (wbObject != null) {
                    model.setWorkBasketObject(wbObject);
                    model.setChangedFromCookie(true);
                }
            }

        }

        @Override
        public void onFailure(Throwable caught) {

        }

    }

}
