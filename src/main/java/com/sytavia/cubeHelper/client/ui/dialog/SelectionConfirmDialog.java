/*
 * Shows a message with an icon above a list of options, each a focusable panel that runs the
 * option's onClickEvent and then hides the dialog when clicked. init rebuilds the content from the
 * stored options, numbers the tab order and focuses the first option. Up and Down arrows move
 * focus through the options and the cancel button, if visible, wrapping at the ends; an option
 * panel is found by comparing element ids. Two 1 px dummy panels take the lowest and highest tab
 * indices and forward focus to the opposite end, so Tab keeps cycling inside the dialog.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogSelectOption;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.LinkedList;
import java.util.List;

public class SelectionConfirmDialog extends CubeDialogBox {

   /**
    * Base for tab indices, e.g. three options with a visible cancel button give dummy 10001,
    * options 10002 to 10004, cancel 10005, dummy 10006.
    */
   private static final int PREFIX = 10000;
   
   private String message = "";

   /**
    * The constructor replaces this with the caller's list reference, and getOptions returns that
    * same list.
    */
   private List<CubeDialogSelectOption> options = new LinkedList<CubeDialogSelectOption>();

   /**
    * Info icon by default; a replacement from setTextImage is picked up when init builds the
    * header.
    */
   private Image textImage = HelperImages.getImages().info().createImage();
  
   /**
    * Column 1 holds one option panel per row followed by the two dummy panels; column 0 stays
    * empty at 40 px.
    */
   private final FlexTable optionsTable = new FlexTable();
   
   private final FocusPanel dummyFocusElementFirst = new FocusPanel();
   private final FocusPanel dummyFocusElementLast = new FocusPanel();

   public SelectionConfirmDialog(String caption, String message, List<CubeDialogSelectOption> options, boolean allwaysCloseAfterSelection) {

      // The cancel button shows only when allwaysCloseAfterSelection is true, and the OK button is
      // always hidden; clicking an option itself hides the dialog.
      getCancelButton().setVisible(allwaysCloseAfterSelection);
      getOkButton().setVisible(false);

      this.message = message;

      setCaption(caption);
      this.options = options;
   }
  
   public List<CubeDialogSelectOption> getOptions() {

      return options;
   }
  
    public void setTextImage(Image textImage) {
        this.textImage = textImage;
    }
  
   @Override
   public final void show() {

      super.show();
   }

   @Override
   public void init() {

      // Cleared first so a repeated init does not stack a second copy of the content.
      getWorkPanel().clear();

      HorizontalPanel flcontent = getWorkPanel();

      VerticalPanel content = new VerticalPanel();
   
      content.add(createIconAndText());
     
      // Must run before resetTabIndices, which reads the option panels back out of the table.
      fillOptionsTableWithDataAndKeyLogic(); 
      content.add(optionsTable);

      flcontent.add(content);

      initButtonPanelDisplay();
      
      resetTabIndices();
      
      super.init();
      
      setFocusToFirstElement();
   }
 
   @Override
   protected void afterDialogWasSown() {
      
      setFocusToFirstElement();
   }
  
   private void initButtonPanelDisplay() {

      // A transparent 1 px high spacer whose cell takes all spare width of the button panel.
      Image horizon = HelperImages.getImages().transparentPixel().createImage();
      horizon.setWidth("100%");
      horizon.setHeight("1px");
     
      getButtonPanel().add(horizon);
      getButtonPanel().setCellWidth(horizon, "100%");
      getButtonPanel().setWidth("100%");
      getButtonPanel().addStyleName("dialog-button-panel");      
   }
  
   private void fillOptionsTableWithDataAndKeyLogic()
   {
      int row = 0;
      for(CubeDialogSelectOption option : options)
      {
       FocusPanel focusPanel = createFocusPanelForOption(option);

       optionsTable.setWidget(row, 1, focusPanel);
       row++;
      }

      initializeDummyFocusElements();
      // The dummies sit in the two rows after the last option, e.g. rows 2 and 3 for two options.
      optionsTable.setWidget(row, 1, dummyFocusElementFirst);
      optionsTable.setWidget(row+1, 1, dummyFocusElementLast);
     
      optionsTable.setWidth("100%");
      optionsTable.getColumnFormatter().setWidth(0, "40px");
     
      addHandlerToCancelButton();
   }

   private void addHandlerToCancelButton() {
     // edge is true here, so arrows pressed on the cancel button jump straight to the first or
     // last option instead of searching by id.
     KeyDownHandler keyDownHandler = event -> handleKeyDownEvent(event, getCancelButton(), true);
     getCancelButton().addDomHandler(keyDownHandler, KeyDownEvent.getType());
   }

  private void handleKeyDownEvent(KeyDownEvent event, Widget widget, boolean edge) {
    if (KeyCodes.KEY_ENTER == event.getNativeKeyCode()) {
      CubeDOM.fireClickEvent(widget, false);
    } else if (event.isDownArrow()) {
      focusNextElement(event.getRelativeElement(), edge);
    } else if (event.isUpArrow()) {
      focusPreviousElement(event.getRelativeElement(), edge);
    }
  }
  
   private void initializeDummyFocusElements() {
      dummyFocusElementFirst.setPixelSize(1, 1);
      // Reaching the first dummy, e.g. by Shift+Tab from the first option, sends focus to the last
      // element; reaching the last dummy by Tab past the end sends it to the first option.
      dummyFocusElementFirst.addFocusHandler(event -> SelectionConfirmDialog.this.setFocusToLastElement());
      dummyFocusElementLast.setPixelSize(1, 1);
      dummyFocusElementLast.addFocusHandler(event -> SelectionConfirmDialog.this.setFocusToFirstElement());
   }

   private FocusPanel createFocusPanelForOption(final CubeDialogSelectOption option) {

      VerticalPanel visiblePart = new VerticalPanel();
      final FocusPanel focusPanel = new FocusPanel();
      // This id is what focusNextElement and focusPreviousElement match on, so options need
      // distinct ids; with duplicates the first matching row wins.
      focusPanel.getElement().setId(option.getGuiResourceId());
      focusPanel.setStyleName("dialog-radio-option");

      HorizontalPanel selectorPart = new HorizontalPanel();
      Widget imageLeft = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolArrowRight()).createImage();
      imageLeft.addStyleName("option-icon");
      selectorPart.add(imageLeft);
      selectorPart.add(new CubeLabel(option.getText()));
      visiblePart.add(selectorPart);
      
      // The info text becomes a second line only when non-empty; getInfoText must not return null
      // or this throws.
      if(!option.getInfoText().isEmpty())
      {
         CubeLabel subLabel = new CubeLabel(option.getInfoText());
         subLabel.addStyleName("dialog-info-subtext");
         visiblePart.add(subLabel);
      }
      
      // Runs the option's action before hiding, so every click on an option closes the dialog.
      focusPanel.addClickHandler(event -> {
            option.onClickEvent();
            hide();
      });
      
      // edge is false, so arrow keys locate this panel among the options by its element id.
      focusPanel.addKeyDownHandler(event -> handleKeyDownEvent(event, focusPanel, false));
      
      focusPanel.add(visiblePart);

      GUIResourceIDHelper.setControlId(focusPanel.getElement(), option.getGuiResourceId(), GUIResourceIDHelper.ControlType.Button);

      return focusPanel;
   }

   private FlexTable createIconAndText() {

    FlexTable flexTable = new FlexTable();

    textImage.addStyleName("cube-dialogmainpanel-type-image");
    // Icon top-aligned in column 0; the message spans two columns and is centred vertically.
    flexTable.setWidget(0, 0, textImage);

    flexTable.getFlexCellFormatter().setVerticalAlignment(0, 0, HorizontalPanel.ALIGN_TOP);
    flexTable.setWidget(0, 1, new CubeLabel(message));
    flexTable.getFlexCellFormatter().setColSpan(0, 1, 2);
    flexTable.getFlexCellFormatter().setVerticalAlignment(0, 1, HorizontalPanel.ALIGN_MIDDLE);

    flexTable.addStyleName("dialog-header-table");

    return flexTable;
  }
   
   private void resetTabIndices()
   {
      // Order: first dummy, options in table order, cancel button if visible, last dummy.
      int tabIndex = PREFIX+1;

      dummyFocusElementFirst.setTabIndex(tabIndex);
      tabIndex++;
    
      for(int i=0; i < options.size(); i++)
      {
         Element focusElement = getFocusPanelFromOptionsTable(i).getElement();

         focusElement.setTabIndex(tabIndex);
         tabIndex++;
      }
   
      if (getCancelButton().isVisible()) {
         getCancelButton().getElement().setTabIndex(tabIndex);
         tabIndex++;
      }
     
      dummyFocusElementLast.setTabIndex(tabIndex);
   }
   
   private void focusPreviousElement(Element currentFocusElement, boolean firstElement)
   {
      // Up on the first option goes to the cancel button if visible, else wraps to the last
      // option; e.g. with A and B and a visible cancel, Up on A focuses cancel and Up again
      // focuses B.
      if(!firstElement)
      {
         String focusElementId = currentFocusElement.getId();
        
         for(int i=0; i < options.size(); i++)
         {
          FocusPanel focusPanelFromOptionsPanel = getFocusPanelFromOptionsTable(i);
          Element element = focusPanelFromOptionsPanel.getElement();
          String focusPanelFromOptionsTableId = element.getId();
        
            if(focusElementId.equals(focusPanelFromOptionsTableId))
            {
               //the first element has been found
               if(i == 0)
               {
                  if (getCancelButton().isVisible()) {
                     CubeDOM.focusElement(getCancelButton().getElement());
                  }
                  else
                  {
                     //last element in dialog has to receive focus
                     CubeDOM.focusElement(getFocusPanelFromOptionsTable(options.size() - 1).getElement());
                  }
               }
               else
               {
                  //previous option receives focus
                  CubeDOM.focusElement(getFocusPanelFromOptionsTable(i - 1).getElement());
               }

               break;
            }
         }
      }
      else
      {
         //cancel button has focus, therefore the last option has to be focused
         CubeDOM.focusElement(getFocusPanelFromOptionsTable(options.size()-1).getElement());
      }

    
   }
  
   private void focusNextElement(Element currentFocusElement, boolean firstElement)
   {
      // Mirrors focusPreviousElement: Down on the last option goes to the cancel button if
      // visible, else to the first option, and Down on the cancel button focuses the first option.
      if(!firstElement)
      {
         String focusElementId = currentFocusElement.getId();

         for(int i=0; i < options.size(); i++)
       {
         FocusPanel focusPanelFromOptionsPanel = getFocusPanelFromOptionsTable(i);
         Element element = focusPanelFromOptionsPanel.getElement();
         String focusPanelFromOptionsTableId = element.getId();
        
           if(focusElementId.equals(focusPanelFromOptionsTableId))
           {
            //the last element has been found
            if(i == options.size()-1)
              {
               if (getCancelButton().isVisible()) {
                  CubeDOM.focusElement(getCancelButton().getElement());
               }
               else
               {
                  //first element in dialog has to receive focus
                  CubeDOM.focusElement(getFocusPanelFromOptionsTable(0).getElement());
               }
                 }
           else
              {
               //next option receives focus
                  CubeDOM.focusElement(getFocusPanelFromOptionsTable(i+1).getElement());
              }
             
            break;
           }
         }
      }
      else
      {
         //cancel button has focus, therefore the first option has to be focused
         CubeDOM.focusElement(getFocusPanelFromOptionsTable(0).getElement());
      }
   }
  
   private void setFocusToFirstElement() {
    // Row 0 holds the first option as long as options is non-empty.
    CubeDOM.focusElement(getFocusPanelFromOptionsTable(0).getElement());
   }
   
   private void setFocusToLastElement() {
      com.google.gwt.user.client.Element element;
      // A visible cancel button is the last stop in the arrow-key cycle, so it counts as the last
      // element.
      if(getCancelButton().isVisible()) {
         element = getCancelButton().getElement();
      }
      else {
         element = getFocusPanelFromOptionsTable(options.size() - 1).getElement(); 
      }
      CubeDOM.focusElement(element);
   }
   
   private FocusPanel getFocusPanelFromOptionsTable(int row) {
      // The cast holds for the option rows and the two dummy rows, all of which contain
      // FocusPanels.
      return (FocusPanel)optionsTable.getWidget(row, 1);
   }
   
   @Override
   protected boolean isDialogDisplaySynchronized() {

      return true;
   }
}
