/*
 * Collects To, Cc and optional Bcc recipients plus subject and body for a mail about the given
 * documents, prefilled from a MailDialogInfos, and sends it through the DMS service. The
 * constructor stores its arguments and then calls initOrgaDialog, which loads the organization
 * asynchronously; only when it arrives does setUpDialog create the recipient panels and build the
 * grid. onOK writes the edited values back into the same MailDialogInfos object and passes it to
 * sendMail, and the dialog closes when that call succeeds.
 */
package com.sytavia.cube.client.dms.dialogs.mail;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.MultiInputProposalPanel;
import com.sytavia.cube.client.collaboration.ShareDialog;
import com.sytavia.cube.client.collaboration.UserInputBaseOrgaPanel;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.client.dms.MailDialogInfos;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.List;

public class SendMailDialog extends CubeDialogBox
{
	/**
	 * Cleared by initOrgaDialog and refilled by setUpDialog, so it holds only the current build of
	 * the form.
	 */
	private VerticalPanel vPanel = new VerticalPanel();
	private Label toLabel = new Label(Intl.getIntl().TXT_TO() + ":");
	private Label ccLabel = new Label(Intl.getIntl().TXT_CC() + ":");
	private Label bccLabel = new Label(Intl.getIntl().TXT_BCC() + ":");

	private Label subjectLabel = new Label(Intl.getIntl().TXT_SUBJECT() + ":");
	private Label bodyLabel = new Label(Intl.getIntl().TXT_BODY() + ":");
	private Label attachmentLabel = new Label(Intl.getIntl().TXT_ATTACHMENTS() + ":");

	/**
	 * These three panels are created in setUpDialog after the organization has loaded; bccTextBox
	 * is created only when the infos mark Bcc as visible, otherwise it stays null.
	 */
	private UserInputBaseOrgaPanel toTextBox;
	private UserInputBaseOrgaPanel ccTextBox;
	private UserInputBaseOrgaPanel bccTextBox;

	private TextBox subjectTextBox = new TextBox();
	private TextArea bodyTextArea = new TextArea();

	private String tabSessionName;
	
	/**
	 * Passed unchanged to sendMail as the documents the mail refers to.
	 */
	private CrossVector<String> docIds = new CrossVector<String>();
	private MailDialogInfos mailDialogInfos = new MailDialogInfos();
	/**
	 * Starts at the -1 constant unless the constructor sets another value, and is passed as is to
	 * sendMail.
	 */
	private int displayedRepresentationNumber = IGNORE_SELECTION_FOR_REPRESS;
	
	private HashMap<String, MultiInputProposalPanel<OrganizationalElement>.DisplayTextData> displayData = new
			HashMap<String, MultiInputProposalPanel<OrganizationalElement>.DisplayTextData>();

	public final static int IGNORE_SELECTION_FOR_REPRESS = -1;

	/**
	 * The setters run before initOrgaDialog so that mailDialogInfos and tabSessionName are already
	 * set when setUpDialog reads them to prefill the fields.
	 */
	public SendMailDialog(String tabSessionName, CrossVector<String> docIds, int displayedRepresentationNumber, MailDialogInfos mailDialogInfos) {
		setCaption(Intl.getIntl().TXT_SEND_MAIL());
		getWorkPanel().add(vPanel);
		setTabSessionName(tabSessionName);
		setDocIds(docIds);
		setDisplayedRepresentationNumber(displayedRepresentationNumber);
		setMailDialogInfos(mailDialogInfos);
		initOrgaDialog();
	}

	public void setTabSessionName(String tabSessionName) {
		this.tabSessionName = tabSessionName;
	}

	/**
	 * The same object prefills the form and is later updated by onOK and sent, so the caller's
	 * instance ends up holding the edited values.
	 */
	public void setMailDialogInfos(MailDialogInfos mailDialogInfos) {
		this.mailDialogInfos = mailDialogInfos;
	}

	
	@Override
	public void onOK() {

		// When pending typed input in the three recipient panels cannot be applied, nothing is
		// sent and the dialog stays open for correction.
		if (!MultiInputProposalPanel.applyCurrentInput(toTextBox, ccTextBox, bccTextBox))
			return;

		MainEntryPoint.showPleaseWait(0);

        try {
            // Each panel's entries are converted to address lists by MailUtil; that conversion can
            // throw CryptoException, which shows the error and stops before anything is sent.
            mailDialogInfos.setReceivers(MailUtil.getEmailAdressesFromStringBySemicolon(this.toTextBox));
            mailDialogInfos.setCcReceivers(MailUtil.getEmailAdressesFromStringBySemicolon(this.ccTextBox));
            // Bcc is read only when it is visible, because only then does bccTextBox exist;
            // otherwise the Bcc list already in the infos is left unchanged.
            if (mailDialogInfos.isBccReceiversVisible())
                mailDialogInfos.setBccReceivers(MailUtil.getEmailAdressesFromStringBySemicolon(this.bccTextBox));
        } catch (CryptoException e) {
            MainEntryPoint.showException(e);
            return;
        }
        mailDialogInfos.setSubject(this.subjectTextBox.getText());
		mailDialogInfos.setMailText(this.bodyTextArea.getText());

		// The sub session is looked up from the tab session at send time rather than being stored
		// in the dialog.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(this.tabSessionName);
		Settings.getDMSService().sendMail(docIds, this.displayedRepresentationNumber, this.mailDialogInfos, this.tabSessionName, subSessionName,
				new CubeAsyncCallback<Void>(){
					@Override
					public void onSuccess(Void result)
					{
						// Only success is handled here, so the dialog hides only after the server
						// has accepted the mail.
						MainEntryPoint.hidePleaseWait();
						SendMailDialog.this.hide();
					}
				}
			); 

	}

	/**
	 * Shows the wait indicator and clears the panel so that a repeated call rebuilds the form
	 * instead of adding a second copy; setUpDialog hides the indicator once the organization has
	 * arrived.
	 */
	protected void initOrgaDialog() {
		MainEntryPoint.showPleaseWait(0);
		vPanel.clear();

		MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {
			@Override
			public void onSuccess(DoxisOrga orga) {
			    try {
			        setUpDialog(orga);
                } catch (CryptoException e) {
                    MainEntryPoint.showException(e);
                }
			}
		});
	}

	/**
	 * Grid rows: 1 To, 2 Cc, 3 Bcc when visible, then subject, body and attachments shifted by
	 * backcc; row 0 is left empty. With Bcc visible, backcc is 1, giving subject 4, body 5 and
	 * attachments 6; without it, they fall on rows 3, 4 and 5.
	 */
	private void setUpDialog(DoxisOrga orga) throws CryptoException {
		FlexTable table = new FlexTable();
		table.setCellSpacing(0);
		table.addStyleName("doc-send-copy-grid");

		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);

		toTextBox = createInputForEmail(orga, subSessionName, mailDialogInfos.getReceivers(), GUIResourceIDHelper.getGUIResourceIDs().SEND_COPY_TO());
		toLabel.addStyleDependentName("bold");
		table.setWidget(1, 0, toLabel);
		table.setWidget(1, 1, toTextBox);
		ccTextBox = createInputForEmail(orga, subSessionName, mailDialogInfos.getCcReceivers(),GUIResourceIDHelper.getGUIResourceIDs().SEND_COPY_CC());
		ccLabel.addStyleDependentName("bold");
		table.setWidget(2, 0, ccLabel);
		table.setWidget(2, 1, ccTextBox);
		// Row offset of 0 or 1 that keeps the later rows from overwriting or leaving a gap after
		// the optional Bcc row.
		int backcc = 0;
		if (mailDialogInfos.isBccReceiversVisible()) {
            bccTextBox = createInputForEmail(orga, subSessionName, mailDialogInfos.getBccReceivers(), GUIResourceIDHelper.getGUIResourceIDs().SEND_COPY_BCC());
            backcc = 1;
            bccLabel.addStyleDependentName("bold");
            table.setWidget(3, 0, bccLabel);
            table.setWidget(3, 1, bccTextBox);
        }
		
		subjectTextBox.setText(mailDialogInfos.getSubject());
		GUIResourceIDHelper.setUIObjectId(subjectTextBox, GUIResourceIDHelper.getGUIResourceIDs().SEND_COPY_SUBJECT());
		subjectLabel.addStyleDependentName("bold");
		table.setWidget(3+backcc, 0, subjectLabel);
		table.setWidget(3+backcc, 1, subjectTextBox);
		bodyLabel.addStyleDependentName("bold");
		table.setWidget(4+backcc, 0, bodyLabel);
		bodyTextArea.setHeight("100px");
		bodyTextArea.setText(mailDialogInfos.getMailText());
		GUIResourceIDHelper.setUIObjectId(bodyTextArea, GUIResourceIDHelper.getGUIResourceIDs().SEND_COPY_TEXT());
		table.setWidget(4+backcc, 1, bodyTextArea);
		attachmentLabel.addStyleDependentName("bold");
		// The panel is first added to vPanel and later set into a table cell; GWT detaches a
		// widget from its old parent when it is set into a new one, so it ends up only in the
		// table.
		FlowPanel attachmentsPanel = new FlowPanel();
		attachmentsPanel.addStyleName("doc-send-copy-attach-container");
		vPanel.add(attachmentsPanel);
		CrossVector<String> fileNames = mailDialogInfos.getFileNames();
		// One entry per file name, each made of an attachment icon and the name; an empty list
		// leaves the panel empty.
		for (int i = 0; i < fileNames.size(); ++i) {
			FlowPanel fileEntryPanel = new FlowPanel();
			fileEntryPanel.add(MainEntryPoint.get().getImages().getAttachment().createImage());
			fileEntryPanel.add(new Label(fileNames.get(i)));
			attachmentsPanel.add(fileEntryPanel);
		}
		table.setWidget(5+backcc, 0, attachmentLabel);
		table.setWidget(5+backcc, 1, attachmentsPanel);

		vPanel.add(table);

		// Centering runs after all content is added so the final size is used for positioning.
		center();

		MainEntryPoint.hidePleaseWait();
	}
	

	/**
	 * Builds a recipient panel that offers only organization users who have an encrypted e-mail
	 * value, also accepts typed text that passes ShareDialog.isMail, and is prefilled with
	 * selectedData and tagged with the given GUI resource ID.
	 */
	public UserInputBaseOrgaPanel createInputForEmail(DoxisOrga orga, String subSessionName, List<MailDialogInfos.EntryData> selectedData, String guiResourceID) throws CryptoException {
		UserInputBaseOrgaPanel userInputBaseOrgaPanel = new UserInputBaseOrgaPanel(orga,  null, subSessionName, tabSessionName) {
			@Override
			protected void initDisplays(List<String> allowedSelectionElements) throws CryptoException {
				// only users with an e-mail address are offered
				for (OrganizationalElement currentElement : doxisOrga.getUsers().values()) {
					// Other organizational element types in the users map are skipped.
					if (currentElement instanceof User) {
                        User user = (User) currentElement;
						if (user.getEmailEncrypted() != null)
							addUserEntryImpl(currentElement, user);
					}
				}
			}

			// Intentionally empty: the item count is not needed by this dialog.
			@Override
			protected void onItemCountChanged(int itemCount, boolean added)
			{
			}
			@Override
			public boolean handleInputValue(String text, boolean blur, boolean noSuggestionsAvailable) {
				// Free text counts as a recipient only on blur or when no suggestion is available,
				// and only when it looks like a mail address.
				return (blur || noSuggestionsAvailable) && ShareDialog.isMail(text);
			}

			@Override
			protected boolean canUseExternalMailAdressesWithoutOrgaPointing() {
				return true;
			}
		};
		// Prefilled after construction with the entries taken from mailDialogInfos.
		userInputBaseOrgaPanel.setSelectedData(selectedData);
		userInputBaseOrgaPanel.setGUIResourceID(guiResourceID);
		return userInputBaseOrgaPanel;
	}

	/**
	 * Returns the stored vector itself, not a copy.
	 */
	public CrossVector<String> getDocIds()
	{
		return docIds;
	}

	public void setDocIds(CrossVector<String> docIds)
	{
		this.docIds = docIds;
	}

	public void setDisplayedRepresentationNumber(int representationNumberOrg) {
		this.displayedRepresentationNumber = representationNumberOrg;
	}
}
