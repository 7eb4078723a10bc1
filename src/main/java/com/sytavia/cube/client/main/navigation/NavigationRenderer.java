/*
 * Defines how the navigation's tabs are drawn, with one compact implementation built on a flow
 * panel of button-like tabs. The base class keeps the Navigation and sends tab counting, clearing
 * and removal to whatever panel a subclass returns from getTabPanel. In the compact renderer,
 * initLayout must run before tab changes reach the surrounding stretched panel, because visibility
 * updates and selection resizes are skipped while that panel is null. A tab click looks up the
 * tab's current position in the flow panel and passes it to navigation.setNavigationTab. The strip
 * of tabs is shown only while more than one tab exists.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutHints;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutWidget;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * <p/>
 * This abstract class will hold the concrete rendering concept of the navigation
 * tabbar. E.g. the concrete look of the tabs or the main panel where the tabs will
 * be be added.
 */
public abstract class NavigationRenderer<T extends Navigation> {

    /**
     * The navigation that the compact renderer fills in initLayout and that receives tab clicks;
     * it is set once in the constructor.
     */
    protected T navigation = null;


    /**
     *
     */
    protected NavigationRenderer( T navigation, boolean isSplitableLayout ) {

        this.navigation = navigation;
    }


    /**
     * Returns the number of tabs.
     */
    public int getWidgetCount() {

        // The count comes from the subclass panel, so it covers the same positions used by remove,
        // setSelectedStyle and the click handler.
        return getTabPanel().getWidgetCount();
    }


    /**
     * Clears all UI tabs.
     */
    public void clearTabPanel() {

        getTabPanel().clear();
    }

    /**
     * Like clearTabPanel, this only empties the tab strip; the widgets the tabs stand for are left
     * in place.
     */
    public void clear() {

        getTabPanel().clear();
    }

    public void remove( int index ) {

        getTabPanel().remove( index );
    }


    /**
     * Will be called immediately after parent of tab will be added to a parent.
     * Implementors can create additional UI elements or decorators.
     */
    public abstract void initLayout( boolean isResizeableWidget,
                                     boolean isSplitableLayout );


    /**
     * One widget per tab lives here, and every counting, clearing and removal in the base class
     * acts on this panel.
     */
    protected abstract ComplexPanel getTabPanel();


    /**
     * Will be called every time an existing panel will be selected or deselected
     */
    public abstract void setSelectedStyle( int index, boolean selected );


    /**
     * Will be called if a tab will be really deleted and the information will be removed
     */
    public abstract void clearNavigationTab( NavigationTabInfo info );


    /**
     * Will be called every time a new {@link NavigationTabInfo} will be added.
     */
    public abstract void addNavigationTab( NavigationTabInfo info );


    /**
     * Will be called every time a existing {@link NavigationTabInfo} will be reused.
     */
    public abstract void attachNavigationTabInfo( int index,
                                                  NavigationTabInfo info );

    /**
     * Sets a new name to an existing tab
     */
    public abstract void setNavigationTabName( final NavigationTabInfo info,
                                               final String name );


    /**
     * Tabs are composites with a labelled button, collected in a flow panel that sits beside the
     * navigation space inside a horizontal div panel.
     */
    public static class CompactNavigationRenderer extends NavigationRenderer<Navigation> {

        /**
         * Positions in this panel are used as tab indices when talking to navigation, both on
         * click and in setNavigationTabName.
         */
        private FlowPanel tabs = new FlowPanel();
        /**
         * Stays null until initLayout; until then updateTabPanelVisibilty returns at once and
         * selection does not trigger a resize.
         */
        private CubeHorizontalDivPanel stretchedPanel = null;


        public CompactNavigationRenderer( Navigation navigation, boolean showNaviTabs ) {

            super( navigation, true );
        }


        @Override
        public ComplexPanel getTabPanel() {

            return tabs;
        }


        @Override
        public void initLayout( boolean isResizeableWidget,
                                boolean isSplitableLayout ) {

            tabs.addStyleName( "cubeCompactNavigationTabContainer" );

            stretchedPanel = new CubeHorizontalDivPanel();
            stretchedPanel.addStyleName( "ribbonCompactViewTabPanel" );
            // At first the stretched panel holds only the navigation space;
            // updateTabPanelVisibilty later inserts the tab strip in front of it at index 0.
            stretchedPanel.add( navigation.getNavigationspaceParent() );
            stretchedPanel.setFullSizedWidget( navigation.getNavigationspaceParent(),
                                               false );

            // The stretched panel, not the tab strip, becomes the content of the navigation panel.
            navigation.getNavigationPanel().add( stretchedPanel );
            // A layout that is not resizeable still builds the panel and only adds a style class
            // that hides it.
            if ( !isResizeableWidget ) {
                stretchedPanel.addStyleName( "hide-ribbon-compact-view" );
            }

            // In portlet mode a logout image goes into the navigation space, and the navigation
            // gets a class that marks the corner logout.
            if ( PortalUI.isPortletUrl() ) {
                Image imgLogout = Navigation.createLogutImage();
                imgLogout.addStyleName( "corner-logout" );
                navigation.addStyleName( "has-corner-logout" );
                navigation.getNavigationspaceParent().add( imgLogout );
            }
        }


        /**
         * Accepts 0 to count minus one, so with 3 tabs the values -1 and 3 are rejected; this
         * guards lookups such as the result of findIndex.
         */
        private boolean isIndexPossible( int selectedEntryIndex ) {

            return selectedEntryIndex >= 0 && selectedEntryIndex < tabs.getWidgetCount();
        }


        @Override
        public void setSelectedStyle( int selectedEntryIndex, boolean selected ) {

            // An index outside the strip is ignored, with no style change.
            if ( isIndexPossible( selectedEntryIndex ) ) {
                CubeDOM.updateCSSClass( tabs.getWidget( selectedEntryIndex ),
                                        "cubeCompactNavigationTabSelected",
                                        selected );
                // Resize listeners run only when a tab becomes selected, not when it is
                // deselected.
                if ( stretchedPanel != null && selected ) {
                    ResizeController.executeAllListeners( stretchedPanel, 1 );
                }
            }
        }


        @Override
        public void clearNavigationTab( NavigationTabInfo info ) {

            for ( int index = 0; index < getWidgetCount(); index++ ) {

                CompactNavigationTab compactNavigationTab = (CompactNavigationTab) tabs.getWidget( index );
                // A tab is matched by equals on its info, and each match is removed from the
                // strip.
                if ( info != null && info.equals( compactNavigationTab.getInfo() ) ) {
                    this.remove( index );
                }
            }
            // The tab's content widget is taken from its parent. Visibility is then rechecked,
            // because the tab count may have fallen to one.
            info.getInstance().removeFromParent();
            updateTabPanelVisibilty();
        }


        @Override
        public void addNavigationTab( NavigationTabInfo info ) {

            // The new tab is appended, so its position equals the old tab count.
            tabs.add( new CompactNavigationTab( info ) );
            updateTabPanelVisibilty();
        }


        @Override
        public void attachNavigationTabInfo( int index, NavigationTabInfo info ) {

            // A reused info is inserted at the given index, and the tabs after it move up by one.
            tabs.insert( new CompactNavigationTab( info ), index );
            updateTabPanelVisibilty();
        }


        protected void updateTabPanelVisibilty() {

            if ( stretchedPanel == null ) {
                return;
            }

            // Example: with one tab the stretched panel holds just the navigation space (1
            // widget). A second tab makes showPanel true while the panel is not yet split, so the
            // strip is wrapped and inserted. Going back to one tab removes widget 0, which is that
            // wrapper.
            int tabCount = tabs.getWidgetCount();
            boolean showPanel = tabCount > 1;
            // Two widgets means the wrapped strip is already in front of the navigation space.
            boolean alReadySplitted = stretchedPanel.getWidgetCount() == 2;

            if ( alReadySplitted && !showPanel ) {
                stretchedPanel.remove( 0 );
            }
            else if ( !alReadySplitted && showPanel ) {
                SimplePanel outPanel = new SimplePanel( tabs );
                outPanel.addStyleName( "outer-compact-navi-tab-container" );
                stretchedPanel.insert( outPanel, 0 );
            }

            // The class is set when there are exactly three tabs and removed for any other count.
            CubeDOM.updateCSSClass( tabs, "compact-ribbon-has-3tabs", tabCount == 3 );

            // The panel is resized after every update, because the strip may have been added or
            // removed, or its labels changed.
            stretchedPanel.resize();
        }


        @Override
        public void setNavigationTabName( NavigationTabInfo info, String name ) {

            // The position is found by the info's current name. The new name is shown only on the
            // button, and the info's own name is left unchanged.
            int index = navigation.findIndex( info.getName() );
            if ( isIndexPossible( index ) ) {
                Widget widget = tabs.getWidget( index );
                if ( widget instanceof CompactNavigationTab ) {
                    ( (CompactNavigationTab) widget ).setName( name );
                    // A new label can change the strip's width, so the layout is updated again.
                    updateTabPanelVisibilty();
                }
            }
        }


        /**
         * A tab that represents a button.
         */
        private class CompactNavigationTab extends Composite {

            /**
             * Holds the access-key wrapper around the button, and setName replaces that wrapper.
             */
            private SimplePanel mainPanel = new SimplePanel();
            private Button button = new Button();
            NavigationTabInfo info;


            public CompactNavigationTab( NavigationTabInfo info ) {

                this.info = info;
                setName( info.getName() );
                // Registers for clicks so that onBrowserEvent below receives them.
                sinkEvents( Event.ONCLICK );
                mainPanel.setStyleName( "cubeCompactNavigationTab" );
                button.setStyleName( "button-as-label" );
                addGUIDResourceId();
                initWidget( mainPanel );
            }


            @Override
            public void onBrowserEvent( Event event ) {

                if ( Event.ONCLICK == event.getTypeInt() ) {

                    // The position is looked up at click time, so it stays correct after tabs are
                    // inserted or removed before this one.
                    int index = (CompactNavigationRenderer.this).tabs.getWidgetIndex( this );
                    // The index is -1 when this tab is no longer in the strip, and then the click
                    // selects nothing.
                    if ( index >= 0 && index < (CompactNavigationRenderer.this).tabs.getWidgetCount() ) {

                        (CompactNavigationRenderer.this).navigation.setNavigationTab( index );
                    }

                }

                // Default handling still runs after the tab switch.
                super.onBrowserEvent( event );
            }


            protected void setName( String name ) {
                button.setText( name );
                // Every rename rebuilds the access-key widget from the button's new text.
                this.mainPanel.setWidget( ShortcutWidget.generateAccessKeyWidget( button,
                               button.getText(),
                               ShortcutHints.HintsPosition.MIDDLE_LEFT ) );
            }


            protected NavigationTabInfo getInfo() {
                return info;
            }


            /**
             * Sets the GUI resource ids of the tab panel and its button.
             */
            private void addGUIDResourceId() {
                // Ids are set only for a non-empty GUI resource id. The panel gets the prefix plus
                // the id, and the button adds a control suffix so the two element ids differ.
                if ( info != null && info.getGUIDResourceId() != null && ( !"".equals( info
                               .getGUIDResourceId() ) ) ) {
                    GUIResourceIDHelper
                                   .setElementId( this.mainPanel.getElement(), GUIResourceIDHelper
                                                  .getGUIResourceIDs().RBN_TAB_PREFIX()
                                                  + info.getGUIDResourceId() );
                    GUIResourceIDHelper
                                   .setElementId( this.button.getElement(), GUIResourceIDHelper
                                                  .getGUIResourceIDs().RBN_TAB_PREFIX()
                                                  + info.getGUIDResourceId()
                                                  + GUIResourceIDHelper.getGUIResourceIDs()
                                                                 .CONTROL_BUTTON() );
                }
            }
        }
    }
}
