package com.sytavia.cube.client.controls;

/**
 * Basisklasse für alle treeartigen Controls, welche das MultiDlg benötigen
 * 
 */
public class ScriptableMultiValueTreeControl extends MultiStringValueControl
{
	private static final long serialVersionUID = -7495143753163340944L;
	/**
	 * Defaults to false, so nodes start collapsed unless this is set.
	 */
	private boolean isExpandAllNodes;

	public void setExpandAllNodes( boolean isExpandAllNodes )
	{
		this.isExpandAllNodes = isExpandAllNodes;
	}

	public boolean isExpandAllNodes()
	{
		return isExpandAllNodes;
	}
}
