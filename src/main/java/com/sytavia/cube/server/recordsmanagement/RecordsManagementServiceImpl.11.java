package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dashboard.DialogDigest;
import com.sytavia.cube.client.dashboard.RecordDialogTransferObject;
import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterTransferObject;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DescriptorValueJsonHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.feed.FolderFeedEntries;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.FolderContext;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.FolderStructure;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.EvitaWebExceptionWithLabelMessage;
import com.sytavia.evITAWeb.api.metadata.StaticNodeType;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.INodesGeneric;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService {

	private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

	/**
	 * Sets up the folder's scripting context for the place the record was opened from. If there is
	 * no RecordObject or no source information, nothing changes.
	 */
	private void updateScriptingContext(final WebSession session, final CubeFolder folder, final RecordObject cro) throws EvitaWebException {
		if (cro == null || cro.getSourceInformationObject() == null) {
			return;
		} else {
			final InformationObject informationObject = cro.getSourceInformationObject();
			final String folderId = informationObject.getId();
			final String folderName = informationObject.getSelectedNode();
			FilingEnvironmentScripting.FilingOperationType ft = FilingEnvironmentScripting.FilingOperationType.UNKNOWN;
			final FolderContext scriptingContext = folder.getScriptingContext();
			// Archive types 5, 11 and 13 also set an origin context. Type 6 only sets the
			// operation type, and any other value keeps UNKNOWN with no origin.
			switch(cro.getArchiveType()) {
			case 5:
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_IN_RECORDNODE;
				scriptingContext.setOrigin(CreationContextFactory.createFolderContext(session, folderId, folderName));
				break;
			case 6:
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_IN_WORKITEM;
				break;
			case 11:
				final TaskContext taskContext = CreationContextFactory.createTaskContext(session, folderId);
				// The origin is copied from the task's own scripting context when the task is
				// still held in the session.
				setSourceContextOrigin(folderId, taskContext, session);
				scriptingContext.setOrigin(taskContext);
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_IN_TASK;
				break;
			case 13:
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_ARCHIVE_FROM_DASHBOARD;
				scriptingContext.setOrigin(CreationContextFactory.createNavigationTileContext(session, informationObject.getNavigationTileInformation()));
				break;
			default:
				break;
			}
			// The operation type is always set here, UNKNOWN included, so a value from an earlier
			// call is overwritten.
			scriptingContext.setSourceOperationType(ft);

			final RecordScripting rs = folder.getRecordScripting();
			// Record scripting is optional. Without it, only the folder context carries the source
			// information.
			if (rs != null) {
				rs.setSourceInformation(folderId, folderName, informationObject.getType(), ft);
				rs.setSourceContext(scriptingContext);
			}
		}
	}

	private void setSourceContextOrigin(final String objectId, final TaskContext taskContext, final WebSession session) {
		final CubeTaskObject task = CubeTaskObject.getTaskSessionObject(session, objectId);
		if(task != null && task.getScriptingContext() != null) {
			taskContext.setOrigin(task.getScriptingContext().getSourceContext());
		}
	}

	@Override
	public AdditionalElements getFeedEntries(final String folderId, final String folderName, final String sessionId, final boolean isRecord) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		AdditionalElements additionalElements = new AdditionalElements();
		try {
			FolderFeedEntries feedFolder = null;
			final CubeFolder cubeFolder = session.getFolderById(folderId);
			// A folder already open in the session is preferred. Otherwise a folder is loaded only
			// for records; in any other case the empty AdditionalElements is returned.
			if (cubeFolder != null) {
				feedFolder = new FolderFeedEntries(cubeFolder, false, session);
			} else if (isRecord) {
				IFolder iFolder = getIFolder(session, folderId, folderName);
				feedFolder = new FolderFeedEntries(iFolder, false, session);
			}
			if (feedFolder != null) {
				additionalElements = feedFolder.initializeAdditionalElements();
			}
		} catch (RuntimeException | EvitaWebException | SQLException e) {
			LOG.error("Failure in getFeedEntries", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return additionalElements;
	}

	@Override
	public void saveUserFeedSettings(String folderId, AdditionalElements additionalElements, String sessionId, String folderName) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			IFolder iFolder;
			IFolderDisplay iFolderDisplay;
			IArchiveFolderClass iArchiveFolderClass;
			CubeFolder cubeFolder = session.getFolderById(folderId);
			// The folder display and class come from the open CubeFolder when one exists.
			// Otherwise they are resolved again from the server through the loaded IFolder.
			if (cubeFolder != null) {
				iFolder = cubeFolder.getFolder();
				iFolderDisplay = cubeFolder.getFolderDisplay();
				iArchiveFolderClass = cubeFolder.getRecordDialog().getArchiveFolderClass(session.getDMSSession().getSession());
			} else {
				iFolder = getIFolder(session, folderId, folderName);
				iArchiveFolderClass = session.getDMSSession().getDocumentServer().getArchiveFolderClass(iFolder.getClassID(), session.getDMSSession().getSession());
				iFolderDisplay = BluelineHelper.findFolderDisplay(iArchiveFolderClass, session, false);
			}
			// The feed ID depends on whether the comments tab is active, so each tab has its own
			// stored settings.
			final String feedId = FeedSettingMapper.getFeedIdForFolder(iFolder, iFolderDisplay, iArchiveFolderClass, additionalElements.isCommentsTab());

			session.getEvitaWebSession().getPreferencesDBManager().getSqlHelper()
					.insertOrUpdateUserFeedSetting(FeedSettingMapper.mapAdditionalElementSettingsToFeedSettingsObject(feedId, additionalElements, session));
		} catch (SQLException | RuntimeException | EvitaWebException e) {
			LOG.error("Failure in saveUserFeedSettings", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}

	@Override
	public Collection<DialogDigest> getAllDialogs(String doxisClassId, String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			return Arrays.stream(getArchiveFolderClass(doxisClassId, session).getArchiveDlgs())
					.map(iArchiveDlg -> new DialogDigest(iArchiveDlg.getID(), iArchiveDlg.getType(), iArchiveDlg.getTitle()))
					.collect(Collectors.toSet());
		} catch (RuntimeException e) {
			LOG.error("Failure in getAllDialogs", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		// This line is reached only if throwRPCException returns without throwing.
		return Collections.emptySet();
	}

	@Override
	public RecordDialogTransferObject getRecordDialog(String folderClassId, String dialogId, String folderId, String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			IArchiveFolderClass iafc = getArchiveFolderClass(folderClassId, session);
			IArchiveDlg dlg = findArchiveDialog(dialogId, iafc);
			CubeFolder folder = session.getFolder(folderId);
			RecordDialogComponent dialogComponent = createRecordDialogComponentForDashlet(session, iafc, dlg, folder, folderId, sessionId);
			scriptOnInitForDialog(session, folder, dialogComponent);
			ControlsTransferObject guiObject = CubeControlGenerator.createCubeControlsFromevITAWebControls(folderId, dialogComponent, true);
			return new RecordDialogTransferObject(guiObject, dlg.getTitle());
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getRecordDialog", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return new RecordDialogTransferObject();
	}

	private void scriptOnInitForDialog(final WebSession session, final CubeFolder folder, final RecordDialogComponent dialogComponent) throws EvitaWebException {
		if(session.getScriptingConfig() != null) {
			final RecordScripting scripting = session.getScriptingConfig().findRecordScripting(session.getDoxisServer(), dialogComponent);
			// scriptOnInit runs only when record scripting is configured for this dialog.
			if(scripting != null) {
				scripting.setFolder(folder.getFolder());
				dialogComponent.scriptOnInit();
			}
		}
	}

	public static IArchiveFolderClass getArchiveFolderClass(String doxisClassId, final WebSession session) {
		return session.getDoxisServer().getDocumentServer()
				.getArchiveFolderClass(doxisClassId, session.getDMSSession().getSession());
	}

	public static IArchiveDlg findArchiveDialog(String dialogId, IArchiveFolderClass iafc) {
		final Optional<IArchiveDlg> optIArchiveDlg = Arrays.stream(iafc.getArchiveDlgs())
				.filter(adlg -> Objects.equals(adlg.getID(), dialogId))
				.findFirst();
		// An unknown dialog ID is a hard error rather than a fallback to another dialog.
		if(!optIArchiveDlg.isPresent()) {
			throw new IllegalArgumentException(String.format("No dialog with id '%s' found in archivefolderClass %s", dialogId, iafc));
		}
		return optIArchiveDlg.get();
	}

	private RecordDialogComponent createRecordDialogComponentForDashlet(final WebSession session, IArchiveFolderClass iafc, IArchiveDlg dlg, CubeFolder folder, String folderId, String subSessionId) throws EvitaWebException {
		RecordDialogComponent dialogComponent = new RecordDialogComponent();
		// The component is registered as a mask for the folder before it is initialized.
		session.addMask(folderId, dialogComponent);
		dialogComponent.setFolder(folder);
		if (folder.hasDocument()) {
			dialogComponent.setDocument(folder.getDocument());
		}
		dialogComponent.setWebSession(session);
		dialogComponent.setHttpRequest(getThreadLocalRequest());
		dialogComponent.setSubSession(subSessionId);
		dialogComponent.setArchiveFolderClass(iafc);
		dialogComponent.setArchiveDlg(dlg);
		dialogComponent.initialize();
		// Dashlet dialogs are shown read-only, and this is applied after initialize so it is not
		// overwritten.
		dialogComponent.setAllControlsApplicationReadonly();
		return dialogComponent;
	}

	@Override
	public Set<RecordRegisterTransferObject> getGlobalRootRegisters(String folderId, String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		Set<RecordRegisterTransferObject> registers = new HashSet<>();
		try {
			final INodes nodes = session.getFolder(folderId).getNodes();
			for(int i = 0; i < nodes.getCount(); i++) {
				INode node = nodes.getItem(i);
				// Local nodes are skipped, so only global registers reach the client.
				if(!node.isLocal()) {
					registers.add(createRecordRegisterTransferObject(node));
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception in getGlobalRootRegisters", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return registers;
	}

	@Override
	public Set<RecordRegisterTransferObject> getGlobalChildRegisters(String folderId, List<String> path,
			String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		Set<RecordRegisterTransferObject> registers = new HashSet<>();
		try {
			INodes roots = session.getFolder(folderId).getNodes();
			final INodes nodes = getNodes(roots, path.iterator());
			for(int i = 0; i < nodes.getCount(); i++) {
				INode node = nodes.getItem(i);
				if(!node.isLocal()) {
					registers.add(createRecordRegisterTransferObject(node));
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception in getGlobalChildRegisters", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return registers;
	}

	private static RecordRegisterTransferObject createRecordRegisterTransferObject(final INode iNode) {
		final RecordRegisterTransferObject register = new RecordRegisterTransferObject();
		register.setId(iNode.getID());
		register.setHasChildren(hasNodeDirectGlobalChildren(iNode));
		register.setName(iNode.getName());
		register.setType(getDirectoryAndRecordBaseTreeNodeType(iNode, false));
		register.setIndex(iNode.getIndex());
		return register;
	}

	/**
	 * True only if at least one direct child is global. A node whose children are all local
	 * reports no children.
	 */
	private static boolean hasNodeDirectGlobalChildren(final INode iNode) {
		if(hasNodeNoChildren(iNode)) {
			return false;
		}
		final INodes childNodes = (INodes) iNode.getChildNodes();
		for(int i = 0; i < childNodes.getCount(); i ++) {
			final INode node = childNodes.getItem(i);
			if(!node.isLocal()) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasNodeNoChildren(final INode iNode) {
		final INodesGeneric childNodes = iNode.getChildNodes();
		return childNodes == null || childNodes.getCount() == 0;
	}

	/**
	 * Walks down the tree one ID per level and returns the children of the last node on the path.
	 * For example, path [a, b] gives the children of node b under root a. An empty path makes
	 * next() throw NoSuchElementException, and an unknown ID is not checked before getChildNodes
	 * is called.
	 */
	private INodes getNodes(final INodes nodes, final Iterator<String> nodeIds) {
		final INode node = nodes.getItemByID(nodeIds.next());
		final INodes childNodes = (INodes) node.getChildNodes();
		if(nodeIds.hasNext()) {
			return getNodes(childNodes, nodeIds);
		}
		return childNodes;
	}

	@Override
	public RecordRegisterTransferObject getRegister(String sessionId, String folderId, String registerId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			return getRegister(folderId, registerId, session);
		} catch (RuntimeException e) {
			LOG.error("Exception in getRegister", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return RecordRegisterTransferObject.UNKNOWN;
	}

	public static RecordRegisterTransferObject getRegister(final String folderId, final String registerId, final WebSession session) {
		final INodes nodes = session.getFolder(folderId).getNodes();
		final INode node = searchNode(nodes, registerId);
		return createRecordRegisterTransferObject(node);
	}

	private static INode searchNode(final INodes nodes, final String registerId) {
		// A direct ID lookup is tried before descending into children, so a match on the current
		// level wins over deeper nodes.
		final INode exactMatch = nodes.getItemByID(registerId);
		if(exactMatch != null) {
			return exactMatch;
		}
		for(int i = 0; i < nodes.getCount(); i++) {
			final INode node = nodes.getItem(i);
			final INodes childNodes = (INodes) node.getChildNodes();
			if(childNodes != null && childNodes.getCount() != 0) {
				// Only the first child collection that is not empty is searched. When registerId
				// is not found in that branch, the recursive call throws and the sibling nodes
				// after it are never visited.
				return searchNode(childNodes, registerId);
			}
		}
		// This throws when nothing is found; the public callers turn the failure into an
		// RPCException.
		throw new IllegalArgumentException(String.format("No register with id '%s' found", registerId));
	}

	@Override
	public List<String> getRegisterTreepath(String sessionId, String folderId, String registerId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			final INodes nodes = session.getFolder(folderId).getNodes();
			final INode node = searchNode(nodes, registerId);
			final List<String> path = new ArrayList<>();
			return createTreepath(node, path);
		} catch (RuntimeException e) {
			LOG.error("Exception in getRegisterTreepath", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return Collections.emptyList();
	}

	@Override
	public String getCustomUiValue(final Collection<UiElement> uiElements, final String subSessionId, final String selectedNode,
			final String recordId) throws RPCException {
		final WebSession session = getWebSession(subSessionId);
		try {
			final IFolder iFolder = getIFolder(session, recordId, selectedNode);
			// The empty string is the starting JSON into which the computed values are merged.
			return getCustomUiValueOpenRecord(uiElements, "", session, toCubeFolder(iFolder, session, selectedNode));
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getCustomUiValue", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return "";
	}

	@Override
	public String getCustomUiValueOpenRecord(final Collection<UiElement> uiElements, final String json, final String recordId,
			final String subSessionId) throws RPCException {
		final WebSession session = getWebSession(subSessionId);
		try {
			return getCustomUiValueOpenRecord(uiElements, json, session, session.getFolder(recordId));
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getCustomUiValueOpenRecord", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return "";
	}

	private String getCustomUiValueOpenRecord(final Collection<UiElement> uiElements, final String initialValue, final WebSession session,
			final CubeFolder cFolder) throws EvitaWebException {
		return CustomUiHelper.merge(initialValue, createJsonValuesByUiElementId(uiElements, cFolder.getIValueDescriptorsAsMap(session.getDoxisServer())));
	}

	/**
	 * UI elements whose descriptor is not on the record are left out rather than mapped to empty
	 * values.
	 */
	private Map<UiElement, Collection<Object>> createJsonValuesByUiElementId(final Collection<UiElement> uiElements, final Map<String, IValueDescriptor> valueDescriptorsByDescriptorId) {
		return uiElements
				.stream()
				.filter(uiElement -> valueDescriptorsByDescriptorId.containsKey(uiElement.getDescriptorId()))
				.collect(Collectors.toMap(
						Function.identity(),
						uiElement -> getValues(valueDescriptorsByDescriptorId.get(uiElement.getDescriptorId()))
						));
	}

	/**
	 * Maps descriptor types to JSON value kinds: integer-like types (1, 2, 3, 12, 13) become
	 * longs, 5 becomes floating point, 11 becomes booleans, and 6 to 10 stay as strings. Any other
	 * type throws.
	 */
	private Collection<Object> getValues(final IValueDescriptor iValueDescriptor) {
		final String[] stringValues = iValueDescriptor.getStringValues();
		switch(iValueDescriptor.getDescriptorType()) {
		case 1 :
		case 2 :
		case 3 :
		case 12 :
		case 13 :
			return DescriptorValueJsonHelper.toLongs(stringValues);
		case 5 :
			return DescriptorValueJsonHelper.toFloatingPoints(stringValues);
		case 6 :
		case 7 :
		case 8 :
		case 9 :
		case 10 :
			return Arrays.asList(stringValues);
		case 11 :
			return DescriptorValueJsonHelper.toBooleans(stringValues);
		default:
			throw new IllegalArgumentException("unexpected descriptory of type " + iValueDescriptor.getDescriptorType());
		}
	}

	/**
	 * A null node ends the recursion. In practice addTreepath stops first, when the parent is
	 * null.
	 */
	private List<String> createTreepath(final INode iNode, final List<String> path) {
		if(iNode == null) return null; // recursion anchor
		return addTreepath(iNode, path);
	}

	/**
	 * IDs are gathered from the node up to the root and then reversed, so the result runs from
	 * root to node. For example, a node c under b under root a yields [a, b, c].
	 */
	private List<String> addTreepath(final INode iNode, final List<String> path) {
		path.add(iNode.getID());
		if(iNode.getParent() != null) {
			return createTreepath((INode) iNode.getParent(), path);
		} else {
			Collections.reverse(path);
			return path;
		}
	}

	@Override
	public Map<String, String> getNodeIdsForFolders(String sessionId, String recordId, String selectedNode, String parentId, List<String> folderNames, boolean tagListItem) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		final Map<String, String> folderValues = new HashMap<>();
		try {
			final CubeFolder folder = session.getFolder(recordId);
			if (folder != null) {
				final INodes nodes = folder.getNodes();
				INode startNode = CubeFolder.findNode(nodes, parentId);
				final INodes childNodes = (INodes) startNode.getChildNodes();
				int nodesCount = childNodes.getCount();
				for (int i = 0; i < nodesCount; i++) {
					INode iNode = childNodes.getItem(i);
					String childName = iNode.getName();
					if (folderNames.contains(childName)) {
						// Names are removed from folderNames as they are found, so afterwards the
						// list holds only names with no matching child yet. This mutates the
						// caller's list, which must therefore be modifiable.
						folderNames.remove(childName);
						folderValues.put(childName, iNode.getID());
					}
				}

				// check translation
				if (!folderNames.isEmpty()) {
					// This second pass matches the remaining names against each child's translated
					// name. A name found here is keyed by that translated text, not by the raw
					// node name.
					for (int i = 0; i < nodesCount; i++) {
						INode iNode = childNodes.getItem(i);
						String childName = (String) folder.getNodesWithTranslationMap().get(iNode.getID());
						if (folderNames.contains(childName)) {
							folderNames.remove(childName);
							folderValues.put(childName, iNode.getID());
						}
					}
				}

				if (!folderNames.isEmpty()) {
					// Creating folders requires right 1 on the parent node. When tagListItem is
					// set, the error names the first folder that could not be created.
					if (!startNode.checkRights(1L)) {
						if (tagListItem) {
							throw new EvitaWebExceptionWithLabelMessage(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"),
									MessageFormat.format(session.getLocalization().getLocaleString("ERR_FOLDER_CANNOT_CREATE"), folderNames.get(0)));
						} else {
							throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
						}
					}
					for (String folderName : folderNames) {
						addNodeImpl(folderName, parentId, StaticNodeType.FOLDER_STATIC_RUNTIME.getValue(), recordId, session, folder);
					}
					// The record is committed at once only when it is already archived and not in
					// parallel mode. Otherwise the new nodes stay pending until a later commit.
					if (!folder.isParallelMode() && folder.getFolder().isArchived()) {
						// The commit locks the CubeFolder so that it does not overlap with other
						// code that synchronizes on the same instance.
						synchronized(folder) {
							folder.commit();
						}
					}
					for (String folderName : folderNames) {
						// New nodes are looked up by name in the same childNodes collection, so
						// this relies on addNodeImpl making them visible there. A name that is
						// still not found is left out of the result without an error.
						INode newNode = childNodes.getItemByName(folderName);
						if(newNode != null){
							folderValues.put(folderName, newNode.getID());
						}
					}
				}// folders to add
			}// folder is present
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getNodeIdsForFolders", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return folderValues;
	}

	@Override
	public void handleFileSystemFolderDropStart(final String subSessionId, final String folderName, final String selectedNode, final RecordNode recordNode, final FolderStructure structure) throws RPCException {
		final WebSession session = getWebSession(subSessionId);
		try {
			final CubeFolder folder = session.getFolder(folderName);
			if (folder != null) {
				final INode startNode = CubeFolder.findNode(folder.getNodes(), recordNode.getNodeId());
				RecordsManagementServiceHelper.checkFileSystemFolderDropLimitations(session, folder, recordNode, startNode, structure);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in handleFolderDropStart", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}
}
