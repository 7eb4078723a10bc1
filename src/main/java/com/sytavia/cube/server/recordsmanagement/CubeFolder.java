package com.sytavia.cube.server.recordsmanagement;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.server.recordsmanagement.components.CubeDynamicAllReferencedDocsListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderAttributeListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderDocumentListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderLinkListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeWorkItemListComponent;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.FolderContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.recordmanager.FolderHelper;
import com.sytavia.evITAWeb.recordmanager.FolderWrapper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMLockState;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDescriptor;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
  * This class extends FolderWrapper and adds some CUBE specific functionality
  */
public class CubeFolder extends FolderWrapper 
{

	private static final Logger LOG = Logger.getLogger(CubeFolder.class);
    private Hashtable<INode, List<IElement>> addedDocuments = new Hashtable<INode, List<IElement>>();
	private IArchiveFolderClass archiveFolderClass;
	private CubeFolderAttributeListComponent attributeList = new CubeFolderAttributeListComponent();
	private boolean bDescriptorsMapInitialized = false;
	private FolderContext context;
	private CubeDynamicAllReferencedDocsListComponent cubeDynamicAllReferencedDocsListComponent = new CubeDynamicAllReferencedDocsListComponent();
    private Hashtable<INode, List<IElement>> deletedDocuments = new Hashtable<INode, List<IElement>>();
	private IDocument doc;
	private CubeFolderDocumentListComponent documentList;
	private IFolderDisplay folderDisplay = null;
	private FolderHelper folderHelper;
	private boolean keychangeMode = false;
	private CubeFolderLinkListComponent linkList = new CubeFolderLinkListComponent();
	private Map<String,IFolderDescriptor> map = new HashMap<String,IFolderDescriptor>();
	private RecordDialogComponent recordDialog = new RecordDialogComponent();
	private RecordScripting recordScripting;
	private boolean recordScriptingInitialized = false;
	private boolean resultSetTruncated;
	private boolean showFolderLocked = false;
	private String tabSession = "";
	private WebSession webSession;
	private CubeWorkItemListComponent workFlowList = new CubeWorkItemListComponent();
    private Map<String, String> nodesWithTranslation = new HashMap<String, String>();
	
	/**
     * Creates an instance of a CubeFolder
     * @param tabSession
     */
	public CubeFolder(String tabSession)
	{
		// The document list component is tied to the tab session at construction time.
		// setTabSession does not update it later.
		this.tabSession = tabSession;
		documentList = new CubeFolderDocumentListComponent(tabSession);
	}

    /**
     * Checks whenever all the children of a certain node are empty.
     * @param node INode
     * @return boolean
     */
	public static boolean allChildsAreEmpty(INode node)
	{
		// Unlike isAllEmpty, this ignores the node's own attributes and links.
		INodes nodes = (INodes) node.getChildNodes();
		for (int i=0; i < nodes.getCount(); i++)
		{
			if (!isAllEmpty(nodes.getItem(i)))
				return false;
		}
		return true;
	}

    /**
     * Searches the given nodes and their descendants for the node with a given id.
     * @param nodes INodes
     * @param id String
     * @return INode
     */
	public static INode findNode(INodes nodes, String id)
	{
		for (int i=0; i < nodes.getCount(); i++)
		{
			INode n = nodes.getItem(i);
			if (n.getID().equals(id))
				return n;

			// Depth-first search: a match in an earlier subtree wins over later siblings. Returns
			// null when no node matches.
			INode r = findNode((INodes) n.getChildNodes(), id);
			if (r != null)
				return r;
		}
		return null;
	}

    /**
     * Returns true when a node and all of its descendants are empty.
     * @param node INode
     * @return boolean
     */
	public static boolean isAllEmpty(INode node)
	{
		INodes nodes = (INodes) node.getChildNodes();
		for (int i=0; i < nodes.getCount(); i++)
		{
			if (!isAllEmpty(nodes.getItem(i)))
				return false;
		}
		// Descendants are checked first, so the whole subtree must be empty for this to return
		// true.
		return isEmpty(node);
	}

    /**
     * Returns true if an INode is empty.
     * @param node INode
     * @return boolean
     */
	public static boolean isEmpty(INode node)
	{
		int countAttr = node.getAttributes().getCount();
		int countElements =
		        	node.getCountByLinkType(FMLinkType.DOCUMENT) +
		        	node.getCountByLinkType(FMLinkType.FOLDER) +
		        	node.getCountByLinkType(FMLinkType.TASK) +
		        	node.getCountByLinkType(FMLinkType.NONE) +
		        	node.getCountByLinkType(FMLinkType.PROCESS) +
		        	node.getCountByLinkType(FMLinkType.URL);

		// A dynamic node never counts as empty, even with no attributes and no links.
		return (countAttr == 0 && countElements == 0 && node.getType() != FMNodeType.DYNAMIC);
	}

    /**
     * Adds an IElement that will be added to a node
     * @param node <code>INode</code> Node to add the element
     * @param element <code>IElement</code> Element to add
     */
    public void addAddedDocumentToCache(INode node, IElement element)
    {
		// Entries are grouped per node and the list is created on first use. The same element can
		// be added twice.
		List docs = addedDocuments.get(node);

        if (docs == null)
        {
            docs = new ArrayList();
            addedDocuments.put(node, docs);
        }

        docs.add(element);
    }

    /**
     * Adds an IElement that will be removed from a node
     * @param node <code>INode</code> Node to delete the element from
     * @param element <code>IElement</code> Element to delete
     */
    public void addDeletedDocumentToCache(INode node, IElement element)
    {
		List docs = deletedDocuments.get(node);

        if (docs == null)
        {
            docs = new ArrayList();
            deletedDocuments.put(node, docs);
        }

        docs.add(element);
    }

    /**
     * Clears the list of elements that will be added
     */
    public void clearAddedDocuments()
    {
        addedDocuments.clear();
    }

    /**
     * Clears the list of elements that will be removed
     */
    public void clearDeletedDocuments()
    {
        deletedDocuments.clear();
    }

    /**
     * Commit all changes to the folder
     */
    @Override
    public void commit()
    {
        // Both change caches are cleared only after super.commit() returns. If it throws, the
        // pending changes are kept.
        super.commit();

        clearAddedDocuments();
        clearDeletedDocuments();
    }

    /**
     * Retrieves the elements added to a specific node
     * @param node <code>INode</code> Node to get elements from
     * @return <code>List&lt;IElement&gt;</code> List of elements added to the node
     */
    public List<IElement> getAddedDocuments(INode node)
    {
		// Returns a new empty list when nothing is cached; adding to it does not reach the cache.
		List docs = addedDocuments.get(node);

        if (docs == null)
        {
            docs = new ArrayList();
        }

        return docs;
    }

    /**
     * Retrieves all modified nodes within this folder
     * @return <code>Set&lt;INode&gt;</code> Set of modified nodes
     */
    public Set<INode> getAllModifiedNodes()
    {
        // Union of nodes with pending additions or deletions, each node counted once.
        Set set = new HashSet();

        set.addAll(addedDocuments.keySet());
        set.addAll(deletedDocuments.keySet());

        return set;
    }
	
	/**
	 * Returns a IArchiveFolderClass-Object of the CubeFolder.
	 * @return IArchiveFolderClass
	 */
	public IArchiveFolderClass getArchiveFolderClass()
	{
		if (archiveFolderClass == null)
		{
			String fv = getFolder().getFilingView();
			archiveFolderClass = webSession.getDMSSession().getDocumentServer().getArchiveFolderClass(fv, webSession.getDMSSession().getSession());
		}
		return archiveFolderClass;
	}

	public CubeFolderAttributeListComponent getAttributeList() 
	{
		return attributeList;
	}

	public CubeDynamicAllReferencedDocsListComponent getCubeDynamicAllReferencedDocsListComponent() 
	{
		return cubeDynamicAllReferencedDocsListComponent;
	}

    /**
     * Retrieves the elements from a node marked to be removed
     * @param node <code>INode</code> Node to get elements from
     * @return <code>List&lt;IElement&gt;</code> List of elements marked to be removed from the node
     */
    public List<IElement> getDeletedDocuments(INode node)
    {
		List docs = deletedDocuments.get(node);

        if (docs == null)
        {
            docs = new ArrayList();
        }

        return docs;
    }

	public IDocument getDocument() 
	{
		return doc;
	}

    /**
     * True if this CubeFolder has a non-blank ID
     * @return <code>Boolean</code>
     */
    public boolean hasDocument()
    {
        return StringHelper.isNotBlank(getID());
    }

	public CubeFolderDocumentListComponent getDocumentList() 
	{
		return documentList;
	}

	public IFolderDisplay getFolderDisplay() 
	{
		return folderDisplay;
	}

	public FolderHelper getFolderHelper() 
	{
		if (folderHelper == null)
		{
			folderHelper = new FolderHelper(this);
		}
		return folderHelper;
	}

	/**
	 * Returns an iteratible list of IFolderDescriptor-objects of the CubeFolder
	 * @return List
	 * @throws EvitaWebException
	 */
	public List<IFolderDescriptor> getIFolderDescriptors() throws EvitaWebException
	{
		List<IFolderDescriptor> list = new ArrayList<IFolderDescriptor>();
		for (int i = 0, iEnd = getFolder().getDescriptors().getCount(); i < iEnd; i++)
		{
			list.add(getFolder().getDescriptors().getItem(i));
		}

		return list;
	}

	/**
	 * Returns a map of folderDescriptors. The key is the descriptorID and the value the IFolderDescriptor object.
	 * @return Map 
	 */
	public Map<String,IFolderDescriptor> getIFolderDescriptorsMap()
	{
		// The map is built once and cached. Descriptors added to the folder later are not
		// reflected, and duplicate IDs keep the last item.
		if (!bDescriptorsMapInitialized)
		{
			for (int i = 0, iEnd = getFolder().getDescriptors().getCount(); i < iEnd; i++)
			{
				String key = getFolder().getDescriptors().getItem(i).getID();
				map.put(key, getFolder().getDescriptors().getItem(i));
			}
			bDescriptorsMapInitialized = true;
		}

		return map;
	}

	/**
	 * Returns the IValueDescriptor list of the folder
	 * @param server
	 * @throws EvitaWebException
	 */
	public List<IValueDescriptor> getIValueDescriptors(DoxisServer server) throws EvitaWebException
	{
		return FolderHelper.getIValueDescriptors(server, getFolder());
	}
	
	public Map<String, IValueDescriptor> getIValueDescriptorsAsMap(DoxisServer server) throws EvitaWebException
	{
		return FolderHelper.getIValueDescriptorsAsMap(server, getFolder());
	}
	
	public CubeFolderLinkListComponent getLinkList() 
	{
		return linkList;
	}

	/**
	 * Returns the nodes as a list
	 * @return List
	 */
	public List<INode> getNodesAsList()
	{
		List<INode> resList = new ArrayList<INode>();

		for (int i = 0, iEnd = getFolder().getNodes().getCount(); i < iEnd; i++)
		{
			resList.add(getFolder().getNodes().getItem(i));
		}

		return resList;
	}

	public NodeSecurityObject getNodeSecurityObject(String nodeId) 
	{
		return RecordsManagementServiceImpl.getSecurityObjectForNode(nodeId, tabSession, getWebSession());
	}
	
	public RecordDialogComponent getRecordDialog() 
	{
		return recordDialog;
	}

	public RecordScripting getRecordScripting() throws EvitaWebException
	{
		// The lookup runs only once, even when it yields null, so a scripting config set later is
		// ignored.
		if (!recordScriptingInitialized)
		{
			if (webSession.getScriptingConfig() != null)
			{
				recordScripting = webSession.getScriptingConfig().findRecordScripting(webSession.getDoxisServer(), recordDialog);
				if (recordScripting != null)
					recordScripting.setFolder(getFolder());
			}
			
			recordScriptingInitialized = true;
		}
		return recordScripting;
	}

	public FolderContext getScriptingContext() 
	{
		if (context == null)
		{
			context = CreationContextFactory.createFolderContext(getFolder(), null);
		}
		return context;
	}

	public String getTabSession()
	{
		return tabSession;
	}

	public WebSession getWebSession()
	{
		return webSession;
	}

	public CubeWorkItemListComponent getWorkFlowList() 
	{
		return workFlowList;
	}

	public boolean isKeychangeMode()
	{
		return keychangeMode;
	}

	/**
	 * Returns true if the folder does not have the lock status FMLockState.NOLOCK
	 * @return Boolean
	 */
	public boolean isLocked()
	{
		try
		{
			// An FMException from the lock query is logged and reported as unlocked, so a failed
			// query never blocks the caller.
			return !getLockInfo().getLockState().equals(FMLockState.NOLOCK);
		}
		catch (FMException e)
		{
			LOG.error("", e);
			return false;
		}
	}

	/**
	 * Returns if the Record is a parallel record according to its filing view, else it returns false.
	 * @return boolean
	 */
	public boolean isParallelMode()
	{
		// getArchiveFolderClass also fills the cached field read on the next line, so this order
		// is required.
		if (getArchiveFolderClass() != null)
		{
			return isParallelRecord(archiveFolderClass, getFolder());
		}
		return false;
	}

	/**
	 * Returns if the Record is a parallel record according to its filing view, else it returns false.
	 * @param folder
	 * @param webSession
	 * @return boolean
	 */
	public static boolean isParallelRecord(IFolder folder, WebSession webSession)
	{
		String fv = folder.getFilingView();
		IArchiveFolderClass archiveFolderClass = webSession.getDMSSession().getDocumentServer().getArchiveFolderClass(fv, webSession.getDMSSession().getSession());
		return isParallelRecord(archiveFolderClass, folder);
	}

	/**
	 * Returns if the Record is a parallel record according to its filing view, else it returns false.
	 * @param AFC
	 * @param folder
	 * @return boolean
	 */
	private static boolean isParallelRecord(IArchiveFolderClass AFC, IFolder folder)
	{
		boolean isParallelMode = false;
		// A folder with a null or empty ID counts as not parallel, whatever its filing view says.
		if (AFC != null && folder.getID() != null && !folder.getID().isEmpty())
		{
			// write access 1 marks parallel records
			isParallelMode = AFC.getWriteAccess() == 1;
		}
		return isParallelMode;
	}
	
    public boolean isResultSetTruncated() 
    {
        return resultSetTruncated;
    }

    /**
     * Returns true if the current user has the lock 
     * @return Boolean
     */
    public boolean isSelfLocked()
    {
		try
		{
			// On failure this reports false, so canEdit cannot be granted through the self-lock
			// branch.
			return getLockInfo().getLockState().equals(FMLockState.LOCKBYSELF);
		}
		catch (FMException e)
		{
			LOG.error("", e);
			return false;
		}
    }
    
	 public boolean isShowFolderLocked()
	 {
		return showFolderLocked;
	}

    /**
     * This locks the folder.
     * If it gets a FMException, it throws an EvitaWebException including a String with the cause.
     * If the getMessage() from the FMException contains the String "lready locked", it throws an EvitaWebException including the localized text TXT_FOLDER_ALREADY_LOCKED.
     * @throws EvitaWebException
     */
	public void lock() throws EvitaWebException
	{
		try
		{
			getFolder().lockObject();
		}
		catch (FMException e)
		{
			String msg = e.getMessage();
			// The message is matched on "lready locked" so either capitalisation of the first
			// letter matches. The localized message is used only when a webSession is set;
			// otherwise the generic exception is thrown.
			if (msg != null && msg.indexOf("lready locked") != -1)
			{
				if (webSession != null)
				{
					throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_FOLDER_ALREADY_LOCKED"), e);
				}
			}
			throw new EvitaWebException(e);
		}
		// dialog modes: 0 standard, 1 edit, 2 key change
		if (isKeychangeMode())
		{
			getRecordDialog().setMode(2);
		}
		else
		{
			getRecordDialog().setMode(1);
		}
	}

    /**
     * Removes an added IElement from a node
     * @param node <code>INode</code> Node to remove element from
     * @param element <code>IElement</code> Element to remove
     */
    public void removeAddedDocument(INode node, IElement element)
    {
		// Only the first equal occurrence is removed. An emptied list stays under its node, so the
		// node is still reported by getAllModifiedNodes.
		List docs = addedDocuments.get(node);

        if (docs != null)
        {
            docs.remove(element);
        }
    }

    /**
     * Removes an marked-for-deletion from a node
     * @param node <code>INode</code> Node to remove element from
     * @param element <code>IElement</code> Element to remove
     */
    public void removeDeletedDocument(INode node, IElement element)
    {
		List docs = deletedDocuments.get(node);

        if (docs != null)
        {
            docs.remove(element);
        }
    }

    /**
     * Removes the node from the folder.
     * @param node INode
     */
	public void removeNode(INode node)
	{
		String nID = node.getID();

		IFolder folderObj = getFolder();
		if (folderObj == null)
			return;
		INodes nodes = folderObj.getNodes();
		if (nodes == null)
			return;
		nodes.removeByID(nID);
	}

	public void removeNode(String nID)
	{
		IFolder folderObj = getFolder();
		if (folderObj == null)
			return;
		INodes nodes = folderObj.getNodes();
		if (nodes == null)
			return;
		nodes.removeByID(nID);
	}

	public void setAttributeList(CubeFolderAttributeListComponent attributeList)
	{
		this.attributeList = attributeList;
	}

	public void setCubeDynamicAllReferencedDocsListComponent(
			CubeDynamicAllReferencedDocsListComponent cubeDynamicAllReferencedDocsListComponent)
	{
		this.cubeDynamicAllReferencedDocsListComponent = cubeDynamicAllReferencedDocsListComponent;
	}

	public void setDocument(IDocument doc)
	{
		this.doc = doc;
	}

	public void setDocumentList(CubeFolderDocumentListComponent documentList)
	{
		this.documentList = documentList;
	}

	public void setFolderDisplay(IFolderDisplay folderDisplay)
	{
		this.folderDisplay = folderDisplay;
	}

	public void setKeychangeMode(boolean keychangeMode)
	{
		this.keychangeMode = keychangeMode;
	}

	public void setLinkList(CubeFolderLinkListComponent linkList)
	{
		this.linkList = linkList;
	}

	public void setRecordDialog(RecordDialogComponent recordDialog)
	{
		this.recordDialog = recordDialog;
	}

    public void setResultSetTruncated(boolean resultSetTruncated) 
    {
        this.resultSetTruncated = resultSetTruncated;
    }

	public void setShowFolderLocked(boolean showFolderLocked)
	{
		this.showFolderLocked = showFolderLocked;
	}

	public void setTabSession(String tabSession)
	{
		this.tabSession = tabSession;
	}

	public void setWebSession(WebSession webSession)
	{
		// Re-links every component to this folder. Components replaced through setters after this
		// call are not linked again until this runs once more.
		this.webSession = webSession;

		recordDialog.setFolder(this);
		documentList.setFolder(this);
		linkList.setFolder(this);
		attributeList.setFolder(this);
		workFlowList.setFolder(this);
		cubeDynamicAllReferencedDocsListComponent.setFolder(this);
	}

	public void setWorkFlowList(CubeWorkItemListComponent workFlowList)
	{
		this.workFlowList = workFlowList;
	}

	public void unlock()
	{
		getFolder().unlockObject();
		getRecordDialog().setMode(0);
	}
	
	public void revokeLock()
	{
		getFolder().revokeLock();
	}

	public boolean canEdit()
	{
		// Editable when the current user holds the lock, or when the record is parallel and nobody
		// holds a lock.
		return isSelfLocked() || (isParallelMode() && !isLocked());
	}
	
	public static String getFolderID(String folderID, String tabSession)
	{
		// Null or empty IDs get a per-tab placeholder. For example, tab "3" yields "newFolder3".
		if (folderID == null || "".equals(folderID))
		{
			return "newFolder" + tabSession;
		}
		
		return folderID;
	}
	
	public static CubeFolder findCubeFolder(WebSession webSession, IFolder folder)
	{
		// Linear scan over the cached folders. A null folder never matches.
		Collection<CubeFolder> folders = webSession.getCache().getFoldersMap().values();
	
		for (CubeFolder cubeFolder : folders)
		{
			if ((folder != null) && (folder.equals(cubeFolder.getFolder())))
			{
				return cubeFolder;
			}
		}

		return null;
	}

    public Map<String, String> getNodesWithTranslationMap() 
    {
        return nodesWithTranslation;
    }
}
