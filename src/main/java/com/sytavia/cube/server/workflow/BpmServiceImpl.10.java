package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.WorkbasketContentSearchRangeUnit;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilterView;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialogView;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.task.AutoOpenClientObject;
import com.sytavia.cube.client.workflow.task.AutoOpenClientQueue;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.common.feed.TaskFeedEntries;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cube.server.workflow.bpm.DmnDefinitionProxyUtil;
import com.sytavia.cube.server.workflow.bpm.TaskAutoOpenQueue;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.i18n.Intl;

import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import org.apache.log4j.Logger;

/**
 * Contains services concerning to bpm like bpm dialogs calls, task feed, task views..
 */
public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {

    private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

    /**
     * Builds the feed for a task, using the task object of this session if there is one and
     * otherwise loading the task only when loadTaskIfNotAvailable is set.
     */
    @Override
    public AdditionalElements getFeedEntries(String taskId, String sessionId, String openerTabSession, boolean loadTaskIfNotAvailable) throws RPCException {
        WebSession webSession = getWebSession(sessionId);

        AdditionalElements resultList = new AdditionalElements();
        try {

            // feedEntries stays null when the task is not in the session and loading was not
            // requested, and then the empty AdditionalElements is returned.
            TaskFeedEntries feedEntries = null;
            CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
            if (cubeTaskObject != null) {
                feedEntries = new TaskFeedEntries(cubeTaskObject, false, webSession);
            } else if (loadTaskIfNotAvailable) {
                ITask task = BpmHelperForCSB.getTask(taskId, webSession, openerTabSession);
                feedEntries = new TaskFeedEntries(task, false, webSession);
            }

            if (feedEntries != null) {
                resultList = feedEntries.initializeAdditionalElements();
            }
        } catch (RuntimeException | EvitaWebException | SQLException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return resultList;
    }

    @Override
    public void saveUserFeedSettings(String taskId, AdditionalElements additionalElemts, String sessionId, String openerTabSession) throws RPCException {
        WebSession webSession = getWebSession(sessionId);

        try {
            ITask task = null;
            IProcessDisplay processDispaly = null;
            CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
            // Without a session task object the task and its process display are looked up fresh,
            // so the feed id can still be resolved for tasks not open in this session.
            if (cubeTaskObject == null) {
                task = BpmHelperForCSB.getTask(taskId, webSession, openerTabSession);
                processDispaly = BpmHelperForCSB.findProcessDisplay(webSession, task, null);
            } else {
                task = cubeTaskObject.getTask();
                processDispaly = cubeTaskObject.getProcessDisplay();
            }

            // The feed id depends on whether the comments tab is active, so comment and other feed
            // settings are stored separately for the same task.
            webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().insertOrUpdateUserFeedSetting(
                    FeedSettingMapper.mapAdditionalElementSettingsToFeedSettingsObject(FeedSettingMapper
                    .getFeedIdForTask(task, processDispaly, additionalElemts.isCommentsTab()), additionalElemts, webSession));
        } catch (SQLException | RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
    }

    /**
     * Creates an auto-open queue for the given tasks in list order, starts it, and returns its
     * client-side state.
     */
    @Override
    public AutoOpenClientQueue autoOpenTasks(List<String> taskIds, String workbasketObjectId, String workbasketName, String previewDmsObjectId, String sessionId,
                                             String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            // The queue is cached before its entries are filled, so later step calls can find it
            // by id; the entries are then added to this same cached instance.
            TaskAutoOpenQueue taskAutoOpenQueue = new TaskAutoOpenQueue(taskIds, workbasketObjectId, workbasketName, previewDmsObjectId, openerTabSession, webSession);
            // Add to cache
            webSession.getCache().getTaskAutoOpenQueue().put(taskAutoOpenQueue.getId(), taskAutoOpenQueue);

            // Display positions start at 1, while the first step below is run with position 0.
            int currentPos = 1;
            for (String taskId : taskIds) {
                ITask task = taskAutoOpenQueue.getTaskFromMap(taskId);
                AutoOpenClientObject dialog = new AutoOpenClientObject();
                dialog.setTaskId(taskId);

                String displayName = DisplayNameHelper.getDisplayName(webSession, BluelineHelper.getTask(webSession, openerTabSession, taskId));
                // A null or empty display name falls back to the localized generic task label.
                if (displayName == null || displayName.isEmpty()) {
                    displayName = Intl.getLocaleString(webSession.getLocalization(), "TXT_TASK");
                }
                dialog.setDisplayName(displayName);

                dialog.setDisplayPosition(currentPos);
                String taskImage = OpenLinkHelper.getTaskImage(task, BpmHelperForCSB.getTaskLockingStatus(webSession, task));
                dialog.setImageUrl(taskImage);
                taskAutoOpenQueue.getAutoOpenTasks().add(dialog);
                currentPos++;
            }

            // Opens the first entry right away so the client gets a queue that has already
            // started.
            BpmHelperForCSB.executeTaskAutoOpenNextStep(webSession, openerTabSession, 0, taskAutoOpenQueue);
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    @Override
    public AutoOpenClientQueue executeTaskAutoOpenStep(String queueId, int position, int previousPosition, String sessionId, String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);

        try {
            // An unknown or evicted queueId gives null and the following call throws, which is
            // turned into an RPCException.
            TaskAutoOpenQueue taskAutoOpenQueue = (TaskAutoOpenQueue) webSession.getCache().getTaskAutoOpenQueue().get(queueId);

            // A non-negative position jumps straight to that entry; otherwise a non-negative
            // previousPosition marks that entry finished and moves to the one after it, e.g.
            // previousPosition 2 continues at 3. With both negative the queue's stored position is
            // reused.
            int currentPosition = taskAutoOpenQueue.getCurrentPosition();
            if (position >= 0) {
                currentPosition = position;
            } else if (previousPosition >= 0) {
                taskAutoOpenQueue.finishTask(previousPosition);
                currentPosition = previousPosition + 1;
            }

            // Once every entry is done the queue is dropped from the session cache and cleared, so
            // later calls with this queueId find no queue and fail in the catch block.
            if (taskAutoOpenQueue.isFinished()) { // Remove from cache
                webSession.getCache().getTaskAutoOpenQueue().remove(taskAutoOpenQueue.getId());
                taskAutoOpenQueue.clear();
            } else {
                BpmHelperForCSB.executeTaskAutoOpenNextStep(webSession, openerTabSession, currentPosition, taskAutoOpenQueue);
            }

            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    @Override
    public AutoOpenClientQueue getTaskAutoOpenQueue(String queueId, String sessionId) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            TaskAutoOpenQueue taskAutoOpenQueue = (TaskAutoOpenQueue) webSession.getCache().getTaskAutoOpenQueue().get(queueId);
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    @Override
    public AutoOpenClientQueue cancleTaskAutoOpenQueue(String queueId, String sessionId, String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            // The queue is taken out of the cache and cleared before the client copy is built, so
            // the returned object reflects an emptied queue. An unknown queueId gives null here
            // and ends in an RPCException.
            TaskAutoOpenQueue taskAutoOpenQueue = (TaskAutoOpenQueue) webSession.getCache().getTaskAutoOpenQueue().remove(queueId);
            taskAutoOpenQueue.clear();
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    @Override
    public AutoOpenClientQueue removeTaskAutoOpenQueueElement(String queueId, int index, String sessionId, String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            TaskAutoOpenQueue taskAutoOpenQueue = (TaskAutoOpenQueue) webSession.getCache().getTaskAutoOpenQueue().get(queueId);
            // A negative index removes nothing and only rechecks whether the queue is finished.
            if(index >= 0) {
                taskAutoOpenQueue.removeTask(index);
            }
            // Removing the last open entry finishes the queue, which is then evicted from the
            // cache like a normal completion.
            if(taskAutoOpenQueue.isFinished()) { // Remove from cache
                webSession.getCache().getTaskAutoOpenQueue().remove(taskAutoOpenQueue.getId());
                taskAutoOpenQueue.clear();
            }
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    @Override
    public ScriptingActionObject unacceptTask(BpmTransferObject transferObject) throws RPCException {
        WebSession webSession = getWebSession(transferObject.getSubsession());
        ScriptingActionObject action = null;

        try {
            List<ITask> tasks = new LinkedList<>();
            for (String taskId : transferObject.getTaskIds()) {
                ITask task = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
                tasks.add(task);
            }

            action = BpmScriptingHelper.executeScriptingTaskUnaccept(webSession, transferObject, tasks);
            // Tasks are unaccepted only when no scripting action was returned or the action did
            // not ask to stop further processing.
            if (action == null || !action.getScriptingActionView().isStopFurtherAction()) {
                // All tasks are fetched before scripting runs, so a failing lookup aborts the call
                // before any task is unaccepted.
                for (ITask task : tasks) {
                    task.unaccept(true);
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return action;
    }

    @Override
    public TaskRecallDialogView getRecallTaskInformation(BpmTransferObject transferObject) throws RPCException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("transferObject=" + transferObject.toString());
        }
        WebSession webSession = getWebSession(transferObject.getSubsession());
        TaskRecallDialogView view = new TaskRecallDialogView();
        try {
            // Only the first task id is used; an empty id list throws and is reported as an
            // RPCException.
            ITask task = BpmHelperForCSB.getTask(transferObject.getTaskIds().get(0), webSession, transferObject.getOpenerTabSession());
            BpmHelperForCSB.initializeTaskRecallInformation(webSession, transferObject, task, view);

            // trigger scripting
            BpmScriptingHelper.executeScriptingOnInitializeTaskRecallInformation(webSession, task, transferObject, view);

            BpmHelperForCSB.logBpmDialogInformation(view);
        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return view;
    }

    @Override
    public TaskRecallDialogView recallTask(BpmTransferObject transferObject, TaskRecallDialogView view) throws RPCException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("transferObject=" + transferObject.toString());
        }
        WebSession webSession = getWebSession(transferObject.getSubsession());

        try {
            ITask task = BpmHelperForCSB.getTask(transferObject.getTaskIds().get(0), webSession, transferObject.getOpenerTabSession());

            // trigger scripting
            BpmScriptingHelper.executeScriptingOnExecuteTaskRecall(webSession, task, transferObject, view);

            // The recall runs only if scripting did not set a stop flag. With selected receivers
            // recall2 targets them; without any, a plain recall is made.
            if(view.getScriptingAction() == null || !view.getScriptingAction().getScriptingActionView().isStopFurtherAction()) {
                IReceivers receivers = BpmHelperForCSB.getReceiver(view.getSelectedToReceivers(), webSession);
                if (receivers != null) {
                    task.recall2(receivers);
                } else {
                    task.recall();
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return view;
    }

    @Override
    public WBSettingsView getDatesForActiveTimeFilter(String uuid, String sessionId, String tabSessionId, WBSettingsView view) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            /*
             * prepare start date. In case of none leave the start and end range open, in case of custom do nothing. Otherwise get the DMS filter
             * parameters and calculate the date depending on the selected range. Then set the dates as string to the result object.
             */
            if (view.getTimeFilter().equals(TimeFilterIntervalType.NONE)) {
                // NONE leaves both ends of the range open so no date bounds are sent; CUSTOM falls
                // through untouched, keeping the dates the client already set.
                view.setStartRangeOpen(true);
                view.setEndRangeOpen(true);
            } else if (!view.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM)) {
                /*
                 * get standard default value for start range from definition
                 */
                IBpmService bpmService = webSession.getDMSSession().getSession().getBpmService();
                IWorkbasketContentViewDefinition contentViewDefinition = bpmService
                        .getWorkbasketContentViewDefinition(bpmService.getWorkbasket(uuid).getWorkbasketContentViewDefinitionID());
                WorkbasketTabCacheObject cacheObject = webSession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
                boolean isCompletedTaskFilter = false;
                // The completed-tasks status filter selects the range and unit configured for
                // completed tasks instead of the default ones in the view definition.
                if(cacheObject.getFilterObject() != null && WorkbasketContentViewFilterView.COMPLETED_TASKS.name().equals(cacheObject.getFilterObject().getTaskStatusFilter())) {
                    isCompletedTaskFilter = true;
                }
                int filterRange = BpmHelperForCSB.getFilterRange(contentViewDefinition, isCompletedTaskFilter);
                WorkbasketContentSearchRangeUnit codeUnit = BpmHelperForCSB.getFilterRangeUnit(contentViewDefinition, isCompletedTaskFilter);
                // MONTH is the fallback, so any unit other than DAY, MONTH or YEAR (including
                // null) is treated as months.
                EnumFilterRangeUnit rangeUnit = EnumFilterRangeUnit.MONTH;
                if(codeUnit == WorkbasketContentSearchRangeUnit.DAY) {
                    rangeUnit = EnumFilterRangeUnit.DAY;
                } else if(codeUnit == WorkbasketContentSearchRangeUnit.MONTH) {
                    rangeUnit = EnumFilterRangeUnit.MONTH;
                } else if(codeUnit == WorkbasketContentSearchRangeUnit.YEAR) {
                    rangeUnit = EnumFilterRangeUnit.YEAR;
                }
                // The start date is counted back from today by filterRange units according to the
                // selected interval, and the end date is always today, so both range ends are
                // closed.
                view.setStartDate(DateHelper.getDateAsString(webSession,
                        ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(view.getTimeFilter(), filterRange, rangeUnit), false));
                view.setStartRangeOpen(false);
                view.setEndDate(DateHelper.getDateAsString(webSession, ResultListFilterMapper.getTodaysDate(), false));
                view.setEndRangeOpen(false);
            }
        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return view;
    }

    @Override
    public DMNModeler getDmnModeler(String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        DMNModeler modeler = null;
        try {
            modeler = BpmHelperForCSB.getDmnDefinitions(webSession);
        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return modeler;
    }

    @Override
    public String getDmnDefinitionCsbUrl(String dmnDefinitionId, String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        String url = null;
        try {
            // The current request is passed along so the URL can be built relative to it; a
            // malformed URL is reported to the client as an RPCException.
            url = DmnDefinitionProxyUtil.getCsbServerDmnDefinitionUrl(webSession, dmnDefinitionId, this.getThreadLocalRequest());
        } catch (RuntimeException | MalformedURLException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return url;
    }

}
