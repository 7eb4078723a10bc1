/*
 * Builds a two-row header. Row 1 holds the label on the content background color. Row 0 gets the
 * title background color and half the table height. With a custom icon, the label widget is pushed
 * right by the maximum icon size plus 10 px; otherwise createEmptyCell is called instead.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cubeHelper.client.rtl.RTLController;

class ThinHeaderCreator extends HeaderCreator
{

	ThinHeaderCreator(Navigation navigation)
	{
		super(navigation);
	}

	@Override
	public void fillHeaderTable(FlexTable headerTable)
	{
		addHeaderLabel(1, 0, headerTable, RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT),
		        HasVerticalAlignment.ALIGN_MIDDLE);

		headerTable.getCellFormatter().getElement(1, 0).getStyle().setBackgroundColor(navigation.getContentBackgroundColor().getRGB());
		if (isCustomIconAvailable())
		{
			addHeaderImageWidget(headerTable);

			// The widget at (1,0) is the label added above, so the margin must follow
			// addHeaderLabel. For example, a 24 px maximum icon gives a 34 px left margin.
			headerTable.getWidget(1, 0).getElement().getStyle()
			        .setMarginLeft(navigation.getTitleStyle().getMaxImageSizePx() + 10.0,
			                Style.Unit.PX);
		}
		else
		{
			createEmptyCell(headerTable);
		}

		headerTable.getCellFormatter().getElement(0, 0).getStyle().setBackgroundColor(navigation.getTitleBackgroundColor().getRGB());

		// The 50% height on (0,0) gives the title-colored row half the table height.
		headerTable.getFlexCellFormatter().setHeight(0, 0, "50%");
	}
}
