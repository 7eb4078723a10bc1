// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.metaDataComponents.IBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IDatabaseBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IDescriptorBreadcrumbDefinition;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The breadcrumb of a class of the definitions file (class.&lt;id&gt;.breadcrumb), its id the class's:
 * one level per descriptor, the same in all databases, its suggestions searched over all time
 * without a hit limit in the class's hit list.
 */
public class Breadcrumb implements IBreadcrumbDefinition, IDatabaseBreadcrumbDefinition {
	private final String classId;

	/** The breadcrumb of the class. */
	public Breadcrumb(String classId) {
		this.classId = classId;
	}

	/** The breadcrumb with that id (the id of its class), or null when the class has none. */
	public static Breadcrumb of(String id) {
		return id != null && !Definitions.list("class." + id + ".breadcrumb").isEmpty() ? new Breadcrumb(id) : null;
	}

	@Override
	public IDatabaseBreadcrumbDefinition[] getDatabaseBreadcrumbDefinitions() {
		return new IDatabaseBreadcrumbDefinition[] { this };
	}

	@Override
	public String[] getDatabaseIDs() {
		return MemoryStore.get().databases.keySet().toArray(new String[0]);
	}

	@Override
	public IDescriptorBreadcrumbDefinition[] getDescriptorBreadcrumbDefinitions() {
		List<IDescriptorBreadcrumbDefinition> l = new ArrayList<IDescriptorBreadcrumbDefinition>();
		for (final String descriptorId : Definitions.list("class." + classId + ".breadcrumb")) {
			l.add(new IDescriptorBreadcrumbDefinition() {
				@Override
				public int getAssignedStringMatrixDisplayColumn() {
					return 0;
				}

				/** The values are shown as stored: no string matrix maps them. */
				@Override
				public String getAssignedStringMatrixID() {
					return null;
				}

				@Override
				public int getAssignedStringMatrixIndexColumn() {
					return 0;
				}

				@Override
				public String getDescriptorID() {
					return descriptorId;
				}
			});
		}
		return l.toArray(new IDescriptorBreadcrumbDefinition[0]);
	}

	@Override
	public int getHitLimit() {
		return 0;
	}

	/** All time: from the start of the epoch to now. */
	@Override
	public Date getQueryFrom() {
		return new Date(0);
	}

	@Override
	public Date getQueryTo() {
		return new Date();
	}

	@Override
	public String getResultDlgID() {
		return classId;
	}

	@Override
	public int getSearchRangeCount() {
		return 0;
	}
}
