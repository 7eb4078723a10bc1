/*
 * Turns a ribbon state's custom groups into ribbon groups and runs the action of a clicked custom
 * icon. getCustomGroups builds one group per non-null custom group and calls createGroupElement
 * for each non-null icon. Each element's click handler ends in executeAction, either at once or
 * after an info dialog is closed. executeAction runs a Java class when the icon names one, and
 * otherwise opens the icon's redirection URL in a popup window.
 */
package com.sytavia.cube.client.main.navigation.custom;

import com.google.gwt.user.client.Window;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.scripting.ribbon.CubeCustomRibbonGroup;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.ui.dialog.DialogCloseListener;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.BaseIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;

import java.util.ArrayList;
import java.util.List;

public class CustomRibbonRenderer {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private CustomRibbonRenderer() {
    }

    /**
     * The class to execute takes priority: the URL is ignored whenever a non-empty class name is
     * set, and an icon with neither does nothing.
     */
    public static void executeAction(final CustomIcon customIcon, final NavigationIcons ribbon) {
        // "".compareTo(s) != 0 holds only for a non-empty string, so null and "" both fall through
        // to the next branch.
        if (customIcon.getClassToExecute() != null && "".compareTo(customIcon.getClassToExecute()) != 0) {
            CustomRibbonActionHandler.executeJavaClass(customIcon, null, ribbon);            
        } else if (customIcon.getRedirectionUrl() != null && "".compareTo(customIcon.getRedirectionUrl()) != 0) {
            // The popup has a fixed size of 700 by 500 pixels, placed at the top-left corner of
            // the screen.
            int height = 500;
            int width = 700;
            int left = 0;
            int top = 0;
            // Builds the features string for Window.open as comma-separated entries, ending with
            // "width=700,height=500,left=0,top=0"; the last entry takes no trailing comma.
            StringBuilder urlStringBuilder = new StringBuilder();
            urlStringBuilder.append("dependent=yes,");
            urlStringBuilder.append("resizable=yes,");
            urlStringBuilder.append("scrollbars=yes,");
            urlStringBuilder.append("location=no,");
            urlStringBuilder.append("menubar=no,");
            urlStringBuilder.append("status=no,");
            urlStringBuilder.append("toolbar=no,");
            urlStringBuilder.append("width=").append(width).append(",");
            urlStringBuilder.append("height=").append(height).append(",");
            urlStringBuilder.append("left=").append(left).append(",");
            urlStringBuilder.append("top=").append(top);

            // The icon name is passed as the window target name, so the browser reuses an already
            // open window with that name instead of opening a new one.
            Window.open(customIcon.getRedirectionUrl(), customIcon.getName(), urlStringBuilder.toString());
        }
    }

    /**
     * Returns an empty list when ribbonState or its custom group list is null; null groups and
     * null icons are skipped, so the list can hold fewer groups than the state.
     */
    public static List<Group> getCustomGroups(RibbonState ribbonState, final NavigationIcons ribbon) {

        List<Group> groups = new ArrayList<Group>();

        if (ribbonState != null && ribbonState.getCustomGroups() != null) {
            for (int index = 0; index < ribbonState.getCustomGroups().size(); index++) {
                CubeCustomRibbonGroup cubeCustomRibbonGroup = ribbonState.getCustomGroups().get(index);
                if (cubeCustomRibbonGroup != null) {
                    // Falls back to the localised default label when the display name is null or
                    // empty.
                    String name = Intl.getIntl().PNL_CUSTOM();
                    if (cubeCustomRibbonGroup.getDisplayName() != null && !"".equals(cubeCustomRibbonGroup.getDisplayName())) {
                        name = cubeCustomRibbonGroup.getDisplayName();
                    }
                    Group.GroupFromScripting clientGroup = Group.createFromScripting(name, "rbnGroupCustom");
                    // The group is added to the result before it is filled; the elements added
                    // below still show up in it because they go into the same object.
                    groups.add(clientGroup);
                    GroupElementModernConsistent groupElementModern = null;
                    // In drop-down mode a single 32px element with a bars icon stands for the
                    // whole group, and every custom icon goes into its expanded content instead of
                    // into the group itself.
                    if (cubeCustomRibbonGroup.ifDisplayAsDropDown()) {
                        Images images = MainEntryPoint.get().getImages();
                        AbstractImagePrototype icon = images.createImage(cubeCustomRibbonGroup.getImagePath()
                                , cubeCustomRibbonGroup.getIconID()
                                , "rbnGroupCustom"
                                , AbstractImagePrototype.ImageSize.SIZE_32
                                , images.fontIconBars32());
                        groupElementModern = new GroupElementModernConsistent(icon, name, "rbnGroupCustom", "");
                        clientGroup.addGroupElement(groupElementModern);
                    }
                    List<?> icons = cubeCustomRibbonGroup.getCustomIcons();
                    if (icons != null) {
                        for (int iconIndex = 0; iconIndex < icons.size(); iconIndex++) {
                            CustomIcon customIcon = (CustomIcon) icons.get(iconIndex);
                            if (customIcon != null) {
                                GroupElement groupElement = createGroupElement(cubeCustomRibbonGroup, customIcon, ribbon);
                                // groupElementModern is non-null exactly when the group is shown
                                // as a drop-down.
                                if (groupElementModern != null) {
                                    groupElementModern.addExpandContent(groupElement);
                                } else {
                                    clientGroup.addGroupElement(groupElement);
                                }
                            }
                        }
                    }
                }
            }
        }
        return groups;
    }

    private static GroupElement createGroupElement(CubeCustomRibbonGroup cubeCustomRibbonGroup, final CustomIcon customIcon, final NavigationIcons ribbon) {

        AbstractImagePrototype icon = MainEntryPoint.get().getImages().createImage(cubeCustomRibbonGroup, customIcon);
        BaseIcon baseIcon = new GroupIcon(customIcon.getTitle(), icon);
        // The 32px icon is used only outside drop-downs; inside a drop-down every icon keeps the
        // small GroupIcon size, whatever its type says.
        if (cubeCustomRibbonGroup == null || !cubeCustomRibbonGroup.ifDisplayAsDropDown()) {
            if (customIcon.getType() != null && customIcon.getType().isIcon32Px()) {
                baseIcon = new GroupIcon32(customIcon.getTitle(), icon);
            }
        }
        // The anonymous subclass uses the icon's id as the quick access toolbar key and routes
        // clicks to executeAction.
        final GroupElement groupElement = new GroupElement(baseIcon, customIcon.getToolTip(), customIcon.getName()) {
            @Override
            public String getIdForQuickAccessToolbar() {
                return customIcon.getId();
            }

            @Override
            public void onClick() {
                // When a message is set, the action waits until the user closes the info dialog;
                // closing it always runs the action, since no cancel path exists here.
                if (customIcon.getMessageBeforeAction() != null && "".compareTo(customIcon.getMessageBeforeAction()) != 0) {
                    ExceptionDialog.showInfo("", customIcon.getMessageBeforeAction())
                            .setDialogCloseListener(new DialogCloseListener() {
                        @Override
                        public void onDialogClose() {
                            CustomRibbonRenderer.executeAction(customIcon, ribbon);
                        }
                    });
                } else {
                    CustomRibbonRenderer.executeAction(customIcon, ribbon);
                }
            }
        };

        groupElement.setCustomIcon(customIcon);
        return groupElement;
    }
}
