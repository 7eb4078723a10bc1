/*
 * Covers a container with a 70% opaque white layer stacked at the glass-panel depth. The static
 * type of the argument picks which overload of show and hide runs. An AbsolutePanel gets this
 * widget added at its top-left corner at its pixel size; a DeckPanel gets a separately shown
 * DialogBox placed over its absolute position. A CustomAbsolutePanel only has this widget
 * stretched to 100% or shrunk to zero. For the first two, a window resize handler keeps the
 * overlay matched to the panel until hide.
 */
package com.sytavia.cube.client.portal.dialogs;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.DeckPanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.portal.ui.animator.CustomAbsolutePanel;
import com.sytavia.cubeHelper.client.portlet.PortalDepth;

public class GlassPanel
        extends SimplePanel
        implements ResizeHandler {

    /**
     * The panel currently covered; onResize uses its runtime type to choose which overlay to
     * resize, and the null set by hide stops resizing.
     */
    protected Widget animPanel;
    DialogBox boxForIE;
    HandlerRegistration handlerRegistration;

    public GlassPanel() {
        super();
        getElement().getStyle().setBackgroundColor("#ffffff");
        getElement().getStyle().setOpacity(0.7);
        // The filter attribute repeats the 70% opacity in the older Internet Explorer syntax.
        DOM.setStyleAttribute(getElement(), "filter", "alpha(opacity = 70)");
        getElement().getStyle().setZIndex(PortalDepth.GLASS_PANEL.getDepth());
    }

    public void show(AbsolutePanel animPanel) {
        this.animPanel = animPanel;
        handlerRegistration = Window.addResizeHandler(this);
        setWidth(animPanel.getOffsetWidth() + "px");
        setHeight(animPanel.getOffsetHeight() + "px");
        animPanel.add(this, 0, 0);
    }

    public void hide(AbsolutePanel animPanel) {
        // Exceptions from removing the registration, such as when show was never called and it is
        // null, are ignored so the panel is still cleared and removed.
        try {
            handlerRegistration.removeHandler();
        } catch (Exception e) {

        }
        this.animPanel = null;
        animPanel.remove(this);
    }

    public void show(DeckPanel animPanel) {
        this.animPanel = animPanel;
        handlerRegistration = Window.addResizeHandler(this);
        boxForIE = new DialogBox();
        boxForIE.setSize(animPanel.getOffsetWidth() + "px", animPanel.getOffsetHeight() + "px");
        boxForIE.setPopupPosition(animPanel.getAbsoluteLeft(), animPanel.getAbsoluteTop());
        boxForIE.getElement().getStyle().setBackgroundColor("#ffffff");
        DOM.setStyleAttribute(boxForIE.getElement(), "filter", "alpha(opacity = 70)");
        boxForIE.getElement().getStyle().setZIndex(PortalDepth.GLASS_PANEL.getDepth());
        boxForIE.show();
    }

    public void hide(DeckPanel animPanel) {
        try {
            handlerRegistration.removeHandler();
        } catch (Exception e) {

        }
        this.animPanel = null;
        boxForIE.hide();
    }

    /**
     * Neither registers for resize nor sets animPanel, so onResize leaves this case alone; the
     * matching hide only collapses the size to zero.
     */
    public void show(CustomAbsolutePanel animPanel) {
        this.setWidth("100%");
        this.setHeight("100%");
        this.getElement().getStyle().setTop(0, Style.Unit.PX);
        this.getElement().getStyle().setLeft(0, Style.Unit.PX);
    }

    public void hide(CustomAbsolutePanel animPanel) {
        this.setWidth("0px");
        this.setHeight("0px");
    }

    public void onResize(ResizeEvent event) {
        if (animPanel == null) {
            return;
        }
        if (animPanel instanceof AbsolutePanel) {
            setWidth(animPanel.getOffsetWidth() + "px");
            setHeight(animPanel.getOffsetHeight() + "px");
        } else if (animPanel instanceof DeckPanel) {
            boxForIE.setSize(animPanel.getOffsetWidth() + "px", animPanel.getOffsetHeight() + "px");
            boxForIE.setPopupPosition(animPanel.getAbsoluteLeft(), animPanel.getAbsoluteTop());
        }
    }

}
