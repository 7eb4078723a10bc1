/*
 * Lets the user send a copy of a workitem to more receivers. show builds a row with a Cc button
 * that opens SelectReceiversDialog, a button that adds the current user, and a suggest box around
 * the receiver text box, plus an info text area; the text box and text area are prefilled from a
 * SendCopyDialogView. onOK validates the text box, writes the valid receivers and the info text
 * back into the view, and passes the dialog to WFDialogManager. handleResult then hides the wait
 * indicator, refreshes a workbasket tab that received the copy, and alerts on failure.
 * DelegateDialog and ReleaseDialog skip this layout in show and size the text box to full width.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.CubeSuggestBoxWithDelimeter;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SendCopyDialog extends WorkflowDialog {

    /**
     * Multiplier for the text box width; with 1 the width stays at 320 pixels.
     */
    protected static final int REDUCTION_FACTOR = 1;

    /**
     * Returns true if all names in the given receivers has a valid predefined receiver name
     * Otherwise false.
     * 
     * @param input User input
     * @param receivers User input receivers
     * @param predefinedRecv Predefined receivers.
     * 
     */
    public static boolean checkPredefined(TextBox input, Receivers receivers, Receivers predefinedRecv) {
    	return WFDialogManager.validatePredefinedReceivers(input, receivers, predefinedRecv);
	}

    /**
     * Builds a new Receivers holding the same ReceiverInfo objects in the same order, so the list
     * is new but its entries are shared; null yields an empty Receivers.
     */
    protected static Receivers clone(Receivers toclone) {
        Receivers ret = new Receivers();
        if (toclone != null) {
            for (int i = 0; i < toclone.size(); i++) {
                ReceiverInfo r = toclone.rcvrs.elementAt(i);
                ret.rcvrs.add(r);
            }
        }
        return ret;
    }

    public static int getMaximumTextBoxLength() {
        // 320 times REDUCTION_FACTOR, so 320 with the current factor.
        return 320 * REDUCTION_FACTOR;
    }

    /**
     * return maximum width of To TextBox in pixel
     * 
     */
    public static String getMaximumTextBoxLengthInPixels() {
        int result = getMaximumTextBoxLength();
        // Yields "320px" with the current factor.
        return Integer.toString(result) + "px";
    }

    public static String getToButtonText() {
        // Pads the localized "to" text with two leading spaces and a trailing ellipsis for use as
        // a button label.
        return "  " + Intl.getIntl().TXT_TO() + "... ";
    }

    /**
     * Created in initCC; these stay null in subclasses whose show skips initCC.
     */
    protected TextBox ccTextBox;
    protected PushButton ccButton;
    protected PushButton ccBackToUser;

    protected Label info = new Label(Intl.getIntl().TXT_RELEASE_INFORMATION());
    protected TextArea infoText;
    
    protected CubeSuggestBoxWithDelimeter ccSuggestBox;

    public SendCopyDialog(CubeTab tab) {
        super(tab);
    }

    /**
     * Wraps one name in a Receivers and lets WFDialogManager write it into the given text box.
     */
    protected void addAndShowReceiver(String recName, TextBox txtBox) {
        Receivers recv;
        recv = new Receivers();
        recv.add(recName, true);
        WFDialogManager.updateTextForDisplay(txtBox, recv, true);
    }

    protected void addAndShowReceivers(CrossVector<String> recNames, TextBox txtBox) {
        Receivers recv;
        recv = new Receivers();
        // An empty list still leads to a call with an empty Receivers.
        for (int i = 0; i < recNames.size(); i++) {
            String recName = recNames.elementAt(i);
            recv.add(recName, true);
        }
        WFDialogManager.updateTextForDisplay(txtBox, recv, true);
    }

    protected PushButton createbackToUserButton() {
        PushButton btn;
        btn = new PushButton(MainEntryPoint.get().getImages().returnToUser().createGWTImage());
        // With no current user the button is disabled; the click handler in initCC checks the user
        // again before using it.
        if (getView().getCurrentUser() == null) {
            //disable if currentUser isn't gettable
            btn.setEnabled(false);
        }
        return btn;
    }

    private SendCopyDialogView getView() {
        return (SendCopyDialogView) state;
    }
    
    @Override
    public void handleResult(CubeDialogState state) {
        // Ends the wait indicator that onOK started, before anything else runs.
        MainEntryPoint.hidePleaseWait();
        SendCopyDialogView sendCopyState = (SendCopyDialogView) state;

        CubeTab parentTab = getParentTab();

        //If a copy was sent to the workbasket, the workitem has to be shown in the Workbasket as well
        //In this case only refresh needed
        if (parentTab != null && parentTab instanceof WorkbasketTab) {
            WorkbasketTab wbTab = (WorkbasketTab) parentTab;

            //Only refresh if workbasket only tab (requires a workbasket to get the id from)
            if (wbTab.isWorkbasketTabOnly() && wbTab.getWorkBasketObject() != null) {
                String wbId = wbTab.getWorkBasketObject().getId();
                Receivers recvForCopy = sendCopyState.getReceiversForCopy();
                if (recvForCopy.contains(wbId)) {
                    wbTab.refresh();
                }
            }            
        }

        // The alert comes after the refresh check, so a failed result can still refresh the tab.
        if (!sendCopyState.isResultOK()) {
            Window.alert("Something went wrong in send cc");
        }
    }
    
    protected void initCC() {
        // Declared final so the anonymous dialog below can capture it; it also prefills the Cc
        // text box.
        final Receivers defaultCcRcvrs = getView().getReceiversForCopy();
        //CC
        ccButton = new PushButton("  Cc... ", new ClickHandler() {
            public void onClick(ClickEvent event) {
                SelectReceiversDialog dia;
                dia = new SelectReceiversDialog(getView().getPossibleReceiversForCopy()) {
    				@Override
    				public void postInit(Receivers possibleRcvrs) {
    					// Passes the default copy receivers up in place of the list handed in.
    					super.postInit(defaultCcRcvrs);
    				}	
    				@Override
    				public void postSelect(CrossVector<String> receiverIds) {
    					// Chosen ids are added to the Cc text box through addAndShowReceivers.
    					addAndShowReceivers(receiverIds, ccTextBox);
    				}
                };
                dia.setShowOrganization(true);
                //dialog positioning
                dia.center();
            }
        });
        ccTextBox = new TextBox();
        // Delegate and release dialogs get a full-width box; all others get the fixed pixel width.
        if (this instanceof DelegateDialog == false && this instanceof ReleaseDialog == false) {
            ccTextBox.setWidth(getMaximumTextBoxLengthInPixels());
        }
        else {
            ccTextBox.setWidth("100%");            
        }

        WFDialogManager.updateTextForDisplay(ccTextBox, defaultCcRcvrs, true);
        ccTextBox.setName("ccTo");

        // The suggest box wraps ccTextBox, so the text box must exist first; its suggestions come
        // from the possible copy receivers.
        ccSuggestBox = new CubeSuggestBoxWithDelimeter(WFDialogManager.getWorkBasketSuggestions(getView().getPossibleReceiversForCopy(), true, true),
                                             ccTextBox);

        ccBackToUser = createbackToUserButton();
        ccBackToUser.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                if (getView().getCurrentUser() != null) {
                    addAndShowReceiver(getView().getCurrentUser().getId(), ccTextBox);
                }
            }
        });

        infoText = new TextArea();
        infoText.setVisibleLines(3);
        infoText.setWidth("100%");

    	GUIResourceIDHelper.setControlId(ccButton, GUIResourceIDHelper.getGUIResourceIDs().WI_SENDCOPY(),
    	        GUIResourceIDHelper.ControlType.Button);
    	GUIResourceIDHelper.setControlId(ccBackToUser, GUIResourceIDHelper.getGUIResourceIDs().WI_SENDCOPY()
    	        + GUIResourceIDHelper.getGUIResourceIDs().WI_LASTUSER_SUFFIX(), GUIResourceIDHelper.ControlType.Button);
    	GUIResourceIDHelper.setControlId(ccTextBox, GUIResourceIDHelper.getGUIResourceIDs().WI_SENDCOPY(),
    	        GUIResourceIDHelper.ControlType.EditBox);
    	GUIResourceIDHelper.setControlId(infoText, GUIResourceIDHelper.getGUIResourceIDs().WI_INFOTEXT(),
    	        GUIResourceIDHelper.ControlType.TextArea);
        infoText.setText(getView().getInfoText());
    }

    @Override
    public void onOK() {

        // On success the wait indicator stays up until handleResult hides it; on failed validation
        // it is hidden at once.
        MainEntryPoint.showPleaseWait(0);
        // validation of the TextBox value... only for use in workflowDialogs 
        if (validate() == false) {
            // validation go wrong
        	MainEntryPoint.hidePleaseWait();
            return;
        }

        Receivers alertingRcvrs;

        // Copy values from input text field to alerting receivers...
        alertingRcvrs = WFDialogManager.getValidReceivers(ccTextBox);

        SendCopyDialogView sendCopyState = getView();

        // Receivers and info text go into the view before executeDialogOnOK, which works with this
        // dialog's state.
        sendCopyState.setReceiversForCopy(alertingRcvrs);
        sendCopyState.setInfoText(infoText.getText());

        WFDialogManager.executeDialogOnOK(this);
        super.onOK();
    }

    @Override
    public void show() {
        
        // Only this class and subclasses other than DelegateDialog and ReleaseDialog build this
        // layout; initCC must run first because the grid places the widgets it creates.
        if (this instanceof DelegateDialog == false && this instanceof ReleaseDialog == false) {
        	setCaption(getState().getCaption());
            initCC();
            // Two rows by three columns: the buttons and suggest box on top, the label and info
            // text below, with the middle cell of the second row left empty.
            Grid mainGrid = new Grid(2, 3);
            Styles.addCellSpace(mainGrid);
            getWorkPanel().add(mainGrid);
            mainGrid.setWidget(0, 0, ccButton);
            mainGrid.setWidget(0, 1, ccBackToUser);
            mainGrid.setWidget(0, 2, ccSuggestBox);
            mainGrid.setWidget(1, 0, info);
            mainGrid.setWidget(1, 2, infoText);
            mainGrid.getCellFormatter().setVerticalAlignment(1, 0, VerticalPanel.ALIGN_TOP);
            super.show();
        }
        else {
            super.show();
        }

    }

    /**
     * Fails when the text box check fails or no valid receiver remains, so an empty Cc field
     * blocks sending.
     */
    private boolean validate() {
        // validating text field
        if (WFDialogManager.validateTextBox(ccTextBox) == false) {
            //validation of textfield failed
            return false;
        }
        // counting receivers, atleast one
        Receivers recvs = WFDialogManager.getValidReceivers(ccTextBox);

        if (recvs.size() == 0) {
            return false;
        }
        return true;
    }
}
