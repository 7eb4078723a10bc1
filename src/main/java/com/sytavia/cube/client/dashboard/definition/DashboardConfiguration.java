/*
 * Holds the look and behaviour settings of one dashboard: names, namespace, two background colors
 * with a gradient direction, custom icon and wallpaper ids, element border color, style and
 * thickness, header size and an auto-open flag. createDefault fills a fresh instance from the
 * static default getters, and the copy constructor duplicates another configuration. The has…
 * methods combine fields to decide what to render; for example, a wallpaper id switches off both
 * background color modes. equals and hashCode cover the same thirteen fields.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.Gradient;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 *
 * A Dashboard configuration is defining the generic settings for a dashboard.
 *
 */
public class DashboardConfiguration implements IsCubeSerializable {

    private static final long serialVersionUID = -8172898642451548037L;

    private String dashboardName;

    private String namespaceId;

    private Color backgroundColor1;

    private Color backgroundColor2;

    private String customIconId;

    private String wallpaperCustomImageId;

    private Gradient.Direction gradientDirection;

    private Color elementBorderColor;

    private BorderStyle elementBorderStyle;

    /**
     * Boxed so a configuration can hold no thickness at all; hasVisibleThickness treats null as
     * invisible.
     */
    private Integer elementBorderThickness;

    private HeaderSize elementHeaderSize;

    /**
     * Stays false unless set, including in createDefault, which does not touch it.
     */
    private boolean autoOpen;

    /**
     * Optional label; getDisplayName falls back to dashboardName when this is blank.
     */
    private String displayName;

    public DashboardConfiguration() {
        // Default Constructor
    }

    /**
     * Copies every field, reading displayName directly rather than through getDisplayName. That
     * way an unset display name stays unset instead of becoming the dashboard name. Colors and
     * other objects are shared by reference, not cloned, and a null argument throws
     * NullPointerException.
     */
    public DashboardConfiguration(DashboardConfiguration configuration) {
        this.dashboardName = configuration.getDashboardName();
        this.displayName = configuration.displayName;
        this.namespaceId = configuration.getNamespaceId();
        this.backgroundColor1 = configuration.getBackgroundColor1();
        this.backgroundColor2 = configuration.getBackgroundColor2();
        this.customIconId = configuration.getCustomIconId();
        this.wallpaperCustomImageId = configuration.getWallpaperCustomImageId();

        this.gradientDirection = configuration.getGradientDirection();

        this.elementBorderColor = configuration.getElementBorderColor();
        this.elementBorderStyle = configuration.getElementBorderStyle();
        this.elementBorderThickness = configuration.getElementBorderThickness();
        this.elementHeaderSize = configuration.getElementHeaderSize();
        this.autoOpen = configuration.isAutoOpen();
    }

    /**
     * Sets both names and every default except customIconId, wallpaperCustomImageId, displayName
     * and autoOpen, which stay null or false. The result has white on white, gradient NONE, a
     * black border with style NONE and thickness 1, and MEDIUM headers. So hasVisibleBorder and
     * hasGradientBackgroundColors are false, while hasSingleBackgroundColor is true.
     */
    public static DashboardConfiguration createDefault(String dashboardName, String namespaceId) {
        DashboardConfiguration dashboardConfiguration = new DashboardConfiguration();
        dashboardConfiguration.setDashboardName(dashboardName);
        dashboardConfiguration.setNamespaceId(namespaceId);

        dashboardConfiguration.setBackgroundColor1(getDefaultBackgroundColor1());
        dashboardConfiguration.setBackgroundColor2(getDefaultBackgroundColor2());
        dashboardConfiguration.setGradientDirection(getDefaultGradientDirection());

        dashboardConfiguration.setElementBorderColor(getDefaultElementBorderColor());
        dashboardConfiguration.setElementBorderStyle(getDefaultElementBorderStyle());
        // The int default is autoboxed to Integer 1 for the setter.
        dashboardConfiguration.setElementBorderThickness(getDefaultElementBorderThickness());
        dashboardConfiguration.setElementHeaderSize(getDefaultElementHeaderSize());
        
        return dashboardConfiguration;
    }

    /**
     * Both background defaults are white, so a default gradient would run white to white; the
     * default NONE direction switches it off anyway.
     */
    public static Color getDefaultBackgroundColor1() {
        return ColorHelper.WHITE;
    }

    public static Color getDefaultBackgroundColor2() {
        return ColorHelper.WHITE;
    }

    public static Gradient.Direction getDefaultGradientDirection() {
        return Gradient.Direction.NONE;
    }

    public static Color getDefaultElementBorderColor() {
        return ColorHelper.BLACK;
    }

    public static BorderStyle getDefaultElementBorderStyle() {
        return BorderStyle.NONE;
    }

    public static int getDefaultElementBorderThickness() {
        return 1;
    }
    
    public static HeaderSize getDefaultElementHeaderSize() {
        // FOR NEW INSTANCES THE  DEFAULT VALUE IS MEDIUM
        return HeaderSize.MEDIUM;
    }

    public String getDisplayName() {
        // With displayName null or blank and dashboardName "Sales", this returns "Sales"; with
        // displayName "Q3 Sales" it returns that. If both are null, the result is null.
        if (StringHelper.isNotBlank(displayName)) {
            return displayName;
        }
        return dashboardName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDashboardName() {
        return dashboardName;
    }

    public void setDashboardName(String dashboardName) {
        this.dashboardName = dashboardName;
    }

    public String getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(String namespaceId) {
        this.namespaceId = namespaceId;
    }

    public void setBackgroundColor1(Color backgroundColor1) {
        this.backgroundColor1 = backgroundColor1;
    }

    public Color getBackgroundColor1() {
        return backgroundColor1;
    }

    public void setBackgroundColor2(Color backgroundColor2) {
        this.backgroundColor2 = backgroundColor2;
    }

    public Color getBackgroundColor2() {
        return backgroundColor2;
    }

    public void setCustomIconId(String customIconId) {
        this.customIconId = customIconId;
    }

    public String getCustomIconId() {
        return customIconId;
    }

    /**
     * Only null counts as absent; an empty id still returns true.
     */
    public boolean hasCustomIconId() {
        return customIconId != null;
    }

    public void setWallpaperCustomImageId(String wallpaperCustomImageId) {
        this.wallpaperCustomImageId = wallpaperCustomImageId;
    }

    public String getWallpaperCustomImageId() {
        return wallpaperCustomImageId;
    }

    public boolean hasWallpaperCustomImageId() {
        return wallpaperCustomImageId != null;
    }

    public void setGradientDirection(Gradient.Direction gradientDirection) {
        this.gradientDirection = gradientDirection;
    }

    public Gradient.Direction getGradientDirection() {
        return gradientDirection;
    }

    /**
     * All four conditions must hold: a direction other than NONE, no wallpaper, and two colors
     * that ColorHelper.isNullOrDefault rejects. With direction NONE this returns false whatever
     * the colors, and any wallpaper id also makes it false.
     */
    public boolean hasGradientBackgroundColors() {
        return gradientDirection != Gradient.Direction.NONE
                && !hasWallpaperCustomImageId()
                && !ColorHelper.isNullOrDefault(backgroundColor1)
                && !ColorHelper.isNullOrDefault(backgroundColor2);
    }

    public boolean hasSingleBackgroundColor() {
        // Needs only a non-null first color and no wallpaper. backgroundColor2 and
        // gradientDirection are ignored, so this can be true at the same time as
        // hasGradientBackgroundColors.
        return !hasWallpaperCustomImageId() && backgroundColor1 != null;
    }

    public void setElementBorderColor(Color elementBorderColor) {
        this.elementBorderColor = elementBorderColor;
    }

    public void setElementBorderStyle(BorderStyle elementBorderStyle) {
        this.elementBorderStyle = elementBorderStyle;
    }

    public void setElementBorderThickness(Integer elementBorderThickness) {
        this.elementBorderThickness = elementBorderThickness;
    }

    public Color getElementBorderColor() {
        return elementBorderColor;
    }

    public BorderStyle getElementBorderStyle() {
        return elementBorderStyle;
    }

    public Integer getElementBorderThickness() {
        return elementBorderThickness;
    }
    
    public boolean hasVisibleBorder() {
        // Thickness and style must both pass. Thickness 1 with style NONE (the defaults) is
        // invisible, and so is SOLID with a thickness of 0 or null.
        return hasVisibleThickness() && hasVisibleBorderStyle();
    }
    
    public HeaderSize getElementHeaderSize() {
        return elementHeaderSize;
    }
    
    public void setElementHeaderSize(HeaderSize elementHeaderSize) {
        this.elementHeaderSize = elementHeaderSize;
    }

    public boolean hasElementHeaderSize() {
        return this.elementHeaderSize != null;
    }

    private boolean hasVisibleBorderStyle() {
        // Only NONE fails this check; a null style passes.
        return this.elementBorderStyle != BorderStyle.NONE;
    }

    private boolean hasVisibleThickness() {
        // The null check comes first so that unboxing in the comparison cannot throw.
        return this.elementBorderThickness != null && this.elementBorderThickness > 0;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DashboardConfiguration that = (DashboardConfiguration) o;
        // Compares autoOpen and the enums with == and every other field with null-safe
        // Objects.equals. Keep this list and hashCode's in step when adding a field.
        return autoOpen == that.autoOpen
                && Objects.equals(dashboardName, that.dashboardName)
                && Objects.equals(namespaceId, that.namespaceId)
                && Objects.equals(backgroundColor1, that.backgroundColor1)
                && Objects.equals(backgroundColor2, that.backgroundColor2)
                && Objects.equals(customIconId, that.customIconId)
                && Objects.equals(wallpaperCustomImageId, that.wallpaperCustomImageId)
                && gradientDirection == that.gradientDirection
                && Objects.equals(elementBorderColor, that.elementBorderColor)
                && elementBorderStyle == that.elementBorderStyle
                && Objects.equals(elementBorderThickness, that.elementBorderThickness)
                && elementHeaderSize == that.elementHeaderSize
                && Objects.equals(displayName, that.displayName);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, with autoOpen boxed to Boolean.
        return Objects.hash(
            dashboardName,
            namespaceId,
            backgroundColor1,
            backgroundColor2,
            customIconId,
            wallpaperCustomImageId,
            gradientDirection,
            elementBorderColor,
            elementBorderStyle,
            elementBorderThickness,
            elementHeaderSize,
            autoOpen,
            displayName
        );
    }

}
