/*
 * Holds the filter and paging state of one work basket view. It covers which task kinds and
 * reminder states are shown or offered, the date window, batch size, hit and time limits, and an
 * active/suspended status mask. The state is filled from several sources, and each overwrites part
 * of it: a workflow basket definition, a content view definition with an optional filter object, a
 * saved settings view in two variants, and the content fetched after scripting. Later calls win,
 * and setSettingsCSB reads the range and rangeUnit left by an earlier definition call, so a
 * definition should be applied before the settings. Date windows are computed through
 * ResultListFilterMapper, after range units are mapped onto EnumFilterRangeUnit.
 */
package com.sytavia.evITAWeb.components.workflow.workbasket;

import com.sytavia.blueline.bpm.IWorkbasketContent;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.bpm.WorkbasketContentSearchRangeUnit;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilter;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilterView;
import com.sytavia.blueline.metaDataComponents.IWFWorkBasketDefinition;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkflowFilterMapper;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/**
 * All state lives in plain mutable fields with no synchronization; the constructor runs
 * initDefaultPreferences, so dates, batch size and working status hold values before any
 * definition or settings are applied.
 */
public class WorkBasketPreferences
  implements com.sytavia.evITAWeb.api.workflow.WorkBasketPreferences
{
  private boolean autoOpen = false;
  /**
   * Page size, kept unless a source gives a positive hit limit (or any non-zero value through
   * setBatchSize); batchSizeValid is false when the saved settings are unlimited.
   */
  private int batchSize;
  private int batchSizeThreshold;
  private boolean batchSizeValid;
  private boolean bWorkBasketDefinitionPresent;
  private boolean completedTasks = false;
  /**
   * The Available flags record which task kinds a content view definition offers; they start true
   * and, besides their setters, are narrowed only by resetInitialTaskStatusSettings or the
   * null-view defaults.
   */
  private boolean completedTasksAvailable = true;

  private boolean endRangeOpen;
  private Date fromDate;
  private boolean fromDateValid;
  private boolean futureTasks = false;
  private boolean futureTasksAvailable = true;
  private boolean infoTasks = false;
  private boolean infoTasksAvailable = true;
  private int maxHits;
  private boolean openTasks = false;
  private boolean openTasksAvailable = true;
  /**
   * range and rangeUnit start at -1, which matches no WorkbasketContentSearchRangeUnit ordinal, so
   * setSettingsCSB falls back to DEFAULT_RANGE_UNIT until a definition stores a real unit ordinal.
   */
  private int range = -1;
  private int rangeUnit = -1;
  private boolean reminderActive = false;
  private boolean reminderNo = false;
  private boolean reminderOccured = false;
  /**
   * Holds the ordinal of the content view definition's search period type, not the enum itself.
   */
  private int searchPeriodType;
  private boolean startRangeOpen;
  private boolean subTasksInProgress = false;
  private boolean subTasksInProgressAvailable = true;
  private int timeLimit;
  private Date toDate;
  private boolean toDateValid;
  private TimeFilterIntervalType timeFilter = TimeFilterIntervalType.NONE;
  private String workBasketId;
  /**
   * Bit mask read by isShowActiveOnly and isShowSuspendedOnly: setSettingsBPM stores 110 (0x6e)
   * for active, 128 (0x80) for suspended, 238 for both and 0 for neither.
   */
  private int workingStatus;

  public WorkBasketPreferences()
  {
    initDefaultPreferences();
  }

  /**
   * Gives January 1, 1900 at the current time of day, because Calendar.set(year, month, date)
   * leaves the hour, minute, second and millisecond fields as they were; month 0 is January.
   * resetFromDate builds the same value.
   */
  public static Date getStartDate()
  {
    Calendar calendar = Calendar.getInstance();
    calendar.set(1900, 0, 1);
    return calendar.getTime();
  }

  public static Date getTodaysDate()
  {
    return ResultListFilterMapper.getTodaysDate();
  }



  public int getBatchSize()
  {
    return batchSize;
  }
  public int getBatchSizeThreshold()
  {
    return batchSizeThreshold;
  }



  public Date getFromDate()
  {
    return fromDate;
  }


  public int getMaxHits()
  {
    return maxHits;
  }

  public int getRange()
  {
    return range;
  }

  public int getRangeUnit()
  {
    return rangeUnit;
  }

  public int getSearchPeriodType()
  {
    return searchPeriodType;
  }



  public int getTimeLimit()
  {
    return timeLimit;
  }



  public Date getToDate()
  {
    return toDate;
  }



  public String getWorkBasketId()
  {
    return workBasketId;
  }

  public int getWorkingStatus()
  {
    return workingStatus;
  }

  public boolean isAutoOpen()
  {
    return autoOpen;
  }




  public boolean isBatchSizeValid()
  {
    return batchSizeValid;
  }


  public boolean isCompletedTasks()
  {
    return completedTasks;
  }
  public boolean isCompletedTasksAvailable() {
    return completedTasksAvailable;
  }

  public boolean isEndRangeOpen()
  {
    return endRangeOpen;
  }



  public boolean isFromDateValid()
  {
    return fromDateValid;
  }

  public boolean isFutureTasks()
  {
    return futureTasks;
  }
  public boolean isFutureTasksAvailable() {
    return futureTasksAvailable;
  }




  public boolean isInfoTasks()
  {
    return infoTasks;
  }
  public boolean isInfoTasksAvailable() {
    return infoTasksAvailable;
  }



  public boolean isOpenTasks()
  {
    return openTasks;
  }
  public boolean isOpenTasksAvailable() {
    return openTasksAvailable;
  }




  public boolean isReminderActive()
  {
    return reminderActive;
  }

  public boolean isReminderNo()
  {
    return reminderNo;
  }

  public boolean isReminderOccured()
  {
    return reminderOccured;
  }



  public boolean isShowActiveOnly()
  {
    // True only when all five bits of 0x6e are set, so both 110 and 238 qualify: 238 & 0x6e = 110,
    // while 128 & 0x6e = 0.
    if ((this.workingStatus & 0x6e) == 110) {
      return true;
    }
    return false;
  }

  public boolean isShowSuspendedOnly()
  {
    // Only bit 0x80 is tested, so 128 and 238 return true and 110 returns false (110 & 0x80 = 0).
    if ((this.workingStatus & 0x80) == 128) {
      return true;
    }
    return false;
  }


  public boolean isStartRangeOpen()
  {
    return startRangeOpen;
  }

  public boolean isSubTasksInProgress()
  {
    return subTasksInProgress;
  }
  public boolean isSubTasksInProgressAvailable() {
    return subTasksInProgressAvailable;
  }


  public boolean isToDateValid()
  {
    return toDateValid;
  }

  public boolean isWorkBasketDefinitionPresent()
  {
    return bWorkBasketDefinitionPresent;
  }

  public void setAutoOpen(boolean autoOpen)
  {
    this.autoOpen = autoOpen;
  }


  public void setBatchSize(int batchSize)
  {
    // A zero size is ignored, so passing an unset value keeps the current batch size; negative
    // values are stored as given.
    if (batchSize != 0) {
      this.batchSize = batchSize;
    }
  }

  public void setBatchSizeThreshold(int batchSizeThreshold)
  {
    this.batchSizeThreshold = batchSizeThreshold;
  }

  public void setCompletedTasks(boolean completedTasks)
  {
    this.completedTasks = completedTasks;
  }
  public void setCompletedTasksAvailable(boolean completedTasksAvailable) {
    this.completedTasksAvailable = completedTasksAvailable;
  }

  public void setEndRangeOpen(boolean endRangeOpen)
  {
    this.endRangeOpen = endRangeOpen;
  }

  public void setFromDate(Date fromDate)
  {
    this.fromDate = fromDate;
  }

  public void setFromDateValid(boolean fromDateValid)
  {
    this.fromDateValid = fromDateValid;
  }

  public void setFutureTasks(boolean futureTasks)
  {
    this.futureTasks = futureTasks;
  }
  public void setFutureTasksAvailable(boolean futureTasksAvailable) {
    this.futureTasksAvailable = futureTasksAvailable;
  }

  public void setInfoTasks(boolean infoTasks)
  {
    this.infoTasks = infoTasks;
  }
  public void setInfoTasksAvailable(boolean infoTasksAvailable) {
    this.infoTasksAvailable = infoTasksAvailable;
  }

  public void setMaxHits(int maxHits)
  {
    this.maxHits = maxHits;
  }

  public void setOpenTasks(boolean openTasks)
  {
    this.openTasks = openTasks;
  }
  public void setOpenTasksAvailable(boolean openTasksAvailable) {
    this.openTasksAvailable = openTasksAvailable;
  }

  public void setReminderActive(boolean reminderActive)
  {
    this.reminderActive = reminderActive;
  }

  public void setReminderNo(boolean reminderNo)
  {
    this.reminderNo = reminderNo;
  }

  public void setReminderOccured(boolean reminderOccured)
  {
    this.reminderOccured = reminderOccured;
  }

  public void setSearchPeriodType(int searchPeriodType)
  {
    this.searchPeriodType = searchPeriodType;
  }

  /**
   * Applies a saved settings view: the hit limit, the active/suspended mask, and the optional
   * start and end dates, parsed with the user's date format from the session. A null view changes
   * nothing; once a view is given, webSession must be non-null.
   */
  public void setSettingsBPM(WebSession webSession, WBSettingsView wbSettings)
  {
    if (wbSettings != null) {
      if (wbSettings.isUnlimited()) {
        // Unlimited only marks the size invalid; the previous batchSize is kept.
        this.batchSizeValid = false;
      }
      else {
        this.batchSize = wbSettings.getHitLimit();
        this.batchSizeValid = true;
      }



      // Each combination maps to a fixed mask that the isShow checks decode: both gives 238,
      // active only 110, suspended only 128, neither 0.
      if ((wbSettings.isActive()) && (wbSettings.isSuspended()))
        this.workingStatus = 238;
      else if (wbSettings.isActive())
        this.workingStatus = 110;
      else if (wbSettings.isSuspended()) {
        this.workingStatus = 128;
      }
      else {
        this.workingStatus = 0;
      }

      String usersDateFormat = EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences());
      // A new SimpleDateFormat is built on each call from the user's date pattern, so the stored
      // date strings must use that same pattern to parse.
      DateFormat formater = new SimpleDateFormat(usersDateFormat);

      if (wbSettings.isUseStartDate()) {
        try {
          // On a ParseException, fromDate keeps its previous value; the same holds for toDate
          // below.
          this.fromDate = formater.parse(wbSettings.getStartDate());
        }
        catch (ParseException localParseException1)
        {
        }
      }

      if (wbSettings.isUseEndDate()) {
        try {
          this.toDate = formater.parse(wbSettings.getEndDate());
        }
        catch (ParseException localParseException2)
        {
        }
      }

      // The valid flags follow the use flags alone, so they are true even when parsing failed
      // above.
      this.fromDateValid = wbSettings.isUseStartDate();
      this.toDateValid = wbSettings.isUseEndDate();
    }
  }

  /**
   * Applies a saved settings view with the full set of options: both dates, open-range flags,
   * limits, a time-filter shortcut, and the task and reminder selections. Dates are parsed with
   * the user's format as in setSettingsBPM; a null view changes nothing.
   */
  public void setSettingsCSB(WebSession webSession, WBSettingsView wbSettings)
  {
    if (wbSettings != null) {
      this.batchSize = wbSettings.getHitLimit();
      this.batchSizeValid = true;
      String usersDateFormat = EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences());
      DateFormat formater = new SimpleDateFormat(usersDateFormat);
      try
      {
        // fromDate is taken even when the range start is open, in which case it is only marked
        // invalid; a parse failure leaves fromDate as it was and marks it invalid.
        this.fromDate = formater.parse(wbSettings.getStartDate());
        if (wbSettings.isStartRangeOpen())
          this.fromDateValid = false;
        else
          this.fromDateValid = true;
      }
      catch (ParseException pEx) {
        this.fromDateValid = false;
      }

      try
      {
        Date tempDate = formater.parse(wbSettings.getEndDate());
        // the end date includes the whole day (23:59:59)
        Calendar cal = Calendar.getInstance();
        cal.setTime(tempDate);
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, and the millisecond
        // field is left unchanged; a date parsed at midnight becomes 23:59:59 of the same day.
        cal.set(11, 23);
        cal.set(12, 59);
        cal.set(13, 59);
        this.toDate = cal.getTime();
        if (wbSettings.isEndRangeOpen())
          this.toDateValid = false;
        else {
          this.toDateValid = true;
        }
      }
      catch (ParseException pEx) {
        this.toDateValid = false;
      }


      // These flags are copied after the parse blocks, so the time-filter step below can still
      // override them.
      this.startRangeOpen = wbSettings.isStartRangeOpen();
      this.endRangeOpen = wbSettings.isEndRangeOpen();

      this.batchSizeThreshold = wbSettings.getHitLimitThreshold();

      this.timeLimit = wbSettings.getMaximumDuration();
      this.maxHits = wbSettings.getMaximumHits();

      // Maps the stored rangeUnit ordinal back to its enum; -1 or any other ordinal keeps
      // DEFAULT_RANGE_UNIT. range and rangeUnit are never read from wbSettings, so they come from
      // an earlier definition call.
      WorkbasketContentSearchRangeUnit wbRangeUnit = DEFAULT_RANGE_UNIT;
      if (this.rangeUnit == WorkbasketContentSearchRangeUnit.DAY.ordinal()) {
        wbRangeUnit = WorkbasketContentSearchRangeUnit.DAY;
      }
      else if (this.rangeUnit == WorkbasketContentSearchRangeUnit.MONTH.ordinal())
        wbRangeUnit = WorkbasketContentSearchRangeUnit.MONTH;
      else if (this.rangeUnit == WorkbasketContentSearchRangeUnit.YEAR.ordinal()) {
        wbRangeUnit = WorkbasketContentSearchRangeUnit.YEAR;
      }

      // A pending time-filter action with a preset other than CUSTOM replaces the window parsed
      // above; with CUSTOM, the parsed dates stay.
      if ((wbSettings.isTimeFilterAction()) && 
        (!wbSettings.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM))) {
        if (wbSettings.getTimeFilter().equals(TimeFilterIntervalType.NONE)) {
          // NONE opens both ends but leaves fromDate, toDate and their valid flags as parsed.
          this.startRangeOpen = true;
          this.endRangeOpen = true;
        } else {
          // The start is computed from the preset filter, the stored range and the mapped unit;
          // the window then runs to today, with both ends closed and valid.
          this.fromDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(wbSettings.getTimeFilter(), 
            this.range, 
            getEnumFilterRangeUnitFromWorkbasketRange(wbRangeUnit));



          this.toDate = ResultListFilterMapper.getTodaysDate();
          this.fromDateValid = true;
          this.toDateValid = true;
          this.startRangeOpen = false;
          this.endRangeOpen = false;
        }
        // Clears the action on the caller's settings object, so the preset is applied once; a
        // later call with the same object parses its date strings again.
        wbSettings.setTimeFilterAction(false);
      }

      this.openTasks = wbSettings.isOpenTasks();
      this.completedTasks = wbSettings.isCompletedTasks();
      this.infoTasks = wbSettings.isInfoTasks();
      this.subTasksInProgress = wbSettings.isSubTasksInProgress();
      this.futureTasks = wbSettings.isFutureTasks();

      this.reminderNo = wbSettings.isReminderNo();
      this.reminderActive = wbSettings.isReminderActive();
      this.reminderOccured = wbSettings.isReminderOccured();

      // timeFilter is copied even when no action was pending.
      this.timeFilter = wbSettings.getTimeFilter();
    }
  }

  public void setStartRangeOpen(boolean startRangeOpen)
  {
    this.startRangeOpen = startRangeOpen;
  }

  public void setSubTasksInProgress(boolean subTasksInProgress)
  {
    this.subTasksInProgress = subTasksInProgress;
  }
  public void setSubTasksInProgressAvailable(boolean subTasksInProgressAvailable) {
    this.subTasksInProgressAvailable = subTasksInProgressAvailable;
  }



  public void setTimeLimit(int timeLimit)
  {
    this.timeLimit = timeLimit;
  }

  public void setToDate(Date toDate)
  {
    this.toDate = toDate;
  }

  public void setToDateValid(boolean toDateValid)
  {
    this.toDateValid = toDateValid;
  }

  /**
   * Applies a workflow basket definition. A null definition runs initDefaultPreferences, which
   * leaves the task, reminder, range, limit and auto-open fields as they were.
   */
  public void setWorkBasketDefinition(IWFWorkBasketDefinition wbDefinition)
  {
    if (wbDefinition != null) {
      this.bWorkBasketDefinitionPresent = true;

      // A hit limit of zero or less keeps the current batch size and its valid flag.
      if (wbDefinition.getHitLimit() > 0) {
        this.batchSize = wbDefinition.getHitLimit();
        this.batchSizeValid = true;
      }
      this.fromDate = wbDefinition.getRangeFrom();

      // The valid flags are the inverse of the definition's open-range flags, but startRangeOpen
      // and endRangeOpen themselves are not updated here.
      this.fromDateValid = !wbDefinition.isStartRangeOpen();
      this.toDate = wbDefinition.getRangeTo();
      this.toDateValid = !wbDefinition.isEndRangeOpen();

      this.workingStatus = wbDefinition.getWorkingStatus();

      // range and rangeUnit are stored here for setSettingsCSB, which reads them to compute a
      // preset time window.
      this.range = wbDefinition.getRange();
      this.rangeUnit = wbDefinition.getRangeUnit();

      this.autoOpen = wbDefinition.isAutoOpen();
    }
    else {
      initDefaultPreferences();
    }
  }

  /**
   * Applies a content view definition, or fixed defaults when none is given; the filter object
   * matters only when its task status filter names COMPLETED_TASKS.
   */
  public void setWorkBasketDefinition(IWorkbasketContentViewDefinition contentViewDefinition, WorkBasketFilterObject workbasketFilterObject)
  {
    if (contentViewDefinition != null) {
      setWorkbasketDefintionBasedOnContentViewDefintion(contentViewDefinition, workbasketFilterObject);
    } else {
      // Defaults: open and info tasks shown and offered, sub tasks in progress offered but not
      // shown, completed and future tasks neither shown nor offered, and reminderNo as the only
      // reminder flag.
      this.openTasks = true;
      this.completedTasks = false;
      this.infoTasks = true;

      this.subTasksInProgress = false;

      this.futureTasks = false;

      this.openTasksAvailable = true;
      this.completedTasksAvailable = false;
      this.infoTasksAvailable = true;

      this.subTasksInProgressAvailable = true;
      this.futureTasksAvailable = false;

      this.reminderNo = true;
      this.reminderActive = false;
      this.reminderOccured = false;


      // The completed-tasks view gets a closed start with range 7 in DAY; any other view gets
      // range 3 in DEFAULT_RANGE_UNIT with an open start. In both cases the end stays open.
      if ((workbasketFilterObject != null) && (workbasketFilterObject.getTaskStatusFilter() != null) && (workbasketFilterObject.getTaskStatusFilter().equals(WorkbasketContentViewFilterView.COMPLETED_TASKS.name())))
      {
        this.rangeUnit = WorkbasketContentSearchRangeUnit.DAY.ordinal();
        this.range = 7;
        this.startRangeOpen = false;
        this.fromDateValid = true;
      }
      else {
        this.rangeUnit = DEFAULT_RANGE_UNIT.ordinal();
        this.range = 3;
        this.startRangeOpen = true;
        this.fromDateValid = false;
      }
      this.endRangeOpen = true;
      this.toDateValid = false;

      this.batchSize = 30;
      this.batchSizeValid = false;
      this.batchSizeThreshold = 30;

      this.maxHits = 100;
      this.timeLimit = 30;


      // fromDate is derived from this.range with no preset filter and DEFAULT_RANGE_UNIT; toDate
      // is today.
      this.fromDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(TimeFilterIntervalType.NONE, 
        this.range, 
        getEnumFilterRangeUnitFromWorkbasketRange(DEFAULT_RANGE_UNIT));



      this.toDate = getTodaysDate();
    }
  }

  public void setWorkBasketId(String workBasketId)
  {
    this.workBasketId = workBasketId;
  }

  public void setWorkingStatus(int workingStatus)
  {
    this.workingStatus = workingStatus;
  }

  /**
   * Copies the hit, threshold, max-hit and time limits unconditionally. A non-null start or end
   * date is taken and closes that end of the range, while a null one keeps the current date and
   * flags.
   */
  public void updatePreferencesAfterScriptingOnFetchWorkbasketContent(IWorkbasketContent workbasketList)
  {
    this.batchSize = workbasketList.getHitLimit();
    this.batchSizeThreshold = workbasketList.getHitLimitThreshold();
    this.maxHits = workbasketList.getMaxHits();
    this.timeLimit = workbasketList.getTimeLimit();
    if (workbasketList.getStartDate() != null) {
      this.fromDate = workbasketList.getStartDate();
      this.fromDateValid = true;
      startRangeOpen = false;
    }
    if (workbasketList.getEndDate() != null) {
      this.toDate = workbasketList.getEndDate();
      this.toDateValid = true;
      endRangeOpen = false;
    }

    boolean taskStatusFinished = false;
    boolean taskStatusFuture = false;
    boolean taskStatusInfo = false;
    boolean taskStatusPending = false;
    boolean taskStatusSubInProgress = false;

    // WorkflowFilterMapper expands each view filter to its task statuses. A flag is set when any
    // fetched status falls in that filter's set, so one status can set several flags, and an empty
    // set clears all five.
    Set<TaskStatus> finishedStatusSet = WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.FINISHED_TASKS);
    Set<TaskStatus> futureStatusSet = WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.FUTURE_TASKS);
    Set<TaskStatus> infoStatusSet = WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.INFO_TASKS);
    Set<TaskStatus> pendingStatusSet = WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.PENDING_TASKS);
    Set<TaskStatus> subInProgressStatusSet = WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.PROCESSING_TASKS);
    // The for-each over this set throws NullPointerException if getTaskStatuses returns null.
    Set<TaskStatus> tempStatusSet = workbasketList.getTaskStatuses();
    for (TaskStatus taskStatus : tempStatusSet) {
      if (finishedStatusSet.contains(taskStatus)) {
        taskStatusFinished = true;
      }
      if (futureStatusSet.contains(taskStatus)) {
        taskStatusFuture = true;
      }
      if (infoStatusSet.contains(taskStatus)) {
        taskStatusInfo = true;
      }
      if (pendingStatusSet.contains(taskStatus)) {
        taskStatusPending = true;
      }
      if (subInProgressStatusSet.contains(taskStatus)) {
        taskStatusSubInProgress = true;
      }
    }
    // The Available flags are left as they were; only the shown selections change.
    this.completedTasks = taskStatusFinished;
    this.futureTasks = taskStatusFuture;
    this.infoTasks = taskStatusInfo;
    this.openTasks = taskStatusPending;
    this.subTasksInProgress = taskStatusSubInProgress;

    boolean reminderStatusActive = false;
    boolean reminderStatusNoActive = false;
    boolean reminderStatusOccured = false;

    // Reminder flags are rebuilt the same way: each is true only if its status appears in the
    // fetched set, and an empty set clears all three.
    Set<ReminderStatus> tempReminderStatusSet = workbasketList.getReminderStatuses();
    for (ReminderStatus reminderStatus : tempReminderStatusSet) {
      if (ReminderStatus.ACTIVE.equals(reminderStatus)) {
        reminderStatusActive = true;
      }
      if (ReminderStatus.NOT_ACTIVE.equals(reminderStatus)) {
        reminderStatusNoActive = true;
      }
      if (ReminderStatus.OCCURRED.equals(reminderStatus)) {
        reminderStatusOccured = true;
      }
    }
    this.reminderActive = reminderStatusActive;
    this.reminderNo = reminderStatusNoActive;
    this.reminderOccured = reminderStatusOccured;
  }

  /**
   * Sets working status 238, which passes both isShowActiveOnly and isShowSuspendedOnly, and batch
   * size 30. The window runs from January 1, 1900 to today, with no time filter and the three
   * validity flags false.
   */
  private void initDefaultPreferences()
  {
    this.workingStatus = 238;





    this.batchSize = 30;
    resetFromDate();
    resetToDate();
    this.timeFilter = TimeFilterIntervalType.NONE;
    this.fromDateValid = false;
    this.toDateValid = false;
    this.batchSizeValid = false;
  }

  private void resetFromDate()
  {
    Calendar calendar = Calendar.getInstance();
    calendar.set(1900, 0, 1);

    this.fromDate = calendar.getTime();
  }

  /**
   * Rebuilds the three reminder flags from the definition's initial reminder statuses; statuses
   * not listed stay false, and an empty list clears all three.
   */
  private void resetInitialReminderStatusSettings(IWorkbasketContentViewDefinition workbasketContentViewDefintion)
  {
    this.reminderNo = false;
    this.reminderActive = false;
    this.reminderOccured = false;
    for (ReminderStatus occuredReminderStatus : workbasketContentViewDefintion.getInitialReminderStatuses()) {
      if (ReminderStatus.NOT_ACTIVE.equals(occuredReminderStatus)) {
        this.reminderNo = true;
      } else if (ReminderStatus.ACTIVE.equals(occuredReminderStatus)) {
        this.reminderActive = true;
      } else if (ReminderStatus.OCCURRED.equals(occuredReminderStatus)) {
        this.reminderOccured = true;
      }
    }
  }





  /**
   * Rebuilds the shown task flags from the initial filters and the offered ones from the available
   * filters; each starts false, and filters other than the five handled here are ignored. Since
   * the two lists are read independently, a task kind can be shown without being offered.
   */
  private void resetInitialTaskStatusSettings(IWorkbasketContentViewDefinition workbasketContentViewDefintion)
  {
    this.openTasks = false;
    this.completedTasks = false;
    this.infoTasks = false;
    this.subTasksInProgress = false;
    this.futureTasks = false;
    for (WorkbasketContentViewFilter initialFilter : workbasketContentViewDefintion.getInitialFilters()) {
      if (WorkbasketContentViewFilter.PENDING_TASKS.equals(initialFilter)) {
        this.openTasks = true;
      } else if (WorkbasketContentViewFilter.FINISHED_TASKS.equals(initialFilter)) {
        this.completedTasks = true;
      } else if (WorkbasketContentViewFilter.INFO_TASKS.equals(initialFilter)) {
        this.infoTasks = true;
      } else if (WorkbasketContentViewFilter.PROCESSING_TASKS.equals(initialFilter)) {
        this.subTasksInProgress = true;
      } else if (WorkbasketContentViewFilter.FUTURE_TASKS.equals(initialFilter)) {
        this.futureTasks = true;
      }
    }
    this.openTasksAvailable = false;
    this.completedTasksAvailable = false;
    this.infoTasksAvailable = false;

    this.subTasksInProgressAvailable = false;
    this.futureTasksAvailable = false;
    for (WorkbasketContentViewFilter availableFilter : workbasketContentViewDefintion.getAvailableFilters()) {
      if (WorkbasketContentViewFilter.PENDING_TASKS.equals(availableFilter)) {
        this.openTasksAvailable = true;
      } else if (WorkbasketContentViewFilter.FINISHED_TASKS.equals(availableFilter)) {
        this.completedTasksAvailable = true;
      } else if (WorkbasketContentViewFilter.INFO_TASKS.equals(availableFilter)) {
        this.infoTasksAvailable = true;
      } else if (WorkbasketContentViewFilter.PROCESSING_TASKS.equals(availableFilter)) {
        this.subTasksInProgressAvailable = true;
      } else if (WorkbasketContentViewFilter.FUTURE_TASKS.equals(availableFilter))
        this.futureTasksAvailable = true;
    }
  }

  private void resetToDate()
  {
    this.toDate = getTodaysDate();
  }

  /**
   * Copies the definition's ranges, limits and filters. The open-range flags are set first and
   * then overridden for the completed-tasks view, whose start is always closed.
   */
  private void setWorkbasketDefintionBasedOnContentViewDefintion(IWorkbasketContentViewDefinition workbasketContentViewDefintion, WorkBasketFilterObject workbasketFilterObject)
  {
    this.bWorkBasketDefinitionPresent = true;
    WorkbasketContentSearchRangeUnit searchRangeUnit;
    if (workbasketContentViewDefintion.isStartRangeOpen()) {
      this.startRangeOpen = true;
      this.fromDateValid = false;
    } else {
      this.startRangeOpen = false;
      this.fromDateValid = true;
    }

    if (workbasketContentViewDefintion.isEndRangeOpen()) {
      this.endRangeOpen = true;
      this.toDateValid = false;
    } else {
      this.endRangeOpen = false;
      this.toDateValid = true;
    }

    // For the completed-tasks view, the finished-task range and unit and the preselected
    // completed-tasks time filter are used; otherwise the general search range is used with no
    // time filter.
    if ((workbasketFilterObject != null) && (workbasketFilterObject.getTaskStatusFilter() != null) && (workbasketFilterObject.getTaskStatusFilter().equals(WorkbasketContentViewFilterView.COMPLETED_TASKS.name())))
    {
      searchRangeUnit = workbasketContentViewDefintion.getFinishedTasksSearchRangeUnit();
      this.range = workbasketContentViewDefintion.getFinishedTasksSearchRange();
      this.startRangeOpen = false;
      this.fromDateValid = true;
      this.timeFilter = TimeFilterIntervalType.getPreselectedTimeFilterForCompletedTasks();
    }
    else {
      searchRangeUnit = workbasketContentViewDefintion.getSearchRangeUnit();
      this.range = workbasketContentViewDefintion.getSearchRange();
      this.timeFilter = TimeFilterIntervalType.NONE;
    }
    // Stored as an ordinal so that setSettingsCSB can map it back by comparing ordinals.
    this.rangeUnit = searchRangeUnit.ordinal();

    this.searchPeriodType = workbasketContentViewDefintion.getSearchPeriodType().ordinal();

    // A non-positive hit limit keeps the current batch size, and batchSizeValid is not touched
    // here in either case.
    if (workbasketContentViewDefintion.getHitLimit() > 0) {
      this.batchSize = workbasketContentViewDefintion.getHitLimit();
    }
    this.batchSizeThreshold = workbasketContentViewDefintion.getHitLimitThreshold();

    this.maxHits = workbasketContentViewDefintion.getMaxHits();
    this.timeLimit = workbasketContentViewDefintion.getTimeLimit();

    // fromDate is derived from the chosen range and unit with no preset filter, and toDate is
    // today, so the window is relative to the moment of the call even when the start is open.
    this.fromDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(TimeFilterIntervalType.NONE, 
      this.range, 
      getEnumFilterRangeUnitFromWorkbasketRange(searchRangeUnit));



    this.toDate = getTodaysDate();
    // The task and reminder resets run last and fully replace any earlier selections.
    resetInitialTaskStatusSettings(workbasketContentViewDefintion);
    resetInitialReminderStatusSettings(workbasketContentViewDefintion);
  }

  /**
   * Translates a basket range unit into the filter enum: DAY, MONTH and YEAR map one to one, and
   * other units go through DEFAULT_RANGE_UNIT, with MONTH as the result if that is none of the
   * three. A null unit makes the enum switch throw NullPointerException.
   */
  private EnumFilterRangeUnit getEnumFilterRangeUnitFromWorkbasketRange(WorkbasketContentSearchRangeUnit searchRangeUnit)
  {
    EnumFilterRangeUnit filterRangeUnit = EnumFilterRangeUnit.MONTH;
    switch (searchRangeUnit) {
    case DAY:
      filterRangeUnit = EnumFilterRangeUnit.DAY;
      break;
    case MONTH:
      filterRangeUnit = EnumFilterRangeUnit.MONTH;
      break;
    case YEAR:
      filterRangeUnit = EnumFilterRangeUnit.YEAR;
      break;
    default:
      // other units fall back to the default range unit
      if (DEFAULT_RANGE_UNIT.equals(WorkbasketContentSearchRangeUnit.DAY)) {
        filterRangeUnit = EnumFilterRangeUnit.DAY;
      } else if (DEFAULT_RANGE_UNIT.equals(WorkbasketContentSearchRangeUnit.MONTH)) {
        filterRangeUnit = EnumFilterRangeUnit.MONTH;
      } else if (DEFAULT_RANGE_UNIT.equals(WorkbasketContentSearchRangeUnit.YEAR)) {
        filterRangeUnit = EnumFilterRangeUnit.YEAR;
      }
      break;
    }
    return filterRangeUnit;
  }


  /**
   * Set by setSettingsCSB and by the content view definition path; initDefaultPreferences resets
   * it to NONE.
   */
  public TimeFilterIntervalType getTimeFilter()
  {
    return this.timeFilter;
  }


}
