/*
 * Holds one user's workflow-server state inside a web session and turns the server's workbaskets
 * into WorkBasketObject lists for the client. It builds and caches three lists. The first is
 * loaded lazily with own and accessible foreign baskets, and its item counters are refreshed on
 * each getWorkBaskets call. The second is a wider organization list in five filtered groups, and
 * the third holds document-server units and roles mapped to their receiving workbaskets. All three
 * lists are built through the static createWorkBasketObject factory, and display names may be
 * replaced from a name map supplied by global scripting. It also tests the configured servers once
 * per session and, on logout, unlocks the work items still open before closing the workflow
 * session.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.blueline.AccountStatus;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.WorkFlowServerDefinition;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.workflow.OpenWorkItemsList;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFFrame;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBaskets;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.WFClassFactory;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.bpmlineimpl.util.OrgMapper;
import com.sytavia.wfl.framework.base.FrameworkException;
import com.sytavia.wfl.framework.obj.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.concurrent.ConcurrentException;
import org.apache.commons.lang3.concurrent.LazyInitializer;
import org.apache.log4j.Logger;

public class WorkflowSession
{
	private static final Logger LOG = Logger.getLogger(WorkflowSession.class);
	
	/**
	 * Copies id, type, name and display name from the basket and sets the workflow type to
	 * DOXIS_WF; owner names are added only when addUserInfos is set and an owner exists. With a
	 * null basket the result carries no basket data, only the organizational element if one is
	 * given. A role becomes a cube role and a unit a cube unit; any other element, or null, leaves
	 * the organizational element unset.
	 */
	public static WorkBasketObject createWorkBasketObject(WebSession webSession, IWFWorkBasket wfWorkBasket, IOrgaElement orgElement, boolean addUserInfos) throws BpmLineException
	{
		WorkBasketObject wbObject = new WorkBasketObject();

		if(wfWorkBasket != null)
		{
			LOG.debug("Creating wb object["+wfWorkBasket.getId()+":"+wfWorkBasket.getName()+":"+wfWorkBasket.getType()+"] "+(addUserInfos?"with":"without")+" owner details");
			
			wbObject.setId(wfWorkBasket.getId());
			wbObject.setType(wfWorkBasket.getType());
			wbObject.setWorkflowType(WorkflowServerType.DOXIS_WF);
			wbObject.setName(wfWorkBasket.getName());
			wbObject.setDisplayName(DisplayNameHelper.getDisplayName(webSession, wfWorkBasket));
			
			if(addUserInfos)
			{
				IUser wbOwner = wfWorkBasket.getOwner();
				
				if(wbOwner != null)
				{
					wbObject.setFirstName(wbOwner.getFirstName());
					wbObject.setLastName(wbOwner.getLastName());
				}
			}	
			
			// Absence is copied only for baskets the object reports as personal; for all others
			// the absent flag is left untouched.
			if(wbObject.isPersonal())
			{
				wbObject.setAbsent(wfWorkBasket.isAbsent());	
			}
		}
		
		if(null != orgElement && orgElement instanceof IRole)
		{
			wbObject.setOrganizationalElement(OrganizationalHelper.createCubeRole(webSession, (IRole)orgElement));
		}
		else if(null != orgElement && orgElement instanceof IUnit)
		{
			wbObject.setOrganizationalElement(OrganizationalHelper.createCubeUnit(webSession, (IUnit)orgElement));
		}
		
		return wbObject;
	}
	
	/**
	 * Set once getRolesAndUnits has finished; from then on that method returns
	 * organizationRolesAndUnits without rebuilding it.
	 */
	private boolean bInitRolesAndUnits = false;
	
	/**
	 * Together with the next field this caches the server test: this one records that the test
	 * ran, the next holds its result.
	 */
	private boolean bInitWorkFlowServerResponding = false;
	
	private boolean isWorkFlowServerResponding = false;
	
	/**
	 * Maps basket names to display names and comes from global scripting. Either builder fetches
	 * it on first need and both share it; clearCache resets it so it is fetched again.
	 */
	private Map<String, String> map=null;
	
	private OpenWorkItemsList openWorkItemsList = new OpenWorkItemsList();
	
	private CrossVector<WorkBasketObject> organizationRolesAndUnits= new CrossVector<WorkBasketObject>();
	
	/**
	 * Cache for getOrganization, filled only while it is empty; clearCache replaces it with a new
	 * empty list.
	 */
	private CrossVector<WorkBasketObject> organizationWF= new CrossVector<WorkBasketObject>();
	
	private WebSession parent;
	
	/**
	 * Reads wfSession when get() is first called, not at construction, and keeps that result; if
	 * the session is still null at that moment, the kept list is empty. Failures from the server
	 * are rethrown unchecked.
	 */
	private LazyInitializer<CrossVector <WorkBasketObject>> sortedList = new LazyInitializer<CrossVector <WorkBasketObject>>()
			{
				@Override
				protected CrossVector <WorkBasketObject> initialize() throws ConcurrentException
				{
					long start = System.currentTimeMillis();
					LOG.debug("Fetching workbaskets begins: ");
					try
					{
						return (null == wfSession) ? new CrossVector<WorkBasketObject>():createWorkBasketObjects(wfSession.getWorkBaskets());
					}
					catch (Exception e)
					{
						throw new IllegalArgumentException(e);
					}
					finally
					{
						long end = System.currentTimeMillis();
						LOG.debug("Fetching workbaskets ends:Total time=["+(end-start)+"ms] ");
					}
				}
			};
	
	private IWFSession wfSession = null;
	
	private List<WorkFlowServerDefinition> workflowServers;
	
	public WorkflowSession(WebSession parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Löscht die in der WorkflowSession gecachten Workbasket-Daten.
	 */
	public void clearCache()
	{
		getWorkBasketObjects().clear();
		organizationWF=new CrossVector<WorkBasketObject>();
		map=null;
	}
	
	/**
	 * Every reader of the lazy list goes through here, so the first call loads it; the checked
	 * ConcurrentException is rethrown as IllegalArgumentException.
	 */
	private CrossVector <WorkBasketObject> getWorkBasketObjects()
	{
		try
		{
			return sortedList.get();
		}
		catch (ConcurrentException e)
		{
			throw new IllegalArgumentException(e);
		}
	}
	
	/**
	 * @return Gibt die Liste der geöffneten Workitems
	 */
	public OpenWorkItemsList getOpenWorkItemsList()
	{
		return openWorkItemsList;
	}
	
	/**
	 * Builds the list only when the cache is empty and a session exists; otherwise it returns the
	 * cache as is, possibly empty. Order: own baskets in server order, then the filter 2, 4, 8 and
	 * 16 groups, each sorted case-insensitively by display name. Example: of three filter-4
	 * baskets whose owners are active, inactive and absent, the first and third are kept, so w3 is
	 * 2.
	 */
	public CrossVector<WorkBasketObject> getOrganization() throws BpmLineException, EvitaWebException
	{
		long start = System.currentTimeMillis();
		LOG.debug("Fetching organization begins: ");
		
		if(organizationWF.isEmpty() && wfSession != null)
		{
			// Workbaskets ermitteln
			if(map==null)
			{
				GlobalScripting gs = parent.getGlobalScripting();
				if (gs != null) map=gs.onShowWorkBasketsInNavigationTree();
			}
			IWFWorkBasket[] allPersonal, foreignGroupAccess, foreignPersonalAccess, foreignNoaccess, foreignWithoutaccess;
			CrossVector<WorkBasketObject> tmp= new CrossVector<WorkBasketObject>();

			// Filter: 1 = eigene, 2 = fremde Gruppen mit Zugriff, 4 = fremde Personen mit Zugriff,
			// 8 = fremde Gruppen ohne Zugriff, 16 = fremde Personen ohne Zugriff
			IWFWorkBaskets workbaskets = wfSession.getWorkBaskets();
			allPersonal = workbaskets.getItemsByFilter(1L);
			foreignPersonalAccess = workbaskets.getItemsByFilter(4L);
			foreignGroupAccess = workbaskets.getItemsByFilter(2L);
			foreignNoaccess = workbaskets.getItemsByFilter(16L);
			foreignWithoutaccess = workbaskets.getItemsByFilter(8L);
			int w1, w2, w3, w4, w5;
			w1 = 0;
			// w1 ends as the array length, or 0 when the array is empty; the counters only feed
			// the log.
			for (int i=0; i<allPersonal.length; i++)
			{
				organizationWF.add(createWorkBasketObject(parent, allPersonal[i],null,true));
				w1 = i+1;
			}
			LOG.debug("Number of personal wb="+w1);
			w2 = 0;
			for (int i=0; i<foreignGroupAccess.length; i++)
			{
				tmp.add(createWorkBasketObject(parent, foreignGroupAccess[i],null,true));
				w2 = i+1;
			}
			if(!tmp.isEmpty())
			{
				// Foreign Gruppen Workbaskets sortieren
				Collections.sort(tmp, new Comparator<WorkBasketObject>()
				{
					@Override
					public int compare(WorkBasketObject o1, WorkBasketObject o2)
					{
						return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
					}
				});
				organizationWF.addAll(tmp);
			}
			LOG.debug("Number of foreignWorkGroupWithAccessWBs=" +w2);
			w3 = 0;
			// tmp is reused for each group, so it is cleared before refilling; its previous
			// entries were already copied into organizationWF.
			tmp.clear();
			for (int i=0; i<foreignPersonalAccess.length; i++)
			{
				IWFWorkBasket curr = foreignPersonalAccess[i];
				boolean bValid = true;
				// A basket with no owner is kept; with an owner, it is kept only if the account is
				// ACTIVE and not deleted.
				if(curr.getOwner() != null)
				{
					bValid = curr.getOwner().getAccountStatus() == AccountStatus.ACTIVE && !curr.getOwner().isDeleted();
				}
				if(bValid){
					tmp.add(createWorkBasketObject(parent, curr,null,true));
					w3++;
				}
			}
			if(!tmp.isEmpty())
			{
				// Foreign Personen Workbaskets sortieren
				Collections.sort(tmp, new Comparator<WorkBasketObject>()
				{
					@Override
					public int compare(WorkBasketObject o1, WorkBasketObject o2)
					{
						return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
					}
				});
				organizationWF.addAll(tmp);
			}
			
			LOG.debug("Number of foreignPersonalWithAccessWBs =" +w3);
			w4 = 0;
			tmp.clear();
			for (int i=0; i<foreignWithoutaccess.length; i++)
			{
				tmp.add(createWorkBasketObject(parent, foreignWithoutaccess[i],null,true));
				w4 = i+1;
			}
			if(!tmp.isEmpty())
			{
				// Foreign Gruppen Workbaskets sortieren
				Collections.sort(tmp, new Comparator<WorkBasketObject>()
				{
					@Override
					public int compare(WorkBasketObject o1, WorkBasketObject o2)
					{
						return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
					}
				});
				organizationWF.addAll(tmp);
			}
			LOG.debug("Number of foreignWorkGroupWithNoAccessWBs=" +w4);
			w5 = 0;
			tmp.clear();
			for (int i=0; i<foreignNoaccess.length; i++)
			{
				IWFWorkBasket curr = foreignNoaccess[i];
				boolean bValid = true;
				if(curr.getOwner() != null)
				{
					bValid = curr.getOwner().getAccountStatus() == AccountStatus.ACTIVE && !curr.getOwner().isDeleted();
				}
				if(bValid){
					tmp.add(createWorkBasketObject(parent, curr,null,true));
					w5++;
				}
			}
			if(!tmp.isEmpty())
			{
				// Foreign Personen Workbaskets sortieren
				Collections.sort(tmp, new Comparator<WorkBasketObject>()
				{
					@Override
					public int compare(WorkBasketObject o1, WorkBasketObject o2)
					{
						return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
					}
				});
				organizationWF.addAll(tmp);
			}
			LOG.debug("Number of foreignPersonalWithNoAccessWBs=" +w5);
			LOG.debug("Total Number of WBs=" + (w1 + w2 + w3 + w4 + w5));
			
			// GlobalScripting: Anzuzeigender Wb-Name für den Tree
			if(map!=null)
			{
				for (WorkBasketObject wbObj:organizationWF)
				{
					String s = wbObj.getName();
					String anzuzeigenderName = map.get(s);
					if(anzuzeigenderName != null) wbObj.setDisplayName(anzuzeigenderName);
				}
			}			
		}
		long end = System.currentTimeMillis();
		LOG.debug("Fetching organization ends:Total time=["+(end-start)+"ms] ");
		return organizationWF;
	}
	
	/**
	 * Synchronized so concurrent callers do not build the list twice. For each unit and then each
	 * role, the receiving workbasket found by the mapper is used. With no such basket, the element
	 * is listed only when at least one user member maps to a person whose id is a workbasket GUID,
	 * and those members' baskets are collected under it. Units come first, then roles, each block
	 * sorted by display name.
	 */
	public synchronized CrossVector<WorkBasketObject> getRolesAndUnits() throws BpmLineException, FrameworkException
	{
		long start = System.currentTimeMillis();
		LOG.debug("Fetching RolesAndUnits begins: ");
		if (bInitRolesAndUnits)
		{
			long end = System.currentTimeMillis();
			LOG.debug("Found cached RolesAndUnits....Fetching ends:Total time=["+(end-start)+"ms] ");
			return organizationRolesAndUnits;
		}
		
		if(organizationRolesAndUnits.isEmpty() && wfSession != null)
		{
			// Workbaskets ermitteln
			
			WFSession s = (WFSession) wfSession;
			OrgMapper orgMapper = s.getMapper();
			
			orgMapper.initPositions();
			
			IDocumentServer docServer = parent.getDMSSession().getDocumentServer();
			ISession ntsession =  parent.getDMSSession().getSession();
			
			IUnit [] units = docServer.getUnits(ntsession);
			if(units!=null)
			{
				CrossVector<WorkBasketObject> tmp= new CrossVector<WorkBasketObject>();
				for(int i=0;i<units.length;i++)
				{
					IUnit units_aktuell = units[i];
					IWFWorkBasket workBasket = orgMapper.getReceiverWorkBasket(units_aktuell);
					WorkBasketObject wbObj = createWorkBasketObject(parent, workBasket, units_aktuell, false);
					
					if (null != workBasket)
					{
						tmp.add(wbObj);
					}
					else
					{
						IUser[] users =  null;
						if (units_aktuell != null)
						{
							users = units_aktuell.getUserMembers();
						}
						if (null != users)
						{
							// True means the element has not been added yet; it turns false after
							// the first member with a basket, so the element enters tmp once.
							// Example: members A (no person), B and C (both with baskets) add the
							// unit once, holding B's and C's baskets.
							boolean wbObjFoundInOrganization = true;
							for (IUser usr : users)
							{
								User usr_doxis = orgMapper.findDoxisPerson(usr.getId());
								if (null != usr_doxis)
								{
									// The mapped person's id, as a string, is looked up as the
									// workbasket GUID.
									String usr_guid = String.valueOf(usr_doxis.getId());
									IWFWorkBasket wBasket = ((WFSession) wfSession).getWorkBaskets().getItemByGUID(usr_guid);
									if (null != wBasket)
									{										
										if (wbObjFoundInOrganization)
										{
											tmp.add(wbObj);
											wbObjFoundInOrganization = false;
										}
										// Member baskets carry the same unit as their
										// organizational element and no owner names, since
										// addUserInfos is false.
										wbObj.getOrganizationalElement().getUsersWithWorkBasket().add(createWorkBasketObject(parent, wBasket, units_aktuell, false));
									}
								}
							}							
						}
					}
					
				}
				if(!tmp.isEmpty())
				{
					// Workbaskets nach Anzeigename sortieren
					Collections.sort(tmp, new Comparator<WorkBasketObject>()
					{
						@Override
						public int compare(WorkBasketObject o1, WorkBasketObject o2)
						{
							return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
						}
					});
					organizationRolesAndUnits.addAll(tmp);
				}
			}

			IRole roles[] = docServer.getRoles(ntsession);
			if(roles!=null)
			{
				CrossVector<WorkBasketObject> tmp= new CrossVector<WorkBasketObject>();
				for(int i=0;i<roles.length;i++)
				{
					IRole role_aktuell = roles[i];
					IWFWorkBasket workBasket = orgMapper.getReceiverWorkBasket(role_aktuell);
					WorkBasketObject wbObj = createWorkBasketObject(parent, workBasket, role_aktuell, false);
					
					if (null != workBasket)
					{
						// Adds a fresh object built from the same arguments; wbObj itself is used
						// only in the member branch.
						tmp.add(createWorkBasketObject(parent, workBasket, role_aktuell, false));
					}
					else
					{
						IUser[] users =  null;
						if (role_aktuell != null)
						{
							users = role_aktuell.getUserMembers();
						}
						if (null != users)
						{
							boolean wbObjFoundInOrganization = true;
							for (IUser usr : users)
							{
								User usr_doxis = orgMapper.findDoxisPerson(usr.getId());
								if (null != usr_doxis)
								{
									String usr_guid = String.valueOf(usr_doxis.getId());
									IWFWorkBasket wBasket = ((WFSession) wfSession).getWorkBaskets().getItemByGUID(usr_guid);
									if (null != wBasket)
									{										
										if (wbObjFoundInOrganization)
										{
											tmp.add(wbObj);
											wbObjFoundInOrganization = false;
										}
										wbObj.getOrganizationalElement().getUsersWithWorkBasket().add(createWorkBasketObject(parent, wBasket, role_aktuell, false));
									}
								}
							}							
						}
					}
					
				}
				if(!tmp.isEmpty())
				{
					// Workbaskets nach Anzeigename sortieren
					Collections.sort(tmp, new Comparator<WorkBasketObject>()
					{
						@Override
						public int compare(WorkBasketObject o1, WorkBasketObject o2)
						{
							return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
						}
					});
					organizationRolesAndUnits.addAll(tmp);
				}
			}

			
		}
		long end = System.currentTimeMillis();
		LOG.debug("Fetching RolesAndUnits ends:Total time=["+(end-start)+"ms] ");
		// Set on every path that reaches here, including when wfSession was null or no units or
		// roles came back, so each later call returns this list without querying again.
		bInitRolesAndUnits = true;
		return organizationRolesAndUnits;
	}
	
	public boolean hasPersonalWorkbasket()
	{
		// Triggers the lazy load; false when the list is empty.
		return getWorkBasketObjects().stream().anyMatch(WorkBasketObject::isPersonal);
	}
	
	/**
	 * Prüft, ob ein Workbasket in WorkflowSession existiert.
	 * 
	 * @param workbasketId Id des gesuchten Workbaskets.
	 */
	public boolean hasWorkbasket(String workbasketId)
	{
		// Objects.equals lets a null id match a basket whose id is null instead of throwing.
		return getWorkBasketObjects().stream().anyMatch(wb -> Objects.equals(wb.getId(),workbasketId));
	}
	
	/**
	 * Counters are refreshed on every call, but the list itself is loaded only once. The emptiness
	 * check also guards refreshWorkItemCount, which calls wfSession directly: a non-empty list
	 * means the session was non-null when the list was loaded.
	 */
	public CrossVector<WorkBasketObject> getWorkBaskets() throws BpmLineException
	{
		CrossVector<WorkBasketObject> workbaskets = getWorkBasketObjects();
		if(CollectionUtils.isNotEmpty(workbaskets))
		{
			refreshWorkItemCount(workbaskets);
		}

		return workbaskets;
	}
	
	/**
	 * Collects only filters 1, 4 and 2, without owner checks or owner names, and sorts them all
	 * together by display name, so own baskets mix with foreign ones. Example: own "Tasks" and
	 * foreign "accounting" sort as accounting, Tasks. As in getOrganization, scripted names
	 * replace display names only after sorting.
	 */
	private CrossVector<WorkBasketObject> createWorkBasketObjects(IWFWorkBaskets workBaskets) throws BpmLineException, EvitaWebException
	{
		CrossVector<WorkBasketObject> tmp = new CrossVector<WorkBasketObject>();
		IWFWorkBasket[] allPersonal, foreignGroupAccess, foreignPersonalAccess;
		// Filter: 1 = eigene, 4 = fremde Personen mit Zugriff, 2 = fremde Gruppen mit Zugriff
		allPersonal = workBaskets.getItemsByFilter(1L);
		foreignPersonalAccess = workBaskets.getItemsByFilter(4L);
		foreignGroupAccess = workBaskets.getItemsByFilter(2L);
	

		int w1, w2, w3;
		w1 = 0;
		for (int i=0; i<allPersonal.length; i++)
		{
			tmp.add(createWorkBasketObject(parent, allPersonal[i],null,false));
			w1 = i+1;
		}
		LOG.debug("Number of personal wb="+w1);
		w2 = 0;
		for (int i=0; i<foreignPersonalAccess.length; i++)
		{
			tmp.add(createWorkBasketObject(parent, foreignPersonalAccess[i],null,false));
			w2 = i+1;
		}
		LOG.debug("Number of foreignPersonalWithAccessWBs=" +w2);
		w3 = 0;
		for (int i=0; i<foreignGroupAccess.length; i++)
		{
			tmp.add(createWorkBasketObject(parent, foreignGroupAccess[i],null,false));
			w3 = i+1;
		}
		LOG.debug("Number of foreignWorkGroupWithAccessWBs=" +w3);
		LOG.debug("Total Number of WBs=" + (w1 + w2 + w3));


		tmp.sort( (o1, o2) -> o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()) );
		if (map == null)
		{
			GlobalScripting gs = parent.getGlobalScripting();
			if (gs != null) map = gs.onShowWorkBasketsInNavigationTree();
		}

		if (map != null)
		{
			for (WorkBasketObject wbObj : tmp)
			{
				String s = wbObj.getName();
				String anzuzeigenderName = map.get(s);
				if (anzuzeigenderName != null) wbObj.setDisplayName(anzuzeigenderName);
			}
		}
	
		return tmp;
	}
	
	/**
	 * Returns null when there is no parent web session. Otherwise it returns the entry stored
	 * under id, creating and storing an empty one on first request, so repeated calls with one id
	 * share one object. The cast requires the entry under that id to be a workbasket tab object.
	 */
	public WorkbasketTabCacheObject getWorkBasketTabFromCache(String id)
	{
		WorkbasketTabCacheObject workbasketTabCache=null;
		if (parent != null)
		{
			SessionCache cache=parent.getCache();
			if (cache.getTabCache().containsKey(id))
			{
				workbasketTabCache=(WorkbasketTabCacheObject) cache.getTabCache().get(id);
			}
			else
			{
				workbasketTabCache=new WorkbasketTabCacheObject();
				cache.getTabCache().put(id, workbasketTabCache);
			}
		}
		return workbasketTabCache;
	}
	
	/**
	 * @return Die mit diesem User angemeldeten Workflow Server
	 */
	public List<WorkFlowServerDefinition> getWorkflowServers()
	{
		return workflowServers;
	}
	
	public IWFSession getWorkflowSession()
	{
		return wfSession;
	}
	
	/**
	 * Prüft, ob Workflow Server hinterlegt sind.
	 * 
	 * @return {@code true}, wenn mindestens ein Workflow Server hinterlegt ist.
	 */
	public boolean isWorkFlowEnabled()
	{
		return workflowServers != null && !workflowServers.isEmpty();
	}
	
	/**
	 * Runs the test once; later calls return the stored result. Servers are tried in list order,
	 * stopping at the first where testServer returns true and the setup calls after it do not
	 * throw. Example: A throws without the terminate flag and B tests true, so the result is true.
	 * If a failing server has the terminate flag, the exception leaves before the cache flags are
	 * set, so the next call tests again.
	 */
	public boolean isWorkFlowServerResponding() throws EvitaWebException
	{
		if (!bInitWorkFlowServerResponding)
		{
			boolean complete = false;
			IWFFrame wfServer = null;
			// Without configured servers, or when no frame can be created, the stored result is
			// false.
			if (isWorkFlowEnabled())
			{
				try
				{
					wfServer = WFClassFactory.createFrame();
				}
				catch (BpmLineException e)
				{
					LOG.error("", e);
				}
				if (wfServer != null)
				{
					for (WorkFlowServerDefinition workFlowServerDefinition : workflowServers)
					{
						String workFlowServerName = workFlowServerDefinition.getWorkFlowServerName();
						String workFlowServerPort = workFlowServerDefinition.getWorkFlowServerPort();
						try
						{
							complete = wfServer.testServer(workFlowServerName, workFlowServerPort);
							wfServer.setServer(workFlowServerName);
							wfServer.setSystem(workFlowServerPort);
							wfServer.getServerVersion();
						}
						catch (BpmLineException ex)
						{
							complete = false;
							LOG.error("Workflow server.... [ " + workFlowServerName +"," + workFlowServerPort+" ] is not responding.....", ex);
							if (workFlowServerDefinition.isTerminateLoginIfWFLoginIsUnsuccessful())
							{
								throw new EvitaWebException(ex);
							}
						}
						if (complete)
						{
							break;
						}
					}
				}
			}
			isWorkFlowServerResponding = complete;
			bInitWorkFlowServerResponding = true;
		}
		return isWorkFlowServerResponding;
	}
	
	/**
	 * Unlocks every open work item, then logs out of the workflow session; without a session
	 * nothing happens. A BpmLineException from any unlock stops the loop and skips the session
	 * logout, and it is only logged, so callers see no failure.
	 */
	public void logout()
	{
		try
		{
			if (wfSession != null)
			{
				// Alle gelockten Workitems wieder unlocken
				if (openWorkItemsList != null && openWorkItemsList.getOpenWorkItems() != null)
				{
					// Iterates over a copy of the map's values, not the live map.
					List<IWFWorkItem> tmp = new ArrayList<IWFWorkItem>();
					Map<String,IWFWorkItem> openWorkItems = openWorkItemsList.getOpenWorkItems();
					if (openWorkItems != null)
					{
						tmp.addAll(openWorkItems.values());
						
						for (IWFWorkItem workItem : tmp)
						{
							unlockWorkitem(workItem);
						}
					}
				}
				wfSession.logout();
			}
		}
		catch (BpmLineException ex)
		{
			LOG.error("Fehler beim Logout am Workflowserver.", ex);
		}
	}
	
	/**
	 * Each count query runs only when the user preferences ask for that counter; the all-items
	 * count serves both the all-tasks and the not-suspended setting, and a counter that is
	 * switched off is left unchanged on every object. Results are read by list position, so each
	 * returned array needs at least one entry per id, in getWorkbasketIds order. Example: ids [a,
	 * b] with counts [3, 0] give a the count 3 and b the count 0.
	 */
	private void refreshWorkItemCount(CrossVector<WorkBasketObject> wbList) throws BpmLineException
	{
		String[] workbasketIds = getWorkbasketIds(wbList);
		
		UserPreferences userPreferences = parent.getUserPreferences();
		int[] workItemCount = null;
		
		if(userPreferences.isShowTaskCounterForAllTasks() || userPreferences.isShowTaskCounterForNotSuspendedTasks())
		{
			workItemCount = wfSession.getCountOfAllWorkItems(workbasketIds);
		}
		
		int[] newWorkItemCount = null;
		if(userPreferences.isShowTaskCounterForNewTasks())
		{
			newWorkItemCount = wfSession.getCountOfNewWorkItems(workbasketIds);
		}
		
		int[] countOfSuspendedWorkItems = null;
		if(userPreferences.isShowTaskCounterForSuspendedTasks())
		{
			countOfSuspendedWorkItems = wfSession.getCountOfSuspendedWorkItems(workbasketIds);
		}
		
		for(int i = 0; i < wbList.size(); i++)
		{
			WorkBasketObject workBasketObject = wbList.get(i);
			
			if(workItemCount != null)
			{
				workBasketObject.setCountOfAllWorkItems(workItemCount[i]);
			}
			
			if(newWorkItemCount != null)
			{
				workBasketObject.setCountOfNewWorkItems(newWorkItemCount[i]);
			}
			
			if(countOfSuspendedWorkItems != null)
			{
				workBasketObject.setCountOfSuspendedWorkItems(countOfSuspendedWorkItems[i]);
			}
		}
	}
	
	private static String[] getWorkbasketIds(CrossVector<WorkBasketObject> workbaskets)
	{
		// Ids in list order, which refreshWorkItemCount relies on to match counts back to baskets.
		return workbaskets.stream().map(WorkBasketObject::getId).toArray(String[]::new);
	}

	public void setOpenWorkItemsList(OpenWorkItemsList openWorkItemsList)
	{
		this.openWorkItemsList = openWorkItemsList;
	}
	
	public void setWorkflowServers(List<WorkFlowServerDefinition> workflowServers)
	{
		this.workflowServers = workflowServers;
	}
	
	public void setWorkflowSession(IWFSession wfSession)
	{
		// Must be set before the first workbasket lookup, because the lazy list reads this field
		// once and keeps its result.
		this.wfSession = wfSession;
	}
	
	@Override
	public String toString()
	{
		// Returns the server version when a session exists and the call succeeds; otherwise the
		// error is logged and the default Object string is returned.
		if(wfSession != null)
		{
			try
			{
				return wfSession.getServerVersion();
			}
			catch (BpmLineException ex)
			{
				LOG.error("", ex);
			}
		}
		
		return super.toString();
	}
	
	/**
	 * Failures while reading the GUID or display name for the log are swallowed so that the unlock
	 * still runs; a failure of the unlock itself is passed on to logout.
	 */
	private void unlockWorkitem(IWFWorkItem workitem) throws BpmLineException
	{
		try
		{
			LOG.debug("Unlocking workItem ["+workitem.getGUID()+"]/"+
			          " Workitem display Name=["+workitem.getDisplayName()+"]");
		}
		catch(BpmLineException ex)
		{
			LOG.error("", ex);
		}
		WorkFlowHelper.unlockWI(parent, workitem);
	}
}
