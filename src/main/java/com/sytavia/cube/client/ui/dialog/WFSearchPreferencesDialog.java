package com.sytavia.cube.client.ui.dialog;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientValidator;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.ui.controls.CubeRadioButton;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Dialog that displays favorite preferences and the time range and initializes
 * the user interface according to the parameters set in the dialog.
 *
 */
public class WFSearchPreferencesDialog extends CubeDialogBox {

	/**
	 * Non-breaking space entity, used in HTML widgets so the spacing is not collapsed by the
	 * browser.
	 */
	private static final String NBSP = "&nbsp;";

	/**
	 * Shared group name for the three date range radio buttons, so that selecting one clears the
	 * other two.
	 */
	private static final String RANGE_OPTION = "rangeOption";

	private static final String TEXTBOX_SIZE = "40px";

	/*
	 * UI elements.
	 */
	protected DateTimeFormat userDTF;

	/**
	 * Radio button to select to use the range as specified in the dialog.
	 */
	protected CubeRadioButton useRangeRadioButton = new CubeRadioButton(RANGE_OPTION,
			Intl.getIntl().TXT_FAV_DATE_OPT1());

	/**
	 * Radio button to select to move the range to the current date.
	 */
	protected CubeRadioButton moveToTodayDateRadioButton = new CubeRadioButton(RANGE_OPTION,
			Intl.getIntl().TXT_FAV_DATE_OPT2());

	/**
	 * Radio button to select to expand the range to the current date.
	 */
	protected CubeRadioButton expandToTodaysDateRadioButton = new CubeRadioButton(RANGE_OPTION,
			Intl.getIntl().TXT_FAV_DATE_OPT3());

	/**
	 * The two version buttons share the group "whichVersion" and are kept mutually exclusive;
	 * save() stores only whether the current-versions button is selected.
	 */
	protected CubeRadioButton tmpSearchAllVersionsRadioButton = 
			new CubeRadioButton("whichVersion", Intl.getIntl().TXT_SEARCH_ALL_VERSIONS());

	protected CubeRadioButton tmpSearchCurrentVersionsRadioButton = new CubeRadioButton("whichVersion",
			Intl.getIntl().TXT_SEARCH_CURRENT_VERSIONS());

	/**
	 * The two task buttons share the group "taskSearchOption"; save() stores only whether the
	 * root-task button is selected.
	 */
	protected CubeRadioButton tmpSearchRootTaskOnlyButton = 
			new CubeRadioButton("taskSearchOption", Intl.getIntl().TXT_DLG_SEARCH_ROOT_TASK_ONLY());

	protected CubeRadioButton tmpSearchAllTasksButton = 
			new CubeRadioButton("taskSearchOption", Intl.getIntl().TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS());

	/**
	 * Favorite.
	 */
	private ClientFavorite favorite;

	/**
	 * Text box for the favorite name.
	 */
	protected TextBox nameTextBox = new TextBox();

	/**
	 * Control for the favorite from date.
	 */
	protected DateControl tmpFrom;

	/**
	 * Control for the favorite to date.
	 */
	protected DateControl tmpTo;

	/**
	 * Text box for the maximum search time.
	 */
	protected NumberSpinner tmpSearchTimeTextBox = new NumberSpinner();

	/**
	 * List box with time units for the maximum search time.
	 */
	protected ListBox tmpUnitBox = new ListBox();

	/**
	 * Text box with the default search limit.
	 */
	protected NumberSpinner tmpLimitBox = new NumberSpinner();
	
	/**
	 * The maximum number of hits per user.
	 */
	protected NumberSpinner tmpMaximumHitsBox = new NumberSpinner();

	/**
	 * Radio button to select implicit search.
	 */
	protected CubeRadioButton tmpSearchImplicit = new CubeRadioButton("searchMode",
			Intl.getIntl().TXT_WI_SELECTSEARCHMODE1());

	/**
	 * Radio button to select exact search.
	 */
	protected CubeRadioButton tmpSearchExact = new CubeRadioButton("searchMode",
			Intl.getIntl().TXT_WI_SELECTSEARCHMODE2());

	/**
	 * Check box that enables the from date.
	 */
	protected CubeCheckBox tmpSearchFromCheckbox = new CubeCheckBox();

	/**
	 * Check box that enables the to date.
	 */
	protected CubeCheckBox tmpSearchToCheckbox = new CubeCheckBox();
	
	/**
	 * Every click handler and error dialog close handler is collected here so cleanup() can remove
	 * them. Each failed validation adds one more registration, so the set grows until cleanup()
	 * runs.
	 */
	private Set<HandlerRegistration> registeredHandlers = new HashSet<>();

	private CubeCheckBox searchAllVersions;

	/**
	 * SubSessionName to access Server
	 */
	protected String subSessionName;

	/**
	 * Should maximum hit box displayed?
	 */
	protected boolean showMaximumHitsBox;

	/**
	 * Save search preferences in the favorite.
	 */
	private CubeCheckBox checkBoxSavePreferences = null;
	
	/**
	 * Reset search preferences for the search.
	 */
	private PushButton resetSearchPreferences;

	/**
	 * Constructor sets up all the UI components.
	 *
	 * @param aFavorite
	 *            the favorite to load
	 * @param aSubSessionName
	 *            the sub session name
	 */
	public WFSearchPreferencesDialog(ClientFavorite aFavorite, String aSubSessionName) {
		// The user's date format is used both to show the favorite's dates and, in
		// updateFavoriteRangeOption, to parse the typed text back. Display and parsing therefore
		// always agree.
		userDTF = DateTimeFormat.getFormat(
				MainEntryPoint.get().getCache().getUserPreferences(aSubSessionName).getDateFormat());
		tmpFrom = new DateControl(userDTF);
		tmpTo = new DateControl(userDTF);
		this.subSessionName = aSubSessionName;
		this.favorite = aFavorite;

		// The caption.
		this.setCaption(Intl.getIntl().TXT_SAVE_HITLIST_AS_FAVORITE());

		// The constructor only fills the controls from the favorite. The panels are built later in
		// handleOnShow, each time the dialog is shown.
		nameTextBox.setText(aFavorite.getName());

		// Initialize the date boxes.
		if (this.favorite.getPreference().getFrom() != null) {
			tmpFrom.getTimeBox().setText(this.userDTF.format(this.favorite.getPreference().getFrom()));
		} // if

		if (this.favorite.getPreference().getTo() != null) {
			tmpTo.getTimeBox().setText(this.userDTF.format(this.favorite.getPreference().getTo()));
		} // if

		// The from and to check boxes are only shown for Sedna sessions. A checked box means the
		// bound is set; an open bound leaves the box unchecked and its date control disabled.
		// Without the boxes both bounds are set, so both stay checked.
		if (MainEntryPoint.isSedna(subSessionName)) { 
			tmpSearchFromCheckbox.setValue(!aFavorite.getPreference().isStartDateOpen());
			tmpFrom.setEnabled(tmpSearchFromCheckbox.getValue());
			// Keeps the from date control enabled exactly while its check box is checked.
			registeredHandlers.add(tmpSearchFromCheckbox.addClickHandler((ClickEvent event) -> {
				tmpFrom.setEnabled(tmpSearchFromCheckbox.getValue());
			}));
			
			tmpSearchToCheckbox.setValue(!aFavorite.getPreference().isEndDateOpen());
			tmpTo.setEnabled(tmpSearchToCheckbox.getValue());

			registeredHandlers.add(tmpSearchToCheckbox.addClickHandler((ClickEvent event) -> {
				tmpTo.setEnabled(tmpSearchToCheckbox.getValue());				
			}));
		} else {
			tmpSearchFromCheckbox.setValue(true);
			tmpSearchToCheckbox.setValue(true);
		} // if
		
		// The upper bound comes from the user's own maximum.
		tmpMaximumHitsBox.setText(String.valueOf(this.favorite.getPreference().getMaximumHits()));
		tmpMaximumHitsBox.setMaxNumber(this.favorite.getPreference().getUserMaxHits());

		if (MainEntryPoint.isSedna(subSessionName)) {
			// A user maximum of 0 is treated as "no user limit" (see updateMaximumHits), and 0 is
			// then also accepted as a value.
			if (this.favorite.getPreference().getUserMaxHits() == 0) {
				// A user maximum of 0 also allows 0 as the minimum hit count.
				tmpMaximumHitsBox.setMinNumber(0);
			} else {
				tmpMaximumHitsBox.setMinNumber(1);
			} // if
		} else {
			tmpMaximumHitsBox.setMinNumber(1);
		} // if

		// The unit items must exist before setMaxDuration runs, because it looks up the minutes
		// entry by its text.
		tmpUnitBox.addItem(Intl.getIntl().TXT_SEKUNDEN());
		tmpUnitBox.addItem(Intl.getIntl().TXT_MINUTES());

		long duration = this.favorite.getPreference().getMaxDuration();
		setMaxDuration(duration);

		tmpLimitBox.setText(String.valueOf(this.favorite.getPreference().getHitLimit()));

		// Range option codes: 1 use the range, 2 move it to today, 3 expand it to today. Any other
		// value leaves all three buttons unselected.
		if (aFavorite.getPreference().getDateRangeOption() == 1) {
			useRangeRadioButton.setValue(true);
		} else if (aFavorite.getPreference().getDateRangeOption() == 2) {
			moveToTodayDateRadioButton.setValue(true);
		} else if (aFavorite.getPreference().getDateRangeOption() == 3) {
			expandToTodaysDateRadioButton.setValue(true);
		} // if

		// Must be set before the dialog is shown, because addMaxHits reads it. It is true exactly
		// when addPackageSize is also called, so tmpLimitBox is placed in only one panel.
		showMaximumHitsBox = MainEntryPoint.isSedna(subSessionName) && aFavorite.getType() != 3;

		// Both buttons of each pair are set explicitly, so exactly one is selected whatever the
		// stored value is.
		handleSearchAllVersionsRadioButton(aFavorite.getPreference().isCurrentVersionOnly());
		handleSearchRootTaskOnlyRadioButton(aFavorite.getPreference().isRootTaskOnly());

		setTestingNames();
	}

	/**
	 * Shows the stored duration, which is in seconds, in minutes when it divides evenly. For
	 * example, 120 shows as 2 minutes and 90 shows as 90 seconds. 0 also divides evenly and shows
	 * as 0 minutes. If no minutes item is found, the value stays in seconds.
	 */
	private void setMaxDuration(long duration) {
		if (duration % 60 == 0) {
			for (int i = 0; i < tmpUnitBox.getItemCount(); i++) {
				if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(i))) {
					tmpUnitBox.setSelectedIndex(i);
					duration /= 60;
					break;
				} // if
			} // for
		} // if

		tmpSearchTimeTextBox.setText(String.valueOf(duration));
	}

	/**
	 * Assigns both the element id and the GUI resource id of the date controls, so UI tests can
	 * address them.
	 */
	protected void setTestingForDateFromAndDateTo(){
		if(tmpFrom != null) {
			String s = GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FROM_DATE();
			tmpFrom.setId(s);
			tmpFrom.setGUIResourceId(s);
		}
		if(tmpTo != null) {
			String s = GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_TO_DATE();
			tmpTo.setId(s);
			tmpTo.setGUIResourceId(s);
		}
	}
	
	/**
	 * Gives each control a stable GUI resource id for UI tests. Controls that were never created
	 * are skipped by the null checks.
	 */
	private void setTestingNames() {
		setTestingForDateFromAndDateTo();
		setGuiIdForTheFromCheckbox();
		setTestingForToCheckbox();
		setTestingForTmpSearchTimeTextBox();
		setTestingForTmpSearchTimeUnit();
		setTestingForTmpMaximumHitsBox();
		setTestingForTmpLimitBox();
		setTestingForAllVersions();
		setTestingForCurrentVersions();
		setTestingForRootTaskOnly();
		setTestingForAllTasks();
		setTestingForImplicit();
		setTestingForExact();
		setGuiIdsForRangeOptions();
		setTestingForSaveSearchPreferences();
		setTestingForResetAllSearchPreferences();
	}

	private void setTestingForTmpSearchTimeTextBox() {
		if (tmpSearchTimeTextBox != null) { 
			 tmpSearchTimeTextBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_UNIT());
		}
	}

	private void setTestingForTmpMaximumHitsBox() {
		if (tmpMaximumHitsBox != null) { 
			 tmpMaximumHitsBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_HIT_LIMIT());
		}
	}

	// TMPLIMITBOX
	private void setTestingForTmpLimitBox() {
		if (tmpLimitBox != null) { 
			tmpLimitBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_PACKET_SIZE());
		}
	}

	private void setTestingForAllVersions() {
		if (tmpSearchAllVersionsRadioButton != null) {
			GUIResourceIDHelper.setControlId(tmpSearchAllVersionsRadioButton,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_ALL_VERSIONS(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}
	}

	private void setTestingForCurrentVersions() {
		if (tmpSearchCurrentVersionsRadioButton != null) {
			GUIResourceIDHelper.setControlId(tmpSearchCurrentVersionsRadioButton,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_CURRENT_VERSION(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}
	}

	private void setTestingForRootTaskOnly() {
		if (tmpSearchRootTaskOnlyButton != null) {
			GUIResourceIDHelper.setControlId(tmpSearchRootTaskOnlyButton,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_ROOT_TASK(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}
	}

	private void setTestingForAllTasks() {
		if (tmpSearchAllTasksButton != null) {
			GUIResourceIDHelper.setControlId(tmpSearchAllTasksButton,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_ALL_TASKS(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}
	}

	private void setTestingForImplicit() {
		if (tmpSearchImplicit != null) {
			GUIResourceIDHelper.setControlId(tmpSearchImplicit,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_IMPLICIT(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}
	}

	private void setTestingForExact() {
		if (tmpSearchExact != null) {
			GUIResourceIDHelper.setControlId(tmpSearchExact,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_EXACT(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}
	}

	private void setTestingForTmpSearchTimeUnit() {
		if (tmpUnitBox != null) {
			GUIResourceIDHelper.setControlId(tmpUnitBox.getElement(),
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_UNIT(),
					GUIResourceIDHelper.ControlType.ListBox);
		}
	}

	private void setTestingForToCheckbox() {
		if (tmpSearchToCheckbox != null) {
			GUIResourceIDHelper.setControlId(tmpSearchToCheckbox,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_TO_DATE(),
					GUIResourceIDHelper.ControlType.CheckBox);
		}
	}

	private void setGuiIdForTheFromCheckbox() {
		if (tmpSearchFromCheckbox != null) {
			GUIResourceIDHelper.setControlId(tmpSearchFromCheckbox,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FROM_DATE(),
					GUIResourceIDHelper.ControlType.CheckBox);
		}
	}

	private void setTestingForSaveSearchPreferences() {
		// This check box and the reset button below are never created in this class. Their ids are
		// only set once they exist.
		if (checkBoxSavePreferences != null) {
			GUIResourceIDHelper.setControlId(checkBoxSavePreferences, "SearchDefinitionSave",
					GUIResourceIDHelper.ControlType.CheckBox);
		}
	}
	
	private void setTestingForResetAllSearchPreferences() {
		if (resetSearchPreferences != null) {
			GUIResourceIDHelper.setControlId(resetSearchPreferences, "SearchDefinitionDelete",
					GUIResourceIDHelper.ControlType.Button);
		}
	}

	private void setGuiIdsForRangeOptions() {
		if (useRangeRadioButton != null) {
			GUIResourceIDHelper.setControlId(useRangeRadioButton,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_USE_RANGE(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}

		if (moveToTodayDateRadioButton != null) {
			GUIResourceIDHelper.setControlId(moveToTodayDateRadioButton,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_MOVE_TO_TODAY_DATE(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}

		if (expandToTodaysDateRadioButton != null) {
			GUIResourceIDHelper.setControlId(expandToTodaysDateRadioButton,
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_EXPAND_TO_TODAY_DATE(),
					GUIResourceIDHelper.ControlType.RadioButton);
		}
	}

	/**
	 * Builds the dialog content by calling {@link #handleOnShow()} and then
	 * shows the dialog.
	 */
	@Override
	public void show() {
		// The content is rebuilt before the dialog becomes visible.
		handleOnShow();
		super.show();
	}

	/**
	 * The derived methods should override this function. This function is
	 * called whenever the dialog is shown.
	 */
	protected void handleOnShow() {
		// Removes the previous content first. Without this, showing the dialog again would add a
		// second copy of every group. The field widgets are reused and keep their values between
		// showings.
		clear();
		showSearchPreferencesFromFavorite();
	}

	/**
	 * Displays date range options in a given panel.
	 *
	 * @param pnlMain
	 *            panel to put date range options into
	 */
	protected void addRangeOptions(VerticalPanel pnlMain) {
		AbsolutePanel pnlGroup = new AbsolutePanel();
		pnlGroup.setStyleName("cubeDialog-setting");

		Label label = new Label(Intl.getIntl().TXT_FAV_DATE_OPT_HEADING());

		pnlGroup.add(label);

		VerticalPanel verticalPanel = new VerticalPanel();

		verticalPanel.add(useRangeRadioButton);

		HorizontalPanel horizontalPanel = new HorizontalPanel();

		horizontalPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);

		// Indents the from/to row under the "use range" button.
		horizontalPanel.add(new HTML(NBSP + NBSP + NBSP + NBSP + NBSP));
		Label lbZwischen = new Label(Intl.getIntl().TXT_ZWISCHEN());
		horizontalPanel.add(lbZwischen);
		horizontalPanel.add(new HTML(NBSP));

		// The check boxes are placed in front of their date controls only for Sedna sessions,
		// matching the handlers registered in the constructor.
		if (MainEntryPoint.isSedna(subSessionName)) {
			horizontalPanel.add(tmpSearchFromCheckbox);
		} // if

		horizontalPanel.add(tmpFrom);
		horizontalPanel.add(new HTML(NBSP));

		Label lblTo = new Label(Intl.getIntl().TXT_UND());

		horizontalPanel.add(new HTML(NBSP));
		horizontalPanel.add(lblTo);
		horizontalPanel.add(new HTML(NBSP));

		if (MainEntryPoint.isSedna(subSessionName)) {
			horizontalPanel.add(tmpSearchToCheckbox);
		} // if

		horizontalPanel.add(tmpTo);

		verticalPanel.add(horizontalPanel);

		verticalPanel.add(moveToTodayDateRadioButton);
		verticalPanel.add(expandToTodaysDateRadioButton);

		pnlGroup.add(verticalPanel);
		pnlMain.add(pnlGroup);
	}

	/**
	 * Shows preferences from favorite.
	 */
	private void showSearchPreferencesFromFavorite() {
		VerticalPanel pnlMain = new VerticalPanel();

		addRangeOptions(pnlMain);

		// Favorites of type 3 get no search time group. Their duration is still saved from the
		// untouched control.
		if (this.favorite.getType() != 3) {
			addSearchTime(pnlMain);
		} // if

		addMaxHits(pnlMain);

		if (MainEntryPoint.isSedna(subSessionName) && this.favorite.getType() != 3) {
			addPackageSize(pnlMain, this.favorite.getPreference().getHitLimitThreshold());
		} // if

		// The version choice is shown only when the favorite allows searching all versions.
		if (this.favorite.getPreference().isSearchForAllVersionsPossible() &&
				((this.searchAllVersions == null) || this.searchAllVersions.isAttached())) {
			addWhichVersion(pnlMain);
		}

		if (MainEntryPoint.isSedna(subSessionName)) {
			if (this.favorite.getPreference().isSearchForRootTasksPossible()) {
				addRootTaskSearchOption(pnlMain);
			}
		}

		pnlMain.setSpacing(5);
		getWorkPanel().add(pnlMain);
	}

	/**
	 * Displays which version options in a given panel.
	 *
	 * @param parentPanel
	 *            the panel to add the new panel to
	 */
	private void addWhichVersion(VerticalPanel parentPanel) {
		AbsolutePanel pnlGroup = new AbsolutePanel();
		pnlGroup.setStyleName("cubeDialog-setting");

		Label label = new Label(Intl.getIntl().TXT_WHICH_VERSION_QUESTION());

		pnlGroup.add(label);

		VerticalPanel pnlButtons = new VerticalPanel();
		pnlButtons.setSpacing(3);
		pnlButtons.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		pnlButtons.add(tmpSearchAllVersionsRadioButton);
		pnlButtons.add(tmpSearchCurrentVersionsRadioButton);

		pnlGroup.add(pnlButtons);

		parentPanel.add(pnlGroup);
	}

	/**
	 * Displays root task search options in a given panel.
	 *
	 * @param parentPanel
	 *            the panel to add the new panel to
	 */
	private void addRootTaskSearchOption(VerticalPanel parentPanel) {
		AbsolutePanel pnlGroup = new AbsolutePanel();
		pnlGroup.setStyleName("cubeDialog-setting");

		// The label.
		Label label = new Label(Intl.getIntl().TXT_DLG_SEARCH_ROOT_TASK());
		pnlGroup.add(label);

		VerticalPanel pnlButtons = new VerticalPanel();
		pnlButtons.setSpacing(3);
		pnlButtons.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		pnlButtons.add(tmpSearchRootTaskOnlyButton);
		pnlButtons.add(tmpSearchAllTasksButton);

		pnlGroup.add(pnlButtons);

		parentPanel.add(pnlGroup);
	}

	/**
	 * Displays the package size in a given panel.
	 *
	 * @param parentPanel
	 *            the panel to add the new panel to
	 * @param hitLimitThreshold
	 *            hit limit threshold
	 */
	private void addPackageSize(VerticalPanel parentPanel, int hitLimitThreshold) {
		AbsolutePanel pnlGroup = new AbsolutePanel();
		pnlGroup.setStyleName("cubeDialog-setting");

		// The label.
		Label label = new Label(
				MessageFormat.format(Intl.getIntl().TXT_PACKAGESIZE_DESCRIPTION(), hitLimitThreshold));
		pnlGroup.add(label);

		HorizontalPanel pnlButtons = new HorizontalPanel();
		pnlButtons.setSpacing(3);
		pnlButtons.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		pnlButtons.add(new Label(Intl.getIntl().TXT_PACKAGESIZE()));
		pnlButtons.add(tmpLimitBox);

		// Same width as the other number fields in this dialog.
		tmpLimitBox.setWidth(TEXTBOX_SIZE);

		pnlGroup.add(pnlButtons);

		parentPanel.add(pnlGroup);
	}

	/**
	 * Displays the maximum hits in a given panel.
	 *
	 * @param pnlMain
	 *            the panel to which the maximum hits fields will be added.
	 */
	protected void addMaxHits(VerticalPanel pnlMain) {
		AbsolutePanel pnlGroup = new AbsolutePanel();
		pnlGroup.setStyleName("cubeDialog-setting");

		// the label
		Label label = new Label(Intl.getIntl().TXT_TREFFERLISTE());
		pnlGroup.add(label);

		HorizontalPanel pnlButtons = new HorizontalPanel();
		pnlButtons.setSpacing(3);
		pnlButtons.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		pnlButtons.add(new Label(Intl.getIntl().OPTIONS_LIMITED()));
		// Sedna favorites other than type 3 edit the maximum hits here, and the limit box is
		// placed in the package size group instead. All others edit the limit box here.
		if (showMaximumHitsBox) {
			pnlButtons.add(tmpMaximumHitsBox);
			tmpMaximumHitsBox.setWidth(TEXTBOX_SIZE);
		} else {
			pnlButtons.add(tmpLimitBox);
			tmpLimitBox.setWidth(TEXTBOX_SIZE);
		} // if

		pnlGroup.add(pnlButtons);
		pnlMain.add(pnlGroup);
	}

	/**
	 * Displays the maximum search time in a given panel.
	 *
	 * @param pnlMain
	 *            panel to add search time control to
	 */
	protected void addSearchTime(VerticalPanel pnlMain) {
		AbsolutePanel pnlGroup = new AbsolutePanel();
		pnlGroup.setStyleName("cubeDialog-setting");

		// The label.
		Label label = new Label(Intl.getIntl().TXT_SUCHE_DAUERN());
		pnlGroup.add(label);

		HorizontalPanel pnlButtons = new HorizontalPanel();
		pnlButtons.setSpacing(3);
		pnlButtons.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		pnlButtons.add(new Label(Intl.getIntl().TXT_MAXIMALE_SUCHZEIT()));
		pnlButtons.add(tmpSearchTimeTextBox);

		tmpSearchTimeTextBox.setWidth(TEXTBOX_SIZE);

		pnlButtons.add(tmpUnitBox);

		pnlGroup.add(pnlButtons);
		pnlMain.add(pnlGroup);
	}

	/**
	 * Validates the from and to dates.
	 * 
	 * @return true if the dates are accepted
	 */

	private boolean validateDates() {
		// Also receives the check boxes, so that open bounds can be taken into account.
		return ClientValidator.validateDates(tmpSearchFromCheckbox, tmpFrom, tmpSearchToCheckbox, tmpTo, userDTF);
	}

	/**
	 * Saves all the favorite entries on all screens.
	 *
	 * @return {@code true} if saved, {@code false} if a validation failed
	 */
	public boolean save() {
		// Read once here, so the values used for the open flags and for the range stay consistent.
		Boolean addMommentFrom = tmpSearchFromCheckbox.getValue();
		Boolean addMommentTo = tmpSearchToCheckbox.getValue();
		Boolean isRangeOption = useRangeRadioButton.getValue();

		//Dates
		if (isRangeOption && !validateDates()) {
			return false;
		} // if

		//Duration
		if (!validateDuration()) {
			return false;
		} // if

		//Update search duration
		if (tmpSearchTimeTextBox.isEnabled() && !updateMaxiumumDuration(this.favorite)) {
			return false;
		} // if

		//Update maximum hits
		if (MainEntryPoint.isSedna(subSessionName) && !updateMaximumHits(this.favorite)) {
			return false;
		}
		
		//Limit
		if (!validateLimit()) {
			return false;
		}
		// The open flags are the inverse of the check boxes: an unchecked box means the bound is
		// left open.
		if (MainEntryPoint.isSedna(subSessionName)) {
			this.favorite.getPreference().setStartDateOpen(!addMommentFrom);
			this.favorite.getPreference().setEndDateOpen(!addMommentTo);
		} // if

		// This parse succeeds because validateLimit has passed, provided the limit box is enabled.
		this.favorite.getPreference().setHitLimit(Integer.parseInt(this.tmpLimitBox.getText()));

		// Runs after the open flags are set. It only changes dates whose check box is checked.
		updateFavoriteRangeOption(isRangeOption, addMommentFrom, addMommentTo);

		this.favorite.getPreference().setCurrentVersionOnly(this.tmpSearchCurrentVersionsRadioButton.getValue());

		this.favorite.getPreference().setRootTaskOnly(this.tmpSearchRootTaskOnlyButton.getValue());

		return true;
	}

	/**
	 * Stores the range option code (1, 2 or 3, as read in the constructor). A date is parsed and
	 * stored only when its bound is checked, and an unchecked bound keeps its previous date. If no
	 * button is selected, the stored option is left unchanged.
	 */
	private void updateFavoriteRangeOption(Boolean rangeOption, Boolean addMommentFrom, Boolean addMommentTo) {
		if (rangeOption) {
			if (addMommentFrom) {
				Date date = userDTF.parse(this.tmpFrom.getTimeBox().getText());
				this.favorite.getPreference().setFrom(date);
			} // if

			if (addMommentTo) {
				Date date = userDTF.parse(this.tmpTo.getTimeBox().getText());
				this.favorite.getPreference().setTo(date);
			} // if

			this.favorite.getPreference().setDateRangeOption(1);
		} else if (moveToTodayDateRadioButton.getValue()) {
			this.favorite.getPreference().setDateRangeOption(2);
		} else if (expandToTodaysDateRadioButton.getValue()) {
			this.favorite.getPreference().setDateRangeOption(3);
		} // if
	}
	
	/**
	 * Updates the favorite maximum hits.
	 *
	 *@param favorite
	 *            favorite
	 *@return true if saved
	 */
	private boolean updateMaximumHits(ClientFavorite favorite) {
		// A value of 0 means the user has no upper limit on hits.
		int maxUserHits = favorite.getPreference().getUserMaxHits();

		try {
			final int hits = Integer.parseInt(tmpMaximumHitsBox.getText());

			// A value above the user's limit takes the same path as unparsable text, so both cases
			// show the same message naming the limit. With a limit of 0, any integer is accepted
			// here.
			if ((maxUserHits < hits) && (maxUserHits != 0)) {
				throw new NumberFormatException();
			}

			favorite.getPreference().setMaximumHits(hits);
			return true;
		} catch (NumberFormatException e) {
			String errMessage = com.sytavia.cubeHelper.client.text.MessageFormat
					.format(Intl.getIntl().ERR_MAX_USER_HITS_COUNT(), maxUserHits);
			ExceptionDialog dialog = ExceptionDialog.showError(errMessage);
			// After the error dialog closes, the field is selected so it can be corrected at once.
			registeredHandlers.add(dialog.addCloseHandler(event ->  {
					tmpMaximumHitsBox.selectAll();
					tmpMaximumHitsBox.setFocus(true);				
			}));

			return false;
		} // catch
	}

	/**
	 * Update the favorite maximum search time.
	 *
	 * @param favorite
	 *            the favorite
	 * @return true if saved
	 */
	private boolean updateMaxiumumDuration(ClientFavorite favorite) {
		favorite.getPreference().getMaxDuration();

		// Stored in seconds. When minutes are selected, the value is multiplied by 60, so 5
		// minutes is stored as 300.
		long l = 0;
		try {
			l = Integer.parseInt(tmpSearchTimeTextBox.getText());

			if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(tmpUnitBox.getSelectedIndex()))) {
				l = l * 60;
			} // if
		} catch (NumberFormatException e) {
			ExceptionDialog dialog = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());
			registeredHandlers.add(dialog.addCloseHandler(event -> {
					tmpSearchTimeTextBox.selectAll();
					tmpSearchTimeTextBox.setFocus(true);				
			}));
			return false;
		} // catch

		favorite.getPreference().setMaxDuration(l);
		return true;
	}

	/*
	 * Checks that the search time box contains a valid integer. If not displays
	 * an error dialog.
	 */
	private boolean validateDuration() {
		if (tmpSearchTimeTextBox.isEnabled()) {
			try {
				Integer.parseInt(this.tmpSearchTimeTextBox.getText());
			} catch (NumberFormatException e) {
				ExceptionDialog dialog = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());
			
				registeredHandlers.add(dialog.addCloseHandler(event -> {
					this.tmpSearchTimeTextBox.selectAll();
					this.tmpSearchTimeTextBox.setFocus(true);
				}));
				return false;
			} // catch
		} // if

		return true;
	}

	/**
	 * Checks that the limit box contains a valid integer. If not displays an
	 * error dialog.
	 */
	private boolean validateLimit() {
		// A disabled limit box is not checked and counts as valid.
		if (tmpLimitBox.isEnabled()) {
			try {
				Integer.parseInt(tmpLimitBox.getText());
			} catch (NumberFormatException e) {
				ExceptionDialog dialog = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER());
				registeredHandlers.add(dialog.addCloseHandler(event -> {
					tmpLimitBox.selectAll();
					tmpLimitBox.setFocus(true);					
				}));
				return false;
			} // catch
		} // if

		return true;
	}

	@Override
	public void onOK() {
		// The dialog closes only after a successful save. On failure it stays open with the error
		// dialog on top.
		if (save()) {
			super.onOK();
		}
	} // onOK()

	/**
	 * Toggles radio buttons.
	 *
	 * @param rootTaskOnly
	 *            search option saved in favorite
	 */
	private void handleSearchRootTaskOnlyRadioButton(boolean rootTaskOnly) {
		// Both buttons are set explicitly, so the pair never starts with both buttons unselected.
		tmpSearchRootTaskOnlyButton.setValue(rootTaskOnly);
		tmpSearchAllTasksButton.setValue(!rootTaskOnly);
	}

	/**
	 * Toggles radio buttons.
	 *
	 * @param currentVersionOnly
	 *            version option saved in favorite
	 */
	private void handleSearchAllVersionsRadioButton(boolean currentVersionOnly) {
		tmpSearchCurrentVersionsRadioButton.setValue(currentVersionOnly);
		tmpSearchAllVersionsRadioButton.setValue(!currentVersionOnly);
	}
/**
 * Must be called when you want to dispose the object
 * to be sure that no memory leaks arise.
 * This function only deregisters all the registered Events that would
 * produce an memory leak. Overwrite this function to do cleanup of your own.
 * 
 */
	public void cleanup(){
		// Removes every stored registration and then empties the set, so calling this twice does
		// no harm.
		this.registeredHandlers.forEach(HandlerRegistration::removeHandler);
		this.registeredHandlers.clear();
	}

}
