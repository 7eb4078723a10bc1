/*
 * Runs a search described by URL request parameters and shows what it finds.
 * addSearchResultFromSearchWithURLTab creates the tab first, only to get its session names, then
 * asks the DMS service for the search view. The reply can stop the flow on validation errors or
 * exceptions, can open a single hit directly without showing the tab, or otherwise stores the
 * view, adds the tab to the workspace, calls show and applies the ribbon state. show reads the
 * stored search view, so setSearchView must come before it.
 */
package com.sytavia.cube.client.dms.result;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * This Tab shows Search Result with URL.
 */
public class SearchResultFromSearchWithURLTab extends ResultTab {

    /**
     * Set from the server reply before show runs. show reads it for the breadcrumb flag and the
     * result type.
     */
    private SearchView searchView = null;

    /**
     * Runs the search described by the URL request parameters and shows the result in a new tab.
     * <p>If a single result should be opened directly, the information object is opened instead of the tab.
     * @param requestParameters
     */
    public static void addSearchResultFromSearchWithURLTab(Map<String, String> requestParameters) {
        // The tab is created before the request so that its session name can label the server-side
        // search. This happens even when no tab is shown in the end.
        final SearchResultFromSearchWithURLTab resultTab = new SearchResultFromSearchWithURLTab();
        final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(resultTab.getTabSessionName());

        AsyncCallback<SearchView> callback = new AsyncCallback<SearchView>() {

            @Override
            public void onSuccess(SearchView result) {
                // A null reply adds no tab and shows no message.
                if (result != null) {

                    // Check for validation errors
                    if (!result.getErrors().getValidationErrors().isEmpty()) {
                        // Validation errors produce only a general "search not possible" message;
                        // the individual errors are not listed.
                        ExceptionDialog.showError(Intl.getIntl().TXT_SEARCH_NOT_POSSIBLE());
                        return;
                    }

                    // Check for exceptions
                    if (!result.getErrors().getExceptions().isEmpty()) {
                        MainEntryPoint.hidePleaseWait();
                        ExceptionDialog.showExceptions("", result.getErrors());
                        return;
                    }

                    resultTab.setSearchView(result);
                    int resultsCount = result.getTotal();
                    // Passes true when the total is zero or less, for example 0, and false for any
                    // hit count of at least 1.
                    HideableInfoDialogBox.showNoSearchResult(resultsCount <= 0, null);

                    //Handle the direct opening
                    boolean directOpeningEnabled = PostLoginControler.isOpenSingleResultDirectly(requestParameters);
                    Map<String, InformationObject> informationObjectToOpen = result.getInformationObjectsToOpen();
                    // Opening directly needs three things: the request enables it, the total is
                    // exactly 1, and the server returned at least one information object. For
                    // example, a total of 1 with an empty map falls through to the normal tab.
                    if(directOpeningEnabled && resultsCount == 1 && informationObjectToOpen != null && informationObjectToOpen.size() > 0)
                    {
                        // load the userpreferences
                        MainEntryPoint.get().getCache().getUserPreferences(null);
                        // Takes the first value in the map's iteration order. get() cannot fail
                        // here because the size was checked above.
                        InformationObject informationObject = informationObjectToOpen.values().stream().findFirst().get();
                        if(informationObject != null)
                        {
                            String informationObjectID = informationObject.getId();
                            int integerVersionUsage = PostLoginControler.getDefaultVersionUsage(MainEntryPoint.get());

                            // Type 2 opens through ResultComponent using the default version
                            // usage. Every other type opens through CustomRibbonActionHandler,
                            // after types 3 and 6 get their default exclusive state.
                            if(informationObject.getType() == 2)
                            {
                                ResultComponent.openInformationObject(informationObjectID, null, false, null, false, informationObject.getDialogType(), null, null, integerVersionUsage);

                                // No tab created - no need for a close listener -> Return
                                return;
                            }
                            else
                            {
                                if(informationObject.getType() == 3)
                                {
                                    // For type 3, an optional "nodeid" request parameter chooses
                                    // the selected node; it is ignored when missing or empty.
                                    String nodeId = requestParameters.get("nodeid");
                                    if(nodeId != null && !nodeId.isEmpty() )
                                    {
                                        informationObject.setSelectedNode(nodeId);
                                    }
                                    informationObject.setOpenExclusive(PostLoginControler.getDefaultRecordExclusiveState(MainEntryPoint.get(), requestParameters));
                                }
                                else if(informationObject.getType() == 6)
                                {
                                    informationObject.setOpenExclusive(PostLoginControler.getDefaultTaskExclusiveState(MainEntryPoint.get(), requestParameters));
                                }
                                CustomRibbonActionHandler.openInformationObject(informationObject);
                                return;
                            }
                        }
                    }

                    // The tab widget is created only on this path, because the direct-open paths
                    // return before it.
                    TabWidget searchResultWidget = new TabWidget(Intl.getIntl().TXT_RESULTLIST(), resultTab, 18,
                            "tabDocumentList");

                    MainEntryPoint.get().getTabbedWorkSpace().add(resultTab, searchResultWidget);

                    // Show SearchResultTab
                    resultTab.show();

                    // Applied after show, because setRibbonState does nothing until the result
                    // component and its toolbars exist.
                    resultTab.setRibbonState(result.getRibbonState());
                }
            }

            @Override
            public void onFailure(Throwable caught) {
                MainEntryPoint.showException(caught);
            }
        };

        Settings.getDMSService().getSearchWithURLView(requestParameters, subSessionName, resultTab.getTabSessionName(), callback);
    }

    /**
     * Construct a new SearchResultFromSearchWithURLTab
     */
    private SearchResultFromSearchWithURLTab() {
        // The constructor is private, so tabs are created only through
        // addSearchResultFromSearchWithURLTab.
        enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.SEARCH);
    }

    @Override
    public CubeTabInfo getTabInfo() {
        // Returns no tab info, unlike the favorite and quick search tabs.
        return null;
    }

    /**
     * Sets the ribbon state of the result toolbar and refreshes the toolbar.
     * @param ribbonObject
     */
    private void setRibbonState(RibbonState ribbonObject) {
        // If the component or either toolbar is missing, the ribbon state is dropped without any
        // message.
        if (getResultComponent() != null && getResultComponent().getToolbar() != null && getResultComponent().getResultToolbar() != null) {
            getResultComponent().getResultToolbar().setRibbonState(ribbonObject);
            // Refresh the toolbar
            getResultComponent().getResultToolbar().refresh();
        }
    }

    /**
     * Shows the result of a search with the given search parameters.
     */
    private void show() {
        super.onShow();

        if (getResultComponent() == null) {
            Map<String, String> map = new HashMap<String, String>();
            // Uses an empty parameter map, so the grid request carries no search-specific keys;
            // the search is instead tied to the tab session in which the server ran it.
            SmartResultGridWithDocPreview smart = new SmartResultGridWithDocPreview(getTabSessionName(), GridMapping.DOC_LIST_SEARCHURL, map, 0, 600, 500);

            // Needs searchView to be set already; the reply handler sets it before calling show.
            ResultComponentWithPreview result = new ResultComponentWithPreview(getTabSessionName(), smart, getSearchView().isBreadCrumbActive());
            result.registSimpleTabCloseListener(getTabWidget());
            setResultComponent(result);
            // Connect preview pane with result view
            smart.setResultComponent(result);
            getUserInterfaceHandler().addSmartGrid(smart);

            getResultComponent().setResultListState(5);
            getResultComponent().setResultType(searchView.getResultType());
            getResultComponent().setFindSimilarDocuments(true);

            getResultComponent().setShowOwnResultRibbon(true);
            getResultComponent().setLoadToolbarOnShowNavigationIcons(true);
            getResultComponent().setCubeTab(this);
        }

        // The view is reset and the component set as the widget only while it is not attached. A
        // repeated show therefore leaves a displayed component alone.
        if (getResultComponent() != null && !getResultComponent().isAttached()) {
            getResultComponent().setResultView(null);
            setWidget(getResultComponent());
        }
        // Closes the wait indicator once the tab content is in place.
        MainEntryPoint.hidePleaseWait();
    }

    @Override
    public void showNavigationIcons() {
        getNavigation().clearAllSmart();
        if (getResultComponent() != null) {
            getResultComponent().onShowResultComponent();
        }
    }

    /**
     * @return the searchView
     */
    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * @param searchView
     *                   the searchView to set
     */
    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }
}
