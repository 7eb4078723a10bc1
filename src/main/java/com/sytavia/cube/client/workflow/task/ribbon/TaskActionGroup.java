/*
 * Builds a ribbon group holding a dropdown that starts new workflow process instances, reminders
 * or task-to-attention processes from the currently open document or record folder. One of the two
 * init overloads stores the owning component and runs initImpl, which adds each entry only when
 * BPM is supported and the cache reports the needed process types and menu rights. The click
 * handlers read back through getInformationObjectId, getInformationObjectType and getTabSession,
 * which choose values from whichever component is set, the document taking precedence. destroy
 * releases the group and both components.
 */
package com.sytavia.cube.client.workflow.task.ribbon;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.workflow.WorkflowCache;
import com.sytavia.cube.client.workflow.dialogs.starttask.StartCCProcessDialogBox;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.ArrayList;
import java.util.List;

public class TaskActionGroup implements IsDestroyable
{

	/**
	 * Created when the object is constructed, so getGroup returns a group even when initImpl adds
	 * nothing to it.
	 */
	private Group		m_group		= Group.create(Intl.getIntl().TXT_ACTIONS(), "rbnGroupTaskProperties");
	protected Images	images		= MainEntryPoint.get().getImages();
	private DocComponent	docComponent;
	private RecordComponent recordComponent;
	/**
	 * Stays null when initImpl exits early because BPM is not supported, or when a record that is
	 * archiving skips initImpl.
	 */
	private GroupElementModern	m_actionsDropdown;

	public void init(DocComponent docComponent)
	{
		this.docComponent = docComponent;
		this.initImpl();
	}
	private void initImpl()
	{
		// Without BPM support the method returns before the dropdown is created, leaving the group
		// empty.
		if (!MainEntryPoint.get().getCache().isBpmSupported())
			return;

		m_actionsDropdown = new GroupElementModernConsistent(this.images.createPIDropdown(), Intl.getIntl().TXT_ADDDOCSTONEWPI(), "createPIWithexistingItemReference", "");   
		MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
		WorkflowCache cache = MainEntryPoint.get().getCache().getWorkflowCache();
		// The new-process-instance entry appears only when no record component is set, so in
		// practice only for documents, and only with BPM process types and the creation right.
		if (cache.isHasProcessTypesBPM() && recordComponent == null && menuRights.hasRight("ID_BPMCreateProcessInstance"))
		{
			final String pi = Intl.getIntl().TXT_NEW_PI();
			GroupElement newPI = new GroupElement(new GroupIcon(pi, this.images.addDocsToNewPI()), pi, "createPIWithexistingItemReference")
			{
				@Override
				public void onClick()
				{
					PleaseWaitOverlay.showPleaseWait(0);

					BpmTransferObject bmpTransferObject = new BpmTransferObject();
					bmpTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));
					bmpTransferObject.setOpenerTabSession(TaskActionGroup.this.getTabSession());

					InformationObject informationObject = new InformationObject();
					// Id and type come from the same component, so a document gives its doc id
					// with type 2 and a record gives its folder id with type 3.
					informationObject.setId(TaskActionGroup.this.getInformationObjectId());
					informationObject.setType(TaskActionGroup.this.getInformationObjectType());

					bmpTransferObject.setParentObject(informationObject);

					// The selection dialog receives the current object as a one-element list of
					// ids.
					List<String> informationObjectList = new ArrayList<>();
					informationObjectList.add(TaskActionGroup.this.getInformationObjectId());

					ProcessInstanceTabOpener.openProcessClassSelectionDialog(bmpTransferObject,informationObjectList, ProcessInstanceOpenerType.SEARCH);
				}
			};
			m_actionsDropdown.addExpandContent(newPI);
		}
		boolean hasCCs = cache.isHasCCProcessTypesBPM();
		// Reminders need CC process types, the reminder right and a personal workbasket, whereas
		// the task-to-attention entry below checks only the first two conditions.
		if (hasCCs && menuRights.hasRight("ID_BPMCreateReminderProcessInstance") && cache.hasPersonalWorkbasket())
		{
			final String reminder = Intl.getIntl().TXT_NEW_REMINDER();

			GroupElement newReminder = new GroupElement(new GroupIcon(reminder, this.images.suspend()), reminder, "createPIWithexistingItemReference")
			{
				@Override
				public void onClick()
				{
					// Passes this group so the dialog can read the object id, type and sessions;
					// true selects the reminder variant, while the task-to-attention handler
					// passes false.
					StartCCProcessDialogBox.buildDialog(TaskActionGroup.this, true);
				}
			};
			m_actionsDropdown.addExpandContent(newReminder);
		}
		
		if (hasCCs && menuRights.hasRight("ID_BPMCreateCCProcessInstance"))
		{
			final String taskToAttention = Intl.getIntl().TXT_RBN_TASK_TO_ATTENTION();

			GroupElement newTaskToAttention = new GroupElement(new GroupIcon(taskToAttention, this.images.taskToAttentionImage()), taskToAttention, "createPIWithexistingItemReference")
			{
				@Override
				public void onClick()
				{
					StartCCProcessDialogBox.buildDialog(TaskActionGroup.this, false);
				}
			};
			m_actionsDropdown.addExpandContent(newTaskToAttention);
		}

		// The dropdown is added even when none of the three entries passed its checks.
		m_group.addGroupElement(m_actionsDropdown);
	}
	
	public Group getGroup() 
	{
		return m_group;
	}
	
	
	/**
	 * Returns the document id if a document is set, otherwise the record's folder id, and an empty
	 * string when neither is set.
	 */
	public String getInformationObjectId()
	{
		if (docComponent != null)
        {
			return docComponent.getDocId();
        } else if(recordComponent != null)
        	return recordComponent.getFolderId(); 
         else
        	return "";
		
	}
	
	

	// 2 = document, 3 = folder, 0 = none
	public int getInformationObjectType()
	{
		if (docComponent != null)
        {
      		return 2;
        } else if(recordComponent != null)
		{
			return 3;
        }
	     else
        	return 0; 

	}
	

	/**
	 * A document supplies its own sub-session, while for a record the cache resolves one from the
	 * record's tab session name.
	 */
	public String getSubSession()
	{
		if (docComponent != null)
        {
			return docComponent.getSubSession();
        } else if(recordComponent != null)
        	return  MainEntryPoint.get().getCache().getSubSessionName(recordComponent.getTabSessionName()); 
		else
        	return "";

	}

	public String getTabSession()
	{
		if (docComponent != null)
        {
			String viewerTabSession = docComponent.getViewerTabSession();
			// The viewer tab session is preferred, and the document's own tab session is used only
			// when the viewer value is null.
			if(viewerTabSession == null)
				return docComponent.getTabSession();
			else
			  return viewerTabSession;
        } else if(recordComponent != null)
        	return recordComponent.getTabSessionName(); 
		else
        	return "";
	}

    public void init(RecordComponent recordComponent)
    {
    	this.recordComponent = recordComponent;
		// The record is stored before this check, so the getters still use it even when an
		// archiving record skips building the dropdown.
		if (!recordComponent.isArchiving())
		{
			this.initImpl();
		}

    }
	@Override
	public void destroy()
	{
		// After destroy, getGroup returns null and the getters fall through to their empty or zero
		// results.
		MemoryCleaner.clearReferences(m_group);
		m_actionsDropdown = null;
		m_group = null;
		docComponent = null;
		recordComponent = null;
	}
}
