/*
 * Drives which parts of a task overview tab are shown (metadata, attachment list, comments, main
 * document) from four checkable entries in a ribbon drop-down menu. initGroupElements creates an
 * entry only for each part the parent tab offers, seeds its checked state from cached user
 * preferences and attaches the entries as a context menu. updateLayoutPanel then reads those
 * checked states to show or hide the widgets of the parent's split panels. Toggling metadata,
 * attachment list or document stores the preference through the common service and relayouts once
 * the call succeeds, while toggling comments saves the comments position on the parent and
 * relayouts at once. Entries are null until initGroupElements runs, and every check treats a null
 * entry as unchecked.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementWithCheckedState;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.List;

public class TaskOverviewTabLayout {

	/**
	 * Owning tab whose panels and visibility flags are read and changed here; its own parent
	 * supplies the task ribbon.
	 */
	TaskOverviewTab parent;

	private GroupElementWithCheckedState layoutOveriewShowMetaData;

	private GroupElementWithCheckedState layoutOverviewShowDocList;

	private GroupElementWithCheckedState layoutOverviewShowComments;

	private GroupElementWithCheckedState layoutOverviewShowDocument;

	public TaskOverviewTabLayout(TaskOverviewTab parent) {
		this.parent = parent;

	}

	/**
	 * Refreshes enable states first, then lays out in three steps: the outer panel (document on
	 * the right), the upper inner panel (metadata above the attachment list), and finally where
	 * the feeds go. Example: metadata and list unchecked, document shown, comments at TOP: the
	 * left side stays visible because the comments occupy the inner panel.
	 */
	public void updateLayoutPanel() {

		updateLayoutGroupElementsEnableStates();

		if (!showDocEnabled())
			parent.hPanel.hideRightWidget();
		else {
			if (isLeftWidgetInvisible())
				parent.hPanel.hideLeftWidget();
			else
				parent.hPanel.showLeftAndRightWidget();
		}

		// Both inner widgets are shown before any hide call, so a pane hidden by an earlier pass
		// comes back once its entry is checked again.
		parent.getInnerSplitPanel().showBothWidgets();
		if (!isMetaDataVisible() && !showDocListEnabled())
			parent.getInnerSplitPanel().hideSecondWidget();
		else {
			if (!isMetaDataVisible())
				parent.vPanelFirstTop.hideTopWidget();
			else if (!showDocListEnabled())
				parent.vPanelFirstTop.hideBottomWidget();
			else
				parent.vPanelFirstTop.showTopAndBottomWidget();
		}

		// Without feeds no comments entry exists, and the inner panel's first widget is hidden
		// outright.
		if (parent.feedsVisible) {

			// The main panel's second widget is hidden when nothing would remain in it; otherwise
			// unchecked comments get a null orientation and checked ones use the stored position.
			if (isSecondWidgetInvisible())
				parent.getMainSplitPanel().hideSecondWidget();
			else {
				if (!showCommentsEnabled())
					parent.setFeedsOrientation(null, false);
				else
					parent.setFeedsOrientation(parent.getCommentsPosition());
			}
		} else
			parent.getInnerSplitPanel().hideFirstWidget();

	}

	/**
	 * The left side is empty when metadata and list are unchecked and comments are either off or
	 * not placed at TOP or BOTTOM.
	 */
	private boolean isLeftWidgetInvisible() {
		return !isMetaDataVisible() && !showDocListEnabled() && (!showCommentsEnabled() || !isFeedsInInnerPanel());
	}

	/**
	 * Same test as the left side, and it also requires the document to be off.
	 */
	private boolean isSecondWidgetInvisible() {
		return !showDocEnabled() && !isMetaDataVisible() && !showDocListEnabled()
				&& (!showCommentsEnabled() || !isFeedsInInnerPanel());
	}

	/**
	 * Only TOP and BOTTOM count as inner-panel placements; a null position yields false.
	 */
	private boolean isFeedsInInnerPanel() {
		ScreenPosition feedsPosition = parent.getCommentsPosition();
		return ScreenPosition.TOP.equals(feedsPosition) || ScreenPosition.BOTTOM.equals(feedsPosition);
	}

	/**
	 * Flips the checkbox at once, then sends "1" for checked or an empty string for unchecked
	 * under the given preference name. The cached preferences, the layout and the ribbon are
	 * updated only in the success callback.
	 */
	private void executeLayoutPropertyChange(final GroupElementWithCheckedState el, final String userPrefPropertyName) {
		final boolean checked = !el.getCheckedState();
		el.setCheckedState(checked);

		CommonService.Instance.getInstance().updateOneUserPreference(userPrefPropertyName, checked ? "1" : "", parent.getSubSession(),
				new CubeAsyncCallback<Void>() {

					@Override
					public void onSuccess(Void result) {
						ClientUserPreferences userPref = MainEntryPoint.get().getCache().getUserPreferences(parent.getSubSession());
						if (userPref != null) {
							// These names must match the strings the onClick handlers pass; any
							// other name updates no cached field.
							if ("taskOverviewLayoutDisplayMetadata".equals(userPrefPropertyName))
								userPref.setTaskOverviewShowMetaData(checked);
							else if ("taskOverviewLayoutDisplayAttachmentList".equals(userPrefPropertyName))
								userPref.setTaskOverviewShowDocList(checked);
							else if ("taskOverviewLayoutDisplayDisplayDoc".equals(userPrefPropertyName))
								userPref.setTaskOverviewShowDocument(checked);
						}

						updateLayoutPanel();

						// After relayout the ribbon state is reset and the layout overview group
						// is activated again.
						parent.parent.getTaskRibbon().changeState(5);
						parent.parent.getTaskRibbon().getLayoutOverViewTab().setActivated(true);
					}
				});
	}

	/**
	 * Each entry is built only when the parent shows that part, and its field is otherwise set to
	 * null. The cached preferences for the sub-session are read without a null check, so they must
	 * already be loaded.
	 */
	public void initGroupElements() {
		GroupElement groupLayoutOverviewTab = parent.parent.getTaskRibbon().getLayoutOverViewTab();
		List<GroupElement> elements = new ArrayList<GroupElement>();

		ClientUserPreferences userPrefs = MainEntryPoint.get().getCache().getUserPreferences(parent.getSubSession());

		if (parent.metaDataVisible) {
			layoutOveriewShowMetaData = new GroupElementWithCheckedState(Intl.getIntl().TXT_DESCRIPTORS(), GUIResourceIDHelper
					.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_METADATA(), "overviewLayoutMetaDataButton", groupLayoutOverviewTab) {

				@Override
				public void onClick() {
					executeLayoutPropertyChange(this, "taskOverviewLayoutDisplayMetadata");
				}
			};
			layoutOveriewShowMetaData.setCheckedState(userPrefs.isTaskOverviewShowMetaData());
			elements.add(layoutOveriewShowMetaData);
		} else
			layoutOveriewShowMetaData = null;

		if (parent.informationObjectListVisible) {
			layoutOverviewShowDocList = new GroupElementWithCheckedState(Intl.getIntl().TXT_ATTACHMENT_LIST(), GUIResourceIDHelper
					.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_ATTACHMENT_LIST(), "overviewLayoutDocListButton", groupLayoutOverviewTab) {

				@Override
				public void onClick() {
					executeLayoutPropertyChange(this, "taskOverviewLayoutDisplayAttachmentList");
				}
			};
			layoutOverviewShowDocList.setCheckedState(userPrefs.isTaskOverviewShowDocList());
			elements.add(layoutOverviewShowDocList);
		} else
			layoutOverviewShowDocList = null;

		if (parent.feedsVisible) {
			layoutOverviewShowComments = new GroupElementWithCheckedState(Intl.getIntl().TXT_SHOW_FEEDS(), GUIResourceIDHelper
					.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_NOTICE(), "overviewLayoutNoteButton", groupLayoutOverviewTab) {

				@Override
				public void onClick() {
					// Comments bypass executeLayoutPropertyChange: unchecking saves a null
					// position and checking saves the current one again.
					boolean checked = !getCheckedState();
					setCheckedState(checked);
					if (!checked)
						parent.saveCommentsPosition(null);
					else{
						parent.saveCommentsPosition(parent.getCommentsPosition());
					}

					updateLayoutPanel();
					parent.parent.getTaskRibbon().changeState(5);
					parent.parent.getTaskRibbon().getLayoutOverViewTab().setActivated(true);

				}
			};
			// Comments count as shown exactly when a task comments position is stored.
			layoutOverviewShowComments.setCheckedState(userPrefs.getCommentOptions().getTaskCommentsPosition() != null);
			elements.add(layoutOverviewShowComments);
		} else
			layoutOverviewShowComments = null;

		if (parent.mainDocumentVisible) {
			layoutOverviewShowDocument = new GroupElementWithCheckedState(Intl.getIntl().TXT_DOCUMENTS_DISPLAY(), GUIResourceIDHelper
					.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_DOC(), "overviewLayoutDocButton", groupLayoutOverviewTab) {

				@Override
				public void onClick() {
					executeLayoutPropertyChange(this, "taskOverviewLayoutDisplayDisplayDoc");
				}
			};
			layoutOverviewShowDocument.setCheckedState(userPrefs.isTaskOverviewShowDocument());
			elements.add(layoutOverviewShowDocument);
		} else
			layoutOverviewShowDocument = null;

		// Enable states are set only after the menu exists, so a single checked entry starts out
		// disabled.
		groupLayoutOverviewTab.setContextMenu(new DropDownGroupContextMenu(elements, groupLayoutOverviewTab));
		updateLayoutGroupElementsEnableStates();
	}

	/**
	 * Counts checked entries and remembers the last one. Example: only the attachment list checked
	 * gives a count of 1, so that entry is disabled. With zero or several, every existing entry is
	 * enabled again. The document counts only while a document is displayed.
	 */
	private void updateLayoutGroupElementsEnableStates() {
		// the last remaining checked element must not be unchecked
		int checkedStatesCount = 0;
		GroupElementWithCheckedState checkedElement = null;
		if (isMetaDataVisible()) {
			checkedStatesCount++;
			checkedElement = layoutOveriewShowMetaData;
		}

		if (showDocListEnabled()) {
			checkedStatesCount++;
			checkedElement = layoutOverviewShowDocList;
		}

		if (showCommentsEnabled()) {
			checkedStatesCount++;
			checkedElement = layoutOverviewShowComments;
		}

		if (showDocEnabled()) {
			checkedStatesCount++;
			checkedElement = layoutOverviewShowDocument;
		}

		if (checkedStatesCount == 1 && checkedElement != null)
			checkedElement.setEnabled(false);
		else {
			if (layoutOveriewShowMetaData != null)
				layoutOveriewShowMetaData.setEnabled(true);
			if (layoutOverviewShowDocList != null)
				layoutOverviewShowDocList.setEnabled(true);
			if (layoutOverviewShowComments != null)
				layoutOverviewShowComments.setEnabled(true);
			if (layoutOverviewShowDocument != null)
				layoutOverviewShowDocument.setEnabled(true);
		}

		//The document button is only shown while a document is displayed
		if (layoutOverviewShowDocument != null)
			layoutOverviewShowDocument.setVisible(parent.isDocumentDisplayed());
	}

	public boolean isMetaDataVisible() {
		return layoutOveriewShowMetaData != null && layoutOveriewShowMetaData.getCheckedState();
	}

	public boolean showDocListEnabled() {
		return layoutOverviewShowDocList != null && layoutOverviewShowDocList.getCheckedState();
	}

	public boolean showCommentsEnabled() {
		return layoutOverviewShowComments != null && layoutOverviewShowComments.getCheckedState();
	}

	public boolean showDocEnabled() {
		// A checked document entry still reads as off while the parent displays no document.
		return layoutOverviewShowDocument != null && layoutOverviewShowDocument.getCheckedState() && parent.isDocumentDisplayed();
	}

	public GroupElementWithCheckedState getLayoutOverviewShowComments() {
		return layoutOverviewShowComments;
	}

}
