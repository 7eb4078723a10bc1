package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Represents the {@link ElementDefinition} for the {@link com.sytavia.cube.client.ui.dashboard.element.favorites.HitlistFromFavElementPresenter}.
 *
 * Note that this definition is basically the same as the {@link TabObjectElementDefinition}
 */
public class HitlistFromFavElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {
  /**
   * The serialVersionUID identifies the serialized form, so change it only when the stored form
   * really changes.
   */
  private static final long serialVersionUID = -5005187047545881372L;

  public HitlistFromFavElementDefinition() {
  }

  /**
   * Creates a deep copy of the {@code FavoriteElement}.
   *
   * @param oldElement {@code FavoriteElement} to be copied
   */
  public HitlistFromFavElementDefinition(HitlistFromFavElementDefinition oldElement) {
    super(oldElement);
  }

  @Override
  public HitlistFromFavElementDefinition copy() {
    // Copies through the copy constructor, so the object id set in TabObjectElementDefinition is
    // carried over.
    return new HitlistFromFavElementDefinition(this);
  }

  @Override
  public ElementType getType() {
    return ElementType.FAVORITES;
  }

  @Override
  public ElementSizeEm getPreferredSize() {
    // This element asks for 40 by 20 em, the same size as the workbasket element.
    return new ElementSizeEm(40, 20);
  }
}
