package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressHandler;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressManager;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup menu that can be nested: each submenu keeps a link to its parent, so an item click or a
 * mouse-over outside a submenu can close the chain upwards. It also acts as an ESC key handler
 * while it is shown.
 */
public class BasicContextMenu extends PopupPanel implements CubeKeyPressHandler {

    /**
     * Created with this menu, so hide() can notify its close handlers;
     * getContextMenuEventListener() exposes it for registering handlers.
     */
    private ContextMenuEventListener eventListener = new ContextMenuEventListener(this);

    /**
     * The slide down right css class name.
     */
    protected static final String SLIDE_DOWN_RIGHT = "slide-down-right";

    /**
     * The slide down left css class name.
     */
    protected static final String SLIDE_DOWN_LEFT = "slide-down-left";

    /**
     * The css class name of the context menu.
     */
    public static final String CCS_CLASS_CUBE_CONTEXT_MENU = "cubecontextmenu";

    private String firstElementNoBorderCssName = "cubecontextmenuelementNoBorder";

    /**
     * Padding between the panel and the entries.
     */
    public static final int PADDING = 20;

    /**
     * Contains the parent context menu. gets the null value if this is the root context menu.
     */
    private BasicContextMenu parentContextMenu;

    /**
     * The root vertical panel.
     */
    protected VerticalPanel grid = new VerticalPanelRTLCompatible();

    /**
     * Holds the menu grid and carries the slide animation class; it sits inside the padded overlay
     * panel vp.
     */
    protected SimplePanel sp = new SimplePanel();
    /**
     * Wrapper rebuilt on every attachToMenu; show() swaps its content between the grid and a
     * scroll panel.
     */
    private SimplePanel gridWrapper;

    /**
     * The overlay vertical panel for capturing mouse moves.
     */
    private VerticalPanel vp = new VerticalPanelRTLCompatible() {

        @Override
        public void onBrowserEvent(Event event) {
            // On mouse over outside of this menu, close it and check the parent menu as well
            if (DOM.eventGetType(event) == Event.ONMOUSEOVER) {
                // The mouse-over reaches the overlay, whose spacing forms a PADDING-wide margin
                // around the menu, so a hover there means the pointer has left the menu body. The
                // parent is tested only when this menu actually closed, so moving back into the
                // parent keeps the parent open.
                if (doMouseOver(event, BasicContextMenu.this)) {
                    if (getParentContextMenu() != null) {
                        doMouseOver(event, getParentContextMenu());
                    }
                }
            }
            // Runs after the close checks so the normal widget event handling still takes place.
            super.onBrowserEvent(event);
        }

        /**
         * Closes the context menu if the mouse is outside of it.
         *
         * @param event the mouse event
         * @param menu the context menu to test
         * @return true if the context menu was closed.
         */
        private boolean doMouseOver(Event event, BasicContextMenu menu) {
            // Client coordinates are relative to the viewport and absolute positions to the page,
            // so the scroll offsets are added before comparing.
            int xPos = Window.getScrollLeft();
            int yPos = Window.getScrollTop();
            // Strict comparisons: a pointer exactly on an edge counts as outside and closes the
            // menu.
            if (event.getClientX() + xPos > menu.getAbsoluteLeft() && event.getClientX() + xPos < menu.getAbsoluteLeft() + menu.getOffsetWidth() &&
                    event.getClientY() + yPos < menu.getAbsoluteTop() + menu.getOffsetHeight() && event.getClientY() + yPos > menu.getAbsoluteTop()) {
                return false;
            }
            menu.hide();
            return true;
        }
    };

    private String animationStyle = "slide-down-right";

    /**
     * If true, the available height is measured from the top position of the context menu
     * and the menu is not moved upwards when the window height is too small.
     */
    private boolean positionTopFix = false;

    /**
     * autoHide is passed to PopupPanel unchanged. The empty title attribute on the popup element
     * keeps tooltips of enclosing elements from showing over the menu.
     */
    public BasicContextMenu(boolean autoHide) {
        super(autoHide);
        setStyleName(CCS_CLASS_CUBE_CONTEXT_MENU);
        vp.setSpacing(PADDING);
        vp.sinkEvents(Event.MOUSEEVENTS | Event.ONMOUSEOVER);
        vp.add(sp);
        add(vp);
        sp.setStyleName("cubecontextmenugrid");
        getElement().setAttribute("title", "");

        // Runs last because setAnimationStyle needs sp to exist and to have its style name already
        // set.
        fixRTLReversedAnimationDirections();
    }

    /**
     * Fixes the reversed animation style for RTL browsers. Should be called on every
     * {@link BasicContextMenu} that can be used in this browser scenario.
     */
    protected void fixRTLReversedAnimationDirections() {
        if (RTLController.isRTLViewMode()) {
            setAnimationStyle(SLIDE_DOWN_LEFT);
        } else {
            setAnimationStyle(SLIDE_DOWN_RIGHT);
        }
    }

    /**
     * Sets a widget as element to the context menu. if parameter index is {@code -1}, then it will be added at the end of the list.
     *
     * @param widget A cube context list item
     */
    protected void attachToMenu(Widget widget, int index) {
        if (widget != null) {
            // Any index of -1, or past the end, appends the widget; any other index inserts it
            // before the widget at that position.
            if (index == -1 || index >= grid.getWidgetCount()) {
                grid.add(widget);
            } else {
                grid.insert(widget, index);
            }

            // The grid is wrapped anew each time so that sp always holds a fresh wrapper with the
            // behind-frame overlay attached.
            gridWrapper = new SimplePanel(grid);
            sp.setWidget(gridWrapper);

            BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue(gridWrapper.getElement(), true);
        }
    }

    /**
     * Sets the parent context menu.
     * @param parentContextMenu
     */
    public void setParentContextMenu(BasicContextMenu parentContextMenu) {
        this.parentContextMenu = parentContextMenu;
    }

    /**
     * @return The parent context menu
     */
    public BasicContextMenu getParentContextMenu() {
        return parentContextMenu;
    }

    public void setPosition(int x, int y) {
        setPopupPosition(x, y);
    }

    /**
     * override this method, and cleanup this context menu.
     */
    public void cleanup() {

    }

    /**
     * override this method to run a action on a context menu item action
     */
    public void onItemClicked() {
        // Hides this menu first, then walks up the parent chain so that every ancestor menu closes
        // as well.
        hide();
        if (parentContextMenu != null) {
            parentContextMenu.onItemClicked();
        }
    }

    @Override
    public void hide() {
        // Close handlers run before the popup is actually hidden. The key entry is removed
        // afterwards, so ESC stops reaching this menu.
        if (eventListener != null) {
            eventListener.onCloseContextMenu();
        }
        super.hide();
        CubeKeyPressManager.removeMagicKeyPressEntry(this);
    }

    @Override
    public void hide(boolean autoClosed) {
        // An automatic close does not pass through hide(), so the same steps are run here.
        if (autoClosed && eventListener != null) {
            eventListener.onCloseContextMenu();
        }
        super.hide(autoClosed);
        if (autoClosed) {
            CubeKeyPressManager.removeMagicKeyPressEntry(this);
        }
    }

    @Override
    public CubeKeyPressAnswer runCubeKeyPress(com.sytavia.cubeHelper.client.browser.CubeKeyPressHandler.CubeKeyPressType type) {
        if (type == CubeKeyPressType.ESC){
            hide();
            return CubeKeyPressAnswer.VALID_EXECUTE;
        }
        return CubeKeyPressAnswer.SKIP_HANDLER;
    }

    @Override
    public void show() {
        // The position fix and the height measurements below need real offset sizes, which exist
        // only after the popup is shown.
        super.show();
        fixContextMenuPosition();
        fixUnneededTopBorder();
        CubeKeyPressManager.addMagicKeyPressEntry(this);
        addStyleName("animate");
        // Resets any height left from an earlier show before the content is measured again.
        sp.setHeight("");
        if (gridWrapper != null) {
            int possibleHeight = Window.getClientHeight();
            if (positionTopFix) {
                possibleHeight -= getPopupTop();
                possibleHeight -= PADDING;
            }
            // Puts the grid back in place of a scroll panel from an earlier show before measuring.
            // objectHeightDifference is the frame and padding around the content. Example:
            // outerHeight 500 and content 480 give 20; with possibleHeight 300 the scroll panel
            // gets 280px.
            gridWrapper.setWidget(grid);
            int outerHeight = sp.getOffsetHeight();
            int objectHeightDifference = outerHeight - sp.getWidget().getOffsetHeight();
            if (possibleHeight < outerHeight) {
                ScrollablePanelWithoutScrollbar scrollPanel = new ScrollablePanelWithoutScrollbar(false);
                scrollPanel.setHeight((possibleHeight - objectHeightDifference) + "px");
                scrollPanel.add(grid);
                gridWrapper.setWidget(scrollPanel);
                scrollPanel.resize();
            }
        }
    }

    protected String getAnimationStyle() {
        return animationStyle;
    }

    protected void setAnimationStyle(String animationStyle) {
        // The old class is removed and the animation stopped with a reflow before the new class is
        // added. This restarts the CSS animation instead of leaving the previous one applied.
        sp.removeStyleName(this.animationStyle);
        Element element = sp.getElement();
        CubeAnimationHelper.stopAnimation(element);
        CubeAnimationHelper.triggerReflow(element);
        this.animationStyle = animationStyle;
        sp.addStyleName(this.animationStyle);
    }

    /**
     * Sets the animation style depending on the anchor corner.
     * @param anchorCorner
     */
    public void setAnimationStyle(AnchorCorner anchorCorner) {
        // TOP_RIGHT slides down to the left; every other corner slides down to the right.
        String oldAnimationStyle = this.animationStyle;

        switch (anchorCorner) {
            case TOP_RIGHT:
                this.animationStyle = SLIDE_DOWN_LEFT;
                break;
            default:
                // Top left is the default case
                this.animationStyle = SLIDE_DOWN_RIGHT;
                break;
        }

        Element element = sp.getElement();
        sp.removeStyleName(oldAnimationStyle);
        CubeAnimationHelper.stopAnimation(element);
        CubeAnimationHelper.triggerReflow(element);
        sp.addStyleName(this.animationStyle);
    }

    /**
     * Sets the animation style depending on the go right status.
     * @param goRight true when the sub menu will open to the right, otherwise to the left.
     */
    public void setAnimationStyleGoRight(boolean goRight) {
        // A submenu that opens to the right is anchored at its top-left corner.
        if (goRight) {
            setAnimationStyle(AnchorCorner.TOP_LEFT);
        } else {
            setAnimationStyle(AnchorCorner.TOP_RIGHT);
        }
    }

    /**
     * Clear all elements from this menu.
     */
    public void clear() {
        // Removes the entries only; the sp and gridWrapper wrappers are left as they are.
        grid.clear();
    }

    /**
     * Fixes wrong top borders on context menu entries.
     */
    private void fixUnneededTopBorder() {
        // Only the first visible entry gets the no-border class; it is removed from all later
        // visible entries. Hidden entries are not changed. A null class name turns this off.
        int children = grid.getWidgetCount();
        if (children > 0 && null != firstElementNoBorderCssName) {
            boolean set = false;
            for (int i = 0; i < children; i++) {
                Widget current = grid.getWidget(i);
                if (current.isVisible()) {
                    if (!set) {
                        set = true;
                        current.addStyleName(firstElementNoBorderCssName);
                    } else {
                        current.removeStyleName(firstElementNoBorderCssName);
                    }
                }
            }
        }
    }

    /**
     * Fixes to the context menu position, so that the context menu is displayed in the client area.
     */
    private void fixContextMenuPosition() {
        // The popup position is shifted by PADDING because the overlay spacing surrounds the
        // visible menu. Example: popup left 100 gives x = 80.
        int x = getPopupLeft() - PADDING;
        int y = getPopupTop() - PADDING;
        int width = getOffsetWidth();
        int height = getOffsetHeight();

        int clientWidth = Window.getClientWidth();
        int clientHeight = Window.getClientHeight();

        boolean fixOffsets = false;

        // When the right edge passes the window, the menu is moved left so its visible right edge
        // meets the window edge.
        boolean oversize = clientWidth < x + width - PADDING;
        if (oversize) {
            fixOffsets = true;
            x = clientWidth - width + PADDING;
        }

        if (isWindowHeightTooSmall(y, height, clientHeight)) {
            fixOffsets = true;
            if (!positionTopFix) {
                // Unless positionTopFix is set, the menu flips upwards so it ends above the
                // requested point.
                y = y - height + PADDING;
            }
            // The top is clamped so the visible part never starts above the window. If the menu
            // was also too wide, it is placed to the left of the requested point instead.
            if (y < -PADDING) {
                y = -PADDING;
                if (oversize) {
                    x = getPopupLeft() - width + 2 * PADDING;
                }
            }
        }

        if (x < -PADDING) {
            fixOffsets = true;
            x = -PADDING;
        }

        if (fixOffsets) {
            // When the menu is pinned at the left edge, its content is clipped to the client width
            // so it cannot spill past the window.
            if (x == -PADDING) {
                sp.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
                sp.getElement().getStyle().setProperty("maxWidth", clientWidth, Style.Unit.PX);
            }
        }
        // Calls super directly, so subclasses that override setPopupPosition are bypassed here.
        super.setPopupPosition(x, y);
    }

    /**
     * Can be overridden to support the expected behavior when a sub menu is opened from a cube context menu.
     *
     * @param y the calculated top pixel position y.
     * @param height the height of the popup context menu.
     * @param clientHeight the height of the current browser window.
     * @return <code>true</code> if the window height is too small, otherwise <code>false</code>.
     */
    protected boolean isWindowHeightTooSmall(int y, int height, int clientHeight) {
        // Subtracts PADDING because the offset height includes the overlay spacing below the
        // visible menu.
        return clientHeight < y + height - PADDING;
    }

    /**
     * makes the first element of the context menu without a horizontal border line.
     * @param style
     */
    public void setFirstElementNoBorderCssName(String style) {
        this.firstElementNoBorderCssName = style;
    }

    public ContextMenuEventListener getContextMenuEventListener() {
        return eventListener;
    }

    /**
     * Sets if the context menu should only take the vertical space starting from its top position.
     *
     * @param positionTopFix if {@code true}, the available height is measured from the top position of the
     * context menu, otherwise the whole client height is used.
     */
    public void setPositionTopFix(boolean positionTopFix) {
        this.positionTopFix = positionTopFix;
    }

    /**
     * @return the real offset width of the context menu for child context menus.
     */
    public int getRealOffsetWidth() {
        // Width of the visible menu body without the overlay padding; child menus use it to
        // position themselves.
        return sp.getOffsetWidth();
    }

    /**
     * Adds the use-white-space-pre style to this context menu.
     */
    public void addUseWhiteSpacePre() {
        addStyleName("use-white-space-pre");
    }

    public static class ContextMenuEventListener {

        private BasicContextMenu menu = null;

        private List<MenuCloseHandler> closeHandlers = new ArrayList<>();

        public ContextMenuEventListener(BasicContextMenu menu) {
            this.menu = menu;
        }

        /**
         * Closes the context menu with the possibility to clear all close handlers.
         */
        public void closeContextMenu(boolean removeAllCloseHandlers) {
            // Handlers are cleared before hide(), so with true nothing is notified about this
            // close.
            if (removeAllCloseHandlers) {
                closeHandlers.clear();
            }
            menu.hide();
        }

        /**
         * Sets a menu close observer.
         * @param closeHandler a menu close observer.
         */
        public void onCloseContextMenu(MenuCloseHandler closeHandler) {
            closeHandlers.add(closeHandler);
        }

        protected void onCloseContextMenu() {
            for (MenuCloseHandler handler : closeHandlers) {
                handler.onClose(menu);
            }
        }
    }

    public static class ContextMenuEventListenerProxy extends ContextMenuEventListener {

        private ContextMenuEventListener subject = null;

        private List<MenuCloseHandler> temporaryCloseHandlers = null;

        private boolean onCloseTriggered = false;

        public ContextMenuEventListenerProxy() {
            super(null);
        }

        /**
         * Sets a menu close observer.
         * @param closeHandler a menu close observer.
         */
        @Override
        public void onCloseContextMenu(MenuCloseHandler closeHandler) {
            if (subject == null) {
                if (temporaryCloseHandlers == null) {
                    temporaryCloseHandlers = new ArrayList<>();
                }
                temporaryCloseHandlers.add(closeHandler);
            } else {
                subject.onCloseContextMenu(closeHandler);
            }
        }

        /**
         * Notifies the close handlers of the subject, or remembers the close if no subject is set yet.
         */
        @Override
        protected void onCloseContextMenu() {
            if (subject == null) {
                onCloseTriggered = true;
            } else {
                subject.onCloseContextMenu();
            }
        }

        /**
         * Set an subject which will have all close observers in the overridden {@link #onCloseContextMenu(MenuCloseHandler)}
         * method defined and the {@link #onCloseContextMenu()} is invoked (one time if the onCloseContextMenu was called before {@link #setSubject(ContextMenuEventListener)}.
         *
         * @param subject the subject to set.
         */
        public void setSubject(ContextMenuEventListener subject) {
            // Buffered handlers are forwarded first so a close recorded earlier reaches them. The
            // buffer is not emptied, so setting another subject registers the handlers again.
            this.subject = subject;
            if (temporaryCloseHandlers != null) {
                for (MenuCloseHandler closeHandler : temporaryCloseHandlers) {
                    this.subject.onCloseContextMenu(closeHandler);
                }
            }
            if (onCloseTriggered) {
                this.subject.onCloseContextMenu();
            }
        }
    }

    public interface MenuCloseHandler {

        public void onClose(BasicContextMenu menu);
    }

    public static enum AnchorCorner implements IsCubeSerializable {
        TOP_LEFT, TOP_RIGHT;
    }
}
