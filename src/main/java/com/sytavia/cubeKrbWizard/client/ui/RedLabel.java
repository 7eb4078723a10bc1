/*
 * A GWT label that adds the CSS class "warning" in each of its four constructors, so any text
 * shown through it takes whatever styling that class defines.
 */
package com.sytavia.cubeKrbWizard.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;

public class RedLabel extends Label {

    public RedLabel() {
        super();
        addStyleName("warning");
    }

    public RedLabel(Element element) {
        super(element);
        addStyleName("warning");
    }

    public RedLabel(String text, boolean wordWrap) {
        super(text, wordWrap);
        addStyleName("warning");
    }

    public RedLabel(String text) {
        super(text);
        addStyleName("warning");
    }

}
