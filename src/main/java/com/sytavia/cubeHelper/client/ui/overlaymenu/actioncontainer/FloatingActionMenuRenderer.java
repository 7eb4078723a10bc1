/*
 * Lays out the opener as a standalone floating action menu button. The button gets the fab-menu
 * style, and a close image tagged with the toggle resource ID is set as its icon while it is
 * expanded. The button itself becomes the container's root widget, and one shared instance is
 * created on first use.
 */
package com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button.FloatingActionButtonStateful;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class FloatingActionMenuRenderer implements IRenderingMethod {

	public static final String WIDGET_STYLE_NAME = "fab-menu";

	protected static FloatingActionMenuRenderer instance = null;

	public static FloatingActionMenuRenderer getInstance() {

		if (instance == null) {

			instance = new FloatingActionMenuRenderer();

		}

		return instance;

	}

	@Override
	public Widget render(FloatingActionButtonStateful stateful) {

		stateful.addStyleName(FloatingActionMenuRenderer.WIDGET_STYLE_NAME);

		Image image = HelperImages.getImages().fabClose().createImage();

		GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().FAB_TOGGLE());

		stateful.setIconForActiveState(image);

		// No wrapper is used, so the container wraps the button directly.
		return stateful;

	}

}
