/*
 * Holds the state of one process start: the chosen process definition and start step, the target
 * work basket with the workflow process instance built for it, documents keyed by document ID, a
 * main document, and one mask component per definition. create reads these from the parent's
 * workflow session and calls changeProcess before changeWorkBasket, because changeWorkBasket
 * builds the process instance from the currentProcessId and startStepId that changeProcess stores.
 * commit then runs the current definition's mask, attaches the documents, marks the main one,
 * commits the instance and reads the main document's GUID back.
 */
package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.filing.process.IProcess;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponentsMap;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.filing.process.metadata.MetaDataScripting;
import com.sytavia.evITAWeb.workflow.PIView;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;
import com.sytavia.wfl.bpmline.api.IWFDocumentReferences;
import com.sytavia.wfl.bpmline.api.IWFProcessCreationContext;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Data shared by processes within the ArchiveGlobalObject
 */
public class ProcessInstance implements IProcess {

	private static final Logger log = Logger.getLogger(ProcessInstance.class);

	/**
	 * creates a Process instance based on the passed parent's session. If there are as yet
	 * no process definitions, then the Processinstance is returned with default
	 * values only, no processdialogs
	 * 
	 * @param parent
	 * @return created ProcessInstance
	 */
	public static ProcessInstance create(ArchiveGlobalObject parent) throws BpmLineException {
		ProcessInstance proc = new ProcessInstance();
		proc.setParent(parent);
		WebSession session = parent.getWebSession();
		IWFSession wfSession = session.getWorkflowSession().getWorkflowSession();
		// Without a workflow session, the result has only its parent set, with no view,
		// definition, masks or process instance.
		if (wfSession == null)
			return proc;
		
		IWFProcessDefinitions procDefs = wfSession.getProcessDefinitions();
		// With a null or empty definition list the defaults stay, so processInstance remains null
		// and commit does nothing.
		if (procDefs != null && procDefs.getCount() > 0) {
			// safety measure: if the process definition with guid 1 is not there, 
			// then we choose the first definition and hope for the best
			IWFProcessDefinition procDef = procDefs.getItemByGUID("1");
			if (procDef == null)
				procDef = procDefs.getItem(0);
			
			String procDefId = procDef.getId();
			// At this point processInstance is still null, so changeProcess only records the
			// definition and start step and updates this view; the instance itself is built by
			// changeWorkBasket below.
			proc.setPIView(PIView.createPIView(session, procDefId));
			proc.changeProcess(procDefId, null);
			// Fills the mask map that commit later searches by currentProcessId.
			proc.initProcessDialogs();
			// If the filter returns no basket, no process instance is created.
			IWFWorkBasket[] baskets = wfSession.getWorkBaskets().getItemsByFilter(1L);
			if (baskets != null && baskets.length > 0) {
				proc.changeWorkBasket(baskets[0].getId());
			}
		}
		return proc;
	}

	/**
	 * Stays empty until changeProcess finds the requested definition.
	 */
	private String currentProcessId = "";

	/**
	 * Keyed by document ID; addDocument keeps the first document stored under an ID.
	 */
	private Map<String, IDocument> documents = new HashMap<String, IDocument>();

	/**
	 * Normally a key of documents, but commit overwrites it with the GUID of the workflow's main
	 * reference.
	 */
	private String mainDoc = "";
	private ArchiveGlobalObject parent = null;
	private PIView piView;
	/**
	 * Null until changeWorkBasket succeeds; commit returns early while it is null.
	 */
	private IWFProcessInstance processInstance = null;
	private ProcessMaskComponentsMap processMaskComponents = new ProcessMaskComponentsMap();
	
	
	private String startStepId;

	private String workBasketId;

	public void addDocument(IDocument doc) {
		String docId = doc.getDocumentID().getID();
		
		// Only the first document added in filing mode becomes the main document, because the map
		// must still be empty.
		if (this.parent != null && this.parent.isFiling() && doc != null && this.documents.size() == 0) {
			// we want the first doc to be main doc by default
			setMainDoc(doc.getDocumentID().getID());
		}
		// A second document with the same ID leaves the stored one in place.
		if (!this.documents.containsKey(docId)) {
			this.documents.put(docId, doc);
		}
	}

	/**
	 * Adds indexed documents, identified by their ITA ItaGuids, as BLuelineDocuments
	 * to the ProcessInstance
	 * @param ItaGuids
	 */
	public void addExternalDocuments(String[] ItaGuids) {
		if (ItaGuids != null) {
			for (int i = 0; i < ItaGuids.length; i++) {
				String guid = ItaGuids[i];
				// GUIDs for which no document is returned are skipped without notice.
				IDocument doc = BluelineHelper.getDocument(this.parent.getWebSession(), "", guid);
				if (doc != null) {
					this.addDocument(doc);
				}
			}
		}
	}

	/**
	 * changes the current process
	 * if startStepid is null or empty, then the starting point demanded by the
	 * process definition is used.
	 * @param processDefinitionID
	 * @param startStepID
	 */
	public void changeProcess(String processDefinitionID, String startStepID) throws BpmLineException {
		IWFSession wfSession = this.parent.getWebSession().getWorkflowSession().getWorkflowSession();
		IWFProcessCreationContext procCreationContext = wfSession.createProcessCreationContext();
		// Without a creation context, neither the definition nor the start step changes.
		if (procCreationContext == null) {
			return;
		}
		IWFProcessDefinition procDef = wfSession.getProcessDefinitions().getItemByGUID(processDefinitionID);
		if (procDef != null) {
			IWFProcessSteps steps = procDef.getProcessSteps();
			// Recorded before the step check, so a definition without steps still becomes current,
			// and changeWorkBasket then returns at its own null-steps check.
			this.currentProcessId = processDefinitionID;

			if (steps == null) {
				log.info("PD[" + procDef.getName() + "] may not be active as no processes steps are found");
				return;
			}
			// Scans every step; if several are marked as start, the last one wins, e.g. A(start),
			// B, C(start) gives C.
			if (startStepID == null || startStepID.compareTo("") == 0) {
				long count = steps.getCount();
				for (long i = 0; i < count; i++) {
					IWFProcessStep step = steps.getItem(i);
					if (step.isStart()) {
						startStepID = step.getId();
					}
				}
			}
			// Stays null or empty when no step is marked as start and no ID was passed.
			this.startStepId = startStepID;
			IWFProcessStep step = WorkFlowHelper.getStartProcessStep(steps, startStepID);
			procCreationContext.setProcessDefinition(procDef);
			procCreationContext.setStartProcessStep(step);
			// An existing instance gets the new context, so switching the definition after a
			// basket was chosen still takes effect.
			if (processInstance != null)
				processInstance.setProcessCreationContext(procCreationContext);
			if (piView != null)
				piView.setProcessId(processDefinitionID);
		}
	}

	/**
	 * changes the current workbasket
	 * @param workBasketID
	 */
	public void changeWorkBasket(String workBasketID) throws BpmLineException {
		// A null or empty ID leaves the current basket and process instance unchanged.
		if (workBasketID == null || workBasketID.isEmpty())
			return;
		
		IWFSession wfSession = this.parent.getWebSession().getWorkflowSession().getWorkflowSession();
		if (wfSession == null) {
			return;
		}
		IWFWorkBasket workBasket = wfSession.getWorkBaskets().getItemByGUID(workBasketID);
		if (workBasket != null) {
			// A new instance is built on each call and replaces the previous one, using the
			// definition and start step stored by changeProcess.
			IWFProcessInstance procInstance = wfSession.createProcessInstance();
			IWFProcessCreationContext procCreationContext = wfSession.createProcessCreationContext();
			if (procCreationContext != null) {
				IWFProcessDefinition procDef = wfSession.getProcessDefinitions()
						.getItemByGUID(this.currentProcessId);
				if (procDef != null) {
					IWFProcessSteps steps = procDef.getProcessSteps();
					if (steps == null) {
						return;
					}
					IWFProcessStep step = WorkFlowHelper.getStartProcessStep(steps, this.startStepId);
					procCreationContext.setProcessDefinition(procDef);
					procCreationContext.setStartProcessStep(step);
					procInstance.setProcessCreationContext(procCreationContext);
					procInstance.setTargetWorkBasket(workBasket);
					// Basket and instance change only after the basket, context, definition and
					// steps have all been found.
					this.setWorkBasketId(workBasketID);
					this.setProcessInstance(procInstance);
					this.workBasketId = workBasketID;
				}
			}
		}		
	}

	public void commit() throws EvitaWebException, BpmLineException {
		ProcessMaskComponent mask;
		if (this.processInstance == null)
			return;
		
		// Mask for the current definition, from the map that initProcessDialogs fills.
		mask = processMaskComponents.getMask(this.currentProcessId);

		if (mask != null) {
			if (this.parent != null) {
				// use scripting if present
				MetaDataScripting scripting = null;
				// The onSubmit script runs before validate, so values it changes are validated and
				// stored too.
				if (mask.getScripting() != null && mask.getScripting()instanceof MetaDataScripting) {
					scripting = (MetaDataScripting) (mask.getScripting());
				}
				if (scripting != null) {
					// execute metadata onSubmit script
					scripting.onSubmit();
				}
			}
			// If validation throws, no document is attached and nothing is committed.
			mask.validate();
			mask.storeDescriptors();
		}

		// Maps document ID to its new reference so the main document can be looked up by the
		// mainDoc key.
		Map<String, IWFDocumentReference> docrefs = new HashMap<String, IWFDocumentReference>();
		if (this.documents != null && this.documents.size() > 0) {
			IWFDocumentReferences docRefs = this.processInstance.getDocumentReferences();
			for (String guid : documents.keySet()) {
				IDocument doc = documents.get(guid);
				if (doc != null) {
					IWFDocumentReference reference = docRefs.addNewDocument(doc);
					docrefs.put(guid, reference);
				}
			}
			// If mainDoc matches no attached document, no main document is set here.
			if (this.mainDoc != null && this.mainDoc.compareTo("") != 0) {
				IWFDocumentReference docrefMain = docrefs.get(this.mainDoc);
				if (docrefMain != null)
					docRefs.setMainDocument(docrefMain);
			}
		}

		this.processInstance.commit();

		// After the commit, mainDoc holds the workflow GUID, which getITAIdForMainDocument can
		// only find if it equals a document key.
		IWFDocumentReference docRef = this.processInstance.getDocumentReferences().getMainDocument();
		if (docRef != null)
			this.mainDoc = docRef.getGUID();
	}


	/**
	 * deletes the documents passed as parameter
	 * @param docsToRemove null means nothing is removed
	 */
	public void deleteDocuments(String[] docsToRemove) {
		if (docsToRemove != null) {
			for (int i = 0; i < docsToRemove.length; i++) {
				this.documents.remove(docsToRemove[i]);
			}
			// When the map is empty, the main document is cleared and the check below is skipped.
			if (documents.size() == 0) {
				this.setMainDoc(null);
			}
			if (this.mainDoc != null) {
				// A removed main document is replaced by the last non-null document in HashMap
				// iteration order, so which document is chosen is not predictable.
				if (!documents.containsKey(mainDoc)) {
					for (String doc : this.documents.keySet()) {
						IDocument mainDoc = this.documents.get(doc);
						if (mainDoc != null) {
							this.setMainDoc(mainDoc.getDocumentID().getID());
						}
					}
				}
			}
		}
	}

	public long getCountOfDocuments() {
		return this.documents.size();
	}

	public String getCurrentProcessId() {
		return currentProcessId;
	}

	/**
	 * Returns the live map; changes made by callers change this instance.
	 */
	public Map<String, IDocument> getDocuments() {
		return this.documents;
	}

	/**
	 * returns itGuid for the first IDocument
	 * @return
	 */
	public String getITAIdForFirstDocument() {
		// First in HashMap iteration order, which is not the order in which documents were added.
		String itaId = null;
		if (this.getCountOfDocuments() > 0) {
			Iterator<IDocument> iter = documents.values().iterator();
			if (iter.hasNext()) {
				IDocument doc = iter.next();
				itaId = doc.getDocumentID().getID();
			}
		}
		return itaId;
	}

	/**
	 * returns itGuid for the main IDocument
	 * @return
	 */
	public String getITAIdForMainDocument() {
		String itaId = null;
		// Null when there is no main document or mainDoc is not a key of the map.
		if (this.mainDoc != null && this.documents.containsKey(this.mainDoc)) {
			IDocument doc = this.documents.get(this.mainDoc);
			itaId = doc.getDocumentID().getID();
		}
		return itaId;
	}

	public String getMainDoc() {
		return this.mainDoc;
	}

	/**
	 * @see com.sytavia.evITAWeb.api.filing.process.IProcess#getParent()
	 */
	public ArchiveGlobalObject getParent() {
		return this.parent;
	}


	public PIView getPIView() {
		return this.piView;
	}

	public IWFProcessInstance getProcessInstance() {
		return this.processInstance;
	}

	public ProcessMaskComponentsMap getProcessMaskComponents() {
		return this.processMaskComponents;
	}

	public String getStartStepId() {
		return startStepId;
	}

	public String getWorkBasketId() {
		return this.workBasketId;
	}

	/**
	 * returns the current workitem
	 * @return
	 * @throws BpmLineException 
	 */
	public IWFWorkItem getWorkitem() throws BpmLineException {
		// Returns the first work item, or null when there is none.
		IWFWorkItem workItem = null;
		IWFWorkItems workItems = this.processInstance.getWorkItems();
		if (workItems != null && workItems.getCount() > 0) {
			workItem = workItems.getItem(0);
		}
		return workItem;
	}

	/**
	 * Only masks and documents are cleared; mainDoc, process instance, definition and basket IDs
	 * stay.
	 */
	public void reset() {
		this.processMaskComponents.reset();
		this.documents.clear();
	}

	/**
	 * Stores the given map itself, so later adds and deletes also change the caller's map.
	 */
	public void setDocuments(Map<String,IDocument> docs) {
		this.documents = docs;
	}

	public void setMainDoc(String mainDoc) {
		this.mainDoc = mainDoc;
	}

	public void setParent(ArchiveGlobalObject parent) {
		this.parent = parent;
	}

	public void setPIView(PIView piView) {
		this.piView = piView;
	}

	public void setProcessInstance(IWFProcessInstance processInstance) {
		this.processInstance = processInstance;
	}

	public void setWorkBasketId(String workBasketId) {
		this.workBasketId = workBasketId;
	}

	/**
	 * creates a ProcessMaskComponent for each processdefinition
	 */
	private void initProcessDialogs() throws BpmLineException {
	    // Builds one mask component per definition, all sharing the parent's web session.
	    IWFSession wfSession = this.parent.getWebSession().getWorkflowSession().getWorkflowSession();

	    IWFProcessDefinitions procDefs = wfSession.getProcessDefinitions();
	    for (int i = 0; i < procDefs.getCount(); i++) {
	      IWFProcessDefinition procDef = procDefs.getItem(i);
	      ProcessMaskComponent procMaskComponent = new ProcessMaskComponent(this.parent.getWebSession());
	      procMaskComponent.setMaskType(6);
	      procMaskComponent.setWebSession(this.parent.getWebSession());
	      procMaskComponent.setProcessDefinition(procDef);
	      this.processMaskComponents.addComponent(procMaskComponent);
	    }
	  }

}
