/*
 * Shows a read-only text in a fixed-size dialog with an information line, a close button and a
 * 2-pixel transparent image whose mouse-down calls the overridable onSecretClick hook. The
 * constructor builds the content, and init trims the button panel down to the OK button and
 * focuses the text with all of it selected.
 */
package com.sytavia.cube.client.portal.dialogs;

import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.portlet.PortalDepth;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class DMSSaveAdminDialog
        extends CubeDialogBox {
    private TextArea textArea;

    public DMSSaveAdminDialog(String text, String information) {
        getElement().getStyle().setZIndex(PortalDepth.LOGIN_DIALOG.getDepth());
        setCaption(Intl.getIntl().TXT_PORTAL_SAVE_ADMIN_CAPTION());

        final VerticalPanel vp = new VerticalPanel();
        vp.setSpacing(5);
        vp.setWidth("330px");

        // tiny transparent image serving as a hidden click target
        Image transparentImage = Images.getImages().transparentPixel().createImage();
        transparentImage.setSize("2px", "2px");
        transparentImage.addMouseDownHandler(new MouseDownHandler() {
            public void onMouseDown(MouseDownEvent event) {
                onSecretClick();
            }
        });
        vp.add(transparentImage);

        vp.add(new Label(Intl.getIntl().TXT_PORTAL_SAVE_ADMIN_INFORMATION() + ": " + information + "."));

        textArea = new TextArea();
        textArea.setText(text);
        textArea.setReadOnly(true);
        textArea.setSize("320px", "200px");
        vp.add(textArea);

        // Key up and key down events are sunk on the dialog element so that they reach its event
        // handling.
        sinkEvents(Event.ONKEYUP);
        sinkEvents(Event.ONKEYDOWN);
        setOkButtonText(Intl.getIntl().BTN_SCHLIEBEN());
        getWorkPanel().add(vp);

    }

    /**
     * Runs after the base init: the button panel is cleared and refilled with just the OK button,
     * then all of the text area's content is selected and focused.
     */
    public void init() {
        super.init();
        getButtonPanel().clear();
        getButtonPanel().add(getOkButton());
        textArea.selectAll();
        textArea.setFocus(true);
    }

    public void onSecretClick() {

    }

}
