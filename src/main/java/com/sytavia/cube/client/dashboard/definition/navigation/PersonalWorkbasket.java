/*
 * Action that opens the user's personal workbasket. It first searches the cache's BPM workbaskets
 * and falls back to the general workbasket list. If neither list has a personal workbasket, an
 * IllegalStateException is thrown before any tab is opened. Equality is inherited unchanged from
 * Action.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Optional;

public class PersonalWorkbasket extends Action implements IsCubeSerializable {

    private static final long serialVersionUID = -4053519768102509257L;

    @Override
    public void executeAction(DashboardTabContext dashboardTabContext) {
        WorkbasketCSBTab.addWorkBasketTab(fetchMaskObject(), null, false);
    }

    /**
     * orElseGet keeps the second search lazy, so the general list is only read when no BPM
     * workbasket is personal.
     */
    private WorkBasketObject fetchMaskObject() {
        final ClientCache cache = MainEntryPoint.get().getCache();
        return getWorkBasketObject(cache.getWorkbasketsBPM())
                .orElseGet(
                        () -> getWorkBasketObject(cache.getWorkbaskets())
                                .orElseThrow(
                                        () -> new IllegalStateException("Expected to find a personal workbasket but found none.")
                                )
        );
    }

    /**
     * Returns the first workbasket in list order whose isPersonal is true, or an empty Optional.
     */
    private Optional<WorkBasketObject> getWorkBasketObject(final CrossVector<WorkBasketObject> workbaskets) {
        return workbaskets.stream()
                .filter(WorkBasketObject::isPersonal)
                .findFirst();
    }
}
