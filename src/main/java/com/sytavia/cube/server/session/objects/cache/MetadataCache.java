/*
 * Lazily loads and caches per-session metadata from the document server behind the owning
 * WebSession: document templates, archive and folder classes, object categories, filing
 * environments, notification templates, directories and directory classes, search masks and
 * workflow process definitions. Each getter checks its own init flag, loads on first use and
 * returns the stored result afterward. Several getters hold a dedicated lock object while loading,
 * while the directory methods synchronize on the instance. reset and the two refresh methods only
 * clear flags, so the next getter call reloads from the server. Directory loading also fills a
 * shared id-to-object map that getDirectory reads.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.compoundentities.DirectoryObjectType;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.notification.INotificationTemplate;
import com.sytavia.blueline.notification.NotificationTemplateType;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryClass;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.NotificationMetaData;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.searchmasks.SearchMasks;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MetadataCache {
	private IArchiveClass[] archiveClasses;
	private IArchiveFolderClass[] archiveFolderClasses;
	private boolean bArchiveClassesInitialized = false;
	private boolean bArchiveFolderClassesInitialized = false;
	private boolean bInitBLProcess = false;
	private boolean bInitDirectoryClasses = false;
	private boolean bInitDocumentTemplates = false;
	private boolean bInitFilingEnvironments = false;
	private boolean bInitNotificationMetaData = false;
	private boolean bInitObjectCategories = false;
	private boolean bInitPersonalDirectories = false;
	private boolean bInitProcessDefinitionsForChange = false;
	private boolean bInitProcessDefinitionsForCreation = false;
	private boolean bInitPublicDirectories = false;
	private boolean bInitSearchDialogs = false;
	private boolean bInitWorkflowProcessDefinitionsForChange = false;
	private boolean bInitWorkflowProcessDefinitionsForCreation = false;
	/**
	 * Filled in place by getWFProcesses, so a reload puts each returned process over the entry
	 * with the same id.
	 */
	private Map<String, IWFProcess> blProcesses = new TreeMap<String, IWFProcess>();
	/**
	 * Template GUID to whether the template was usable at the time of the last load; filled in
	 * place, so a reload overwrites entries by GUID.
	 */
	private Map<String, Boolean> checkedUsableDocumentTemplates = new HashMap<String, Boolean>();
	/**
	 * Raw directory objects keyed by document id. Both the public and the private directory loads
	 * fill it, and getDirectory reads it.
	 */
	private Map<String, IDirectoryObject> directoryMap = new TreeMap<String, IDirectoryObject>();
	private FilingEnvironmentObject[] filingEnvironments;
	private Logger log = Logger.getLogger(getClass());
	private NotificationMetaData notificationMetaDataCache = null;
	private List<ObjectCategory> objectCategories;
	/**
	 * Owning session; all server access goes through its DMS session.
	 */
	private WebSession parent;
	private Map<String, CubeDirectory> personalDirectories = new TreeMap<String, CubeDirectory>();
	private Vector<CubeDirectoryClass> personalDirectoryClasses = new Vector<CubeDirectoryClass>();
	private Vector<com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition> processDefinitionsForChange = new Vector<com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition>();
	private Vector<com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition> processDefinitionsForCreation = new Vector<com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition>();
	private Map<String, CubeDirectory> publicDirectories = new TreeMap<String, CubeDirectory>();
	private Vector<CubeDirectoryClass> publicDirectoryClasses = new Vector<CubeDirectoryClass>();
	private SearchMaskObject[] searchMasks;
	private SearchMasks searchMasksCache;
	private Object syncInitBLProcess = new Object();
	private Object syncInitDocumentTemplates = new Object();
	private Object syncInitFilingEnvironments = new Object();
	private Object syncInitObjectCategories = new Object();
	private Object syncInitProcessDefinitionsForChange = new Object();
	private Object syncInitProcessDefinitionsForCreation = new Object();
	private Object syncInitSearchDialogs = new Object();
	private Vector<IWFProcessDefinition> workflowProcessDefinitionsForChange = new Vector<IWFProcessDefinition>();
	private Vector<IWFProcessDefinition> workflowProcessDefinitionsForCreation = new Vector<IWFProcessDefinition>();

	public MetadataCache(WebSession webSession) {
		this.parent = webSession;
	}

	/**
	 * Returns the cached map itself, mapping each template GUID to whether EvitaWebObjects allows
	 * the template to be used now.
	 */
	public Map<String, Boolean> getAllowedDocumentTemplates() {
		synchronized (this.syncInitDocumentTemplates) {
			if (!this.bInitDocumentTemplates) {
				ISession session = this.parent.getDMSSession().getSession();
				IDocumentTemplate[] documentTemplates = this.parent.getDMSSession().getDocumentServer()
						.getDocumentTemplates(session);
				if (documentTemplates != null) {
					// One timestamp for the whole pass, so every template is judged against the
					// same instant.
					Date date = new Date();

					for (IDocumentTemplate template : documentTemplates) {
						boolean canDocumentTemplateBeUsed = EvitaWebObjects.canDocumentTemplateBeUsed(this.parent,
								template, date);
						this.checkedUsableDocumentTemplates.put(template.getGUID(), canDocumentTemplateBeUsed);
					}

					// Set only when the server returned an array, so a null result leaves the map
					// as it was and the next call asks the server again.
					this.bInitDocumentTemplates = true;
				}
			}

			return this.checkedUsableDocumentTemplates;
		}
	}

	/**
	 * Takes no lock. The flag is set even when the server returns null, so a null result is cached
	 * too.
	 */
	public IArchiveClass[] getArchiveClasses() {
		if (!this.bArchiveClassesInitialized) {
			this.archiveClasses = this.getDocumentServer().getArchiveClasses(this.getSession());
			this.bArchiveClassesInitialized = true;
		}

		return this.archiveClasses;
	}

	public IArchiveFolderClass[] getArchiveFolderClasses() {
		if (!this.bArchiveFolderClassesInitialized) {
			this.archiveFolderClasses = this.getDocumentServer().getArchiveFolderClasses(this.getSession());
			this.bArchiveFolderClassesInitialized = true;
		}

		return this.archiveFolderClasses;
	}

	/**
	 * Loads categories once under their own lock and times the fetch for the debug log.
	 */
	public List<ObjectCategory> getCategories() {
		synchronized (this.syncInitObjectCategories) {
			if (!this.bInitObjectCategories) {
				long startTimeMillis = System.currentTimeMillis();
				this.log.debug("Fetching object categories begins: ");
				this.objectCategories = EvitaWebObjects.getObjectCategories(this.parent);
				long endTimeMillis = System.currentTimeMillis();
				this.log.debug("Fetching object categories ends:Total time=[" + (endTimeMillis - startTimeMillis)
						+ "ms] ");
				this.bInitObjectCategories = true;
			}
		}

		return this.objectCategories;
	}

	/**
	 * A null id returns null without loading anything. Otherwise public directories are loaded
	 * first so that directoryMap holds them; private directories reach directoryMap only after
	 * initPrivateDirectories has run.
	 */
	public IDirectoryObject getDirectory(String id) {
		if (id == null) {
			return null;
		} else {
			this.initPublicDirectories();
			return this.directoryMap.get(id);
		}
	}

	public FilingEnvironmentObject[] getFilingEnvironments() throws EvitaWebException {
		synchronized (this.syncInitFilingEnvironments) {
			if (!this.bInitFilingEnvironments) {
				long startTimeMillis = System.currentTimeMillis();
				this.log.debug("Fetching filing environments begins: ");

				try {
					this.filingEnvironments = EvitaWebObjects.getFilingEnvironments(this.parent);
					// The flag is set only after a successful load, so a failed call is retried
					// next time. The finally block logs the elapsed time on both paths.
					this.bInitFilingEnvironments = true;
				} catch (BpmLineException e) {
					throw new EvitaWebException(e);
				} finally {
					long endTimeMillis = System.currentTimeMillis();
					this.log.debug(
							"Fetching filing environments ends:Total time=[" + (endTimeMillis - startTimeMillis) + "ms] ");
				}
			}

			return this.filingEnvironments;
		}
	}

	public NotificationMetaData getNotificationMetaData() {
		if (!this.bInitNotificationMetaData) {
			// A fresh NotificationMetaData is built on each load and reload.
			this.notificationMetaDataCache = new NotificationMetaData();
			INotificationTemplate[] notificationTemplates = this.parent.getDMSSession().getDocumentServer()
					.getNotificationTemplates(this.parent.getDMSSession().getSession());
			if (notificationTemplates != null) {
				for (INotificationTemplate template : notificationTemplates) {
					BaseObject object = new BaseObject(template.getID(), template.getDisplayString());
					NotificationType notificationType = template.getNotificationType();
					NotificationTemplateType type = template.getType();
					// Templates typed OBJECT or ANY feed the object lists, and QUERY or ANY feed
					// the query lists, so an ANY template lands in both. Within each list SUBJECT
					// goes to subjects and every other template type to bodies. For example, an
					// ANY template of type SUBJECT is added through both addObjectTemplateSubject
					// and addQueryTemplateSubject.
					if (notificationType == NotificationType.OBJECT || notificationType == NotificationType.ANY) {
						if (type == NotificationTemplateType.SUBJECT) {
							this.notificationMetaDataCache.addObjectTemplateSubject(object);
						} else {
							this.notificationMetaDataCache.addObjectTemplateBody(object);
						}
					}

					if (notificationType == NotificationType.QUERY || notificationType == NotificationType.ANY) {
						if (type == NotificationTemplateType.SUBJECT) {
							this.notificationMetaDataCache.addQueryTemplateSubject(object);
						} else {
							this.notificationMetaDataCache.addQueryTemplateBody(object);
						}
					}
				}
			}

			// Set even when the server returned no templates, so empty metadata is cached until
			// reset.
			this.bInitNotificationMetaData = true;
		}

		return this.notificationMetaDataCache;
	}

	public Map<String, CubeDirectory> getPrivateDirectories() {
		this.initPrivateDirectories();
		return this.personalDirectories;
	}

	/**
	 * Looked up by name on every call. initPrivateDirectories uses it for its right check.
	 */
	public IDatabase getPrivateDirectoriesDatabase() {
		return this.parent.getDMSSession().getSession().getDatabaseByName("FAVORITE_REP");
	}

	public Vector<CubeDirectoryClass> getPrivateDirectoryClasses() {
		this.initAllDirectoryClasses();
		return this.personalDirectoryClasses;
	}

	/**
	 * Converts the BPM creation definitions into client ProcessDefinition objects, first loading
	 * those definitions through getWorkflowProcessDefinitionsForCreation if needed. reset clears
	 * both flags, so both layers reload.
	 */
	public Vector<com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition> getProcessDefinitions()
			throws BpmLineException {
		synchronized (this.syncInitProcessDefinitionsForCreation) {
			if (!this.bInitProcessDefinitionsForCreation) {
				this.processDefinitionsForCreation = WorkFlowHelper
						.getCubeProcessDefinitions(this.getWorkflowProcessDefinitionsForCreation());
				this.bInitProcessDefinitionsForCreation = true;
			}
		}

		return this.processDefinitionsForCreation;
	}

	/**
	 * Same as getProcessDefinitions, but built from the change definitions.
	 */
	public Vector<com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition> getProcessDefinitionsForChange()
			throws BpmLineException {
		synchronized (this.syncInitProcessDefinitionsForChange) {
			if (!this.bInitProcessDefinitionsForChange) {
				this.processDefinitionsForChange = WorkFlowHelper
						.getCubeProcessDefinitions(this.getWorkflowProcessDefinitionsForChange());
				this.bInitProcessDefinitionsForChange = true;
			}
		}

		return this.processDefinitionsForChange;
	}

	public Map<String, CubeDirectory> getPublicDirectories() {
		this.initPublicDirectories();
		return this.publicDirectories;
	}

	public IDatabase getPublicDirectoriesDatabase() {
		return this.parent.getDMSSession().getSession().getDatabaseByName("DIRECTORY_REP");
	}

	public Vector<CubeDirectoryClass> getPublicDirectoryClasses() {
		this.initAllDirectoryClasses();
		return this.publicDirectoryClasses;
	}

	/**
	 * Calls getSearchMasksCache only for its side effect of filling searchMasks; its return value
	 * is dropped.
	 */
	public SearchMaskObject[] getSearchMasks() throws EvitaWebException {
		this.getSearchMasksCache();
		return this.searchMasks;
	}

	public SearchMasks getSearchMasksCache() throws EvitaWebException {
		synchronized (this.syncInitSearchDialogs) {
			if (!this.bInitSearchDialogs) {
				long startTimeMillis = System.currentTimeMillis();
				this.log.debug("Fetching search classes begins: ");
				this.searchMasksCache = SearchMasks.create(this.parent, 0);
				List<SearchMaskObject> sortedList = this.searchMasksCache.getSortedList();
				// The array is copied from the sorted list and then sorted again with the name
				// comparator, so the array order comes from that comparator.
				this.searchMasks = this.searchMasksCache.getSortedList()
						.toArray(new SearchMaskObject[sortedList.size()]);
				Arrays.sort(this.searchMasks, EvitaWebObjects.getNameComparableClassComparator());
				long endTimeMillis = System.currentTimeMillis();
				this.log.debug("Fetching search classes ends:Total time=[" + (endTimeMillis - startTimeMillis)
						+ "ms] ");
				this.bInitSearchDialogs = true;
			}
		}

		return this.searchMasksCache;
	}

	/**
	 * A null id becomes an empty string before the lookup, because TreeMap.get rejects null keys
	 * under natural ordering.
	 */
	public IWFProcess getWFProcess(String id) {
		if (id == null) {
			id = "";
		}

		return this.getWFProcesses().get(id);
	}

	public Map<String, IWFProcess> getWFProcesses() {
		synchronized (this.syncInitBLProcess) {
			if (!this.bInitBLProcess) {
				IWFProcess[] wfProcesses = this.getDocumentServer().getWFProcesses(this.getSession());
				if (wfProcesses != null) {
					// If one response holds duplicate ids, the later process wins.
					for (int i = 0; i < wfProcesses.length; i++) {
						IWFProcess process = wfProcesses[i];
						this.blProcesses.put(process.getId(), process);
					}
				}

				this.bInitBLProcess = true;
			}
		}

		return this.blProcesses;
	}

	public Vector<IWFProcessDefinition> getWorkflowProcessDefinitionsForChange() throws BpmLineException {
		if (!this.bInitWorkflowProcessDefinitionsForChange) {
			// Takes no lock. The argument false selects the change definitions; the creation
			// variant passes true.
			this.workflowProcessDefinitionsForChange = WorkFlowHelper.getBPMProcessDefinitions(this.parent, false);
			this.bInitWorkflowProcessDefinitionsForChange = true;
		}

		return this.workflowProcessDefinitionsForChange;
	}

	public Vector<IWFProcessDefinition> getWorkflowProcessDefinitionsForCreation() throws BpmLineException {
		if (!this.bInitWorkflowProcessDefinitionsForCreation) {
			this.workflowProcessDefinitionsForCreation = WorkFlowHelper.getBPMProcessDefinitions(this.parent, true);
			this.bInitWorkflowProcessDefinitionsForCreation = true;
		}

		return this.workflowProcessDefinitionsForCreation;
	}

	/**
	 * Asks EvitaWebObjects on every call and bypasses the cached search masks.
	 */
	public boolean ifSearchMaskAvailable(String searchMaskName) throws EvitaWebException {
		return null != EvitaWebObjects.getSearchMask(this.parent, searchMaskName);
	}

	/**
	 * Loads favorites only if the favorites database is absent or the session holds right 1 on it.
	 * The flag is set in both branches, so when the right is missing the map keeps its previous
	 * content until a reset or refresh.
	 */
	public synchronized void initPrivateDirectories() {
		if (!this.bInitPersonalDirectories) {
			IDatabase privateDirectoriesDatabase = this.parent.getCache().getMetadataCache()
					.getPrivateDirectoriesDatabase();
			if (privateDirectoriesDatabase == null
					|| this.parent.getDMSSession().getDocumentServer().getSecurityManager().hasRight(
							this.parent.getDMSSession().getSession(), privateDirectoriesDatabase, 1L)) {
				// initDirectories returns null for a null server array, so this field can become
				// null.
				this.personalDirectories = this.initDirectories(this.getDocumentServer().getFavorites(this.getSession()));
				this.bInitPersonalDirectories = true;
			} else {
				this.bInitPersonalDirectories = true;
			}
		}
	}

	/**
	 * Same scheme as initPrivateDirectories, for the public directory database and directories.
	 * getDirectory depends on this method to fill directoryMap.
	 */
	public synchronized void initPublicDirectories() {
		if (!this.bInitPublicDirectories) {
			IDatabase publicDirectoriesDatabase = this.parent.getCache().getMetadataCache()
					.getPublicDirectoriesDatabase();
			if (publicDirectoriesDatabase == null
					|| this.parent.getDMSSession().getDocumentServer().getSecurityManager().hasRight(
							this.parent.getDMSSession().getSession(), publicDirectoriesDatabase, 1L)) {
				this.publicDirectories = this.initDirectories(this.getDocumentServer().getDirectories(this.getSession()));
				this.bInitPublicDirectories = true;
			} else {
				this.bInitPublicDirectories = true;
			}
		}
	}

	/**
	 * Only clears the flag. The old map stays visible until the next getPrivateDirectories or
	 * initPrivateDirectories call reloads it.
	 */
	public void refreshPrivateDirectories() {
		this.bInitPersonalDirectories = false;
	}

	public void refreshPublicDirectories() {
		this.bInitPublicDirectories = false;
	}

	/**
	 * Clears every init flag. Cached values stay in place, and each getter reloads on its next
	 * call.
	 */
	public synchronized void reset() {
		this.bInitFilingEnvironments = false;
		this.bInitSearchDialogs = false;
		this.bInitProcessDefinitionsForCreation = false;
		this.bInitProcessDefinitionsForChange = false;
		this.bInitWorkflowProcessDefinitionsForCreation = false;
		this.bInitWorkflowProcessDefinitionsForChange = false;
		this.bInitPublicDirectories = false;
		this.bInitPersonalDirectories = false;
		this.bInitDirectoryClasses = false;
		this.bInitNotificationMetaData = false;
		this.bArchiveClassesInitialized = false;
		this.bArchiveFolderClassesInitialized = false;
		this.bInitBLProcess = false;
		this.bInitDocumentTemplates = false;
		this.bInitObjectCategories = false;
	}

	private IDocumentServer getDocumentServer() {
		return this.parent.getDMSSession().getDocumentServer();
	}

	private ISession getSession() {
		return this.parent.getDMSSession().getSession();
	}

	/**
	 * Loads both class lists in one pass: directory types tagged PUBLIC and favorite types tagged
	 * PRIVATE.
	 */
	private synchronized void initAllDirectoryClasses() {
		if (!this.bInitDirectoryClasses) {
			this.publicDirectoryClasses = this.initDirectoryClasses(this.getDocumentServer().getDirectoryTypes(this.getSession()),
					CubeDirectory.DirectoryType.PUBLIC);
			this.personalDirectoryClasses = this.initDirectoryClasses(
					this.getDocumentServer().getFavoriteTypes(this.getSession()), CubeDirectory.DirectoryType.PRIVATE);
			this.bInitDirectoryClasses = true;
		}
	}

	/**
	 * Builds a client CubeDirectory for each object on which the session holds right 8 (logged as
	 * view right), keyed by document id; other objects are only logged. Every accepted raw object
	 * is also recorded in directoryMap. A null array yields null rather than an empty map.
	 */
	private synchronized Map<String, CubeDirectory> initDirectories(IDirectoryObject[] objects) {
		if (null != objects) {
			Map<String, CubeDirectory> map = new TreeMap<String, CubeDirectory>();

			for (int i = 0; i < objects.length; i++) {
				IDirectoryObject object = objects[i];
				DirectoryObjectType directoryObjectType = object.getDirectoryObjectType();
				String name = object.getName();
				String id = object.getDocumentID().getID();
				// Missing auto-archive settings count as disabled.
				boolean autoArchiveEnabled = object.getDirectoryType().getAutoArchiveSettings() != null
						&& object.getDirectoryType().getAutoArchiveSettings().isAutoArchiveEnabled();
				String iconID = object.getDirectoryType().getIconID();
				if (!object.hasRight(this.getSession(), 8L)) {
					this.log.debug("Directory [" + object.getName() + "] has no view right");
				} else {
					this.log.debug("Directory [" + object.getName() + "]: type [" + directoryObjectType + "] : id[" + id + "]");
					CubeDirectory directory = new CubeDirectory();
					directory.setId(id);
					directory.setName(name);
					directory.setAutoArchiveEnabled(autoArchiveEnabled);
					// The custom icon is set only if the session reports that the icon exists.
					if (this.parent.isCustomIconExist(iconID)) {
						directory.setCustomIconID(iconID);
					}

					// Object types other than DIRECTORY and FAVORITE leave the directory type
					// unset.
					if (directoryObjectType == DirectoryObjectType.DIRECTORY) {
						directory.setType(CubeDirectory.DirectoryType.PUBLIC);
					}

					if (directoryObjectType == DirectoryObjectType.FAVORITE) {
						directory.setType(CubeDirectory.DirectoryType.PRIVATE);
					}

					// If an id repeats, the later object replaces the earlier one in both maps.
					map.put(id, directory);
					this.directoryMap.put(id, object);
				}
			}

			return map;
		} else {
			return null;
		}
	}

	/**
	 * Keeps only types on which the session holds right 4 (logged as create right) and wraps each
	 * in a CubeDirectoryClass tagged with the given type. Returns them sorted by display name, or
	 * null for a null array.
	 */
	@SuppressWarnings("unchecked")
	private Vector<CubeDirectoryClass> initDirectoryClasses(IDirectoryType[] types, CubeDirectory.DirectoryType type) {
		if (types != null) {
			@SuppressWarnings("rawtypes")
			Vector vector = new Vector();

			for (int i = 0; i < types.length; i++) {
				IDirectoryType directoryType = types[i];
				String id = directoryType.getID();
				String name = directoryType.getName();
				if (!this.getDocumentServer().getSecurityManager().hasRight(this.getSession(), directoryType, 4L)) {
					this.log.info("Directory class [" + name + "] has no create right");
				} else {
					this.log.info("Directory class [" + name + "]:  id[" + id + "]");
					String displayString = directoryType.getDisplayString(this.getSession());
					String iconID = directoryType.getIconID();
					CubeDirectoryClass cdc = new CubeDirectoryClass();
					cdc.setId(id);
					cdc.setName(name);
					cdc.setType(type);
					cdc.setDisplayName(displayString);
					if (this.parent.isCustomIconExist(iconID)) {
						cdc.setCustomIconID(iconID);
					}

					vector.add(cdc);
				}
			}

			// Case-insensitive order with null names treated as empty, so the display names
			// "beta", null, "Alpha" sort as null, "Alpha", "beta".
			Collections.sort(vector, new Comparator<CubeDirectoryClass>() {

				@Override
				public int compare(CubeDirectoryClass cdc, CubeDirectoryClass other) {

					String displayName = cdc.getDisplayName();
					String otherDisplayName = other.getDisplayName();
					if (displayName == null) {
						displayName = "";
					}

					if (otherDisplayName == null) {
						otherDisplayName = "";
					}

					return displayName.compareToIgnoreCase(otherDisplayName);
				}
			});
			return vector;
		} else {
			return null;
		}
	}
}
