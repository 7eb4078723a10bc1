package com.sytavia.cube.client.portal.ui.animator;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DeckPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.portal.dialogs.GlassPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

/**
 * Composite whose template layers a glass panel over a deck and hosts a please-wait overlay.
 */
public class CustomAbsolutePanel extends Composite {

	
	   interface CustomAbsolutePanelUiBinder extends
	      UiBinder<Widget, CustomAbsolutePanel> {
	   }

	   private static CustomAbsolutePanelUiBinder uiBinder = GWT
	         .create(CustomAbsolutePanelUiBinder.class);
	   
	   @UiField(provided=true)
	   DeckPanel deck;
	   
	   @UiField(provided=true)
	   GlassPanel glass;
	   
	   @UiField
	   DivElement divElement;
	   
	   /**
	    * Positions the deck relatively and the glass panel absolutely on top of it.
	    * @param deck
	    * @param glass
	    */
	   public CustomAbsolutePanel(DeckPanel deck, GlassPanel glass) {
		   // Fields marked provided=true must be assigned before createAndBindUi, or the binder
		   // would see null instead of these widgets.
		   this.deck = deck;
		   this.glass = glass;
		   // Relative positioning on the deck makes it the containing block for the absolutely
		   // positioned glass panel.
		   this.deck.getElement().getStyle().setPosition(Style.Position.RELATIVE);
		   this.glass.getElement().getStyle().setPosition(Style.Position.ABSOLUTE);
		   
	      
	      initWidget(uiBinder.createAndBindUi(this));
	   }
		   
	   /**
	    * Add Please wait at the bottom of the panel.
	    * @param pleaseWait
	    */
	   public void addPleaseWait(PleaseWaitOverlay pleaseWait) {
		   
		   // Detaching first keeps the overlay from being attached under two parents at once.
		   pleaseWait.removeFromParent();
		   // With a null reference node the overlay element is appended after the existing
		   // children, so it ends up last inside the div.
		   divElement.insertAfter(pleaseWait.getElement(), null);
		   
	   }

	   /**
	    * Remove PLease wait overlay from the panel.
	    * @param pleaseWait
	    */
	public void removePleaseWait(PleaseWaitOverlay pleaseWait) {
		
		// Removing an overlay that is not a child of the div throws, so that case is swallowed and
		// the call has no effect.
		try {
			divElement.removeChild(pleaseWait.getElement());
		} catch(Exception ex) {
			
		}
		
	}

}
