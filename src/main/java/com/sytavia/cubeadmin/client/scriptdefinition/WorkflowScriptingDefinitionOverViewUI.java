/*
 * Lists workflow script definitions in an admin table. The table has the base columns plus three
 * more for process definition, version and step, and each of those cells is a hyperlink using the
 * row's click handler. The constructor hands its setup to the same helper operation the entry form
 * uses; the callback sets the URL token, sets the page title and initializes the overview. Saving
 * forwards the changed scripts and the reload flag to the helper.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import com.google.gwt.event.dom.client.ClickHandler;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.List;

public class WorkflowScriptingDefinitionOverViewUI extends ScriptingDefinitionOverViewUIBase<WorkflowScriptDefinition>
    implements IsDirtyComponent {

    /**
     * Field initializers run right after super() returns, so adminTable must already exist by
     * then. The columns are created here but only join the table in initTableHeader.
     */
    private AdminTable.Column columnProcessDefinition = adminTable.getNewColumn(Intl.getIntl().adm_processRef(), true);
    private AdminTable.Column columnProcessVersion = adminTable.getNewColumn(Intl.getIntl().adm_Version(), true);
    private AdminTable.Column columnProcessStep = adminTable.getNewColumn(Intl.getIntl().adm_Step(), true);

    /**
     * Constructor of the WorkflowScriptingDefinitionOverViewForm. Is also initialize the component.
     */
    public WorkflowScriptingDefinitionOverViewUI() {
        super();

        final CubeHandler handler = new CubeHandler() {
            @Override
            public void execute() {
                // Uses the same token name the entry form passes to initData.
                setUrlTokenName("ScriptingDefinitionWF");
                AdminCacheOnClient.getDefaultDialog().setPageTitle(Intl.getIntl().adm_ScriptingKonfigurationwork());
                initOverViewData();
            }
        };
        ScriptDefinitionHelper.runSaveModeWorkflowScriptDefinitionsOperation(handler, true);
    }

    @Override
    public void initTableHeader() {
        // Column order is name, server, system, reference, type, then the three process columns,
        // then active and delete. Every width is null and so becomes "".
        initColumnName(null);
        initColumnServerName(null);
        initColumnSystem(null);
        initColumnReference(null);
        initColumnType(null);
        initColumnProcessDefinition(null);
        initColumnProcessVersion(null);
        initColumncolumnProcessStep(null);
        initColumnActive(null);
        initColumnDelete(null);
    }

    /**
     * init column "process definition"
     *
     * @param columnWidth column width, may be null
     */

    public final void initColumnProcessDefinition(final String columnWidth) {
        // A null width is turned into "" before it reaches setWidth.
        columnProcessDefinition.setWidth(columnWidth == null ? "" : columnWidth);
        adminTable.addColumn(columnProcessDefinition);
    }

    /**
     * init column "process version"
     *
     * @param columnWidth column width, may be null
     */

    public final void initColumnProcessVersion(final String columnWidth) {
        columnProcessVersion.setWidth(columnWidth == null ? "" : columnWidth);
        adminTable.addColumn(columnProcessVersion);
    }

    /**
     * init column "process step"
     *
     * @param columnWidth column width, may be null
     */

    public final void initColumncolumnProcessStep(final String columnWidth) {
        columnProcessStep.setWidth(columnWidth == null ? "" : columnWidth);
        adminTable.addColumn(columnProcessStep);
    }

    @Override
    public void save(final boolean reloadServer) {
        // Unlike the entry form, which passes true, false, this passes false as the second
        // argument and hands the reloadServer flag on as the third.
        ScriptDefinitionHelper
            .saveWorkflowScriptDefinitions(getChangedScripts(), false, reloadServer, callBackHandlerAfterSave, getTransferMode());
    }

    @Override
    public List<WorkflowScriptDefinition> getScriptDefinitions() {
        return ScriptDefinitionHelper.getWorkflowScriptDefintions();
    }

    @Override
    public void buildRowDataAddon(final AdminTable.Row<AdminTable.Column, AdminTable.Cell> row, final WorkflowScriptDefinition scriptDefinition,
                                  final ClickHandler clickHandler) {
        // Values are shown exactly as stored, so a definition whose process reference was saved
        // from "*" shows an empty cell.
        final String processref = scriptDefinition.getProcessref();
        final String version = scriptDefinition.getVersion();
        final String step = scriptDefinition.getStep();
        // All three cells use the clickHandler passed in for the row.
        row.put(columnProcessDefinition, adminTable.getNewHyperLinkCell(processref, clickHandler));
        row.put(columnProcessVersion, adminTable.getNewHyperLinkCell(version, clickHandler));
        row.put(columnProcessStep, adminTable.getNewHyperLinkCell(step, clickHandler));
    }

    @Override
    protected void addExportButtons() {
        // The WF SCRIPTS exports are not implemented.
    }

    @Override
    public void export(final ScriptDefinitionHelper.ExportMode exportMode) {

    }
}
