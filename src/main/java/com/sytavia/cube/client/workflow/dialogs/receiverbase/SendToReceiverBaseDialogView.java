/*
 * Holds every setting and result of the receiver dialog in one serializable object. It carries the
 * task ids, caption, comment text and candidate To and Cc receiver lists, along with the receivers
 * the user picked. Its flags decide which fields and previous-workbasket buttons are shown or
 * enabled. The dialog and its panel read the flags and candidates while building widgets, and the
 * dialog's onOK writes the selections and comment back through the setters. toString renders the
 * whole state as multi-line log text.
 */
package com.sytavia.cube.client.workflow.dialogs.receiverbase;

import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;
import java.util.List;

public class SendToReceiverBaseDialogView extends BpmDialogView implements IsCubeSerializable
{
	private static final long serialVersionUID = 7183991497664425624L;
	
	/**
	 * Lists start empty rather than null, and every list setter stores the given object itself
	 * without copying it.
	 */
	private List<String> taskIds = new LinkedList<String>();
	private String dialogCaption = "";
	private String taskDisplayName = "";
	private String infoText = "";
	private List<TaskReceiver> toReceivers = new LinkedList<TaskReceiver>();
	private List<TaskReceiver> ccReceivers = new LinkedList<TaskReceiver>();

	// Subject to be set according to the user selection on the 'TaskReceiverInputPanel no
	// selection means the field is empty
	private TaskReceiver selectedToReceivers;
	/**
	 * The panel iterates this list without a null check when preselecting Cc receivers, so it must
	 * not be null when the panel is built.
	 */
	private List<TaskReceiver> selectedCcReceivers = new LinkedList<TaskReceiver>(); 

	// VISIBILITY SETTING
	private boolean userInfoVisible = true;
	/**
	 * Defaults: comment and Cc are shown, To is hidden but enabled once shown, and the appointment
	 * button is hidden.
	 */
	private boolean toReceiversVisible = false;
	private boolean ccReceiversVisible = true;
	private boolean appointmentVisible = false;
	private boolean toReceiversEnabled = true;
	/**
	 * Protected so subclasses can set them directly. The previous-workbasket buttons appear only
	 * when previousWorkbasket is non-null and previousWorkbasketOptionVisible is true.
	 */
	protected TaskReceiver previousWorkbasket = null;
	protected boolean previousWorkbasketAllowedTo = false;
	protected boolean previousWorkbasketAllowedCc = false;
	protected boolean previousWorkbasketOptionVisible = false;

	public List<String> getTaskIds()
	{
		return taskIds;
	}

	public void setTaskIds(List<String> taskIds)
	{
		this.taskIds = taskIds;
	}

	public String getDialogCaption()
	{
		return dialogCaption;
	}

	public void setDialogCaption(String dialogCaption)
	{
		this.dialogCaption = dialogCaption;
	}

	public String getTaskDisplayName()
	{
		return taskDisplayName;
	}

	public void setTaskDisplayName(String taskDisplayName)
	{
		this.taskDisplayName = taskDisplayName;
	}

	public String getInfoText()
	{
		return infoText;
	}

	public void setInfoText(String infoText)
	{
		this.infoText = infoText;
	}

	public List<TaskReceiver> getToReceivers()
	{
		return toReceivers;
	}

	/**
	 * The panel builds its To input from whatever list is held here when the panel is constructed.
	 */
	public void setToReceivers(List<TaskReceiver> toReceivers)
	{
		this.toReceivers = toReceivers;
	}

	public List<TaskReceiver> getCcReceivers()
	{
		return ccReceivers;
	}

	public void setCcReceivers(List<TaskReceiver> ccReceivers)
	{
		this.ccReceivers = ccReceivers;
	}

	/**
	 * Holds a single receiver despite the plural name; onOK stores only the first selected To
	 * entry here.
	 */
	public TaskReceiver getSelectedToReceivers()
	{
		return selectedToReceivers;
	}

	public void setSelectedToReceivers(TaskReceiver selectedToReceivers)
	{
		this.selectedToReceivers = selectedToReceivers;
	}

	public List<TaskReceiver> getSelectedCcReceivers()
	{
		return selectedCcReceivers;
	}

	/**
	 * Replaced as a whole by onOK with the panel's current Cc selection.
	 */
	public void setSelectedCcReceivers(List<TaskReceiver> selectedCcReceivers)
	{
		this.selectedCcReceivers = selectedCcReceivers;
	}

	public boolean isUserInfoVisible()
	{
		return userInfoVisible;
	}

	public void setUserInfoVisible(boolean userInfoVisible)
	{
		this.userInfoVisible = userInfoVisible;
	}

	public boolean isToReceiversVisible()
	{
		return toReceiversVisible;
	}

	public void setToReceiversVisible(boolean toReceiversVisible)
	{
		this.toReceiversVisible = toReceiversVisible;
	}

	public boolean isCcReceiversVisible()
	{
		return ccReceiversVisible;
	}

	public void setCcReceiversVisible(boolean ccReceiversVisible)
	{
		this.ccReceiversVisible = ccReceiversVisible;
	}

	public boolean isAppointmentVisible()
	{
		return appointmentVisible;
	}

	public void setAppointmentVisible(boolean appointmentVisible)
	{
		this.appointmentVisible = appointmentVisible;
	}

	public boolean isToReceiversEnabled()
	{
		return toReceiversEnabled;
	}

	public void setToReceiversEnabled(boolean toReceiversEnabled)
	{
		this.toReceiversEnabled = toReceiversEnabled;
	}

	public TaskReceiver getPreviousWorkbasket()
	{
		return previousWorkbasket;
	}

	public void setPreviousWorkbasket(TaskReceiver previousWorkbasket)
	{
		this.previousWorkbasket = previousWorkbasket;
	}

	public boolean isPreviousWorkbasketAllowedTo()
	{
		return previousWorkbasketAllowedTo;
	}

	public void setPreviousWorkbasketAllowedTo(boolean previousWorkbasketAllowedTo)
	{
		this.previousWorkbasketAllowedTo = previousWorkbasketAllowedTo;
	}

	public boolean isPreviousWorkbasketAllowedCc()
	{
		return previousWorkbasketAllowedCc;
	}

	public void setPreviousWorkbasketAllowedCc(boolean previousWorkbasketAllowedCc)
	{
		this.previousWorkbasketAllowedCc = previousWorkbasketAllowedCc;
	}

	public boolean isPreviousWorkbasketOptionVisible()
	{
		return previousWorkbasketOptionVisible;
	}

	public void setPreviousWorkbasketOptionVisible(boolean previousWorkbasketOptionVisible)
	{
		this.previousWorkbasketOptionVisible = previousWorkbasketOptionVisible;
	}

	/**
	 * Candidate lists are logged only by size and are skipped when null. Selected and previous
	 * receivers are written as id, name and type. A null or empty Cc selection prints "none", and
	 * each Cc entry ends with a newline, so two selected Cc receivers give two lines. The parent's
	 * text is appended just before the closing brace.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("\nSendToReceiverBaseDialogView:{");
		sb.append("\ntaskIds = ").append(taskIds);
		if(toReceivers != null)
		{
			sb.append("\nnumber of toReceivers = ").append(toReceivers.size());
		}
		if(ccReceivers != null)
		{
			sb.append("\nnumber of ccReceivers = ").append(ccReceivers.size());
		}
		if(selectedToReceivers != null)
		{
			sb.append("\nselectedToReceiver = ");
			fillReceiverLogInfo(sb, selectedToReceivers);
		}
		else
		{
			sb.append("\nselectedToReceivers = none");
		}
		if(selectedCcReceivers != null && !selectedCcReceivers.isEmpty())
		{
			sb.append("\nselectedCcReceiver = ");
			for(TaskReceiver taskReceiver : selectedCcReceivers)
			{
				fillReceiverLogInfo(sb, taskReceiver);
				sb.append("\n");
			}
		}
		else
		{
			sb.append("\nselectedCcReceivers = none");
		}
		sb.append("\nuserInfoVisible = ").append(userInfoVisible);
		sb.append("; toReceiversVisible = ").append(toReceiversVisible);
		sb.append("; ccReceiversVisible = ").append(ccReceiversVisible);
		sb.append("; appointmentVisible = ").append(appointmentVisible);
		sb.append("; toReceiversEnabled = ").append(toReceiversEnabled);
		if(previousWorkbasket != null)
		{
			sb.append("\npreviousWorkbasket = ");
			fillReceiverLogInfo(sb, previousWorkbasket);
		}
		else
		{
			sb.append("\npreviousWorkbasket = NULL");
		}
		sb.append("\npreviousWorkbasketAllowedTo = ").append(previousWorkbasketAllowedTo);
		sb.append("; previousWorkbasketAllowedCc = ").append(previousWorkbasketAllowedCc);
		sb.append("; previousWorkbasketOptionVisible = ").append(previousWorkbasketOptionVisible);
		sb.append(super.toString());
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Appends nothing for a null receiver, so a null entry in the Cc selection leaves only its
	 * separating newline.
	 */
	protected void fillReceiverLogInfo(StringBuilder builder, TaskReceiver receiver)
	{
		if (receiver != null)
		{
			builder.append(" id[").append(receiver.getReceiverId()).append("]");
			builder.append(" name[").append(receiver.getReceiverName()).append("]");
			builder.append(" type[").append(receiver.getReceiverType()).append("]");
		}
	}
}
