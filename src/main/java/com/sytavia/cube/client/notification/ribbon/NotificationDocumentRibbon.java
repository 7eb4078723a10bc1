/*
 * Builds the notification ribbon shown with a document: the shared save and delete elements from
 * the base class plus an add element that opens the subscription dialog. updateRights works out
 * enabled states from three inputs: menu rights, scripting overrides read from the referenced
 * NavigationIcons ribbon, and a create right taken from the document's InformationTransferObject.
 * buildRibbon has to run before updateRights, because updateRights dereferences save and delete.
 * setInformationTransferObjectFromDocument only reads the add element's right once buildRibbon has
 * created it. refresh is forwarded to the referenced ribbon when one is set.
 */
package com.sytavia.cube.client.notification.ribbon;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.notification.NotificationDisplayPanel;
import com.sytavia.cube.client.notification.dialog.CreateNotificationSubscriptionDialogBox;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Map;

/**
 * Ribbon for managing notifications of a document.
 * 
 */
public class NotificationDocumentRibbon extends NotificationRibbon {

    private GroupElement add = null;

    private NavigationIcons referencedRibbon = null;

    /**
     * Starts true so add stays usable until setInformationTransferObjectFromDocument says
     * otherwise; it is only consulted in updateRights.
     */
    boolean hasSystemRightsToCreateNotificaton = true;

    public NotificationDocumentRibbon(final CubeTab cubeTab, final NotificationDisplayPanel notificationDisplay, String ribbonDisplayText) {
        super(cubeTab, notificationDisplay, ribbonDisplayText);
    }

    @Override
    public void buildRibbon() {
        buildRibbonGeneralElements();

        final String textAdd = Intl.getIntl().TXT_NOTIFICATION_ADD();
        add = new GroupElement(new GroupIcon32(textAdd, images.subscriptionCreate32()), textAdd, "createNotification") {
            @Override
            public void onClick() {
                // The dialog is opened only when a display panel was supplied; with a null panel
                // the click does nothing.
                if (notificationDisplay != null) {
                    new CreateNotificationSubscriptionDialogBox(notificationDisplay, notificationDisplay.isExpandPossible());
                }
            }
        };

        // Visibility follows the menu right; the enabled state is adjusted later in updateRights.
        add.setVisible(menuRights.hasRight("ID_CreateNotificationSubscription"));
        // Resulting order in the group: save, a separator, add, delete.
        mainGroup.addGroupElement(save);
        mainGroup.addSperatorAfterGroupElement(save);
        mainGroup.addGroupElement(add);
        mainGroup.addGroupElement(delete);
    }

    @Override
    protected String getHitCountDisplayText() {
        return Intl.getIntl().TXT_NOTIFICATIONS();
    }

    public void setReferencedRibbon(NavigationIcons ribbon) {
        this.referencedRibbon = ribbon;
    }

    public NavigationIcons getReferencedRibbon() {

        return referencedRibbon;
    }

    /**
     * Returns false only when the map has an entry for the element's id whose first item is
     * non-null and is disabled or hidden; a null map, no entry for the id, or a null first item
     * all give true.
     */
    private boolean isNotDisabledByScripting(Map<String, ArrayList<ICubeRibbonElement>> modifiedElementMap, GroupElement element) {
        ArrayList<ICubeRibbonElement> scriptingModifedElement = null;
        if (modifiedElementMap != null) {
            scriptingModifedElement = modifiedElementMap.get(element.getGroupElementId());
            if (scriptingModifedElement != null) {
                ICubeRibbonElement cubeRibbonElement = scriptingModifedElement.get(0);
                if (cubeRibbonElement != null) {
                    return cubeRibbonElement.isEnabled() && cubeRibbonElement.isVisible();
                }
            }
        }
        return true;
    }

    @Override
    public void updateRights() {
        boolean isSaveEnabled = false;
        if (referencedRibbon != null) {
            // note here we need to look for scripting related flags
            Map<String, ArrayList<ICubeRibbonElement>> scriptingModifedElementMap = referencedRibbon.getModifiedRibbonElements();
            // Despite its name, this value is passed on as the read-only flag: true when save is
            // hidden or scripting disabled it. Example: save visible and scripting entry disabled
            // gives !true || !false = true, so the property panel is made read-only.
            isSaveEnabled = !save.isVisible() || !isNotDisabledByScripting(scriptingModifedElementMap, save);
            checkSaveButtonRight(isSaveEnabled);

            // Delete rights are checked only when delete is visible and not switched off by
            // scripting; otherwise its enabled state is left as it is.
            if (delete.isVisible() && isNotDisabledByScripting(scriptingModifedElementMap, delete)) {
                // Now we have to check if the user really has the right now.
                checkDeleteButtonRight();
            }

            if (add != null) {
                // This block only disables add, and only when it is currently shown and enabled
                // and the document withholds the create right.
                if (add.isVisible() && add.isEnabled() && !hasSystemRightsToCreateNotificaton) {
                    add.setEnabled(false);
                }
            }

            // Passes the scripting map to the base so the expand option data reaches the property
            // panel.
            updateRights(scriptingModifedElementMap);

        }

        // The base update runs whether or not a referenced ribbon is set.
        super.updateRights();
    }

    @Override
    public void refresh() {
        if (referencedRibbon != null) {
            referencedRibbon.refresh();
        } else {
            super.refresh();
        }
    }

    /**
     * A null transfer object revokes the create right; a non-null one read before add exists
     * leaves the flag unchanged.
     */
    public void setInformationTransferObjectFromDocument(InformationTransferObject informationTransferObject) {
        if (informationTransferObject != null) {
            if (add != null) {
                hasSystemRightsToCreateNotificaton = informationTransferObject.hasRight(add.getGroupElementId());
            }
        } else {
            hasSystemRightsToCreateNotificaton = false;
        }
    }

    public GroupElement getAdd() {
        return add;
    }
}
