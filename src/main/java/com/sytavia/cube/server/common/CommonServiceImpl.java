package com.sytavia.cube.server.common;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.AccountStatus;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.metaDataComponents.IDictionary;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.collaboration.transfer.ClientInviteDialogData;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInviteSubmitResult;
import com.sytavia.cube.client.collaboration.transfer.InviteUserTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.main.settings.CubeOption;
import com.sytavia.cube.client.objects.NavigationIconCheckResult;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.server.CubeSecurityException;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.collaboration.CollaborationHelper;
import com.sytavia.cube.server.collaboration.InviteEmailSender;
import com.sytavia.cube.server.collaboration.InviteUserDialogView;
import com.sytavia.cube.server.scripting.AdditionalDropdown;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.scripting.passwordmenu.PasswordMenuScripting;
import com.sytavia.intuitivMetaData.implementation.Dictionary;
import de.serac.bluelineimpl.interfaces.IInternalUser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;

public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService
{
    private static final long serialVersionUID = -1654570418009404667L;
    private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);
    


    @Override
    public CrossVector<ClientFavorite> addInformationObject2Favorites(String subSession, String curSeARFolder, CrossVector<String> documentId, CrossVector<String> knownSourceIds,
            int favoriteType) throws RPCException
    {
        CrossVector<ClientFavorite> result = new CrossVector<ClientFavorite>();
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            for(int i = 0; i < documentId.size(); i++)
            {
                Favorite newFavorite = FavoriteHelper.storeInformationObjectAsFavorite(watsHeap, documentId.get(i), curSeARFolder, knownSourceIds, favoriteType);
                if(newFavorite != null)
                {
                    result.add(FavoriteHelper.makeClientFavorite(newFavorite, watsHeap, null, false));
                }
            }
        }
        catch(RuntimeException | EvitaWebException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }
        return result;
    }

    @Override
    public ClientFavorite addResultList2Favorites(ClientFavorite storedFavorite, String subSession) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            Favorite favorite = FavoriteHelper.makeServerFavorite(watsHeap, storedFavorite);
            if(favorite != null)
            {
                watsHeap.getCache().getUserFavorites().add(favorite);
            }
        }
        catch(RuntimeException | EvitaWebException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }

        return storedFavorite;
    }

    @Override
    public ClientFavorite changeFavoriteAutostartState(ClientFavorite ofAndToBeFav, String subSession) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            ofAndToBeFav.setAutostart(!ofAndToBeFav.isAutostart());
            Favorite favorite = watsHeap.getCache().getUserFavorites().getFavoriteById(ofAndToBeFav.getId());
            favorite.setAddToHomePage(ofAndToBeFav.isAutostart());
            FavoriteHelper.updateFavoriteInDB(watsHeap, favorite, false);
        }
        catch(RuntimeException | EvitaWebException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }        

        return ofAndToBeFav;
    }

    @Override
    public NavigationIconCheckResult checkNavigationIconRightsAndScripts(String subSession) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {        
            NavigationIconCheckResult result = new NavigationIconCheckResult();
            
            List<?> roles = watsHeap.getDMSSession().getAllowedRoles();
            if(null != roles && !roles.isEmpty())
            {
                if(watsHeap.getLoginReturnObject().getLoginMethod() != null)
                {
                    result.setShowRoleChangeImage(watsHeap.getLoginReturnObject().getLoginMethod().isRoleChangeAllowed());
                }
            }
            result.setShowSettingsImage(watsHeap.checkRight("ID_ApplicationSettings"));
            if(watsHeap.checkRight("ID_ChangePassword"))
            {
                if(watsHeap.getLoginReturnObject().getLoginMethod() != null)
                {
                    if(watsHeap.getLoginReturnObject().getLoginMethod().isPasswordchangeAllowed())
                    {
                        result.setShowPassWordImage(true);
                    }
                }
            }
            result.setShowLogoutImage(watsHeap.checkRight("ID_Logout"));
            
            PasswordMenuScripting passwordMenuScripting = watsHeap.getScriptingConfig().findPasswordMenuScripting(watsHeap.getDoxisServer());
            if(passwordMenuScripting != null)
            {
                passwordMenuScripting.onInit();
                result.setShowPassWordImage(passwordMenuScripting.getShowDialog());
            }
            if (watsHeap.getGlobalScripting() != null)
            {
                AdditionalDropdown menu = new AdditionalDropdown();
                watsHeap.getGlobalScripting().onInitGlobalCustomMenu(menu);
                result.setGlobalCustomMenu(AdditionalDropdown.createDropdownInfoForClient(menu));
            }
                        
            return result;
        }
        catch(RuntimeException | EvitaWebException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
            return null;
        }
    }

    @Override
    public void clearTabSessionObject(String subSession, String tabSessionName) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            if(LOG.isDebugEnabled())
            {
                LOG.debug("clearTabSessionObject() was called. Invoking method=["+ EvitaWebHelper.getCallingMethod()+"] subSession=["+subSession+"] tabSessionName=["+tabSessionName+"]");
            }
            watsHeap.removeTabFromCache(tabSessionName);
        }
        catch(RuntimeException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }
    }

    @Override
    public void clearTabSessionObjects(String subSession, List<String> tabSessionName) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            if(LOG.isDebugEnabled())
            {
                LOG.debug("clearTabSessionObjects() was called. Invoking method=["
                        +EvitaWebHelper.getCallingMethod()+"] subSession=["+subSession+"] tabSessionName=["+ StringHelper.join(tabSessionName)+"]");
            }
            for(String curName : tabSessionName)
            {
                watsHeap.removeTabFromCache(curName);
            }
        }    
        catch(RuntimeException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }
    }


    @Override
    public CollaborationInviteSubmitResult copyUserByTemplate(InviteUserTransferObject transferObject, String subSession, String organizationID, int rightsBlock)
            throws RPCException
    {
        WebSession session = getWebSession(subSession);
        try
        {
            ClientInviteDialogData data = transferObject.getData();            
            String encryptedEmail = data.getEmailAddress();
            String email = session.getCubeCrypto(null).decrypt(encryptedEmail);
            data.setEmailAddress(email);
            String tabSessionName = transferObject.getTabSessionName();
            
            String templateUserId = transferObject.getTemplateUserId();
            if(session.getGlobalScripting() != null)
            {
                InviteUserDialogView uview = createInviteUserView(session, tabSessionName, null, templateUserId, organizationID, rightsBlock);
                uview.setEmailAddress(data.getEmailAddress());
                uview.setFirstName(data.getFirstName());
                uview.setLastName(data.getLastName());
                IBasicAction action = session.getGlobalScripting().onInviteUserDialogSubmit(uview);
                applyInviteUserDialogDataChanges(data, uview, action, session);
                if(ScriptingHelper.isStopFurtherAction(action))
                {
                    data.setEmailAddress(session.getCubeCrypto(null).encrypt(data.getEmailAddress()));
                    return new CollaborationInviteSubmitResult(data, null);
                }
            }
            List<OrganizationalElement> inviteUserTemplates = session.getCache().getCollaborationParameters(false).getInviteUserTemplates();
            boolean checkOK = false;
                        
            if(session.getOrganizationCache().isMailAddressAlreadyExisting(email))
            {

                throw new EvitaWebException( session.getLocalization().getLocaleString("ERR_EMAIL_ALLREADY_EXIST"));
            }

            for(OrganizationalElement curElem : inviteUserTemplates)
            {
                if(curElem.getId().equals(templateUserId))
                {                    
                    checkOK = true;
                    break;
                }
            }
            IUser user = null;
            if(checkOK)
            {
                checkOK = false;
                IAccessIdentifierSource oldUser = session.getOrganizationCache().getIAccessIdentifier(templateUserId);
                if(oldUser instanceof IInternalUser)
                {
                    user = copyTemplateUser(oldUser, data, session);
                    checkOK = true;
                    InviteEmailSender email2Inviteduser = new InviteEmailSender(user, session, this.getThreadLocalRequest());
                    email2Inviteduser.sendMail();
                }
            }
            if(!checkOK)
            {
                throw new EvitaWebException(MessageFormat.format(session.getLocalization().getLocaleString("ERR_CANNOT_INVITE_EMAIL"), email));
            }
            OrganizationalElement organizationalElement = session.getOrganizationCache().addNewUserInCache(user);
            data.setEmailAddress(session.getCubeCrypto(null).encrypt(data.getEmailAddress()));
            List<InviteUserTransferObject> invited = new ArrayList<InviteUserTransferObject>();
            invited.add(transferObject);
            AuditTrailHelper.logInviteOperationInAuditTrail(session, invited);
            return new CollaborationInviteSubmitResult(data, organizationalElement);
        }
        catch(RuntimeException | EvitaWebException | CryptoException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(session, rex);
            return null;
        }
    }


    
    private void applyInviteUserDialogDataChanges(ClientInviteDialogData clientData, InviteUserDialogView uview, IBasicAction action, WebSession session) throws EvitaWebException
    {
        clientData.setFirstName(uview.getFirstName());
        clientData.setLastName(uview.getLastName());
        clientData.setEmailAddress(uview.getEmailAddress());
        List<IUser> iUsers = uview.getInviteUserTemplates();
        OrganizationCache organizationCache = session.getOrganizationCache();
        clientData.getInviteUserTemplates().clear();
        for(IUser curUser : iUsers)
        {
            OrganizationalElement intUser = organizationCache.getOrganizationalElement(curUser);
            clientData.getInviteUserTemplates().add(intUser);            
        }
        if(action != null)
        {
            ScriptingActionObject saction = new ScriptingActionObject();
            saction.setScriptingActionView(CubeHelper.getScriptingActionView(session, null, session.getGlobalScripting(), action, null));
            clientData.setScriptingAction(saction);
        }
    }


    private IUser copyTemplateUser(IAccessIdentifierSource oldUser, ClientInviteDialogData cidData, WebSession session) throws CubeSecurityException
    {
        StringBuilder debugInfo = new StringBuilder();
        try
        {
            ISession ses = session.getDMSSession().getSession();
            IInternalUser internalUser = (IInternalUser)oldUser;
            IUser newUser = internalUser.copy(ses);
            String inviteTemplateUserID = CollaborationHelper.getInviteTemplateUserID(session, debugInfo);
            if(inviteTemplateUserID != null && !"00000004-0006-9000-0000-000000000001".equals(inviteTemplateUserID))
            {
                final String[] ids = newUser.getGroupIDs();
                debugInfo.append("\n").append("New user original memberships=[").append(Arrays.toString(ids)).append("]");
                debugInfo.append("\n").append("Removing invite template ID=[").append(inviteTemplateUserID).append("]");
                newUser.setGroupIDs(ArrayUtils.removeElement(ids, inviteTemplateUserID));
                final String[] idsNew = newUser.getGroupIDs();
                debugInfo.append("\n").append("Final memberships=[").append(Arrays.toString(idsNew)).append("]");
            }
            newUser.setDescription("");
            String email = cidData.getEmailAddress();
            newUser.setLogin(email);
            newUser.setPassword(email);
            newUser.setEMailAddress(email);
            newUser.setFirstName(cidData.getFirstName());
            newUser.setLastName(cidData.getLastName());
            newUser.setAccountStatus(AccountStatus.ACTIVE);
            newUser.setChangePasswordNextLogin(true);

       
       
            IDocumentServer docServer = session.getDMSSession().getDocumentServer();
            IWorkbasket testBasket = session.getDMSSession().getSession().getBpmService().getWorkbasketByAssociatedOrgaElement(oldUser);
            IWorkbasket newWorkbasket = null;
            if(testBasket != null)
            {
                debugInfo.append("\n").append("Associated workbasket for template=[").append(testBasket.getID()).append("]/[").append(testBasket.getName()).append("]");
                boolean hasRightforCreatingWorkbaskets = session.getDMSSession().getDocumentServer().getSecurityManager().hasRight(ses, ses.getSystem(), 34078720L);
                debugInfo.append("\n").append("Right for workbasket creation workbasket=[").append(hasRightforCreatingWorkbaskets).append("]");
                if(!hasRightforCreatingWorkbaskets)
                {
                    throw new CubeSecurityException(session.getLocalization().getLocaleString("ERR_NO_RIGHTS_CREATE_WORKBASKET"), session.getLocalization().getLocaleString("TXT_RIGHTS_CREATE_WORKBASKETS"));
                }
                newWorkbasket = testBasket.copy(ses, newUser);
            }
            else
            {
                debugInfo.append("\n").append("No workbasket assigned for template user");
            }
            boolean transactionalContext = false;
            try
            {
                if(!docServer.isTransactionStarted(ses))
                {
                      docServer.beginTransaction(ses);
                      transactionalContext = true;
                }
                newUser.commit();
                debugInfo.append("\n").append("User created............");
                if(newWorkbasket != null)
                {
                    newWorkbasket.setAssociatedOrgaElement(newUser);
                    newWorkbasket.setActive(true);
                    newWorkbasket.commit();
                    debugInfo.append("\n").append("Workbasket created............");
                }
                if(transactionalContext)
                {
                    docServer.commitTransaction(ses);
                }
            }
            catch(RuntimeException rex)
            {
                if(docServer.isTransactionStarted(ses))
                {
                    docServer.rollbackTransaction(ses);
                }
                throw rex;
            }
            return newUser;
        }
        finally
        {
            if(LOG.isDebugEnabled())
            {
                LOG.debug(debugInfo);
            }
        }
    }

    public static String getLocalizedDictionaryName(WebSession session, IDictionary dictionary)
    {
        String displayString = null;
        if (null != session && null != dictionary)
        {
            String dictionaryId = Dictionary.getLocaleIDForLCID(dictionary.getLanguageID());
            if (dictionaryId != null)
            {
                Locale[] availableLocales = Locale.getAvailableLocales();
                Locale targetLocale = null;

                for (int i = 0; i < availableLocales.length && targetLocale == null; i++)
                {
                    String test = "";
                    if (availableLocales[i].getCountry() == null || "".equals(availableLocales[i].getCountry())) // No country code at all
                    {
                        test = availableLocales[i].getLanguage().trim();
                    }
                    else
                    {
                        test = availableLocales[i].getLanguage().trim() + "_" + availableLocales[i].getCountry().trim();
                    }

                    if (dictionaryId.equalsIgnoreCase(test))
                    {
                        targetLocale = availableLocales[i];
                        break;
                    }
                }

                if (targetLocale != null)
                {
                    displayString = targetLocale.getDisplayName(session.getLocalization().getLocale());
                    String subType = dictionary.getSubType();
                    if (subType != null && subType.length() > 0)
                    {
                        displayString = displayString + " (" + subType + ")";
                    }
                }
                else
                {
                    displayString = dictionary.getDisplayString();
                }
            }
            else
            {
                displayString = dictionary.getDisplayString();
            }
        }
        if (null == displayString)
        {
            displayString = "";
        }
        return displayString;
    }
    
    public static CrossVector<CubeOption> getMetadataLanguages(WebSession session)
    {
        IDocumentServer dom = session.getDMSSession().getDocumentServer();
        ISession ses = session.getDMSSession().getSession();
        
        final CrossVector<CubeOption> result = new CrossVector<CubeOption>();

        // default
        CubeOption defaultOption = new CubeOption();
        defaultOption.setItem(session.getLocalization().getLocaleString("TXT_DEFAULT"));
        defaultOption.setValue("");
        defaultOption.setSelected(true);
        result.add(defaultOption);

        // webcube language
        CubeOption displayLanguage = new CubeOption();
        displayLanguage.setItem(session.getLocalization().getLocaleString("TXT_LANGUAGE_DISPLAY"));
        if ("WEBCUBE_LANGUAGE".equals(session.getUserPreferences().getMetadataLanguage()))
        {
            displayLanguage.setSelected(true);
            defaultOption.setSelected(false);
        }
        displayLanguage.setValue("WEBCUBE_LANGUAGE");
        result.add(displayLanguage);

        if (dom != null && ses != null)
        {
            if (dom.getMetaDataConnector(ses) != null)
            {
                for(IDictionary dict : dom.getMetaDataConnector(ses).getDictionaries())
                {
                    CubeOption dictionaryOption = new CubeOption();
                    dictionaryOption.setItem(getLocalizedDictionaryName(session, dict));
                    dictionaryOption.setValue(dict.getId());
                    if (dict.getId() != null)
                    {
                        if (session.getUserPreferences() != null && dict.getId().equals(session.getUserPreferences().getMetadataLanguage()))
                        {
                            dictionaryOption.setSelected(true);
                            defaultOption.setSelected(false);
                        }
                    }
                    result.add(dictionaryOption);
                }
            }
        }
        return result;
    }

    
    public static SettingsView generateSettingsForQuickSearch(String quickSearchdefName, String shortcutName, WebSession session, boolean checkRights)
    {
        ISession ses = session.getDMSSession().getSession();
        IDocumentServer docServer = session.getDMSSession().getDocumentServer();
        ISecurityManager security = docServer.getSecurityManager();
        IMetaDataConnector metaDataConnector = docServer.getMetaDataConnector(ses);
       
        IQuickSearchDefinition quickSearchDef = metaDataConnector.getQuickSearchDefinition(quickSearchdefName);

        boolean doContinue = true;
        if(checkRights)
        {
            doContinue = security.hasRight(ses, quickSearchDef, 8L);
        }
        if(doContinue) 
        {
            IQuickSearchShortcutDefinition quickSearchShortcutDef = metaDataConnector.getQuickSearchShortcutDefinition(shortcutName);
            if (quickSearchShortcutDef != null)
            {
                SettingsView settingsView = new SettingsView();

                if (quickSearchShortcutDef.isUseDefaultLimits()) // Default limits are used
                {
                    settingsView.setHitLimit(quickSearchDef.getHitLimit());
                    settingsView.setHitLimitThreshold(quickSearchDef.getHitLimitThreshold());
                    settingsView.setMaximumHits(quickSearchDef.getMaxHits());
                    settingsView.setMaximumDuration(quickSearchDef.getTimeLimit());
                    settingsView.setUserMaxHits(quickSearchDef.getUserMaxHits());
                }
                else
                {
                    settingsView.setHitLimit(quickSearchShortcutDef.getHitLimit());
                    settingsView.setHitLimitThreshold(quickSearchShortcutDef.getHitLimitThreshold());
                    settingsView.setMaximumHits(quickSearchShortcutDef.getMaxHits());
                    settingsView.setMaximumDuration(quickSearchShortcutDef.getTimeLimit());
                    settingsView.setUserMaxHits(quickSearchShortcutDef.getUserMaxHits());
                }

                String userDefinedFormat = EvitaWebHelper.getUserPreferenceForDate(session.getUserPreferences());
                SimpleDateFormat sdf = new SimpleDateFormat(userDefinedFormat);
                // fill start and end date
                if (0 == quickSearchShortcutDef.getSearchUnit())
                {
                    settingsView.setStartDate(sdf.format(quickSearchDef.getQueryFrom()));
                    settingsView.setStartRangeOpen(quickSearchDef.isStartRangeOpen());
                    settingsView.setEndDate(sdf.format(quickSearchDef.getQueryTo()));
                    settingsView.setEndRangeOpen(quickSearchDef.isEndRangeOpen());
                }
                else
                {
                    settingsView.setStartDate(sdf.format(quickSearchShortcutDef.getQueryFrom()));
                    settingsView.setStartRangeOpen(quickSearchShortcutDef.isStartRangeOpen());
                    settingsView.setEndDate(sdf.format(quickSearchShortcutDef.getQueryTo()));
                    settingsView.setEndRangeOpen(quickSearchShortcutDef.isEndRangeOpen());
                }

                // define search in all versions available / not available

                boolean isAvailable = BluelineHelper.isVersionOptionAvailable(session, quickSearchShortcutDef.getDatabaseIDs());                    
                // the option 'search in all versions' is only available if the user has the right to do so
                isAvailable = isAvailable && security.hasRight(ses, quickSearchShortcutDef, 8L);
                settingsView.setCanSearchAllVersions(isAvailable);

         	    settingsView.setRootTaskSearchAvailableInSettings(BluelineHelper.isRootTaskSearchOptionAvailable(session, quickSearchShortcutDef.getDatabaseIDs()));

            	// add fulltext search settings
                if (quickSearchShortcutDef.isPartialMatching())
                {
                    settingsView.setSearchMode(2);
                }
                else
                {
                    settingsView.setSearchMode(1);
                }
                return settingsView;
            }
        }
        return null;
    }

}
