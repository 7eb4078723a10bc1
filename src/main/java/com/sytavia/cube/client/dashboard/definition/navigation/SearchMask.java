/*
 * Action that opens the search mask whose id matches searchMaskId, looked up in the cached search
 * masks, and then collapses the navigation bar. Equality and hashing extend Action's with
 * searchMaskId.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class SearchMask extends Action implements IsCubeSerializable {

    private static final long serialVersionUID = -6674399644390190479L;

    private String searchMaskId;

    public String getSearchMaskId() {
        return searchMaskId;
    }

    public void setSearchMaskId(String searchMaskId) {
        this.searchMaskId = searchMaskId;
    }

    @Override
    public void executeAction(DashboardTabContext dashboardTabContext) {
        // The UI class is fully qualified because this class shares the simple name SearchMask.
        // fetchMaskObject may return null when no id matches.
        com.sytavia.cube.client.ui.guiObjects.mask.SearchMask.openSearchMask(fetchMaskObject());
        // Runs after the mask is opened, on every call.
        MainEntryPoint.get().getShortcuts().collapseNavigationBar();
    }

    /**
     * Returns the first cached mask with an equal id, or null. Because equals is called on the
     * cached id, a null searchMaskId never matches.
     */
    private SearchMaskObject fetchMaskObject() {
        for (SearchMaskObject mv : MainEntryPoint.get().getCache().getSearchMasks()) {
            if (mv.getId().equals(searchMaskId)) {
                return mv; // take the first one, we assume IDs are unique
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), searchMaskId);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(!super.equals(obj)) return false;
        if(getClass() != obj.getClass()) return false;
        SearchMask other = (SearchMask) obj;
        return Objects.equals(searchMaskId, other.searchMaskId);
    }
}
