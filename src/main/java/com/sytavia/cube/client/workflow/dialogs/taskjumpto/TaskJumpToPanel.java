package com.sytavia.cube.client.workflow.dialogs.taskjumpto;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Builds the jump-to panel: a grid of task definitions, a receiver input and a comment area, all
 * bound through UiBinder. Picking a definition, whether by the initial setup or by a click, stores
 * it in the dialog view, clears the receiver input, and either fills and locks the input with that
 * definition's receiver or unlocks it when there is none. The dialog later reads the comment and
 * the first selected receiver back through getInfoText and getToReceiverSelection.
 */
public class TaskJumpToPanel extends Composite {

	/**
	 * Created once for the class through deferred binding and shared by every panel instance.
	 */
	private static TaskJumpToPanelUiBinder uiBinder = GWT.create(TaskJumpToPanelUiBinder.class);

	private TaskJumpToDialogView dialogView;
	
	/**
	 * Provided fields must exist before createAndBindUi, which is why the constructor builds
	 * toReceiver and definitionList before binding.
	 */
	@UiField(provided = true)
	TaskReceiverInputPanel toReceiver;
	
	@UiField Label commentLabel;
	
	@UiField TextArea commentTextArea;
	
	@UiField Label toReceiverText;
	
	@UiField(provided = true)
	ClientGrid definitionList;

	interface TaskJumpToPanelUiBinder extends UiBinder<Widget, TaskJumpToPanel> {}

	public TaskJumpToPanel(TaskJumpToDialog dialog) {
		
		this.dialogView = dialog.getTaskJumpToDialogView();
		
		this.toReceiver = new TaskReceiverInputPanel(dialogView.getToReceivers(), false);

		// The anonymous subclass keeps the receiver input in step with each definition the user
		// clicks.
		definitionList = new ClientGrid(true)
		{
			@Override
			public void onClick(ClickEvent event) 
			{
			    // The base handler runs first so the selected row reflects this click before it is
			    // read.
			    super.onClick(event);

                // Null when the click left no row selected; then nothing changes.
                if (TaskJumpToPanel.this.definitionList.getSelectedRow() != null)
				{
                    // get the selected task definition from the row user object
                    final TaskJumpToDefinition jumpToDefinition =
                            (TaskJumpToDefinition)(TaskJumpToPanel.this.definitionList.getSelectedRow().getUserObject());
                    
			        // store the selected task definition
                    dialogView.setSelectedDefinition(jumpToDefinition);
			        
                    // if a definition was selected reset the receiver selection
                    // first remove any previous value
                    toReceiver.clearSelectedValues();

                    final TaskReceiver definitionReceiver = jumpToDefinition.getTaskDefinitionReceiver();
                    // if the definition has a receiver copy it to the receiver panel
                    if (definitionReceiver != null)
                    {
                        // If the receiver is rejected, an error naming it is shown, yet the input
                        // is still disabled below, leaving it empty and locked.
                        if (!toReceiver.addValue(definitionReceiver))
                        {
                            ExceptionDialog.showError(
                                    MessageFormat.format(
                                            Intl.getIntl().TXT_RECEIVER_NOT_VALID(),
                                            getReceiverDisplayName(jumpToDefinition)));
                        }

                        // disable the receiver panel
                        toReceiver.setEnabled(false);
                    }
                    else
                    {
                        // enable receiver panel
                        toReceiver.setEnabled(true);
                    }
				}
			}
		};
		
		// After binding, the template-created fields such as commentTextArea and toReceiverText
		// are usable.
		initWidget(uiBinder.createAndBindUi(this));
		
		// Runs before the view's stored receiver is added, so that receiver is added after the
		// grid's clear-and-fill and is not removed by it.
		setupDefinitionList();
		// get the selected receiver and make it selected in the view
		if (dialogView.getSelectedReceiver() != null)
		{
		    this.toReceiver.addValue(dialogView.getSelectedReceiver());
		}
		this.commentTextArea.setText(dialogView.getInfoText());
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

	/**
	 * Reads the text area live, so it returns what the user typed, not the view's stored text.
	 */
	public String getInfoText()
	{
		return commentTextArea.getText();
	}

	public ClientGrid getDefinitionList() {
		return definitionList;
	}

	public void setToReceiverLabelText(String str)
	{
		this.toReceiverText.setText(str);
	}

	/**
	 * Only the first selected receiver is passed on to the dialog.
	 */
	public TaskReceiver getToReceiverSelection()
	{
		return toReceiver.getFirstSelectedElementIfExist();
	}
	
   private void setupDefinitionList()
    {
        definitionList.addStyleName("filter-grid");

        ClientGrid.Column name = definitionList.createColumn(Intl.getIntl().TXT_NAME(),false);
        definitionList.addColumn(name);
        ClientGrid.Column code = definitionList.createColumn(Intl.getIntl().TXT_CODE(),false);
        definitionList.addColumn(code);
        ClientGrid.Column receiver = definitionList.createColumn(Intl.getIntl().TXT_RECEIVER(),false);
        definitionList.addColumn(receiver);
        ClientGrid.Column subject = definitionList.createColumn(Intl.getIntl().TXT_SUBJECT(),false);
        definitionList.addColumn(subject);
        
        // Stays 0 when no definition matches the previous selection, so the first row is selected.
        int selectedRow = 0;
        
        int i = 0;
        for (TaskJumpToDefinition definition : dialogView.getDefinitions()) {
            ClientGrid.Row row = definitionList.createRow();
            row.setUserObject(definition);

            // Name
            String taskDefinitionName = definition.getTaskDefinitionName() == null ? "" : definition.getTaskDefinitionName();
            // Name cells show the task icon next to the name, using the panel that exposes its
            // label text as the cell value.
            IconTextValuePanel iconTextPanel = new IconTextValuePanel(new Label(taskDefinitionName), MainEntryPoint.get().getImages().task().createGWTImage());
            row.put(name, definitionList.getNewCell((HasValue) iconTextPanel));

            // Code
            String taskDefinitionCode = definition.getTaskDefinitionCode() == null ? "" : definition.getTaskDefinitionCode();
            row.put(code, definitionList.getNewCell(taskDefinitionCode));

            // Receiver
            String taskDefinitionReceiverDisplayName = getReceiverDisplayName(definition);
            row.put(receiver, definitionList.getNewCell(taskDefinitionReceiverDisplayName));

            // Subject
            String taskDefinitionSubject = definition.getTaskDefinitionSubject() == null ? "" : definition.getTaskDefinitionSubject();
            row.put(subject, definitionList.getNewCell(taskDefinitionSubject));
                        
            definitionList.addRow(row);
            
            // if there is a previous selection then search for it and select its row
            if (dialogView.getSelectedDefinition() != null)
            {
                final TaskJumpToDefinition previousSelection = dialogView.getSelectedDefinition();
                // Example: ids A, B, C with previous selection B gives selectedRow 1. With
                // duplicate ids the last match wins, since the loop keeps going.
                if (definition.getTaskDefinitionId().equals(previousSelection.getTaskDefinitionId()))
                {
                    selectedRow = i;
                }
            }
            i++;
        }
        
        // Rows are rendered once, after all are added and before any row is selected.
        definitionList.renderRows();
        // With no definitions, nothing is selected and the view's selected definition and the
        // receiver input are left as they were.
        if (definitionList.getRowsCount() > 0)
        {
            // select the previously selected row, or the first one
            definitionList.selectRow(selectedRow);
            // get the selected task definition from the row user object
            final TaskJumpToDefinition jumpToDefinition =
                    (TaskJumpToDefinition)(definitionList.getSelectedRow().getUserObject());
            // store the selected task definition
            dialogView.setSelectedDefinition(jumpToDefinition);
            
            // setup the receiver panel
            // first remove any previous value
            toReceiver.clearSelectedValues();

            // and set the receiver panel according to selection
            if (jumpToDefinition.getTaskDefinitionReceiver() != null)
            {
                // Unlike the click handler, a rejected receiver here is not reported; the input is
                // disabled either way.
                this.toReceiver.addValue(jumpToDefinition.getTaskDefinitionReceiver());
                // disable the receiver panel
                toReceiver.setEnabled(false);
            }
            else
            {
                // enable receiver panel
                toReceiver.setEnabled(true);
            }
        }
    }

    private String getReceiverDisplayName(final TaskJumpToDefinition jumpToDefinition)
    {
        // Empty when the definition has no receiver, so the grid cell and error text never get
        // null.
        return jumpToDefinition.getTaskDefinitionReceiver() == null ? "" : jumpToDefinition.getTaskDefinitionReceiver().getReceiverDisplayName();
    }
    
    
}
