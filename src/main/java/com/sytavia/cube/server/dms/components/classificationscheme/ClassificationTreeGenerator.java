package com.sytavia.cube.server.dms.components.classificationscheme;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.compoundentities.ClassificationSchemeNodeType;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNodes;
import com.sytavia.blueline.security.ClassificationSchemeNodeRight;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeTreeNode;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class ClassificationTreeGenerator
{
    

    private ClassificationTreeGenerator()
    {
        
    }
    
    private static final Logger log = Logger.getLogger(ClassificationTreeGenerator.class);
    
    /**
     * 
     * Constructs classification scheme tree from given starting node. The implementation uses a queue-based
     * iterative approach.
     * 
     * 
     * @param containerWithTreeNodes
     *            - parent container to be filled with tree nodes;
     * @param checkedNodes
     *            - nodes selected by the user;
     * @param startNode
     *            - the classification node where the tree generation will start
     * @param levels
     *            - expected count of levels to be constructed from the starting point
     * @param clientInfoBean
     *            - the information about the currently running session
     */
    public static void constructClassificationSchemeTree(TreeContainer containerWithTreeNodes, List<String> checkedNodes,
            IClassificationSchemeNode startNode, WebSession clientInfoBean, int levels)
    {
        // treeNodes container will be used as parent for all child nodes generated from the tree
        List<TreeNode> treeNodes = containerWithTreeNodes.getTreeNodes();
        // prepare first tree generation element 
        List<ClassificationtTreeGenerationQueueElement> classificationTreeGenerationQueue = new LinkedList<>();
        classificationTreeGenerationQueue.add(new ClassificationtTreeGenerationQueueElement(0, treeNodes, startNode));
        addClassificationSchemeNodesIteratively(classificationTreeGenerationQueue, containerWithTreeNodes, checkedNodes, clientInfoBean, levels);
    }
    
    /**
     * 
     * Constructs classification scheme tree from given nodes. The implementation uses a queue-based iterative
     * approach.
     * 
     * 
     * @param containerWithTreeNodes
     *            - parent container to be filled with tree nodes;
     * @param checkedNodes
     *            - nodes selected by the user;
     * @param nodes
     *            - the nodes where the tree generation will start
     * @param levels
     *            - expected count of levels to be constructed from the starting point
     * @param clientInfoBean
     *            - the information about the currently running session
     */
    public static void constructClassificationSchemeTree(TreeContainer containerWithTreeNodes, List<String> checkedNodes,
            IClassificationSchemeNodes nodes, WebSession clientInfoBean, int levels)
    {
        // treeNodes container will be used as parent for all child nodes generated from the tree
        List<TreeNode> treeNodes = containerWithTreeNodes.getTreeNodes();
        // prepare first tree generation element 
        List<ClassificationtTreeGenerationQueueElement> classificationTreeGenerationQueue = new LinkedList<>();
        classificationTreeGenerationQueue.add(new ClassificationtTreeGenerationQueueElement(0, treeNodes, nodes));
        addClassificationSchemeNodesIteratively(classificationTreeGenerationQueue, containerWithTreeNodes, checkedNodes, clientInfoBean, levels);
    }
    

    /**
     * 
     * Constructs ClassificationSchemeTreeNode node for given node.
     * 
     * @param index    - index inside parent IClassificationSchemeNodes
     * @param node - classification scheme node
     * @param checkedNodes - checked nodes by user
     * @param clientInfoBean - the information about the currently running session
     * 
     * @return the client facade of classification scheme node
     */
    public static ClassificationSchemeTreeNode createClassificationSchemeNode(IClassificationSchemeNode node, List<String> checkedNodes,
            WebSession clientInfoBean, int index)
    {
        if(node != null && node.hasRight(ClassificationSchemeNodeRight.SHOW)) {
            ClassificationSchemeTreeNode clientCSNode = new ClassificationSchemeTreeNode();
            // The name in the tree
            clientCSNode.setNodeText(node.getDisplayString(clientInfoBean.getDMSSession().getSession()));
            
            clientCSNode.setNodeId(node.getID());
            
            clientCSNode.setIndex(index);
            
            clientCSNode.setHasChild((node.getChildNodes() != null) && (node.getChildNodes().getCount() > 0));
            
            clientCSNode.setHasDragOnEvent(false);
            
            clientCSNode.setHasImage(true);
            
            ClassificationSchemeNodeType nodeType = node.getNodeType();
            if (ClassificationSchemeNodeType.NODES_ONLY.equals(nodeType))
            {
                clientCSNode.setNodeImageId(1);
                clientCSNode.setSelectable(false);
            }
            else if (ClassificationSchemeNodeType.STATIC.equals(nodeType))
            {
                clientCSNode.setNodeImageId(0);
                clientCSNode.setSelectable(true);
            }
            
            clientCSNode.setCode(node.getCode());           
            // Should be checked?
            if (checkedNodes != null && checkedNodes.contains(node.getID())) 
            {
                clientCSNode.setCheckboxChecked(true);
            }
            return clientCSNode;
        } else {
            return null;
        }
    }
    
    /**
     * Creates the whole path to all selected nodes.
     * 
     * @param containerWithTreeNodes
     *            parent container which was filled with tree nodes
     * @param clientInfoBean
     *            The information about the currently running session. It is needed to access anything within the roles system.
     * @param root
     *            The root of the classification scheme which was set.
     * @param documentServer
     * @param session
     * @param checkedNodes
     *            The list with the ids of the checked classification schemes nodes.
     */
    public static void loadPathsToCheckedNodes(TreeContainer containerWithTreeNodes, WebSession clientInfoBean, IClassificationSchemeNode root,
            IDocumentServer documentServer, ISession session, List<String> checkedNodes)
    {
        if (checkedNodes == null)
        {
            return;
        }
        
        for (String nodeId : checkedNodes)
        {
            IClassificationSchemeNode checkedNode = documentServer.getClassificationSchemeNode(session, nodeId);
            
            if (checkedNode != null)
            {
                ClassificationSchemeTreeNode selectedCSNode = createClassificationSchemeNode(checkedNode, checkedNodes, clientInfoBean,
                        checkedNode.getIndex());
                // Build the classification scheme node for each backward
                selectedCSNode = makeClassificationSchemeTreeNodesBackward(checkedNodes, root, checkedNode, selectedCSNode, clientInfoBean);
                
                if (selectedCSNode != null && (root == null || root.getID().equals(selectedCSNode.getNodeId())))
                {
                    fillInNodePath(containerWithTreeNodes.getTreeNodes(), selectedCSNode);
                }
            }
        }
    }
    
    /**
     * Creates the whole path to all on client opened nodes.
     * 
     * @param containerWithTreeNodes
     *            parent container which was filled with tree nodes
     * @param clientInfoBean
     *            The information about the currently running session. It is needed to access anything within the roles system.
     * @param root
     *            The root of the classification scheme which was set.
     * @param documentServer
     * @param session
     * @param mapWithOpenedNodes
     *            Map with the nodes which are opened on the client and the information if the server has already loaded their children
     * @param checkedNodes
     *            The list with the ids of the checked classification schemes nodes.
     */
    public static void loadPathsToOpenedNodes(TreeContainer containerWithTreeNodes, WebSession clientInfoBean, IClassificationSchemeNode root,
            IDocumentServer documentServer, ISession session, Map<String, Boolean> mapWithOpenedNodes, List<String> checkedNodes)
    {
        if (mapWithOpenedNodes == null)
        {
            return;
        }
        // Get all nodes which should be opened on the client
        List<String> openedNodes = getNodesOpenedByUser(mapWithOpenedNodes);
        
        for (String nodeId : openedNodes)
        {
            IClassificationSchemeNode germaneNode = documentServer.getClassificationSchemeNode(session, nodeId);
            
            loadPathToNode(germaneNode, containerWithTreeNodes, root, mapWithOpenedNodes, checkedNodes, clientInfoBean);
        }
    }
    
    /**
     * Creates the path to the specified node.
     * 
     * @param germaneNode
     *            The specified node.
     * @param containerWithTreeNodes
     *            parent container which was filled with tree nodes
     * @param root
     *            The root of the classification scheme which was set.
     * @param mapWithOpenedNodes
     *            Map with the nodes which are opened on the client and the information if the server has already loaded their children
     * @param checkedNodes
     *            The list with the ids of the checked classification schemes nodes.
     * @param clientInfoBean
     *            The information about the currently running session. It is needed to access anything within the roles system.
     */
    private static void loadPathToNode(IClassificationSchemeNode germaneNode, TreeContainer containerWithTreeNodes, IClassificationSchemeNode root,
            Map<String, Boolean> mapWithOpenedNodes, List<String> checkedNodes, WebSession clientInfoBean)
    {
        if (germaneNode == null)
        {
            return;
        }
        
        // Get the node which was actually the client-side facade. From this one the path will be built up.
        ClassificationSchemeTreeNode actualNode = createClassificationSchemeNode(germaneNode, checkedNodes, clientInfoBean, germaneNode.getIndex());
        
        IClassificationSchemeNodes children = germaneNode.getChildNodes();
        if (children == null || children.getCount() == 0)
        {
            return;
        }
        
        if (actualNode == null)
        {
            return;
        }
        for (int i = 0; i < children.getCount(); i++)
        {
            ClassificationSchemeTreeNode child = createClassificationSchemeNode(children.getItem(i), checkedNodes, clientInfoBean, i);
            if (child != null)
            {
                actualNode.getChildNodes().add(child);
            }
        }
        actualNode.setOpen(true);
        ClassificationSchemeTreeNode clientSchemeNode = makeClassificationSchemeTreeNodesBackward(checkedNodes, root, germaneNode,
                actualNode, clientInfoBean);
        
        if (clientSchemeNode == null)
        {
            return;
        }
        
        // Only paths which reach the set root are added.
        if (root == null || root.getID().equals(clientSchemeNode.getNodeId()))
        {
            // Match the client node with the message from the client and open or close it.
            Boolean open = mapWithOpenedNodes.get(clientSchemeNode.getNodeId());
            if (open == null)
            {
                clientSchemeNode.setOpen(true);
            }
            else
            {
                clientSchemeNode.setOpen(open);
            }
            
            fillInNodePath(containerWithTreeNodes.getTreeNodes(), clientSchemeNode);
        }
    }
    
    /**
     * Merges a path built by makeClassificationSchemeTreeNodesBackward into the tree nodes. A node
     * not yet in the list is added with its whole path; a node already there is opened and takes
     * the children of the path node in the same way, down to the end of the path.
     * 
     * @param treeNodes
     *            The nodes of one level of the tree.
     * @param pathNode
     *            The node of the path on the same level.
     */
    private static void fillInNodePath(List<TreeNode> treeNodes, TreeNode pathNode)
    {
        for (TreeNode existingNode : treeNodes)
        {
            if (existingNode != null && existingNode.getNodeId().equals(pathNode.getNodeId()))
            {
                if (pathNode.isOpen())
                {
                    existingNode.setOpen(true);
                    for (TreeNode pathChild : pathNode.getChildNodes())
                    {
                        fillInNodePath(existingNode.getChildNodes(), pathChild);
                    }
                }
                return;
            }
        }
        treeNodes.add(pathNode);
    }
    
    /**
     * Gets the ids of all nodes which are opened on the client.
     * 
     * @param mapWithOpenedNodes
     *            Map with opened nodes on the client.
     * @return The list with the ids of the opened nodes.
     */
    private static List<String> getNodesOpenedByUser(Map<String, Boolean> mapWithOpenedNodes)
    {
        return mapWithOpenedNodes.entrySet().stream().filter(Map.Entry::getValue).map(Map.Entry::getKey).collect(Collectors.toList());
    }
    
    /**
     * Creates the whole path from the given node to its root. The parents on the path will be marked as "open".
     * 
     * @param checkedNodes
     *            The list with the ids of the checked classification schemes nodes.
     * @param root
     *            The root of the classification scheme which was set.
     * @param childScheme
     *            The child, which is the last element in the path.
     * @param clientSchemeNode
     *            The actual node which should be open on the client. Its parent is the previous element of the node from the method.
     * @param clientInfoBean
     *            The information about the currently running session. It is needed to access anything within the roles system.
     * 
     * @return The root of the tree, which is the client facade data of the ClassificationSchemesNode server-side.
     */
    public static ClassificationSchemeTreeNode makeClassificationSchemeTreeNodesBackward(List<String> checkedNodes,
            IClassificationSchemeNode root, IClassificationSchemeNode childScheme, ClassificationSchemeTreeNode clientSchemeNode,
            WebSession clientInfoBean)
    {
        
        if (root != null && root.getID().equals(childScheme.getID()))
        {
            return clientSchemeNode;
        }
        
        IClassificationSchemeNode parent = childScheme.getParent();
        if (parent == null)
        {
            return clientSchemeNode;
        }
        
        ClassificationSchemeTreeNode parentNode = createClassificationSchemeNode(parent, checkedNodes, clientInfoBean, parent.getIndex());
        
        if (parentNode == null)
        {
            return clientSchemeNode;
        }
        
        // Get all children's facades.
        for (int i = 0; i < parent.getChildNodes().getCount(); i++)
        {
            addChildNode(checkedNodes, clientSchemeNode, clientInfoBean, parent, parentNode, i);
        }
        
        return makeClassificationSchemeTreeNodesBackward(checkedNodes, root, parent, parentNode, clientInfoBean);
    }
    
    

    /**
     * Adds child node to the given parent node.
     * 
     * @param checkedNodes
     *            The list with the ids of the checked classification schemes nodes.
     * @param clientSchemeNode
     *            The actual node which should be open on the client. Its parent is the previous element of the node from the method.
     * @param clientInfoBean
     *            The information about the currently running session. It is needed to access anything within the roles system.
     * @param parent
     *            The parent node.
     * @param parentNode
     *            The parent node on the client.
     * @param i
     *            The indexer of the child.
     */
    private static void addChildNode(List<String> checkedNodes, ClassificationSchemeTreeNode clientSchemeNode, WebSession clientInfoBean,
            IClassificationSchemeNode parent, ClassificationSchemeTreeNode parentNode, int i)
    {
        IClassificationSchemeNode child = parent.getChildNodes().getItem(i);
        // Get the node which is passed to the method. It is possible to have many child nodes, so one of them we should have the one which is open on
        // the client.
        if (child != null && clientSchemeNode != null && child.getID().equals(clientSchemeNode.getNodeId()))
        {
            
            clientSchemeNode.setIndex(i);
            
            parentNode.getChildNodes().add(clientSchemeNode);
            parentNode.setOpen(true);
        }
        else
        {
            // Add the other children, which are not on the path. They stay closed on the client.
            ClassificationSchemeTreeNode c = createClassificationSchemeNode(child, checkedNodes, clientInfoBean, i);
            if (c != null)
            {
                parentNode.getChildNodes().add(c);
            }
        }
    }
    
    /**
     * Adds ClassificationSchemeTreeNode to given parent nodes properly using iterative approach.
     * 
     * @param treeGenerationQueue
     *            - queue which contains the node to construct children for
     * @param parentContainer
     *            - container which holds the parent nodes where the child nodes will be distributed
     * @param checkedNodes
     *            - nodes selected by the user;
     * @param clientInfoBean
     *            - Information for the client.
     * @param levels
     *            - expected count of levels to be constructed from the starting point
     */
    private static void addClassificationSchemeNodesIteratively(List<ClassificationtTreeGenerationQueueElement> treeGenerationQueue,
            TreeContainer parentContainer, List<String> checkedNodes, WebSession clientInfoBean, int levels)
    {
        if (levels < 0 || treeGenerationQueue == null || treeGenerationQueue.isEmpty())
        {
            log.error("Invalid parameters. Cannot generate classification tree.");
            return;
        }
        
        final ListIterator<ClassificationtTreeGenerationQueueElement> iterator = treeGenerationQueue.listIterator();
        
        while (iterator.hasNext())
        {
            // Get the next element. It will be either the start node of the whole tree generation or the next basic node
            // which is used for collecting children from the DMS
            final ClassificationtTreeGenerationQueueElement queueElement = iterator.next();
            
            // Get the elements from the tree generation element
            IClassificationSchemeNodes currentNodes = queueElement.getClassificationSchemeNodes();
            
            // Check if the classification scheme nodes were null, i.e.
            // the user call started from a starting point.
            // In this case these parts have to be treat separately.
            if (currentNodes == null)
            {
                iterateFromStartNode(iterator, queueElement, clientInfoBean, levels, checkedNodes, queueElement);
                continue;
            }
            
            iterateFromBasicNode(parentContainer, checkedNodes, clientInfoBean, levels, iterator, queueElement, currentNodes);
        }
    }
    
    /**
     * Continues iterating from given element
     * 
     * @param parentContainer
     *            - final parent container where all tree data should be stored;
     * @param checkedNodes
     *            - given by user checked nodes;
     * @param clientInfoBean
     *            - the information about the currently running session;
     * @param levels
     *            - expected count of levels to be constructed from the starting point;
     * @param iterator
     *            - current queue iterator;
     * @param queueElement
     *            - the element to continue with.
     * @param currentNodes
     *            - nodes to iterate from
     */
    private static void iterateFromBasicNode(TreeContainer parentContainer, List<String> checkedNodes, WebSession clientInfoBean, int levels,
            final ListIterator<ClassificationtTreeGenerationQueueElement> iterator,
            final ClassificationtTreeGenerationQueueElement queueElement, IClassificationSchemeNodes currentNodes)
    {
        // Iterate over the child nodes
        int size = currentNodes.getCount();

        for (int i = 0; i < size; ++i)
        {
            IClassificationSchemeNode node = currentNodes.getItem(i);
            
            // Skip missing nodes
            if (node != null)
            {
                ClassificationSchemeTreeNode childSchemeNode = createClassificationSchemeNode(node, checkedNodes, clientInfoBean, i);
                IClassificationSchemeNodes childArray = node.getChildNodes();
                boolean canSeeChildren = childArray != null;
                if (childSchemeNode != null)
                {
                    iterate(iterator, childSchemeNode, canSeeChildren ? childArray : null, levels, queueElement);
                } 
                else 
                {
                    // if there is no credential to display node recursively proceed with nodes children
                    if(childArray != null && childArray.getCount() > 0) {
                        constructClassificationSchemeTree(parentContainer, checkedNodes, childArray, clientInfoBean, levels);
                    }
                }
            }
        }
    }
    
    /**
     * Continues iterating from beginning node
     * 
     * @param iterator
     *            - current queue iterator
     * @param queueElement
     *            - current queue element holding the beginning node
     * @param clientInfoBean
     *            - information about the current session
     * @param levels
     *            - expected count of levels to be constructed from the starting point
     * @param treeNodes
     *            - nodes checked by the user
     * @param currentElement
     *            - current element
     */
    private static void iterateFromStartNode(ListIterator<ClassificationtTreeGenerationQueueElement> iterator,
            ClassificationtTreeGenerationQueueElement queueElement, WebSession clientInfoBean, int levels, List<String> treeNodes,
            ClassificationtTreeGenerationQueueElement currentElement)
    {
        // The first run happens here
        IClassificationSchemeNode rClSchemeNode = queueElement.getRoot();
        
        // According to how the call started, the result of the
        // node selection is handled differently.
        if (rClSchemeNode != null)
        {
            // The case when the call started from a
            // classification scheme root node
            
            IClassificationSchemeNodes startScheme = rClSchemeNode.getChildNodes();
            
            ClassificationSchemeTreeNode startSchemeNode = createClassificationSchemeNode(rClSchemeNode, treeNodes, clientInfoBean, 0);
            
            IClassificationSchemeNodes startArray = (startScheme != null) ? startScheme : null;
            if (startSchemeNode != null)
            {
                iterate(iterator, startSchemeNode, startArray, levels, currentElement);
            }
            
        }
        else
        {
            log.debug("None classification tree data found. Cannot construct tree.");
        }
    }
    
    /**
     * Iterates over given parent node and its children.
     * 
     * @param iterator
     *            - iterator for the generation queue
     * @param parent
     *            - direct parent node
     * @param nodes
     *            - child nodes
     * @param levels
     *            - expected count of levels to be constructed from the starting point
     * @param currentTreeGenerationElement
     *            - current queue element
     */
    private static void iterate(ListIterator<ClassificationtTreeGenerationQueueElement> iterator, TreeNode parent,
            IClassificationSchemeNodes nodes, int levels, ClassificationtTreeGenerationQueueElement currentTreeGenerationElement)
    {
        List<TreeNode> childTreeNodes = parent.getChildNodes();

        if (childTreeNodes != null)
        {
            List<TreeNode> treeNodes = currentTreeGenerationElement.getTreeNodes();
            // Determine whether the current classification scheme node has children at all
            boolean hasChildren = (nodes != null && nodes.getCount() > 0);
            
            setNodeChildrenState(parent, nodes);
            
            // Add the node to the GUI structure always
            treeNodes.add(parent);
            
            // Get the current level
            int level = currentTreeGenerationElement.getLevel();
            if (level < levels && hasChildren)
            {
                // Generation level depth is not reached - collect children
                
                // expand the node
                parent.setOpen(true);
                // add children scheme node to the generation queue 
                iterator.add(new ClassificationtTreeGenerationQueueElement(level + 1, childTreeNodes, nodes));
                // step back so that the added element is returned by the next call of next()
                iterator.previous();
            }
        }
    }
    
    /**
     * Sets whether the children are null or not.
     * 
     * @param parent
     *            The parent.
     * @param children
     *            The children nodes.
     */
    private static void setNodeChildrenState(TreeNode parent, IClassificationSchemeNodes children)
    {
        if (children != null && children.getCount() > 0)
        {
            parent.setHasChild(true);
        }
        else
        {
            parent.setHasChild(false);
        }
    }
    
    /**
     * Applies state to all nodes which the user has closed during the current session. This state will be
     * applied to the newly created nodes.
     * 
     * @param containingTreeNodes
     *            parent container where all elements are stored
     * @param nodesClosedByUser
     *            A map which holds all nodes which are closed by the user.
     */
    public static void applyStateToNodesTheUserHasClosed(TreeContainer containingTreeNodes, Map<String, Boolean> nodesClosedByUser)
    {
        if (nodesClosedByUser == null)
        {
            return;
        }
        
        // Close the ones which must be closed
        closeNodesRecursively(containingTreeNodes.getTreeNodes(), nodesClosedByUser);
    }
    
    /**
     * Closes the nodes which are stored in the map. Only "open" on the client nodes must be considered.
     * 
     * @param nodes
     *            The initial nodes.
     * @param nodesClosedByUser
     *            The list with the nodes which are closed.
     */
    private static void closeNodesRecursively(List<TreeNode> nodes, Map<String, Boolean> nodesClosedByUser)
    {
        if (nodes == null)
        {
            return;
        }
        
        for (TreeNode node : nodes)
        {
            if (node == null || !node.isOpen())
            {
                continue;
            }
            closeNodesRecursively(node.getChildNodes(), nodesClosedByUser);
            
            Boolean isCLosed = nodesClosedByUser.get(node.getNodeId());
            if (isCLosed != null && !isCLosed)
            {
                node.setOpen(false);
            }
            
        }
        
    }
}
