/*
 * Abstract root for tab panels; it declares selecting, adding and removing tabs and reading the
 * level and navigation, and leaves all of these to subclasses. It lazily creates one
 * RibbonModeSwitch for the panel, passing itself, and returns that same switch on later calls.
 * destroy does nothing here.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

public abstract class CubeTabPanelBase extends Composite implements IsDestroyable{
    private RibbonModeSwitch ribbonToggle;
    
    public CubeTabPanelBase() {
    }

    protected RibbonModeSwitch getSwitchToggleRibbon(){
        if (this.ribbonToggle==null){
            this.ribbonToggle = new RibbonModeSwitch(this);
        }
        return this.ribbonToggle; 
    }


    public abstract void selectTab(CubeTab tab);
    
    public abstract boolean remove(CubeTab tab);

    public abstract CubeTab getSelectedCubeTab();

    public abstract void selectTabByTabWidget(TabWidget currentTab);

    public abstract String getLevel();

    public abstract Navigation getNavigation();

    public abstract void add(CubeTab cubeTab, TabWidget tabWidget);

    @Override
    public void destroy() {
      
    }
    
    protected abstract void resizeVerticalPanel();

}
