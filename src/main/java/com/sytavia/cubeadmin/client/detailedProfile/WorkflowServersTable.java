/*
 * Shows one table row per workflow server of the current profile, with editable server name and
 * port and three checkboxes, and copies values between those widgets and the WorkflowServer
 * objects. The widgets live in five static maps keyed by server id, so every instance shares them;
 * render clears and refills them, and the enable, validate, change-detection and save methods all
 * look widgets up by id. For Sedna profiles, rows follow the profile's system settings: deleted
 * systems get no row, and removed systems get disabled widgets. A table refresh disables all
 * fields, then asks the profile UI to refresh its systems.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.WorkflowServer;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Cell;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WorkflowServersTable extends Composite {

   private AdminTable                       adminTable;
   private Column                           columnSystem;
   private Column                           columnActive;
   /**
    * Column holding the show-error checkboxes, just as loginCancel holds the cancel-logon
    * checkboxes.
    */
   private Column                           sendError;
   private Column                           loginCancel;
   private Column                           columnServerName;
   private Column                           columnPort;

   private SimplePanel                      mainPanel                      = new SimplePanel();

   private ProfileUI                        uiProfile;

   /**
    * addRow fills all five maps for the same server id, so a server has an entry in every map or
    * in none; code that finds one widget by id reads the other four without a null check.
    */
   private static Map<String, TextBox>      workflowServerNameTextBoxes    = new HashMap<String, TextBox>();
   private static Map<String, TextBox>      workflowServerPortTextBoxes    = new HashMap<String, TextBox>();
   private static Map<String, CheckBox>     workflowServerCheckBoxes       = new HashMap<String, CheckBox>();

   private static Map<String, CheckBox>     workflowServerCheckBoxesCancel = new HashMap<String, CheckBox>();
   private static Map<String, CheckBox>     workflowServerCheckBoxesErrors = new HashMap<String, CheckBox>();

   public WorkflowServersTable(ProfileUI uiProfile) {
      this.uiProfile = uiProfile;
      // The columns must exist before render, because both the header and each row put cells into
      // them.
      createAdminTable();
      render();
      initWidget(mainPanel);
      addStyleName("workflow-table-margin");
   }

   /**
    * Disables every widget in the maps, whatever the removed state; only enableFields or
    * enableFieldsForSystem turn them back on.
    */
   public void disableFields() {
      for (TextBox box : workflowServerNameTextBoxes.values()) {
         box.setEnabled(false);
      }

      for (TextBox box : workflowServerPortTextBoxes.values()) {
         box.setEnabled(false);
      }

      for (CheckBox box : workflowServerCheckBoxes.values()) {
         box.setEnabled(false);
      }
      
      for (CheckBox box : workflowServerCheckBoxesErrors.values()) {
         box.setEnabled(false);
      }
      
      for (CheckBox box : workflowServerCheckBoxesCancel.values()) {
         box.setEnabled(false);
      }
   }

   public void enableFields() {
      // enable all fields of systems that are not removed
      for (WorkflowServer server : uiProfile.getProfile().getWorkflowServers()) {
         // Servers without a row have no widgets and are skipped.
         if (null == workflowServerNameTextBoxes.get(server.getId())) {
            continue;
         }
         // Each isRemoved call also rewrites the server's removed flag from the system settings.
         workflowServerNameTextBoxes.get(server.getId()).setEnabled(!isRemoved(server));
         workflowServerPortTextBoxes.get(server.getId()).setEnabled(!isRemoved(server));
         workflowServerCheckBoxes.get(server.getId()).setEnabled(!isRemoved(server));
         workflowServerCheckBoxesErrors.get(server.getId()).setEnabled(!isRemoved(server));
         workflowServerCheckBoxesCancel.get(server.getId()).setEnabled(!isRemoved(server));
      }
   }

   /**
    * return if a system is removed on the backend
    * 
    * @param server the workflow server to check; its removed flag is updated
    * @return true if the matching system settings are marked as removed
    */
   private boolean isRemoved(final WorkflowServer server) {
      // For any profile that is not a SednaProfile this returns false and leaves the server's
      // removed flag untouched.
      if (uiProfile.getProfile() instanceof SednaProfile) {
         for (SystemSettings settings : ((SednaProfile) uiProfile.getProfile()).getSystemSettings()) {
            // If several settings share the id, a match that is not removed does not stop the
            // loop, so a later removed match still returns true.
            if (server.getId().equals(settings.getId())) {
               if (settings.isRemoved()) {
                  server.setRemoved(true);
                  return true;
               } else {
                  server.setRemoved(false);
               }
            }
         }
      }
      return false;
   }

   /**
    * disable or enable fields (checkboxes and textboxes) due to the system
    * settings checkboxes
    */
   public void enableFieldsForSystem(String systemId, boolean b) {
      for (WorkflowServer server : uiProfile.getProfile().getWorkflowServers()) {
         if (server.getId().equals(systemId)) {
            if (isRemoved(server)) {
               b = false;
            }

            if (null != workflowServerNameTextBoxes.get(server.getId())) {
               workflowServerNameTextBoxes.get(server.getId()).setEnabled(b);
               workflowServerPortTextBoxes.get(server.getId()).setEnabled(b);
               workflowServerCheckBoxes.get(server.getId()).setEnabled(b);
               workflowServerCheckBoxesErrors.get(server.getId()).setEnabled(b);
               workflowServerCheckBoxesCancel.get(server.getId()).setEnabled(b);
            }
         }
      }
   }

   private void createAdminTable() {
      adminTable = new AdminTable(Intl.getIntl().adm_systems(), true, true) {
         @Override
         public void refreshEvent() {
            // Fields are disabled before refreshSystems is called, so nothing can be edited while
            // the new system settings are fetched.
            super.refreshEvent();
            if (uiProfile != null) {
               if (uiProfile.getProfile() instanceof SednaProfile) {
                  // if the profile is a sedna profile we need to deactivate all
                  // checkboxes until new systemsettings are fetched (by
                  // uiProfile.refreshSystems(); )
                  // this can take a while and in this time no change on the
                  // workflow tab can be done. set pleaseWait to true
                  PleaseWaitOverlay.showPleaseWait(3000000);
                  ((SednaProfileUI) uiProfile).getServerSystemSettingsTable().disableActiveBoxes(true);
               }
               // disable all fields and afterwards enable them again
               // depending the fetched system settings active checkboxes
               disableFields();
               uiProfile.refreshSystems();
            }
         }
      };

      columnSystem = adminTable.getNewColumn(Intl.getIntl().adm_systemname(), true);
      // The header joins two localized strings with a space, such as the systems label followed by
      // the active label.
      columnActive = adminTable.getNewColumn(Intl.getIntl().adm_systems() + " " + Intl.getIntl().adm_Active(), false);

      sendError = adminTable.getNewColumn(Intl.getIntl().adm_show_error(), false);
      loginCancel = adminTable.getNewColumn(Intl.getIntl().adm_cancel_login(), false);
      columnServerName = adminTable.getNewColumn(Intl.getIntl().adm_workFlowServerName(), false);
      columnPort = adminTable.getNewColumn(Intl.getIntl().adm_workFlowServerPort(), false);
   }

   private void render() {
      // Clearing here drops the widgets of the previous render, so id lookups only find rows of
      // the current table.
      workflowServerPortTextBoxes.clear();
      workflowServerNameTextBoxes.clear();
      workflowServerCheckBoxes.clear();
      workflowServerCheckBoxesErrors.clear();
      workflowServerCheckBoxesCancel.clear();

      if (null != uiProfile.getProfile() && !uiProfile.getProfile().getWorkflowServers().isEmpty()) {
         makeHeader();
         for (final WorkflowServer server : uiProfile.getProfile().getWorkflowServers()) {

            // b turns false only when a settings entry with the same id is deleted; such a server
            // gets no row, so every later lookup by its id returns null and is skipped.
            boolean b = true;
            if (uiProfile.getProfile() instanceof SednaProfile) {
               for (SystemSettings settings : ((SednaProfile) uiProfile.getProfile()).getSystemSettings()) {
                  if (server.getId().equals(settings.getId())) {
                     if (settings.isDeleted()) {
                        b = false;
                     }
                  }
               }

            }
            if (b) {
               // isRemoved runs before addRow, so the removed flag is up to date when
               // createAndAddNameCell reads it to style the label.
               addRow(server, isRemoved(server));
            }
         }

         columnSystem.sort(-1);

         // set the checkboxes to disabled for systems that are inactive in the
         // systemsettings tab 
         if (uiProfile.getProfile() instanceof SednaProfile) {
            // All fields are disabled only when the stored profile and its active checkbox are
            // both inactive; if either is active, each system is handled separately.
            if (!uiProfile.getProfile().isActive()
               && !((SednaProfileUI) uiProfile).getSednaProfileTable().activeCheckBox.getValue()) {
               // disable all fields if the profile is inactive
               disableFields();
            } else {
               if (null != ((SednaProfileUI) uiProfile).getServerSystemSettingsTable().getSystemSettingsActiveCheckBoxes()) {
                  Set keys = ((SednaProfileUI) uiProfile).getServerSystemSettingsTable().getSystemSettingsActiveCheckBoxes()
                     .keySet();
                  for (Iterator i = keys.iterator(); i.hasNext();) {
                     SystemSettings settings = (SystemSettings) i.next();
                     if (null != ((SednaProfileUI) uiProfile).getServerSystemSettingsTable().getSystemSettingsActiveCheckBoxes()
                        .get(settings)) {
                        CheckBox box = ((SednaProfileUI) uiProfile).getServerSystemSettingsTable()
                           .getSystemSettingsActiveCheckBoxes().get(settings);
                        // A checked settings box that is disabled gives b = false, which disables
                        // the row; a checked, enabled box enables the row unless the system is
                        // removed.
                        boolean b = box.getValue();

                        // disable checkbox if it is disabled in system settings UI
                        if (!box.isEnabled()) {
                           b = false;
                        }

                        enableFieldsForSystem(settings.getId(), b);
                     }
                  }
               }
            }
         }
      }
   }

   private void addRow(final WorkflowServer server, boolean disabled) {
      Row row = adminTable.createRow();

      createAndAddNameCell(server, row);
      // The checkbox cell must come before the name and port cells, because their validators fetch
      // this row's checkbox from workflowServerCheckBoxes.
      createAndAddCheckboxCell(server, row, disabled);
      createAndAddServerNameCell(server, row, disabled);
      createAndAddServerPortCell(server, row, disabled);
      createAndAddCheckboxesCellsForCancelAndErrors(server, row, disabled);

      adminTable.addRow(row);
   }

   private void createAndAddServerNameCell(final WorkflowServer server, Row<Column, Cell> row, boolean disabled) {
      TextBox localTextBox = new TextBox();
      workflowServerNameTextBoxes.put(server.getId(), localTextBox);

      // The validator is tied to this row's active checkbox, which at this point must already be
      // in the map.
      ValidatorHelper.addOnTheFlyValitdator(localTextBox, ValidatorHelper.Type.EMPTY_VALIDATION, workflowServerCheckBoxes.get(server
         .getId()));

      localTextBox.setWidth("100%");
      // The box starts with the model's name; the model changes only in save.
      localTextBox.setValue(server.getServerName());

      if (disabled) {
         localTextBox.setEnabled(false);
      }

      Cell serverNameCell = adminTable.getNewCell(localTextBox, "");
      row.put(columnServerName, serverNameCell);
   }

   private void createAndAddServerPortCell(final WorkflowServer server, Row<Column, Cell> row, boolean disabled) {
      TextBox localTextBox = new TextBox();
      // The port is held as text; a non-integer value is only flagged by the validators, and save
      // writes it to the model as typed.
      workflowServerPortTextBoxes.put(server.getId(), localTextBox);

      // check if port is valid
      ValidatorHelper.addOnTheFlyValitdator(localTextBox, ValidatorHelper.Type.INTEGER_AND_EMPTY_VALIDATION, workflowServerCheckBoxes
         .get(server.getId()));

      localTextBox.setWidth("100%");
      localTextBox.setValue(server.getServerPort());

      if (disabled) {
         localTextBox.setEnabled(false);
      }

      Cell localCell = adminTable.getNewCell(localTextBox, "");
      row.put(columnPort, localCell);
   }

   /**
    * create the cell with the label (system name)
    * 
    * @param server
    * @param row
    */
   private void createAndAddNameCell(WorkflowServer server, Row<Column, Cell> row) {
      Label localLabel = new Label(server.getDisplayName());

      // The removed flag was refreshed by isRemoved just before this row was built.
      if (server.isRemoved()) {
         localLabel.addStyleName("removedSystem");
      }

      Cell localCell = adminTable.getNewCell(localLabel, server.getDisplayName());
      row.put(columnSystem, localCell);
   }

   /**
    * create and add the cell with the checkbox
    * 
    * @param workflowServer
    * @param row
    * @param disabled
    */
   private void createAndAddCheckboxCell(final WorkflowServer workflowServer, Row<Column, Cell> row, boolean disabled) {
      final CheckBox checkBox = new CheckBox();

      workflowServerCheckBoxes.put(workflowServer.getId(), checkBox);
      
      // The handler fills defaults only on a click that leaves the box checked; unchecking changes
      // nothing.
      checkBox.addClickHandler(new ClickHandler() {
         @Override
         public void onClick(ClickEvent event) {
            if (checkBox.getValue()) {
               // an empty server name gets the server name of the profile
               // and an empty port gets 3466 as default value
               if (workflowServer.getServerName() == null || "".equals(workflowServer.getServerName())) {
                  TextBox serverNameBox = workflowServerNameTextBoxes.get(workflowServer.getId());

                  if (uiProfile.getProfile() instanceof ITAProfile) {
                     // if the profile is an ITAProfile we need to get the
                     // seratio name
                     serverNameBox.setText(((ITAProfile) uiProfile.getProfile()).getSeratioName());
                  } else if (uiProfile.getProfile() instanceof SednaProfile) {
                     // if the profile is an SednaProfile we need to get the
                     // first sedna server name
                     SednaProfile profile = (SednaProfile) uiProfile.getProfile();
                     if (profile.getSednaServers().isEmpty()) {
                        // if no sedna server set the profile name as server
                        // name
                        serverNameBox.setText(profile.getProfileName());
                     } else {
                        // set the first sedna server as default
                        serverNameBox.setText(profile.getSednaServers().get(0).getServerName());
                     }
                  } else {
                     // otherwise take the profile name
                     serverNameBox.setText(uiProfile.getProfile().getProfileName());
                  }
               }
               if (workflowServer.getServerPort() == null || "".equals(workflowServer.getServerPort())) {
                  workflowServerPortTextBoxes.get(workflowServer.getId()).setText("3466");
               }
            }
         }
      });

      // The click handler never writes the active state to the model; it reaches the model only in
      // save.
      checkBox.setValue(workflowServer.isActive());

      if (disabled) {
         checkBox.setEnabled(false);
      }

      // The cell text is "true" or "false", taken from the model's active state when the row is
      // built.
      Cell localCell = adminTable.getNewCell(checkBox, String.valueOf(workflowServer.isActive()));
      row.put(columnActive, localCell);
   }

   /**
    * create and add the cells with the cancel logon and show error checkboxes
    * 
    * @param workflowServer
    * @param row
    * @param disabled
    */
   private void createAndAddCheckboxesCellsForCancelAndErrors(final WorkflowServer workflowServer,
      Row<Column, Cell> row, boolean disabled) {

      final CheckBox checkBoxCancel = new CheckBox();
      final CheckBox checkBoxErrors = new CheckBox();

      workflowServerCheckBoxesErrors.put(workflowServer.getId(), checkBoxErrors);
      checkBoxErrors.addClickHandler(new ClickHandler() {

         @Override
         public void onClick(ClickEvent event) {
            // This writes to the model on every click, unlike name, port and active, which reach
            // the model only in save.
            workflowServer.setShowError(checkBoxErrors.getValue());
         }

      });

      workflowServerCheckBoxesCancel.put(workflowServer.getId(), checkBoxCancel);
      checkBoxCancel.addClickHandler(new ClickHandler() {

         @Override
         public void onClick(ClickEvent event) {
            // As with show-error, the cancel-logon flag is written to the model at once.
            workflowServer.setCancelLogon(checkBoxCancel.getValue());
         }

      });

      checkBoxCancel.setValue(workflowServer.isCancelLogon());
      checkBoxErrors.setValue(workflowServer.isShowError());

      if (disabled) {
         checkBoxCancel.setEnabled(false);
         checkBoxErrors.setEnabled(false);
      }

      Cell localCellCancel = adminTable.getNewCell(checkBoxCancel, String.valueOf(workflowServer.isCancelLogon()));
      Cell localCellErrors = adminTable.getNewCell(checkBoxErrors, String.valueOf(workflowServer.isShowError()));

      row.put(loginCancel, localCellCancel);
      row.put(sendError, localCellErrors);
   }

   private void makeHeader() {
      // Columns are added in the order system, active, server name, port, cancel logon, show
      // error, which differs from the order they were created in.
      adminTable.addColumn(columnSystem);

      columnActive.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
      loginCancel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
      sendError.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

      adminTable.addColumn(columnActive);

      adminTable.addColumn(columnServerName);
      adminTable.addColumn(columnPort);
      adminTable.addColumn(loginCancel);
      adminTable.addColumn(sendError);

      // The widths add up to the full table: 20 + 6 + 14 + 14 + 34 + 12 = 100 percent.
      columnSystem.setWidth("20%");
      columnActive.setWidth("6%");
      loginCancel.setWidth("14%");
      sendError.setWidth("14%");
      columnServerName.setWidth("34%");
      columnPort.setWidth("12%");

      adminTable.setWidth("100%");

      // The table is put into the panel only here, so a render that finds no workflow servers does
      // not set the panel's widget.
      mainPanel.setWidget(adminTable);
   }

   public boolean validate() {
      // The loop does not stop at the first failure, so every checked row is checked and each
      // check can run.
      boolean valid = true;

      for (WorkflowServer workflowServer : uiProfile.getProfile().getWorkflowServers()) {
         if (null != workflowServerCheckBoxes) {
            CheckBox checkBox = workflowServerCheckBoxes.get(workflowServer.getId());
            if (null != checkBox) {
               // Only rows whose active box is checked need a name and a port; for example, a
               // checked row with an empty port, or a port of "abc", makes the result false.
               if (checkBox.getValue()) {
                  // servername and serverport should not be empty
                  boolean serverNameEmpty = ValidatorHelper.isEmpty(workflowServerNameTextBoxes.get(workflowServer.getId()));
                  if (serverNameEmpty) {
                     valid = false;
                  }

                  boolean serverPortEmpty = ValidatorHelper.isEmpty(workflowServerPortTextBoxes.get(workflowServer.getId()));
                  if (serverPortEmpty) {
                     valid = false;
                  } else {
                     // check if port is valid
                     boolean portValid = ValidatorHelper.isInteger(workflowServerPortTextBoxes.get(workflowServer.getId()));
                     if (!portValid) {
                        valid = false;
                     }
                  }

               } else {
                  // An unchecked row is not validated, and any error mark left on its boxes from
                  // an earlier check is removed.
                  ValidatorHelper.removeValidationError(workflowServerNameTextBoxes.get(workflowServer.getId()));
                  ValidatorHelper.removeValidationError(workflowServerPortTextBoxes.get(workflowServer.getId()));
               }
            }
         }
      }
      return valid;
   }

   public AdminTable getAdminTable() {
      return adminTable;
   }

   public void refreshUI() {
      // A new AdminTable with new columns replaces the old one, and render then builds all rows
      // and widgets again.
      createAdminTable();
      render();
   }

   /**
    * Returns true at the first row whose widgets differ from its model; servers without a row are
    * never compared.
    */
   public boolean hasUnsavedChanges() {
      for (WorkflowServer workflowServer : uiProfile.getProfile().getWorkflowServers()) {
         if (null != workflowServerNameTextBoxes.get(workflowServer.getId())) {
            if (!sameText(workflowServer.getServerName(), workflowServerNameTextBoxes.get(workflowServer.getId()).getValue())
               || !sameText(workflowServer.getServerPort(), workflowServerPortTextBoxes.get(workflowServer.getId()).getValue())
               || workflowServer.isActive() != workflowServerCheckBoxes.get(workflowServer.getId()).getValue().booleanValue()
               || workflowServer.isCancelLogon() != workflowServerCheckBoxesCancel.get(workflowServer.getId()).getValue()
                  .booleanValue()
               || workflowServer.isShowError() != workflowServerCheckBoxesErrors.get(workflowServer.getId()).getValue().booleanValue()) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * A null model value counts as empty text, so a null name matches an empty box; "a" against "a
    * " does not match, since no trimming is done.
    */
   private static boolean sameText(String modelValue, String boxValue) {
      return (modelValue == null ? "" : modelValue).equals(boxValue);
   }

   public void save() {
      for (WorkflowServer server : uiProfile.getProfile().getWorkflowServers()) {
         // The port box stands in for the whole row, since all five maps are filled together;
         // servers without a row keep their model values unchanged.
         if (null != workflowServerPortTextBoxes.get(server.getId())) {
            server.setServerPort(workflowServerPortTextBoxes.get(server.getId()).getValue());
            server.setServerName(workflowServerNameTextBoxes.get(server.getId()).getValue());
            server.setActive(workflowServerCheckBoxes.get(server.getId()).getValue());
            server.setCancelLogon(workflowServerCheckBoxesCancel.get(server.getId()).getValue());
            server.setShowError(workflowServerCheckBoxesErrors.get(server.getId()).getValue());
         }
      }
   }
}
