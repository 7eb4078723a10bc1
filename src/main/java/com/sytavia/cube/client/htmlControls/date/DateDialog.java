/*
 * Popup calendar for a DateRenderer's text box, with an optional time field. initialize builds the
 * picker, applies the read-only or min/max bounds and lays out the picker and time row. show then
 * calls init2, which parses the renderer's text into the picker and time box. Clicking a day or
 * pressing Enter in the time box calls setSelectedDate. That method writes "date time" back
 * through the renderer, hides the dialog, then fires the change handler and mask validation. Both
 * parsing and formatting use the portal user format or the user preference date format.
 */
package com.sytavia.cube.client.htmlControls.date;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.LocaleInfo;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.htmlControls.ControlDialog;
import com.sytavia.cube.client.htmlControls.DateRenderer;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.FieldValidation;
import com.sytavia.cubeHelper.client.GWTCDatePicker.GWTCDatePicker;
import com.sytavia.cubeHelper.client.date.ICalendarLocale;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

public class DateDialog extends ControlDialog
{
	/**
	 * Default bounds used by initialize when the control is not read-only; they are parsed with
	 * the dd.MM.yyyy pattern.
	 */
	private Date maximalDate = DateTimeFormat.getFormat("dd.MM.yyyy").parse("14.10.2173");
	private Date minimalDate = DateTimeFormat.getFormat("dd.MM.yyyy").parse("01.01.1601");
	private boolean showTime = false;
	private GWTCDatePicker picker;
	private TextBox timeBox = new TextBox();
	private ScrollPanel sp = new ScrollPanel();
	private DateTimeFormat userDTF;

	public DateDialog(DateRenderer dr, DateTimeFormat userDTF)
	{
		super(dr);
		this.userDTF = userDTF;
		setAutoHideEnabled(true);
		// Whether the time row is shown is taken from the control model when the dialog is
		// constructed.
		setShowTime(dr.getDateControl().isShowTime());
		setCaption(Intl.getIntl().TXT_TITLE_CALENDAR());

		KeyUpHandler kuh = event ->
		{
			// Enter in the time box applies the picker date together with the typed time.
			if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER)
			{
				setSelectedDate();
			}
		};
		this.timeBox.addKeyUpHandler(kuh);

		// The validation is attached to the time box only for its side effects; the instance is
		// not kept.
		new FieldValidation(null, this.timeBox, FieldValidationType.TIME);
		this.getWorkPanel().add(this.sp);
		hidebuttons();
	}

	public void setMinimumDate(java.util.Date minimalDate)
	{
		this.minimalDate = minimalDate;
	}

	public void setMaximalDate(java.util.Date maximalDate)
	{
		this.maximalDate = maximalDate;
	}

	public void show()
	{
		// init2 uses picker, which only initialize creates, so initialize must have run before the
		// dialog is shown.
		super.show();
		init2();
	}

	public void init2()
	{
		String dateFormat = "";

		// The same format choice is made in setSelectedDate, so text written there can be read
		// back here.
		if (MainEntryPoint.get().isPortal())
			dateFormat = this.userDTF.getPattern();
		else
			dateFormat = MainEntryPoint.get().getCache().getUserPreferences().getDateFormat();

		boolean gotDate = true;
		Date date = null;

		String text = this.getTextBox().getText();
		
		String candidateDateAndTime[] = null;

		if (text != null && !"".equals(text))
		{
			try
			{
				// GWT parse throws when any text is left over, so a value with a time part fails
				// here and goes to the split fallback.
				date = DateTimeFormat.getFormat(dateFormat).parse(text);
			}
			catch (IllegalArgumentException iae)
			{
				try
				{
					// real type failed try to parse simple date
					candidateDateAndTime = text.split(" ");
										
					date = DateTimeFormat.getFormat(dateFormat).parse(candidateDateAndTime[0]);
				}
				catch (IllegalArgumentException iae1)
				{
					gotDate = false;
				}
			}
			// On any parse failure the picker keeps its earlier selection.
			if (gotDate == true)
			{
				this.picker.setSelectedDate(date);
			}
		}

		if (this.showTime)
		{
			// The time box gets the current time unless the text split into exactly two tokens.
			// For example, "<date> 14:30:00" puts "14:30:00" in the box, while a value that parsed
			// whole leaves candidateDateAndTime null.
			if (candidateDateAndTime == null || candidateDateAndTime.length != 2)
			{
				Date time = new Date();
				String timeFormat = "HH:mm:ss";
				text = DateTimeFormat.getFormat(timeFormat).format(time);			
				
				this.timeBox.setText(text);
			}
			else // parsed time is okay
			{
				this.timeBox.setText(candidateDateAndTime[1]);
			}
		}
	}

	public void initialize()
	{
	    // Without a text box nothing is built and picker stays null.
	    if (this.getTextBox() != null)
	    {
		    setStyleName("dateDialog");

			this.picker = new GWTCDatePicker(false);
			initDatePickerLocaleData();
			this.picker.addChangeListener(new ChangeListener()
			{
				public void onChange(Widget sender)
				{
					setSelectedDate();
				}
				
			});
			
			this.init();
	
			// Read-only: setting both bounds to 100 years before now leaves no current date
			// selectable, and the time box is disabled.
			if (this.getControl().isReadOnly())
			{
				this.timeBox.setEnabled(false);
				this.picker.setMinimalDate(GWTCDatePicker.increaseYear(new Date(), -100));
				this.picker.setMaximalDate(GWTCDatePicker.increaseYear(new Date(), -100));
			}
			else
			{
				// Bounds set through setMinimumDate or setMaximalDate reach the picker only here,
				// so they apply on the next initialize.
				this.picker.setMinimalDate(this.minimalDate);
				this.picker.setMaximalDate(this.maximalDate);
			}
			this.picker.drawCalendar();
			this.picker.disableCloseButton();
	
			VerticalPanel vp = new VerticalPanel();
			vp.add(this.picker);
	
			if (this.showTime)
			{
				HorizontalPanel hp = new HorizontalPanel();
				hp.setWidth("80%");
				hp.setSpacing(5);
				hp.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
				Label lbl = new Label(Intl.getIntl().TXT_TIME() + ": ");
				lbl.addStyleName("boldzone");
				hp.add(lbl);
				hp.add(this.timeBox);
				vp.add(hp);
			}

			this.sp.setWidget(vp);
		}
	}
	
	public void initDatePickerLocaleData()
	{
	    final ClientCache cache = MainEntryPoint.get().getCache();
	    ICalendarLocale calendarLocale = cache.getCalendarLocale();
	    if(calendarLocale == null)
	    {
	        // The locale is fetched once and then served from the client cache; until the reply
	        // arrives the calendar is drawn without it.
	        Settings.getCommonService().getCalendarLocale(cache.getSubSessionName(null), new CubeAsyncCallback<ICalendarLocale>()
	        {
                @Override
                public void onSuccess(ICalendarLocale result)
                {
                    cache.setCalendarLocale(result);
                    setLocaleData(result);
                    // Redraws because initialize has already drawn the calendar before the
                    // asynchronous locale arrived.
                    picker.drawCalendar();
                }

                @Override
                public void onFailure(Throwable caught)
                {
                    // On failure the locale is only logged, so the picker keeps its default locale
                    // data.
                    MainEntryPoint.logError(LogLevel.ERROR, "Error in DateDialog", caught);
                }
            });
	    }
	    else
	    {
	        setLocaleData(calendarLocale);
	    }
	}
	
	private void setLocaleData(ICalendarLocale calendarLocale)
	{
	    // These are the week-start values passed to the picker; Arabic-language locales start the
	    // week on the SATURDAY value, all others on the SUNDAY value.
	    final int SUNDAY = 1;
	    final int SATURDAY = 0;
	    int firstDayOfWeek = SUNDAY;
	          LocaleInfo locale = LocaleInfo.getCurrentLocale(); 		    
	    if(locale != null && RTLController.isArabicLanguage(locale.getLocaleName()))
	    	firstDayOfWeek = SATURDAY;
	    picker.setLocale(calendarLocale);		    
	    picker.setWeekStart(firstDayOfWeek);
	}

	private void setSelectedDate()
	{
		String dateFormat = "";
		if (MainEntryPoint.get().isPortal())
			dateFormat = this.userDTF.getPattern();
		else
			dateFormat = MainEntryPoint.get().getCache().getUserPreferences().getDateFormat();
		// Formats the picked day with the same pattern init2 parses with.
		String dateStr = this.picker.getSelectedDateStr(dateFormat);
		// A space separates date and time, matching the split in init2; for example, time
		// "14:30:00" yields "<date> 14:30:00".
		if (this.isShowTime())
			dateStr = dateStr + " " + this.timeBox.getText();
		((DateRenderer)this.getControlRenderer()).setDateValueByScript(dateStr);
		// The value is written before the dialog hides, so the change handler and mask validation
		// below see the new text.
		this.hide();
		if (this.getControlRenderer().isControlChangedFired())
		{
			ControlValueChangedHandler
					.executeChanged(
							this.getControlRenderer(),
							null, false);
		}
		// applies the mask validation
		if(this.getControlRenderer().getMaskRenderer() != null)
		{
			getControlRenderer().getMaskRenderer().handleValidation(getControlRenderer());
		}
	}

	protected boolean isShowTime()
	{
		return this.showTime;
	}

	protected void setShowTime(boolean showTime)
	{
		this.showTime = showTime;
	}

	public com.sytavia.cube.client.controls.Date getDateControl()
	{
		return (com.sytavia.cube.client.controls.Date) this.getControl();
	}

	public DateTimeFormat getUserDTF()
	{
		return this.userDTF;
	}
}
