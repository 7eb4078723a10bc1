/*
 * Keeps the audit trail activity feed for one web session, with one instance cached in the session
 * cache. Components register audit queries through observeQuery. Queries with the same id share
 * one data object, and each tab name observes at most one query. updateQueryResults reruns each
 * observed query against the document server's audit trail service and collects the changes not
 * yet synchronized for each query. Queries left without observers are dropped, and the timer is
 * started on the first successful registration.
 */
package com.sytavia.cube.server.activityfeed;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.audittrail.IAuditQuery;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.audittrail.IAuditTrailService;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityFeedAuditTrailManager extends ActivityFeedManager {
	
	
	/**
	 * Creates and caches the instance on first use, setting its timer interval from the session's
	 * audit trail setting before caching it.
	 */
	public static ActivityFeedAuditTrailManager getInstance(WebSession webSession){
		ActivityFeedAuditTrailManager instance = null;
		SessionCache cache = webSession.getCache();
		instance = cache.getActivityFeedAuditTrailManager();
		if(instance==null){
			instance = new ActivityFeedAuditTrailManager();
			instance.setTimerInterval(webSession.getEvitaWebSession().getAuditTrailTimerInterval());
			cache.setActivityFeedAuditTrailInstance(instance);
		}
		return instance;
	}
	
	@Override
	protected IActivityFeedSocketAction.ActivityFeedType getActivityFeedType() {
		return IActivityFeedSocketAction.ActivityFeedType.AUDIT_TRAIL;
	}
	
	/**
	 * Collects the changes of all observed audit trail queries and drops queries without observers.
	 * @param webSession
	 */
	@Override
	protected Map<ActivityFeedQueryData, IQueryResultChanges> updateQueryResults(WebSession webSession){
		Map<ActivityFeedQueryData, IQueryResultChanges> changes = new HashMap<ActivityFeedQueryData, IQueryResultChanges>();
	
		// The explicit iterator allows removal from queries during the loop. Query data of other
		// types is skipped.
		for (Iterator<ActivityFeedQueryData> iterator = queries.values().iterator(); iterator.hasNext();) {
			ActivityFeedQueryData queryData = iterator.next();
			if(!(queryData instanceof ActivityFeedAuditTrailQueryData)) continue;
			ActivityFeedAuditTrailQueryData auditTrailQueryData = (ActivityFeedAuditTrailQueryData)queryData;
			
			// A query whose observers have all left is removed from queries and never run again.
			if(auditTrailQueryData.getObservers().isEmpty()){
				iterator.remove();
				continue;
			}
			
			updateAuditTrailQueryResult(auditTrailQueryData, changes, webSession);
			
		}
		return changes;
	}
	
	private void updateAuditTrailQueryResult(ActivityFeedAuditTrailQueryData auditTrailQueryData, Map<ActivityFeedQueryData, IQueryResultChanges>changes, WebSession webSession){
		List<IAuditRecord> queryResult = runQuery(auditTrailQueryData, webSession);
		// The query data receives a copy of the service's result list. Changes are fetched only
		// when the history update returns records.
		List<IAuditRecord> response = auditTrailQueryData.updateResultHistory(new ArrayList<IAuditRecord>(queryResult));
		if(!response.isEmpty()){
			try {
				IQueryResultChanges resultChanges = auditTrailQueryData.getUnsynchronizedChanges();
				// History is cleared only after its changes are recorded. A null result keeps the
				// history, and an EvitaWebException only skips this query for this round.
				if(resultChanges!=null) {
					changes.put(auditTrailQueryData, resultChanges);
					auditTrailQueryData.clearObsoleteHistory();
				}
			} catch (EvitaWebException e) {
				LOG.error("Error when checking for changes in query", e);
			}
		}
	}
	
	/**
	 * Registers the component as observer of the given audit query.
	 * @param webSession
	 */
	public ActivityFeedQueryData observeQuery(AuditTrailComponent component, IAuditQuery query, ActivityFeedQueryConfiguration configuration, List<IAuditRecord> result, WebSession webSession){
		return addQuery(component, query, configuration, result, webSession);
	}
	
	/**
	 * Searches audit records through the DMS session's document server, limited to the configured
	 * repositories and using the configured system-permissions flag.
	 */
	public List<IAuditRecord> runQuery(ActivityFeedAuditTrailQueryData queryData, WebSession webSession){
		IAuditQuery query = queryData.getQuery();
		ISession session = webSession.getDMSSession().getSession();
		IAuditTrailService auditTrailService = session.getDocumentServer().getAuditTrailService(session);
		ActivityFeedQueryConfiguration configuration = queryData.getConfiguration();
		return auditTrailService.searchAuditRecords(query, configuration.getContentRepositories(), configuration.isSystemPermissions());
	}
	
	/**
	 * Synchronized because it mutates queries and observerForQueries. With no content repositories
	 * configured it registers nothing and returns null. If tab t1 observing Q1 registers Q2, t1 is
	 * first removed from Q1. If Q2's id is already present, the existing data is reused and the
	 * supplied result is ignored. The query is then stamped as client-synchronized at the current
	 * time.
	 */
	private synchronized ActivityFeedQueryData addQuery(AuditTrailComponent component, IAuditQuery query, ActivityFeedQueryConfiguration configuration, List<IAuditRecord> result, WebSession webSession){
		ActivityFeedAuditTrailQueryData queryData = null;
		if(!configuration.getContentRepositories().isEmpty()){
			String tabname = component.getTabSessionName();
			ActivityFeedQueryData observerQuery = observerForQueries.get(tabname);
			if(observerQuery!=null) {
				removeObserver(tabname);
			}
			ActivityFeedQueryData newQueryData = new ActivityFeedAuditTrailQueryData(query, configuration, result);
			observerQuery = queries.get(newQueryData.getId());
			if(observerQuery==null) {
				queries.put(newQueryData.getId(), newQueryData);
				queryData = (ActivityFeedAuditTrailQueryData) newQueryData;
			} else {
				queryData = (ActivityFeedAuditTrailQueryData) observerQuery;
			}
			queryData.addObserver(component);
			observerForQueries.put(tabname, queryData);
			queryData.markClientAsSynchronized(ActivityFeedQueryData.getUnixTimestamp());
			if(timer==null) initTimer(webSession);
		}
		return queryData;
	}
	
}
