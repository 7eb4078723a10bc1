package com.sytavia.cube.client.ui.dashboard.element.workbasket;

import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.TabObjectElementDefinition;
import com.sytavia.cube.client.dashboard.definition.WorkbasketElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.workflow.WorkflowCache;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.function.Consumer;

public class WorkbasketElementFactory implements ElementFactory<WorkbasketElementDefinition> {

	@Override
	public DashboardElementPresenter<?, WorkbasketElementDefinition, DashboardTab<?>> createPresenter(WorkbasketElementDefinition definition, DashboardPanelPresenter parentDashboardPresenter) {
		WorkbasketElement workbasketElement = new WorkbasketElement();
		return new WorkbasketElementPresenter(workbasketElement, parentDashboardPresenter, definition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory()
				.getElementTypeAvailabilityCache());
	}

	@Override
	public WorkbasketElementDefinition newElementDefinitionInstance() {
		return new WorkbasketElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET();
	}

	/**
	 * Add a workbasket element. The workbasket id is resolved via the workflow cache or, if it isn't cached there, via the client favorite cache.
	 * 
	 * @param tabId The tab id to add the element to
	 * @param workbasketId The workbasket to create the element with
	 * @param keepWorkbasket if false, the id of a personal BPM workbasket is replaced by null.
	 */
	public void addWorkbasketElement(String tabId, String workbasketId, boolean keepWorkbasket) {
		addWorkbasketElementImpl(workbasketId, keepWorkbasket, (elementId) -> {
			TabObjectElementDefinition.fireNewElement(ElementType.WORKBASKET, tabId, elementId, null);
		});
	}

	/**
	 * Add a dropped workbasket element. The workbasket id is resolved via the workflow cache or, if it isn't cached there, via the client favorite cache.
	 * 
	 * @param tabId The tab id to add the element to
	 * @param workbasketId The workbasket to create the element with
	 * @param point The point where the element should be dropped at the dashboard
	 * @param keepWorkbasket if false, the id of a personal BPM workbasket is replaced by null.
	 */
	public void addDroppedWorkbasketElement(String tabId, String workbasketId, Point point, boolean keepWorkbasket) {
		addWorkbasketElementImpl(workbasketId, keepWorkbasket, (elementId) -> {
			TabObjectElementDefinition.fireNewDroppedElement(ElementType.WORKBASKET, tabId, elementId, point);
		});
	}

	public void addWorkbasketElementImpl(String workbasketId, boolean keepPersonal, Consumer<String> handler) {
		// The public flag says whether to keep a personal workbasket; the callback needs the
		// inverse, whether to replace it by the current user's one.
		boolean useCurrentUsersWorkbasketIfPersonal = !keepPersonal;
		addWorkbasketElement(workbasketId, useCurrentUsersWorkbasketIfPersonal, new WorkbasketAsyncCallback(useCurrentUsersWorkbasketIfPersonal) {

			@Override
			public void fireEvent(String workbasketId) {
				handler.accept(workbasketId);
			}
		});
	}

	private void addWorkbasketElement(String workbasketId, boolean keepPersonal, WorkbasketAsyncCallback callback) {
		WorkflowCache cache = MainEntryPoint.get().getCache().getWorkflowCache();
		WorkBasketObject workbasket = cache.getWorkBasketWithId(workbasketId);
		// A workbasket missing from the workflow cache is resolved through the client favorite
		// cache, and the callback then applies the same personal check after decrypting the id.
		if (workbasket == null) {
			// workbasket not in cache, resolve it via the client favorite
			MainEntryPoint.get().getClientFactory().getClientFavoriteCache().getClientFavorite(workbasketId, callback);
			return;
		}

		// This parameter carries the inverted flag, so true here means a personal BPM workbasket
		// is replaced by null.
		if (keepPersonal && cache.isPersonalWorkbasketBPM(workbasket)) {
			callback.fireEvent(null);
		} else {
			callback.fireEvent(workbasketId);
		}
	}

	@Override
	public GridBounds getSmallGridbounds() {
		// Small size of a workbasket element on the dashboard grid.
		return new GridBounds(0, 0, 5, 3);
	}

	@Override
	public boolean hasServerSideDisplayName() {
		// The display name of a workbasket element comes from the server, not from the client.
		return true;
	}
}
