package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.blueline.metaDataComponents.IFilterableMatrix;
import com.sytavia.evITAWeb.EvitaWebException;

import java.util.List;

/**
 * Scripting API view of the filterable matrix control scripting.
 */
public interface IFilterableMatrixControlScripting extends IControlScripting {

	/**
	 * Called on filter global value list.
	 */
	IFilterableMatrix onFilterGlobalValueList(IFilterableMatrix matrix, List<String> filterSteps) throws EvitaWebException;
}
