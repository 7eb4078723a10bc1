// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.ClipboardFilingMode;
import com.sytavia.blueline.metaDataComponents.FilingEnvironmentRelationshipMode;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.metaDataComponents.QuickFilingMode;
import java.util.List;
import java.util.Optional;

/** A node of a folder: holds elements, attributes, child nodes, presentation and rights. */
public interface INode extends INodeGeneric {
	/** @return the node name */
	String getName();

	/** Sets the node name. */
	void setName(String name);

	/** @return the display text of the node */
	String getDisplayString();

	/** @return the icon id */
	String getIconID();

	/** @return the child nodes */
	INodesGeneric getChildNodes();

	/** @return the elements */
	IElements getElements();

	/** @return the node attributes */
	IAttributes getAttributes();

	/** @return the number of elements of the link type */
	int getCountByLinkType(FMLinkType linkType);

	/** @return the element definition for the link type, or null */
	IElementDefinition getElementDefinition(FMLinkType linkType);

	/** @return the presentation settings */
	IPresentation getPresentation();

	/** @return whether the current user has the right on the node */
	boolean checkRights(long right);

	/** @return whether the node was added to this folder only (not from the definition) */
	boolean isLocal();

	/** @return whether the node is removed */
	boolean isRemoved();

	/** @return 1 if frozen, else 0 */
	int getMutability();

	/** @return the ids of the databases documents may be filed to */
	String[] getAllowedDatabases();

	/** @return the classes documents may be filed with; empty for all */
	List<IObjectClassBase> getAllowedTargetClasses();

	/** @return the window definition of an ActiveX node */
	String getActiveXWindowDefinitionID();

	/** @return the default class for filing, or null */
	IArchiveClass getDefaultTargetClass();

	/** @return the quick filing mode */
	QuickFilingMode getQuickFilingMode();

	/** @return the clipboard filing mode */
	ClipboardFilingMode getClipboardFilingMode();

	/** @return whether quick filing is supported; empty if the folder class decides */
	Optional<Boolean> isQuickFilingSupported();

	/** @return whether filing environments are supported; empty if the folder class decides */
	Optional<Boolean> isFilingEnvironmentSupported();

	/** @return how filed documents are related */
	FilingEnvironmentRelationshipMode getFilingEnvironmentRelationshipMode();

	/** @return the query of a dynamic node as query parameter */
	IQueryParameter getQueryParameter();

	/** Restricts a query to the documents of the node (and its sub nodes). */
	void prepareDocumentQuery(IQueryParameter queryParameter, boolean inclusiveSubNodes);

	/** @return the version static links resolve to */
	VersionIdentifier resolveStaticLinksVersionIdentifier();
}
