/*
 * Action that opens an external URL, carrying a URL configuration, a target frame name and window
 * settings. The constructor creates both configuration objects once, and the getters return those
 * same instances, so callers configure them in place. Only the target frame has a setter.
 * WindowConfiguration is a non-static inner class, so each instance is tied to an enclosing
 * ExternalConfigurationImpl.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.IExternalConfiguration;
import com.sytavia.evITAWeb.api.external.application.URLConfiguration;
import com.sytavia.evITAWeb.scripting.external.application.URLConfigurationImpl;

public class ExternalConfigurationImpl extends BasicAction implements IExternalConfiguration {

    private String targetFrame;
    private URLConfiguration urlConfiguration;
    private IWindowConfiguration windowConfiguration;

    public ExternalConfigurationImpl() {
        super();
        // Starts empty rather than null, so getTargetFrame returns a string even if setTargetFrame
        // is never called.
        targetFrame = "";
        urlConfiguration = new URLConfigurationImpl();
        // Created through the inner class constructor, with this instance as its enclosing object.
        windowConfiguration = new WindowConfiguration();
    }

    @Override
    public URLConfiguration getOpenURLConfiguration() {
        return urlConfiguration;
    }

    @Override
    public String getTargetFrame() {
        return targetFrame;
    }

    @Override
    public IWindowConfiguration getWindowConfiguration() {
        return windowConfiguration;
    }

    public void setTargetFrame(String targetFrame) {
        this.targetFrame = targetFrame;
    }

    /**
     * Window settings: position and size as ints plus boolean feature flags. Because the class is
     * non-static, code outside needs an ExternalConfigurationImpl instance to create one.
     */
    public class WindowConfiguration implements IWindowConfiguration {

        private boolean dependent;
        private int height;
        private int left;
        private boolean location;
        private boolean menubar;
        private boolean resizable;
        private boolean scrollbars;
        private boolean status;
        private boolean toolbar;
        private int top;
        private int width;

        public WindowConfiguration() {
            super();
            // Defaults: dependent, resizable and scrollbars on; location, menubar, status and
            // toolbar off; top, left, width and height 0.
            dependent = true;
            height = 0;
            left = 0;
            location = false;
            menubar = false;
            resizable = true;
            scrollbars = true;
            status = false;
            toolbar = false;
            top = 0;
            width = 0;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getLeft() {
            return left;
        }

        @Override
        public int getTop() {
            return top;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public boolean hasLocation() {
            return location;
        }

        @Override
        public boolean hasMenubar() {
            return menubar;
        }

        @Override
        public boolean hasScrollbars() {
            return scrollbars;
        }

        @Override
        public boolean hasStatus() {
            return status;
        }

        @Override
        public boolean hasToolbar() {
            return toolbar;
        }

        @Override
        public boolean isDependent() {
            return dependent;
        }

        @Override
        public boolean isResizable() {
            return resizable;
        }

        public void setDependent(boolean dependent) {
            this.dependent = dependent;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setLocation(boolean location) {
            this.location = location;
        }

        public void setMenubar(boolean menubar) {
            this.menubar = menubar;
        }

        public void setResizable(boolean resizable) {
            this.resizable = resizable;
        }

        public void setScrollbars(boolean scrollbars) {
            this.scrollbars = scrollbars;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setToolbar(boolean toolbar) {
            this.toolbar = toolbar;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setWidth(int width) {
            this.width = width;
        }

    }

}
