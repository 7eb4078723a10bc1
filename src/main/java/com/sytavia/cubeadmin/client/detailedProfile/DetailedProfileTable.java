package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.ValidatorHelper.Type;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Cell;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

/**
 * Base table for the common profile fields; subclasses call makeHeader, the add...Row methods they
 * need, renderRows and initWidget in that order, because this constructor builds no rows itself.
 */
public class DetailedProfileTable extends Composite
{
  protected AdminTable adminTable = new AdminTable(Intl.getIntl().adm_serverprofile());
  protected Column columnName = adminTable.getNewColumn("name", false);
  protected Column columnValue = adminTable.getNewColumn("value", false);

  protected TextBox serverProfileTextBox = new TextBox();
  protected TextBox formIniTextBox = new TextBox();
  protected TextBox fmttxtIniTextBox = new TextBox();
  protected CheckBox activeCheckBox = new CheckBox();
  protected CheckBox sslCheckBox = new CheckBox();

  protected SimplePanel mainPanel = new SimplePanel();
  protected ProfileUI profileUI;

  /*! DetailedProfileTable-Constructor.
	 *	 
	 * The DetailedProfileTable-Constructor creates a new table to display profile data.
	 *
	 * @param profileUI		profileUI where this class is displayed
	 */
  public DetailedProfileTable(ProfileUI profileUI)
  {
    // Only the reference is kept, so every read and save goes to whatever profile the ProfileUI
    // holds at that moment.
    this.profileUI = profileUI;
  }

  public DetailedProfile getProfile()
  {
    return profileUI.getProfile();
  }

  /*! addFormIniRow.
	 * 
	 * This method adds the row with the formIni-information to the table
	 */
  protected void addFormIniRow()
  {
    // Each add...Row method copies the profile value into its widget once; hasUnsavedChanges later
    // compares the widget against that same profile value.
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_formini());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    formIniTextBox.setValue(profileUI.getProfile().getFormini());
    cell = adminTable.getNewCell(formIniTextBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! addFmttxtIniRow.
	 * 
	 * This method adds the row with the fmttxtIni-information to the table
	 */
  protected void addFmttxtIniRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_fmtxtini());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    fmttxtIniTextBox.setValue(profileUI.getProfile().getFmttxtini());
    cell = adminTable.getNewCell(fmttxtIniTextBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! addActiveRow.
	 * 
	 * This method adds the row with the active-information to the table
	 */
  protected void addActiveRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_Active());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    activeCheckBox.setValue(profileUI.getProfile().isActive());
    cell = adminTable.getNewCell(activeCheckBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! addSSLRow.
	 * 
	 * This method adds the row with the SSL-Informatoin to the table
	 */
  protected void addSSLRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_SSL());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    sslCheckBox.setValue(profileUI.getProfile().isSsl());
    cell = adminTable.getNewCell(sslCheckBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! addProfileNameRow.
	 * 
	 * This method adds the row with the name-information to the table
	 */
  protected void addProfileNameRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_serverprofile());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    // The change handler only forwards to onProfileNameChanged, which does nothing here and is
    // overridden by subclasses that derive other fields from the name.
    serverProfileTextBox.addChangeHandler(new ChangeHandler()
    {
      @Override
      public void onChange(ChangeEvent event)
      {
        onProfileNameChanged();
      }
    });
    ValidatorHelper.addOnTheFlyValitdator(serverProfileTextBox, Type.EMPTY_VALIDATION);
    serverProfileTextBox.addKeyPressHandler(new KeyPressHandler()
    {

      @Override
      public void onKeyPress(KeyPressEvent event)
      {
        // Deferred so the check runs after the key press has reached the text box; checking right
        // away would read the value from before the typed character.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
          @Override
          public void execute()
          {
            checkForUniqueName();
          }
        });
      }
    });
    serverProfileTextBox.addBlurHandler(new BlurHandler()
    {
      @Override
      public void onBlur(BlurEvent event)
      {
        // Also deferred on blur, so the uniqueness check reads the final value after the change
        // handlers have run.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
          @Override
          public void execute()
          {
            checkForUniqueName();
          }
        });
      }
    });
    serverProfileTextBox.setValue(profileUI.getProfile().getProfileName());
    cell = adminTable.getNewCell(serverProfileTextBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! checkForUniqueName.
	 * 
	 * This method checks if the profilename exists twice or not
	 * @return true if the profilename is not unique
	 */
  private boolean checkForUniqueName()
  {
    // Returns true when another profile has the same name; the profile being edited is skipped by
    // id, so keeping its own name is never reported.
    String name = serverProfileTextBox.getValue();
    boolean isNotUniqueName = false;
    if (ActionBus.getProfiles().getProfiles() != null)
    {
      for (DetailedProfile profile : ActionBus.getProfiles().getProfiles())
      {
        // The comparison is exact and case-sensitive, so "Main" and "main" count as different
        // names.
        if (profile.getProfileName().equals(name) && !profile.getProfileId().equals(getProfile().getProfileId()))
        {
          isNotUniqueName = true;
          break;
        }
      }
    }
    // On a clash the tooltip and error style are set here, otherwise the shared helper removes
    // them, so the box always shows the latest check.
    if (isNotUniqueName)
    {
      serverProfileTextBox.setTitle(Intl.getIntl().ERR_PROFILENAME_ALREADY_USED());
      serverProfileTextBox.addStyleName("validationError"); //$NON-NLS-1$
    }
    else
    {
      ValidatorHelper.removeValidationError(serverProfileTextBox);
    }
    return isNotUniqueName;
  }

  /*! makeHeader.
	 * 
	 * This method makes the header for the created table
	 */
  protected void makeHeader()
  {
    // Both columns must be added before any row is put into them; setWidget only places the table
    // in the panel, and the subclass still calls initWidget.
    adminTable.addColumn(columnName);
    adminTable.addColumn(columnValue);
    adminTable.addPropertyStyleOnTable();
    adminTable.setColumnHeaderVisible(false);
    mainPanel.setWidget(adminTable);
  }

  /*! validate.
	 * 
	 * This method validates the entered data
	 * @return true validation succeed
	 */
  public boolean validate()
  {
    boolean valid = true;
    if (ValidatorHelper.isEmpty(serverProfileTextBox))
    {
      valid = false;
    }
    // Runs even after the empty check has failed, so both error markers can show at once.
    if (checkForUniqueName())
    {
      valid = false;
    }
    return valid;
  }

  public void onProfileNameChanged()
  {
    // hook for subclasses
  }

  /*! hasUnsavedChanges.
	 * 
	 * This method checks if changes exists that are not yet saved
	 * @return true if changes exists
	 */
  public boolean hasUnsavedChanges()
  {
    // Each getter result is dereferenced here, so the profile values must not be null, or this
    // throws instead of reporting a change.
    if (!profileUI.getProfile().getFormini().equals(formIniTextBox.getValue()))
    {
      return true;
    }
    if (!profileUI.getProfile().getFmttxtini().equals(fmttxtIniTextBox.getValue()))
    {
      return true;
    }
    // Because of operator precedence this is (!isActive()) == value, which is true when the stored
    // flag and the box differ.
    if (!profileUI.getProfile().isActive() == activeCheckBox.getValue())
    {
      return true;
    }
    if (!profileUI.getProfile().isSsl() == sslCheckBox.getValue())
    {
      return true;
    }
    if (!profileUI.getProfile().getProfileName().equals(serverProfileTextBox.getValue()))
    {
      return true;
    }
    return false;
  }

  /*! save.
	 * 
	 * This method saves the data into the transferbleObject
	 */
  public void save()
  {
    profileUI.getProfile().setFormini(formIniTextBox.getValue());
    profileUI.getProfile().setFmttxtini(fmttxtIniTextBox.getValue());
    profileUI.getProfile().setActive(activeCheckBox.getValue());
    profileUI.getProfile().setSsl(sslCheckBox.getValue());
    // Only copies widget values into the profile object; nothing is sent to the server here.
    profileUI.getProfile().setProfileName(serverProfileTextBox.getValue());
  }
}
