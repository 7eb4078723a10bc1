/*
 * Stores the display settings of a record tree: an object id, a tree type and, for nodes,
 * visibility, enabled state and image. Each node setting is kept in two separate maps, one keyed
 * by int node type and one keyed by String node id. The int and String overloads each touch only
 * their own map, so a node-type setting never overwrites a node-id setting. Lookups return null
 * for any key that was never set.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IClientRecordTree;

import java.util.HashMap;
import java.util.Map;

public class RecordTreeObject implements IClientRecordTree
{
	private static final long serialVersionUID = -6834743431679166396L;

	private String objectId = "";
	/**
	 * Starts as UNKNOWN. setType and setTreeType both write this one field, and getType and
	 * getTreeType both read it.
	 */
	private ClientTreeType type = ClientTreeType.UNKNOWN;
	/**
	 * A later put for the same key replaces the earlier value. For example, setNodeVisibility(3,
	 * true) then setNodeVisibility(3, false) leaves false for type 3.
	 */
	private Map<Integer, Boolean> nodeTypeVisibilityMap = new HashMap<Integer, Boolean>();
	private Map<String, Boolean> nodeVisibilityMap = new HashMap<String, Boolean>();
	private Map<Integer, Boolean> nodeTypeEnabledMap = new HashMap<Integer, Boolean>();
	private Map<String, Boolean> nodeEnabledMap = new HashMap<String, Boolean>();
	private Map<Integer, String> nodeTypeImage = new HashMap<Integer, String>();
	private Map<String, String> nodeImage = new HashMap<String, String>();
	/**
	 * Tooltips are visible by default.
	 */
	private boolean isToolTipVisible = true;

	@Override
	public String getObjectId()
	{
		return objectId;
	}

	@Override
	public ClientTreeType getType()
	{
		return type;
	}

	@Override
	public void setObjectId( String objectId )
	{
		this.objectId = objectId;
	}

	@Override
	public void setType( ClientTreeType type )
	{
		this.type = type;
	}

	@Override
	public void setNodeVisibility( int nodeType, boolean visible )
	{
		nodeTypeVisibilityMap.put( nodeType, visible );
	}

	@Override
	public void setNodeEnabled( String nodeId, boolean enabled )
	{
		nodeEnabledMap.put( nodeId, enabled );
	}

	@Override
	public void setNodeVisibility( String nodeId, boolean visible )
	{
		nodeVisibilityMap.put( nodeId, visible );
	}

	@Override
	public void setNodeImage( String nodeId, String image )
	{
		nodeImage.put( nodeId, image );
	}

	@Override
	public void setNodeEnabled( int nodeType, boolean enabled )
	{
		nodeTypeEnabledMap.put( nodeType, enabled );
	}

	@Override
	public void setNodeImage( int nodeType, String image )
	{
		nodeTypeImage.put( nodeType, image );
	}

	@Override
	public Boolean isNodeVisible( int nodeType )
	{
		// Returns a boxed Boolean, so an unset node type yields null, distinct from false.
		// Unboxing that null into a boolean would throw NullPointerException.
		return nodeTypeVisibilityMap.get( nodeType );
	}

	@Override
	public Boolean isNodeEnabled( int nodeType )
	{
		return nodeTypeEnabledMap.get( nodeType );
	}

	@Override
	public Boolean isNodeEnabled( String nodeId )
	{
		return nodeEnabledMap.get( nodeId );
	}

	@Override
	public Boolean isNodeVisible( String nodeId )
	{
		return nodeVisibilityMap.get( nodeId );
	}

	@Override
	public String getNodeImage( String nodeId )
	{
		return nodeImage.get( nodeId );
	}

	@Override
	public String getNodeImage( int nodeType )
	{
		return nodeTypeImage.get( nodeType );
	}

	@Override
	public void setTreeType( ClientTreeType type )
	{
		// Writes the same field as setType, so the two setters are interchangeable.
		this.type = type;
	}

	@Override
	public ClientTreeType getTreeType()
	{
		return type;
	}

	@Override
	public boolean isToolTipVisible()
	{
		return isToolTipVisible; 
	}

	public void setToolTipVisible( boolean isToolTipVisible )
	{
		this.isToolTipVisible = isToolTipVisible; 
	}	
}
