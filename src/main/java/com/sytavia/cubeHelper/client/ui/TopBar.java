/*
 * Builds and runs a top navigation bar: a nav element with a left panel showing the product name,
 * a replaceable center slot and a right-hand list of entries, some of which are drop-downs.
 * Opening a drop-down goes through onVisibleStateChangeImplMain. That call closes any drop-down
 * already recorded in openedDropDownWidget, marks the bar with overlay classes, may add a
 * background overlay with body-level click and Escape handlers, and enables a document-level
 * click/touchstart listener. Closing paths from that listener, a hide, or the body handlers end in
 * executeTopBarClosing. The flags blockCloseEventOnce and isTimerActive are shared by the native
 * listener and checkTopBarClosing, so one user action produces at most one deferred close.
 * Subclasses supply attachImpl and executeResizing.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.IconWithLoader;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutHints;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutWidget;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public abstract class TopBar implements IsDestroyable {

    private static final String TOP_BAR_OVERLAY = "top-bar-overlay";

    public static final String TOP_BAR_BACKGROUNDOVERLAY = "top-bar-backgroundoverlay";

    private static final String TOPBAR_ENTRY_HIDDEN = "topbar-entry-hidden";

    private static final String NAV_ENTRY_DISPLAY = "nav-entry-display";

    private static final String BUTTON_AS_LABEL = "button-as-label";

    /**
     * Set to this bar in init and cleared by detachBar; attachBar calls detachBar on whatever it
     * holds before attaching.
     */
    protected TopBar singleAttach;

    protected FlowPanel mainPanel;

    /**
     * The drop-down currently shown, or null; while it is non-null setTopBarOverlayEnabled changes
     * nothing, so the code clears it before changing overlay state.
     */
    private TopBarDropDownImpl openedDropDownWidget = null;

    /**
     * When true, the next close request (document click, touch or hide) only resets this flag
     * instead of closing; setDisplayHandlerEnabled sets it.
     */
    protected boolean blockCloseEventOnce = false;

    /**
     * True between scheduling a deferred close check and running it, so further close requests in
     * the same event turn are ignored.
     */
    boolean isTimerActive = false;

    /**
     * Last background-overlay state applied, used so that overlay and handler setup runs only when
     * the requested state differs.
     */
    private boolean hasBackgroundOverlay = false;

    protected FlowPanel mainInnerPanel;

    protected ElementPanel navPanel;

    protected FlowPanel leftPanel;

    private ElementPanel listPanelRight;

    /**
     * Body-level click and keydown registrations added with the background overlay; they are
     * removed on every overlay change, on closing and in destroy.
     */
    private CubeHandlerRegistrations closeHandlers = new CubeHandlerRegistrations();

    private SimplePanel space;

    /**
     * A single function object created in init; removeEventListener only detaches it because the
     * same reference that was added is passed again.
     */
    private JavaScriptObject displayHandler;

    /**
     * Calling forceHide before nulling the field matters, because forceHide runs hide logic that
     * can itself consult openedDropDownWidget.
     */
    protected void closePossibleOpenedOverView() {
        if ( openedDropDownWidget != null ) {
            openedDropDownWidget.forceHide();
            openedDropDownWidget = null;
        }
    }

    /**
     * withOverlay chooses whether a background overlay is shown. A hide goes through the deferred
     * checkTopBarClosing rather than closing at once.
     */
    protected void onVisibleStateChangeImplMain( boolean visible, boolean withOverlay ) {
        if ( visible ) {
            // Must run before the overlay update, since setTopBarOverlayEnabled returns early
            // while a previous drop-down is still recorded.
            closePossibleOpenedOverView();
            setTopBarOverlayEnabled( visible, withOverlay );
            setDisplayHandlerEnabled( true );
        } else {
            checkTopBarClosing();
        }
    }

    /**
     * Same as the three-argument form, using the FADE color mode.
     */
    protected void setTopBarOverlayEnabled( boolean enabled, boolean backgroundOverlay ) {
        this.setTopBarOverlayEnabled( enabled, backgroundOverlay, BackgroundOverlay.BackgroundOverlayColorMode.FADE );
    }

    /**
     * Body click handler registered with the background overlay; the event itself is not
     * inspected.
     */
    protected void handleTopBarClosing( ClickEvent event ) {
        executeTopBarClosing();
    }

    /**
     * Adds or removes the top-bar-overlay class on mainPanel on every call, but rebuilds the
     * background overlay, body handlers and body class only when backgroundOverlay differs from
     * hasBackgroundOverlay. The color mode is applied on each call while an overlay is active.
     */
    protected void setTopBarOverlayEnabled( boolean enabled, boolean backgroundOverlay, BackgroundOverlay.BackgroundOverlayColorMode mode ) {
        // A drop-down is still recorded as open, so the current overlay state is left as it is;
        // callers clear the recorded drop-down first.
        if ( openedDropDownWidget != null ) {
            return;
        }
        CubeDOM.updateCSSClass( mainPanel, TOP_BAR_OVERLAY, enabled );
        if ( hasBackgroundOverlay != backgroundOverlay ) {
            hasBackgroundOverlay = backgroundOverlay;
            // Old registrations are dropped before new ones are added, so handlers never pile up
            // across repeated enable calls.
            removeCloseHandler();
            if ( backgroundOverlay ) {
                BackgroundOverlay.addOverlay( mainPanel );
                closeHandlers.add( RootPanel.get().addDomHandler( this::handleTopBarClosing, ClickEvent.getType() ),
                        RootPanel.get().addDomHandler( ( final KeyDownEvent event ) -> {
                            // Copied locally because executeTopBarClosing nulls the field via
                            // closePossibleOpenedOverView, and focus must still go back to that
                            // drop-down's label button.
                            final TopBarDropDownImpl openedDropDownWidget = this.openedDropDownWidget;
                            if ( openedDropDownWidget != null ) {
                                if ( event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE ) {
                                    executeTopBarClosing();
                                    openedDropDownWidget.getLabelButton()
                                            .setFocus( true );
                                }
                            }
                        }, KeyDownEvent.getType() ) );
            } else {
                BackgroundOverlay.removeOverlay( mainPanel );
            }
            // Mirrors the overlay state as a class on the page body, then lets the subclass
            // recompute layout.
            CubeDOM.updateCSSClass( RootPanel.get(), TOP_BAR_BACKGROUNDOVERLAY, backgroundOverlay );
            executeResizing();
        }
        // getOverlay may return null, so the color mode is set only when an overlay element is
        // found.
        if ( hasBackgroundOverlay ) {
            final BackgroundOverlay overlay = BackgroundOverlay.getOverlay( mainPanel );
            if ( overlay != null ) {
                overlay.setColorMode( mode );
            }
        }
    }

    private void removeCloseHandler() {
        closeHandlers.removeRegistrations();
    }

    public TopBar( String productName ) {
        init( productName );
    }

    /**
     * Builds mainPanel > inner panel > nav (role navigation) holding, in order, the left panel
     * with the product name label, the center space and an outer wrapper around the right ul list.
     */
    private void init( String productName ) {
        mainPanel = new FlowPanel();
        mainInnerPanel = new FlowPanel();

        navPanel = new ElementPanel( "nav" );
        space = new SimplePanel( new SimplePanel() );
        space.addStyleName( "space-bar" );
        listPanelRight = ElementPanel.createUlPanel();

        singleAttach = this;
        mainPanel.addStyleName( "top-bar" );
        mainInnerPanel.addStyleName( "top-bar-inner" );
        BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue( mainInnerPanel.getElement(), true );
        navPanel.getElement()
                .setAttribute( "role", "navigation" );
        navPanel.addStyleName( "navbar navbar-default" );
        listPanelRight.addStyleName( "nav navbar-nav" );

        mainInnerPanel.add( navPanel );
        mainPanel.add( mainInnerPanel );

        leftPanel = new FlowPanel();
        leftPanel.addStyleName( "left-Panel" );
        final Label productNameLabel = new Label( productName );
        productNameLabel.addStyleName( "product-name" );
        leftPanel.add( productNameLabel );

        navPanel.add( leftPanel );
        navPanel.add( space );
        final SimplePanel navPanelOuter = new SimplePanel( listPanelRight );
        navPanelOuter.addStyleName( "navbar-outer" );
        navPanel.add( navPanelOuter );

        // Created once here so that enable and disable calls share one listener reference.
        displayHandler = createDisplayHandler();

    }

    public void addCustomWidgetOnLeft( final Widget widget ) {
        leftPanel.add( widget );
    }

    /**
     * Arms blockCloseEventOnce before adding the document listeners, so the first event that
     * reaches the handler after enabling is swallowed instead of closing the bar.
     */
    public void setDisplayHandlerEnabled( final boolean enabled ) {
        blockCloseEventOnce = true;
        setDisplayHandlerEnabledImpl( enabled );
    }

    /**
     * Registers or removes displayHandler for both click and touchstart in the bubbling phase
     * (useCapture false).
     */
    private native void setDisplayHandlerEnabledImpl( boolean enabled )/*-{
		var displayHandler = this.@com.sytavia.cubeHelper.client.ui.TopBar::displayHandler;
		if (enabled) {
			$doc.addEventListener('click', displayHandler, false);
			$doc.addEventListener('touchstart', displayHandler, false);
		} else {
			$doc.removeEventListener('click', displayHandler, false);
			$doc.removeEventListener('touchstart', displayHandler, false);
		}
    }-*/;

    /**
     * Returns a $entry-wrapped document listener. If a check is pending it does nothing; if
     * blockCloseEventOnce is set it clears it and stops. Otherwise it sets isTimerActive and
     * defers a callback that closes the bar only if mainPanel is attached and no show re-armed the
     * block flag meanwhile. Trace: while one drop-down is open, clicking another toggle first runs
     * that toggle's handler, which defers show; this listener then defers its check. Show runs
     * first and sets blockCloseEventOnce, so the check clears it and the bar stays open.
     */
    private native JavaScriptObject createDisplayHandler() /*-{
        var that = this;

        return $entry(function(event) {
            var topBar = that;
            if ((topBar.@com.sytavia.cubeHelper.client.ui.TopBar::isTimerActive)) {
                return;
            }
            if (topBar.@com.sytavia.cubeHelper.client.ui.TopBar::blockCloseEventOnce) {
                topBar.@com.sytavia.cubeHelper.client.ui.TopBar::blockCloseEventOnce = false;
                return;
            }
            topBar.@com.sytavia.cubeHelper.client.ui.TopBar::isTimerActive = true;
            var cb = $entry(function() {
                topBar.@com.sytavia.cubeHelper.client.ui.TopBar::isTimerActive = false;

                var mainPanel = topBar.@com.sytavia.cubeHelper.client.ui.TopBar::mainPanel;
                if (mainPanel.@com.google.gwt.user.client.ui.Widget::isAttached()()) {

                    if (topBar.@com.sytavia.cubeHelper.client.ui.TopBar::blockCloseEventOnce) {
                        topBar.@com.sytavia.cubeHelper.client.ui.TopBar::blockCloseEventOnce = false;
                    } else {
                        topBar.@com.sytavia.cubeHelper.client.ui.TopBar::executeTopBarClosing()();
                    }
                }
            });
            @com.google.gwt.core.client.Scheduler::get()().@com.google.gwt.core.client.Scheduler::scheduleDeferred(Lcom/google/gwt/core/client/Scheduler$ScheduledCommand;)(cb);
        });
    }-*/;

    /**
     * Hide-path counterpart of the native document listener, sharing the same two flags, so a hide
     * and a document click in one turn yield one deferred close at most.
     */
    private void checkTopBarClosing() {
        if ( isTimerActive ) {
            return;
        }
        if ( blockCloseEventOnce ) {
            // a close request right after opening is swallowed once
            blockCloseEventOnce = false;
            return;
        }
        isTimerActive = true;
        Scheduler.get()
                .scheduleDeferred( () -> {
                    // A detached bar is not closed; this return happens before isTimerActive is
                    // reset.
                    if ( !mainPanel.isAttached() ) {
                        return;
                    }
                    isTimerActive = false;
                    if ( blockCloseEventOnce ) {
                        blockCloseEventOnce = false;
                    } else {
                        executeTopBarClosing();
                    }
                } );
    }

    /**
     * Order matters: body handlers go first, then the open drop-down is force-hidden, which clears
     * openedDropDownWidget so the final overlay call is not skipped. The document listeners are
     * removed directly through the Impl, so blockCloseEventOnce is not re-armed.
     */
    protected void executeTopBarClosing() {
        removeCloseHandler();
        closePossibleOpenedOverView();
        setDisplayHandlerEnabledImpl( false );
        setTopBarOverlayEnabled( false, false );
    }

    public void addRightEntry( TopBarEntry widget ) {
        listPanelRight.add( widget );
    }

    /**
     * Detaches the bar held in singleAttach, which after init is this bar itself, so mainPanel is
     * removed from its parent before attachImpl runs.
     */
    public void attachBar() {
        if ( singleAttach != null ) {
            singleAttach.detachBar();
        }
        singleAttach = this;
        attachImpl();
    }

    /**
     * Subclasses place mainPanel in the page here.
     */
    protected abstract void attachImpl();

    /**
     * Called after the background overlay is toggled so subclasses can adjust layout to the
     * changed body class.
     */
    protected abstract void executeResizing();

    /**
     * Removes mainPanel from its parent and clears singleAttach, so a following attachBar has
     * nothing to detach.
     */
    public void detachBar() {
        mainPanel.removeFromParent();
        singleAttach = null;
    }

    protected SimplePanel getSpaceElement() {
        return space;
    }

    public BackgroundOverlay getBackgroundOverlayFromMainPanel() {
        return BackgroundOverlay.getOverlay( mainPanel );
    }

    @Override
    public void destroy() {
        removeCloseHandler();
    }

    /**
     * Replaces whatever the center space panel held before.
     */
    public void setWidgetOnCenter( Widget widget ) {
        space.setWidget( widget );
    }

    /**
     * Drop-down without a menu list whose content sits in a separate panel appended to mainPanel
     * while active. Each click on the entry toggles it.
     */
    public abstract class TopBarDropDownSingleWidgetOverlay extends TopBarDropDownSingleWidgetImpl {

        private SimplePanel overFlowElement;

        private SimplePanel overFlowElementInner;

        private boolean isActive = false;

        public TopBarDropDownSingleWidgetOverlay( AbstractImagePrototype prototype, String labelText ) {
            this( prototype, labelText, null );
        }

        public TopBarDropDownSingleWidgetOverlay( AbstractImagePrototype prototype, String labelText, String accessKeyCombination ) {
            super( prototype, labelText, false, accessKeyCombination );
            // Toggles on the current isActive value; setActive may ignore the request.
            addDomHandler( ( ClickEvent event ) -> setActive( !isActive ), ClickEvent.getType() );
            overFlowElementInner = new SimplePanel();
            overFlowElement = new SimplePanel( overFlowElementInner );
            overFlowElementInner.setStyleName( "top-bar-overlay-widget-inner slide-down" );
            overFlowElement.setStyleName( "top-bar-overlay-widget" );
        }

        @Override
        public void forceHide() {
            super.forceHide();
            setActiveImpl( false );
        }

        /**
         * Ignored while the icon shows a loader or the entry has the hidden-layout class. Runs the
         * shared show/hide logic at once, then clears any recorded drop-down and defers the panel
         * change to setActiveImpl.
         */
        protected void setActive( boolean isActive ) {
            if ( !isLoaderVisible() && !getElement().hasClassName( "hidden-layout" ) ) {
                super.onVisibleStateChangeImpl( isActive );
                closePossibleOpenedOverView();
                // Deferred, so the panel is added or removed after the current click has finished
                // propagating.
                Scheduler.get()
                        .scheduleDeferred( () -> setActiveImpl( isActive ) );
            }
        }

        private boolean isLoaderVisible() {
            if ( iconImage instanceof IconWithLoader ) {
                return ( (IconWithLoader) iconImage ).isLoaderVisible();
            } else {
                return false;
            }
        }

        /**
         * On activation the shared open logic runs before this entry is recorded as open;
         * recording it first would make setTopBarOverlayEnabled skip the overlay.
         */
        protected void setActiveImpl( boolean isActive ) {
            this.isActive = isActive;
            if ( isActive ) {
                onVisibleStateChangeImplMain( true, true );
                mainPanel.add( overFlowElement );
                openedDropDownWidget = this;

                // Passes true only on the first activation; isFirstTimeShowed is set afterwards.
                onShow( !isFirstTimeShowed );
                isFirstTimeShowed = true;
                BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue( overFlowElementInner.getElement(), true );
            } else {
                overFlowElement.removeFromParent();
            }
            CubeDOM.updateCSSClass( this, "open", isActive );
        }

        /**
         * When the icon supports a loader it is turned on for the content swap and off afterwards.
         */
        @Override
        public void setWidget( Widget widget ) {
            if ( iconImage instanceof IconWithLoader ) {
                final IconWithLoader iconImage = (IconWithLoader) this.iconImage;
                iconImage.setLoader( true );
                setWidgetImpl( widget );
                iconImage.setLoader( false );
            } else {
                setWidgetImpl( widget );
            }
        }

        private void setWidgetImpl( Widget widget ) {
            overFlowElementInner.clear();
            overFlowElementInner.add( widget );
        }

        public void showLoader( boolean showLoader ) {
            if ( iconImage instanceof IconWithLoader ) {
                ( (IconWithLoader) iconImage ).setLoader( showLoader );
            }
        }

        /**
         * Reports the toggled active state instead of the widget's DOM visibility.
         */
        @Override
        public boolean isVisible() {
            return isActive;
        }

    }

    public abstract class TopBarDropDownSingleWidgetImpl extends TopBarDropDownImpl {

        /**
         * False until onShow has run once; subclasses pass its negation to onShow.
         */
        protected boolean isFirstTimeShowed = false;

        public TopBarDropDownSingleWidgetImpl( AbstractImagePrototype prototype, String labelText, boolean withMenu, String accessKeyCombination ) {
            super( prototype, labelText, withMenu, accessKeyCombination );
        }

        public abstract void setWidget( Widget widget );

        public abstract void onShow( boolean isFirstTimeShowed );

    }

    /**
     * Drop-down whose content is one li inside the menu list, opened through executeOpen like
     * other menu drop-downs.
     */
    public abstract class TopBarDropDownSingleWidget extends TopBarDropDownSingleWidgetImpl {

        ElementPanel liPanel = ElementPanel.createLiPanel();

        public TopBarDropDownSingleWidget( AbstractImagePrototype prototype, String labelText, String accessKeyCombination ) {
            super( prototype, labelText, true, accessKeyCombination );
            ulPanel.add( liPanel );
            // Stops clicks inside the content from reaching the body click handler and the
            // document listener, both of which would close the bar.
            liPanel.addDomHandler( ( final ClickEvent event ) -> {
                event.stopPropagation();
            }, ClickEvent.getType() );
            addStyleName( "dropdown-single-widget" );
        }

        @Override
        public void setWidget( Widget widget ) {
            liPanel.clear();
            liPanel.add( widget );
        }

        /**
         * Also removes the open class that executeOpen adds, so a later click can open it again.
         */
        @Override
        protected void forceHide() {
            super.forceHide();
            CubeDOM.updateCSSClass( this, "open", false );
        }

        /**
         * Records this entry as open only after the shared open logic, because that logic first
         * closes the previously recorded drop-down and skips overlay changes while one is
         * recorded.
         */
        @Override
        protected boolean onVisibleStateChangeImpl( boolean isShowing ) {
            super.onVisibleStateChangeImpl( isShowing );
            if ( isShowing ) {
                openedDropDownWidget = this;

                onShow( !isFirstTimeShowed );
                if ( !isFirstTimeShowed ) {
                    isFirstTimeShowed = true;
                }
            }

            return true;
        }

        public void addFullHeight() {
            addStyleName( "full-height" );
        }

    }

    /**
     * Base drop-down entry: a toggle container with an optional icon and a label button wrapped by
     * ShortcutWidget, plus, when withMenu is true, a dropdown-menu div holding a ul list.
     */
    public class TopBarDropDownImpl extends TopBarEntry {

        private static final String SLIDE_DOWN = "slide-down";

        private static final String DROPDOWN_MENU = "dropdown-menu";

        private static final String DROPDOWN_TOGGLE = "dropdown-toggle";

        private static final String DROPDOWN = "dropdown";

        private static final String CENTERED_INLINE = "centered-inline";

        protected ElementPanel outerPanel;

        protected ElementPanel ulPanel;

        protected Image iconImage;

        protected FlowPanel aPanel;

        String labelText;

        public TopBarDropDownImpl( AbstractImagePrototype prototype, String labelText, boolean withMenu, String accessKeyCombination ) {
            this.labelText = labelText;

            addStyleName( DROPDOWN );

            aPanel = createContainer();

            aPanel.addStyleName( DROPDOWN_TOGGLE );
            aPanel.addStyleName( NAV_ENTRY_DISPLAY );
            add( aPanel );
            labelButton = new Button();
            labelButton.setText( labelText );
            labelButton.setStyleName( BUTTON_AS_LABEL );
            initMainPanel( prototype, labelText, accessKeyCombination );

            // Only menu drop-downs get the list and the click handler that opens it; other
            // subclasses handle clicks themselves.
            if ( withMenu ) {
                outerPanel = createDivPanel();
                ulPanel = createUlPanel();
                outerPanel.addStyleName( DROPDOWN_MENU );
                BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue( outerPanel.getElement(), true );
                outerPanel.add( ulPanel );
                add( outerPanel );
                addClickHandler( ( ClickEvent event ) -> {
                    executeOpen();
                } );
            }
        }

        /**
         * Skips if the style name already contains open; otherwise adds the class and shows in a
         * deferred command, after the click that triggered it has been handled.
         */
        protected void executeOpen() {
            if ( !getStyleName().contains( "open" ) ) {
                Scheduler.get()
                        .scheduleDeferred( () -> {
                            addStyleName( "open" );
                            show();
                        } );
            }
        }

        protected FlowPanel createContainer() {
            return new FlowPanel();
        }

        /**
         * The icon and the label are each optional; the label also becomes the container's
         * tooltip.
         */
        protected void initMainPanel( AbstractImagePrototype prototype, String labelText, String accessKeyCombination ) {
            if ( prototype != null ) {
                iconImage = createImage( prototype );
                iconImage.addStyleName( CENTERED_INLINE );
                aPanel.add( iconImage );
            }
            if ( labelText != null ) {
                aPanel.setTitle( labelText );
                aPanel.add( ShortcutWidget.generateAccessKeyWidget( labelButton, labelText, accessKeyCombination, ShortcutHints.HintsPosition.BOTTOM_CENTER ) );
            }
        }

        protected Image createImage( AbstractImagePrototype prototype ) {
            return prototype.createImage();
        }

        public void hide() {
            onVisibleStateChangeImpl( false );
        }

        protected void forceHide() {
            hide();
        }

        public void show() {
            onVisibleStateChangeImpl( true );
        }

        /**
         * Always requests a background overlay; the slide-down class is toggled only when a menu
         * list exists.
         */
        protected boolean onVisibleStateChangeImpl( boolean isShowing ) {
            onVisibleStateChangeImplMain( isShowing, true );
            if ( ulPanel != null ) {
                handleAnimationStyle( isShowing );
            }
            return true;
        }

        protected void handleAnimationStyle( boolean isShowing ) {
            CubeDOM.updateCSSClass( outerPanel, SLIDE_DOWN, isShowing );
        }

        /**
         * Targets the icon element when there is one, otherwise the toggle container.
         */
        public void setGUIResourceID( String resourceId ) {
            GUIResourceIDHelper.setElementId( iconImage == null ? aPanel.getElement() : iconImage.getElement(), resourceId );
        }

        /**
         * True only while this entry is the one recorded as opened.
         */
        public boolean isOpen() {
            return equals( openedDropDownWidget );
        }
    }

    /**
     * Plain list entry: an a-element holding an optional icon at index 0 followed by a label
     * button created on the first setText.
     */
    public class TopBarListEntry extends TopBarEntry {

        private ElementPanel aPanel;

        private String title;

        private String accessKeyCombination;

        private boolean addAccessKey;

        private ShortcutHints.HintsPosition position;

        public TopBarListEntry( AbstractImagePrototype prototype, String text, String title, String accessKeyCombination, boolean addAccessKey, ShortcutHints.HintsPosition position ) {
            super( );
            this.title = title;
            this.position = position;
            this.accessKeyCombination = accessKeyCombination;
            this.addAccessKey = addAccessKey;
            aPanel = ElementPanel.createAPanel();
            add( aPanel );
            aPanel.addStyleName( NAV_ENTRY_DISPLAY );
            setIconImpl( prototype );

            setText( text );

            aPanel.setTitle( title );
        }

        /**
         * Removes a previous icon only if the first child is an Image, then inserts the new one at
         * index 0; a null prototype just removes the icon.
         */
        private void setIconImpl( AbstractImagePrototype prototype ) {
            if ( aPanel.getWidgetCount() > 0 && aPanel.getWidget( 0 ) instanceof Image ) {
                aPanel.remove( 0 );
            }
            if ( prototype != null ) {
                aPanel.insert( prototype.createImage(), 0 );
            }
        }

        public void setIcon( AbstractImagePrototype prototype ) {
            setIconImpl( prototype );
        }

        /**
         * The button and its optional shortcut wrapper are built once; later calls only change the
         * text. With an access key and null or empty text, the shortcut uses title instead.
         */
        public void setText( String text ) {
            if ( labelButton == null ) {
                labelButton = new Button();
                labelButton.setStyleName( BUTTON_AS_LABEL );
                if ( addAccessKey ) {
                    final ShortcutWidget shortcutWidget;
                    if ( text == null || text.isEmpty() ) {
                        shortcutWidget = ShortcutWidget.generateAccessKeyWidget( labelButton, title, accessKeyCombination, position );
                    } else {
                        shortcutWidget = ShortcutWidget.generateAccessKeyWidget( labelButton, text, accessKeyCombination, position );
                    }
                    aPanel.add( shortcutWidget );
                } else {
                    aPanel.add( labelButton );
                }
            }
            // Parsed as (text non-empty) or (no access key). Example: text "", title "Help",
            // addAccessKey true gives button text "Help" plus the hidden class, so the label stays
            // out of view.
            if ( text != null && !text.isEmpty() || !addAccessKey ) {
                labelButton.setText( text );
            } else {
                labelButton.setText( title );
                labelButton.addStyleName( TOPBAR_ENTRY_HIDDEN );
            }

        }

        public ElementPanel getAPanel() {
            return aPanel;
        }
    }

    /**
     * Base li entry; subclasses are responsible for assigning labelButton.
     */
    public class TopBarEntry extends ElementPanel {

        protected Button labelButton;

        protected TopBarEntry() {
            super( "li" );
        }

        public Button getLabelButton() {
            return labelButton;
        }

        public void setTopBarEntryTextHidden( boolean hidden ) {
            CubeDOM.updateCSSClass( labelButton, TOPBAR_ENTRY_HIDDEN, hidden );
        }

        /**
         * Hides the label text and marks the entry as icon-only with one flag.
         */
        public void setTopBarEntryIconOnly( boolean iconOnly ) {

            setTopBarEntryTextHidden( iconOnly );
            CubeDOM.updateCSSClass( this, "topbar-entry-only-icon", iconOnly );
        }
    }

}
