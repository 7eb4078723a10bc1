/*
 * Supplies the document-specific steps that the shared base class in this package calls when it
 * builds a feed panel for one document. The constructor always enables creation of entries, and a
 * flag decides whether building full feed entries also registers a live activity feed. Comments
 * are read from the document itself. Comment display additionally needs the document's archive
 * class to allow comments, while feed entries need only the server version check and the user
 * right.
 */
package com.sytavia.cube.server.common.feed;

import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.activityfeed.ActivityFeedQueryData;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.Set;

/**
 * Helper class which creates all feed entries and comments for a given document
 */
public class DocumentFeedEntries extends FeedEntries {

	/**
	 * Stored again in the subclass because the base class keeps its own copy private and typed
	 * only as an information object.
	 */
	private IDocument document;
	/**
	 * Only consulted in createFeedEntries, so it has no effect when the panel shows comments only.
	 */
	private boolean activateLiveFeed = false;

	public DocumentFeedEntries(final IDocument document, final boolean isCommentsOnly, final boolean activateLiveFeed, final WebSession session) {

		super(document, isCommentsOnly, true, session);
		this.document = document;
		this.activateLiveFeed = activateLiveFeed;
	}

	@Override
	protected Set<FeedsPanel.FeedTypeFilter> getPossibleFeedTypes() throws EvitaWebException {

		return FeedEntryHelper.getPossibleFeedTypes(this.webSession, this.document);
	}

	@Override
	protected void createFeedEntries(final AdditionalElements elements) {

		elements.setFeedItemsList(FeedEntryHelper.createFeedEntriesForDocument(this.webSession, this.document, false));

		if (this.activateLiveFeed) {

			// The live feed is registered under the document's ID, and the timestamp is set
			// immediately afterwards so the client knows when polling for new activity should
			// begin.
			elements.setActivityFeedId(FeedEntryHelper.initializeActivityFeed(this.webSession, this.document, this.document.getDocumentID().getID(), elements).getId());
			elements.setTimestamp(ActivityFeedQueryData.getUnixTimestamp());
		}
	}

	@Override
	protected String getErrorMessage() {

		return EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "ERR_NO_VIEW_RIGHT_COMMENT");
	}

	@Override
	protected String getFeedId() {

		return FeedSettingMapper.getFeedIdForDocument(this.document, this.isCommentsOnly, this.webSession);
	}

	@Override
	protected void createComments(final AdditionalElements elements) {

		// Checked again because the base class can call this when comments are not possible,
		// namely when feed entries are possible. In that case the item list is left unset.
		if (this.isCommentsPossible()) {

			elements.setFeedItemsList(BluelineHelper.getComments(this.document, this.webSession));
		}
	}

	@Override
	protected boolean isCommentsPossible() {

		// A document without an archive class is treated as allowing comments.
		return this.webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()
				&& this.webSession.checkRight("ID_ShowDocumentComments")
				&& (this.document.getArchiveClass() == null || this.document.getArchiveClass().isAdditionalItemAllowed(AdditionalItemType.COMMENT));
	}

	@Override
	protected boolean isFeedEntriesPossible() {

		// The base class combines this with the comment check using OR, so this alone can let the
		// feed path run.
		return this.webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher() && this.webSession.checkRight("ID_ShowDocumentComments");
	}

}
