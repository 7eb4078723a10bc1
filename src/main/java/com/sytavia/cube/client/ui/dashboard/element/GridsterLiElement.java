/*
 * Builds the li element that gridster lays out for one dashboard element and manages what shows
 * inside it. The constructor appends, in this order, an overlay-fix div, the given content
 * elements, a wait overlay, a content div that keeps its children within the element's bounds, and
 * a hidden modal panel. Only one view in the content div is shown at a time: makeVisibleElement
 * hides the current view and shows or appends the next, and setNormalView records the view that
 * showNormalViewElement returns to. busy and done count nested loads and hide the wait overlay
 * only when the count is back at zero.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.LIElement;
import com.google.gwt.dom.client.Style.Display;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.ui.HtmlUtil;
import com.sytavia.cube.client.ui.dashboard.ElementCreator;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.Arrays;

/**
 *  Ein &lt;li&gt;-Element mit DIVs für den Linien von Gridster und dem Ladeindikator. 
 *  Inhaltswidgets müssen dann im DIV mit Id "getId() Content" eingesetzt werden. 
 *  @see #getElement()
 *
 */
public class GridsterLiElement
{
  /**
   * Klasse des Elements, mit dem ein Lade-Indikator dargestellt wird, 
   * wenn das Dashboard Element Daten lädt.
   */
  public static final String CSS_CLASS_WAIT_OVERLAY = "element-wait-overlay";

  /**
   * Attributname für das Attribut für den Elementtyp
   */
  public static final String ATTRIBUTE_NAME_DATA_ELEMENT_TYPE = "data-elementtype";

  /**
   * Markup gridster uses for a new widget; its content is put in afterwards.
   */
  public static final String INITIAL_WIDGET_TEMPLATE = "<li></li>";

  private static final String CSS_CLASS_GRIDSTER_OVERLAY_FIX = "gridster_overlay_fix";
  private static final String CSS_CLASS_MODAL_PANEL = "modal-panel";

  private final LIElement contentElement;
  private final Element waitOverlay;
  private final NoOverflowDiv noOverflowDiv;
  private final Element modalPanel;
  
  /**
   * Both views are compared by identity, not by content.
   */
  private Element normalViewElement;
  private Element visibleElement;
  
  /**
   * Number of busy calls not yet matched by done.
   */
  private int busyCount = 0;

  /**
   * @param pType Typ des Elements
   * @param pContentWidgets Inhalte, die im &lt;li&gt;-tag platziert werden.
   */
  public GridsterLiElement(ElementType pType, Element... pContentWidgets)
  {
    contentElement = Document.get().createLIElement();
    contentElement.setAttribute(ATTRIBUTE_NAME_DATA_ELEMENT_TYPE, pType.name());
    // Gives the li a resource id built from the type name and a generated id. getId reads this id
    // back, so the content div id below depends on this step running first.
    DashboardUtil.setGuiResourceId(contentElement, pType.name(), UniqueIdGenerator.generateId(4));

    contentElement.appendChild(ElementCreator.div(CSS_CLASS_GRIDSTER_OVERLAY_FIX));
    Arrays.stream(pContentWidgets).forEach(contentElement::appendChild);

    waitOverlay = createWaitOverlay();
    contentElement.appendChild(waitOverlay);
    
    noOverflowDiv = new NoOverflowDiv();
    // The content div's id is the li id combined with "Content"; content widgets must be placed
    // inside this div.
    DashboardUtil.setGuiResourceId(noOverflowDiv.getElement(), getId(), "Content");
    contentElement.appendChild(noOverflowDiv.getElement());
    
    modalPanel = createModalPanel();
    contentElement.appendChild(modalPanel);
  }
  
  public Element getModalPanel()
  {
    return modalPanel;
  }
  
  public Element getNoOverflowDiv()
  {
    return noOverflowDiv.getElement();
  }
  
  public void hideModalPanel()
  {
    modalPanel.getStyle().setDisplay(Display.NONE);
  }
  
  public boolean isVisibleElement(Element pElement)
  {
    return visibleElement == pElement;
  }
  
  public void showNormalViewElement()
  {
    DashboardUtil.log("showNormalViewElement for " + getId());
    makeVisibleElement(normalViewElement);
  }
  
  public boolean isNormalViewElement(Element pElement)
  {
    return normalViewElement == pElement;
  }
  
  void makeVisibleElement(Element pToBeVisible)
  {
    if (visibleElement == pToBeVisible)
    {
      return;
    }
    
    if (visibleElement != null)
    {
      // Saves the old display value so that a later restore brings it back unchanged.
      HtmlUtil.setDisplaySavingOldValue(visibleElement, Display.NONE);
    }
    
    // An element already inside the content div was hidden earlier and gets its saved display
    // value back. A new element is appended and shows with its own display value.
    if (noOverflowDiv.getElement().isOrHasChild(pToBeVisible))
    {
      HtmlUtil.restoreOrClearDisplayValue(pToBeVisible);
    }
    else
    {
      noOverflowDiv.getElement().appendChild(pToBeVisible);
    }
    
    visibleElement = pToBeVisible;
  }

  /**
   * Only records the element as both the normal and the visible view; it neither attaches the
   * element nor changes its display.
   */
  public void setNormalView(Widget pNormalView)
  {
    Element element = pNormalView.getElement();
    normalViewElement = element;
    visibleElement = element;
  }
  
  public void showModalPanel()
  {
    modalPanel.getStyle().setDisplay(Display.BLOCK);
  }

  private Element createModalPanel()
  {
    Element div = ElementCreator.div(CSS_CLASS_MODAL_PANEL);
    div.getStyle().setDisplay(Display.NONE);
    return div;
  }

  public void busy()
  {
    busyCount ++;
    DashboardUtil.log("busy(" + busyCount + ")" + " for " + getId()); //NOSONAR
    waitOverlay.getStyle().setDisplay(Display.TABLE);
  }

  public void done()
  {
    DashboardUtil.log("done(" + busyCount + ")" + " for " + getId()); //NOSONAR
    // The overlay stays up while an earlier busy call is still open. For example, busy, busy, done
    // leaves the count at 1 and the overlay visible; the second done brings the count to 0 and
    // hides it.
    busyCount --;
    if (busyCount == 0)
    {
      waitOverlay.getStyle().setDisplay(Display.NONE);
    }
  }

  public int getContentOffsetHeight()
  {
    return contentElement.getOffsetHeight();
  }

  public Element getElement()
  {
    return contentElement;
  }
  
  public String getId()
  {
    return contentElement.getId();
  }

  public void onHeaderChanged(Element pHeaderElement)
  {
    noOverflowDiv.onHeaderChanged(pHeaderElement);
  }

  private Element createWaitOverlay()
  {
    Image image = createLoadingIndicator();
    Widget centerContentPanel = DashboardUtil.createCenterContentPanel(image, image.getElement().getStyle().getWidth());
    centerContentPanel.setSize("100%", "100%");
    centerContentPanel.setStyleName(CSS_CLASS_WAIT_OVERLAY);
    return centerContentPanel.getElement();
  }

  private Image createLoadingIndicator()
  {
    // Elements with a client height above 63 pixels get the big indicator, others the smaller one:
    // a height of 64 gives big, 63 gives small. This runs from the constructor, so it sees the
    // li's height at that moment.
    if (contentElement.getClientHeight() > 63)
    {
      return MainEntryPoint.get().getImages().loadingIndicatorBig().createImage();
    }
    return MainEntryPoint.get().getImages().loadingIndicatorSmaller().createImage();
  }
}
