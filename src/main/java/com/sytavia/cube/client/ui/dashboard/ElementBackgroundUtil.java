/*
 * Sets one kind of background on a DOM element: an image, a plain colour or a two-colour linear
 * gradient. Each setter first clears the other kinds, so at most one stays in the inline style.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.transfer.Color;

public final class ElementBackgroundUtil {

	private ElementBackgroundUtil(){}

	public static void setBackgroundImage(com.google.gwt.dom.client.Element element, AbstractImagePrototype imagePrototype){
		clearBackground(element);
		element.getStyle().setBackgroundImage("url(\""+imagePrototype.getUrl()+"\")");
		// The image is drawn once and scaled with cover to fill the element.
		element.getStyle().setProperty("backgroundRepeat", "no-repeat");
		element.getStyle().setProperty("backgroundSize", "cover");
	}

	public static void setBackgroundColor(com.google.gwt.dom.client.Element element, Color color) {
		clearBackground(element);
		element.getStyle().setBackgroundColor(color.getRGB());
	}

	public static void setBackgroundGradient(com.google.gwt.dom.client.Element element, Gradient.Direction gradientDirection, Color color1, Color color2) {
		clearBackground(element);
		// Builds the same linear-gradient string as Gradient.formatCss, for example
		// linear-gradient(to right, hex1 , hex2), and writes it through the background shorthand.
		element.getStyle().setProperty("background", "linear-gradient(" + gradientDirection.getCssString() + ", " + ColorHelper.toHex(color1)
				+ " , " + ColorHelper.toHex(color2) + ")");
	}

	/**
	 * Every setter calls this before it writes, which is why each setter starts from an empty
	 * background.
	 */
	public static void clearBackground(com.google.gwt.dom.client.Element element){
		clearBackgroundColor(element);
		clearBackgroundGradient(element);
		clearBackgroundImage(element);
	}


	public static void clearBackgroundImage(com.google.gwt.dom.client.Element element){
		element.getStyle().clearBackgroundImage();
		element.getStyle().clearProperty("backgroundRepeat");
		element.getStyle().clearProperty("backgroundSize");
	}

	public static void clearBackgroundColor(com.google.gwt.dom.client.Element element){
		element.getStyle().clearBackgroundColor();
	}

	public static void clearBackgroundGradient(com.google.gwt.dom.client.Element element){
		element.getStyle().clearProperty("background");
	}

}
