package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ComputedStyle;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressHandler;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressManager;
import com.sytavia.cubeHelper.client.portlet.exsync.ExceptionSynchronizerModel;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.button.ButtonStyler;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog box is a form of popup that
 * contains a caption and a content.
 */
public class CubeDialogBox extends CubeFrame implements ClickHandler, CubeKeyPressHandler, ResizeListener {

	public static final String CSS_HAS_OPEN_DIALOG = "has-open-dialog";

	private static final String DIALOG_BUTTON_CONTAINER = "dialog-button-container";

	public static final String STYLE_MAIN = "main";

	public static final String ABSOLUTEPANEL_STYLE = "cubeDialog-setting";
	public static final String ABSOLUTEPANEL_STYLE_DISABLED = "cubeDialog-setting-disabled";

	private static boolean portal = false;

	protected HorizontalPanel buttonPanel = new HorizontalPanelRTLCompatible();

	protected static ExceptionSynchronizerModel exceptionSynchronizerModel = new ExceptionSynchronizerModel();

	private CubeDialogButton okbutton = createOkButton();
	private CubeDialogButton cancelbutton = createCancelButton();

	protected boolean firstinit = true;

	private VerticalPanel mainPanel = new VerticalPanelRTLCompatible();
	private HorizontalPanel workPanel = new HorizontalPanel();

	/**
	 * Active dialog windows are registered as key-value-pairs.
	 */
	private static HashMap<String, CubeDialogBox> dialogs = new HashMap<String, CubeDialogBox>();

	/**
	 * the standard-width in pixel
	 */
	public static final int DEFAULT_WIDTH = 450;

	public static final int DEFAULT_DIALOG_WIDTH = 650;

	public static final int DEFAULT_DIALOG_HEIGHT = 400;

	public static final int DEFAULT_DIALOG_MIN_WIDTH = 300;

	public static final int DEFAULT_DIALOG_MIN_HEIGHT = 200;

	private int cachedResizingWidth = -1;
	private int cachedResizingHeight = -1;
	private int minSelectionBoxWidth = -1;
	private int minSelectionBoxHeight = -1;
	private Widget resizingSingleWidget = null;
	private ResizeType allowedResizingType = ResizeType.NONE;
	private boolean hasCustomResizingMinSize = false;
	private int resizeCachedX = 0;
	private int resizeCachedY = 0;
	private boolean resizingInProcessing = false;
	private boolean resizingReRunning = false;
	private int cachedMouseX = 0;
	private int cachedMouseY = 0;
	private boolean submitDialogOnEnterPress = false;

	private Element captureElement = DOM.createDiv();

	private ResizeType currentResizeType = ResizeType.NONE;

	private CubeDialogScrollPanelResizing dialogScrollPanelResizing;

	private DialogCloseListener closeListener = null;

	/**
	 * The ID comes from the current time in milliseconds; two dialogs created in the same
	 * millisecond get the same key and the later one replaces the earlier in the dialogs map.
	 */
	String dialogId = "dialog" + System.currentTimeMillis();

	private boolean innerResizeListenersWillExecuted = false;

	/**
	 * Queue of dialogs whose display is synchronized.
	 * While the queue is not empty, further synchronized dialogs are queued instead of shown;
	 * on hide the next queued dialog is shown.
	 */
	protected static List<CubeDialogBox> synchronizedDialogDisplays = new ArrayList<CubeDialogBox>();

	/**
	 * Creates a new dialog box
	 */
	public CubeDialogBox() {

		super(false, false);

		mainPanel.setWidth("100%"); //gleiche Breite wie der Body
		mainPanel.setHeight("100%");

		mainPanel.addStyleName(STYLE_MAIN);
		workPanel.setStyleName("cube-dialogmainpanel");

		//Sink mouse events for dragging and resizing of this Dialog
		sinkEvents(Event.ONMOUSEDOWN | Event.ONMOUSEUP | Event.ONMOUSEMOVE);

		//disable initial fading in
		setAnimationEnabled(false);

		setDialogButtonStyleEnabled(true);

	}

	/**
	 * Return the pool of dialog windows.
	 * 
	 * @return All dialog windows currently open.
	 */
	public static Map<String, CubeDialogBox> getDialogs() {
		return dialogs;
	}

	/**
	 * Tests if at least one dialog window is open.
	 * 
	 * @return True if at least one dialog window is open.
	 */
	public static boolean hasOpenedDialogs() {
		return dialogs.size() > 0;
	}

	/**
	 * Get the dialog window with a specific ID.
	 * 
	 * @param dialogId
	 *        The ID of the dialog window.
	 * @return The dialog window with the specific ID, or null if not found.
	 */
	public static CubeDialogBox getDialog(String dialogId) {
		Object obj = dialogs.get(dialogId);
		if (obj != null && obj instanceof CubeDialogBox)
			return (CubeDialogBox) obj;
		else
			return null;
	}

	/**
	 * Remove a dialog window.
	 * 
	 * @param dialogId
	 *        The ID of the dialog window.
	 */
	private static void removeDialog(String dialogId) {

		// remove it from the normal dialog pool
		dialogs.remove(dialogId);
		// The body marker class is only removed when the last open dialog is unloaded.
		if (dialogs.isEmpty()) {
			RootPanel.get().removeStyleName(CSS_HAS_OPEN_DIALOG);
		}
	}

	public void removeDialogCloseListener() {
		closeListener = null;
	}

	public void setDialogCloseListener(DialogCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	@Override
	protected void onLoad() {
		// register as an open dialog
		dialogs.put(dialogId, this);
		RootPanel.get().addStyleName(CSS_HAS_OPEN_DIALOG);

		// Activate Resizing listener now
		ResizeController.setResizeListenerOnDom(this, this);

		// call of super onLoad
		super.onLoad();
	}

	@Override
	protected void onUnload() {
		// deregister from open dialogs
		removeDialog(dialogId);

		// call of super onUnload
		super.onUnload();
	}

	public HorizontalPanel getButtonPanel() {
		return buttonPanel;
	}

	public String getCancelButtonText() {
		return cancelbutton.getButtonText();
	}

	public String getOkButtonText() {
		return okbutton.getButtonText();
	}

	/**
	 * Ermöglicht das Arbeiten auf der Arbeitsfläche
	 * 
	 * 
	 * @return Die Arbeitsfläche dieser CubeDialogBox
	 */
	public HorizontalPanel getWorkPanel() {
		return workPanel;
	}

	public void hidebuttons() {
		buttonPanel.setVisible(false);
	}

	/**
	 * Starts dragging and updates the sizing of the dialog.
	 */
	@Override
	protected void beginDragging(MouseDownEvent event) {
		super.beginDragging(event);
		updateSizing();
	}

	/**
	 * Marks the next positioning as caused by dragging, so that
	 * the window scroll offset is taken into account, and updates
	 * the sizing so that the dialog stays within the view.
	 */
	@Override
	protected void continueDragging(MouseMoveEvent event) {
		executeDraggingHandlingOnce = true;
		super.continueDragging(event);
		updateSizing();
	}

	/**
	 * The method should be executed at any change of position or size of the dialog window. 
	 */
	protected void updateSizing() {
		getDialogScrollPanelResizing().clearCachedAbsolutePosition();

		getDialogScrollPanelResizing().execute(CubeDOM.isDialogResizingEnabled(), false);
	}

	public void init() {

		ScrollPanel sp = new ScrollPanel(); //sp beeinflusst die Scroll von mainPanel
		sp.getElement().getStyle().clearPosition(); //Position-Absolute wird fälschlich auch auf Scrollpanels angewendet,
		// was zu Scrollproblemen führt. Workaround ist, diese nach dem Erzeugen zu resetten
		sp.setWidget(workPanel);

		mainPanel.add(sp); //mainPanel enthält workPanel

		mainPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER); //Alignment

		//Main button side begins
		buttonPanel.addStyleName(DIALOG_BUTTON_CONTAINER);
		mainPanel.add(buttonPanel); //buttonPanel ist zuletzt

		mainPanel.setCellHeight(workPanel, "100%");

		mainPanel.setCellWidth(workPanel, "100%");

		initButtons();

		setWidget(mainPanel); //mainPanel = Gesamtbild

		// The resize handles are put in front of the grid in the same parent; the order they are
		// inserted in sets their stacking level.
		if (getAllowedResizeType() != ResizeType.NONE) {
			// Init ResizingHandles
			Element elementGrid = getGrid().getElement(); // Get Table-Element from FrameLayout
			Element elementGridParent = elementGrid.getParentElement();

			SimplePanel divSelectionBoxResizingWidth = new SimplePanel();
			SimplePanel divSelectionBoxResizingHeight = new SimplePanel();
			SimplePanel divSelectionBoxResizingCorner = new SimplePanel();
			SimplePanel divSelectionBoxResizingCornerBottom = new SimplePanel();
			SimplePanel divSelectionBoxResizingCornerRight = new SimplePanel();

			// The order of insertion determines the level
			elementGridParent.insertBefore(divSelectionBoxResizingWidth.getElement(), elementGrid);
			elementGridParent.insertBefore(divSelectionBoxResizingHeight.getElement(), elementGrid);
			elementGridParent.insertBefore(divSelectionBoxResizingCorner.getElement(), elementGrid);
			elementGridParent.insertBefore(divSelectionBoxResizingCornerBottom.getElement(), elementGrid);
			elementGridParent.insertBefore(divSelectionBoxResizingCornerRight.getElement(), elementGrid);

			// Register all necessary Events (DOM.sinkEvents)
			registResizeEventsAndAddCssName(captureElement, null);
			registResizeEventsAndAddCssName(divSelectionBoxResizingWidth.getElement(), "cubeframeResizeWidth");
			registResizeEventsAndAddCssName(divSelectionBoxResizingHeight.getElement(), "cubeframeResizeHeight");
			registResizeEventsAndAddCssName(divSelectionBoxResizingCornerRight.getElement(), "cubeframeResizeCornerRight");
			registResizeEventsAndAddCssName(divSelectionBoxResizingCornerBottom.getElement(), "cubeframeResizeCornerBottom");
			registResizeEventsAndAddCssName(divSelectionBoxResizingCorner.getElement(), "cubeframeResizeCorner");
		}

		// The scroll panel is only used for fitting if no single widget was set before init, which
		// has priority.
		if (!isPortal() && getDialogScrollPanelResizing().scrollWidget == null) {
			getDialogScrollPanelResizing().setDialogScrollPanel(sp);
		}
	}

	/**
	 * The level 2 passed here is the same level that setPopupPosition uses for onResize.
	 */
	private void fireSinglePangeResizing() {
		//löse ggf. Widgethandling aus
		if (resizingSingleWidget instanceof ResizeListener) {
			((ResizeListener) resizingSingleWidget).onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
		}
		if (innerResizeListenersWillExecuted) {
			ResizeController.executeAllListeners(getWorkPanel(), 2);
		}
	}

	private void registResizeEventsAndAddCssName(Element element, String cssClassName) {
		DOM.sinkEvents(element, Event.ONMOUSEDOWN);
		DOM.sinkEvents(element, Event.ONMOUSEMOVE);
		DOM.sinkEvents(element, Event.ONMOUSEUP);

		if (cssClassName != null) {
			element.addClassName(cssClassName);
		}
	}

	/**
	 * Checks if MouseDown event in cube-dialogs is started at a valid
	 * html-element. Invalid element is for example an
	 * <option> tag of a <select>, which needs the MouseDown event for itself.
	 *  
	 * @param event The given MouseDown event.
	 * @return Whether the given element is a valid element. 
	 */
	private boolean checkMouseDownElementValidation(Event event) {
		// Get element
		Element currentEl = (Element) event.getEventTarget().cast();
		if (currentEl != null) {
			// Get element tag name
			String currentTagNameUpperCase = currentEl.getTagName();

			if (currentTagNameUpperCase != null) {
				if (currentTagNameUpperCase.equalsIgnoreCase("option")) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Handles the resizing by mouse at the right and bottom border of the dialog.
	 */
	@Override
	public void onBrowserEvent(Event event) {

		// With no resize in progress a mouse down may start one; once started, move and up events
		// are consumed here and never reach the frame's own handling.
		if (currentResizeType == ResizeType.NONE) {
			ResizeType allowedResizeSelections = getAllowedResizeType();
			if (event.getTypeInt() == Event.ONMOUSEDOWN && allowedResizeSelections != ResizeType.NONE && checkMouseDownElementValidation(event)) {
				Widget outerPanel = getGrid().getParent().getParent(); // Get Dialog
				// Work with relative mouse-postion
				int bottom = outerPanel.getAbsoluteTop() + outerPanel.getOffsetHeight();
				int right = outerPanel.getAbsoluteLeft() + outerPanel.getOffsetWidth();

				// Find border
				int distanceBottom = bottom - event.getClientY();
				int distanceRight = right - event.getClientX();
				int tolerance = 5;

				// Corner-range influenced by tolerance
				int toleranceSquared = tolerance + 10;

				boolean nearRight = (distanceRight >= 0 && distanceRight <= tolerance);
				boolean nearBottom = (distanceBottom >= 0 && distanceBottom <= tolerance);

				ResizeType type;
				Style.Cursor cursor;
				// Corner is checked first, so a press near both borders resizes both axes when
				// WIDTH_HEIGHT is allowed.
				if (allowedResizeSelections == ResizeType.WIDTH_HEIGHT
						&& (nearRight && distanceBottom <= toleranceSquared || nearBottom && distanceRight <= toleranceSquared)) { // Check Corner-Range
					type = ResizeType.WIDTH_HEIGHT;
					cursor = Style.Cursor.SE_RESIZE; // Set Cursor to corner
				} else if (allowedResizeSelections != ResizeType.HEIGHT && nearRight) {
					type = ResizeType.WIDTH;
					cursor = Style.Cursor.E_RESIZE; // Set Cursor to width
				} else if (allowedResizeSelections != ResizeType.WIDTH && nearBottom) {
					type = ResizeType.HEIGHT;
					cursor = Style.Cursor.N_RESIZE; // Set Cursor to height
				} else {
					type = ResizeType.NONE;
					cursor = Style.Cursor.DEFAULT; // Set Default Cursor
				}

				if (type != ResizeType.NONE) {
					currentResizeType = type;
					// Capture the element the event is currently dispatched to
					captureElement = DOM.eventGetCurrentTarget(event);
					DOM.setCapture(captureElement);

					// Work with screen mouse-position
					resizeCachedX = event.getScreenX();
					resizeCachedY = event.getScreenY();
					RootPanel.getBodyElement().getStyle().setCursor(cursor); // Set Cursor

					return;
				}
			}
		} else {
			if (event.getTypeInt() == Event.ONMOUSEMOVE) {
				resizingDialog(event.getScreenX(), event.getScreenY());
				return;
			} else if (event.getTypeInt() == Event.ONMOUSEUP) {
				// The resize type is set back to NONE before onResized, so any event that follows
				// is handled as a new mouse down again.
				currentResizeType = ResizeType.NONE;
				onResized(); // in Grid-Klasse, siehe dort
				RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.DEFAULT); // Set Cursor back
				DOM.releaseCapture(captureElement);
				return;
			}
		}

		super.onBrowserEvent(event);
	}

	/**
	 * Mouse moves that come in while a resize runs are not dropped; only the latest position is
	 * stored and replayed once the running resize has finished.
	 */
	private void resizingDialog(int xResizeChange, int yResizeChange) {
		if (!resizingInProcessing) {
			resizingInProcessing = true;

			// Deltas are measured from the last accepted screen position, so a move rejected by
			// the minimum size keeps counting from the old point and no movement is lost.
			CubeFrame.ResizeType result = resizeingInnerElements(
					(currentResizeType == ResizeType.HEIGHT) ? 0 : (xResizeChange - resizeCachedX),
					(currentResizeType == ResizeType.WIDTH) ? 0 : (yResizeChange - resizeCachedY));

			// The cached mouse position is only advanced on the axes that were actually resized.
			if (result == ResizeType.WIDTH || result == ResizeType.WIDTH_HEIGHT) {
				resizeCachedX = xResizeChange;
			}

			if (result == ResizeType.HEIGHT || result == ResizeType.WIDTH_HEIGHT) {
				resizeCachedY = yResizeChange;
			}

			resizingInProcessing = false;
			if (resizingReRunning) {
				resizingReRunning = false;
				resizingDialog(cachedMouseX, cachedMouseY);
			}
		} else {
			resizingReRunning = true;
			cachedMouseX = xResizeChange;
			cachedMouseY = yResizeChange;
		}
	}

	protected CubeDialogButton createOkButton() {

		CubeDialogButton btn = createButton(Intl.getIntl().BTN_OK(), GUIResourceIDHelper.getGUIResourceIDs().ICON_OK());
		ButtonStyler.styleCallToActionButton(btn);
		return btn;
	}

	protected CubeDialogButton createCancelButton() {
		CubeDialogButton btn = createButton(Intl.getIntl().BTN_ABBRECHEN(), GUIResourceIDHelper.getGUIResourceIDs().ICON_CANCEL());
		ButtonStyler.styleEscapeButton(btn);
		return btn;
	}

	protected CubeDialogButton createButton(String text, String cubeIcon) {
		CubeDialogButton btn = new CubeDialogButton(text, cubeIcon) {
			@Override
			public void onAction() {
				CubeDialogBox.this.onClick(this);
			}
		};

		return btn;
	}

	protected void initButtons() {
		buttonPanel.setSpacing(4);
		buttonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		addButtons();
	}

	protected void addButtons() {
		buttonPanel.add(okbutton);
		buttonPanel.add(cancelbutton);
	}

	protected CubeDialogButton getOkButton() {
		return okbutton;
	}

	public void setOkButtonEnabled(boolean enabled) {
		getOkButton().setEnabled(enabled);
	}

	protected CubeDialogButton getCancelButton() {
		return cancelbutton;
	}

	/**
	 * Hides the dialog box from the user.
	 */
	@Override
	public void hide(boolean autoHide) {
		// The focus is moved before hiding so it does not stay inside the removed dialog.
		CubeDOM.stopEventPropagationIfPossible();
		CubeDOM.setFocusToDefaultElement();

		// Remove MagicKey Entry
		CubeKeyPressManager.removeMagicKeyPressEntry(this);

		super.hide(autoHide);

		// The hidden dialog leaves the queue before the close listener runs, so a dialog shown by
		// the listener is checked against the updated queue.
		if (!isPortal() && isDialogDisplaySynchronized()) {
			synchronizedDialogDisplays.remove(this);
		}

		//add close Listener support.
		if (closeListener != null) {
			closeListener.onDialogClose();
		}

		// The head of the queue is shown next. A base dialog is only reshown here and then taken
		// off the queue, so the dialog queued after it is shown as well.
		if (!isPortal() && isDialogDisplaySynchronized() && !synchronizedDialogDisplays.isEmpty()) {
			CubeDialogBox d = synchronizedDialogDisplays.get(0);
			d.show();
			// a base dialog is not kept in the queue; show the next one after it
			if (d.isBaseDialog()) {
				synchronizedDialogDisplays.remove(d);
				if (!synchronizedDialogDisplays.isEmpty()) {
					CubeDialogBox d2 = synchronizedDialogDisplays.get(0);
					d2.show();
				}
			}
		}

		// call zIndex calculation deferred
		Scheduler.get().scheduleDeferred(CubeDialogBox::fixZindexStyle);
	}

	/**
	 * This method is called when the dialog is canceled.
	 */
	public void onCancel() {
		hide();
	}

	/**
	 * This method is called when the dialog is OK'd.
	 */
	public void onOK() {
		hide();
	}

	private void onCancelInternal() {
		CubeDOM.executeCustomCancelHandler();
		onCancel();
	}

	/**
	 * This method is called when a button is clicked.
	 * 
	 * @param sender
	 *        the button that was clicked
	 */
	public void onClick(Widget sender) {
		if (sender == okbutton)
			onOK();
		if (sender == cancelbutton)
			onCancelInternal();
	}

	@Override
	public void onClick(ClickEvent event) {

		onClick((Widget) event.getSource());
	}

	public void setOkButtonText(String buttonText) {
		okbutton.setButtonText(buttonText);
	}

	public void setCancelButtonText(String buttonText) {
		cancelbutton.setButtonText(buttonText);
	}

	public VerticalPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * Updates the custom z-index for cube-dialogs
	 * and refreshes the snack bar displays.
	 */
	private static void fixZindexStyle() {

		fixZindexStyleImpl();

		CubeSnackBar.updateDisplays();
	}

	/**
	 * Every .cube-dialog wrapper gets the highest z-index found, at least 10001; the dialog marked
	 * top-dialog gets one more so it stays above the rest.
	 */
	private static native void fixZindexStyleImpl()
	/*-{
		var dList = $doc.querySelectorAll(".cube-dialog");
		var baseZIndex = -1;

		$wnd.$.each(dList, function(i, d) {
			var wrapper = d.parentNode;
			var zIndex = parseInt(wrapper.style["z-index"]);
			if(isNaN(zIndex))
				zIndex = 0;
			
			baseZIndex = Math.max(baseZIndex, zIndex);
		});

		if(baseZIndex < 10001) {
			baseZIndex = 10001;
		}

		$wnd.$.each(dList, function(i, d) {
			var wrapper = d.parentNode;
			if(d.classList.contains("top-dialog")) {
				wrapper.style.zIndex = baseZIndex + 1;
				// chrome will not apply a changed z-index if there is an inner element with position: absolute       
				// therefor we have to force redraw
				wrapper.style.display = "none";
				wrapper.offsetWidth;
				wrapper.style.display = "block";
			} else {
				wrapper.style.zIndex = baseZIndex;
			}
		});
	}-*/;

	public boolean isTopDialog() {
		return getStyleName().contains("top-dialog");
	}

	public static CubeDialogBox getTopCubeDialogBox() {
		for (CubeDialogBox cubeDialogBox : dialogs.values()) {
			if (cubeDialogBox.isAttached() && cubeDialogBox.isTopDialog()) {
				return cubeDialogBox;
			}
		}
		return null;
	}

	@Override
	public void show() {
		if (!isPortal()) {
			// Synchronized dialogs are queued while another synchronized dialog is displayed
			if (isDialogDisplaySynchronized() && !synchronizedDialogDisplays.contains(this)) {
				if (!synchronizedDialogDisplays.isEmpty()) {
					synchronizedDialogDisplays.add(this);
					// The please-wait overlay is hidden, since a queued dialog is not shown now
					// and would leave the overlay over the page.
					PleaseWaitOverlay.hidePleaseWait();
					return;
				} else {
					if (!isBaseDialog()) {
						// adds current as the first dialog to the synchronized queue
						synchronizedDialogDisplays.add(this);
					}
				}
			}
		}

		// Forces resizeingInnerElements to measure the box again after showing, since size and
		// minimum may differ from the last time.
		cachedResizingWidth = -1; // Reset of Boxsize

		CubeKeyPressManager.addMagicKeyPressEntry(this);
		super.show();
		addStyleName("cube-dialog");

		if (BrowserHelper.isIE()) {
			addStyleName("cube-dialog-transparent");
		}

		// The layout is built on the first show only; init() adds panels and resize handles, so
		// running it twice would add them again.
		if (firstinit) {
			this.init();
			firstinit = false;
		}

		afterDialogWasSown();

		// Runs directly, not deferred, so the new dialog gets its z-index before the user sees it.
		fixZindexStyle();
	}

	protected void afterDialogWasSown() {
		setFocusToFirstFormElement();
	}

	protected void setFocusToFirstFormElement() {
		CubeDOM.setFocusToFirstFormElement(this.getElement());
	}

	/**
	 * Whether the display of this dialog is synchronized with other dialogs.
	 * 
	 * @return true if the dialog is queued while another synchronized dialog is shown
	 */
	protected boolean isDialogDisplaySynchronized() {
		return false;
	}

	protected void setFocusToButton(CubeDialogButton btn) {
		Scheduler.get().scheduleDeferred(() -> {
			btn.setFocus(true);
		});
	}

	public void showbuttons() {
		buttonPanel.setVisible(true);
	}

	public static void setPortal(boolean portal) {
		CubeDialogBox.portal = portal;
	}

	/** Indikator ob dialog gerade zum Portlet anzeigen dient */
	public static boolean isPortal() {
		return portal;
	}

	@Override
	public void setPopupPosition(int left, int top) {
		// The cached position is cleared so the fit after this move starts from the new position
		// and not from an old one.
		getDialogScrollPanelResizing().clearCachedAbsolutePosition();

		setPopupPositionImpl(left, top);

		onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
	}

	/**
	 * Both values are clamped to minus the margin, so the border box itself is never placed left
	 * of or above 0.
	 */
	protected void setPopupPositionImpl(int left, int top) {
		// Subtract the CSS margins, so that the popup position refers to the box without margins
		ComputedStyle s = new ComputedStyle(getElement());
		int marginLeft = s.getMarginLeftInPx();
		int marginTop = s.getMarginTopInPx();

		int left2 = Math.max(left - marginLeft, -marginLeft);
		int top2 = Math.max(top - marginTop, -marginTop);

		// While dragging, Chrome and Safari need the window scroll offset added once
		if (executeDraggingHandlingOnce && BrowserHelper.isChromeOrSafari()) {
			left2 += Window.getScrollLeft();
			top2 += Window.getScrollTop();
			executeDraggingHandlingOnce = false;
		}

		super.setPopupPosition(left2, top2);
	}

	@Override
	public void onClose() {
		onCancelInternal();
	}

	public static ExceptionSynchronizerModel getExceptionSynchronizerModel() {
		return exceptionSynchronizerModel;
	}

	public String getDialogId() {
		return dialogId;
	}

	@Override
	public ResizeType getAllowedResizeType() {
		return allowedResizingType;
	}

	public void setAllowedResizeType(ResizeType allowedResizingType) {
		this.allowedResizingType = allowedResizingType;
	}

	public void setResizingMinSize(int minWidth, int minHeight) {
		hasCustomResizingMinSize = true;
		minSelectionBoxWidth = minWidth;
		minSelectionBoxHeight = minHeight;
	}

	/**
	 * Applies a mouse delta to the cached box size and returns which axes changed, so the caller
	 * knows which of the cached mouse coordinates to advance.
	 */
	protected ResizeType resizeingInnerElements(int xResizeChange, int yResizeChange) {
		boolean isSinglePanelSelectionBox = resizingSingleWidget != null;
		CubeFrame.ResizeType allowedResizeSelections = getAllowedResizeType();

		// A cached width of -1 means a new resize cycle; show() and setResizingSingleWidget reset
		// it, and the first measured size becomes the minimum unless a custom minimum was set.
		if (cachedResizingWidth == -1) {
			// Getting the first box width before restricting it if necessary
			cachedResizingWidth = (isSinglePanelSelectionBox) ? resizingSingleWidget.getOffsetWidth() : getDialogWidth();
			cachedResizingHeight = (isSinglePanelSelectionBox) ? resizingSingleWidget.getOffsetHeight() : getDialogHeight();

			if (!hasCustomResizingMinSize || minSelectionBoxWidth == -1) {
				minSelectionBoxWidth = cachedResizingWidth;
			}

			if (!hasCustomResizingMinSize || minSelectionBoxHeight == -1) {
				minSelectionBoxHeight = cachedResizingHeight;
			}
		}

		CubeFrame.ResizeType result = ResizeType.NONE;
		int newSelectionBoxWidth = cachedResizingWidth + xResizeChange;
		int newSelectionBoxHeight = cachedResizingHeight + yResizeChange;

		// An axis is only resized when it stays at or above its minimum and is allowed; otherwise
		// -1 is passed on, which is the value used here for leaving that axis as it is.
		if (newSelectionBoxWidth >= minSelectionBoxWidth && (allowedResizeSelections == ResizeType.WIDTH || allowedResizeSelections == ResizeType.WIDTH_HEIGHT)) {
			result = ResizeType.WIDTH;
			cachedResizingWidth = newSelectionBoxWidth;
		} else {
			// Width is not changed below the minimum width
			newSelectionBoxWidth = -1;
		}

		if (newSelectionBoxHeight >= minSelectionBoxHeight && (allowedResizeSelections == ResizeType.HEIGHT || allowedResizeSelections == ResizeType.WIDTH_HEIGHT)) {
			// Wurde vorab schon ResizeType.Width gesetzt?
			result = (result == ResizeType.WIDTH) ? ResizeType.WIDTH_HEIGHT : ResizeType.HEIGHT;
			cachedResizingHeight = newSelectionBoxHeight;
		} else {
			// Height is not changed below the minimum height
			newSelectionBoxHeight = -1;
		}

		if (isSinglePanelSelectionBox) {
			resizingSingleWidget.setPixelSize(newSelectionBoxWidth, newSelectionBoxHeight);
			fireSinglePangeResizing();
		} else {
			setDialogSize(newSelectionBoxWidth, newSelectionBoxHeight);
		}

		onDialogBoxResized(newSelectionBoxWidth, newSelectionBoxHeight);

		return result;
	}

	protected void onDialogBoxResized(int dialogWidth, int dialogHeight) {
		// hook for subclasses
	}

	@Override
	public CubeKeyPressAnswer runCubeKeyPress(CubeKeyPressType type) {
		// Esc only cancels when the dialog has a close option; otherwise the key is passed on to
		// other handlers.
		if (type == CubeKeyPressType.ESC) {
			// Esc cancels the dialog without having focus on any button
			if (isAddclose()) {
				onCancelInternal();
				return CubeKeyPressAnswer.VALID_EXECUTE;
			}
		} else if (type == CubeKeyPressType.ENTER) {
			if (submitDialogOnEnterPress) {
				onOK();
				return CubeKeyPressAnswer.VALID_EXECUTE;
			}
		}

		return CubeKeyPressAnswer.SKIP_HANDLER;
	}

	/**
	 * A null widget is ignored, so the current single widget and the scroll target stay as they
	 * are.
	 */
	public void setResizingSingleWidget(Widget widget) {
		if (widget != null) {
			cachedResizingWidth = -1;
			resizingSingleWidget = widget;
			getDialogScrollPanelResizing().setDialogScrollPanel(widget);
		}
	}

	//this method limits the width of long messages and moves
	//the inserted message element to the next line.
	//Once label text is set, we check text length against maxWidth. If above, set label's
	//width to max width.
	public void setDefaultBoundWidthDeferred(final CubeLabel messageWidget, final int defaultDialogWidth) {

		Scheduler.get().scheduleDeferred(() -> {
			// Deferred so the label is laid out and its width can be measured; the dialog is
			// centered again only if the label had to be narrowed.
			if (messageWidget.getOffsetWidth() > defaultDialogWidth) {
				messageWidget.setLabelWidthPx(defaultDialogWidth);
				center();
			}
		});
	}

	public void setSubmitDialogOnEnterPress(boolean submitDialogOnEnterPress) {
		this.submitDialogOnEnterPress = submitDialogOnEnterPress;

	}

	@Override
	protected void onPreviewNativeEvent(Event.NativePreviewEvent event) {
		// for overlays to apply their custom overlays
		if (RootPanel.get().getStyleName().contains("custom-overlay")) {
			return;
		}

		super.onPreviewNativeEvent(event);
	}

	/**
	 * @param enabled whether the dialog button style is applied to the work panel
	 */
	protected void setDialogButtonStyleEnabled(boolean enabled) {
		CubeDOM.updateCSSClass(workPanel, "cube-dialog-gwt-buttons", enabled);
	}

	public void setVisibilityHiddenStyle(boolean enabled) {
		CubeDOM.updateCSSClass(this, "cube-dialog-visibility-hidden", enabled);
	}

	/**
	 * Hides the cancel button.
	 */
	public void hideCancelButton() {
		cancelbutton.setVisible(false);
	}

	/**
	 * Hides the ok button.
	 */
	public void hideOkButton() {
		okbutton.setVisible(false);
	}

	public static void addControlStyle(Widget controlWidget, DialogControlStyle controlStyle) {
		if (controlWidget != null && controlStyle != null) {
			controlWidget.addStyleName(controlStyle.getValue());
		}
	}

	public enum DialogControlStyle {
		CONTROL_SPACE_TOP("dialog-control-space-top"), CONTROL_SPACE_RIGHT("dialog-control-space-right"), CONTROL_SPACE_BOTTOM("dialog-control-space-bottom"), CONTROL_SPACE_LEFT("dialog-control-space-left"), CONTROL_SPACE_LEFT_LARGE(
				"dialog-control-space-left-large");

		String value;

		DialogControlStyle(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	protected void resetResizingSingleWidgetSize() {
		if (resizingSingleWidget != null) {
			cachedResizingWidth = -1;
			resizingSingleWidget.getElement().getStyle().clearWidth();
			resizingSingleWidget.getElement().getStyle().clearHeight();
		}
	}

	@Override
	public void onResize(int type) {
		// fit the dialog into the view on every resize type
		getDialogScrollPanelResizing().execute(false, true);
	}

	/**
	 * @return the dialogScrollPanelResizing
	 */
	private CubeDialogScrollPanelResizing getDialogScrollPanelResizing() {
		if (dialogScrollPanelResizing == null) {
			dialogScrollPanelResizing = new CubeDialogScrollPanelResizing();
		}

		return dialogScrollPanelResizing;
	}

	public static void reset() {
		synchronizedDialogDisplays.clear();
	}

	/**
	 * A base dialog is not added to the synchronized queue when shown first,
	 * and is removed from the queue when it is reshown after another dialog was hidden.
	 * 
	 * @return A true/false value whether it is a base dialog.
	 */
	protected boolean isBaseDialog() {
		return false;
	}

	/* If true, the inner resize listeners of the work panel
	 * are executed on each resize of the dialog.
	 * */
	@SuppressWarnings("javadoc")
	protected void setInnerResizeListenersWillExecuted(boolean innerResizeListenersWillExecuted) {
		this.innerResizeListenersWillExecuted = innerResizeListenersWillExecuted;
	}

	public void setResizingDefaultMinSize() {
		setResizingMinSize(DEFAULT_DIALOG_MIN_WIDTH, DEFAULT_DIALOG_MIN_HEIGHT);
	}

	private boolean executeDraggingHandlingOnce = false;

	private class CubeDialogScrollPanelResizing {

		private Widget scrollWidget = null;

		private int positionAbsoluteLeft = -1;
		private int positioAbsoluteTop = -1;

		protected void setDialogScrollPanel(Widget widget) {
			scrollWidget = widget;
		}

		protected void execute(boolean isResizingEnabled, boolean overrideDialogResizingEnabledTest) {
			// Nothing runs unless dialog resizing is enabled globally and a scroll widget is set;
			// the second flag lets onResize skip only the caller's own isResizingEnabled check.
			if (CubeDOM.isDialogResizingEnabled() && scrollWidget != null && (isResizingEnabled || overrideDialogResizingEnabledTest)) {
				executeImpl();
			}
		}

		// Forces the cached position to be captured again on the next execution
		private void clearCachedAbsolutePosition() {
			positionAbsoluteLeft = -1;
		}

		/**
		 * Shrinks the scroll widget via maxWidth / maxHeight and moves the dialog
		 * so that it fits into the browser window.
		 */
		private void executeImpl() {

			Element element = scrollWidget.getElement();
			Style style = element.getStyle();

			// Scroll position to restore afterwards
			int oldScrollLeft = element.getScrollLeft();
			int oldScrollTop = element.getScrollTop();

			// True when an earlier run left a maxWidth or maxHeight in place; the inner listeners
			// are then fired even if this run needs no shrinking, so they see the freed space.
			boolean inDialogSizingEnabled = "".equals(style.getProperty("maxWidth")) && "".equals(style.getProperty("maxHeight")) ? false : true;

			// reset der Größe
			style.setProperty("maxWidth", "");
			style.setProperty("maxHeight", "");

			// Restore the cached position, since resetting the size may move the dialog
			if (positionAbsoluteLeft >= 0) {
				setPopupPositionImpl(positionAbsoluteLeft, positioAbsoluteTop);
			}

			int roomHeight = Window.getClientHeight(); //Client height
			int roomWidth = Window.getClientWidth(); //Client width
			int left = getAbsoluteLeft();
			int top = getAbsoluteTop();
			int actualWidth = getOffsetWidth(); // size of dialog
			int actualHeight = getOffsetHeight();

			//if position and size are not initialized return;
			if (left == 0 && top == 0 && actualWidth == 0 && actualHeight == 0) {
				return;
			}

			// The position is cached only once per cycle; clearCachedAbsolutePosition resets it by
			// setting the left value to -1, and the top value is ignored while left is -1.
			if (positionAbsoluteLeft == -1) {
				//Save the position, if not already saved
				positionAbsoluteLeft = left;
				positioAbsoluteTop = top;
			}

			boolean needAdjustment = false;
			boolean needFurtherIteration = false;
			boolean inResize = false;
			// Fit loop: shrinking one axis can make the content reflow and grow on the other axis,
			// so the loop runs again until neither maxWidth nor maxHeight makes the other
			// dimension grow.
			do {
				needFurtherIteration = false;
				// Overflow beyond the window
				int availableWidth = left - roomWidth + actualWidth;
				int availableHeight = top - roomHeight + actualHeight;

				boolean needRoomWidth = availableWidth > 0;
				boolean needRoomHeight = availableHeight > 0;
				boolean needAdjustmentNow = needRoomWidth || needRoomHeight;

				if (!needAdjustment && (needRoomWidth || needRoomHeight)) {
					// component is out of the view, the position has to be set afterwards
					needAdjustment = true;
				}

				if (needAdjustmentNow) {
					if (needRoomWidth) {
						// The dialog is moved left or up by the overflow but never past 0, so
						// whatever still overflows after moving must be taken from the scroll
						// widget's size.
						left = Math.max(0, left - availableWidth);
					}
					if (needRoomHeight) {
						top = Math.max(0, top - availableHeight);
					}

					//Recalculate overflow after moving
					availableWidth = left + actualWidth - roomWidth;
					availableHeight = top + actualHeight - roomHeight;
				}

				if (availableWidth > 0) {
					// Still too wide: restrict maxWidth of the scroll widget
					int newWidth = element.getOffsetWidth() - availableWidth;
					if (newWidth < 1) {
						newWidth = 1;
					}
					style.setPropertyPx("maxWidth", newWidth);
					if (!inResize) {
						inResize = true;
					}
					actualWidth = getOffsetWidth();
					int newHeight = getOffsetHeight();
					if (newHeight - actualHeight > 0) { //If the height grew, a further run has to be executed
						needFurtherIteration = true;
						actualHeight = newHeight;
					}
				}

				// Height is only restricted when the width step did not trigger another pass, so
				// each pass changes one axis from fresh measurements.
				if (!needFurtherIteration && availableHeight > 0) {
					int newHeight = element.getOffsetHeight() - availableHeight;
					if (newHeight < 1) {
						newHeight = 1; // prevent negative height
					}
					style.setPropertyPx("maxHeight", newHeight);
					if (!inResize) {
						inResize = true;
					}
					actualHeight = getOffsetHeight();
					int newWidth = getOffsetWidth();
					if (newWidth - actualWidth > 0) { //If the width grew, a further run has to be executed
						needFurtherIteration = true;
						actualWidth = newWidth;
					}
				}
			} while (needFurtherIteration);

			// Changing maxWidth or maxHeight can reset the scroll offset, so the offset read
			// before the change is restored.
			if (inResize) {
				//Reset scroll position to original scroll position
				element.setScrollLeft(oldScrollLeft);
				element.setScrollTop(oldScrollTop);
			}

			if (inResize || inDialogSizingEnabled) {

				fireSinglePangeResizing(); // Execute events of innerLayoutElements
			}

			// The moved position is only applied when an overflow was found; otherwise the
			// measured position is kept as the cache for the next run.
			if (needAdjustment) {
				//the position was adjusted, so set it
				setPopupPositionImpl(left, top);
			} else {
				//otherwise only cache the position
				positionAbsoluteLeft = left;
				positioAbsoluteTop = top;
			}
		}
	}
}
