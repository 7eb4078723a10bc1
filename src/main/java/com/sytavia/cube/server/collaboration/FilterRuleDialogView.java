/*
 * Mutable settings for the filter rule dialog: permission flags, notification defaults, the rule
 * being edited, candidate organisation elements, subject and URL parameters. By default, adding
 * and deleting elements and changing read, search and write states are allowed, while editing
 * descriptors is not. Notifications default to MODIFIED_ONLY with a collapsed panel, and the
 * copy-to-clipboard button is shown. Panel visibility is derived from notificationPanelDisplay,
 * which two setters write.
 */
package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.evITAWeb.api.collaboration.IFilterRuleDialogView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterRuleDialogView implements IFilterRuleDialogView {

  private boolean canAddOrganizationalElements = true;
  private boolean canDeleteOrganizationalElements = true;
  private boolean canEditDesciptors = false;
  private boolean canModifyReadState = true;
  private boolean canModifySearchState = true;
  private boolean canModifyWriteState = true;
  /**
   * Exposed through getDefaultNotificationOption and setDefaultNotificationOption.
   */
  private NotificationOptions notificationOption = NotificationOptions.MODIFIED_ONLY;
  /**
   * Null until setFilterRule is called.
   */
  private IFilterRule filterRule;
  private NotificationPanelDisplayOptions notificationPanelDisplay = NotificationPanelDisplayOptions.COLLAPSED;
  /**
   * Has no setter; the getter returns this list so callers can fill it.
   */
  private List<IOrgaElement> possibleOrgaElements = new ArrayList<IOrgaElement>();
  private boolean showCopyToClipboardButton = true;
  private String subject = null;
  /**
   * Has no setter; callers add parameters through the returned map.
   */
  private Map<String, String> urlParameters = new HashMap<String, String>();


  /**
   * Default constructor.
   */
  public FilterRuleDialogView() {
    super();
  }

  public boolean canAddOrganizationalElements() {
    return this.canAddOrganizationalElements;
  }

  public boolean canDeleteOrganizationalElements() {
    return this.canDeleteOrganizationalElements;
  }

  public boolean canEditDesciptors() {
    return this.canEditDesciptors;
  }

  public boolean canModifyReadState() {
    return this.canModifyReadState;
  }

  public boolean canModifySearchState() {
    return this.canModifySearchState;
  }

  public boolean canModifyWriteState() {
    return this.canModifyWriteState;
  }

  public NotificationOptions getDefaultNotificationOption() {
    return this.notificationOption;
  }

  public IFilterRule getFilterRule() {
    return this.filterRule;
  }

  public NotificationPanelDisplayOptions getNotificationPanelDisplay() {
    return this.notificationPanelDisplay;
  }

  public List<IOrgaElement> getPossibleOrgaElements() {
    return this.possibleOrgaElements;
  }

  public String getSubject() {
    return this.subject;
  }

  public Map<String, String> getUrlParameters() {
    return this.urlParameters;
  }

  /**
   * The three setModify* setters below change the read, search and write permissions that the
   * canModify* getters report.
   */
  public void setCanAddOrganizationalElements(boolean flag) {
    this.canAddOrganizationalElements = flag;
  }

  public void setCanDeleteOrganizationalElements(boolean flag) {
    this.canDeleteOrganizationalElements = flag;
  }

  public void setCanEditDesciptors(boolean flag) {
    this.canEditDesciptors = flag;
  }

  public void setDefaultNotificationOption(NotificationOptions option) {
    this.notificationOption = option;
  }

  public void setFilterRule(IFilterRule rule) {
    this.filterRule = rule;
  }

  public void setModifyReadState(boolean flag) {
    this.canModifyReadState = flag;
  }

  public void setModifySearchState(boolean flag) {
    this.canModifySearchState = flag;
  }

  public void setModifyWriteState(boolean flag) {
    this.canModifyWriteState = flag;
  }

  public void setNotificationPanelDisplay(NotificationPanelDisplayOptions option) {
    this.notificationPanelDisplay = option;
  }

  public void setShowCopyToClipboardButton(boolean show) {
    this.showCopyToClipboardButton = show;
  }

  /**
   * True maps to COLLAPSED rather than any other display option; either call overwrites a value
   * set through setNotificationPanelDisplay.
   */
  public void setShowNotificatonPanel(boolean flag) {
    if (flag) {
      this.notificationPanelDisplay = NotificationPanelDisplayOptions.COLLAPSED;
    } else {
      this.notificationPanelDisplay = NotificationPanelDisplayOptions.NONE;
    }
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public boolean showCopyToClipboardButton() {
    return this.showCopyToClipboardButton;
  }

  /**
   * A null display option counts as hidden; otherwise the enum constant decides.
   */
  public boolean showNotificatonPanel() {
    if (this.notificationPanelDisplay != null) {
      return this.notificationPanelDisplay.showNotificationPanel();
    } else {
      return false;
    }
  }

}
