/*
 * Wraps a ControlRenderer as this composite's root widget and keeps the Control it renders, so
 * callers reach both through one object. update stores the new control before forwarding it to the
 * renderer.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;

/**
 * This class wraps a ControlRenderer together with its control
 */
public class CubeControlWidget extends Composite implements IsDestroyable{

	private ControlRenderer widget;
	
	private Control control;
	
	public CubeControlWidget(ControlRenderer widget, Control control) {
		this.widget = widget;
		this.control = control;

		initWidget(this.widget);
	}

	@Override
	public ControlRenderer getWidget() {
		return widget;
	}
	
	public ControlRenderer getControlRenderer(){
		return widget;
	}

	public Control getControl() {
		return control;
	}
	
	public void update(Control c){
		this.control = c;
		
		this.widget.update(control);
	}

	@Override
	public void destroy() {
		// MemoryCleaner clears the renderer's references first; afterwards both getters return
		// null.
		MemoryCleaner.clearReferences(widget);
		widget = null;
		
		control = null;
	}
}
