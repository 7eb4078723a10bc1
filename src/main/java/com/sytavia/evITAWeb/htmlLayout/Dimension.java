package com.sytavia.evITAWeb.htmlLayout;

/**
 * Dimension holds the width and height of a control in the grid of a mask.
 */
public class Dimension
{
	private long width;
	private long height;

	public Dimension(long width, long height)
	{
		setSize(width, height);
	}

	public long getWidth()
	{
		return width;
	}

	public void setWidth(long width)
	{
		this.width = width;
	}

	public long getHeight()
	{
		return height;
	}

	public void setHeight(long height)
	{
		this.height = height;
	}

	public void setSize(long width, long height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString()
	{
		return width + "x" + height;
	}
}
