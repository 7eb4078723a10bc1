/*
 * Builds a grid column header on top of Group. An optional left action image, a filter icon, an
 * optional right action image and a resize handle go into Group's horizontal panel, and Group.init
 * appends the label on attach. A ColumnObject supplies the title, number, sorting and width, and a
 * positive width fixes both the header width and the label's pixel budget. After attach, the label
 * is shortened one character at a time, ending in three dots, until the panel fits. Clicks on the
 * filter icon and mouse-downs on the resize handle go to Group's sort and drag handlers.
 */
package com.sytavia.cube.client.ui.table.moderngrid.column;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.table.moderngrid.group.Group;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Column extends Group implements MouseDownHandler, MouseOverHandler, MouseOutHandler {
    private Image filterIcon = MainEntryPoint.get().getImages().transparentPixel().createImage();
    private HTML resizeIcon = new HTML();

    public static final String STRETCH_TO_FIT = "stretch-to-fit";
    public static final String FIT_TO_CONTENT = "fit-to-content";
    private ColumnObject columnObject;

    public Column(ColumnObject columnObject, boolean filter, boolean canSort, Image leftActionColumnImage, Image rightActionColumnImage) {
        this(columnObject.getTitle(), columnObject.getNumber(), columnObject.getSorting(), columnObject.getWidth(), filter, canSort, columnObject.getHtmlDisplayTitle(), leftActionColumnImage, rightActionColumnImage);
        // This is set only after the delegated constructor returns, so the setMaxTextWidth call
        // made there finds it null and leaves the object's width alone; later calls do write the
        // width back.
        this.columnObject = columnObject;
    }

    public Column() {
        setStyleName("resultcolumn");
        hp.setCellHorizontalAlignment(transpic, HorizontalPanel.ALIGN_RIGHT);
        hp.setCellVerticalAlignment(transpic, HorizontalPanel.ALIGN_MIDDLE);
    }

    private Column(String title, int number, Sorting sorting, int size, boolean filter, boolean canSort, String htmlDisplayTitle, Image leftActionColumnImage, Image rightActionColumnImage) {
        super(title, number, sorting, filter, canSort, htmlDisplayTitle);

        setStyleName("resultcolumn");

        // A size of zero or less, such as the ColumnObject default of -1, keeps Group's 93-pixel
        // budget and sets no explicit width.
        if (size > 0) {
            setWidth(size + "px");
            setMaxTextWidth(size);
        }
        if (leftActionColumnImage != null) {
            hp.insert(leftActionColumnImage, 0);
            hp.setCellHorizontalAlignment(leftActionColumnImage, HorizontalPanel.ALIGN_RIGHT);
            hp.setCellVerticalAlignment(leftActionColumnImage, HorizontalPanel.ALIGN_MIDDLE);
        }
        // Only a non-empty title gets the filter icon; its click runs Group.onClick, and its hover
        // events come back to onMouseOver and onMouseOut below.
        if (filter && title.length() > 0) {
            filterIcon.setStyleName("resultFilterIcon");
            filterIcon.addClickHandler(this);
            filterIcon.addMouseOverHandler(this);
            filterIcon.addMouseOutHandler(this);
            hp.add(filterIcon);
            hp.setCellHorizontalAlignment(filterIcon, HorizontalPanel.ALIGN_RIGHT);
            hp.setCellVerticalAlignment(filterIcon, HorizontalPanel.ALIGN_MIDDLE);
        }
        if (rightActionColumnImage != null) {
            hp.add(rightActionColumnImage);
            hp.setCellHorizontalAlignment(rightActionColumnImage, HorizontalPanel.ALIGN_RIGHT);
            hp.setCellVerticalAlignment(rightActionColumnImage, HorizontalPanel.ALIGN_MIDDLE);
        }

        resizeIcon.setStyleName("resultResizeIcon");
        resizeIcon.setHTML("&nbsp;");
        hp.add(resizeIcon);
        hp.setCellHorizontalAlignment(resizeIcon, HorizontalPanel.ALIGN_RIGHT);
        resizeIcon.addMouseOverHandler(event -> {
            RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.E_RESIZE);
        });

        resizeIcon.addMouseOutHandler(event -> {
            RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.DEFAULT);
        });

        resizeIcon.addMouseDownHandler(this);
        hp.setCellVerticalAlignment(resizeIcon, HorizontalPanel.ALIGN_MIDDLE);
        hp.setCellHorizontalAlignment(label, HorizontalPanel.ALIGN_LEFT);
        hp.setCellVerticalAlignment(label, HorizontalPanel.ALIGN_MIDDLE);
    }

    /**
     * Stores the label budget and, when columnObject is set, writes size minus 8 into its width: a
     * budget of 120 stores 112.
     */
    public void setMaxTextWidth(int size) {
        this.maxTextWidth = size;

        if (this.columnObject != null) {
            this.columnObject.setWidth(size - 5 - 3);
        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        setCuttedText();
    }

    /**
     * Replaces Group's fixed-width version with manual trimming. It acts only while the panel's
     * offset width exceeds maxTextWidth, so a panel not yet rendered, which reports 0, is left as
     * is. Each pass drops one character and recurses: Revenue, then Revenu..., then Reven..., down
     * to R... and then ... alone, where the recursion stops.
     */
    public void setCuttedText() {
        String add = "";
        String text = label.getText();
        if (this.hp != null && this.hp.getOffsetWidth() > this.maxTextWidth && text.length() > 0) {
            String toCut;

            if (text.endsWith(SHORT_LABEL_POINTS)) {
                // indexOf finds the first occurrence, so a text containing three dots earlier on
                // is cut at that point; pos 0 leaves only the dots.
                int pos = text.indexOf(SHORT_LABEL_POINTS);
                if (pos > 0) {
                    pos--;
                }
                toCut = text.substring(0, pos);
            } else {
                toCut = text.substring(0, text.length() - 1);
            }
            toCut += SHORT_LABEL_POINTS;
            this.label.setText(toCut + add);

            // A length under five means fewer than two characters remain before the dots, so the
            // filter icon is hidden.
            if (toCut.length() < 5) {
                filterIcon.setVisible(false);
            } else {
                filterIcon.setVisible(true);
            }

            if (toCut.length() > 3) {
                setCuttedText();
            }
        }
    }

    public void reinit() {
        this.label.setText(this.title);
        filterIcon.setVisible(true);

        setCuttedText();
    }

    @Override
    public void onMouseOver(MouseOverEvent event) {
        // The resize handle has its own hover handlers, so only the filter icon reaches here; the
        // class added is resultFilterIcon-hover.
        if (event.getSource().equals(filterIcon)) {
            filterIcon.addStyleDependentName("hover");
        }
    }

    @Override
    public void onMouseOut(MouseOutEvent event) {
        if (event.getSource().equals(filterIcon)) {
            filterIcon.removeStyleDependentName("hover");
        }
    }

    public enum Sorting implements IsCubeSerializable {
        NONE, ASC, DESC;

        // private constructor
        Sorting() {
        }
    }

}
