/*
 * Shows, in a tab, the results of a search defined by a ClientFavorite. getResultFromFavoriteTab
 * builds the tab, but not for a null favorite or one whose tab is already open. The first onShow
 * calls fillTab, which runs the search on the server and builds the result grid once. The settings
 * dialog and the time filter both fetch the favorite's latest state from the server, save a
 * changed preference, copy that preference into the local favorite and call fillTab again. The
 * favorite must be set before the tab is shown, because the search, createResultComponent and
 * getTabInfo all read it.
 */
package com.sytavia.cube.client.dms.result;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * This tab shows the result of search started based on Favorite.
 */
public class SearchResultFromFavoriteTab extends CubeTab {

    /** Favorite search object which will pass to the smart grid */
    protected ClientFavorite favorite;

    /**
     * Makes onShow fill the tab only on its first call. After that, only a settings change or a
     * time filter change calls fillTab again.
     */
    private boolean bInit;

    /**
     * execute compares the action against this key, and only this key opens the search settings
     * dialog.
     */
    public static final String ACTION_SEARCH_DATE_OPERATIONS = "search_date_action";

    // cached tab area
    private NavigationTabInfo toolbar = null;
    /**
     * Stays null until the first search reply that is not null. createResultComponent treats null
     * as "not built yet", and openSearchSettings skips setting the time filter box while it is
     * null.
     */
    private ResultComponent resultComponent = null;

    /**
     * Read only when the result component is created. A call to setShowTimeFilter after that has
     * no effect on the grid already shown.
     */
    private boolean showTimeFilter = true;

    public SearchResultFromFavoriteTab() {
        removeTabObject = true;
        initQuickActionToolbar();
    }

    protected void initQuickActionToolbar() {
        enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.SEARCH);
    }

    @Override
    public void execute(String action) {
        if (ACTION_SEARCH_DATE_OPERATIONS.equals(action)) {
            openSearchSettings();
        }
    }

    /**
     * Works in two round trips: it fetches the favorite's latest state for the dialog, then sends
     * the edited favorite back on OK. The dialog is built around the current result component and
     * that fetched favorite.
     */
    public void openSearchSettings () {
        // fetch the latest state of the favorite
        Settings.getCommonService().getLatestStateOfFavorite(favorite, subSessionName, new CubeAsyncCallback<ClientFavorite>() {

            @Override
            public void onSuccess(ClientFavorite result) {
                SearchFilterPreferencesDialog dialog = new SearchFilterPreferencesDialog(
                        resultComponent,
                        result) {

                    @Override
                    public void onOK() {
                        // When save() returns false, nothing is sent and the dialog stays open.
                        // After a failed update, the exception is shown and hide() is never
                        // reached, so the dialog also stays open.
                        if (save() == true) {
                            Settings.getCommonService().updateFavoritePreference(this.getClientFavorite(),
                                    MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                                    new AsyncCallback<ClientFavorite>() {

                                @Override
                                public void onSuccess(ClientFavorite result) {
                                    // Only the preference is copied into the tab's own favorite;
                                    // its other fields stay as they were. fillTab then runs the
                                    // search again with the new preference.
                                    getFavorite().setPreference(result.getPreference());
                                    fillTab();
                                    hide();
                                }

                                @Override
                                public void onFailure(Throwable caught) {
                                    MainEntryPoint.showException(caught);
                                }
                            });
                        }
                    }
                };

                //show time filter based on smart result grid
                if(resultComponent!=null)
                {
                    // The dialog's time filter box follows the result component's setting. Before
                    // the first search has built a component, the dialog keeps its default
                    // visibility.
                    dialog.setTimeFilterBoxVisible(resultComponent.isShowTimeFilter());
                }
                dialog.center();
            }
        });
    }

    @Override
    public void onShow() {
        if (bInit) {
            return;
        }
        bInit = true;
        fillTab();
    }

    /**
     * Fill the tab again from the Server -- call search again and pass result to the result component. ResultComponent
     * passes the result to the SmartResult Grid.
     */
    public void fillTab() {
        MainEntryPoint.showPleaseWait(0);

        AsyncCallback<SearchView> callback = new AsyncCallback<SearchView>() {

            @Override
            public void onSuccess(SearchView result) {
                // A null reply changes nothing, so a component that is already shown keeps its
                // current state.
                if (result != null) {
                    createResultComponent(result);
                }
            }

            @Override
            public void onFailure(Throwable caught) {
                MainEntryPoint.showException(caught);
            }
        };
        // The search runs under the sub-session of this tab's session name, the same one used when
        // preferences are updated.
        Settings.getDMSService().search(favorite, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                getTabSessionName(), callback);
    }

    /**
     * Opens a new Tab with the search result
     *
     * @param favorite
     *                 Definition of the search
     */
    public static SearchResultFromFavoriteTab getResultFromFavoriteTab(ClientFavorite favorite) {
        // Callers must handle null: it is returned for a null favorite and for a favorite whose id
        // already has an open tab of kind 18.
        if (favorite == null) {
            return null;
        }

        if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), favorite.getId(), 18)) {
            return null;
        }

        SearchResultFromFavoriteTab resultTab = new SearchResultFromFavoriteTab();
        resultTab.setFavorite(favorite);
        // The widget is not kept here. Its title is the favorite's name, and kind 18 matches both
        // the open-tab check and getTabInfo.
        new TabWidget(favorite.getName(), resultTab, 18, "tabDocumentList");
        return resultTab;
    }

    public NavigationTabInfo getToolbar() {
        return toolbar;
    }

    @Override
    public void showNavigationIcons() {
        getNavigation().clearAllSmart();
        if (getResultComponent() != null) {
            getResultComponent().onShowResultComponent();
        }
    }

   /**
    * Creates the smart result grid using resultcomponent and sets it.
    * @param resultView
    */

    public void createResultComponent(SearchView resultView) {
        // The grid and component are built only once. A later fillTab only resets the result view
        // of the existing component.
        if (getResultComponent() == null) {
            Map<String, String> map = new HashMap<String, String>();
            // The grid request carries the favorite's id, for example id 42 becomes "favoriteid" =
            // "42", so the grid loads rows for this favorite.
            map.put("favoriteid", String.valueOf(favorite.getId()));
            SmartResultGridWithDocPreview smart = new SmartResultGridWithDocPreview(getTabSessionName(), GridMapping.DOC_LIST_FAVORITES, map, 0, 500,
                    500);
            getUserInterfaceHandler().addSmartGrid(smart);
            ResultComponentWithPreview result = new ResultComponentWithPreview(getTabSessionName(), smart,
                    resultView.isBreadCrumbActive());
            setResultComponent(result);

            result.registSimpleTabCloseListener(getTabWidget());

            // Search retention is turned on only when the favorite's type is 5.
            getResultComponent().setSearchRetention(5 == favorite.getType());
            getResultComponent().setResultListState(2);
            getResultComponent().setResultType(resultView.getResultType());
            getResultComponent().setResultDialogInfo(resultView.getResultDialogInfo());
            getResultComponent().setActionHandler(new SearchResultFromFavoriteTabActionHandler(SearchResultFromFavoriteTab.this));
            getResultComponent().setCubeTab(this);
            getResultComponent().setResultView(null);
            getResultComponent().setFindSimilarDocuments(resultView.canFindSimilarDocuments());
            getResultComponent().setShowOwnResultRibbon(true);
            getResultComponent().setLoadToolbarOnShowNavigationIcons(true);
            getResultComponent().setShowTimeFilter(showTimeFilter);
            getResultComponent().onShowResultComponent();

            setWidget(getResultComponent());
        } else {
            getResultComponent().setResultView(null);
        }
    }

    @Override
    public CubeTabInfo getTabInfo() {
        return CubeTabInfo.create(favorite.getId(), 18, String.valueOf(favorite.getId()), null);
    }

    public ClientFavorite getFavorite() {
        return favorite;
    }

    public void setFavorite(ClientFavorite favorite) {
        this.favorite = favorite;
    }

    public ResultComponent getResultComponent() {
        return resultComponent;
    }

    public void setResultComponent(ResultComponent resultComponent) {
        this.resultComponent = resultComponent;
    }

    public void setShowTimeFilter(boolean showTimeFilter) {
        this.showTimeFilter = showTimeFilter;
    }

    /**
     * Handles the filter change action
     * @param keyValue The selected time filter interval type key value
     */
    public void handleFilterOnChange(final String keyValue)
    {
        Settings.getCommonService().getLatestStateOfFavorite(favorite, subSessionName, new CubeAsyncCallback<ClientFavorite>() {

            @Override
            public void onSuccess(ClientFavorite result) {
                // Integer.valueOf throws NumberFormatException for a key that is not a number.
                // keyValue must therefore be the decimal key of a TimeFilterIntervalType, and an
                // invalid key never reaches the server.
                result.getPreference().setTimeFilter(TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(keyValue)));

                // mark the preference change as a time filter action
                result.getPreference().setTimeFilterAction(true);

                Settings.getCommonService().updateFavoritePreference(result,
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                        new CubeAsyncCallback<ClientFavorite>() {
                    @Override
                    public void onSuccess(ClientFavorite result) {
                        // As in the settings dialog, only the returned preference is copied into
                        // the local favorite before the search runs again.
                        getFavorite().setPreference(result.getPreference());
                        fillTab();
                    }

                });
            }
        });
    }
}
