/*
 * Drives a GWT ListBox as a String-valued form field whose current value is the value of the
 * selected item, or "" when none is selected. Lists are built by helpers that put a choose entry
 * at index 0 and a star entry at index 1, then add entries from BaseObjects or one extra value.
 * updateValue selects by item value and also refreshes the base cached value, so the base blur
 * handler does not treat a programmatic selection as a user change. Subclasses still supply
 * validation, change reaction and data transfer.
 */
package com.sytavia.cubeadmin.client.scriptdefinition.formmanager;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;

import java.util.List;

/**
 * Form manager for a list box widget with implicit type.
 */
public abstract class ListBoxFormManager
    extends FormManagerBase<ListBox, String>
{

  public static final String CHOOSE_TEXT = Intl.getIntl().adm_choose();

  public static final String STAR_TEXT = "*";

  /**
   * Values the base checkEmpty(V[]) can treat as "nothing chosen": the choose entry, whose value
   * equals its text because addItem gets no separate value, and "".
   */
  public static final String[] DEFAULT_EMPTY_VALUES = { CHOOSE_TEXT, "" };

  /**
   * Simple constructor, creating a list box and passing to super constructor.<br>
   * Also applying change event to set focus on false.
   */
  public ListBoxFormManager()
  {
    super(new ListBox()
    {
      {
        // The instance initializer of the anonymous subclass registers this handler while the box
        // is built, before the base constructor adds its blur and focus handlers.
        addChangeHandler(new ChangeHandler()
        {

          @Override
          public void onChange(ChangeEvent event)
          {
            ListBox lb = (ListBox) event.getSource();
            // Dropping focus after a pick lets the base blur handler compare the new value with
            // the cache and validate at once.
            lb.setFocus(false);
          }

        });
      }
    });
  }

  /**
   * Matches on item values, not display text, and returns the first hit or -1; a null value throws
   * at equals.
   */
  private int findIndex(String value)
  {
    int itemCount = getWidget().getItemCount();
    for (int index = 0; index < itemCount; index++)
    {
      String valueAt = getWidget().getValue(index);
      if (value.equals(valueAt))
      {
        return index;
      }
    }
    return -1;
  }

  public void addBaseObjectsFromList(List<? extends BaseObject> objectList)
  {
    if (objectList != null)
    {
      for (BaseObject bObj : objectList)
      {
        getWidget().addItem(bObj.getDisplayName(), bObj.getId());
        if ("".equals(bObj.getId()))
        {
          // An entry with an empty id is shown as text only; the option just added is the last
          // child of the select element, so that one gets the CSS class.
          Element lastChild = (Element) getWidget().getElement().getLastChild().cast();
          lastChild.setClassName("displayTextOnly");
        }
      }
    }
  }

  public void clearData()
  {
    getWidget().clear();
  }

  public void addAndSelectValueWhenNotEmpty(String value)
  {
    rebuildDefaultData();
    // For null or "" nothing is added and the star entry at index 1 is selected instead.
    if (!"".equals(value) && (value != null))
    {
      getWidget().addItem(value);
      // Because findIndex returns the first match, a value equal to the choose text or "*" selects
      // the default entry rather than the item just added.
      updateValue(value);
    }
    else
    {
      selectSecondItem();
    }
  }

  public void rebuildDefaultData()
  {
    clearData();
    addDefaultItems();
  }

  /**
   * Rebuilds default structure elements and selects second item<br>
   * with {@link #rebuildDefaultData()} + {@link #selectSecondItem()}
   */
  public void rebuildDefaultDataAndSelectStar()
  {
    rebuildDefaultData();
    selectSecondItem();
  }

  public void selectFirstItem()
  {
    getWidget().setSelectedIndex(0);
  }

  public void selectSecondItem()
  {
    // Needs at least two items, as after addDefaultItems.
    getWidget().setSelectedIndex(1);
  }

  public void rebuildOnlyChooseDataAndSelect()
  {
    clearData();
    addChooseItem();
  }

  /**
   * Calls addChooseItem and addStarItem combination
   */
  public void addDefaultItems()
  {
    addChooseItem();
    addStarItem();
  }

  public void addChooseItem()
  {
    getWidget().addItem(CHOOSE_TEXT);
    // After clearData the choose entry is the only item, so index 0 selects it.
    selectFirstItem();
  }

  public void addStarItem()
  {
    getWidget().addItem(STAR_TEXT);
  }

  @Override
  public String getCurrentValue()
  {
    int selectedIndex = getWidget().getSelectedIndex();
    // The index is -1 after clear or when nothing is selected; "" is one of DEFAULT_EMPTY_VALUES.
    return (selectedIndex == -1) ? "" : getWidget().getValue(selectedIndex);
  }

  @Override
  public void updateValue(String selectValue)
  {
    int findIndex = findIndex(selectValue);
    // Example: with items [choose, *, X], updateValue("X") selects index 2 and caches "X";
    // updateValue("Y") finds -1, clears the selection and caches "".
    String savedVal = (findIndex == -1) ? "" : getWidget().getValue(findIndex);
    getWidget().setSelectedIndex(findIndex);
    updateCacheValue(savedVal);
  }

}
