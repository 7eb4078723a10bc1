/*
 * Dialog that assigns one sorting number to every filter rule in the given list. The spinner
 * starts at the first rule's number and accepts nothing below zero. On OK the spinner text is
 * parsed, written to each rule, the close handler runs and the dialog closes; text that does not
 * parse leaves the rules unchanged and the dialog open.
 */
package com.sytavia.cube.client.filterrules;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class ChangeFilterRuleIndexDlg extends CubeDialogBox {
	private List<ClientFilterRule> filterRules;
	private CubeHandler closeHandler;
	private NumberSpinner numberSpinner = new NumberSpinner();
	
	private VerticalPanel mainVp = new VerticalPanel();
	
	public ChangeFilterRuleIndexDlg(List<ClientFilterRule> filterRules, CubeHandler closeHandler) {
		super();
		this.filterRules = filterRules;
		this.closeHandler = closeHandler;
		
		// Keeps the spinner from going below zero.
		numberSpinner.setMinNumber(0);
	}

	@Override
	public void init() {
		addGuiResourceIds();
	    // With an empty list no content is built and super.init is never called.
	    if (!this.filterRules.isEmpty()) {
	    	// Only the first rule's number is shown, even if the other rules hold different
	    	// numbers.
	    	numberSpinner.setText(String.valueOf(this.filterRules.get(0).getSortingNumber()));
	    	
	    	setCaption(Intl.getIntl().TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER());
	    	addStyleName("filter-rule-index-dlg");
 
	    	HorizontalPanel workingPanel = new HorizontalPanel();
	        
	        Label nLabel = new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE() + ":");
	        nLabel.addStyleName("field-label");
	        workingPanel.add(nLabel);
	        workingPanel.setCellVerticalAlignment(nLabel, (VerticalPanel.ALIGN_MIDDLE));
	        
	        workingPanel.add(numberSpinner);
	        numberSpinner.addStyleName("control");
	        addControlStyle(workingPanel, com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox.DialogControlStyle.CONTROL_SPACE_BOTTOM);

	        mainVp.add(workingPanel);
	        
	        getWorkPanel().add(mainVp);
	       
	        // Called last, after the work panel has been filled.
	        super.init();
	    }
	}
	 
	private void addGuiResourceIds() {
		GUIResourceIDHelper.setElementId(numberSpinner.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_CHANGE_INDEX_NUMBER_SPINNER());
	}

	@Override
	public void onOK() {
		try 
		{
		    // Parsing comes before any rule is touched, so a NumberFormatException leaves every
		    // rule as it was; the empty catch keeps the dialog open. For example, "7" sets 7 on
		    // each rule.
		    int index = Integer.parseInt( numberSpinner.getText() );
		    
		    for (ClientFilterRule filterRule : filterRules) {
		    	filterRule.setSortingNumber(index);
		    }

        	// Runs after the rules carry the new number and before the dialog closes.
        	if (closeHandler != null) {
        		closeHandler.executeHandler();
        	}
		    super.onOK();
		}
		catch (NumberFormatException e) {}
	}
}
