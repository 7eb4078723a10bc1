/*
 * Shows tree values with matching display texts and reports the current value.
 */
package com.sytavia.cube.client.htmlControls;

import java.util.List;

public interface ITreeValueDisplay {

  void updateDisplay(List<String> values, List<String> displayValues);

  String getValue();
}
