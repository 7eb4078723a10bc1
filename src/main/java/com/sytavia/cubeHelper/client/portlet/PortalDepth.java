package com.sytavia.cubeHelper.client.portlet;

/**
 * This enum defines the layering of the webcube.
 * 
 * 
 */
public enum PortalDepth {
    /**
     * eg. Document preview can obscure action bars.
     */
    GLASS_PANEL(80),
    /**
     * eg. only displayed inside the glass panel.
     */
    PLEASE_WAIT(120),
    /**
     * The login dialog must be displayed above all.
     */
    LOGIN_DIALOG(140),
    /**
     * The Error Dialog must be the highest element and should be always visible to the user.
     */
    ERROR_DIALOG(160);

    /**
     * Higher depth values are stacked above lower ones, e.g. ERROR_DIALOG (160) sits above
     * LOGIN_DIALOG (140), which sits above GLASS_PANEL (80).
     */
    private int depth;

    /**
     * Constructor
     * 
     * @param depth required depth
     */
    PortalDepth(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

}
