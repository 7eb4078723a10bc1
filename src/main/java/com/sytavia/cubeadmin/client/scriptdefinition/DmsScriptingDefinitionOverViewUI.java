/*
 * Shows the list of DMS script definitions after loading them through the helper. Once they are
 * loaded it sets the URL token and page title, builds the overview data and paints the ordering
 * list boxes. Listing, saving and exporting delegate to the DMS functions of
 * ScriptDefinitionHelper.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import static com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.*;

import com.google.gwt.event.dom.client.ClickHandler;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.List;

public class DmsScriptingDefinitionOverViewUI extends ScriptingDefinitionOverViewUIBase<DmsScriptDefinition> implements IsDirtyComponent {

	public DmsScriptingDefinitionOverViewUI(boolean isExport, boolean readOnly) {
		setReadOnly(readOnly);
		setExportMode(isExport);
		runSaveModeDMSScriptDefinitionsOperation(new CubeHandler() {

			@Override
			public void execute() {
				setUrlTokenName("ScriptingDefinitionDMS");
				AdminCacheOnClient.getDefaultDialog().setPageTitle(Intl.getIntl().adm_ScriptingKonfigurationita());
				initOverViewData();
				paintScriptingOrderListBoxes(true);
			}
		}, true);
	}

	@Override
	public void buildRowDataAddon(AdminTable.Row<AdminTable.Column, AdminTable.Cell> row, DmsScriptDefinition dmsScriptDefinition, final ClickHandler servicesCellClickHandler) {
	}

	@Override
	public List<DmsScriptDefinition> getScriptDefinitions() {
		return getDmsScriptDefintions();
	}

	@Override
	public void save(boolean reloadServer) {
		// Saves only the changed scripts and passes reloadServer on to the helper.
		saveDmsScriptDefinitions(getChangedScripts(), false, reloadServer, callBackHandlerAfterSave, getTransferMode());
	}

	@Override
	public void export(final ScriptDefinitionHelper.ExportMode exportMode) {
		exportDmsScriptDefinitions(exportMode);
	}
}
