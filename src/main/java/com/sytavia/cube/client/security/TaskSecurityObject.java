package com.sytavia.cube.client.security;

import java.util.ArrayList;
import java.util.List;

/**
 * TaskSecurityObject is a instance specific extension (sub class) of SecurityObject. 
 * Task properties are part of the object
 * 
 *
 */
public class TaskSecurityObject extends SecurityObject {

  private static final long serialVersionUID = -6348084779837499662L;
  /**
   * the process instance id
   */
  private String processInstanceId = "";
  
  /**
   * tasks of the process instance
   */
  private List<String> tasksOfProcessInstance;

  /**
   * @return the processInstanceId
   */
  public String getProcessInstanceId() {
    return processInstanceId;
  }

  /**
   * @param processInstanceId the processInstanceId to set
   */
  public void setProcessInstanceId(String processInstanceId) {
    this.processInstanceId = processInstanceId;
  }

  /**
   * @return the tasks, never null
   */
  public List<String> getTasksOfProcessInstance() {
    // Created lazily, so this getter never returns null even after
    // setTasksOfProcessInstance(null).
    if (this.tasksOfProcessInstance == null)
      this.tasksOfProcessInstance = new ArrayList<String>();
    
    return tasksOfProcessInstance;
  }

  /**
   * @param tasksOfProcessInstance the tasks to set
   */
  public void setTasksOfProcessInstance(List<String> tasksOfProcessInstance) {
    this.tasksOfProcessInstance = tasksOfProcessInstance;
  }
  
}
