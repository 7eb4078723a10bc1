/*
 * Carries a server response: a list of script definitions of type T, together with the server and
 * system tree in ServersData and a class-found flag.
 */
package com.sytavia.cubeadmin.client.transfer.scriptdefinition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;

import java.util.ArrayList;
import java.util.List;

public class ResponseServerData<T extends ScriptDefinitionBase> implements IsCubeSerializable
{
    /**
     * Empty by default, so getScriptList returns a list rather than null until setScriptList
     * replaces it.
     */
    private List<T> scriptList = new ArrayList<>();
    
    private static final long serialVersionUID = 7144987020769901944L;

    public ResponseServerData()
    {
        super();
    }

    ServersData serversData = new ServersData();
    /**
     * Starts true, so a response reports the class as found unless setClassFounded(false) is
     * called.
     */
    boolean isClassFounded = true;
    
    public ServersData getServersData()
    {
        return serversData;
    }

    public void setServersData(ServersData serversData)
    {
        this.serversData = serversData;
    }

    public boolean isClassFounded()
    {
        return isClassFounded;
    }

    public void setClassFounded(boolean isClassFounded)
    {
        this.isClassFounded = isClassFounded;
    }

    public List<T> getScriptList()
    {
        return scriptList;
    }

    public void setScriptList(List<T> scriptList)
    {
        this.scriptList = scriptList;
    }
    
    
}
