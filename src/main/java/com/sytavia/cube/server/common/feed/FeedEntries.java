package com.sytavia.cube.server.common.feed;

import com.sytavia.additionalelements.client.AdditionalElementSettings;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.sql.SQLException;
import java.util.Set;

/**
 * Abstract base class for feed entry and comment helpers per folder/task/document
 */
public abstract class FeedEntries {

	protected WebSession webSession;
	private IInformationObject informationObject = null;
	protected boolean isCommentsOnly;
	/**
	 * When false, the panel gets its types and settings but no entries or comments are loaded.
	 */
	private boolean createFeedEntries = false;

	/**
	 * Creates a new instance of the feed entries and comments
	 * 
	 * @param informationObject
	 * @param isCommentsOnly Whether only comments should be shown, or also feed entries
	 * @param createFeedEntries Whether the feed entries or comments should be created at all
	 * @param webSession
	 */
	public FeedEntries(final IInformationObject informationObject, final boolean isCommentsOnly, final boolean createFeedEntries, final WebSession webSession) {

		this.webSession = webSession;
		this.informationObject = informationObject;
		this.isCommentsOnly = isCommentsOnly;
		this.createFeedEntries = createFeedEntries;
	}

	/**
	 * Initializes the AdditionalElements object with the feed entries or comments of the information object
	 * 
	 * @return the initialized elements
	 * @throws EvitaWebException
	 * @throws SQLException
	 */
	public AdditionalElements initializeAdditionalElements() throws EvitaWebException, SQLException {

		// Set whenever the panel must show the error text instead of content; it stays false when
		// the information object is null, so an empty elements object is returned without any
		// error text.
		boolean missingViewRight = false;
		AdditionalElements elements = new AdditionalElements();

		if (this.informationObject != null) {

			// && binds tighter than ||, so this reads (commentsOnly and comments possible) or feed
			// entries possible; feed entries being possible also admits the comments tab, and
			// instance view rights are always required.
			if ((this.isCommentsOnly && this.isCommentsPossible() || this.isFeedEntriesPossible())
					&& BluelineHelper.hasInstanceRightsForViewing(this.webSession, this.informationObject)) {

				this.createAdditionalElementEntries(elements);
				// Possible types must be set before the settings, because initializeFeedSettings
				// trims the stored visible types to them.
				this.initializePossibleFeedTypes(elements);
				this.initializeFeedSettings(elements);
				elements.setCommentsTab(this.isCommentsOnly);

				// No possible feed type is treated the same as a missing view right.
				if (elements.getPossibleFeedTypeFilter().isEmpty()) {
					missingViewRight = true;
				}
			} else {
				missingViewRight = true;
			}

			if (missingViewRight) {
				elements.setAdditionalElementsViewRight(false);
				elements.setMissingViewRightText(this.getErrorMessage());
			}
		}

		return elements;
	}

	/**
	 * Creates the actual feed entries and comments
	 * 
	 * @param elements
	 */
	private void createAdditionalElementEntries(final AdditionalElements elements) {

		if (this.createFeedEntries) {

			if (this.isCommentsOnly) {
				this.createComments(elements);
			} else {
				this.createFeedEntries(elements);
			}
		}
	}

	/**
	 * Sets all possible feed entry or comment types
	 * 
	 * @param elements
	 * @throws EvitaWebException
	 */
	private void initializePossibleFeedTypes(final AdditionalElements elements) throws EvitaWebException {

		// On the comments tab only the comment type is offered; if comments are not possible
		// there, the full feed type set is used instead.
		if (this.isCommentsOnly && this.isCommentsPossible()) {

			elements.getPossibleFeedTypeFilter().add(FeedsPanel.FeedTypeFilter.COMMENT);
		} else {
			elements.getPossibleFeedTypeFilter().addAll(this.getPossibleFeedTypes());
		}
	}

	/**
	 * Loads and assigns the feed entry or comment settings of the information object
	 * 
	 * @param elements
	 * @throws SQLException
	 */
	protected void initializeFeedSettings(final AdditionalElements elements) throws SQLException {

		AdditionalElementSettings settings = FeedSettingMapper.getAdditionalElementSettingsFromDB(this.getFeedId(), this.webSession);

		if (settings != null) {

			// Stored visible types the object no longer allows are dropped; for example stored
			// {COMMENT, TASK} with possible {COMMENT} leaves {COMMENT}. The settings object from
			// the database is changed in place.
			settings.getVisibleFeedTypeFilter().retainAll(elements.getPossibleFeedTypeFilter());
			elements.setSettings(settings);
		}
	}

	/**
	 * Creates the comments
	 * 
	 * @param elements
	 */
	protected abstract void createComments(AdditionalElements elements);

	/**
	 * Creates the feed entries
	 * 
	 * @param elements
	 */
	protected abstract void createFeedEntries(AdditionalElements elements);

	/**
	 * @return Whether comments are possible for this information object
	 */
	protected abstract boolean isCommentsPossible();

	/**
	 * @return Whether feed entries are possible for this information object
	 */
	protected abstract boolean isFeedEntriesPossible();

	protected abstract Set<FeedsPanel.FeedTypeFilter> getPossibleFeedTypes() throws EvitaWebException;

	protected abstract String getErrorMessage();

	protected abstract String getFeedId();
}
