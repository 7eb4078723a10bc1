package com.sytavia.cube.client.common.list;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ResultTab extends CubeTab{
	private ResultComponent resultComponent = null;
	private Collection<ResultComponentChangeHandler> onChangeHandlers = null;
	
	public static interface ResultComponentChangeHandler{
		public void onChange(ResultComponent resultComponent);
	}
	
	/**
	 * @return the resultComponent
	 */
	public ResultComponent getResultComponent(){
		return resultComponent;
	}

	/**
	 * @param resultComponent the resultComponent to set
	 */
	public void setResultComponent(ResultComponent resultComponent){
		// Every handler is notified on each call, including when the component is set to null.
		this.resultComponent = resultComponent;
		if(onChangeHandlers != null){
			for(ResultComponentChangeHandler handler : onChangeHandlers){
				handler.onChange(resultComponent);
			}
		}
		
	}
	
	public SmartResultGrid getGrid(){
		if(getResultComponent() != null){
			return getResultComponent().getTable();			
		}
		return null;
	}
	
	/**
	 * Handlers are kept in a list created on first use, so adding the same handler twice notifies
	 * it twice.
	 */
	public boolean addResultComponentChangeHandler(ResultComponentChangeHandler handler){
		if(onChangeHandlers == null){
			onChangeHandlers = new ArrayList<ResultComponentChangeHandler>();
		}
		return onChangeHandlers.add(handler);
	}

	/**
	 * Tells if result set truncated message can be displayed in the result component.<br>
	 * Default is true.
	 */
	private boolean canDisplayResutlSetTruncatedDialog = true;
	
	/**
	 * @param canDisplayResutlSetTruncatedMessage the canDisplayResutlSetTruncatedDialog to set
	 */
	public void setCanDisplayResutlSetTruncatedDialog(boolean canDisplayResutlSetTruncatedMessage){
		this.canDisplayResutlSetTruncatedDialog = canDisplayResutlSetTruncatedMessage;
	}

	/**
	 * @return the canDisplayResutlSetTruncatedDialog
	 */
	public boolean isCanDisplayResutlSetTruncatedDialog(){
		return canDisplayResutlSetTruncatedDialog;
	}
	
	/**
	 * Removes references on result component and on change handlers.
	 */
	@Override
	public void destroy(){
		// Handlers are cleared before the fields are nulled. After this, getGrid returns null and
		// setResultComponent notifies no one.
		MemoryCleaner.clearReferences(resultComponent, onChangeHandlers);
		resultComponent = null;
		onChangeHandlers = null;
		super.destroy();
	}
}
