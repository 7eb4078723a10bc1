package com.sytavia.evITAWeb.components.common.html;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.server.directory.components.DirectoryDocumentListComponent;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.recordsmanagement.components.CubeDynamicDMSListComponent;
import com.sytavia.cube.server.recordsmanagement.components.RecordGridHelper;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.components.aggregation.AggregationRow;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.icons.IconSystem;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.recordmanager.FolderListComponent;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.task.documents.TaskInformationObjectList;
import com.sytavia.evITAWeb.components.workflow.documentlist.CubeDocumentList;
import com.sytavia.evITAWeb.components.workflow.documentlist.DocumentObject;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.components.workflow.workitemlist.record.WorkitemsListComponent;
import com.sytavia.evITAWeb.components.workflow.workitemlist.record.WorkitemsSearchListComponent;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.sedna.client.bluelineimpl.notification.NotificationSubscription;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;

/**
 * Helper class to generate HTML-markup for HTML elements.
 * <P>
 * All information necessary for creating an HTML-element is sent as a single
 * method argument. The created HTML-fragment is returned as the method's
 * return-value.
 * <P>
 * Number-type method arguments are checked for valid values (>0 |>=0).
 * String-type method arguments are checked for null-values. Invalid arguments
 * result in the attribute not being added to the generated HTML-element.
 * <P>
 * A method is defined for every commonly used HTML-element.
 * <P>
 * For each method there is a second &quot;light&quot;-method with less
 * parameters, calling the default instead.
 * <P>
 * Use separate methods to generate the opening and the closing tags respectively:
 * <p>
 * Opening: createFORM, createTABLE, createTBODY, createTR, createTD
 * 		e.g.:	html.append(createFORM);
 * 				html.append(createTABLE(null, null, null, -1, -1, -1));
 * 				html.append(createTBODY(null, null, null));
 * 				html.append(createTR("behaviorRow", "row0", null));
 * 				....
 * </p>
 * <p>
 * Closing:	closeFORM, closeTABLE, closeTBODY, closeTR, createTD
 * 		e.g.	...
 * 				html.append(closeTD());
 * 				html.append(closeTR());
 * 				html.append(closeTBODY());
 * 				html.append(closeTABLE());
 * 				html.append(closeFORM());
 * </p>
 */
public class HTMLHelper
{
	/**
	 * HTML-specified names:
	 */
	private static final String DISPLAY_NONE = "display:none;";
	public static final String AMP = "&amp;";
	public static final String CLOSE_SINGLE_TAG = "/>";
	public static final int COLUMN_ID_OPENER_LINK = -100200301;
	public static final String COLUMN_ID_OPENER_LINK_CSS_CLASS = "colStyle-opener-link";
	public static final int COLUMN_ID_ROW_NUMBER = -100200300;
	public static final String COLUMN_ID_ROW_NUMBER_CSS_CLASS = "colStyle-row-number";
	public static final String EQUALS_CHAR = "=";
	public static final String HTMLSPACE_ELEMENT = "<span></span>";
	public static final String HTMLSPACE_ELEMENT_EMPTY = "<span class='empty'></span>"; //Empty to not have LineHight and other UI-Inherited style-properties
	
	private static final String CLOSE_TAG = ">";
	private static final String EMPTY = "";
	private static final String END_DIV = "</div>"; //$NON-NLS-1$

	private static final Logger LOGGER = Logger.getLogger(HTMLHelper.class.getName());
	private static final String NEXTLINE = "\n";
	private static final String QUOTE = "\"";
	private static final String SPACE = " ";
	
	/**
	 * Do not allow others to create instances of this class.
	 */
	private HTMLHelper()
	{
		//default-ctor
	}

	/**
	 * Adds the provided Parameters-value to the specified HTML-element's action-attribute.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param action		Value added to the attribute.
	 */
	public static void addAction(StringBuilder page, String action)
	{
		if (action == null || action.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "action", action);

	}

	/**
	 * Adds the provided Alignment-values to the specified HTML-element's align-attribute.
	 * <p>
	 * The following values are allowed: left, right, center, justify, char.
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param align	Value added to the attribute.
	 */
	public static void addAlign(StringBuilder page, String align)
	{
		if (align == null || align.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "align", align);
	}

	/**
	 * Adds the provided ALT-markup to the specified HTML-element's alt-attribute.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param alt		Value added to the attribute.
	 */
	public static void addAlt(StringBuilder page, String alt)
	{
		// alt is always written, so an image without a tooltip still gets alt="". Only a non-empty
		// value is escaped.
		if (alt == null || alt.compareTo(EMPTY) == 0)
			addAttribute(page, "alt", EMPTY);
		else
			addAttribute(page, "alt", alt, true);

	}

	/**
	 * Adds the provided integer as an attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param name		Attributename.
	 * @param value		Integer value of the attribute.
	 */
	public static void addAttribute(StringBuilder page, String name, int value)
	{
		page.append(SPACE); // separate attribute from element
		page.append(name);
		page.append(EQUALS_CHAR);
		page.append(QUOTE);
		page.append(value);
		page.append(QUOTE);
	}

	/**
	 * Adds the provided String as an attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param name		Attributename.
	 * @param value		String value of the attribute.
	 */
	public static void addAttribute(StringBuilder page, String name, String value)
	{
		addAttribute(page, name, value, false);
	}

	/**
	 * Adds the provided String as an attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param name		Attributename.
	 * @param value		String value of the attribute.
	 * @param escape		Pass true to use OWASP-escapeing, false to escape it on your own. Use this for example for '"' and for HTML-codes
	 */
	public static void addAttribute(StringBuilder page, String name, String value, boolean escape)
	{
		page.append(SPACE); // separate attribute from element
		page.append(name);
		page.append(EQUALS_CHAR);
		page.append(QUOTE);
		// With escape false, the caller is responsible for any quotes or markup in the value. With
		// escape true, the value is OWASP attribute-escaped.
		if(escape)
			page.append(OWASPHelper.escapeHtmlAttribute(value));
		else
			page.append(value);
		page.append(QUOTE);
	}

	/**
	 * Adds the provided border-value to the specified HTML-element's border-attribute.
	 * <p>
	 * Use values larger than -1 to add the attribute in order to not loose the frame.
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param border	Value added to the attribute.
	 */
	public static void addBorder(StringBuilder page, int border)
	{
		// Negative values leave the attribute out, while 0 is written as border="0".
		if (border < 0)
			return;
		addAttribute(page, "border", border);
	}

	/**
	 * Adds the provided cellpadding-value to the specified HTML-element's cellpadding-attribute.
	 * <p>
	 * Use values non-smaller than 0 to add the attribute to prevent loosing the frame.
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param padding	Value added to the attribute.
	 */
	public static void addCellPadding(StringBuilder page, int padding)
	{
		if (padding < 0)
			return;
		addAttribute(page, "cellpadding", padding);
	}

	/**
	 * Adds the provided cellspacing-value to the specified HTML-element's cellspacing-attribute.
	 * <p>
	 * Use values non-smaller than 0 to add the attribute to prevent loosing the frame.
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param spacing	Value added to the attribute.
	 */
	public static void addCellSpacing(StringBuilder page, int spacing)
	{
		if (spacing < 0)
			return;
		addAttribute(page, "cellspacing", spacing);
	}

	/**
	 * Adds the provided colspan-value to the specified HTML-element's colspan-attribute.
	 * <p>
	 * Use values larger than zero for adding the attribute.
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param colspan	Value added to the attribute.
	 */
	public static void addColSpan(StringBuilder page, int colspan)
	{
		// Only positive colspans are written.
		if (colspan > 0)
			addAttribute(page, "colspan", colspan);
	}

	/**
	 * Adds the provided Id and Name-values to the HTML-element's id- and name-attribute.
	 * <p>
	 * Adds the values to the corresponding id and name-attribute of the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param elementId
	 */
	public static void addElementID(StringBuilder page, String elementId)
	{
		// The same value is written as both id and name.
		if (elementId != null && elementId.compareTo(EMPTY) != 0)
		{
			addID(page, elementId);
			addName(page, elementId);
		}
	}

	/**
	 * Adds the provided Style-value to the specified HTML-element's style-attribute.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param style	Value added to the attribute.
	*/
	public static void addElementStyle(StringBuilder page, String style)
	{
		if (style == null || style.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "style", style);
	}

	/**
	 * Adds the provided height to the HTML-element's height-attribute.
	 * <p>
	 * Use a non-negative value for adding the attribute to the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param height
	 */
	public static void addHeight(StringBuilder page, int height)
	{
		if (height < 0)
			return;
		addAttribute(page, "height", height);
	}

	/**
	 * Adds the provided height to the HTML-element's height-attribute.
	 * <p>
	 * Use a non-empty value for adding the attribute to the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param height
	 */
	public static void addHeight(StringBuilder page, String height)
	{
		if (height == null || height.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "height", height);
	}

	/**
	 * Adds the provided href to the HTML-element's href-attribute.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param href
	 */
	public static void addHREF(StringBuilder page, String href)
	{
		if (href == null || href.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "href", href);
	}

	/**
	 * Adds the provided Id to the HTML-element's Id-attribute.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param id		Value added to the attribute.
	 */
	public static void addID(StringBuilder page, String id)
	{
		if (id == null || id.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "id", id);
	}

	/**
	 * Adds the provided maxlength to the HTML-element's maxlength-attribute.
	 * <p>
	 * Use a non-negative value larger than zero for adding the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param maxLength
	 */
	public static void addMaxLength(StringBuilder page, int maxLength)
	{
		if (maxLength > 0)
			addAttribute(page, "maxlength", maxLength);
	}

	/**
	 * Adds the provided name to the HTML-element's name-attribute.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param name
	 */
	public static void addName(StringBuilder page, String name)
	{
		if (name == null || name.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "name", name);
	}

	/**
	 * Adds the provided onblur script to the HTML-element's onblur-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onblur-attribute is filled with.
	 */
	public static void addOnBlur(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onblur", script);
	}

	/**
	 * Adds the provided onchange script to the HTML-element's onchange-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onchange-attribute is filled with.
	 */
	public static void addOnChange(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onchange", script);
	}

	/**
	 * Adds the provided onclick script to the HTML-element's onclick-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onclick-attribute is filled with.
	 */
	public static void addOnClick(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onclick", script);
	}

	/**
	 * Adds a Doubleclick-listener to the element.
	 * @param page		StringBuilder the values are in.
	 * @param script	Function that is called, if the element is double-clicked.
	 */
	public static void addOnDblClick(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "ondblclick", script);
	}
	
	/**
	 * Adds the provided onkeypress script to the HTML-element's onkeypress-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onkeypress-attribute is filled with.
	 */
	public static void addOnKeyPress(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onkeypress", script);
	}
	
	/**
	 * Adds the provided onload script to the HTML-element's onload-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onload-attribute is filled with.
	 */
	public static void addOnLoad(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onload", script);
	}

	/**
	 * Adds the provided onmousedown script to the HTML-element's onmousedown-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onmousedown-attribute is filled with.
	 */
	public static void addOnMouseDown(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onmousedown", script);
	}

	/**
	 * Adds the provided onmouseout script to the HTML-element's onmouseout-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onmouseout is filled with.
	 */
	public static void addOnMouseOut(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onmouseout", script);
	}

	/**
	 * Adds the provided onmouseover script to the HTML-element's onmouseover-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onmouseover-attribute is filled with.
	 */
	public static void addOnMouseOver(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onmouseover", script);
	}

	/**
	 * Adds the provided onmouseup script to the HTML-element's onmouseup-event.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param script		Script the onmouseup-attribute is filled with.
	 */
	public static void addOnMouseUp(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onmouseup", script);
	}

	/**
	 * Adds the provided onsubmit script to the HTML-element.
	 * 
	 * @param page
	 * @param script
	 */
	public static void addOnSubmit(StringBuilder page, String script)
	{
		if (script == null || script.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "onsubmit", script);
	}

	/**
	 * Adds each of the provided Parameters as an attribute (name="value") to the HTML-element.
	 * <p>
	 * Adds the attributes to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param parameters
	 */
	public static void addParams(StringBuilder page, Parameters[] parameters)
	{
		if (parameters != null)
		{
			for (int i = 0; i < parameters.length; i++)
			{
				// Null entries in the array are skipped. A null value still writes the attribute,
				// with an empty value.
				if (null == parameters[i])
					continue;

				String value = parameters[i].value;
				if (value == null) value = EMPTY;
				// Parameter values are written unescaped.
				addAttribute(page, parameters[i].name, value);
			}
		}
	}

	/**
	 * Adds the provided rowspan-value to the specified HTML-element's rowspan-attribute.
	 * <p>
	 * Use a non-negative value larger than one for adding the attribute to the HTML-element.
	 * 
	 * @param page	StringBuilder the values are in.
	 * @param rowspan		Value added to the attribute.
	 */
	public static void addRowSpan(StringBuilder page, int rowspan)
	{
		// A rowspan of 1 is the browser default, so only values above 1 are written.
		if (rowspan > 1)
			addAttribute(page, "rowspan", rowspan);
	}

	/**
	 * Adds the provided size-value to the specified HTML-element's size-attribute.
	 * <p>
	 * Use a non-negative value larger than zero for adding the attribute to the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param size
	 */
	public static void addSize(StringBuilder page, int size)
	{
		if (size > 0)
			addAttribute(page, "size", size);
	}

	/**
	 * Adds the provided source-value to the src-attribute of the HTML-element.
	 * 
	 * @param page
	 * @param src
	 */
	public static void addSRC(StringBuilder page, String src)
	{
		if (src == null || src.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "src", src);
	}

	/**
	 * Appends the style class-attribute to the HTML-element.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param styleClass	Style class to format the element
	 */
	public static void addStyleClass(StringBuilder page, String styleClass)
	{
		if (styleClass == null || styleClass.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "class", styleClass);
	}

	/**
	 * Adds the provided tabindex to the HTML-element's tabindex-attribute.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param tabIndex
	 */
	public static void addTabIndex(StringBuilder page, int tabIndex)
	{
		// Negative values leave the attribute out, while 0 is written.
		if (tabIndex < 0)
			return;
		addAttribute(page, "tabindex", tabIndex);
	}

	/**
	 * Adds the provided target to the HTML-element.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page
	 * @param target
	 */
	public static void addTarget(StringBuilder page, String target)
	{
		if (target == null || target.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "target", target);
	}

	/**
	 * Appends the tooltip-attribute to the HTML-element.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 * @param tooltip		Tooltip to show
	 */
	public static void addTooltip(StringBuilder page, String tooltip)
	{
		if (tooltip == null || tooltip.compareTo(EMPTY) == 0)
			return;
		// Tooltips are always escaped. Callers must pass plain text, not entities, or those
		// entities will show up literally.
		addAttribute(page, "title", tooltip, true);
	}

	/**
	 * Adds the provided type-value to the specified HTML-element's type-attribute.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param type
	 */
	public static void addType(StringBuilder page, String type)
	{
		if (type == null || type.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "type", type);
	}

	/**
	 * Adds the provided vertical-align-value to the specified HTML-element's valign-attribute.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param alignment
	 */
	public static void addValign(StringBuilder page, String alignment)
	{
		if (alignment == null || alignment.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "valign", alignment);
	}

	/**
	 * Adds the provided value to the specified HTML-element's value-attribute.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param value
	 */
	public static void addValue(StringBuilder page, String value)
	{
		if (value == null || value.compareTo(EMPTY) == 0)
			return;
		// Values are escaped, and an empty value writes no value attribute at all.
		addAttribute(page, "value", value, true);
	}

	/**
	 * Adds the provided width to the specified HTML-element's width-attribute.
	 * <p>
	 * Use a non-negative value for adding the attribute to the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param width		Value added to the attribute.
	 */
	public static void addWidth(StringBuilder page, int width)
	{
		if (width < 0)
			return;
		addAttribute(page, "width", width);
	}

	/**
	 * Adds the provided width to the specified HTML-element's width-attribute.
	 * <p>
	 * Use a non-empty value for adding the attribute to the HTML-element.
	 * 
	 * @param page		StringBuilder the values are in.
	 * @param width		Value added to the attribute.
	 */
	public static void addWidth(StringBuilder page, String width)
	{
		if (width == null || width.compareTo(EMPTY) == 0)
			return;
		addAttribute(page, "width", width);
	}

	/**
	 * Creates a HTML-markup for a possible anchor-element.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String describing the anchor's HTML-markup.
	 */
	public static String closeAnchor()
	{
		return "</a>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates a HTML-markup for a specified form-element's end.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String terminating the form's definition.
	 */
	public static String closeForm()
	{
		return "</form>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates a HTML-markup for a possible table-element.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String describing the table's HTML-markup.
	 */
	public static String closeTable()
	{
		return "</table>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates a HTML-markup for a possible tBody-element.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String describing the tBody's HTML-markup.
	 */
	public static String closeTbody()
	{
		return "</tbody>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates a HTML-markup for a specified TD-element's end.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String describing the HTML-markup for closing the specified TD-element.
	 */
	public static String closeTD()
	{
		return "</td>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates a HTML-markup for a specified TR-element's end.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String describing the HTML-markup for closing the specified TR-element.
	 */
	public static String closeTR()
	{
		return "</tr>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates an HTML anchor element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param href		URL to the method call
	 * @param onClick	Optional: method to call if anchor is clicked.
	 * @return String describing the HTML-markup for creating the anchor element.
	 */
	public static String createAnchor(String href, String onClick)
	{
		return createAnchor(href, onClick, null);
	}

	/**
	 * Creates an HTML anchor element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param href		URL to the method call
	 * @param onClick	Optional: method to call if anchor is clicked.
	 * @param styleClass Styles, that are applied to the a-tag.
	 * @return String describing the HTML-markup for creating the anchor element.
	 */
	public static String createAnchor(String href, String onClick, String styleClass)
	{
		return createAnchor(href, onClick, styleClass, null, null);
	}

	/**
	 * Creates an HTML anchor element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param href		URL to the method call
	 * @param onClick	Optional: method to call if anchor is clicked.
	 * @param elementId	Optinal: optional id of element
	 * @return String describing the HTML-markup for creating the anchor element.
	 */
	public static String createAnchor(String href, String onClick, String styleClass, String target, String elementId)
	{
		StringBuilder page = new StringBuilder(256);

		page.append("<a");
		addHREF(page, href);
		addElementID(page, elementId);
		addOnClick(page, onClick);
		addTarget(page, target);
		addStyleClass(page, styleClass);

		page.append(">"); //$NON-NLS-1$
		page.append(NEXTLINE);

		return page.toString();
	}

	/**
	 * Creates an empty div with a CSS class specifying the background image via CSS
	 * 
	 * @param styleClass String; CSS class to access the needed background image.
	 * @return String; HTML markup to generate a background image via CSS
	 */
	public static String createBackgroundImage(String styleClass)
	{
		return createBackgroundImage(styleClass, null);
	}

	/**
	 * Creates an empty div with a CSS class specifying the background image via CSS
	 * 
	 * @param styleClass String; CSS class to access the needed background image.
	 * @param onClick String; Optional: method to call if the image is clicked.
	 * @return String; HTML markup to generate a background image via CSS
	 */
	public static String createBackgroundImage(String styleClass, String onClick)
	{
		StringBuilder page = new StringBuilder(128);

		page.append("<div"); //$NON-NLS-1$
		if (styleClass != null)
		{
			page.append(" class=\""); //$NON-NLS-1$
			page.append(styleClass);
			page.append(QUOTE);
		}
		if (onClick != null)
			addOnClick(page, onClick);
		page.append(">"); //$NON-NLS-1$
		page.append(END_DIV);

		return page.toString();
	}

	/**
	 * Creates a HTML-checkbox element.
	 * 
	 * @param name		Name of the checkbox.
	 * @param id		Id of the checkbox (overrules the name if set)
	 * @param value		Value of the checkbox.
	 * @param radio		True if the markup should be generated for a radiobutton, false otherwise.
	 * @param disabled	True if the markup should be generated for a disabled element, false otherwise.
	 * @param onClick	Optional: method to call if checkbox is clicked.
	 * @return String describing the HTML-markup for creating the checkbox.
	 */
	public static String createCheckBox(String name, String id, String value, boolean checked, boolean radio, boolean disabled, String onClick, String tooltip)
	{
		return createCheckBox(name, id, value, checked, radio, disabled, onClick, tooltip, EMPTY);
	}

	/**
	 * Creates a HTML-checkbox element.
	 * 
	 * @param name		Name of the checkbox.
	 * @param id		Id of the checkbox (overrules the name if set)
	 * @param value		Value of the checkbox.
	 * @param radio		True if the markup should be generated for a radiobutton, false otherwise.
	 * @param disabled	True if the markup should be generated for a disabled element, false otherwise.
	 * @param onClick	Optional: method to call if checkbox is clicked.
	 * @param style		Style-definitions
	 * @return String describing the HTML-markup for creating the checkbox.
	 */
	public static String createCheckBox(String name, String id, String value, boolean checked, boolean radio, boolean disabled, String onClick, String tooltip, String style)
	{
		StringBuilder page = new StringBuilder(1024);

		page.append("<input"); //$NON-NLS-1$
		if (radio)
			addType(page, "radio");
		else
			addType(page, "checkbox");
		addName(page, name);
		// When set, the id is written through GUIResourceIDHelper, not through addID.
		if (id != null && !id.isEmpty())
			page.append(SPACE).append(GUIResourceIDHelper.getElementIdAsDomString(id));
		addValue(page, value);
		addOnClick(page, onClick);
		addElementStyle(page, style);
		addTooltip(page, tooltip);

		// checked and disabled are written as bare boolean attributes.
		if (checked)
			page.append(" checked "); //$NON-NLS-1$
		if (disabled)
			page.append(" disabled "); //$NON-NLS-1$
		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		return page.toString();
	}

	/**
	 * Creates a CHECKBOX table data element.
	 * 
	 * @param content			Content that fills the TD
	 * @param styleClass		Style-class of the TD
	 * @param align				Value of the TDs align-attribute.
	 * @param noWrap			false adds the nowrap-attribute to the TD
	 * @param colspan			Value of the TDs colspan-attribute.
	 * @param rowspan			Value of the TDs rowspan-attribute.
	 * @param displayTD			Should the TD be displayed?
	 * @return String describing the HTML-markup for creating the TD.
	 */
	public static String createCheckboxTD(String content, String styleClass, String align, boolean noWrap, int colspan, int rowspan, boolean displayTD)
	{
		StringBuilder page = new StringBuilder(256);

		String style = EMPTY;
		if (!displayTD)
		{
			style = DISPLAY_NONE; //set display:none in style-attribute only if the TD should not be displayed
		}
		// A hidden cell is marked with display:none in its style attribute and is still rendered
		// in the markup.
		page.append(beginCheckboxTD(colspan, rowspan, align, noWrap, styleClass, style, null));

		// Blank or whitespace-only content is replaced by HTMLSPACE_ELEMENT, so the cell never
		// renders empty.
		if (content == null || content.trim().compareTo(EMPTY) == 0)
			page.append(HTMLSPACE_ELEMENT);
		else
			page.append(content);
		page.append(endTD());
		return page.toString();
	}

	/**
	 * Creates a TABLE data element.
	 * 
	 * @param Content			Content that fills the TD
	 * @param styleClass		Style-class of the TD
	 * @param align				Value of the TDs align-attribute.
	 * @param OnMouseDownFnc	onMouseDownFunction
	 * @param colspan			Value of the TDs colspan-attribute.
	 * @param noWrap 			allow table data to be broken into multiple lines<br>
	 * 							true = allow wrap<br> 
	 * 							false = no wrap
	 * @return String describing the HTML-markup for creating the TD.
	 */
	public static String createCheckboxTD(String content, String styleClass, String align, String OnMouseDownFnc, boolean noWrap, int colspan)
	{
		StringBuilder page = new StringBuilder(256);

		page.append("<td"); //$NON-NLS-1$
		addStyleClass(page, styleClass);
		addValign(page, "top"); //$NON-NLS-1$
		addAlign(page, align);
		addColSpan(page, colspan);
		addOnMouseDown(page, OnMouseDownFnc);
		// This variant always hides the cell with display:none.
		addElementStyle(page, DISPLAY_NONE);
		if (!noWrap)
			page.append(" nowrap"); //$NON-NLS-1$
		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		if (content == null || content.trim().compareTo(EMPTY) == 0)
			page.append(HTMLSPACE_ELEMENT);
		else
			page.append(content);
		page.append(endTD());
		return page.toString();
	}
	
	/**
	 * Generate the HTML-Code for an SVG Warning-Icon with a tooltip
	 * @param tooltip: Tooltip the icon should display
	 * @return String with the HTML-Code snippet
	 */
	public static String createWarnIcon(String tooltip)
	{
		return createIcon(SvgIcons.get().getWarning(), tooltip, "warning");
	}
	
	/**
	 * Generate the HTML-Code for an SVG-Icon with a tooltip
	 * @param svgIconMetaData: Contains the data of the SvgIcon to display
	 * @param tooltip: Tooltip the icon should display
	 * @param fillColor: Additional CSS-class the icon is styled with.
	 * @return String with the HTML-Code snippet
	 */
	public static String createIcon(SvgMetaData svgIconMetaData, String tooltip, String fillColor)
	{
		// The tooltip is escaped here because it is passed to the icon renderer as a ready-made
		// attribute string.
		String attr = tooltip == null ? null : "title=\"" + OWASPHelper.escapeHtmlAttribute(tooltip) + "\"";
		String classes = "grid-font-icon";
		if (fillColor!=null)
			classes += " "+fillColor;
		return IconSystem.get().renderIconWithoutUsesNotation(svgIconMetaData, null, classes, attr).asString();
	}

	/**
	 * Creates a HTML-markup for a FORM-element's begin.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String describing the form's HTML-markup.
	 */
	public static String createForm(Grid grid)
	{
		return createForm(grid, EMPTY);
	}

	/**
	 * Creates a HTML-markup for a FORM-element's begin.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param grid	Grid to get request information from
	 * @param styleClass Class to add to the form-tag
	 * 
	 * @return String describing the form's HTML-markup.
	 */
	public static String createForm(Grid grid, String styleClass)
	{
		StringBuilder page = new StringBuilder(1024);
		// The form always posts. Its id and name both come from the grid configuration name.
		page.append("<form method=\"post\""); //$NON-NLS-1$
		addElementID(page, grid.getConfiguration().getName());

		//Add some random request-Parameter to force reloading the HTML-content on a new rendered form (this will beat caching)
		ITAComponent.RequestData requestData = grid.getRequestData();
		// The current query string becomes the form action, so posting the form returns to the
		// same request with the same parameters.
		String action = requestData.getQueryString();
		
		//If there is already a 't'-Parameter change it otherwise add it 
		if(requestData.getParameterMap().containsKey("t"))
			action = action.replace("t"+EQUALS_CHAR+requestData.getParameter("t"), "t"+EQUALS_CHAR+UniqueIdGenerator.generateId(2));
		else
			action += "&t"+EQUALS_CHAR+UniqueIdGenerator.generateId(2);
		
		// The action is escaped here as a whole because addAction passes its value to addAttribute
		// without escaping. Escaping it a second time in addAction would double-encode it, for
		// example turning "&" into "&amp;amp;".
		addAction(page, OWASPHelper.escapeHtmlAttribute("?"+action));
		
		// styleClass must not be null, because isEmpty is called on it directly. The class
		// attribute uses single quotes, unlike the double quotes that addAttribute writes.
		if(!styleClass.isEmpty())
			page.append(" class='"+styleClass+"'");

		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		return page.toString();
	}

	/**
	 * Creates an HTML image element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param context		Context identifier, value is used to determine the call's source.
	 * @param name		Name of the image-file.
	 * @param tooltip	Tooltip of the image.
	 * @return String describing the HTML-markup for creating the image element.
	 */
	public static String createImg(String context, String name, String tooltip)
	{
		return createImg(context, name, tooltip, null, -1, -1, null, (Parameters[]) null);
	}

	/**
	 * Creates an HTML image element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param context		Context identifier, value is used to determine the call's source.
	 * @param name		Name of the image-file.
	 * @param tooltip	Tooltip of the image.
	 * @param width		Width of the image.
	 * @param height		Height of the image.
	 * @return String describing the HTML-markup for creating the image element.
	 */
	public static String createImg(String context, String name, String tooltip, int width, int height)
	{
		return createImg(context, name, tooltip, null, width, height, null, (Parameters[]) null);
	}

	/**
	 * Creates an HTML image element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param context		Context identifier, value is used to determine the call's source.
	 * @param name		Name of the image-file.
	 * @param tooltip	Tooltip of the image.
	 * @param width		Width of the image.
	 * @param height		Height of the image.
	 * @param elementId	Optinal: optional id of element
	 * @return String describing the HTML-markup for creating the image element.
	 */
	public static String createImg(String context, String name, String tooltip, int width, int height, String elementId)
	{
		return createImg(context, name, tooltip, null, width, height, elementId, (Parameters[]) null);
	}

	/**
	 * Creates an HTML image element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param context		Context identifier, value is used to determine the call's source.
	 * @param name		Name of the image-file.
	 * @param tooltip	Tooltip of the image.
	 * @param onClick	Optional: method to call if the image is clicked.
	 * @param width		Width of the image.
	 * @param height		Height of the image.
	 * @param elementId	Optinal: optional id of element
	 * @param parameters	Optional: Additional attributes for the image.
	 * @return String describing the HTML-markup for creating the image element.
	 */
	public static String createImg(String context, String name, String tooltip, String onClick, int width, int height, String elementId, Parameters[] parameters)
	{
		StringBuilder page = new StringBuilder(256);

		page.append("<img"); //$NON-NLS-1$

		StringBuilder url = new StringBuilder(128);
		// If context or name is null, src stays empty and addSRC leaves the attribute out.
		if (context != null && name != null)
		{
			url.append(EvitaWebHelper.getEvitaWebContext());
			url.append("/"); //$NON-NLS-1$
			url.append(context);
			url.append("/"); //$NON-NLS-1$
			url.append(name);
		}

		addSRC(page, url.toString());
		// A border of 0 is always written, because addBorder accepts any value of 0 or more.
		addBorder(page, 0);
		addWidth(page, width);
		addHeight(page, height);
		addElementID(page, elementId);
		addParams(page, parameters);
		addOnClick(page, onClick);
		addTooltip(page, tooltip);
		addAlt(page, tooltip);
		page.append(CLOSE_TAG); //$NON-NLS-1$
		page.append(NEXTLINE);

		return page.toString();
	}

	/**
	 * Creates an HTML image element.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param context		Context identifier, value is used to determine the call's source.
	 * @param name		Name of the image-file.
	 * @param tooltip	Tooltip of the image.
	 * @param onClick	Optional: method to call if the image is clicked.
	 * @param elementId	Optinal: optional id of element
	 * @return String describing the HTML-markup for creating the image element.
	 */
	public static String createImg(String context, String name, String tooltip, String onClick, String elementId)
	{
		return createImg(context, name, tooltip, onClick, -1, -1, elementId, (Parameters[]) null);
	}

	/**
	 * Creates an HTML div element with the image as background and optional an image, 
	 * when this is a svg that requires the use tag.
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param context		Context identifier, value is used to determine the call's source.
	 * @param name		Name of the image-file.
	 * @param tooltip	Tooltip of the image.
	 * @param onClick	Optional: method to call if the image is clicked.
	 * @param width		Width of the image.
	 * @param height		Height of the image.
	 * @param elementId	Optinal: optional id of element
	 * @param parameters	Optional: Additional attributes for the image.
	 * @return String describing the HTML-markup for creating the image element.
	 */
	public static String createImgDiv(String context, String name, String tooltip, String onClick, int width, int height, String elementId, Parameters[] parameters)
	{
		StringBuilder page = new StringBuilder(256);

		//The outer div, to define the position
		page.append("<div style=\"position:relative\">");

		//The element that spans the size with z-index 1, so the content gets richt-clicked
		page.append("<div class=\"image-holder\"");

		StringBuilder url = new StringBuilder(128);
		if (context != null && name != null)
		{
			url.append(EvitaWebHelper.getEvitaWebContext());
			url.append("/"); //$NON-NLS-1$
			url.append(context);
			url.append("/"); //$NON-NLS-1$
			url.append(name);
		}

		addSRC(page, url.toString());

		// A known SVG is drawn inline inside the holder. Any other image is drawn as a CSS
		// background scaled to width by height pixels.
		SvgMetaData svgMetaData = HitlistResource.getSvgMetaData(name);

		StringBuilder boxStyle = new StringBuilder(256);
		boxStyle.append("position:relative;top:0px;left:0px;z-index:1;width:").append(width).append("px;height:").append(height).append("px;");
		if (svgMetaData==null)
			boxStyle.append("background-image: url(").append(url.toString()).append(");background-size:").append(width).append("px ").append(height).append("px");

		addElementStyle(page, boxStyle.toString());
		addElementID(page, elementId);
		addParams(page, parameters);
		addOnClick(page, onClick);
		addTooltip(page, tooltip);
		addAlt(page, tooltip);
		page.append(CLOSE_TAG); //$NON-NLS-1$
		if (svgMetaData!=null)
			page.append(IconSystem.get().renderIconWithUsesNotation(svgMetaData, false).asString());
		page.append(END_DIV);

		//The transparent element that spans the size with z-index 2 (higher than the img-holder), so the content gets onclick and movable
		
		page.append("<div ");
		// The overlay uses z-index 2, above the holder's 1, so that it receives clicks and drag
		// events. Width and height are used as given, so a negative value produces invalid CSS.
		addElementStyle(page, "position:absolute;top:0px;left:0px;z-index:2;width:"+width+"px;height:"+height+"px;");
		page.append(CLOSE_TAG); //$NON-NLS-1$
		page.append(END_DIV);
		
		//End of outer div
		page.append(END_DIV);
		
		page.append(NEXTLINE);

		return page.toString();
	}

	/**
	 * Builds a fixed-height ellipsis container with one span per row. The RTL attribute is added
	 * so that the text direction follows the user interface.
	 */
	public static String createInnerRowDiv(String[] rows, int maxRows, int lineHeight)
	{
		//Calculate the Max-Height of the div
		int maxHeight = maxRows*lineHeight;
		
		StringBuilder page = new StringBuilder();
		page.append("<div ").append("style=\"height:").append(maxHeight).append("px;line-height:").append(lineHeight).append("px\" class=\"grid-ellipsis\" ").append(RTLController.getRTLDOMAttribute()).append(">");
		page.append("<div class=\"grid-ellipsis-entry\" data-max-rows=\"").append(maxRows).append("\" data-max-height=\"").append(maxHeight).append("\">");
		// Rows are appended without escaping, so callers must pass markup that is already escaped.
		for (String row : rows) 
			page.append("<span>").append(row).append("</span>");				 
	
		page.append("</div></div>");
		return page.toString();
	}
	
	/**
	 * Creates an HTML-input element.
	 * 
	 * @param type		Type of the input element markup, e.g. text.
	 * @param name		Name of the input element markup.
	 * @param value	Value of the input element markup.
	 * @param size		Size of the input element markup.
	 * @param maxLength	Maximum amount of characters for the input element markup.
	 * @return String describing the HTML-markup for creating the input element.
	 */
	public static String createInput(String type, String name, String value, int size, int maxLength)
	{
		return createInput(type, name, value, size, maxLength, null, null);
	}

	/**
	 * Creates an HTML-input element.
	 * 
	 * @param type		Type of the input element markup, e.g. text.
	 * @param name		Name of the input element markup.
	 * @param value	Value of the input element markup.
	 * @param size		Size of the input element markup.
	 * @param maxLength	Maximum amount of characters for the input element markup.
	 * @param style	Style for styling the input-control
	 * @param styleClass		CSS-class for styling the input-control
	 * @return String describing the HTML-markup for creating the input element.
	 */
	public static String createInput(String type, String name, String value, int size, int maxLength, String style, String styleClass)
	{
		StringBuilder page = new StringBuilder(256);

		page.append("<input"); //$NON-NLS-1$
		addType(page, type);
		addName(page, name);
		addValue(page, value);
		addSize(page, size);
		addMaxLength(page, maxLength);
		addStyleClass(page, styleClass);
		addElementStyle(page, style);
		page.append(CLOSE_SINGLE_TAG); //$NON-NLS-1$ 
		page.append(NEXTLINE);

		return page.toString();
	}

	public static String createLineBreak()
	{
		return "<BR>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates the markup for a MultiValueCell, which shows a popup when clicked.
	 * 
	 * @param items				Items to render
	 * @param styleClass		Style-class of the cell
	 * @param tabIndex			Optional: tabbing position of the markup inside the layouting.
	 * @param colId				Column id for which we are creating the content
	 */
	public static String createMultiValueCell(Items items, String styleClass, int tabIndex, int colId)
	{
		StringBuilder page = new StringBuilder(1024);

		page.append("<div"); //$NON-NLS-1$
		addStyleClass(page, styleClass);
		addTabIndex(page, tabIndex);
		// The name "colId" followed by the column id identifies the column of this cell; for
		// example, column 7 gives name="colId7".
		page.append(" name=\"colId" + colId + "\"");

		StringBuilder onClickParam = new StringBuilder(1024);
		// The generated onclick calls showMultiValueCell with a JavaScript array of string
		// literals. For items "a" and "b" the result is: return showMultiValueCell(['a','b'],
		// event).
		onClickParam.append("return showMultiValueCell(["); //$NON-NLS-1$

		//Calculate the fist value
		String firstValue = null;

		//iterate the sorted items
		for (Item item : items.getSortedItems())
		{
			//Read values from resource (especially for enums)
			String itemString = item.convertItemToDisplayString(true, items.getDisplayValueFormatRule(), false);
			// Items whose display string is null are left out of both the popup array and the
			// visible first value.
			if (itemString != null)
			{
				if (firstValue == null)
					firstValue = itemString;
				else
					onClickParam.append(",");

				// Each value is JavaScript-escaped because it sits inside a single-quoted literal
				// within an HTML attribute. addOnClick itself does not escape.
				onClickParam.append("\'").append(OWASPHelper.escapeJavaScript(itemString)).append("\'");

			}
		}
		onClickParam.append("], event)");
		addOnClick(page, onClickParam.toString());

		page.append(">");
		// Only the first non-null sorted value is shown in the cell. The full list appears only in
		// the popup.
		page.append(OWASPHelper.escapeHtml(firstValue));
		page.append("</div>");

		return page.toString();
	}
	
	/**
	 * Creates the markup for the resizesplitter of the table.
	 */
	public static String createResizeSplitter()
	{
		return "<div class=\"resizesplitter\" id=\"resizeSplitter\" style=\"display:none;height:100%\" ></div>";
	}

	/**
	 * Creates a HTML-markup for a possible table-element.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return StringBuilder describing the table's HTML-markup.
	 */
	public static StringBuilder createTable()
	{
		return createTable(null, null, null, -1, -1, -1);
	}

	/**
	 * Creates a HTML-markup for a possible table-element.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param styleClass CSS-class for styling the Table (Set as @class-Attribute)
	 * @param id ID of  the table
	 * @param width The tables width in dementions (%)
	 * @param spacing The tables spacing
	 * @param padding The tables padding
	 * @param border The tables border
	 * @return StringBuilder describing the table's HTML-markup.
	 */
	public static StringBuilder createTable(String styleClass, String id, String width, int spacing, int padding, int border)
	{
		StringBuilder page = new StringBuilder(1024);
		page.append("<table"); //$NON-NLS-1$
		// Every table generated here blocks the browser's context menu.
		page.append(" oncontextmenu=\"return false;\"");

		addStyleClass(page, styleClass);
		addID(page, id);
		addWidth(page, width);
		addCellPadding(page, padding);
		addCellSpacing(page, spacing);
		addBorder(page, border);

		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		return page;
	}

	/**
	 * Creates a HTML-markup()
	 *  for a possible tBody-element.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param styleClass Style that should be added to the table
	 * @param id ID of the table
	 * @param tbodyType Specifies if the tbodytag ist normal-type or of subheader-type
	 * @return StringBuilder describing the tBody's HTML-markup.
	 */
	public static StringBuilder createTbody(String styleClass, String id, GridHelper.TbodyType tbodyType, Map<String, String> additionalAttributes)
	{
		StringBuilder page = new StringBuilder(64);
		page.append("<tbody"); //$NON-NLS-1$
		addStyleClass(page, styleClass);
		addID(page, id);
		if (additionalAttributes != null)
		{
			for (Map.Entry<String, String> entry : additionalAttributes.entrySet())
			{
				// The extra attributes are written unescaped, in the map's iteration order.
				addAttribute(page, entry.getKey(), entry.getValue());
			}
		}

		if (tbodyType != null)
			addAttribute(page, "tbodyType", tbodyType.getValue());

		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		return page;
	}

	/**
	 * Creates a HTML-markup for a possible tBody-element.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @param styleClass
	 *            Style that should be added to the table
	 * @param id
	 *            ID of the table
	 * @param row
	 *            Row with a valid DocumentObject
	 * @param grid
	 *            Grid (e.g List, Tree)
	 * @param tbodyType
	 *            Specifies if the tbodytag ist normal-type or of subheader-type
	 * @return StringBuilder describing the tBody's HTML-markup.
	 */
	public static StringBuilder createTbodyMenu(String styleClass, String id, Row row, Grid grid, GridHelper.TbodyType tbodyType)
	{
		DoxisServer server = grid.getDoxisServer();
		StringBuilder page = new StringBuilder(1024);
		page.append("<tbody"); //$NON-NLS-1$
		addStyleClass(page, styleClass);
		addID(page, id);
		addParams(page, row.getParameters());

		String tbodyId = EMPTY;
		DragItemType itemType = DragItemType.UNDEFINED;
		// If id lookup fails, the error is logged and the tbody gets an empty value and data-type
		// UNDEFINED, so rendering carries on.
		try
		{
			tbodyId = getId(row.getObject(), server);
			itemType = getItemType(row.getObject());
		}
		catch (BpmLineException e)
		{
			LOGGER.error(EMPTY, e);
		}

		page.append(" value=\"");
		// The id is written without escaping.
		page.append(tbodyId);
		page.append("\" ");

		final int typeValue = itemType.getValue();
		page.append(" data-type=\"").append(typeValue).append("\"");

		// A row is draggable only when drag and drop is enabled for the row, browser events are
		// enabled for the grid, and the item type is known. UNDEFINED items are never draggable.
		if ((row.getConfiguration() != null && row.getConfiguration().isDragDropEnabled()) && grid.getConfiguration().isBrowserEventsEnabled()
				&& itemType != DragItemType.UNDEFINED)
		{
			page.append(" draggable=\"true\"");
		}

		// Rows become selectable only when neither the row nor the grid is read-only and the grid
		// has browser events enabled. A row without a configuration is never selectable.
		if (row.getConfiguration() != null && !row.getConfiguration().isReadOnly() && !grid.getConfiguration().isReadonly() && grid.getConfiguration().isBrowserEventsEnabled())
		{
			page.append(" data-selectable=\"true\"");
		}

		if (tbodyType != null)
			addAttribute(page, "tbodyType", tbodyType.getValue());

		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		return page;
	}

	/**
	 * Creates a TABLE data element for an item.
	 * 
	 * @param items		items of the TD.
	 * @param styleClass		style class to add
	 * @param align				align state
	 * @param colspan			The number of columns that the cell should extend
	 * @param colId				ColID of the column.
	 * @return StringBuilder describing the HTML-markup for creating the TD.
	 */
	public static StringBuilder createTD(Items items, String styleClass, String align, int colspan, int colId)
	{
		return createTD(items, styleClass, align, colspan, 0, colId);
	}

	public static StringBuilder createResponsiveTD(Items items, Column column, String styleClass, String align, int colspan, int rowspan, int colId)
	{
		String content = getItemAsString(items, styleClass, colId);
		String extraClasses = styleClass + " responsive";

		// An essential cell is prefixed with a label showing the column name. The label's
		// attribute and text are escaped separately.
		if (column.isEssential())
		{
			//If the cell is essential, we need to prepend it with a name tag
			StringBuilder actualContent = new StringBuilder(128);

			String tagName = column.getResponsiveTagName();
			// Falls back to the header column name when no responsive tag name is set.
			if (tagName == null)
				tagName = column.getColumnNameIfHeaderColumn();

			actualContent.append("<span class='responsive-name' title='").append(OWASPHelper.escapeHtmlAttribute(tagName)).append("'>").append(OWASPHelper.escapeHtml(tagName)).append(": </span>");
			content = actualContent.toString().concat(content);

			extraClasses = extraClasses + " essential-cell";
		}

		return createTD(content, extraClasses, align, colspan, rowspan, colId);
	}

	/**
	 * Creates a TABLE data element for an item.
	 * 
	 * @param items		items of the TD.
	 * @param styleClass		style class to add
	 * @param align				align state
	 * @param colspan			The number of columns that the cell should extend
	 * @param rowspan			The number of rows that the cell should extend
	 * @return StringBuilder describing the HTML-markup for creating the TD.
	 */
	public static StringBuilder createTD(Items items, String styleClass, String align, int colspan, int rowspan, int colId)
	{
		return createTD(getItemAsString(items, styleClass, colId), styleClass, align, colspan, rowspan, colId);
	}

	/**
	 * Creates a TABLE data element.
	 * 
	 * @param content			Content that fills the TD
	 * @param sytleclass		class to add to this element
	 * @param align				Value of the TDs align-attribute.
	 * @param colspan			Value of the TDs colspan-attribute.
	 * @param rowspan			Value of the TDs rowspan-attribute.
	 * @param colId				ColID of the column.
	 * @return StringBuilder describing the HTML-markup for creating the TD.
	 */
	public static StringBuilder createTD(String content, String sytleclass, String align, int colspan, int rowspan, int colId)
	{
		return createTD(content, sytleclass, align, colspan, rowspan, null, colId);
	}

	/**
	 * Creates a TABLE data element.
	 * 
	 * @param content			Content that fills the TD
	 * @param sytleclass		class to add to this element
	 * @param align				Value of the TDs align-attribute.
	 * @param colspan			Value of the TDs colspan-attribute.
	 * @param rowspan			Value of the TDs rowspan-attribute.
	 * @param tooltip			Tooltip that will be added to the &lt;td&gt;
	 * @param colId				ColID of the column.
	 * @return StringBuilder describing the HTML-markup for creating the TD.
	 */
	public static StringBuilder createTD(String content, String sytleclass, String align, int colspan, int rowspan, String tooltip, int colId)
	{
		return createTD(content, sytleclass, align, null, new ImmutablePair<Integer, Integer>(colspan, rowspan), tooltip, colId);
	}

	/**
	 * Creates a TABLE data element.
	 * 
	 * @param content			Content that fills the TD
	 * @param styleClass		style to add to this element
	 * @param align				Value of the TDs align-attribute.
	 * @param OnMouseDownFnc	onMouseDownFunction
	 * @param colspan			Value of the TDs colspan-attribute.
	 * @param noWrap 			allow table data to be broken into multiple lines<br>
	 * true = allow wrap<br> 
	 * false = no wrap
	 * @param rowspan			Value of the TDs rowspan-attribute.
	 * @return StringBuilder  describing the HTML-markup for creating the TD.
	 */
	public static StringBuilder createTD(String content, String styleClass, String align, String OnMouseDownFnc, boolean noWrap, int colspan, int rowspan)
	{
		// A null style class is turned into an empty one. addStyleClass then leaves the class
		// attribute out entirely.
		String styleclass = styleClass == null ? EMPTY : styleClass;
		String displayValue = content;

		StringBuilder page = new StringBuilder(256);

		if (displayValue == null || displayValue.trim().isEmpty())
			displayValue = HTMLSPACE_ELEMENT;

		page.append("<td"); //$NON-NLS-1$
		addStyleClass(page, styleclass);
		addValign(page, "top"); //$NON-NLS-1$
		addAlign(page, align);
		// OnMouseDownFnc is appended verbatim, so it must be a complete attribute with a leading
		// space.
		if (OnMouseDownFnc != null)
			page.append(OnMouseDownFnc);
		addColSpan(page, colspan);
		addRowSpan(page, rowspan);
		// noWrap works in the opposite sense to its name: false adds the nowrap attribute and true
		// allows wrapping.
		if (!noWrap)
			page.append(" nowrap"); //$NON-NLS-1$

		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		page.append(displayValue);
		page.append(endTD());

		return page;
	}

	/**
	 * Creates a TABLE data element.
	 * 
	 * @param content			Content that fills the TD
	 * @param styleClass		style to add to this element
	 * @param align				Value of the TDs align-attribute.
	 * @param OnMouseDownFnc	onMouseDownFunction
	 * @param span				Values of the TDs colspan- (left) and rowspan-attribute (right).
	 * @param tooltip			Tooltip that will be added to the &lt;td&gt;
	 * @param colId				ColID of the column.
	 * @return StringBuilder  describing the HTML-markup for creating the TD.
	 */
	public static StringBuilder createTD(String content, String styleClass, String align, String OnMouseDownFnc, Pair<Integer, Integer> span, String tooltip, int colId)
	{
		String displayValue = content;

		StringBuilder page = new StringBuilder(256);

		page.append(beginTD(span.getLeft(), span.getRight(), align, OnMouseDownFnc, styleClass, tooltip, colId));
		//Columns with an id of 1000 or above get no content
		if (colId < 1000)
		{
			if (displayValue == null || displayValue.trim().compareTo(EMPTY) == 0)
				displayValue = HTMLSPACE_ELEMENT;
			page.append(displayValue);
		}
		page.append(endTD());

		return page;
	}

	/**
	 * Creates a TABLE row element.
	 * 
	 * @return String describing the HTML-markup for creating the TR.
	 */
	public static String createTR()
	{
		return "<tr>" + NEXTLINE; //$NON-NLS-1$
	}

	/**
	 * Creates a TABLE row element.
	 * 
	 * @param styleClass		style to add to this element
	 * @param id				ID to add to this row
	 * @param style				CSS-Style to add to the TR
	 * @return StringBuilder describing the HTML-markup for creating the TR.
	 */
	public static StringBuilder createTR(String styleClass, String id, String style)
	{
		return createTR(styleClass, id, style, null);
	}

	/**
	 * Creates a TABLE row element.
	 * 
	 * @param styleClass			style to add to this element
	 * @param id					ID to add to this row
	 * @param style					CSS-Style to add to the TR
	 * @param additionalAttributes	attributes which will be added to the row markup.
	 * @return StringBuilder describing the HTML-markup for creating the TR.
	 */
	public static StringBuilder createTR(String styleClass, String id, String style, Map<String, String> additionalAttributes)
	{
		StringBuilder page = new StringBuilder(64);
		page.append("<tr"); //$NON-NLS-1$
		addStyleClass(page, styleClass);
		addElementStyle(page, style);
		addID(page, id);
		
		if (additionalAttributes != null)
		{
			for (Map.Entry<String, String> entry : additionalAttributes.entrySet())
			{
				addAttribute(page, entry.getKey(), entry.getValue());
			}
		}
		page.append(CLOSE_TAG);
		page.append(NEXTLINE);
		return page;
	}

	/**
	 * Creates an image-markup for a stateimage of the openstatus of hierarchy-elements
	 * @param open
	 * @param onClick
	 * @return String describing the HTML-markup for creating the statusimage.
	 */
	public static String createTreeOpenStateImage(boolean open, String onClick)
	{
		StringBuilder page = new StringBuilder(256);

		page.append("<div class=\"");
		if (open)
		{
			page.append("hitlist-hierarchy-open");
		}
		else
		{
			page.append("hitlist-hierarchy-close");
		}
		page.append(QUOTE);
		addOnClick(page, onClick);
		page.append(CLOSE_TAG);

		page.append("</div>");
		return page.toString();
	}

	/**
	 * Creates a TABLE row element for a Row in a Filter.
	 * 
	 * @param onMouseOverFnc	Function to call on mouseover-event.
	 * @param onMouseOutFnc		Function to call on mouseout-event.
	 * @param onMouseUpFnc		Function to call on mouseup-event.
	 * @param id				Id of the TR
	 * @return StringBuilder describing the HTML-markup for creating the TR.
	 */
	public static StringBuilder createTRForFilter(String onMouseOverFnc, String onMouseOutFnc, String onMouseUpFnc, String id)
	{
		StringBuilder page = new StringBuilder(64);

		page.append("<tr"); //$NON-NLS-1$
		addOnMouseOver(page, onMouseOverFnc);
		addOnMouseOut(page, onMouseOutFnc);
		addOnMouseUp(page, onMouseUpFnc);
		addID(page, id);
		page.append(CLOSE_TAG);
		page.append(NEXTLINE);

		return page;
	}

	/**
	 * Creates a URL according to the provided values.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param context		Context identifier, value is used to determine the call's source.
	 * @param name		Name of the calling method.
	 * @param parameters	Optional: Additional parameters for the URL.
	 * @return String describing the URL pointing to a GUIMethod of the provided class.
	 */
	public static String createURL(String context, String name, Parameters[] parameters)
	{
		StringBuilder page = new StringBuilder(128);

		// If context or name is null, the path is left out and only the query part is returned.
		if (context != null && name != null)
		{
			page.append(EvitaWebHelper.getEvitaWebContext());
			page.append("/"); //$NON-NLS-1$
			page.append("evitaweb"); //$NON-NLS-1$
			page.append("/"); //$NON-NLS-1$
			page.append(context);
			page.append("/"); //$NON-NLS-1$
			page.append(name);
		}

		// A null array adds no "?" at all, while an empty array adds a lone "?".
		if (parameters != null)
		{
			page.append("?"); //$NON-NLS-1$
			// Names and values are appended without encoding and pairs are joined with "&amp;".
			// For example, a=1 and b=2 give "?a=1&amp;b=2". Every element must be non-null, since
			// its fields are read directly.
			for (int i = 0; i < parameters.length; i++)
			{
				page.append(parameters[i].name);
				page.append(EQUALS_CHAR);
				page.append(parameters[i].value);
				if (i < parameters.length - 1)
					page.append(AMP); //$NON-NLS-1$
			}
		}
		return page.toString();
	}

	/**
	 * Creates a URL according to the provided values.
	 * <p>
	 * The caller must construct a valid URL with query parameters.
	 * 
	 * @param servlet	Name of the calling servlet.
	 * @param parameters	Optional: Additional parameters for the URL.
	 * @return String describing the URL pointing to a GUIMethod of the provided class.
	 */
	public static String createURLForServlet(String servlet, Parameters[] parameters)
	{
		StringBuilder page = new StringBuilder(128);

		if (servlet != null)
		{
			page.append(EvitaWebHelper.getEvitaWebContext());
			page.append("/"); //$NON-NLS-1$
			page.append(servlet);
		}

		if (parameters != null)
		{
			page.append("?"); //$NON-NLS-1$
			// Uses the same joining rules as createURL: unencoded values separated by "&amp;".
			for (int i = 0; i < parameters.length; i++)
			{
				page.append(parameters[i].name);
				page.append(EQUALS_CHAR);
				page.append(parameters[i].value);
				if (i < parameters.length - 1)
					page.append(AMP); //$NON-NLS-1$
			}
		}
		return page.toString();
	}

	/**
	 * Creates a HTML-markup for a specified div-element's end.
	 * <p>
	 * May cause unpredictable results if the element does not support this action.
	 * 
	 * @return String describing the HTML-markup to end a div-element.
	 */
	public static String endDiv()
	{
		return END_DIV;

	}

	public static String getId(Object item, IDoxisServer server) throws BpmLineException
	{
		String id = EMPTY;
		// A null item or an unrecognised type yields the empty string. A recognised information
		// object can still yield null from getInformationObjectId.
		if (item != null)
		{
			// This check stands apart from the else-if chain below. If an item is both a
			// RowContainer and one of the later types, the later branch overwrites this id.
			if (item instanceof RowContainer)
				id = getInformationObjectIdFromRowContainer((RowContainer) item, server);

			// ITask is tested before IInformationObject because a task is also cast to an
			// information object here. Reversing the order would skip the "<new>" replacement.
			if (item instanceof ITask)
			{
				id = getInformationObjectId(server, (IInformationObject) item);
				//We have to use value "&lt;new>" to set the correct informationObject properties in GUI. But we have to set task code as DOM-Element-ID to identify this new task.
				if ("<new>".equals(id))
					id = ((ITask) item).getCode();

			}
			else if (item instanceof IInformationObject)
				id = getInformationObjectId(server, (IInformationObject) item);
			else if (item instanceof IWFWorkItem)
				id = getWorkItemId((IWFWorkItem) item);
			else if (item instanceof IWFWorkBasket)
				id = ((IWFWorkBasket) item).getId();
			else if (item instanceof OrganizationalElement)
				id = ((OrganizationalElement) item).getId();
			else if (item instanceof DocumentObject)
			{
				DocumentObject documentObj = (DocumentObject) item;
				if (documentObj.getDocument() != null)
					id = getInformationObjectId(server, (documentObj.getDocument()));
			}
			else if (item instanceof LinkObject)
			{
				LinkObject documentObj = (LinkObject) item;
				if (documentObj.getInformationObject() != null)
					id = getInformationObjectId(server, (documentObj.getInformationObject()));
			}
			else if (item instanceof NotificationSubscription)
			{
				id = ((NotificationSubscription) item).getID();
			}
			else if (item instanceof AggregationRow)
			{
				id = ((AggregationRow) item).getUniqueRowId();
			}
		}
		return id;
	}
	
	public static String getItemAsString(Items items, String styleClass, int colId)
	{
		String content = "";
		if (items != null)
		{
			// Several items are rendered as a multi-value popup cell, and a single item is
			// rendered inline. Null items give HTMLSPACE_ELEMENT.
			if (items.size() > 1)
				content = renderItems(styleClass, items, colId);
			else
				content = renderItem(items);
		}
		else
			content = HTMLHelper.HTMLSPACE_ELEMENT;

		return content;
	}
	
	public static DragItemType getItemType(Object object)
	{
		if (object == null)
			return DragItemType.UNDEFINED;
		DragItemType itemType = DragItemType.UNDEFINED;
		if (object instanceof RowContainer)
		{
			RowContainer container = (RowContainer) object;
			// A container that is itself a task is reported as TASK before its document or
			// workitem is looked at.
			if (container instanceof ITask)
				return DragItemType.TASK;
			IDocument document = container.getDocument();
			IInformationObject informationObject = container.getInformationObject();
			IWFWorkItem workItem = container.getWfItem();

			// Within a container, a document takes precedence over a workitem, and a workitem
			// takes precedence over a task information object.
			if (document != null)
				return getDocumentItemType(document);
			if (workItem != null)
				return DragItemType.WORKITEM;
			if (informationObject instanceof ITask)
				return DragItemType.TASK;
		}
		// A RowContainer that matched none of the cases above falls through to these type checks
		// and ends as UNDEFINED unless one of them matches.
		if (object instanceof ITask)
			return DragItemType.TASK;
		else if (object instanceof IDocument)
		{
			IDocument document = (IDocument) object;
			return getDocumentItemType(document);
		}
		else if (object instanceof IWFWorkItem)
		{
			itemType = DragItemType.WORKITEM;
		}
		else if (object instanceof OrganizationalElement)
		{
			itemType = DragItemType.ORGANISATION;
		}
		else if (object instanceof DocumentObject)
		{
			DocumentObject tmpDocumentObj = (DocumentObject) object;
			if (tmpDocumentObj.getDocument() != null)
				itemType = getDocumentItemType(tmpDocumentObj.getDocument());
		}
		else if (object instanceof LinkObject)
		{
			LinkObject linkObj = (LinkObject) object;
			if (linkObj.getInformationObject() != null)
			{
				IInformationObject infOb = linkObj.getInformationObject();
				if (infOb instanceof IDocument)
					itemType = getDocumentItemType((IDocument) infOb);
				else if (infOb instanceof ITask)
					itemType = DragItemType.TASK;
			}
		}
		return itemType;
	}
	
	//As the grid knows what it is, it can provide the information
	public static String getParentNodeId(Grid grid)
	{
		// Grid types 9 to 14 and 32 are the records view, 33 is the quicksearch result list and 35
		// is the directory document list. Every other type has no parent node and yields "".
		switch (GridMapper.getGridType(grid.getRequestData()))
		{
		//Grid types of the records-view
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 32:
			return getParentNodeIdForRecord(grid);
		//Quicksearch result list
		case 33:
			return getParentNodeIdForDocListQuicksearch(grid);
		//Directory document list
		case 35:
			return getParentNodeIdForDirectoryDocList(grid);
		
		default:
					return "";
		}
	}
	
	//Get the ID of the object the grid based on (e.g. Document for DocList, Workitem for Todolist)
	public static String getParentObjectId(Grid grid)
	{
		switch (GridMapper.getGridType(grid.getRequestData()))
		{
		//Grid types of the records-view
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 32:
		{
			//Get "openertab" as session-attribute -> This tells this specific node from the guided navigation tab
			String openerId = RecordGridHelper.getOpenerTabSession(grid.getRequestData());
			CubeFolder openerFolder = grid.getWebSession().getFolder(openerId);
			if(openerFolder != null)
				return openerFolder.getID();
			break;
		}
		case 33: //For Quicksearch, the parent is the directory it was performed, if there was selected one...
		{
			if (grid instanceof QuickSearchResultComponent)
			{
				QuickSearchResultComponent qsResultComp = (QuickSearchResultComponent) grid;
				//Only when search is not inclusive child nodes, the object based is relevat
				if (qsResultComp.getDirectoryObject() != null && qsResultComp.getDirectoryObject().getCubeDirectory() != null && !qsResultComp.isSearchInclusivSubNodes())
					 return qsResultComp.getDirectoryObject().getCubeDirectory().getId();
				else if (qsResultComp.getFolder()!=null && !qsResultComp.isSearchInclusivSubNodes())
					return qsResultComp.getFolder().getID();
			}
			break;
		}
		case 35: //For DirectoryDocumentList, the object it is based upon equals the parent of the grid
		{
			if (grid instanceof DirectoryDocumentListComponent)
			{
				DirectoryDocumentListComponent ddlComp = (DirectoryDocumentListComponent) grid;
				if (ddlComp.getDirectoryObject() != null)
					 return ddlComp.getDirectoryObject().getID();
			}
			break;
		}
		//Task lists
		case 43:
		case 46:
		{
			if (grid instanceof TaskInformationObjectList)
			{
				TaskInformationObjectList tlComp = (TaskInformationObjectList) grid;
				if (tlComp.getTask() != null)
					 return tlComp.getTask().getTaskId();
			}
			break;
		}
		//Document lists of a workitem
		case 6:
		case 31:
		{
			if (grid instanceof CubeDocumentList)
			{				
				CubeDocumentList tlComp = (CubeDocumentList) grid;
				// A failure to read the workitem is logged, and the method returns "" instead of
				// throwing.
				try
				{
					if (tlComp.getWorkItem()!=null)
						 return tlComp.getWorkItem().getGUID();
				}
				catch (BpmLineException e)
				{
					LOGGER.error("",e);
				}
				
			}
			break;
		}
			
		default:
		{
			return "";
		}
		}
		// Reached when a case matched but found no object, so the result is always non-null.
		return "";
	}
	
	//Gets the objecttype based on the given grid...
	public static DragItemType getParentType(Grid grid)
	{
		switch (GridMapper.getGridType(grid.getRequestData()))
		{
		//Document lists of a workitem
		case 6:
		case 31:
			return DragItemType.WORKITEM;
		
		//Grid types of the records-view
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 32:
			return DragItemType.FOLDER;

		case 33:
		{
			// A quicksearch is typed by its request parameters, and "dirid" takes precedence over
			// "folderid". If neither is present the type is UNDEFINED.
			String directoryId = GridMapper.getParameterByName("dirid", grid.getRequestData());
			if ((directoryId != null) && !directoryId.isEmpty())
				return DragItemType.DIRECTORY_PRIVATE;

			String folderId =  GridMapper.getParameterByName("folderid", grid.getRequestData());
			if ((folderId != null) && !folderId.isEmpty())
				return DragItemType.FOLDER;
			break;
		}
		case 35:
			return DragItemType.DIRECTORY_PRIVATE;
		//Task lists
		case 43:
		case 46:
			return DragItemType.TASK;
		default:
			break;
		}
		return DragItemType.UNDEFINED;
	}
	
	public static StringBuilder startDiv(String styleClass)
	{
		StringBuilder stringBuilder = new StringBuilder();
		// A null or empty class gives a bare <div>.
		if (styleClass!=null && !styleClass.isEmpty())
			stringBuilder.append("<div class=\"").append(styleClass).append("\">");
		else
			stringBuilder.append("<div").append(">");
		
		return stringBuilder;
	}

	/**
	 * Adds the RTL-DOM-attribute to the HTML-element.
	 * <p>
	 * Adds the attribute to the HTML-element.
	 * 
	 * @param page			StringBuilder the values are in.
	 */
	private static void addRTLDetection(StringBuilder page)
	{
		page.append(SPACE); // separate attribute from element
		page.append(RTLController.getRTLDOMAttribute());	
	}
	
	private static String beginCheckboxTD (int colspan, int rowspan, String align, boolean noWrap, String styleClass,	String style, String id)
	{
		StringBuilder page = new StringBuilder(256);

		page.append("<td"); //$NON-NLS-1$
		addStyleClass(page, styleClass);
		addValign(page, "top"); //$NON-NLS-1$
		addAlign(page, align);
		addColSpan(page, colspan);
		addRowSpan(page, rowspan);
		addID(page, id);
		addElementStyle(page, style);
		
		if (!noWrap)
			page.append(" nowrap"); //$NON-NLS-1$
		page.append(CLOSE_TAG);

		page.append(NEXTLINE);

		return page.toString();
	}

	private static String beginTD(int colspan, int rowspan, String align, String OnMouseDownFnc, String styleClass, String tooltip, int colId)
	{
		StringBuilder page = new StringBuilder(256);

		page.append("<td"); //$NON-NLS-1$

		//hard coded css-classes to the both columns
		if (COLUMN_ID_ROW_NUMBER == colId) //to make a difference from the column with value -1, which is normal information attribute column without header with own width adjusting position
		{
			addStyleClass(page, COLUMN_ID_ROW_NUMBER_CSS_CLASS);
		}
		else if (COLUMN_ID_OPENER_LINK == colId)
		{
			addStyleClass(page, HTMLHelper.COLUMN_ID_OPENER_LINK_CSS_CLASS);
		}
		else
		{
			String colStyle = styleClass;
			if (colStyle != null)
				colStyle += " colStyle";
			else
				colStyle = "colStyle";

			// For any other column, the class ends in "colStyle" followed by the column id. For
			// example, styleClass "cell" with colId 5 gives class="cell colStyle5", and a null
			// styleClass with colId 5 gives class="colStyle5".
			addStyleClass(page, colStyle +colId);
		}
		
		addAlign(page, align);
		// OnMouseDownFnc is appended raw, not through addAttribute. It must therefore carry its
		// own leading space, attribute name and quotes, for example ' onmousedown="f()"'.
		if (OnMouseDownFnc != null)
			page.append(OnMouseDownFnc);
		addColSpan(page, colspan);
		addRowSpan(page, rowspan);
		addRTLDetection(page);
		addTooltip(page, tooltip);
		page.append(CLOSE_TAG);

		page.append(NEXTLINE);

		return page.toString();
	}

	private static String endTD()
	{
		return "</td>" + NEXTLINE; //$NON-NLS-1$
	}

	private static DragItemType getDocumentItemType(IDocument document)
	{
		// The order matters: folder is tested before directory, and directory before removed. A
		// removed folder is therefore still reported as FOLDER.
		if (BluelineHelper.isFolder(document))
		{
			return DragItemType.FOLDER;
		}
		else if (BluelineHelper.isDirectory(document))
		{
			boolean isPrivate = BluelineHelper.isPrivateDirectory(document);

			if (isPrivate)
			{
				return DragItemType.DIRECTORY_PRIVATE;
			}
			return DragItemType.DIRECTORY_PUBLIC;
		}
		else if(document.isRemoved())
		{
			return DragItemType.DOCUMENT_RETENTION;
		}

		return DragItemType.DOCUMENT;
	}

	private static String getInformationObjectId(IDoxisServer server, IInformationObject informationObject)
	{
		if (informationObject == null)
		{
			return null;
		}

		String idtoUse = null;
		IDocument document = null;
		if (informationObject instanceof IDocument)
		{
			document = (IDocument) informationObject;
		}

		// The record id is looked up only for versioned folder documents on a non-Sedna server.
		// Every other object uses the id from its own DocumentID.
		if (!BluelineHelper.isSednaServer(server.getDocumentServer()) && BluelineHelper.isFolder(informationObject) && document != null && document.getVersionNumber() > 0)
		{
			try
			{
				idtoUse = BluelineHelper.getRecordId(server.getDocumentServer(), server.getSession(), document);
			}
			catch (BlueLineException e)
			{
				//fallback ID from document (not latest version) as we could not find another ID...
				idtoUse = document.getDocumentID().getID();
			}
		}
		else
		{
			//Use the DocumentID from the informationobject, as document could be null, if this is a BlueLinePropertySet with just document Id...
			idtoUse = informationObject.getDocumentID().getID();
		}

		return idtoUse;
	}

	private static String getInformationObjectIdFromRowContainer(RowContainer rowContainer, IDoxisServer server) throws BpmLineException
	{
		String id = EMPTY;
		IInformationObject informationObject = rowContainer.getInformationObject();
		IWFWorkItem workItem = rowContainer.getWfItem();
		if (informationObject != null)
		{
			id = getInformationObjectId(server, informationObject);
		}
		// When a row container holds both an information object and a workitem, the workitem id
		// wins because it is assigned last.
		if (workItem != null)
		{
			id = getWorkItemId(workItem);
		}
		return id;
	}
	private static String getParentNodeIdForDirectoryDocList(Grid grid)
	{
		String id = EMPTY;
		if (grid instanceof DirectoryDocumentListComponent)
		{
			DirectoryDocumentListComponent dirDocList = (DirectoryDocumentListComponent) grid;
			
			if (dirDocList.getNode()!=null) //Not sure when may not be given, but for safety...
				id = dirDocList.getNode().getID();
		}
		return id;
	}

	private static String getParentNodeIdForDocListQuicksearch(Grid grid)
	{
		//Check for searched directory node, otherwise for the record node
		String id = EMPTY;
		if (grid instanceof QuickSearchResultComponent)
		{
			QuickSearchResultComponent quickSearchResultComp = (QuickSearchResultComponent) grid;
			
			//Only give an ID, if the search is not inclusive subnodes (therefore the grid loses its original-context)
			if ((quickSearchResultComp.getDirectoryNode()!=null) && !quickSearchResultComp.isSearchInclusivSubNodes())
				id = quickSearchResultComp.getDirectoryNode().getID();
			else if ((quickSearchResultComp.getRecordNode()!=null) && !quickSearchResultComp.isSearchInclusivSubNodes())
				id = quickSearchResultComp.getRecordNode().getID();
		}
		return id;
	}

	private static String getParentNodeIdForRecord(Grid grid)
	{
		String id = EMPTY;
		if (grid instanceof FolderListComponent)
		{
			FolderListComponent folderListComp = (FolderListComponent) grid;
			if (folderListComp.getNode()!=null) //Not sure when may not be given, but for safety...
				id = folderListComp.getNode().getID();
		}
		else if (grid instanceof WorkitemsListComponent)
		{
			WorkitemsListComponent workitemListComp = (WorkitemsListComponent) grid;
			if (workitemListComp.getNode()!=null) //Not sure when may not be given, but for safety...
				id = workitemListComp.getNode().getID();
		}
		else if (grid instanceof WorkitemsSearchListComponent)
		{
			WorkitemsSearchListComponent workitemListInSearchComp = (WorkitemsSearchListComponent) grid;
			if (workitemListInSearchComp.getNode()!=null) //Not sure when may not be given, but for safety...
				id = workitemListInSearchComp.getNode().getID();
		}
		else if (grid instanceof CubeDynamicDMSListComponent)
		{
			CubeDynamicDMSListComponent dynamicListComp = (CubeDynamicDMSListComponent) grid;
			if (dynamicListComp.getNode()!=null) //Not sure when may not be given, but for safety...
				id = dynamicListComp.getNode().getID();
		}
		
		return id;
	}

	private static String getWorkItemId(IWFWorkItem workItem) throws BpmLineException
	{
		String id = EMPTY;
		if (workItem != null)
		{
			id = WorkBasketComponent.getWorkitemPropertyAsString(workItem, WorkBasketComponent.getBasicXMLIds(), null);
		}
		return id;
	}

	private static String renderItem(Items items)
	{
		//Create new Template for each item....
		StringBuilder page = new StringBuilder(128);

		//Get String representation of the item
		String value = items.getItemAsString();
		//Set to htmlspace if empty
		if (value.trim().isEmpty())
			value = HTMLHelper.HTMLSPACE_ELEMENT;

		//Editable div
		if (items.isEditable())
		{
			//Div to edit
			page.append("<div");
			// The edit div, input and show div ids all derive from the item id, with the suffixes
			// _editdiv, _input and _showdiv. Client scripts find them by these names.
			addID(page, items.getItem().getId() + "_editdiv"); //ID is always the id of the item, but always suffix "_editdiv" //$NON-NLS-1$
			addElementStyle(page, "display:none;");
			addStyleClass(page, "editablecontent-in-grid");
			page.append(">");

			//Input-field to edit
			page.append("<input");
			addType(page, "text");
			// Pressing Enter confirms the edit, and returning false stops the key press from
			// submitting the form.
			addOnKeyPress(page, "if(isEnterPressed(event)){okClick('" + items.getItem().getId() + "',event);return false;}");
			addOnBlur(page, "callFunctionToSetFocusToField('" + items.getItem().getId() + "');");
			addOnClick(page, "callFunctionToSetFocusToField('" + items.getItem().getId() + "');");
			addElementID(page, items.getItem().getId() + "_input"); //ID is always the id of the item, but always suffix "_input" //$NON-NLS-1$
			addValue(page, EMPTY);
			page.append(HTMLHelper.CLOSE_SINGLE_TAG);

			//OK button
			page.append("<button");
			addName(page, "ok");
			addOnClick(page, "okClick('" + items.getItem().getId() + "',event);");
			page.append(">");
			page.append("<span class=\"btn-ok-icon\">");
			page.append(IconSystem.get().renderIconWithoutUsesNotation(SvgIcons.get().getSymbolOk()).asString());
			page.append("</span></button>");

			//Cancel button
			page.append("<button");
			addName(page, "cancel");
			addOnClick(page, "cancelClick('" + items.getItem().getId() + "',event);");
			page.append(">");
			page.append("<span class=\"btn-cancel-icon\">");
			page.append(IconSystem.get().renderIconWithoutUsesNotation(SvgIcons.get().getSymbolCancel()).asString());
			page.append("</span></button>");
			//Endtag of div container of edit stuff
			page.append("</div>");

			//Div to show
			page.append("<div");
			page.append(" onmousehover=\"this.style.background='yellow'\" ");
			page.append(" onmouseout=\"this.style.background=''\" ");
			addID(page, items.getItem().getId() + "_showdiv"); //$NON-NLS-1$
			addElementStyle(page, "display:'';");
			addOnClick(page, "editClick('" + items.getItem().getId() + "',event);");

			page.append(CLOSE_TAG);
			// This literal must stay equal to HTMLSPACE_ELEMENT, or empty editable cells will show
			// nothing instead of ". . .".
			if (value.equals("<span></span>")) //$NON-NLS-1$
				value = ". . .";

			page.append(value);
			//Endtag of other div-container
			page.append("</div>");
		}
		else
			page.append(value);

		return page.toString();
	}

	private static String renderItems(String styleclass, Items items, int colId)
	{
		// Multi-value cells rendered from a TD use tab index 0.
		return createMultiValueCell(items, styleclass, 0, colId);
	}

	/**
	 * Structure to contain attribute-values for the HTML-elements.
	 * <p>
	 * Placed between (inner) square brackets:
	 * 		[name=value].
	 * </p>
	 */
	public static class Parameters
	{
		private String name = EMPTY;
		private String value = EMPTY;

		public Parameters(String aName, String aValue)
		{
			name = aName;
			value = aValue;
		}

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return value;
		}

		public void setName(String aName)
		{
			name = aName;
		}

		public void setValue(String aValue)
		{
			value = aValue;
		}
	}
	
	public static class HorrizontalDivTable
	{
		StringBuilder sb;
		
		public HorrizontalDivTable()
		{
			// The builder starts with the outer div open, and cells are added inside it until
			// build closes it.
			sb = new StringBuilder("<div class=\"grid-div-table\">");
		}
		
		public void addCell(String value, boolean escape, boolean isFirstCell)
		{
			String content = value;
			
			// With escape false, or with a null value, the content is appended as is; a null value
			// appears as the text "null".
			if(escape && content!=null)
				content = OWASPHelper.escapeHtml(content);
			
			sb.append("<div");
			if (isFirstCell)
				sb.append(" class=\"space-block\"");
			//Base-Direction is auto for each div
			
			sb.append(" dir=\"auto\">").append(content).append("</div>");
			
		}
		
		public String build()
		{
			// Each call appends a closing div, so build should be called only once.
			return sb.append("</div>").toString();
		}
		
	}
}
