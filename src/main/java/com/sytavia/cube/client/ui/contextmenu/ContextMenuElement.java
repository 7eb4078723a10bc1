/*
 * Implements one clickable menu row showing an image, a label and, when it owns child parts, an
 * expander arrow that opens a nested ContextMenu. Mouse-up and click both go through onClickEvent,
 * which runs the subclass's onClick and then closes the parent menu for leaf rows. Hovering over
 * or touching a row shows its submenu on whichever side fits and marks the row selected in the
 * parent, which closes any sibling submenu. paint rebuilds the whole row from the current image,
 * text and submenu, so setters take effect only after a repaint. Handler registrations are kept so
 * cleanup can remove them together with the submenu and the child parts.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.touch.TouchHandlerRegistration;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class ContextMenuElement extends ContextMenuPart implements MouseOutHandler, MouseOverHandler, ClickHandler, HasGroupElementId
{

  private static final String STYLE_HOVER = "hover";

  protected Image image;
  private String text;

  /**
   * Child parts handed to the submenu constructor; null for rows without a submenu.
   */
  private List<ContextMenuPart> elements;
  private ContextMenu subContextMenu;
  private String groupElementId;
  private String strGUIResourceId;

  /**
   * Every registration made by this row, removed in cleanup.
   */
  private List<HandlerRegistration> handler = new ArrayList<HandlerRegistration>();

  public static final String ELEMENT_STYLE = "cubecontextmenuelement";
  private static final String ELEMENT_IMAGE_STYLE = "cubecontextmenuelementimage";
  private static final String ELEMENT_TEXT_STYLE = "cubecontextmenuelementtext";
  public static final String CONTEXT_MENU_EXPANDER = "cubecontextmenu-expander";

  /**
   * Shared setup; the resource id is applied to the image before groupElementId is set. Only
   * mouse-up, double-click and context-menu events are sunk, and onBrowserEvent acts only on
   * mouse-up.
   */
  private ContextMenuElement(Image image, String text, BasicContextMenu parent, String groupElementId, String strGUIResourceId,
          List<ContextMenuPart> contextMenuParts)
  {
    super(parent);
    this.text = text;
    this.image = image;
    this.strGUIResourceId = strGUIResourceId;
    updateGuidResourceId();
    this.groupElementId = groupElementId;
    setStyleName(ELEMENT_STYLE);

    sinkEvents(Event.ONMOUSEUP | Event.ONDBLCLICK | Event.ONCONTEXTMENU);
    handler.add(this.addMouseOutHandler(this));
    handler.add(this.addMouseOverHandler(this));
    this.elements = contextMenuParts;
  }

  public ContextMenuElement(Image image, String text, BasicContextMenu parent, String groupElementId, String strGUIResourceId)
  {
    this(image, text, parent, groupElementId, strGUIResourceId, null);
    paintImpl();
  }

  public ContextMenuElement(AbstractImagePrototype imagePrototype, String text, BasicContextMenu parent, String groupElementId, String strGUIResourceId)
  {
    this(imagePrototype.createImage(), text, parent, groupElementId, strGUIResourceId);
    paintImpl();
  }

  /**
   * The submenu must exist before paintImpl runs, otherwise the row is drawn without its expander
   * arrow.
   */
  public ContextMenuElement(AbstractImagePrototype imagePrototype, String text, BasicContextMenu parent, List<ContextMenuPart> contextMenuParts, String groupElementId,
          String strGUIResourceId)
  {
    this(imagePrototype.createImage(), text, parent, groupElementId, strGUIResourceId, contextMenuParts);
    initSubContextMenu(parent, contextMenuParts);
    paintImpl();
  }

  @Override
  public void cleanup()
  {
    // Releases the child parts, the submenu and all handler registrations; the list is null for
    // rows without children.
    Optional.ofNullable(elements).ifPresent(list -> list.forEach(ContextMenuPart::cleanup));
    Optional.ofNullable(subContextMenu).ifPresent(BasicContextMenu::cleanup);
    handler.forEach(HandlerRegistration::removeHandler);
  }

  private void initSubContextMenu(BasicContextMenu parent, List<ContextMenuPart> contextMenuParts)
  {
    // The submenu takes its location type from this row's parent menu at call time, so the parent
    // must be a ContextMenu. Unloading the submenu clears this row's hover style, so the opener is
    // no longer highlighted once its submenu goes away.
    subContextMenu = new ContextMenu()
    {
      @Override
      public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType()
      {
        return ((ContextMenu) ContextMenuElement.this.parentMenu).getContextMenuType();
      }

      @Override
      protected void onUnload()
      {
        ContextMenuElement.this.removeHoverStyle();
        super.onUnload();
      }
    };

    for (ContextMenuPart contextMenuPart : contextMenuParts)
    {
      // Re-parenting makes clicks inside a child close the submenu rather than the outer menu.
      contextMenuPart.setParentMenu(subContextMenu);
      subContextMenu.addElement(contextMenuPart);
    }

    subContextMenu.setParentContextMenu(parent);
  }

  /**
   * Applies the resource id to whatever image is current; a null or empty id leaves it unset. Code
   * that swaps the image must call this again.
   */
  protected final void updateGuidResourceId()
  {
    if (strGUIResourceId != null && !strGUIResourceId.isEmpty())
    {
      GUIResourceIDHelper.setImageId(image, strGUIResourceId);
    }
  }

  public List<ContextMenuPart> getContextMenuElements()
  {
    return elements;
  }

  @Override
  public void onBrowserEvent(Event event)
  {
    switch (DOM.eventGetType(event))
    {
      // Mouse-up acts as the click: bubbling and the default action are stopped so that enclosing
      // elements do not also react, and then the click logic runs.
      case Event.ONMOUSEUP:
        event.cancelBubble(true);
        event.preventDefault();
        onClickEvent(event);
        break;
      default:
        break;
    }
    super.onBrowserEvent(event);
  }

  @Override
  public void paint()
  {
    paintImpl();
  }

  private void paintImpl()
  {
    // A new panel is built on every call and replaces the previous one as the widget, so the
    // image, text and expander always reflect the current fields.
    HorizontalPanel panel = new HorizontalPanelRTLCompatible();
    panel.setWidth("100%");

    SimplePanel imageBox = new SimplePanel();
    imageBox.setStyleName(ELEMENT_IMAGE_STYLE);
    imageBox.setWidget(image);

    Widget label = createLabelWidget(text);
    label.setStyleName(ELEMENT_TEXT_STYLE);

    panel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
    panel.setHorizontalAlignment(HorizontalPanel.ALIGN_LEFT);

    panel.add(imageBox);
    panel.add(label);

    if (subContextMenu != null)
    {
      Image expandImg = MainEntryPoint.get().getImages().dropDownContextMenuImage().createImage();
      if(strGUIResourceId != null && !"".equals(strGUIResourceId))
      {
        // The arrow gets its own id, made from the row's id plus the expand suffix.
        GUIResourceIDHelper.setImageId(expandImg, strGUIResourceId + GUIResourceIDHelper.getGUIResourceIDs().ICON_EXPAND_SUBCONTEXTMENU());
      }
      panel.add(expandImg);
      expandImg.addStyleName(CONTEXT_MENU_EXPANDER);
    }
    // The label cell takes all spare width, pushing the arrow to the row's far end.
    panel.setCellWidth(label, "100%");
    this.setWidget(panel);
    
    TouchHandlerRegistration.addTouchHandler(panel, new TouchHandlerRegistration.TouchHandler()
    {

      @Override
      public boolean onTouchStart(TouchHandlerRegistration.TouchData touchData)
      {
        return true;
      }

      @Override
      public boolean onTouchMove(TouchHandlerRegistration.TouchData touchData)
      {
        return true;
      }

      @Override
      public boolean onTouchEnd(TouchHandlerRegistration.TouchData touchData)
      {
          // A touch that ends outside the row returns true without opening anything. A touch
          // inside shows the submenu, then returns false for rows that have one and true for
          // leaves.
          if(!touchData.isTouchInSource())
          {
              return true;
          }

       return !handleSubMenuDisplay();
      }
    });
  }

  protected Widget createLabelWidget(String text)
  {
    return new Label(text);
  }

  public abstract void onClick(NativeEvent event);

  /**
   * Places the parent menu 14 pixels right of and below this row's top-left corner, then shows it.
   */
  public void onRightClick()
  {
    int left = getAbsoluteLeft() + 14;
    int top = getAbsoluteTop() + 14;
    parentMenu.setPopupPosition(left, top);
    parentMenu.show();
  }

  @Override
  public void onMouseOut(MouseOutEvent event)
  {
    removeHoverStyle();
  }

  /**
   * Protected so the submenu's unload hook can clear the opener's highlight.
   */
  protected void removeHoverStyle()
  {
    removeStyleDependentName(STYLE_HOVER);
  }

  @Override
  public void onMouseOver(MouseOverEvent event)
  {
    handleSubMenuDisplay();
  }

  /**
   * Tries the reading-direction side first and flips to the other side when the submenu would
   * overlap this row. The 20 pixels is the allowed overlap beyond the intended placement. Returns
   * whether a submenu exists.
   */
  private boolean handleSubMenuDisplay()
  {
    addStyleDependentName(STYLE_HOVER);

    boolean hasSubMenu = subContextMenu != null;
    if (hasSubMenu)
    {
      // The right-side attempt always runs first, which shows the submenu so it has a measured
      // width before any left placement uses getOffsetWidth.
      positionSubmenuRight();
      if(RTLController.isRTLViewMode())
      {
        positionSubmenuLeft();
        // For example, with the row's left edge at 500 and a submenu width of 200, left placement
        // puts the submenu at 340 with its right edge at 540; 540 - 60 = 480 is not past 500, so
        // it stays on the left.
        if(subContextMenu.getAbsoluteLeft() + subContextMenu.getOffsetWidth() - 40 - 20 > getAbsoluteLeft())
        {
          positionSubmenuRight();
        }
      }
      else
      {
        // For example, for a row spanning 100 to 300, the submenu is placed at 300; if its shown
        // left edge ends up at 250, then 250 + 20 < 300 and the submenu moves to the left.
        if(subContextMenu.getAbsoluteLeft() + 20 < getAbsoluteLeft() + getOffsetWidth())
        {
          positionSubmenuLeft();
        }
      }
    }
    ((ContextMenu) parentMenu).setSelected(this);

    return hasSubMenu;
  }
  
  private void positionSubmenuRight()
  {
    int right = getAbsoluteLeft() + getOffsetWidth();
    subContextMenu.setPopupPosition(right, getAbsoluteTop());
    subContextMenu.setAnimationStyleGoRight(!RTLController.isRTLViewMode());
    subContextMenu.show();
  }
  
  private void positionSubmenuLeft()
  {
    // The 40 pixels let the left-placed submenu overlap this row; for example, a row left edge of
    // 500 and a submenu width of 200 give 340.
    int left = getAbsoluteLeft() - subContextMenu.getOffsetWidth() + 40;
    subContextMenu.setPopupPosition(left, getAbsoluteTop());
    subContextMenu.setAnimationStyleGoRight(RTLController.isRTLViewMode());
    subContextMenu.show();
  }

  @Override
  public void onClick(ClickEvent event)
  {
    onClickEvent(event.getNativeEvent());
  }

  /**
   * Rows with a submenu stay open after a click, and only leaves hide the parent. onItemClicked
   * fires for rows without child parts, including rows built with an empty list.
   */
  public void onClickEvent(NativeEvent event)
  {
    onClick(event);
    if (subContextMenu == null)
    {
      removeHoverStyle();
      parentMenu.hide();
    }

    if (elements == null || elements.isEmpty())
    {
      this.parentMenu.onItemClicked();
    }
  }

  @Override
  protected void onDetach()
  {
    // Keeps the submenu popup from staying open after its row leaves the DOM.
    if (subContextMenu != null)
    {
      subContextMenu.hide();
    }
    super.onDetach();
  }

  public ContextMenu getSubMenu()
  {
    return subContextMenu;
  }

  public void setGroupElementId(String id)
  {
    this.groupElementId = id;
  }

  @Override
  public String getGroupElementId()
  {
    return this.groupElementId;
  }

  public String getText()
  {
    return text;
  }

  /**
   * Does not repaint; call paint for the new text to appear.
   */
  public void setText(String text)
  {
    this.text = text;
  }
}
