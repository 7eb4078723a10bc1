package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.ui.dashboard.ElementCreator;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.function.Function;

/**
 * Buttons shown on a dashboard element. The constant order sets the order in which ElementButtons
 * appends them to the button group.
 */
@SuppressWarnings("WeakerAccess")
public enum ElementButton
{
	/**
	 * Button to move the element
	 */
	MOVE(ElementCreator::buildDragButton, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getToolMove()), "btnGroupMove"),

	/**
	 * Config button to edit a dashboard element.
	 */
	CONFIGURE(ElementCreator::buildIconButton, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getGear()), "btnGroupConfigure"),

	/**
	 * The refresh button
	 */
	REFRESH(ElementCreator::buildIconButton, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolUpdate()), "btnGroupRefresh"),

	/**
	 * Maximize button to maximize a dashboard element and minimize it again.
	 */
	MINMAX(ElementCreator::buildIconButton, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getFullscreen2()), "btnGroupMinMax"),

	/**
	 * Pin button of the element.
	 */
	PIN(ElementCreator::buildIconButton, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getPin()), "btnGroupPin"),

	/**
	 * Close button to delete a dashboard element.
	 */
	CLOSE(ElementCreator::buildIconButton, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel()), "btnGroupClose");

	/**
	 * MIN_ICON_DATA and MAX_ICON_DATA are the two icon states for toggling MINMAX with
	 * ElementButtons.replaceIcon.
	 */
	static final SvgMetaData MIN_ICON_DATA = SvgIcons.get().getFullscreenOff();

	static final SvgMetaData MAX_ICON_DATA = SvgIcons.get().getFullscreen2();

	/**
	 * Marks a button that currently sits in the header rather than the button group;
	 * ElementButtons reads it to find a button's location.
	 */
	static final String CSS_CLASS_BUTTON_IN_HEADER = "button-in-header";

	private final ButtonElementFactory buttonElementFactory;

	private final AbstractImagePrototype iconData;

	private final String buttonClassName;

	ElementButton(ButtonElementFactory buttonElementFactory, AbstractImagePrototype iconData, String buttonClassName)
	{
		this.buttonElementFactory = buttonElementFactory;
		this.iconData = iconData;
		this.buttonClassName = buttonClassName;
	}

	public String getButtonClassName()
	{
		return buttonClassName;
	}

	/**
	 * Builds a new element on each call, so every caller gets its own DOM node.
	 */
	public Element createButton()
	{
		Element element = buttonElementFactory.apply(iconData);
		element.addClassName(buttonClassName);
		return element;
	}

	/**
	 * {@link ButtonElementFactory} is a function which has an argument of type {@link AbstractImagePrototype} to create a new {@link Element}.
	 * @see ElementCreator
	 */
	interface ButtonElementFactory extends Function<AbstractImagePrototype, Element>, IsCubeSerializable
	{
	}

	public enum Location
	{
		HEADER,
		BUTTON_GROUP
	}
}
