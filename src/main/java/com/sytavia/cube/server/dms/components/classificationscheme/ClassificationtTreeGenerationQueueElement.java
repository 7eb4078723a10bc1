package com.sytavia.cube.server.dms.components.classificationscheme;

import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNodes;
import com.sytavia.cube.client.ui.tree.TreeNode;

import java.util.List;

/**
 * Helper holder class to support navigation within classification scheme tree
 * generation with iterative approach.
 */
public class ClassificationtTreeGenerationQueueElement
{
    /**
     * classification scheme nodes
     */
    private IClassificationSchemeNodes classificationSchemeNodes;
    /**
     * Root starting point
     */
    private IClassificationSchemeNode root;
    /**
     * Current level of the tree
     */
    private int level;
    /**
     * List of parent tree nodes (one to many relationship) (GUI tree structure without any data)
     */
    private List<TreeNode> treeNodes;

    /**
     * Constructor initializing with scheme nodes
     * 
     * @param level
     *            - current tree level
     * @param treeNodes
     *            - GUI Tree data
     * @param classificationSchemeNodes
     *            - List of scheme nodes to use
     */
    public ClassificationtTreeGenerationQueueElement(int level, List<TreeNode> treeNodes,
            IClassificationSchemeNodes classificationSchemeNodes)
    {
        this.level = level;
        this.treeNodes = treeNodes;
        this.classificationSchemeNodes = classificationSchemeNodes;
    }

    /**
     * Constructor initializing with root point of starting
     * 
     * 
     * @param level
     *            - current tree level
     * @param treeNodes
     *            - GUI Tree data
     * @param root
     *            - scheme node to use as root
     */
    public ClassificationtTreeGenerationQueueElement(int level, List<TreeNode> treeNodes, IClassificationSchemeNode root)
    {
        this.level = level;
        this.treeNodes = treeNodes;
        this.root = root;
    }

    /**
     * @return the classificationSchemeNodes
     */
    public IClassificationSchemeNodes getClassificationSchemeNodes()
    {
        return classificationSchemeNodes;
    }

    /**
     * @return the level
     */
    public int getLevel()
    {
        return level;
    }

    /**
     * @return the treeNodes
     */
    public List<TreeNode> getTreeNodes()
    {
        return treeNodes;
    }

    /**
     * @return the root
     */
    public IClassificationSchemeNode getRoot()
    {
        return root;
    }

    /**
     * @param root
     *            the root to set
     */
    public void setRoot(IClassificationSchemeNode root)
    {
        this.root = root;
    }

}
