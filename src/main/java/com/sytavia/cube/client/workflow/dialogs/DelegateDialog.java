/*
 * Dialog for delegating one or more work items to chosen receivers, with optional copy receivers,
 * a parallel option and a send-back-to-me option. show() first calls initDelegate to build the
 * widgets from the DelegateDialogView held in state. It lays them out in a four-row grid, hides
 * rows the menu rights forbid, then shows the dialog. onOK validates the input, writes receivers,
 * check boxes and info text back into the view and hands the dialog to WFDialogManager.
 * handleResult then closes the dialog and related tabs on a refresh result.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.CubeSuggestBoxWithDelimeter;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class DelegateDialog extends SendCopyDialog {

    /**
     * The delegate receivers the view held when the widgets were built. validate uses them as the
     * set that must still be present among the entered receivers.
     */
    private Receivers predefinedDefaultDelegateRcvrs = null;
    private CheckBox parallelCheckBox;
    private CheckBox sendBackToMeCheckBox;
    /**
     * Rows: 0 delegate target and parallel option, 1 send-back-to-me, 2 copy receivers, 3 info
     * text; columns: button, back-to-user button, input.
     */
    final Grid table = new Grid(4, 3);

    private PushButton toButton;
    private CubeSuggestBoxWithDelimeter delegateSuggestBox;
    private TextBox delegateTextBox;
    private PushButton toBackToUser;

    public DelegateDialog(CubeTab cube) {
        super(cube);
    }

    /**
     * Must run after initDelegate has created every widget it touches, since the fields are null
     * until then. An ad hoc step with subsequent receivers locks the whole delegate row and both
     * options. Otherwise the rules apply one by one: for example, with three work items and no
     * predefined-only flag, the "to" button stays enabled while both back-to-user buttons and the
     * parallel box are disabled.
     */
    private void disableControls() {

        DelegateDialogView view = getView();
        boolean isAdHoc = false;
        boolean hasSubsequentReceivers = false;
        if (view.getCurrentProcessStep() != null) {
            isAdHoc = view.getCurrentProcessStep().isAdHoc();
            hasSubsequentReceivers = view.getCurrentProcessStep().hasSubsequentReceivers();
        }

        if (isAdHoc && hasSubsequentReceivers) {
            toButton.setEnabled(false);
            delegateTextBox.setReadOnly(true);
            delegateTextBox.addStyleName("element-disabled");

            parallelCheckBox.setEnabled(false);
            toBackToUser.setEnabled(false);
            sendBackToMeCheckBox.setEnabled(false);
        } else {
            if (view.isPredefinedOnly()) {
                toButton.setEnabled(false);
                delegateTextBox.setReadOnly(true);
                delegateTextBox.addStyleName("element-disabled");
            }

            if (view.isPredefinedOnly() || view.getWorkItemIds().size() > 1) {
                ccBackToUser.setEnabled(false);
                toBackToUser.setEnabled(false);
            }

            if (view.getWorkItemIds().size() > 1) {
                parallelCheckBox.setEnabled(false);
            }
        }
    }

    /**
     * The dialog state is expected to be a DelegateDialogView; any other type makes this cast
     * throw.
     */
    private DelegateDialogView getView() {
        return (DelegateDialogView) state;
    }

    @Override
    public void handleResult(CubeDialogState result) {
        DelegateDialogView view = (DelegateDialogView) result;
        if (!view.isResultOK()) {
            MainEntryPoint.hidePleaseWait();
            return;
        }
        if (view.isRefresh()) {

            WorkbasketTab.invokeShowNextFreeWorkitemInAllWindows(view.getWorkBasketId(), view.getWorkItemIds());
            WFDialogManager.closeWorkItemTabsIfOpen(view.getWorkItemIds(), result);
            hide();
        }
        MainEntryPoint.hidePleaseWait();
    }

    /**
     * Builds the delegate widgets from the view's current state and must run before show lays them
     * out.
     */
    protected void initDelegate() {
        parallelCheckBox = new CheckBox(Intl.getIntl().TXT_RELEASE_PARALLELISM());
        sendBackToMeCheckBox = new CheckBox(Intl.getIntl().TXT_DELEGATE_RETURN_AFTER_WORK());
        CheckBoxState sendBack = getView().getSendBackToMeCheckBox();
        CheckBoxState parallel = getView().getParallelCheckBox();

        WFDialogManager.updateCheckBox(parallel, parallelCheckBox);
        WFDialogManager.updateCheckBox(sendBack, sendBackToMeCheckBox);

        // The check boxes get their state from the view first; visibility is then applied
        // separately from each CheckBoxState.
        if (!sendBack.isVisible()) {
            sendBackToMeCheckBox.setVisible(false);
        }

        if (!parallel.isVisible()) {
            parallelCheckBox.setVisible(false);
        }

        Styles.addCellSpace(table);
        // Row 1 holds only the send-back-to-me box, so the whole row follows that box's
        // visibility.
        table.getRowFormatter().setVisible(1, sendBack.isVisible());

        setCaption(getState().getCaption());
        initCC();

        Receivers delegateReceivers = getView().getReceiversForDelegate();
        // Taken before the user can edit the text box, so it reflects the receivers the server
        // supplied.
        predefinedDefaultDelegateRcvrs = clone(delegateReceivers);

        // Opens a receiver picker over the view's possible receivers. It allows single selection
        // only when multiple receivers are not allowed, and appends the chosen receivers to the
        // delegate text box.
        toButton = new PushButton(getToButtonText(), (ClickHandler) event -> {
            SelectReceiversDialog dlg = new SelectReceiversDialog(
                    getView().getPossibleReceivers()) {
                @Override
                public void postSelect(CrossVector<String> selectedReceivers) {
                    DelegateDialog.this.addAndShowReceivers(selectedReceivers, DelegateDialog.this.delegateTextBox);
                }
            };
            dlg.setSingleSelectOnly(!getView().isMultipeReceiversAllowed());
            dlg.setShowOrganization(true);
            dlg.center();
        });
        delegateTextBox = new TextBox();
        delegateTextBox.setWidth(getMaximumTextBoxLengthInPixels());

        WFDialogManager.updateTextForDisplay(delegateTextBox, delegateReceivers, true);

        delegateTextBox.setName("delegateTo");

        delegateSuggestBox = new CubeSuggestBoxWithDelimeter(
                WFDialogManager.getWorkBasketSuggestions(getView().getPossibleReceivers(), true, true),
                delegateTextBox);
        toBackToUser = createbackToUserButton();

        // Adds the current user's id as a receiver; with no current user the click does nothing.
        toBackToUser.addClickHandler(event -> {
            if (getView().getCurrentUser() != null) {
                addAndShowReceiver(getView().getCurrentUser().getId(), delegateTextBox);
            }
        });

        GUIResourceIDHelper.setControlId(toButton, GUIResourceIDHelper.getGUIResourceIDs().WI_DELEGATE(),
                GUIResourceIDHelper.ControlType.Button);
        // The shared delegate id plus a suffix keeps each control's id distinct from the main
        // delegate button's id.
        GUIResourceIDHelper.setControlId(toBackToUser,
                (GUIResourceIDHelper.getGUIResourceIDs().WI_DELEGATE()) + (GUIResourceIDHelper.getGUIResourceIDs().WI_LASTUSER_SUFFIX()),
                GUIResourceIDHelper.ControlType.Button);
        GUIResourceIDHelper.setControlId(delegateTextBox,
                GUIResourceIDHelper.getGUIResourceIDs().WI_DELEGATE(), GUIResourceIDHelper.ControlType.EditBox);
        GUIResourceIDHelper.setControlId(parallelCheckBox,
                (GUIResourceIDHelper.getGUIResourceIDs().WI_DELEGATE()) + (GUIResourceIDHelper.getGUIResourceIDs().WI_PARALLEL_SUFFIX()),
                GUIResourceIDHelper.ControlType.CheckBox);
        GUIResourceIDHelper.setControlId(sendBackToMeCheckBox,
                GUIResourceIDHelper.getGUIResourceIDs().WI_BACKTOUSER(), GUIResourceIDHelper.ControlType.CheckBox);

        // Placed last because it disables widgets created above.
        disableControls();

    }

    @Override
    public void onOK() {
        // The wait indicator is hidden again on validation failure; otherwise it stays up for the
        // result to end it in handleResult.
        MainEntryPoint.showPleaseWait(0);
        if (!validate()) {
            MainEntryPoint.hidePleaseWait();
            return;
        }

        DelegateDialogView view = getView();
        // Only the valid receivers from each text box are stored. The view must be filled before
        // it is passed to executeDialogOnOK.
        view.setReceiversForDelegate(WFDialogManager.getValidReceivers(delegateTextBox));
        view.setReceiversForCopy(WFDialogManager.getValidReceivers(ccTextBox));

        WFDialogManager.updateCheckBoxState(parallelCheckBox, view.getParallelCheckBox());
        WFDialogManager.updateCheckBoxState(sendBackToMeCheckBox, view.getSendBackToMeCheckBox());

        view.setInfoText(infoText.getText());

        WFDialogManager.executeDialogOnOK(this);

    }

    @Override
    public void show() {
        // Creates the widgets that the grid below places, so it must precede the setName and
        // setWidget calls.
        initDelegate();
        getWorkPanel().add(table);

        parallelCheckBox.setName("parallel");
        sendBackToMeCheckBox.setName("sendBackToMe");

        HorizontalPanel hp = new HorizontalPanel();
        Styles.addCellSpace(hp);
        hp.setWidth("100%");
        hp.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
        hp.add(delegateSuggestBox);

        hp.add(parallelCheckBox);

        table.setWidget(0, 0, toButton);
        table.setWidget(0, 1, toBackToUser);
        table.setWidget(0, 2, hp);

        table.setWidget(1, 2, sendBackToMeCheckBox);

        table.setWidget(2, 0, ccButton);
        table.setWidget(2, 1, ccBackToUser);
        table.setWidget(2, 2, ccSuggestBox);

        table.setWidget(3, 0, info);

        table.getCellFormatter().setVerticalAlignment(3, 0, HasVerticalAlignment.ALIGN_TOP);

        infoText.setName("infoText");
        table.setWidget(3, 2, infoText);

        // With no menu rights, every row keeps the visibility set during initDelegate.
        MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
        if (menuRights != null) {
            if (!menuRights.canSendPICopy()) {
                table.getCellFormatter().setVisible(2, 0, false); // Cc Button
                table.getCellFormatter().setVisible(2, 1, false); // Cc BackToUser
                table.getCellFormatter().setVisible(2, 2, false); // Cc SuggestBox
            }

            // This can hide row 1 cell by cell even when initDelegate left the row visible.
            if (!menuRights.canSendBackToMe()) {
                // send-back-to-me row
                table.getCellFormatter().setVisible(1, 0, false);
                table.getCellFormatter().setVisible(1, 1, false);
                table.getCellFormatter().setVisible(1, 2, false);
            }

        }

        super.show();
    }

    /**
     * Checks run in order and stop at the first failure, each failure after the text-box checks
     * showing an error dialog. The predefined-receiver and multiple-receiver checks apply only to
     * a single work item. For several work items, more than one receiver is rejected later: two
     * work items with receivers "a" and "b" give rec.size() 2 and the multiple-recipient error.
     */
    private boolean validate() {
        DelegateDialogView v = getView();
        if (!WFDialogManager.validateTextBox(delegateTextBox)) {
            return false;
        }
        Receivers rec = WFDialogManager.getValidReceivers(delegateTextBox);
        if (v.getWorkItemIds().size() == 1) {

            if (!validateSubsequentReceivers(rec, predefinedDefaultDelegateRcvrs)) {
                ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().ERR_DELEGATE_SUBS_RCVR_MISSING());
                return false;
            }

            if (!v.isMultipeReceiversAllowed() && rec.size() > 1) {
                ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().ERR_MULTI_RCVR_NOT_ALLOWED());
                return false;
            }

        }
        if (!WFDialogManager.validateTextBox(ccTextBox)) {
            return false;
        }

        // at least one receiver
        if (rec.size() == 0) {
            ExceptionDialog.showError(null, Intl.getIntl().ERR_NO_RCVRS());
            return false;
        }

        if (rec.size() > 1 && v.getWorkItemIds().size() > 1) {
            ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(),
                    Intl.getIntl().ERR_DELEGATE_MLUTIPLE_RECIPIENT());
            return false;
        }

        return true;
    }

    /**
     * Returns true when there are no predefined receivers. Otherwise it returns false if no
     * receivers were entered or if any predefined one is absent. For example, predefined [x, y]
     * and entered [y, z] fail because x is missing.
     */
    private boolean validateSubsequentReceivers(Receivers categorized, Receivers predefined) {
        if (predefined != null && predefined.size() > 0) {
            if (categorized == null) {
                return false;
            }

            boolean missing = false;
            for (int i = 0; i < predefined.size(); ++i) {
                if (!categorized.contains(predefined.get(i))) {
                    missing = true;
                    break;
                }
            }

            if (missing) {
                return false;
            }
        }
        return true;
    }

}
