package com.sytavia.ribbon.client.api;

/**
 * All Ids of directory ribbon elements.
 */
public interface ICubeDirectoryElements {

	/**
	 * "Open", went into directory tree
	 */
	public static final String	OPEN_DIRECTORY_BUTTON				= "openDirectory";
	/**
	 * "Access rights", went into rights view
	 */
	public static final String	DIRECTORY_RIGHTS_BUTTON				= "directoryRights";


	/**
	 * "create personal directory", created a new personal directory
	 */
	public static final String	CREATE_PERSONAL_DIRECTORY_BUTTON	= "createPersonalDirectory";

	/**
	 * "create public directory", created a new public directory
	 */
	public static final String	CREATE_PUBLIC_DIRECTORY_BUTTON		= "createPublicDirectory";


	/**
	 * "Add directory", creates directories
	 */
	public static final String	ADD_DIRECTORY_NODE_BUTTON			= "addDirectoryNode";

	/**
	 * "Rename directory", renames a selected directory
	 */
	public static final String	RENAME_DIRECTORY_BUTTON				= "renameDirectory";
	/**
	 * "Delete diractory", deletes a selected directory
	 */
	public static final String	DELETE_DIRECTORY_BUTTON				= "deleteDirectory";

	/**
	 * "Rename diractory", renames the selected node in a directory tree
	 */
	public static final String	RENAME_DIRECTORY_NODE_BUTTON		= "renameDirectoryNode";
	/**
	 * "Delete diractory", deletes the selected node in a directory tree
	 */
	public static final String	DELETE_DIRECTORY_NODE_BUTTON		= "deleteDirectoryNode";

	/**
	 * "Access rights", Shows rights view to assign rights for a directory
	 */
	public static final String	DIRECTORY_RIGHTS_ZONE_BUTTON		= "directoryRightsZone";

	/**
	 * "access right selected node", Shows rights view to assign rights for a directory tree node
	 */
	public static final String	DIRECTORY_RIGHTS_SELECTED_NODE		= "directoryRightSelectedNode";

	/**
	 * "default rights", Assigns default rights to all zones to other zones
	 */
	public static final String	DIRECTORY_RIGHTS_DEFAULT			= "directoryDefaultRights";

	/**
	 * "show tree", Shows directory tree if it is collapsed
	 */
	public static final String	SHOW_TREE_BUTTON					= "showTree";

	/**
	 * "move node", moves node into another node
	 */
	public static final String	MOVE_NODE							= "moveNode";

	/**
	 * "add document", adds selected document to directory node
	 */
	public static final String	ADD_DOCUMENT						= "addDocument";

	/**
	 * Ribbon "directory"
	 */
	public static final String	RBN_DIRECTORY						= "rbnDirectory";

	/**
	 * Tab "directory"
	 */
	public static final String	TAB_DIRECTORY						= "tabDirectory";

	/**
	 * Ribbon group "view"
	 */
	public static final String	RBN_GROUP_VIEW						= "rbnGroupView";

	/**
	 * "move document", moves document from one directory node to another
	 */
	public static final String	MOVE_DOCUMENT						= "moveElement";
	
	/**
	 * "update directory right", updates directory rights recursively
	 */
	public static final String	UPDATE_DIRECTORY_RIGHT				= "updateDirectoryRight";
}
