package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.user.client.ui.DisclosurePanel;
import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementSettingsScreen;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

/**
 * Abstract settings dialog
 */
public abstract class AbstractWizardSettingsDialog extends AbstractWizardDialog<ElementDefinition> {

	/**
	 * Screen with the generic element settings
	 */
	private ElementSettingsScreen elementSettingsScreen;

	/**
	 * {@link DisclosurePanel} shown at the bottom of dialog
	 */
	private DisclosurePanel elementSettingsPanel;

	/**
	 * {@link DisclosurePanel} holding the tab container with the type specific settings
	 */
	private DisclosurePanel specificSettingsPanel;

	/**
	 * Constructs dialog
	 *
	 * @param view
	 *          dialog view
	 * @param clientFactory
	 *          factory to use to create view and more
	 *
	 */
	public AbstractWizardSettingsDialog(final AbstractWizardDialog.View view, final ClientFactory clientFactory) {
		super(view, clientFactory);
	}

	/**
	 * Initializes the element settings panel and the specific settings panel if not done yet
	 */
	protected void initScreens() {

		// Each panel is built and inserted only once, so repeated calls keep the existing widgets.
		if (elementSettingsPanel == null) {
			initElementSettingsPanel();
			insertBottomPanel(elementSettingsPanel);
		}

		if (specificSettingsPanel == null) {
			initSpecificSettingsPanel();
			insertCenterPanel(specificSettingsPanel);
		}
	}

	@Override
	protected void fillSettings(final ElementDefinition definition) {
		super.fillSettings(definition);
		// The generic element screen is filled separately, because it is not part of
		// currentScreens.
		elementSettingsScreen.fillSettings(definition);
	}

	private void initElementSettingsPanel() {
		elementSettingsScreen = new ElementSettingsScreen();
		elementSettingsPanel = new DisclosurePanel(elementSettingsScreen.getTitle());
		// The header element takes the screen id so it can be located by that id.
		elementSettingsPanel.getHeader().getElement().setId(elementSettingsScreen.getId());
		elementSettingsPanel.setContent(elementSettingsScreen.getWidget().asWidget());

		// Opening or closing either panel recomputes the height of the tab container.
		elementSettingsPanel.addOpenHandler(event -> {
			setSpecificSettingsPanelSize();
		});
		elementSettingsPanel.addCloseHandler(event -> {
			setSpecificSettingsPanelSize();
		});
	}

	private void initSpecificSettingsPanel() {
		specificSettingsPanel = new DisclosurePanel(ElementType.class.getSimpleName());
		specificSettingsPanel.setContent(view.getTabContainer());
		specificSettingsPanel.addOpenHandler(event -> {
			setSpecificSettingsPanelSize();
		});
		specificSettingsPanel.addCloseHandler(event -> {
			setSpecificSettingsPanelSize();
		});
	}

	/**
	 * Updates the header and the visibility of the settings panels for the given element type
	 *
	 * @param elementType
	 *          {@link ElementType} selected
	 */
	protected void changeTypeSettingsHeader(final ElementType elementType) {
		// With no specific screens the specific panel is hidden and the element settings panel
		// opens instead.
		final boolean hasSettingsScreens = hasSettingsScreens();
		if (hasSettingsScreens) {
			specificSettingsPanel.getHeaderTextAccessor().setText(elementType.getElementFactory().getTypeDisplayName());
		}

		specificSettingsPanel.setVisible(hasSettingsScreens);
		specificSettingsPanel.setOpen(hasSettingsScreens);
		elementSettingsScreen.setHeaderSectionVisible(elementType.getElementFactory().hasGenericHeaderSettings());
		// The element settings panel opens exactly when there are no specific screens.
		elementSettingsPanel.setOpen(!hasSettingsScreens);
		setSpecificSettingsPanelSize();
	}

	/**
	 * @return true if specific screens for the selected element type are present in the wizard view
	 */
	protected boolean hasSettingsScreens() {
		return !currentScreens.isEmpty();
	}

	protected final void setSpecificSettingsPanelSize() {
		if (elementSettingsPanel.isOpen()) {
			// While the element settings are open the tabs get the smaller height, "25em" instead
			// of "40em".
			setSpecificSettingsPanelSize(AbstractSettingScreen.SCREENHEIGHT_FOR_FIXED_WIZARD_DIALOGS_SMALL);
		} else {
			setSpecificSettingsPanelSize(AbstractSettingScreen.SCREENHEIGHT_FOR_FIXED_WIZARD_DIALOGS);
		}
	}

	@Override
	protected void applySettings(final ElementDefinition definition) {
		super.applySettings(definition);
		// Applied after the specific screens, so the generic element settings write to the
		// definition last.
		elementSettingsScreen.applySettings(definition);
	}

	private void setSpecificSettingsPanelSize(final String size) {
		view.getTabContainer().onPreferredSizeChange(size);
	}

	protected void setElementSettingsPanelVisible(final boolean visible) {
		elementSettingsPanel.setVisible(visible);
	}

	protected void setSpecificSettingsPanelVisible(final boolean visible) {
		specificSettingsPanel.setVisible(visible);
	}
}
