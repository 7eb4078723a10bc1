/*
 * Shows the user's followed objects inside a dashboard element by wrapping a FollowedObjectsTab.
 * State changes drive the work: entering the normal view creates the tab the first time and
 * refreshes it afterwards. Entering the small view writes the tab's current row count into the
 * label that createSmallViewElement built.
 */
package com.sytavia.cube.client.ui.dashboard.element.followedobjects;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.collaboration.FollowedObjectsTab;
import com.sytavia.cube.client.dashboard.definition.FollowedObjectsElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class FollowedObjectsElement extends TabWrapperElement<FollowedObjectsElementDefinition> implements
		TabWrapperElementPresenter.View<FollowedObjectsElementDefinition> {

	private Label smallViewHitcountLabel;

	public FollowedObjectsElement() {
		super(ElementType.FOLLOWED_COLLABORATION_OBJECTS);
	}

	@Override
	public void onStateChanged(ElementState oldState, ElementState newState, FollowedObjectsElementDefinition definition, boolean force) {
		super.onStateChanged(oldState, newState, definition, force);

		// Only the two available states trigger work here; any other new state leaves the tab and
		// the label unchanged.
		if (newState.getState() == ElementState.State.AVAILABLE_NORMAL) {
			updateFollowedObjectsTab();
		} else if (newState.getState() == ElementState.State.AVAILABLE_SMALL) {
			updateSmallViewText();
		}
	}

	private void updateFollowedObjectsTab() {
		if (hasTab()) {
			updateElementTab();
		} else {
			createAndShowElementTab();
		}
	}

	private void createAndShowElementTab() {
		FollowedObjectsTab followedObjectsTab = new FollowedObjectsTab();
		TabWidget widget = new TabWidget(Intl.getIntl().TXT_FOLLOWED_DOCUMENTS(), followedObjectsTab, 71, null);
		getTabContainer().add(followedObjectsTab, widget);
	}

	private void updateElementTab() {
		getTab().refresh();
	}

	@Override
	protected Element createSmallViewElement() {
		// A new label on every call; updateSmallViewText writes to whichever label was created
		// last.
		smallViewHitcountLabel = new Label();

		return createSmallViewElement(getSmallViewImage(), getSmallViewText(), smallViewHitcountLabel);
	}

	private void updateSmallViewText() {
		if (hasResultComponent()) {
			// Shows the row count of the tab's result grid, so 12 rows display as "12". The label
			// comes from createSmallViewElement, so that method must have run before the small
			// state is entered.
			smallViewHitcountLabel.setText(Long.toString(getCurrentHitCountFromResultComponent()));
		}
	}

	private long getCurrentHitCountFromResultComponent() {
		return getTab().getResultComponent().getGridState().getNumberOfRows();
	}

	private boolean hasResultComponent() {
		// The check short-circuits, so getTab runs only when a tab exists, and a tab with no
		// result component yet leaves the label as it was.
		return hasTab() && getTab().getResultComponent() != null;
	}

	private FollowedObjectsTab getTab() {
		// The cast holds because createAndShowElementTab is the only place in this class that adds
		// a tab, and the tab it adds is a FollowedObjectsTab.
		return (FollowedObjectsTab) getTabContainer().getSelectedCubeTab();
	}

}
