/*
 * Decides whether one dashboard element definition can be shown in the current session, and
 * returns an AvailabilityTransferObject that is either available or not available with a localized
 * reason or a stack trace. executeImpl dispatches on the element type to a check for that type.
 * Most checks cast the definition, and for record metadata also the dashboard context, to the
 * matching subclass and then look up the backing object: wiki page, document, record folder, task,
 * workbasket, favorite, navigation tile, report chart, register, dialog, audit trail or comments.
 * Checks that apply to a whole type go to an IsElementTypeAvailable built over all element types.
 * Some existence tests are public static so that other code can call them without running the
 * command.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.blueline.reporting.IReportingService;
import com.sytavia.blueline.security.ProcessPermission;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.dashboard.definition.CubeWikiElementDefinition;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.DocumentElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.HitlistFromFavElementDefinition;
import com.sytavia.cube.client.dashboard.definition.NavigationElementDefinition;
import com.sytavia.cube.client.dashboard.definition.RecordDashboardContext;
import com.sytavia.cube.client.dashboard.definition.RecordElementDefinition;
import com.sytavia.cube.client.dashboard.definition.RecordMetaDataElementDefinition;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterResultListElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.dashboard.definition.TaskElementDefinition;
import com.sytavia.cube.client.dashboard.definition.WorkbasketElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.AvailabilityTransferObject;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubewiki.wiki.Environment;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.foldermanager.IFolder;

import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;

/**
 * Command which returns the {@link AvailabilityTransferObject availability} of a dashboard element.
 *
 * @see AvailabilityTransferObject
 */
public class IsElementAvailable extends DashboardServiceCommand<AvailabilityTransferObject> {

    private static final Logger LOG = Logger.getLogger(IsElementAvailable.class);
    /**
     * Type-level checker. Only its getAvailability is used: for CUBE_WIKI before the page lookup,
     * and directly for INSTANCE_SUBSCRIPTIONS.
     */
    private final IsElementTypeAvailable elementTypeAvailability;

    /**
     * Name of this tab's session entry. It is used to fetch the open folder and to resolve record
     * registers.
     */
    private final String tabSessionName;
    /**
     * Documented as optional, but the audit trail, comments and record metadata checks dereference
     * it, so those types need a context.
     */
    private final DashboardContext dashboardContext;
    private final ElementDefinition elementDefinition;


    /**
     * Constructor.
     *
     * @param webSession the web session
     * @param tabSessionName the session name
     * @param dashboardContext optional dashboard context
     * @param elementDefinition the {@link ElementDefinition element-definition} of a {@link ElementType element-type}
     */
    public IsElementAvailable(WebSession webSession, String tabSessionName, DashboardContext dashboardContext, ElementDefinition elementDefinition) {
        super(webSession);
        this.tabSessionName = tabSessionName;
        this.dashboardContext = dashboardContext;
        this.elementDefinition = elementDefinition;
        // Only getAvailability is ever called on this checker, so no per-type map is computed when
        // the command is constructed.
        elementTypeAvailability = new IsElementTypeAvailable(webSession, ElementType.getAll());
    }

    /**
     * Returns the transfer object describes the availability of the element definition
     *
     * @return the transfer object describes the availability of the element definition
     * @see AvailabilityTransferObject the transfer object describes the availability of the element definition
     */
    @Override
    public AvailabilityTransferObject executeImpl() {
        // Any exception from a check becomes a not-available result that carries the stack trace
        // instead of reaching the caller. This includes the IllegalArgumentException for an
        // unexpected type or context and a ClassCastException from a mismatched definition.
        try {
            return isAvailable();

        } catch (Exception e) {
            return AvailabilityTransferObject.notAvailable(ExceptionUtils.getStackTrace(e));
        }
    }

    private AvailabilityTransferObject isAvailable() throws EvitaWebException {
        // Each branch assumes elementDefinition is the subclass that matches its type. A mismatch
        // fails with ClassCastException, which executeImpl then reports as not available.
        switch (elementDefinition.getType()) {
            case CUBE_WIKI:
                return isCubeWikiPageAvailable();

            case DOCUMENT:
                return isDocumentAvailable();

            case RECORD:
                return isRecordAvailable();

            case TASK:
                return isTaskAvailable();

            case WORKBASKET:
                return isWorkbasketAvailable();

            case FAVORITES:
                return isHitListFromFavoriteAvailable();

            case NAVIGATION_TILE:
                return isNavigationAvailable();

            case REPORTING_QUERY:
                return isReportAvailable();

            case COLLABORATION_PROJECTS:
                return isMyDocumentsAvailable();

            case FOLLOWED_COLLABORATION_OBJECTS:
                return isMyFollowedObjectsAvailable();

            case INSTANCE_METADATA:
                return isRecordMetadataDialogAvailable();

            case FOLDER_NODE_CONTENT:
                return isRecordRegisterAvailable();

            case INSTANCE_AUDIT_TRAIL:
                return isInstanceAuditTrailAvailable();

            case INSTANCE_SUBSCRIPTIONS:
                // Subscriptions have no per-instance check. The result is whatever the type-level
                // check gives for this type.
                return elementTypeAvailability.getAvailability(ElementType.INSTANCE_SUBSCRIPTIONS);

            case INSTANCE_COMMENTS:
                return isInstanceCommentsAvailable();

            default:
                // Reached only for a type not listed above. The exception is caught in executeImpl
                // and reported with its stack trace.
                throw new IllegalArgumentException("Unexpected element type " + elementDefinition.getType()); //NOSONAR
        }
    }

    /**
     * Returns true if the audit trail of the rendered object is available, false otherwise.
     *
     * @return true if the audit trail of the rendered object is available, false otherwise.
     */
    private AvailabilityTransferObject isInstanceAuditTrailAvailable() {
        // Only folder contexts are supported. Any other context throws, and executeImpl turns that
        // into a not-available result.
        if (this.dashboardContext.getContextType() == ObjectContext.FOLDER) {
            return isFolderAuditTrailAvailable();
        } else {
            throw new IllegalArgumentException("Unexpected ObjectContext: " + this.dashboardContext.getContextType());
        }
    }

    /**
     * Returns true if comments on the rendered object are available, false otherwise.
     *
     * @return true if comments on the rendered object are available, false otherwise.
     */
    private AvailabilityTransferObject isInstanceCommentsAvailable() {
        // Same rule as the audit trail check: only folder contexts are handled, and other contexts
        // throw.
        if (this.dashboardContext.getContextType() == ObjectContext.FOLDER) {
            return isFolderCommentsAvailable();
        } else {
            throw new IllegalArgumentException("Unexpected ObjectContext: " + this.dashboardContext.getContextType());
        }
    }

    private AvailabilityTransferObject isFolderCommentsAvailable() {
        // The folder currently open under this tab's session name.
        final CubeFolder folder = this.webSession.getFolder(this.tabSessionName);
        try {
            // Resolving the archive folder class can throw EvitaWebException, which the catch
            // below turns into a not-available result with the stack trace.
            final IArchiveFolderClass archiveFolderClass = folder.getRecordDialog().getArchiveFolderClass(this.webSession.getDMSSession().getSession());
            // All three conditions must hold: the folder class allows comment items, the server
            // reports version 03.01 or higher, and the user has the ID_ShowFolderComments right.
            final boolean serverEnabled = archiveFolderClass.isAdditionalItemAllowed(AdditionalItemType.COMMENT) &&
                    this.webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher() &&
                    this.webSession.checkRight("ID_ShowFolderComments");
            // Runs even when serverEnabled is false, so a display found by the lookup is still
            // stored on the folder.
            final IFolderDisplay folderDisplay = getFolderDisplay(folder, archiveFolderClass);

            // The null check on folderDisplay comes before isItemVisible(7), so the short-circuit
            // avoids calling it on null. Every failing condition yields the same localized
            // message.
            if (!serverEnabled || folderDisplay == null || !this.webSession.getDMSSession().isSedna() || !folderDisplay.isItemVisible(7)) {
                return notAvailable(webSession, "ERR_RECORD_COMMENTS_MISCONFIGURED_OR_MISSING_RIGHTS");
            }
            return AvailabilityTransferObject.available();
        } catch (EvitaWebException e) {
            LOG.info("error while checking comments availability, assuming comments are not available", e);
            return AvailabilityTransferObject.notAvailable(ExceptionUtils.getStackTrace(e));
        }
    }
    /**
     * Returns the folder's stored display. If none is stored, it looks one up from the archive
     * folder class and stores it on the folder so later calls skip the lookup. If the lookup also
     * yields null, null is stored and the lookup runs again on the next call.
     */
    private IFolderDisplay getFolderDisplay(final CubeFolder folder, final IArchiveFolderClass archiveFolderClass) {
        IFolderDisplay displays = folder.getFolderDisplay();
        if (displays == null) {
            displays = BluelineHelper.findFolderDisplay(archiveFolderClass, this.webSession, false);
            folder.setFolderDisplay(displays);
        }
        return displays;
    }

    private AvailabilityTransferObject isFolderAuditTrailAvailable() {
        final CubeFolder folder = this.webSession.getFolder(this.tabSessionName);
        // Permission is checked against the document behind the tab's folder.
        if (AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(webSession, folder.getDocument())) {
            return AvailabilityTransferObject.available();
        } else {
            return notAvailable(webSession, "ERR_AUDIT_TRAIL_MISSING_RIGHTS");
        }
    }

    private AvailabilityTransferObject isRecordRegisterAvailable() {
        final String objectId = ((RecordRegisterResultListElementDefinition) this.elementDefinition).getObjectId();

        // Delegates to the static overload with the tab session name and the register's object id
        // taken from the definition.
        return isRecordRegisterAvailable(tabSessionName, objectId, this.webSession);
    }

    /**
     * @param tabSessionName tab session
     * @param objectId object id
     * @param webSession session
     * @return {@link AvailabilityTransferObject}
     */
    private static AvailabilityTransferObject isRecordRegisterAvailable(String tabSessionName, String objectId, WebSession webSession) {
        // Availability depends only on whether getRegister completes, and its return value is
        // discarded. The IllegalArgumentException catch must come before the general one: that
        // exception means the register was not found and gives a localized message naming the id,
        // while any other exception gives the stack trace.
        try {
            RecordsManagementServiceImpl.getRegister(tabSessionName, objectId, webSession);
            return AvailabilityTransferObject.available();
        } catch (IllegalArgumentException e) {
            LOG.info("register not available", e);
            return notAvailable(webSession, "ERR_RECORD_REGISTER_NOT_FOUND", objectId);
        } catch (Exception e) {
            LOG.info("error while retrieving record register, assuming register is not available", e);
            return AvailabilityTransferObject.notAvailable(ExceptionUtils.getStackTrace(e));
        }
    }

    private AvailabilityTransferObject isRecordMetadataDialogAvailable() {
        // The context must be a RecordDashboardContext, because the record class id comes from it.
        String recordClassId = ((RecordDashboardContext) this.dashboardContext).getRecordClassId();
        String metadataDialogId = ((RecordMetaDataElementDefinition) this.elementDefinition).getId();

        return isRecordMetadataDialogAvailable(recordClassId, metadataDialogId, this.webSession);
    }

    /**
     * @param recordClassId record class id
     * @param metadataDialogId dialog id
     * @param webSession session
     * @return {@link AvailabilityTransferObject}
     */
    private static AvailabilityTransferObject isRecordMetadataDialogAvailable(String recordClassId, String metadataDialogId, WebSession webSession) {
        // An existence test only: resolving the record class and finding the dialog by id must
        // both succeed. An IllegalArgumentException from either step means not found, and any
        // other exception is reported with its stack trace.
        try {
            IArchiveFolderClass archiveFolderClass = RecordsManagementServiceImpl.getArchiveFolderClass(recordClassId, webSession);
            RecordsManagementServiceImpl.findArchiveDialog(metadataDialogId, archiveFolderClass);

            return AvailabilityTransferObject.available();
        } catch (IllegalArgumentException e) {
            LOG.info("dialog not available", e);
            return notAvailable(webSession, "ERR_RECORD_DIALOG_NOT_FOUND", metadataDialogId);
        } catch (Exception e) {
            LOG.info("error while retrieving dialog, assuming dialog is not available", e);
            return AvailabilityTransferObject.notAvailable(ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * @param recordClassId record class id
     * @param metadataDialogId dialog id
     * @param webSession session
     * @return {@code true} if exists (note: may be not accessible due to missing rights), {@code false} otherwise
     */
    public static boolean recordMetadataDialogExists(String recordClassId, String metadataDialogId, WebSession webSession) {
        // Any failure, including errors other than not-found, yields false. So false does not tell
        // a missing dialog apart from a failed lookup.
        return isRecordMetadataDialogAvailable(recordClassId, metadataDialogId, webSession).isAvailable();
    }

    private AvailabilityTransferObject isMyFollowedObjectsAvailable() {
        // Decided only by the cached menu right.
        if (this.webSession.getCache().hasMenuRight("ID_CollaborationShowFollowedObjects")) {
            return AvailabilityTransferObject.available();
        }
        return notAvailable(webSession, "ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS");
    }

    private AvailabilityTransferObject isMyDocumentsAvailable() throws EvitaWebException {
        // Three gates, each returning not available without a message. First, collaboration must
        // be enabled for this login.
        if (!this.webSession.getLoginReturnObject().isCollaborationUsingEnabled()) {
            return AvailabilityTransferObject.notAvailable();
        }

        final CollaborationInitializationParameters collaborationParameters = this.webSession.getCache().getCollaborationParameters(false);
        // True when My Documents is offered but no projects transfer object is present; in that
        // case the element is hidden. For example, isMyDocumentsAvailable true with a null
        // transfer object gives not available.
        final boolean isCollaborationForMeEnabled = collaborationParameters.isMyDocumentsAvailable() && collaborationParameters.getMyProjectsTransferObject() == null;
        if (isCollaborationForMeEnabled) {
            return AvailabilityTransferObject.notAvailable();
        }
        // Third gate: the global directory view must show public directories.
        if (!this.webSession.getLoginReturnObject().getDirectoriesGlobalView().isShowPublicDirectories()) {
            return AvailabilityTransferObject.notAvailable();
        }
        return AvailabilityTransferObject.available();
    }

    private AvailabilityTransferObject isReportAvailable() {
        final ReportingChartElementDefinition elementDefinition = (ReportingChartElementDefinition) this.elementDefinition;
        // Obtained outside the try, so a failure here propagates to executeImpl, which also
        // reports it with a stack trace.
        final IReportingService reportingService = this.webSession.getDMSSession().getSession().getReportingService();

        try {
            // A missing chart gives a localized message with the chart id, while a lookup
            // exception gives the stack trace.
            if (chartExists(elementDefinition.getChartId(), reportingService)) {
                return AvailabilityTransferObject.available();
            } else {
                return notAvailable(webSession, "ERR_REPORT_NOT_FOUND", elementDefinition.getChartId());
            }
        } catch (Exception e) {
            LOG.info("chart URL could not be retrieved, assuming report is not available", e);
            return AvailabilityTransferObject.notAvailable(ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Fetches the localized text for key and fills it with params. For example,
     * ERR_REPORT_NOT_FOUND is formatted with the chart id as its only argument.
     */
    private static AvailabilityTransferObject notAvailable(WebSession webSession, String key, Object... params) {
        return AvailabilityTransferObject.notAvailable(MessageFormat.format(webSession.getLocalization().getLocaleString(key), params));
    }

    /**
     * @param chartId chart id
     * @param reportingService service
     * @return {@code true} if exists, {@code false} otherwise
     */
    static boolean chartExists(String chartId, IReportingService reportingService) {
        // Scans every chart of every reporting query and stops at the first id match.
        // Objects.equals makes a null chartId match only a chart whose id is null, and no queries
        // gives false.
        return Arrays.stream(reportingService.getReportingQueries())
                     .flatMap(reportingQuery -> Arrays.stream(reportingQuery.getReportingCharts()))
                     .anyMatch(chart -> Objects.equals(chart.getID(), chartId));
    }

    private AvailabilityTransferObject isNavigationAvailable() {
        final String navigationId = ((NavigationElementDefinition) this.elementDefinition).getNavigationId();
        final ISession session = this.webSession.getDMSSession().getSession();
        // A null definition means no navigation with this id exists; permission is checked only
        // after it is found.
        final INavigationTileDefinition navigationTileDefinition = this.webSession.getDoxisServer().getDocumentServer().getNavigationTileDefinition(session, navigationId);
        if (navigationTileDefinition == null) {
            return notAvailable(webSession, "ERR_NAVIGATION_NOT_FOUND", navigationId);
        }

        if (!NavigationHelper.hasNavigationUsePermission(this.webSession, navigationTileDefinition)) {
            return notAvailable(webSession, "ERR_NAVIGATION_MISSING_RIGHTS", navigationId);
        }

        return AvailabilityTransferObject.available();
    }

    private AvailabilityTransferObject isHitListFromFavoriteAvailable() throws EvitaWebException {
        final String objectId = ((HitlistFromFavElementDefinition) this.elementDefinition).getObjectId();

        // Looks the id up in the cached user favorites; null means the favorite is gone.
        if (this.webSession.getCache().getUserFavorites().getFavoriteById(objectId) == null) {
            return notAvailable(webSession, "ERR_HITLIST_FROM_FAVORITE_NOT_FOUND", objectId);
        }
        return AvailabilityTransferObject.available();
    }

    private AvailabilityTransferObject isWorkbasketAvailable() throws EvitaWebException {
        final String objectId = ((WorkbasketElementDefinition) this.elementDefinition).getObjectId();
        // A null id selects the personal workbasket. If the user has none, the null id falls
        // through to workbasketExists, and if that also fails, the not-found message gets null as
        // its argument.
        if (objectId == null && this.webSession.getWorkflowSessionCSB().hasPersonalWorkbasket()) {
            // no id given: the personal workbasket is used
            return AvailabilityTransferObject.available();
        }

        if (workbasketExists(this.webSession, objectId)) {
            return AvailabilityTransferObject.available();
        }

        return notAvailable(webSession, "ERR_WORKBASKET_NOT_FOUND", objectId);
    }

    /**
     * @param webSession session
     * @param objectId workbasket object id
     * @return {@code true} if has a bpm- or wfl-workbasket, {@code false} otherwise
     */
    public static boolean workbasketExists(WebSession webSession, String objectId) {
        // BPM workbaskets are checked first. The workflow session is queried only when no
        // accessible BPM workbasket matches.
        return hasBpmWorkbasket(webSession, objectId) || hasWflWorkbasket(webSession, objectId);
    }

    /**
     * @param webSession user session
     * @param objectId workbasket id
     * @return {@code true} if has bpm-workbasket, {@code false} otherwise
     */
    public static boolean hasBpmWorkbasket(WebSession webSession, String objectId) {
        // Compares ids with Objects.equals against every workbasket the DMS session can access.
        return webSession.getDMSSession().getSession().getAccessibleWorkbaskets().stream()
                .anyMatch(workbasket -> Objects.equals(workbasket.getID(), objectId));
    }

    /**
     * @param webSession user session
     * @param objectId workbasket id
     * @return {@code true} if has wfl-workbasket, {@code false} otherwise
     */
    public static boolean hasWflWorkbasket(WebSession webSession, String objectId) {
        return webSession.getWorkflowSession().hasWorkbasket(objectId);
    }

    private AvailabilityTransferObject isTaskAvailable() {
        final String objectId = ((TaskElementDefinition) this.elementDefinition).getObjectId();
        // Reuses the task object already held for this id, so a repeated check does not recreate
        // it.
        final CubeTaskObject taskObject = getAndCacheTask(objectId);
        // The task must exist and grant READ. One message covers both cases, so the user cannot
        // tell a missing task from a denied one.
        if (taskObject.getTask() == null || !taskObject.getTask().hasPermission(ProcessPermission.READ)) {
            return notAvailable(webSession, "ERR_TASK_NOT_FOUND_OR_MISSING_RIGHTS", objectId);
        } else {
            return AvailabilityTransferObject.available();
        }
    }

    /**
     * Returns the web session's existing task object for this id. Otherwise it creates one through
     * createTaskSessionObject, passing null as the last argument.
     */
    private CubeTaskObject getAndCacheTask(final String objectId) {
        CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(this.webSession, objectId);
        if (taskObject == null) {
            taskObject = CubeTaskObject.createTaskSessionObject(this.webSession, objectId, null);
        }
        return taskObject;
    }

    private AvailabilityTransferObject isRecordAvailable() {
        final String objectId = ((RecordElementDefinition) this.elementDefinition).getObjectId();

        // A null result means the folder is missing or not accessible. The result is cast to
        // IFolder, so any other object type throws ClassCastException, which executeImpl catches.
        IFolder folder = (IFolder) BluelineHelper.getInformationObject(this.webSession, "", objectId, 3);
        if (folder == null) {
            return notAvailable(webSession, "ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS", objectId);
        } else {
            return AvailabilityTransferObject.available();
        }
    }

    private AvailabilityTransferObject isDocumentAvailable() {

        DocumentElementDefinition elementDefinition1 = (DocumentElementDefinition) this.elementDefinition;

        try {
            // A null document means not found. Any exception is read as a missing view right
            // rather than a general error, and is logged only at debug level.
            if (DocumentUtils.getDocument(elementDefinition1.getObjectId(), elementDefinition1.getVersion(), this.webSession) == null) {
                return notAvailable(webSession, "ERR_DOC_NOT_FOUND");
            }
        } catch (Exception e) {
            LOG.debug(String.format("returning NOT_AVAILABLE, probably no rights for viewing of document %s", elementDefinition1.getObjectId()), e);
            return notAvailable(webSession, "ERR_NO_VIEW_RIGHT_DOCUMENT");
        }

        return AvailabilityTransferObject.available();
    }

    private AvailabilityTransferObject isCubeWikiPageAvailable() throws EvitaWebException {
        // cubeWiki must be configured and at least one wiki-database must have the right for using it
        final AvailabilityTransferObject wikiAvailability = this.elementTypeAvailability.getAvailability(ElementType.CUBE_WIKI);
        if (wikiAvailability.isNotAvailable()) {
            return wikiAvailability;
        }

        final String objectId = ((CubeWikiElementDefinition) this.elementDefinition).getObjectId();
        // The lookup returns an Optional, and the page counts as available only when it is
        // present.
        if (Environment.getProvider().getPageWithTopic(objectId, this.webSession).isPresent()) {
            return AvailabilityTransferObject.available();
        } else {
            return notAvailable(webSession, "ERR_WIKI_NOT_FOUND", objectId);
        }
    }

}
