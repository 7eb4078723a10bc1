package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.evITAWeb.components.common.base.mask.Mask;

/**
 * With this interface you can latest initialize everything which is necessarry,
 * when the whole evITAWeb API knows each other. 
 */
public interface IInitializeControlAfterMaskInit {

    /**
     * Called when the mask is initialized to find each control and can find its full 
     * initializated stuff.
     * @param mask the calling Mask object
     */
    public abstract void finish(Mask mask);    
}
