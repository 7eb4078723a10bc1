/*
 * Shows one shared popup that lists tabs as thumbnails to switch between by click or keyboard.
 * show(tabs) stores the list and opens only for more than one tab, and show() discards earlier
 * entries before init rebuilds them. Each entry gets a cached screenshot canvas, a newly rendered
 * one, or the tab's main image as background. It also gets a copy of the tab icon and the tab
 * title. Selecting an entry focuses and selects the tab, moves focus into its dialog and hides the
 * popup.
 */
package com.sytavia.cube.client.ui;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cubeHelper.client.handler.GuiListKeyboardHandler;

import java.util.LinkedList;
import java.util.List;

public class GlassTabSelector extends PermanentCenterPopupPanel {

    private FlowPanel flowPanel = new FlowPanel();
    /**
     * The initial text is replaced by a tab's title whenever an entry is hovered or focused.
     */
    private Label labelPanel = new Label("Akte ABC");
    private VerticalPanel vp = new VerticalPanel();
    /**
     * The single instance, created lazily by get().
     */
    private static GlassTabSelector glassTabSelector = null;
    private List<CubeTab> tabs;
    private Element backgroundBorderDiv = DOM.createDiv();
    
    /**
     * Ordered entries in tab order. The keyboard handler reads this list, and the focus guards use
     * it to wrap around.
     */
    private LinkedList<FocusPanel> guiObjects = new LinkedList<FocusPanel>();
    
    /**
     * The handler gets the same list instance, so clearing and refilling it in show keeps the
     * handler current.
     */
    private GuiListKeyboardHandler keyHandler = new GuiListKeyboardHandler(guiObjects);

    private KeyUpHandler keyUpHandler = new KeyUpHandler() {
		public void onKeyUp(KeyUpEvent event) {
            // Enter selects the tab stored as the entry's layout data. Escape hides the shared
            // instance and returns focus to the default element.
            if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
            	if (event.getSource() instanceof FocusPanel) {
            		FocusPanel fl = (FocusPanel)event.getSource();
            		if (fl.getLayoutData() instanceof CubeTab) {
            			GlassTabSelector.this.selectTab((CubeTab)fl.getLayoutData());
            		}
            	}
            }  else if (event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE) {
                GlassTabSelector.get().hide();
                // bring focus back to default element
                CubeDOM.setFocusToDefaultElement();
            }
		}
	};
    
    private GlassTabSelector() {
        labelPanel.setStyleName("glass-tab-label");
               
        vp.add(labelPanel);
        vp.add(flowPanel);
        setWidget(vp);
        addStyleName("glass-tab-selector");

    }

    
    
    public static GlassTabSelector get() {
        if (glassTabSelector == null) {
            glassTabSelector = new GlassTabSelector();
            
        }
        return glassTabSelector;
    }

    public void show(List<CubeTab> tabs) {
        this.tabs = tabs;

        // With zero or one tab nothing opens, but the list is still stored for a later show().
        if (tabs.size() > 1) {
            show();
        }
    }

    @Override
    public void show() {
    	// The first child is re-read on each pass, because removing a child shifts the rest.
    	for (Node child = backgroundBorderDiv.getFirstChild(); child != null; child = backgroundBorderDiv.getFirstChild()) {
    		backgroundBorderDiv.removeChild(child);
    	}

    	flowPanel.clear();
    	// Emptied before init, otherwise entries from the last showing would stay in keyboard
    	// navigation.
    	guiObjects.clear();
        init();
       
        super.show();
    }

    private void selectTab(CubeTab tb) {
    	// Order matters here: tab widget focus, then selection, then focus into the tab's cached
    	// dialog if one exists, and finally hiding the popup.
    	tb.getTabWidget().setFocus();

    	tb.select();

    	MaskRenderer dlg = MainEntryPoint.get().getCache().getDialog(tb.getTabSessionName());
    	if (dlg != null) {
    		dlg.setFocusToControlRenderer();
    	}
    	
        
        hide();
    }

    private void init() {
        // Entries keep the workspace's aspect ratio at 150 px width. Example: a 1200x600 workspace
        // gives a ratio of 0.5 and 75 px high entries.
        int width = MainEntryPoint.get().getTabbedWorkSpace().getOffsetWidth();
        double ratio = (double) MainEntryPoint.get().getTabbedWorkSpace().getOffsetHeight() / (double) width;

        double defaultWidth = 150;
        long divHeight = Math.round(ratio * defaultWidth);
        for (int i = 0; i < tabs.size(); i++) {
            final CubeTab tab = tabs.get(i);

            FocusPanel divContainer = new FocusPanel();
            divContainer.addKeyDownHandler(keyHandler);
            divContainer.addKeyUpHandler(keyUpHandler);
            // Example: the first entry gets tab index 1200, so three tabs use 1200 to 1202 and the
            // guards get 1199 and 1203.
            divContainer.setTabIndex(i + 200 + 1000);
            
            divContainer.setHeight(divHeight + "px");
            
            // used for keyboard events
            divContainer.setLayoutData(tab);
            
            divContainer.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					GlassTabSelector.this.selectTab(tab);
				}
			});
            
            divContainer.addMouseOverHandler(new MouseOverHandler() {

                @Override
                public void onMouseOver(MouseOverEvent event) {
                    labelPanel.setText(tab.getTabWidget().getText());
                }
            });

            divContainer.addFocusHandler(new FocusHandler() {
                @Override
                public void onFocus(FocusEvent event) {
                    labelPanel.setText(tab.getTabWidget().getText());
                }
            });

            // A live thumbnail is used only for attached, loaded tabs. Other tabs show their main
            // icon image as background.
            if (tab.getWidget() != null && tab.getWidget().isAttached() && MainEntryPoint.get().getTabbedWorkSpace().isCubeTabLoaded(tab)) {
            	
                // A cached screenshot is reused only for a tab that is not selected and only if
                // its recorded height equals the current entry height. The selected tab always
                // gets a new rendering.
                if (tab.getScreenShotObject() != null && !tab.isTabSelected()) {
                    Element div = (Element) tab.getScreenShotObject().cast();
                    if (div.getPropertyInt("dataParentOffsetHeight") == divHeight) {
                        divContainer.getElement().appendChild(div);
                    } else {
                        appendNewImage(tab, divContainer);
                    }
                } else {
                    appendNewImage(tab, divContainer);
                }
                appendTabWidgetImage(tab, divContainer);
            } else {
                String url = tab.getTabWidget().getMainImage().getURL();
                divContainer.getElement().getStyle().setBackgroundImage("url(" + url + ")");
                appendTabWidgetImage(tab, divContainer);
            }

            divContainer.setStyleName("glass-tab-item");

            Label label = new Label(tab.getTabWidget().getText());
            label.setStyleName("glass-tab-item-text");
            label.addStyleName("ellipsis");
            divContainer.add(label);
            guiObjects.add(divContainer);
            flowPanel.add(divContainer);

            // init runs before super.show(), so focusing the selected entry is deferred until the
            // popup has been shown.
            if (tab.isTabSelected()) {
                Scheduler.get().scheduleDeferred(new ScheduledCommand() {
                    public void execute() {
                        CubeDOM.setFocusAndScrollIntoVerticalView(divContainer);
                    }
                });
            }
        }
        
        // add invisible tab guards
        if (!guiObjects.isEmpty()) {
            // Zero-width guards sit just before the first and after the last entry in tab order.
            // Focusing one jumps to the opposite end, so Tab cycles within the popup.
            FocusPanel divStart = new FocusPanel();
            FocusPanel divEnd = new FocusPanel();
            flowPanel.add(divStart);
            flowPanel.add(divEnd);
            
            
            divStart.getElement().setTabIndex(guiObjects.getFirst().getTabIndex() - 1);
            divStart.setSize("0px", "1px");
            divStart.addFocusHandler(new FocusHandler() {
				public void onFocus(FocusEvent event) {
					CubeDOM.setFocusAndScrollIntoVerticalView(guiObjects.getLast());
				}
			});

            divEnd.getElement().setTabIndex(guiObjects.getLast().getTabIndex() + 1);
            divEnd.setSize("0px", "1px");
            divEnd.addFocusHandler(new FocusHandler() {
				public void onFocus(FocusEvent event) {
					CubeDOM.setFocusAndScrollIntoVerticalView(guiObjects.getFirst());
				}
			});
        }
    }

    private void appendTabWidgetImage(CubeTab tab, FocusPanel divContainer) {
        // A deep clone keeps the original icon in the tab widget.
        Element elem = (Element) tab.getTabWidget().getMainImage().getElement().cloneNode(true).cast();
        elem.setClassName("glass-tab-item-type-inner");
        Element elemOutter = DOM.createDiv();
        elemOutter.appendChild(elem);
        elemOutter.setClassName("glass-tab-item-type");
        divContainer.getElement().appendChild(elemOutter);
    }

    private void appendNewImage(final CubeTab tab, final FocusPanel divContainer) {

        Scheduler.get().scheduleDeferred(new ScheduledCommand() {
            public void execute() {
                final Element hiddenElement = tab.getElement();

                // A tab that is not selected is made visible at left 0 with z-index 0 so it can be
                // captured. prepareScreenShotObject clears these styles again in the callback.
                if (!tab.isTabSelected()) { // make the hidden tab element visible for the screenshot
                    hiddenElement.getStyle().setVisibility(Style.Visibility.VISIBLE);
                    hiddenElement.getStyle().setLeft(0, Style.Unit.PX);
                    hiddenElement.getStyle().setZIndex(0);
                }

                appendImage(hiddenElement, divContainer.getElement(), tab, tab.getElement());
            }
        });
    }

    /**
     * Runs from the render callback. It restores the tab element's styles and sizes the canvas to
     * the entry's inner size. It also records the entry height as dataParentOffsetHeight, which
     * init compares with the current height to decide whether the canvas can be reused.
     */
    public static void prepareScreenShotObject(Element div, Element tabElement, JavaScriptObject obj) {
        tabElement.getStyle().clearVisibility();
        tabElement.getStyle().clearLeft();
        tabElement.getStyle().clearZIndex();
        Element screenShot = (Element) obj.cast();
        screenShot.getStyle().setHeight(div.getClientHeight(), Style.Unit.PX);
        screenShot.getStyle().setWidth(div.getClientWidth(), Style.Unit.PX);
        screenShot.setPropertyInt("dataParentOffsetHeight", div.getOffsetHeight());
        screenShot.setClassName("glass-tab-item-image");
    }

    /**
     * Asynchronous: the canvas is prepared, appended and stored on the tab in the callback.
     */
    private native void appendImage(Element src, Element div, CubeTab ct, Element el) /*-{
		//create canvas
		var mainCanvas = $wnd.html2canvas(src, {
			onrendered : function(canvas) {
				@com.sytavia.cube.client.ui.GlassTabSelector::prepareScreenShotObject(Lcom/google/gwt/dom/client/Element;Lcom/google/gwt/dom/client/Element;Lcom/google/gwt/core/client/JavaScriptObject;)(div, el, canvas); 
				div.appendChild(canvas);
				ct.@com.sytavia.cube.client.CubeTab::setScreenShotObject(Lcom/google/gwt/core/client/JavaScriptObject;)(canvas);
			}
		});
    }-*/;

}
