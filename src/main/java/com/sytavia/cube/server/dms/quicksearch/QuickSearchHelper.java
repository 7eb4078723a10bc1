/*
 * Checks whether a session may use a quick search definition, builds the client view of a
 * definition with its readable shortcuts, and starts quick searches. canUseQuickSearchDefinition
 * needs read right on the definition and on at least one of its shortcuts, found through
 * hasRightToUseShortCuts. getQuickSearchClientDefinition needs read right on the definition only,
 * then copies it and each readable shortcut into client objects. Both executeQuickSearch overloads
 * put ids and the search value on a new QuickSearchResultComponent and hand it to
 * executeGeneralQuickSearch, which adds tab, settings, session and request and then initializes
 * it.
 */
package com.sytavia.cube.server.dms.quicksearch;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientShortCutDefinition;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.dms.searchselector.SearchSelectorHelper;
import com.sytavia.cube.server.session.objects.DMSSession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IQuickSearchSelectionControl;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.htmlControls.Control;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class QuickSearchHelper {

   /**
    * The private constructor blocks instances; every member is static.
    */
   private QuickSearchHelper() {
   }

   /**
    * Returns true only if the id is non-empty, the metadata connector finds a definition, the
    * session may read it and at least one shortcut is readable. Every other path leaves hasRight
    * false. Server errors surface as BlueLineException.
    */
   public static boolean canUseQuickSearchDefinition(WebSession webSession, String quickSearchDefinitionId) throws BlueLineException {
      boolean hasRight = false;

      // A null or empty id skips every server call and yields false.
      if (!StringUtils.isEmpty(quickSearchDefinitionId)) {
         DMSSession dmsSession = webSession.getDMSSession();

         IDocumentServer docServer = dmsSession.getDocumentServer();
         ISession session = dmsSession.getSession();

         // Get the quick select from server
         IQuickSearchDefinition quickSearchDef = docServer.getMetaDataConnector(session)
               .getQuickSearchDefinition(quickSearchDefinitionId);
         // An unknown id gives a null definition and so false.
         if (quickSearchDef != null) {
            ISecurityManager securityManager = dmsSession.getSecurityManager();
            // 4 = read right
            if (securityManager.hasRight(session, quickSearchDef, 4L)) {
               // now a quick search shortcut definition is necessary for the quick search definition
               if (hasRightToUseShortCuts(quickSearchDef, webSession, session)) {
                  hasRight = true;
               }
            }
         }
      }
      return hasRight;
   }

   /**
    * Checks the shortcuts in array order and stops at the first readable one. With three shortcuts
    * where only the second is readable, it returns true after two checks. A null or empty array
    * returns false.
    */
   private static boolean hasRightToUseShortCuts(IQuickSearchDefinition quickSearchDef, WebSession webSession, ISession session) {
      // Now find an accessible quick search shortcut definition, so we can use functionality of quick search
      IQuickSearchShortcutDefinition[] quickSearchShortcutDefinitions = quickSearchDef.getQuickSearchShortcutDefinitions();
      if (ArrayUtils.isNotEmpty(quickSearchShortcutDefinitions)) {
         for (IQuickSearchShortcutDefinition quickSearchShortcutDef : quickSearchShortcutDefinitions) {
            if (webSession.getDMSSession().getSecurityManager().hasRight(session, quickSearchShortcutDef, 4L)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Unlike canUseQuickSearchDefinition, this needs read right on the definition only, so the
    * result can carry an empty shortcut list. Returns null for an empty id, an unknown definition
    * or a missing read right. Here the security manager comes from the document server, not from
    * the DMS session.
    */
   public static QuickSearchClientDefinition getQuickSearchClientDefinition(String quickSearchDefinitionId, WebSession webSession) {
      if (StringUtils.isEmpty(quickSearchDefinitionId)) {
         return null;
      }
      ISession session = webSession.getDMSSession().getSession();
      IDocumentServer docServer = webSession.getDMSSession().getDocumentServer();
      ISecurityManager securityManager = docServer.getSecurityManager();

      // Get the quick select from server
      IQuickSearchDefinition quickSearchDef = docServer.getMetaDataConnector(session)
            .getQuickSearchDefinition(quickSearchDefinitionId);
      if (quickSearchDef != null && securityManager.hasRight(session, quickSearchDef, 4L)) {
         return createQuickSearchClientDefinition(session, securityManager, quickSearchDef);
      }
      return null;
   }

   /**
    * Copies name and id, and takes the change-query-settings flag from the modify right. Then it
    * adds one client shortcut for each readable server shortcut, in server order. Unreadable
    * shortcuts are dropped without notice.
    */
   private static QuickSearchClientDefinition createQuickSearchClientDefinition(ISession session, ISecurityManager securityManager,
         IQuickSearchDefinition quickSearchDef) {
      QuickSearchClientDefinition quickSearchClientDefinition = new QuickSearchClientDefinition();
      quickSearchClientDefinition.setName(quickSearchDef.getName());
      quickSearchClientDefinition.setId(quickSearchDef.getID());
      // 8 = modify right
      quickSearchClientDefinition.setCanChangeQuerySettings(securityManager.hasRight(session, quickSearchDef, 8L));

      // Now get the shortcuts for this definition, they are saved in the list of the client def
      IQuickSearchShortcutDefinition[] quickSearchShortcutDefinitions = quickSearchDef.getQuickSearchShortcutDefinitions();
      if (ArrayUtils.isNotEmpty(quickSearchShortcutDefinitions)) {
         for (IQuickSearchShortcutDefinition quickSearchShortcutDef : quickSearchShortcutDefinitions) {
            if (securityManager.hasRight(session, quickSearchShortcutDef, 4L)) {
               QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition =
                     createQuickSearchClientShortCutDefinition(session, quickSearchShortcutDef);
               quickSearchClientDefinition.getQuickSearchShortcutDefinitionList().add(quickSearchClientShortCutDefinition);
            }
         }
      }
      return quickSearchClientDefinition;
   }

   /**
    * Display string and tooltip are resolved with the session, while id, name, shortcut key and
    * the show-proposals flag are copied as they are.
    */
   private static QuickSearchClientShortCutDefinition createQuickSearchClientShortCutDefinition(ISession session,
         IQuickSearchShortcutDefinition quickSearchShortcutDef) {
      QuickSearchClientShortCutDefinition quickSearchLocalShortCutDefinition = new QuickSearchClientShortCutDefinition();
      quickSearchLocalShortCutDefinition.setDisplayString(quickSearchShortcutDef.getDisplayString(session));
      quickSearchLocalShortCutDefinition.setId(quickSearchShortcutDef.getID());
      quickSearchLocalShortCutDefinition.setName(quickSearchShortcutDef.getName());
      quickSearchLocalShortCutDefinition.setShortcut(quickSearchShortcutDef.getShortcut());
      quickSearchLocalShortCutDefinition.setShowProposals(quickSearchShortcutDef.isShowProposals());
      quickSearchLocalShortCutDefinition.setToolTipText(quickSearchShortcutDef.getToolTipText(session));

      // Get additional info from the descriptor
      IDescriptor descriptor = quickSearchShortcutDef.getDescriptor();
      // Validation type and maximum value length come from the shortcut's descriptor, so client
      // input limits follow the field being searched.
      quickSearchLocalShortCutDefinition.setValidationType(Control.mapClientValidationType(descriptor));
      quickSearchLocalShortCutDefinition
            .setMaxLengthForValue(DescriptorFormatHelper.getMaximumDescriptorLength(descriptor));
      return quickSearchLocalShortCutDefinition;
   }

   /**
    * Overload for callers that hold only ids: it sets no selector and attaches no search-control
    * scripting, unlike the selector overload.
    */
   public static QuickSearchResultComponent executeQuickSearch(String quickSearchDefinitionId, String shortCutDefinitionId, String value,
         SettingsView settings, String tabSessionName, WebSession webSession, HttpServletRequest request) throws EvitaWebException {
      QuickSearchResultComponent quickSearchResultComponent = new QuickSearchResultComponent();
      quickSearchResultComponent.setQuickSearchDefinitionId(quickSearchDefinitionId);
      quickSearchResultComponent.setQuickSearchShortcutDefinitionId(shortCutDefinitionId);
      quickSearchResultComponent.setSearchValue(value);
      return executeGeneralQuickSearch(quickSearchResultComponent, settings, tabSessionName, webSession, request);
   }

   /**
    * The definition id comes from the selector. With a null selector that id stays unset, and -1
    * goes to the scripting helper as the control id.
    */
   public static QuickSearchResultComponent executeQuickSearch(IQuickSearchSelectionControl selector, String quickSearchShortcutDefinitionID,
         String value, SettingsView settings, String tabSessionName, String sourceFunction, WebSession webSession,
         HttpServletRequest request) throws EvitaWebException {
      QuickSearchResultComponent quickSearchResultComponent = new QuickSearchResultComponent();
      quickSearchResultComponent.setSelector(selector);

      if (selector != null) {
         quickSearchResultComponent.setQuickSearchDefinitionId(selector.getQuickSearchDefinitionID());
      }
      quickSearchResultComponent.setQuickSearchShortcutDefinitionId(quickSearchShortcutDefinitionID);
      quickSearchResultComponent.setSearchValue(value);

      // Scripting is attached here, before executeGeneralQuickSearch, so it is on the component
      // before initialize() runs.
      SearchSelectorHelper.attachSearchControlScripting(quickSearchResultComponent, sourceFunction, selector == null ? -1 : selector.getId(),
            webSession);

      return executeGeneralQuickSearch(quickSearchResultComponent, settings, tabSessionName, webSession, request);
   }

   /**
    * Shared tail of both overloads. The order matters: tab name, settings, web session and request
    * must all be set before initialize(), which is the last step.
    */
   private static QuickSearchResultComponent executeGeneralQuickSearch(QuickSearchResultComponent quickSearchResultComponent,
         SettingsView settings, String tabSessionName, WebSession webSession, HttpServletRequest request) throws EvitaWebException {
      // A missing cache entry gives null, and only the start-time stamp is skipped. An entry of
      // another type would fail the cast.
      DocumentListSessionObject listSessionObject =
            (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabSessionName);
      if (listSessionObject != null) {
         listSessionObject.setStartTime(System.currentTimeMillis());
      }

      // Marks the request as a first search with the string "true".
      request.setAttribute("firstsearch", "true");

      quickSearchResultComponent.setTabSessionName(tabSessionName);

      // Null settings are replaced by defaults built from the definition and shortcut ids already
      // on the component, which is why the callers set the ids first.
      if (settings == null) {
         settings = CommonServiceImpl.generateSettingsForQuickSearch(quickSearchResultComponent.getQuickSearchDefinitionId(),
               quickSearchResultComponent.getQuickSearchShortcutDefinitionId(), webSession, false);
      }
      quickSearchResultComponent.setSettingsView(settings);
      quickSearchResultComponent.setWebSession(webSession);
      quickSearchResultComponent.setHttpRequest(request);
      quickSearchResultComponent.initialize();
      return quickSearchResultComponent;
   }
}
