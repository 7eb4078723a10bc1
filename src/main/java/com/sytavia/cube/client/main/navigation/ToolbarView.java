/*
 * Wraps a horizontal panel as a composite widget that lines toolbar widgets up in a row; in portal
 * mode the panel gets zero width and middle vertical alignment.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;

public class ToolbarView extends Composite
{
    private HorizontalPanel toolbar = new HorizontalPanel();

    public ToolbarView()
    {
        // Binds the panel created with the field as the composite's root widget, so add and clear
        // act on the displayed panel.
        initWidget(toolbar);
        if (MainEntryPoint.get().isPortal())
        {
            toolbar.setWidth("0px");
            toolbar.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        }
    }

    public void add(Widget wdg)
    {
        toolbar.add(wdg);
    }

    public Widget getToolbar()
    {
        return toolbar;
    }

    public void setToolbar(HorizontalPanel toolbar)
    {
        this.toolbar = toolbar;
    }

    public void clear()
    {
        toolbar.clear();
    }
}
