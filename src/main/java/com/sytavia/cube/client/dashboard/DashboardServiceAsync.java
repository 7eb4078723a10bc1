/*
 * Async twin of DashboardService that GWT needs for client-side calls. Each method mirrors a
 * synchronous one with the same leading parameters, plus a trailing AsyncCallback typed with the
 * synchronous return type, or Void where that returns void. Calls return at once, and the outcome
 * is delivered later to the callback. Instances come from DashboardService.Instance.getInstance,
 * and parameter lists must stay in step with DashboardService, because GWT checks the pair when it
 * generates the proxy.
 */
package com.sytavia.cube.client.dashboard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.client.common.CustomImageInfo;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.chart.ReportingQuery;
import com.sytavia.cube.client.dashboard.chart.ReportingQueryInstanceRights;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.Version;
import com.sytavia.cube.client.dragndrop.FileObjectsTransferObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.dashboard.element.AvailabilityTransferObject;
import com.sytavia.cube.client.ui.dashboard.element.DisplayLabel;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DashboardServiceAsync {

	/**
	 * The result arrives through the callback's onSuccess, or through onFailure if the call fails
	 * or the server throws RPCException.
	 */
	void getAllWikiPageTitles(String sessionId, AsyncCallback<List<String>> callback);

	void getAllNavigations(String sessionId, AsyncCallback<Set<NavigationDigest>> callback);
	
	void getNavigation(String sessionId, String navigationId, AsyncCallback<Navigation> callback);
	
	void getAllReportingQueries(String sessionId, AsyncCallback<List<ReportingQuery>> callback);
	
	void getAllCustomImages(String sessionId, AsyncCallback<List<CustomImageInfo>> callback);
	
	void getAllDashboards(String sessionId, AsyncCallback<Set<DashboardTransferObjectDigest>> callback);
	
	/**
	 * Uses the same lookup key as the synchronous getDashboard: definition id plus type.
	 */
	void getDashboard(String sessionId, DefinitionId dashboardDefinitionId, DashboardType dashboardType, AsyncCallback<DashboardTransferObject> callback);

	void getReportingChart(String sessionId, String reportingChartId, AsyncCallback<ReportingChart> callback);

	void getWikiPageDocumentId(String sessionId, String wikiPageLookup, AsyncCallback<String> callback);

	/**
	 * Arguments and results are serialized across the wire, so the list the callback receives is a
	 * different object from the one sent.
	 */
	void saveDashboards(String sessionId, List<DashboardTransferObject> dashboards, AsyncCallback<List<DashboardTransferObject>> callback);
	
	/**
	 * A Void callback receives null on success and only signals that the delete finished.
	 */
	void deleteDashboardDefinitions(String sessionId, List<DashboardTransferObject> dashboards, AsyncCallback<Void> callback);
	
	void isElementAvailable(String sessionId, String elementInstanceDocumentId, DashboardContext context,
			ElementDefinition elementDefinition, AsyncCallback<AvailabilityTransferObject> callback);

	void getReportingQueryPermissions(String sessionId, String reportingQueryDocumentId,
			AsyncCallback<ReportingQueryInstanceRights> callback);

	void addDashboardToAutostart(String sessionId, DefinitionId dashboardId, AsyncCallback<Void> callback);

	void removeDashboardFromAutostart(String sessionId, DefinitionId dashboardId, AsyncCallback<Void> callback);

	void setActivityFeedFilter(String sessionId, String dashboardDocumentId, String activityFeedFilter, AsyncCallback<Void> callback);
	
	/**
	 * The boxed Boolean mirrors the return type of the synchronous method.
	 */
	void isMyProjectsViewModeSearchResults(String sessionId, AsyncCallback<Boolean> callback);

	void getDocumentId(String sessionId, String dashboardId, Version version, AsyncCallback<String> callback);

	/**
	 * These parameter names differ from DashboardService, but the order must match: next first,
	 * then current. GWT pairs the methods by parameter types and order, not by names.
	 */
	void compareDashboards(String sessionId, DashboardDefinition next, DashboardDefinition current,
			AsyncCallback<Void> callback);
	
	void getDisplayLabel(String sessionId, ElementDefinition elementDefinition, String actionDefinition, DashboardContext context,
			AsyncCallback<DisplayLabel> callback);

	void getElementTypeAvailabilities(String sessionId, Set<ElementType> elementTypes,
			AsyncCallback<Map<ElementType, AvailabilityTransferObject>> callback);
	
	void executeScriptingActionOnClick(String sessionId, String actionCode, String navigationId,
			String contextInformationObjectId, AsyncCallback<ScriptingActionObject> callback);
	
	void executeScriptingActionOnDrop(String sessionId, String actionDocumentId, String targetDocumentId,
			String dashbardInstanceDocumentId, FileObjectsTransferObject droppedData, AsyncCallback<ScriptingActionObject> callback);

	/**
	 * The second argument is the id of the dashboard instance the preferences are stored for.
	 */
	void updateAuditTrailPreferences(String sessionId, String dashboardInstanceId, AuditTrailPreferences preferences, AsyncCallback<Void> callback);
}
