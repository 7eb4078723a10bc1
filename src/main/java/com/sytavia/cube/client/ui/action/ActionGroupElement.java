/*
 * A ribbon group element bound to an Action. An icon creator builds the icon from the action at
 * construction and again on every action change, which lets subclasses choose the 16 or 32 pixel
 * icon. Visibility and enabled state follow the action, and a click passes the action to its
 * Consumer handler.
 */
package com.sytavia.cube.client.ui.action;

import com.sytavia.ribbon.client.BaseIcon;
import com.sytavia.ribbon.client.GroupElement;

import java.util.function.Consumer;
import java.util.function.Function;

public abstract class ActionGroupElement extends GroupElement {
	private final Action<Consumer<Action>> action;
	private final Function<Action<Consumer<Action>>, BaseIcon> iconCreator;

	public ActionGroupElement(Action<Consumer<Action>> action, Function<Action<Consumer<Action>>, BaseIcon> iconCreator) {
		super(iconCreator.apply(action), action.getText(), action.getId());
		this.action = action;
		this.iconCreator = iconCreator;
		setVisible(action.isVisible());
		setEnabled(action.isEnabled());
		//update if action did change
		action.addChangeHandler(this::update);
	}


	private void update(){
		setGroupIcon(iconCreator.apply(action));
		setVisible(action.isVisible());
		setEnabled(action.isEnabled());
	}

	/**
	 * Hides the current icon before installing the new one as both the shown icon and the base
	 * icon.
	 */
	private void setGroupIcon(BaseIcon icon){
		getIcon().setVisible(false);
		setIcon(icon);
		setBaseIcon(icon);
	}

	@Override
	public void onClick() {
		action.getHandler().accept(action);
	}

}
