package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.dom.client.Element;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;

/**
 * A list box whose options are built from {@link SelectionBoxValues}.
 */
public class CubeListBox extends ListBox
{
	/**
	 * @param scrollList The list of values
	 * @param addEmptyEntry Needs an empty line on the top?
	 * @param sorted is the list sorted
	 */
	public CubeListBox(SelectionBoxValues scrollList, boolean addEmptyEntry, boolean sorted)
	{
		super(createElement(scrollList, addEmptyEntry, sorted));
	}

	/**
	 * @param scrollList The list of values
	 * @param addEmptyEntry Needs an empty line on the top?
	 * @param sorted is the list sorted
	 */
	private static Element createElement(SelectionBoxValues scrollList,
			boolean addEmptyEntry, boolean sorted)
	{
		// Options are written as HTML into a temporary div, so every entry is escaped before being
		// passed as a constant.
		SafeHtmlBuilder shb = new SafeHtmlBuilder();
		shb.appendHtmlConstant("<select>");
		if (addEmptyEntry)
			shb.appendHtmlConstant("<option></option>");
		// loop over the values
		if (sorted)
		{
			// Indexes from getSortedIndexes map back into the unsorted value list, so display
			// order changes but entries are looked up by their original index.
			for (Integer index : scrollList.getSortedIndexes())
				addRow(shb, scrollList.getDisplayEntry(index));

		}
		else
		{
			for (int c = 0; c < scrollList.size(); c++)
				addRow(shb, scrollList.getDisplayEntry(c));
		}
		shb.appendHtmlConstant("</select>");
		Element el = DOM.createDiv();
		el.setInnerSafeHtml(shb.toSafeHtml());
		Element selectEl = el.getFirstChildElement();
		// The select is detached from the temporary div before ListBox wraps it.
		selectEl.removeFromParent();
		return selectEl;
	}

	private static void addRow(SafeHtmlBuilder shb, String displayEntry)
	{
		shb.appendHtmlConstant("<option>");
		// Spaces become "&nbsp" without a semicolon after escaping, so runs of spaces are not
		// collapsed in the option text.
		shb.appendHtmlConstant(displayEntry != null ? SafeHtmlUtils.htmlEscape(displayEntry).replaceAll(" ", "&nbsp") : "");
		shb.appendHtmlConstant("</option>");
	}

}
