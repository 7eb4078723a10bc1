/*
 * Saves the scroll offsets of the nearest element, starting at target and walking up its
 * ancestors, whose left or top offset is above zero, so restore can put them back later. If no
 * such element exists, or target is null, restore does nothing.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Element;

public class ScrollerPosRestorer {

    private int scrollLeft = 0;
    private int scrollTop = 0;
    private Element target = null;

    public ScrollerPosRestorer(Element target) {
        Element parent = target;
        if (parent != null) {
            do {
                int parentScrollLeft = parent.getScrollLeft();
                int parentScrollTop = parent.getScrollTop();
                if (parentScrollLeft > 0 || parentScrollTop > 0) {

                    this.target = parent;
                    this.scrollLeft = parentScrollLeft;
                    this.scrollTop = parentScrollTop;
                    break;
                }
                parent = parent.getParentElement();
            } while (parent  != null);
        }
    }

    public void restore() {
        if (this.target != null) {
            this.target.setScrollLeft(scrollLeft);
            this.target.setScrollTop(scrollTop);
        }
    }

}
