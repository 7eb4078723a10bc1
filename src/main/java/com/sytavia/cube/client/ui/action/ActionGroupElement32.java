/*
 * A ribbon group element whose icon is built from the action's text and 32 pixel image.
 */
package com.sytavia.cube.client.ui.action;

import com.sytavia.ribbon.client.GroupIcon32;

import java.util.function.Consumer;

public class ActionGroupElement32 extends ActionGroupElement {
	public ActionGroupElement32(Action<Consumer<Action>> action) {
		super(action, source -> new GroupIcon32(source.getText(), source.getIcon32()));
	}
}
