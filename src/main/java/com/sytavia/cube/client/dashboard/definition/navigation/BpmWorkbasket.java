/*
 * Action that opens a workbasket tab for the BPM workbasket whose id matches workbasketId. It
 * searches the client cache's BPM workbasket list for that id, and equality and hashing extend
 * Action's with workbasketId.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class BpmWorkbasket extends Action implements IsCubeSerializable {

    private static final long serialVersionUID = 6762475749432435642L;
    private String workbasketId;

    public String getWorkbasketId() {
        return workbasketId;
    }

    @Override
    public void executeAction(DashboardTabContext dashboardTabContext) {
        WorkbasketCSBTab.addWorkBasketTab(fetchMaskObject(), null, false);
    }

    /**
     * A linear scan that returns the first match in cache order. When nothing matches it returns
     * null, and executeAction passes that null straight to addWorkBasketTab.
     */
    private WorkBasketObject fetchMaskObject() {
        for (WorkBasketObject fv : MainEntryPoint.get().getCache().getWorkbasketsBPM()) {
            // The call is made on the cached object's id, so a null workbasketId matches nothing.
            if (fv.getId().equals(this.workbasketId)) {
                return fv;
            }
        }
        return null;
    }

    public void setWorkbasketId(String workbasketId) {
        this.workbasketId = workbasketId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), workbasketId);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(!super.equals(obj)) return false;
        if(getClass() != obj.getClass()) return false;
        BpmWorkbasket other = (BpmWorkbasket) obj;
        return Objects.equals(workbasketId, other.workbasketId);
    }
}
