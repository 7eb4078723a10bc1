/*
 * Shows the history events of the process instance that owns one work item, as a read-only grid.
 * initialize stores the id and session and loads the work item from its tab session object. It
 * takes the process instance's history events, calls initializeTable, and then sets the grid
 * configuration. initializeTable creates seven columns keyed by codes and adds one row per event.
 * The private helpers turn each event into the remark, event text, step name and actor strings.
 */
package com.sytavia.evITAWeb.components.workflow.workitemhistory;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkitemTabSessionObject;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFHistoryEvent;
import com.sytavia.wfl.bpmline.api.IWFHistoryEvents;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.WFHistoryEvent;

public class WorkItemHistoryComponent extends Grid
{
	/**
	 * Null until initialize finds a process instance for the work item. initializeTable reads this
	 * field to decide whether any rows are built.
	 */
	protected IWFHistoryEvents historyEvents;
	
	protected String workItemId;	
	
	private IWFWorkItem workItem;
	

	public WorkItemHistoryComponent()
	{		
		super();		
	}
	
	@Override
	public int getDragListState() 
	{
		return 0;
	}

	

	@Override
	public int getDragItemState() 
	{
		return 0;
	}

	
	public void initialize(WebSession webSession, String workItemId) throws EvitaWebException
	{
		try
		{
			if (webSession != null)
			{
				// With a null session, nothing is stored and no table is built.
				this.workItemId = workItemId;	
				setWebSession(webSession);
				
				// The tab session object for this id supplies the work item, whose process
				// instance provides the history events.
				WorkitemTabSessionObject workitemTabSessionObject = WorkitemTabSessionObject.getWorkitemSessionObject(webSession, this.workItemId);
				workItem = workitemTabSessionObject.getWorkItem();			
				
				if (workItem != null) 
				{
					IWFProcessInstance pi = workItem.getProcessInstance();
					if (pi != null)
					{
						historyEvents = pi.getHistoryEvents();
					}
				}					
				// Must run after historyEvents is assigned, because it reads that field. If no
				// process instance was found, the table gets its columns but no rows.
				initializeTable();	
				
				configuration.setHiddenVariables(new HTMLHelper.Parameters[] { new HTMLHelper.Parameters("workitemid",workItem.getGUID()) });
				
				// no checkboxes
				configuration.getCheckBox().setAvailable(false);				
				
				configuration.setShowOpenLink(false);
/*INFO Festlegen, ob Uhrzeit für Systemereignisse dargestellt werden soll   */
				String evitaWebevitaWebSession = webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("optPIHistoryShowTime");	
				// Time display is turned on for any property value except "0", so a missing
				// property (null) also turns it on.
				if (! "0".equals(evitaWebevitaWebSession))
				{				
					configuration.setShowTime(true);	
				}	
			}
		} 
		catch (BpmLineException e) 
		{
			// Workflow exceptions are wrapped, so callers only handle EvitaWebException.
			throw new EvitaWebException(e);
		}		
	}
	
	/**
	 * The cast requires the event to be a WFHistoryEvent, or a ClassCastException results. When
	 * the event has no creating actor, the literal "System" is returned unlocalized.
	 */
	private String getActorName(IWFHistoryEvent historyEvent) throws BpmLineException
	{
		String result;
		
		IWFWorkBasket workBasket = ((WFHistoryEvent) historyEvent).getCreatingActor();
		
		if (workBasket != null)
		{
			result = WorkFlowHelper.getWorkBasketNameWithType(this.webSession, workBasket);
		}
		else
		{
			result = "System";
		}
			
		return result;
	}

	
	/**
	 * Event types 3 and 4 share the SENT key, 6 and 33 share RECEIVED, and 2, 5, 35 and 36 share
	 * ACCEPTED. Every other type keeps the event's own text. The chosen text is then formatted
	 * with the original actor's name as its argument.
	 */
	private String getLocalizedEventText(IWFHistoryEvent historyEvent) throws BpmLineException
	{
		String localizedEventTxt;
		// Stays empty when there is no original actor, so the text is formatted with an empty
		// name.
		String workBasketName = "";

		IWFWorkBasket workBasket = ((WFHistoryEvent) historyEvent).getOriginalActor();
		if (workBasket != null)
		{
			workBasketName = WorkFlowHelper.getWorkBasketNameWithType(this.webSession, workBasket);
		}
		
		String originalEventText = historyEvent.getEventText();
		
		switch (historyEvent.getEventType()) 
		{
			case 3:
			case 4:
				localizedEventTxt = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORYEVENT_SENT");
        break;

      case 6:
      case 33:
        localizedEventTxt = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORYEVENT_RECEIVED");
        break;

      case 2:
      case 5:
      case 35:
      case 36:
        localizedEventTxt = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORYEVENT_ACCEPTED");
        break;

      default:
        localizedEventTxt = originalEventText;
        break;
		}
		
		// Both localized and original texts are used as patterns. For example, a text "to {0}"
		// with basket name "B" gives "to B". A null text is returned as null without formatting.
		if (localizedEventTxt != null)
		{
			localizedEventTxt = MessageFormat.format(localizedEventTxt, workBasketName);
		}
		return localizedEventTxt;
	}
	
	
	/**
	 * Each listed event type selects its own description key, and any other type keeps the event's
	 * description.
	 */
	private String getLocalizedRemark(IWFHistoryEvent historyEvent) throws BpmLineException
	{
    String originalEventDescription = historyEvent.getDescription();
    String localizedText;

    switch (historyEvent.getEventType())
    {
      case 6:
        localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_RECEIVED");
        break;

      case 1:
        localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_CREATED");
        break;

      case 2:
        localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_ACCEPTED");
        break;

      case 3:
        localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_RELEASED");
        break;

      case 4:
        localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_DELEGATED");
        break;
			
			case 32:		
			case 37:
				localizedText = EvitaWebHelper.getLocalizedText(this.intl,"TXT_HISTORY_DESC_PI_CHANGED");
				break;
			case 35:	
				localizedText = EvitaWebHelper.getLocalizedText(this.intl,"TXT_HISTORY_DESC_WI_SUSPENDED");
				break;
			case 36:
				localizedText = EvitaWebHelper.getLocalizedText(this.intl,"TXT_HISTORY_DESC_WI_RESUMED");
				break;
			case 33:	
				localizedText = EvitaWebHelper.getLocalizedText(this.intl,"TXT_HISTORY_DESC_WI_COPIED");
				break;
            
			case 40:
			  localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_DOC_DELETED");
			  break;
        
			case 39:
			  localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_DOC_CHANGED");
			  break;
			  
			case 42:
				localizedText = EvitaWebHelper.getLocalizedText(this.intl, "TXT_HISTORY_DESC_DOC_CREATED");
        break;

      default:
        localizedText = originalEventDescription;
    }

    // If the chosen text came back null, the event's own description is used instead. For the
    // default branch this changes nothing.
    if (localizedText == null) {
      localizedText = originalEventDescription;
    }

    return localizedText;
  }

	
	/**
	 * The task name is preferred. A null or empty task name falls back to the step name, and the
	 * result goes through getDisplayString.
	 */
	private String getStepName(IWFHistoryEvent historyEvent) throws BpmLineException
	{
     String stepName =  historyEvent.getTaskName();
     if (stepName == null) {
       stepName = "";
     }
     
     if ("".equals(stepName))
     {
         stepName = historyEvent.getStepName();
     }
 
     return getDisplayString(stepName);
 }

	
	protected void initializeTable() throws EvitaWebException 
	{
		// Cells are matched to columns by the string codes passed to appendColumn and setItems.
		// Because of that, the fill order below can differ from the column order here.
		table = new Table(0, 0, this);
		
/*INFO Create default columns */
		Column column = Column.createColumn(table,"");
		column.getConfiguration().setShowFilter(false);
		column.getConfiguration().setShowTitle(false);
		table.appendColumn(column, "007");		
				
		// remark
		table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(this.intl, "TXT_WFL_HISTORY_REMARK")), "001");
		// activity
		table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(this.intl, "TXT_WFL_HISTORY_ACTIVITY")), "005");
		// event date
		table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(this.intl, "TXT_WFL_HISTORY_EVENTDATE")), "002");
		// actor
		table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(this.intl, "TXT_WFL_HISTORY_ACTOR")), "006");
		// event text
		table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(this.intl, "TXT_WFL_HISTORY_EVENTTEXT")), "004");
		// additional info
		table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(this.intl, "TXT_WFL_HISTORY_INFOTEXT")), "003");
    

		if (this.historyEvents != null) 
		{
			try
			{
				for (int i = 0; i < this.historyEvents.getCount(); ++i) 
				{
				
					IWFHistoryEvent historyEvent = historyEvents.getItem(i);
					
					// The row id is the event id as a string. The row number is the current row
					// count plus one, so rows are numbered 1, 2, 3 in the order they are appended.
					Row row = Row.createRow(table, null, String.valueOf(historyEvent.getEventId()));
					row.setRowNumber(table.getNumberOfRows() + 1);
					table.appendRow(row);
					
					// Every cell wraps exactly one Item in an Items container.
					Item item = new Item(table);
					item.setItem(i+1);
					Items items = new Items(table, item);
					table.setItems(row, "007", items);
					
					item = new Item(table);
					item.setItem(getLocalizedRemark(historyEvent));
					items = new Items(table, item);
					table.setItems(row, "001", items);			
					
					item = new Item(table);
					item.setItem(historyEvent.getEventDate());
					items = new Items(table, item);
					table.setItems(row, "002", items);
					
					item = new Item(table);
					item.setItem(getLocalizedEventText(historyEvent));
					items = new Items(table, item);
					table.setItems(row, "004", items);					
					
					item = new Item(table);
					item.setItem(getStepName(historyEvent));
					items = new Items(table, item);					
					table.setItems(row, "005", items);	
					
					item = new Item(table);
					item.setItem(getActorName(historyEvent));
					items = new Items(table, item);					
					table.setItems(row, "006", items);					

					item = new Item(table);
					String info = historyEvent.getAdditionalInfo();
					item.setItem(info);
					items = new Items(table, item);
					table.setItems(row, "003", items);					
				}				
			}
			catch(BpmLineException e)
			{				
				// An exception from any event accessor stops the loop. The rows already added stay
				// in the table.
				throw new EvitaWebException(e);
			}
		}						
	}

	
	@Override
	public String getNavigation() 
	{
		// Returns an empty string for the navigation part.
		return "";
	}
}
