/*
 * Builds a multi-input proposal panel whose selectable entries are a fixed list of task receivers
 * passed in at construction, indexed by id so later icon lookups can find each receiver again.
 * Icon URLs and GUI resource ids are both chosen by the same cascade: receiver definitions first,
 * then role, group and unit receivers, with every other receiver treated as personal. The two
 * static helpers take a receiver directly, so they can be used without a panel instance. The icon
 * helper also consults the workflow cache when asked for a work-item icon.
 */
package com.sytavia.cube.client.collaboration;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskReceiverInputPanel extends MultiInputProposalPanel<TaskReceiver>
{
	/**
	 * Maps receiver id to receiver and is filled only in initDisplays; getIconStyleByElementType
	 * resolves ids through it, so an unknown id gives a null receiver and therefore the personal
	 * icon.
	 */
	Map<String, TaskReceiver> receivers = new HashMap<>();

	public TaskReceiverInputPanel(List<TaskReceiver> speciallyTaggedReceivers, boolean multiSelect)
	{
		super(multiSelect);

		// Runs after super(multiSelect), so the base panel is set up before receivers are
		// registered as display entries.
		initDisplays(speciallyTaggedReceivers);
	}

	private void initDisplays(List<TaskReceiver> speciallyTaggedReceivers)
	{
		for (TaskReceiver taskReceiver : speciallyTaggedReceivers)
		{
			receivers.put(taskReceiver.getId(), taskReceiver);
			// Every receiver is registered with type 0; the type is ignored when the icon is
			// chosen, because getIconStyleByElementType looks the receiver up by id instead.
			addDisplayEntry(taskReceiver, taskReceiver.getReceiverDisplayName(), 0);
		}
	}

	@Override
	protected String getDefaultPlaceHolder()
	{
		return Intl.getIntl().TXT_ADD_RECEIVER();
	}

	@Override
	protected ProposalData createProposalEntryForEmptyResult(String inputText)
	{
		// Returning null means no fallback proposal entry is created for input that matches none
		// of the preset receivers.
		return null;
	}

	@Override
	protected void onItemCountChanged(int itemCount, boolean more)
	{
		// nothing to do
	}

	@Override
	protected void onValidSubmitOnEmptyInput()
	{
		// nothing to do
	}

	@Override
	protected String getIconStyleByElementType(String valueId, int type)
	{
		return getImageUrlForTaskReceiver(receivers.get(valueId), false);
	}

	public static String getImageUrlForTaskReceiver(TaskReceiver receiver, boolean forWorkItem)
	{
		String result;
		if (receiver != null)
		{
			// Object type is checked before receiver type, so a receiver definition gets the
			// definition icon whatever its receiver type is.
			if (receiver.getReceiverObjectType() == TaskReceiver.TaskReceiverObjectType.RECEIVER_DEFINITION)
			{
				result = "images/icons2015/csb_wb_recipient_definition_16.png";
			}
			else if (receiver.getReceiverType() == TaskReceiver.TaskReceiverType.ROLE)
			{
				if (receiver.isDelegateActive())
				{
					result = "images/icons2015/csb_wb_group_role_delegate_16.png";
				}
				else
				{
					result = "images/icons2015/csb_wb_group_role_16.png";
				}
			}
			else if (receiver.getReceiverType() == TaskReceiver.TaskReceiverType.GROUP)
			{
				if (receiver.isDelegateActive())
				{
					result = "images/icons2015/csb_wb_group_group_delegate_16.png";
				}
				else
				{
					result = "images/icons2015/csb_wb_group_group_16.png";
				}
			}
			else if (receiver.getReceiverType() == TaskReceiver.TaskReceiverType.UNIT)
			{
				if (receiver.isDelegateActive())
				{
					result = "images/icons2015/csb_wb_group_unit_delegate_16.png";
				}
				else
				{
					result = "images/icons2015/csb_wb_group_unit_16.png";
				}
			}
			else
			{
				// Anything that is not a role, group or unit lands here; an active delegate takes
				// precedence over the work-item check below.
				if (receiver.isDelegateActive())
				{
					result = "images/icons2015/csb_wb_personal_delegate_16.png";
				}
				else
				{
					if (forWorkItem)
					{
						// For a non-delegated personal receiver on a work item, the work basket
						// with the receiver's id is looked up. A basket that exists and is not
						// personal gets one of the foreign icons, and a missing basket falls back
						// to the personal icon.
						WorkBasketObject wbWithId = MainEntryPoint.get().getCache().getWorkflowCache().getWorkBasketWithId(receiver.getId());
						if (wbWithId != null && !wbWithId.isPersonal())
						{
							if (wbWithId.isForeignPersonalWithAccess())
							{
								result = "images/icons2015/csb_wb_foreign_withaccess_16.png";
							}
							else
							{
								result = "images/icons2015/csb_wb_foreign_16.png";
							}
						}
						else
						{
							result = "images/icons2015/csb_wb_personal_16.png";
						}
					}
					else
					{
						result = "images/icons2015/csb_wb_personal_16.png";
					}
				}
			}

		}
		else
		{
			// A null receiver, such as an id not found in receivers, gets the personal icon.
			result = "images/icons2015/csb_wb_personal_16.png";
		}

		return result;
	}

	public boolean addValue(TaskReceiver receiver)
	{
		// Only the receiver's id is passed on, and the base panel resolves the entry from that id.
		return addValueById(receiver.getId());
	}

	@Override
	protected String createGuiResourceId(DisplayTextData dataEntry)
	{
		TaskReceiver value = dataEntry.element;
		return createGuiResourceId(GUIResourceIDHelper.getGUIResourceIDs().MULTI_INPUT_PANEL_PREFIX_RECEIVER(), value);
	}

	/**
	 * Concatenates the prefix, a type prefix from the same cascade as the icon, and the receiver
	 * name; for example, prefix P and a role receiver named Sales give P + role prefix + "Sales".
	 * A null receiver gives an empty string.
	 */
	public static String createGuiResourceId(String prefix, TaskReceiver value)
	{
		String result;
		if (value != null)
		{
			String name = value.getReceiverName();
			String typePrefix;
			if (value.getReceiverObjectType() == TaskReceiver.TaskReceiverObjectType.RECEIVER_DEFINITION)
			{
				typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_RECEIVER_DEFINITION();
			}
			else if (value.getReceiverType() == TaskReceiver.TaskReceiverType.ROLE)
			{
				typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_RECEIVER_ROLE();
			}
			else if (value.getReceiverType() == TaskReceiver.TaskReceiverType.GROUP)
			{
				typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_RECEIVER_GROUP();
			}
			else if (value.getReceiverType() == TaskReceiver.TaskReceiverType.UNIT)
			{
				typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_RECEIVER_UNIT();
			}
			else
			{
				typePrefix = GUIResourceIDHelper.getGUIResourceIDs().PREFIX_TYPE_RECEIVER_PERSONAL();
			}
			result = prefix + typePrefix + name;
		}
		else
		{
			result = "";
		}
		return result;
	}

}
