// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IComponent;
import com.sytavia.blueline.metaDataComponents.ILabel;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.RequiredControlHighlightMode;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The mask of a class of the definitions file, as search mask ({@link #QUERY}) or filing mask
 * ({@link #ARCHIVE}): one field per descriptor of the class, below one another (a category tree or a
 * classification scheme where descriptor.&lt;id&gt;.field names one), searching in all databases with no
 * hit limit.
 */
public class ClassMask implements IQueryDlg, IArchiveDlg, com.sytavia.blueline.metaDataComponents.IWFWorkflowItemViewDlg {
	/** Type of the search masks. */
	public static final String QUERY = "webCube-Query";
	/** Type of the filing masks. */
	public static final String ARCHIVE = "webCube-Archive";

	private final MemoryStore.ObjectClass c;
	private final String type;

	/** Creates the mask of a class of the given type. */
	public ClassMask(MemoryStore.ObjectClass c, String type) {
		this.c = c;
		this.type = type;
	}

	@Override
	public IComponent[] getComponents() {
		MemoryStore store = MemoryStore.get();
		List<IComponent> l = new ArrayList<IComponent>();
		for (String id : c.descriptorIds) {
			MemoryStore.DescriptorDef d = store.descriptors.get(id);
			if (d != null) {
				String field = Definitions.get("descriptor." + id + ".field");
				if (OrganisationField.ORGANISATION.equals(field)) {
					l.add(new OrganisationField(d, l.size()));
				} else if (ClassificationScheme.of(field) != null) {
					l.add(new ClassificationSchemeField(d, l.size(), field));
				} else {
					l.add(new MaskField(d, l.size()));
				}
			}
		}
		return l.toArray(new IComponent[0]);
	}

	@Override
	public IComponent[] getExternalComponents() {
		return new IComponent[0];
	}

	/** The definitions file sets no colours: the client's colours apply. */
	@Override
	public IColor getBackgroundColor() {
		return null;
	}

	@Override
	public IColor getBackgroundColorForRequiredControls() {
		return null;
	}

	@Override
	public IColor getHighlightColorForRequiredControls() {
		return null;
	}

	@Override
	public RequiredControlHighlightMode getHighlightModeForRequiredControls() {
		return RequiredControlHighlightMode.NONE;
	}

	@Override
	public boolean isBackgroundColorUsedByRequiredControls() {
		return false;
	}

	@Override
	public boolean isOverrideBackgroundColor() {
		return false;
	}

	@Override
	public String getID() {
		return c.id;
	}

	@Override
	public String getType() {
		return type;
	}

	/** @return the id, as view dialog of a process's work items */
	@Override
	public String getGuid() {
		return c.id;
	}

	/** @return the type, the name a process's work items look their view dialog up by */
	@Override
	public String getName() {
		return type;
	}

	@Override
	public ILabel getLabel() {
		return new MaskLabel(c.name, 0, 0, 0, 0);
	}

	@Override
	public String getTitle() {
		return c.name;
	}

	@Override
	public String getDisplayString(ISession session) {
		return c.name;
	}

	@Override
	public int getArrangement() {
		return 0;
	}

	@Override
	public String[] getDatabaseIDs() {
		return MemoryStore.get().databases.keySet().toArray(new String[0]);
	}

	/** No limit (0). */
	@Override
	public int getHitLimit() {
		return 0;
	}

	@Override
	public int getHitLimitThreshold() {
		return 0;
	}

	/** No limit (0). */
	@Override
	public int getMaxHits() {
		return 0;
	}

	@Override
	public int getUserMaxHits() {
		return 0;
	}

	@Override
	public long getTimeLimit() {
		return 0;
	}

	/** Searches over all time: no start date. */
	@Override
	public Date getQueryFrom() {
		return null;
	}

	@Override
	public int getRangeTimeLine() {
		return 0;
	}

	/** The search range of the class in the definitions file (class.&lt;id&gt;.searchrange; none: 0). */
	@Override
	public int getSearchRange() {
		String range = Definitions.get("class." + c.id + ".searchrange");
		return range == null ? 0 : Integer.parseInt(range.trim());
	}

	@Override
	public String getSearchUnit() {
		return null;
	}

	@Override
	public boolean isStartRangeOpen() {
		return true;
	}

	@Override
	public boolean isEndRangeOpen() {
		return true;
	}

	@Override
	public IResultDlg getResultDlg() {
		return new ResultList(c);
	}

	@Override
	public boolean isPartialMatching() {
		return true;
	}

	@Override
	public boolean isShowCharacterizingWords() {
		return false;
	}

	@Override
	public boolean isShowDocumentViewer() {
		return true;
	}
}
