/*
 * Shows a string-valued control as a text box inside a flow panel, and wraps the text box in a
 * suggest box once the control asks for proposals. The constructor makes the panel show focus
 * styling, then calls render. update renders again when it is given another StringValueControl.
 * render copies the control's state onto the text box and rebuilds the panel's child. Every
 * handler-registration method forwards to the text box, and destroy sets the text box to null,
 * which the deferred focus task checks for.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.CubeSuggestBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.ui.controls.TextBoxWithSetTextChangeListenerEvent;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;

public class StringValueControlRenderer extends ControlRenderer implements ICharacterizingWordsControl, HasSetFocus
{
    /**
     * Stays null until the first render that needs proposals, and nothing in this class sets it
     * back to null after that.
     */
    protected CubeSuggestBox box = null;
    
    protected TextBoxWithSetTextChangeListenerEvent textBox = new TextBoxWithSetTextChangeListenerEvent();
    
    protected FlowPanel panel = new FlowPanel();

    public StringValueControlRenderer( StringValueControl control, MaskRenderer maskRenderer )
    {
        super( control, maskRenderer );
        panel.setStyleName( "gwt-ControlPanel" );
        setValueWidget( textBox );
        
        textBox.addStyleName( "custom-style" );

        // Focus and blur on the inner text box toggle a class on the surrounding panel, so styling
        // can target the whole panel while the user types.
        textBox.addFocusHandler( event -> panel.addStyleName( "has-focus" ) );
        textBox.addBlurHandler( event -> panel.removeStyleName( "has-focus" ) );

        // Runs last because render fills the panel and the text box set up above.
        render( control );
    }

    protected FieldValidationType buildFieldValidation( StringValueControl control)
    {
        return control.getValidationType();
    }

    /**
     * Sets the focus deferred, only if the text box is visible and enabled.
     */
    @Override
    public void setFocus( final boolean pFocus )
    {
        // Deferred so that focus is applied after the current event handling ends; the null,
        // visibility and enabled checks run at that moment because destroy or a later render may
        // have changed the box in between.
        Scheduler.get().scheduleDeferred( () -> {
            if ( textBox != null && textBox.isVisible() && textBox.isEnabled() )
            {
                textBox.setFocus( pFocus );
            }
        } );

    }
    
    @Override
    public void setValue( String value )
    {
        textBox.setText( value );
    }
    
    @Override
    public String getValue()
    {
        return textBox.getText();
    }
    
    @Override
    public void update( Control newControl )
    {
        // Any other control type is ignored, so the current control and display stay as they are.
        if ( newControl instanceof StringValueControl )
        {
            setControl( newControl );
            render( (StringValueControl) newControl );
        }
    }
    
    private void render( StringValueControl control )
    {
        setValue( control.getText() );
        textBox.setTitle( control.getTooltipText() );
        // A disabled control is shown as read-only rather than as a disabled text box, so the box
        // keeps reporting enabled to setFocus.
        textBox.setReadOnly( control.isReadOnly() || !control.isEnabled() );
        textBox.setVisible( control.isVisible() );
        textBox.addStyleName( "dialog-textbox" );
        boolean showProposals = false;
        updateControlId( control, textBox );
        // Only TextField and MultiValueEdit carry a proposals flag; every other StringValueControl
        // renders with proposals off.
        if ( control instanceof TextField )
        {
            showProposals = ((TextField) control).isShowProposals();
        }
        else if ( control instanceof MultiValueEdit )
        {
            showProposals = ( (MultiValueEdit) control ).isShowProposals();
        }
        // The panel is rebuilt on every render. A suggest box (a Composite) cannot give the text
        // box back, so once created it stays in the panel even when proposals are turned off.
        panel.clear();
        // Example: the first render without proposals adds the bare text box; a later update with
        // proposals creates the suggest box; a further update without proposals still adds the
        // suggest box, because box is no longer null.
        if ( showProposals || box != null )
        {
            // The suggest box is created once and reused.
            if ( box == null )
            {
                box = new CubeSuggestBox( textBox );
            }
            panel.add( box );
        }
        else
        {
            panel.add( textBox );
        }
    }
    
    @Override
    public void addDoubleClickHandler( DoubleClickHandler handler )
    {
        textBox.addDoubleClickHandler( handler );
    }

    @Override
    public void cancelKey()
    {
        textBox.cancelKey();
    }
    
    @Override
    public void addKeyPressHandler( KeyPressHandler handler )
    {
        textBox.addKeyPressHandler( handler );
    }
    
    @Override
    public void addBlurHandler( BlurHandler handler )
    {
        textBox.addBlurHandler( handler );
    }
    
    @Override
    public void addFocusHandler( FocusHandler handler )
    {
        textBox.addFocusHandler( handler );
    }
    
    @Override
    public void addMouseOutHandler( MouseOutHandler handler )
    {
        textBox.addMouseOutHandler( handler );
    }
    
    @Override
    public void addMouseOverHandler( MouseOverHandler handler )
    {
        textBox.addMouseOverHandler( handler );
    }
    
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler) {
        return textBox.addValueChangeHandler(handler);
    }

    @Override
    public void destroy()
    {
        // Before the superclass cleanup, so a pending deferred focus task finds null and does
        // nothing.
        textBox = null;
        super.destroy();
    }

    /**
     * Null until a render with proposals has happened.
     */
    public CubeSuggestBox getCubeSuggestBox()
    {
        return box;
    }
    
}
