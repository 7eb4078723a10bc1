/*
 * Imports a dropped file-system folder tree into a record as a workstack job with a progress bar.
 * The constructor puts the root folder on a queue, maps it to the target record node, and sizes
 * the total as one step per folder plus one per file. startImpl sends the folder structure to the
 * server before the normal start. After that, each folder taken from the queue has its files
 * quick-filed, then asks the server for the node ids of its subfolders and queues those that got
 * one. Only one folder is in work at a time, and the job completes once the queue is empty and
 * nothing runs. When a parent's last child folder has been processed, the parent's tree level is
 * reloaded with loading markers, which finishImpl clears at the end.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.common.WorkstackController;
import com.sytavia.cube.client.common.WorkstackEntry;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFileList;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingHelper;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingInRecordHandler;
import com.sytavia.cube.client.dms.filing.quickfiling.Cancelator;
import com.sytavia.cube.client.dms.filing.quickfiling.FileDistributor;
import com.sytavia.cube.client.dms.filing.quickfiling.HasAutoQuickFilingProgress;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.folder.Folder;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.objects.FolderStructure;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecordComponentFileSystemFolderDrop extends WorkstackEntry
{
	RecordComponent parent;
	FilingEnvironmentObject filingEnvironment;
	DataTransferFolder startFolder;
	String subSessionName;
	String tabSessionName;
	
	/**
	 * Folders waiting to be processed, taken from the front; it starts with only the root folder
	 * and grows as subfolders receive node ids from the server.
	 */
	List<DataTransferFolder> workQueue = new ArrayList<DataTransferFolder>();
	/**
	 * With maxThreads at 1, runningNext never starts a second folder while one is running, so
	 * folders are handled strictly one after another.
	 */
	int maxThreads = 1;
	/**
	 * Incremented when a folder starts and decremented in stepFinishedExecuteNext, which never
	 * lets it go below zero.
	 */
	int runningTheads = 0;
	private RecordNode startNode;
	/**
	 * The folder most recently taken from the queue; runningNext uses it to see whether the folder
	 * just finished was its parent's last child.
	 */
	private DataTransferFolder currentWorkFolder = null;
	

	private RecordComponentFileSystemFolderDrop(RecordComponent recordComponent, RecordNode startNode, FilingEnvironmentObject filingEnv, DataTransferFolder startFolder)
	{
		// The total step count is fixed here before any work, so subfolders the server later
		// leaves unmatched are subtracted in executeFolder.
		super(recordComponent.getParentTab(), getTotalItems(startFolder));
		this.parent = recordComponent;
		subSessionName = recordComponent.getSubSessionName();
		tabSessionName = recordComponent.getTabSessionName();
		filingEnvironment = filingEnv;
		this.startFolder = startFolder;
		this.startNode = startNode;

		// dummyStart Element
		startFolder.setName(startNode.getNodeText());
		// The root folder takes the target node's id, so the first node-id request asks for
		// children of the drop target node.
		startFolder.setMatchedIdFromServer(startNode.getNodeId());
		// The shared filing environment gets this record's folder id; each folder with files later
		// files through a clone of it.
		filingEnv.setSourceId(getFolderId());
		filingEnv.setSourceOperationType(2);
		workQueue.add(startFolder);
	}

	/**
	 * Counts one step for the folder, one per file, and recursively the same for every subfolder;
	 * a folder with 3 files and two empty subfolders gives 1 + 3 + 1 + 1 = 6.
	 */
	private static int getTotalItems(DataTransferFolder startFolder)
	{
		int result = 1;
		FileList files = startFolder.getFileList();
		result += files.getLength();
		List<DataTransferFolder> subFolders = startFolder.getFolderItems();
		for (DataTransferFolder dataTransferFolder : subFolders)
		{
			result += getTotalItems(dataTransferFolder);
		}
		return result;
	}

	@Override
	protected void startImpl()
	{
		// define folder structure and archive all documents as new
		FolderStructure folderStructure = workQueue.get(0).getFolderStructure();
		// The root's folder structure is sent first, and the regular workstack start runs only
		// after the server accepts it; on failure the entry reports the error and removes itself,
		// so no folder is processed.
		RecordActionsHelper.getService().handleFileSystemFolderDropStart(subSessionName, tabSessionName, getFolderId(), startNode, folderStructure, new CubeAsyncCallback<Void>()
		{
			@Override
			public void onSuccess(Void result)
			{
				RecordComponentFileSystemFolderDrop.super.startImpl();
			}

			@Override
			public void onFailure(Throwable caught)
			{
				super.onFailure(caught);
				removeEntry();
			}
		});
	}

	@Override
	protected void runningNext()
	{
		// A canceled job neither starts further folders nor completes.
		if (isCanceled()) return;

		// Starts the next queued folder if the single slot is free, counting one step for the
		// folder itself; if nothing runs and the queue is empty the job completes, and if a folder
		// is still running nothing happens until its step finishes.
		final HasCubeHandler nextAction = () -> {
				if ((runningTheads < maxThreads) && (!workQueue.isEmpty()))
				{
					runningTheads++;
					currentWorkFolder = workQueue.get(0);
					workQueue.remove(currentWorkFolder);
					increaseSteps();
					executeFolder(currentWorkFolder);
				}
				else
				{
					// nix zu tun diese Warteschlange
					if (runningTheads == 0 && workQueue.isEmpty())
					{
						// Fertig
						complete();
					}
				}
		};
		// Now check if the current folder is the last folder from the parent folder
		DataTransferFolder parent = null;
		
		if ( currentWorkFolder != null )
		{
			parent = currentWorkFolder.getParent();
			if ( parent != null )
			{
				int folderItemCount = parent.getFolderItems().size();
				int indexOf = parent.getFolderItems().indexOf(currentWorkFolder);
				// Example: with sibling folders A, B, C, finishing C gives index 2 + 1 == 3, so
				// the parent's level is reloaded before the next folder starts.
				if ( indexOf + 1 == folderItemCount )
				{
					// We have the last child folder of the parent folder. We want to load the possibility nodes of the parent folder again. 
					refreshPosibiltyNodesAndAddLoadingForced(currentWorkFolder, nextAction);
					// nextAction is called inside
					return;
				}
			}
		}
		// Reached for the root folder, for folders that have later siblings, and before any folder
		// has been started.
		nextAction.executeHandler();
	}

	/**
	 * Called when a folder's step ends; it frees the slot and schedules the next folder.
	 */
	private void stepFinishedExecuteNext()
	{
		if(runningTheads >= 1)
			runningTheads--;
		runningNext();
	}

	/**
	 * Handles one folder in two stages: its files are quick-filed first, and only when that
	 * finishes and the job is not canceled does handler resolve and queue the subfolders.
	 */
	private void executeFolder(final DataTransferFolder folder)
	{
		setActionText(MessageFormat.format( Intl.getIntl().TXT_ANALYSE_FOLDER(), folder.getName()));
		
		BasicTreeItem parentTreeItemForDataTransferFolder = getParentTreeItemForDataTransferFolder(folder);
		// The root folder has no parent tree item, so no loader is shown for it.
		if ( parentTreeItemForDataTransferFolder != null )
			parentTreeItemForDataTransferFolder.showLoader(true); 
	
		final FileList fileList = folder.getFileList();
		final HasCubeHandler handler = () -> {
			if (!folder.getFolderItems().isEmpty())
			{
				final List<String> folderNames = new ArrayList<String>();
				for (DataTransferFolder dataTransferFolder : folder.getFolderItems())
				{
					folderNames.add(dataTransferFolder.getName());
				}
				// call archive and get back node.id
				final boolean useDetailedMessageOnError = folder.getParent() != null || !folder.getFileList().isEmpty();
				RecordActionsHelper.getService().getNodeIdsForFolders(subSessionName, tabSessionName, getFolderId(), folder.getMatchedIdFromServer(), folderNames, useDetailedMessageOnError, new CubeAsyncCallback<Map<String, String>>()
				{
					@Override
					public void onSuccess(Map<String, String> mapNodeIds)
					{
						for (DataTransferFolder subFolder : folder.getFolderItems())
						{
							// Subfolders are matched to the server's answer by name, so the map's
							// keys must equal the folder names.
							String nodeId = mapNodeIds.get(subFolder.getName());
							if (nodeId == null)
							{
								// An unmatched subfolder is skipped with its whole subtree, and
								// its steps leave the total; a skipped subfolder with 2 files and
								// no children lowers the total by 3.
								setTotalSteps(getTotalSteps() - getTotalItems(subFolder));
							}
							else
							{
								subFolder.setMatchedIdFromServer(nodeId);
								// Matched subfolders are appended at the end of the queue, so the
								// tree is processed level by level.
								workQueue.add(subFolder);
							}
						}
						// Runs after the subfolders are queued, so runningNext already sees them.
						stepFinishedExecuteNext();
					}

					@Override
					public void onFailure(Throwable caught)
					{
						if (useDetailedMessageOnError)
						{
							abortByFatalError(caught);
						}
						else
						{
							super.onFailure(caught);
							removeEntry();
						}
						// Reloads the parent's level with a handler that does nothing, because no
						// further folder is started after this failure.
						refreshPosibiltyNodesAndAddLoadingForced(folder, new HasCubeHandler()
						{
							@Override
							public void executeHandler()
							{
								// Do nothing
							}
						});
					}
				});
			}
			else
			{
				// A folder without subfolders ends its step here.
				stepFinishedExecuteNext();
			}
		};
		
		if (fileList.isEmpty())
		{
			// no files in folder
			handler.executeHandler();
		}
		else
		{
			// Work on a copy of the filing environment for this folder
			FilingEnvironmentObject clonedFillingEnvironmentObject = FilingEnvironmentObject.clone(filingEnvironment);
			// The clone points at this folder's node, so its documents are filed under that node.
			clonedFillingEnvironmentObject.setSourceNodeId(folder.getMatchedIdFromServer());
			
			// First we need to archive the files
			RecordNode dummyRecordNode = createDummyNode(folder);
			// After quick filing ends, the subfolder stage runs only if the job was not canceled
			// in the meantime; otherwise the chain stops here.
			AutoQuickFilingInRecordHandler startHandler = new AutoQuickFilingInRecordHandler(parent)
			{
				@Override
				public void execute()
				{
					super.execute();
					if ( ! RecordComponentFileSystemFolderDrop.this.isCanceled() )
						handler.executeHandler();
				}
			};
			AutoQuickFilingHelper.quickFilingDocumentsInRecordNode(dummyRecordNode, clonedFillingEnvironmentObject, subSessionName, tabSessionName, startHandler,
			/////////////////////////////////////////////////////
			// Now we define the things for this archiving:
			/////////////////////////////////////////////////////
				new HasAutoQuickFilingProgress()
				{

					// Counter returned through getNumberOfCompletedThreads.
					private int numberOfCompletedThreads;
					AutoQuickFileList autoQuickFileList = null;
					private Cancelator cancelator = null;
					FileDistributor fileDistributor = null;

					{
						numberOfCompletedThreads = 0 ;
					}
					@Override
					public void setSubtitle(String string)
					{
					}
					@Override
					public void setLabelText(String string)
					{
						setActionText( string );
					}
					@Override
					public void setPercentageDone(double percent)
					{
					}
					@Override
					public void onOneElementDone(File file)
					{
						// Cancellation of the workstack entry is passed on to the quick-filing
						// cancelator each time a file finishes.
						if (isCanceled()) // need to update here
						{
							getCancelator().setCanceled(true);
						}
						// One step per filed file, matching the per-file count in getTotalItems.
						increaseSteps();
					}
					@Override
					public void onError(String fileName, Throwable caught)
					{
						addErrorLogEntry(MessageFormat.format( Intl.getIntl().TXT_PROGRESSBAR_ARCHIVE_FAILED(), fileName ), caught);
					}
					@Override
					public void incrementNumberOfCompletedThreads()
					{
						numberOfCompletedThreads++;
					}
					@Override
					public void handleFinished(FilingView filingView, HasCubeHandler handler)
					{
						if ( handler != null )
							handler.executeHandler();
					}
					@Override
					public int getNumberOfThreads()
					{
						return AutoQuickFilingHelper.getNumberOfQuickFilingThreads();
					}
					@Override
					public int getNumberOfCompletedThreads()
					{
						return numberOfCompletedThreads;
					}
					@Override
					public FileDistributor getFileDistributor()
					{
						// Created once and reused, so every request for this folder gets the same
						// distributor over its file list.
						if ( fileDistributor == null)
						{
							fileDistributor = new FileDistributor(fileList);
						}
						return fileDistributor;
					}
					@Override
					public Cancelator getCancelator()
					{
						// Stays null until getAutoQuickFileList has run, because the cancelator is
						// built together with that list.
						return cancelator;
					}
					@Override
					public AutoQuickFileList getAutoQuickFileList()
					{
						if ( autoQuickFileList == null)
						{
							autoQuickFileList = AutoQuickFilingHelper.createAutoQuickFileList( fileList, this);
							cancelator = new Cancelator( autoQuickFileList );
						}
						return autoQuickFileList;
					}
				});
		}
		
	}

	/**
	 * Returns the record tree item of the folder's parent, looked up by the parent's server node
	 * id; it is null for the root folder or when the tree has no such item.
	 */
	private BasicTreeItem getParentTreeItemForDataTransferFolder(DataTransferFolder folder)
	{
		DataTransferFolder parentDataTransferFolder = folder.getParent();
		if ( parentDataTransferFolder == null ) return null; // May be the first folder from the list
		
		String parentTreeItemNodeId = parentDataTransferFolder.getMatchedIdFromServer();
		return parent.getRecordTree().searchTreeItem(parentTreeItemNodeId);
	}

	/**
	 * Reloads the parent's tree level only when every sibling of currentFolder has a server node
	 * id, and marks those siblings with forced loading indicators; in every path nextHandler runs,
	 * either at once or passed on to the reload.
	 */
	private void refreshPosibiltyNodesAndAddLoadingForced( DataTransferFolder currentFolder, final HasCubeHandler nextHandler )
	{
		BasicTreeItem parentTreeItemForDataTransferFolder = getParentTreeItemForDataTransferFolder(currentFolder);
		// When no parent tree item is found, nothing is reloaded and nextHandler is called at
		// once.
		if ( parentTreeItemForDataTransferFolder == null )
		{
			nextHandler.executeHandler();
			return; 
		}
		
		// Collect all possibility folder names of the parent
		boolean allFoldersFound = true;
		final Set<String> foldernameSet = new HashSet<String>();
		// getParent is non-null here, because a parent tree item was found above.
		for (DataTransferFolder childFolder : currentFolder.getParent().getFolderItems())
		{
			foldernameSet.add( childFolder.getName());
			String matchedIdFromServer = childFolder.getMatchedIdFromServer();
			if ( matchedIdFromServer == null )
			{
				allFoldersFound = false;
				// One unmatched sibling is enough to skip the reload, so the loop stops early.
				break;
			}
		}
		
		if ( allFoldersFound )
		{
			parent.getRecordTree().reloadLevelWithRestorePrevSupStates(parentTreeItemForDataTransferFolder, item -> {
					// Only add loading indicator on the folderitem also with possibility nodes
					if (foldernameSet.contains(item.getTreeLabelText()))
					{
						parent.getRecordTree().addLoadingForced(item);
					}
				}, nextHandler);
		}
		else
		{
			nextHandler.executeHandler();
		}
	}
	
	/**
	 * Builds a minimal node with only the folder id, node id and tab session, used as the filing
	 * target for this folder's documents.
	 */
	private RecordNode createDummyNode(DataTransferFolder folder)
	{
		RecordNode result = new RecordNode();
		result.setFolderId(getFolderId());
		result.setNodeId(folder.getMatchedIdFromServer());
		result.setTabSession(parent.getTabSessionName());
		return result;
	}

	private String getFolderId()
	{
		return parent.getFolderId();
	}

	/**
	 * The only way to create the job: it is built and handed to the WorkstackController.
	 */
	public static void execute(RecordComponent recordComponent, RecordNode startNode, FilingEnvironmentObject filingEnv, DataTransferFolder startFolder)
	{
		RecordComponentFileSystemFolderDrop itemWorkstackEntry = new RecordComponentFileSystemFolderDrop(recordComponent, startNode, filingEnv, startFolder);
		WorkstackController.getInstance().addEntry(itemWorkstackEntry);
	}

	@Override
	protected GuiObject createContextObject()
	{
		// The context text names the drop target node and the record.
		String nodeContext = MessageFormat.format( Intl.getIntl().TXT_NODE_IN_FOLDER(), startNode.getNodeText(), parent.getRecordObject().getName() );
		return new Folder( parent.getInformationObjectId(), startNode.getNodeId(), GuiObjectHelper.getImage(4), new Label(nodeContext), "", nodeContext );
	}

	@Override
	protected void finishImpl(SvgMetaData metaData, String tooltip, Throwable error)
	{
		super.finishImpl(metaData, tooltip, error);
		// Removes the loading indicators added by refreshPosibiltyNodesAndAddLoadingForced once
		// the job ends, whatever the outcome.
		parent.getRecordTree().clearLoadingForced();
	}
	
}
