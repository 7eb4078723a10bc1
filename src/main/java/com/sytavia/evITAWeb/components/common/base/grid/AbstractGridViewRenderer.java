package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.GridAddionalInnerRow;
import com.sytavia.evITAWeb.components.common.table.rows.Row;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

abstract public class AbstractGridViewRenderer {
	
	private static final String ADDIONAL_GRID_ROW_STYLE = "addional-grid-row";
	public static final String CLASS_FIXED_CELL = "fixed-cell";
	private static final String CLASS_FULL_SIZE_ELEMENT = "full-size-element";
	private static final String CLASS_RESPONSIVE_GRID = "responsive-grid";
	private static final Pattern CSS_COLOR_VALUE = Pattern.compile("[#a-zA-Z0-9(),.% ]+");
	
	/**
	 * Explicit row configuration colors take precedence over the row's own colors. For example,
	 * config background "red" with row foreground "blue" gives "background-color:red;
	 * color:blue;".
	 */
	private static final String getRowStyle(Row row) {
		StringBuilder sb = new StringBuilder(64);
		
		if(row.getConfiguration().getBackgroundColor() != null){
			sb.append("background-color:"+ row.getConfiguration().getBackgroundColor() + "; ");
		}else{
			if (row.getBackgroundColor() !=null) {
				sb.append("background-color:"+ row.getBackgroundColor() + "; ");
			}
		}
		
		if(row.getConfiguration().getForegroundColor() != null){
			sb.append("color:"+ row.getConfiguration().getForegroundColor() + ";");
		}else{
			if (row.getForegroundColor() !=null) {
				sb.append("color:"+ row.getForegroundColor() + ";");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Return and appropriate class name for the given row depending on its background and/or foreground colors.
	 * 
	 * @param row The row to be processed.
	 * 
	 * @return An appropriate class name or null, if row does not have custom background or foreground color
	 */
	private static final String getClassNameForCustomRowBackground(final Row row) {
		String className = null;
		
		String rowBackgroundColor = row.getBackgroundColor();
		String rowForegroundColor = row.getForegroundColor();
		
		if(rowBackgroundColor != null) {
			className = "custom-background";
		
			if(rowForegroundColor != null) {
				className += " custom-foreground";			
			}
		} else if(rowForegroundColor != null) {
			className = "custom-foreground";
		}
		
		return className;
	}
	
	/**
	 * The basic <tr> wrapper tag for rows.
	 * 
	 * @param row the row used for the building the <tr>. Background and font colors are derived by the row
	 *            style/color, the config and set bold.
	 * 
	 * @return basic TR wrapper tags
	 */
	protected static final StringBuilder addGridRowTr(final Row row) {
		return addGridRowTr(row, "");
	}
	
	/**
	 * The basic <tr> wrapper tag for rows.
	 * 
	 * @param row the row used for the building the <tr>. Background and font colors are derived by the row style/color, the config and set bold.
	 * @param style some additional class informations
	 * @return basic TR wrapper tags
	 */
	protected static final StringBuilder addGridRowTr(final Row row, final String style) {
		String styleClass = style == null ? "" : style;
		
		String color = getRowStyle(row);
		StringBuilder sb = new StringBuilder();
		// The "bold" prefix is followed by a space so it stays a separate class from styleClass.
		sb.append(row.getConfiguration().isBold() ? "bold " + styleClass : styleClass);
		
		String customBackgroundClassName = getClassNameForCustomRowBackground(row);
		if(customBackgroundClassName != null) {
			sb.append(' ').append(customBackgroundClassName).append(' ');
		}
		
		return HTMLHelper.createTR(sb.toString(), null, color);
	}
	
	/**
	 * The basic <tr> wrapper tag for rows with aditional attributes.
	 * 
	 * @param row the row used for the building the <tr>. Background and font colors are derived by the row style/color, the config and set bold.
	 * 
	 * @return basic TR wrapper tags
	 */
	protected static final StringBuilder addGridRowTrWithAttributes(final Row row) {
		String color = getRowStyle(row);
		StringBuilder sb = new StringBuilder();
		sb.append(row.getConfiguration().isBold() ? "bold " : "");
		
		String customBackgroundClassName = getClassNameForCustomRowBackground(row);
		if(customBackgroundClassName != null) {
			sb.append(' ').append(customBackgroundClassName).append(' ');
		}
		
		// The item type number is emitted as data-type so client script can tell row kinds apart.
		int type = HTMLHelper.getItemType(row.getObject()).getValue();
		Map<String,String> attributes = new HashMap<String,String>();
		attributes.put("data-type", String.valueOf(type));
		
		return HTMLHelper.createTR(sb.toString(), "", color, attributes);
	}

	protected Grid grid;

	/**
	 * Returns the grid object
	 * 
	 * @return grid object
	 */
	final public Grid getGrid() {
		return grid;
	}
	
	/**
	 * Sets the grid object
	 * @param grid
	 */
	final public void setGrid(Grid grid) {
		this.grid = grid;
	}
	
	/**
	 * The hidden tbody carries the escaped row markup wrapped in an escaped table tag, for script
	 * to unescape and insert. The top and bottom spacer bodies must follow it, since script fills
	 * them in later.
	 */
	protected void addDataForDynamicRendering(StringBuilder outputBuffer, StringBuilder rowContainerBody) {
		
		// Adding some 'empty' tbody elements that will be later modified by JS...
		outputBuffer.append("<tbody id=\"gridRowStringData\" style=\"display:none\">");
		outputBuffer.append("<tr>");
		outputBuffer.append("<td><span>&lt;table&gt;");
		// append row content that is now inside a hidden table
		outputBuffer.append(OWASPHelper.escapeHtml(rowContainerBody.toString()));
		outputBuffer.append("&lt;&#x2f;table&gt;");
		outputBuffer.append("</span></td>");
		outputBuffer.append("</tr>");
		outputBuffer.append("</tbody>");
		
		outputBuffer.append("<tbody class=\"dynSpaceTop\">");
		outputBuffer.append("<tr class=\"space-top\">");
		outputBuffer.append("</tr>");
		outputBuffer.append("</tbody>");
		
		outputBuffer.append("<tbody class=\"dynSpaceBottom\">");
		outputBuffer.append("<tr class=\"space-bottom\">");
		outputBuffer.append("</tr>");
		outputBuffer.append("</tbody>");
	}
	
	/**
	 * Adds matching class style for every column. The style via class elements are required to set the
	 * min and max width. Note: the result stringbuilder isn't reseted in the method.
	 * 
	 * @param outputBuffer is the holder for the style tag
	 */
	protected final void appendColumnStyle(final StringBuilder outputBuffer) {
		Table model = getGrid().getTable();

		StringBuilder widthLessColumnNames = new StringBuilder(64);
		outputBuffer.append("<style type=\"text/css\">");
		// The extra column names are written into the widthless list first, so they come before
		// any numbered column.
		appendExtraColumnStyle(widthLessColumnNames, getGrid().getConfiguration());
		
		for(int i = 0 ; i < model.getNumberOfColumns() ; i++) {
			outputBuffer.append(".colStyle").append(i).append("{");
			Column column = grid.getTable().getColumn(i);
			
			String minMaxWidth = null;
			// A pixel width wins over a character width. A column with neither is listed for
			// client-side width calculation unless it is marked to be ignored. Fit-content columns
			// are never sized or listed.
			if(!column.isFitContent()) {
				if(column.getMaxWidth() > 0) {
					minMaxWidth = column.getMaxWidth() + "px";
				} else if(column.getMaxCharWidth() > 0) {
					minMaxWidth = column.getMaxCharWidth() + "em";
				} else if(!column.isIgnoredForMinWidthCalc()) {
					// Entries end in a comma, so the JavaScript array literal keeps a trailing
					// comma, for example ["colStyle0","colStyle2",].
					widthLessColumnNames.append("\"colStyle").append(i).append("\",");
				}
				
				if(minMaxWidth != null) {
					outputBuffer.append("min-width:").append(minMaxWidth);
					outputBuffer.append(";max-width:").append(minMaxWidth).append(";");
				}
			}
			
			String alignment = getAlignmentStringValue(column);
			if(!alignment.isEmpty()) {
				outputBuffer.append("text-align:" + alignment + ";");
			}
			
			if(column.isHideColumnWhenEmpty() && getGrid().getTable().isColumnEmpty(column)) {
				outputBuffer.append("display:none;");
			}
			
			outputBuffer.append("}");
		}
		
		// Set 'mandatory' cell's color, if needed
		String mandatoryColor = grid.getRequestData().getParameter("mandatorycolor");
		if(mandatoryColor != null && !mandatoryColor.isEmpty() && CSS_COLOR_VALUE.matcher(mandatoryColor).matches()) {
			outputBuffer.append(".darkzoneDheadertop > *.mandatory-grid{background-color:").append(mandatoryColor).append(";}");
		}
		outputBuffer.append("</style>");
		outputBuffer.append("<script>");
		outputBuffer.append("var cellWidthoutWidth=[").append(widthLessColumnNames).append("];");
		outputBuffer.append("</script>");
	}
	
	/**
	 * Extra column definitions.
	 * 
	 * @param outputBuffer
	 * @param config
	 */
	protected void appendExtraColumnStyle(final StringBuilder outputBuffer, final GridConfiguration config) {
		// Show numbers columns
		if(config.isShowNumbers()) {
			outputBuffer.append("\"").append("colStyle-row-number").append("\",");
		}
		
		if(config.showOpenLink()) {
			outputBuffer.append("\"").append("colStyle-opener-link").append("\",");
		}
	}
	
	protected String createClassNameForCell(final Column col, final Column column, final Items items) {
		StringBuilder sb = new StringBuilder();
		// Multi-value cells always use "multivaluecell" and ignore the display class name.
		if (items.size() > 1) {
			sb.append("multivaluecell");
		} else {
			if (col.getDisplayClassName() == null) {
				sb.append("cell");
			} else {
				sb.append(col.getDisplayClassName());
			}
		}

		// append the column's custom cell class name
		if (column.getCustomCellClassName() != null) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			sb.append(column.getCustomCellClassName());
		}

		Table table = column.getTable();
		if (table != null && table.isFixedColumn(column)) {
			sb.append(" ").append(CLASS_FIXED_CELL);
		}

		return sb.toString();
	}
	
	/**
	 * Creates the start of the html for the given grid configuration.
	 * 
	 * @param rowHtml buffer that will hold the result.
	 * @param config the grid configuration.
	 */
	protected void createHitlistBase(final GridConfiguration config, StringBuilder rowHtml) {
		GridConfiguration.FullSizeConfiguration fullSizeConfig = config.getFullSizeConfiguration();
		
		StringBuilder classNames = new StringBuilder();
		// Any full-size mode other than OFF adds the full-size class. With no full-size mode, the
		// responsive class gets a leading space.
		if(fullSizeConfig.getMode() != GridConfiguration.FullSizeConfiguration.FullSizeMode.OFF) {
			classNames.append(CLASS_FULL_SIZE_ELEMENT);
		}

		if(fullSizeConfig.isResponsiveFixedColumns()) {
			classNames.append(" ").append(CLASS_RESPONSIVE_GRID);
		}

		rowHtml.append(HTMLHelper.createForm(grid, classNames.toString()));
		// These wrappers are opened here and left open for the caller to close.
		rowHtml.append("<div id=\"gridFocusPanel\" tabIndex=\"0\"></div>");
		rowHtml.append("<div id=\"hitlistbodydiv\">");
	}
	
	/**
	 * Creates the empty row for the aggregation row structure, an extra empty 'tr' spanning all columns.
	 * 
	 * @param amountOfTds The amount of columns.
	 * 
	 * @return Content as StringBuilder
	 */
	protected StringBuilder getAggregationResultEmptyRow(final int amountOfTds) {
		StringBuilder sb = new StringBuilder();
		sb.append(HTMLHelper.createTbody("total-aggregation-extra-column", "", GridHelper.TbodyType.AGGRE_EXTRA_ROW, null));
		sb.append(HTMLHelper.createTR());
		sb.append(HTMLHelper.createTD("", "", null, null, false, amountOfTds, 0));
		sb.append(HTMLHelper.closeTR());
		sb.append(HTMLHelper.closeTbody());
		return sb;
	}
	
	protected String getAggregationRowStyle() {
		return "aggregationrow";
	}
	
	/**
	 * Alignment codes 0, 1 and 2 map to left, center and right. Any other value gives "" and no
	 * text-align rule.
	 */
	protected String getAlignmentStringValue(final Column column) {
		String value = "";
		if(column.getAlignment() == 2) {
			value = "right";
		} else if(column.getAlignment() == 1) {
			value = "center";
		} else if(column.getAlignment() == 0) {
			value = "left";
		}
		return value;
	}
	
	protected String getAlternateRowColorClassName(final Row row, boolean isDarkCell) {
		String rowColor = null;
		// Grid or row can be read only
		if(getGrid().getConfiguration().isReadonly() || row.getConfiguration().isReadOnly()) {
			rowColor = "nonselect";
		} else if(isDarkCell && grid.getConfiguration().isAlternateRowColorEnabled()) {
			rowColor = "darkzone";
		} else {
			rowColor = "palezone";
		}

		return rowColor;
	}
	
	protected int getInnerRowCount() {
		// There is one row for the main row
		return 1+grid.getTable().getAddionalInnerRows().size();
	}
	
	/**
	 * Each inner row with empty content that is not rendered lowers the rowspan by one. For
	 * example, 3 inner rows with one empty and skipped give 1+3-1=3.
	 */
	protected int getRowspanForColumn(final Row row) {
		int rowspan = getInnerRowCount();
		
		// Lets see if we have to adjust inner row count because of cells without content
		for(GridAddionalInnerRow innerRow : grid.getTable().getAddionalInnerRows().values() ) {
			String cellText = innerRow.getContent(row);
			if(cellText==null || cellText.isEmpty()) {
				if(!innerRow.isRenderEmptyCell()) {
					rowspan--;
				}
			}
		}
		
		return rowspan;
	}
	
	/**
	 * The skip rule must match getRowspanForColumn, or the main row's rowspan and the rendered
	 * rows fall out of step.
	 */
	protected final void renderAddionalInnerRows(final StringBuilder rowHtml, final Row row, final int columnCount) {
		for (GridAddionalInnerRow innerRow : grid.getTable().getAddionalInnerRows().values()) {
			String cellText = innerRow.getContent(row);
			
			if(cellText == null || cellText.isEmpty()) {
				if(innerRow.isRenderEmptyCell()) {
					cellText = "";
				} else {
					continue;
				}
			}
			
			String className = ADDIONAL_GRID_ROW_STYLE;
			if(innerRow.getCustomClassName() != null) {
				className = className + " " + innerRow.getCustomClassName();
			}
			rowHtml.append(addGridRowTr(row, className));
			
			
			final GridAddionalInnerRow.TextModificator textModificator = innerRow.getTextModificator(row);
			final boolean modifyText = textModificator != null;
			// Each line is escaped before the text modificator sees it, so modificator output is
			// inserted as HTML without further escaping.
			String[] lines = Pattern.compile("\\r?\\n").split(cellText);
			for(int i = 0 ; i < lines.length ; i++) {
				final String line = OWASPHelper.escapeHtml(lines[i]);
				if(modifyText) {
					lines[i] = textModificator.modifyText(line);
				} else {
					lines[i] = line;
				}
			}
			
			rowHtml.append(HTMLHelper.createTD(
				HTMLHelper.createInnerRowDiv(lines, innerRow.getLineCount(), 18),
				"cell",
				null,
				RTLController.getRTLDOMAttribute(),
				true,
				columnCount, 0));
			
			rowHtml.append(HTMLHelper.closeTR());
		}
	}
	
	protected String getAggregationRowTitle() {
		return getAggregationRowTitle(false);
	}
	
	protected String getAggregationRowTitle(final boolean isAfterEachGroup) {
		StringBuilder sb = new StringBuilder();
		sb.append("<div class=\"filter-column-cutted\">");
		sb.append("<div dir=\"auto\">");
		// The caption is inserted unescaped. Only the tooltip variant returns the same caption
		// raw, without the wrapping divs.
		String title = isAfterEachGroup ? grid.getAggregationRowAfterEachGroup().getCaption() : grid.getAggregationResultRow().getCaption(); 
		
		sb.append(title);
		sb.append("</div>");
		sb.append("</div>");
		return sb.toString();
	}
	
	protected String getAggregationRowTooltip() {
		return getAggregationRowTooltip(false);
	}
	
	protected String getAggregationRowTooltip(final boolean isAfterEachGroup) {
		return isAfterEachGroup ? grid.getAggregationRowAfterEachGroup().getCaption() : grid.getAggregationResultRow().getCaption();
	}
}
