package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.security.IFilterOperator;
import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.blueline.security.IFilterRuleEntry;
import com.sytavia.blueline.security.IFilterRuleType;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.blueline.security.ReadAccessRuleUsage;
import com.sytavia.blueline.security.WriteAccessRuleUsage;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleDialogView;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleSaveReturnObject;
import com.sytavia.cube.client.collaboration.transfer.ClientNotificationOptions;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterOperator;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleEntry;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRules;
import com.sytavia.cube.client.filterrules.transfer.FilterRuleTypeRights;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.collaboration.IFilterRuleDialogView;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class FilterRuleHelper {

  private static final Logger LOG = Logger.getLogger(FilterRuleHelper.class);
  private FilterRuleHelper() {
    // Private constructor to prevent instantiation since all methods are static utility functions
  }

  /**
   * Tests if the filterRuleType is usable for the document.
   *
   * @param informationObject    the informationObject which should be checked.
   * @param filterRuleType       the filterRuleType which should be checked.
   * @param logInfoStringBuilder Builder collecting all logging information.
   *
   * @return True if all descriptors and the database of the filterRuleType are available.
   */
  public static boolean canUseFilterRuleType(IInformationObject informationObject, IFilterRuleType filterRuleType, StringBuilder logInfoStringBuilder) {
    // Log text is built only at debug level, so the builder stays empty otherwise.
    if (LOG.isDebugEnabled()) {
      logInfoStringBuilder.append("\n#-------- CheckFilterRuleTypeUsage --------");
      logInfoStringBuilder.append("\n# FilterRuleType: ").append(filterRuleType.getName()).append(" informationObjectId: ").append(informationObject.getID());
    }
    // The database check runs only if all descriptors are present; the first failure decides the
    // result.
    boolean canUseFilterRuleType = isDescriptorsSetAvailable(informationObject, filterRuleType, logInfoStringBuilder);
    if (canUseFilterRuleType) {
      canUseFilterRuleType = isDatabaseAvailable(informationObject, filterRuleType, logInfoStringBuilder);
    }
    if (LOG.isDebugEnabled()) {
      logInfoStringBuilder.append("\n# FilterRuleType is available: " + canUseFilterRuleType);
      logInfoStringBuilder.append("\n#-----------------------------------------");
    }
    return canUseFilterRuleType;
  }

  public static IFilterRule changeExistingFilterRuleWithClientValue(WebSession webSession, ISession hibernateSession, IFilterRuleType serverFilterRuleType,
      ClientFilterRule clientFilterRule) {
    // Edits a modifiable copy of the stored rule, so the stored rule stays unchanged until commit.
    // saveFilterRule relies on this when it compares the old rule with the edited one.
    IFilterRule serverFilterRule = serverFilterRuleType.getFilterRuleByID(clientFilterRule.getId()).getModifiableCopy(hibernateSession);

    for (ClientFilterRuleEntry clientFilterRuleEntry : clientFilterRule.getFilterRuleEntrys()) {
      // Only entries that already exist are updated; the client cannot add or remove entries on a
      // persistent rule here. An entry ID unknown to the rule yields whatever
      // getFilterRuleEntryByID returns and is then dereferenced.
      IFilterRuleEntry serverFilterRuleEntry = serverFilterRule.getFilterRuleEntryByID(clientFilterRuleEntry.getId());
      serverFilterRuleEntry.setOperator(getServerOperator(clientFilterRuleEntry.getOperator()));
      // A LinkedHashSet keeps the client's value order and drops duplicate values.
      serverFilterRuleEntry.setValues(new LinkedHashSet<>(clientFilterRuleEntry.getValues()));
    }
    fillFilterRule(webSession, hibernateSession, clientFilterRule, serverFilterRule);
    return serverFilterRule;
  }

  public static ClientFilterRuleType createClientFilterRuleType(WebSession webSession, IFilterRuleType filterRuleType, List<IFilterRule> filterRuleList) {
    ISession hibernateSession = webSession.getDMSSession().getSession();
    ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();

    ClientFilterRuleType clientFilterRuleType = new ClientFilterRuleType();
    clientFilterRuleType.setName(filterRuleType.getName());
    clientFilterRuleType.setId(filterRuleType.getID());

    // Regular and internal descriptors share one map keyed by descriptor ID, so an internal
    // descriptor with the same ID would replace the display string.
    for (IDescriptor descriptor : filterRuleType.getDescriptors()) {
      clientFilterRuleType.getDescriptors().put(descriptor.getId(), descriptor.getDisplayString(hibernateSession));
    }
    for (IDescriptor descriptor : filterRuleType.getInternalDescriptors()) {
      clientFilterRuleType.getDescriptors().put(descriptor.getId(), descriptor.getDisplayString(hibernateSession));
    }
    for (IDatabase iDatabase : filterRuleType.getApplyingDatabases()) {
      clientFilterRuleType.getDatabaseNames().add(iDatabase.getDisplayName());
    }
    // Database names are sorted through SortingHelper with the web session.
    SortingHelper.sort(clientFilterRuleType.getDatabaseNames(), webSession);

    ClientFilterRules clientFilterRules = new ClientFilterRules();
    for (IFilterRule iFilterRule : filterRuleList) {
      clientFilterRules.getFilterRules().add(FilterRuleHelper.getClientFilterRule(webSession, iFilterRule));
    }
    clientFilterRuleType.setFilterRules(clientFilterRules);
    fillFilterRuleTypeRights(clientFilterRuleType.getRights(), hibernateSession, securityManager, filterRuleType);

    return clientFilterRuleType;
  }

  public static IFilterRule createNewFilterRuleWithClientValue(WebSession webSession, ISession hibernateSession, IFilterRuleType serverFilterRuleType,
      ClientFilterRule clientFilterRule) {
    IFilterRule serverFilterRule = hibernateSession.getFilterRuleService().createFilterRule(serverFilterRuleType, clientFilterRule.getSortingNumber(), clientFilterRule.isCutElement());
    for (ClientFilterRuleEntry clientFilterRuleEntry : clientFilterRule.getFilterRuleEntrys()) {
      // The descriptor ID is looked up among the regular descriptors first and then among the
      // internal ones, matching the two lists the type exposes.
      IDescriptor descriptor = webSession.getDMSSession().getDocumentServer().getDescriptor(clientFilterRuleEntry.getDescriptorId(), hibernateSession);
      if (descriptor == null) {
        descriptor = webSession.getDMSSession().getDocumentServer().getInternalDescriptor(hibernateSession, clientFilterRuleEntry.getDescriptorId());
      }
      serverFilterRule.addRuleEntry(descriptor, getServerOperator(clientFilterRuleEntry.getOperator()), new LinkedHashSet<>(clientFilterRuleEntry.getValues()));
    }
    fillFilterRule(webSession, hibernateSession, clientFilterRule, serverFilterRule);
    return serverFilterRule;
  }

  public static void fillFilterRule(WebSession webSession, ISession hibernateSession, ClientFilterRule clientFilterRule, IFilterRule serverFilterRule) {
    List<IOrgaElement> serverPossibleOrgaElements = new ArrayList<IOrgaElement>();
    for (OrganizationalElement clientOrgaElement : clientFilterRule.getReadPermittedOrgaElements()) {
      // Each client element is resolved to its server counterpart. The result is added as is, so
      // an element that cannot be found is added unchecked.
      serverPossibleOrgaElements.add(BluelineHelper.findOrgaElementByID(webSession.getDMSSession().getDocumentServer(), hibernateSession, clientOrgaElement));
    }
    List<IOrgaElement> serverSearchPossibleOrgaElements = new ArrayList<IOrgaElement>();
    for (OrganizationalElement clientOrgaElement : clientFilterRule.getSearchPermittedOrgaElements()) {
      serverSearchPossibleOrgaElements.add(BluelineHelper.findOrgaElementByID(webSession.getDMSSession().getDocumentServer(), hibernateSession, clientOrgaElement));
    }
    List<IOrgaElement> serverWritePossibleOrgaElements = new ArrayList<IOrgaElement>();
    for (OrganizationalElement clientOrgaElement : clientFilterRule.getWritePermittedOrgaElements()) {
      serverWritePossibleOrgaElements.add(BluelineHelper.findOrgaElementByID(webSession.getDMSSession().getDocumentServer(), hibernateSession, clientOrgaElement));
    }

    //Remove existing read orga elements if the items don't exist in rule anymore
    for (IOrgaElement readOrgaElement : serverFilterRule.getReadPermittedOrgaElements()) {
      // Reconciles the stored read set with the client list. Elements present on both sides are
      // removed from the local list, so what remains afterwards is exactly what must be added.
      // Without that removal, existing elements would be added a second time. contains relies on
      // IOrgaElement equality.
      if (!serverPossibleOrgaElements.contains(readOrgaElement)) {
        serverFilterRule.removeReadPermittedOrgaElement(readOrgaElement);
      } else {
        serverPossibleOrgaElements.remove(readOrgaElement);
      }
    }
    //Add new read orga elements
    for (IOrgaElement readOrgaElement : serverPossibleOrgaElements) {
      serverFilterRule.addReadPermittedOrgaElement(readOrgaElement);
    }

    //Remove existing search orga elements if the items don't exist in rule anymore
    for (IOrgaElement readOrgaElement : serverFilterRule.getSearchPermittedOrgaElements()) {
      if (!serverSearchPossibleOrgaElements.contains(readOrgaElement)) {
        serverFilterRule.removeSearchPermittedOrgaElement(readOrgaElement);
      } else {
        serverSearchPossibleOrgaElements.remove(readOrgaElement);
      }
    }
    //Add new search orga elements
    for (IOrgaElement readOrgaElement : serverSearchPossibleOrgaElements) {
      serverFilterRule.addSearchPermittedOrgaElement(readOrgaElement);
    }

    //Remove existing write orga elements if the items don't exist in rule anymore
    for (IOrgaElement writeOrgaElement : serverFilterRule.getWritePermittedOrgaElements()) {
      if (!serverWritePossibleOrgaElements.contains(writeOrgaElement)) {
        serverFilterRule.removeWritePermittedOrgaElement(writeOrgaElement);
      } else {
        serverWritePossibleOrgaElements.remove(writeOrgaElement);
      }
    }
    //Add new write orga elements
    for (IOrgaElement writeOrgaElement : serverWritePossibleOrgaElements) {
      serverFilterRule.addWritePermittedOrgaElement(writeOrgaElement);
    }
    // The scalar fields are copied last and always overwrite the rule, also for rules that were
    // just created with the same cut element and sorting number.
    serverFilterRule.setCutElement(clientFilterRule.isCutElement());
    serverFilterRule.setSortingNumber(clientFilterRule.getSortingNumber());
    serverFilterRule.setExpiryDate(clientFilterRule.getExpiryDate());
  }

  public static void fillFilterRuleTypeRights(FilterRuleTypeRights rights, ISession hibernateSession, ISecurityManager securityManager, IFilterRuleType serverFilterRuleType) {
    // Rights bits used by this class on a filter rule type: 16 create, 8 edit, 32 delete;
    // getPossibleFilterRules uses 4 for read.
    rights.setCreateFilterRule(securityManager.hasRight(hibernateSession, serverFilterRuleType, 16L));
    rights.setEditFilterRule(securityManager.hasRight(hibernateSession, serverFilterRuleType, 8L));
    rights.setDeleteFilterRule(securityManager.hasRight(hibernateSession, serverFilterRuleType, 32L));
  }

  /**
   * Lookup order matters: the folder of the tab session wins, then the task, then the document
   * viewer tab. Returns null and logs when none is found.
   */
  public static IInformationObject findInformationObject(String taskId, String tabSessionId, WebSession webSession) {
    CubeFolder cubeFolder = webSession.getFolder(tabSessionId);
    if (cubeFolder != null) {
      return cubeFolder.getFolder();
    }
    CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
    if (cubeTaskObject != null) {
      return cubeTaskObject.getTask();
    }
    DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabSessionId, webSession);
    if (documentViewerTabCacheObject != null) {
      return documentViewerTabCacheObject.getDocument();
    }
    LOG.error("Can't find informationObject for Id=[" + taskId + "] or tabSession=[" + tabSessionId + "]");
    return null;
  }

  /**
   * Collects the users reached from an element into map, keyed by user ID, so a user reached
   * through several paths is stored once. Groups expand users, subgroups, roles and units; roles
   * expand only users; units expand users, roles and subunits. There is no guard against cycles in
   * group or unit membership.
   */
  public static void flatViewOrgaElements(IOrgaElement orgaElement, Map<String, IUser> map) {
    switch (orgaElement.getOrgaElementType()) {
      case USER:
        IUser user = (IUser) orgaElement;
        map.put(user.getID(), user);
        break;
      case GROUP:
      case DYNAMIC_GROUP:
        IGroup iGroup = (IGroup) orgaElement;
        for (IUser iUser : Arrays.asList(iGroup.getUserMembers())) {
          map.put(iUser.getID(), iUser);
        }
        for (IGroup iSubGroup : iGroup.getGroupMembers()) {
          flatViewOrgaElements(iSubGroup, map);
        }
        for (IRole iRole : iGroup.getRoleMembers()) {
          flatViewOrgaElements(iRole, map);
        }
        for (IUnit iUnit : iGroup.getUnitMembers()) {
          flatViewOrgaElements(iUnit, map);
        }
        break;
      case ROLE:
        IRole iRole = (IRole) orgaElement;
        for (IUser iUser : Arrays.asList(iRole.getUserMembers())) {
          map.put(iUser.getID(), iUser);
        }
        break;

      case UNIT:
        IUnit iUnit = (IUnit) orgaElement;
        for (IUser iUser : Arrays.asList(iUnit.getUserMembers())) {
          map.put(iUser.getID(), iUser);
        }
        for (IRole subIRole : iUnit.getRoleMembers()) {
          flatViewOrgaElements(subIRole, map);
        }
        for (IUnit subIUnit : iUnit.getUnitMembers()) {
          flatViewOrgaElements(subIUnit, map);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Converts an server {@link IFilterRule} to a {@link ClientFilterRule}
   *
   * @param filterRule Server filter rule
   *
   * @return Client filter rule
   */
  public static ClientFilterRule getClientFilterRule(WebSession webSession, IFilterRule filterRule) {
    ISession hibernateSession = webSession.getDMSSession().getSession();

    ClientFilterRule clientFilterRule = new ClientFilterRule();
    // A rule without an ID has not been stored yet, such as the prefilled rule from
    // getPossibleFilterRules, so the client marks it NEW.
    if (filterRule.getID() == null) {
      clientFilterRule.setClientFilterRuleStatus(ClientFilterRule.ClientFilterRuleStatus.NEW);
    }
    for (IOrgaElement readOrgaElements : filterRule.getReadPermittedOrgaElements()) {
      clientFilterRule.getReadPermittedOrgaElements().add(OrganizationalHelper.convertToCubeOrganizationalElement(webSession, readOrgaElements));
    }
    for (IOrgaElement searchOrgaElements : filterRule.getSearchPermittedOrgaElements()) {
      clientFilterRule.getSearchPermittedOrgaElements().add(OrganizationalHelper.convertToCubeOrganizationalElement(webSession, searchOrgaElements));
    }
    for (IOrgaElement writeOrgaElements : filterRule.getWritePermittedOrgaElements()) {
      clientFilterRule.getWritePermittedOrgaElements().add(OrganizationalHelper.convertToCubeOrganizationalElement(webSession, writeOrgaElements));
    }
    for (IFilterRuleEntry filterRuleEntry : filterRule.getFilterRuleEntries()) {
      ClientFilterRuleEntry clientFilterRuleEntry = new ClientFilterRuleEntry();
      clientFilterRuleEntry.setId(filterRuleEntry.getID());
      // Entries without a descriptor are left out of the client rule entirely.
      if (filterRuleEntry.getDescriptor() != null) {
        clientFilterRuleEntry.setDescriptorId(filterRuleEntry.getDescriptor().getId());
        clientFilterRuleEntry.setDescriptorDisplayString(filterRuleEntry.getDescriptor().getDisplayString(hibernateSession));
        // The values are joined, converted to display format as one string and split again at ";".
        // This assumes the join uses the same separator, and a value that itself contains ";"
        // comes back as several values.
        String localizedValue = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, filterRuleEntry.getDescriptor().getDescriptorType(),
            filterRuleEntry.getDescriptor().getType(),
            StringHelper.join(filterRuleEntry.getValues()), false, null);
        List<String> localizedValues = new ArrayList<>(com.sytavia.cubeHelper.client.text.StringHelper.split(localizedValue, ";"));

        clientFilterRuleEntry.setValues(localizedValues);
        if (filterRuleEntry.getOperator() != null) {
          clientFilterRuleEntry.setOperator(getClientOperator(filterRuleEntry.getOperator()));
        }
        clientFilterRule.getFilterRuleEntrys().add(clientFilterRuleEntry);
      }
    }

    // Entries are shown ordered by descriptor display name, not by server order.
    Collections.sort(clientFilterRule.getFilterRuleEntrys(), (clientFilterRuleEntry1, clientFilterRuleEntry2) -> SortingHelper.compare(
        webSession,
        clientFilterRuleEntry1.getDescriptorDisplayString(),
        clientFilterRuleEntry2.getDescriptorDisplayString())
    );

    clientFilterRule.setSortingNumber(filterRule.getSortingNumber());
    clientFilterRule.setCutElement(filterRule.isCutElement());
    clientFilterRule.setId(filterRule.getID());
    clientFilterRule.setFilterRuleTypeId(filterRule.getFilterRuleType().getID());
    clientFilterRule.setExpiryDate(filterRule.getExpiryDate());

    return clientFilterRule;
  }

  /**
   * Converts an server {@link IFilterRuleDialogView.NotificationOptions} to a {@link ClientNotificationOptions}
   *
   * @param notificationOption Server notification option
   *
   * @return Client notification option
   */
  public static ClientNotificationOptions getClientNotificationOption(IFilterRuleDialogView.NotificationOptions notificationOption) {
    // A null option throws NullPointerException from the switch; unmapped constants give null.
    switch (notificationOption) {
      case MODIFIED_ONLY:
        return ClientNotificationOptions.MODIFIED_ONLY;
      case ALL:
        return ClientNotificationOptions.ALL;
      case NONE:
        return ClientNotificationOptions.NONE;
      default:
        return null;
    }
  }

  /**
   * Converts an server {@link IOrgaElement} list to a client orga element id list
   *
   * @param possibleOrgaElements The server list.
   *
   * @return The list with client orga element ids.
   */
  public static List<String> getClientPossibleOrgaElementIds(List<IOrgaElement> possibleOrgaElements) {
    List<String> clientPossibleOrgaElements = new ArrayList<>();

    for (IOrgaElement orgaElement : possibleOrgaElements) {
      clientPossibleOrgaElements.add(orgaElement.getID());
    }
    return clientPossibleOrgaElements;
  }

  /**
   * Creates a new filter rule with an entry using the equal operator for every descriptor of the filterRuleType,
   * filled with the values of the informationObject.
   *
   * @param filterRuleType        the filterRuleType which should be used for the new rule.
   * @param informationObject     the informationObject which should be used for get all descriptor values.
   * @param serverHibernateSession the current server hibernate session.
   *
   * @return the new IFilterRule object.
   */
  public static IFilterRule getNewFilterRuleWithInformationObjectDescriptors(IFilterRuleType filterRuleType, IInformationObject informationObject,
      ISession serverHibernateSession) {
    // Sorting number 100 and "not cut" are the starting values for a prefilled rule.
    IFilterRule filterRule = serverHibernateSession.getFilterRuleService().createFilterRule(filterRuleType, 100, false);
    for (IDescriptor descriptor : filterRuleType.getDescriptors()) {
      IValueDescriptor valueDescriptor = informationObject.getDescriptor(descriptor);
      if (valueDescriptor != null) {
        // Every type descriptor gets an EQUAL entry. A descriptor the object lacks gets an empty
        // value set, which with EQUAL only matches an object that has no values.
        filterRule.addRuleEntry(descriptor, IFilterOperator.EQUAL, new LinkedHashSet<>(Arrays.asList(valueDescriptor.getStringValues())));
      } else {
        filterRule.addRuleEntry(descriptor, IFilterOperator.EQUAL, new LinkedHashSet<>());
      }
    }
    for (IDescriptor descriptor : filterRuleType.getInternalDescriptors()) {
      IValueDescriptor valueDescriptor = informationObject.getDescriptor(descriptor);
      if (valueDescriptor != null) {
        filterRule.addRuleEntry(descriptor, IFilterOperator.EQUAL, new LinkedHashSet<>(Arrays.asList(valueDescriptor.getStringValues())));
      } else {
        filterRule.addRuleEntry(descriptor, IFilterOperator.EQUAL, new LinkedHashSet<>());
      }
    }

    return filterRule;
  }

  /**
   * Searches the existing {@link IFilterRule}'s of the given {@link IFilterRuleType} that match
   * the given {@link IInformationObject}.
   * If none matches and the user may create filter rules, this method will return a new {@link IFilterRule}
   * to be able to edit the corresponding {@link IFilterRuleType}
   *
   * @param filterRuleType    the filterRuleType whose rules are checked
   * @param informationObject the informationObject whose descriptor values are checked
   * @param webSession        the current webSession
   *
   * @return Returns a list of the possible {@link IFilterRule}'s
   */
  public static List<IFilterRule> getPossibleFilterRules(IFilterRuleType filterRuleType, IInformationObject informationObject, WebSession webSession) {
    List<IFilterRule> returnList = new ArrayList<>();

    // A null object or type gives an empty list with no create fallback, because the fallback
    // needs both of them.
    if (informationObject == null) {
      LOG.error("InformationObject not set");
      return returnList;
    }
    if (filterRuleType == null) {
      LOG.error("FilterRuleType not set");
      return returnList;
    }

    ISession hibernateSession = webSession.getDMSSession().getSession();
    ISecurityManager iSecurityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();
    boolean hasReadRightForRuleType = iSecurityManager.hasRight(hibernateSession, filterRuleType, 4L);


    if (hasReadRightForRuleType) {
      List<IFilterRule> filterRuleList = Arrays.asList(filterRuleType.getFilterRules());
      // Rules are checked in ascending sorting number so that the returned list keeps that order.
      // The subtraction comparator would overflow only for sorting numbers more than
      // Integer.MAX_VALUE apart. Arrays.asList is backed by the array, so sorting it also reorders
      // the array returned by getFilterRules.
      Collections.sort(filterRuleList, (rule1, rule2) -> rule1.getSortingNumber() - rule2.getSortingNumber());
      //Check implications of each FilterRule from the given FilterRuleType  
      for (IFilterRule filterRule : filterRuleList) {
        // Null means "not decided yet". It stays null when no entry's descriptor exists on the
        // object or when all operators are unhandled, and such a rule is not returned.
        Boolean implicationOfRule = null;
        for (IFilterRuleEntry filterRuleEntry : filterRule.getFilterRuleEntries()) {
          IDescriptor descriptor = filterRuleEntry.getDescriptor();
          IFilterOperator operator = filterRuleEntry.getOperator();

          IValueDescriptor valueDescriptor = informationObject.getDescriptor(descriptor);
          // Entries whose descriptor the object does not carry are skipped, so they neither match
          // nor exclude the rule.
          if (valueDescriptor != null) {
            implicationOfRule = switchOperator(implicationOfRule, operator, Arrays.asList(valueDescriptor.getStringValues()), filterRuleEntry.getValues());
            // The first failing entry ends the rule, because the entries are combined with AND.
            if (Boolean.FALSE.equals(implicationOfRule)) {
              break;
            }
          }
        }
        if (Boolean.TRUE.equals(implicationOfRule)) {
          returnList.add(filterRule);
        }
      }
    }
    // Only when nothing matched, including the case without read right (right 4), does a user
    // holding the create right (16) get an unsaved rule prefilled from the object. That rule has
    // no ID, which getClientFilterRule reports as NEW.
    if (returnList.isEmpty() && iSecurityManager.hasRight(hibernateSession, filterRuleType, 16L)) {
      returnList.add(getNewFilterRuleWithInformationObjectDescriptors(filterRuleType, informationObject, hibernateSession));
    }
    return returnList;
  }

  /**
   * Converts an client {@link ClientNotificationOptions} to a {@link IFilterRuleDialogView.NotificationOptions}
   *
   * @param notificationOption Client notification option
   *
   * @return Server notification option
   */
  public static IFilterRuleDialogView.NotificationOptions getServerNotificationOption(ClientNotificationOptions notificationOption) {
    // A null option throws NullPointerException from the switch; unmapped constants give null.
    switch (notificationOption) {
      case MODIFIED_ONLY:
        return IFilterRuleDialogView.NotificationOptions.MODIFIED_ONLY;
      case ALL:
        return IFilterRuleDialogView.NotificationOptions.ALL;
      case NONE:
        return IFilterRuleDialogView.NotificationOptions.NONE;
      default:
        return null;
    }
  }

  /**
   * Constants the switch does not list fall back to UNKNOWN; a null operator throws
   * NullPointerException.
   */
  public static IFilterOperator getServerOperator(ClientFilterOperator operator) {
    switch (operator) {
      case BETWEEN:
        return IFilterOperator.BETWEEN;
      case EQUAL:
        return IFilterOperator.EQUAL;
      case GREATER:
        return IFilterOperator.GREATER;
      case GREATER_OR_EQUAL:
        return IFilterOperator.GREATER_OR_EQUAL;
      case IN:
        return IFilterOperator.IN;
      case IS_NOT_NULL:
        return IFilterOperator.IS_NOT_NULL;
      case IS_NULL:
        return IFilterOperator.IS_NULL;
      case NOT_EQUAL:
        return IFilterOperator.NOT_EQUAL;
      case NOT_IN:
        return IFilterOperator.NOT_IN;
      case SMALLER:
        return IFilterOperator.SMALLER;
      case SMALLER_OR_EQUAL:
        return IFilterOperator.SMALLER_OR_EQUAL;
      case UNKNOWN:
        return IFilterOperator.UNKNOWN;
      case LIKE:
        return IFilterOperator.LIKE;
      case ILIKE:
        return IFilterOperator.ILIKE;
      case ALL:
        return IFilterOperator.ALL;
      default:
        return IFilterOperator.UNKNOWN;
    }
  }

  /**
   * Checks if database of informationObject and database of ruleType equals.
   *
   * @param informationObject    the informationObject which should be checked.
   * @param filterRuleType       the filterRuleType which should be checked.
   * @param logInfoStringBuilder Builder collecting all logging information.
   *
   * @return True if database is available in ruleTypeDatabases.
   */
  public static boolean isDatabaseAvailable(IInformationObject informationObject, IFilterRuleType filterRuleType, StringBuilder logInfoStringBuilder) {
    // Without a document ID there is no database to compare, so the type counts as unusable.
    if (informationObject.getDocumentID() == null) {
      if (LOG.isDebugEnabled()) {
        logInfoStringBuilder.append("\n# Database is not available!");
      }
      return false;
    }
    String documentDatabase = informationObject.getDocumentID().getDatabaseName();
    if (LOG.isDebugEnabled()) {
      logInfoStringBuilder.append("\n# DocumentDatabase: " + documentDatabase);
    }
    StringBuilder appliedDatabasesStrb = new StringBuilder();
    for (IDatabase database : filterRuleType.getApplyingDatabases()) {
      // Compares the technical database name, not the display name sent to the client.
      if (database.getDatabaseName().equals(documentDatabase)) {
        if (LOG.isDebugEnabled()) {
          logInfoStringBuilder.append("\n# Database is available!");
        }
        return true;
      }
      if (LOG.isDebugEnabled()) {
        appliedDatabasesStrb.append(database.getDatabaseName()).append(";");

      }
    }
    if (LOG.isDebugEnabled()) {
      logInfoStringBuilder.append("\n# ApplyedDatabases: " + appliedDatabasesStrb.toString());
      logInfoStringBuilder.append("\n# Database is not available!");
    }
    return false;
  }

  /**
   * Checks if all descriptors of ruleType are available in informationObject.
   *
   * @param informationObject    the informationObject which should be checked.
   * @param filterRuleType       the filterRuleType which should be checked.
   * @param logInfoStringBuilder Builder collecting all logging information.
   *
   * @return True if all descriptors are available in informationObject.
   */
  public static boolean isDescriptorsSetAvailable(IInformationObject informationObject, IFilterRuleType filterRuleType, StringBuilder logInfoStringBuilder) {
    // Only the regular descriptors are required; internal descriptors are not checked.
    for (IDescriptor descriptor : filterRuleType.getDescriptors()) {
      if (informationObject.getDescriptor(descriptor) == null) {
        if (LOG.isDebugEnabled()) {
          logInfoStringBuilder.append("\n# Descriptor: ").append(descriptor.getName()).append(" is not available!");
          logInfoStringBuilder.append("\n# FilterRuleType will be not available for for this document!");
        }
        return false;
      }
    }
    if (LOG.isDebugEnabled()) {
      logInfoStringBuilder.append("\n# All descriptors are available!");
    }
    return true;
  }

  /**
   * Creates, changes or deletes a filter rule in the BlueLine server and sends the sharing mails to the
   * notified users
   *
   * @param clientFilterRuleDialogView A FilterRuleDialogView Object from the client side
   * @param informationObject          An InformationObject in which the FilterRule will be used
   * @param webSession                 A WebSession
   * @param request                    The HttpServletRequest
   *
   * @return A ClientFilterRuleSaveReturnObject
   *
   * @throws EvitaWebException
   */
  public static ClientFilterRuleSaveReturnObject saveFilterRule(ClientFilterRuleDialogView clientFilterRuleDialogView, IInformationObject informationObject,
      WebSession webSession, HttpServletRequest request)
      throws EvitaWebException {
    ISession hibernateSession = webSession.getDMSSession().getSession();
    ClientFilterRule clientFilterRule = clientFilterRuleDialogView.getFilterRule();
    IFilterRuleType serverFilterRuleType = hibernateSession.getFilterRuleService().getFilterRuleType(clientFilterRule.getFilterRuleTypeId());

    ClientFilterRuleSaveReturnObject clientFilterRuleSaveReturnObject = new ClientFilterRuleSaveReturnObject();
    FilterRuleDialogView servedFilterRuleDialogView = new FilterRuleDialogView();
    servedFilterRuleDialogView.setCanAddOrganizationalElements(clientFilterRuleDialogView.canAddOrganizationalElements());
    servedFilterRuleDialogView.setCanDeleteOrganizationalElements(clientFilterRuleDialogView.canDeleteOrganizationalElements());
    servedFilterRuleDialogView.setCanEditDesciptors(clientFilterRuleDialogView.canEditDesciptors());
    servedFilterRuleDialogView.setDefaultNotificationOption(FilterRuleHelper.getServerNotificationOption(clientFilterRuleDialogView.getDefaultNotificationOption()));
    // The server view is filled before scripting so that onFilterRuleDialogSubmit sees the edited
    // rule. For DELETED the stored rule is passed unchanged. A status not listed here leaves the
    // filter rule unset, and line 704 then dereferences it.
    switch (clientFilterRule.getClientFilterRuleStatus()) {
      case NEW:
        servedFilterRuleDialogView.setFilterRule(FilterRuleHelper.createNewFilterRuleWithClientValue(webSession, hibernateSession, serverFilterRuleType, clientFilterRule));
        break;
      case PERSISTENT:
        servedFilterRuleDialogView
            .setFilterRule(FilterRuleHelper.changeExistingFilterRuleWithClientValue(webSession, hibernateSession, serverFilterRuleType, clientFilterRule));
        break;
      case DELETED:
        servedFilterRuleDialogView.setFilterRule(serverFilterRuleType.getFilterRuleByID(clientFilterRule.getId()));
        break;
      default:
        break;
    }
    servedFilterRuleDialogView.setModifyReadState(clientFilterRuleDialogView.canModifyReadState());
    servedFilterRuleDialogView.setModifySearchState(clientFilterRuleDialogView.canModifySearchState());
    servedFilterRuleDialogView.setModifyWriteState(clientFilterRuleDialogView.canModifyWriteState());
    servedFilterRuleDialogView.setShowCopyToClipboardButton(clientFilterRuleDialogView.showCopyToClipboardButton());
    // The client enum value must match a NotificationPanelDisplayOptions constant name, otherwise
    // valueOf throws IllegalArgumentException.
    servedFilterRuleDialogView.setNotificationPanelDisplay(
        IFilterRuleDialogView.NotificationPanelDisplayOptions.valueOf(clientFilterRuleDialogView.getNotificationPanelDisplayOption().getValue()));
    servedFilterRuleDialogView.setSubject(clientFilterRuleDialogView.getSubject());
    servedFilterRuleDialogView.getUrlParameters().putAll(clientFilterRuleDialogView.getUrlParameters());
    IBasicAction scriptingAction = null;

    if (webSession.getGlobalScripting() != null) {
      scriptingAction = webSession.getGlobalScripting().onFilterRuleDialogSubmit(informationObject, servedFilterRuleDialogView);
    }
    // A script can stop the save; the rule is then neither committed nor deleted, but the returned
    // ID and the scripting action are still sent back.
    if (!ScriptingHelper.isStopFurtherAction(scriptingAction)) {
      IFilterRule iFilterRule = servedFilterRuleDialogView.getFilterRule();

      //Orga elements whose users get notified
      Set<IOrgaElement> filteredIOrgaElements = new HashSet<>();

      // Read from the view's rule after scripting, so changes the script made to the elements
      // count.
      Collection<IOrgaElement> newOrgaElements = getAllOrgaElements(iFilterRule);
      switch (clientFilterRule.getClientFilterRuleStatus()) {
        case NEW:
          // A new rule without any orga element is not stored, and the returned object carries no
          // rule ID.
          if (newOrgaElements.isEmpty()) {
            if (LOG.isDebugEnabled()) {
              LOG.debug("FilterRule not stored because no orga element was set");
            }
            return clientFilterRuleSaveReturnObject;
          } else {
            if (servedFilterRuleDialogView.getDefaultNotificationOption() != IFilterRuleDialogView.NotificationOptions.NONE) {
              filteredIOrgaElements.addAll(newOrgaElements);
            }
          }

          iFilterRule.commit();
          break;
        case PERSISTENT:

          // Removing every orga element from a stored rule deletes it instead of saving an empty
          // rule, and nobody is notified.
          if (newOrgaElements.isEmpty()) {
            if (LOG.isDebugEnabled()) {
              LOG.debug("FilterRule['" + iFilterRule.getID() + "'] deleted because no orga element was set");
            }
            hibernateSession.getFilterRuleService().deleteFilterRule(iFilterRule);
            return clientFilterRuleSaveReturnObject;
          } else {
            if (servedFilterRuleDialogView.getDefaultNotificationOption() == IFilterRuleDialogView.NotificationOptions.MODIFIED_ONLY) {
              IFilterRule oldIFilterRule = null;
              // Fetched from the type again, which gives the stored state, because the edit was
              // made on a modifiable copy. With MODIFIED_ONLY only elements newly added to a
              // permission are notified; removed ones are not.
              oldIFilterRule = serverFilterRuleType.getFilterRuleByID(clientFilterRule.getId());
              Collection<IOrgaElement> changedOrgaElements = getChangedOrgaElements(oldIFilterRule, iFilterRule);
              filteredIOrgaElements.addAll(changedOrgaElements);
            } else if (servedFilterRuleDialogView.getDefaultNotificationOption() == IFilterRuleDialogView.NotificationOptions.ALL) {
              filteredIOrgaElements.addAll(newOrgaElements);
            }
          }

          iFilterRule.commit();
          break;
        case DELETED:
          // Deleting sends no mail, because the notify set stays empty for this status.
          hibernateSession.getFilterRuleService().deleteFilterRule(iFilterRule);
          break;
        default:
          break;
      }
      // Users are deduplicated by ID before mailing, so a user reached through several groups gets
      // one mail.
      Map<String, IUser> filteredIUsersById = new HashMap<>();
      for (IOrgaElement orgaElement : filteredIOrgaElements) {
        flatViewOrgaElements(orgaElement, filteredIUsersById);
      }

      ArrayList<String> sendMailAdresses = new ArrayList<>();

      if (webSession.getEvitaWebSession().isSendIndividualSharingEmail()) {
        sendIndividualSharingMail(informationObject, webSession, request, servedFilterRuleDialogView, filteredIUsersById, sendMailAdresses);
      } else {
        sendNonIndividualSharingMail(informationObject, webSession, request, servedFilterRuleDialogView, filteredIUsersById, sendMailAdresses);
      }
      // onLinkSent runs only when at least one address was collected, and its result replaces the
      // submit action.
      scriptingAction = runOnLinkSentScripting(informationObject, webSession, scriptingAction, sendMailAdresses);
    }
    // For a deleted rule this still reports the ID of the rule that was removed.
    clientFilterRuleSaveReturnObject.setFilterRuleId(servedFilterRuleDialogView.getFilterRule().getID());
    if (scriptingAction != null) {
      ScriptingActionObject clientScriptingAction = new ScriptingActionObject();
      clientScriptingAction.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, null, webSession.getGlobalScripting(), scriptingAction, null));

      clientFilterRuleSaveReturnObject.setScriptingAction(clientScriptingAction);
    }
    return clientFilterRuleSaveReturnObject;
  }

  private static void addUserMailadressToList(List<String> sendMailAdresses, IUser iUser) {
    // Users without an address are logged and skipped, not treated as an error.
    if (StringHelper.isBlank(iUser.getEMailAddress())) {
      LOG.error("No email address available for user:" + iUser.getName());
    } else {
      sendMailAdresses.add(iUser.getEMailAddress());
    }
  }

  /**
   * Get all IOrgaElements from a FilterRule
   *
   * @param iFilterRule the FilterRule
   *
   * @return the read, search and write permitted orga elements, each only once
   */
  private static Collection<IOrgaElement> getAllOrgaElements(IFilterRule iFilterRule) {
    // Keyed by ID, so an element holding several permissions is counted once.
    Map<String, IOrgaElement> iOrgaElements = new HashMap<>();
    for (IOrgaElement orgaElement : iFilterRule.getReadPermittedOrgaElements()) {
      iOrgaElements.put(orgaElement.getID(), orgaElement);
    }
    for (IOrgaElement orgaElement : iFilterRule.getSearchPermittedOrgaElements()) {
      iOrgaElements.put(orgaElement.getID(), orgaElement);
    }
    for (IOrgaElement orgaElement : iFilterRule.getWritePermittedOrgaElements()) {
      iOrgaElements.put(orgaElement.getID(), orgaElement);
    }
    return iOrgaElements.values();
  }

  /**
   * Get all IOrgaElements of the new filter rule whose id was not in the same permission of the old filter rule
   *
   * @param oldIFilterRule The old FilterRule
   * @param iFilterRule    The new FilterRule
   *
   * @return the added orga elements
   */
  private static Collection<IOrgaElement> getChangedOrgaElements(IFilterRule oldIFilterRule, IFilterRule iFilterRule) {
    Map<String, IOrgaElement> oldReadOrgaElements = new HashMap<>();
    Map<String, IOrgaElement> oldSearchOrgaElements = new HashMap<>();
    Map<String, IOrgaElement> oldWriteOrgaElements = new HashMap<>();
    // A null old rule makes every current element count as added.
    if (oldIFilterRule != null) {
      for (IOrgaElement orgaElement : oldIFilterRule.getReadPermittedOrgaElements()) {
        oldReadOrgaElements.put(orgaElement.getID(), orgaElement);
      }
      for (IOrgaElement orgaElement : oldIFilterRule.getSearchPermittedOrgaElements()) {
        oldSearchOrgaElements.put(orgaElement.getID(), orgaElement);
      }
      for (IOrgaElement orgaElement : oldIFilterRule.getWritePermittedOrgaElements()) {
        oldWriteOrgaElements.put(orgaElement.getID(), orgaElement);
      }
    }
    Map<String, IOrgaElement> newChangedIOrgaElements = new HashMap<>();
    for (IOrgaElement orgaElement : iFilterRule.getReadPermittedOrgaElements()) {
      if (!oldReadOrgaElements.containsKey(orgaElement.getID())) {
        newChangedIOrgaElements.put(orgaElement.getID(), orgaElement);
      }
    }
    for (IOrgaElement orgaElement : iFilterRule.getSearchPermittedOrgaElements()) {
      // An element that is new in any one permission is reported once, even if it also gained
      // others.
      if (!oldSearchOrgaElements.containsKey(orgaElement.getID()) && !newChangedIOrgaElements.containsKey(orgaElement.getID())) {
        newChangedIOrgaElements.put(orgaElement.getID(), orgaElement);
      }
    }
    for (IOrgaElement orgaElement : iFilterRule.getWritePermittedOrgaElements()) {
      if (!oldWriteOrgaElements.containsKey(orgaElement.getID()) && !newChangedIOrgaElements.containsKey(orgaElement.getID())) {
        newChangedIOrgaElements.put(orgaElement.getID(), orgaElement);
      }
    }
    return newChangedIOrgaElements.values();
  }

  /**
   * Converts an server {@link IFilterOperator} to a {@link ClientFilterOperator}.
   *
   * @param operator Server filter operator
   *
   * @return Client filter operator
   */
  private static ClientFilterOperator getClientOperator(IFilterOperator operator) {
    // Constants the switch does not list fall back to UNKNOWN; a null operator throws
    // NullPointerException.
    switch (operator) {
      case BETWEEN:
        return ClientFilterOperator.BETWEEN;
      case EQUAL:
        return ClientFilterOperator.EQUAL;
      case GREATER:
        return ClientFilterOperator.GREATER;
      case GREATER_OR_EQUAL:
        return ClientFilterOperator.GREATER_OR_EQUAL;
      case IN:
        return ClientFilterOperator.IN;
      case IS_NOT_NULL:
        return ClientFilterOperator.IS_NOT_NULL;
      case IS_NULL:
        return ClientFilterOperator.IS_NULL;
      case NOT_EQUAL:
        return ClientFilterOperator.NOT_EQUAL;
      case NOT_IN:
        return ClientFilterOperator.NOT_IN;
      case SMALLER:
        return ClientFilterOperator.SMALLER;
      case SMALLER_OR_EQUAL:
        return ClientFilterOperator.SMALLER_OR_EQUAL;
      case UNKNOWN:
        return ClientFilterOperator.UNKNOWN;
      case LIKE:
        return ClientFilterOperator.LIKE;
      case ILIKE:
        return ClientFilterOperator.ILIKE;
      case ALL:
        return ClientFilterOperator.ALL;
      default:
        return ClientFilterOperator.UNKNOWN;
    }
  }

  /**
   * Checks if given {@link IFilterRule} is usable for the actual logged in user
   *
   * @param filterRule
   *
   * @return boolean if FilterRule can be used
   */
  private static boolean isFilterRuleUsableByUser(IFilterRule filterRule, WebSession webSession) {
    // Only read permission counts here; search or write elements do not make a rule usable.
    IOrgaElement[] priorities = filterRule.getReadPermittedOrgaElements();
    for (IOrgaElement orgaElement : priorities) {
      if (isOrgaElementInOrgaElement(orgaElement, webSession.getDMSSession().getSession().getUser())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Looks if the user superOrgaElement is contained in subOrgaElement or one of its members
   *
   * @param subOrgaElement   In this IOrgaElement and its members the superOrgaElement will get looked up
   * @param superOrgaElement Makes a lookup if this IOrgaElement is a member of the subOrgaElement
   */
  private static boolean isOrgaElementInOrgaElement(IOrgaElement subOrgaElement, IOrgaElement superOrgaElement) {
    switch (subOrgaElement.getOrgaElementType()) {
      case USER:
        // Membership is decided by ID. Roles check only their users, groups and units recurse like
        // flatViewOrgaElements, and cycles are not guarded.
        if (subOrgaElement.getID().equals(superOrgaElement.getID())) {
          return true;
        }
        break;
      case GROUP:
      case DYNAMIC_GROUP:
        IGroup iGroup = (IGroup) subOrgaElement;
        for (IUser iUser : iGroup.getUserMembers()) {
          if (isOrgaElementInOrgaElement(iUser, superOrgaElement)) {
            return true;
          }
        }
        for (IGroup iSubGroup : iGroup.getGroupMembers()) {
          if (isOrgaElementInOrgaElement(iSubGroup, superOrgaElement)) {
            return true;
          }
        }
        for (IRole iRole : iGroup.getRoleMembers()) {
          if (isOrgaElementInOrgaElement(iRole, superOrgaElement)) {
            return true;
          }
        }
        for (IUnit iUnit : iGroup.getUnitMembers()) {
          if (isOrgaElementInOrgaElement(iUnit, superOrgaElement)) {
            return true;
          }
        }
        break;
      case ROLE:
        IRole iRole = (IRole) subOrgaElement;
        for (IUser iUser : iRole.getUserMembers()) {
          if (isOrgaElementInOrgaElement(iUser, superOrgaElement)) {
            return true;
          }
        }
        break;
      case UNIT:
        IUnit iUnit = (IUnit) subOrgaElement;
        for (IUser iUser : iUnit.getUserMembers()) {
          if (isOrgaElementInOrgaElement(iUser, superOrgaElement)) {
            return true;
          }
        }
        for (IRole subIRole : iUnit.getRoleMembers()) {
          if (isOrgaElementInOrgaElement(subIRole, superOrgaElement)) {
            return true;
          }
        }
        for (IUnit subIUnit : iUnit.getUnitMembers()) {
          if (isOrgaElementInOrgaElement(subIUnit, superOrgaElement)) {
            return true;
          }
        }
        break;
      default:
        break;
    }
    return false;
  }

  private static IBasicAction runOnLinkSentScripting(IInformationObject informationObject, WebSession webSession, IBasicAction scriptingAction,
      List<String> sendMailAdresses) throws EvitaWebException {
    if (!sendMailAdresses.isEmpty() && webSession.getGlobalScripting() != null) {
      scriptingAction = webSession.getGlobalScripting().onLinkSent(informationObject, sendMailAdresses, GlobalScripting.SendLinkContext.FilterRule);
    }
    return scriptingAction;
  }

  /**
   * Sends for every user an single sharing mail
   *
   * @param informationObject     InformationObject which should be shared
   * @param webSession            The actual CUBE webSession
   * @param request               The HttpServletRequest
   * @param servedFilterView      Contains all data from the FilterRule mail
   * @param filteredIUsersById    Contains all Users which should get an email
   * @param sharingMailRecipients Collects the mail addresses of the recipients
   *
   * @throws EvitaWebException if an error occurs during sending the mail
   */
  private static void sendIndividualSharingMail(IInformationObject informationObject, WebSession webSession, HttpServletRequest request,
      FilterRuleDialogView servedFilterView, Map<String, IUser> filteredIUsersById, List<String> sharingMailRecipients) throws EvitaWebException {
    //Send for every user a single mail
    for (IUser iUser : filteredIUsersById.values()) {
      // Addresses are checked twice, here and in addUserMailadressToList, so users without one are
      // skipped silently with no error log.
      if (!StringHelper.isBlank(iUser.getEMailAddress())) {
        addUserMailadressToList(sharingMailRecipients, iUser);
        // One mail per user, personalised with that user; the recipient list passed in stays
        // empty.
        ShareInformationObject shareInformationObject = new ShareInformationObject(
            informationObject,
            servedFilterView.getUrlParameters(),
            new ArrayList<>(),
            servedFilterView.getSubject(),
            null,
            webSession,
            request,
            false,
            iUser,
            null);
        shareInformationObject.sendMail(iUser.getEMailAddress());

      }
    }
  }

  /**
   * Send a single sharing mail with all mail recipients
   *
   * @param informationObject InformationObject which should be shared
   * @param webSession        The actual CUBE webSession
   * @param request           The HttpServletRequest
   * @param servedFilterView  Contains all data from the FilterRule mail
   * @param filteredIUsers    Contains all Users which should get an email
   * @param sendMailAdresses  Collects the mail addresses of the recipients
   *
   * @throws EvitaWebException if an error occurs during sending the mail
   */
  private static void sendNonIndividualSharingMail(IInformationObject informationObject, WebSession webSession, HttpServletRequest request,
      FilterRuleDialogView servedFilterView, Map<String, IUser> filteredIUsers, List<String> sendMailAdresses) throws EvitaWebException {

    for (IUser iUser : filteredIUsers.values()) {
      addUserMailadressToList(sendMailAdresses, iUser);
    }
    if (!sendMailAdresses.isEmpty()) {
      // A single mail to all addresses, without a user for personalisation.
      ShareInformationObject shareInformationObject = new ShareInformationObject(
          informationObject,
          servedFilterView.getUrlParameters(),
          sendMailAdresses,
          servedFilterView.getSubject(),
          null,
          webSession,
          request,
          false,
          null,
          null);
      shareInformationObject.sendMail(sendMailAdresses);
    }
  }

  /**
   * Evaluates the operator of a filter rule entry against the values of the informationObject.
   *
   * @param oldValue the previous result, kept for operators that are not evaluated.
   * @param operator the Operator of the filter rule entry
   * @param newValue the descriptor values of the informationObject
   * @param filterRuleEntryValues  the values of the filter rule entry
   *
   * @return the result of the operator (can also be null if no operator was evaluated yet).
   */
  private static Boolean switchOperator(Boolean oldValue, IFilterOperator operator, List<String> newValue, Set<String> filterRuleEntryValues) {
    // Starts from the previous entry's result, so an operator that is not handled here (GREATER,
    // LIKE, IS_NULL and the rest) leaves the result unchanged. A rule whose entries all use such
    // operators therefore stays null and is not counted as a match by the caller.
    Boolean returnValue = oldValue;
    switch (operator) {
      case IN:
        // IN holds when every value of the object is among the entry values. An object with no
        // values makes containsAll true, so IN matches it.
        returnValue = filterRuleEntryValues.containsAll(newValue);
        break;
      case NOT_IN:
        // NOT_IN is the plain negation of IN: it is false as soon as all object values are in the
        // entry, and true if any single value is missing, even when others are present.
        returnValue = !filterRuleEntryValues.containsAll(newValue);
        break;
      case EQUAL:
        // EQUAL needs the same values and the same count. Example: entry {A, B} against object
        // values [A, A] gives containsAll true but 2 == 2 as well, so duplicates in the object
        // list can pass. [A] against {A, B} fails on size.
        returnValue = filterRuleEntryValues.containsAll(newValue) && (newValue.size() == filterRuleEntryValues.size());
        break;
      case IS_NOT_NULL:
        returnValue = !newValue.isEmpty();
        break;
      case BETWEEN:
        // BETWEEN with no object values keeps the previous result instead of deciding the entry.
        if (!newValue.isEmpty()) {
          returnValue = true;
          // the first two entry values are the bounds
          Iterator<String> entryValueIterator = filterRuleEntryValues.iterator();
          // next() throws NoSuchElementException when the entry has no values, so a BETWEEN entry
          // must carry at least one bound. With one bound both limits are equal and no value can
          // lie strictly between them.
          String firstEntryValue = entryValueIterator.next();
          String secondEntryValue = entryValueIterator.hasNext() ? entryValueIterator.next() : firstEntryValue;
          // The bounds decide the mode: if both parse as numbers the comparison is numeric. An
          // object value that is not a number then throws inside the loop and falls into the
          // string comparison below, which restarts from the raw strings.
          try {
            //handle number
            double firstVal = Double.parseDouble(firstEntryValue);
            double secondVal = Double.parseDouble(secondEntryValue);
            // Bounds may come in either order; min and max normalise them. Example: bounds 10 and
            // 2 give the range 2 to 10.
            double smaller = Math.min(firstVal, secondVal);
            double greater = Math.max(firstVal, secondVal);
            for (String value : newValue) {
              double checkValue = Double.parseDouble(value);
              // Both bounds are exclusive: with bounds 2 and 10, the value 2 fails and 5 passes.
              // Every object value must be inside the range for the entry to hold.
              if (!(checkValue > smaller && checkValue < greater)) {
                returnValue = false;
                break;
              }
            }
          } catch (NumberFormatException exception) {
            //handle the string
            String firstVal = firstEntryValue;
            String secondVal = secondEntryValue;
            // String comparison is lexicographic by char code, not locale-aware, so "10" sorts
            // before "9".
            String smaller = (firstVal.compareTo(secondVal) < 0) ? firstVal : secondVal;
            String greater = (firstVal.compareTo(secondVal) > 0) ? firstVal : secondVal;
            for (String value : newValue) {
              // As with numbers, the bounds themselves are excluded.
              if (value.compareTo(smaller) <= 0 || value.compareTo(greater) >= 0) {
                returnValue = false;
                break;
              }
            }
          }
        }
        break;
      default:
        break;
    }
    return returnValue;
  }

  /**
   * Checks whether read access changes are allowed.
   * They are allowed if the read access rule usage of the given {@link IArchiveClass} or {@link IArchiveFolderClass}
   * is {@link ReadAccessRuleUsage#READ_RULES}, or when the given {@link IFilterRule} has different read and
   * search permitted orga elements.
   *
   * @param iObjectClassBase the archive class or archive folder class
   * @param iFilterRule      the filter rule
   *
   * @return whether read access changes are allowed
   */
  public static boolean canChangeReadAccessRuleUsage(IObjectClassBase iObjectClassBase, IFilterRule iFilterRule) {
    ReadAccessRuleUsage readAccessRuleUsage = null;
    if (iObjectClassBase instanceof IArchiveClass) {
      readAccessRuleUsage = ((IArchiveClass) iObjectClassBase).getReadAccessRuleUsage();
    } else if (iObjectClassBase instanceof IArchiveFolderClass) {
      readAccessRuleUsage = ((IArchiveFolderClass) iObjectClassBase).getReadAccessRuleUsage();
    }

    boolean canChangeReadAccessRuleUsage;
    // READ_RULES always allows the change. Otherwise the change is allowed only when the read and
    // search sets differ. The IDs are sorted so that order does not matter, but duplicates still
    // do.
    if (readAccessRuleUsage != null && readAccessRuleUsage.equals(ReadAccessRuleUsage.READ_RULES)) {
      canChangeReadAccessRuleUsage = true;
    } else {
      List<String> iFilterRuleReadPermittedOrgElementIds = Arrays.asList(iFilterRule.getReadPermittedOrgaElements())
          .stream().map(iOrgaElement -> iOrgaElement.getID()).sorted().collect(Collectors.toList());
      List<String> iFilterRuleSearchPermittedOrgElementIds = Arrays.asList(iFilterRule.getSearchPermittedOrgaElements())
          .stream().map(iOrgaElement -> iOrgaElement.getID()).sorted().collect(Collectors.toList());
      if (!iFilterRuleReadPermittedOrgElementIds.equals(iFilterRuleSearchPermittedOrgElementIds)) {
        canChangeReadAccessRuleUsage = true;
      } else {
        canChangeReadAccessRuleUsage = false;
      }
    }
    return canChangeReadAccessRuleUsage;
  }

  /**
   * Checks whether write access changes are allowed.
   * They are allowed if the write access rule usage of the given {@link IArchiveClass} or {@link IArchiveFolderClass}
   * is {@link WriteAccessRuleUsage#WRITE_RULES}, or when the given {@link IFilterRule} has different write and
   * search permitted orga elements.
   *
   * @param iObjectClassBase the archive class or archive folder class
   * @param iFilterRule      the filter rule
   *
   * @return whether write access changes are allowed
   */
  public static boolean canChangeWriteAccessRuleUsage(IObjectClassBase iObjectClassBase, IFilterRule iFilterRule) {
    WriteAccessRuleUsage writeAccessRuleUsage = null;
    if (iObjectClassBase instanceof IArchiveClass) {
      writeAccessRuleUsage = ((IArchiveClass) iObjectClassBase).getWriteAccessRuleUsage();
    } else if (iObjectClassBase instanceof IArchiveFolderClass) {
      writeAccessRuleUsage = ((IArchiveFolderClass) iObjectClassBase).getWriteAccessRuleUsage();
    }
    boolean canChangeWriteAccessRuleUsage;
    // WRITE_RULES always allows the change. Otherwise the write and search sets are compared as
    // sorted ID lists, the same way as for read.
    if (writeAccessRuleUsage != null && writeAccessRuleUsage.equals(WriteAccessRuleUsage.WRITE_RULES)) {
      canChangeWriteAccessRuleUsage = true;
    } else {
      List<String> iFilterRuleWritePermittedOrgElementIds = Arrays.asList(iFilterRule.getWritePermittedOrgaElements())
          .stream().map(iOrgaElement -> iOrgaElement.getID()).sorted().collect(Collectors.toList());
      List<String> iFilterRuleSearchPermittedOrgElementIds = Arrays.asList(iFilterRule.getSearchPermittedOrgaElements())
          .stream().map(iOrgaElement -> iOrgaElement.getID()).sorted().collect(Collectors.toList());
      if (!iFilterRuleWritePermittedOrgElementIds.equals(iFilterRuleSearchPermittedOrgElementIds)) {
        canChangeWriteAccessRuleUsage = true;
      } else {
        canChangeWriteAccessRuleUsage = false;
      }
    }
    return canChangeWriteAccessRuleUsage;
  }

  /**
   * Checks that the given {@link ClientFilterRule} is newly created or will create a new filter rule.
   *
   * @param clientFilterRule the client filter rule to check
   *
   * @return true, if given client filter rule has status {@link ClientFilterRule.ClientFilterRuleStatus#NEW} or its filter rule id is null, otherwise false
   */
  public static boolean isCreateNewFilterRule(ClientFilterRule clientFilterRule) {
    // A rule counts as new when it is marked NEW or has no ID yet, whichever comes first.
    return clientFilterRule.getClientFilterRuleStatus() == ClientFilterRule.ClientFilterRuleStatus.NEW || clientFilterRule.getId() == null;
  }
}
