/*
 * Shows a favorites (FAVORITES) dashboard element as one search result tab, using a favorite given
 * through setClientFavorite rather than taken from the definition. In the normal state, the first
 * call builds the tab with the time filter hidden, adds it, and then runs the parent handling.
 * Later calls hide the time filter, run the parent handling, then set the stored favorite and
 * refill the tab. In the small state the parent runs first and the result's row count is shown as
 * the hit count. Other states get only the parent handling.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dashboard.definition.HitlistFromFavElementDefinition;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;

/**
 * Cube dashboard element that displays the hitlist from favorite element.
 *
 *
 */
public class HitlistFromFavElement extends TabWrapperElement<HitlistFromFavElementDefinition> implements HitlistFromFavElementPresenter.View {

    /**
     * Created in createSmallViewElement and filled by updateSmallViewText.
     */
    private Label smallViewHitcountLabel;
    /**
     * Must be set before the first normal state, because createAndShowElementTab reads its name
     * for the tab title.
     */
    private ClientFavorite clientFavorite;

    public HitlistFromFavElement() {
        super(ElementType.FAVORITES);
    }

    @Override
    public void onStateChanged(ElementState oldState, ElementState newState, HitlistFromFavElementDefinition elementDefinition, boolean refresh) {
        if (newState.getState() == ElementState.State.AVAILABLE_NORMAL) {
            if (hasTab()) {
                updateElementTab(oldState, newState, elementDefinition, refresh);
            } else {
                createAndShowElementTab(oldState, newState, elementDefinition, refresh);
            }
        } else if (newState.getState() == ElementState.State.AVAILABLE_SMALL) {
            super.onStateChanged(oldState, newState, elementDefinition, refresh);
            updateSmallViewText();
        } else {
            super.onStateChanged(oldState, newState, elementDefinition, refresh);
        }
    }

    private void updateElementTab(ElementState oldState, ElementState newState, HitlistFromFavElementDefinition elementDefinition, boolean refresh) {
        // Reuses the selected tab, with the time filter hidden before the parent handling and the
        // favorite set and refilled after it.
        SearchResultFromFavoriteTab tab = (SearchResultFromFavoriteTab) getTabContainer().getSelectedCubeTab();
        tab.setShowTimeFilter(false);
        super.onStateChanged(oldState, newState, elementDefinition, refresh);
        tab.setFavorite(clientFavorite);
        tab.fillTab();
    }

    private void createAndShowElementTab(ElementState oldState, ElementState newState, HitlistFromFavElementDefinition elementDefinition,
            boolean refresh) {
        // A plain result tab, with no override of its settings action.
        SearchResultFromFavoriteTab elementTab = new SearchResultFromFavoriteTab();
        elementTab.setShowTimeFilter(false);
        elementTab.setFavorite(clientFavorite);
        new TabWidget(clientFavorite.getName(),
                elementTab,
                18,
                "tabDocumentList");
        getTabContainer().add(elementTab);
        // The parent handling runs only after the tab has been added to the container.
        super.onStateChanged(oldState, newState, elementDefinition, refresh);
    }

    @Override
    protected Element createSmallViewElement() {
        // The label is created empty here and is filled only when the element enters the small
        // state and a result component exists.
        smallViewHitcountLabel = new Label();
        return createSmallViewElement(getSmallViewImage(), getSmallViewText(), smallViewHitcountLabel);
    }

    private void updateSmallViewText() {
        // Without a tab or a result component, the label keeps its previous text.
        if (hasResultComponent()) {
            smallViewHitcountLabel.setText(Long.toString(getCurrentHitCount()));
        }
    }

    private boolean hasResultComponent() {
        return this.hasTab() && getTab().getResultComponent() != null;
    }

    private SearchResultFromFavoriteTab getTab() {
        return (SearchResultFromFavoriteTab) this.getTabContainer().getSelectedCubeTab();
    }

    private long getCurrentHitCount() {
        // Uses the result component's row count; callers check hasResultComponent first.
        return ((SearchResultFromFavoriteTab) getTabContainer().getSelectedCubeTab()).getResultComponent().getRowCount();
    }

    @Override
    public void setClientFavorite(ClientFavorite favorite) {
        this.clientFavorite = favorite;
    }
}
