/*
 * Builds the count text that follows workbasket and filter-node names in the navigation, and a
 * mouse-over tooltip that lists those counts. The static methods choose a format by workflow
 * server type. DOXIS_WF uses the basket's own work-item counts, filtered by user preferences.
 * BPMSERVICE goes through the basket's filter tree node and WorkbasketBPMCount. Any other type
 * yields an empty count. An instance keeps the parent widget and basket from its constructor, plus
 * an optional filter node. That node must be set through initializeWorkBasketFilterObject before
 * show for the tooltip to describe a node.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode.WorkBasketTreeNodeType;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.tooltip.AbstractTooltip;
import com.sytavia.cubeHelper.client.ui.tooltip.CubeTooltip;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Shows more informations (counter) to a workbasket during mouse-over.
 */
public class TooltipWorkBasketCount extends AbstractTooltip {

	/**
	 * Separator used by every overload that takes no explicit separator.
	 */
	public static final char DEFAULT_COUNT_SEPARATOR = '/';

	private WorkBasketObject workbasket;
	private Widget parentWidget;
	/**
	 * Stays null until initializeWorkBasketFilterObject is called; while it is null or a root
	 * node, the CSB 3.0 tooltip shows whole-basket counts instead.
	 */
	private WorkBasketFilterTreeNode workbasketFilterTreeNode;

	public TooltipWorkBasketCount(Widget parentWidget,
			WorkBasketObject workbasket) {
		this.workbasket = workbasket;
		this.parentWidget = parentWidget;
	}
	
	public static String getWorkBasketTextWithCounts(WorkBasketObject object) {
	  return getWorkBasketTextWithCounts(object, null);
  }

	public static String getWorkBasketTextWithCounts(WorkBasketObject object, String basketName) {
	  // A non-null basketName replaces the display name. The count is appended without a gap
	  // because a non-empty count string already begins with a space.
	  String result = getWorkBasketText(object, basketName);
	  result += getWorkBasketCount(object);
	  return result;
	}

	/**
	 * Same naming rule as getWorkBasketText, but the count comes straight from the node in CSB 3.0
	 * format, with '/' and brackets.
	 */
	public static String getWorkBasketNodeTextWithCounts(WorkBasketFilterTreeNode object, String basketName) {
	  String result = basketName;
	  if (basketName == null){
	  	result = object.getDisplayName();
	  }
	  result += getFilterNodeCountCSB30(object);
	  return result;
	}
	
	public static String getWorkBasketText(WorkBasketObject object) {
		return getWorkBasketText(object, null);
	}

	public static String getWorkBasketText(WorkBasketObject object, String basketName) {
		
	  String result = basketName;
	  if (basketName == null){
	  	result = object.getDisplayName();
	  }
	  
	  return result;
	}

	public static String getWorkBasketCount(WorkBasketObject object) {
	  return getWorkBasketCount(object, DEFAULT_COUNT_SEPARATOR, true);
	}
	
	/**
	 * @param object
	 * @param withBrackets
	 * @return String with the form: {@literal  ({countOfNew}/{countOfAll})} .
	 */
	public static String getWorkBasketCount(WorkBasketObject object, boolean withBrackets) {
		return getWorkBasketCount(object, DEFAULT_COUNT_SEPARATOR, withBrackets);
	}

	/**
	 * @param object WorkbasketObject
	 * @param countSeperator Separator between the counts of new workitems, suspended, all workitems
	 * @param withBracketsAndSpace Boolean, which indicates, if the work basket count should be enclosed in brackets.
	 * @return  String with the form: {@literal  ({countOfNew}/{countOfAll})} .
	 */
	public static String getWorkBasketCount(WorkBasketObject object, char countSeperator, boolean withBracketsAndSpace) {
		// Workflow types other than the two below leave this empty, so callers get the bare name.
		String result = "";
		if(WorkflowServerType.DOXIS_WF.equals(object.getWorkflowType())){
			result = getWorkBasketCountBPM(object, countSeperator, withBracketsAndSpace);
		} else if(WorkflowServerType.BPMSERVICE.equals(object.getWorkflowType())) {
			result = getWorkBasketCountCSB30(object, countSeperator, withBracketsAndSpace);
		}

		return result;
	}

	private static String getWorkBasketCountBPM(WorkBasketObject object, char countSeperator, boolean withBrackets) {
		StringBuilder result = new StringBuilder();

		ClientUserPreferences preferences = MainEntryPoint.get().getCache().getUserPreferences(null);
		// If no preference is enabled, the result stays empty rather than becoming " ()".
		if (preferences.ifShowNewWorkItemCountInNavigation() || preferences.ifShowSuspendedWorkItemCountInNavigation() || preferences.ifShowNotSuspendedWorkItemCountInNavigation() ||preferences.ifShowAllWorkItemCountInNavigation()) {
			// The leading space separates the count from the name it is appended to.
			result.append(" ");
			if (withBrackets) {
				result.append('(');
			}

			if (preferences.ifShowNewWorkItemCountInNavigation()) {
				result.append(object.getCountOfNewWorkItems());
				result.append(countSeperator);
			}

			if (preferences.ifShowSuspendedWorkItemCountInNavigation()) {
				result.append(object.getCountOfSuspendedWorkItems());
				result.append(countSeperator);
			}

			if (preferences.ifShowNotSuspendedWorkItemCountInNavigation()) {
				// Not-suspended is derived as all minus suspended, for example 10 all and 4
				// suspended give 6.
				result.append(object.getCountOfAllWorkItems() - object.getCountOfSuspendedWorkItems());
				result.append(countSeperator);
			}

			if (preferences.ifShowAllWorkItemCountInNavigation()) {
				result.append(object.getCountOfAllWorkItems());
				result.append(countSeperator);
			}

			// Remove last separator from result
			if (result.toString().endsWith(String.valueOf(countSeperator))) {
				result.deleteCharAt(result.length() - 1);
			}

			if (withBrackets) {
				result.append(')');
			}
		}
		return result.toString();
	}

	public static String getFilterNodeCountCSB30(WorkBasketFilterTreeNode object) {
		return getFilterNodeCountCSB30(object, DEFAULT_COUNT_SEPARATOR, true);
  }
	
	private static String getWorkBasketCountCSB30(WorkBasketObject object, char countSeperator, boolean withBrackets) {
		WorkBasketFilterTreeNode teaser = object.getFilterTreeNode();
		return getFilterNodeCountCSB30(teaser, countSeperator, withBrackets);
	}
	
	public static String getFilterNodeCountCSB30(WorkBasketFilterTreeNode teaser, char countSeperator, boolean withBrackets) {
	  String result = "";
	  // A basket base node gets the full preference-driven count string. Any other node shows only
	  // its total, and only when the count-display preference is above 0 and its filter has
	  // showCount set; otherwise the result is "".
	  if(WorkBasketTreeNodeType.WORKBASKET_BASE.equals(teaser.getFilterTreeNodeType())) {
	  	result = " " + WorkbasketBPMCount.getCountStringBySettings(
	  			teaser.getTaskCountNewTasks(), teaser.getTaskCountReminderTasks(), teaser.getTaskCountNotReminderTasks(), teaser.getTaskCount(), 
	  			countSeperator, withBrackets);
	  } else if( MainEntryPoint.get().getCache().getUserPreferences(null).getWorkItemCountDisplay() > 0 && teaser.getFilter().isShowCount() ) {
	  	// For example, a total of 7 with brackets gives " (7)".
	  	result = result + " ";
	  	if (withBrackets) {
	  		result += "(";
	  	}
	  	result += Long.toString(teaser.getTaskCount());
	  	if (withBrackets) {
	  		result += ")";
	  	}
	  }
	  return result;
  }
	
	public void initializeWorkBasketFilterObject(WorkBasketFilterTreeNode node){
		this.workbasketFilterTreeNode = node;
	}

	@Override
	public void show() {
		// The tooltip is a shared singleton. When workbasket is null, its widget is not replaced,
		// so whatever it last held is shown.
		CubeTooltip tooltip = CubeTooltip.getInstance();
		
		if (workbasket != null) {
			VerticalPanel verticalPanel = new VerticalPanel();
			//Differentiate between old and new WF counts
			if(WorkflowServerType.DOXIS_WF.equals(workbasket.getWorkflowType())){
				addWorkbasketCountLabelBPM(verticalPanel);
			} else if (WorkflowServerType.BPMSERVICE.equals(workbasket.getWorkflowType())){
				addWorkbasketCountLabelCSB30(verticalPanel);
				// The deputy note is added only when the basket is absent and a non-empty deputy
				// name is present.
				if(workbasket.isAbsent() && workbasket.getAbsenceDeputyDisplayName() != null && !"".equals(workbasket.getAbsenceDeputyDisplayName())){
					String message = MessageFormat.format(Intl.getIntl().TXT_WB_ABSENCE_TOOLTIP(), workbasket.getAbsenceDeputyDisplayName());
					verticalPanel.add(new HTML("<BR>"));
					verticalPanel.add(new Label(message));
				}
			}
			
			tooltip.setWidget(verticalPanel);
		}
		
		// Positioned against the parent widget even when no new content was set.
		tooltip.showTooltipRelativeTo(this.parentWidget);
	}

	private void addWorkbasketCountLabelBPM(VerticalPanel verticalPanel) {
		verticalPanel.add(new Label(Intl.getIntl().TXT_WORKBASKET() + ": " + workbasket.getDisplayName()));
		
		ClientUserPreferences preferences = MainEntryPoint.get().getCache().getUserPreferences(null);
	
		if (preferences.ifShowNewWorkItemCountInNavigation()) { 
			verticalPanel.add(new Label(Intl.getIntl().TXT_NEW_WORKITEMS() + ": " + workbasket.getCountOfNewWorkItems()));
		}
		
		if (preferences.ifShowSuspendedWorkItemCountInNavigation()) {
			verticalPanel.add(new Label(Intl.getIntl().TXT_SUSPENDED_WORKITEMS() + ": " + workbasket.getCountOfSuspendedWorkItems()));
		}
		
		if (preferences.ifShowNotSuspendedWorkItemCountInNavigation()) {
			verticalPanel.add(new Label(Intl.getIntl().TXT_NOT_SUSPENDED_WORKITEMS() + ": " + (workbasket.getCountOfAllWorkItems() - workbasket.getCountOfSuspendedWorkItems())));
		}
		
		if (preferences.ifShowAllWorkItemCountInNavigation()) {
			verticalPanel.add(new Label(Intl.getIntl().TXT_ALL_WORKITEMS() + ": " + workbasket.getCountOfAllWorkItems()));
		}
	}

	private void addWorkbasketCountLabelCSB30(VerticalPanel verticalPanel) {
		// A missing or root node falls through to the whole-basket summary in the else branch.
		if (this.workbasketFilterTreeNode != null && !this.workbasketFilterTreeNode.isRoot()) {
			// The ancestor found for TASK_FILTER supplies the first message argument for the
			// repository and process filter cases; the task filter case does not use it.
			WorkBasketFilterTreeNode workbasketNode = this.workbasketFilterTreeNode.getParentNodeByFilter(this.workbasketFilterTreeNode, WorkBasketTreeNodeType.TASK_FILTER);
			
			if(WorkBasketTreeNodeType.TASK_FILTER.equals(this.workbasketFilterTreeNode.getFilterTreeNodeType())) {
				String nodeName = this.workbasketFilterTreeNode.getDisplayName();
				String workbasketName = this.workbasket.getDisplayName();
				long nodeCount = this.workbasketFilterTreeNode.getTaskCount();
				// Produces the localized message built from the node and basket names, followed by
				// ": " and the node's task count.
				String message = MessageFormat.format(Intl.getIntl().TXT_WF_TOOLTIP_TASK_FILTER(), nodeName, workbasketName) + ": " + nodeCount;
				verticalPanel.add(new Label(message));
			} else if(WorkBasketTreeNodeType.REPOSITORY_FILTER.equals(this.workbasketFilterTreeNode.getFilterTreeNodeType())) {
				String nodeName = workbasketNode.getDisplayName();
				String workbasketName = this.workbasket.getDisplayName();
				String filterName = this.workbasketFilterTreeNode.getDisplayName();
				long nodeCount = this.workbasketFilterTreeNode.getTaskCount();
				
				String message = MessageFormat.format(Intl.getIntl().TXT_WF_TOOLTIP_REPOSITORY_FILTER(), nodeName, filterName, workbasketName) + ": " + nodeCount;
				verticalPanel.add(new Label(message));
			} else if(WorkBasketTreeNodeType.PROCESS_FILTER.equals(this.workbasketFilterTreeNode.getFilterTreeNodeType())){
				String nodeName = workbasketNode.getDisplayName();
				String workbasketName = this.workbasket.getDisplayName();
				String filterName = this.workbasketFilterTreeNode.getDisplayName();
				
				String message = MessageFormat.format(Intl.getIntl().TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER(), nodeName, filterName, workbasketName);
				verticalPanel.add(new Label(message));
			}
		} else {
			// The same four preference flags as the DOXIS_WF path are reused, but they map to task
			// counts: the suspended flag shows reminder tasks and the not-suspended flag shows
			// non-reminder tasks.
			verticalPanel.add(new Label(Intl.getIntl().TXT_WORKBASKET() + ": " + workbasket.getDisplayName()));
			
			ClientUserPreferences preferences = MainEntryPoint.get().getCache().getUserPreferences(null);
		
			if (preferences.ifShowNewWorkItemCountInNavigation()) { 
				verticalPanel.add(new Label(Intl.getIntl().TXT_NEW_WF_TASKS() + ": " + workbasket.getCountOfNewTasks()));
			}
			
			if (preferences.ifShowSuspendedWorkItemCountInNavigation()) {
				verticalPanel.add(new Label(Intl.getIntl().TXT_REMINDER_WF_TASKS() + ": " + workbasket.getCountOfReminderTasks()));
			}
			
			if (preferences.ifShowNotSuspendedWorkItemCountInNavigation()) {
				verticalPanel.add(new Label(Intl.getIntl().TXT_NOT_REMINDER_WF_TASKS() + ": " + workbasket.getCountOfNotReminderTasks()));
			}
			
			if (preferences.ifShowAllWorkItemCountInNavigation()) {
				verticalPanel.add(new Label(Intl.getIntl().TXT_ALL_WF_TASKS() + ": " + workbasket.getCountOfAllTasks()));
			}
		}
  }
}
