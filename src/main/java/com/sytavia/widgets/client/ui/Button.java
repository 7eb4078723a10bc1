/*
 * Composite built from a UiBinder template that shows the text and image of a JsImageTextItem and
 * uses its tooltip as the title. A click anywhere on the widget calls back into the item, passing
 * the item's own id.
 */
package com.sytavia.widgets.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.widgets.client.ui.jsobjects.JsImageTextItem;

public class Button extends Composite {

	private static ButtonUiBinder uiBinder = GWT.create(ButtonUiBinder.class);

	interface ButtonUiBinder extends UiBinder<Widget, Button> {}

	@UiField Label text;
	@UiField Image image;

	public Button(final JsImageTextItem item) {
		// The template must be bound first; text and image are null until createAndBindUi fills
		// them.
		initWidget(uiBinder.createAndBindUi(this));
		// Stores the item itself as the widget's layout data object.
		setLayoutData(item);

		text.setText(item.getText());
		setTitle(item.getTooltip());
		image.setUrl(item.getImage());

		// A DOM handler on the root element makes the whole button clickable, not just the label
		// or image.
		addDomHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				item.fireClickFunction(item.getId());
			}
		}, ClickEvent.getType());
	}
}
