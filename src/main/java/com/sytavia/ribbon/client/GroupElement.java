/*
 * Renders one ribbon entry as a GWT composite: either a button that wraps a BaseIcon, or a panel
 * that wraps any widget. Browser events go from onBrowserEvent to onBrowserEventImpl, which
 * handles clicks, double clicks and hover. A click passes through an optional
 * CustomRibbonEventHandler pre-click hook and then fireClickEvent, which prefers a scripted
 * handler over onClick and onClickHandler. Enabled, active and visible changes are copied into a
 * lazily created quick-access-toolbar copy and reported to one state-update consumer. A static
 * flag, read at construction, decides whether drag handlers are attached; these write the element
 * into an XML-like string for the toolbar, and destroy removes them.
 */
package com.sytavia.ribbon.client;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DragEndEvent;
import com.google.gwt.event.dom.client.DragEndHandler;
import com.google.gwt.event.dom.client.DragStartEvent;
import com.google.gwt.event.dom.client.DragStartHandler;
import com.google.gwt.event.dom.client.HasMouseDownHandlers;
import com.google.gwt.event.dom.client.HasMouseMoveHandlers;
import com.google.gwt.event.dom.client.HasMouseOutHandlers;
import com.google.gwt.event.dom.client.HasMouseOverHandlers;
import com.google.gwt.event.dom.client.HasMouseUpHandlers;
import com.google.gwt.event.dom.client.HasTouchEndHandlers;
import com.google.gwt.event.dom.client.HasTouchStartHandlers;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.TouchEndEvent;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchStartEvent;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.tooltip.AbstractTooltip;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.custom.CustomRibbonEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * class to draw a gui element
 * 
 **/
public abstract class GroupElement extends Composite implements
		HasTouchStartHandlers, HasTouchEndHandlers, HasMouseDownHandlers,
		HasMouseUpHandlers, HasMouseMoveHandlers, HasMouseOutHandlers,
		HasMouseOverHandlers, HasGroupElementId, HasStateUpdateHandler<GroupElement>, IGroupElementState, IsDestroyable {
	
	/**
	 * Suffix that tells the image id apart from the button id; setBaseIcon adds it to the image
	 * and strips it for the button.
	 */
	public static final String IMAGE_GUID = "__image";
	/**
	 * Dependent style suffix, added as "<iconStyle>-hover"; for an icon style "groupicon" the
	 * class is "groupicon-hover".
	 */
	private static final String STYLE_DEPENDENT_NAME_HOVER = "hover";
	/**
	 * Added as "<iconStyle>-active" by setActivated.
	 */
	private static final String STYLE_DEPENDENT_NAME_ACTIVE = "active";
	/**
	 * Shared by all instances. Constructors read it once, so changing it later only affects
	 * elements built afterwards. setEnabled also checks it on every call.
	 */
	private static boolean groupElementDragActive = false ;

	
	/**
	 * enabled status of button
	 */
	private boolean enabled = true;
	
	/**
	 * active status of button
	 */
	private boolean active = false;

	/**
	 * Only stored and returned here.
	 */
	private boolean parenthesisCut = true;

	/**
	 * Runs after onClick in fireClickEvent. setContextMenu replaces it with one that opens the
	 * menu.
	 */
	protected ClickHandler onClickHandler;
	/**
	 * When set and the caller asks for scripted handling, it runs instead of both onClick and
	 * onClickHandler.
	 */
	protected ClickHandler scriptedOnClickHandler;

	/**
	 * When set, onClick1 gives the click to its preClick hook rather than firing it directly.
	 */
	private CustomRibbonEventHandler customRibbonEventHandler;

	/**
	 * types of group elements
	 *
	 */
	public static enum GroupElementType {
		TYPE_16,

		TYPE_32,

		TYPE_DROPDOWN,

		TYPE_UNDEFINED,

		TYPE_PANEL
	};

	/**
	 * context menu assigned to this groupelement
	 */
	protected BasicContextMenu contextMenu = null;

	/**
	 * Hidden by mouseClick so that a menu which opened this element closes after the click.
	 */
	private BasicContextMenu parentContextMenu = null;
	
	/**
	 * Shown on mouse over. Setting it clears the icon's plain tooltip.
	 */
	private AbstractTooltip tooltipWidget;

	/**
	 * Only consulted by isCustom.
	 */
	private CustomIcon customIcon;

	protected GroupElementType type = GroupElementType.TYPE_UNDEFINED;

	/**
	 * Only set for panel elements; sp wraps it as the composite's widget.
	 */
	private Widget panelElement;

	private String groupElementId;

	/**
	 * Root widget of icon elements; the icon's element is appended inside it. The quick-access
	 * copy has its own Button through inheritance.
	 */
	protected Button html = new Button();

	private SimplePanel sp = null;
	
	/**
	 * the icon in this group element
	 */
	private BaseIcon icon;

	/**
	 * Filled only by initDragMethods and emptied by destroy.
	 */
	private List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();


	/**
	 * the Panel, this is the GroupElement in
	 */
	private Widget parentGroup = null ;
	
	/**
	 * Stored and returned only; nothing here applies it.
	 */
	private Boolean visibleStateDefault = null ;

	
	private String textDefault = null ;

	
	private String tooltipDefault = null ;
	
	/**
	 * an instance created from this instance for the quick access toolbar
	 */
	private InstanceForQuickAccessToolbar instanceForQuickAccessToolbar = null;
	/**
	 * One consumer at a time. It is called from setEnabled, from setActivated (only while enabled)
	 * and from setVisible.
	 */
	private Consumer<GroupElement> onStateUpdateHandler;
	
	/**
	 * bei true wird dieses Element nicht mehr angezeigt, wenn scripting dies so vorsieht
	 */
	private boolean hideByScripting = false ;
	
	/**
	 * Leaves the composite without a widget, so a subclass must call initWidget itself, as
	 * InstanceForQuickAccessToolbar does.
	 */
	public GroupElement() {
		super();
	}
	
	/**
	 * Values read at drag start and written into the toolbar drop string.
	 */
	public static interface IDragTransferData {

		public String getImageUrl();

		public String getImageCSS();

		public String getText();

		public String getId();

		public boolean hasDropDown();

	}
	
	/**
	 * Replaces each "\n" with a space, so "Save\nfile" becomes "Save file". Null is passed through
	 * unchanged.
	 */
	private static String removeLineBreaks(String string) {
		if (string==null) {
			return null;
		}
		return string.replaceAll("\\n", " ");
	}

	/**
	 * @param panelElement
	 *            the hold panel
	 * @param groupElementId
	 *            the guiResourceId
	 */
	public GroupElement(Widget panelElement, String groupElementId) {
		super();
		// This constructor sinks no events and attaches no drag handlers, and icon stays null.
		// Methods that guard on icon do nothing for such elements.
		type = GroupElementType.TYPE_PANEL;
		this.panelElement = panelElement;
		this.groupElementId = groupElementId;
		sp = new SimplePanel();
		sp.setWidget(panelElement);
		// Widgets marked HasOwnGroupElementStyle keep their own styling; every other widget gets
		// the generic custom-widget class.
		if (!(panelElement instanceof HasOwnGroupElementStyle)) {
			panelElement.addStyleName("groupicon-custom-widget");
		}

		initWidget(sp);
	}

	/**
	 * standard constructor
	 * 
	 * @param icon
	 * @param tooltip
	 */
	public GroupElement(BaseIcon icon, String tooltip, String guiResourceId) {
		super();

		this.icon = icon;
		// Must come before setBaseIcon, which reads the icon tooltip to set the title attributes.
		icon.setTooltip(tooltip);
		
		setBaseIcon(icon);

		initWidget(html);

		// Checked from the most specific icon class down, so the first match wins if an icon
		// matches more than one test.
		if (icon instanceof DropDownGroupIcon) {
			this.type = GroupElementType.TYPE_DROPDOWN;
		} else if (icon instanceof GroupIcon32) {
			this.type = GroupElementType.TYPE_32;
		} else if (icon instanceof GroupIcon) {
			this.type = GroupElementType.TYPE_16;
		}

		setGroupElementId(guiResourceId);
		// setStyleName replaces every existing class with the icon's style, so button-as-label has
		// to be added afterwards.
		setStyleName(icon.getStyleName());
		addStyleName("button-as-label");

		// Without sinking, onBrowserEvent would not receive these events and hover and click
		// handling would not run.
		this.registEvents(this);

		// Calls the overridable check, so a subclass returning false gets no drag handlers even
		// while the static flag is on.
		if (isGroupElementDragActive()) {
			this.initDragMethods(this.html, createDragTransferData());
		}
	}

	private void registEvents(Widget widget) {
		// Key-up and mouse move/down/up are sunk but not handled in onBrowserEventImpl; they only
		// reach handlers added through addDomHandler via super.onBrowserEvent.
		widget.sinkEvents(Event.ONMOUSEDOWN | Event.ONMOUSEUP
				| Event.ONMOUSEMOVE | Event.ONMOUSEOVER | Event.ONMOUSEOUT
				| Event.ONCLICK | Event.ONDBLCLICK | Event.ONKEYUP);
	}

	/**
	 * @return the contextMenu
	 */
	public BasicContextMenu getContextMenu() {
		return contextMenu;
	}
	
	/**
	 * @return the parent context menu
	 */
	public BasicContextMenu getParentContextMenu() {
		return parentContextMenu;
	}	

	/**
	 * @param parentContextMenu the parent context menu. you can hide this menu, if the button is clicked
	 */
	public void setParentContextMenu(BasicContextMenu parentContextMenu) {
		this.parentContextMenu = parentContextMenu;
	}

	/**
	 * @param contextMenu
	 *            the contextMenu to set
	 */
	public void setContextMenu(BasicContextMenu contextMenu) {
		this.contextMenu = contextMenu;

		// Replaces any earlier onClickHandler. Passing null still installs this handler, but
		// showContextMenu then does nothing.
		onClickHandler = event -> showContextMenu();
	}

	/**
	 * show the context menu
	 */
	public void showContextMenu() {
		if (contextMenu != null) {

			Widget showRelatedTo ;
			// fireMoveEvents is true only when the last browser event came through the toolbar
			// copy; the original's onBrowserEvent clears it. This decides which widget the menu is
			// anchored to.
			if ((this.instanceForQuickAccessToolbar != null) && 
					(this.instanceForQuickAccessToolbar.fireMoveEvents) == true ) {
				// show context menu on quickaccess toolbar button.
				showRelatedTo = this.instanceForQuickAccessToolbar ;
			}
			else {
				// show context menu related to Caption Button
				showRelatedTo = this ;
			}

			
			// The menu opens at the anchor's left edge, directly below it; for an anchor at left
			// 40, top 100, height 24 the popup goes to (40, 124).
			int left = showRelatedTo
					.getAbsoluteLeft();
			int top = showRelatedTo.getAbsoluteTop()
					+ showRelatedTo.getOffsetHeight() ;
			contextMenu.setPopupPosition(left, top);
			contextMenu.setPositionTopFix(true);
			contextMenu.show();
		}

	}

	/**
	 * The anonymous class reads icon, context menu and id at drag time, not at creation, so later
	 * text or image changes are included. hasDropDown is true exactly when a context menu is set.
	 */
	protected IDragTransferData createDragTransferData() {
		return new IDragTransferData() {

			@Override
			public boolean hasDropDown() {
				return (getContextMenu()!=null);
			}
			
			@Override
			public String getText() {
				return icon.getText() ;
			}
			
			@Override
			public String getImageUrl() {
				return icon.getImage().getURL();
			}
			
			@Override
			public String getImageCSS() {
				return icon.getImage().getStyleName() ;
			}

			@Override
			public String getId() {
				return groupElementId ;
			}
		} ;
	}

	public Element getQuickToolbarIconElement() {
		return getEnabledIcon().getImage().getElement();
	}
	
	/**
	 * Sets the draggable attribute to "true" or "false". It passes the same flag to
	 * CubeDOM.updateCSSClass for the widget's "wobble" class and for a drag-active class on the
	 * root panel.
	 */
	private void dragEnabled(Widget widget, boolean enabled) {
		if (enabled) {
			widget.getElement().setDraggable("true");
		}
		else {
			widget.getElement().setDraggable("false");
		}
		CubeDOM.updateCSSClass (widget, "wobble", enabled);
		CubeDOM.updateCSSClass (RootPanel.get(), "quick-access-toolbar-admin-mode-drag-active", enabled);
	}

	/**
	 * @param dragTransferData
	 *            overwrite this method to provide your data for dragging your
	 *            element to the quickAccess toolbar
	 * @param widget
	 *            the widget that will be animated to show the user, that the
	 *            element can be dragged
	 */
	protected void initDragMethods(Widget widget,
			final IDragTransferData dragTransferData) {
		// Mouse down turns dragging on. Mouse up, click, drag end, and mouse out while the widget
		// still has "wobble" turn it off; drag start keeps draggable but drops "wobble". Each
		// registration is kept so destroy can remove it.
		this.handlerRegistrations.add(widget.addDomHandler(new MouseDownHandlerImplementation(widget), MouseDownEvent.getType()));
		this.handlerRegistrations.add(widget.addDomHandler((MouseUpHandler) (event) -> {
				dragEnabled(widget, false);
				// Stops the mouse-up from reaching ancestors and its default action once dragging
				// has been turned off.
				event.preventDefault();
				event.stopPropagation();
		} , MouseUpEvent.getType()));
		this.handlerRegistrations.add(widget.addDomHandler((ClickHandler) (event) -> dragEnabled(widget, false),ClickEvent.getType()));
		this.handlerRegistrations.add(widget.addDomHandler((MouseOutHandler) (event) -> {
			if (widget.getStyleName().contains("wobble")) {
				dragEnabled(widget, false);
			}
		}, MouseOutEvent.getType()));
		this.handlerRegistrations.add(widget.addDomHandler((DragStartHandler) (event) -> {
					CubeDOM.log("start");
					dragEnabled(widget, true);
					widget.removeStyleName("wobble");
					// Values are joined into tags without any escaping. Example: url "a.png", css
					// "ico", text "Save", no menu and id "save" give
					// "<toolbar><imageurl>a.png</imageurl><imagecss>ico</imagecss><imagetext>Save</imagetext><hasDropDown>false</hasDropDown><actiontype>save</actiontype></toolbar>".
					String data = "<toolbar><imageurl>"
							+ dragTransferData.getImageUrl()
							+ "</imageurl><imagecss>"
							+ dragTransferData.getImageCSS()
							+ "</imagecss><imagetext>"
							+ dragTransferData.getText()
							+ "</imagetext><hasDropDown>"
							+ dragTransferData.hasDropDown()
							+ "</hasDropDown><actiontype>"
							+ dragTransferData.getId()
							+ "</actiontype></toolbar>";
					// Stored under the "text" format, which a drop target reads back with the same
					// key.
					event.getDataTransfer().setData("text", data);
					event.stopPropagation();
		},DragStartEvent.getType()));
		this.handlerRegistrations.add(widget.addDomHandler((DragEndHandler) (event) -> dragEnabled(widget, false),DragEndEvent.getType()));

		
	}

	/**
	 * @return the groupElementDragActive
	 */
	public boolean isGroupElementDragActive() {
		// An instance method around the static flag so subclasses can override it. The constructor
		// calls it, so an override must not rely on subclass fields.
		return groupElementDragActive;
	}

	/**
	 * @param groupElementDragActive the groupElementDragActive to set
	 */
	public static void setGroupElementDragActive(boolean groupElementDragActive) {
		GroupElement.groupElementDragActive = groupElementDragActive;
	}

	/**
	 * set the guiResourceIdentifier
	 * 
	 * @param groupElementId
	 */
	public void setGroupElementId(String groupElementId) {
		// Goes through the overridable setGroupElementImpl, which the constructor also uses, so a
		// subclass can change how the id is stored.
		setGroupElementImpl( groupElementId );
	}

	
	protected void setGroupElementImpl (String groupElementId) {
		this.groupElementId = groupElementId;
	}

	/**
	 * Only replaces the field; unlike setBaseIcon it does not put the icon's element into the
	 * button.
	 */
	protected void setIcon (BaseIcon icon) {
		this.icon = icon;
	}

	/**
	 * @param icon
	 */
	protected void setBaseIcon(BaseIcon icon) {
		// Appends rather than replaces, so calling this twice leaves both icon elements inside the
		// button.
		this.html.getElement().appendChild(icon.getElement());

		String guiResourceId = GUIResourceIDHelper.getImageId(icon.getImage());
		// An image id "save" becomes "save__image" on the image and "save" on the button. An image
		// already tagged "save__image" is not tagged twice, and the button still gets "save".
		if (guiResourceId.endsWith(IMAGE_GUID)) {
			guiResourceId = guiResourceId.replace(IMAGE_GUID, "");
		}
		else {
			GUIResourceIDHelper.setImageId(icon.getImage(), guiResourceId+IMAGE_GUID) ;
		}
		GUIResourceIDHelper.setElementId(this.html.getElement(), guiResourceId);
		
		if (icon.isShowTooltip()) {

			String tooltip = icon.getTooltip();
			String singleLineTooltip = removeLineBreaks(tooltip);
			// The button title is set even for a null tooltip; the image title is set only for a
			// non-empty one.
			this.html.setTitle(singleLineTooltip);
			
			// Also set title attribute to image
			if (tooltip !=null && !tooltip.isEmpty()) {
				icon.getElement().setTitle(singleLineTooltip);
			}	
		}
	}

	/**
	 * 
	 * @param text
	 */
	public void setText(String text) {
		
		// Does nothing for panel elements. After a text change the copy gets fresh HTML but no new
		// style.
		if (this.icon!=null) {
			this.icon.setText(text);
			syncInstanceForQuickAccessToolbar(true, false);
		}
	}
	
	/**
	 * Does nothing until getInstanceForQuickAccessToolbar has created the copy. HTML is copied as
	 * markup, so the copy shows the same content but has none of this element's widgets or
	 * handlers.
	 */
	protected void syncInstanceForQuickAccessToolbar (boolean updateHTML, boolean updateStyle) {
		if (this.instanceForQuickAccessToolbar!=null) {
			if (updateHTML) {
				this.instanceForQuickAccessToolbar.setHTML( getElement().getInnerHTML() );
			}
			if (updateStyle) {
				this.instanceForQuickAccessToolbar.setStyleName( getStyleName() );
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.ui.Widget#setTitle(java.lang.String)
	 */
	@Override
	public void setTitle(String text) {
		// Does not call super and does nothing without an icon. When isShowTooltip is false, the
		// image and button titles become "" while the icon keeps the text as its tooltip.
		if (this.icon!=null) {
			this.icon.setTooltip(text);
			
			// if show tooltip = false then set "" Tooltip on Image, otherwise
			// tooltip will be shown when hovering image directly
			String imageTooltip = text;
			if (this.icon.isShowTooltip() == false) {
				imageTooltip = "";
			}
			this.icon.getElement().setTitle(imageTooltip);
			this.html.setTitle(imageTooltip);
			syncInstanceForQuickAccessToolbar(true, false);
		}

	}

	public void setCustomImage(Image image) {
		// A null image is ignored. The icon is used without a null check, so this expects an icon
		// element.
		if (image != null) {
			icon.setCustomImage(image);
			syncInstanceForQuickAccessToolbar(true, false);
		}
	}
	
	public void restoreOriginalImage() {
		if (icon != null) {

			icon.restoreOriginalImage();
			syncInstanceForQuickAccessToolbar(true, false);
		}
	}

	/**
	 * Clears the copy's flag first, so an event on this element marks the original as the source
	 * before any handling. super then runs handlers added through addDomHandler.
	 */
	@Override
	public void onBrowserEvent(Event event) {

		if (instanceForQuickAccessToolbar != null) {
			instanceForQuickAccessToolbar.clearFireMoveEvents();
		}
		
		onBrowserEventImpl (event) ;
		super.onBrowserEvent(event) ;
	}
	
	public void onBrowserEventImpl(Event event) {		
		

		switch (DOM.eventGetType(event)) {
			// mouseClick runs even when the click is dropped because the element is disabled or
			// deferred by the pre-click hook.
			case Event.ONCLICK:
				onClick1(event);
				mouseClick();
				break;
			case Event.ONDBLCLICK:
				onDblClick();
				break;
			case Event.ONMOUSEOVER:
				mouseOver(event);
				break;
			case Event.ONMOUSEOUT:
				mouseOut(event) ;
				break;
			default:
				break;
		}
		
	}
	

	/**
	 * Provided by derived classes to handled an onclick event. This could also be
	 * for context menu or something else, so derived must check what happened to
	 * handle the click
	 */
	public void onClick(boolean ctrl) {
		// The default ignores the Ctrl state; GroupElementWithCtrlHandling reverses the direction
		// so the Ctrl-aware method is the one implemented.
		onClick();
	}
	public abstract void onClick() ;

	/**
	 * event occur when the mouse is over this button
	 * 
	 * @param event
	 */
	public void mouseOver(Event event) {	
		// The hover class is added only when enabled, but the tooltip widget is shown either way.
		// Styles go to the copy only when the event came through it.
		if (isEnabled()) {
			addStyleName(icon.getStyleName() + "-" + GroupElement.STYLE_DEPENDENT_NAME_HOVER);
		}
		if (getTooltipWidget()!=null) {
			getTooltipWidget().show();
		}	
		if ((this.instanceForQuickAccessToolbar != null) && (this.instanceForQuickAccessToolbar.fireMoveEvents)) {
			syncInstanceForQuickAccessToolbar(false, true);			
		}
	}

	/**
	 * event occur when the mouse leaves this button
	 * 
	 * @param event
	 */
	public void mouseOut(Event event) {
		// Removes the hover class whether enabled or not, so a hover started before disabling is
		// still cleared. The tooltip widget is not hidden here.
		removeStyleName(icon.getStyleName() + "-" + GroupElement.STYLE_DEPENDENT_NAME_HOVER);
		if ((this.instanceForQuickAccessToolbar != null) && (this.instanceForQuickAccessToolbar.fireMoveEvents)) {
			syncInstanceForQuickAccessToolbar(false, true);			
		}
	}

	/**
	 * this button was clicked
	 */
	public void mouseClick() {
		
		// remove hover-state
		removeStyleName(icon.getStyleName() + "-" + GroupElement.STYLE_DEPENDENT_NAME_HOVER);
		
		// hide parent context menu. this menu was shown to open a group.
		if (parentContextMenu!=null) {
			// Also runs for clicks arriving through the toolbar copy.
			parentContextMenu.hide();
		}
		syncInstanceForQuickAccessToolbar(false, true);

	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	public boolean isActivated() {
		return this.active;
	}

	/**
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		// drag in der Toolbar aktiv, button soll NICHT disabled sein.
		if (!isGroupElementDragActive())
			html.setEnabled(enabled);

		// The field changes even when the button itself stays enabled during drag mode, so
		// isEnabled, fireClickEvent and mouseOver still treat the element as disabled.
		this.enabled = enabled;

		if (this.icon != null) {
			if (!enabled) {
				addStyleName(this.icon.getDisabledStyleName());
			} else {
				removeStyleName(this.icon.getDisabledStyleName());
			}
		}		
		
		// Both markup and style are synced because the disabled class and the button's enabled
		// state can both change.
		syncInstanceForQuickAccessToolbar(true, true);
		maybeOnStateChange();
	}

	public void setActivated(boolean active) {

		// Ignored while disabled, with no state change and no notification: after
		// setEnabled(false), setActivated(true) leaves isActivated false.
		if (enabled) {
			this.active = active;

			if (this.icon != null) {
				CubeDOM.updateCSSClass(this, this.icon.getStyleName() + "-"
						+ GroupElement.STYLE_DEPENDENT_NAME_ACTIVE, active);
			}	
			syncInstanceForQuickAccessToolbar(false, true);
			maybeOnStateChange();
		}
	}

	protected void onClick1(Event event) {
		// With a hook, disabled clicks are dropped here. The continuation given to preClick fires
		// the click with the event's Ctrl state, and whether and when it runs is up to the hook.
		// Without a hook, fireClickEvent checks enabled itself.
		if ((getCustomRibbonEventHandler() != null)) {
			if (isEnabled() == true) { // only call handler if this is enabled.
										// not enabled user is not allowed to
										// click
				CubeHandler nextHandler = new CubeHandler() {
					@Override
					public void execute() {
						fireClickEvent(true, event.getCtrlKey());
					}
				};
				getCustomRibbonEventHandler().preClick(this, nextHandler);
			}

		} else {
			fireClickEvent(true, event.getCtrlKey());
		}
	}
	
	/**
	 * Fires as if Ctrl was not pressed.
	 */
	public void fireClickEvent(boolean callScriptedHandler) {
		fireClickEvent(callScriptedHandler, false);
	}

	public void fireClickEvent(boolean callScriptedHandler, boolean ctrlKey) {

		// Disabled elements never reach any click handler, whichever path called this.
		if (isEnabled() == false) {
			return;
		}
		
		/* scripted event. user development use it to do something that
		 * finally not affected other build-in default objects
		 */
		if ((callScriptedHandler == true) && (getScriptedOnClickHandler() != null)) {
			// The scripted handler gets a null event, and the return skips both onClick and
			// onClickHandler.
			getScriptedOnClickHandler().onClick(null);
			return ;
		}
		
		onClick(ctrlKey);
		if (onClickHandler != null) {
			onClickHandler.onClick(null);
		}
	}

	/**
	 * Empty hook for double clicks; subclasses may override it.
	 */
	public void onDblClick() {

	}

	/**
	 * 
	 * @return the enabled icon
	 */
	public BaseIcon getEnabledIcon() {
		// Returns the same icon as getIcon.
		return this.icon;
	}

	public CustomIcon getCustomIcon() {
		return customIcon;
	}

	public void setCustomIcon(CustomIcon customRibbonButton) {
		this.customIcon = customRibbonButton;
	}

	public boolean isCustom() {
		
		// A custom icon that is marked as an original ribbon button does not count as custom.
		return (this.customIcon != null) && (this.customIcon.isOriginalRibbonButton() == false);
	}

	/**
	 * 
	 * @param showText
	 */
	public void resize(boolean showText) {
	
		if (this.icon != null) {

			// showText is passed straight to setIconOnly. Re-applying the current enabled state
			// then refreshes the disabled class, syncs the copy and notifies the state consumer.
			this.icon.setIconOnly(showText);
			setEnabled(this.enabled );
		}
	}

	public void setParenthesisCutActive(boolean activeParenthesisCut) {
		this.parenthesisCut = activeParenthesisCut;
	}

	public boolean isParenthesisCutActive() {
		return this.parenthesisCut;
	}

	public GroupElementType getType() {
		return type;
	}

	public Widget getPanelElement() {
		return panelElement;
	}

	public void setPanelElement(Widget panelElement) {
		this.panelElement = panelElement;
	}

	@Override
	public String getGroupElementId() {
		return groupElementId;
	}

	public HandlerRegistration addMouseMoveHandler(MouseMoveHandler mouseMove) {
		return addDomHandler(mouseMove, MouseMoveEvent.getType());

	}

	public HandlerRegistration addMouseUpHandler(MouseUpHandler mouseUp) {
		return addDomHandler(mouseUp, MouseUpEvent.getType());
	}


	public HandlerRegistration addMouseDownHandler(MouseDownHandler mouseDown) {
		return addDomHandler(mouseDown, MouseDownEvent.getType());
	}

	public HandlerRegistration addTouchStartHandler(TouchStartHandler mouseDown) {
		return addDomHandler(mouseDown, TouchStartEvent.getType());
	}

	public HandlerRegistration addTouchEndHandler(TouchEndHandler mouseDown) {
		return addDomHandler(mouseDown, TouchEndEvent.getType());
	}

	public HandlerRegistration addMouseOverHandler(MouseOverHandler onMouseOver) {
		return addDomHandler(onMouseOver, MouseOverEvent.getType());
	}

	public HandlerRegistration addMouseOutHandler(MouseOutHandler onMouseOver) {
		return addDomHandler(onMouseOver, MouseOutEvent.getType());
	}

	public void setIconOnly(boolean showText) {
		// Unlike resize, no restyle, sync or notification follows.
		if (this.icon != null) {
			this.icon.setIconOnly(showText);
		}
	}
	
	public AbstractTooltip getTooltipWidget() {
		return tooltipWidget;
	}
	
	public void setTooltipWidget(AbstractTooltip tooltip) {
		this.tooltipWidget = tooltip;
		// Clears only the icon's tooltip; title attributes already set on the button stay.
		if (icon!=null) {
			this.icon.setTooltip(null) ;
		}
	}
	
	public static GroupElement createTextOnlyElement(String text, String tooltip, String guiResourceId, HasCubeHandler cubeHandler) {
		// A 16 by 16 transparent pixel stands in for an image, so only the text shows. The text is
		// also passed as the tooltip.
		AbstractImagePrototype imp = HelperImages.getImages().transparentPixel(16, 16);
		
		imp.setGUIResourceID(guiResourceId);
		final GroupIcon icon = new GroupIcon(text, imp);
		
		GroupElement groupElement = new GroupElement(icon, text, guiResourceId) {
			
			@Override
			public void onClick() {
				// A null handler gives an element whose click does nothing.
				if (null != cubeHandler)
					cubeHandler.executeHandler();
			}
		};
		return groupElement ;
	}

	public CustomRibbonEventHandler getCustomRibbonEventHandler() {
		return customRibbonEventHandler;
	}

	public void setCustomRibbonEventHandler(CustomRibbonEventHandler customRibbonEventHandler) {
		this.customRibbonEventHandler = customRibbonEventHandler;
	}

	/**
	 * Return some information as String to be used for debug outputs or tracing 
	 * behavior. There is no guarantee that the returned string will be always the same.
	 * 
	 * @return informational string
	 */
	public String toStringInfo() {
		if (getElement()!=null) {
		// Returns the element's markup string; only for tracing.
		return getElement().getString() ;
		}
		return "No Element found" ;
	}
	
	public String getIdForQuickAccessToolbar() {		
		return getGroupElementId();
	}


	public BaseIcon getIcon() {
		return this.icon;
	}

	/**
	 * the handler called if scripting was used
	 * @return the scriptedOnClickHandler
	 */
	public ClickHandler getScriptedOnClickHandler() {
		return scriptedOnClickHandler;
	}

	/**
	 * the handler called if scripting was used
	 */
	public void setScriptedOnClickHandler(ClickHandler scriptedOnClickHandler) {
		this.scriptedOnClickHandler = scriptedOnClickHandler;
	}

	@Override
	public void destroy() {
		
		// Removes only the drag registrations. Handlers added through the addMouse and addTouch
		// methods are owned by the callers of those methods.
		for (HandlerRegistration handler : this.handlerRegistrations) {
			handler.removeHandler();
		}
		MemoryCleaner.clearReferences(this.handlerRegistrations);
		
		onClickHandler = null ;
		contextMenu = null ;
		parentContextMenu = null ;
		customRibbonEventHandler = null ;
		tooltipWidget = null ;
		customIcon = null ;
	}

	/**
	 * the widget that holds the group element
	 * @return the parentGroup
	 */
	public Widget getParentGroup() {
		return parentGroup;
	}

	/**
	 * the widget that holds te element
	 * @param parentGroup the parentGroup to set
	 */
	public void setParentGroup(Widget parentGroup) {
		this.parentGroup = parentGroup;
		// A null parent sets hideByScripting, which makes isAvailable false; setting a non-null
		// parent clears it again.
		this.hideByScripting = (parentGroup == null) ;
	}
	
	public String getText() {		
		// The title comes from the root element, which setTitle also sets on the button. Non-empty
		// icon text wins: for icon text "" and title "Save file" the result is "Save file".
		String text = getTitle();
		if (getEnabledIcon()!=null && getEnabledIcon().getText()!=null && !getEnabledIcon().getText().isEmpty()) {
			text = getEnabledIcon().getText();
		}
		return text;
	}

	public Boolean getVisibleStateDefault() {
		return visibleStateDefault;
	}

	public void setVisibleStateDefault(Boolean visibleStateDefault) {
		this.visibleStateDefault = visibleStateDefault;
	}

	public String getTextDefault() {
		return textDefault;
	}

	public void setTextDefault(String textDefault) {
		this.textDefault = textDefault;
	}

	public String getTooltipDefault() {
		return tooltipDefault;
	}

	public void setTooltipDefault(String tooltipDefault) {
		this.tooltipDefault = tooltipDefault;
	}

	
	/**
	 * 
	 * @return the instance of the quickAccessToolbarInstance or create a new one
	 */
	public InstanceForQuickAccessToolbar getInstanceForQuickAccessToolbar() {	
		// Created once, and fully synced on creation so it starts with the current markup and
		// styles.
		if (instanceForQuickAccessToolbar==null) {
			instanceForQuickAccessToolbar = new InstanceForQuickAccessToolbar(this) ;
			syncInstanceForQuickAccessToolbar(true, true);
		}
		return instanceForQuickAccessToolbar;
	}


	
	/**
	 * A second widget with its own Button whose content and style names are copied from the
	 * parent. Every browser event it receives sets fireMoveEvents and is handled by the parent's
	 * onBrowserEventImpl, so clicking the copy runs the parent's click path.
	 */
	private final class InstanceForQuickAccessToolbar extends GroupElement {
		
	
		private GroupElement parent = null ;
		public boolean fireMoveEvents = false;
		
		
		public InstanceForQuickAccessToolbar(GroupElement parent) {
			super();
			this.parent = parent;
			
			// This is the copy's own inherited Button, not the parent's.
			initWidget(html) ;
			
			// The parent's event mask is applied to the copy so it receives the same event types.
			parent.registEvents(this) ;
		}

		
		
		@Override
		public void onBrowserEvent(Event event) {				
			// Set before dispatch so mouseOver, mouseOut and showContextMenu treat the copy as the
			// source.
			fireMoveEvents = true;			
			parent.onBrowserEventImpl(event) ;
		}
		
		private void clearFireMoveEvents() {
			fireMoveEvents = false;
		}

		/**
		 * 
		 * @param html
		 */
		private void setHTML(String html) {
			// Replaces the copy's button content with the parent's inner HTML.
			this.html.setHTML (html);
		}
		
		@Override
		public void onClick() {
		}
		
		@Override
		public boolean isAvailable() {
			// Availability follows the parent, whose visibility, enabled state and scripting flag
			// are what count.
			return parent.isAvailable();
		}
	}

	private final class MouseDownHandlerImplementation implements
			MouseDownHandler {
		private final Widget target;

		private MouseDownHandlerImplementation(Widget target) {
			this.target = target;
		}

		@Override
		public void onMouseDown(MouseDownEvent event) {
			// Stops ancestors from also handling the mouse-down that starts the drag.
			event.stopPropagation();
			dragEnabled(this.target, true);
		}
	}
	
	/**
	 * Abstract implementation that handles ctrl key
	 */
	public abstract static class GroupElementWithCtrlHandling extends  GroupElement  {
		public GroupElementWithCtrlHandling(BaseIcon icon, String tooltip, String guiResourceId) {
			super( icon, tooltip, guiResourceId ) ;
		}

		@Override
		public void onClick() {
			onClick(CubeDOM.isCtrlPressedOnCurrentEvent()) ;
		}
		
		/**
		 * Implement this onClick method to handle "real click" event.
		 * @param ctrl : true if also ctrl key was active
		 */
		@Override
		public abstract void onClick( boolean ctrl ) ;

	}
	
	public static abstract class GroupElementNoToolBoxDrag extends GroupElement {

		public GroupElementNoToolBoxDrag(BaseIcon icon, String tooltip, String guiResourceId) {
			super(icon, tooltip, guiResourceId);
		}
		protected GroupElementNoToolBoxDrag() {
			super();
		}		
		/**
		 * Always false, so these elements never get drag handlers and setEnabled always reaches
		 * the button, whatever the static flag says.
		 */
		@Override
		public boolean isGroupElementDragActive() {
			return false ;
		}
	}


	/**
	 * set the minimal width for the label
	 */
	public void setMinWidthForLabel(int minWidthForLabel) {
		if (icon!=null) {
			icon.setMinWidthForLabel(minWidthForLabel);
		}
	}
	
	public int getLabelOffsetWidth () {		
		// Panel elements have no icon and report 0.
		if (icon!=null) {
			return icon.getLabelOffsetWidth();
		}
		return 0 ;
	}

	@Override
	public void setStateUpdate(Consumer<GroupElement> onStateUpdate) {
		// Replaces any earlier consumer; null stops notifications.
		this.onStateUpdateHandler = onStateUpdate;
	}

	/* 
	 * Handling widget visible state change.
	 */
	@Override
	public void setVisible(boolean visible) {
		// Notifies after every call, even when visibility does not actually change.
		super.setVisible(visible);
		this.maybeOnStateChange();
	}
	

	private void maybeOnStateChange() {
		if (this.onStateUpdateHandler != null) {
			this.onStateUpdateHandler.accept(this);
		}
	}

	@Override
	public boolean isAvailable() {
		// All three must hold: a visible, enabled element whose parent group was set to null is
		// not available.
		return this.isVisible() && this.isEnabled() && !this.hideByScripting;
	}	

}
