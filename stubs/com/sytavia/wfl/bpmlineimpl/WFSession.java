// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import com.sytavia.wfl.bpmline.BpmLineException;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.blueline.IDocument;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;
import com.sytavia.wfl.bpmline.api.IWFDocumentReferences;
import com.sytavia.wfl.bpmline.api.IWFProcessCreationContext;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersion;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersions;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFQuerySync;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBaskets;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.util.OrgMapper;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import com.sytavia.wfl.framework.api.ApiServer;
import com.sytavia.wfl.framework.base.ApiException;
import com.sytavia.wfl.framework.base.ApiServerException;
import com.sytavia.wfl.framework.base.FrameworkException;
import com.sytavia.wfl.framework.base.Password;
import com.sytavia.wfl.framework.obj.Session;

/**
 * A user's session on the in-memory workflow server: its work baskets are the workbaskets of the
 * user's roles, its work items the open tasks stored in them.
 */
public class WFSession implements IWFSession
{
	private final String login;
	private final ApiServer apiServer;
	private final Session doxisSession;
	private final Session systemSession;
	private final StandInBean localeConfiguration = new StandInBean()
	{
	};
	/** Starts the ids of its work items, which stand apart from the tasks of the document server's BPM service (its work baskets have numbers, see {@link #storeId}). */
	public static final String ID_PREFIX = "WF_";
	private boolean alive = true;
	private boolean webClient;
	private boolean organizationLoaded;

	/**
	 * Creates the session of a user.
	 * @param login the user's login
	 * @param apiServer the server connection
	 * @throws BpmLineException if the technical log-on fails
	 */
	public WFSession(String login, ApiServer apiServer) throws BpmLineException
	{
		this.login = login;
		this.apiServer = apiServer;
		this.doxisSession = new Session(apiServer, login);
		try
		{
			this.systemSession = new Session(apiServer, 6, new Password(login));
		}
		catch (ApiException | ApiServerException | FrameworkException e)
		{
			throw new BpmLineException(e.getMessage());
		}
	}

	private static MemoryStore store()
	{
		return MemoryStore.get();
	}

	/**
	 * Switches the session's cache of workflow objects. The in-memory session keeps no cache: it
	 * reads the store on every call, so either setting gives current objects.
	 * @param useCache whether to cache
	 */
	public void setInternalCache(boolean useCache)
	{
		// nothing is cached, see above
	}

	/**
	 * Returns the login of the session's user.
	 * @return the login
	 */
	public String getLogin()
	{
		return login;
	}

	/**
	 * Returns the server connection.
	 * @return the connection
	 */
	public ApiServer getApiServer()
	{
		return apiServer;
	}

	/**
	 * Returns the user's framework session.
	 * @return the session
	 */
	public Session getDoxisSession()
	{
		return doxisSession;
	}

	/**
	 * Returns the technical framework session.
	 * @return the session
	 */
	public Session getDoxisSystemSession()
	{
		return systemSession;
	}

	/**
	 * Returns the locale settings (date format, locale) of the session.
	 * @return the settings
	 */
	public WFLocaleConfiguration getLocaleConfiguration()
	{
		return localeConfiguration.as(WFLocaleConfiguration.class);
	}

	/**
	 * Returns the mapper between the document server's organisation and the workbaskets.
	 * @return the mapper
	 */
	public OrgMapper getMapper()
	{
		return new OrgMapper(this);
	}

	/**
	 * Loads the organisation; the in-memory organisation is always loaded.
	 */
	public void loadITAOrga()
	{
		organizationLoaded = true;
	}

	/**
	 * Tells whether the session is still logged on.
	 * @return true until logout
	 */
	public boolean isAlive() throws BpmLineException
	{
		return alive;
	}

	/**
	 * Marks the session as used by the web client.
	 * @param webClient true for the web client
	 */
	public void setWebClient(boolean webClient)
	{
		this.webClient = webClient;
	}

	@Override
	public void logout() throws BpmLineException
	{
		alive = false;
		doxisSession.logout();
		systemSession.logout();
	}

	/** The in-memory data is always current. */
	@Override
	public void refresh()
	{
		alive = alive && store() != null;
	}

	/** Locks are not kept apart from the tasks, so they are always current. */
	@Override
	public void refreshLockInfos()
	{
		refresh();
	}

	@Override
	public String getServerVersion()
	{
		return "in-memory" + (webClient ? " (web client)" : "") + (organizationLoaded ? ", organisation loaded" : "");
	}

	/**
	 * Returns the workbasket or task id of the store behind a work basket or work item id of this
	 * server: a work basket's id is its number, its place among the store's workbaskets counted from 1
	 * as the framework's actors count them ({@link com.sytavia.wfl.framework.obj.Actor#getRealActor}),
	 * a work item's the store's id after {@link #ID_PREFIX} (the document server's BPM service has the bare ids).
	 * @param id a work basket or work item id of this server or a store id
	 * @return the store's id
	 */
	private static String storeId(String id)
	{
		List<String> ids = new ArrayList<String>(store().workbaskets.keySet());
		if (id != null && id.matches("[1-9][0-9]{0,8}") && Integer.parseInt(id) <= ids.size())
		{
			return ids.get(Integer.parseInt(id) - 1);
		}
		return id != null && id.startsWith(ID_PREFIX) ? id.substring(ID_PREFIX.length()) : id;
	}

	/**
	 * Returns a work basket object for a stored workbasket.
	 * @param id the workbasket id (of the store or of this server)
	 * @return the work basket, or null
	 */
	public IWFWorkBasket workBasket(final String id)
	{
		final MemoryStore.Workbasket w = store().workbaskets.get(storeId(id));
		if (w == null)
		{
			return null;
		}
		StandInBean b = new StandInBean()
		{
			/** Its number (see storeId). */
			String getId()
			{
				return String.valueOf(new ArrayList<String>(store().workbaskets.keySet()).indexOf(w.id) + 1);
			}

			String getName()
			{
				return w.name;
			}

			String getDisplayString()
			{
				return w.name;
			}

			/** A role's work basket is a group work basket (1 personal, 2 group, 4 foreign). */
			int getType()
			{
				return 2;
			}

			boolean checkRights(long right)
			{
				return store().workbasketsOf(login).contains(w);
			}

			/** Locks are not kept apart from the tasks, so they are always current. */
			void refreshLockInfos()
			{
			}

			/** Its open work items of the working status set (active 110, suspended 128), up to the hit limit. */
			com.sytavia.wfl.bpmline.api.IWFWorkBasketContent getWorkBasketContent()
			{
				return new StandInBean()
				{
					void refresh(boolean all)
					{
						// the items are read from the store when asked for
					}

					long getWorkItemTotalCount()
					{
						return items(0).size();
					}

					/** Its open work items of the working status set, up to the limit (0: all). */
					private List<IWFWorkItem> items(int limit)
					{
						Integer status = (Integer) props.get("WorkingStatus");
						List<IWFWorkItem> l = new ArrayList<IWFWorkItem>();
						for (MemoryStore.StoredTask t : store().tasksIn(w.id))
						{
							if ((status == null || (status & (suspended(t) ? 128 : 110)) != 0) && (limit <= 0 || l.size() < limit))
							{
								l.add(getWorkItem(t.id));
							}
						}
						return l;
					}

					com.sytavia.wfl.bpmline.api.IWFWorkItems getWorkItems()
					{
						Integer limit = (Integer) props.get("HitLimit");
						final List<IWFWorkItem> l = items(limit == null ? 0 : limit);
						return new StandInBean()
						{
							long getCount()
							{
								return l.size();
							}

							IWFWorkItem getItem(int i)
							{
								return l.get(i);
							}

							IWFWorkItem getItemByGUID(String guid) throws BpmLineException
							{
								for (IWFWorkItem i : l)
								{
									if (i.getGUID().equals(guid))
									{
										return i;
									}
								}
								return null;
							}
						}.as(com.sytavia.wfl.bpmline.api.IWFWorkItems.class);
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFWorkBasketContent.class);
			}
		};
		return b.as(IWFWorkBasket.class);
	}

	@Override
	public IWFWorkBaskets getWorkBaskets()
	{
		final List<IWFWorkBasket> l = new ArrayList<IWFWorkBasket>();
		for (MemoryStore.Workbasket w : store().workbasketsOf(login))
		{
			l.add(workBasket(w.id));
		}
		return new StandInBean()
		{
			long getCount()
			{
				return l.size();
			}

			IWFWorkBasket getItem(long i)
			{
				return l.get((int) i);
			}

			/** Filter 1: the user's own work baskets; the in-memory server grants no access to others' (filters 2, 4). */
			IWFWorkBasket[] getItemsByFilter(long filter)
			{
				return filter == 1L ? l.toArray(new IWFWorkBasket[0]) : new IWFWorkBasket[0];
			}

			IWFWorkBasket getItemByGUID(String id) throws BpmLineException
			{
				for (IWFWorkBasket b : l)
				{
					if (b.getId().equals(id))
					{
						return b;
					}
				}
				return null;
			}
		}.as(IWFWorkBaskets.class);
	}

	/**
	 * Returns the open task with that id as work item.
	 * @param id the work item id (of this server or of the store)
	 * @param lock whether to lock it (the in-memory server locks by setLockWF only)
	 * @return the work item, or null
	 */
	public IWFWorkItem getWorkItem(String id, boolean lock)
	{
		final MemoryStore.StoredTask t = store().tasks.get(storeId(id));
		if (t == null)
		{
			return null;
		}
		return new StandInBean()
		{
			String getId()
			{
				return ID_PREFIX + t.id;
			}

			/** The hit lists of work item searches key their rows by it. */
			String getGUID()
			{
				return ID_PREFIX + t.id;
			}

			/** When it arrived: when the task was created. */
			String getReceivedDate()
			{
				return String.valueOf(t.created);
			}

			/** The name of its process instance, as its tab shows it. */
			String getDisplayName() throws BpmLineException
			{
				return getProcessInstance().getDisplayName();
			}

			/** Its lock, if any: info 1 when the session's user holds it, 2 when another user does. */
			com.sytavia.wfl.bpmline.api.IWFWILockInfos getLockInfos()
			{
				final String holder = t.lockedBy;
				return new StandInBean()
				{
					long getCount()
					{
						return holder == null ? 0 : 1;
					}

					com.sytavia.wfl.bpmline.api.IWFWILockInfo getItem(int i)
					{
						return new StandInBean()
						{
							int getInfo()
							{
								return holder.equals(login) ? 1 : 2;
							}
						}.as(com.sytavia.wfl.bpmline.api.IWFWILockInfo.class);
					}

					boolean isForeignLocked()
					{
						return holder != null && !holder.equals(login);
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFWILockInfos.class);
			}

			com.sytavia.wfl.bpmline.api.IWFLockEntries getLockEntries()
			{
				return lockEntries(t.lockedBy);
			}

			/** Locks it for the session's user unless another user holds it; the state tells whether the user holds it. */
			com.sytavia.wfl.bpmline.api.IWFLockState setLockWF(int mode)
			{
				synchronized (store())
				{
					if (t.lockedBy == null)
					{
						t.lockedBy = login;
					}
				}
				final boolean locked = login.equals(t.lockedBy);
				return new StandInBean()
				{
					boolean isLocked()
					{
						return locked;
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFLockState.class);
			}

			/** Releases the lock the session's user holds. */
			void releaseLockWF(int mode)
			{
				synchronized (store())
				{
					if (login.equals(t.lockedBy))
					{
						t.lockedBy = null;
					}
				}
			}

			String getProcessInstanceId()
			{
				return t.processInstanceId;
			}

			IWFWorkBasket getCurrentWorkBasket()
			{
				return workBasket(t.workbasketId);
			}

			IWFProcessInstance getProcessInstance()
			{
				return WFSession.this.getProcessInstance(t.processInstanceId, false);
			}

			/** The values of its process instance, as the hit lists show them. */
			com.sytavia.wfl.bpmline.api.IWFDescriptors getDescriptorsWF()
			{
				return descriptors(t.processInstanceId);
			}

			/** A work item lies in one work basket only. */
			boolean hasParallelActors()
			{
				return false;
			}

			/** The step of the process the task's work basket stands for. */
			com.sytavia.wfl.bpmline.api.IWFProcessStep getCurrentProcessStep()
			{
				return processStep(t.workbasketId);
			}

			/** 128 (suspended) while on resubmission, else 0. */
			int getWorkingStatus()
			{
				return suspended(t) ? 128 : 0;
			}

			/** Puts it on resubmission in the receiver's work basket until the date. */
			void suspend(com.sytavia.wfl.bpmline.api.IWFReceiver receiver, java.util.Date resumeDate, String infoText) throws BpmLineException
			{
				t.workbasketId = storeId(receiver.getId());
				t.resumeDate = resumeDate;
			}

			void resume()
			{
				t.resumeDate = null;
			}

			/** It moves to the first receiver's work basket (one work basket only, see hasParallelActors) with the info text for its history. */
			void delegateWI(com.sytavia.wfl.bpmline.api.IWFReceivers receivers, String infoText, boolean keepCopy) throws BpmLineException
			{
				String target = storeId(receivers.getItem(0).getId());
				t.infoText = infoText;
				store().send(t, store().workbaskets.containsKey(target) ? target : com.sytavia.blueline.bpm.MemoryBpmService.workbasketIdOf(target));
			}

			/** The task leaves the store: its work basket, the searches and its process instance. */
			void delete()
			{
				com.sytavia.blueline.bpm.MemoryBpmService.deleteTask(t.id);
			}

			/** A copy to inform the receiver lands in its work basket. */
			void sendCopy(com.sytavia.wfl.bpmline.api.IWFReceiver receiver, String infoText) throws BpmLineException
			{
				com.sytavia.blueline.bpm.MemoryBpmService.sendCopy(t.id, storeId(receiver.getId()));
			}
		}.as(IWFWorkItem.class);
	}

	/**
	 * Returns the lock entries of a lock: one with the holder's name, lock info 1 when the session's
	 * user holds it, 2 when another user does.
	 * @param holder login of the user who holds the lock, or null for none
	 * @return the entries
	 */
	private com.sytavia.wfl.bpmline.api.IWFLockEntries lockEntries(final String holder)
	{
		return new StandInBean()
		{
			long getCount()
			{
				return holder == null ? 0 : 1;
			}

			com.sytavia.wfl.bpmline.api.IWFLockEntry getItem(long i)
			{
				return new StandInBean()
				{
					String getUserName()
					{
						return store().users.get(holder).name;
					}

					int getLockInfo()
					{
						return holder.equals(login) ? 1 : 2;
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFLockEntry.class);
			}
		}.as(com.sytavia.wfl.bpmline.api.IWFLockEntries.class);
	}

	@Override
	public IWFWorkItem getWorkItem(String id)
	{
		return getWorkItem(id, false);
	}

	/**
	 * Tells whether a process instance with that id has tasks.
	 * @param id the id
	 * @return true if it exists
	 */
	public boolean ifProcessInstanceExists(String id)
	{
		for (MemoryStore.StoredTask t : store().tasks.values())
		{
			if (t.processInstanceId.equals(id))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the process instance with that id.
	 * @param id the id
	 * @param lock whether to lock it (the in-memory server does not lock)
	 * @return the instance, or null
	 */
	public IWFProcessInstance getProcessInstance(final String id, boolean lock)
	{
		return !ifProcessInstanceExists(id) ? null : new StandInBean()
		{
			/** The instance's documents as changed since it was read; stored by commit. */
			private List<String> documentIds;

			String getId()
			{
				return id;
			}

			String getGUID()
			{
				return id;
			}

			/** Its open work items. */
			com.sytavia.wfl.bpmline.api.IWFWorkItems getWorkItems()
			{
				final List<IWFWorkItem> l = new ArrayList<IWFWorkItem>();
				synchronized (store())
				{
					for (MemoryStore.StoredTask t : store().tasks.values())
					{
						if (t.processInstanceId.equals(id) && !t.finished)
						{
							l.add(getWorkItem(t.id));
						}
					}
				}
				return new StandInBean()
				{
					long getCount()
					{
						return l.size();
					}

					IWFWorkItem getItem(int i)
					{
						return l.get(i);
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFWorkItems.class);
			}

			IWFProcessDefinition getProcessDefinition()
			{
				for (MemoryStore.StoredTask t : store().tasks.values())
				{
					if (t.processInstanceId.equals(id) && store().processes.containsKey(t.processId))
					{
						return processDefinition(store().processes.get(t.processId));
					}
				}
				return null;
			}

			com.sytavia.wfl.bpmline.api.IWFDescriptors getDescriptorsWF()
			{
				return noDescriptors(getDisplayName());
			}

			/** The context it was created in: its process definition (the scripts are found by it). */
			IWFProcessCreationContext getProcessCreationContext()
			{
				final StandInBean definition = StandInBean.of(getProcessDefinition());
				return new StandInBean()
				{
					com.sytavia.blueline.bpm.IProcessDefinition getProcessDefinition()
					{
						return definition == null ? null : definition.as(com.sytavia.blueline.bpm.IProcessDefinition.class);
					}
				}.as(IWFProcessCreationContext.class);
			}

			/** The history of the stored tasks: each task's arrival in its work basket. */
			com.sytavia.wfl.bpmline.api.IWFHistoryEvents getHistoryEvents()
			{
				final List<com.sytavia.wfl.bpmline.api.IWFHistoryEvent> l = new ArrayList<com.sytavia.wfl.bpmline.api.IWFHistoryEvent>();
				synchronized (store())
				{
					for (MemoryStore.StoredTask t : store().tasks.values())
					{
						if (t.processInstanceId.equals(id))
						{
							l.add(receivedEvent(t));
						}
					}
				}
				return new StandInBean()
				{
					int getCount()
					{
						return l.size();
					}

					com.sytavia.wfl.bpmline.api.IWFHistoryEvent getItem(int i)
					{
						return l.get(i);
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFHistoryEvents.class);
			}

			/** The lock of its locked work item, if any. */
			com.sytavia.wfl.bpmline.api.IWFLockEntries getLockEntries()
			{
				String holder = null;
				synchronized (store())
				{
					for (MemoryStore.StoredTask t : store().tasks.values())
					{
						if (t.processInstanceId.equals(id) && t.lockedBy != null)
						{
							holder = t.lockedBy;
						}
					}
				}
				return lockEntries(holder);
			}

			/** Read (1) and delete (2) as the users file gives the user the objects' permissions read and delete. */
			long getAccessRights()
			{
				return (store().allowed(login, "object.read") ? 1L : 0L) | (store().allowed(login, "object.delete") ? 2L : 0L);
			}

			/** The user has every right on an instance with an open work item in one of the user's work baskets. */
			boolean checkRights(long right)
			{
				synchronized (store())
				{
					for (MemoryStore.StoredTask t : store().tasks.values())
					{
						if (t.processInstanceId.equals(id) && !t.finished && store().workbasketsOf(login).contains(store().workbaskets.get(t.workbasketId)))
						{
							return true;
						}
					}
				}
				return false;
			}

			/** The name of the instance's process type. */
			String getDisplayName()
			{
				for (MemoryStore.StoredTask t : store().tasks.values())
				{
					if (t.processInstanceId.equals(id) && store().processes.containsKey(t.processId))
					{
						return store().processes.get(t.processId).name;
					}
				}
				return null;
			}

			IWFDocumentReferences getDocumentReferences()
			{
				if (documentIds == null)
				{
					documentIds = new ArrayList<String>();
					synchronized (store())
					{
						// all tasks of an instance carry its documents
						for (MemoryStore.StoredTask t : store().tasks.values())
						{
							if (t.processInstanceId.equals(id))
							{
								documentIds.addAll(t.objectIds);
								break;
							}
						}
					}
				}
				return documentReferences(documentIds);
			}

			/** The in-memory data is always current. */
			void refresh()
			{
			}

			void commit()
			{
				if (documentIds != null)
				{
					synchronized (store())
					{
						for (MemoryStore.StoredTask t : store().tasks.values())
						{
							if (t.processInstanceId.equals(id))
							{
								t.objectIds.clear();
								t.objectIds.addAll(documentIds);
							}
						}
					}
				}
			}
		}.as(IWFProcessInstance.class);
	}

	/**
	 * Returns the document references over a list of document ids; the first is the main document.
	 * @param ids the ids, changed by the references
	 * @return the references
	 */
	private static IWFDocumentReferences documentReferences(final List<String> ids)
	{
		return new StandInBean()
		{
			int getCount()
			{
				return ids.size();
			}

			IWFDocumentReference getItem(int i)
			{
				return documentReference(ids, ids.get(i));
			}

			IWFDocumentReference addNewDocument(IDocument document)
			{
				ids.add(document.getDocumentID().getID());
				return documentReference(ids, document.getDocumentID().getID());
			}

			void remove(IWFDocumentReference reference) throws BpmLineException
			{
				ids.remove(reference.getGUID());
			}

			IWFDocumentReference getMainDocument()
			{
				return ids.isEmpty() ? null : documentReference(ids, ids.get(0));
			}

			void setMainDocument(IWFDocumentReference reference) throws BpmLineException
			{
				if (ids.remove(reference.getGUID()))
				{
					ids.add(0, reference.getGUID());
				}
			}
		}.as(IWFDocumentReferences.class);
	}

	private static IWFDocumentReference documentReference(final List<String> ids, final String id)
	{
		return new StandInBean()
		{
			String getGUID()
			{
				return id;
			}

			String getExternalDocumentID()
			{
				return id;
			}

			boolean isMain()
			{
				return !ids.isEmpty() && ids.get(0).equals(id);
			}
		}.as(IWFDocumentReference.class);
	}

	@Override
	public IWFProcessInstance getProcessInstance(String id)
	{
		return getProcessInstance(id, false);
	}

	@Override
	public IWFProcessDefinitions getProcessDefinitions()
	{
		final List<IWFProcessDefinition> l = new ArrayList<IWFProcessDefinition>();
		for (final MemoryStore.ProcessDef p : store().processes.values())
		{
			l.add(processDefinition(p));
		}
		return new StandInBean()
		{
			long getCount()
			{
				return l.size();
			}

			IWFProcessDefinition getItem(long i)
			{
				return l.get((int) i);
			}

			IWFProcessDefinition getItemByGUID(String id)
			{
				MemoryStore.ProcessDef p = store().processes.get(id);
				return p == null ? null : processDefinition(p);
			}
		}.as(IWFProcessDefinitions.class);
	}

	private IWFProcessDefinition processDefinition(final MemoryStore.ProcessDef p)
	{
		return new StandInBean()
		{
			String getId()
			{
				return p.id;
			}

			/** The user has every right on a process whose steps include one of the user's work baskets. */
			boolean checkRights(long right)
			{
				for (String id : store().steps(p))
				{
					if (store().workbasketsOf(login).contains(store().workbaskets.get(id)))
					{
						return true;
					}
				}
				return false;
			}

			String getName()
			{
				return p.name;
			}

			String getDisplayString()
			{
				return p.name;
			}

			/** The steps of its version (none without a version). */
			IWFProcessSteps getProcessSteps() throws BpmLineException
			{
				return p.version == null ? null : processDefinitionVersion(p).getProcessSteps();
			}

			IWFProcessDefinitionVersions getProcessDefinitionVersions()
			{
				final List<IWFProcessDefinitionVersion> l = new ArrayList<IWFProcessDefinitionVersion>();
				if (p.version != null)
				{
					l.add(processDefinitionVersion(p));
				}
				return new StandInBean()
				{
					long getCount()
					{
						return l.size();
					}

					IWFProcessDefinitionVersion getItem(long i)
					{
						return l.get((int) i);
					}

					/** Its one version is the active one. */
					IWFProcessDefinitionVersion getActiveVersion()
					{
						return l.isEmpty() ? null : l.get(0);
					}
				}.as(IWFProcessDefinitionVersions.class);
			}
		}.as(IWFProcessDefinition.class);
	}

	/** The event "received" (type 6) of a task in its work basket, by the system (no creating actor), with the info text it was delegated with. */
	private com.sytavia.wfl.bpmline.api.IWFHistoryEvent receivedEvent(final MemoryStore.StoredTask t)
	{
		return new StandInBean()
		{
			String getEventId()
			{
				return t.id;
			}

			int getEventType()
			{
				return 6;
			}

			java.util.Date getEventDate()
			{
				return t.created;
			}

			IWFWorkBasket getOriginalActor()
			{
				return workBasket(t.workbasketId);
			}

			String getStepName()
			{
				return store().workbaskets.get(t.workbasketId).name;
			}

			String getAdditionalInfo()
			{
				return t.infoText;
			}
		}.as(com.sytavia.wfl.bpmline.api.IWFHistoryEvent.class);
	}

	/** The step of a process that a work basket stands for; it links no objects (no view dialog of its own). */
	private static com.sytavia.wfl.bpmline.api.IWFProcessStep processStep(final String workbasketId)
	{
		return new StandInBean()
		{
			private final com.sytavia.wfl.bpmline.api.IWFReceivers predefined = receivers();
			private final com.sytavia.wfl.bpmline.api.IWFReceivers adhoc = receivers();

			String getId()
			{
				return workbasketId;
			}

			String getName()
			{
				return store().workbaskets.get(workbasketId).name;
			}

			boolean isPredefinedOnly()
			{
				return false;
			}

			boolean isAdHoc()
			{
				return false;
			}

			/** The receivers a delegation adds (none predefined). */
			com.sytavia.wfl.bpmline.api.IWFReceivers getPredefinedReceivers()
			{
				return predefined;
			}

			com.sytavia.wfl.bpmline.api.IWFReceivers getAdhocReceivers()
			{
				return adhoc;
			}

			com.sytavia.wfl.bpmline.api.IWFObjectLinks getObjectLinks()
			{
				return new StandInBean()
				{
					long getCount()
					{
						return 0;
					}

					/** A step links nothing of its own: for each kind of link it takes those of its process's version (filter 2). */
					long getFilter(long kind)
					{
						return 2;
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFObjectLinks.class);
			}
		}.as(com.sytavia.wfl.bpmline.api.IWFProcessStep.class);
	}

	/** A list of receivers, kept by the object that hands it out. */
	private static com.sytavia.wfl.bpmline.api.IWFReceivers receivers()
	{
		final List<com.sytavia.wfl.bpmline.api.IWFReceiver> l = new ArrayList<com.sytavia.wfl.bpmline.api.IWFReceiver>();
		return new StandInBean()
		{
			void add(com.sytavia.wfl.bpmline.api.IWFReceiver receiver)
			{
				l.add(receiver);
			}

			void commit()
			{
				// kept in the list
			}

			long getCount()
			{
				return l.size();
			}

			com.sytavia.wfl.bpmline.api.IWFReceiver getItem(int i)
			{
				return l.get(i);
			}

			void remove(long i)
			{
				l.remove((int) i);
			}
		}.as(com.sytavia.wfl.bpmline.api.IWFReceivers.class);
	}

	/** The one version of a process definition: its steps are the workbaskets its tasks pass. */
	private static IWFProcessDefinitionVersion processDefinitionVersion(final MemoryStore.ProcessDef p)
	{
		final List<IWFProcessStep> l = new ArrayList<IWFProcessStep>();
		for (String id : store().steps(p))
		{
			l.add(workBasketStep(store().workbaskets.get(id), l.isEmpty()));
		}
		return new StandInBean()
		{
			String getId()
			{
				return p.version;
			}

			/**
			 * The filing environments (links of kind 1) and document classes (kind 2) its tasks file documents into,
			 * process.&lt;id&gt;.environments and .classes: filter 0 (all) for ANY, 3 for the listed ones, 1 for none.
			 */
			com.sytavia.wfl.bpmline.api.IWFObjectLinks getObjectLinks()
			{
				final List<String> environments = com.sytavia.sedna.client.bluelineimpl.system.Definitions.list("process." + p.id + ".environments");
				final List<String> classes = com.sytavia.sedna.client.bluelineimpl.system.Definitions.list("process." + p.id + ".classes");
				return new StandInBean()
				{
					long getFilter(long kind)
					{
						List<String> ids = kind == 1 ? environments : classes;
						return ids.isEmpty() ? 1 : ids.contains("ANY") ? 0 : 3;
					}

					long getCount()
					{
						return environments.size() + classes.size();
					}

					int getItemType(long i)
					{
						return i < environments.size() ? 1 : 2;
					}

					String getItem(long i)
					{
						return i < environments.size() ? environments.get((int) i) : classes.get((int) i - environments.size());
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFObjectLinks.class);
			}

			IWFProcessSteps getProcessSteps()
			{
				return new StandInBean()
				{
					long getCount()
					{
						return l.size();
					}

					IWFProcessStep getItem(long i)
					{
						return l.get((int) i);
					}
				}.as(IWFProcessSteps.class);
			}
		}.as(IWFProcessDefinitionVersion.class);
	}

	/** A process step: the work in a workbasket (a plain step, type 0); the start step is the process's start workbasket. */
	private static IWFProcessStep workBasketStep(final MemoryStore.Workbasket w, final boolean start)
	{
		return new StandInBean()
		{
			boolean isStart()
			{
				return start;
			}

			String getId()
			{
				return w.id;
			}

			String getName()
			{
				return w.name;
			}

			int getStepType()
			{
				return 0;
			}
		}.as(IWFProcessStep.class);
	}

	/**
	 * The in-memory workflow server gives its process instances no descriptors (their work items show
	 * the values) but their name, the descriptor PI_NAME found by its id.
	 * @param name the instance's name
	 * @return the descriptors
	 */
	private static com.sytavia.wfl.bpmline.api.IWFDescriptors noDescriptors(final String name)
	{
		return new StandInBean()
		{
			long getCount()
			{
				return 0;
			}

			com.sytavia.wfl.bpmline.api.IWFDescriptor getItemByGUIDWF(String guid)
			{
				return !"PI_NAME".equals(guid) ? null : new StandInBean()
				{
					int getValueCount()
					{
						return 1;
					}

					String getValue(long number)
					{
						return name;
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFDescriptor.class);
			}
		}.as(com.sytavia.wfl.bpmline.api.IWFDescriptors.class);
	}

	/**
	 * Returns the descriptors of a process instance that have values (server format); values
	 * changed, added or removed are stored in the instance at once.
	 * @param processInstanceId the instance's id
	 * @return the descriptors
	 */
	private static com.sytavia.wfl.bpmline.api.IWFDescriptors descriptors(final String processInstanceId)
	{
		final java.util.Map<String, com.sytavia.wfl.bpmline.api.IWFDescriptor> byId = new java.util.LinkedHashMap<String, com.sytavia.wfl.bpmline.api.IWFDescriptor>();
		for (final MemoryStore.DescriptorDef d : store().descriptors.values())
		{
			final List<String> values = new ArrayList<String>(com.sytavia.blueline.bpm.MemoryBpmService.values(processInstanceId, d.id));
			if (!values.isEmpty())
			{
				byId.put(d.id, descriptor(processInstanceId, d, values));
			}
		}
		final List<com.sytavia.wfl.bpmline.api.IWFDescriptor> list = new ArrayList<com.sytavia.wfl.bpmline.api.IWFDescriptor>(byId.values());
		return new StandInBean()
		{
			com.sytavia.wfl.bpmline.api.IWFDescriptor addNewByGUIDWF(String guid)
			{
				byId.put(guid, descriptor(processInstanceId, store().descriptors.get(guid), new ArrayList<String>()));
				return byId.get(guid);
			}

			void removeByGUID(String guid)
			{
				byId.remove(guid);
				com.sytavia.blueline.bpm.MemoryBpmService.setValues(processInstanceId, guid, new ArrayList<String>());
			}

			long getCount()
			{
				return list.size();
			}

			com.sytavia.wfl.bpmline.api.IWFDescriptor getItemWF(long number)
			{
				return list.get((int) number);
			}

			com.sytavia.wfl.bpmline.api.IWFDescriptor getItemByGUIDWF(String guid)
			{
				return byId.get(guid);
			}
		}.as(com.sytavia.wfl.bpmline.api.IWFDescriptors.class);
	}

	/** A descriptor of a process instance with its values (server format), stored in the instance when changed. */
	private static com.sytavia.wfl.bpmline.api.IWFDescriptor descriptor(final String processInstanceId, final MemoryStore.DescriptorDef d, final List<String> values)
	{
		return new StandInBean()
		{
			com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition getDescriptorDefinitionWF()
			{
				return WFDescriptorDefinitions.definition(d);
			}

			int getValueCount()
			{
				return values.size();
			}

			String getValue(long number)
			{
				return values.get((int) number);
			}

			void addValue(Object value)
			{
				values.add(String.valueOf(value));
				com.sytavia.blueline.bpm.MemoryBpmService.setValues(processInstanceId, d.id, values);
			}

			void changeValue(int i, Object value)
			{
				values.set(i, String.valueOf(value));
				com.sytavia.blueline.bpm.MemoryBpmService.setValues(processInstanceId, d.id, values);
			}
		}.as(com.sytavia.wfl.bpmline.api.IWFDescriptor.class);
	}

	private int[] count(String[] workBasketIds, boolean newOnly)
	{
		int[] n = new int[workBasketIds.length];
		for (int i = 0; i < workBasketIds.length; i++)
		{
			for (MemoryStore.StoredTask t : store().tasksIn(storeId(workBasketIds[i])))
			{
				n[i] += !newOnly || t.owner == null ? 1 : 0;
			}
		}
		return n;
	}

	@Override
	public int[] getCountOfAllWorkItems(String[] workBasketIds)
	{
		return count(workBasketIds, false);
	}

	@Override
	public int[] getCountOfNewWorkItems(String[] workBasketIds)
	{
		return count(workBasketIds, true);
	}

	/** Whether the task is on resubmission: its resume date lies ahead. */
	private static boolean suspended(MemoryStore.StoredTask t)
	{
		return t.resumeDate != null && t.resumeDate.after(new java.util.Date());
	}

	@Override
	public int[] getCountOfSuspendedWorkItems(String[] workBasketIds)
	{
		int[] n = new int[workBasketIds.length];
		for (int i = 0; i < workBasketIds.length; i++)
		{
			for (MemoryStore.StoredTask t : store().tasksIn(storeId(workBasketIds[i])))
			{
				n[i] += suspended(t) ? 1 : 0;
			}
		}
		return n;
	}

	@Override
	public IWFProcessCreationContext createProcessCreationContext()
	{
		return new StandInBean()
		{
		}.as(IWFProcessCreationContext.class);
	}

	/**
	 * A new process instance: its commit starts the process of its creation context with its values
	 * and documents as the workflow server's process instances do, its work item in the target work basket.
	 */
	@Override
	public IWFProcessInstance createProcessInstance()
	{
		return new StandInBean()
		{
			private final List<String> documentIds = new ArrayList<String>();
			private final java.util.Map<String, List<String>> values = new java.util.LinkedHashMap<String, List<String>>();
			private MemoryStore.StoredTask task;

			IWFDocumentReferences getDocumentReferences()
			{
				return documentReferences(documentIds);
			}

			/** The values given before the commit, by descriptor id. */
			com.sytavia.wfl.bpmline.api.IWFDescriptors getDescriptorsWF()
			{
				return new StandInBean()
				{
					long getCount()
					{
						return values.size();
					}

					com.sytavia.wfl.bpmline.api.IWFDescriptor getItemByGUIDWF(String guid)
					{
						return values.containsKey(guid) ? descriptor(values.get(guid)) : null;
					}

					com.sytavia.wfl.bpmline.api.IWFDescriptor addNewByGUIDWF(String guid)
					{
						values.put(guid, new ArrayList<String>());
						return descriptor(values.get(guid));
					}

					void removeByGUID(String guid)
					{
						values.remove(guid);
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFDescriptors.class);
			}

			private com.sytavia.wfl.bpmline.api.IWFDescriptor descriptor(final List<String> v)
			{
				return new StandInBean()
				{
					void addValue(Object value)
					{
						v.add(String.valueOf(value));
					}

					void changeValue(int i, Object value)
					{
						v.set(i, String.valueOf(value));
					}

					int getValueCount()
					{
						return v.size();
					}

					String getValue(long i)
					{
						return v.get((int) i);
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFDescriptor.class);
			}

			void commit() throws BpmLineException
			{
				// the definition set on the creation context (its getter answers the other API's type)
				String processId = ((IWFProcessDefinition) StandInBean.of(props.get("ProcessCreationContext")).props.get("ProcessDefinition")).getId();
				task = store().tasks.get(com.sytavia.blueline.bpm.MemoryBpmService.start(processId, values, documentIds, login));
				if (props.get("TargetWorkBasket") != null)
				{
					store().send(task, storeId(((IWFWorkBasket) props.get("TargetWorkBasket")).getId()));
				}
			}

			String getGUID()
			{
				return task == null ? "" : task.processInstanceId;
			}

			com.sytavia.wfl.bpmline.api.IWFWorkItems getWorkItems()
			{
				final IWFWorkItem item = task == null ? null : getWorkItem(task.id);
				return new StandInBean()
				{
					long getCount()
					{
						return item == null ? 0 : 1;
					}

					IWFWorkItem getItem(int i)
					{
						return item;
					}
				}.as(com.sytavia.wfl.bpmline.api.IWFWorkItems.class);
			}
		}.as(IWFProcessInstance.class);
	}

	@Override
	public IWFQuerySync createQuerySync(int kind)
	{
		return new WFQuerySync(this, kind).as(IWFQuerySync.class);
	}

	@Override
	public IWFDescriptorDefinitions getDescriptorDefinitions()
	{
		return new WFDescriptorDefinitions().as(IWFDescriptorDefinitions.class);
	}
}
