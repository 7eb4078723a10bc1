package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.SettingsProvider;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.NumberTextBox;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashSet;
import java.util.Set;

/**
 * Abstract settings screen for element types with autoupdates
 */
public abstract class AbstractAutoUpdateSettingScreen<T extends SettingsProvider> extends AbstractSettingScreen<T, DashboardTabContext> {

	/**
	 * Width to be used as default with of textboxes
	 */
	private final static String FOUR_EM = "4em";

	/**
	 * Checkbox to turn on autoupdate
	 */
	private final CheckBox autoUpdate;

	/**
	 * Textfield to enter the update interval
	 */
	private final NumberTextBox interval;

	/**
	 * Handler registrations for the checkbox and interval field, kept so that cleanup can detach
	 * them again.
	 */
	private Set<HandlerRegistration> registeredHandlers = new HashSet<>();
	/**
	 * Constructs a new screen
	 *
	 * @param type
	 *          the settings are unique for the given type
	 * @param tabResourceId
	 *          Resource id used to generate the tab id
	 */
	public AbstractAutoUpdateSettingScreen(final ElementType type, final String tabResourceId) {
		super(type.getElementFactory().getTypeDisplayName(), tabResourceId);
		// The checkbox click handler reads the interval field when it fires. That only happens on
		// user input, which comes after the constructor has assigned the field.
		autoUpdate = createActivateCheckBox();
		interval = createIntervalTextField();
		// This must run after both widgets exist. It sets the checkbox and the interval, and
		// enables the interval field only when auto refresh is on.
		initSettings(type.getElementFactory().createElementDefinition());
	}

	private NumberTextBox createIntervalTextField() {
		final NumberTextBox result = new NumberTextBox();
		DashboardUtil.setGuiResourceId(result, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_UPDATE_INTERVAL());
		result.getElement().getStyle().setMarginRight(5, Style.Unit.PX);
		result.getElement().getStyle().setMarginLeft(5, Style.Unit.PX);
		// Each key release counts as a settings change, so the wizard re-checks whether finishing
		// is possible while the user types.
		registeredHandlers.add(result.addKeyUpHandler(event -> fireSettingChangeEvent()));
		result.setWidth(FOUR_EM);
		return result;
	}

	private CheckBox createActivateCheckBox() {
		final CheckBox result = new CheckBox();
		result.setText(Intl.getIntl().TXT_ACTIVATE());
		// The id goes on the first child element of the checkbox rather than on its wrapper
		// element.
		DashboardUtil.setGuiResourceId(result.getElement().getFirstChildElement(), GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_ACTIVATE_UPDATE());
		registeredHandlers.add(result.addClickHandler(event -> {
			// Keeps the interval field editable only while auto update is checked.
			interval.setEnabled(autoUpdate.getValue());
			fireSettingChangeEvent();

		}));
		return result;
	}

	/**
	 * @return panel with checkbox to activate update and textfield for interval
	 */
	protected final ComplexPanel createAutoUpdateSection() {
		final VerticalPanel autoUpdatePanel = new VerticalPanel();
		autoUpdatePanel.add(autoUpdate);

		autoUpdatePanel.add(createHorizontalPanel(new Label(Intl.getIntl().TXT_UPDATE_INTERVAL_SECONDS()), interval));

		return createSectionFromPanel(Intl.getIntl().TXT_AUTOUPDATE(), autoUpdatePanel);
	}

	/**
	 * @return true if intervall is valid if autoupdate is on
	 */
	protected boolean hasCorrectAutoUpdate() {
		// Boolean.TRUE.equals treats a null checkbox value the same as unchecked.
		if (Boolean.TRUE.equals(autoUpdate.getValue())) {
			// Only emptiness is checked here. Whether the text is a valid number is left to
			// NumberTextBox.
			return interval.getText().length() > 0;
		}
		// When auto update is off, any interval content is accepted.
		return true;
	}

	/**
	 * Shows the information of the given element definition
	 *
	 * @param definition
	 *          Definition to use
	 */
	protected final void initSettings(final ElementDefinition definition) {
		autoUpdate.setValue(definition.isAutoRefresh());
		if (definition.getAutoRefreshInterval() == null) {
			// A definition without an interval falls back to 30.
			interval.setValue(30);
		} else {
			interval.setValue(definition.getAutoRefreshInterval().intValue());
		}

		// The field's enabled state is recomputed from the value just loaded, so it matches the
		// definition.
		interval.setEnabled(autoUpdate.getValue());
	}

	private HorizontalPanel createHorizontalPanel(final Widget... widgets) {
		final HorizontalPanel result = new HorizontalPanel();
		result.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		for (final Widget widget : widgets) {
			result.add(widget);
		}
		return result;
	}

	/**
	 * Creates a section panel ({@link DashboardUtil#createAbsolutePanelSection(Widget, String)}) without margin and default padding
	 */
	protected ComplexPanel createSectionFromPanel(final String sectionTitle, final Widget targetPanel) {
		final AbsolutePanel result = DashboardUtil.createAbsolutePanelSection(targetPanel, sectionTitle);
		result.getElement().getStyle().setMargin(0, Style.Unit.PX);
		result.getElement().getStyle().setPadding(5, Style.Unit.PX);
		return result;
	}

	/**
	 * @return checkbox to activate autoupdate
	 */
	public CheckBox getAutoUpdate() {
		return autoUpdate;
	}

	/**
	 * @return interval field
	 */
	public NumberTextBox getInterval() {
		return interval;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// Detaches the widget handlers so that no further change events fire after cleanup.
		registeredHandlers.forEach(HandlerRegistration::removeHandler);
		registeredHandlers.clear();
	}
}
