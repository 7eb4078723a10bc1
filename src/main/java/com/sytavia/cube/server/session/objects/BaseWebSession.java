/*
 * Holds the per-user state of a web session (login identity, localization, GUI settings, caches
 * and the DMS, records-management and workflow sub-sessions) and lets one session reuse another's.
 * When setParent links a child to a parent, the child is added to the parent's child list, and
 * nearly every getter then forwards to the parent, recursing up to the root, so all children read
 * the root's state; getParent, getChildsList and isNotUsed are the exceptions. Setters write this
 * instance's own fields, so a value set on a child is not seen through its forwarding getters.
 * clear() rebuilds most of the state so the object can be reused.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.blueline.IServerLicenseInfo;
import com.sytavia.cube.server.scripting.impl.ColorSchemesForScripting;
import com.sytavia.cube.server.session.objects.cache.AuditTrailCache;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Every instance must actually be a WebSession: the field initializers below cast this to
 * WebSession, so constructing any other subclass fails with ClassCastException before the
 * constructor body runs.
 */
public class BaseWebSession<T> {
    /**
     * Sub-sessions and caches are built per instance at construction, each given this session as
     * its owner; clear() replaces them with fresh ones.
     */
    private AuditTrailCache auditTrailCache = new AuditTrailCache((WebSession) this);

    private boolean bGITInit = false;

    private BrowserHelper.BrowserType browserType = BrowserHelper.BrowserType.OTHER;

    private SessionCache cache = new SessionCache((WebSession) this);

    /**
     * Sessions that named this one as parent through setParent; entries leave only through
     * removeChildWebSession, and isSessionUsedByReuseSession reads the list only on the root.
     */
    private List<T> childsList = new ArrayList<>();

    /**
     * Created lazily as a TreeMap, so keys are kept sorted; clear() leaves it in place.
     */
    private Map<String, String> collaborationPreferences = null;

    private ColorSchemesForScripting colorSchemesForScripting = new ColorSchemesForScripting();

    private DMSSession dmsSession = new DMSSession((WebSession) this);

    private EvitaWebSession evitaWebSession;

    /**
     * Empty means no id yet, in which case getGitId generates one.
     */
    private String gitId = "";

    private String guiLanguage = "";

    private Intl intl;

    private boolean notUsed;

    private ITASystem loggedInSystem;

    /**
     * Default of 30, which clear() does not restore.
     */
    private int maxRecentlyUsedItems = 30;

    private OrganizationCache organizationCache = new OrganizationCache((WebSession) this);

    /**
     * Null for a root session; when set, most getters forward to it instead of reading this
     * instance's fields.
     */
    private WebSession parent = null;

    private String password;

    private RMSession rmSession = new RMSession((WebSession) this);

    private ScriptingConfig scriptingConfig;

    private Map<Object, Object> scriptingObjects = new Hashtable<>();

    private SecurityObjectsCache securityObjectsCache = new SecurityObjectsCache((WebSession) this);

    private IServerLicenseInfo serverLicenseInfo;

    private String serverNameOrInstallationId = "";

    private int showStackTrace = 0;

    private String systemNameOrId = "";

    private TechnicalSessionInformation technicalSessionInformation;

    private boolean toolBoxEnabled;

    /**
     * Defaults to 96 and is put back to 96 by clear().
     */
    private int userDPI = 96;

    private String username = "";

    private UserPreferences userPreferences;

    private WikiObjects wikiObjects = null;

    private WorkflowSession workflowSession = new WorkflowSession((WebSession) this);

    private BPMWorkflowSession workflowSessionCSB = new BPMWorkflowSession((WebSession) this);

    protected BaseWebSession() {
    }

    /**
     * Replaces the sub-sessions and caches with fresh ones bound to this session and blanks
     * identity, language, password and GIT state for a new login. It keeps browserType,
     * childsList, collaborationPreferences, evitaWebSession, loggedInSystem, maxRecentlyUsedItems,
     * showStackTrace, toolBoxEnabled, technicalSessionInformation, serverLicenseInfo and notUsed.
     * Setting parent to null here does not remove this session from the old parent's child list.
     */
    public void clear() {
        auditTrailCache = new AuditTrailCache((WebSession) this);
        cache = new SessionCache((WebSession) this);
        dmsSession = new DMSSession((WebSession) this);
        workflowSession = new WorkflowSession((WebSession) this);
        workflowSessionCSB = new BPMWorkflowSession((WebSession) this);
        this.bGITInit = false;
        this.gitId = "";
        this.wikiObjects = null;
        this.userPreferences = null;
        this.userDPI = 96;
        this.username = "";
        this.serverNameOrInstallationId = "";
        this.systemNameOrId = "";
        this.guiLanguage = "";
        this.intl = null;
        this.rmSession = new RMSession((WebSession) this);
        this.scriptingConfig = null;
        this.scriptingObjects = new Hashtable<>();
        this.securityObjectsCache = new SecurityObjectsCache((WebSession) this);
        this.organizationCache = new OrganizationCache((WebSession) this);
        this.password = null;
        this.parent = null;
        this.colorSchemesForScripting = new ColorSchemesForScripting();
    }

    public AuditTrailCache getAuditTrailCache() {
        // Forwarding pattern shared by the getters below: a child asks its parent, which forwards
        // again if it has a parent of its own, so the value always comes from the root of the
        // chain.
        if (getParent() != null)
            return getParent().getAuditTrailCache();
        return this.auditTrailCache;
    }

    public BrowserHelper.BrowserType getBrowserType() {
        if (getParent() != null)
            return getParent().getBrowserType();
        return this.browserType;
    }

    public SessionCache getCache() {
        if (this.parent != null)
            return this.parent.getCache();
        return this.cache;
    }

    /**
     * Not forwarded: returns this instance's own live list, so changes made through the result
     * change the stored list.
     */
    public List<T> getChildsList() {
        return this.childsList;
    }

    public Map<String, String> getCollaborationPreferences() {
        if (getParent() != null)
            return getParent().getCollaborationPreferences();
        // Built on the root's first call, so callers never get null and writes go into the stored
        // map.
        if (this.collaborationPreferences == null)
            this.collaborationPreferences = new TreeMap<>();
        return this.collaborationPreferences;
    }

    public ColorSchemesForScripting getColorSchemesForScripting() {
        if (getParent() != null)
            return getParent().getColorSchemesForScripting();
        return this.colorSchemesForScripting;
    }

    public DMSSession getDMSSession() {
        if (getParent() != null)
            return getParent().getDMSSession();
        return this.dmsSession;
    }

    public EvitaWebSession getEvitaWebSession() {
        if (getParent() != null)
            return getParent().getEvitaWebSession();
        return this.evitaWebSession;
    }

    public String getGitId() {
        if (getParent() != null)
            return getParent().getGitId();
        // Generated lazily from SecureRandom.nextInt, so it may be negative; for example -1543
        // becomes "-1543". This does not set bGITInit, so isGITInitialized stays false until
        // setGitId is called.
        if (this.gitId.isEmpty())
            this.gitId = Integer.toString((new SecureRandom()).nextInt());
        return this.gitId;
    }

    public String getGuiLanguage() {
        if (getParent() != null)
            return getParent().getGuiLanguage();
        return this.guiLanguage;
    }

    public Intl getLocalization() {
        if (getParent() != null)
            return getParent().getLocalization();
        // The Intl is built once from whatever getEvitaWebSession returns at that moment, so a
        // later setEvitaWebSession does not reach it until clear() drops it.
        if (this.intl == null)
            this.intl = new Intl(getEvitaWebSession());
        return this.intl;
    }

    public ITASystem getLoggedInSystem() {
        if (getParent() != null)
            return getParent().getLoggedInSystem();
        return this.loggedInSystem;
    }

    public int getMaxRecentlyUsedItems() {
        if (getParent() != null)
            return getParent().getMaxRecentlyUsedItems();
        return this.maxRecentlyUsedItems;
    }

    public OrganizationCache getOrganizationCache() {
        if (getParent() != null)
            return getParent().getOrganizationCache();
        // initCache runs on every access, not only the first, before the root's cache is handed
        // out.
        this.organizationCache.initCache();
        return this.organizationCache;
    }

    public WebSession getParent() {
        return this.parent;
    }

    public String getPassword() {
        if (getParent() != null)
            return getParent().getPassword();
        return this.password;
    }

    public RMSession getRmSession() {
        if (getParent() != null)
            return getParent().getRmSession();
        return this.rmSession;
    }

    public ScriptingConfig getScriptingConfig() {
        if (getParent() != null)
            return getParent().getScriptingConfig();
        return this.scriptingConfig;
    }

    public Map<Object, Object> getScriptingObjects() {
        if (getParent() != null)
            return getParent().getScriptingObjects();
        return this.scriptingObjects;
    }

    public SecurityObjectsCache getSecurityObjectsCache() {
        if (getParent() != null)
            return getParent().getSecurityObjectsCache();
        return this.securityObjectsCache;
    }

    public IServerLicenseInfo getServerLicenseInfo() {
        if (getParent() != null)
            return getParent().getServerLicenseInfo();
        return this.serverLicenseInfo;
    }

    public String getServerNameOrInstallationId() {
        if (getParent() != null)
            return getParent().getServerNameOrInstallationId();
        return this.serverNameOrInstallationId;
    }

    public int getShowStackTrace() {
        if (getParent() != null)
            return getParent().getShowStackTrace();
        return this.showStackTrace;
    }

    public String getSystemNameOrId() {
        if (getParent() != null)
            return getParent().getSystemNameOrId();
        return this.systemNameOrId;
    }

    public TechnicalSessionInformation getTechnicalSessionInformation() {
        if (getParent() != null)
            return getParent().getTechnicalSessionInformation();
        return this.technicalSessionInformation;
    }

    public int getUserDPI() {
        if (getParent() != null)
            return getParent().getUserDPI();
        return this.userDPI;
    }

    public String getUsername() {
        if (getParent() != null)
            return getParent().getUsername();
        return this.username;
    }

    public UserPreferences getUserPreferences() {
        if (getParent() != null)
            return getParent().getUserPreferences();
        return this.userPreferences;
    }

    public WikiObjects getWikiObjects() {
        if (getParent() != null)
            return getParent().getWikiObjects();
        if (this.wikiObjects == null)
            this.wikiObjects = new WikiObjects((WebSession) this);
        return this.wikiObjects;
    }

    public WorkflowSession getWorkflowSession() {
        if (getParent() != null)
            return getParent().getWorkflowSession();
        return this.workflowSession;
    }

    public BPMWorkflowSession getWorkflowSessionCSB() {
        if (getParent() != null)
            return getParent().getWorkflowSessionCSB();
        return this.workflowSessionCSB;
    }

    public boolean isGITInitialized() {
        if (getParent() != null)
            return getParent().isGITInitialized();
        return this.bGITInit;
    }

    public boolean isNotUsed() {
        return this.notUsed;
    }

    public boolean isSessionUsedByReuseSession() {
        if (getParent() != null)
            return getParent().isSessionUsedByReuseSession();
        // True when the root has at least one child attached, that is, when another session reuses
        // it.
        return !this.childsList.isEmpty();
    }

    public boolean isToolBoxEnabled() {
        if (getParent() != null)
            return getParent().isToolBoxEnabled();
        return this.toolBoxEnabled;
    }

    /**
     * Needs a parent: with none set, getParent() returns null and this throws
     * NullPointerException. The parent's list finds this instance by equals.
     */
    public void removeChildWebSession() {
        getParent().getChildsList().remove(this);
    }

    /**
     * Acts on this instance's fields only, even for a child; the next getGitId on a root then
     * produces a new random id.
     */
    public void resetGIT() {
        this.gitId = "";
        this.bGITInit = false;
    }

    public void setBrowserType(BrowserHelper.BrowserType browserType) {
        // A null argument is ignored, so the field keeps its previous value and never becomes null
        // here.
        if (browserType != null)
            this.browserType = browserType;
    }

    public void setColorSchemesForScripting(ColorSchemesForScripting colorSchemesForScripting) {
        this.colorSchemesForScripting = colorSchemesForScripting;
    }

    public void setDmsSession(DMSSession dmsSession) {
        this.dmsSession = dmsSession;
    }

    public void setEvitaWebSession(EvitaWebSession evitaWebSession) {
        this.evitaWebSession = evitaWebSession;
    }

    /**
     * Marks GIT as initialized together with the given id; an empty id is still replaced by a
     * random one in getGitId.
     */
    public void setGitId(String gitId) {
        this.bGITInit = true;
        this.gitId = gitId;
    }

    public void setGuiLanguage(String guiLanguage) {
        this.guiLanguage = guiLanguage;
        // Only a two-part value yields a locale: "de_DE" splits into "de" and "DE" and sets that
        // Locale on the localization, while "de" or "de_DE_x" is only stored. A null argument
        // throws at split. On a child, getLocalization forwards, so the locale lands on the root's
        // Intl while the string stays on the child.
        String[] guiSplit = guiLanguage.split("_");
        if (guiSplit != null && guiSplit.length == 2) {
            Locale locale = new Locale(guiSplit[0], guiSplit[1]);
            getLocalization().setLocale(locale);
        }
    }

    public void setLoggedInSystem(ITASystem loggedInSystem) {
        this.loggedInSystem = loggedInSystem;
    }

    public void setMaxRecentlyUsedItems(int maxRecentlyUsedItems) {
        this.maxRecentlyUsedItems = maxRecentlyUsedItems;
    }

    public void setNotUsed(boolean notUsed) {
        this.notUsed = notUsed;
    }

    /**
     * Links this session under the given parent and appends it to the parent's child list; passing
     * null only clears the link. Calling it twice with the same parent adds this session twice,
     * and switching parents leaves it in the previous parent's list.
     */
    public void setParent(WebSession parent, HttpServletRequest request) throws EvitaWebException {
        this.parent = parent;
        if (this.parent != null)
            this.parent.getChildsList().add((WebSession) this);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRmSession(RMSession rmSession) {
        this.rmSession = rmSession;
    }

    public void setScriptingConfig(ScriptingConfig scriptingConfig) {
        this.scriptingConfig = scriptingConfig;
    }

    public void setScriptingObjects(Map<Object, Object> scriptingObjects) {
        this.scriptingObjects = scriptingObjects;
    }

    public void setServerLicenseInfo(IServerLicenseInfo serverLicenseInfo) {
        this.serverLicenseInfo = serverLicenseInfo;
    }

    public void setServerNameOrInstallationId(String serverNameOrInstallationId) {
        this.serverNameOrInstallationId = serverNameOrInstallationId;
    }

    public void setShowStackTrace(int showStackTrace) {
        this.showStackTrace = showStackTrace;
    }

    public void setSystemNameOrId(String systemNameOrId) {
        this.systemNameOrId = systemNameOrId;
    }

    public void setTechnicalSessionInformation(TechnicalSessionInformation technicalSessionInformation) {
        this.technicalSessionInformation = technicalSessionInformation;
    }

    public void setToolBoxEnabled(boolean toolBoxEnabled) {
        this.toolBoxEnabled = toolBoxEnabled;
    }

    public void setUserDPI(int userDPI) {
        this.userDPI = userDPI;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

    public void setWorkflowSession(WorkflowSession workflowSession) {
        this.workflowSession = workflowSession;
    }
}
