// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-memory document server behind the stand-in: users from /standin/users.properties,
 * classes, descriptors, descriptor profiles, workbaskets, routes and the documents stored at start
 * from /standin/definitions.properties, and the documents, folders, records and tasks stored at run
 * time. All state lives in this one instance.
 */
public final class MemoryStore {
	/** A user of the users file. */
	public static final class StoredUser {
		/** Login name (also the id). */
		public String login;
		/** Password as given in the users file. */
		public String password;
		/** Full name. */
		public String name;
		/** E-mail address. */
		public String mail;
		/** Whether the user is an administrator. */
		public boolean admin;
		/** Whether the password must be changed at the next login. */
		public boolean changePassword;
		/** Time of the last login, or null. */
		public Date lastLogin;
		/** Time of the last failed password check, or null. */
		public Date lastFailedLogin;
		/** Failed password checks since the last login. */
		public int loginFailures;
		/** Picture of the user (resource of the users file), or null. */
		public byte[] photo;
	}

	/** A role, group or unit of the users file. */
	public static final class StoredOrgaElement {
		/** Id and name. */
		public String id;
		/** "role", "group" or "unit". */
		public String kind;
		/** Logins of the members. */
		public List<String> members = new ArrayList<String>();
	}

	/** A descriptor definition. */
	public static final class DescriptorDef {
		/** Id. */
		public String id;
		/** Display name. */
		public String name;
		/** STRING, DATE, INTEGER, DOUBLE or BOOLEAN. */
		public String type;
	}

	/** A descriptor profile (the system's wiki profile is one). */
	public static final class DescriptorProfileDef {
		/** Id. */
		public String id;
		/** Display name. */
		public String name;
		/** Ids of its descriptors, in order. */
		public List<String> descriptorIds = new ArrayList<String>();
	}

	/** An archive, folder or record class. */
	public static final class ObjectClass {
		/** Id. */
		public String id;
		/** Display name. */
		public String name;
		/** DOCUMENT, FOLDER or RECORD. */
		public String kind;
		/** Ids of the descriptors the class has. */
		public List<String> descriptorIds = new ArrayList<String>();
	}

	/** A workbasket. */
	public static final class Workbasket {
		/** Id. */
		public String id;
		/** Display name. */
		public String name;
		/** Role that works on it. */
		public String role;
		/** Login of the user whose personal workbasket it is, or null. */
		public String user;
		/** Ids of the users and roles its user shared it with. */
		public final Set<String> accessibleBy = new LinkedHashSet<String>();
	}

	/** A process type. */
	public static final class ProcessDef {
		/** Id. */
		public String id;
		/** Display name. */
		public String name;
		/** Workbasket the first task lands in. */
		public String startWorkbasket;
		/** Ids of the descriptors its tasks show and keep. */
		public List<String> descriptorIds = new ArrayList<String>();
		/** Id of the version of its definition, or null. */
		public String version;
	}

	/** A namespace of the schema. */
	public static final class NamespaceDef {
		/** Id. */
		public String id;
		/** Name (short cut). */
		public String name;
		/** URI. */
		public String uri;
		/** Whether objects and definitions go into this namespace when none is named. */
		public boolean isDefault;
	}

	/** A content part of a stored object. */
	public static final class Part {
		/** File name. */
		public String name;
		/** Mime type. */
		public String mimeType;
		/** The content. */
		public byte[] content;
		/** Number of the representation the part belongs to. */
		public int representation;
		/** Description of that representation. */
		public String description;
		/** Annotation layers on its pages. */
		public List<com.sytavia.blueline.IOverlayLayer> layers = new ArrayList<com.sytavia.blueline.IOverlayLayer>();
		/** Temporary id of the part it was saved from, kept by the parts read from it. */
		public String temporaryId;
	}

	/** A stored document, folder or record. */
	public static final class StoredObject {
		/** Id. */
		public String id;
		/** Id of its class. */
		public String classId;
		/** DOCUMENT, FOLDER or RECORD (from the class). */
		public String kind;
		/** Id of the database it is stored in. */
		public String databaseId;
		/** Login of the owner. */
		public String owner;
		/** Comments and ratings (items of the client API). */
		public List<Object> additionalItems = new ArrayList<Object>();
		/** Ids of the objects it links to. */
		public List<String> links = new ArrayList<String>();
		/** Whether it is held from deletion by retention. */
		public boolean retentionHold;
		/** Descriptor id to values, as strings. */
		public Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
		/** Content parts. */
		public List<Part> parts = new ArrayList<Part>();
		/** Ids of the objects filed in this folder or record. */
		public List<String> children = new ArrayList<String>();
		/** Login of the creator. */
		public String creator;
		/** Login of the last modifier. */
		public String modifier;
		/** Creation time. */
		public Date created = new Date();
		/** Last modification time. */
		public Date modified = new Date();
		/** Version number, counted up on each save. */
		public int version = 1;
		/** Login of the user who checked it out, or null. */
		public String checkedOutBy;
		/** Id of the role the user held when checking out, or null. */
		public String checkedOutRole;
		/** Whether it is (logically) deleted. */
		public boolean deleted;
		/** Release status (0 published, 1 working version), comment and whether it is the current version. */
		public int releaseStatus;
		public String versionComment;
		public boolean currentVersion = true;
		/** The older versions that check-ins with a new version kept, oldest first. */
		public List<StoredObject> versions = new ArrayList<StoredObject>();
		/** The object of which this is an older version, or null. */
		public StoredObject versionOf;

		/** Returns the first value of a descriptor, or null. */
		public String first(String descriptorId) {
			List<String> v = values.get(descriptorId);
			return v == null || v.isEmpty() ? null : v.get(0);
		}
	}

	/** A task of a process instance. */
	public static final class StoredTask {
		/** Id. */
		public String id;
		/** Id of the process instance. */
		public String processInstanceId;
		/** Id of the process type. */
		public String processId;
		/** Workbasket the task is in. */
		public String workbasketId;
		/** Ids of the objects the task carries. */
		public List<String> objectIds = new ArrayList<String>();
		/** Login of the user who holds it, or null. */
		public String owner;
		/** Decisions taken so far, in order. */
		public List<String> decisions = new ArrayList<String>();
		/** Whether the process has ended. */
		public boolean finished;
		/** Creation time. */
		public Date created = new Date();
		/** Until when it is suspended (on resubmission), or null. */
		public Date resumeDate;
		/** Login of the user who locked it as an older work item, or null. */
		public String lockedBy;
		/** Info text given when it was last delegated, or null. */
		public String infoText;
	}

	private static MemoryStore instance;

	/** Users by login. */
	public final Map<String, StoredUser> users = new LinkedHashMap<String, StoredUser>();
	/** Roles, groups and units by id. */
	public final Map<String, StoredOrgaElement> orgaElements = new LinkedHashMap<String, StoredOrgaElement>();
	/** Database ids to names. */
	public final Map<String, String> databases = new LinkedHashMap<String, String>();
	/** System ids to names. */
	public final Map<String, String> systems = new LinkedHashMap<String, String>();
	/** Descriptor definitions by id. */
	public final Map<String, DescriptorDef> descriptors = new LinkedHashMap<String, DescriptorDef>();
	/** Descriptor profiles by id. */
	public final Map<String, DescriptorProfileDef> descriptorProfiles = new LinkedHashMap<String, DescriptorProfileDef>();
	/** Classes by id. */
	public final Map<String, ObjectClass> classes = new LinkedHashMap<String, ObjectClass>();
	/** Workbaskets by id. */
	public final Map<String, Workbasket> workbaskets = new LinkedHashMap<String, Workbasket>();
	/** Process types by id. */
	public final Map<String, ProcessDef> processes = new LinkedHashMap<String, ProcessDef>();
	/** Routes: "workbasket.decision" to the next workbasket. */
	public final Map<String, String> routes = new LinkedHashMap<String, String>();
	/** Stored objects by id. */
	public final Map<String, StoredObject> objects = new LinkedHashMap<String, StoredObject>();
	/** Tasks by id. */
	public final Map<String, StoredTask> tasks = new LinkedHashMap<String, StoredTask>();

	/** Rights: a right id (or "*", or "system.*") to the roles that hold it. */
	public final Map<String, List<String>> rights = new LinkedHashMap<String, List<String>>();
	/** The permissions of the objects' access control lists (users file: permissions). */
	public final List<String> permissions = new ArrayList<String>();

	/** Namespaces by id. */
	public final Map<String, NamespaceDef> namespaces = new LinkedHashMap<String, NamespaceDef>();
	/** Dashboard definitions committed by users, by id. */
	public final Map<String, Object> dashboards = new LinkedHashMap<String, Object>();
	/** Directories (personal and collaboration) committed by users, by id. */
	public final Map<String, Object> directories = new LinkedHashMap<String, Object>();

	/** Id of the group whose members are the templates of invited users, or null. */
	public String invitationTemplatesGroup;

	/** Custom icons by id: the file beside the definition files that holds each. */
	public final Map<String, String> icons = new LinkedHashMap<String, String>();

	/** Password reset tokens issued and not used yet, to the login they were issued for. */
	public final Map<String, String> resetTokens = new LinkedHashMap<String, String>();

	private final AtomicLong ids = new AtomicLong(1000);

	/** Returns the one store, loading the resource files on first use. */
	public static synchronized MemoryStore get() {
		if (instance == null) {
			instance = new MemoryStore();
			instance.load();
		}
		return instance;
	}

	private static Properties read(String resource) {
		Properties p = new Properties();
		try (InputStream in = MemoryStore.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new IllegalStateException("Missing resource " + resource);
			}
			p.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + resource, e);
		}
		return p;
	}

	/** Returns the bytes of a file next to the definition files (/standin/<name>), or null for no name. */
	public static byte[] resource(String name) {
		if (name == null) {
			return null;
		}
		try (InputStream in = MemoryStore.class.getResourceAsStream("/standin/" + name)) {
			if (in == null) {
				throw new IllegalStateException("Missing resource /standin/" + name);
			}
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read /standin/" + name, e);
		}
	}

	private static List<String> list(String s) {
		List<String> l = new ArrayList<String>();
		if (s != null) {
			for (String x : s.split(",")) {
				if (!x.trim().isEmpty()) {
					l.add(x.trim());
				}
			}
		}
		return l;
	}

	/** Ids of the entries "prefix.<id>.key" of a properties set. */
	private static List<String> keys(Properties p, String prefix) {
		List<String> l = new ArrayList<String>();
		for (String k : p.stringPropertyNames()) {
			if (k.startsWith(prefix + ".")) {
				String id = k.substring(prefix.length() + 1, k.lastIndexOf('.'));
				if (!l.contains(id)) {
					l.add(id);
				}
			}
		}
		java.util.Collections.sort(l);
		return l;
	}

	private void load() {
		Properties u = read("/standin/users.properties");
		for (String login : keys(u, "user")) {
			StoredUser su = new StoredUser();
			su.login = login;
			su.password = u.getProperty("user." + login + ".password");
			su.name = u.getProperty("user." + login + ".name", login);
			su.mail = u.getProperty("user." + login + ".mail", "");
			su.admin = Boolean.parseBoolean(u.getProperty("user." + login + ".admin"));
			su.changePassword = Boolean.parseBoolean(u.getProperty("user." + login + ".changePassword"));
			su.photo = resource(u.getProperty("user." + login + ".photo"));
			users.put(login, su);
		}
		for (String kind : Arrays.asList("role", "group", "unit")) {
			for (String id : keys(u, kind)) {
				StoredOrgaElement e = new StoredOrgaElement();
				e.id = id;
				e.kind = kind;
				e.members = list(u.getProperty(kind + "." + id + ".members"));
				orgaElements.put(id, e);
			}
		}
		permissions.addAll(list(u.getProperty("permissions")));
		for (String k : u.stringPropertyNames()) {
			if (k.startsWith("right.")) {
				rights.put(k.substring(6), list(u.getProperty(k)));
			}
		}
		Properties d = read("/standin/definitions.properties");
		for (String id : keys(d, "system")) {
			systems.put(id, d.getProperty("system." + id + ".name", id));
		}
		for (String id : keys(d, "database")) {
			databases.put(id, d.getProperty("database." + id + ".name", id));
		}
		for (String id : keys(d, "descriptor")) {
			DescriptorDef dd = new DescriptorDef();
			dd.id = id;
			dd.name = d.getProperty("descriptor." + id + ".name", id);
			dd.type = d.getProperty("descriptor." + id + ".type", "STRING");
			descriptors.put(id, dd);
		}
		for (String id : keys(d, "class")) {
			ObjectClass c = new ObjectClass();
			c.id = id;
			c.name = d.getProperty("class." + id + ".name", id);
			c.kind = d.getProperty("class." + id + ".kind", "DOCUMENT");
			c.descriptorIds = list(d.getProperty("class." + id + ".descriptors"));
			classes.put(id, c);
		}
		for (String id : keys(d, "workbasket")) {
			Workbasket w = new Workbasket();
			w.id = id;
			w.name = d.getProperty("workbasket." + id + ".name", id);
			w.role = d.getProperty("workbasket." + id + ".role");
			workbaskets.put(id, w);
		}
		// every user of the users file has a personal workbasket, its id the user's login
		for (StoredUser su : users.values()) {
			Workbasket w = new Workbasket();
			w.id = su.login;
			w.name = su.name;
			w.user = su.login;
			workbaskets.put(w.id, w);
		}
		for (String id : keys(d, "process")) {
			ProcessDef pd = new ProcessDef();
			pd.id = id;
			pd.name = d.getProperty("process." + id + ".name", id);
			pd.startWorkbasket = d.getProperty("process." + id + ".start");
			pd.descriptorIds = list(d.getProperty("process." + id + ".descriptors"));
			pd.version = d.getProperty("process." + id + ".version");
			processes.put(id, pd);
		}
		invitationTemplatesGroup = d.getProperty("settings.invitationTemplatesGroup");
		for (String id : keys(d, "namespace")) {
			NamespaceDef n = new NamespaceDef();
			n.id = id;
			n.name = d.getProperty("namespace." + id + ".name", id);
			n.uri = d.getProperty("namespace." + id + ".uri");
			n.isDefault = Boolean.parseBoolean(d.getProperty("namespace." + id + ".default"));
			namespaces.put(id, n);
		}
		for (String id : keys(d, "icon")) {
			icons.put(id, d.getProperty("icon." + id + ".file"));
		}
		for (String k : d.stringPropertyNames()) {
			if (k.startsWith("route.")) {
				routes.put(k.substring(6), d.getProperty(k));
			}
		}
		for (String id : keys(d, "descriptorprofile")) {
			DescriptorProfileDef pd = new DescriptorProfileDef();
			pd.id = id;
			pd.name = d.getProperty("descriptorprofile." + id + ".name", id);
			pd.descriptorIds = list(d.getProperty("descriptorprofile." + id + ".descriptors"));
			descriptorProfiles.put(id, pd);
		}
		Map<String, String> documentIds = new LinkedHashMap<String, String>();
		for (String id : keys(d, "document")) {
			String prefix = "document." + id + ".";
			StoredObject o = create(d.getProperty(prefix + "class"), "admin");
			documentIds.put(id, o.id);
			for (String k : d.stringPropertyNames()) {
				if (k.startsWith(prefix) && descriptors.containsKey(k.substring(prefix.length()))) {
					o.values.put(k.substring(prefix.length()), new ArrayList<String>(Arrays.asList(d.getProperty(k))));
				}
			}
			if (d.getProperty(prefix + "text") != null) {
				Part part = new Part();
				part.temporaryId = newId("P");
				part.name = id + ".txt";
				part.mimeType = "text/plain";
				part.content = d.getProperty(prefix + "text").getBytes(java.nio.charset.StandardCharsets.UTF_8);
				o.parts.add(part);
			}
		}
		for (String id : keys(d, "instance")) {
			String prefix = "instance." + id + ".";
			Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
			for (String k : d.stringPropertyNames()) {
				if (k.startsWith(prefix) && descriptors.containsKey(k.substring(prefix.length()))) {
					values.put(k.substring(prefix.length()), Arrays.asList(d.getProperty(k)));
				}
			}
			String document = documentIds.get(d.getProperty(prefix + "document"));
			com.sytavia.blueline.bpm.MemoryBpmService.start(d.getProperty(prefix + "process"), values,
					document == null ? new ArrayList<String>() : Arrays.asList(document), "admin");
		}
	}

	/** Returns a new unique id with the given prefix. */
	public String newId(String prefix) {
		return prefix + ids.incrementAndGet();
	}

	/** Returns the user if the login and password match the users file, else null; a wrong password of a user is counted. */
	public synchronized StoredUser checkLogin(String login, String password) {
		StoredUser su = login == null ? null : users.get(login);
		if (su != null && (su.password == null || !su.password.equals(password))) {
			su.lastFailedLogin = new Date();
			su.loginFailures++;
			return null;
		}
		return su;
	}

	/**
	 * Whether the user holds a right: the roles listed for the right id, else for "system.*" (ids
	 * starting with "system.") or "*", must include one the user is a member of.
	 */
	public synchronized boolean allowed(String login, String rightId) {
		List<String> roles = holders(rightId);
		if (roles != null) {
			for (StoredOrgaElement r : membership(login, "role")) {
				if (roles.contains(r.id)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Returns the roles that hold a right (ids not listed fall back to "system.*" or "*"), or null. */
	public synchronized List<String> holders(String rightId) {
		List<String> roles = rights.get(rightId);
		return roles != null ? roles : rights.get(rightId.startsWith("system.") ? "system.*" : "*");
	}

	/** Sets a new password for a user; false if the old one does not match. */
	public synchronized boolean changePassword(String login, String oldPassword, String newPassword) {
		if (checkLogin(login, oldPassword) == null || newPassword == null || newPassword.isEmpty()) {
			return false;
		}
		users.get(login).password = newPassword;
		return true;
	}

	/** Returns the roles, groups and units of the given kind that the user is a member of. */
	public synchronized List<StoredOrgaElement> membership(String login, String kind) {
		List<StoredOrgaElement> l = new ArrayList<StoredOrgaElement>();
		for (StoredOrgaElement e : orgaElements.values()) {
			if (e.kind.equals(kind) && e.members.contains(login)) {
				l.add(e);
			}
		}
		return l;
	}

	/** Creates and stores a new object of the given class. */
	public synchronized StoredObject create(String classId, String creator) {
		ObjectClass c = classes.get(classId);
		StoredObject o = new StoredObject();
		o.id = newId(c != null && !"DOCUMENT".equals(c.kind) ? "F" : "D");
		o.classId = classId;
		o.kind = c == null ? "DOCUMENT" : c.kind;
		o.creator = creator;
		o.modifier = creator;
		o.owner = creator;
		o.databaseId = databases.isEmpty() ? null : databases.keySet().iterator().next();
		objects.put(o.id, o);
		return o;
	}

	/** Returns the stored object with that id, or null. */
	public synchronized StoredObject find(String id) {
		StoredObject o = id == null ? null : objects.get(id);
		for (Iterator<StoredObject> i = objects.values().iterator(); o == null && id != null && i.hasNext();) {
			for (StoredObject v : i.next().versions) {
				o = id.equals(v.id) ? v : o;
			}
		}
		return o;
	}

	/** Returns the version of an object's document that is marked current, or the newest when none of the older ones is. */
	public synchronized StoredObject current(StoredObject o) {
		StoredObject main = o.versionOf != null ? o.versionOf : o;
		for (StoredObject v : main.versions) {
			if (v.currentVersion && !main.currentVersion) {
				return v;
			}
		}
		return main;
	}

	/** Keeps the present state of an object as an older version of it, under an id of its own. */
	public synchronized void keepVersion(StoredObject o) {
		StoredObject v = new StoredObject();
		v.id = newId("D");
		v.classId = o.classId;
		v.kind = o.kind;
		v.databaseId = o.databaseId;
		v.owner = o.owner;
		for (Map.Entry<String, List<String>> e : o.values.entrySet()) {
			v.values.put(e.getKey(), new ArrayList<String>(e.getValue()));
		}
		v.parts.addAll(o.parts);
		v.creator = o.creator;
		v.modifier = o.modifier;
		v.created = o.created;
		v.modified = o.modified;
		v.version = o.version;
		v.releaseStatus = o.releaseStatus;
		v.versionComment = o.versionComment;
		v.currentVersion = o.currentVersion;
		v.versionOf = o;
		o.versions.add(v);
	}

	/** Marks an object saved by the given user and sets the time; only a new version counts the version up. */
	public synchronized void touch(StoredObject o, String user) {
		o.modifier = user;
		o.modified = new Date();
	}

	/** Removes an object for good, also from the folders and tasks that hold it. */
	public synchronized void remove(String id) {
		objects.remove(id);
		for (StoredObject o : objects.values()) {
			o.children.remove(id);
		}
		for (StoredTask t : tasks.values()) {
			t.objectIds.remove(id);
		}
	}

	/** Returns the folders and records the object is filed in. */
	public synchronized List<StoredObject> parents(String id) {
		List<StoredObject> l = new ArrayList<StoredObject>();
		for (StoredObject o : objects.values()) {
			if (o.children.contains(id)) {
				l.add(o);
			}
		}
		return l;
	}

	/**
	 * Finds the stored objects that are not deleted, belong to one of the classes (all classes when
	 * empty or null) and match every criterion: descriptor id to a value, where '*' and '%' stand for
	 * any text, '?' for one character, and case does not count.
	 */
	public synchronized List<StoredObject> query(List<String> classIds, Map<String, String> criteria) {
		List<StoredObject> l = new ArrayList<StoredObject>();
		for (StoredObject o : objects.values()) {
			if (o.deleted || (classIds != null && !classIds.isEmpty() && !classIds.contains(o.classId))) {
				continue;
			}
			boolean ok = true;
			for (Map.Entry<String, String> c : criteria.entrySet()) {
				ok &= matches(valuesOf(o, c.getKey()), c.getValue());
			}
			if (ok) {
				l.add(o);
			}
		}
		return l;
	}

	/**
	 * Returns the values of a descriptor on an object; the internal descriptors (ClassID, ObjectID,
	 * Creator, CreationDate, Modifier, ModificationDate, Version, CheckOutUserFullName, DocumentDate,
	 * DocumentVersionCreatorFullName, VersionComment) come from the
	 * object itself.
	 */
	public synchronized List<String> valuesOf(StoredObject o, String descriptorId) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
		String v;
		switch (descriptorId) {
		case "ClassID":
			v = o.classId;
			break;
		case "ObjectID":
			v = o.id;
			break;
		case "Creator":
			v = o.creator;
			break;
		case "CreationDate":
			v = f.format(o.created);
			break;
		case "Modifier":
			v = o.modifier;
			break;
		case "ModificationDate":
			v = f.format(o.modified);
			break;
		case "Version":
			v = String.valueOf(o.version);
			break;
		case "DocumentDate":
			// the date of the version
			v = f.format(o.modified);
			break;
		case "DocumentVersionCreatorFullName":
			v = o.modifier == null || !users.containsKey(o.modifier) ? null : users.get(o.modifier).name;
			break;
		case "VersionComment":
			v = o.versionComment;
			break;
		case "CheckOutUserFullName":
			v = o.checkedOutBy == null || !users.containsKey(o.checkedOutBy) ? null : users.get(o.checkedOutBy).name;
			break;
		default:
			List<String> l = o.values.get(descriptorId);
			return l == null ? new ArrayList<String>() : l;
		}
		List<String> l = new ArrayList<String>();
		if (v != null) {
			l.add(v);
		}
		return l;
	}

	/** Returns the id of the descriptor with that id or name (names ignore case), or the text itself. */
	public synchronized String descriptorId(String idOrName) {
		for (DescriptorDef d : descriptors.values()) {
			if (d.id.equalsIgnoreCase(idOrName) || d.name.equalsIgnoreCase(idOrName)) {
				return d.id;
			}
		}
		return idOrName;
	}

	/** Whether one of the values matches the pattern ('*' and '%' for any text, '?' for one character, case ignored). */
	public static boolean matches(List<String> values, String pattern) {
		if (pattern == null || pattern.isEmpty()) {
			return true;
		}
		String regex = ("\\Q" + pattern.toLowerCase() + "\\E").replace("*", "\\E.*\\Q").replace("%", "\\E.*\\Q").replace("?", "\\E.\\Q");
		if (values != null) {
			for (String v : values) {
				if (v != null && v.toLowerCase().matches(regex)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Starts a process: its first task lands in the process's start workbasket. */
	public synchronized StoredTask startProcess(String processId, List<String> objectIds) {
		ProcessDef pd = processes.get(processId);
		StoredTask t = new StoredTask();
		t.id = newId("T");
		t.processInstanceId = newId("P");
		t.processId = processId;
		t.workbasketId = pd == null ? null : pd.startWorkbasket;
		if (objectIds != null) {
			t.objectIds.addAll(objectIds);
		}
		tasks.put(t.id, t);
		return t;
	}

	/** Sends a task to another workbasket. */
	public synchronized void send(StoredTask t, String workbasketId) {
		t.workbasketId = workbasketId;
		t.owner = null;
	}

	/**
	 * Moves a task on with the decision taken: to the workbasket the route of its workbasket names
	 * for that decision, or, when there is none, the task is finished.
	 */
	public synchronized void decide(StoredTask t, String decision) {
		t.decisions.add(decision);
		String next = routes.get(t.workbasketId + "." + decision);
		if (next == null) {
			t.finished = true;
		} else {
			send(t, next);
		}
	}

	/** Returns the decisions that lead on from the given workbasket. */
	public synchronized List<String> decisions(String workbasketId) {
		List<String> l = new ArrayList<String>();
		for (String k : routes.keySet()) {
			if (k.startsWith(workbasketId + ".")) {
				l.add(k.substring(workbasketId.length() + 1));
			}
		}
		return l;
	}

	/** Returns the workbaskets a process's tasks pass: its start workbasket and those its routes lead to. */
	public synchronized List<String> steps(ProcessDef pd) {
		List<String> l = new ArrayList<String>();
		if (pd.startWorkbasket != null) {
			l.add(pd.startWorkbasket);
		}
		for (int i = 0; i < l.size(); i++) {
			for (String decision : decisions(l.get(i))) {
				String next = routes.get(l.get(i) + "." + decision);
				if (!l.contains(next)) {
					l.add(next);
				}
			}
		}
		return l;
	}

	/** Returns the open tasks in a workbasket. */
	public synchronized List<StoredTask> tasksIn(String workbasketId) {
		List<StoredTask> l = new ArrayList<StoredTask>();
		for (StoredTask t : tasks.values()) {
			if (!t.finished && workbasketId.equals(t.workbasketId)) {
				l.add(t);
			}
		}
		return l;
	}

	/** Returns the workbaskets whose role the user is a member of. */
	public synchronized List<Workbasket> workbasketsOf(String login) {
		List<Workbasket> l = new ArrayList<Workbasket>();
		for (Workbasket w : workbaskets.values()) {
			StoredOrgaElement r = w.role == null ? null : orgaElements.get(w.role);
			boolean shared = w.accessibleBy.contains(login) || w.accessibleBy.stream().anyMatch(id -> orgaElements.containsKey(id) && orgaElements.get(id).members.contains(login));
			if (r != null && r.members.contains(login) || login.equals(w.user) || shared) {
				l.add(w);
			}
		}
		return l;
	}
}
