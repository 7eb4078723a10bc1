/*
 * Shows a hitlist dashboard element as one search result tab whose favorite comes from the element
 * definition. Its presenter passes in a dashboard context through setContext before the base class
 * handles each change into an available state. onStateChanged first lets the parent class react.
 * In the normal state it then builds the tab the first time, or on later calls gives the existing
 * tab the definition's favorite and refills it. In the small state it shows the result component's
 * row count as a hit count. The tab's settings action opens the configure element dialog with the
 * stored context.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dashboard.definition.HitlistElementDefinition;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cubeHelper.client.text.StringHelper;

/**
 * Cube dashboard element that displays the hitlist element.
 *
 *
 */
public class HitlistElement extends TabWrapperElement<HitlistElementDefinition> implements HitlistElementPresenter.View {

    /**
     * Created only by createSmallViewElement, so updateSmallViewText needs the small view to have
     * been built already.
     */
    private Label smallViewHitcountLabel;
    /**
     * Set by the presenter and read only when the tab's settings are opened, so the context
     * current at click time is the one used.
     */
    private DashboardTabContext context;

    public HitlistElement() {
        super(ElementType.RESULT_LIST);
    }

    @Override
    public void onStateChanged(ElementState oldState, ElementState newState, HitlistElementDefinition elementDefinition, boolean refresh) {
        super.onStateChanged(oldState, newState, elementDefinition, refresh);
        if (newState.getState() == ElementState.State.AVAILABLE_NORMAL) {
            // hasTab tells the first normal display, which needs a new tab, apart from later ones
            // that reuse it.
            if (hasTab()) {
                updateElementTab(elementDefinition);
            } else {
                createAndShowElementTab(elementDefinition);
            }
        } else if (newState.getState() == ElementState.State.AVAILABLE_SMALL) {
            updateSmallViewText();
        }
    }

    private void createAndShowElementTab(HitlistElementDefinition elementDefinition) {
        // The tab gets the definition's favorite, and a TabWidget titled with the favorite's name
        // is built around it before the tab is added to the container.
        SearchResultFromFavoriteTab elementTab = createSearchResultTab(elementDefinition);
        elementTab.setFavorite(elementDefinition.getClientFavorite());
        new TabWidget(elementDefinition.getClientFavorite().getName(), elementTab,
                18,
                "tabDocumentList");
        getTabContainer().add(elementTab);

    }

    /**
     * opens search tab with fixed query result component
     */
    private SearchResultFromFavoriteTab createSearchResultTab(HitlistElementDefinition elementDefinition) {
        SearchResultFromFavoriteTab elementTab = new SearchResultFromFavoriteTab() {
            @Override
            public void openSearchSettings() {
                MainEntryPoint.get().getClientFactory().getConfigureElementDialog(HitlistElement.this.context.getObjectContext())
                        .show(HitlistElement.this.context, elementDefinition, HitlistElement.this.getElementId());
            }

        };
        // Hides the time filter on this result tab.
        elementTab.setShowTimeFilter(false);
        return elementTab;
    }

    private void updateElementTab(HitlistElementDefinition elementDefinition) {
        // Reuses the selected tab, so a changed favorite in the definition replaces the old one
        // before fillTab reloads the results.
        SearchResultFromFavoriteTab elementTab = getTab();
        elementTab.setFavorite(elementDefinition.getClientFavorite());
        elementTab.fillTab();
    }

    @Override
    protected Element createSmallViewElement() {
        // The label is created empty here and is only filled later by updateSmallViewText when the
        // element enters the small state.
        smallViewHitcountLabel = new Label();
        return createSmallViewElement(getSmallViewImage(), getSmallViewText(), smallViewHitcountLabel);
    }

    private void updateSmallViewText() {
        // Without a tab or a result component, the label keeps whatever text it had before.
        if (hasResultComponent()) {
            smallViewHitcountLabel.setText(Long.toString(getCurrentHitCountFromResultComponent()));
        }
    }

    @Override
    protected String getSmallViewText() {
        // Picks the first available text: the header label, then a non-blank result dialog info
        // label, then the element type's display name.
        SearchResultFromFavoriteTab tab = getTab();
        if (hasHeaderLabelText()) {
            return getHeaderLabelText();
        } else if (hasDialogInfoLabel(tab)) {
            return tab.getResultComponent().getResultDialogInfo().getLabel();
        } else {
            return elementType.getElementFactory().getTypeDisplayName();
        }
    }

    /**
     * True only when a tab and a result component exist, the component has dialog info, and its
     * label is not blank; this order keeps each getter from being reached on a missing component.
     */
    private boolean hasDialogInfoLabel(SearchResultFromFavoriteTab tab) {
        return hasResultComponent() && tab.getResultComponent().hasResultDialogInfo()
                && !StringHelper.isBlank(tab.getResultComponent().getResultDialogInfo().getLabel());
    }

    private boolean hasResultComponent() {
        return this.hasTab() && getTab().getResultComponent() != null;
    }

    private long getCurrentHitCountFromResultComponent() {
        // The row count stands for the hit count; callers check hasResultComponent first.
        return getTab().getResultComponent().getRowCount();
    }

    private SearchResultFromFavoriteTab getTab() {
        // Casts the selected tab, which is the SearchResultFromFavoriteTab added by
        // createAndShowElementTab.
        return (SearchResultFromFavoriteTab) this.getTabContainer().getSelectedCubeTab();
    }

    @Override
    public void setContext(DashboardTabContext context) {
        this.context = context;
    }
}
