/*
 * Action that creates a record from a navigation tile. A blank recordClassId opens the filing
 * environment selection dialog, and a set one opens that record class directly; both calls receive
 * the tile information built from the dashboard context.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.common.ItemOpenByIdHelper;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class CreateRecord extends Action implements IsCubeSerializable {

    private static final long serialVersionUID = 8315683484152701732L;

    private String recordClassId;

    public String getRecordClassId() {
        return recordClassId;
    }

    @Override
    public void executeAction(DashboardTabContext dashboardTabContext) {
        final NavigationTileInformation navigationTileInformation = createNavigationTileInformation(dashboardTabContext);
        // Null and empty are handled the same, so "" also leads to the selection dialog.
        if(recordClassId == null || recordClassId.isEmpty()){
            // Passes the fixed value 13 together with the tile information.
            ItemOpenByIdHelper.openFilingEnvironmentSelectionDialog(13, navigationTileInformation);
        }else{
            // The true flag and the tile information are passed along with the record class id.
            ItemOpenByIdHelper.openRecordClass(recordClassId, true, navigationTileInformation);
        }
    }

    public void setRecordClassId(String recordClassId) {
        this.recordClassId = recordClassId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), recordClassId);
    }

    /**
     * Extends Action's equality with recordClassId.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(!super.equals(obj)) return false;
        if(getClass() != obj.getClass()) return false;
        CreateRecord other = (CreateRecord) obj;
        return Objects.equals(recordClassId, other.recordClassId);
    }
}
