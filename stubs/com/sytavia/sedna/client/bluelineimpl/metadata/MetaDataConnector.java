// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IContentRepository;
import com.sytavia.blueline.PrivilegedDeleteMode;
import com.sytavia.blueline.metaDataComponents.IDictionary;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.metaDataComponents.IStampDefinition;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The meta data of the definitions file: each database is a content repository without retention,
 * the quick searches and their shortcuts are those of the file; the file defines no dictionaries or
 * stamps.
 */
public class MetaDataConnector implements IMetaDataConnector {

	/** The content repository of a database. */
	private static IContentRepository repository(final String id, final String name) {
		return new IContentRepository() {
			@Override
			public String getId() {
				return id;
			}

			@Override
			public String getName() {
				return name;
			}

			@Override
			public PrivilegedDeleteMode getPrivilegedDeleteMode() {
				return PrivilegedDeleteMode.ALLOWED;
			}

			@Override
			public int getRetentionMode() {
				// 0: no retention
				return 0;
			}
		};
	}

	@Override
	public IContentRepository getContentRepository(String id) {
		String name = MemoryStore.get().databases.get(id);
		return name == null ? null : repository(id, name);
	}

	/** Databases are named by their id (their fully qualified name). */
	@Override
	public IContentRepository getContentRepositoryByName(String name) {
		return getContentRepository(name);
	}

	@Override
	public IDictionary[] getDictionaries() {
		return new IDictionary[0];
	}

	@Override
	public IDictionary getDictionary(String id) {
		return null;
	}

	@Override
	public IQuickSearchDefinition getQuickSearchDefinition(String id) {
		return QuickSearch.of(id);
	}

	@Override
	public IQuickSearchDefinition[] getQuickSearchDefinitions() {
		List<IQuickSearchDefinition> l = new ArrayList<IQuickSearchDefinition>();
		for (String id : Definitions.ids("quicksearch")) {
			l.add(new QuickSearch(id));
		}
		return l.toArray(new IQuickSearchDefinition[0]);
	}

	@Override
	public IQuickSearchShortcutDefinition getQuickSearchShortcutDefinition(String id) {
		return QuickSearch.shortcut(id);
	}

	@Override
	public IQuickSearchShortcutDefinition[] getQuickSearchShortcutDefinitions() {
		List<IQuickSearchShortcutDefinition> l = new ArrayList<IQuickSearchShortcutDefinition>();
		for (String id : Definitions.ids("shortcut")) {
			l.add(new QuickSearch.Shortcut(id));
		}
		return l.toArray(new IQuickSearchShortcutDefinition[0]);
	}

	@Override
	public IStampDefinition[] getStampDefinitions() {
		return new IStampDefinition[0];
	}
}
