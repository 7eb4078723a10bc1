/*
 * Shows the results of a quick search in a tab. getResultTab stores the search value, the client
 * definition, the shortcut definition and the settings view, then attaches a tab widget titled
 * with the result list text. While no result component exists, onShow asks the common service to
 * run the quick search. On success, the reply either reports that the input is too short or leads
 * to building the result grid. The grid's request parameters carry both definition ids and the
 * encoded value, and refresh hands off to the result component.
 */
package com.sytavia.cube.client.dms.result;

import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientShortCutDefinition;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the result of a quick search.
 */

public class SearchResultFromQuickSearchTab extends ResultTab {

    private QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition=null;
    private QuickSearchClientDefinition quickSearchClientDefinition=null;
    private String searchValue=null;
    /**
     * Sent to the server along with the search. It is not read anywhere else in this tab.
     */
    private SettingsView settingsView;

    public SearchResultFromQuickSearchTab(String searchValue,
            QuickSearchClientDefinition quickSearchClientDefinition,
            QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition, SettingsView settingsView)
    {
        super();
        this.quickSearchClientShortCutDefinition=quickSearchClientShortCutDefinition;
        this.quickSearchClientDefinition=quickSearchClientDefinition;
        this.searchValue=searchValue;
        this.settingsView = settingsView;
    }

    @Override
    public void onShow() {

        // The component is created only when the reply arrives, so each show before that starts
        // the search again.
        if (getResultComponent() == null) {
            MainEntryPoint.showPleaseWaitWithoutTimeout();
            Settings.getCommonService().searchQuickSearchResults(quickSearchClientDefinition.getId(),
                    quickSearchClientShortCutDefinition.getId(), searchValue, settingsView, getTabSessionName(),
                    MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                    new AsyncCallback<SettingsView>() {

                @Override
                public void onFailure(Throwable caught) {
                    MainEntryPoint.showException(caught);
                }

                @Override
                public void onSuccess(SettingsView result) {
                    // A message that is not null means the input was too short. Only that message
                    // is shown, no component is created and the tab stays empty.
                    if (result.getQuickSearchInputTooShort() != null) {
                        ExceptionDialog.showInfo(result.getQuickSearchInputTooShort());

                    } else {
                        if(SearchResultFromQuickSearchTab.this.isCanDisplayResutlSetTruncatedDialog())
                        {
                            // The truncation notice is only shown when the tab allows it. The flag
                            // from the reply decides whether the notice applies, and the tab
                            // session name is passed with it.
                            HideableInfoDialogBox.showResultsetTruncated(result.isResultSetTruncated(), getTabSessionName());
                        }

                        createResultComponent();
                    }
                }
            });
        }

        // Runs right away on every show, before and without waiting for the asynchronous search
        // reply.
        super.onShow();
    }

    public static SearchResultFromQuickSearchTab getResultTab(String searchValue, QuickSearchClientDefinition quickSearchClientDefinition, QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition, SettingsView settingsView) {
        SearchResultFromQuickSearchTab resultTab = new SearchResultFromQuickSearchTab(searchValue, quickSearchClientDefinition,
                quickSearchClientShortCutDefinition,settingsView);
        resultTab.setTabWidget(new TabWidget(Intl.getIntl().TXT_RESULTLIST(), resultTab,
                58, "tabDocumentList"));
        return resultTab;
    }
    private void createResultComponent() {
        if (getResultComponent() == null) {
            Map<String, String> map = new HashMap<>();
            map.put("clientdefinition", quickSearchClientDefinition.getId());
            map.put("shortcutdefinition", quickSearchClientShortCutDefinition.getId());
            // The value is encoded as a query string before it goes into the grid parameters; for
            // example "a b&c" becomes "a+b%26c", so an "&" cannot split the parameter.
            map.put("value", URL.encodeQueryString(searchValue));
            SmartResultGridWithDocPreview smart = new SmartResultGridWithDocPreview(getTabSessionName(), GridMapping.DOC_LIST_QUICKSEARCH, map, 0, 500,
                    500);
            getUserInterfaceHandler().addSmartGrid(smart);
            // Unlike the favorite tab, this uses the constructor without the breadcrumb flag.
            setResultComponent(new ResultComponentWithPreview(getTabSessionName(), smart));
            getResultComponent().setResultListState(8);
            getResultComponent().setCubeTab(this);
            getResultComponent().setResultView(null);
            getResultComponent().setShowOwnResultRibbon(true);
            getResultComponent().setLoadToolbarOnShowNavigationIcons(true);
            getResultComponent().onShowResultComponent();
            setWidget(getResultComponent());
        } else {
            getResultComponent().setResultView(null);
        }
    }

    @Override
    public void showNavigationIcons() {
        getNavigation().clearAllSmart();
        if (getResultComponent() != null) {
            getResultComponent().onShowResultComponent();
        }
    }

    @Override
    public CubeTabInfo getTabInfo() {
        // Identified by the result list text and kind 58, the same kind used for the tab widget in
        // getResultTab.
        return CubeTabInfo.create(Intl.getIntl().TXT_RESULTLIST(), 58, "test", null);
    }

    @Override
    public void refresh() {
        // Requires the result component, which exists only after a successful search that was not
        // rejected as too short.
        getResultComponent().refresh();
    }
}
