/*
 * A ribbon group element whose icon is built from the action's text and 16 pixel image.
 */
package com.sytavia.cube.client.ui.action;

import com.sytavia.ribbon.client.GroupIcon;

import java.util.function.Consumer;

public class ActionGroupElement16 extends ActionGroupElement {
	public ActionGroupElement16(Action<Consumer<Action>> action) {
		super(action, source -> new GroupIcon(source.getText(), source.getIcon16()));
	}

}
