// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.provider;

import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import java.util.Arrays;

/** Checks descriptors of wiki pages against their classes. */
public final class DoxisValidator {

	private DoxisValidator() {
	}

	/** @return whether the class has the descriptor assigned */
	public static boolean isDescriptorInClass(IObjectClassBase objectClass, String descriptorID) {
		return objectClass instanceof IArchiveClass
				&& Arrays.asList(((IArchiveClass) objectClass).getAssignedDescriptorIDs()).contains(descriptorID);
	}
}
