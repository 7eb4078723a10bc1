package com.google.gwt.user.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.RepeatingCommand;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.dom.client.DataTransfer;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.MetaElement;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.dom.client.OptionElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.dom.client.TextAreaElement;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.NamedFrame;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.ValueBoxBase;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.smoothtoolbar.SmoothToolbar;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

public class CubeDOM extends DOM {

	public static native int getBrowserScrollSize() /*-{
		var inner = document.createElement('p');
		inner.style.width = "100%";
		inner.style.height = "200px";

		var outer = document.createElement('div');
		outer.style.position = "absolute";
		outer.style.top = "0px";
		outer.style.left = "0px";
		outer.style.visibility = "hidden";
		outer.style.width = "200px";
		outer.style.height = "150px";
		outer.style.overflow = "hidden";
		outer.appendChild(inner);

		document.body.appendChild(outer);
		var w1 = inner.offsetWidth;
		outer.style.overflow = 'scroll';
		var w2 = inner.offsetWidth;
		if (w1 == w2)
			w2 = outer.clientWidth;

		document.body.removeChild(outer);
		return (w1 - w2);
	}-*/;

	public static native String getNodeName(com.google.gwt.dom.client.Element element) /*-{
		return element.nodeName;
	}-*/;

	public static boolean isIFrame(com.google.gwt.dom.client.Element element) {
		String nodeName = getNodeName(element);
		return nodeName != null
				&& (nodeName.indexOf("iframe") != -1 || nodeName.indexOf("IFRAME") != -1);
	}

	public int getHorizontalScrollPosition(
			com.google.gwt.dom.client.Element element) {
		return element.getPropertyInt("scrollLeft");
	}

	public int getVerticalScrollPosition(
			com.google.gwt.dom.client.Element element) {
		return element.getPropertyInt("scrollTop");
	}

	public static com.google.gwt.dom.client.Element getRadioButtonInputElement(
			RadioButton button) {
		com.google.gwt.dom.client.Element element = button.getElement();
		return getChild(element, 0);
	}

	public static void setFrameBorder(Frame frame, int value) {
		((com.google.gwt.dom.client.Element) frame.getElement())
				.setPropertyInt("frameBorder", value);
	}

	public static void setFrameName(Frame frame, String value) {
		((com.google.gwt.dom.client.Element) frame.getElement())
				.setPropertyString("name", value);
	}

	public static void disableFrameScrollbar(Frame frame) {
		((com.google.gwt.dom.client.Element) frame.getElement())
				.setPropertyString("scrolling", "no");
	}

	public static void setZIndex(com.google.gwt.dom.client.Element element,
			int value) {
		setZIndex(element, Integer.toString(value));
	}

	public static void setZIndex(com.google.gwt.dom.client.Element element,
			String value) {

		element.getStyle().setProperty("zIndex", value);
	}

	public static int getZIndex(com.google.gwt.dom.client.Element element) {
		return getIntStyleAttribute(element, "zIndex");
	}

	/**
	 * In specific cases there is a problem with the new IFrame the GWT Popup
	 * panels are using to change their z-index (doesn't allow user interaction
	 * with frames/agrigator and not legal area behind it)
	 * 
	 * This tries to smoothen any negative effects
	 * 
	 * @param popup
	 *            the gwt dialog element
	 */
	public static void fixPopupGWTBug(com.google.gwt.dom.client.Element popup,
			int zIndex) {
		com.google.gwt.dom.client.Element parent = DOM.getParent(popup);
		int popupIndex = DOM.getChildIndex(parent,
				popup);

		if (popupIndex > 0) {
			com.google.gwt.dom.client.Element elementBefore = getChild(parent,
					popupIndex - 1);
			if (isIFrame(elementBefore)) {
				int gwtAlteredZIndex = zIndex;
				if (gwtAlteredZIndex < 20) {
					gwtAlteredZIndex = 30;
				}
				setZIndex(elementBefore, gwtAlteredZIndex - 1);
				setZIndex(popup, gwtAlteredZIndex);
			}
		}
	}

	public static native void refreshFrame(String frameName, String src) /*-{
		$wnd.refreshFrame(frameName, src);
	}-*/;

	public com.google.gwt.dom.client.Element getFocusElement() {
		return getActiveElement();
	}

	public static boolean isInLocation(int xScreenPos, int yScreenPos,
			int aboutX, int aboutY, int threashold) {
		return Math.abs(xScreenPos - aboutX) <= threashold
				&& Math.abs(yScreenPos - aboutY) <= threashold;
	}

	public static native void disableTextSelectInternal(
			com.google.gwt.dom.client.Element e, boolean disable) /*-{
		if (disable) {
			var fn = function() {
				return false;
			};
			e.onselectstart = fn;
			e.onmousedown = fn;
		} else {
			e.onselectstart = null;
			e.onmousedown = null;
		}
	}-*/;

	public static native com.google.gwt.dom.client.Element getActiveElement() /*-{
		return $doc.activeElement;
	}-*/;

	public static boolean isElementVisible(
			com.google.gwt.dom.client.Element element) {
		boolean result = true;
		boolean goOnChecking = true;
		if (element.getStyle() != null
				&& "none".equalsIgnoreCase(element.getStyle().getProperty("display"))) {
			result = false;
			goOnChecking = false;
		}
		if (goOnChecking && element.getParentElement() != null
				&& element.getParentNode().getNodeType() != Node.DOCUMENT_NODE) {
			result = isElementVisible(element.getParentElement());
		}
		return result;
	}

	public static boolean isElementAttachedAndDisplayed(com.google.gwt.dom.client.Element element) {
		return JQueryObject.$(element).is(":visible");
	}

	public static void scrollIntoHorizontalView(com.google.gwt.dom.client.Element elem) {
		scrollIntoHorizontalView(elem, 0);
	}

	public static native void scrollIntoHorizontalView(com.google.gwt.dom.client.Element elem,
			int padding) /*-{
		$wnd.$(elem).scrollintoview({
			direction : "horizontal",
			duration : 1
		});
	}-*/;

	public static void scrollIntoView(com.google.gwt.dom.client.Element elem,
			int padding) {
		scrollIntoHorizontalView(elem, padding);
		scrollIntoVerticalView(elem, padding);
	}

	public static void scrollToSelection(ListBox selection) {
		String selectedValue = selection.getSelectedValue();
		if (selectedValue != null) {
			NodeList<com.google.gwt.dom.client.Element> options = selection.getElement()
					.getElementsByTagName("option");
			for (int i = 0; i < options.getLength(); i++) {
				OptionElement objOption = (OptionElement) options.getItem(i);
				if (objOption.getValue().equals(selectedValue)) {
					scrollIntoVerticalView(objOption);
				}
			}
		}
	}

	/**
	 * Make node visible in all possible scrollable parent parts of DOM
	 * 
	 * @param node
	 */
	public static void scrollIntoVerticalView(com.google.gwt.dom.client.Element node) {
		scrollIntoVerticalView(node, 0);
	}

	/**
	 * Make node visible in all possible scrollable parent parts of DOM
	 * 
	 * @param elem
	 * @param padding
	 */
	public static void scrollIntoVerticalView(com.google.gwt.dom.client.Element elem,
			int padding) {
		int top = elem.getOffsetTop() - padding;
		int height = elem.getOffsetHeight() + 2 * padding;

		// Check if parent node is body, then seek till that point
		if (elem.getParentNode() != elem.getOffsetParent()) {
			// Take off stacked offsets till its relative body offsets are known.
			top -= elem.getParentElement().getOffsetTop();
		}

		com.google.gwt.dom.client.Element parent = elem.getParentElement();
		while (parent != null && parent.getNodeType() == Element.ELEMENT_NODE) {
			SmoothToolbar mainToolbarPanel = getSmoothScrollElement(parent);
			
			if (top < getScollTop(parent, mainToolbarPanel)) {
				setScollTop(top, parent, mainToolbarPanel);
			}
			int availableHeight = parent.getClientHeight(); // Paddings are
															// included

			if (top + height > getScollTop(parent, mainToolbarPanel) + availableHeight) {
				setScollTop(top + height - availableHeight, parent, mainToolbarPanel);
			}

			int parentTop = parent.getOffsetTop();
			if (parent.getParentElement() != null
					&& parent.getParentNode() != parent.getOffsetParent()) {
				// Take off stacked offsets till its relative body offsets are
				// known.
				parentTop -= parent.getParentElement().getOffsetTop();
			}
			top += parentTop - getScollTop(parent, mainToolbarPanel);
			parent = parent.getParentElement();
		}
	}

	private static void setScollTop(int value, com.google.gwt.dom.client.Element element,
			com.google.gwt.dom.client.Element mainToolbarPanel) {
		if (mainToolbarPanel == null) {
			element.setScrollTop(value);
		} else {
			mainToolbarPanel.setScrollTop(value);
		}
	}

	private static int getScollTop(com.google.gwt.dom.client.Element element,
			com.google.gwt.dom.client.Element mainToolbarPanel) {
		int ret;
		if (mainToolbarPanel == null) {
			ret = element.getScrollTop();
		} else {
			ret = mainToolbarPanel.getScrollTop();
		}
		return ret;
	}

	public static native SmoothToolbar getSmoothScrollElement(
			Node currentParent) /*-{
		var overflow = currentParent.style.overflow;
		var value = currentParent.style.willChange;

		if (overflow == 'scroll' && value == 'transform') {
			return currentParent;
		} else {
			return null;
		}
	}-*/;

	public static void setFrameId(NamedFrame frame, String value) {
		((com.google.gwt.dom.client.Element) frame.getElement()).setPropertyString("id", value);
	}

	public static native void disableContextMenu(
			com.google.gwt.dom.client.Element element) /*-{
		element.oncontextmenu = function(event) {
			var nativeEvent;
			if (!event) {
				nativeEvent = $wnd.event;
			} else {
				nativeEvent = event;
			}
			nativeEvent.stopPropagation();
			return nativeEvent.preventDefault();
		};
	}-*/;

	public static native void disableContextMenuStrict(com.google.gwt.dom.client.Element element) /*-{
			element[element.id] = function(event) {
				var nativeEvent;
				if (!event) {
					nativeEvent = $wnd.event;
				} else {
					nativeEvent = event;
				}
				var ret = !@com.google.gwt.user.client.CubeDOM::isNativeContextMenuRequiredStrict(Lcom/google/gwt/user/client/Event;)(nativeEvent)
				if(ret){
					nativeEvent.stopPropagation();
					nativeEvent.preventDefault();
				}
				
				return !ret;
			};
			element.oncontextmenu = element[element.id];

	}-*/;
	
	public static native boolean isNativeContextMenuRequired(Event event) /*-{
		var targetNode = event.target;

		return targetNode != null && (targetNode.nodeName == "INPUT");
	}-*/;

	public static native boolean isNativeContextMenuRequiredStrict(Event event) /*-{
		var targetNode = event.target;
		var className = targetNode.className;

		if (event.target != null && typeof className === 'string') {
			var classes = className.split(/\s/);
			for(var i = 0, len = classes.length; i < len; i+=1) {
				if (targetNode.tagName == 'INPUT' && 
					classes[i] == 'gwt-TextBox') {

					return true;
				}
			}
			
			return false;
		}else {
			return true;
		}
	}-*/;
	
	public static native void clearScrolling(
			com.google.gwt.dom.client.Element element) /*-{
		element.onscroll = null;
	}-*/;

	public static void setTextAlign(com.google.gwt.dom.client.Element element,
			Style.TextAlign align) {
		element.getStyle().setTextAlign(align);
	}

	public static void setVisibility(com.google.gwt.dom.client.Element element,
			boolean visible) {
		element.getStyle().setVisibility(
				visible ? Style.Visibility.VISIBLE : Style.Visibility.HIDDEN);
	}

	/**
	 * Change an attribute on an elements css class amongst all others
	 * 
	 * @param cssClassName
	 * @param oldAttribute
	 * @param newAttribute
	 * @param newValue
	 * @param important
	 */
	public native static void changeStyleClassAttribute(String cssClassName,
			String oldAttribute, String newAttribute, final String newValue,
			final boolean important) /*-{
		for ( var i = 0; i < $wnd.document.styleSheets.length; i += 1) {
			var styleSheet = $wnd.document.styleSheets[i];
			if (styleSheet.href == null) {
				var cssRules = styleSheet.cssRules;
				for ( var j = 0; j < cssRules.length; j += 1) {
					if (cssRules[j].selectorText == cssClassName) {
						cssRules[j].style.removeProperty(oldAttribute);
						cssRules[j].style.setProperty(newAttribute, newValue, (important ? "important" : ""));
					}
				}
			}
		}
	}-*/;

	public static void appendNewStyleAsChild(
			com.google.gwt.dom.client.Element parent, String title) {
		com.google.gwt.dom.client.Element newStyle = DOM.createElement("style");
		if (title != null) {
			newStyle.setTitle(title);
		}
		newStyle.setAttribute("type", "text/css");

		DOM.appendChild(parent, newStyle);
	}

	public static void appendFloatClear(com.google.gwt.dom.client.Element parent) {
		com.google.gwt.dom.client.Element brElement = DOM.createElement("br");
		brElement.getStyle().setProperty("clear", "both");
		DOM.appendChild(parent, brElement);
	}

	public native static void addValueByNameToArray(JavaScriptObject array,
			String name, String value) /*-{
		array[name] = value;
	}-*/;

	public native static void pushToArray(JavaScriptObject array,
			JavaScriptObject value) /*-{
		array.push(value);
	}-*/;

	public native static JavaScriptObject getArrayElementByIndex(
			JavaScriptObject array, int index) /*-{
		return array[index];
	}-*/;

	public static native String getArrayStringElementByName(
			JavaScriptObject jsObj, String objElement) /*-{
		return jsObj[objElement];
	}-*/;

	/**
	 * Adds the CSS class name to the widget or removes it from the widget
	 * 
	 * @param element
	 * @param cssClassName
	 * @param add
	 */
	public static void updateCSSClass(Widget element, String cssClassName,
			boolean add) {
		if (add) {
			element.addStyleName(cssClassName);
		} else {
			element.removeStyleName(cssClassName);
		}
	}

	public static void updateCSSClass(com.google.gwt.dom.client.Element element,
			String cssClassName, boolean add) {
		if (add) {
			element.addClassName(cssClassName);
		} else {
			element.removeClassName(cssClassName);
		}
	}

	/**
	 * Returns true if cursor position is in element borders
	 * 
	 * @param event
	 * @param element
	 * @return
	 */
	public static boolean isMouseCursorPositionInElement(Event event,
			com.google.gwt.dom.client.Element element) {
		return isMouseCursorPositionInElement(event, element, false);
	}

	/**
	 * Returns true if cursor position is in element borders, or exclusive if
	 * flag is set and exactly in border
	 * 
	 * @param event
	 * @param element
	 * @return
	 */
	public static boolean isMouseCursorPositionInElement(Event event,
			com.google.gwt.dom.client.Element element, boolean exclusive) {
		return isMouseCursorPositionInElement(event.getClientX(),
				event.getClientY(), element, exclusive);
	}

	public static boolean isMouseCursorPositionInElement(int x, int y,
			com.google.gwt.dom.client.Element element, boolean exclusive) {
		boolean ret;

		int left = element.getAbsoluteLeft();
		int top = element.getAbsoluteTop();
		int right = left + element.getOffsetWidth();
		int bottom = top + element.getOffsetHeight();

		if (exclusive) {
			left++;
			top++;
			right--;
			bottom--;
		}

		ret = (left <= x && x <= right) && (top <= y && y <= bottom);

		return ret;
	}

	/**
	 * Sets element pixel size, each dimension only if it is not negative
	 * 
	 * @param element
	 * @param w
	 *            width (only set if not negative)
	 * @param h
	 *            height (only set if not negative)
	 */
	public static void setPixelSize(com.google.gwt.dom.client.Element element, int w,
			int h) {
		if (element != null) {
			if (w >= 0) {
				element.getStyle().setWidth(w, Style.Unit.PX);
			}
			if (h >= 0) {
				element.getStyle().setHeight(h, Style.Unit.PX);
			}
		}
	}

	public static com.google.gwt.dom.client.Element fetchParentElement(
			com.google.gwt.dom.client.Element child, String expectedTagName) {
		com.google.gwt.dom.client.Element aktualValueInput = null;
		if (child != null && expectedTagName != null) {
			com.google.gwt.dom.client.Element parent = child.getParentElement();
			while (parent != null
					&& !parent.getTagName().equalsIgnoreCase(expectedTagName)) {
				parent = parent.getParentElement();
			}
			if (parent instanceof com.google.gwt.dom.client.Element) {
				aktualValueInput = parent;
			}
		}
		return aktualValueInput;
	}

	public static com.google.gwt.dom.client.Element fetchBodyElement(
			com.google.gwt.dom.client.Element childElement) {
		return fetchParentElement(childElement, "body");
	}

	public static native void openWindowAndFocus(String url, String name,
			String style) /*-{
		$doc.windowObject = {};
		$doc.windowObject[name] = $wnd.open(url, name, style);
		if ($doc.windowObject[name]) {
			$doc.windowObject[name].focus();
		}
	}-*/;

	public static final void updateCursor(com.google.gwt.dom.client.Element element,
			Style.Cursor cursor) {
		element.getStyle().setProperty("cursor",
				cursor == null ? "auto" : cursor.getCssName());
	}

	public static boolean isCtrlPressedOnCurrentEvent() {
		boolean ret = false;
		NativeEvent currentEvent = DOM.eventGetCurrentEvent();
		if(currentEvent == null){
			currentEvent = getCurrentNativeEvent();
		}
		if (currentEvent != null) {
			ret = currentEvent.getCtrlKey();
		}
		return ret;
	}
	
	private static native NativeEvent getCurrentNativeEvent()/*-{
		return $wnd.event;
	}-*/;
	
	/**
	 * Returns true if Cube Framework is running in a portlet container
	 * 
	 * @return
	 */
	public native static boolean isPortlet()/*-{
		return $wnd.isPortlet ? true : false;
	}-*/;

	/**
	 * Sets the environment to portlet specific adjustments
	 */
	public native static void setPortlet()/*-{
		$doc.portlet = true;
	}-*/;

	public native static void hidePluginFrame(
			com.google.gwt.dom.client.Element frameElement) /*-{
		if ($wnd.SCDPopupHandler && $wnd.SCDPopupHandler.hide) {
			$wnd.SCDPopupHandler.hide(frameElement);
		}
	}-*/;

	public native static void hidePluginFrame(String selector) /*-{
		if ($wnd.SCDPopupHandler && $wnd.SCDPopupHandler.hide) {
			$wnd.SCDPopupHandler.hide(selector);
		}
	}-*/;

	public native static void executeCustomCancelHandler() /*-{
		if ($wnd.CF_CANCEL_EXECUTION_HANDLER
				&& $wnd.CF_CANCEL_EXECUTION_HANDLER.execute) {
			$wnd.CF_CANCEL_EXECUTION_HANDLER.execute();
		}
	}-*/;

	public native static void clickElement(
			com.google.gwt.dom.client.Element node) /*-{
		if (node) {
			$wnd.jQuery(node).click();
		}
	}-*/;

	public static void log(String string2Log) {
		Console.log(string2Log);
	}

	public static void setFocusAndScrollIntoVerticalView(UIObject element) {
		setFocusAndScrollIntoVerticalView(element.getElement());
	}

	public static void setFocusAndScrollIntoVerticalView(
			com.google.gwt.dom.client.Element element) {
		scrollIntoVerticalView(element);
		element.focus();
	}

	public static void setFocusToFirstFormElement(
			final com.google.gwt.dom.client.Element element) {
		Scheduler.get().scheduleDeferred(new ScheduledCommand() {
			@Override
			public void execute() {
				try {
					com.google.gwt.dom.client.Element firstFormElement = getFirstFormElement(element);
					if (firstFormElement != null) {
						firstFormElement.focus();
					}
				} catch (Exception e) {
					Console.log(e.toString());
				}
			}
		});
	}

	private native static com.google.gwt.dom.client.Element getFirstFormElement(
			com.google.gwt.dom.client.Element element) /*-{
		return $wnd.jQuery(element).find(':input').first().get(0);
	}-*/;

	public native static JavaScriptObject getReferencedWindowObject(
			com.google.gwt.dom.client.Element frameElement) /*-{
		var iframe = frameElement;
		if (!iframe) {
			return null;
		} else {
			return iframe.contentWindow
					|| iframe.contentDocument.defaultView;
		}
	}-*/;

	public static native boolean hasWindowFocus()/*-{
		var main = @com.google.gwt.core.client.impl.WindowUtilsImpl::getMainWindow()();
		return main.document.hasFocus();
	}-*/;

	public static PopupPanel getOpenPopUpPanel() {
		PopupPanel openPanel = null;
		RootPanel rp = RootPanel.get();
		for (int i = 0; i < rp.getWidgetCount(); i++) {
			Widget w = rp.getWidget(i);
			if (w instanceof PopupPanel && !(w instanceof CubeDialogBox)) {
				openPanel = (PopupPanel) w;
				break;
			}
		}
		return openPanel;
	}

	/**
	 * Tries to close a open PopUpPanel if there is one, excluding dialog boxes.
	 * 
	 * @return <code> true if it has tried to close a open gwt pop up panel.</code>
	 */
	public static boolean hideOpenPopUpPanel() {
		PopupPanel openPopUpPanel = getOpenPopUpPanel();
		if (openPopUpPanel != null) {
			openPopUpPanel.hide();
			return true;
		}
		return false;
	}

	public native static boolean isDialogResizingEnabled()/*-{
		if ($wnd.jQuery && $wnd.jQuery.ui && $wnd.jQuery.ui.resizable && $wnd.jQuery.ui.resizable.prototype
				&& $wnd.jQuery.ui.resizable.prototype.item) {
			return true;
		} else {
			return false;
		}
	}-*/;

	public static void setFocusToDefaultElement() {
		RootPanel.getBodyElement().focus();
	}

	public native static boolean isStartMainWindow() /*-{
		if (!$wnd.CF_START_MAIN_WINDOW) {
			$wnd.CF_START_MAIN_WINDOW = $wnd;
		}

		return $wnd === $wnd.CF_START_MAIN_WINDOW || $wnd.opener == null;
	}-*/;

	public static String getValue(ListBox listbox) {
		String ret = "";
		int selectedIndex = listbox.getSelectedIndex();
		if (selectedIndex >= 0) {
			ret = listbox.getValue(selectedIndex);
		}
		return ret;
	}

	public static Integer getIntegerValue(TextBox box, Integer ifEmpty,
			Integer ifInvalif) {
		Integer ret = ifInvalif;
		String value = box.getValue();
		if (value != null && value.isEmpty()) {
			ret = ifEmpty;
		} else if (value != null && value.matches("\\d+")) {
			ret = Integer.parseInt(value);
		}
		return ret;
	}

	/**
	 * Creates a 'div' based 'text' element which strictly uses
	 * Ellipsis(cutting) to show the text if it is big.
	 * 
	 * Gets built lightweight, is purely based on css.
	 * 
	 * Element is stretched to 100% if stretch is set
	 * 
	 * @param text
	 * @param stretch
	 * @return
	 */
	public static com.google.gwt.dom.client.Element createTextElementEllipsisBased(String text, boolean stretch) {
		com.google.gwt.dom.client.Element ret = DOM.createDiv();
		ret.setInnerText(text);
		ret.setTitle(text);
		if (stretch) {
			// Wrapping div ensures the full width
			com.google.gwt.dom.client.Element newRet = DOM.createDiv();
			newRet.addClassName("ellipsis-stretched");

			newRet.appendChild(ret);
			ret = newRet;
		} else {
			ret.addClassName("ellipsis");
		}
		return ret;
	}

	public native static com.google.gwt.dom.client.Element getFrameByName(String iframeName) /*-{
		return $wnd.$('iframe[name="' + iframeName + '"]').get(0) || null;
	}-*/;

	public static String replaceLineBreakWithHtmlBr(String text) {
		return text.replaceAll("\r\n", "<br>").replaceAll("\n", "<br>");
	}

	public native static String getGlobalProperty(String propertyName) /*-{
		return $wnd[propertyName];
	}-*/;

	/**
	 * The files chosen in the file input the change event comes from.
	 */
	public native static FileList getFiles(Event event)/*-{
		return event ? event.target.files : null;
	}-*/;

	public native static void updatePageTitle(String title) /*-{
		$wnd.document.title = title;
	}-*/;

	/**
	 * @return the frame element holding this window, or <code>null</code>
	 */
	public native static com.google.gwt.dom.client.Element getReferencedFrameElementByFrameWindow() /*-{
		return $wnd.frameElement || null;
	}-*/;

	public static void setMaxLength(ValueBoxBase<?> textArea, int maxLength) {
		setMaxLengthForTextAreaImpl(textArea.getElement(), maxLength);
	}

	private native static void setMaxLengthForTextAreaImpl(
			com.google.gwt.dom.client.Element element,
			int maxLength) /*-{
		if (navigator.userAgent.indexOf("Firefox") != -1) {
			element.maxLength = maxLength;
		} else {
			$wnd.$(element).keyup(
					{
						len : maxLength
					},
					function(event) {
						var $val = $wnd.$(this).val();
						if ($val.length > event.data.len) {
							$wnd.$(this).val($val.substr(0, event.data.len));
						}

					});
		}
	}-*/;

	public static native String encodeURIComponent(String uri) /*-{
		var val = uri;
		if ($wnd.encodeURIComponent) {
			val = $wnd.encodeURIComponent(uri);
		}
		return val;
	}-*/;

	public static native String decodeURIComponent(String uri) /*-{
		var val = uri;
		if ($wnd.decodeURIComponent) {
			val = $wnd.decodeURIComponent(uri);
		}
		return val;
	}-*/;

	public static native JavaScriptObject parseJson(String json) /*-{
		return $wnd.JSON.parse(json);
	}-*/;

	public static native void fireClickEvent(
			com.google.gwt.dom.client.Element element) /*-{
		element.click();
	}-*/;

	public static void fireClickEvent(Widget element, boolean ctrlOrCmd) {
		Event event = Event
				.as(Document
						.get()
						.createClickEvent(0, 0, 0, 0, 0, ctrlOrCmd, false,
								false, false));
		DOM
				.dispatchEvent(event, element.getElement(),
						element);
	}

	public static native void initJSPlumbLibrary(CubeHandler loadHandler) /*-{
		if ($wnd.jsPlumb != null) {
			$wnd.jsPlumb.ready(function() {
				$wnd.jsPlumb.setSuspendDrawing(true);

				loadHandler.@com.sytavia.cubeHelper.client.CubeHandler::execute()();
			});
		} else {
			console.error("Jsplumb Library not found");
		}
	}-*/;

	/**
	 * Initialize acting javascript libraries with a unique name and a method to
	 * be executed after fully loaded
	 * 
	 * @param libraryGlobalName
	 * @param loadHandler
	 * @param libraryLoaded
	 *            Flag indicating if library is already initialized and can be
	 *            operated on (if true, loadHandler is immediately executed)
	 */
	public native static void initJSLibrary(String libraryGlobalName,
			CubeHandler loadHandler, boolean libraryLoaded)/*-{
		if (libraryLoaded) {
			loadHandler.@com.sytavia.cubeHelper.client.CubeHandler::execute()();
		} else if ($wnd[libraryGlobalName]) {
			$wnd[libraryGlobalName]
					.ready(function() {
						loadHandler.@com.sytavia.cubeHelper.client.CubeHandler::execute()();
					});
		} else {
			console.error($wnd);
			console.error("Javascript library with global name '"
					+ libraryGlobalName + "' not found");
		}
	}-*/;

	public static native void fadeInByJs(
			com.google.gwt.dom.client.Element element, String durningMS) /*-{
		$wnd.$(element).fadeIn(durningMS);
	}-*/;

	public static void forceDomRepainting(
			final com.google.gwt.dom.client.Element element) {
		element.getStyle().setOpacity(0.99);

		Scheduler.get().scheduleFixedDelay(
				new RepeatingCommand() {

					@Override
					public boolean execute() {
						element.getStyle().clearOpacity();
						return false;
					}
				}, 50);
	}

	public static void focusElement(
			final com.google.gwt.dom.client.Element element) {
		Scheduler.get().scheduleDeferred(new ScheduledCommand() {
			@Override
			public void execute() {
				element.focus();
			}
		});
	}

	public native static int getOuterHeight(
			com.google.gwt.dom.client.Element canvas, boolean includeMargin) /*-{
		return $wnd.$(canvas).outerHeight(includeMargin);

	}-*/;

	public static native void setPositionStyleByReferencedElement(
			JQueryObject elementToStyle, JQueryObject referenceElement,
			boolean absolute) /*-{
		//left
		var posLeft = referenceElement.offset().left
				+ referenceElement.outerWidth() - 15;

		// top
		var posTop = referenceElement.offset().top
				+ (referenceElement.outerHeight() / 2) - 10;
		//Reset because we always want top/left to be based on document position
		elementToStyle.css("top", posTop + "px");
		elementToStyle.css("left", posLeft + "px");
		elementToStyle.outerHeight(referenceElement.outerHeight());

		if (absolute) {
			elementToStyle.css("position", "absolute");
		}
	}-*/;

	public native static JavaScriptObject findRealWindow(
			JavaScriptObject currentWindow) /*-{
		var realWndw = currentWindow;
		try {
			while (realWndw.parent != null
					&& realWndw.parent != realWndw) {
				realWndw = realWndw.parent;
			}
		} catch (error) {
			try {
				realWndw = $wnd.parent;
			} catch (e) {
				return realWndw;
			}
		}
		return realWndw;
	}-*/;

	public static void clearStyleAttribute(com.google.gwt.dom.client.Element... elements) {
		clearAttribute("style", elements);
	}

	public static void clearAttribute(String attributeName, com.google.gwt.dom.client.Element... elements) {
		for (com.google.gwt.dom.client.Element element : elements) {
			element.setAttribute(attributeName, "");
		}
	}

	public static void stopEventPropagationIfPossible() {
		Event event = DOM.eventGetCurrentEvent();
		if (event != null) {
			event.stopPropagation();
		}
	}

	public native static void fireDummyClickForCloseAllPossibleOverlays() /*-{
		var event = $doc.createEvent('MouseEvent');
		// bubbling, cancelable, coordinates, modifier keys, left button
		event.initMouseEvent('mouseup', true, true,
				$wnd, null, 0, 0, 0, 0,
				false, false, false, false,
				0, null);

		($doc.body || $doc.documentElement).dispatchEvent(event);
	}-*/;

	/**
	 * Binds the handler to value changes of the text box in java script
	 * 
	 * @param textBoxBase
	 * @param eventHandler
	 */
	public static void addInputValueChangeEvent(TextBoxBase textBoxBase,
			CubeHandler eventHandler) {

		JQueryObject.$(textBoxBase).on("input propertychange paste",
				eventHandler);
	}

	/**
	 * Returns if mouse pointer is currently over given element or not
	 * 
	 * @param element
	 *            The element in the dom to check.
	 * @return
	 */
	public static boolean hasElementHover(
			com.google.gwt.dom.client.Element element) {
		return JQueryObject.$(element).is(":hover");
	}

	public static String safeDecodeHTMLEncodingForSetText(String input){
		String ret = input;
		if(ret != null){
			if(!ret.isEmpty()){
				TextAreaElement textArea = Document.get().createTextAreaElement();
				textArea.setInnerSafeHtml(SafeHtmlUtils.fromSafeConstant(ret));
				ret = textArea.getValue();
	
				tryRemoveElement(textArea);
			}
		}

		return ret;
	}


	private static native void tryRemoveElement(com.google.gwt.dom.client.Element element)/*-{
        (function(e){
                try{
                var p = e.parentNode;
                if(p)
                 p.removeChild(e);
                }catch(ex){
                }
                })(element);
	}-*/;
	
	/**
	 * Sets the dataTransfer.dropEffect for either native or JQuery events.
	 *
	 * @param dataTransfer
	 *            souce element DataTransfer object.
	 * @param effect
	 *            the drop effect, "copy" if not given.
	 */
	public native static void setDropEffectNative(DataTransfer dataTransfer,
			String effect) /*-{
		dataTransfer.dropEffect = (effect ? effect : "copy");
	}-*/;

	public native static com.google.gwt.dom.client.Element querySelector(com.google.gwt.dom.client.Element element,
			String selector) /*-{
		return element.querySelector(selector);
	}-*/;

	public native static com.google.gwt.dom.client.Element querySelectorAll(com.google.gwt.dom.client.Element element,
			String selector) /*-{
		return element.querySelectorAll(selector);
	}-*/;

	public static native void setPlaceHolderText(com.google.gwt.dom.client.Element box, String placeHolderText) /*-{
		if (box) {
			box.setAttribute("placeholder", placeHolderText);
		}
	}-*/;

	public static native boolean isElementInSelectedAndVisibleTab(
			com.google.gwt.dom.client.Element element) /*-{
		var currentPanel = $wnd.$(element);
		var selectedTab = currentPanel.parents(":has(li.gwt-TabBarItem.gwt-TabBarItem-selected)");
		if (selectedTab.length == 0) {
			// no tabs
			return true;
		} else {
			var parent = null;
			while (currentPanel.length > 0) {
				currentPanel = currentPanel.parents(":has(li.gwt-TabBarItem)");
				selectedTab = currentPanel.parents(":has(li.gwt-TabBarItem.gwt-TabBarItem-selected)");
				if (currentPanel.length != 0 && selectedTab.length != 0) {
					var panelParents = currentPanel.parents();
					if (parent == null || panelParents.length > parent.length) {
						currentPanel = selectedTab;
					}
				} else {
					currentPanel = selectedTab;
				}
			}
		}
		if (selectedTab.length > 0) {
			var parents = selectedTab.parents();
			parents.each(function() {
				var child = $wnd.$(this);
				if (this.style.display == "none") {
					return false;
				}
				return true;
			});
			if (parents.length > 0) {
				// tabpanel in page
				// not enabled
				return false;
			} else {
				return true;
			}
		} else {
			// no tabpanel in page or with selected tab
			return true;
		}
	}-*/;

	public static void animateShake(Widget widget) {
		animate(widget, "shake");
	}

	public static void animateBlinkIn(Widget widget) {
		animate(widget, "blinkIn");
	}

	public static void animateFadeOutIn(Widget widget) {
		animate(widget, "fade-out-in");
	}

	public static void animateFadeIn(Widget widget) {
		animate(widget, "fadeIn");
	}

	/**
	 * Removes the style name and re-adds it deferred, so an animation bound to
	 * it starts again.
	 * 
	 * Note that it is not foreseen to look into widget's included styles, since
	 * it will be used for animation mostly, then we expect standard styles not
	 * to have an animation included.
	 * 
	 * @param widget
	 * @param styleName
	 */
	public static void animate(final Widget widget, final String styleName) {

		widget.removeStyleName(styleName);

		Scheduler.get().scheduleDeferred(new ScheduledCommand() {

			@Override
			public void execute() {
				widget.addStyleName(styleName);
			}
		});

	}

	public static String getDefaultFontFamily() {
		String ret = "";
		ret = getStyleProperty(RootPanel.getBodyElement(), "font-family");
		
		return ret;
	}

	public static String getDefaultFontSize() {
		String ret = "";
		ret = getStyleProperty(RootPanel.getBodyElement(), "font-size");
		
		return ret;
	}

	public static native String getStyleProperty(
			com.google.gwt.dom.client.Element element, String propertyName) /*-{
		return $wnd.jQuery(element).css(propertyName);
	}-*/;

	/**
	 * Adds the primary style to a widget
	 * 
	 * @param widget
	 */
	public static void addPrimaryStyle(Widget widget){
		widget.addStyleName("cube-primary");
	}

	/**
	 * Executes a handler for given object after animation of that object finished
	 * 
	 * @param handler
	 */
	public static void executeHandlingAfterAnimation(HasCubeHandler handler) {
		Scheduler.get().scheduleFixedDelay(new RepeatingCommand() {
			@Override
			public boolean execute() {
				if (handler != null) {
					handler.executeHandler();
				}
				return false;
			}
		}, 1000);
	}

	public static String getMetaContent(String name){
		String ret = null;

		NodeList<com.google.gwt.dom.client.Element> metaTags = Document.get().getElementsByTagName("meta");
		for (int i = 0; i < metaTags.getLength(); i++) {
			MetaElement metaElement = MetaElement.as(metaTags.getItem(i));
			if(name.equals(metaElement.getName())){
				ret = metaElement.getContent();
				break;
			}
		}

		return ret;
	}
	
	public static void printViaNative(String htmlPage, boolean autoClose) {
	    printViaNative(createPrintWindow(htmlPage), autoClose, BrowserHelper.isChrome());
	}
	
	public static void printViaNative(JavaScriptObject printWindow, boolean autoClose) {
	    printViaNative(printWindow, autoClose, BrowserHelper.isChrome());
	}

	// Opens a small window holding the given html page for printing
	private native static JavaScriptObject createPrintWindow(String htmlPage) /*-{
	    // Create print content
	    var printWindow = $wnd.open('', '', 'width=100,height=100');
	    printWindow.document.open('text/html');
	    printWindow.document.write(htmlPage);
	    printWindow.document.close();
		return printWindow;
	}-*/;

	private native static void printViaNative(JavaScriptObject printWindow, boolean autoClose, boolean useTimeout)/*-{
	    var printF = function(){
	        
	        printWindow.focus();	        

	        printWindow.print();
	        
	        printWindow.focus();
	        if (autoClose) {
	          printWindow.close();
	        }
	        
            if (printWindow.ActiveXObject) {
              $wnd.focus();
              var clearWin = function(){
                  $wnd.DialogOpener.dialogShiftTabSetFocus();
              }
              $wnd.setTimeout(clearWin, 1200);
            }

            return true;
	    }
	    
	    if(useTimeout){
	        // create timeout to give time to properly load print-message
	        $wnd.setTimeout(printF, 300);
	    }
	    else{
	        printF();
	    }
	}-*/;
	

}
