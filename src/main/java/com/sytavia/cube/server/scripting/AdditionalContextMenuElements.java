/*
 * Collects groups of context menu buttons that scripting adds, and for some groups remembers the
 * id of the group they should be placed before or after. It then turns everything into a
 * CustomContextMenuInformation for the client. addGroup with a position appends the group to the
 * inherited list and, for BEFORE or AFTER, records it in one of two identity-keyed maps.
 * createCustomIconMenuElements walks the inherited list, converts each group and moves the
 * placement ids onto the converted icon lists. Placement is looked up by list instance, so
 * conversion must use the same list objects that were passed to addGroup.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomMenuInformation;
import com.sytavia.evITAWeb.api.navigation.menu.contextmenu.IContextMenuElements;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AdditionalContextMenuElements extends AdditionalMenuElements implements IContextMenuElements {

    /**
     * Keyed by the group list instance itself, so the lookup later needs that same list instance,
     * even if its contents changed in the meantime.
     */
    private final Map<List<Button>, String> groupPositionAfterId = Collections.synchronizedMap(new IdentityHashMap<>());
    private final Map<List<Button>, String> groupPositionBeforeId = Collections.synchronizedMap(new IdentityHashMap<>());

    public AdditionalContextMenuElements() {}

    public AdditionalContextMenuElements(List<List<Button>> groupsWithElements) {
        super(groupsWithElements);
    }

    public void addGroup(List<Button> group, ContextMenuElementsPosition contextMenuElementsPosition, String groupId) {
        // The group is appended even when the position is null or neither BEFORE nor AFTER; it
        // then has no placement entry. Adding the same list instance again appends it a second
        // time but overwrites its id in the map.
        addGroup(group);
        if (contextMenuElementsPosition != null && contextMenuElementsPosition == ContextMenuElementsPosition.AFTER)
            groupPositionAfterId.put(group, groupId);
        else if (contextMenuElementsPosition != null && contextMenuElementsPosition == ContextMenuElementsPosition.BEFORE)
            groupPositionBeforeId.put(group, groupId);
    }

    /**
     * Converts each group to client icons in insertion order and carries its placement over to the
     * converted list. The buttons keep the extension of the scripting that added them.
     */
    public CustomMenuInformation createCustomIconMenuElements(ScriptingBase scripting){
        CustomContextMenuInformation customContextMenuInformation = new CustomContextMenuInformation();

        Map groupPositionBeforeIdCopy = new HashMap<>();
        Map groupPositionAfterIdCopy = new HashMap<>();
        // Iterates the inherited field directly rather than getGroups(), since getGroups returns
        // fresh list copies that would never match the identity-keyed maps.
        for(List<Button> buttons: contextMenuElementsForScripting){
            List icons = EvitaWebObjects.convertToCubeClientIcons(scripting, buttons);
            customContextMenuInformation.addGroup(icons);
            String before = groupPositionBeforeId.get(buttons);
            if(before != null) {
                // The client maps are keyed by the converted icon list, so the placement id
                // follows the group through conversion.
                groupPositionBeforeIdCopy.put(icons, before);
            }
            String after = groupPositionAfterId.get(buttons);
            if(after != null){
                groupPositionAfterIdCopy.put(icons, after);
            }
        }

        customContextMenuInformation.setGroupPositionBeforeId(groupPositionBeforeIdCopy);
        customContextMenuInformation.setGroupPositionAfterId(groupPositionAfterIdCopy);
        return customContextMenuInformation;
    }

}
