/*
 * Builds and serves the document grid for a workflow work item, or for a process instance still
 * being created. initialize loads the work item from the tab session, along with its document
 * references, process id and scripting, and then calls createGrid. createGrid rebuilds the table
 * from scratch. initializeDocumentReferenceList first derives columns from the cached process
 * definition. The documents are then resolved, wrapped in DocumentObject and appended as rows.
 * displayDocuments and orderedDocuments are the shared state that getDocument, size,
 * rerenderHTML4InformationObjectIds and replaceDocumentWithNewerVersion read, and createGrid
 * empties and refills them on every rebuild. newPI chooses whether createGrid reads
 * newProcessInstance or the work item's references.
 */
package com.sytavia.evITAWeb.components.workflow.documentlist;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IWFDocRefList;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.metaDataComponents.IWFResultControl;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkitemTabSessionObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.workitem.document.IDocumentList;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper.Parameters;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.document.DocumentScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.document.list.DocumentListScripting;
import com.sytavia.evITAWeb.workflow.ITAHelper;
import com.sytavia.evITAWeb.workflow.PIView;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;
import com.sytavia.wfl.bpmline.api.IWFDocumentReferences;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import de.serac.bluelineimpl.interfaces.IInternalDocumentHitList;
import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CubeDocumentList extends CubeInformationObjectsGrid implements IDocumentList
{
    /**
     * Stays empty until a work item or new process instance supplies it; while empty,
     * initializeDocumentReferenceList skips the cached-process lookup, so no list definition or
     * version option is loaded.
     */
    protected String processId = "";
    /**
     * Filled during createGrid with the main document's ID, or with the first row's ID as a
     * fallback. It is not reset between rebuilds and is published as the hidden variable
     * "maindocid".
     */
    protected String mainDocumentId = "";
    /**
     * Replaced by the cached process's document usage when one is found, and passed to the batch
     * getDocumentsByIds call to choose which version of each document is loaded.
     */
    private VersionIdentifier documentVersionOption = VersionIdentifier.NEWEST_VERSION;
    
    /**
     * Workflow references of the work item's process instance; stays null when no work item is
     * found, and then createGrid adds no rows for an existing instance.
     */
    protected IWFDocumentReferences documents;
    /**
     * Holds only documents that resolved. It is keyed by the workflow reference GUID for an
     * existing instance, or by the new instance's document-map key.
     */
    protected Map<String, DocumentObject> displayDocuments = new HashMap<>();
    /**
     * Holds the same DocumentObject instances as displayDocuments, in the order the references or
     * map keys were walked; rows are created from this list.
     */
    protected List<DocumentObject> orderedDocuments = new ArrayList<>();
    protected String type;
    /**
     * The first document list definition found for the process; when null, columns are taken from
     * each document's own descriptors instead of from result controls.
     */
    protected IWFDocRefList documentResultList;
    /**
     * Defaults to true; initialize sets it false so that createGrid reads work-item references
     * instead of newProcessInstance.
     */
    protected boolean newPI = true;
    protected String newPIId;
    protected ProcessInstance newProcessInstance;
    protected String workBasketId;
    protected String workItemId;
    private IWFWorkItem workItem;
	/**
	 * Linear scan over displayDocuments comparing document IDs. It returns null for a null id or
	 * when nothing matches, and entries without a document or document ID are skipped.
	 */
	public IDocument getDocument(String id)
    {
        for (DocumentObject next : this.displayDocuments.values())
        {
            if (
            		(next != null) && (next.getDocument()!= null)
            		&& (id != null) && (next.getDocument().getDocumentID()!= null)
            		&& id.equals(next.getDocument().getDocumentID().getID()))
            {
                return next.getDocument();
            }
        }
        return null;
    }

	/**
	 * Looks the row up by table index. Returns null when the row is missing or not backed by a
	 * DocumentObject, and also for new-instance rows, where no reference was ever set.
	 */
	public IWFDocumentReference getDocumentReference(int selectedRow) throws EvitaWebException  
    {
        IWFDocumentReference result = null;
        Row row = table.getRow(selectedRow);
        if (row!= null && row.getObject()!= null && row.getObject() instanceof DocumentObject)
        {
            DocumentObject document = (DocumentObject)row.getObject();
            result = document.getDocumentReference();
        }
        return result;
    }

	/**
	 * Null when processId is empty, the process is not cached, or none of the view types has a
	 * list definition.
	 */
	public IWFDocRefList getDocumentResultList()
    {
        return this.documentResultList;
    }

    /**
     * To get draglistState.
     */
    @Override
	public int getDragListState()
    {
        return 0;
    }

	public String getMainDocumentId()
    {
        return this.mainDocumentId;
    }

    /**
     * Get Open Link to display the document data.
     * 
     * @throws EvitaWebException
     */
    @Override
	public String getOpenLink(Row row) throws EvitaWebException  
    {
        // An empty string is returned for a null row, a row without an object, or a row whose
        // object is not a DocumentObject.
        String parSet = "";
        if (row == null)
        {
            return parSet;
        }
        if (row.getObject() == null)
        {
            return parSet;
        }
        if (!(row.getObject() instanceof DocumentObject))
        {
            return parSet;
        }
        try
        {
            DocumentObject dc = (DocumentObject)row.getObject();
            IDocument document = dc.getDocument();
            // The array holds one entry [maindoc] without a reference, or two entries [wfdocid,
            // maindoc] with one; paramsSize - 1 always places maindoc last. For example, a main
            // document with reference GUID g gives wfdocid=g and maindoc=1.
            int paramsSize = 1;
            Parameters[] inputParameters = new Parameters[paramsSize];
            if (dc.getDocumentReference()!= null)
            {
                paramsSize = 2;
                inputParameters = new Parameters[paramsSize];
                inputParameters[paramsSize - 2] = new Parameters("wfdocid", "" + dc.getDocumentReference().getGUID());
            }
            inputParameters[paramsSize - 1] = new Parameters("maindoc", "" + (dc.isMainDocument()?"1":"0"));
            parSet = OpenLinkHelper.getOpenLink(this, document, inputParameters);
        }
        catch (BpmLineException e)
        {
            // A BpmLineException from reading the reference GUID is logged and rethrown wrapped,
            // so no partial link is returned.
            getLog().error("Error", e);
            throw new EvitaWebException(e);
        }
        return parSet;
    }

    public String getWorkBasketId()
    {
        return workBasketId;
    }
    public IWFWorkItem getWorkItem()
    {
        return workItem;
    }
    public String getWorkItemId()
    {
    	return workItemId;
    }
	/**
	 * newPI is set false before createGrid so that the grid is built from the work item's
	 * references. The hidden variables are built after createGrid, so maindocid carries the value
	 * computed during the build. countofdocs counts references, which can exceed the rows shown
	 * when some references do not resolve.
	 */
	public void initialize(WebSession aSession, String tabSessionName, String workItemId) throws EvitaWebException
    {
        setWebSession(aSession);
        setTabSessionName(tabSessionName);
        this.getConfiguration().setContextMenuVisibility(true);
        this.workItemId = workItemId;
       
        this.firstTimeInitialize = true;
        try
        {
            // Exceptions from the session lookup propagate as BpmLineException and are wrapped
            // below; when the work item is null, documents, processId and scripting keep their
            // defaults.
            workItem = WorkitemTabSessionObject.getWorkitemSessionObject(aSession, this.workItemId).getWorkItem();
            newPI = false;
            if (workItem!= null)
            {
                initializeWorkbasketId();
                documents = workItem.getProcessInstance().getDocumentReferences();
                processId = workItem.getProcessInstance().getProcessDefinition().getId();
                initializeScripting();
            }
            createGrid();
            this.configuration.setHiddenVariables(new Parameters[] 
            		{
            			new Parameters("dlaction", ""), new Parameters("workbasketid", this.workBasketId),
            			new Parameters("workitemid", this.workItemId), new Parameters("newpiid", this.newPIId),
            			new Parameters("maindocid", this.mainDocumentId), new Parameters("brokenref", ""), 
            			new Parameters("countofdocs", this.documents != null ? Long.toString(this.documents.getCount()) : "")
            		});
        }
        catch(BpmLineException e)
        {
            throw new EvitaWebException(e);
        }
    }

    /**
     * A failure is only logged, and workBasketId stays null when there is no current basket, so
     * the "workbasketid" hidden variable can be null.
     */
    private void initializeWorkbasketId()
    {
        try
        {
            if (workItem.getCurrentWorkBasket()!= null)
            {
                workBasketId = workItem.getCurrentWorkBasket().getId();
            }
        }
        catch (BpmLineException e)
        {
            getLog().error("Exception", e);
        }
    }

    /**
     * Lookup failures are only logged and leave scripting as it was; scriptOnInit retries the
     * lookup when scripting is still null.
     */
    private void initializeScripting()
    {
        try
        {
            if (webSession.getScriptingConfig()!= null)
            {
                super.scripting = webSession.getScriptingConfig().findWorkItemScripting(doxisServer, workItem);
            }
        }
        catch (EvitaWebException e)
        {
            getLog().error("Exception", e);
        }
    }
    
    /**
     * Rebuilds the grid.
     * 
     * @throws EvitaWebException
     */
    @Override
	public void reinitializeTable() throws EvitaWebException
    {
        // Rebuilds from the fields already held, without fetching the work item or its references
        // again.
        createGrid();
    }
	/**
	 * Runs an optional three-stage chain. First the work item scripting's onInit runs. Next, the
	 * document scripting class named by the work item view is instantiated reflectively and
	 * initialized. Finally, the list scripting class named by its documents view is created and
	 * bound to this list. A stage is skipped when its class name is null or empty. Reflection
	 * failures are wrapped in EvitaWebException.
	 */
	@Override
	public void scriptOnInit() throws EvitaWebException
	{
		// Lazy lookup for when initialize did not set scripting; a failure here is logged only at
		// debug level and the chain is skipped.
		if (scripting == null && getWebSession().getScriptingConfig() != null)
		{
			try
			{
				scripting = getWebSession().getScriptingConfig().findWorkItemScripting(
						getWebSession().getDoxisServer(), workItem);
			}
			catch (EvitaWebException e)
			{
				getLog().debug("Exception while initialize scripting" + e);
			}
		}
		
		if (scripting != null)
		{
			if (scripting instanceof WorkItemScripting)
			{
				try
				{
					WorkItemScripting itemScripting = (WorkItemScripting) scripting;
					itemScripting.onInit();
					// Document scripting
					String documentScriptingClassName = itemScripting
							.getWorkItem().getWorkItemView()
							.getDocumentScriptingClassName();
					if (documentScriptingClassName != null
							&& documentScriptingClassName.compareTo("") != 0)
					{
						DocumentScripting documentScripting = (DocumentScripting) Class
								.forName(documentScriptingClassName)
								.newInstance();
						if (documentScripting != null)
						{
							// Document List scripting
							documentScripting.setWorkItem(workItem);
							documentScripting.setDoxisServer(getWebSession().getDoxisServer());
							documentScripting.onInit();
							String listScriptingClassName = documentScripting
									.getDocumentsView().getListClassName();
							if (listScriptingClassName != null
									&& listScriptingClassName.compareTo("") != 0)
							{
								// This local shadows the inherited scripting field, so the list
								// scripting instance is not stored on this object.
								DocumentListScripting scripting = (DocumentListScripting) Class
										.forName(listScriptingClassName)
										.newInstance();
								if (scripting != null)
								{
									scripting.setDocumentList(this);
									scripting.setDoxisServer(doxisServer);
									scripting.onInit();
								}
							}
						}
					}
				}
				catch (InstantiationException
						| IllegalAccessException
						| ClassNotFoundException e)
				{
					throw new EvitaWebException(e);
				}
			}
		}
	}

	/**
	 * Counts resolved documents in displayDocuments, not workflow references, so unresolved
	 * references are not included.
	 */
	public long size()
	{
        return displayDocuments.size();
    }

	/**
     * initialize the Document reference list.
     */
    private void initializeDocumentReferenceList()
    {
        if (processId != null && processId.compareTo("") != 0)
        {
            
            IWFProcess cachedProcess = getWebSession().getCache().getMetadataCache().getWFProcess(processId);
            
            if (cachedProcess != null)
            {
                this.documentVersionOption = cachedProcess.getDocumentUsage();
                String[] viewTypes = PIView.filingViewTypes;
                
                if (!(this instanceof CubePIDocumentList))
                {
                	viewTypes = PIView.displayViewTypes;
                }
                for (int i=0; i < viewTypes.length; i++)
                {
                	String type = viewTypes[i];
                	this.documentResultList = cachedProcess.getWFDocRefList(type);
                	if (this.documentResultList != null)
                	{
                		getLog().debug("found document list:" + type);
                		break;
                	}
                }
            }
        }
        
        if (documentResultList != null)
        {
            this.getConfiguration().setExpandDepth(documentResultList.getAutoExpandGroupDepth());
            // Only the first colour mapping is applied; any further mappings are ignored.
            if (documentResultList.getColorMappings() != null && documentResultList.getColorMappings().length > 0)
            {
                IColorMapping colorMapping = documentResultList.getColorMappings()[0];
                table.setColorMapping(colorMapping);
            }
            
            IWFResultControl[] resultControls = documentResultList.getResultControls();
            
            Map<Integer, ColumnToSort> columnToSortMap = new HashMap<>();
            // Result-control columns and default sorts are added only in group view; otherwise the
            // table keeps just its base columns and no sort is set here.
            if (configuration.showGroupView())
            {
                // Returning early here skips the sort step, which is harmless because the sort map
                // is still empty at this point.
                if (resultControls == null)
                    return;
                for (int i = 0; i < resultControls.length; i++)
                {
                    IWFResultControl resultControl = resultControls[i];
                    // A hidden control with a nonzero hierarchy level still gets a column, because
                    // grouping needs that column to exist.
                    if (resultControl.isVisible() ||
                    // Hidden columns are still added when used for grouping
                    (!resultControl.isVisible() && resultControl.getHierarchyLevel()!= 0))
                    {
                        String columnId = resultControl.getId();
                        String columnName = resultControl.getDisplayString(getSession());
                        int hierarchyLevel = resultControl.getHierarchyLevel();
                        
                        Column column = Column.createColumn(table, columnName, resultControl); 
                        column.setAlignment(resultControl.getAlignment());
                        column.setWFAlignment(resultControl.getAlignment());
                        table.appendColumn(column, columnId);
                        if (hierarchyLevel!= 0)
                        {
                            ColumnToGroup columnToGroup = new ColumnToGroup();
                            columnToGroup.setColumnNumber(table.getColumnNumber(columnId));
                            columnToGroup.setHeirarchy(hierarchyLevel);
                            table.addColumnToGroup(columnToGroup);
                        }
                        // The definition's default sort is applied only when there is no request
                        // or the request's "id" parameter is empty.
                        if (requestData == null || EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id")).compareTo("") == 0)
                        {
                            int sortOrder = resultControl.getSortOrder();
                            if (sortOrder!= 0)
                            {
                            	int columnNumber = table.getColumnNumber(columnId);
                                ColumnToSort columnToSort = new ColumnToSort();
                                columnToSort.setColumnNumber(columnNumber);
                                // Mapping: 1 gives ascending, 3 gives descending, and any other
                                // nonzero value gives NONE; 0 never reaches here. A control with
                                // sortOrder 2, for example, adds a column sort entry with NONE.
                                if (1 == sortOrder)
                                {
                                    columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
                                }
                                else if (3 == sortOrder)
                                {
                                    columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC);
                                }
                                else
                                {
                                    columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE);
                                }
                                // Keyed by column number, so each column gets at most one entry;
                                // the entries are later added in HashMap iteration order, not in
                                // result-control order.
                                columnToSortMap.put(columnNumber, columnToSort);
                            }
                        }
                    }
                }
            }

            // Set the column sort order
            if (columnToSortMap.size() > 0)
            {
                for (ColumnToSort columnToSort : columnToSortMap.values())
                {
                    table.addColumnToSort(columnToSort);
                }
            }
        }
    }

    /**
     * To create grid by using the Table/rows/cells object.
     * 
     * @throws EvitaWebException
     */
    protected void createGrid() throws EvitaWebException 
    {
        // A new Table replaces the old one on every rebuild. displayDocuments and orderedDocuments
        // are cleared with it, so each rebuild starts from empty collections.
        table = new Table(0, 0, this);
        displayDocuments.clear();
        orderedDocuments.clear();
        // Base columns are appended first, so the definition's columns follow them in the table.
        initializeBaseColumns();
        initializeDocumentReferenceList();

        try
        {
            if (newPI)
            {
                // Each document from the new instance is replaced by a fresh version where one is
                // found. Folders use the null version from documentServer, and other documents use
                // the latest ITA version. The original document is kept when that lookup returns
                // null.
                if (newProcessInstance!= null)
                {
                    Map<String, IDocument> docs = newProcessInstance.getDocuments();
                    
                    for (String key : docs.keySet())
                    {
                        IDocument aDocument = docs.get(key);
                        IDocument bDocument;
                        IDocument document = aDocument;
                        if (BluelineHelper.isFolder(aDocument))
                        {
                             bDocument = documentServer.getDocumentNullVersion(aDocument, isession);
                        }
                        else
                        {
                             bDocument = ITAHelper.getLatestVersionOfITADocument(doxisServer, aDocument);
                        }
                        if (bDocument!= null)
                        {
                            document = bDocument;
                        }
                        
                        DocumentObject documentObject = new DocumentObject();
                        documentObject.setDocument(document);
                        documentObject.setId(key);
                        // The entry whose key equals the instance's main-document key is flagged
                        // as main; if no key matches, no entry is flagged.
                        if (newProcessInstance.getMainDoc()!= null && newProcessInstance.getMainDoc().compareTo(key) == 0)
                        {
                            documentObject.setMainDocument(true);
                        }
                        displayDocuments.put(key, documentObject);
                        orderedDocuments.add(documentObject);
                    }
                }
            }
            else if (documents != null)
            {
            	// Two passes. The first collects the external IDs for one batch server call. The
            	// second walks the references again and matches each one against the returned map.
            	long startTime = System.currentTimeMillis();
            	
            	List<String> externalDocumentIds = new ArrayList<>();
                for (int i = 0; i < documents.getCount(); i++)
                {
                    IWFDocumentReference documentReference = documents.getItem(i);
                    String wfDocId = documentReference.getGUID();
                    String externalDocumentId = getExternalDocumentId(documentReference, wfDocId);
                    // References with an empty external ID are not sent to the server and cannot
                    // resolve in the second pass.
                    if (!"".equals(externalDocumentId))
                    {
                    	externalDocumentIds.add(externalDocumentId);
                    }
                }
                
            	IInternalDocumentServer server = (IInternalDocumentServer) webSession.getDMSSession().getDocumentServer();
            	
            	// Single server call
            	Map<String, IDocument> documentsByIds = new HashMap<>();
            	IDocumentHitList documentManager = server.getDocumentsByIds(externalDocumentIds, webSession.getDMSSession().getSession(), documentVersionOption );
            	// When the result is not an IInternalDocumentHitList, documentsByIds stays empty
            	// and no reference resolves, so the grid has no document rows.
            	if (documentManager!= null && documentManager instanceof IInternalDocumentHitList)
            	{
            		IInternalDocumentHitList hitList = (IInternalDocumentHitList) documentManager;
            		Map<String, IDocument> documentMap = hitList.getDocumentMap();
            		for (int i=0; i < externalDocumentIds.size(); i++)
            		{
            			String externalID = externalDocumentIds.get(i);
            			DocumentID doxisId = new DocumentID(externalID);
            			IDocument document = documentMap.get(externalID);
            			if (document == null)
            			{
            				getLog().info("External document ID not found:" + doxisId);
            			}
            			else
            			{
            				// Legacy IDs are keyed by their own parsed document ID, and other IDs
            				// by the ID parsed from the returned document. In both cases the key
            				// must equal DocumentID(externalId).getDocumentId(), the key used by
            				// getDocumentFromExternalMap.
            				if (doxisId.isLegacyId())
            				{
            				    documentsByIds.put(doxisId.getDocumentId(), document);
            				}
            				else
            				{
            					String docId = document.getDocumentID().getID();
            					DocumentID internalID = new DocumentID(docId);
            					documentsByIds.put(internalID.getDocumentId(), document);
            				}
            			}
            		}
            	}
            	getLog().debug("Documents map after collective server call getDocumentsByIds:" + documentsByIds);
            	
            	// Ready to add to display list
                for (int i = 0; i < documents.getCount(); i++)
                {
                    IWFDocumentReference documentReference = documents.getItem(i);
                    DocumentObject documentObject = new DocumentObject();
                    documentObject.setDocumentReference(documentReference);
                    
                    String wfDocId = documentReference.getGUID();
                    documentObject.setId(wfDocId);
                    documentObject.setMainDocument(documentReference.isMain());
                    
                    IDocument document = getDocumentFromExternalMap(documentReference,
                			documentsByIds, wfDocId);
                    if (document != null)
                    {
                    	//Add to map
                    	documentObject.setDocument(document);
                    	displayDocuments.put(wfDocId, documentObject);
                    	
                    	//Add to list
                    	orderedDocuments.add(documentObject);
                    }
                }
                long endTime = System.currentTimeMillis();
                getLog().debug("\n\n***time taken to load document list" + (endTime - startTime) + "ms" );
            }
            int index = 0;
            if (orderedDocuments != null)
            {
            	for (DocumentObject documentObject : orderedDocuments)
                {
                    IDocument document = documentObject.getDocument();
                    IValueDescriptor []descriptors = null;
                    String id = null;
                    if (document != null)
                    {
                        id = document.getDocumentID().getID();
                        descriptors = document.getDescriptorList();
                        // Without a list definition, a column is appended for every descriptor of
                        // each document, in row order.
                        if (descriptors != null && documentResultList == null)
                        {
                        	for (int j=0; j<descriptors.length;j++)
                        	{
                        		IValueDescriptor vd = descriptors[j];
                        		IDescriptor descriptor = vd.getDescriptor();
                                String descriptorId = descriptor.getId();
                                String descriptorName = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);

                                Column column = Column.createColumn(table, descriptorName);
                                table.appendColumn(column, descriptorId);
                            }
                        }
                    }
                    
                    Row row = Row.createRow(table, documentObject, id);
                    
                    
                    row.getConfiguration().setBold(documentObject.isMainDocument());
              
                    // The checkbox carries the document ID, or the reference's external ID as a
                    // fallback when the row has no document.
                    if (document != null)
                    {
                        row.getCheckBox().setValue(document.getDocumentID().getID());
                    }
                    else
                    {
                        if (documentObject.getDocumentReference() != null)
                        {
                            row.getCheckBox().setValue(documentObject.getDocumentReference().getExternalDocumentID());
                        }
                    }
                    // Rows are visited in order. A main row always sets mainDocumentId, and the
                    // first row sets it only when it is still empty. For example, with rows A and
                    // B where B is main, A sets mainDocumentId first and B then overwrites it.
                    if (documentObject.isMainDocument())
                    {
                        row.getConfiguration().setChecked(true);
                        mainDocumentId = documentObject.getDocument().getDocumentID().getID();
                    }
                    else if (index == 0 && ((mainDocumentId == null) || (mainDocumentId!= null && mainDocumentId.compareTo("") == 0)))
                    {
                        mainDocumentId = documentObject.getDocument().getDocumentID().getID();
                    }
                    // Row numbers are 1-based: the first row appended gets 1, the next 2.
                    row.setRowNumber(table.getNumberOfRows() + 1 );
                    table.appendRow(row);
                    setCellData(document, descriptors, row);
                    index++;
                }
            }
        }
        catch(BpmLineException e)
        {
            throw new EvitaWebException(e);
        }
    }
    
    /**
     * Parses the reference's external ID into the same key form used to fill the batch map. It
     * returns null, after logging, when the ID cannot be read or parsed.
     */
    private IDocument getDocumentFromExternalMap(IWFDocumentReference documentReference, Map<String, IDocument> documentsMap, String wfDocId) 
    {
    	IDocument document = null;
    	String externalDocId = null;
    	try
        {
        	externalDocId = documentReference.getExternalDocumentID();
    		DocumentID doxisId = new DocumentID(externalDocId);
            document = documentsMap.get(doxisId.getDocumentId());
        }
        catch (BlueLineException | BpmLineException e1)
        {
            getLog().error("Problem with document: [WF ID:" + wfDocId + "][ITA/CSB ID:" + externalDocId + "]", e1);
        }
    	return document;
	}

    /**
     * Returns null after logging when the reference's external ID cannot be read.
     */
    private String getExternalDocumentId(IWFDocumentReference documentReference, String wfDocId) 
    {
    	String externalDocId = null;
    	try
        {
        	externalDocId = documentReference.getExternalDocumentID();
    		return externalDocId;
        }
        catch (BpmLineException e1)
        {
            getLog().error("Problem with document: [WF ID:" + wfDocId + "][ITA/CSB ID:" + externalDocId + "]", e1);
        }
    	return null;
	}

	/**
     * To refresh the given set of information objects
     * 
     */
    @Override
	public synchronized String rerenderHTML4InformationObjectIds(final List<String> ids) throws EvitaWebException
    {
        List<IDocument> informationObjects = new ArrayList<>();
        
        if (this.displayDocuments != null)
        {
            for (DocumentObject documentObject : this.displayDocuments.values())
            {
                if (ids.contains(documentObject.getDocument().getID()))
                {
                    informationObjects.add(documentObject.getDocument());
                }
            }
        }
        
        return this.rerenderHTML4InformationObjects(informationObjects);
    }

    /**
     * Set the new Document as displayable in the Cube UI
     * 
     * @param oldDocument the oldDocument which had been replaced with the newer version
     * @param newNewDocument the newDocument which will be displayed in the Cube UI after replacing the oldDocument
     */

    public void replaceDocumentWithNewerVersion(IDocument oldDocument, IDocument newNewDocument) 
    {
        // Every entry whose document ID matches is updated. orderedDocuments holds the same
        // objects, so it sees the new document as well.
        for (DocumentObject documentObject : this.displayDocuments.values())
        {
            if (documentObject.getDocument().getID().equals(oldDocument.getID()))
            {
                documentObject.setDocument(newNewDocument);
            }
        }
    }
}
