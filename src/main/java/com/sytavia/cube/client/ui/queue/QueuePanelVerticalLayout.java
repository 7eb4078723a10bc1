/*
 * Holds the queue header text and image, an info panel, a cancel button and a container of rows.
 * The constructor binds the template, hides the info panel until showInfoPanel is called, and
 * gives the cancel button the handler's tooltip and a cancel icon. updateQueue empties the
 * container and adds one QueuePositionLayout per element, in list order. Each row gets the handler
 * that is current when it is built. A click on cancel goes to the handler's onCancle.
 */
package com.sytavia.cube.client.ui.queue;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class QueuePanelVerticalLayout extends Composite {

	/**
	 * GWT.create supplies the binder for the template paired with this class. It is static, so all
	 * instances share it.
	 */
	private static QueuePanelVerticalLayoutUiBinder uiBinder = GWT
			.create(QueuePanelVerticalLayoutUiBinder.class);

	interface QueuePanelVerticalLayoutUiBinder extends UiBinder<Widget, QueuePanelVerticalLayout> {
	}
	
	/**
	 * Replaced on each updateQueue, before the rows are rebuilt, so new rows call back to the
	 * latest handler.
	 */
	private QueueUIHandler uiHandler;
	
	@UiField
	Label infoLabel;
	
	@UiField
	SimplePanel infoPanel;	
	
	@UiField
	FlowPanel queuePositionsPanel;
	
	@UiField
	Label headerText;
	
	@UiField
	Button cancleButton;
	
	@UiField
	Image headerImage;
	
	public QueuePanelVerticalLayout(QueueUIHandler uiHandler) {
		// Must come first, because the @UiField widgets stay null until createAndBindUi fills
		// them.
		initWidget(uiBinder.createAndBindUi(this));
		
		this.uiHandler = uiHandler;
		
		infoPanel.setVisible(false);	
		
		cancleButton.setTitle(uiHandler.getCancleTooltip());
		
		final CubeAwesomeIcon icon = (new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel())).createImage();
		// The icon is added as a child of the button's DOM element, not through a widget method.
		cancleButton.getElement().appendChild(icon.getElement());
	}
	
	public void updateQueue(QueueUIHandler uiHandler) {
		this.uiHandler = uiHandler;
		// Clearing first stops repeated updates from piling up duplicate rows.
		queuePositionsPanel.clear();
		for (QueueElement element : uiHandler.getQueueElements()) {
			addPosition(element);
		}
	}

	public Label getHeaderText() {
		return headerText;
	}

	public void setHeaderText(Label headerText) {
		this.headerText = headerText;
	}

	public Label getInfoLabel() {
		return infoLabel;
	}

	public SimplePanel getInfoPanel() {
		return infoPanel;
	}	
	
	public void setMainText(String text) {
		headerText.setText(text);
	}
	
	public void setMainImage(String imageUrl) {
		headerImage.setUrl(imageUrl);
	}
	
	/**
	 * The only call here that makes the info panel visible. Nothing in this class hides it again.
	 */
	public void showInfoPanel(String text) {
		infoPanel.setVisible(true);
		infoLabel.setText(text);
	}
	
	/**
	 * Adds to the end of the container. Called outside updateQueue, it does not remove rows
	 * already there.
	 */
	public void addPosition(QueueElement element) {
		final QueuePositionLayout queuePosition = new QueuePositionLayout(uiHandler, element);		
		queuePositionsPanel.add(queuePosition);
	}
	
	@UiHandler("cancleButton")
	void onClick(ClickEvent e) {
		uiHandler.onCancle();
	}
}
