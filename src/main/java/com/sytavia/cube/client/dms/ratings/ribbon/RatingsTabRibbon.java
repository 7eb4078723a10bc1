/*
 * Builds the ribbon for the ratings tab around a single Save element that calls the tab's onSave.
 * init returns tab info whose createInstance creates the ribbon once and then reuses it.
 * changeState hides the ratings panel, rebuilds and shows it only for STATE_SHOW_ADDITIONAL_ITEMS,
 * then refreshes rights, which enable Save only when the rating panel grants add, edit or delete
 * rights. getModifiedRibbonElements merges the base class map with the tab's map.
 */
package com.sytavia.cube.client.dms.ratings.ribbon;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.additionalelements.client.ratings.IRatingPanelInformation;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RatingsTabRibbon extends NavigationIcons {

	private HorizontalPanel panel = new HorizontalPanel();
	private RatingsTab ratingsTab;
	private HorizontalPanel ratingsRibbonPanel = new HorizontalPanel();
	private GroupElement save;

	public static NavigationTabInfo init(RatingsTab ratingsTab) {
		String tabCaption = Intl.getIntl().TXT_RBN_TAB_RATINGS();
		return new NavigationTabInfo(tabCaption, "Ratings", 93, "rbnDocument",
		        ICubeRibbonElement.CubeMenuElementLocation.DOCUMENT,
		        GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_DOCUMENT()) {

			private RatingsTabRibbon ribbon;

			@Override
			public NavigationIcons createInstance() {
				// Created on the first call only; every later call returns the same ribbon.
				if (ribbon == null) {
					ribbon = new RatingsTabRibbon(ratingsTab);
				}
				return ribbon;
			}
		};
	}

	public Group createRatingsGroup(DocComponent docComponent) {
		Group retval = docComponent.getRibbon().getDocumentGroupWithoutSave();
		// Removing before inserting at index 0 keeps Save first and present once, even if the
		// group already held it.
		retval.getGroupElements().remove(save);
		retval.getGroupElements().add(0, save);
		return retval;
	}

	/**
	 * The state last passed to changeState.
	 */
	protected int toolbarState;

	/**
	 * Additional items
	 */
	public static final int STATE_SHOW_ADDITIONAL_ITEMS = 1;

	public RatingsTabRibbon(RatingsTab ratingsTab) {
		super();
		this.ratingsTab = ratingsTab;

		// Save is built before loadIcons and initState, since addDocumentRatingGroups and
		// isSavePossible use it.
		save = new GroupElement(new GroupIcon32(Intl.getIntl().TXT_SAVE(), images.saveGeneric32()),
		        Intl.getIntl().TXT_SAVE(), "Save") {
			@Override
			public void onClick() {
				RatingsTabRibbon.this.ratingsTab.onSave();
			}
		};
		ratingsRibbonPanel.setHeight("100%");
		loadIcons();
		initState();
	}

	@Override
	public void changeState(int state) {

		setModifiedRibbonElements(null);
		this.toolbarState = state;

		// Hides the panel first, so any state other than STATE_SHOW_ADDITIONAL_ITEMS leaves it
		// hidden.
		clearContextSensitivePanel();

		switch (state) {

		case STATE_SHOW_ADDITIONAL_ITEMS:
			addDocumentRatingGroups();
			ratingsRibbonPanel.setVisible(true);
			break;
		default:
			break;

		}
		// The base class runs after the panel is rebuilt, and rights are refreshed last so Save
		// reflects the new state.
		super.changeState(state);
		updateRights();
	}

	/**
	 * Clears all componet that are context sensitive
	 */
	private void clearContextSensitivePanel() {
		ratingsRibbonPanel.setVisible(false);

	}

	public void loadIcons() {
		// clear panel
		panel.clear();
		panel.setHeight("100%");
		getMainNavigationPanel().add(panel);

		// change ribbon as panel content
		panel.add(ratingsRibbonPanel);

	}

	/**
	 * Adds Ribbon with document specific operations
	 */
	private void addDocumentRatingGroups() {
		// Cleared first so repeated state changes do not stack several ratings groups.
		ratingsRibbonPanel.clear();
		ratingsRibbonPanel.setHeight("100%");
		ratingsRibbonPanel.setSpacing(0);

		Group groupRatings = Group.create(Intl.getIntl().TXT_RBN_GROUP_RATINGS(), "rbnGroupDocument");// GROUP_DOCUMENT
		groupRatings.addGroupElement(save);

		ratingsRibbonPanel.add(groupRatings);

	}

	@Override
	public void updateRights() {
		// Without menu rights nothing is refreshed and Save keeps its current enabled state.
		if (menuRights == null)
			return;

		CubeTab cubeTab = ratingsTab.getCubeTab();
		if (cubeTab instanceof HasDocComponent) {
			// When the tab holds a document component, its own ribbon rights are refreshed before
			// Save is evaluated.
			DocComponent docComponent = ((HasDocComponent) cubeTab).getDocComponent();
			if (docComponent != null) {
				docComponent.getRibbon().updateRights();
			}
		}

		save.setEnabled(true);
		save.setEnabled(isSavePossible());
		super.updateRights();
	}

	/**
	 * Save is possible only if the element is currently enabled and visible and the user may add,
	 * edit or delete rating elements. updateRights enables the element before evaluating this, so
	 * save can become enabled again once rights allow it.
	 */
	public boolean isSavePossible() {
		if (save != null && save.isEnabled() && save.isVisible()) {
			IRatingPanelInformation ratingPanelInformation = ratingsTab.getRatingPanelInformation();
			return ratingPanelInformation.hasDocumentRightAddElement()
			        || ratingPanelInformation.hasDocumentRightEditElement()
			        || ratingPanelInformation.hasDocumentRightDeleteElement();

		}
		return false;
	}

	@Override
	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
		Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements = new HashMap<>();

		Map<String, ArrayList<ICubeRibbonElement>> commonElements = super.getModifiedRibbonElements();
		if (commonElements != null) {
			// The tab's entries are added after the common ones, so on an equal key the tab's list
			// replaces the common list.
			modifiedRibbonElements.putAll(commonElements);
		}

		Map<String, ArrayList<ICubeRibbonElement>> tabElements = ratingsTab.getModifiedRibbonElements();
		if (tabElements != null) {
			modifiedRibbonElements.putAll(tabElements);
		}

		return modifiedRibbonElements;
	}

	public RatingsTab getRatingsTab() {
		return ratingsTab;
	}
}
