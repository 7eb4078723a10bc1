/*
 * Action that opens a filing tab for a configured filing environment, with an optional preselected
 * archive class. A blank filingEnvironmentId opens the selection dialog instead. Otherwise the
 * cached environment is passed through clone, the archive class and tile information are set on
 * the result, and a filing tab is added. Equality and hashing cover both ids.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ItemOpenByIdHelper;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class FilingEnvironment extends Action implements IsCubeSerializable {

    private static final long serialVersionUID = -5000374944592885572L;

    private String filingEnvironmentId;

    /**
     * can be null
     */
    private String archiveClassId;

    public String getArchiveClassId() {
        return archiveClassId;
    }

    public String getFilingEnvironmentId() {
        return filingEnvironmentId;
    }

    public void setFilingEnvironmentId(String filingEnvironmentId) {
        this.filingEnvironmentId = filingEnvironmentId;
    }

    public void setArchiveClassId(String archiveClassId) {
        this.archiveClassId = archiveClassId;
    }

    @Override
    public void executeAction(DashboardTabContext dashboardTabContext) {
        final NavigationTileInformation navigationTileInformation = createNavigationTileInformation(dashboardTabContext);
        // Null and empty are treated alike. Both this branch and the addFilingTab call pass the
        // same fixed value 14.
        if(filingEnvironmentId == null || filingEnvironmentId.isEmpty()){
            ItemOpenByIdHelper.openFilingEnvironmentSelectionDialog(14,navigationTileInformation);
        }else{
            // The settings below are applied to the object returned by
            // FilingEnvironmentObject.clone, not to the object handed back by the cache lookup.
            FilingEnvironmentObject environment = FilingEnvironmentObject.clone(MainEntryPoint.get().getCache().getFilingEnvironment(filingEnvironmentId));
            // When archiveClassId is null, the environment's selected document class is left as it
            // came from the clone.
            if (archiveClassId != null) {
                environment.setSelectedDocumentClass(archiveClassId);
            }
            environment.setNavigationTileInformation(navigationTileInformation);
            // The false and null arguments are passed as they stand; 14 matches the value used by
            // the dialog branch.
            Filing.addFilingTab(environment, false, null, 14);
        }
    }

    /**
     * Hashes both ids with Action's hash, matching the fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), filingEnvironmentId, archiveClassId);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(!super.equals(obj)) return false;
        if(getClass() != obj.getClass()) return false;
        FilingEnvironment other = (FilingEnvironment) obj;
        return Objects.equals(filingEnvironmentId, other.filingEnvironmentId)
                && Objects.equals(archiveClassId, other.archiveClassId);
    }
}
