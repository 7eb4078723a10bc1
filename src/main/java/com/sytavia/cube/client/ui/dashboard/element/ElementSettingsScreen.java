/*
 * A wizard settings screen that edits the header and general display options of one dashboard
 * element. The constructor first builds the controls, then groups them into a header section and a
 * general section, then creates the icon picker, which takes the place of the loading placeholder,
 * and finally fills every control from a fresh ElementSettings. applySettings copies an element
 * definition's settings into the controls, and fillSettings writes the control values back into
 * that definition. The header fields are kept only when the element type's factory reports generic
 * header settings. Handler registrations collected while building are removed in cleanup.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.images.DashboardIconHelper;
import com.sytavia.cube.client.ui.LoadingPanel;
import com.sytavia.cube.client.ui.controls.CubeListBox;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.IconPicker;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ElementSettingsScreen extends AbstractSettingScreen<ElementDefinition, DashboardTabContext> {

	public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS_TAB();

	/**
	 * Height of the icon row, applied both while the loading placeholder shows and after the icon
	 * picker replaces it.
	 */
	private static final String CSS_ICON_PANEL_HEIGHT = "3.5em";

	private final CheckBox showHeader;
	private final TextBox headerTextBox;
	private final HorizontalPanel iconPanel;
	private final LoadingPanel loading;
	private final VerticalPanel elementSettingsPanel;
	private final IconPicker iconPicker;
	private final CubeListBox scrollbarsListBox;
	private final CubeListBox smallViewListBox;
	private final ComplexPanel headerSection;

	/**
	 * Field initialisation runs before the constructor body, so the create methods below can
	 * already add their registrations here.
	 */
	private Set<HandlerRegistration> registeredHandlers = new HashSet<>();

	/**
	 * The order of the assignments matters: createHeaderSection reads showHeader, headerTextBox
	 * and iconPanel, createElementSettingsPanel reads headerSection, and createIconPicker needs
	 * iconPanel and loading. initUi must come last because it enables or disables iconPicker.
	 */
	public ElementSettingsScreen() {
		super(Intl.getIntl().DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS(), ID);
		this.showHeader = createShowHeaderCheckBox();
		this.headerTextBox = createHeaderTextTextBox();
		this.scrollbarsListBox = createScrollbarsListBox();
		this.smallViewListBox = createSmallViewListBox();
		this.loading = new LoadingPanel();
		this.iconPanel = createIconPanel();
		this.headerSection = createHeaderSection();
		this.elementSettingsPanel = createElementSettingsPanel();
		this.iconPicker = createIconPicker();
		this.initUi(new ElementSettings());
	}

	@Override
	protected void onShow(Map<String, SettingScreen<?, ?>> settingScreens) {
		// Do nothing
	}

	private VerticalPanel createElementSettingsPanel() {
		VerticalPanel panel = new VerticalPanel();
		DashboardUtil.setGuiResourceId(panel, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS());
		panel.add(this.headerSection);
		panel.add(this.createGeneralSection());
		panel.setWidth("100%");
		return panel;
	}

	/**
	 * The panel starts with only the loading placeholder, which createIconPicker later swaps for
	 * the picker.
	 */
	private HorizontalPanel createIconPanel() {

		HorizontalPanel panel = new HorizontalPanel();
		panel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		panel.setHeight(CSS_ICON_PANEL_HEIGHT);

		panel.add(this.loading);

		return panel;
	}

	@Override
	public IsWidget getWidget() {
		return this.elementSettingsPanel;
	}

	/**
	 * The screen does no validation, so it never blocks finishing the wizard.
	 */
	@Override
	public boolean isFinishPossible() {
		return true;
	}

	private ComplexPanel createHeaderSection() {

		HorizontalPanel showHeaderHPanel = createHorizontalPanel(this.showHeader);
		HorizontalPanel showHeaderTextHPanel = createHorizontalPanel(createSectionLabel(Intl.getIntl().TXT_HEADER_TEXT()), this.headerTextBox);
		HorizontalPanel iconHPanel = createHorizontalPanel(createSectionLabel(Intl.getIntl().TXT_HEADER_ICON()), this.iconPanel);

		return createSectionFromPanel(Intl.getIntl().TXT_HEADER_CAPTION(), createVerticalPanel(showHeaderHPanel, showHeaderTextHPanel, iconHPanel));
	}

	private TextBox createHeaderTextTextBox() {
		TextBox headerText = new TextBox();
		DashboardUtil.setGuiResourceId(headerText, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_HEADER_LABEL());
		// Each key release fires a setting change, so listeners see the title while it is typed.
		registeredHandlers.add(headerText.addKeyUpHandler((KeyUpEvent event) -> {
			fireSettingChangeEvent();
		}));
		headerText.setWidth("30em");
		return headerText;
	}

	private CheckBox createShowHeaderCheckBox() {

		CheckBox showHeader = new CheckBox();
		// The resource ID is set on the first child of the checkbox's root element rather than on
		// the root itself.
		DashboardUtil.setGuiResourceId(showHeader.getElement().getFirstChildElement(), GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_HEADER());
		showHeader.setText(Intl.getIntl().TXT_HEADER_VISIBLE());
		registeredHandlers.add(showHeader.addClickHandler((ClickEvent event) -> {
			// The title and icon controls are enabled or disabled to match the checkbox before
			// listeners are told of the change.
			setHeaderTitleAndIconEnabled(showHeader.getValue());
			fireSettingChangeEvent();
		}));

		return showHeader;
	}

	private ComplexPanel createGeneralSection() {
		HorizontalPanel showScrollbarsPanel = createHorizontalPanel(createSectionLabel(Intl.getIntl().TXT_SHOW_ELEMENT_SCROLLBARS()), this.scrollbarsListBox);
		HorizontalPanel showSmallViewPanel = createHorizontalPanel(createSectionLabel(Intl.getIntl().TXT_SHOW_SMALLVIEW()), this.smallViewListBox);
		return createSectionFromPanel(Intl.getIntl().TXT_GENERAL_PROPERTIES(), createVerticalPanel(showScrollbarsPanel, showSmallViewPanel));
	}

	private static CubeListBox createScrollbarsListBox() {
		CubeListBox scrollbarsListBox = new CubeListBox();
		DashboardUtil.setGuiResourceId(scrollbarsListBox, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_SCROLLBARS());
		// Item values are enum constant names, so getSelectedScrollPolicy can map the selection
		// back with Overflow.valueOf. A value that is not a constant name would make valueOf
		// throw.
		scrollbarsListBox.addItem(Intl.getIntl().OPTION_AUTOMATICALLY(), Overflow.AUTO.name());
		scrollbarsListBox.addItem(Intl.getIntl().OPTION_NEVER(), Overflow.HIDDEN.name());
		return scrollbarsListBox;
	}

	private static CubeListBox createSmallViewListBox() {
		CubeListBox smallViewListBox = new CubeListBox();
		DashboardUtil.setGuiResourceId(smallViewListBox, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_SMALLVIEW());
		// As with the scrollbar list, each value is a SmallViewPolicy constant name so that
		// getSelectedSmallViewPolicy can parse it.
		smallViewListBox.addItem(Intl.getIntl().OPTION_SMALLVIEW(), ElementSettings.SmallViewPolicy.AUTO.name());
		smallViewListBox.addItem(Intl.getIntl().OPTION_NEVER(), ElementSettings.SmallViewPolicy.NEVER.name());
		smallViewListBox.addItem(Intl.getIntl().OPTION_ALWAYS(), ElementSettings.SmallViewPolicy.ALWAYS.name());
		return smallViewListBox;
	}

	private Label createSectionLabel(String txtShowElementScrollbars) {
		Label label = new Label(txtShowElementScrollbars);
		label.setWidth("13em");
		return label;
	}

	private ElementSettings.SmallViewPolicy getSelectedSmallViewPolicy() {
		// Enum.valueOf throws IllegalArgumentException when the selected value is not one of the
		// three names added in createSmallViewListBox.
		return ElementSettings.SmallViewPolicy.valueOf(smallViewListBox.getSelectedValue());
	}

	private Overflow getSelectedScrollPolicy() {
		return Overflow.valueOf(scrollbarsListBox.getSelectedValue());
	}

	@Override
	public void applySettings(ElementDefinition ed) {
		// Hiding the header section for factories without generic header settings matches
		// fillHeaderSettings, which clears the header fields for those types.
		initUi(ed.getElementSettings());
		setHeaderSectionVisible(ed.getType().getElementFactory().hasGenericHeaderSettings());
	}

	private void initUi(ElementSettings elementSettings) {
		this.showHeader.setValue(elementSettings.isHeaderVisible());
		this.headerTextBox.setText(elementSettings.getElementTitle());
		applyIcon(elementSettings);
		this.scrollbarsListBox.setSelectedValue(elementSettings.getScrollPolicy().name());
		// Setting the checkbox value in code does not run its click handler, so the title and icon
		// controls are enabled or disabled here explicitly.
		setHeaderTitleAndIconEnabled(elementSettings.isHeaderVisible());
		this.smallViewListBox.setSelectedValue(elementSettings.getSmallViewPolicy().name());
	}

	private void applyIcon(ElementSettings elementSettings) {
		// When no image ID is stored, the default option is selected. getSelectedIconId turns that
		// option back into null, so a setting without an image survives a round trip unchanged.
		if (elementSettings.hasElementImageId()) {
			this.iconPicker.setSelectedOption(elementSettings.getElementImageId());
		} else {
			this.iconPicker.selectDefaultOption();
		}
	}

	private String getSelectedIconId() {
		// A null result means the default icon. fillHeaderSettings stores it as the element image
		// ID.
		if (this.iconPicker.isDefaultOptionSelected()) {
			return null;
		}

		return this.iconPicker.getSelectedOptionValue().getCustomImageId();
	}

	private HorizontalPanel createHorizontalPanel(Widget... widgets) {
		HorizontalPanel hp = new HorizontalPanel();
		hp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		Arrays.stream(widgets).forEach(hp::add);
		return hp;
	}

	private VerticalPanel createVerticalPanel(Widget... widgets) {
		VerticalPanel vp = new VerticalPanel();
		vp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		for (Widget widget : widgets) {
			// Each row gets 1px of padding above and below, so adjacent rows sit 2px apart.
			widget.getElement().getStyle().setPaddingTop(1, Style.Unit.PX);
			widget.getElement().getStyle().setPaddingBottom(1, Style.Unit.PX);
			vp.add(widget);
		}
		return vp;
	}

	private ComplexPanel createSectionFromPanel(String sectionTitle, Panel panel) {
		// Each section is a container styled "cubeDialog-setting" with no bottom margin. It holds
		// the title label followed by the section content.
		AbsolutePanel scrollbarsPanel = new AbsolutePanel();
		scrollbarsPanel.setStyleName("cubeDialog-setting");
		scrollbarsPanel.getElement().getStyle().setMarginBottom(0, Style.Unit.PX);
		scrollbarsPanel.add(new Label(sectionTitle));
		scrollbarsPanel.add(panel);
		return scrollbarsPanel;
	}

	private IconPicker createIconPicker() {
		IconPicker iconPicker = new IconPicker();

		registeredHandlers.add(iconPicker.addChangeHandler(event -> {
			fireSettingChangeEvent();
		}));

		// Options are added once, from the custom image infos in the client factory's cache at the
		// time the screen is constructed.
		DashboardIconHelper.getIconsFromCustomImages(MainEntryPoint.get().getClientFactory().getCustomImageInfoCache().getAllCustomImageInfos()).forEach(iconPicker::addOption);

		iconPicker.selectDefaultOption();
		DashboardUtil.setGuiResourceId(iconPicker, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_SYMBOL());

		// This swap runs in the constructor, so the loading placeholder is replaced as soon as the
		// options have been added.
		iconPanel.remove(loading);
		iconPanel.add(iconPicker);

		return iconPicker;
	}

	/**
	 * Public so that callers can also hide the header section. applySettings uses it to follow the
	 * element type.
	 */
	public void setHeaderSectionVisible(boolean visible) {
		headerSection.setVisible(visible);
	}

	private void setHeaderTitleAndIconEnabled(boolean enable) {
		this.headerTextBox.setEnabled(enable);
		this.iconPicker.setEnabled(enable);
	}

	@Override
	public void fillSettings(ElementDefinition elementDefinition) {

		// The controls write into the definition's own ElementSettings object, so the caller's
		// definition is changed in place.
		ElementSettings elementSettings = elementDefinition.getElementSettings();

		fillHeaderSettings(elementDefinition, elementSettings);
		// Scroll and small-view policies are written for every element type, whether or not it
		// supports generic header settings.
		elementSettings.setScrollPolicy(getSelectedScrollPolicy());
		elementSettings.setSmallViewPolicy(getSelectedSmallViewPolicy());
	}

	private void fillHeaderSettings(ElementDefinition elementDefinition, ElementSettings elementSettings) {

		ElementFactory<ElementDefinition> elementFactory = elementDefinition.getType().getElementFactory();
		if (elementFactory.hasGenericHeaderSettings()) {
			elementSettings.setHeaderVisible(showHeader.getValue());
			elementSettings.setElementTitle(headerTextBox.getText());
			// getSelectedIconId returns null for the default option, so choosing the default
			// clears any stored image ID.
			elementSettings.setElementImageId(getSelectedIconId());

		} else {
			// Always turn header off if there are custom child element header settings
			elementSettings.setHeaderVisible(false);
			// Title and image are cleared together with visibility, so no earlier header values
			// remain in the settings.
			elementSettings.setElementTitle(null);
			elementSettings.setElementImageId(null);
		}
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// Each registration is removed and then the set is emptied, so a second cleanup call
		// removes nothing twice.
		this.registeredHandlers.forEach(HandlerRegistration::removeHandler);
		this.registeredHandlers.clear();
	}

}
