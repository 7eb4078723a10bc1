/*
 * Variant of the new-element wizard that replaces an existing element instead of adding one. show
 * records the id of the element to replace and then delegates to the inherited show. onFinish
 * builds and fills the definition the same way, but fires a ReplaceElement event carrying that id
 * instead of the target position.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.ReplaceElement;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractWizardDialog;

public class ReplaceElementDialog extends NewElementDialog
{
  private String elementId;

  public ReplaceElementDialog(AbstractWizardDialog.View pView, ClientFactory pClientFactory)
  {
    super(pView, pClientFactory);
  }
  
  public void show(Point pTargetPosition, DashboardTabContext pContext, String pElementIdToReplace)
  {
    // Set before super.show so the id is already in place when onFinish runs.
    elementId = pElementIdToReplace;
    super.show(pTargetPosition, pContext);
  }
  
  @Override
  protected void onFinish()
  {
    ElementType type = getSelectedElementType();
    ElementDefinition newDefinition = type.getElementFactory().createElementDefinition();
    fillSettings(newDefinition);
    DashboardEventBus.fireEvent(new ReplaceElement(context.getDashboardTabId(), newDefinition, elementId));
  }

}
