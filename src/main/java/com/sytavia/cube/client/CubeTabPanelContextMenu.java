/*
 * Right-click menu for a single tab, with three fixed entries: close this tab, close the others,
 * and close all. After them come any extra menu parts the tab supplies. Each fixed entry hides the
 * menu before acting. Closing one tab goes through that tab's widget, while the other two start
 * the content clean-up process with the matching action. The menu runs its cleanup when detached.
 */
package com.sytavia.cube.client;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CubeTabPanelContextMenu extends ContextMenu {

    public CubeTabPanelContextMenu(CubeTab tab) {
        super();
        Images images = MainEntryPoint.get().getImages();
        ContextMenuElement closeTab = new ContextMenuElement(images.empty16(), Intl.getIntl().TXT_CLOSE_TAB(), this, "closetab",
                "") {

            @Override
            public void onClick(NativeEvent event) {
                // The menu is hidden before the tab closes, so it does not stay open over a tab
                // that has gone.
                CubeTabPanelContextMenu.this.hide();
                closeCubeTab(tab);
            }
        };
        ContextMenuElement closeOtherTabs = new ContextMenuElement(images.empty16(), 
                Intl.getIntl().TXT_CLOSE_OTHER_TABS(), this, "closeOtherTabs", "") {
            @Override
            public void onClick(NativeEvent event) {
                CubeTabPanelContextMenu.this.hide();
                // Passes the clicked tab as the only entry in the list, together with the
                // close-others action.
                ContentCleanUpController.startContentCleanUpProcess(
                        ContentCleanUpController.ActionAfterContentCleanUp.CLOSE_OTHER_TABS, 
                        Collections.singletonList(tab));
            }
        };
        ContextMenuElement closeAllTabs = new ContextMenuElement(images.empty16(), Intl.getIntl().TXT_CLOSE_ALL_TABS(), 
                this, "closeAllTabs", "") {
            @Override
            public void onClick(NativeEvent event) {
                CubeTabPanelContextMenu.this.hide();
                // No tab list is passed, because this action closes every tab.
                ContentCleanUpController.startContentCleanUpProcess(
                        ContentCleanUpController.ActionAfterContentCleanUp.CLOSE_ALL_TABS, 
                        null);
            }
        };
        // The three entries keep this order in the section. The stream is collected into an
        // ArrayList and cast, because the section constructor takes an ArrayList.
        ContextMenuSection defaultMenuSection =
                new ContextMenuSection(
                        this,
                        (ArrayList<ContextMenuElement>)Stream.of(closeTab, closeOtherTabs, closeAllTabs).collect(Collectors.toCollection(ArrayList::new)));
        
        addElement(defaultMenuSection);
        addAdditionalElements(tab);
    }
    
    /**
     * The tab and its returned list must not be null. Each extra part is added after the default
     * section, in list order.
     */
    private void addAdditionalElements(CubeTab tab) {
        List<ContextMenuPart> additionalMenuElements = tab.getTabContextMenuElements(this);
        if (!additionalMenuElements.isEmpty()) {
            additionalMenuElements.forEach(this::addElement);
        }
    }

    /**
     * Does nothing when given null, a widget that is not a CubeTab, or a tab without a tab widget.
     */
    private void closeCubeTab(Widget tabi) {
        if (tabi != null && tabi instanceof CubeTab) {
            TabWidget tabWidget = ((CubeTab) tabi).getTabWidget();
            if (tabWidget != null) {
                tabWidget.close();
            }
        }
        
        
    }
    
    @Override
    protected void onDetach() {
        // Cleanup runs before the superclass detaches the menu.
        cleanup();
        super.onDetach();
    }

    @Override
    public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType() {
        return ICubeRibbonElement.CubeMenuElementLocation.ALL;
    }

}
