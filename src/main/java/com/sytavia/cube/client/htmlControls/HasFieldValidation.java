/*
 * Interface for renderers that expose their FieldValidation.
 */
package com.sytavia.cube.client.htmlControls;

import com.sytavia.cube.client.ui.FieldValidation;

public interface HasFieldValidation {

  FieldValidation getFieldValidation();
}
