/*
 * Creates hitlist (RESULT_LIST) dashboard elements: presenter and view pairs, a single setting
 * screen, blank definitions, a display name and the small grid size. addHitlistElement handles a
 * result list dropped onto the dashboard. It resolves the sub-session for the drag's tab session
 * and asks the common service for a suggested favorite. When the answer arrives, it builds a
 * definition around that favorite and fires a NewDroppedElement event. Nothing is placed until the
 * service has answered.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.HitlistElementDefinition;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.NewDroppedElement;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

/**
 * Factory to create ui element for presenter instances of {@link HitlistElementPresenter}.
 */
public class HitlistElementFactory implements ElementFactory<HitlistElementDefinition> {

	@Override
	public DashboardElementPresenter<?, ?, ?> createPresenter(HitlistElementDefinition elementDefinition, DashboardPanelPresenter parent) {
		// Each call makes a new view, paired with the dashboard service instance and the shared
		// element type availability cache.
		HitlistElement element = new HitlistElement();
		return new HitlistElementPresenter(element, parent, elementDefinition, DashboardService.Instance.getInstance(),
				MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
	}

	@Override
	public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext objectContext) {
		// Always returns the single hitlist search settings screen; objectContext is not used.
		return Collections.singletonList(new HitlistSearchSettingsScreen());
	}

	@Override
	public HitlistElementDefinition newElementDefinitionInstance() {
		return new HitlistElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST();
	}

	/**
	 *
	 * @param headerLabelText headerLabel of the hitlist element
	 * @param dialogInfo keeps the drag mode and tab session
	 * @param dropLocation coordinates where current hit list was dropped
	 */
	public void addHitlistElement(String headerLabelText, DragItemInfo dialogInfo, Point dropLocation) {
		// The drag info supplies the tab session and the drag mode, and both are forwarded to the
		// favorite suggestion request.
		final String tabSessionName = dialogInfo.getTabSession();
		final int dragMode = dialogInfo.getDragMode();
		// The sub-session is looked up from the client cache by tab session name.
		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);

		// The suggested ClientFavorite arrives asynchronously and is handed to
		// createAndAddHitlistElement together with the header text and the drop point.
		Settings.getCommonService().getFavoriteSuggestionNameForResultList(dragMode, tabSessionName, subSessionName,
				CallbackFactory.instance().create(result -> createAndAddHitlistElement(headerLabelText, result, dropLocation), false));

	}

	private void createAndAddHitlistElement(String headerLabelText, final ClientFavorite search, Point dropLocation) {
		// Builds the definition through the RESULT_LIST factory's createElementDefinition and
		// casts it to the hitlist definition type.
		final HitlistElementDefinition hitlistElementDefinition = (HitlistElementDefinition) ElementType.RESULT_LIST.getElementFactory()
				.createElementDefinition();
		hitlistElementDefinition.setClientFavorite(search);
		// The event carries the header text, the definition and the drop point; the element itself
		// is created by whoever handles the event on the dashboard bus.
		DashboardEventBus.fireEvent(new NewDroppedElement(headerLabelText, hitlistElementDefinition, dropLocation));
	}

	@Override
	public GridBounds getSmallGridbounds() {
		// Fixed small grid bounds, the same values that HitlistFromFavElementFactory uses.
		return new GridBounds(0, 0, 5, 3);
	}

}
