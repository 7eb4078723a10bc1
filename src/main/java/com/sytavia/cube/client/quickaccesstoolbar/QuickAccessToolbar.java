package com.sytavia.cube.client.quickaccesstoolbar;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarButtonModel;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarButtonsModel;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarElement;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A QuickAccessToolbar has a list of buttonIds and a mapping from buttonIds to
 * GroupElements
 */
public class QuickAccessToolbar {
    private boolean switchableByUser = false;

    private List<String> buttonIds;

    /**
     * Filled lazily during resize; ids whose element has not been found yet stay in
     * remainingIdsToSearch.
     */
    private Map<String, GroupElement> mapping = new HashMap<String, GroupElement>();

    /** List of buttonIDs that remain to be searched in next resize */
    private List<String> remainingIdsToSearch;

    private CubeTab parent;

    public QuickAccessToolbar(List<String> buttonIds, CubeTab parent) {
        this.buttonIds = buttonIds;
        // A copy, so removing found ids never shrinks buttonIds, which keeps the display order.
        this.remainingIdsToSearch = new ArrayList<>(buttonIds);
        this.parent = parent;
    }

    /**
     * @return list of buttonIds, might be empty
     */
    private static List<String> getButtonIds(QuickAccessToolbarElement qatElement) {
        if (qatElement != null) {
            List<QuickAccessToolbarButtonsModel> buttonslist = qatElement.getButtonslist();
            if (buttonslist != null && !buttonslist.isEmpty()) {
                // only the first item of the list is used
                QuickAccessToolbarButtonsModel buttontsModel = buttonslist.get(0);
                if (buttontsModel != null) {
                    List<QuickAccessToolbarButtonModel> buttons = buttontsModel.getButtons();
                    if (buttons != null && !buttons.isEmpty()) {
                        ArrayList<String> buttonIds = new ArrayList<>();
                        buttons.forEach(button -> buttonIds.add(button.getButtonId()));
                        return buttonIds;
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Create a QuickAccessToolbar based on the given element.
     *
     * @param qatElement
     *            The element holding the buttons
     * @param tab
     *            The tab this QuickAccesstoolbar belongs to.
     * @return null, in case the element contains no button ids
     */
    public static QuickAccessToolbar createQuickAccessToolbar(QuickAccessToolbarElement qatElement, CubeTab tab) {
        List<String> buttonIds = getButtonIds(qatElement);
        // Returns null rather than an empty toolbar, so callers must check for null.
        return !buttonIds.isEmpty() ? new QuickAccessToolbar(buttonIds, tab) : null;
    }

    private Navigation findNavigation() {
        Navigation nav = parent.getNavigation();
        if (nav == null) {
            // Falls back to the main navigation when the tab has no navigation of its own.
            nav = MainEntryPoint.get().getMainNavigation();
        }
        return nav;
    }

    /** Resize this quickAccessToolbar */
    public void resize() {

        // No need to add something to the quickaccess toolbar
        // when the ribbon is not compact.
        if (!parent.isUseCompactRibbon()) {
            return;
        }

        Navigation nav = findNavigation();
        nav.getQuickAccessScroller().clear();
        int i = 0;
        // Lookups are retried on every resize until each id has been resolved; resolved ids are
        // not searched again.
        if (!this.remainingIdsToSearch.isEmpty()) {
            // Runs first so that a CompleteTask button created here is removed from the search
            // list before the navigation lookup.
            handleSpecialElements();
            while (i < this.remainingIdsToSearch.size()) {
                String id = this.remainingIdsToSearch.get(i);
                GroupElement el = Navigation.fetchGroupElementQuickAccessToolbar(nav, id);
                if (el != null) {
                    this.mapping.put(id, extracted(el));
                    // The index is not advanced after a removal, because the next id moves into
                    // slot i.
                    this.remainingIdsToSearch.remove(i);
                } else {
                    i++;
                }
            }
        }
        // Added in buttonIds order; unresolved, unavailable or non-clickable elements are skipped
        // on this pass but stay in mapping.
        this.buttonIds.forEach(id -> {
            GroupElement groupElement = mapping.get(id);
            if (groupElement != null && groupElement.isAvailable()
                    && Group.isClickableForUser(groupElement)) {
                nav.getQuickAccessScroller().add(groupElement);
            }
        });
        // Scripted elements whose id is not configured are appended after the configured buttons.
        nav.getAllGroupElementsFromScripting().forEach(groupElement -> {
            if (!this.buttonIds.contains(groupElement.getGroupElementId())) {
                nav.getQuickAccessScroller().add(extracted(groupElement));
            }
        });

        nav.getQuickAccessScroller().resize();
    }

    /**
     * Add a special element to the list of qatelements that can be added these
     * elements need to be created on the fly.
     * RemainingIdsToSearch: Remove all entries that have been created here.
     * mapping: Add the created groupElement to the list of available elements.
     */
    private void handleSpecialElements() {
        // Currently we solely support the complete task button.
        String completeTask = "CompleteTask";
        // CompleteTask can only be built by a task ribbon; in any other tab it stays in
        // remainingIdsToSearch and is looked up in the navigation.
        if (this.remainingIdsToSearch.contains(completeTask)) {
            // In no case we can create a complete task button
            // outside of a task.
            if (this.parent instanceof TaskTab) {
                GroupElement completeTaskButton = ((TaskTab) this.parent).getTaskRibbon().createQuickAccessToolbarElement(completeTask);
                // If the ribbon returns null the id is kept so the next resize tries again.
                if (completeTaskButton != null) {
                    this.mapping.put(completeTask, completeTaskButton);
                    remainingIdsToSearch.remove(completeTask);
                }
            }
        }
    }

    private GroupElement extracted(GroupElement groupElement) {
        // Modern basic elements are used as they are; other elements are replaced by their quick
        // access variant.
        if (groupElement instanceof GroupElementModernBasic) {
            return groupElement;
        }
        return groupElement.getInstanceForQuickAccessToolbar();
    }

    /** Set this quickAccessToolbar to "switchable by user" */
    public void setSwitchableByUser(boolean switchable) {
        this.switchableByUser = switchable;
    }

    /** @return true, if this quickAccessToolbar is switchable by user */
    public boolean isSwitchableByUser() {
        return this.switchableByUser;
    }

    /**
     * Resets the quickaccesstoolbar completely meaning we will loose all
     * custom created elements.
     * Use with care!.
     */
    public void resetQuickAccessToolbarMapping() {
        // Refilled from buttonIds so every id is searched again on the next resize.
        remainingIdsToSearch.clear();
        remainingIdsToSearch.addAll(buttonIds);
        mapping.clear();
    }
}
