package com.sytavia.cubeHelper.client.GWTCDatePicker;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.LocaleInfo;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.datepicker.client.CalendarUtil;
import com.sytavia.cubeHelper.client.date.ICalendarLocale;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Month calendar to pick a date: buttons to go a year or a month back and forth, one cell per
 * day, days outside the minimal and maximal date can't be picked. The change listeners are told
 * when a day is picked.
 */
public class GWTCDatePicker extends Composite {

	private static final String STYLE = "GWTCDatePicker";
	private static final String STYLE_SELECTED = "GWTCDatePicker-selected";
	private static final String STYLE_TODAY = "GWTCDatePicker-today";
	private static final String STYLE_DISABLED = "GWTCDatePicker-disabled";
	private static final String STYLE_OTHER_MONTH = "GWTCDatePicker-otherMonth";

	private final boolean popup;
	private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();
	private final Label title = new Label();
	private final Button closeButton = new Button("x");
	private final Grid days = new Grid(7, 7);

	/** first day of the shown month */
	private Date shownMonth;
	private Date selectedDate = null;
	private Date minimalDate = null;
	private Date maximalDate = null;
	/** 1 starts the week on Sunday, 0 on Saturday, 2 on Monday ... */
	private int weekStart = 1;
	private String[] monthNames = LocaleInfo.getCurrentLocale().getDateTimeFormatInfo().monthsFull();
	/** Sunday first */
	private String[] shortDayNames = LocaleInfo.getCurrentLocale().getDateTimeFormatInfo().weekdaysShort();

	/**
	 * @param popup true: the picker hides itself when a day is picked or it is closed
	 */
	public GWTCDatePicker(boolean popup) {
		this.popup = popup;
		shownMonth = firstOfMonth(new Date());

		HorizontalPanel header = new HorizontalPanel();
		header.add(createNavigationButton("\u00ab", -12));
		header.add(createNavigationButton("\u2039", -1));
		header.add(title);
		header.add(createNavigationButton("\u203a", 1));
		header.add(createNavigationButton("\u00bb", 12));
		header.add(closeButton);
		closeButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				setVisible(false);
			}
		});
		title.addStyleName(STYLE + "-title");

		days.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				Grid.Cell cell = days.getCellForEvent(event);
				if (cell != null && cell.getRowIndex() > 0) {
					onDayClicked(cell.getRowIndex(), cell.getCellIndex());
				}
			}
		});

		VerticalPanel panel = new VerticalPanel();
		panel.add(header);
		panel.add(days);
		initWidget(panel);
		setStyleName(STYLE);
	}

	private Button createNavigationButton(String text, final int months) {
		Button button = new Button(text);
		button.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				shownMonth = increaseMonth(shownMonth, months);
				drawCalendar();
			}
		});
		return button;
	}

	/**
	 * Builds the calendar of the shown month anew, with the current names, limits and selection.
	 */
	public void drawCalendar() {
		title.setText(monthNames[shownMonth.getMonth()] + " " + (shownMonth.getYear() + 1900));
		int firstDay = (weekStart + 6) % 7;
		for (int column = 0; column < 7; column++) {
			days.setText(0, column, shortDayNames[(firstDay + column) % 7]);
		}
		Date today = new Date();
		for (int row = 1; row < 7; row++) {
			for (int column = 0; column < 7; column++) {
				Date day = getDateOfCell(row, column);
				days.setText(row, column, String.valueOf(day.getDate()));
				days.getCellFormatter().setStyleName(row, column, STYLE + "-day");
				if (day.getMonth() != shownMonth.getMonth()) {
					days.getCellFormatter().addStyleName(row, column, STYLE_OTHER_MONTH);
				}
				if (!isSelectable(day)) {
					days.getCellFormatter().addStyleName(row, column, STYLE_DISABLED);
				}
				if (CalendarUtil.isSameDate(day, today)) {
					days.getCellFormatter().addStyleName(row, column, STYLE_TODAY);
				}
				if (selectedDate != null && CalendarUtil.isSameDate(day, selectedDate)) {
					days.getCellFormatter().addStyleName(row, column, STYLE_SELECTED);
				}
			}
		}
	}

	private Date getDateOfCell(int row, int column) {
		int firstDay = (weekStart + 6) % 7;
		int offset = (shownMonth.getDay() - firstDay + 7) % 7;
		Date day = CalendarUtil.copyDate(shownMonth);
		CalendarUtil.addDaysToDate(day, (row - 1) * 7 + column - offset);
		return day;
	}

	private boolean isSelectable(Date day) {
		Date start = firstOfDay(day);
		if (minimalDate != null && start.before(firstOfDay(minimalDate))) {
			return false;
		}
		return maximalDate == null || !start.after(firstOfDay(maximalDate));
	}

	private void onDayClicked(int row, int column) {
		Date day = getDateOfCell(row, column);
		if (!isSelectable(day)) {
			return;
		}
		setSelectedDate(day);
		if (popup) {
			setVisible(false);
		}
		for (ChangeListener listener : new ArrayList<ChangeListener>(changeListeners)) {
			listener.onChange(this);
		}
	}

	/**
	 * @param listener told when a day is picked
	 */
	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	/**
	 * Selects the date and shows its month.
	 */
	public void setSelectedDate(Date date) {
		selectedDate = date == null ? null : firstOfDay(date);
		if (date != null) {
			shownMonth = firstOfMonth(date);
		}
		drawCalendar();
	}

	/**
	 * @return the selected date in the given DateTimeFormat pattern, "" when none is selected
	 */
	public String getSelectedDateStr(String pattern) {
		if (selectedDate == null) {
			return "";
		}
		return DateTimeFormat.getFormat(pattern).format(selectedDate);
	}

	/**
	 * @param minimalDate the first day that can be picked, null for none
	 */
	public void setMinimalDate(Date minimalDate) {
		this.minimalDate = minimalDate;
	}

	/**
	 * @param maximalDate the last day that can be picked, null for none
	 */
	public void setMaximalDate(Date maximalDate) {
		this.maximalDate = maximalDate;
	}

	/**
	 * Hides the close button, for pickers inside a dialog.
	 */
	public void disableCloseButton() {
		closeButton.setVisible(false);
	}

	/**
	 * Takes the month and short day names (Sunday first) of the locale; names it lacks stay.
	 */
	public void setLocale(ICalendarLocale locale) {
		if (locale == null) {
			return;
		}
		if (locale.getMonthNames() != null && locale.getMonthNames().length >= 12) {
			monthNames = locale.getMonthNames();
		}
		if (locale.getShortDayNames() != null && locale.getShortDayNames().length >= 7) {
			shortDayNames = locale.getShortDayNames();
		}
	}

	/**
	 * @param weekStart first day of the week: 1 Sunday, 0 Saturday, 2 Monday ...
	 */
	public void setWeekStart(int weekStart) {
		this.weekStart = ((weekStart % 7) + 7) % 7;
	}

	/**
	 * @return a new date the given number of years (may be negative) after the date
	 */
	public static Date increaseYear(Date date, int years) {
		return increaseMonth(date, years * 12);
	}

	/**
	 * @return a new date the given number of months (may be negative) after the date
	 */
	public static Date increaseMonth(Date date, int months) {
		Date result = CalendarUtil.copyDate(date);
		CalendarUtil.addMonthsToDate(result, months);
		return result;
	}

	private static Date firstOfMonth(Date date) {
		Date result = firstOfDay(date);
		CalendarUtil.setToFirstDayOfMonth(result);
		return result;
	}

	private static Date firstOfDay(Date date) {
		Date result = CalendarUtil.copyDate(date);
		CalendarUtil.resetTime(result);
		return result;
	}
}
