/*
 * Dialog that lets the user pick a folder definition and then closes. show() first fills a list
 * box with one entry per archive folder class of each cached filing environment. It then asks the
 * records service asynchronously for the folder definitions, and puts the dialog's panel into the
 * work panel before that reply arrives. When exactly one definition comes back it is taken at
 * once; otherwise the definitions are appended to the list, and the label and list box go into the
 * panel. Both onOK() and the single-definition path end in showRecord, which matches an id against
 * the loaded definitions.
 */
package com.sytavia.cube.client.recordsmanager.dialogs;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.recordsmanager.ClientFolderDefinition;
import com.sytavia.cube.client.recordsmanager.ClientFolderDefinitions;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SelectRecordDefinition extends WorkflowDialog 
{
	/**
	 * Set only by the service callback and null until the reply arrives; showRecord(String) reads
	 * it.
	 */
	private ClientFolderDefinitions folderDefinitions = null;
	private ListBox listbox = new ListBox();
	private VerticalPanel panel = new VerticalPanel();

	public SelectRecordDefinition() 
    {
		this(MainEntryPoint.get().getTabbedWorkSpace());
	}
	
	public SelectRecordDefinition(CubeTabPanel parentTab) 
	{
		super(null);
	}

	private void initDialog() 
	{
		FilingEnvironmentObject[] fileecs = MainEntryPoint.get().getCache().getFilingEnvironments();
		for(int i = 0; i < fileecs.length; i++)
		{
			// Environments whose archive folder classes are null or empty add no entries.
			if(fileecs[i].getArchiveFolderClasses() == null || fileecs[i].getArchiveFolderClasses().length == 0) continue;
			for(int j = 0; j < fileecs[i].getArchiveFolderClasses().length; j++)
			{
				String id = fileecs[i].getArchiveFolderClasses()[j].getId();
				listbox.addItem(fileecs[i].getDisplayName() + ")", id);
			}
		}
		RecordActionsHelper.getService().getFolderDefinitions(MainEntryPoint.get().getCache().getSubSessionName(), new AsyncCallback<ClientFolderDefinitions>() 
		{
			public void onFailure(Throwable exception) 
			{
				MainEntryPoint.showException(exception);
			}
			public void onSuccess(ClientFolderDefinitions result) 
			{
				// A null reply leaves the panel empty; only a non-null reply fills it.
				if (result != null) 
				{
					folderDefinitions = result;
					if (folderDefinitions != null) 
					{
						// With exactly one definition the list is skipped: showRecord hides the
						// dialog, and the return keeps the label and list box out of the panel.
						if(folderDefinitions.size() == 1)
						{
							showRecord(folderDefinitions.getClientFolderDefinition(0).getId());
							return;
						}
						else
						{
							listbox.setVisibleItemCount(5);
							listbox.setWidth("100%");
							for (int i = 0; i < folderDefinitions.size(); i++) 
							{
								ClientFolderDefinition cfd = folderDefinitions.getClientFolderDefinition(i);
								String id = cfd.getId();
								String name = cfd.getName();
								listbox.addItem(name, id);
							}
						}
					}

					panel.add(new Label(Intl.getIntl().TXT_TITLE_SELECT_FILING_ENVIRONMENT()));
					panel.add(listbox);					
				}
			}
		});
	}

	/**
	 * With a selection, the selected item's value is used as a definition id; with none (index
	 * -1), the base class handles OK.
	 */
	public void onOK() 
	{
		int selIdx = listbox.getSelectedIndex();
		if (selIdx >= 0) showRecord(listbox.getValue(selIdx));
		else super.onOK();
	}

	public void show() 
	{
		initDialog();

		setCaption(Intl.getIntl().TXT_TITLE_FILING_ENVIRONMENTS());
		// The panel is added here while still empty, so what the callback adds to it later appears
		// in the shown dialog.
		getWorkPanel().add(panel);
		super.show();
	}

	private void showRecord(ClientFolderDefinition folderDefinition) 
	{
		hide();
	}

	/**
	 * Ids are compared with compareTo, so the first definition with an equal id is used; if none
	 * matches, for example an id taken from a filing environment entry, nothing happens.
	 */
	private void showRecord(String id) 
	{
		for (int i = 0; i < folderDefinitions.size(); i++) 
		{
			ClientFolderDefinition cfd = folderDefinitions.getClientFolderDefinition(i);
			if (cfd.getId().compareTo(id) == 0) 
			{
				showRecord(cfd);
				break;
			}
		}
	}
}
