/*
 * Static helpers that turn the directory tree of an information object into nodes for the webCube
 * client. fetchNodes and findNode locate a node by id, first through the object's own lookup and
 * then by a depth-first walk in findNodeInSubTree. generateDirectoryNode maps one directory node
 * to a CubeDirectoryNode, choosing its class, type, image id, text and result type from the node,
 * the session and the server. fetchDirectoryDisplay picks a display by preferred id, and
 * printNodes writes a tree container to a logger.
 */
package com.sytavia.cube.server.directory;

import com.sytavia.blueline.compoundentities.DirectoryNodeType;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryNodes;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.metaDataComponents.IDirectoryDisplay;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.security.DirectoryNodeRight;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNodeType;
import com.sytavia.cube.client.directory.objects.CubeDirectoryQuickSearchNode;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DirectoryHelper {

/**
 * delivers the appropriate IDirectoryDisplay object
 * @param parentDirectoryType
 * @return
 */
public static IDirectoryDisplay fetchDirectoryDisplay (IDirectoryType parentDirectoryType) {

	// No displays at all returns null without trying any id.
	if (null == parentDirectoryType.getDirectoryDisplays()) {
		return null;
	}
	
	// Candidate ids in order of preference: a "webCube" display wins over "default" when both
	// exist.
	String directoryDisplayIDs [] = {"webCube", "default"};
	
	// loop over the candidates and return the first match
	for (int i = 0; i < directoryDisplayIDs.length; i++) {
		String directoryDisplayID = directoryDisplayIDs[i];
		IDirectoryDisplay result = parentDirectoryType.getDirectoryDisplay(directoryDisplayID);
		if (null != result) {
			log.info ("found DirectoryDisplay:" + directoryDisplayID);
			return result;
		}
	}
	
	return null;
}


/**
 * fetches the information object nodes
 * @param webSession
 * @param informationObject
 * @param nodeId
 * @param blnRefresh
 * @return the directory nodes
 * @throws EvitaWebException 
 */
public static IDirectoryNodes fetchNodes (WebSession webSession, IDirectoryObject informationObject, String nodeId, boolean blnRefresh) throws EvitaWebException {
	IDirectoryNodes nodes = null;
	
	// With a non-empty id the children of that node are returned; a null or empty id returns the
	// top-level nodes of the information object instead.
	if ((null != nodeId) && (!"".equals(nodeId))) {
		IDirectoryNode directoryNode  = findNode (webSession, informationObject, nodeId);
		if (directoryNode != null) {

			// A node is only refreshed when blnRefresh is true and this global property is not
			// "1"; the information object branch below ignores this property.
			String optDoNotRefreshDirectoryNode = webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("optDoNotRefreshDirectoryNode");
			
			if (   (blnRefresh == true )   // refresh if forced
				&& (!"1".equals( optDoNotRefreshDirectoryNode ) )) {  // and not disabled globally
				// refresh the information
				directoryNode.refresh(blnRefresh);
			}
			
			nodes = directoryNode.getChildNodes();
		}
	} else {
		// refresh the information
		if (blnRefresh == true) {
			informationObject.refresh(blnRefresh);
		}

		// fetch the nodes of the information object
		nodes = informationObject.getNodes();
	}
	
	return nodes;
}


public static IDirectoryNode findNode (WebSession webSession, IDirectoryObject informationObject, String nodeId) throws EvitaWebException {
	IDirectoryNode directoryNode = null;
	
	if ((null != nodeId) && (!"".equals(nodeId))) {
		// The direct lookup is tried first; only when it returns null is the whole tree from
		// getNodes searched.
		directoryNode = informationObject.getNodeByID( nodeId );
		if (directoryNode != null) {
			return directoryNode;
		} else {
			// search in complete tree of nodes
			IDirectoryNodes  allNodes = informationObject.getNodes();

			if (allNodes != null) {
				directoryNode  = findNodeInSubTree (allNodes, nodeId);
			}

			if (directoryNode == null) {
				// A non-empty id that matches no node throws the localized ERR_NODE_NOT_FOUND
				// message; only a null or empty id makes this method return null.
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NODE_NOT_FOUND"));
			}
		}
	} 
	
	return directoryNode;
}


public static IDirectoryNode findNodeInSubTree ( IDirectoryNodes nodes, String nodeId  ) {

	if ( null == nodes )
		return null;

	if ( null == nodeId )
		return null;

	if ( "".equals( nodeId ) )
		return null;

	// Depth-first, pre-order: each node is compared before its subtree is searched and the first
	// match wins, so for duplicate ids the one met earliest is returned.
	for ( int c = 0; c < nodes.getCount() ; ++c ) {
		IDirectoryNode n = nodes.getItem( c );
		
		if ( n.getID().equals( nodeId ) ) {
			return n;
		}

		IDirectoryNode candidate = findNodeInSubTree( n.getChildNodes(), nodeId );

		if ( null != candidate )
			return candidate;
	}
	
	return null;
}


/**
 * generates a directory node for the webCube client
 * @param webSession
 * @param sessionObject
 * @param usersList
 * @param directoryNode
 * @return the generated directory node
 */
public static CubeDirectoryNode generateDirectoryNode(WebSession webSession, DirectorySessionObject sessionObject,
		Map<String, String> usersList, IDirectoryNode directoryNode) {

	CubeDirectoryNodeType webCubeNodeType = CubeDirectoryNodeType.UNKNOWN;
	int imageId = 3;

	DirectoryNodeType blNodeType = directoryNode.getNodeType ();
	boolean nodeTypeDynamic = (blNodeType == DirectoryNodeType.DYNAMIC);
	boolean nodeTypeNodesOnly = (blNodeType == DirectoryNodeType.NODES_ONLY);
	boolean nodeTypeStatic = (blNodeType == DirectoryNodeType.STATIC) ;
	
	
	// check if default quick search definition is used
	String quickSearchID = null;

	// Quick search id precedence: the object's default applies only when the node uses the default
	// threshold, and the node's own id overrides it. A dynamic node clears it, and an id the
	// session cannot use is dropped.
	if (directoryNode.isUseDefaultThreshold()) {
		quickSearchID = sessionObject.getIDirectoryObject().getDefaultQuickSearchDefinitionID();
	}

	if (directoryNode.getQuickSearchDefinitionID() != null) {
		quickSearchID = directoryNode.getQuickSearchDefinitionID();
	}

	// checks if definition for a dynamic node is set
	if (directoryNode.getNodeType() == DirectoryNodeType.DYNAMIC) {
		// dynamic nodes can't have quick search definition
		quickSearchID = null;
	}

	// checks if the defined ID is empty
	if ( (null != quickSearchID) && ( ! "".equals( quickSearchID )) ) {
		if ( ! QuickSearchHelper.canUseQuickSearchDefinition( webSession, quickSearchID) ) {
			// ID is set but can't be used.
			quickSearchID = null;  // exclude
		}
	}


	// NODES_ONLY keeps the plain node and DYNAMIC gives a dynamic node. Any other type gives a
	// quick search node only when an id survived the checks; since DYNAMIC cleared the id above,
	// the dynamic node is built with null.
	CubeDirectoryNode cubeDirectoryNode = new CubeDirectoryNode();
	
	if (nodeTypeNodesOnly == false) { 
		if (nodeTypeDynamic == true) {
			cubeDirectoryNode = new CubeDirectoryDynamicNode(quickSearchID);
		} else if (null != quickSearchID) {
			cubeDirectoryNode = new CubeDirectoryQuickSearchNode(quickSearchID);
		}
	}
	
	// Type and image id follow the node type and whether it is local, e.g. a local STATIC node
	// gets 5 and a non-local one 6; any other type keeps UNKNOWN and image 3.
	if (nodeTypeDynamic == true) {
		webCubeNodeType = CubeDirectoryNodeType.DYNAMIC;
		imageId = ( directoryNode.isLocal() ? 10 : 1);
	} else if (nodeTypeNodesOnly == true) {
		webCubeNodeType = CubeDirectoryNodeType.NODES_ONLY;
		imageId = ( directoryNode.isLocal() ? 3 : 4);
	} else if (nodeTypeStatic == true) {
		webCubeNodeType = CubeDirectoryNodeType.STATIC; 
		imageId = ( directoryNode.isLocal() ? 5 : 6);
	}


	// if the CubeSedna Server is Version 02.03 or higher, the node
	// itself tells whether it has child nodes

	if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion02_03OrHeigher() 
		&& directoryNode.hasRight(DirectoryNodeRight.SHOW_CONTENT)) {
		// setHasChild is only called for newer servers and when the node grants SHOW_CONTENT;
		// otherwise the child flag stays as the new node set it.
		cubeDirectoryNode.setHasChild(directoryNode.hasChildNodes());
	}
		
	
	cubeDirectoryNode.setNodeType(webCubeNodeType);
	cubeDirectoryNode.setNodeImageId(imageId);
	cubeDirectoryNode.setNodeId(directoryNode.getID());

	// usersList maps a display string to a replacement text; a missing or null map leaves the
	// node's own string.
	String nodeStringToDisplay = directoryNode.getDisplayString();
	// check if the node display string is overwritten
	if ((null != usersList) && usersList.containsKey(nodeStringToDisplay)) {
		nodeStringToDisplay = usersList.get(nodeStringToDisplay);
	}
	cubeDirectoryNode.setNodeText(nodeStringToDisplay);

	cubeDirectoryNode.setLocal(directoryNode.isLocal());
	cubeDirectoryNode.setFinal(directoryNode.isFinal());

	// sets the ResultType
	if (	(DirectoryNodeType.DYNAMIC == directoryNode.getNodeType()) ||
			(DirectoryNodeType.STATIC == directoryNode.getNodeType()) ) {

		// Only DYNAMIC and STATIC nodes get a result type; the start time only feeds the duration
		// in the debug log lines.
		long currentTimeInMillis = System.currentTimeMillis();
		
		IResultDlg resultDialog = null;
		String resultDialogDefinitionId = directoryNode.getResultDlgDefinitionID();

		//get the result dialog definition Id
		if ((null == resultDialogDefinitionId) || ("".equals(resultDialogDefinitionId))) {
			// A node without its own result dialog id falls back to the information object's
			// default; if that is empty too, no result type is set.
			resultDialogDefinitionId = sessionObject.getIDirectoryObject().getDefaultResultDlgDefinitionID();
		}

		// A RuntimeException from loading the dialog or computing the type is logged and
		// swallowed, so the node is still returned, just without a result type.
		try {
			if ((null != resultDialogDefinitionId) && (!"".equals(resultDialogDefinitionId))) {
				resultDialog = webSession.getDMSSession().getDocumentServer().getResultDlg(resultDialogDefinitionId,
						webSession.getDMSSession().getSession());
				if (null != resultDialog) {
					ResultType jsonResultType = BluelineHelper.getResultType( webSession, resultDialog, directoryNode.getAllowedDatabases() );
					cubeDirectoryNode.setResultType(jsonResultType);
		
					log.debug("Directory node->["+directoryNode.getName()+", resultDlg=["+ resultDialog.getName() +"], result type=["+ jsonResultType +"], Duration of call=["+(System.currentTimeMillis() - currentTimeInMillis)+"]ms");
				}
			} else {
				log.debug("Directory node->["+directoryNode.getName()+"], resultDlg not found, Duration of call=["+(System.currentTimeMillis() - currentTimeInMillis)+"]ms");
			}
		} catch (RuntimeException e) {
			log.error("Error fetching node result dlg", e);
		}
	}

	return cubeDirectoryNode;
}


/**
 * prints the nodes to the logger
 * @param logger
 * @param treeContainer
 * @param treeDepth
 */
public static void printNodes (Logger logger, TreeContainer treeContainer, int treeDepth) {

	List<TreeNode> treeNodes = treeContainer.getTreeNodes();
	
	if (null != treeNodes) {
		for (TreeNode treeNode : treeNodes) {			
			// Each line is indented with "++" per depth level, e.g. depth 2 gives "++++  " before
			// the node text; only the container's own list is printed, not deeper levels.
			StringBuffer markerStringBuffer = new StringBuffer();
			for (int i = 0; i < treeDepth; i++) {
				markerStringBuffer.append("++");
			}
			markerStringBuffer.append("  " + treeNode.toString());

			logger.info(markerStringBuffer.toString());
		}
	}
}


/**********************
 * private section
 **********************/

private DirectoryHelper () {
	// an instance of this class cannot be created
}


/**********************
 * private section
 **********************/

private static final Logger log = Logger.getLogger(DirectoryHelper.class);

}
