/*
 * Lists the work items of one process instance, chosen by the request parameter pi_id, as a grid
 * with a context menu. initialize refreshes lock information and builds the base, lock status and
 * default columns. It then adds one row per work item: bold when new, with a checkbox, standard
 * cells, one cell per descriptor keyed by the descriptor definition GUID, and then the standard
 * properties. Hidden variables carry the process instance id and the final row count.
 */
package com.sytavia.evITAWeb.components.workflow.workitemlist.pi;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;

import java.util.Vector;

/**
 * Treffermenge Anzeige von WorkItems für eine ausgewählte ProzessInstanz
 */
public class WorkItemsListOfPI extends WFSearchResultForDoxisWorkflow
{

	
	/**
	 * Ausgewählte ProzessInstanz
	 */
	private IWFProcessInstance processInstance = null;
    
	
	@Override
	public boolean initialize() throws EvitaWebException 
	{		
		try
		{
			this.getConfiguration().setContextMenuVisibility(true);

			// Lockinformationen aktualisieren
			wfSession.refreshLockInfos();
		
				
			table = new Table(0, 0, this);
			
			initializeBaseColumns();				
			
			// Spalte, wenn das WorkItem gelockt ist, wird hier entsprechende Information angezeigt
			createLockingStatusColumn();
			
			// standard spalten
			initializeDefaultColumns();	
			
			// The same pid is written back as the hidden variable pi_id at the end, under the name
			// read here.
			String pid = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("pi_id"));			
		
			// A workflow exception is only logged here. The rows built so far remain, the hidden
			// variables are still set, and initialize returns true.
			try
			{
        processInstance = wfSession.getProcessInstance(pid);
        
				if (processInstance != null) 
				{
					IWFWorkItems tmpArray = processInstance.getWorkItems();
					
					if (tmpArray != null) 
					{
						for (int i = 0; i < tmpArray.getCount(); ++i) 
						{
              IWFWorkItem workItem = tmpArray.getItem(i);
              
							boolean isNew = WorkFlowHelper.isNewWorkItem(workItem);							
							
							Row row = Row.createRow(table, workItem, workItem.getGUID());							
							row.getConfiguration().setBold(isNew);
							
							//checkbox mit wert
							row.getCheckBox().setValue(workItem.getGUID());
							WorkBasketComponent.setCheckboxValue(row.getCheckBox(),workItem,getWebSession().getLocalization());
							
							// Captured before appending, so it is the 0-based index of this row.
							// For example, the first work item gets 0 here and row number 1.
							// addStandardProperties receives this 0-based value.
							int rowNumber = table.getNumberOfRows();
							row.setRowNumber(rowNumber + 1);
							table.appendRow(row);								

							// Werte für Standard-Eigenschaften
							addCellValuesForStandardColumns(row);
							
							IWFDescriptors descriptors = workItem.getDescriptorsWF();							
							for (int d = 0; d < descriptors.getCount(); ++d) 
							{
								IWFDescriptor descriptor = descriptors.getItemWF(d);
								
								// The descriptor definition GUID is the key under which the cell
								// is stored.
								String name = descriptor.getDescriptorDefinitionWF().getGUID();
								descriptor.getDescriptorDefinitionWF().getName();								
								int dataType = descriptor.getDescriptorDefinitionWF().getValueType();	

								Vector<Item> itemVector = new Vector<Item>();
								
								// Each value becomes one Item formatted by the definition's value
								// type. A multi-valued descriptor gives several Items in one cell,
								// and a descriptor with no values gives an empty cell.
								for (int v = 0; v < descriptor.getValueCount(); ++v) 
								{
									Item item = new Item(table);
									item.setFormatType(dataType);
									item.setDescriptorType(descriptor.getDescriptorDefinitionWF().getDescriptorType());
									item.setItem(getStandardDescriptorValue(workItem,descriptor,descriptor.getValue(v)));
									
									itemVector.add(v, item);
								}
								
								Items items = new Items(table, itemVector);
								table.setItems(row, name, items);
							}
			
							//Eigenschaften, die nach den Descriptoren hinzugefügt werden sollen!
							addStandardProperties(rowNumber);	
						}
					}
				}		
			}
			catch(BpmLineException e)
			{
				log.error("",e);
			}
			
			// countofwi is the row count after all work items were appended.
			configuration.setHiddenVariables(new HTMLHelper.Parameters[] { new HTMLHelper.Parameters("pi_id",pid), new HTMLHelper.Parameters("countofwi",getNumberOfRows()+"") });		
			configuration.setShowTime(true);
			
		}
		catch(Exception ee)
		{
			// Any other exception is logged and then rethrown wrapped, so true is returned only
			// when this block completes.
			log.error("",ee);
			throw new EvitaWebException(ee);
		}
		return true;
	}

	
	/**
	 * Null before initialize runs, or when the lookup by pi_id returned null.
	 */
	public IWFProcessInstance getProcessInstance()
	{
  		return processInstance;  		 
	}
	
}
