// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.compoundentities.ClassificationSchemeNodeType;
import com.sytavia.blueline.compoundentities.IClassificationScheme;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNodes;
import com.sytavia.blueline.security.ClassificationSchemeNodeRight;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;

/**
 * A classification scheme of the definitions file (scheme.&lt;id&gt;): its nodes are the entries
 * "&lt;path of codes&gt; &lt;name&gt;" of scheme.&lt;id&gt;.nodes; a node's id is the scheme's id and its path,
 * e.g. "FILEPLAN/1/11". Every node can be selected and is shown to everyone.
 */
public class ClassificationScheme implements IClassificationScheme {
	private final String id;

	/** The scheme with that id. */
	public ClassificationScheme(String id) {
		this.id = id;
	}

	/** The scheme with that id, or null when the definitions file has none. */
	public static ClassificationScheme of(String id) {
		return id != null && Definitions.get("scheme." + id + ".name") != null ? new ClassificationScheme(id) : null;
	}

	/** The node with that id ("&lt;scheme&gt;/&lt;path&gt;"), or null. */
	public static IClassificationSchemeNode node(String nodeId) {
		int slash = nodeId == null ? -1 : nodeId.indexOf('/');
		ClassificationScheme scheme = slash < 0 ? null : of(nodeId.substring(0, slash));
		if (scheme != null) {
			String path = nodeId.substring(slash + 1);
			for (String entry : Definitions.list("scheme." + scheme.id + ".nodes")) {
				if (entry.startsWith(path + " ")) {
					return scheme.new Node(path, entry.substring(path.length() + 1));
				}
			}
		}
		return null;
	}

	/** The nodes whose parent path is the given one ("" for the top level). */
	private IClassificationSchemeNodes children(String parentPath) {
		final List<IClassificationSchemeNode> l = new ArrayList<IClassificationSchemeNode>();
		for (String entry : Definitions.list("scheme." + id + ".nodes")) {
			int space = entry.indexOf(' ');
			String path = space < 0 ? entry : entry.substring(0, space);
			if (parentPath.equals(path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "")) {
				l.add(new Node(path, space < 0 ? path : entry.substring(space + 1)));
			}
		}
		return new IClassificationSchemeNodes() {
			@Override
			public int getCount() {
				return l.size();
			}

			@Override
			public IClassificationSchemeNode getItem(int number) {
				return l.get(number);
			}
		};
	}

	@Override
	public String getName() {
		return Definitions.get("scheme." + id + ".name");
	}

	@Override
	public IClassificationSchemeNodes getNodes() {
		return children("");
	}

	/** A node of the scheme. */
	private class Node implements IClassificationSchemeNode {
		private final String path;
		private final String name;

		Node(String path, String name) {
			this.path = path;
			this.name = name;
		}

		@Override
		public IClassificationSchemeNodes getChildNodes() {
			return children(path);
		}

		@Override
		public String getCode() {
			return path.substring(path.lastIndexOf('/') + 1);
		}

		@Override
		public String getID() {
			return id + "/" + path;
		}

		@Override
		public int getIndex() {
			IClassificationSchemeNodes siblings = children(path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "");
			for (int i = 0; i < siblings.getCount(); i++) {
				if (siblings.getItem(i).getID().equals(getID())) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public ClassificationSchemeNodeType getNodeType() {
			return ClassificationSchemeNodeType.STATIC;
		}

		@Override
		public IClassificationSchemeNode getParent() {
			return path.contains("/") ? node(id + "/" + path.substring(0, path.lastIndexOf('/'))) : null;
		}

		@Override
		public String getDisplayString(ISession session) {
			return name;
		}

		@Override
		public boolean hasRight(ClassificationSchemeNodeRight right) {
			return true;
		}
	}
}
