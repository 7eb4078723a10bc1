/*
 * Root of the server, system and process tree the client holds: servers live in one list, each
 * server holds its systems, and each system holds process definitions and data entries. The lookup
 * methods walk down this tree, so setProcessDefinitions, getProcessDefintions and getDataEntries
 * first find the system by id across every server, then do nothing or return null if no system
 * matches. Servers are replaced by name but found by id.
 */
package com.sytavia.cubeadmin.client.transfer.scriptdefinition;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;

import java.util.ArrayList;
import java.util.List;

public class ServersData implements IsCubeSerializable
{
	private static final long serialVersionUID = 7286170603505989771L;

	private List<Server> serverList = new ArrayList<Server>();
	
	/**
	 * Drops any server with the same name before appending, so the list keeps one server per name;
	 * for example, with servers named x then y, adding another x leaves y followed by the new x,
	 * changing their order.
	 */
	public Server addServer(Server serverObject)
	{
	    removeServer(serverObject.getName());
	    
		serverList.add(serverObject);
		return serverObject;
	}
	
	public Server addServer(String serverID, String name)
	{
		return addServer(new Server(serverID, name));
	}

	public List<Server> getServerList()
	{
		return serverList;
	}
	
    /**
     * Despite the parameter name, this compares against each server's name, and it stops after
     * removing the first match.
     */
    public void removeServer(String serverId)
    {
        int amount = serverList.size();
        for ( int a = 0; a < amount; a++ )
        {
            Server server = serverList.get(a);
            if ( serverId.equals(server.getName()) )
            {
                serverList.remove(a);
                return;
            }
        }
    }

    public void setProcessDefinitions(String systemObjectId, List<ProcessDefinition> list)
    {
        System sys = getSystem(systemObjectId);
        if ( sys != null )
        {
            sys.setProcessDefinitions(list);
        }
    }

    public List<ProcessDefinition> getProcessDefintions(String systemObjectId)
    {
        System sys = getSystem(systemObjectId);
        if ( sys != null ) return sys.getProcessDefinitionList();
        
        return null;
    }
	
	public void clear()
	{
	   serverList.clear();
	}
	
    public List<System> getSystemList(String serverId)
    {
    	
        Server serv = getServer(serverId);
        
        if (serv != null)
        {
        	
            return serv.getSystemList();
        }
        
        
        return null;
    }
	
    public Server getServer(String serverId)
    {
        int amount = serverList.size();
        for (int i = 0; i < amount; i++)
        {
            Server serv = serverList.get(i);
            if (serv.equalsId(serverId))
            {
                return serv;
            }
        }
        
        return null;
    }

	
	/**
	 * Searches servers in list order and returns the first system whose id matches, even if a
	 * later server holds one with the same id.
	 */
	public System getSystem(String systemId)
	{
        if ( serverList != null )
        {
            for (Server serv : serverList)
            {
                List<System> slist = serv.getSystemList();
                if ( slist != null )
                {
                    for(System sys : slist)
                    {
                         if(sys.equalsId(systemId))
                         {
                             return sys;
                         }  
                    }
                }
             }
        }
	    
		return null;
	}

    public List<BaseObject> getDataEntries(String systemIdent, ScriptDefinitionHelper.SelectedDataType selectedData)
    {
        System sys = getSystem(systemIdent);
        if (sys != null)
        {
            List<BaseObject> ret = sys.getDataEntryList(selectedData);
            if (ret != null) { return ret; }
        }
        return null;
    }
}
