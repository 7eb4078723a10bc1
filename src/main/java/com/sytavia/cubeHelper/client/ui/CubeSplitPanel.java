/*
 * A two-pane panel whose panes sit side by side or stacked, split by a draggable divider. The
 * divider's position is given in pixels or as a fraction, written into inline CSS sizes, and read
 * back from the rendered size of the first pane. The subclass picks the orientation in
 * initImplClass, usually from createImplHorizontal or createImplVertical; that object turns a
 * position into styles and reports sizes. During a drag, a mousedown on the splitter records the
 * start, and an overlay div added to the root panel captures mouse moves as position deltas until
 * mouseup or until the pointer leaves it. The final position may go to a cookie, and resize
 * handlers then run. A position set before attachment is only remembered, and onLoad applies it
 * (or the cookie value) once.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.GWTCDatePicker.GWTCDatePicker;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;
import java.util.Iterator;

public abstract class CubeSplitPanel extends CubeBoxPanel implements IsDestroyable {

	/**
	 * CSS class set on the root panel while a drag is in progress; stopSplitterResize and
	 * onSplitterDBClick remove it.
	 */
	private static final String SPLITTER_MOVING = "splitter-moving";
	public static final String DEFAULT_RESIZE_POSITION = "50%";
	/**
	 * Default splitter thickness in pixels. It is the start value of splitterSize, which goes into
	 * the calc() expressions and the shift applied to negative percentages.
	 */
	public static final int		SIZE_SPLIT_ELEMENT = 5; //splittElement is +- 5px
	public static final String DBL_CLICK_ANIMATION	= "animation-ease-in";
	
	private Element splitterElement		= null;
	private Element splitterElementInner= null;
	private Element firstElementContainer	= DOM.createDiv();
	private Element firstElement		= DOM.createDiv();
	private Element secondElementContainer	= DOM.createDiv();
	private Element secondElement		= DOM.createDiv();
	/**
	 * Mouse-capturing overlay used while dragging. Outside IE it is built once here; on IE
	 * handleMouseMove builds a new one for each drag.
	 */
	private Element divElement		= null;
	private int splitterSize		= SIZE_SPLIT_ELEMENT;
	/**
	 * Slot 0 is shown inside firstElement and slot 1 inside secondElement.
	 */
	private final Widget widgets[]	= new Widget[ 2 ];
	
	private SplitPositionMode splitPositionMode	= SplitPositionMode.Pixel;
	/**
	 * Lowercased string such as "30%" or "-10px". It is updated even while the panel is detached,
	 * so onLoad and repositionSplitPosition can apply it later.
	 */
	protected String lastSplitPosition			= null; //splitPosition wyrażony w position mode (px/%)
	private double initialThumbPos				= 0; //pozycja poczatkowa splittera w naszym percent lub pixelach (czyli w pozycjach)
	/**
	 * Stays -1 until a non-negative position is applied. repositionSplitPosition treats a negative
	 * value as "re-parse lastSplitPosition".
	 */
	protected double lastSplitPositionInternal			= -1;	//splitPosition przeliczony wewnatrz jako double w zaleznosci jakiego typu
	/**
	 * Marker stored and replayed together with lastSplitPositionInternal. It is ZERO_PX after
	 * "0px" is applied or after collapseSplitter.
	 */
	private SplitPositionSpecial lastSplitPositionSpecialInternal = null;
	/**
	 * Position restored when a collapsed splitter is double-clicked. Collapsing and the end of a
	 * drag set it to null, and a null value makes the restore use prevoiusPosition.
	 */
	private String defaultSplitPosition			= DEFAULT_RESIZE_POSITION;

	/**
	 * Client coordinates at mousedown; every drag delta is measured from them.
	 */
	private int startResizingX					= 0;
	private int startResizingY					= 0;
	private SplitResizeLiveHandler splitResizeLiveHandler = null;
	
	private String cookieName				= null;

	/**
	 * -1 means both panes are shown, 0 means the first is hidden, 1 means the second is hidden.
	 */
	private int hiddenWidgetIndex				= -1;

	/**
	 * A single handler; addResizeHandler wraps the earlier one so that all of them run in turn.
	 */
	private ResizeHandler handler = null;

	private boolean isResizing;
	/**
	 * Set when setSplitPositionInternal is called again while an earlier call is still running, so
	 * the newer position is applied afterwards.
	 */
	private boolean reExecutePositionInternal = false;
	private boolean isPositionInternalInProcess = false;
	/**
	 * Set on mousedown so that the first non-zero drag move stores the position held before the
	 * drag into prevoiusPosition.
	 */
	private boolean updatePrevoiusPosition		= false;
	/**
	 * Ensures that onLoad builds the layout and applies the position only on the first attach.
	 */
	private boolean isFirstTimeLoaded			= false;
	private double prevoiusPosition				= -1;

	/**
	 * Overlay size measured when the overlay is attached. A move whose pointer lies on or beyond
	 * these bounds ends the drag.
	 */
	private int divElementWidth 	= 0;
	private int divElementHeight	= 0;

	protected CubeSplitPanelImplClass implClass;
	private boolean possibleFirstElementScrolling;
	private boolean possibleSecondElementScrolling;

	private boolean isSplitterEnabled = true;
	
	private boolean isSaveSplitPosition = true;
	private boolean isSaveCollapsedState = true;
	
	//position always visible size w pikselach
	private int sizeAlwaysVisibleZone	= 0; //domyslnie nic nie moze byc zwiniete 
	
	
	/**
	 * Scheduled every 50 ms on mousedown. While a drag is running and the splitter is still
	 * hovered, it waits. Once the hover is lost it calls handleMouseMove, which attaches the
	 * overlay and cancels the timer. It cancels itself on the 1000th tick or when dragging has
	 * stopped.
	 */
	private Timer startSplitterMoveChecker = new Timer() {
		private int iterationCounter = 0;
		public void run() {
			if(	(++iterationCounter < 1000) && isResizing	){
				if( CubeDOM.hasElementHover( getSplitElement() ) ){
					//dobrze nastąpił hover splitter jest mniej wiecej tam gdzie byl
					return;
				}else{
					handleMouseMove();
					return;
				}
			}
			cancel();
		}
		public void cancel() {
			// Resetting here gives the next mousedown a full run of ticks again.
			this.iterationCounter=0; //reset iterationCounter
			super.cancel();
		}
	};
	
	/**
	 * The two flags decide whether the first and second inner elements scroll; initStyles applies
	 * them.
	 */
	protected CubeSplitPanel(boolean possibleFirstElementScrolling, boolean possibleSecondElementScrolling) {
		super(null);
		
		this.possibleFirstElementScrolling = possibleFirstElementScrolling;
		this.possibleSecondElementScrolling = possibleSecondElementScrolling;
		
		// initImplClass is called from this constructor, before the subclass constructor body
		// runs, so an override must not depend on subclass fields. implClass must exist before
		// initStyles further down.
		implClass = initImplClass();
		
		// On IE the overlay is left null here and created later in handleMouseMove.
		if(!BrowserHelper.isIE()){
			divElement = createOverlayElement(); //moze byc utworzony spozniej jesli jest IE
		
		}
		
		splitterElement = DOM.createDiv();
		splitterElementInner = DOM.createDiv();
		splitterElement.appendChild(splitterElementInner);
		splitterElement.addClassName("split-panel-splitter");
		
		Element element = getContainer().getElement();
		// The splitter is the first child, ahead of both pane containers.
		element.appendChild(splitterElement); //splitter przed containerami
		element.appendChild(firstElementContainer);
		element.appendChild(secondElementContainer);
		firstElementContainer.appendChild(firstElement);
		secondElementContainer.appendChild(secondElement);

		// Set up the event handling
		sinkEvents(Event.MOUSEEVENTS | Event.ONDBLCLICK);
		// Scroll events are sunk on the inner elements, the ones that can scroll.
		DOM.sinkEvents(firstElement, Event.ONSCROLL);
		DOM.sinkEvents(secondElement, Event.ONSCROLL);

		implClass.initStyles();
	}

	public int getSplitterSize() {
	return splitterSize;
	}

	/**
	 * Only later layout builds and position calls use the new size; nothing is re-laid out here.
	 */
	public void setSplitterSize( int splitterSize ) {
		this.splitterSize = splitterSize;
	}

	protected SplitPositionMode getSplitPositionMode () {
		return splitPositionMode;
	}

	/**
	 * Changes the units of later positions and cookie values; the divider does not move.
	 */
	public void setSplitPositionMode (SplitPositionMode splitPositionMode) {
		this.splitPositionMode = splitPositionMode;
	}

	protected Element getFirstElement () {
		return firstElement;
	}

	protected Element getSplitElement() {
		return splitterElement;
	}

	@Override
	protected void onLoad () {
		// Runs once, and only when both panes are shown. A stored cookie takes priority over
		// lastSplitPosition. A null lastSplitPosition becomes "50%" in setSplitPosition.
		if (!isFirstTimeLoaded){
			isFirstTimeLoaded = true;
	
			if ( isShowingBothWidgets() ){
				implClass.buildDefaultLayout();
				
				SplitPositionMode splitPositionMode = getSplitPositionMode();
				
				if ( isStoredCookieValueExist() ) {
					//gdy jest cookie, splitted panel bedzie mial gotowa pozycje po init - brak migotania 
					lastSplitPosition = Cookies.getCookie(getCookieName()).toLowerCase();

					// A cookie without a unit is read as pixels, so "240" becomes "240px" and the
					// mode becomes Pixel.
					if(!lastSplitPosition.endsWith("px") && !lastSplitPosition.endsWith("%")){
						lastSplitPosition = lastSplitPosition + "px";
					}
					splitPositionMode = (lastSplitPosition.endsWith("px"))?
											SplitPositionMode.Pixel : SplitPositionMode.Percent ;
				}
				
				setSplitPosition(lastSplitPosition, splitPositionMode); 
			}			
		}
		super.onLoad();
	}

	public boolean isStoredCookieValueExist (){
		return getCookieName() != null && Cookies.getCookie(getCookieName())!= null;
	}
	
	/**
	 * Called on any mouseup from the panel or the overlay, and when the pointer leaves the
	 * overlay. The drag is only stored and reported if the pointer moved. Example: mousedown at
	 * (100,40) and mouseup at (100,40) give zero deltas, so no cookie is written and no handler
	 * runs.
	 */
	private void stopSplitterResize(Event event) {
		if (this.isResizing) {
			this.isResizing = false;
			updateMainCursor(null);

			if (divElement != null) {
				DOM.releaseCapture(divElement);

				if (BrowserHelper.isIE()) {
					// Undoes the near-transparent white background that createOverlayElement sets
					// on IE.
					divElement.getStyle().setBackgroundColor("");
				}
				if (RootPanel.get().getElement().isOrHasChild(divElement)) {
					RootPanel.get().getElement().removeChild(divElement);
				}

			}

			int deltaX = event.getClientX() - this.startResizingX;
			int deltaY = event.getClientY() - this.startResizingY;
			//Jesli nic sie nie zmienilo - nie zapisuj cookie
			if (deltaX != 0 || deltaY != 0) {
				onSplitterResizeStoped();
			}
		}
		
		// These two steps run even when no drag was active, so any mouseup clears the moving class
		// and the timer.
		RootPanel.get().removeStyleName(SPLITTER_MOVING);
		startSplitterMoveChecker.cancel();
	}

	@Override
	public void add ( Widget widget ) {
		// Fills slot 0 first, then slot 1; a third widget throws.
		if ( getWidget( 0 ) == null ) {
			setWidget( 0, widget );
		} else {
			if ( getWidget( 1 ) == null ) {
				setWidget( 1, widget );
	
			} else {
				throw new IllegalStateException( "A Splitter can only contain two Widgets." );
			}
		}
	}

	public boolean isResizing() {
		return isResizing;
	}

	/**
	 * Gets an {@link Iterator} which iterates over this {@link CubeSplitPanel}'s
	 * two {@link Widget Widgets}.
	 * 
	 * @return this {@link CubeSplitPanel}'s {@link Iterator} of child
	 *         {@link Widget Widgets}
	 */
	@Override
	public Iterator<Widget> iterator () {
		return CubeWidgetIterators.createWidgetIterator( this, widgets );
	}

	/**
	 * While disabled, onBrowserEvent skips all splitter handling but still forwards the event to
	 * the superclass.
	 */
	public void setSplitterEnabled(boolean isSplitterEnabled) {
		this.isSplitterEnabled = isSplitterEnabled;
		
		Element splitElement = getSplitElement();
		
		if(isSplitterEnabled){
			splitElement.removeClassName("disabled");
		}else{
			splitElement.addClassName("disabled");
		}
	}
	
	@Override
	public void onBrowserEvent ( Event event ) {
		if(isSplitterEnabled){
			switch ( DOM.eventGetType( event ) ) {
			case Event.ONDBLCLICK:
				// Only a double-click inside the splitter element toggles collapse.
				if ( getSplitElement().isOrHasChild( DOM.eventGetTarget( event ) ) ) {
					updateMainCursor(null);
					onSplitterDBClick();
				}
				break;
	
			case Event.ONMOUSEDOWN:
				com.google.gwt.user.client.Element target = DOM.eventGetTarget( event );
				if ( getSplitElement().isOrHasChild( target ) ) {
					startResizingFrom(event.getClientX(), event.getClientY() );
					// Prevents the default mousedown action while the splitter is grabbed, and
					// starts the hover checker.
					event.preventDefault();	
					startSplitterMoveChecker.scheduleRepeating(50);
				}
				break;
	
			case Event.ONMOUSEUP:
				// A mouseup anywhere on the panel ends the drag, not just one on the splitter.
				stopSplitterResize(event);
				break;
	
			case Event.ONMOUSEMOVE:
				handleMouseMove();
				break;
			}
		}
		super.onBrowserEvent( event );
	}

	/**
	 * While a drag is active and both panes are shown, it attaches the overlay to the root panel,
	 * captures the mouse to it, and measures it for the bounds check. The hover checker is
	 * cancelled in every case.
	 */
	private void handleMouseMove(){
		if ( isShowingBothWidgets() && isResizing()){
			if(BrowserHelper.isIE()){
				divElement = createOverlayElement(); 
			}
			
			if (divElement != null) {
				DOM.setCapture(divElement);
				DOM.appendChild(RootPanel.get().getElement(), divElement);
				divElementWidth = divElement.getOffsetWidth();
				divElementHeight = divElement.getOffsetHeight();
	
			}
		}
		startSplitterMoveChecker.cancel();
	}
	
	@Override
	public boolean remove ( Widget widget ) {
		// Matching uses equals, so a null argument throws NullPointerException.
		if ( widget.equals( widgets[ 0 ] ) ) {
			setWidget( 0, null );
			return true;

		} else if ( widget.equals( widgets[ 1 ] ) ) {
			setWidget( 1, null );
			return true;

		} else {
			return false;
		}
	}
	
	/**
	 * Ustawienie pozycji splittera ---- prosze podawac warotśc w pixelach lub w %, splittera <br />
	 * <br />
	 * Jeśli zostanie podana wartość w % podając "10%" oznacza - splitter bedzie w pozycji 10% continera.<br />
	 * Jesli zostanie podana wartosc "-10%"  wtedy splidder bedzie w pozycji 90%<br /> 
	 * Np. jesli mamy ustawiony splitter SplitterPosition 10% wtedy druga (drugostronnie splittera ) odziedziczy pozycje 90%<br /> 
	 * <br />
	 * Jesli zostanie podana wartosc "10px"  wtedy splitter bedzie odds lewej pozycji 10px<br />
	 * Jesli zostanie podana wartosc "-10px"  wtedy splitter bedzie odds prawej pozycji 10px<br /> 
	 *  
	 * @param splitPositionInOwnModeArgument pozycja w % lub px
	 */
	public final void setSplitPosition ( String splitPositionInOwnModeArgument) {
		// Interprets the value in the panel's current mode.
		setSplitPosition(splitPositionInOwnModeArgument, getSplitPositionMode());
	}
	
	public final void setSplitPositionByOtherWayAroundSide ( String splitPositionOtherWayAroundSide) {
		// Adds a leading minus so the value is measured from the far end; "100px" becomes
		// "-100px".
		setSplitPosition( "-" + splitPositionOtherWayAroundSide, getSplitPositionMode());
	}
	
	public void setSplitPosition(String splitPositionInOwnModeArgument, String splitPositionOtherModeArgument) {
		// Applies both values and keeps the smaller first-pane size. Example on a 1000px panel:
		// "300px" gives 300 and "20%" gives 200, so 200 stays. With "100px" instead, 100 < 200, so
		// the first value is applied again.
		setSplitPosition(splitPositionInOwnModeArgument);
		int lastPositionAfterSetInOwnMode = implClass.getOrientationSplitterPosition();
		
		setSplitPosition(splitPositionOtherModeArgument);
		if(lastPositionAfterSetInOwnMode<implClass.getOrientationSplitterPosition()){
			setSplitPosition(splitPositionInOwnModeArgument);
		}
	}
		
	public final void setSplitPosition ( String splitPositionInAnyModeArgument, SplitPositionMode splitPositionMode) {
		// Null or empty becomes "50%". The string is always stored, but only applied while the
		// panel is attached and visible.
		String newSplitPositionInOwnMode = (splitPositionInAnyModeArgument == null || splitPositionInAnyModeArgument.isEmpty())?
												 DEFAULT_RESIZE_POSITION : splitPositionInAnyModeArgument;

		lastSplitPosition = newSplitPositionInOwnMode.toLowerCase();
		
		if( isAttached() && isVisible()){
			int splitPanelSize = implClass.getOrientationTotalSize();
	
			double splitPosition = 0;
			
			if(newSplitPositionInOwnMode.endsWith("%")){
				//przypadek gdy podajemy wartosc w % - wtedy kalkulujemy ile to jest pixeli
				splitPosition = Double.valueOf(newSplitPositionInOwnMode.substring(0, newSplitPositionInOwnMode.length() - 1))/100;
				if(splitPosition<0){
					//minus oznacza od drugiej strony tzn. w div gdzie PanelSize = 100% wystarczy odjac 1
					//brutalne uproszczenie do rzeczywistego position splittera 
					splitPosition += 1 - getElementSize(getSplitterSize(), SplitPositionMode.Percent); 
				}
				
				// In Pixel mode the fraction becomes pixels (0.895 × 1000 = 895) and is clamped up
				// to sizeAlwaysVisibleZone. In Percent mode it stays a fraction and is not
				// clamped.
				if(splitPositionMode == SplitPositionMode.Pixel){
					splitPosition*=splitPanelSize;
					
					if(splitPosition < sizeAlwaysVisibleZone){
						splitPosition = sizeAlwaysVisibleZone;
					}
			
				}
				
			}else if(newSplitPositionInOwnMode.endsWith("px")){
				// "-10px" on a 1000px panel becomes 990. The clamp to sizeAlwaysVisibleZone is
				// applied in pixels before any conversion to a fraction.
				splitPosition = Double.valueOf(newSplitPositionInOwnMode.substring(0, newSplitPositionInOwnMode.length() - 2));
				if(splitPosition<0){
					//minus oznacza od drugiej strony
					splitPosition += splitPanelSize;
				}

				if(splitPosition < sizeAlwaysVisibleZone){
					splitPosition = sizeAlwaysVisibleZone;
				}
				
				if(splitPositionMode == SplitPositionMode.Percent){
					splitPosition*=getPercentSizeOfOnePixel();
				}
			
			} else {
				// With any other suffix, lastSplitPosition has already been overwritten, but the
				// splitter does not move.
				return;
			}
			
			// Only the exact string "0px" marks the position as ZERO_PX.
			setSplitPositionInternal(splitPosition, splitPositionMode, "0px".equals(lastSplitPosition)? SplitPositionSpecial.ZERO_PX : null);
	
		}
		
	}

	protected Widget getWidget ( int index ) {
		// Any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		return widgets[ index ];
	}

	protected final void setWidget ( int index, Widget newWidget ) {
		Element widgetContainer = ( index == 0 ? firstElement : secondElement );
		Widget curWidget = widgets[ index ];

		// Setting the same widget again is a no-op, so it is not detached and re-adopted.
		if ( curWidget == newWidget ) {
			return;
		}

		// Detach new child.
		if ( newWidget != null ) {
			// Detaches the new widget from any former parent before it is adopted here.
			newWidget.removeFromParent();
		}

		// Remove old child.
		if ( curWidget != null ) {
			// The old child is orphaned before its element leaves the container, and the new one
			// is adopted only after its element is appended.
			orphan( curWidget );
			widgetContainer.removeChild( curWidget.getElement() );
		}

		// Logical attach.
		widgets[ index ] = newWidget;

		if ( newWidget != null ) {
			DOM.appendChild( widgetContainer, newWidget.getElement() );
			adopt( newWidget );
		}
	}

	/**
	 * Creates the drag overlay. Its listener turns captured mouse moves into splitter deltas and
	 * ends the drag on mouseup.
	 */
	private Element createOverlayElement () {
		Element div = DOM.createDiv();
		DOM.sinkEvents( div, Event.MOUSEEVENTS );
		DOM.setEventListener( div, new EventListener() {

			@Override
			public void onBrowserEvent ( Event event ) {
				switch ( DOM.eventGetType( event ) ) {
				case Event.ONMOUSEUP:
					stopSplitterResize(event);
					break;
					
				case Event.ONMOUSEMOVE:
					// handleMouseMove set the capture before this listener gets moves.
					assert DOM.getCaptureElement() != null;
	
					if ( isShowingBothWidgets() ) {
						
						int x = event.getClientX();
						int y = event.getClientY();
	
						// In right-to-left view the horizontal delta is negated: a 30px move to
						// the right counts as -30.
						int snapSizeKoef = RTLController.isRTLViewMode() ? -1 : 1;
						
						// Ends the drag when the left button is no longer reported as pressed or
						// the pointer reaches an overlay edge (x or y ≤ 0, or ≥ the measured width
						// or height).
						if ( event.getButton() != Event.BUTTON_LEFT	|| x <= 0 || y <= 0
								|| x >= divElementWidth || y >= divElementHeight ) {
	
							//Stop resizing when mouse leaves overlay.
							stopSplitterResize(event);
						} else {
							onSplitterResize(snapSizeKoef * (x - startResizingX), y	- startResizingY);
						}
					}
	
					event.preventDefault();
					break;

				}

			}
		} );

		div.setClassName( "backgroundoverlay" );
		// The overlay sits at z-index 100 and uses the "backgroundoverlay" class.
		div.getStyle().setZIndex( 100 );

		if ( BrowserHelper.isIE() ) {
			div.getStyle().setBackgroundColor( "white" );
			div.getStyle().setOpacity( 0.001 );
		}

		return div;
	}

	private void refreshPrevoiusPosition(){
		// Reads the rendered first-pane size and converts it to mode units; 250px of a 1000px
		// panel is 0.25 in Percent mode.
		prevoiusPosition = implClass.getOrientationSplitterPosition();
		prevoiusPosition = getElementSize(prevoiusPosition, getSplitPositionMode());
	}
	
	private void onSplitterResize ( int deltaX, int deltaY ) {
		
		// The strategy picks the delta along its axis; a zero delta changes nothing.
		int orientation	= implClass.getOrientation(deltaX, deltaY);
		
		if ( orientation != 0 ) {
			if(updatePrevoiusPosition ){
				updatePrevoiusPosition = false;
				refreshPrevoiusPosition();
			}
			
			// Example in Percent mode on a 1000px panel: a start of 0.3 plus a 50px delta gives
			// 0.3 + 0.05 = 0.35.
			double newPos = initialThumbPos;
			newPos += getElementSize(orientation, getSplitPositionMode());
			
			//handle splitter always visible
			if(sizeAlwaysVisibleZone > 0){
				// The always-visible zone is given in pixels, so it is converted to mode units
				// before the comparison.
				double elementSize = getElementSize(sizeAlwaysVisibleZone, getSplitPositionMode());	
				if(newPos < elementSize){
					newPos = elementSize;
				}
			}

			setSplitPositionInternal(newPos, null);
		}

	}
	private final void onSplitterResizeStoped () {
		// Clearing the default makes a later double-click on a collapsed splitter return to
		// prevoiusPosition.
		setDefaultResizePosition( null );
		saveCookie();
		executeResizeHandler();
	}
	/**
	 * ON double click na splitter 
	 * 
	 */
	private void onSplitterDBClick(  ) {
		// Collapses an open splitter. A collapsed one goes back to the default position if set,
		// otherwise to prevoiusPosition.
		if( !isSplitterCollapsed() ) {
			collapseSplitter();
		}else{
			if(defaultSplitPosition != null){
				setSplitPosition(defaultSplitPosition);
			}else{ 
				setSplitPositionInternal(prevoiusPosition, null);
			}
		}
		
		// The cookie then holds the collapsed or restored position.
		if(isSaveCollapsedState){
			saveCookie();			
		}
		
		RootPanel.get().removeStyleName(SPLITTER_MOVING);
		startSplitterMoveChecker.cancel();

		executeResizeHandler();
	}

	public void collapseSplitter() {
		// Stores the current position in prevoiusPosition so that a later restore can use it.
		defaultSplitPosition = null;
		refreshPrevoiusPosition();
		// With no zone it passes -1, which renders as 0 but is not stored as the internal
		// position, so repositionSplitPosition can return to the position held before collapsing.
		// With a zone, the zone width is applied and stored.
		setSplitPositionInternal((sizeAlwaysVisibleZone == 0) ? -1 : getElementSize(sizeAlwaysVisibleZone, getSplitPositionMode())	, SplitPositionSpecial.ZERO_PX);
	}
	
	protected String getFormatedValue(double value, SplitPositionMode splitPositionMode) {
		// Negative values render as 0. Pixel mode truncates (123.9 gives "123px"); Percent mode
		// scales the fraction (0.25 gives "25.0%").
		if (value < 0) {
			value = 0;
		}

		String newSplitPosition = null;

		if (splitPositionMode == SplitPositionMode.Pixel) {
			newSplitPosition = String.valueOf((int) value) + "px";
		} else {
			newSplitPosition = String.valueOf(value * 100) + "%";
		}
		return newSplitPosition;
	}
	
	private void saveCookie () {
		// Writes only when saving is on and a cookie name is set. The expiry comes from
		// GWTCDatePicker.increaseYear applied to the current date.
		if(isSaveSplitPosition && getCookieName() != null){
			SplitPositionMode splitPositionMode = getSplitPositionMode();

			// Reads the rendered first-pane pixel size. Example in Percent mode: 300 of 1200 gives
			// 0.25, which is stored as "25.0%". A size of 0 is always stored as "0px".
			double value = implClass.getOrientationSplitterPosition();

			if (value <= 0) {
				value=0;
				splitPositionMode = SplitPositionMode.Pixel;
			}
			
			value = getElementSize(value, splitPositionMode);

			String newSplitPosition = getFormatedValue(value, splitPositionMode);
			Cookies.setCookie( getCookieName(), newSplitPosition, GWTCDatePicker.increaseYear( new Date(), 1 ) );
		}
	}

	/**
	 * Converts a pixel count to mode units; in Pixel mode the value is returned unchanged.
	 */
	protected double getElementSize(double size, SplitPositionMode spm) {
		if (spm != SplitPositionMode.Pixel) {
			size*=getPercentSizeOfOnePixel();
		}
		
		return size;
	}

	protected double getPercentSizeOfOnePixel() {
		// Returns 0 when the panel has no size, so conversions yield 0 instead of dividing by
		// zero.
		return implClass.getOrientationTotalSize()>0?
							1 / (double) implClass.getOrientationTotalSize() : 0d;
	}
	
	public void setDefaultResizePosition ( String defaultPosition ) {
		this.defaultSplitPosition = defaultPosition;
	}

	private void startResizingFrom ( int x, int y ) {
		updateMainCursor(implClass.getSplitterMouseIcon());
		this.isResizing			= true;
		this.startResizingX		= x;
		this.startResizingY		= y;
		this.updatePrevoiusPosition	= true;
		
		// The starting position is taken in mode units from the rendered size and floored at 0.
		initialThumbPos			= getElementSize(implClass.getOrientationSplitterPosition(), getSplitPositionMode());

		RootPanel.get().addStyleName(SPLITTER_MOVING);
		
		if(initialThumbPos<0){
			initialThumbPos = 0;
		}
	}
	
	public void setResizeHandler ( ResizeHandler rh ) {
		// Replaces the whole handler chain built by addResizeHandler.
		this.handler = rh;
	}

	public void addResizeHandler ( final ResizeHandler rh ) {
		final ResizeHandler lastHandler = this.handler;
		
		// The earlier chain runs first, then the new handler.
		this.handler = new ResizeHandler () {
			@Override
			public void onResize ( ResizeEvent event ) {
				if ( lastHandler != null ) {
					lastHandler.onResize( event );
				}
				rh.onResize( event );
			}
		};
	}

	public void executeResizeHandler () {
		if ( this.handler != null ) {
			// Handlers always receive a null event.
			this.handler.onResize( null );
		}
	}
	
	public void addSplitterStyleName ( String styleName ) {
		this.splitterElement.addClassName( styleName );
	}

	public void removeSplitterBorder () {
		this.splitterElement.addClassName( "splitter-no-border" );
	}

	public boolean isShowingBothWidgets () {
		return (hiddenWidgetIndex==-1);
	}

	public String getCookieName () {
		return cookieName;
	}

	public void setCookieName ( String cookieName ) {
		this.cookieName = cookieName;
	}

	protected void setSplitPositionInternal(double position, SplitPositionSpecial special) {
		setSplitPositionInternal(position, getSplitPositionMode(), special);
	}
	
	/**
	 * Renders a position into styles. A call that arrives while another is in progress, for
	 * example from the live handler, stores its position and sets a flag. The outer call then
	 * replays that stored position after its own, and skips storing its own, so the newest request
	 * wins.
	 */
	protected void setSplitPositionInternal(double position, SplitPositionMode splitPositionMode, SplitPositionSpecial special) {
		//Wywolanie w trakcie przetwarzania jest odkladane i ponawiane z ostatnia zapisana pozycja
		
		boolean saveSize = true;
		
		if(!isPositionInternalInProcess){
			isPositionInternalInProcess = true;
			String valueInSplitPositionMode = getFormatedValue(position, splitPositionMode);
			
			// Example: "calc(30% + 5px)", which the strategy uses for the splitter size and the
			// second pane's offset.
			String valueInCalcSplitPositionMode = "calc(" + valueInSplitPositionMode + " + " + getSplitterSizePx() + ")";
			
			implClass.setSplitPositionInternalImpl(valueInSplitPositionMode, valueInCalcSplitPositionMode);

			executeResizeLiveHandler();

			isPositionInternalInProcess = false;
			if(reExecutePositionInternal){
				reExecutePositionInternal = false;
				setSplitPositionInternal(lastSplitPositionInternal, lastSplitPositionSpecialInternal);
				saveSize = false;
			}
		}else{
			reExecutePositionInternal = true;
		}
		
		if(saveSize){
			if(position >= 0){
				// Negative positions are rendered but not stored. A Pixel-mode argument is stored
				// in the current mode's units: 200px of 1000 in Percent mode gives 0.2.
				lastSplitPositionInternal = (splitPositionMode == SplitPositionMode.Pixel) ? getElementSize(position, getSplitPositionMode()) : position;
			}
			
			if(position >= 0){
				lastSplitPositionSpecialInternal = special;
			}
		}
	}

	public void executeResizeLiveHandler () {
		SplitResizeLiveHandler liveHandler = getSplitResizeLiveHandler();
		if (liveHandler != null) {
			// Reports the first pane's size minus the splitter size: 300 - 5 gives 295.
			liveHandler.setSplittElementSize(getSplitterSize());	
			liveHandler.setSplittPosition(implClass.getOrientationSplitterPosition()-getSplitterSize());	
			liveHandler.setSplittPanelSize(implClass.getOrientationTotalSize());	
			liveHandler.executeHandler();
		}
	}

	public SplitResizeLiveHandler getSplitResizeLiveHandler() {
		return splitResizeLiveHandler;
	}

	public void setSplitResizeLiveHandler(
			SplitResizeLiveHandler splitResizeLiveHandler) {
		this.splitResizeLiveHandler = splitResizeLiveHandler;
	}

	public void showBothWidgets() {
		showBothWidgets( -1, true);
	}
	
	public void showBothWidgets(int minimumWidgetSize, boolean moveToLastInternalPosition) {
	
		// Saved so the caller can keep the remembered position when minimum-size fixes move the
		// splitter.
		double keptLastPositionInternal = lastSplitPositionInternal;
		
		if(hiddenWidgetIndex>=0){
			hiddenWidgetIndex = -1;
			// initStyles clears the inline sizes, so the stored position has to be applied again.
			implClass.buildDefaultLayout();
			repositionSplitPosition();
		}
		
		
		fixSplitPositionImpl(minimumWidgetSize);
		
		if(!moveToLastInternalPosition){
			lastSplitPositionInternal = keptLastPositionInternal;
		}
	}
	
	protected void repositionSplitPosition() {
		// A negative internal position means nothing has been stored yet, so the string form is
		// parsed again.
		if(lastSplitPositionInternal<0){
			setSplitPosition(lastSplitPosition);
		}else{
			setSplitPositionInternal(lastSplitPositionInternal, lastSplitPositionSpecialInternal);
		}
		executeResizeHandler();
	}
	
	public boolean isSplitterCollapsed(){
		// Example: with no zone and a first pane of 0px, the splitter counts as collapsed.
		return implClass.getOrientationSplitterPosition() <= sizeAlwaysVisibleZone;
	}
	
	
	static final void updateMainCursor( Style.Cursor newCursor ) {
		// Sets the body cursor during a drag; callers pass null when the drag ends.
		CubeDOM.updateCursor( RootPanel.getBodyElement(), newCursor );
	}
	
	public void setAnimationClassName ( String className ) {
		setAnimationClassName( className, null );
	}

	public void setAnimationClassName ( String className, CubeHandler cubeHandler ) {
		// The handler is given to the first container's and the splitter's transitions only, not
		// to the second container's.
		CubeAnimationHelper.runCssTransition(firstElementContainer, className, false, cubeHandler, true );
		CubeAnimationHelper.runCssTransition(splitterElement, className, false, cubeHandler, true);
		CubeAnimationHelper.runCssTransition(secondElementContainer, className, false, null, true);
	}

	public void removeAnimationClassName ( String className ) {
		this.firstElementContainer.removeClassName(className);
		this.secondElementContainer.removeClassName(className);
	}
	
	private String getSplitterSizePx(){
		// Example: a size of 5 gives "5px".
		return String.valueOf(getSplitterSize() + "px");
	}

	public void setFirstWidget( Widget firstWidget ) {
		setWidget(0, firstWidget);
	}

	public void hideFirstWidget() {
		hiddenWidgetIndex = 0;
		// The hide class is added after buildDefaultLayout because initStyles sets the container's
		// style name anew.
		implClass.buildDefaultLayout();
		getContainer().addStyleName("hide-first-container");
		executeResizeHandler();
	}	

	/**
	 * The first widget's part no longer scrolls, also after the panel is laid out anew.
	 */
	public void disableScrollingForFirstElement() {
		possibleFirstElementScrolling = false;
		CubeBoxPanel.setScrolling(firstElement, false);
	}

	public boolean isFirstWidgetHidden(){
		return hiddenWidgetIndex == 0;
	}

	public void setSecondWidget( Widget secondWidget ) {
		setWidget(1, secondWidget);
	}
	
	protected void fixSplitPositionImpl(int minimumWidgetSize) {
		//check whether the split position is too small or too large
		
		if ( hiddenWidgetIndex == -1 && minimumWidgetSize > 0 ) {
			
			int size = implClass.getOrientationTotalSize();
			int firstElementSize	= implClass.getOrientationSplitterPosition() ;
			int secondElementSize = size - firstElementSize;

			boolean firstElementSizeTooSmall = firstElementSize < minimumWidgetSize;
			boolean secondElementSizeTooSmall = secondElementSize < minimumWidgetSize;

			// Example with total 1000 and minimum 200: a first pane of 100 and a second of 900
			// leave 800 ≥ 200, so the splitter moves to 200px.
			if ( firstElementSizeTooSmall && secondElementSize > minimumWidgetSize ) {
				//first container has too small size
				double identifiedSecondElementNewSize = secondElementSize - ( minimumWidgetSize - firstElementSize );
				
				if ( identifiedSecondElementNewSize >= minimumWidgetSize ) {
					//second widget is large enough => move split position to
					setSplitPositionInternal( minimumWidgetSize, SplitPositionMode.Pixel ,  null);
					return;
				}
			}

			// Mirror case: the splitter moves to total minus minimum, e.g. 1000 - 200 = 800px.
			if ( secondElementSizeTooSmall && firstElementSize > minimumWidgetSize ) {
				//second container has too small size
				double identifiedFirstElementNewSize = firstElementSize - ( minimumWidgetSize - secondElementSize );
				
				if ( identifiedFirstElementNewSize >= minimumWidgetSize ) {
					//first widget is large enough => move split position to
					setSplitPositionInternal( size - minimumWidgetSize, SplitPositionMode.Pixel ,  null);
					return;
				}
			}

			// Example: with total 300 and minimum 200 no split satisfies both, so the splitter
			// goes to 150.
			if ( firstElementSizeTooSmall || secondElementSizeTooSmall ) {
				//both containers has too small size => set split Position to the center
				setSplitPositionInternal( size / 2.0, SplitPositionMode.Pixel ,  null);
				return;
			}			
		}
	}

	
	@Override
	public void destroy() {
		// implClass is null afterwards, so any later call that reaches it throws
		// NullPointerException; destroy must be the last call.
		clear();  //removes widgets
		
			
		if (widgets[ 0 ] != null) {
			widgets[ 0 ].removeFromParent();
			widgets[ 0 ] = null;
		}
		
		if (widgets[ 1 ] != null) {
			widgets[ 1 ].removeFromParent();
			widgets[ 1 ] = null;
		}
		
		splitResizeLiveHandler = null;
		handler = null;
		implClass = null;
		super.destroy();
	}

	public void hideSecondWidget() {
		hiddenWidgetIndex = 1;
		implClass.buildDefaultLayout();
		// Added after buildDefaultLayout for the same reason as in hideFirstWidget.
		getContainer().addStyleName("hide-second-container");
		executeResizeHandler();
	}
	
	public boolean isSecondWidgetHidden(){
		return hiddenWidgetIndex == 1;
	}
	
	
	public int getRightWidgetWidth () {
		return secondElementContainer.getOffsetWidth();
	}

    protected CubeSplitPanelImplClass createImplHorizontal() {
    		return createImplHorizontal(false);
    }

    /**
     * Horizontal strategy. The first mapped container's width is the position, and the splitter
     * width and second container's left offset are the position plus the splitter size. Reversing
     * the order swaps which container plays the first role.
     */
    protected CubeSplitPanelImplClass createImplHorizontal(boolean isWidgetPositionReversed) {
    return new CubeSplitPanelImplClass (isWidgetPositionReversed){
		@Override
		int getOrientation(int deltaX, int deltaY) {
			return deltaX;
		}

		@Override
		String getWidgetClassName() {
			return "horizontal-split-panel";
		}

		@Override
		void buildDefaultLayoutImpl() {
			String splitterSizePx = getSplitterSizePx();
			// Caps the first pane so that it and the splitter fit within the panel.
			setMaxWidth(getFirstElementContainerMapped(), "calc(100% - " + splitterSizePx + ")" );
			setWidth(splitterElementInner, splitterSizePx);
			setLeft(getFirstElementContainerMapped(), "0px");//reset
			setRight(getSecondElementContainerMapped(), "0px"); //reset
		}

		@Override
		protected int getOrientationTotalSize() {
			return getOffsetWidth();
		}

		@Override
		protected void setSplitPositionInternalImpl(String valueSplitPositionMode,
				String valueInCalcSplitPositionMode) {
			setWidth(getFirstElementContainerMapped(), valueSplitPositionMode);
			setWidth(getSplitElement(), valueInCalcSplitPositionMode);
			setLeft(getSecondElementContainerMapped(), valueInCalcSplitPositionMode);
		}

		@Override
		protected Style.Cursor getSplitterMouseIcon() {
			return Style.Cursor.COL_RESIZE;
		}

		@Override
		protected int getOrientationSplitterPosition() {
			return getFirstElementContainerMapped().getOffsetWidth();
		};
		
    };
	}

    protected CubeSplitPanelImplClass createImplVertical() {
    	return createImplVertical(false);
    }

    /**
     * Vertical counterpart: the same sizes applied to height and top instead of width and left.
     */
    protected CubeSplitPanelImplClass createImplVertical(boolean isWidgetPositionReversed) {
    return new CubeSplitPanelImplClass(isWidgetPositionReversed) {
		@Override
		int getOrientation(int deltaX, int deltaY) {
			return deltaY;
		}
		
		@Override
		String getWidgetClassName() {
			return "vertical-split-panel";
		}
		
		@Override
		void buildDefaultLayoutImpl() {
			String splitterSizePx = getSplitterSizePx();
			setMaxHeight(getFirstElementContainerMapped(),"calc(100% - " + splitterSizePx + ")");
			setHeight(splitterElementInner,splitterSizePx);
			setTop(getFirstElementContainerMapped(),"0px"); //reset
			setBottom(getSecondElementContainerMapped(), "0px"); //reset
		}
		
		@Override
		protected int getOrientationTotalSize() {
			return getOffsetHeight();
		}

		@Override
		protected void setSplitPositionInternalImpl(String valueSplitPositionMode,
				String valueInCalcSplitPositionMode) {
			setHeight(getFirstElementContainerMapped(), valueSplitPositionMode);
			setHeight(getSplitElement(), valueInCalcSplitPositionMode);
			setTop(getSecondElementContainerMapped(), valueInCalcSplitPositionMode);
		}
		
		@Override
		protected Style.Cursor getSplitterMouseIcon() {
			return Style.Cursor.ROW_RESIZE;
		}

		@Override
		protected int getOrientationSplitterPosition() {
			return getFirstElementContainerMapped().getOffsetHeight();
		}
    };
	}
	
	protected abstract CubeSplitPanelImplClass initImplClass();
	
	/**
	 * Orientation strategy created by initImplClass. It converts positions into styles and reports
	 * sizes along its axis.
	 */
	abstract protected class CubeSplitPanelImplClass {
		private boolean widgetOrderReversed = false;

		public CubeSplitPanelImplClass(boolean widgetOrderReversed) {
			this.widgetOrderReversed = widgetOrderReversed;
		}
		
		//------------------------setters and getters is Implementation------------------------
		protected abstract int getOrientationTotalSize();
		
		protected abstract void setSplitPositionInternalImpl(String valueSplitPositionMode, String valueInCalcSplitPositionMode);

		protected abstract Style.Cursor getSplitterMouseIcon();

		protected abstract int getOrientationSplitterPosition();
		
		//---------------------------abstracts -----------------------------
		abstract int getOrientation(int deltaX, int deltaY);
		
		abstract String getWidgetClassName() ;
		
		abstract void buildDefaultLayoutImpl();
		
		
		//--------------------------methods--------------------------
		protected Element getFirstElementContainerMapped() {
			return widgetOrderReversed? secondElementContainer : firstElementContainer;
		}
	
		protected Element getSecondElementContainerMapped() {
			return widgetOrderReversed? firstElementContainer : secondElementContainer;
		}
		
		void initStyles(){
			// Sets the container's style name anew and clears the inline styles of both containers
			// and the splitter, which also wipes any applied position.
			getContainer().setStyleName("split-panel " + getWidgetClassName());

			CubeDOM.clearStyleAttribute(firstElementContainer,
					secondElementContainer, getSplitElement(),
					splitterElementInner);

			CubeBoxPanel.setScrolling(firstElement,	possibleFirstElementScrolling);
			CubeBoxPanel.setScrolling(secondElement, possibleSecondElementScrolling);
		}
		
		void buildDefaultLayout() {
			// Styles are reset before the orientation layout is added on top.
			initStyles();
			buildDefaultLayoutImpl();
		}
		
	}
	

	/**
	 * Marker that is stored and replayed together with the internal position.
	 */
	private enum SplitPositionSpecial implements IsCubeSerializable {
		ZERO_PX
	}

	public boolean isSaveSplitPosition() {
		return isSaveSplitPosition;
	}

	public void setSaveSplitPosition(boolean isSaveSplitPosition) {
		this.isSaveSplitPosition = isSaveSplitPosition;
	}
 
	public String getStoredSplitPosition(){
		// Besides returning the cookie value, it overwrites lastSplitPosition; the splitter does
		// not move.
		if ( isStoredCookieValueExist() ) {
			lastSplitPosition = Cookies.getCookie(getCookieName()).toLowerCase();

			if(!lastSplitPosition.endsWith("px") && !lastSplitPosition.endsWith("%")){
				lastSplitPosition = lastSplitPosition + "px";
			}
			return lastSplitPosition;
		}else{
			return null;
		}
	}
	
	public int getSizeAlwaysVisibleZone() {
		return sizeAlwaysVisibleZone;
	}

	public void setSizeAlwaysVisibleZone(int sizeAlwaysVisibleZone) {
		this.sizeAlwaysVisibleZone = sizeAlwaysVisibleZone;
	}

	public boolean isSaveCollapsedState() {
		return isSaveCollapsedState;
	}

	public void setSaveCollapsedState(boolean isSaveCollapsedState) {
		this.isSaveCollapsedState = isSaveCollapsedState;
	}
	
	public Element getSplitterElementContainer(){
		return splitterElement;
	}

	public void hideSplitter() {
		splitterElement.getStyle().setDisplay(Style.Display.NONE);	
	}

	
	public static void handleInitialeSplitterPosition(CubeSplitPanel splitPanel,
			 int clientX, int clientY) {

		int splitPanelX = splitPanel.getOffsetWidth();
		int splitPanelY = splitPanel.getOffsetHeight();
		// Chooses the axis by subclass; any other type is ignored.
		boolean isHorizontalOrVertical = splitPanel instanceof CubeHorizontalSplitPanel;
		
		int clientXY;
		int sizeXY;
		
		if(isHorizontalOrVertical){
			clientXY = clientX;
			// Adds the browser scrollbar size when the pointer lies beyond the panel on the other
			// axis.
			if(clientY>splitPanelY){
				//scroll Bar dodany do clientX
				clientXY += CubeDOM.getBrowserScrollSize();
			}
			sizeXY = splitPanelX;
		}else if(splitPanel instanceof CubeVerticalSplitPanel){
			clientXY = clientY;
			
			if(clientX > splitPanelX){
				//scroll Bar dodany do clientY
				clientXY += CubeDOM.getBrowserScrollSize();
			}
			sizeXY = splitPanelY;
		}else{
			return;
		}
		
		splitPanel.setSplitPosition(getFormattedPosition(clientXY, sizeXY));
	}
	
	
	/**
	 * Keeps at least 150px after the position. Size 1000 and position 400 give "400px". Position
	 * 900 leaves 100, so it gives "850px". Size 200 and position 100 give "50%". A negative
	 * position such as -20 passes the check and is later measured from the far end.
	 */
	private static String getFormattedPosition(int position, int size) {
		final int minSize = 150;
		if((size - position)  >= minSize){
			return position + "px";
		}else{
			int lastPosition =  (size - minSize);
					
			if(position >= 0 && (position >= minSize) ){
				return lastPosition + "px";
			}else{
				return "50%";
			}
		}
	}
}
