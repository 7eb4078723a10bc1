package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * Implementation of the MVP view executing GUI operations on the UI-Objects.
 */
public class WizardDialogView implements AbstractWizardDialog.View {

	private WizardDialogBox dialogBox;
	private WizardTabContainer tabContainer;
	/**
	 * Defaults in em for the second constructor: a 50 x 50 em dialog.
	 */
	private static final int DEFAULT_WIDTH_EM = 50;
	private static final int DEFAULT_HEIGHT_EM = 50;


	private final FlowPanel panel = new FlowPanel();
	
	/**
	 * Panel that the presenter can use to place widgets or add space above the main wizard dialog content.
	 */
	private final SimplePanel topPanel = new SimplePanel();
	/**
	 * Panel that the presenter uses to place the main wizard dialog content.
	 */
	private final SimplePanel centerPanel = new SimplePanel();
	/**
	 * Panel that the presenter can use to place widgets or add space below the main wizard dialog content.
	 */
	private final SimplePanel bottomPanel = new SimplePanel();

	public WizardDialogView(int widthEm, int heightEm, String elementId, String caption) {
		createGuiElements(widthEm, heightEm, caption);
		GUIResourceIDHelper.setElementId(dialogBox.getElement(), elementId);
	}

	public WizardDialogView(String elementId, String caption) {
		this(DEFAULT_WIDTH_EM, DEFAULT_HEIGHT_EM, elementId, caption);
	}

	private void createGuiElements(int widthEm, int heightEm, String caption) {
		dialogBox = new WizardDialogBox(caption);
		// The tab container gets 1 em less than the dialog width, for example 49 for the default
		// 50. It is also sized to the full width below; that later size call decides its outer
		// width.
		tabContainer = new WizardTabContainer(widthEm - 1);
		tabContainer.setSize(widthEm + Style.Unit.EM.getType(), "100%");
		panel.setSize(widthEm + Style.Unit.EM.getType(), heightEm + Style.Unit.EM.getType());

		// The central panel holds the tab container.
		this.centerPanel.setWidget(tabContainer);

		// Add the top, center and bottom panels to the dialog.
		this.panel.add(topPanel);
		this.panel.add(centerPanel);
		this.panel.add(bottomPanel);

		this.dialogBox.getWorkPanel().add(panel);
	}

	@Override
	public void show() {
		this.dialogBox.center();
		this.dialogBox.show();
		openFirstTab();
	}

	@Override
	public void openFirstTab() {
		// Opening is deferred until after the current event loop so the dialog is attached and
		// tabs added by the presenter exist. With no tabs nothing opens.
		Scheduler.get().scheduleDeferred(() -> {
			if (tabContainer.hasTabs()) {
				this.tabContainer.openTab(0);
			}
		});
	}

	@Override
	public CubeDialogButton getFinishButton() {
		return dialogBox.getFinishButton();
	}

	@Override
	public CubeDialogButton getCancelButton() {
		return dialogBox.getCancelButton();
	}

	@Override
	public WizardTabContainer getTabContainer() {
		return tabContainer;
	}

	@Override
	public SimplePanel getTopPanel() {
		return topPanel;
	}

	@Override
	public SimplePanel getCenterPanel() {
		return centerPanel;
	}

	@Override
	public SimplePanel getBottomPanel() {
		return bottomPanel;
	}

	@Override
	public void addBeforeClosingHandler(BeforeOkHandler beforeOk) {
		dialogBox.addBeforeOkHandler(beforeOk);
	}

	@Override
	public void addCancelHandler(CancelHandler cancel) {
		dialogBox.addCancelHandler(cancel);
	}

	@Override
	public void setFinishHandler(FinishHandler finishHandler) {
		dialogBox.setFinishHandler(finishHandler);
	}

}
