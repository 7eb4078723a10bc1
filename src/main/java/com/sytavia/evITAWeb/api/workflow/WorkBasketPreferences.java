package com.sytavia.evITAWeb.api.workflow;

import com.sytavia.blueline.bpm.WorkbasketContentSearchRangeUnit;

/**
 * Preferences of a work basket view as the scripting API shows them.
 */
public interface WorkBasketPreferences {

	/**
	 * The unit of the search range that a work basket uses when its definition names none.
	 */
	WorkbasketContentSearchRangeUnit DEFAULT_RANGE_UNIT = WorkbasketContentSearchRangeUnit.MONTH;
}
