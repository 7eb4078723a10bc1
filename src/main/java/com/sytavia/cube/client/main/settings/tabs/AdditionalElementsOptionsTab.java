/*
 * Settings tab with three checkboxes tied to comment and rating display preferences in the client
 * user preferences. initialize lays out two captioned groups side by side in the tab's FlexTable.
 * refresh copies the stored preferences into the checkboxes, and save writes them back. The stored
 * flags mean "collapsed" while two of the checkboxes mean "expanded", so both directions invert
 * those two values. The checkboxes are created with the object rather than in initialize, so
 * refresh and save work on them whether or not the layout has been built.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Additional elements options tab
 */
public class AdditionalElementsOptionsTab extends SettingsTab {
	/**
	 * Grid with options
	 */
	private FlexTable gridAdditionalElementOptions = null;
	/**
	 * Show comments editor checkbox
	 */
	private CheckBox showCommentsEditor = new CheckBox(Intl.getIntl().TXT_SHOW_HIDE_COMMENTS_EDITOR());
	/**
	 * Show comments expanded checkbox
	 */
	private CheckBox showCommentsExpanded = new CheckBox(Intl.getIntl().TXT_SHOW_COMMENTS_EXPANDED());
	/**
	 * Show ratings expanded checkbox
	 */
	private CheckBox showRatingsExpanded = new CheckBox(Intl.getIntl().TXT_SHOW_RATINGS_EXPANDED());

	/**
	 * Constructor
	 * 
	 * @param settings
	 *            Module, where control is placed
	 */
	public AdditionalElementsOptionsTab(final Settings settings) {
		super(Intl.getIntl().TXT_TAB_TITLE_ADDITIONAL_ELEMENTS(), settings);
		// Tags the tab label with its GUI resource ID so the tab can be found by that ID.
		GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs()
				.SETTINGS_ADDITIONAL_ITEMS_TAB());
	}

	/**
	 * Initialize elements in the tab
	 */
	@Override
	public void initialize() {

		/**
		 * Get grid
		 */
		gridAdditionalElementOptions = (FlexTable) getContent();

		// Both group panels share this style name, so they are styled the same way.
		final String styleName = "additional-element-settings-fieldset";

		/**
		 * Comments display field set
		 */
		final CaptionPanel commentsDisplayFieldSet = new CaptionPanel(Intl.getIntl().TXT_COMMENTS_DISPLAY());
		final VerticalPanel commentsDisplayLayout = new VerticalPanel();

		commentsDisplayLayout.add(showCommentsEditor);
		GUIResourceIDHelper.setUIObjectId(showCommentsEditor, GUIResourceIDHelper.getGUIResourceIDs()
				.SETTINGS_ADDITIONAL_ITEMS_SHOW_NOTES_CONTROL());

		commentsDisplayLayout.add(showCommentsExpanded);
		GUIResourceIDHelper.setUIObjectId(showCommentsExpanded, GUIResourceIDHelper.getGUIResourceIDs()
				.SETTINGS_ADDITIONAL_ITEMS_EXPAND_NOTES());

		commentsDisplayFieldSet.setStyleName(styleName);
		commentsDisplayFieldSet.setContentWidget(commentsDisplayLayout);
		// Comments group goes to row 0, column 0; the ratings group goes to row 0, column 1, so
		// the two sit next to each other.
		fillTable(gridAdditionalElementOptions, 0, 0, commentsDisplayFieldSet);

		/**
		 * Ratings display field set
		 */
		final CaptionPanel ratingsDisplayFieldSet = new CaptionPanel(Intl.getIntl().TXT_RATINGS_DISPLAY());
		final VerticalPanel ratingsDisplayLayout = new VerticalPanel();

		ratingsDisplayLayout.add(showRatingsExpanded);
		GUIResourceIDHelper.setUIObjectId(showRatingsExpanded, GUIResourceIDHelper.getGUIResourceIDs()
				.SETTINGS_ADDITIONAL_ITEMS_EXPAND_RATINGS());

		ratingsDisplayFieldSet.setStyleName(styleName);
		ratingsDisplayFieldSet.setContentWidget(ratingsDisplayLayout);
		fillTable(gridAdditionalElementOptions, 0, 1, ratingsDisplayFieldSet);
	}

	/**
	 * Save comment options
	 */
	private void saveCommentOptions() {
		settings.getClientUserPreferences().setShowCommentsEditor(showCommentsEditor.getValue());
		// The preference stores the collapsed state, so the expanded checkbox is negated: ticked
		// gives collapsed false, cleared gives collapsed true.
		settings.getClientUserPreferences().setShowCommentsCollapsed(!showCommentsExpanded.getValue());
	}

	/**
	 * Save ratings options
	 */
	private void saveRatingsOptions() {
		// Same inversion as for comments, applied to ratings.
		settings.getClientUserPreferences().setShowRatingsCollapsed(!showRatingsExpanded.getValue());
	}

	@Override
	public boolean save() {

		saveCommentOptions();
		saveRatingsOptions();

		// Nothing here can fail validation, so saving always reports success.
		return true;
	}

	@Override
	public void refresh() {

		showCommentsEditor.setValue(settings.getClientUserPreferences().isShowCommentsEditor());
		// Mirrors saveCommentOptions: a stored collapsed value of true leaves the expanded box
		// cleared.
		showCommentsExpanded.setValue(!settings.getClientUserPreferences().isShowCommentsCollapsed());
		showRatingsExpanded.setValue(!settings.getClientUserPreferences().isShowRatingsCollapsed());
	}

	@Override
	public void destroy() {
		gridAdditionalElementOptions = null;
		showCommentsEditor = null;
		showCommentsExpanded = null;
		showRatingsExpanded = null;
		// The checkbox fields are nulled before super.destroy, so save or refresh called after
		// destroy throws a NullPointerException.
		super.destroy();
	}
}
