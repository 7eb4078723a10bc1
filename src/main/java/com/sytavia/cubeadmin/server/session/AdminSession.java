package com.sytavia.cubeadmin.server.session;

import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.evITAWeb.admin.WebCubeResourceBundle;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;

/**
 * Per-sub-session admin state, stored as an HttpSession attribute keyed by the sub-session name,
 * so one browser session can hold several independent admin sessions.
 */
public class AdminSession {
	private static final String EW_ADMIN_SESSION_ATTRIBUTE_NAME = "ewAdminSession";

	private DBActionManager dbActionManager = null;							// The instance of a DBActionManager
	private EvitaWebSession ewSession = null;
	/**
	 * The cache gets this instance so it can reach ewSession for logins and logouts.
	 */
	private AdminSessionLoginCache loginCache = new AdminSessionLoginCache(this);

	private String subSessionName = "";
	private boolean loggedInOnProbe;
	private WebCubeResourceBundle webCubeAdminResourceBundle = null;
	private File scriptingExportFile = null;

	/**
	 * disallow instantiation of the class.
	 */
	private AdminSession() {
	}

	/**
	 * checks if the session of this servlet is still valid. If no, the exception will be thrown.
	 * @param request current http request
	 * @param pSubSessionName string identifier name of the sub session
	 * @throws RPCException
	 */
	public static void checkSessionValidity(HttpServletRequest request, String pSubSessionName) throws RPCException {
		if(!isSessionValid(request, pSubSessionName)) {
			// Code 1 with SESSION_TIME_OUT is what callers receive when no AdminSession exists
			// under the name.
			throw new RPCException(1, "SESSION_TIME_OUT");
		}
	}

	/**
	 * Returns the admin session of the sub session named by the request parameter "subsession".
	 * 
	 * @param request Anfrageobjekt des servlets
	 * @return the AdminSession
	 */
	public static AdminSession getAdminSession(HttpServletRequest request) {
		return getAdminSession(request, EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession")));
	}

	/**
	 * Gibt eine instanz der Session zurueck
	 * 
	 * @param request Anfrageobjekt des servlets
	 * @param subSessionName string identifier name of the sub session
	 * @return the AdminSession
	 */
	public static AdminSession getAdminSession(HttpServletRequest request, String subSessionName) {
		return getAdminSession(request.getSession(), subSessionName);
	}

	/**
	 * Creates and stores a new AdminSession on first access for a name; later calls return the
	 * same object. Returns null only when session is null.
	 */
	public static AdminSession getAdminSession(HttpSession session, String subSessionName){     
		AdminSession cbsSession = null;

		if (session != null) {        
			if (session.getAttribute(subSessionName) != null) {
				cbsSession = ((AdminSession)session.getAttribute(subSessionName));
			}

			// If there was no session attached to the http-session, create a new one.
			if (cbsSession == null) {
				cbsSession = new AdminSession();
				// Initialised before it is stored, so other requests never find a half-set-up
				// instance under the attribute.
				cbsSession.initAdminSession(session);

				if (session != null) {
					cbsSession.setSubSessionName(subSessionName);
					session.setAttribute(subSessionName, cbsSession);
				}
			}
		}
		return cbsSession;
	}

	public static EvitaWebSession getEvitaWebSession(HttpServletRequest request) {
		return getEvitaWebSession(request.getSession());
	}

	/**
	 * One EvitaWebSession per HttpSession, copied from the servlet context's "ewSession" on first
	 * use and then reused; the session must not be null.
	 */
	public static EvitaWebSession getEvitaWebSession(HttpSession session) {
		EvitaWebSession ewSession;

		//get from session
		if(session.getAttribute(EW_ADMIN_SESSION_ATTRIBUTE_NAME) != null) {
			ewSession = (EvitaWebSession)session.getAttribute(EW_ADMIN_SESSION_ATTRIBUTE_NAME);
		} else {
			//create from context session
			EvitaWebSession contextSession = (EvitaWebSession)session.getServletContext().getAttribute("ewSession");
			ewSession = new EvitaWebSession(null);
			ewSession.initFromSession(contextSession);

			session.setAttribute(EW_ADMIN_SESSION_ATTRIBUTE_NAME, ewSession);
		}

		return ewSession;
	}

	/**
	 * Check if the current session is valid
	 * @param request - the http servlet request.
	 */
	public static boolean isSessionValid(HttpServletRequest request) {
		return isSessionValid(request, EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession")));
	}

	/**
	 * isSessionValid().
	 * 
	 * Prueft ob eine Session noch gueltig ist
	 * 
	 * @param request Anfrageobjekt des servlets
	 * @param subSessionName string identifier name of the sub session
	 * @return  Gueltigkeit der Session
	 */
	public static boolean isSessionValid(HttpServletRequest request, String subSessionName) {
		AdminSession cbsSession = null;

		HttpSession session = request.getSession();
		if (session != null) {
			if (session.getAttribute( subSessionName) != null) {
				cbsSession = ((AdminSession)session.getAttribute( subSessionName));
			}        
		}

		if(cbsSession == null)
			return false;
		else
			return true;
	}

	/**
	 * getDbActionManager().
	 * 
	 * @return the DBActionManager
	 */
	public DBActionManager getDbActionManager() {
		return this.dbActionManager;
	}

	/**
	 * @return the ewSession
	 */
	public EvitaWebSession getEwSession() {
		return ewSession;
	}

	/**
	 * @return the loginCache
	 */
	public AdminSessionLoginCache getLoginCache() {
		return loginCache;
	}

	/**
	 * Liefert den Well-known Name der Subsession
	 * @return subSessionName Well known Name
	 */
	public String getSubSessionName() {
		return this.subSessionName;
	}


	/**
	 * @return the webCubeAdminResourceBundle
	 */
	public WebCubeResourceBundle getWebCubeAdminResourceBundle() {
		return webCubeAdminResourceBundle;
	}

	/**
	 * initAdminSession().
	 * 
	 * @param pSession a Session
	 */
	public void initAdminSession(HttpSession pSession){

		ewSession = EvitaWebObjects.getEvitaWebSession(pSession.getServletContext());

		PreferencesDBManager preferencesDBManager = ewSession.getPreferencesDBManager();

		dbActionManager = new DBActionManager(preferencesDBManager);		
		webCubeAdminResourceBundle = (WebCubeResourceBundle)pSession.getAttribute("localized"); 
	}

	/**
	 * setDbActionManager().
	 * 
	 * @param dbActionManager Instance of a DBActionManager
	 * 
	 */
	public void setDbActionManager(DBActionManager dbActionManager) {
		this.dbActionManager = dbActionManager;
	}

	/**
	 * Setzt den Well-known Name der Subsession
	 * @param pSubSessionName Well known Name
	 */
	public void setSubSessionName(String pSubSessionName)
	{
		this.subSessionName = pSubSessionName;
	}

	public boolean isLoggedInOnProbe() {
		return loggedInOnProbe;
	}

	public void setLoggedInOnProbe(boolean loggedInOnProbe) {
		this.loggedInOnProbe = loggedInOnProbe;
	}

	/**
	 * The path is fixed per web context, so every sub-session shares the same tmp/scripting.xml.
	 * Without ewSession the previously held file, possibly null, is returned.
	 */
	public File getScriptingExportFile(boolean delteExisting) {
		if(this.ewSession != null) {
			String filePath = this.ewSession.getWebContextRoot() + "tmp"
					+ File.separator + "scripting.xml";
			this.scriptingExportFile = new File(filePath);
			this.scriptingExportFile.getParentFile().mkdirs();

			if(delteExisting) {
				this.deleteScriptingExportFile();
			}
		}

		return this.scriptingExportFile;
	}

	public void deleteScriptingExportFile() {
		if(this.scriptingExportFile != null && this.scriptingExportFile.exists()) {
			FileUtils.deleteQuietly(this.scriptingExportFile);
		}
	}
}
