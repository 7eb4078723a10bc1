/*
 * Maps dashboard border styles to GWT Style.BorderStyle values, read through getBorderStyle.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.google.gwt.dom.client.Style;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * 
 * Workaround for the unavailable GWT BorderStyle value DOT_DASH.
 * 
 */
public enum BorderStyle implements IsCubeSerializable {

    NONE(Style.BorderStyle.NONE), 
    SOLID(Style.BorderStyle.SOLID), 
    DASH(Style.BorderStyle.DASHED), 
    DOT(Style.BorderStyle.DOTTED), 
    /**
     * DASH_DOT and DOT both yield DOTTED, so they render the same while staying distinct values
     * when stored or compared.
     */
    DASH_DOT(Style.BorderStyle.DOTTED);

    private final Style.BorderStyle borderStyle;

    private BorderStyle(Style.BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public Style.BorderStyle getBorderStyle() {
        return borderStyle;
    }

}
