/*
 * Builds one titled ribbon group as a GWT composite: elements are registered in a list, and each
 * paint filters that list by scripting overrides and lays the survivors out into columns of a
 * horizontal panel. paint takes the override map from the enclosing NavigationIcons, which
 * onAttach finds by walking up the parents. paintImpl stores the map, updates the group title and
 * scripted visibility, then executeRibbonScripting drops hidden, empty or blocked elements and
 * applies text, tooltip, enabled state and custom icons before paintElement places each survivor.
 * Element overrides come from the ribbon's map first and otherwise from the login data; among
 * matches, a location-specific one beats a general one. The original text, tooltip and visibility
 * are saved on the element the first time an override replaces them, so later paints without an
 * override can restore them.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.Separator;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.BaseIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;
import com.sytavia.ribbon.client.custom.CustomRibbonEventHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also acts as the click handler of its own settings icon, forwarding clicks to whatever handler
 * setOpenDialogClickHandler installed.
 */
public class Group extends Composite implements ClickHandler, IsDestroyable {

	/**
	 * Receives the horizontal layout that paintImpl rebuilds on every paint; destroy clears and
	 * nulls it.
	 */
	protected SimplePanel topPanel = new SimplePanel();
	/**
	 * Holds the group title that setGroupTitle writes, getGroupTitle reads and
	 * updateCustomGroupDetails may replace with scripted text.
	 */
	private Label titlePanel = new Label();
	/**
	 * Settings icon; its clicks reach onClick because the constructor registers this group as its
	 * click handler.
	 */
	private FocusPanel bottomIconPanel = new FocusPanel();
	/**
	 * Only set by the deprecated addWidget and returned by getWidget; paintImpl never reads it.
	 */
	private Widget widget = null;

	private ClickHandler openGroupDialogClickHandler;
	/**
	 * Visibility requested through setVisible; paintImpl shows the group only when this and
	 * isVisibleByScripting are both true.
	 */
	protected boolean visible = true;

	/**
	 * Registration order is layout order, and executeRibbonScripting filters a copy so this list
	 * keeps every element across paints.
	 */
	private List<GroupElement> elements = new ArrayList<GroupElement>();
	/**
	 * Elements after which paintElement closes the current column and adds a separator; being a
	 * set, adding the same element twice has no extra effect.
	 */
	protected Set<GroupElement> afterElementSeperator = new HashSet<GroupElement>();
	/**
	 * Stays ALL until onAttach adopts the ribbon's type, unless setRibbonType has already set
	 * something else; findGroupElement uses it to prefer location-specific overrides.
	 */
	private ICubeRibbonElement.CubeMenuElementLocation ribbonType = ICubeRibbonElement.CubeMenuElementLocation.ALL;
	protected NavigationIcons navigationIcons;
	/**
	 * Override map keyed by ribbon element id, replaced on every paintImpl and read by
	 * getSelectedItemBasedRibbonElements.
	 */
	protected Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;
	private String ribbonElementId = null;
	/**
	 * Reset to isInitialVisibleByScripting at the start of each updateCustomGroupDetails call,
	 * then overwritten if an override for this group exists.
	 */
	protected boolean isVisibleByScripting = true;
	/**
	 * Baseline from the login data, computed once per attach by updateInitialCustomGroupDetails.
	 */
	private boolean isInitialVisibleByScripting = true;

	protected Group(String titel, String ribbonElementId) {
		this.ribbonElementId = ribbonElementId;
		setGroupTitle(titel);
		topPanel.setStyleName("group-action");

		// The settings icon is added before topPanel, so it comes first in the group's flow panel.
		FlowPanel topRightFlowPanel = new FlowPanel();
		topRightFlowPanel.setStyleName("group");
		topRightFlowPanel.add(bottomIconPanel);
		bottomIconPanel.addStyleName("group-settings");
		topRightFlowPanel.add(topPanel);
		initWidget(topRightFlowPanel);
		bottomIconPanel.addClickHandler(this);
		bottomIconPanel.setStyleName("groupDialogIcon");
		updateElementId(ribbonElementId);
	}

	/**
	 * The settings icon's DOM id is built as the open-preferences resource id, an underscore and
	 * the ribbon element id; with a null id, Java string concatenation appends the text null.
	 */
	public void updateElementId(String ribbonElementId) {
		this.ribbonElementId = ribbonElementId;
		GUIResourceIDHelper.setElementId(this.bottomIconPanel.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_PREFERENCES_DIALOG() + "_" + ribbonElementId);
	}

	public static Group create(String titel, String ribbonElementId) {
		return new Group(titel, ribbonElementId);
	}

	public static GroupFromScripting createFromScripting(String titel, String ribbonElementId) {
		return new GroupFromScripting(titel, ribbonElementId);
	}

	public String getRibbonElementId() {
		return this.ribbonElementId;
	}

	/**
	 * MemoryCleaner runs first, while the collections are still non-null. Afterwards every field
	 * it uses is null, so the group must not be painted, cleared or given elements again.
	 */
	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(this.elements, this.afterElementSeperator, this.modifiedRibbonElements);
		if (this.topPanel != null) {
			this.topPanel.clear();
			this.topPanel = null;
		}
		this.widget = null;
		this.openGroupDialogClickHandler = null;
		if (this.elements != null) {
			for (GroupElement element : this.elements) {
				// Only elements whose parent is still this group are detached, so an element that
				// another group has since claimed keeps that link.
				if (this.equals(element.getParentGroup())) {
					element.setParentGroup(null);
				}
			}
		}
		this.elements = null;
		this.afterElementSeperator = null;
		this.navigationIcons = null;
		this.modifiedRibbonElements = null;
	}

	/**
	 * @deprecated use {@link #addGroupElement(GroupElement)}
	 */
	@Deprecated
	public void addWidget(Widget w) {
		if (w != null) {
			this.widget = w;
			this.topPanel.setWidget(w);
		}
		// Runs even when w is null, so an earlier widget gets the style applied again.
		if (this.widget != null)
			this.widget.setStyleName("groupicons");
	}

	/**
	 * Duplicates are not filtered; the element is laid out only from the next paint on.
	 */
	public void addGroupElement(GroupElement e) {
		this.elements.add(e);
	}

	/**
	 * @deprecated use {@link #addGroupElement(GroupElement)}
	 */
	@Deprecated
	public GroupElement addGroupPanel(Widget w) {
		return addGroupPanel(w, "");
	}

	/**
	 * The anonymous subclass gives the element an empty onClick, so clicking the wrapped widget
	 * triggers no element action of its own.
	 */
	public GroupElement addGroupPanel(Widget w, String buttonId) {
		GroupElement element = new GroupElement(w, buttonId) {

			@Override
			public void onClick() {
			}

		};
		this.elements.add(element);
		return element;
	}

	/**
	 * Adds a separator after the given element
	 */
	public void addSperatorAfterGroupElement(GroupElement e) {
		this.afterElementSeperator.add(e);
	}

	public void removeSepartorAfterGroupElement(GroupElement e) {
		this.afterElementSeperator.remove(e);
	}

	/**
	 * Works on a copy so that removals are valid for this paint only; elements hidden now can come
	 * back on a later paint once their override changes. Inner elements are updated first so the
	 * emptiness flag reflects their scripted state, and the blocked check is asked only for
	 * elements not already removed.
	 */
	protected List<GroupElement> executeRibbonScripting() {
		List<GroupElement> filteredGroupElements = new ArrayList<GroupElement>(this.elements);
		Iterator<GroupElement> it = filteredGroupElements.iterator();
		while (it.hasNext()) {
			GroupElement groupElement = it.next();
			boolean isEmpty = updateInnerGroupElements(groupElement);

			List<ICubeRibbonElement> cubeRibbonElementsFromScripting = getGroupElementsFromScripting(groupElement);
			ICubeRibbonElement cubeRibbonElementFromScripting = findGroupElement(cubeRibbonElementsFromScripting);

			boolean removeElement = shouldRemoveElement(groupElement, isEmpty, cubeRibbonElementFromScripting);
			if (!removeElement) {
				removeElement = MainEntryPoint.get().isRibbonElementDisplayingBlocked(groupElement.getGroupElementId());
			}

			if (removeElement) {
				// Detaching the parent here keeps removed elements from pointing at a group that
				// no longer shows them.
				groupElement.setParentGroup(null);
				it.remove();
			} else {
				setGroupElementData(groupElement, cubeRibbonElementFromScripting, this.navigationIcons);
			}
		}
		return filteredGroupElements;
	}


    /**
     * The ribbon's map wins; the login data's changed-element map is consulted only when the
     * ribbon map has no entry at all, so an empty list from the ribbon still takes precedence.
     */
    private List<ICubeRibbonElement> getGroupElementsFromScripting(GroupElement groupElement) {
        List<ICubeRibbonElement> cubeRibbonElementsFromScripting = getSelectedItemBasedRibbonElements(groupElement.getGroupElementId());
        LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
        if (cubeRibbonElementsFromScripting == null && loginReturnObject != null && loginReturnObject.getChangedRibbonElements() != null) {
            cubeRibbonElementsFromScripting = loginReturnObject.getChangedRibbonElements().get(groupElement.getGroupElementId());
        }
        return cubeRibbonElementsFromScripting;
    }
    
    /**
     * Static, so callers outside a group can apply an override with their own NavigationIcons for
     * the click handler.
     */
    public static void setGroupElementData(final GroupElement groupElement, final ICubeRibbonElement cubeRibbonElementFromScripting, NavigationIcons navigationIcon) {
    	updateGroupElementValues(groupElement, cubeRibbonElementFromScripting);
		updateCustomIcon(groupElement, navigationIcon, cubeRibbonElementFromScripting);
    }

    /**
     * With no override or no custom icon, the element's existing custom icon, image and scripted
     * handler are left unchanged; image and handler are updated only when the element has an icon.
     */
    private static void updateCustomIcon(final GroupElement groupElement, final NavigationIcons navigationIcon, ICubeRibbonElement cubeRibbonElementFromScripting) {
    	if (cubeRibbonElementFromScripting != null && cubeRibbonElementFromScripting.getCustomIcon() != null) {
    		CustomIcon customIcon = cubeRibbonElementFromScripting.getCustomIcon();
    		groupElement.setCustomIcon(customIcon);
    		if(groupElement.getIcon() != null) {
    			updateCustomImage(groupElement, customIcon);
        		updateCustomIconClickHandler(groupElement, navigationIcon, customIcon);
    		}
    	}
    }

    /**
     * The size comes from the current icon: a GroupIcon32 gets a 32 image, any other icon a 16
     * image. The new image inherits the current image's resource id, so the element keeps a stable
     * id. A null or empty icon id restores the original image, and a failed image lookup leaves
     * the element unchanged.
     */
    private static void updateCustomImage(final GroupElement groupElement, CustomIcon customIcon) {
		String iconId = customIcon.getIconID();
		if(iconId != null && !iconId.isEmpty()) {
			BaseIcon icon = groupElement.getIcon();
			boolean isGroup32 = icon instanceof GroupIcon32;
			String id = GUIResourceIDHelper.getImageId(icon.getImage());
			AbstractImagePrototype img = isGroup32 ? GuiObjectHelper.getImage32(iconId, null) : GuiObjectHelper.getImage16(iconId, null);
			if(img != null) {
				Image image = img.createImage();
				GUIResourceIDHelper.setImageId(image, id);
				groupElement.setCustomImage(image);
			}
		} else {
			groupElement.restoreOriginalImage();
		}
	}

	/**
	 * A non-empty class name installs a handler that runs that class through
	 * CustomRibbonActionHandler with the captured icon and ribbon; an empty or null one clears any
	 * scripted handler.
	 */
	private static void updateCustomIconClickHandler(final GroupElement groupElement, final NavigationIcons navigationIcon,
			CustomIcon customIcon) {
		String classToExecute = customIcon.getClassToExecute();
		if(classToExecute != null && !classToExecute.isEmpty()) {
			groupElement.setScriptedOnClickHandler( (event) -> {
				if (customIcon != null && customIcon.getClassToExecute() != null) {
					CustomRibbonActionHandler.executeJavaClass(customIcon, null, navigationIcon);
				}
			});
		} else {
			groupElement.setScriptedOnClickHandler(null);
		}
	}

	/**
	 * Returns null, not an empty list, when the element has no drop-down context menu;
	 * getInnerGroupElements relies on null to mean the element has no inner list.
	 */
	public static List<GroupElement> getDropDownContextMenuElements(final GroupElement groupElement) {
		List<GroupElement> innerGroupElements = null;
		if (isDropDownGroupContextMenu(groupElement)) {
			innerGroupElements = ((DropDownGroupContextMenu) groupElement.getContextMenu()).getGroupElements();
		}
		return innerGroupElements;
	}
	
	/**
	 * Widgets in the scroll pane's flow panel that are not GroupElements are skipped.
	 */
	private static List<GroupElement> getScrollPaneGroupElements(final GroupElement groupElement) {
		List<GroupElement> innerGroupElements = new ArrayList<GroupElement>();
		if (isScrollPane(groupElement)) {
			ScrollPane sp = (ScrollPane) groupElement.getPanelElement();
			for (int i = 0; i < sp.getFlowMainPanel().getWidgetCount(); ++i) {
				Widget widget = sp.getFlowMainPanel().getWidget(i);
				if(widget instanceof GroupElement) {
					innerGroupElements.add((GroupElement)widget);
				}
			}
		}
		return innerGroupElements;
	}
	
	private static List<GroupElement> getModernInnerGroupElements(final GroupElement groupElement) {
		List<GroupElement> innerGroupElements = new ArrayList<GroupElement>();
		if (isGroupElementModern(groupElement)) {
			innerGroupElements = ((GroupElementModern) groupElement).getInnerContainerGroupElements();
		}
		return innerGroupElements;
	}

	/**
	 * An element with no inner list counts as clickable. A modern element with an empty inner list
	 * and delayed content also counts as clickable. Otherwise at least one inner element must be
	 * available, so a drop-down with no entries yields false: the condition holds, the loop never
	 * runs and available stays false.
	 */
	public static boolean isClickableForUser(final GroupElement groupElement) {
		List<GroupElement> innerGroupElements = getInnerGroupElements(groupElement);
		if(innerGroupElements != null && (!innerGroupElements.isEmpty() || !isGroupElementModern(groupElement) || !((GroupElementModern)groupElement).hasDelayedContent())) {
			boolean available = false;
			for(GroupElement element : innerGroupElements) {
				available |= element.isAvailable();
			}
			return available;
		}
		return true;
	}

	/**
	 * Checks run in order drop-down menu, scroll pane, modern element, and the first match
	 * decides; null means none applies.
	 */
	private static List<GroupElement> getInnerGroupElements(final GroupElement groupElement) {
		List<GroupElement> innerGroupElements = null;
		if(isDropDownGroupContextMenu(groupElement)) {
			innerGroupElements = getDropDownContextMenuElements(groupElement);
		} else if(isScrollPane(groupElement)) {
			innerGroupElements = getScrollPaneGroupElements(groupElement);
		} else if(isGroupElementModern(groupElement)) {
			innerGroupElements = getModernInnerGroupElements(groupElement);
		}
		return innerGroupElements;
	}

	/**
	 * Counts the inner elements whose override does not disable or hide them. Example: a drop-down
	 * with two entries whose overrides both disable them gives a count of 0, so the parent is
	 * reported empty even though the entries are still visible.
	 */
	private boolean updateInnerGroupElements(final GroupElement groupElement) {
		boolean parentIsEmpty = false;
		final List<GroupElement> innerGroupElements = getInnerGroupElements(groupElement);
		if(innerGroupElements != null) {
			int amountInnerElements = innerGroupElements.size();
			for (GroupElement element : innerGroupElements) {
				List<ICubeRibbonElement> cubeRibbonElementsFromScripting = getGroupElementsFromScripting(element);
				ICubeRibbonElement innerCubeRibbonElementFromScripting = findGroupElement(cubeRibbonElementsFromScripting);

				// Visibility is applied here, before isEmptyAndShouldParentBeRemoved checks
				// whether all inner elements are invisible.
				updateElementVisibleState(element, innerCubeRibbonElementFromScripting);
				updateGroupElementValues(element, innerCubeRibbonElementFromScripting);
				boolean elementIsInvisible = isGroupElementFromScriptingDisabledOrInvisible(innerCubeRibbonElementFromScripting);
				if (elementIsInvisible) {
					--amountInnerElements;
				}
			}
			// Runs after the loop so the modern element's separators reflect the inner visibility
			// just set.
			updateSeparatorVisibility(groupElement);
			parentIsEmpty = isEmptyAndShouldParentBeRemoved(groupElement, innerGroupElements, amountInnerElements);
		}
		return parentIsEmpty;
	}

	private void updateSeparatorVisibility(final GroupElement groupElement) {
		if(isGroupElementModern(groupElement)) {
			((GroupElementModern) groupElement).updateSeparatorState();
		}
	}

	/**
	 * An element without an override never counts as disabled or invisible.
	 */
	private static boolean isGroupElementFromScriptingDisabledOrInvisible(ICubeRibbonElement element) {
		return element != null && (!element.isVisible() || !element.isEnabled());
	}

	/**
	 * The element's own visibility is saved once, on the first scripted change. When a later
	 * override no longer sets visibility, that saved default is restored; an element never
	 * overridden is left alone.
	 */
	private static void updateElementVisibleState(GroupElement element, ICubeRibbonElement cubeRibbonElementFromScripting) {
		if(cubeRibbonElementFromScripting != null && cubeRibbonElementFromScripting.isVisibleStateSetByScripting()) {
			if(element.getVisibleStateDefault() == null) {
				element.setVisibleStateDefault(element.isVisible());
			}
			element.setVisible(cubeRibbonElementFromScripting.isVisible());
		} else if(element.getVisibleStateDefault() != null) {
			element.setVisible(element.getVisibleStateDefault());
		}
	}

	/**
	 * Removal happens when the container emptied out or the element itself is hidden; with an
	 * override, the override's visible flag can also remove it.
	 */
	private boolean shouldRemoveElement(final GroupElement groupElement, boolean isEmpty,
			ICubeRibbonElement cubeRibbonElementFromScripting) {
		boolean removeElement = false;
		if (cubeRibbonElementFromScripting != null) {
			if (isEmpty || !cubeRibbonElementFromScripting.isVisible() || !groupElement.isVisible()) {
				removeElement = true;
			}
		} else {
			if (!groupElement.isVisible() || isEmpty) {
				removeElement = true;
			}
		}
		return removeElement;
	}

	/**
	 * Only drop-down menus and modern elements not marked keep-visible can be emptied out; an
	 * empty inner list gives a count of 0 and so counts as empty.
	 */
	private boolean isEmptyAndShouldParentBeRemoved(GroupElement groupElement, List<GroupElement> innerGroupElements, int amountInnerElements) {
		return isRemoveEmptyParentType(groupElement) && (amountInnerElements == 0 || allElementsAreInvisible(innerGroupElements));
	}

    private boolean isRemoveEmptyParentType(GroupElement groupElement) {
		return isDropDownGroupContextMenu(groupElement) || removeEmptyModernGroupElement(groupElement);
	}

	private boolean removeEmptyModernGroupElement(GroupElement groupElement) {
		return groupElement instanceof GroupElementModern && !((GroupElementModern)groupElement).isKeepVisible();
	}

	/**
	 * Without an override, only text and tooltip are restored from their saved defaults; the
	 * enabled state stays as the last override left it.
	 */
	private static void updateGroupElementValues(GroupElement groupElement, ICubeRibbonElement cubeRibbonElementFromScripting) {
		if (cubeRibbonElementFromScripting != null) {
			updateGroupElementText(groupElement, cubeRibbonElementFromScripting);
			updateGroupElementTooltip(groupElement, cubeRibbonElementFromScripting);
			updateGroupElementEnableState(groupElement, cubeRibbonElementFromScripting);
		} else {
			resetGroupElementValues(groupElement);
		}
	}

	/**
	 * A null or empty scripted text counts as no override; the original text is saved before the
	 * first replacement so it can be restored later.
	 */
	private static void updateGroupElementText(GroupElement groupElement, ICubeRibbonElement cubeRibbonElementFromScripting) {
		String text = cubeRibbonElementFromScripting.getText();
		if (text != null && !text.isEmpty()) {
			if (groupElement.getTextDefault() == null) {
				groupElement.setTextDefault(groupElement.getText());
			}
			groupElement.setText(text);
		} else if (groupElement.getTextDefault() != null) {
			groupElement.setText(groupElement.getTextDefault());
		}
	}

	/**
	 * The tooltip is the widget title, saved and restored the same way as the text.
	 */
	private static void updateGroupElementTooltip(GroupElement groupElement, ICubeRibbonElement cubeRibbonElementFromScripting) {
		String tooltip = cubeRibbonElementFromScripting.getTooltip();
		if (tooltip != null && !tooltip.isEmpty()) {
			if (groupElement.getTooltipDefault() == null) {
				groupElement.setTooltipDefault(groupElement.getTitle());
			}
			groupElement.setTitle(tooltip);
		} else if (groupElement.getTooltipDefault() != null) {
			groupElement.setTitle(groupElement.getTooltipDefault());
		}
	}

	/**
	 * The enabled state changes only when scripting explicitly set it, and nothing restores it
	 * afterwards.
	 */
	private static void updateGroupElementEnableState(GroupElement groupElement,
			ICubeRibbonElement cubeRibbonElementFromScripting) {
		if (cubeRibbonElementFromScripting.isEnabledStateSetByScripting()) {
			groupElement.setEnabled(cubeRibbonElementFromScripting.isEnabled());
		}
	}

	private static void resetGroupElementValues(GroupElement groupElement) {
		if (groupElement.getTextDefault() != null) {
			groupElement.setText(groupElement.getTextDefault());
		}
		if (groupElement.getTooltipDefault() != null) {
			groupElement.setTitle(groupElement.getTooltipDefault());
		}
	}

	/**
	 * Check if every element in the list is invisible
	 *
	 * @return true if every element is invisible, otherwise false
	 */
	private boolean allElementsAreInvisible(List<GroupElement> groupElements) {
		for (GroupElement e : groupElements) {
			if (e.isVisible()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null both before the first paintImpl stores a map and when the map has no entry for
	 * the id.
	 */
	private List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String ribbonelement) {
		if (modifiedRibbonElements != null) {
			return modifiedRibbonElements.get(ribbonelement);
		}
		return null;
	}

	/**
	 * Before a ribbon is known, the map is null: element overrides then come only from the login
	 * data, and group-level details are skipped because navigationIcons is null.
	 */
	public void paint() {
		Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements = navigationIcons == null ? null : navigationIcons.getModifiedRibbonElements();
		paintImpl(modifiedRibbonElements);
	}

	/**
	 * Rebuilds the whole layout: vPanel is the column under construction, passed into and returned
	 * from each paintElement call, and any open column is appended at the end. Example: two
	 * TYPE_16 elements survive filtering and are visible, giving one column of two and a visible
	 * group. If nothing survives, topPanel keeps its old content but the group is hidden.
	 */
	protected void paintImpl(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements) {
		this.modifiedRibbonElements = modifiedRibbonElements;
		updateCustomGroupDetails(modifiedRibbonElements);
		boolean b = isVisibleByScripting && visible;

		if (b) {
			int visibleElements = 0;
			HorizontalPanel hPanel = new HorizontalPanel();
			VerticalPanel vPanel = null;

			int elemcount = elements.size();
			List<GroupElement> filteredGrouppanels = executeRibbonScripting();
			int filteredgroupcount = filteredGrouppanels.size();
			// The index is the position in the filtered list, invisible elements included, and
			// addSeperator uses it to detect the last element.
			for (int i = 0; i < filteredgroupcount; i++) {
				GroupElement element = filteredGrouppanels.get(i);
				CustomRibbonEventHandler handler = null;
				if(navigationIcons != null) {
					handler = navigationIcons.getCustomRibbonEventHandler();
				}
				if(handler != null) {
					// The custom event handler is attached before layout, reaching inner elements
					// as well.
					handleCustomRibbonEvents(element, handler);
				}

				if (element.isVisible()) {
					vPanel = paintElement(hPanel, vPanel, i, element, filteredGrouppanels);
					visibleElements++;
				}
			}
			if (vPanel != null) {
				hPanel.add(vPanel);
			}
			if (filteredgroupcount > 0) {
				topPanel.setWidget(hPanel);
				if (visibleElements == 0) {
					b = false;
				}
			} else if (filteredgroupcount == 0 && elemcount >= 0) {
				b = false;
			}
		}
		super.setVisible(b);

	}

	/**
	 * Passes the handler to the element and then to its inner elements, following the same
	 * container kinds as getInnerGroupElements; for modern elements the image container gets it
	 * too.
	 */
	private void handleCustomRibbonEvents(GroupElement groupElement, CustomRibbonEventHandler handler) {
		groupElement.setCustomRibbonEventHandler(handler);
		if (isDropDownGroupContextMenu(groupElement)) {
			List<GroupElement> cubeRibbonElements = ((DropDownGroupContextMenu) groupElement.getContextMenu()).getGroupElements();
			if (cubeRibbonElements != null) {
				for (GroupElement groupElement2 : cubeRibbonElements) {
					groupElement2.setCustomRibbonEventHandler(handler);
				}
			}
		} else if (isScrollPane(groupElement)) {
			ScrollPane sp = (ScrollPane) groupElement.getPanelElement();
			for (int i = 0; i < sp.getFlowMainPanel().getWidgetCount(); ++i) {
				Widget widget = sp.getFlowMainPanel().getWidget(i);
				if(widget instanceof GroupElement) {
					((GroupElement)widget).setCustomRibbonEventHandler(handler);
				}
			}
		} else if(isGroupElementModern(groupElement)) {
			GroupElementModernBasic modern = (GroupElementModernBasic)groupElement;
			modern.getImageContainerElement().setCustomRibbonEventHandler(handler);
			for(GroupElement inner : getModernInnerGroupElements(modern)) {
				inner.setCustomRibbonEventHandler(handler);
			}
		}
	}

	/**
	 * Determines the initial scripted visibility and title from the login data.
	 */
	private void updateInitialCustomGroupDetails() {
		if (MainEntryPoint.get().getCache().getLoginReturnObject() != null) {
			isInitialVisibleByScripting = updateCustomGroupDetails(MainEntryPoint.get().getCache().getLoginReturnObject().getChangedRibbonElements());
		}
	}

	/**
	 * With no id, no ribbon or no matching override, visibility falls back to the baseline. The
	 * title changes only for a visible override with non-empty text, and it is not restored when
	 * the override goes away.
	 */
	protected boolean updateCustomGroupDetails(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements) {
		isVisibleByScripting = isInitialVisibleByScripting;
		if (ribbonElementId != null && navigationIcons != null) {
			ICubeRibbonElement el = NavigationIcons.fetchRibbonElement(ribbonElementId, modifiedRibbonElements, navigationIcons.getRibbonType());
			if (el != null) {
				String text = el.getText();
				isVisibleByScripting = el.isVisible();
				if (text != null && !text.isEmpty() && isVisibleByScripting) {
					setGroupTitle(text);
				}
			}
		}
		return isVisibleByScripting;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		paint();
	}

	protected void setSuperVisible(boolean visible) {
		super.setVisible(visible);
	}

	private ICubeRibbonElement findGroupElement(List<ICubeRibbonElement> cubeRibbonElements) {
		return findGroupElement(cubeRibbonElements, this.ribbonType);
	}

	/**
	 * Within each category the last match in the list wins, and a location-specific element beats
	 * a general one. Example: [A with no locations, B listing ribbonType] returns B; [A] alone
	 * returns A. An element listing only other locations is ignored.
	 */
	public static ICubeRibbonElement findGroupElement(List<ICubeRibbonElement> cubeRibbonElements, ICubeRibbonElement.CubeMenuElementLocation ribbonType) {
		if (cubeRibbonElements == null) {
			return null;
		}

		ICubeRibbonElement element = null;
		ICubeRibbonElement generalElement = null;
		for (ICubeRibbonElement cube : cubeRibbonElements) {
			if (cube.getMenuElementLocations().isEmpty()
					|| cube.getMenuElementLocations().contains(ICubeRibbonElement.CubeMenuElementLocation.ALL)) {
				generalElement = cube;
			} else if (cube.getMenuElementLocations().contains(ribbonType)) {
				element = cube;

			}
		}

		if (element != null) {
			return element;
		} else {
			return generalElement;
		}
	}

	/**
	 * Small, drop-down and panel types are stacked in columns of up to three. Example: five
	 * TYPE_16 elements in a row fill one column with items 0 to 2, which is added with a
	 * separator, and items 3 and 4 start a second column that paintImpl appends. A TYPE_32 element
	 * closes any open column with a separator, then stands alone, also followed by one.
	 */
	protected VerticalPanel paintElement(HorizontalPanel hPanel, VerticalPanel vPanel, int i, GroupElement element,
			List<GroupElement> filteredGrouppanels) {
		if (element.getType() == GroupElement.GroupElementType.TYPE_16
				|| element.getType() == GroupElement.GroupElementType.TYPE_DROPDOWN
				|| element.getType() == GroupElement.GroupElementType.TYPE_PANEL) {
			if (vPanel == null) {
				vPanel = new VerticalPanel();
			}
			if (element.getType() == GroupElement.GroupElementType.TYPE_PANEL) {
				// Panel elements contribute their wrapped panel, not the element widget itself.
				vPanel.add(element.getPanelElement());
			} else {
				vPanel.add(element);
			}

			if (vPanel.getWidgetCount() == 3) {
				// only 3 groupelement(16) per column is allowed!
				hPanel.add(vPanel);
				addSeperator(hPanel, i, filteredGrouppanels);
				vPanel = null;
			} else if (this.afterElementSeperator.contains(element)) {
				hPanel.add(vPanel);
				vPanel = null;
				addSeperator(hPanel, i, filteredGrouppanels);
			}
		} else if (element.getType() == GroupElement.GroupElementType.TYPE_32) {
			if (vPanel != null) {
				hPanel.add(vPanel);
				addSeperator(hPanel, i, filteredGrouppanels);
				vPanel = null;
			}
			hPanel.add(element);
			addSeperator(hPanel, i, filteredGrouppanels);
		}
		// The parent is set for every element passed in, including types that match no branch and
		// are therefore not placed.
		element.setParentGroup(this);
		return vPanel;

	}

	protected void addSeperator(HorizontalPanel hPanel, int i, List<GroupElement> filteredGrouppanels) {
		// Compared against the filtered list's size, so an invisible last element still counts as
		// the last one.
		if (i < filteredGrouppanels.size() - 1) { // create no separator after the last element
			hPanel.add(Separator.getSeparator());
		}
	}

	/**
	 * Walks up to the nearest NavigationIcons ancestor, adopts its ribbon type only while this
	 * group's type is still ALL, computes the scripted baseline and registers with the ribbon. The
	 * group is then painted before super.onAttach completes the attach. With no such ancestor,
	 * navigationIcons keeps whatever setRibbon gave it.
	 */
	@Override
	protected void onAttach() {
		Widget parent = getParent();
		while (parent != null) {
			if (parent instanceof NavigationIcons) {
				navigationIcons = (NavigationIcons) parent;
				if (ICubeRibbonElement.CubeMenuElementLocation.ALL.equals(ribbonType)) {
					this.ribbonType = navigationIcons.getRibbonType();
				}
				updateInitialCustomGroupDetails();
				navigationIcons.addAttachedGroup(this);
				break;
			} else {
				parent = parent.getParent();
			}
		}
		paint();
		super.onAttach();
	}

	@Override
	protected void onDetach() {
		if (navigationIcons != null) {
			navigationIcons.removeAttachedGroup(this);
		}
		super.onDetach();
	}

	public void setGroupTitle(String title) {
		this.titlePanel.setText(title);
	}

	/**
	 * @deprecated
	 */
	@Override
	@Deprecated
	public Widget getWidget() {
		return this.widget;
	}

	public String getGroupTitle() {
		return this.titlePanel.getText();
	}

	@Override
	public void onClick(ClickEvent event) {
		if (openGroupDialogClickHandler != null)
			openGroupDialogClickHandler.onClick(event);
	}

	/**
	 * The tooltip goes on the group's root element, not on the icon. The display-groupDialogIcon
	 * class is present exactly when a handler is installed, so passing null removes it.
	 */
	public void setOpenDialogClickHandler(ClickHandler openGroupDialogClickHandler, String tooltip) {
		this.openGroupDialogClickHandler = openGroupDialogClickHandler;
		Element element = getElement();
		if (tooltip != null && element != null) {
			element.setTitle(tooltip);
		}
		CubeDOM.updateCSSClass(element, "display-groupDialogIcon", this.openGroupDialogClickHandler != null);
	}

	public Widget getBottomIcon() {
		return this.bottomIconPanel;
	}

	/**
	 * Empties the layout and both element collections but keeps the ribbon and override map;
	 * cleared elements keep their parent link.
	 */
	public void clear() {
		this.topPanel.clear();
		this.widget = null;
		this.elements.clear();
		this.afterElementSeperator.clear();
	}

	public void removeGroupElement(GroupElement element) {
		this.elements.remove(element);
	}

	/**
	 * Returns the live list, so changes made through it take effect on the next paint.
	 */
	public List<GroupElement> getGroupElements() {
		return this.elements;
	}

	/**
	 * Sets the ribbonType for this group.
	 */
	public void setRibbonType(ICubeRibbonElement.CubeMenuElementLocation ribbonType) {
		this.ribbonType = ribbonType;
	}

	public ICubeRibbonElement.CubeMenuElementLocation getRibbonType() {
		return ribbonType;
	}

	public void setRibbon(NavigationIcons navigationIcons) {
		this.navigationIcons = navigationIcons;
	}

	@Override
	public String toString() {
		return ribbonElementId;
	}

	/**
	 * Same live list as getGroupElements.
	 */
	public List<GroupElement> getElements() {
		return elements;
	}
	
	/**
	 * The scroll-pane check looks at the element's panel element, while the drop-down check looks
	 * at its context menu.
	 */
	public static boolean isScrollPane(final GroupElement groupElement) {
		return groupElement.getPanelElement() instanceof ScrollPane;
	}

	public static boolean isDropDownGroupContextMenu(final GroupElement groupElement) {
		return groupElement.getContextMenu() instanceof DropDownGroupContextMenu;
	}

	public static boolean isGroupElementModern(final GroupElement groupElement) {
		return groupElement instanceof GroupElementModern;
	}

	public NavigationIcons getRibbon() {
		return navigationIcons;
	}

	public boolean isVisibleByScripting() {
		return isVisibleByScripting;
	}

	/**
	 * Adds no behavior; groups built by createFromScripting can be told apart by their type alone.
	 */
	public static class GroupFromScripting extends Group {

		public GroupFromScripting(String titel, String ribbonElementId) {
			super(titel, ribbonElementId);
		}

	}
}
