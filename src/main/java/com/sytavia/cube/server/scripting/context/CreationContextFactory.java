/*
 * Builds the scripting context objects that hand documents, folders, tasks, workbaskets, query
 * classes, key-change displays and navigation tiles to scripts. Each method creates an empty
 * context and fills it through setters. The overloads that take a WebSession first look up the
 * folder or task in that session, and leave fields null when the lookup finds nothing, so callers
 * always get a context back rather than null. Navigation tile contexts also fetch the tile
 * definition from the server and pick the matching action, and for folder-bound tiles they record
 * the folder as the origin.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.evITAWeb.api.context.IKeyChangeContext;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;

public class CreationContextFactory {

	public static DocumentContext createDocumentContext(IDocument document) {
		DocumentContext result = new DocumentContext();
		result.setDocument(document);
		return result;
	}
	
	public static DocumentCreationContext createDocumentCreationContext(IFilingEnvironment filingEnvironment, IArchiveClass iArchiveClass) {
		DocumentCreationContext result = new DocumentCreationContext();
		result.setFilingEnvironment(filingEnvironment);
		result.setDocumentClass(iArchiveClass);
		return result;
	}
	
	public static FolderContext createFolderContext(IFolder folder, INode node) {
		FolderContext result = new FolderContext();
		result.setFolder(folder);
		result.setNode(node);
		return result;
	}
	
	/**
	 * An unknown folder id yields a context whose folder and node are both null. The node is only
	 * looked up when the folder is present, so a missing node id gives a folder with a null node.
	 */
	public static FolderContext createFolderContext(WebSession webSessionImpl, String folderID, String nodeID) {
		FolderContext result = new FolderContext();
		CubeFolder cubeFolder = webSessionImpl.getFolderById(folderID);
		if(cubeFolder != null) {
			IFolder folder = cubeFolder.getFolder();
			INode node = null;
			if(folder != null) {
				node = folder.getNodeByID(nodeID);
			}
			result.setFolder(folder);
			result.setNode(node);
		}
		return result;
	}

	public static KeychangeContext createKeychangeContext(IDocument document, IKeyChangeContext.KeyChangeContext context) {
		KeychangeContext result = new KeychangeContext();
		result.setDisplayContext(context);
		result.setDocument(document);
		return result;
	}

	public static QueryClassContext createQueryClassContext(IQueryClass queryClass) {
		QueryClassContext result = new QueryClassContext();
		result.setQueryClass(queryClass);
		return result;
	}
	
	public static TaskContext createTaskContext(ITask task) {
		TaskContext result = new TaskContext();
		result.setTask(task);
		return result;
	}

	public static TaskContext createTaskContext(WebSession session, String taskUUID) {
		TaskContext result = new TaskContext();
		// A null or empty UUID skips the session lookup and returns a TaskContext with no task.
		// The same happens when the session holds no task object under that UUID.
		if (taskUUID != null && !taskUUID.isEmpty()) {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, taskUUID);
			if(taskSessionObject != null) {
				ITask task = taskSessionObject.getTask();
				result.setTask(task);
			}
		}
		return result;
	}

	public static WorkbasketContext createWorkbasketContext(IWorkbasket workbasket) {
		WorkbasketContext result = new WorkbasketContext();
		result.setWorkbasket(workbasket);
		return result;
	}

	public static NavigationTileContext createNavigationTileContext(WebSession session, NavigationTileInformation navigationTileInformation) {
		NavigationTileContext result = new NavigationTileContext();
		// With null tile information, the result has no definition, no action and no origin.
		if(navigationTileInformation != null) {
			maybeSetSourceScriptingContext(session, navigationTileInformation, result);
			// The definition is fetched by id through the session's DMS session and may come back
			// null, which findNavigationTileAction tolerates by returning null.
			INavigationTileDefinition navigationTileDefinition = session.getDoxisServer().getDocumentServer().getNavigationTileDefinition(session.getDMSSession().getSession(), navigationTileInformation.getNavigationTileDefinitionId());
			result.setNavigationTileDefinition(navigationTileDefinition);
			result.setNavigationTileAction(findNavigationTileAction(navigationTileInformation.getNavigationTileActionId(), navigationTileDefinition));
		}
		return result;
	}

	/**
	 * based on the NavigationTileInformation, set the source scripting context, if the context is not null and of the correct type. Currently, we only support FolderContext
	 * @param session
	 * @param navigationTileInformation
	 * @param result
	 */
	private static void maybeSetSourceScriptingContext(WebSession session,
			NavigationTileInformation navigationTileInformation,
			NavigationTileContext result) {
		// Only folder-bound tiles get an origin. For any other object context, or when the folder
		// id is not found in the session, origin stays null, and the FolderContext built here
		// never carries a node.
		if(navigationTileInformation.getObjectContext() == ObjectContext.FOLDER) {
			CubeFolder cubeFolder = session.getFolderById(navigationTileInformation.getContextInformationObjectId());
			if(cubeFolder != null) {
				FolderContext folderContext = CreationContextFactory.createFolderContext(cubeFolder.getFolder(), null);
				result.setOrigin(folderContext);
			}
		}
	}
	
	/**
	 * Try to find the navigation tile action in the navigation tile definition. If nothing is found null will be returned.
	 * 
	 * @param navigationTileActionId
	 * @param navigationTileDefinition
	 * @return
	 */
	private static INavigationTileAction findNavigationTileAction(String navigationTileActionId,
			INavigationTileDefinition navigationTileDefinition) {
		
		INavigationTileAction result = null;
		
		if (navigationTileDefinition != null) {
			// Returns the first action whose code equals the requested id, so with duplicate codes
			// the later actions are never chosen. Actions with a null code are skipped.
			for (INavigationTileAction navigationTileAction : navigationTileDefinition.getActions()) {
				if (navigationTileAction.getCode() != null && navigationTileAction.getCode().equals(navigationTileActionId)) {
					result = navigationTileAction;
					break;
				}
			}
		}
		
		return result;
	}

}
