/*
 * Edits a DynamicNodeProperties object in a dialog. The constructor copies the object's name, date
 * bounds, open-ended flags, hit counts, search duration and date-range option into the inherited
 * controls. show() builds the layout for whichever node was passed to setNode. save() checks the
 * input and writes it back into the same object, returning false as soon as a check fails. Some
 * steps run only when MainEntryPoint.isSedna is true for the subsession: the From/To checkboxes, a
 * zero minimum for maximum hits, the maximum-hits check and the open-date flags. The two "to
 * today" radio buttons exclude each other and disable the date controls while one is selected.
 */
package com.sytavia.cube.client.recordsmanager.dialogs;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

public class AddDynamicNodeDialog extends SearchFilterPreferencesDialog {

  /**
   * The object passed to the constructor. save() writes into it in place, one step at a time, so
   * if the maximum-hits check fails after the name is set, the new name is already stored.
   */
  private DynamicNodeProperties properties;
  /**
   * Stays null until setNode is called. show() uses its type to decide which optional sections to
   * add, and with null it adds only the rename and range sections.
   */
  private TreeNode node = null;

  public AddDynamicNodeDialog(DynamicNodeProperties properties, String asubSessionName) {
    // Uses the register-settings text as the default caption.
    this(properties, asubSessionName, Intl.getIntl().TXT_REGISTER_SETTINGS());
  }

  public AddDynamicNodeDialog(DynamicNodeProperties properties, String asubSessionName, String caption) {
    super();
    this.properties = properties;
    // The user's date pattern for this subsession is used both to display From/To here and to
    // parse them in save(), so the text round-trips in one format. It must exist before the two
    // DateControls are created, because they take it.
    userDTF = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(asubSessionName).getDateFormat());
    tmpFrom = new DateControl(userDTF);
    tmpTo = new DateControl(userDTF);
    this.subSessionName = asubSessionName;
    showRenaming = true;

    setCaption(caption);

    tmpFrom.getTimeBox().setText(userDTF.format(properties.getFrom()));
    tmpTo.getTimeBox().setText(userDTF.format(properties.getTo()));
    if (MainEntryPoint.isSedna(subSessionName)) {
      // A checked box means the bound is closed, so it stores the inverse of the "open" flag.
      tmpSearchFromCheckbox.setValue(!properties.isStartDateOpen());
      tmpFrom.setEnabled(this.isTmpSearchFromCheckboxSelected());
      // Keeps the From control and both "to today" options enabled only while a start date is in
      // use.
      tmpSearchFromCheckbox.addClickHandler((ClickEvent event) -> {
          tmpFrom.setEnabled(isTmpSearchFromCheckboxSelected());
          moveToTodayDateRadioButton.setEnabled(isTmpSearchFromCheckboxSelected());
          expandToTodaysDateRadioButton.setEnabled(isTmpSearchFromCheckboxSelected());
      });
      tmpSearchToCheckbox.setValue(!properties.isEndDateOpen());
      tmpTo.setEnabled(this.isTmpSearchToCheckboxSelected());
      tmpSearchToCheckbox.addClickHandler((ClickEvent event) -> tmpTo.setEnabled(isTmpSearchToCheckboxSelected()));

      moveToTodayDateRadioButton.setEnabled(isTmpSearchFromCheckboxSelected());
      expandToTodaysDateRadioButton.setEnabled(isTmpSearchFromCheckboxSelected());
    }
    tmpMaximumHitsBox.setText(String.valueOf(properties.getMaximumHits()));
    tmpMaximumHitsBox.setMaxNumber(properties.getUserMaxHits());
    // In Sedna, a user limit of 0 allows a minimum of 0, and save() also treats a limit of 0 as no
    // upper bound. In every other case the minimum is 1.
    if (MainEntryPoint.isSedna(subSessionName) && properties.getUserMaxHits() == 0) {
      tmpMaximumHitsBox.setMinNumber(0);
    } else {
      tmpMaximumHitsBox.setMinNumber(1);
    }
    tmpUnitBox.addItem(Intl.getIntl().TXT_SEKUNDEN());
    tmpUnitBox.addItem(Intl.getIntl().TXT_MINUTES());
    // The duration is stored in seconds and shown in minutes when it divides evenly. For example,
    // 120 shows "2" with minutes selected, while 90 shows "90" in seconds. The minutes entry is
    // found by its text, and if it is missing the value stays in seconds.
    long duration = properties.getMaxDuration();
    if (duration % 60 == 0) {
      for (int i = 0; i < tmpUnitBox.getItemCount(); i++) {
        if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(i))) {
          tmpUnitBox.setSelectedIndex(i);
          duration = duration / 60;
          break;
        }
      }
    }
    this.tmpSearchTimeTextBox.setText(String.valueOf(duration));
    this.tmpLimitBox.setText(String.valueOf(properties.getHitLimit()));

    // The handlers are registered before the values below are set. Those setValue calls do not
    // fire events, so the constructor calls setSearchOptionsEnabled itself.
    moveToTodayDateRadioButton.addValueChangeHandler(this::onSearchOptionMoveToValueChange);
    expandToTodaysDateRadioButton.addValueChangeHandler(this::onSearchOptionExpandToValueChange);

    // Option 2 means move to today and 3 means expand to today. Any other value is shown with
    // neither selected, and save() then writes it back as 1.
    if (properties.getDateRangeOption() == 2) {
      moveToTodayDateRadioButton.setValue(true);
      expandToTodaysDateRadioButton.setValue(false);
      setSearchOptionsEnabled(false);
    } else if (properties.getDateRangeOption() == 3) {
      expandToTodaysDateRadioButton.setValue(true);
      moveToTodayDateRadioButton.setValue(false);
      setSearchOptionsEnabled(false);
    } else {
      setSearchOptionsEnabled(true);
      // setSearchOptionsEnabled(true) has just enabled both date controls, so each one is
      // restricted again to the state of its checkbox.
      if (MainEntryPoint.isSedna(subSessionName)) {
        tmpFrom.setEnabled(isTmpSearchFromCheckboxSelected());
        tmpTo.setEnabled(isTmpSearchToCheckboxSelected());
      }
    }

    nameTextBox.setText(properties.getName());

    initializeFlexTable();
  }
  
  private void onSearchOptionMoveToValueChange(ValueChangeEvent<Boolean> event) {
    // Unchecks the other option so that at most one is selected. A setValue like this fires no
    // event, so the other handler does not run.
    expandToTodaysDateRadioButton.setValue(false);
    onSearchOptionValueChange(event);
  }

  private void onSearchOptionExpandToValueChange(ValueChangeEvent<Boolean> event) {
    moveToTodayDateRadioButton.setValue(false);
    onSearchOptionValueChange(event);
  }

  private void onSearchOptionValueChange(ValueChangeEvent<Boolean> event) {
    // A selected option (true) disables the date controls, and false enables them again.
    setSearchOptionsEnabled(!Boolean.TRUE.equals(event.getValue()));
  }

  /**
   * Switches both checkboxes and both date controls together without looking at the checkbox
   * state. A caller that enables them must reapply the per-checkbox state itself, as the
   * constructor does.
   */
  public void setSearchOptionsEnabled(boolean enabled) {
    tmpSearchFromCheckbox.setEnabled(enabled);
    tmpFrom.setEnabled(enabled);
    tmpTo.setEnabled(enabled);
    tmpSearchToCheckbox.setEnabled(enabled);
  }

  @Override
  protected void handleOnShow() {
  }

  @Override
  public void show() {
    // Clears and rebuilds the content on every show, so the sections match the current node.
    clear();
    VerticalPanel panel = new VerticalPanel();
    addRenameFavorite();
    setTestingForDateFromAndDateTo();
    addSearchRangeFilterPanel(true);
    // A RecordNode gets the search-time section only when it is a local dynamic document node, but
    // it always gets max hits. A CubeDirectoryDynamicNode gets both.
    if (node instanceof RecordNode) {
      if (RecordNode.isLocalDynamicDocumentNode((RecordNode) node)) {
        addSearchTime();
      }
      addMaxHits();
    } else if (node instanceof CubeDirectoryDynamicNode) {
      addSearchTime();
      addMaxHits();
    }
    panel.add(flexTable);

    this.getWorkPanel().add(panel);
    super.show();
  }

  @Override
  public boolean save() {
    // The checks run in this order, and a failure returns before anything is written to
    // properties.
    if (!this.validateNames()) {
      return false;
    }
    
    if (!this.validateDates()) {
      return false;
    }
    
    if (!this.validateDuration()) {
      return false;
    }

    if (!this.validateLimit()) {
      return false;
    }

    String text = this.nameTextBox.getText();
    properties.setName(text);
    // When the entry exceeds a nonzero user limit, the code throws NumberFormatException so it
    // shares the message shown for unparsable text. With a limit of 500, 600 is rejected, and with
    // a limit of 0 any integer is accepted.
    if (MainEntryPoint.isSedna(subSessionName)) {
      int userMaxHits = properties.getUserMaxHits();
      try {
        int maxHits = Integer.parseInt(this.tmpMaximumHitsBox.getText());
        if (userMaxHits < maxHits && userMaxHits != 0) {
          throw new NumberFormatException();
        }
        properties.setMaximumHits(maxHits);
      } catch (NumberFormatException x) {
        ExceptionDialog.showError(MessageFormat.format(Intl.getIntl().ERR_MAX_USER_HITS_COUNT(), userMaxHits)).addCloseHandler(event -> {
            tmpMaximumHitsBox.selectAll();
            tmpMaximumHitsBox.setFocus(true);
        });
        return false;
      }
    }

    String fromText = this.tmpFrom.getTimeBox().getText();
    String toText = this.tmpTo.getTimeBox().getText();

    boolean tmpSearchFromCheckboxSelected = this.isTmpSearchFromCheckboxSelected();
    boolean tmpSearchToCheckboxSelected = this.isTmpSearchToCheckboxSelected();

    // A date is parsed and stored only while its checkbox is selected, and otherwise the stored
    // date is kept.
    if (tmpSearchFromCheckboxSelected) {
      Date date = userDTF.parse(fromText);
      properties.setFrom(date);
    }
    if (tmpSearchToCheckboxSelected) {
      Date date = userDTF.parse(toText);
      properties.setTo(date);
    }
    if (MainEntryPoint.isSedna(subSessionName)) {    
      properties.setStartDateOpen(!tmpSearchFromCheckboxSelected);
      properties.setEndDateOpen(!tmpSearchToCheckboxSelected);
    }
    properties.setHitLimit(Long.parseLong(this.tmpLimitBox.getText()));
    // Converts back to seconds when minutes are selected, so "2" becomes 120. While the box is
    // disabled the stored duration is left unchanged.
    if (tmpSearchTimeTextBox.isEnabled()) {
      long duration = properties.getMaxDuration();
      try {
        duration = Integer.parseInt(tmpSearchTimeTextBox.getText());
        if (Intl.getIntl().TXT_MINUTES().equals(tmpUnitBox.getItemText(this.tmpUnitBox.getSelectedIndex()))) {
          duration = 60 * duration;
        }

      } catch (NumberFormatException x) {
        ExceptionDialog.showError(Intl.getIntl().ERR_WRONG_FORMAT_MAXTIME()).addCloseHandler(event -> {
            tmpSearchTimeTextBox.selectAll();
            tmpSearchTimeTextBox.setFocus(true);
        });
        return false;
      }

      properties.setMaxDuration(duration);
    }

    // Turns the radio state back into the option code read in the constructor.
    if (Boolean.TRUE.equals(moveToTodayDateRadioButton.getValue())) {
      properties.setDateRangeOption(2);
    } else if (Boolean.TRUE.equals(expandToTodaysDateRadioButton.getValue())) {
      properties.setDateRangeOption(3);
    } else {
      properties.setDateRangeOption(1);
    }
    return true;
  }

  /**
   * Must be called before show() to take effect on the layout. A RecordNode also turns off the
   * maximum-hits box, and the flag is only ever set to false here.
   */
  public void setNode(TreeNode node) {
    this.node = node;    
    if(node instanceof RecordNode){
      this.showMaximumHitsBox=false;
    }
  }
}
