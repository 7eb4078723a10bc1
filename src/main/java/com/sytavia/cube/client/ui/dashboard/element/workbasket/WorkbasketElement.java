/*
 * Tab-wrapping view for a workbasket element. In the normal state it shows a workbasket tab; in
 * the small state it shows an icon, text and a hit-count label. The presenter sets the workbasket
 * object before each available state change, and from it the view picks the small-view image, the
 * count text and whether a BPM or a classic tab is opened. A mouse-over listener on the count
 * label shows a count tooltip. That listener is removed whenever the small view is rebuilt or the
 * element is closed.
 */
package com.sytavia.cube.client.ui.dashboard.element.workbasket;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.definition.WorkbasketElementDefinition;
import com.sytavia.cube.client.navigationbar.workflow.TooltipWorkBasketCount;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cube.client.ui.guiObjects.mask.Workbasket;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class WorkbasketElement extends TabWrapperElement<WorkbasketElementDefinition> implements WorkbasketElementPresenter.View {

	/**
	 * Replaced by a new label each time the small view is built; it is null until the first build,
	 * which is why removal checks it.
	 */
	private Label smallViewHitcountLabel;
	/**
	 * Null until the presenter calls setWorkbasket; the small-view image and the count text fall
	 * back when it is null.
	 */
	private WorkBasketObject workbasket;

	public WorkbasketElement() {
		super(ElementType.WORKBASKET);
	}

	@Override
	public void setWorkbasket(WorkBasketObject workbasket) {
		this.workbasket = workbasket;
	}

	@Override
	protected Element createSmallViewElement() {
		// The old label's listeners are dropped before the field is overwritten, because the old
		// label cannot be reached afterwards.
		removeSmallViewTooltipListener();
		smallViewHitcountLabel = new Label();
		// The tooltip keeps the workbasket that is current now; a later setWorkbasket only reaches
		// it once the small view is rebuilt.
		addSmallViewTooltipListener(new TooltipWorkBasketCount(smallViewHitcountLabel, workbasket));
		return this.createSmallViewElement(getSmallViewImage(), getSmallViewText(), smallViewHitcountLabel);
	}

	@Override
	public void onClose(ExecuteHandler handler) {
		super.onClose(handler);
		removeSmallViewTooltipListener();
	}

	private void removeSmallViewTooltipListener() {
		if (smallViewHitcountLabel != null) {
			removeAllEventListeners(smallViewHitcountLabel.getElement());
		}
	}

	private void addSmallViewTooltipListener(TooltipWorkBasketCount tooltipWorkBasketCount) {
		// show the tooltip on mouse over
		EventListener listener = (arg) -> {
			if (arg.getTypeInt() == Event.ONMOUSEOVER) {
				tooltipWorkBasketCount.show();
			}
		};

		addEventListener(smallViewHitcountLabel.getElement(), listener, Event.ONMOUSEOVER);
	}

	private String getWorkbasketCountString() {
		if (workbasket == null) {
			// Empty text when no workbasket is known yet.
			return "";
		}
		return TooltipWorkBasketCount.getWorkBasketCount(workbasket, false).trim();
	}

	/**
	 * Gets the small view image. The returned image depends on the type of the authorized element plus additional aspects.
	 * 
	 * @return the small view image.
	 */
	@Override
	protected Image getSmallViewImage() {
		if (workbasket == null) {
			return super.getSmallViewImage();
		}

		if (workbasket.isBpmWorkbasket()) {
			return Workbasket.getImageForCSBWorkbasketObject(workbasket).createImage();
		}

		return getCwfWorkbasketImage(workbasket);
	}

	/**
	 * The checks override each other in order: docSearch is the default, a personal workbasket
	 * switches to wflPersonal32, and a foreign group with access switches to wflGroup32 last. A
	 * foreign personal workbasket keeps the current image and only tags it with the prefix plus
	 * the workbasket name. For example, a foreign personal workbasket that also reports isPersonal
	 * ends as wflPersonal32 with that tag.
	 */
	private Image getCwfWorkbasketImage(WorkBasketObject workbasket) {
		AbstractImagePrototype image = MainEntryPoint.get().getImages().docSearch();

		if (workbasket.isPersonal()) {
			// personal workbasket
			image = MainEntryPoint.get().getImages().wflPersonal32();
		}

		if (workbasket.isForeignPersonalWithAccess()) {
			// personal workbasket which belongs to another user and the current user has the permission for working with this "foreign" workbasket
			image.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().TOP_NAV_WORKBASKET_FOREIGN_PREFIX() + workbasket.getName());
		}

		if (workbasket.isForeignWorkGroupWithAccess()) {
			image = MainEntryPoint.get().getImages().wflGroup32();
		}

		return image.createImage();
	}

	@Override
	public void onStateChanged(ElementState oldState, ElementState newState, WorkbasketElementDefinition definition, boolean refresh) {
		if (newState.getState() == ElementState.State.AVAILABLE_NORMAL) {
			// The tab is created only once, before the inherited handling; later normal
			// transitions reuse it.
			if (!hasTab()) {
				createAndShowElementTab();
			}
			super.onStateChanged(oldState, newState, definition, refresh);

		} else if (newState.getState() == ElementState.State.AVAILABLE_SMALL) {
			super.onStateChanged(oldState, newState, definition, refresh);
			// Set after the inherited handling and relies on createSmallViewElement having already
			// created the label.
			smallViewHitcountLabel.setText(getWorkbasketCountString());

		} else {
			super.onStateChanged(oldState, newState, definition, refresh);
		}
	}

	private void createAndShowElementTab() {
		// BPM workbaskets open the CSB workbasket tab and others the classic tab; both are added
		// to this element's tab container.
		if (workbasket.isBpmWorkbasket()) {
			WorkbasketCSBTab.addWorkBasketTab(workbasket, null, true, getTabContainer());
		} else {
			WorkbasketTab.addWorkBasketTab(workbasket, null, getTabContainer(), true);
		}
	}
}
