package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ClientNotificationPanelDisplayOptions
    implements IsCubeSerializable {

  /**
   * The integer values are what valueOf(int) matches against; changing them changes how stored
   * ints map back.
   */
  NONE(0),
  EXPANDED(1),
  COLLAPSED(2),
;

  private int value;

  private ClientNotificationPanelDisplayOptions(int value) {
    this.value = value;
  }

  /**
   * Returns the Value of the state.
   *
   * @return the integer value of the state
   */
  public int getValue() {
    return this.value;
  }

  /**
   * Indicates whether the notification panel should be shown.
   * @return {@code true} if notification panel should be shown
   */
  public boolean showNotificationPanel() {
    // Only NONE hides the panel; EXPANDED and COLLAPSED both show it.
    return getValue() != NONE.value;
  }

  /**
   * Converts an Integer to the matching state
   *
   * @param value
   *          the integer value to convert
   * @return the matching state, {@link #NONE} if the value is unknown
   */
  public static ClientNotificationPanelDisplayOptions valueOf(int value) {
    for (ClientNotificationPanelDisplayOptions state : values()) {
      if (state.value == value) {
        return state;
      }
    }
    return NONE;
  }

}
