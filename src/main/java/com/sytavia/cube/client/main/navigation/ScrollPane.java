/*
 * Shows widgets, mostly group elements, in a FlowPanel laid out as rows of at most three. The
 * FlowPanel sits inside a ScrollPanel with hidden overflow, next to a column of up, down and
 * show-all image buttons. add and attachment trigger fixLayoutAll, which rebuilds the row breaks,
 * scrolls to the activated element, and enables or disables the buttons through a CSS class. The
 * up and down buttons jump by row offsets. Show-all moves the FlowPanel into a popup dialog, which
 * puts it back into mainPanel when detached.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.HasOwnGroupElementStyle;

import java.util.List;

/**
 * A scroll panel with vertical scroll options and a button showing all elements in a drop down list.
 */
public class ScrollPane extends Composite implements MouseOutHandler, MouseOverHandler,
		IsDestroyable, HasOwnGroupElementStyle {
	
	/**
	 * Maximum number of elements per row; it also caps the show-all popup at three rows before it
	 * scrolls.
	 */
	private static final int MAX_COLUMN_WIDTH = 3;
	private static final String STYLE_DISABLED_BUTTON = "vScrollerDisabled"; //$NON-NLS-1$

	private HorizontalPanel mainPanel = new HorizontalPanel();
  	
	/**
	 * Clearing resets floatCleared so the show-all handler appends the float clear again for new
	 * content.
	 */
	private FlowPanel panel = new FlowPanel(){
		@Override
		public void clear() {
			floatCleared = false;
			super.clear();
		}
	};
	private ScrollPanel scrollPanel = new ScrollPanel();

	private Image top = MainEntryPoint.get().getImages().topScroller().createImage();
	private Image down = MainEntryPoint.get().getImages().downScroller().createImage();
	private Image showall = MainEntryPoint.get().getImages().showAllScroller().createImage();
	private DialogBox cdb = null;
	private VerticalPanel scroller = new VerticalPanel();
	private List<GroupElement> groupElements;
	/**
	 * True once the float clear has been appended to panel's element; only panel.clear resets it.
	 */
	private boolean floatCleared = false;

	private static final String CSS_SCROLLER_HOVER = "vScrollerHover"; //$NON-NLS-1$

	/**
	 * Elements per row, from 1 to MAX_COLUMN_WIDTH; add sets it and clear resets it to 1.
	 */
	private int displayedElementsPerLine = 1;

	public ScrollPane(String prefix) {
		mainPanel.add(panel);
		mainPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
		scrollPanel.add(mainPanel);
		scrollPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
		scrollPanel.setStyleName("scollPane");
		panel.setStyleName("groupicon32FlowPanel"); //$NON-NLS-1$

		top.addClickHandler(event -> {
			if (getElement().hasClassName(STYLE_DISABLED_BUTTON)) {
				return;
			}
			int currentOffset = scrollPanel.getVerticalScrollPosition();
			int nextOffSet = currentOffset;
			int noItems = panel.getWidgetCount();
			// Searches backwards from the last widget for the nearest row above the scroll
			// position; e.g. rows at 0, 30 and 60 with the scroll at 60 give 30. Index 0 is not
			// checked, so the fallback below covers the way back to the top.
			for (int i = noItems - 1; i > 0; i--) {
				Widget widget = panel.getWidget(i);
				int offset = widget.getElement().getOffsetTop();
				if (offset < currentOffset) { //we found element before current offset
					nextOffSet = offset;
					break;
				}
			}
			// Finding no earlier row, or a negative offset, means scrolling to the very top.
			if (nextOffSet < 0 || nextOffSet == currentOffset) {
				nextOffSet = 0;
			}
			scrollTo(nextOffSet);
		});
		top.addMouseOverHandler(this);
		top.addMouseOutHandler(this);
		
		updateScrollPossibilityForOneElement(top, false); //By startup we can scroll top never
		scroller.add(top);
		GUIResourceIDHelper.setElementId(top.getElement(), prefix + GUIResourceIDHelper.getGUIResourceIDs().SCROLL_PANE_UP());
		
		down.addClickHandler(event -> {
			if (getElement().hasClassName(STYLE_DISABLED_BUTTON)) {
				return;
			}

			int currentOffset = scrollPanel.getVerticalScrollPosition();
			int nextOffSet = currentOffset;
			int noItems = panel.getWidgetCount();
			// Takes the first widget below the current position; if there is none, nextOffSet
			// stays equal and scrollTo does nothing.
			for (int i = 0; i < noItems; i++) {
				Widget widget = panel.getWidget(i);
				int offset = widget.getElement().getOffsetTop();
				if (offset > currentOffset) {
					nextOffSet = offset;
					break;
				}
			}
			scrollTo(nextOffSet);
		});
		down.addMouseOverHandler(this);
		down.addMouseOutHandler(this);
		updateScrollPossibilityForOneElement(down, false); //By startup we can scroll down never
		scroller.add(down);
		GUIResourceIDHelper.setElementId(down.getElement(), prefix + GUIResourceIDHelper.getGUIResourceIDs().SCROLL_PANE_DOWN());

		showall.addClickHandler(event -> {
			if (getElement().hasClassName(STYLE_DISABLED_BUTTON)) {
				return;
			}
			
			int maxHeight = mainPanel.getOffsetHeight();
			// Only GroupElements count, so BreakElements don't inflate the row count; e.g. 7
			// elements with 3 per row give 3 lines.
			double lines = Math.ceil((double) getGroupElementsSize() / displayedElementsPerLine);

			if (lines <= 1) {
				return;
			}
			
			int offsetWidth = maxHeight;
			// Each row holds displayedElementsPerLine elements plus one BreakElement, so index 3 *
			// (perLine + 1) is the first widget of the fourth row. Its top is the height of three
			// rows; e.g. with 3 per row that is index 12.
			if (lines > MAX_COLUMN_WIDTH) {
				offsetWidth = panel.getWidget(MAX_COLUMN_WIDTH * displayedElementsPerLine + MAX_COLUMN_WIDTH).getElement().getOffsetTop();
			}
			
			createSelectionDialog();
			
			((Widget) event.getSource()).removeStyleName(CSS_SCROLLER_HOVER);

			// Fixes mainPanel at its current size before panel is moved out below, so the ribbon
			// keeps its layout while the popup is open.
			mainPanel.setPixelSize(mainPanel.getOffsetWidth(), mainPanel.getOffsetHeight());
			
			ScrollPanel sp1 = new ScrollPanel();
			sp1.setPixelSize(mainPanel.getOffsetWidth() + 25, offsetWidth + 1 + (int) lines);
			Style style = sp1.getElement().getStyle();
			style.setProperty("minWidth", "100%");
			// The focusPanel 'catches' the result from 'handleKeyboardControl' only if the fp has a widget
			FocusPanel fp = new FocusPanel();
			fp.addClickHandler(event1 -> cdb.hide());
			fp.addDomHandler(this::handleKeyboardControl, KeyUpEvent.getType());
			// Moves panel out of mainPanel into the popup; the dialog's onDetach adds it back.
			sp1.setWidget(panel);

			cdb.setStyleName("scrollPanePopup");

			// Extra group elements, when set, are listed under the scrolled elements, separated by
			// a dashed line.
			if (groupElements != null) {
				VerticalPanel vp = new VerticalPanel();
				SimplePanel p = new SimplePanel(sp1);
				vp.add(p);
				Style styleP = p.getElement().getStyle();
				styleP.setProperty("borderBottom", "1px dashed #999999");
				
				for (GroupElement ge : groupElements) {
					vp.add(ge);
				}
				fp.setWidget(vp);				
			} else {
				fp.setWidget(sp1);
			}
			
			if (!floatCleared) { //only on first time (if we need it)
				floatCleared = true;
				CubeDOM.appendFloatClear(panel.getElement());
			}
			
			sp1.addStyleName("boxsizing"); // fix padding specification at box level
			cdb.setWidget(fp);
			cdb.setPopupPosition(scrollPanel.getAbsoluteLeft() - 2, scrollPanel.getAbsoluteTop() - 2);
			cdb.show();
			
			// set visible area to selected element
			GroupElement element = getSelectedElement();
			if (element != null) {
				Element edp = sp1.getElement();
				edp.setScrollTop(element.getElement().getOffsetTop());
			}
			
			// Focus is needed so that the key-up handler receives Escape.
			fp.setFocus(true);
		});
		showall.addMouseOverHandler(this);
		showall.addMouseOutHandler(this);
		showall.setTitle(Intl.getIntl().TXT_TITLE_SHOW_ALL_SCROLLER_MORE());
		
		updateScrollPossibilityForOneElement(showall, false); //By startup we can all scroller never
		scroller.add(showall);
		GUIResourceIDHelper.setElementId(showall.getElement(), prefix + GUIResourceIDHelper.getGUIResourceIDs().SCROLL_PANE_SHOW_ALL());

		mainPanel.addStyleName("boxsizing");
		
		HorizontalPanel h = new HorizontalPanel();
		h.setSpacing(0);
		h.add(scrollPanel);
		h.add(scroller);
		
		initWidget(h);
	}

	/**
	 * A new dialog is built for each show-all click. On detach it returns panel to mainPanel and
	 * clears the fixed size that was set before opening.
	 */
	protected void createSelectionDialog() {
		cdb = new DialogBox(true, true) {
			@Override
			protected void onDetach() {
				mainPanel.add(panel);
				mainPanel.setSize("", "");
				super.onDetach();
			}
		};
	}

	protected void handleKeyboardControl(KeyUpEvent event1) {
		// Escape closes the popup; other keys are ignored.
		if (event1.getNativeEvent().getKeyCode() == KeyCodes.KEY_ESCAPE && cdb != null) {
			cdb.hide();
		}
	}

	/**
	 * Add handling for css styles so the img does not shown on disable hover background.
	 */
	@Override
	public void onMouseOver(MouseOverEvent event) {
		Widget source = (Widget) event.getSource();
		if (source != null) {
			boolean visible = false;

			int offsetHeightScrollPanel = scrollPanel.getOffsetHeight();
			int offsetHeightMainPanel = mainPanel.getOffsetHeight();
			int currentOffset = scrollPanel.getVerticalScrollPosition();
      
			if (source.equals(top)) {
				visible = currentOffset >= 0;
			} else if (source.equals(down)) {
				// Down is highlighted only while content remains below the visible area, and
				// show-all only while the content is taller than the viewport.
				visible = currentOffset + offsetHeightScrollPanel < offsetHeightMainPanel;
			} else if (source.equals(showall)) {
				visible = offsetHeightScrollPanel < offsetHeightMainPanel;
			}

			if (visible) {
				source.addStyleName(CSS_SCROLLER_HOVER);
			}
		}
	}

	/**
	 * Add handling for css styles so the img does not shown on disable hover background.
	 */
	@Override
	public void onMouseOut(MouseOutEvent event) {
		Widget source = (Widget) event.getSource();
		source.removeStyleName(CSS_SCROLLER_HOVER);
	}

	@Override
	protected void onDetach() {
		// Hiding the dialog on detach lets its onDetach put panel back before this pane goes away.
		if (cdb != null) {
			cdb.hide();
		}
		super.onDetach();
	}

	/**
	 * Recomputes the row width from the widget count, capped at MAX_COLUMN_WIDTH, so the first
	 * three adds give 1, 2 and 3 per row. While the pane is detached, layout waits for onAttach.
	 */
	public void add(Widget w) {
		panel.add(w);
		
		displayedElementsPerLine = Math.min(MAX_COLUMN_WIDTH, panel.getWidgetCount());
		if (isAttached()) {
			fixLayoutAll();
		}
	}

	private void fixLayoutAll() {
		// Order matters: breaks must be in place before offsets are read for scrolling and for
		// button states.
		fixLayout();
		fixScrollingOffset();
		updateScrollPossibilities(scrollPanel.getVerticalScrollPosition());
	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// Deferred so that the offsets read by the layout steps come from the rendered DOM.
		Scheduler.get().scheduleDeferred(() -> {
			fixLayoutAll();
		});
	}

	public FlowPanel getFlowMainPanel() {
		return panel;
	}

	public int getScrollerWidth() {
		return scroller.getOffsetWidth();
	}

	public void setGroupElements(List<GroupElement> element) {
		groupElements = element;
	}
	
	private void updateScrollPossibilityForOneElement(Widget w, boolean value) {
		// The disabled style follows !value, and the hover style is also dropped so a disabled
		// button is not left highlighted.
		CubeDOM.updateCSSClass(w, ScrollPane.STYLE_DISABLED_BUTTON, !value);
		if(!value){
			w.removeStyleName(CSS_SCROLLER_HOVER);
		}
	}
	
	private void updateScrollPossibilities(int currentOffset) {
		if(!isAttached()) {
			//Don't update button states, if Pane is detached
			return;
		}
		
		int offsetHeightMainPanel = mainPanel.getOffsetHeight();
		int offsetHeightScrollPanel = scrollPanel.getOffsetHeight();
		boolean panelEmpty = panel.getWidgetCount() == 0;
		boolean visibleForTop = !panelEmpty && (currentOffset > 0);

		updateScrollPossibilityForOneElement(top, visibleForTop);
    
		// E.g. content 120 px high, a viewport of 60 px and a scroll of 30 leave 30 px below, so
		// down stays enabled.
		boolean visibleForDown = !panelEmpty && (offsetHeightMainPanel - currentOffset - offsetHeightScrollPanel) > 0;
		
		updateScrollPossibilityForOneElement(down, visibleForDown);

		// Show-all is enabled once the panel holds more than MAX_COLUMN_WIDTH widgets.
		boolean visibleForAll = !panelEmpty && (panel.getWidgetCount() > MAX_COLUMN_WIDTH);
    updateScrollPossibilityForOneElement(showall, visibleForAll);
	}

	private void fixLayout() {
		// All old breaks are removed first so repeated calls don't stack them; the index only
		// advances when nothing was removed.
		for (int i = 0; i < panel.getWidgetCount(); ) {
		    Widget w = panel.getWidget(i);
		    if (w instanceof BreakElement) {
		    	panel.remove(i);
		    } else {
		    	i++;
		    }
		}
				
		int incrementalDiffAt = displayedElementsPerLine;
		// One break per full row except the last; e.g. 7 elements with 3 per row give 2 breaks
		// inserted at 3 and 7, leaving e0 e1 e2 B e3 e4 e5 B e6.
		int items = (int) Math.ceil((double) panel.getWidgetCount() / displayedElementsPerLine) - 1;
		for (int i = 0; i < items; i++) {
			panel.insert(new BreakElement(), incrementalDiffAt);
			incrementalDiffAt += displayedElementsPerLine + 1;
		}
	}
	
	private void fixScrollingOffset() {
	    if (panel.getWidgetCount() == 0 || displayedElementsPerLine <= 0) {
	      return;
	    }
		
		// Without an activated element the pane returns to the top; otherwise it shows the row of
		// the active one.
		GroupElement element = getSelectedElement();
		if (element == null) {
			scrollPanel.setVerticalScrollPosition(0);
		} else {
			scrollTo(element);
		}
	}

	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(mainPanel, scrollPanel, groupElements);
		mainPanel = null;
		panel = null;
		scrollPanel = null;
		cdb = null;
		scroller = null;
		groupElements = null;
	}	
	
	public void scrollTo(UIObject object) {
		scrollTo(object.getElement().getOffsetTop());
	}
	
	private void scrollTo(int offset) {
		// Button states are updated only when the position actually changes.
		if (offset != scrollPanel.getVerticalScrollPosition()) {
			scrollPanel.setVerticalScrollPosition(offset);
			updateScrollPossibilities(offset);
		}
	}

	private int getGroupElementsSize() {
		int size = 0;
		for (int i = 0; i < panel.getWidgetCount(); i++) {
			if (panel.getWidget(i) instanceof GroupElement) {
				size++;
			}
		}
		return size;
	}

	/**
	 * Returns the first activated GroupElement in panel order, or null.
	 */
	private GroupElement getSelectedElement() {
		for (int i = 0; i < panel.getWidgetCount(); i++) {
			Widget widget = panel.getWidget(i);
			if (widget instanceof GroupElement) {
				if (((GroupElement) widget).isActivated()) {
					return (GroupElement) widget;
				}
			}
		}
		return null;
	}

	/**
	 * Clear scroll pane.
	 */
	public void clear() {
		panel.clear();
		// Resetting to 1 lets the next adds recompute the row width from scratch.
		displayedElementsPerLine = 1;
	}

	/**
	 * Row separator inserted by fixLayout; tab index -1 keeps it out of the keyboard tab order.
	 */
	private class BreakElement extends SimplePanel {
		public BreakElement() {
			addStyleName("lineBreak");
			getElement().setTabIndex(-1);
		}
	}
}
