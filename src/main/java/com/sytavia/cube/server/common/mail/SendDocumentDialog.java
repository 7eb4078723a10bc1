/*
 * Holds the state of the send-document mail dialog as a plain mutable bean: TO, CC and BCC
 * recipient lists, subject, body text and two visibility flags. MailHelper fills it from
 * MailDialogInfos with decrypted addresses and reads it back into MailDialogInfos after editing. A
 * new instance starts visible, with the BCC field hidden, empty lists and empty strings.
 */
package com.sytavia.cube.server.common.mail;

import com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Dialog object for view the mail information view.
 *
 */
public class SendDocumentDialog implements ISendDocumentDialogView {
    /**
     * The lists start empty rather than null, so a new dialog can be read without null checks. The
     * setters may replace them with any list, including null.
     */
    private List<String> bccReceivers = new LinkedList<String>();
    private boolean bccReceiversVisible = false;
    private List<String> ccReceivers = new LinkedList<String>();
    private String mailText = "";
    private List<String> receivers = new LinkedList<String>();
    private String subject = "";
    private boolean visible = true;
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#getBccReceivers()
     */
    @Override
    public List<String> getBccReceivers() {
    
        // Returns the stored list itself, not a copy, so adding to it changes the dialog.
        return bccReceivers;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#getCcReceivers()
     */
    @Override
    public List<String> getCcReceivers() {
    
        return ccReceivers;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#getMailText()
     */
    @Override
    public String getMailText() {
    
        return mailText;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#getReceivers()
     */
    @Override
    public List<String> getReceivers() {
    
        return receivers;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#getSubject()
     */
    @Override
    public String getSubject() {
    
        return subject;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#isBccReceiversVisible()
     */
    @Override
    public boolean isBccReceiversVisible() {
    
        return bccReceiversVisible;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#isVisible()
     */
    @Override
    public boolean isVisible() {
    
        return visible;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#setBccReceivers(java.util.List)
     */
    @Override
    public void setBccReceivers(List<String> bccReceivers) {
    
        // Stores the given list by reference, so later changes the caller makes to it show up
        // here.
        this.bccReceivers = bccReceivers;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#setBccReceiversVisible(boolean)
     */
    @Override
    public void setBccReceiversVisible(boolean bccReceiversVisible) {
    
        this.bccReceiversVisible = bccReceiversVisible;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#setCcReceivers(java.util.List)
     */
    @Override
    public void setCcReceivers(List<String> ccReceivers) {
    
        this.ccReceivers = ccReceivers;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#setMailText(java.lang.String)
     */
    @Override
    public void setMailText(String mailText) {
    
        this.mailText = mailText;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#setReceivers(java.util.List)
     */
    @Override
    public void setReceivers(List<String> receivers) {
    
        this.receivers = receivers;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#setSubject(java.lang.String)
     */
    @Override
    public void setSubject(String subject) {
    
        this.subject = subject;
    }
   
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.mail.ISendDocumentDialogView#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible) {
    
        this.visible = visible;
    }
   
}
