/*
 * Declares the synchronous GWT RPC contract for dashboard work: reading navigations, wiki pages,
 * reporting queries, charts, custom images and dashboards; saving, deleting and comparing
 * dashboards; checking availability and permissions; managing autostart and activity feed filters;
 * and running scripting actions. Client code reaches it only through the nested Instance holder,
 * which builds the paired async proxy once and points it at the dashboardservice path under the
 * module base URL.
 */
package com.sytavia.cube.client.dashboard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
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
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DashboardService extends RemoteService {
	
	/**
	 * Lazily creates and caches one async proxy for the client. The private constructor stops the
	 * holder itself from being instantiated.
	 */
	class Instance {
		
	    private static DashboardServiceAsync ourInstance = null;

	    private Instance() {}
	    
	    /**
	     * The null check and the assignment run under the class lock, so the proxy is built once.
	     * Later calls return the cached proxy.
	     */
	    public static synchronized DashboardServiceAsync getInstance() {
	        if (ourInstance == null) {
	            // The endpoint is the module base URL plus dashboardservice and must match the
	            // server path of the service. The cast works because proxies made by GWT.create
	            // implement ServiceDefTarget.
	            ourInstance = GWT.create(DashboardService.class);
	            ((ServiceDefTarget) ourInstance).setServiceEntryPoint(GWT.getModuleBaseURL() + "dashboardservice");
	        }
	        return ourInstance;
	    }
	    
	}

	/**
	 * Every method takes the session id first and reports failures as RPCException, which reaches
	 * the async callback's onFailure.
	 */
	Navigation getNavigation(String sessionId, String navigationId) throws RPCException;

	List<String> getAllWikiPageTitles(String sessionId) throws RPCException;
	
	String getWikiPageDocumentId(String sessionId, String wikiPageLookup) throws RPCException;

	Set<NavigationDigest> getAllNavigations(String sessionId) throws RPCException;

	List<ReportingQuery> getAllReportingQueries(String sessionId) throws RPCException;

	List<CustomImageInfo> getAllCustomImages(String sessionId) throws RPCException;

	Set<DashboardTransferObjectDigest> getAllDashboards(String sessionId) throws RPCException;
	
	/**
	 * A dashboard is looked up by both its definition id and its type.
	 */
	DashboardTransferObject getDashboard(String sessionId, DefinitionId dashboardDefinitionId, DashboardType dashboardType)
			throws RPCException;

	/**
	 * Saves a whole list in one round trip and returns a list of transfer objects from the server.
	 */
	List<DashboardTransferObject> saveDashboards(String sessionId, List<DashboardTransferObject> dashboards) throws RPCException;
	
	void deleteDashboardDefinitions(String sessionId, List<DashboardTransferObject> dashboards) throws RPCException;

	ReportingChart getReportingChart(String sessionId, String reportingChartId) throws RPCException;


	AvailabilityTransferObject isElementAvailable(String sessionId, String elementInstanceDocumentId, DashboardContext context,
			ElementDefinition elementDefinition) throws RPCException;

	ReportingQueryInstanceRights getReportingQueryPermissions(String sessionId, String reportingQueryDocumentId) throws RPCException;

	void addDashboardToAutostart(String sessionId, DefinitionId dashboardId) throws RPCException;

	void removeDashboardFromAutostart(String sessionId, DefinitionId dashboardId) throws RPCException;

	void setActivityFeedFilter(String sessionId, String dashboardDocumentId, String activityFeedFilter) throws RPCException;

	Boolean isMyProjectsViewModeSearchResults(String sessionId) throws RPCException;
	
	String getDocumentId(String sessionId, String dashboardId, Version version) throws RPCException;

	/**
	 * Takes the next definition first and the current one second; the async twin keeps that order.
	 */
	void compareDashboards(String sessionId, DashboardDefinition dashboardNext, DashboardDefinition dashboardCurrent) throws RPCException;

	DisplayLabel getDisplayLabel(String sessionId, ElementDefinition elementDefinition, String actionDefinition, DashboardContext context) throws RPCException;

	Map<ElementType, AvailabilityTransferObject> getElementTypeAvailabilities(String sessionId, Set<ElementType> elementTypes) throws RPCException;
	
	/**
	 * The click variant works from an action code and a navigation id. The drop variant works from
	 * document ids plus the dropped data. Both return a ScriptingActionObject.
	 */
	ScriptingActionObject executeScriptingActionOnClick(String sessionId, String actionCode, String navigationId,
			String contextInformationObjectId) throws RPCException;

	ScriptingActionObject executeScriptingActionOnDrop(String sessionId, String actionDocumentId, String targetDocumentId,
			String dashbardInstanceDocumentId, FileObjectsTransferObject droppedData) throws RPCException;

	/**
	 * The second parameter is the id of the dashboard instance the preferences are stored for.
	 */
	void updateAuditTrailPreferences(String sessionId, String dashboardInstanceId, AuditTrailPreferences preferences) throws RPCException;
}
