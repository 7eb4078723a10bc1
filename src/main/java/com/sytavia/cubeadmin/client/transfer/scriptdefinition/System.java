/*
 * A system under one server, holding two separate stores: a map from SelectedDataType to lists of
 * data objects, and a list of process definitions that lead through their versions down to steps.
 * getProcessSteps resolves a definition and then a version inside it, so both ids must match for a
 * result. The definition list starts null, so its getters return null until setProcessDefinitions
 * or setProcessDefinitionsFromBaseObjects is called. Inside this package the class name hides
 * java.lang.System.
 */
package com.sytavia.cubeadmin.client.transfer.scriptdefinition;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class System extends BaseObject
{
    private static final long serialVersionUID = -6700019858484488815L;

    /**
     * Set only by the five-argument constructor; the no-argument constructor leaves it null.
     */
    private Server parentServer = null;
    private HashMap<ScriptDefinitionHelper.SelectedDataType, List<BaseObject>> dataTypeMap = new HashMap<>();
    private List<ProcessDefinition> processDefList;
    private boolean loggedIn;
    
    public System()
    {
        super();
    }

    public System(Server parent, String systemId, String name, String displayName, boolean isLoggedIn)
    {
        super();
        
        parentServer = parent;

        setId(systemId);
        setName(name);
        setDisplayName(displayName);
        
        setLoggedIn( isLoggedIn);

    }

    public Server getServer()
    {
        return parentServer;
    }

    /**
     * Replaces any list already stored for the key with the given one.
     */
    public void addDataEntry(ScriptDefinitionHelper.SelectedDataType key, List<BaseObject> list)
    {
        removeDataEntry(key);
        dataTypeMap.put(key, list);
    }

    public ProcessDefinition getProcessDefinition(String pdId)
    {
        if (processDefList != null)
        {
            for (ProcessDefinition def : processDefList)
            {
               if (def.getId().equals(pdId))
               {
                 return def;
                }
            }
        }
        return null;
    }

    public List<ProcessDefinition> getProcessDefinitionList()
    {
        return processDefList;
    }

    public void setProcessDefinitions(List<ProcessDefinition> list)
    {
        processDefList = list;
    }

    public List<ProcessVersion> getProcessVersions(String processDefinitionObjectId)
    {
        if ( processDefList != null )
        {
            for ( ProcessDefinition pv : processDefList )
            {
                if ( pv.equalsId(processDefinitionObjectId) ) { return pv.getVersions(); }
            }
        }
        return null;
    }

    /**
     * Returns null when no definition or no version matches, and also when definitions were never
     * set.
     */
    public List<BaseObject> getProcessSteps(String processDefinitionObjectId, String processVersionObjectId)
    {
        List<ProcessVersion> pvList = getProcessVersions(processDefinitionObjectId);

        if ( pvList != null )
        {
            for ( ProcessVersion pv : pvList )
            {
                if ( pv.equalsId(processVersionObjectId) ) { return pv.getSteps(); }
            }
        }
        return null;
    }

    /**
     * Builds new definitions from each object's id and name only, so each starts with an empty
     * version list, and replaces any definitions already held.
     */
    public void setProcessDefinitionsFromBaseObjects(List<BaseObject> list)
    {
        
        List<ProcessDefinition> output = new ArrayList<>();

        for (BaseObject baseObject : list)
        {
            output.add(new ProcessDefinition(baseObject.getId(), baseObject.getName()));
        }

        processDefList = output;
      
    }

    /**
     * Merges the given map in; keys already present take the new lists, and other keys are kept.
     */
    public void addDataEntries(HashMap<ScriptDefinitionHelper.SelectedDataType, List<BaseObject>> hashMap)
    {
        dataTypeMap.putAll(hashMap);
    }

    public void removeDataEntry(ScriptDefinitionHelper.SelectedDataType key)
    {
        if (dataTypeMap.containsKey(key))
        {
            dataTypeMap.remove(key);
        }
    }

    public List<BaseObject> getDataEntryList(ScriptDefinitionHelper.SelectedDataType key)
    {
        return dataTypeMap.get(key);
    }

    /**
     * Empties only the data entry map; process definitions and the logged-in flag stay as they
     * are.
     */
    public void clear()
    {
        dataTypeMap.clear();
        
    }

    public boolean containsKey(ScriptDefinitionHelper.SelectedDataType key)
    {
        return dataTypeMap.containsKey(key);
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn)
    {
        this.loggedIn = loggedIn;
    }
   
}
