/*
 * Renders a grid icon as an HTML fragment: an optional text label plus an inline div whose style
 * draws the image at the grid's base icon size. Three renderers, for the cell, the filter and the
 * group-by view, share one layout and differ only in which show flag and which left-or-right flag
 * they read. A non-empty custom HTML string overrides all three and is returned without escaping.
 * The size-dependent parts of the style live in static fields shared by every instance and are
 * rebuilt under a lock whenever the size reported by Grid.getBaseIconSize changes.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.cubeHelper.server.OWASPHelper;

public class GridIcon extends DisplayItem {
    private static final String HTML_PREFIX = "<div style=\"";
    private static final String HTML_SUFFIX = "\"></div>";

    // Size adjusted
    private static String htmlAttributePrefix = null;
    private static String htmlAttributeSuffix = null;
    /**
     * The size the cached prefix and suffix were built for, compared with the current base size on
     * each read to detect a change.
     */
    private static int usedIconSize;
    /**
     * Held while the three static cache fields above are rebuilt.
     */
    private static final Object _lock = new Object();

    /**
     * An empty string means no override; any other value replaces the image and text in every
     * rendering.
     */
    private String customDisplayValueHtml = "";
    private String displayText = "";
    private boolean displayTextPositionOnTheRight = true;
    private boolean filterTextPositionOnTheRight = true;
    private boolean groupTextPositionOnTheRight = true;
    /**
     * When empty, no image div is emitted.
     */
    private String localImagePath = "";
    /**
     * Text is hidden by default in all three renderings, so a fresh icon shows only its image.
     */
    private boolean showDisplayText = false;
    private boolean showFilterText = false;
    private boolean showGroupText = false;

    public String getCustomDisplayValueHtml() {return customDisplayValueHtml;}

    public String getDisplayText() {return displayText;}

    public String getHTMLString() {
        String displayValueHtml = "";

        // Custom HTML is returned as given, with no escaping and without image or text.
        if (!this.customDisplayValueHtml.isEmpty()) {
            displayValueHtml = this.customDisplayValueHtml;
        }
        else {
            // Text goes before the image only when it is shown, non-empty and placed on the left;
            // it is escaped and followed by one space.
            if (this.showDisplayText && !this.displayText.isEmpty() && !this.displayTextPositionOnTheRight) {
                displayValueHtml = OWASPHelper.escapeHtmlAttribute(this.displayText) + " ";
            }

            if (!this.localImagePath.isEmpty()) {
                // The path is CSS-escaped inside url(...), then the whole style is escaped again
                // as an attribute value. Example: at base size 16 the style reads
                // width:16px;height:16px;background-image: url(path);background-size:16px
                // 16px;display:inline-block;vertical-align:middle.
                String imageStyle = GridIcon.getHTMLAttributePrefix().concat(OWASPHelper.escapeCSS(this.localImagePath)).concat(GridIcon.getHTMLAttributeSuffix());
                displayValueHtml += HTML_PREFIX.concat(OWASPHelper.escapeHtmlAttribute(imageStyle)).concat(HTML_SUFFIX);
            }

            // Right-side text is always preceded by a space, so with an empty image path the
            // result starts with one, for example " Open".
            if (this.showDisplayText && !this.displayText.isEmpty() && this.displayTextPositionOnTheRight) {
                displayValueHtml = displayValueHtml + " " + OWASPHelper.escapeHtmlAttribute(this.displayText);
            }
        }
        return displayValueHtml;
    }

    private static String getHTMLAttributePrefix() {
        // The first test runs without the lock; under the lock the size is read once and the test
        // repeated, so when several threads see a stale cache only the first rebuilds it.
        if (htmlAttributePrefix == null || usedIconSize != getBaseIconSize() ) {
            synchronized (_lock) {
                int size = getBaseIconSize();
                if (htmlAttributePrefix == null || usedIconSize != size) {
                    updateDimensions(size);
                }
            }
        }
        return htmlAttributePrefix;
    }

    /**
     * Whichever getter runs first after a size change rebuilds both strings, so the other then
     * finds its cache current.
     */
    private static String getHTMLAttributeSuffix() {
        if (htmlAttributeSuffix == null || usedIconSize != getBaseIconSize() ) {
            synchronized (_lock) {
                int size = getBaseIconSize();
                if (htmlAttributeSuffix == null || usedIconSize != size) {
                    updateDimensions(size);
                }
            }
        }
        return htmlAttributeSuffix;
    }

    /**
     * Rebuilds prefix and suffix together; both call sites hold _lock when calling it.
     */
    private static void updateDimensions(int baseIconSize) {
        usedIconSize = baseIconSize;
        htmlAttributePrefix = updateDimensionsHTMLPrefix(baseIconSize);
        htmlAttributeSuffix = updateDimensionsHTMLSuffix(getBaseIconSize());
    }

    /**
     *  width and height of the icon, followed by the opening of background-image: url(
     **/
    private static String updateDimensionsHTMLPrefix(int size) {
        return "width:" + size + "px;height:" + size + "px;" + "background-image: url(";
    }

    /**
     *  closes the url and adds background-size, display:inline-block and vertical-align:middle
     */
    private static String updateDimensionsHTMLSuffix(int size) {
        return ");background-size:" + size + "px " + size + "px;" + "display:inline-block;vertical-align:middle";
    }

    private static int getBaseIconSize() {
        return Grid.getBaseIconSize();
    }

    /**
     * Same layout as getHTMLString, but driven by showFilterText and filterTextPositionOnTheRight,
     * so the filter label can differ from the cell's.
     */
    public String getHTMLStringForFilter() {
        String html = "";

        if (!this.customDisplayValueHtml.isEmpty()) {
            html = this.customDisplayValueHtml;
        }
        else {
            if (this.showFilterText && !this.displayText.isEmpty() && !this.filterTextPositionOnTheRight) {
                html = OWASPHelper.escapeHtmlAttribute(this.displayText) + " ";
            }

            if (!this.localImagePath.isEmpty()) {
                String imageStyle = getHTMLAttributePrefix().concat(OWASPHelper.escapeCSS(this.localImagePath)).concat(getHTMLAttributeSuffix());
                html += HTML_PREFIX.concat(OWASPHelper.escapeHtmlAttribute(imageStyle)).concat(HTML_SUFFIX);
            }

            if (this.showFilterText && !this.displayText.isEmpty() && this.filterTextPositionOnTheRight) {
                html = html + " " + OWASPHelper.escapeHtmlAttribute(this.displayText);
            }
        }
        return html;
    }

    /**
     * Same layout again, driven by showGroupText and groupTextPositionOnTheRight for the group-by
     * rendering.
     */
    public String getHTMLStringForGroupBy() {
        String html = "";

        if (!this.customDisplayValueHtml.isEmpty()) {
            html = this.customDisplayValueHtml;
        }
        else {
            if (this.showGroupText && !this.displayText.isEmpty() && !this.groupTextPositionOnTheRight) {
                html = OWASPHelper.escapeHtmlAttribute(this.displayText) + " ";
            }

            if (!this.localImagePath.isEmpty()) {
                String imageStyle = getHTMLAttributePrefix().concat(OWASPHelper.escapeCSS(this.localImagePath)).concat(getHTMLAttributeSuffix());
                html += HTML_PREFIX.concat(OWASPHelper.escapeHtmlAttribute(imageStyle)).concat(HTML_SUFFIX);
            }

            if (this.showGroupText && !this.displayText.isEmpty() && this.groupTextPositionOnTheRight) {
                html = html + " " + OWASPHelper.escapeHtmlAttribute(this.displayText);
            }
        }
        return html;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public boolean isDisplayTextPositionOnTheRight() {
        return displayTextPositionOnTheRight;
    }

    public boolean isFilterTextPositionOnTheRight() {
        return filterTextPositionOnTheRight;
    }

    public boolean isGroupTextPositionOnTheRight() {
        return groupTextPositionOnTheRight;
    }

    public boolean isShowDisplayText() {
        return showDisplayText;
    }

    public boolean isShowFilterText() {
        return showFilterText;
    }

    public boolean isShowGroupText() {
        return showGroupText;
    }

    public void setCustomDisplayValueHtml(String customDisplayValueHtml) {
        this.customDisplayValueHtml = customDisplayValueHtml;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setDisplayTextPositionOnTheRight(boolean displayTextPositionOnTheRight) {
        this.displayTextPositionOnTheRight = displayTextPositionOnTheRight;
    }

    public void setFilterTextPositionOnTheRight(boolean filterTextPositionOnTheRight) {
        this.filterTextPositionOnTheRight = filterTextPositionOnTheRight;
    }

    public void setGroupTextPositionOnTheRight(boolean groupTextPositionOnTheRight) {
        this.groupTextPositionOnTheRight = groupTextPositionOnTheRight;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setShowDisplayText(boolean showDisplayText) {
        this.showDisplayText = showDisplayText;
    }

    public void setShowFilterText(boolean showFilterText) {
        this.showFilterText = showFilterText;
    }

    public void setShowGroupText(boolean showGroupText) {
        this.showGroupText = showGroupText;
    }
}
