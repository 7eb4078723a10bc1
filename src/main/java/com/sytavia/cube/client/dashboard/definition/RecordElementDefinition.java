package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;

/**
 * Represents the {@link ElementDefinition} for the {@link com.sytavia.cube.client.ui.dashboard.element.recordDetail.RecordElementPresenter}.
 * <p>
 *
 * Note that this definition is basically the same as the {@link TabObjectElementDefinition}
 */
public class RecordElementDefinition extends TabObjectElementDefinition {

  /**
   * The serialVersionUID identifies the serialized form, so change it only when the stored form
   * really changes.
   */
  private static final long serialVersionUID = 4271429259897714755L;

  public RecordElementDefinition() {
  }

  /**
   * Creates a deep copy of the {@code RecordElement}.
   *
   * @param oldElement the {@code RecordElement} to be copied
   */
  public RecordElementDefinition(RecordElementDefinition oldElement) {
    super(oldElement);
  }

  @Override
  public RecordElementDefinition copy() {
    // Copies through the copy constructor, so the object id set in TabObjectElementDefinition is
    // carried over.
    return new RecordElementDefinition(this);
  }

  @Override
  public ElementType getType() {
    return ElementType.RECORD;
  }

  @Override
  public ElementSizeEm getPreferredSize() {
    // A record detail element asks for a 40 by 40 em size, the same as the task element.
    return new ElementSizeEm(40, 40);
  }
}
