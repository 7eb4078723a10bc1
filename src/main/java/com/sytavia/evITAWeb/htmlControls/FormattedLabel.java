/*
 * Extends the plain label with appearance settings held as ints, colors, a font and two
 * ambient-color flags, each stored and returned exactly as given, with no checks or derived
 * values. The caption has no field of its own: getCaption and setCaption go through the getText
 * and setText inherited from Label, so caption and text are always the same string.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IFont;
import com.sytavia.evITAWeb.api.controls.IFormattedLabel;

public class FormattedLabel extends Label implements IFormattedLabel {

    /**
     * The int settings start at 0, the color and font references at null and both ambient flags at
     * false until a setter runs; no range is enforced, so any int is accepted.
     */
    private int appearance = 0;
    private int autoSize = 0;
    private IColor backgroundColor = null;
    private int backStyle = 0;
    private int borderStyle = 0;
    private IFont font = null;
    private IColor foregroundColor = null;
    private int horizontalAlignment = 0;
    private boolean useAmbientBackgroundColor = false;
    private boolean useAmbientForegroundColor = false;

    public int getAppearance() {
        return appearance;
    }

    public int getAutoSize() {
        return autoSize;
    }

    public IColor getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackStyle() {
        return backStyle;
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public String getCaption() {
        // Reads Label's text, so a caption set here is what getText and getValue return, and
        // setText changes the caption too.
        return getText();
    }

    public IFont getFont() {
        return font;
    }

    public IColor getForegroundColor() {
        return foregroundColor;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public boolean isUseAmbientBackgroundColor() {
        return useAmbientBackgroundColor;
    }

    public boolean isUseAmbientForegroundColor() {
        return useAmbientForegroundColor;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public void setAutoSize(int autoSize) {
        this.autoSize = autoSize;
    }

    public void setBackgroundColor(IColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackStyle(int backStyle) {
        this.backStyle = backStyle;
    }

    public void setBorderStyle(int borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setCaption(String caption) {
        this.setText(caption);
    }

    public void setFont(IFont font) {
        this.font = font;
    }

    public void setForegroundColor(IColor foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setUseAmbientBackgroundColor(boolean useAmbientBackgroundColor) {
        this.useAmbientBackgroundColor = useAmbientBackgroundColor;
    }

    public void setUseAmbientForegroundColor(boolean useAmbientForegroundColor) {
        this.useAmbientForegroundColor = useAmbientForegroundColor;
    }

}
