// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.ElementViewMode;
import com.sytavia.blueline.metaDataComponents.FolderDisplayAuditTrailScope;
import com.sytavia.blueline.metaDataComponents.FolderDisplayFeedEntryCategory;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The display settings of a record class of the definitions file (class.&lt;id&gt;.display: the
 * numbers of the items shown), the same for every dialog type, its id the class's. It opens on the
 * first item, expands one level, audits the record only and shows comments and ratings as feed
 * entries.
 */
public class FolderDisplay implements IFolderDisplay {
	private final MemoryStore.ObjectClass c;

	private FolderDisplay(MemoryStore.ObjectClass c) {
		this.c = c;
	}

	/** The display settings of the class, or null when the class has none. */
	public static FolderDisplay of(MemoryStore.ObjectClass c) {
		return Definitions.list("class." + c.id + ".display").isEmpty() ? null : new FolderDisplay(c);
	}

	@Override
	public FolderDisplayAuditTrailScope getAuditTrailScope() {
		return FolderDisplayAuditTrailScope.FOLDER_ONLY;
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
	public List<FolderDisplayFeedEntryCategory> getVisibleFeedEntryCategories() {
		return new ArrayList<FolderDisplayFeedEntryCategory>(Arrays.asList(FolderDisplayFeedEntryCategory.COMMENT, FolderDisplayFeedEntryCategory.RATING));
	}

	@Override
	public boolean isItemVisible(int number) {
		return Definitions.list("class." + c.id + ".display").contains(String.valueOf(number));
	}

	@Override
	public int getAutoExpandLevel() {
		return 1;
	}

	@Override
	public int getDefaultItem() {
		return 0;
	}

	@Override
	public ElementViewMode getShowNonLinksAttributesForGlobalNodes() {
		return ElementViewMode.VISIBLE_IF_PRESENT;
	}

	@Override
	public ElementViewMode getShowNonLinksAttributesForLocalNodes() {
		return ElementViewMode.VISIBLE_IF_PRESENT;
	}

	@Override
	public String getTitle(ISession session) {
		return c.name;
	}

	@Override
	public boolean isAutoNumerate() {
		return false;
	}

	@Override
	public boolean isHideEmptyNodes() {
		return false;
	}

	@Override
	public boolean isShowElementCount() {
		return false;
	}
}
