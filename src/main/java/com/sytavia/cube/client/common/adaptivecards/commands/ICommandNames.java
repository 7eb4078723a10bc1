/*
 * Card action codes; RibbonActionCommand maps Open, Assign and Remind to ribbon element ids.
 */
package com.sytavia.cube.client.common.adaptivecards.commands;

public interface ICommandNames {
	
	public static final String OPEN = "Open";
	public static final String REMIND = "Remind";
	public static final String ASSIGN = "Assign";
	public static final String COMPLETE = "Complete";

}
