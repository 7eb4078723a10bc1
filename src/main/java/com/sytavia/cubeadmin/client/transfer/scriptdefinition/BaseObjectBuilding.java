/*
 * Extends the base object with a one-way built flag: it starts false, and setBuilded can only turn
 * it on; nothing shown resets it.
 */
package com.sytavia.cubeadmin.client.transfer.scriptdefinition;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class BaseObjectBuilding extends BaseObject implements IsCubeSerializable
{
    private static final long serialVersionUID = -9113507931096227277L;
    
    private boolean isBuild = false;
    
    public boolean isBuilded()
    {
        return isBuild;
    }
    
    public void setBuilded()
    {
        isBuild = true;
    }
    
    
}
