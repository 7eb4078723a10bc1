// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.ILoginInformation;
import com.sytavia.blueline.IRetrievalProfile;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.MemoryBpmService;
import com.sytavia.blueline.imagingservice.IImagingServiceSettings;
import com.sytavia.blueline.imagingservice.IPenaltyColor;
import com.sytavia.blueline.metaDataComponents.IDictionary;
import com.sytavia.blueline.reporting.IReportingService;
import com.sytavia.blueline.security.IFilterRuleService;
import com.sytavia.foldermanager.ConnectionFactory;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.IFolderConnection;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.LockInfo;
import com.sytavia.sedna.client.bluelineimpl.orga.Group;
import com.sytavia.sedna.client.bluelineimpl.orga.OrgaCache;
import com.sytavia.sedna.client.bluelineimpl.orga.Role;
import com.sytavia.sedna.client.bluelineimpl.orga.Unit;
import com.sytavia.sedna.client.bluelineimpl.orga.User;
import de.serac.bluelineimpl.interfaces.IInternalInformationObjectCache;
import de.serac.bluelineimpl.interfaces.IInternalSession;

/** The session of a user logged in to the in-memory server. */
public class Session implements IInternalSession {
	private final DocumentServer server;
	private final MemoryStore.StoredUser user;
	private final ISystem system;
	private final String id;
	private final Date loginDate = new Date();
	private final Date previousLogin;
	private final Date lastFailedLogin;
	private final int loginFailures;
	private IRole currentRole;
	private IDictionary language;
	private Locale locale = Locale.getDefault();
	private String imagingServiceURL;
	private IRetrievalProfile retrievalProfile;
	private boolean valid = true;
	private boolean transaction;
	private IBpmService bpmService;
	private final List<IPenaltyColor> penaltyColors = new ArrayList<IPenaltyColor>();
	private Map<String, Document> instances;

	/** Creates the session of a user who logged in to a system, in the given role (may be null). */
	public Session(DocumentServer server, MemoryStore.StoredUser user, ISystem system, String role) {
		this.server = server;
		this.user = user;
		this.system = system;
		this.id = MemoryStore.get().newId("S");
		this.previousLogin = user.lastLogin;
		user.lastLogin = loginDate;
		// the failed password checks before this login are reported by the session; the count starts again
		this.lastFailedLogin = user.lastFailedLogin;
		this.loginFailures = user.loginFailures;
		user.loginFailures = 0;
		for (IRole r : getRoles()) {
			if (role == null ? currentRole == null : r.getID().equals(role)) {
				currentRole = r;
			}
		}
	}

	/** Returns the user of the users file. */
	public MemoryStore.StoredUser getStoredUser() {
		return valid ? user : null;
	}

	/** Returns the server's session of this user. */
	public SEDNASession getSednaSession() {
		return new SEDNASession(this);
	}

	/** Returns the cache of the users, roles, groups and units. */
	public OrgaCache getOrgaCache() {
		return new OrgaCache();
	}

	/** Returns the check-out state of a document as seen by this session's user. */
	public LockInfo isLocked(IDocument document) {
		return new LockInfo((Document) document, this);
	}

	/** Ends the session. */
	void invalidate() {
		valid = false;
	}

	/** Starts or ends a transaction. */
	void setTransaction(boolean transaction) {
		this.transaction = transaction;
	}

	/** Whether a transaction is open. */
	boolean isTransaction() {
		return transaction;
	}

	/** Returns the session's locale. */
	public Locale getLocale() {
		return locale;
	}

	/** Returns the retrieval profile set, or null. */
	public IRetrievalProfile getRetrievalProfile() {
		return retrievalProfile;
	}

	@Override
	public boolean canUseApplication2(String applicationId) {
		return MemoryStore.get().allowed(user.login, applicationId);
	}

	@Override
	public boolean canUseMenuItem(String menuItemId) {
		return MemoryStore.get().allowed(user.login, menuItemId);
	}

	@Override
	public boolean changePassword(String oldPassword, String newPassword) {
		return MemoryStore.get().changePassword(user.login, oldPassword, newPassword);
	}

	@Override
	public Set<IWorkbasket> getAccessibleWorkbaskets() {
		Set<IWorkbasket> s = new LinkedHashSet<IWorkbasket>();
		// the workbaskets of the user's roles
		for (MemoryStore.Workbasket w : MemoryStore.get().workbasketsOf(user.login)) {
			s.add(getBpmService().getWorkbasket(w.id));
		}
		return s;
	}

	@Override
	public Set<IBpmDatabase> getBpmDatabases() {
		Set<IBpmDatabase> s = new LinkedHashSet<IBpmDatabase>();
		for (IDatabase d : getDatabases()) {
			s.add((IBpmDatabase) d);
		}
		return s;
	}

	@Override
	public synchronized IBpmService getBpmService() {
		if (bpmService == null) {
			bpmService = MemoryBpmService.create(this);
		}
		return bpmService;
	}

	@Override
	public String getConnectedServer() {
		return server.getHost() + ":" + server.getPort();
	}

	@Override
	public IRole getCurrentRole() {
		return currentRole;
	}

	@Override
	public IDatabase getDatabase(String databaseId) {
		MemoryStore store = MemoryStore.get();
		return store.databases.containsKey(databaseId) ? new Database(databaseId, store.databases.get(databaseId)) : null;
	}

	@Override
	public IDatabase getDatabaseByName(String name) {
		for (IDatabase d : getDatabases()) {
			if (d.getDatabaseName().equalsIgnoreCase(name) || d.getDatabaseID().equalsIgnoreCase(name)) {
				return d;
			}
		}
		return null;
	}

	@Override
	public IDatabase[] getDatabases() {
		List<IDatabase> l = new ArrayList<IDatabase>();
		for (String d : MemoryStore.get().databases.keySet()) {
			l.add(getDatabase(d));
		}
		return l.toArray(new IDatabase[0]);
	}

	@Override
	public IDocumentServer getDocumentServer() {
		return server;
	}

	@Override
	public IFilterRuleService getFilterRuleService() {
		return new FilterRuleService();
	}

	@Override
	public IFolderConnection getFolderConnection(String url, String password) {
		// a session logged on without a password (a ticket, a Kerberos ticket, a technical session's pool) passes none or an empty one
		if (password != null && !password.isEmpty() && MemoryStore.get().checkLogin(user.login, password) == null) {
			throw new FMException(4, "Wrong password for the folder connection of " + user.login);
		}
		IFolderConnection c = ConnectionFactory.getSednaFolderConnection();
		c.setServer(server, url);
		c.refresh(this);
		return c;
	}

	@Override
	public IGroup[] getGroups() {
		List<IGroup> l = new ArrayList<IGroup>();
		for (MemoryStore.StoredOrgaElement e : MemoryStore.get().membership(user.login, "group")) {
			l.add(new Group(e));
		}
		return l.toArray(new IGroup[0]);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public IImagingServiceSettings getImagingServiceSettings() {
		return new IImagingServiceSettings() {
			@Override
			public void setPenaltyColors(List<IPenaltyColor> colors) {
				penaltyColors.clear();
				penaltyColors.addAll(colors);
			}
		};
	}

	@Override
	public String getImagingServiceURL() {
		return imagingServiceURL;
	}

	@Override
	public String getImagingServiceVersionInfo() {
		// the in-memory server draws the pages itself: its imaging service has the server's version
		return server.getServerInfo().getServerVersion();
	}

	@Override
	public IDictionary getLanguage() {
		return language;
	}

	@Override
	public ILoginInformation getLoginInformation() {
		return new ILoginInformation() {
			@Override
			public Date getLastFailedPasswordCheckDate() {
				return lastFailedLogin;
			}

			@Override
			public Date getLastLoginDate() {
				return previousLogin;
			}

			@Override
			public int getLoginFailures() {
				return loginFailures;
			}
		};
	}

	@Override
	public String getMimeTypeForExtension(String extension) {
		return URLConnection.guessContentTypeFromName("x." + extension);
	}

	@Override
	public IReportingService getReportingService() {
		return new ReportingService(this);
	}

	@Override
	public IRole[] getRoles() {
		List<IRole> l = new ArrayList<IRole>();
		for (MemoryStore.StoredOrgaElement e : MemoryStore.get().membership(user.login, "role")) {
			l.add(new Role(e));
		}
		return l.toArray(new IRole[0]);
	}

	@Override
	public ISystem getSystem() {
		return system;
	}

	@Override
	public String getTranslation(String text) {
		// the in-memory server keeps no translations: texts stay as they are
		return text;
	}

	@Override
	public IUnit getUnit() {
		List<MemoryStore.StoredOrgaElement> l = MemoryStore.get().membership(user.login, "unit");
		return l.isEmpty() ? null : new Unit(l.get(0));
	}

	@Override
	public IUser getUser() {
		return new User(user);
	}

	@Override
	public boolean isBpmServiceSupported() {
		return true;
	}

	@Override
	public boolean isValid() {
		return valid;
	}

	@Override
	public boolean isValidOnServer() {
		return valid && server.hasSession(this);
	}

	@Override
	public void setCurrentRole(IRole role) {
		// null stands for the user's first role, as at login
		IRole[] roles = getRoles();
		this.currentRole = role != null || roles.length == 0 ? role : roles[0];
	}

	@Override
	public void setImagingServiceURL(String url) {
		this.imagingServiceURL = url;
	}

	@Override
	public void setLanguage(IDictionary language) {
		this.language = language;
	}

	@Override
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	@Override
	public void setRetrievalProfile(IRetrievalProfile retrievalProfile) {
		this.retrievalProfile = retrievalProfile;
	}

	@Override
	public IDatabase getDatabaseByName(ISystem system, String name) {
		return system == null || system.equals(this.system) ? getDatabaseByName(name) : null;
	}

	/** Returns the instance kept for an object id while the single-instance cache is on, else null. */
	synchronized Document cached(String objectId) {
		return instances == null ? null : instances.get(objectId);
	}

	/** Keeps the instance of an object while the single-instance cache is on. */
	synchronized void cache(Document document) {
		if (instances != null) {
			instances.put(document.getID(), document);
		}
	}

	@Override
	public IInternalInformationObjectCache getSingleInstanceInformationObjectCache() {
		return () -> {
			synchronized (this) {
				if (instances == null) {
					instances = new HashMap<String, Document>();
				}
			}
		};
	}

	/** The in-memory server holds no session locks on documents (only check-outs), so none is left to remove. */
	@Override
	public void unlockDocument(IDocument document) {
		// check-outs stay until checkin or revokeCheckoutDocument
	}
}
