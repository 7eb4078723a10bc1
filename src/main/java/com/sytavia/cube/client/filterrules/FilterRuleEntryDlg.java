/*
 * Dialog for choosing the comparison operator of one filter rule entry and entering the values
 * that operator needs. The constructor copies the entry's values into a working list. init fills
 * the operator list, selects the entry's current operator, builds the matching value controls and
 * lays out the dialog. Changing the operator empties the working list and rebuilds the value
 * controls. onOK is the only place the entry is written: it replaces the entry's operator and
 * values from the visible controls, then runs the close handler before the base class OK handling.
 */
package com.sytavia.cube.client.filterrules;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterOperator;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleEntry;
import com.sytavia.cube.client.htmlControls.MultiValueEditRenderer;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * The dialog box to edit a {@link ClientFilterRuleEntry}
 */
public class FilterRuleEntryDlg extends CubeDialogBox {
	/**
	 * Style name shared by the operator, data and single-value labels.
	 */
	private static final String STYLE_FIELD_LABEL = "field-label";
	private ListBox operatorListBox;
	private VerticalPanel mainVp;
	/**
	 * onOK clears and refills this entry's own value list in place and sets its operator, so any
	 * holder of that list sees the result.
	 */
	private ClientFilterRuleEntry filterRuleEntry; //this entry will filled with values if OK was pressed
	private CubeHandler closeHandler;
	private TextBox singleValueTextBox;
	private TextBox betweenFromTextBox;
	private TextBox betweenToTextBox;
	/**
	 * Set only in repaintAfterSelection when IN or NOT_IN is shown, and replaced by a new
	 * renderer's box on each such repaint; it stays null until then, and onOK reads the box from
	 * the last repaint.
	 */
	private TextBox multiValueTextBox;
	/**
	 * Holds the value controls for the selected operator; it is emptied and refilled on every
	 * repaint.
	 */
	private HorizontalPanel secondLinePanel;
	/**
	 * Because this is a separate list, closing the dialog without OK leaves the entry's values as
	 * they were.
	 */
	private List<String> editValues; //working copy of the entry's values while the dialog is open

	/**
	 * The single-value and between text boxes are created once and reused on every repaint, so
	 * they keep their text and style across operator changes.
	 */
	public FilterRuleEntryDlg(ClientFilterRuleEntry filterRuleEntry, CubeHandler closeHandler) {
		operatorListBox = new ListBox();
		secondLinePanel = new HorizontalPanel();
		mainVp = new VerticalPanel();
		singleValueTextBox = new TextBox();
		betweenFromTextBox = new TextBox();
		betweenToTextBox = new TextBox();

		this.filterRuleEntry = filterRuleEntry;
		// new ArrayList copies the element references, so the operator-change clear below never
		// empties the entry's own list.
		this.editValues = new ArrayList<>(filterRuleEntry.getValues());
		this.closeHandler = closeHandler;
	}
	
	@Override
	public void init() {
	    addGuiResourceIds();
		// The order of these calls is the order shown to the user; items are matched by their
		// text, both when selecting the current operator and when fromValue maps the selection
		// back.
		operatorListBox.addItem(ClientFilterOperator.NOT_EQUAL.getValue());
		operatorListBox.addItem(ClientFilterOperator.SMALLER.getValue());
		operatorListBox.addItem(ClientFilterOperator.SMALLER_OR_EQUAL.getValue());
		operatorListBox.addItem(ClientFilterOperator.EQUAL.getValue());
		operatorListBox.addItem(ClientFilterOperator.GREATER.getValue());
		operatorListBox.addItem(ClientFilterOperator.GREATER_OR_EQUAL.getValue());
		operatorListBox.addItem(ClientFilterOperator.ALL.getValue());
		operatorListBox.addItem(ClientFilterOperator.BETWEEN.getValue());
		operatorListBox.addItem(ClientFilterOperator.ILIKE.getValue());
		operatorListBox.addItem(ClientFilterOperator.IN.getValue());
		operatorListBox.addItem(ClientFilterOperator.IS_NOT_NULL.getValue());
		operatorListBox.addItem(ClientFilterOperator.IS_NULL.getValue());
		operatorListBox.addItem(ClientFilterOperator.LIKE.getValue());
		operatorListBox.addItem(ClientFilterOperator.NOT_IN.getValue());
		
		//select the current value
		for(int i = 0; i < operatorListBox.getItemCount(); i++){
			// If the entry's operator text matches no item, the loop sets no selection.
			if(filterRuleEntry.getOperator().getValue().equals(operatorListBox.getItemText(i))){
				operatorListBox.setSelectedIndex(i);
				break;
			}
		}
		
		// Changing the operator empties the dialog's working copy of the values; the entry itself
		// is only changed on OK.
		operatorListBox.addChangeHandler(event -> {
            //clear to prevent illegal values (from the previous operator)
            editValues.clear();
            // Rebuilding after the clear shows the controls for the new operator with empty values
            // from the working list.
            repaintAfterSelection();
        });
		
		// This first repaint fills secondLinePanel before fillDialog places that panel in the
		// dialog.
		repaintAfterSelection();
		
		fillDialog();
		// Base class init runs last, after fillDialog has added everything to the work panel.
		super.init();
	}
	
	private void addGuiResourceIds() {
	    GUIResourceIDHelper.setElementId(operatorListBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_ENTRY_OPERATOR());
	    GUIResourceIDHelper.setElementId(singleValueTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_ENTRY_SINGLE_VALUE());
	    GUIResourceIDHelper.setElementId(betweenFromTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_ENTRY_BETWEEN_FROM_VALUE());
        GUIResourceIDHelper.setElementId(betweenToTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_ENTRY_BETWEEN_TO_VALUE());
    }

	/**
	 * Rebuilds the second line from the selected operator. ALL, IS_NOT_NULL, IS_NULL and UNKNOWN
	 * take no value, so the line stays empty. Example: BETWEEN with working values ["5","10"]
	 * fills From with "5" and To with "10".
	 */
	private void repaintAfterSelection(){
		secondLinePanel.clear();
		
		// The selected item's text is mapped back to the enum, so the switch depends on the list
		// texts equalling the enum values.
		ClientFilterOperator operator = ClientFilterOperator.fromValue( operatorListBox.getItemText(operatorListBox.getSelectedIndex()));
		switch (operator) {
			case ALL:
			case IS_NOT_NULL:
			case IS_NULL:	
			case UNKNOWN:
				break;
			case BETWEEN:
				Label labelFrom = new Label(Intl.getIntl().TXT_FROM() + ":");
				labelFrom.addStyleName("from-label");
				addControlStyle(labelFrom, DialogControlStyle.CONTROL_SPACE_BOTTOM);
				//set values if available
				if(!editValues.isEmpty()){
					betweenFromTextBox.setText(editValues.get(0));
				}
				VerticalPanel vpFrom = new VerticalPanel();
				vpFrom.add(labelFrom);
				vpFrom.add(betweenFromTextBox);
				secondLinePanel.add(vpFrom);
				
				Label labelTo = new Label(Intl.getIntl().TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO() + ":");
				labelTo.addStyleName("to-label");
				addControlStyle(labelTo, DialogControlStyle.CONTROL_SPACE_BOTTOM);

				if(editValues.size() >= 2){
					betweenToTextBox.setText(editValues.get(1));
				}
			
				VerticalPanel vpTo = new VerticalPanel();
				vpTo.add(labelTo);
				vpTo.add(betweenToTextBox);
				secondLinePanel.add(vpTo);
				break;
			case IN:
			case NOT_IN:
				Label labelIn = new Label(Intl.getIntl().TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA() + ":");
				labelIn.addStyleName(STYLE_FIELD_LABEL);
				
				MultiValueEdit multiValueEdit = new MultiValueEdit();
				// The working list is handed to the multi-value editor, which supplies the text
				// box that onOK later splits.
				multiValueEdit.setValues(editValues);
				multiValueEdit.setHeight(20); //max. 20 pixel for a single line!
				MultiValueEditRenderer multiValueEditRenderer = new MultiValueEditRenderer(multiValueEdit, null, null);
				// The cast requires the renderer's value widget to be a TextBox.
				multiValueTextBox = (TextBox) multiValueEditRenderer.getValueWidget();
				multiValueTextBox.addStyleName("multivalue-control");
				GUIResourceIDHelper.setElementId(multiValueTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_ENTRY_MULTI_VALUE());
				
				secondLinePanel.add(labelIn);
				secondLinePanel.setCellVerticalAlignment(labelIn, HasVerticalAlignment.ALIGN_MIDDLE);
				secondLinePanel.add(multiValueEditRenderer);
				break;
			default:
				Label labelData = new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE() + ":");
				labelData.addStyleName(STYLE_FIELD_LABEL);
				// Values are joined with an empty separator, e.g. ["a","b"] becomes "ab", and an
				// empty list gives an empty box.
				singleValueTextBox.setText(StringHelper.join(editValues, ""));
				secondLinePanel.add(labelData);
				secondLinePanel.setCellVerticalAlignment(labelData, HasVerticalAlignment.ALIGN_MIDDLE);
				secondLinePanel.add(singleValueTextBox);
		}
	}
	
	/**
	 * Builds the first line from the operator label and list, styles the reused value boxes, and
	 * stacks the first line above secondLinePanel in the work panel.
	 */
	public void fillDialog() {
		setCaption(Intl.getIntl().TXT_DLG_FILTER_RULE_ENTRY_CAPTION());
		addStyleName("filter-rule-entry-dlg");
		
		HorizontalPanel firstLinePanel = new HorizontalPanel();
		Label labelOperator = new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE() + ":");
		labelOperator.addStyleName(STYLE_FIELD_LABEL);

		firstLinePanel.add(labelOperator);
		firstLinePanel.setCellVerticalAlignment(labelOperator, HasVerticalAlignment.ALIGN_MIDDLE);
		
		
		firstLinePanel.add(operatorListBox);
		operatorListBox.addStyleName("control");
		addControlStyle(firstLinePanel, DialogControlStyle.CONTROL_SPACE_BOTTOM);
		
		//format all fields
		singleValueTextBox.addStyleName("control");
		betweenFromTextBox.addStyleName("from-control");
		addControlStyle(betweenFromTextBox, DialogControlStyle.CONTROL_SPACE_RIGHT);
		betweenToTextBox.addStyleName("to-control");
		addControlStyle(betweenToTextBox, DialogControlStyle.CONTROL_SPACE_LEFT);
	
		mainVp.add(firstLinePanel);
	
		mainVp.add(secondLinePanel);
		getWorkPanel().add(mainVp);
	}
		
	/**
	 * Write new values into parameter
	 */
	@Override
	public void onOK() {
		// The entry's list is cleared in place before refilling, and the entry's operator is then
		// taken from the list selection.
		filterRuleEntry.getValues().clear();
		String itemText = operatorListBox.getItemText(operatorListBox.getSelectedIndex());
		filterRuleEntry.setOperator(ClientFilterOperator.fromValue(itemText));
		
		switch(filterRuleEntry.getOperator()){
			case ALL:
			case IS_NOT_NULL:
			case IS_NULL:
			case UNKNOWN:
				break;
			case BETWEEN:
				// BETWEEN always stores two values, from then to, even when a box is empty.
				filterRuleEntry.getValues().add(betweenFromTextBox.getText());
				filterRuleEntry.getValues().add(betweenToTextBox.getText());
				break;
			case IN:
			case NOT_IN:
				// Splits the multi-value text into separate values by StringHelper's rules.
				filterRuleEntry.getValues().addAll(StringHelper.split(multiValueTextBox.getText()));
				break;
			default:
				// Every other operator stores exactly one value, the single box's text.
				filterRuleEntry.getValues().add(singleValueTextBox.getText());
		}
		
		if(closeHandler != null){
			// The close handler runs after the entry is updated and before the base class OK
			// handling.
			closeHandler.executeHandler();
		}

		super.onOK();
	}
	
	
}
