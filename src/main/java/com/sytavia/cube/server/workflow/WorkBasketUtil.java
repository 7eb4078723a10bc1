/*
 * Converts release-dialog data between the evITAWeb server objects and the client view objects,
 * and builds the absence view and the work basket result template. getNewReleaseDialogView copies
 * a ReleaseDialogImpl into a ReleaseDialogView, using getNewReceivers for each receiver list and
 * WorkItemUtil.getProcessStep for each sorted step. The checkbox and radio button helpers each
 * copy the visible, enabled and checked flags in one direction, so callers pick the pair that
 * matches the sync direction. getResultTemplate emits header, grouping and sorting XML from the
 * basket's default view, or from descriptor definitions when there is no view.
 */
package com.sytavia.cube.server.workflow;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.IWFResultControl;
import com.sytavia.blueline.metaDataComponents.IWFWorkBasketDefinition;
import com.sytavia.blueline.metaDataComponents.IWFWorkBasketView;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.RadioButtonState;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.absence.AbsenceDialogView;
import com.sytavia.cube.server.session.objects.DMSSession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.WorkflowSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.dialogs.IDialogRadioButton;
import com.sytavia.evITAWeb.api.workflow.dialogs.IReceivers;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.workflow.dialogs.ReleaseDialogImpl;
import com.sytavia.evITAWeb.workflow.release.ReleaseHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Helper methods for work baskets, receivers and the release dialog.
 * 
 */
public class WorkBasketUtil {

    /**
     * Private so the class is only used through its static methods.
     */
    private WorkBasketUtil() {
    }

    /**
     * WorkBasketUtil.getNewReceivers
     * 
     * @param oldReceivers
     * @return Receivers
     * @throws EvitaWebException
     */
    public static Receivers getNewReceivers(IReceivers oldReceivers) throws EvitaWebException {
        // Builds a new client Receivers by copying each entry's id and editable flag in index
        // order; a null input gives an empty result rather than null.
        Receivers newReceiver = new Receivers();
        if (oldReceivers != null) {
            for (int i = 0; i < oldReceivers.size(); i++) {
                // Because of this cast, oldReceivers must be the evITAWeb Receivers
                // implementation; any other IReceivers type throws ClassCastException here.
                com.sytavia.evITAWeb.workflow.objects.Receivers.ReceiverInfo rec =
                    ((com.sytavia.evITAWeb.workflow.objects.Receivers) oldReceivers).getObject(i);
                newReceiver.add(rec.id, rec.editable);
            }
        }
        return newReceiver;
    }

    /**
     * WorkBasketUtil.getNewReleaseDialogView
     * 
     * @param releaseDialogView
     * @param dialog
     * @return ReleaseDialogView
     * @throws EvitaWebException
     * @throws BpmLineException
     */
    public static ReleaseDialogView getNewReleaseDialogView(ReleaseDialogView releaseDialogView,
            ReleaseDialogImpl dialog) throws BpmLineException, EvitaWebException {
        // A null dialog leaves releaseDialogView untouched and returns it as passed in.
        if (dialog != null) {
            IWFWorkItem wi = dialog.getWorkItem();
            // A null work item gives a null work item id.
            String workItemId = wi != null ? wi.getGUID() : null;
            String workBasketId = "";
            // The work basket id is written to the view only when the work item has a current work
            // basket; otherwise the view keeps the id it already had.
            if (wi != null && wi.getCurrentWorkBasket() != null) {
                workBasketId = wi.getCurrentWorkBasket().getId();
                releaseDialogView.setWorkBasketId(workBasketId);
            }
            // The view always receives a one-element id list, which holds null when the dialog has
            // no work item.
            CrossVector crossVector = new CrossVector();
            crossVector.add(workItemId);
            releaseDialogView.setWorkItemIds(crossVector);
            String infoText = dialog.getInfoText();
            com.sytavia.evITAWeb.workflow.objects.Receivers copyReceivers = dialog.getCcReceivers();
            Vector sortStep = dialog.getSortedSteps();
            // Clearing first drops the steps from an earlier fill, so calling this twice on the
            // same view does not duplicate steps.
            releaseDialogView.getSteps().clear();
            // Steps are added in the dialog's sorted order; each element must be an evITAWeb
            // ProcessStep for the cast to succeed.
            for (int i = 0; i < sortStep.size(); i++) {
                ProcessStep processStep =
                    WorkItemUtil
                        .getProcessStep((com.sytavia.evITAWeb.workflow.objects.ProcessStep) sortStep.get(i));
                releaseDialogView.getSteps().add(processStep);
            }
            releaseDialogView.setInfoText(infoText);
            Receivers receivers = getNewReceivers(copyReceivers);
            releaseDialogView.setReceiversForCopy(receivers);
            IWFWorkBasket wfWorkBasket = dialog.getCurrentUser();
            releaseDialogView.setCurrentUser(WorkflowSession.createWorkBasketObject(dialog.getWebsession(),
                wfWorkBasket, null, true));
            ReleaseHelper releaseHelper = dialog.getReleaseHelper();
            // Without a release helper the three split flags are not set and keep their previous
            // values in the view.
            if (releaseHelper != null) {
                releaseDialogView.setANDSplit(releaseHelper.isANDSplit(""));
                releaseDialogView.setORSplit(releaseHelper.isORSplit(""));
                releaseDialogView.setXORSplit(releaseHelper.isXORSplit(""));
            }
            releaseDialogView.setMultipeReceiversAllowed(dialog.isMultipleReceiversAllowed());
            // Possible copy receivers go through the same conversion as the copy receivers, so a
            // null list becomes an empty Receivers.
            releaseDialogView.setPossibleReceiversForCopy(getNewReceivers(dialog
                .getPossibleReceiversForCopy()));
        }
        return releaseDialogView;
    }

    /**
     * WorkBasketUtil.getOldEvitaWebReceivers
     * 
     * @param receivers
     * @return com.sytavia.evITAWeb.workflow.objects.Receivers
     * @throws EvitaWebException
     */
    public static com.sytavia.evITAWeb.workflow.objects.Receivers getOldEvitaWebReceivers(
            Receivers receivers) throws EvitaWebException {
        // Works in the opposite direction to getNewReceivers: builds an evITAWeb Receivers from
        // the client list by adding each element returned by get(i) in order; a null input yields
        // an empty list.
        com.sytavia.evITAWeb.workflow.objects.Receivers oldReceiver =
            new com.sytavia.evITAWeb.workflow.objects.Receivers();
        if (receivers != null) {
            for (int i = 0; i < receivers.size(); i++) {
                oldReceiver.add(receivers.get(i));
            }
        }
        return oldReceiver;
    }

    /**
     * WorkBasketUtil.updateCheckBox
     * 
     * @param checkBoxState
     * @param checkBox
     */
    public static void updateCheckBox(CheckBoxState checkBoxState, IDialogCheckBox checkBox) {
        // Pushes the client state into the dialog checkbox; when either argument is null, nothing
        // is changed.
        if (null != checkBoxState && null != checkBox) {
            checkBox.setEnabled(checkBoxState.isEnabled());
            checkBox.setVisible(checkBoxState.isVisible());
            checkBox.setChecked(checkBoxState.isChecked());
        }
    }

    /**
     * WorkBasketUtil.updateCheckBoxState
     * 
     * @param checkBox
     * @param checkBoxState
     */
    public static void updateCheckBoxState(IDialogCheckBox checkBox, CheckBoxState checkBoxState) {
        // Opposite direction to updateCheckBox: reads the dialog checkbox into the client state
        // object, again doing nothing if either argument is null.
        if (null != checkBox && null != checkBoxState) {
            checkBoxState.setEnabled(checkBox.isEnabled());
            checkBoxState.setVisible(checkBox.isVisible());
            checkBoxState.setChecked(checkBox.isChecked());
        }
    }

    /**
     * WorkBasketUtil.updateRadioButton
     * 
     * @param radioButtonState
     * @param radioButton
     */
    public static void updateRadioButton(RadioButtonState radioButtonState, IDialogRadioButton radioButton) {
        // Same as updateCheckBox for radio buttons: copies the client state into the dialog
        // control, and is skipped when either side is null.
        if (null != radioButtonState && null != radioButton) {
            radioButton.setVisible(radioButtonState.isVisible());
            radioButton.setEnabled(radioButtonState.isEnabled());
            radioButton.setChecked(radioButtonState.isChecked());
        }
    }

    /**
     * WorkBasketUtil.updateRadioButtonState
     * 
     * @param radioButton
     * @param radioButtonState
     */
    public static void updateRadioButtonState(IDialogRadioButton radioButton,
            RadioButtonState radioButtonState) {
        // Reads the dialog radio button back into the client state; does nothing when either
        // argument is null.
        if (null != radioButton && null != radioButtonState) {
            radioButtonState.setVisible(radioButton.isVisible());
            radioButtonState.setEnabled(radioButton.isEnabled());
            radioButtonState.setChecked(radioButton.isChecked());
        }
    }

    /**
     * WorkBasketUtil.fillAbsenceView Fills the absence view object for the given work basket.
     * 
     * @param viewObj
     * @param webSession
     * @param workBasketId
     * @throws BpmLineException
     */
    protected static void fillAbsenceView(AbsenceDialogView viewObj, WebSession webSession, String workBasketId)
            throws BpmLineException {
        // The caption is set from the localized title even when the work basket id does not
        // resolve, so the dialog always has a title.
        Intl intl = webSession.getLocalization();
        viewObj.setCaption(Intl.getLocaleString(intl, "TXT_ABSENCE_DLG_TITLE"));
        // The basket is looked up by GUID in the user's workflow session; an unknown id leaves the
        // view's work basket id, absent flag and deputy list unchanged.
        IWFWorkBasket workBasket =
            webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets()
                .getItemByGUID(workBasketId);

        if (workBasket != null) {
            viewObj.setWorkBasketId(workBasketId);
            viewObj.setAbsent(workBasket.isAbsent());
        }

        IWFWorkBasket absenceDeputy = workBasket != null ? workBasket.getAbsenceDeputy() : null;
        if (absenceDeputy != null) {
            // The deputy id is appended to the view's existing deputy list rather than replacing
            // it.
            viewObj.getDeputy().add(absenceDeputy.getId());
        }
    }

    /**
     * WorkBasketUtil.getResultTemplate Get grouping or header or sorting templates based on the result
     * template.
     * 
     * @param webSession
     * @param workBasketId
     * @return StringBuffer header, grouping and sorting of work basket
     * @throws BpmLineException
     * @throws MetaDataException
     */

    protected static StringBuffer getResultTemplate(WebSession webSession, String workBasketId)
            throws BpmLineException, MetaDataException {
        // Returns three sibling elements in order: header, grouping and sorting. If the web
        // session is null, or the workflow session, document server or DMS session is missing, all
        // three come back empty.
        DMSSession dmsSession = null;
        IWFSession wfSession = null;
        StringBuffer retXMLStringBuffer = new StringBuffer();
        StringBuffer headerstr = new StringBuffer();
        StringBuffer groupingStringBuffer = new StringBuffer();
        StringBuffer sortingStringBuffer = new StringBuffer();
        if (webSession != null) {
            dmsSession = webSession.getDMSSession();
            wfSession = webSession.getWorkflowSession().getWorkflowSession();
            if (wfSession != null && dmsSession != null && dmsSession.getDocumentServer() != null
                && dmsSession.getSession() != null) {
                // A work basket id that does not resolve yields an empty result template.
                IWFWorkBasket workBasket = wfSession.getWorkBaskets().getItemByGUID(workBasketId);
                if (workBasket == null) {
                    return new StringBuffer("<header></header><grouping></grouping><sorting></sorting>");
                }
                IDocumentServer docServer = dmsSession.getDocumentServer();
                ISession session = dmsSession.getSession();
                String basketGUID = workBasket.getWBDefGUID();
                IWFWorkBasketDefinition workBasketDef = null;
                IWFWorkBasketView workBasketview = null;
                // The basket definition is fetched from the document server by the basket's
                // definition GUID, and only its view named default is used.
                if (basketGUID != null) {
                    workBasketDef = docServer.getWFWorkBasketDefinition(basketGUID, session);
                    if (workBasketDef != null) {
                        workBasketview = workBasketDef.getWFWorkBasketView("default");
                    }
                }
                // Without a default view, the header lists every descriptor definition, and
                // grouping and sorting stay empty.
                if (workBasketview == null) {
                    IWFDescriptorDefinitions descDefs = wfSession.getDescriptorDefinitions();
                    if (descDefs != null) {
                        long desClassesNumber = descDefs.getCount();
                        if (desClassesNumber > 0) {
                            List<String> descDefList = new LinkedList<String>();
                            for (int i = 0; i < desClassesNumber; i++) {
                                descDefList.add(descDefs.getItemWF(i).getGUID());
                            }
                            // Sorting the GUIDs makes the header order stable: GUIDs B and A
                            // produce the element for A first, then B, each named after its
                            // descriptor and holding the descriptor name as CDATA.
                            Collections.sort(descDefList);
                            for (String descID : descDefList) {
                                String desName = descDefs.getItemByGUIDWF(descID).getName();
                                headerstr.append("<" + desName + ">");
                                headerstr.append("<![CDATA[" + desName + "]]>");
                                headerstr.append("</" + desName + ">");
                            }
                        }
                    }
                } else {
                    int levelMax = 0;
                    @SuppressWarnings("unused")
                    Map<Integer, IWFResultControl> modList = new TreeMap<Integer, IWFResultControl>();
                    IWFResultControl[] resultControls = workBasketview.getWFResultControls();
                    for (int i = 0; i < resultControls.length; i++) {
                        IWFResultControl rc = resultControls[i];
                        // The condition reduces to visible or grouped: a hidden control is still
                        // included when its hierarchy level is non-zero, so grouping by it keeps
                        // working.
                        if (rc.isVisible() || (!rc.isVisible() && rc.getHierarchyLevel() != 0)) {
                            String key = rc.getId();
                            String value = rc.getTitle();
                            int val = rc.getHierarchyLevel();
                            // Each control becomes an element named by its id, with align and
                            // visible attributes and its title as CDATA. Example: a hidden control
                            // with id c, level 2 and sort order 1 yields a header entry with
                            // visible false, a grouping entry c holding 2 and a sorting entry c
                            // holding 1.
                            String tmpstr = "<" + key + " align=\"" + rc.getAlignment() + "\" visible=\""
                                + rc.isVisible() + "\">";
                            headerstr.append(tmpstr);
                            headerstr.append("<![CDATA[" + value + "]]>");
                            headerstr.append("</" + key + ">");
                            if (val != 0) {
                                tmpstr = "<" + key + ">";
                                groupingStringBuffer.append(tmpstr);
                                tmpstr = "<![CDATA[" + val + "]]>";
                                groupingStringBuffer.append(tmpstr);
                                tmpstr = "</" + key + ">";
                                groupingStringBuffer.append(tmpstr);
                            }
                            // A sort order of zero leaves the control out of the sorting element.
                            int sort = rc.getSortOrder();
                            if (sort != 0) {
                                String tmp = "<" + key + ">";
                                sortingStringBuffer.append(tmp);
                                tmp = "<![CDATA[" + sort + "]]>";
                                sortingStringBuffer.append(tmp);
                                tmp = "</" + key + ">";
                                sortingStringBuffer.append(tmp);
                            }
                        }
                    }
                }
            }
        }
        retXMLStringBuffer.append("<header>" + headerstr + "</header>");
        retXMLStringBuffer.append("<grouping>" + groupingStringBuffer + "</grouping>");
        retXMLStringBuffer.append("<sorting>" + sortingStringBuffer + "</sorting>");
        return retXMLStringBuffer;
    }
}
