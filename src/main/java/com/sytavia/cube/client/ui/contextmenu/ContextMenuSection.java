package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;

import java.util.LinkedList;
import java.util.List;

/**
 * provides a grouping capability of group of {@link ContextMenuElement}'s
 * 
 */
public class ContextMenuSection extends ContextMenuPart {

    private static final String CUBE_SECTION_HIDDEN = "cube-section-hidden";
    private static final String STYLE_TOP_SEPARATOR = "top-separator";
    private static final String STYLE_BOTTOM_SEPARATOR = "bottom-separator";
    private static final String STYLE_CUBE_CONTEXTMENU_SECTION = "cubecontextmenu-section";

    /**
     * Kept in insertion order, which is also the order paint() adds the elements to the panel;
     * duplicates are not rejected.
     */
    private List<ContextMenuElement> elements = new LinkedList<>();

    /**
     * creates a {@link ContextMenuSection} for the {@link ContextMenu}
     * 
     * @param parent the menu surrounding this section
     */
    public ContextMenuSection(ContextMenu parent) {
        super(parent);
        init();
    }

    /**
     * creates a {@link ContextMenuSection} for the {@link ContextMenu} with a single {@link ContextMenuElement} added
     * 
     * @param parent the menu surrounding this section
     * @param element the {@link ContextMenuElement} contained in this section
     */
    public ContextMenuSection(ContextMenu parent, ContextMenuElement element) {
        super(parent);
        // The element is added before init(), so init() only styles the section and never touches
        // its elements.
        this.addElement(element);
        init();
    }

    /**
     * creates a {@link ContextMenuSection} for the {@link ContextMenu} with a list of {@link ContextMenuElement}s
     * added
     * 
     * @param parent the menu surrounding this section
     * @param elements the {@link ContextMenuElement}s contained in this section
     */
    public ContextMenuSection(ContextMenu parent, List<ContextMenuElement> elements) {
        super(parent);
        this.addAllElements(elements);
        init();
    }


    /**
     * set class name and bottom separator line
     */
    private void init() {

        // Every new section starts with a bottom separator; handleSeparatorLineDisplay() may
        // remove it again once the section is loaded.
        addStyleName(STYLE_CUBE_CONTEXTMENU_SECTION);
        addBottomSeparator();
    }


    /**
     * paints this section {@inheritDoc}
     */
    @Override
    public void paint() {
        // create new vertical panel and set layout
        VerticalPanel panel = new VerticalPanelRTLCompatible();
        panel.setWidth("100%");
        panel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        panel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

        // paint contained elements and add set panel as root widget
        paintSubElements(panel);
        // Each call builds a fresh panel and replaces the previous widget, so repainting never
        // stacks old element rows.
        setWidget(panel);
    }


    /**
     * paints subelements of this section
     * 
     * @param panel the panel for the conained elements
     */
    private void paintSubElements(VerticalPanel panel) {
        // paint all containing elements and add them
        elements.forEach(element -> {
            element.paint();
            panel.add(element);
        });
    }

    /**
     * add separator to the bottom of the menu section
     * 
     * @return this
     */
    public ContextMenuSection addBottomSeparator() {
        addStyleName(STYLE_BOTTOM_SEPARATOR);
        return this;
    }

    /**
     * add separator to the top of the menu section
     * 
     * @return this
     */
    public ContextMenuSection addTopSeparator() {
        addStyleName(STYLE_TOP_SEPARATOR);
        return this;
    }

    /**
     * remove the bottom separator from the section
     * 
     * @return this
     */
    public ContextMenuSection removeBottomSeparator() {
        removeStyleName(STYLE_BOTTOM_SEPARATOR);
        return this;
    }

    /**
     * remove the top separator from the section
     * 
     * @return this
     */
    public ContextMenuSection removeTopSeparator() {
        removeStyleName(STYLE_TOP_SEPARATOR);
        return this;
    }

    /**
     * returns all {@link ContextMenuElement}s contained in this section as a {@link List}
     * 
     * @return all {@link ContextMenuElement}s contained in this section as a {@link List}
     */
    public List<ContextMenuElement> getElements() {
        // Returns the live list, so changes made through it alter this section directly.
        return elements;
    }

    /**
     * adds a {@link ContextMenuElement} to this section
     * 
     * @param element the {@link ContextMenuElement} that is to be added to this section
     * 
     * @return true if the element was added
     */
    public boolean addElement(ContextMenuElement element) {
        return elements.add(element);
    }

    /**
     * adds a {@link List} of {@link ContextMenuElement}s to this section
     * 
     * @param elements the {@link List} of {@link ContextMenuElement}s to be added
     * 
     * @return true if the contained elements changed
     */
    public boolean addAllElements(List<ContextMenuElement> elements) {
        // A null list fails here with a NullPointerException; an empty list leaves the section
        // unchanged and returns false.
        return this.elements.addAll(elements);
    }

    /**
     * cleans up all {@link ContextMenuElement}s of this section - {@inheritDoc}
     */
    @Override
    protected void cleanup() {
        // cleanup all contained elements
        elements.forEach(ContextMenuElement::cleanup);
    }

    /**
     * @return how many {@link ContextMenuElement}s are contained in this section
     */
    public int size() {
        return elements.size();
    }

    /**
     * checks if at least one contained element is visible
     */
    private boolean checkIsNoEntryVisible() {

        // try to find any element that is visible
        // no need to test any further when at least one is visible
        boolean anyVisible = false;
        // Despite its name this returns true when at least one element is visible; an empty
        // section returns false.
        for (ContextMenuElement element : elements)
            if (element.isVisible()) {
                anyVisible = true;
                break;
            }
        return anyVisible;
    }

    /**
     * checks if element is visible after load and decorates separator lines {@inheritDoc}
     */
    @Override
    protected void onLoad() {
        super.onLoad();

        // checks section is usable
        handleSectionVisibility();

        // Repaints the section
        paint();

        // Postpones the separator lines processing to compute whether they are
        // necessary
        Scheduler.get().scheduleDeferred(() -> handleSeparatorLineDisplay());

    }

    /**
     * Check if separator lines should be added above and/or below the current non-empty ContextMenuSection
     */
    private void handleSeparatorLineDisplay() {
        // Only a ContextMenu parent exposes the sibling list; any other parent leaves the
        // separators as they are.
        if (parentMenu instanceof ContextMenu) {
            // get neighbours if available and decorate separatorlines
            List<ContextMenuPart> menuParts = ((ContextMenu) parentMenu).getElements();
            // Is -1 if this section is not in the parent's list; the previous search then finds
            // nothing, and the next search starts at index 0.
            int currentPosition = menuParts.indexOf(this);

            if (hasVisibleContent(this)) {
                // Re-added here because an earlier pass may have removed it.
                addBottomSeparator();
            } else {
                // Keep separator lines hidden for empty ContextMenuSections
                removeTopSeparator();
                removeBottomSeparator();
            }

            ContextMenuPart previousVisibleNeighbor = getPreviousVisibleNeighbor(menuParts, currentPosition);
            if (previousVisibleNeighbor == null) {
                // No top separator required if this is the 1st ContextMenuSection
                removeTopSeparator();
            } else if (previousVisibleNeighbor instanceof ContextMenuSection) {
                // Do not add top separator if the previous visible neighbour of this ContextMenuSection is
                // another ContextMenuSection
                // The previous ContextMenuSection will eventually add a separator line below itself anyway
            } else {
                // Add a top separator for non-first Sections that are preceded by non-ContextMenuSection elements
                addTopSeparator();
            }

            ContextMenuPart nextVisibleNeighbor = getNextVisibleNeighbor(menuParts, currentPosition);
            // Checked after the bottom separator was set above, so the last visible part of the
            // menu never draws a line below itself.
            if (nextVisibleNeighbor == null) {
                // No bottom separator required if this is the last ContextMenuSection
                removeBottomSeparator();
            }
        }
    }

    /**
     * Checks if a given {@link ContextMenuPart} has content. Empty ContextMenuPanels of the Class
     * {@link ContextMenuPart} or {@link ContextMenuSection} with empty visible {@link ContextMenuSection} are defined
     * as invisible.
     *
     * @param elem the {@link ContextMenuPart} to be handled
     * @return Returns true if the {@link ContextMenuPart} has content and is now a visible {@link ContextMenuPart},
     *         otherwise false
     */
    private boolean hasVisibleContent(ContextMenuPart elem) {
        // The hidden-style test reads this section's style rather than elem's, so one hidden
        // section makes every section it checks count as empty.
        boolean hasContent = elem.isVisible()
                && !(elem instanceof ContextMenuSection && (this.getStyleName().contains(CUBE_SECTION_HIDDEN)
                        || !hasVisibleChildren((ContextMenuSection) elem)));

        return hasContent;
    }


    /**
     * Checks if a given {@link ContextMenuSection} has visible content.
     *
     * @param contextMenuSection the {@link ContextMenuSection} to be handled
     * @return Returns true if the {@link ContextMenuSection} contains at least one visible element that is part of
     *         its painted panel, otherwise false
     */
    private boolean hasVisibleChildren(ContextMenuSection contextMenuSection) {

        boolean hasContent = false;
        List<ContextMenuElement> contextMenuElements = contextMenuSection.getElements();
        if (!contextMenuElements.isEmpty()) {
            for (ContextMenuElement element : contextMenuElements) {
                // Read inside the loop, so paint() must have run first; before that the widget is
                // not a ComplexPanel, and the cast fails or meets null.
                Widget widget = contextMenuSection.getWidget();
                // Returns -1 for elements added to the list after the last paint().
                int index = ((ComplexPanel) widget).getWidgetIndex(element);
                boolean elementNotExists = index == -1;
                GWT.log("context menu contains artifact section: " + element.getGroupElementId());
                if (elementNotExists) {
                    // skip elements that are not part of the section's painted panel
                    continue;
                }

                if (hasVisibleContent(element)) {
                    hasContent = true;
                    break;
                }
            }
        }

        return hasContent;
    }

    /**
     * Returns the next {@link ContextMenuPart} in the given list of {@link ContextMenuPart}s that is a
     * {@link ContextMenuElement} with visible content or a {@link ContextMenuSection} with at least one
     * {@link ContextMenuElement} with visible content.
     * 
     * @param menuParts the list of {@link ContextMenuPart}s in which to look for a match
     * @param startPosition the position at which to start looking for a next match
     * @return the first following {@link ContextMenuPart} that is either a {@link ContextMenuElement} with visible
     *         content or a {@link ContextMenuSection} with at least one {@link ContextMenuElement} with visible
     *         content. Will return null if no such {@link ContextMenuPart} exists.
     */
    private ContextMenuPart getNextVisibleNeighbor(List<ContextMenuPart> menuParts, int startPosition) {
        ContextMenuPart result = null;
        // Starting at startPosition + 1 skips this section itself. For example, with index 2 in a
        // list of 5, only parts 3 and 4 are checked.
        for (int currentPosition = startPosition +1; currentPosition < menuParts.size(); currentPosition++) {
            ContextMenuPart nextCandidate = menuParts.get(currentPosition);
            if (hasVisibleContent(nextCandidate)) {
                result = nextCandidate;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the previous {@link ContextMenuPart} in the given list of {@link ContextMenuPart}s that is a
     * {@link ContextMenuElement} with visible content or a {@link ContextMenuSection} with at least one
     * {@link ContextMenuElement} with visible content.
     * 
     * @param menuParts the list of {@link ContextMenuPart}s in which to look for a match
     * @param startPosition the position at which to start looking for a previous match
     * @return the first preceding {@link ContextMenuPart} that is either a {@link ContextMenuElement} with visible
     *         content or a {@link ContextMenuSection} with at least one {@link ContextMenuElement} with visible
     *         content. Will return null if no such {@link ContextMenuPart} exists.
     */
    private ContextMenuPart getPreviousVisibleNeighbor(List<ContextMenuPart> menuParts, int startPosition) {
        ContextMenuPart result = null;
        // Walks backwards from the part just before this one; a start position of 0 or -1 returns
        // null at once.
        for (int currentPosition = startPosition -1; currentPosition >= 0; currentPosition--) {
            ContextMenuPart prevCandidate = menuParts.get(currentPosition);
            if (hasVisibleContent(prevCandidate)) {
                result = prevCandidate;
                break;
            }
        }

        return result;
    }

    /**
     * handles if section is visible or not
     *
     * @return true if this {@link ContextMenuSection} is visible
     */
    private boolean handleSectionVisibility() {

        // disable Section in case no visible elements are available
        if (!checkIsNoEntryVisible()) {
            // Goes through the override below, so the hidden style class stays in step with the
            // widget's visibility.
            setVisible(false);
            return false;
        } else {
            setVisible(true);
            return true;
        }
    }

    /**
     * controls if {@link ContextMenuSection} is visible - {@inheritDoc}
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The style class is kept alongside the widget visibility because hasVisibleContent()
        // tests for it by name.
        if (visible)
            this.removeStyleName(CUBE_SECTION_HIDDEN);
        else
            this.addStyleName(CUBE_SECTION_HIDDEN);
    }

    /**
     * returns the {@link ContextMenuPart} behind a id, checks all Subelements & subSections
     */
    public ContextMenuPart findElementForGroupId(String groupElementId) {

        // go over all contexmenu elements and search for a elmenet with the given groupId
        for (ContextMenuElement elem : elements) {
            // A null group id on any element throws a NullPointerException here; direct elements
            // are matched before their submenus are searched.
            if (elem.getGroupElementId().equals(groupElementId))
                return elem;
            // search also within submenus
            ContextMenu tmp = elem.getSubMenu();
            if (tmp != null) {
                ContextMenuPart found = tmp.findElementForGroupId(groupElementId);
                if (found != null)
                    return found;
            }

        }

        // return null if no matching element is found
        return null;
    }

    /**
     * set parent for all elements in this section {@inheritDoc}
     */
    @Override
    protected void setParentMenu(ContextMenu parentMenu2) {
        super.setParentMenu(parentMenu2);
        // Pushed down to every element so that their parentMenu matches this section's; elements
        // added later do not get it.
        elements.forEach(elem -> elem.setParentMenu(parentMenu2));
    }

}
