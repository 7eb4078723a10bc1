/*
 * Builds a dialog for editing workbasket search and filter settings. The constructor copies values
 * from a WBSettingsView into date controls, spinners, a unit list and status checkboxes. show()
 * first loads the time filter choices from the BPM service, then rebuilds the dialog body and
 * displays it. Rows are laid out in one FlexTable whose row counter restarts at 0 on each show. On
 * OK, save() validates dates, duration, maximum hits and limit, then writes the values back into
 * the same WBSettingsView; only when that succeeds does onOK refresh the attached tab and continue
 * with the base OK handling.
 */
package com.sytavia.cube.client.ui.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientValidator;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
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
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * setWorkbasketTab has to be called before show() whenever a settings view was given, because
 * loading the time filters, changing them and saving all read the tab's workbasket id, session
 * name or ribbon.
 */
public class CSBWorkflowFilterPreferencesDialog extends CubeDialogBox {

	private WorkbasketCSBTab wbTab;
	/**
	 * When true, show() leaves out the time filter list, search time, maximum hits and package
	 * size rows, and keeps the date panel always visible. In that case save forces the CUSTOM time
	 * filter.
	 */
	private boolean customDatesFilter = false;
	/**
	 * When true, the next show() adds the task status group above the table.
	 */
	private boolean showTaskStatus = false;
	/**
	 * When true, the next show() adds the reminder status group above the table.
	 */
	private boolean showReminderStatus = false;
	private static final String TEXTBOX_SIZE = "40px";
	private DateTimeFormat userDTF;
	private TextBox nameTextBox = new TextBox();
	/**
	 * When true, show() selects the text in nameTextBox and focuses it once the dialog is
	 * displayed.
	 */
	private boolean showRenaming = false;
	/**
	 * Created in the constructor with the user's date format, so both date controls read and
	 * display dates in that pattern.
	 */
	private DateControl tmpFrom;
	private DateControl tmpTo;
	/**
	 * Maximum search time as a number, in the unit chosen in tmpUnitBox; the view stores it in
	 * seconds.
	 */
	private NumberSpinner tmpSearchTimeTextBox = new NumberSpinner();
	private ListBox tmpUnitBox = new ListBox();
	/**
	 * Hit limit: it appears as the package size row for Sedna sessions, or in the maximum hits row
	 * when showMaximumHitsBox is false.
	 */
	private NumberSpinner tmpLimitBox = new NumberSpinner();
	private NumberSpinner tmpMaximumHitsBox = new NumberSpinner();
	/**
	 * Used only for Sedna sessions; checked means the from date bounds the search, unchecked means
	 * the start range is open.
	 */
	private CubeCheckBox tmpSearchFromCheckbox = new CubeCheckBox();
	private CubeCheckBox tmpSearchToCheckbox = new CubeCheckBox();
	//task status
	private CheckBox openTasks = new CheckBox();
    private CheckBox completedTasks = new CheckBox();
    private CheckBox infoTasks = new CheckBox();
    private CheckBox subTasksInProgress = new CheckBox();
    private CheckBox futureTasks = new CheckBox();
    //reminder status
	private CheckBox reminderNo = new CheckBox();
	private CheckBox reminderActive = new CheckBox();
	private CheckBox reminderOccured = new CheckBox();
	/**
	 * Source of the initial values and target of save(). When it is null, show() skips loading
	 * time filters and save() stores nothing.
	 */
	private WBSettingsView settingsView;
	private String subSessionName;
	/**
	 * Set true in the constructor; it chooses which spinner addMaxHits places in its row.
	 */
	private boolean showMaximumHitsBox;
	
	private FlexTable flexTable = new FlexTable ();		
	private CubeVerticalDivPanel searchOptionsPanel = new CubeVerticalDivPanel();	
	/**
	 * Next free FlexTable row. Each add method fills this row and then increments it, and
	 * handleOnShow resets it to 0.
	 */
	private int dynamicRownumber = 0;
	/**
	 * Whether the date options panel currently carries the visible class; the configure range
	 * button flips it.
	 */
	private boolean searchOptionsState = false;
	/**
	 * Filled from the service result; the value of each item is the integer key of a
	 * TimeFilterIntervalType.
	 */
	private ListBox timeFilterBox = new ListBox ();
	
	/**
	 * Reads the user's date format for the sub-session first, because both DateControls need it.
	 * It then copies every value from settingsView into the controls. The rows themselves are
	 * built later, in show().
	 */
	public CSBWorkflowFilterPreferencesDialog(WBSettingsView settingsView, String subsessionName) {
		userDTF = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subsessionName).getDateFormat());
		tmpFrom = new DateControl (userDTF);
		tmpTo = new DateControl (userDTF);
		
		this.subSessionName = subsessionName;
		this.settingsView = settingsView;
		showRenaming = false;
		this.setCaption(Intl.getIntl().TXT_DLG_WORKBASKET_SETTINGS());
		this.tmpFrom.getTimeBox().setText(settingsView.getStartDate());
		this.tmpTo.getTimeBox().setText(settingsView.getEndDate());
		// Only Sedna sessions get the from and to checkboxes. A checked box means the bound is
		// closed, so it mirrors the negated open-range flag and enables the date field. Editing a
		// date or toggling a box moves the time filter list to its last item.
		if (MainEntryPoint.isSedna(subsessionName)) {
			this.tmpSearchFromCheckbox.setValue(!this.settingsView.isStartRangeOpen());
			this.tmpFrom.setEnabled(this.tmpSearchFromCheckbox.getValue());
			this.tmpSearchFromCheckbox.addClickHandler(event -> onCheckBoxDateFromClick());
			this.tmpSearchToCheckbox.setValue(!this.settingsView.isEndRangeOpen());
			this.tmpTo.setEnabled(this.tmpSearchToCheckbox.getValue());
			this.tmpSearchToCheckbox.addClickHandler(event -> onCheckBoxDateToClick());
			this.tmpFrom.getTimeBox().addValueChangeHandler(event -> onDatesChange());
			this.tmpTo.getTimeBox().addValueChangeHandler(event -> onDatesChange());
		}
		
		// The user's limit is the spinner maximum. A Sedna session with a user limit of 0 allows 0
		// hits; otherwise at least 1 is required.
		this.tmpMaximumHitsBox.setText(String.valueOf(settingsView.getMaximumHits()));
		this.tmpMaximumHitsBox.setMaxNumber(settingsView.getUserMaxHits());
		if (MainEntryPoint.isSedna(subsessionName) && settingsView.getUserMaxHits() == 0) {
			this.tmpMaximumHitsBox.setMinNumber(0);
		} else {
			this.tmpMaximumHitsBox.setMinNumber(1);
		}
		this.tmpUnitBox.addItem(Intl.getIntl().TXT_SEKUNDEN());
		this.tmpUnitBox.addItem(Intl.getIntl().TXT_MINUTES());
		// A duration stored in seconds is shown in minutes when it divides by 60: 300 becomes 5
		// with Minutes selected, while 90 stays 90 with the first item, seconds, left selected. A
		// duration of 0 also passes the test and shows as 0 minutes.
		long duration = settingsView.getMaximumDuration();
		if ((duration%60) == 0) {
			for (int i = 0; i < tmpUnitBox.getItemCount(); i++) {
				if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(i))) {
					tmpUnitBox.setSelectedIndex(i);
					duration = duration/60;
					break;
				}
			}
		}
		this.tmpSearchTimeTextBox.setText(String.valueOf(duration));
		this.tmpLimitBox.setText(String.valueOf(settingsView.getHitLimit()));
		this.showMaximumHitsBox = true;
		
		this.openTasks.setValue(settingsView.isOpenTasks());
        this.completedTasks.setValue(settingsView.isCompletedTasks());
        this.infoTasks.setValue(settingsView.isInfoTasks());
        this.subTasksInProgress.setValue(settingsView.isSubTasksInProgress());
        this.futureTasks.setValue(settingsView.isFutureTasks());
        // An unavailable status keeps its stored value but is disabled, so the user cannot change
        // it.
        if (!settingsView.isOpenTasksAvailable()) {
        	this.openTasks.setEnabled(false);
        }
        if (!settingsView.isCompletedTasksAvailable()) {
        	this.completedTasks.setEnabled(false);
        }
        if (!settingsView.isInfoTasksAvailable()) {
        	this.infoTasks.setEnabled(false);
        }
        if (!settingsView.isSubTasksInProgressAvailable()) {
        	this.subTasksInProgress.setEnabled(false);
        }
        if (!settingsView.isFutureTasksAvailable()) {
        	this.futureTasks.setEnabled(false);
        }
        
		this.reminderNo.setValue(settingsView.isReminderNo());
		this.reminderActive.setValue(settingsView.isReminderActive());
		this.reminderOccured.setValue(settingsView.isReminderOccured());
    
		setGuiResourceIds();
		initializeFlexTable();
	}

	public void setCustomDatesFilter(boolean customDatesFilter) {
		this.customDatesFilter = customDatesFilter;
	}
	
	public void setShowTaskStatus(boolean showTaskStatus) {
		this.showTaskStatus = showTaskStatus;
	}

	public void setShowReminderStatus(boolean showReminderStatus) {
		this.showReminderStatus = showReminderStatus;
	}
	
	public void setWorkbasketTab(WorkbasketCSBTab wbTab) {
		this.wbTab = wbTab;
	}
	
	/**
	 * Gives each date control the same string as both DOM id and GUI resource id.
	 */
	private void setTestingForDateFromAndDateTo() {
		if (this.tmpFrom != null) {
			String id = GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FROM_DATE();
			tmpFrom.setId(id);
			tmpFrom.setGUIResourceId(id);
		}
		if (this.tmpTo != null) {
			String id = GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_TO_DATE();
			tmpTo.setId(id);
			tmpTo.setGUIResourceId(id);
		}
	}
	
	/**
	 * Assigns resource ids to the inputs. The from checkbox shares its id key with the from date,
	 * the to checkbox with the to date, and the unit list with the search time spinner.
	 */
	private void setGuiResourceIds() {
		setTestingForDateFromAndDateTo();
		if (this.tmpSearchFromCheckbox != null) {
			GUIResourceIDHelper.setControlId(this.tmpSearchFromCheckbox, GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FROM_DATE(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if (this.tmpSearchToCheckbox != null) {
			GUIResourceIDHelper.setControlId(this.tmpSearchToCheckbox, GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_TO_DATE(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if (this.tmpSearchTimeTextBox != null) {
			this.tmpSearchTimeTextBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_UNIT());
		}
		
		if(this.tmpUnitBox != null) {
			GUIResourceIDHelper.setControlId(this.tmpUnitBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_UNIT(), GUIResourceIDHelper.ControlType.ListBox);
		}
		
		if (this.tmpMaximumHitsBox != null) {
			this.tmpMaximumHitsBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_HIT_LIMIT());
		}
		if (this.tmpLimitBox != null) {
			this.tmpLimitBox.setGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_PACKET_SIZE());
		}
		
		// TaskStatus CheckBoxes
		if(this.openTasks != null) {
			GUIResourceIDHelper.setControlId(this.openTasks, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_OPEN_TASKS(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if(this.completedTasks != null) {
			GUIResourceIDHelper.setControlId(this.completedTasks, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_COMPLETED_TASKS(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if(this.infoTasks != null) {
			GUIResourceIDHelper.setControlId(this.infoTasks, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_INFO_TASKS(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if(this.subTasksInProgress != null) {
			GUIResourceIDHelper.setControlId(this.subTasksInProgress, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_SUBTASKS_IN_PROGRESS(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if(this.futureTasks != null) {
			GUIResourceIDHelper.setControlId(this.futureTasks, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_FUTURE_TASKS(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		
		// Reminder status CheckBoxes
		if(this.reminderNo != null) {
			GUIResourceIDHelper.setControlId(this.reminderNo, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_REMINDER_NO(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if(this.reminderActive != null) {
			GUIResourceIDHelper.setControlId(this.reminderActive, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_REMINDER_ACTIVE(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		if(this.reminderOccured != null) {
			GUIResourceIDHelper.setControlId(this.reminderOccured, GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_REMINDER_OCCURED(), GUIResourceIDHelper.ControlType.CheckBox);
		}
		
		// Time filter select box
		if (this.timeFilterBox != null) {
			GUIResourceIDHelper.setControlId(this.timeFilterBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_FILTER_TIME_SELECT_BOX(), GUIResourceIDHelper.ControlType.ListBox);
		}
	}
	
	/**
	 * A failed save returns before the base OK handling, so the dialog stays as it is; the
	 * validators have already shown their error. With a custom dates filter, the ribbon is
	 * switched to its custom option before the tab reloads.
	 */
	@Override
	public void onOK() {
		if (!save()) {
			return;
		}
		if (wbTab != null) {
			if (customDatesFilter) {
				wbTab.getRibbon().setCustomFilterOption();
			}
			wbTab.refresh();
		}
		super.onOK();
	}
	
	/**
	 * Rebuilds and shows the body only after the time filter list has loaded, so the range row can
	 * read the selected filter. Focusing the name box is deferred until after the browser has
	 * handled the show.
	 */
	public void show () {
	    handleInternalServiceCalls(new CubeHandler() {
	        @Override
			public void execute() {
	            handleOnShow ();
	            CSBWorkflowFilterPreferencesDialog.super.show();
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
	 * Removes the previous rows and restarts the counter, so repeated shows build the rows from
	 * row 0 again instead of adding to them.
	 */
	private void handleOnShow () {
		clear();
		flexTable.removeAllRows();
		dynamicRownumber = 0;
    	showWorkbasketFilterPreferences();
    }


	/**
	 * Table rows come in a fixed order: search range first, then search time, maximum hits and,
	 * for Sedna sessions only, package size. A custom dates filter leaves only the range row. The
	 * status groups sit above the table.
	 */
	private void showWorkbasketFilterPreferences () {
		VerticalPanel contentPanel = new VerticalPanel();
		contentPanel.setSpacing(5);
		
		if (this.showTaskStatus) {
			contentPanel.add(getTaskStatusOptionsPanel());
		}
		
		if (this.showReminderStatus) {
			contentPanel.add(getReminderStatusOptionsPanel());
		}
		
		addSearchRangeFilterPanel ();
		if (!customDatesFilter) {			
			addSearchTime();
			addMaxHits();
			if (MainEntryPoint.isSedna(this.subSessionName)) {
				addPackageSize(settingsView.getHitLimitThreshold());
			}
		}
		contentPanel.add(flexTable);
		getWorkPanel().add(contentPanel);
	}

	
	/**
	 * Hovering over or clicking the notify icon, or hovering over the limit spinner, shows the
	 * tooltip next to the icon; leaving either one hides it. The limit spinner is moved into this
	 * panel, so it must not also be placed by addMaxHits in the same show. Keeping
	 * showMaximumHitsBox true keeps the two rows apart.
	 */
	private void addPackageSize (int hitLimitThreshold) {
		HorizontalPanel pacckageSizePanel = new HorizontalPanel ();
		pacckageSizePanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		pacckageSizePanel.add(tmpLimitBox);
		tmpLimitBox.setWidth(TEXTBOX_SIZE);
		Image notifyIcon = HelperImages.getImages().getNofifyIcon().createImage();
		notifyIcon.addStyleName("default-cursor");
		pacckageSizePanel.add(notifyIcon);
		final CubeTooltip tooltip = CubeTooltip.getInstance();
		notifyIcon.addDomHandler(event -> tooltip.showTooltipRelativeTo(notifyIcon), MouseOverEvent.getType());
		notifyIcon.addDomHandler(event -> tooltip.hide(), MouseOutEvent.getType());
		notifyIcon.addClickHandler(event -> tooltip.showTooltipRelativeTo(notifyIcon));
		// The tooltip text is replaced each time this row is built, formatted with the threshold
		// the caller passes in.
		tooltip.setWidget(new Label(MessageFormat.format(Intl.getIntl().TXT_PACKAGESIZE_DESCRIPTION(), hitLimitThreshold)));
		tmpLimitBox.addDomHandler(event -> tooltip.showTooltipRelativeTo(notifyIcon), MouseOverEvent.getType());
		tmpLimitBox.addDomHandler(event -> tooltip.hide(), MouseOutEvent.getType());
		flexTable.setWidget(dynamicRownumber, 0, new Label (Intl.getIntl().TXT_PACKAGESIZE()));
		flexTable.setWidget(dynamicRownumber, 1, pacckageSizePanel);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, "info-column");
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, "value-column");
		dynamicRownumber ++;
	}

	
	/**
	 * Puts the maximum hits spinner in the next row, or the limit spinner when showMaximumHitsBox
	 * is false.
	 */
	protected void addMaxHits() {
		flexTable.setWidget(dynamicRownumber, 0, new Label (Intl.getIntl().TXT_MAXIMALE_ANZAHL()));	
		HorizontalPanel maxHitsPanel = new HorizontalPanel ();
		if (showMaximumHitsBox) {
			tmpMaximumHitsBox.setWidth(TEXTBOX_SIZE);
			maxHitsPanel.add(tmpMaximumHitsBox);
		} else {
			tmpLimitBox.setWidth(TEXTBOX_SIZE);
			maxHitsPanel.add(tmpLimitBox);
		}
		flexTable.setWidget(dynamicRownumber, 1, maxHitsPanel);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, "info-column");
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, "value-column");
		dynamicRownumber ++;
	}

	
	/**
	 * Places the number spinner and the seconds/minutes list side by side in one row.
	 */
	protected void addSearchTime() {
		HorizontalPanel searchTimePanel = new HorizontalPanel ();
		searchTimePanel.add(tmpSearchTimeTextBox);
		searchTimePanel.add(tmpUnitBox);
		tmpSearchTimeTextBox.setWidth(TEXTBOX_SIZE);
		flexTable.setWidget(dynamicRownumber, 0, new Label (Intl.getIntl().TXT_MAXIMALE_SUCHZEIT()));
		flexTable.setWidget(dynamicRownumber, 1, searchTimePanel);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, "info-column");
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, "value-column");
		dynamicRownumber ++;
	}

	
	/**
	 * The local searchOptionsState shadows the field. It is true only when the selected time
	 * filter is CUSTOM, which opens the date panel at first, and updateSearchOptionsState copies
	 * it into the field. The time filter list and the configure button appear only without a
	 * custom dates filter.
	 */
	private void addSearchRangeFilterPanel () {
		VerticalPanel rangeSettings = new VerticalPanel ();
		rangeSettings.setWidth("100%");
		
		boolean searchOptionsState = (TimeFilterIntervalType.CUSTOM.equals(getSelectedTimeFilter()));
		searchOptionsPanel = createSearchOptionsPanel(searchOptionsState);
		if (!customDatesFilter) {
			HorizontalPanel fullRangePanel = new HorizontalPanel ();
			fullRangePanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
			fullRangePanel.setWidth("100%"); 
			fullRangePanel.add(timeFilterBox);
			GroupElement configureRange = createSearchRangeConfiguration();
			fullRangePanel.add(configureRange);
			fullRangePanel.setCellWidth(configureRange, "28px"); 
			rangeSettings.add(fullRangePanel);
		}
		updateSearchOptionsState(searchOptionsState);
		rangeSettings.add(searchOptionsPanel);
		flexTable.setWidget(dynamicRownumber, 0, new Label (Intl.getIntl().TXT_SEARCH_RANGE()));
		// The search-range-lable style is applied to the label only when the time filter list is
		// shown.
		if (!customDatesFilter) {
			flexTable.getCellFormatter().setStyleName(dynamicRownumber, 0, "search-range-lable");
		}	
		flexTable.setWidget(dynamicRownumber, 1, rangeSettings);
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 0, "info-column");
		flexTable.getFlexCellFormatter().addStyleName(dynamicRownumber, 1, "value-column");
		dynamicRownumber ++;
	}

	
	/**
	 * Returns NONE when nothing is selected or the value is empty. Otherwise the selected value is
	 * parsed as an integer key, so a value that is not a number would throw NumberFormatException.
	 */
	private TimeFilterIntervalType getSelectedTimeFilter () {
		TimeFilterIntervalType timeFilter = TimeFilterIntervalType.NONE;
		String selectedTimeFilter = timeFilterBox.getSelectedValue();
		if (selectedTimeFilter != null && !selectedTimeFilter.isEmpty()) {
			timeFilter = TimeFilterIntervalType.getTimeFilterIntervalType(Integer.parseInt(timeFilterBox.getSelectedValue()));
		}
		return timeFilter;
	}

	
	/**
	 * With a custom dates filter the panel is always shown and the field is left unchanged.
	 * Otherwise the visible class follows the argument, and the field records it for later
	 * toggles.
	 */
	protected void updateSearchOptionsState (boolean searchOptionsState) {
		if (!customDatesFilter) {
			CubeDOM.updateCSSClass (searchOptionsPanel, "visible", searchOptionsState);
        	this.searchOptionsState = searchOptionsState;
		} else {
			CubeDOM.updateCSSClass(searchOptionsPanel, "visible", true);
		}		
	}

	/**
	 * A ribbon group button whose click toggles the date options panel.
	 */
	private GroupElement createSearchRangeConfiguration() {
		GroupElement configureSearchRange = new GroupElement (new GroupIcon (Intl.getIntl().TXT_CONFIGURE_SEARCH_RANGE(), 
                MainEntryPoint.get().getImages().dateRendererPic()),
                Intl.getIntl().TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP(), "") {
                @Override
                public void onClick() {
					toggleSearchOptionsState();
                }
        };
		GUIResourceIDHelper.setElementId(configureSearchRange.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SEARCH_PREFERENCES_USE_RANGE());
		configureSearchRange.addStyleName("configure-search-range");
		return configureSearchRange;
	}

	
	/**
	 * Flips the field and applies it: after a show with a filter other than CUSTOM, the first
	 * click opens the panel and the next one closes it.
	 */
	protected void toggleSearchOptionsState() {
		searchOptionsState = !searchOptionsState;
		CubeDOM.updateCSSClass (searchOptionsPanel, "visible", searchOptionsState);
	}

	
	/**
	 * Assigns the new panel to the field as well as returning it, so the caller's assignment
	 * refers to the same object.
	 */
	private CubeVerticalDivPanel createSearchOptionsPanel (boolean searchOptionsState) {
		searchOptionsPanel = new CubeVerticalDivPanel ();
		searchOptionsPanel.addStyleName("search-options-state");
		searchOptionsPanel.add(createDatesPanel(searchOptionsState));
		return searchOptionsPanel;
	}

	
	/**
	 * Sedna sessions get a checkbox before each date control. When the panel starts hidden, a 24px
	 * spacer image is added after the to date.
	 */
	private HorizontalPanel createDatesPanel(boolean searchOptionsState) {
		HorizontalPanel dates = new HorizontalPanel ();
		dates.setWidth("100%");
		dates.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		dates.add(new Label(Intl.getIntl().OPTIONS_FROM()));
		if (MainEntryPoint.isSedna(this.subSessionName)) {
			dates.add(this.tmpSearchFromCheckbox);
		}
		dates.add(this.tmpFrom);
		dates.add(new Label(Intl.getIntl().OPTIONS_TO()));
		if (MainEntryPoint.isSedna(this.subSessionName)) {
			dates.add(this.tmpSearchToCheckbox);
		}
		dates.add(this.tmpTo);
		if (!searchOptionsState) {
			Image empty16 = MainEntryPoint.get().getImages().empty16().createImage();
			empty16.setWidth("24px");
			dates.add(empty16);
		}
		return dates;
	}
	
	/**
	 * Labels and adds the same checkbox instances on every show, so the checked and enabled states
	 * set in the constructor carry across shows.
	 */
	private CaptionPanel getTaskStatusOptionsPanel() {
		CaptionPanel taskPanel = new CaptionPanel(Intl.getIntl().TXT_DLG_WORKBASKET_TASK_STATUS());
		
        VerticalPanel taskPanelContent = new VerticalPanel();  
        taskPanelContent.addStyleName("cellMargin");
		this.openTasks.setText(Intl.getIntl().TXT_CURRENT_TASK());
        taskPanelContent.add(this.openTasks);
        
        this.completedTasks.setText(Intl.getIntl().TXT_COMPLETED_TASK());
        taskPanelContent.add(this.completedTasks);
        
        this.infoTasks.setText(Intl.getIntl().TXT_INFO_TASK());
        taskPanelContent.add(this.infoTasks);
        
        this.subTasksInProgress.setText(Intl.getIntl().TXT_PROCESSING_TASK());
        taskPanelContent.add(this.subTasksInProgress);
        
		this.futureTasks.setText(Intl.getIntl().TXT_FUTURE_TASK());
        taskPanelContent.add(this.futureTasks);
		
		taskPanel.setContentWidget(taskPanelContent);
		return taskPanel;
	}
	
	/**
	 * Adds the reminder checkboxes, reused across shows like the task status ones.
	 */
	private CaptionPanel getReminderStatusOptionsPanel() {
		CaptionPanel reminderPanel = new CaptionPanel(Intl.getIntl().TXT_DLG_WORKBASKET_REMINDER_STATUS());
		
        VerticalPanel reminderPanelContent = new VerticalPanel();  
        reminderPanelContent.addStyleName("cellMargin");
        this.reminderNo.setText(Intl.getIntl().TXT_DLG_WORKBASKET_REMINDER_NO());
        reminderPanelContent.add(this.reminderNo);
        this.reminderActive.setText(Intl.getIntl().TXT_DLG_WORKBASKET_REMINDER_ACTIVE());
        reminderPanelContent.add(this.reminderActive);
        this.reminderOccured.setText(Intl.getIntl().TXT_DLG_WORKBASKET_REMINDER_OCCURRED());
        reminderPanelContent.add(this.reminderOccured);
		
		reminderPanel.setContentWidget(reminderPanelContent);
		return reminderPanel;
	}
	
	/*
	 * Validate the start and the end date against the date format. 
	 * @return boolean returns true if both date are valid and false if at least one of them is invalid. 
	 */
	private boolean validateDates() {
		return ClientValidator.validateDates(this.tmpSearchFromCheckbox, this.tmpFrom, this.tmpSearchToCheckbox, this.tmpTo, this.userDTF);
	}
	
	/*
	 * When the user push Save button, the values will be stored on the settingsView
	 */
	private boolean save () {
		Boolean fromCheckboxValue = this.tmpSearchFromCheckbox.getValue();
		Boolean toCheckboxValue = this.tmpSearchToCheckbox.getValue();
		TextBox textBoxFrom = this.tmpFrom.getTimeBox();
		TextBox textBoxTo = this.tmpTo.getTimeBox();
		String fromDate = textBoxFrom.getText();
		String toDate = textBoxTo.getText();
		
	   // Without a settings view, nothing is validated or stored, and save reports success.
	   if(this.settingsView != null) {
			// validate Date
			if (!validateDates()) {
				return false;
			}
			// validate Duration
			if (!validateDuration()) {
				return false;
			}
			if (!updateMaxHitsOnSave()) {
				return false;
			}
			// Validate Limit
			if (!validateLimit()) {
				return false;
			}
	   		
	   		this.settingsView.setStartDate (fromDate);
	   		this.settingsView.setEndDate (toDate);
	   		
	   		if(MainEntryPoint.isSedna(this.subSessionName)) {
		   		// A checked box means the bound is used, so each open-range flag is the negation
		   		// of its checkbox.
		   		this.settingsView.setStartRangeOpen(!fromCheckboxValue);
		   		this.settingsView.setEndRangeOpen(!toCheckboxValue);
	   		}
	   		if (!updateMaximumDurationOnSave()) {
	   			return false;
	   		}
	   		// validateLimit checked this text only if the spinner was enabled.
	   		this.settingsView.setHitLimit(Integer.parseInt(this.tmpLimitBox.getText()));
			this.settingsView.setOpenTasks(this.openTasks.getValue());
	        this.settingsView.setCompletedTasks(this.completedTasks.getValue());
	        this.settingsView.setInfoTasks(this.infoTasks.getValue());
	        this.settingsView.setSubTasksInProgress(this.subTasksInProgress.getValue());
	        this.settingsView.setFutureTasks(this.futureTasks.getValue());
	        
			this.settingsView.setReminderNo(this.reminderNo.getValue());
			this.settingsView.setReminderActive(this.reminderActive.getValue());
			this.settingsView.setReminderOccured(this.reminderOccured.getValue());
				
			// A custom dates filter forces the CUSTOM time filter and sets the action flag.
			// Otherwise the ribbon is told which list item is selected.
			if (customDatesFilter) {
	   			this.settingsView.setTimeFilter(TimeFilterIntervalType.CUSTOM);
	   			this.settingsView.setTimeFilterAction(true);
	   		} else {
	   			updateFilterSelectionInToolbar ();
	   		}
			
	    }
	   return true;
	}

	/**
	 * Only Sedna sessions store maximum hits. A user limit of 0 means no upper bound. Otherwise a
	 * value above the limit takes the same path as text that is not a number: with a limit of 500,
	 * entering 600 shows the limit message and refocuses the spinner when the message is closed.
	 */
	private boolean updateMaxHitsOnSave() {
		if (MainEntryPoint.isSedna(subSessionName)) {
			int maxUserHitsCount = settingsView.getUserMaxHits();
			try {
				int maxHitsCount = Integer.parseInt(tmpMaximumHitsBox.getText());
				if (maxUserHitsCount < maxHitsCount && maxUserHitsCount != 0) {
					throw new NumberFormatException();
				}
				settingsView.setMaximumHits(maxHitsCount);
			} catch (NumberFormatException e) {
				ExceptionDialog.showError(MessageFormat.format(Intl.getIntl().ERR_MAX_USER_HITS_COUNT(), maxUserHitsCount))
				.addCloseHandler(event -> {
					tmpMaximumHitsBox.selectAll();
					tmpMaximumHitsBox.setFocus(true);					
				});
		        return false;
			}
		}
		return true;
	}

	
	/**
	 * Converts back to seconds when Minutes is selected: 5 minutes is stored as 300, and 90
	 * seconds stays 90. The text is parsed again here, so a failure shows the integer error and
	 * stores nothing.
	 */
	private boolean updateMaximumDurationOnSave() {
		this.settingsView.getMaximumDuration();
		int newMaximumDuration;
		try {
			newMaximumDuration = Integer.parseInt(this.tmpSearchTimeTextBox.getText());
			if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(tmpUnitBox.getSelectedIndex()))) {
				newMaximumDuration = newMaximumDuration * 60;
			}
		} catch (NumberFormatException e) {
			ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER())
			.addCloseHandler(event -> {
				tmpSearchTimeTextBox.selectAll();
				tmpSearchTimeTextBox.setFocus(true);				
			});
			return false;
		}
		this.settingsView.setMaximumDuration(newMaximumDuration);
		return true;
	}

	
	/**
	 * Parses the selected item's value as an integer and passes it to the ribbon, which requires
	 * wbTab to be set and an item to be selected.
	 */
	private void updateFilterSelectionInToolbar() {
		if (!customDatesFilter) {
			wbTab.getRibbon().updateFilter(Integer.valueOf(timeFilterBox.getValue(timeFilterBox.getSelectedIndex())));
		}
	}


	/*
	 * Validate the duration.
	 * @return boolean returns true if the duration is a number and false if not
	 */
	private boolean validateDuration() {
		// A disabled spinner is not checked and counts as valid.
		if (this.tmpSearchTimeTextBox.isEnabled()) {
			try {
	            Integer.parseInt(this.tmpSearchTimeTextBox.getText());
	        } catch (NumberFormatException e) {
	            ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER())
	            .addCloseHandler(event -> {
					tmpSearchTimeTextBox.selectAll();
					tmpSearchTimeTextBox.setFocus(true);
	            });
	            return false;
	        }
		}
		return true;
	}
	
	/*
	 * Validate the limit.
	 * @return boolean returns true if the limit is a number and false if not
	 */
	private boolean validateLimit() {
		// Like validateDuration, a disabled limit spinner is not checked.
		if (this.tmpLimitBox.isEnabled()) {
			try {
	            Integer.parseInt(this.tmpLimitBox.getText());
	        } catch (NumberFormatException e) {
	            ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER())
	            .addCloseHandler(event -> {
					tmpLimitBox.selectAll();
					tmpLimitBox.setFocus(true);
	            });
	            return false;
	        }
		}
		return true;
	}
	
	/**
	 * Only sets style names; rows are added on each show.
	 */
	private void initializeFlexTable() {
		this.flexTable.addStyleName("search-settings-table");
		this.flexTable.addStyleName("cellMarginTable");
	}
	
	/**
	 * Enables the from date only while its checkbox is checked, then moves the time filter list as
	 * a date edit does.
	 */
	private void onCheckBoxDateFromClick () {
		this.tmpFrom.setEnabled(isTmpSearchFromCheckboxSelected());
		onDatesChange ();
	}

	/**
	 * Same as the from case, for the to date and its checkbox.
	 */
	private void onCheckBoxDateToClick () {
		this.tmpTo.setEnabled(isTmpSearchToCheckboxSelected());
		onDatesChange ();
	}
	
	/**
	 * Selects the last entry of the time filter list. Because the selection is set in code, GWT
	 * does not fire the list's change handler.
	 */
	private void onDatesChange (){
		this.timeFilterBox.setSelectedIndex(this.timeFilterBox.getItemCount()-1);
	}
	
    /**
     * Empties the list, then asks the BPM service for the time filter entries of this workbasket
     * and tab session. The handler passed in by show runs only from onSuccess, after the list is
     * filled.
     */
    private void initializeTimeFilterBox (final CubeHandler executeAfterServiceCall, final WBSettingsView settingsView) {
    	timeFilterBox.clear();
        Settings.getBpmService().loadTimeFilterSettings(wbTab.getWorkBasketObject().getId(), subSessionName, wbTab.getTabSessionName(), new CubeAsyncCallback<Map<Integer, String>>() {
            @Override
            public void onSuccess(Map<Integer, String> result) {
                fillTimeFilter (result, settingsView);                
                executeAfterServiceCall.executeHandler();
            }
        });
    }
    
    /**
     * Without a settings view, the filter load is skipped and the handler runs at once.
     */
    private void handleInternalServiceCalls (CubeHandler handler) {        
        if (settingsView != null) {        	
        	initializeTimeFilterBox (handler, settingsView);
        } else {
            handler.executeHandler();
        }
    }
    
    /**
     * Each map entry becomes one item, whose text is the entry value and whose value is the key.
     * An entry matching the view's time filter is selected. If none matches, the item whose text
     * carried the _SELECTED marker is selected, with the marker removed first, and index 0 is the
     * default. For example, texts A, B_SELECTED and C with no match select B at index 1. Item
     * order follows the map's iteration order.
     */
    private void fillTimeFilter (Map<Integer, String> result, WBSettingsView settingsView) {
        Set<Entry<Integer, String>> parametersSet = result.entrySet();    
        int selectedIndex = 0;
        boolean isAnyTimeFilterIntervalTypeSelected = false;
        for (Entry<Integer, String> parameter : parametersSet) {
        	boolean checked = false;
        	String filter = parameter.getValue();
        	if (TimeFilterIntervalType.getTimeFilterIntervalType(parameter.getKey()).equals(settingsView.getTimeFilter())) {
        		checked = true;
        		isAnyTimeFilterIntervalTypeSelected = true;
        	}
        	if (filter.contains("_SELECTED")) {
        		// Records the index the item is about to get, since it is added right after.
        		selectedIndex = timeFilterBox.getItemCount();
        		filter = filter.replace("_SELECTED", "");
        	}
        	timeFilterBox.addItem(filter, String.valueOf(parameter.getKey()));
        	if (checked) {
        		timeFilterBox.setSelectedIndex(timeFilterBox.getItemCount()-1);
        	}
        }
        if (!isAnyTimeFilterIntervalTypeSelected) {
        	timeFilterBox.setSelectedIndex(selectedIndex);
        }
        
        // A change made by the user is written into the view at once and triggers a date lookup.
        timeFilterBox.addChangeHandler(event -> onTimeFilterChange(settingsView));
    }
    
    /**
     * Stores the chosen filter in the view immediately, before OK is pressed, then asks the
     * service for that filter's dates. On success, CUSTOM opens the date panel, and the returned
     * dates fill both controls. The bound checkboxes are checked for every filter except NONE.
     */
    private void onTimeFilterChange (WBSettingsView settingsView) {
    	final TimeFilterIntervalType timeFilter = getSelectedTimeFilter();
		settingsView.setTimeFilter(timeFilter);
		Settings.getBpmService().getDatesForActiveTimeFilter(wbTab.getWorkBasketObject().getId(), subSessionName, wbTab.getTabSessionName(), 
				settingsView, new CubeAsyncCallback<WBSettingsView> () {
			
			@Override
			public void onSuccess(WBSettingsView result) {
				if (TimeFilterIntervalType.CUSTOM.equals(timeFilter)) {
					updateSearchOptionsState(true);
				}
				onGetDatesForActiveTimeFilterOnSuccess(result.getStartDate(), result.getEndDate(), !TimeFilterIntervalType.NONE.equals(timeFilter));
			}			
		});
    }

	/**
	 * Both date controls and both checkboxes are enabled whatever the checkbox value, so a NONE
	 * filter leaves the fields editable but unchecked.
	 */
	protected void onGetDatesForActiveTimeFilterOnSuccess (String startDateVal, String endDateVal, boolean isCheckBoxEnabled) {
		tmpFrom.getTimeBox().setText(startDateVal);
		tmpFrom.setEnabled(true);
		tmpSearchFromCheckbox.setValue(isCheckBoxEnabled);
		tmpSearchFromCheckbox.setEnabled(true);
		tmpTo.getTimeBox().setText(endDateVal);
		tmpTo.setEnabled(true);
		tmpSearchToCheckbox.setValue(isCheckBoxEnabled);
		tmpSearchToCheckbox.setEnabled(true);
	}

	
    /**
     * Compares with Boolean.TRUE so that a null value counts as unchecked.
     */
    private boolean isTmpSearchFromCheckboxSelected() {
        return Boolean.TRUE.equals(tmpSearchFromCheckbox.getValue());
    }
    
    private boolean isTmpSearchToCheckboxSelected() {
        return Boolean.TRUE.equals(tmpSearchToCheckbox.getValue());
    }
}
