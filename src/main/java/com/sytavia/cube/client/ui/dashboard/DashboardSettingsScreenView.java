/*
 * Builds the dashboard settings form and connects its widgets to the DashboardSettingsScreen.View
 * contract. The constructor creates every widget once and keeps references in fields, so the
 * setters and getters work as soon as the view exists. Setters swap null input for the defaults
 * from DashboardConfiguration before they update a widget, and getters read the current widget
 * state back. Each titled section panel goes into an enum-keyed map, which lets the wallpaper
 * section be restyled once a wallpaper is selected. Wallpaper selection methods only find buttons
 * after setWallpaperList has added them, and beforeClose and cleanup pass on to the three color
 * pickers.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.HeaderSize;
import com.sytavia.cube.client.ui.dashboard.element.AutoOpenDashboard;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CustomImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.button.ImageRadioButton;
import com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The panel itself is the root widget: it stacks three rows of sections and then the wallpaper
 * section below them.
 */
public class DashboardSettingsScreenView extends VerticalPanelRTLCompatible implements
        DashboardSettingsScreen.View {

    private static final String EM_FOURTY_NINE = "49em";
    private static final String EM_TWENTY = "20em";
    private static final String EM_SIXTEEN = "16em";
    private static final String EM_EIGHT = "8em";
    /**
     * Shared 2px value, used as left padding on the text box and combos and as top margin on the
     * radio panel.
     */
    public static final int TWO = 2;
    private static final String EM_FOURTY_FOUR = "44em";
    private static final String CSS_CLASS_EMPTY_WALLPAPER_COMPONENT = "emptyWallpaperComponent";
    private static final String CSS_CLASS_WALLPAPER_COMPONENT = "wallpaperComponent";
    private static final String EM_TEN = "10em";
    /**
     * All three header-size buttons share the group name "headerSize", so checking one unchecks
     * the others.
     */
    private RadioButton radioHeaderSizeSmall;
    private RadioButton radioHeaderSizeMedium;
    private RadioButton radioHeaderSizeLarge;

    /**
     * Wallpaper thumbnail size in em, a 16 by 9 ratio passed to every ImageRadioButton.
     */
    private static final int WALLPAPER_PREV_WIDTH_EM = 16;
    private static final int WALLPAPER_PREV_HEIGHT_EM = 9;

    private TextBox textboxDashboardName;
    private ColorPickerSpectrum colorPicker1;
    private ColorPickerSpectrum colorPicker2;
    private IconPicker iconPicker;
    /**
     * Holds either one thumbnail per wallpaper or, for an empty list, a single read-only notice.
     */
    private ComplexPanel wallpaperPanel;
    /**
     * Filled by createSectionFromPanel with one AbsolutePanel per Section; in this class only the
     * WALLPAPER entry is read back.
     */
    private final Map<Section, AbsolutePanel> sectionPanelsByName = new EnumMap<Section, AbsolutePanel>(
            Section.class);
    /**
     * List to keep track of all available wallpapers for a dashboard.
     */
    private final List<ImageRadioButton> wallpaperRadioButtons = new LinkedList<ImageRadioButton>();

    /**
     * Border color picker for dashboard elements, white by default.
     */
    private ColorPickerSpectrum colorPickerElementBorder;
    /** Combo-Box, mit deren Hilfe der Verlauf festgelegt werden kann */
    private WidgetCombobox<GradientOption> comboGradientOption;
    /**
     * Offers whole pixel widths from 0 to 10.
     */
    private WidgetCombobox<Integer> comboBorderThickness;
    private WidgetCombobox<BorderStyleOption> comboBorderStyle;
    private WidgetCombobox<AutoOpenDashboard> comboAutoOpenDashboard;
    /**
     * Set once in createGuiElements and only handed out through getParentOfComboAutoOpenDashboard.
     */
    private Widget parentOfComboAutoOpenDashboard;
    private NamespaceCombobox namespaceList;

    /**
     * Keys for sectionPanelsByName, one per titled section built below.
     */
    private enum Section {
        NAME, NAMESPACE, BACKGROUNDCOLOR, ICON, WALLPAPER, ELEMENT_BORDER, ELEMENT_HEADER, OPEN_DASHBOARD_AUTOMATICALLY
    }

    /**
     * All widgets exist after construction, so the presenter can call any setter right away.
     */
    public DashboardSettingsScreenView() {
        createGuiElements();
    }

    /**
     * The order of the add calls sets the visual order: name and icon first, then namespace with
     * auto-open, then background, border and header, then wallpaper.
     */
    private void createGuiElements() {

        HorizontalPanel row1 = new HorizontalPanelRTLCompatible();
        row1.add(createNameSectionPanel());
        row1.add(createIconSection());
        add(row1);

        HorizontalPanel row1a = new HorizontalPanelRTLCompatible();
        row1a.setWidth("100%");

        ComplexPanel namespaceSection = createNamespaceSectionPanel();
        row1a.add(namespaceSection);
        // Giving the namespace cell 100% width lets it take up the free space, which pushes the
        // auto-open section to the end of the row.
        row1a.setCellWidth(namespaceSection, "100%");

        row1a.add(createAutoOpenDashboardPanel());
        // Stores the row1a child at the index namespaceSection's child count minus one;
        // getParentOfComboAutoOpenDashboard returns this widget.
        parentOfComboAutoOpenDashboard = row1a.getWidget(namespaceSection.getWidgetCount() - 1);

        add(row1a);

        HorizontalPanel row2 = new HorizontalPanelRTLCompatible();
        row2.add(createBackgroundColorSection());
        row2.add(createElementBorderSection());
        row2.add(createElementHeaderSection());
        add(row2);
        add(createWallpaperSectionPanel());
    }

    /**
     * Wraps the auto-open combo in a full-width panel and registers it as the
     * OPEN_DASHBOARD_AUTOMATICALLY section.
     */
    private Widget createAutoOpenDashboardPanel() {
        VerticalPanel panel = new VerticalPanelRTLCompatible();
        panel.setWidth("100%");
        comboAutoOpenDashboard = createAutoOpenDashboardsCombo();

        panel.add(comboAutoOpenDashboard);
        return createSectionFromPanel(Section.OPEN_DASHBOARD_AUTOMATICALLY, Intl
                .getIntl().AUTO_OPEN_PUBLIC_DASHBOARD(), panel);
    }

    /**
     * Adds one option per AutoOpenDashboard value in declaration order and preselects YES until
     * the presenter sets a value.
     */
    private WidgetCombobox<AutoOpenDashboard> createAutoOpenDashboardsCombo() {
        WidgetCombobox<AutoOpenDashboard> combo = new WidgetCombobox<AutoOpenDashboard>() {
            @Override
            protected Widget createOptionWidget(AutoOpenDashboard option) {
                // Options show as their display text with no border sample; the width argument 1
                // has no visible effect with BorderStyle.NONE.
                return DashboardUtil.createWidgetOption(BorderStyle.NONE, 1, option.getDisplayString());
            }
        };
        for (AutoOpenDashboard option : AutoOpenDashboard.values()) {
            combo.addOption(option);
        }
        DashboardUtil.setGuiResourceId(combo,
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_OPEN_DASHBOARD_AUTOMATICALLY());
        combo.setSelectedOption(AutoOpenDashboard.YES);
        combo.setPopupWidth(EM_SIXTEEN);
        combo.setWidth(EM_SIXTEEN);
        combo.getElement().getStyle().setPaddingLeft(TWO, Style.Unit.PX);
        return combo;
    }

    /**
     * The three buttons are created before they are placed, so setSelectedElementHeaderSize and
     * getSelectedElementHeaderSize can use the fields.
     */
    private Widget createElementHeaderSection() {
        radioHeaderSizeSmall = new RadioButton("headerSize", Intl.getIntl().DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL());
        radioHeaderSizeMedium = new RadioButton("headerSize", Intl.getIntl().DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM());
        radioHeaderSizeLarge = new RadioButton("headerSize", Intl.getIntl().DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE());
        Panel radioPanel = createVerticalRadioPanel(radioHeaderSizeSmall, radioHeaderSizeMedium, radioHeaderSizeLarge);
        return createSectionFromPanel(Section.ELEMENT_HEADER, Intl.getIntl().DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER(), radioPanel);
    }

    /**
     * Stacks the given widgets in one column, middle-aligned, with a 2px top margin.
     */
    private Panel createVerticalRadioPanel(final Widget... widgets) {
        VerticalPanel vp = new VerticalPanelRTLCompatible();
        vp.getElement().getStyle().setMarginTop(TWO, Style.Unit.PX);
        vp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        vp.setHorizontalAlignment(RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT));

        addRadioWidgets(widgets, vp);

        return vp;
    }

    /**
     * Style.Unit.PX.getType() returns "px", so each cell gets the height string "24px".
     */
    private void addRadioWidgets(Widget[] widgets, VerticalPanel vp) {
        for (Widget w : widgets) {
            vp.add(w);
            vp.setCellHeight(w, 24 + Style.Unit.PX.getType());
        }
    }

    /**
     * Three-row grid: row 0 style, row 1 thickness, row 2 color, with labels in column 0 and
     * controls in column 1.
     */
    private ComplexPanel createElementBorderSection() {
        FlexTable panel = new FlexTable();

        Label labelBorderStyle = new Label(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_LABEL_STYLE());
        comboBorderStyle = createBorderStyleCombo();
        panel.setWidget(0, 0, labelBorderStyle);
        panel.setWidget(0, 1, comboBorderStyle);

        Label labelBorderThickness = new Label(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH());
        comboBorderThickness = createBorderThicknessCombo();
        panel.setWidget(1, 0, labelBorderThickness);
        panel.setWidget(1, 1, comboBorderThickness);

        Label labelColor = new Label(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_LABEL_COLOR());
        // A fixed 5em label width keeps the color row's label column as wide as the other rows.
        labelColor.setWidth("5em");
        colorPickerElementBorder = createColorPicker(
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER(),
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER_POPUP(),
                EM_TEN,
                ColorHelper.getColor("rgb(255,255,255)"));
        panel.setWidget(2, 0, labelColor);
        panel.setWidget(2, 1, colorPickerElementBorder);

        return createSectionFromPanel(Section.ELEMENT_BORDER, Intl.getIntl()
                .DASHBOARD_CONFIG_DIALOG_SECTION_BORDER(), panel);
    }

    /**
     * Each option draws a sample of its own border style, so the list shows the style as well as
     * the name; NONE is preselected.
     */
    private WidgetCombobox<BorderStyleOption> createBorderStyleCombo() {
        WidgetCombobox<BorderStyleOption> combo = new WidgetCombobox<BorderStyleOption>() {
            @Override
            public Widget createOptionWidget(BorderStyleOption option) {
                return DashboardUtil.createWidgetOption(option.getBorderStyle(), 1, option.getDisplayString());
            }
        };
        Arrays.stream(BorderStyleOption.values()).forEach(combo::addOption);
        DashboardUtil.setGuiResourceId(combo, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BORDER_STYLE());
        combo.setSelectedOption(BorderStyleOption.NONE);

        combo.setWidth("100%");
        combo.setPopupWidth(EM_EIGHT);
        combo.getElement().getStyle().setPaddingLeft(TWO, Style.Unit.PX);
        return combo;
    }

    /**
     * Each option n from 0 to 10 draws a solid border n pixels wide with the text "n px", so 3
     * shows as a 3px solid border labelled "3 px". That makes 11 options in all.
     */
    private WidgetCombobox<Integer> createBorderThicknessCombo() {
        WidgetCombobox<Integer> combo = new WidgetCombobox<Integer>() {
            @Override
            public Widget createOptionWidget(Integer option) {
                return DashboardUtil.createWidgetOption(BorderStyle.SOLID, option,
                        option + " px");
            }
        };
        for (int i = 0; i <= 10; ++i) {
            combo.addOption(i);
        }
        DashboardUtil.setGuiResourceId(combo,
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BORDER_THICKNESS());
        // Preselects 0 px, which matches the NONE style preselected in the style combo.
        combo.setSelectedOption(0);

        combo.setWidth("100%");
        combo.setPopupWidth(EM_EIGHT);
        combo.getElement().getStyle().setPaddingLeft(TWO, Style.Unit.PX);
        return combo;
    }

    /**
     * Wraps the IconPicker in its own ICON section; the icon choices come later from
     * setDefaultIcon and setCustomIcons.
     */
    private ComplexPanel createIconSection() {
        VerticalPanel panel = new VerticalPanelRTLCompatible();
        iconPicker = new IconPicker();
        panel.add(iconPicker);
        DashboardUtil.setGuiResourceId(iconPicker,
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_ICONPICKER());
        return createSectionFromPanel(Section.ICON, Intl.getIntl()
                .DASHBOARD_CONFIG_DIALOG_LABEL_ICON(), panel);
    }

    /**
     * Color 1 goes in row 0, the gradient combo in row 1 and color 2 in row 2, so the gradient
     * choice sits between the two colors it blends.
     */
    private ComplexPanel createBackgroundColorSection() {
        FlexTable panel = new FlexTable();
        colorPicker1 = createColorPicker(
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1(),
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1_POPUP(),
                EM_TWENTY,
                null);
        panel.setWidget(0, 0, colorPicker1);
        comboGradientOption = createComboGradientOption();
        panel.setWidget(1, 0, comboGradientOption);

        colorPicker2 = createColorPicker(
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2(),
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2_POPUP(),
                EM_TWENTY,
                ColorHelper.getColor("rgb(255,255,255)"));
        panel.setWidget(2, 0, colorPicker2);

        return createSectionFromPanel(Section.BACKGROUNDCOLOR, Intl.getIntl()
                .DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR(), panel);
    }

    /**
     * resourceId is set on the picker widget, while resourceId2 goes to the constructor; every
     * call site passes a POPUP id there. Every picker starts at white, and defaultColor replaces
     * that only when it is not null.
     */
    private ColorPickerSpectrum createColorPicker(String resourceId, String resourceId2, String width, Color defaultColor) {
        ColorPickerSpectrum colorPicker = new ColorPickerSpectrum("rgb(255,255,255)",
                ColorPickerSpectrum.ColorFormat.RGB, resourceId2);
        DashboardUtil.setGuiResourceId(colorPicker.asWidget(), resourceId);
        colorPicker.asWidget().setWidth(width);
        if (defaultColor != null) {
            colorPicker.setSelectedColor(defaultColor);
        }
        return colorPicker;
    }

    /** Combo-Box, mit deren Hilfe der Verlauf festgelegt werden kann */
    private WidgetCombobox<GradientOption> createComboGradientOption() {

        // Options that have an image show as an IconLabel with the image as background; the rest
        // show as plain labels.
        WidgetCombobox<GradientOption> combo = new WidgetCombobox<GradientOption>() {
            @Override
            public Widget createOptionWidget(GradientOption option) {
                if (option.hasImage()) {
                    return new IconLabel(option.getDisplayString(), option.createImage().createImageBackground());
                } else {
                    return new Label(option.getDisplayString());
                }
            }
        };

        for (GradientOption current : GradientOption.values()) {
            combo.addOption(current);
        }

        DashboardUtil.setGuiResourceId(combo,
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_GRADIENT());

        // NONE is preselected, which fits colorPicker2 being set to white in
        // createBackgroundColorSection.
        combo.setSelectedOption(GradientOption.NONE);

        combo.setWidth(EM_TWENTY);
        combo.setPopupWidth(EM_TWENTY);

        combo.getElement().getStyle().setPaddingLeft(TWO, Style.Unit.PX);
        return combo;
    }

    /**
     * Tab index 1 puts the name box first in keyboard order on the form.
     */
    private ComplexPanel createNameSectionPanel() {
        VerticalPanel panel = new VerticalPanelRTLCompatible();
        textboxDashboardName = new TextBox();
        textboxDashboardName.setTabIndex(1);
        DashboardUtil.setGuiResourceId(textboxDashboardName, GUIResourceIDHelper
                .getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_TEXTBOX_NAME());
        textboxDashboardName.setWidth(EM_FOURTY_FOUR);
        textboxDashboardName.getElement().getStyle().setPaddingLeft(TWO, Style.Unit.PX);
        panel.add(textboxDashboardName);
        return createSectionFromPanel(Section.NAME, Intl.getIntl()
                .DASHBOARD_CONFIG_DIALOG_SECTION_NAME(), panel);
    }

    /**
     * The full width lets the namespace combo fill the cell that createGuiElements stretches to
     * 100%.
     */
    private ComplexPanel createNamespaceSectionPanel() {
        VerticalPanel panel = new VerticalPanelRTLCompatible();
        panel.setWidth("100%");
        namespaceList = new NamespaceCombobox();
        panel.add(namespaceList);
        return createSectionFromPanel(Section.NAMESPACE, Intl.getIntl()
                .TXT_NAMESPACE(), panel);
    }

    /**
     * Thumbnails sit side by side in an 11em high panel inside a 49em wide ScrollPanel, so a row
     * wider than 49em can be scrolled.
     */
    private Widget createWallpaperSectionPanel() {
        wallpaperPanel = new HorizontalPanelRTLCompatible();
        DashboardUtil.setGuiResourceId(wallpaperPanel,
                GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_CONFIG_DIALOG_WALLPAPER());
        ScrollPanel scrollPanel = new ScrollPanel();
        scrollPanel.addStyleName(CSS_CLASS_WALLPAPER_COMPONENT);
        scrollPanel.setWidth(EM_FOURTY_NINE);
        wallpaperPanel.setHeight(11 + "em");
        scrollPanel.setWidget(wallpaperPanel);
        return createSectionFromPanel(Section.WALLPAPER, Intl.getIntl()
                .DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER(), scrollPanel);
    }

    /**
     * Builds the titled frame through DashboardUtil and records it under its Section; a second
     * call for the same Section would replace the stored panel.
     */
    private ComplexPanel createSectionFromPanel(Section section, String headline,
            Panel panelChildren) {
        AbsolutePanel result = DashboardUtil.createAbsolutePanelSection(panelChildren,
                headline);
        sectionPanelsByName.put(section, result);
        return result;
    }

    /**
     * setStyleName replaces every style name on the wallpaper section with "cubeDialog-setting";
     * it is only called when setSelectedWallpaperCustomImageId finds a matching button.
     */
    private void enableWallpaperSection() {
        sectionPanelsByName.get(Section.WALLPAPER)
                .setStyleName("cubeDialog-setting");
    }

    @Override
    public TextBox getDashboardNameControl() {
        return textboxDashboardName;
    }

    @Override
    public void setSelectedColor1(Color color1) {
        colorPicker1.setEnabled(true);
        colorPicker1.setSelectedColor(
                ColorHelper.ensureDefaultColor(color1, DashboardConfiguration.getDefaultBackgroundColor1()));
    }

    @Override
    public void setSelectedColor2(Color color2) {
        // Unlike setSelectedColor1, this leaves the enabled state alone; setSelectedGradientOption
        // controls it.
        colorPicker2.setSelectedColor(
                ColorHelper.ensureDefaultColor(color2, DashboardConfiguration.getDefaultBackgroundColor2()));
    }

    @Override
    public void setDefaultIcon(AbstractImagePrototype proto) {
        iconPicker.setDefaultOption(proto);
    }

    @Override
    public void setSelectedIcon(String iconId) {
        iconPicker.setSelectedOption(iconId);
    }

    /**
     * Null becomes the option that matches the default gradient direction; any other value is
     * returned as is.
     */
    private GradientOption ensureDefaultGradientOption(GradientOption gradientOption) {
        if (gradientOption == null) {
            return GradientOption.fromDirection(DashboardConfiguration.getDefaultGradientDirection());
        } else {
            return gradientOption;
        }
    }

    /**
     * Null becomes the default element border style from DashboardConfiguration.
     */
    private BorderStyle ensureDefaultBorderstyle(BorderStyle borderStyle) {
        if (borderStyle == null) {
            return DashboardConfiguration.getDefaultElementBorderStyle();
        } else {
            return borderStyle;
        }
    }

    /**
     * Null becomes the default border thickness, which is expected to be one of the 0 to 10
     * options the combo offers.
     */
    private Integer ensureDefaultThickness(Integer thickness) {
        if (thickness == null) {
            return DashboardConfiguration.getDefaultElementBorderThickness();
        } else {
            return thickness;
        }
    }

    @Override
    public CustomImagePrototype getSelectedIcon() {
        if (iconPicker.isDefaultOptionSelected()) {
            return null;
        }
        // cast OK as long as IconPicker may contain only custom icons
        return iconPicker.getSelectedOptionValue();
    }

    @Override
    public String getSelectedIconCustomId() {
        CustomImagePrototype selectedIcon = getSelectedIcon();
        if (selectedIcon != null) {
            return selectedIcon.getCustomImageId();
        }
        return null;
    }

    @Override
    public Color getSelectedColor1() {
        return colorPicker1.getSelectedColor();
    }

    @Override
    public Color getSelectedColor2() {
        return colorPicker2.getSelectedColor();
    }

    @Override
    public void setCustomIcons(List<CustomImagePrototype> customIcons) {
        for (CustomImagePrototype customIcon : customIcons) {
            iconPicker.addOption(customIcon);
        }
    }

    /**
     * Nothing is cleared first, so each call appends to the panel. This must run before the
     * wallpaper selection methods, which only search buttons added here.
     */
    @Override
    public void setWallpaperList(List<CustomImagePrototype> wallpapers) {
        // Display an info message in case there are no saved custom wallpapers.
        if (wallpapers.isEmpty()) {
            wallpaperPanel.add(getEmptyWallpaperComponent());
            // The notice is the only child here, and the full width lets it span the scroll area.
            wallpaperPanel.setWidth("100%");
        } else {
            wallpapers.forEach(this::addWallpaperRadioButton);
        }
    }

    /**
     * Each button uses the image's custom id as its form value, and the selection lookups match
     * and return that value.
     */
    private void addWallpaperRadioButton(CustomImagePrototype wallpaperCustomImage) {
        String description = Intl.getIntl()
                .DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER();
        String wallpaperLabel = getWallpaperLabel(wallpaperCustomImage);
        ImageRadioButton imgRadio = new ImageRadioButton(description, wallpaperCustomImage, wallpaperLabel,
                25, wallpaperCustomImage.getCustomImageId(), WALLPAPER_PREV_WIDTH_EM, WALLPAPER_PREV_HEIGHT_EM);
        wallpaperRadioButtons.add(imgRadio);
        wallpaperPanel.add(imgRadio);
    }

    private Widget getEmptyWallpaperComponent() {
        TextArea emptyWallpaperText = new TextArea();
        emptyWallpaperText.addStyleName(CSS_CLASS_EMPTY_WALLPAPER_COMPONENT);
        emptyWallpaperText.setReadOnly(true);
        emptyWallpaperText.setText(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER());
        return emptyWallpaperText;
    }

    /**
     * Labels a thumbnail with the file name when one is set and falls back to the image URL.
     */
    private String getWallpaperLabel(CustomImagePrototype wallpaperCustomImage) {
        if (wallpaperCustomImage.getFileName() != null) {
            return wallpaperCustomImage.getFileName();
        } else {
            return wallpaperCustomImage.getUrl();
        }
    }

    @Override
    public boolean hasSelectedWallpaper() {
        return getSelectedWallpaperCustomImageId() != null;
    }

    @Override
    public String getSelectedWallpaperCustomImageId() {
        return getFirstSelectedWallpaperButton()
                .map(ImageRadioButton::getFormValue).orElse(null);
    }

    /**
     * Returns the first selected wallpaper radio button.
     *
     * @return the first selected wallpaper button.
     */
    private Optional<ImageRadioButton> getFirstSelectedWallpaperButton() {
        return wallpaperRadioButtons.stream().filter(ImageRadioButton::isChecked).findFirst();
    }

    @Override
    public void setSelectedWallpaperCustomImageId(String wallpaperCustomImageId) {
        wallpaperRadioButtons.stream().filter(button -> button.getFormValue().equals(wallpaperCustomImageId))
                .findFirst().ifPresent(button -> {
            this.enableWallpaperSection();
            button.setChecked(true);
        });
    }

    @Override
    public void scrollToSelectedWallpaper() {
        getFirstSelectedWallpaperButton().ifPresent(button -> button.asWidget().getElement().scrollIntoView());
    }

    @Override
    public void clearWallpaperSelection() {
        this.wallpaperRadioButtons.forEach(button -> button.setChecked(false, false));
    }

    @Override
    public void selectDefaultIcon() {
        iconPicker.selectDefaultOption();
    }

    @Override
    public GradientOption getSelectedGradientOption() {
        return comboGradientOption.getSelectedOptionValue();
    }

    @Override
    public boolean hasSelectedSingleColor() {
        return comboGradientOption.getSelectedOptionValue() == GradientOption.NONE && !hasSelectedWallpaper();
    }

    @Override
    public boolean hasSelectedGradientColor() {
        // True for any gradient other than NONE, but only while no wallpaper is checked.
        return comboGradientOption.getSelectedOptionValue() != GradientOption.NONE && !hasSelectedWallpaper();
    }

    @Override
    public void setSelectedGradientOption(GradientOption option, boolean fireEvents) {
        comboGradientOption.setSelectedOption(ensureDefaultGradientOption(option), fireEvents);
        colorPicker2.setEnabled(option != GradientOption.NONE);
        if (option == GradientOption.NONE) {
            colorPicker2.setSelectedColor(ColorHelper.getColor("rgb(255,255,255)"), fireEvents);
        }
    }

    @Override
    public Color getSelectedElementBorderColor() {
        return colorPickerElementBorder.getSelectedColor();
    }

    @Override
    public void setSelectedElementBorderColor(Color elementBorderColor) {
        colorPickerElementBorder.setSelectedColor(ColorHelper.ensureDefaultColor(elementBorderColor,
                DashboardConfiguration.getDefaultElementBorderColor()));
    }

    @Override
    public BorderStyle getSelectedElementBorderStyle() {
        // Turns the selected combo option back into the BorderStyle it wraps.
        return comboBorderStyle.getSelectedOptionValue().getBorderStyle();
    }

    @Override
    public void setSelectedElementBorderStyle(BorderStyle elementBorderStyle) {
        // The BorderStyle, or the default when it is null, is mapped to its combo option before
        // selection.
        comboBorderStyle.setSelectedOption(BorderStyleOption.fromBorderStyle(
                ensureDefaultBorderstyle(elementBorderStyle)));
    }

    @Override
    public Integer getSelectedElementBorderThickness() {
        return comboBorderThickness.getSelectedOptionValue();
    }

    @Override
    public void setSelectedElementBorderThickness(Integer elementBorderThickness) {
        // A null thickness becomes the configured default before the combo is set.
        comboBorderThickness.setSelectedOption(ensureDefaultThickness(elementBorderThickness));
    }

    @Override
    public AutoOpenDashboard getSelectedAutoOpenDashboard() {
        return comboAutoOpenDashboard.getSelectedOptionValue();
    }

    @Override
    public void setSelectedAutoOpenDashboard(AutoOpenDashboard value) {
        // The value is passed through as is, with no null default, unlike the other setters.
        comboAutoOpenDashboard.setSelectedOption(value);
    }

    @Override
    public void informUserNameAlreadyTaken(String firstPart, String secondPart) {
        ConfirmDialog alert = new ConfirmDialog(Intl.getIntl()
                .TXT_RENAME_NOT_POSSIBLE(), MessageFormat.format(Intl.getIntl()
                .TXT_NAME_ALREADY_TAKEN(), firstPart, secondPart)) {
            @Override
            protected void addButtons() {
                this.buttonPanel.add(getOkButton());
            }

            @Override
            public void onConfirm() {
                hide();
            }
        };

        alert.setTextImage(HelperImages.getImages().error().createImage());
        alert.center();
    }

    @Override
    public IconPicker getIconPicker() {
        return iconPicker;
    }

    @Override
    public ColorPickerSpectrum getColorPicker1() {
        return colorPicker1;
    }

    @Override
    public ColorPickerSpectrum getColorPicker2() {
        return colorPicker2;
    }

    @Override
    public ColorPickerSpectrum getColorPickerElementBorder() {
        return colorPickerElementBorder;
    }

    @Override
    public WidgetCombobox<AutoOpenDashboard> getComboAutoOpenDashboard() {
        return comboAutoOpenDashboard;
    }

    @Override
    public Widget getParentOfComboAutoOpenDashboard() {
        return parentOfComboAutoOpenDashboard;
    }

    @Override
    public WidgetCombobox<Integer> getComboBorderThickness() {
        return comboBorderThickness;
    }

    @Override
    public WidgetCombobox<GradientOption> getComboGradientOption() {
        return comboGradientOption;
    }

    @Override
    public WidgetCombobox<BorderStyleOption> getComboBorderStyle() {
        return comboBorderStyle;
    }

    @Override
    public List<ImageRadioButton> getWallpaperRadioButtons() {
        // Returns the internal list itself, so any change a caller makes also changes what the
        // selection methods search.
        return wallpaperRadioButtons;
    }

    @Override
    public NamespaceCombobox getDashboardNamespaceControl() {
        return namespaceList;
    }

    @Override
    public void setSelectedElementHeaderSize(HeaderSize size) {
        HeaderSize elementHeaderSize = ensureDefaultElementHeaderSize(size);
        radioHeaderSizeSmall.setValue(HeaderSize.SMALL == elementHeaderSize);
        radioHeaderSizeMedium.setValue(HeaderSize.MEDIUM == elementHeaderSize);
        radioHeaderSizeLarge.setValue(HeaderSize.LARGE == elementHeaderSize);
    }

    private HeaderSize ensureDefaultElementHeaderSize(HeaderSize size) {
        if (size == null) {
            return DashboardConfiguration.getDefaultElementHeaderSize();
        }
        return size;
    }

    @Override
    public HeaderSize getSelectedElementHeaderSize() {

        if (Boolean.TRUE.equals(radioHeaderSizeSmall.getValue())) {
            return HeaderSize.SMALL;
        } else if (Boolean.TRUE.equals(radioHeaderSizeLarge.getValue())) {
            return HeaderSize.LARGE;
        } else {
            return HeaderSize.MEDIUM;
        }
    }

    @Override
    public Set<HasValueChangeHandlers<Boolean>> getElementHeaderRadioButtons() {
        Set<HasValueChangeHandlers<Boolean>> set = new HashSet<>();
        set.add(radioHeaderSizeSmall);
        set.add(radioHeaderSizeMedium);
        set.add(radioHeaderSizeLarge);
        return set;
    }

    @Override
    public void beforeClose() {
        // Hide any visible popups
        colorPicker1.hide();
        colorPicker2.hide();
        colorPickerElementBorder.hide();
    }

    @Override
    public void cleanup() {
        colorPicker1.cleanup();
        colorPicker2.cleanup();
        colorPickerElementBorder.cleanup();
    }
}
