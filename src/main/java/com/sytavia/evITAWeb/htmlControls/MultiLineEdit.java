/*
 * Multi-line edit field whose line count defaults to 0; each text given to setText passes through
 * StringHelper.cleanupLineSeperator before TextField stores it.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.api.controls.IMultiLineEdit;

public class MultiLineEdit extends TextField implements IMultiLineEdit {

    private int nLines = 0;

    public int getNLines() {
        return nLines;
    }

    public void setNLines(int nLines) {
        this.nLines = nLines;
    }
    
    @Override
    public void setText(String text) {
        super.setText(StringHelper.cleanupLineSeperator(text));
    }
}
