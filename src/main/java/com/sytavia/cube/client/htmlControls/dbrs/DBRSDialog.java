/*
 * Shows a record-selection grid for a compact DBRecordSelector in a resizable dialog. On OK, the
 * dialog stores the chosen keys in the parent renderer's DBRSTransferObject and re-renders it.
 * show fetches that transfer object from the DMS service first if the parent renderer has none,
 * and only then adds a new DBRSComponent. OK and Cancel both run value-changed scripting when
 * isControlChangedFired returns true, and proceed only if the script does not stop further action.
 * The wait overlay opened in onOK is closed in submitValuesAndHideDialog.
 */
package com.sytavia.cube.client.htmlControls.dbrs;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.htmlControls.ControlDialog;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.DBRecordSelectorCompactRenderer;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class DBRSDialog extends ControlDialog
{
   private SimplePanel sp;

   public DBRSDialog(DBRecordSelectorCompactRenderer pControlRenderer)
   {
      super(pControlRenderer);
      this.sp = new SimplePanel();
      setControlDialogCaption(getDBRecordSelector().getDialogCaption(), Intl.getIntl().TXT_RECORD_SELECTION());
      // Initial size of 650 by 400 pixels; setResizingSingleWidget makes this panel the widget
      // that follows dialog resizing.
      sp.setPixelSize(650, 400);
      sp.addStyleName("solidBorder");
      getWorkPanel().add(sp);

      setResizingSingleWidget(sp);
      setResizingDefaultMinSize();
   }

   public static void addDBRS(ControlRenderer pControlRenderer, SimplePanel pSP)
   {
      Control c = pControlRenderer.getControl();
      // The panel's visibility mirrors the control's; the wait label is immediately replaced by
      // the grid component, whose own loader then covers loading.
      pSP.setVisible(c.isVisible());
      pSP.setWidget(new Label(Intl.getIntl().TXT_PLZWAIT()));
      pSP.setWidget(new DBRSComponent(pControlRenderer));
      ControlRenderer.updateControlStateStyles(c, pControlRenderer, pSP);
   }

   private DBRecordSelector getDBRecordSelector()
   {
      return (DBRecordSelector) getControl();
   }

   @Override
   public CubeFrame.ResizeType getAllowedResizeType()
   {
      return CubeFrame.ResizeType.WIDTH_HEIGHT;
   }

   @Override
   public void show()
   {
      // Removes any earlier grid so each show builds a fresh DBRSComponent.
      sp.clear();

      super.show();

      // The button panel is hidden when the control is read-only.
      getButtonPanel().setVisible(getDBRecordSelector().isReadOnly() == false);

      // Lazy fetch: on failure the dialog hides, and on success the result is stored in the parent
      // renderer before the grid is added, so setSelectedValues later finds a non-null transfer
      // object.
      if (getDBRecordSelectorCompactRenderer().getParentRenderer().getDBRSTransferObject() == null)
      {
         DBRSTransferObject dbrst = new DBRSTransferObject();
         Settings.getDMSService().updateDBRSTransferObject(getControl().getHtmlId(), MainEntryPoint.get().getCache().
               getSubSessionName(getTabSessionName()), getTabSessionName(), dbrst, new CubeAsyncCallback<DBRSTransferObject>()
               {
                  @Override
                  public void onFailure(Throwable pCaught)
                 {
                     hide();
                     super.onFailure(pCaught);
                  }

                  @Override
                  public void onSuccess(DBRSTransferObject pResult)
                  {
                     DBRSDialog.this.getDBRecordSelectorCompactRenderer().getParentRenderer().setDBRSTransferObject(pResult);
                     addDBRS(getControlRenderer(), sp);
                  }
               });
      }
      else
      {
         addDBRS(getControlRenderer(), sp);
      }
   }

   @Override
   public void onOK()
   {
      // Shown here and hidden in submitValuesAndHideDialog once the values are rendered.
      PleaseWaitOverlay.showPleaseWait(0);

      // Kept in a final local so the scripting callback below can apply the same selection.
      final List<String> newSelectedValues = this.getSelectedGridValues();
      getDBRecordSelector().setNextSelectedValues(this.getSelectedGridValues());
      // Execute control value changed event (but if no change, simply continue to set the selected values)
      if (getControlRenderer().isControlChangedFired(true, false))
      {
         // Send event to script
         ControlValueChangedHandler.executeChanged(new ScriptingActionObject(), getControlRenderer(), new CubeAsyncCallback<ScriptingActionObject>()
         {
            @Override
            public void onSuccess(ScriptingActionObject pScriptingActionObject)
            {
               // The selection is applied only when the script did not request that further action
               // stop.
               if (!ControlValueChangedHandler.hasStopFurtherAction(pScriptingActionObject))
                  setSelectedValues(newSelectedValues);
            }
         }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
      }
      else
         setSelectedValues(newSelectedValues);
   }

   @Override
   public void onCancel()
   {
      // Cancel hides the dialog directly unless a change was fired, in which case the change
      // handler runs first and may keep the dialog open.
      CubeAsyncCallback<ScriptingActionObject> callback = new CubeAsyncCallback<ScriptingActionObject>()
      {
         
         @Override
         public void onSuccess(ScriptingActionObject pScriptingObject)
         {
            if (!ControlValueChangedHandler.hasStopFurtherAction(pScriptingObject))
               hide();
         }
      };
      
      if (getControlRenderer().isControlChangedFired(true, false))
      {
         ControlValueChangedHandler.executeChanged(getControlRenderer(), callback, true);
      }
      else
         hide();
   }

   private List<String> getSelectedGridValues()
   {
      // Returns an empty list when the panel does not hold the grid, for example while the
      // transfer object is still being fetched and the panel is empty.
      if (sp.getWidget() instanceof DBRSComponent)
         return ((DBRSComponent) sp.getWidget()).getCheckedRowsValues(getDBRecordSelector().getKeyField());
      else
         return new ArrayList<String>();
   }

   @Override
   public void hide()
   {
      super.hide();
      // Clears the pending selection so it does not outlive the dialog.
      getDBRecordSelector().setNextSelectedValues(null);
   }

   private void setSelectedValues(List<String> pSelectedValues)
   {
      DBRSTransferObject dbrsto = getDBRecordSelectorCompactRenderer().getParentRenderer().getDBRSTransferObject();
      // The list is replaced in place: it is cleared, then filled, so a null or empty input leaves
      // no selection.
      dbrsto.getSelectedValues().clear();
      if (pSelectedValues != null && !pSelectedValues.isEmpty())
         dbrsto.getSelectedValues().addAll(pSelectedValues);

      if (getControl() instanceof DBRecordSelector)
      {
         // With custom display text the server returns an updated transfer object; otherwise the
         // display string is built locally by joining the selected values.
         if (((DBRecordSelector) getControl()).isCustomCompactDisplayTextSetted())
         {
            Settings.getDMSService().updateDBRSTransferObject(getControl().getHtmlId(),
                  MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), dbrsto, new CubeAsyncCallback<DBRSTransferObject>()
                  {
                     @Override
                     public void onSuccess(DBRSTransferObject pResult)
                     {
                        getDBRecordSelectorCompactRenderer().getParentRenderer().setDBRSTransferObject(pResult);
                        submitValuesAndHideDialog();
                     }
                  });
         }
         else 
         {
            dbrsto.setDisplayString(StringHelper.join(dbrsto.getSelectedValues()));
            submitValuesAndHideDialog();
         }
      }
   }

   private DBRecordSelectorCompactRenderer getDBRecordSelectorCompactRenderer()
   {
      return (DBRecordSelectorCompactRenderer) getControlRenderer();
   }

   private void submitValuesAndHideDialog()
   {
      // The renderer shows the new state first, then the dialog closes and the overlay from onOK
      // is removed.
      getDBRecordSelectorCompactRenderer().renderDBRSTransferObject();
      hide();
      PleaseWaitOverlay.hidePleaseWait();
   }
}
