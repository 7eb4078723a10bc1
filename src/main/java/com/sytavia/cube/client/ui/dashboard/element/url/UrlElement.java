/*
 * Dashboard element that shows a URL in an iframe and reloads it only when needed. setContentURL
 * records the target and marks an update as pending when it changes. On each state change the
 * element decides whether to reload, and a reload registers a one-shot load handler that ends the
 * busy state. Scroll policy changes go through the client factory's changer and are applied only
 * while the frame is attached and visible.
 */
package com.sytavia.cube.client.ui.dashboard.element.url;

import com.google.gwt.dom.client.IFrameElement;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.UIObject;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

import java.util.Objects;

public class UrlElement<T extends ElementDefinition> extends DashboardElement<T> implements UrlElementView<T> {

	/**
	 * Shared counter that gives each frame a distinct id and name; being static, the sequence runs
	 * across all instances.
	 */
	private static int tabIdSeq = 0;

	private static final String IFRAME_ID_PREFIX = "ser_dashboardelement_iframe_";

	/**
	 * Created in the field initializer, so the frame exists before the constructor sets its scroll
	 * policy.
	 */
	private final Frame frameWidget = createFrame();

	private String contentURL;

	private boolean urlUpdatePending = false;

	protected boolean minimizedInMaximizedMode = false;

	private HandlerRegistration iFrameLoadHandler;

	public UrlElement(ElementType elementType, Overflow defaultScrollPolicy) {
		super(elementType);
		// Applied directly, without the attached-and-visible check that updateScrollPolicy makes.
		setScrollPolicy(defaultScrollPolicy);

		setNormalView(this.frameWidget);
	}

	@Override
	public final IFrameElement getIFrameElement() {
		return this.frameWidget.getElement().cast();
	}

	private static Frame createFrame() {
		Frame result = new Frame();
		result.setStyleName("dashboardiFrame");
		IFrameElement frameElement = result.getElement().cast();
		// The id and name are the prefix plus the counter value before the increment, so the third
		// frame created gets suffix 2.
		String id = IFRAME_ID_PREFIX + tabIdSeq++;
		frameElement.setId(id);
		frameElement.setName(id);
		frameElement.setFrameBorder(0);

		frameElement.setAttribute("seamless", "seamless");

		return result;
	}

	@Override
	public void setContentURL(String contentURL) {
		// Rejects invalid URLs with an IllegalStateException, so callers must validate first.
		if (!DashboardUtil.isValidUrl(contentURL)) {
			throw new IllegalStateException("Only valid URLs expected here, got: " + contentURL);
		}

		// Setting the same URL again leaves the pending flag as it was; only a change raises it.
		if (!Objects.equals(this.contentURL, contentURL)) {
			this.urlUpdatePending = true;
		}
		this.contentURL = contentURL;
	}

	@Override
	public void cleanup() {
		// The frame is hidden, detached and its load handler dropped before the parent cleanup
		// runs.
		UIObject.setVisible(getIFrameElement(), false);
		getIFrameElement().removeFromParent();
		removeFrameLoadHandler();

		super.cleanup();
	}

	@Override
	public void updateScrollPolicy(Overflow displayPolicy) {
		super.updateScrollPolicy(displayPolicy);

		// While the frame is detached or hidden, its scrolling attribute is left unchanged here.
		if (!this.isFrameAttachedAndVisible()) {
			return;
		}

		// Skips the changer when the attribute already matches; the Internet Explorer changer
		// would otherwise remove and re-append the frame.
		if (scrollPolicyAlreadySetCorrectly(displayPolicy)) {
			return;
		}

		setScrollPolicy(displayPolicy);
	}

	private void setScrollPolicy(Overflow displayPolicy) {
		MainEntryPoint.get().getClientFactory().getIFrameScrollPolicyChanger().changeScrollPolicy(getIFrameElement(), displayPolicy.getOverflow());
	}

	private boolean isFrameAttachedAndVisible() {
		return isVisibleElement(getIFrameElement()) && getElement().isOrHasChild(getIFrameElement());
	}

	@Override
	public void onStateChanged(ElementState oldState, ElementState newState, T elementDefinition, boolean isDashboardRefresh) {
		super.onStateChanged(oldState, newState, elementDefinition, isDashboardRefresh);

		if (shouldReloadIFrame(newState, isDashboardRefresh)) {
			reloadIFrame();
		}
	}

	private boolean shouldReloadIFrame(ElementState newState, boolean isDashboardRefresh) {
		// do not reload if view is hidden
		if (this.minimizedInMaximizedMode) {
			// A pending URL change stays pending while the element is hidden, so the frame loads
			// once it is shown (a chart tile of a dashboard reopened with another element maximized).
			return false;
		}

		// A frame that already shows contentURL is left alone unless the new state counts as a
		// refresh of an available element.
		if (Objects.equals(this.contentURL, getIFrameElement().getSrc())
				&& !newState.getState().isRefreshOfAvailable(isDashboardRefresh)) {
			return false;
		}

		// Otherwise the frame reloads on a dashboard refresh or a pending URL change. For example,
		// the same URL with no refresh and nothing pending gives false.
		return isDashboardRefresh || this.urlUpdatePending;
	}

	private void reloadIFrame() {
		DashboardUtil.log(getElementId() + ": (re)load iframe");
		// busy is called before the load starts, and onIFrameLoaded calls done when it ends.
		busy(false);

		// The pending flag is cleared and the handler registered before the source is set, so the
		// load event of this request is caught.
		this.urlUpdatePending = false;
		this.iFrameLoadHandler = this.frameWidget.addLoadHandler(event -> onIFrameLoaded());
		setIFrameSrc();
	}

	protected void onIFrameLoaded() {
		done();
		removeFrameLoadHandler();
	}

	private void removeFrameLoadHandler() {
		// Null-checked and reset to null, so both cleanup and onIFrameLoaded can call it any
		// number of times.
		if (this.iFrameLoadHandler != null) {
			this.iFrameLoadHandler.removeHandler();
			this.iFrameLoadHandler = null;
		}
	}

	@Override
	public boolean isMinimizedInMaximizedMode() {
		return this.minimizedInMaximizedMode;
	}

	@Override
	public void setMinimizedInMaximizedMode(boolean minimizedInMaximizedMode) {
		this.minimizedInMaximizedMode = minimizedInMaximizedMode;
	}

	protected String getContentURL() {
		return this.contentURL;
	}

	protected void setIFrameSrc() {
		getIFrameElement().setSrc(this.contentURL);
	}

	/**
	 * Only HIDDEN with "no" and AUTO with "yes" count as already correct; any other pairing goes
	 * to the changer.
	 */
	private boolean scrollPolicyAlreadySetCorrectly(Overflow displayPolicy) {
		 // hidden / no
		if (displayPolicy == Overflow.HIDDEN && "no".equals(getIFrameElement().getScrolling())) {
			return true;
		}
		// auto / yes
		if (displayPolicy == Overflow.AUTO && "yes".equals(getIFrameElement().getScrolling())) {
			return true;
		}

		return false;
	}

}
