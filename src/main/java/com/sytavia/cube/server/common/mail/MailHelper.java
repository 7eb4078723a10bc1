/*
 * Builds and sends SMTP mail for the web session, and converts recipient lists between the dialog
 * view and the transfer object sent to the client. makeAndSendMail reads the server, port,
 * protocol and credentials from the session on each call and builds a JavaMail session. It adds
 * the text body plus one attachment per file part of each chosen document representation, then
 * sends. sendMail is a one-recipient shortcut into it. mapToEntryData turns addresses into user
 * ids or encrypted addresses, and mapToMailAdress decrypts them back; both use the session's
 * CubeCrypto. validateMail and checkEmail check address syntax.
 */
package com.sytavia.cube.server.common.mail;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IUser;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.client.dms.MailDialogInfos;
import com.sytavia.cube.client.dms.MailDialogInfos.EntryData;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.apache.log4j.Logger;

public class MailHelper {
    /**
     * When debug logging is enabled for this logger, makeAndSendMail also turns on JavaMail's
     * protocol trace through mail.debug.
     */
    private final static Logger LOG = Logger.getLogger(MailHelper.class);
    private final static String MAIL_SMTP_HOST = "mail.smtp.host";
    private final static String MAIL_SMTP_PORT = "mail.smtp.port";
    private final static String MAIL_SMTP_CONNECTIONTIMEOUT = "mail.smtp.connectiontimeout";
    private final static String MAIL_SMTP_TIMEOUT = "mail.smtp.timeout";
    private final static String MAIL_SMTP_WRITETIMEOUT = "mail.smtp.writetimeout";
    /**
     * Used for the connect, read and write timeouts of the SMTP socket, in milliseconds as
     * JavaMail expects, so 60 seconds each.
     */
    private final static String MAIL_SOCKET_TIMEOUT = "60000";
    private final static String HTML_TAG_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";
    private static Pattern pattern;
    private static Matcher matcher;

    
    /**
     * Holds only static helpers, so it is not meant to be instantiated.
     */
    private MailHelper() {
    }
  
    /**
     * Sends one message synchronously. iRep is the representation index used for every document; a
     * negative value such as -1 uses each document's default representation. The recipient lists
     * must be non-null but may be empty, and text must be non-null. A MessagingException,
     * IOException or RPCException, including one from a malformed address, is logged and rethrown
     * as an EvitaWebException with a localized text.
     */
    public  static void makeAndSendMail(WebSession session, List<IDocument> documents, int iRep, String sender,
            List<String> toMailAdresses, List<String> ccMailAdresses, List<String> bccMailAdresses, String subject, String text, String mode) throws EvitaWebException {

        String mailSmtpHost = "";
        String mailSmtpProtocol = "";
        String mailSmtpPort = "";

        try {
            // The JVM-wide system properties serve only as defaults; every key set below goes
            // into this call's own Properties and is not seen by any later Session.
            Properties props = new Properties(System.getProperties());
            
            mailSmtpHost = session.getEvitaWebSession().getMailServerName().trim();
            
            // A missing protocol leaves mailSmtpProtocol empty. That falls to the plain branch
            // below, with no encryption and no required authentication.
            if (session.getEvitaWebSession().getMailServerProtocol() != null) {
                mailSmtpProtocol = session.getEvitaWebSession().getMailServerProtocol().trim();
            }

            mailSmtpPort = session.getEvitaWebSession().getMailServerPort().trim();
            
            final String username = session.getEvitaWebSession().getMailServerUserName().trim();
            final String password = session.getEvitaWebSession().getMailServerPassword().trim();
            
            if (LOG.isDebugEnabled()) {
                props.put("mail.debug", "true");
            }
            
            props.put(MAIL_SMTP_CONNECTIONTIMEOUT, MAIL_SOCKET_TIMEOUT);
            props.put(MAIL_SMTP_TIMEOUT, MAIL_SOCKET_TIMEOUT);
            props.put(MAIL_SMTP_WRITETIMEOUT, MAIL_SOCKET_TIMEOUT);
            
            // Protocol names are compared case-sensitively. "SSL" opens an SSL socket on the given
            // port from the start, and "TLS" connects plainly and then upgrades with STARTTLS.
            // Both require authentication and verify the server host name. Any other value, for
            // example "ssl", sends unencrypted.
            if ("SSL".equals(mailSmtpProtocol)) {
                props.put(MAIL_SMTP_HOST, mailSmtpHost);
                props.put(MAIL_SMTP_PORT, mailSmtpPort);
                props.put("mail.smtp.auth", "true");
                props.put("mail.smtp.ssl.checkserveridentity", "true");
                props.put("mail.smtp.socketFactory.port", mailSmtpPort);
                props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            } else if ("TLS".equals(mailSmtpProtocol)) {
                props.put("mail.smtp.starttls.enable", "true");
                props.put("mail.smtp.ssl.checkserveridentity", "true");
                props.put("mail.smtp.auth", "true");
                props.put(MAIL_SMTP_HOST, mailSmtpHost);
                props.put(MAIL_SMTP_PORT, mailSmtpPort);
            } else {
                props.put(MAIL_SMTP_HOST, mailSmtpHost);
                props.put(MAIL_SMTP_PORT, mailSmtpPort);
            }

            // Session.getInstance creates a new session on each call, so changed server settings
            // take effect on the next send.
            Session mailSmtpSession = Session.getInstance(props,
                    new Authenticator() {
                        protected PasswordAuthentication getPasswordAuthentication() {
                            // Credentials are offered only when both name and password are
                            // non-empty after trimming. Otherwise the base Authenticator answers,
                            // and it supplies no credentials.
                            if((username != null && !username.isEmpty()) && (password != null && !password.isEmpty())) {
                                return new PasswordAuthentication(username, password);
                            }
                            
                            return super.getPasswordAuthentication();
                        }
                    });

            MimeMessage message = new MimeMessage(mailSmtpSession);
           
            // InternetAddress parses the string and throws AddressException, a kind of
            // MessagingException, on bad syntax; that ends the send in the catch below.
            message.setFrom(new InternetAddress(sender));

            for (String mailAdress : toMailAdresses) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(mailAdress));
            }
            for (String mailAdress : ccMailAdresses) {
                message.addRecipient(Message.RecipientType.CC, new InternetAddress(mailAdress));
            }
            for (String mailAdress : bccMailAdresses) {
                message.addRecipient(Message.RecipientType.BCC, new InternetAddress(mailAdress));
            }

            String utf8 = "UTF-8";
            
            message.setSubject(subject, utf8);

            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart messageBodyPart = new MimeBodyPart();

            // A case-insensitive search for an <html> tag decides the body type. "<HTML><body>Hi"
            // is sent as text/html, while "<p>Hi</p>" without that tag is sent as plain UTF-8
            // text, tags included.
            if (text.toLowerCase().contains("<html>")) {
                messageBodyPart.setContent(text, "text/html; charset=utf-8");
            } else {
                messageBodyPart.setText(text, utf8);
            }
            
            multipart.addBodyPart(messageBodyPart);

            if (documents != null) {
                // Part two is attachment
                for (IDocument document : documents) {
                    // Folders and index-only documents have no content to attach. They are logged
                    // and skipped, and the rest of the mail is still sent.
                    if (BluelineHelper.isFolder(document) || document.isIndexOnly()) {
                        String exceptionText = Intl.getLocaleString(session.getLocalization(), "ERR_WRONG_SELECTION");
                        LOG.error(exceptionText + " docId:" + document.getDocumentID().getID());
                    } else {
                        IRepresentation rep;
                        if (iRep >= 0) {
                            rep = document.getRepresentation(iRep);
                        } else {
                            rep = document.getRepresentation(document.getDefaultRepresentation());
                        }
                        addPartDocumentsToMail(session, multipart, rep);
                    }
                }
            }

            message.setContent(multipart);
            // Transport.send connects, sends and closes using the properties built above; each
            // socket step is bounded by the 60-second timeouts.
            Transport.send(message);

        } catch (MessagingException | IOException | RPCException e) {
            LOG.error("", e);
            throw new EvitaWebException(EvitaWebHelper.getLocalizedText(session.getLocalization(), "ERR_SENDING_MAIL_USING_SMTP"), e);
        }
    }

    /**
     * Builds a new dialog view from the transfer object and decrypts the three recipient lists
     * into plain addresses. Subject, text and the visibility flags are copied unchanged. A failed
     * decryption throws CryptoException.
     */
    public static SendDocumentDialog mappingMailDialogInfosToSendDocumentDialog(MailDialogInfos mailDialogInfos, WebSession webSession) throws CryptoException {
        SendDocumentDialog mailDialog = new SendDocumentDialog();
        mailDialog.setReceivers(mapToMailAdress(mailDialogInfos.getReceivers(),webSession));
        mailDialog.setCcReceivers(mapToMailAdress(mailDialogInfos.getCcReceivers(),webSession));
        mailDialog.setBccReceivers(mapToMailAdress(mailDialogInfos.getBccReceivers(),webSession));
        mailDialog.setSubject(mailDialogInfos.getSubject());
        mailDialog.setMailText(mailDialogInfos.getMailText());
        mailDialog.setVisible(mailDialogInfos.isVisible());
        mailDialog.setBccReceiversVisible(mailDialogInfos.isBccReceiversVisible());
        return mailDialog;
    }

    /**
     * Resolves each entry to a plain address. An entry's own encrypted address is used if present;
     * otherwise its orgaId is looked up in the organization cache, and a User's stored encrypted
     * address is used. Entries left with no address, such as an id that is not a User, are
     * dropped, so the result can be shorter than the input. Order follows the input.
     */
    public static List<String> mapToMailAdress(List<EntryData> list, WebSession webSession) throws CryptoException {
        List<String> results = new ArrayList<String>();
        CubeCrypto cubeCrypto = webSession.getCubeCrypto(null);
        for (EntryData entryData : list) {
            String data = entryData.getEmailEncrypted();
            if (data == null){
                OrganizationalElement orgaElement = webSession.getOrganizationCache().getOrganizationalElement(entryData.getOrgaId());
                if ( orgaElement instanceof User ) {
                    data = ((User)orgaElement).getEmailEncrypted();
                }
            }
            if ( data != null ) {
                data =  cubeCrypto.decrypt(data);
                results.add(data);
            }
        }
        return results;

    }

    /**
     * Does the reverse of mapToMailAdress. An address the organization cache knows as a user
     * becomes an entry holding only that user's id, so no address is carried. Any other address
     * becomes an entry with no id and the address encrypted. For example, one known and one
     * unknown address give [EntryData(id, null), EntryData(null, encrypted)].
     */
    public static List<EntryData> mapToEntryData(List<String> list, WebSession webSession) throws CryptoException{
        List<EntryData> results = new ArrayList<MailDialogInfos.EntryData>();
        CubeCrypto cubeCrypto = webSession.getCubeCrypto(null);
        for (String data : list) {
            IUser user = webSession.getOrganizationCache().getUserByEmailAdress(data);
            if ( user == null ){
                String tempEncrypted = cubeCrypto.encrypt(data);
                results.add(new EntryData(null, tempEncrypted));
            }else
                results.add(new EntryData(user.getID(), null));
        }
        return results;
    }


    /**
     * Writes the dialog state into the given MailDialogInfos and returns that same object, not a
     * new one.
     */
    public static MailDialogInfos mappingSendDocumentDialogToMailDialogInfos(MailDialogInfos mailDialogInfos, SendDocumentDialog sendDocumentDialog,WebSession session) throws CryptoException {
        mailDialogInfos.setVisible(sendDocumentDialog.isVisible());
        mailDialogInfos.setReceivers(MailHelper.mapToEntryData(sendDocumentDialog.getReceivers(), session));
        mailDialogInfos.setCcReceivers(MailHelper.mapToEntryData(sendDocumentDialog.getCcReceivers(), session));
        mailDialogInfos.setBccReceivers(MailHelper.mapToEntryData(sendDocumentDialog.getBccReceivers(), session));
        mailDialogInfos.setSubject(sendDocumentDialog.getSubject());
        mailDialogInfos.setMailText(sendDocumentDialog.getMailText());
        mailDialogInfos.setBccReceiversVisible(sendDocumentDialog.isBccReceiversVisible());
        return mailDialogInfos;
    }
    /**
     * Sends a one-recipient mail with no CC, BCC or attachments. The -1 would select default
     * representations, but it has no effect with an empty document list.
     */
    public static void sendMail(WebSession webSession, String from, String to, String subject, String text) throws EvitaWebException {
        ArrayList<IDocument> attachments = new ArrayList<IDocument>();
        ArrayList<String> ccMailAdresses = new ArrayList<String>();
        ArrayList<String> bccMailAdresses = new ArrayList<String>();
        List<String> mailAdresses = new ArrayList<String>();
        mailAdresses.add(to);

        makeAndSendMail(webSession, attachments, -1, from, mailAdresses, ccMailAdresses, bccMailAdresses, subject, text, null);
    }

    /**
     * Returns an empty string when every check passes. Otherwise it returns the localized message
     * for the first failing check, in this order: sender blank, sender syntax, TO, CC, BCC. TO
     * must hold at least one address; CC and BCC are checked only when non-empty. A null sender
     * skips the blank check and fails the syntax check, giving the ERR_EMAIL_FROM text. Example:
     * an empty TO list returns the ERR_EMAIL_TO text, then ". ", then the ERR_ENTER_VALID_EMAIL
     * text.
     */
    public static String validateMail(String sender, List<String> receivers, List<String> ccReceievers, List<String> bccReceivers, Intl intl){
        String message = "";
        
        if (sender != null) {
            sender = sender.trim();
        }
        
        if ("".equals(sender)) {
            message = intl.getLocaleString("ERR_EMAIL_NO_SENDER");
            return message;
        }
        List<String> lsender = new LinkedList<String>();
        lsender.add(sender);
        if (!checkMailAdresses(lsender)){
            message += intl.getLocaleString("ERR_EMAIL_FROM")+". ";
            return message;
        }
        if (!checkMailAdresses(receivers)) {
            message += intl.getLocaleString("ERR_EMAIL_TO") + ". ";
            message += intl.getLocaleString("ERR_ENTER_VALID_EMAIL");
            return message;
        }
        if (ccReceievers != null && !ccReceievers.isEmpty()) {
            if (!checkMailAdresses(ccReceievers)) {
                message += intl.getLocaleString("ERR_EMAIL_CC") + ". ";
                message += intl.getLocaleString("ERR_ENTER_VALID_EMAIL");
                return message;
            }
        }
        if (bccReceivers != null && !bccReceivers.isEmpty()) {
            if (!checkMailAdresses(bccReceivers)) {
                message += intl.getLocaleString("ERR_EMAIL_BCC") + ". ";
                message += intl.getLocaleString("ERR_ENTER_VALID_EMAIL");
                return message;
            }
        }
        return message;
    }

    /**
     * Adds one attachment per part of the representation and skips parts without a file name. The
     * MIME type is looked up from the file extension through the DMS session, with
     * application/octet-stream as the fallback. The boolean passed to createInputStream is true
     * only for the part at index 0.
     */
    private static void addPartDocumentsToMail(WebSession session, MimeMultipart mailMultipart, IRepresentation rep) throws IOException,
            MessagingException, RPCException {
        for (int ii = 0; ii < rep.getPartDocumentCount(); ii++) {
            IDocumentPart ipart = rep.getPartDocument(ii);
            String fileName = PartDocumentTransferHelper.getFileName(ipart);
            
            // multi part
            if (fileName != null && !"".equals(fileName)) {
                MimeBodyPart messageBodyPartA = new MimeBodyPart();
                String contentType = BluelineHelper.getMimeTypeForExtension(session.getDMSSession().getSession(), fileName);
                
                if (contentType == null || contentType.isEmpty()) {
                    contentType = "application/octet-stream";
                }
                
                InputStream isA = new PartDocumentTransferHelper(ipart).createInputStream(session, (ii == 0));
                // ByteArrayDataSource reads the whole stream into memory here, so the stream can
                // be closed right after the part is added.
                ByteArrayDataSource arDs = new ByteArrayDataSource(isA, contentType);
                
                messageBodyPartA.setDataHandler(new DataHandler(arDs));
                messageBodyPartA.setFileName(fileName);                
                mailMultipart.addBodyPart(messageBodyPartA);
                isA.close();
            }            
        }
    }

    /**
     * A null or empty list fails, which is what makes TO mandatory in validateMail. Otherwise
     * every address must pass checkEmail, and the loop stops at the first failure.
     */
    private static boolean checkMailAdresses(List<String> mailAdresses){
        if(mailAdresses == null || mailAdresses.isEmpty()){
            return false;
        } else {
            boolean mailAdressesValid = true;
            for (String adress : mailAdresses) {
                if (!checkEmail(adress)) {
                    mailAdressesValid = false;
                    break;
                }
            }
            return mailAdressesValid;
        }        

    }
    
    /**
     * Applies two checks: InternetAddress must parse the string, and then hasNameAndDomain must
     * accept it. Any exception, including one caused by null input, is logged and gives false. A
     * display-name form such as "Name <a@b>" passes both checks.
     */
    public static boolean checkEmail(String email){

        boolean valid = false;

        try {
            new InternetAddress(email);
            return hasNameAndDomain(email);
        } catch (Exception e) {
            LOG.error("", e);
        }
        return valid;
    }

    private static boolean hasNameAndDomain(String aEmail){
        // String.split drops trailing empty strings. So "a@" gives one token and fails, "a@b@c"
        // gives three and fails, and "@b" gives an empty first token and fails. Only input with
        // exactly one '@' and text on both sides passes.
        String[] tokens = aEmail.split("@");
        if (tokens.length != 2){
            return false;
        }
        if (tokens[0] == null || "".equals(tokens[0])){
            return false;
        }
        if (tokens[1] == null || "".equals(tokens[1])){
            return false;
        }
        return true;
    }

}
