/*
 * Shows one long-running task as a row in the work stack: a state icon, a context object, the
 * current action text, a step counter with a progress bar, a details link and a cancel/remove
 * icon. A subclass calls init() to place its context object and show the waiting state. start()
 * then switches to the running state and calls runningNext(); progress is reported through
 * increaseSteps(), and log rows through setActionText() and addErrorLogEntry(). complete(),
 * abortByFatalError() and a user termination all end in finishImpl(), which sets done and notifies
 * the WorkstackController. After that, the cancel icon and the context menu offer removal instead
 * of termination, and a running subclass can poll isCanceled() to stop.
 */
package com.sytavia.cube.client.common;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.HasLabelMessage;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDs;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class WorkstackEntry extends Composite
{
	private FlowPanel fp = new FlowPanel();
	private CubeTab referencedTab;
	private SimplePanel iconContainer = new SimplePanel();
	private SimplePanel contextContainer = new SimplePanel();
	private Label actionText = new Label();

	private FlowPanel progressOuter = new FlowPanel();
	private Label progress = new Label();
	private SimplePanel progressBarInner = new SimplePanel();
	private SimplePanel progressBar = new SimplePanel( progressBarInner );

	private CubeAwesomeIcon cancel = HelperImages.getImages().getClose().createImage();

	/**
	 * Divisor of the progress ratio, set by the constructor and by setTotalSteps().
	 */
	private int totalSteps;
	private int currentSteps = 0;
	/**
	 * Set when the user terminates the entry, or removes it before it is done; a subclass reads it
	 * through isCanceled().
	 */
	private boolean canceled = false;
	/**
	 * Set only in finishImpl(). Once it is true, the cancel icon and the context menu remove the
	 * entry, and the terminate handler does nothing.
	 */
	private boolean done = false;
	private GuiObject contextObject = null;
	/**
	 * Collects one row per log entry. Each time the details dialog opens, this same panel is
	 * wrapped in a new SimplePanel.
	 */
	private FlowPanel detailsContainer = new FlowPanel();
	/**
	 * Becomes true as soon as any log entry carries a Throwable, and decides which icon and text
	 * complete() shows.
	 */
	private boolean hasError = false;

	public WorkstackEntry( final CubeTab tab, int totalSteps )
	{
		referencedTab = tab;
		this.totalSteps = totalSteps;
		initWidget( fp );
		fp.add( iconContainer );
		fp.add( contextContainer );
		fp.add( actionText );
		actionText.addStyleName( "ellipsis" );

		Label details = new Label( Intl.getIntl().TXT_DETAILS() );
		details.setTitle( Intl.getIntl().ERR_SHOW_DETAILS() );
		details.addStyleName( "details-show simple-link" );
		// Opens a resizable dialog with no buttons that shows every log row collected so far.
		details.addClickHandler( event -> {
			CubeDialogBox box = new CubeDialogBox();
			box.setCaption( Intl.getIntl().TXT_PROCESS_FLOW() );
			box.hidebuttons();
			box.setAllowedResizeType( CubeFrame.ResizeType.WIDTH_HEIGHT );
			SimplePanel inner = new SimplePanel( detailsContainer );

			inner.addStyleName( "solidBorder work-stack-panel-details" );

			box.getWorkPanel().add( inner );
			box.setResizingSingleWidget( inner );
			box.show();

		} );
		progressOuter.add( details );
		progressOuter.add( progress );
		fp.add( progressOuter );
		fp.add( progressBar );

		fp.add( cancel );

		// A right-click anywhere on the row opens the custom menu built by showContextMenu().
		fp.addDomHandler( (ContextMenuHandler)this::showContextMenu, ContextMenuEvent.getType() );

		addStyleName( "work-stack-panel-entry" );

		cancel.setTitle( Intl.getIntl().TXT_TERMINATE() );
		// The icon has two roles: before done it asks for confirmation and then terminates, and
		// after done it removes the row at once.
		cancel.addClickHandler( e -> {
			if( done )
			{
				removeEntry();
			}
			else
			{
				terminateEntry( true );
			}
		} );
	}

	/**
	 * Each menu item gets a transparent placeholder image, and a click on it runs the given
	 * handler.
	 */
	private ContextMenuElement createContextMenuElement( ContextMenu cmm, String labelText, String guiResourceId, final HasCubeHandler handler )
	{
		return new ContextMenuElement( MainEntryPoint.get().getImages().transparent21Px(), labelText, cmm, "", guiResourceId )
		{
			@Override
			public void onClick( NativeEvent event )
			{
				handler.executeHandler();
			}
		};
	}

	private void showContextMenu( ContextMenuEvent evt )
	{
		// Stops the browser's own context menu so that only this menu appears at the pointer
		// position.
		evt.preventDefault();
		ContextMenu cmm = new ContextMenu();
		cmm.setPosition( evt.getNativeEvent().getClientX(), evt.getNativeEvent().getClientY() );

		GUIResourceIDs ids = GUIResourceIDHelper.getGUIResourceIDs();
		if( done )
		{
			cmm.addElement( createContextMenuElement( cmm, Intl.getIntl().TXT_REMOVE(), ids.WORKSTACK_REMOVE(), this::removeEntry ) );
		}
		else
		{
			cmm.addElement( createContextMenuElement( cmm, Intl.getIntl().TXT_TERMINATE(), ids.WORKSTACK_TERMINATE(), () -> terminateEntry( true ) ) );
			// Terminate-and-remove confirms and then calls removeEntry(). That marks the
			// unfinished entry canceled and removes it without going through finishImpl(), so no
			// completion log row is added.
			cmm.addElement( createContextMenuElement( cmm, Intl.getIntl().TXT_TERMINATE_AND_REMOVE(), ids.WORKSTACK_TERMINATE_AND_REMOVE(), () -> terminateConfirm( this::removeEntry ) ) );
		}

		// The bulk actions are delegated to the controller and appear in both states, below a
		// separator.
		ContextMenuSection additional = new ContextMenuSection( cmm );
		additional.addElement( createContextMenuElement( cmm, Intl.getIntl().TXT_REMOVE_ALL_TERMINATED(), ids.WORKSTACK_REMOVE_ALL_TERMINATED(), getController()::removeTerminatedEntries ) );
		additional.addElement( createContextMenuElement( cmm, Intl.getIntl().TXT_REMOVE_ALL(), ids.WORKSTACK_REMOVE_ALL(), () -> getController().removeAllEntries( true ) ) );
		additional.addTopSeparator();

		cmm.addElement( additional );

		cmm.show();
	}
	
	/**
	 * Changes the state icon (32 px) and the action text, and uses the label as the icon's
	 * tooltip; unlike setActionText(), it adds no log row.
	 */
	private void setIconAndLabel( SvgMetaData svgMetaData, String labelText )
	{
		Image img = new AbstractCubeAwesomeIconPrototype( svgMetaData, 32 ).createImage();
		img.setTitle( labelText );
		iconContainer.setWidget( img );
		setActionTextImpl( labelText );
	}

	protected void increaseSteps()
	{
		currentSteps++;
		repaintTotalAndProgressbar();
	}

	private void repaintTotalAndProgressbar()
	{
		// For example, 3 of 4 steps gives 0.75, so the bar width is set to "75.0%" and the counter
		// reads "3/4".
		double distance = (double)currentSteps / totalSteps;
		progressBarInner.setWidth( distance * 100.0 + "%" );
		progress.setText( currentSteps + "/" + totalSteps );
	}

	protected void addErrorLogEntry( String msg, Throwable t )
	{
		addLogEntry( getErrorIcon(), msg, t, true );
	}
	
	/**
	 * fillArea only makes the message bold. A non-null Throwable marks the entry as having an
	 * error and adds a link that shows the exception.
	 */
	private void addLogEntry( SvgMetaData icon, String msg, Throwable t, boolean fillArea )
	{
		FlowPanel log = new FlowPanel();
		CubeAwesomeIcon errorIcon = new CubeAwesomeIcon( icon );
		log.add( errorIcon );
		Label labelM = new Label( msg );
		if( fillArea )
		{
			labelM.addStyleName( "bold" );
		}
		log.add( labelM );
		if( t != null )
		{
			hasError = true;
			Label showDetails = new Label( Intl.getIntl().TXT_QUICK_FILING_SHOW_ERRORDETAILS() );
			showDetails.addStyleName( "simple-link" );
			showDetails.addClickHandler( event -> MainEntryPoint.showException( t ) );
			log.add( showDetails );
		}

		detailsContainer.add( log );
	}

	/**
	 * Logs the text with the OK icon and also shows it as the current action.
	 */
	public void setActionText( String actionText )
	{
		addLogEntry( getOkIcon(), actionText, null, false );
		setActionTextImpl( actionText );
	}
	
	private void setActionTextImpl( String labelText )
	{
		this.actionText.setText( labelText );
		this.actionText.setTitle( labelText );
	}

	/**
	 * Shows the running icon and the "active" label, then calls startImpl(), which a subclass may
	 * override; by default it calls runningNext() once.
	 */
	public void start()
	{
		setIconAndLabel( getRunningIcon(), Intl.getIntl().TXT_ACTIVE() );
		startImpl();
	}
	
	protected void startImpl()
	{
		runningNext();
	}
	
	protected abstract void runningNext();

	protected abstract GuiObject createContextObject();

	protected boolean isCanceled()
	{
		return canceled;
	}

	/**
	 * If any earlier log entry carried a Throwable, the entry finishes with the warning icon and
	 * the completed-with-error text.
	 */
	public void complete()
	{
		if( hasError )
		{
			finishImpl( getWarningIcon(), Intl.getIntl().TXT_COMPLETED_WITH_ERROR(), null );
		}
		else
		{
			finishImpl( getOkIcon(), Intl.getIntl().TXT_COMPLETED_SUCCESSFULLY(), null );
		}
	}
	
	/**
	 * With a Throwable, the log row uses the error icon, while the given icon still becomes the
	 * header icon. The entry is marked done before the header and the controller are updated, and
	 * the cancel tooltip then reads "remove".
	 */
	protected void finishImpl( SvgMetaData icon, String msg, Throwable t )
	{
		if( t == null )
		{
			addLogEntry( icon, msg, t, true );
		}
		else
		{
			addErrorLogEntry( msg, t );
		}
		done = true;
		setIconAndLabel( icon, msg );
		getController().onEntryComplete( this );
		cancel.setTitle( Intl.getIntl().TXT_REMOVE() );
	}

	/**
	 * t must not be null. A label message is preferred over getMessage() when the exception
	 * provides one, and the work stack is then made visible so the failure is seen.
	 */
	public void abortByFatalError( Throwable t )
	{
		String msg;
		if( t instanceof HasLabelMessage )
		{
			msg = ((HasLabelMessage)t).getLabelMessage();
		}
		else
		{
			msg = t.getMessage();
		}
		finishImpl( getWarningIcon(), msg, t );
		getController().setVisible( true );
	}

	public void terminateEntry( boolean askBeforeTerminate )
	{
		// The done check makes a confirmation that is accepted after the task has already finished
		// a no-op.
		HasCubeHandler terminateHandler = () -> {
			if( !done )
			{
				canceled = true;
				String reason = Intl.getIntl().TXT_TERMINATED_BY_USER();
				finishImpl( getWarningIcon(), reason, null );
			}
		};

		if( askBeforeTerminate )
		{
			terminateConfirm( terminateHandler );
		}
		else
		{
			terminateHandler.executeHandler();
		}
	}

	private void terminateConfirm( HasCubeHandler terminateHandler )
	{
		new ConfirmDialog( Intl.getIntl().TXT_CONFIRM_TERMINATE() ) {
			@Override
			public void onConfirm()
			{
				terminateHandler.executeHandler();
			}
		}.show();
	}

	/**
	 * An unfinished entry is marked canceled so a running subclass can stop; then the controller
	 * removes the row.
	 */
	protected void removeEntry()
	{
		if( !done )
		{
			canceled = true;
		}
		getController().removeEntry( this );
	}
	
	/**
	 * The controller is looked up again through the main entry point's top bar on every call.
	 */
	protected WorkstackController getController()
	{
		return MainEntryPoint.get().getTopBar().getWorkstackController();
	}

	public CubeTab getReferencedTab()
	{
		return referencedTab;
	}

	/**
	 * The counter and the bar are repainted at once with the new total.
	 */
	protected void setTotalSteps( int totalSteps )
	{
		this.totalSteps = totalSteps;
		repaintTotalAndProgressbar();
	}
	
	private SvgMetaData getRunningIcon()
	{
		return com.sytavia.cubeHelper.client.images.svg.SvgIcons.get().getButtonUpload();
	}
	
	private SvgMetaData getOkIcon()
	{
		return com.sytavia.cubeHelper.client.images.svg.SvgIcons.get().getButtonOk();
	}

	private SvgMetaData getWarningIcon()
	{
		return com.sytavia.cubeHelper.client.images.svg.SvgIcons.get().getButtonError();
	}

	private SvgMetaData getErrorIcon()
	{
		return com.sytavia.cubeHelper.client.images.svg.SvgIcons.get().getButtonCancel();
	}

	/**
	 * Must run before the context object is used. refreshGuidIds() checks it for null because it
	 * can be called before init().
	 */
	protected void init()
	{
		contextObject = createContextObject();
		contextObject.setUsingWithFixedWidthByParent();
		contextObject.setTitle( contextObject.getTooltip() );
		contextContainer.add( contextObject );
		setIconAndLabel( SvgIcons.get().getTime(), Intl.getIntl().TXT_WAITING() );
	}
	
	public void refreshGuidIds( int index )
	{
		// For index 2 this gives "workstack-entry-2", "workstack-entry-remove-2" and
		// "workstack-entry-text-2".
		String base = "workstack-entry-";

		if( contextObject != null )
		{
			contextObject.refreshGuiResourceId( base + index );
		}

		GUIResourceIDHelper.setImageId( cancel, base + "remove-" + index );
		GUIResourceIDHelper.setElementId( actionText.getElement(), base + "text-" + index );
	}

	/**
	 * @return the total steps which should be run for this task
	 */
	protected int getTotalSteps()
	{
		return totalSteps;
	}
}
