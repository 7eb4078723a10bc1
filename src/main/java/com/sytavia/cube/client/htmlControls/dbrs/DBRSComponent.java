/*
 * Hosts a record-selection SmartGrid for a DBRecordSelector control inside a LoadingContentPanel
 * that shows a loader until the grid reports it has loaded. The constructor builds the panel and
 * derives a grid session string and a sub-session from the renderer. onLoad gathers the request
 * parameters: the input id, the URL-encoded current values and an optional mandatory color. It
 * then creates the grid in compact or non-compact form. In non-compact form, finished row
 * selections are debounced through a timer that copies the grid's selection into the control and
 * runs value-changed handling.
 */
package com.sytavia.cube.client.htmlControls.dbrs;

import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.DBRecordSelectorCompactRenderer;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.LoadingContentPanel;

import java.util.HashMap;

public class DBRSComponent extends Composite
{
   /**
    * Separator placed between the parts of tabSessionFakeString.
    */
   public static final String PLACEHOLDER = "SERDOXIS4";

   private SmartGrid table;
   private LoadingContentPanel container;
   /**
    * Joins the control's html id, the tab session and the current time in milliseconds with
    * PLACEHOLDER, then is passed as the grid's first argument.
    */
   private String tabSessionFakeString;

   private String subSession;

   private ControlRenderer controlRenderer;
   
   /**
    * Stays null until the non-compact grid has loaded, so selections completed before that
    * schedule nothing.
    */
   private Timer timerForNoneCompact;

   public DBRSComponent(ControlRenderer controlRenderer)
   {
      super();
      table = null;

      // Resize is forwarded only once the grid exists, because the grid is created in onLoad, not
      // here.
      container = new LoadingContentPanel()
      {
         @Override
         public void onResize(int type)
         {
            if (table != null)
               table.onResize(type);
         }
      };
      timerForNoneCompact = null;
      // Must be assigned before the next statements, since getControl and getTabSession both read
      // controlRenderer.
      this.controlRenderer = controlRenderer;
      initWidget(container);
      tabSessionFakeString = getControl().getHtmlId() + PLACEHOLDER + getTabSession() + PLACEHOLDER + System.currentTimeMillis();
      subSession = MainEntryPoint.get().getCache().getSubSessionName(getTabSession());
      container.setSize("100%", "100%");
   }

   private String getTabSession()
   {
      return getControlRenderer().getTabSessionName();
   }

   private Control getControl()
   {
      return getControlRenderer().getControl();
   }

   @Override
   protected void onLoad()
   {
      HashMap<String, String> params = new HashMap<String, String>();
      final DBRecordSelector control = (DBRecordSelector) getControl();
      params.put("inputid", control.getHtmlId());
      String text = "";
      ControlRenderer dbrsRenderer = getControlRenderer();
      // A compact renderer supplies its own current value; otherwise the control's text is sent as
      // the preselected values.
      if (dbrsRenderer instanceof DBRecordSelectorCompactRenderer)
      {
         text = ((DBRecordSelectorCompactRenderer) dbrsRenderer).getValue();
      }
      else
      {
         text = control.getText();
      }
      params.put("vals", URL.encode(text));
      // mandatorycolor is added only when the renderer, its mask renderer and the transfer object
      // are all present and the color is non-empty.
      if (dbrsRenderer != null && dbrsRenderer.getMaskRenderer() != null)
         if (dbrsRenderer.getMaskRenderer().getControlsTransferObject() != null)
         {
            String color = dbrsRenderer.getMaskRenderer().getControlsTransferObject().getBackgroundColorForRequiredControls();
            if (color != null && !color.isEmpty())
            {
               params.put("mandatorycolor", CubeURL.encodeQueryString(color));
            }
         }

      if (control.isCompact())
      {
         // Width and height requests are redirected to the container, so the surrounding panel
         // rather than the grid takes the control's size.
         table = new SmartGrid(tabSessionFakeString, GridMapping.DBRS, params, 0, control.getWidth(), control.getHeight(), subSession, null)
         {
            @Override
            public void setWidth(String width)
            {
               container.setWidth(width);
            }

            @Override
            public void setHeight(String height)
            {
               container.setHeight(height);
            }

            @Override
            public void onGridLoaded(CubeSmartGridState cubeSmartGridState)
            {
               // Turns off the loader switched on at the end of onLoad.
               container.setLoader(false);
               super.onGridLoaded(cubeSmartGridState);
            }
         };
      }
      else
      {
         timerForNoneCompact = null;

         table = new SmartGrid(tabSessionFakeString, GridMapping.DBRS, params, 0, control.getWidth(), control.getHeight(), subSession, null)
         {

            @Override
            public void setWidth(String width)
            {
               container.setWidth(width);
            }

            @Override
            public void setHeight(String height)
            {
               container.setHeight(height);
            }

            @Override
            public void onGridLoaded(CubeSmartGridState cubeSmartGridState)
            {
               container.setLoader(false);
               super.onGridLoaded(cubeSmartGridState);

               // Created only after load; run copies the grid's selection into the control's next
               // selected values, runs the renderer's after-change handling, then fires the
               // value-changed event.
               timerForNoneCompact = new Timer()
               {

                  @Override
                  public void run()
                  {
                     if (DBRSComponent.this.getControl() instanceof DBRecordSelector)
                        ((DBRecordSelector) DBRSComponent.this.getControl()).setNextSelectedValues(table.getSelectedValues());
                     if (controlRenderer != null)
                        controlRenderer.executeHandlingAfterValueChanged();
                     ControlValueChangedHandler.executeChanged(dbrsRenderer, null, false);
                  }
               };
            }
         };
         // On row selection complete / deselection complete, execute control value changed event and store data in a (hidden) form field
         table.onRowSelectionComplete(data ->
         {
            // Debounce: each completed selection cancels any pending run and reschedules it 100 ms
            // later, so three clicks within 100 ms fire the change handling once.
            if (timerForNoneCompact != null)
            {
               timerForNoneCompact.cancel();
               timerForNoneCompact.schedule(100);
            }
         });
      }
      // The loader stays visible until onGridLoaded switches it off.
      container.setContent(table);
      container.setLoader(true);
   }

   public CrossVector<String> getCheckedRowsValues(String pKeyFieldName)
   {
      return table.getSelectedValues();
   }

   public boolean isGridLoaded()
   {
      // False before onLoad has created the grid.
      if(table == null)
         return false;
      return table.isGridLoaded();
   }
   
   public ControlRenderer getControlRenderer()
   {
      return controlRenderer;
   }

}
