/*
 * Holds seven highlight colour strings, one per numbered slot, behind the ISelectedHighlightColors
 * getters and setters. Each value is stored exactly as passed, with no format check.
 */
package com.sytavia.viewer.html5viewer.client;

public class SelectedHighlightColors implements ISelectedHighlightColors
{
	/**
	 * Version stamp used by Java serialization.
	 */
	private static final long serialVersionUID = 1230687554522496513L;

	/**
	 * Each slot stays null until its setter is called; getters return whatever was stored,
	 * including null.
	 */
	private String color1;
	private String color2;
	private String color3;
	private String color4;
	private String color5;
	private String color6;
	private String color7;

	@Override
	public String getSelectedHighlightColor1()
	{
		return this.color1;
	}

	@Override
	public String getSelectedHighlightColor2()
	{
		return this.color2;
	}

	@Override
	public String getSelectedHighlightColor3()
	{
		return this.color3;
	}

	@Override
	public String getSelectedHighlightColor4()
	{
		return this.color4;
	}

	@Override
	public String getSelectedHighlightColor5()
	{
		return this.color5;
	}

	@Override
	public String getSelectedHighlightColor6()
	{
		return this.color6;
	}

	@Override
	public String getSelectedHighlightColor7()
	{
		return this.color7;
	}

	@Override
	public void setSelectedHighlightColor1(String color1)
	{
		this.color1 = color1;
	}

	@Override
	public void setSelectedHighlightColor2(String color2)
	{
		this.color2 = color2;
	}

	@Override
	public void setSelectedHighlightColor3(String color3)
	{
		this.color3 = color3;
	}

	@Override
	public void setSelectedHighlightColor4(String color4)
	{
		this.color4 = color4;
	}

	@Override
	public void setSelectedHighlightColor5(String color5)
	{
		this.color5 = color5;
	}

	@Override
	public void setSelectedHighlightColor6(String color6)
	{
		this.color6 = color6;
	}

	@Override
	public void setSelectedHighlightColor7(String color7)
	{
		this.color7 = color7;
	}

}
