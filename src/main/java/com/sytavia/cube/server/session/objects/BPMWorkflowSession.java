/*
 * Builds the client-side workbasket list for a BPM session and attaches a filter tree with live
 * task counts to each workbasket. getWorkBaskets reads the accessible workbaskets, lets global
 * scripting rename or hide them, sorts them and keeps the result in sortedList for reuse. On a
 * fresh fetch with initFilterTreeNodes, applyWorkBasketFilterInitial builds each tree (task status
 * views, then repositories, then process types). applyWorkBasketFilterTaskCount then fills the
 * trees from one countTasks call, collecting totals in the four temporary count maps keyed by
 * filter object id before writing them into the tree nodes. setWorkflowService must be called
 * first; without it getWorkBaskets returns an empty list.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskCount;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.bpm.WorkbasketActionOnAssign;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilterView;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.workflow.WorkflowFilterMapper;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.IWorkbasketState;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.global.WorkbasketState;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class BPMWorkflowSession 
{
	private static final Logger log = Logger.getLogger(WorkflowSession.class);
	/**
	 * Process task objects held for this session; setLocalTasks replaces the whole map rather than
	 * merging into it.
	 */
	private Map<String, ITask> localTasks = new HashMap<>();
	/**
	 * Concurrent set backed by a ConcurrentHashMap, so callers can add and remove locked instance
	 * ids from several threads without external locking.
	 */
	private Set<String> lockedProcessInstances = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	/**
	 * Workbasket name to display name overrides returned by the global script; refreshed on every
	 * getWorkBaskets call that has a script and reused when renaming.
	 */
	private Map<String, String> map;
	/**
	 * Scripting state per workbasket id, handed to the global script so it can decide visibility;
	 * a rebuild overwrites the entry for each id.
	 */
	private Map<String, IWorkbasketState> workbasketStatesMap = new HashMap<String, IWorkbasketState>();
	/**
	 * Cached, sorted and visibility-filtered workbasket list; getWorkBaskets reuses it when no
	 * update is requested and replaces it when one is.
	 */
	private CrossVector<WorkBasketObject> sortedList = new CrossVector<WorkBasketObject>();

	/**
	 * Running task totals per filter object id for all tasks; the only one of the four maps that
	 * also receives counts for status, repository and process type nodes.
	 */
	private Map<String, Long> temporaryNodeCountsAllTasks = new HashMap<>();

	/**
	 * Running totals of new tasks, filled only per workbasket base filter through addWBTaskCount.
	 */
	private Map<String, Long> temporaryNodeCountsNewTasks = new HashMap<>();

	/**
	 * Running totals of tasks that are not reminders, filled only per workbasket base filter.
	 */
	private Map<String, Long> temporaryNodeCountsNotReminderTasks = new HashMap<>();

	/**
	 * Running totals of reminder tasks, filled only per workbasket base filter.
	 */
	private Map<String, Long> temporaryNodeCountsReminderTasks = new HashMap<>();

	private WebSession webSession;

	private IBpmService workflowService;

	public BPMWorkflowSession(WebSession webSession)
	{
		this.webSession = webSession;
	}

	/**
	 * Maps a BPM workbasket to its client object, including absence, optional owner names,
	 * auto-update settings and the organisational type.
	 */
	public WorkBasketObject createWorkBasketObject(IWorkbasket workbasket, boolean withOwner)
	{
		log.debug("Creating wb object[" + workbasket.getID() + ":" + workbasket.getName() + "] " + (withOwner ? "with" : "without") + " owner details");
		WorkBasketObject workBasketObject = new WorkBasketObject();
		workBasketObject.setWorkflowType(WorkflowServerType.BPMSERVICE);
		workBasketObject.setId(workbasket.getID());
		workBasketObject.setName(workbasket.getName());
		workBasketObject.setDisplayName(DisplayNameHelper.getDisplayName(webSession, workbasket));
		
		// Fixed ID of the system workbasket
		workBasketObject.setSystemWorkbasket("00000029-0020-9000-0000-000000000001".equals(workbasket.getID()));

		// A delegating non-system workbasket is always marked absent, even when it has no
		// receivers; the deputy name is set only when the receivers resolve to a workbasket.
		if (workbasket.getActionOnAssign() == WorkbasketActionOnAssign.DELEGATE && !workBasketObject.isSystemWorkbasket())
		{
			IWorkbasket deputy = null;
			IReceivers actionOnAssignReceivers = workbasket.getActionOnAssignReceivers();
			if (actionOnAssignReceivers != null)
			{
				deputy = actionOnAssignReceivers.getWorkbasket();
				
				if (deputy != null)
					workBasketObject.setAbsenceDeputyDisplayName(DisplayNameHelper.getDisplayName(webSession, deputy));
			}
			workBasketObject.setAbsent(true);
		}
		
		// Owner names are filled only on request and only when an owner exists; otherwise they
		// keep the object's defaults.
		if (withOwner)
		{
			IUser owner = workbasket.getOwner();
			if (owner != null)
			{
				workBasketObject.setFirstName(owner.getFirstName());
				workBasketObject.setLastName(owner.getLastName());
			}
		}

		// Use autoUpdate from workbasketContentViewDefinition:
		boolean autoUpdateWorkbasketContent = false;
		int updateWorkbasketContentInterval = 0;
		// Without a content view definition neither auto-update field is set, so the object keeps
		// its own defaults.
		if (workbasket.getWorkbasketContentViewDefinition() != null)
		{
			autoUpdateWorkbasketContent = workbasket.getWorkbasketContentViewDefinition().isAutoUpdateWorkbasketContent();

			// Interval is in seconds -> calculate msec from the value
			updateWorkbasketContentInterval = workbasket.getWorkbasketContentViewDefinition().getUpdateWorkbasketContentInterval();
			// Converts seconds to milliseconds, e.g. an interval of 30 becomes 30000; a zero
			// interval stays 0.
			updateWorkbasketContentInterval *= 1000;
			workBasketObject.setAutoUpdateWorkbasketContent(autoUpdateWorkbasketContent);
			workBasketObject.setUpdateWorkbasketContentInterval(updateWorkbasketContentInterval);
		}
		
		// Set bpm workbasket type property:
		setWorkbasketTypeBasedOnOrgaElement(workbasket, workBasketObject);

		return workBasketObject;
	}
	
	/**
	 * Sets the BPM workbasket type only when the associated orga element both converts to a client
	 * element and has a type. ROLE, UNIT and GROUP map one to one. USER becomes PERSONAL or
	 * FOREIGN depending on isPersonal. Any other type leaves the field unset.
	 */
	private void setWorkbasketTypeBasedOnOrgaElement(IWorkbasket workBasket, WorkBasketObject workBasketObject)
	{
		IOrgaElement orgaElement = workBasket.getAssociatedOrgaElement();
		
		// Convert orga element 
		OrganizationalElement dop = OrganizationalHelper.convertToCubeOrganizationalElement(webSession, orgaElement);
		
		OrgaElementType type = null;
		if (orgaElement != null)
			type = orgaElement.getOrgaElementType();
		if (dop != null && type != null)
		{
			if (type == OrgaElementType.ROLE)
				workBasketObject.setBpmWorkbasketType(WorkBasketObject.BPMWorkbasketType.ROLE);
			else if (type == OrgaElementType.UNIT)
				workBasketObject.setBpmWorkbasketType(WorkBasketObject.BPMWorkbasketType.UNIT);
			else if (type == OrgaElementType.GROUP)
				workBasketObject.setBpmWorkbasketType(WorkBasketObject.BPMWorkbasketType.GROUP);
			else if (type == OrgaElementType.USER)
			{
				if (workBasket.isPersonal())
					workBasketObject.setBpmWorkbasketType(WorkBasketObject.BPMWorkbasketType.PERSONAL);
				else
					workBasketObject.setBpmWorkbasketType(WorkBasketObject.BPMWorkbasketType.FOREIGN);
			}
		}
	}
	
    /**
     * Registers a fresh tab cache entry for the workbasket under tabCacheId, replacing any earlier
     * entry with that id; returns null without a web session.
     */
    public WorkbasketTabCacheObject createWorkBasketTabCacheObject(String tabCacheId, String workbasketId) 
    {
    	WorkbasketTabCacheObject cacheObject = null;
    	
    	if (webSession != null) 
        {
            SessionCache sessionCache = webSession.getCache();
            cacheObject = new WorkbasketTabCacheObject(workbasketId);
            sessionCache.getTabCache().put(tabCacheId, cacheObject);
        }
        
        return cacheObject;
    }
    
    /**
     * Returns the names of the filter views offered by the workbasket's content view definition
     * that WorkflowFilterMapper links to the given task status. The result is empty when the
     * workbasket has no definition. The workbasket id must resolve through the BPM service,
     * because the workbasket is dereferenced without a null check.
     */
    public Set<String> getFilterMappingForTaskStatus(String workbasketId, TaskStatus status)
	{
		Set<String> filterViewNames = new HashSet<String>();
		
		IWorkbasket wb = workflowService.getWorkbasket(workbasketId);
    	String workbasketContentViewDefinitionID = wb.getWorkbasketContentViewDefinitionID();
    	IWorkbasketContentViewDefinition wbcvd = workflowService.getWorkbasketContentViewDefinition(workbasketContentViewDefinitionID);

		if(wbcvd != null)
    	{
	    	Set<WorkbasketContentViewFilterView> filterViews = wbcvd.getAvailableFilterViews();
			for (WorkbasketContentViewFilterView workbasketContentViewFilterView : filterViews)
			{
				if(WorkflowFilterMapper.filterMappingTaskStatusToWorkbasketContentViewFilterViewCheck(status, workbasketContentViewFilterView))
				{
					filterViewNames.add(workbasketContentViewFilterView.name());
				}
			}
    	}

		return filterViewNames;
	}
    
    public Map<String, ITask> getLocalTasks()
    {
        return localTasks;
    }
    
    public Set<String> getLockedProcessInstances() 
    {
		return lockedProcessInstances;
	}
    
    /**
     * Asks without filter trees and without forcing a refresh, so a non-empty cached list is
     * reused and no task counts are fetched.
     */
    public boolean hasPersonalWorkbasket() throws EvitaWebException
	{
    	// Filter sum not necessary for this usecase
    	List<WorkBasketObject> accessibleWorkbaskets = getWorkBaskets(false, false);
    	
    	return accessibleWorkbaskets.stream().anyMatch(WorkBasketObject::isPersonal);
	}

    /**
     * Returns the visible, sorted workbaskets. With updatePreCalculatedWorkbaskets false and a
     * non-empty cache, it reuses the cached objects and at most refreshes their counts. Otherwise
     * it rebuilds the list from the DMS session. With updatePreCalculatedWorkbaskets true, the
     * result also replaces the cache. initFilterTreeNodes builds trees on a rebuild but only
     * updates counts on a cache hit, so trees must already exist on cached objects.
     */
    public CrossVector<WorkBasketObject> getWorkBaskets(boolean initFilterTreeNodes, boolean updatePreCalculatedWorkbaskets) throws EvitaWebException 
    {
        CrossVector<WorkBasketObject> result = new CrossVector<WorkBasketObject>();
        CrossVector<WorkBasketObject> visibleWorkBoskets = new CrossVector<WorkBasketObject>();
        // Without a BPM service there are no workbaskets; a requested refresh still clears the
        // cache so stale entries are not served later.
        if (workflowService == null)
        {
            if(updatePreCalculatedWorkbaskets)
                sortedList.clear();
            return result;
        }
        
        GlobalScripting gs = webSession.getGlobalScripting();
		if (gs != null)
			map = gs.onShowWorkBasketsInNavigationTree();

        long startTime = System.currentTimeMillis();
        log.debug("Fetching CSB workbaskets begins: ");
        
        // If update of workbaskets is asked, first create list of workbaskets and fill filter task counts, after that update complete list with new task counts:
        if(!updatePreCalculatedWorkbaskets)
	        result.addAll(this.sortedList);
        
        // An empty result here means either a forced refresh or an empty cache, so the list is
        // rebuilt from the server.
        if (result.isEmpty()) 
        {
        	Set<IWorkbasket> accessibleWorkBaskets = webSession.getDMSSession().getSession().getAccessibleWorkbaskets();
            for (IWorkbasket wb : accessibleWorkBaskets ) 
            {
                WorkBasketObject workBasketObject = createWorkBasketObject(wb, false);
                result.add(workBasketObject);
                WorkbasketState workbasketState = new WorkbasketState();
                workbasketState.setWorkbasket(wb);
                ((Map) workbasketStatesMap).put(wb.getID(), workbasketState);
            }
            if (gs != null)
			{
				// The script receives the same state objects that the visibility check below
				// reads, so any visibility it sets on them takes effect there.
				gs.onShowWorkbaskets(workbasketStatesMap);
			}
            // sort workbaskets by display name:
            Collections.sort(result, (o1, o2) -> SortingHelper.compare(webSession, o1.getDisplayName(), o2.getDisplayName()));
            
            if (map != null) 
            {
				for (WorkBasketObject workbask : result) 
				{
					String workbasketName = workbask.getName();
					String value = map.get(workbasketName);
					if (value != null)
					{
						workbask.setDisplayName(value);
					}
				}
			}
            
    		// Check scripting if wb should be visible or not:
    		if(this.workbasketStatesMap != null)
    		{
    			// Keeps only workbaskets whose scripting state is visible; every object in result
    			// was registered in workbasketStatesMap in the loop above.
    			for (WorkBasketObject workBasketObject : result)
    			{
    				IWorkbasketState workbasketState = this.workbasketStatesMap.get(workBasketObject.getId());
    				if(workbasketState.isVisible())
    					visibleWorkBoskets.add(workBasketObject);
    			}
    			result = visibleWorkBoskets; 
    		}
    		
    		long endTime = System.currentTimeMillis();
            log.debug("Fetching CSB workbaskets ends:" + "Total time=["+(endTime-startTime)+"ms] ");
            // Create filter only on start, later on update only task count for filters:
            if(initFilterTreeNodes)
            {
            	applyWorkBasketFilterInitial(result);
            }
        } 
        else 
        {
        	// Cached objects keep their filter trees, so only the counts are refreshed, and
        	// changed counts get flagged.
        	if(initFilterTreeNodes)
				updateWorkBasketFilterTaskCount(result);
        }
        
        if(updatePreCalculatedWorkbaskets)
        {
        	sortedList.clear();
	        sortedList.addAll(result);
        }
        
        return result;
    }
    
    /**
     * Looks up a workbasket tab cache entry; returns null when there is no session, no entry for
     * the id, or an entry of another tab type.
     */
    public WorkbasketTabCacheObject getWorkBasketTabCacheObject(String workbasketTabId) 
    {
        WorkbasketTabCacheObject tabCacheObject = null;
        if (webSession != null) 
        {
            SessionCache sessionCache = webSession.getCache();
            if (sessionCache.getTabCache().containsKey(workbasketTabId)) 
            {
                TabCacheObject obj = sessionCache.getTabCache().get(workbasketTabId);
                if (obj instanceof WorkbasketTabCacheObject)
                	tabCacheObject = (WorkbasketTabCacheObject) sessionCache.getTabCache().get(workbasketTabId);
            }
        }
        return tabCacheObject;
    }
    
    public IBpmService getWorkflowService() 
    {
        return workflowService;
    }

    public void setLocalTasks(Map<String, ITask> localTasks) 
    {
        this.localTasks = localTasks;
    }

    public void setWorkflowService(IBpmService workflowService) 
    {
        this.workflowService = workflowService;
    }
    
    /**
     * Refreshes counts on existing filter trees; with initFilterTreeNodes false, any count that
     * differs from its previous value is flagged as changed.
     */
    public void updateWorkBasketFilterTaskCount(CrossVector<WorkBasketObject> wbs)
	{
	     applyWorkBasketFilterTaskCount(false, wbs);
	}
    
    /**
     * Copies every accumulated total into the matching filter of the current trees. The part of
     * the key before the first '#' is looked up as a workbasket id to find the root node.
     * getFilterTreeNodeById then finds the exact node. Keys with no matching workbasket, node or
     * filter are skipped.
     */
    private void addNewCountToFilter(Map<String, Long> temporaryNodeCounts, Map<String, WorkBasketFilterTreeNode> existingNodes, boolean initFilterTreeNodes, NodeCountType nodeCountType)
	{
		for (Map.Entry<String, Long> entry : temporaryNodeCounts.entrySet())
		{
			String nodeIdentifier = entry.getKey();
			long countValue = entry.getValue().longValue();
			
			// Split node identifier to extract wb id substring:
			String workbasketId = nodeIdentifier.split("#")[0];
			WorkBasketFilterTreeNode treeNode = existingNodes.get(workbasketId);
			if (treeNode != null)
			{	
				WorkBasketFilterTreeNode foundFilterTreeNode = treeNode.getFilterTreeNodeById(nodeIdentifier);

				// Write new count to filter:
				if(foundFilterTreeNode != null)
				{
					// Set new task count in filter:
					WorkBasketFilterObject foundFilter = foundFilterTreeNode.getFilter();
					if(foundFilter != null)
						setTaskCount(foundFilter, initFilterTreeNodes, nodeCountType, countValue);
				}
			}
		}
	}
	
	/**
	 * Writes one of the four counters selected by nodeCountType. It flags a change only on
	 * updates, not on the initial build. For example, an all-tasks count going from 4 to 6 during
	 * an update sets hasChangedTaskCount; the same change during initialisation does not.
	 */
	private void setTaskCount(WorkBasketFilterObject filter, boolean initFilterTreeNodes, NodeCountType nodeCountType, long countValue)
	{
		long oldValue = 0;
		switch(nodeCountType)
		{
			case ALL_TASKS:
				oldValue = filter.getFilterTaskCount();
				filter.setFilterTaskCount(countValue);
				break;
			case NEW_TASKS:
				oldValue = filter.getFilterTaskCountNewTasks();
				filter.setFilterTaskCountNewTasks(countValue);
				break;
			case NOT_REMINDER_TASKS:
				oldValue = filter.getFilterTaskCountNotReminderTasks();
				filter.setFilterTaskCountNotReminderTasks(countValue);
				break;
			case REMINDER_TASKS:
				oldValue = filter.getFilterTaskCountReminderTasks();
				filter.setFilterTaskCountReminderTasks(countValue);
			default:
				break;
		}
		if(oldValue != countValue && !initFilterTreeNodes)
			filter.setHasChangedTaskCount(true);
	}
	
	/**
	 * Adds one task count to each of the four totals whose WorkflowFilterMapper check accepts it;
	 * a single count can feed several totals. The key passed in is the base filter's object id.
	 */
	private void addWBTaskCount(String workbasketId, ITaskCount count)
	{
		if(WorkflowFilterMapper.isCountForAllTasks(workflowService, count))
		{
			long countValue = count.getCount();
			if(temporaryNodeCountsAllTasks.containsKey(workbasketId))
				countValue += temporaryNodeCountsAllTasks.get(workbasketId);
			temporaryNodeCountsAllTasks.put(workbasketId, countValue);
		}
		
		if(WorkflowFilterMapper.isCountForNewTasks(count))
		{
			long countValue = count.getCount();
			if(temporaryNodeCountsNewTasks.containsKey(workbasketId))
				countValue += temporaryNodeCountsNewTasks.get(workbasketId);
			temporaryNodeCountsNewTasks.put(workbasketId, countValue);
		}
		
		if(WorkflowFilterMapper.isCountForReminderTasks(count))
		{
			long countValue = count.getCount();
			if(temporaryNodeCountsReminderTasks.containsKey(workbasketId))
				countValue += temporaryNodeCountsReminderTasks.get(workbasketId);
			temporaryNodeCountsReminderTasks.put(workbasketId, countValue);
		}
		
		if(WorkflowFilterMapper.isCountForNotReminderTasks(count))
		{
			long countValue = count.getCount();
			if(temporaryNodeCountsNotReminderTasks.containsKey(workbasketId))
				countValue += temporaryNodeCountsNotReminderTasks.get(workbasketId);
			temporaryNodeCountsNotReminderTasks.put(workbasketId, countValue);
		}
	}
	
	/**
	 * Builds each workbasket's filter tree from scratch. The root holds one node per available
	 * filter view. With several readable repositories, each view gets repository nodes with
	 * process type nodes below them. With exactly one repository, process type nodes sit directly
	 * under the view. With none, the view nodes have no children. All counts start at 0 and are
	 * then filled in initial mode, so no change flags are set.
	 */
	private void applyWorkBasketFilterInitial(CrossVector<WorkBasketObject> wbs)
    {
    	for (WorkBasketObject wb : wbs)
    	{
    		WorkBasketFilterTreeNode wbFilterTreeNode = new WorkBasketFilterTreeNode();
    		
    		WorkBasketFilterObject filter = new WorkBasketFilterObject();
    		filter.setWorkBasketId(wb.getId());
    		filter.setFilterTaskCount(0);
    		
    		wbFilterTreeNode.setDisplayName(wb.getDisplayName());
    		wbFilterTreeNode.setFilter(filter);
    		wbFilterTreeNode.setFilterTreeNodeType(WorkBasketFilterTreeNode.WorkBasketTreeNodeType.WORKBASKET_BASE);

    		wb.setFilterTreeNode(wbFilterTreeNode);
    		  
    		// Fetch all available content view definitions for this workbasket:
    		Set<WorkbasketContentViewFilterView> filterViews = getAvailableFilterViewsForWorkbasket(wb.getId());
    		
    		for (WorkbasketContentViewFilterView workbasketContentViewFilterView : filterViews)
			{
    			WorkBasketFilterTreeNode taskFilterNode = generateNodeForTaskFilter(wb.getId(), workbasketContentViewFilterView.name(), 0);
    			wbFilterTreeNode.addNode(taskFilterNode);

    			List<IDatabase> repos = getAvailableRepositoriesForWorkbasket();
    			
    			if (repos.size()>1) // express all repositories
				{
    				for (IDatabase database : repos)
    				{
    					WorkBasketFilterTreeNode databaseFilterNode = generateNodeForRepository(wb.getId(), workbasketContentViewFilterView.name(), database.getDatabaseID(), 0);
    					taskFilterNode.addNode(databaseFilterNode);
    					
    					List<IProcessType> types = getProcessInstancesForRepository(database.getDatabaseID());
    					for (IProcessType processType : types)
    					{
    						WorkBasketFilterTreeNode processFilterNode = generateNodeForProcessType(wb.getId(), workbasketContentViewFilterView.name(), database.getDatabaseID(), processType.getID(), 0);
    						databaseFilterNode.addNode(processFilterNode);
    					}
    				}
				}
    			else if (repos.size()==1) // don't express repositories because there is only one
				{
    				String databaseId = repos.iterator().next().getDatabaseID();
    				List<IProcessType> types = getProcessInstancesForRepository(databaseId);
					for (IProcessType processType : types)
					{
						WorkBasketFilterTreeNode processFilterNode = generateNodeForProcessType(wb.getId(), workbasketContentViewFilterView.name(), databaseId, processType.getID(), 0);
						taskFilterNode.addNode(processFilterNode);
					}
				}
			}
    	}
    	
    	// Initial mode, so counts are written without flagging any change.
    	applyWorkBasketFilterTaskCount(true, wbs);
    }
	
    /**
     * Recomputes all task counts from one countTasks call and writes them into the trees of wbs.
     * Those trees must already exist, since nodes are found by filter object id.
     */
    private void applyWorkBasketFilterTaskCount(boolean initFilterTreeNodes, CrossVector<WorkBasketObject> wbs)
    {
    	// Keys are zeroed rather than removed so that, below, filters whose tasks have disappeared
    	// are written back as 0 instead of keeping their previous count.
    	for (String key : temporaryNodeCountsAllTasks.keySet())
		{
			temporaryNodeCountsAllTasks.put(key, 0L);
		}
    	
    	for (String key : temporaryNodeCountsNewTasks.keySet())
		{
			temporaryNodeCountsNewTasks.put(key, 0L);
		}
    	
    	for (String key : temporaryNodeCountsReminderTasks.keySet())
		{
			temporaryNodeCountsReminderTasks.put(key, 0L);
		}
    	
    	for (String key : temporaryNodeCountsNotReminderTasks.keySet())
		{
			temporaryNodeCountsNotReminderTasks.put(key, 0L);
		}
    	
    	// Fetch all tasks counts for all accessible workbaskets
		List<ITaskCount> accessibleWorkBasketsTaskCounts = getTaskCountsForAccessibleWorkBaskets();
		
		// Map workbasket ids to their filter tree nodes:
		Map<String, WorkBasketFilterTreeNode> existingNodes = new HashMap<String, WorkBasketFilterTreeNode>();

		for (WorkBasketObject wb : wbs)
		{
			existingNodes.put(wb.getId(), wb.getFilterTreeNode());	
		}
		
		// Iterate over all counts and create count map per filter 
	   	for (ITaskCount count : accessibleWorkBasketsTaskCounts)
		{
	   		// Counts for workbaskets not in wbs, such as those hidden by scripting, add nothing to
	   		// the base totals.
	   		WorkBasketFilterTreeNode wbFilterNode = existingNodes.get((count.getWorkbasketID()));
	   		if(wbFilterNode != null)
	   		{
	   			WorkBasketFilterObject filterObject = wbFilterNode.getFilter();
	   			
	   			addWBTaskCount(filterObject.getFilterObjectId(), count);
	   		}

			// The generated nodes are temporary and serve only to derive filter object ids and
			// per-filter counts, which are summed into the all-tasks map.
			List<WorkBasketFilterTreeNode> nodes = generateNodesForTaskFilter(count);
			for (WorkBasketFilterTreeNode node : nodes)
			{
				updateTreeNode(node, temporaryNodeCountsAllTasks);
			}

			List<IDatabase> repos = getAvailableRepositoriesForWorkbasket();
			// Repository-level totals are kept only when repositories appear as their own tree
			// level, which matches how applyWorkBasketFilterInitial builds the tree.
			if (repos.size()>1) // express repositories because there is more than one
			{
				List<WorkBasketFilterTreeNode> dbNodes = generateNodesForRepository(count);
				for (WorkBasketFilterTreeNode node : dbNodes)
					updateTreeNode(node, temporaryNodeCountsAllTasks);
			}
			
			// Counts without a process type add nothing at process type level.
			if (count.getProcessTypeID() != null)
			{
				List<WorkBasketFilterTreeNode> ptNodes = generateNodesForProcessType(count);
				for (WorkBasketFilterTreeNode node : ptNodes)
					updateTreeNode(node, temporaryNodeCountsAllTasks);
			}
		}

		addNewCountToFilter(temporaryNodeCountsAllTasks, existingNodes, initFilterTreeNodes, NodeCountType.ALL_TASKS);
		addNewCountToFilter(temporaryNodeCountsNewTasks, existingNodes, initFilterTreeNodes, NodeCountType.NEW_TASKS);
		addNewCountToFilter(temporaryNodeCountsReminderTasks, existingNodes, initFilterTreeNodes, NodeCountType.REMINDER_TASKS);
		addNewCountToFilter(temporaryNodeCountsNotReminderTasks, existingNodes, initFilterTreeNodes, NodeCountType.NOT_REMINDER_TASKS);
    }
    
  	 private enum NodeCountType
 	{
 		ALL_TASKS,
 		NEW_TASKS,
 		NOT_REMINDER_TASKS,
 		REMINDER_TASKS
 	}
    
    /**
     * Creates a process type filter node that carries the given count but does not show it; the
     * display name comes from the process type in the current DMS session.
     */
    private WorkBasketFilterTreeNode generateNodeForProcessType(String workbasketId, String filterViewName, String databaseId, String processTypeId, long taskCount)
	{
		WorkBasketFilterTreeNode processFilterNode = new WorkBasketFilterTreeNode();
		IProcessType pt = workflowService.getProcessType(processTypeId);
		processFilterNode.setDisplayName(pt.getDisplayString(webSession.getDMSSession().getSession()));
		
		WorkBasketFilterObject filter = new WorkBasketFilterObject();
		filter.setShowCount(false);
		filter.setWorkBasketId(workbasketId);
		filter.setTaskStatusFilter(filterViewName);
		filter.setRepositoryId(databaseId);
		filter.setProcessTypeId(processTypeId);
		filter.setFilterTaskCount(taskCount);

		processFilterNode.setFilter(filter);
		processFilterNode.setFilterTreeNodeType(WorkBasketFilterTreeNode.WorkBasketTreeNodeType.PROCESS_FILTER);
		
		return processFilterNode;
	}

	 /**
	  * Creates a repository filter node that shows its count, named after the repository's display
	  * name in the DMS session.
	  */
	 private WorkBasketFilterTreeNode generateNodeForRepository(String workbasketId, String filterViewName, String databaseId, long taskCount)
	{
		WorkBasketFilterTreeNode databaseFilterNode = new WorkBasketFilterTreeNode();
		databaseFilterNode.setDisplayName(webSession.getDMSSession().getSession().getDatabase(databaseId).getDisplayName());
		
		WorkBasketFilterObject filter = new WorkBasketFilterObject();
		filter.setShowCount(true);
		filter.setWorkBasketId(workbasketId);
		filter.setTaskStatusFilter(filterViewName);
		filter.setRepositoryId(databaseId);
		filter.setFilterTaskCount(taskCount);
		
		databaseFilterNode.setFilter(filter);
		databaseFilterNode.setFilterTreeNodeType(WorkBasketFilterTreeNode.WorkBasketTreeNodeType.REPOSITORY_FILTER);
		
		return databaseFilterNode;
	}
	
	 /**
	  * Creates a status filter node labelled by its localised view name. Every view shows its
	  * count except COMPLETED_TASKS, which shows it only when the workbasket has a content view
	  * definition with isShowFinishedTasksCount set.
	  */
	 private WorkBasketFilterTreeNode generateNodeForTaskFilter(String workbasketId, String filterViewName, long taskCount)
	{
		WorkBasketFilterTreeNode taskFilterNode = new WorkBasketFilterTreeNode();
		taskFilterNode.setDisplayName(WorkflowFilterMapper.getLocalizationTextForContentViewFilterView(webSession, filterViewName));
		
		WorkBasketFilterObject filter = new WorkBasketFilterObject();
		if(WorkbasketContentViewFilterView.COMPLETED_TASKS.name().equals(filterViewName))
		{
			// The completed tasks filter shows its count only if the content view definition enables it:
			IWorkbasket wb = workflowService.getWorkbasket(workbasketId);
	    	String workbasketContentViewDefinitionID = wb.getWorkbasketContentViewDefinitionID();
	    	IWorkbasketContentViewDefinition wbcvd = workflowService.getWorkbasketContentViewDefinition(workbasketContentViewDefinitionID);
			filter.setShowCount(wbcvd != null && wbcvd.isShowFinishedTasksCount());
		}
		else
			filter.setShowCount(true);
		filter.setWorkBasketId(workbasketId);
		filter.setTaskStatusFilter(filterViewName);
		filter.setFilterTaskCount(taskCount);
		
		taskFilterNode.setFilter(filter);
		taskFilterNode.setFilterTreeNodeType(WorkBasketFilterTreeNode.WorkBasketTreeNodeType.TASK_FILTER);
		
		return taskFilterNode;
	}
	
	/**
	 * Creates one process type node for each filter view mapped to the count's task status. Each
	 * node carries the full count when the view and reminder status match, and 0 otherwise.
	 */
	private List<WorkBasketFilterTreeNode> generateNodesForProcessType(ITaskCount count)
	{
		List<WorkBasketFilterTreeNode> processTypeFilterNodes = new LinkedList<>();
		Set<String> filters = getFilterMappingForTaskStatus(count.getWorkbasketID(), count.getTaskStatus());
		for (String filterView : filters)
		{
			long countValue = getTaskCountForFilterAndReminderStatusCombination(count, filterView);
			WorkBasketFilterTreeNode processFilterNode = generateNodeForProcessType(count.getWorkbasketID(), filterView, count.getDatabaseID(), count.getProcessTypeID(), countValue);
			processTypeFilterNodes.add(processFilterNode);
		}
		return processTypeFilterNodes;
	}
		 
	/**
	 * Same as the process type variant, but at repository level using the count's database id.
	 */
	private List<WorkBasketFilterTreeNode> generateNodesForRepository(ITaskCount count)
	{
		List<WorkBasketFilterTreeNode> newFilterNodes = new LinkedList<>();
		Set<String> filters = getFilterMappingForTaskStatus(count.getWorkbasketID(), count.getTaskStatus());
		for (String filterView : filters)
		{
			long countValue = getTaskCountForFilterAndReminderStatusCombination(count, filterView);
			WorkBasketFilterTreeNode databaseFilterNode = generateNodeForRepository(count.getWorkbasketID(), filterView, count.getDatabaseID(), countValue);
			newFilterNodes.add(databaseFilterNode);
		}
		return newFilterNodes;
	}
	/**
	 * Same mapping at status filter level, without repository or process type.
	 */
	private List<WorkBasketFilterTreeNode> generateNodesForTaskFilter(ITaskCount count)
	{
		List<WorkBasketFilterTreeNode> newFilterNodes = new LinkedList<>();
		Set<String> filters = getFilterMappingForTaskStatus(count.getWorkbasketID(), count.getTaskStatus());
		for (String filterView : filters)
		{
			long countValue = getTaskCountForFilterAndReminderStatusCombination(count, filterView);
			WorkBasketFilterTreeNode taskFilterNode = generateNodeForTaskFilter(count.getWorkbasketID(), filterView, countValue);
			newFilterNodes.add(taskFilterNode);
		}
		return newFilterNodes;
	}
 
	/**
	 * The TreeSet orders filter views by the enum's natural order, so the tree lists them
	 * consistently. The result is empty when the workbasket has no content view definition.
	 */
	private Set<WorkbasketContentViewFilterView> getAvailableFilterViewsForWorkbasket(String workbasketId)
	{
		Set<WorkbasketContentViewFilterView> filterViews = new TreeSet<>();
		
    	IWorkbasket wb = workflowService.getWorkbasket(workbasketId);
    	IWorkbasketContentViewDefinition wcvd = workflowService.getWorkbasketContentViewDefinition(wb.getWorkbasketContentViewDefinitionID());
    	
    	if(wcvd != null)
    	{
	    	Set<WorkbasketContentViewFilterView> availableFilterViews = wcvd.getAvailableFilterViews();
	    	filterViews.addAll(availableFilterViews);
    	}
    	
    	return filterViews;
	}
	
	/**
	 * Returns available repositories(=databases) which are readable and also assigned to process types.
	 */
	private List<IDatabase> getAvailableRepositoriesForWorkbasket()
	{
		// The result does not depend on any workbasket. It covers the databases assigned to the
		// process types from getProcessInstancesForWorkbasket that pass the security check with
		// right flag 1L.
		ISecurityManager sm = webSession.getDMSSession().getDocumentServer().getSecurityManager();
		ISession session = webSession.getDMSSession().getSession();
		// A set, because several process types can share one database and each database should
		// appear only once.
		Set<IDatabase> repositories = new HashSet<>();
		List<IProcessType> types = getProcessInstancesForWorkbasket();
		for (IProcessType processType : types)
		{
			String[] dbids = processType.getAssignedDatabaseIDs();
			for (String dbid : dbids)
			{
				IDatabase database = webSession.getDMSSession().getSession().getDatabase(dbid);
				if(sm.hasRight(session, database, 1L))
					repositories.add(database);
			}
		}
		List<IDatabase> dbs = new LinkedList<>();
		dbs.addAll(repositories);
		// Sorted by display name, so the repository nodes appear in a stable order in the tree.
		Collections.sort(dbs, (o1, o2) -> SortingHelper.compare(webSession, o1.getDisplayName(), o2.getDisplayName()));
		return dbs;
	}
	/**
	 * Keeps the rights-filtered process types that list repositoryId among their assigned database
	 * ids, in the display order already sorted by getProcessInstancesForWorkbasket.
	 */
	private List<IProcessType> getProcessInstancesForRepository(String repositoryId)
	{
		List<IProcessType> forRepository = new LinkedList<>();
		List<IProcessType> forWorkbasket = getProcessInstancesForWorkbasket();
		for (IProcessType processType : forWorkbasket)
		{
			String[] databaseIds = processType.getAssignedDatabaseIDs();
			for (String dbId : databaseIds)
			{
				if(dbId.equals(repositoryId))
					forRepository.add(processType);
			}
		}
		return forRepository;
	}
	
	/**
	 * Returns all BPM process types that pass the security check with right flag 16L for the
	 * current session, sorted by their display string.
	 */
	private List<IProcessType> getProcessInstancesForWorkbasket()
	{
		ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();
		ISession session = webSession.getDMSSession().getSession();
		List<IProcessType> set = new LinkedList<>();
		List<IProcessType> processTypes = workflowService.getProcessTypes();
		for (IProcessType processType : processTypes)
		{
			if(securityManager.hasRight(session, processType, 16L))
			{
				set.add(processType);
			}
		}
		Collections.sort(set, (o1, o2) -> SortingHelper.compare(webSession, o1.getDisplayString(webSession.getDMSSession().getSession()), o2.getDisplayString(webSession.getDMSSession().getSession())));
		return set;
	}
	
	/**
	 * Returns the full count when WorkflowFilterMapper accepts this filter view together with the
	 * count's reminder status, and 0 otherwise. For example, a count of 7 yields 7 for an accepted
	 * view and 0 for a rejected one.
	 */
	private long getTaskCountForFilterAndReminderStatusCombination(ITaskCount count, String filterView)
	{
		if(WorkflowFilterMapper.countTaskStatusAndReminderStatusCombination(filterView, count.getReminderStatus()))
			return count.getCount();
		else
			return 0;
	}
	
	/**
	 * Gathers the ids of all accessible workbaskets and all readable repositories, then fetches
	 * every task count in a single countTasks call. The remaining three arguments are left null.
	 */
	private List<ITaskCount> getTaskCountsForAccessibleWorkBaskets()
	{
		Set<String> workbasketIds = new HashSet<String>();
		Set<IWorkbasket> accesibleWorkbaskets = webSession.getDMSSession().getSession().getAccessibleWorkbaskets();
		Set<String> databaseIds = new HashSet<String>();
		
		for (IWorkbasket accessibleWorkbasket : accesibleWorkbaskets)
		{
			workbasketIds.add(accessibleWorkbasket.getID());
			
			List<IDatabase> availableDatabasesForactiveWB = getAvailableRepositoriesForWorkbasket();
    
    		for (IDatabase database : availableDatabasesForactiveWB) 
        		databaseIds.add(database.getDatabaseID());
		}
		
		long start = System.currentTimeMillis();
		
		List<ITaskCount> counts = workflowService.countTasks(workbasketIds, databaseIds, null, null, null);

		long end = System.currentTimeMillis();
		log.debug("count tasks for accessible workbaskets. "+ "Duration of call=["+(end-start)+"ms] ");
		
		return counts;
	}

	/**
	 * Adds the node's count to the running total for its filter object id. For example, two counts
	 * of 3 and 5 that produce nodes with the same id leave a total of 8. Nodes without a filter
	 * are ignored.
	 */
	private void updateTreeNode(WorkBasketFilterTreeNode treeNode, Map<String, Long> temporaryNodeCounts)
	{
		WorkBasketFilterObject filter = treeNode.getFilter();
		if(filter != null)
		{
			String filterObjectId = filter.getFilterObjectId();

			long taskCount = treeNode.getTaskCount();
			if(temporaryNodeCounts.containsKey(filterObjectId))
				taskCount += temporaryNodeCounts.get(filterObjectId);
			temporaryNodeCounts.put(filterObjectId, taskCount);
		}
	}
}
