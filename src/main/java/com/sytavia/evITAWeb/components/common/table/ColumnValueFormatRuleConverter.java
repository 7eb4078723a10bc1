package com.sytavia.evITAWeb.components.common.table;

import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDoubleValue;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskSchedule;
import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.RelativeDateHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.common.base.grid.GridAverageRatingItem;
import com.sytavia.evITAWeb.components.common.base.grid.GridIcon;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.foldermanager.IFolder;

import java.util.Date;

public class ColumnValueFormatRuleConverter {
	
	private ColumnValueFormatRuleConverter(){
		// utility class, no instances
	}
	
	/**
	 * Adds the custom grouping and filter values.
	 *
	 * @param item the item
	 * @param columnId the column id
	 * @param value the value
	 */
	public static void addCustomGroupByAndFilterMappingValue(Item item, String columnId, IValue value) {
		if("AverageRating".equalsIgnoreCase(columnId) && value instanceof IDoubleValue) {

			// The stored rating is halved and truncated toward zero, so 7.0 becomes 3.5 and then
			// "3", and 9.9 becomes "4". Filter and group-by then share that coarse bucket instead
			// of the raw value.
			final Double rating = (((IDoubleValue) value).getValue()) / 2.0;
			final String ratingStr = String.valueOf(rating.intValue());
			item.setFilterItem(ratingStr);
			item.setGroupByItem(ratingStr);
		}
	}

	/**
	 * Adds the custom sorting values.
	 *
	 * @param item the item
	 * @param columnId the column id
	 * @param informationObject the information object
	 */
	public static void addCustomSortingValue(Item item, String columnId, IInformationObject informationObject) {
		ITask task =null;

		if(informationObject instanceof ITask) {
			task = ((ITask) informationObject);
		}

		// Each branch stores the same key for sorting, filter and group-by, so all three stay
		// consistent. Non-task objects get no custom sort key, even if the column id matches.
		if("TaskPriority".equalsIgnoreCase(columnId) && task != null) {
			item.setSortingItem(task.getPriority());
			item.setSortingItemFilter(task.getPriority());
			item.setSortingItemGroupBy(task.getPriority());

		} else if("TaskReminderStatus".equalsIgnoreCase(columnId) && task != null) {
			// Sorting uses the enum's ordinal, so reordering the constants of ReminderStatus or
			// TaskSchedule changes the sort order.
			final ReminderStatus reminderStatus = task.getReminderStatus();
			item.setSortingItem(reminderStatus.ordinal());
			item.setSortingItemFilter(reminderStatus.ordinal());
			item.setSortingItemGroupBy(reminderStatus.ordinal());

		} else if("TaskSchedule".equalsIgnoreCase(columnId) && task != null) {
			final TaskSchedule taskSchedule = task.getSchedule();
			item.setSortingItem(taskSchedule.ordinal());
			item.setSortingItemFilter(taskSchedule.ordinal());
			item.setSortingItemGroupBy(taskSchedule.ordinal());

		} else if ("ProcessInstancePriority".equalsIgnoreCase(columnId) && task != null){
			item.setSortingItem(task.getProcessInstance().getPriority());
			item.setSortingItemFilter(task.getProcessInstance().getPriority());
			item.setSortingItemGroupBy(task.getProcessInstance().getPriority());
		} else if ("ProcessInstanceSchedule".equalsIgnoreCase(columnId) && task != null) {
			// sort by the item value itself
			item.setSortingItem(item.getItem());
			item.setSortingItemFilter(item.getItem());
			item.setSortingItemGroupBy(item.getItem());
		}

	}
		
	/**
	 * Check and create custom display item.
	 *
	 * @param session the session
	 * @param item the item
	 * @param table the table
	 * @param columnId the column id
	 * @param informationObject the information object
	 * @param value the value
	 */
	public static void checkAndCreateCustomDisplayItem(WebSession session, Item item, Table table, String columnId, IInformationObject informationObject, IValue value) {
		Column column = table.getColumn(columnId);						
		if(isIconType(column)) {
			
			// HTML rendering is switched on for every icon column, even when no branch below sets
			// a display item.
			item.setRenderAsHTML(true);				
			if(isTaskPriority(columnId) && isTask(informationObject)) {				
				taskPriorityMapping(item, column, (ITask)informationObject);
			} else if(isTaskReminderStatus(columnId) && isTask(informationObject)) {				
				taskReminderStatusMapping(item, column, (ITask)informationObject);
			} else if(isRating(columnId) && value instanceof IDoubleValue) {
				ratingMapping(session, item, informationObject, value);
			} else if(isTaskScheduleStatus(columnId) && isTask(informationObject)) {				
				taskScheduleMapping(item, column, (ITask)informationObject);
			} else if(isAnnotationStatus(columnId)) {				
				annotationStatusMapping(item, column, value);
			} else if(isSignatureStatus(columnId)) {				
				signatureStatusMapping(item, column, value);
			} else if(isNumberOfCommentItems(columnId)) {
				numberOfCommentItemsMapping(item, column, value);
			} else if(isProcessInstanceDocumentCount(columnId) && isTask(informationObject)) {
				processInstanceDocumentCountMapping(item, column, value);
			} else if(isPrimaryParent(columnId)) {
				primaryParentMapping(item, column, value);
			} else if (isProcessInstancePriority(columnId) && isTask(informationObject)) {
				processInstancePriorityMapping (item, column, (ITask)informationObject);
			} else if (isProcessInstanceScheduleStatus(columnId) && isTask(informationObject)) {
				processInstanceScheduleMapping (session, item, column, (ITask)informationObject);
			}
		}
		
	}

	/**
	 * Checks if is primary parent.
	 *
	 * @param id the id
	 * @return true, if is primary parent
	 */
	private static boolean isPrimaryParent(String id) {
		return "HasPrimaryParent".equalsIgnoreCase(id);
	}


	/**
	 * Primary parent mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param value the value
	 */
	private static void primaryParentMapping(Item item, Column column, IValue value) {
		booleanIconMapping(item, column, value, "package_16.png");
	}

	/**
	 * Process instance document count mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param value the value
	 */
	private static void processInstanceDocumentCountMapping(Item item, Column column, IValue value) {
		integerIconMapping(item, column, value, "number_attachments_16.png");
	}


	/**
	 * Checks if is process instance document count.
	 *
	 * @param id the id
	 * @return true, if is process instance document count
	 */
	private static boolean isProcessInstanceDocumentCount(String id) {
		return "ProcessInstanceDocumentCount".equalsIgnoreCase(id);
	}

	/**
	 * Number of comment items mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param value the value
	 */
	private static void numberOfCommentItemsMapping(Item item, Column column, IValue value) {
		integerIconMapping(item, column, value, "number_notes_16.png");
	}


	/**
	 * Checks if is number of comment items.
	 *
	 * @param id the id
	 * @return true, if is number of comment items
	 */
	private static boolean isNumberOfCommentItems(String id) {
		return "NumberOfCommentItems".equalsIgnoreCase(id);
	}

	/**
	 * Signature status mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param value the value
	 */
	private static void signatureStatusMapping(Item item, Column column, IValue value) {
		booleanIconMapping(item, column, value, "document_signed_16.png");
	}
	
	/**
	 * Checks if is signature status.
	 *
	 * @param id the id
	 * @return true, if is signature status
	 */
	private static boolean isSignatureStatus(String id) {
		return "HasSignatures".equalsIgnoreCase(id) || "DefaultRepresentationHasSignatures".equalsIgnoreCase(id);
	}

	/**
	 * Annotation status mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param value the value
	 */
	private static void annotationStatusMapping(Item item, Column column, IValue value) {
		booleanIconMapping(item, column, value, "document_hasannos_16.png");
	}

	/**
	 * Integer icon mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param value the value
	 * @param localImagePath the local image path
	 */
	private static void integerIconMapping(Item item, Column column, IValue value, String localImagePath) {
		if(value instanceof IIntegerValue) {
			final GridIcon icon = new GridIcon();
			StringBuilder localImagePathBuilder = new StringBuilder();
			final int intValue = ((IIntegerValue) value).getValue();
			localImagePathBuilder.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid").append("/");
			if(intValue > 0) {
				localImagePathBuilder.append(localImagePath);
			} else {
				localImagePathBuilder.append("empty.gif");
			}
			icon.setLocalImagePath(localImagePathBuilder.toString());
			setDisplayItemTextSettings(icon, column.getDisplayValueFormatRule());
			setGroupItemTextSettings(icon, column.getGroupValueFormatRule());
			setFilterItemTextSettings(icon, column.getFilterValueFormatRule());
			item.setDisplayItem(icon);
		}		
	}
	
	/**
	 * Boolean icon mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param value the value
	 * @param localImagePath the local image path
	 */
	private static void booleanIconMapping(Item item, Column column, IValue value, String localImagePath) {
		if(value instanceof IBooleanValue) {
			final GridIcon icon = new GridIcon();
			StringBuilder localImagePathBuilder = new StringBuilder();
			final boolean booleanValue = ((IBooleanValue) value).getValue();
			localImagePathBuilder.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid").append("/");
			if(booleanValue) {
				localImagePathBuilder.append(localImagePath);					
			} else {
				localImagePathBuilder.append("empty.gif");					
			}
			icon.setLocalImagePath(localImagePathBuilder.toString());				
			setDisplayItemTextSettings(icon, column.getDisplayValueFormatRule());
			setGroupItemTextSettings(icon, column.getGroupValueFormatRule());
			setFilterItemTextSettings(icon, column.getFilterValueFormatRule());
			item.setDisplayItem(icon);
		}
	}
	
	/**
	 * Checks if is annotation status.
	 *
	 * @param id the id
	 * @return true, if is annotation status
	 */
	private static boolean isAnnotationStatus(String id) {
		return "HasAnnotations".equalsIgnoreCase(id) || "DefaultRepresentationHasAnnotations".equalsIgnoreCase(id);
	}
		
	/**
	 * Compare group format values.
	 *
	 * @param firstItem the first item
	 * @param secondItem the second item
	 * @param columnValueFormatRule the column value format rule
	 * @param session the session
	 * @return true, if successful
	 */
	public static boolean compareGroupFormatValues(Item firstItem, Item secondItem, ColumnValueFormatRule columnValueFormatRule, WebSession session) {
		return getFormatValueGroupBy(session, firstItem, columnValueFormatRule).equals(getFormatValueGroupBy(session, secondItem, columnValueFormatRule));
	}
	
	/**
	 * Returns the alphabetical range in which the extracted character belongs to in respect of a given String.
	 *
	 * @param value the value
	 * @param session the session
	 * @return the alphanumeric range
	 */
	public static String getAlphanumericRange(final String value, WebSession session) {
		String displayString = "";

		if(!value.isEmpty()) {
			if (value.substring(0, 1).matches("[0-9]")) {
				displayString = "0-9";
			} else if (value.substring(0, 1).matches("[a-gA-G]")) {
				displayString = "A-G";
			} else if (value.substring(0, 1).matches("[h-mH-M]")) {
				displayString = "H-M";
			} else if (value.substring(0, 1).matches("[n-sN-S]")) {
				displayString = "N-S";
			} else if (value.substring(0, 1).matches("[t-zT-Z]")) {
				displayString = "T-Z";
			} else {
				displayString = EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_OTHER");
			}
		}

		return displayString;
	}
	
	/**
	 * Gets the alphanumeric range sorting value.
	 *
	 * @param value the value
	 * @return the alphanumeric range sorting value
	 */
	public static int getAlphanumericRangeSortingValue(final String value) {
		int returnValue = 0;

		if(!value.isEmpty()) {
			if (value.substring(0, 1).matches("[0-9]")) {
				returnValue = 1;
			} else if (value.substring(0, 1).matches("[a-gA-G]")) {
				returnValue = 2;
			} else if (value.substring(0, 1).matches("[h-mH-M]")) {
				returnValue = 3;
			} else if (value.substring(0, 1).matches("[n-sN-S]")) {
				returnValue = 4;
			} else if (value.substring(0, 1).matches("[t-zT-Z]")) {
				returnValue = 5;
			} else {
				returnValue = 6;
			}
		}
		return returnValue;
	}
	
	/**
	 * Gets the format rule sorting value.
	 *
	 * @param item the item
	 * @param format the format
	 * @param session the session
	 * @return the format rule sorting value
	 */
	@SuppressWarnings("boxing")
	public static Object getFormatRuleSortingValue(Item item, ColumnValueFormatRule format, WebSession session) {
		Object result = null;
		
		if(item != null && item.getItem() != null) {
			final Object object = item.getItem();
			switch (format) {
				case ALPHANUMERIC_RANGE:
					if(object instanceof String) {
						result = getAlphanumericRangeSortingValue((String)object);
					}
					break;
				case CALENDAR_WEEK_AND_YEAR:
					if(isDate(object)) {
						result = DateHelper.getCalendarWeekAndYearAsDate((Date)object, session);
					}
					break;				
				case LONG_DATE:
					if(isDate(object)) {
						// LONG_DATE and SHORT_DATE both sort by the day without time; they differ
						// only in their display text.
						result = DateHelper.getDateWithoutTime((Date)object, session);
					}
					break;
				case MONTH:
					if(isDate(object)) {
						result = DateHelper.getMonthAsDate((Date)object, session);
					}
					break;
				case MONTH_AND_YEAR:
					if(isDate(object)) {
						result = DateHelper.getMonthAndYearAsDate((Date)object, session);
					}
					break;
				case QUARTER_AND_YEAR:
					if(isDate(object)) {
						result = DateHelper.getQuarterAndYearAsDate((Date)object, session);
					}
					break;
				case RELATIVE_DATE:
					if(isDate(object)) {
						result = RelativeDateHelper.calculateRelativeDateSortingValue((Date)object, session);
					}
					break;
				case SHORT_DATE:
					if(isDate(object)) {
						result = DateHelper.getDateWithoutTime((Date)object, session);
					}
					break;
				case SHORT_DATE_LONG_TIME:
					if(isDate(object)) {
						result = DateHelper.getDateWithLongTime((Date)object, session);
					}
					break;				
				case SHORT_DATE_SHORT_TIME:
					if(isDate(object)) {
						result = DateHelper.getDateWithShortTime((Date)object, session);						
					}
					break;
				case TIMESTAMP:
					if(isDate(object)) {
						// TIMESTAMP sorts by epoch milliseconds, a Long, unlike the other date
						// rules, which return a Date.
						result = ((Date)object).getTime();
					}
					break;
				case YEAR:
					if(isDate(object)) {
						result = DateHelper.getYearAsDate((Date)object, session);
					}
					break;
				default:
					break;
			}			
		}
		
		return result;
	}
	
	/**
	 * Gets the format value for display.
	 *
	 * @param session the session
	 * @param item the item
	 * @param format the format
	 * @param showDate the show date
	 * @param addLabel the add label
	 * @return the format value display
	 */
	public static String getFormatValueDisplay(WebSession session, Item item, ColumnValueFormatRule format, boolean showDate, boolean addLabel) {
		String result = "";
		
		if(item != null && item.getItem() != null) {
			result = getFormatValue(session, item.getItem(), format);
			if(result.isEmpty()) {
				result = getDefault(item, showDate, addLabel);
			}
		}
		
		return result;
	}
	
	/**
	 * Gets the format value for filter.
	 *
	 * @param session the session
	 * @param item the item
	 * @param format the format
	 * @return the format value filter
	 */
	public static String getFormatValueFilter(WebSession session, Item item, ColumnValueFormatRule format) {
		String result = "";

		// A stored filter item (set for AverageRating) takes priority over formatting. The
		// fallback always shows the date and never adds a label.
		if(item != null) {
			if(item.getFilterItem() != null) {
				result = item.getFilterItem();
			} else if(item.getItem() != null) {
				result = getFormatValue(session, item.getItem(), format);
				if(result.isEmpty()) {
					result = getDefault(item, true, false);
				}
			}			
		}

		return result;
	}
	
	/**
	 * Gets the format value for grouping.
	 *
	 * @param session the session
	 * @param item the item
	 * @param format the format
	 * @return the format value group by
	 */
	public static String getFormatValueGroupBy(WebSession session, Item item, ColumnValueFormatRule format) {
		String result = "";

		if(item != null) {
			if(item.getGroupByItem() != null) {
				result = item.getGroupByItem();
			} else if(item.getItem() != null) {
				result = getFormatValue(session, item.getItem(), format);
				if(result.isEmpty()) {
					result = getDefault(item, true, false);
				}				
			}
		}

		return result;		
	}
		
	/**
	 * Gets the relative date string.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the relative date
	 */
	public static String getRelativeDate(Date object, WebSession session) {
		return RelativeDateHelper.calculateRelativeDateString(object, session);		
	}
		
	/**
	 * Gets the calendar week and year.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the calendar week and year
	 */
	private static String getCalendarWeekAndYear(Date object, WebSession session) {
		return DateHelper.getCalendarWeekAndYear(object, session);
	}		
	
	/**
	 * Gets the string value from Item.convertItemToDisplayString(boolean showDate, ColumnValueFormatRule format, boolean addLabel).
	 *
	 * @param item the item
	 * @param showDate the show date
	 * @param addLabel the add label
	 * @return the default
	 */
	private static String getDefault(Item item, boolean showDate, boolean addLabel) {
		if(item != null) {
			item.convertItemToDisplayString(showDate, ColumnValueFormatRule.NONE, addLabel);

			return item.toString();
		}

		return "";
	}
	
	/**
	 * Gets the format value as String.
	 *
	 * @param session the session
	 * @param object the object
	 * @param format the format
	 * @return the format value
	 */
	private static String getFormatValue(WebSession session, Object object, ColumnValueFormatRule format) {
		String result = "";
		
		switch (format) {
			case ALPHANUMERIC_RANGE:
				// ALPHANUMERIC_RANGE accepts any value. Dates are bucketed by the first character
				// of their short date string, and other objects by String.valueOf, so numbers such
				// as 42 go in "0-9".
				final String value;
				if(object instanceof String) {
					value = (String)object;
				} else if(isDate(object)) {
					value = DateHelper.getDateAsString(session, (Date)object, false);
				} else {
					value = String.valueOf(object);
				}
				result = getAlphanumericRange(value, session);
				break;
			case CALENDAR_WEEK_AND_YEAR:
				if(isDate(object)) {
					result = getCalendarWeekAndYear((Date)object, session);
				}
				break;
			case LONG_DATE:
				if(isDate(object)) {
					result = getLongDate((Date)object, session);
				}
				break;
			case MONTH:
				if(isDate(object)) {
					result = getMonth((Date)object, session);
				}
				break;
			case MONTH_AND_YEAR:
				if(isDate(object)) {
					result = getMonthAndYear((Date)object, session);
				}
				break;
			case RELATIVE_DATE:
				if(isDate(object)) {
					result = getRelativeDate((Date)object, session);
				}
				break;
			case SHORT_DATE:
				if(isDate(object)) {
					result = getShortDate((Date)object, session);
				}
				break;				
			case SHORT_DATE_LONG_TIME:
				if(isDate(object)) {
					result = getShortDateLongTime((Date)object, session);
				}
				break;
			case SHORT_DATE_SHORT_TIME:
				if(isDate(object)) {
					result = getShortDateShortTime((Date)object, session);
				}
				break;
			case TIMESTAMP:
				// TIMESTAMP shows milliseconds here, while its sorting value is the raw epoch
				// time.
				if(isDate(object)) {
					result = getTimestamp((Date)object, session);
				}
				break;
			case QUARTER_AND_YEAR:
				if(isDate(object)) {
					result = getQuarterAndYear((Date)object, session);
				}
				break;
			case YEAR:
				if(isDate(object)) {
					result = getYear((Date)object, session);
				}
				break;
			default:
				break;
		}
		
		return result;
	}
		
	/**
	 * Returns the long date.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the long date
	 */
	private static String getLongDate(Date object, WebSession session) {
		return DateHelper.getLongDate(object, session);
	}
		
	/**
	 * Returns the month name.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the month
	 */
	private static String getMonth(Date object, WebSession session) {
		return DateHelper.getMonthName(object, session);
	}
	
	/**
	 * Returns the month and year.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the month and year
	 */
	private static String getMonthAndYear(Date object, WebSession session) {
		return DateHelper.getMonthAndYear(object, session);
	}
	
	/**
	 * Returns quarter and year for date.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the quarter and year
	 */
	private static String getQuarterAndYear(Date object, WebSession session) {
		return DateHelper.getQuarterAndYear(object, session);
	}	
		
	/**
	 * Returns the short date.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the short date
	 */
	private static String getShortDate(Date object, WebSession session) {
		return DateHelper.getDateAsString(session, object, false);
	}	
	
	/**
	 * Returns short date and long time.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the short date long time
	 */
	private static String getShortDateLongTime(Date object, WebSession session) {
		return DateHelper.getDateWithSeconds(object, session);
	}
	
	/**
	 * Returns short date and short time.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the short date short time
	 */
	private static String getShortDateShortTime(Date object, WebSession session) {
		return DateHelper.getDateWithMinutes(object, session);
	}
	
	/**
	 * Returns the timestamp with milliseconds.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the timestamp
	 */
	private static String getTimestamp(Date object, WebSession session) {
		return DateHelper.getDateWithMilliseconds(object, session);
	}
	
	/**
	 * Returns the year for date.
	 *
	 * @param object the object
	 * @param session the session
	 * @return the year
	 */
	private static String getYear(Date object, WebSession session) {
		return DateHelper.getYear(object, session);
	}
	
	/**
	 * Return whether the extracted object is a Date or not.
	 *
	 * @param object the object
	 * @return true, if is date
	 */
	private static boolean isDate(Object object) {
		return DateHelper.isDate(object);
	}
	
	/**
	 * Checks if is icon type.
	 *
	 * @param column the column
	 * @return true, if is icon type
	 */
	private static boolean isIconType(Column column) {
		if(column != null) {
			final ColumnValueFormatRule displayFormat = column.getDisplayValueFormatRule();
			return (ColumnValueFormatRule.ICON.equals(displayFormat))
						|| (ColumnValueFormatRule.ICON_WITH_LEADING_TEXT.equals(displayFormat))
							|| (ColumnValueFormatRule.ICON_WITH_TRAILING_TEXT.equals(displayFormat));
		}
	
		return false;
	}	
	
	/**
	 * Checks if is rating.
	 *
	 * @param columnId the column id
	 * @return true, if is rating
	 */
	private static boolean isRating(String columnId) {
		return "AverageRating".equalsIgnoreCase(columnId);
	}
	
	/**
	 * Checks if is task.
	 *
	 * @param object the object
	 * @return true, if is task
	 */
	private static boolean isTask(IInformationObject object) {
		return object instanceof ITask;
	}
	
	/**
	 * Checks if is task priority.
	 *
	 * @param columnId the column ID
	 * @return true, if is task priority
	 */
	private static boolean isTaskPriority(String columnId) {
		return "TaskPriority".equalsIgnoreCase(columnId) 
			|| "TaskPriorityValue".equalsIgnoreCase(columnId);
	}
	
	/**
	 * Checks if is task reminder status.
	 *
	 * @param columnId the column ID
	 * @return true, if is task reminder status
	 */
	private static boolean isTaskReminderStatus(String columnId) {
		return "TaskReminderStatus".equalsIgnoreCase(columnId)
			|| "TaskReminderStatusValue".equalsIgnoreCase(columnId);
	}
	
	/**
	 * Checks if is task schedule status.
	 *
	 * @param columnId the column ID
	 * @return true, if is task schedule status
	 */
	private static boolean isTaskScheduleStatus(String columnId) {
		return "TaskSchedule".equalsIgnoreCase(columnId)
			|| "TaskScheduleValue".equalsIgnoreCase(columnId);
	}
	
	private static boolean isProcessInstancePriority(String columnId) {
		return "ProcessInstancePriority".equalsIgnoreCase(columnId) 
			|| "ProcessInstancePriorityValue".equalsIgnoreCase(columnId);
	}
	
	private static boolean isProcessInstanceScheduleStatus(String id) {
		return "ProcessInstanceSchedule".equalsIgnoreCase(id)
				|| "ProcessInstanceScheduleValue".equalsIgnoreCase(id);
	}
	
	/**
	 * Rating mapping.
	 *
	 * @param session the session
	 * @param item the item
	 * @param informationObject the information object
	 * @param value the value
	 */
	private static void ratingMapping(WebSession session, Item item, IInformationObject informationObject, IValue value) {
		
		final boolean isFolder = informationObject instanceof IFolder;
		final boolean isDocument = informationObject instanceof IDocument;
		
		final GridAverageRatingItem rating = new GridAverageRatingItem(informationObject);
		rating.setFolderWebSession(session);
		rating.setRating(((IDoubleValue)value).getValue());
		rating.setId(informationObject.getID());
		if(isTask(informationObject)) {
			rating.setType(DragItemType.TASK.ordinal());
		} else if(isFolder) {
			rating.setType(DragItemType.FOLDER.ordinal());
		} else if(isDocument) {
			rating.setType(DragItemType.DOCUMENT.ordinal());
		} else {
			rating.setType(DragItemType.UNDEFINED.ordinal());
		}
		item.setDisplayItem(rating);
	}
	
	/**
	 * Sets the display item text settings.
	 *
	 * @param gridIcon the grid icon
	 * @param format the format
	 */
	private static void setDisplayItemTextSettings(GridIcon gridIcon, ColumnValueFormatRule format) {
		if(ColumnValueFormatRule.ICON_WITH_LEADING_TEXT.equals(format)) {
			gridIcon.setShowDisplayText(true);
			gridIcon.setDisplayTextPositionOnTheRight(false);
		} else if(ColumnValueFormatRule.ICON_WITH_TRAILING_TEXT.equals(format)) {
			gridIcon.setShowDisplayText(true);
			gridIcon.setDisplayTextPositionOnTheRight(true);
		}
	}

	/**
	 * Sets the filter item text settings.
	 *
	 * @param gridIcon the grid icon
	 * @param format the format
	 */
	private static void setFilterItemTextSettings(GridIcon gridIcon, ColumnValueFormatRule format) {
		if(ColumnValueFormatRule.ICON_WITH_LEADING_TEXT.equals(format)) {
			gridIcon.setShowFilterText(true);
			gridIcon.setFilterTextPositionOnTheRight(false);
		} else if(ColumnValueFormatRule.ICON_WITH_TRAILING_TEXT.equals(format)) {
			gridIcon.setShowFilterText(true);
			gridIcon.setFilterTextPositionOnTheRight(true);
		}
	}
	
	/**
	 * Sets the group item text settings.
	 *
	 * @param gridIcon the grid icon
	 * @param format the format
	 */
	private static void setGroupItemTextSettings(GridIcon gridIcon, ColumnValueFormatRule format) {
		if(ColumnValueFormatRule.ICON_WITH_LEADING_TEXT.equals(format)) {
			gridIcon.setShowGroupText(true);
			gridIcon.setGroupTextPositionOnTheRight(false);
		} else if(ColumnValueFormatRule.ICON_WITH_TRAILING_TEXT.equals(format)) {
			gridIcon.setShowGroupText(true);
			gridIcon.setGroupTextPositionOnTheRight(true);
		}
	}
	
	/**
	 * Task priority mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param task the task
	 */
	private static void taskPriorityMapping(Item item, Column column, ITask task) {
		priorityMapping(item, column, task.getPriority());
	}
	
	private static void processInstancePriorityMapping(Item item, Column column, ITask task) {
		priorityMapping(item, column, task.getProcessInstance().getPriority());
	}
	
	/**
	 * Priority mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param priority the priority
	 */
	private static void priorityMapping(Item item, Column column, int priority) {
		final GridIcon gridIcon = new GridIcon();
		StringBuilder localImagePath = new StringBuilder();
		if (5 == priority) {
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/priority_very_high.png");
		} else if(2 == priority) {
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/priority_high.png");
		} else if(-2 == priority) {
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/priority_low.png");
		} else if(0 == priority) {
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/").append("empty.gif");
		}

		gridIcon.setLocalImagePath(localImagePath.toString());
		setDisplayItemTextSettings(gridIcon, column.getDisplayValueFormatRule());
		setGroupItemTextSettings(gridIcon, column.getGroupValueFormatRule());
		setFilterItemTextSettings(gridIcon, column.getFilterValueFormatRule());
		item.setDisplayItem(gridIcon);
	}
	
	/**
	 * Task reminder status mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param task the task
	 */
	private static void taskReminderStatusMapping(Item item, Column column, ITask task) {
		final GridIcon gridIcon = new GridIcon();
		StringBuilder localImagePath = new StringBuilder();

		final ReminderStatus reminderStatus = task.getReminderStatus();
		switch (reminderStatus) {
		case ACTIVE:
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/reminder_active.png");
			break;
		case NOT_ACTIVE:
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/").append("empty.gif");
			break;				
		case OCCURRED:
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/reminder_occurred.png");
			break;
		default:
			break;
		}

		gridIcon.setLocalImagePath(localImagePath.toString());
		setDisplayItemTextSettings(gridIcon, column.getDisplayValueFormatRule());
		setGroupItemTextSettings(gridIcon, column.getGroupValueFormatRule());
		setFilterItemTextSettings(gridIcon, column.getFilterValueFormatRule());
		item.setDisplayItem(gridIcon);
	}
	
	/**
	 * Task schedule mapping.
	 *
	 * @param item the item
	 * @param column the column
	 * @param task the task
	 */
	private static void taskScheduleMapping(Item item, Column column, ITask task) {
		final GridIcon gridIcon = new GridIcon();
		StringBuilder localImagePath = new StringBuilder();
				
		final TaskSchedule taskSchedule = task.getSchedule();
		switch (taskSchedule) {
		case EXPIRED:
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/task_schedule_expired.png");
			break;
		case FUTURE:
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/task_schedule_future.png");
			break;
		case NEAR_FUTURE:
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/task_schedule_near_future.png");
			break;
		case NONE:
			localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
			.append("/").append("empty.gif");
			break;
		default:
			break;
		}
	
		gridIcon.setLocalImagePath(localImagePath.toString());
		setDisplayItemTextSettings(gridIcon, column.getDisplayValueFormatRule());
		setGroupItemTextSettings(gridIcon, column.getGroupValueFormatRule());
		setFilterItemTextSettings(gridIcon, column.getFilterValueFormatRule());
		item.setDisplayItem(gridIcon);
	}
	
	/**
	 * Always sets a display item; if the schedule value is not an integer, or is outside 0..3, the
	 * icon path stays empty.
	 */
	private static void processInstanceScheduleMapping(WebSession session, Item item, Column column, ITask task) {
		final GridIcon gridIcon = new GridIcon();
		StringBuilder localImagePath = new StringBuilder();
		
		// Assumes the web session has a DMS session; the schedule value is read from the process
		// instance descriptor named "ProcessInstanceScheduleValue", and only its first value is
		// used.
		ISession dmsSession = session.getDMSSession().getSession();
		
		// schedule state of the process instance: 0 none, 1 future, 2 near future, 3 expired
		IValue valueScheduleValue = task.getProcessInstance()
				.getDescriptor(dmsSession.getDocumentServer().getInternalDescriptor(dmsSession, "ProcessInstanceScheduleValue")).getValues()[0];
		// Codes 1..3 reuse the task schedule icons, so a process instance and a task with the same
		// state look the same in the grid.
		if(valueScheduleValue instanceof IIntegerValue) {
			switch(((IIntegerValue)valueScheduleValue).getValue()) {
			case 0:
				localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
				.append("/").append("empty.gif");
				break;
			case 1:
				localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
				.append("/task_schedule_future.png");
				break;
			case 2:
				localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
				.append("/task_schedule_near_future.png");
				break;
			case 3:
				localImagePath.append(EvitaWebHelper.getEvitaWebContext()).append("/").append("images/icons2015/grid")
				.append("/task_schedule_expired.png");
				break;
			default:
				break;
			}							
		}			
	
		gridIcon.setLocalImagePath(localImagePath.toString());
		setDisplayItemTextSettings(gridIcon, column.getDisplayValueFormatRule());
		setGroupItemTextSettings(gridIcon, column.getGroupValueFormatRule());
		setFilterItemTextSettings(gridIcon, column.getFilterValueFormatRule());
		item.setDisplayItem(gridIcon);
	}
}
