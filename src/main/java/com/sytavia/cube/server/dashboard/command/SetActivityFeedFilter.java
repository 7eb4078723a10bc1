/*
 * Restricts the activity feed of one tab to a single audit trail database. It takes the tab's
 * cached audit trail search if there is one. Otherwise it builds a fresh search with categories,
 * databases and a fixed set of selected operation categories. It then replaces the selected
 * databases with the given id and stores the search back for that tab.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.audittrail.AuditTrailOperationRange;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.AuditTrailSearchTabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailSearchHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

public class SetActivityFeedFilter extends DashboardServiceCommand<Void> {
    private String databaseId;
    private String tabSessionName;

    public SetActivityFeedFilter(WebSession webSession, String databaseId, String tabSessionName) {
        super(webSession);
        this.databaseId = databaseId;
        this.tabSessionName = tabSessionName;
    }


    @Override
    public Void executeImpl() throws RPCException {
        // The selection is replaced, not extended: any databases selected earlier for this tab are
        // dropped.
        final AuditTrailSearchClientObject auditTrailSearchClientObject = getAuditTrailSearchClientObject();
        auditTrailSearchClientObject.setSelectedDatabases(Collections.singletonList(databaseId));
        AuditTrailSearchHelper.setAuditTrailSearchInformation(webSession, tabSessionName, auditTrailSearchClientObject);
        return null;
    }

    /**
     * A cached search is reused as is, so its earlier operation selection survives; only a new
     * search gets the Category defaults.
     */
    private AuditTrailSearchClientObject getAuditTrailSearchClientObject() throws RPCException {
        AuditTrailSearchClientObject auditTrailSearchClientObject;
        final AuditTrailSearchTabCacheObject cachedAuditTrailSearchInformation = AuditTrailSearchHelper.getCachedAuditTrailSearchInformation(webSession, tabSessionName);
        if (cachedAuditTrailSearchInformation != null) {
            auditTrailSearchClientObject = cachedAuditTrailSearchInformation.getAuditTrailSearchClientObject();
        } else {
            auditTrailSearchClientObject = createAuditTrailSearchClientObject();
        }

        return auditTrailSearchClientObject;
    }

    private AuditTrailSearchClientObject createAuditTrailSearchClientObject() throws RPCException {
        AuditTrailSearchClientObject auditTrailSearchClientObject = new AuditTrailSearchClientObject();
        AuditTrailSearchHelper.initializeCategoriesAndOperations(webSession, auditTrailSearchClientObject);
        AuditTrailSearchHelper.initializeDatabases(webSession, auditTrailSearchClientObject);
        // The category map read by getSelectedAuditTrailOperations is taken after both
        // initialization calls have run on this object.
        auditTrailSearchClientObject.setSelectedAuditTrailOperations(getSelectedAuditTrailOperations(auditTrailSearchClientObject));
        return auditTrailSearchClientObject;
    }

    /**
     * Looks up each Category number in the audit category map, wraps the entry in an
     * AuditTrailOperationRange and collects the ranges into a Set.
     */
    private Set<AuditTrailOperationRange> getSelectedAuditTrailOperations(AuditTrailSearchClientObject auditTrailSearchClientObject) {
        return Arrays.stream(Category.values())
                .map(category -> new AuditTrailOperationRange(auditTrailSearchClientObject.getAuditCategoryMap()
                        .get(category.getCategoryNr())))
                .collect(Collectors.toSet());
    }

    /**
     * Fixed category numbers used as keys into the audit category map; each constant contributes
     * one selected range to a newly built search.
     */
    private enum Category {
        RETENTION_SERVICE(1065),
        DOCUMENT_SERVICE(1080),
        RELATIONSHIP_SERVICE(1090),
        BPM_PROCESS_INSTANCES(1160),
        BPM_CORE_TASK_ACTIONS(1170),
        BPM_ADDITIONAL_TASK_ACTIONS(1180),
        BPM_REMINDER_AND_DEADLINE_ACTIONS(1190),
        BPM_RECEIVERRULE_CHANGED(1200);

        private int categoryNr;

        Category(int categoryNr) {
            this.categoryNr = categoryNr;
        }

        public int getCategoryNr() {
            return categoryNr;
        }
    }
}
