package com.sytavia.additionalelements.client.ratings;

import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.Event;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea;

/**
 * Shows the ratings list, with the rate widget on top. The panel is tied to a shared controller
 * per target id and tab level.
 */
public abstract class RatingsPanel extends AdditionalElementsPanel<RatingsController> {
	
	RateWidget rateWidget = null;
	private boolean isMainLevelTab;
	private boolean isDestroyed = false;

	/**
	 * @param targetID your local id to identify this controller instance in the local controller map
	 * @param docID the document id passed to the rate widget
	 * @param ratingPanelInformation the information for the current object visible in the panel that can be rated
	 */
	public RatingsPanel(String targetID, String docID, IRatingPanelInformation ratingPanelInformation) {
		this(targetID, false, docID, ratingPanelInformation);// init in top level tab
	}
	
	/**
	 * @param targetID your local id to identify this controller instance in the local controller map
	 * @param isMainLevelTab whether the panel is shown in the main level tab instead of the top level tab
	 * @param docID the document id passed to the rate widget
	 * @param ratingPanelInformation the information for the current object visible in the panel that can be rated
	 */
	public RatingsPanel(String targetID, boolean isMainLevelTab, String docID, IRatingPanelInformation ratingPanelInformation) {
		
		super(AdditionalElementsPanelSourceObject.RATINGS);
		
		// Returns null while all controllers are being cleared. The panel is then left unbuilt,
		// without a widget or controller.
		RatingsController ratingsController = RatingsController.getRatingsControllerInstance(targetID, isMainLevelTab, ratingPanelInformation);

		if (ratingsController == null) {
			return;
		}
		
		setController(ratingsController);

		/*
		 * getRatingsControllerInstance reuses the controller instance, so the
		 * tab flag of this panel is set here.
		 */
		this.isMainLevelTab = isMainLevelTab;
		
		// Controllers are shared, so list and editor data from an earlier panel are dropped before
		// this panel uses the controller.
		getController().clearViewData();
		
		// as usual = top level:
		getController().setShowFirstLinesOnly(true);
		int numLinesWhenCollapsedTopLevel = 0;
		getController().setShowLinesWhenCollapsed(numLinesWhenCollapsedTopLevel);
		
		// Must come before the RateWidget is built, because the widget receives the controller and
		// relies on the panel information and the user id set here.
		getController().init(ratingPanelInformation, this);
		
		setSplitterVisible(false);

		// Apply and revoke go through the panel's current controller, so the widget follows the
		// controller set above.
		rateWidget = new RateWidget(getController(), docID) {
			
			@Override
			public void onRevokeImpl(CubeHandler handler) {
				RatingsPanel.this.getController().onRevoke(handler);
			}

			@Override
			public void onApplyImpl(RatingsEditorData ratingsData, CubeHandler handler) {
				RatingsPanel.this.getController().onApply(ratingsData, handler);
			}

			@Override
			public void logExceptionImpl(Throwable exception) {
				// exceptions are not logged here
			}
		};
		
		rateWidget.init();

		panel.setTopWidget(rateWidget);
		// The split height is set by the controller, e.g. 256px when the rate dialog opens, so it
		// is not saved.
		panel.setSaveSplitPosition(false);
		
		/*
		 * Custom context menu. To handle events outside of comments.
		 * To override comment context menu override onContextMenu method in a comment item.
		 */
		addHandler((ContextMenuHandler) this::onContextMenuAction, ContextMenuEvent.getType());
		sinkEvents(Event.ONCONTEXTMENU);
		
		// mouse over events are stopped at this panel
		addHandler((MouseOverHandler) this::onMouseOverAction, MouseOverEvent.getType());
		// Mouse-over events are sunk so that onMouseOverAction can stop them at this panel.
		sinkEvents(Event.ONMOUSEOVER);
		
		initWidget(panel);
		addStyleName("ratings-panel"); // for stylesheet
	}

	protected void onMouseOverAction(MouseOverEvent mouseOverEvent) {
		mouseOverEvent.stopPropagation();
		mouseOverEvent.preventDefault();
	}

	protected void onContextMenuAction(ContextMenuEvent event) {
		
		getController().showContextMenu(null, event);
		
		event.stopPropagation();
		event.preventDefault();
	}
	
	@Override
	public void onShow() {
		super.onShow();
		showEditor();
		// The ease-in class is used only for the height change in changeHeight and is removed when
		// the panel is shown again.
		panel.removeAnimationClassName("animation-ease-in");
	}

	public RatingsController getRatingsController() {
		return getController();
	}

	public void changeHeight(String height) {
		panel.setAnimationClassName("animation-ease-in");
		panel.setSplitPosition(height);
		panel.showTopAndBottomWidget();
	}
	
	public void updateRateButtons() {
		if (isDestroyed) {
			return;
		}
		rateWidget.updateRateButtons();
	}

	public boolean isMainLevelTab() {
		return isMainLevelTab;
	}

	@Override
	protected void onAttach() {
		
		super.onAttach();

		// After destroy the rate widget is null, so a re-attach must stop before it is used.
		if(isDestroyed) {
			return;
		}

		resetEditorToDefaultSize();
		
		TinyMCETextArea textArea = rateWidget.getTextArea();
		// Attaching makes this panel's text area the controller's active one. This matters because
		// panels share controllers.
		getController().setActiveTinyMCETextArea(textArea);
		
		if (getController().isShowExtraApplyButtons()) {
			addStyleName("comment-panel-with-extra-apply-and-revoke-panel");
		} else {
			removeStyleName("comment-panel-with-extra-apply-and-revoke-panel");
		}
	}
	
	@Override
	public void destroy() {
		// Removes the controller from the map before its references are cleared, so a later lookup
		// creates a fresh controller.
		getController().remove();
		
		MemoryCleaner.clearReferences(getController(), rateWidget);
		
		rateWidget = null;
		super.destroy();
		isDestroyed = true;
	}
	
	public RateWidget getRateWidget() {
		return rateWidget;
	}
	
	/**
	 * Shows the editor dirty message of the rating text area.
	 * 
	 * @param handler
	 *            the handler that should be called after the dirty message has
	 *            been seen by the user.
	 */
	public void showEditorDirtyMessage(CubeHandler handler) {
		
		onBeforeEditorDirtyMessageShow();
			
		// Fails with a null rate widget after destroy.
		rateWidget.getTextArea().onApply(handler);
	}
	
	/**
	 * Called before the editor dirty message is shown.
	 */
	public abstract void onBeforeEditorDirtyMessageShow();
	
}
