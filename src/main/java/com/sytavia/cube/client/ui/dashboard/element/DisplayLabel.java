package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Holds an optional label text. Equality and hash code depend on the text only.
 */
public class DisplayLabel implements IsCubeSerializable
{
	/**
	 * NOT_AVAILABLE and UNKNOWN both have a null label, so equals() treats them as the same value;
	 * compare them with == to tell them apart.
	 */
	public static final DisplayLabel NOT_AVAILABLE = new DisplayLabel();

	public static final DisplayLabel UNKNOWN = new DisplayLabel();

	private String label;

	/**
	 * Constructor for GWT.
	 */
	public DisplayLabel()
	{
		// GWT
	}

	/**
	 * Creates a display label with the given text.
	 * @param label the label
	 */
	public DisplayLabel(String label)
	{
		this.label = label;
	}

	/**
	 * @return the label (may be null or blank)
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * False for null, empty or whitespace-only text.
	 */
	public boolean isDisplayLabelAvailable()
	{
		return StringHelper.isNotBlank(label);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		DisplayLabel that = (DisplayLabel) o;
		return Objects.equals(label, that.label);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(label);
	}
}
