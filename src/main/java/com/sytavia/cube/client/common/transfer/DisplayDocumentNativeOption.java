/*
 * Maps each document display mechanism to a fixed int code, and fromValue turns the code's text
 * back into a constant.
 */
package com.sytavia.cube.client.common.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Gibt an, über welchen Mechanismus das Dokument dargestellt wird.
 */
public enum DisplayDocumentNativeOption implements IsCubeSerializable {
  UNKNOWN(0),
  USE_NONE(1),
  USE_APPLET(2),
  USE_SMART_CUBE(3);

  private int value;

  private DisplayDocumentNativeOption(int value) {
    this.value = value;
  }

  /**
   * Matches against the decimal text of each code, so "2" gives USE_APPLET, while null or
   * unmatched text gives UNKNOWN.
   */
  public static DisplayDocumentNativeOption fromValue(String value) {
    for (DisplayDocumentNativeOption t : DisplayDocumentNativeOption.values()) {
      if (String.valueOf(t.value).equals(value)) {
        return t;
      }
    }

    return UNKNOWN;
  }

  public int getValue() {
    return value;
  }
}
