package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;

/**
 * Represents the {@link ElementDefinition} for the {@link com.sytavia.cube.client.ui.dashboard.element.worklist.WorkbasketElementPresenter}.
 * <p>
 *
 * Note that this definition is basically the same as the {@link TabObjectElementDefinition}.
 */
public class WorkbasketElementDefinition extends TabObjectElementDefinition {

  /**
   * The serialVersionUID identifies the serialized form, so change it only when the stored form
   * really changes.
   */
  private static final long serialVersionUID = -7989327727052248296L;

  public WorkbasketElementDefinition() {
  }

  /**
   * Creates a deep copy of the {@code WorkbasketElement}.
   *
   * @param oldElement the element to be copied from
   */
  public WorkbasketElementDefinition(WorkbasketElementDefinition oldElement) {
    super(oldElement);
  }

  @Override
  public WorkbasketElementDefinition copy() {
    // Copies through the copy constructor, so the object id set in TabObjectElementDefinition is
    // carried over.
    return new WorkbasketElementDefinition(this);
  }

  @Override
  public ElementType getType() {
    return ElementType.WORKBASKET;
  }

  @Override
  public ElementSizeEm getPreferredSize() {
    // A workbasket asks for 40 by 20 em, half the height of a record or task element.
    return new ElementSizeEm(40, 20);
  }
}
