/*
 * A context menu that holds one cross-referenced list panel and ties its look to a parent ribbon
 * group element. The panel is added when the menu is built and added again on each attach after
 * the menu is cleared. show() gives the parent the "active" dependent style and keeps the menu at
 * opacity 0 until a deferred command runs. hide() removes that style and returns focus to the
 * parent, and any click inside the menu closes it.
 */
package com.sytavia.cube.client.ui.guiObjects.crossreference;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedListPanel;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.ribbon.client.GroupElement;

public class CrossReferencedListContextMenu extends ContextMenu {

    GroupElement parent;
    private CrossReferencedListPanel referencedPanel;

    public CrossReferencedListContextMenu(CrossReferencedListPanel panel, GroupElement parent) {
        this.parent = parent;
        referencedPanel = panel;
        addElement(panel);
        // Sinking ONCLICK is what routes clicks to onBrowserEvent, which closes the menu.
        sinkEvents(Event.ONCLICK);
    }

    public void addElement(CrossReferencedListPanel element) {
        attachToMenu(element, -1);
    }

    @Override
    protected void onAttach() {
        super.onAttach();

        // Clearing before re-adding leaves the panel as the menu's only element after every
        // attach, even though the constructor already added it once.
        clear();
        if (referencedPanel != null) {
            addElement(referencedPanel);
        }
    }

    @Override
    public void onBrowserEvent(Event event) {
        if (event.getTypeInt() == Event.ONCLICK) {
            hide();
        }

        super.onBrowserEvent(event);
    }

    @Override
    public void hide() {
        if (parent != null) {
            parent.removeStyleDependentName("active");
        }

        super.hide();

        // Focus moves back only after super.hide(), so it lands on the parent once the menu is
        // gone.
        if (parent != null) {
            parent.getElement().focus();
        }
    }

    @Override
    public void show() {
        if (parent != null) {
            parent.addStyleDependentName("active");
        }

        // Keep the menu invisible until it has been rendered
        getElement().getStyle().setOpacity(0);

        super.show();

        // Make the menu visible again once rendering is done
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

            public void execute() {
                getElement().getStyle().setOpacity(1);
            }
        });
    }

    @Override
    protected String getAnimationStyle() {
        return "slide-down";
    }
}
