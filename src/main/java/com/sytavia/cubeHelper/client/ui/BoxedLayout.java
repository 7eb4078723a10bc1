/*
 * Lays out captions and clickable image entries in one FlowPanel styled "boxed-layout", appending
 * them in the order the add methods are called; clear empties it so it can be refilled.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public class BoxedLayout extends Composite {

    private static final String CSS_TAG = "boxed-layout";

    private FlowPanel fp = new FlowPanel();

    public BoxedLayout() {
        initWidget(fp);

        fp.addStyleName(CSS_TAG);
    }

    public void clear() {
        fp.clear();
    }

    public void addCaption(String caption) {
        Label l = new Label(caption);
        l.addStyleName(CSS_TAG + "-caption");
        fp.add(l);
    }

    public void addEntry(AbstractImagePrototype img, String caption, ClickHandler handler) {
        // The caption is passed again as the tooltip.
        addEntry(img, caption, caption, handler);
    }

    public void addEntry(AbstractImagePrototype img, String caption, String tooltip, ClickHandler handler) {

        FlowPanel link = new FlowPanel();
        link.addStyleName(CSS_TAG + "-entry");

        link.add(new SimplePanel(img.createImage()));
        link.add(new SimplePanel(new Label(caption)));

        // The handler is added as a DOM click handler on the whole entry, so a click on either the
        // image or the label reaches it.
        link.addDomHandler(handler, ClickEvent.getType());

        // A null or empty tooltip falls back to the caption.
        link.setTitle((tooltip == null || tooltip.isEmpty()) ? caption : tooltip);

        fp.add(link);
    }
}
