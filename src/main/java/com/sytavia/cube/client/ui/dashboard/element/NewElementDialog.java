/*
 * Wizard dialog for adding a dashboard element. show stores the target position and, through the
 * base dialog, runs initScreens, which on first use builds the element type list in an open
 * disclosure panel at the top and subscribes to its changes. Choosing a type loads that type's
 * setting screens from the client factory, swaps them in, and updates which panels are visible and
 * whether finishing is allowed. onFinish creates a definition with the chosen type's factory,
 * fills it from the screens and fires a NewElement event with the tab id, the definition and the
 * target position.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.core.client.GWT;
import com.google.gwt.touch.client.Point;
import com.google.gwt.user.client.ui.DisclosurePanel;
import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.NewElement;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractWizardDialog;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractWizardSettingsDialog;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Wizard um einen neuen Dashboardelementtyp anzulegen.
 *
 */
public class NewElementDialog extends AbstractWizardSettingsDialog
{

  private Point targetPosition;
  private ElementTypeList elementTypeList;
  private DisclosurePanel elementTypePanel;

  public NewElementDialog(AbstractWizardDialog.View pView, ClientFactory pClientFactory)
  {
    super(pView, pClientFactory);
  }

  @Override
  protected void onFinish()
  {
    ElementType type = getSelectedElementType();
    ElementDefinition newDefinition = type.getElementFactory().createElementDefinition();
    fillSettings(newDefinition);
    DashboardEventBus.fireEvent(new NewElement(context.getDashboardTabId(), newDefinition, targetPosition));
  }

  public ElementType getSelectedElementType()
  {
    return elementTypeList.getSelectedType();
  }

  @Override
  protected void initScreens()
  {
    super.initScreens();
    // The type list and its change handler are created once per dialog instance; later calls reuse
    // them.
    if (elementTypePanel == null)
    {
      initElementTypePanel();
      addTypeChangeHandler();
    }
    updateSettingsPanelStatus();
  }
  
  private void updateSettingsPanelStatus()
  {
    setElementSettingsPanelVisible(elementTypeList.isTypeSelected());
    // Specific settings are shown only when a type is chosen and that type has setting screens.
    setSpecificSettingsPanelVisible(elementTypeList.isTypeSelected() && hasSettingsScreens());
  }

  @Override
  protected boolean isFinishButtonEnabled()
  {
    // Adds the type requirement on top of the base conditions, matching
    // ElementTypeList.isFinishPossible.
    return super.isFinishButtonEnabled() && elementTypeList.isTypeSelected();
  }

  private void initElementTypePanel()
  {
    elementTypeList = GWT.create(ElementTypeList.class);
    elementTypeList.init(context);
    elementTypePanel =  new DisclosurePanel(elementTypeList.getTitle());
    elementTypePanel.getHeader().getElement().setId(elementTypeList.getId());
    elementTypePanel.setContent(elementTypeList.getWidget().asWidget());
    elementTypePanel.setOpen(true);
    insertTopPanel(elementTypePanel);
  }

  /**
   * Zeigt den Dialog für Dashboard-Tab @p pContext an der Position @p pTargetPosition
   * an.
   * @param pTargetPosition
   * @param pContext
   */
  public void show(Point pTargetPosition, DashboardTabContext pContext)
  {
    super.show(pContext, () -> {
      targetPosition  = pTargetPosition;
      initScreens();
      removeSettingChangeHandlers();
    });
    setSpecificSettingsPanelSize();
  }
  
  private void addTypeChangeHandler()
  {
    elementTypeList.addSettingChangeHandler(scrn -> 
    {
      // Clearing the selection leaves the current screens in place; only a chosen type reloads
      // them.
      if (elementTypeList.isTypeSelected())
      {
        onElementTypeChanged(elementTypeList.getSelectedType());
      }
    });
    
  }
  
  /**
   * Set wizard screen to specified element type. Reload settings screens
   * and setup.
   *
   * @param pType element type to set to
   */
  protected void onElementTypeChanged(ElementType pType)
  {
    List<SettingScreen<?, ?>> settings = clientFactory.getSettingScreens(pType, getClass(), context.getObjectContext());
    addSettingChangeHandlers(settings);
    replaceCurrentScreens(settings);
    showSettingScreens(); 
    changeTypeSettingsHeader(pType);
    updateSettingsPanelStatus();
    // Opens the first tab so the settings of the newly chosen type are in view.
    view.openFirstTab();
    updateWizardControls();
  }

  private void replaceCurrentScreens(List<SettingScreen<?, ?>> pNewScreens)
  {
    // Screens missing from the new list lose their change handlers; screens present in both lists
    // keep theirs.
    List<SettingScreen<?, ?>> screensToBeRemoved = new ArrayList<>(currentScreens);
    screensToBeRemoved.removeAll(pNewScreens);
    screensToBeRemoved.forEach(SettingScreen::removeSettingChangeHandlers);
    currentScreens = new ArrayList<>(pNewScreens);
  }

  @Override
  protected void onCancel()
  {
  }

}
