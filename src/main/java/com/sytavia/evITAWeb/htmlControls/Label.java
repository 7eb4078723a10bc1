/*
 * Label control that stores a text and a color string; getValue goes through getText, so a
 * subclass that overrides getText changes the value too.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.evITAWeb.api.controls.ILabel;

public class Label extends StringValueControl implements ILabel {

    private String color;
    private String text;

    public String getColor() {
        return this.color;
    }

    @Override
    public String getText() {
        return this.text;
    }
    
    @Override
    public String getValue() {
        return this.getText();
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }
}
