// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.ClipboardFilingMode;
import com.sytavia.blueline.metaDataComponents.FilingEnvironmentRelationshipMode;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.metaDataComponents.QuickFilingMode;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.IAttributes;
import com.sytavia.foldermanager.IElementDefinition;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeDefinition;
import com.sytavia.foldermanager.INodeGeneric;
import com.sytavia.foldermanager.INodesGeneric;
import com.sytavia.foldermanager.IPresentation;
import com.sytavia.foldermanager.ISearchQueryDefinition;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/** A node of a folder kept in memory, with its elements, attributes, children and rights. */
public class Node extends SecurityObject implements INode, INodeDefinition {

	private final String id;
	private final FMNodeType type;
	private final boolean local;
	private Node parent;
	private String name;
	private String iconID;
	private String docFilter;
	private String activeXWindowDefinitionID;
	private boolean removed;
	private String[] allowedDatabases = new String[0];
	private IArchiveClass defaultTargetClass;
	private QueryDefinition queryDefinition;
	private Attributes attributes;
	private Elements elements = new Elements(this);
	private Nodes children;
	private Presentation presentation;

	/**
	 * Creates a node.
	 *
	 * @param content the folder
	 * @param id the node id
	 * @param type the node type
	 * @param parent the parent node, or null for a top node
	 * @param local whether the node is added to this folder only
	 */
	public Node(FolderContent content, String id, FMNodeType type, Node parent, boolean local) {
		super(content, true);
		this.id = id;
		this.type = type;
		this.parent = parent;
		this.local = local;
		this.attributes = new Attributes(content);
		this.children = new Nodes(content, this);
		this.presentation = new Presentation(content);
	}

	/** @return a deep copy below another parent of another folder state */
	Node copy(FolderContent target, Node newParent) {
		Node copy = new Node(target, id, type, newParent, local);
		copySecurityTo(copy);
		copy.name = name;
		copy.iconID = iconID;
		copy.docFilter = docFilter;
		copy.activeXWindowDefinitionID = activeXWindowDefinitionID;
		copy.removed = removed;
		copy.allowedDatabases = allowedDatabases.clone();
		copy.defaultTargetClass = defaultTargetClass;
		copy.queryDefinition = queryDefinition == null ? null : queryDefinition.copy(target);
		copy.attributes = attributes.copy(target);
		copy.presentation = presentation.copy(target);
		for (Element e : elements.list()) {
			copy.elements.list().add(e.copy(copy));
		}
		for (Node child : children.list()) {
			copy.children.list().add(child.copy(target, copy));
		}
		return copy;
	}

	/** @return the folder */
	FolderContent content() {
		return content;
	}

	/** @return the element list */
	Elements elements() {
		return elements;
	}

	/** @return the child list */
	Nodes children() {
		return children;
	}

	/** @return the list holding this node */
	Nodes siblings() {
		return parent == null ? content.getNodes() : parent.children;
	}

	/** Marks the node as removed. */
	void markRemoved() {
		removed = true;
	}

	/** Rights are inherited from the parent node, or at the top from the folder default. */
	@Override
	protected SecurityObject getEffectiveSecurity() {
		if (!getUseDefaultRights()) {
			return this;
		}
		return parent != null ? parent.getEffectiveSecurity() : content.getDefaultSecurity();
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public INodeGeneric getParent() {
		return parent;
	}

	@Override
	public void setParent(INode newParent) {
		siblings().list().remove(this);
		parent = (Node) newParent;
		siblings().list().add(this);
		content.setDirty();
	}

	@Override
	public FMNodeType getType() {
		return type;
	}

	@Override
	public int getIndex() {
		return siblings().list().indexOf(this);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
		content.setDirty();
	}

	@Override
	public String getDisplayString() {
		return name;
	}

	@Override
	public String getIconID() {
		return iconID;
	}

	@Override
	public INodesGeneric getChildNodes() {
		return children;
	}

	@Override
	public IElements getElements() {
		return elements;
	}

	@Override
	public IAttributes getAttributes() {
		return attributes;
	}

	@Override
	public int getCountByLinkType(FMLinkType linkType) {
		return elements.count(linkType);
	}

	/** The element definition of a link type: the names of the attributes its elements carry (the columns added). */
	@Override
	public IElementDefinition getElementDefinition(FMLinkType linkType) {
		Set<String> names = new LinkedHashSet<>();
		for (Element e : elements.list()) {
			for (int i = 0; e.getLinkType() == linkType && i < e.getAttributes().getCount(); i++) {
				names.add(e.getAttributes().getItem(i).getName());
			}
		}
		names.remove(null);
		return () -> names.toArray(new String[0]);
	}

	@Override
	public IPresentation getPresentation() {
		return presentation;
	}

	@Override
	public boolean isLocal() {
		return local;
	}

	@Override
	public boolean isRemoved() {
		return removed;
	}

	/** @return 1 if the folder is frozen, else 0 */
	@Override
	public int getMutability() {
		return content.getMutability();
	}

	@Override
	public String[] getAllowedDatabases() {
		return allowedDatabases.clone();
	}

	/** @return no restriction: documents of all classes may be filed */
	@Override
	public List<IObjectClassBase> getAllowedTargetClasses() {
		return new ArrayList<>();
	}

	@Override
	public String getActiveXWindowDefinitionID() {
		return activeXWindowDefinitionID;
	}

	@Override
	public IArchiveClass getDefaultTargetClass() {
		return defaultTargetClass;
	}

	@Override
	public QuickFilingMode getQuickFilingMode() {
		return QuickFilingMode.USE_DEFAULT;
	}

	@Override
	public ClipboardFilingMode getClipboardFilingMode() {
		return ClipboardFilingMode.USE_DEFAULT;
	}

	/** @return empty: nodes have no setting of their own, the folder class decides */
	@Override
	public Optional<Boolean> isQuickFilingSupported() {
		return Optional.empty();
	}

	/** @return empty: nodes have no setting of their own, the folder class decides */
	@Override
	public Optional<Boolean> isFilingEnvironmentSupported() {
		return Optional.empty();
	}

	@Override
	public FilingEnvironmentRelationshipMode getFilingEnvironmentRelationshipMode() {
		return FilingEnvironmentRelationshipMode.USE_DEFAULT;
	}

	@Override
	public ISearchQueryDefinition getQueryDefinition() {
		return queryDefinition;
	}

	@Override
	public void setQueryDefinitionType(FMQueryType queryType) {
		queryDefinition = new QueryDefinition(content, queryType);
		content.setDirty();
	}

	@Override
	public void setDocFilter(String filter) {
		docFilter = filter;
		content.setDirty();
	}

	/** @return the query of a dynamic document node, run over its databases; of a static node, the query of its documents */
	@Override
	public IQueryParameter getQueryParameter() {
		ISerClassFactory factory = content.getServer().getClassFactory();
		if (type == FMNodeType.STATIC) {
			IQueryParameter query = factory.getQueryParameterInstance(content.getSession(), new String[0], null, null, null);
			prepareDocumentQuery(query, false);
			return query;
		}
		if (queryDefinition == null || queryDefinition.getType() != FMQueryType.ITA) {
			return null;
		}
		Date[] range = queryDefinition.getSearchRange();
		IQueryParameter query = factory.getQueryParameterInstance(content.getSession(), queryDefinition.getDatabases(),
				factory.getExpressionInstance(queryDefinition.getSQLStatement()), range[0], range[1]);
		query.setHitLimit((int) queryDefinition.getHitLimit());
		query.setTimeLimit((int) queryDefinition.getTimeout());
		return query;
	}

	/** Restricts the query to the documents linked in this node (and below). */
	@Override
	public void prepareDocumentQuery(IQueryParameter queryParameter, boolean inclusiveSubNodes) {
		List<String> ids = new ArrayList<>();
		collectDocumentIDs(ids, inclusiveSubNodes);
		queryParameter.setDocumentIDs(ids.toArray(new String[0]));
	}

	private void collectDocumentIDs(List<String> ids, boolean inclusiveSubNodes) {
		for (Element e : elements.list()) {
			if ((e.getLinkType() == FMLinkType.DOCUMENT || e.getLinkType() == FMLinkType.TASK) && e.getLink() != null) {
				ids.add(e.getLink());
			}
		}
		if (inclusiveSubNodes) {
			for (Node child : children.list()) {
				child.collectDocumentIDs(ids, true);
			}
		}
	}

	/** @return the current version: static links follow the documents */
	@Override
	public VersionIdentifier resolveStaticLinksVersionIdentifier() {
		return VersionIdentifier.CURRENT_VERSION;
	}
}
