package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.LicenseType;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IStringMatrix;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedList;
import com.sytavia.cube.client.objects.MenuRight;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.server.activityfeed.ActivityFeedAuditTrailManager;
import com.sytavia.cube.server.activityfeed.ActivityFeedEntriesManager;
import com.sytavia.cube.server.collaboration.CollaborationHelper;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsGrid;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsHelper;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsObject;
import com.sytavia.cube.server.common.ExportView;
import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.notification.cache.NotificationCachedList;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.TaskAutoOpenQueue;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubewiki.wiki.model.WikiPage;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.favorites.IFavorite;
import com.sytavia.evITAWeb.components.aggregation.Aggregation;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorites;
import com.sytavia.evITAWeb.htmlControls.PictureBox;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.model.AcoReference;
import com.sytavia.sedna.client.model.SecurityObjectType;

import de.serac.bluelineimpl.interfaces.IInternalSession;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * This class caches and manages several objects in session.
 * This class collects all temporary buffers and functionality implemented to manage this buffer
 */
public class SessionCache
{
	private static final Logger LOG = Logger.getLogger(SessionCache.class);
	
	private Map<String, Aggregation> aggregations = new ConcurrentHashMap<String, Aggregation>();	
	private boolean bCollaborationInitialized=false;
	private boolean bFavoritesInitialized = false;
	private Map<String, BreadCrumbParameters> breadCrumbParameter = new ConcurrentHashMap<String, BreadCrumbParameters>();
	private Map<String, CheckInComponent> checkInComponents = new ConcurrentHashMap<String, CheckInComponent>();
	private CollaborationInitializationParameters collaborationInitializationParameters = new CollaborationInitializationParameters();
	private MyProjectsObject collaborationMyProjects = null;

	private Map<String, DirectorySessionObject> directories = new ConcurrentHashMap<String, DirectorySessionObject>();
	private final DoxisSystemsCache doxisSystemsCache;
	private ExceptionCache exceptionCache = new ExceptionCache();
	private ExportView exportView;
	private Map<String, Favorite> favorites = new ConcurrentHashMap<String, Favorite>();
	private Map<String, CubeFolder> folders = new ConcurrentHashMap<String, CubeFolder>();
	private Map<String, Mask> masks = new ConcurrentHashMap<String, Mask>();
	
	private Map<String, MenuRight> menuRightsCache; //key=name of menuitem, value holds the result of canUseMenuItem
	private final MetadataCache metadataCache;
	/** document id <-> most recently used document */
	private Map<String, IDocument> mruMap = new ConcurrentHashMap<String, IDocument>();
	private MyProjectsGrid myProjectsGrid = null;	
	
	private Map<String, NotificationCachedList> notifications = new ConcurrentHashMap<String, NotificationCachedList>();
	
	/** reference to the web session*/
	private WebSession parent;
	private Map<String, PictureBox> pictureBox = new ConcurrentHashMap<String, PictureBox>();
	/** Map id of orga object to list id of organizational elements */
	private Map<String, List<String>> possibleOrgaSelection = new ConcurrentHashMap<String, List<String>>();
	/** Cache of StringMatrix mappings -- key=id of the StringMatrix with value and key column, value=key/value map of the matrix */
	private Map<String, Map<String, String>> resultDescriptorGlobalValueListMappingMap = new ConcurrentHashMap<String, Map<String,String>>();
	/** id of Stringmatrix with value and key column <-> cached sorting mapping */
	private Map<String, Map<String, String>> resultDescriptorGlobalValueListSortingMappingMap = new ConcurrentHashMap<String, Map<String,String>>();
	/** tab session <-> cached result list */
	private Map<String, Component> resultLists = new ConcurrentHashMap<String, Component>();
	private Map<String, TabCacheObject> tabCache = new ConcurrentHashMap<String, TabCacheObject>();
	private final UploadedFilesCache uploadedFilesCache = new UploadedFilesCache();
	private Favorites userFavorites; //favorites of specific user
	/** id of the Wiki page <-> WikiPage to buffer wiki pages */
	private Map<String, WikiPage> wikiPages = new ConcurrentHashMap<String, WikiPage>();
	/** cache of workitems in their external form */
	private Map<String, String> workItemCache = new ConcurrentHashMap<String, String>();

	ActivityFeedAuditTrailManager activityFeedManager = null;
	ActivityFeedEntriesManager activityFeedEntriesManager = null;
	
	private Map<String,ITask> inRefinementTaks = new ConcurrentHashMap<String, ITask>();
	
	/** auto open queues of tasks */
	private Map<String, TaskAutoOpenQueue> taskAutoOpenQueue = new ConcurrentHashMap<String, TaskAutoOpenQueue>();
	
	/** Map with the smartCubeID <-> comment */
	private Map<String,String> smartCubeCommentMap = new ConcurrentHashMap<String, String>();
	
	/** custom tabs */
	private Map<String,CustomTab> customTabs = new ConcurrentHashMap<String, CustomTab>();
	
	public SessionCache(WebSession parent)
	{		
		this.parent = parent;
		this.metadataCache = new MetadataCache(parent);
		this.doxisSystemsCache = new DoxisSystemsCache(parent);
		
	}

	/**
	 * Adds an aggregation object to internal cache
	 * 
	 * @param key Key of storing map
	 * @param aggregation aggregation object
	 */
	public void addAggregation(String key, Aggregation aggregation)
	{
		aggregations.put(key, aggregation);
	}

	/**
	 * Adds Breadcrumb parameters for the given key
	 * 
	 * @param key Key of the breadcrumb parameter object
	 * @param object Object
	 */
	public void addBreadCrumbParameter(String key, BreadCrumbParameters object)
	{
		breadCrumbParameter.put(key, object);
	}

	/**
	 * Adds checkin component object
	 * 
	 * @param key Key which refers to
	 * @param component checkin-component
	 */
	public void addCheckInComponent(String key, CheckInComponent component)
	{
		// Keys are turned into document unique keys, so add, get and remove of checkin components
		// must all pass through getUniqueKey to match.
		key = getUniqueKey(key);
		checkInComponents.put(key, component);
	}

	/**
	 * Adds a directory
	 * 
	 * @param tabSession Map-key
	 * @param object Directory object
	 */
	public void addDirectory(String tabSession, DirectorySessionObject object)
	{
		directories.put(tabSession, object);
	}

	/**
	 * Adds a favorite
	 * 
	 * @param tabSession tab-session
	 * @param favorite Favorite object
	 */
	public void addFavorite(String tabSession, Favorite favorite)
	{
		favorites.put(tabSession, favorite);
	}

	/**
	 * Adds a loaded folder
	 * 
	 * @param tabSession Cache-key used to get folder object
	 * @param folder Folder object
	 */
	public void addFolder(String tabSession, CubeFolder folder)
	{
		folders.put(tabSession, folder);
	}

	/**
	 * Adds a mask
	 * 
	 * @param tabSession Mask key
	 * @param mask Mask value
	 */
	public void addMask(String tabSession, Mask mask)
	{
		masks.put(tabSession, mask);
	}

    /**
     * Adds documents most recently used to web server most recently used cache
     * @param doc RMI Document
     */
    public void addMRUDocument(IDocument doc){
    	if(doc == null)
    		return;
        // The document id string is the key, so adding the same document again replaces the older
        // entry.
        String docID = doc.getDocumentID().getID();
        mruMap.put(docID, doc);
    }

	/**
	 * Adds a notification to cache
	 * 
	 * @param tabSession Notification-key
	 * @param notificationCachedList Array with notification correlating to the key
	 */
	public void addNotificationList(String tabSession, NotificationCachedList notificationCachedList)
	{
		notifications.put(tabSession, notificationCachedList);
	}

	/**
	 * Adds possible orga selection
	 * 
	 * @param tabSession Key of map
	 * @param possibleOrgaSelection Possible orgaselection mapped to the key
	 */
	public void addPossibleOrgaSelection(String tabSession, List<String> possibleOrgaSelection)
	{
		this.possibleOrgaSelection.put(tabSession, possibleOrgaSelection);
	}

	/**
	 * Adds a result descriptor global value list mapping
	 * 
	 * @param sid
	 * @param mapping
	 */
	public void addResultDescriptorGlobalValueListMappingMap(String sid, Map<String, String> mapping)
	{
		resultDescriptorGlobalValueListMappingMap.put(sid, mapping);
	}

	/**
	 * Adds a result list
	 * 
	 * @param tabSession reference
	 * @param resultList List of components
	 */
	public void addResultList(String tabSession, Component resultList)
	{
		resultLists.put(tabSession, resultList);
	}

	/**
	 * Adds a cache object
	 * 
	 * @param key Key
	 * @param tabCacheObject Cached object
	 */
	public void addTabCacheObject(String key, TabCacheObject tabCacheObject)
	{
		tabCache.put(key, tabCacheObject);
	}

	/**
	 * Adds a wiki page
	 * 
	 * @param wikiName the name of the wiki page
	 * @param wikiPage The wiki page object
	 */
	public void addWikiPage(String wikiName, WikiPage wikiPage)
	{
		wikiPages.put(wikiName, wikiPage);
	}

	/**
	 * Clears all temporary data
	 */
	public void clear()
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("SessionCache was cleared. Invoking method=[" + EvitaWebHelper.getCallingMethod());
		}

		// Only these caches are cleared; masks, directories, favorites, folders, result lists and
		// the other maps keep their entries.
		tabCache.clear();
		workItemCache.clear();
		exceptionCache.clear();
		uploadedFilesCache.clearAllFiles();
		doxisSystemsCache.clear();
		possibleOrgaSelection.clear();

		// Cached wiki pages are unlocked but stay in the wiki map.
		clearWikiPages();

	}

	public void clearDictionaryMetadata()
	{
		// Only the value list mapping cache is cleared; the sorting mapping cache keeps its
		// entries.
		resultDescriptorGlobalValueListMappingMap.clear();

	}

	/**
	 * Disconnects the Wiki Document if it is locked by the session
	 * 
	 * @param page Wiki page
	 */
	public void clearWikiPage(IDocument page)
	{
		if (page != null && page.getDocumentID() != null)
		{
			((IInternalSession)parent.getDMSSession().getSession()).unlockDocument(page);
			LOG.debug("Unlocked WikiDocument:" + page.getDocumentID().getID());
		}

	}

	/**
	 * Disconnects the Wiki Document if it is locked by the session
	 * 
	 * @param page Wiki page
	 */
	public void clearWikiPage(WikiPage page)
	{
		if (page != null)
		{
			IDocument doc = page.getDocument();
			if (doc != null && doc.getDocumentID() != null)
			{
				((IInternalSession)parent.getDMSSession().getSession()).unlockDocument(doc);
				LOG.debug("Unlocked WikiDocument:" + doc.getDocumentID().getID());

			}
		}

	}

	/**
	 * Deletes an aggregation from cache
	 * 
	 * @param tabSession cache-key of the aggregation
	 */
	public void deleteAggregation(String tabSession)
	{
		aggregations.remove(tabSession);
	}

	/**
	 * Deletes a bread crumb parameter
	 * 
	 * @param tabSession Cache-key of breadcrumb parameter
	 */
	public void deleteBreadCrumbParameter(String tabSession)
	{
		breadCrumbParameter.remove(tabSession);
	}

	/**
	 * Deletes a directory
	 * 
	 * @param tabSession Cache-key used to search for directory
	 */
	public void deleteDirectory(String tabSession)
	{
		directories.remove(tabSession);
	}

	/**
	 * Deletes a favorite
	 * 
	 * @param tabSession cache-key used to search for favorite
	 */
	public void deleteFavorite(String tabSession)
	{
		favorites.remove(tabSession);
	}

	/**
	 * Deletes folder from cache
	 * 
	 * @param tabSession Key which is used in cache to get the folder object
	 */
	public void deleteFolder(String tabSession)
	{
		folders.remove(tabSession);
	}

	/**
	 * Deletes mask from map and calls onComponentRemove, if instanceof ITAComponent
	 * 
	 * @param tabSession Key used to search for mask
	 */
	public void deleteMask(String tabSession)
	{
		Object mask = masks.get(tabSession);
		if (mask != null)
		{
			// The removal hook is called before the mask leaves the map.
			if (mask instanceof ITAComponent)
			{
				((ITAComponent) mask).onComponentRemove();
			}
			masks.remove(tabSession);
		}
	}

	/**
	 * Deletes a resultlist
	 * 
	 * @param tabSession Key to search
	 */
	public void deleteResultList(String tabSession)
	{
		resultLists.remove(tabSession);
	}

	/**
	 * Deletes a wiki page from cache
	 * 
	 * @param wikiName Key to search
	 * 
	 */
	public void deleteWikiPage(String wikiName)
	{
		wikiPages.remove(wikiName);
	}
	
	/**
	 * Gives you the activity feed audit trail
	 * @return the activity feed manager
	 */
	public ActivityFeedAuditTrailManager getActivityFeedAuditTrailManager() {
		return activityFeedManager;
	}
	
	public ActivityFeedEntriesManager getActivityFeedEntriesManager() {
		return activityFeedEntriesManager;
	}

	/**
	 * Gets an aggregation
	 * 
	 * @param tabSession Key
	 * @return Aggregation
	 */
	public Aggregation getAggregation(String tabSession)
	{
		return aggregations.get(tabSession);
	}

	/**
	 * Gets bread crumb parameter
	 * 
	 * @param tabSession reference to object
	 */
	public BreadCrumbParameters getBreadCrumbParameters(String tabSession)
	{
		return breadCrumbParameter.get(tabSession);
	}

	/**
	 * Gets CheckinComponent
	 * 
	 * @param tabSession Key
	 * @return checkin-component
	 */
	public CheckInComponent getCheckInComponent(String tabSession)
	{
		tabSession = getUniqueKey(tabSession);
		return checkInComponents.get(tabSession);
	}

	/**
	 * Gets CheckinComponent
	 * 
	 * @param tabSession Tabsession key
	 * @return checkin-component
	 */
	public CheckInComponent getCheckInComponentByTabSession(String tabSession)
	{
		// Linear search over all cached checkin components; the first one whose tab session
		// matches is returned.
		Iterator<CheckInComponent> values = checkInComponents.values().iterator();
		while (values.hasNext())
		{
			CheckInComponent next = values.next();
			// Throws NullPointerException when tabSession is null.
			if (tabSession.equals(next.getTabSession()))
			{
				return next;
			}
		}
		return null;
	}

	/**
	 * Gives you the "MyProjects" / "MyDocuments" collaboration data
	 * @return the "MyProjects" / "MyDocuments" collaboration data
	 */
	public MyProjectsObject getCollaborationMyProjects()
	{
		return collaborationMyProjects;
	}

	/**
	 * Method to get the information that are needed by the client to show the tabs and buttons for collaboration
	 * 
	 * @return the information that are needed by the client to show the tabs and buttons for collaboration
	 * @throws EvitaWebException 
	 */
	public CollaborationInitializationParameters getCollaborationParameters(boolean refresh) throws EvitaWebException
	{
		if (refresh)
		{
			bCollaborationInitialized = false;
			// A fresh parameters object is needed so templates from the last run are not added a
			// second time by the template init methods.
			collaborationInitializationParameters = new CollaborationInitializationParameters();
		}
		// Initialization runs only once per session unless refresh is set, and only on a Sedna
		// system; otherwise the previously built or empty parameters are returned.
		if (!bCollaborationInitialized && parent.getDMSSession().isSedna())
		{
			StringBuilder log = new StringBuilder();
			try
			{
				IDocumentServer server = parent.getDMSSession().getDocumentServer();
				ISession session = parent.getDMSSession().getSession();
				Map<String, String> collaborationPreferences = parent.getCollaborationPreferences();
				boolean bPossible = parent.checkRight("ID_CollaborationInviteUser");
				boolean sendEmailWithSMTPAvailable = parent.getEvitaWebSession().isSendEmailWithSMTPAvailable(session);
				log.append("\n").append("Send Email with SMTP available=").append(sendEmailWithSMTPAvailable)
						.append("]");
				// Inviting users needs the invite right and SMTP mail; each later check can only
				// turn the flag off, never back on.
				bPossible = bPossible & sendEmailWithSMTPAvailable;

				/*
				 * exclude light weight user from inviting users
				 */
				if (bPossible && session.getUser() != null && session.getUser().getLicenseType() != null)
				{
					LicenseType licenseType = session.getUser().getLicenseType();
					boolean isLightWeight = LicenseType.LIGHTWEIGHT_USER == licenseType;
					log.append("\n").append("License Type light weight user=[").append(isLightWeight).append("]");
					bPossible = bPossible & (!isLightWeight);
				}

				if (bPossible)
				{
					boolean userHasRightToCreateOrgElement = server.getSecurityManager().hasRight(session,
							session.getSystem(), 131072L);
					log.append("\n").append("Has User right to create Organizational element=[").append(userHasRightToCreateOrgElement)
					.append("]");	
					bPossible = bPossible & userHasRightToCreateOrgElement;		
				}

				if (bPossible)
				{
					if (null != collaborationPreferences && !collaborationPreferences.isEmpty())
					{
						//the invite user dialog is only shown, if prefs exists
						String strInviteTemplateUserID = CollaborationHelper.getInviteTemplateUserID(parent, log);
						// A false result disables inviting even though all rights were granted.
						if (!this.initInviteUserTemplates(strInviteTemplateUserID,log))
						{	
							bPossible = false;
							log.append("\n").append("Invite user: No templates found!");
						}

						if (bPossible)
						{
							log.append("\n").append("Invite user: Total number of templates found=[").append(
									collaborationInitializationParameters.getInviteUserTemplates().size()).append(
											"]");
							String inviteUserViewMode = collaborationPreferences.get("inviteUsersViewMode");				
							// The view mode read from the preferences decides whether inviting is
							// offered globally, in object sharing, or both; any other mode leaves
							// both off.
							WebCubeCollaborationParameters.InviteUsersViewMode viewMode = WebCubeCollaborationParameters.InviteUsersViewMode.valueOfString(inviteUserViewMode);						
							if (viewMode == WebCubeCollaborationParameters.InviteUsersViewMode.GLOBAL_AND_SHARING)
							{
								collaborationInitializationParameters.setInviteUsersPossibleGlobally(true);
								collaborationInitializationParameters.setInviteUsersPossibleInObjectSharing(true);
							}						
							else if(viewMode == WebCubeCollaborationParameters.InviteUsersViewMode.GLOBAL)
							{
								collaborationInitializationParameters.setInviteUsersPossibleGlobally(true);
							}
							else if(viewMode == WebCubeCollaborationParameters.InviteUsersViewMode.SHARING)
							{
								collaborationInitializationParameters.setInviteUsersPossibleInObjectSharing(true);
							}
						}
					}
				}
				// The My Projects data is fetched here even when inviting is not possible, since
				// it depends only on the preferences.
				if (isMyProjectsViewModeSearchResults())
				{
					collaborationInitializationParameters.setMyDocumentsAvailable(true);
					collaborationMyProjects = MyProjectsHelper.fetchMyProjects(parent);
					
					log.append("\n").append("Collaboration: My projects =\n[").append(collaborationMyProjects).append("\n]");
					if (collaborationMyProjects != null)
					{
						collaborationInitializationParameters.setMyProjectsTransferObject(MyProjectsHelper.fillMyProjectsTransferObject(collaborationMyProjects, parent, null, false));
					}					
				}
				else
				{
					collaborationInitializationParameters.setMyDocumentsAvailable(false);
				}
				//Scripting
				if (parent.getGlobalScripting() != null)
				{
					collaborationInitializationParameters.setScriptingAvailable(true);
				}
				// Set only when every step succeeded; an exception leaves the flag false, so the
				// next call builds the parameters again.
				bCollaborationInitialized = true;
			}
			finally
			{
				// The collected log is written in the finally block, so it is also written when
				// building the parameters fails.
				LOG.debug(log);
			}
		}
		return collaborationInitializationParameters;
	}

	/**
	 * Collects the templates for invite user from the given group. The everyone group takes all users
	 * of the organization cache.
	 * 
	 * @param inviteTemplateGroupID id of the group holding the templates
	 * @param log collects log output
	 * @return true, if templates were found
	 */
	private boolean initInviteUserTemplates(String inviteTemplateGroupID, StringBuilder log)
	{
		boolean bTemplates = false;
		if (null != inviteTemplateGroupID && !inviteTemplateGroupID.isEmpty())
		{
			// This group id is handled on its own: instead of reading its members, every user in
			// the organization cache becomes a template.
			if ("00000004-0006-9000-0000-000000000001".equals(inviteTemplateGroupID))
			{
				bTemplates = this.initInviteTemplatesForEveryone(log);
			}
			else
			{
				log.append("\n").append("IRoomInvitationTemplates  Group ID=").append(" [").append(inviteTemplateGroupID).append("]");
				IAccessIdentifierSource userGroup = parent.getOrganizationCache()
						.getIAccessIdentifier(inviteTemplateGroupID);
				// An id that resolves to anything other than a group yields no templates.
				if (userGroup instanceof IGroup)
				{
					bTemplates = this.initInviteUserTemplatesFromGroup((IGroup) userGroup, log);
				}
			}
		}
		return bTemplates;
	}

	private boolean initInviteTemplatesForEveryone(StringBuilder log)
	{
		boolean bTemplates = false;
		Collection<OrganizationalElement> allOrgUnit = parent.getOrganizationCache().getUsers().values();
		if (allOrgUnit != null) {
			log.append("\n").append("Number of invite user templates").append("=[").append(allOrgUnit.size()).append("]");
		}
		if (allOrgUnit != null && !allOrgUnit.isEmpty())
		{
			collaborationInitializationParameters.getInviteUserTemplates().addAll(allOrgUnit);
			bTemplates = true;
		}
		return bTemplates;
	}

	private boolean initInviteUserTemplatesFromGroup(IGroup userGroup, StringBuilder log)
	{
		boolean bTemplates = false;
		IGroup groupMembers = userGroup;
		log.append("\n").append("IRoomInvitationTemplates  Group ID=").append(" [").append(userGroup.getName())
				.append("]");
		IUser[] users = groupMembers.getUserMembers();
		if (users != null)
		{
			log.append("\n").append("Number of invite user templates").append("=[").append(users.length).append("]");
			for (int i = 0; i < users.length; i++)
			{
				IUser templateUser = users[i];
				log.append("\n").append("Invite user template").append(i + 1).append(" [").append(templateUser)
						.append("]");
				OrganizationalElement templateOrgUnit = parent.getOrganizationCache()
						.getOrganizationalElement(templateUser);
				// The organizational element is added as it is, even if the cache returns null for
				// that user; such a user still counts as found.
				collaborationInitializationParameters.getInviteUserTemplates().add(templateOrgUnit);
				bTemplates = true;
			}
		}
		return bTemplates;
	}
	/**
	 * Determines if we have to show "all my documents" search results or a custom search result for my projects tab.
	 * 
	 * @return true, if the search result (all my documents) should be shown.
	 */
	public boolean isMyProjectsViewModeSearchResults()
	{
		boolean bIsMyProjectsModeSearchResults = false;	
		Map<String, String> collaboratonPrefs = parent.getCollaborationPreferences();
		if (null != collaboratonPrefs && !collaboratonPrefs.isEmpty())
		{
			String key = "myProjectsViewMode";
			String myProjectsViewMode = collaboratonPrefs.get(key);
			if (null != myProjectsViewMode && !myProjectsViewMode.isEmpty())
			{
				if (WebCubeCollaborationParameters.MyProjectsViewMode.AS_SEARCH_QUERY_RESULTS.getValue().equals(
						myProjectsViewMode))
				{
					bIsMyProjectsModeSearchResults = true;
				}
			}
		}
		return bIsMyProjectsModeSearchResults;
	}

	/**
	 * Gets DirectorySessionObject by folder object. If it was not found in cache creates a new object
	 * and adds it to cache.
	 * 
	 * @param cubeDirectory directory
	 * @return DirectorySessionObject
	 */
	public DirectorySessionObject getDirectory(CubeDirectory cubeDirectory)
	{
		if (null == cubeDirectory)
		{
			return null;
		}
		String directoryId = cubeDirectory.getId();
		// Directories are cached under their own id, so the later lookup by id finds this entry.
		DirectorySessionObject directorySessionObject = directories.get(directoryId);
		if (null == directorySessionObject)
		{
			//get IDirectoryObject from ISession
			IDirectoryObject iDirectoryObject = getMetadataCache().getDirectory(directoryId);
			directorySessionObject = new DirectorySessionObject(parent, cubeDirectory, iDirectoryObject);
			addDirectory(directoryId, directorySessionObject);
		}
		return directorySessionObject;
	}

	/**
	 * Gets DirectorySessionObject by folder id. If it was not found in cache creates a new object
	 * and adds it to cache.
	 * 
	 * @param directoryId directorys id
	 * @return found directory
	 */
	public DirectorySessionObject getDirectory(String directoryId)
	{
		DirectorySessionObject directorySessionObject = directories.get(directoryId);
		if (null == directorySessionObject)
		{
			//try to find dir in it's caches
			CubeDirectory folder = getMetadataCache().getPrivateDirectories().get(directoryId);
			// Private directories are searched before public ones; if neither has the id, the call
			// returns null.
			if (null == folder)
			{
				folder = getMetadataCache().getPublicDirectories().get(directoryId);
			}
			directorySessionObject = getDirectory(folder);
		}
		return directorySessionObject;

	}

	/**
	 * Gets doxis system cache
	 * 
	 * @return doxis system cache
	 */
	public DoxisSystemsCache getDoxisSystemsCache()
	{
		return doxisSystemsCache;
	}

	/**
	 * Gets exceptioncache
	 * 
	 * @return ExceptionCache
	 */
	public ExceptionCache getExceptionCache()
	{
		return exceptionCache;
	}

	/**
	 * Gives you the export view
	 * @return the export view
	 */
	public ExportView getExportView()
	{
		return exportView;
	}

	/**
	 * Gets a favorite object
	 * 
	 * @param tabSession Key
	 * @return Favorite referring to the key
	 */
	public Favorite getFavorite(String tabSession)
	{
		if (tabSession == null)
		{
			return null;
		}
		return favorites.get(tabSession);
	}

	/**
	 * Gets a folder
	 * 
	 * @param tabSession Key used to search for folder
	 * @return Folder or null
	 */
	public CubeFolder getFolder(String tabSession)
	{
		if (tabSession == null)
		{
			return null;
		}
		return folders.get(tabSession);
	}

	/**
	 * Gives you the folders map
	 * @return the folders map
	 */
	public Map<String, CubeFolder> getFoldersMap()
	{
		return folders;
	}

	/**
	 * Gets the mask by id
	 * 
	 * @param maskID Normally a combination of masks classname and objectId, in this case this method acts like {@link Map#get(Object)}
	 * @return Masks object
	 */
	public Mask getMaskById(String maskID)
	{
		if (maskID != null)
		{
			Mask temp = masks.get(maskID);

			// When no mask is cached under the id, a checkin component whose tab session equals
			// the id is returned instead.
			if (temp == null)
			{
				//fall back to a cached checkin component of that tab session
				temp = getCheckInComponentByTabSession(maskID);
			}

			return temp;
		}

		return null;
	}

	/**
	 * Gives you the masks
	 * @return the masks
	 */
	public Map<String, Mask> getMasks()
	{
		return masks;
	}

	/**
	 * Gets the menu rights from server -> iSession.
	 * @param force true forces the refresh
	 * @return a Map with key value pairs = name -> menuRights
	 */
	@SuppressWarnings("unchecked")
	public Map<String, MenuRight> getMenuRights(boolean force)
	{
		int counter = 0;
		long timeBeforeRequest = System.currentTimeMillis();
		long tempDurance = System.currentTimeMillis();
		// The rights are read from the server only on the first call, after a failed call, or when
		// force is set.
		if (menuRightsCache == null || force)
		{
			StringBuilder s = null;
			try
			{
				// The cache field is replaced before reading, so callers that read the field
				// during a refresh may see a partly filled map.
				menuRightsCache = new TreeMap<String, MenuRight>();
				TreeMap<String, String> menuItems = new TreeMap<String, String>();
				List<MenuRight> allRights = MenuRights.getAllMenuRights();
				// The rights list from MenuRights takes precedence; the Sedna security service is
				// asked only when that list is null.
				if (allRights != null)
				{
					for (MenuRight r : allRights)
					{
						String id = r.getRightId();
						menuItems.put(id, r.getDisplayName());
					}
				}
				else if (parent.getDMSSession().isSedna())
				{
					SEDNASession session = parent.getDMSSession().getSednaSession();
					List<SecurityObjectType> types = (List<SecurityObjectType>) (List) session.getSecurityService()
							.findAllSecurityObjectTypes();
					for (SecurityObjectType type : types)
					{
						if ("MenuItems".equals(type.getName()))
						{
							List<AcoReference> acosOfType = (List<AcoReference>) (List) session
									.getSecurityManagementService().findAllRegisteredObjects(type.getSednaId());
							for (AcoReference acoReference : acosOfType)
							{

								String id = acoReference.getClassName();
								String dispName = acoReference.getDisplayName();
								menuItems.put(id, dispName);
							}
							// Only the first security object type named "MenuItems" is read.
							break;
						}
					}
					LOG.debug("Duration of server call=[" + (System.currentTimeMillis() - tempDurance) + "]ms");
				}
				Iterator<Map.Entry<String, String>> it = menuItems.entrySet().iterator();
				s = new StringBuilder();
				while (it.hasNext())
				{
					counter++;
					Map.Entry<String, String> entry = it.next();
					String id = entry.getKey();
					String value = entry.getValue();
					MenuRight menuRight = new MenuRight(id);
					menuRight.setDisplayName(value);
					tempDurance = System.currentTimeMillis();
					// Each menu item costs one call to canUseMenuItem, so the time spent grows
					// with the number of items.
					menuRight.setRight(parent.getDMSSession().getSession().canUseMenuItem(id));
					menuRightsCache.put(id, menuRight);
					if (LOG.isDebugEnabled())
					{
						s.append("\n").append(menuRight);
						s.append(" -> Duration of ISession.canUseMenuItem = [" + (System.currentTimeMillis() - tempDurance) + "]ms");
					}
				}
				// Runs after all items are cached, because the fix reads and changes cached
				// entries.
				fixNonExistingMenuRights();
				LOG.debug(s);
			}
			catch (RuntimeException | RPCException e)
			{
				LOG.error("", e);
				// After a failure the cache is reset to null, so callers get null and the next
				// call tries again.
				menuRightsCache = null; //reset cache
			}
			finally
			{
				LOG.debug("Fetch menurights. Total rights=[ " + counter + "]. Duration of call=["
						+ (System.currentTimeMillis() - timeBeforeRequest) + "]ms");
			}
		}
		return menuRightsCache;
	}

	/**
	 * @return the metadataCache
	 */
	public MetadataCache getMetadataCache()
	{
		return metadataCache;
	}

    /**gets the documents most recently opened by the user
     * @return MRU documents
     */
    public IDocument getMRUDocument(String docID){
        return mruMap.get(docID);
    }
    
    /**
     * Return content of the users RecentlyUsed list from user_favorites table
     * @return List of client Favorites
     * @throws SQLException 
     */
    public synchronized RecentlyUsedList getMRUList() throws SQLException
    {
        // The MRU map is emptied on every list reload, so getMRUDocument returns null until
        // documents are added again.
        mruMap.clear();
        RecentlyUsedList retVal = new RecentlyUsedList();
        CrossVector<ClientFavorite> list = retVal.getList();
        CrossVector<Favorite> recentlyUsed = new CrossVector<Favorite>();
        String userid = "";
        WebSession webSession = null;
        if (parent.getUserPreferences() != null)
        {
            userid = parent.getUserPreferences().getUserId();
            webSession = parent.getUserPreferences().getWebSession();
        }
        boolean bWorkflow = false;
        if (parent.getWorkflowSession()!= null && parent.getWorkflowSession().getWorkflowSession() != null) {
        	bWorkflow = true;
        }
        SQLHelper sqlHelper = parent.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();
        DBTable dbTable = Database.getTable("user_favorites");
        //quotes are doubled so the user id stays inside the SQL literal
        String escapedUserId = userid != null ? userid.replace("'", "''") : null;
        // Only favorites of type 2 for this user are read, newest first, so the cut below keeps
        // the most recent entries.
        String sqlStatement = dbTable.generateSelectAllQuery() + " where " + "userid" + "='" + escapedUserId + "' and " + "favoritetype" + "='" + "2" + "'" + " order by " + "insertiontimes" + " desc";
        List<Map<String, String>> resultList = sqlHelper.executeSQLQueryStatement(sqlStatement, dbTable);
        for (Map<String, String> favMap : resultList)
        {
            Favorite favorite = FavoriteHelper.makeFavorite(webSession, favMap);
            IFavorite.EnumFavoriteType favoriteType = favorite.getType();
            if (!bWorkflow && (favoriteType.isWorkItem() || favoriteType.isWorkitemsResultList())) {
            	continue; //do not add workItems
            }
            if (parent.getWorkflowSessionCSB().getWorkflowService() == null && (favoriteType.isTask())) {
            	continue; //do not add workItem Task in that case
            }
            recentlyUsed.add(favorite);
        }
        // The count is capped at the configured maximum, e.g. 30 stored entries with a maximum of
        // 20 show the 20 newest.
        int maxNo = parent.getMaxRecentlyUsedItems();
        if (recentlyUsed.size() < maxNo)
        {
            maxNo = recentlyUsed.size();
        }
        Map<?, ?> informationObjectsFromDB = FavoriteHelper.getInformationObjectsFromDB(parent, true);
        
        for (int i = 0; i < maxNo; i++)
        {
            Favorite fav = recentlyUsed.get(i);
            IFavorite.EnumFavoriteType favoriteType = fav.getType();
            // These filters repeat the ones in the loop above, so entries that reach this loop
            // always pass them.
            if (!bWorkflow && (favoriteType.isWorkItem() || favoriteType.isWorkitemsResultList())) {
            	continue; //do not add workItems - parent workflow is not available
            }
            if (parent.getWorkflowSessionCSB().getWorkflowService() == null && (favoriteType.isTask() )) {
            	continue; //do not add workItem Task in that case
            }
            Object informationObject = null;
            if (informationObjectsFromDB != null)
            	informationObject = informationObjectsFromDB.get(fav.getID());
            ClientFavorite clFav = FavoriteHelper.makeClientFavorite(fav, parent, informationObject, true);
            // Favorites that cannot be turned into client favorites are dropped, so the returned
            // list can be shorter than maxNo.
            if (clFav != null)
            {
                list.add(clFav);
            }
        }
        return retVal;
    }
    
	/**
	 * 
	 * @return my Projects result Grid
	 */
	public MyProjectsGrid getMyProjectsGrid(boolean clearCache, HttpServletRequest httpRequest)
	{
		if (clearCache || myProjectsGrid == null)
		{
			// The old tab entry is removed before a new grid is built, so a refreshed grid does
			// not reuse the earlier tab state.
			parent.removeTabFromCache("MY_PROJECTS_");
			myProjectsGrid = new MyProjectsGrid();
			MyProjectsObject myProjectsObject = getCollaborationMyProjects();
			if (myProjectsObject == null)
			{
				// With no My Projects data no grid is kept, so the next call builds one again.
				myProjectsGrid = null;
				return null;
			}
			myProjectsGrid.setWebSession(parent);
			myProjectsGrid.setTabSessionName("MY_PROJECTS_");
			myProjectsGrid.setHttpRequest(httpRequest);
			myProjectsGrid.setFavorite(myProjectsObject);

			IFavorite.EnumFavoriteType favoriteType = myProjectsObject.getType();
			// Favorite type value 5 selects the retention search mode of the grid.
			boolean searchRetention = 5 == favoriteType.getValue();
			myProjectsGrid.setSearchRetention(searchRetention);
			try
			{

				myProjectsGrid.setScripting(parent.getScriptingConfig().findHitListScripting(parent.getDoxisServer(),myProjectsGrid.getSearchComponent(),myProjectsGrid));
				myProjectsGrid.initialize();
			}
			catch (EvitaWebException e)
			{
				LOG.error("", e);
			}
		}
		return myProjectsGrid;
	}

	/**
	 * Gets the notificationlist by id
	 * 
	 * @param tabSession id of the tab/session
	 * @return notificationlist
	 */
	public NotificationCachedList getNotificationList(String tabSession)
	{
		return notifications.get(tabSession);
	}

	/**
	 * Gets a pitcurebox
	 * 
	 * @param tabSession reference
	 * @return picturebox
	 */
	public PictureBox getPictureBox(String tabSession)
	{
		return pictureBox.get(tabSession);
	}

	/**
	 * Gets possible orgaselection of tab
	 * 
	 * @param tabSession reference
	 * @return possible orga selection (ids)
	 */
	public List<String> getPossibleOrgaSelection(String tabSession)
	{
		return possibleOrgaSelection.get(tabSession);
	}

	/**
	 * Gets the result descriptor global value list mapping map by id of stringmatrix and row. If it is not found the method returns null.
	 * 
	 * @param matrixId Id of the stringmatrix
	 * @param valueColumn Column to be used as value of the map
	 * @param keyColumn Column to be used as key of the map id of stringmatrix
	 * @param webSession WebSession
	 * @return resultDescriptorGlobalValueListMappingMap or null
	 */
	public Map<String, String> getResultDescriptorGlobalValueListMappingMap(String matrixId, int valueColumn, int keyColumn, WebSession webSession)
	{
		return getResultDescriptorGlobalValueListMappingMap(resultDescriptorGlobalValueListMappingMap, matrixId, valueColumn, keyColumn, webSession);
	}

	/**
	 * Gets the result descriptor global value list mapping map by id of stringmatrix and row. If it is not found the method returns null.
	 * 
	 * @param matrixId Id of the stringmatrix
	 * @param valueColumn Column to be used as value of the map
	 * @param sidColumn Column to be used as sid of the map
	 * @param webSession WebSession
	 * @return resultDescriptorGlobalValueListMappingMap or null
	 */
	public Map<String, String> getResultDescriptorGlobalValueListSortingMappingMap(String matrixId, int valueColumn, int sidColumn, WebSession webSession)
	{
		return getResultDescriptorGlobalValueListMappingMap(resultDescriptorGlobalValueListSortingMappingMap, matrixId, valueColumn, sidColumn, webSession);
	}

	/**
	 * Gets result list by id
	 * 
	 * @param tabSession Id
	 * @return Resultlist
	 */
	public Component getResultListById(String tabSession)
	{
		return resultLists.get(tabSession);
	}

	/**
	 * Gives you the result lists
	 * @return the result lists
	 */
	public Map<String, Component> getResultLists()
	{
		return resultLists;
	}

	/**
	 * Gets the tabCache map
	 * 
	 * @return the tab cache map
	 */
	public Map<String, TabCacheObject> getTabCache()
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("getTabCache() was called. Invoking method=[" + EvitaWebHelper.getCallingMethod());
		}
		return tabCache;
	}

	/**
	 * Gets a tab cache object
	 * 
	 * @param tabSession reference
	 * @return {@link TabCacheObject}
	 */
	public TabCacheObject getTabCache(String tabSession)
	{
		return tabCache.get(tabSession);
	}
	
	/**
	 * Gives you the UFC
	 * @return the UFC
	 */
	public UploadedFilesCache getUploadedFilesCache()
	{
		return uploadedFilesCache;
	}

	/**
	 * Gives you the user favorites
	 * @return the user favorites
	 * @throws EvitaWebException 
	 */
	public Favorites getUserFavorites() throws EvitaWebException
	{
		// The favorites are built once per session; clear() does not reset them.
		if (!bFavoritesInitialized)
		{
			userFavorites = new Favorites(parent);
			bFavoritesInitialized = true;
		}
		return userFavorites;
	}

	/**
	 * Gets the cached wiki page to the wiki name
	 * 
	 * @param wikiName
	 * @return Wiki page
	 */
	public WikiPage getWikiPage(String wikiName)
	{
		return wikiPages.get(wikiName);
	}

	/**
	 * Gives you the wiki pages
	 * @return the wiki pages
	 */
	public Map<String, WikiPage> getWikiPagesMap()
	{
		return wikiPages;
	}

	/**
	 * Gives you the workItem Cache
	 * @return the workItemCache
	 */
	public Map<String, String> getWorkItemCache()
	{
		return workItemCache;
	}

	/**
	 * Checks the existence of a menu right. The menu rights are only fetched if they are not cached
	 * 
	 * @param item string describliung the right
	 *
	 * @return true, if the menu right is contained in the cache
	 */
	public boolean hasMenuRight(String item)
	{
		//initialization of menuRightsCache (only if needed !)
		getMenuRights(false);
		// Because a failed fetch leaves the cache null, this returns false for every item until a
		// fetch succeeds.
		boolean bResult = false;
		if (menuRightsCache != null)
		{
			// This checks only that the item is known; the granted flag of the right is not looked
			// at.
			bResult = menuRightsCache.containsKey(item);
		}
		return bResult;
	}

	/**
	 * Removes the checkin component
	 * @param tabSession reference
	 * @return the checkincomponent
	 */
	public CheckInComponent removeCheckInComponent(String tabSession)
	{
		tabSession = getUniqueKey(tabSession);
		return checkInComponents.remove(tabSession);
	}

	/**
	 * Removes a mask (Session attribute)
	 * 
	 * @param tabSession Mask key
	 */
	public void removeMask(String tabSession)
	{
		masks.remove(tabSession);
	}

	/**
	 * Removes notificationlist
	 * 
	 * @param tabSession reference
	 */
	public void removeNotificationList(String tabSession)
	{
		notifications.remove(tabSession);
	}

	/**
	 * Removes possible orgaselection
	 * 
	 * @param tabSession reference
	 */
	public void removePossibleOrgaSelection(String tabSession)
	{
		possibleOrgaSelection.remove(tabSession);
	}

	/**
	 * Sets the activity feed audit trail instance
	 * @param activityFeedManager instance
	 */
	public void setActivityFeedAuditTrailInstance(ActivityFeedAuditTrailManager activityFeedManager) {
		this.activityFeedManager = activityFeedManager;
	}

	/**
	 * Sets an {@link ActivityFeedEntriesManager}
	 * @param activityFeedEntriesManager
	 */
	public void setActivityFeedEntriesInstance(ActivityFeedEntriesManager activityFeedEntriesManager) {
		this.activityFeedEntriesManager = activityFeedEntriesManager;
	}
	
	/**
	 * Sets the "MyProjects" / "MyDocuments" collaboration data
	 * @param collaborationMyProjects - the "MyProjects" / "MyDocuments" collaboration data
	 */
	public void setCollaborationMyProjects(MyProjectsObject collaborationMyProjects)
	{
		this.collaborationMyProjects = collaborationMyProjects;
	}

	/**
	 * Sets an export view
	 * @param exportView view
	 */
	public void setExportView(ExportView exportView)
	{
		this.exportView = exportView;
	}

	/**
	 * Sets a picturebox
	 * 
	 * @param tabSession
	 *            Reference
	 * @param picBox
	 *            Picturebox
	 */
	public void setPictureBox(String tabSession, PictureBox picBox)
	{
		pictureBox.put(tabSession, picBox);
	}

	/**
	 * Disconnects the wiki documents that are locked by the application
	 */
	private void clearWikiPages()
	{
		for (Map.Entry<String, WikiPage> wiki : wikiPages.entrySet())
		{
			clearWikiPage(wiki.getValue());
		}

	}

	private void fixFolderAddFolderRight()
	{
		try
		{
			//if ID_FolderAddFolder is not granted and does not exist, the right of ID_FolderAddDocument is taken
			IDocumentServer ds = parent.getDMSSession().getDocumentServer();
			ISession session = parent.getDMSSession().getSession();
			MenuRight menuRight = menuRightsCache.get("ID_FolderAddFolder");
			// The fallback applies only when ID_FolderAddFolder is cached, not granted, and not
			// defined on the server; a granted or existing right is left as it is.
			if (menuRight != null && !menuRight.hasRight()
					&& !BluelineHelper.doesRightExist("ID_FolderAddFolder", session, ds))
			{
				menuRight.setRight(parent.getDMSSession().getSession().canUseMenuItem("ID_FolderAddDocument"));
			}
		}
		catch (RuntimeException e)
		{
			// Failures are logged at debug level only, so the menu rights stay as they were
			// fetched.
			LOG.debug("", e);
		}
	}

	//fixed missing menurights implementation of session-object
	private void fixNonExistingMenuRights()
	{
		fixFolderAddFolderRight();
	}

	/**
	 * Gets/creates a result descriptor global value list mapping map
	 * 
	 * @param cache Cache containing the map
	 * @param matrixId Id of stringmatrix
	 * @param valueColumn Column of the stringmatrix to be the value of the map
	 * @param keyColumn Column of the stringmatrix to be the key of the map
	 * @param webSession WebSession
	 * @return Map
	 */
	private Map<String, String> getResultDescriptorGlobalValueListMappingMap(Map<String, Map<String, String>> cache, String matrixId, int valueColumn,
			int keyColumn, WebSession webSession)
	{

		// Returns null without touching the cache or the server when the cache, the matrix id or
		// either column index is unusable; an empty matrix id counts as missing.
		if (cache == null || matrixId == null || "".equals(matrixId) || valueColumn < 0 || keyColumn < 0)
		{
			return null;
		}
		
		Map<String, String> retVal = null;
		ISession session = webSession.getDMSSession().getSession();
		IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
		// The cache key combines all three inputs, so the same matrix read with other columns gets
		// its own entry, e.g. matrix "M1" with value column 2 and key column 0 gives "M1-2-0".
		String key = matrixId + '-' + valueColumn + '-' + keyColumn;
		// The lookup, the server read and the put happen under the session lock, so two threads
		// that miss at once do not both read the matrix and overwrite each other's entry.
		synchronized (session)
		{
			retVal = cache.get(key);
			//read from DB, if we don't have a cached value...
			if (retVal == null)
			{
				IStringMatrix stringMatrix = null;
				try
				{
					stringMatrix = ds.getStringMatrixByID(matrixId, session);
				}
				catch (MetaDataException e)
				{
					LOG.error("", e);
				}

				if (stringMatrix == null)
				{
					LOG.error("StringMatrix with Id" + matrixId + "not found.");
					// A matrix that cannot be loaded is not cached, so the next call tries the
					// server again.
					return null;
				}
				StringBuilder sb = new StringBuilder();
				if (LOG.isDebugEnabled())
				{
					sb.append("**********Stringmatrix Name=[").append(stringMatrix.getName()).append("]");
				}
				retVal = createMapFromStringMatrix(valueColumn, keyColumn, session, stringMatrix);
				// An empty map is cached as well, so a matrix with no usable rows is not read
				// again until the cache is cleared.
				cache.put(key, retVal);
				if (LOG.isDebugEnabled())
				{
					sb.append("\n**********Cached Stringmatrix Name=[").append(stringMatrix.getName()).append("], matrix= [").append(retVal)
							.append("]");
					LOG.debug(sb.toString());
				}
			}
		}
		return retVal;
	}

	/**
	 * Creates the value and keymap from the string matrix.
	 * 
	 * @param valueColumn
	 *            which column is to used as value
	 * @param keyColumn
	 *            which column is to used as key
	 * @param session
	 *            a session
	 * @param stringMatrix
	 *            the string matrix
	 * @return the value/key map
	 */
	public static Map<String, String> createMapFromStringMatrix(int valueColumn, int keyColumn, ISession session, IStringMatrix stringMatrix)
	{
		Map<String, String> retVal;
		// A LinkedHashMap keeps the row order of the matrix, which the sorting mapping relies on
		// to keep its order.
		retVal = new LinkedHashMap<String, String>();
		try
		{
			for (int i = 0; i < stringMatrix.getRowCount(); i++)
			{
				String value = stringMatrix.getValue(session, i, valueColumn);
				//fall back to the original value if no value is given
				if (value == null || "".equals(value))
				{
					value = stringMatrix.getOriginalValue(i, valueColumn);
				}

				String key = stringMatrix.getValue(session, i, keyColumn);
				//fall back to the original value if no value is given
				if (key == null || "".equals(key))
				{
					key = stringMatrix.getOriginalValue(i, keyColumn);
				}

				// Rows whose key or value is still null after the fallback are skipped; a later
				// row with the same key replaces the earlier one.
				if (value != null && key != null)
				{
					retVal.put(key, value);
				}
			}
		}
		catch (Exception e)
		{
			LOG.debug("", e);
		}
		return retVal;
	}

	/**
	 * Most of the methods need to get information on the uniqueKey for the document id.
	 *
	 * @param id
	 *             ID of the document (not unique key)
	 * @return the unique key
	 */
	public String getUniqueKey(String id)
	{
		// A new DocumentID is built on every call, so the key depends only on the id passed in.
		return new DocumentID(id).getUniqueKey();
	}

	/**
	 * refinement from smart cube
	 * @param id
	 * @param bookedTask
	 */
    public void addRefinementTask(String id, ITask bookedTask) {
    	inRefinementTaks.put(id, bookedTask);		
	}

    /**
     * remove booked refinement task
     * @param id
     */
    public void removeRefinementTask(String id) {
		this.inRefinementTaks.remove(id);		
	}
    
    /**
     * get booked task
     * @param token
     * @return the booked refinement task
     */
    public ITask getRefinementTask(String token)
    {
    	return this.inRefinementTaks.get(token);		
	}

    /**
     * returns the auto open queue for flows
     * @return the auto open queue
     */
	public Map<String, TaskAutoOpenQueue> getTaskAutoOpenQueue()
	{
		return taskAutoOpenQueue;
	}	

    /**
     * Returns the comment cache for smart cube refinement.
     * @return the smartCubeCommentMap
     */
	public Map<String, String> getSmartCubeCommentMap()
	{
		return smartCubeCommentMap;
	}

	/**
	 * Returns the customTabs map
	 * @return the customTabs
	 */
	public Map<String, CustomTab> getCustomTabs()
	{
		return customTabs;
	}
	
	
	
}
