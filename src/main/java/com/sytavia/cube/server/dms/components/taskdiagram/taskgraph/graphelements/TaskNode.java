/*
 * Wraps one workflow item, either a running task or a task definition, as a node of the task
 * diagram. It gathers what is needed to draw the node: id, name, workflow type, receivers, box
 * position in inches, whether decisions exist, and the planned duration as a raw value and as
 * localized text. The constructor does all the work through init, which first reads the receivers
 * and, for a running task, its task id and status, then resolves the task definition to derive the
 * id and GUI data. Rendering is handed to an HTML strategy object that receives this node and
 * reads it through the getters. The static duration helpers build a locale pattern from whichever
 * day, hour and minute parts are present.
 */
package com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.agents.IAgentDefinition;
import com.sytavia.blueline.bpm.IProcessItem;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITaskDefinitionGUIData;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.TaskGraph;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.htmlgeneration.HTMLGeneratorStrategyForNode;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.DateTimeHelper;
import com.sytavia.cubeHelper.client.text.DateTimeHelper.Duration;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.Set;

import org.apache.log4j.Logger;

public class TaskNode {

	private static final String DELIMITER = ", ";

	/**
	 * Marks that there is no planned duration; in that case plannedDuration keeps this value and
	 * plannedDurationDisplay stays null.
	 */
	private static final int DURATION_DEFAULT_VALUE = -1;

	private static final String EMPTY_STRING = "";

	private static Logger log = Logger.getLogger(TaskNode.class);

	private static final String TXT_MULTIPLE_DAYS = "TXT_DURATION_MULTIPLE_DAYS";

	private static final String TXT_MULTIPLE_HOURS = "TXT_DURATION_MULTIPLE_HOURS";

	private static final String TXT_MULTIPLE_MINUTES = "TXT_DURATION_MULTIPLE_MINUTES";

	private static final String TXT_SINGLE_DAY = "TXT_DURATION_SINGLE_DAY";

	private static final String TXT_SINGLE_HOUR = "TXT_DURATION_SINGLE_HOUR";

	private static final String TXT_SINGLE_MINUTE = "TXT_DURATION_SINGLE_MINUTE";

	private HTMLGeneratorStrategyForNode htmlStrategy = null;
	private String id;
	private String metaReceiverString = null;
	private long plannedDuration = -1;
	private String plannedDurationDisplay= null;
	private IProcessItem processItem;
	/**
	 * Set when the receiver text has to fall back to the definition's allowed receivers.
	 */
	private boolean receiverFromAllowedList = false;
	private boolean showDecisionDefinition = false;
	private TaskStatus status;
	/**
	 * Filled only for ITask items, inside getReceivers; isMappingTarget depends on it.
	 */
	private String taskId = null;
	private String taskName;
	private WorkflowType type;

	/**
	 * All zero until initPosition finds GUI data with a nonzero dpi.
	 */
	protected TaskNodeInchPositionData positionData = new TaskNodeInchPositionData(0, 0, 0, 0, 0);

	private TaskGraph taskGraph;

	public TaskNode(TaskGraph taskGraph, WebSession session, IProcessItem processItem) {
		super();
		htmlStrategy = HTMLGeneratorStrategyForNode.get();
		this.taskGraph = taskGraph;
		this.processItem = processItem;
		// The name is fetched before init, and a failed lookup leaves an empty name.
		this.taskName = retrieveTaskname(session, processItem);
		this.type = processItem.getWorkflowType();
		init(session, processItem);
	}

	/**
	 * Chooses a localized pattern for the nonzero parts of the duration and lets DateTimeHelper
	 * fill it in.
	 */
	public static String formatRemainingTime(WebSession webSession, long duration) {
		Duration d = new Duration(duration);
		String pattern = findRemainingTimeLocalization(webSession, d);
		return DateTimeHelper.formatDuration(d, pattern);
	}

	/**
	 * Uses the singular text only for exactly one day; zero and values above one use the plural
	 * key, and the hour and minute helpers follow the same rule.
	 */
	private static void appendDays(Duration d, WebSession webSession, StringBuilder pattern) {
		Intl localization = webSession.getLocalization();
		if (d.getDays() == 1) {
			pattern.append(localization.getLocaleString(TXT_SINGLE_DAY));
		}
		else {
			pattern.append(localization.getLocaleString(TXT_MULTIPLE_DAYS));
		}
	}

	private static void appendHours(Duration d, WebSession webSession, StringBuilder pattern) {
		Intl localization = webSession.getLocalization();
		if (d.getHours() == 1) {
			pattern.append(localization.getLocaleString(TXT_SINGLE_HOUR));
		}
		else {
			pattern.append(localization.getLocaleString(TXT_MULTIPLE_HOURS));
		}
	}

	private static void appendMinutes(Duration d, WebSession webSession, StringBuilder pattern) {
		Intl localization = webSession.getLocalization();
		if (d.getMinutes() == 1) {
			pattern.append(localization.getLocaleString(TXT_SINGLE_MINUTE));
		}
		else {
			pattern.append(localization.getLocaleString(TXT_MULTIPLE_MINUTES));
		}
	}

	/**
	 * Joins the nonzero units with ", " in day, hour, minute order and skips the zero ones. For
	 * example, 1 day and 5 minutes give the single-day text, then ", ", then the multiple-minutes
	 * text. If all three are zero, the minutes part is used alone, and because 0 is not 1 it takes
	 * the plural form.
	 */
	private static String findRemainingTimeLocalization(WebSession webSession, Duration d) {
		boolean hasDays = d.getDays() != 0;
		boolean hasHours = d.getHours() != 0;
		boolean hasMinutes = d.getMinutes() != 0;
		StringBuilder pattern = new StringBuilder();
		if (hasDays) {
			appendDays(d, webSession, pattern);
			if (hasHours) {
				pattern.append(DELIMITER);
				appendHours(d, webSession, pattern);
			}
			if (hasMinutes) {
				pattern.append(DELIMITER);
				appendMinutes(d, webSession, pattern);
			}
		}
		else if (hasHours) {
			appendHours(d, webSession, pattern);
			if (hasMinutes) {
				pattern.append(DELIMITER);
				appendMinutes(d, webSession, pattern);
			}
		}
		else {
			appendMinutes(d, webSession, pattern);
		}
		return pattern.toString();
	}

	public TaskNodeInchPositionData getData() {
		return positionData;
	}

	public HTMLGeneratorStrategyForNode getHtmlStrategy() {
		return htmlStrategy;
	}

	public String getId() {
		return id;
	}

	public long getPlannedDuration() {
		return plannedDuration;
	}

	public String getPlannedDurationDisplayString() {
		return plannedDurationDisplay;
	}

	public IProcessItem getProcessItem() {
		return processItem;
	}

	public String getReceivers() {
		return metaReceiverString;
	}

	public TaskStatus getStatus() {
		return status;
	}

	public String getTaskId() 
	{
		return this.taskId;
	}

	public String getTaskName() {
		String string;
		if (this.taskName != null) {
			string=this.taskName;
		}
		else {
			string=EMPTY_STRING;
		}
		return string;
	}
	
	public WorkflowType getType() {
		return type;
	}

	public boolean isReceiverFromAllowedList() {
		return receiverFromAllowedList;
	}

	public boolean isShowDecisionDefinition() {
		return showDecisionDefinition;
	}

	public void setData(TaskNodeInchPositionData taskNodeInchPositionData) {
		this.positionData = taskNodeInchPositionData;
	}

	public void setHtmlStrategy(HTMLGeneratorStrategyForNode htmlStrategy) {
		this.htmlStrategy = htmlStrategy;
	}

	public void setShowDecisionDefinition(boolean showDecisionDefinition) {
		this.showDecisionDefinition = showDecisionDefinition;
	}

	/**
	 * A null session yields empty HTML instead of calling the strategy.
	 */
	public SafeHtml toHTML(WebSession session) {
		if (session != null) {
			return htmlStrategy.getHTML(this, session);
		}
		return SafeHtmlUtils.fromSafeConstant(EMPTY_STRING);
	}

	/**
	 * Converts dots to inches, so 192 dots at 96 dpi is 2.0; the only caller passes a nonzero dpi.
	 */
	private double convertDots2Inch(double dots, int dpi) {
		return dots / dpi;
	}

	/**
	 * Besides returning an ITask's receivers, this stores the task's id and status, which is why
	 * init calls it first. A task definition gives null, and a failed receiver lookup is logged
	 * and also gives null.
	 */
	private IReceivers getReceivers(IProcessItem processItem) {
		IReceivers receivers = null;
		if (processItem instanceof ITask) {
				ITask task = (ITask) processItem;
				this.taskId=task.getDocumentID().getID();
				this.status =task.getStatus();
			try {
				receivers = task.getReceivers();
			}
			catch (BlueLineException e) {
				log.error(EMPTY_STRING, e);
			}
		}
		return receivers;
	}

	/**
	 * For a running task, the definition comes from the task. An item of neither kind yields null,
	 * which initId and initGUI treat as having no definition.
	 */
	private ITaskDefinition getTaskDefinition(IProcessItem processItem) {
		ITaskDefinition task = null;
		if (processItem instanceof ITask) {
			task = ((ITask) processItem).getTaskDefinition();
		}
		else if (processItem instanceof ITaskDefinition) {
			task = (ITaskDefinition) processItem;
		}
		return task;
	}

	private void init(WebSession session, IProcessItem processItem) {
		IReceivers receivers = getReceivers(processItem);
		ITaskDefinition taskDefinition = getTaskDefinition(processItem);
		initId(taskDefinition);
		initGUI(session, taskDefinition, receivers);
	}

	private void initDecisionDefinitions(ITaskDefinition taskDefinition) {
		try {
			Set<?> decisionDefinitions = taskDefinition.getDecisionDefinitions();
			// The flag only ever moves from false to true, and a null or empty set leaves it
			// false.
			if(decisionDefinitions!=null && !decisionDefinitions.isEmpty())
			{
			showDecisionDefinition = true;	
			}
		}
		catch (BlueLineException e) {
			log.error(EMPTY_STRING, e);
		}
	}

	private void initGUI(WebSession session, ITaskDefinition task, IReceivers receivers) {
		// Without a definition, the receiver, position and decision data keep their defaults, but
		// the duration is still read from the item.
		if (task != null) {
		ISession blueLineSession = session.getDMSSession().getSession();
		ITaskDefinitionGUIData gui = task.getGUIData();
		// receiver
		initReceiverInformation(task, receivers, blueLineSession);
		// position
		initPosition(gui);
		// initDecisionDefinitions
		initDecisionDefinitions(task);
		}
		// initialize duration
		initPlannedDuration(session,processItem);
	}

	private void initId(ITaskDefinition task) {
		if (task != null) {
			id = task.getID();
		}
		else
		{
			id=EMPTY_STRING;
		}
	}

	private void initPlannedDuration(WebSession session,IProcessItem processItem)
	{
		long duration = DURATION_DEFAULT_VALUE;
		// A null value keeps -1; otherwise the Integer is widened to long.
		Integer plannedValue = processItem.getPlannedDuration();
		if(plannedValue!=null)
		{
			duration = (long)plannedValue.intValue();
		}
		plannedDuration = duration;
		if(duration!=DURATION_DEFAULT_VALUE)
		{
			this.plannedDurationDisplay = formatRemainingTime(session,duration) ;
		}
	}

	private void initPosition(ITaskDefinitionGUIData gui) {
		if (gui != null) {
			int dpi = gui.getDpi();
			// A dpi of 0 skips the update and leaves the box at zero instead of dividing by zero.
			if (dpi != 0) {
				positionData.setDpi(dpi);
				double left = gui.getLeft();
				positionData.setRelativeLeft(convertDots2Inch(left, dpi));
				double top = gui.getTop();
				positionData.setRelativeTop(convertDots2Inch(top, dpi));
				double right = gui.getRight();
				positionData.setRelativeRight(convertDots2Inch(right, dpi));
				double bottom = gui.getBottom();
				positionData.setRelativeBottom(convertDots2Inch(bottom, dpi));
			}
		}
	}

	/**
	 * The receiver text is chosen in this order: the agent definition's name, then the running
	 * task's receivers, then the definition's receivers, then its allowed receivers.
	 * receiverFromAllowedList is set as soon as the definition's receivers are null, even if the
	 * allowed list is also null and no text results.
	 */
	private void initReceiverInformation(ITaskDefinition task, IReceivers receivers, ISession blueLineSession) {
		IAgentDefinition agentDefinition = task.getAgentDefinition();
		if (agentDefinition != null) {
			metaReceiverString = agentDefinition.getName();
		}
		else if (receivers != null) {
			metaReceiverString = receivers.getDisplayString(blueLineSession);
		}
		else {
			try {
				IReceivers taskReceivers = task.getReceivers();
				if (taskReceivers == null) {
					taskReceivers = task.getAllowedReceivers();
					receiverFromAllowedList = true;
				}
				if (taskReceivers != null) {
					metaReceiverString = taskReceivers.getDisplayString(blueLineSession);
				}
			}
			catch (BlueLineException e) {
				log.error(EMPTY_STRING, e);
			}
		}
	}

	private String retrieveTaskname(WebSession session, IProcessItem processItem) {
		String taskName = null;
		try {
			taskName = processItem.getDisplayString(session.getDMSSession().getSession());
		}
		catch (BlueLineException e) {
			log.error(EMPTY_STRING, e);
		}
		if (taskName == null) {
			taskName = EMPTY_STRING;
		}
		return taskName;
	}

	
	/**
	 * Only nodes built from an ITask have a taskId, so nodes built from a definition always answer
	 * false; otherwise the graph decides.
	 */
	public boolean isMappingTarget() {
		if (this.taskGraph != null && this.taskId != null) {
			return this.taskGraph.isNodeForTaskListMapping(this.taskId);
		}
		return false;
	}

	
}
