/*
 * One version of a process definition, holding an ordered list of step objects that
 * System.getProcessSteps returns for a matching definition id and version id pair.
 */
package com.sytavia.cubeadmin.client.transfer.scriptdefinition;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class ProcessVersion extends BaseObjectBuilding implements IsCubeSerializable
{
    public ProcessVersion()
    {
        super();
    }
    
    private static final long serialVersionUID = -8890531278066999510L;

    public ProcessVersion(String objectId, String name)
    {
        super();
        
        setId(objectId); 
        setName(name);
    }
    private List<BaseObject> steps = new ArrayList<>();
    
    public void addStep(BaseObject baseObject)
    {
        steps.add(baseObject);
    }
    
    /**
     * Stores the given list itself, so later changes the caller makes to it show up in getSteps,
     * and a null argument makes a later addStep fail.
     */
    public void setSteps(List<BaseObject> baseObjects)
    {
        steps = baseObjects;
    }
    
    public List<BaseObject> getSteps()
    {
        return steps;
    }
}
