/*
 * Search tab inside a filing tab that lists work items using the workflow search masks of the
 * filing view. The constructor only builds the toolbar and sets the panel, and the layout and mask
 * setup wait until the first onShow. Each mask is wrapped with its own settings toolbar and later
 * its built form, keyed by mask id, and selectSearchMask swaps these into the inherited fields.
 * showSearchClass writes the form back into the wrapper, so a mask keeps its form when the user
 * switches away and returns. Opening a work item and ribbon changes go through the parent Filing.
 */
package com.sytavia.cube.client.dms.filing;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.main.navigation.FilingToolbar;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.WFSearchToolbar;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemInformation;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.HashMap;
import java.util.Map;

public class WISearchInFiling extends SearchTab {
    /**
     * Per-mask state; mask stays null until showSearchClass first builds the form for that mask.
     */
    protected class EncapsulatedSearchMask {
        protected SearchMaskObject searchDialog;
        protected CubeMaskWidget mask = null;
        protected NavigationTabInfo settingsToolbar = null;
    }

    private EncapsulatedSearchMask enSearchmask = null;

    /**
     * Keyed by mask id, so a later mask with the same id replaces the earlier one.
     */
    private Map<String, EncapsulatedSearchMask> masksMap = new HashMap<String, EncapsulatedSearchMask>();

    private Filing parent = null;

    public Filing getParentTab () {
        return this.parent;
    }

    public WISearchInFiling (Filing parent) {
        super();
        this.parent = parent;

        initToolbar();
        setWidget(panel);
    }

    private void init () {
        FilingView view = this.parent.getFilingView();

        SearchMaskObject[] searchDialogs = view.getWFSearchDialogs();
        if (searchDialogs != null && searchDialogs.length >= 1) {
            for (int i = 0; i < searchDialogs.length; i++) {
                EncapsulatedSearchMask esm = new EncapsulatedSearchMask();
                SearchMaskObject o = searchDialogs[i];
                esm.searchDialog = o;
                esm.settingsToolbar = WFSearchToolbar.init(this);
                masksMap.put(o.getId(), esm);
            }

            String selected = view.getSelectedWFSearchDialog();
            // Selects the mask the filing view marks as selected.
            selectSearchMask(selected);
        }

        // Tab info is created at most once, and only when a mask has been selected.
        if (info == null && searchmask != null) {
            info = CubeTabInfo.create(searchmask.getDisplayName(),
                    2, searchmask.getId(), workItemsListToolbar, searchmask.getCustomIconID());
        }
    }

    @Override
    public void onShow () {
        // Guards against repeating the layout and mask setup on later shows.
        if (bInit)
            return;

        this.panel.setLeftWidget(this.fpLeft);
        this.panel.setRightWidget(this.grid);

        init();

        bInit = true;
    }

    protected void loadWorkitem () {
        if (grid != null) {
            CrossVector<String> rows = grid.getSelectedValues();
            if (rows != null && rows.size() > 0) {
                // Only the first selected row is used as the work item id, and read-only items are
                // not opened.
                String wiid = rows.elementAt(0);
                WorkItemInformation gi = (WorkItemInformation)grid.getInformationTransferObject(wiid);
                if (isReadOnly(gi))
                    return;
                this.parent.showWorkitemInFiling(wiid, "");
            }
        }
    }

    @Override
    public void removeNavigationIcons () {
        super.removeNavigationIcons();
        getNavigation().clearNavigationTab(this.workItemsListToolbar);
    }

    public void hideResultToolbar () {
        if (this.workItemsListToolbar != null) {
            getNavigation().clearNavigationTab(this.workItemsListToolbar);
        }
    }

    public void selectSearchMask (String maskId) {
        enSearchmask = masksMap.get(maskId);

        // maskId must be a key of masksMap; otherwise enSearchmask is null and this line throws
        // NullPointerException.
        searchmask = enSearchmask.searchDialog;
        settingsToolbar = enSearchmask.settingsToolbar;
        searchform = enSearchmask.mask;

        getSearchView();
    }

    @Override
    public void showNavigationIcons () {
        parent.changeRibbonState(3);
    }

    public void addResultToolbar () {
        // Adds the results toolbar only while the parent tab is selected and only if a tab with
        // the same name, description and type is not already present.
        if (!parent.isTabSelected()) {
            return;
        } else if (!getNavigation().exists(workItemsListToolbar.getName(),
                workItemsListToolbar.getDescription(), workItemsListToolbar.getType())) {
            getNavigation().addNavigationTab(this.workItemsListToolbar, false);
        }
    }

    @Override
    protected void showSearchClass () {
        // Saved before the superclass call so a later reselection of this mask restores the same
        // form.
        enSearchmask.mask = searchform;
        super.showSearchClass();
        updateSettings();
    }

    /**
     * Places the current mask's WFSearchToolbar into the ribbon's search settings group; it does
     * nothing without a ribbon or when the toolbar instance is some other type.
     */
    private void updateSettings () {
        FilingToolbar ribbon = parent.getToolbar();

        if (ribbon == null)
            return;

        if (settingsToolbar != null) {
            NavigationIcons nicons = settingsToolbar.getInstance();
            if (nicons != null && nicons instanceof WFSearchToolbar) {
                WFSearchToolbar toolbar = (WFSearchToolbar)nicons;
                ribbon.setWiSearchSettingsGroup(toolbar);
            }
        }
    }

    @Override
    public void clear () {
        // Cached dialogs for this tab's session are dropped before the superclass clears the tab.
        if (originalTabSessionName != null && !"".equals(originalTabSessionName)) {
            MainEntryPoint.get().getCache().removeAllDialogs(originalTabSessionName);
        }
        super.clear();
    }

    @Override
    protected void onDialogClick () {
        if (parent != null) {
            if (parent.filingToolbar != null) {
                // Switches navigation to the parent's filing toolbar tab when that tab exists and
                // is not already selected.
                int sinkid = getNavigation().getSinkId(parent.filingToolbar.getName());
                if (sinkid != -1 && !getNavigation().isSinkSelected(sinkid))
                    getNavigation().setNavigationTab(parent.filingToolbar.getName());
            }
        }
    }

    @Override
    protected String getMaskTabSessionName () {
        // With no mask selected, an empty mask id goes into the generated session name.
        String dmsid = "";
        if (searchmask != null)
            dmsid = searchmask.getId();
        return FilingUtil.generateTabSessionForWFSearchMask(parent.getTabSessionName(), dmsid);
    }
}
