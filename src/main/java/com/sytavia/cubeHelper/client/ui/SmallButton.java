/*
 * Provides a small clickable text button, optionally with an image before the text. With an image,
 * image and label sit in a horizontal panel that carries the "small-button" class; otherwise the
 * label itself is the root widget and carries it. Text is always set on the label, and click
 * handlers go on the root widget, so clicks on the image count too.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.sytavia.cubeHelper.client.images.Image;

public class SmallButton extends Composite {
    private Label label = new Label();

    public SmallButton(Image image) {
        Panel panel = new CubeHorizontalDivPanel();
        panel.add(image);
        panel.add(label);
        initWidget(panel);
        panel.setStyleName("small-button");
    }
    
    public SmallButton() {
        initWidget(label);
        label.setStyleName("small-button");
    }
   

    public SmallButton(String text) {
        this();
        setText(text);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText();
    }

    /**
     * Each call adds one more handler; handlers added earlier stay registered.
     */
    public void setClickHandler(ClickHandler handler) {
        getWidget().addDomHandler(handler, ClickEvent.getType());
    }

}
