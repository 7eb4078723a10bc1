/*
 * Frame control that keeps its own text together with a frame type and shape and text colors, all
 * plain stored references that start as null. getText and getValue both read the same text field,
 * so a frame's value is whatever setText last stored.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.metaDataComponents.FrameType;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.evITAWeb.api.controls.IFrame;

public class Frame extends StringValueControl implements IFrame {

    private String text;
    private FrameType frameType;
    private IColor shapeColor;
    private IColor textColor;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    public void setFrameType(FrameType frameType) {
        this.frameType = frameType;
    }

    public FrameType getFrameType() {
        return frameType;
    }

    public IColor getShapeColor() {
        return shapeColor;
    }

    public void setShapeColor(IColor shapeColor) {
        this.shapeColor = shapeColor;
    }

    public IColor getTextColor() {
        return textColor;
    }

    public void setTextColor(IColor textColor) {
        this.textColor = textColor;
    }
}
