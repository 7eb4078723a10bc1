/*
 * Combobox of icon images that adds a no-icon entry in its constructor. Selecting that entry makes
 * getSelectedOptionValue return null, while any other option yields its CustomImagePrototype.
 * Options render as fixed-height images floated left inside a popup of fixed width.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CustomImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class IconPicker extends WidgetCombobox<CustomImagePrototype> {

	//Small icon with endless space on the right. Important: specify a width for the popup
	
	private static final int IMAGE_HEIGHT = 35;

	/**
	 * Built with a null argument and recognised by its option panel rather than its value. Its
	 * image is the dashboardNoIcon picture with a localized tooltip.
	 */
	private static final CustomImagePrototype DEFAULT_IMAGE = new CustomImagePrototype(null) {
		
		@Override
		public Image createImage() {
			Image defaultImage = MainEntryPoint.get().getImages().dashboardNoIcon().createImage();
			defaultImage.getElement().setAttribute("title", Intl.getIntl().TXT_DISPLAY_NO_ICON());
			return defaultImage;
		}
		
	};

	private FocusPanel defaultImageOption;

	public IconPicker() {
		super(IMAGE_HEIGHT);
		this.defaultImageOption = addOption(DEFAULT_IMAGE);
		setPopupWidth("13em");
	}
	
	@Override
	public final FocusPanel addOption(final CustomImagePrototype value) {
		FocusPanel panel = super.addOption(value);
		// Every option, the default one included, gets a 35 pixel height, a left float and a 5
		// pixel margin, so options wrap in rows within the 13em popup.
		panel.setHeight(IMAGE_HEIGHT + com.google.gwt.dom.client.Style.Unit.PX.getType());
		panel.getElement().getStyle().setFloat(Style.Float.LEFT);
		panel.getElement().getStyle().setMargin(5, com.google.gwt.dom.client.Style.Unit.PX);

		return panel;
	}

	@Override
	public Widget createOptionWidget(final CustomImagePrototype value) {
		return value.createImage();
	}

	public void setDefaultOption(final AbstractImagePrototype defaultImage) {
		// Only the shown widget changes. The value stays DEFAULT_IMAGE, so selecting this option
		// still yields null.
		this.defaultImageOption.setWidget(defaultImage.createImage());
	}

	public void selectDefaultOption() {
		selectOption(this.defaultImageOption, true);
	}

	public void setSelectedOption(final String customImageId) {
		for (final FocusPanel option : options) {
			// The default option is skipped. If no other option has the id, the current selection
			// is left unchanged.
			if (option==defaultImageOption) {
				continue;
			}
			
			if (getOptionValue(option).getCustomImageId().equals(customImageId)) {
				selectOption(option, true);
				return;
			}
		}
	}

	public boolean isDefaultOptionSelected() {
		return selectedOption == this.defaultImageOption;
	}
	
	@Override
	public CustomImagePrototype getSelectedOptionValue() {
		if (isDefaultOptionSelected()) {
			return null;
		} else {
			return super.getSelectedOptionValue();
		}
	}
}
