package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents a vertical panel which can contain multiple lines and break too long words.
 * You can also use add the label to parent widgets which use the {@link #setPixelSize(int, int)} method from this class.
 *
 * The current implementation can translate the following html tags to style elements:
 * <ul>
 * 	<li>{@code <b></b>} bold text</li>
 * 	<li>{@code <i></i>} italic text; remember that this does not work in all fonts!</li>
 * </ul>
 */
public class CubeLabel extends VerticalPanelRTLCompatible
{
	private static final String B_OPEN = "<b>";
	private static final String B_CLOSED = "</b>";
	private static final String I_OPEN = "<i>";
	private static final String I_CLOSED = "</i>";

	/**
	 * 0 means no width is applied to added widgets.
	 */
	private int widthPx = 0;

	/**
	 * Keep widget references in memory, do not check if another some widget in this panel is the label widget by all means!
	 */
	List<Widget> labels = new ArrayList<>();

	/**
	 * Creates a default label with the given text.
	 * @param text The text that should be displayed in the label
	 */
	public CubeLabel(String text)
	{
		this(text, 0);
	}

	/**
	 * Creates an empty label
	 */
	public CubeLabel()
	{
		this(null, 0);
	}

	/**
	 * Creates an empty label with the given width
	 * @param widthPx The width in pixels
	 */
	public CubeLabel(int widthPx)
	{
		this(null, widthPx);
	}

	/**
	 * Creates a default label with the given text and the given width
	 * @param text The text that should be displayed
	 * @param widthPx The width
	 */
	public CubeLabel(String text, int widthPx)
	{
		this.widthPx = widthPx;
		if (null != text)
			add(text);
	}

	/**
	 * This is an override of the gwt function.
	 * Sets the width of the underlying labels; the height is ignored.
	 * @param width the new width, in pixels
	 * @param height the new height, in pixels
	 */
	@Override
	public void setPixelSize(int width, int height)
	{
		setLabelWidthPx(width);
	};

	/**
	 * Sets the width of all underlying labels.
	 * @param widthPx The width in pixels.
	 */
	public void setLabelWidthPx(int widthPx)
	{
		// -1 is the "unchanged" value used by setPixelSize, so it leaves the stored width and all
		// labels as they are.
		if (widthPx == -1)
			return;
		this.widthPx = widthPx;
		for (Widget w : labels)
			setLabelPixelSizeInternal(w);
	}

	/**
	 * Wrapper for easy reusage
	 * @param label The widget whose width is set
	 */
	private void setLabelPixelSizeInternal(Widget label)
	{
		// Height -1 leaves the label's height untouched.
		label.setPixelSize(widthPx, -1);
	};

	/**
	 * Returns the width
	 */
	public int getLabelWidthPx()
	{
		return widthPx;
	}

	/**
	 * Adds a string (that may contain multiple lines) to this panel
	 * @param str The string that is to be displayed. You may use new lines and the b and i tags for formatting.
	 */
	public void add(String str)
	{
		// A null str is passed on to cleanupLineSeperator; the null check on the split result
		// never fires because split never returns null.
		String[] lines = StringHelper.cleanupLineSeperator(str).split("\n");
		if (null == lines)
			return;
		for (String line : lines)
		{
			Widget wdgt = null;
			// An empty line becomes a non-breaking space so it keeps its height.
			if (null == line || "".equals(line))
				wdgt = new HTML("&nbsp;");
			else
			//check for tags
				wdgt = handleHtmlTags(line);

			add(wdgt);
		}
	}

	/** Translate the html tags (if existing) in additional style elements */
	public static Widget handleHtmlTags(String line)
	{
		// Lines without any tag become a plain Label, skipping the per-segment panel.
		if (!Arrays.stream(new String[]{B_OPEN, B_CLOSED, I_OPEN, I_CLOSED}).anyMatch(line::contains))
			return new Label(line);

		// handle only bold and italic
		FlowPanel multiLabel = new FlowPanel();
		boolean bBold = false;
		boolean bItal = false;
		int pos = 0;
		// Each pass collects text up to the next tag, then applies the tag after emitting that
		// text, so the style in effect for a segment is the one before its ending tag.
		while (pos < line.length())
		{
			StringBuilder sb = new StringBuilder();
			boolean bBoldNew = bBold;
			boolean bItalNew = bItal;
			int lastPos = pos;
			while (lastPos < line.length())
			{
				// pos runs ahead of lastPos by the tag length, so the next pass starts after the
				// tag.
				if (line.indexOf(B_OPEN, lastPos) == lastPos)
				{
					pos += B_OPEN.length();
					bBoldNew = true;
					break;
				}
				else if (line.indexOf(I_OPEN, lastPos) == lastPos)
				{
					pos += I_OPEN.length();
					bItalNew = true;
					break;
				}
				else if (line.indexOf(B_CLOSED, lastPos) == lastPos)
				{
					pos += B_CLOSED.length();
					bBoldNew = false;
					break;
				}
				else if (line.indexOf(I_CLOSED, lastPos) == lastPos)
				{
					pos += I_CLOSED.length();
					bItalNew = false;
					break;
				}
				else
				{
					sb.append(line.charAt(lastPos));
					lastPos++;
					pos++;
				}
			}
			// Consecutive tags produce no empty labels. Example: "a<b>b</b>" gives "a" plain and
			// "b" bold.
			if (sb.length() > 0)
			{
				InlineLabel label = new InlineLabel();
				if (bBold)
					label.getElement().getStyle().setFontWeight(Style.FontWeight.BOLD);
				if (bItal)
					label.getElement().getStyle().setFontStyle(Style.FontStyle.ITALIC);
				label.setText(sb.toString());
				multiLabel.add(label);
			}
			bBold = bBoldNew;
			bItal = bItalNew;
		}
		return multiLabel;
	}

	@Override
	public void add(Widget widget)
	{
		// Activate automatic break of bigger words in the label
		widget.addStyleName("breakword");
		// The widget is registered in labels before being added so later width changes reach it.
		labels.add(widget);
		super.add(widget);
		// Width is applied per widget only once a nonzero width is known.
		if (widthPx != 0)
			setLabelPixelSizeInternal(widget);
	}

	/**
	 * Removes all widgets and afterwards, sets the given text.
	 * Equivalent to {@link CubeLabel#clear()} and {@link CubeLabel#add(String)}.
	 * @param text The text
	 */
	public void setText(String text)
	{
		clear();
		labels.clear();
		add(text);
	}

	/**
	 * Removes all widgets and afterwards, sets the given widget.
	 * Equivalent to {@link CubeLabel#clear()} and {@link CubeLabel#add(Widget)}.
	 * @param widget The widget
	 */
	public void setText(Widget widget)
	{
		clear();
		labels.clear();
		add(widget);
	}
}
