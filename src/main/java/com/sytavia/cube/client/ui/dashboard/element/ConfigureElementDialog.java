/*
 * Settings dialog for an existing dashboard element. show stores the definition and presenter id
 * inside the callback passed to the base show, and then initScreens builds the settings screens
 * for that element type and applies the current definition to them. On finish the screen values
 * are written back into that same definition, which is posted on the dashboard event bus with the
 * tab id and presenter id; cancel does nothing.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.ElementConfigurationChanged;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractWizardDialog;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractWizardSettingsDialog;

import java.util.ArrayList;

public class ConfigureElementDialog extends AbstractWizardSettingsDialog
{
	private ElementDefinition elementDefinition;
	private String presenterId;

	public ConfigureElementDialog(AbstractWizardDialog.View view, ClientFactory clientFactory)
	{
		super(view, clientFactory);
	}

	@Override
	protected void onFinish()
	{
		// Writes into the instance that show received, so the caller's object changes before the
		// event fires.
		fillSettings(elementDefinition);
		DashboardEventBus.fireEvent(new ElementConfigurationChanged<>(context.getDashboardTabId(), elementDefinition, presenterId));
	}

	@Override
	protected void onCancel()
	{
		/**
		 * Do nothing because the settings dialog was canceled.
		 */
	}

	@Override
	protected void initScreens()
	{
		super.initScreens();

		// Replaces the list with only the screens for this element type and dialog class.
		currentScreens = new ArrayList<>();
		currentScreens.addAll(clientFactory.getSettingScreens(elementDefinition.getType(), getClass(), context.getObjectContext()));
		changeTypeSettingsHeader(elementDefinition.getType());
		applySettings(elementDefinition);
	}

	public void show(DashboardTabContext context, ElementDefinition elementDefinition, String presenterId)
	{
		super.show(context, () -> {
			// Assigned inside the callback before initScreens, because initScreens reads
			// elementDefinition.
			this.elementDefinition = elementDefinition;
			this.presenterId = presenterId;
			initScreens();
		});

		setSpecificSettingsPanelSize();
	}
}
