/*
 * A drop-down menu of group elements that slides open below a widget. It redraws its elements, and
 * any separators registered by position, each time it is attached. Showing and hiding toggle the
 * parent's "active" style unless showHideActive is false. The focus moves to the first element on
 * show and back to the parent on hide, so keyboard use continues.
 */
package com.sytavia.ribbon.client.contextmenu;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.ribbon.client.GroupElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ContextMenu as Drop Down for Buttons {@link GroupElement}.
 */
public class DropDownGroupContextMenu extends BasicContextMenu {

    private static final String SLIDE_DOWN = "slide-down";
    private GroupElement parent;
    private List<GroupElement> elements;
    /**
     * When false, show and hide leave the parent's "active" style untouched, but focus still
     * returns to the parent on hide.
     */
    boolean showHideActive = true;

    /**
     * Maps an element index to the separator drawn just before that element.
     */
    private Map<Integer, SimplePanel> separators = new HashMap<Integer, SimplePanel>();

    public DropDownGroupContextMenu(List<GroupElement> elements, GroupElement parent) {
        super(true);
        setAnimationStyle(SLIDE_DOWN);
        this.parent = parent;
        // Elements are attached right away, but onAttach clears and repaints them from the stored
        // list, so later list changes show on the next attach.
        for (GroupElement child : elements) {
            addElement(child);
        }
        setGroupElements(elements);
        sinkEvents(Event.ONCLICK);
    }

    public List<GroupElement> getGroupElements() {

        return elements;
    }

    public void setGroupElements(List<GroupElement> elements) {
        this.elements = elements;
    }

    public void addElement(GroupElement element) {
        attachToMenu(element, -1);
        element.setParentContextMenu(this);
    }

    public void setShowHideActive(boolean showHideActive) {
        this.showHideActive = showHideActive;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        clear();
        paintElements();
    }

    protected void paintElements() {
        if (elements != null) {
            int i = 0;
            for (GroupElement element : elements) {
                // With elements A, B, C and a separator at 2, the order is A, B, separator, C. A
                // key equal to or beyond the list size is never drawn.
                if (separators.containsKey(i)) {
                	attachToMenu(separators.get(i), -1);
                }
            	addElement(element);
                i++;
            }
        }
    }

    @Override
    public void hide() {
        if (parent != null && showHideActive) {
            parent.removeStyleDependentName("active");
        }
        super.hide();
        if (parent != null) {
            // Returns the keyboard focus to the button that opened the menu.
            parent.getElement().focus();
        }
    }

    @Override
    public void show() {
        if (parent != null && showHideActive) {
            parent.addStyleDependentName("active");
        }
        // Starts transparent and becomes visible only after the deferred task runs, so the menu
        // does not flash before the browser has laid it out.
        getElement().getStyle().setOpacity(0.0);
        super.show();
        Scheduler.get().scheduleDeferred(() -> {
            getElement().getStyle().setOpacity(1.0);
            // Moves the focus into the menu so arrow keys and Enter act on its first entry.
            if (!elements.isEmpty())
                elements.get(0).getElement().focus();
        });
    }

    @Override
    protected String getAnimationStyle() {
        return SLIDE_DOWN;
    }

    /**
     * Position the context menu relative to the widget
     * 
     * @param widget
     */
    public void showByRelativePosition(Widget widget) {
        // Left edge aligned with the widget, top at the widget's bottom edge: a widget at top 100
        // with height 30 puts the menu at 130.
        setPosition(widget.getAbsoluteLeft(), widget.getAbsoluteTop() + widget.getOffsetHeight());
        show();
    }

    /**
     * Add separator at given position
     * 
     * @param i
     *            the position
     */
    public void addSeparatorAtPosition(int i) {
        SimplePanel separator = new SimplePanel();
        separator.addStyleName("drop-down-separator");
        // A second call with the same index replaces the earlier separator. New separators appear
        // only after the next attach, because only paintElements draws them.
        separators.put(i, separator);
    }
}
