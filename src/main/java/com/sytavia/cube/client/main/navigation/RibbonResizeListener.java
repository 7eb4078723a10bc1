/*
 * Fits the selected navigation tab's ribbon into the available width. It first grows every group's
 * elements, then shrinks them step by step until the navigation space fits. resize starts this in
 * two deferred steps and reads widths from the Navigation parent through showNormalIcons.
 * maximizeRibbon and optimizeRibbon both walk nested HorizontalPanel, SimplePanel and ComplexPanel
 * containers to reach Group widgets, and resizeGroup does the per-element work. Groups whose
 * ribbon ID is in lowPrioGroups are shrunk before all others, and once destroy sets the flag,
 * pending deferred steps stop.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.ribbon.client.GroupElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A listener that is listening for the resizing of the ribbon and responds to.
 */

public class RibbonResizeListener implements IsDestroyable {
	
	private Navigation parent = null;
	/**
	 * Ribbon element IDs of the groups that optimizeRibbon shrinks first. resizeGroup shrinks all
	 * elements of these groups without re-measuring between them.
	 */
	private List<String> lowPrioGroups = new ArrayList<String>();
	/**
	 * Set by destroy and checked again inside each deferred step, because those steps may run
	 * after the listener was destroyed.
	 */
	private boolean destroyed = false;
	
	public RibbonResizeListener(Navigation parent) {

		initBlackList();
		this.parent = parent;
	}

	private void initBlackList() {
		lowPrioGroups.add("rbnGroupRetention");
		lowPrioGroups.add("rbnGroupAttachment");
		lowPrioGroups.add("rbnGroupCollaborationMyProjects");
		lowPrioGroups.add("rbnGroupWorkitemAddDocuments");
		lowPrioGroups.add("rbnGroupDocumentOutput");
		lowPrioGroups.add("rbnGroupHitsOutput");
	}

	protected void resize() {
		// Ignore the input event if resizing is disabled
		if (!ContentCleanUpController.isResizingEnabled() || isDestroyed()) {
			return;
		}
		
		// Defer the execution to give the DOM a chance to settle down
		Scheduler.get().scheduleDeferred(() -> {
			if (isDestroyed()) {
				return;
			}
			maximizeRibbon();
			// The second deferral lets the browser lay out the maximized ribbon before
			// showNormalIcons measures it; measuring in the same pass would read the old widths.
			Scheduler.get().scheduleDeferred(() -> {
				if (isDestroyed()) {
					return;
				}
				// Shrinking only starts when the fully maximized ribbon is still wider than the
				// space without tabs.
				if (!showNormalIcons()) {
					optimizeRibbon();
				}
			});		
		});
	}
	
	/**
	 * Walks up from the element through its parents and removes the first Group it meets, which
	 * may be the element itself; nothing is removed if no Group with a parent is found.
	 */
	public void removeGroupElement(GroupElement element) {
		Widget current = element;
		Widget parent = null;
		while (current.getParent() != null) {
			parent = current.getParent();
			if (current instanceof Group) {
				current.removeFromParent();				
				return;
			}
			current = parent;
		}
	}
	
	public void optimizeRibbon() {
		NavigationTabInfo ti = parent.getSelectedNavigationTabInfo();
		if (ti == null) {
			return;
		}
		NavigationIcons instance = ti.getInstance();
		if (instance == null) {
			return;
		}
		
		HorizontalPanel hp = instance.getMainNavigationPanel();
		
		int count = hp.getWidgetCount();
		
		// Both this loop and optimizeRibbonImpl run from the last child to the first, so the list
		// starts with the rightmost group.
		List<Group> groups = new ArrayList<Group>();
		
		for (int i = count - 1; i >= 0; i--) {
			Widget child = hp.getWidget(i);
			if (child instanceof HorizontalPanel) {
				optimizeRibbonImpl(groups, (HorizontalPanel) child);
			}
		}
		
		List<Integer> lowPrio = new ArrayList<Integer>();
		
		// Walking the list backwards visits low-priority groups from left to right; as soon as
		// resizeGroup reports that showNormalIcons fits, the whole pass ends.
		for (int i = groups.size() - 1; i >= 0; i--) {
			Group group = groups.get(i);
			String id = group.getRibbonElementId();
			if (!lowPrioGroups.isEmpty() && lowPrioGroups.contains(id)) { // Don't resize all groups all the time
				lowPrio.add(i);			
				if (!resizeGroup(group, true)) {
					//dont resize low prio stuff
					return;
				}
			}			
		}
		
		// Indices were recorded in descending order, so removing them one by one never shifts an
		// index still to be removed; e.g. low-priority groups at 4 and 1 are removed as 4, then 1.
		for (final Integer i : lowPrio) {
			groups.remove(i.intValue());
		}

		// The remaining groups are shrunk rightmost first until one reports that the ribbon fits.
		for (int i = 0; i < groups.size(); i++) {
			if (!resizeGroup(groups.get(i), true)) { 
				return;
			}			
		}
	}

	/**
	 * Appends groups found directly, inside nested HorizontalPanels, or one level inside a
	 * SimplePanel as its Group or as Groups of its ComplexPanel; other widgets are ignored.
	 */
	private void optimizeRibbonImpl(List<Group> groups, HorizontalPanel p) {
		int count = p.getWidgetCount();
		for (int i = count - 1; i >= 0; i--) {
			Widget child = p.getWidget(i);
			if (child instanceof Group) {
				groups.add((Group) child);
			} else if (child instanceof HorizontalPanel) {
				optimizeRibbonImpl(groups, (HorizontalPanel) child);
			} else if (child instanceof SimplePanel) {
				Widget ww = ((SimplePanel) child).getWidget();
				if (ww instanceof Group) {
					groups.add((Group) ww);				
				} else if (ww instanceof ComplexPanel) {
					ComplexPanel cp = (ComplexPanel) ww;
					int count1 = cp.getWidgetCount();
					for (int i1 = count1 - 1; i1 >= 0; i1--) {
						Widget child1 = cp.getWidget(i1);
						if (child1 instanceof Group) {
							groups.add((Group) child1);
						}
					}
				}
			}
			

		}
	}

	/**
	 * Grows elements across all groups of the selected tab, walking children from left to right;
	 * without a selected tab or instance nothing happens.
	 */
	public void maximizeRibbon() {
		NavigationTabInfo ti = parent.getSelectedNavigationTabInfo();
		if (ti == null) {
			return;
		}
		NavigationIcons instance = ti.getInstance();
		if (instance == null) {
			return;
		}
		
		HorizontalPanel hp = instance.getMainNavigationPanel();
		
		int count = hp.getWidgetCount();
		
		for (int i = 0; i < count; i++) {
			Widget child = hp.getWidget(i);
			if (child instanceof HorizontalPanel) {
				maximizeRibbonImpl((HorizontalPanel) child);
			}
		}
	}

	/**
	 * Walks the same container shapes as optimizeRibbonImpl, but resizes each Group it finds with
	 * shrink false instead of collecting it.
	 */
	private void maximizeRibbonImpl(HorizontalPanel p) {
		int count = p.getWidgetCount();
		for (int i = 0; i < count; i++) {
			Widget child = p.getWidget(i);
			if (child instanceof Group) {
				if (resizeGroup((Group) child, false)) {
					return;
				}
			} else if (child instanceof HorizontalPanel) {
				maximizeRibbonImpl((HorizontalPanel) child);
			} else if (child instanceof SimplePanel){
				Widget ww = ((SimplePanel) child).getWidget();
				if (ww instanceof Group) {
					if (resizeGroup((Group) ww, false)) {
						return;
					}
				} else if (ww instanceof ComplexPanel) {
					ComplexPanel cp = (ComplexPanel) ww;
					int count1 = cp.getWidgetCount();
					for (int i1 = 0; i1 < count1; i1++) {
						Widget child1 = cp.getWidget(i1);
						if (child1 instanceof Group) {
							if (resizeGroup((Group) child1, false)) {
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Resizes one group's elements and returns whether the ribbon still needs shrinking. With
	 * shrink false the result stays false; with shrink true it starts true and is re-read from
	 * showNormalIcons after resize steps. A null group gives false.
	 */
	private boolean resizeGroup(Group group, boolean shrink) {

		if (!(group instanceof Group)) {
			// wrong kind of group
			return false;
		}
		
		Widget w = group.getWidget();
		// Column layout: direct elements are resized from last to first, and each nested column is
		// resized as a whole before the width is measured again.
		if (w instanceof ComplexPanel) {
			ComplexPanel cp = (ComplexPanel) w;
			int count = cp.getWidgetCount();
			boolean order = shrink;
			for (int i = count - 1; i >= 0; i--) {
				Widget current1 = cp.getWidget(i);
				if (current1 instanceof GroupElement) {
					GroupElement ge1 = (GroupElement) current1;
					ge1.resize(order);					
				} else if (current1 instanceof ComplexPanel) {
					ComplexPanel cp1 = (ComplexPanel) current1;
					int count1 = cp1.getWidgetCount();
					for (int i1 = 0; i1 < count1; i1++) {
						Widget current = cp1.getWidget(i1);
						if (current instanceof GroupElement) {
							GroupElement ge = (GroupElement) current;
							ge.resize(order);					
						}
					}
					if (shrink) {
						order = !showNormalIcons();
					}
				}
			}
			return order;
		}
		
		Group g = group;
		List<GroupElement> ges = g.getGroupElements();

		//we have to reverse the element order
		List<GroupElement> ges1 = new ArrayList<GroupElement>(ges);
		Collections.reverse(ges1);
		
		boolean order = shrink;		
		
		for (GroupElement ge : ges1) {
			String id = g.getRibbonElementId();
			
			// always have 16x16 elements if group is minimized
			if (order && ge.getType() == GroupElement.GroupElementType.TYPE_32) {
				// While shrinking, these elements are passed over without re-measuring, so the
				// next element is tried at once.
				continue;
			}

			ge.resize(order);
			
			// low prio groups collapce separatly, but flip order
			// always normal sized - we only order the lowPrio group
			if (order && !lowPrioGroups.isEmpty() && lowPrioGroups.contains(id)) {
				// Skipping the width check here makes every element of a low-priority group shrink
				// in one call.
				continue;
			}
			
			// When growing, order stays false, so every element of the group is enlarged.
			if (shrink) {
				order = !showNormalIcons();
			}
		}
		
		return order;
	}
	
	/**
	 * @return true, if all elements in the {@link Navigation} are fittingly. In that case all
	 *         normal icons may be shown.
	 */
	private boolean showNormalIcons() {
		// E.g. a navigation space of 800 against 820 without tabs fits, while 850 against 820 does
		// not.
		return parent.getOffSetWidthOfNavigationSpace() <= parent.getOffsetWidthWithoutTabs();
	}

	protected boolean isDestroyed() {
		return destroyed;
	}
	
	@Override
	public void destroy() {
		destroyed = true;
	}
	
}
