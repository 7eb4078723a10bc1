/*
 * Document list for a process instance that is still being created: it fills the grid from an
 * archive object's ProcessInstance rather than from a work item.
 */
package com.sytavia.evITAWeb.components.workflow.documentlist;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper.Parameters;

public class CubePIDocumentList extends CubeDocumentList 
{
	/**
	 * Setting newPI makes createGrid read newProcessInstance; a null archive object or instance
	 * gives an empty grid. countofdocs is the only hidden variable and counts the documents that
	 * were built.
	 */
	public void initialize(String tabSessionName, String workItemId, ArchiveGlobalObject archiveGlobalObject) throws EvitaWebException
	{
		this.getConfiguration().setContextMenuVisibility(true);
		newPI = true;
		this.firstTimeInitialize = true;
		
		if (archiveGlobalObject != null)
		{
			newProcessInstance = archiveGlobalObject.getProcessInstance();
			if (newProcessInstance != null)
			{
				processId = newProcessInstance.getCurrentProcessId();
			}
		}
		createGrid();
		int count = 0;
		if (orderedDocuments != null)
		{
			count = orderedDocuments.size();
		}
		this.configuration.setHiddenVariables(new Parameters[] 
    			{
					new Parameters("countofdocs", "" + count)
    			});
	}
}
