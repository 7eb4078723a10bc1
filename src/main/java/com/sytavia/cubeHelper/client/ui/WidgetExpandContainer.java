/*
 * Builds a collapsible section: a header row holding an expand arrow, an image and a label, above
 * a content panel that callers fill through addContent. Clicking the header flips the expanded
 * state through setExpanded, which passes the 'expanded' class to the root panel and swaps the
 * arrow between a down and a right icon. A custom click handler, when given, replaces that toggle.
 * addCornerImage appends clickable icons to a corner panel inside the header, and destroy removes
 * the stored handler registrations and hands the content panel to MemoryCleaner.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.IconWithLoader;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class WidgetExpandContainer extends Composite implements IsDestroyable {

	 private Label label;
	 private SimplePanel imageContainer;
	 /**
	  * Kept so setFontLoader can reach it later; only an IconWithLoader reacts to that call.
	  */
	 private Image image = null;
	 private CubeAwesomeIcon expander;
	 private FlowPanel contentContainer;
	 /**
	  * Starts true, matching the down arrow the constructor creates; the constructor then calls
	  * setExpanded with it so the root panel gets the matching class.
	  */
	 private boolean expanded = true;
	 /**
	  * Created on the first addCornerImage call and null until then.
	  */
	 private FlowPanel cornerPanel = null;
	 private FlowPanel topPanel;
	 private HandlerRegistration clickHandlerRegistration;
	 private HandlerRegistration cornerPanelHandlerRegistration;
	 private HandlerRegistration spHandlerRegistration;

	   public WidgetExpandContainer(Image __image, String __labeltext) {
	      this(__image, __labeltext, null);
	   }

	   public WidgetExpandContainer(Image __image, String __labeltext, ClickHandler __customOnClickHandler) {
	      label = new Label();
	      imageContainer = new SimplePanel();
	      expander = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown()).createImage();
	      contentContainer = new FlowPanel();
	      this.image = __image;
	      imageContainer.setWidget(image);
	      FlowPanel contanier = new FlowPanel();
	      contanier.setStyleName("widget-expander");
	      expander.addStyleName("widget-expander-switch");
	      this.topPanel = new FlowPanel();
	      topPanel.setStyleName("widget-expander-top");
	      topPanel.add(expander);
	      topPanel.add(imageContainer);
	      label.setText(__labeltext);
	      label.addStyleName("widget-expander-label");
	      topPanel.add(label);

	      ClickHandler coh;
	      // A custom handler replaces the toggle entirely, so the section changes state only when
	      // some code calls setExpanded; the extra class lets CSS style this mode differently.
	      if (__customOnClickHandler != null) {
	         coh = __customOnClickHandler;
	         contanier.addStyleName("widget-expander-custom-click");
	      }
	      else {
	         coh = new ClickHandler() {
	            @Override
	            public void onClick(ClickEvent event) {
	               setExpanded(!expanded);
	            }
	         };
	      }
	      // The handler sits on the header row only, so clicks inside the content panel never
	      // toggle the section.
	      clickHandlerRegistration=topPanel.addDomHandler(coh, ClickEvent.getType());
	      contanier.add(topPanel);
	      contanier.add(contentContainer);
	      contentContainer.addStyleName("widget-expander-content-container");

	      // setExpanded must run after initWidget because it styles getWidget(), which returns the
	      // container only once initWidget has been called.
	      initWidget(contanier);
	      setExpanded(expanded);
	   }

	   public void setExpanded(boolean __value) {
	      this.expanded = __value;
	      // The flag and the class name go to CubeDOM.updateCSSClass on the root container, so CSS
	      // can show or hide the content from this class.
	      CubeDOM.updateCSSClass(getWidget(), "expanded", __value);

	      if (expanded)  {
	         expander.replaceIcon(SvgIcons.get().getSymbolExpandDown());
	      }
	      else {
	         expander.replaceIcon(SvgIcons.get().getSymbolExpandRight());
	      }
	   }

	   public void addContent(Widget __widget) {
	      contentContainer.add(__widget);
	   }

	   public Widget addCornerImage(AbstractImagePrototype __imagePrototype, String __title, ClickHandler __clickHandler) {
	      // The corner panel is built once and reused by later calls; its handler stops click
	      // propagation, so clicking a corner icon runs that icon's handler but not the header
	      // toggle.
	      if (this.cornerPanel == null) {
	    	  cornerPanel = new FlowPanel();
	    	  cornerPanel.addStyleName("widget-expander-corner-image");
	         topPanel.add(cornerPanel);
	         cornerPanelHandlerRegistration=cornerPanel.addDomHandler(new ClickHandler() {
	            @Override
	            public void onClick(ClickEvent event) {
	               event.stopPropagation();
	            }
	         }, ClickEvent.getType());
	      }

	      Image image = null;
	      if (__imagePrototype != null) {
	         image = __imagePrototype.createImage();
	      }

	      // With a null prototype the entry is an empty SimplePanel that still gets the style,
	      // title and any click handler.
	      SimplePanel sp = new SimplePanel(image);
	      if (__clickHandler != null) {
	    	  spHandlerRegistration=sp.addDomHandler(__clickHandler, ClickEvent.getType());
	      }
	      sp.addStyleName("widget-expander-corner-image-entry-container");
	      cornerPanel.add(sp);
	      sp.setTitle(__title);

	      // The wrapping entry panel is returned, not the image inside it.
	      return sp;
	   }

	   @Override
	   public void destroy() {
	      if (clickHandlerRegistration!=null){
	    	  clickHandlerRegistration.removeHandler();
	    	  clickHandlerRegistration=null;
	      }
	      if (cornerPanelHandlerRegistration!=null){
		      cornerPanelHandlerRegistration.removeHandler();
		      cornerPanelHandlerRegistration=null;
		   }
	      if (spHandlerRegistration!=null){
		      spHandlerRegistration.removeHandler();
		      spHandlerRegistration=null;
		   }
	      // Runs after the handler registrations are removed, on the content panel only.
	      MemoryCleaner.clearReferences(contentContainer);
	   }

	   /**
	    * Does nothing unless the header image is an IconWithLoader, in which case the flag is
	    * forwarded to its setLoader.
	    */
	   public void setFontLoader(boolean __isIndeterminate){//Ladekreis wird dargestellt oder nicht
		   if(image instanceof IconWithLoader){
			   ((IconWithLoader) image).setLoader(__isIndeterminate);
		   }
	   }

}
