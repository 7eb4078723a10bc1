// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.DocumentDisplayAuditTrailScope;
import com.sytavia.blueline.metaDataComponents.DocumentDisplayFeedEntryCategory;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The display settings of a document class of the definitions file (class.&lt;id&gt;.display: the
 * numbers of the items shown beside the content), the same for every dialog type, its id the
 * class's. It opens on the content, names no hit lists, audits the document only and shows
 * comments and ratings as feed entries.
 */
public class DocumentDisplay implements IDocumentDisplay {
	private final MemoryStore.ObjectClass c;

	private DocumentDisplay(MemoryStore.ObjectClass c) {
		this.c = c;
	}

	/** The display settings of the class, or null when the class has none. */
	public static DocumentDisplay of(MemoryStore.ObjectClass c) {
		return Definitions.list("class." + c.id + ".display").isEmpty() ? null : new DocumentDisplay(c);
	}

	@Override
	public DocumentDisplayAuditTrailScope getAuditTrailScope() {
		return DocumentDisplayAuditTrailScope.DOCUMENT_ONLY;
	}

	@Override
	public int getDefaultItem() {
		return 0;
	}

	@Override
	public String getId() {
		return c.id;
	}

	@Override
	public String getItemDefinitionId(int number) {
		return null;
	}

	@Override
	public String getName() {
		return c.name;
	}

	@Override
	public List<DocumentDisplayFeedEntryCategory> getVisibleFeedEntryCategories() {
		return new ArrayList<DocumentDisplayFeedEntryCategory>(Arrays.asList(DocumentDisplayFeedEntryCategory.COMMENT, DocumentDisplayFeedEntryCategory.RATING));
	}

	@Override
	public boolean isItemVisible(int number) {
		return Definitions.list("class." + c.id + ".display").contains(String.valueOf(number));
	}

	@Override
	public String getDisplayString(ISession session) {
		return c.name;
	}

	@Override
	public String getTitle(ISession session) {
		return c.name;
	}

	@Override
	public boolean isShowBreadcrumb() {
		return true;
	}
}
