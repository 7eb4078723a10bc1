/*
 * Builds the General settings tab, which shows the user's client preferences as check boxes, list
 * boxes and number fields and writes them back. initialize lays out three caption panels in row 0
 * of the inherited content table. refresh then copies the values from ClientUserPreferences into
 * the widgets. save copies them back through one small save method per setting. Two change
 * handlers show or hide dependent controls and then call executeResize, so the surrounding
 * settings view recomputes its height. The widget fields are shared by all of these methods and
 * are created when the object is built, so refresh and save can run even on a control that
 * initialize never placed.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.settings.CubeOptions;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeHelper.client.ui.controls.FieldValidationSimple;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

/**
 * The General options tab
 *
 */
public class GeneralOptionsTab extends SettingsTab {
	  /**
	   * Assigned only in initialize from the inherited content widget, so it stays null until
	   * initialize runs.
	   */
	  private FlexTable gridGeneralOptions;
	  private CheckBox showSearchTruncatedCheckBox = new CheckBox();
	  private CheckBox showLogoutDialogCheckBox = new CheckBox();
	  private CheckBox showNoSearchResultCheckBox = new CheckBox();
	  private CheckBox openSingleResultAutomaticallyCheckBox = new CheckBox();
	  private CheckBox wikiShowNavigationCheckBox = new CheckBox();
	  /**
	   * Unlike the other check boxes, this one and the grouping line box get their captions here,
	   * so composeGeneralSettings does not call setText on them.
	   */
	  private CheckBox fileAutoUploadCheckBox = new CheckBox(Intl.getIntl().TXT_AUTOUPLOAD_FILE_TO_SERVER());
	  private CheckBox showGroupingLine = new CheckBox(Intl.getIntl().TXT_SHOW_GROUPING_LINE());
	  private ListBox infoObjectViewModeListBox = new ListBox();
	  private ListBox csvDelimiterListBox = new ListBox();
	  private ListBox dateFormatListBox = new ListBox();
	  private CheckBox infoObjectTabbedViewModeCheckBox = new CheckBox(Intl.getIntl().TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW());
	  private CheckBox infoObjectSubTabSidePositionCheckBox = new CheckBox(Intl.getIntl().TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION());
	  private ListBox browerWindowBehaviourListBox = new ListBox();
	  private TextBox browerWindowLeftTextBox = new TextBox();
	  private TextBox browerWindowTopTextBox = new TextBox();
	  private TextBox browerWindowWidthTextBox = new TextBox();
	  private TextBox browerWindowHeightTextBox = new TextBox();
	  /**
	   * Grid of the four size and position fields; it is visible only while the custom window
	   * behaviour is selected.
	   */
	  private FlexTable windowBehaviourSizePanel = new FlexTable();
	  
	/**
	 * Constructor
	 * @param settings the settings object
	 */
	public GeneralOptionsTab(Settings settings) {
		// The localized title becomes the tab caption, and the tab label then gets a resource id
		// so the tab can be found by that id.
		super(Intl.getIntl().TXT_GENERAL_PROPERTIES(), settings);
		GUIResourceIDHelper.setUIObjectId(getTabLabel(),GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_TAB());
	}

	@Override
	  public void initialize() {
		// The cast relies on the base class supplying a FlexTable as content; any other widget
		// type fails here with a ClassCastException.
		gridGeneralOptions = (FlexTable) getContent();
	
		CaptionPanel panelGeneralSettings = composeGeneralSettings();
	
		// Row 0 holds three columns: general check boxes in column 0, formats and object display
		// in column 1, and window behaviour in column 2.
		fillTable(gridGeneralOptions, 0, 0, panelGeneralSettings);
		
		FlowPanel flowPanelInfoObjectModeright = new FlowPanel();
		flowPanelInfoObjectModeright.addStyleName("inline-flex-row");
		
		FlowPanel formatsPanel = new FlowPanel();
		formatsPanel.addStyleName("inline-flex-column");
		 // The right-hand area is a flex row whose first child is a flex column that stacks the
		 // date format and CSV delimiter panels above each other.
		 flowPanelInfoObjectModeright.add(formatsPanel);

	    CaptionPanel captionPanelDateFormat = new CaptionPanel(Intl.getIntl().TXT_DATE_FORMAT());
	    captionPanelDateFormat.setContentWidget(dateFormatListBox);
	    GUIResourceIDHelper.setUIObjectId(dateFormatListBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_DATE_FORMAT());
	    changeElementLayoutData(dateFormatListBox, null);
	    
	    formatsPanel.add(captionPanelDateFormat);
	    // The container is put into the table before the rest of its children are added; the later
	    // additions still appear because they go into the same container instance.
	    fillTable(gridGeneralOptions, 0, 1,flowPanelInfoObjectModeright);
	    
	    CaptionPanel captionPanelDownloadDelimiter = new CaptionPanel(Intl.getIntl().TXT_CSV_DELIMITER());
	    captionPanelDownloadDelimiter.setContentWidget(csvDelimiterListBox);
	    GUIResourceIDHelper.setUIObjectId(csvDelimiterListBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_CSV_SEPARATOR_CHARACTER());
	    changeElementLayoutData(csvDelimiterListBox, null);    
	    formatsPanel.add(captionPanelDownloadDelimiter);
	    
	    // The object display panel sits beside the formats column, as the second child of the flex
	    // row.
	    flowPanelInfoObjectModeright.add(composeShowDocumentPanel());

	    fillTable(gridGeneralOptions, 0, 2, createWindowBehaviourCaptionPanel());
	  }
	
	  private CaptionPanel composeShowDocumentPanel() {

		CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_DISPLAY_OF_OBJECTS());

		VerticalPanel vp = new VerticalPanel();
		
		
		vp.add(infoObjectViewModeListBox);
		// Changing the view mode shows or hides the "same window" check box at once, without
		// waiting for a save.
		infoObjectViewModeListBox.addChangeHandler(event -> {
			updateInfoObjectTabbedViewModeCheckBoxVisibleState();
		});
		vp.add(infoObjectSubTabSidePositionCheckBox);
		vp.add(infoObjectTabbedViewModeCheckBox);
	    //Bind ui elements with ids
		GUIResourceIDHelper.setUIObjectId(infoObjectSubTabSidePositionCheckBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_INFO_OBJECT_SUB_TAB_SIDE_POSITION());
		GUIResourceIDHelper.setUIObjectId(infoObjectTabbedViewModeCheckBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_OPEN_IN_SAME_WINDOW());
		
		
		panel.setContentWidget(vp);
	    // Unlike the date and delimiter lists, which pass null, this list is given an explicit
	    // 14em width.
	    changeElementLayoutData(infoObjectViewModeListBox, "14em");
	    
	    //Bind ui elements with ids
	    GUIResourceIDHelper.setUIObjectId(infoObjectViewModeListBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_DISPLAY_OPTIONS());
		
		return panel;
	}
	
	private CaptionPanel composeGeneralSettings() {
		CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_GENERAL_PROPERTIES());
		VerticalPanel vp = new VerticalPanel();
		vp.setWidth("22em");
		
		// show search truncated message
		showSearchTruncatedCheckBox.setText(Intl.getIntl().TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL());
		GUIResourceIDHelper.setUIObjectId(showSearchTruncatedCheckBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_SEARCH_RESTRICTION_MESSAGE());
		vp.add(showSearchTruncatedCheckBox);

		// show logout dialog prompt
		showLogoutDialogCheckBox.setText(Intl.getIntl().TXT_SETTINGS_CONFIRM_LOGOUT());
		GUIResourceIDHelper.setUIObjectId(showLogoutDialogCheckBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_LOGOUT_CONFIRMATION_MESSAGE());
		vp.add(showLogoutDialogCheckBox);

		// show no search results dialog prompt
		showNoSearchResultCheckBox.setText(Intl.getIntl().TXT_SETTINGS_SHOW_NO_RESULTS());
		GUIResourceIDHelper.setUIObjectId(showNoSearchResultCheckBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_NO_RESULTS_MESSAGE());
		vp.add(showNoSearchResultCheckBox);

		// open single search result automatically
		openSingleResultAutomaticallyCheckBox.setText(Intl.getIntl().TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY());
		GUIResourceIDHelper.setUIObjectId(openSingleResultAutomaticallyCheckBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_AUTO_OPEN_SINGLE_RESULT());
		vp.add(openSingleResultAutomaticallyCheckBox);
		
		// The sidebar value is read from the cached global properties; a missing or blank value
		// counts the same as the wiki being switched off.
		String wikiSidebar = MainEntryPoint.get().getCache().getGlobalProperties().get("wiki.sidebar");
		    
		// The wiki check box is only added when the wiki is enabled and a sidebar is configured.
		// When it is not added, it keeps the value refresh sets, so saveWikiShowNaviState finds no
		// change after a refresh.
		if ((MainEntryPoint.get().getCache().isWikiEnabled()) && (wikiSidebar != null) && (!wikiSidebar.trim().isEmpty())) {
			wikiShowNavigationCheckBox.setText(Intl.getIntl().TXT_WIKI_PROPERTIES_SHOW_NAVIGATION());
			//Bind ui elements with ids
			GUIResourceIDHelper.setUIObjectId(wikiShowNavigationCheckBox,GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_SHOW_WIKI());
			vp.add(wikiShowNavigationCheckBox);
			// The legend style depends on whether the extra wiki row is shown, so the style name
			// has to be chosen inside this branch.
			panel.addStyleName("general-settings-legend-large");
		} else {
			panel.addStyleName("general-settings-legend");
		}
		
	    vp.add(fileAutoUploadCheckBox);
	  //Bind ui elements with ids
	    GUIResourceIDHelper.setUIObjectId(fileAutoUploadCheckBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_AUTO_UPLOAD());
	    vp.add(showGroupingLine);
	    //Bind ui elements with ids
	    GUIResourceIDHelper.setUIObjectId(showGroupingLine, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_GENERAL_SHOW_GROUPING_ZONE());
	    panel.setContentWidget(vp);
		return panel;
	}

	private Widget createWindowBehaviourCaptionPanel() {
		CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_BROWSER_WINDOW_SIZE());
		
		VerticalPanel vp = new VerticalPanel();
		panel.setContentWidget(vp);
		vp.add(browerWindowBehaviourListBox);
		// Switching the behaviour list updates the visibility of the size grid at once.
		browerWindowBehaviourListBox.addChangeHandler(event -> updateWindowBehaviourState());
		
		vp.add(windowBehaviourSizePanel);
		windowBehaviourSizePanel.addStyleName("cellMarginTable");
		Label labelWindowSizeCaption = new Label(Intl.getIntl().TXT_SIZE_AND_POSITION() + ":");
		labelWindowSizeCaption.addStyleName("boldzone");
		windowBehaviourSizePanel.setWidget(0, 0, labelWindowSizeCaption);
		// The caption label spans three columns of the grid. Width and height share row 1, and
		// left and top share row 2, each as a label plus field pair.
		windowBehaviourSizePanel.getFlexCellFormatter().setColSpan(0, 0,3);
		
		Label labelWidth = new Label(Intl.getIntl().TXT_WINDOW_SIZE_WIDTH() + ":");
		windowBehaviourSizePanel.setWidget(1, 0, labelWidth);
		windowBehaviourSizePanel.setWidget(1, 1, browerWindowWidthTextBox);
		
		Label labelHeight = new Label(Intl.getIntl().TXT_WINDOW_SIZE_HEIGHT() + ":");
		windowBehaviourSizePanel.setWidget(1, 2, labelHeight);
		windowBehaviourSizePanel.setWidget(1, 3, browerWindowHeightTextBox);
		
		Label labelLeft = new Label(Intl.getIntl().TXT_WINDOW_SIZE_LEFT() + ":");
		windowBehaviourSizePanel.setWidget(2, 0, labelLeft);
		windowBehaviourSizePanel.setWidget(2, 1, browerWindowLeftTextBox);
		
		Label labelTop = new Label(Intl.getIntl().TXT_WINDOW_SIZE_TOP() + ":");
		windowBehaviourSizePanel.setWidget(2, 2, labelTop);
		windowBehaviourSizePanel.setWidget(2, 3, browerWindowTopTextBox);
		

		
		// The four number fields are set up the same way through FieldValidationSimple, each with
		// the same argument of 5.
		FieldValidationSimple.initDigitTextBox(browerWindowWidthTextBox, 5);
		FieldValidationSimple.initDigitTextBox(browerWindowHeightTextBox, 5);
		FieldValidationSimple.initDigitTextBox(browerWindowLeftTextBox, 5);
		FieldValidationSimple.initDigitTextBox(browerWindowTopTextBox, 5);
		
		browerWindowWidthTextBox.addStyleName("width-small");
		browerWindowHeightTextBox.addStyleName("width-small");
		browerWindowLeftTextBox.addStyleName("width-small");
		browerWindowTopTextBox.addStyleName("width-small");
		
		//Bind ui elements with ids
	    GUIResourceIDHelper.setUIObjectId(browerWindowBehaviourListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_NEW_BROWSER_WINDOW_BEHAVOIUR());
	    GUIResourceIDHelper.setUIObjectId(browerWindowWidthTextBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_NEW_BROWSER_WINDOW_WIDTH());
	    GUIResourceIDHelper.setUIObjectId(browerWindowHeightTextBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_NEW_BROWSER_WINDOW_HEIGHT());
	    GUIResourceIDHelper.setUIObjectId(browerWindowTopTextBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_NEW_BROWSER_WINDOW_LEFT());
	    GUIResourceIDHelper.setUIObjectId(browerWindowLeftTextBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_NEW_BROWSER_WINDOW_TOP());
	    
		return panel;
	}

	private void saveBrowserBehavoiurOptions() {
		// The behaviour value and all four numbers are saved even when the size grid is hidden.
		// Width and height pass null as the last argument of getIntegerValue, while left and top
		// pass 0.
		settings.getClientUserPreferences().setNewBrowserWindowBehavoiur(CubeDOM.getValue(browerWindowBehaviourListBox));
		settings.getClientUserPreferences().setNewBrowserWindowWidth(CubeDOM.getIntegerValue(browerWindowWidthTextBox,null, null));
		settings.getClientUserPreferences().setNewBrowserWindowHeight(CubeDOM.getIntegerValue(browerWindowHeightTextBox,null, null));
		settings.getClientUserPreferences().setNewBrowserWindowLeft(CubeDOM.getIntegerValue(browerWindowLeftTextBox,null, 0));
		settings.getClientUserPreferences().setNewBrowserWindowTop(CubeDOM.getIntegerValue(browerWindowTopTextBox,null, 0));
	}
	
	private void updateWindowBehaviourState() {
		// Compares the selected list value with the CUSTOM constant's value, so the grid shows
		// only for that one option. Any other option, or no selection, hides it.
		boolean isUpdateWindowSizeState = ClientUserPreferences.BrowserWindowSizeBehavoiur.CUSTOM.getValue().equals(CubeDOM.getValue(browerWindowBehaviourListBox));
		windowBehaviourSizePanel.setVisible(isUpdateWindowSizeState);
		// Showing or hiding the grid changes the tab's height, so the layout is recalculated at
		// once.
		executeResize();
	}

	private void updateInfoObjectTabbedViewModeCheckBoxVisibleState() {
		// Read as a string and compared with "3" through String.valueOf. For example, a selected
		// value of "3" shows the check box, and "1" or "2" hides it.
		String infoObjectViewModeId = CubeDOM.getValue(infoObjectViewModeListBox);
		// the checkbox only applies to view mode 3
		boolean isVisibleState = String.valueOf(3).equals(infoObjectViewModeId);
		infoObjectTabbedViewModeCheckBox.setVisible(isVisibleState);
		executeResize();
	}
	
	private void executeResize() {
		// The content tab's total height is refreshed first, and then a window resize is
		// triggered, so the new height is used when the layout adapts.
		settings.getContentTab().refreshTotalHeight();
		MainEntryPoint.get().onWindowResized(0, true);
	}
	
	@Override
	public void refresh() {
		// Loads every widget from the current preferences. Each list's options are rebuilt from
		// CubeOptions, which is given the stored value so it can build the list around it.
		CubeOptions cubeOptions = new CubeOptions();
		ClientUserPreferences er = settings.getClientUserPreferences();
				

		// The view mode list must be filled before the visibility update at the next step, because
		// that update reads the list's selected value.
		List infoObjectModeList = cubeOptions.makeInfoObjectViewModeOptions(er.getInfoObjectViewModeId());
		fillListBoxWithOptions(infoObjectViewModeListBox, infoObjectModeList);

		showGroupingLine.setValue(er.isShowGroupingLine());
		
		// 1 = open following objects in the same tab
		infoObjectTabbedViewModeCheckBox.setValue(
				er.getInfoObjectFollowingTabViewModeId() == 1);
		// Hides the check box again when the loaded view mode is not 3, even though its value was
		// just set.
		updateInfoObjectTabbedViewModeCheckBoxVisibleState();
		
		List dateFormats = cubeOptions
				.makeDateFormatOptions(er.getDateFormat());
		fillListBoxWithOptions(dateFormatListBox, dateFormats);

		List csvDelimiter = cubeOptions
				.makeCsvDelimiterOptions(er.getCsvDelimiter());
		fillListBoxWithOptions(csvDelimiterListBox, csvDelimiter);

		showSearchTruncatedCheckBox.setValue(er.showSearchTruncatedMessage());
		showLogoutDialogCheckBox.setValue(er.showLogoutDialog());
		// Cannot show logout dialog in automatic login mode
		showLogoutDialogCheckBox.setEnabled(!MainEntryPoint.get().getCache().isSaveLogin());

		// The helper is also given the server's mode for this setting, which
		// saveShowNoResultDialog uses to decide whether the user's choice is stored.
		modifyCheckBoxWithData(showNoSearchResultCheckBox,
				er.showNoResultsDialog(),getShowNoResultsDialogByServer());
		openSingleResultAutomaticallyCheckBox.setValue(er.isOpenSingleResultAutomatically());
		wikiShowNavigationCheckBox.setValue(er.isWikiNaviEnabled());
		
		fileAutoUploadCheckBox.setValue(er.isFileAutoUploadEnabled());
		infoObjectSubTabSidePositionCheckBox.setValue(er.isOptInfoObjectSubTabSidePosition());
		
		List browerBehavoiurOptionsList = cubeOptions.makeBrowserWindowBehavoiur(er.getNewBrowserWindowBehavoiur());
		// The behaviour list is filled before updateWindowBehaviourState, which reads it to decide
		// whether the size grid is shown.
		fillListBoxWithOptions(browerWindowBehaviourListBox, browerBehavoiurOptionsList);

		setWindowPropertyDataInTextBox(browerWindowWidthTextBox, er.getNewBrowserWindowWidth());
		setWindowPropertyDataInTextBox(browerWindowHeightTextBox, er.getNewBrowserWindowHeight());
		setWindowPropertyDataInTextBox(browerWindowLeftTextBox, er.getNewBrowserWindowLeft());
		setWindowPropertyDataInTextBox(browerWindowTopTextBox, er.getNewBrowserWindowTop());
		// Called last so the grid's visibility and the layout height match the loaded behaviour.
		updateWindowBehaviourState();
	}

	private void setWindowPropertyDataInTextBox(TextBox itextBox, Integer value) {
		// A null preference shows an empty field instead of the text "null". For example, 800
		// becomes "800" and null becomes "".
		itextBox.setValue(value == null ? "" : String.valueOf(value));
	}

	private void saveDateFormat() {
		int selectedIndex = dateFormatListBox.getSelectedIndex();
		// Takes the value of the entry at the selected index rather than its visible text.
		String format = dateFormatListBox.getValue(selectedIndex);

		settings.getClientUserPreferences().setDateFormat(format);
	}

	private void saveCsvDelimiter() {
		int selectedIndex = csvDelimiterListBox.getSelectedIndex();
		// Like the date format, this stores the value of the selected entry.
		String delimiter = csvDelimiterListBox.getValue(selectedIndex);

		settings.getClientUserPreferences().setCsvDelimiter(delimiter);
	}
	
	private void saveWikiShowNaviState() {
		// Writes the preference and updates the shortcuts' wiki navigation bar only when the check
		// box differs from the stored value, so an unchanged setting does not touch the bar.
		if (settings.getClientUserPreferences().isWikiNaviEnabled() != wikiShowNavigationCheckBox.getValue()) {
			settings.getClientUserPreferences().setWikiNaviEnabled(wikiShowNavigationCheckBox.getValue());
			MainEntryPoint.get().getShortcuts().setNavigationbarWikiVisibleState(settings.getClientUserPreferences().isWikiNaviEnabled());
		}
	}
	
	private void saveInfoObjectViewMode() {
		int selectedIndex = infoObjectViewModeListBox.getSelectedIndex();
		// With no selection, the stored view mode is left as it is.
		if (-1 == selectedIndex) {
			return;
		}

		String value = infoObjectViewModeListBox.getValue(selectedIndex);
		// Option values must be integer strings, since Integer.parseInt throws
		// NumberFormatException for anything else.
		settings.getClientUserPreferences().setInfoObjectViewModeId(Integer.parseInt(value));
	}
	
	private void saveInfoObjectFollowingTabViewMode() {
		// 1 = same tab, 2 = new tab
		int isOpenInSameTab = infoObjectTabbedViewModeCheckBox.getValue()?
				1:
					2;
		
		// Stored even while the check box is hidden because the view mode is not 3.
		settings.getClientUserPreferences().setInfoObjectFollowingTabViewModeId(isOpenInSameTab);
	}
				
	private void saveFileAutoUploadState() {
		boolean state = fileAutoUploadCheckBox.getValue();
		settings.getClientUserPreferences().setFileAutoUploadEnabled(state);
	}

	private void saveGroupingLineOptions() {
		settings.getClientUserPreferences().setShowGroupingLine(showGroupingLine.getValue());
	}

	private void saveShowLogoutDialog() {
		boolean value = showLogoutDialogCheckBox.getValue();
		settings.getClientUserPreferences().setShowLogoutDialog(value);
	}
	  
	private void saveShowNoResultDialog() {
		// The user's choice is stored only when the server reports UNCHANGED. In any other mode
		// the stored preference is left alone, even if the check box was changed.
		if (getShowNoResultsDialogByServer() == LoginReturnObject.GlobalParameterMode.UNCHANGED) {
			boolean value = showNoSearchResultCheckBox.getValue();
			settings.getClientUserPreferences().setShowNoResultsDialog(value);
		}
	}
	
	private LoginReturnObject.GlobalParameterMode getShowNoResultsDialogByServer()
	{
		// Read fresh from the cached login result each time, both by refresh and by save.
		return MainEntryPoint.get().getCache().getLoginReturnObject().getShowNoResultsDialogByServer();
	}
	  
	private void saveopenSingleResultAutomatically() {
		boolean value = openSingleResultAutomaticallyCheckBox.getValue();
		settings.getClientUserPreferences().setOpenSingleResultAutomatically(value);
	}

	private void saveShowSearchTruncatedMessage() {
		boolean value = showSearchTruncatedCheckBox.getValue();
		settings.getClientUserPreferences().setShowSearchTruncatedMessage(value);
	}
	
	@Override
	public boolean save() {

		saveShowSearchTruncatedMessage();
		saveShowLogoutDialog();
		saveShowNoResultDialog();
		saveopenSingleResultAutomatically();
		saveInfoObjectViewMode();
		saveInfoObjectFollowingTabViewMode();
		saveInfoObjectSubTabSidePosition();
		saveDateFormat();
		saveCsvDelimiter();
		saveWikiShowNaviState();
		saveFileAutoUploadState();
		saveGroupingLineOptions();
		saveBrowserBehavoiurOptions();
	
		return true;
	}

	private void saveInfoObjectSubTabSidePosition() {
		settings.getClientUserPreferences().setOptInfoObjectSubTabSidePosition(
				infoObjectSubTabSidePositionCheckBox.getValue());
	}
	
	@Override
	public void destroy() {
		// Drops the widget references before the base class cleans up. After this, calling refresh
		// or save would dereference null fields, so the tab must not be used again.
		gridGeneralOptions = null;
		showSearchTruncatedCheckBox = null;
		showLogoutDialogCheckBox = null;
		showNoSearchResultCheckBox = null;
		openSingleResultAutomaticallyCheckBox = null;
		wikiShowNavigationCheckBox = null;
		fileAutoUploadCheckBox = null;
		showGroupingLine = null;
		infoObjectViewModeListBox = null;
		csvDelimiterListBox = null;
		dateFormatListBox = null;
		infoObjectTabbedViewModeCheckBox = null;
		super.destroy();
	}
	
}
