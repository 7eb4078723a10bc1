/*
 * Holds a grid point as two long coordinates and orders points row by row: y decides first and x
 * only breaks ties. Every relational helper goes through compare, and scale returns a new rounded
 * copy.
 */
package com.sytavia.evITAWeb.htmlLayout;

import java.awt.Point;

/**
 * Location encapsulates a grid location, ordered by row (y) first and then by column (x).
 *
 */
public class Location 
{

	private long x;
	private long y;

	public Location(Point point) 
	{
		setLocation((long) point.getX(), (long) point.getY());
	}

	public Location(long x, long y) 
	{
		setLocation(x, y);
	}

	/**
	 * Returns -1, 0 or +1. For example, (5, 1) against (0, 2) gives -1, because row 1 comes before
	 * row 2 even though its x is larger.
	 */
	public int compare(Location location) 
	{
		if (y < location.y)
		{
			return -1;
		}
		if (y > location.y)
		{
			return +1;
		}

		if (x < location.x)
		{
			return -1;
		}
		if (x > location.x)
		{
			return +1;
		}

		return 0;
	}

	public boolean equals(Location location) 
	{
		return (compare(location) == 0);
	}

	public boolean ge(Location location) 
	{
		return (compare(location) >= 0);
	}

	public long getX() 
	{
		return x;
	}

	public long getY() 
	{
		return y;
	}

	public boolean gt(Location location) 
	{
		return (compare(location) > 0);
	}

	public boolean lt(Location location) 
	{
		return (compare(location) < 0);
	}

	public boolean le(Location location) 
	{
		return (compare(location) <= 0);
	}

	/**
	 * Each product is rounded half up, so scaling (3, 5) by 0.5 gives (2, 3). The receiver is left
	 * unchanged.
	 */
	public Location scale(double factor) 
	{
		return new Location(Math.round(x * factor), Math.round(y * factor));
	}

	public void setLocation(long argX, long argY) 
	{
		x = argX;
		y = argY;
	}

	@Override
		public String toString() 
		{
			return "(" + x + ", " + y + ")";
		}

}
