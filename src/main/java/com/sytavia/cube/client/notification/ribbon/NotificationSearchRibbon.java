/*
 * Builds the ribbon of the notification search tab: a search group with the search button, and the
 * main group with open-referenced-object, save and delete. Clicking search enables the tab's
 * refresh action and runs the search. Opening the reference opens the referenced document, passing
 * whether Ctrl was held. updateRights takes scripting overrides from this ribbon's own modified
 * elements, not from a referenced ribbon.
 */
package com.sytavia.cube.client.notification.ribbon;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.notification.NotificationSearchTab;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Map;

/**
 * Ribbon for managing notification search.
 * 
 */
public class NotificationSearchRibbon extends NotificationRibbon {

    protected Group searchGroup = null;
    private GroupElement openRefecence;

    /** the parent object */
    private NotificationSearchTab parentTab = null;

    public NotificationSearchRibbon(NotificationSearchTab tab) {
        // The tab supplies the display panel and its name, which becomes the text selectRibbon
        // looks up.
        super(tab, tab.getDisplayPanel(), tab.getTabInfo().getName());
        this.parentTab = tab;
    }

    @Override
    public void buildRibbon() {
        buildRibbonGeneralElements();

        // search group
        final String textSearch = Intl.getIntl().PNL_BUTTON_SEARCH();

        searchGroup = Group.create(textSearch, "rbnGroupNotificationSearch");
        GroupElement searchElement = new GroupElement(new GroupIcon32(textSearch, images.search32()), textSearch,
                "SearchButton") {
            @Override
            public void onClick() {
                // Refresh is enabled before the search runs, so it becomes available from the
                // first search onward.
                setRefreshButtonEnabled(true);
                parentTab.executeSearch();
            }
        };

        // Refresh stays off until a search has been executed.
        setRefreshButtonEnabled(false);

        final String openRefObj = Intl.getIntl().TOOLTIP_DISPLAY_REFOBJECT();
        openRefecence = new GroupElement(new GroupIcon32(openRefObj, images.openReferencedObject()), openRefObj, "displayRefObject") {
            @Override
            public void onClick() {
                String docId = parentTab.getDisplayPanel().getReferenceDocId();
                if (docId != null) {
                    // Nothing opens when the display panel has no referenced document id.
                    parentTab.openDocument(docId, CubeDOM.isCtrlPressedOnCurrentEvent());
                }
            }
        };

        // initialize as disabled
        openRefecence.setEnabled(false);

        // size and order the ribbon Elements
        addGroup(searchGroup);
        // The search group is placed before the main group; elements are added afterwards, with a
        // separator after delete.
        addGroup(mainGroup);
        searchGroup.addGroupElement(searchElement);
        mainGroup.addGroupElement(openRefecence);
        mainGroup.addGroupElement(save);
        mainGroup.addGroupElement(delete);
        mainGroup.addSperatorAfterGroupElement(delete);
    }

    @Override
    protected String getHitCountDisplayText() {
        return Intl.getIntl().PNL_HITSCOUNT();
    }

    @Override
    public void updateRights() {
        // Open-reference is enabled only while the display panel reports a referenced document id.
        setElementEnabledState(openRefecence, (parentTab.getDisplayPanel().getReferenceDocId() != null));
        // A hidden save passes true, which makes the property panel read-only.
        checkSaveButtonRight(!save.isVisible());
        if (delete.isVisible()) {
            checkDeleteButtonRight();
        }

        Map<String, ArrayList<ICubeRibbonElement>> scriptingModifedElementMap = this.getModifiedRibbonElements();
        updateRights(scriptingModifedElementMap);

        super.updateRights();
    }

    /**
     * @param flag sets the refresh action enabled state
     */
    void setRefreshButtonEnabled(boolean flag) {
        // Toggles the display panel action registered as "refresh".
        parentTab.getDisplayPanel().setActionEnabled("refresh", flag);
    }

}
