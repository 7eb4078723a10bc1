/*
 * Lets the user share the object shown in the active tab and builds the ribbon entries that lead
 * there. The ribbon element collects up to three entries from the tab's sharing view and is
 * visible only when at least one was added and the menu right is held. Clicking temporary sharing
 * loads the orga, asks the server for a sharing dialog view, runs any scripting action it carries
 * and only then opens the dialog. On OK the chosen entries are split into encrypted mail addresses
 * and user ids, a type code is chosen by tab class and the share is sent. The filter rule entry
 * either opens the same dialog or fetches possible rules and opens one of two rule dialogs.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.collaboration.transfer.ClientTemporarySharingDialogView;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.filterrules.FilterRuleDlg;
import com.sytavia.cube.client.filterrules.FilterRulesDlg;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.filterrules.transfer.CubeInformationObjectSharingView;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances come only from buildDialogWithScriptingHandling, since the constructor is private;
 * init builds the layout and onOK reads the tab again to decide what to share.
 */
public class ShareDialog extends CubeDialogBox {

	/** Extra orga grid parameter that skips users without a mail address */
	public static final String SKIP_USER_WITHOUT_EMAIL = "skipUserWithoutEmail";

	/**
	 * Key of the tab whose object is shared; CubeTab.getCubeTab is called with it again in init
	 * and onOK, so a tab closed meanwhile gives a null tab there.
	 */
	private String tabSession;
	/**
	 * Selects the CubeCrypto used in onOK to encrypt mail addresses and is handed to the input
	 * panel.
	 */
	private String subSession;

	// the dialog
	private UserInputOrgaPanel panel = null;
	/**
	 * Its value is read when executeShare sends the request, not when it is ticked.
	 */
	private CheckBox subscribeObjectCheckBox;

	private DoxisOrga doxisOrga;


	/**
	 * Only creates the widgets; transferObject supplies the orga elements that may be proposed and
	 * whether typed external addresses are accepted. A CryptoException from building the panel
	 * aborts construction.
	 */
	private ShareDialog(String tabSession, String subSession, DoxisOrga doxisOrga, ClientTemporarySharingDialogView transferObject) throws CryptoException {
		subscribeObjectCheckBox = new CheckBox(Intl.getIntl().TXT_OBJECT_SUBSCRIBE_NOTIFICATION());
		this.doxisOrga = doxisOrga;
		this.tabSession = tabSession;
		this.subSession = subSession;
		this.panel = new UserInputOrgaPanelShareDialog(doxisOrga, transferObject.getPossibleOrgaElements(), subSession, tabSession, transferObject.ifExternalEmailAddressAllowed());
	}

	/**
	 * With the global flag, JavaScript's match returns every match in order, or null (not an empty
	 * array) when the text holds none.
	 */
	public static native String[] extractEmailAdresses(String text) /*-{
		var re = new RegExp("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", "g");
		return text.match(re);
	}-*/;

	public static native boolean isMail(String mail) /*-{
		var re = new RegExp("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		return re.test(mail);
	}-*/;

	/**
	 * The object id is taken from the active tab by its class; for any other tab class, or no tab,
	 * it stays null and objectType is 0 when there is no tab.
	 */
	private static void buildDialogWithScriptingHandling(final String tabSession, final DoxisOrga doxisOrga) {
		CubeTab activeCubeTab = CubeTab.getCubeTab(tabSession);

		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

		String cubeObjectId = null;
		String recordNodeId = null;

		int objectType;

		if (activeCubeTab != null) {
			objectType = activeCubeTab.getObjectType();
		} else {
			//no tab selected
			objectType = 0;
		}

		// Record tabs send both the information object id and the selected node id; the node id
		// stays null when nothing is selected.
		if (activeCubeTab instanceof RecordTab) {
			RecordTab recTab = (RecordTab) activeCubeTab;

			final RecordComponent recComp = recTab.getRecordComponent();
			if (recComp != null) {
				final RecordNode selectedRecordNode = recComp.getSelectedRecordNode();
				if (selectedRecordNode != null) {
					recordNodeId = selectedRecordNode.getNodeId();
				}

				cubeObjectId = recComp.getInformationObjectId();
			}

		} else if (activeCubeTab instanceof DocumentViewerTab) {
			DocumentViewerTab docViewerTab = (DocumentViewerTab) activeCubeTab;
			cubeObjectId = docViewerTab.getDocumentViewer().getDocID();

		} else if (activeCubeTab instanceof TaskTab) {
			TaskTab taskTab = (TaskTab) activeCubeTab;
			cubeObjectId = taskTab.getTaskId();

		} else if (activeCubeTab instanceof KeyChangeTab) {
			KeyChangeTab keyTab = (KeyChangeTab) activeCubeTab;
			cubeObjectId = keyTab.getKeyChangeObject().getDocId();
		}

		// The dialog is created inside the callback, so it appears only after the server has
		// answered.
		Settings.getCommonService().getTemporarySharingDialogView(cubeObjectId, recordNodeId, objectType, tabSession, subSession, new CubeAsyncCallback<ClientTemporarySharingDialogView>() {

			@Override
			public void onSuccess(ClientTemporarySharingDialogView transferObject) {
				// A scripting action in the answer runs before the dialog; when it sets
				// stop-further-action the dialog is never opened.
				if (transferObject.getActionObject() != null && transferObject.getActionObject().getScriptingActionView() != null) {
					CustomRibbonActionHandler.executeBasicAction(transferObject.getActionObject().getScriptingActionView(), null, null);
					if (transferObject.getActionObject().getScriptingActionView().isStopFurtherAction()) {
						return;
					}
				}
				try {
					// A CryptoException from building the input panel is reported and no dialog is
					// shown.
					ShareDialog dlg = new ShareDialog(tabSession, subSession, doxisOrga, transferObject);
					GUIResourceIDHelper.setElementId(dlg.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SHARE_DLG());
					dlg.show();
				} catch (CryptoException e) {
					MainEntryPoint.showException(e);
				}
			}
		});
	}

	@Override
	public void init() {
		// The tab's caption text is put into the dialog caption; see getDisplayText for the empty
		// case.
		String displayText = getDisplayText(tabSession);
		
		setCaption(MessageFormat.format(Intl.getIntl().TXT_SHARE_OBJECT(), displayText), true);
		setOkButtonText(Intl.getIntl().TXT_SHARE2());
		// Only the OK button remains, labelled as the share action.
		hideCancelButton();

		//User Or Group
		final VerticalPanel vp = new VerticalPanel();
		final Label orgaElementLabel = new Label(Intl.getIntl().TXT_ORGA_ELEMENTS_OR_MAIL());
		orgaElementLabel.addStyleName("textfield-info-label");
		addControlStyle(orgaElementLabel, DialogControlStyle.CONTROL_SPACE_BOTTOM);
		vp.add(orgaElementLabel);
		vp.add(panel);
		// Label, input panel and subscription checkbox are stacked in that order inside one
		// vertical panel.
		vp.add(subscribeObjectCheckBox);

		getWorkPanel().add(vp);

		super.init();
	}

	/**
	 * get the Display Text for a given tab object
	 */
	private String getDisplayText(String tabSession) {
		// Falls back to an empty string when the tab key no longer resolves, so the caption is
		// formatted with empty text instead of failing.
		String displayText = "";

		CubeTab tab = CubeTab.getCubeTab(tabSession);
		if (tab != null) {
			displayText = tab.getTabWidget().getText();
		}
		return displayText;
	}

	@Override
	public void onOK() {
		// The text still being typed is applied first; when that reports false nothing is sent and
		// the dialog stays open.
		if (!MultiInputProposalPanel.applyCurrentInput(panel)) {
			return;
		}
		List<String> externalEmailAddresses = new ArrayList<String>();
		List<String> userIds = new ArrayList<String>();
		List<String> selectedIds = panel.getSelectedIds();
		// Each id that isMail accepts is encrypted with the sub session's crypto before sending;
		// all other ids go out unchanged as user ids.
		CubeCrypto cubeCrypto = MainEntryPoint.get().getCubeCrypto(subSession);
		try {
			for (String id : selectedIds) {
				if (isMail(id)) {
					externalEmailAddresses.add(cubeCrypto.encrypt(id));
				} else {
					userIds.add(id);
				}
			}
			// The type code depends on the tab class: record tabs send 3 with the folder id and
			// selected node id, document viewer and key change tabs both send 2 with a document
			// id, task tabs send 30 with the task id. Any other tab, or a record tab without a
			// component, sends nothing.
			CubeTab tab = CubeTab.getCubeTab(tabSession);
			if (tab instanceof RecordTab) {
				RecordComponent recordComp = ((RecordTab) tab).getRecordComponent();
				if (recordComp != null) {
					RecordNode selectedRecordNode = recordComp.getSelectedRecordNode();
					String selectedNodeId = selectedRecordNode == null ? null : selectedRecordNode.getNodeId();
					// The folder id is sent here, while buildDialogWithScriptingHandling loaded
					// the view with the component's information object id.
					executeShare(3, recordComp.getFolderId(), selectedNodeId, externalEmailAddresses, userIds);
				}
			} else if (tab instanceof DocumentViewerTab) {
				executeShare(2, ((DocumentViewerTab) tab).getDocumentViewer().getDocID(), null, externalEmailAddresses, userIds);
			} else if (tab instanceof KeyChangeTab) {
				executeShare(2, ((KeyChangeTab) tab).getKeyChangeObject().getDocId(), null, externalEmailAddresses, userIds);
			} else if (tab instanceof TaskTab) {
				executeShare(30, ((TaskTab) tab).getTaskId(), null, externalEmailAddresses, userIds);
			}
		} catch (RuntimeException | CryptoException exc) {
			MainEntryPoint.showException(exc);
		}
	}

	private void executeShare(int type, String typeId, String subFldId, List<String> externalEmailAddresses, List<String> userIds) {
		// The wait overlay is shown before the call and hidden in onSuccess.
		PleaseWaitOverlay.showPleaseWait(0);
		// Uses the same cache lookup as buildDialogWithScriptingHandling, so it yields the sub
		// session name for this tab.
		String technicalSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		// The subscription flag is the checkbox value at the moment OK is pressed.
		Settings.getCommonService().executeShareObject(technicalSession, tabSession, type, typeId, subFldId, subscribeObjectCheckBox.getValue(), externalEmailAddresses, userIds, new CubeAsyncCallback<ScriptingActionObject>() {

			@Override
			public void onSuccess(ScriptingActionObject result) {
				try {
					// The overlay is hidden before anything else so it is gone even when a
					// scripting action stops or an exception follows.
					PleaseWaitOverlay.hidePleaseWait();
					if (result != null && result.getScriptingActionView() != null) {
						ScriptingActionView actionView = result.getScriptingActionView();
						CustomRibbonActionHandler.executeBasicAction(actionView, null, null);
						// Stop-further-action leaves the dialog open; otherwise it is hidden after
						// a successful share.
						if (actionView.isStopFurtherAction()) {
							return;
						}
					}
					ShareDialog.this.hide();
				} catch (RuntimeException anyException) {
					// Runtime errors from the scripting action or hiding are shown in an error
					// dialog.
					ExceptionDialog.showError(anyException);

				}
			}
		});
	}

	/**
	 * Builds the ribbon group; its standard action id "TemporarySharing" is the same id given to
	 * the temporary sharing entry.
	 */
	public static GroupElementModern buildRibbonElement(final String tabSession, final HasInformationTransferObject hasInformationTransferObject) {
		Images images = MainEntryPoint.get().getImages();
		GroupElementModern ret = new GroupElementModernConsistent(images.shareInformationObjectGroup(), Intl.getIntl().TXT_SHARE2(), "Sharing", "");
		// The supplier returns the same id each time it is called.
		ret.setStandardAction(() -> "TemporarySharing");

		addExpandContentOptions(tabSession, hasInformationTransferObject, ret);

		// If the ribbon element is empty, don't show it
		ret.setVisible(!ret.isEmpty() && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_CollaborationShareObjects"));

		return ret;
	}

	/**
	 * Clearing first means repeated updates for a new object don't stack duplicate entries;
	 * visibility is recomputed, so the element can disappear.
	 */
	public static void updateRibbonElement(final String tabSession, final HasInformationTransferObject hasInformationTransferObject, final GroupElementModern ret) {
		ret.clearExpandContent();

		addExpandContentOptions(tabSession, hasInformationTransferObject, ret);

		// If the ribbon element is empty, don't show it
		ret.setVisible(!ret.isEmpty() && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_CollaborationShareObjects"));
	}

	/**
	 * Adds at most three entries, in a fixed order; with no transfer object nothing is added and
	 * the element ends up hidden. A transfer object must carry a sharing view, as it is read
	 * without a null check.
	 */
	private static void addExpandContentOptions(String tabSession, final HasInformationTransferObject hasInformationTransferObject, GroupElementModern rbnElement) {
		final InformationTransferObject tranObj = hasInformationTransferObject.getInformationTransferObject();
		if (tranObj != null) {
			final CubeInformationObjectSharingView cioSharingView = tranObj.getInformationObjectSharingView();
			// Add the global filter rule management button
			if (cioSharingView.isFilterRuleTypesManagementEnabled()) {
				rbnElement.addExpandContent(createGlobalManagementElement(tabSession, hasInformationTransferObject));
			}
			// Add the filter rule button if a filter rule or a filter rule type is given
			if (cioSharingView.getFilterRule() != null || cioSharingView.getFilterRuleType() != null) {
				rbnElement.addExpandContent(createFilterRuleElement(tabSession, hasInformationTransferObject));
			}
			// Add the temporary sharing button, if temporary sharing is available
			// Mail sending, the technical session and the cryptography extension need to be available
			if (isTemporarySharingAvailable(cioSharingView)) {
				rbnElement.addExpandContent(createTemporarySharingElement(tabSession));
			}
		}
	}

	private static GroupElement createGlobalManagementElement(final String tabSession, final HasInformationTransferObject hasInformationTransferObject) {
		final Images images = MainEntryPoint.get().getImages();
		final String lbl = Intl.getIntl().TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT();
		// Anonymous GroupElement whose click opens the filter rule types dialog for the same tab
		// and object.
		return new GroupElement(new GroupIcon(lbl, images.shareInformationObjectFilterRuleTypeManagement()), lbl, "filterruleTypesManagement") {
			@Override
			public void onClick() {
				handleFilterRuleTypesManagementButtonOnClick(tabSession, hasInformationTransferObject);
			}
		};
	}

	private static GroupElement createFilterRuleElement(final String tabSession, final HasInformationTransferObject hasInformationTransferObject) {
		final Images images = MainEntryPoint.get().getImages();
		final String lbl = Intl.getIntl().TXT_RBN_FILTER_RULE_MANAGEMENT();
		// Its click goes through handleFilterRuleManagementButtonOnClick, which may open the share
		// dialog instead of a rule dialog.
		return new GroupElement(new GroupIcon(lbl, images.shareInformationObjectFilterRuleAdd()), lbl, "filterRuleManagement") {
			@Override
			public void onClick() {
				handleFilterRuleManagementButtonOnClick(tabSession, hasInformationTransferObject);
			}
		};
	}

	/**
	 * Its click opens the share dialog through the same asynchronous path as the ribbon's standard
	 * action.
	 */
	private static GroupElement createTemporarySharingElement(final String tabSession) {
		final Images images = MainEntryPoint.get().getImages();
		final String lbl = Intl.getIntl().TXT_RBN_SHARE_TEMPORARY_SHARING();
		return new GroupElement(new GroupIcon(lbl, images.shareInformationObjectTemporarily()), lbl, "TemporarySharing") {
			@Override
			public void onClick() {
				handleTemporarySharingButtonOnClick(tabSession);
			}
		};
	}

	/**
	 * All four flags must be true; a missing login object makes the first three false, so
	 * temporary sharing is never offered before login data exists.
	 */
	private static boolean isTemporarySharingAvailable(CubeInformationObjectSharingView cioSharingView) {
		final LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
		boolean defaultEmailSet = loginReturnObject != null && loginReturnObject.isSendMailAvailable();
		boolean resource = loginReturnObject != null && loginReturnObject.isTechnicalSessionAvailable();
		boolean policy = loginReturnObject != null && loginReturnObject.isJavaCryptographyExtensionAvailable();
		boolean availableInGivenContext = cioSharingView.isTemporarySharingEnabled();
		return defaultEmailSet && resource && policy && availableInGivenContext;
	}

	/**
	 * The orga is loaded asynchronously before the dialog flow starts.
	 */
	public static void handleTemporarySharingButtonOnClick(final String tabSession) {
		MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {

			@Override
			public void onSuccess(DoxisOrga doxisOrga) {
				buildDialogWithScriptingHandling(tabSession, doxisOrga);
			}
		});
	}

	/**
	 * The dialog is opened and centered at once with the sharing view's selected rule type and
	 * selector flag; no server call happens first.
	 */
	public static void handleFilterRuleTypesManagementButtonOnClick(final String tabSession, final HasInformationTransferObject hasInformationTransferObject) {
		new FilterRulesDlg(hasInformationTransferObject.getInformationObjectId(), tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession),
				hasInformationTransferObject.getInformationTransferObject().getInformationObjectSharingView().getSelectedFilterRuleTypeId(),
				hasInformationTransferObject.getInformationTransferObject().getInformationObjectSharingView().isFilterRuleTypeSelectorEnabled()).center();
	}

	public static void handleFilterRuleManagementButtonOnClick(final String tabSession, final HasInformationTransferObject hasInformationTransferObject) {
		// In the simple view the filter rule entry opens the share dialog, exactly like temporary
		// sharing.
		if (hasInformationTransferObject.getInformationTransferObject().getInformationObjectSharingView().isSimpleView()) {
			MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {

				@Override
				public void onSuccess(DoxisOrga doxisOrga) {
					buildDialogWithScriptingHandling(tabSession, doxisOrga);
				}
			});

			return;
		}
		// Uses a plain AsyncCallback, so failures are routed to showException here.
		Settings.getCommonService().getPossibleFilterRules(hasInformationTransferObject.getInformationTransferObject().getInformationObjectSharingView().getSelectedFilterRuleTypeId(),
				hasInformationTransferObject.getInformationObjectId(), tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new AsyncCallback<PossibleFilterRulesObject>() {

					@Override
					public void onSuccess(PossibleFilterRulesObject result) {
						handlePossibleFilterRulesOnSuccess(result, tabSession, hasInformationTransferObject);
					}

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}
				});
	}

	protected static void handlePossibleFilterRulesOnSuccess(final PossibleFilterRulesObject result, final String tabSession, final HasInformationTransferObject hasInformationTransferObject) {
		
		// A scripting action in the result runs first, and stop-further-action ends the handling
		// before any dialog.
		if(result.getScriptingAction()!=null && result.getScriptingAction().getScriptingActionView()!=null) {
			ScriptingActionView script = result.getScriptingAction().getScriptingActionView();
			// execute all actions

			CustomRibbonActionHandler.executeBasicAction(script, null, null);
			if (script.isStopFurtherAction()) {
				return;
			}
		}
		
		ClientFilterRuleType possibleFilterRuleType = result.getFilterRuleType();
		// No rule type, or a type without rules, opens nothing.
		if (possibleFilterRuleType == null || possibleFilterRuleType.getFilterRules().getFilterRules().isEmpty())
			return;

		// A single rule opens the single-rule dialog directly; two or more open the list dialog
		// with the whole type.
		if (possibleFilterRuleType.getFilterRules().getFilterRules().size() == 1) {
			ClientFilterRule filterRuleSimpleView = possibleFilterRuleType.getFilterRules().getFilterRules().get(0);
			// A rule with NEW status is replaced by a copy, so the dialog edits the copy and not
			// the instance held in the result's list.
			if (filterRuleSimpleView.getClientFilterRuleStatus() == ClientFilterRule.ClientFilterRuleStatus.NEW) {
				// Create a copy of the given filter rule
				filterRuleSimpleView = filterRuleSimpleView.copy();
			}

			FilterRuleDlg dlg = new FilterRuleDlg(filterRuleSimpleView, hasInformationTransferObject.getInformationObjectId(), tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession));
			GUIResourceIDHelper.setElementId(dlg.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_DLG());
			dlg.center();
		} else {
			FilterRulesDlg dlg = new FilterRulesDlg(hasInformationTransferObject.getInformationObjectId(), tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), possibleFilterRuleType,
					hasInformationTransferObject.getInformationTransferObject().getInformationObjectSharingView().isFilterRuleTypeSelectorEnabled());
			GUIResourceIDHelper.setElementId(dlg.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_DLG());
			dlg.center();
		}
	}

	/**
	 * An inner, non-static class, so it can change the enclosing dialog's OK button and call its
	 * onOK.
	 */
	private class UserInputOrgaPanelShareDialog extends UserInputOrgaPanel {

		private boolean isExternalEmailAddressAllowed;

		/**
		 * Dynamic width styling is added after the super constructor has built the panel.
		 */
		public UserInputOrgaPanelShareDialog(DoxisOrga doxisOrga, List<String> possibleOrgaIds, String subSession, String multiSession, boolean isExternalMailAllowed) throws CryptoException {
			super(doxisOrga, possibleOrgaIds, subSession, multiSession);
			this.isExternalEmailAddressAllowed = isExternalMailAllowed;
			this.addDynamicWidthStyle();
		}

		@Override
		protected void onItemCountChanged(int count, boolean added) {
			// OK stays disabled right after an item was added, and is enabled once there is a selected
			// item or non-empty typed text.
			ShareDialog.this.setOkButtonEnabled(!added && (count > 0 || !getInputValue().isEmpty()));
		}

		@Override
		protected void addValueOnEmptyProposal(String inputValue) {
			// When external addresses are allowed, typed input without a proposal is passed to the
			// default handling.
			if (!isExternalEmailAddressAllowed) {
				// external mail addresses are not allowed, so input without a proposal is not added
				return;
			}
			super.addValueOnEmptyProposal(inputValue);
		}

		@Override
		protected void addUserEntryImpl(OrganizationalElement element, User user) throws CryptoException {
			// only add the user if we have a mail address
			if (user.getEmailEncrypted() != null) {
				super.addUserEntryImpl(element, user);
			}
		}

		@Override
		protected void addExtraParamsForOrgaGrid(Map<String, String> params) {
			super.addExtraParamsForOrgaGrid(params);
			// The flag is added after the inherited parameters, so it overrides any value super
			// put under the same key.
			params.put(SKIP_USER_WITHOUT_EMAIL, "1");
		}

		@Override
		protected boolean canUseExternalMailAdressesWithoutOrgaPointing() {
			// Always true for this dialog, whatever the external-address setting.
			return true;
		}

		@Override
		protected void onValidSubmitOnEmptyInput() {
			// Submitting on empty input runs the same OK handling as the button.
			ShareDialog.this.onOK();
		}

		@Override
		public boolean handleInputValue(String inputValue, boolean blur, boolean noSuggestionsAvailable) {
			// Only a blur or an input without suggestions can make the input count as valid; any other event
			// leaves it invalid, and in that case OK is enabled only when entries are already
			// selected.
			boolean isValidInput = (blur || noSuggestionsAvailable) && ShareDialog.isMail(inputValue);
			if (!blur) {
				ShareDialog.this.setOkButtonEnabled(!isEmpty() || isValidInput);
			}
			return isValidInput;
		}

	}

}
