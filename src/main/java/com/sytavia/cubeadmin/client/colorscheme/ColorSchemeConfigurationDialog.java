/*
 * A GWT dialog for editing one theme definition: its name, primary and border colors, ribbon text
 * color, top and left navigation elements, result list layouts and the control style. The
 * constructor stores a copy of the given bean, and init builds five tabs whose checkboxes and
 * pickers write every change straight into that copy through their change handlers. The preview
 * button sends the copy to the page's ribbon through a native JavaScript call. For entries other
 * than the three built-in ids, the copy first goes through ActionBus.buildThemeDefinition. On OK,
 * the subclass's checkInput and onValidOK receive the copy. For built-in entries the name row is
 * left out and the color and classic-style controls are disabled.
 */
package com.sytavia.cubeadmin.client.colorscheme;

import static com.sytavia.cubeHelper.client.ColorHelper.getColor;
import static com.sytavia.cubeHelper.client.ColorHelper.toHex;
import static java.lang.Boolean.TRUE;

import java.util.stream.Stream;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.scripting.MessageActionView.EnumMessageType;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionControlAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionLeftNavAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionNavBaseAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionResultListAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.ThemeDefinitionAutoBeanFactory;
import com.sytavia.cubeHelper.client.ui.SimpleTabPanel;
import com.sytavia.cubeHelper.client.ui.SimpleTabPanel.SimpleTab;
import com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum;
import com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum.ColorFormat;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;

public abstract class ColorSchemeConfigurationDialog extends CubeDialogBox {
	
	/**
	 * CSS width applied to both color pickers.
	 */
	private static final String COLOR_PICKER_WIDTH = "20em"; //$NON-NLS-1$
	
	/**
	 * Initial color handed to each picker; init then replaces it with the stored theme color.
	 */
	public static final String CSS_COLOR_WHITE = "rgb(255,255,255)"; //$NON-NLS-1$
	
	private static final String TAB_CONTENT_BAR_DESIGN_CONFIGURATION = "tab-content-bar-design-configuration"; //$NON-NLS-1$
	
	private static final String TAB_CONTENT_THEME_CONFIGURATION = "tab-content-theme-configuration"; //$NON-NLS-1$
	
	private static final String FIELDSET_DESIGN_CONFIGURATION = "fieldset-design-configuration"; //$NON-NLS-1$
	
	private static final String PRIMARY_BASE_COLOR_PICKER_CSS_CLASS = "primaryBaseColorPicker"; //$NON-NLS-1$
	
	private static final String BORDER_COLOR_PICKER_CSS_CLASS = "borderColorPicker"; //$NON-NLS-1$
	
	/**
	 * Holds the theme name. It is added to the dialog only for non-default entries, but its change
	 * handler is registered in every case.
	 */
	private TextBox colorSchemeName = new TextBox();
	
	private ColorPickerSpectrum primaryBaseColorPicker;
		
	private ColorPickerSpectrum borderColorPicker;
	
	private CheckBox useDefaultRibbonTextColorCheckbox;
	
	private Label 					label;
	/**
	 * createTopNavElements and createLeftNavGroup both assign these element fields, and the left
	 * navigation tab is built after the top one. After init they therefore point at the left-nav
	 * checkboxes.
	 */
	private CheckBox 				elementSearch;
	private CheckBox 				elementFiling;
	private CheckBox 				elementWorkbaskets;
	private CheckBox 				elementDashboards;
	private CheckBox 				elementFavorites;
	private CheckBox 				elementCheckedOut;
	private CheckBox 				elementWiki;
	private CheckBox 				elementMRU;
	private CheckBox 				elementCollaboration;
	/**
	 * Assigned by both createTopNavSection and createLeftNavSection, so after init it holds the
	 * left-nav box.
	 */
	private CheckBox 				showLabels;
	private CheckBox 				noBackgroundColor;
	private CheckBox 				tabular;
	private CheckBox 				grouped;
	private CheckBox 				thumbs;
	private CheckBox 				adaptiveCards;
	/**
	 * One result-layout checkbox that was checked at the last accepted change, or null.
	 * createCheckBoxResultListOpt re-checks it when the user tries to clear the last checked
	 * layout.
	 */
	private CheckBox 				firstActiveResultListCheckbox;
	private CheckBox				useClassicStyle;
	
	/**
	 * Working copy of the theme; every change handler in the dialog mutates this object, and the
	 * abstract callbacks receive it.
	 */
	private IThemeDefinitionAutoBean themeDefintionObject;
		
	/**
	 * Holds the five configuration tabs in the order they are added in init.
	 */
	SimpleTabPanel					contentTab = new SimpleTabPanel();


	/**
	 * Only the caption and the copy are set up here. Widgets are built later in init, which reads
	 * this copy.
	 */
	public ColorSchemeConfigurationDialog(IThemeDefinitionAutoBean themeDefintionObject, String caption) {
		setCaption (caption);
		
		// Work on a copy of the theme definition object
		
		this.themeDefintionObject = ThemeDefinition.copy (themeDefintionObject);
	}

	@Override
	public void init() {
		super.init();
		
		colorSchemeName.setValue (themeDefintionObject.getName());
		// generateId receives the new name together with the previous name and id. It must
		// therefore run before setName overwrites the old name.
		colorSchemeName.addValueChangeHandler (e -> {
			String newName = e.getValue();

			themeDefintionObject.setId (generateId (newName, themeDefintionObject.getName(), themeDefintionObject.getId()));
			themeDefintionObject.setName (newName);
		});
		
		// Picker created with white, then set to the stored color. Colors are stored as hex digits
		// without a leading '#', so one is prefixed for getColor.
		primaryBaseColorPicker = new ColorPickerSpectrum (CSS_COLOR_WHITE, ColorFormat.HEX, PRIMARY_BASE_COLOR_PICKER_CSS_CLASS);
		primaryBaseColorPicker.asWidget().setWidth (COLOR_PICKER_WIDTH);
		
		String primaryColorValue = themeDefintionObject.getLayout().getPrimary();
		primaryBaseColorPicker.setSelectedColor (getColor ("#" + primaryColorValue)); //$NON-NLS-1$
		primaryBaseColorPicker.addChangeHandler (e -> updateSelectedPrimaryBaseColor());
		// When no primary color is stored, the picker's current color is written back at once, so
		// the bean holds a value even if the user never touches the picker.
		if (primaryColorValue.isEmpty()) {
			updateSelectedPrimaryBaseColor();
		}
		
		borderColorPicker = new ColorPickerSpectrum (CSS_COLOR_WHITE, ColorFormat.HEX, BORDER_COLOR_PICKER_CSS_CLASS);
		borderColorPicker.asWidget().setWidth (COLOR_PICKER_WIDTH);
		
		String borderColorValue = themeDefintionObject.getLayout().getBorder();
		borderColorPicker.setSelectedColor (getColor ("#" + borderColorValue)); //$NON-NLS-1$
		borderColorPicker.addChangeHandler (e -> updateSelectedBorderColor());
		// Same fallback as for the primary color: an empty stored border color is replaced by the
		// picker's current selection.
		if (borderColorValue.isEmpty()) {
			updateSelectedBorderColor();
		}
				
		useDefaultRibbonTextColorCheckbox = createCheckBox (
				Intl.getIntl().adm_use_default_ribbon_text_color(),
				themeDefintionObject.getLayout().isUseIconColorForRibbonText(),
				e-> updateUseDefaultRibbonTextColor(e.getValue()));
		// Computed once from the id and reused by the preview handler and by the disabling step at
		// the end of init.
		boolean isDefaultEntry = isDefaultEntry();
		
		VerticalPanel workPanel = new VerticalPanel();
		if (!isDefaultEntry) {
			workPanel.add (createThemeName());
		}
		
		// Tabs must be built after the pickers and the ribbon checkbox, because
		// createColorSchemeSection places those existing widgets. createControlSection assigns
		// useClassicStyle, which the last block of init disables.
		SimpleTab simpleTab = new SimpleTab (Intl.getIntl().adm_color_scheme_config_dialog(), createColorSchemeSection());
		simpleTab.setSpecialMarginLeft (true);
		contentTab.addSimpleTab (simpleTab);
		contentTab.addSimpleTab (new SimpleTab (Intl.getIntl().adm_topnav_config_dialog(), createTopNavSection()));
		contentTab.addSimpleTab (new SimpleTab (Intl.getIntl().adm_lefnav_config_dialog(), createLeftNavSection()));
		contentTab.addSimpleTab (new SimpleTab (Intl.getIntl().adm_result_list(), createResultListViewSection()));
		contentTab.addSimpleTab (new SimpleTab (Intl.getIntl().adm_control(), createControlSection()));
	    workPanel.add (contentTab);

		getWorkPanel().add (workPanel);

		// Deferred so the first tab is opened after the current event handling returns, once the
		// dialog content has been added.
		Scheduler.get().scheduleDeferred(() -> contentTab.openTab (0, true));
		
		PushButton showPreviewButton = new PushButton();
		showPreviewButton.setText (Intl.getIntl().adm_show_preview());
		// Non-default themes are first processed by ActionBus.buildThemeDefinition, and the
		// returned bean is previewed without a second wait overlay. Default themes are previewed
		// directly with showWait set.
		showPreviewButton.addClickHandler(event -> {
			PleaseWaitOverlay.showPleaseWait(0);
			if (!isDefaultEntry) {
				ActionBus.buildThemeDefinition (getThemeDefintionObject(), true, new AdminCallback<IThemeDefinitionAutoBean> (false) {					
					@Override
					public void onSucceeded(IThemeDefinitionAutoBean result) {
						executePreview(result, false);
					}
				});
			} else {
				executePreview (getThemeDefintionObject(), true);
			}
		});
		
		// Places the preview button directly before the OK button in the button panel.
		int okButtonIndex = getButtonPanel().getWidgetIndex (getOkButton());
		getButtonPanel().insert (showPreviewButton, okButtonIndex);
		
		// Restrict access to default theme definition entries
		
		if (isDefaultEntry) {
			primaryBaseColorPicker.setEnabled(false);
			borderColorPicker.setEnabled(false);
			useDefaultRibbonTextColorCheckbox.setEnabled(false);
			useClassicStyle.setEnabled(false);
		}
		
	}
	
	/**
	 * Single checkbox bound to the control bean's classic-style flag; the field is kept so init
	 * can disable it for default entries.
	 */
	private Widget createControlSection() {
		VerticalPanel verticalPanel = new VerticalPanel();
		verticalPanel.addStyleName (TAB_CONTENT_BAR_DESIGN_CONFIGURATION);

		IThemeDefinitionControlAutoBean control = themeDefintionObject.getControl();
		
		useClassicStyle = createCheckBox (
				Intl.getIntl().adm_use_classic_style(),
				control.isUseClassicStyle(),
				e-> control.setUseClassicStyle (e.getValue()));
		verticalPanel.add (useClassicStyle);
			
		return verticalPanel;
	}

	/**
	 * Stores the picker color as upper-case hex without '#'. For example, if toHex returns
	 * "#1a2b3c", the layout gets "1A2B3C", the same form that init prefixes with '#' when reading.
	 */
	private void updateSelectedPrimaryBaseColor() {
		themeDefintionObject.getLayout().setPrimary (toHex (primaryBaseColorPicker.getSelectedColor()).replace ("#", "").toUpperCase()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Same conversion as for the primary color, written to the border property.
	 */
	private void updateSelectedBorderColor() {
		themeDefintionObject.getLayout().setBorder (toHex (borderColorPicker.getSelectedColor()).replace ("#", "").toUpperCase()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Called with the checkbox's new value; writes the layout flag for using the icon color on
	 * ribbon text.
	 */
	private void updateUseDefaultRibbonTextColor (boolean defaultValue) {
		themeDefintionObject.getLayout().setUseIconColorForRibbonText (defaultValue);
	}
	
	/**
	 * Label and name box in one middle-aligned row; the name is limited to 200 characters.
	 */
	private Widget createThemeName() {
		AbsolutePanel absolutePanel = new AbsolutePanel();
		absolutePanel.setStyleName ("theme-name"); //$NON-NLS-1$
				
		HorizontalPanel nameTableRow = new HorizontalPanel();
		nameTableRow.setSpacing (3);
		nameTableRow.setVerticalAlignment (HasVerticalAlignment.ALIGN_MIDDLE);
		nameTableRow.add (new Label (Intl.getIntl().adm_Name() + ":")); //$NON-NLS-1$
		nameTableRow.add (colorSchemeName);
		colorSchemeName.setWidth ("200px"); //$NON-NLS-1$
		colorSchemeName.setMaxLength (200);
		
		absolutePanel.add (nameTableRow);
		return absolutePanel;
	}
		
	/**
	 * Static, so it works only on the bean it is given. Callers that already show the wait overlay
	 * pass false for showWait.
	 */
	private static void executePreview (IThemeDefinitionAutoBean themeDefinitionObject, boolean showWait) {
		if (showWait) {
			PleaseWaitOverlay.showPleaseWait(0);
		}
		// The theme is sent as JSON together with its id; the wait overlay is hidden by both
		// callbacks.
		changeLayoutPreview (ThemeDefinitionAutoBeanFactory.serializeToJson (themeDefinitionObject), themeDefinitionObject.getId(),
				PleaseWaitOverlay::hidePleaseWait, () -> {
					PleaseWaitOverlay.hidePleaseWait();
					ExceptionDialog.showMessage (EnumMessageType.INFO, null, Intl.getIntl().adm_wait_until_toolbox_loaded());
				});
	}
	
	/**
	 * JSNI bridge: setTheme on the page's ribbon object returns a promise. Resolution calls
	 * onFinished and rejection calls onRejected, each through HasCubeHandler.executeHandler.
	 * "catch" is accessed with bracket notation so the script stays valid where reserved words
	 * cannot be property names.
	 */
	private static native void changeLayoutPreview (String jsonObject, String themeDefinitionObjectId, HasCubeHandler onFinished, HasCubeHandler onRejected) /*-{
		$wnd.iPlogic.$ribbon.setTheme (jsonObject, themeDefinitionObjectId).then (function (value) {
			onFinished.@com.sytavia.cubeHelper.client.HasCubeHandler::executeHandler()();
		})["catch"] (function(err) {
			onRejected.@com.sytavia.cubeHelper.client.HasCubeHandler::executeHandler()();
		});
	}-*/;

	/**
	 * True only for the three fixed ids compared here; any other id, including renamed copies,
	 * counts as editable.
	 */
	private boolean isDefaultEntry() {
		return themeDefintionObject.getId().equals("defaultblack") ||  //$NON-NLS-1$
			   themeDefintionObject.getId().equals("defaultblue") || //$NON-NLS-1$
			   themeDefintionObject.getId().equals("defaultclassic"); //$NON-NLS-1$
	}

	/**
	 * Two-column grid: labels in column 0 and widgets in column 1. The ribbon text checkbox sits
	 * alone in row 2 under the pickers.
	 */
	private Widget createColorSchemeSection() {
		FlexTable colorSelectorTable = new FlexTable();
		colorSelectorTable.addStyleName (TAB_CONTENT_THEME_CONFIGURATION);
		
		colorSelectorTable.setWidget (0, 0, new Label (Intl.getIntl().adm_base_color() + ": ")); //$NON-NLS-1$
		colorSelectorTable.setWidget (0, 1, primaryBaseColorPicker);	
		
		colorSelectorTable.setWidget (1, 0, new Label (Intl.getIntl().adm_border_color() + ": ")); //$NON-NLS-1$
		colorSelectorTable.setWidget (1, 1, borderColorPicker);
		
		colorSelectorTable.setWidget (2, 1, useDefaultRibbonTextColorCheckbox);
		
		return colorSelectorTable;
	}
	
	/**
	 * Each navigation checkbox factory reads the initial state from the bean's getter and writes
	 * every change back through the matching setter. Because the bean is passed in, the same
	 * factory serves both top and left navigation.
	 */
	private CheckBox createSearchCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox (
							Intl.getIntl().adm_checkbox_search(),
							navElements.getSearch(),
							e-> navElements.setSearch (e.getValue()));
		return checkBox;
	}

	private CheckBox createFilingCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox (
				Intl.getIntl().adm_checkbox_filing(),
				navElements.getFiling(),
				e-> navElements.setFiling (e.getValue()));
		return checkBox;	
	} 

	private CheckBox createWorkbasketsCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_workbaskets(),
					navElements.getWorkbaskets(),
					e-> navElements.setWorkbaskets (e.getValue()));
		return checkBox;	
	}

	private CheckBox createDashboardsCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_dashboards(),
					navElements.getDashboards(),
					e-> navElements.setDashboards (e.getValue()));
		return checkBox;	
	}

	private CheckBox createFavoritesCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_favorites(),
					navElements.getFavorites(),
					e-> navElements.setFavorites (e.getValue()));
		return checkBox;		
	}
	
	private CheckBox createCheckedOutCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_checked_out(),
					navElements.getCheckedout(),
					e-> navElements.setCheckedout (e.getValue()));
		return checkBox;		
	}

	/**
	 * The cast requires a left navigation bean; passing the top navigation bean would throw
	 * ClassCastException when the checkbox is built.
	 */
	private CheckBox createWikiCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_wiki(),
					((IThemeDefinitionLeftNavAutoBean) navElements).getWiki(),
					e-> ((IThemeDefinitionLeftNavAutoBean) navElements).setWiki (e.getValue()));
		return checkBox;
	}	

	private CheckBox createMRUCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_mru(),
					navElements.getMru(),
					e-> navElements.setMru (e.getValue()));
		return checkBox;
	}
	
	private CheckBox createCollaborationCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_collaboration(),
					navElements.getCollaboration(),
					e-> navElements.setCollaboration (e.getValue()));
		return checkBox;	
	}

	private CheckBox createShowLabelsCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_show_labels(),
					navElements.getShowLabels(),
					e-> navElements.setShowLabels (e.getValue()));
		return checkBox;	
	}

	/**
	 * Like the wiki factory, this casts to the left navigation type and so must only receive
	 * getLeftNav().
	 */
	private CheckBox createNoBackgroundColorCheckBox(IThemeDefinitionNavBaseAutoBean navElements) {
		CheckBox checkBox = createCheckBox(
					Intl.getIntl().adm_checkbox_no_background_color(),
					((IThemeDefinitionLeftNavAutoBean) navElements).getNoBackground(),
					e-> ((IThemeDefinitionLeftNavAutoBean) navElements).setNoBackground (e.getValue()));
		return checkBox;			
	}

	/**
	 * Scans in the fixed order tabular, grouped, thumbs, adaptiveCards and returns the first
	 * checked box, or null when none is checked. TRUE.equals also treats a null value as
	 * unchecked.
	 */
	private CheckBox getFirstActiveResultListCheckbox() {
		return Stream.of (tabular, grouped, thumbs, adaptiveCards).filter (checkBox -> TRUE.equals (checkBox.getValue())).findFirst().orElse (null);
	}

	/**
	 * When the handler runs, the clicked box already shows its new value. Example: tabular and
	 * thumbs are checked and the user clears thumbs. The scan finds tabular, so the setter runs
	 * and tabular is remembered. If the user then clears tabular, the scan returns null. Tabular
	 * is re-checked without calling the setter, so the bean keeps tabular true. On an accepted
	 * change the remembered box is the first checked one in fixed order, not the one just clicked.
	 */
	private CheckBox createCheckBoxResultListOpt(String caption, boolean value, ValueChangeHandler<Boolean> changeHandler) {
		return createCheckBox (caption, value, e-> {
			// Do not allow deactivating all result list options
			CheckBox lastActiveResultListCheckboxTmp = getFirstActiveResultListCheckbox();
			if (Boolean.FALSE.equals (e.getValue()) && lastActiveResultListCheckboxTmp == null) {
				if (firstActiveResultListCheckbox != null) {
					// Re-activate the checkbox that was active first
					firstActiveResultListCheckbox.setValue (TRUE);
				}
			} else {
				changeHandler.onValueChange (e);
				firstActiveResultListCheckbox = lastActiveResultListCheckboxTmp ;
			}
		});
	}
	
	/**
	 * The four layout factories use the guarded variant so at least one layout stays selected.
	 */
	private CheckBox createResultListTabularCheckBox(IThemeDefinitionResultListAutoBean themeDefinitionResultList) {
		CheckBox checkBox = createCheckBoxResultListOpt (Intl.getIntl().adm_result_list_tabular(),
					themeDefinitionResultList.getTabular(),
					e-> themeDefinitionResultList.setTabular (e.getValue()));
		return checkBox;
	}

	private CheckBox createResultListThumbsCheckBox(IThemeDefinitionResultListAutoBean themeDefinitionResultList) {
		CheckBox checkBox = createCheckBoxResultListOpt (Intl.getIntl().adm_result_list_thumbs(),
					themeDefinitionResultList.getThumbs(),
					e-> themeDefinitionResultList.setThumbs (e.getValue()));
		return checkBox;
	}
	
	private CheckBox createResultListGroupedCheckBox(IThemeDefinitionResultListAutoBean themeDefinitionResultList) {
		CheckBox checkBox = createCheckBoxResultListOpt (Intl.getIntl().adm_result_list_pregrouped(),
					themeDefinitionResultList.getGrouped(),
					e-> themeDefinitionResultList.setGrouped (e.getValue()));
		return checkBox;
	}

	private CheckBox createResultListAdaptiveCardsCheckBox(IThemeDefinitionResultListAutoBean themeDefinitionResultList) {
		CheckBox checkBox = createCheckBoxResultListOpt (Intl.getIntl().adm_result_list_adaptivecards(),
					themeDefinitionResultList.getAdaptiveCards(),
					e-> themeDefinitionResultList.setAdaptiveCards (e.getValue()));
		return checkBox;
	}
		
	/**
	 * The floating row toolbar is a plain checkbox and is not part of the at-least-one-layout
	 * rule.
	 */
	private CheckBox createFloatingQuickAccessCheckBox(IThemeDefinitionResultListAutoBean themeDefinitionResultList) {
		CheckBox checkBox = createCheckBox (Intl.getIntl().adm_display_floating_row_toolbar(),
				themeDefinitionResultList.isDisplayRowQuickAccessToolbar(),
				e-> themeDefinitionResultList.setDisplayRowQuickAccessToolbar (e.getValue()));
		return checkBox;
	}

	/**
	 * The initial value is set before the handler is added, and the handler reacts only to later
	 * user changes.
	 */
	private CheckBox createCheckBox(String caption, boolean value, ValueChangeHandler<Boolean> changeHandler) {
		CheckBox checkBox = new CheckBox();

		checkBox.setValue (value);
		checkBox.addValueChangeHandler (changeHandler);
		checkBox.setText (caption);
		
		return checkBox;
	}

	/**
	 * The top bar has no wiki option. The collaboration box is added before the MRU box, so the
	 * display order differs from the creation order.
	 */
	private Widget createTopNavElements() {
		VerticalPanel validPanel = new VerticalPanel();
		validPanel.setWidth ("100%"); //$NON-NLS-1$
		
		validPanel.add (new Label (Intl.getIntl().adm_elements_to_display_top_bar()));
		
		elementSearch = createSearchCheckBox (themeDefintionObject.getTopNav());
		
		elementFiling = createFilingCheckBox (themeDefintionObject.getTopNav());
		
		elementWorkbaskets = createWorkbasketsCheckBox (themeDefintionObject.getTopNav());
		
		elementDashboards = createDashboardsCheckBox (themeDefintionObject.getTopNav());
		
		elementFavorites = createFavoritesCheckBox (themeDefintionObject.getTopNav());
		
		elementCheckedOut = createCheckedOutCheckBox (themeDefintionObject.getTopNav());
		
		elementMRU = createMRUCheckBox (themeDefintionObject.getTopNav());
		
		elementCollaboration = createCollaborationCheckBox (themeDefintionObject.getTopNav());
		
		validPanel.add (elementSearch);
		validPanel.add (elementFiling);
		validPanel.add (elementWorkbaskets);
		validPanel.add (elementDashboards);
		validPanel.add (elementFavorites);
		validPanel.add (elementCheckedOut);
		
		validPanel.add (elementCollaboration);
		validPanel.add (elementMRU);

		return validPanel;
	}

	/**
	 * Same elements as the top bar plus wiki, all bound to the left navigation bean; wiki is shown
	 * between collaboration and MRU.
	 */
	private Widget createLeftNavGroup() {
		VerticalPanel validPanel = new VerticalPanel();
		validPanel.setWidth ("100%"); //$NON-NLS-1$
		
		validPanel.add (new Label (Intl.getIntl().adm_elements_to_display_left_bar()));
		
		elementSearch = createSearchCheckBox (themeDefintionObject.getLeftNav());
		
		elementFiling = createFilingCheckBox (themeDefintionObject.getLeftNav());
		
		elementWorkbaskets = createWorkbasketsCheckBox (themeDefintionObject.getLeftNav());
		
		elementDashboards = createDashboardsCheckBox (themeDefintionObject.getLeftNav());
		
		elementFavorites = createFavoritesCheckBox (themeDefintionObject.getLeftNav());
		
		elementCheckedOut = createCheckedOutCheckBox (themeDefintionObject.getLeftNav());
		
		elementMRU = createMRUCheckBox (themeDefintionObject.getLeftNav());
		
		elementCollaboration = createCollaborationCheckBox (themeDefintionObject.getLeftNav());
		
		elementWiki = createWikiCheckBox (themeDefintionObject.getLeftNav());
		
		validPanel.add (elementSearch);
		validPanel.add (elementFiling);
		validPanel.add (elementWorkbaskets);
		validPanel.add (elementDashboards);
		validPanel.add (elementFavorites);
		validPanel.add (elementCheckedOut);
		
		validPanel.add (elementCollaboration);
		validPanel.add (elementWiki);
		validPanel.add (elementMRU);

		return validPanel;
	}
	
	/**
	 * showLabels is created before the element group but added below it.
	 */
	private Widget createTopNavSection() {
		VerticalPanel verticalPanel = new VerticalPanel();
		verticalPanel.addStyleName (TAB_CONTENT_BAR_DESIGN_CONFIGURATION);

		showLabels = createShowLabelsCheckBox (themeDefintionObject.getTopNav());
		verticalPanel.add (createTopNavElements());
		verticalPanel.add (showLabels);
		
		return verticalPanel;
	}

	/**
	 * Show-labels and no-background options sit in their own panel below the element list.
	 */
	private Widget createLeftNavSection() {
		VerticalPanel verticalPanel = new VerticalPanel();
		verticalPanel.addStyleName (TAB_CONTENT_BAR_DESIGN_CONFIGURATION);

		verticalPanel.add (createLeftNavGroup());
		
		VerticalPanel verticalPanelOptions = new VerticalPanel();
		showLabels = createShowLabelsCheckBox (themeDefintionObject.getLeftNav());
		noBackgroundColor = createNoBackgroundColorCheckBox (themeDefintionObject.getLeftNav());
		verticalPanelOptions.add (showLabels);
		verticalPanelOptions.add (noBackgroundColor);
		verticalPanel.add (verticalPanelOptions);
			
		return verticalPanel;
	}

	private Widget createResultListViewSection() {
		VerticalPanel verticalPanel = new VerticalPanel();
		verticalPanel.addStyleName (TAB_CONTENT_BAR_DESIGN_CONFIGURATION);

		verticalPanel.add (createResultListLayoutGroup());
		verticalPanel.add (createFloatingQuickAccessCheckBox (themeDefintionObject.getResultListView()));
			
		return verticalPanel;
	}

	/**
	 * firstActiveResultListCheckbox is initialised only after all four layout boxes exist, because
	 * the scan reads every one of them.
	 */
	private Widget createResultListLayoutGroup() {
		Label label = new Label (Intl.getIntl().adm_result_list_layout());
		VerticalPanel validPanel = new VerticalPanel();
		validPanel.setWidth ("100%"); //$NON-NLS-1$
		validPanel.add (label);
		
		tabular = createResultListTabularCheckBox (themeDefintionObject.getResultListView());
		
		grouped = createResultListGroupedCheckBox (themeDefintionObject.getResultListView());
		
		thumbs = createResultListThumbsCheckBox (themeDefintionObject.getResultListView());
		
		adaptiveCards = createResultListAdaptiveCardsCheckBox (themeDefintionObject.getResultListView());
		
		firstActiveResultListCheckbox = getFirstActiveResultListCheckbox();
		
		validPanel.add (tabular);
		validPanel.add (grouped);
		validPanel.add (thumbs);
		validPanel.add (adaptiveCards);

		return validPanel;
	}

	/**
	 * Returns the working copy edited by the dialog, not the bean passed to the constructor.
	 */
	public IThemeDefinitionAutoBean getThemeDefintionObject() {
		return themeDefintionObject;
	}
	
	/**
	 * Subclass hooks. onOK passes the working copy to checkInput and, only when it returns true,
	 * to onValidOK. generateId derives a new id whenever the name box changes.
	 */
	public abstract boolean checkInput(IThemeDefinitionAutoBean themeDefinitionBean);
	public abstract void onValidOK(IThemeDefinitionAutoBean themeDefinitionBean);
	
	protected abstract String generateId(String newName, String previousName, String previousId);
	
	/**
	 * super.onOK runs only after checkInput accepted the copy and onValidOK has processed it; on
	 * rejection nothing further happens here.
	 */
	@Override
	public void onOK() {
		
		if (checkInput(getThemeDefintionObject())) {
			onValidOK(getThemeDefintionObject());
			super.onOK();
		};
	}
}
