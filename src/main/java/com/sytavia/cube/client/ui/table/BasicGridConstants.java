package com.sytavia.cube.client.ui.table;

/**
 * Consists of the basic constants for other grid uses<br>
 *   
 * This class is for distinguishing between ClassicGrid or modernGrid,
 * the constant can be included from all classes for the correct functionality<br>
 * 
 */
public class BasicGridConstants 
{
	// constants
	public final static int USE_CLASSICGRID = 1;
	public final static int USE_SMARTGRID = 2;

	// definitions the type of grid
	public static int TYPE_OF_GRID = USE_SMARTGRID; 

	/**
	 * Just distinguish between if the grid is a ClassicGrid or not.
	 *  
	 * @return true if used grid is a ClassicGrid
	 */
	public static boolean useClassicGrid()
	{
		// Any value other than the two constants makes both checks return false.
		if (TYPE_OF_GRID == USE_CLASSICGRID)
		{
			return true;
		}
		return false;
	}

	/**
	 * Just distinguish between if the grid is a SmartGrid or not.
	 * 
	 * @return true if used grid is a SmartGrid
	 */
	public static boolean useSmartGrid()
	{
		if (TYPE_OF_GRID == USE_SMARTGRID)
		{
			return true;
		}
		return false;
	}
}
