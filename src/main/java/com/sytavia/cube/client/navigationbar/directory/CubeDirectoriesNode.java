package com.sytavia.cube.client.navigationbar.directory;

import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNodeType;
import com.sytavia.cube.client.directory.objects.CubeDirectoryView;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;

/**
 * Tree node for a top-level directory; it carries the directory, its lazily loaded view and keyed
 * transfer objects for the navigation tree.
 */
public class CubeDirectoriesNode extends CubeDirectoryNode
{
	private static final long	serialVersionUID				= 292513349653409604L;

	private CubeDirectory		cubeDirectory					= null;

	private boolean				isDirectoryViewLoaded			= false;

	private CubeDirectoryView	cubeDirectoryView				= null;

	/**
	 * Created eagerly, so the getters and add method below never see a null map.
	 */
	private InformationTransferObjects	informationTransferObjects		= new InformationTransferObjects();

	/**
	 * Creates new instance.
	 */
	public CubeDirectoriesNode()
	{
	}

	/**
	 * Creates new instance.
	 * 
	 * @param directory	The directory represented by this node.
	 */
	public CubeDirectoriesNode(CubeDirectory directory)
	{
		// The directory must not be null; its id, name and custom icon are copied into the node
		// here.
		setNodeId(directory.getId());
		setNodeText(directory.getName());
		setNodeCustomIconId(directory.getCustomIconID());
		// Marked as having children before anything is loaded, so the tree can offer expansion and
		// load the view on demand.
		setHasChild(true);

		cubeDirectory = directory;

		// A directory that is neither public nor private keeps the default node type and image id.
		if (cubeDirectory.isPublic())
		{
			setNodeType(CubeDirectoryNodeType.ROOT_DIRECTORY_PUBLIC);
			setNodeImageId(32);
		}
		else if (cubeDirectory.isPrivate())
		{
			setNodeType(CubeDirectoryNodeType.ROOT_DIRECTORY_PRIVATE);
			setNodeImageId(33);
		}

		// The directory name doubles as the resource id, so two directories with the same name
		// share it.
		setGUIResourceId(directory.getName());
	}

	/**
	 * Gets CubeDirectory object corresponding to this node
	 */
	public CubeDirectory getCubeDirectory()
	{
		return cubeDirectory;
	}

	/**
	 * Verifies if this node has been loaded before or not.
	 */
	public boolean isDirectoryViewLoaded()
	{
		// Starts false; callers set it once the view has been fetched, to avoid loading it again.
		return isDirectoryViewLoaded;
	}

	/**
	 * Flags this node as having being loaded or not
	 */
	public void setDirectoryViewLoaded(boolean isLoaded)
	{
		isDirectoryViewLoaded = isLoaded;
	}

	/**
	 * Gets the corresponding directory view loaded.
	 */
	public CubeDirectoryView getCubeDirectoryView()
	{
		return cubeDirectoryView;
	}

	/**
	 * Sets directory view corresponding to this node.
	 */
	public void setCubeDirectoryView(CubeDirectoryView directoryView)
	{
		cubeDirectoryView = directoryView;
	}

	/**
	 * Gets information transfer object associated with this node.
	 */
	public InformationTransferObject getInformationTransferObject(String key)
	{
		// Lookup by key; adding again with the same key goes through put on the same collection.
		return informationTransferObjects.get(key);
	}

	/**
	 * Gets information transfer objects.
	 * 
	 * @return	The information transfer objects.
	 */
	public InformationTransferObjects getInformationTransferObjects()
	{
		return informationTransferObjects;
	}

	/**
	 * Associates information transfer object with this node.
	 */
	public void addInformationTransferObject(String key, InformationTransferObject object)
	{
		informationTransferObjects.put(key, object);
	}

}
