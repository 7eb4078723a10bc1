/*
 * Renders a document selector's search trigger as an icon button that runs a mask-based mapped
 * search when clicked. getSearchWidget lazily creates the one button and tags its element with a
 * resource id. render first lets the base class render, then restyles that button, swaps its
 * content for the search image, copies the control's tooltip and enabled state, and rebinds the
 * click handler. The handler registration is kept in a field, so each render replaces the previous
 * handler instead of adding another.
 */
package com.sytavia.cube.client.htmlControls.searchselector;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.DocumentSelector;
import com.sytavia.cube.client.controls.SearchSelector;
import com.sytavia.cube.client.htmlControls.searchselector.mapper.MaskSearchMapper;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * Renderer for {@link DocumentSelector} with a search button.
 */
public class DocumentSelectorRenderer extends SearchSelectorRenderer {

  private Button search;
  private HandlerRegistration registeredEvent;

  public DocumentSelectorRenderer(DocumentSelector parameterControl, MaskRenderer maskRenderer) {
    super(parameterControl, maskRenderer);
  }

  @Override
  protected void render(SearchSelector control) {
    super.render(control);

    Button searchWidget = (Button) getSearchWidget();
    searchWidget.setStyleName("search dialog-ControlIconPanel");

    Image img = HelperImages.getImages().searchSelectorSearch().createImage();
    Element element = searchWidget.getElement();
    // Clearing the element first keeps repeated renders from piling up search icons inside the
    // button.
    element.removeAllChildren();

    element.appendChild(img.getElement());

    searchWidget.setTitle(control.getTooltipText());
    searchWidget.setEnabled(control.isEnabled());

    // The mapper is built on each render from the current control and mask renderer, so a click
    // always uses the state from the latest render.
    final MaskSearchMapper mappedSearch = new MaskSearchMapper((DocumentSelector) getControl(), getMaskRenderer());

    // Removing the old registration means one click starts one search, even after render has run
    // several times.
    if (registeredEvent != null) {
      registeredEvent.removeHandler();
    }

    registeredEvent = searchWidget.addClickHandler(e -> executeMappedSearch(mappedSearch));

  }

  @Override
  protected Widget getSearchWidget() {
    // Creates the button only on the first call and returns the same instance afterwards, so
    // render and setFocus act on the same widget.
    if (search == null) {
      search = new Button();
      search.setStyleName("");
      GUIResourceIDHelper.setCubeId(search.getElement(), GUIResourceIDHelper.getGUIResourceIDs()
          .SEARCH_SELECTOR_SEARCH_BUTTON());

    }

    return search;
  }

  @Override
  public void setFocus(boolean focused) {
    // Does nothing until getSearchWidget has created the button.
    if (search != null) {
      search.setFocus(true);
    }
  }
}
