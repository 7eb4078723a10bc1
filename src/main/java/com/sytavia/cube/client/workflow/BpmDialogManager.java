package com.sytavia.cube.client.workflow;

import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class BpmDialogManager {
	
	
	private BpmDialogManager(){		
	}

	 /**
     * Validate given information from user at start a workflow.
     * 
     * The following cases will show an ExceptionDialog with the corresponding error text:
     * <ul>
     * <li>requireSelected is true and no element from TaskReceiverInputPanel was selected</li>
     * <li>the unknown string is not empty</li>
     * </ul>
     * @param rcvrPanel
     * @return true if validation was passed
     */
	public static boolean validateReceiversInput(TaskReceiverInputPanel rcvrPanel, boolean requireSelected ) {	              
		// if unknownString is not empty we should not allow the user to do anything
		
		String unknownString = rcvrPanel.getInputValue();
		// Text left in the input means a receiver that could not be resolved; it is rejected
		// before the selection check, so only one error shows at a time. getInputValue must not
		// return null.
		if( !unknownString.isEmpty()){
			String message = Intl.getIntl().ERR_NO_MATCHING_RCVR_FOUND() + " " + unknownString;
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), message);	
			return false;
		}
		else
		if (requireSelected && (rcvrPanel.getSelectedElements().isEmpty()) ){	
			String message = Intl.getIntl().ERR_NO_RCVRS();
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), message);			
			return false;
		}
		return true;
	}
	
	
}
