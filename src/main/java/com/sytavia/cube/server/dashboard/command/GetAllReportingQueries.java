/*
 * Lists the reporting queries the client can show, converted to client ReportingQuery objects.
 * Queries come from the session's reporting service and are filtered by isQueryVisible. Each one
 * is converted using a map from namespace URI to namespace name that is built once per call.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.INamespace;
import com.sytavia.blueline.reporting.IReportingQuery;
import com.sytavia.blueline.reporting.IReportingService;
import com.sytavia.blueline.reporting.ReportingQueryExecutionType;
import com.sytavia.blueline.reporting.ReportingQueryStatus;
import com.sytavia.cube.client.dashboard.chart.ReportingQuery;
import com.sytavia.cube.server.dashboard.ReportingQueryCreator;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GetAllReportingQueries extends DashboardServiceCommand<List<ReportingQuery>> {

    public GetAllReportingQueries(WebSession webSession) {
        super(webSession);
    }

    @Override
    public List<ReportingQuery> executeImpl() {
        IReportingService reportingService = webSession.getDMSSession().getSession().getReportingService();
        Map<String, String> namespaces = createNamespaceMap(webSession.getDMSSession().getSession());

        return findRelevantReportingQueries(reportingService, webSession)
                .map(query -> ReportingQueryCreator.toReportingQuery(query, namespaces))
                .collect(Collectors.toList());
    }

    static Stream<IReportingQuery> findRelevantReportingQueries(IReportingService reportingService, WebSession webSession) {
        // Servers at that version or newer are asked through findUsableReportingQueries, while
        // older ones return every query via getReportingQueries; the same visibility filter
        // applies to both.
        if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_04_04OrHigher()) {
            return reportingService.findUsableReportingQueries(false, false).stream()
                    .filter(GetAllReportingQueries::isQueryVisible);
        } else {
            return Arrays.stream(reportingService.getReportingQueries())
                    .filter(GetAllReportingQueries::isQueryVisible);
        }
    }

    private static boolean isQueryVisible(IReportingQuery query) {
        // For example, a non-active async query that has run once stays visible, while a
        // non-active one that never ran, or any non-active sync query, is dropped.
        return query.getStatus() == ReportingQueryStatus.ACTIVE
                || (query.getExecutionType() == ReportingQueryExecutionType.ASYNC && query.getLastExecutionTimestamp() != null);
    }

    private Map<String, String> createNamespaceMap(ISession session) {
        // Collectors.toMap throws IllegalStateException if two namespaces share a URI.
        return Arrays.stream(session.getDocumentServer().getNamespaces(session))
                .collect(Collectors.toMap(INamespace::getUri, INamespace::getName));
    }
}
