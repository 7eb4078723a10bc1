/*
 * Supplies the folder-specific steps that the shared base class uses to build the feed or comment
 * panel for one folder. The two constructors differ in how they resolve the folder's display and
 * archive class, and in which feed options they set. The constructor that takes a wrapped folder
 * creates entries only for archived folders, and it turns on the live feed whenever the full feed
 * is shown. The constructor that takes a plain folder always creates entries and never activates a
 * live feed. The resolved folder, display and class are then passed together to every helper call,
 * feed ID lookup and permission check.
 */
package com.sytavia.cube.server.common.feed;

import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.cube.server.activityfeed.ActivityFeedQueryData;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.foldermanager.IFolder;

import java.util.Set;

/**
 * Helper class which creates all feed entries and comments for a given folder
 */
public class FolderFeedEntries extends FeedEntries {

	/**
	 * Cached from the folder and used as the key when the live activity feed is registered.
	 */
	private String folderId = "";

	private IFolder folder = null;
	private IFolderDisplay folderDisplay = null;
	private IArchiveFolderClass folderClass = null;
	private boolean activateLiveFeed = false;

	public FolderFeedEntries(final CubeFolder cubeFolder, final boolean isCommentsOnly, final WebSession session) throws EvitaWebException {

		// If the folder is not archived, createFeedEntries is false, so no items are loaded. Feed
		// types and settings are still initialized.
		super(cubeFolder.getFolder(), isCommentsOnly, cubeFolder.getFolder().isArchived(), session);

		this.folder = cubeFolder.getFolder();
		this.folderId = this.folder.getID();
		// Turns the live feed on exactly when the full feed, not only comments, is shown.
		this.activateLiveFeed = !isCommentsOnly;

		this.folderDisplay = cubeFolder.getFolderDisplay();
		// Reads the webSession field, so it must come after the super call that assigns it.
		this.folderClass = cubeFolder.getRecordDialog().getArchiveFolderClass(this.webSession.getDMSSession().getSession());
	}

	/**
	 * Creates a new instance of the folder feed entries and comments without live feed
	 * 
	 * @param folder
	 * @param isCommentsOnly Whether only comments should be shown, or also feed entries
	 * @param session
	 */
	public FolderFeedEntries(final IFolder folder, final boolean isCommentsOnly, final WebSession session) {

		super(folder, isCommentsOnly, true, session);

		this.folder = folder;
		this.folderId = this.folder.getID();
		this.activateLiveFeed = false;

		// The archive class is looked up from the folder's class ID, and the display is then
		// derived from that class.
		this.folderClass = session.getDMSSession().getDocumentServer().getArchiveFolderClass(this.folder.getClassID(), this.webSession.getDMSSession().getSession());
		this.folderDisplay = BluelineHelper.findFolderDisplay(this.folderClass, session, false);
	}

	@Override
	protected Set<FeedsPanel.FeedTypeFilter> getPossibleFeedTypes() throws EvitaWebException {

		return FeedEntryHelper.getPossibleFeedTypes(this.webSession, this.folder, this.folderDisplay, this.folderClass);
	}

	@Override
	protected void createFeedEntries(final AdditionalElements elements) {

		elements.setFeedItemsList(FeedEntryHelper.createFeedEntriesForFolder(this.webSession, this.folder, this.folderDisplay, this.folderClass, false));

		if (this.activateLiveFeed) {

			elements.setActivityFeedId(FeedEntryHelper.initializeActivityFeed(this.webSession, this.folder, this.folderId, elements).getId());
			elements.setTimestamp(ActivityFeedQueryData.getUnixTimestamp());
		}
	}

	@Override
	protected String getErrorMessage() {

		return EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "ERR_NO_VIEW_RIGHT_COMMENT");
	}

	@Override
	protected String getFeedId() {
		// The settings ID depends on the comments flag as well as the folder, so the comments view
		// and the feed view keep separate stored settings.
		return FeedSettingMapper.getFeedIdForFolder(this.folder, this.folderDisplay, this.folderClass, this.isCommentsOnly);
	}

	@Override
	protected void createComments(final AdditionalElements elements) {

		if (this.isCommentsPossible()) {

			elements.setFeedItemsList(BluelineHelper.getComments(this.folder, this.webSession));
		}
	}

	/**
	 * @return Whether comments are possible for this information object
	 */
	@Override
	protected boolean isCommentsPossible() {

		// Calls a method on the folder class directly, so each constructor has to resolve a
		// non-null folder class before this check runs.
		return this.webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()
				&& this.webSession.checkRight("ID_ShowFolderComments") && this.folderClass.isAdditionalItemAllowed(AdditionalItemType.COMMENT);
	}

	@Override
	protected boolean isFeedEntriesPossible() {

		return this.webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher() && this.webSession.checkRight("ID_ShowFolderComments");
	}

}
