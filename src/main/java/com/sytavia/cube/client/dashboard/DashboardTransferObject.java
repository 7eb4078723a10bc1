/*
 * Serializable dashboard payload pairing a definition id, a dashboard definition and a set of
 * instance rights, exchanged through DashboardService. A null id makes isPersisted false. Equality
 * and hashing use all three fields.
 */
package com.sytavia.cube.client.dashboard;

import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class DashboardTransferObject implements IsCubeSerializable, HasRights {

    private static final long serialVersionUID = 7165750463025704188L;

    public DashboardTransferObject() {

    }

    /**
     * Shares the id object but builds a new definition through its copy constructor and a new
     * rights set, so editing the copy's rights leaves the source's set untouched. It throws if the
     * source's rights are null, since HashSet rejects a null collection.
     */
    public DashboardTransferObject(DashboardTransferObject dashboardTransferObject) {
        this.id = dashboardTransferObject.id;
        this.dashboardDefinition = new DashboardDefinition(dashboardTransferObject.dashboardDefinition);
        this.rights = new HashSet<>(dashboardTransferObject.getRights());
    }

    /**
     * Builds a stub from a digest: a fresh definition with a default configuration from the
     * digest's name and namespace, the digest's type and the given context. The rights set is the
     * digest's own, not a copy.
     */
    public DashboardTransferObject(DashboardTransferObjectDigest dashboardTransferObjectDigest, DashboardContext context) {
        this.dashboardDefinition = new DashboardDefinition();
        DashboardConfiguration dashboardConfiguration = DashboardConfiguration.createDefault(dashboardTransferObjectDigest.getDashboardName(),
                dashboardTransferObjectDigest.getNamespaceId());
        this.dashboardDefinition.setConfiguration(dashboardConfiguration);
        this.dashboardDefinition.setDashboardType(dashboardTransferObjectDigest.getType());
        this.dashboardDefinition.setDashboardContext(context);
        this.id = dashboardTransferObjectDigest.getId();
        this.rights = dashboardTransferObjectDigest.getRights();
    }

    public DashboardTransferObject(DefinitionId definitionId, DashboardDefinition definition, Set<DashboardInstanceRight> rights) {
        this.id = definitionId;
        this.dashboardDefinition = definition;
        this.rights = rights;
    }

    /**
     * Leaves id and rights null, so isPersisted is false and hasRight throws until setRights is
     * called.
     */
    public DashboardTransferObject(DashboardDefinition dashboardDefinition) {
        this.dashboardDefinition = dashboardDefinition;
    }

    /**
     * Starts with a null id, so isPersisted is false until setId, and with every right from
     * getAllInstanceRights. The dashboard type is not set here.
     */
    public static DashboardTransferObject createNewPrivateDashboardTransferObject(String name, String namespaceId, DashboardContext
            context) {
        final DashboardDefinition definition = new DashboardDefinition();
        final DashboardConfiguration configuration = DashboardConfiguration.createDefault(name, namespaceId);
        definition.setConfiguration(configuration);
        definition.setDashboardContext(context);
        return new DashboardTransferObject(null, definition, DashboardInstanceRight.getAllInstanceRights());
    }

    private DefinitionId id;

    private DashboardDefinition dashboardDefinition;
    private Set<DashboardInstanceRight> rights;

    public DashboardDefinition getDashboardDefinition() {
        return dashboardDefinition;
    }

    public Set<DashboardInstanceRight> getRights() {
        return rights;
    }

    public void setRights(Set<DashboardInstanceRight> rights) {
        this.rights = rights;
    }

    public DefinitionId getId() {
        return this.id;
    }

    public void setId(DefinitionId id) {
        this.id = id;
    }

    public boolean isPersisted() {
        return getId() != null;
    }

    /**
     * Uses Objects.equals, so a null context type matches a null argument. It throws if the
     * definition or its context is null.
     */
    public boolean hasObjectContext(ObjectContext objectContext) {
        return Objects.equals(getDashboardDefinition().getDashboardContext().getContextType(), objectContext);
    }

    @Override
    public boolean hasRight(DashboardInstanceRight right) {
        return rights.contains(right);
    }

    /**
     * Requires the same runtime class and equal id, definition and rights. hashCode uses the same
     * three fields, so the two stay consistent in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DashboardTransferObject that = (DashboardTransferObject) o;
        return Objects.equals(this.id, that.id) && Objects.equals(this.dashboardDefinition, that.dashboardDefinition) && Objects.equals(this
                .rights, that.rights);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.dashboardDefinition, this.rights);
    }
}
