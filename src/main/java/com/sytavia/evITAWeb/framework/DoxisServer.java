/*
 * Holds one user's connection settings and login state for a document server, a workflow server
 * and a records manager, and wraps the sessions those logins produce. login first resolves the
 * chosen system and logs in to the document server. Only after a valid session does it try the BPM
 * service, the classic workflow server and the records manager, in that order. Each of those later
 * steps sets its own flag and logs instead of throwing, and the flags then gate the metadata
 * listings and logout. Scripting objects live in the attached WebSession, so those accessors need
 * a WebSession set first.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IServerInfo;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.cube.client.sedna.CubeSednaServerInfo;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.api.document.Document;
import com.sytavia.evITAWeb.components.searchresult.DocumentImpl;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.foldermanager.IFolderConnection;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.exception.ServerException;
import com.sytavia.toolkit.locals.LocalizedMessages;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.WFClassFactory;
import com.sytavia.wfl.bpmlineimpl.WFFrame;
import com.sytavia.wfl.bpmlineimpl.WFSession;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class DoxisServer implements IDoxisServer {
  private String name;
  /**
   * Only read by isITAServerResponding, together with documentServer, and copied by
   * createCopyOfDoxisServer.
   */
  private boolean active = false;
  /**
   * Exposed a second time through getServerName; the port field below is likewise exposed through
   * getServerPort.
   */
  private String seratioServerName;
  private String seratioPort;
  private boolean ssl;
  private String archivPort;
  private String sysDBname;
  private String archivServerName;
  private String workFlowServerName;
  private String workFlowServerPort;
  private String userName;
  private String password;
  /**
   * Set by login from the idat argument and matched by exact name against the systems the document
   * server reports.
   */
  private String currentITASystem;
  private String fmTxtIni;
  private String formIniFile;
  private IFolderConnection folderConnnection;
  /**
   * Null until login succeeds or setSession is called. getGroupNames, getRole, getUnit and getUser
   * dereference it without a check, so they need a prior login.
   */
  private ISession session = null;
  /**
   * Configured systems keyed by name. login reads the database id and the active workflow server
   * from the entry for the chosen system.
   */
  ITASystems systems = new ITASystems();
  /**
   * Set only by loginToCSB30WorkflowServer when the BPM service was obtained.
   */
  private boolean csbWorkflowLogin = false;
  private boolean wfLogin = false;
  /**
   * Gates getArchivClasses, getQueryTemplates, getWFQueryTemplates and the document-server part of
   * logout.
   */
  private boolean itaLogin = false;
  private boolean rmLogin = false;
  /**
   * Built lazily by getCubeSednaServerInfo and then kept for the lifetime of this object.
   */
  private CubeSednaServerInfo cubeSednaServerInfo = null;
  private Logger log;
  private IWFSession wfSession;
  private IBpmService bpmWfService = null;
  private WebSession webSession;
  private String loginResultMessage;
  private IDocumentServer documentServer;
  private String systemIdFromDB = "";
  private String profileIdFromDB = "";
  private String guiLanguage; 
  private String subSessionName = "";
  private String serverId = "";
  private boolean loadBalancing;
  private boolean transparentApplicationFailover;
 /**
  * Replaced wholesale by setLicenceInfoForSystems; the copy factory passes the same map object on,
  * so copies share it.
  */
 private Map<String, List<Object>> licenceInfoForSystems = new HashMap<String, List<Object>> ();
private String requestURL = "";

  /**
   * Each instance gets a logger named after its runtime class.
   */
  public DoxisServer() {
    log = Logger.getLogger(this.getClass());
  }

  public DoxisServer(WebSession webSession) {
    this();
    this.webSession = webSession;
  }

  /**
   * Copies configuration only: names, ports, ids, active flag, document server, systems and
   * licence map. The user, password, web session, sessions and all login flags start fresh in the
   * copy. The document server, systems and licence map are passed by reference, so the copy shares
   * those objects.
   */
  public static DoxisServer createCopyOfDoxisServer(DoxisServer anotherServer) {
    DoxisServer copyOf = new DoxisServer();
    copyOf.setArchivPort(anotherServer.getArchivPort());
    copyOf.setArchivServerName(anotherServer.getArchivServerName());
    copyOf.setSeratioPort(anotherServer.getSeratioPort());
    copyOf.setSeratioServerName(anotherServer.getSeratioServerName());
    copyOf.setSysDBname(anotherServer.getSysDBname());
    copyOf.setName(anotherServer.getName());
    copyOf.setWorkFlowServerName(anotherServer.getWorkFlowServerName());
    copyOf.setWorkFlowServerPort(anotherServer.getWorkFlowServerPort());
    copyOf.setActive(anotherServer.isActive());
    copyOf.setDocumentServer(anotherServer.getDocumentServer());
    copyOf.setSystems(anotherServer.getSystems());
    copyOf.setProfileIdFromDB(anotherServer.getProfileIdFromDB());
    copyOf.setSystemIdFromDB(anotherServer.getSystemIdFromDB());
    copyOf.setLicenceInfoForSystems(anotherServer.getLicenceInfoForSystems());
    copyOf.setServerId(anotherServer.getServerId());
    return copyOf;
  }

  /**
   * Throws if no WebSession is attached, because getWebSession is dereferenced directly; the same
   * holds for the other scripting-object accessors.
   */
  public void addSessionObject(Object key, Object obj) {
    (getWebSession()).getScriptingObjects().put(key, obj);
  }

  /**
   * Returns an empty vector when not logged in, when the server returns null, or when a
   * MetaDataException is logged. Otherwise the classes are sorted by name ignoring case, so
   * "beta", "Alpha" become "Alpha", "beta".
   */
  public Vector<IArchiveClass> getArchivClasses() {
    Vector<IArchiveClass> liste = new Vector();
    if (isConnectedToITAServer()) {
      try {
        IArchiveClass[] ac = this.documentServer.getArchiveClasses(this.session);
        if (ac != null) {
          this.log.debug("Sorting archivClasses from server...found :" + ac.length);
          Arrays.sort(ac, new Comparator<IArchiveClass>() {
                public int compare(IArchiveClass archiveClass1, IArchiveClass archiveClass2) {
                  return archiveClass1.getName().compareToIgnoreCase(archiveClass2.getName());
                }
              });
          liste = new Vector(Arrays.asList(ac));
        }
      }
      catch (MetaDataException e) {
        this.log.error("", (Throwable)e);
      }
    }
    return liste;
  }

  public String getArchivPort() {
    return this.archivPort;
  }

  public String getArchivServerName() {
    return this.archivServerName;
  }

  public IBpmService getBpmWfService() {
    return this.bpmWfService;
  }

  public String getConfigurationDirectory() {
    // An explicitly set directory wins. Null or "" falls back to the root path of the application
    // session, and null is returned when that is unavailable too.
    if ((this.configurationDirectory == null) || ("".equals(this.configurationDirectory))) {
      if ((this.webSession != null) && (this.webSession.getEvitaWebSession() != null)) {
        return this.webSession.getEvitaWebSession().getRootPath();
      }
      return null;
    }

    return this.configurationDirectory;
  }

  public CubeSednaServerInfo getCubeSednaServerInfo() {
    // Computed once. If no document server is set on the first call, the cached info says "not
    // this server type, version 0.0.0", and later calls keep that answer.
    if (this.cubeSednaServerInfo == null) {
      boolean isSednaServer = false;
      int majorNumber = 0;
      int minorNumber = 0;
      int patchLevel = 0;

      IDocumentServer docServer = getDocumentServer();
      if (docServer != null) {
        isSednaServer = BluelineHelper.isSednaServer(docServer);
        IServerInfo serverInfo = docServer.getServerInfo();
        if (serverInfo != null) {
          majorNumber = serverInfo.getMajorNumber();
          minorNumber = serverInfo.getMinorNumber();
          patchLevel = serverInfo.getPatchNumber();
        }
      }

      // Example: a server of this type reporting 3, 1, 0 yields info with true, 3, 1, 0, which
      // loginToCSB30WorkflowServer then accepts as version 3.1 or higher.
      this.cubeSednaServerInfo = new CubeSednaServerInfo(isSednaServer, majorNumber, minorNumber, patchLevel);
    }
    return this.cubeSednaServerInfo;
  }

  public String getDateFormat() {
    // Falls back to "" when there is no web session or no user preferences.
    if (  webSession != null && webSession.getUserPreferences() != null) {
      return webSession.getUserPreferences().getDateFormat();
    }
    return "";
  }

  
  public Document getDocument(String documentId) {
    // The lookup goes through the web session with "" as its second argument, and the found
    // document is wrapped for the API.
    IDocument document = BluelineHelper.getDocument(getWebSession(), "", documentId);
    return new DocumentImpl(document);
  }

  public IDocumentServer getDocumentServer() {
    return this.documentServer;
  }

  public String getDoxisSesionId() {
    // Each link in the chain must be non-null. The inner session is cast to WFSession to reach the
    // logon id, and "" is returned if any link is missing.
    if ((this.webSession != null) && (this.webSession.getWorkflowSession() != null) && (this.webSession.getWorkflowSession().getWorkflowSession() != null)) {
      return String.valueOf(((WFSession)this.webSession.getWorkflowSession().getWorkflowSession()).getDoxisSession().getLogonSid());
    }

    return "";
  }

  public String getFmtxt() {
    return this.fmTxtIni;
  }

  public IFolderConnection getFolderConnnection() {
    return this.folderConnnection;
  }

  public String getFormIni() {
    return this.formIniFile;
  }

  public String[] getGroupNames() {
    // A null group array becomes an empty name array, so callers can iterate without a null check.
    IGroup[] groups = this.session.getGroups();
    if (groups == null) {
      return new String[0];
    }

    String[] result = new String[groups.length];
    for (int i = 0; i < groups.length; i++) {
      result[i] = groups[i].getName();
    }
    return result;
  }

  public String getGuiLanguage() {
    return this.guiLanguage ;
  }

  @Deprecated
  public ISession getITASession() {
    return this.session;
  }

  public Map<String, List<Object>> getLicenceInfoForSystems() {
    return this.licenceInfoForSystems;
  }
  
  public String getLoginResultMessage() {
    return this.loginResultMessage;
  }

  public String getName() {
    return this.name;
  }

  public String getPassword() {
    return this.password;
  }

  public String getProfileIdFromDB() {
    return this.profileIdFromDB;
  }

  /**
   * Same pattern as getArchivClasses: empty vector unless logged in, with results sorted by name
   * ignoring case.
   */
  public Vector<IQueryClass> getQueryTemplates() {
    this.log.debug("getQueryTemplates() ......");
    Vector<IQueryClass> liste = new Vector();
    if (isConnectedToITAServer()) {
      try {
        IQueryClass[] qc = this.documentServer.getQueryClasses(this.session);
        if (qc != null) {
          this.log.debug("Sorting query  templates from server...found " + qc.length + " default templates.");
          Arrays.sort(qc, new Comparator<IQueryClass>() {
                public int compare(IQueryClass queryClass1, IQueryClass queryClass2) {
                  return queryClass1.getName().compareToIgnoreCase(queryClass2.getName());
                }
              });
          liste = new Vector(Arrays.asList(qc));
        }
      }
      catch (MetaDataException e) {
        this.log.error("", (Throwable)e);
      }
    }
    return liste;
  }

  public Map<String, String> getRequestParameters() {
    // Returns null when no web session is attached.
    if ( webSession != null)
      return webSession.getRequestParameters();
      return null;
  }
  
  public String getRequestURL() {
    return requestURL;
  }



  public String getRole() {
    // Null when the session has no current role.
    IRole iRole = this.session.getCurrentRole();
    String roleName = null;
    if ( null != iRole) {
      roleName = iRole.getName();
    }
    return roleName;
  }


  public SEDNASession getSednaSession() {
    // Non-null only when the document server is this server type and the session is the matching
    // Session implementation. loginToCSB30WorkflowServer relies on the null to skip the BPM login.
    if ((BluelineHelper.isSednaServer(getDocumentServer())) && ((this.session instanceof Session))) {
      return ((Session)this.session).getSednaSession();
    }
    return null;
  }

  public String getSeratioPort() {
    return this.seratioPort;
  }

  public String getSeratioServerName() {
    return this.seratioServerName;
  }

  public String getServerId() {
    return this.serverId;
  }

  public String getServerName() {
    return getSeratioServerName();
  }

  public String getServerPort() {
    return getSeratioPort();
  }

  /**
   * Delegates to the deprecated accessor, so both return the same session object.
   */
  public ISession getSession() {
    return getITASession();
  }

  public Object getSessionObject(Object obj) {
    return (getWebSession()).getScriptingObjects().get(obj);
  }

  public Map<Object,Object> getSessionObjects() {
    return (getWebSession()).getScriptingObjects();
  }
  
  public String getSubSessionName() {
    return this.subSessionName;
  }
  
  public String getSysDBname() {
    return this.sysDBname;
  }

  public String getSystem() {
    return this.currentITASystem;
  }

  public String getSystemIdFromDB() {
    return this.systemIdFromDB;
  }

  public ITASystems getSystems() {
    return this.systems;
  }

  public String getUnit() {
    // Null when there is no current role or the role has no unit.
    IRole iRole = this.session.getCurrentRole();
    if ( null != iRole) {
      IUnit iUnit = iRole.getUnit();
      if ( null !=  iUnit) {
        return iUnit.getName();
      }
    }
    return null;
  }

  public IUser getUser() {
    return this.session.getUser();  
  }
  
  public String getUserName() {
    return this.userName;
  }

  public Object getUserObject(String key) {
    Object result = null;
    // Only the key "" is served, from the static user object of the application session; every
    // other key yields null.
    if ("".equals(key)) {
      result = EvitaWebSession.getUserObject();
    }
    return result;
  }

  public WebSession getWebSession() {
    return this.webSession;
  }

  /**
   * Same pattern as getQueryTemplates, applied to the workflow query classes.
   */
  public Vector<IWFQueryClass> getWFQueryTemplates() {
    this.log.debug("getWFQueryTemplates() ......");
    Vector<IWFQueryClass> liste = new Vector();
    if (isConnectedToITAServer()) {
      try {
        IWFQueryClass[] qc = this.documentServer.getWFQueryClasses(this.session);
        if (qc != null) {
          this.log.debug(
              "Sorting query  templates from server...found " + qc.length + " default templates.");

          Arrays.sort(qc, new Comparator<IWFQueryClass>() {
                public int compare(IWFQueryClass queryClass1, IWFQueryClass queryClass2) {
                  return queryClass1.getName().compareToIgnoreCase(queryClass2.getName());
                }
              });
          liste = new Vector(Arrays.asList(qc));
        }
      }
      catch (MetaDataException e) {
        this.log.error("", (Throwable)e);
      }
    }
    return liste;
  }

  public String getWorkFlowServerName() {
    return this.workFlowServerName;
  }

  public String getWorkFlowServerPort() {
    return this.workFlowServerPort;
  }

  public IWFSession getWorkFlowSession() {
    return this.wfSession;
  }

  public boolean isActive() {
    return this.active;
  }

  public boolean isConnectedToITAServer() {
    return this.itaLogin;
  }

  public boolean isConnectedToRecordsManager() {
    return this.rmLogin;
  }

  public boolean isConnectedToWorkFlowServer() {
    return this.wfLogin;
  }

  public boolean isCsbWorkflowLogin() {
    return this.csbWorkflowLogin;
  }

  public boolean isDefault(String name) {
    // Name comparison ignoring case, e.g. "Prod" matches "PROD".
    return this.name.compareToIgnoreCase(name) == 0;
  }

  public boolean isITAServerResponding() {
    // Checks only local state; no request is sent to the server.
    return (this.active) && (this.documentServer != null);
  }

  public boolean isSSl() {
    return this.ssl;
  }

  public boolean isWorkFlowEnabled() {
    // Both the workflow host and port must be non-null and non-empty.
    return (this.workFlowServerName != null) && (this.workFlowServerPort != null) && (this.workFlowServerName
        .compareTo("") != 0) && (this.workFlowServerPort.compareTo("") != 0);
  }

  public boolean isWorkFlowServerResponding() {
    boolean result = false;
    try {
      // Contacts the workflow server through a new frame. Any BpmLineException is logged and
      // reported as false.
      result = WFClassFactory.createFrame().testServer(this.workFlowServerName, this.workFlowServerPort);
    }
    catch (BpmLineException e) {
      this.log.error("Workflow server.... [ " + this.workFlowServerName + "," + this.workFlowServerPort + " ] is not responding.....", (Throwable)e);
    }
    return result;
  }

  public boolean login(String user, String pwd, String idat, HttpServletRequest request) throws EvitaWebException, BpmLineException {
    // Recorded before any check, so the chosen system name is kept even if the login fails.
    this.currentITASystem = idat;

    ITASystem itaServer = this.systems.getSystem(idat);
    // With a configured entry, its database id and active workflow server replace the current
    // fields. Without one, the earlier workflow host and port stay in place.
    if (itaServer != null) {
      this.systemIdFromDB = itaServer.getIdFromDb();
      WorkFlowServerDefinition wfs = itaServer.getActiveWorkflowServer();
      if (itaServer.getActiveWorkflowServer() != null) {
        this.workFlowServerName = wfs.getWorkFlowServerName();
        this.workFlowServerPort = wfs.getWorkFlowServerPort();
      }
    }

    HttpSession httpSession = request.getSession();
    // This bundle supplies the GUI language for a newly created web session and the extra text
    // appended to a failed-login message.
    ResourceBundle localized = (ResourceBundle)httpSession.getAttribute("localized");
    // A web session is created only when none was passed in or set before.
    if (this.webSession == null) {
      this.webSession = new WebSession();
      this.webSession.setEvitaWebSession(EvitaWebObjects.getEvitaWebSession(httpSession.getServletContext()));
      if (localized != null)
        this.webSession.setGuiLanguage(localized.getLocale().toString());
    }
    ISystem iSystem = null;

    boolean loginError = false;

    this.userName = user;
    this.password = pwd;

    // Null when no document server is set or when the server knows no system with exactly this
    // name; both cases end in the exception below.
    iSystem = getSystem(this.currentITASystem);
    if (iSystem == null) {
      this.session = null;
      this.log.error("System " + this.currentITASystem + " not found");
      throw new EvitaWebException(getWebSession().getLocalization().getLocaleString("ERR_UNEXPECTED"));
    }

    Properties loginParams = new Properties();
    // Identifies this client installation to the server as a login property.
    String clientId = CubeHelper.getClientInstallationId(true);
    loginParams.put("Global.ClientVersionIdentifier", clientId);

    ITicket ticket = this.documentServer.login(iSystem, user, pwd, null, null, loginParams);
    // An invalid ticket skips session creation. The ticket itself still goes into the localized
    // failure message.
    if (ticket.isValid()) {
      this.session = this.documentServer.createSession(ticket);
      // A session that is null or reports itself invalid also counts as a failed login.
      if ((this.session == null) || (!this.session.isValid())) {
        loginError = true;
      } else {
        this.log.debug("Login successful");
        setItaLogin(true);

        // These steps all use the session assigned above, so they must run after it. Their
        // failures only clear their own flags and do not fail the login.
        loginToCSB30WorkflowServer();
        loginToWorkFlowServer();
        // itaServer can be null here when systems has no entry for idat but the document server
        // knows the system; loginToRecordsManager then skips the records-manager login.
        loginToRecordsManager(pwd, itaServer);
      }

    } else {
      loginError = true;
    }

    // The message is built from the ticket. The second line is appended only when both the bundle
    // and the first message exist.
    if (loginError) {
      this.loginResultMessage = LocalizationHelper.getLocalizedLoginMessage(user, this.webSession, false, false, true, ticket);
      if ((localized != null) && (this.loginResultMessage != null)) {
        this.loginResultMessage = (this.loginResultMessage + " " + LocalizedMessages.get(localized, "adm_login_error_message2"));
      }
      this.log.debug(this.loginResultMessage);
    }

    // True only when the ticket was valid and a valid session was created.
    return !loginError;
  }

  public void logout(EvitaWebSession evws) throws BpmLineException {
    // The workflow session is cast to WFSession to log out. The flag is cleared even when that
    // logout throws and the error is logged.
    if (isConnectedToWorkFlowServer()) {
      try {
        ((WFSession) this.wfSession).logout();
      } catch (BpmLineException e) {
        this.log.error("Error during logout from workflow server",e);
      }
      this.log.info("logged out of Workflow server");
      setWfLogin(false);
    }
    if (this.rmLogin) {
      
       // Folder-manager logout runs on a separate thread so that a slow records manager does not
       // block the remaining logout steps.
       FolderManagerLogoutThread logoutThread = new FolderManagerLogoutThread(this.folderConnnection, this.log);
       logoutThread.start();
       try {
        logoutThread.join(300);  // do not wait the whole logout, take the first blow and continue for further logouts
      } catch (InterruptedException e) {
        this.log.error("Ignorable exception for logout from RecordsManager ", e);
      } 
    }
    if (isConnectedToITAServer()) {
      // The document server reference is dropped as well, so a new one must be set before the next
      // login; otherwise getSystem returns null and login throws.
      this.documentServer.logout(this.session);
      this.log.info("logged out of ITA-Server");
      this.documentServer = null;
      this.session = null;
      setItaLogin(false);
    }
  }

  public Object removeSessionObject(Object key) {
    return (getWebSession()).getScriptingObjects().remove(key);
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setArchivPort(String archivPort) {
    this.archivPort = archivPort;
  }

  public void setArchivServerName(String archivServerName) {
    this.archivServerName = archivServerName;
  }

  /**
   * Read by getConfigurationDirectory; when null or empty, the web session's root path is used
   * instead.
   */
  private String configurationDirectory;

  public void setConfigurationDirectory(String cnfgDir) {
    this.configurationDirectory = cnfgDir;
  }

  public void setCsbWorkflowLogin(boolean loginStatus) {
    this.csbWorkflowLogin = loginStatus;
  }

  public void setCurrentITASystem(String currentITASystem) {
    this.currentITASystem = currentITASystem;
  }

  public void setDocumentServer(IDocumentServer documentServer) {
    this.documentServer = documentServer;
  }

  public void setFmtxt(String fmtxt) {
    this.fmTxtIni = fmtxt;
  }

  public void setFolderConnnection(IFolderConnection folderConnnection) {
    this.folderConnnection = folderConnnection;
  }

  public void setFormIni(String formIni) {
    this.formIniFile = formIni;
  }

  public void setGuiLanguage(String guiString) {
    this.guiLanguage = guiString;
  }
  
  public void setLicenceInfoForSystems(Map<String, List<Object>> anotherMap) {
    this.licenceInfoForSystems = anotherMap;
  }

  public void setLoadBalancing(boolean useLoadBalancing) {
    this.loadBalancing = useLoadBalancing;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setPassword(String password) {
    this.password = password;
  }

  public void setProfileIdFromDB(String profileIdFromDB) {
    this.profileIdFromDB = profileIdFromDB;
  }
  
  public void setRequestURL(String requestURL) {
    this.requestURL = requestURL;
  }


  public void setRmLogin(boolean loggedInStatus) {
    this.rmLogin = loggedInStatus;
  }
  public void setSeratioPort(String seratioPort) {
    this.seratioPort = seratioPort;
  }

  public void setSeratioServerName(String seratioServerName) {
    this.seratioServerName = seratioServerName;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }


  /**
   * Marks the document-server login as done for whatever session is passed, null included.
   */
  public void setSession(ISession session) {
    this.session = session;
    this.itaLogin = true;
  }

  /**
   * Replaces the whole scripting-object map of the attached web session.
   */
  public void setSessionObjects(Map sessionObjects) {
    (getWebSession()).setScriptingObjects(sessionObjects);
  }

  public void setSSl(boolean ssl) {
    this.ssl = ssl;
  }

  public void setSubSessionName(String subSessionName) {
    this.subSessionName = subSessionName;
  }

  public void setSysDBname(String sysDBname) {
    this.sysDBname = sysDBname;
  }

  public void setSystemIdFromDB(String systemIdFromDB) {
    this.systemIdFromDB = systemIdFromDB;
  }


  public void setSystems(ITASystems systems2) {
    this.systems = systems2;
  }

  public void setTransparentApplicationFailover(boolean transparentAF) {
    this.transparentApplicationFailover = transparentAF;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
  public void setUserObject(String key, Object userObject) {
    if ("".equals(key))
      EvitaWebSession.setUserObject(userObject);
  }

  public void setWebSession(WebSession webSession) {
    this.webSession = webSession;
  }

  public void setWfLogin(boolean loggedInStatus) {
    this.wfLogin = loggedInStatus;
  }
  public void setWorkFlowServerName(String workFlowServerName) {
    this.workFlowServerName = workFlowServerName;
  }

  public void setWorkFlowServerPort(String workFlowServerPort) {
    this.workFlowServerPort = workFlowServerPort;
  }

  public void setWorkflowService(IBpmService bpmWfService) {
    this.bpmWfService = bpmWfService;
  }
  public void setWorkflowSession(IWFSession wfSession) {
    // Marks the workflow login as done for whatever session is passed.
    this.wfSession = wfSession;
    this.wfLogin = true;
  }

  public String toString() {
    // Example for a server that is not of this type: name "Prod", host "srv", port "8080", archive
    // "arc"/"9000", workflow "wf"/"7000" gives "Prod : Server: [srv/8080] Archive: [arc/9000]
    // WFServer: [wf/7000]".
    StringBuilder b = new StringBuilder();
    b.append(this.name).append(" : ");
    b.append("Server: [");
    b.append(this.seratioServerName).append("/").append(this.seratioPort);
    // The archive part is left out when the document server is of this server type.
    if (!BluelineHelper.isSednaServer(this.documentServer)) {
      b.append("] Archive: [");
      b.append(this.archivServerName).append("/").append(this.archivPort);
    }
    b.append("] WFServer: [");

    b.append(this.workFlowServerName).append("/").append(this.workFlowServerPort);
    b.append("]");
    return b.toString();
  }


public boolean useLoadBalancing() {
   return this.loadBalancing;
}


public boolean useTransparentApplicationFailover() {
  return transparentApplicationFailover;
}

  /**
   * Exact, case-sensitive name match; the first match wins and the loop stops. Every system
   * inspected up to that point is logged.
   */
  private ISystem getSystem(String currentSystem) {
    if (this.documentServer == null)
      return null;
    ISystem[] iSystems = this.documentServer.getSystems();
    this.log.info("Anzahl der Systeme=" + iSystems.length);
    ISystem fnname = null;
    for (int i = 0; i < iSystems.length; i++) {
      this.log.info("System(" + i + ")='" + iSystems[i].getName() + "'");
      if (currentSystem.equals(iSystems[i].getName())) {
        fnname = iSystems[i];
        this.log.info("current System = " + fnname.getName());
        break;
      }
    }
    return fnname;
  }

  /**
   * Clears the BPM service and its flag first, so a failed attempt leaves no service from an
   * earlier login.
   */
  private void loginToCSB30WorkflowServer() {
    this.bpmWfService = null;
    setCsbWorkflowLogin(false);

    SEDNASession sednaSession = getSednaSession();
    // Requires a session of this server type, server info reporting version 3.1 or higher, and,
    // below, a non-empty customer for which the server supports BPM.
    if ((sednaSession != null) && (getCubeSednaServerInfo() != null) && (this.cubeSednaServerInfo.isVersion03_01OrHigher())) {
      try
      {
        if (getCubeSednaServerInfo().isVersion03_01OrHigher()) {
          String customer = sednaSession.getCustomer();
          if ((customer != null) && (!"".equals(customer))
              && sednaSession.getSednaServer().isBpmSupported(customer)) {
            this.bpmWfService = this.session.getBpmService();
            setCsbWorkflowLogin(true);
          }
        }
      } catch (ServerException e) {
        // A ServerException leaves the BPM service null and the flag false; the login itself goes
        // on.
        this.log.error("CSB BPM service is not responding", e);
        setCsbWorkflowLogin(false);
      }
    }
  }

  /**
   * Runs only for a configured system with the records manager active; otherwise rmLogin keeps its
   * earlier value. The folder connection is opened from the current session with the configured
   * URL and the login password.
   */
  private void loginToRecordsManager(String password1, ITASystem itaServer) {
    if ((itaServer != null) && itaServer.isRecordManagerActive())
      try {
        String url = itaServer.getRecordManagerUrl();
        this.folderConnnection = getSession().getFolderConnection(url, password1);
        setRmLogin(true);
      } catch (BlueLineException e) {
        setRmLogin(false);
        this.log.error("Login to RecordsManager failed", (Throwable)e);
      }
  }

  /**
   * Clears the workflow session and flag, then returns early if no workflow host and port are
   * configured or the server does not answer the test call.
   */
  private void loginToWorkFlowServer() throws BpmLineException {
    this.wfSession = null;
    setWfLogin(false);

    if ((!isWorkFlowEnabled()) || (!isWorkFlowServerResponding()))
      return;
    WFFrame frame = new WFFrame();
    frame.setServer(this.workFlowServerName);
    // The configured workflow port is handed to the frame's setSystem.
    frame.setSystem(this.workFlowServerPort);
    // The frame is told not to load the organization during connect.
    frame.setLoadOganization(false);
    try {
      // Connects with the document-server session and server. The login counts only when a
      // non-null workflow session comes back.
      this.wfSession = frame.userConnect(this.session, this.documentServer);
      if (this.wfSession != null)
        setWfLogin(true);
    } catch (BpmLineException e) {
      this.log.error("Unable to login to workflowserver", (Throwable)e);
      setWfLogin(false);
    }
  }

  private void setItaLogin(boolean loginSuccessed) {
    this.itaLogin = loginSuccessed;
  }

  public String getCurrentITASystem() {
    return this.currentITASystem;
  }

  public String getApplicationServerInfo() {
    // Returns the web-server info string of the application session, or null when no web session
    // or application session is attached.
    if ((this.getWebSession() != null) && (this.getWebSession().getEvitaWebSession() != null)) {
      return this.getWebSession().getEvitaWebSession().WEBSERVER_INFO;
    }
    return null;
  }

  public long getTimeSinceValidReEnterPassword() {
    // Needs an attached web session. Example: a last valid re-entry at 1000 ms and a current time
    // of 3500 ms give (3500 - 1000) / 1000 = 2 seconds, since the integer division truncates.
    long lastValidReEnter = this.webSession.getLastValidReEnterPassword();
    long currentTime = System.currentTimeMillis();
    return (currentTime - lastValidReEnter)/1000;
  }

  

}
