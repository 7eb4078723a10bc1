/*
 * Draws one queue entry as a clickable row with a text label, an image and two icon buttons. A
 * click on the row sends the element's object id to onPositionSelection. A click on the remove
 * button sends it to onRemove. initializePosition sets the CSS classes and title from the
 * element's flags. The selected style needs a current element that is not locked, denied or
 * finished. Locked or denied gives the disabled style and swaps the title for the matching
 * tooltip. Finished shows the check button, hides the image and adds the finished style. These can
 * combine: a locked, finished element is both disabled and finished.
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
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class QueuePositionLayout extends Composite {
	
	/**
	 * These CSS class names are added and removed on the row's widgets in initializePosition.
	 */
	private static final String STYLE_SELECTED = "selected";
	private static final String STYLE_DISABLED = "disabled";
	private static final String STYLE_FINISHED = "finished";

	private static QueuePositionLayoutUiBinder uiBinder = GWT
			.create(QueuePositionLayoutUiBinder.class);

	interface QueuePositionLayoutUiBinder extends
			UiBinder<Widget, QueuePositionLayout> {
	}
	
	private QueueUIHandler uiHandler;
	
	/**
	 * Read for every style and title choice and for the id in both click callbacks.
	 */
	private QueueElement queueElement;

	@UiField
	FocusPanel queuePosition;
	
	@UiField
	Label positionTextPanel;
	
	@UiField
	FlowPanel queuePositionPanel;

	@UiField
	Button removeButton;

	@UiField
	Image objectImage;
	
	@UiField
	Button finishedButton;
	
	public QueuePositionLayout(QueueUIHandler uiHandler, QueueElement queueElement) {
		initWidget(uiBinder.createAndBindUi(this));
		
		this.uiHandler = uiHandler;
		this.queueElement = queueElement;
		
		final String text = queueElement.getText();
		if (text != null && !text.isEmpty()) {
			positionTextPanel.setText(text);
		} else {
			positionTextPanel.setText(" "); // Leerzeichen statt leerem Text
		}
		
		positionTextPanel.setTitle(queueElement.getText());
		objectImage.setUrl(queueElement.getImageUrl());
		
		// Both buttons get their icons by adding an SVG element to the button's DOM: a check mark
		// for finished and a cancel mark for remove.
		final CubeAwesomeIcon icon = (new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolOk())).createImage();
		finishedButton.getElement().appendChild(icon.getElement());
		
		final CubeAwesomeIcon icon2 = (new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel())).createImage();
		removeButton.getElement().appendChild(icon2.getElement());
		
		initializePosition();
	}
	
	private void initializePosition() {
		// Sends the object id, not the position. A current element that is also finished gets no
		// selected style (true, false, false, true).
		queuePosition.addClickHandler(e -> uiHandler.onPositionSelection(queueElement.getObjectId()));
		if (queueElement.isCurrentElement() && !queueElement.isLocked() && !queueElement.isDenied() && !queueElement.isFinished()) {
			positionTextPanel.addStyleName(STYLE_SELECTED);
			removeButton.addStyleName(STYLE_SELECTED);
			queuePositionPanel.addStyleName(STYLE_SELECTED);			
		} else {
			// Removing the class in the other branch keeps the result the same whatever classes
			// the widgets already had.
			positionTextPanel.removeStyleName(STYLE_SELECTED);
			removeButton.removeStyleName(STYLE_SELECTED);
			queuePositionPanel.removeStyleName(STYLE_SELECTED);
		}

		// A locked and denied element shows lockTooltip, because the locked test is checked first.
		if (queueElement.isLocked() || queueElement.isDenied()) {
			queuePositionPanel.addStyleName(STYLE_DISABLED);
			positionTextPanel.addStyleName(STYLE_DISABLED);
			objectImage.addStyleName(STYLE_DISABLED);

			if (queueElement.isLocked()) {
				positionTextPanel.setTitle(queueElement.getLockTooltip());
			} else if (queueElement.isDenied()) {
				positionTextPanel.setTitle(queueElement.getDeniedTooltip());
			}
		} else {
			queuePositionPanel.removeStyleName(STYLE_DISABLED);
			positionTextPanel.removeStyleName(STYLE_DISABLED);
			objectImage.removeStyleName(STYLE_DISABLED);
			// Puts the row title back to the plain text when the row is neither locked nor denied.
			positionTextPanel.setTitle(queueElement.getText());
		}

		// The finished style does not remove the disabled or selected styles set above. The image
		// is hidden and the check button takes its place.
		if (queueElement.isFinished()) {
			finishedButton.setVisible(true);
			objectImage.setVisible(false);
			queuePositionPanel.addStyleName(STYLE_FINISHED);
			positionTextPanel.addStyleName(STYLE_FINISHED);
		} else {
			// Keeps the check button out of view for unfinished rows.
			finishedButton.setVisible(false);
		}
	}
	
	/**
	 * Removal is forwarded by object id, so entries with the same id cannot be told apart here.
	 * The click goes no further, so it does not select the row around the button as well.
	 */
	@UiHandler("removeButton")
	void onClick(ClickEvent e) {
		e.stopPropagation();
		uiHandler.onRemove(queueElement.getObjectId());
	}
}
