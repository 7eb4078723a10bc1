/*
 * Lists the document editing mechanisms, each with a fixed int code that getValue returns.
 */
package com.sytavia.cube.client.common.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Die vorhandenen Mechanismen für die Bearbeitung eines Dokuments.
 *
 */
public enum EditDocumentOption implements IsCubeSerializable {
  UNKNOWN(0),
  USE_BROWSER(1),
  USE_APPLET(2),
  USE_SMART_CUBE(3);

  private int value;

  private EditDocumentOption(int value) {
    this.value = value;
  }

  /**
   * Compares against each code as decimal text, so "3" yields USE_SMART_CUBE, while null or "03"
   * yields UNKNOWN.
   */
  public static EditDocumentOption fromValue(String value) {
    for (EditDocumentOption t : EditDocumentOption.values()) {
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
