package com.sytavia.cube.client.workflow.dialogs.reminder;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.ui.datetimeselector.DateTimeSelector;
import com.sytavia.cube.client.ui.guiObjects.task.TasksController;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.controls.EditableTimeBox;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.HasGroupElementId;

import java.util.Date;
import java.util.List;

public class ReminderPanel extends Composite
{
	interface ReminderPanelUiBinder extends UiBinder<Widget, ReminderPanel>{}
	
	@UiField
	VerticalPanel reminderPanel = new VerticalPanel();	
	
	@UiField
	Label reminderLabel = new Label(Intl.getIntl().TXT_RBN_TASK_REMINDER());

	@UiField
	FlexTable reminderTable = new FlexTable();
	
	ThreeStateCheckbox reminderCheckbox = new ThreeStateCheckbox();
	
	TextArea reasonTextArea = new TextArea();
	Label reasonTextAreaLabel = new Label(Intl.getIntl().TXT_APPOINTMENT_DLG_REASON_LABEL());
	
	//holds date and time selector
	HorizontalPanel dateTimeSelectorHolder = new HorizontalPanel();
	DateTimeSelector dateTimeSelector = new DateTimeSelector();
	
	//holds time unit list box
	SimplePanel timeUnitBoxHolder = new SimplePanel();
	
	//holder for the configure button, not used
	SimplePanel timeUnitConfigureButtonHolder = new SimplePanel();
	
	
	private static ReminderPanelUiBinder uiBinder = GWT.create(ReminderPanelUiBinder.class);

	//--- Fields
    private String tabSession;
	private ReminderDialogView view;
	private List<TaskState> taskStates;
	
	private GroupElement configureDateTime;
	private static final String CSS_CONFIGURE_DATE_TIME_BOTTON = "configure-date-time";

	/**
	 * Constructor that initializes the user interface.
	 */
	public ReminderPanel()
	{
		initWidget(uiBinder.createAndBindUi(this));
		initReminderPanel();
	}

	/**
     * Initializes configure button and date and time selection box.
     */
	private void initReminderPanel()
	{
	    //set checkbox text
	    reminderCheckbox.setText(Intl.getIntl().TXT_RBN_TASK_REMINDER());
	    timeUnitBoxHolder.setWidget(dateTimeSelector.getTimeUnitBox());
	    //change called date and time selector style
	    dateTimeSelector.getTimeUnitBox().addStyleName("timeUnitBox");
	    
	    //date and time configure button, toggles the date and time selection box
	    configureDateTime = new GroupElement(
	        new GroupIcon(
	                Intl.getIntl().TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(),
	            MainEntryPoint.get().getImages().configureDateTimeImage()),
	        Intl.getIntl().TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(),""){
	    @Override
	    public void onClick() {dateTimeSelectorHolder.setVisible(!dateTimeSelectorHolder.isVisible());}
	};
	    configureDateTime.addStyleName(CSS_CONFIGURE_DATE_TIME_BOTTON);
	    
	    
	    //fill date and time selection box
	    dateTimeSelectorHolder.add(dateTimeSelector.getSelectedDateControl());
	    dateTimeSelectorHolder.add(dateTimeSelector.getTimeListBox());
	    dateTimeSelectorHolder.addStyleName(CubeDialogBox.DialogControlStyle.CONTROL_SPACE_TOP.getValue());
	    
	    //aligns inside date and time selector
	    dateTimeSelectorHolder.setCellHorizontalAlignment(dateTimeSelector.getSelectedDateControl(),HasHorizontalAlignment.ALIGN_LOCALE_START);
	    dateTimeSelectorHolder.setCellHorizontalAlignment(dateTimeSelector.getTimeListBox(),HasHorizontalAlignment.ALIGN_LOCALE_END);
	    
	    
	    dateTimeSelector.getTimeUnitBox().addChangeHandler(event -> {
	        showDateTimeControls(dateTimeSelector, dateTimeSelectorHolder);
	    });
	    
	    //apply style for dialog internal elements
	    reasonTextAreaLabel.addStyleName(CubeDialogBox.DialogControlStyle.CONTROL_SPACE_LEFT.getValue());
	    reasonTextAreaLabel.addStyleName(CubeDialogBox.DialogControlStyle.CONTROL_SPACE_TOP.getValue());
	    reasonTextArea.addStyleName(CubeDialogBox.DialogControlStyle.CONTROL_SPACE_LEFT.getValue());

        // prepare table structure, merge row for text area
	    reminderTable.setWidget(0, 0, reminderCheckbox);
	    reminderTable.setWidget(0, 1, timeUnitBoxHolder);
	    reminderTable.getFlexCellFormatter().setWidth(0, 1,"100%");
	    reminderTable.setWidget(0, 2, configureDateTime);
	    reminderTable.setWidget(1, 1, dateTimeSelectorHolder);
	    reminderTable.setWidget(2, 0, reasonTextAreaLabel);
	    reminderTable.setWidget(3, 0, reasonTextArea);
	    // Row 3 spans all three columns so the reason text area uses the full table width.
	    reminderTable.getFlexCellFormatter().setColSpan(3, 0, 3);
	}
	
    /**
     * Changes design for custom text in date and time selector box
     * 
     * @param pCustomTextActive in case its <code>true</code> the style/design of the time list box will be changed
     */
	public void updateDateTimeSelectorStyle(boolean pCustomTextActive)
	{
	    EditableTimeBox timeList = dateTimeSelector.getTimeListBox();
	    //if default value or custom text in dialog is not set
	    if(pCustomTextActive == false && isCustomTextActiveInDialog() == false)
	    {
	        //apply original style
	        timeList.removeStyleName("time-list-box-custom");
	        dateTimeSelectorHolder.addStyleName("time-list-box-default");
	    }
	    else
	    {
	      //apply custom style for text input field
          timeList.addStyleName("time-list-box-custom");
          dateTimeSelectorHolder.removeStyleName("time-list-box-default");
	    }
	}
	
    /**
     * Shows/Hides date and time selector box, based on used of custom input value of time list box
     * 
     * @param pDateTimeSelector date time selector
     * @param pDateAndTimeHolder date and time input controls holder
     */
	public static void showDateTimeControls(DateTimeSelector pDateTimeSelector, Widget pDateAndTimeHolder)
    {
	    // The time unit box's selected value must be an integer string; an empty or non-numeric
	    // value throws NumberFormatException here.
	    int selectedItemValue = Integer.parseInt(pDateTimeSelector.getTimeUnitBox().getSelectedValue());
	    //-1 is the value of the custom time unit item
	    if (selectedItemValue == -1)
	    {	
	        String occuredOnDayPrefix = MessageFormat.getPrefix(Intl.getIntl().TXT_OCCURED_ON_DAY());
	        String occuredOnDaySuffix = MessageFormat.getSuffix(Intl.getIntl().TXT_OCCURED_ON_DAY(), 1);
	        // The custom time unit is expected to be the last item, so its text is read and reset
	        // at index itemCount - 1.
	        String itemText = pDateTimeSelector.getTimeUnitBox().getItemText(pDateTimeSelector.getTimeUnitBox().getItemCount() - 1);
		
	        // The date/time controls are hidden when the custom item's text contains both the
	        // prefix and the suffix of the occurred-on-day message, meaning it shows an occurred
	        // reminder rather than a user-chosen date.
	        pDateAndTimeHolder.setVisible(!(itemText.contains(occuredOnDayPrefix) && itemText.contains(occuredOnDaySuffix)));
	    }
	    else
	    {
	        // resets the text of the last item in the time box to the custom text
	        pDateTimeSelector.getTimeUnitBox().setItemText(pDateTimeSelector.getTimeUnitBox().getItemCount() - 1, Intl.getIntl().TXT_TIME_UNIT_USER_CUSTOM());
	        // Re-applies the current visibility, so choosing a predefined unit leaves the holder
	        // as it was.
	        pDateAndTimeHolder.setVisible(pDateAndTimeHolder.isVisible());
	    }
    }
	
    /**
     * Initializes user interface.
     * 
     * @param pDialogView dialog view
     * @param pTaskStates list of task state
     * @param pGuiResourceId GUI resource Id
     */
	public void init(ReminderDialogView pDialogView, List<TaskState> pTaskStates, String pGuiResourceId)
	{
	    view = pDialogView;
	    taskStates = pTaskStates;
	    
	    dateTimeSelector.setTabSession(tabSession);
	    // Dates before the moment of opening are not offered; validate() checks again on OK,
	    // because time passes while the dialog is open.
	    dateTimeSelector.setMinimalDate(new Date());
		
		dateTimeSelector.init(pDialogView.getReminderDate(), pGuiResourceId);
		
		boolean reminderRight = MainEntryPoint.get().
				getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskReminder");
		
		boolean reminderExists = canChangeTaskReminder();
		
		//sets the state of controls
		setControlsEnabled(false);
		if(pDialogView.getResumeCheckbox().getCheckedState() == CheckBoxState.State.CHECKED)
		{
		    reminderCheckbox.setState(ThreeStateCheckbox.ThreeStates.CHECKED);
			setControlsEnabled(reminderExists);
		}
		else if(pDialogView.getResumeCheckbox().getCheckedState() == CheckBoxState.State.INDETERMINATE)
		{
			reminderCheckbox.setState(ThreeStateCheckbox.ThreeStates.INDETERMINATE);
		}
		
		// Unchecking or rechecking clears the occurred mark, so validate() then checks the date
		// again.
		reminderCheckbox.setChangeHandler(pState -> {
	        // reminderExists is captured once at init; changes to the task states afterwards are
	        // not reflected.
	        setControlsEnabled(pState == ThreeStateCheckbox.ThreeStates.CHECKED && reminderExists);
	        
	        //if reminder is marked as occured
	        if(view.isMarkedAsOccured())
	        {
	            reminderLabel.setText(Intl.getIntl().TXT_RBN_TASK_REMINDER());
	            view.setMarkAsOccured(false);
	        }
	    });

		if(pDialogView.getReminderReason() != null)
			reasonTextArea.setText(pDialogView.getReminderReason());

		//set reminder check box guiResourceId
		reminderCheckbox.setGuiResourceId(pGuiResourceId);
		
		//shows or hides the reason text area
		reasonTextArea.setVisibleLines(5);
		// The reason area needs both the view flag and the ID_BPMTaskReminder menu right.
		reasonTextArea.setVisible(pDialogView.isReasonVisible() && reminderRight);
		reasonTextAreaLabel.setVisible(pDialogView.isReasonVisible() && reminderRight);
		
		//set the reminder logic visibility
		reminderPanel.setVisible(pDialogView.getResumeCheckbox().isVisible() && reminderRight);
		reminderCheckbox.setVisible(pDialogView.getResumeCheckbox().isVisible() && reminderRight);
		// Enabling depends on task permissions, not on the menu right; visibility depends on the
		// right.
		reminderCheckbox.setEnabled(pDialogView.getResumeCheckbox().isEnabled() && reminderExists);
		
		//hide date and time selector
		dateTimeSelectorHolder.setVisible(false);
		// The selector itself is passed as the holder here, so this call toggles the selector
		// widget, not dateTimeSelectorHolder, which was hidden on the line before.
		showDateTimeControls(dateTimeSelector, dateTimeSelector);
		
		//hide date and time controls for an occured reminder
		if(pDialogView.isMarkedAsOccured())
		{
			dateTimeSelectorHolder.setVisible(false);
		}

		GUIResourceIDHelper.setControlId(reasonTextArea.getElement(), pGuiResourceId, GUIResourceIDHelper.ControlType.TextArea);
		
		// Passing false means the custom style is applied only if the selector already reports
		// custom text.
		updateDateTimeSelectorStyle(false);
	}

    /**
     * Sets current tab session.
     * 
     * @param pTabSession reference to current used tab session
     */
    public void setTabSession(String pTabSession)
    {
        tabSession = pTabSession;
    }

	/**
	 * Sets enabled flag to all date related controls
	 * 
	 * @param pEnabled <code>true</code> to set enabled flag to the controls, else <code>false</code>
	 */
	public void setControlsEnabled(boolean pEnabled)
	{
		dateTimeSelector.setControlsEnabled(pEnabled);
		reasonTextArea.setEnabled(pEnabled);		
		configureDateTime.setEnabled(pEnabled);
	}
	
	/**
	 * Fills the elements of the reminder view.
	 */
	public void refillView()
	{
		view.setReminderDate(dateTimeSelector.getSelectedDate());
		view.setReminderReason(reasonTextArea.getText());
		
		// Maps the three widget states one to one onto the view's checkbox state; the default
		// branch leaves the view unchanged.
		switch (reminderCheckbox.getState())
		{
		case CHECKED:
		    view.getResumeCheckbox().setCheckedState(CheckBoxState.State.CHECKED);
			break;
		case UNCHECKED:
		    view.getResumeCheckbox().setCheckedState(CheckBoxState.State.UNCHECKED);			
			break;
		case INDETERMINATE:
		    view.getResumeCheckbox().setCheckedState(CheckBoxState.State.INDETERMINATE);			
			break;
        default:
            break;
		}		
	}	
	
	/**
	 * Validates that the reminder date lies after the current date if the reminder is switched on.
	 * 
	 * @return 
	 *    <code>true</code> the reminder date is acceptable
	 * </br> <code>false</code> in other case
	 */
	public boolean validate()
	{
		// Only a checked, not-occurred reminder needs a future date; unchecked, indeterminate or
		// occurred reminders always pass.
		if (reminderCheckbox.getState() == ThreeStateCheckbox.ThreeStates.CHECKED && !view.isMarkedAsOccured())
		{
			Date now = new Date();
			// A date equal to the current instant is rejected, because before() is strict.
			if (now.before(dateTimeSelector.getSelectedDate()))
				return true;
			else
			{
				ExceptionDialog.showError(Intl.getIntl().ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION(),
						Intl.getIntl().ERR_DLG_TASK_REMINDER_BEFORE_TODAY());
				return false;
			}			
		}

		return true;
	}
	
	/**
	 * Determines whether the reminder can be set for all task states.
	 * 
	 * @return
	 *    <code>true</code> - if the reminder can be set for all task states </br> 
	 * 	  <code>false</code> - in oher case 	  
	 */
	public boolean canChangeTaskReminder()
	{
		// Fixed ribbon element id used for the per-task permission check.
		HasGroupElementId ribbonId = () -> "mainReminderTask";

		// An empty task list returns true, so the reminder counts as changeable when no task is
		// selected.
		for (TaskState taskState : taskStates) {
			boolean res = TasksController.canSetReminder(taskState, ribbonId);
			if (res == false) {
				return false;
			}
		}
		return true;
	}
	
	/**
     * Determines whether user custom text active in time selector.
     * 
	 * @return whether user custom text active in time selector.
	 */
	public boolean isCustomTextActiveInDialog() 
	{ 
	    return dateTimeSelector.isCustomTextActive();
	}
}
