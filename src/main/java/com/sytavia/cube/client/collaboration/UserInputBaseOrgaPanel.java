/*
 * Provides the shared base for multi-select panels that let the user pick organizational elements
 * or type mail addresses. The constructor stores the session ids and fetches the session's crypto
 * helper before calling the subclass's initDisplays. User entries show the display name plus the
 * decrypted mail, cached in the orga cache by user id. Typed addresses without an orga match
 * become free entries. When collaboration parameters allow inviting, they get an invite pop-over,
 * prepared either locally from invite templates or through a server scripting call that carries
 * the address encrypted.
 */
package com.sytavia.cube.client.collaboration;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.transfer.ClientInviteDialogData;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.client.dms.MailDialogInfos;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Übernimmt Initialisierung für DisplayName+Mail-Formatierung. Außerdem wird
 * entsprechendes Icon gesetzt.
 * 
 */
public abstract class UserInputBaseOrgaPanel extends MultiInputProposalPanel<OrganizationalElement>
{
	protected String tabSession;
	protected String subSession;
	private CubeCrypto crypto;
	protected DoxisOrga doxisOrga;

	public UserInputBaseOrgaPanel(DoxisOrga orga, List<String> selectedIds, String subSession, String tabSession) throws CryptoException
	{
		super(true);
		this.doxisOrga = orga;

		this.subSession = subSession;
		this.tabSession = tabSession;
		// Fetched before initDisplays, because display setup can decrypt mail addresses through
		// createUserDisplay.
		this.crypto = MainEntryPoint.get().getCubeCrypto(subSession);
		initDisplays(selectedIds);
	}

	/**
	 * Called from the base constructor, so it runs before any field initializers of the subclass;
	 * it receives the ids passed to the constructor.
	 */
	protected abstract void initDisplays(List<String> selectedIds) throws CryptoException;

	protected void addUserEntryImpl(OrganizationalElement element, User user) throws CryptoException
	{
		String uid = user.getId();
		// Display strings are shared through the orga cache, so a user's mail is decrypted only on
		// the first lookup; later panels reuse the stored string.
		Map<String, String> userEmailDecrypted = MainEntryPoint.get().getCache().getOrgaCache().getUserEmailDecrypted();
		String display = userEmailDecrypted.get(uid);
		if (display == null)
		{
			display = createUserDisplay(user);
			userEmailDecrypted.put(uid, display);
		}
		addDisplayEntry(element, display);
	}

	protected String createUserDisplay(User user) throws CryptoException
	{
		String result = user.getDisplayName();
		String mailCrypt = user.getEmailEncrypted();
		if (mailCrypt != null && !mailCrypt.isEmpty())
		{
			String decrypt = crypto.decrypt(mailCrypt);
			result += " <" + decrypt + ">";
		}
		return result;
	}

	@Override
	protected String getIconStyleByElementType(String valueId, int type)
	{
		// Types 1 and 5 share the group icon; type -1, which createAndAddNotExistingEntry passes
		// for free mail entries, and any other unlisted type get the gray user icon.
		if (type == 3)
			return "images/icons2015/orga/unit.png";
		else if (type == 1 || type == 5)
			return "images/icons2015/orga/group.png";
		else if (type == 2)
			return "images/icons2015/orga/role.png";
		else if (type == 4)
			return "images/icons2015/orga/user.png";
		else
			return "images/icons2015/orga/user-gray.png";
	}

	@Override
	protected ProposalData createProposalEntryForEmptyResult(String inputText)
	{
		// The fallback proposal has no icon, and clicking it tries to add the typed text as a mail
		// address through addValueOnEmptyProposal.
		ProposalData result = ProposalData.create();
		result.setIconStyle(null); 
		result.setCustomClickEvent(new JavaScriptHandler()
		{
			@Override
			public void execute()
			{
				addValueOnEmptyProposal(inputText);
			}
		});
		return result;
	}
	
	@Override
	protected boolean canUseSpaceForSubmit(String inputText)
	{
		// A text that ShareDialog accepts as a mail address may be submitted with space; otherwise
		// the base rule decides.
		boolean mail = ShareDialog.isMail(inputText);
		if (mail)
		{
			return true;
		}
		
		return super.canUseSpaceForSubmit(inputText);
	}
	
	protected boolean canUseExternalMailAdressesWithoutOrgaPointing() {
		return false;
	};

	@Override
	protected void addValueOnEmptyProposal(final String email)
	{
		// Text that is not a mail address is ignored; valid addresses are added as anonymous
		// entries.
		if (!ShareDialog.isMail(email))
			return;

		createAndAddNotExistingEntry(email, true);

	}

	private void createAndAddNotExistingEntry(final String email, boolean anonymous)
	{
		CollaborationInitializationParameters collaborationInitializationParameters = MainEntryPoint.get().getCache().getCollaborationInitializationParameters();
		boolean inviteAllowed = collaborationInitializationParameters.isInviteUsersPossibleInObjectSharing();

		boolean internal;
		boolean strict;
		// When the subclass allows external addresses, the entry is attempted non-strict and is
		// internal only if invites are allowed. Otherwise it is strict and non-internal, and
		// nothing is added unless invites are allowed.
		if (canUseExternalMailAdressesWithoutOrgaPointing())
		{
			internal = inviteAllowed;
			strict = false;
		}
		else
		{
			internal = false;
			strict = true;
			if (!inviteAllowed)
			{
				return;
			}
		}

		final JQueryObject newValue = addValue(email, email, getIconStyleByElementType(null, -1), -1, strict, internal, anonymous);
		// A null result means no entry was created, so no invite is set up.
		if (newValue == null)
			return;

		if (inviteAllowed)
		{
			// Scripting availability picks between a server round trip and a dialog built locally
			// from the configured invite templates.
			if (collaborationInitializationParameters.isScriptingAvailable())
			{
				handleInviteInitScripting(email, newValue);
			}
			else
			{
				ClientInviteDialogData data = new ClientInviteDialogData();
				data.setEmailAddress(email);

				data.getInviteUserTemplates().addAll(collaborationInitializationParameters.getInviteUserTemplates());

				showInviteDialogOnItem(data, newValue);
				
			}
		}
	}

	private void handleInviteInitScripting(final String email, final JQueryObject newValue)
	{
		// The wait indicator is hidden again in every callback path: both branches of
		// showScriptedDialog and onFailure.
		MainEntryPoint.showPleaseWait(10000);

		// On a CryptoException, encrypt shows the exception and returns an empty string, which is
		// then sent as the address.
		String mail4server = encrypt(email);

		CubeTab currentTab = CubeTab.getCubeTab(tabSession);
		CubeTabInfo tabInfo = currentTab == null ? null : currentTab.getTabInfo();
		// When no tab exists for tabSession, the info id is null and the object type is 0.
		callInviteInitScripting(mail4server, newValue, tabInfo == null ? null : tabInfo.getId(), currentTab == null ? 0 : currentTab.getObjectType());
	}

	private void callInviteInitScripting(final String mail4server, final JQueryObject newValue, String cubeTabInfoId, int docType)
	{
		Settings.getCommonService().initializeInviteUserView(subSession, tabSession, mail4server, cubeTabInfoId, docType, new CubeAsyncCallback<ClientInviteDialogData>()
		{
			@Override
			public void onSuccess(ClientInviteDialogData result)
			{
				showScriptedDialog(newValue, result);
			}

			private void showScriptedDialog(JQueryObject newValue, ClientInviteDialogData result)
			{
				String emailAddress = result.getEmailAddress();
				// The returned address is decrypted before the dialog shows it.
				emailAddress = UserInputBaseOrgaPanel.this.decrypt(emailAddress);
				result.setEmailAddress(emailAddress);
				ScriptingActionObject actionObject = result.getActionObject();
				boolean notNull = actionObject != null && actionObject.getScriptingActionView() != null;
				// If the script view asks to stop further action, only that action runs and no
				// pop-over is attached. Otherwise the pop-over is shown first and any script view
				// runs afterwards.
				if (notNull && actionObject.getScriptingActionView().isStopFurtherAction())
				{
					CustomRibbonActionHandler.executeBasicAction(actionObject.getScriptingActionView(), null, null);
					MainEntryPoint.hidePleaseWait();
				}
				else
				{
					showInviteDialogOnItem(result, newValue);
					MainEntryPoint.hidePleaseWait();
					if (notNull)
					{
						CustomRibbonActionHandler.executeBasicAction(actionObject.getScriptingActionView(), null, null);
					}
				}
			}

			@Override
			public void onFailure(Throwable ex)
			{
				MainEntryPoint.hidePleaseWait();
				super.onFailure(ex);
			}
		});
	}

	protected String encrypt(String input)
	{
		String result = "";
		try
		{
			// Empty input returns an empty string without calling the crypto helper. On a
			// CryptoException the exception is shown and an empty string is returned too, so
			// callers can't tell a failure from empty input.
			result = input.isEmpty() ? "" : crypto.encrypt(input);
		}
		catch (CryptoException e)
		{
			MainEntryPoint.showException(e);
		}
		return result;
	}

	protected String decrypt(String input)
	{
		String result = "";
		try
		{
			result = input.isEmpty() ? "" : crypto.decrypt(input);
		}
		catch (CryptoException e)
		{
			MainEntryPoint.showException(e);
		}
		return result;
	}

	private void showInviteDialogOnItem(ClientInviteDialogData result, final JQueryObject newValue)
	{
		// The pop-over is anchored to the new entry's first DOM element; the removal handler
		// removes it together with the entry so no pop-over is left behind.
		final InvitePopOver display = new InvitePopOver(newValue.get(0), result, subSession, tabSession)
		{
		};
		addRemoveEventForEntry(newValue, new CubeHandler()
		{
			@Override
			public void execute()
			{
				display.removePopOver();
			}
		});
	}

	protected void addDisplayEntry(OrganizationalElement elem)
	{
		addDisplayEntry(elem, elem.getDisplayName());
	}

	@Override
	protected String getDefaultPlaceHolder()
	{
		return Intl.getIntl().TXT_ADD_ORGA_ELEMENTS_OR_MAIL();
	}

	@Override
	protected void onValidSubmitOnEmptyInput()
	{
		// nothing to do
	}


	@Override
	protected void onInputHandleProposal(String input)
	{
		// Different first and last '@' positions mean at least two '@' characters, so the text is
		// treated as a list of addresses.
		if (input.indexOf('@') != input.lastIndexOf('@'))
		{
			// more than one mail address in the input
			String[] listOfMails = ShareDialog.extractEmailAdresses(input);
			if (listOfMails != null && listOfMails.length > 0)
			{
				for (String email : listOfMails)
				{
					List<ProposalData> filteredData = new ArrayList<>();
					// Each address is matched in lower case against the proposals, and the first
					// match is added. Only unmatched addresses become free mail entries, and these
					// are non-anonymous.
					onInputHandleProposal(email.toLowerCase(), filteredData);
					if (!filteredData.isEmpty())
					{
						ProposalData data = filteredData.get(0);
						addValue(data, false, false, false);
						continue;
					}

					createAndAddNotExistingEntry(email, false);
				}
				// After a non-empty list is processed, the input is cleared and normal proposal
				// handling is skipped; if extraction yields nothing, the text falls through to
				// normal handling.
				resetInput();
				return;
			}

		}

		super.onInputHandleProposal(input);
		{
			// After normal proposal handling, subclasses receive the raw input and whether the
			// proposal list is empty.
			handleInputValue(input, false, isProposalEmpty());
		}
	}

	public boolean handleInputValue(String input, boolean blur, boolean noSuggestionsAvailable)
	{
		return false; // by default no input must be handled
	}

	protected void addDisplayEntry(OrganizationalElement elem, String displayText)
	{
		// Uses the element's own type code, which getIconStyleByElementType maps to an icon.
		addDisplayEntry(elem, displayText, elem.getType());
	}

	@Override
	protected void fillProposalData(DisplayTextData obj, ProposalData result)
	{
		super.fillProposalData(obj, result);
		// Replaces the display text set by the base class with the element's display name.
		result.setEntryDisplayText(obj.element.getDisplayName());
	}

	@Override
	protected String createGuiResourceId(DisplayTextData dataEntry)
	{
		OrganizationalElement value = dataEntry.element;
		if (value != null)
		{
			String name = value.getName();
			// Null elements and elements with an empty name get an empty id; a null name would
			// throw here.
			if (!name.isEmpty())
			{
				String typePrefix;
				if (value.isGroup())
				{
					typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_ORGA_GROUP();
				}
				else if (value.isRole())
				{
					typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_ORGA_ROLE();
				}
				else if (value.isUnit())
				{
					typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_ORGA_UNIT();
				}
				else if (value.isGeneric())
				{
					typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_ORGA_GENERIC();
				}
				else if (value.getType() == 6)
				{
					typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_ORGA_ADMIN();
				}
				else
				{
					typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_ORGA_USER();
				}
				return GUIResourceIDHelper.getGUIResourceIDs().MULTI_INPUT_PANEL_PREFIX_ORGA_ELEMENT() + typePrefix + name;
			}
		}
		return "";
	}

	public CubeCrypto getCrypto()
	{
		return crypto;
	}

	public void setSelectedData(List<MailDialogInfos.EntryData> list) throws CryptoException
	{
		// Replaces the whole selection. Entries without an orga id are decrypted and added as mail
		// entries under the same invite rules, and the others are added by id.
		clearSelectedValues();

		for (MailDialogInfos.EntryData entry : list)
		{
			String id = entry.getOrgaId();
			if (id == null)
			{
				String mail = entry.getEmailEncrypted();
				createAndAddNotExistingEntry(crypto.decrypt(mail), false);
			}
			else
			{
				addValueById(id);
			}
		}
	}

	@Override
	protected String getDisplayTextForValueAdd(DisplayTextData elementData)
	{
		return elementData.element.getDisplayName();
	}
	
	@Override
	protected boolean handleBlur(String inputText)
	{
		// On blur, subclasses can consume the input with blur set to true; only when they return
		// false does the base blur handling run.
		if (handleInputValue(inputText, true, false))
		{
			return true;
		}
		return super.handleBlur(inputText);
	}
}
