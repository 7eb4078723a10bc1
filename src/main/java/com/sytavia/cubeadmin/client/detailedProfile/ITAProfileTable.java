package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.ValidatorHelper.Type;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.ui.AdminTable.Cell;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

/**
 * Editor table for ITA profiles: the shared fields plus the archive server and seratio names and
 * ports.
 */
public class ITAProfileTable extends DetailedProfileTable
{
  private TextBox serverNameTextBox = new TextBox();
  private TextBox serverPortTextBox = new TextBox();
  private TextBox seratioNameTextBox = new TextBox();
  private TextBox seratioPortTextBox = new TextBox();

  /*! ITAProfileTable-Constructor.
	 *	 
	 * The ITAProfileTable-Constructor creates a new table to display profile data of an ITAProfile
	 * on the profileUI
	 *
	 * @param profileUI		ITAProfileUI where this class is displayed
	 */
  public ITAProfileTable(ITAProfileUI profileUI)
  {
    super(profileUI);

    // The header must come first so the columns exist before rows are added; the row order here is
    // the display order.
    makeHeader();

    addProfileNameRow();

    addServerNameRow();
    addServerPortRow();
    addSeratioNameRow();
    addSeratioPortRow();
    addSSLRow();
    addActiveRow();
    addFmttxtIniRow();
    addFormIniRow();

    adminTable.renderRows();
    // initWidget is called once, after all rows are rendered; the base class leaves this call to
    // its subclasses.
    initWidget(mainPanel);
  }

  @Override
  public ITAProfile getProfile()
  {
    return (ITAProfile) super.getProfile();
  }

  /*! onProfileNameChanged.
   * 
   * This method is called when the name of the profile changed. If the servernames and the serverports
   * are all empty, it sets them to the default settings
   */
  @Override
  public void onProfileNameChanged()
  {
    // Fills the fields only when all four are empty, so a name change never overwrites values the
    // user has typed.
    if ("".equals(serverNameTextBox.getText()) //$NON-NLS-1$
        && "".equals(seratioNameTextBox.getText()) //$NON-NLS-1$
        && "".equals(serverPortTextBox.getText()) //$NON-NLS-1$
        && "".equals(seratioPortTextBox.getText())) //$NON-NLS-1$
    {
      // Passing true fires value-change events; the isEmpty calls that follow update the
      // on-the-fly error markers.
      serverNameTextBox.setValue(serverProfileTextBox.getText(), true);
      // fire validation
      ValidatorHelper.isEmpty(serverNameTextBox);

      seratioNameTextBox.setValue(serverProfileTextBox.getText(), true);
      // fire validation
      ValidatorHelper.isEmpty(seratioNameTextBox);

      // Default ports for a new profile: server 2000 and seratio 2005.
      serverPortTextBox.setValue("2000", true); //$NON-NLS-1$
      // fire validation
      ValidatorHelper.isEmpty(serverPortTextBox);

      seratioPortTextBox.setValue("2005", true); //$NON-NLS-1$
      // fire validation
      ValidatorHelper.isEmpty(seratioPortTextBox);
    }
  }

  /*! addServerNameRow.
   * 
   * This method adds the row with the servername to the table
   */
  private void addServerNameRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_archivServerName());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    ValidatorHelper.addOnTheFlyValitdator(serverNameTextBox, Type.EMPTY_VALIDATION);
    serverNameTextBox.setValue(getProfile().getServerName());
    cell = adminTable.getNewCell(serverNameTextBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! addServerPortRow.
   * 
   * This method adds the row with the serverport to the table
   */
  private void addServerPortRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_archivServerPort());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    ValidatorHelper.addOnTheFlyValitdator(serverPortTextBox, Type.INTEGER_AND_EMPTY_VALIDATION);
    serverPortTextBox.setValue(getProfile().getServerPort());
    cell = adminTable.getNewCell(serverPortTextBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! addSeratioNameRow.
   * 
   * This method adds the row with the seratioName to the table
   */
  private void addSeratioNameRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_seratioServerName());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    ValidatorHelper.addOnTheFlyValitdator(seratioNameTextBox, Type.EMPTY_VALIDATION);
    seratioNameTextBox.setValue(getProfile().getSeratioName());
    cell = adminTable.getNewCell(seratioNameTextBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! addSeratioPortRow.
   * 
   * This method adds the row with the seratioPort to the table
   */
  private void addSeratioPortRow()
  {
    Row row = adminTable.createRow();
    Label label = new Label(Intl.getIntl().adm_seratioServerPort());
    Cell cell = adminTable.getNewCell(label, ""); //$NON-NLS-1$
    row.put(columnName, cell);
    ValidatorHelper.addOnTheFlyValitdator(seratioPortTextBox, Type.INTEGER_AND_EMPTY_VALIDATION);
    seratioPortTextBox.setValue(getProfile().getSeratioPort());
    cell = adminTable.getNewCell(seratioPortTextBox, ""); //$NON-NLS-1$
    row.put(columnValue, cell);
    adminTable.addRow(row);
  }

  /*! validate.
   * 
   * This method validates the entered data
   * @return true validation succeed
   */
  @Override
  public boolean validate()
  {
    boolean valid = true;
    if (ValidatorHelper.isEmpty(serverNameTextBox))
    {
      valid = false;
    }
    // A port must be both non-empty and an integer; for example "20a0" fails the integer check.
    if (ValidatorHelper.isEmpty(serverPortTextBox) || !ValidatorHelper.isInteger(serverPortTextBox))
    {
      valid = false;
    }
    if (ValidatorHelper.isEmpty(seratioNameTextBox))
    {
      valid = false;
    }
    if (ValidatorHelper.isEmpty(seratioPortTextBox) || !ValidatorHelper.isInteger(seratioPortTextBox))
    {
      valid = false;
    }
    // This table's checks run before super.validate(), so all markers are updated before the &&
    // can stop early.
    return super.validate() && valid;
  }

  /*! hasUnsavedChanges.
   * 
   * This method evaluates if there are some changes in the UI that are not saved
   * @return true if there are some changes
   */
  @Override
  public boolean hasUnsavedChanges()
  {
    if (!getProfile().getSeratioName().equals(seratioNameTextBox.getValue()))
    {
      return true;
    }
    if (!getProfile().getSeratioPort().equals(seratioPortTextBox.getValue()))
    {
      return true;
    }
    if (!getProfile().getServerName().equals(serverNameTextBox.getValue()))
    {
      return true;
    }
    if (!getProfile().getServerPort().equals(serverPortTextBox.getValue()))
    {
      return true;
    }
    // Fields of this table are compared first; the base class then checks the shared fields.
    return super.hasUnsavedChanges();
  }

  /*! save.
   * 
   * This method saves the data into the transferbleObject
   */
  @Override
  public void save()
  {
    super.save();
    getProfile().setSeratioName(seratioNameTextBox.getValue());
    getProfile().setSeratioPort(seratioPortTextBox.getValue());
    getProfile().setServerName(serverNameTextBox.getValue());
    getProfile().setServerPort(serverPortTextBox.getValue());
  }

}
