/*
 * A drop-down colour picker: a swatch of the current colour next to a drop-down image, which opens
 * a popup listing one FocusPanel swatch per colour, with the Color kept as the panel's layout
 * data. A click or Enter on the box toggles the popup, but it only opens once setEnabled(true) has
 * been called, since enabled starts false. Choosing a swatch notifies the ColorSelectedListener,
 * records it as selected, copies it into the visible box, hides the popup and can fire a native
 * change event for handlers added through addChangeHandler. A shared keyboard handler moves
 * through the swatches, and two extra focus panels make Tab wrap from one end of the list to the
 * other.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HasEnabled;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.handler.GuiListKeyboardHandler;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.transfer.Color;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ColorBox extends Composite implements HasEnabled {

	/**
	 * Holds a single listener, replaced by the setter; it may be null.
	 */
	private ColorSelectedListener colorSelectedListener;
	/**
	 * Stays null until the first selection, so getSelectedColor returns null before then.
	 */
	private FocusPanel selectedColorOption;

	/**
	 * Swatches in the order they were added. The keyboard handler navigates this list, the
	 * wrap-around focus handlers use its first and last entries, and hasColor searches it.
	 */
	private LinkedList<FocusPanel> guiObjects = new LinkedList<>();
	
	/**
	 * One instance is shared by every swatch. It extends the base key handling so that Escape also
	 * closes the popup.
	 */
	private GuiListKeyboardHandler keyHandler = new GuiListKeyboardHandler(guiObjects){
		@Override
		public void onKeyDown(KeyDownEvent event) {
			super.onKeyDown(event);
			if (event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE){
				pp.hide();
				// Focus is moved in a deferred command so that it runs after the current key event
				// has finished; its target is the copy of the selected swatch.
				Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
					public void execute() {
						// Move focus to parent
						selectedColorPanel.getElement().getFirstChildElement().focus();
					}
				});
				// Stopping propagation keeps Escape from reaching handlers further up.
				event.stopPropagation();
			}
		}
	};

	VerticalPanel vp = new VerticalPanel();
	HorizontalPanel mainPanel = new HorizontalPanel();
	SimplePanel selectedColorPanel = new SimplePanel();
	/**
	 * The popup is created with autoHide and modal both true.
	 */
	PopupPanel pp = new PopupPanel(true, true);
	private boolean enabled;

	private static final List<Color> DEFAULT_INITIAL_COLORS = 
			Arrays.asList(new Color[] {
					new Color(0x00, 0x00, 0x00),
					new Color(0xFF, 0xFF, 0xFF),
					new Color(0x80, 0x80, 0x80),
					new Color(0xC0, 0xC0, 0xC0),
					new Color(0xFF, 0xFF, 0x00),
					
					new Color(0xFF, 0xFF, 0x80),
					new Color(0xFF, 0x80, 0x40),
					new Color(0xFF, 0x80, 0x00),
					new Color(0x80, 0x40, 0x00),
					new Color(0x80, 0x00, 0x00),
					new Color(0xFF, 0x00, 0x00),
					new Color(0xFF, 0x80, 0x80),
					new Color(0x80, 0x00, 0x40),
					new Color(0x80, 0x40, 0x40),
					new Color(0x40, 0x00, 0x00),
					new Color(0x80, 0x80, 0x00),
					new Color(0x80, 0x80, 0x40),
					
					new Color(0x00, 0xFF, 0x80),
					new Color(0x80, 0xFF, 0x80),
					new Color(0x00, 0xFF, 0x00),
					new Color(0x80, 0xFF, 0x00),
					new Color(0x00, 0xFF, 0x40),
					new Color(0x00, 0x80, 0x40),
					new Color(0x00, 0x80, 0x00),
					new Color(0x00, 0x40, 0x40),
					new Color(0x00, 0x40, 0x00),
					new Color(0x00, 0x80, 0x80),
					new Color(0x40, 0x80, 0x80),
					new Color(0x80, 0xFF, 0xFF),
					new Color(0x00, 0xFF, 0xFF),
					new Color(0x00, 0x80, 0xFF),
					new Color(0x00, 0x80, 0xC0),
					new Color(0x80, 0x80, 0xFF),
					new Color(0x00, 0x00, 0xA0),
					new Color(0x00, 0x40, 0x80),
					new Color(0x00, 0x00, 0xFF),
					new Color(0x00, 0x00, 0x80),
					new Color(0x00, 0x00, 0x40),
					new Color(0x80, 0x00, 0x80),
					new Color(0xFF, 0x00, 0xFF),
					new Color(0xFF, 0x80, 0xC0),
					new Color(0xFF, 0x00, 0x80),
					new Color(0xFF, 0x80, 0xFF),
					new Color(0x80, 0x80, 0xC0),
					new Color(0x40, 0x00, 0x40),
					new Color(0x80, 0x00, 0xFF),
					new Color(0x40, 0x00, 0x80)
					});
	public ColorBox(){
		this(DEFAULT_INITIAL_COLORS);
	}
	
	public ColorBox(List<Color> initialColors){
		init(initialColors);
		// init runs first so that the list panel already holds every swatch and both wrap-around
		// panels before the widget is wrapped.
		initWidget(mainPanel);
		setStyleName("colorbox");
		
		final ScrollPanel sp = new ScrollPanel(vp);
		sp.addStyleName("colorbox-scrollpanel");
		
		pp.setWidget(sp);
		pp.addStyleName("colorbox-popup");
		// Marking the box as an auto-hide partner means a click on it is handled by togglePopup
		// instead of also closing the popup through auto-hide.
		pp.addAutoHidePartner(mainPanel.getElement());
		mainPanel.addDomHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				togglePopup(sp);
			}
		}, ClickEvent.getType());
		mainPanel.addDomHandler(new KeyUpHandler() {
			public void onKeyUp(KeyUpEvent event) {
				if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) 
					togglePopup(sp);
			}
		}, KeyUpEvent.getType());
		
		mainPanel.add(selectedColorPanel);
		// A tab index makes the box focusable, which lets the KeyUp handler receive Enter.
		mainPanel.getElement().setTabIndex(1);
		
		Image img = HelperImages.getImages().dropDownImage().createImageBackground();
		img.setStyleName("colorbox-dropdown-image");
		mainPanel.add(img);
		mainPanel.setCellHeight(img, "20px");
		mainPanel.setCellWidth(img, "18px");
		mainPanel.setCellVerticalAlignment(img, HasVerticalAlignment.ALIGN_MIDDLE);
		mainPanel.setCellHorizontalAlignment(img, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setStyleName("colorbox-dropdown");
	}

	private void togglePopup(ScrollPanel sp){
		if (pp.isShowing())
			pp.hide();
		else
			openPopup(sp);
	}
	

	private void openPopup(final ScrollPanel sp) {
		if(enabled){
			pp.setPopupPositionAndShow(new PopupPanel.PositionCallback() {
				@Override
				public void setPosition(int offsetWidth, int offsetHeight) {
					// The popup goes above the box if its height fits between the top of the
					// viewport and the box, otherwise below it if it fits between the box bottom
					// and the window bottom. Failing both, the scroll panel is made 20 pixels
					// shorter and positioning runs again until one of the two fits. For a box 100
					// px down the viewport, 20 px high, in a 500 px window, a 400 px popup shrinks
					// step by step to 360 px and then opens below.
					if (offsetHeight < mainPanel.getAbsoluteTop() - Window.getScrollTop()){
						// Enough space above -> show popup above
						pp.setPopupPosition(mainPanel.getAbsoluteLeft(), mainPanel.getAbsoluteTop() - offsetHeight);
						selectSelectedOption();
					}
					else if (offsetHeight + mainPanel.getAbsoluteTop() - Window.getScrollTop() + mainPanel.getOffsetHeight() < Window.getClientHeight()){
						// Enough space below -> show popup below
						pp.setPopupPosition(mainPanel.getAbsoluteLeft(), mainPanel.getAbsoluteTop() + mainPanel.getOffsetHeight());
						selectSelectedOption();
					}else{
						// Not enough space -> set size
						sp.setHeight(sp.getOffsetHeight() - 20 + "px");
						pp.setPopupPositionAndShow(this);
					}
				}
				
				// The focus change is deferred so that the popup is laid out before the selected
				// swatch is focused and scrolled into view.
				private void selectSelectedOption() {
					Scheduler.get().scheduleDeferred(()->{
						if (selectedColorOption != null)
							CubeDOM.setFocusAndScrollIntoVerticalView(selectedColorOption.getElement());
					});
				}
			});
		}
	}

	public boolean hasColor(Color color) {
		// This check uses Objects.equals on Color, whereas setSelectedColor compares getRGB
		// values.
		return guiObjects.stream().anyMatch(x -> Objects.equals(x.getLayoutData(), color));
	}
	public void addColor(Color color){
		final FocusPanel fp = new FocusPanel();
		fp.addClickHandler(evt -> selectOption(fp, true));
		
		guiObjects.add(fp);
		fp.addKeyDownHandler(keyHandler);
		fp.addKeyUpHandler(keyHandler);
		// The first swatch added gets 202, the next 203, and so on, counting every widget already
		// in the list panel.
		fp.setTabIndex(200 + vp.getWidgetCount() + 2);
		
		// The layout data is where getSelectedColor, hasColor and setSelectedColor read each
		// swatch's colour.
		fp.setLayoutData(color);
		fp.setStyleName("colorbox-color");
		fp.getElement().getStyle().setBackgroundColor(color.getRGB());
		vp.add(fp);

	}
	
	public Color getSelectedColor(){
		if (selectedColorOption != null && selectedColorOption.getLayoutData() instanceof Color)
			return (Color)selectedColorOption.getLayoutData();
		return null;
	}
	
	public void setSelectedColor(Color selectedColor){
		setSelectedColor(selectedColor, true);
	}
	
	public void setSelectedColor(Color selectedColor, boolean raiseChangeEvent){
		// Scans the list panel and selects the first swatch whose RGB matches. The wrap-around
		// panels have no Color and are skipped, and if nothing matches, nothing changes and no
		// event is fired.
		for (int i = 0; i < vp.getWidgetCount(); i++) {
			Widget w = vp.getWidget(i);
			if(w instanceof FocusPanel){
				FocusPanel fp = (FocusPanel)w;
				if (fp.getLayoutData() instanceof Color){
					Color color = (Color)fp.getLayoutData();
					if(color.getRGB().equals(selectedColor.getRGB())){
						selectOption(fp, raiseChangeEvent);
						return;
					}
				}
			}
		}

	}
	
	private void selectOption(FocusPanel fp, boolean raiseChangeEvent){
		if (fp.getLayoutData() instanceof Color){
			// The listener is called before selectedColorOption is updated, so a listener that
			// calls getSelectedColor still sees the previous colour. It is called whatever
			// raiseChangeEvent says.
			fireColorSelected((Color)fp.getLayoutData());
			
			selectedColorOption = fp;
			

			// The visible box is cleared and given a deep DOM copy of the chosen swatch, which is
			// then focused after the current event.
			selectedColorPanel.getElement().removeAllChildren();
			Element clicked = fp.getElement();
			Element clone = DOM.clone(clicked, true);
			clone.setTabIndex(1);
			selectedColorPanel.getElement().appendChild(clone);
			Scheduler.get().scheduleDeferred(()->{
				// Move focus to parent
				selectedColorPanel.getElement().getFirstChildElement().focus();
			});
		}
		
		
		// The popup is hidden even when the panel carries no Color.
		pp.hide();
		if (raiseChangeEvent){
			// The change event is fired on this widget, so only handlers added through
			// addChangeHandler receive it.
			DomEvent.fireNativeEvent(Document.get().createChangeEvent(), this);
		}
	}

	private void fireColorSelected(Color color) {
		if (colorSelectedListener != null)
			colorSelectedListener.colorSelected(color);
	}

	public void init(List<Color> initialColors) {
		
		Iterator<Color> it = initialColors.iterator();
		// Tab indices wrap focus around the list. With 47 colours, the swatches get 202 to 248,
		// the first extra panel gets 201 and the second gets 249. Tabbing back from the first
		// swatch therefore lands on 201, which forwards focus to the last swatch, and tabbing past
		// the last lands on 249, which forwards focus to the first.
		while(it.hasNext()){
			addColor(it.next());
		}
		
		final FocusPanel captureLostFocus = new FocusPanel();
		captureLostFocus.setTabIndex(200 + 1);

		captureLostFocus.addFocusHandler(evt -> CubeDOM.setFocusAndScrollIntoVerticalView(guiObjects.getLast().getElement()));
		vp.add(captureLostFocus);
		

		FocusPanel captureLostFocus2 = new FocusPanel();
		captureLostFocus2.setTabIndex(200 + vp.getWidgetCount() + 1);

		captureLostFocus2.addFocusHandler(evt -> CubeDOM.setFocusAndScrollIntoVerticalView(guiObjects.getFirst().getElement()));
		vp.add(captureLostFocus2);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only this flag gates openPopup; the CSS class just changes how the box looks.
		this.enabled = enabled;
		if(enabled){
			getElement().removeClassName("element-disabled");
		}else{
			getElement().addClassName("element-disabled");
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setColorSelectedListener(ColorSelectedListener colorSelectedListener) {
		this.colorSelectedListener = colorSelectedListener;
	}
	
	public HandlerRegistration addChangeHandler(ChangeHandler handler) {
	    return addDomHandler(handler, ChangeEvent.getType());
	}
}
