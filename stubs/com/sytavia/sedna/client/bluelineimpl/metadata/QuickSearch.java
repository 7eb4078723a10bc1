// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * A quick search of the definitions file (quicksearch.&lt;id&gt;): it searches its classes in all
 * databases over all time without limits, and its shortcuts (shortcut.&lt;id&gt;) each search one
 * descriptor with ILIKE; the hit list is the one of its first class.
 */
public class QuickSearch implements IQuickSearchDefinition {
	private final String id;

	/** The quick search with that id. */
	public QuickSearch(String id) {
		this.id = id;
	}

	/** The quick search with that id, or null when the definitions file has none. */
	public static QuickSearch of(String id) {
		return id != null && Definitions.get("quicksearch." + id + ".name") != null ? new QuickSearch(id) : null;
	}

	/** The shortcut with that id, or null when the definitions file has none. */
	public static Shortcut shortcut(String id) {
		return id != null && Definitions.get("shortcut." + id + ".descriptor") != null ? new Shortcut(id) : null;
	}

	private static IResultDlg resultList(String[] classIds) {
		MemoryStore.ObjectClass c = classIds.length == 0 ? null : MemoryStore.get().classes.get(classIds[0]);
		return c == null ? null : new ResultList(c);
	}

	@Override
	public String[] getClassIDs() {
		return Definitions.list("quicksearch." + id + ".classes").toArray(new String[0]);
	}

	@Override
	public String[] getDatabaseIDs() {
		return MemoryStore.get().databases.keySet().toArray(new String[0]);
	}

	@Override
	public int getHitLimit() {
		return 0;
	}

	@Override
	public int getHitLimitThreshold() {
		return 0;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public int getMaxHits() {
		return 0;
	}

	@Override
	public String getName() {
		return Definitions.get("quicksearch." + id + ".name");
	}

	/** The range is open on both ends, so its dates are not used. */
	@Override
	public Date getQueryFrom() {
		return new Date();
	}

	@Override
	public Date getQueryTo() {
		return new Date();
	}

	@Override
	public IQuickSearchShortcutDefinition[] getQuickSearchShortcutDefinitions() {
		List<IQuickSearchShortcutDefinition> l = new ArrayList<IQuickSearchShortcutDefinition>();
		for (String s : Definitions.ids("shortcut")) {
			if (id.equals(Definitions.get("shortcut." + s + ".quicksearch"))) {
				l.add(new Shortcut(s));
			}
		}
		return l.toArray(new IQuickSearchShortcutDefinition[0]);
	}

	@Override
	public IResultDlg getResultDlg() {
		return resultList(getClassIDs());
	}

	@Override
	public int getSearchRange() {
		return 0;
	}

	@Override
	public int getSearchUnit() {
		return 0;
	}

	@Override
	public int getTimeLimit() {
		return 0;
	}

	@Override
	public int getUserMaxHits() {
		return 0;
	}

	@Override
	public boolean isEndRangeOpen() {
		return true;
	}

	@Override
	public boolean isStartRangeOpen() {
		return true;
	}

	@Override
	public boolean isUseAllQuickSearchShortcutDefinitions() {
		return false;
	}

	/** A shortcut of a quick search: the classes, databases, limits and range of its quick search. */
	public static class Shortcut implements IQuickSearchShortcutDefinition {
		private final String id;

		/** The shortcut with that id. */
		public Shortcut(String id) {
			this.id = id;
		}

		private QuickSearch quickSearch() {
			return new QuickSearch(Definitions.get("shortcut." + id + ".quicksearch"));
		}

		@Override
		public String[] getClassIDs() {
			return quickSearch().getClassIDs();
		}

		@Override
		public String[] getDatabaseIDs() {
			return quickSearch().getDatabaseIDs();
		}

		@Override
		public IDescriptor getDescriptor() {
			MemoryStore.DescriptorDef d = MemoryStore.get().descriptors.get(getDescriptorID());
			return d == null ? null : new Descriptor(d);
		}

		@Override
		public String getDescriptorID() {
			return Definitions.get("shortcut." + id + ".descriptor");
		}

		@Override
		public int getHitLimit() {
			return 0;
		}

		@Override
		public int getHitLimitThreshold() {
			return 0;
		}

		@Override
		public String getID() {
			return id;
		}

		@Override
		public int getMaxHits() {
			return 0;
		}

		@Override
		public int getMinimumProposalFilterLength() {
			return 0;
		}

		@Override
		public int getMinimumInputLength() {
			return 0;
		}

		@Override
		public String getName() {
			return Definitions.get("shortcut." + id + ".name");
		}

		@Override
		public String getOperator() {
			return "ILIKE";
		}

		@Override
		public int getProposalFilter() {
			return 0;
		}

		@Override
		public Date getQueryFrom() {
			return quickSearch().getQueryFrom();
		}

		@Override
		public Date getQueryTo() {
			return quickSearch().getQueryTo();
		}

		@Override
		public IResultDlg getResultDlg() {
			return quickSearch().getResultDlg();
		}

		@Override
		public int getSearchRange() {
			return 0;
		}

		@Override
		public int getSearchUnit() {
			return 0;
		}

		@Override
		public String getShortcut() {
			return Definitions.get("shortcut." + id + ".shortcut");
		}

		@Override
		public int getTimeLimit() {
			return 0;
		}

		@Override
		public int getUserMaxHits() {
			return 0;
		}

		@Override
		public boolean isEndRangeOpen() {
			return true;
		}

		@Override
		public boolean isPartialMatching() {
			return true;
		}

		/** Proposals (the values stored before) are shown where the descriptor's fields show them. */
		@Override
		public boolean isShowProposals() {
			return MaskField.PROPOSALS.equals(Definitions.get("descriptor." + getDescriptorID() + ".field"));
		}

		@Override
		public boolean isStartRangeOpen() {
			return true;
		}

		@Override
		public boolean isUseDefaultClassIDs() {
			return true;
		}

		@Override
		public boolean isUseDefaultLimits() {
			return true;
		}

		@Override
		public String getDisplayString(ISession session) {
			return getName();
		}

		@Override
		public String getToolTipText(ISession session) {
			return getName();
		}
	}
}
