/*
 * Identifies a tab by a numeric type and a string id, and finds tabs that are already open with
 * that identity. Instances are built only through the create factories, and equals and hashCode
 * use only id and type. createCompareValue joins the same pair into a "type|id" key, which native
 * JavaScript passes to each open window's entry point so that window can report, and optionally
 * select, a matching tab. getAlreadyOpenTab instead scans the widgets of one panel directly, and a
 * separate native lookup finds external windows by a cleaned window name.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cubeHelper.client.browser.CubeWindow;

import java.util.Objects;

public class CubeTabInfo {
    public static final String CLOSETAB = "closetab";
    public static final String SAVEANDCOMPLETE = "saveandcomplete";
    public static final String CLEARTAB = "cleartabafterexternalaction";
    public static final String CLEARVIEWER = "clearviewer";
    public static final String LOADDOCINVIEWER = "loaddoc";
    public final static String CUSTOM = "custom_";
    /**
     * The constructor defaults id to "" and type to 0, and the factories then overwrite both;
     * customIconID stays null unless the icon factory sets it.
     */
    private String id, name, customIconID;
    private NavigationTabInfo toolbar;
    private int type;

    /**
     * Private so callers must use create; a type of 0 counts as no identity, so every lookup
     * method returns false or null for it.
     */
    private CubeTabInfo() {
        this.type = 0;
        this.id = "";
    }

    /**
     * This Method creates a CubeTabInfo Object with no Icon
     */
    public static CubeTabInfo create(String name, int type, String id, NavigationTabInfo toolbar) {
        CubeTabInfo newInstance = new CubeTabInfo();
        newInstance.name = name;
        newInstance.id = id;
        newInstance.type = type;
        newInstance.toolbar = toolbar;
        return newInstance;
    }

    /**
     * This Method creates a CubeTabInfo Object and sets the Icon of the given
     * Custom Element ID for it
     */
    public static CubeTabInfo create(String name, int type, String id, NavigationTabInfo toolbar, String customIconID) {
        CubeTabInfo newInstance = new CubeTabInfo();
        newInstance.name = name;
        newInstance.id = id;
        newInstance.type = type;
        newInstance.customIconID = customIconID;
        newInstance.toolbar = toolbar;
        return newInstance;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCustomIconID() {
        return customIconID;
    }

    /**
     * Shorthand that selects the found tab (select is true) and ignores no window.
     */
    public static boolean ifTabAlreadyOpen(CubeTabPanelBase panel, String id, int type) {
        return ifTabAlreadyOpen(panel, id, type, true);
    }

    public static boolean ifTabAlreadyOpen(CubeTabPanelBase panel, String id, int type, boolean select) {
        return ifTabAlreadyOpen(panel, id, type, select, "");
    }

    /**
     * Returns false without searching when panel or id is null or type is 0. The panel is only
     * checked for null and is never searched, because the lookup goes over all windows.
     */
    public static boolean ifTabAlreadyOpen(CubeTabPanelBase panel, String id, int type, boolean select,
            String ignoreThisWindow) {
        boolean isOpen = false;
        if (panel != null && id != null && type != 0) {
            String value = createCompareValue(type, id);
            isOpen = checkIfTabAlreadyOpenOverAllWindows(value, select, ignoreThisWindow);
            if (isOpen) {
                // A match was found in some window, so the workspace's pressed-Ctrl state is
                // cleared.
                MainEntryPoint.get().getTabbedWorkSpace().clearCtrlPressed();
            }
        }
        return isOpen;
    }

    /**
     * The tab must not be null; returns null when it has no tab info.
     */
    public static String createCompareValue(CubeTab tab) {
        String value = null;
        if (tab.getTabInfo() != null) {
            value = createCompareValue(tab.getTabInfo().type, tab.getTabInfo().id);
        }
        return value;
    }

    /**
     * For example, type 3 and id "abc" give the key "3|abc", which matches the key
     * checkIfWindowHasTab receives.
     */
    public static String createCompareValue(int type, String id) {
        return "" + type + "|" + id;
    }


    /**
     * Asks every open window, this one too (listed under "self"), whether it holds a tab with this
     * key, skipping only a key equal to this window's name; the first positive answer ends the
     * search. The ignoreThisWindow argument is not read here.
     */
    private native static boolean checkIfTabAlreadyOpenOverAllWindows(String id, boolean select,
            String ignoreThisWindow) /*-{
                                     var wins = $wnd.top.getAllOpenCubeWindows(); for ( var w in wins) { var win =
                                     wins[w]; if (w != $wnd.name) { if (win.getMainEntryPoint() != null &&
                                     win.getMainEntryPoint().@com.sytavia.cube.client.MainEntryPoint::checkIfWindowHasTab(Ljava/lang/String;Z)(id,
                                     select)) { return true; } } } return false; }-*/;

    /**
     * Searches only the given panel, matching id by exact string comparison and type by equality.
     * The first match is selected in the panel and returned, and the search stops there; with no
     * match or invalid input it returns null.
     */
    public static CubeTab getAlreadyOpenTab(CubeTabPanelData panel, String id, int type) {
        CubeTab tab = null;
        if (panel != null && id != null && type != 0) {
            for (int i = 0, len = panel.getWidgetCount(); i < len; i++) {
                Widget widget = panel.getWidget(i);
                if (widget instanceof CubeTab) {
                    CubeTab currTab = (CubeTab) widget;
                    CubeTabInfo currInfo = currTab.getTabInfo();
                    if (currInfo != null) {
                        if (id.compareTo(currInfo.id) == 0 && type == currInfo.type) {
                            tab = currTab;
                            panel.selectTab(panel.getWidgetIndex(tab));
                            break;
                        }
                    }
                }
            }
        }
        return tab;
    }

    public static void focusExternalWindow(String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        // Dashes become underscores before the name is cleaned, so "a-b" is looked up as a window
        // name built from "a_b".
        id = CubeWindow.getClearWindowName(id.replaceAll("-", "_"));
        // Always asks the matching window to select itself; whether one was found is discarded.
        checkByNameIfOpenInExternalWindowOverAllWindows(id, true);
    }

    /**
     * Returns false for a null or empty id without asking any window.
     */
    public static boolean checkByIdIfOpenInExternalWindow(String id, boolean select) {
        if (id == null || id.isEmpty()) {
            return false;
        }
        id = CubeWindow.getClearWindowName(id.replaceAll("-", "_"));
        return checkByNameIfOpenInExternalWindowOverAllWindows(id, select);
    }

    /**
     * Asks every non-null entry in the top window's registry whether it is identified by this
     * name; unlike the tab lookup, no window is skipped. The first true answer ends the loop.
     */
    private native static boolean checkByNameIfOpenInExternalWindowOverAllWindows(String windowName, boolean select) /*-{
                                     var wins = $wnd.top.getAllOpenCubeWindows(); for ( var w in wins) { var win = wins[w];
                                     if ((win!=null)&&(win.checkIfThisWindowIsIdentifiedByName(windowName,select))) { return true;
                                     }

                                     } return false;
                                     }-*/;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Equal when id and type match; name, icon and toolbar are ignored, which keeps this
     * consistent with hashCode.
     */
    public boolean equals(Object obj) {
        if (obj instanceof CubeTabInfo) {
            CubeTabInfo other = (CubeTabInfo) obj;
            if (this.id.compareTo(other.id) == 0 && this.type == other.type)
            {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return toStringImpl().toString();
    }

    /**
     * Protected so subclasses can append more fields. For example, name "Doc", type 3 and id "abc"
     * give "name[Doc]type[3]id[abc]".
     */
    protected StringBuilder toStringImpl() {
        StringBuilder result = new StringBuilder();
        result.append("name[" + this.name + "]");
        result.append("type[" + this.type + "]");
        result.append("id[" + this.id + "]");
        return result;
    }

    /**
     * Returns null when no toolbar info was given; otherwise it returns whatever getInstance
     * yields for it.
     */
    public NavigationIcons getToolbar() {
        if (toolbar != null) {
            return toolbar.getInstance();
        }
        return null;
    }

    public NavigationTabInfo getToolbarInfo() {
        return toolbar;
    }

    public int hashCode() {
        return Objects.hash(id, type);
    }
}
