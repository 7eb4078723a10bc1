package com.sytavia.cube.client.htmlControls.timeline;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style.Overflow;
import com.google.gwt.dom.client.Style.TableLayout;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.GWTCDatePicker.GWTCDatePicker;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;

import java.util.Date;

/**
 * Timeline widget in which the horizontal axis counts days since startDate at one pixel per day;
 * two draggable slider images mark the selected start and end dates, and a highlight div spans
 * between them.
 */
public abstract class DateSlider extends Composite implements MouseDownHandler, MouseMoveHandler, MouseUpHandler
{
	public static final int DEFAULT_MONTH_RANGE = -3;

	/**
	 * -1 stands for sunday.
	 */
	private final static int		FIRST_DAY_OF_A_WEEK_IS_SUNDAY	= -1;
	private final static int		FIRST_DAY_OF_A_WEEK_IS_MONDAY	= 0;
	private int						firstDay						= FIRST_DAY_OF_A_WEEK_IS_MONDAY;

	private final static int		WEEK_RANGE		= 0;
	private final static int		MONTH_RANGE		= 1;
	private final static int		YEAR_RANGE		= 2;
	private final static int		SLIDER_RANGE	= 3;

	/**
	 * Element of the slider control. Here most of the layout is described and logical task are done.
	 */
	private AbsolutePanel			sliderPanel			= new AbsolutePanel(){

		/**
		 * Overwritten event handler to check for clicks, so you can select a week, month or year as slider range
		 */
		@Override
		public void onBrowserEvent(Event event)
		{
			super.onBrowserEvent(event);
			// Only plain clicks on the panel are handled here, and only while the control is
			// editable. Slider drags arrive through the mouse handlers instead.
			if (DOM.eventGetType(event) == Event.ONCLICK  && isEnabled() && !isReadonly())
			{
				// get click position
				long x = event.getClientX() - sliderPanel.getAbsoluteLeft() + sliderPanel.getElement().getScrollLeft();
				// Adding the panel's own scroll offset turns the click into a timeline pixel,
				// which is also the day index used by getDate.
				long y = event.getClientY() -sliderPanel.getAbsoluteTop()  + sliderPanel.getElement().getScrollTop();

				// In portal mode the page scroll is added as well, so clicks still map to the
				// right day when the window itself is scrolled.
				if (MainEntryPoint.get().isPortal()){
					int bodyScrollLeft = Window.getScrollLeft();
					int bodyScrollTop = Window.getScrollTop();
					x += bodyScrollLeft;
					y += bodyScrollTop;
				}

				// the clicked row decides the selected range
				if (y <= 12)
				{
					// week
					event4Week(x);
					// The right slider is set before the left one. Both calls are forced, so
					// neither is clamped against the other's old position.
					refactorTimeRangeDiv(WEEK_RANGE);
					event4Week(x);
					refactorTimeRangeDiv(WEEK_RANGE);
				}
				else if (y <= 24)
				{
					// month
					event4Month(x);
					refactorTimeRangeDiv(MONTH_RANGE);
					event4Month(x);
					refactorTimeRangeDiv(MONTH_RANGE);
				}
				else if (y <= 36)
				{
					// year
					event4Year(x);
					refactorTimeRangeDiv(YEAR_RANGE);
					event4Year(x);
					refactorTimeRangeDiv(YEAR_RANGE);
				}
			}
		}

		/**
		 * Sets selected date range to the current week.
		 * @param x
		 */
		private void event4Week(long x)
		{

			// x is a day index here because the timeline has one pixel per day.
			Date dNow = getDate(x);

			// x
			int day = getDay(dNow.getTime());
			if (day == 0)
				day = 7;
			// getDay follows the JavaScript convention of 0 for Sunday and 1 for Monday. Going
			// back day - 1 days gives the Monday. For a Wednesday (3) that is 2 days back, and
			// going forward 7 - 3 = 4 days gives the Sunday.
			int i = 0;
			for (int j = day; j > 1; j--)
			{
				// The sum stays within int range: at most 6 * 86,400,000 = 518,400,000 ms.
				i += 86400 * 1000;
			}
			// get monday
			Date monday = new Date(dNow.getTime() - i);
			i = 0;
			for (int j = day; j < 7; j++)
			{
				i += 86400 * 1000;
			}
			// get sunday
			Date sunday = new Date(dNow.getTime() + i);
			setSliderByDate(rightSlider, sunday, true, true, true);
			setSliderByDate(leftSlider, monday, true, true, true);
		}

		/**
		 * Sets selected date range to the current month
		 * @param x
		 */
		private void event4Month(long x)
		{
			// getMonth returns 1 to 12, which matches both getDaysInMonth and the unpadded month
			// accepted by systemDTF.
			int month = getMonth(x);

			int year = getYear(x);

			int days = getDaysInMonth(year, month);

			Date firstDay = systemDTF.parse(year + "-" + month + "-" + "01");
			Date lastDay = systemDTF.parse(year + "-" + month + "-" + days);

			setSliderByDate(rightSlider, lastDay, true, true, true);
			setSliderByDate(leftSlider, firstDay, true, true, true);

		}

		/**
		 * Sets selected date range to the current year
		 * @param x
		 */
		private void event4Year(long x)
		{

			int year = getYear(x);

			Date firstDay = systemDTF.parse(year + "-01-01");
			Date lastDay = systemDTF.parse(year + "-12-31");

			setSliderByDate(rightSlider, lastDay, true, true, true);
			setSliderByDate(leftSlider, firstDay, true, true, true);

		}

		private int getYear(long x)
		{
			Date dNow = getDate(x);

			return Integer.parseInt(DateTimeFormat.getFormat("yyyy").format(dNow));
		}

		private int getMonth(long x)
		{
			Date dNow = getDate(x);

			return Integer.parseInt(DateTimeFormat.getFormat("MM").format(dNow));
		}

	};

	/**
	 * Displays current start date.
	 */
	private Label					pickStartDateLabel	= new Label();
	/**
	 * Displays current end date.
	 */
	private Label					pickEndDateLabel	= new Label();

	/**
	 * Defines the users date format.
	 */
	private DateTimeFormat userDTF;
	/**
	 * Only used to convert to and from a core date object. You cannot create a date object without specifying some kind of format.
	 */
	private DateTimeFormat			systemDTF			= DateTimeFormat.getFormat("yyyy-MM-dd");
	/**
	 * This date marks the overall beginning of the timeline. Everything is counted by days that have passed since this date.
	 */
	private Date					startDate			= systemDTF.parse("1900-01-01");

	/**
	 * Points to the current end date.
	 */
	private Image					rightSlider			= MainEntryPoint.get().getImages().slider().createGWTImage();
	/**
	 * Points to the current start date.
	 */
	private Image					leftSlider			= MainEntryPoint.get().getImages().slider().createGWTImage();

	private VerticalPanel			vc					= new VerticalPanel();

	/**
	 * Half-width of the slider image in pixels. The slider widget is placed sliderSize pixels left
	 * of its day so the image centres on it.
	 */
	private int						sliderSize			= 5;													// alter this value to match your used slider image

	/**
	 * Drag state: dragWidget receives mouse capture on mouse down, and dragStartX is the press
	 * offset inside the slider image.
	 */
	private boolean					drag				= false;
	private int						dragStartX			= -1;
	private Widget					dragWidget			= null;
	private FocusPanel					divTimeRange		= new FocusPanel();
	private HorizontalPanel			header				= new HorizontalPanelRTLCompatible();

	private boolean					readonly			= false;
	private boolean					enabled				= true;
	private boolean					mandatory			= false;
	private boolean					searchRange			= false;
	private CheckBox				chkBox				= new CheckBox();

	public DateSlider(String minDate, String maxDate, boolean searchRange, boolean readonly, boolean enabled, boolean mandatory, boolean visible, int width, String userName, final ExecuteHandler handler)
	{
		// All dates exchanged with callers (constructor, setFromDate, setToDate, labels, update
		// callbacks) use this user format, not systemDTF.
		userDTF = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(userName).getDateFormat());
		// render must run before initWidget so that vc already holds the header and slider panel
		// when it becomes this composite's widget.
		render(minDate, maxDate, searchRange, readonly, enabled, mandatory, visible, width);

		if (handler != null)
		{
			divTimeRange.addKeyPressHandler(new KeyPressHandler()
			{
				@Override
				public void onKeyPress(KeyPressEvent event)
				{
					if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER)
					{
						handler.executeHandler();
					}
				}
			});
		}

		initWidget(vc);
		header.setWidth("100%");
		sliderPanel.setWidth("100%");
	}

	public void update(String minDate, String maxDate, boolean searchRange, boolean readonly, boolean enabled, boolean mandatory, boolean visible, int width)
	{
		render(minDate, maxDate, searchRange, readonly, enabled, mandatory, visible, width);
	}

	private void render(String minDate, String maxDate, boolean searchRange, boolean readonly, boolean enabled, boolean mandatory, boolean visible, int width)
	{
		vc.clear();
		setSearchRange(searchRange);
		// For a search range the readonly, enabled and mandatory flags are not touched and keep
		// their previous values.
		if (!searchRange)
		{
			setReadonly(readonly);
			setEnabled(enabled);
			setMandatory(mandatory);
		}
		createHeader(width);
		initSliderPanel(width);
		// With no usable range both sliders start at the last three months up to today.
		if (minDate == null || maxDate == null || "".equals(minDate) || "".equals(maxDate))
		{
			Date today = new Date();
			// default range: the last 3 months up to today
			initSlider(GWTCDatePicker.increaseMonth(new Date(), -3), today);
		}
		else
		{
			initSlider(minDate, maxDate);
		}
		vc.setVisible(visible);
		// Positions read from the DOM are only valid after layout, so the highlight div is sized
		// in a deferred command.
		onShow();
	}

	@Override
	protected void onLoad()
	{
		super.onLoad();
		onShow();
	}

	/**
	 * Creates the header displaying the two selected dates
	 */
	private void createHeader(int width)
	{
		header.clear();
		HorizontalPanel hp = new HorizontalPanel();
		((Element) header.getElement()).setId("slider-header");
		(header.getElement()).getStyle().setWidth(width, Unit.PX);
		// The checkbox is shown only for an optional, non-search range. isSelected reads it to
		// tell whether the range is active.
		if (!isSearchRange() && !isMandatory())
		{
			chkBox.setValue(true);
			hp.add(MainEntryPoint.get().getImages().transparentPixel().createImage());
			hp.add(chkBox);
			if (isReadonly() || !isEnabled())
			{
				chkBox.setEnabled(false);
			}
		}
		(header.getElement()).getStyle().setOverflow(Overflow.HIDDEN);
		(header.getElement()).getStyle().setTableLayout(TableLayout.FIXED);
		hp.add(MainEntryPoint.get().getImages().transparentPixel().createImage());
		hp.add(pickStartDateLabel);
		hp.add(MainEntryPoint.get().getImages().transparentPixel().createImage());
		hp.add(new Label("-"));
		hp.add(MainEntryPoint.get().getImages().transparentPixel().createImage());
		hp.add(pickEndDateLabel);
		header.add(hp);
		header.setCellHorizontalAlignment(hp, HorizontalPanel.ALIGN_LEFT);
		final com.sytavia.cubeHelper.client.images.Image image = MainEntryPoint.get().getImages().TimelineRefactorButton().createImage();
		image.addClickHandler(new ClickHandler(){

			@Override
			public void onClick(ClickEvent event)
			{
				if (isEnabled())
				{
					// Scrolls the slider panel so the selected range comes into view.
					refactorScrollPosition();
				}
			}

		});
		image.addStyleName("slider-refactorbutton");
		header.add(image);
		header.setCellHorizontalAlignment(image, HorizontalPanel.ALIGN_RIGHT);
		header.setCellWidth(image, "19px");
		vc.add(header);
		vc.setCellHorizontalAlignment(header, HorizontalPanel.ALIGN_LEFT);
	}

	/**
	 * tries to set scroll position of slider panel so that both sliders are visible if possible
	 */
	private void refactorScrollPosition()
	{
		Element slContainer = sliderPanel.getElement();
		int scrollLeft = slContainer.getScrollLeft();
		int clientWidth = sliderPanel.getOffsetWidth();
		int rightWL = sliderPanel.getWidgetLeft(rightSlider);
		int leftPos = sliderPanel.getWidgetLeft(leftSlider) + scrollLeft;
		int newscrollLeft = leftPos;

		// Only when the left slider lies right of the current scroll position is the right slider
		// considered. Otherwise the view scrolls to the left slider.
		if (scrollLeft - leftPos < 0)
		{
			// tmp is the scroll value that brings the right slider plus its image width to the
			// right edge of the view.
			int tmp = rightWL - clientWidth + 2 * sliderSize + scrollLeft;
			if (tmp + clientWidth < scrollLeft + clientWidth)
			{
				return;
			}
			newscrollLeft = tmp;
			// If showing the right slider would push the left one out of view, the left slider
			// wins.
			if (newscrollLeft - leftPos >= 0)
			{
				newscrollLeft = leftPos;
			}
		}
		setScrollPosition(slContainer, newscrollLeft);
	}

	/**
	 * Creates the slider panel: the week row, the year bar and the div that displays the selected time range.
	 */
	private void initSliderPanel(int width)
	{
		sliderPanel.clear();
		sliderPanel.sinkEvents(Event.ONCLICK);
		((Element) sliderPanel.getElement()).setId("slider-container");
		(sliderPanel.getElement()).getStyle().setWidth(width, Unit.PX);
		(sliderPanel.getElement()).getStyle().setOverflow(Overflow.AUTO);

		AbsolutePanel b = new AbsolutePanel();

		// The year bar spans 1900 to 2100 inclusive: 201 years with 49 leap years, giving 73,414
		// px. The week row gets the same width.
		int i = 1900;
		int j = 2100;

		int daysOfaYear;
		int days = 0;
		while (i <= j)

		{
			daysOfaYear = daysInYear(i);
			Label yearLabel = new Label(String.valueOf(i));

			if (daysOfaYear == 366)
			{
				yearLabel.setStyleName("slideLeapYear");
			}
			else
			{
				yearLabel.setStyleName("slideYear");
			}
			// one pixel per day
			yearLabel.setWidth(daysOfaYear + "px");
			b.add(yearLabel);
			i++;
			days += daysOfaYear;
		}

		// create week slider row
		Label weekLabel = new Label("");
		weekLabel.setStyleName("slideWeek");
		weekLabel.setWidth(days + "px");
		String firstDayOfAWeek = getFirstDayOfAWeek();
		if (firstDayOfAWeek != null && !"".equals(firstDayOfAWeek))
		{
			// The value is compared only by its "Mo" prefix. Anything else counts as a
			// Sunday-first week.
			if (firstDayOfAWeek.startsWith("Mo"))
				firstDay = FIRST_DAY_OF_A_WEEK_IS_MONDAY;
			else
				firstDay = FIRST_DAY_OF_A_WEEK_IS_SUNDAY;
		}

		// Shifts the week row background by firstDay pixels (0 or -1) so that its week marks line
		// up with the chosen first weekday.
		weekLabel.getElement().getStyle().setProperty("backgroundPosition", firstDay + "px 0px");

		// Row layout: week row from y 1, year bar from y 12, highlight div from y 36. The click
		// handler's 12/24/36 thresholds and refactorTimeRangeDiv's offsets depend on these.
		sliderPanel.add(weekLabel, 1, 1);

		b.getElement().setId("sliderbar");
		b.setWidth(days + "px");
		sliderPanel.add(b, 1, 12);

		// create and initialize div that displays selected time range
		divTimeRange.setWidth("1px");
		divTimeRange.setStyleName("sliderTimeRange");
		divTimeRange.setWidget(MainEntryPoint.get().getImages().transparentPixel().createImage());

		divTimeRange.setHeight("18px");

		sliderPanel.add(divTimeRange, -1, 36);
		// Focus is set here so the Enter key handler registered in the constructor can fire.
		divTimeRange.setFocus(true);

		vc.add(sliderPanel);
	}

	/**
	 * set slider with new date range.To called from outside.
	 */
	public void setFromDate(String fd)
	{
		// The string must be in the user's date format. Not forced, so the call is ignored while
		// disabled or readonly and is clamped against the right slider.
		Date bd = userDTF.parse(fd);
		setSliderByDate(leftSlider, bd, false, false, false);
		refactorTimeRangeDiv(SLIDER_RANGE);
	}

	/**
	 * set slider with new date range.To called from outside.
	 */
	public void setToDate(String ed)
	{
		Date ad = userDTF.parse(ed);
		setSliderByDate(rightSlider, ad, false, false, false);
		refactorTimeRangeDiv(SLIDER_RANGE);
	}

	private void initSlider(String minDate, String maxDate)
	{
		if (maxDate != null && !"".equals(maxDate) && minDate != null && !"".equals(minDate))
		{
			Date minDate_date = userDTF.parse(minDate);
			Date maxDate_date = userDTF.parse(maxDate);
			initSlider(minDate_date, maxDate_date);
		}
	}

	/**
	 * Call this at initialization first
	 */
	private void initSlider(Date minDate_date, Date maxDate_date)
	{
		// Both sliders are added and wired only when both dates are present, so a null date leaves
		// the panel without sliders.
		if (minDate_date != null && maxDate_date != null)
		{
			sliderPanel.add(leftSlider, 1, 0);
			sliderPanel.add(rightSlider, 1, 0);

			leftSlider.addMouseDownHandler(this);
			leftSlider.addMouseUpHandler(this);
			leftSlider.addMouseMoveHandler(this);

			rightSlider.addMouseDownHandler(this);
			rightSlider.addMouseUpHandler(this);
			rightSlider.addMouseMoveHandler(this);

			rightSlider.getElement().getStyle().setZIndex(90);
			leftSlider.getElement().getStyle().setZIndex(90);

			// set both sliders to the given range
			setSliderByDate(rightSlider, maxDate_date, true, false, false);
			setSliderByDate(leftSlider, minDate_date, true, false, false);
		}
	}

	/**
	 * This method gets the difference between start date and the passed in date object and moves the slider to this spot.
	 * @param slider
	 *            The slider to be moved.
	 * @param forced
	 * @param notify
	 * @param ignoreLimit
	 */
	private void setSliderByDate(Widget slider, Date c, boolean forced, boolean notify, boolean ignoreLimit)
	{
		// && binds tighter than ||, so forced moves the slider even when the control is disabled
		// or readonly.
		if (isEnabled() && !isReadonly() || forced)
			setSlider(slider, (int) getDateDifference(c), forced, notify, ignoreLimit);
	}

	/**
	 * Moves slider part of the slider image.
	 * @param slider
	 *            The slider to be moved.
	 * @param pos
	 * @param notify
	 * @param ignoreLimit
	 */
	private void setSlider(Widget slider, int pos, boolean forced, boolean notify, boolean ignoreLimit)
	{
		int sliderPos = pos;
		// Clamping applies only to unforced moves. ignoreLimit therefore only has an effect
		// together with forced == false.
		if (!forced)
		{
			if (slider.equals(rightSlider))
			{
				// A right slider that would come within sliderSize of the left slider is pinned to
				// a position taken from the left slider's place, and the mirror rule applies to
				// the left slider.
				if (ignoreLimit || sliderPanel.getWidgetLeft(leftSlider) + sliderPanel.getElement().getScrollLeft() >= pos - sliderSize)
				{
					sliderPos = sliderPanel.getWidgetLeft(leftSlider) + sliderPanel.getElement().getScrollLeft() + sliderSize - 1;
				}
			}
			else
			{
				if (ignoreLimit || sliderPanel.getWidgetLeft(rightSlider) + sliderPanel.getElement().getScrollLeft() <= pos - sliderSize)
				{
					sliderPos = sliderPanel.getWidgetLeft(rightSlider) + sliderPanel.getElement().getScrollLeft() + sliderSize - 1;
				}
			}
		}
		// The widget is offset by sliderSize so the image centres on the day, while the label uses
		// the unshifted day index.
		sliderPanel.setWidgetPosition(slider, sliderPos - sliderSize, 0);
		updateLabel(slider, sliderPos, notify);
	}

	/**
	 * Adjusts position and size of the div that displays the selected range.
	 */
	private void refactorTimeRangeDiv(int rangeType)
	{
		int h = 0;
		int t = 0;

		// adjust div range property
		switch (rangeType)
		{
			case WEEK_RANGE:
				h = 12;
				t = 1;
				break;
			case MONTH_RANGE:
				h = 12;
				t = 12;
				break;
			case YEAR_RANGE:
				h = 12;
				t = 24;
				break;
			case SLIDER_RANGE:
				h = 18;
				t = 36;
				break;
			default:
				break;
		}

		// get div (sliderRange) element
		sliderPanel.setWidgetPosition(divTimeRange, sliderPanel.getWidgetLeft(leftSlider) + sliderPanel.getElement().getScrollLeft() + sliderSize, t);
		// adjust div (sliderRange) width
		int w = sliderPanel.getWidgetLeft(rightSlider) - sliderPanel.getWidgetLeft(leftSlider);

		// If the sliders touch or cross, the highlight is hidden instead of given a zero or
		// negative width.
		if (w > 0)
		{
			divTimeRange.setVisible(true);
			divTimeRange.setWidth(w + "px");
		}
		else
			divTimeRange.setVisible(false);
		divTimeRange.setHeight(h + "px");

		refactorScrollPosition();
	}

	public abstract void updateFromDate(String date);

	public abstract void updateToDate(String date);

	/**
	 * Updates the label text and notifies the listener if requested.
	 */
	private void updateLabel(Widget sl, long pos, boolean notify)
	{
		// pos is a day count since startDate, for example 36,524 for 2000-01-01.
		String dateUserFormat = getUserPrefDateString(pos);

		if (sl.equals(rightSlider))
		{
			pickEndDateLabel.setText(dateUserFormat);
			// notify is false for initial and external placement, so subclasses hear only about
			// user-driven changes.
			if (notify)
				updateToDate(dateUserFormat);
		}
		else if (sl.equals(leftSlider))
		{
			pickStartDateLabel.setText(dateUserFormat);
			if (notify)
				updateFromDate(dateUserFormat);
		}
	}

	/**
	 * Called at initialization time so the entire slider behaves correctly
	 */
	public void onShow()
	{
		Scheduler.get().scheduleDeferred(new ScheduledCommand(){

			@Override
			public void execute()
			{
				// show slider range display
				refactorTimeRangeDiv(SLIDER_RANGE);

			}
		});
	}

	public void setScrollPosition(Element e, int pos)
	{
		e.setScrollLeft(pos);
	}

	/**
	 * Returns the browser language, used to determine whether the week starts on monday or sunday.
	 */
	public native String getFirstDayOfAWeek() /*-{

												return $wnd.navigator.language || $wnd.navigator.browserLanguage;
												}-*/;

	/**
	 * Scrolls the parent so that the child is visible.
	 */
	public native void setScrollPosition(Element parent, Element child) /*-{
																																		parent.scrollLeft = child.offsetLeft - 50;
																																		}-*/;

	/**
	 * Returns the weekday of the given time.
	 */
	public native int getDay(double milliseconds) /*-{
																										var date = new $wnd.Date(milliseconds);
																										return date.getDay();
																										// 0: sunday
																										// 1: monday
																										}-*/;

	/**
	 * Computes the difference between the passed in date object and the start date.
	 */
	private long getDateDifference(Date c)
	{
		long per_day = 60 * 60 * 24;
		long end_date = startDate.getTime() / 1000;
		long start_date = c.getTime() / 1000;

		// Works in whole seconds and rounds to the nearest day, so a daylight-saving offset of an
		// hour does not shift the result by a day. For 2000-01-01 this gives 36,524.
		return (Math.round((start_date - end_date) / (double) per_day));
	}

	/**
	 * Creates a java.util.Date from the number of days passed since day 1 (startdate)
	 */
	private Date getDate(long days)
	{
		long per_day = 60 * 60 * 24;
		long end_date = startDate.getTime() / 1000;
		// Inverse of getDateDifference: days * 86,400 seconds added to startDate.
		long real_value = end_date + days * per_day;
		Date c = new Date();
		c.setTime(real_value * 1000);
		return c;
	}

	/**
	 * Computes the date in the users preferred date format.
	 */
	private String getUserPrefDateString(long days)
	{
		Date itemDate = getDate(days);
		return userDTF.format(itemDate);
	}

	/**
	 * Computes the highest possible day of a month.
	 */
	private static int getDaysInMonth(int year, int month)
	{
		int highDay = 31;
		if (month == 4 || month == 6 || month == 9 || month == 11)
		{
			highDay = 30;
		}
		// Gregorian leap rule, applied in order: divisible by 4 makes a leap year, by 100 undoes
		// it, by 400 restores it. 1900 gets 28 days, 2000 gets 29.
		if (month == 2)
		{
			highDay = 28;
			if (year % 4 == 0)
			{
				highDay = 29;
			}
			if (year % 100 == 0)
			{
				highDay = 28;
			}
			if (year % 400 == 0)
			{
				highDay = 29;
			}
		}
		return highDay;

	}

	/**
	 * Computes the amount of days per year.
	 */
	private static int daysInYear(int year)
	{
		if (year < 999)
		{
			year = year + 1900;
		}

		int total = 0;
		int month = 1;
		while (month <= 12)
		{
			total += getDaysInMonth(year, month);
			month++;
		}

		return (total);
	}

	/* DRAG AND DROP **********************************************/

	@Override
	public void onMouseDown(MouseDownEvent event)
	{
		dragWidget = (Widget) event.getSource();
		dragStartX = event.getX();
		// Capture keeps mouse move and mouse up coming to the slider even when the pointer leaves
		// the small image during a drag. preventDefault stops the browser's native image dragging.
		DOM.setCapture(dragWidget.getElement());
		drag = true;
		DOM.eventGetCurrentEvent().preventDefault();
	}

	@Override
	public void onMouseMove(MouseMoveEvent event)
	{
		if (drag && !isReadonly() && isEnabled())
		{
			if (dragStartX == -1)
				dragStartX = sliderPanel.getWidgetLeft(dragWidget);
			int mouseLeftTmp = event.getX() + sliderPanel.getWidgetLeft(dragWidget);
			int scrollLeftTmp = sliderPanel.getElement().getScrollLeft();
			// Subtracting the press offset keeps the slider under the same point of its image, and
			// adding the scroll converts to timeline pixels.
			int position = mouseLeftTmp - dragStartX + scrollLeftTmp;
			// Not forced and with notify, so dragging is clamped against the other slider and
			// reports the new date to the subclass.
			setSlider(dragWidget, position, false, true, false);
			refactorTimeRangeDiv(SLIDER_RANGE);
			Event event1 = DOM.eventGetCurrentEvent();
			if (event1 != null)
				event1.preventDefault();
		}
	}

	@Override
	public void onMouseUp(MouseUpEvent event)
	{
		drag = false;
		// a mouse up can arrive without a preceding mouse down on a slider
		if (dragWidget != null)
			DOM.releaseCapture(dragWidget.getElement());
	}

	public String getFromDate()
	{
		return pickStartDateLabel.getText();
	}

	public String getToDate()
	{
		return pickEndDateLabel.getText();
	}

	public boolean isReadonly()
	{
		return readonly;
	}

	private void setReadonly(boolean readonly)
	{
		this.readonly = readonly;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	private void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isMandatory()
	{
		return mandatory;
	}

	private void setMandatory(boolean mandatory)
	{
		this.mandatory = mandatory;
	}

	public boolean isSearchRange()
	{
		return searchRange;
	}

	private void setSearchRange(boolean searchRange)
	{
		this.searchRange = searchRange;
	}

	public boolean isSelected()
	{
		// A mandatory range is always active, because no checkbox is shown for it.
		if (isMandatory())
			return true;
		else
			return chkBox.getValue();
	}

}
