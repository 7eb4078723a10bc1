/*
 * Builds the panel shown in place of a dashboard element whose content failed to load. The top row
 * holds a frowny image and a localized message naming the element's type. Below it, a titled
 * details panel holds a read-only text area with the error text. The outer vertical panel carries
 * a fixed CSS class and one derived from the element type's name. The caller places the panel and
 * reports the element height to onDashboardElementResized, which hides the details when the whole
 * panel does not fit.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class CouldNotLoadElementMessage {

	private static final String SEVENTY_PERCENT = "70%";
	private static final String THIRTY_PERCENT = "30%";
	public static final String CSS_CLASS_ERROR_DETAILS = "errorDetails";
	public static final String CSS_CLASS_COULD_NOT_LOAD_ELEMENT = "couldNotLoadElement";
	public static final String CLASSNAME_PREFIX = "elementType_";
	private Panel messagePanel;
	private String message;
	private VerticalPanel vPanel;
	/**
	 * Kept as fields because onDashboardElementResized measures vPanel and toggles the display of
	 * errorDetails.
	 */
	private TitledPanel errorDetails;

	/**
	 * Creates the message that appears if the content of a dashboard element could not be loaded.
	 * @param message
	 * @param elementType
	 */
	public CouldNotLoadElementMessage(String message, ElementType elementType) {
		this.message = message;
		this.messagePanel = createCouldNotLoadElementFrownyMessage(elementType);
	}
	
	public Widget asWidget() {
		return this.messagePanel;
	}
	
	/**
	 * @return the minimum space required to place the message
	 */
	public static GridBounds getSmallGridbounds() {
		// A fixed size that does not depend on the length of the message.
		return new GridBounds(0, 0, 6, 5);
	}
	
	private Panel createCouldNotLoadElementFrownyMessage(ElementType elementType) {
		// Stored in the field and not only returned, since resizing later reads its height.
		vPanel = createVerticalPanel(elementType);
		
		HorizontalPanel hPanel = new HorizontalPanel();
		hPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		Image frownyImage = HelperImages.getImages().frowny().createImage();
		frownyImage.getElement().getStyle().setFontSize(3.0,
				Style.Unit.EM);
		hPanel.add(frownyImage);
		// The localized pattern receives the element type's display name as its argument.
		Label label = new Label(MessageFormat.format(Intl.getIntl().ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE(),
				elementType.getElementFactory().getTypeDisplayName()));
		label.getElement().getStyle().setTextAlign(Style.TextAlign.LEFT);
		hPanel.add(label);
		
		TextArea errorMessage = new TextArea();
		errorMessage.setReadOnly(true);
		errorMessage.setText(this.message);
		this.errorDetails = new TitledPanel();
		errorDetails.addStyleName(CSS_CLASS_ERROR_DETAILS);
		errorDetails.setCaption(Intl.getIntl().TXT_ERROR_DETAILS());
		errorDetails.setWidget(errorMessage);
		
		vPanel.add(hPanel);
		// The top row gets 30 % of the panel height and the details get the remaining 70 %.
		vPanel.setCellHeight(hPanel, THIRTY_PERCENT);
		vPanel.add(errorDetails);
		vPanel.setCellHeight(errorDetails, SEVENTY_PERCENT);
		
		return vPanel;
	}

	private VerticalPanel createVerticalPanel(ElementType elementType) {
		VerticalPanel vPanel = new VerticalPanel();
		vPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		vPanel.addStyleName(CSS_CLASS_COULD_NOT_LOAD_ELEMENT);
		// An element type constant named X would add the class "elementType_X".
		vPanel.addStyleName(CLASSNAME_PREFIX + elementType.name());
		return vPanel;
	}
	
	/**
	 * Not enough space to display the whole message, so hide the error message.
	 * @param elementHeight
	 */
	public void onDashboardElementResized(int elementHeight) {
		// The details are shown again before measuring, so the height includes them even if an
		// earlier, smaller size hid them. For example, an element 120 px high and a panel 180 px
		// high hides the details, and a later 200 px element shows them again.
		errorDetails.getElement().getStyle().setDisplay(Style.Display.BLOCK);
		if (elementHeight < vPanel.getElement().getOffsetHeight()) {
			errorDetails.getElement().getStyle().setDisplay(Style.Display.NONE);
		}
	}

}
