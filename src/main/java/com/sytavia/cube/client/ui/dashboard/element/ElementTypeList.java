/*
 * Offers the dashboard element types a user may pick in a wizard combobox. init places the
 * combobox in the panel, marks it busy and asks the client's element-type availability cache for
 * the types available in the tab's sub-session. The asynchronous callback intersects that set with
 * the candidate types allowed for the object context, sorts them by display name and fills the
 * combobox. Each change of selection fires a setting change event for listeners such as the
 * new-element wizard. applySettings preselects the type of an existing definition, and cleanup
 * removes the change handler registered in init.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.IconLabel;
import com.sytavia.cube.client.ui.dashboard.WidgetCombobox;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Die Liste der verfügbaren Elementtypen eines Dashboards, die man entweder zum Hinzufügen neuer Elemente, oder zum Ersetzen vorhandener Elemente verwenden kann.
 */
public class ElementTypeList extends AbstractSettingScreen<ElementDefinition, DashboardTabContext>{
    
  public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST_TAB();

  /**
   * Used for both the combobox and its popup, so the dropdown list is as wide as the field.
   */
  public static final String TWENTY_EM = "20em";
  public static final String CSS_CLASS_ELEMENT_TYPE = "elementType";
  public static final String IMAGE_POSTFIX_TYPE_LIST = "TYPE_LIST";

  private HorizontalPanel panel = new HorizontalPanel();
  private List<HandlerRegistration> handlerRegistrations = new ArrayList<>();
  
  /**
   * Each option row shows the type's list image and display name, and carries the type's enum name
   * as a style class so CSS can address single types.
   */
  private WidgetCombobox<ElementType> combobox = new WidgetCombobox<ElementType>()
  {
    @Override
    public Widget createOptionWidget(ElementType option)
    {
      AbstractImagePrototype imgAsAIP = option.createImage(IMAGE_POSTFIX_TYPE_LIST);
      Image img = imgAsAIP.createImageBackground();
      Widget optionWidget = new IconLabel(option.getElementFactory().getTypeDisplayName(), img);
      optionWidget.addStyleName(option.name());
      optionWidget.setHeight("20px");
      return optionWidget;
    }
  };

  public ElementTypeList()
  {
    super(Intl.getIntl().DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST(), ID);
    panel.addStyleName("cubeDialog-setting");
    GUIResourceIDHelper.setElementId(panel.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST());
  }

  @Override
  protected void onShow(Map<String, SettingScreen<?, ?>> map)
  {
    // Nix, die Entscheidungen haben wir schon getroffen und machen das mit  init(). :-)
  }
  
  /**
   * Candidate types in a fixed order, reduced to those whose isAvailableInContextType accepts the
   * given object context. The result serves only as a filter in addElementTypeOptions, so its
   * order does not matter there.
   */
  protected List<ElementType> getAllowedElementTypes(ObjectContext objectContext)
  {
    return Stream.of(ElementType.REPORTING_QUERY,
           ElementType.NAVIGATION_TILE,
           ElementType.MRU_LIST,
           ElementType.CUBE_WIKI,
           ElementType.URL,
           ElementType.AUDIT_TRAIL_ACTIVITY_FEED,
           ElementType.COLLABORATION_PROJECTS,
           ElementType.FOLLOWED_COLLABORATION_OBJECTS,
           ElementType.INSTANCE_AUDIT_TRAIL,
           ElementType.FOLDER_NODE_CONTENT,
           ElementType.INSTANCE_AUDIT_TRAIL,
           ElementType.INSTANCE_SUBSCRIPTIONS,
           ElementType.INSTANCE_METADATA,
           ElementType.INSTANCE_COMMENTS)
             .filter(eT -> eT.isAvailableInContextType(objectContext))
             .collect(Collectors.toList());
  }

  /**
   * Fügt alle @p pAllowedElementTypes als Optionen in die Combobox {@link #combobox} ein
   * @param pAllowedElementTypes
   */
  protected void addElementTypeOptions(Set<ElementType> pAllowedElementTypes, ObjectContext objectContext)
  {
    // Copies the set into a list so it can be filtered and sorted. retainAll keeps only types that
    // the cache reported and that are also candidates for this context, so a type missing from
    // either side is dropped.
    List<ElementType> list = new ArrayList<>(pAllowedElementTypes);
    list.retainAll(getAllowedElementTypes(objectContext));
    // Orders the options alphabetically by the label the user sees, independent of enum order.
    list.sort(Comparator.comparing(t -> ElementFactories.get(t).getTypeDisplayName()));
    combobox.setOptions(list, false);
    combobox.ready();
  }

  public void init(DashboardTabContext context)
  {
    combobox.addStyleName(CSS_CLASS_ELEMENT_TYPE);
    combobox.setWidth(TWENTY_EM);
    combobox.setPopupWidth(TWENTY_EM);
    panel.add(combobox);
    // Stays busy until the asynchronous answer arrives; until then the combobox has no options and
    // getSelectedType returns null.
    combobox.busy();
    MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache().getAvailableElementTypes(context.getSubSessionName(), CallbackFactory.instance().<Set<ElementType>>create(pAllowedElementTypes -> {
      addElementTypeOptions(pAllowedElementTypes, context.getObjectContext());
    }, true));
    // The registration is kept so cleanup can remove it; selections only reach listeners after
    // init has run.
    handlerRegistrations.add(combobox.addChangeHandler(e -> fireSettingChangeEvent()));
  }

  @Override
  public boolean isFinishPossible()
  {
    // Finishing depends only on a chosen type, since this screen has no other settings.
    return isTypeSelected();
  }

  /**
   * @return ob der Typ schon ausgewählt wurde
   */
  public boolean isTypeSelected()
  {
    return getSelectedType() != null;
  }

  public ElementType getSelectedType()
  {
    return combobox.getSelectedOptionValue();
  }

  @Override
  public Widget getWidget()
  {
    return panel;
  }

  @Override
  public void applySettings(ElementDefinition pDefinition)
  {
    setSelectedType(pDefinition.getType());
  }

  /**
   * @param pType
   *          Typ der zu selektieren ist
   */
  public void setSelectedType(ElementType pType)
  {
    combobox.setSelectedOption(pType);
  }

  @Override
  public void fillSettings(ElementDefinition pDefinition)
  {
    // Sachen, die hier behandelt werden sollen, gibt es keine
  }
  
  @Override
  public void cleanup()
  {
    // Runs the base cleanup first, then removes the handlers from init and empties the list, so a
    // second cleanup removes nothing more.
    super.cleanup();
    handlerRegistrations.forEach(HandlerRegistration::removeHandler);
    handlerRegistrations.clear();
  }

}
