/*
 * Holds a dropdown menu's button groups together with its title, icon id and image path. It also
 * converts any IDropdownMenuElements into the CustomDropDownInformation sent to the client. The
 * static converter reads only interface getters, so it also accepts implementations other than
 * this class.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomDropDownInformation;
import com.sytavia.evITAWeb.api.navigation.menu.IDropdownMenuElements;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.List;

public class AdditionalDropdown extends AdditionalMenuElements implements IDropdownMenuElements {

    private String iconID;

    /**
     * Defaults to the empty string, while iconID and title stay null until set.
     */
    private String image = "";

    private String title;

    public AdditionalDropdown() {}

    /**
     * A null group list yields an empty result with no title or icon set, and null groups inside
     * the list are skipped. The buttons keep the extension of the scripting that filled the menu.
     */
    public static CustomDropDownInformation createDropdownInfoForClient(ScriptingBase scripting, IDropdownMenuElements elements){
        CustomDropDownInformation customDropDownInformation = new CustomDropDownInformation();
        // When elements is an AdditionalMenuElements, getGroups() returns copied lists, so the
        // conversion below cannot change the source's groups.
        List<List<Button>> elementGroups = elements.getGroups();
        if(elementGroups != null) {
            for (List<Button> group : elementGroups) {
                if (group != null) {
                    customDropDownInformation.addGroup(EvitaWebObjects.convertToCubeClientIcons(scripting, group));
                }
            }
            customDropDownInformation.setTitle(elements.getTitle());
            customDropDownInformation.setIconPath(elements.getImagePath());
            customDropDownInformation.setIconID(elements.getIconID());
        }
        return customDropDownInformation;
    }

    @Override
    public String getIconID() {
        return iconID;
    }

    @Override
    public String getImagePath() {
        return image;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setIconID(String iconID) {
        this.iconID = iconID;
    }

    public void setImagePath(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
