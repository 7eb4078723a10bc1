package com.sytavia.evITAWeb.util;

/**
 * This class holds the current copyright notification
 * which must be displayed in EvITAWeb
 */
public class Copyright {

	/**
	 * Default constructor
	 */
	private Copyright() { }
	
	/**
	 * Returns markup with HTML entities and a line break, so it must be written unescaped.
	 */
	public static String toHtmlString() {
		return "Copyright  &copy; 2003-2020 Example Vendor AG<br>D-00000 Exampletown";
	}
}
