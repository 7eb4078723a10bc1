package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button;

import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.user.client.Event;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating action button that can be activated and deactivated. Following changes occur when the activation
 * state changes:
 * <ul>
 * <li>the style of the button is changed.</li>
 * <li>if available, the {@linkplain #getIconForActiveState() icon for the active state} is applied as button icon.</li>
 * <li>Registered {@linkplain #addOnStateChangedListener(StateChangedHandler) handlers} are notified of the state change.</li>
 * </ul>
 * These changes are reverted by an inverse state change.
 * There are several configuration options:
 * <ul>
 * <li>Provide a {@linkplain #setOnStateChange(StateChangeHandler) on state change handler} to prevent the state from
 * being applied.</li>
 * <li>A {@linkplain #setIconForActiveState(Image) special icon for the active state} can be provided.</li>
 * </ul>
 * 
 *
 * @see #addButtonDomHandler(EventHandler, DomEvent.Type)
 * @see #setIcon(Image)
 */
public class FloatingActionButtonStateful extends FloatingActionButton {
	/** The style for an active fab */
	private static final String STYLE_FAB_IN = "fab-in";
	/** The style for an inactive fab */
	protected static final String STYLE_FAB_OUT = "fab-out";

	/** Whether this fab is active. */
	private boolean active;

	/**
	 * The icon that is shown while this fab is active.
	 */
	private Image iconWhenActive = null;
	/** The cached icon which was used before we activated this button */
	private Image cachedOriginalIcon = null;
	/**
	 * The handler that is used to check whether the state (e.g. 'active' -&gt; 'inactive') can be applied.
	 */
	private StateChangeHandler onStateChangeHandler = null;
	/** Handlers called when the {@link #active} state has changed. */
	private List<StateChangedHandler> onStateChangedHandlers = new ArrayList<>();
	/** Style when this fab is active. */
	private String styleWhenActive = "escape-action";
	/** Style applied otherwise. */
	private String styleWhenInactive;

	public FloatingActionButtonStateful() {
		super();
	}
	
	public FloatingActionButtonStateful(Image icon) {
		super(icon);
	}

	/**
	 * Creates new FAB instance.
	 * 
	 * @param icon the main icon.
	 * @param escapeIcon the icon to apply when the fab is active.
	 */
	public FloatingActionButtonStateful(Image icon, Image escapeIcon) {
		this(icon);
		setIconForActiveState(escapeIcon);
	}
	
	@Override
	protected void onTriggered(Event event) {
		// Triggering only activates the button; deactivation must come from elsewhere. The
		// triggered handlers run in either case.
		if(!isActive()) {
			/* Show escape action when triggered. */
			setActive(true);
		}
		
		super.onTriggered(event);
	}
	
	/**
	 * Set whether this FAB is active. Use {@link #setOnStateChange(StateChangeHandler)} to control changes.
	 * 
	 * @param active <code>true</code> to indicate this FAB is active and <code>false</code> to indicate its not active.
	 */
	public void setActive(boolean active) {
		// The veto runs before any field or style changes, so a rejected change leaves the button
		// untouched.
		if(!onStateChange(active)) {
			return;
		}
		
		this.active = active;
		
		// Order matters: the icon is swapped and the style applied before listeners are notified,
		// so listeners see the final state.
		updateIcon(active);
		updateActiveStyle(active);
			
		onStateChanged(active);
	}

	/**
	 * @param active
	 */
	protected void updateActiveStyle(boolean active) {
		if (active) {
			/* Set style to the one used by the activated fab to render the close icon. */
			setButtonStyle(getStyleWhenActive());
		} else {
			/* Set style to the deactivated state of this FAB. */
			setButtonStyle(getStyleWhenInactive());
		}
	}
	
	public void updateIcon(boolean active) {
		Image image;
		if (active) {
			/* Replace icon */
			addStyleName(STYLE_FAB_ACTIVE);
			removeStyleName(STYLE_FAB_OUT);
			addStyleName(STYLE_FAB_IN);
			
			Image iconForActiveState = getIconForActiveState();
			image = iconForActiveState;
			// The current icon is cached so deactivation can restore it. Activating twice would
			// cache the active-state icon itself.
			cachedOriginalIcon = getIcon();
		} else {
			removeStyleName(STYLE_FAB_IN);
			addStyleName(STYLE_FAB_OUT);
			removeStyleName(STYLE_FAB_ACTIVE);
			
			// If no original icon was cached (for example after onUnload), the current icon stays
			// in place.
			image = cachedOriginalIcon;
		}
		
		/* Replace icon in the fab */
		if (image != null && image != getIcon()) {
			setIcon(image);
		}
	}
	

	/**
	 * Executed before the state changed
	 * 
	 * @param newState the target state
	 * @return <code>false</code> to prevent the state from being applied and <code>true</code> to allow the state change.
	 */
	protected boolean onStateChange(boolean newState) {
		if (onStateChangeHandler == null) {
			return true;
		} 
		
		return onStateChangeHandler.onStateChange(newState);
	}
	
	/**
	 * Changes applied. Last step of method {@link FloatingActionButtonStateful#setActive(boolean)}.
	 */
	protected void onStateChanged(boolean newState) {
		if (onStateChangedHandlers != null) {
			for (StateChangedHandler stateChangedHandler : onStateChangedHandlers) {
				stateChangedHandler.onStateChanged(newState);
			}
		}
	}

	/**
	 * @return whether this fab is active
	 */
	public boolean isActive() {
		return active;
	}
	
	/**
	 * @return the escapeIcon
	 */
	protected Image getIconForActiveState() {
		return iconWhenActive;
	}
	
	/**
	 * @param escapeIcon the escapeIcon to set
	 */
	public void setIconForActiveState(Image escapeIcon) {
		this.iconWhenActive = escapeIcon;
	}
	
	@Override
	protected void onUnload() {
		// Listeners and the veto handler are dropped on unload. After that,
		// addOnStateChangedListener returns -1, and handlers added later are ignored even if the
		// button is attached again.
		cachedOriginalIcon = null;
		onStateChangeHandler = null;
		
		if (onStateChangedHandlers != null) {
			onStateChangedHandlers.clear();
		}
		onStateChangedHandlers = null;
		
		super.onUnload();
	}
	
	/**
	 * Set the handler that decides whether a state change of this fab is applied.
	 * 
	 * @param handler the handler that is notified when the state changes. It has the option to cancel the state from
	 * being applied.
	 */
	public void setOnStateChange(StateChangeHandler handler) {
		this.onStateChangeHandler = handler;
	}
	
	/**
	 * Add a handler that will be notified about state changes.
	 * 
	 * @param handler the handler to add. The handler is notified after the state has changed.
	 * @return the index of the handler.
	 */
	public int addOnStateChangedListener(StateChangedHandler handler) {
		if(onStateChangedHandlers == null) {
			return -1;
		}
		
		onStateChangedHandlers.add(handler);
		
		// The returned index stays valid only as long as no earlier handler is removed, because
		// removing one shifts the indexes of the later ones.
		return onStateChangedHandlers.size() - 1;
	}
	
	public void removeStateChangedHandler(int index) {
		if(onStateChangedHandlers != null) {
			// List.remove(int) throws for an index out of range.
			onStateChangedHandlers.remove(index);
		}
	}
	
	/**
	 * @return the onStateChangeHandler
	 * @see #setOnStateChange(StateChangeHandler)
	 * @see StateChangeHandler
	 */
	public StateChangeHandler getOnStateChangeHandler() {
		return onStateChangeHandler;
	}
	
	/**
	 * Add a handler to the button. Applies the handler to the button's element.
	 * 
	 * @param handler the handler to add.
	 * @param eventType the event type.
	 */
	public <H extends EventHandler> void addButtonDomHandler(H handler, DomEvent.Type<H> eventType) {
		getIconHolder().addDomHandler(handler, eventType);
	}
	
	/**
	 * Set style for the active state.
	 * 
	 * @param style the style to set.
	 */
	public void setStyleWhenActive(String style) {
		this.styleWhenActive = style;
		
		// The new style is applied only when it matches the current state; otherwise it takes
		// effect on the next state change.
		if(isActive()) {
			/* Apply new style immediately. */
			setButtonStyle(style);
		}
	}
	
	/**
	 * Set style for the inactive state. Can be <code>null</code>.
	 * 
	 * @param style the style to set.
	 */
	public void setStyleWhenInactive(String style) {
		this.styleWhenInactive = style;
		
		if(!isActive()) {
			/* Apply new style immediately. */
			setButtonStyle(style);
		}
	}
	
	/**
	 * @return the styleWhenActive
	 */
	public String getStyleWhenActive() {
		return styleWhenActive;
	}
	
	/**
	 * @return the styleWhenInactive
	 */
	public String getStyleWhenInactive() {
		return styleWhenInactive;
	}
	
	@Override
	protected void onIconChanged(Image newIcon, Image oldIcon) {
		// Unlike the base class, ids are refreshed on every icon change, because icons swap
		// whenever the state toggles.
		updateActionIds();
	}

	/**
	 * Handles the state change.
	 */
	public interface StateChangedHandler {
		/**
		 * Called when the state change is being applied. Called <em>after</em> {@link StateChangeHandler#onStateChange(boolean)}
		 * took place.
		 * 
		 * @param newState state that is applied. Same value as {@link FloatingActionButtonStateful#isActive()}.
		 */
		void onStateChanged(boolean newState);
	}
	
	/**
	 * Handles the state change.
	 */
	public interface StateChangeHandler {
		/**
		 * Called when the state change is being applied.
		 * 
		 * @param newState the state that is to be applied to this FAB. Typically, the handler checks whether this state
		 * can be applied and returns <code>true</code> to allow the state change.
		 * @return <code>false</code> to prevent the state from being applied and <code>true</code> to allow the state change.
		 */
		boolean onStateChange(boolean newState);
	}
}
