package com.sytavia.cubeHelper.client.floatingaccess;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The class FloatingAccessType.
 *
 *
 */
public enum FloatingAccessType implements IsCubeSerializable {

  DOCUMENT("document"), RECORD("folder"), TASK("task");

  private final String value;

  FloatingAccessType(final String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Returns the FloatingAccessType Enum if an assigneble Enum to the passed
   * string exists.
   *
   * @param identifier the identifier
   * @return the floating access type
   */
  public static FloatingAccessType valueOfString(final String identifier) {
    if (identifier != null) {
      for (final FloatingAccessType type : FloatingAccessType.values()) {
        if (identifier.equals(type.value)) {
          return type;
        }
      }
    }
    return null;
  }

}
