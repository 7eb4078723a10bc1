/*
 * Action that carries a quick search id and its client definition. Equality and hashing combine
 * Action's fields with quickSearchId only.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class QuickSearch extends Action implements IsCubeSerializable {

    private static final long serialVersionUID = -6462796276409926530L;

    private String quickSearchId;

    /**
     * Not part of equals or hashCode, so two tiles with the same id but different definitions
     * compare equal.
     */
    private QuickSearchClientDefinition quickSearchClientDefinition;

    @Override
    public void executeAction(DashboardTabContext dashboardTabContext) {

    }

    public String getQuickSearchId() {
        return quickSearchId;
    }

    public void setQuickSearchId(String quickSearchId) {
        this.quickSearchId = quickSearchId;
    }

    /**
     * Pairs with getQuickSearchClientDefinition despite the shorter setter name.
     */
    public void setQuickSearchDefinition(QuickSearchClientDefinition quickSearchClientDefinition) {
        this.quickSearchClientDefinition = quickSearchClientDefinition;
    }

    public QuickSearchClientDefinition getQuickSearchClientDefinition() {
        return quickSearchClientDefinition;
    }

    /**
     * The class check comes before super.equals here, but either order rejects other classes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        QuickSearch that = (QuickSearch) o;
        return Objects.equals(quickSearchId, that.quickSearchId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), quickSearchId);
    }
}
