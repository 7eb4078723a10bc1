/*
 * Supplies the image prototypes for the Kerberos wizard: fixed image paths for a success mark and
 * two SPNEGO browser screenshots, plus SVG icon prototypes for a failure mark and a spinning
 * loader.
 */
package com.sytavia.cubeKrbWizard.client;

import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

/**
 * Images where needed
 *
 */
public class KrbImages {

	/**
	 * Each method builds a new prototype on every call; nothing is cached.
	 */
	public static AbstractImagePrototype getCorrect() {
		return new AbstractImagePrototype("admin/images/haken.gif");
	}

	public static AbstractImagePrototype getFail() {
		AbstractCubeAwesomeIconPrototype img = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel());
		img.setMetaStyleClass("fail");
		return img;
	}

	public static AbstractImagePrototype getClockAnim() {
		// Anonymous subclass at size 16 that marks every icon it creates as a loader and gives it
		// ci-spin as its loaded icon class.
		return new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSpinner(), 16) {
			@Override
			protected CubeAwesomeIcon createFontIcon() {
				CubeAwesomeIcon icon = super.createFontIcon();
				icon.setLoader(true);
				icon.setLoadedIconClass("ci-spin");
				return icon;
			};
		};
	}

	public static AbstractImagePrototype enableSpnegoFirefox() {
		return new AbstractImagePrototype("admin/images/kerberos/en/enable_spnego_firefox.png");
	}

	public static AbstractImagePrototype enableSpnegoIE() {
		return new AbstractImagePrototype("admin/images/kerberos/en/enable_spnego_ie01.png");
	}

}
