package com.sytavia.evITAWeb.htmlControls.filter;

import java.util.List;

/**
 * Das Interface gibt an, dass ein Control (ein oder mehrere) Werte für einen Inhalt zum Filtern liefert. Dabei kann das Control
 * durchaus leere Werte liefern.
 */
public interface HasValueForFilter {
	
	/**
	 * May contain empty strings. A single empty value counts as "no value" for mandatory criteria.
	 */
	public List<String> getValuesForFilter();

}
