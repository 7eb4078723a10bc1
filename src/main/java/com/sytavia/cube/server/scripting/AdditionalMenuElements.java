/*
 * Keeps an ordered list of button groups that scripting builds up through the constructor or
 * addGroup, and hands out copies of it through getGroups. Subclasses read the protected list
 * directly when they need the original group instances.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.navigation.menu.IMenuElements;
import com.sytavia.evITAWeb.api.toolbar.Button;

import java.util.ArrayList;
import java.util.List;

public class AdditionalMenuElements implements IMenuElements{

    protected final List<List<Button>> contextMenuElementsForScripting = new ArrayList<>();

    public AdditionalMenuElements() {
    }

    public AdditionalMenuElements(List<List<Button>> groupsWithElements){
        // The list is still empty here, so clear() changes nothing; addAll keeps the caller's
        // group list instances, not copies.
        contextMenuElementsForScripting.clear();
        contextMenuElementsForScripting.addAll(groupsWithElements);
    }

    public void addGroup(List<Button> buttonGroup){
        contextMenuElementsForScripting.add(buttonGroup);
    }

    @Override
    public List<List<Button>> getGroups() {
        return makeDeepCopy(contextMenuElementsForScripting);
    }

    /**
     * Copies two levels: the outer list and each group list are new, but the Button objects are
     * shared. Callers can reorder or drop buttons without affecting this instance, yet changes to
     * a button itself are visible here.
     */
    private List<List<Button>> makeDeepCopy(List<List<Button>> listToCopy){
        List<List<Button>>  copy;
        if(listToCopy == null){
            copy = listToCopy;
        } else {
            copy = new ArrayList<>();
            for(List<Button> buttonList : listToCopy){
                List<Button> buttonListCopy = new ArrayList<>();
                for(Button button : buttonList){
                    buttonListCopy.add(button);
                }
                copy.add(buttonListCopy);
            }
        }
        return copy;
    }
}
