package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction;

import com.google.gwt.core.client.Scheduler;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button.FloatingActionButton;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * Floating menu entry. Defines common properties of these.
 * 
 *
 */
public abstract class FloatingMenuEntry extends FloatingActionButton implements ICubeFabAction{
	
	/** Prefix for GUI ids */
	protected static final String ID_PREFIX = "floating-";
	protected static final String STYLE_INACTIVE = "inactive";
	
	/**
	 * the delay (in ms) used for the execution.
	 */
	private static final int EXECUTION_DELAY = 20;

	private boolean available = false;
	
	public FloatingMenuEntry() {
		init();
	}
	
	public FloatingMenuEntry(Image image) {
		super(image);
		init();
	}
	
	private void init() {
		// Entries fire on mouse release, not on press.
		setTriggerOnRelease(true);
		// The id depends on getActionId(), which is abstract; it is deferred so that subclass
		// fields are set before it is called.
		updateGUIIdsAfterInit();
		addOnTriggeredHandler(new CubeHandler() {
			
			@Override
			public void execute() {
				// A trigger is ignored when isActionExecutable() returns false; this does not look
				// at the available flag.
				if (isActionExecutable()) {
					FloatingMenuEntry.this.execute();
				}
			}
		});
	}

	/**
	 * The delay (in ms) used for the execution.
	 * 
	 * @return the commandDelay
	 */
	protected int getCommandDelay() {
		return EXECUTION_DELAY;
	}
	
	/**
	 * The id of this action.
	 * @return the actionId
	 */
	public abstract String getActionId();
	
	public boolean isActionExecutable() {
		return true;
	}
	
	private void updateGUIIdsAfterInit() {
		Scheduler.get().scheduleDeferred(() -> updateGUIIds());
	}
	
	/**
	 * Updates the GUI Ids of this floating action
	 * 
	 */
	protected void updateGUIIds() {
		// For example, an action id "save" gives the id "floating-save".
		GUIResourceIDHelper.setCubeId(getElement(), ID_PREFIX + getActionId());
	}
	
	/**
	 * Deactivate this action
	 * 
	 */
	public void setUnavailable() {
		available = false;
		addStyleName(STYLE_INACTIVE);
		// The attribute value is empty; the disabled state comes from the attribute being present.
		getElement().setAttribute("disabled", "");
	}
	
	/**
	 * Activate this action
	 * 
	 */
	public void setAvailable() {
		available = true;
		removeStyleName(STYLE_INACTIVE);
		getElement().removeAttribute("disabled");
	}
	
	/**
	 * Checks if this action is available
	 * 
	 * @return available status
	 */
	public boolean isAvailable() {
		return available;
	}
}
