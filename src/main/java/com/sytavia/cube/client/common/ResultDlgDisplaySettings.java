package com.sytavia.cube.client.common;

import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Display Settings for the result dialog. So far only the result type and the bread crumbs are use for this scope
 */
public class ResultDlgDisplaySettings implements IsCubeSerializable {
	
	/**
	 * The generated serial version UID
	 */
	private static final long serialVersionUID = -1753992178778837314L;
	
	/**
	 * The displayed type of the result 
	 */
	private ResultType resultType = ResultType.RESULT_TYPE_ANY;
	
	/**
	 * determines, if the breadcrumb bar is shown or not
	 */
	private boolean showBredcrumb = false;

	/**
	 * Constructor
	 */
	public ResultDlgDisplaySettings() {
	}

	/**
	 * Getter for the displayed type of the result 
	 * @return The result type
	 */
	public ResultType getResultType() {
		// The default is RESULT_TYPE_ANY, which also applies when no type was ever set.
		return resultType;
	}
	
	/**
	 * Setter for the currently to be applied result type
	 * @param resultType The result type to apply
	 */
	public void setResultType(ResultType resultType) {
		this.resultType = resultType;
	}

	/**
	 * Getter for the flag if a bread crumb bar should be shown
	 * @return the showBredcrumb
	 */
	public boolean isShowBredcrumb() {
		return showBredcrumb ;
	}

	/**
	 * Setter for the flag if a bread crumb bar should be shown
	 * @param showBredcrump The flag if a bread crumb bar should be shown
	 */
	public void setShowBredcrumb(boolean showBredcrump) {
		// The breadcrumb bar defaults to hidden.
		this.showBredcrumb = showBredcrump;
	}

}
