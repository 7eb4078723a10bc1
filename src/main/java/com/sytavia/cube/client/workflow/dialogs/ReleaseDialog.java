/*
 * Builds and runs the workflow release dialog, in which the user picks who receives the next step
 * or steps of a work item; the choices are then written back into the dialog state. show() calls
 * initRelease(), which reads the ReleaseDialogView kept by the base class. For a single step it
 * builds a fixed Grid; for a split it builds a FlexTable with two rows per visible step and adds
 * one StepObject per step to stepVector. onOK() runs validate(), copies receivers, selection and
 * parallel flags from the widgets into the ProcessStep objects, and passes the dialog to
 * WFDialogManager.executeDialogOnOK. handleResult() reacts to a returned state. The table,
 * stepVector and simple-release fields are filled by initRelease and read by onOK and validate, so
 * initRelease has to run first.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.CubeSuggestBoxWithDelimeter;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This represents the <b>ReleaseDialog</b>, which is actually the main dialog in workflow
 * tasks.
 */
public class ReleaseDialog extends SendCopyDialog
{

    /**
     * Parallel checkbox for the non-split case. It is created only in the non-split branch of
     * initRelease, and onOK copies its state back into the step's parallel template.
     */
    private CheckBox parallelCheckBoxSimpleRelease;

    /**
     * Clone of the single step's receivers, taken at init time. checkPredefined uses it as the
     * reference list when it checks the edited text box.
     */
    private Receivers predefinedReceiversSimpleRelease = null;

    /**
     * Refers to the very Receivers object returned by the single step's getReceivers, not to a
     * separate list; it stays null when the view is a split.
     */
    private Receivers receiversSimpleRelease = null;

    /**
     * initialise list of steps
     */
    private List<StepObject> stepVector = new ArrayList<StepObject>();

    // alternate table for a split
    private HTMLTable table = new Grid(3, 3);

    /**
     * Receiver text box for the non-split case; validate and onOK both parse its text with
     * WFDialogManager.getValidReceivers.
     */
    private TextBox textBoxSimpleRelease;

    /**
     * Construct the ReleaseDialog with the specified parent tab
     * 
     * @param parent
     */
    public ReleaseDialog(CubeTab parent)
    {
        // Only stores the parent through the base class; no widgets exist until show() runs
        // initRelease.
        super(parent);
    }

    /**
     * Runs the inherited static check over the single-step fields. These fields are set only in
     * the non-split branch of initRelease, so this is only called by validate when the view is not
     * a split.
     */
    protected boolean checkPredefinedReleaseReceivers()
    {
        return checkPredefined(textBoxSimpleRelease,
                receiversSimpleRelease,
                predefinedReceiversSimpleRelease);
    }

    /**
     * Keeps exactly one step of an exclusive split active. When chkThis is checked, the StepObject
     * at thisPosition gets enable(true) and every other entry gets enable(false), which also
     * unchecks their include boxes. Example: with three steps and thisPosition 1, steps 0 and 2
     * are switched off and step 1 is switched on. Unchecking a box does nothing here, so the user
     * can end with no step checked; validate rejects that case. Invisible steps are switched off
     * as well, and their null widgets are guarded inside enable.
     */
    private void disableAllOtherSteps(CheckBox chkThis, int thisPosition)
    {
        if (table != null && chkThis.getValue())
        {
            for (int i = 0; i < stepVector.size(); i++)
            {
                StepObject item = stepVector.get(i);
                if (i == thisPosition)
                {
                    item.enable(true);
                }
                else
                {
                    item.enable(false);
                }
            }
        }
    }

    /**
     * Recover the base view as a ReleaseDialogView object.
     * 
     * @return ReleaseDialogView
     */
    private ReleaseDialogView getView()
    {
        // The base class holds the dialog state in the field state. This cast assumes it is a
        // ReleaseDialogView and throws ClassCastException otherwise.
        return (ReleaseDialogView) this.state;
    }

    /**
     * Handle the server-side results thrown from the base class. Shows any errors or potential
     * notifications about PDI.
     * 
     * @param state
     */
    public void handleResult(CubeDialogState state)
    {
        // The returned state is cast the same way getView casts the stored one; a state of another
        // type fails here.
        ReleaseDialogView dialogView = (ReleaseDialogView) state;
        if (!dialogView.isResultOK())
        {
            Errors err = dialogView.getErrors();
            // An Errors object without a list produces no message; only the wait indicator is
            // hidden.
            if (err.getErrors() != null)
            {
                CrossVector list = err.getErrors();
                ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), list);
            }
            // Both branches hide the please-wait indicator that onOK showed.
            MainEntryPoint.hidePleaseWait();
        }
        else
        {
            // The process-decision dialog is opened with the same view. It is shown even when the
            // refresh branch below hides this dialog.
            if (dialogView.getProcessDecisionInformations() != null)
            {
                ReleasePDIErrors dlg = new ReleasePDIErrors(getParentTab());
                dlg.setState(dialogView);
                dlg.center();
            }
            // Only a refresh ends the dialog. Without it the release dialog stays open after a
            // successful result.
            if (dialogView.isRefresh())
            {
                // Open workbasket windows move on to the next free work item before the tabs of
                // the released items are closed.
                WorkbasketTab.invokeShowNextFreeWorkitemInAllWindows(dialogView.getWorkBasketId(),
                        dialogView.getWorkItemIds());
                WFDialogManager.closeWorkItemTabsIfOpen(dialogView.getWorkItemIds(), dialogView);
                // Calls the base hide directly.
                super.hide();
            }
            MainEntryPoint.hidePleaseWait();
        }
    }

    /**
     * Initialise the release dialog
     */
    protected void initRelease()
    {
        // initCC is called before the cc widgets inherited from the base class (ccButton,
        // ccBackToUser, ccSuggestBox, info, infoText) are placed in the table below.
        this.setCaption(getState().getCaption());
        initCC();
        HorizontalPanel workPanel = this.getWorkPanel();
        final ReleaseDialogView view = getView();
        // In the non-split branch only the first entry of steps is used.
        final ProcessSteps steps = view.getSteps();

        // not a split
        if (!view.isSplit())
        {
            /*
             * Get the available ProcessStep for the dialog, and reference this as "this step" for
             * adding available buttons to the UI.
             */
            final ProcessStep step = steps.get(0);
            // Opens a SelectReceiversDialog over the step's possible receivers and appends the
            // chosen values to textBoxSimpleRelease through addAndShowReceivers. The field is read
            // when the button is clicked, so it has been assigned further down by then.
            PushButton toButton = new PushButton(getToButtonText(), new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {

                    SelectReceiversDialog srd = new SelectReceiversDialog(step.getPossibleReceivers())
                    {
                        public void postSelect(CrossVector<String> results)
                        {
                            ReleaseDialog.this.addAndShowReceivers(results,
                                    textBoxSimpleRelease);

                        }
                    };
                    // getView() is read again on every click. Single selection is forced whenever
                    // the view disallows multiple receivers.
                    srd.setSingleSelectOnly(!getView().isMultipeReceiversAllowed());
                    srd.setShowOrganization(true);
                    srd.center();
                };
            });
            PushButton backToUserButton = createbackToUserButton();
            // Appends the current user's id to the receiver text box; when the view has no current
            // user, nothing happens.
            backToUserButton.addClickHandler(new ClickHandler()
            {

                public void onClick(ClickEvent event)
                {
                    if (getView().getCurrentUser() != null)
                    {
                        addAndShowReceiver(getView().getCurrentUser().getId(),
                                textBoxSimpleRelease);
                    }
                }
            });

            parallelCheckBoxSimpleRelease = new CheckBox(Intl.getIntl().TXT_RELEASE_PARALLELISM());
            parallelCheckBoxSimpleRelease.setName("parallel");
            // Predefined-only, read-only and automatic steps are locked, and so is any step of a
            // quick-releasable view. Example: an ordinary editable step in a quick-releasable view
            // gives lock true, and all four receiver controls get disabled below.
            boolean lock = step.isPredefinedOnly() || step.isReadOnly() || step.isAutomatic();
            if (!lock && view.isQuickReleasable())
            {
                lock = true;
            }
            // The enabled state and value are set again from the same template further down, after
            // the box is placed in the panel.
            WFDialogManager.updateCheckBox(step.getParallelCheckBox(),
                    parallelCheckBoxSimpleRelease);
            // A parallel-by-default step normally cannot be changed. The template's enabled flag
            // applied below keeps this, and the lock block can only disable further.
            if (step.isParallelDefault())
            {
                parallelCheckBoxSimpleRelease.setEnabled(false);
            }

            // receiversSimpleRelease shares the step's object; the clone becomes the reference
            // list that checkPredefined compares against.
            receiversSimpleRelease = step.getReceivers();
            predefinedReceiversSimpleRelease = clone(receiversSimpleRelease);

            // BEGIN - init when the simplerelease (not a split)
            textBoxSimpleRelease = new TextBox();
            textBoxSimpleRelease.setName("releaseTo");
            textBoxSimpleRelease.setWidth(getMaximumTextBoxLengthInPixels());
            // Fills the text box with the step's current receivers, so a predefined receiver is
            // shown from the start.
            WFDialogManager.updateTextForDisplay(textBoxSimpleRelease,
                    receiversSimpleRelease,
                    true);
            // The suggest box wraps the text box and offers the step's possible receivers; the
            // text box reaches the layout only through this wrapper.
            CubeSuggestBoxWithDelimeter suggestBoxReceivers = new CubeSuggestBoxWithDelimeter(WFDialogManager.getWorkBasketSuggestions(
                    step.getPossibleReceivers(),
                    true,
                    true), textBoxSimpleRelease);

            // Display only: the list holds the single step's name and is disabled, so the user
            // cannot pick another activity.
            ListBox nextActivityList = new ListBox();
            nextActivityList.setName("nextActivity");
            nextActivityList.addItem(step.getDisplayString());
            nextActivityList.setEnabled(false);
            nextActivityList.setWidth("100%");

            HorizontalPanel hp = new HorizontalPanel();
            Styles.addCellSpace(hp);
            hp.setWidth("100%");
            hp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
            hp.add(suggestBoxReceivers);
            // When the template is not visible, the checkbox is never added to the panel, but onOK
            // still copies its state back to the template.
            if (step.getParallelCheckBox().isVisible())
            {
                hp.add(parallelCheckBoxSimpleRelease);
            }

            // Enabled only when the template is enabled and the step is not parallel by default;
            // the value comes from the template's checked flag.
            parallelCheckBoxSimpleRelease.setEnabled(step.getParallelCheckBox().isEnabled() && !step.isParallelDefault());
            parallelCheckBoxSimpleRelease.setValue(new Boolean(step.getParallelCheckBox().isChecked()));
            // isAutomatic is already part of lock; the final step is the extra case that disables
            // all four receiver controls.
            if (lock || step.isAutomatic() || step.isFinalStep())
            {
                backToUserButton.setEnabled(false);
                textBoxSimpleRelease.setEnabled(false);
                parallelCheckBoxSimpleRelease.setEnabled(false);
                toButton.setEnabled(false);
            }

            // END - INIT the only one step grid
            // |nextActivity||nextActiffitemlist | |
            // | to( | button0.1 ) | button0.2 | text0.1 | checkbox0.1 | |
            // | cc( | button1.1 ) | button1.2 | text1.1 | | |
            // | info | area1.1 | |
            table = new Grid(4, 3);
            // Grid layout: row 0 holds the next-activity label and list, row 1 the to controls,
            // row 2 the cc controls, and row 3 the info label and text; column 1 stays empty in
            // rows 0 and 3.
            Styles.addCellSpace(table);
            table.setBorderWidth(0);
            table.setWidget(0, 0, new Label(Intl.getIntl().TXT_RELEASE_NEXTACTIVITY()));
            table.setWidget(0, 2, nextActivityList);
            table.setWidget(1, 0, toButton);
            table.setWidget(1, 1, backToUserButton);
            table.setWidget(1, 2, hp);
            table.setWidget(2, 0, ccButton);
            table.setWidget(2, 1, ccBackToUser);
            table.setWidget(2, 2, ccSuggestBox);
            table.setWidget(3, 0, info);
            infoText.setName("infoText");
            table.setWidget(3, 2, infoText);
            table.getCellFormatter().setVerticalAlignment(3, 0,
                    HasVerticalAlignment.ALIGN_TOP);
            // The cc row is hidden only when menu rights are loaded and deny sending a PI copy.
            // With null rights the row stays visible.
            MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
            if (menuRights != null && menuRights.canSendPICopy() == false)
            {
                table.getCellFormatter().setVisible(2, 0, false);
                table.getCellFormatter().setVisible(2, 1, false);
                table.getCellFormatter().setVisible(2, 2, false);
            }
            // END INIT THE Simple Release

            GUIResourceIDHelper.setControlId(nextActivityList,
                    GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE(),
                    GUIResourceIDHelper.ControlType.ListBox);
            // Every id is built on WI_RELEASE. The list, to button, text box and checkbox differ
            // by ControlType, and the last-user and parallel suffixes separate the other button
            // and the checkbox.
            GUIResourceIDHelper.setControlId(toButton,
                    GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE(),
                    GUIResourceIDHelper.ControlType.Button);
            GUIResourceIDHelper.setControlId(backToUserButton,
                    GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE() +
                            GUIResourceIDHelper.getGUIResourceIDs().WI_LASTUSER_SUFFIX(),
                    GUIResourceIDHelper.ControlType.Button);
            GUIResourceIDHelper.setControlId(textBoxSimpleRelease,
                    GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE(),
                    GUIResourceIDHelper.ControlType.EditBox);
            GUIResourceIDHelper.setControlId(parallelCheckBoxSimpleRelease,
                    GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE() +
                            GUIResourceIDHelper.getGUIResourceIDs().WI_PARALLEL_SUFFIX(),
                    GUIResourceIDHelper.ControlType.CheckBox);
        }
        else
        {
            // then it is a split init the full as a flextable replacement
            FlexTable flexTable = new FlexTable();

            // The field is replaced so that later code such as the final add to the panel and
            // disableAllOtherSteps sees the FlexTable. The local flexTable is kept for the
            // col-span calls, which HTMLTable lacks.
            table = flexTable;

            // Row counter starting at -1. It goes up once per step at the top of the loop and once
            // more for the second row of a visible step. Example: for steps visible, invisible,
            // visible, step 0 uses rows 0 and 1, row 2 stays empty, step 2 uses rows 3 and 4, the
            // cc row is 5 and the info row is 6.
            int indexTable = -1;
            table.setBorderWidth(0);
            for (int i = 0; i < steps.size(); i++)
            {
                indexTable++;
                final ProcessStep step = steps.get(i);
                StepObject sentry = new StepObject();
                // Every step, visible or not, gets an entry, so stepVector index i always matches
                // steps.get(i) in onOK and disableAllOtherSteps.
                stepVector.add(sentry);
                sentry.step = step;
                if (step.isVisible())
                {
                    // Unlike the non-split case, the final step is part of lock here, next to
                    // quick-releasable views.
                    boolean lock = step.isPredefinedOnly() || step.isReadOnly() ||
                            view.isQuickReleasable() || step.isAutomatic() || step.isFinalStep();
                    final boolean selected = step.isSelected();

                    // chequeboxes
                    final CheckBox parallelCheckBox = sentry.chkParallel;
                    // The index suffix keeps the widget names distinct across steps.
                    parallelCheckBox.setName("parallel" + i);
                    final CheckBox includeCheckBox = sentry.chkInclude;
                    includeCheckBox.setName("include" + i);

                    // list of possible receviers
                    Receivers possibleRecevers = step.getPossibleReceivers();

                    final TextBox simpleReleaseTextBox = new TextBox();
                    simpleReleaseTextBox.setName("releaseTo" + i);
                    CubeSuggestBoxWithDelimeter suggestBoxReceivers = new CubeSuggestBoxWithDelimeter(
                            WFDialogManager.getWorkBasketSuggestions(possibleRecevers, true, true),
                            simpleReleaseTextBox);

                    // for itteration over list
                    sentry.textBox = simpleReleaseTextBox;
                    // updated when validate
                    final Receivers simpleReleaseReceivers = step.getReceivers();
                    // Refers to the step's own Receivers object; the clone on the next step is the
                    // predefined reference that checkPredefinedReleaseReceivers compares against.
                    sentry.receivers = simpleReleaseReceivers;
                    // needed for the redo
                    Receivers predefinedRe = clone(simpleReleaseReceivers);
                    sentry.predefinedReceivers = predefinedRe;
                    // Read later by the exclusive-split preselection. Only visible steps can have
                    // this set, since invisible ones never reach this branch.
                    sentry.stepSelected = selected;
                    simpleReleaseTextBox.setWidth(getMaximumTextBoxLengthInPixels());
                    WFDialogManager.updateTextForDisplay(simpleReleaseTextBox,
                            simpleReleaseReceivers, true);
                    // final for the Or and the Or state
                    final int stepIdx = i;
                    // BEGIN CREATE THE WIDGETS (row)
                    // create the toButton which manages to set responsible users
                    PushButton toButton = new PushButton(getToButtonText(),
                            new ClickHandler()
                            {
                                public void onClick(ClickEvent event)
                                {
                                    // Same selection flow as the single-step button, but the
                                    // results go to this step's own text box, captured by the
                                    // closure.
                                    SelectReceiversDialog srd = new SelectReceiversDialog(possibleRecevers)
                                    {
                                        public void postSelect(CrossVector<String> results)
                                        {
                                            ReleaseDialog.this.addAndShowReceivers(results,
                                                    simpleReleaseTextBox);

                                        }
                                    };
                                    srd.setSingleSelectOnly(!getView().isMultipeReceiversAllowed());
                                    srd.setShowOrganization(true);
                                    srd.center();
                                };
                            });
                    // Kept on the StepObject so that enable() can switch the button on and off
                    // later.
                    sentry.toButtonForStep = toButton;
                    // create the backtouser button which adds the current user
                    PushButton backToUserButton = createbackToUserButton();
                    sentry.backToUserButtonForStep = backToUserButton;
                    backToUserButton.addClickHandler(new ClickHandler()
                    {

                        public void onClick(ClickEvent event)
                        {
                            if (getView().getCurrentUser() != null)
                            {
                                addAndShowReceiver(getView().getCurrentUser().getId(),
                                        simpleReleaseTextBox);
                            }
                        }
                    });

                    // END of the widgets

                    includeCheckBox.setValue(new Boolean(selected));
                    // In an AND split every step is included: the box is forced on, highlighted
                    // and locked, which overrides the step's own selected flag set just before.
                    if (view.isANDSplit())
                    {
                        includeCheckBox.setValue(new Boolean(true));
                        sentry.setCellHighlighted(true);
                        includeCheckBox.setEnabled(false);
                    }
                    // In an XOR split, checking one step turns all the others off; OR splits get
                    // no handler, so their steps are checked independently.
                    if (view.isXORSplit())
                    {
                        includeCheckBox.addClickHandler(new ClickHandler()
                        {
                            public void onClick(ClickEvent event)
                            {
                                disableAllOtherSteps(includeCheckBox, stepIdx);
                            };
                        });
                    }
                    // what happens if it is not visible
                    if (!step.getParallelCheckBox().isVisible())
                    {
                        // The box is only hidden; its enabled state and value are left at their
                        // defaults.
                        parallelCheckBox.setVisible(false);
                    }
                    else
                    {
                        parallelCheckBox.setEnabled(step.getParallelCheckBox().isEnabled());
                        parallelCheckBox.setValue(Boolean.valueOf(step.getParallelCheckBox().isChecked()));
                        // Marking the entry parallel makes enable() leave this checkbox's enabled
                        // state alone, so it stays disabled.
                        if (step.isParallelDefault())
                        { // then we take parallel per
                          // default
                            sentry.parallel = true;
                            parallelCheckBox.setEnabled(false);
                        }
                    }

                    // The include checkbox carries the step name and spans four columns on its own
                    // row; the controls go on the next row.
                    sentry.setIncludeDisplayText(step.getDisplayString());
                    table.setWidget(indexTable, 0, includeCheckBox);
                    flexTable.getFlexCellFormatter().setColSpan(indexTable, 0, 4);
                    indexTable++;
                    table.setWidget(indexTable, 0, toButton);
                    table.setWidget(indexTable, 1, backToUserButton);
                    table.setWidget(indexTable, 2, suggestBoxReceivers);
                    table.setWidget(indexTable, 3, parallelCheckBox);
                    // The lock is applied after the widgets are placed. For an XOR split, the
                    // preselection further down calls enable(), which can change these states
                    // again.
                    if (lock)
                    {
                        backToUserButton.setEnabled(false);
                        simpleReleaseTextBox.setEnabled(false);
                        parallelCheckBox.setEnabled(false);
                        toButton.setEnabled(false);
                    }
                    // The CSS class follows the checkbox's final enabled state, which the lock may
                    // have just changed.
                    CubeDOM.updateCSSClass(parallelCheckBox, "element-disabled",
                            !parallelCheckBox.isEnabled());
                    table.getCellFormatter().setVerticalAlignment(indexTable, 0,
                            HasVerticalAlignment.ALIGN_MIDDLE);
                    table.getCellFormatter().setVerticalAlignment(indexTable, 1,
                            HasVerticalAlignment.ALIGN_MIDDLE);
                    table.getCellFormatter().setVerticalAlignment(indexTable, 2,
                            HasVerticalAlignment.ALIGN_MIDDLE);
                    table.getCellFormatter().setVerticalAlignment(indexTable, 3,
                            HasVerticalAlignment.ALIGN_MIDDLE);

                    // The suffix is 1-based: step index 0 gives the suffix followed by 1. The to
                    // button and the include checkbox share the same id text and differ only by
                    // ControlType.
                    String step_suffix = GUIResourceIDHelper.getGUIResourceIDs().WI_STEP_SUFFIX() + (i + 1);
                    GUIResourceIDHelper.setControlId(toButton,
                            GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE() +
                                    step_suffix,
                            GUIResourceIDHelper.ControlType.Button);
                    GUIResourceIDHelper.setControlId(backToUserButton,
                            GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE() +
                                    GUIResourceIDHelper.getGUIResourceIDs().WI_LASTUSER_SUFFIX() + step_suffix,
                            GUIResourceIDHelper.ControlType.Button);
                    GUIResourceIDHelper.setControlId(simpleReleaseTextBox,
                            GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE() + step_suffix,
                            GUIResourceIDHelper.ControlType.EditBox);
                    GUIResourceIDHelper.setControlId(parallelCheckBox,
                            GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE() +
                                    GUIResourceIDHelper.getGUIResourceIDs().WI_PARALLEL_SUFFIX() + step_suffix,
                            GUIResourceIDHelper.ControlType.CheckBox);
                    GUIResourceIDHelper.setControlId(includeCheckBox,
                            GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE() +
                                    step_suffix,
                            GUIResourceIDHelper.ControlType.CheckBox);
                }
            }
            // Moves past the last step row to the cc row.
            indexTable++;
            table.setWidget(indexTable, 0, ccButton);
            table.setWidget(indexTable, 1, ccBackToUser);
            table.setWidget(indexTable, 2, ccSuggestBox);
            final int actualRowForPI = indexTable;
            MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
            // Same menu-rights rule as the non-split grid, applied to whichever row the cc
            // controls landed on.
            if (menuRights != null && menuRights.canSendPICopy() == false)
            {
                table.getCellFormatter().setVisible(actualRowForPI, 0, false);
                table.getCellFormatter().setVisible(actualRowForPI, 1, false);
                table.getCellFormatter().setVisible(actualRowForPI, 2, false);
            }

            // The cc suggest box spans three columns so it lines up with the wider step rows.
            flexTable.getFlexCellFormatter().setColSpan(indexTable, 2, 3);
            indexTable++;
            table.setWidget(indexTable, 0, info);
            infoText.setName("infoText");
            table.setWidget(indexTable, 2, infoText);

            flexTable.getFlexCellFormatter().setColSpan(indexTable, 2, 3);
            table.getCellFormatter().setVerticalAlignment(indexTable, 0,
                    HasVerticalAlignment.ALIGN_TOP);
            // END TABLE COMPLETE

            // preselect the selected step, otherwise the first visible one
            if (view.isXORSplit())
            {
                // The first pass counts visible steps. The second pass picks the first entry with
                // stepSelected, or else the first visible one. Example: steps invisible, visible,
                // visible and selected; index 1 is taken first, then index 2 replaces it and the
                // loop breaks, so step 2 is preselected.
                StepObject stepObject = null;
                int selectedIndex = 0;
                int numberOfIncludedSteps = 0;
                for (int i = 0; i < stepVector.size(); i++)
                {
                    final StepObject entry = stepVector.get(i);
                    if (entry.step.isVisible())
                    {
                        numberOfIncludedSteps++;
                    }

                }

                for (int i = 0; i < stepVector.size(); i++)
                {
                    final StepObject entry = stepVector.get(i);
                    if (entry.stepSelected)
                    {
                        stepObject = entry;
                        selectedIndex = i;
                        break;
                    }
                    if (stepObject == null && selectedIndex == 0 && entry.step.isVisible())
                    {
                        stepObject = entry;
                        selectedIndex = i;
                    }
                }
                if (stepObject != null)
                {
                    stepObject.chkInclude.setValue(new Boolean(true));
                    // With only one visible step, its include box is locked on so it cannot be
                    // unchecked.
                    if (numberOfIncludedSteps == 1)
                    {
                        stepObject.chkInclude.setEnabled(false);
                    }
                    // chkInclude was just set to true, so this call switches every other step off
                    // and this one on.
                    disableAllOtherSteps(stepObject.chkInclude, selectedIndex);
                }
            }
        }
        // ADD THE GRID TO THE Panel
        workPanel.add(table);
        // Calls the base show, not show(), because show() is overridden to call initRelease. The
        // dialog appears only after the table is built.
        super.show();
    }

    /**
     * Override the onOK clicked, grab all data and package into a state object. NOTE that the
     * data is initialised, consolidated and updated locally - it is not save server-side unless
     * this method has been called.
     */
    public void onOK()
    {
        // The wait indicator is shown first and hidden on every validation failure before
        // returning.
        MainEntryPoint.showPleaseWait(0);
        if (!validate())
        {
            MainEntryPoint.hidePleaseWait();
            return;
        }
        final ReleaseDialogView view = getView();
        // The cc receivers are parsed from the inherited cc text box and stored on the view for
        // both the split and non-split paths.
        Receivers copyreceivers = WFDialogManager.getValidReceivers(ccTextBox);
        view.setReceiversForCopy(copyreceivers);
        ProcessSteps steps = view.getSteps();
        if (!view.isSplit())
        {
            ProcessStep step = steps.get(0);
            Receivers receivers = WFDialogManager.getValidReceivers(textBoxSimpleRelease);
            step.setReceivers(receivers);
            // Copies the dialog checkbox's state back into the step's template checkbox.
            WFDialogManager.updateCheckBoxState(parallelCheckBoxSimpleRelease,
                    step.getParallelCheckBox());
        }
        else
        {
            // Index i addresses both steps and stepVector. Invisible steps are skipped and keep
            // their original receivers, selection and parallel state.
            for (int i = 0; i < stepVector.size(); i++)
            {
                // corresponding in the list
                ProcessStep step = steps.get(i);
                StepObject stepObject = stepVector.get(i);
                if (step != null && step.isVisible())
                {
                    Receivers receivers = WFDialogManager.getValidReceivers(stepObject.textBox);
                    step.setReceivers(receivers);
                    // The include checkbox decides which split branches are taken.
                    step.setSelected(stepObject.chkInclude.getValue());
                    WFDialogManager.updateCheckBoxState(stepObject.chkParallel,
                            step.getParallelCheckBox());
                }
            }
        }
        final String infoTextString = infoText.getText();
        view.setInfoText(infoTextString);
        // Hands this dialog, with its updated view, to WFDialogManager for execution.
        WFDialogManager.executeDialogOnOK(this);
    }

    /**
     * Shows the dialog
     */
    public void show()
    {
        // initRelease does all the building and ends by calling the base show.
        initRelease();
    }

    /**
     * Query and unpack the comprising ProcessStep, and set stateful data as required. Also, this
     * instantly checks for the validate-able state in relation to whether a particular step has
     * been selected/checked.
     * 
     * @return boolean
     */
    private boolean validate()
    {
        // Checks run in order and stop at the first failure. A split first needs at least one
        // included step. Then either the single text box is checked, or each step's receiver count
        // and then the rules of the split type. Paths that do not return early end with the cc
        // text box.
        ReleaseDialogView view = getView();
        // VALIDATE THE RECEIVERS LIST
        if (view.isSplit())
        {
            boolean atLeastOneCheck = false;
            Iterator<StepObject> iter = stepVector.iterator();
            while (iter.hasNext())
            {
                StepObject stepObject = iter.next();
                if (stepObject.chkInclude.getValue())
                {
                    atLeastOneCheck = true;
                    break;
                }
            }
            if (!atLeastOneCheck)
            {
                // Only this branch hides the wait indicator itself; onOK hides it again after a
                // false result.
                MainEntryPoint.hidePleaseWait();
                ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().ERR_NO_ACTIVITY_SELECTED());
                return false;
            }
        }
        // Example: with multiple receivers disallowed, a text box that resolves to two receivers
        // gives 2 > 1 and fails.
        final int ONLY_ONE_RECEIVER = 1;

        if (!view.isSplit())
        {
            if (!WFDialogManager.validateTextBox(textBoxSimpleRelease))
            {
                return false;
            }
            Receivers simpleReleaseReceivers = WFDialogManager.getValidReceivers(textBoxSimpleRelease);
            if (!view.isMultipeReceiversAllowed() && simpleReleaseReceivers.size() > ONLY_ONE_RECEIVER)
            {
                ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().ERR_MULTI_RCVR_NOT_ALLOWED());
                return false;
            }
            if (!checkPredefinedReleaseReceivers())
            {
                return false;
            }
        }
        else
        {
            Iterator<StepObject> iter = stepVector.iterator();

            while (iter.hasNext())
            {
                StepObject stepObject = iter.next();
                Receivers par = WFDialogManager.getValidReceivers(stepObject.textBox);
                if (!view.isMultipeReceiversAllowed() && par.size() > ONLY_ONE_RECEIVER)
                {
                    ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().ERR_MULTI_RCVR_NOT_ALLOWED());
                    return false;
                }
            }

            // The previous loop used up the iterator, so a fresh one is needed for whichever split
            // branch runs next.
            iter = stepVector.iterator();
            // AND split: every step's text box must validate and pass its predefined-receiver
            // check.
            if (view.isANDSplit())
            {
                while (iter.hasNext())
                {
                    StepObject stepObject = iter.next();
                    if (!WFDialogManager.validateTextBox(stepObject.textBox))
                    {
                        return false;
                    }
                    if (!stepObject.checkPredefinedReleaseReceivers())
                    {
                        return false;
                    }
                }
            }
            // XOR split: steps are walked in order and each text box is validated until the first
            // checked step is reached; that step's predefined check is the result. Example: step 0
            // unchecked and step 1 checked validates both text boxes and returns step 1's check.
            // With no checked step it returns false.
            if (view.isXORSplit())
            {
                boolean atLeastOneCheck = false;
                while (iter.hasNext())
                {
                    StepObject stepObject = iter.next();
                    if (!WFDialogManager.validateTextBox(stepObject.textBox))
                    {
                        return false;
                    }
                    if (stepObject.chkInclude.getValue())
                    {
                        atLeastOneCheck = true;
                    }
                    if (atLeastOneCheck)
                    {
                        return stepObject.checkPredefinedReleaseReceivers();
                    }

                }
                return false;
            }
            // OR split: same walk as XOR. It returns on the first checked step, so later steps are
            // not validated here.
            if (view.isORSplit())
            {
                while (iter.hasNext())
                {
                    boolean atLeastOneCheck = false;
                    StepObject stepObject = iter.next();
                    if (!WFDialogManager.validateTextBox(stepObject.textBox))
                    {
                        return false;
                    }
                    if (stepObject.chkInclude.getValue())
                    {
                        atLeastOneCheck = true;
                    }
                    if (atLeastOneCheck)
                    {
                        return stepObject.checkPredefinedReleaseReceivers();
                    }
                }
                return false;
            }
        }
        // Reached for a non-split view, for an AND split, and for a split that is none of AND, XOR
        // or OR.
        return WFDialogManager.validateTextBox(ccTextBox);
    }

    /**
     * Holds the widgets and receiver data of one ProcessStep of a split.
     */
    public class StepObject
    {

        /**
         * Set only for visible steps; it stays null for invisible entries, and enable() guards
         * against that.
         */
        private PushButton backToUserButtonForStep;

        /**
         * Created for every entry, but placed in the table only for visible steps. The
         * exclusive-split logic and onOK read its value.
         */
        private CheckBox chkInclude = new CheckBox();

        private CheckBox chkParallel = new CheckBox(Intl.getIntl().TXT_RELEASE_PARALLELISM());

        /**
         * True only when the step is parallel by default; then enable() leaves chkParallel's
         * enabled state untouched.
         */
        private boolean parallel = false;

        /**
         * Replaced for visible steps by a clone of the step's receivers; invisible entries keep
         * this empty default.
         */
        private Receivers predefinedReceivers = new Receivers();

        /**
         * For visible steps this points at the step's own Receivers object, not at this empty
         * default.
         */
        private Receivers receivers = new Receivers();

        /**
         * Set for every entry, so enable() and the preselection can always read the step.
         */
        private ProcessStep step;

        /**
         * Copied from step.isSelected() for visible steps. Only the XOR preselection reads it.
         */
        private boolean stepSelected = false;

        /**
         * Null for invisible steps, whose widgets are never built.
         */
        private TextBox textBox;

        private PushButton toButtonForStep;

        public StepObject()
        {
            // Base style. setCellHighlighted adds or removes light-panel-active on top of it.
            chkInclude.addStyleName("light-panel");

        }

        /**
         * Same predefined-receiver check as the outer method, applied to this step's text box and
         * lists. It calls the static base method directly.
         */
        protected boolean checkPredefinedReleaseReceivers()
        {
            return SendCopyDialog.checkPredefined(textBox,
                    receivers,
                    predefinedReceivers);
        }

        /**
         * The highlight always follows isEnabled. An automatic step is never switched on:
         * enable(true) only highlights it. Otherwise the include box takes the value, chkParallel
         * is enabled only when its template is enabled (unless parallel is set), and its CSS class
         * is synced. Switching a predefined-only step on leaves its receiver controls as they
         * were; switching any step off disables them. Example: enable(false) on a normal step
         * unchecks it and disables its text box and both buttons.
         */
        private void enable(boolean isEnabled)
        {
            setCellHighlighted(isEnabled);
            if (step != null && !(isEnabled && step.isAutomatic()))
            {
                chkInclude.setValue(Boolean.valueOf(isEnabled));
                if (!parallel)
                {
                    chkParallel.setEnabled(step.getParallelCheckBox().isEnabled() && isEnabled);
                }
                CubeDOM.updateCSSClass(chkParallel, "element-disabled",
                        !chkParallel.isEnabled());

                if (isEnabled && step.isPredefinedOnly())
                {
                    return;
                }
                if (textBox != null)
                {
                    textBox.setEnabled(isEnabled);
                }
                if (toButtonForStep != null)
                {
                    toButtonForStep.setEnabled(isEnabled);
                }
                if (backToUserButtonForStep != null)
                {
                    backToUserButtonForStep.setEnabled(isEnabled);
                }
            }
        }

        private void setCellHighlighted(boolean isHighlighted)
        {
            // Adds the highlight class when isHighlighted is true and removes it otherwise.
            CubeDOM.updateCSSClass(chkInclude,
                    "light-panel-active",
                    isHighlighted);
        }

        private void setIncludeDisplayText(String caption)
        {
            // The step's display string becomes the checkbox label, so the include row names the
            // activity.
            chkInclude.setText(caption);
        }

    }

}
