/*
 * Renders a mail's attachment list as a panel with one clickable item per attachment: an optional
 * type icon, the name, and an optional size in parentheses. An empty list produces no items, only
 * the no-attachment style. A click on an item calls the download action if one has been set. The
 * actions are set through setters after construction, and the click handler reads the field at
 * click time, so a late setter call still takes effect.
 */
package com.sytavia.cube.client.dms.mail;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dms.objects.mail.MailAttachment;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cubeHelper.client.rtl.RTLController;

import java.util.List;

public class AttachmentBar extends HTMLPanel
{
    private static final String STYLE_ATTACHMENT_LIST = "mail-attachment-list";
    private static final String STYLE_NO_ATTACHMENT = "no-attachment";
    private static final String STYLE_ATTACHMENT = "mail-attachment";
    private static final String STYLE_ATTACHMENT_MIME_TYPE = "attachment-mime-type";
    private static final String STYLE_ATTACHMENT_NAME = "attachment-name";
    private static final String STYLE_FILE_SIZE = "file-size";
    
    /**
     * Size code passed to Images.getIconDataUrl for the attachment icon.
     */
    private static final String ATTACHMENT_IMAGE_SIZE = "xs";
    
    protected MailHeader.ICanShowAttachmentInViewer canShowTemplate = null;
    
    protected MailHeader.IAttachmentAction showAttachmentAction = null;
    /**
     * Read inside each item's click handler; while it is null, clicks do nothing.
     */
    protected MailHeader.IAttachmentAction downloadAttachmentAction = null;
    
    public AttachmentBar(List<MailAttachment> attachments)
    {
        super("");
        
        this.addStyleName(STYLE_ATTACHMENT_LIST);

        // Empty list: only the marker style is added and the panel gets no children.
        if (attachments.isEmpty())
        {
            this.addStyleName(STYLE_NO_ATTACHMENT);
        }
        else
        {
            this.removeStyleName(STYLE_NO_ATTACHMENT);   
            // Add attachment names
            for (int i = 0; i < attachments.size(); ++i)
            {
                // Each iteration captures its own final attachment, so every click handler
                // downloads the item it belongs to.
                final MailAttachment attachment = attachments.get(i);
                final Widget item = createAttachmentWidget(attachment);

                // Attach click handler
                item.addDomHandler((ClickHandler) event -> {
                    if (downloadAttachmentAction != null)
                    {
                        downloadAttachmentAction.doAction(attachment);
                    }
                }, ClickEvent.getType());
                
                this.add(item);
            }
        }
    }
    
    private Widget createAttachmentWidget(MailAttachment attachment)
    {
        HTMLPanel panel = new HTMLPanel("");
        panel.addStyleName(STYLE_ATTACHMENT);
        
        String mimeType = attachment.getMimeType();
        String fileNamePdf = attachment.getFileNameForPdfViewer();

        // The icon is chosen from the PDF-viewer file name and the MIME type; when the result is
        // null or empty, the item is shown without an image.
        String dataUrl = Images.getIconDataUrl(fileNamePdf, mimeType, false, 0, ATTACHMENT_IMAGE_SIZE, true);

        if (dataUrl != null && !dataUrl.isEmpty())
        {
            Image image = new Image(dataUrl);
            image.addStyleName(STYLE_ATTACHMENT_MIME_TYPE);
            panel.add(image);
        }

        Label name = new Label(attachment.getName());

        // RTL autodetection lets a right-to-left file name take its own text direction.
        RTLController.enableRTLAutodetection(name.getElement());

        panel.add(name);
        // Inline-block keeps the name on the same line as the icon and the size label.
        name.getElement().getStyle().clearDisplay();
        name.getElement().getStyle().setDisplay(Style.Display.INLINE_BLOCK);
        name.addStyleName(STYLE_ATTACHMENT_NAME);

        // The size is shown only when the display size is non-null and non-empty, so "12 KB" is
        // rendered as "(12 KB)".
        boolean showFileSize =  attachment.getDisplaySize() != null && !attachment.getDisplaySize().isEmpty();
        
        if (showFileSize)
        {
            Label fileSize = new Label("(" + attachment.getDisplaySize() + ")");

            RTLController.enableRTLAutodetection(fileSize.getElement());

            fileSize.addStyleName(STYLE_FILE_SIZE);
            panel.add(fileSize);

            fileSize.getElement().getStyle().setDisplay(Style.Display.INLINE_BLOCK);
        }

        // The hover title uses the PDF-viewer file name, not the displayed name.
        panel.setTitle(fileNamePdf);
        
        return panel;
    }
    
    /**
     * Only stored here; nothing else in this class reads it.
     */
    public void setCanShowTemplate(MailHeader.ICanShowAttachmentInViewer canShowTemplate)
    {
        this.canShowTemplate = canShowTemplate;
    }
    
    /**
     * Only stored here; item clicks call the download action.
     */
    public void setShowAttachmentAction(MailHeader.IAttachmentAction showAttachmentAction)
    {
        this.showAttachmentAction = showAttachmentAction;
    }
    
    /**
     * Can be set after construction, because each click handler looks up the field when it fires.
     */
    public void setDownloadAttachmentAction(MailHeader.IAttachmentAction downloadAttachmentAction)
    {
        this.downloadAttachmentAction = downloadAttachmentAction;
    }
}
