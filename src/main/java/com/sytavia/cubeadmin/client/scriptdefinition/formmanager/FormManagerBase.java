package com.sytavia.cubeadmin.client.scriptdefinition.formmanager;

import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.ui.AdminTable;

/**
 * Basic implementation for Forms in Admin.<br>
 * Creates common widget items for concrete implementation and concrete type / model implementation<br>
 * Can be used directly, when value can be simply Boolean / String
 */
public abstract class FormManagerBase<T extends FocusWidget, V>
{

  private Label titleLabel = new Label();

  private Label invalidMessageLabel = new Label();

  private VerticalPanel contentPanel = new VerticalPanel();

  private T widget = null;

  private V cachedValue;

  private AdminTable.Row<AdminTable.Column, AdminTable.Cell> tableRowReference;

  private boolean isValid = true;

  public void setTableRowReference(AdminTable.Row<AdminTable.Column, AdminTable.Cell> tableRowReference)
  {
    this.tableRowReference = tableRowReference;
  }

  public void updateTableVisibilityData(boolean visible, V defaultValue)
  {
    if (tableRowReference != null)
    {
      // Resets to the default only on an actual visibility change, so repeated calls keep user
      // input.
      if (tableRowReference.isVisible() != visible)
      {
        tableRowReference.setVisible(visible);
        updateValue(defaultValue);
      }
    }
  }

  /**
   * Creates labels, containers in default state.<br>
   * Registers events.<br>
   * Sets widget in concrete implementation
   *
   * @param widget
   *          to register in manager
   */
  public FormManagerBase(T widget)
  {
    super();
    this.widget = widget;
    // setup elements
    invalidMessageLabel.setVisible(false);

    // allow to grow all elements with 100% of row width (Width will be parent container width)
    contentPanel.setWidth("100%");

    // apply elements in content panel
    contentPanel.add(widget);

    // Called during super construction, so subclass fields are not yet initialized; overrides must
    // depend only on the widget.
    cachedValue = getCurrentValue();

    // register events
    // save validation at blur event
    widget.addBlurHandler((event) ->
    {
      V currentValue = getCurrentValue();
      // A null current value would throw here; the cache is refreshed only when the value actually
      // changed, so an unchanged blur skips validation.
      if (!currentValue.equals(cachedValue))
      {
        cachedValue = currentValue;
        clearInvalid();
        validate(cachedValue);
        onValueChanged(cachedValue);
      }
      else if (!isValid)
      {
        setErrorBoxVisible(true);
      }
    });
    // remove messages at focus event
    widget.addFocusHandler((event) ->
    {
      // Hides the message while editing without clearing isValid, so the error returns on blur
      // unless the value changes.
      setErrorBoxVisible(false);
    });
  }

  public final void setDisplayTitle(String displayTitle)
  {
    titleLabel.setText(displayTitle);
  }

  /**
   * Uses validationError mark in styles to apply display mode of elements
   *
   * @param invalidMessage
   *          to apply to invalidMessageLabel container
   */
  public final void applyInvalidMessage(String invalidMessage)
  {
    invalidMessageLabel.setText(invalidMessage);
    isValid = false;
    setErrorBoxVisible(true);
  }

  public final void clearInvalid()
  {
    isValid = true;
    setErrorBoxVisible(false);
  }

  private final void setErrorBoxVisible(boolean isError)
  {
    if (isError)
    {
      // add to content panel
      contentPanel.add(invalidMessageLabel);
      // add css element
      widget.addStyleName("validationError");
    }
    else
    {
      // remove from content panel
      contentPanel.remove(invalidMessageLabel);
      // remove css element
      widget.removeStyleName("validationError");
    }
    // change visible flag
    invalidMessageLabel.setVisible(isError);
  }

  /**
   * Returns titleLabel
   *
   * @return simple title label
   */
  public final Label getTitleLabel()
  {
    return titleLabel;
  }

  /**
   * Returns contentPanel<br>
   * contentPanel is holding the widget and the invalid message label
   *
   * @return contentPanel containing the widget and common elements
   */
  public final Widget getContentContainerWidget()
  {
    return contentPanel;
  }

  public final T getWidget()
  {
    return widget;
  }

  public void setEnabled(boolean enabled)
  {
    getWidget().setEnabled(enabled);
  }

  protected final void updateCacheValue(V currentValue)
  {
    cachedValue = currentValue;
  }

  public boolean isValid()
  {
    // Clears first so validate starts from a valid state; validate must call applyInvalidMessage
    // to mark failure.
    clearInvalid();
    validate(getCurrentValue());
    return isValid;
  }

  /**
   * Returns the last result without running validation again.
   */
  public boolean isValidStatic()
  {
    return isValid;
  }

  public void mappingData()
  {
    transferDataInObject(getCurrentValue());
  }

  public boolean checkEmpty(V emptyValue)
  {
    // Calls equals on emptyValue, so a null empty value throws.
    if (emptyValue.equals(getCurrentValue()))
    {
      setEmptyInvalidMessage();
      return true;
    }
    return false;
  }

  public boolean checkEmpty(boolean valueTest)
  {
    if (valueTest)
    {
      setEmptyInvalidMessage();
    }
    return valueTest;
  }

  public boolean checkEmpty(V[] emptyValues)
  {
    // Stops at the first match, so the invalid message is applied at most once.
    for (V emptyVal : emptyValues)
    {
      if (checkEmpty(emptyVal))
      {
        return true;
      }
    }
    return false;
  }

  public void setEmptyInvalidMessage()
  {
    applyInvalidMessage(Intl.getIntl().adm_wronginput());
  }

  public abstract V getCurrentValue();

  public abstract void validate(V currentValue);

  public abstract void onValueChanged(V currentValue);

  public abstract void updateValue(V changedValue);

  public abstract void transferDataInObject(V currentValue);

}
