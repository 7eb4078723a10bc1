/*
 * Builds a radio button whose HTML label shows an icon as a background image above a possibly
 * shortened text, and keeps a 'checked' CSS class in step with its value. The constructor
 * assembles the label markup from a sized div, a line break and a span, then hands it to a
 * RadioButton in HTML mode. The widget exposed through asWidget is that RadioButton, and the click
 * and value-change handlers are registered on it directly.
 */
package com.sytavia.cubeHelper.client.ui.button;

import com.google.gwt.dom.builder.shared.DivBuilder;
import com.google.gwt.dom.builder.shared.HtmlBuilderFactory;
import com.google.gwt.dom.builder.shared.SpanBuilder;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

import java.util.Arrays;
import java.util.Objects;

public class ImageRadioButton implements IsWidget {

	private RadioButton radioButton;
	private static final String CSS_CLASS_CHECKED = "checked";

	public ImageRadioButton(String name, AbstractImagePrototype bildLab, String labelText, int maxLabelColLenght,
			String formValue, int heightFace, int widthLabel, String... cssClasses) {

		String labelHtml = createLabelHtml(bildLab, labelText, maxLabelColLenght, heightFace, widthLabel);

		// The third argument true makes RadioButton treat labelHtml as HTML, which the div, line
		// break and span built above depend on.
		this.radioButton = new RadioButton(name, labelHtml, true);
		this.radioButton.setStylePrimaryName("radioimage");
		// Extra classes are added beside the primary name 'radioimage', not in place of it.
		Arrays.stream(cssClasses).forEach(radioButton::addStyleName);

		this.radioButton.setFormValue(formValue);
	}

	private String createLabelHtml(AbstractImagePrototype icon, String labelText, int maxLabelColLenght,
			int heightFace, int wiidthLabel) {
		Element div = createDiv(icon, heightFace, wiidthLabel);

		HtmlBuilderFactory builderFactory = HtmlBuilderFactory.get();

		Element brElement = builderFactory.createBRBuilder().finish();

		Element spanElement = createTextSpan(labelText, maxLabelColLenght, builderFactory);

		return div.getString() + brElement.getString() + spanElement.getString();
	}

	private Element createTextSpan(String labelText, int maxLabelColLenght, HtmlBuilderFactory builderFactory) {
		SpanBuilder spanBuilder = builderFactory.createSpanBuilder();
		String truncateStringToMaxLength = truncateStringToMaxLength(labelText, maxLabelColLenght);

		// When the text was shortened, the full text goes into the span's title, so it still shows
		// on hover.
		if (!Objects.equals(labelText, truncateStringToMaxLength)) {
			spanBuilder = spanBuilder.title(labelText);
		}

		return spanBuilder.text(truncateStringToMaxLength).finish();
	}

	/**
	 * Keeps the end of the text, not its start: for 'Quarterly report' (16 chars) and a maximum of
	 * 10, substringIndex is 7, substring(9) yields ' report', and the result '... report' is
	 * exactly 10 chars. The maximum must be at least 3; below that the start index passes the text
	 * length and substring throws.
	 */
	private String truncateStringToMaxLength(String labelText, int maxLenghtLabel) {

		int labelTextLength = labelText.length();
		int lengthWithDots = 3;

		if (labelTextLength > maxLenghtLabel) {

			int substringIndex = maxLenghtLabel - lengthWithDots;
			return "..." + labelText.substring(labelTextLength - substringIndex);
		}

		return labelText;
	}

	private Element createDiv(AbstractImagePrototype icon, int heightFace, int wiidthLabel) {

		DivBuilder divBuilder = HtmlBuilderFactory.get().createDivBuilder();
		divBuilder = divBuilder.className("radioimagelabel");

		// The div is sized in em from the two int arguments and uses the icon's URL as its
		// background image.
		divBuilder.style().width(heightFace, Style.Unit.EM).height(wiidthLabel, Style.Unit.EM)
				.trustedBackgroundImage("url(" + icon.getUrl() + ")").endStyle();

		return divBuilder.finish();
	}

	public boolean isChecked() {
		return radioButton.getValue().equals(true);
	}

	public void setChecked(boolean checked) {
		setChecked(checked, true);
	}

	public void setChecked(boolean checked, boolean fireEvents) {
		// The class is set from the requested value right after setValue, because setting the
		// value alone does not change it.
		radioButton.setValue(checked, fireEvents);
		updateCheckedCssClass(checked);
	}

	private void updateCheckedCssClass(Boolean checked) {
		if (Boolean.TRUE.equals(checked)) {
			radioButton.addStyleName(CSS_CLASS_CHECKED);
		} else {
			radioButton.removeStyleName(CSS_CLASS_CHECKED);
		}
	}

	public String getFormValue() {
		return radioButton.getFormValue();
	}

	@Override
	public Widget asWidget() {
		return this.radioButton;
	}

	public HandlerRegistration addClickHandler(ClickHandler clickHandler) {
		return radioButton.addClickHandler(clickHandler);
	}

	public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Boolean> valueChangeHandler) {
		return radioButton.addValueChangeHandler(valueChangeHandler);
	}

}
