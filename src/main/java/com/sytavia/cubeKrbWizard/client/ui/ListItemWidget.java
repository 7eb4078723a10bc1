package com.sytavia.cubeKrbWizard.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * One entry of a {@link ListWidget}: an li element holding one widget.
 */
public class ListItemWidget extends SimplePanel {

    public ListItemWidget(Widget w) {
        super(Document.get().createLIElement());
        setWidget(w);
    }

}
