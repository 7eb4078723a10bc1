/*
 * A clickable delete icon: the image sits inside a FocusPanel, which the composite wraps, and
 * addClickHandler passes handlers on to that panel.
 */
package com.sytavia.cubeadmin.client.ui;

import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.images.Images;

public class AdminDeleteButton extends Composite
{
    /**
     * Shared by all instances and loaded when the class is first initialized, so
     * AdminToolEntryPoint.get() must already return a usable entry point at that moment.
     */
    private static final Images images = AdminToolEntryPoint.get().getImages("../");
    private final FocusPanel imagePanel = new FocusPanel(); 

    
    public AdminDeleteButton()
    {
        imagePanel.add(images.delete().createImage());
    
        imagePanel.setStyleName("deleteImage");
        
        initWidget(imagePanel); 
    }


    
    public void addClickHandler(ClickHandler clickHandler) 
    { 
        imagePanel.addClickHandler(clickHandler); 
    }

    
}
