/*
 * Serializable overflow setting whose four constants convert by name, through valueOf, to the
 * same-named GWT Style.Overflow values.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.google.gwt.dom.client.Style;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum Overflow implements IsCubeSerializable {
    VISIBLE,
    HIDDEN,
    SCROLL,
    AUTO;

    public Style.Overflow getOverflow() {
        return Style.Overflow.valueOf(name());
    }
}
