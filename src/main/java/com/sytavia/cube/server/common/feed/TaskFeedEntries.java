/*
 * Supplies the task-specific steps that the shared base class uses to build the feed or comment
 * panel for one BPM task. With a wrapped task object, entries are created unless the task is the
 * root task of a local process instance, and the live feed is always on. With a plain task,
 * entries are always created, there is no live feed, and the process display is looked up by a
 * helper. Comments are loaded from the task's process instance rather than from the task itself.
 */
package com.sytavia.cube.server.common.feed;

import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.server.activityfeed.ActivityFeedQueryData;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.Set;

/**
 * Helper class which creates all feed entries and comments for a given task
 */
public class TaskFeedEntries extends FeedEntries {

	private ITask task = null;
	private IProcessDisplay processDisplay = null;
	private boolean activateLiveFeed = false;

	public TaskFeedEntries(final CubeTaskObject cubeTask, final boolean isCommentsOnly, final WebSession session) throws EvitaWebException {

		// For a root task of a local process instance, createFeedEntries is false. Feed types and
		// settings are still set, but no items are loaded.
		super(cubeTask.getTask(), isCommentsOnly, !cubeTask.isLocalProcessInstanceRootTask(), session);

		// Only used when full feed entries are built, so it has no effect in comments-only mode.
		this.activateLiveFeed = true;
		this.task = cubeTask.getTask();

		this.processDisplay = cubeTask.getProcessDisplay();
	}

	public TaskFeedEntries(final ITask task, final boolean isCommentsOnly, final WebSession session) {

		super(task, isCommentsOnly, true, session);

		this.activateLiveFeed = false;
		this.task = task;

		// The third argument is passed as null, and the display returned here is later used for
		// feed types, feed entries and the settings ID.
		this.processDisplay = BpmHelperForCSB.findProcessDisplay(session, task, null);
	}

	@Override
	protected String getErrorMessage() {

		return EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "ERR_NO_VIEW_RIGHT_COMMENT");
	}

	@Override
	protected String getFeedId() {

		return FeedSettingMapper.getFeedIdForTask(this.task, this.processDisplay, this.isCommentsOnly);
	}

	@Override
	protected void createFeedEntries(final AdditionalElements elements) {

		elements.setFeedItemsList(FeedEntryHelper.createFeedEntriesForTask(this.webSession, this.task, this.processDisplay, false));

		if (this.activateLiveFeed) {

			// Registers the live feed under the task's own ID, even though comments are read from
			// the process instance.
			elements.setActivityFeedId(FeedEntryHelper.initializeActivityFeed(this.webSession, this.task, this.task.getID(), elements).getId());
			elements.setTimestamp(ActivityFeedQueryData.getUnixTimestamp());
		}
	}

	@Override
	protected Set<FeedsPanel.FeedTypeFilter> getPossibleFeedTypes() throws EvitaWebException {

		return FeedEntryHelper.getPossibleFeedTypes(this.webSession, this.task, this.processDisplay);
	}

	@Override
	protected void createComments(final AdditionalElements elements) {

		if (this.isCommentsPossible()) {

			// Comments attach to the process instance, so every task that returns the same
			// instance gets the same comment list.
			elements.setFeedItemsList(BluelineHelper.getComments(this.task.getProcessInstance(), this.webSession));
		}
	}

	@Override
	protected boolean isCommentsPossible() {

		// Whether comments are allowed is decided by the task's process type, not by the task
		// itself.
		return this.webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher() && this.webSession.checkRight("ID_BPMShowTaskComments")
				&& this.task.getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.COMMENT);
	}

	@Override
	protected boolean isFeedEntriesPossible() {

		return this.webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher() && this.webSession.checkRight("ID_BPMShowTaskComments");
	}

}
