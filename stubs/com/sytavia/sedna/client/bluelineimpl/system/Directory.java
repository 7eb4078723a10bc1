// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.compoundentities.DirectoryNodeType;
import com.sytavia.blueline.compoundentities.DirectoryObjectType;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryNodes;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.compoundentities.IDocuments;
import com.sytavia.blueline.compoundentities.INodeQueryDefinition;
import com.sytavia.blueline.compoundentities.SearchRangeUnit;
import com.sytavia.blueline.security.DirectoryNodeRight;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryExpression;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryParameter;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * A directory of the in-memory server: a personal directory (directory type of kind FAVORITE) or a
 * collaboration directory (kind DIRECTORY) of a type of the definitions file (directorytype.&lt;id&gt;),
 * with its tree of nodes and the documents filed in its nodes. A commit stores a new directory in the
 * {@link MemoryStore}; names, nodes and filed documents change there at once.
 */
final class Directory extends StandInBean {
	/** A stored directory or node: name, node type, child nodes and the ids of the documents filed in it. */
	static final class Entry {
		String id;
		String name;
		/** The directory type's id (directories only). */
		String typeId;
		/** Login of the user who made it (directories only). */
		String owner;
		DirectoryNodeType nodeType;
		Entry parent;
		final List<Entry> nodes = new ArrayList<Entry>();
		final List<String> documents = new ArrayList<String>();
		/** The query of a dynamic node. */
		final Query query = new Query();
	}

	/** A dynamic node's query: databases, statement, search range and limits, kept as they are set. */
	static final class Query extends StandInBean {
		long getHitLimit() {
			return props.get("HitLimit") == null ? 0 : ((Number) props.get("HitLimit")).longValue();
		}

		long getSearchRangeCount() {
			return props.get("SearchRangeCount") == null ? 0 : ((Number) props.get("SearchRangeCount")).longValue();
		}
	}

	private final Session session;
	private final Entry root;

	private Directory(Session session, Entry root) {
		this.session = session;
		this.root = root;
	}

	/** A new directory of the type, not stored yet. */
	static IDirectoryObject create(Session session, IDirectoryType type, String name) {
		Entry e = new Entry();
		e.typeId = type.getID();
		e.name = name;
		e.owner = session.getStoredUser().login;
		return new Directory(session, e).as(IDirectoryObject.class);
	}

	/** The stored directories of the kind (FAVORITE: only the user's own). */
	static IDirectoryObject[] list(Session session, String kind) {
		List<IDirectoryObject> l = new ArrayList<IDirectoryObject>();
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			for (Object o : store.directories.values()) {
				Entry e = (Entry) o;
				if (kind.equals(Definitions.get("directorytype." + e.typeId + ".kind"))
						&& ("DIRECTORY".equals(kind) || e.owner.equals(session.getStoredUser().login))) {
					l.add(new Directory(session, e).as(IDirectoryObject.class));
				}
			}
		}
		return l.toArray(new IDirectoryObject[l.size()]);
	}

	/** The directory types of the kind in the definitions file. */
	static IDirectoryType[] types(String kind) {
		List<IDirectoryType> l = new ArrayList<IDirectoryType>();
		for (String id : Definitions.ids("directorytype")) {
			if (kind.equals(Definitions.get("directorytype." + id + ".kind"))) {
				l.add(type(id));
			}
		}
		return l.toArray(new IDirectoryType[l.size()]);
	}

	/** The directory type with that id. */
	static IDirectoryType type(final String id) {
		return new StandInBean() {
			String getID() {
				return id;
			}

			String getName() {
				return Definitions.get("directorytype." + id + ".name");
			}

			String getDisplayString(ISession s) {
				return getName();
			}
		}.as(IDirectoryType.class);
	}

	String getID() {
		return root.id;
	}

	DocumentID getDocumentID() {
		return new DocumentID(root.id);
	}

	String getName() {
		return root.name;
	}

	void setName(String name) {
		root.name = name;
	}

	IDirectoryType getDirectoryType() {
		return type(root.typeId);
	}

	DirectoryObjectType getDirectoryObjectType() {
		return DirectoryObjectType.valueOf(Definitions.get("directorytype." + root.typeId + ".kind"));
	}

	boolean hasRight(ISession s, long right) {
		return MemoryStore.get().allowed(((Session) s).getStoredUser().login, "object." + right);
	}

	void commit() {
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			if (root.id == null) {
				root.id = store.newId("F");
				store.directories.put(root.id, root);
			}
		}
	}

	/** The store is the directory itself: nothing to read again. */
	void refresh() {
	}

	/** The store is the directory itself: nothing to read again. */
	void refresh(boolean flag) {
	}

	/** Rights come from the users file each time: nothing to read again. */
	void refreshRights() {
	}

	IDirectoryNodes getNodes() {
		return nodes(root);
	}

	IDirectoryNode getNodeByID(String id) {
		Entry e = find(root, id);
		return e == null ? null : new Node(e).as(IDirectoryNode.class);
	}

	private static Entry find(Entry e, String id) {
		for (Entry n : e.nodes) {
			Entry f = id.equals(n.id) ? n : find(n, id);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	private IDirectoryNodes nodes(final Entry parent) {
		return new StandInBean() {
			int getCount() {
				return parent.nodes.size();
			}

			IDirectoryNode getItem(int i) {
				return new Node(parent.nodes.get(i)).as(IDirectoryNode.class);
			}

			IDirectoryNode addNew(DirectoryNodeType type, String name) {
				Entry e = new Entry();
				e.id = MemoryStore.get().newId("N");
				e.name = name;
				e.nodeType = type;
				e.parent = parent;
				parent.nodes.add(e);
				return new Node(e).as(IDirectoryNode.class);
			}

			void removeByID(String id) {
				parent.nodes.removeIf(n -> n.id.equals(id));
			}
		}.as(IDirectoryNodes.class);
	}

	/** A node of the directory. */
	private final class Node extends StandInBean {
		private final Entry e;

		Node(Entry e) {
			this.e = e;
		}

		String getID() {
			return e.id;
		}

		String getName() {
			return e.name;
		}

		String getDisplayString() {
			return e.name;
		}

		void setName(String name) {
			e.name = name;
		}

		/** Nodes are stored when added. */
		void commit() {
		}

		/** The store is the node itself: nothing to read again. */
		void refresh(boolean flag) {
		}

		/** The store is the node itself: nothing to read again. */
		void refreshDocumentCollection(boolean flag) {
		}

		DirectoryNodeType getNodeType() {
			return e.nodeType;
		}

		IDirectoryNode getParent() {
			return e.parent == root ? null : new Node(e.parent).as(IDirectoryNode.class);
		}

		IDirectoryNodes getChildNodes() {
			return nodes(e);
		}

		boolean hasChildNodes() {
			return !e.nodes.isEmpty();
		}

		boolean hasRight(DirectoryNodeRight right) {
			return MemoryStore.get().allowed(session.getStoredUser().login, "object." + right);
		}

		INodeQueryDefinition getNodeQueryDefinition() {
			return e.query.as(INodeQueryDefinition.class);
		}

		/** A search for the documents filed in the node; of a dynamic node, the search of its query. */
		IQueryParameter getQueryParameter() {
			if (e.nodeType == DirectoryNodeType.DYNAMIC) {
				INodeQueryDefinition q = getNodeQueryDefinition();
				// DAY: the last count days up to now
				Date start = q.getSearchRangeUnit() == SearchRangeUnit.DAY ? new Date(System.currentTimeMillis() - q.getSearchRangeCount() * 24L * 60 * 60 * 1000) : q.getSearchRangeStart();
				QueryParameter p = new QueryParameter(session, q.getDatabases(), new QueryExpression(q.getSQLStatement()), start, q.getSearchRangeEnd());
				p.setHitLimit((int) q.getHitLimit());
				p.setTimeLimit(q.getTimeout());
				return p;
			}
			QueryParameter p = new QueryParameter(session, null, null, null, null);
			p.setDocumentIDs(e.documents.toArray(new String[0]));
			return p;
		}

		IDocuments getDocuments() {
			return new StandInBean() {
				private List<IDocument> filed() {
					List<IDocument> l = new ArrayList<IDocument>();
					for (String id : e.documents) {
						MemoryStore.StoredObject o = MemoryStore.get().find(id);
						if (o != null && !o.deleted) {
							l.add(DocumentServer.wrap(session, o));
						}
					}
					return l;
				}

				int getTotalCount() {
					return filed().size();
				}

				IDocument getDocument(int i) {
					return filed().get(i);
				}

				void appendInformationObject(IInformationObject o) {
					e.documents.add(o.getDocumentID().getID());
				}

				void removeInformationObject(IInformationObject o) {
					e.documents.remove(o.getDocumentID().getID());
				}
			}.as(IDocuments.class);
		}
	}
}
