// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.CopyScope;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDescriptorProfile;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentFilter;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.IProperties;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.blueline.IRetrievalProfile;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.IServerInfo;
import com.sytavia.blueline.IServerLicenseInfo;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.IThumbnailItem;
import com.sytavia.blueline.ITicket;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.MemoryBpmService;
import com.sytavia.blueline.agents.IAgentDefinition;
import com.sytavia.blueline.audittrail.IAuditTrailService;
import com.sytavia.blueline.compoundentities.IClassificationScheme;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.blueline.metaDataComponents.IActiveXWindowDefinition;
import com.sytavia.blueline.metaDataComponents.IAggregationSummary;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.ICustomIconLibrary;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IFilterableMatrix;
import com.sytavia.blueline.metaDataComponents.IGlobalSettings;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.INamespace;
import com.sytavia.blueline.metaDataComponents.IObjectClassCategory;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.IStringMatrix;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFResultDlg;
import com.sytavia.blueline.metaDataComponents.IWFWorkBasketDefinition;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationSubscriptionQuery;
import com.sytavia.blueline.notification.INotificationTemplate;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.sedna.client.bluelineimpl.SEDNABluelineAdapterFactory;
import com.sytavia.sedna.client.bluelineimpl.audittrail.AuditTrail;
import com.sytavia.sedna.client.bluelineimpl.document.AdditionalItem;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.Link;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.bluelineimpl.document.query.DocumentHitList;
import com.sytavia.sedna.client.bluelineimpl.document.query.OrderByExpression;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryExpression;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryParameter;
import com.sytavia.sedna.client.bluelineimpl.metadata.AggregationSummary;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveClass;
import com.sytavia.sedna.client.bluelineimpl.metadata.Breadcrumb;
import com.sytavia.sedna.client.bluelineimpl.metadata.ClassificationScheme;
import com.sytavia.sedna.client.bluelineimpl.metadata.ClassMask;
import com.sytavia.sedna.client.bluelineimpl.metadata.DocumentTemplate;
import com.sytavia.sedna.client.bluelineimpl.metadata.ObjectClassCategory;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveFolderClass;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.DescriptorProfile;
import com.sytavia.sedna.client.bluelineimpl.metadata.GlobalSettings;
import com.sytavia.sedna.client.bluelineimpl.metadata.InternalDescriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.ValueDescriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.FilingEnvironment;
import com.sytavia.sedna.client.bluelineimpl.metadata.QueryClass;
import com.sytavia.sedna.client.bluelineimpl.metadata.RecordFilingEnvironment;
import com.sytavia.sedna.client.bluelineimpl.metadata.ResultList;
import com.sytavia.sedna.client.bluelineimpl.metadata.WFQueryClass;
import com.sytavia.internal.foldermanagerimpl.sedna.Folder;
import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;
import com.sytavia.sedna.client.bluelineimpl.notification.NotificationSubscription;
import com.sytavia.sedna.client.bluelineimpl.orga.Group;
import com.sytavia.sedna.client.bluelineimpl.orga.OrgaElement;
import com.sytavia.sedna.client.bluelineimpl.orga.Role;
import com.sytavia.sedna.client.bluelineimpl.orga.Unit;
import com.sytavia.sedna.client.bluelineimpl.orga.User;
import com.sytavia.sedna.client.bluelineimpl.security.SecurityManager;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * The in-memory document server, reached at the host and port of the server profile
 * ("Global"/"SeratioServerName" and "SeratioPort"); the host must be this machine. Logins are
 * checked against the users file; classes and descriptors come from the definitions file, and
 * each document class has a search mask, hit list and filing environment built from its
 * descriptors; objects live in the {@link MemoryStore}. Quick searches, breadcrumbs, categories,
 * classification schemes, aggregations and templates come from the definitions file, the audit
 * trail from the operations the server carries out; dashboards are the ones its users created.
 * Definitions the files do not hold do not exist on this server: lookups find none.
 */
public class DocumentServer implements IInternalDocumentServer {
	private static final Logger LOG = Logger.getLogger(DocumentServer.class);

	private final String host;
	private final String port;
	private final List<Session> sessions = new ArrayList<Session>();
	private final ISecurityManager securityManager = new SecurityManager();

	/** Creates the server at the address of the settings. */
	public DocumentServer(IProperties properties) {
		this.host = properties.getProperty("Global", "SeratioServerName");
		this.port = properties.getProperty("Global", "SeratioPort");
	}

	/** Whether the host names this machine, the only place the in-memory server runs. */
	public static boolean isThisMachine(String host) {
		if (host == null || host.trim().isEmpty()) {
			return false;
		}
		try {
			InetAddress a = InetAddress.getByName(host.trim());
			return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
		} catch (java.io.IOException e) {
			LOG.debug("Host " + host + " cannot be resolved", e);
			return false;
		}
	}

	/** Returns the host of the settings. */
	public String getHost() {
		return host;
	}

	/** Returns the port of the settings. */
	public String getPort() {
		return port;
	}

	/** Whether the session is open on this server. */
	synchronized boolean hasSession(Session s) {
		return sessions.contains(s);
	}

	private static Session s(ISession session) {
		if (!(session instanceof Session) || ((Session) session).getStoredUser() == null) {
			throw new BlueLineException("The session is not valid.");
		}
		return (Session) session;
	}

	private static MemoryStore store() {
		return MemoryStore.get();
	}

	/** The document class with that id, or null: each has a search, hit list and filing environment of the same id. */
	private static MemoryStore.ObjectClass documentClass(String id) {
		MemoryStore.ObjectClass c = id == null ? null : store().classes.get(id);
		return c != null && "DOCUMENT".equals(c.kind) ? c : null;
	}

	private static List<MemoryStore.ObjectClass> documentClasses() {
		return classes("DOCUMENT");
	}

	/** The document or record class with that id, or null: a record class too has a search, hit list and filing environment (of its records) of its id. */
	private static MemoryStore.ObjectClass searchClass(String id) {
		MemoryStore.ObjectClass c = id == null ? null : store().classes.get(id);
		return c != null && "RECORD".equals(c.kind) ? c : documentClass(id);
	}

	/** The classes of that kind (DOCUMENT, FOLDER or RECORD). */
	private static List<MemoryStore.ObjectClass> classes(String kind) {
		List<MemoryStore.ObjectClass> l = new ArrayList<MemoryStore.ObjectClass>();
		synchronized (store()) {
			for (MemoryStore.ObjectClass c : store().classes.values()) {
				if (kind.equals(c.kind)) {
					l.add(c);
				}
			}
		}
		return l;
	}

	/**
	 * Wraps a stored object as document or record; the session's single-instance cache keeps the
	 * instance, which answers what is stored now unless it holds changes not yet saved (a record
	 * reads its folder side, the nodes and their content, again too).
	 */
	static Document wrap(Session session, MemoryStore.StoredObject o) {
		Document d = session.cached(o.id);
		if (d == null) {
			d = "DOCUMENT".equals(o.kind) ? new Document(session, o) : "RECORD".equals(o.kind) ? Folder.open(session, o) : new Record(session, o);
			session.cache(d);
		} else if (d instanceof Folder && !d.isDirty()) {
			((Folder) d).rollback();
		} else if (!d.isDirty()) {
			d.refresh();
		}
		return d;
	}

	private static MemoryStore.StoredObject stored(IDocument document) {
		MemoryStore.StoredObject o = ((Document) document).getStored();
		if (o == null) {
			throw new BlueLineException("The document is not archived.");
		}
		return o;
	}

	// ----- login and sessions

	private ITicket ticket(ISystem system, String login, String password, String newPassword, String role) {
		MemoryStore.StoredUser u = store().checkLogin(login, password);
		if (u == null) {
			return new Ticket(5, null, null, null, system, role);
		}
		if (newPassword != null) {
			if (newPassword.isEmpty() || newPassword.equals(password)) {
				return new Ticket(4, null, null, null, system, role);
			}
			store().changePassword(login, password, newPassword);
			u.changePassword = false;
		}
		if (u.changePassword) {
			return new Ticket(8, null, null, null, system, role);
		}
		return ticket(system, u, role);
	}

	/** The ticket of the user, in the role asked for if the user holds it (state 101 without it). */
	private static ITicket ticket(ISystem system, MemoryStore.StoredUser u, String role) {
		boolean member = role == null;
		for (MemoryStore.StoredOrgaElement r : store().membership(u.login, "role")) {
			member |= r.id.equals(role);
		}
		return new Ticket(member ? 0 : 101, null, null, u, system, member ? role : null);
	}

	@Override
	public ITicket login(ISystem system, String login, String password, String newPassword, String role, Properties parameters) {
		return ticket(system, login, password, newPassword, role);
	}

	@Override
	public ITicket login(ISystem system, String login, char[] password) {
		return ticket(system, login, password == null ? null : new String(password), null, null);
	}

	/**
	 * Logs in with a Kerberos token for the service principal of the setting: the JDK's GSS-API
	 * accepts it with the key of the JAAS entry "standin-document-server", and the initiator's name
	 * without its realm is the user. Without the setting no token is accepted.
	 */
	@Override
	public ITicket login(ISystem system, byte[] kerberosTicket, String role, Properties parameters) {
		if (getServicePrincipalName() == null) {
			return new Ticket(-1, null, "The in-memory server does not accept Kerberos tickets.", null, system, role);
		}
		if (kerberosTicket == null) {
			return new Ticket(-1, null, "The in-memory server got no Kerberos ticket.", null, system, role);
		}
		String login;
		try {
			javax.security.auth.login.LoginContext context = new javax.security.auth.login.LoginContext("standin-document-server");
			context.login();
			login = javax.security.auth.Subject.doAs(context.getSubject(), (java.security.PrivilegedExceptionAction<String>) () -> {
				org.ietf.jgss.GSSManager manager = org.ietf.jgss.GSSManager.getInstance();
				org.ietf.jgss.GSSContext gss = manager.createContext(manager.createCredential(manager.createName(getServicePrincipalName(), null),
						org.ietf.jgss.GSSCredential.INDEFINITE_LIFETIME, (org.ietf.jgss.Oid) null, org.ietf.jgss.GSSCredential.ACCEPT_ONLY));
				gss.acceptSecContext(kerberosTicket, 0, kerberosTicket.length);
				return gss.getSrcName().toString().split("@")[0];
			});
		} catch (Exception e) {
			LOG.debug("Kerberos token refused", e);
			return new Ticket(-1, null, "The in-memory server does not accept the Kerberos ticket: " + (e instanceof java.security.PrivilegedActionException ? e.getCause() : e).getMessage(), null, system, role);
		}
		MemoryStore.StoredUser u = store().users.get(login);
		return u == null ? new Ticket(-1, null, "The in-memory server has no user " + login + ".", null, system, role) : ticket(system, u, role);
	}

	/** Logs in with a Kerberos ticket (see login(ISystem, byte[], String, Properties)). */
	public ITicket login(ISystem system, byte[] kerberosTicket, String password) {
		return login(system, kerberosTicket, null, null);
	}

	/**
	 * Logs in with a token of a reset mail: without a new password the ticket asks for one (state
	 * 10); with it the password is set and the token is used up.
	 */
	@Override
	public ITicket loginByPasswordResetToken(ISystem system, String login, String newPassword, String token, String role, Properties parameters) {
		MemoryStore.StoredUser u;
		synchronized (store()) {
			if (login == null || !login.equals(store().resetTokens.get(token))) {
				return new Ticket(5, "ORGA0109I", "The reset token is not valid.", null, system, role);
			}
			if (newPassword == null || newPassword.isEmpty()) {
				return new Ticket(10, null, null, null, system, role);
			}
			store().resetTokens.remove(token);
			u = store().users.get(login);
			u.password = newPassword;
			u.changePassword = false;
		}
		return ticket(system, login, newPassword, null, role);
	}

	@Override
	public ITicket loginBySamlRequest(ISystem system, byte[] samlResponse, String callerUrl, String role, Properties parameters) {
		return new Ticket(-1, null, "The in-memory server has no SAML identity provider.", null, system, role);
	}

	@Override
	public String generateSamlRequest(ISystem system, String assertionUrl) {
		throw new BlueLineException("The in-memory server has no SAML identity provider.");
	}

	@Override
	public String getSamlServiceProviderID(ISystem system) {
		return null;
	}

	/**
	 * Issues a reset token to the user with that mail address (or login) and writes the mail with the
	 * link (url followed by "token=...") as &lt;login&gt;-&lt;time&gt;.eml into the folder "standin-mail" of
	 * the temporary directory; an unknown address gets no mail.
	 */
	@Override
	public void sendPasswordResetMail(ISystem system, String mail, String login, String role, String locale, String url, Properties properties) {
		MemoryStore.StoredUser u = null;
		String token = java.util.UUID.randomUUID().toString();
		synchronized (store()) {
			for (MemoryStore.StoredUser su : store().users.values()) {
				if (su.login.equals(login) || (mail != null && mail.equalsIgnoreCase(su.mail))) {
					u = su;
				}
			}
			if (u == null) {
				return;
			}
			store().resetTokens.put(token, u.login);
		}
		java.io.File file = new java.io.File(System.getProperty("java.io.tmpdir"), "standin-mail/" + u.login + "-" + System.currentTimeMillis() + ".eml");
		String text = "To: " + u.mail + "\r\nSubject: Password reset\r\n\r\nSet a new password for " + u.login + ": " + url + "token=" + token + "\r\n";
		try {
			file.getParentFile().mkdirs();
			java.nio.file.Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			throw new BlueLineException("The reset mail cannot be written to " + file + ": " + e);
		}
	}

	@Override
	public synchronized ISession createSession(ITicket ticket) {
		Ticket t = (Ticket) ticket;
		if (!t.isValid()) {
			return null;
		}
		Session s = new Session(this, t.user, t.system, t.role);
		sessions.add(s);
		return s;
	}

	@Override
	public synchronized ITicket loginBySessionTicket(ISystem system, String sessionID, boolean renew) {
		for (Session s : sessions) {
			if (s.getId().equals(sessionID) && s.getStoredUser() != null) {
				IRole r = s.getCurrentRole();
				return new Ticket(0, null, null, s.getStoredUser(), system, r == null ? null : r.getID());
			}
		}
		return new Ticket(5, null, null, null, system, null);
	}

	/** The locale of the session of an id, or the default locale. */
	synchronized Locale localeOf(String sessionID) {
		for (Session s : sessions) {
			if (s.getId().equals(sessionID)) {
				return s.getLocale();
			}
		}
		return Locale.getDefault();
	}

	@Override
	public String getSeratioServerName() {
		return host;
	}

	/** The service principal of the in-memory server's Kerberos logins: the SSO principal parameter given as a system property, or null. */
	@Override
	public String getServicePrincipalName() {
		return System.getProperty("de.doxis4.sso.principal");
	}

	/** Resolves user logins to full names; other ids are shown as they are. */
	@Override
	public IValueDescriptor resolveDescriptorValues(ISession session, IDescriptor descriptor, String[] ids) {
		List<String> l = new ArrayList<String>();
		for (String id : ids) {
			MemoryStore.StoredUser u = store().users.get(id);
			l.add(u == null ? id : u.name);
		}
		return new ValueDescriptor((Descriptor) descriptor, l);
	}

	@Override
	public boolean checkPassword(ISession session, String password) {
		return store().checkLogin(s(session).getStoredUser().login, password) != null;
	}

	@Override
	public String getSessionTicket(ISession session) {
		return s(session).getId();
	}

	@Override
	public synchronized void logout(ISession session) {
		if (session instanceof Session) {
			((Session) session).invalidate();
			sessions.remove(session);
		}
	}

	@Override
	public synchronized void close() {
		for (Session s : new ArrayList<Session>(sessions)) {
			logout(s);
		}
	}

	@Override
	public void logout(ITicket ticket) {
		// a ticket without a session holds nothing on the server
	}

	@Override
	public boolean isAlive() {
		return isThisMachine(host);
	}

	@Override
	public void beginTransaction(ISession session) {
		s(session).setTransaction(true);
	}

	@Override
	public void commitTransaction(ISession session) {
		s(session).setTransaction(false);
	}

	@Override
	public void rollbackTransaction(ISession session) {
		// objects are written as they are saved; ending the transaction keeps them
		s(session).setTransaction(false);
	}

	@Override
	public boolean isTransactionStarted(ISession session) {
		return s(session).isTransaction();
	}

	// ----- systems, server and organisation

	@Override
	public ISystem getSystem(String nameOrId) {
		for (ISystem sys : getSystems()) {
			if (sys.getId().equalsIgnoreCase(nameOrId) || sys.getDisplayString().equalsIgnoreCase(nameOrId)) {
				return sys;
			}
		}
		return null;
	}

	@Override
	public ISystem[] getSystems() {
		List<ISystem> l = new ArrayList<ISystem>();
		for (Map.Entry<String, String> e : store().systems.entrySet()) {
			l.add(new OrgaSystem(e.getKey(), e.getValue()));
		}
		return l.toArray(new ISystem[0]);
	}

	@Override
	public IServerInfo getServerInfo() {
		return new ServerInfo(host, port);
	}

	@Override
	public IServerLicenseInfo getServerLicenseInfo(String systemName) {
		return new ServerLicenseInfo();
	}

	@Override
	public ISecurityManager getSecurityManager() {
		return securityManager;
	}

	@Override
	public ISerClassFactory getClassFactory() {
		return SEDNABluelineAdapterFactory.getInstance();
	}

	@Override
	public IUser getUser(ISession session, String id) {
		OrgaElement e = OrgaElement.of(id);
		return e instanceof IUser ? (IUser) e : null;
	}

	@Override
	public IUser[] getUsers(ISession session) {
		List<IUser> l = new ArrayList<IUser>();
		for (MemoryStore.StoredUser u : store().users.values()) {
			l.add(new User(u));
		}
		return l.toArray(new IUser[0]);
	}

	private <T> List<T> elements(String kind, Class<T> type) {
		List<T> l = new ArrayList<T>();
		for (MemoryStore.StoredOrgaElement e : store().orgaElements.values()) {
			if (e.kind.equals(kind)) {
				l.add(type.cast(OrgaElement.of(e.id)));
			}
		}
		return l;
	}

	@Override
	public IRole getRole(ISession session, String id) {
		OrgaElement e = OrgaElement.of(id);
		return e instanceof Role ? (IRole) e : null;
	}

	@Override
	public IRole[] getRoles(ISession session) {
		return elements("role", IRole.class).toArray(new IRole[0]);
	}

	@Override
	public List<String> getRoleNames(ISystem system, String login) {
		List<String> l = new ArrayList<String>();
		for (MemoryStore.StoredOrgaElement r : store().membership(login, "role")) {
			l.add(r.id);
		}
		return l;
	}

	@Override
	public IGroup getGroup(ISession session, String id) {
		OrgaElement e = OrgaElement.of(id);
		return e instanceof Group ? (IGroup) e : null;
	}

	@Override
	public IGroup[] getGroups(ISession session) {
		return elements("group", IGroup.class).toArray(new IGroup[0]);
	}

	@Override
	public IUnit getUnit(ISession session, String id) {
		OrgaElement e = OrgaElement.of(id);
		return e instanceof Unit ? (IUnit) e : null;
	}

	@Override
	public IUnit[] getUnits(ISession session) {
		return elements("unit", IUnit.class).toArray(new IUnit[0]);
	}

	// ----- classes and descriptors

	@Override
	public IArchiveClass getArchiveClass(String id, ISession session) {
		MemoryStore.ObjectClass c = store().classes.get(id);
		return c != null && "DOCUMENT".equals(c.kind) ? new ArchiveClass(c) : null;
	}

	@Override
	public IArchiveClass[] getArchiveClasses(ISession session) {
		List<IArchiveClass> l = new ArrayList<IArchiveClass>();
		for (MemoryStore.ObjectClass c : store().classes.values()) {
			if ("DOCUMENT".equals(c.kind)) {
				l.add(new ArchiveClass(c));
			}
		}
		return l.toArray(new IArchiveClass[0]);
	}

	@Override
	public IArchiveFolderClass getArchiveFolderClass(String id, ISession session) {
		MemoryStore.ObjectClass c = store().classes.get(id);
		return c != null && !"DOCUMENT".equals(c.kind) ? new ArchiveFolderClass(c) : null;
	}

	@Override
	public IArchiveFolderClass[] getArchiveFolderClasses(ISession session) {
		List<IArchiveFolderClass> l = new ArrayList<IArchiveFolderClass>();
		for (MemoryStore.ObjectClass c : store().classes.values()) {
			if (!"DOCUMENT".equals(c.kind)) {
				l.add(new ArchiveFolderClass(c));
			}
		}
		return l.toArray(new IArchiveFolderClass[0]);
	}

	@Override
	public IDescriptor getDescriptor(String id, ISession session) {
		MemoryStore.DescriptorDef d = store().descriptors.get(id);
		return d == null ? null : new Descriptor(d);
	}

	@Override
	public IDescriptor[] getDescriptors(ISession session) {
		List<IDescriptor> l = new ArrayList<IDescriptor>();
		for (MemoryStore.DescriptorDef d : store().descriptors.values()) {
			l.add(new Descriptor(d));
		}
		return l.toArray(new IDescriptor[0]);
	}

	@Override
	public IDescriptor getDescriptorForName(ISession session, String name) {
		for (MemoryStore.DescriptorDef d : store().descriptors.values()) {
			if (d.name.equalsIgnoreCase(name) || d.id.equalsIgnoreCase(name)) {
				return new Descriptor(d);
			}
		}
		return getInternalDescriptor(session, name);
	}

	@Override
	public IDescriptor[] getDescriptorByName(String name, ISession session) {
		IDescriptor d = getDescriptorForName(session, name);
		return d == null ? new IDescriptor[0] : new IDescriptor[] { d };
	}

	@Override
	public IDescriptor getInternalDescriptor(ISession session, String name) {
		return InternalDescriptor.NAMES.contains(name) ? new InternalDescriptor(name) : null;
	}

	@Override
	public IDescriptor[] getInternalDescriptors(ISession session) {
		List<IDescriptor> l = new ArrayList<IDescriptor>();
		for (String n : InternalDescriptor.NAMES) {
			l.add(new InternalDescriptor(n));
		}
		return l.toArray(new IDescriptor[0]);
	}

	@Override
	public IDescriptorProfile getDescriptorProfile(ISession session, String id) {
		MemoryStore.DescriptorProfileDef p = store().descriptorProfiles.get(id);
		return p == null ? null : new DescriptorProfile(p);
	}

	@Override
	public IDescriptorProfile[] getDescriptorProfiles(ISession session) {
		List<IDescriptorProfile> l = new ArrayList<IDescriptorProfile>();
		for (MemoryStore.DescriptorProfileDef p : store().descriptorProfiles.values()) {
			l.add(new DescriptorProfile(p));
		}
		return l.toArray(new IDescriptorProfile[0]);
	}

	// ----- documents, folders and records

	@Override
	public IInformationObject getInformationObjectByID(String id, ISession session) {
		MemoryStore.StoredObject o = store().find(id);
		if (o == null && session != null) {
			// tasks and process instances are information objects of the process service
			IInformationObject t = session.getBpmService().findTask(id);
			return t != null ? t : session.getBpmService().findProcessInstance(id);
		}
		return o == null || o.deleted ? null : wrap(s(session), o);
	}

	@Override
	public IDocument getDocument4ID(String id, ISession session) {
		MemoryStore.StoredObject o = store().find(id);
		if (o == null) {
			throw new BlueLineException("No object " + id);
		}
		return wrap(s(session), o);
	}

	@Override
	public IDocument getDocument4ID(ISession session, String id, int options) {
		return getDocument4ID(id, session);
	}

	@Override
	public IDocumentHitList getDocumentsByIds(List<String> ids, ISession session, VersionIdentifier version) {
		List<IInformationObject> l = new ArrayList<IInformationObject>();
		for (String id : ids) {
			MemoryStore.StoredObject o = store().find(id);
			if (o != null && !o.deleted) {
				// the version marked current or the newest of the object's document, else the object
				l.add(wrap(s(session), version == VersionIdentifier.CURRENT_VERSION ? store().current(o)
						: version == VersionIdentifier.NEWEST_VERSION && o.versionOf != null ? o.versionOf : o));
			} else if (o == null && getInformationObjectByID(id, session) != null) {
				// tasks and process instances
				l.add(getInformationObjectByID(id, session));
			}
		}
		return new DocumentHitList(l, l.size(), new ArrayList<String>());
	}

	@Override
	public IDocumentHitList getDocumentsByIds(List<String> ids, ISession session, VersionIdentifier version, int options) {
		return getDocumentsByIds(ids, session, version);
	}

	@Override
	public IDocumentHitList getInformationObjectsByIDs(ISession session, List<String> ids, VersionIdentifier version, int options, boolean ignoreMissing) {
		return getDocumentsByIds(ids, session, version);
	}

	@Override
	public void archiveDocument(IDocument document, ISession session) {
		s(session);
		((Document) document).save();
	}

	@Override
	public void updateDocumentKeys(IDocument document, ISession session) {
		s(session);
		((Document) document).save();
	}

	@Override
	public void updateMutability(ISession session, IDocument document, int mutability) {
		((Document) document).setMutability(mutability);
	}

	@Override
	public IDocument getNewDocumentVersion(IDocument document, ISession session) {
		// versions are counted on the stored object: the new version is the document saved again;
		// it starts without content, the caller adds the representations of the new version
		Document d = (Document) document;
		if (d.getStored() == null) {
			return d;
		}
		Document v = new Document(s(session), d.getStored());
		while (v.getRepresentationCount() > 0) {
			v.removeRepresentation(0);
		}
		v.markNewVersion();
		return v;
	}

	@Override
	public IDocument getDocumentNullVersion(IDocument document, ISession session) {
		return document;
	}

	/** The older versions a check-in with a new version kept, and the newest. */
	@Override
	public IDocumentHitList searchAllVersions(IDocument document, ISession session) {
		MemoryStore.StoredObject main = stored(searchLatestVersion(document, session));
		List<IInformationObject> l = new ArrayList<IInformationObject>();
		synchronized (store()) {
			for (MemoryStore.StoredObject v : main.versions) {
				l.add(wrap(s(session), v));
			}
		}
		l.add(wrap(s(session), main));
		return new DocumentHitList(l, l.size(), new ArrayList<String>());
	}

	@Override
	public IDocument searchLatestVersion(IDocument document, ISession session) {
		MemoryStore.StoredObject o = stored(document);
		return wrap(s(session), o.versionOf != null ? o.versionOf : o);
	}

	@Override
	public IDocument copyDocument(ISession session, IDocument document, IArchiveClass archiveClass, IDatabase database, CopyScope[] scopes) {
		Document from = (Document) document;
		Document copy = new Document(s(session), archiveClass == null ? from.getClassID() : archiveClass.getID(),
				database == null ? from.getDatabaseID() : database.getDatabaseID());
		List<CopyScope> sc = scopes == null ? new ArrayList<CopyScope>() : Arrays.asList(scopes);
		if (sc.contains(CopyScope.COPY_DESCRIPTORS)) {
			for (com.sytavia.blueline.IValueDescriptor vd : from.getDescriptorList()) {
				copy.addDescriptor(vd);
			}
		}
		if (sc.contains(CopyScope.COPY_PART_DOCUMENTS)) {
			for (int r = 0; r < from.getRepresentationCount(); r++) {
				copy.addRepresentation(from.getRepresentation(r).getType(), from.getRepresentation(r).getDescription());
				for (int p = 0; p < from.getPartDocumentCount(r); p++) {
					copy.addPartDocument(from.getPartDocument(r, p), r);
				}
			}
		}
		return copy;
	}

	/** Checks out the document: the check-out of any version is kept on the newest. */
	@Override
	public void checkoutDocument(ISession session, IDocument document, String fileName) {
		MemoryStore.StoredObject o = stored(searchLatestVersion(document, session));
		String user = s(session).getStoredUser().login;
		synchronized (store()) {
			if (o.checkedOutBy != null && !o.checkedOutBy.equals(user)) {
				throw new BlueLineException("The document is checked out by " + o.checkedOutBy);
			}
			o.checkedOutBy = user;
			o.checkedOutRole = session.getCurrentRole() == null ? null : session.getCurrentRole().getID();
		}
		AuditTrail.record(s(session), AuditTrail.CHECKOUT, (Document) document);
	}

	/** Releases the user's check-out: the caller stored the document before, an undo or a publication stores nothing. */
	@Override
	public void checkinDocument(ISession session, IDocument document) {
		MemoryStore.StoredObject o = stored(searchLatestVersion(document, session));
		String user = s(session).getStoredUser().login;
		if (!user.equals(o.checkedOutBy)) {
			throw new BlueLineException("The document is not checked out by " + user);
		}
		o.checkedOutBy = null;
		AuditTrail.record(s(session), AuditTrail.CHECKIN, (Document) document);
	}

	@Override
	public void revokeCheckoutDocument(ISession session, IDocument document) {
		MemoryStore.StoredObject o = stored(searchLatestVersion(document, session));
		if (s(session).getStoredUser().login.equals(o.checkedOutBy) || s(session).getStoredUser().admin) {
			o.checkedOutBy = null;
		} else {
			throw new BlueLineException("The document is not checked out by " + s(session).getStoredUser().login);
		}
	}

	/** Returns the check-outs of the user, except in the ignored databases. */
	public List<ILockInfo> getCheckedOutDocuments(ISession session, IUser user, List<String> ignoredDatabases) {
		List<ILockInfo> l = new ArrayList<ILockInfo>();
		synchronized (store()) {
			for (MemoryStore.StoredObject o : store().objects.values()) {
				if (user.getID().equals(o.checkedOutBy) && (ignoredDatabases == null || !ignoredDatabases.contains(o.databaseId))) {
					l.add(wrap(s(session), o).getCheckOutInfo());
				}
			}
		}
		return l;
	}

	@Override
	public List<ILockInfo> getCheckedOutDocuments(ISession session, IUser user) {
		return getCheckedOutDocuments(session, user, null);
	}

	@Override
	public void deleteDocument(ISession session, IDocument document) {
		// deleting is physical; removing (below) puts the document into the recycle bin
		MemoryStore.StoredObject o = stored(document);
		if (o.retentionHold) {
			throw new BlueLineException("The document is on retention hold.");
		}
		store().remove(o.id);
		AuditTrail.record(s(session), AuditTrail.DELETE, (Document) document);
	}

	@Override
	public void deleteInformationObject(ISession session, IDocument document, String reason, boolean allVersions) {
		deleteDocument(session, document);
	}

	@Override
	public void deleteDocument(ISession session, IDirectoryObject directory) {
		synchronized (store()) {
			store().directories.remove(directory.getID());
		}
	}

	@Override
	public void restoreDocument(ISession session, IDocument document) {
		stored(document).deleted = false;
	}

	@Override
	public void removeDocument(ISession session, IDocument document) {
		MemoryStore.StoredObject o = stored(document);
		if (o.retentionHold) {
			throw new BlueLineException("The document is on retention hold.");
		}
		o.deleted = true;
		AuditTrail.record(s(session), AuditTrail.DELETE, (Document) document);
	}

	@Override
	public void removeInformationObject(ISession session, IDocument document, String reason, boolean allVersions) {
		removeDocument(session, document);
	}

	// ----- search

	@Override
	public IDocumentHitList query(IQueryParameter parameter, ISession session) {
		Session ses = s(session);
		QueryParameter p = (QueryParameter) parameter;
		QueryExpression e = (QueryExpression) p.getExpression();
		List<String> dbs = Arrays.asList(p.getDatabaseNames());
		List<String> ids = p.getDocumentIDs() == null ? null : Arrays.asList(p.getDocumentIDs());
		List<MemoryStore.StoredObject> found = new ArrayList<MemoryStore.StoredObject>();
		MemoryStore store = store();
		synchronized (store) {
			for (MemoryStore.StoredObject o : store.objects.values()) {
				// the program names the databases by IDatabase.getDatabaseName(); ids are taken too
				// retention state 2 searches the recycle bin (the removed objects), any other the stored ones
				if (o.deleted != (p.getRetentionState() == 2) || (!dbs.isEmpty() && !dbs.contains(store.databases.get(o.databaseId)) && !dbs.contains(o.databaseId)) || (ids != null && !ids.contains(o.id))) {
					continue;
				}
				// the search range is given in days: the end day counts whole
				if (p.getStartDate() != null && o.created.before(p.getStartDate()) || p.getEndDate() != null && !o.created.before(new Date(p.getEndDate().getTime() + 24L * 60 * 60 * 1000))) {
					continue;
				}
				// the version marked current stands for the document
				MemoryStore.StoredObject current = store.current(o);
				if (e == null || e.matches(store, current)) {
					found.add(current);
				}
			}
		}
		sort(found, (OrderByExpression) p.getOrderByExpression());
		int total = found.size();
		if (p.getMaxHits() > 0 && found.size() > p.getMaxHits()) {
			found = found.subList(0, p.getMaxHits());
		}
		List<IInformationObject> l = new ArrayList<IInformationObject>();
		for (MemoryStore.StoredObject o : found) {
			l.add(wrap(ses, o));
		}
		// tasks and process instances (a record node's links) are no stored objects: found by their ids
		for (String id : ids == null || e != null ? new ArrayList<String>() : ids) {
			IInformationObject linked = store.find(id) == null ? getInformationObjectByID(id, session) : null;
			if (linked != null) {
				l.add(linked);
				total++;
			}
		}
		List<String> words = new ArrayList<String>();
		if (e != null) {
			for (String w : e.toString().split("[^\\p{L}\\p{N}]+")) {
				if (w.length() > 1) {
					words.add(w);
				}
			}
		}
		return new DocumentHitList(l, total, words);
	}

	private static void sort(List<MemoryStore.StoredObject> objects, final OrderByExpression orderBy) {
		if (orderBy == null) {
			return;
		}
		final MemoryStore store = store();
		Collections.sort(objects, new Comparator<MemoryStore.StoredObject>() {
			@Override
			public int compare(MemoryStore.StoredObject a, MemoryStore.StoredObject b) {
				for (int i = 0; i < orderBy.size(); i++) {
					List<String> va = store.valuesOf(a, orderBy.descriptorId(i));
					List<String> vb = store.valuesOf(b, orderBy.descriptorId(i));
					int c = (va.isEmpty() ? "" : va.get(0)).compareToIgnoreCase(vb.isEmpty() ? "" : vb.get(0));
					if (c != 0) {
						return orderBy.ascending(i) ? c : -c;
					}
				}
				return 0;
			}
		});
	}

	/**
	 * The plain full-text engine's similar documents: the documents of the class whose text shares a word
	 * with the document's text that not every document of the class has.
	 */
	@Override
	public IQueryParameter createSimilarDocumentsQuery(ISession session, IDocument document) {
		MemoryStore.StoredObject d = stored(document);
		List<String> ids = new ArrayList<String>();
		synchronized (store()) {
			List<MemoryStore.StoredObject> same = store().query(Collections.singletonList(d.classId), Collections.<String, String>emptyMap());
			Set<String> words = words(d);
			Set<String> common = new HashSet<String>(words);
			for (MemoryStore.StoredObject o : same) {
				common.retainAll(words(o));
			}
			words.removeAll(common);
			for (MemoryStore.StoredObject o : same) {
				if (o != d && !Collections.disjoint(words, words(o))) {
					ids.add(o.id);
				}
			}
		}
		QueryParameter p = new QueryParameter(session, new String[0], null, null, null);
		p.setDocumentIDs(ids.toArray(new String[0]));
		return p;
	}

	/** The words (lower case) of an object's text parts. */
	private static Set<String> words(MemoryStore.StoredObject o) {
		Set<String> words = new HashSet<String>();
		for (MemoryStore.Part p : o.parts) {
			if (p.mimeType != null && p.mimeType.startsWith("text/")) {
				for (String w : new String(p.content, java.nio.charset.StandardCharsets.UTF_8).toLowerCase().split("[^\\p{L}\\p{N}]+")) {
					if (w.length() > 1) {
						words.add(w);
					}
				}
			}
		}
		return words;
	}

	// ----- links, comments, ratings

	@Override
	public void linkInformationObjects(ISession session, String sourceId, String targetId) {
		MemoryStore.StoredObject o = store().find(sourceId);
		if (o == null || store().find(targetId) == null) {
			throw new BlueLineException("No object " + (o == null ? sourceId : targetId));
		}
		if (!o.links.contains(targetId)) {
			o.links.add(targetId);
		}
	}

	@Override
	public void removeRelationship(ISession session, ILink link) {
		MemoryStore.StoredObject o = store().find(link.getSourceDocumentId());
		if (o != null) {
			o.links.remove(link.getTargetDocumentId());
		}
	}

	@Override
	public ILink[] getReferencedRelationships(ISession session, IInformationObject object, boolean a, boolean b, boolean c) {
		return object instanceof Document ? ((Document) object).getLinks().toArray(new ILink[0]) : new ILink[0];
	}

	@Override
	public ILink[] getReferencingRelationships(ISession session, String targetId, boolean a, IDatabase[] databases) {
		List<ILink> l = new ArrayList<ILink>();
		synchronized (store()) {
			for (MemoryStore.StoredObject o : store().objects.values()) {
				if (o.links.contains(targetId)) {
					l.add(new Link(o.id, targetId));
				}
			}
		}
		// the process instances (tasks) that refer to it
		for (String instance : MemoryBpmService.instancesReferring(targetId)) {
			l.add(new Link(instance, targetId));
		}
		return l.toArray(new ILink[0]);
	}

	@Override
	public ILink[] getReferencingRelationships(ISession session, String targetId, boolean a, boolean b, IDatabase[] databases) {
		return getReferencingRelationships(session, targetId, a, databases);
	}

	/** Returns the objects the document links to. */
	public IDocumentHitList getReferencedEntities(ISession session, IDocument document) {
		List<IInformationObject> l = new ArrayList<IInformationObject>();
		for (ILink link : ((Document) document).getLinks()) {
			IInformationObject o = getInformationObjectByID(link.getTargetDocumentId(), session);
			if (o != null) {
				l.add(o);
			}
		}
		return new DocumentHitList(l, l.size(), new ArrayList<String>());
	}

	@Override
	public ICommentItem createCommentItem(ISession session, String comment, String contentType) {
		return new AdditionalItem(false, s(session).getStoredUser().login, 0, comment, contentType);
	}

	@Override
	public IRatingItem createRatingItem(ISession session, int rating, String comment, String contentType) {
		return new AdditionalItem(true, s(session).getStoredUser().login, rating, comment, contentType);
	}

	@Override
	public IThumbnailItem[] getThumbnails(ISession session, IInformationObject[] objects) {
		// thumbnails are rendered by an imaging service, which the in-memory server has not
		return new IThumbnailItem[0];
	}

	@Override
	public List<String> findAdaptiveCardsForInformationObjects(ISession session, List<IInformationObject> objects, String type, Locale locale, Map<String, String> configuration) {
		return new ArrayList<String>();
	}

	/** Fills the caches of the server for the session (the in-memory server needs none). */
	public void initCache(ISession session) {
		s(session);
	}

	// ----- notifications

	@Override
	public INotificationSubscription createNotificationSubscription(ISession session, NotificationType type, SubscriptionType subscriptionType) {
		return new NotificationSubscription(s(session), type, subscriptionType, null);
	}

	@Override
	public INotificationSubscriptionQuery createNotificationSubscriptionQuery(ISession session) {
		return NotificationSubscription.query(s(session));
	}

	@Override
	public void deleteNotificationSubscription(ISession session, INotificationSubscription subscription) {
		NotificationSubscription.delete(subscription.getID());
	}

	@Override
	public INotificationTemplate[] getNotificationTemplates(ISession session) {
		return new INotificationTemplate[0];
	}

	// ----- definitions read from the definitions file as they are asked for

	/** The definitions of the entries "prefix.&lt;id&gt;..." of the definitions file. */
	private static <T> List<T> definitions(String prefix, java.util.function.Function<String, T> definition) {
		List<T> l = new ArrayList<T>();
		for (String id : Definitions.ids(prefix)) {
			l.add(definition.apply(id));
		}
		return l;
	}

	// ----- definitions the files do not hold: none exist on this server

	@Override
	public IActiveXWindowDefinition getActiveXWindowDefinition(ISession session, String id) {
		return null;
	}

	@Override
	public IAgentDefinition getAgentDefinition(ISession session, String id) {
		return null;
	}

	@Override
	public IAuditTrailService getAuditTrailService(ISession session) {
		return new AuditTrail(s(session));
	}

	@Override
	public IBreadcrumbDefinition getBreadcrumbDefinition(ISession session, String id) {
		return Breadcrumb.of(id);
	}

	@Override
	public IClassificationScheme getClassificationScheme(ISession session, String id) {
		return ClassificationScheme.of(id);
	}

	@Override
	public IClassificationSchemeNode getClassificationSchemeNode(ISession session, String id) {
		return ClassificationScheme.node(id);
	}

	/** One library with the icons of the definitions file, each named by its file. */
	@Override
	public ICustomIconLibrary[] getCustomIconLibraries(ISession session) {
		List<com.sytavia.blueline.metaDataComponents.ICustomIcon> icons = new ArrayList<com.sytavia.blueline.metaDataComponents.ICustomIcon>();
		for (final Map.Entry<String, String> e : store().icons.entrySet()) {
			icons.add(new com.sytavia.blueline.metaDataComponents.ICustomIcon() {
				@Override
				public byte[] getData() {
					return MemoryStore.resource(e.getValue());
				}

				@Override
				public String getID() {
					return e.getKey();
				}

				@Override
				public String getName() {
					return new java.io.File(e.getValue()).getName();
				}
			});
		}
		return new ICustomIconLibrary[] { () -> icons.toArray(new com.sytavia.blueline.metaDataComponents.ICustomIcon[0]) };
	}

	@Override
	public IAggregationSummary getDMSAggregationSummary(ISession session, String id) {
		return AggregationSummary.of(id);
	}

	/** The namespace of the definitions file marked as default, or null. */
	@Override
	public INamespace getDefaultNamespace(ISession session) {
		for (MemoryStore.NamespaceDef n : store().namespaces.values()) {
			if (n.isDefault) {
				return namespace(n);
			}
		}
		return null;
	}

	@Override
	public INamespace getNamespace(ISession session, String id) {
		MemoryStore.NamespaceDef n = id == null ? null : store().namespaces.get(id);
		return n == null ? null : namespace(n);
	}

	@Override
	public INamespace[] getNamespaces(ISession session) {
		List<INamespace> l = new ArrayList<INamespace>();
		for (MemoryStore.NamespaceDef n : store().namespaces.values()) {
			l.add(namespace(n));
		}
		return l.toArray(new INamespace[0]);
	}

	private static INamespace namespace(final MemoryStore.NamespaceDef n) {
		return new INamespace() {
			@Override
			public String getName() {
				return n.name;
			}

			@Override
			public String getUri() {
				return n.uri;
			}

			@Override
			public String getID() {
				return n.id;
			}
		};
	}

	@Override
	public IDescriptorMappingTable getDescriptorMappingTable(ISession session, String id) {
		return null;
	}

	@Override
	public IDirectoryObject[] getDirectories(ISession session) {
		return Directory.list(s(session), "DIRECTORY");
	}

	@Override
	public IDirectoryObject[] getFavorites(ISession session) {
		return Directory.list(s(session), "FAVORITE");
	}

	@Override
	public IDirectoryType getDirectoryType(ISession session, String id) {
		return "DIRECTORY".equals(Definitions.get("directorytype." + id + ".kind")) ? Directory.type(id) : null;
	}

	@Override
	public IDirectoryType[] getDirectoryTypes(ISession session) {
		return Directory.types("DIRECTORY");
	}

	@Override
	public IDirectoryType getFavoriteType(ISession session, String id) {
		return "FAVORITE".equals(Definitions.get("directorytype." + id + ".kind")) ? Directory.type(id) : null;
	}

	@Override
	public IDirectoryType[] getFavoriteTypes(ISession session) {
		return Directory.types("FAVORITE");
	}

	@Override
	public IDirectoryObject createDirectoryObject(ISession session, IDirectoryType type, String name) {
		if (type != null) {
			return Directory.create(s(session), type, name);
		}
		throw new BlueLineException("No directory type " + (type == null ? null : type.getID()) + " is defined.");
	}

	@Override
	public IDocumentFilter getDocumentFilter(int type) {
		return new com.sytavia.sedna.client.bluelineimpl.document.DocumentFilter();
	}

	@Override
	public IDocumentImportFilter getDocumentImportFilter(int type) {
		return new com.sytavia.sedna.client.bluelineimpl.document.DocumentImportFilter();
	}

	@Override
	public IDocumentTemplate getDocumentTemplate(String id, ISession session) {
		return DocumentTemplate.of(id);
	}

	@Override
	public IDocumentTemplate[] getDocumentTemplates(ISession session) {
		return definitions("template", id -> new DocumentTemplate(id)).toArray(new IDocumentTemplate[0]);
	}

	@Override
	public IFilingEnvironment getEvitaFilingEnvironment(String id, ISession session) {
		MemoryStore.ObjectClass c = searchClass(id);
		return c == null ? null : "RECORD".equals(c.kind) ? new RecordFilingEnvironment(c) : new FilingEnvironment(c);
	}

	@Override
	public IFilingEnvironment[] getEvitaFilingEnvironments(ISession session) {
		List<IFilingEnvironment> l = new ArrayList<IFilingEnvironment>();
		for (MemoryStore.ObjectClass c : documentClasses()) {
			l.add(new FilingEnvironment(c));
		}
		for (MemoryStore.ObjectClass c : classes("RECORD")) {
			l.add(new RecordFilingEnvironment(c));
		}
		return l.toArray(new IFilingEnvironment[0]);
	}

	@Override
	public IFilterableMatrix getFilterableStringMatrixByID(String id, ISession session) {
		return null;
	}

	@Override
	public IStringMatrix getStringMatrix(String id, ISession session) {
		return null;
	}

	@Override
	public IStringMatrix getStringMatrixByID(String id, ISession session) {
		return null;
	}

	@Override
	public IGlobalSettings getGlobalSettings(ISession session) {
		return new GlobalSettings();
	}

	@Override
	public IMetaDataConnector getMetaDataConnector(ISession session) {
		return new com.sytavia.sedna.client.bluelineimpl.metadata.MetaDataConnector();
	}

	@Override
	public INavigationTileDefinition getNavigationTileDefinition(ISession session, String id) {
		return null;
	}

	@Override
	public List getNavigationTileDefinitions(ISession session) {
		return new ArrayList<INavigationTileDefinition>();
	}

	@Override
	public IObjectClassCategory[] getObjectClassCategories(ISession session) {
		return definitions("category", id -> new ObjectClassCategory(id)).toArray(new IObjectClassCategory[0]);
	}

	@Override
	public IDashboardDefinition createPrivateDashboardDefinition(ISession session, INamespace namespace, Object template) {
		return new Dashboard(true, s(session).getStoredUser().login, namespace).as(IDashboardDefinition.class);
	}

	@Override
	public IDashboardDefinition createPublicDashboardDefinition(ISession session, INamespace namespace, Object template) {
		return new Dashboard(false, s(session).getStoredUser().login, namespace).as(IDashboardDefinition.class);
	}

	@Override
	public IDashboardElement createDashboardElement() {
		// properties are kept by the bean's setters and getters, client data by key
		return new StandInBean() {
			private final Map<String, String> clientData = new HashMap<String, String>();

			void setClientData(String key, String data) {
				clientData.put(key, data);
			}

			String getClientData(String key) {
				return clientData.get(key);
			}

			/** The in-memory server keeps no translations of the title. */
			String getPropertyTranslation(Object language, String property) {
				return null;
			}
		}.as(IDashboardElement.class);
	}

	@Override
	public void deleteDashboardDefinition(ISession session, IDashboardDefinition definition) {
		synchronized (store()) {
			store().dashboards.remove(definition.getID());
		}
	}

	@Override
	public IDashboardDefinition getPrivateDashboardDefinition(ISession session, String id) {
		for (IDashboardDefinition d : getPrivateDashboardDefinitions(session)) {
			if (d.getID().equals(id)) {
				return d;
			}
		}
		return null;
	}

	@Override
	public IDashboardDefinition getPublicDashboardDefinition(ISession session, String id) {
		for (IDashboardDefinition d : getPublicDashboardDefinitions(session)) {
			if (d.getID().equals(id)) {
				return d;
			}
		}
		return null;
	}

	/** The private dashboards the session's user made. */
	@Override
	public List<IDashboardDefinition> getPrivateDashboardDefinitions(ISession session) {
		return dashboards(session, true);
	}

	@Override
	public List<IDashboardDefinition> getPublicDashboardDefinitions(ISession session) {
		return dashboards(session, false);
	}

	private static List<IDashboardDefinition> dashboards(ISession session, boolean privateOnes) {
		String login = s(session).getStoredUser().login;
		List<IDashboardDefinition> l = new ArrayList<IDashboardDefinition>();
		synchronized (store()) {
			for (Object o : store().dashboards.values()) {
				Dashboard d = (Dashboard) o;
				IDashboardDefinition definition = d.as(IDashboardDefinition.class);
				if (definition.isPrivate() == privateOnes && (!privateOnes || d.owner.equals(login))) {
					l.add(definition);
				}
			}
		}
		return l;
	}

	@Override
	public IQueryClass getQueryClass(String id, ISession session) {
		MemoryStore.ObjectClass c = searchClass(id);
		return c == null ? null : new QueryClass(c);
	}

	@Override
	public IQueryClass[] getQueryClasses(ISession session) {
		List<IQueryClass> l = new ArrayList<IQueryClass>();
		for (MemoryStore.ObjectClass c : documentClasses()) {
			l.add(new QueryClass(c));
		}
		for (MemoryStore.ObjectClass c : classes("RECORD")) {
			l.add(new QueryClass(c));
		}
		return l.toArray(new IQueryClass[0]);
	}

	@Override
	public IResultDlg getResultDlg(String id, ISession session) {
		MemoryStore.ObjectClass c = searchClass(id);
		return c == null ? null : new ResultList(c);
	}

	@Override
	public IResultDlg[] getResultDlgs(ISession session) {
		List<IResultDlg> l = new ArrayList<IResultDlg>();
		for (MemoryStore.ObjectClass c : documentClasses()) {
			l.add(new ResultList(c));
		}
		for (MemoryStore.ObjectClass c : classes("RECORD")) {
			l.add(new ResultList(c));
		}
		return l.toArray(new IResultDlg[0]);
	}

	@Override
	public IRetrievalProfile getRetrievalProfile(ISession session, String id) {
		return null;
	}

	@Override
	public IRetrievalProfile[] getRetrievalProfiles(ISession session) {
		return new IRetrievalProfile[0];
	}

	/** A process type of the definitions file: its work items show the mask of its descriptors (ClassMask.ARCHIVE). */
	@Override
	public IWFProcess getWFProcess(String id, ISession session) {
		return wfProcess(id);
	}

	/** The process type of that id of the definitions file (see getWFProcess), or null. */
	public static IWFProcess wfProcess(String id) {
		final MemoryStore.ProcessDef pd = store().processes.get(id);
		if (pd == null) {
			return null;
		}
		MemoryStore.ObjectClass c = new MemoryStore.ObjectClass();
		c.id = pd.id;
		c.name = pd.name;
		c.kind = "PROCESS";
		c.descriptorIds = pd.descriptorIds;
		final ClassMask mask = new ClassMask(c, ClassMask.ARCHIVE);
		return new com.sytavia.wfl.bpmlineimpl.util.StandInBean() {
			String getId() {
				return pd.id;
			}

			com.sytavia.blueline.metaDataComponents.IWFWorkflowItemViewDlg getWFWorkflowItemViewDlg(String type) {
				return ClassMask.ARCHIVE.equals(type) ? mask : null;
			}

			String[] getWFWorkflowItemViewDlgTypes() {
				return new String[] { ClassMask.ARCHIVE };
			}

			/** The definitions file gives process types no document list of their own (the default one shows). */
			com.sytavia.blueline.metaDataComponents.IWFDocRefList getWFDocRefList(String type) {
				return null;
			}

			/** Nor a process instance view (the default view shows). */
			com.sytavia.blueline.metaDataComponents.IWFPIView getWFPIView(String type) {
				return null;
			}
		}.as(IWFProcess.class);
	}

	@Override
	public IWFProcess[] getWFProcesses(ISession session) {
		List<IWFProcess> l = new ArrayList<IWFProcess>();
		for (String id : store().processes.keySet()) {
			l.add(getWFProcess(id, session));
		}
		return l.toArray(new IWFProcess[0]);
	}

	@Override
	public IWFQueryClass getWFQueryClass(String id, ISession session) {
		return Definitions.get("wfsearch." + id + ".name") == null ? null : new WFQueryClass(id);
	}

	@Override
	public IWFQueryClass[] getWFQueryClasses(ISession session) {
		List<IWFQueryClass> l = new ArrayList<IWFQueryClass>();
		for (String id : Definitions.ids("wfsearch")) {
			l.add(new WFQueryClass(id));
		}
		return l.toArray(new IWFQueryClass[0]);
	}

	@Override
	public IWFResultDlg getWFResultDlg(String id, ISession session) {
		return null;
	}

	@Override
	public IWFWorkBasketDefinition getWFWorkBasketDefinition(String id, ISession session) {
		return null;
	}

	@Override
	public INotificationSubscription getNotificationSubscription(ISession session, NotificationType type, String id) {
		for (INotificationSubscription n : NotificationSubscription.query(s(session)).execute()) {
			if (n.getNotificationType() == type && n.getID().equals(id)) {
				return n;
			}
		}
		return null;
	}

	@Override
	public List<String> searchAttributeValues(ISession session, String statement, boolean currentVersionOnly, java.util.Date from, java.util.Date to, int timeLimit) {
		return new com.sytavia.sedna.client.searchservice.SearchService(s(session)).searchAttributeValues(statement, currentVersionOnly, null, from, to, timeLimit);
	}
}
