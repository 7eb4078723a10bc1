package com.sytavia.cube.client.dms.mail;

import com.google.gwt.core.client.Duration;
import com.google.gwt.dom.client.Style;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.dms.objects.mail.MailDocumentPart;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.portlet.ui.HorizontalFlowPanel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the header of a mail document part using a {@link MailHeader}.
 */
public class MailHeaderViewer extends Composite
{
    public static final String MAIL_ATTACHMENT_PARAMETER = "mailAttachment";

    private static final String STYLE_MAIL_PERSON = "mail-person";
    private static final String STYLE_MAIL_PERSON_NAME = "mail-person-name";
    private static final String STYLE_MAIL_PERSON_ADDRESS = "mail-person-address";

    private MailHeader mailUiBinder = null;
    
    // Data about the document and mail
    private String tabSession;
    private String docId;
    
    private int currentRepresentationNumber;
    private int currentPartNumber;
    
    /**
     * Creates the header for the given mail part, loads the sender picture and
     * wires the attachment download action.
     */
    public MailHeaderViewer(MailDocumentPart documentPart, final String sessionId, final String documentId)
    {
        tabSession = sessionId;
        docId = documentId;
        
        currentRepresentationNumber = documentPart.getRepNo();
        currentPartNumber = documentPart.getPartDocumentNumber();
        
        mailUiBinder = new MailHeader(documentPart);

        // The picture arrives asynchronously; an empty or null result leaves the header without an
        // image.
        createUserPicture(documentPart.getSender().getAddress(), new CubeAsyncCallback<String>() {
            
            @Override
            public void onSuccess(String pictureHtml)
            {
                if (mailUiBinder != null && pictureHtml != null && !pictureHtml.isEmpty())
                {
                    // The returned HTML is inserted as a trusted constant, without escaping.
                    HTMLPanel imageContainer = new HTMLPanel(SafeHtmlUtils.fromSafeConstant(pictureHtml));
                    mailUiBinder.setMailReceiverImg(imageContainer);
                }
            }
        });
        
        // Attachment clicks export through this document's representation and part numbers.
        mailUiBinder.setDownloadAttachmentAction(attachment -> exportAttachment(attachment.getAttachmentNo()));
        
        initWidget(mailUiBinder);

    }
    
    /**
     * Create the user image of provided mail address using the {@link CommonService},
     * exec RPC call {@link CommonService#getUserPicturerHTML(String, String, String, AsyncCallback)}
     * and run {@link AsyncCallback#onSuccess(Object)} with the returned HTML image.
     * 
     * @param mailAdress Mail address. 
     * @param callback Callback for returning HTML data. 
     */
    public void createUserPicture(String mailAdress, AsyncCallback<String> callback )
    {
        // The picture request uses the subsession for a null tab session.
        Settings
                .getCommonService()
                .getUserPicturerHTML(MainEntryPoint.get().getCache().getSubSessionName(null), mailAdress, "",
                    new CubeAsyncCallback<String>()
                    {

                        @Override
                        public void onSuccess(String result)
                        {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailure(Throwable caught)
                        {
                            callback.onFailure(caught);
                        }

                    });
    }

    /**
     * Creates a list of widgets containing comma separated names and mail address for to, cc or bcc.
     * 
     * @param personNames The list of names, can be empty, but same size as personAddresses.
     * @param personAddresses The list of mail addresses.
     */
    public static List<Widget> formatMailList(List<String> personNames, List<String> personAddresses)
    {
        List<Widget> list = new ArrayList<Widget>();
        // Names are used only when both lists have the same length; otherwise each entry shows
        // just its address, with the address as its tooltip.
        boolean hasName = personNames.size() == personAddresses.size(); 
        
        for (int i = 0; i < personAddresses.size(); ++i)
        {
            HorizontalFlowPanel person = new HorizontalFlowPanel();
            person.addStyleName(STYLE_MAIL_PERSON);
            
            String personAddress = personAddresses.get(i);
            HorizontalFlowPanel addressWithBrackets = new HorizontalFlowPanel();
            Label address = new Label(personAddress);
            addressWithBrackets.addStyleName(STYLE_MAIL_PERSON_ADDRESS);
            
            if (hasName)
            {
                String personName = personNames.get(i);
            
                // Entries with an empty name show the address only, and the address becomes the
                // tooltip.
                if (personName == null || personName.isEmpty())
                {
                    person.setTitle(personAddress);
                }
                else
                {
                    createPersonWithAddressDisplay(person, personAddress, personName);
                }
            }
            else
            {
                person.setTitle(personAddress);
            }

            // The brackets are separate labels, so the address label alone gets right-to-left
            // autodetection.
            addressWithBrackets.add(new Label("<"));
            addressWithBrackets.add(address);
            addressWithBrackets.add(new Label(">"));
            
            person.add(addressWithBrackets);

            RTLController.enableRTLAutodetection(address.getElement());
            addressWithBrackets.getElement().getStyle().setDisplay(Style.Display.INLINE_BLOCK);
            
            list.add(person);
            
            // Commas go between entries only, never after the last one; for example 3 addresses
            // give 5 widgets.
            if (i + 1 < personAddresses.size())
            {
                list.add(new Label(","));
            }
        }
        
        return list;
    }

    private static void createPersonWithAddressDisplay(HorizontalFlowPanel person, String personAddress, String personName)
    {
        Label name = new Label(personName);
        name.addStyleName(STYLE_MAIL_PERSON_NAME);
        person.add(name);
        
        RTLController.enableRTLAutodetection(name.getElement());
        name.getElement().getStyle().setDisplay(Style.Display.INLINE_BLOCK);
        
        person.setTitle(personName + " <" + personAddress + "> ");
    }

    /**
     * Opens the export URL of the given attachment in a new browser window.
     * 
     * @param attachmentNumber The number of the attachment to export.
     */
    private boolean exportAttachment(int attachmentNumber)
    {
        List<String> docIds = new ArrayList<String>();
        docIds.add(docId);
        
        ClientCache cache = MainEntryPoint.get().getCache();
        // Builds a query such as
        // export?subsession=S&tabsession=T&id=D&repno=1&partno=2&exp=1&attachmentno=3.
        String urlBase = "export?subsession=" + cache.getSubSessionName(tabSession) + "&tabsession=" + tabSession;
        
        String url = urlBase + "&id=" + docId + "&"
                + "repno" + "=" + currentRepresentationNumber + "&"
                + "partno" + "=" + currentPartNumber + "&"
                + "exp" + "=" + "1" + "&"
                + "attachmentno" + "=" + attachmentNumber;

        // The time-based context ties this please-wait overlay to this export request.
        String waitingContext = "mailattach" + Duration.currentTimeMillis();
        url += PleaseWaitOverlay.generateWaitingContextUrlAppend(waitingContext);

        // Show "Please wait..." dialog
        try {
            // The overlay is shown before the window opens; if a popup blocker stops the window,
            // the blocker message is shown instead.
            PleaseWaitOverlay.showPleaseWait(0, waitingContext);

            // throws PopupBlockerException if the popup blocker window appears
            CubeWindow.open(url, "evitawebtarget", "");
        } catch (CubeWindow.PopupBlockerException e) {
            MainEntryPoint.showException(new Exception(Intl.getIntl().TXT_POP_UP_BLOCKER(), e));
        }

        // Always returns true, even when the window was blocked.
        return true;
    }

}
