/*
 * Paints the header table with the navigation's title background color and lays out row 0. With a
 * custom icon, addHeaderImageWidget runs, the label goes to column 1 and column 0 gets a fixed
 * width for the icon. Without one, the label alone takes cell (0,0).
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.Styles;

class SolidHeaderCreator extends HeaderCreator
{

	SolidHeaderCreator(Navigation navigation)
	{
		super(navigation);
	}

	@Override
	public void fillHeaderTable(FlexTable headerTable)
	{
		headerTable.getElement().getStyle().setBackgroundColor(navigation.getTitleBackgroundColor().getRGB());
		if (isCustomIconAvailable())
		{
			addHeaderImageWidget(headerTable);
			addHeaderLabel(0, 1, headerTable, RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT), HasVerticalAlignment.ALIGN_MIDDLE);

			// Icon column width is the title style's maximum image size plus 10 px. For example, a
			// 32 px maximum gives a 42 px column, leaving room beside the largest icon.
			String sizePx = Styles.getPxString(navigation.getTitleStyle().getMaxImageSizePx() + 10);
			headerTable.getFlexCellFormatter().setWidth(0, 0, sizePx);
		}
		else
		{
			addHeaderLabel(0, 0, headerTable, RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT), HasVerticalAlignment.ALIGN_MIDDLE);
		}
	}

}
