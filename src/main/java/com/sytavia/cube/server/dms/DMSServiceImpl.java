package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.InheritAnnotations;
import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.PassWordChangeResult;
import com.sytavia.cube.client.dms.RoleChangeResult;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ResultDialogInfo;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cube.server.common.role.RoleHelper;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.dms.searchselector.ControlMappingConfiguration;
import com.sytavia.cube.server.dms.searchselector.SearchSelectorHelper;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.PasswordChanger;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;

/**
 * Server side implementation of the DMS remote service.
 */
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {
    private static final long serialVersionUID = 1L;
    public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

    /**
     * Copies every representation of fromObject, part by part, into document. Each part goes
     * through a fresh import filter. Nothing is copied when the source has no representation list.
     */
    public static void copyRepresenations(FilingView filingView, WebSession webSession, IDocument document, IDocument fromObject, boolean isDestinationCacheId, String destId, ViewerSessionObject sourceViewerSessionObject) throws EvitaWebException {
        IDocumentPart part;
        IRepresentation[] allRepresentations = fromObject.getRepresentationList();

        if (allRepresentations != null) {
            IRepresentation representation;
            IDocumentImportFilter iDocumentImportFilter;
            // Annotations are copied only when the filing environment allows it. If the source has
            // an archive class, that class must also inherit annotations when copying, either
            // always on copy or on versioning or copying. A source without an archive class keeps
            // the environment setting.
            boolean applicateAnnotationsFromSource = filingView.getFilingEnvironment().isApplyAnnotationOfToBeCopiedDocument();

            if (applicateAnnotationsFromSource) {
                if (fromObject.getArchiveClass() != null) {
                    InheritAnnotations inheritAnnotations = fromObject.getArchiveClass().getInheritAnnotations();
                    applicateAnnotationsFromSource = inheritAnnotations == InheritAnnotations.INHERIT_WHEN_COPYING || inheritAnnotations == InheritAnnotations.INHERIT_WHEN_VERSIONING_OR_COPYING;
                }
            }

            int size;
            for (IRepresentation iRepresentation : allRepresentations) {
                representation = iRepresentation;
                IRepresentation addRepresentation = document.addRepresentation(representation.getType(), representation.getDescription());

                size = representation.getPartDocumentCount();
                for (int i = 0; i < size; i++) {
                    part = representation.getPartDocument(i);
                    iDocumentImportFilter = webSession.getDMSSession().getDocumentServer().getDocumentImportFilter(2);

                    // For a cache destination, each part is first written to a file in the user's
                    // upload directory. The file name is the user id, the current milliseconds and
                    // an underscore, followed by the part file name. The file is registered under
                    // destId so the cached destination can find it later.
                    if (isDestinationCacheId) {
                        String uploadPath = UploadHelper.getUploadDirectoryPath(webSession.getEvitaWebSession());
                        File finalFile;
                        String fileName = PartDocumentTransferHelper.getFileName(part);
                        String randomName = webSession.getDMSSession().getSession().getUser().getID() + System.currentTimeMillis() + "_";
                        String uploadFileName = uploadPath + File.separator + randomName + fileName;
                        finalFile = new File(uploadFileName);
                        try {
                            FileUtils.copyInputStreamToFile(part.getRawDataAsStream(), finalFile);
                        } catch (IOException exc) {
                            log.error("", exc);
                            throw new EvitaWebException(exc);
                        }
                        iDocumentImportFilter.init(finalFile, fileName);
                        webSession.getCache().getUploadedFilesCache().addFile(destId, uploadFileName);
                    }
                    else {
                        // If the source viewer already holds an uploaded file for this part, that
                        // file is imported instead of the part's stored raw data. This way unsaved
                        // uploads are carried over.
                        if (sourceViewerSessionObject != null && sourceViewerSessionObject.getUploadInfos().get(part) != null) {
                            iDocumentImportFilter.init(UploadHelper.getFileFromUploadedFileName(((UploadInfo) sourceViewerSessionObject.getUploadInfos().get(part)).getFileName(), null, webSession), PartDocumentTransferHelper.getFileName(part));
                        }
                        else {
                            iDocumentImportFilter.init(part.getRawDataAsStream(), PartDocumentTransferHelper.getFileName(part));
                        }

                    }
                    IDocumentPart documentPart = iDocumentImportFilter.getNextDocumentPart();
                    if (applicateAnnotationsFromSource) {
                        int overlaysCount = part.getOverlayLayerCount();
                        for (int k = 0; k < overlaysCount; k++) {
                            documentPart.addOverlayLayer(part.getOverlayLayer(k));
                        }
                    }
                    // The document template is set on every imported part, whether or not
                    // annotations were copied.
                    documentPart.setDocumentTemplate(part.getDocumentTemplate());
                    addRepresentation.addPartDocument(documentPart);
                }
            }
            // The default representation is copied by index. This relies on representations being
            // added in the same order as the source list.
            document.setDefaultRepresentation(fromObject.getDefaultRepresentation());
        }
    }

    public static ResultDialogInfo createResultDialogInfo(IResultDlg resultDlg) {
        ResultDialogInfo info = null;
        if (resultDlg != null) {
            info = new ResultDialogInfo();
            String dialogName = resultDlg.getLabel();
            info.setLabel(dialogName);
        }
        return info;
    }

    /**
     * The tab's cached object is used only if it is an IInformationObject. Otherwise the object is
     * loaded by tab name and id.
     */
    public static IInformationObject getCachedObjectForRatingsTab(String tabName, WebSession webSession, String id) {
        TabCacheObject tabCacheObject = webSession.getTabFromCache(tabName);
        Object object = null;
        IInformationObject result = null;
        if (tabCacheObject != null) {
            object = tabCacheObject.getObject();
        }

        if (object != null && object instanceof IInformationObject) {
            result = (IInformationObject) object;
        }
        if (result == null) {
            result = BluelineHelper.getInformationObject(webSession, tabName, id, 0);
        }
        return result;
    }

    /**
     * Returns null when there is no default representation (index -1) or no icon is known. The
     * 16-pixel path gets the "mimetypes/" prefix, while the 32-pixel path is returned as the
     * helper gives it.
     */
    public static String getPicturePath(IDocument document, boolean is16_32) {
        String picture = null;
        int activeRep = document.getDefaultRepresentation();
        if (activeRep > -1) {
            IRepresentation representation = document.getRepresentation(activeRep);
            if (representation != null) {
                String type = representation.getType();
                String mimetype = null;
                if (!is16_32) {
                    mimetype = FileTypeImageHelper.getFileTypeImageUrl16Pixel(type, representation.getMimeType());
                    if (mimetype != null) {
                        mimetype = "mimetypes/" + mimetype;
                        picture = mimetype;
                    }
                } else {
                    mimetype = FileTypeImageHelper.getFileTypeImageUrl32Pixel(type, representation.getMimeType());
                    picture = mimetype;
                }
            }
        }
        return picture;
    }

    public static RoleChangeResult getRoles(WebSession webSession) throws RPCException {
        try {
            List<String> allowedRolesNames = new ArrayList<String>();
            for (IRole role : webSession.getDMSSession().getAllowedRoles()) {
                allowedRolesNames.add(role.getName());
            }
            // Scripting
            ScriptingConfig config = webSession.getScriptingConfig();
            if (config != null) {
                // The role script is looked up once and kept on the session. It may replace the
                // list of allowed role names before the names are sorted into roles.
                if (webSession.getRoleScripting() == null) {
                    webSession.setRoleScripting(config.findRoleScripting(webSession.getDoxisServer()));
                }
                if (webSession.getRoleScripting() != null) {
                    webSession.getRoleScripting().setRoles(allowedRolesNames);
                    webSession.getRoleScripting().onInit();
                    allowedRolesNames = webSession.getRoleScripting().getRoles();
                }
            }
            Role currentRole = RoleHelper.getCurrentRole(webSession);
            List<Role> roles = RoleHelper.getSortedRoles(webSession, allowedRolesNames);
            RoleChangeResult result = new RoleChangeResult();
            result.setCurrentRole(currentRole);
            result.setRoles(roles);
            return result;
        } catch (RuntimeException | EvitaWebException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
            // This line is reached only if the handler does not throw. The null return satisfies
            // the compiler.
            return null;
        }
    }

    public static SearchView getSearchView(SearchComponent component, SearchMaskObject searchMaskObject, JSONObject json, String tabName, HttpServletRequest request, WebSession webSession) throws RPCException {
        return getSearchView(component, searchMaskObject, (ControlMappingConfiguration) null, json, tabName, request, webSession);
    }

    public static SearchView getSearchView(SearchComponent component, SearchMaskObject searchMaskObject, ControlMappingConfiguration mappingConfiguration, JSONObject json, String tabName, HttpServletRequest request, WebSession webSession) throws RPCException {
        SearchView searchView = new SearchView();
        DocumentListSessionObject documentListSessionObject = (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabName);
        StringBuilder debugMessage = new StringBuilder();
        try {
            ISession bluelineSession = webSession.getDMSSession().getSession();
            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            debugMessage.append("\n").append("CSB Server version=[").append(documentServer.getServerInfo().getServerVersion()).append("]");
            boolean hasCreateNotificationSystemRightPublic = webSession.hasSystemRight(17301504L);
            boolean hasCreateNotificationSystemRightPersonal = webSession.hasSystemRight(17825792L);
            debugMessage.append("\n").append("System right create personal subscription=[").append(hasCreateNotificationSystemRightPersonal).append("]");
            debugMessage.append("\n").append("System right create public subscription=[").append(hasCreateNotificationSystemRightPublic).append("]");
            boolean hasWebRight = webSession.getCache().hasMenuRight("ID_CreateNotificationSubscription");
            debugMessage.append("\n").append("Menu right to create subscription=[").append(hasWebRight).append("]");
            boolean userHasEmail = false;
            if (bluelineSession != null && bluelineSession.getUser() != null) {
                String userEmail = bluelineSession.getUser().getEMailAddress();
                debugMessage.append("\n").append("User Email address=[").append(userEmail).append("]");
                if (userEmail != null && !userEmail.isEmpty()) {
                    userHasEmail = true;
                }
            }
            debugMessage.append("\n").append("User has Email address=[").append(userHasEmail).append("]");

            SearchComponent searchComponent = component;
            int searchArrangement;
            // A new SearchComponent is built and stored per tab only when the caller passes none.
            // An existing component skips initialization, scripting and the mapping store, and is
            // only rendered again.
            if (searchComponent == null) {
                searchComponent = new SearchComponent(webSession);
                boolean retention = searchMaskObject.isRetentionQueryClass();
                searchComponent.setHttpRequest(request);
                searchComponent.setSearchRetention(retention);
                searchComponent.setId(searchMaskObject.getUniqueId());
                searchComponent.setName(searchMaskObject.getName());
                searchComponent.setDlgName(searchMaskObject.getDialogTypeName());
                searchComponent.setDisplayName(searchMaskObject.getDisplayName());
                searchComponent.setTabSession(tabName);
                if (searchComponent.initialize()) {
                    searchComponent.createEvitaWebControlsFromBlueLineControls();
                    // When a search selector mapping is supplied, its input values are stored into
                    // the new mask before scripting and the JSON state are applied.
                    if (mappingConfiguration != null) {
                        searchComponent.store(SearchSelectorHelper.getTargetParamsFromInputMapping(searchComponent, mappingConfiguration, webSession));
                    }

                    ScriptingConfig searchScriptingConfig = EvitaWebObjects.getScriptingConfig(request.getSession().getServletContext());
                    SearchScripting searchScripting = null;
                    RibbonState ribbonState = searchView.getRibbonState();

                    // The notification-subscription flag for searches is offered only on servers
                    // at version 2.03 or higher. It also needs a user email address plus either
                    // the personal or the public create right.
                    if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion02_03OrHeigher()) {
                        // only if the server is 2.03 or heigher
                        if (userHasEmail && (hasCreateNotificationSystemRightPersonal || hasCreateNotificationSystemRightPublic)) {
                            // only if the user has a email address
                            searchView.setHasCreateNotficationSystemRight(true);
                        }
                    }

                    // The client's JSON state is applied after the controls are created but before
                    // onInit scripting. Scripts therefore see the restored field values.
                    JSONUtils.updateSearchMaskFromJSON(json, searchComponent);
                    Toolbar searchToolbar = documentListSessionObject.getHitlistTollbar();
                    if (searchScriptingConfig != null) {
                        try {
                            searchScripting = searchScriptingConfig.findSearchScripting(webSession.getDoxisServer(), searchComponent);
                            if (searchScripting != null) {
                                searchScripting.setRibbon(searchToolbar);
                            }
                            if (searchScripting != null) {
                                // The dialog display is captured before the onInit script runs.
                                // Control dimensions are rescaled only if the script changed the
                                // display, with OPTIMIZE selecting the optimized scaling.
                                IDialog.DialogDisplay before = searchComponent.getDialogDisplay();

                                searchComponent.setScripting(searchScripting);
                                searchComponent.scriptOnInit();
                                IDialog.DialogDisplay after = searchComponent.getDialogDisplay();
                                if (!before.equals(after)) {
                                    searchComponent.applyControlDimensionScaling(IDialog.DialogDisplay.OPTIMIZE.equals(after));
                                }

                                searchView.setExecuteSearchOnStartUp(searchScripting.ifExecuteSearchOnInit());
                            }
                            // This runs even when no search scripting was found, so
                            // searchScripting may be null here. The custom ribbon groups are still
                            // built from the hitlist toolbar.
                            ribbonState.setCustomGroups(EvitaWebObjects.getRibbonState(searchScripting, searchToolbar));
                        }
                        catch (RuntimeException | EvitaWebException ex) {
                            log.error("Scripting error", ex);
                            searchView.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, ex));
                        }
                    }

                    searchComponent.initializeSearchDefinitionsFromDatabase();
                    webSession.addMask(tabName, searchComponent);
                }
                else {
                    throw new RPCException("Couldn't find search dialog.");
                }

            }
            searchView.setHasScripting(searchComponent.getScripting() != null);

            searchView.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabName, searchComponent, false));
            // The component's arrangement is translated to the client's numbering: 1 stays 1, and
            // 0 becomes 2. Any other value leaves the view's arrangement unset.
            if (searchComponent.getArrangement() == 1) {
                searchArrangement = 1;
                searchView.setArrangement(searchArrangement);
            }
            else if (searchComponent.getArrangement() == 0) {
                searchArrangement = 2;
                searchView.setArrangement(searchArrangement);
            }
            String[] databases = searchComponent.getDatabaseIDs();
            searchView.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(webSession, databases));
            searchView.setBreadCrumbActive(searchComponent.isShowBreadCrumb());
            searchView.setResultType(BluelineHelper.getResultType(webSession, searchComponent.getResultDlg(), databases));
            searchView.setResultDialogInfo(createResultDialogInfo(searchComponent.getResultDlg()));
            if (searchComponent.getQueryDlg() != null) {
                searchView.setTitle(searchComponent.getQueryDlg().getDisplayString(bluelineSession));
            }
            // Workbasket subscriptions need server version 3.01 or higher, the public create
            // right, and at least one workflow runtime database among the mask's databases. The
            // personal right alone is not enough.
            if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()) {
                // only if the server is 3.01 or heigher
                boolean hasRuntimeDatabases = BluelineHelper.hasWflRuntimeDatabases(webSession, databases, debugMessage);
                if (hasCreateNotificationSystemRightPublic && hasRuntimeDatabases) {
                    searchView.setHasCreateWorkbasketNotficationSystemRight(true);
                }
            }
            debugMessage.append("\n").append("Button visibility for creating Search subscription=[").append(searchView.hasCreateNotficationSystemRight()).append("]");
            debugMessage.append("\n").append("Button visibility for creating Workbasket subscription=[").append(searchView.hasCreateCsbWorkbasketNotficationRight()).append("]");
            searchView.setSettings(searchComponent.getSettingsView());
            searchView.setDefaultSettings(searchComponent.getDefaultSettings());
        }
        catch (RuntimeException | EvitaWebException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        finally {
            if (log.isDebugEnabled()) {
                log.debug(debugMessage);
            }
        }
        return searchView;
    }

    public static void undocheckout(WebSession webSession, String database, String id2) throws RPCException {
        IDocument document;
        try {
            ISession bluelineSession = webSession.getDMSSession().getSession();
            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();

            document = BluelineHelper.getDocument(webSession, database, id2);
            // An unknown document is reported with a localized message through the common RPC
            // exception path.
            if (document == null) {
                throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));
            }
            else {
                IDocument toCheckin = document;
                // check the newest checked out version back in
                if (BluelineHelper.getCheckOutInfo(webSession, document) == 0) {
                    toCheckin = BluelineHelper.getCheckedOutVersion(document, webSession).getNewestCheckedOutVersion();
                }
                documentServer.checkinDocument(bluelineSession, toCheckin);
            }
        }
        catch (RuntimeException | EvitaWebException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
    }

    @Override
    public FilingView addDocumentsToProcessInstance(FilingView filingView, List<String> result, String sessionId, String processCacheObjectKey) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            ArchiveGlobalObject archiveGlobalObject = ArchiveGlobalObject.getArchiveObjectFromSession(processCacheObjectKey, webSession);
            if (archiveGlobalObject != null) {
                ProcessInstance processInstance = archiveGlobalObject.getProcessInstance();
                if (processInstance != null) {
                    // With no ids to add, the row count in the filing view is left unchanged.
                    if (result != null && !result.isEmpty()) {
                        String[] toAdd = new String[result.size()];
                        result.toArray(toAdd);
                        processInstance.addExternalDocuments(toAdd);
                        filingView.getDocumentsView().setNumberOfRows(processInstance.getCountOfDocuments());
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        return filingView;
    }

    @Override
    public void changeMutability(List<String> result, int newMutability, String sessionId, String queryType, String keyWord) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            ISession bluelineSession = webSession.getDMSSession().getSession();
            IDocument selectedDocument = null;
            // A document open in a viewer tab, looked up by keyWord first and then by queryType,
            // takes precedence. Only when none is found are the ids in result updated one by one,
            // and ids that do not resolve are skipped.
            if (keyWord != null) {
                DocumentViewerTabCacheObject documentCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(keyWord, webSession);
                if (documentCacheObject == null) {
                    documentCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(queryType, webSession);
                }
                if (documentCacheObject != null) {
                    selectedDocument = documentCacheObject.getDocument();
                }
            }
            if (selectedDocument != null) {
                documentServer.updateMutability(bluelineSession, selectedDocument, newMutability);
            }
            else {
                for (int i = 0; i < result.size(); i++) {
                    IDocument document = BluelineHelper.getDocument(webSession, queryType, result.get(i));
                    if (document != null) {
                        documentServer.updateMutability(bluelineSession, document, newMutability);
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
    }

    @Override
    public PassWordChangeResult changePassWords(String oldPassWord, String newPassWord, String sessionKey) throws RPCException {
        String errorMsg;
        PassWordChangeResult result = new PassWordChangeResult();
        WebSession webSession = getWebSession(sessionKey);
        try {
            // Both passwords arrive encrypted against the session key and must be decrypted with
            // that same key before the change is attempted.
            String temp = LoginServiceImpl.decryptPassword(oldPassWord, sessionKey);
            String newPw = LoginServiceImpl.decryptPassword(newPassWord, sessionKey);
            errorMsg = PasswordChanger.changePassword(webSession, temp, newPw);
            CrossVector<String> errors = new CrossVector<>();
            errors.add(errorMsg);
            result.setErrors(errors);
            // A null or empty message from the password change counts as success. The message is
            // still placed into the error list either way.
            if (errorMsg == null || "".equals(errorMsg)) {
                result.setValid(true);
                EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getServletContext());
                // Cookies are touched only when the auto-login method is 1 and an EvitaWebSession
                // exists in the servlet context. With any other method, the change ends after the
                // password update.
                if (evitaWebSession != null && evitaWebSession.getAutoLoginMethod() == 1) {
                    String serverName = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), "webCubeServerv2", null, false);
                    String uniqueId = CookieHelper.getCookieValue(getThreadLocalRequest(), "webCubeServerv2", null, false);
                    // The user and system cookie names carry the unique id read from the server
                    // cookie as a suffix. Both lookups therefore depend on that cookie being
                    // present.
                    String userName = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), "webCubeUserv2" + uniqueId, null, false);
                    String sysName = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), "webCubeSystemv2" + uniqueId, null, false);
                    String pwUniqueId = "webCubePasswordv2" + uniqueId;
                    String pw = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), pwUniqueId, null, true);
                    LoginReturnObject loginBean = webSession.getLoginReturnObject();
                    // The saved-password cookie is rewritten only when a password cookie already
                    // exists and the logged-in user, server and system all match the cookie
                    // values. Users who never stored a password do not get one stored by changing
                    // it.
                    if (loginBean != null && pw != null && !"".equals(pw) && loginBean.getUserName().equals(userName) && loginBean.getServerName().equals(serverName) && loginBean.getSystemName().equals(sysName)) {
                        // only if the password cookie is already available, we
                        // change the password
                        CookieHelper.addCookie("webCubePasswordv2" + URI.encode(serverName, "UTF-8"), pw, 31536000, webSession.getContextPath(), getThreadLocalRequest().isSecure(), true, getThreadLocalResponse(), true);
                    }
                }
            }
        }
        catch (RuntimeException | UnsupportedEncodingException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        return result;
    }

}
