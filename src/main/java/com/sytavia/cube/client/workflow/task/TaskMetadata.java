/*
 * Task-specific metadata that can keep a link to its owning TaskClientObject; the no-argument
 * constructor leaves that link null, and getTaskClientObject returns it unchanged.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.workflow.objects.Metadata;

/**
 * Metadata for tasks.
 */
public class TaskMetadata extends Metadata
{    
    private static final long serialVersionUID = -7260597141747466162L;
    private TaskClientObject parent;   

    /**
     * Zero parameter constructor
     */
    public TaskMetadata()
    {
        
    }
    
    /**
     * Constructor with task
     * 
     * @param parent
     */
    public TaskMetadata(TaskClientObject parent)
    {
        this.parent = parent;
    }
    
    public TaskClientObject getTaskClientObject()
    {
        return this.parent;
    }
}
