/*
 * Keeps everything one browser subsession needs after login as an HttpSession attribute named
 * after the subsession: the DMS session, workflow and folder connections, the role choice,
 * scripting hooks and the LoginReturnObject sent to the client. Static getWebSession finds that
 * attribute or creates and stores a new instance under a shared lock, while
 * checkWebSessionValidity and isWebSessionInValid decide whether the stored DMS and workflow
 * sessions still count as alive. A login runs initWebSession, which fills the DoxisServer object
 * and the LoginReturnObject step by step and reports most failures through the return object's
 * error message instead of throwing. logout undoes that work in a fixed order, and setParent lets
 * a second subsession take over a logged-in parent's server data, context path and a deep clone of
 * its return object. The icon and user-picture maps are static and shared by every instance in the
 * JVM.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.dashboards.NavigationTileActionType;
import com.sytavia.blueline.metaDataComponents.IGlobalSettings;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.blueline.sessionpool.IDx4SessionPool;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.floatingaccesstoolbar.transfer.FloatingAccessToolbarTemplates;
import com.sytavia.cube.client.login.objects.EnumLoginMethod;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.TicketState;
import com.sytavia.cube.client.objects.SystemRight;
import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarTemplates;
import com.sytavia.cube.client.ui.guiObjects.CustomImagesMap;
import com.sytavia.cube.server.CssServlet;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.FieldValidationConfigCreator;
import com.sytavia.cube.server.activityfeed.ActivityFeedAuditTrailManager;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.navigation.RibbonUtil;
import com.sytavia.cube.server.images.imagesupplier.ImageUrlGenerator;
import com.sytavia.cube.server.locale.CubeDictionary;
import com.sytavia.cube.server.locale.DictionaryHelperClass;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.login.KerberosPreLoginObject;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.login.SamlPreLoginObject;
import com.sytavia.cube.server.ntlm.KerberosHelper;
import com.sytavia.cube.server.portal.WebSessionPortalParameters;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.session.objects.cache.ScriptingActionViewCache;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.session.techsession.Authenticator;
import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessGlobalLayoutModel;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessType;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationConfig;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubewiki.wiki.model.WikiPage;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSessionListener;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.evITAWeb.framework.ITASystems;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;
import com.sytavia.evITAWeb.framework.WorkFlowServerDefinition;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.htmlControls.PictureBox;
import com.sytavia.evITAWeb.options.CollaborationOnlyHelper;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.recordmanager.ViewHelper;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalSettings;
import com.sytavia.evITAWeb.scripting.global.NavigationTileActionState;
import com.sytavia.evITAWeb.scripting.global.NavigationTileDefinitionState;
import com.sytavia.evITAWeb.scripting.login.LoginScripting;
import com.sytavia.evITAWeb.scripting.role.RoleScripting;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLockState;
import com.sytavia.foldermanager.IFolderConnection;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmlineimpl.WFFrame;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.bpmlineimpl.util.AppcodeUtil;
import com.sytavia.wfl.bpmlineimpl.util.BpmLineUtil;
import com.sytavia.wfl.bpmlineimpl.util.Server;
import com.sytavia.wfl.framework.api.ApiServer;
import com.sytavia.wfl.framework.base.ApiException;
import com.sytavia.wfl.framework.base.ApiServerException;
import com.sytavia.wfl.framework.base.FrameworkException;
import com.sytavia.wfl.framework.base.Password;
import com.sytavia.wfl.framework.obj.Session;

import de.ser.doxis4.crypto.CryptoExtensionNotAvailableException;
import de.ser.doxis4.crypto.Doxis4Crypto;
import de.ser.doxis4.crypto.api.IDoxis4CryptoFactory;
import de.serac.bluelineimpl.interfaces.IInternalSession;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.log4j.Logger;
import org.apache.poi.openxml4j.util.ZipSecureFile;

/**
 * This class holds web session and DMS session related information. An
 * instance is stored into the HttpSession instance under its subsession name.
 * There can be multiple instances of this class with different subsession ids.
 * In order to retrieve an instance of this class, the subsession id is needed
 * which is made available on the client and used as a request parameter for
 * all the requests.
 */
public class WebSession extends BaseWebSession<WebSession>
{
  private static final Logger LOG = Logger.getLogger(WebSession.class);

  /**
   * Message of the RPCException with code 1 that the validity checks and initWebSession throw when
   * no valid DMS session exists.
   */
  private static final String SESSION_TIME_OUT = "SESSION_TIME_OUT";


  /**
   * Shared by all instances and replaced only through setCustomLibraryIcons. It is keyed by the
   * system id from the database, and each CustomImagesMap maps an icon name to its file extension,
   * which getRealLibraryIconUrl turns into a URL and isCustomIconExist tests by key.
   */
  private static Map<String, CustomImagesMap> customLibraryIconsMap = null;
  private static Map<String, String> fileTypeIcons;   //Map<fileTypeExtension, image URL>
  private static Map<String, String> fileTypeIcons32Px;   //Map<fileTypeExtension, image URL 32px>
  /**
   * Keyed by the system id from the database; each list holds the ids of users that have a stored
   * picture. A plain HashMap shared by every instance, read by isUserPictureExist on each call and
   * by isUserPictureDisplayEnabled once per instance.
   */
  private static Map<String, ArrayList<String>> userPictureMap = new HashMap<>();

  /**
   * Static monitor that getWebSession holds only while it must create an instance, so creation is
   * serialized across all HTTP sessions, not per session.
   */
  private static final Object LOCK = new Object();

  /**
   * Default context path; getContextPath returns it only for a session without a parent, and clear
   * resets it to this value.
   */
  private String contextPath = "/webcube";
  private CubeCrypto cubeCrypto;
  /**
   * Built with a back reference to this instance. clear and replaceDoxisServerInstance swap in a
   * fresh one, so a reference obtained earlier stops reflecting this session after those calls.
   */
  private DoxisServer doxisServer = new DoxisServer(this);
  private GlobalScripting globalScripting = null;
  private LoginReturnObject loginReturnObject = new LoginReturnObject();
  private LoginScripting loginScripting;

  private WebSessionPortalParameters portalParameters = new WebSessionPortalParameters();
  private String predefinedRole = null;
  /**
   * Keys are case-insensitive, so "token", "Token" and "TOKEN" address one entry; initWebSession
   * reads the password reset token from here, and setParent copies the map into the child's login
   * parameters.
   */
  private Map<String, String> requestParameters = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  private RoleScripting roleScripting = null;
  private String subSessionName = "";
  /**
   * Null means not yet computed; isUserPictureDisplayEnabled fills it on first use and keeps the
   * answer for the life of the instance.
   */
  private Boolean userPictureDisplayEnabled = null;
  /**
   * Rebuilt by initAllowedRoles on every role check; getPredefinedRole, checkAndInitRoles and
   * ifLoginWithoutRoleNotAllowed test against it, so it must be filled before they run.
   */
  private List<String> allowedRoleNames = new ArrayList<>();
  /**
   * A concurrent map, so timers can be added and removed from different request threads without
   * external locking.
   */
  private Map<String, Timer> webSocketTimers = new ConcurrentHashMap<>();
  private ScriptingActionViewCache scriptingActionViewCache = new ScriptingActionViewCache();
  /**
   * Epoch milliseconds of the last password confirmation; it stays 0 until the end of a successful
   * initWebSession stamps it.
   */
  private long lastValidReEnterPassword = 0;
  /**
   * Replaced with a fresh GlobalSettings on each login in initWebSession and then filled from
   * server settings, configuration and global scripting; setParent does not touch it.
   */
  private GlobalSettings globalParameters = new GlobalSettings();
  private IThemeDefinitionAutoBean theme = new ThemeDefinition();

  /**
   * Default constructor of {@link WebSession} class
   */
  public WebSession()
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("New webSession object created. Invoking method=["
          + EvitaWebHelper.getCallingMethod());
    }
  }

  /**
   * Parameterized constructor of {@link WebSession} class
   *
   * @param subsessionName
   *          - the subsession name
   */
  public WebSession(String subsessionName)
  {
    // The name stored here is the HttpSession attribute key, the suffix mixed into the CubeCrypto
    // seed and the value passed to DoxisServer.setSubSessionName.
    this.subSessionName = subsessionName;
    if (LOG.isDebugEnabled())
    {
      LOG.debug("New webSession object with subSession=[" + subsessionName
          + "] created. Invoking method=[" + EvitaWebHelper.getCallingMethod());
    }
  }

  /**
   * @param request
   * @param subsessionName
   * @throws RPCException
   * @deprecated for most uses, use {@link #checkWebSessionValidity(WebSession, boolean)} instead<br>
   * <br>
   * To check if a Web Session is valid. The session is considered as
   * valid if the {@link ISession} object present in the session pool
   * associated with the current {@link WebSession} is valid.
   * @see #checkWebSessionValidity(WebSession, boolean)
   */
  @Deprecated
  public static void checkWebSessionValidity(HttpServletRequest request, String subsessionName) throws RPCException
  {
    // Delegates with untilServerIsRequested set to false, so the server is asked only when the
    // global property optCheckSessionValidityOnServer is on; a missing attribute for the
    // subsession counts as invalid and throws.
    boolean isWebSessionInValid = isWebSessionInValid(request, subsessionName, false);

    if (isWebSessionInValid)
    {
      throw new RPCException(1, SESSION_TIME_OUT);
    }
  }

  /**
   * Throws RPCException with code 1 and SESSION_TIME_OUT whenever isWebSessionInValid reports
   * true, which includes a null webSession or a WebSession without a DMS session; returns silently
   * otherwise.
   */
  public static void checkWebSessionValidity(WebSession webSession, boolean checkOnServer) throws RPCException
  {
    boolean isWebSessionInValid = isWebSessionInValid(webSession, checkOnServer);

    if (isWebSessionInValid)
    {
      throw new RPCException(1, SESSION_TIME_OUT);
    }
  }

  /**
   * Only adds a debug line to the caller's log buffer and delegates; getWebSession calls it while
   * holding LOCK and after rechecking the attribute.
   */
  private static WebSession createNewWebSession(HttpSession session, String subsessionName, StringBuilder logData)
  {
    if (LOG.isDebugEnabled() && logData != null)
    {
      logData.append("\n");
      logData.append("create new websession for subsessionName=[" + subsessionName + "]");
      logData.append("\n");
    }

    return createWebSessionImpl(subsessionName, session);
  }

  /**
   * To create {@link WebSession} object based on its sub session name and
   * stores it into the HttpSession object.
   *
   * @param request
   *          - the HttpServletRequest instance
   * @param subsessionName
   *          - the sub session name
   * @return an instance of this class
   */
  public static synchronized WebSession createWebSession(HttpServletRequest request, String subsessionName)
  {
    // Unlike getWebSession, no lookup is done first, so an instance already stored under
    // subsessionName is replaced by the new one. The method is synchronized on the class, not on
    // LOCK. It returns null only when request.getSession() yields null.
    WebSession webSession = null;

    HttpSession session = request.getSession();
    if (session != null)
    {
      webSession = createWebSessionImpl(subsessionName, session);
    }
    return webSession;
  }

  /**
   * The EvitaWebSession must be attached before mapThemeDefinitionsToLoginReturnObject, which
   * reads the theme configuration through getEvitaWebSession. The attribute is stored only after
   * themes and scripting config are in place.
   */
  private static WebSession createWebSessionImpl(String subsessionName,
                                                 HttpSession session)
  {
    WebSession webSession = new WebSession(subsessionName);
    webSession.setEvitaWebSession(EvitaWebObjects.getEvitaWebSession(session.getServletContext()));
    webSession.mapThemeDefinitionsToLoginReturnObject(true);
    webSession.setScriptingConfig(EvitaWebObjects.getScriptingConfig(session.getServletContext()));
    session.setAttribute(subsessionName, webSession);
    return webSession;
  }

  public static Map<String, CustomImagesMap> getCustomLibraryIcons()
  {
    return customLibraryIconsMap;
  }

  public static Map<String, String> getFileTypeIcons()
  {
    return fileTypeIcons;
  }

  public static Map<String, String> getFileTypeIcons32Pixel()
  {
    return fileTypeIcons32Px;
  }

  /**
   * Returns "IE=10" when the User-Agent has a Trident 7.0 or 8.0 token and "IE=edge" otherwise,
   * including for a null request or a missing header.
   */
  public static String getIEMode(HttpServletRequest request)
  {
    if (request != null)
    {
      String userAgent = request.getHeader("User-Agent");
      if (userAgent != null)
      {
        if (LOG.isDebugEnabled())
        {
          LOG.debug("User-Agent:" + userAgent);
        }
        if (userAgentIsIE(userAgent))
        {
          return "IE=10";
        }
      }
    }
    return "IE=edge";
  }

  public static boolean userAgentIsIE(String userAgent)
  {
    // A plain substring test; a null userAgent throws NullPointerException, which getIEMode avoids
    // by checking first.
    return userAgent.contains("Trident/7.0") || userAgent.contains("Trident/8.0");
  }

  public static Map<String, ArrayList<String>> getUserPictureMap()
  {
    return userPictureMap;
  }

  /**
   * Resolves the subsession name from the request via GridMapper.getSubSession and records the
   * caller for the debug log; like the other overloads, it creates and stores an instance when
   * none exists.
   */
  public static WebSession getWebSession(HttpServletRequest request)
  {
    return getWebSession(request, GridMapper.getSubSession(request),
                         EvitaWebHelper.getCallingMethod());
  }

  public static WebSession getWebSession(HttpServletRequest request, String subsessionName)
  {
    return getWebSession(request, subsessionName, EvitaWebHelper.getCallingMethod());
  }

  public static WebSession getWebSession(HttpSession session, String subSessionName)
  {
    return getWebSession(session, subSessionName, null, EvitaWebHelper.getCallingMethod());
  }

  /**
   * The log buffer exists only when debug is on. Passing it down makes the inner method append to
   * it instead of logging, so the lookup details and the request dump end up in one log entry.
   */
  private static WebSession getWebSession(HttpServletRequest request, String subsessionName,
                                          String callingMethod)
  {
    StringBuilder logData = null;
    if (LOG.isDebugEnabled())
    {
      logData = new StringBuilder();
    }
    WebSession webSession = getWebSession(request.getSession(), subsessionName, logData,
                                          callingMethod);

    if (LOG.isDebugEnabled() && logData != null)
    {
      logData.append("\n").append("Request toString=[")
          .append(requestToString(request)).append("]");
      LOG.debug(logData.toString());
    }

    return webSession;
  }

  /**
   * Double-checked lookup: a first read without locking, then a second read under LOCK before
   * creating, so two requests racing on one subsession name through this method share a single
   * instance. A null HttpSession returns null and creates nothing. With a null logData a private
   * buffer is used and logged here; otherwise the caller logs it.
   */
  private static WebSession getWebSession(HttpSession session,
                                          String subsessionName,
                                          StringBuilder logData,
                                          String callingMethod)
  {
    WebSession webSession = null;
    StringBuilder logdataTemp = logData;

    if (logdataTemp == null)
    {
      logdataTemp = new StringBuilder();
    }

    if (LOG.isDebugEnabled())
    {
      logdataTemp.append("Search WebSession for subsession=[" + subsessionName + "]" + "\n");
    }

    if (session != null)
    {
      webSession = getWebSessionForSubSession(session, subsessionName);

      if (webSession == null)
      {
        synchronized (LOCK) {
          webSession = getWebSessionForSubSession(session, subsessionName);

          if (webSession == null)
          {
            webSession = createNewWebSession(session, subsessionName, logdataTemp);
          }
        }
      }
      if (LOG.isDebugEnabled())
      {
        logdataTemp.append("Websession =>").append("subsession=[")
            .append(subsessionName).append("], HTTPSession ID=[")
            .append(session.getId()).append("], DOXiS4 Server=[ ")
            .append(webSession).append("]");

        logdataTemp.append("\n").append("Invoking method=[").append(callingMethod).append("]");

        // Logs here only when the buffer is private; a buffer supplied by the caller is written by
        // the caller, so the entry is not logged twice.
        if (logData == null)
        {
          LOG.debug(logdataTemp.toString());
        }
      }
    }

    return webSession;
  }

  /**
   * Returns the stored attribute or null; an attribute of another type under that name makes the
   * cast throw ClassCastException.
   */
  private static WebSession getWebSessionForSubSession(HttpSession session, String subsessionName)
  {
    if (session.getAttribute(subsessionName) != null)
      return (WebSession) session.getAttribute(subsessionName);
    else
      return null;
  }

  /**
   * To check if custom library icons are available.
   *
   * @return boolean <code>true</code> when the custom library icons
   *         {@link Map} object is not empty, <code>false</code>
   *         otherwise
   */
  public static boolean hasCustomLibraryIcons()
  {
    // A null map and an empty map both give false.
    return MapUtils.isNotEmpty(getCustomLibraryIcons());
  }

  /**
   * To find if webCube toolbox is requested or not.
   *
   * @param request
   *          - the {@link HttpServletRequest} object
   * @return {@link boolean} <code>true</code> when webCube toolbox is requested,
   *         <code>false</code> otherwise.
   */
  public static boolean isToolboxRequested(HttpServletRequest request)
  {
    // The toolbox is flagged by the mere presence of the webcubeToolBox attribute, whatever its
    // value; initWebSession removes it at the end of a successful login. request.getSession()
    // creates an HttpSession if none exists.
    return request.getSession().getAttribute("webcubeToolBox") != null;
  }

  /**
   * To check if the Web Session is valid or not. The session is
   * considered as valid if the {@link ISession} object present in the
   * session pool associated with the current {@link WebSession} is
   * valid.
   *
   * @param request
   *          - the {@link HttpServletRequest} object
   * @return boolean <code>true</code> when the Web Session is not valid,
   *         <code>false</code> otherwise
   */
  public static boolean isWebSessionInValid(HttpServletRequest request)
  {

    // Takes the subsession from GridMapper.getSubSession and never forces the server-side check.
    return isWebSessionInValid(request, GridMapper.getSubSession(request), false);
  }

  /**
   * When no attribute is stored under the name, the null WebSession is passed on and reported
   * invalid.
   */
  public static boolean isWebSessionInValid(HttpServletRequest request, String subsessionName, boolean untilServerIsRequested)
  {
    WebSession webSession = null;

    if (request.getSession().getAttribute(subsessionName) != null)
    {
      LOG.debug("found websession for subsessionName=[" + subsessionName + "]");
      webSession = (WebSession) request.getSession().getAttribute(subsessionName);
    }
    return isWebSessionInValid(webSession, untilServerIsRequested);
  }

  /**
   * Starts from invalid, and only a present WebSession with a DMS session can clear it. The server
   * is asked when the caller requests it or optCheckSessionValidityOnServer is true, but only
   * where isSedna() holds; otherwise the local isValid() decides. Example: a locally valid
   * session, property off, untilServerIsRequested false gives false without any server call. The
   * workflow session is checked only after the DMS check passed.
   */
  public static boolean isWebSessionInValid(WebSession webSession, boolean untilServerIsRequested)
  {
    StringBuilder builder = new StringBuilder();
    boolean isInvalid = true;
    if (webSession != null && webSession.getDMSSession() != null)
    {
      ISession session = webSession.getDMSSession().getSession();
      isInvalid = session == null;
      boolean checkAtServer = untilServerIsRequested;
      // The property is read only when the caller did not already ask for a server check and an
      // EvitaWebSession is attached.
      if (!checkAtServer && webSession.getEvitaWebSession() != null)
      {
        checkAtServer = webSession.getEvitaWebSession().getGlobalProperties().getGlobalBooleanProperty("optCheckSessionValidityOnServer");
      }
      if (session != null)
      {
        if (webSession.getDMSSession().isSedna() && checkAtServer)
        {
          // ask server
          isInvalid = !session.isValidOnServer();
        }
        else
        {
          isInvalid = !session.isValid();
        }
        builder.append("******DMS Session=>{ID=[").append(session.getId()).append("], Validity=[").append(!isInvalid).append("]}");
      }
      if (!isInvalid)
      {
        if (webSession.getWorkflowSession() != null && webSession.getWorkflowSession().getWorkflowSession() != null)
        {
          if (checkAtServer)
          {
            // Ask server for session and system session
            WFSession wfSession = (WFSession) webSession.getWorkflowSession().getWorkflowSession();
            // Below compatibility level 9 the workflow session is not checked, and the DMS result
            // alone decides.
            if (wfSession.getDoxisSession().getApiServer().getCurrentCompatibilityLevel() >= 9)
            {
              Session wfSessionUser = wfSession.getDoxisSession();
              Session wfSessionSystem = wfSession.getDoxisSystemSession();
              try
              {
                // A BpmLineException from isAlive is only logged, so isInvalid keeps the false
                // from the DMS check and the session still counts as valid.
                isInvalid = wfSessionUser == null || wfSessionSystem == null || !wfSession.isAlive();
              }
              catch (BpmLineException e)
              {
                LOG.error("Error in verifiying session validity : ", e);
              }
              builder.append(" ******WF Session=>{");
              if (wfSessionUser != null)
              {
                builder.append("User sid=[").append(wfSessionUser.getSid()).append("]");
              }
              if (wfSessionSystem != null)
              {
                builder.append(", System sid=[").append(wfSessionSystem.getSid()).append("]");
              }
              builder.append(", Validity=[").append(!isInvalid).append("]}");
            }
          }
        }
      }
      LOG.debug(builder.toString());
    }
    return isInvalid;
  }

  /**
   * <b>Note:<b/> Be aware that credentials shown in this string.
   */
  public static String requestToString(HttpServletRequest request)
  {
    // Dumps the User-Agent header, cookies and request parameters into one string for debug logs.
    return requestToStringImpl(request.getHeader("user-agent"), request.getCookies(), request.getParameterMap());
  }

  /**
   * <b>Note:<b/> Be aware that credentials shown in this string.
   */
  public static String requestToString(ITAComponent.RequestData request)
  {
    return requestToStringImpl(request.getUserAgent(), request.getCookies(), request.getParameterMap());
  }

  /**
   * Cookie numbers follow positions in the original array, so a skipped cookie leaves a gap: with
   * cookies A, webCubePasswordv2x and B, the output shows Cookie 1 and Cookie 3. Only the first
   * value of each parameter is printed, and a null value array prints as empty.
   */
  private static String requestToStringImpl(String userAgent, Cookie[] cookies, Map<String, String[]> parameterMap)
  {
    StringBuilder data = new StringBuilder();
    data.append("User-agent=[").append(userAgent).append("] ");

    if (cookies != null)
    {
      for (int i = 0, len = cookies.length; i < len; i++)
      {
        // Please don't log cookies with passwords without encryption or removing
        // the passwords
        Cookie cookie = cookies[i];
        // Cookies whose names start with either prefix are left out of the dump entirely; every
        // other cookie is printed with its value.
        if (!cookie.getName().startsWith("webCubePasswordv2") && !cookie.getName().startsWith("webCubePortalPasswordv2"))
          data.append("*******Cookie " + (i + 1) + ": [" + cookies[i].getName() + "=" + cookies[i].getValue() + "]");
      }
    }

    int i = 0;
    // The newline separates cookies from parameters only when at least one parameter follows.
    if (!parameterMap.isEmpty())
    {
      data.append("\n");
    }

    for (Map.Entry<String, String[]> entry : parameterMap.entrySet())
    {
      String param = entry.getKey();
      String[] paramArr = entry.getValue();
      String value = paramArr == null ? "" : paramArr[0];
      data.append("*******Param " + (i + 1) + ": [" + param + "=" + value + "]");
      i++;
    }

    return data.toString();
  }


  /**
   * Replaces the map for every WebSession in the JVM, not just this one.
   */
  public static void setCustomLibraryIcons(Map<String, CustomImagesMap> customLibraryIconsMap)
  {
    WebSession.customLibraryIconsMap = customLibraryIconsMap;
  }

  public static void setFileTypeIcons(Map<String, String> fileTypeIcons)
  {
    WebSession.fileTypeIcons = fileTypeIcons;
  }

  public static void setFileTypeIcons32Pixel(Map<String, String> fileTypeIcons32Px)
  {
    WebSession.fileTypeIcons32Px = fileTypeIcons32Px;
  }

  /**
   * The per-tab data handled below lives in the SessionCache from getCache, keyed by the tab
   * session string; removeTabFromCache deletes these entries together.
   */
  public void addBreadCrumbParameter(String tabSession, BreadCrumbParameters breadCrumb)
  {
    getCache().addBreadCrumbParameter(tabSession, breadCrumb);
  }

  /**
   * To add an exception to the exceptions {@link Map} object and returns
   * an exception token which is associated with the current exception.
   *
   * @param ex
   *          - the specified exception
   * @return {@link String} an exception token which is associated with
   *         specified exception.
   */
  public String addException(Exception ex)
  {
    // ExceptionHandler.throwRPCException is expected to turn ex into an RPCException and throw it;
    // the caught exception is stored in the exception cache and its token returned. If that call
    // returns normally, nothing is cached and the empty string is returned.
    try
    {
      ExceptionHandler.throwRPCException(this, ex);
      return "";
    }
    catch (RPCException e)
    {
      return getCache().getExceptionCache().addException(e);
    }
  }

  public void addFavorite(String tabSession, Favorite favorites)
  {
    getCache().addFavorite(tabSession, favorites);
  }

  public void addFolder(String tabSession, CubeFolder folder)
  {
    getCache().addFolder(tabSession, folder);
  }

  /**
   * After storing, the mask records the tab key it is stored under.
   */
  public void addMask(String tabSession, Mask searchMask)
  {
    getCache().addMask(tabSession, searchMask);
    searchMask.setTabSession(tabSession);

  }

  /**
   * MRU documents are added without a tab key but read per tab through getMRUDocument.
   */
  public void addMRUDocument(IDocument doc)
  {
    getCache().addMRUDocument(doc);
  }

  public void addResultList(String tabSession, Component component)
  {
    getCache().addResultList(tabSession, component);
  }

  /**
   * To checks the securable BlueLine application right associated with the
   * specified application right id.
   *
   * @param IDRight
   *          - the application right id
   * @return {@link boolean} <code>true</code> when the securable
   *         application right is allowed else returns <code>false</code>
   */
  public boolean checkRight(String IDRight)
  {
    // Without a DMS session or ISession no check is possible, and every right is reported as
    // granted; otherwise canUseMenuItem decides for the given id.
    if (getDMSSession() != null && getDMSSession().getSession() != null)
    {
      return getDMSSession().getSession().canUseMenuItem(IDRight);
    }
    return true;
  }

  /**
   * Resets the context path, the DoxisServer, global and role scripting, the return object and the
   * portal parameters; predefinedRole, allowedRoleNames, requestParameters, cubeCrypto and theme
   * keep their values.
   */
  @Override
  public void clear()
  {
    contextPath = "/webcube";

    doxisServer = new DoxisServer(this);
    globalScripting = null;

    loginReturnObject = new LoginReturnObject();

    roleScripting = null;

    portalParameters = new WebSessionPortalParameters();
  }

  public void deleteAggregation(String tabSession)
  {
    getCache().deleteAggregation(tabSession);
  }

  public void deleteBreadCrumbParameter(String tabSession)
  {
    getCache().deleteBreadCrumbParameter(tabSession);
  }

  public void deleteFavorite(String tabSession)
  {
    getCache().deleteFavorite(tabSession);
  }

  public void deleteFolder(String tabSession)
  {
    getCache().deleteFolder(tabSession);
  }

  public void deleteMask(String tabSession)
  {
    getCache().deleteMask(tabSession);
  }

  public void deleteResultList(String tabSession)
  {
    getCache().deleteResultList(tabSession);
  }

  public Map<String, Boolean> getAllowedDocumentTemplates()
  {
    return getCache().getMetadataCache().getAllowedDocumentTemplates();
  }

  public BreadCrumbParameters getBreadCrumbParameters(String tabSession)
  {
    return getCache().getBreadCrumbParameters(tabSession);
  }

  /**
   * Walks up the parent chain recursively, so every child reports the root session's path, and a
   * value set on a child through setContextPath is not returned while it has a parent.
   */
  public String getContextPath()
  {
    if (getParent() != null)
    {
      // delegate to parent
      return getParent().getContextPath();
    }
    else
    {
      return contextPath;
    }
  }

  /**
   * Created lazily. The seed is the HTTP session id from the request or, without a request, the id
   * stored in the return object at login. When neither exists, null is returned and nothing is
   * cached, so a later call with a request can still create it. Once created, later calls return
   * the same instance whatever request is passed.
   */
  public CubeCrypto getCubeCrypto(HttpServletRequest request)
  {
    if (cubeCrypto == null)
    {
      String httpSessionid = null;
      if (request != null)
      {
        httpSessionid = request.getSession().getId();
      }
      else if (loginReturnObject != null)
      {
        httpSessionid = loginReturnObject.getHTTPSessionId();
      }
      if (httpSessionid == null)
      {
        return null;
      }
      initCubeCrypto(httpSessionid);
    }
    return cubeCrypto;
  }

  /**
   * The fallback format is used only without user preferences; preferences that return null make
   * this method return null.
   */
  public String getDateFormat()
  {
    // init value
    String format = "dd.MM.yyyy";

    if (getUserPreferences() != null)
    {
      format = getUserPreferences().getDateFormat();
    }
    return format;
  }

  public DoxisServer getDoxisServer()
  {
    return doxisServer;
  }

  public Favorite getFavorite(String tabSession)
  {
    return getCache().getFavorite(tabSession);
  }

  public CubeFolder getFolder(String tabSession)
  {
    return getCache().getFolder(tabSession);
  }

  /**
   * Linear scan over every tab's folder, comparing id with the composite id that
   * CubeFolder.getFolderID builds from the folder id and the tab key; a null or empty id returns
   * null without scanning.
   */
  public CubeFolder getFolderById(String id)
  {
    if (id != null && !"".equals(id))
    {
      for (String session : getFoldersMap().keySet())
      {
        CubeFolder folder = getFolder(session);
        if (folder != null)
        {
          if (id.equals(CubeFolder.getFolderID(folder.getID(), session)))
          {
            return folder;
          }
        }
      }
    }
    return null;
  }

  public Map<String, CubeFolder> getFoldersMap()
  {
    return getCache().getFoldersMap();
  }

  public GlobalScripting getGlobalScripting()
  {
    return globalScripting;
  }

  public LoginReturnObject getLoginReturnObject()
  {
    return loginReturnObject;
  }

  public LoginScripting getLoginScripting()
  {
    return loginScripting;
  }

  public Component getMaskById(String id)
  {
    return getCache().getMaskById(id);
  }

  public Map<String, Mask> getMasks()
  {
    return getCache().getMasks();
  }

  public IDocument getMRUDocument(String tabSession)
  {
    return getCache().getMRUDocument(tabSession);
  }

  public PictureBox getPictureBox(String pictureBoxId)
  {
    return getCache().getPictureBox(pictureBoxId);
  }

  public WebSessionPortalParameters getPortalParameters()
  {
    return portalParameters;
  }

  /**
   * Chooses the login role in three steps. A role already set, for example by scripting or URL, is
   * kept; otherwise the startup role from preferences wins, then the last used role when saving it
   * is enabled. Roles from preferences lose any prefix up to the last backslash, so DOM\Sales
   * becomes Sales. Finally the role survives only if allowedRoleNames contains it; otherwise it
   * becomes null. Call initAllowedRoles first.
   */
  public String getPredefinedRole(IDocumentServer server, ISystem system, String login)
  {
    StringBuilder logData = new StringBuilder();

    boolean userFromPreference = false;

    if (predefinedRole != null && !predefinedRole.isEmpty())
    {
      LOG.debug("\nRole already set possibly using scripting or URL ["
                    + this.predefinedRole
                    + "]. Ignoring user preferences.....");
    }
    else if (getUserPreferences() != null)
    {
      // if not set using URL
      //
      logData.append("\nChecking for role defined in user preferences");

      if ((getUserPreferences().getRoleOnStartup() != null)
              && !getUserPreferences().getRoleOnStartup().isEmpty())
      {
        predefinedRole = getUserPreferences().getRoleOnStartup();
        userFromPreference = true;
        logData.append("\nStartup role defined in user preferences [" + predefinedRole + "]");
      }
      else if (getUserPreferences().isSaveLastRole())
      {
        predefinedRole = getUserPreferences().getRole();
        logData.append("\nLast saved role defined in user preferences [" + this.predefinedRole + "]");
      }

      // The prefix is stripped only for roles read from preferences; a role set beforehand is
      // compared as given.
      if (predefinedRole != null && predefinedRole.contains("\\"))
      {
        int index = predefinedRole.lastIndexOf('\\');
        if (index >= 0)
        {
          predefinedRole = predefinedRole.substring(index + 1);
        }
      }
    }

    try
    {
      // An empty allowedRoleNames rejects every role, including one set explicitly, so
      // predefinedRole ends up null.
      if (this.allowedRoleNames != null && !this.allowedRoleNames.isEmpty() && this.allowedRoleNames.contains(this.predefinedRole))
      {
        logData.append("\nUsing role read from user preferences [" + this.predefinedRole + "]");
      }
      else
      {
        logData.append("\nUnable to use the role defined in user preferences [" + this.predefinedRole + "]"
            + "... Resetting predefined role for login");
        this.predefinedRole = null;
        if (userFromPreference)
        {
          // Only a startup role is erased from the stored preferences; a rejected last-used role
          // stays saved.
          logData.append("\nResetting startup role in user preferences for future....");
          getUserPreferences().savePreference("roleOnStartup", "");
        }
      }
    }
    catch (Exception e)
    {
      // Any exception, such as one from savePreference, is logged, and the method returns the role
      // as it stands at that point.
      LOG.error("", e);
    }
    finally
    {
      LOG.debug(logData.toString());
    }
    return predefinedRole;
  }

  public Map<String, String> getRequestParameters()
  {
    return requestParameters;
  }

  public Component getResultListById(String id)
  {
    return getCache().getResultListById(id);
  }

  public Map<String, Component> getResultLists()
  {
    return getCache().getResultLists();
  }

  public RoleScripting getRoleScripting()
  {
    return roleScripting;
  }

  /**
   * Get-or-create: a missing key gets a new empty TabCacheObject stored under it. A null cache or
   * a null or empty tabSession returns null and stores nothing.
   */
  public TabCacheObject getTabFromCache(String tabSession)
  {
    TabCacheObject pageObject = null;
    if (getCache() != null)
    {
      if (tabSession != null && !tabSession.isEmpty())
      {
        SessionCache sessionCache = getCache();

        if (sessionCache.getTabCache().containsKey(tabSession))
        {
          pageObject = sessionCache.getTabCache().get(tabSession);
        }
        else
        {
          // otherwise create a new one
          //
          pageObject = new TabCacheObject();
          sessionCache.getTabCache().put(tabSession, pageObject);
        }
      }
    }

    return pageObject;
  }

  /**
   * To get the picture path of a user based on its id.
   *
   * @param userId
   *          - the user id
   * @return {@link String} path of the given user picture
   */
  public String getUserPicturePath(String userId)
  {
    // Builds a path relative to the web application: images/users/<system id>/<user id>.png when
    // the user id is listed for this system, so system "3" and user "42" give
    // images/users/3/42.png; any other user gets the shared placeholder image.
    String path;

    if (this.isUserPictureExist(userId))
    {
      StringBuilder pathBuilder = new StringBuilder();
      pathBuilder.append("images/users/")
          .append(this.getDoxisServer().getSystemIdFromDB()).append("/")
          .append(userId).append(".png");
      path = pathBuilder.toString();

    }
    else
    {
      path = "images/icons2015/nobody.png";
    }
    return path;
  }

  public WikiPage getWikiPage(String wikiPageKey)
  {
    return getCache().getWikiPage(wikiPageKey);
  }

  public Map<String, WikiPage> getWikiPagesMap()
  {
    return getCache().getWikiPagesMap();
  }

  public boolean hasSystemRight(long sysrights)
  {
    // Needs a DMS session with a live ISession; the right value is passed unchanged to the
    // security manager and checked against the session's own system.
    return getDMSSession().getDocumentServer().getSecurityManager().hasRight(getDMSSession().getSession(), getDMSSession().getSession().getSystem(), sysrights);
  }

  /**
   * Without an admin list the user gets all server roles. With one, allowedRoleNames becomes the
   * intersection in admin-list order: admin [A, B, C] and server [C, A, X] give [A, C]. A null or
   * empty server list always leaves it empty. getLoggedInSystem must already be set, which is why
   * initWebSession calls setLoggedInSystem before the role check.
   */
  public void initAllowedRoles(IDocumentServer server, ISystem system, String login)
  {
    this.allowedRoleNames = new ArrayList<>();
    StringBuilder logData = new StringBuilder();
    logData.append("\nFor user=[").append(login);

    boolean filterRequired = false;
    List<String> roles = getLoggedInSystem().getAllowedRoleNames();
    logData.append("\nAllowed roles in webCube admin=[" + roles + "]");

    if (roles != null && !roles.isEmpty())
    {
      // there is a list of allowed roles configured in admin; filter the roles
      // defined for the user
      // for actual usage
      //
      filterRequired = true;
    }

    List<String> rolesForUser = server.getRoleNames(system, login);
    logData.append("\nAllowed roles on server=[" + rolesForUser + "]");
    if (rolesForUser != null && !rolesForUser.isEmpty())
    {
      if (filterRequired)
      {
        for (String role : roles)
        {
          if (rolesForUser.contains(role))
          {
            this.allowedRoleNames.add(role);
          }
        }
      }
      else
      {
        this.allowedRoleNames.addAll(rolesForUser);
      }
    }

    logData.append("\nFinally allowed roles=[" + this.allowedRoleNames + "]");

    LOG.debug(logData);
  }

  /**
   * Initialize the web session which is required for the login.
   *
   * @param request
   *          - the {@link HttpServletRequest} component of the login request
   * @param password
   *          - the password
   * @param newPassword
   *          - the new password for change password
   * @param isPreLogin
   *          <code>true</code> if the current login is a pre-login operation,
   *          <code>false</code> otherwise
   * @param automaticLogin
   *          <code>true</code> when automatic login is enabled, <code>false</code>
   *          otherwise
   * @param sessionContainingIntialisationInformation
   *          - an already existing DMS session, or <code>null</code> to log in
   * @param technicalSessionInformation
   *          - the technical session information, may be <code>null</code>
   * @throws EvitaWebException
   *           in case of exceptions
   */
  public void initWebSession(HttpServletRequest request,
                             String password,
                             String newPassword,
                             boolean isPreLogin,
                             boolean automaticLogin,
                             ISession sessionContainingIntialisationInformation,
                             TechnicalSessionInformation technicalSessionInformation) throws EvitaWebException
  {
    // Most setup failures return normally after storing the generic invalid-credentials text in
    // the return object, so callers must inspect loginReturnObject, not only catch exceptions.
    // Role violations, a missing workbasket under the configured policy, a login without role, a
    // missing valid session and the wrapped checked exceptions surface as EvitaWebException.
    try
    {
      long sessionStart = System.currentTimeMillis();
      LOG.debug("Websession.initWebSession begins.");
      // Both are cleared first so that ticket state, error messages and the systems list from an
      // earlier attempt in this subsession do not carry over.
      loginReturnObject.clear();
      getCache().getDoxisSystemsCache().clear();
      if (isToolboxRequested(request))
      {
        loginReturnObject.setToolBoxEnabled(true);
        setToolBoxEnabled(true);
      }
      if (technicalSessionInformation != null)
      {
        this.setTechnicalSessionInformation(technicalSessionInformation);
      }
      // The HTTP session id is kept in the return object, which lets getCubeCrypto rebuild its
      // seed later without a request.
      loginReturnObject.setHTTPSessionId(request.getSession().getId());
      // The crypto object is rebuilt from the current HTTP session id, replacing one that
      // getCubeCrypto may have created lazily.
      this.initCubeCrypto(request.getSession().getId());
      loginReturnObject.setFileTypeIcons(getFileTypeIcons());

      ServletContext ctx = request.getSession().getServletContext();
      setEvitaWebSession(EvitaWebObjects.getEvitaWebSession(ctx));

      // The same text is used for every configuration failure below, so the client cannot tell a
      // missing server or system from a bad password.
      String invalidLoginCredentialsError = getLocalization().getLocaleString("TXT_INVALID_LOGIN_CREDENTIALS");

      if (getEvitaWebSession() == null)
      {
        LOG.error("EvitaWebSession not available");
        loginReturnObject.setDmsErrorMessage(invalidLoginCredentialsError);
        return;
      }
      setScriptingConfig(EvitaWebObjects.getScriptingConfig(ctx));
      // The server is picked by the name or installation id set on this session before login; an
      // unknown one ends the login with the generic message.
      DoxisServer currentDoxisServer = getEvitaWebSession().getDocumentServer(getServerNameOrInstallationId());
      if (currentDoxisServer == null)
      {
        LOG.error("DoxisServer " + getServerNameOrInstallationId() + " not available");
        loginReturnObject.setDmsErrorMessage(invalidLoginCredentialsError);
        return;
      }
      // When a profile matches the server's profile id, its name becomes the server name for the
      // rest of the login, including the name later put on doxisServer; otherwise the configured
      // name or installation id is kept.
      Profile profile = getEvitaWebSession().getServers().getProfiles().get(currentDoxisServer.getProfileIdFromDB());
      String doxisServerName;
      if (profile != null)
      {
        doxisServerName = profile.getName();
        setServerNameOrInstallationId(doxisServerName);
      }
      else
      {
        doxisServerName = getServerNameOrInstallationId();
      }
      LOG.debug("DoxisServer " + doxisServerName + " OK.");

      // Systems are taken after login scripting had a chance to change them; the cache was cleared
      // above, so the current scripting applies.
      ITASystems itaSystems = getCache().getDoxisSystemsCache().getSystemsAfterScripting(getLoginScripting(), currentDoxisServer);
      if (itaSystems == null)
      {
        LOG.error("No ITASystems are available ");
        loginReturnObject.setDmsErrorMessage(invalidLoginCredentialsError);
        return;
      }
      LOG.debug("Systems/Mandant OK.");

      ITASystem system = itaSystems.getSystem(getSystemNameOrId());
      // An inactive system is rejected exactly like a missing one.
      if (system == null || !system.isSystemActive())
      {
        LOG.error("System " + getSystemNameOrId() + " does not exist");
        loginReturnObject.setDmsErrorMessage(invalidLoginCredentialsError);
        return;
      }

      // Must precede checkAndInitRoles, since initAllowedRoles and ifLoginWithoutRoleNotAllowed
      // read the role settings of the logged-in system.
      setLoggedInSystem(system);
      // The system's own name replaces whatever name or id the client sent, so later lookups such
      // as findISystemByNameOrId use the name.
      setSystemNameOrId(system.getName());
      LOG.debug("System/Mandant " + getSystemNameOrId() + " OK.");

      IDocumentServer blueDocServer = currentDoxisServer.getDocumentServer();
      if (blueDocServer == null)
      {
        LOG.error("DocumentServer " + doxisServerName + " does not exist.");
        loginReturnObject.setDmsErrorMessage(invalidLoginCredentialsError);
        return;
      }

      // The flag goes to the client and, through isSedna(), later decides folder, task,
      // collaboration and directory handling.
      boolean useSednaServer = BluelineHelper.isSednaServer(blueDocServer);
      loginReturnObject.setSednaServer(useSednaServer);

      if (currentDoxisServer.getSeratioServerName() != null && currentDoxisServer.getSeratioPort() != null)
      {
        LOG.debug("Logging on to Doxis4 CSB server [" + currentDoxisServer.getSeratioServerName() + " : " + currentDoxisServer.getSeratioPort() + " : " + getUsername() + "]");
      }

      LOG.debug("IDocumentServer OK.... servername=[" + doxisServerName + "], Server version: [" + blueDocServer.getServerInfo().getServerVersion() + "],  Server Installation Id: " + blueDocServer.getServerInfo().getUID());
      setServerLicenseInfo(blueDocServer.getServerLicenseInfo(system.getName()));
      ISystem iSystem = BluelineHelper.findISystemByNameOrId(blueDocServer, getSystemNameOrId());
      if (iSystem == null)
      {
        LOG.error("ISystem " + getSystemNameOrId() + " does not exist.");
        loginReturnObject.setDmsErrorMessage(invalidLoginCredentialsError);
        return;
      }

      LOG.debug("ISystem " + getSystemNameOrId() + " OK.");

      // Preferences are created before the role check because getPredefinedRole reads the startup
      // and last roles from them; after an automatic login they are created again once the login
      // name is read from the session.
      setUserPreferences(new UserPreferences(this, getEvitaWebSession().getPreferencesDBManager()));

      if (LOG.isDebugEnabled())
      {
        LOG.debug("DMS(blueline) login begins.");
      }

      long dmsTime1 = System.currentTimeMillis();
      LOG.debug("Login Mode=[" + loginReturnObject.getLoginMethod() + "]");

      // The chosen value only reaches the password-change call below; the plain username and
      // password call passes getPassword() directly.
      String pwdUsedForDMSLogin = getPassword();

      // overwrite password when one is provided
      if (password != null && password.trim().compareTo("") != 0)
      {
        pwdUsedForDMSLogin = password;
      }

      // set Doxis4 server
      getDMSSession().setDocumentServer(blueDocServer);
      ISession session = sessionContainingIntialisationInformation;
      // Computes allowed roles and predefinedRole and may throw for a disallowed role. It returns
      // false without any check when no username or no password is available yet, and true when
      // the system has an admin list of allowed roles.
      boolean autoRoleSelection = checkAndInitRoles(blueDocServer, iSystem, isPreLogin, session);

      if (session == null)
      {
        // An error message recorded since the clear at the start ends the login before any call to
        // the server.
        if (!StringHelper.isBlank(loginReturnObject.getDmsErrorMessage()))
        {
          return;
        }

        ITicket ticket = null;

        Properties parameters = new Properties();
        parameters.put("Global.ClientVersionIdentifier", CubeHelper.getClientInstallationId(false));
        // Sent as the negation of the role-check result: with an admin role list it is "false",
        // without one "true".
        parameters.put("Global.AutomaticRoleSelectionAtLogin", String.valueOf(!autoRoleSelection));
        parameters.put("ClientToken", "YOUR_CLIENT_TOKEN");

        // An empty role string becomes null, so no role is sent to the server.
        if (predefinedRole != null && predefinedRole.isEmpty())
        {
          predefinedRole = null;
        }

        // Pre-login and automatic logins take their credential from the object stored under
        // PreLoginObject in the HTTP session; when it is of neither known type, the ticket stays
        // null and the login ends with the invalid-credentials message.
        if (isPreLogin || automaticLogin)
        {
          Object preloginObject = request.getSession().getAttribute("PreLoginObject");
          if (preloginObject instanceof KerberosPreLoginObject)
          {
            KerberosPreLoginObject kerberoPreLoginObj = (KerberosPreLoginObject) preloginObject;

            byte[] ticketToBeValidatedViaCSB = KerberosHelper.generateTicket(kerberoPreLoginObj, currentDoxisServer);

            if (LOG.isDebugEnabled())
            {
              LOG.debug("Try kerberos login for  server=[" + doxisServerName + "] system=[" + iSystem.getName() + "] predefinedRole=[" + predefinedRole + "]");
            }

            ticket = blueDocServer.login(iSystem, ticketToBeValidatedViaCSB, predefinedRole, parameters);
            if (ticket != null && ticket.isValid())
            {
              if (LOG.isDebugEnabled())
              {
                LOG.debug("kerberos login successful server=[" + doxisServerName + "] system=[" + iSystem.getName() + "] predefinedRole=[" + predefinedRole + "]");
              }
              // login ok
              loginReturnObject.setLoginMethod(EnumLoginMethod.KERBEROS);
            }
            // The generated ticket bytes are dropped whether or not the login succeeded, so a
            // later attempt does not send them again.
            kerberoPreLoginObj.setTicketToBeValidatedViaCSB(null);
          }
          else if (preloginObject instanceof SamlPreLoginObject)
          {
            SamlPreLoginObject samlPreLoginObject = (SamlPreLoginObject) preloginObject;
            if (LOG.isDebugEnabled())
            {
              LOG.debug("Try loginBySamlRequest server=[" + doxisServerName + "] system=[" + iSystem.getName() + "] callerURL=[" + samlPreLoginObject.getCallerURL() + "]");
            }
            ticket = blueDocServer.loginBySamlRequest(iSystem, samlPreLoginObject.getTicketToBeValidatedViaCSB(), samlPreLoginObject.getCallerURL(), predefinedRole, parameters);
            if (ticket != null && ticket.isValid())
            {
              if (LOG.isDebugEnabled())
              {
                LOG.debug("loginBySamlRequest successful server=[" + doxisServerName + "] system=[" + iSystem.getName() + "] callerURL=[" + samlPreLoginObject.getCallerURL() + "]");
              }
              // login ok
              loginReturnObject.setLoginMethod(EnumLoginMethod.SAML);

              // make possible saving the password (which is the SAML token)
              loginReturnObject.setSavePassword(true);
            }
            // The SAML data is dropped after the attempt as well, valid ticket or not.
            samlPreLoginObject.setTicketToBeValidatedViaCSB(null);
          }
        }
        else
        {
          // The reset token comes from the request parameter token, matched case-insensitively,
          // and newPassword is sent along with it.
          if (loginReturnObject.getLoginMethod() == EnumLoginMethod.PASSWORD_RESET_TOKEN)
          {
            String resetToken = getRequestParameters().get("token");
            ticket = blueDocServer.loginByPasswordResetToken(iSystem, getUsername(), newPassword, resetToken, predefinedRole, parameters);
          }
          else
          {
            // A non-blank newPassword turns the login into a password change that uses the
            // password selected above as the old one.
            if (newPassword != null && newPassword.trim().compareTo("") != 0)
            {
              ticket = blueDocServer.login(iSystem, getUsername(), pwdUsedForDMSLogin, newPassword, predefinedRole, parameters);
            }
            else
            {
              ticket = blueDocServer.login(iSystem, getUsername(), getPassword(), null, predefinedRole, parameters);
            }
          }
        }
        // A null ticket is reported with the generic message and leaves the ticket state
        // untouched.
        if (ticket == null)
        {
          LOG.debug("ITicket is null");
          loginReturnObject.setDmsErrorMessage(invalidLoginCredentialsError);
          return;
        }

        // This state is only logged; the login goes on as long as the ticket is valid.
        if (ticket.getState() == 101)
        {
          LOG.debug("Logging in to predefined role[" + predefinedRole + "] was not possible as user[" + getUsername() + "] is not a member of this role");
        }

        // The ticket's state, code and message go into TicketState first. For the states
        // isPasswordEmpty lists, the method returns right there with no error message and the
        // connection flag untouched, so the client acts on the ticket state alone; every other
        // state also gets a localized error message and marks the DMS connection failed.
        if (!ticket.isValid())
        {
          int ticketState = ticket.getState();
          String errorCode = ticket.getServerErrorCode();
          String errorMsg = ticket.getServerErrorMessage();
          LOG.debug("ITicket isn't valid. \nError code=[" + errorCode + "] \nError Msg=[" + errorMsg + "]");
          loginReturnObject.getTicketState().setState(ticketState);
          loginReturnObject.getTicketState().setServerErrorMessage(errorMsg);
          loginReturnObject.getTicketState().setServerErrorCode(errorCode);
          if (isPasswordEmpty(ticket))
            return;
          loginReturnObject.setDmsConnectionOk(false);
          loginReturnObject.setDmsErrorMessage(LocalizationHelper.getLocalizedLoginMessage(getUsername(), this, isPreLogin,
              automaticLogin, false, ticket));
          return;
        }
        else
        {
          LOG.debug("ITicket is valid.");
        }

        // A null session here skips the role checks and leads to the SESSION_TIME_OUT exception
        // further down.
        session = blueDocServer.createSession(ticket);
        if (session != null)
        {
          if (LOG.isDebugEnabled())
          {
            LOG.debug("Login for user=[" + session.getUser().getName() + "] successful.");
          }

          if (session.getCurrentRole() != null)
          {
            LOG.debug("Role after login=[" + session.getCurrentRole() + "]");
          }
          else
          {
            // Check if login without role is allowed
            if (!getLoggedInSystem().isLoginWithoutRoleAllowed())
            {
              // The new session is logged out through logout(request) before the exception is
              // thrown.
              LOG.debug("Login without role is not allowed. Logging out");
              logout(request);
              throw new EvitaWebException(getLocalization().getLocaleString("ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED"));
            }
            else
            {
              LOG.debug("No Role assigned after login");
            }
          }
        }
      }

      // For manual login or password change on login dialog
      // update password for DMS login
      if (newPassword != null && newPassword.trim().compareTo("") != 0)
      {
        // Stored only after a valid ticket, so the DoxisServer password and the folder connection
        // opened below use the new password.
        setPassword(newPassword);
      }

      boolean bpmSupported = false;

      long dmsTime2 = System.currentTimeMillis();

      if (LOG.isDebugEnabled())
      {
        LOG.debug("DMS(blueline) login. Duration of call=[" + (dmsTime2 - dmsTime1)  + "ms] ");
      }

      // Everything below needs a valid session; otherwise an RPCException with SESSION_TIME_OUT is
      // thrown and wrapped into EvitaWebException by the catch at the end.
      if (session != null && session.isValid())
      {
        LOG.debug("ISession OK. Session created with id=[" + session.getId() + "]");
        getDMSSession().setSession(session);

        // Reads as automaticLogin || (isPreLogin && method == 4), since && binds tighter. In these
        // cases the username may have been blank during the first role check, so it is taken from
        // the session, preferences are reloaded for that user and roles are checked again; a
        // resulting error message logs out and returns.
        if (automaticLogin || isPreLogin && getEvitaWebSession().getAutoLoginMethod() == 4)
        {
          setUsername(session.getUser().getLogin());
          setUserPreferences(new UserPreferences(this, getEvitaWebSession().getPreferencesDBManager()));
          checkAndInitRoles(blueDocServer, iSystem, isPreLogin, session);
          if (!StringHelper.isBlank(loginReturnObject.getDmsErrorMessage()))
          {
            logout(request);
            return;
          }
          getDMSSession().setRole(predefinedRole);
        }

        getUserPreferences().checkAndInsertNewUser();

        // Enabled only for sessions created by this login, not for one passed in, and only when
        // isSedna() holds and the session implements IInternalSession.
        if (sessionContainingIntialisationInformation == null
            && getDMSSession().isSedna() && session instanceof IInternalSession)
        {
          // activate single instance cache of csb server (the cache is currently mostly effective for
          // document-templates/document aggregates, folder types and document types)
          //
          ((IInternalSession) session).getSingleInstanceInformationObjectCache().enable();
        }

        // Sets the webCube and collaboration flags and the directory view; if both flags are
        // false, the user is logged out and the method returns before dmsConnectionOk is set.
        updateWebCubeUsingRights(session);

        if (!loginReturnObject.ifUserCanUseWebcube()
            && !loginReturnObject.isCollaborationUsingEnabled())
        {
          logout(request);
          return;
        }

        loginReturnObject.setDmsConnectionOk(true);

        // after login
        IRole role = getDMSSession().getSession().getCurrentRole();
        IUnit unit = getDMSSession().getSession().getUnit();

        if (role != null)
        {
          loginReturnObject.setRole(role.getName());
        }
        else
        {
          loginReturnObject.setRole("");
        }

        if (unit != null)
        {
          loginReturnObject.setUnit(unit.getName());
        }
        else
        {
          loginReturnObject.setUnit("");
        }

        // User display name
        IUser user = getDMSSession().getSession().getUser();
        if (user != null)
        {
          String name = DisplayNameHelper.getDisplayName(this, user);
          if (name != null && !"".equals(name))
          {
            loginReturnObject.setUserFullName(name);
          }
          else
          {
            loginReturnObject.setUserFullName("");
          }

          loginReturnObject.setUserId(user.getID());
        }
        else
        {
          loginReturnObject.setUserFullName("");
        }

        String userTypeAndId = OrganizationCache.getUniqueId(getDMSSession().getSession().getUser(), this);
        if (userTypeAndId != null)
        {
          loginReturnObject.setUserTypeAndId(userTypeAndId);
        }

        String roleTypeAndId = OrganizationCache.getUniqueId(role, this);
        if (userTypeAndId != null)
        {
          loginReturnObject.setUserRoleTypeAndId(roleTypeAndId);
        }

        String unitTypeAndId = OrganizationCache.getUniqueId(unit, this);
        if (userTypeAndId != null)
        {
          loginReturnObject.setUserUnitTypeAndId(unitTypeAndId);
        }

        boolean isAdmin = BluelineHelper.isLoggedInUserMemberOfAdmin(this);

        loginReturnObject.setIsAdmin(isAdmin);

        LOG.debug("DmsConnection status OK.");

        loginReturnObject.setSendMailAvailable(getEvitaWebSession().isSendEmailWithSMTPAvailable(session));
        loginReturnObject.setUseDoxisSmartCube(getEvitaWebSession().isUseDoxisSmartCube());
        loginReturnObject.setSmartCubePortNumber(getEvitaWebSession().getSmartCubePortNumber());
        // the Office Open XML documents a document template (application type 2) is downloaded as: imported as templates
        Collections.addAll(loginReturnObject.getDocumentTemplateMimeTypes(), "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-word.document.macroEnabled.12", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel.sheet.macroEnabled.12", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-powerpoint.presentation.macroEnabled.12");

        // Registration is keyed by HTTP session id and subsession name; logout undoes it through
        // unRegisterWebSession.
        EvitaWebSessionListener.registerWebSession(request.getSession().getId(), this, this.getSubSessionName());

        // The BPM service of the DMS session is used only for server versions 03.01 and higher
        // that report support; bpmSupported later becomes the BpmWorkflowDefault global setting.
        if (getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher())
        {
          bpmSupported = session.isBpmServiceSupported();
          if (bpmSupported)
          {
            loginReturnObject.setBpmSupported(true);

            // set CSB workflow service
            getWorkflowSessionCSB().setWorkflowService(getDMSSession().getSession().getBpmService());
            doxisServer.setCsbWorkflowLogin(true);
            doxisServer.setWorkflowService(getDMSSession().getSession().getBpmService());
          }
        }

        LOG.debug("DOXiS Workflow login begins");
        // The separate workflow server login follows; without an active workflow server for the
        // system it is skipped and only logged.
        if (system.getActiveWorkflowServer() != null)
        {
          LOG.debug("At least one workflow is active.");

          WorkFlowServerDefinition wfserver = system.getActiveWorkflowServer();
          List<WorkFlowServerDefinition> activeWorkFlowServerList = system.getActiveWorkflowServers();
          getWorkflowSession().setWorkflowServers(activeWorkFlowServerList);
          // Both admin flags are also sent to the client and decide below whether a missing
          // workbasket aborts the login.
          boolean terminateLoginIfWFLoginIsUnsuccessful = wfserver.isTerminateLoginIfWFLoginIsUnsuccessful();
          loginReturnObject.setTerminateLoginIfWFLoginIsUnsuccessful(terminateLoginIfWFLoginIsUnsuccessful);
          boolean ifShowNoErrorForNoWFParticipation = wfserver.ifShowNoErrorForNoWFParticipation();
          loginReturnObject.setShowNoErrorForNoWFParticipation(ifShowNoErrorForNoWFParticipation);

          loginReturnObject.setDoxisWorkflowConfigured(true);
          boolean wfServerOK = getWorkflowSession().isWorkFlowServerResponding();
          if (wfServerOK)
          {
            LOG.debug("DOXiS WorkflowServer is responding.");

            WFFrame wfFrame = new WFFrame();

            Iterator<WorkFlowServerDefinition> activeWFServerIterator = activeWorkFlowServerList.iterator();

            // Several active servers are passed as a list of Server entries whose system field
            // carries the configured port; a single server sets its name and port on the frame
            // directly.
            if (activeWorkFlowServerList.size() > 1)
            {
              List<Server> wfServers = new ArrayList<>();
              // set list of workflow servers
              while (activeWFServerIterator.hasNext())
              {
                WorkFlowServerDefinition activeWFServer = activeWFServerIterator.next();
                Server server = new Server();
                server.setName(activeWFServer.getWorkFlowServerName());
                server.setSystem(activeWFServer.getWorkFlowServerPort());
                wfServers.add(server);
              }

              if (!wfServers.isEmpty())
              {
                Server[] servers = new Server[wfServers.size()];
                wfServers.toArray(servers);
                wfFrame.setServers(servers);
              }
            }
            else
            {
              wfFrame.setServer(wfserver.getWorkFlowServerName());
              wfFrame.setSystem(wfserver.getWorkFlowServerPort());
            }

            String codepage = getEvitaWebSession().getInitParameter("codepage");
            if (null != codepage && !"".equals(codepage))
            {
              wfFrame.setCodePage(codepage);
            }

            wfFrame.setLoadOganization(false);

            long longTimeFirstStart = System.currentTimeMillis();
            if (LOG.isDebugEnabled())
            {
              LOG.debug("Checking for personal workbasket begins");
            }
            Session wfSession = null;
            // A short-lived session opened with the application code serves only the workbasket
            // lookup below and is logged out right after it; when the API server is missing or not
            // connected, no lookup runs and the user counts as having no workbasket.
            ApiServer apiServer = wfFrame.getApiServer();
            String wfAppCodeMobile = AppcodeUtil.getApplicationCode(apiServer);
            if (apiServer != null && apiServer.isConnected())
            {
              LOG.info("Connected to " + wfFrame.getServer());
              ApiServer myServer = apiServer.getRootApiServer();
              wfSession = new Session(myServer, 6, new Password(wfAppCodeMobile));

              if (wfSession.isLoggedOn())
              {
                LOG.debug("Logged on to the DOXIS WF Server.");
              }
              else
              {
                LOG.debug("Not Logged on to DOXIS WF Server");
              }
            }
            else
            {
              LOG.debug("Unable to connect to " + wfFrame.getServer());
            }

            boolean wbASAvailable = false;


            String wbASID = "";
            if (wfSession != null)
            {
              String inputID = session.getUser().getID();
              // quotes in the id are doubled to keep the SQL literal intact
              String wbASIDQuery = "select id_doxis from bpm_organization where id_ita = '"
                  + String.valueOf(inputID).replace("'", "''") + "'";
              // Only the first column of the first row is read; an empty result leaves wbASID
              // empty.
              List<?> result = BpmLineUtil.getSQLResult(wfSession, wbASIDQuery);

              if (!result.isEmpty())
              {
                List<?> wbASIDTemp = (List<?>) result.get(0);
                if (wbASIDTemp != null && !wbASIDTemp.isEmpty())
                {
                  wbASID = (String) wbASIDTemp.get(0);
                }
              }
            }

            // A null id returned by the query also counts as no workbasket.
            wbASAvailable = wbASID != null && !wbASID.isEmpty();

            if (wfSession != null)
            {
              wfSession.logout();
            }

            long longTimeLastStop = System.currentTimeMillis();

            if (LOG.isDebugEnabled())
            {
              LOG.debug("Checking for personal workbasket ends. Duration of call=["
                            + (longTimeLastStop - longTimeFirstStart) + "ms] ");
            }

            // Without a personal workbasket the workflow login is skipped and the ticket state is set
            // to no workflow participation. Login is aborted only when admin both requires a workflow
            // login and wants errors shown.
            if (!wbASAvailable)
            {
              loginReturnObject.getTicketState().setState(TicketState.WF_STATE_NO_WF_PARTICIPATION);
              LOG.warn("WorkflowUser " + getUsername() + " no personal WorkBasket found.");
              loginReturnObject.setWorkflowConnectionOk(false);
              if (terminateLoginIfWFLoginIsUnsuccessful && !ifShowNoErrorForNoWFParticipation)
              {
                throw new EvitaWebException(getLocalization().getLocaleString("ERR_WB_NOTFOUND"));
              }
            }
            else
            {
              if (LOG.isDebugEnabled())
              {
                LOG.debug("WF(bpmline) login begins.");
              }

              long wfLogin1 = System.currentTimeMillis();

              // A null result is only logged: the workflow connection flag is not set to true, and
              // the DMS login continues.
              IWFSession wfSessionNew = wfFrame.userConnect(session, blueDocServer);

              long wfLogin2 = System.currentTimeMillis();

              if (LOG.isDebugEnabled())
              {
                LOG.debug("WF(bpmline) login ends. Duration of call=["
                    + (wfLogin2 - wfLogin1) + "ms] ");
              }
              if (wfSessionNew == null)
              {
                LOG.error("WorkflowSession is not set");
              }
              else
              {
                ((WFSession) wfSessionNew).setWebClient(true);
                doxisServer.setWfLogin(true);

                getWorkflowSession().setWorkflowSession(wfSessionNew);
                doxisServer.setWorkFlowServerName(wfserver.getWorkFlowServerName());
                doxisServer.setWorkFlowServerPort(wfserver.getWorkFlowServerPort());
                doxisServer.setWorkflowSession(wfSessionNew);
                loginReturnObject.setWorkflowConnectionOk(true);
              }
            }
          }
          else
          {
            LOG.warn("WorkflowServer " + wfserver.getWorkFlowServerName() + " isn't responding.");
            loginReturnObject.setWorkflowConnectionOk(false);
            // This state marks a workflow server that is not responding; the DMS login is kept.
            loginReturnObject.getTicketState().setState(TicketState.WF_STATE_WFSERNER_NOT_RESPONDING);
          }
        }
        else
        {
          LOG.debug("No active DOXiS WorkflowServer for system " + system.getName() + ".");
        }

        LOG.debug("DOXiS Workflow login ends.");

        // From here the DoxisServer object receives ids, connection data, user and subsession;
        // replaceDoxisServerInstance later copies these fields to child subsessions.
        this.doxisServer.setProfileIdFromDB(currentDoxisServer.getProfileIdFromDB());
        this.doxisServer.setSystemIdFromDB(system.getIdFromDb());

        // set rendering URL
        LOG.debug("ImagingServiceURL: [" + system.getRenderingServiceUrls() + "] for system[" + system.getDisplayName() + "]");
        BluelineHelper.setRenderingServiceURL(system.getRenderingServiceUrls(), session);

        // set retrieval profileName
        LOG.debug("RetrievalProfileId: [" + system.getRetrievalProfileId() + "] for system[" + system.getDisplayName() + "]");
        BluelineHelper.setRetrievalProfile(system.getRetrievalProfileId(), session, blueDocServer);

        this.doxisServer.setDocumentServer(blueDocServer);

        this.doxisServer.setSession(session);
        this.doxisServer.setPassword(getPassword());
        this.doxisServer.setSeratioServerName(currentDoxisServer.getSeratioServerName());
        this.doxisServer.setSSl(currentDoxisServer.isSSl());
        this.doxisServer.setName(doxisServerName);
        this.doxisServer.setArchivPort(currentDoxisServer.getArchivPort());
        this.doxisServer.setSeratioPort(currentDoxisServer.getSeratioPort());
        this.doxisServer.setUserName(getUsername());
        this.doxisServer.setGuiLanguage(getGuiLanguage());
        this.doxisServer.setSubSessionName(this.subSessionName);
        this.doxisServer.setSystems(currentDoxisServer.getSystems());
        this.doxisServer.setCurrentITASystem(system.getName());
        if (request != null)
        {
          // The request URL minus the servlet path becomes the server's request URL, using this
          // session's context path.
          fillDoxisServerWithRequestUrl(request.getRequestURL(), request.getServletPath(), doxisServer, contextPath);
        }
        // The folder connection is also opened whenever the server is a Sedna server, even if
        // records management is not switched on. A failure only marks the folder connection as
        // down with a localized message, and the login goes on.
        if (system.isRecordManagerActive() || BluelineHelper.isSednaServer(blueDocServer))
        {
          try
          {
            String recordManagerUrl = system.getRecordManagerUrl();
            LOG.debug("AktenServer URL: " + recordManagerUrl);
            IFolderConnection folderConnection = session.getFolderConnection(recordManagerUrl, getPassword());
            getRmSession().setFolderConnection(folderConnection);

            getRmSession().setURL(recordManagerUrl);
            doxisServer.setRmLogin(true);
            doxisServer.setFolderConnnection(folderConnection);
            loginReturnObject.setFolderConnectionOk(true);
          }
          catch (FMException e)
          {
            LOG.error("FolderConnectionError for Login.", e);
            doxisServer.setRmLogin(false);
            loginReturnObject.setFolderConnectionOk(false);
            String deactivationError = getLocalization().getLocaleString("TXT_RECORDSMANAGER_NOT_RESPONDING");
            loginReturnObject.setFolderErrorMessage(deactivationError);
          }
        }

        // execute loadOnInitUserSettings
        // apply other scripting events to preferences
        //
        initializeGlobalScripting();
        // The lookup on the previous line must come first because this step calls
        // onInitUserSettings on its result; if the lookup failed, the field keeps whatever value
        // it had before.
        initializeUserPreferencesFromScripting();

        // dictionary
        //
        DictionaryHelperClass dictHelper = LocaleHelper.searchRelatedDictionary(this);

        // A fresh settings object per login, filled below from server settings, configuration and
        // scripting before it is handed to scripting.
        globalParameters = new GlobalSettings();

        // overwrite from server and scripting

        IGlobalSettings globalSettings = blueDocServer.getGlobalSettings(session);
        // Server values greater than zero win; zero, a negative value or missing server settings
        // fall back to the configured number, so a server value of 0 uses
        // getAuditTrailOperationNumberForInvite().
        int iRoomAuditTrailOperationNumberForInviteUsers = 0;
        int iRoomAuditTrailOperationNumberForSharing = 0;
        if (globalSettings != null)
        {
          String globalQuickSearchDefinitionId = globalSettings.getMainQuickSearchDefinitionId();
          globalParameters.setGlobalQuickSearchDefinitionId(globalQuickSearchDefinitionId);
          if (globalScripting != null)
          {
            globalScripting.setGlobalQuickSearchDefinitionId(globalQuickSearchDefinitionId);
          }

          iRoomAuditTrailOperationNumberForInviteUsers = globalSettings.getIRoomInvitationAuditOperationTypeNumber();
          iRoomAuditTrailOperationNumberForSharing = globalSettings.getIRoomShareAuditOperationTypeNumber();
        }

        if (iRoomAuditTrailOperationNumberForInviteUsers > 0)
        {
          globalParameters.setAuditTrailOperationNumberForInviteUsers(iRoomAuditTrailOperationNumberForInviteUsers);
        }
        else
        {
          globalParameters.setAuditTrailOperationNumberForInviteUsers(getEvitaWebSession().getAuditTrailOperationNumberForInvite());
        }

        if (iRoomAuditTrailOperationNumberForSharing > 0)
        {
          globalParameters.setAuditTrailOperationNumberForSharing(iRoomAuditTrailOperationNumberForSharing);
        }
        else
        {
          globalParameters.setAuditTrailOperationNumberForSharing(getEvitaWebSession().getAuditTrailOperationNumberForSharing());
        }

        if (dictHelper.getDictionary() != null)
        {
          globalParameters.setDictionary(dictHelper.getDictionary().getDictionary());
        }
        LocaleHelper.logDictionary(dictHelper.getDictionaryLanguageLogger(), dictHelper.getDictionary(), "dictionary before scripting ");

        // A missing init parameter is stored as an empty string, not null.
        String redirectToServerUnavailableUrl = getEvitaWebSession().getInitParameter("ServerUnavailableUrl");
        if (redirectToServerUnavailableUrl == null)
        {
          globalParameters.setServerUnavailableURL("");
        }
        else
        {
          globalParameters.setServerUnavailableURL(redirectToServerUnavailableUrl);
        }

        // Global Parameters/Settings
        globalParameters.setBpmWorkflowDefault(bpmSupported);

        // set Logout maxLogoutWaitingTime
        int maxLogoutWaitingTime = getMaxLogoutWaitingTime();
        loginReturnObject.setMaxLogoutWaitingTime(maxLogoutWaitingTime);

        // set Opt Locking Delay
        int lockingDelay = getLockingDelay();
        loginReturnObject.setOptLockingDelay(lockingDelay);

        // The stack-trace flag is set from configuration, copied into the global settings and read
        // back after scripting, so scripting can override it.
        setShowStackTrace(getEvitaWebSession().findShowStackTrace());
        globalParameters.setShowStackTrace(getShowStackTrace());
        // update NavigationTileDefinitions
        updateGlobalNavigationTileInformations();

        // Stays null without global scripting and is passed to RibbonUtil.getChangedRibbonElements
        // as is.
        Map originalRibbonAndModified = null;

        // Navigation tiles and all settings above are already in globalParameters, so onInit sees
        // them; the block below reads globalParameters after onInit has run.
        if (null != globalScripting)
        {
          // global scripting should be available here
          globalScripting.setGlobalSettings(globalParameters);
          globalScripting.onInit();
          originalRibbonAndModified = globalScripting.getModifiedRibbonElements();
        }

        // Reflects the rendering URL stored on the session by setRenderingServiceURL above; a
        // blank value counts as not configured.
        String imagingService = BluelineHelper.getRenderingServiceURL(session);
        if (imagingService != null && !"".equals(imagingService.trim()))
        {
          loginReturnObject.setImagingServiceConfiguredInAdminTool(true);
        }

        if (null != globalParameters)
        {
          // The dictionary is rebuilt from the settings after scripting, with an empty language id
          // when the settings hold none.
          dictHelper.setDictionary(new CubeDictionary(globalParameters.getDictionary() != null ? globalParameters.getDictionary().getLanguageID()
                                                          : "", globalParameters.getDictionary()));

          LocaleHelper.logDictionary(dictHelper.getDictionaryLanguageLogger(), dictHelper.getDictionary(), "dictionary after scripting ");

          setShowStackTrace(globalParameters.getShowStackTrace());

          loginReturnObject.setTimeOutForPleaseWaitDialog(globalParameters.getDefaultTimeOutForPleaseWaitDialog());
          loginReturnObject.setGlobalQuickSearchDefinitionId(globalParameters.getGlobalQuickSearchDefinitionId());
          loginReturnObject.setServerUnavailableUrl(globalParameters.getServerUnavailableURL());

          // A null session-timeout or post-logout URL falls back to the general redirect URL,
          // which may itself be null.
          String sessionTimeoutUrl = globalParameters.getSessionTimeoutURL();
          if (sessionTimeoutUrl == null)
          {
            sessionTimeoutUrl = globalParameters.getRedirectURL();
          }
          loginReturnObject.setSessionTimeoutURL(sessionTimeoutUrl);

          String sessionLogoutURL = globalParameters.getPostLogoutURL();
          if (sessionLogoutURL == null)
          {
            sessionLogoutURL = globalParameters.getRedirectURL();
          }
          loginReturnObject.setLogoutURL(sessionLogoutURL);

          loginReturnObject.setDoRedirect(globalParameters.isDoRedirect());
          loginReturnObject.setLoadOrganizationStructureOnStartUp(globalParameters.ifLoadOrganizationStructureOnStartUp());
          loginReturnObject.setStoreReadonlyControlsFromMask(globalParameters.isStoreReadonlyControlsFromMask());

          loginReturnObject.setBpmWorkflowDefault(globalParameters.isBpmWorkflowDefault());

          if (getWorkflowSession().getWorkflowSession() != null)
          {
            ((WFSession) getWorkflowSession().getWorkflowSession()).setInternalCache(globalParameters.isUseWorkFlowCache());
          }

          com.sytavia.evITAWeb.api.objects.IGlobalSettings.VersionUsage favoritesSetting = globalParameters.getDefaultFavoriteVersionUsage();
          // The global favorites version usage is applied only when the preference was never
          // saved.
          if (getUserPreferences() != null
                  && getUserPreferences().isVersionUsageInFavoritesNewAndUnsaved()
                  && favoritesSetting != null)
          {
            // set the global default settings for Versionusage only when no saved
            // preferences are available yet
            getUserPreferences().setVersionUsageInFavorites(favoritesSetting.getVersionUsage());
          }

          // UNCHANGED leaves the user's own setting; any other mode overwrites it.
          if (globalParameters.getShowNoResultsDialog() != LoginReturnObject.GlobalParameterMode.UNCHANGED)
          {
            getUserPreferences().setShowNoResultsDialog(globalParameters.isShowNoResultsDialog());
          }

        }

        loginReturnObject.setChangedRibbonElements(RibbonUtil.getChangedRibbonElements(originalRibbonAndModified));
        loginReturnObject.setMandantenID(doxisServer.getSystemIdFromDB());

        LocaleHelper.setDictionaryIntoSessionAndUserPreferences(this, dictHelper);

        setMaxRecentlyUsedItems(UserPreferences.getMaxRecentlyUsedItems(this));

        // store user settings changed from scripting
        if (getUserPreferences() != null && getUserPreferences().isSaveLater())
        {
          // Preferences changed by scripting are written only when marked for a later save.
          getUserPreferences().saveInternal();
        }

        boolean wiki = isWikiEnabled();
        loginReturnObject.setIsWikiEnabled(wiki);

        FieldValidationConfig fieldValidationConfig = FieldValidationConfigCreator.createFieldValidationConfig(this);
        loginReturnObject.setFieldValidationConfig(fieldValidationConfig);

        // Quick toolbar templates and the ribbon start mode come from collaboration preferences
        // and are set only when isSedna() holds and such preferences exist.
        if (getDMSSession().isSedna())
        {
          if (getCollaborationPreferences() != null && !getCollaborationPreferences().isEmpty())
          {
            Map quickToolBarTemplates = getEvitaWebSession().getQuickAccessToolbarConfiguration().findQuickAccessToolbarTemplates(getCollaborationPreferences());

            if (quickToolBarTemplates != null && !quickToolBarTemplates.isEmpty())
            {
              loginReturnObject.setQuickToolbarTemplates(new QuickAccessToolbarTemplates(quickToolBarTemplates));
            }

            String ribbonStartViewMode = getCollaborationPreferences().get(WebCubeCollaborationParameters.CollaborationUserParameters.RIBBON_START_VIEW_MODE.getValue());
            loginReturnObject.setRibbonStartViewMode(WebCubeCollaborationParameters.RibbonStartViewMode.valueOfString(ribbonStartViewMode));
          }
        }

        Map<FloatingAccessType, FloatingAccessGlobalLayoutModel> floatingAreasDefinition = getEvitaWebSession().getFloatingAccessConfiguration().getPreDefinedTemplates();
        Map floatingAreaTemplate = new HashMap<>();
        // Every FloatingAccessType needs a predefined template with at least one base structure;
        // the first structure is the one sent to the client.
        for (FloatingAccessType floatingAccessType : FloatingAccessType.values())
        {
          floatingAreaTemplate.put(floatingAccessType, floatingAreasDefinition.get(floatingAccessType).getBaseStructure().get(0));
        }
        loginReturnObject.setFloatingAccessToolbarDefinition(new FloatingAccessToolbarTemplates(floatingAreaTemplate));

        boolean technicalSessionAvailable = false;

        // Active technical sessions are matched on both server name and system; the first match
        // ends the loop.
        List<TechnicalSessionInformation> technicalSessions = new Authenticator(getEvitaWebSession()).getTechnicalSessionConfiguration().getTechnicalSessions();
        for (TechnicalSessionInformation info : technicalSessions)
        {
          if (info.isActive())
          {
            if (getDoxisServer().getName().equals(info.getServer()) && getDoxisServer().getSystem().equals(info.getSystem()))
            {
              technicalSessionAvailable = true;
              break;
            }
          }
        }

        LOG.info("technicalSessionAvailable=" + technicalSessionAvailable);
        loginReturnObject.setTechnicalSessionAvailable(technicalSessionAvailable);

        boolean javaCryptographyExtensionAvailable = isJavaCryptographyExtensionAvailable();
        LOG.info("JavaCryptographyExtensionAvailable=" + javaCryptographyExtensionAvailable);
        loginReturnObject.setJavaCryptographyExtensionAvailable(javaCryptographyExtensionAvailable);

        // The picture URL is added only when a user id was recorded earlier in this login.
        if (isUserPictureDisplayEnabled())
        {
          loginReturnObject.setUserPictureDisplayEnabled(true);
          String userId = loginReturnObject.getUserId();
          if (userId != null)
          {
            String userPictureUrl = ImageUrlGenerator.get().getPublicUserPictureUrl(this, userId);
            loginReturnObject.setUserProfilePicturePath(userPictureUrl);
          }
        }
        else
        {
          loginReturnObject.setUserPictureDisplayEnabled(false);
        }

        // Only a non-empty configured delimiter is set on the return object.
        String csvDelimiterChar = WebCubeGlobalConfiguration.getGlobalProperty(getEvitaWebSession(), "csvDelimiter");
        if (csvDelimiterChar != null && !csvDelimiterChar.isEmpty())
        {
          loginReturnObject.setCustomCsvDelimiter(csvDelimiterChar);
        }

        if (hasCustomLibraryIcons())
        {
          CustomImagesMap customLibraryIcons = getCustomLibraryIcons().get(doxisServer.getSystemIdFromDB());
          if (customLibraryIcons != null)
          {
            loginReturnObject.getAvaliableCustomIconIds().putAll(customLibraryIcons);
          }
        }

        // Auto-created themes were already registered when the instance was created, so only the
        // mapping into the return object is refreshed.
        mapThemeDefinitionsToLoginReturnObject(false);

        // cleanup of the toolbox request marker
        if (isToolboxRequested(request))
        {
          // The marker is removed only on this successful path; early returns leave it set.
          request.getSession().removeAttribute("webcubeToolBox");
        }

        // Computed at the end because hasSystemRight needs the live DMS session.
        loginReturnObject.setSystemRights(getSystemRights());

        long sessionEnd = System.currentTimeMillis();

        // Counts the login itself as the latest password confirmation.
        updateLastValidReEnterPassword();

        // ZipSecureFile holds this limit statically, so the value applies to every Apache POI use
        // in the JVM, not only to this session.
        initializeMinInflateRatio();

        LOG.debug("Websession.initWebSession ends. Duration of call=[" + (sessionEnd - sessionStart) + "]ms.");
      }
      else
      {
        throw new RPCException(1, SESSION_TIME_OUT);
      }
    }
    catch (BpmLineException | RPCException | SQLException | ApiException | ApiServerException | FrameworkException e)
    {
      // Only the listed checked exceptions are wrapped; EvitaWebException and runtime exceptions
      // pass through unchanged.
      throw new EvitaWebException(e);
    }
  }

  private void initializeMinInflateRatio()
  {
    // Values below zero leave the current POI limit untouched; zero or more replaces it.
    final double minInflateRatio = WebCubeGlobalConfiguration.getGlobalDoubleProperty(getEvitaWebSession(), "optMinInflateRatio");
    if (minInflateRatio >= 0)
    {
      ZipSecureFile.setMinInflateRatio(minInflateRatio);
    }
  }

  /**
   * Builds one state per tile id, overwriting an existing entry with the same id. Actions without
   * a code are skipped; those of type EXECUTE_SCRIPT start hidden and all others visible. Action
   * states are keyed by code, so a later action with the same code replaces an earlier one.
   */
  private void updateGlobalNavigationTileInformations()
  {

    List<INavigationTileDefinition> payloadList = (List<INavigationTileDefinition>) getDMSSession().getDocumentServer().getNavigationTileDefinitions(getDMSSession().getSession());
    for (INavigationTileDefinition navigationTileDefinition : payloadList)
    {
      NavigationTileDefinitionState navigationTileDefinitionState = new NavigationTileDefinitionState();
      navigationTileDefinitionState.setNavigationTileDefinition(navigationTileDefinition);

      for (INavigationTileAction navigationTileAction : (List<INavigationTileAction>) (List) navigationTileDefinition.getActions())
      {
        if (navigationTileAction.getCode() != null && !navigationTileAction.getCode().isEmpty())
        {
          NavigationTileActionState navigationTileActionState = new NavigationTileActionState();
          navigationTileActionState.setNavigationTileAction(navigationTileAction);
          navigationTileActionState.setVisible(!NavigationTileActionType.EXECUTE_SCRIPT.equals(navigationTileAction.getType()));
          navigationTileDefinitionState.getNavigationTileActions().put(navigationTileAction.getCode(), navigationTileActionState);
        }
      }
      globalParameters.getNavigationTileDefinitions().put(navigationTileDefinition.getID(), navigationTileDefinitionState);
    }
  }

  private int getLockingDelay()
  {
    // Parsed from optLockingDelay without trimming: "2500" gives 2500, while " 2500" passes the
    // blank check but fails parsing and keeps 5000.
    int lockingDelay = 5000;

    String lockingDelayInString = getEvitaWebSession().getGlobalProperties().getGlobalProperty("optLockingDelay");
    if (lockingDelayInString != null && !lockingDelayInString.trim().isEmpty())
    {
      try
      {
        lockingDelay = Integer.parseInt(lockingDelayInString);
      }
      catch (NumberFormatException e)
      {
        LOG.error("Can not read property optLockingDelay value: " + lockingDelay);
      }
    }

    return lockingDelay;
  }

  private int getMaxLogoutWaitingTime()
  {
    // Same parsing rules as the locking delay, with a default of 30 for optMaxLogoutWaitingTime.
    int waitingTime = 30;

    String maxLogoutWaitingTimeString = getEvitaWebSession().getGlobalProperties().getGlobalProperty("optMaxLogoutWaitingTime");
    if (maxLogoutWaitingTimeString != null && !maxLogoutWaitingTimeString.trim().isEmpty())
    {
      try
      {
        waitingTime = Integer.parseInt(maxLogoutWaitingTimeString);
      }
      catch (NumberFormatException e)
      {
        LOG.error("Can not read property optMaxLogoutWaitingTime value: " + waitingTime);
      }
    }

    return waitingTime;
  }

  private void initializeGlobalScripting()
  {
    // A lookup failure is logged and leaves globalScripting as it was, which may be a value from
    // an earlier login.
    if (getScriptingConfig() != null)
    {
      try
      {
        globalScripting = getScriptingConfig().findGlobalScripting(this);
      }
      catch (EvitaWebException e)
      {
        LOG.error("", e);
      }
    }
  }

  private void initializeUserPreferencesFromScripting() throws EvitaWebException
  {
    // Without global scripting the preferences stay as loaded.
    if (globalScripting != null)
    {
      globalScripting.onInitUserSettings(getUserPreferences());
    }
  }

  /**
   * Checks whether the Java Cryptography Extension is available.
   *
   * @return the boolean
   */
  public boolean isJavaCryptographyExtensionAvailable()
  {
    // Only a Doxis4Crypto factory can report true; any other factory, or a
    // CryptoExtensionNotAvailableException, gives false.
    boolean extension = false;
    try
    {
      IDoxis4CryptoFactory factory = getEvitaWebSession().getSerCrypto();
      if (factory instanceof Doxis4Crypto)
      {
        extension = ((Doxis4Crypto) factory).isJavaCryptographyExtensionAvailable();
      }
    }
    catch (CryptoExtensionNotAvailableException e)
    {
      LOG.debug("", e);
    }
    return extension;
  }

  /**
   * Runs the role logic before and, for automatic logins, after the DMS login. It returns false
   * untouched when the username is blank for a pre-login with auto-login method 4, or when a
   * dialog or username/password login has no session and no password yet. Otherwise it rebuilds
   * allowed roles, rejects a preset role outside them, rejects an empty list where role-less login
   * is forbidden, resolves predefinedRole and may pick a default role. It returns whether an admin
   * role list exists.
   */
  private boolean checkAndInitRoles(IDocumentServer blueDocServer, ISystem iSystem,
                                    boolean isPreLogin, ISession session) throws EvitaWebException
  {
    if (StringHelper.isBlank(getUsername())
        && isPreLogin
        && getEvitaWebSession().getAutoLoginMethod() == 4)

    {
      LOG.debug("\n role check not possible at this point. No username available for kerberos pass through.");
      return false;
    }
    else if (session == null
             && StringHelper.isBlank(getPassword())
             && (loginReturnObject.getLoginMethod() == EnumLoginMethod.LOGIN_DIALOG || loginReturnObject.getLoginMethod() == EnumLoginMethod.USERNAME_PASSWORD))
    {
      LOG.debug("\n role check not possible at this point. No password available.");
      return false;
    }
    else
    {
      initAllowedRoles(blueDocServer, iSystem, getUsername());

      // verify for allowed role first
      if (this.predefinedRole != null && !this.predefinedRole.isEmpty())
      {
        if (!this.allowedRoleNames.contains(this.predefinedRole))
        {
          LOG.debug("\nRole already set possibly using scripting or URL ["
                        + this.predefinedRole
                        + "]. The role is not allowed for the user");
          throw new EvitaWebException(getLocalization().getLocaleString("ERR_LOGIN_ROLE_NOT_ALLOWED"));
        }
      }

      // Uses the list just built, so a user with no permitted role on a system that forbids
      // role-less login is stopped here, before any server login.
      if (this.ifLoginWithoutRoleNotAllowed())
      {
        LOG.debug("Login without role is not allowed.");
        throw new EvitaWebException(getLocalization().getLocaleString("ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED"));
      }

      getPredefinedRole(blueDocServer, iSystem, getUsername());

      boolean hasAllowedRolesConfigured = false;

      List<String> roles = getLoggedInSystem().getAllowedRoleNames();

      if (roles != null && !roles.isEmpty())
      {
        hasAllowedRolesConfigured = true;
      }

      if (hasAllowedRolesConfigured && this.predefinedRole != null && !this.predefinedRole.isEmpty())
      {
        // check if the current role usable
        if (!this.allowedRoleNames.contains(this.predefinedRole))
        {

          LOG.debug("The predefined role [" + this.predefinedRole + "] in user preferences is not allowed for the user");
          throw new EvitaWebException(getLocalization().getLocaleString("ERR_LOGIN_ROLE_NOT_ALLOWED"));
        }
      }

      // Example: allowed roles [sales, Admin, hr] sort case-insensitively to [Admin, hr, sales],
      // so Admin becomes the login role. Without an admin list a null role stays null and no role
      // is sent.
      if (this.predefinedRole == null && hasAllowedRolesConfigured)
      {
        // the setting for the system says that role selection is not allowed
        if (!this.allowedRoleNames.isEmpty())
        {
          if (this.allowedRoleNames.size() > 1)
          {
            // sort the role alphabetically
            Collections.sort(this.allowedRoleNames, (s1, s2) -> {
              // Pairs involving null compare as equal, so null entries do not throw.
              if (null != s1 && null != s2)
                return s1.compareToIgnoreCase(s2);
              else
                return 0;
            });
          }

          this.predefinedRole = this.allowedRoleNames.get(0);
          LOG.debug("\nwebCube setting a login role defined in Admin["
                        + this.predefinedRole
                        + "]... Resetting predefined role for login");
        }
      }
      LOG.debug("Logging in to predefined role [" + this.predefinedRole + "]");
      return hasAllowedRolesConfigured;
    }
  }

  /**
   * True only when the system forbids role-less login and the user has no allowed role;
   * allowedRoleNames must already be built.
   */
  public boolean ifLoginWithoutRoleNotAllowed()
  {
    return !getLoggedInSystem().isLoginWithoutRoleAllowed() &&
            allowedRoleNames.isEmpty();
  }

  public List<String> getAllowedRoleNames()
  {
    return allowedRoleNames;
  }

  /**
   * In toolbox mode webCube use is always allowed and collaboration follows isSedna(); otherwise
   * both come from application rights of the DMS session, with collaboration always false where
   * isSedna() is false. The directory view is rebuilt on each call.
   */
  private void updateWebCubeUsingRights(ISession dmsSession)
  {
    boolean userCanUseWebcube;
    boolean collaborationUsingEnabled;
    if (isToolBoxEnabled())
    {
      userCanUseWebcube = true;
      collaborationUsingEnabled = getDMSSession().isSedna(); // iroom item
    }
    else
    {
      userCanUseWebcube = dmsSession.canUseApplication2("ID_AppWebCube");
      if (getDMSSession().isSedna())
      {
        collaborationUsingEnabled = dmsSession.canUseApplication2("ID_AppWebCubeiRoom");
      }
      else
        collaborationUsingEnabled = false;
    }
    loginReturnObject.setIfUserCanUseWebcube(userCanUseWebcube);
    loginReturnObject.setCollaborationUsingEnabled(collaborationUsingEnabled);
    loginReturnObject.setDirectoriesGlobalView(createDirectoriesGlobalView());
  }

  /**
   * To fill doxisServer with request url.
   *
   * @param requestURL
   *          - the requestURL
   * @param servletPath
   *          - the servlet path
   * @param serverDoxis
   *          - the doxis server
   * @param contextPath
   *          - the context path replacing "/webcube" if configured
   */
  public static void fillDoxisServerWithRequestUrl(StringBuffer requestURL, String servletPath, DoxisServer serverDoxis, String contextPath)
  {
    // With optReplaceContextInUrl on and the context path absent, "/webcube" is replaced by
    // contextPath; then everything from the first occurrence of servletPath on is cut and trailing
    // slashes are removed. A URL ending in /webcube/login/check with servlet path /login ends in
    // /webcube. A RuntimeException is logged and leaves the server's request URL unchanged.
    StringBuilder logData = new StringBuilder();
    try
    {
      String requestURLStr = requestURL.toString();
      if (WebCubeGlobalConfiguration.getBooleanProperty(serverDoxis.getWebSession().getEvitaWebSession(), "optReplaceContextInUrl"))
      {
        if (!requestURLStr.contains(contextPath))
        {
          // replace /webcube url with customized context
          requestURLStr = requestURLStr.replace("/webcube", contextPath);
        }
      }
      StringBuffer newURL = new StringBuffer(requestURLStr);
      logData.append("\nRequest URL(Original): [").append(newURL.toString()).append("]");

      String ixURL = servletPath;
      // If servletPath is null, we can't continue
      if (ixURL != null)
      {
        int start = newURL.indexOf(ixURL);
        int end = newURL.length();
        if (start > -1)
          newURL.replace(start, end, ""); // remove the servlet path parameters
      }

      // remove trailing slash
      if (newURL.lastIndexOf("/") == newURL.length() - 1)
      {
        logData.append("\nRequest URL(Before removing trailing slashes): [").append(newURL.toString()).append("]");
        // Repeats until no slash remains at the end, so "x//" becomes "x".
        while (newURL.lastIndexOf("/") == newURL.length() - 1)
          newURL.deleteCharAt(newURL.length() - 1);
        logData.append("\nRequest URL(After removing trailing slashes): [").append(newURL.toString()).append("]");
      }
      logData.append("\nRequest URL(Final): [").append(newURL.toString()).append("]");
      serverDoxis.setRequestURL(newURL.toString());
    }
    catch (RuntimeException e)
    {
      LOG.error("", e);
    }
    finally
    {
      LOG.debug(logData);
    }
  }

  public boolean isColorSchemesForScriptingOnlyDefaultUsing()
  {
    // Without color schemes for scripting, the default theme is not forced.
    if (getColorSchemesForScripting() != null)
    {
      return getColorSchemesForScripting().isForceDefaultUsing();
    }
    else
    {
      return false;
    }
  }

  public boolean isCustomIconExist(String iconName)
  {
    // False for a null or empty name, when there are no icons for this system, or when the name is
    // not in that system's map.
    if ((iconName != null && !"".equals(iconName)))
    {
      if (hasCustomLibraryIcons() && getCustomLibraryIcons().containsKey(getDoxisServer().getSystemIdFromDB()))
      {
        CustomImagesMap customLibraryIcons = getCustomLibraryIcons().get(getDoxisServer().getSystemIdFromDB());
        return customLibraryIcons.containsKey(iconName);
      }
    }
    return false;
  }

  public boolean isLoggedInWithKerberos()
  {
    // Requires a non-null login method on the return object.
    return loginReturnObject.getLoginMethod().isLoginWithKerberos();
  }

  public boolean isPortal()
  {
    // Portal subsessions are recognised only by this fixed name prefix, so the subsession name
    // must be set before the check.
    return this.subSessionName.startsWith("p0r74l_");
  }

  /**
   * To check if the user picture display is enabled for the current
   * {@link WebSession}.
   *
   * @return boolean <code>true</code> when the user picture display is
   *         enabled, <code>false</code> otherwise
   */
  public boolean isUserPictureDisplayEnabled()
  {
    // Computed from the static picture map on the first call and cached, so pictures registered
    // later for this system do not change it; isUserPictureExist reads the map afresh each time.
    if (this.userPictureDisplayEnabled == null)
    {
      ArrayList<String> pictureList = getUserPictureMap().get(getDoxisServer().getSystemIdFromDB());
      this.userPictureDisplayEnabled = pictureList != null && !pictureList.isEmpty();
    }

    return this.userPictureDisplayEnabled;
  }

  /**
   * To check if the user picture was found in the user pictures directory
   * based on a provided user id.
   *
   * @param userId
   *          - the user id
   * @return {@link boolean} <code>true</code> when user picture for the
   *         specified id is found in the user pictures directory,
   *         <code>false</code> otherwise
   */
  public boolean isUserPictureExist(String userId)
  {
    // Looks only in the list for this session's system, so the same user id listed under another
    // system does not count.
    if (getUserPictureMap() != null)
    {
      ArrayList<String> pictureList = getUserPictureMap().get(getDoxisServer().getSystemIdFromDB());

      if (pictureList != null && pictureList.contains(userId))
      {
        return true;
      }
    }

    return false;
  }

  public boolean isWikiEnabled()
  {
    // All three links must exist; a missing wiki object, session or client means the wiki is
    // reported as disabled.
    WikiObjects wikiObjects = getWikiObjects();
    if (wikiObjects != null
        && wikiObjects.getWikiSession() != null
        && wikiObjects.getWikiSession().getClient() != null)
    {
      return wikiObjects.getWikiSession().getClient().isValidWikiProfile();
    }

    return false;
  }

  /**
   * Performs the cleanup of the HTTP session: unlocks folders and tasks, logs
   * out from the workflow and document server and unregisters the web session.
   */
  public synchronized void logout(HttpServletRequest request)
  {
    // Same cleanup without a response, so toolbox CSS cookies are not reset.
    logout(request, null);
  }

  /**
   * Performs the cleanup of the HTTP session: unlocks folders and tasks, logs
   * out from the workflow and document server and unregisters the web session.
   *
   * @param request
   * @param response
   */
  public synchronized void logout(HttpServletRequest request, HttpServletResponse response)
  {
    // Order matters: preLogout scripting, folder unlocks, task unlocks, workflow logout, then
    // cache clearing, DMS logout and postLogout. The task loop reads the tab cache, so it must run
    // before getCache().clear(). The method is synchronized on the instance, so concurrent logouts
    // of one subsession run one after the other.
    String csbSessionId = "webCube-logout call";
    if ((getDMSSession() != null) && (getDMSSession().getSession() != null))
    {
      csbSessionId = getDMSSession().getSession().getId();
    }
    LOG.debug("WebSession logout. Subsession=["
        + subSessionName
        + "] and CSB session ID=[" + csbSessionId + "]. Invoking method=["
        + EvitaWebHelper.getCallingMethod());

    if (globalScripting != null)
    {
      globalScripting.preLogout(request);
    }

    // Captured before the DMS session is removed below, since folder and task cleanup depend on
    // it.
    final boolean doxisVersion4 = getDMSSession() != null && getDMSSession().isSedna();

    if (getRmSession() != null && getRmSession().getFolderConnection() != null)
    {
      for (Map.Entry<String, CubeFolder> entry : getFoldersMap().entrySet())
      {
        if (entry.getValue() != null)
        {
          CubeFolder folderSessionObject = entry.getValue();
          // if folders locked by self, unlock it
          if (folderSessionObject.getLockInfo().getLockState().equals(FMLockState.LOCKBYSELF))
          {
            // Only folders locked by this session are unlocked; an unlock error is logged and the
            // loop continues.
            LOG.debug("Unlocking folder [" + folderSessionObject.getFolder().getID() + "]/ foler display Name=[" + folderSessionObject.getFolder().getDisplayName() + "]");
            try
            {
              folderSessionObject.getFolder().unlockObject();
            }
            catch (FMException e)
            {
              LOG.error("", e);
            }
          }

          // The folder's HTTP session attribute and its open-folder entry are removed whether or
          // not it was locked.
          String folderSession = ViewHelper.getSessionFolderName(subSessionName, "",
              folderSessionObject.getID());
          if (request != null)
          {
            request.getSession().removeAttribute(folderSession);
          }
          getRmSession().getOpenFolders().remove(folderSessionObject.getID());
        }
      }

      if (!doxisVersion4)
      {
        // perform logout only when Doxis4 isn't in use
        getRmSession().getFolderConnection().logout();
      }
      setRmSession(null);
    }

    // unlock any locked process instances before logout
    if (getWorkflowSessionCSB() != null && doxisVersion4)
    {
      // Only CubeTaskObject entries holding a task are unlocked, and only where isSedna() holds
      // and a CSB workflow session exists.
      for (Map.Entry<String, TabCacheObject> entry : getCache().getTabCache().entrySet())
      {
        TabCacheObject value = entry.getValue();
        if (value instanceof CubeTaskObject)
        {
          CubeTaskObject taskObject = (CubeTaskObject) value;
          if (taskObject.getTask() != null)
          {
            LOG.debug("Unlocking task [" + taskObject.getTask().getID() + "]/ Task display Name=[" + taskObject.getTask().getDisplayName() + "]");
            BpmHelperForCSB.unlockProcessInstance(taskObject.getTask(), this);
          }
        }
      }
    }

    if (getWorkflowSession() != null && getWorkflowSession().getWorkflowSession() != null)
    {
      getWorkflowSession().logout();
      setWorkflowSession(null);
    }
    // Clears all per-tab data after both loops above have used it.
    getCache().clear();

    if (getDMSSession() != null)
    {
      IDocumentServer blueDocServer = getDMSSession().getDocumentServer();
      // A session created by pre-login scripting is left open on the server; the local references
      // are still cleared below.
      if (getLoginReturnObject() != null && getLoginReturnObject().getLoginMethod().isLoginWithScripting())
      {
        LOG.debug("Logout from document server not performed because the session was created by a pre login scripting.");
      }
      else if (getDMSSession().getSession() != null)
      {
        try
        {
          // A session taken from a technical session pool is handed back instead of being logged
          // out; without a matching pool nothing is done with it.
          if (getTechnicalSessionInformation() != null && getEvitaWebSession() != null)
          {
            IDx4SessionPool sessionPool = getEvitaWebSession().getAuthenticator().getDoxis4JavaAPISessionPool(getTechnicalSessionInformation().getName());

            // release session back to pool
            if (sessionPool != null)
            {
              LOG.debug("BEFORE Releasing -> Session pool [" + getTechnicalSessionInformation().getName() + "] =[" + sessionPool + "]");
              LOG.debug("Releasing session with session id[" + csbSessionId + "] back to the session pool");
              sessionPool.releaseSession(getDMSSession().getSession());
              LOG.debug("AFTER Releasing -> Session pool [" + getTechnicalSessionInformation().getName() + "] =[" + sessionPool + "]");
            }
          }
          else if (blueDocServer != null)
          {
            blueDocServer.logout(getDMSSession().getSession());
          }
          else
          {
            LOG.debug("Logout not possible. No DocumentServer instance available!");
          }
        }
        catch (RuntimeException e)
        {
          // Logout errors are logged at debug level, and cleanup carries on.
          LOG.debug("Error in DocumentServer logout.", e);
        }
      }

      // The references are dropped in every case, including after a failed server logout.
      getDMSSession().setDocumentServer(null);
      getDMSSession().setSession(null);
      setDmsSession(null);
    }
    else
    {
      LOG.debug("Logout  not possible. No active session found");
    }

    if (globalScripting != null)
    {
      globalScripting.postLogout(request);

      globalScripting.onLogout();
      // A new empty table replaces the scripting objects only when global scripting existed.
      setScriptingObjects(new Hashtable<>());
    }

    if (request != null)
    {
      HttpSession session = request.getSession();
      // Viewer state held for the HTTP session is removed, and the subsession is unregistered from
      // the listener it was registered with at login.
      ViewerSessionObjects.getViewerSessionObjects(session).removeAll();
      EvitaWebSessionListener.unRegisterWebSession(session, subSessionName);

      if (isToolBoxEnabled() && response != null)
      {
        // CSS type cookies are reset to empty values only in toolbox mode and only when a response
        // is available.
        CssServlet.setCssTypeCookies(request, response, "", "");
      }
    }

  }

  public void removeMask(String tabSession)
  {
    getCache().removeMask(tabSession);
  }

  public TabCacheObject removeTabFromCache(String tabSession)
  {
    // Removes and returns the tab object, then deletes every other per-tab entry even when no tab
    // object was stored; a null cache or null tabSession does nothing. Unlike getTabFromCache, an
    // empty key is accepted.
    TabCacheObject pageObject = null;
    if (getCache() != null)
    {
      if (tabSession != null)
      {
        SessionCache sessionCache = getCache();

        if (sessionCache.getTabCache() != null)
        {
          if (sessionCache.getTabCache().containsKey(tabSession))
          {
            pageObject = sessionCache.getTabCache().remove(tabSession);
          }
        }

        // Document lists hold an open query that is closed here; a close failure is logged and
        // cleanup continues.
        if (pageObject != null && pageObject instanceof DocumentListSessionObject)
        {
          DocumentListSessionObject oSes = (DocumentListSessionObject) pageObject;
          if (oSes.queryParameter != null)
          {
            try
            {
              oSes.queryParameter.close();
            }
            catch (BlueLineException e)
            {
              LOG.error("", e);
            }
          }
        }
        // clean upload files
        sessionCache.getUploadedFilesCache().clearFiles(tabSession);
        deleteMask(tabSession);
        deleteResultList(tabSession);
        deleteFavorite(tabSession);
        deleteBreadCrumbParameter(tabSession);
        getCache().removeNotificationList(tabSession);
        deleteAggregation(tabSession);
        getCache().removePossibleOrgaSelection(tabSession);

        unregisterActivityFeedAuditTrailObserver(tabSession);
      }
    }
    return pageObject;
  }

  private void unregisterActivityFeedAuditTrailObserver(String tabSession)
  {
    // The observer is removed only when an audit-trail manager exists.
    ActivityFeedAuditTrailManager activityFeedAuditTrailManager = getCache().getActivityFeedAuditTrailManager();
    if (activityFeedAuditTrailManager != null)
    {
      activityFeedAuditTrailManager.removeObserver(tabSession);
    }
  }

  public void setContextPath(String contextPath)
  {
    this.contextPath = contextPath;
  }

  public void setLoginScripting(LoginScripting loginScripting)
  {
    this.loginScripting = loginScripting;
  }

  public void setPictureBox(String pictureBoxId, PictureBox pictureBox)
  {
    getCache().setPictureBox(pictureBoxId, pictureBox);
  }

  public void setPortalParameters(WebSessionPortalParameters portalParameters)
  {
    this.portalParameters = portalParameters;
  }

  public void setPredefinedRole(String predefinedRole)
  {
    this.predefinedRole = predefinedRole;
  }

  public void setRoleScripting(RoleScripting roleScripting)
  {
    this.roleScripting = roleScripting;
  }

  public String getSubSessionName()
  {
    return subSessionName;
  }

  public void setSubSessionName(String subSessionName)
  {
    this.subSessionName = subSessionName;
  }

  /**
   * Printed in the getWebSession debug log; falls back to the server name only when no DoxisServer
   * exists.
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();

    if (getDoxisServer() == null)
    {
      sb.append(getServerNameOrInstallationId());
    }
    else
    {
      sb.append(getDoxisServer());
    }

    return sb.toString();
  }

  /**
   * Returns the flag to indicate, if default dialogs should be used or not.
   *
   * @return true, if the default dialogs should be used, false otherwise.
   */
  public boolean useDefaultDialogs()
  {
    return WebCubeGlobalConfiguration.getBooleanProperty(getEvitaWebSession(), "optUseDefaultDialog");
  }

  private void initCubeCrypto(String httpSessionId)
  {

    // Only the first "main" is removed: "main" gives an empty suffix, "main2" gives "2" and
    // "xmainmain" gives "xmain", and the seed is the HTTP session id plus that suffix.
    String subsession = this.subSessionName.replaceFirst("main", "");

    cubeCrypto = new CubeCrypto(httpSessionId + subsession);
  }

  /**
   * A null ticket gives false. For the four listed states initWebSession returns without an error
   * message and leaves the ticket state for the client.
   */
  private boolean isPasswordEmpty(ITicket ticket)
  {
    if (ticket == null)
    {
      return false;
    }

    switch (ticket.getState())
    {
      case 1:
      case 2:
      case 8:
      case 10:
        return true;
      default:
        return false;
    }
  }

  public void mapThemeDefinitionsToLoginReturnObject(boolean includeAutoCreatedThemes)
  {
    // With the flag, every enabled theme that has been built at least once is registered for
    // scripting under its id, with the configured default theme. createWebSessionImpl passes true;
    // the end of a login passes false.
    if (includeAutoCreatedThemes)
    {
      ThemeDefinitions allColorSchemes = getEvitaWebSession().getThemeDefinitionConf().getThemeDefinitions();
      for (IThemeDefinitionAutoBean color : allColorSchemes.getEntries())
      {
        if (Boolean.TRUE.equals(color.isEnabled()) && color.getLastBuild() > 0)
        {
          getColorSchemesForScripting().appendNewColorScheme(color.getId(), color.getId(), true,
                                                             allColorSchemes.getDefaultTheme());
        }
      }
    }

    mapPossibleThemeDefinitionsChangesFromLoginScripting();
  }

  public void mapPossibleThemeDefinitionsChangesFromLoginScripting()
  {
    // The default theme and the force flag come from the scripting color schemes. The list is
    // cleared and rebuilt on each call, so repeated calls do not duplicate entries.
    loginReturnObject.getThemeDefinitions().setDefaultTheme(getColorSchemesForScripting().getDefaultColorScheme().getName());
    loginReturnObject.getThemeDefinitions().setForceDefaultUsing(getColorSchemesForScripting().isForceDefaultUsing());

    List<IThemeDefinitionAutoBean> allColorSchemes = loginReturnObject.getThemeDefinitions().getEntries();
    allColorSchemes.clear();

    for (IThemeDefinitionAutoBean color : getEvitaWebSession().getThemeDefinitionConf().getThemeDefinitions().getEntries())
    {
      // A configured theme is sent when scripting knows its id; in toolbox mode every configured
      // theme is sent.
      if (getColorSchemesForScripting().hasColorScheme(color.getId()) || isToolBoxEnabled())
      {
        ThemeDefinition newC = ThemeDefinition.copy(color);

        // The three built-in ids get localized display names; other themes keep their configured
        // names.
        if ("defaultblack".equals(newC.getId()))
        {
          newC.setName(getLocalization().getLocaleString("TXT_DEFAULT_BLACK_THEME"));
        }
        else if ("defaultblue".equals(newC.getId()))
        {
          newC.setName(getLocalization().getLocaleString("TXT_DEFAULT_BLUE_THEME"));
        }
        else if ("defaultclassic".equals(newC.getId()))
        {
          newC.setName(getLocalization().getLocaleString("TXT_DEFAULT_CLASSIC_THEME"));
        }
        CollaborationOnlyHelper.resetOptions(this, newC);
        allColorSchemes.add(newC);
      }
    }
  }

  /**
   * Each granted right adds one enum value, so the set may be empty or hold one or both dashboard
   * rights.
   */
  private Set<SystemRight> getSystemRights()
  {
    Set<SystemRight> systemRights = new HashSet<>();
    if (hasSystemRight(50331904L))
    {
      systemRights.add(SystemRight.CREATE_PRIVATE_DASHBOARD);
    }
    if (hasSystemRight(50331776L))
    {
      systemRights.add(SystemRight.CREATE_PUBLIC_DASHBOARD);
    }
    return systemRights;
  }

  @Override
  public void setParent(WebSession parent, HttpServletRequest request) throws EvitaWebException
  {
    // super.setParent must run first because every step below reads getParent().
    super.setParent(parent, request);
    // NOTE: we have to reset the DoxisServer instance as we don't clear the session
    replaceDoxisServerInstance();
    // The parent's context path is used, matching what getContextPath returns for a child.
    fillDoxisServerWithRequestUrl(request.getRequestURL(), request.getServletPath(), getDoxisServer(), parent.getContextPath());

    // Scripting is looked up for the child only when the parent has global scripting; a lookup
    // failure is logged and leaves globalScripting as it was.
    if (getScriptingConfig() != null
          && getParent().getGlobalScripting() != null)
      {
      try
      {
        globalScripting = getScriptingConfig().findGlobalScripting(this);
      }
      catch (EvitaWebException e)
      {
        LOG.error("", e);
      }
      }

    // global scripting should be available here
    if (null != globalScripting)
    {
      // The child's scripting starts from the parent's global settings before onInit runs.
      globalScripting.setGlobalSettings(getParent().getGlobalScripting().getGlobalSettings());
      globalScripting.onInit();
      globalScripting.getGlobalSettings();    //FIXME to be used
      globalScripting.getModifiedRibbonElements();    //FIXME to be used
    }
    // deep copy, don't set reference
    LoginReturnObject parentReturnObject = SerializationUtils.clone(getParent().getLoginReturnObject());
    // When the parent has login parameters, the clone's request parameters are replaced with a
    // copy of this child's map; otherwise a fresh parameter object is created for the child's
    // subsession.
    if ( getParent().getLoginReturnObject().getLoginParameter() != null)
    {
      parentReturnObject.getLoginParameter().setRequestParameter(new HashMap<>(getRequestParameters()));
    }
    else
    {
      parentReturnObject.setLoginParameter(LoginServiceImpl.createLoginParamterObject(getRequestParameters(), subSessionName, getEvitaWebSession(), this, request));
    }
    // Marks the clone with this child's subsession before it replaces the child's return object.
    parentReturnObject.setCurrentSubSession(getSubSessionName());
    loginReturnObject = parentReturnObject;
  }

  /**
   * Replace DoxisServer with a new instance and copy the data from the parent's server.
   * Only the subsession name differs from the parent's server.
   */
  private void replaceDoxisServerInstance()
  {
    // The new instance is bound to this child and is handed the parent's document server, session,
    // folder connection, workflow service and workflow session objects along with the plain
    // settings.
    doxisServer = new DoxisServer(this);
    DoxisServer parentServer = getParent().getDoxisServer();
    doxisServer.setActive(parentServer.isActive());
    doxisServer.setArchivPort(parentServer.getArchivPort());
    doxisServer.setArchivServerName(parentServer.getArchivServerName());
    doxisServer.setConfigurationDirectory(parentServer.getConfigurationDirectory());
    doxisServer.setCsbWorkflowLogin(parentServer.isCsbWorkflowLogin());
    doxisServer.setCurrentITASystem(parentServer.getCurrentITASystem());
    doxisServer.setDocumentServer(parentServer.getDocumentServer());
    doxisServer.setFmtxt(parentServer.getFmtxt());
    doxisServer.setFolderConnnection(parentServer.getFolderConnnection());
    doxisServer.setFormIni(parentServer.getFormIni());
    doxisServer.setGuiLanguage(parentServer.getGuiLanguage());
    doxisServer.setLicenceInfoForSystems(parentServer.getLicenceInfoForSystems());
    doxisServer.setLoadBalancing(parentServer.useLoadBalancing());
    doxisServer.setName(parentServer.getName());
    doxisServer.setPassword(parentServer.getPassword());
    doxisServer.setProfileIdFromDB(parentServer.getProfileIdFromDB());
    doxisServer.setRmLogin(parentServer.isConnectedToRecordsManager());
    doxisServer.setSeratioPort(parentServer.getSeratioPort());
    doxisServer.setSeratioServerName(parentServer.getSeratioServerName());
    doxisServer.setServerId(parentServer.getServerId());
    doxisServer.setSession(parentServer.getSession());
    doxisServer.setSSl(parentServer.isSSl());
    doxisServer.setSubSessionName(subSessionName); // this makes the difference
    doxisServer.setSysDBname(parentServer.getSysDBname());
    doxisServer.setSystemIdFromDB(parentServer.getSystemIdFromDB());
    doxisServer.setSystems(parentServer.getSystems());
    doxisServer.setTransparentApplicationFailover(parentServer.useTransparentApplicationFailover());
    doxisServer.setUserName(parentServer.getUserName());
    doxisServer.setWfLogin(parentServer.isConnectedToWorkFlowServer());
    doxisServer.setWorkFlowServerName(parentServer.getWorkFlowServerName());
    doxisServer.setWorkFlowServerPort(parentServer.getWorkFlowServerPort());
    doxisServer.setWorkflowService(parentServer.getBpmWfService());
    doxisServer.setWorkflowSession(parentServer.getWorkFlowSession());
  }

  /**
   * isSedna() false hides both directory kinds. Otherwise each kind is shown when the user may
   * read its database, and both the write permission and the create action follow the write right.
   * Subclasses may override this.
   */
  protected CubeDirectoriesGlobalView createDirectoriesGlobalView()
  {
    CubeDirectoriesGlobalView result = new CubeDirectoriesGlobalView();
    if (!getDMSSession().isSedna())
    {
      result.setShowPrivateDirectories(false);
      result.setShowPublicDirectories(false);
      return result;
    }

    ISecurityManager securityManager = getDMSSession().getDocumentServer().getSecurityManager();
    ISession session = getDMSSession().getSession();

    IDatabase database = getCache().getMetadataCache().getPrivateDirectoriesDatabase();
    Map<Long, Boolean> permissions = getDataBasePermissions(session, securityManager, database);
    // Both keys are always present, so these gets never return null.
    result.setShowPrivateDirectories(permissions.get(1L));
    result.setWriteAllowedForPrivateDirectoriesDatabase(permissions.get(2L));

    result.setShowCreatePrivateDirectory(permissions.get(2L));

    database = getCache().getMetadataCache().getPublicDirectoriesDatabase();
    permissions = getDataBasePermissions(session, securityManager, database);
    result.setShowPublicDirectories(permissions.get(1L));
    result.setWriteAllowedForPublicDirectoriesDatabase(permissions.get(2L));

    result.setShowCreatePublicDirectory(permissions.get(2L));

    return result;
  }

  /**
   * A null database gives false for both keys; write is asked only after read was granted, so
   * write without read never reports true.
   */
  private Map<Long, Boolean> getDataBasePermissions(ISession session, ISecurityManager securityManager, IDatabase database)
  {
    boolean readAllowed = false;
    boolean writeAllowed = false;
    if (database != null)
    {
      readAllowed = securityManager.hasRight(session, database, 1L);
      LOG.info("Name [" + database.getDatabaseName() + ":" + database.getDatabaseID() + "] has " + (readAllowed ? "" : "no ") + "read permission");
      if (readAllowed)
      {
        // only people with read access can have write access
        writeAllowed = securityManager.hasRight(session, database, 2L);
        LOG.info("Name [" + database.getDatabaseName() + ":" + database.getDatabaseID() + "] has " + (writeAllowed ? "" : "no ") + "write permission");
      }
      else
      {
        writeAllowed = false;
        LOG.info("Implying no write permission since name [" + database.getDatabaseName() + ":" + database.getDatabaseID()
            + "] has no read permission");
      }
    }
    Map<Long, Boolean> permissions = new HashMap<>();
    permissions.put(1L, readAllowed);
    permissions.put(2L, writeAllowed);
    return permissions;
  }

  /**
   * Refresh the data for app-menu: create-public-directories, ...
   */
  public void refreshLoginReturnObjectData()
  {
    // Recomputes rights and the directory view for the current DMS session, which must exist.
    updateWebCubeUsingRights(getDMSSession().getSession());
  }

  public Map<String, Timer> getWebSocketTimers()
  {
    return webSocketTimers;
  }

  public ScriptingActionViewCache getScriptingActionViewCache()
  {
    return scriptingActionViewCache;
  }

  public long getLastValidReEnterPassword()
  {
    return lastValidReEnterPassword;
  }

  public void updateLastValidReEnterPassword()
  {
    this.lastValidReEnterPassword = System.currentTimeMillis();
  }

  public GlobalSettings getGlobalSettings()
  {
    return globalParameters;
  }

  public String getRealLibraryIconUrl(String iconName)
  {
    // Null when no icon map exists, when this system has none, or when the icon name is unknown;
    // otherwise the URL is built from system id, icon name and stored extension.
    String iconUrl = null;
    Map<String, CustomImagesMap> customLibraryIconsMap = getCustomLibraryIcons();
    if (customLibraryIconsMap != null)
    {
      String systemIdFromDB = getDoxisServer().getSystemIdFromDB();
      CustomImagesMap customLibraryIcons = customLibraryIconsMap.get(systemIdFromDB);
      if (customLibraryIcons != null)
      {
        String extension = customLibraryIcons.get(iconName);
        if (extension != null)
        {
          iconUrl = HelperImages.buildCustomIconUrl(systemIdFromDB, iconName, extension);
        }
      }
    }
    return iconUrl;
  }

  /**
   * @return Currently configured theme settings.
   */
  public IThemeDefinitionAutoBean getTheme()
  {
    // Starts as an empty ThemeDefinition; clear does not reset it.
    return theme;
  }

  public void setTheme(IThemeDefinitionAutoBean theme)
  {
    this.theme = theme;
  }
}
