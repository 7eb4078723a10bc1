package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;
import com.sytavia.wfl.bpmline.api.IWFDocumentReferences;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The servlet behind the client's "wfs" path for the work items of the older workflow server.
 * The document list of a work item is the list of document references of its process instance;
 * the other services (records, directories, tasks) add and remove documents through it.
 */
public class WorkflowServiceImpl extends RemoteServiceServlet implements ICubeService
{
	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(WorkflowServiceImpl.class);

	/**
	 * Adds documents to the process instance of a work item; documents it holds already are not
	 * added twice.
	 *
	 * @param documentIDs the ids of the documents
	 * @param workItemID the id of the work item
	 * @param webSession the web session the documents are read with
	 * @param wfSession the session of the workflow server
	 */
	public static void addDocumentsToWorkItem(List<String> documentIDs, String workItemID, WebSession webSession, IWFSession wfSession) throws BpmLineException
	{
		IWFProcessInstance processInstance = getProcessInstance(wfSession, workItemID);
		if (processInstance == null || documentIDs == null)
		{
			return;
		}
		IWFDocumentReferences references = processInstance.getDocumentReferences();
		Set<String> existingKeys = new HashSet<String>();
		for (int i = 0; i < references.getCount(); i++)
		{
			IWFDocumentReference reference = references.getItem(i);
			if (reference != null)
			{
				existingKeys.add(getUniqueKey(reference.getExternalDocumentID()));
			}
		}
		boolean changed = false;
		for (String documentID : documentIDs)
		{
			IDocument document = BluelineHelper.getDocument(webSession, null, documentID);
			if (document == null)
			{
				LOG.debug("Document [" + documentID + "] not found, not added to work item [" + workItemID + "]");
				continue;
			}
			if (existingKeys.add(document.getDocumentID().getUniqueKey()))
			{
				references.addNewDocument(document);
				changed = true;
			}
		}
		if (changed)
		{
			processInstance.commit();
		}
	}

	/**
	 * Removes documents from the process instance of a work item (e.g. after they were moved into
	 * a record or a directory).
	 *
	 * @param workItemID the id of the work item
	 * @param documentIDs the ids of the documents (reference GUIDs or document ids)
	 * @param webSession the web session whose workflow session holds the work item
	 */
	public static void deleteDocuments(String workItemID, List<String> documentIDs, WebSession webSession) throws BpmLineException
	{
		if (webSession == null || webSession.getWorkflowSession() == null || documentIDs == null)
		{
			return;
		}
		IWFProcessInstance processInstance = getProcessInstance(webSession.getWorkflowSession().getWorkflowSession(), workItemID);
		if (processInstance == null)
		{
			return;
		}
		Set<String> keys = new HashSet<String>();
		for (String documentID : documentIDs)
		{
			keys.add(documentID);
			keys.add(getUniqueKey(documentID));
		}
		IWFDocumentReferences references = processInstance.getDocumentReferences();
		boolean changed = false;
		// backwards, as removing shifts the following references
		for (int i = references.getCount() - 1; i >= 0; i--)
		{
			IWFDocumentReference reference = references.getItem(i);
			if (reference != null && (keys.contains(reference.getGUID()) || keys.contains(getUniqueKey(reference.getExternalDocumentID()))))
			{
				references.remove(reference);
				changed = true;
			}
		}
		if (changed)
		{
			processInstance.commit();
		}
	}

	private static IWFProcessInstance getProcessInstance(IWFSession wfSession, String workItemID) throws BpmLineException
	{
		if (wfSession == null || workItemID == null)
		{
			return null;
		}
		IWFWorkItem workItem = wfSession.getWorkItem(workItemID);
		return workItem == null ? null : workItem.getProcessInstance();
	}

	private static String getUniqueKey(String documentID)
	{
		if (documentID == null)
		{
			return null;
		}
		try
		{
			return new DocumentID(documentID).getUniqueKey();
		}
		catch (RuntimeException e)
		{
			return documentID;
		}
	}
}
