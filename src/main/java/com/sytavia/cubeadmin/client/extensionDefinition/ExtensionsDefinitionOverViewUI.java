/*
 * Lists every extension definition in a table, with two extra columns for process type and process
 * definition. The constructor runs runSaveModeExtensionDefinitionsOperation with a handler that
 * sets the page token and title and then calls initOverViewData. initOverViewData builds the
 * table, adds the Update, Save and Upload buttons, and hides the wait overlay. initTableHeader
 * fixes the column order, and buildRowDataAddon fills the two extra cells of each row. Changed
 * definitions are saved through saveExtensionDefinitions, using the callBack set by the button
 * pressed.
 */
package com.sytavia.cubeadmin.client.extensionDefinition;

import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptingDefinitionOverViewUIBase;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.List;

public class ExtensionsDefinitionOverViewUI extends
    ScriptingDefinitionOverViewUIBase<WebCubeExtensionDefinition> implements
    IsDirtyComponent
{

  /**
   * Field initializers run after the superclass is built, so adminTable must already exist. The
   * columns are only created here; they join the table when initColumnProcessType and
   * initColumnProcessDefinition run.
   */
  private AdminTable.Column columnProcessType = adminTable.getNewColumn(Intl.getIntl().adm_script_bpmservice_processtypes(), true);
  private AdminTable.Column columnProcessDefinition = adminTable.getNewColumn(Intl.getIntl().adm_processRef(), true);
  
  public ExtensionsDefinitionOverViewUI()
  {    
    ScriptDefinitionHelper.runSaveModeExtensionDefinitionsOperation(new CubeHandler()
    {

      @Override
      public void execute()
      {
        setUrlTokenName("ExtensionsMainConfiguration");
        AdminCacheOnClient.getDefaultDialog().setPageTitle(Intl.getIntl().adm_extensionsAdministration());      
        initOverViewData();

      }
    }, false);
  }

  @Override
  public void initTableHeader()
  {
    // The call order is the column order; a null width becomes an empty width string.
    initColumnName(null);
    initColumnServerName(null);
    initColumnSystem(null);
    initColumnReference(null);
    initColumnType(null);
    initColumnProcessType(null);
    initColumnProcessDefinition(null);
    initColumnActive(null);
    initColumnDelete(null);
  }
  
  public final void initColumnProcessType(String width)
  {    
    // A null width is turned into "", for example initColumnProcessType(null) sets the width to
    // "".
    columnProcessType.setWidth(width == null ? "" : width);    
    adminTable.addColumn(columnProcessType);    
  }
  
  public final void initColumnProcessDefinition(String width)
  {    
    columnProcessDefinition.setWidth(width == null ? "" : width);    
    adminTable.addColumn(columnProcessDefinition);     
  }

  @Override
  public void updateTable()
  {
    int size = getScriptDefinitions().size();    
    // For example, three definitions give a title of the form "<extensions> (3 <available>)".
    String title = Intl.getIntl().adm_extensions() + " (" + size + " " + Intl.getIntl().adm_available() + ")";
    adminTable.setMainTitle(title);

    adminTable.renderRows();
  }

  @Override
  public void save(boolean loadBackAfterSave)
  {
    ScriptDefinitionHelper.saveExtensionDefinitions(getChangedScripts(), false, loadBackAfterSave,
        callBackHandlerAfterSave, getTransferMode());
  }

  @Override
  public void buildRowDataAddon(AdminTable.Row<AdminTable.Column, AdminTable.Cell> row,
      WebCubeExtensionDefinition addon, ClickHandler clickHandler)
  {
    // Both values may be empty strings, because the entry form stores the wildcard "*" as "". Both
    // cells use the row's click handler.
    String processType = addon.getProcessref();
    String processDefinition = addon.getVersion(); 

    row.put(columnProcessType,
        adminTable.getNewHyperLinkCell(processType, clickHandler));
    row.put(columnProcessDefinition,
        adminTable.getNewHyperLinkCell(processDefinition, clickHandler));
  }

  @Override
  public List<WebCubeExtensionDefinition> getScriptDefinitions()
  {    
    return ScriptDefinitionHelper.getWebCubeExtensionDefinitions();
  }

  @Override
  protected void initOverViewData()
  {
    initTable();

    AdminCacheOnClient.getDefaultDialog().addButton(Intl.getIntl().adm_Update(), e -> {

      // callBack is set before the save, so the status message matches the button; Update passes
      // true to reload after saving.
      callBack = new CubeHandler()
      {
        @Override
        public void execute()
        {
          AdminCacheOnClient.getDefaultDialog().setStatus(Intl.getIntl().adm_successfullySavedAndReloaded());
        }
      };
      save(true);
    });

    AdminCacheOnClient.getDefaultDialog().addButton(Intl.getIntl().adm_Save(), e -> {
      callBack = new CubeHandler()
      {
        @Override
        public void execute()
        {
          AdminCacheOnClient.getDefaultDialog().setStatus(Intl.getIntl().adm_successfullySaved());
        }
      };
      // Save stores the changes without reloading.
      save(false);
    });

    // The upload of an add-in is the page extensionsconf.jsp beside the host page.
    AdminCacheOnClient.getDefaultDialog().addButton(Intl.getIntl().adm_extensionsUpload(), e ->
        Window.Location.assign("extensionsconf.jsp?subsession=" + AdminToolEntryPoint.getSubSession()));

    // The overlay is hidden only after the table and buttons are in place.
    PleaseWaitOverlay.hidePleaseWait();
  }

  @Override
  public void export(ScriptDefinitionHelper.ExportMode exportMode)
  {
  }  
  
}
