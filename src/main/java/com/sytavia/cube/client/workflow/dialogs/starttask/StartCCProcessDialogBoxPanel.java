/*
 * Builds the form content of the copy/start-task dialog from the owning dialog's
 * StartCCProcessDialogView. UiBinder creates most widgets; the receiver input panel is built first
 * because it is a provided field. The view's visibility flags then hide whole rows. When the view
 * allows a reminder, the reminder row (checkbox, time unit box, configure button, date/time
 * selector) is assembled in code. The getters are read by the dialog's onOK and executeOK to copy
 * the user's input back into the view.
 */
package com.sytavia.cube.client.workflow.dialogs.starttask;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.ui.datetimeselector.DateTimeSelector;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderPanel;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.Date;

public class StartCCProcessDialogBoxPanel extends Composite {

    interface StartCCProcessDialogBoxPanelUiBinder extends UiBinder<Widget, StartCCProcessDialogBoxPanel> {
    }

    /**
     * Created through GWT.create, which supplies the generated binder for this template.
     */
    private static StartCCProcessDialogBoxPanelUiBinder uiBinder = GWT.create(StartCCProcessDialogBoxPanelUiBinder.class);

    @UiField
    Label taskName;
    @UiField
    TextBox taskNameField;

    /**
     * Provided by this class, so it must be assigned before createAndBindUi. The constructor does
     * this.
     */
    @UiField(provided = true)
    TaskReceiverInputPanel toReceiver;

    @UiField
    Label commentLabel;
    @UiField
    TextArea commentTextArea;
    @UiField
    Label toReceiverText;
    @UiField
    CaptionPanel reminderContainer;
    /**
     * Not a provided field, so createAndBindUi assigns its own instance. The cells set later go
     * into that bound table.
     */
    @UiField
    FlexTable reminderTable = new FlexTable();
    /**
     * These four widgets are not in the template. They are placed into reminderTable only when the
     * view allows a reminder.
     */
    CheckBox reminderCheckBox = new CheckBox();
    DateTimeSelector dateTimeSelector = new DateTimeSelector();
    HorizontalPanel dateTimeSelectorHolder = new HorizontalPanel();
    SimplePanel timeUnitBoxHolder = new SimplePanel();
    @UiField
    CheckBox openTaskCheckBox;
    @UiField
    VerticalPanel toReceiverRow;
    @UiField
    VerticalPanel taskNameRow;

    /**
     * Created only when a reminder is possible and stays null otherwise. The checkbox handler uses
     * it only after the constructor has assigned it.
     */
    protected GroupElement configureDateTime;

    private static final String CSS_CONFIGURE_DATE_TIME_BOTTON = "configure-date-time";

    public StartCCProcessDialogBoxPanel(final StartCCProcessDialogBox task) {
        final StartCCProcessDialogView view = task.view;
        // Built from the view's receiver options before binding, as the provided field requires.
        toReceiver = new TaskReceiverInputPanel(view.getToReceivers(), false);
        initWidget(uiBinder.createAndBindUi(this));

        if (view.getSelectedToReceivers() != null) {
            toReceiver.addValue(view.getSelectedToReceivers());
        }
        if (!view.isToReceiversVisible()) {
            toReceiver.setVisible(false);
            toReceiverText.setVisible(false);
            toReceiverRow.setVisible(false);
        }
        if (!view.isTaskNameVisible()) {
            taskName.setVisible(false);
            taskNameField.setVisible(false);
            taskNameRow.setVisible(false);
        }
        taskNameField.setText(view.getTaskName());
        // The reminder section shows only when the view marks it both visible and possible. When
        // it is possible but not visible, the controls are still built and can still supply a
        // date.
        if (!view.isReminderOptionVisible() || !view.isReminderOptionPossible()) {
            reminderContainer.setVisible(false);
        }
        if (view.isReminderOptionPossible()) {
            // Replaces the selector created by the field initializer. It starts from the view's
            // reminder date and uses an empty tab session.
            this.dateTimeSelector = new DateTimeSelector();
            this.dateTimeSelector.setTabSession("");
            this.dateTimeSelector.init(view.getReminderDate(), GUIResourceIDHelper.getGUIResourceIDs().TASK_REMINDER());

            reminderCheckBox.setText(Intl.getIntl().TXT_RBN_TASK_REMINDER());
            // Ticking or unticking the reminder enables or disables the date controls and the
            // configure button together.
            reminderCheckBox.addValueChangeHandler(event -> {
                dateTimeSelector.setControlsEnabled(event.getValue());
                configureDateTime.setEnabled(event.getValue());
            });

            this.timeUnitBoxHolder.setWidget(this.dateTimeSelector.getTimeUnitBox());
            this.dateTimeSelector.getTimeUnitBox().addStyleName("timeUnitBox");
            // setValue without the events flag fires no change event, so the next lines set the
            // initial enabled states directly.
            reminderCheckBox.setValue(view.isReminderOptionChecked());
            dateTimeSelector.setControlsEnabled(view.isReminderOptionChecked());

            this.configureDateTime = new GroupElement(new GroupIcon(Intl.getIntl().TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(), MainEntryPoint.get().getImages().configureDateTimeImage()), Intl.getIntl().TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME(), "") {
                @Override
                public void onClick() {
                    // The configure button only toggles whether the date/time holder is shown.
                    dateTimeSelectorHolder.setVisible(!dateTimeSelectorHolder.isVisible());
                }
            };
            configureDateTime.addStyleName(CSS_CONFIGURE_DATE_TIME_BOTTON);
            configureDateTime.setEnabled(view.isReminderOptionChecked());

            this.dateTimeSelectorHolder.add(this.dateTimeSelector.getSelectedDateControl());
            this.dateTimeSelectorHolder.add(this.dateTimeSelector.getTimeListBox());
            this.dateTimeSelectorHolder.setWidth("100%");
            this.dateTimeSelectorHolder.setCellHorizontalAlignment(this.dateTimeSelector.getSelectedDateControl(),
                    HorizontalPanel.ALIGN_LOCALE_START);
            this.dateTimeSelectorHolder.setCellHorizontalAlignment(this.dateTimeSelector.getTimeListBox(),
                    HorizontalPanel.ALIGN_LOCALE_END);
            this.dateTimeSelectorHolder.addStyleName(CubeDialogBox.DialogControlStyle.CONTROL_SPACE_TOP.getValue());

            // Any time unit change re-runs ReminderPanel.showDateTimeControls, the same call the
            // dialog's init makes once.
            this.dateTimeSelector.getTimeUnitBox().addChangeHandler(event -> ReminderPanel.showDateTimeControls(dateTimeSelector, dateTimeSelectorHolder));
            // Layout: row 0 holds the checkbox, the time unit box and the configure button; row 1,
            // column 1 holds the date/time holder under the time unit box.
            this.reminderTable.setWidget(0, 0, this.reminderCheckBox);
            this.reminderTable.setWidget(0, 1, this.timeUnitBoxHolder);
            this.reminderTable.setWidget(0, 2, this.configureDateTime);
            this.reminderTable.setWidget(1, 1, this.dateTimeSelectorHolder);
        }

        commentTextArea.setText(view.getInfoText());

        if (!view.isUserInfoVisible()) {
            commentLabel.setVisible(false);
            commentTextArea.setVisible(false);
        }

        // Caps the comment at 1024 characters in the browser field.
        CubeDOM.setMaxLength(commentTextArea, 1024);

        // The bound open-task checkbox is set from the view's open-task checkbox settings through
        // WFDialogManager.
        WFDialogManager.updateCheckBox(view.getOpenTaskCheckBox(), openTaskCheckBox);
    }

    public TaskReceiverInputPanel getToReceiver() {
        return toReceiver;
    }

    public Label getCommentLabel() {
        return commentLabel;
    }

    public TextArea getCommentTextArea() {
        return commentTextArea;
    }

    public Label getToReceiverText() {
        return toReceiverText;
    }

    public String getInfoText() {
        return commentTextArea.getText();
    }

    /**
     * Only one receiver, the first selection reported by the receiver panel, is passed on to the
     * view.
     */
    public TaskReceiver getToReceiverSelection() {
        return toReceiver.getFirstSelectedElementIfExist();
    }

    /**
     * Returns a date only while the reminder box is ticked. For example, a date picked with the
     * box unticked still yields null.
     */
    public Date getSelectedReminderDate() {
        if (dateTimeSelector != null && reminderCheckBox != null && reminderCheckBox.getValue()) {
            return dateTimeSelector.getSelectedDate();
        }
        return null;
    }

    public String getTaskName() {
        return taskNameField.getText();
    }

    /**
     * Read by executeOK after a successful start to decide whether the created task is opened.
     */
    public boolean openTaskChecked() {
        return openTaskCheckBox.getValue();
    }

    public void setToReceiverLabelText(String text) {
        toReceiverText.setText(text);
    }

    public CheckBox getOpenTaskCheckBox() {
        return openTaskCheckBox;
    }

    public TextBox getTaskNameField() {
        return taskNameField;
    }

    public CheckBox getReminderCheckBox() {
        return reminderCheckBox;
    }
}
