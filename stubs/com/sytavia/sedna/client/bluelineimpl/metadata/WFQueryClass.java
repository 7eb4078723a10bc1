// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemQueryDlg;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;

/** A task search of the definitions file (wfsearch.&lt;id&gt;), with its one search mask. */
public class WFQueryClass implements IWFQueryClass {
	private final String id;

	/** Creates the task search of that id. */
	public WFQueryClass(String id) {
		this.id = id;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public String getName() {
		return id;
	}

	@Override
	public String getDisplayString(ISession session) {
		return Definitions.get("wfsearch." + id + ".name");
	}

	@Override
	public String[] getWFWorkflowItemQueryDlgTypes() {
		return new String[] { ClassMask.QUERY };
	}

	@Override
	public IWFWorkflowItemQueryDlg[] getWFWorkflowItemQueryDlgs() {
		return new IWFWorkflowItemQueryDlg[] { new WFQueryMask(id) };
	}
}
