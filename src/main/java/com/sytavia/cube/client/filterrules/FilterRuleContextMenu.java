/*
 * Context menu of the filter rules dialog with four items: create, edit, delete and change sorting
 * number. Each item forwards its click to FilterRulesDlg and then hides the menu. show(...) stores
 * the selected rules, sets each item's visibility from the rule type's rights and the rules'
 * statuses, and displays the menu only when at least one item is visible. The click handlers read
 * the list stored by the most recent show call, so show must run before any item can act on a
 * selection.
 */
package com.sytavia.cube.client.filterrules;

import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.SeparatorGroupElement;
import com.sytavia.ribbon.client.contextmenu.ContextMenuOnlyGroupElements;

import java.util.ArrayList;
import java.util.List;

public class FilterRuleContextMenu extends ContextMenuOnlyGroupElements {

	private GroupElement createFilterRule = new GroupElement(
			new GroupIcon(Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE(),
					HelperImages.getImages().transparentPixel(16, 16)
			), Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE(), "createFilterRule") {
				@Override
				public void onClick() {
					// Creating ignores the selection; only the create right governs visibility.
					filterRulesDlg.createFilterRule();
					FilterRuleContextMenu.this.hide();
				}};
	
	private GroupElement editFilterRule = new GroupElement(
			new GroupIcon(Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE(),
					HelperImages.getImages().transparentPixel(16, 16)
			), Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE(), "editFilterRule") {
				@Override
				public void onClick() {
					// Only the first selected rule is opened; show makes this item visible for a
					// single selection only.
					if (!clientFilterRules.isEmpty()) {
						filterRulesDlg.showClientFilterRule(clientFilterRules.get(0));
					}
					FilterRuleContextMenu.this.hide();
				}};
			
	private GroupElement deleteFilterRule = new GroupElement(
			new GroupIcon(Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE(),
					HelperImages.getImages().transparentPixel(16, 16)
			), Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE(), "deleteFilterRule") {
				@Override
				public void onClick() {
					filterRulesDlg.deleteFilterRule(clientFilterRules);
					FilterRuleContextMenu.this.hide();
				}};
				
	private GroupElement changeIndex = new GroupElement(
			new GroupIcon(Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER(),
					HelperImages.getImages().transparentPixel(16, 16)
			), Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER(), "editFilterRule") {
				@Override
				public void onClick() {
					filterRulesDlg.changeIndex(clientFilterRules);
					FilterRuleContextMenu.this.hide();
				}};
			
	/**
	 * Replaced on each show call and null before the first one.
	 */
	private List<ClientFilterRule> clientFilterRules;

	private FilterRulesDlg filterRulesDlg;
	private SeparatorGroupElement separator;

			
	/**
	 * Field initializers have already built the four items when this body runs, so their elements
	 * can receive resource IDs here.
	 */
	public FilterRuleContextMenu(FilterRulesDlg filterRulesDlg) {
		this.filterRulesDlg = filterRulesDlg;
		addGuiResourceIds();
		// Menu order: create, edit, separator, delete, change index.
		List groupElements = new ArrayList<>();
		groupElements.add(createFilterRule);
		groupElements.add(editFilterRule);
		separator = new SeparatorGroupElement();
		groupElements.add(separator);
		groupElements.add(deleteFilterRule);
		groupElements.add(changeIndex);
		setGroupElements(groupElements);
	}

	private void addGuiResourceIds() {
		GUIResourceIDHelper.setElementId(createFilterRule.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_CONTEXTMENU_ADD_FILTER_RULE());
		GUIResourceIDHelper.setElementId(editFilterRule.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_CONTEXTMENU_EDIT_FILTER_RULE());
		GUIResourceIDHelper.setElementId(deleteFilterRule.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_CONTEXTMENU_DELETE_FILTER_RULE());
		GUIResourceIDHelper.setElementId(changeIndex.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_CONTEXTMENU_CHANGE_INDEX());
	}

	public void show(ClientFilterRuleType ruleType, List<ClientFilterRule> clientFilterRules) {
		this.clientFilterRules = clientFilterRules;
		// Depends only on the create right, so it can appear with an empty selection.
		createFilterRule.setVisible(ruleType.getRights().canCreateFilterRule());
		// Requires exactly one selected rule plus the edit right or an all-NEW selection.
		editFilterRule.setVisible((!clientFilterRules.isEmpty() && clientFilterRules.size() == 1) && isPossible(ruleType.getRights().canEditFilterRule(), clientFilterRules));
		deleteFilterRule.setVisible((!clientFilterRules.isEmpty()) && isPossible(ruleType.getRights().canDeleteFilterRule(), clientFilterRules));
		// Changing the sorting number is governed by the edit right, not a separate one.
		changeIndex.setVisible((!clientFilterRules.isEmpty()) && isPossible(ruleType.getRights().canEditFilterRule(), clientFilterRules));
		
		// The separator only appears with an item on each side: selecting a rule with only delete
		// allowed shows delete alone, without a separator.
		separator.setVisible((deleteFilterRule.isVisible() || changeIndex.isVisible()) && (createFilterRule.isVisible() || editFilterRule.isVisible()));
		
		// If nothing is visible the menu is not shown, though clientFilterRules has still been
		// replaced.
		if (createFilterRule.isVisible() ||
			editFilterRule.isVisible() ||
			deleteFilterRule.isVisible() ||
			changeIndex.isVisible()) {
			show();
		}
	}

	/**
	 * With the right, every selection passes; without it, all rules must have status NEW, so one
	 * NEW rule plus one of any other status gives false. An empty list returns true, but callers
	 * check for emptiness first.
	 */
	private boolean isPossible(boolean canRuleType, List<ClientFilterRule> cfrs) {
		if (canRuleType) {
			return true;
		} else {
			// without the right, only rules that are still new may be handled
			for (ClientFilterRule cfr : cfrs) {
				if (cfr.getClientFilterRuleStatus() != ClientFilterRule.ClientFilterRuleStatus.NEW) {
					return false;
				}
			}
			return true;
		}
	}

}
