/*
 * Shared palette popup showing 48 fixed colours in an eight-column grid, opened beside a
 * GroupElement. show() preselects the current colour without notifying anyone, installs the
 * caller's ColorUpdateHandler, and places the popup by the annotations toolbar side, mirrored in
 * RTL mode. Clicking a swatch marks it selected, notifies the handler, and hides both the popup
 * and its parent context menu. Selection and handler live in the single instance, so they carry
 * over between openings.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;

import java.util.HashMap;
import java.util.Map;

public class ColorPopup extends BasicContextMenu implements ClickHandler {

    private static final String SELECTED_STYLE_DEPENDENT_NAME = "selected";
	private static final int COLUMNS = 8;
    private static ColorPopup colorPopup;

    private FlexTable table = new FlexTable();
    /**
     * Next free cell; addColor moves to a new row once columnIndex reaches COLUMNS.
     */
    private int columnIndex = 0;
    private int rowIndex = 0;
    private ColorItem selectedColorItem = null;
    private ColorUpdateHandler colorUpdateHandler = null;

    /**
     * Maps each colour's getRGB string to its swatch so setSelectedColor can find it; if an RGB
     * string repeats, the later swatch is the one kept.
     */
    private Map<String, ColorItem> colorMap = new HashMap<String, ColorItem>();

    public ColorPopup() {
        super(true);
        sp.add(table);
        table.setStyleName("colorpopup");

        // Each block of eight calls fills one row, giving six rows of eight.
        addColor(new Color(255,128,128));
        addColor(new Color(255,255,128));
        addColor(new Color(128,255,128));
        addColor(new Color(0,255,128));
        addColor(new Color(128,255,255));
        addColor(new Color(0,128,255));
        addColor(new Color(255,128,192));
        addColor(new Color(255,128,255));

        addColor(new Color(255,0,0));
        addColor(new Color(255,255,0));
        addColor(new Color(128,255,0));
        addColor(new Color(0,255,64));
        addColor(new Color(0,255,255));
        addColor(new Color(0,128,192));
        addColor(new Color(128,128,192));
        addColor(new Color(255,0,255));

        addColor(new Color(128,64,64));
        addColor(new Color(255,128,64));
        addColor(new Color(0,255,0));
        addColor(new Color(0,128,128));
        addColor(new Color(0,64,128));
        addColor(new Color(128,128,255));
        addColor(new Color(128,0,64));
        addColor(new Color(255,0,128));

        addColor(new Color(128,0,0));
        addColor(new Color(255,128,0));
        addColor(new Color(0,128,0));
        addColor(new Color(0,128,64));
        addColor(new Color(0,0,255));
        addColor(new Color(0,0,160));
        addColor(new Color(128,0,128));
        addColor(new Color(128,0,255));

        addColor(new Color(64,0,0));
        addColor(new Color(128,64,0));
        addColor(new Color(0,64,0));
        addColor(new Color(0,64,64));
        addColor(new Color(0,0,128));
        addColor(new Color(0,0,64));
        addColor(new Color(64,0,64));
        addColor(new Color(64,0,128));

        addColor(new Color(0,0,0));
        addColor(new Color(128,128,0));
        addColor(new Color(128,128,64));
        addColor(new Color(128,128,128));
        addColor(new Color(64,128,128));
        addColor(new Color(192,192,192));
        addColor(new Color(64,0,64));
        addColor(new Color(255,255,255));

    }

    /**
     * Fills the grid row by row. The ninth colour finds columnIndex 8 and goes to row 1, column 0.
     * The popup is registered as click handler on every swatch.
     */
    private void addColor(Color color) {
        if (columnIndex >= COLUMNS) {
            columnIndex = 0;
            rowIndex++;
        }
        ColorItem ci = new ColorItem(color, rowIndex, columnIndex);
        ci.addClickHandler(this);

        String rgb = color.getRGB();
        colorMap.put(rgb, ci);


        table.setWidget(rowIndex, columnIndex, ci);
        columnIndex++;
    }

    /**
     * A colour whose RGB string is not in the palette is ignored, and the previous selection
     * stays.
     */
    private void setSelectedColor(Color color) {
        ColorItem selected = colorMap.get(color.getRGB());
        if(selected != null) {
            selectColorItem(selected);
        }
    }

    /**
     * The swatch and its table cell both carry the selected style, so the old pair is cleared
     * first, using the row and column the swatch stored. The handler is called even when the same
     * swatch is picked again.
     */
    private void selectColorItem(ColorItem ci) {
        if (selectedColorItem != null)  {
            selectedColorItem.removeStyleDependentName(SELECTED_STYLE_DEPENDENT_NAME);
            table.getCellFormatter().removeStyleName(selectedColorItem.getRowIndex(), selectedColorItem.getColumnIndex(), SELECTED_STYLE_DEPENDENT_NAME);
        }
        selectedColorItem = ci;
        selectedColorItem.addStyleDependentName(SELECTED_STYLE_DEPENDENT_NAME);

        table.getCellFormatter().addStyleName(selectedColorItem.getRowIndex(), selectedColorItem.getColumnIndex(), SELECTED_STYLE_DEPENDENT_NAME);



        if(colorUpdateHandler != null) {
            colorUpdateHandler.selectedColorChanged(ci.getColor());
        }
    }

    /**
     * gibt an, welcher ColorUpdateHandler benachrichtigt werden soll, wenn
     * eine neue Farbe ausgewählt wird
     * @param cuHandler
     */
    private void setColorUpdateHandler(ColorUpdateHandler cuHandler)  {
        colorUpdateHandler = cuHandler;
    }

    /**
     * Only swatch clicks act; the parent context menu is hidden before the popup itself.
     */
    public void onClick(ClickEvent event) {
        Object source = event.getSource();
        if (source instanceof ColorItem) {
            ColorItem ci = (ColorItem) source;
            selectColorItem(ci);
            if(getParentContextMenu() != null)  {
                getParentContextMenu().hide();
            }
            hide();
        }
    }

    /**
     * Creates the single shared instance lazily; later calls reuse it, with its selection and
     * handler.
     */
    public static ColorPopup get() {
        if(colorPopup == null) {
            colorPopup = new ColorPopup();
        }
        return colorPopup;
    }

    public static abstract class ColorUpdateHandler  {
        public abstract void selectedColorChanged(Color color);
    }

    /**
     * The handler is cleared before preselecting so that selecting aktColor does not notify the
     * previous caller's handler; only then is the new one installed. Positioning happens in the
     * callback, where the popup's size is known.
     */
    public static void show(Color aktColor, final ViewerEntryPoint viewerEntryPoint, final GroupElement groupElement, ColorUpdateHandler handler) {
        get().setColorUpdateHandler(null);
        get().setSelectedColor(aktColor);
        get().setColorUpdateHandler(handler);
        get().setParentContextMenu(groupElement.getParentContextMenu());

        get().setPopupPositionAndShow(new PopupPanel.PositionCallback() {
            @Override
            public void setPosition(int offsetWidth, int offsetHeight) {

                int x = 0;
                int y = 0;
                // In RTL mode LEFT and RIGHT are swapped so placement follows the mirrored layout;
                // TOP and BOTTOM stay as they are.
                ScreenPosition viewerPosition = viewerEntryPoint.getViewerInitializationParamerters().getViewerSettings().getAnnotationsToolbarPosition();
                if (RTLController.isRTLViewMode()) {
                    if(viewerPosition == ScreenPosition.LEFT) {
                        viewerPosition = ScreenPosition.RIGHT;
                    } else if(viewerPosition == ScreenPosition.RIGHT) {
                        viewerPosition = ScreenPosition.LEFT;
                    }
                }
                switch (viewerPosition) {
                    // Example, element at left 100, top 200, size 40 by 30, popup 150 by 120: LEFT
                    // gives x 122 and y 132, so the popup's bottom sits 22 px below the element's
                    // bottom. RIGHT gives x -30, with the popup ending 20 px inside the element's
                    // left edge.
                    case LEFT:
                        // Viewer - links
                        x = groupElement.getAbsoluteLeft() + groupElement.getOffsetWidth() - 20 + 2;
                        y = groupElement.getAbsoluteTop() + groupElement.getOffsetHeight() - offsetHeight + 20 + 2;
                        break;
                    case RIGHT:
                        // Viewer - rechts
                        x = groupElement.getAbsoluteLeft() - offsetWidth + 20;
                        y = groupElement.getAbsoluteTop() + groupElement.getOffsetHeight() - offsetHeight + 20 + 2;
                        break;
                    case BOTTOM:
                        // Viewer - unten am Bildschirm
                        if (RTLController.isRTLViewMode()) {
                            x = groupElement.getAbsoluteLeft() + groupElement.getOffsetWidth();
                        } else {
                            x = groupElement.getAbsoluteLeft() - offsetWidth + 20;
                        }
                        y = groupElement.getAbsoluteTop() + groupElement.getOffsetHeight() - offsetHeight + 20 + 2;
                        break;
                    // With the same numbers, TOP gives y 178, putting the popup's top 22 px above
                    // the element; in RTL mode the popup starts at the element's right edge, x
                    // 140.
                    case TOP:
                        // Viewer - oben am Bildschirm
                        if (RTLController.isRTLViewMode()) {
                            x = groupElement.getAbsoluteLeft() + groupElement.getOffsetWidth();
                        } else {
                            x = groupElement.getAbsoluteLeft() - offsetWidth + 20;
                        }
                        y = groupElement.getAbsoluteTop() - 20 - 2;
                        break;
                    // Any other value leaves the popup at 0, 0.
                    default:
                        break;
                    }
                    get().setPopupPosition(x,y);
            }
        });
    }

    /**
     * Swatch that remembers its colour and grid cell so that selection styling can reach the table
     * cell.
     */
    private class ColorItem extends FocusPanel {

        private Color color;
        private int rowIndex;
        private int columnIndex;

        private ColorItem(Color color, int r, int c) {
            this.color = color;
            this.rowIndex = r;
            this.columnIndex = c;

            setStyleName("coloritem");
            getElement().getStyle().setBackgroundColor(color.getRGB());
        }

        private Color getColor() {
            return color;
        }

        public int getColumnIndex() {
            return columnIndex;
        }

        public int getRowIndex() {
            return rowIndex;
        }
    }
}
