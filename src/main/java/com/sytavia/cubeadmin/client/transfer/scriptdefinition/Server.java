/*
 * A server holding its systems; addSystem builds each System with this server as its parent, and
 * lookups and removals go through getSystem's linear id match.
 */
package com.sytavia.cubeadmin.client.transfer.scriptdefinition;

import com.sytavia.cubeHelper.client.objects.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class Server extends BaseObject
{
	private static final long serialVersionUID = 4389298304235669084L;
	
	public Server()
      {
         super();
       }

	private List<System> systems = new ArrayList<System>();
	
	public Server(String serverId, String name)
	{
		super();
		
		setId(serverId); 
		setName(name);
	}
	
	/**
	 * Adds without checking for an existing id, so duplicates are possible and getSystem then
	 * returns the first one added.
	 */
	public void addSystem(String systemId, String name, String displayName, boolean isLoggedIn)
	{
	   systems.add(new System(this, systemId, name, displayName, isLoggedIn));
	}
	   
    /**
     * Removes only the first system whose id matches; an unknown id leaves the list unchanged.
     */
    public void removeSystem(String systemId)
      {
        System sys = getSystem(systemId);
        if (sys != null)
        {
            systems.remove(sys);
        }
    }
    
	
	public System getSystem(String systemId)
	{
	    if ( systems != null )
	    {
    		for (System sys : systems)
    		{
    			if (sys.equalsId(systemId))
    			{
    				return sys;
    			}
    		}
	    }
		
		return null;
	}
	
	public void clear()
	{
	   systems.clear();
	}
	
	public List<System> getSystemList()
	{
		return systems;
	}
}
