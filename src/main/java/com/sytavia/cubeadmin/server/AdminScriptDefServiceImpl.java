/*
 * Serves the admin client's script-definition screens over GWT RPC. It lists server metadata as
 * ID/name pairs for a chosen data type, such as document, directory, search and filing classes,
 * BPM and workflow workbaskets, process types, definitions, versions, steps and tasks. It also
 * loads stored DMS and workflow scripts, writes inserts, updates and deletes through the
 * preferences database's SQL helper, and exports DMS scripts as XML. Each public entry point first
 * validates the session ID against the thread-local request, then fetches the AdminSession. Any
 * failure is logged and handed to AdminServiceImpl.throwRPCException. Saving goes from saveDmsData
 * or saveWorkflowData through buildMappingAndResponse to runSQLOperations, and can optionally
 * reload the in-memory scripting afterwards.
 */
package com.sytavia.cubeadmin.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessDefinition;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.cubeadmin.client.AdminScriptDefService;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.ExportMode;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.SelectedDataType;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.TransferMode;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.cubeadmin.server.session.AdminSessionLoginCache;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersion;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersions;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBaskets;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

public class AdminScriptDefServiceImpl extends RemoteServiceServlet implements AdminScriptDefService, ICubeService {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so the static helpers requestServerDataImpl and getProcessStepsByProcessVersionGUID
	 * log through it as well.
	 */
	private static final Logger LOG = Logger.getLogger(AdminScriptDefServiceImpl.class);
	
	/**
	 * Get sql helper;
	 * @return SQLHelper
	 */
	private SQLHelper getSqlHelper() {
		// The helper is reached through the EvitaWebSession stored in the servlet context and then
		// its preferences DB manager. If either is missing the result is null, so every caller
		// must check before writing.
		EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getServletContext());
		if (evitaWebSession != null && evitaWebSession.getPreferencesDBManager() != null) {
			return evitaWebSession.getPreferencesDBManager().getSqlHelper();
		}	
		return null;
	}
	
	/**
	 * Check class name for existance
	 * @param className full class name
	 * @return true if class exist, false if not
	 */
	private boolean isClassExist(String className) {
		try {
			// Class.forName looks the name up with this servlet's class loader and initializes the
			// class. A missing class ends up in the catch block and gives false.
			Class<?> clazz = Class.forName(className);
			if (clazz != null) {
				return true;
			}
		} catch (ClassNotFoundException e) {
			LOG.error("", e);
		} 
		return false;
	}
	
	/**
	 * Build mapping and response data for user
	 * @param scriptList list of script definition
	 * @param checkClass check of class name existance
	 * @param mode transfer mode
	 * @return ResponseServerData
	 * @throws SQLException 
	 */
	private <S extends ScriptDefinitionBase> ResponseServerData<S> buildMappingAndResponse(List<S> scriptList, boolean checkClass, ScriptDefinitionHelper.TransferMode mode) throws SQLException {
	
		// The database writes run before any response object exists, so a SQLException aborts the
		// save and no response is returned.
		runSQLOperations(scriptList, mode);
		
		ResponseServerData<S> resp = new ResponseServerData<S>();
		resp.setScriptList(scriptList);
		if (checkClass) {
			// Only the first script's class name is checked, so the list must not be empty; both
			// save methods test isEmpty before calling.
			resp.setClassFounded(isClassExist(scriptList.get(0).getClassname()));
		}		
		return resp;
	}
	
	@Override
	public List<BaseObject> requestServerData(String sessionId, String userName, String password, final SelectedDataType type, String processDefinitionGuid, String processVersionGuid) throws RPCException {
		
		// The validity check runs before the session lookup, so an invalid session ID never
		// reaches the login cache.
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try {
			AdminSessionLoginCache loginCache = adminSession.getLoginCache();
			if (loginCache != null) {
				// The cached login for these credentials supplies the server connection. If there
				// is no cache or no login, nothing is queried and the empty list at the end is
				// returned.
				DoxisServer doxisServer = loginCache.getLogin(userName, password);
				if (doxisServer != null) {
					return requestServerDataImpl(type, processDefinitionGuid, processVersionGuid, adminSession, doxisServer);
				}	
			}
		} catch (RuntimeException | BpmLineException e) {
			LOG.error("Exception created in service", e);
			// If throwRPCException returns instead of throwing, control falls through to the empty
			// list below.
			AdminServiceImpl.throwRPCException(adminSession.getEwSession(), e);
		}
		return new ArrayList<BaseObject>();
	}
	
	/**
	 * Static so it can be called with a server connection obtained elsewhere. An else-if chain
	 * picks one branch by type, and each branch appends BaseObject(id, name) entries. Group header
	 * rows carry an empty ID and a localized label. Branches that keep server order or build their
	 * own sorted groups clear the sort flag. The rest get a single sort at the end.
	 */
	public static List<BaseObject> requestServerDataImpl(final SelectedDataType type, String processDefinitionGuid, String processVersionGuid,
			AdminSession adminSession, DoxisServer doxisServer) throws BpmLineException {
		boolean sort = true;
		List<BaseObject> list = new ArrayList<BaseObject>();
		// The comparator follows the admin user's locale and is shared by the group sorts and the
		// final sort.
		Comparator<BaseObject> comparator = CubeHelper.getBaseObjectComparator(adminSession.getEwSession().getLocalization().getLocale());
		/** Document Classes */
		if (type == SelectedDataType.DOC_CLASS) {
			sort = false;
			Vector<?> classes = doxisServer.getArchivClasses();
			if (classes != null) {
				for (Iterator<?> iterator = classes.iterator(); iterator.hasNext();) {
					// The cast expects every element to be an IArchiveClass. Any other element
					// raises a ClassCastException, which the RPC wrapper catches as a
					// RuntimeException.
					IArchiveClass clazz = (IArchiveClass) iterator.next();
					list.add(new BaseObject(clazz.getID(), clazz.getName()));
				}	
			}
		} else
		/** Directory classes */
		if (type == SelectedDataType.DIRECTORY_CLASS) {
			sort = false;
			ISession itaSession = doxisServer.getITASession();
			// Both directory-type lookups need the document server and the ITA session. Without
			// either one the list stays empty.
			if (doxisServer.getDocumentServer() != null && itaSession != null) {
				IDirectoryType[] favDirTypes = doxisServer.getDocumentServer().getFavoriteTypes(itaSession);
				List<BaseObject> directoryClasses = new ArrayList<BaseObject>();
				//private/favorite
				if (favDirTypes != null) {
					// The result looks like [private header, sorted favorites, public header,
					// sorted public types]. A group whose array is null gets no header at all.
					BaseObject privateDirs = new BaseObject("", adminSession.getWebCubeAdminResourceBundle().getValue("adm_PrivateDirectoryClasses"));
					list.add(privateDirs);
					for (IDirectoryType classe : favDirTypes) {
						directoryClasses.add(new BaseObject(classe.getID(), classe.getName()));
					}
					Collections.sort(directoryClasses, comparator);
					list.addAll(directoryClasses);
					// The same buffer is reused for the public group, so it must be emptied here
					// or the favorites would appear twice.
					directoryClasses.clear();
				}
				//public/normal
				IDirectoryType[] dirTypes = doxisServer.getDocumentServer().getDirectoryTypes(itaSession);
				if (dirTypes != null) {
					BaseObject normalDirs = new BaseObject("", adminSession.getWebCubeAdminResourceBundle().getValue("adm_PublicDirectoryClasses"));
					list.add(normalDirs);
					for (IDirectoryType classe : dirTypes) {
						directoryClasses.add(new BaseObject(classe.getID(), classe.getName()));
					}
					Collections.sort(directoryClasses, comparator);
					list.addAll(directoryClasses);
				}
			}	
		} else
		/** Search classes */	
		if (type == SelectedDataType.SEARCH_CLASS) {
			sort = false;
			Vector<?> searchClasses = doxisServer.getQueryTemplates();
			if (searchClasses != null) {
				for (Iterator<?> iterator = searchClasses.iterator(); iterator.hasNext();) {
					IQueryClass clazz = (IQueryClass) iterator.next();
					list.add(new BaseObject(clazz.getID(), clazz.getName()));
				}	
			}
		} else
		/** Filing classes & Record classes*/
		if (type == SelectedDataType.FILING_CLASS || type == SelectedDataType.RECORD_CLASS) {
			// These two types leave sort set to true, so filing environments and folder classes
			// are ordered by the final sort.
			ISession itaSession = doxisServer.getITASession();
			if (itaSession != null) {
				IDocumentServer documentServer = doxisServer.getDocumentServer();
				if (documentServer != null) {
					if (type == SelectedDataType.FILING_CLASS) {
						IFilingEnvironment[] env = documentServer.getEvitaFilingEnvironments(itaSession);
						if (env != null) {
							for (IFilingEnvironment filingEnvironment : env) {
								list.add(new BaseObject(filingEnvironment.getId(), filingEnvironment.getName()));
							}
						}
					} else {
						IArchiveFolderClass[] folderClasses = documentServer.getArchiveFolderClasses(itaSession);
						if (folderClasses != null) {
							for (IArchiveFolderClass iArchiveFolderClass : folderClasses) {
								list.add(new BaseObject(iArchiveFolderClass.getID(), iArchiveFolderClass.getName()));
							}
						}
					} 
				}
			}
		} else
		/** BPM Workbaskets  */
		if (type == SelectedDataType.BPM_SERVICE_WORKBASKET || type == SelectedDataType.PORTLET_CSB_WORKBASKET) {
			sort = false;
			IBpmService bpmService = doxisServer.getBpmWfService();
			if (bpmService != null) {
				List<BaseObject> userList = new ArrayList<>();
				List<BaseObject> sharedList = new ArrayList<>();
				// Only workbaskets returned by the CSB helper for an empty first argument are
				// considered.
				List<IWorkbasket> csbWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets("", bpmService);
				for (IWorkbasket workbasket : csbWorkbaskets) {
					// Inactive or hidden workbaskets are skipped, and so are those with no
					// associated orga element or no orga type.
					if (workbasket.isActive() && workbasket.isVisible()) {
						IOrgaElement orgaElement = workbasket.getAssociatedOrgaElement();
						OrgaElementType orgaType = null;
						if (orgaElement != null) {
							orgaType = orgaElement.getOrgaElementType();
						}
						if (orgaType != null) {
							BaseObject obj = new BaseObject(workbasket.getID(), workbasket.getName());
							// USER-type workbaskets form the user group, but in portlet mode they
							// are dropped entirely. Every other orga type goes to the shared
							// group.
							if (orgaType == OrgaElementType.USER) {
								if (type != SelectedDataType.PORTLET_CSB_WORKBASKET) {
									userList.add(obj);
								}
							} else {
								sharedList.add(obj);
							}
						}
					}
				}
				// The user group and its header are added only when at least one user workbasket
				// survived the filter.
				if (userList != null && !userList.isEmpty()) {
					Collections.sort(userList, comparator);
					list.add(new BaseObject("", adminSession.getWebCubeAdminResourceBundle().getValue("adm_script_bpmservice_user_workbaskets")));
					list.addAll(userList);
					userList.clear();
				}
				// Holds the shared-group header, if one is added, so that portlet mode can remove
				// just that row later.
				List<BaseObject> sharedHeaderList = new ArrayList<>();
				if (sharedList != null && !sharedList.isEmpty()) {
					Collections.sort(sharedList, comparator);
					String groupName = adminSession.getWebCubeAdminResourceBundle().getValue("adm_script_bpmservice_workbaskets_shared");
					// Portlet mode labels the same shared group with the CSB portlet group name
					// instead.
					if (type == SelectedDataType.PORTLET_CSB_WORKBASKET) {
						groupName = adminSession.getWebCubeAdminResourceBundle().getValue("portlets.wbPortlets.group.csb");
					}
					BaseObject grp = new BaseObject("", groupName);
					sharedHeaderList.add(grp);
					list.add(grp);
					list.addAll(sharedList);
					sharedList.clear();					
				}
				if (type == SelectedDataType.PORTLET_CSB_WORKBASKET) {
					IWFSession session = doxisServer.getWorkFlowSession();
					if (session != null) {
						IWFWorkBaskets wfWorkbaskets = session.getWorkBaskets();
						if (wfWorkbaskets != null) {
							long count = wfWorkbaskets.getCount();
							// The workflow group header is added only when earlier groups put
							// something in the list.
							if (!list.isEmpty()) {
								BaseObject doxisWfWbGroup = new BaseObject("", adminSession.getWebCubeAdminResourceBundle().getValue("portlets.wbPortlets.group.doxis"));
								list.add(doxisWfWbGroup);
							}
							List<BaseObject> doxisWfWorkbaskets = new ArrayList<>();
							for (long i = 0; i < count; i++) {
								IWFWorkBasket wbasket = wfWorkbaskets.getItem(i);
								// Only workflow workbaskets whose type is 2 or 8 are listed.
								if (wbasket.getType() == 2 || wbasket.getType() == 8) {
									doxisWfWorkbaskets.add(new BaseObject(wbasket.getId(), wbasket.getName()));
								}
							}
							Collections.sort(doxisWfWorkbaskets, comparator);
							// Example: in portlet mode with three shared workbaskets and no
							// workflow workbasket of type 2 or 8, the shared header row is removed
							// while its three entries stay.
							if (doxisWfWorkbaskets.isEmpty() && sharedHeaderList.size() == 1) {
								list.removeAll(sharedHeaderList);
							}
							list.addAll(doxisWfWorkbaskets);
						}
					} else if (sharedHeaderList.size() == 1) {
						list.removeAll(sharedHeaderList);
					}
				}
			}
		} else
		if (type == SelectedDataType.BPM_SERVICE_PROCESS_TYPE || type == SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION || type == SelectedDataType.BPM_SERVICE_TASK_DEFINITION) {
			// Process types, definitions and tasks all leave sort true, so the final sort orders
			// them.
			IBpmService bpmService = doxisServer.getBpmWfService();
			if (bpmService != null) {
				List<IProcessType> processTypes = bpmService.getProcessTypes();
				if (processTypes != null) {
					if (type == SelectedDataType.BPM_SERVICE_PROCESS_TYPE) {
						for (IProcessType pType : processTypes) {
							list.add(new BaseObject(pType.getID(), pType.getName()));
						}
					//Process Definitions
					} else {
						// For definitions and tasks, processDefinitionGuid is compared with the
						// process type's ID. For tasks, processVersionGuid is then compared with
						// the process definition's ID. An empty or null value gives an empty list.
						if (processDefinitionGuid != null && !"".equals(processDefinitionGuid)) {
							for (IProcessType pType : processTypes) {
								if (pType.getID().equals(processDefinitionGuid)) {
									List<IProcessDefinition> pDefinitions = pType.listProcessDefinitions();
									if (pDefinitions != null) {
										if (type == SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION) {
											for (IProcessDefinition pd : pDefinitions) {
												list.add(new BaseObject(pd.getID(), pd.getName()));
											}
										//Task Definitions
										} else if (type == SelectedDataType.BPM_SERVICE_TASK_DEFINITION) {
											if (processVersionGuid != null && !"".equals(processVersionGuid)) {
												for (IProcessDefinition pd : pDefinitions) {
													if (pd.getID().equals(processVersionGuid)) {
														//skip the task whose id is the definition id with suffix "_0"
														List<ITaskDefinition> tasks = pd.getTaskDefinitions();
														if (tasks != null) {
															for (ITaskDefinition taskDef : tasks) {
																if (!(pd.getID() + "_0").equals(taskDef.getID())) {
																	list.add(new BaseObject(taskDef.getID(), taskDef.getName()));
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else
		/** Workflow search classes */
		if (type == SelectedDataType.WORKFLOW_SEARCH_CLASS) {
			// Workflow search classes keep the order the server returns.
			sort = false;
			Vector<?> wfSearchClasses = doxisServer.getWFQueryTemplates();
			if (wfSearchClasses != null) {
				for (Iterator<?> iterator = wfSearchClasses.iterator(); iterator.hasNext();) {
					IWFQueryClass clazz = (IWFQueryClass) iterator.next();
					list.add(new BaseObject(clazz.getID(), clazz.getName()));
				}
			}
		} else
		{
			// Every remaining type needs a workflow session. A type that no branch handles also
			// arrives here and gets an empty list.
			IWFSession session = doxisServer.getWorkFlowSession();
			if (session != null) {
				/** Workbaskets */
				if (type == SelectedDataType.WORKBASKET) {
					IWFWorkBaskets wfWorkbaskets = session.getWorkBaskets();
					if (wfWorkbaskets != null) {
						long count = wfWorkbaskets.getCount();
						// The workflow collections are indexed with long positions from 0 to
						// getCount() minus one.
						for (long i = 0; i < count; i++) {
							IWFWorkBasket wbasket = wfWorkbaskets.getItem(i);
							list.add(new BaseObject(wbasket.getId(), wbasket.getName()));
						}	
					}
				} else {
					IWFProcessDefinitions procDefinitions = session.getProcessDefinitions();
					if (procDefinitions != null) 
					{
						/** Workflow Process Definitions */
						if (type == SelectedDataType.WORKFLOW_PROCESS_DEFINTION) {
							long count = procDefinitions.getCount();
							for (long i = 0; i < count; i++) {
								IWFProcessDefinition pd = procDefinitions.getItem(i);
								list.add(new BaseObject(pd.getId(), pd.getName()));
							}	
						} 
						else if (processDefinitionGuid != null && !"".equals(processDefinitionGuid)) {
							// The process definition is looked up directly by GUID. An unknown
							// GUID gives null, and then the list stays empty.
							IWFProcessDefinition pd = procDefinitions.getItemByGUID(processDefinitionGuid);
							if (pd != null) {
								IWFProcessDefinitionVersions procDefVers = pd.getProcessDefinitionVersions();
								/** Workflow Process Versions */
								if (procDefVers != null) {
									if (type == SelectedDataType.PROCESS_VERSION) {
										long count = procDefVers.getCount();
										for (long i = 0; i < count; i++) {
											IWFProcessDefinitionVersion defVersion = procDefVers.getItem(i);
											// Versions expose only an ID, so the ID is also used
											// as the display name.
											list.add(new BaseObject(defVersion.getId(), defVersion.getId()));
										}
									} 
									/** Workflow Process Steps */
									else if (type == SelectedDataType.PROCESS_STEP) {
										if (processVersionGuid != null && !"".equals(processVersionGuid)) {
											IWFProcessSteps definitionVersionSteps = getProcessStepsByProcessVersionGUID(procDefVers, processVersionGuid);
											if (definitionVersionSteps != null) {
												long count = definitionVersionSteps.getCount();
												for (long j = 0; j < count; j++) {
													IWFProcessStep step = definitionVersionSteps.getItem(j);
													// Only steps whose step type is 0 are listed.
													if (step.getStepType() == 0) {
														list.add(new BaseObject(step.getId(), step.getName()));
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Runs only for the branches that left sort true, and orders the whole list with the
		// locale comparator.
		if (sort) {
			Collections.sort(list, comparator);
		}
		return list;
	}
	
	
	/**
	 * Scans the versions in order and returns the steps of the first one whose ID equals the given
	 * GUID. If nothing matches, or a BpmLineException is logged, the result is null. The GUID must
	 * not be null, because equals is called on it.
	 */
	public static IWFProcessSteps getProcessStepsByProcessVersionGUID(IWFProcessDefinitionVersions processDefinitionVersions, String processVersionGuid) {
		try {
			long count = processDefinitionVersions.getCount();
			for (long i = 0; i < count; i++) {
				IWFProcessDefinitionVersion item = processDefinitionVersions.getItem(i);
				if (processVersionGuid.equals(item.getId())) {
					return item.getProcessSteps();
				}
			}	
		} catch (BpmLineException e) {
			LOG.error("Exception", e);
		}
		return null;
	}
	
	/**
	 * Execute sql operations
	 * @param scriptDefinitions
	 * @param mode 
	 * @throws SQLException
	 */
	public <T extends ScriptDefinitionBase> void runSQLOperations(List<T> scriptDefinitions, ScriptDefinitionHelper.TransferMode mode) throws SQLException {
		// Nothing is written when the list is null or no SQL helper is available. Scripts are
		// processed in list order, and each write fetches the helper again.
		if (scriptDefinitions != null && getSqlHelper() != null) {
			for (Iterator<T> iterator = scriptDefinitions.iterator(); iterator.hasNext();) {
				T dmsScriptDefinition = iterator.next();
				//Delete script
				if (mode == TransferMode.DELETE) {
					// A delete needs only the script ID, so no row data is built for it.
					if (getSqlHelper() != null) getSqlHelper().deleteScripting(dmsScriptDefinition.getId());
				} else {
					// The row data is built with an insert flag only for INSERT mode. UPDATE
					// writes the same rows keyed by the script ID. Any other mode builds the rows
					// but writes nothing.
					List scripting = ScriptingHelper.buildScriptingForSql(dmsScriptDefinition, mode == ScriptDefinitionHelper.TransferMode.INSERT);
					//Insert script
					if (mode == TransferMode.INSERT) {
						if (getSqlHelper() != null) getSqlHelper().insertScripting(scripting);
					} else
					//Update script
					if (mode == TransferMode.UPDATE) {
						if (getSqlHelper() != null) getSqlHelper().updateScripting(scripting, dmsScriptDefinition.getId());
					}	
				}
			}
		}
	}
	
	/**
	 * Reload scripting from data base to memory for client
	 */
	private void reloadScripting() {
		// This reads the EvitaWebSession from the servlet config, while getSqlHelper reads it from
		// the servlet context. Reloading makes saved database changes visible to clients without a
		// restart.
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
		if (evitaWebSession != null) {
			evitaWebSession.reloadScripting();
		}
	}
	
	@Override
	public ResponseServerData<DmsScriptDefinition> getDmsData(String sessionId, boolean returnData) throws RPCException {
		
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		
		try {	
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			
			ResponseServerData<DmsScriptDefinition> resp = new ResponseServerData<DmsScriptDefinition>();
			// When returnData is true the response also carries the server data manager with its
			// servers map.
			if (returnData) {
				//Server Manager with servers map
				resp.setServersData(ScriptingHelper.getServerDataManager(evitaWebSession, adminSession));
			}
			//Dms scripts
			resp.setScriptList(ScriptingHelper.getDmsScriptingFromDataBase(evitaWebSession, false, true));
			
			return resp;
		} catch (RuntimeException | SQLException e) {
			LOG.error("Exception created in service", e);
			AdminServiceImpl.throwRPCException(adminSession.getEwSession(), e);
		}
		// Reached only when throwRPCException returns instead of throwing.
		return null;	
	}
	
	@Override
	public ResponseServerData<WorkflowScriptDefinition> getWorkflowData(String sessionId, boolean returnData) throws RPCException {
		
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		
		try {
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			
			ResponseServerData<WorkflowScriptDefinition> resp = new ResponseServerData<WorkflowScriptDefinition>();
			if (returnData) {
				//Server Manager with servers map
				resp.setServersData(ScriptingHelper.getServerDataManager(evitaWebSession, adminSession));
			}
			//Workflow scripts
			resp.setScriptList(ScriptingHelper.getWorkflowScriptingFromDataBase(evitaWebSession, false));
			
			return resp;
		} catch (RuntimeException | SQLException e) {
			LOG.error("Exception created in service", e);
			AdminServiceImpl.throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}
	
	@Override
	public ResponseServerData<DmsScriptDefinition> saveDmsData(String sessionId,
			List<DmsScriptDefinition> dmsScriptDefinitionList, boolean checkClass, boolean reloadScripting, ScriptDefinitionHelper.TransferMode mode) throws RPCException {
	
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		
		ResponseServerData<DmsScriptDefinition> resp = null;
		
		try {	
			// An empty list skips the database work and leaves the response null, but a requested
			// reload still happens. Example: an empty list with reloadScripting true returns null
			// and still reloads.
			if (!dmsScriptDefinitionList.isEmpty()) {
				resp = buildMappingAndResponse(dmsScriptDefinitionList, checkClass, mode);
			}
			if (reloadScripting) {
				reloadScripting();
			}
		} catch (RuntimeException | SQLException e) {
			LOG.error("Exception created in service", e);
			AdminServiceImpl.throwRPCException(adminSession.getEwSession(), e);
		}
		
		return resp;
	}
	
	@Override
	public ResponseServerData<WorkflowScriptDefinition> saveWorkflowData(
			String sessionId, List<WorkflowScriptDefinition> wfScriptDefinitionList, boolean checkClass, boolean reloadScripting, ScriptDefinitionHelper.TransferMode mode)
			throws RPCException {
		
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		
		ResponseServerData<WorkflowScriptDefinition> resp = null;
		
		// Unlike the DMS save, an empty list skips both the database work and the reload, and
		// returns null.
		if (!wfScriptDefinitionList.isEmpty())  {
			try {
				resp = buildMappingAndResponse(wfScriptDefinitionList, checkClass, mode);
				if (reloadScripting) {
					reloadScripting();
				}
			} catch (RuntimeException | SQLException e) {
				LOG.error("Exception created in service", e);
				AdminServiceImpl.throwRPCException(adminSession.getEwSession(), e);
			}	
		}

		return resp;
	}
	
	@Override
	public void exportDmsData(String sessionId, List<DmsScriptDefinition> scriptsForExport, ExportMode exportMode) throws RPCException {
		
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		
		try {
			
			// An empty list exports nothing. Only runtime failures are caught here, because the
			// export declares no checked exception.
			if (!scriptsForExport.isEmpty()) {
				ScriptingHelper.exportAsXML(adminSession, scriptsForExport);
			}
			
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			AdminServiceImpl.throwRPCException(adminSession.getEwSession(), e);
		}
		
	}
}
