/*
 * Serializable holder for a record selector's state as exchanged with the DMS service: the display
 * text, the selected key values and the validation errors. A new instance has a null display
 * string and empty lists.
 */
package com.sytavia.cube.client.htmlControls.dbrs;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class DBRSTransferObject implements IsCubeSerializable
{
   private static final long serialVersionUID = -7036999774474227376L;

   private String displayString;

   /**
    * The getter returns the live list, which DBRSDialog clears and refills in place.
    */
   private List<String> selectedValues;

   private CrossVector<ValidationError> validationErrors;

   public DBRSTransferObject()
   {
      this.displayString = null;
      this.selectedValues = new ArrayList<String>();
      this.validationErrors = new CrossVector<ValidationError>();
   }

   public String getDisplayString()
   {
      return displayString;
   }

   public List<String> getSelectedValues()
   {
      return selectedValues;
   }

   public CrossVector<ValidationError> getValidationErrors()
   {
      return validationErrors;
   }

   /**
    * Clears the display text and errors but keeps selectedValues.
    */
   public void resetState()
   {
      displayString = null;
      validationErrors.clear();
   }

   public void setDisplayString(String pDisplayString)
   {
      this.displayString = pDisplayString;
   }

   public void setValidationErrors(CrossVector<ValidationError> pValidationErrors)
   {
      this.validationErrors = pValidationErrors;
   }
}
