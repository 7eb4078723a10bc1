package com.sytavia.cube.client;

/**
 * Close listener of a TabWidget. It is set on the TabWidget by setExecuteCloseHandler(ExecuteHandler executeHandler).
 */

public class TabWidgetCloseListener extends ExecuteHandler {
	
	protected TabWidget tabWidget;
	
	public TabWidgetCloseListener(TabWidget tabWidget){
		this.tabWidget = tabWidget;
	}
	
	/**
	 * Clears the tabWidget.
	 */
	@Override
	public  void execute(){
		// This is the whole close action; subclasses add steps before it.
		tabWidget.clear();
	}


}
