/*
 * Shared static helpers for workflow dialogs. They request a dialog state from the workflow
 * service, open the dialog that matches the type of state returned, and send a confirmed state
 * back for execution. Receiver text boxes are filled, parsed and checked against the workflow
 * cache held by MainEntryPoint, converting between semicolon-separated display names and receiver
 * ids. For some actions the cache's organizational elements are loaded before the dialog request
 * is sent. After actions that finish, suspend or resume work items, the open work item tabs are
 * refreshed in all windows and their controllers updated.
 */
package com.sytavia.cube.client.workflow;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.MultiWordSuggestOracle;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemsControler;
import com.sytavia.cube.client.workflow.dialogs.DelegateDialog;
import com.sytavia.cube.client.workflow.dialogs.DelegateDialogView;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialog;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogConfirmation;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogs;
import com.sytavia.cube.client.workflow.dialogs.ReleasePDIErrors;
import com.sytavia.cube.client.workflow.dialogs.SendCopyDialog;
import com.sytavia.cube.client.workflow.dialogs.SendCopyDialogView;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cube.client.workflow.dialogs.absence.Absence;
import com.sytavia.cube.client.workflow.dialogs.absence.AbsenceDialogView;
import com.sytavia.cube.client.workflow.dialogs.members.Members;
import com.sytavia.cube.client.workflow.dialogs.members.MembersDialogView;
import com.sytavia.cube.client.workflow.dialogs.processdef.ChangeProcessDefinitionsDialog;
import com.sytavia.cube.client.workflow.dialogs.processdef.ChangeProcessDefinitionsDialogView;
import com.sytavia.cube.client.workflow.dialogs.rights.RightsDialog;
import com.sytavia.cube.client.workflow.dialogs.rights.RightsDialogView;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.ResumeDialogView;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.SuspendConfirmationDialog;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.SuspendConfirmationDialogView;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.SuspendDialog;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.SuspendDialogView;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class WFDialogManager {

	/**
	 * All members are static, and the private constructor keeps the class from being instantiated.
	 */
	private WFDialogManager() {
	};

	/**
	 * Sends the dialog's current state to executeDialogAction under the current subsession name
	 * and passes the returned state to the dialog's handleResult. Both callbacks hide the wait
	 * indicator, although this method does not show it. Failures and exceptions thrown by
	 * handleResult are shown to the user instead of propagating.
	 */
	public static void executeDialogOnOK(final WorkflowDialog dlg) {
		AsyncCallback<CubeDialogState> callback = new AsyncCallback<CubeDialogState>() {
			public void onFailure(Throwable caught) {
				MainEntryPoint.hidePleaseWait();
				MainEntryPoint.showException(caught);
			}

			public void onSuccess(CubeDialogState o) {
				MainEntryPoint.hidePleaseWait();
				try {
					dlg.handleResult(o);
				} catch (Exception e) {
					MainEntryPoint.showException(e);
					return;
				}
			}
		};

		// The callback is built before this check, so a null dialog just returns without sending a
		// request.
		if (dlg != null) {
			getWorkflowService().executeDialogAction(dlg.getState(), MainEntryPoint.get().getCache().getSubSessionName(null), callback);
		}
	}

	/**
	 * Appends the receivers' display text to what the box already holds, adding a ';' separator
	 * first when one is needed. With no receivers the new text is empty, so the box is set to ""
	 * and its old content is cleared rather than kept.
	 */
	public static void updateTextForDisplay(TextBox tb, Receivers receivers, boolean firstnameSurnameEnclosed) {
		String newWorkBasketsText = getWorkBasketTextForDisplay(receivers, firstnameSurnameEnclosed);

		if (tb != null) {
			String text = newWorkBasketsText;
			if (newWorkBasketsText.length() > 0) {
				String oldText = tb.getText();
				String trimmedText = oldText.trim();
				// A separator is added only if the trimmed old text is not empty and does not
				// end in ';'. For example, "A;B" and "A" become "A;B;" and "A;". Text already
				// ending in ';' is left as is.
				int semiColonIndex = trimmedText.lastIndexOf(';');
				if ((trimmedText.length() > 0) && (semiColonIndex < trimmedText.length() - 1))
					oldText += ";";
				text = oldText + text;
			}
			tb.setText(text);
		}
	}

	/**
	 * Same logic as the TextBox overload, for the project's TextField control; a change to one
	 * should be made in the other too.
	 */
	public static void updateTextForDisplay(TextField tb, Receivers receivers, boolean firstnameSurnameEnclosed) {
		String newWorkBasketsText = getWorkBasketTextForDisplay(receivers, firstnameSurnameEnclosed);

		if (tb != null) {
			String text = newWorkBasketsText;
			if (newWorkBasketsText.length() > 0) {
				String oldText = tb.getText();
				String trimmedText = oldText.trim();
				// Example: old text "A; " trims to "A;", where the last ';' is at index 1 and
				// length minus 1 is also 1. No separator is added, so the untrimmed old text is
				// kept and the result is "A; X;".
				int semiColonIndex = trimmedText.lastIndexOf(';');
				if ((trimmedText.length() > 0) && (semiColonIndex < trimmedText.length() - 1))
					oldText += ";";
				text = oldText + text;
			}
			tb.setText(text);
		}
	}

	/**
	 * Looks up each receiver's id in the workflow cache and appends its name followed by ';'. Two
	 * receivers therefore give "X;Y;", with a trailing separator. With firstnameSurnameEnclosed
	 * each name carries its type or owner in parentheses without inner spaces. The receivers
	 * argument must not be null, because size() is called on it.
	 */
	public static String getWorkBasketTextForDisplay(Receivers receivers, boolean firstnameSurnameEnclosed) {
		WorkflowCache wfCache = MainEntryPoint.get().getCache().getWorkflowCache();
		StringBuilder sb = new StringBuilder();

		// This check only skips the loop; an empty list already yields "".
		if (receivers.size() > 0) {
			for (int i = 0; i < receivers.size(); i++) {
				WorkBasketObject wbo = wfCache.getWorkBasketWithId(receivers.getReceiverInfo(i).getId());
				if (firstnameSurnameEnclosed) {
					String wi = getWorkBasketNameWithType(wbo, false);
					sb.append(wi);
				}
				else
					sb.append(wbo.getDisplayName());

				sb.append(";");
			}
		}

		return sb.toString();
	}

	/**
	 * Builds a label of the form "name (detail)" and returns "" for null. An organizational
	 * element is named through DoxisOrga for the subsession, and its detail is the role or unit
	 * text chosen by type; any other type gives "name ()". Other baskets get the trimmed first and
	 * last name, or else the personal and foreign labels. addSpaceToParenthesis only affects that
	 * second branch, giving "Sales ( A B )" instead of "Sales (A B)".
	 */
	public static String getWorkBasketNameWithType(WorkBasketObject wb, boolean addSpaceToParenthesis) {
		String res = "";
		if (wb == null)
			return res;

		OrganizationalElement oe = wb.getOrganizationalElement();
		if (oe != null) {
			String name = DoxisOrga.getNameEncryptedIfNeeded(oe, MainEntryPoint.get().getCache().getSubSessionName());
			String dispName = name + " (";
			if (wb.getType() == 1024 || wb.getType() == 4096) {
				// Role types
				dispName += Intl.getIntl().TXT_ROLE();
			}
			else if (wb.getType() == 2048 || wb.getType() == 8192) {
				// Unit types
				dispName += Intl.getIntl().TXT_UNIT();
			}
			dispName += ")";
			return dispName;
		}

		String dispName = wb.getDisplayName();

		if (addSpaceToParenthesis)
			dispName += " ( ";
		else
			dispName += " (";

		// The parts are joined with a space and then trimmed. With only a last name L the detail
		// is "L", not " L".
		String wiName = "";
		if (wb.getFirstName() != null) {
			wiName = wiName + wb.getFirstName();
		}
		if (wb.getLastName() != null) {
			wiName += " " + wb.getLastName();
		}
		wiName = wiName.trim();

		if (!"".equals(wiName)) {
			dispName += wiName;
		}
		else {
			// These flags are checked independently, so each one that is true appends its label,
			// and several labels can end up concatenated.
			if (wb.isPersonal())
				dispName = dispName + Intl.getIntl().TXT_PERSONAL_WB();
			if (wb.isForeignPersonalWithAccess())
				dispName = dispName + Intl.getIntl().TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS();
			if (wb.isForeignPersonalWithNoAccess())
				dispName = dispName + Intl.getIntl().TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS();

			if (wb.isForeignWorkGroupWithAccess())
				dispName = dispName + Intl.getIntl().TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS();
			if (wb.isForeignWorkGroupWithNoAccess())
				dispName = dispName + Intl.getIntl().TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS();
		}

		if (addSpaceToParenthesis)
			dispName += " )";
		else
			dispName += ")";

		return dispName;
	}

	/**
	 * Fills a suggestion oracle from the cached organisation, optionally followed by roles and
	 * units. A non-empty predefinedReceivers limits suggestions to the ids it contains; null or
	 * empty means no limit. Labels here use spaced parentheses, unlike
	 * getWorkBasketTextForDisplay. Both forms still parse back to the same name, because
	 * getValidReceivers cuts each entry at its first '(' and trims it.
	 */
	public static MultiWordSuggestOracle getWorkBasketSuggestions(Receivers predefinedReceivers, boolean firstnameSurnameEnclosed, boolean rolesUnitsWithin) {
		MultiWordSuggestOracle oracle = new MultiWordSuggestOracle();
		WorkflowCache wfCache = MainEntryPoint.get().getCache().getWorkflowCache();

		CrossVector<WorkBasketObject> orga = wfCache.getOrganisation();

		for (int i = 0; i < orga.size(); i++) {
			WorkBasketObject wb = orga.elementAt(i);

			String wbid = wb.getId();

			// Only add work baskets from the predefined receivers if the predefined receivers are existing
			if ((predefinedReceivers != null) && (predefinedReceivers.size() > 0)) {
				if (!predefinedReceivers.contains(wbid))
					continue;
			}

			if (firstnameSurnameEnclosed) {
				String wi = getWorkBasketNameWithType(wb, true);
				oracle.add(wi);
			}
			else {
				String displayName = wb.getDisplayName();
				oracle.add(displayName);
			}

		}

		// Roles and units are filtered by their organizational element id when they have one, the
		// same id getValidReceivers produces. They are always labelled with their type, whatever
		// firstnameSurnameEnclosed says.
		if (rolesUnitsWithin) {
			CrossVector<WorkBasketObject> roleUnitIds = wfCache.getOrganElements();
			for (int i = 0; i < roleUnitIds.size(); i++) {
				WorkBasketObject wb = roleUnitIds.elementAt(i);

				String wbid = wb.getId();
				if (wb.getOrganizationalElement() != null) {
					OrganizationalElement oe = wb.getOrganizationalElement();
					wbid = oe.getId();
				}

				// Only add work baskets from the predefined receivers if the predefined receivers are existing
				if ((predefinedReceivers != null) && (predefinedReceivers.size() > 0)) {
					if (!predefinedReceivers.contains(wbid))
						continue;
				}

				String wi = getWorkBasketNameWithType(wb, true);
				oracle.add(wi);
			}
		}

		return oracle;
	}

	/**
	 * Each call creates a new proxy through GWT.create and points it at "wfs" under the module
	 * base URL.
	 */
	public static WorkflowServiceAsync getWorkflowService() {
		WorkflowServiceAsync service = (WorkflowServiceAsync) GWT.create(WorkflowService.class);
		ServiceDefTarget endpoint = (ServiceDefTarget) service;
		String moduleRelativeURL = GWT.getModuleBaseURL() + "wfs";
		endpoint.setServiceEntryPoint(moduleRelativeURL);
		return service;
	}

	// Marks the current subsession as present
	public static void markPresent() {
		// Failures are shown to the user; success needs no further action.
		AsyncCallback<Void> callback = new AsyncCallback<Void>() {

			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			public void onSuccess(Void result) {
			}
		};
		getWorkflowService().markPresent(MainEntryPoint.get().getCache().getSubSessionName(null), callback);
	}

	/**
	 * Entry point for opening a workflow dialog. Except for "absence" and "sharewb", a null or
	 * empty work item list makes it return silently. For delegate, release, send copy, absence,
	 * suspend and rights, the dialog request is sent only from the initOrgaElements callback, so
	 * it never starts before the elements are loaded. If that initialization fails, the error is
	 * shown and no dialog opens.
	 */
	public static void showDialog(final CubeTab tab, final String workbasketid, final String action, CrossVector<String> workitemids) {
		//if not absence or share WB
		if (!(action.compareTo("absence")==0 || action.compareTo("sharewb")==0)){
			if (workitemids == null)
				return;

			if (workitemids.isEmpty())
				return;
		}

		if (action.compareTo("ID_PIDelegate") == 0 || action.compareTo("ID_PIRelease") == 0 || action.compareTo("ID_PISendCopy") == 0
				|| action.compareTo("absence") == 0 || action.compareTo("suspend") == 0 || action.compareTo("ID_PIRights") == 0) {

			AsyncCallback<Void> initCallback = new AsyncCallback<Void>() {

				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(Void result) {
					showDialog2(tab, workbasketid, action, workitemids);
				}
			};

			MainEntryPoint.get().getCache().getWorkflowCache().initOrgaElements(initCallback);
		}
		else {
			showDialog2(tab, workbasketid, action, workitemids);
		}
	}

	/**
	 * Shows the wait indicator, requests the dialog state for the action, and chooses the dialog
	 * by the runtime type of the returned state. Delegate and send-copy views open only when
	 * marked visible, while the other dialog views open unconditionally. A returned state of any
	 * unlisted type only hides the wait indicator.
	 */
	private static void showDialog2(final CubeTab tab, final String workbasketid, final String action, CrossVector<String> workitemids) {
		MainEntryPoint.showPleaseWait(0);
		// Same endpoint setup as getWorkflowService.
		WorkflowServiceAsync service = (WorkflowServiceAsync) GWT.create(WorkflowService.class);
		ServiceDefTarget endpoint = (ServiceDefTarget) service;
		String moduleRelativeURL = GWT.getModuleBaseURL() + "wfs";
		endpoint.setServiceEntryPoint(moduleRelativeURL);

		AsyncCallback<CubeDialogState> callback = new AsyncCallback<CubeDialogState>() {
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			// The wait indicator is hidden on success. On failure showException hides it and
			// shows the exception.
			public void onSuccess(CubeDialogState o) {
				try {
					MainEntryPoint.hidePleaseWait();
					if (o instanceof DelegateDialogView) {
						if (o.isVisible()) {
							DelegateDialog dlg = new DelegateDialog(tab);
							dlg.setState(o);
							dlg.center();
						}
					}
					else if (o instanceof ReleaseDialogs) {
						final ReleaseDialogs releaseDialogs = (ReleaseDialogs) o;
						showReleaseDialogs(tab, releaseDialogs);
					}
					else if (o instanceof SendCopyDialogView) {
						if (o.isVisible()) {
							SendCopyDialog dlg = new SendCopyDialog(tab);
							dlg.setState(o);
							dlg.center();
						}
					}
					else if (o instanceof ChangeProcessDefinitionsDialogView) {
						ChangeProcessDefinitionsDialog dlg = new ChangeProcessDefinitionsDialog(tab);
						dlg.setState(o);
						dlg.center();
					}
					else if (o instanceof SuspendDialogView) {
						SuspendDialog dlg = new SuspendDialog(tab);
						dlg.setState(o);
						dlg.center();
					}
					else if (o instanceof SuspendConfirmationDialogView) {
						SuspendConfirmationDialog dlg = new SuspendConfirmationDialog(tab);
						dlg.setState(o);
						dlg.center();
					}
					else if (o instanceof MembersDialogView) {
						Members dlg = new Members(tab);
						dlg.setState(o);
						dlg.center();
					}
					else if (o instanceof AbsenceDialogView) {
						Absence dlg = new Absence(tab);
						dlg.setState(o);
						dlg.center();
					}
					else if (o instanceof RightsDialogView) {
						RightsDialog dlg = new RightsDialog(tab);
						dlg.setState(o);
						dlg.center();
					}
					else if (o instanceof ResumeDialogView) {
						// Resume opens no dialog. Its work item ids go to closeWorkItemTabsIfOpen,
						// which maps a ResumeDialogView to the "resume" tab action and hides the
						// window.
						ResumeDialogView resDlgView = (ResumeDialogView) o;
						CrossVector<String> wiids = resDlgView.getWorkItemIds();
						closeWorkItemTabsIfOpen(wiids, o);
					}
				}
				catch (Exception e) {
					MainEntryPoint.showException(e);
					return;
				}
			}
		};

		service.getDialog(workbasketid, action, workitemids, MainEntryPoint.get().getCache().getSubSessionName(null), callback);
	}

	/**
	 * Handles each release view in order, passing its errors to showErrors before choosing a
	 * branch. A view with process decision information opens the PDI error dialog. An invisible
	 * view finishes silently, closing tabs and showing the next free work item, but only when it
	 * is the only view, so with several invisible views nothing is closed. A visible view opens
	 * either the special confirmation dialog or the normal release dialog.
	 */
	private static void showReleaseDialogs(final CubeTab tab, final ReleaseDialogs dialogs) {
		if (dialogs != null) {
			int dialogCount = dialogs.getDialogViews().size();
			for(int i=0; i<dialogCount;i++){
				ReleaseDialogView dirt=dialogs.getDialogView(i);

				ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), dirt.getErrors().getErrors());

				if (dirt.getProcessDecisionInformations() != null) {
					ReleasePDIErrors dlg = new ReleasePDIErrors(tab);
					dlg.setState(dirt);
					dlg.center();
				}
				else if (!dirt.isVisible()) {
					if(dialogCount==1){
						// A ReleaseDialogView is neither suspend nor resume, so
						// closeWorkItemTabsIfOpen applies "refresh" without hiding the window.
						closeWorkItemTabsIfOpen(dirt.getWorkItemIds(), dirt);
						WorkbasketTab.invokeShowNextFreeWorkitemInAllWindows(dirt.getWorkBasketId(), dirt.getWorkItemIds());
					}
				}
				else {
					if (dirt.isSpecialConfirmationCase()) {
						ReleaseDialogConfirmation dlg = new ReleaseDialogConfirmation(tab);
						dlg.setState(dirt);
						dlg.center();
					}
					else {
						ReleaseDialog dlg = new ReleaseDialog(tab);
						dlg.setState(dirt);
						dlg.center();
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * Parse the given {@link TextBox} to extract receivers that are no work baskets, work group or role/unit. When finished, the invalid receivers are returned.
	 * </p>
	 * 
	 * @param receiverTextBox
	 *            the text box to extract the receivers from.
	 * 
	 * @return a list with invalid receivers.
	 */
	private static List<String> getInvalidReceivers(TextBox receiverTextBox) {
		final List<String> invalidReceivers = new ArrayList<String>();
		if (receiverTextBox == null) {
			return invalidReceivers;
		}
		// Collect receivers that are not found
		WorkflowCache wfCache = MainEntryPoint.get().getCache().getWorkflowCache();
		String receivers = receiverTextBox.getText();
		// split drops trailing empty strings, and inner ones are skipped below. For example,
		// "A;;B;" yields "A", "" and "B", and only A and B are looked up.
		String[] receiverStrings = receivers.split(";");
		if (receiverStrings != null) {
			for (int i = 0; i < receiverStrings.length; i++) {
				String receiverString = receiverStrings[i].trim();
				if (!"".equals(receiverString)) {
					// Only the text before the first '(' is looked up, so "Name (Role)" checks
					// "Name". Because the test is index > 0, an entry that starts with '(' is
					// looked up whole.
					int index = receiverString.indexOf('(');
					if (index > 0) {
						receiverString = receiverString.substring(0, index);
					}
					// Check if a work basket with this name exists
					receiverString = receiverString.trim();
					final WorkBasketObject wb = wfCache.getWorkBasketWithName(receiverString);
					if (wb == null) {
						invalidReceivers.add(receiverString);
					}
				}
			}
		}
		return invalidReceivers;
	}

	/**
	 * Resolves each name in the box through the cache's name lookup. A role or unit contributes
	 * its organizational element id; any other basket contributes its own id. Names that cannot be
	 * resolved are dropped silently, and validateTextBox is the method that reports them. A null
	 * box returns null, while empty text returns an empty Receivers.
	 */
	public static Receivers getValidReceivers(TextBox tb) {
		if (tb == null)
			return null;

		Receivers receivers = new Receivers();

		WorkflowCache wfCache = MainEntryPoint.get().getCache().getWorkflowCache();
		String sReceivers = tb.getText();
		String[] dRec = sReceivers.split(";");
		if (dRec != null) {
			for (int i = 0; i < dRec.length; i++) {
				String dispName = dRec[i].trim();
				if (!"".equals(dispName)) {
					int index = dispName.indexOf('(');
					if (index > 0)
						dispName = dispName.substring(0, index);
					// Check if a work basket with this name exists
					dispName = dispName.trim();
					final WorkBasketObject wb = wfCache.getWorkBasketWithName(dispName);
					if (wb != null) {
						String recId = wb.getId();
						if (wb.getOrganizationalElement() != null) {
							recId = wb.getOrganizationalElement().getId();
						}
						receivers.add(recId);
					}
				}
			}
		}

		return receivers;
	}

	/**
	 * Rewrites the box from its resolvable receivers only. The old text is replaced by the names
	 * of these receivers.
	 */
	private static void updateReceivers(TextBox tb) {
		if (tb == null)
			return;

		// Collect receiver objects if they are valid
		Receivers receivers = getValidReceivers(tb);
		// Clearing first makes updateTextForDisplay append to an empty box, so the result is
		// exactly the resolved names, such as "X (Role);", and unknown names are removed.
		tb.setText("");

		updateTextForDisplay(tb, receivers, true);
	}

	/**
	 * Applies only when predefined receivers exist; otherwise it returns true. It first rewrites
	 * the box, then compares the actualReceivers argument, which is not re-read from the box. The
	 * check needs equal sizes and every predefined id present, in any order. For example,
	 * predefined [a,b] with actual [b,a] passes, and actual [a] fails on size, showing an error
	 * and returning false.
	 */
	public static boolean validatePredefinedReceivers(TextBox tb, Receivers actualReceivers, Receivers predefinedReceivers) {
		if (predefinedReceivers != null && predefinedReceivers.size() > 0) {
			// Rewrite the text box content from its valid receivers
			updateReceivers(tb);

			boolean invalidReceiver = false;
			if (predefinedReceivers.size() == actualReceivers.size()) {
				for (int i = 0; i < predefinedReceivers.size(); i++) {
					if (!actualReceivers.contains(predefinedReceivers.get(i))) {
						invalidReceiver = true;
						break;
					}
				}
			}
			else {
				invalidReceiver = true;
			}
			if (invalidReceiver) {
				ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().ERR_PREDEF_RCVR_1());
				return false;
			}
		}
		return true;
	}

	/**
	 * Suspend and resume views hide the window. Suspend uses "refresh" when isRefresh is set and
	 * "suspend" otherwise, and resume uses "resume". Any other state, including null, uses
	 * "refresh" without hiding. The action runs once per id in all windows, then each id's
	 * registered work items controller updates its state. A null id list does nothing.
	 */
	public static void closeWorkItemTabsIfOpen(CrossVector<String> wiids, CubeDialogState dialogState) {
		boolean hideWindow = false;
		String action = null;
		if (dialogState != null && (dialogState instanceof SuspendDialogView || dialogState instanceof ResumeDialogView)) {
			hideWindow = true;
		}
		else {
			action = "refresh";
		}
		// Reached with action still null only for suspend and resume, because every other case has
		// already set "refresh".
		if (action == null && dialogState != null) {
			if (dialogState instanceof SuspendDialogView) {
				SuspendDialogView suspendDialogView = (SuspendDialogView) dialogState;
				if (suspendDialogView.isRefresh()) {
					action = "refresh";
				}
				else {
					action = "suspend";
				}
			}
			else if (dialogState instanceof ResumeDialogView) {
				action = "resume";
			}
		}
		if (action != null && wiids != null) {
			for (String wiid : wiids) {
				WorkbasketTab.executeWorkbasketTabActionInAllWindows(action, wiid, hideWindow, true);
			}
		}

		if (wiids != null) {
			for (String wiid : wiids) {
				WorkItemsControler wiControler = GuiObjectControler.getWorkItemsControler(wiid);
				if (wiControler != null) {
					wiControler.updateState();
				}
			}
		}
	}

	/**
	 * Copies the enabled, visible and checked flags from the state into the widget; if either
	 * argument is null, nothing changes.
	 */
	public static void updateCheckBox(CheckBoxState state, CheckBox checkBox) {
		if (null == state || null == checkBox) {
			return;
		}
		checkBox.setEnabled(state.isEnabled());
		checkBox.setVisible(state.isVisible());
		checkBox.setValue(state.isChecked());
	}

	/**
	 * Reverse of updateCheckBox: reads the widget's enabled, visible and checked flags back into
	 * the state, and does nothing if either argument is null.
	 */
	public static void updateCheckBoxState(CheckBox checkBox, CheckBoxState state) {
		if (null == checkBox || null == state) {
			return;
		}
		state.setEnabled(checkBox.isEnabled());
		state.setVisible(checkBox.isVisible());
		state.setChecked(checkBox.getValue());
	}

	/**
	 * <p>
	 * Validates the given {@link TextBox} for receiver values. If at least one of these receivers is not found in the current work basket organization, this method shows an error to the
	 * user and returns <code>false</code>. Otherwise, it returns <code>true</code> and no error is displayed.
	 * </p>
	 * 
	 * @param receiverTextBox
	 *            the text box to check for receiver values.
	 * 
	 * @return <code>true</code> if all receiver values in the given {@link TextBox} are found in the current work basket organization, <code>false</code> if at least one of these values is not found.
	 */
	public static boolean validateTextBox(TextBox receiverTextBox) {
		// A null box gives an empty list, so it counts as valid. Only the first invalid name is
		// added to the message: with "X;Y" both unknown, the error names just X.
		final List<String> invalidReceivers = getInvalidReceivers(receiverTextBox);
		if (!invalidReceivers.isEmpty()) {
			String errorMessage = Intl.getIntl().ERR_NO_MATCHING_RCVR_FOUND() + invalidReceivers.get(0);
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), errorMessage);
			return false;
		}
		return true;
	}

}
