/*
 * Builds a date-and-time picker from a date control, an editable time list in half-hour steps, and
 * a list of presets whose values are day offsets from today. Call the setters, then init, before
 * any other method: init fills the presets, builds the time list, and sets up the date control and
 * its format. It then selects the preset that matches the date. Editing the date selects the
 * preset again, choosing a preset writes a new date and rebuilds the time list, and
 * getSelectedDate joins the date text with the time text.
 */
package com.sytavia.cube.client.ui.datetimeselector;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.user.datepicker.client.CalendarUtil;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cubeHelper.client.date.DateHelper;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.controls.EditableTimeBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

public class DateTimeSelector extends Composite {

    private static DateTimeSelectorUiBinder uiBinder = GWT.create(DateTimeSelectorUiBinder.class);

    final static public String DEFAULT_TEXT_STYLE = "time-list-box-default"; //$NON-NLS-1$
    final static public String CUSTOM_TEXT_STYLE = "time-list-box-custom"; //$NON-NLS-1$

    @UiField
    DateControl selectedDateControl;

    /**
     * The preset list is made here rather than bound from the template. Each item value is a day
     * offset as a decimal string, and the last item that fillTimeUnitBox adds is the custom entry
     * with value -1.
     */
    ListBox timeUnitBox = new ListBox();

    @UiField
    EditableTimeBox timeListBox;
    private String tabSession;
    /**
     * This stays null until fillDateControl sets it from the user's date format, so
     * updateTimeUnitListBox and getSelectedDate need init to have run first.
     */
    private DateTimeFormat dateTimeFormat;
    /**
     * fillDateControl reads this once, so it only takes effect if it is set before init.
     */
    private Date minimalDate;

    interface DateTimeSelectorUiBinder extends UiBinder<Widget, DateTimeSelector> {}

    public DateTimeSelector() {
        initWidget(uiBinder.createAndBindUi(this));
    }

    /**
     * Names the sub-session whose user preferences supply the date format pattern; set it before
     * init.
     */
    public void setTabSession(String tabSession) {
        this.tabSession = tabSession;
    }

    public void setMinimalDate(Date minimalDate) {
        this.minimalDate = minimalDate;
    }

    public void init(Date date, String idPrefix) {
        Date selectedDate = date;
        if (selectedDate == null) {
            // default: one day from now
            long tomorrowMillis = new Date().getTime() + 86400000L;
            selectedDate = new Date(tomorrowMillis);
        }
        fillTimeUnitBox();
        fillTimeListBox(selectedDate);
        // This must run before updateTimeUnitListBox, because it assigns dateTimeFormat, which
        // that method uses to parse the date text.
        fillDateControl(selectedDate);
        updateTimeUnitListBox();
        // setGuiResourceId appends the date, unit and time suffixes to this combined prefix.
        setGuiResourceId(idPrefix + GUIResourceIDHelper.getGUIResourceIDs().DATE_TIME_PANEL());
    }

    /**
     * Returns true when any non-empty preset text contains both pieces that
     * MessageFormat.getPrefix and getSuffix take from TXT_OCCURED_ON_DAY, which is the label
     * updateTimeUnitListBox gives the last entry for a past date.
     */
    public boolean isCustomTextActive() {
        for (int i = 0; i < timeUnitBox.getItemCount(); i++) {
            String prefix = MessageFormat.getPrefix(Intl.getIntl().TXT_OCCURED_ON_DAY());
            String suffix = MessageFormat.getSuffix(Intl.getIntl().TXT_OCCURED_ON_DAY(), 1);
            if (!timeUnitBox.getItemText(i).isEmpty() && timeUnitBox.getItemText(i).contains(prefix)
                    && timeUnitBox.getItemText(i).contains(suffix)) {
                return true;
            }
        }
        return false;
    }

    private void fillDateControl(Date date) {

        com.sytavia.cube.client.controls.Date dateControl = new com.sytavia.cube.client.controls.Date();
        dateControl.setShowTime(false);
        dateControl.setVisible(true);
        dateControl.setReadOnly(false);
        dateControl.setWidth(100);
        dateControl.setHeight(-1);

        // The pattern comes from the user preferences of this tab's sub-session and is kept in the
        // field, so later parsing of the date text uses the same format.
        dateTimeFormat = DateTimeFormat.getFormat(MainEntryPoint.get().getCache()
                .getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(tabSession)).getDateFormat());
        String formattedDate = dateTimeFormat.format(date);

        dateControl.setText(formattedDate);

        selectedDateControl.setDateTimeFormat(dateTimeFormat);
        selectedDateControl.setControl(dateControl);
        selectedDateControl.getTimeBox().setText(formattedDate);
        selectedDateControl.setEnabled(true);
        // A value change and a blur both select the matching preset again, so typed dates are
        // picked up even without a value change event.
        selectedDateControl.getTimeBox().addValueChangeHandler(event -> updateTimeUnitListBox());
        selectedDateControl.getTimeBox().addBlurHandler(event -> updateTimeUnitListBox());
        if (minimalDate != null) {
            selectedDateControl.setMinimumDate(minimalDate);
        }

    }

    /**
     * Leaves everything unchanged when the date text is not a valid date. Otherwise it selects the
     * first preset whose offset equals the calendar-day difference, or falls back to the last
     * entry. That entry's label is rewritten on every call: a past date shows the occurred-on text
     * with the formatted date, and any other date shows the plain custom label.
     */
    private void updateTimeUnitListBox() {
        if (!selectedDateControl.isInputValidDate()) {
            return;
        }

        Date date = dateTimeFormat.parse(selectedDateControl.getTimeBox().getText());

        long daysFromNow = getDaysFromNow(date);

        boolean found = false;
        // The first match wins. For example, when the end-of-week offset also equals 1, the
        // earlier tomorrow entry is the one selected.
        for (int index = 0; index < timeUnitBox.getItemCount(); index++) {
            // Every value added in fillTimeUnitBox is a decimal string, so parseInt does not fail
            // here.
            if (Integer.parseInt(timeUnitBox.getValue(index)) == daysFromNow) {
                timeUnitBox.setSelectedIndex(index);
                found = true;
                break;
            }
        }

        if (daysFromNow < 0) {
            dateTimeFormat = DateTimeFormat.getFormat(MainEntryPoint.get().getCache()
                    .getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(tabSession)).getDateFormat());
            String formattedDate = dateTimeFormat.format(date);
            
            timeUnitBox.setItemText(timeUnitBox.getItemCount() - 1,
                    MessageFormat.format(Intl.getIntl().TXT_OCCURED_ON_DAY(), formattedDate));
        } else {
            timeUnitBox.setItemText(timeUnitBox.getItemCount() - 1, Intl.getIntl().TXT_TIME_UNIT_USER_CUSTOM());
        }

        if (!found) {
            timeUnitBox.setSelectedIndex(timeUnitBox.getItemCount() - 1);
        }
    }
    
    /**
     * Counts calendar days from today to the date with CalendarUtil; the result is negative for
     * past dates.
     */
    private  long getDaysFromNow(Date date) {
        return CalendarUtil.getDaysBetween(new Date(), date);
    }

    /**
     * Builds the list, shows the date's time as HH:mm, and adds blur and change handlers. These
     * handlers rebuild the list around the current selection so that an off-grid time appears as
     * its own entry.
     */
    private void fillTimeListBox(Date date) {
        initializeTimeListBox(date);

        String s = DateTimeFormat.getFormat("HH:mm").format(date); //$NON-NLS-1$
        timeListBox.setText(s);

        timeListBox.getTextBox().addBlurHandler(event -> {
            if (!selectedDateControl.isInputValidDate()) {
                return;
            }
            // The list is cleared first because initializeTimeListBox only appends.
            timeListBox.clear();
            initializeTimeListBox(getSelectedDate());
        });

        timeListBox.getListBox().addChangeHandler(event -> {
            if (!selectedDateControl.isInputValidDate()) {
                return;
            }
            timeListBox.clear();
            initializeTimeListBox(getSelectedDate());
        });
    }

    /**
     * Appends entries from 00:00 to 23:30 in half-hour steps. In the date's own hour, a minute
     * other than 0 or 30 gets an extra entry in sorted order and that entry is selected. For
     * example, 14:07 gives 14:00, 14:07, 14:30, and 14:45 gives 14:00, 14:30, 14:45. A minute of 0
     * or 30 selects the existing entry instead.
     */
    protected void initializeTimeListBox(Date date) {
        int hour = Integer.parseInt(DateTimeFormat.getFormat("H").format(date)); //$NON-NLS-1$
        int minute = Integer.parseInt(DateTimeFormat.getFormat("m").format(date)); //$NON-NLS-1$

        for (int i = 0; i < 24; i++) {
            String item = ""; //$NON-NLS-1$
            // Pads the hour to two digits, so 7 becomes "07" and the entries keep the HH:mm form
            // that getSelectedDate parses.
            if (i < 10) {
                item += "0" + i; //$NON-NLS-1$
            } else {
                item += Integer.toString(i);
            }

            if (hour == i) {
                timeListBox.addItem(item + ":00"); //$NON-NLS-1$
                if (minute == 0) {
                    timeListBox.setSelectedIndex(timeListBox.getItemCount() - 1);
                } else if (minute < 10) {
                    timeListBox.addItem(item + ":0" + minute); //$NON-NLS-1$
                    timeListBox.setSelectedIndex(timeListBox.getItemCount() - 1);
                } else if (minute < 30) {
                    timeListBox.addItem(item + ":" + minute); //$NON-NLS-1$
                    timeListBox.setSelectedIndex(timeListBox.getItemCount() - 1);
                }

                timeListBox.addItem(item + ":30"); //$NON-NLS-1$
                if (minute == 30) {
                    timeListBox.setSelectedIndex(timeListBox.getItemCount() - 1);
                } else if (minute > 30) {
                    timeListBox.addItem(item + ":" + minute); //$NON-NLS-1$
                    timeListBox.setSelectedIndex(timeListBox.getItemCount() - 1);
                }

            } else {
                timeListBox.addItem(item + ":00"); //$NON-NLS-1$
                timeListBox.addItem(item + ":30"); //$NON-NLS-1$
            }
        }
    }

    /**
     * The week-based offsets depend on DateHelper.getDayOfWeek. For example, a return value of 3
     * gives end of week 5 - 3 = 2 and beginning of next week (7 - 3) + 1 = 5.
     */
    private void fillTimeUnitBox() {
        int dayOfWeek = DateHelper.getDayOfWeek();

        timeUnitBox.addItem(Intl.getIntl().TXT_RBN_TASK_REMINDER_TODAY(), String.valueOf(0));
        timeUnitBox.addItem(Intl.getIntl().TXT_RBN_TASK_REMINDER_TOMORROW(), String.valueOf(1));
        timeUnitBox.addItem(Intl.getIntl().TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW(), String.valueOf(2));
        timeUnitBox.addItem(Intl.getIntl().TXT_RBN_TASK_REMINDER_END_OF_WEEK(), String.valueOf(5 - dayOfWeek));
        timeUnitBox.addItem(Intl.getIntl().TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK(), String.valueOf((7 - dayOfWeek) + 1));
        timeUnitBox.addItem(Intl.getIntl().TXT_RBN_TASK_REMINDER_IN_7_DAYS(), String.valueOf(7));
        timeUnitBox.addItem(Intl.getIntl().TXT_RBN_TASK_REMINDER_IN_14_DAYS(), String.valueOf(14));
        timeUnitBox.addItem(Intl.getIntl().TXT_TIME_UNIT_USER_CUSTOM(), "-1"); //$NON-NLS-1$

        timeUnitBox.addChangeHandler(event -> {
                // A preset other than custom writes a date of today plus the offset. It uses
                // 17:00:00 for offset 0 and 06:00:00 for any other offset.
                int days = Integer.parseInt(timeUnitBox.getSelectedValue());

                if (days == -1) {//selected custom option
                    return;
                }
                Date dateWithAddedDays;

                if (days == 0) { // today -> earliest time to remind 17:00
                    dateWithAddedDays = DateHelper.getDateWithAddedDays(days, "17:00:00");
                } else { // future -> earliest time to remind 6:00
                    dateWithAddedDays = DateHelper.getDateWithAddedDays(days, "06:00:00");
                }

                // Writes through the date control's script setter, then rebuilds the time list for
                // the chosen date; the time list is cleared first so old entries do not remain.
                selectedDateControl.setDateValueByScript(dateTimeFormat.format(dateWithAddedDays));

                timeListBox.clear();
                fillTimeListBox(dateWithAddedDays);
            });

    }

    public void setControlsEnabled(boolean enabled) {
        selectedDateControl.setEnabled(enabled);
        timeUnitBox.setEnabled(enabled);
        timeListBox.setEnabled(enabled);
    }

    /**
     * Parses the date text with the stored format and then parses the HH:mm text into the same
     * Date object, which overwrites its hour and minute. Invalid date text makes the first parse
     * throw, which is why the handlers check isInputValidDate first.
     */
    public Date getSelectedDate() {
        Date date = dateTimeFormat.parse(selectedDateControl.getTimeBox().getText());
        DateTimeFormat.getFormat("HH:mm").parse(timeListBox.getText(), 0, date); //$NON-NLS-1$
        
        return date;
    }

    /**
     * Gives the date control, the preset list and the time list each an id made of the prefix plus
     * its own suffix.
     */
    public void setGuiResourceId(String idPrefix) {
        selectedDateControl
        .setGUIResourceId(idPrefix + GUIResourceIDHelper.getGUIResourceIDs().DATE_TIME_PANEL_DATE());
        selectedDateControl.setId(idPrefix + GUIResourceIDHelper.getGUIResourceIDs().DATE_TIME_PANEL_DATE());

        GUIResourceIDHelper.setElementId(timeUnitBox.getElement(),
                idPrefix + GUIResourceIDHelper.getGUIResourceIDs().DATE_TIME_PANEL_UNIT());

        timeListBox.setGuiResourceId(idPrefix + GUIResourceIDHelper.getGUIResourceIDs().DATE_TIME_PANEL_TIME());
    }

    public void setEnabled(boolean enabled) {
        setControlsEnabled(enabled);
    }

    public ListBox getTimeUnitBox() {
        return timeUnitBox;
    }

    public DateControl getSelectedDateControl() {
        return selectedDateControl;
    }

    public EditableTimeBox getTimeListBox() {
        return timeListBox;
    }
}
