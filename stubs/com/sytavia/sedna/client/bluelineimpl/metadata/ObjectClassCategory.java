// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IObjectClassCategory;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;

/** A category of the definitions file (category.&lt;id&gt;), below its parent category, without an icon. */
public class ObjectClassCategory implements IObjectClassCategory {
	private final String id;

	/** The category with that id. */
	public ObjectClassCategory(String id) {
		this.id = id;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public String getIconID() {
		return null;
	}

	@Override
	public String getName() {
		return Definitions.get("category." + id + ".name");
	}

	@Override
	public String getParentID() {
		return Definitions.get("category." + id + ".parent");
	}

	@Override
	public String getDisplayString(ISession session) {
		return getName();
	}
}
