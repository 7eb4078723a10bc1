package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Click-to-copy icon backed by the ZeroClipboard library; subclasses provide the tooltip and the
 * copied message.
 */
public abstract class CopyToClipboardPanel extends Composite {

    private Image copyImage = HelperImages.getImages().copyToClipboard().createImage();

    /**
     * Shows a widget that when clicked on it copies the {@code textToCopy} text in the clipboard.
     *
     * @param textToCopy the text to be copied
     */
    public CopyToClipboardPanel(String textToCopy) {

        FlowPanel fpContainer = new FlowPanel();
        fpContainer.addStyleName("copy-panel");

        copyImage.setTitle(getTitleText());
        copyImage.addStyleName("copy-image");

        GUIResourceIDHelper.setElementId(copyImage.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_COPY_LINK());

        // The message argument is not used by the native code; onCopied shows
        // getTextCopiedInfoText instead.
        copyToClipboard(fpContainer.getElement(), textToCopy, Intl.getIntl().TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD());

        fpContainer.add(copyImage);

        initWidget(fpContainer);
    }

    /**
     * Override to get tooltip title for the copy icon
     * @return
     */
    protected abstract String getTitleText();

    /**
     * Override to get the text shown after the text was copied to the clipboard
     * @return
     */
    protected abstract String getTextCopiedInfoText();

    /**
     * The text is set once and again on every dataRequested event, so each copy gets it. The
     * complete event calls back into Java through the captured instance.
     */
    public native void copyToClipboard(Element element, String text, String onCopiedMessage) /*-{
        var that = this;
        $wnd.ZeroClipboard.config({
            swfPath : CubeEditorOptions.cubeHost + "/cube/js/ZeroClipboard.swf"
        });
        
        var client = new $wnd.ZeroClipboard(element);
        client.setText(text);
        client.on("dataRequested", function(client) {
            client.setText(text);
        });
        client.on("complete", function(client, args) {
            that.@com.sytavia.cubeHelper.client.ui.CopyToClipboardPanel::onCopied()();
        });
    }-*/;

    private void onCopied() {
        PopOverDisplay pop = new PopOverDisplay(copyImage.getElement()) {

            @Override
            protected void onStartShow() {
                setMessage(getTextCopiedInfoText());
                final Scheduler.RepeatingCommand removePopOverCommand = new Scheduler.RepeatingCommand() {
                    @Override
                    public boolean execute() {
                        removePopOver();
                        return false;
                    }
                };
                // Returning false makes the command run once, closing the popover after one
                // second.
                Scheduler.get().scheduleFixedDelay(removePopOverCommand, 1000);
            }
        };

        pop.setPosition(getPosition());
        pop.setAlignment(getAligment());
        pop.setShowCloseImage(false);
        pop.show();
    }

    protected PopOverDisplay.PopOverAlignment getAligment() {
        return PopOverDisplay.PopOverAlignment.CENTER;
    }

    protected PopOverDisplay.PopOverPosition getPosition() {
        return PopOverDisplay.PopOverPosition.BOTTOM;
    }
}
