/*
 * Shows a single-line TextField as a text box that reacts to the mouse, optionally wrapped in a
 * suggest box that a proposal handler feeds, and binds it to a FieldValidation. The other
 * constructors delegate to the three-argument one. It applies the mask's whitespace settings,
 * builds the box and the validation, renders, then picks the widget to wrap. render copies size,
 * maximum length, text, tooltip, state, color and id onto the box and checks the text again
 * through the validation; update calls it for each new TextField. destroy clears the validation's
 * references before the superclass cleanup.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.CubeSuggestBox;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cube.client.ui.FieldValidation;
import com.sytavia.cube.client.ui.controls.TextBoxWithMouseListener;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.color.CubeColor;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;

/**
 * Renderer for a single line text field
 */
public class TextFieldRenderer extends ControlRenderer implements ICharacterizingWordsControl, HasSetFocus, HasFieldValidation
{

    /**
     * text box
     */
    private TextBoxWithMouseListener textBox = new TextBoxWithMouseListener();

    /**
     * the suggest box, used when a proposal handler is given
     */
    private CubeSuggestBox box;

    /**
     * Field validation
     */
    private FieldValidation fieldValidation = null;

    /**
     * Constructor without proposal
     * 
     * @param textField {@link TextField}
     * @param maskRenderer {@link MaskRenderer}
     */
    public TextFieldRenderer( TextField textField, MaskRenderer maskRenderer )
    {
        this( textField, null, maskRenderer );
    }

    /**
     * Constructor
     * 
     * @param textField {@link TextField}
     * @param proposalHandler {@link ProposalHandler}
     */
    public TextFieldRenderer( TextField textField, ProposalHandler proposalHandler )
    {
        // With no mask renderer, the whitespace configuration is skipped and createValidation sets
        // no trimming.
        this( textField, proposalHandler, null );
    }

    /**
     * Constructor
     * 
     * @param textField {@link TextField}
     * @param proposalHandler {@link ProposalHandler}
     * @param maskRenderer {@link MaskRenderer}
     */
    public TextFieldRenderer( TextField textField, ProposalHandler proposalHandler, MaskRenderer maskRenderer )
    {
        super( textField, maskRenderer );
        if ( maskRenderer != null )
        {
            setWhiteSpaceConfiguration( maskRenderer.getWhiteSpaceConfiguration() );
        }

        // Replaces the instance from the field initializer; the validation, render and the suggest
        // box below all bind to this new box.
        textBox = new TextBoxWithMouseListener();
        textBox.addStyleName( "custom-style" );
        setValueWidget( textBox );
        // Must come before render, because render passes the displayed text to the validation and
        // may set scripting on it.
        fieldValidation = createValidation( textField );
        render( textField );

        // With a proposal handler the suggest box wraps the text box and becomes this composite's
        // widget, while the text box still holds the value.
        if ( proposalHandler != null )
        {
            box = new CubeSuggestBox( textBox );
            box.addProposalHandler( proposalHandler );
            initWidget( box );
        }
        else
        {
            initWidget( textBox );
        }
    }

    /**
     * Creates the validation
     * 
     * @param textField {@link TextField}
     * @return {@link FieldValidation}
     */
    protected FieldValidation createValidation( TextField textField )
    {
        FieldValidation ret = new FieldValidation( this, textBox, textField.getValidationType() );
        MaskRenderer maskRenderer = getMaskRenderer();
        if ( maskRenderer != null )
        {
            // Trimming follows the mask's trim-on-user-input flag; without a mask, FieldValidation
            // keeps its own setting.
            ret.setTrimWhitespaces( maskRenderer.getWhiteSpaceConfiguration().isTrimOnUserInput() );
        }
        return ret;
    }
    
    /**
     * Sets the validation type
     * 
     * @param validationType {@link FieldValidationType}
     */
    public void setValidationType( FieldValidationType validationType )
    {
        // Needs the validation to exist, so it cannot be called after destroy.
        fieldValidation.initMask( validationType );
    }

    /**
     * Sets the focus deferred, only if the text box is visible and enabled.
     */
    @Override
    public void setFocus( final boolean pFocus )
    {
        // Deferred until the current event handling ends; the checks run then, since visibility or
        // enablement may have changed in between.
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
        // Passes the same string as both arguments, so the validation stays in step with what the
        // box now shows.
        fieldValidation.setValueForValidation( value, value );
    }
    
    @Override
    public String getValue()
    {
        return textBox.getText();
    }
    
    @Override
    public void update( Control newControl )
    {
        if ( newControl instanceof TextField )
        {
            setControl( newControl );
            render( (TextField) newControl );
        }
    }
    
    /**
     * @param textField {@link TextField}
     */
    private void render( TextField textField )
    {
        textBox.setPixelSize( textField.getWidth(), textField.getHeight() );
        // A positive limit is applied. Zero or a negative value sets the attribute to an empty
        // string, which HTML treats as no limit; for example, a maxLength of 0 means unlimited
        // input, not zero characters.
        if ( textField.getMaxLength() > 0 )
        {
            textBox.setMaxLength( textField.getMaxLength() );
        }
        else
        {
            textBox.getElement().setAttribute("maxLength", "");
        }
        // Sets the text directly rather than through setValue; the validation instead checks the
        // new text further down.
        textBox.setText( textField.getText() );
        textBox.setTitle( textField.getTooltipText() );
        textBox.setReadOnly( textField.isReadOnly() || !textField.isEnabled() );
        textBox.setVisible( textField.isVisible() );
        textBox.addStyleName( "dialog-TextBox" );
        // A null or blank color leaves the current inline color unchanged, so a color from an
        // earlier render stays. Example: a disabled field gets transparency 0.5, a read-only one
        // 0.75, and an editable one gets the color as given.
        if ( textField.getColor() != null )
        {
            if ( !textField.getColor().trim().isEmpty() )
            {
                CubeColor cubeColor = new CubeColor( textField.getColor() );
                if ( !textField.isEnabled() )
                {
                    cubeColor.setTransparency( 0.5 );
                    textBox.getElement().getStyle().setColor( cubeColor.getColorRgba() );
                }
                else if ( textField.isReadOnly() )
                {
                    cubeColor.setTransparency( 0.75 );
                    textBox.getElement().getStyle().setColor( cubeColor.getColorRgba() );
                }
                else
                {
                    textBox.getElement().getStyle().setColor( cubeColor.getColorRgba() );
                }

            }
        }
        if ( fieldValidation != null )
        {
            fieldValidation.checkSettedValue( textField.getText() );
        }
        updateControlStateStyles( textField );
        updateControlId( textField, textBox );
        // Scripting is attached only once control-changed events are fired for this renderer.
        if(isControlChangedFired()){
            fieldValidation.setControlScripting(getControl(), getTabSessionName());
        }
    }
    
    /**
     * @param handler {@link DoubleClickHandler}
     */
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
    
    /**
     * @param handler {@link KeyPressHandler}
     */
    @Override
    public void addKeyPressHandler( KeyPressHandler handler )
    {
        textBox.addKeyPressHandler( handler );
    }
    
    /**
     * @param handler {@link KeyDownHandler}
     */
    public void addKeyDownHandler( KeyDownHandler handler )
    {
        textBox.addKeyDownHandler( handler );
    }
    
    /**
     * @param handler {@link BlurHandler}
     */
    @Override
    public void addBlurHandler( BlurHandler handler )
    {
        textBox.addBlurHandler( handler );
    }
    
    /**
     * @param handler {@link FocusHandler}
     */
    @Override
    public void addFocusHandler( FocusHandler handler )
    {
        textBox.addFocusHandler( handler );
    }
    
    /**
     * @param handler {@link MouseOutHandler}
     */
    @Override
    public void addMouseOutHandler( MouseOutHandler handler )
    {
        textBox.addMouseOutHandler( handler );
    }
    
    /**
     * @param handler {@link MouseOverHandler}
     */
    @Override
    public void addMouseOverHandler( MouseOverHandler handler )
    {
        textBox.addMouseOverHandler( handler );
    }

    /**
     * @return {@link TextBoxWithMouseListener}
     */
    public TextBoxWithMouseListener getTextBox()
    {
        return textBox;
    }

    /**
     * @return {@link CubeSuggestBox}
     */
    public CubeSuggestBox getSuggestionBox()
    {
        return box;
    }

    /**
     * Update control state styles
     * 
     * @param stringValueControl {@link StringValueControl}
     */
    public void updateControlStateStyles( StringValueControl stringValueControl )
    {
        updateControlStateStyles( stringValueControl, this, textBox );
    }
    
    /**
     * Complete the user input
     */
    public void completeUserInput()
    {
        // After destroy the validation is null and this does nothing.
        if ( fieldValidation != null )
        {
            fieldValidation.completeValue();
        }
    }

    @Override
    protected String getRawSubmitValue()
    {
        // Stays null when the value widget is not a TextBox.
        String returnValue = null;
        if ( getValueWidget() instanceof TextBox )
        {
            returnValue = ( (TextBox) getValueWidget() ).getText();
        }
        return returnValue;
    }

    @Override
    public void destroy()
    {
        // Runs while the field still refers to the validation; the field is cleared afterwards.
        MemoryCleaner.clearReferences( fieldValidation );

        box = null;
        fieldValidation = null;

        super.destroy();
    }

    @Override
    public FieldValidation getFieldValidation()
    {
        return fieldValidation;
    }
}
