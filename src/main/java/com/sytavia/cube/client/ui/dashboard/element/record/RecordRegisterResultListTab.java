package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * tab for displaying the document list of one register of the record
 */
public class RecordRegisterResultListTab extends CubeTab
{

   /** name of form used to display other document */
   private static final String FORM_NAME_FOLDERDOCUMENTLIST = "folderdocumentlist";

   /** node id of the register to be shown */
   private final String recordNodeId;
   /**
    * Type of the register node, selects the grid mapping and is exposed through getNodeType.
    */
   private final int nodeType;
   /** all data about current record */
   private final RecordComponent recordComponent;
   
   /** not null if result list exists */
   private ResultComponent resultComponent;

   /**
    * constructor of class <b>RecordRegisterResultListTab</b>
    * @param aRecordComponent all data about the current record, must not be null
    * @param theRegisterNodeId register to be shown, must not be null or empty
    * @param theNodeType type of the register node
    */
   RecordRegisterResultListTab(RecordComponent aRecordComponent, 
         String theRegisterNodeId,
         int theNodeType)
   {
      recordComponent = aRecordComponent;
      recordNodeId = theRegisterNodeId;
      nodeType = theNodeType;
      setTabWidget(new TabWidget(Intl.getIntl().TXT_RECORD_TAB_TITLE_OBJECT_LIST(), this, false, 30, "tabDocumentList"));
   }

   @Override
   public CubeTabInfo getTabInfo()
   {
      return CubeTabInfo.create("", 30, "1", null);
   }

   private Map<String, String> getParams()
   {
      Map<String, String> ret = new HashMap<>();
      // The folder id is sent both as docid and as folderid, and the register node id as both node
      // and nodeid, so whichever key the server reads gets the same value.
      ret.put("docid", recordComponent.getFolderId());
      ret.put("node", recordNodeId);
      ret.put("nodeid", recordNodeId);
      ret.put("folderid", recordComponent.getFolderId());
      ret.put("openertabsession", recordComponent.getTabSessionName());
      return ret;
   }
   
   @Override
   public void refresh()
   {
      // Fails with a null reference if called before renderTable has created the result component.
      resultComponent.refresh();
   }
   
   /**
    * calculate and add to display the result component containing the document list
    */
   public void renderTable()
   {
      // The grid must exist before the result component wraps it, and the result component before
      // the panel adds it, so this order cannot be changed.
      SmartResultGridWithDocPreview grid = createSmartGrid();
      resultComponent = createResultComponent(grid, this);
      setWidget(createWidget());
      // Called only after setWidget so the result component is already attached when it is told it
      // is shown.
      resultComponent.onShowResultComponent();
   }

   private CubeVerticalDivPanel createWidget()
   {
      CubeVerticalDivPanel cubeVerticalDivPanel = new CubeVerticalDivPanel();
      cubeVerticalDivPanel.add(resultComponent);
      cubeVerticalDivPanel.setFullSizedWidget(resultComponent, false);
      cubeVerticalDivPanel.setExpandToParentStyle(true);
      return cubeVerticalDivPanel;
   }
   
   private ResultComponent createResultComponent(SmartResultGridWithDocPreview theGrid, CubeTab theTab)
   {
      ResultComponent resultComponent = new ResultComponent(getTabSessionName(), theGrid)
      {
         @Override
         protected void showNavigationIconsImpl()
         {
            // The navigation is cleared first, so only this tab's toolbar stays in the ribbon
            // before its elements are updated.
            getNavigation().clearAndAddNavigationTab(toolbar);
            updateRibbonElements();
         }
      };

      resultComponent.setShowOwnResultRibbon(true);
      resultComponent.setResultListState(ResultComponent.RESULTLIST_FROM_FOLDER);
      resultComponent.setResultView(new GridViewFromServer());
      resultComponent.setFirstAction(false);
      resultComponent.setCubeTab(theTab);
      return resultComponent;
   }
   
   public ResultComponent getResultComponent()
   {
      return resultComponent;
   }
   
   public int getNodeType()
   {
      return nodeType;
   }

   private SmartResultGridWithDocPreview createSmartGrid()
   {
      SmartResultGridWithDocPreview smartResultGrid =
            new SmartResultGridWithDocPreview(getTabSessionName(), getGridMapping(), getParams(),
                  0, 600, 300);
      smartResultGrid.setDropListener(recordComponent.getStaticListDropListener());
      smartResultGrid.setFormName(FORM_NAME_FOLDERDOCUMENTLIST);
      // Enabling of grid entries is turned off while the record is being archived.
      smartResultGrid.setEnablingPossible(!recordComponent.isArchiving());
      // Registered with the user interface handler so the grid is known beyond this tab.
      getUserInterfaceHandler().addSmartGrid(smartResultGrid);
      return smartResultGrid;
   }
   
   /**
    * get grid mapping for display
    * @return grid mapping, -1 if the node type has none
    */
   private int getGridMapping()
   {
      // Only node types 9, 6 and 1 have a mapping; any other type gives -1, for example type 6
      // gives 9.
      if (nodeType == 9)
      {
         return 32;
      }
      if (nodeType == 6)
      {
         return 9;
      }
      if (nodeType == 1)
      {
         return 13;
      }
      return -1;
   }
}
