/*
 * Lets a DocComponent from the subclass's getDocComponent approve closing before the inherited
 * clear runs; with no component the tab clears at once. callExecuteOnSuper lets the anonymous
 * handler reach the inherited execute.
 */
package com.sytavia.cube.client;

import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cubeHelper.client.CubeHandler;

public abstract class TabWidgetCloseListenerDocComponent extends TabWidgetCloseListener {
	
	public TabWidgetCloseListenerDocComponent(TabWidget tabWidget) {
		super(tabWidget);
	}
	
	@Override
	public void execute() {
		DocComponent docComponent = getDocComponent();
		if (docComponent == null) {
			callExecuteOnSuper();
		}
		else {
			docComponent.onCloseRequested(new CubeHandler() {
				
				@Override
				public void execute() {
					callExecuteOnSuper();
				}
			});
		}
	}

	private void callExecuteOnSuper() {
		super.execute();
	}

	protected abstract DocComponent getDocComponent();
}
