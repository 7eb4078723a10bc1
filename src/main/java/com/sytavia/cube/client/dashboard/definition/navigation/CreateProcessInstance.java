/*
 * Action that starts a process instance from a navigation tile. It first builds the tile
 * information from the dashboard context. Without a processTypeId it opens the process class
 * selection dialog; with one it opens that process type directly. Both paths mark the opener as
 * NAVIGATION_TILE_ACTION and carry the same tile information.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerInformation;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;
import java.util.Objects;

public class CreateProcessInstance extends Action implements IsCubeSerializable {

    private static final long serialVersionUID = -3242108443280640367L;

    private String processTypeId;

    public String getProcessTypeId() {
        return processTypeId;
    }

    @Override
    public void executeAction(DashboardTabContext dashboardTabContext) {
        // Built before the branch so that both the dialog path and the direct path receive the
        // same tile ids and context.
        final NavigationTileInformation navigationTileInformation = createNavigationTileInformation(
                dashboardTabContext);
        // Null and empty are treated alike. For example, processTypeId "" leads to the selection
        // dialog instead of a lookup for an empty type.
        if(processTypeId == null || processTypeId.isEmpty()){
            final BpmTransferObject bpmTransferObject = new BpmTransferObject();
            // The subsession name comes from the client cache, called with a null argument.
            bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));
            final ProcessInstanceOpenerInformation processInstanceOpenerInformation = new ProcessInstanceOpenerInformation();
            processInstanceOpenerInformation.setProcessInstanceOpenerType(ProcessInstanceOpenerType.NAVIGATION_TILE_ACTION);
            processInstanceOpenerInformation.setNavigationTileInformation(navigationTileInformation);
            // The dialog gets the opener info with the tile data attached, the transfer object
            // with its subsession, and a new empty list as the third argument.
            ProcessInstanceTabOpener.openProcessClassSelectionDialog(processInstanceOpenerInformation, bpmTransferObject,new LinkedList<>());
        }else {
            ProcessInstanceTabOpener.openProcessFromNavigationTileAction(processTypeId,ProcessInstanceOpenerType.NAVIGATION_TILE_ACTION,navigationTileInformation);
        }
    }

    public void setProcessTypeId(String processTypeId) {
        this.processTypeId = processTypeId;
    }

    /**
     * Adds processTypeId to Action's hash, in line with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), processTypeId);
    }

    /**
     * Equal only if Action's fields match, the exact class matches, and processTypeId is equal,
     * where null counts as equal to null.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(!super.equals(obj)) return false;
        if(getClass() != obj.getClass()) return false;
        CreateProcessInstance other = (CreateProcessInstance) obj;
        return Objects.equals(processTypeId, other.processTypeId);
    }
}
