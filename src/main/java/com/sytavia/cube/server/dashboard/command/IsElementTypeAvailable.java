/*
 * Decides, for a set of element types, whether each kind of dashboard element can be offered in
 * the session at all, independent of any single element instance. executeImpl maps each type in
 * the set to getAvailability. Types flagged as always available return at once; the rest go
 * through a switch in which only wiki, reporting and navigation tiles run real checks, most other
 * types are available, and subscriptions are refused. getAvailability is package-visible so that
 * IsElementAvailable can ask about a single type.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.ui.dashboard.element.AvailabilityTransferObject;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubewiki.wiki.provider.DoxisUtilities;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * Command which returns the {@link AvailabilityTransferObject availability} of each given element type.
 *
 * @see AvailabilityTransferObject the transfer object describes the availability of an element type
 */
public class IsElementTypeAvailable extends DashboardServiceCommand<Map<ElementType, AvailabilityTransferObject>> {

    private static final Logger LOG = Logger.getLogger(IsElementTypeAvailable.class);

    /**
     * Being a Set, it holds no duplicates, so Collectors.toMap never meets a repeated key.
     */
    private final Set<ElementType> types;

    /**
     * @param webSession current session
     * @param types element types to check for availability
     */
    public IsElementTypeAvailable(WebSession webSession, Set<ElementType> types) {
        super(webSession);
        this.types = types;
    }

    /**
     * Returns the availability of each element type.
     *
     * @return the availability of each element type
     * @see AvailabilityTransferObject the transfer object describes the availability of an element type
     */
    @Override
    protected Map<ElementType, AvailabilityTransferObject> executeImpl() {
        // Builds one map entry per type, with the type as the key and its availability as the
        // value.
        return this.types.stream().collect(Collectors.toMap(Function.identity(), this::getAvailability));
    }

    AvailabilityTransferObject getAvailability(final ElementType type) {
        // The per-type flag is checked first, so an always-available type never reaches the switch
        // or its default throw.
        if (type.isElementAlwaysAvailable()) {
            return AvailabilityTransferObject.available();
        }
        return getAvailabilityOfNotAlwaysAvailable(type);
    }

    private AvailabilityTransferObject getAvailabilityOfNotAlwaysAvailable(final ElementType elementType) {
        switch (elementType) {
            case CUBE_WIKI:
                return isCubeWikiAvailable();

            case REPORTING_QUERY:
                return isReportingQueryAvailable();

            case NAVIGATION_TILE:
                return isNavigationTileAvailable();

            case WORKBASKET:
            case DOCUMENT:
            case TASK:
            case RECORD:
            case FAVORITES:
            case COLLABORATION_PROJECTS:
            case FOLLOWED_COLLABORATION_OBJECTS:
            case INSTANCE_METADATA:
            case INSTANCE_AUDIT_TRAIL:
            case FOLDER_NODE_CONTENT:
            case INSTANCE_COMMENTS:
                return AvailabilityTransferObject.available();

            case INSTANCE_SUBSCRIPTIONS:
                // Subscriptions are always refused here, with a fixed plain-text reason.
                return AvailabilityTransferObject.notAvailable("Abonnements not available yet, see mantis #89290");

            default:
                // Any type not listed throws. This executeImpl does not catch the exception, so it
                // leaves the map computation.
                throw new IllegalArgumentException("Unexpected element type " + elementType); //NOSONAR
        }
    }

    private AvailabilityTransferObject isNavigationTileAvailable() {
        if (NavigationHelper.hasUseRightForOneNavigation(this.webSession)) {
            return AvailabilityTransferObject.available();
        } else {
            return AvailabilityTransferObject.notAvailable(new IllegalStateException("No usable navigations found."));
        }
    }

    private AvailabilityTransferObject isReportingQueryAvailable() {
        // True as soon as one relevant reporting query is found; findAny stops the stream early.
        final boolean anyAvailable = GetAllReportingQueries.findRelevantReportingQueries(this.webSession.getDMSSession().getSession().getReportingService(), this.webSession).findAny().isPresent();
        if (anyAvailable) {
            return AvailabilityTransferObject.available();
        } else {
            return AvailabilityTransferObject.notAvailable(new IllegalStateException("No relevant reporting queries found."));
        }
    }

    /**
     * Both wiki checks must pass. Because of &&, hasWikiDatabases runs only when the wiki is
     * enabled.
     */
    private AvailabilityTransferObject isCubeWikiAvailable() {
        // cubeWiki must be configured and at least one wiki-database must have the right for using it
        if (this.webSession.isWikiEnabled() && hasWikiDatabases()) {
            return AvailabilityTransferObject.available();
        } else {
            return AvailabilityTransferObject.notAvailable("cubeWiki not configured or no wiki databases available");
        }
    }

    /**
     * A call to getQueryDatabases that completes counts as proof that wiki databases exist, and
     * its result is discarded. Any exception means none exist and is logged at debug level.
     */
    private boolean hasWikiDatabases() {
        try {
            DoxisUtilities.getQueryDatabases(this.webSession);
            return true;
        } catch (Exception e) {
            LOG.debug("no wiki databases available", e);
            return false;
        }
    }

}
