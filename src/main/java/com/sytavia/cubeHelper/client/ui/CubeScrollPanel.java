package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cubeHelper.client.CustomScrollbarController;

/**
 * Extends the gwt scroll panel but makes sure that scroll events get fired.
 * <br>
 * The custom scrollbar handling is turned off if
 * {@link #setScrollPolicy(Style.Overflow)} is called with
 * {@link Style.Overflow#HIDDEN}.
 *
 */

public class CubeScrollPanel extends ScrollPanel implements CustomScrollbarController.HasCustomScrollbarEvent {

    private boolean modernScrollbars = true;

    @Override
    protected void onAttach() {
        super.onAttach();
        // Registration follows the current flag on every attach, and onDetach removes it again so
        // no element stays registered after detach.
        if (modernScrollbars) {
            CustomScrollbarController.add(getScrollableElement(), this);
        }
    }

    @Override
    protected void onDetach() {
        if (modernScrollbars) {
            CustomScrollbarController.remove(getScrollableElement());
        }
        super.onDetach();
    }

    @Override
    public void fireScrollEvents() {
        DomEvent.fireNativeEvent(Document.get().createScrollEvent(), this);
    }

    /**
     * Set a new Overflow Value for the scroll behavior.
     * The value Overflow.HIDDEN sets the overflow on the element and
     * removes the custom scrollbar handling; any other value enables it.
     * @param overflow
     */
    public void setScrollPolicy(Style.Overflow overflow) {
        // Every value writes its overflow style; HIDDEN turns custom scrollbars off and other
        // values turn them back on.
        if(overflow == Style.Overflow.HIDDEN){
            this.modernScrollbars = false;
            getElement().getStyle().setOverflow(overflow);
            // If the panel is detached, only the flag changes, and onAttach applies it later.
            if (isAttached()) {
                CustomScrollbarController.remove(getScrollableElement());
            }
        }else{
            this.modernScrollbars = true;
            getElement().getStyle().setOverflow(overflow);
            if (isAttached()) {
                CustomScrollbarController.add(getScrollableElement(), this);
            }
        }
    }
}
