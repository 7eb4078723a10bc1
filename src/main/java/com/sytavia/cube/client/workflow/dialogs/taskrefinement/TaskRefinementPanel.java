/*
 * Builds the body of the task refinement dialog. It holds the name, subject and comment fields,
 * two receiver pickers, the optional and activate flags, and two checkbox grids: one for picking
 * dependencies among the other ad hoc subtasks and one for picking decision definitions. The
 * constructor reads the dialog's view and client object, creates the provided widgets, binds the
 * UiBinder template, and then fills everything from the view. Which widgets are visible or enabled
 * depends on the dialog action (add or edit ad hoc task), the refinement origin and whether the
 * edited task is already activated. Callers read the input back through the getters and selection
 * methods, which scan column 0 of each grid.
 */
package com.sytavia.cube.client.workflow.dialogs.taskrefinement;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialog.DialogActionOnOk;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Cell;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Column;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Row;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

public class TaskRefinementPanel extends Composite {

   /**
    * Created once through GWT deferred binding and shared by every panel instance.
    */
   private static TaskRefinementPanelUiBinder uiBinder = GWT.create(TaskRefinementPanelUiBinder.class);

   interface TaskRefinementPanelUiBinder extends UiBinder<Widget, TaskRefinementPanel> {
   }

   /**
    * View of the task being added or edited; it supplies every initial value, and its id keeps the
    * task out of its own dependency grid.
    */
   private TaskRefinementDialogView dialogView;

   private TaskRefinementDialog dialog;

   /**
    * Source of the allowed receivers, the ad hoc subtasks keyed by id, the decision definitions
    * and the direct-activation switch.
    */
   private TaskRefinementClientObject taskRefinementClientObject;

   @UiField
   Label taskName;

   @UiField
   TextBox taskNameField;

   @UiField
   Label taskSubject;

   @UiField
   TextBox taskSubjectField;

   /**
    * Provided fields must be assigned before createAndBindUi runs, which the constructor does.
    */
   @UiField(provided = true)
   TaskReceiverInputPanel toReceiver;

   @UiField(provided = true)
   TaskReceiverInputPanel toReceiverEdit;

   @UiField
   Label commentLabel;

   @UiField
   TextArea commentTextArea;

   @UiField
   Label toReceiverText;

   @UiField
   Label toReceiverTextEdit;

   @UiField
   CheckBox optionalCheckBox;

   @UiField
   CheckBox activateCheckBox;

   @UiField
   Label dependencyListLabel;

   @UiField(provided = true)
   ClientGrid dependencyList;

   @UiField
   ScrollPanel flexTableScrollPanel;

   @UiField
   Label decisionListLabel;

   @UiField(provided = true)
   ClientGrid decisionList;

   @UiField
   ScrollPanel decisionFlexTableScrollPanel;

   public TaskRefinementPanel(TaskRefinementDialog dialog) {
      this.dialog = dialog;
      this.dialogView = dialog.getTaskRefinementDialogView();
      this.taskRefinementClientObject = dialog.getTaskRefinementClientObject();

      // Both pickers get the same allowed receivers and differ in their second argument; only
      // toReceiver accepts duplicate entries.
      this.toReceiverEdit = new TaskReceiverInputPanel(
            dialog.getTaskRefinementClientObject().getAllowedReceiverForSubtasks(), false);
      this.toReceiver = new TaskReceiverInputPanel(dialog.getTaskRefinementClientObject().getAllowedReceiverForSubtasks(),
            true);
      this.toReceiver.setDuplicateElementsAllowed(true);

      // Only one picker is shown per action; for any other action both keep their default
      // visibility.
      if (DialogActionOnOk.ADD_ADHOC_TASK.equals(dialog.getAction())) {
         this.toReceiver.setVisible(true);
         this.toReceiverEdit.setVisible(false);
      }
      else if (DialogActionOnOk.EDIT_ADHOC_TASK.equals(dialog.getAction())) {
         this.toReceiver.setVisible(false);
         this.toReceiverEdit.setVisible(true);
      }
      // Both grids are provided fields, so they must exist before binding.
      this.dependencyList = new ClientGrid(true);
      this.decisionList = new ClientGrid(true);

      // After binding, every @UiField is non-null, which the setup calls and the text-field code
      // below rely on.
      initWidget(uiBinder.createAndBindUi(this));
      setupDependencyList();
      setupDecisionList();
      // The preset receiver goes into both pickers, so whichever one is visible shows it.
      if (dialogView.getReceiver() != null) {
         this.toReceiverEdit.addValue(dialogView.getReceiver());
         this.toReceiver.addValue(dialogView.getReceiver());
      }

      if (DialogActionOnOk.ADD_ADHOC_TASK.equals(dialog.getAction())) {
         this.toReceiverText.setVisible(true);
         this.toReceiverTextEdit.setVisible(false);
      }
      else if (DialogActionOnOk.EDIT_ADHOC_TASK.equals(dialog.getAction())) {
         this.toReceiverText.setVisible(false);
         this.toReceiverTextEdit.setVisible(true);
      }

      taskNameField.setMaxLength(128);

      taskNameField.setText(dialogView.getName());
      // An already-activated task keeps its name when edited.
      if (isEditActiveTask()) {
         taskNameField.setEnabled(false);
      }
      taskSubjectField.setMaxLength(128);
      taskSubjectField.setText(dialogView.getSubject());
      // TextArea has no setMaxLength, so the 1024-character limit is set directly as the DOM
      // attribute.
      commentTextArea.getElement().setAttribute("maxlength", String.valueOf(1024));
      commentTextArea.setText(dialogView.getInfoText());
      // The comment is read-only when the refinement comes from a comment task.
      if (RefinementOrigin.COMMENT_TASK.equals(dialog.getRefinementOrigin())) {
         commentTextArea.setEnabled(false);
      }
      optionalCheckBox.setValue(dialogView.isOptional());
      if (isEditActiveTask()) {
         optionalCheckBox.setEnabled(false);
      }
      // activation check box
      if ((RefinementOrigin.COMMENT_TASK.equals(dialog.getRefinementOrigin())
            || RefinementOrigin.SUBTASKS_LIST.equals(dialog.getRefinementOrigin()))
            && taskRefinementClientObject.isActivateDirectlyEnabled()
            && !DialogActionOnOk.EDIT_ADHOC_TASK.equals(dialog.getAction())) {
         activateCheckBox.setValue(true);
      }
      // shown but locked when direct activation is not enabled
      else if ((RefinementOrigin.COMMENT_TASK.equals(dialog.getRefinementOrigin())
            || RefinementOrigin.SUBTASKS_LIST.equals(dialog.getRefinementOrigin()))
            && !DialogActionOnOk.EDIT_ADHOC_TASK.equals(dialog.getAction())) {
         activateCheckBox.setEnabled(false);
         activateCheckBox.setValue(false);
      }
      // hidden in edit mode and for other origins
      else {
         activateCheckBox.setVisible(false);
         activateCheckBox.setValue(false);
      }
   }

   /**
    * Fills the dependency grid with one row per ad hoc subtask other than the edited one. Each
    * row's checkbox is named after the subtask id, so getDependencySelection can return ids. A box
    * starts ticked when that id is already in the view's dependency list.
    */
   private void setupDependencyList() {
      if (isDependencyListInvisible()) {
         dependencyListLabel.setVisible(false);
         dependencyList.setVisible(false);
         flexTableScrollPanel.setVisible(false);
      }
      else {
         dependencyList.setVisible(true);
         dependencyListLabel.setVisible(true);
         flexTableScrollPanel.setVisible(true);
         dependencyList.addStyleName("refinement-grid");

         // The header box ticks or clears every row box at once; it is locked together with the
         // row boxes for an activated task.
         CheckBox checkBoxHeader = createHeaderCheckbox(dependencyList);

         if (isEditActiveTask()) {
            checkBoxHeader.setEnabled(false);
         }

         Column checkBoxCol = dependencyList.createColumn(checkBoxHeader);
         dependencyList.addColumn(checkBoxCol);

         Column nameCol = dependencyList.createColumn(Intl.getIntl().TITLE_WI_FAV_NAME(), false);
         dependencyList.addColumn(nameCol);

         Column infoCol = dependencyList.createColumn(Intl.getIntl().TXT_DLG_TASK_INFORMATION(), false);
         dependencyList.addColumn(infoCol);

         Column receiverCol = dependencyList.createColumn(Intl.getIntl().TXT_RECEIVER(), false);
         dependencyList.addColumn(receiverCol);

         Column optionalCol = dependencyList.createColumn(Intl.getIntl().TXT_TASK_OPTIONAL(), false);
         dependencyList.addColumn(optionalCol);

         Column priorityCol = dependencyList.createColumn(Intl.getIntl().TXT_TASK_PRIORITY(), false);
         dependencyList.addColumn(priorityCol);

         Column dateCol = dependencyList.createColumn(Intl.getIntl().TXT_TASK_APPOINTMENT_END(), false);
         dependencyList.addColumn(dateCol);

         Column subjectCol = dependencyList.createColumn(Intl.getIntl().TXT_SUBJECT(), false);
         dependencyList.addColumn(subjectCol);

         // create rows
         for (TaskRefinementDialogView dialogView : taskRefinementClientObject.getAdHocSubtasks().values()) {
            Row row = dependencyList.createRow();
            row.setUserObject(dialogView);
            // The edited task gets no checkbox row, so it can never be chosen as its own
            // dependency.
            if (!dialogView.getId().equals(this.dialogView.getId())) {
               CheckBox checkBox = new CheckBox();
               checkBox.setName(dialogView.getId());
               // The whole list is scanned without stopping, so a repeated id just sets the value
               // again.
               for (String subtaskId : this.dialogView.getDependencyList()) {
                  if (subtaskId.equals(dialogView.getId())) {
                     checkBox.setValue(true);
                  }
               }
               if (isEditActiveTask()) {
                  checkBox.setEnabled(false);
               }
               // Column 0 must hold the checkbox, because the header handler and
               // getDependencySelection both read that column.
               row.put(checkBoxCol, dependencyList.getNewCell((HasValue) checkBox));
               row.put(nameCol, dependencyList.getNewCell(dialogView.getName()));
               row.put(infoCol, dependencyList.getNewCell(dialogView.getInfoText()));
               // A subtask without a receiver shows an empty receiver cell.
               String receiverName = "";
               if (dialogView.getReceiver() != null) {
                  receiverName = dialogView.getReceiver().getReceiverDisplayName();
               }
               row.put(receiverCol, dependencyList.getNewCell(receiverName));
               String optionalText = Intl.getIntl().TXT_BOOL_FALSE();
               if (dialogView.isOptional()) {
                  optionalText = Intl.getIntl().TXT_BOOL_TRUE();
               }
               row.put(optionalCol, dependencyList.getNewCell(optionalText));
               row.put(priorityCol, dependencyList.getNewCell(dialogView.getPriority()));
               row.put(dateCol, dependencyList.getNewCell(dialogView.getScheduledEndDate()));
               row.put(subjectCol, dependencyList.getNewCell(dialogView.getSubject()));
               dependencyList.addRow(row);
            }
         }

         // Rows are rendered in one pass after all of them have been added.
         dependencyList.renderRows();

         // Default height is 130px. With fewer than 4 subtasks it shrinks to 50 + 25 per subtask,
         // e.g. 3 subtasks give 125px and 1 gives 75px. The count includes the edited task even
         // though it gets no row.
         flexTableScrollPanel.setHeight("130px");
         if (taskRefinementClientObject.getAdHocSubtasks().size() < 4) {
            int height = 50 + 25 * taskRefinementClientObject.getAdHocSubtasks().size();
            flexTableScrollPanel.setHeight(String.valueOf(height) + "px");
         }
      }
   }

   /**
    * Returns true when the refinement comes from a comment task, when there are no ad hoc
    * subtasks, or when the only subtask is the edited task itself. Example: a map holding just the
    * edited task's id hides the grid, while one other subtask shows it.
    */
   private boolean isDependencyListInvisible() {
      return RefinementOrigin.COMMENT_TASK.equals(dialog.getRefinementOrigin())
            || taskRefinementClientObject.getAdHocSubtasks().isEmpty()
            || (taskRefinementClientObject.getAdHocSubtasks().size() == 1
                  && taskRefinementClientObject.getAdHocSubtasks().get(dialogView.getId()) != null);
   }

   /**
    * Fills the decision grid with one row per decision definition, or hides the label, grid and
    * scroll panel when there are none. Each checkbox is named with the definition id and wrapped
    * with an icon in a CheckboxIconValuePanel. A box starts ticked when its id is among the view's
    * selected decision definitions.
    */
   private void setupDecisionList() {
      if (taskRefinementClientObject.getDecisionDefinitions().isEmpty()) {
         decisionListLabel.setVisible(false);
         decisionList.setVisible(false);
         decisionFlexTableScrollPanel.setVisible(false);
      }
      else {
         decisionList.setVisible(true);
         decisionListLabel.setVisible(true);
         decisionFlexTableScrollPanel.setVisible(true);
         decisionList.addStyleName("refinement-grid");

         CheckBox checkBoxHeader = createHeaderCheckbox(decisionList);

         if (isEditActiveTask()) {
            checkBoxHeader.setEnabled(false);
         }

         Column checkBoxCol = decisionList.createColumn(checkBoxHeader);
         decisionList.addColumn(checkBoxCol);

         Column nameCol = decisionList.createColumn(Intl.getIntl().TITLE_WI_FAV_NAME(), false);
         decisionList.addColumn(nameCol);

         Column codeCol = decisionList.createColumn(Intl.getIntl().TXT_CODE(), false);
         decisionList.addColumn(codeCol);

         Column infoCol = decisionList.createColumn(Intl.getIntl().TXT_DESCRIPTION(), false);
         decisionList.addColumn(infoCol);

         // create rows
         for (DecisionDefinition decisionDefinition : taskRefinementClientObject.getDecisionDefinitions()) {
            Row row = dependencyList.createRow();
            // The definition is attached to the row as its user object.
            row.setUserObject(decisionDefinition);

            CheckBox checkBox = new CheckBox();
            checkBox.setName(decisionDefinition.getId());
            for (String decisionId : dialogView.getSelectedDecisionDefinitions()) {
               if (decisionId.equals(decisionDefinition.getId())) {
                  checkBox.setValue(true);
               }
            }
            if (isEditActiveTask()) {
               checkBox.setEnabled(false);
            }

            // The definition's custom icon id and the default complete-task image are both passed
            // to getImage16 for the 16-pixel icon.
            AbstractImagePrototype iconImagePrototype = GuiObjectHelper
                  .getImage16(decisionDefinition.getCustomIconID(), MainEntryPoint.get().getImages().completeTaskDefault16());
            CheckboxIconValuePanel checkboxIconValuePanel = new CheckboxIconValuePanel(checkBox,
                  iconImagePrototype.createImage());
            // Column 0 holds the wrapping panel rather than a bare checkbox; getDecisionSelection
            // and the header handler unwrap it.
            row.put(checkBoxCol, dependencyList.getNewCell((HasValue) checkboxIconValuePanel));
            row.put(nameCol, dependencyList.getNewCell(decisionDefinition.getDisplayName()));
            row.put(codeCol, dependencyList.getNewCell(decisionDefinition.getCode()));
            row.put(infoCol, dependencyList.getNewCell(decisionDefinition.getDescription()));

            decisionList.addRow(row);
         }

         decisionList.renderRows();

         decisionFlexTableScrollPanel.setHeight("130px");
         // Uses the same height rule as the dependency grid: 130px, or 50 + 25 per definition when
         // there are fewer than 4.
         if (taskRefinementClientObject.getDecisionDefinitions().size() < 4) {
            int height = 50 + 25 * taskRefinementClientObject.getDecisionDefinitions().size();
            decisionFlexTableScrollPanel.setHeight(String.valueOf(height) + "px");
         }
      }
   }

   /**
    * Returns a header checkbox that copies its own value to every data row's checkbox in the given
    * grid. Row 0 is the header, so the loop starts at 1 and reads column 0. Because it unwraps
    * both bare checkboxes and CheckboxIconValuePanel, both grids can share it. A cell of any other
    * kind leaves the value on a fresh detached checkbox, so that grid cell is untouched.
    */
   private CheckBox createHeaderCheckbox(ClientGrid clientGrid) {
      CheckBox checkBoxHeader = new CheckBox();
      checkBoxHeader.addStyleName("header-checkbox");
      checkBoxHeader.addClickHandler(event -> {
         // The value is read after the click has toggled it, so it is the header's new state.
         boolean selected = ((CheckBox)event.getSource()).getValue();
         for (int i = 1; i < clientGrid.getRowCount(); i++) {
            Widget cellWidget = clientGrid.getWidget(i, 0);
            CheckBox checkBox = new CheckBox();
            if (cellWidget instanceof Cell) {
               Cell cell = (Cell)cellWidget;
               if (cell.getWidget() instanceof CheckboxIconValuePanel) {
                  checkBox = ((CheckboxIconValuePanel)cell.getWidget()).getCheckbox();
               }
               else if (cell.getWidget() instanceof CheckBox) {
                  checkBox = (CheckBox)cell.getWidget();
               }
            }
            if (checkBox != null) {
               checkBox.setValue(selected);
            }
         }
      });

      return checkBoxHeader;
   }

   /**
    * @return the toReceiver
    */
   public TaskReceiverInputPanel getToReceiver() {
      return toReceiver;
   }

   /**
    * @return the toReceiverEdit
    */
   public TaskReceiverInputPanel getToReceiverEdit() {
      return toReceiverEdit;
   }

   /**
    * @return the commentLabel
    */
   public Label getCommentLabel() {
      return commentLabel;
   }

   /**
    * @return the commentTextArea
    */
   public TextArea getCommentTextArea() {
      return commentTextArea;
   }

   /**
    * @return the toReceiverText
    */
   public Label getToReceiverText() {
      return toReceiverText;
   }

   /**
    * Current comment text, read live from the widget rather than from the view.
    */
   public String getInfoText() {
      return commentTextArea.getText();
   }

   public String getTaskNameText() {
      return taskNameField.getText();
   }

   public String getTaskSubjectText() {
      return taskSubjectField.getText();
   }

   /**
    * Unboxes the checkbox value into a primitive.
    */
   public boolean optionalChecked() {
      return optionalCheckBox.getValue().booleanValue();
   }

   /**
    * Setter for the label which is shown beside the toReceiver input field.
    * 
    * @param text the label text
    */
   public void setToReceiverLabelText(String text) {
      toReceiverText.setText(text);
   }

   /**
    * @return the optionalCheckBox
    */
   public CheckBox getOptionalCheckBox() {
      return optionalCheckBox;
   }

   /**
    * @return the taskNameField
    */
   public TextBox getTaskNameField() {
      return taskNameField;
   }

   /**
    * @return the taskSubjectField
    */
   public TextBox getTaskSubjectField() {
      return taskSubjectField;
   }

   /**
    * Returns the selection of the picker that matches the action: toReceiver for add,
    * toReceiverEdit for edit, and an empty list for any other action.
    */
   public List<TaskReceiver> getToReceiverSelection() {
      List<TaskReceiver> resultList = new LinkedList<TaskReceiver>();
      // add
      if (DialogActionOnOk.ADD_ADHOC_TASK.equals(dialog.getAction())) {
         resultList = toReceiver.getSelectedElements();
      }
      // edit
      else if (DialogActionOnOk.EDIT_ADHOC_TASK.equals(dialog.getAction())) {
         resultList = toReceiverEdit.getSelectedElements();
      }
      return resultList;
   }

   /**
    * Collects the names, which are subtask ids, of ticked row checkboxes in row order, skipping
    * header row 0. A cell that is not a Cell holding a CheckBox yields a fresh unticked box and so
    * adds nothing.
    */
   public List<String> getDependencySelection() {
      List<String> resultList = new LinkedList<String>();

      for (int i = 1; i < dependencyList.getRowCount(); i++) {
         Widget cellWidget = dependencyList.getWidget(i, 0);
         CheckBox checkBox = new CheckBox();
         if (cellWidget instanceof Cell) {
            Cell cell = (Cell)cellWidget;
            if (cell.getWidget() instanceof CheckBox) {
               checkBox = (CheckBox)cell.getWidget();
            }
         }
         if (checkBox.getValue()) {
            resultList.add(checkBox.getName());
         }
      }
      return resultList;
   }

   /**
    * Works like getDependencySelection but unwraps CheckboxIconValuePanel and returns the ids of
    * the chosen decision definitions.
    */
   public List<String> getDecisionSelection() {
      List<String> resultList = new LinkedList<String>();

      for (int i = 1; i < decisionList.getRowCount(); i++) {
         Widget cellWidget = decisionList.getWidget(i, 0);
         CheckBox checkBox = new CheckBox();
         if (cellWidget instanceof Cell) {
            Cell cell = (Cell)cellWidget;
            if (cell.getWidget() instanceof CheckboxIconValuePanel) {
               checkBox = ((CheckboxIconValuePanel)cell.getWidget()).getCheckbox();
            }
         }
         if (checkBox.getValue()) {
            resultList.add(checkBox.getName());
         }
      }
      return resultList;
   }

   /**
    * Exposes the activate box so the caller can read its value and state, which the constructor
    * set up.
    */
   public CheckBox getActivateCheckBox() {
      return activateCheckBox;
   }

   /**
    * True only for editing a task that is already activated; this locks the name, the optional
    * flag and every checkbox in both grids.
    */
   private boolean isEditActiveTask() {
      return DialogActionOnOk.EDIT_ADHOC_TASK.equals(dialog.getAction()) && dialogView.isActivated();
   }

   /**
    * @return the taskName
    */
   public Label getTaskName() {
      return taskName;
   }

   /**
    * @return the taskSubject
    */
   public Label getTaskSubject() {
      return taskSubject;
   }

}
