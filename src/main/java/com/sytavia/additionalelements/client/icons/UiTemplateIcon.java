/*
 * Base composite for the icon widgets: it turns SVG data into an image through the icon prototype
 * and wraps it, at size 21 unless a size is passed.
 */
package com.sytavia.additionalelements.client.icons;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;

public class UiTemplateIcon extends Composite {
    public UiTemplateIcon(SvgMetaData svgData) {
        this.initWidget(new AbstractCubeAwesomeIconPrototype(svgData, ICON_DEFAULT_SIZE).createImage());
    }

    public UiTemplateIcon(SvgMetaData svgData, Integer svgSize) { this.initWidget(new AbstractCubeAwesomeIconPrototype(svgData, svgSize).createImage()); }

    static final int ICON_DEFAULT_SIZE = 21;
    /**
     * Package-private so the small variants in this package can pass it.
     */
    static final int ICON_SMALL_SIZE = 16;
}
