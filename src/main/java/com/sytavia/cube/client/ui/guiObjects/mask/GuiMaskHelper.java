package com.sytavia.cube.client.ui.guiObjects.mask;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class GuiMaskHelper {

	private GuiMaskHelper() {
	}

	public enum GuiMaskType implements IsCubeSerializable {
		SEARCH_DIALOG, WORKBASKET, FILING_ENVIROMENT, UNKOWN
	}

	/**
	 * Both workbasket groups return WORKBASKET, and any type outside the listed groups, such as 0,
	 * gives UNKOWN.
	 */
	public static GuiMaskType getGuiMaskType(int type) {
		// search dialog drag item types
		if (14 == type || 15 == type
				|| 16 == type) {
			return GuiMaskType.SEARCH_DIALOG;
		// workbasket drag item types
		} else if (13 == type || 19 == type
				|| 20 == type) {
			return GuiMaskType.WORKBASKET;
		// CSB workbasket drag item types
		} else if (36 == type || 33 == type
				|| 34 == type || 35 == type
				|| 37 == type) {
			return GuiMaskType.WORKBASKET;
		// filing environment drag item types
		} else if (17 == type || 40 == type
				|| 22 == type || 23 == type
				|| 18 == type || 41 == type
				|| 42 == type || 21 == type) {
			return GuiMaskType.FILING_ENVIROMENT;
		}
		return GuiMaskType.UNKOWN;
	}

	/**
	 * A known type is offset by PREFIX, so type 17 gives 317, while any UNKOWN type gives -1.
	 */
	public static int getImageIdByType(int type) {
		return getGuiMaskType(type) == GuiMaskType.UNKOWN ? -1 : (type + MaskImageResource.PREFIX);
	}


}
