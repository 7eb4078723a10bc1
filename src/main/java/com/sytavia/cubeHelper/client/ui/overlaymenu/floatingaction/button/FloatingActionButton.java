package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating action button (FAB) for the menu button and floating actions.
 * 
 *
 */
public class FloatingActionButton extends FlowPanel {
	protected static final String STYLE_FAB_ICON = "fab-icon";
	protected static final String STYLE_FAB_ICON_INNER = "fab-icon-inner";
	/** The style when the fab is active. */
	protected static final String STYLE_FAB_ACTIVE = "fab-active";

	private static final String STYLE_FLOATING_ACTION_BUTTON = "fab";

	private SimplePanel iconHolder = new SimplePanel();

	private Image icon;

	/** Style applied to the fab button */
	private String buttonStyle = null;
	/** Trigger the action when released and not on push down. */
	private boolean triggerOnRelease = false;
	/**
	 * Handlers which are executed after the trigger fired.
	 */
	private List<CubeHandler> onTriggeredHandlers = null;

	/**
	 * Create new FAB with the arrow icon for the menu toggle to open the FAB menu.
	 */
	public FloatingActionButton() {
		// With no argument the button shows the menu-toggle arrow icon.
		this(createDefaultMenuIcon());
	}

	/**
	 * Create new floating action button.
	 * 
	 * @param image the icon for the button.
	 */
	public FloatingActionButton(Image image) {
		addStyleName(STYLE_FLOATING_ACTION_BUTTON);
		iconHolder.addStyleName(STYLE_FAB_ICON);
		add(iconHolder);
		setIcon(image);
		
		//set button up and click handler
		addButtonEvent(Event.ONMOUSEDOWN,  (MouseDownHandler) (event) -> handleTriggerButtonDown(event), MouseDownEvent.getType());
		// Clicks are stopped so they do not reach parent widgets; the action itself runs on mouse
		// down or mouse up.
		addButtonEvent(Event.ONCLICK, (ClickHandler) (event) -> event.stopPropagation(), ClickEvent.getType());
		addButtonEvent(Event.ONMOUSEUP, (MouseUpHandler) (event) -> handleTriggerButtonReleased(event), MouseUpEvent.getType());
	}

	private void handleTriggerButtonReleased(MouseUpEvent event) {
		// Exactly one of mouse down and mouse up triggers the action. The other one only stops
		// propagation, so the event never bubbles up.
		if(isTriggerOnRelease()) {
			onTriggered(Event.as(event.getNativeEvent()));
		} else {
			event.stopPropagation();
		}
	}

	private void handleTriggerButtonDown(MouseDownEvent event) {
		if(isTriggerOnRelease()) {
			event.stopPropagation();
		} else {
			onTriggered(Event.as(event.getNativeEvent()));
		}
	}
	
	protected <H extends EventHandler> void addButtonEvent(int eventBitsToSink, H handler, GwtEvent.Type<H> eventType) {
		// The events must be sunk on the icon holder, or the handler added below never fires.
		iconHolder.sinkEvents(eventBitsToSink);
		iconHolder.addHandler(handler, eventType);
	}
	
	/**
	 * Set the style of the button.
	 * 
	 * @param buttonStyle the new style.
	 */
	public void setButtonStyle(String buttonStyle) {
		// The old style is removed first, so at most one button style is on the icon holder at a
		// time.
		removeButtonStyle();
		
		this.buttonStyle = buttonStyle;
		
		/*
		 * Apply style only if its non-empty. 
		 */
		if (buttonStyle != null && !buttonStyle.isEmpty()) {
			iconHolder.addStyleName(buttonStyle);
		}
	}
	
	public void removeButtonStyle() {
		if (this.buttonStyle != null) {
			iconHolder.removeStyleName(this.buttonStyle);
		}
	}
	
	/**
	 * Get the style which is applied to the action.
	 * 
	 * @return the buttonStyle or <code>null</code>.
	 */
	public String getButtonStyle() {
		return buttonStyle;
	}

	/**
	 * Indicate this button has been clicked.
	 * 
	 * @param event the event object. It is stopped immediately.
	 */
	protected void onTriggered(Event event) {
		/*
		 * Do not pass the event on to parents.
		 */
		event.stopPropagation();
		
		// The list is created only by the first addOnTriggeredHandler call, so it stays null until
		// a handler is added.
		if(onTriggeredHandlers != null) {
			for (CubeHandler handler : onTriggeredHandlers) {
				// Handlers run in the order they were added.
				CubeHandler.executeHandlerWithNullCheck(handler);
			}			
		}
	}
	
	/**
	 * Set the (main) icon of the FAB
	 * 
	 * @param icon the icon to set
	 */
	public void setIcon(Image icon) {
		// The holder is cleared even when icon is null, so passing null removes the displayed
		// icon.
		iconHolder.clear();
		if (icon != null) {
			icon.addStyleName(STYLE_FAB_ICON_INNER);
			iconHolder.add(icon);
		}
		Image oldIcon = this.icon;
		this.icon = icon;
		onIconChanged(icon, oldIcon);
	}

	/**
	 * Called when the icon has changed
	 * 
	 * @param newIcon
	 * @param oldIcon previous icon. May be <code>null</code>.
	 */
	protected void onIconChanged(Image newIcon, Image oldIcon) {
		// Ids are set only when the first icon is given, not when one icon replaces another; the
		// stateful subclass overrides this.
		if (oldIcon == null && newIcon != null) {
			updateActionIds();
		}
	}

	/**
	 * @return the icon
	 */
	public Image getIcon() {
		return icon;
	}

	/**
	 * Creates a new menu toggle icon.
	 * 
	 * @return the new icon.
	 */
	public static Image createDefaultMenuIcon() {
		Image image = HelperImages.getImages().fabExpand().createImage();
		GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().FAB_TOGGLE());
		return image;
	}

	@Override
	protected void onLoad() {
		// A button with no icon gets the menu-toggle icon when it is attached.
		if(getIcon() == null) {
			setIcon(createDefaultMenuIcon());
		}
		
		super.onLoad();
	}
	
	/**
	 * Add an handler that is executed after the trigger event fired.
	 * 
	 * @param toAdd the handler to add.
	 */
	public void addOnTriggeredHandler(CubeHandler toAdd) {
		if(onTriggeredHandlers == null) {
			onTriggeredHandlers = new ArrayList<>();
		}
		
		onTriggeredHandlers.add(toAdd);
	}
	
	/**
	 * @return the iconHolder
	 */
	protected SimplePanel getIconHolder() {
		return iconHolder;
	}

	@Override
	public void setTitle(String title) {
		getIconHolder().setTitle(title);
	}
	
	@Override
	public String getTitle() {
		return getIconHolder().getTitle();
	}
	
	/**
	 * Update action ids (if required)
	 */	
	protected void updateActionIds() {
		Image current = getIcon();
		// This check also filters out a null icon.
		if (current instanceof Image) {
			Image image = current;
			setActionIds(GUIResourceIDHelper.getImageIdBase(image), image);
		}
	}
	
	/**
	 * Update GUI ids to use different ids for the action button.
	 * 
	 * @param guiId the base id to use.
	 */
	protected void setGuiId(String guiId) {
		GUIResourceIDHelper.setElementId(getIconHolder().getElement(), guiId);
	}

	/**
	 * Update action button ids to use different ids for the action button.
	 * 
	 * @param idPrefix the prefix for the ids.
	 */
	private void setActionIds(String idPrefix, Image image) {
		setGuiId(idPrefix);
		GUIResourceIDHelper.markActionImageId(image);
	}

	/**
	 * Get whether the button is triggered on releasing the button.
	 * 
	 * @return <code>true</code> if the button is triggered on release and <code>false</code> if it is on press.
	 */
	public boolean isTriggerOnRelease() {
		return triggerOnRelease;
	}

	/**
	 * Set whether the button is triggered on releasing the button.
	 * 
	 * @param triggerOnRelease <code>true</code> to trigger the button on being released and <code>false</code> to trigger on pressing
	 * the button.
	 */
	public void setTriggerOnRelease(boolean triggerOnRelease) {
		this.triggerOnRelease = triggerOnRelease;
	}
}
