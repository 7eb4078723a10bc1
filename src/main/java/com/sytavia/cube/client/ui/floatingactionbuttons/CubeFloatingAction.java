/*
 * Wraps a command executor as a floating action button, built either from an explicit icon and
 * title or from a ribbon group element's icon, id and title, and reports the command code as its
 * action id.
 */
package com.sytavia.cube.client.ui.floatingactionbuttons;

import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.AbstractFloatingAction;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.ICubeFabAction;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.GroupElement;

public class CubeFloatingAction<T extends ICommandExecutor<String>> extends AbstractFloatingAction<T> implements ICubeFabAction {

	public CubeFloatingAction(Image icon, String title, T cmd) {
		super(icon, cmd, title);
		if(icon instanceof Image) {
			GUIResourceIDHelper.markActionImageId(icon);
		}
	}

	public CubeFloatingAction(GroupElement element, T cmd) {
		// The group element id goes into the slot the other constructor fills with the title, and
		// setTitle then sets the element's visible title.
		super(element.getIcon().getImage(), cmd, element.getGroupElementId());
		setTitle(element.getTitle());
	}

	@Override
	public String getActionId() {
		return getCommandCode();
	}

}
