/*
 * A transparent-pixel widget styled resultgroupline that stores a top and left position through
 * setPosition for its getters to return; nothing here moves the widget by those values.
 */
package com.sytavia.cube.client.ui.table.moderngrid.group;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.MainEntryPoint;

public class GroupLine extends Composite {
    private int top = 0;
    private int left = 0;

    public GroupLine() {
        initWidget(MainEntryPoint.get().getImages().transparentPixel().createImage());
        setStyleName("resultgroupline");
    }

    public void setPosition(int top, int left) {
        this.top = top;
        this.left = left;
    }

    public int getLeftPosition() {
        return this.left;
    }

    public int getTopPosition() {
        return this.top;
    }
}
