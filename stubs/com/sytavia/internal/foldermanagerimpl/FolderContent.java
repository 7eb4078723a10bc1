// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.foldermanager.FMNodeType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The state of a folder kept in memory: its properties, descriptor values, attributes, node tree,
 * presentation and default node rights. Folders work on a copy of the stored state; a commit
 * stores the copy (see {@link FolderStore}).
 */
public class FolderContent {

	/** Folder id. */
	String id;
	/** Folder name. */
	String name;
	/** Id of the folder definition the folder was built from. */
	String definitionID;
	/** Id of the record class. */
	String classID;
	/** Database name. */
	String database;
	/** Filing view id. */
	String filingView;
	/** Classification scheme node id. */
	String classificationSchemeNodeID;
	/** Retention rule id. */
	String retentionRule;
	/** Retention base date. */
	Date retentionBaseDate;
	/** 1 if the folder is frozen. */
	int mutability;
	/** Descriptor id to values. */
	final Map<String, List<String>> values = new LinkedHashMap<>();
	/** Folder attributes. */
	Attributes attributes = new Attributes(this);
	/** Top nodes. */
	final Nodes nodes = new Nodes(this, null);
	/** Display settings. */
	Presentation presentation = new Presentation(this);
	/** Default rights of the nodes. */
	final SecurityObject defaultSecurity = new SecurityObject(this, false);

	private boolean dirty;
	private ISession session;
	private IDocumentServer server;
	private final Set<String> identities = new HashSet<>();

	/**
	 * Binds the state to the session working on it.
	 *
	 * @param session the session
	 * @param server the document server
	 * @param identityIDs ids of the user and of the roles, groups and units the user belongs to
	 */
	public void bind(ISession session, IDocumentServer server, Set<String> identityIDs) {
		this.session = session;
		this.server = server;
		identities.clear();
		identities.addAll(identityIDs);
	}

	/** @return a deep copy with the same binding */
	public FolderContent copy() {
		FolderContent copy = new FolderContent();
		copy.id = id;
		copy.name = name;
		copy.definitionID = definitionID;
		copy.classID = classID;
		copy.database = database;
		copy.filingView = filingView;
		copy.classificationSchemeNodeID = classificationSchemeNodeID;
		copy.retentionRule = retentionRule;
		copy.retentionBaseDate = retentionBaseDate;
		copy.mutability = mutability;
		for (Map.Entry<String, List<String>> e : values.entrySet()) {
			copy.values.put(e.getKey(), new ArrayList<>(e.getValue()));
		}
		copy.attributes = attributes.copy(copy);
		copy.presentation = presentation.copy(copy);
		defaultSecurity.copySecurityTo(copy.defaultSecurity);
		for (Node n : nodes.list()) {
			copy.nodes.list().add(n.copy(copy, null));
		}
		copy.bind(session, server, identities);
		return copy;
	}

	/**
	 * Builds nodes from a definition path list such as "Letters", "Letters/Incoming"; each path
	 * names a static node below its parent.
	 */
	void addDefinitionNodes(List<String> paths) {
		for (String path : paths) {
			Nodes list = nodes;
			Node parent = null;
			for (String part : path.split("/")) {
				Node node = (Node) list.getItemByName(part);
				if (node == null) {
					node = new Node(this, FolderStore.newID(), FMNodeType.STATIC, parent, false);
					node.setName(part);
					list.list().add(node);
				}
				parent = node;
				list = node.children();
			}
		}
	}

	/** @return the ids the current user is known by */
	Set<String> identities() {
		return new HashSet<>(identities);
	}

	/** @return the folder id, or null while the folder is new */
	public String getID() {
		return id;
	}

	/** Sets the id the folder got when first stored. */
	public void setID(String id) {
		this.id = id;
	}

	/** @return the id of the record class */
	public String getClassID() {
		return classID;
	}

	/** @return the descriptor values by descriptor id */
	public Map<String, List<String>> getValues() {
		return values;
	}

	/** @return all nodes, depth first */
	public List<Node> getAllNodes() {
		List<Node> all = new ArrayList<>();
		collect(nodes, all);
		return all;
	}

	private static void collect(Nodes list, List<Node> all) {
		for (Node n : list.list()) {
			all.add(n);
			collect(n.children(), all);
		}
	}

	/** @return the top nodes */
	public Nodes getNodes() {
		return nodes;
	}

	/** @return the default node rights */
	public SecurityObject getDefaultSecurity() {
		return defaultSecurity;
	}

	/** @return whether the id is the current user or one of the user's roles, groups or units */
	public boolean isCurrentIdentity(String identityID) {
		return identityID != null && identities.contains(identityID);
	}

	/** @return 1 if the folder is frozen, else 0 */
	public int getMutability() {
		return mutability;
	}

	/** Marks the state as changed. */
	public void setDirty() {
		dirty = true;
	}

	/** @return whether the state changed since it was loaded or stored */
	public boolean isDirty() {
		return dirty;
	}

	/** Marks the state as stored. */
	void clearDirty() {
		dirty = false;
	}

	/** @return the session working on the folder */
	public ISession getSession() {
		return session;
	}

	/** @return the document server */
	public IDocumentServer getServer() {
		return server;
	}
}
