package com.sytavia.evITAWeb.components.common.table;

import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.blueline.metaDataComponents.IColorCondition;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.components.common.base.grid.DisplayItem;
import com.sytavia.evITAWeb.components.common.table.filters.CustomFilter;
import com.sytavia.evITAWeb.components.common.table.filters.Operator;

import java.text.Collator;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * One value of a table cell: the value itself, how it is shown (display item, format type,
 * locale, time) and the values it sorts, filters and groups by when they differ from it.
 */
public class Item {

	/** Format type of content lengths, shown in bytes, KB, MB or GB. */
	private static final int FORMAT_TYPE_CONTENT_LENGTH = 1024;

	private final Table table;
	private Object item;
	private String id = "";
	private DisplayItem displayItem;
	private int formatType = -1;
	private int descriptorType = -1;
	private boolean renderAsHTML = false;
	private boolean useLocale = true;
	private boolean showTime = false;
	private boolean columnHeader = false;
	private Object sortingItem;
	private Object sortingItemFilter;
	private Object sortingItemGroupBy;
	private String filterItem;
	private String groupByItem;
	private String globalValueListDisplayString;
	private String displayString = "";

	/**
	 * @param table the table of the cell
	 */
	public Item(Table table) {
		this.table = table;
	}

	/**
	 * @return the value of the cell
	 */
	public Object getItem() {
		return item;
	}

	/**
	 * Sets the value of the cell (text, number, date, flag or object).
	 */
	public void setItem(Object item) {
		this.item = item;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DisplayItem getDisplayItem() {
		return displayItem;
	}

	/**
	 * Sets the item (icon, check box, rating ...) that is shown instead of the value.
	 */
	public void setDisplayItem(DisplayItem displayItem) {
		this.displayItem = displayItem;
	}

	/**
	 * Sets the value type of the descriptor the value comes from.
	 */
	public void setFormatType(int formatType) {
		this.formatType = formatType;
	}

	public int getDescriptorType() {
		return descriptorType;
	}

	public void setDescriptorType(int descriptorType) {
		this.descriptorType = descriptorType;
	}

	/**
	 * Sets whether the value is HTML and is shown without escaping.
	 */
	public void setRenderAsHTML(boolean renderAsHTML) {
		this.renderAsHTML = renderAsHTML;
	}

	/**
	 * Sets whether numbers are shown in the format of the user's locale.
	 */
	public void setUseLocale(boolean useLocale) {
		this.useLocale = useLocale;
	}

	/**
	 * Sets whether dates are shown with their time.
	 */
	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	/**
	 * Marks the item as the title of a header column.
	 */
	public void setColumnHeader(boolean columnHeader) {
		this.columnHeader = columnHeader;
	}

	/**
	 * Sets the value the cell sorts by instead of its value.
	 */
	public void setSortingItem(Object sortingItem) {
		this.sortingItem = sortingItem;
	}

	/**
	 * Sets the value the cell sorts by among the filter values.
	 */
	public void setSortingItemFilter(Object sortingItemFilter) {
		this.sortingItemFilter = sortingItemFilter;
	}

	/**
	 * Sets the value the cell sorts by when its column is grouped.
	 */
	public void setSortingItemGroupBy(Object sortingItemGroupBy) {
		this.sortingItemGroupBy = sortingItemGroupBy;
	}

	/**
	 * @return the value the group of this cell sorts by
	 */
	public Object getSortingValueGroupBy() {
		return firstNonNull(sortingItemGroupBy, sortingItem, item);
	}

	/**
	 * @return the text the cell is filtered by instead of its formatted value, or null
	 */
	public String getFilterItem() {
		return filterItem;
	}

	public void setFilterItem(String filterItem) {
		this.filterItem = filterItem;
	}

	/**
	 * @return the text the cell is grouped by instead of its formatted value, or null
	 */
	public String getGroupByItem() {
		return groupByItem;
	}

	public void setGroupByItem(String groupByItem) {
		this.groupByItem = groupByItem;
	}

	/**
	 * Sets the text of the value in a global value list, shown instead of the value.
	 */
	public void setGlobalValueListDisplayString(String globalValueListDisplayString) {
		this.globalValueListDisplayString = globalValueListDisplayString;
	}

	/**
	 * Sets the position of the cell (row and column) the item stands in; an item without id gets
	 * its id from it.
	 */
	public void setItemGuid(int guidHigh, int guidLow) {
		if (this.id == null || this.id.isEmpty()) {
			this.id = "item_" + guidHigh + "_" + guidLow;
		}
	}

	/**
	 * Builds the text of the item and keeps it as {@link #toString()}.
	 *
	 * @param useDisplayFormat true to format the value for display (date format, display item,
	 *            column format rule, HTML escaping), false for its plain text
	 * @param format the format rule of the column
	 * @param useFormat true to format numbers (content lengths, locale)
	 * @return the text
	 */
	public String convertItemToDisplayString(boolean useDisplayFormat, ColumnValueFormatRule format, boolean useFormat) {
		String result;
		WebSession session = getWebSession();
		if (useDisplayFormat && displayItem != null && !columnHeader) {
			result = displayItem.getHTMLString();
		} else if (globalValueListDisplayString != null) {
			result = escape(useDisplayFormat, globalValueListDisplayString);
		} else if (item == null) {
			result = "";
		} else if (useDisplayFormat && format != null && format != ColumnValueFormatRule.NONE && session != null) {
			result = escape(useDisplayFormat, ColumnValueFormatRuleConverter.getFormatValueDisplay(session, this, format, true, useFormat));
		} else {
			result = escape(useDisplayFormat, formatValue(session, useDisplayFormat, useFormat));
		}
		displayString = result;
		return result;
	}

	/**
	 * Compares the sorting values of two items.
	 *
	 * @param other the other item
	 * @param isFilterCompare true to compare the values the filter list sorts by
	 * @return a negative number, 0 or a positive number as this item sorts before, with or after
	 *         the other
	 */
	public int compareTo(Item other, boolean isFilterCompare) {
		if (isFilterCompare) {
			return compareValues(firstNonNull(sortingItemFilter, sortingItem, item), firstNonNull(other.sortingItemFilter, other.sortingItem, other.item));
		}
		return compareValues(firstNonNull(sortingItem, item), firstNonNull(other.sortingItem, other.item));
	}

	/**
	 * Compares the values two items group by.
	 */
	public int compareGroupBy(Item other, boolean isFilterCompare) {
		if (groupByItem != null && other.groupByItem != null && sortingItemGroupBy == null && other.sortingItemGroupBy == null) {
			return compareValues(groupByItem, other.groupByItem);
		}
		if (isFilterCompare) {
			return compareTo(other, true);
		}
		return compareValues(getSortingValueGroupBy(), other.getSortingValueGroupBy());
	}

	/**
	 * Compares the values two items are filtered by; items comparing equal give one filter value.
	 */
	public int compareFilter(Item other, boolean isFilterCompare) {
		if (filterItem != null && other.filterItem != null) {
			return compareValues(filterItem, other.filterItem);
		}
		return compareTo(other, true);
	}

	/**
	 * @return true if the value satisfies the conditions of the filter
	 */
	public boolean compareTo(CustomFilter filter) {
		if (filter == null) {
			return false;
		}
		boolean first = matches(filter.getOperator1(), filter.getValue1());
		if (filter.getOperator2() == null || filter.getOperator2().isEmpty()) {
			return first;
		}
		boolean second = matches(filter.getOperator2(), filter.getValue2());
		if (Operator.OR.equals(filter.getFinalOperator())) {
			return first || second;
		}
		return first && second;
	}

	/**
	 * @return true if the value satisfies the color condition, so the row gets its colors
	 */
	public boolean compareTo(IColorCondition colorCondition) {
		if (colorCondition == null) {
			return false;
		}
		WebSession session = getWebSession();
		String operator = colorCondition.getOperator();
		if (session != null) {
			String operatorId = Operator.getOperator(operator, session.getLocalization());
			if (operatorId != null) {
				operator = operatorId;
			}
		}
		return matches(operator, colorCondition.getValue());
	}

	@Override
	public String toString() {
		return displayString;
	}

	private WebSession getWebSession() {
		if (table != null && table.getComponent() != null) {
			return table.getComponent().getWebSession();
		}
		return null;
	}

	private Locale getLocale(WebSession session) {
		if (session != null && session.getLocalization() != null && session.getLocalization().getLocale() != null) {
			return session.getLocalization().getLocale();
		}
		return Locale.getDefault();
	}

	private String escape(boolean useDisplayFormat, String text) {
		if (text == null || !useDisplayFormat || renderAsHTML) {
			return text;
		}
		return OWASPHelper.escapeHtml(text);
	}

	private String formatValue(WebSession session, boolean useDisplayFormat, boolean useFormat) {
		if (item instanceof Date) {
			if (session != null) {
				return DateHelper.getDateAsString(session, (Date) item, showTime);
			}
			return new SimpleDateFormat(showTime ? "dd.MM.yyyy HH:mm:ss" : "dd.MM.yyyy").format((Date) item);
		}
		if (item instanceof Number) {
			Number number = (Number) item;
			if (useFormat && formatType == FORMAT_TYPE_CONTENT_LENGTH) {
				return formatContentLength(number.longValue(), getLocale(session));
			}
			if (useDisplayFormat && useLocale) {
				if (item instanceof Double || item instanceof Float) {
					return NumberFormat.getNumberInstance(getLocale(session)).format(number.doubleValue());
				}
				return NumberFormat.getIntegerInstance(getLocale(session)).format(number.longValue());
			}
		}
		return String.valueOf(item);
	}

	private static String formatContentLength(long length, Locale locale) {
		String[] units = { "Bytes", "KB", "MB", "GB", "TB" };
		double value = length;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value = value / 1024;
			unit++;
		}
		NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
		numberFormat.setMaximumFractionDigits(unit == 0 ? 0 : 1);
		return numberFormat.format(value) + " " + units[unit];
	}

	private static Object firstNonNull(Object... values) {
		for (Object value : values) {
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Compares two values: nulls first, numbers by value, text by the collation of the user's
	 * locale, other values by their own order or their text.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int compareValues(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof String && b instanceof String) {
			Collator collator = Collator.getInstance(getLocale(getWebSession()));
			collator.setStrength(Collator.SECONDARY);
			return collator.compare(a, b);
		}
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
	}

	/**
	 * Checks the value against one condition of a filter.
	 */
	private boolean matches(String operator, String value) {
		if (operator == null || operator.isEmpty()) {
			return true;
		}
		WebSession session = getWebSession();
		String text = item == null ? "" : formatValue(session, true, false);
		if (Operator.BLANK.equals(operator)) {
			return text.trim().isEmpty();
		}
		if (Operator.NONBLANK.equals(operator)) {
			return !text.trim().isEmpty();
		}
		String filterValue = value == null ? "" : value;
		switch (operator) {
			case Operator.EQUAL_IGNORE_CASE:
				return text.equalsIgnoreCase(filterValue);
			case Operator.NOT_EQUAL_IGNORE_CASE:
				return !text.equalsIgnoreCase(filterValue);
			case Operator.LIKE:
				return like(text, filterValue, false);
			case Operator.ILIKE:
				return like(text, filterValue, true);
			case Operator.NOT_LIKE:
				return !like(text, filterValue, false);
			case Operator.NOT_ILIKE:
				return !like(text, filterValue, true);
			default:
				break;
		}
		int comparison;
		Object filterObject = parseFilterValue(filterValue, session);
		if (filterObject == null) {
			comparison = text.compareTo(filterValue);
		} else if (item instanceof Date) {
			comparison = compareValues(DateHelper.getDateWithoutTime((Date) item, session), filterObject);
		} else {
			comparison = compareValues(item, filterObject);
		}
		switch (operator) {
			case Operator.EQUAL:
				return comparison == 0;
			case Operator.NOTEQUAL:
				return comparison != 0;
			case Operator.GREATER:
				return comparison > 0;
			case Operator.GREATEREQUAL:
				return comparison >= 0;
			case Operator.LESS:
				return comparison < 0;
			case Operator.LESSEQUAL:
				return comparison <= 0;
			default:
				return false;
		}
	}

	/**
	 * Reads the value of a condition in the type of the item (number or date in the user's
	 * format); null if the item is text or the value does not parse.
	 */
	private Object parseFilterValue(String value, WebSession session) {
		try {
			if (item instanceof Number) {
				return NumberFormat.getNumberInstance(getLocale(session)).parse(value.trim());
			}
			if (item instanceof Date && session != null) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(session.getDateFormat());
				dateFormat.setLenient(false);
				return dateFormat.parse(value.trim());
			}
		} catch (ParseException e) {
			return null;
		}
		return null;
	}

	/**
	 * SQL like matching: % stands for any text, _ for one character.
	 */
	private static boolean like(String text, String pattern, boolean ignoreCase) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '%') {
				regex.append(".*");
			} else if (c == '_') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		Pattern compiled = ignoreCase ? Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL) : Pattern.compile(regex.toString(), Pattern.DOTALL);
		return compiled.matcher(text).matches();
	}
}
