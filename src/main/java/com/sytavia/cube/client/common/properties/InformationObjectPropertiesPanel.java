/*
 * Builds a read-only property sheet for one stored object, with the items chosen by the kind of
 * object. `init` takes a view, works out whether the object is a task, a folder or neither, and
 * calls a fixed sequence of group builders on the view's values. Each builder adds a text box only
 * for each value id the values actually hold, and adds its group only if at least one item went
 * in. The title and group-title overrides turn ids into localized labels, reading the same
 * `isTask`/`isFolder` flags, so labels follow the kind set by the latest `init`.
 * `showDetailProperties` then toggles a fixed set of task items after the panel is built.
 */
package com.sytavia.cube.client.common.properties;

import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.ui.property.PropertyBasicItem;
import com.sytavia.cubeHelper.client.ui.property.PropertyGroup;
import com.sytavia.cubeHelper.client.ui.property.PropertyGroupId;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemTextBox;
import com.sytavia.cubeHelper.client.ui.property.PropertyPanel;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValues;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class InformationObjectPropertiesPanel extends PropertyPanel
{
	/**
	 * Set only inside `init` when a view is given. A call with a null view leaves this and
	 * `isTask` at their earlier values, which `getItemTitle` and `showDetailProperties` keep
	 * reading.
	 */
	private boolean					isFolder	= false;
	/**
	 * `init` tests this before `isFolder`, so an object type for which both helper checks are true
	 * is laid out as a task.
	 */
	private boolean					isTask;
	
	/**
	 * Item ids switched by `showDetailProperties`. ID, TASK_SERVER_INFO,
	 * TASK_CURRENT_WORKBASKET_ID, TASK_STATUS_VALUE and TASK_WORKFLOW_TYPE_VALUE are built by
	 * `generateTaskGroup`. PROCESS_INSTANCE_ID, CLASS_ID and OWNER_ID are built by
	 * `generateTaskProcessGroup`. An id listed here only takes effect if one of those builders
	 * adds an item for it.
	 */
	private static final PropertyItemValueId[]	TASK_DETAIL_PROPERTIES	=
																			{
		PropertyItemValueId.ID, PropertyItemValueId.TASK_SERVER_INFO,
		PropertyItemValueId.TASK_CURRENT_WORKBASKET_ID, PropertyItemValueId.TASK_STATUS_VALUE,
		PropertyItemValueId.TASK_WORKFLOW_TYPE_VALUE, PropertyItemValueId.PROCESS_INSTANCE_ID,
		PropertyItemValueId.CLASS_ID, PropertyItemValueId.OWNER_ID					};
	
	/**
	 * Passes `editable` on to the base panel with its first flag fixed to false. `init` still
	 * calls `setReadOnly` whenever it gets a view.
	 */
	public InformationObjectPropertiesPanel(boolean editable)
	{
		super(false, editable);
	}
	
	/**
	 * Rebuilds the panel for the given view. It clears the panel, sets the kind flags, builds the
	 * groups for that kind, then renders and switches the panel to read-only. With a null view
	 * only the clearing happens.
	 */
	public void init(InformationObjectPropertiesView view)
	{
		// Runs on every call, null view included, so the panel is reset before any new group is
		// added.
		clearPanel();
		
		if (view != null)
		{
			isFolder = GuiObjectHelper.isFolder(view.getInformationObjectType());
			isTask = GuiObjectHelper.isTask(view.getInformationObjectType());
			
			// Null values still reach `renderItems` and `setReadOnly` below, just with no groups
			// built.
			if (view.getValues() != null)
			{
				PropertyItemValues values = view.getValues();
				
				// Chooses the layout: tasks get Task then Process, folders get General, Retention,
				// Record plan, and everything else gets General, Version, Checkout, Retention,
				// Record plan. Groups are added in this call order, and any group left empty is
				// skipped inside its builder.
				if (isTask)
				{
					generateTaskGroup(values);
					generateTaskProcessGroup(values);
				}
				else if (isFolder)
				{
					generateGeneralFolderGroup(values);
					generateRetentionGroup(values);
					generateRecordGroup(values);
				}
				else
				{
					generateGeneralGroup(values);
					generateVersionGroup(values);
					generateCheckoutGroup(values);
					generateRetentionGroup(values);
					generateRecordGroup(values);
				}
			}
			// Runs after all groups are added, whatever branch was taken.
			renderItems();
			// Called after rendering, even when the panel was built with `editable` true.
			setReadOnly();
		}
	}


	/**
	 * 
	 * Generates the group for the task properties
	 * 
	 * @param values
	 * 
	 */
	private void generateTaskGroup(PropertyItemValues values)
	{
		// The task group collects item values in a fixed order. Each id that the values lack
		// (`getValue` returns null) is skipped, so the group may hold anywhere from zero to twelve
		// items.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.TASK);
		
		PropertyItemValue idValue = values.getValue(PropertyItemValueId.ID);
		if (idValue != null)
		{
			// The same null-check-then-add pattern repeats for every id below, and the add order
			// sets the item order inside the group.
			addPropertyItem(group, new PropertyItemTextBox(idValue));
		}
		
		PropertyItemValue taskSubjectValue = values.getValue(PropertyItemValueId.TASK_SUBJECT);
		if (taskSubjectValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskSubjectValue));
		}
		
		PropertyItemValue taskUserInfoValue = values.getValue(PropertyItemValueId.TASK_USER_INFO);
		if (taskUserInfoValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskUserInfoValue));
		}
		
		PropertyItemValue taskServerInfoValue = values.getValue(PropertyItemValueId.TASK_SERVER_INFO);
		if (taskServerInfoValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskServerInfoValue));
		}
		
		PropertyItemValue instanceVersionNumberValue = values.getValue(PropertyItemValueId.INSTANCE_VERSION_NUMBER);
		if (instanceVersionNumberValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(instanceVersionNumberValue));
		}
		
		PropertyItemValue creationDateValue = values.getValue(PropertyItemValueId.CREATION_DATE);
		if (creationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(creationDateValue));
		}
		
		PropertyItemValue modificationDateValue = values.getValue(PropertyItemValueId.MODIFICATION_DATE);
		if (modificationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(modificationDateValue));
		}
		
		PropertyItemValue taskCurrentWorkbasketFullNameValue = values.getValue(PropertyItemValueId.TASK_CURRENT_WORKBASKET_FULL_NAME);
		if (taskCurrentWorkbasketFullNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskCurrentWorkbasketFullNameValue));
		}
		
		PropertyItemValue taskCurrentWorkbasketIdValue = values.getValue(PropertyItemValueId.TASK_CURRENT_WORKBASKET_ID);
		if (taskCurrentWorkbasketIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskCurrentWorkbasketIdValue));
		}
		
		// TASK_STATUS and TASK_STATUS_VALUE are separate ids, each added when present.
		// `getItemTitle` labels one as the status name and the other as the status value.
		PropertyItemValue taskStatusValue = values.getValue(PropertyItemValueId.TASK_STATUS);
		if (taskStatusValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskStatusValue));
		}
		
		PropertyItemValue taskStatusValueValue = values.getValue(PropertyItemValueId.TASK_STATUS_VALUE);
		if (taskStatusValueValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskStatusValueValue));
		}
		
		// As with status, the workflow type has a name id and a value id, and both can appear side
		// by side.
		PropertyItemValue taskWorkflowTypeValue = values.getValue(PropertyItemValueId.TASK_WORKFLOW_TYPE);
		if (taskWorkflowTypeValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskWorkflowTypeValue));
		}
		
		PropertyItemValue taskWorkflowTypeValueValue = values.getValue(PropertyItemValueId.TASK_WORKFLOW_TYPE_VALUE);
		if (taskWorkflowTypeValueValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(taskWorkflowTypeValueValue));
		}
		
		// A group with no items is never added, so an object missing all task values shows no Task
		// section at all.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
	}
	
	/**
	 * 
	 * Generates the group for the process properties
	 * 
	 * @param values
	 * 
	 */
	private void generateTaskProcessGroup(PropertyItemValues values)
	{
		// Builds the Process group for a task from the same values object. It shares NAME,
		// DESCRIPTION, CLASS_NAME, CLASS_ID, database and owner ids with the document and folder
		// builders, but `getItemTitle` gives CLASS_NAME and CLASS_ID process-specific labels while
		// `isTask` is set.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.PROCESS);
		
		//ID
		PropertyItemValue processInstanceIdValue = values.getValue(PropertyItemValueId.PROCESS_INSTANCE_ID);
		if (processInstanceIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(processInstanceIdValue));
		}
		
		PropertyItemValue nameValue = values.getValue(PropertyItemValueId.NAME);
		if (nameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(nameValue));
		}
		
		PropertyItemValue descriptionValue = values.getValue(PropertyItemValueId.DESCRIPTION);
		if (descriptionValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(descriptionValue));
		}
		
		PropertyItemValue processInstanceSubjectValue = values.getValue(PropertyItemValueId.PROCESS_INSTANCE_SUBJECT);
		if (processInstanceSubjectValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(processInstanceSubjectValue));
		}
		
		PropertyItemValue instanceNumberValue = values.getValue(PropertyItemValueId.INSTANCE_NUMBER);
		if (instanceNumberValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(instanceNumberValue));
		}
		
		// Process creation and modification dates are ids of their own, separate from
		// CREATION_DATE and MODIFICATION_DATE, which the task group uses for the task.
		PropertyItemValue processInstanceCreationDateValue = values.getValue(PropertyItemValueId.PROCESS_INSTANCE_CREATION_DATE);
		if (processInstanceCreationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(processInstanceCreationDateValue));
		}
		
		PropertyItemValue instanceDateValue = values.getValue(PropertyItemValueId.INSTANCE_DATE);
		if (instanceDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(instanceDateValue));
		}
		
		PropertyItemValue processInstanceModificationDateValue = values.getValue(PropertyItemValueId.PROCESS_INSTANCE_MODIFICATION_DATE);
		if (processInstanceModificationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(processInstanceModificationDateValue));
		}
		
		PropertyItemValue classNameValue = values.getValue(PropertyItemValueId.CLASS_NAME);
		if (classNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(classNameValue));
		}
		
		PropertyItemValue classIdValue = values.getValue(PropertyItemValueId.CLASS_ID);
		if (classIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(classIdValue));
		}
		
		PropertyItemValue databaseNameValue = values.getValue(PropertyItemValueId.DATABASE_NAME);
		if (databaseNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseNameValue));
		}
		
		PropertyItemValue databaseIdValue = values.getValue(PropertyItemValueId.DATABASE_ID);
		if (databaseIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseIdValue));
		}
		
		PropertyItemValue databaseShortNameValue = values.getValue(PropertyItemValueId.DATABASE_SHORT_NAME);
		if (databaseShortNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseShortNameValue));
		}
		
		PropertyItemValue ownerFullnameValue = values.getValue(PropertyItemValueId.OWNER_FULLNAME);
		if (ownerFullnameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(ownerFullnameValue));
		}
		
		// OWNER_ID is in `TASK_DETAIL_PROPERTIES`, so `showDetailProperties` can hide it.
		PropertyItemValue ownerIdValue = values.getValue(PropertyItemValueId.OWNER_ID);
		if (ownerIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(ownerIdValue));
		}
		
		PropertyItemValue processInstanceDocumentCountValue = values.getValue(PropertyItemValueId.PROCESS_INSTANCE_DOCUMENT_COUNT);
		if (processInstanceDocumentCountValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(processInstanceDocumentCountValue));
		}
		
		// Skipped when none of the fifteen process ids are present.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
		
	}
	
	/**
	 * 
	 * Generates the group for all properties regarding classification scheme and file plan.
	 * 
	 * @param values
	 * 
	 */
	private void generateRecordGroup(PropertyItemValues values)
	{
		// Used for both folders and documents, always as the last group `init` adds. It holds at
		// most four items: the record plan name and id and the record plan element name and id, in
		// that order.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.RECORD_PLAN);
		
		PropertyItemValue recordPlanNameValue = values.getValue(PropertyItemValueId.RECORD_PLAN_NAME);
		if (recordPlanNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(recordPlanNameValue));
		}
		
		PropertyItemValue recordPlanIdValue = values.getValue(PropertyItemValueId.RECORD_PLAN_ID);
		if (recordPlanIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(recordPlanIdValue));
		}
		
		PropertyItemValue recordPlanElementNameValue = values.getValue(PropertyItemValueId.RECORD_PLAN_ELEMENT_NAME);
		if (recordPlanElementNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(recordPlanElementNameValue));
		}
		
		PropertyItemValue recordPlanElementIdValue = values.getValue(PropertyItemValueId.RECORD_PLAN_ELEMENT_ID);
		if (recordPlanElementIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(recordPlanElementIdValue));
		}
		
		// With none of the four record plan ids present, no Record plan section appears.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
	}
	
	/**
	 * 
	 * Generates the group for all properties regarding records management
	 * 
	 * @param values
	 * 
	 */
	private void generateRetentionGroup(PropertyItemValues values)
	{
		// Shared by folders and documents and added after the general (and, for documents, version
		// and checkout) groups. It takes up to ten retention and deletion values in a fixed order.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.RETENTION);
		
		PropertyItemValue retentionRuleNameValue = values.getValue(PropertyItemValueId.RETENTION_RULE_NAME);
		if (retentionRuleNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(retentionRuleNameValue));
		}
		
		PropertyItemValue retentionRuleIdValue = values.getValue(PropertyItemValueId.RETENTION_RULE_ID);
		if (retentionRuleIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(retentionRuleIdValue));
		}
		
		PropertyItemValue retentionRuleDateValue = values.getValue(PropertyItemValueId.RETENTION_RULE_DATE);
		if (retentionRuleDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(retentionRuleDateValue));
		}
		
		PropertyItemValue retentionMinValue = values.getValue(PropertyItemValueId.RETENTION_MIN);
		if (retentionMinValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(retentionMinValue));
		}
		
		PropertyItemValue retentionMaxValue = values.getValue(PropertyItemValueId.RETENTION_MAX);
		if (retentionMaxValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(retentionMaxValue));
		}
		
		PropertyItemValue retentionExpiredValue = values.getValue(PropertyItemValueId.RETENTION_EXPIRED);
		if (retentionExpiredValue != null)
		{
			// The value's own string is written back to it unchanged before the text box is built
			// from it.
			retentionExpiredValue.setStringValue(retentionExpiredValue.getStringValue());
			addPropertyItem(group, new PropertyItemTextBox(retentionExpiredValue));
		}
		
		PropertyItemValue retentionDeletionHoldValue = values.getValue(PropertyItemValueId.RETENTION_DELETION_HOLD);
		if (retentionDeletionHoldValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(retentionDeletionHoldValue));
		}
		
		PropertyItemValue rmDeletedByNameValue = values.getValue(PropertyItemValueId.RM_DELETED_BY_NAME);
		if (rmDeletedByNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(rmDeletedByNameValue));
		}
		
		PropertyItemValue rmDeletedByIdValue = values.getValue(PropertyItemValueId.RM_DELETED_BY_ID);
		if (rmDeletedByIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(rmDeletedByIdValue));
		}
		
		PropertyItemValue rmDeletionDateValue = values.getValue(PropertyItemValueId.RM_DELETION_DATE);
		if (rmDeletionDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(rmDeletionDateValue));
		}
		
		// Only added when at least one retention or deletion id is present.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
	}
	
	/**
	 * 
	 * Generates the group for all properties regarding document checkout
	 * 
	 * @param values
	 * 
	 */
	private void generateCheckoutGroup(PropertyItemValues values)
	{
		// Built only for objects that are neither task nor folder. It holds up to seven checkout
		// values: the flag, the user's name and id, the role and role id, the date and the path.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.CHECKOUT);
		
		PropertyItemValue checkoutValue = values.getValue(PropertyItemValueId.CHECKOUT);
		if (checkoutValue != null)
		{
			// Writes the value's current string back into it before wrapping it in a text box.
			checkoutValue.setStringValue(checkoutValue.getStringValue());
			addPropertyItem(group, new PropertyItemTextBox(checkoutValue));
		}
		
		PropertyItemValue checkoutNameValue = values.getValue(PropertyItemValueId.CHECKOUT_NAME);
		if (checkoutNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(checkoutNameValue));
		}
		
		PropertyItemValue checkoutUserIdValue = values.getValue(PropertyItemValueId.CHECKOUT_USER_ID);
		if (checkoutUserIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(checkoutUserIdValue));
		}
		
		PropertyItemValue checkoutRoleValue = values.getValue(PropertyItemValueId.CHECKOUT_ROLE);
		if (checkoutRoleValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(checkoutRoleValue));
		}
		
		PropertyItemValue checkoutRoleIdValue = values.getValue(PropertyItemValueId.CHECKOUT_ROLE_ID);
		if (checkoutRoleIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(checkoutRoleIdValue));
		}
		
		PropertyItemValue checkoutAtValue = values.getValue(PropertyItemValueId.CHECKOUT_AT);
		if (checkoutAtValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(checkoutAtValue));
		}
		
		PropertyItemValue checkoutPathValue = values.getValue(PropertyItemValueId.CHECKOUT_PATH);
		if (checkoutPathValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(checkoutPathValue));
		}
		
		// A document with no checkout values gets no Checkout section.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
	}
	
	/**
	 * 
	 * Generates the group for all properties regarding document versions
	 * 
	 * @param values
	 * 
	 */
	private void generateVersionGroup(PropertyItemValues values)
	{
		// Built only for objects that are neither task nor folder. It carries the dates too, since
		// `generateGeneralGroup` adds no creation, instance or modification date for documents.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.VERSION);
		
		PropertyItemValue vuuidValue = values.getValue(PropertyItemValueId.VUUID);
		if (vuuidValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(vuuidValue));
		}
		
		PropertyItemValue creationDateValue = values.getValue(PropertyItemValueId.CREATION_DATE);
		if (creationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(creationDateValue));
		}
		
		PropertyItemValue instanceDateValue = values.getValue(PropertyItemValueId.INSTANCE_DATE);
		if (instanceDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(instanceDateValue));
		}
		
		PropertyItemValue modificationDateValue = values.getValue(PropertyItemValueId.MODIFICATION_DATE);
		if (modificationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(modificationDateValue));
		}
		
		PropertyItemValue versionOwnerFullnameValue = values.getValue(PropertyItemValueId.VERSION_OWNER_FULLNAME);
		if (versionOwnerFullnameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(versionOwnerFullnameValue));
		}
		
		PropertyItemValue versionOwnerIdValue = values.getValue(PropertyItemValueId.VERSION_OWNER_ID);
		if (versionOwnerIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(versionOwnerIdValue));
		}
		
		PropertyItemValue versionValue = values.getValue(PropertyItemValueId.VERSION);
		if (versionValue != null)
		{
			// The string read into `value` is not passed on; the text box is built from
			// `versionValue` itself.
			String value = versionValue.getStringValue();
			addPropertyItem(group, new PropertyItemTextBox(versionValue));
		}
		
		PropertyItemValue currentVersionValue = values.getValue(PropertyItemValueId.CURRENT_VERSION);
		if (currentVersionValue != null)
		{
			// CURRENT_VERSION and LATEST_VERSION below each have their string written back to
			// themselves before display.
			currentVersionValue.setStringValue(currentVersionValue.getStringValue());
			addPropertyItem(group, new PropertyItemTextBox(currentVersionValue));
		}
		
		PropertyItemValue latestVersionValue = values.getValue(PropertyItemValueId.LATEST_VERSION);
		if (latestVersionValue != null)
		{
			latestVersionValue.setStringValue(latestVersionValue.getStringValue());
			addPropertyItem(group, new PropertyItemTextBox(latestVersionValue));
		}
		
		PropertyItemValue latestVersionNumberValue = values.getValue(PropertyItemValueId.LATEST_VERSION_NUMBER);
		if (latestVersionNumberValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(latestVersionNumberValue));
		}
		
		PropertyItemValue releaseStatusValue = values.getValue(PropertyItemValueId.RELEASE_STATUS);
		if (releaseStatusValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(releaseStatusValue));
		}
		
		PropertyItemValue versionCommentValue = values.getValue(PropertyItemValueId.VERSION_COMMENT);
		if (versionCommentValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(versionCommentValue));
		}
		
		// Skipped when none of the twelve version ids are present.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
	}
	
	/**
	 * 
	 * Generates the group for all general folder properties
	 * 
	 * @param values
	 * 
	 */
	private void generateGeneralFolderGroup(PropertyItemValues values)
	{
		// The folder variant of the General group, using the same GENERAL id as
		// `generateGeneralGroup`, so both get the same section title. Unlike the document variant
		// it always includes RECORD_DEFINITION and RECORD_DEFINITION_ID, MUTABILITY and the three
		// dates, and it has no FULLTEXT.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.GENERAL);
		
		PropertyItemValue idValue = values.getValue(PropertyItemValueId.ID);
		if (idValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(idValue));
		}
		
		PropertyItemValue nameValue = values.getValue(PropertyItemValueId.NAME);
		if (nameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(nameValue));
		}
		
		PropertyItemValue descriptionValue = values.getValue(PropertyItemValueId.DESCRIPTION);
		if (descriptionValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(descriptionValue));
		}
		
		PropertyItemValue classNameValue = values.getValue(PropertyItemValueId.CLASS_NAME);
		if (classNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(classNameValue));
		}
		
		PropertyItemValue classIdValue = values.getValue(PropertyItemValueId.CLASS_ID);
		if (classIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(classIdValue));
		}
		
		// No `isFolder` test is needed here because `init` only calls this builder for folders.
		PropertyItemValue recordDefinitionValue = values.getValue(PropertyItemValueId.RECORD_DEFINITION);
		if (recordDefinitionValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(recordDefinitionValue));
		}
		
		PropertyItemValue recordDefinitionIdValue = values.getValue(PropertyItemValueId.RECORD_DEFINITION_ID);
		if (recordDefinitionIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(recordDefinitionIdValue));
		}
		
		PropertyItemValue databaseNameValue = values.getValue(PropertyItemValueId.DATABASE_NAME);
		if (databaseNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseNameValue));
		}
		
		PropertyItemValue databaseIdValue = values.getValue(PropertyItemValueId.DATABASE_ID);
		if (databaseIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseIdValue));
		}
		
		PropertyItemValue databaseShortNameValue = values.getValue(PropertyItemValueId.DATABASE_SHORT_NAME);
		if (databaseShortNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseShortNameValue));
		}
		
		PropertyItemValue ownerFullnameValue = values.getValue(PropertyItemValueId.OWNER_FULLNAME);
		if (ownerFullnameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(ownerFullnameValue));
		}
		
		PropertyItemValue ownerIdValue = values.getValue(PropertyItemValueId.OWNER_ID);
		if (ownerIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(ownerIdValue));
		}
		
		PropertyItemValue mutabilityValue = values.getValue(PropertyItemValueId.MUTABILITY);
		if (mutabilityValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(mutabilityValue));
		}
		
		// Folder dates live in the General group, because folders get no Version group.
		PropertyItemValue creationDateValue = values.getValue(PropertyItemValueId.CREATION_DATE);
		if (creationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(creationDateValue));
		}
		
		PropertyItemValue instanceDateValue = values.getValue(PropertyItemValueId.INSTANCE_DATE);
		if (instanceDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(instanceDateValue));
		}
		
		PropertyItemValue modificationDateValue = values.getValue(PropertyItemValueId.MODIFICATION_DATE);
		if (modificationDateValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(modificationDateValue));
		}
		
		// A folder with none of the sixteen general ids present gets no General section.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
	}
	
	/**
	 * 
	 * Generates the group for all general related document properties
	 * 
	 * @param values
	 * 
	 */
	private void generateGeneralGroup(PropertyItemValues values)
	{
		// General group for non-folder, non-task objects, which is the only case in which `init`
		// calls it. Its two flag checks below read the fields set by `init` just before, so it
		// must not run before those flags are assigned.
		PropertyGroup group = new PropertyGroup(PropertyGroupId.GENERAL);
		
		PropertyItemValue idValue = values.getValue(PropertyItemValueId.ID);
		if (idValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(idValue));
		}
		
		PropertyItemValue nameValue = values.getValue(PropertyItemValueId.NAME);
		if (nameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(nameValue));
		}
		
		PropertyItemValue descriptionValue = values.getValue(PropertyItemValueId.DESCRIPTION);
		if (descriptionValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(descriptionValue));
		}
		
		PropertyItemValue classNameValue = values.getValue(PropertyItemValueId.CLASS_NAME);
		if (classNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(classNameValue));
		}
		
		PropertyItemValue classIdValue = values.getValue(PropertyItemValueId.CLASS_ID);
		if (classIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(classIdValue));
		}
		
		// With the current `init` branching this builder runs with `isFolder` false, so
		// RECORD_DEFINITION is added only if the builder is reached with `isFolder` set.
		if (isFolder)
		{
			PropertyItemValue recordDefinitionValue = values.getValue(PropertyItemValueId.RECORD_DEFINITION);
			if (recordDefinitionValue != null)
			{
				addPropertyItem(group, new PropertyItemTextBox(recordDefinitionValue));
			}
		}
		
		PropertyItemValue databaseNameValue = values.getValue(PropertyItemValueId.DATABASE_NAME);
		if (databaseNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseNameValue));
		}
		
		PropertyItemValue databaseIdValue = values.getValue(PropertyItemValueId.DATABASE_ID);
		if (databaseIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseIdValue));
		}
		
		PropertyItemValue databaseShortNameValue = values.getValue(PropertyItemValueId.DATABASE_SHORT_NAME);
		if (databaseShortNameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(databaseShortNameValue));
		}
		
		PropertyItemValue ownerFullnameValue = values.getValue(PropertyItemValueId.OWNER_FULLNAME);
		if (ownerFullnameValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(ownerFullnameValue));
		}
		
		PropertyItemValue ownerIdValue = values.getValue(PropertyItemValueId.OWNER_ID);
		if (ownerIdValue != null)
		{
			addPropertyItem(group, new PropertyItemTextBox(ownerIdValue));
		}
		
		// MUTABILITY and FULLTEXT are added only when both flags are false. For a document both
		// are present and so are shown after the owner id.
		if (!isFolder && !isTask)
		{
			PropertyItemValue mutabilityValue = values.getValue(PropertyItemValueId.MUTABILITY);
			if (mutabilityValue != null)
			{
				addPropertyItem(group, new PropertyItemTextBox(mutabilityValue));
			}
			
			PropertyItemValue fulltextValue = values.getValue(PropertyItemValueId.FULLTEXT);
			if (fulltextValue != null)
			{
				addPropertyItem(group, new PropertyItemTextBox(fulltextValue));
			}
		}
		
		// Empty groups are skipped here as in every builder.
		if (group.hasChildren())
		{
			addPropertyGroup(group);
		}
	}
	
	/**
	 * Maps an item id to its localized label. ID, CLASS_NAME and CLASS_ID depend on `isTask` and
	 * `isFolder`, so the result for those ids changes with the object last passed to `init`.
	 */
	@Override
	protected String getItemTitle(PropertyItemValueId id)
	{
		if (id != null)
		{
			switch (id)
			{
				case ID:
					// For ID the checks run task first, then folder, then document. A folder gets
					// the folder word followed by " ID", a document gets the document word
					// followed by " ID", and a task gets a dedicated task-id text.
					if (isTask)
	            {
		            return Intl.getIntl().TXT_TASK_ID();
	            }
					return (isFolder ? Intl.getIntl().TXT_FOLDER() : Intl.getIntl().TXT_DOCUMENT()) + " ID";
				case NAME:
					return Intl.getIntl().TXT_NAME();
				case CREATION_DATE:
					return Intl.getIntl().TXT_CREATION_DATE();
				case CLASS_NAME:
					// CLASS_NAME and CLASS_ID show process class labels for tasks, where these
					// values appear in the Process group, and plain class labels otherwise.
					if (isTask)
	            {
		            return Intl.getIntl().TXT_PROCESS_CLASS_NAME();
	            }
					return Intl.getIntl().TXT_CLASSNAME();
				case CLASS_ID:
					if (isTask)
	            {
		            return Intl.getIntl().TXT_PROCESS_CLASS_ID();
	            }
					return Intl.getIntl().TXT_CLASSID();
				case DESCRIPTION:
					return Intl.getIntl().TXT_DESCRIPTION();
				case OWNER_ID:
					return Intl.getIntl().TXT_OWNER_ID();
				case OWNER_FULLNAME:
					return Intl.getIntl().TXT_OWNER_FULLNAME();
				case FULLTEXT:
					return Intl.getIntl().RBN_FULLTEXT();
				case CURRENT_VERSION:
					return Intl.getIntl().TXT_CURRENT_VERSION();
				case VERSION:
					return Intl.getIntl().history_version();
				case CHECKOUT:
					return Intl.getIntl().TXT_NAVIGATION_CHECKEDOUT();
				case CHECKOUT_PATH:
					return Intl.getIntl().TXT_CHECKOUT_PATH();
				case DATABASE_ID:
					return Intl.getIntl().TXT_DATABASE_ID();
				case DATABASE_NAME:
					return Intl.getIntl().TXT_DATABASE_NAME();
				case DATABASE_SHORT_NAME:
					return Intl.getIntl().TXT_DATABASE_SHORTNAME();
				case MUTABILITY:
					return Intl.getIntl().TXT_MUTABILITY();
				case INSTANCE_DATE:
					return Intl.getIntl().TXT_INSTANCE_DATE();
				case VERSION_OWNER_FULLNAME:
					return Intl.getIntl().TXT_VERSION_OWNER();
				case VERSION_OWNER_ID:
					return Intl.getIntl().TXT_VERSION_CREATOR_ID();
				case LATEST_VERSION:
					return Intl.getIntl().TXT_LAST_VERSION();
				case LATEST_VERSION_NUMBER:
					return Intl.getIntl().TXT_LAST_VERSION_NUMBER();
				case RELEASE_STATUS:
					return Intl.getIntl().TXT_RELEASE_STATUS();
				case VERSION_COMMENT:
					return Intl.getIntl().TXT_VERSION_COMMENT();
				case CHECKOUT_AT:
					return Intl.getIntl().TXT_CHECKOUT_DATE();
				case CHECKOUT_ROLE:
					return Intl.getIntl().TXT_CHECKOUT_ROLLE();
				case CHECKOUT_ROLE_ID:
					return Intl.getIntl().TXT_CHECKOUT_BY_ROLE_ID();
				case CHECKOUT_USER_ID:
					return Intl.getIntl().TXT_CHECKOUT_BY_USER_ID();
				case CHECKOUT_NAME:
					return Intl.getIntl().TXT_CHECKOUT_FULLNAME();
				case RETENTION_RULE_NAME:
					return Intl.getIntl().TXT_RM_RULE();
				case RETENTION_RULE_ID:
					return Intl.getIntl().TXT_RM_RULE_ID();
				case RETENTION_RULE_DATE:
					return Intl.getIntl().TXT_RM_DATE();
				case RETENTION_MIN:
					return Intl.getIntl().TXT_RM_MIN_DATE();
				case RETENTION_MAX:
					return Intl.getIntl().TXT_RM_MAX_DATE();
				case RETENTION_EXPIRED:
					return Intl.getIntl().TXT_RM_EXPIRED();
				case RETENTION_DELETION_HOLD:
					return Intl.getIntl().TXT_RM_DELETION();
				case RM_DELETED_BY_NAME:
					return Intl.getIntl().TXT_RM_DELETION_FULLNAME();
				case RM_DELETED_BY_ID:
					return Intl.getIntl().TXT_RM_DELETED_BY_ID();
				case RM_DELETION_DATE:
					return Intl.getIntl().TXT_RM_DELETIONDATE();
				case VUUID:
					return Intl.getIntl().TXT_INTERNAL_VUUID();
				case RECORD_PLAN_NAME:
					return Intl.getIntl().TXT_CLASSIFICATION_SCHEME_NAME();
				case RECORD_PLAN_ID:
					return Intl.getIntl().TXT_CLASSIFICATION_SCHEME_ID();
				case RECORD_PLAN_ELEMENT_NAME:
					return Intl.getIntl().TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME();
				case RECORD_PLAN_ELEMENT_ID:
					return Intl.getIntl().TXT_CLASSIFICATION_SCHEME_ELEMENT_ID();
				case RECORD_DEFINITION:
					return Intl.getIntl().TXT_PROPERTIES_FOLDER_DEFINITION_NAME();
				case RECORD_DEFINITION_ID:
					return Intl.getIntl().TXT_PROPERTIES_FOLDER_DEFINITION_ID();
				case MODIFICATION_DATE:
					return Intl.getIntl().TXT_MODIFICATION_DATE();
				// TASK_SUBJECT and PROCESS_INSTANCE_SUBJECT share one label, as do the two
				// creation-date ids and the two modification-date ids. Each still appears in a
				// separate group, so the group title tells them apart.
				case TASK_SUBJECT:
					return Intl.getIntl().TXT_SUBJECT();
				case TASK_USER_INFO:
					return Intl.getIntl().TXT_TASK_USERINFO();
				case TASK_SERVER_INFO:
					return Intl.getIntl().TXT_TASK_SERVERINFO();
				case INSTANCE_VERSION_NUMBER:
					return Intl.getIntl().TXT_TASK_INSTANCE_VERSION_NUMBER();
				case TASK_CURRENT_WORKBASKET_FULL_NAME:
					return Intl.getIntl().TXT_WORKBASKET_FULLNAME();
				case TASK_CURRENT_WORKBASKET_ID:
					return Intl.getIntl().TXT_WORKBASKET_ID();
				case TASK_STATUS:
					return Intl.getIntl().TXT_TASK_STATUS_NAME();
				case TASK_STATUS_VALUE:
					return Intl.getIntl().TXT_TASK_STATUS_VALUE();
				case TASK_WORKFLOW_TYPE:
					return Intl.getIntl().TXT_TASK_TYPE_NAME();
				case TASK_WORKFLOW_TYPE_VALUE:
					return Intl.getIntl().TXT_TASK_TYPE_VALUE();
				case PROCESS_INSTANCE_ID:
					return Intl.getIntl().TXT_PROCESS_ID();
				case PROCESS_INSTANCE_SUBJECT:
					return Intl.getIntl().TXT_SUBJECT();
				case INSTANCE_NUMBER:
					return Intl.getIntl().TXT_PROCESS_NUMBER();
				case PROCESS_INSTANCE_CREATION_DATE:
					return Intl.getIntl().TXT_CREATION_DATE();
				case PROCESS_INSTANCE_DOCUMENT_COUNT:
					return Intl.getIntl().TXT_DOCUMENT_COUNT();
				case PROCESS_INSTANCE_MODIFICATION_DATE:
					return Intl.getIntl().TXT_MODIFICATION_DATE();
				// Any id with no case here falls through to the marker string below instead of
				// throwing.
				default:
					break;
			}
		}
		// Reached for a null id or an unlisted one. `String.valueOf` turns null into "null",
		// giving "##ITEM:null##", and for an enum constant it gives its string form inside the
		// same markers.
		return "##ITEM:" + String.valueOf(id) + "##";
	}
	
	/**
	 * Returns null for every id, whatever the object kind.
	 */
	@Override
	protected String getItemToolTip(PropertyItemValueId id)
	{
		// no tooltips
		return null;
	}
	
	/**
	 * Maps each of the seven group ids the builders use to a localized section title. `switch` on
	 * an enum throws NullPointerException for a null id, so callers must pass a non-null group id.
	 */
	@Override
	protected String getGroupTitle(PropertyGroupId id)
	{
		switch (id)
		{
			case GENERAL:
				return Intl.getIntl().TXT_GENERAL_PROPERTIES();
			case VERSION:
				// The Version group reuses the same localized text as the VERSION item title in
				// `getItemTitle`.
				return Intl.getIntl().history_version();
			case CHECKOUT:
				return Intl.getIntl().TXT_CHECKOUT2();
			case RETENTION:
				return Intl.getIntl().TXT_RIBBON_RETENTION();
			case RECORD_PLAN:
				return Intl.getIntl().TXT_CLASSIFICATION_SCHEME();
			case TASK:
				return Intl.getIntl().TXT_TASK();
			case PROCESS:
				return Intl.getIntl().TXT_PROCESS();
			// Group ids with no case here get the marker string below, for example "##GROUP:" plus
			// the constant's string form plus "##".
			default:
				break;
		}
		
		return "##GROUP:" + String.valueOf(id) + "##";
	}

	/**
	 * 
	 * Sets the task detail properties visible or invisible
	 * 
	 * @param visible
	 * 
	 */
	public void showDetailProperties(boolean visible)
    {
		// Does nothing unless the last `init` saw a task. For documents and folders, ids such as
		// ID, CLASS_ID and OWNER_ID also have items, and this guard keeps them from being hidden.
		if (isTask && TASK_DETAIL_PROPERTIES != null && TASK_DETAIL_PROPERTIES.length > 0)
		{
			for (PropertyItemValueId id : TASK_DETAIL_PROPERTIES)
			{
				// Looks up the built item by id. Ids the values lacked were never added by the
				// builders, and a null result is skipped.
				PropertyBasicItem propertyItem = getPropertyItem(id);
				if (propertyItem != null)
				{
					// Changes only visibility, so hidden items stay in their groups and reappear
					// when called again with true.
					propertyItem.setVisible(visible);
				}
			}
		}
    }
}
