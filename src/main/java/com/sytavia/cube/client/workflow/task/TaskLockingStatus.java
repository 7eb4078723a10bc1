package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This class shows the status of locking for the Task and user who locked the
 * task
 * 
 */
public class TaskLockingStatus implements IsCubeSerializable
{
    /**
     * Serializable transfer object. The flags are set independently and nothing here keeps them
     * consistent with one another.
     */
    private static final long serialVersionUID = -3326538447205143281L;
    // Is there any locking for the task
    private boolean locked = false;
    // Is there any locking for the task other than me
    private boolean foreignLocked = false;
    // Is there any locking for the task by me
    private boolean lockedByMe = false;

    // Is there any locking for the task by current user
    private boolean lockedByCurrentUser = false;

    // User objects of the person who locked the task
    private OrganizationalElement lockingUser = new User();

    /**
     * Empty constructor of the class
     * 
     */
    public TaskLockingStatus()
    {

    }

    /*
     * Getters and setters of the @class TaskLockingStatus
     * 
     * Description is over the method name of the respective getter/setter
     * 
     * 
     */
    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean anIsLocked)
    {
        this.locked = anIsLocked;
    }

    public boolean isForeignLocked()
    {
        return foreignLocked;
    }

    public void setForeignLocked(boolean anForeignLocked)
    {
        this.foreignLocked = anForeignLocked;
    }

    public boolean isLockedByMe()
    {
        return lockedByMe;
    }

    public void setLockedByMe(boolean anIsLockedByMe)
    {
        this.lockedByMe = anIsLockedByMe;
    }

    public boolean isLockedByCurrentUser()
    {
        return lockedByCurrentUser;
    }

    public void setLockedByCurrentUser(boolean anLockedByCurrentUser)
    {
        this.lockedByCurrentUser = anLockedByCurrentUser;
    }

    /**
     * Setting null makes toString throw, because it dereferences this field.
     */
    public void setLockingUser(OrganizationalElement anLockingUser)
    {
        this.lockingUser = anLockingUser;
    }

    public OrganizationalElement getLockingUser()
    {
        return lockingUser;
    }


    /**
     * String representation of the object
     */
    @Override
    public String toString()
    {
        StringBuilder strRep = new StringBuilder();
        strRep.append("TaskLockingStatus: ");
        strRep.append("[").append("locked: ").append(this.locked);
        strRep.append(" foreignLocked: ").append(this.foreignLocked);
        strRep.append(" lockedByMe: ").append(this.lockedByMe);
        strRep.append(" lockedByCurrentUser: ").append(this.lockedByCurrentUser);
        strRep.append(" lockingUser: ").append(this.lockingUser.getId()).append(" ").append(this.lockingUser.getDisplayString());
        strRep.append("]");
        
        return strRep.toString();
    }
}
