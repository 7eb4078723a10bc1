/*
 * Wraps one user's connection to the document server: it stores the IDocumentServer, the ISession
 * opened on it and the server's security manager. From these it derives the server version info,
 * the roles the logged-in system permits and whether documents support similar-document search.
 * The allowed roles are computed once, and the search capability once per database name. The
 * owning WebSession supplies its localization, cache, logged-in system and RM session, and setRole
 * writes the user name back to it. setDocumentServer and setSession must run before the role,
 * Sedna and similarity methods, which call those objects directly.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IServerInfo;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.sedna.CubeSednaServerInfo;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class DMSSession {
    private static final Logger LOGGER = Logger.getLogger(DMSSession.class);

    private CubeSednaServerInfo cubeSednaServerInfo = null;

    private IDocumentServer documentServer = null;

    private WebSession parent;

    private ISecurityManager secManager = null;

    private ISession session = null;

    /**
     * Maps a database name to whether its fulltext engine allows similar-document search; filled
     * on first lookup and never cleared.
     */
    private HashMap<String, Boolean> similarDocumentsDatabase;

    private List<IRole> allowedRoles = new ArrayList<>();

    /**
     * Set only after initAllowedRoles finishes its loop, so an exception there leaves it false and
     * the next getAllowedRoles computes the roles again.
     */
    private boolean bInitAllowedRoles;

    public DMSSession(WebSession parent) {
        this.similarDocumentsDatabase = new HashMap<>();
        this.bInitAllowedRoles = false;
        this.parent = parent;
    }

    /**
     * True only when the session is present, the name is non-empty, the database exists and its
     * fulltext engine reports code 3 or 4; every other case gives false.
     */
    private static boolean canFindSimilarDocuments(ISession session, String dbName) {
        if (session != null && dbName != null && !"".equals(dbName)) {
            IDatabase db = session.getDatabaseByName(dbName);
            if (db != null) {
                if (db.getFulltextEngine() == 4 || db.getFulltextEngine() == 3)
                    return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean canDocumentHaveSimilarDocuments(IDocument document) {
        // The database name may still be null here, since only the empty string is rejected; that
        // case caches false under a null key, which HashMap allows.
        if (document != null && document.getDocumentID() != null && !"".equals(document.getDocumentID().getDatabaseName())) {
            String dbName = document.getDocumentID().getDatabaseName();
            Boolean canFindSimilarDocumentsInDB = this.similarDocumentsDatabase.get(dbName);
            if (canFindSimilarDocumentsInDB == null) {
                canFindSimilarDocumentsInDB = Boolean.valueOf(canFindSimilarDocuments(getSession(), dbName));
                this.similarDocumentsDatabase.put(dbName, canFindSimilarDocumentsInDB);
            }
            // The per-database answer stays cached, but a document whose Fulltext descriptor is
            // absent or has no values is reported false. For example, if database "A" is cached
            // true, a document there with zero fulltext values returns false, and the next
            // document of "A" is checked again. This branch needs a document server to be set.
            if (canFindSimilarDocumentsInDB.booleanValue()) {
                IDescriptor fulltextDescriptor = getDocumentServer().getInternalDescriptor(getSession(), "Fulltext");
                if (fulltextDescriptor != null) {
                    IValueDescriptor value = document.getDescriptor(fulltextDescriptor);
                    if (value == null) {
                        canFindSimilarDocumentsInDB = Boolean.valueOf(false);
                    } else if (value.getValues().length == 0) {
                        canFindSimilarDocumentsInDB = Boolean.valueOf(false);
                    }
                }
            }
            return canFindSimilarDocumentsInDB.booleanValue();
        }
        return false;
    }

    public CubeSednaServerInfo getCubeSednaServerInfo() {
        // Built only once a document server with server info is available; until then null is
        // returned and the next call tries again. After that, the first result is kept even if
        // setDocumentServer later changes the server.
        if (this.cubeSednaServerInfo == null) {
            boolean moreResults = false;
            int majorNumber = 0;
            int minorNumber = 0;
            int patchNumber = 0;
            IDocumentServer documentServer = getDocumentServer();
            if (documentServer != null) {
                moreResults = BluelineHelper.isSednaServer(documentServer);
                IServerInfo serverInfo = documentServer.getServerInfo();
                if (serverInfo != null) {
                    majorNumber = serverInfo.getMajorNumber();
                    minorNumber = serverInfo.getMinorNumber();
                    patchNumber = serverInfo.getPatchNumber();
                    this.cubeSednaServerInfo = new CubeSednaServerInfo(moreResults, majorNumber, minorNumber, patchNumber);
                }
            }
        }
        return this.cubeSednaServerInfo;
    }

    public IDocumentServer getDocumentServer() {
        return this.documentServer;
    }

    public String getDoxisId() {
        if (this.session != null && this.session.getUser() != null)
            return this.session.getUser().getID();
        return "";
    }

    public TabCacheObject getSearchTabCacheObject(String searchTabName) {
        TabCacheObject result = null;
        if (this.parent != null) {
            // getCache on the owner forwards to the root session, so all children share one tab
            // cache.
            SessionCache tabCacheObjects = this.parent.getCache();
            // Null is returned for a null or empty tab name or a missing cache. Otherwise an
            // unknown name gets a new DocumentListSessionObject stored under it, so repeated calls
            // with one name return the same object.
            if (tabCacheObjects != null && tabCacheObjects.getTabCache() != null &&
                    searchTabName != null && !"".equals(searchTabName))
                if (tabCacheObjects.getTabCache().containsKey(searchTabName)) {
                    result = tabCacheObjects.getTabCache().get(searchTabName);
                } else {
                    result = new DocumentListSessionObject();
                    tabCacheObjects.getTabCache().put(searchTabName, result);
                }
        }
        return result;
    }

    public ISecurityManager getSecurityManager() {
        return this.secManager;
    }

    public SEDNASession getSednaSession() throws RPCException {
        // Throws RPCException with code 3 when the server is not Sedna and code 2 when the session
        // is invalid; a Sedna server with no session set throws NullPointerException in the
        // validity check.
        checkSedna();
        // Null results only when the session is of another ISession type.
        if (this.session instanceof Session)
            return ((Session) this.session).getSednaSession();
        return null;
    }

    public ISession getSession() {
        return this.session;
    }

    public boolean isSedna() {
        return BluelineHelper.isSednaServer(this.documentServer);
    }

    public void setDocumentServer(IDocumentServer documentServer) {
        this.documentServer = documentServer;
        // Passing null clears the server but keeps the previous security manager.
        if (null != documentServer)
            this.secManager = this.documentServer.getSecurityManager();
    }

    public IRole setRole(String role) {
        // Roles are matched by exact name in the session's order, and the first hit wins; with no
        // match the current role is set to null and null is returned.
        IRole[] roles = this.session.getRoles();
        LOGGER.debug("Switching to role " + role);
        for (int i = 0; i < roles.length; i++) {
            IRole r = roles[i];
            if (r.getName().equals(role)) {
                setRoleInternal(role, r);
                return r;
            }
        }
        setRoleInternal(role, null);
        return null;
    }

    /**
     * Applies the role, then copies the session user's login into the owner's user name and
     * refreshes the RM folder connection with the session, in that order.
     */
    private void setRoleInternal(String role, IRole r) {
        LOGGER.debug("set role to " + role);
        this.session.setCurrentRole(r);
        String username = this.session.getUser().getLogin();
        this.parent.setUsername(username);
        if (this.parent.getRmSession() != null)
            this.parent.getRmSession().refresh(this.session);
    }

    public void setSession(ISession session) {
        this.session = session;
        if (session != null) {
            // The owner must be set: the session receives the locale of the owner's localization,
            // which for a child comes from the root.
            Locale locale = this.parent.getLocalization().getLocale();
            LOGGER.debug("Setting language [" + locale + "] to session [" + session + "]");
            session.setLocale(locale);
        }
    }

    public String toString() {
        if (this.session != null)
            return this.session.toString();
        return super.toString();
    }

    private boolean checkSedna() throws RPCException {
        if (!isSedna())
            throw new RPCException(3, "This server is not a Doxis4 CSB server");
        if (!this.session.isValid())
            throw new RPCException(2, "Session invalid");
        return isSedna();
    }

    public List<IRole> getAllowedRoles() {
        if (!this.bInitAllowedRoles)
            initAllowedRoles();
        return this.allowedRoles;
    }

    private void initAllowedRoles() {
        StringBuilder logMessage = new StringBuilder("");
        try {
            IRole[] roles = getSession().getRoles();
            List<BaseObject> allowedRolesOfLoggedInSystem = this.parent.getLoggedInSystem().getAllowedRoles();
            List<String> allowedRolesIds = new ArrayList<>();
            if (!allowedRolesOfLoggedInSystem.isEmpty())
                for (BaseObject baseObject : allowedRolesOfLoggedInSystem)
                    allowedRolesIds.add(baseObject.getId());
            for (int i = 0; i < roles.length; i++) {
                IRole role = roles[i];
                // An empty list from the logged-in system means no restriction. For example,
                // allowed ids "r2" with session roles r1 and r2 give [r2], while an empty list
                // gives [r1, r2].
                if (allowedRolesIds.isEmpty()) {
                    if (i == 0)
                        logMessage.append("All roles allowed");
                    this.allowedRoles.add(role);
                    logMessage.append("\nRole [").append(role).append("] allowed.");
                    continue;
                }
                if (allowedRolesIds.contains(role.getID())) {
                    this.allowedRoles.add(role);
                    logMessage.append("\nRole [").append(role).append("] allowed.");
                    continue;
                }
                logMessage.append("\nSkipping Role [").append(role).append("]");
            }
            this.bInitAllowedRoles = true;
        } finally {
            // Written in finally so the roles checked so far are logged even when a lookup throws.
            LOGGER.debug(logMessage);
        }
    }
}
