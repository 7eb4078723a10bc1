package com.sytavia.cube.client.ui.floatingactionbuttons;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.cubeHelper.client.ui.table.treegrid.GridRow;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * The action that is executed by the properties button.
 */
public class ShowPropertiesAction extends FloatingMenuEntry{

	private final GridRow row;

	/**
	 * @param row the row whose properties are shown
	 */
	public ShowPropertiesAction(GridRow row) {
		this.row = row;
		setIcon(MainEntryPoint.get().getImages().showProperties().createImage());
		setTitle(getTitleForType());
		setGuiId(GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_PROPERTIES());
	}
	
	/**
	 * @return the title matching the item type of the row (document, record or task), or an empty string
	 */
	public String getTitleForType() {
		// The numeric item types map to document (2), record (3) and task (30); any other type
		// gives an empty title.
		int type = row.getDragItemType();
		String title;
		if ( type == 2 )
			title = Intl.getIntl ( ).TXT_DOCUMENT_PROPERTIES ( );
		else if ( type == 3 )
			title = Intl.getIntl ( ).TXT_RECORD_PROPERTIES ( );
		else if ( type == 30 )
			title = Intl.getIntl ( ).TXT_TASK_PROPERTIES ( );
		else
			title = ""; //$NON-NLS-1$
		return title;
	}

	@Override
	public void execute() {
		ResultComponent.showDocumentProperties(row.getId(), null, row.getDragItemType());			
	}

	@Override
	public String getActionId() {
		return "documentProperties";
	}
}
