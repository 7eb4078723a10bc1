package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;

/**
 * Represents the element definition for the {@link com.sytavia.cube.client.ui.dashboard.element.taskDetail.TaskElementPresenter}.
 * <p>
 *
 * Note that this definition is basically the same as the {@link TabObjectElementDefinition}
 */
public class TaskElementDefinition extends TabObjectElementDefinition {

  /**
   * The serialVersionUID identifies the serialized form, so change it only when the stored form
   * really changes.
   */
  private static final long serialVersionUID = 163881105458054150L;

  public TaskElementDefinition() {
  }

  /**
   * Creates a deep copy of the {@code TaskElement}.
   *
   * @param oldElement the element to be copied from
   */
  public TaskElementDefinition(TaskElementDefinition oldElement) {
    super(oldElement);
  }

  @Override
  public TaskElementDefinition copy() {
    // Copies through the copy constructor, so the object id set in TabObjectElementDefinition is
    // carried over.
    return new TaskElementDefinition(this);
  }

  @Override
  public ElementType getType() {
    return ElementType.TASK;
  }

  @Override
  public ElementSizeEm getPreferredSize() {
    // A task element asks for a 40 by 40 em size, the same as the record element.
    return new ElementSizeEm(40, 40);
  }
}
