/*
 * Builds and runs a GWT dialog for editing search limits: the date range, the maximum search time
 * and its unit, the maximum hit count, the packet size, the search mode, the version scope and the
 * root-task scope. The dialog serves one of three targets: a ClientFavorite's preferences, a
 * SettingsView, or the live controls of a search mask passed to the last public constructor. Each
 * constructor copies the target's values into the tmp* working controls. show() first fills the
 * time filter box and only then rebuilds the table rows, and onOK() lets save() validate and write
 * the tmp values back to the target, closing only on success. Handlers added to controls are
 * collected so cleanup() can remove them.
 */
package com.sytavia.cube.client.ui.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoritePreferences;
import com.sytavia.cube.client.common.ClientValidator;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.tooltip.CubeTooltip;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper.ControlType;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SearchFilterPreferencesDialog extends CubeDialogBox {
	
	public static final String DIALOG_GUI_PREFIX = "SearchFilterDialog_"; 

	/**
	 * Each pair is used as the hidden item values of one selection list box; the is*() readers
	 * compare the selected value against them, so the display text can be localised freely.
	 */
	private static final String SEARCH_MODE_EXACT = "EXACT"; 
	private static final String SEARCH_MODE_IMPLICIT = "IMPLICIT"; 
	private static final String VERSIONS_MODE_ALL = "ALL"; 
	private static final String VERSIONS_MODE_CURRENT = "CURRENT"; 
	private static final String TASK_MODE_ROOT = "ROOT_TASK"; 
	private static final String TASK_MODE_ALL = "ALL_TASKS"; 
	/**
	 * Fixed width applied to every number spinner placed in a table row.
	 */
	private static final String TEXTBOX_SIZE = "45px";
	
	public static final String CSS_SEARCH_SETTINGS_TABLE = "search-settings-table";
	public static final String CSS_INFO_COLUMN = "info-column";
	public static final String CSS_VALUE_COLUMN = "value-column";
	public static final String CSS_SEARCH_OPTIONS_STATE = "search-options-state";
	public static final String CSS_SEARCH_RANGE_LABLE = "search-range-lable";
	/**
	 * Toggled on searchOptionsPanel by updateSearchOptionsState and toggleSearchOptionsState to
	 * show or hide the date and range options.
	 */
	public static final String CSS_VISIBLE = "visible";
	public static final String CSS_CONFIGURE_SEARCH_RANGE = "configure-search-range";
	public static final String CSS_GROUP_ELEMENT_UNDERLINE = "group-element-underline";
	
	// search range
	protected DateTimeFormat userDTF;
	/**
	 * Used as a mutually exclusive pair with expandToTodaysDateRadioButton: a value change on
	 * either clears the other. updateFavoriteRangeOption stores this one as date range option 2
	 * and the other as 3.
	 */
	protected CubeCheckBox moveToTodayDateRadioButton = new CubeCheckBox(); 
	protected CubeCheckBox expandToTodaysDateRadioButton = new CubeCheckBox();
	
	/**
	 * These three boxes are cleared and refilled by their handle*Selection method each time a
	 * value is loaded, so they always hold exactly two items.
	 */
	private ListBox versionsSelectionBox = new ListBox();
	private ListBox rootTaskSelectionBox = new ListBox();
	private ListBox searchModeSelectionBox = new ListBox();
	
	private ClientFavorite favorite;
	protected TextBox nameTextBox = new TextBox();
	/**
	 * When true, a name row is added, the name box gets focus on show, and validateNames requires
	 * a non-blank name.
	 */
	protected boolean showRenaming = false;
	
	/**
	 * Set only by the constructor that copies live controls; it makes save() use saveDefault even
	 * though that constructor also stores a settingsView.
	 */
	private boolean isFromSearch = false;
	/**
	 * The tmp* controls are the working copies the user edits; the target is only written in
	 * save(), so cancelling leaves it untouched.
	 */
	protected DateControl tmpFrom;
	protected DateControl tmpTo;
	protected NumberSpinner tmpSearchTimeTextBox = new NumberSpinner();
	protected ListBox tmpUnitBox = new ListBox();
	protected NumberSpinner tmpLimitBox = new NumberSpinner();
	protected NumberSpinner tmpMaximumHitsBox = new NumberSpinner();
	protected CubeCheckBox tmpSearchFromCheckbox = new CubeCheckBox();
	protected CubeCheckBox tmpSearchToCheckbox = new CubeCheckBox();
	protected FlexTable flexTable = new FlexTable();
	/**
	 * Collects handler registrations from constructors, validation and error dialogs so cleanup()
	 * can remove them in one pass.
	 */
	private Set<HandlerRegistration> registeredHandlers = new HashSet<>();
	/**
	 * The fields from here to maximumHitsBox are the live search-mask controls, set only by the
	 * constructor that takes them; saveDefault writes the accepted values into them.
	 */
	private DateControl from;
	private DateControl to;
	private NumberSpinner searchTimeTextBox;
	private ListBox unitBox;
	private NumberSpinner limitBox;
	private CheckBox searchModeCheckbox;
	private CubeCheckBox searchAllVersions;
	private CubeCheckBox searchRootTaskOnly;
	private NumberSpinner maximumHitsBox;
	private SettingsView settingsView;
	protected String subSessionName;
	private CubeCheckBox searchFromCheckbox;
	private CubeCheckBox searchToCheckbox;
	/**
	 * Read by addMaxHits: true puts tmpMaximumHitsBox in the max-hits row, false puts tmpLimitBox
	 * there instead.
	 */
	protected boolean showMaximumHitsBox;
	private VerticalPanel searchPreferencesPanel;
	/**
	 * Created only when the result component's tab is a SearchMaskTab; it stays null otherwise, so
	 * every use checks for null.
	 */
	private CubeCheckBox checkBoxSavePreferences = null;
	private ResultComponent resultComponent;
	private ListBox timeFilterBox = new ListBox();
	/**
	 * When false, no time filter row is built, no time filter service call is made, and saves
	 * store TimeFilterIntervalType.NONE.
	 */
	private boolean timeFilterBoxVisible = true;
	/**
	 * Passed to every DMS service call; it stays empty unless a ResultComponent was given.
	 */
	private String tabSession = "";
	/**
	 * Index of the next free FlexTable row. Each add* method writes that row and increments it, so
	 * the call order in the show* methods fixes the row order.
	 */
	private int dynamicRownumber = 0;
	private CubeVerticalDivPanel searchOptionsPanel = new CubeVerticalDivPanel();
	/**
	 * Mirrors whether CSS_VISIBLE is set on searchOptionsPanel, so toggleSearchOptionsState can
	 * flip from the current state.
	 */
	private boolean searchOptionsState = false;
	
	/**
	 * Delegates to the favorite constructor, which sets a "save hit list" caption, and then
	 * replaces it with the search-limits caption.
	 */
	public SearchFilterPreferencesDialog(ClientFavorite favorite) {
		this(null, favorite, false);
		setCaption(Intl.getIntl().TXT_SUCHBEGRENZUNGEN());
	}
		
	public SearchFilterPreferencesDialog(ResultComponent resultComponent, ClientFavorite favorite) {
		this(resultComponent, favorite, false);
		setCaption(Intl.getIntl().TXT_SUCHBEGRENZUNGEN());
	}
	
	/**
	 * The subsession comes from the cache lookup with a null argument; no result component is
	 * attached, so tabSession stays empty.
	 */
	public SearchFilterPreferencesDialog(ClientFavorite favorite, boolean showRenaming) {
		this(null, favorite, showRenaming, MainEntryPoint.get().getCache().getSubSessionName(null));
	}
	
	public SearchFilterPreferencesDialog(ResultComponent resultComponent, ClientFavorite favorite, boolean showRenaming) {
		this(resultComponent, favorite, showRenaming, MainEntryPoint.get().getCache().getSubSessionName(null));
	}
	
	/**
	 * Order matters: userDTF must exist before the DateControls are built, the DateControls before
	 * refreshDialogContent writes dates into them, and the reset button and save checkbox before
	 * refreshDialogContent sets that checkbox.
	 */
	public SearchFilterPreferencesDialog(ResultComponent resultComponent, SettingsView settingsView, String subSession) {
		super();
		this.resultComponent = resultComponent;
		if (this.resultComponent != null) {
			 tabSession = this.resultComponent.getTabSession();
		}
		userDTF = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat());
		tmpFrom = new DateControl(userDTF);
		tmpTo = new DateControl(userDTF);
		subSessionName = subSession;
		this.settingsView = settingsView;
		// Settings are never renamed, so no name row is shown and validateNames always passes.
		showRenaming = false;
		setCaption(Intl.getIntl().TXT_SUCHBEGRENZUNGEN());
		showMaximumHitsBox = true;
		addExtraButtonsFoSearchTab();
		initializeFlexTable();
		refreshDialogContent(settingsView);
		setTestingNames();
	}
	
	/**
	 * The caption depends on the favorite's runtime type: MyProjectsTransferObject gets the "my
	 * projects" text, any other favorite the favorite text.
	 */
	public SearchFilterPreferencesDialog(ResultComponent resultComponent, ClientFavorite favorite, boolean showRenaming, String subSession) {
		super();
		if (favorite instanceof MyProjectsTransferObject) {
			setCaption(Intl.getIntl().TXT_SAVE_HITLIST_AS_MY_PROJETS());
		} else {
			setCaption(Intl.getIntl().TXT_SAVE_HITLIST_AS_FAVORITE());	
		}
		initializeSearchPreferenceDialogForFavorite(resultComponent, favorite, showRenaming, subSession);
	}
	
	/**
	 * For subclasses that build their own layout; tmpFrom and tmpTo stay null here, which is why
	 * the GUI id setters check them for null.
	 */
	protected SearchFilterPreferencesDialog() {
		setTestingNames();
	}
	
	/**
	 * Copies the state of live search-mask controls into the tmp copies; saveDefault later copies
	 * edited values back to the same controls.
	 */
	public SearchFilterPreferencesDialog(DateControl from, DateControl to, 
			NumberSpinner searchTimeTextBox, ListBox unitBox, 
			NumberSpinner limitBox, CubeCheckBox searchModeCheckbox, CubeCheckBox searchAllVersions, CubeCheckBox searchRootTaskOnly, 
			NumberSpinner maximumHitsBox, SettingsView settingsView, CubeCheckBox searchFromCheckbox, CubeCheckBox searchToCheckbox, String subSession) {
		
		super();
		subSessionName = subSession;
		isFromSearch = true;
		userDTF = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat());
		tmpFrom = new DateControl(userDTF);
		tmpTo = new DateControl(userDTF);
		this.from = from;
		this.to = to;
		this.searchTimeTextBox = searchTimeTextBox;
		this.unitBox = unitBox;
		this.limitBox = limitBox;
		this.searchModeCheckbox = searchModeCheckbox;
		this.maximumHitsBox = maximumHitsBox;
		this.searchAllVersions = searchAllVersions;
		this.searchRootTaskOnly = searchRootTaskOnly;
		this.searchFromCheckbox = searchFromCheckbox;
		this.searchToCheckbox = searchToCheckbox;
		this.settingsView = settingsView;
		
		// A working date box is enabled only when the live one is enabled and its bound checkbox
		// is ticked; the text is copied either way.
		tmpFrom.setEnabled(from.getTimeBox().isEnabled() && searchFromCheckbox.getValue());
		tmpFrom.getTimeBox().setText(from.getTimeBox().getText());
		
		tmpTo.setEnabled(to.getTimeBox().isEnabled() && searchToCheckbox.getValue());
		tmpTo.getTimeBox().setText(to.getTimeBox().getText());
		
		// The bound checkboxes are copied and wired only when MainEntryPoint.isSedna holds;
		// createDatesPanel shows them only in that case too.
		if (MainEntryPoint.isSedna(subSession)) {
			tmpSearchFromCheckbox.setValue(searchFromCheckbox.getValue());
			registeredHandlers.add(tmpSearchFromCheckbox.addClickHandler(event -> tmpFrom.setEnabled(isTmpSearchFromCheckboxSelected())));
			
			tmpSearchToCheckbox.setValue(searchToCheckbox.getValue());
			registeredHandlers.add(tmpSearchToCheckbox.addClickHandler(event -> tmpTo.setEnabled(isTmpSearchToCheckboxSelected())));
		}
		
		tmpSearchTimeTextBox.setText(searchTimeTextBox.getText());
		tmpSearchTimeTextBox.setMaxNumber(searchTimeTextBox.getMaxNumber());
		tmpSearchTimeTextBox.setEnabled(searchTimeTextBox.isEnabled());
		
		tmpMaximumHitsBox.setText(maximumHitsBox.getText());
		tmpMaximumHitsBox.setMaxNumber(maximumHitsBox.getMaxNumber());
		tmpMaximumHitsBox.setMinNumber(maximumHitsBox.getMinNumber());
		tmpMaximumHitsBox.setEnabled(maximumHitsBox.isEnabled());
		
		// Only the item texts are copied, with no values, and the selected index is copied by
		// position. setMaxDuration and updateMaxiumumDuration find minutes by comparing the item
		// text with TXT_MINUTES.
		for (int i = 0; i < unitBox.getItemCount(); i++) {
			String itemText = unitBox.getItemText(i);
			tmpUnitBox.addItem(itemText);
		}
		tmpUnitBox.setSelectedIndex(unitBox.getSelectedIndex());
		tmpUnitBox.setEnabled(unitBox.isEnabled());
		
		tmpLimitBox.setText(limitBox.getText());
		tmpLimitBox.setEnabled(limitBox.isEnabled());
		
		// A ticked live checkbox means all versions, but the helper takes "current version only",
		// hence the negation: ticked selects VERSIONS_MODE_ALL.
		handleSearchAllVersionsSelection(!searchAllVersions.getValue());
		versionsSelectionBox.setEnabled(searchAllVersions.isEnabled());
		
		handleSearchRootTaskSelection(searchRootTaskOnly.getValue());
		rootTaskSelectionBox.setEnabled(searchRootTaskOnly.isEnabled());
		
		handleSearchModeSelection(searchModeCheckbox.getValue());
		searchModeSelectionBox.setEnabled(searchModeCheckbox.isEnabled());
		
		
		setCaption(Intl.getIntl().TXT_SUCHBEGRENZUNGEN());
		
		// Decides in addMaxHits whether the max-hits row holds tmpMaximumHitsBox or tmpLimitBox.
		showMaximumHitsBox = MainEntryPoint.isSedna(subSession) && (favorite == null || favorite.getType() != 3) ;
		setTestingNames();
	}

	/**
	 * Must be called before show(), because show reads it both to decide whether to load time
	 * filters and to lay out the range row.
	 */
	public void setTimeFilterBoxVisible(boolean timeFilterBoxVisible) {
		this.timeFilterBoxVisible = timeFilterBoxVisible;
	}
	
	/**
	 * Loads a favorite's preferences into the tmp controls. favorite must be non-null, because its
	 * name and preference are read at once.
	 */
	private void initializeSearchPreferenceDialogForFavorite(ResultComponent resultComponent, ClientFavorite favorite, boolean showRenaming, String subSession) {
		this.resultComponent = resultComponent;
		if (this.resultComponent != null) {
			 tabSession = this.resultComponent.getTabSession();
		}
		userDTF = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat());
		tmpFrom = new DateControl(userDTF);
		tmpTo = new DateControl(userDTF);
		subSessionName = subSession;
		this.favorite = favorite;
		this.showRenaming = showRenaming;
		
		nameTextBox.setText(favorite.getName());
		
		// Null dates leave the box empty; set dates are shown in the user's date format, the same
		// format updateFavoriteRangeOption parses back.
		if(this.favorite.getPreference().getFrom() != null) {
			tmpFrom.getTimeBox().setText(userDTF.format(this.favorite.getPreference().getFrom()));
		}
		
		if (this.favorite.getPreference().getTo() != null) {
			tmpTo.getTimeBox().setText(userDTF.format(this.favorite.getPreference().getTo()));
		}
		
		if (MainEntryPoint.isSedna(subSession)) {
			// A ticked checkbox means the bound is closed, so it stores the inverse of
			// isStartDateOpen; saveFavorite writes the inverse back.
			tmpSearchFromCheckbox.setValue(!favorite.getPreference().isStartDateOpen());
			tmpFrom.setEnabled(isTmpSearchFromCheckboxSelected());
			registeredHandlers.add(tmpFrom.getTimeBox().addValueChangeHandler(event -> onDatesChange()));
			registeredHandlers.add(tmpSearchFromCheckbox.addClickHandler(event -> onCheckBoxDateFromClick()));
			
			tmpSearchToCheckbox.setValue(!favorite.getPreference().isEndDateOpen());
			tmpTo.setEnabled(isTmpSearchToCheckboxSelected());
			registeredHandlers.add(tmpTo.getTimeBox().addValueChangeHandler(event -> onDatesChange()));
			registeredHandlers.add(tmpSearchToCheckbox.addClickHandler(event -> onCheckBoxDateToClick()));
		}
		tmpMaximumHitsBox.setText(String.valueOf(this.favorite.getPreference().getMaximumHits()));
		tmpMaximumHitsBox.setMaxNumber(this.favorite.getPreference().getUserMaxHits());
		// The minimum drops to 0 only when isSedna holds and the user maximum is 0;
		// updateMaximumHits also treats a user maximum of 0 as no cap.
		tmpMaximumHitsBox.setMinNumber(MainEntryPoint.isSedna(subSession) && this.favorite.getPreference().getUserMaxHits() == 0 ? 0 : 1);
		// Seconds is added first and minutes second; no clear is needed because this runs only
		// once per construction.
		tmpUnitBox.addItem(Intl.getIntl().TXT_SEKUNDEN());
		tmpUnitBox.addItem(Intl.getIntl().TXT_MINUTES());
		setMaxDuration(this.favorite.getPreference().getMaxDuration());
		tmpLimitBox.setText(String.valueOf(this.favorite.getPreference().getHitLimit()));
		// Option 2 ticks moveToToday and option 3 ticks expandToToday; any other value leaves both
		// unticked, so the dates are used as entered.
		if (favorite.getPreference().getDateRangeOption() == 2) {
			moveToTodayDateRadioButton.setValue(true);
			expandToTodaysDateRadioButton.setValue(false);
		} else if (favorite.getPreference().getDateRangeOption() == 3) {
			expandToTodaysDateRadioButton.setValue(true);
			moveToTodayDateRadioButton.setValue(false);
		}
		
		showMaximumHitsBox = MainEntryPoint.isSedna(subSession) && favorite.getType() != 3;
		
		// isCurrentVersionOnly maps straight to the helper's parameter; no negation is needed
		// here, unlike with the live checkbox.
		handleSearchAllVersionsSelection(favorite.getPreference().isCurrentVersionOnly());
		handleSearchRootTaskSelection(favorite.getPreference().isRootTaskOnly());
		
		initializeFlexTable();
		setTestingNames();
	}
	
	/**
	 * The duration is in seconds. When it divides by 60 the minutes item is selected and the
	 * number shown is divided: 300 shows 5 minutes, and 0 shows 0 minutes. 90 shows 90 and keeps
	 * the current unit selection.
	 */
	private void setMaxDuration(long duration) {
		if(duration % 60 == 0) {
			for(int i = 0; i < tmpUnitBox.getItemCount(); i++){
				if(Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(i))) {
					tmpUnitBox.setSelectedIndex(i);
					duration = duration / 60;
					break;
				}
			}
		}
		
		tmpSearchTimeTextBox.setText(String.valueOf(duration));
	}
	
	/**
	 * Loads a SettingsView into the tmp controls; it runs from the settings constructor and again
	 * after a reset, so the tmp controls are refilled in place.
	 */
	private void refreshDialogContent(SettingsView view) {
		tmpFrom.getTimeBox().setText(view.getStartDate());
		tmpTo.getTimeBox().setText(view.getEndDate());
		if (MainEntryPoint.isSedna(subSessionName)) {
			registeredHandlers.add(tmpFrom.getTimeBox().addValueChangeHandler(event -> onDatesChange()));
			registeredHandlers.add(tmpTo.getTimeBox().addValueChangeHandler(event -> onDatesChange()));
			tmpSearchFromCheckbox.setValue(!view.isStartRangeOpen());
			tmpFrom.setEnabled(isTmpSearchFromCheckboxSelected());
			registeredHandlers.add(tmpSearchFromCheckbox.addClickHandler(event -> onCheckBoxDateFromClick()));
			tmpSearchToCheckbox.setValue(!view.isEndRangeOpen());
			tmpTo.setEnabled(isTmpSearchToCheckboxSelected());
			registeredHandlers.add(tmpSearchToCheckbox.addClickHandler(event -> onCheckBoxDateToClick()));
			// Selects the first time filter entry and makes the date options visible, so the
			// loaded dates can be seen and edited.
			timeFilterBox.setSelectedIndex(0);
			updateSearchOptionsState(true);
		}
		tmpMaximumHitsBox.setText(String.valueOf(view.getMaximumHits()));
		tmpMaximumHitsBox.setMaxNumber(view.getUserMaxHits());
		// Same rule as for favorites: the minimum is 0 only when isSedna holds and the user
		// maximum is 0, otherwise 1.
		if (MainEntryPoint.isSedna(subSessionName) && view.getUserMaxHits() == 0) {
			tmpMaximumHitsBox.setMinNumber(0);
		} else {
			tmpMaximumHitsBox.setMinNumber(1);
		}
		// Cleared first because this method runs again after a reset; without it the unit items
		// would double.
		tmpUnitBox.clear();
		tmpUnitBox.addItem(Intl.getIntl().TXT_SEKUNDEN());
		tmpUnitBox.addItem(Intl.getIntl().TXT_MINUTES());
		setMaxDuration(view.getMaximumDuration());
		tmpLimitBox.setText(String.valueOf(view.getHitLimit()));
		// Search mode 2 is read as implicit, matching saveSettings, which writes 2 for implicit
		// and 1 otherwise.
		handleSearchModeSelection(view.getSearchMode() == 2);
		handleSearchAllVersionsSelection(!view.isSearchAllVersions());
		handleSearchRootTaskSelection(view.isRootTaskSearchOnly());
		if (checkBoxSavePreferences != null) {		
			checkBoxSavePreferences.setValue(view.isSaveSearchSettings());
		}
	}

	/**
	 * The date box enable state follows its checkbox; onDatesChange then drops any active time
	 * filter choice.
	 */
	private void onCheckBoxDateFromClick() {
		tmpFrom.setEnabled(isTmpSearchFromCheckboxSelected());
		onDatesChange();
	}
	
	private void onCheckBoxDateToClick() {
		tmpTo.setEnabled(isTmpSearchToCheckboxSelected());
		onDatesChange();
	}
	
	/**
	 * A manual date change moves the time filter box back to its first entry, so the saved filter
	 * no longer overrides the dates typed by the user.
	 */
	private void onDatesChange() {
		if (timeFilterBoxVisible) {
			timeFilterBox.setSelectedIndex(0);
		}
	}
		
	/**
	 * Registers a change handler that passes this same SettingsView to onTimeFilterChange, so the
	 * service sees the current settings with the new filter.
	 */
	protected void initializeTimeFilterBox(CubeHandler executeAfterServiceCall, SettingsView settingsView) {
		initializeTimeFilterBox(executeAfterServiceCall, settingsView.getTimeFilter());
		registeredHandlers.add(timeFilterBox.addChangeHandler(event -> onTimeFilterChange(settingsView)));
	}
	
	private void initializeTimeFilterBox(CubeHandler executeAfterServiceCall, ClientFavoritePreferences preference) {
		initializeTimeFilterBox(executeAfterServiceCall, preference.getTimeFilter());
		registeredHandlers.add(timeFilterBox.addChangeHandler(event -> onTimeFilterChange(preference)));
	}
	
	/**
	 * Fills the box and only then runs the handler, because addSearchRangeFilterPanel reads the
	 * selected filter to decide whether the date options start visible. The toolbar's cached
	 * option map is used when it is non-empty; otherwise the options are loaded from the service.
	 */
	private void initializeTimeFilterBox(CubeHandler executeAfterServiceCall, TimeFilterIntervalType selectedFilter) {
		if (timeFilterBoxVisible) {
			timeFilterBox.clear();
			if (resultComponent != null && resultComponent.getResultToolbar().getTimeFilterOptionsMap() != null && !resultComponent.getResultToolbar().getTimeFilterOptionsMap().isEmpty()) {
				fillTimeFilter(resultComponent.getResultToolbar().getTimeFilterOptionsMap(), selectedFilter);
				executeAfterServiceCall.executeHandler();
			} else {
				Settings.getDMSService().loadTimeFilterSettings(subSessionName, tabSession, new CubeAsyncCallback<Map<Integer, String>>() {
					@Override
					public void onSuccess(Map<Integer, String> timeFilterOptions) {
						fillTimeFilter(timeFilterOptions, selectedFilter);
						executeAfterServiceCall.executeHandler();
					}
				});
			}
		} else {
			// With the box hidden there is nothing to load, so the handler runs at once.
			executeAfterServiceCall.executeHandler();
		}
	}
	
	/**
	 * The chosen filter is written into the preference only for the server call, so the service
	 * computes the dates from the new choice, and is then restored; save() stores it. A NONE
	 * choice also reopens the date options panel.
	 */
	private void onTimeFilterChange(ClientFavoritePreferences preference) {
		final TimeFilterIntervalType timeFilter = getSelectedTimeFilter();
		final TimeFilterIntervalType previousTimeFilter = preference.getTimeFilter();
		preference.setTimeFilter(timeFilter);
		if (timeFilterBoxVisible) {
			Settings.getDMSService().getDatesForActiveTimeFilter(subSessionName, tabSession, preference, new CubeAsyncCallback<ClientFavoritePreferences>() {
				@Override
				public void onSuccess(ClientFavoritePreferences pref) {
					if (TimeFilterIntervalType.NONE.equals(timeFilter)) {
						updateSearchOptionsState(true);
					}
					onGetDatesForActiveTimeFilterOnSuccess(userDTF.format(pref.getFrom()), userDTF.format(pref.getTo()));
				}
			});
		}
		// The call is asynchronous, so this restore runs before the response arrives; when the box
		// is hidden the set and restore have no effect.
		preference.setTimeFilter(previousTimeFilter);
	}
	
	/**
	 * Each item shows the option text and carries its integer key as a string value, which
	 * getSelectedTimeFilter parses back. The item is selected when its key maps to selectedFilter;
	 * the "_SELECTED" marker is only removed from the label and plays no part in selection.
	 */
	private void fillTimeFilter(Map<Integer, String> timeFilterOptions, TimeFilterIntervalType selectedFilter) {
		for (Map.Entry<Integer, String> entry : timeFilterOptions.entrySet()) {
			String option = entry.getValue();
			boolean selected = false;
			if (TimeFilterIntervalType.getTimeFilterIntervalType(entry.getKey()).equals(selectedFilter)) {
				selected = true;
			}
			if (option.contains("_SELECTED")) {
				option = option.replace("_SELECTED", "");
			}
			timeFilterBox.addItem(option, String.valueOf(entry.getKey()));
			if (selected) {
				timeFilterBox.setSelectedIndex(timeFilterBox.getItemCount() - 1);
			}
		}
		
		// When no key matched selectedFilter, the first entry is selected, so the box never stays
		// without a selection while it has items.
		if (timeFilterBox.getSelectedValue() == null || timeFilterBox.getSelectedValue().isEmpty()) {
			timeFilterBox.setSelectedIndex(0);
		}
	}
	
	/**
	 * Same flow as the preference variant, but the service returns a SettingsView whose dates are
	 * already text.
	 */
	private void onTimeFilterChange(SettingsView settingsView) {
		final TimeFilterIntervalType timeFilter = getSelectedTimeFilter();
		final TimeFilterIntervalType previousTimeFilter = settingsView.getTimeFilter();
		settingsView.setTimeFilter(timeFilter);
		if (timeFilterBoxVisible) {
			Settings.getDMSService().getDatesForActiveTimeFilter(subSessionName, tabSession, settingsView, new CubeAsyncCallback<SettingsView>() {
				@Override
				public void onSuccess(SettingsView view) {
					if (TimeFilterIntervalType.NONE.equals(timeFilter)) {
						updateSearchOptionsState(true);
					}
					onGetDatesForActiveTimeFilterOnSuccess(view.getStartDate(), view.getEndDate());
				}
			});
		}
		settingsView.setTimeFilter(previousTimeFilter);
	}
	
	/**
	 * Overwrite this method if you have your own tmpFrom and tmpTo CubeCheckBox
	 */
	protected void onGetDatesForActiveTimeFilterOnSuccess(String startDate, String endDate) {
		// A range computed from a time filter closes both bounds, so both checkboxes are ticked
		// and enabled. The range-option checkboxes are cleared only when attached, which happens
		// only in the favorite layout.
		tmpFrom.getTimeBox().setText(startDate);
		tmpFrom.setEnabled(true);
		tmpSearchFromCheckbox.setValue(true);
		tmpSearchFromCheckbox.setEnabled(true);
		tmpTo.getTimeBox().setText(endDate);
		tmpTo.setEnabled(true);
		tmpSearchToCheckbox.setValue(true);
		tmpSearchToCheckbox.setEnabled(true);
		if (moveToTodayDateRadioButton.isAttached()) {
			moveToTodayDateRadioButton.setValue(false);
		}
		if (expandToTodaysDateRadioButton.isAttached()) {
			expandToTodaysDateRadioButton.setValue(false);
		}
	}
	
	/**
	 * Returns null unless a result component exists and its tab is a SearchMaskTab; that result
	 * gates the reset element and the save-preferences checkbox.
	 */
	private SearchMaskTab getSearchTab() {
		if (resultComponent != null && resultComponent.getCubeTab() != null && 
				(resultComponent.getCubeTab() instanceof SearchMaskTab)) {
			return (SearchMaskTab) resultComponent.getCubeTab();
		}
		return null;
	}
	
	/**
	 * Adds the reset element, a 1px transparent spacer at 100% width, and the save-preferences
	 * checkbox to the button panel, in that order.
	 */
	private void addExtraButtonsFoSearchTab(){
		if (getSearchTab() == null) {
			return;
		}
		
		GroupElement resetElement = createResetElement();
		getButtonPanel().add(resetElement);
		getButtonPanel().setCellHorizontalAlignment(resetElement, HasHorizontalAlignment.ALIGN_LEFT);
		getButtonPanel().setCellVerticalAlignment(resetElement, HasVerticalAlignment.ALIGN_MIDDLE);
		
		Image transparentPixel = MainEntryPoint.get().getImages().transparentPixel().createImage();
		transparentPixel.setWidth("100%");
		transparentPixel.setHeight("1px");
		getButtonPanel().add(transparentPixel);
		getButtonPanel().setCellWidth(transparentPixel, "100%");
		getButtonPanel().setWidth("100%");

		checkBoxSavePreferences = new CubeCheckBox();
		checkBoxSavePreferences.setWordWrap(false);
		checkBoxSavePreferences.setText(Intl.getIntl().TXT_SAVE_SEARCH_PREFERENCES());
		getButtonPanel().add(checkBoxSavePreferences);	
		getButtonPanel().setCellVerticalAlignment(checkBoxSavePreferences, HasVerticalAlignment.ALIGN_MIDDLE);
		getButtonPanel().setCellHorizontalAlignment(checkBoxSavePreferences, HasHorizontalAlignment.ALIGN_LEFT);
	}
	
	/**
	 * The element's onClick runs deleteSearchDefinition; its element id gives tests a fixed
	 * handle.
	 */
	private GroupElement createResetElement() {
		GroupIcon icon = new GroupIcon(Intl.getIntl().TXT_RESET_SEARCH_PREFERENCES_TEXT(), MainEntryPoint.get().getImages().dialogReset());
		
		GroupElement resetElement = new GroupElement(icon, Intl.getIntl().TXT_RESET_SEARCH_PREFERENCES(), "") {
			
			@Override
			public void onClick() {
				deleteSearchDefinition();
			}
		};
		resetElement.addStyleName(CSS_GROUP_ELEMENT_UNDERLINE);
		GUIResourceIDHelper.setElementId(resetElement.getElement(), "SearchDefinitionDelete");
		return resetElement;
	}
	
	/**
	 * Deletes the tab's stored search settings on the server and, on success, loads the search
	 * view's default settings into both the tab and this dialog. The rows already shown reuse the
	 * same tmp widgets, so they show the defaults without a rebuild.
	 */
	private void deleteSearchDefinition() {
		final SearchMaskTab searchTab = getSearchTab();
		if (searchTab != null) {
			Settings.getDMSService().deleteSearchSettings(subSessionName, searchTab.getTabSessionName(), new CubeAsyncCallback<Void>() {
				@Override
				public void onSuccess(Void result) {
					SettingsView searchViewSettings = searchTab.getSearchView().getDefaultSettings();
					searchTab.setSettingsView(searchViewSettings);
					refreshDialogContent(searchViewSettings);
				}
			});
		}
	}
	
	/**
	 * Gives the date controls fixed ids for tests; the null checks cover the protected
	 * constructor, which creates no DateControls.
	 */
	protected void setTestingForDateFromAndDateTo() {
		if (tmpFrom != null) {
			String guiId = GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FROM_DATE();
			tmpFrom.setId(guiId);
			tmpFrom.setGUIResourceId(guiId);
		}
		
		if (tmpTo != null) {
			String guiId = GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_TO_DATE();
			tmpTo.setId(guiId);
			tmpTo.setGUIResourceId(guiId);
		}
	}
	
	/**
	 * Assigns GUI resource ids to every control that exists at this point; the save-preferences
	 * checkbox gets an id only when it was created.
	 */
	private void setTestingNames () {
		setTestingForDateFromAndDateTo();
	
		if (tmpSearchFromCheckbox != null) {
			GUIResourceIDHelper.setControlId(tmpSearchFromCheckbox, 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FROM_DATE(), 
					ControlType.CheckBox);
		}
		
		if (tmpSearchToCheckbox != null) {
			GUIResourceIDHelper.setControlId(tmpSearchToCheckbox, 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_TO_DATE(), 
					ControlType.CheckBox);
		}
		
		if(tmpSearchTimeTextBox != null) {
			tmpSearchTimeTextBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_UNIT());
		}
		
		if(tmpUnitBox != null) {
			GUIResourceIDHelper.setControlId(tmpUnitBox.getElement(), 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_UNIT(), 
					ControlType.ListBox);
		}
		
		if(tmpMaximumHitsBox != null) {
			tmpMaximumHitsBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_HIT_LIMIT());
		}
		
		if(tmpLimitBox != null) {
			tmpLimitBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_PACKET_SIZE());
		}
		
		if(searchModeSelectionBox != null) {
			GUIResourceIDHelper.setControlId(searchModeSelectionBox.getElement(), 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_IMPLICIT(), 
					ControlType.ListBox);
		}
		
		if(rootTaskSelectionBox != null) {
			GUIResourceIDHelper.setControlId(rootTaskSelectionBox.getElement(), 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_ROOT_TASK(), 
					ControlType.ListBox);
		}
		
		if(versionsSelectionBox != null) {
			GUIResourceIDHelper.setControlId(versionsSelectionBox.getElement(), 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_SEARCH_ALL_VERSIONS(), 
					ControlType.ListBox);
		}
		
		setGuiIdsForRangeOptions();
		
		if(checkBoxSavePreferences != null) {
			GUIResourceIDHelper.setControlId(checkBoxSavePreferences, "SearchDefinitionSave", ControlType.CheckBox);
		}
		
		if(timeFilterBox != null) {
			GUIResourceIDHelper.setControlId(timeFilterBox.getElement(), 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FILTER_TIME_SELECT_BOX(), 
					ControlType.ListBox);
		}
	}
	
	private void setGuiIdsForRangeOptions() {
		if(moveToTodayDateRadioButton != null) {
			GUIResourceIDHelper.setControlId(moveToTodayDateRadioButton, 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_MOVE_TO_TODAY_DATE(), 
					ControlType.CheckBox);
		}
		
		if(expandToTodaysDateRadioButton != null) {
			GUIResourceIDHelper.setControlId(expandToTodaysDateRadioButton, 
					GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_EXPAND_TO_TODAY_DATE(), 
					ControlType.CheckBox);
		}
	}
	
	/**
	 * The table is rebuilt only after the time filter box has been filled, possibly after a
	 * service round trip. The name box focus is deferred so it runs after the dialog is attached.
	 */
	@Override
	public void show() {
		handleInternalServiceCalls(new CubeHandler() {
			@Override
			public void execute() {
				handleOnShow();
				SearchFilterPreferencesDialog.super.show();
				if (showRenaming) {
					Scheduler.get().scheduleDeferred(() -> {
						nameTextBox.selectAll();
						nameTextBox.setFocus(true);
					});
				}
			}
		});
	}

	/**
	 * clear() drops the previous widgets. The FlexTable rows and dynamicRownumber are reset as
	 * well, so each rebuild starts from an empty table.
	 */
	protected void handleOnShow() {
		clear();
		flexTable.removeAllRows();
		dynamicRownumber = 0;
		// A favorite takes precedence; otherwise the settings layout is used, which needs a
		// non-null settingsView.
		if (favorite != null) {
			showSearchPreferencesFromFavorite();
		} else {
			showSearchPreferences();
		}
	}
	
	/**
	 * Adds the name row at the current row index; the 100 character limit is set here on every
	 * rebuild.
	 */
	protected void addRenameFavorite() {
		GUIResourceIDHelper.setControlId(nameTextBox, 
				GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_NAME(), 
				ControlType.EditBox);
		nameTextBox.setName("favoriteName");
		nameTextBox.setMaxLength(100);
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_ENTER_FAV_NAME()));
		flexTable.setWidget(dynamicRownumber, 1, nameTextBox);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}
	
	/**
	 * Unticks the other range option and, since this is a manual range choice, resets the time
	 * filter via onDatesChange.
	 */
	private void onSearchOptionMoveToValueChange() {
		expandToTodaysDateRadioButton.setValue(false);
		onDatesChange();
	}

	private void onSearchOptionExpandToValueChange() {
		moveToTodayDateRadioButton.setValue(false);
		onDatesChange();
	}

	public VerticalPanel getSearchPreferencesPanel() {
		return searchPreferencesPanel;
	}

	/**
	 * Each fill helper clears its box first, so the box always holds exactly its two items in a
	 * fixed order.
	 */
	private void fillVersionSelection() {
		versionsSelectionBox.clear();
		versionsSelectionBox.addItem(Intl.getIntl().TXT_SEARCH_ALL_VERSIONS(), VERSIONS_MODE_ALL);
		versionsSelectionBox.addItem(Intl.getIntl().TXT_SEARCH_CURRENT_VERSIONS(), VERSIONS_MODE_CURRENT);
	}
	
	private void fillSearchModeSelection() {
		searchModeSelectionBox.clear();
		searchModeSelectionBox.addItem(Intl.getIntl().TXT_WI_SELECTSEARCHMODE1(), SEARCH_MODE_IMPLICIT);
		searchModeSelectionBox.addItem(Intl.getIntl().TXT_WI_SELECTSEARCHMODE2(), SEARCH_MODE_EXACT);		
	}

	private void fillRootTaskSearchOptionSelection() {
		rootTaskSelectionBox.clear();
		rootTaskSelectionBox.addItem(Intl.getIntl().TXT_DLG_SEARCH_ROOT_TASK_ONLY(), TASK_MODE_ROOT);
		rootTaskSelectionBox.addItem(Intl.getIntl().TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS(), TASK_MODE_ALL);
	}

	/**
	 * Favorite layout: the rows are the optional name, the range with the range options, the
	 * search time unless the type is 3, the max hits, and then conditional packet size, version
	 * and root-task rows. The favorite layout has no search mode row.
	 */
	private void showSearchPreferencesFromFavorite() {
		searchPreferencesPanel = new VerticalPanel();
		if (showRenaming) {
			addRenameFavorite();
		}
		addSearchRangeFilterPanel(true);
		if (favorite.getType() != 3) {
			addSearchTime();
		}
		addMaxHits();
		if (MainEntryPoint.isSedna(subSessionName) && favorite.getType() != 3) {
			addPackageSize(favorite.getPreference().getHitLimitThreshold());
		}
		// searchAllVersions is null for favorites, so here only isSearchForAllVersionsPossible
		// decides.
		if (favorite.getPreference().isSearchForAllVersionsPossible() && (searchAllVersions == null  || searchAllVersions.isAttached())) {
			addWhichVersion();
		}
		if (MainEntryPoint.isSedna(subSessionName) && favorite.getPreference().isSearchForRootTasksPossible()) {
			addRootTaskSearchOption();
		}
		searchPreferencesPanel.add(flexTable);
		getWorkPanel().add(searchPreferencesPanel);
		if (showRenaming) {
			Scheduler.get().scheduleDeferred(() -> {
				nameTextBox.selectAll();
				nameTextBox.setFocus(true);
			});
		}
	}

	/**
	 * Settings layout: the range without range options, search time, max hits, packet size when
	 * isSedna holds, search mode, and then the conditional version and root-task rows.
	 */
	private void showSearchPreferences() {
		searchPreferencesPanel = new VerticalPanel();
		addSearchRangeFilterPanel(false);
		addSearchTime();
		addMaxHits();
		if (MainEntryPoint.isSedna(subSessionName)) {
			addPackageSize(settingsView.getHitLimitThreshold());
		}
		addSearchMode();
		if (settingsView.canSearchAllVersions() && (searchAllVersions == null || searchAllVersions.isAttached())) {
			addWhichVersion();
		}
		if (settingsView.isRootTaskSearchAvailableInSettings()) {
			addRootTaskSearchOption();
		}
		searchPreferencesPanel.add(flexTable);
		getWorkPanel().add(searchPreferencesPanel);
	}
	
	/**
	 * Each add* row method follows the same pattern: label in column 0, control in column 1,
	 * column styles, and then the row counter moves on.
	 */
	private void addWhichVersion() {
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_VERSION_SEARCH()));
		flexTable.setWidget(dynamicRownumber, 1, versionsSelectionBox);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}
	
	private void addSearchMode() {
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_SEARCH_MODE()));
		flexTable.setWidget(dynamicRownumber, 1, searchModeSelectionBox);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}

	private void addRootTaskSearchOption() {
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_TASK_SEARCH()));
		flexTable.setWidget(dynamicRownumber, 1, rootTaskSelectionBox);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}
	
	/**
	 * Puts tmpLimitBox and an info icon in one cell. The tooltip from CubeTooltip.getInstance()
	 * gets its text set here, built from TXT_PACKAGESIZE_DESCRIPTION and hitLimitThreshold.
	 * Hovering over the icon or the spinner shows it, and clicking the icon shows it too.
	 */
	private void addPackageSize(int hitLimitThreshold) {
		HorizontalPanel packageSize = new HorizontalPanel();
		packageSize.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		packageSize.add(tmpLimitBox);
		tmpLimitBox.setWidth(TEXTBOX_SIZE);
		Image image = HelperImages.getImages().getNofifyIcon().createImage();
		image.addStyleName("default-cursor");
		packageSize.add(image);
		final CubeTooltip instance = CubeTooltip.getInstance();
		image.addDomHandler(event -> instance.showTooltipRelativeTo(image), MouseOverEvent.getType());
		image.addDomHandler(event -> instance.hide(), MouseOutEvent.getType());
		image.addClickHandler(event -> instance.showTooltipRelativeTo(image));
		String message = MessageFormat.format(Intl.getIntl().TXT_PACKAGESIZE_DESCRIPTION(), hitLimitThreshold);
		instance.setWidget(new Label(message));
		tmpLimitBox.addDomHandler(event -> instance.showTooltipRelativeTo(image), MouseOverEvent.getType());
		tmpLimitBox.addDomHandler(event -> instance.hide(), MouseOutEvent.getType());
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_PACKAGESIZE()));
		flexTable.setWidget(dynamicRownumber, 1, packageSize);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}
	
	/**
	 * Overwrite this method if you want to provide your own number spinner for the max hits
	 */
	protected void addMaxHits() {
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_MAXIMALE_ANZAHL()));
		final HorizontalPanel horizontalPanel = new HorizontalPanel();
		// In each layout tmpLimitBox lands in at most one row. When showMaximumHitsBox is false,
		// no packet-size row is built in the favorite path. With a favorite and isSedna false, for
		// example, the max-hits row holds tmpLimitBox and no packet-size row appears.
		if (showMaximumHitsBox) {
			tmpMaximumHitsBox.setWidth(TEXTBOX_SIZE);
			horizontalPanel.add(tmpMaximumHitsBox);
		} else {
			tmpLimitBox.setWidth(TEXTBOX_SIZE);
			horizontalPanel.add(tmpLimitBox);
		}
		
		flexTable.setWidget(dynamicRownumber, 1, horizontalPanel);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}
	
	/**
	 * The number and the unit share one cell; the saved value is converted to seconds from both
	 * together.
	 */
	protected void addSearchTime() {
		HorizontalPanel horizontalPanel = new HorizontalPanel();
		horizontalPanel.add(tmpSearchTimeTextBox);
		horizontalPanel.add(tmpUnitBox);
		tmpSearchTimeTextBox.setWidth(TEXTBOX_SIZE);
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_MAXIMALE_SUCHZEIT()));
		flexTable.setWidget(dynamicRownumber, 1, horizontalPanel);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}

	/**
	 * Passes when no name row is shown. A null, empty or whitespace-only name shows an error and
	 * puts focus back in the name box when the error is closed.
	 */
	public boolean validateNames() {
		if (showRenaming) {
			String tmpText = nameTextBox.getText();
			if (tmpText == null || "".equals(tmpText.trim())) {
				ExceptionDialog invalidInputDialog = ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_NAME());
				registeredHandlers.add(invalidInputDialog.addCloseHandler(event -> {
					nameTextBox.selectAll();
					nameTextBox.setFocus(true);
				}));
				return false;
			}
		}
		return true;
	}

	/**
	 * Delegates to ClientValidator with both bound checkboxes, so unticked bounds can be judged
	 * separately from ticked ones.
	 */
	public boolean validateDates() {
		return ClientValidator.validateDates(tmpSearchFromCheckbox, tmpFrom, tmpSearchToCheckbox, tmpTo, userDTF);
	}

	/**
	 * The target decides the path: a favorite first, then a SettingsView unless the live-control
	 * constructor was used, and the live controls otherwise.
	 */
	public boolean save() {
		if (favorite != null) {
			return saveFavorite();
		}
		if (settingsView != null && !isFromSearch) {
			return saveSettings();
		}
		return saveDefault();
	}

	/**
	 * Writes accepted values back into the live search-mask controls. With a user maximum of 500,
	 * entering 800 shows the 500 error. With a user maximum of 0, any parsable number is accepted,
	 * and non-numeric text reaches the same error.
	 */
	private boolean saveDefault() {
		if (validateDates() && validateDuration() && validateLimit()) {
			if (MainEntryPoint.isSedna(subSessionName)) {
				int userMaxHits = settingsView.getUserMaxHits();
				try {
					if (userMaxHits < Integer.parseInt(tmpMaximumHitsBox.getText()) && userMaxHits != 0) {
						throw new NumberFormatException();
					}
					maximumHitsBox.setText(tmpMaximumHitsBox.getText());
				} catch (NumberFormatException e) {
					handleNumberFormatException(MessageFormat.format(Intl.getIntl().ERR_MAX_USER_HITS_COUNT(), userMaxHits), tmpMaximumHitsBox);
					return false;
				}
			}
			
			// The checkbox states are read once and reused for both the checkbox values and the
			// enable state of the live date controls.
			boolean searchFromCheckboxSelected = isTmpSearchFromCheckboxSelected();
			boolean searchToCheckboxSelected = isTmpSearchToCheckboxSelected();
			
			from.getTimeBox().setText(tmpFrom.getTimeBox().getText());
			
			to.getTimeBox().setText(tmpTo.getTimeBox().getText());
			
			if (MainEntryPoint.isSedna(subSessionName)) {
				searchFromCheckbox.setValue(searchFromCheckboxSelected);
				from.setEnabled(searchFromCheckboxSelected);
				
				searchToCheckbox.setValue(searchToCheckboxSelected);
				to.setEnabled(searchToCheckboxSelected);
			}
			
			searchTimeTextBox.setText(tmpSearchTimeTextBox.getText());
			unitBox.setSelectedIndex(tmpUnitBox.getSelectedIndex());
			searchModeCheckbox.setValue(isImplicitMode());
			
			// The live version checkbox is written only when it is attached or the app runs as
			// portal; the root-task checkbox only when attached.
			if (searchAllVersions.isAttached() || MainEntryPoint.get().isPortal()) {
				searchAllVersions.setValue(isSearchAllVersions());
			}
			
			if (searchRootTaskOnly.isAttached()) {
				searchRootTaskOnly.setValue(isRootTaskOnly());
			}
			limitBox.setText(tmpLimitBox.getText());
			
			return true;
		}
		return false;
	}

	/**
	 * If the selected value matches neither constant, isSearchAllVersions and
	 * isSearchCurrentVersion both return false; the same holds for the other readers.
	 */
	private boolean isSearchAllVersions() {
		return VERSIONS_MODE_ALL.equals(versionsSelectionBox.getSelectedValue());
	}

	private boolean isSearchCurrentVersion() {
		return VERSIONS_MODE_CURRENT.equals(versionsSelectionBox.getSelectedValue());
	}

	private boolean isImplicitMode() {
		return SEARCH_MODE_IMPLICIT.equals(searchModeSelectionBox.getSelectedValue());
	}
	
	private boolean isRootTaskOnly() {
		return TASK_MODE_ROOT.equals(rootTaskSelectionBox.getSelectedValue());
	}
	
	/**
	 * The checks run in order: dates and duration, then the max hits under isSedna, then the
	 * limit. A failure returns false before anything else is written, apart from the maximum hits
	 * already accepted.
	 */
	private boolean saveSettings() {
		if (validateDates() && validateDuration()) {
			if (MainEntryPoint.isSedna(subSessionName) && !updateMaximumHits(settingsView)) {
				return false;
			}
			
			if (!validateLimit()) {
				return false;
			}
			settingsView.setStartDate(tmpFrom.getTimeBox().getText());
			settingsView.setEndDate(tmpTo.getTimeBox().getText());
			if (MainEntryPoint.isSedna(subSessionName)) {
				settingsView.setStartRangeOpen(!isTmpSearchFromCheckboxSelected());
				settingsView.setEndRangeOpen(!isTmpSearchToCheckboxSelected());
			}
			// A hidden time filter box always stores NONE, so a filter kept in the settings cannot
			// override the dates.
			if (timeFilterBoxVisible) {
				settingsView.setTimeFilter(getSelectedTimeFilter());
			} else {
				settingsView.setTimeFilter(TimeFilterIntervalType.NONE);
			}
			if (!updateMaxiumumDuration(settingsView)) {
				return false;
			}
			if (isImplicitMode()) {
				settingsView.setSearchMode(2);
			}
			else {
				settingsView.setSearchMode(1);
			}
			
			settingsView.setSearchAllVersions(isSearchAllVersions());
			settingsView.setRootTaskSearchOnly(isRootTaskOnly());
			// The hit limit is parsed again here; validateLimit only checks the text while the
			// spinner is enabled.
			settingsView.setHitLimit(Integer.parseInt(tmpLimitBox.getText()));
			if (checkBoxSavePreferences != null) {
				settingsView.setSaveSearchSettings(checkBoxSavePreferences.getValue());
			}
			updateFilterSelectionInResultToolbar();
			return true;
		}
		return false;
	}

	/**
	 * Converts the spinner text into seconds and stores it: "5" with minutes selected stores 300,
	 * and "5" with seconds stores 5. On a parse error a message is shown, nothing is stored, and
	 * false is returned.
	 */
	private boolean updateMaxiumumDuration(SettingsView settingsView) {
		int maximumDuration = settingsView.getMaximumDuration();
		try {
			maximumDuration = Integer.parseInt(tmpSearchTimeTextBox.getText());
			if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(tmpUnitBox.getSelectedIndex()))) {
				maximumDuration *= 60;
			}		
		} catch (NumberFormatException e) {
			handleNumberFormatException(Intl.getIntl().ERR_INVALID_INTEGER(), tmpSearchTimeTextBox);
			return false;
		}
		
		settingsView.setMaximumDuration(maximumDuration);
		return true;
	}
	
	/**
	 * The cap check throws NumberFormatException on purpose, so an over-limit value and a
	 * non-numeric value share one error path and message.
	 */
	private boolean updateMaximumHits(SettingsView settingsView) {
		int userMaxHits = settingsView.getUserMaxHits();
		try {
			int maximumHits = Integer.parseInt(tmpMaximumHitsBox.getText());
			if (userMaxHits < maximumHits && userMaxHits != 0) {
				throw new NumberFormatException();
			}
			settingsView.setMaximumHits(maximumHits);
			return true;
		} catch (NumberFormatException e) {
			handleNumberFormatException(MessageFormat.format(Intl.getIntl().ERR_MAX_USER_HITS_COUNT(), userMaxHits), tmpMaximumHitsBox);
			return false;
		}
	}

	/**
	 * Steps write into the favorite as they pass, so a later failure leaves earlier values already
	 * set. The duration is written before the max hits are checked, and the name before the dates
	 * are applied.
	 */
	private boolean saveFavorite() {
		if (!validateNames()) {
			return false;
		}

		if (!validateDates()) {
			return false;
		}

		if (!validateDuration()) {
			return false;
		}

		// The duration is stored only while its spinner is enabled; otherwise the favorite keeps
		// its previous value.
		if (tmpSearchTimeTextBox.isEnabled()) {
			if (!updateMaxiumumDuration(favorite)) {
				return false;
			}
		}
		
		if (MainEntryPoint.isSedna(subSessionName)) {
			if (!updateMaximumHits(favorite)) {
				return false;
			}
		}
		
		if (!validateLimit()) {
			return false;
		}
		
		if (showRenaming) {
			favorite.setName(nameTextBox.getText());
		}
		
		boolean searchFromCheckboxSelected = isTmpSearchFromCheckboxSelected();
		boolean searchToCheckboxSelected = isTmpSearchToCheckboxSelected();
		
		if (MainEntryPoint.isSedna(subSessionName)) {
			favorite.getPreference().setStartDateOpen(!searchFromCheckboxSelected);
			favorite.getPreference().setEndDateOpen(!searchToCheckboxSelected);
		}
		
		favorite.getPreference().setHitLimit(Integer.parseInt(tmpLimitBox.getText()));
		
		updateFavoriteRangeOption(searchFromCheckboxSelected, searchToCheckboxSelected);
		
		favorite.getPreference().setCurrentVersionOnly(isSearchCurrentVersion());
		favorite.getPreference().setRootTaskOnly(isRootTaskOnly());
		if (timeFilterBoxVisible) {
			favorite.getPreference().setTimeFilter(getSelectedTimeFilter());
		} else {
			favorite.getPreference().setTimeFilter(TimeFilterIntervalType.NONE);
		}
		updateFilterSelectionInResultToolbar();
		
		return true;
	}
	
	/**
	 * Stores 2 for move to today and 3 for expand to today, both without touching the dates.
	 * Otherwise each ticked bound is parsed with userDTF and stored, and option 1 is set. An
	 * unticked bound leaves the stored date unchanged.
	 */
	private void updateFavoriteRangeOption(boolean searchFromCheckboxSelected, boolean searchToCheckboxSelected) {
		if (Boolean.TRUE.equals(moveToTodayDateRadioButton.getValue())) {
			favorite.getPreference().setDateRangeOption(2);
		} else if (Boolean.TRUE.equals(expandToTodaysDateRadioButton.getValue())) {
			favorite.getPreference().setDateRangeOption(3);
		} else {
			if (searchFromCheckboxSelected) {
				Date fromValue = userDTF.parse(tmpFrom.getTimeBox().getText());
				favorite.getPreference().setFrom(fromValue);
			}
			
			if (searchToCheckboxSelected) {
				Date toValue = userDTF.parse(tmpTo.getTimeBox().getText());
				favorite.getPreference().setTo(toValue);
			}
			
			favorite.getPreference().setDateRangeOption(1);
		}
	}

	private boolean updateMaximumHits(ClientFavorite favorite) {
		int userMaxHits = favorite.getPreference().getUserMaxHits();
		try {
			int maximumHits = Integer.parseInt(tmpMaximumHitsBox.getText());
			if (userMaxHits < maximumHits && userMaxHits != 0) {
				throw new NumberFormatException();
			}
			favorite.getPreference().setMaximumHits(maximumHits);
			return true;
		} catch (NumberFormatException e) {
			handleNumberFormatException(MessageFormat.format(Intl.getIntl().ERR_MAX_USER_HITS_COUNT(), userMaxHits), tmpMaximumHitsBox);
			return false;
		}
	}
	
	/**
	 * Same conversion as the SettingsView variant, but the result is a long, because the
	 * preference holds the duration as long.
	 */
	private boolean updateMaxiumumDuration(ClientFavorite favorite) {
		long maximumDuration = favorite.getPreference().getMaxDuration();
		try {
			maximumDuration = Integer.parseInt(tmpSearchTimeTextBox.getText());
			if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(tmpUnitBox.getSelectedIndex()))) {
				maximumDuration *= 60;
			}		
		} catch(NumberFormatException e) {
			handleNumberFormatException(Intl.getIntl().ERR_INVALID_INTEGER(), tmpSearchTimeTextBox);
			return false;
		}
	
		favorite.getPreference().setMaxDuration(maximumDuration);
		return true;
	}

	/**
	 * Shows the message and, once the error dialog closes, selects the spinner's text and focuses
	 * it so the user can correct it directly.
	 */
	private void handleNumberFormatException(String message, NumberSpinner spinner) {
		ExceptionDialog numberFormatException = ExceptionDialog.showError(message);
		registeredHandlers.add(numberFormatException.addCloseHandler(event -> {
			spinner.selectAll();
			spinner.setFocus(true);
		}));
	}
	
	/**
	 * Sends the selected item's value, which is the option key stored by fillTimeFilter, to the
	 * toolbar, so the toolbar shows the same filter as the saved target.
	 */
	private void updateFilterSelectionInResultToolbar() {
		if (timeFilterBoxVisible && resultComponent != null) {
			resultComponent.getResultToolbar()
				.updateFilter(Integer.valueOf(timeFilterBox.getValue(timeFilterBox.getSelectedIndex())));
		}
	}

	/**
	 * Checks only while the spinner is enabled; empty text fails because Integer.parseInt rejects
	 * it.
	 */
	public boolean validateDuration() {
		if (tmpSearchTimeTextBox.isEnabled()) {
			try {
				Integer.parseInt(tmpSearchTimeTextBox.getText());
			} catch (NumberFormatException e) {
				handleNumberFormatException(Intl.getIntl().ERR_INVALID_INTEGER(), tmpSearchTimeTextBox);
				return false;
			}
		}
		return true;
	}

	public boolean validateLimit() {
		if(tmpLimitBox.isEnabled()) {
			try {
				Integer.parseInt(tmpLimitBox.getText());
			} catch (NumberFormatException e) {
				handleNumberFormatException(Intl.getIntl().ERR_INVALID_INTEGER(), tmpLimitBox);
				return false;
			}
		}
		return true;
	}
	
	public void setTextMaxLength(int maxLength) {
		nameTextBox.setMaxLength(maxLength);
	}
	
	/**
	 * Short-circuits, so only the first failing check shows its error; names are checked last.
	 */
	public boolean validate() {
		return validateDates() && validateDuration() && validateLimit() && validateNames();
	}

	public ClientFavorite getClientFavorite() {
		return favorite;
	}

	/**
	 * The dialog closes only when save() succeeds; on failure it stays open with the error dialog
	 * shown by the failing step.
	 */
	@Override
	public void onOK() {
		if (save()) {
			super.onOK();
		}
	}

	/**
	 * Refills the box and then selects the item whose value matches; since the fill always adds
	 * both values, a match is always found.
	 */
	private void handleSearchModeSelection(boolean isImplicit) {
		fillSearchModeSelection();
		
		String searchModeValue = isImplicit ? SEARCH_MODE_IMPLICIT : SEARCH_MODE_EXACT;
		for (int i = 0; i < searchModeSelectionBox.getItemCount(); i++) {
			String value = searchModeSelectionBox.getValue(i);
			
			if (searchModeValue.equals(value)) {
				searchModeSelectionBox.setSelectedIndex(i);
				break;
			}
		}
	}

	private void handleSearchRootTaskSelection(boolean isRootTask) {
		fillRootTaskSearchOptionSelection();
		
		String taskModeValue = isRootTask ? TASK_MODE_ROOT : TASK_MODE_ALL;
		for (int i = 0; i < rootTaskSelectionBox.getItemCount(); i++) {
			String value = rootTaskSelectionBox.getValue(i);
			
			if (taskModeValue.equals(value)) {
				rootTaskSelectionBox.setSelectedIndex(i);
				break;
			}
		}		
	}

	private void handleSearchAllVersionsSelection(boolean isCurrentVersion) {
		fillVersionSelection();
		
		String versionModeValue = isCurrentVersion ? VERSIONS_MODE_CURRENT : VERSIONS_MODE_ALL;
		for (int i = 0; i < versionsSelectionBox.getItemCount(); i++) {
			String value = versionsSelectionBox.getValue(i);
			
			if (versionModeValue.equals(value)) {
				versionsSelectionBox.setSelectedIndex(i);
				break;
			}
		}
	}
	
	/**
	 * Removes every tracked handler and empties the set, so a later cleanup call has nothing left
	 * to remove.
	 */
	public void cleanup() {
		registeredHandlers.forEach(handler -> handler.removeHandler());
		registeredHandlers.clear();
	}
	
	protected void initializeFlexTable() {
		flexTable.addStyleName(CSS_SEARCH_SETTINGS_TABLE);
		flexTable.addStyleName("cellMarginTable");
	}
	
	/**
	 * Builds the range row. The date options start visible only when the selected filter is NONE;
	 * an empty box also counts as NONE. The configure element next to the filter box toggles them.
	 */
	protected void addSearchRangeFilterPanel(boolean withRangeOptions) { 
		VerticalPanel mainVPanel = new VerticalPanel();
		mainVPanel.setWidth("100%");
		boolean noTimeFilter = TimeFilterIntervalType.NONE.equals(getSelectedTimeFilter()); 

		// createSearchOptionsPanel already stores the new panel in the field, so
		// updateSearchOptionsState below acts on the panel placed in this row.
		searchOptionsPanel = createSearchOptionsPanel(withRangeOptions, noTimeFilter);

		if (timeFilterBoxVisible) {
			HorizontalPanel timeFilterPanel = new HorizontalPanel();
			timeFilterPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
			timeFilterPanel.setWidth("100%");
			timeFilterPanel.add(timeFilterBox);
			GroupElement configSearchRangeGroupElem = createSearchRangeConfiguration();
			timeFilterPanel.add(configSearchRangeGroupElem);
			timeFilterPanel.setCellWidth(configSearchRangeGroupElem, "28px");
			mainVPanel.add(timeFilterPanel);
		}		
		updateSearchOptionsState(noTimeFilter);
		
		mainVPanel.add(searchOptionsPanel);
		flexTable.setWidget(dynamicRownumber, 0, new Label(Intl.getIntl().TXT_SEARCH_RANGE()));
		flexTable.getCellFormatter().setStyleName(dynamicRownumber, 0, CSS_SEARCH_RANGE_LABLE);
		flexTable.setWidget(dynamicRownumber, 1, mainVPanel);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, CSS_INFO_COLUMN);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, CSS_VALUE_COLUMN);
		dynamicRownumber++;
	}
	
	/**
	 * Creates a new panel on every rebuild, so the CSS_VISIBLE state must be applied again
	 * afterwards, which addSearchRangeFilterPanel does.
	 */
	private CubeVerticalDivPanel createSearchOptionsPanel(boolean withRangeOptions, boolean noTimeFilter) {
		searchOptionsPanel = new CubeVerticalDivPanel();
		searchOptionsPanel.addStyleName(CSS_SEARCH_OPTIONS_STATE);
		searchOptionsPanel.add(createDatesPanel(noTimeFilter));
		
		if (withRangeOptions) {
			searchOptionsPanel.add(createRangeOptionsPanel());
		}
		
		return searchOptionsPanel;
	}
	
	/**
	 * The bound checkboxes appear only when isSedna holds. A 24px spacer is appended while a
	 * filter other than NONE is active and the box is visible.
	 */
	private HorizontalPanel createDatesPanel(boolean noTimeFilter) {
		HorizontalPanel datesHorizontalPanel = new HorizontalPanel();
		datesHorizontalPanel.setWidth("100%");
		datesHorizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		datesHorizontalPanel.add(new Label(Intl.getIntl().OPTIONS_FROM()));
		if (MainEntryPoint.isSedna(subSessionName)) {
			datesHorizontalPanel.add(tmpSearchFromCheckbox);
		}
		datesHorizontalPanel.add(tmpFrom);
		datesHorizontalPanel.add(new Label(Intl.getIntl().OPTIONS_TO()));
		if (MainEntryPoint.isSedna(subSessionName)) {
			datesHorizontalPanel.add(tmpSearchToCheckbox);
		}
		datesHorizontalPanel.add(tmpTo);
		
		if (timeFilterBoxVisible && !noTimeFilter) {
			Image emptyImage = MainEntryPoint.get().getImages().empty16().createImage();
			emptyImage.setWidth("24px");
			datesHorizontalPanel.add(emptyImage);
		}
		
		return datesHorizontalPanel;
	}
	
	private GroupElement createSearchRangeConfiguration() {
		GroupElement configSearchRangeGroupElem = new GroupElement(new GroupIcon(Intl.getIntl().TXT_CONFIGURE_SEARCH_RANGE(), MainEntryPoint.get().getImages().dateRendererPic()), Intl.getIntl().TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP(), "") {
			
			@Override
			public void onClick() {
				toggleSearchOptionsState();
			}
		};
		
		configSearchRangeGroupElem.addStyleName(CSS_CONFIGURE_SEARCH_RANGE);
		GUIResourceIDHelper.setElementId(configSearchRangeGroupElem.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_USE_RANGE());
		return configSearchRangeGroupElem;
	}
	
	/**
	 * Labels the two range-option checkboxes and wires their mutual exclusion.
	 */
	private VerticalPanel createRangeOptionsPanel() {
		VerticalPanel radioButtonsVerticalPanel = new VerticalPanel();
		moveToTodayDateRadioButton.setText(Intl.getIntl().TXT_FAV_DATE_OPT2());
		moveToTodayDateRadioButton.addValueChangeHandler(event -> onSearchOptionMoveToValueChange());
		radioButtonsVerticalPanel.add(moveToTodayDateRadioButton);
		
		expandToTodaysDateRadioButton.setText(Intl.getIntl().TXT_FAV_DATE_OPT3());
		expandToTodaysDateRadioButton.addValueChangeHandler(event -> onSearchOptionExpandToValueChange());
		radioButtonsVerticalPanel.add(expandToTodaysDateRadioButton);
		
		return radioButtonsVerticalPanel;
	}

	/**
	 * Sets the CSS class and the state field together, so they stay in step.
	 */
	protected void updateSearchOptionsState(boolean visible) {
		CubeDOM.updateCSSClass(searchOptionsPanel, CSS_VISIBLE, visible);
		searchOptionsState = visible;
	}
	
	protected void toggleSearchOptionsState() {
		searchOptionsState = !searchOptionsState;
		CubeDOM.updateCSSClass(searchOptionsPanel, CSS_VISIBLE, searchOptionsState);
	}
	
	/**
	 * Returns NONE when the box is empty or nothing is selected; otherwise it parses the item's
	 * integer key back into the interval type.
	 */
	private TimeFilterIntervalType getSelectedTimeFilter() {
		TimeFilterIntervalType timeFilter = TimeFilterIntervalType.NONE;
		String selectedValue = timeFilterBox.getSelectedValue();
		if (selectedValue != null && !selectedValue.isEmpty())
		{
			timeFilter = TimeFilterIntervalType.getTimeFilterIntervalType(Integer.parseInt(timeFilterBox.getSelectedValue()));
		}
		
		return timeFilter;
	}
	
	/**
	 * Picks the source for the time filter: the favorite's preference, else the SettingsView. With
	 * neither, the handler runs at once and the filter box stays unfilled.
	 */
	private void handleInternalServiceCalls(CubeHandler executeAfterHandler) {
		
		if (favorite != null) {
			initializeTimeFilterBox(executeAfterHandler, favorite.getPreference());
		} else if (settingsView != null) {
			initializeTimeFilterBox(executeAfterHandler, settingsView);
		} else {
			executeAfterHandler.executeHandler();
		}
	}
	
	/**
	 * Boolean.TRUE.equals treats a null checkbox value as unticked.
	 */
	protected boolean isTmpSearchFromCheckboxSelected() {
		return Boolean.TRUE.equals(tmpSearchFromCheckbox.getValue());
	}
	
	protected boolean isTmpSearchToCheckboxSelected() {
		return Boolean.TRUE.equals(tmpSearchToCheckbox.getValue());
	}
}
