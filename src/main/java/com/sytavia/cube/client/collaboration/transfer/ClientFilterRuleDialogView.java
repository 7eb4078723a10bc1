/*
 * Carries what the client needs to show and edit a filter rule: the rule itself, an optional
 * scripting action and subject, which editing controls are allowed, notification defaults,
 * candidate organization element ids and URL parameters. All values are plain fields with getters
 * and setters, and nothing is computed. Every permission flag defaults to true except descriptor
 * editing, so an unchanged instance allows everything but editing descriptors.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transfer Objekt, um dem Client die nötigen Informationen zum Anzeigen und Bearbeiten
 * einer Filterregel zu übermitteln.
 */
public class ClientFilterRuleDialogView
    implements IsCubeSerializable {

  private static final long serialVersionUID = 4750666499660343853L;

  private boolean showCopyToClipboardButton = true;

  /**
   * The only permission that starts false.
   */
  private boolean canEditDesciptors = false;

  private boolean canModifyReadState = true;

  private boolean canModifySearchState = true;

  private boolean canModifyWriteState = true;

  private boolean canDeleteOrganizationalElements = true;

  private boolean canAddOrganizationalElements = true;

  private ScriptingActionObject scriptingAction;

  private ClientFilterRule filterRule;

  /**
   * Stays null unless a subject is set.
   */
  private String subject = null;

  /**
   * Defaults to notifying only on modification, and to a collapsed panel, which
   * showNotificationPanel still counts as shown because its value is not that of NONE.
   */
  private ClientNotificationOptions notificationOption = ClientNotificationOptions.MODIFIED_ONLY;
  private ClientNotificationPanelDisplayOptions notificationPanelDisplayOption = ClientNotificationPanelDisplayOptions.COLLAPSED;

  /**
   * Created empty and never replaced. There is no setter, so callers fill the list returned by
   * getPossibleOrgaElementIds directly.
   */
  private List<String> possibleOrgaElementIds = new ArrayList<String>();

  /**
   * Like the id list, created empty with no setter. Entries go into the map returned by
   * getUrlParameters.
   */
  private Map<String, String> urlParameters = new HashMap<String, String>();

  public boolean canAddOrganizationalElements() {
    return canAddOrganizationalElements;
  }

  public boolean canDeleteOrganizationalElements() {
    return canDeleteOrganizationalElements;
  }

  public boolean canEditDesciptors() {
    return canEditDesciptors;
  }

  public boolean canModifyReadState() {
    return canModifyReadState;
  }

  public boolean canModifySearchState() {
    return canModifySearchState;
  }

  public boolean canModifyWriteState() {
    return canModifyWriteState;
  }

  /**
   * Returns the notificationOption field. The getter and setter carry a Default prefix that the
   * field lacks.
   */
  public ClientNotificationOptions getDefaultNotificationOption() {
    return notificationOption;
  }

  public ClientFilterRule getFilterRule() {
    return filterRule;
  }

  public ScriptingActionObject getScriptingAction() {
    return scriptingAction;
  }

  public String getSubject() {
    return subject;
  }

  public Map<String, String> getUrlParameters() {
    return urlParameters;
  }

  public void setCanAddOrganizationalElements(boolean canAddOrganizationalElements) {
    this.canAddOrganizationalElements = canAddOrganizationalElements;
  }

  public void setCanDeleteOrganizationalElements(boolean canDeleteOrganizationalElements) {
    this.canDeleteOrganizationalElements = canDeleteOrganizationalElements;
  }

  public void setCanEditDesciptors(boolean canEditDesciptors) {
    this.canEditDesciptors = canEditDesciptors;
  }

  public void setDefaultNotificationOption(ClientNotificationOptions notificationOption) {
    this.notificationOption = notificationOption;
  }

  public void setFilterRule(ClientFilterRule filterRule) {
    this.filterRule = filterRule;
  }

  /**
   * The read, search and write setters drop the can prefix used by their fields and getters, for
   * example setModifyReadState pairs with canModifyReadState.
   */
  public void setModifyReadState(boolean canModifyReadState) {
    this.canModifyReadState = canModifyReadState;
  }

  public void setModifySearchState(boolean canModifySearchState) {
    this.canModifySearchState = canModifySearchState;
  }

  public void setModifyWriteState(boolean canModifyWriteState) {
    this.canModifyWriteState = canModifyWriteState;
  }

  public void setScriptingAction(ScriptingActionObject scriptingAction) {
    this.scriptingAction = scriptingAction;
  }

  public void setShowCopyToClipboardButton(boolean showCopyToClipboardButton) {
    this.showCopyToClipboardButton = showCopyToClipboardButton;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public boolean showCopyToClipboardButton() {
    return showCopyToClipboardButton;
  }

  public List<String> getPossibleOrgaElementIds() {
    return possibleOrgaElementIds;
  }

  /**
   * Returns behavior of notification panel
   * @return behavior of notification panel
   */
  public ClientNotificationPanelDisplayOptions getNotificationPanelDisplayOption() {
    return notificationPanelDisplayOption;
  }

  /**
   * Sets behavior of notification panel
   * @param notificationPanelDisplayOption behavior of notification panel
   */
  public void setNotificationPanelDisplayOption(ClientNotificationPanelDisplayOptions notificationPanelDisplayOption) {
    this.notificationPanelDisplayOption = notificationPanelDisplayOption;
  }

}
