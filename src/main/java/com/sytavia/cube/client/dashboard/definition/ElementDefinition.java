/*
 * Shared state and sizing logic for element definitions: grid placement, maximized, pinned and
 * auto-refresh flags, optional settings and an id. Subclasses supply the type, may override the
 * preferred size in em, and implement copy() through a copy constructor that calls the one here.
 * setPreferredSize turns the em size into grid tiles, either scaled against the dashboard's grid
 * or, in the one-column view, normalized so the shorter side is 6 tiles. updateElementId records
 * the current grid bounds as the element's id.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Base class representing all attributes used to configure a dashboard element.
 *
 */
public abstract class ElementDefinition implements IsCubeSerializable, SettingsProvider {

    private static final long serialVersionUID = 7242702127547364716L;
    
    /**
     * Tile count for the shorter side of an element in the one-column view.
     */
    private static final double ONE_COLUMN_VIEW_PREFERRED_MIN_TILES = 6.0;

    private GridBounds gridBounds = null;
    private boolean maximized = false;
    private boolean pinned = false;
    private boolean autoRefresh;
    private Integer autoRefreshInterval; 
    private ElementSettings elementSettings = null;
    private ElementId elementId;


    public ElementDefinition() {}
    
    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public ElementDefinition(ElementDefinition other) {
        // Bounds and settings get fresh objects when present and stay null when absent; the id is
        // the same object as in the source.
        if (other.gridBounds != null) {
            this.gridBounds = new GridBounds(other.gridBounds);
        }
        if (other.elementSettings != null) {
            this.elementSettings = new ElementSettings(other.elementSettings);
        }
        this.maximized = other.maximized;
        this.pinned = other.pinned;
        this.autoRefresh = other.autoRefresh;
        this.autoRefreshInterval = other.autoRefreshInterval;
        this.elementId = other.elementId;
    }
    
    public abstract ElementType  getType();
    
    /**
     * Default of 35 em wide by 20 em tall; subclasses override it for other shapes.
     */
    public ElementSizeEm getPreferredSize() {
        return new ElementSizeEm(35, 20);
    }

    /**
     * @return the bounds
     */
    public GridBounds getGridBounds() {
        return gridBounds;
    }

    /**
     * @param gridBounds the gridBounds to set
     */
    public void setGridBounds(GridBounds gridBounds) {
        this.gridBounds = gridBounds;
    }
    
    /**
     * @return the elementSettings
     */
    public ElementSettings getElementSettings() {
        return elementSettings;
    }

    /**
     * @param elementSettings the elementSettings to set
     */
    public void setElementSettings(ElementSettings elementSettings) {
        this.elementSettings = elementSettings;
    }
    
    public boolean isMaximized() {
        return maximized;
    }
    
    /**
     * @param maximized the maximized to set
     */
    public void setMaximized(boolean maximized) {
        this.maximized = maximized;
    }
    
    public boolean isPinned() {
        return pinned;
    }

    /**
     * @param pinned the pinned to set
     */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Each subclass overrides this with its own return type; the type parameter lets callers
     * assign the result without a cast.
     */
    public abstract <T extends ElementDefinition> T copy();

    @SuppressWarnings("unchecked")
    public <T extends ElementDefinition> T cast() {
        // Unchecked: the compiler cannot verify T, so a wrong target type fails with
        // ClassCastException only where the result is used.
        return (T) this;
    }
    
    public void setPreferredSize(int numberOfTiles, int dashboardGridWidth, int dashboardGridHeight, boolean oneColumnView) {
        // Bounds are created on demand because both branches below write into them.
        if (gridBounds == null) {
            gridBounds = new GridBounds();
        }
        if (oneColumnView) {
            // In the one-column view the tile count and the grid sizes are not used.
            setNormalPreferredSizeFromOneColumnView();
        } else {
            // Example: the default 35 em width with 24 tiles on a grid width of 100 gives ceil(35
            // * 24 / 100) = ceil(8.4) = 9 tiles.
            gridBounds.setW(getPreferredWidth(numberOfTiles, dashboardGridWidth));
            gridBounds.setH(getPreferredHeight(numberOfTiles, dashboardGridHeight));
        }
    }

    public int getPreferredHeight(int numberOfTiles, int dashboardGridHeight) {
        return emToTile(getPreferredSize().getHeight(), numberOfTiles, dashboardGridHeight);
    }
    
    void updateElementId() {
        // Called from DashboardDefinition.updateElementIds; the id reflects the bounds at call
        // time.
        this.elementId = new ElementId(getGridBounds());
    }
    
    /**
     * 
     * @param numberOfTiles
     * @param dashboardGridWidth
     * @return the preferred width in tiles
     */
    private int getPreferredWidth(int numberOfTiles, int dashboardGridWidth) {
        return emToTile(getPreferredSize().getWidth(), numberOfTiles, dashboardGridWidth);
    }

    private void setNormalPreferredSizeFromOneColumnView() {
        ElementSizeEm preferredSize = this.getPreferredSize();
        if (preferredSize.getHeight() > preferredSize.getWidth()) {
            // width = norm
            gridBounds.setW(6);
            // Example: 25 by 40 em gives (int)(6 / 25 * 40) = (int)9.6 = 9 tiles high, the cast
            // rounding down.
            gridBounds.setH((int)((ONE_COLUMN_VIEW_PREFERRED_MIN_TILES / preferredSize.getWidth()) * preferredSize.getHeight()));
        } else {
            // height = norm
            double multiplyFactor = ONE_COLUMN_VIEW_PREFERRED_MIN_TILES / preferredSize.getHeight();
            // Example: the default 35 by 20 em gives a factor of 0.3 and width (int)10.5 = 10; the
            // width is capped at 24 tiles.
            int width = (int)(multiplyFactor * preferredSize.getWidth());
            gridBounds.setW(Math.min(24, width));
            gridBounds.setH(6);
        }
    }

    /**
     * 
     * @param em the size in em to be translated to tiles
     * @param numberOfTiles
     * @param dashboardGridSize 
     * @return the size in tiles
     */
    private int emToTile(int em, int numberOfTiles, int dashboardGridSize) {
        // Rounds up, so any fraction becomes a whole tile. The division is in double, so a grid
        // size of 0 with a positive numerator yields infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        return (int)(Math.ceil(((double)em * numberOfTiles) / (dashboardGridSize)));
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public Integer getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(Integer autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public ElementId getElementId() {
        return elementId;
    }

    public void setElementId(ElementId elementId) {
        this.elementId = elementId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ElementDefinition that = (ElementDefinition) o;
        // The getClass() check makes definitions of different subclasses unequal even when base
        // fields match; subclasses build on this by calling super.equals.
        return maximized == that.maximized
                && pinned == that.pinned
                && autoRefresh == that.autoRefresh
                && Objects.equals(gridBounds, that.gridBounds)
                && Objects.equals(autoRefreshInterval, that.autoRefreshInterval)
                && Objects.equals(elementSettings, that.elementSettings)
                && Objects.equals(elementId, that.elementId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gridBounds, maximized, pinned, autoRefresh, autoRefreshInterval, elementSettings, elementId);
    }
}
