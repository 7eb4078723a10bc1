/*
 * Pairs a widget with its MaskObject by making the widget this composite's root. fireOnShow passes
 * on to MaskRenderer.fireOnShow only when the held widget is a MaskRenderer; for any other widget
 * it does nothing. A single ControlRendererListener slot is kept alongside.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.objects.MaskObject;

/**
 * Custom Widget Class to hold a Widget and a MaskObject
 */
public class CubeMaskWidget extends Composite {

	private Widget widget;
	
	private MaskObject mask;
	
    protected ControlRendererListener listener = null;
	
	public CubeMaskWidget(Widget widget, MaskObject mask){
		this.widget = widget;
		this.mask = mask;
		
		initWidget(this.widget);
	}

	@Override
	public Widget getWidget() {
		return widget;
	}

	public MaskObject getMask() {
		return mask;
	}
	
	public void fireOnShow(){
		if((getWidget()!=null) && (getWidget() instanceof MaskRenderer)){
			((MaskRenderer)getWidget()).fireOnShow();
		}
	}

	
	public void addControlRendererListener(ControlRendererListener crl){
		// Replaces any earlier listener, since only one is held.
		this.listener = crl;
	}
	
	public void removeControlRendererListener(){
		this.listener = null;
	}	
	
}
