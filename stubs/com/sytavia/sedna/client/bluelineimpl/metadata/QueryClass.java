// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** The search of a document class of the definitions file, with its one search mask; searches current documents only. */
public class QueryClass implements IQueryClass {
	private final MemoryStore.ObjectClass c;

	/** Creates the search of a class. */
	public QueryClass(MemoryStore.ObjectClass c) {
		this.c = c;
	}

	@Override
	public String getID() {
		return c.id;
	}

	@Override
	public String getName() {
		return c.id;
	}

	@Override
	public String getDisplayString(ISession session) {
		return c.name;
	}

	@Override
	public IQueryDlg getQueryDlg(String type) {
		return ClassMask.QUERY.equals(type) ? new ClassMask(c, ClassMask.QUERY) : null;
	}

	@Override
	public String[] getQueryDlgTypes() {
		return new String[] { ClassMask.QUERY };
	}

	@Override
	public IQueryDlg[] getQueryDlgs() {
		return new IQueryDlg[] { new ClassMask(c, ClassMask.QUERY) };
	}

	@Override
	public boolean isRetentionStateActiveEnabled() {
		return true;
	}

	/** Removed documents lie in the recycle bin, which the class's search searches where the definitions say so (class.&lt;id&gt;.recyclebin). */
	@Override
	public boolean isRetentionStateRemovedEnabled() {
		return Boolean.parseBoolean(Definitions.get("class." + c.id + ".recyclebin"));
	}

	/** The definitions file holds no icons, categories or notification templates. */
	@Override
	public String getIconID() {
		return null;
	}

	@Override
	public String getParentCategoryID() {
		return Definitions.get("class." + c.id + ".category");
	}

	@Override
	public String getDefaultBodyNotificationTemplateID() {
		return null;
	}

	@Override
	public String getDefaultSubjectNotificationTemplateID() {
		return null;
	}
}
