package com.sytavia.cube.client.objects.filing;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Enumeration contains all type of dialogs which
 * call the "Select Filing Environment" dialog in the Client 
 */
public enum SelectFilingDialogViewType implements IsCubeSerializable{
	/**
	 * Dialog family the request came from: DMS filing or workflow filing.
	 */
	DMS,
	WF
}
