// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.VersionIdentifier;

/** The elements of a node. */
public interface IElements {
	/** @return the number of elements */
	int getCount2();

	/** @return the element at the index */
	IElement getItem2(int index);

	/**
	 * Appends an element of the link type.
	 *
	 * @return the new element
	 */
	IElement addNew(FMLinkType linkType);

	/** Removes the element at the index. */
	void remove(int index);

	/** @return the number of elements of the link type */
	int getCountByLinkType(FMLinkType linkType);

	/** Renames an attribute in the elements of the link type. */
	void changeAttributeName(FMLinkType linkType, String oldName, String newName);

	/** Reads the elements again from the stored folder. */
	void refresh();

	/**
	 * Resolves the linked objects; state 1 gives the existing, 2 the removed ones.
	 *
	 * @return the hit list
	 */
	IDocumentHitList resolveInformationObjects(VersionIdentifier version, int state, boolean summaries);
}
