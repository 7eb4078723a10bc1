package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction;

import com.google.gwt.core.client.Scheduler;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.images.Image;

/**
 * Base class for floating actions that triggers a command in a controller.
 * 
 *
 * @param <T> the type of the controller
 */
public abstract class AbstractFloatingAction<T extends ICommandExecutor<String>> extends FloatingMenuEntry {
	
	private T controller;
	private String commandCode;

	/**
	 * Create new floating action.
	 * 
	 * @param controller controller to execute the command on.
	 * @param commandCode command code to be executed by the controller.
	 */
	public AbstractFloatingAction(T controller, String commandCode) {
		this.controller = controller;
		this.commandCode = commandCode;
	}
	
	public AbstractFloatingAction(Image image, T controller, String commandCode) {
		super(image);
		
		this.controller = controller;
		this.commandCode = commandCode;
	}

	@Override
	public void execute() {
		// A missing controller or command code makes the action a silent no-op, so nothing is
		// scheduled.
		if (controller == null || commandCode == null) {
			return;
		}		
		
		// The command runs once after getCommandDelay() ms (20 by default); returning false stops
		// the fixed-delay repeat.
		Scheduler.get().scheduleFixedDelay(() -> {
			// Checked again because the fields could change during the delay.
			if (controller == null || commandCode == null) {
				return false;
			}
			controller.execute(commandCode);
			return false;
		}, getCommandDelay());
	}
	
	/**
	 * @return the commandCode
	 */
	public String getCommandCode() {
		return commandCode;
	}
}
