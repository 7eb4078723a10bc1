/*
 * Three title layouts. Each bundles a header height, a function from a single-line flag to the
 * label cell height, a maximum image size and an image position, all fixed in the constructor and
 * read through getters.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.google.gwt.dom.client.Style;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.function.Function;

public enum TitleStyle implements IsCubeSerializable {

    SOLID(45, singleLine -> 45, 32, Style.Position.RELATIVE),
    THIN(62, singleLine -> 31, 32, Style.Position.ABSOLUTE),
    /**
     * FAT gives 50 when singleLine is TRUE and 162 for false. SOLID always gives 45 and THIN
     * always gives 31.
     */
    FAT(162, singleLine -> {
        if (Boolean.TRUE.equals(singleLine)) {
            return 50;
        }
        return 162;
    }, 96, Style.Position.RELATIVE);

    /**
     * Combines Function with IsCubeSerializable so the constant lambdas are typed as serializable.
     */
    interface HeightFunction extends Function<Boolean, Integer>, IsCubeSerializable {
    }

    private int headerHeightPx;

    private HeightFunction headerLabelCellHeightPx;

    private int maxImageSizePx;

    private Style.Position imagePosition;

    TitleStyle(int headerHeightPx, HeightFunction headerLabelCellHeightPx, int maxImageSizePx, Style.Position imagePosition) {
        this.headerHeightPx = headerHeightPx;
        this.headerLabelCellHeightPx = headerLabelCellHeightPx;
        this.maxImageSizePx = maxImageSizePx;
        this.imagePosition = imagePosition;
    }

    public int getHeaderHeightPx() {
        return this.headerHeightPx;
    }

    /**
     * The boolean is boxed to Boolean for the function. FAT compares with Boolean.TRUE.equals,
     * which is false for null.
     */
    public int getHeaderLabelCellHeightPx(boolean singleLine) {
        return this.headerLabelCellHeightPx.apply(singleLine);
    }

    public Style.Position getImagePosition() {
        return imagePosition;
    }

    public int getMaxImageSizePx() {
        return maxImageSizePx;
    }

}
