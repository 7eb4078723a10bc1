// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.metaDataComponents.IComponent;
import com.sytavia.blueline.metaDataComponents.IWFResultDlg;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemQueryDlg;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The search mask of a task search of the definitions file: one field per descriptor of
 * wfsearch.&lt;id&gt;.descriptors, below one another, over all time with no hit limit.
 */
public class WFQueryMask implements IWFWorkflowItemQueryDlg {
	private final String id;

	/** Creates the mask of the task search of that id. */
	public WFQueryMask(String id) {
		this.id = id;
	}

	@Override
	public IComponent[] getComponents() {
		List<IComponent> l = new ArrayList<IComponent>();
		for (String d : Definitions.list("wfsearch." + id + ".descriptors")) {
			MemoryStore.DescriptorDef def = MemoryStore.get().descriptors.get(d);
			if (def != null) {
				l.add(new MaskField(def, l.size()));
			}
		}
		return l.toArray(new IComponent[0]);
	}

	@Override
	public String getGUID() {
		return id;
	}

	/** No limit (0). */
	@Override
	public int getHitLimit() {
		return 0;
	}

	/** No result definition: the hit list shows the default columns. */
	@Override
	public IWFResultDlg getResultDefinitionDlg() {
		return null;
	}

	/** Searches over all time: no start date. */
	@Override
	public Date getStartDate() {
		return null;
	}

	@Override
	public String getType() {
		return ClassMask.QUERY;
	}

	@Override
	public boolean isEndRangeOpen() {
		return true;
	}

	@Override
	public boolean isPartialMatching() {
		return true;
	}

	@Override
	public boolean isStartRangeOpen() {
		return true;
	}
}
