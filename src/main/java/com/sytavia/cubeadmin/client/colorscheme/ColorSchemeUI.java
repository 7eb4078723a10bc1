/*
 * Manages the list of color schemes: it loads the theme definitions asynchronously, shows one
 * ColorSchemeEntryPanel per entry in a table, and offers a list box for picking the default theme
 * among enabled schemes. New schemes come from a configuration dialog and deletions from each
 * panel's removal hook, and both keep entryList, the table rows and themeDefinitions in step.
 * Saving first asks every entry past the first PREDEFINED_COUNT to build its layout, waits for all
 * of them, then writes each panel's working copy back and re-renders from the server's answer.
 * Unsaved state is reported through isDirty.
 */
package com.sytavia.cubeadmin.client.colorscheme;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SubmitButton;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * All color schemes: checkbox which one is active
 */
public class ColorSchemeUI implements IsDirtyComponent {

  /**
   * Number of leading entries the save handler leaves out of the layout build step.
   */
  public final static int PREDEFINED_COUNT = 2;

  private FlowPanel mainContainer = new FlowPanel();

  /**
   * Null until the load callback runs; adding and removing entries change its entry list directly.
   */
  private ThemeDefinitions themeDefinitions = null;
  private AdminTable mainTable = new AdminTable(Intl.getIntl().adm_themes_control());
  private AdminTable.Column tableColumn = mainTable.getNewColumn(Intl.getIntl().adm_Name(), true);

  /**
   * Same order as the table rows and as the entries written back on save.
   */
  private List<ColorSchemeEntryPanel> entryList = new ArrayList<>();
  private ListBox defaultSchemeListBox = new ListBox();
  /**
   * Set when a saved entry is deleted and cleared after a successful save, so a deletion alone
   * makes the page dirty.
   */
  private boolean hasDeleted;

  public ColorSchemeUI() {
    // The call order sets the layout: add-button row, then scheme table, then properties table.
    initAddEntryLine();
    mainContainer.add(mainTable);
    initDefaultsSettingsLine();

    mainTable.addColumn(tableColumn);
    mainTable.setWidth("100%");
    // The page is filled only once the definitions arrive, so no entry panel exists before
    // themeDefinitions is set.
    ActionBus.getThemeDefinitions(new AdminCallback<ThemeDefinitions>(true) {
      @Override
      public void onSucceeded(ThemeDefinitions result) {
        themeDefinitions = result;
        AdminUIStatusPanel page = AdminCacheOnClient.getDefaultDialog();
        render();

        // The stored default is passed explicitly so it becomes the selection on first render.
        renderDefaultSchemeListbox(themeDefinitions.getDefaultTheme());
        page.setPageTitle(Intl.getIntl().adm_themes_control());
        page.setContent(mainContainer);
        page.addButton(Intl.getIntl().adm_Save(), new ClickHandler() {

          // Shared by all build callbacks of one save and reset to the entry count on each click.
          int count = 0;

          @Override
          public void onClick(ClickEvent event) {
            // Hidden again in the success callback of the save call.
            PleaseWaitOverlay.showPleaseWait(0);

            // take count of entries
            int size = entryList.size();
            count = size;
            // With exactly PREDEFINED_COUNT entries there is nothing to build, so the definitions
            // are saved at once.
            if (count == PREDEFINED_COUNT) {
              /*
                Nothing to build - no entries
               */
              executeSave();
              return;
            }

            // handle all entries to rebuild their layouts
            for (int i = PREDEFINED_COUNT; i < size; i++) {
              // Each callback decrements the shared count and the save runs when it is back at
              // PREDEFINED_COUNT. Example: with 5 entries count starts at 5, the callbacks for
              // indexes 2, 3 and 4 bring it to 4, 3 and 2, and the last of them to arrive saves.
              entryList.get(i).handleSaveAndBuildLayout(() -> {
                count--;
                if (count == PREDEFINED_COUNT) {
                  executeSave();
                }
              });
            }
          }

          private void executeSave() {
            // The entry list is rebuilt from the panels in panel order, so edits, new entries and
            // deletions are all reflected.
            themeDefinitions.getEntries().clear();
            List<String> layoutsToReBuild = new ArrayList<>();
            for (ColorSchemeEntryPanel entryPanel : entryList) {
              themeDefinitions.getEntries().add(entryPanel.getModifiedThemeDefinition());
              // Ids of new or changed entries are passed to the save call as the layouts to
              // rebuild.
              if (entryPanel.isModified()) {
                layoutsToReBuild.add(entryPanel.getModifiedThemeDefinition().getId());
              }
            }
            themeDefinitions.setDefaultTheme(defaultSchemeListBox.getSelectedValue());
            ActionBus.saveThemeDefinitions(themeDefinitions, layoutsToReBuild, new AdminCallback<ThemeDefinitions>() {

              @Override
              public void onSucceeded(ThemeDefinitions result) {
                // Replacing the definitions and re-rendering creates fresh, not-new panels built
                // from the saved state.
                themeDefinitions = result;
                hasDeleted = false;
                AdminCacheOnClient.getDefaultDialog().setStatusWithDateReplace(Intl.getIntl().adm_themes_saved());
                render();
                PleaseWaitOverlay.hidePleaseWait();
              }
            });
          }

        });
      }
    });
  }

  private void initAddEntryLine() {
    HorizontalPanel row1 = new HorizontalPanelRTLCompatible();
    row1.setWidth("100%");
    addNewEntriesPanel(row1);
    mainContainer.add(row1);
  }

  private void initDefaultsSettingsLine() {
    AdminTable table = new AdminTable(Intl.getIntl().adm_Properties(), false);
    table.addStyleName("top-space2");
    // The column header is hidden below; the two columns only hold a label and the default-scheme
    // list box.
    AdminTable.Column column1 = table.getNewColumn("name", false);
    table.addPropertyStyleOnTable();

    AdminTable.Column column2 = table.getNewColumn("value", false);

    table.addColumn(column1);
    table.addColumn(column2);
    AdminTable.Row row1 = table.createRow();

    table.addRow(row1);

    row1.put(column1, table.getNewCell(new Label(Intl.getIntl().adm_default_selection()), Intl.getIntl().adm_default_selection()));
    row1.put(column2, table.getNewCell(defaultSchemeListBox, ""));
    table.setColumnHeaderVisible(false);
    table.renderRows();
    mainContainer.add(table);
  }

  /**
   * Returns false and shows an info message when the name is null or empty, or when another
   * entry's original id or name matches ignoring case. The original marks the entry being edited
   * so it is not compared with itself; new entries pass null and are compared with all. Example:
   * renaming "Ocean" to "ocean" passes, but renaming another entry to "OCEAN" fails.
   */
  protected boolean checkIfIdOrNameAlreadyExist(IThemeDefinitionAutoBean original, IThemeDefinitionAutoBean current) {
    String id = current.getId();
    String name = current.getName();

    if (name == null || name.isEmpty()) {
      ExceptionDialog.showInfo(Intl.getIntl().adm_theme_name_empty());
      return false;
    }

    for (ColorSchemeEntryPanel entryPanel : entryList) {
      // skip the entry that is being edited
      if (original != null && entryPanel.getOriginalThemeDefinition().equals(original)) {
        continue;
      }
      // Comparisons use originals, so unsaved renames in other panels are not considered.
      if (entryPanel.getOriginalThemeDefinition().getId().equalsIgnoreCase(id)
              || entryPanel.getOriginalThemeDefinition().getName().equalsIgnoreCase(name)) {
        ExceptionDialog.showInfo(Intl.getIntl().adm_theme_already_exist());
        return false;
      }
    }
    return true;
  }

  private void addNewEntriesPanel(HorizontalPanel container) {
    SubmitButton addNewValueButton = new SubmitButton();
    ClickHandler gotoColorDefinition = (ClickEvent event) -> {
      // The dialog starts from an empty ThemeDefinition; only a valid result creates a panel.
      ColorSchemeConfigurationDialog colorSchemeDialog = new ColorSchemeConfigurationDialog(new ThemeDefinition(), Intl.getIntl().adm_new_design()) {

        @Override
        public boolean checkInput(IThemeDefinitionAutoBean current) {
          return checkIfIdOrNameAlreadyExist(null, current);
        }

        @Override
        public void onValidOK(IThemeDefinitionAutoBean current) {
          // New panels are flagged new, so they count as modified until saved and deleting them
          // does not set hasDeleted.
          ColorSchemeEntryPanel newEntry = new ColorSchemeEntryPanel(current, ColorSchemeUI.this, true) {

            @Override
            protected void onEntryRemoved() {
              ColorSchemeUI.this.onEntryRemoved(this);
            }

          };
          addItemInRow(newEntry);
          mainTable.renderRows();
          // Added to themeDefinitions as well; removal looks entries up there by id.
          themeDefinitions.getEntries().add(current);
          renderDefaultSchemeListbox(null);
        }

        @Override
        protected String generateId(String id, String name, String previousId) {
          // Passing true means a new entry with an unusable id always gets a generated themeN id.
          return ColorSchemeUI.this.generateId(id, name, previousId, true);
        }

      };
      colorSchemeDialog.show();
    };

    addNewValueButton.addClickHandler(gotoColorDefinition);

    addNewValueButton.setText(Intl.getIntl().adm_new_design());
    addNewValueButton.addStyleName("nowrap bottom-space");
    container.add(addNewValueButton);
    container.setCellHorizontalAlignment(addNewValueButton, HorizontalPanel.ALIGN_RIGHT);
    container.setCellWidth(addNewValueButton, "100%");

  }

  /**
   * Lowercases the id and strips non-word characters; a non-empty result is returned, e.g. "My
   * Theme!" gives "mytheme". If empty, an edited entry whose name also sanitizes to empty keeps
   * dummyId; otherwise the first themeN from theme1 to theme99 not used by any entry is chosen,
   * e.g. theme2 when only theme1 exists. If all are taken the loop ends with theme99.
   */
  protected String generateId(String id, String name, String dummyId, boolean newEntry) {
    String result = removeInvalidChars(id);
    if (result.isEmpty()) {
      if (!newEntry) {
        // if edit mode (existing) and sanitized name is empty, return dummy id
        String sanitizedName = removeInvalidChars(name);
        if (sanitizedName.isEmpty()) {
          return dummyId;
        }
      }

      // find the first unused themeN id
      for (int i = 1; i < 100; i++) {
        result = "theme" + i;
        if (!hasId(result)) {
          break;
        }
      }

    }
    return result;
  }

  private String removeInvalidChars(String str) {
    str = str.toLowerCase();
    // \W matches anything other than ASCII letters, digits and underscore.
    return str.replaceAll("\\W+", "");
  }

  /**
   * Checks original ids ignoring case, so ids present only in unsaved working copies are not
   * counted.
   */
  private boolean hasId(String id) {
    for (ColorSchemeEntryPanel entryPanel : entryList) {
      if (entryPanel.getOriginalThemeDefinition().getId().equalsIgnoreCase(id)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Appends to both entryList and the table; callers call renderRows afterwards.
   */
  public void addItemInRow(ColorSchemeEntryPanel newEntry) {
    entryList.add(newEntry);
    AdminTable.Row row1 = mainTable.createRow();

    AdminTable.Cell cell = mainTable.getNewCell(newEntry, newEntry.getOriginalThemeDefinition().getName());

    row1.put(tableColumn, cell);
    mainTable.addRow(row1);
  }

  private void onEntryRemoved(ColorSchemeEntryPanel newEntry) {
    // removed entry
    if (!newEntry.isNew()) {
      hasDeleted = true;
    }
    IThemeDefinitionAutoBean themeDefinition = newEntry.getOriginalThemeDefinition();

    int idx = entryList.indexOf(newEntry);
    // The table row index is the list index plus one; if the panel is not in the list, indexOf
    // gives -1, idx becomes 0 and the check below skips the removal.
    idx++;

    if (idx > 0 && idx < mainTable.getRowCount()) {
      mainTable.removeRow(idx);
    }
    // Looked up by the original id, so an id changed only in the working copy still matches.
    IThemeDefinitionAutoBean entry = themeDefinitions.getEntryById(themeDefinition.getId());
    if (entry != null) {
      themeDefinitions.getEntries().remove(entry);
    }
    // The remaining panels are put back as they are, so their unsaved edits and new state stay.
    List<ColorSchemeEntryPanel> remaining = new ArrayList<>(entryList);
    remaining.remove(newEntry);
    mainTable.clearRows();
    entryList.clear();
    // addItemInRow re-adds each panel to entryList too, which is why the list was cleared first.
    remaining.forEach(this::addItemInRow);
    mainTable.renderRows();
    renderDefaultSchemeListbox(null);
  }

  /**
   * A non-empty argument selects that id; otherwise the current selection is kept across the
   * rebuild. Only entries whose original definition is enabled are listed, in entryList order,
   * with localized names for built-in ids.
   */
  protected void renderDefaultSchemeListbox(String defaultTheme) {
    String lastSelected;
    if (defaultTheme != null && !defaultTheme.isEmpty()) {
      lastSelected = defaultTheme;
    } else {
      lastSelected = defaultSchemeListBox.getSelectedValue();
    }
    defaultSchemeListBox.clear();
    for (int i = 0; i < entryList.size(); i++) {
      IThemeDefinitionAutoBean theme = entryList.get(i).getOriginalThemeDefinition();
      if (theme.isEnabled()) {
        defaultSchemeListBox.addItem(ColorSchemeEntryPanel.getDefaultNameForDisplay(theme.getId(), theme.getName()), theme.getId());
        if (theme.getId().equals(lastSelected)) {
          defaultSchemeListBox.setSelectedIndex(defaultSchemeListBox.getItemCount() - 1);
        }
      }
    }

    if (defaultSchemeListBox.getItemCount() == 0) {
      // add at least one theme id if no enabled themes.
      defaultSchemeListBox.addItem(ColorSchemeEntryPanel.getDefaultNameForDisplay("defaultblack", "defaultblack"), "defaultblack");
    }
  }

  /**
   * Discards all panels and builds new, not-new ones from the current definitions, so any unsaved
   * panel edits are lost.
   */
  private void render() {
    mainTable.clearRows();
    entryList.clear();

    for (IThemeDefinitionAutoBean themeDefinition : themeDefinitions.getEntries()) {
      // The anonymous subclass routes the panel's confirmed deletion to onEntryRemoved here.
      addItemInRow(new ColorSchemeEntryPanel(themeDefinition, this, false) {

        @Override
        protected void onEntryRemoved() {
          ColorSchemeUI.this.onEntryRemoved(this);
        }
      });
    }
    mainTable.renderRows();
    renderDefaultSchemeListbox(null);
  }

  ThemeDefinitions getThemeDefinitions() {
    return themeDefinitions;
  }

  @Override
  public boolean isDirty() {
    // Deleting a saved entry, or any new or changed panel, makes the page dirty.
    if (hasDeleted) {
      return true;
    }
    if (entryList != null && !entryList.isEmpty()) {
      for (ColorSchemeEntryPanel entryPanel : entryList) {
        if (entryPanel.isModified()) {
          return true;
        }
      }
    }
    return false;
  }
}
