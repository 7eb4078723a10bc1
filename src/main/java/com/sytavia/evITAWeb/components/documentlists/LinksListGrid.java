package com.sytavia.evITAWeb.components.documentlists;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.sedna.client.bluelineimpl.document.Record;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinksListGrid extends CubeResultComponent
{
 public static final String CROSSREFERENCE_IMAGEPATH = "crossreferencedimagepath";
 private CubeTaskObject cubeTask = null;
 private IInformationObject informationObjects[];
 private List<ILink> links = new ArrayList<ILink>();
 private int linksListType = -1;
 private int sourceInfoObjectType = -1;
 private String sourceInfoObjId;
 private IInformationObject sourceInformationObject = null;
 private Map<String, LinkObject> storageMap = new HashMap<String, LinkObject>();
 private String strObjectsToSelect;

 @Override
 public int getDragListState()
 {
  return 0;
 }

 @Override
 public String getOpenLink(Row row) throws EvitaWebException
 {
  String openLink = "";
  // Rows that carry no LinkObject get an empty link.
  if ((row != null) && (row.getObject() != null) && (row.getObject() instanceof LinkObject))
  {
   LinkObject linkObject = (LinkObject) row.getObject();
   IInformationObject informationObject = linkObject.getInformationObject();
   // The link ID, the source folder node and the deletable flag are passed along so the opened
   // view can act on this specific link.
   openLink = OpenLinkHelper.getOpenLink(this, informationObject, new HTMLHelper.Parameters[] { new HTMLHelper.Parameters("linkid", linkObject.getId()), new HTMLHelper.Parameters("nodeid", linkObject.getLink().getSourceFolderNodeId()), new HTMLHelper.Parameters("deletelinkpossible", String.valueOf(linkObject.canLinkBeDeleted())) });
  }
  return openLink;
 }

 @Override
 public IResultDlg getResultDlg()
 {
  // get the ResultDlg Object from the Wrapper
  StringBuilder logString = new StringBuilder();
  boolean showDebugLog = getLog().isDebugEnabled();
  try
  {
   String resultDefinitionId = "";
   // Finding the result definition id on the basis of the object type
   if (cubeTask != null)
   {
    resultDefinitionId = getResultDefintionIdForTask(logString);
   }
   // For folder, we get the result definition id from the corresponding folder display object.
   else if (sourceInformationObject != null && BluelineHelper.isFolder(sourceInformationObject))
   {
    resultDefinitionId = getResultDefinitionIdForFolder(logString);
   }
   // For a document, we get the result definition id from the corresponding document display object.
   else if (sourceInformationObject != null && sourceInformationObject instanceof IDocument)
   {
    resultDefinitionId = getResultDefintionIdForDocument(logString);
   }
   // Getting the resultDlg from the result definition id and setting it in the wrapper.
   if (resultDefinitionId != null && !"".equals(resultDefinitionId))
   {
    this.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, resultDefinitionId, this.tabSession));
   }
   if (showDebugLog)
   {
    IResultDlg resultDlg = getResultDlgFromWrapper();
    if (resultDlg != null)
    {
     logString.append("ResultDlg :[" + resultDlg + "]");
    }
    else
    {
     logString.append("ResultDlg not found");
    }
   }
  }
  catch (Exception ex)
  {
   getLog().error("Exception", ex);
  }
  finally
  {
   if (showDebugLog)
   {
    getLog().debug(logString);
   }
  }
  // finally return the object returned from Wrapper
  return getResultDlgFromWrapper();
 }

 public IInformationObject getSourceInformationObject()
 {
  return sourceInformationObject;
 }

 public Map<String, LinkObject> getStorageMap()
 {
  return this.storageMap;
 }

 @Override
 public boolean initialize() throws EvitaWebException
 {
  String dragItemType = "";
  String openerTabSession, viewertabSession;
  // Request parameters are read only for a standalone list. A cross-referenced list already has
  // its source ID and type set through the setters, and it takes its tab sessions from the opener.
  if (getCrossReferencedList() == null)
  {
   setWebSession(WebSession.getWebSession(requestData.getSession(), GridMapper.getSubSession(requestData)));
   getConfiguration().setContextMenuVisibility(true);
   getConfiguration().setShowNumbers(true);
   linksListType = GridMapper.getGridType(requestData);
   openerTabSession = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("openerTabSessionName"));
   viewertabSession = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("viewertabsession"));
   sourceInfoObjId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("sourceid"));
   strObjectsToSelect = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("infoobjids"));
   dragItemType = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("dragItemType"));
  }
  else
  {
   openerTabSession = getOpenerTabSession();
   viewertabSession = getTabSessionName();
  }
  int itemType = 0;
  // checking whether drag item type is need to be get from opener pop up or not
  if ((getCrossReferencedList() != null) && (sourceInfoObjectType >= 0))
  {
   itemType = sourceInfoObjectType;
  }
  else
  {
   try
   {
    // An empty or non-numeric dragItemType leaves itemType at 0. fillSourceInformationObject
    // ignores 0, so the source object stays null and the list is empty.
    itemType = Integer.parseInt(dragItemType);
   }
   catch (NumberFormatException e)
   {
    // If NumberFormat exception occurs, leave dragType to default value
   }
  }
  fillSourceInformationObject(itemType, viewertabSession, openerTabSession);
  initializeTable();
  // infoobjids is sent back empty, so the preselection from this request applies to the first
  // render only.
  configuration.setHiddenVariables(new HTMLHelper.Parameters[] { new HTMLHelper.Parameters("sourceid", sourceInfoObjId), new HTMLHelper.Parameters("openerTabSessionName", openerTabSession), new HTMLHelper.Parameters("infoobjids", ""), new HTMLHelper.Parameters("viewertabsession", viewertabSession), new HTMLHelper.Parameters("dragItemType", dragItemType) });
  return false;
 }

 public void setLinksListType(int linksListType)
 {
  this.linksListType = linksListType;
 }

 public void setSourceInfoObjectDragItemType(int itemType)
 {
  this.sourceInfoObjectType = itemType;
 }

 public void setSourceInfoObjId(String sourceInfoObjId)
 {
  this.sourceInfoObjId = sourceInfoObjId;
 }

 private void addLink(ILink link, List<String> usedList)
 {
  // Any list type other than 21 or 22 adds nothing, which leaves both this.links and usedList
  // empty.
  switch (linksListType)
  {
   case 21:
    // For referencing links the source document is the one shown. A source that several links
    // share appears once, and the first link seen wins.
    String docId = link.getSourceDocumentId();
    if (!usedList.contains(docId))
    {
     usedList.add(docId);
     this.links.add(link);
    }
    break;
   case 22:
    // For referenced links the target document is the one shown. Duplicate targets are dropped in
    // the same way as duplicate sources.
    if (!usedList.contains(link.getTargetDocumentId()))
    {
     usedList.add(link.getTargetDocumentId());
     this.links.add(link);
    }
    break;
  }
 }

 /**
  * This fills the information object with the source informationobject for the list
  *
  * @param itemType
  * @param viewerTabSession
  * @param openerTabSession
  */
 private void fillSourceInformationObject(int itemType, String viewerTabSession, String openerTabSession)
 {
  // Item types handled here are 2 (document), 3 (folder) and 30 (task). Any other value leaves
  // sourceInformationObject null.
  switch (itemType)
  {
   case 2:
    fillSourceInformationObjectDocument(itemType, viewerTabSession, openerTabSession);
    break;
   case 3:
    fillSourceInformationObjectFolder(itemType, openerTabSession);
    break;
   case 30:
    fillSourceInformationObjectTask(itemType, openerTabSession);
    break;
  }
 }

 /**
  * This fills the information for Informtionobject if it is Document
  *
  * @param itemType
  * @param viewerTabSession
  * @param openerTabSession
  */
 private void fillSourceInformationObjectDocument(int itemType, String viewerTabSession, String openerTabSession)
 {
  DocumentViewerTabCacheObject documentViewerObject = null;
  // The document open in the viewer tab takes precedence over a lookup by sourceid. The lookup is
  // the fallback when there is no viewer tab or it has no document.
  if ((viewerTabSession != null) && (!"".equals(viewerTabSession)))
  {
   // fetching the document which is loaded in the document viewer object
   // document present in document viewer will be shown for References
   documentViewerObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(viewerTabSession, webSession);
   if ((documentViewerObject != null) && (documentViewerObject.getDocument() != null))
   {
    sourceInformationObject = documentViewerObject.getDocument();
   }
  }
  if (sourceInformationObject == null)
  {
   sourceInformationObject = BluelineHelper.getInformationObject(getWebSession(), openerTabSession, sourceInfoObjId, itemType);
  }
 }

 /**
  * This fills the information for Informtionobject if it is Folder
  *
  * @param itemType
  * @param openerTabSession
  */
 private void fillSourceInformationObjectFolder(int itemType, String openerTabSession)
 {
  Object currentObject;
  TabCacheObject tabCacheObject;
  tabCacheObject = getWebSession().getCache().getTabCache().get(sourceInfoObjId);
  // If the cache objects contains the corresponding folder object, it will be take for dragObject and sourceObject
  if (tabCacheObject != null)
  {
   currentObject = tabCacheObject.getObject();
   // A cached object is reused only when its document ID equals sourceid. This keeps an unrelated
   // cached object from becoming the source.
   if ((currentObject instanceof IDocument) && (sourceInfoObjId != null))
   {
    IDocument document = (IDocument) currentObject;
    if (sourceInfoObjId.equals(document.getDocumentID().getID()))
    {
     sourceInformationObject = document;
    }
   }
  }
  // If the object is not in the cache, it is loaded
  if (sourceInformationObject == null)
  {
   sourceInformationObject = BluelineHelper.getInformationObject(getWebSession(), openerTabSession, sourceInfoObjId, itemType);
  }
 }

 /**
  * This fills the information for Informtionobject if it is task
  *
  * @param itemType
  * @param openerTabSession
  */
 private void fillSourceInformationObjectTask(int itemType, String openerTabSession)
 {
  // A task found in the session supplies both the source object and the process display that
  // getResultDlg uses. Without one, cubeTask stays null and the object is loaded generically.
  this.cubeTask = CubeTaskObject.getTaskSessionObject(getWebSession(), sourceInfoObjId);
  if (cubeTask == null)
  {
   sourceInformationObject = BluelineHelper.getInformationObject(getWebSession(), openerTabSession, sourceInfoObjId, itemType);
  }
  else
  {
   this.sourceInformationObject = cubeTask.getTask();
  }
 }

 /**
  * this will get the list of ILinks for the current source information object and based on the type
  *
  * @return
  * @throws EvitaWebException
  */
 private ILink[] getILinks() throws EvitaWebException
 {
  ILink links[] = null;
  boolean considerFolderNodeId = true;
  boolean includeRemoteLinks = false;
  boolean inactiveLinks = false;
  // For an unknown linksListType this returns null, and initializeList then builds no rows.
  switch (linksListType)
  {
   case 21: // get the links that reference this object from alternate archives
    IDatabase[] dbs = null;
    // dbs stays null when there is no global scripting or when it returns no database list. In
    // that case the referencing lookup is called with a null database array.
    if (webSession.getGlobalScripting() != null)
    {
     List databases = webSession.getGlobalScripting().getDatabasesForReferencingRelationships(sourceInformationObject);
     if (databases != null)
     {
      dbs = new IDatabase[databases.size()];
      databases.toArray(dbs);
     }
    }
    links = documentServer.getReferencingRelationships(isession, sourceInformationObject.getID(), considerFolderNodeId, dbs);
    break;
   case 22: // list active links for this object
    links = documentServer.getReferencedRelationships(isession, sourceInformationObject, inactiveLinks, considerFolderNodeId, includeRemoteLinks);
    break;
  }
  return links;
 }

 /**
  * This will get the resultdefinition Id from the folder display as per the source information object
  *
  * @param logString
  * @return
  */
 private String getResultDefinitionIdForFolder(StringBuilder logString)
 {
  String objectClassId;
  String resultDefinitionId = "";
  boolean showDebugLog = getLog().isDebugEnabled();
  // getting the classid
  objectClassId = ((Record) sourceInformationObject).getClassID();
  // getting the folder class.
  IArchiveFolderClass archiveFlodderClass = documentServer.getArchiveFolderClass(objectClassId, isession);
  if (showDebugLog)
  {
   logString.append("\nFolder class :[" + archiveFlodderClass + "]\n");
  }
  // getting the folder display
  IFolderDisplay folderDisplay = BluelineHelper.findFolderDisplay(archiveFlodderClass, webSession, true);
  if (folderDisplay != null)
  {
   if (showDebugLog)
   {
    logString.append("Folder display :[" + folderDisplay.getName() + "/" + folderDisplay.getId() + "]\n");
   }
   switch (linksListType)
   {
    case 21:
     // Folders use display item 3 for referencing links and item 2 for referenced links.
     resultDefinitionId = folderDisplay.getItemDefinitionId(3);
     break;
    case 22:
     resultDefinitionId = folderDisplay.getItemDefinitionId(2);
     break;
   }
  }
  else if (showDebugLog)
  {
   logString.append("Folder display not found");
  }
  // Getting the result definition id from the folder display object based on the linklisttype
  return resultDefinitionId;
 }

 /**
  * This will get the resultdefinitio IS s per the current source information object
  *
  * @param logString
  * @return
  */
 private String getResultDefintionIdForDocument(StringBuilder logString)
 {
  String resultDefinitionId = "";
  boolean showDebugLog = getLog().isDebugEnabled();
  // the document display is calculated
  IDocumentDisplay preferredDisplay = BluelineHelper.findInformationObjectDisplay(sourceInformationObject, getWebSession());
  // Getting the result definition id from the document display object based on the linklisttype
  if (preferredDisplay != null)
  {
   if (showDebugLog)
   {
    logString.append("\nDocument display :[" + preferredDisplay.getName() + "/" + preferredDisplay.getId() + "]\n");
   }
   switch (linksListType)
   {
    case 21:
     // Documents use display item 6 for referencing links and item 5 for referenced links.
     resultDefinitionId = preferredDisplay.getItemDefinitionId(6);
     break;
    case 22:
     resultDefinitionId = preferredDisplay.getItemDefinitionId(5);
     break;
   }
  }
  else if (showDebugLog)
  {
   logString.append("Document display not found");
  }
  return resultDefinitionId;
 }

 /**
  * This will get the resultdefinition from process display based on the source infomationObject
  *
  * @param logString
  * @return
  * @throws Exception
  */
 private String getResultDefintionIdForTask(StringBuilder logString) throws Exception
 {
  String resultDefinitionId = "";
  // the process display is calculated
  IProcessDisplay processDisplay = cubeTask.getProcessDisplay();
  if (processDisplay != null)
  {
   // For logging the name id
   if (getLog().isDebugEnabled())
   {
    logString.append("Process display :[" + processDisplay.getName() + "/" + processDisplay.getID() + "]\n");
   }
   // getting the result definition id from process based on linklisttype
   switch (linksListType)
   {
    case 21:
     resultDefinitionId = processDisplay.getDefinitionID(ProcessDisplayItem.REFERENCING_DOCUMENTS);
     break;
    case 22:
     resultDefinitionId = processDisplay.getDefinitionID(ProcessDisplayItem.DOCUMENT_LINKS);
     break;
   }
  }
  else if (getLog().isDebugEnabled())
  {
   logString.append("Process display not found");
  }
  return resultDefinitionId;
 }

 /**
  * list will be initiated here
  * Based on the linksListType, Referencing or referenced links of the object will be fetched and list will be set likewise
  *
  * @throws EvitaWebException
  */
 private void initializeList() throws EvitaWebException
 {
  if (sourceInformationObject == null)
  {
   return;
  }
  ILink links[] = getILinks();
  if (links != null)
  {
   List<String> usedList = new ArrayList<String>();
   for (int i = 0; i < links.length; i++)
   {
    // Only the first link per document ID is kept. The IDs collected in usedList drive the bulk
    // fetch below, and this.links grows in the same order, so index i of the fetched objects is
    // meant to match index i of this.links.
    addLink(links[i], usedList);
   }
   // With no unique IDs there is nothing to fetch, so informationObjects stays null and the table
   // gets no link rows.
   if ((!usedList.isEmpty()) && (documentServer instanceof IInternalDocumentServer))
   {
    IDocumentHitList informationObjects = ((IInternalDocumentServer) documentServer).getInformationObjectsByIDs(getSession(), usedList, VersionIdentifier.EXACT_VERSION, 1, true);
    this.informationObjects = informationObjects.getInformationObjects();
    // The fetched hits are also added to the tab's search cache object, which makes them available
    // to other operations of this tab.
    DocumentListSessionObject documentListObject = (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabSession);
    documentListObject.getHitsList().addBatch(informationObjects);
   }
  }
 }

 /**
  * Table initialize through this
  *
  * @throws EvitaWebException
  */
 private void initializeTable() throws EvitaWebException
 {
  initializeList();
  table = new Table(0, 0, this);
  initializeResultTemplate();
  IResultDlg resultDlgGlobWidget = getResultDlgFromWrapper();
  // Without a result dialog, a date column is added first. Columns are then derived from each
  // object's descriptors.
  if (resultDlgGlobWidget == null)
  {
   String descriptorName = EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_DATE");
   Column column = Column.createColumn(table, descriptorName);
   table.appendColumn(column, "DocumentDate");
  }
  List<String> keyList = new ArrayList<String>();
  if (cubeTask != null)
  {
   for (IInformationObject taskObject : cubeTask.getInformationObjects().values())
   {
    keyList.add(taskObject.getDocumentID().getUniqueKey());
   }
  }
  if (informationObjects != null)
  {
   int listLength = informationObjects.length;
   int informationObjectCount = table.getNumberOfRows();
   for (int informationObjectIndex = 0; informationObjectIndex < listLength; informationObjectIndex++)
   {
    IInformationObject informationObject = informationObjects[informationObjectIndex];
    // A process instance is shown through its loaded root task.
    if (informationObject instanceof IProcessInstance)
    {
     informationObject = ((IProcessInstance) informationObject).getLoadedRootTask();
    }
    // This pairs each fetched object with a link purely by position. It relies on
    // getInformationObjectsByIDs returning the objects in usedList order with none missing,
    // because addLink appended to this.links in that same order.
    ILink link = this.links.get(informationObjectIndex);
    IValueDescriptor[] descriptors = getDescriptorList(informationObject, resultDlgGlobWidget);
    if (resultDlgGlobWidget == null)
    {
     // This runs once for every row, so with no result dialog, columns are appended again for each
     // object.
     for (int descriptorIndex = 0; descriptorIndex < descriptors.length; descriptorIndex++)
     {
      IDescriptor descriptor = descriptors[descriptorIndex].getDescriptor();
      String desId = descriptor.getId();
      String name = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);
      Column column = Column.createColumn(table, name);
      table.appendColumn(column, desId);
     }
    }
    String objId;
    if (BluelineHelper.isFolder(informationObject))
    {
     objId = BluelineHelper.getRecordId(documentServer, isession, informationObject);
    }
    else
    {
     objId = informationObject.getDocumentID().getID();
    }
    LinkObject linkObject = new LinkObject();
    String id = link.getId();
    linkObject.setId(id);
    linkObject.setInformationObject(informationObject);
    linkObject.setLink(link);
    Row row = Row.createRow(table, linkObject, objId);
    // Row numbers continue after any existing rows and are 1-based. For example, with 0 existing
    // rows, index 0 becomes row 1.
    row.setRowNumber(informationObjectCount + informationObjectIndex + 1);
    // Keyed by link ID, so getOpenLink and link actions can resolve the LinkObject again later.
    storageMap.put(id, linkObject);
    // Only a single object ID, matched exactly against the infoobjids parameter, is preselected.
    if ((objId != null) && (objId.equals(this.strObjectsToSelect)))
    {
     row.getConfiguration().setChecked(true);
    }
    row.getCheckBox().setValue(objId);
    linkObject.setInformationObjectId(objId);
    if (BluelineHelper.isDirectory(informationObject))
    {
     row.getConfiguration().setDragDropEnabled(false);
    }
    boolean enabled = true;
    // Container objects are made read-only. Directories are only excluded from drag and drop.
    if (BluelineHelper.isContainer(informationObject))
    {
     enabled = false;
    }
    if (!enabled)
    {
     row.getConfiguration().setReadOnly(true);
    }
    // objects attached to the task keep their link
    if (this.cubeTask != null)
    {
     // Links to objects that are already attached to the task are marked as not deletable.
     if (keyList != null && (!keyList.isEmpty()) && keyList.contains(informationObject.getDocumentID().getUniqueKey()))
     {
      linkObject.setLinkBeDeleted(false);
     }
    }
    table.appendRow(row);
    setCellData(informationObject, descriptors, row);
   }
  }
 }
}
