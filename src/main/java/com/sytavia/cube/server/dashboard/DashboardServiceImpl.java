/*
 * Serves the dashboard GWT RPC calls by turning each call into a one-shot command object. Every
 * public method looks up the caller's WebSession from the client session id and the request bound
 * to the current thread, builds the matching command from that session and the call's arguments,
 * and returns what its execute() yields, or nothing for the void calls. The servlet keeps no
 * per-user state of its own; its only shared field is a static image-info cache handed to the
 * custom-image lookup. Since the session lookup goes through getThreadLocalRequest, the methods
 * work only while a GWT RPC call is being dispatched on the current thread.
 */
package com.sytavia.cube.server.dashboard;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.client.common.CustomImageInfo;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cube.client.dashboard.NavigationDigest;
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
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.dashboard.command.AddDashboardToAutostart;
import com.sytavia.cube.server.dashboard.command.CompareDashboards;
import com.sytavia.cube.server.dashboard.command.DeleteDashboardDefinitions;
import com.sytavia.cube.server.dashboard.command.ExecuteScriptingActionOnClickCommand;
import com.sytavia.cube.server.dashboard.command.ExecuteScriptingActionOnDropCommand;
import com.sytavia.cube.server.dashboard.command.GetAllCustomImages;
import com.sytavia.cube.server.dashboard.command.GetAllDashboards;
import com.sytavia.cube.server.dashboard.command.GetAllNavigations;
import com.sytavia.cube.server.dashboard.command.GetAllReportingQueries;
import com.sytavia.cube.server.dashboard.command.GetAllWikiPageTitles;
import com.sytavia.cube.server.dashboard.command.GetDashboard;
import com.sytavia.cube.server.dashboard.command.GetDisplayLabel;
import com.sytavia.cube.server.dashboard.command.GetDocumentId;
import com.sytavia.cube.server.dashboard.command.GetNavigation;
import com.sytavia.cube.server.dashboard.command.GetReportingChart;
import com.sytavia.cube.server.dashboard.command.GetReportingQueryInstanceRights;
import com.sytavia.cube.server.dashboard.command.GetWikiPageDocumentId;
import com.sytavia.cube.server.dashboard.command.IsElementAvailable;
import com.sytavia.cube.server.dashboard.command.IsElementTypeAvailable;
import com.sytavia.cube.server.dashboard.command.IsMyProjectsViewModeSearchResults;
import com.sytavia.cube.server.dashboard.command.RemoveDashboardFromAutostart;
import com.sytavia.cube.server.dashboard.command.SaveDashboards;
import com.sytavia.cube.server.dashboard.command.SetActivityFeedFilter;
import com.sytavia.cube.server.dashboard.command.UpdateAuditTrailPreferences;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.CustomImageInfoCache;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class to provide access for all Dashboard relevant services.
 */
public class DashboardServiceImpl extends RemoteServiceServlet implements DashboardService, ICubeService
   {
   /**
    * HttpServlet is Serializable, so the servlet carries a fixed serialization id that stays valid
    * while its fields stay the same.
    */
   private static final long serialVersionUID               = 1L;

   /**
    * Static, so one instance exists per loaded class and is shared by every servlet instance and
    * every concurrent request. Of the methods here, only getAllCustomImages uses it, so what it
    * holds is not tied to one caller's session.
    */
   private static final CustomImageInfoCache customImageInfoCache = new CustomImageInfoCache();

   /**
    * Retrieves the current web session for the given client session ID.
    * 
    * @param sClientSessionId The client session ID.
    * @return The current web session.
    */
   private WebSession getWebSession(String sClientSessionId)
   {
      // getThreadLocalRequest returns the HTTP request of the RPC call running on this thread, so
      // this must be called from inside a service method. The session is looked up again on every
      // call and never kept in a field, because one servlet instance serves all users at once.
      return WebSession.getWebSession(getThreadLocalRequest(), sClientSessionId);
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getNavigation(java.lang.String,java.lang.String)
    */
   @Override
   public Navigation getNavigation(String sSessionID, String sNavigationID) throws RPCException
   {
      // Every method below follows the same pattern: a new command is built for the call and
      // dropped after execute(), so no command state carries over between calls. An RPCException
      // thrown by execute() reaches the client through the declared throws clause.
      return new GetNavigation(getWebSession(sSessionID), sNavigationID).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getAllWikiPageTitles(java.lang.String)
    */
   @Override
   public List<String> getAllWikiPageTitles(String sSessionID) throws RPCException
   {
      // The command gets nothing but the session, so the result depends only on the caller's
      // session.
      return new GetAllWikiPageTitles(getWebSession(sSessionID)).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getWikiPageDocumentId(java.lang.String, java.lang.String)
    */
   @Override
   public String getWikiPageDocumentId(String sSessionID, String sWikiPageTitle) throws RPCException
   {
      // The title is passed exactly as the client sent it. Together with getAllWikiPageTitles,
      // this lets the client list titles and then map one of them to a document id.
      return new GetWikiPageDocumentId(getWebSession(sSessionID), sWikiPageTitle).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getAllReportingQueries(java.lang.String)
    */
   @Override
   public List<ReportingQuery> getAllReportingQueries(String sSessionID) throws RPCException
   {
      // As with the wiki titles, the session is the command's only input.
      return new GetAllReportingQueries(getWebSession(sSessionID)).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getReportingChart(java.lang.String, java.lang.String)
    */
   @Override
   public ReportingChart getReportingChart(String sSessionID, String sReportingChartKey) throws RPCException
   {
      // This is the only command here that also receives the raw servlet request next to the
      // session, so it can read the HTTP request itself and not only the session derived from it.
      return new GetReportingChart(getWebSession(sSessionID), getThreadLocalRequest(), sReportingChartKey).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getAllCustomImages(java.lang.String)
    */
   @Override
   public List<CustomImageInfo> getAllCustomImages(String sSessionID) throws RPCException
   {
      // Hands the static cache, shared by all callers, to the command together with this caller's
      // session.
      return new GetAllCustomImages(getWebSession(sSessionID), customImageInfoCache).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#saveDashboards(java.lang.String,java.util.List)
    */
   @Override
   public List<DashboardTransferObject> saveDashboards(String clientSessionId, List<DashboardTransferObject> toSave)
      throws RPCException
   {
      // The client's list goes to the command unchanged. The list sent back is whatever the
      // command's execute() produces.
      return new SaveDashboards(getWebSession(clientSessionId), toSave).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getAllDashboards(java.lang.String)
    */
   @Override
   public Set<DashboardTransferObjectDigest> getAllDashboards(String sSessionID) throws RPCException
   {
      // The digests come back in a Set, so they have no order and equal digests appear only once.
      // getDashboard loads the full transfer object for a single definition.
      return new GetAllDashboards(getWebSession(sSessionID)).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getDashboard(java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.DefinitionId, com.sytavia.cube.client.dashboard.definition.DashboardType)
    */
   @Override
   public DashboardTransferObject getDashboard(String clientSessionId, DefinitionId defId, DashboardType type)
      throws RPCException
   {
      // Both the definition id and the dashboard type go to the command, so the same id with a
      // different type is a different lookup.
      return new GetDashboard(getWebSession(clientSessionId), defId, type).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#deleteDashboardDefinitions(java.lang.String, java.util.List)
    */
   @Override
   public void deleteDashboardDefinitions(String clientSessionId, List<DashboardTransferObject> toDelete)
      throws RPCException
   {
      // Returns nothing, so the client learns of success only when the call returns normally and
      // of failure only through a thrown RPCException.
      new DeleteDashboardDefinitions(getWebSession(clientSessionId), toDelete).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getAllNavigations(java.lang.String)
    */
   @Override
   public Set<NavigationDigest> getAllNavigations(String sSessionID) throws RPCException
   {
      // Returns unordered navigation digests; getNavigation loads one navigation by its id.
      return new GetAllNavigations(getWebSession(sSessionID)).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#isElementAvailable(java.lang.String, java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.DashboardContext,
    *      com.sytavia.cube.client.dashboard.definition.ElementDefinition)
    */
   @Override
   public AvailabilityTransferObject isElementAvailable(String clientSessionId, String dashboardInstanceId,
         DashboardContext dashboardContext, ElementDefinition elementDefinition) throws RPCException
   {
      // The dashboard instance id and the context travel with the element definition, so
      // availability is judged for that instance and context, not for the element definition
      // alone.
      return new IsElementAvailable(getWebSession(clientSessionId), dashboardInstanceId, dashboardContext,
            elementDefinition).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getReportingQueryPermissions(java.lang.String,
    *      java.lang.String)
    */
   @Override
   public ReportingQueryInstanceRights getReportingQueryPermissions(String clientSessionId, String queryId)
      throws RPCException
   {
      // Exposed under the name getReportingQueryPermissions, but the work is done by
      // GetReportingQueryInstanceRights for the one query id given.
      return new GetReportingQueryInstanceRights(getWebSession(clientSessionId), queryId).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#addDashboardToAutostart(java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.DefinitionId)
    */
   @Override
   public void addDashboardToAutostart(String clientSessionId, DefinitionId id) throws RPCException
   {
      // Takes only a definition id, unlike getDashboard, which also needs a type. It pairs with
      // removeDashboardFromAutostart, which takes the same input.
      new AddDashboardToAutostart(getWebSession(clientSessionId), id).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#removeDashboardFromAutostart(java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.DefinitionId)
    */
   @Override
   public void removeDashboardFromAutostart(String clientSessionId, DefinitionId id) throws RPCException
   {
      // Mirrors addDashboardToAutostart with the same session and id inputs.
      new RemoveDashboardFromAutostart(getWebSession(clientSessionId), id).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#setActivityFeedFilter(java.lang.String, java.lang.String,
    *      java.lang.String)
    */
   @Override
   public void setActivityFeedFilter(String clientSessionId, String feedId, String statementToSet) throws RPCException
   {
      // The command takes the filter statement before the feed id, the reverse of this method's
      // parameter order. Keep that order when changing either side.
      new SetActivityFeedFilter(getWebSession(clientSessionId), statementToSet, feedId).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#isMyProjectsViewModeSearchResults(java.lang.String)
    */
   @Override
   public Boolean isMyProjectsViewModeSearchResults(String clientSessionId) throws RPCException
   {
      // Returns a boxed Boolean, the form the RPC interface declares, holding whatever the command
      // yields.
      return new IsMyProjectsViewModeSearchResults(getWebSession(clientSessionId)).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getDocumentId(java.lang.String, java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.Version)
    */
   @Override
   public String getDocumentId(String clientSessionId, String id, Version version) throws RPCException
   {
      // The Version goes to the command along with the id, so the lookup is made per id and
      // version.
      return new GetDocumentId(getWebSession(clientSessionId), id, version).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#compareDashboards(java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.DashboardDefinition,
    *      com.sytavia.cube.client.dashboard.definition.DashboardDefinition)
    */
   @Override
   public void compareDashboards(String clientSessionId, DashboardDefinition set1, DashboardDefinition set2)
      throws RPCException
   {
      // Returns nothing, so the client sees only whether the comparison call completed or failed.
      new CompareDashboards(getWebSession(clientSessionId), set1, set2).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getDisplayLabel(java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.ElementDefinition, java.lang.String,
    *      com.sytavia.cube.client.dashboard.definition.DashboardContext)
    */
   @Override
   public DisplayLabel getDisplayLabel(String clientSessionId, ElementDefinition elementDefinition,
         String actionDefinition, DashboardContext dashboardContext) throws RPCException
   {
      // The action definition travels as a plain string next to the element definition and the
      // dashboard context.
      return new GetDisplayLabel(getWebSession(clientSessionId), elementDefinition, actionDefinition, dashboardContext)
            .execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#getElementTypeAvailabilities(java.lang.String, java.util.Set)
    */
   @Override
   public Map<ElementType, AvailabilityTransferObject> getElementTypeAvailabilities(String clientSessionId,
         Set<ElementType> elementTypesToCheck) throws RPCException
   {
      // Answers for the whole set of element types in one round trip and returns a map keyed by
      // element type, using the IsElementTypeAvailable command.
      return new IsElementTypeAvailable(getWebSession(clientSessionId), elementTypesToCheck).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#executeScriptingActionOnClick(java.lang.String,
    *      java.lang.String, java.lang.String, java.lang.String)
    */
   @Override
   public ScriptingActionObject executeScriptingActionOnClick(String clientSessionId,
         String actionCode, String navigationId, String contextInformationObjectId) throws RPCException
   {
      // The action code, navigation id and context object id arrive from the client and are handed on
      // unchanged.
      return new ExecuteScriptingActionOnClickCommand(getWebSession(clientSessionId), actionCode,
            navigationId, contextInformationObjectId).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#executeScriptingActionOnDrop(java.lang.String,
    *      java.lang.String, java.lang.String, java.lang.String,
    *      com.sytavia.cube.client.dragndrop.FileObjectsTransferObject)
    */
   @Override
   public ScriptingActionObject executeScriptingActionOnDrop(String clientSessionId, String actionDefinitionAsString,
         String targetNodeId, String targetObjectId, FileObjectsTransferObject droppedFiles) throws RPCException
   {
      // Unlike the click variant, this one also hands over the dropped files and addresses the
      // target by both a node id and an object id.
      return new ExecuteScriptingActionOnDropCommand(getWebSession(clientSessionId), actionDefinitionAsString,
            targetNodeId, targetObjectId, droppedFiles).execute();
   }

   /**
    * @see com.sytavia.cube.client.dashboard.DashboardService#updateAuditTrailPreferences(java.lang.String,
    *      java.lang.String, com.sytavia.cube.client.audittrail.AuditTrailPreferences)
    */
   @Override
   public void updateAuditTrailPreferences(String clientSessionId, String dashboardInstanceId,
         AuditTrailPreferences newPreferences) throws RPCException
   {
      // The new preferences are passed with a dashboard instance id, so they are tied to that
      // instance and not to a dashboard definition.
      new UpdateAuditTrailPreferences(getWebSession(clientSessionId), dashboardInstanceId, newPreferences).execute();
   }
   }
