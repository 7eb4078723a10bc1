/*
 * Marks validators that can complete a partial value on request.
 */
package com.sytavia.cubeHelper.client.ui.validation;

public interface IHasAutoComplete {

    void completeValue();

}
