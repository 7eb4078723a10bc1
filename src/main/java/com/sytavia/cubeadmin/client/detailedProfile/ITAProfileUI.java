/*
 * Builds the editing page for an ITA profile and forwards validation, saving and change detection
 * to the tables on it. render always creates an ITAProfileTable, and adds the record management,
 * workflow and proxy server tables only when the profile id is not "newProfile". That id is the
 * marker DetailedProfileUI gives to a profile created from scratch. Every table field that is
 * still null is skipped by the delegating methods. refreshUI simply calls render again.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;

public class ITAProfileUI extends ProfileUI
{
  private ITAProfileTable itaProfileTable;
  private RecordManagementServersTable recordManagementServersTable;
  private WorkflowServersTable workflowServersTable;
  private ProxyServerTable proxyServerTable;
  private VerticalPanel contentPanel;

  /*! ITAProfileUI-Constructor.
	 *	 
	 * The ITAProfileUI-Constructor creates a new main-table to display profile data of an ITAProfile.
	 * It renders the whole UI of the Profileproperties.
	 *
	 * @param profile		profile that should be displayed
	 */
  public ITAProfileUI(ITAProfile profile)
  {
    super(profile);
    // The panel must exist before render, because render clears and refills it on every call.
    contentPanel = createContentPanel();
    render();
  }

  @Override
  public ITAProfile getProfile()
  {
    return (ITAProfile) profile;
  }

  public void render()
  {
    super.renderButtonPanel();

    // A new profile gets the "new server definition" title; an existing one gets the edit title.
    setPageTitle("newProfile".equals(getProfile().getProfileId()) ? Intl.getIntl() //$NON-NLS-1$
        .adm_newServerDefinition() : Intl.getIntl().adm_serveredit());

    // Create new Tables
    itaProfileTable = new ITAProfileTable(this);

    //workflow and Recordmanagement only for existing server
    contentPanel.clear();
    contentPanel.add(itaProfileTable);
    // The proxy server table is built from the profile itself, while the other two tables receive
    // this UI.
    if (!"newProfile".equals(getProfile().getProfileId())) //$NON-NLS-1$
    {
      recordManagementServersTable = new RecordManagementServersTable(this);
      contentPanel.add(recordManagementServersTable);
      workflowServersTable = new WorkflowServersTable(this);
      contentPanel.add(workflowServersTable);
    }
    if (!"newProfile".equals(getProfile().getProfileId())) //$NON-NLS-1$
    {
      proxyServerTable = new ProxyServerTable(getProfile());
      contentPanel.add(proxyServerTable);
    }
    setContent(contentPanel);
  }

  @Override
  public boolean validate()
  {
    boolean valid = true;
    // Each table is validated even after an earlier one fails, so every table gets to run its own
    // checks.
    if (itaProfileTable != null && !itaProfileTable.validate())
    {
      valid = false;
    }
    if (recordManagementServersTable != null && !recordManagementServersTable.validate())
    {
      valid = false;
    }
    if (workflowServersTable != null && !workflowServersTable.validate())
    {
      valid = false;
    }
    if (proxyServerTable != null && !proxyServerTable.validate())
    {
      valid = false;
    }
    return valid;
  }

  @Override
  public void save()
  {
    if (itaProfileTable != null)
    {
      // The base table saves first and writes the name, ini, SSL, active and server fields into
      // the profile.
      itaProfileTable.save();
    }
    if (recordManagementServersTable != null)
    {
      recordManagementServersTable.save();
    }
    if (workflowServersTable != null)
    {
      workflowServersTable.save();
    }
    if (proxyServerTable != null)
    {
      proxyServerTable.save();
    }
  }

  @Override
  public boolean hasUnsavedChanges()
  {
    // No null check is needed here because the constructor's call to render always assigns this
    // table. The method returns at the first table that reports changes.
    if (itaProfileTable.hasUnsavedChanges())
    {
      return true;
    }
    if (recordManagementServersTable != null && recordManagementServersTable.hasUnsavedChanges())
    {
      return true;
    }
    if (workflowServersTable != null && workflowServersTable.hasUnsavedChanges())
    {
      return true;
    }
    if (proxyServerTable != null && proxyServerTable.hasUnsavedChanges())
    {
      return true;
    }
    return false;
  }

  @Override
  public void refreshSystemsUI()
  {
    if (recordManagementServersTable != null)
    {
      recordManagementServersTable.refreshUI();
    }
    if (workflowServersTable != null)
    {
      workflowServersTable.refreshUI();
    }
  }

  @Override
  public void onRPCError()
  {
    if (recordManagementServersTable != null)
    {
      recordManagementServersTable.getAdminTable().refreshedEvent();
    }

    if (workflowServersTable != null)
    {
      workflowServersTable.getAdminTable().refreshedEvent();
    }
  }

  @Override
  public void undo()
  {
  }

  @Override
  public void refreshUI()
  {

    // A new ITAProfileTable reloads its fields from the profile, so edits that were not saved in
    // the old one are lost.
    render();
  }

}
