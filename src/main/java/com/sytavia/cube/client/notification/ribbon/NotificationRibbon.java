/*
 * Abstract base for notification ribbons, holding the notification group and the save and delete
 * elements that subclasses place into their layouts. Subclasses call buildRibbonGeneralElements
 * from buildRibbon to create save and delete, both starting disabled. Their updateRights then
 * calls checkSaveButtonRight and checkDeleteButtonRight, which enable the elements from the
 * display panel's rights and dirty state. notificationDisplay is used both by the click handlers
 * and by the right checks, so those paths need it non-null.
 */
package com.sytavia.cube.client.notification.ribbon;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.notification.NotificationDisplayPanel;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Map;

/**
 * Helping class for ribbon definition.
 *
 */
public abstract class NotificationRibbon extends NavigationIcons {

    /**
     * Created per instance at construction; subclasses add their elements to this group.
     */
    protected Group mainGroup = Group.create(Intl.getIntl().TXT_NOTIFICATION(), "rbnGroupNotification");

    protected GroupElement save = null;
    protected GroupElement delete = null;
    protected NotificationDisplayPanel notificationDisplay = null;

    /**
     * Tab name used by selectRibbon to find and switch to the navigation tab.
     */
    private String ribbonDisplayText = null;

    public NotificationRibbon(CubeTab cubeTab, NotificationDisplayPanel notificationDisplay, String defRbnDisplayText) {

        this.ribbonDisplayText = defRbnDisplayText;
        this.cubeTab = cubeTab;
        this.notificationDisplay = notificationDisplay;

    }

    public Group getMainGroup() {
        return mainGroup;
    }

    protected abstract String getHitCountDisplayText();

    public abstract void buildRibbon();

    /**
     * Save visibility is left untouched while delete visibility follows the menu right; both start
     * disabled and are enabled only through the right checks.
     */
    protected void buildRibbonGeneralElements() {
        final String textSave = Intl.getIntl().TXT_NOTIFICATION_SAVE();
        save = new GroupElement(new GroupIcon32(textSave, images.save32()), textSave, "saveNotification") {
            @Override
            public void onClick() {
                // Saves through the property panel of the display; this needs notificationDisplay
                // and its property panel to be present.
                notificationDisplay.getPropertyPanel().saveSelection();
            }
        };
        save.setEnabled(false);

        final String textDelete = Intl.getIntl().TXT_NOTIFICATION_DELETE();
        delete = new GroupElement(new GroupIcon32(textDelete, images.delete32()), textDelete, "deleteNotification") {
            @Override
            public void onClick() {
                notificationDisplay.getPropertyPanel().deleteSelection();
            }
        };
        delete.setVisible(menuRights.hasRight("ID_DeleteNotificationSubscription"));

        // initialize as disable
        delete.setEnabled(false);

    }

    public void onGridLoaded(CubeSmartGridState cubeSmartGridState) {
        // Forwards the ribbon state carried by the loaded grid to the inherited setRibbonState.
        setRibbonState(cubeSmartGridState.getRibbonState());

    }

    public void setElementEnabledState(GroupElement ribbonElement, boolean isEnable) {
        // setEnabled is called only when the state actually changes, so repeated right checks
        // cause no redundant updates.
        if (ribbonElement.isEnabled() != isEnable) {
            ribbonElement.setEnabled(isEnable);
        }
    }

    /**
     * check and update if current user has corresponding right for save ribbon state
     */
    protected void checkSaveButtonRight(boolean isReadSelection) {
        // Trace: if isReadSelection is true, the panel goes straight to read-only. Otherwise, with
        // a property panel and no right, save is disabled and the panel is made read-only; with
        // the right, save is enabled exactly when the panel is dirty. With no property panel, save
        // is disabled and nothing is made read-only.
        boolean isRead = isReadSelection;
        if (!isRead) {
            boolean isEnable = false;
            if (notificationDisplay.getPropertyPanel() != null) {
                isEnable = notificationDisplay.hasRibbonElementRight(save);
                if (isEnable) {
                    isEnable = notificationDisplay.getPropertyPanel().isDirty();
                } else {
                    isRead = true;
                }
            }

            setElementEnabledState(save, isEnable);
        }
        if (isRead) {
            notificationDisplay.getPropertyPanel().setReadOnly();
        }

    }

    /**
     * check and update if current user has corresponding right for delete ribbon state
     */
    protected void checkDeleteButtonRight() {
        boolean isEnable = false;
        // Delete is enabled exactly when the display reports the right, independent of whether
        // anything is dirty.
        isEnable = notificationDisplay.hasRibbonElementRight(delete);
        setElementEnabledState(delete, isEnable);
    }

    public void selectRibbon() {
        // getSinkId returns -1 when no tab carries this text; the tab is switched only when found
        // and not already selected.
        int tabId = cubeTab.getNavigation().getSinkId(ribbonDisplayText);
        if (tabId != -1 && !cubeTab.getNavigation().isSinkSelected(tabId)) {
            cubeTab.getNavigation().setNavigationTab(ribbonDisplayText);
        }
    }

    protected void updateRights(Map<String, ArrayList<ICubeRibbonElement>> modifiedElementMap) {
        if (notificationDisplay.getPropertyPanel() != null) {
            // Hands the "showExpandDetails" element found in the modified map, searched at every
            // location, to the property panel; skipped without a property panel.
            notificationDisplay.getPropertyPanel().setExpandOptionData(fetchRibbonElement("showExpandDetails", modifiedElementMap, ICubeRibbonElement.CubeMenuElementLocation.ALL));
        }
    }

}
