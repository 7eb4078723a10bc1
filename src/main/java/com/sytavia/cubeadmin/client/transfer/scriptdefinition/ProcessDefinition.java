/*
 * A process definition holding its list of versions, filled either one at a time through
 * addVersion or all at once from plain id and name objects. getVersion then finds a version by id
 * with a linear scan and returns null when none matches.
 */
package com.sytavia.cubeadmin.client.transfer.scriptdefinition;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class ProcessDefinition extends BaseObjectBuilding implements IsCubeSerializable
{
    
    public ProcessDefinition()
    {
        super();
    }
    
    public ProcessDefinition(String objectId, String name)
    {
        super();
        
        setId(objectId);
        setName(name);
    }
    
    public void addVersion(ProcessVersion processVersion)
    {
        versions.add(processVersion);
    }
    
    private static final long serialVersionUID = 8058889731738868326L;
    
    /**
     * Replaces the whole version list with fresh versions carrying only each object's id and name,
     * so any steps held by earlier versions are dropped; the stored list is a new one, not the
     * list passed in.
     */
    public void setProcessVersionsFromBaseObjects(List<BaseObject> list)
    {
        List<ProcessVersion> output = new ArrayList<>();
        
        for ( BaseObject baseObject : list )
        {
            output.add(new ProcessVersion(baseObject.getId(), baseObject.getName()));
        }
        
        versions = output;
    }
    
    public List<ProcessVersion> getVersions()
    {
        return versions;
    }

    private List<ProcessVersion> versions = new ArrayList<>();
    
    public ProcessVersion getVersion(String versionObjectId)
    {
        if ( versions != null )
        {
            for ( ProcessVersion ver : versions )
            {
                if ( ver.equalsId(versionObjectId) ) { return ver; }
            }
        }
        return null;
    }
}
