/*
 * Owns one DOM element per ElementButton value and a button-group div that holds them, and lets
 * callers move chosen buttons into a header node and back again. The constructor creates every
 * button in enum order inside createButtonGroupPanel, then appends them all to the group, which
 * starts out hidden. Where a button sits is tracked only by the button-in-header CSS class, which
 * hasButtonGroupVisibleEntries reads. configure colours the group and its buttons.
 * positionButtonGroup picks a placement class from the element's grid bounds and then offsets the
 * group by its own height.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.UIObject;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.ElementCreator;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ElementButtons
{
	/**
	 * Make button group smaller.
	 */
	public static final String CSS_CLASS_BTN_GROUP_XS = "btn-group-xs";

	private static final String CSS_CLASS_BUTTONGROUP_TOP = "panelButtonGroupTop " + CSS_CLASS_BTN_GROUP_XS;

	private static final String CSS_CLASS_BUTTONGROUP_BOTTOM = "panelButtonGroupBottom " + CSS_CLASS_BTN_GROUP_XS;

	private static final String CSS_CLASS_BUTTONGROUP_BOTTOM_INSIDE = "panelButtonGroupBottomInside " + CSS_CLASS_BTN_GROUP_XS;

	private static final String CSS_CLASS_BUTTONGROUP_LEFT = "panelButtonGroupLeft " + CSS_CLASS_BTN_GROUP_XS;

	private final Element buttonGroup;

	/**
	 * LinkedHashMap keeps the enum declaration order, so appending the values always puts MOVE
	 * first and CLOSE last.
	 */
	private final Map<ElementButton, Element> buttonElements = new LinkedHashMap<>();

	public ElementButtons()
	{
		// Must run before moveAllButtonsIntoButtonGroup, because that method walks the map this
		// call fills.
		buttonGroup = createButtonGroupPanel();
		moveAllButtonsIntoButtonGroup();
	}

	public Element getButton(ElementButton button)
	{
		return buttonElements.get(button);
	}

	public void clearButtonGroupVisibility()
	{
		buttonGroup.getStyle().clearVisibility();
	}

	public boolean hasButtonGroupVisibleEntries()
	{
		// True if any button is shown and still in the group. For example, with only CLOSE visible
		// and CLOSE moved to the header, the result is false, which tells the caller the group
		// would look empty.
		return buttonElements.values().stream() //
				.anyMatch(element -> isButtonVisible(element) && getLocation(element) == ElementButton.Location.BUTTON_GROUP);
	}

	private ElementButton.Location getLocation(Element element)
	{
		if (element.hasClassName(ElementButton.CSS_CLASS_BUTTON_IN_HEADER))
		{
			return ElementButton.Location.HEADER;
		}
		return ElementButton.Location.BUTTON_GROUP;
	}

	private boolean isButtonVisible(Element element)
	{
		return UIObject.isVisible(element);
	}

	public void hideButtonGroup()
	{
		// Uses CSS visibility, which keeps the group's layout space. hideButtonGroup(String) sets
		// display none instead, and clearButtonGroupVisibility undoes only this method's change.
		buttonGroup.getStyle().setVisibility(Style.Visibility.HIDDEN);
	}

	public void setButtonVisible(ElementButton button, boolean visibility)
	{
		UIObject.setVisible(getButton(button), visibility);
	}

	private Element createButtonGroupPanel()
	{
		Element div = ElementCreator.div("panelButtonGroupTop " + ElementButtons.CSS_CLASS_BTN_GROUP_XS);
		div.setAttribute("role", "group");

		// Every enum value gets an entry here, so getButton never returns null for a non-null
		// argument.
		Arrays.stream(ElementButton.values()).forEach(button -> {
			Element previous = buttonElements.put(button, button.createButton());
		});

		// initially, the button group is not visible.
		UIObject.setVisible(div, false);

		return div;
	}

	public void configure(final DashboardConfiguration configuration)
	{
		if (configuration.hasVisibleBorder())
		{
			// With a visible border the group takes the border colour as its background; without
			// one the background is white.
			final String color = configuration.getElementBorderColor().getRGB();
			configureBackgroundColor(color);
		}
		else
		{
			configureBackgroundColor("rgb(255,255,255)");
		}
	}

	private void configureBackgroundColor(String color)
	{
		buttonGroup.getStyle().setBackgroundColor(color);
		setButtonColor(getButtonColor(color));
	}

	private String getButtonColor(String bgColor)
	{
		String buttonColor;
		// DashboardUtil decides from the background colour whether white text is needed. The empty
		// string removes the inline colour so the stylesheet colour applies again.
		if (DashboardUtil.shouldUseBrightColor(bgColor))
		{
			// Use white font color
			buttonColor = "rgb(255,255,255)";
		}
		else
		{
			// Use standard font color from theme
			buttonColor = "";
		}
		return buttonColor;
	}

	private void setButtonColor(String color)
	{
		buttonElements.values() //
				.forEach(element -> element.getStyle().setColor(color));
	}

	public Element getElement()
	{
		return buttonGroup;
	}

	/**
	 * Shows the button group, which is created hidden (display none). The group is held here, so
	 * the element's id is not needed to find it.
	 */
	public void showButtonGroup(String elementId)
	{
		UIObject.setVisible(buttonGroup, true);
	}

	/**
	 * Hides the button group again, the reverse of showButtonGroup.
	 */
	public void hideButtonGroup(String elementId)
	{
		UIObject.setVisible(buttonGroup, false);
	}

	public void moveButtonsIntoHeader(final Node parent, final ElementButton... buttons)
	{
		Arrays.stream(buttons) //
				.map(this::getButton) //
				.forEach(element -> {
					// appendChild moves the node out of the button group, because a DOM node has
					// only one parent. The class then marks the button as being in the header.
					parent.appendChild(element);
					element.addClassName(ElementButton.CSS_CLASS_BUTTON_IN_HEADER);
				});
	}

	public final void moveAllButtonsIntoButtonGroup()
	{
		// Re-appending in map order restores the enum order after some buttons were moved into the
		// header.
		buttonElements.values().forEach(this::addElementButton);
	}

	private void addElementButton(Element element)
	{
		buttonGroup.appendChild(element);
		element.removeClassName(ElementButton.CSS_CLASS_BUTTON_IN_HEADER);
	}

	@SuppressWarnings("unused")
	private String getCssSelector(String elementId)
	{
		return "#" + elementId + " ." + getFirstClassNameFromElement(buttonGroup);
	}

	private static String getFirstClassNameFromElement(Element element)
	{
		if (element.getClassName() != null && StringHelper.isNotBlank(element.getClassName()))
		{
			String elementClassName = element.getClassName();
			return elementClassName.substring(0, elementClassName.indexOf(' '));
		}
		return "";
	}

	private boolean isInFirstRow(GridBounds gridBounds)
	{
		// Grid rows count from 1 here.
		return gridBounds.getY() == 1;
	}

	private boolean isInLastRow(int rows, GridBounds gridBounds)
	{
		// The element's bottom edge is y + h. For example, with 6 rows, y 5 and h 2 give 7 > 6, so
		// the element touches the last row.
		return (gridBounds.getY() + gridBounds.getH()) > rows;
	}

	public void positionButtonGroup(final int rows, final boolean isLeftSide, final GridBounds gridBounds, final boolean isElementBig)
	{
		// The checks run in order. A small element on the left side gets the left placement. An
		// element spanning from the first to the last row (for example y 1 and h 6 in 6 rows) gets
		// the bottom-inside class. Other first-row elements get the bottom class, and everything
		// else gets the top class.
		if (isLeftSide && !isElementBig)
		{
			buttonGroup.setClassName(CSS_CLASS_BUTTONGROUP_LEFT);
		}
		else if (isInFirstRow(gridBounds) && isInLastRow(rows, gridBounds))
		{
			buttonGroup.setClassName(CSS_CLASS_BUTTONGROUP_BOTTOM_INSIDE);
		}
		else if (isInFirstRow(gridBounds))
		{
			buttonGroup.setClassName(CSS_CLASS_BUTTONGROUP_BOTTOM);
		}
		else
		{
			buttonGroup.setClassName(CSS_CLASS_BUTTONGROUP_TOP);
		}

		updateButtonGroupPosition();
	}

	public void updateButtonGroupPosition()
	{
		// Old top and bottom values are cleared first, so switching between top and bottom
		// placement never leaves both set.
		clearButtonGroupPositionTopBottom();

		// No need to manually position the buttons if they are not visible.
		if (UIObject.isVisible(buttonGroup))
		{
			// A negative offset equal to the group's height pushes the group just outside the
			// element; a 24 px group gets top or bottom −24px. Only the top and bottom classes get
			// an inline offset, while the left and bottom-inside placements rely on the
			// stylesheet.
			final int offsetFromTopOrBottom = -1 * buttonGroup.getClientHeight();
			if (buttonGroup.hasClassName(CSS_CLASS_BUTTONGROUP_TOP))
			{
				buttonGroup.getStyle().setTop(offsetFromTopOrBottom, Style.Unit.PX);
			}
			else if (buttonGroup.hasClassName(CSS_CLASS_BUTTONGROUP_BOTTOM))
			{
				buttonGroup.getStyle().setBottom(offsetFromTopOrBottom, Style.Unit.PX);
			}
		}
	}

	private void clearButtonGroupPositionTopBottom()
	{
		buttonGroup.getStyle().clearTop();
		buttonGroup.getStyle().clearBottom();
	}

	public void replaceIcon(final ElementButton button, final SvgMetaData svg)
	{
		final Element buttonElement = getButton(button);
		// The first child is the span holding the icon.
		@SuppressWarnings("UnnecessaryLocalVariable") final Element root = buttonElement.getFirstChildElement();
		// The new icon is rendered into the button's first child element, leaving the button
		// element and its classes in place.
		replaceSvgIcon(root, svg);
	}

	// Replaces the svg icon of the given root element with the given icon data.
	private static void replaceSvgIcon(final Element root, final SvgMetaData svgMetaData) {
		CubeAwesomeIcon.render(root, svgMetaData);
	}
}
