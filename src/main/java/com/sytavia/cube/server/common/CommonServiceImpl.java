/*
 * Serves the GWT client's shared remote calls. Each public method resolves the caller's WebSession
 * through getWebSession and works on that session's caches, DMS and workflow connections, user
 * preferences and global scripting. Failures are logged and passed to
 * ExceptionHandler.throwRPCException. The areas covered are favorites, collaboration invites and
 * sharing, filter rules, information object properties and cross-references, control and ribbon
 * button scripting on masks, result list layouts, user preferences and forwarding of client log
 * entries. Global scripting hooks run inside many dialog flows; they may return an action that
 * becomes a ScriptingActionView for the client, or a stop action that skips the default handling.
 * E-mail addresses reach the client encrypted with the session's CubeCrypto, are decrypted on
 * entry and are encrypted again before they are sent back.
 */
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
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.server.collaboration.ExecuteInformationObjectSharingView;
import com.sytavia.cube.server.collaboration.FilterRuleHelper;
import com.sytavia.cube.server.collaboration.ShareInformationObject;
import com.sytavia.cube.server.directory.DirectoryHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.doxis4.ScriptingHelperForExtensions;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.bpmservice.workbasket.WorkbasketRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.directory.DirectoryRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.document.DocumentRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.toolbar.FolderToolbarButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workbasket.WorkBasketButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.WorkItemButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.document.toolbar.DocumentListToolbarButtonAction;
import com.sytavia.foldermanager.INode;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.IServerLicenseInfo;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.metaDataComponents.IAggregationSummary;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.aggregation.AggregationClientObject;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsResults;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.AboutDialogInfos;
import com.sytavia.cube.client.common.CrossReferencedListObject;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedList;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsGrid;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsHelper;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.date.CalendarLocale;
import com.sytavia.cubeHelper.client.date.ICalendarLocale;
import com.sytavia.evITAWeb.api.favorites.IFavorite;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailSearchHelper;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.documentlists.LinksListGrid;
import com.sytavia.evITAWeb.cube.IconTooltipHelper;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteScriptingImpl;
import com.sytavia.evITAWeb.framework.favorites.Favorites;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.foldermanager.IServerInfo;
import com.sytavia.wfl.bpmline.BpmLineException;
import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;
import java.text.DateFormatSymbols;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.blueline.security.IFilterRuleType;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleDialogView;
import com.sytavia.cube.client.collaboration.transfer.ClientNotificationPanelDisplayOptions;
import com.sytavia.cube.client.common.database.CubeDatabase;
import com.sytavia.cube.client.dms.document.DocumentViewingSettingsData;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.filterrules.transfer.FilterRuleTypeRights;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.moderngrid.FilterValuesObject;
import com.sytavia.cube.server.collaboration.FilterRuleDialogView;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import java.util.Collections;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesView;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValues;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.IFolderDefinitions;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveFolderClass;
import com.sytavia.cube.client.collaboration.PossibleFilterRulesObject;
import com.sytavia.cube.client.collaboration.transfer.ClientTemporarySharingDialogView;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedList;
import com.sytavia.cube.client.main.settings.SettingsObject;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.MenuRight;
import com.sytavia.cube.client.objects.filing.SelectFilingDialogViewType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.recordsmanager.RecordTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.VelocityHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.evITAWeb.HelpManagement;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.components.common.base.grid.UserIconWithMessageDisplayItem;
import com.sytavia.foldermanager.IFolder;
import java.io.StringWriter;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import com.google.gwt.logging.server.StackTraceDeobfuscator;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleSaveReturnObject;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.common.mail.SendAsReferenceTrasferObject;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewSettingsData;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarSaveObject;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsObject;
import com.sytavia.cube.server.common.mail.SendInformationObjectAsLinkImpl;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubewiki.wiki.Environment;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.cubewiki.wiki.model.Menu;
import com.sytavia.cubewiki.wiki.model.MenuGroup;
import com.sytavia.cubewiki.wiki.model.MenuItem;
import com.sytavia.cubewiki.wiki.model.WikiPage;
import com.sytavia.cubewiki.wiki.provider.DoxisUtilities;
import com.sytavia.cubewiki.wiki.server.ClientProfile;
import com.sytavia.cubewiki.wiki.session.Session;
import com.sytavia.cubewiki.wiki.util.ServletUtil;
import com.sytavia.cubewiki.wiki.util.parser.WikiMenuParser;
import com.sytavia.evITAWeb.api.options.EnumDeleteOperationType;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import java.util.Collection;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.common.mask.CubeMask;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.PreferenceUpdateReturnObject;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.scripting.BasicActionData;
import com.sytavia.cube.server.session.objects.cache.AuditTrailSearchTabCacheObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.api.toolbar.ButtonAction;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import java.util.Hashtable;
import java.util.Set;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.controls.TabbedControl;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRules;
import com.sytavia.cube.client.objects.actions.ControlDialogOpenScriptingAction;
import com.sytavia.cube.client.objects.actions.MultiValueSelectionBoxScriptingAction;
import com.sytavia.cube.client.objects.actions.SelectorDialogScriptingAction;
import com.sytavia.cube.client.objects.actions.TreeScriptingAction;
import com.sytavia.cube.client.objects.controlscripting.MetadataControlScriptingObject;
import com.sytavia.cube.client.objects.controlscripting.SearchControlScriptingObject;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.controls.IControlContainer;
import com.sytavia.evITAWeb.api.controls.ITabbedDlgControl;
import com.sytavia.evITAWeb.api.controls.scripting.IBaseSearchSelectionControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IButtonScripting;
import com.sytavia.evITAWeb.api.controls.scripting.ICategoryTreeControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.ICheckBoxScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IClassificationSchemeControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IDBRecordSelectorControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IDateScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IMultiValueSelectionBoxScripting;
import com.sytavia.evITAWeb.api.controls.scripting.ISelectionBoxScripting;
import com.sytavia.evITAWeb.api.controls.scripting.ITabbedDlgScripting;
import com.sytavia.evITAWeb.api.controls.scripting.ITextFieldScripting;
import com.sytavia.evITAWeb.api.controls.scripting.events.IControlScriptingEvents;
import com.sytavia.evITAWeb.api.controls.scripting.events.ISearchTabPostControlScriptingEvents;
import com.sytavia.evITAWeb.api.workflow.workitem.metadata.IMetaDataPostControlScriptingEvents;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;
import com.sytavia.evITAWeb.scripting.control.ControlContainerScripting;
import com.sytavia.evITAWeb.scripting.control.ControlScripting;
import com.sytavia.evITAWeb.scripting.control.TabbedDlgScripting;
import com.sytavia.blueline.ILoginInformation;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.cube.client.login.objects.UserLoginInfo;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.api.document.Document;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentImpl;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.scripting.toolbar.hitlist.HitlistToolbarButtonAction;
import com.sytavia.evITAWeb.util.DateTimeLocale;

/**
 * Holds no instance fields, only the static logger and the serial id. All per-user data comes from
 * the WebSession that getWebSession finds for each call from the current thread's request and the
 * client-supplied session id. Methods therefore share nothing between calls beyond what the
 * session object and the application-wide EvitaWebSession keep.
 */
public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService
{
    private static final long serialVersionUID = -1654570418009404667L;
    /**
     * Shared by every method for service errors. logThrowable also writes entries that arrive from
     * the browser to it, so the level the client chooses decides which log4j level those entries
     * land in.
     */
    private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);
    


    /**
     * Stores each id in documentId as a favorite, in list order. curSeARFolder, knownSourceIds and
     * favoriteType are passed unchanged for every id. Ids for which
     * storeInformationObjectAsFavorite returns null are skipped. The returned vector can therefore
     * be shorter than documentId, and its positions need not match the input indexes; callers must
     * not pair results with inputs by index.
     */
    @Override
    public CrossVector<ClientFavorite> addInformationObject2Favorites(String subSession, String curSeARFolder, CrossVector<String> documentId, CrossVector<String> knownSourceIds,
            int favoriteType) throws RPCException
    {
        CrossVector<ClientFavorite> result = new CrossVector<ClientFavorite>();
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            // An exception from the helper ends the loop at that id, so later ids are not
            // attempted.
            for(int i = 0; i < documentId.size(); i++)
            {
                Favorite newFavorite = FavoriteHelper.storeInformationObjectAsFavorite(watsHeap, documentId.get(i), curSeARFolder, knownSourceIds, favoriteType);
                if(newFavorite != null)
                {
                    // Built with no source folder and false as the last flag, unlike
                    // getClientFavorites, which passes the entry from the source folder map and
                    // true.
                    result.add(FavoriteHelper.makeClientFavorite(newFavorite, watsHeap, null, false));
                }
            }
        }
        catch(RuntimeException | EvitaWebException rex)
        {
            // Every service method uses this pattern: log the full exception on the server, then
            // pass it together with the session to ExceptionHandler.throwRPCException so the
            // client is told through the RPC layer.
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }
        return result;
    }

    /**
     * Converts the client favorite into a server Favorite and appends it to the session's cached
     * favorite list. The same storedFavorite instance is returned unchanged; nothing computed on
     * the server side for the new Favorite is copied back into it here.
     */
    @Override
    public ClientFavorite addResultList2Favorites(ClientFavorite storedFavorite, String subSession) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            Favorite favorite = FavoriteHelper.makeServerFavorite(watsHeap, storedFavorite);
            if(favorite != null)
            {
                // A null from makeServerFavorite leaves the cached list unchanged, and so does any
                // of the caught exceptions.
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

    /**
     * Toggles the autostart flag of a cached favorite and persists the change.
     */
    @Override
    public ClientFavorite changeFavoriteAutostartState(ClientFavorite ofAndToBeFav, String subSession) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            // The client object is flipped first and then serves as the source for the cached
            // entry. An autostart value of false on entry becomes true, and the cached favorite is
            // stored with addToHomePage set to true.
            ofAndToBeFav.setAutostart(!ofAndToBeFav.isAutostart());
            // An id that is not in the cache gives a null favorite. The NullPointerException on
            // the next call is then handled by the RuntimeException catch.
            Favorite favorite = watsHeap.getCache().getUserFavorites().getFavoriteById(ofAndToBeFav.getId());
            favorite.setAddToHomePage(ofAndToBeFav.isAutostart());
            // The false flag passed to updateFavoriteInDB is the same one renameFavorite,
            // renameFavoriteById and saveLayout pass.
            FavoriteHelper.updateFavoriteInDB(watsHeap, favorite, false);
        }
        catch(RuntimeException | EvitaWebException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }        

        return ofAndToBeFav;
    }

    /**
     * Computes which navigation icons the client shows (role change, settings, password, logout)
     * and the optional global custom menu. Rights checks run first, then scripting, and the order
     * matters because scripting can overwrite the password flag.
     */
    @Override
    public NavigationIconCheckResult checkNavigationIconRightsAndScripts(String subSession) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {        
            NavigationIconCheckResult result = new NavigationIconCheckResult();
            
            List<?> roles = watsHeap.getDMSSession().getAllowedRoles();
            // The role-change icon needs a non-empty list of allowed roles and a login method; the
            // login method's isRoleChangeAllowed then decides. With no roles or no login method,
            // the flag keeps whatever default NavigationIconCheckResult has.
            if(null != roles && !roles.isEmpty())
            {
                if(watsHeap.getLoginReturnObject().getLoginMethod() != null)
                {
                    result.setShowRoleChangeImage(watsHeap.getLoginReturnObject().getLoginMethod().isRoleChangeAllowed());
                }
            }
            // The settings and logout icons depend on their rights only.
            result.setShowSettingsImage(watsHeap.checkRight("ID_ApplicationSettings"));
            // The password icon needs the ID_ChangePassword right and a login method that allows
            // password changes. This block can only set the flag to true.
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
            
            // When a password menu scripting exists it is initialised, and its getShowDialog
            // result replaces the rights-based flag in both directions. Scripting can show the
            // icon to a user without the right, or hide it from a user who has the right. Because
            // this runs after the rights checks, scripting has the last word.
            PasswordMenuScripting passwordMenuScripting = watsHeap.getScriptingConfig().findPasswordMenuScripting(watsHeap.getDoxisServer());
            if(passwordMenuScripting != null)
            {
                passwordMenuScripting.onInit();
                result.setShowPassWordImage(passwordMenuScripting.getShowDialog());
            }
            if (watsHeap.getGlobalScripting() != null)
            {
                // The global scripting fills an empty AdditionalDropdown in
                // onInitGlobalCustomMenu. The filled menu is then converted for the client
                // together with the scripting object that owns its entries.
                AdditionalDropdown menu = new AdditionalDropdown();
                watsHeap.getGlobalScripting().onInitGlobalCustomMenu(menu);
                result.setGlobalCustomMenu(AdditionalDropdown.createDropdownInfoForClient(watsHeap.getGlobalScripting(), menu));
            }
                        
            return result;
        }
        catch(RuntimeException | EvitaWebException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
            // Reached only if throwRPCException returns normally; the caller then receives null.
            return null;
        }
    }

    /**
     * Drops one tab's server-side state from the session cache, usually after the client closed
     * that tab.
     */
    @Override
    public void clearTabSessionObject(String subSession, String tabSessionName) throws RPCException
    {
        WebSession watsHeap = getWebSession(subSession);
        try
        {
            // The guard keeps the caller lookup and the string concatenation from running unless
            // debug logging is on.
            if(LOG.isDebugEnabled())
            {
                LOG.debug("clearTabSessionObject() was called. Invoking method=["+ EvitaWebHelper.getCallingMethod()+"] subSession=["+subSession+"] tabSessionName=["+tabSessionName+"]");
            }
            // The name is passed to removeTabFromCache as given; which cache entries go with it is
            // decided by WebSession.
            watsHeap.removeTabFromCache(tabSessionName);
        }
        catch(RuntimeException rex)
        {
            LOG.error("Exception created in service", rex);
            ExceptionHandler.throwRPCException(watsHeap, rex);
        }
    }

    /**
     * Bulk variant of clearTabSessionObject: removes each named tab from the session cache.
     */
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
            // Names are removed one after another. An exception on one name skips the remaining
            // names; the ones already removed stay removed.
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


    /**
     * Creates a new DMS user by copying an invite template user. Global scripting can first adjust
     * the dialog data or stop the flow. Otherwise the address must be new to the organisation
     * cache and the template must be one of the configured invite templates and an IInternalUser.
     * The copy is committed, an invitation mail is sent, the user is added to the organisation
     * cache and the invite is written to the audit trail. The returned data carries the address
     * encrypted again.
     */
    @Override
    public CollaborationInviteSubmitResult copyUserByTemplate(InviteUserTransferObject transferObject, String subSession, String organizationID, int rightsBlock)
            throws RPCException
    {
        WebSession session = getWebSession(subSession);
        try
        {
            ClientInviteDialogData data = transferObject.getData();            
            String encryptedEmail = data.getEmailAddress();
            // The client sends the address encrypted with the session's CubeCrypto. The plain
            // value is written into data so that scripting and the copied user see it, and it is
            // encrypted again before data goes back to the client.
            String email = session.getCubeCrypto(null).decrypt(encryptedEmail);
            data.setEmailAddress(email);
            String tabSessionName = transferObject.getTabSessionName();
            
            String templateUserId = transferObject.getTemplateUserId();
            // Without global scripting no dialog view is built and the submit goes straight to the
            // template checks.
            if(session.getGlobalScripting() != null)
            {
                // Arguments map by position onto createInviteUserView(session, objectId,
                // emailAddress, note, guestEmail, linkType). The tab session name goes to
                // objectId, null to emailAddress, templateUserId to note, organizationID to
                // guestEmail and rightsBlock to linkType. The address is then set on the view
                // directly instead.
                InviteUserDialogView uview = createInviteUserView(session, tabSessionName, null, templateUserId, organizationID, rightsBlock);
                uview.setEmailAddress(data.getEmailAddress());
                uview.setFirstName(data.getFirstName());
                uview.setLastName(data.getLastName());
                IBasicAction action = session.getGlobalScripting().onInviteUserDialogSubmit(uview);
                applyInviteUserDialogDataChanges(data, uview, action, session);
                // A stop action returns at once with the scripting-adjusted data (address
                // encrypted again) and no organisational element. No user is created and no mail
                // is sent.
                if(ScriptingHelper.isStopFurtherAction(action))
                {
                    data.setEmailAddress(session.getCubeCrypto(null).encrypt(data.getEmailAddress()));
                    return new CollaborationInviteSubmitResult(data, null);
                }
            }
            // The templates come from the cached collaboration parameters, read with false. The
            // requested templateUserId must match one of their ids, or the invite is refused.
            List<OrganizationalElement> inviteUserTemplates = session.getCache().getCollaborationParameters(false).getInviteUserTemplates();
            boolean checkOK = false;
                        
            // The duplicate check uses email, the address as decrypted from the request.
            // copyTemplateUser reads data's address instead, which the scripting may have
            // replaced.
            if(session.getOrganizationCache().isMailAddressAlreadyExisting(email))
            {

                throw new EvitaWebException( session.getLocalization().getLocaleString("ERR_EMAIL_ALLREADY_EXIST"));
            }

            // A linear scan that stops at the first template whose id equals templateUserId.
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
                // checkOK is reset so that a template found in the list whose access identifier is
                // not an IInternalUser also ends in the ERR_CANNOT_INVITE_EMAIL error.
                IAccessIdentifierSource oldUser = session.getOrganizationCache().getIAccessIdentifier(templateUserId);
                if(oldUser instanceof IInternalUser)
                {
                    user = copyTemplateUser(oldUser, data, session);
                    checkOK = true;
                    // The mail is sent right after copyTemplateUser commits the user, before the
                    // user enters the organisation cache or the audit trail. The current HTTP
                    // request is handed to the sender.
                    InviteEmailSender email2Inviteduser = new InviteEmailSender(user, session, this.getThreadLocalRequest());
                    email2Inviteduser.sendMail();
                }
            }
            if(!checkOK)
            {
                // The message is built with MessageFormat, and the decrypted address fills its
                // first placeholder.
                throw new EvitaWebException(MessageFormat.format(session.getLocalization().getLocaleString("ERR_CANNOT_INVITE_EMAIL"), email));
            }
            // Adds the committed user to this session's organisation cache so later lookups in the
            // session find it. The returned element is what the client receives as the new user.
            OrganizationalElement organizationalElement = session.getOrganizationCache().addNewUserInCache(user);
            data.setEmailAddress(session.getCubeCrypto(null).encrypt(data.getEmailAddress()));
            List<InviteUserTransferObject> invited = new ArrayList<InviteUserTransferObject>();
            invited.add(transferObject);
            // The audit entry gets a one-element list holding the original transfer object.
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


    
    /**
     * Copies what the invite dialog scripting left in the view back into the client transfer data.
     * First name, last name and address are copied as they are. The template list is rebuilt, and
     * a scripting action view is attached when the scripting returned an action.
     */
    private void applyInviteUserDialogDataChanges(ClientInviteDialogData clientData, InviteUserDialogView uview, IBasicAction action, WebSession session) throws EvitaWebException
    {
        clientData.setFirstName(uview.getFirstName());
        clientData.setLastName(uview.getLastName());
        clientData.setEmailAddress(uview.getEmailAddress());
        List<IOrgaElement> iUsers = uview.getInviteUserTemplates();
        OrganizationCache organizationCache = session.getOrganizationCache();
        // The client's template list is cleared first, so the result reflects the view's list
        // exactly instead of appending to what the client sent.
        clientData.getInviteUserTemplates().clear();
        for(IOrgaElement curUser : iUsers)
        {
            // Each IOrgaElement is converted to the client-side OrganizationalElement through the
            // session's organisation cache.
            OrganizationalElement intUser = organizationCache.getOrganizationalElement(curUser);
            clientData.getInviteUserTemplates().add(intUser);            
        }
        // The action is attached whether or not it is a stop action, so the client can run what
        // the scripting requested.
        if(action != null)
        {
            ScriptingActionObject saction = new ScriptingActionObject();
            saction.setScriptingActionView(CubeHelper.getScriptingActionView(session, null, session.getGlobalScripting(), action, null));
            clientData.setScriptingAction(saction);
        }
    }


    /**
     * Copies a template user into a new DMS user, and copies the template's workbasket when it has
     * one. Both are committed inside one transaction. The steps are recorded in debugInfo, which
     * is logged at debug level in the finally block whether the copy works or fails.
     */
    private IUser copyTemplateUser(IAccessIdentifierSource oldUser, ClientInviteDialogData cidData, WebSession session) throws CubeSecurityException
    {
        // Collects step-by-step details (group ids before and after, workbasket id and name, right
        // check result) for the debug log written at the end.
        StringBuilder debugInfo = new StringBuilder();
        try
        {
            ISession ses = session.getDMSSession().getSession();
            IInternalUser internalUser = (IInternalUser)oldUser;
            // copy builds the new user object from the template in the DMS session; nothing is
            // stored until commit runs inside the transaction.
            IUser newUser = internalUser.copy(ses);
            String inviteTemplateUserID = CollaborationHelper.getInviteTemplateUserID(session, debugInfo);
            // The invite template id is removed from the new user's group ids unless no id is
            // configured or it equals the fixed id in the condition. In those two cases the copy
            // keeps every group of the template.
            if(inviteTemplateUserID != null && !"00000004-0006-9000-0000-000000000001".equals(inviteTemplateUserID))
            {
                final String[] ids = newUser.getGroupIDs();
                debugInfo.append("\n").append("New user original memberships=[").append(Arrays.toString(ids)).append("]");
                debugInfo.append("\n").append("Removing invite template ID=[").append(inviteTemplateUserID).append("]");
                // ArrayUtils.removeElement returns a new array without the first occurrence. For
                // ["g1","tpl","g2"] and "tpl" it yields ["g1","g2"]. If the id is absent the
                // groups are unchanged.
                newUser.setGroupIDs(ArrayUtils.removeElement(ids, inviteTemplateUserID));
                final String[] idsNew = newUser.getGroupIDs();
                debugInfo.append("\n").append("Final memberships=[").append(Arrays.toString(idsNew)).append("]");
            }
            // Description is cleared, login and e-mail take the invited address, the names come
            // from the dialog data, and the account is active and must change its password at the
            // next login.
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
            // Looks up the workbasket associated with the template user; a null result means only
            // the user is copied.
            IWorkbasket testBasket = session.getDMSSession().getSession().getBpmService().getWorkbasketByAssociatedOrgaElement(oldUser);
            IWorkbasket newWorkbasket = null;
            if(testBasket != null)
            {
                debugInfo.append("\n").append("Associated workbasket for template=[").append(testBasket.getID()).append("]/[").append(testBasket.getName()).append("]");
                // The right is checked on the system object with the numeric right constant shown.
                // Without it the whole invite fails before anything is committed.
                boolean hasRightforCreatingWorkbaskets = session.getDMSSession().getDocumentServer().getSecurityManager().hasRight(ses, ses.getSystem(), 34078720L);
                debugInfo.append("\n").append("Right for workbasket creation workbasket=[").append(hasRightforCreatingWorkbaskets).append("]");
                if(!hasRightforCreatingWorkbaskets)
                {
                    // Thrown before any commit, so a missing right leaves no new user behind.
                    throw new CubeSecurityException(session.getLocalization().getLocaleString("ERR_NO_RIGHTS_CREATE_WORKBASKET"), session.getLocalization().getLocaleString("TXT_RIGHTS_CREATE_WORKBASKETS"));
                }
                // The workbasket copy is prepared for the new user here but only committed inside
                // the transaction, after the user.
                newWorkbasket = testBasket.copy(ses, newUser);
            }
            else
            {
                debugInfo.append("\n").append("No workbasket assigned for template user");
            }
            // transactionalContext records whether this method began the transaction. Only then
            // does it commit it; a transaction the caller already opened is left for the caller to
            // commit.
            boolean transactionalContext = false;
            try
            {
                if(!docServer.isTransactionStarted(ses))
                {
                      docServer.beginTransaction(ses);
                      transactionalContext = true;
                }
                // The user is committed before the workbasket is linked to it, activated and
                // committed, so the workbasket is associated with the stored user.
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
                // On failure any open transaction is rolled back, including one the caller
                // started, and the exception is rethrown unchanged.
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
            // Runs on success and failure alike, so the partial step log is available when the
            // copy breaks.
            if(LOG.isDebugEnabled())
            {
                LOG.debug(debugInfo);
            }
        }
    }

    /**
     * Returns a display name for a metadata dictionary in the user's UI language. The dictionary's
     * language id (LCID) is mapped to a locale id string, and the JVM's available locales are
     * searched for a case-insensitive match on "language" or "language_country". For "de_DE" the
     * de/DE locale matches and the result is its display name in the session locale, followed by "
     * (subtype)" when the dictionary has a subtype. Unmatched ids fall back to the dictionary's
     * display string; a null session or dictionary, or a null display string, gives "".
     */
    public static String getLocalizedDictionaryName(WebSession session, IDictionary dictionary)
    {
        String displayString = null;
        if (null != session && null != dictionary)
        {
            // A null id means the LCID has no locale mapping, so the dictionary's own display
            // string is used.
            String dictionaryId = Dictionary.getLocaleIDForLCID(dictionary.getLanguageID());
            if (dictionaryId != null)
            {
                Locale[] availableLocales = Locale.getAvailableLocales();
                Locale targetLocale = null;

                // Stops at the first match; the order of Locale.getAvailableLocales decides which
                // one wins if several compare equal ignoring case.
                for (int i = 0; i < availableLocales.length && targetLocale == null; i++)
                {
                    String test = "";
                    // Locales without a country are compared by language alone, so an id of "fr"
                    // can only match a country-less locale.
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
                    // The locale is named in the user's UI language. For example, the locale fr_FR
                    // shown to a German UI reads roughly "Französisch (Frankreich)".
                    displayString = targetLocale.getDisplayName(session.getLocalization().getLocale());
                    String subType = dictionary.getSubType();
                    if (subType != null && subType.length() > 0)
                    {
                        displayString = displayString + " (" + subType + ")";
                    }
                }
                else
                {
                    // No available locale matched the id, so the dictionary's own display string
                    // is used.
                    displayString = dictionary.getDisplayString();
                }
            }
            else
            {
                displayString = dictionary.getDisplayString();
            }
        }
        // Callers always get a non-null string.
        if (null == displayString)
        {
            displayString = "";
        }
        return displayString;
    }
    
    /**
     * Builds the metadata-language selection list: a default entry, a "display language" entry,
     * then one entry per dictionary of the metadata connector, each carrying its dictionary id as
     * value. Exactly one of the three kinds ends up selected when the stored preference matches
     * something; otherwise default stays selected.
     */
    public static CrossVector<CubeOption> getMetadataLanguages(WebSession session)
    {
        IDocumentServer dom = session.getDMSSession().getDocumentServer();
        ISession ses = session.getDMSSession().getSession();
        
        final CrossVector<CubeOption> result = new CrossVector<CubeOption>();

        // default
        CubeOption defaultOption = new CubeOption();
        // The default entry carries the empty value and starts selected. Any later entry that
        // matches the stored preference clears it, so default stays selected only when nothing
        // else matches.
        defaultOption.setItem(session.getLocalization().getLocaleString("TXT_DEFAULT"));
        defaultOption.setValue("");
        defaultOption.setSelected(true);
        result.add(defaultOption);

        // webcube language
        CubeOption displayLanguage = new CubeOption();
        displayLanguage.setItem(session.getLocalization().getLocaleString("TXT_LANGUAGE_DISPLAY"));
        // The preference value WEBCUBE_LANGUAGE selects this entry; the same string is stored as
        // its option value.
        if ("WEBCUBE_LANGUAGE".equals(session.getUserPreferences().getMetadataLanguage()))
        {
            displayLanguage.setSelected(true);
            defaultOption.setSelected(false);
        }
        displayLanguage.setValue("WEBCUBE_LANGUAGE");
        result.add(displayLanguage);

        // Dictionaries are only listed when both the document server and the DMS session exist and
        // a metadata connector is returned.
        if (dom != null && ses != null)
        {
            if (dom.getMetaDataConnector(ses) != null)
            {
                for(IDictionary dict : dom.getMetaDataConnector(ses).getDictionaries())
                {
                    CubeOption dictionaryOption = new CubeOption();
                    dictionaryOption.setItem(getLocalizedDictionaryName(session, dict));
                    dictionaryOption.setValue(dict.getId());
                    // Dictionaries with a null id are listed but can never be shown as selected.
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

    
    /**
     * Builds the SettingsView for a quick search definition and one of its shortcuts. Returns null
     * when the rights check fails or the shortcut is unknown. The values are hit limits, the date
     * range formatted with the user's date pattern, the all-versions and root-task options, and
     * the fulltext search mode.
     */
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
            // With checkRights the user needs the numeric right shown on the definition; otherwise
            // nothing is built. getSettingsView passes true.
            doContinue = security.hasRight(ses, quickSearchDef, 8L);
        }
        if(doContinue) 
        {
            IQuickSearchShortcutDefinition quickSearchShortcutDef = metaDataConnector.getQuickSearchShortcutDefinition(shortcutName);
            // An unknown shortcut name yields null, not an empty view.
            if (quickSearchShortcutDef != null)
            {
                SettingsView settingsView = new SettingsView();

                // The shortcut's isUseDefaultLimits decides the source of all five limit values
                // together: either every value from the definition or every value from the
                // shortcut, never a mix.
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

                // The date pattern comes from the user's preferences, so the same dates are
                // rendered differently for different users.
                String userDefinedFormat = EvitaWebHelper.getUserPreferenceForDate(session.getUserPreferences());
                SimpleDateFormat sdf = new SimpleDateFormat(userDefinedFormat);
                // fill start and end date
                if (0 == quickSearchShortcutDef.getSearchUnit())
                {
                    // A search unit of 0 on the shortcut makes it take the definition's from/to
                    // dates and open-range flags; any other unit uses the shortcut's own.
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
                // All-versions search is offered only if the shortcut's databases support the
                // version option and the user holds the numeric right on the shortcut; both must
                // be true.
                settingsView.setCanSearchAllVersions(isAvailable);

         	    // Root-task search availability depends only on the shortcut's databases, without
         	    // a rights check.
         	    settingsView.setRootTaskSearchAvailableInSettings(BluelineHelper.isRootTaskSearchOptionAvailable(session, quickSearchShortcutDef.getDatabaseIDs()));

            	// add fulltext search settings
                if (quickSearchShortcutDef.isPartialMatching())
                {
                    // Mode 2 is set when the shortcut allows partial matching, mode 1 otherwise.
                    settingsView.setSearchMode(2);
                }
                else
                {
                    settingsView.setSearchMode(1);
                }
                return settingsView;
            }
        }
        // Reached when the rights check fails or the shortcut does not exist.
        return null;
    }

	/**
	 * Prepares the invite-user dialog. The incoming address is decrypted, a view is built for the
	 * parent object and handed to onInviteUserDialogInitialize, and unless the scripting stops,
	 * the view's address (encrypted again), names and templates are copied into the transfer
	 * object. A returned action is attached in every case.
	 */
	@Override
	public ClientInviteDialogData initializeInviteUserView(String sessionId, String parentId, String emailAddress, String guestEmail, int linkType) throws RPCException {
		WebSession session = getWebSession(sessionId);

		ClientInviteDialogData transferObject = new ClientInviteDialogData();
		try {
			// An empty address stays empty without touching the crypto; a non-empty one must
			// decrypt or the call fails with the CryptoException.
			emailAddress = decryptEmailAddress(session, emailAddress);
			transferObject.setEmailAddress(emailAddress);

			// parentId becomes the view's object id. The note is null, and guestEmail and linkType
			// are passed through.
			InviteUserDialogView view = createInviteUserView(session, parentId, emailAddress, null, guestEmail, linkType);

			IBasicAction action = null;
			if (session.getGlobalScripting() != null) {
				action = session.getGlobalScripting().onInviteUserDialogInitialize(view);
			}
			// On a stop action the names and templates are not copied and the transfer object
			// keeps the address assigned before the scripting ran.
			if (!ScriptingHelper.isStopFurtherAction(action)) {
				// The view's address, possibly changed by scripting, is encrypted before it goes
				// back to the client.
				transferObject.setEmailAddress(encryptEmailAddress(session, view.getEmailAddress()));
				transferObject.setFirstName(view.getFirstName());
				transferObject.setLastName(view.getLastName());

				List<IOrgaElement> templates = view.getInviteUserTemplates();
				OrganizationCache oc = session.getOrganizationCache();
				// Each template IOrgaElement is converted through the organisation cache and
				// appended to the transfer object's template list in the view's order.
				for (IOrgaElement user : templates) {
					transferObject.getInviteUserTemplates().add(oc.getOrganizationalElement(user));
				}
			}
			// Attached even when the action stopped further handling, so the client can run it.
			if (action != null) {
				ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
				scriptingActionObject.setScriptingActionView(CubeHelper.getScriptingActionView(session, null, session.getGlobalScripting(), action, null));
				transferObject.setScriptingAction(scriptingActionObject);
			}
		} catch (EvitaWebException | CryptoException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
		return transferObject;
	}

	/**
	 * Decrypts an address coming from the client. An empty string is returned as "" without using
	 * the crypto. A CryptoException is logged here and rethrown. A null argument is not accepted,
	 * since isEmpty is called on it.
	 */
	protected String decryptEmailAddress(WebSession session, String emailAddress) throws CryptoException {
		if (!emailAddress.isEmpty()) {
			try {
				CubeCrypto cc = session.getCubeCrypto(null);
				return cc.decrypt(emailAddress);
			} catch (CryptoException error) {
				LOG.error("Exception created in service", error);
				throw error;
			}
		} else {
			return "";
		}
	}

	/**
	 * Mirror of decryptEmailAddress for outgoing addresses, with the same empty and null
	 * behaviour.
	 */
	protected String encryptEmailAddress(WebSession session, String emailAddress) throws CryptoException {
		if (!emailAddress.isEmpty()) {
			try {
				CubeCrypto cc = session.getCubeCrypto(null);
				return cc.encrypt(emailAddress);
			} catch (CryptoException error) {
				LOG.error("Exception created in service", error);
				throw error;
			}
		} else {
			return "";
		}
	}

	/**
	 * Creates the InviteUserDialogView from the cached collaboration parameters (read with false)
	 * and the given values. The address is only set when it is non-blank, so a blank value leaves
	 * whatever the view sets up itself.
	 */
	private InviteUserDialogView createInviteUserView(WebSession session, String objectId, String emailAddress, String note, String guestEmail, int linkType) throws EvitaWebException {
		CollaborationInitializationParameters dataObject = session.getCache().getCollaborationParameters(false);
		InviteUserDialogView view = new InviteUserDialogView(dataObject, session, note, objectId, guestEmail, linkType);
		if (emailAddress != null && !emailAddress.trim().isEmpty()) {
			view.setEmailAddress(emailAddress);
		}
		return view;
	}

	/**
	 * Removes a favorite from the session's cached favorite list by its id; what the removal does
	 * beyond that is up to Favorites.remove.
	 */
	@Override
	public void deleteFavorite(ClientFavorite clientFavorite, String sessionId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			Favorite favorite = session.getCache().getUserFavorites().getFavoriteById(clientFavorite.getId());
			session.getCache().getUserFavorites().remove(favorite);
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
	}

	/**
	 * Removes several favorites at once through Favorites.removeFavorites and logs the elapsed
	 * milliseconds at debug level.
	 */
	@Override
	public void deleteFavorites(List<String> clientFavoritesIds, String sessionId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			final long start = System.currentTimeMillis();
			LOG.debug("start of action deleteFavorites");
			session.getCache().getUserFavorites().removeFavorites(clientFavoritesIds);
			final long stop = System.currentTimeMillis() - start;
			LOG.debug("end of action deleteFavorites. Time: " + stop + "ms");
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
	}

	/**
	 * Deletes a stored result list layout for the current user. When a favorite with
	 * lastSelectedId exists, the layout's object id is replaced by that favorite's id first, so
	 * the deletion targets the layout bound to the favorite. Without an application-wide
	 * EvitaWebSession for this servlet config nothing is deleted.
	 */
	@Override
	public void deleteLayout(LayoutObject layoutObject, String sessionId, String lastSelectedId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			EvitaWebSession appSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			if (appSession != null) {
				Favorite favorite = session.getFavorite(lastSelectedId);
				if (favorite != null) {
					layoutObject.setObjectId(favorite.getID());
				}
				appSession.getPreferencesDBManager().getSqlHelper().deleteLayout(layoutObject,
						session.getUserPreferences().getUserId());
			}
		} catch (RuntimeException | SQLException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
	}

	/**
	 * Returns the global scripting's startup action as a view, with an empty tab id. Without
	 * scripting or without a startup action the client receives an empty ScriptingActionView. The
	 * parameter map is not read.
	 */
	@Override
	public ScriptingActionView executeBasicCommand(Map<String, String> paramMap, String sessionId) throws RPCException {
		ScriptingActionView view = new ScriptingActionView();
		WebSession session = getWebSession(sessionId);
		try {
			GlobalScripting scripting = session.getGlobalScripting();
			IBasicAction action = null;
			if (null != scripting) {
				action = scripting.getStartUpAction();
			}
			if (action != null) {
				view = CubeHelper.getScriptingActionView(session, "", scripting, action, null);

			}
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
		return view;
	}

	/**
	 * Runs the Java class configured on a ribbon or toolbar custom icon. The class is located
	 * (extension first, then the classpath) and instantiated only if it is a known button action
	 * type. It is then given the context it needs from the request parameters: a work item,
	 * workbasket, folder node, directory, task or document. handleRibbonIconClick fires the click
	 * and turns the result into a view, which carries the custom icon so the client can match it.
	 */
	@Override
	public ScriptingActionView executeButtonAction(ExecuteButtonActionTransferObject dataObject, String sessionId, String id) throws RPCException {
		CustomIcon customIcon = dataObject.getCustomIcon();
		Map<String, String> params = dataObject.getParams();
		String className = customIcon.getClassToExecute();
		ScriptingActionView view = new ScriptingActionView();
		view.setCustomIcon(customIcon);
		WebSession session = getWebSession(sessionId);

		try {
			DoxisServer ds = session.getDoxisServer();

			String workbasketId = "";
			String taskId = "";
			String workitemId = "";
			String nodeId = "";
			// The defaults are "", but a key missing from params yields null, so each id may be
			// null even when a map was sent.
			String docId = "";
			// A key missing from params yields null, not "", so any of these ids may be null
			// even when a map was sent.
			if (params != null) {
				workbasketId = params.get("workbasketid");
				workitemId = params.get("workitemid");
				taskId = params.get("taskid");
				nodeId = params.get("nodeId");
				docId = params.get("docId");
			}

			// The extension name is also forwarded to handleRibbonIconClick as its menuItemId
			// argument.
			String extenstionClassName = customIcon.getExtensionName();
			Object o = null;
			LOG.debug("CustomIcon className=[" + className + "]");
			if ((className != null) && (!className.isEmpty())) {
				if ((extenstionClassName != null) && (!extenstionClassName.isEmpty())) {
					StringBuilder sb = new StringBuilder();
					// Searches the named extension for the class; sb collects the search trace
					// that is logged at debug level.
					Class<?> theClass = ScriptingHelperForExtensions.findScriptingClassInExtension(ds, extenstionClassName, className, sb);

					LOG.debug(sb.toString());

					if (theClass != null) {
						o = newButtonActionInstance(theClass);
					}
				}
				// Falls back to the web application's own class loader when there is no extension
				// or the extension lookup found nothing.
				if (o == null) {
					// initialize=false loads the class without running its static initialisers;
					// they only run at instantiation, after newButtonActionInstance has checked
					// the type.
					o = newButtonActionInstance(Class.forName(className, false, CommonServiceImpl.class.getClassLoader()));
				}
			}

			// A blank class name leaves o null, and the empty view carrying only the custom icon
			// is returned.
			if (o != null) {
				// Runs before the type dispatch, so every ToolbarButtonAction gets the server and
				// the icon id whatever branch follows.
				if (o instanceof ToolbarButtonAction) {
					ToolbarButtonAction ca = (ToolbarButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setId(customIcon.getId());
				}
				// The branches are tested in this order and the first match wins. Each one calls
				// handleRibbonIconClick, which sets the DoxisServer again, so every branch ends
				// with the session's server set.
				if (o instanceof DocumentListToolbarButtonAction) {
					DocumentListToolbarButtonAction ca = (DocumentListToolbarButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setWorkItem(workbasketId, workitemId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof WorkItemButtonAction) {
					WorkItemButtonAction ca = (WorkItemButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setWorkItem(workbasketId, workitemId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof WorkBasketButtonAction) {
					WorkBasketButtonAction ca = (WorkBasketButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setWorkBasket(workbasketId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof FolderToolbarButtonAction) {
					// Folder actions receive the raw node and document ids from the request; no
					// lookup happens here.
					FolderToolbarButtonAction ca = (FolderToolbarButtonAction) o;
					ca.setNodeId(nodeId);
					ca.setDocId(docId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof DirectoryRibbonButtonAction) {
					DirectoryRibbonButtonAction ca = (DirectoryRibbonButtonAction) o;
					// The directory is taken from the session cache under docId, and the node is
					// resolved inside that directory by nodeId.
					IDirectoryObject directoryObject = session.getCache().getDirectory(docId).getIDirectoryObject();
					ca.setDirectoryObject(directoryObject);
					ca.setNode(DirectoryHelper.findNode(session, directoryObject, nodeId));
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof WorkbasketRibbonButtonAction) {
					WorkbasketRibbonButtonAction ca = (WorkbasketRibbonButtonAction) o;
					ca.setDoxisServer(ds);
					// The workbasket is fetched live from the CSB workflow service by its id.
					ca.setWorkbasket(session.getWorkflowSessionCSB().getWorkflowService().getWorkbasket(workbasketId));
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof TaskRibbonButtonAction) {
					TaskRibbonButtonAction ca = (TaskRibbonButtonAction) o;
					ca.setDoxisServer(ds);
					// The task comes from the task session object for taskId; when none exists the
					// action receives no task.
					CubeTaskObject cto = CubeTaskObject.getTaskSessionObject(session, taskId);
					if (cto != null) {
						ca.setTask(cto.getTask());
					}
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof DocumentRibbonButtonAction) {
					DocumentRibbonButtonAction ca = (DocumentRibbonButtonAction) o;
					ca.setDoxisServer(ds);
					// The document comes from the document viewer tab cache for the request's id,
					// not from docId.
					DocumentViewerTabCacheObject dvDobj = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(id, session);
					if (dvDobj != null) {
						ca.setDocument(dvDobj.getDocument());
					}
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else {
					// newButtonActionInstance lets only the nine listed types through and the
					// chain handles eight of them, so anything reaching this branch is a
					// ToolbarButtonAction and the cast holds.
					ToolbarButtonAction ca = (ToolbarButtonAction) o;
					ca.setDoxisServer(ds);

					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				}

			}
		} catch (RuntimeException | EvitaWebException | ClassNotFoundException | InstantiationException | IllegalAccessException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}

		return view;
	}

	/**
	 * Instantiates a button action class by name from the client. The type check runs before
	 * newInstance, so the constructor of a class that is none of the listed action types is never
	 * run. Such a class causes an IllegalArgumentException, handled by executeButtonAction's
	 * RuntimeException catch.
	 */
	private static Object newButtonActionInstance(Class<?> theClass) throws InstantiationException, IllegalAccessException {
		if (!(ToolbarButtonAction.class.isAssignableFrom(theClass)
				|| DocumentListToolbarButtonAction.class.isAssignableFrom(theClass)
				|| WorkItemButtonAction.class.isAssignableFrom(theClass)
				|| WorkBasketButtonAction.class.isAssignableFrom(theClass)
				|| FolderToolbarButtonAction.class.isAssignableFrom(theClass)
				|| DirectoryRibbonButtonAction.class.isAssignableFrom(theClass)
				|| WorkbasketRibbonButtonAction.class.isAssignableFrom(theClass)
				|| TaskRibbonButtonAction.class.isAssignableFrom(theClass)
				|| DocumentRibbonButtonAction.class.isAssignableFrom(theClass))) {
			throw new IllegalArgumentException("Class is not a button action: " + theClass.getName());
		}
		// Class.newInstance needs an accessible no-argument constructor; otherwise
		// InstantiationException or IllegalAccessException is thrown, and the caller handles both.
		return theClass.newInstance();
	}

	/**
	 * Handles a value change on a control of a server-side mask. The mask's settings are updated
	 * from the client view, then the filter and scripting work is delegated to
	 * executeControlValueChangedForMask when the client names a scripted control. Always returns a
	 * non-null object so the client can read it unconditionally.
	 */
	@Override
	public ScriptingActionObject executeControlValueChanged(ScriptingActionObject clientDataObject, SettingsView updatedView, String sessionId, String id,
			ControlValueChangedHandler.ExecuteLevel executeLevel) throws RPCException {
		WebSession session = getWebSession(sessionId);

		// The mask lookup, the cast and updateSettings run before the try, so an exception from
		// them leaves the method without being logged or passed to ExceptionHandler here.
		Mask mask = (Mask) session.getMaskById(id);
		mask.updateSettings(updatedView);
		ScriptingActionObject resultObject = null;

		try {
			Control control = clientDataObject.getScriptedControl();
			if (control != null) {
				resultObject = executeControlValueChangedForMask(mask, control, clientDataObject, id, executeLevel, session);
			}
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
		// Covers a request without a scripted control and a handled exception alike.
		if (resultObject == null) {
			resultObject = new ScriptingActionObject();
		}
		return resultObject;
	}

	/**
	 * Shares an information object with organisational elements and external addresses. The object
	 * is resolved by type, the link parameters and the subject are built, and global scripting can
	 * adjust or stop. Receivers get notification subscriptions when requested, and mails are sent
	 * either one per receiver or one for all. onLinkSent runs and the sharing is written to the
	 * audit trail. Returns the last scripting action as an object, or null.
	 */
	@Override
	public ScriptingActionObject executeShareObject(String sessionId, String parentId, int type, String objectId, String nodeId,
			boolean includeLink, List<String> emailAddresses, List<String> receiverIds) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			IInformationObject sharedObject = null;
			INode folderNode = null;
			// 3 = folder, 2 = document, 30 = task
			if (type == 3) {
				// For folders parentId names the cached folder; the node inside it is only
				// resolved when the client sent a nodeId.
				CubeFolder ci = session.getFolder(parentId);
				sharedObject = ci.getFolder();
				if (nodeId != null) {
					folderNode = CubeFolder.findNode(ci.getNodes(), nodeId);
				}
			} else if (type == 2) {
				// For documents the object must already be open in a document viewer tab named by
				// parentId; otherwise nothing is shared.
				DocumentViewerTabCacheObject tabCacheObj = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(parentId, session);
				if (tabCacheObj != null) {
					sharedObject = tabCacheObj.getDocument();
				}
			} else if (type == 30) {
				// Tasks are looked up by objectId within the context of parentId.
				sharedObject = BpmHelperForCSB.getTask(objectId, session, parentId);
			} else {
				// Any type other than 3, 2 or 30 returns null without sending anything.
				return null;
			}
			if (sharedObject == null) {
				return null;
			}
			ExecuteInformationObjectSharingView view = new ExecuteInformationObjectSharingView();
			// Starts from the application's URL parameter settings; id and action are then added
			// or overwritten for the shared object.
			view.getUrlParameters().putAll(session.getEvitaWebSession().getUrlManagement().getUrlParameterSettings());

			// Tasks open with action showtask and all other objects with showdocument; the client
			// URL is built from these parameters.
			view.getUrlParameters().put("id", sharedObject.getID());
			if (sharedObject instanceof ITask) {
				view.getUrlParameters().put("action", "showtask");
			} else {
				view.getUrlParameters().put("action", "showdocument");
			}
			// The node id is only added when it resolved to a real node in the folder.
			if (folderNode != null) {
				view.getUrlParameters().put("nodeid", nodeId);
			}

			OrganizationCache orgaCache = session.getOrganizationCache();

			// Receiver ids that do not resolve to an IOrgaElement are silently dropped from the
			// view.
			for (String receiverId : receiverIds) {
				IAccessIdentifierSource receiver = orgaCache.getIAccessIdentifier(receiverId);
				if (receiver instanceof IOrgaElement) {
					view.getOrgaElements().add((IOrgaElement) receiver);
				}
			}

			CubeCrypto cc = session.getCubeCrypto(null);
			// External addresses arrive encrypted; any address that fails to decrypt aborts the
			// whole share with a CryptoException.
			for (String mailAddress : emailAddresses) {
				mailAddress = cc.decrypt(mailAddress);
				view.getEmailAddressesFromNonOrgaElements().add(mailAddress);
			}

			// The subject is rendered from the sharing Velocity template before the scripting sees
			// the view, so scripting can replace it.
			view.setSubject(getSharingSubject(session, sharedObject));

			IBasicAction basicAction = null;
			if (session.getGlobalScripting() != null) {
				basicAction = session.getGlobalScripting().onShareDialogSubmit(sharedObject, view);
			}
			// A stop action from onShareDialogSubmit ends the call before any subscription, mail
			// or audit entry.
			if (ScriptingHelper.isStopFurtherAction(basicAction)) {
				return null;
			}

			IUser cubeUser = session.getDMSSession().getSession().getUser();
			// Subscriptions are created only when the link is included and the object is not a
			// task. One public subscription per receiver id that the organisation cache knows is
			// committed, owned by that receiver.
			if (includeLink) {
				if (type != 30) {
					String message = session.getLocalization().getLocaleString("TXT_CREATE_BY_SHARING");
					String sharedByUser = DisplayNameHelper.getDisplayName(session, cubeUser);
					message = MessageFormat.format(message, sharedByUser);
					for (String orgaId : receiverIds) {
						OrganizationalElement orga = session.getOrganizationCache().getOrganizationalElement(orgaId);
						if (orga != null) {
							// The message is TXT_CREATE_BY_SHARING with the sharing user's display
							// name in its first placeholder.
							final INotificationSubscription sub = sharedObject.createNotificationSubscription(SubscriptionType.PUBLIC);

							final String userID = orga.getId();
							sub.setOwnerID(userID);

							// A one-element receiver array, so each subscription notifies only its
							// own owner.
							final String[] userArray = new String[1];
							userArray[0] = userID;
							sub.getObjectSubscriptionDetails().setReceiverUserIDs(userArray);

							sub.setName(DisplayNameHelper.getDisplayName(session, sharedObject));
							sub.getObjectSubscriptionDetails().setAdditionalInformation(message);
							sub.commit();
						}
					}
				}
			}

			// FilterRuleHelper.flatViewOrgaElements fills this map from each selected orga
			// element, and the users to mail are read from its values.
			Map<String, IUser> receiverUserOrgaElements = new HashMap<>();
			for (IOrgaElement orgaElement : view.getOrgaElements()) {
				FilterRuleHelper.flatViewOrgaElements(orgaElement, receiverUserOrgaElements);
			}
			/* Each receiver gets his own mail */
			List<String> emailRecipient = new ArrayList<>();
			// In individual mode each user and each external address receives a separate mail. In
			// the other mode a single mail lists all recipients.
			if (session.getEvitaWebSession().isSendIndividualSharingEmail()) {
				for (IUser receiverOrgaElement : receiverUserOrgaElements.values()) {
					// Users with a blank address get no individual mail, but the loop that follows
					// still adds their address to emailRecipient.
					if (!StringHelper.isBlank(receiverOrgaElement.getEMailAddress())) {
						ShareInformationObject sio = new ShareInformationObject(sharedObject, view.getUrlParameters(),
								new ArrayList<String>(), view.getSubject(), view.getTechnicalSessionName(), session,
								this.getThreadLocalRequest(), true, receiverOrgaElement, null);

						sio.sendMail(receiverOrgaElement.getEMailAddress());
					}
				}
				for (String mailAddress : view.getEmailAddressesFromNonOrgaElements()) {
					ShareInformationObject sio = new ShareInformationObject(sharedObject, view.getUrlParameters(),
							new ArrayList<String>(), view.getSubject(), view.getTechnicalSessionName(), session,
							this.getThreadLocalRequest(), true, null, mailAddress);
					sio.sendMail(mailAddress);
				}

				// The recipient list is built the same way in both modes, external addresses first
				// and then user addresses; it feeds onLinkSent and the audit trail.
				emailRecipient.addAll(view.getEmailAddressesFromNonOrgaElements());
				for (IUser user : receiverUserOrgaElements.values()) {
					emailRecipient.add(user.getEMailAddress());
				}
			} else { /* One mail for all receivers */
				// In the single-mail mode, users' addresses are appended after the external ones,
				// and every entry, blank or not, is passed to sendMail.
				emailRecipient.addAll(view.getEmailAddressesFromNonOrgaElements());
				for (IUser user : receiverUserOrgaElements.values()) {
					emailRecipient.add(user.getEMailAddress());
				}
				ShareInformationObject sio = new ShareInformationObject(sharedObject, view.getUrlParameters(),
						emailRecipient, view.getSubject(), view.getTechnicalSessionName(), session, this.getThreadLocalRequest(),
						true, null, null);
				sio.sendMail(emailRecipient);
			}

			// onLinkSent runs only when someone was addressed. Its result replaces the action from
			// onShareDialogSubmit; otherwise that earlier action is kept.
			if (!emailRecipient.isEmpty() && session.getGlobalScripting() != null) {
				basicAction = session.getGlobalScripting().onLinkSent(sharedObject, emailRecipient,
						GlobalScripting.SendLinkContext.TemporarySharing);
			}

			// The audit entry receives a copy of the recipient list.
			AuditTrailHelper.logSharingOperationInAuditTrail(session, sharedObject, folderNode, new ArrayList<>(emailRecipient));

			// Without any scripting action the client receives null even though the share
			// succeeded.
			if (basicAction == null) {
				return null;
			}

			ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
			scriptingActionObject.setScriptingActionView(CubeHelper.getScriptingActionView(session, null,
					session.getGlobalScripting(), basicAction, null));
			return scriptingActionObject;


		} catch (RuntimeException | EvitaWebException | CryptoException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
			return null;
		}
	}

	/**
	 * Builds the transfer object for the collaboration "my projects" view by delegating to
	 * MyProjectsHelper; a handled failure leaves null.
	 */
	@Override
	public MyProjectsTransferObject fillCollaborationMyProjectsTransferObject(String viewID, String sessionID) throws RPCException
		{
		WebSession webSession = getWebSession(sessionID);
		MyProjectsTransferObject myProjectsTransferObject = null;
		try
			{
			myProjectsTransferObject = MyProjectsHelper.createMyProjectsTransferObject(webSession, viewID);
			}
		catch (RuntimeException | EvitaWebException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}

		return myProjectsTransferObject;

		}

	/**
	 * Collects server versions and licence data for the about dialog. The workflow and
	 * records-management versions are only filled when their connections were reported OK at
	 * login.
	 */
	@Override
	public AboutDialogInfos getAboutDialogInfos(String sessionId) throws RPCException
		{

		WebSession webSession = getWebSession(sessionId);
		AboutDialogInfos aboutDialogInfo = new AboutDialogInfos();
		try
			{
			aboutDialogInfo.setITAServerVersion(webSession.getDMSSession().getDocumentServer().getServerInfo().getServerVersion());
			aboutDialogInfo.setSedna(BluelineHelper.isSednaServer(webSession.getDMSSession().getDocumentServer()));

			if (webSession.getLoginReturnObject().isWorkflowConnectionOk())
				aboutDialogInfo.setWfServerVersion(webSession.getWorkflowSession().getWorkflowSession().getServerVersion());

			if (webSession.getLoginReturnObject().isFolderConnectionOk())
				{
				IServerInfo oFolderServerInfo = webSession.getRmSession().getFolderConnection().getServerInfo(webSession.getRmSession().getURL());
				if (oFolderServerInfo != null)
					aboutDialogInfo.setRmServerVersion(new StringBuilder().append("V").append(oFolderServerInfo.getMajorVersion()).append(".").append(oFolderServerInfo.getMinorVersion()).append(".").append(oFolderServerInfo.getPatchLevel()).append(".").append(oFolderServerInfo.getBuildNumber()).toString());

				}
			// Without licence info the dialog's licence fields stay as AboutDialogInfos
			// initialises them.
			IServerLicenseInfo oServerLicenseInfo = webSession.getServerLicenseInfo();
			if (oServerLicenseInfo != null)
				{
				aboutDialogInfo.getLicenseInfo().setLicenseHolder(oServerLicenseInfo.getLicenseHolder());
				aboutDialogInfo.getLicenseInfo().setLicenseExpiryDate(oServerLicenseInfo.getExpiryDate());
				}

			aboutDialogInfo.setServerNodeName(webSession.getDMSSession().getSession().getConnectedServer());
			}
		catch (RuntimeException | BpmLineException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}
		return aboutDialogInfo;

		}

	/**
	 * Tells the client whether a result list tab has an aggregation summary. Only a
	 * CubeInformationObjectsGrid whose result dialog names a non-empty summary id fills the
	 * object; every other case returns it empty.
	 */
	@Override
	public AggregationClientObject getAggregationInformation(String sessionId,String tabPageSessionName) throws RPCException
		{
		AggregationClientObject aggregationClientObject = new AggregationClientObject();
		WebSession webSession = getWebSession(sessionId);
		try
			{	
			// Assumes the tab is cached; a missing tab ends in a NullPointerException, which is
			// handled by the catch.
			Grid grid = webSession.getTabFromCache(tabPageSessionName).getTable().getComponent();
			if (grid instanceof CubeInformationObjectsGrid)
				{
				IResultDlg result = ((CubeInformationObjectsGrid)grid).getResultDlg();
				if (result != null)
					{
					String aggregationSummaryID = result.getAggregationSummaryID();
					if (aggregationSummaryID != null && !aggregationSummaryID.isEmpty())
						{
						// The summary is loaded from the document server to read its title; the id
						// is sent back as it was found.
						IAggregationSummary aggregationSummary = webSession.getDMSSession().getDocumentServer().getDMSAggregationSummary(webSession.getDMSSession().getSession(),
								aggregationSummaryID);
						aggregationClientObject.setAggregationSummaryId(aggregationSummaryID);
						aggregationClientObject.setAggregationSummaryTitle(aggregationSummary.getTitle());
						aggregationClientObject.setAggregationResultListTitle(Intl.getLocaleString(webSession.getLocalization(), "TXT_RESULTLIST"));
						}
					}
				}
			}
		catch (RuntimeException | EvitaWebException e)
			{
			LOG.error("Failure in getAggregationInformation", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}
		return aggregationClientObject;

		}

	/**
	 * Fills the audit trail search dialog data, only when the DMS session has a Sedna session;
	 * otherwise an empty object is returned. The helper calls run in the order shown: categories
	 * and operations, databases, settings, scripting for searchId, then the saved preferences for
	 * that search.
	 */
	@Override
	public AuditTrailSearchClientObject getAuditTrailSearchInformation(String sessionId, String searchId) throws RPCException
		{
		WebSession webSession = getWebSession(sessionId);
		AuditTrailSearchClientObject auditTrailSearchClientObject = new AuditTrailSearchClientObject();
		try
			{
			//fill only if we have a sedna server
			if(webSession.getDMSSession().getSednaSession() != null)
				{
				//reads the categories and operations
				AuditTrailSearchHelper.initializeCategoriesAndOperations(webSession, auditTrailSearchClientObject);
				//reads database names
				AuditTrailSearchHelper.initializeDatabases(webSession, auditTrailSearchClientObject);
				//reads the settings
				AuditTrailSearchHelper.initializeSettings(webSession, auditTrailSearchClientObject);
				// executes the scripting
				AuditTrailSearchHelper.executeScripting(webSession, searchId, auditTrailSearchClientObject);
				//gets the saved preferences
				AuditTrailSearchHelper.setInitialAuditTrailSearchInformationForPreferences(webSession, searchId, auditTrailSearchClientObject.getAuditTrailPreferences());
				}
			}
		catch (RuntimeException | EvitaWebException e)
			{

			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}
		return auditTrailSearchClientObject;

		}

	/**
	 * Returns month and weekday names for the client calendar, in the session locale when one is
	 * set and in built-in English otherwise. This runs outside any try block.
	 */
	@Override
	public ICalendarLocale getCalendarLocale(String sessionID) throws RPCException
		{
		WebSession webSession = getWebSession(sessionID);
		// Default English names
		String[] months = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
		String[] weekdays = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
		String[] shortWeekdays = { "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun" };
		// Names for the locale of the session
		Locale locale = webSession.getLocalization().getLocale();
		if (locale != null)
			{
			DateFormatSymbols dfs = DateFormatSymbols.getInstance(locale);
			String[] shortWeekdaysTmp = dfs.getShortWeekdays();
			String[] weekdaysTmp = dfs.getWeekdays();
			String[] monthsTmp = dfs.getMonths();
			// DateFormatSymbols weekday arrays are 1-based with an empty slot 0 (Calendar.SUNDAY
			// is 1), so copying from 1 drops that slot. The localised list then starts with
			// Sunday, while the English defaults start with Monday.
			shortWeekdays = Arrays.copyOfRange(shortWeekdaysTmp, 1, shortWeekdaysTmp.length);
			weekdays = Arrays.copyOfRange(weekdaysTmp, 1, weekdaysTmp.length);
			// getMonths has 13 entries, the last one empty for 12-month calendars, so only indexes
			// 0 to 11 are kept.
			months = Arrays.copyOfRange(monthsTmp, 0, 12);
			}
		return new CalendarLocale(months, weekdays, shortWeekdays);
		}

	/**
	 * Returns the user's visible favorites in sorted key order. Portal sessions get an empty list.
	 * Global scripting may adjust the favorites through onInitFavorites before the list is read.
	 */
	@Override
	public CrossVector<ClientFavorite> getClientFavorites(String sessionId) throws RPCException
		{
		WebSession webSession = getWebSession(sessionId);
		CrossVector<ClientFavorite> clientFavorites = new CrossVector<>();
		try
			{
			if (!webSession.isPortal())
				{

				Favorites favorites = webSession.getCache().getUserFavorites();
				// Loaded once for the whole list; each favorite's source folder is looked up in
				// this map by favorite id.
				Map<String, Object> objectSourceFolders = FavoriteHelper.getInformationObjectsFromDB(webSession, false);
				// The scripting works on the same Favorites instance that is iterated next, so its
				// changes show up in the result.
				if (webSession.getGlobalScripting() != null)
					webSession.getGlobalScripting().onInitFavorites(new FavoriteScriptingImpl(favorites));

				// Invisible entries and keys that map to no favorite are skipped.
				Iterator<Integer> it = favorites.getSortedKeyNumbers();

				while (it.hasNext())
					{
					int iKey = it.next().intValue();
					Favorite favorite = favorites.get(iKey);

					if ((favorite != null) && (favorite.isVisible()))
						{
						addToClientFavorite(webSession, clientFavorites, objectSourceFolders, favorite);
						}
					}
				}
			}
		catch (RuntimeException | EvitaWebException | SQLException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);

			}

		return clientFavorites;

		}

	/**
	 * Converts one server favorite into its client form, with the source folder found for its id
	 * (null when the map has none). Favorites that makeClientFavorite cannot convert are left out.
	 */
	private void addToClientFavorite(WebSession webSession, CrossVector<ClientFavorite> clientFavorites, Map<String, Object> objectSourceFolders, IFavorite favorite)
		{
		ClientFavorite clientFavorite = FavoriteHelper.makeClientFavorite((Favorite)favorite, webSession, objectSourceFolders.get(favorite.getID()), true);

		if (clientFavorite != null)
			clientFavorites.add(clientFavorite);
		}

	/**
	 * Returns up to the configured maximum of favorites marked for the home page, in sorted key
	 * order; portal sessions get an empty list.
	 */
	@Override
	public List<ClientFavorite> getClientFavoritesAutostart(String sessionId) throws RPCException
		{
		List<ClientFavorite> clientFavorites = new LinkedList<>();
		WebSession webSession = getWebSession(sessionId);

		// Checked before the try, so portal sessions never touch the favorites.
		if (webSession.isPortal())
			return clientFavorites;

		try
			{

			Favorites favorites = webSession.getCache().getUserFavorites();
			Map<String, Object> objectSourceFolders = FavoriteHelper.getInformationObjectsFromDB(webSession, false);

			int iCounter = 0;
			// The limit counts only favorites that were actually added.
			int iLimit = UserPreferences.getMaxAutostartLimit(webSession.getEvitaWebSession());

			Iterator<Integer> it = favorites.getSortedKeyNumbers();

			// With a limit of 3 the loop stops once three favorites were added. Null conversions
			// do not count. A negative limit adds nothing, because every candidate then reaches
			// the continue.
			while (it.hasNext() && iCounter != iLimit)
				{
				int iKey = it.next().intValue();
				Favorite favorite = favorites.get(iKey);

				if ((favorite != null) && (favorite.isAddToHomePage()))
					{

					ClientFavorite clientFavorite = FavoriteHelper.makeClientFavorite(favorite, webSession, objectSourceFolders.get(favorite.getID()), true);
					if ((clientFavorite == null) || (iCounter >= iLimit))
						{
						continue;
						}

					iCounter++;
					clientFavorites.add(clientFavorite);
					}
				}
			}
		catch (RuntimeException | EvitaWebException | SQLException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);

			}
		return clientFavorites;

		}

	/**
	 * Returns the "my projects" entries from index row onwards as client favorites, and flags
	 * whether the grid holds fewer rows than its total hits. For row 50, 100 loaded rows and 250
	 * total hits, up to 50 entries (rows 50 to 99) are returned with hasBatch true.
	 */
	@Override
	public MyProjectsResults getCollaborationMyProjectsItems(String sessionId, boolean forceRefresh, int row, int batchSize) throws RPCException
		{
		WebSession webSession = getWebSession(sessionId);

		MyProjectsResults cubeResults = new MyProjectsResults();
		try
			{

			// The grid is rebuilt when the client forces it or asks for the first row, so paging
			// with row greater than 0 keeps working on the same cached grid.
			MyProjectsGrid myProjectsGrid = webSession.getCache().getMyProjectsGrid(forceRefresh || row == 0, this.getThreadLocalRequest());

			if (myProjectsGrid != null)
				{
				// Cached grids are initialised with true before further rows are read.
				if (row > 0)
					{
					myProjectsGrid.initialize(true);
					}

				// Sort according to the current layout
				myProjectsGrid.sortTableBasedOnLayout();

				int iNumberOfRows = myProjectsGrid.getNumberOfRows();

				// Rows whose object cannot be turned into a client favorite are skipped, so fewer
				// results than rows can come back.
				for (int j = row; j < iNumberOfRows; j++)
					{
					ClientFavorite ret = FavoriteHelper.makeClientFavorite(webSession, myProjectsGrid.getInformationObject(j));
					if (ret == null)
						continue;

					cubeResults.getResults().add(ret);
					}

				// hasBatch only reports that more hits exist than were loaded; it does not say how
				// many.
				if (myProjectsGrid.getNumberOfRows() < myProjectsGrid.getTotalHits())
					{
					cubeResults.setHasBatch(true);
					}
				}

			}
		catch (RuntimeException | EvitaWebException | SQLException e)
			{

			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}

		return cubeResults;

		}

	/**
	 * Lists the objects that reference a given document, folder or task, grouped by their grid
	 * element type. The target object is resolved from session caches where possible, then with
	 * BluelineHelper. The server returns the referencing links, the distinct source objects are
	 * loaded in one call, and one display record is built per link with its type, name, icon,
	 * tooltip and folder node. Types other than 2, 3 and 30, or an unresolved object, give an
	 * empty list.
	 */
	@Override
	public CrossReferencedList getCrossReferencedList(String documentId, int documentType, String documentSessionName, String loginSession, String sessionId,
			Boolean isRetention) throws RPCException
		{

		WebSession webSession = getWebSession(sessionId);
		DoxisServer doxisServer = webSession.getDoxisServer();
		String sDocumentId = documentId;
		CrossReferencedList crossReferencedList = new CrossReferencedList();
		ILink crossLinkReferences[] = null;
		String imageReferencePath = "images/icons2015/grid";
		Intl i18n = webSession.getLocalization();

		IInformationObject informationObject = null;

		// An empty login session falls back to the document's tab session for the BluelineHelper
		// lookups.
		if (loginSession == null || "".equals(loginSession))
			loginSession = documentSessionName;

		try
			{

			// 2 reads the document viewer tab named by documentSessionName, 3 the tab cache entry
			// keyed by the document id itself, and 30 the task session object; each falls back to
			// BluelineHelper.getInformationObject.
			switch (documentType)
				{
				case 2:
					{
					if (documentSessionName != null && !"".equals(documentSessionName))
						{
						DocumentViewerTabCacheObject documentViewertabCacheObject = DocumentViewerTabCacheObject
								.getDocumentViewerTabCacheObject(documentSessionName, webSession);
						if (documentViewertabCacheObject != null && documentViewertabCacheObject.getDocument() != null)
							{
							informationObject = documentViewertabCacheObject.getDocument();
							}
						}
					if(informationObject == null)
						{
						informationObject = BluelineHelper.getInformationObject(webSession, loginSession, sDocumentId, documentType);
						}

					break;
					}
				case 3:
					// The cached object is only used when it is an IDocument whose id equals the
					// requested id, so a tab holding another object falls through to the lookup.
					TabCacheObject oTabObject = webSession.getCache().getTabCache().get(sDocumentId);
					if (oTabObject != null)
						{
						Object oInfoObject = oTabObject.getObject();
						if ((oInfoObject != null) && ((oInfoObject instanceof IDocument)))
							{
							IDocument document = (IDocument) oInfoObject;
							if (sDocumentId != null && sDocumentId.equals(document.getDocumentID().getID()))
								{
								informationObject = document;
								}
							}
						}
					if(informationObject == null)
						{
						informationObject = BluelineHelper.getInformationObject(webSession, loginSession, sDocumentId, documentType);
						}
					break;
				case 30:
					// A task already open in the session is used directly; otherwise it is loaded.
					CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, sDocumentId);
					if (cubeTaskObject == null)
						{
						informationObject = BluelineHelper.getInformationObject(webSession, loginSession, sDocumentId, documentType);
						}
					else
						{
						informationObject = cubeTaskObject.getTask();
						}
					break;
				default:
					break;
				}

			// Without an object or a server connection nothing is queried and the empty list is
			// returned.
			if (informationObject != null && doxisServer != null)
				{
				boolean fBenchWriteLog = false;
				long lProfileStartingTime = 0;
				if (LOG.isDebugEnabled())
					{
					fBenchWriteLog = true;
					lProfileStartingTime = System.currentTimeMillis();
					}

				IDocumentServer documentServer = doxisServer.getDocumentServer();
				ISession session = doxisServer.getSession();
				//
				// Here we get the crossreferencedlist IDs (from library)
				IInformationObject[] crossReferencedInformationObjects = null;

				if (documentServer != null && session != null)
					{
					// Global scripting can restrict which databases are searched for referencing
					// links; null means no restriction is passed.
					IDatabase[] scriptingDbIDs = null;
					if (webSession.getGlobalScripting() != null)
						{
						List<IDatabase> list = webSession.getGlobalScripting().getDatabasesForReferencingRelationships(informationObject);
						if (list != null)
							{
							scriptingDbIDs = new IDatabase[list.size()];
							list.toArray(scriptingDbIDs);
							}
						}

					// Sedna server version 03 or higher enables the extended link data, including
					// the folder node display names used further down.
					boolean fVersion03OrHigher = (doxisServer.getCubeSednaServerInfo() != null) ? doxisServer.getCubeSednaServerInfo().isVersion03OrHigher() : false;

					// Returns one ILink per reference, so the same source object can appear in
					// several links.
					crossLinkReferences = documentServer.getReferencingRelationships(session, informationObject.getID(), true, fVersion03OrHigher, scriptingDbIDs);
					if (crossLinkReferences != null)
						{
						Vector<String> crossReferencedIDs = new Vector<>();

						// Collects each source id once, keeping first-seen order; with links from
						// A, B, A the list is [A, B].
						for (int i = 0; i < crossLinkReferences.length; ++i)
							{
							String sourceDocumentId = crossLinkReferences[i].getSourceDocumentId();
							if (!crossReferencedIDs.contains(sourceDocumentId))
								crossReferencedIDs.add(sourceDocumentId);
							}

						if ((crossReferencedIDs != null) && (!crossReferencedIDs.isEmpty()))
							{
							// Objects are only loaded through IInternalDocumentServer; other
							// server implementations leave the list empty.
							if (documentServer instanceof IInternalDocumentServer)
								{
								crossReferencedInformationObjects = ((IInternalDocumentServer) documentServer).getInformationObjectsByIDs(session, crossReferencedIDs,
										VersionIdentifier.EXACT_VERSION, 1, true).getInformationObjects();
								}
							}
						if (crossReferencedInformationObjects != null)
							{
							// create map for fast referential access of InformationObjects
							ConcurrentHashMap<String, LinkObject> htable = new ConcurrentHashMap<>();

							for (int i = 0; i < crossReferencedInformationObjects.length; ++i)
								{
								LinkObject oLinkObject = new LinkObject();

								IInformationObject linkedIO = crossReferencedInformationObjects[i];
								// The key is taken before a process instance is swapped for its
								// root task, so links naming the instance still find the root
								// task's entry.
								String linkTargetId = linkedIO.getDocumentID().getID();
								//
								// If LinkedIO is a Process Instance use root task instead
								if (linkedIO instanceof IProcessInstance)
									{
									IProcessInstance oProcessInstance = (IProcessInstance) linkedIO;
									linkedIO = oProcessInstance.findRootTask();
									}

								oLinkObject.setInformationObject(linkedIO);
								// Folders are identified by their record id and all other objects
								// by their document id, as the client expects for opening them.
								if (BluelineHelper.isFolder(linkedIO))
									{
									oLinkObject.setInformationObjectId(BluelineHelper.getRecordId(documentServer, session, linkedIO));
									}
								else
									{
									oLinkObject.setInformationObjectId(linkedIO.getDocumentID().getID());
									}

								// Keyed by the loaded object's document id, which is matched
								// against each link's source document id.
								htable.put(linkTargetId, oLinkObject);
								}

							if ((!htable.isEmpty()))
								{

								// A single parameter (crossreferencedimagepath=1) passed to
								// getOpenLink for objects that are not documents.
								HTMLHelper.Parameters parameters[] = new HTMLHelper.Parameters[1];
								parameters[0] = new HTMLHelper.Parameters("crossreferencedimagepath", "1");

								// Iterates the links, not the distinct objects, so an object
								// referenced from two folder nodes yields two records with
								// different link and node ids.
								for (int i = 0; i < crossLinkReferences.length; ++i)
									{
									String sImgPath = null;
									ILink linkElement = crossLinkReferences[i];

									CrossReferencedListObject oCRefRecord = new CrossReferencedListObject();
									oCRefRecord.setSourceFolderNodeId(linkElement.getSourceFolderNodeId());
									if (fVersion03OrHigher)
										{
										oCRefRecord.setSourceFolderNodeName(linkElement.getSourceFolderNodeDisplayString());
										}
									oCRefRecord.setLinkId(linkElement.getId());

									// Links whose source object could not be loaded are skipped.
									if (htable.containsKey(linkElement.getSourceDocumentId()))
										{
										LinkObject oLinkObject = htable.get(linkElement.getSourceDocumentId());
										if (oLinkObject != null)
											{
											oCRefRecord.setInformationObjectId(oLinkObject.getInformationObjectId());
											int iCrossReferencedType = OpenLinkHelper.getGridElementType(webSession, oLinkObject.getInformationObject());
											oCRefRecord.setType(iCrossReferencedType);
											oCRefRecord.setDisplayName(DisplayNameHelper.getDisplayName(webSession, oLinkObject.getInformationObject()));
										
											// For task copies on version 03+ servers with an
											// active reminder, the additional text reads
											// "workbasket name (interval label reminder date)".
											// Workbasket name and date must both be present.
											if (fVersion03OrHigher && iCrossReferencedType == 30 && oLinkObject.getInformationObject() instanceof ITask && BpmHelperForCSB.isCopy((ITask)oLinkObject.getInformationObject()))
												{
												Date counter = ((ITask) oLinkObject.getInformationObject()).getReminderDate();
												ReminderStatus reminderStatus = ((ITask) oLinkObject.getInformationObject()).getReminderStatus();
												String currentWorkbasketName = DisplayNameHelper.getDisplayName(webSession, ((ITask) oLinkObject.getInformationObject()).getCurrentWorkbasket());
												if (currentWorkbasketName != null && !"".equals(currentWorkbasketName) && counter != null && reminderStatus != ReminderStatus.NOT_ACTIVE)
													{
													oCRefRecord.setAdditionalText(currentWorkbasketName + " (" + Intl.getLocaleString(i18n, "TXT_TITLE_SELECT_INTERVAL") + " " + DateHelper.getDateAsString(webSession, counter, false) + ")");
													}

												}

											// Document icons get the images/icons2015/grid prefix
											// unless the name points to the custom library icons;
											// other objects take their icon from getOpenLink.
											if (oLinkObject.getInformationObject() instanceof IDocument)
												{
												sImgPath = OpenLinkHelper.getImageNameForDocument((IDocument) oLinkObject.getInformationObject(), webSession, false);
												if (!sImgPath.contains("customLibraryIcons"))
													{
													sImgPath = imageReferencePath + "/" + sImgPath;
													}
												}
											else
												{
												LinksListGrid linksListGridToSetParameters = new LinksListGrid();
												linksListGridToSetParameters.setTabSessionName(documentSessionName);
												linksListGridToSetParameters.setWebSession(webSession);
												sImgPath = OpenLinkHelper.getOpenLink(linksListGridToSetParameters, oLinkObject.getInformationObject(), parameters);
												}

											oCRefRecord.setImagePath(sImgPath);
											oCRefRecord.setTooltip(IconTooltipHelper.getOpenLinkTooltipValue(webSession, oLinkObject.getInformationObject(), true));

											// Records are grouped by type code: the first record
											// of a type creates the group, later ones are appended
											// in link order.
											if (crossReferencedList.getCrossReferencedMap().containsKey(iCrossReferencedType))
												{
												crossReferencedList.getCrossReferencedMap().get(iCrossReferencedType).add(oCRefRecord);
												}
											else
												{
												CrossVector<CrossReferencedListObject> vResultFolder = new CrossVector<>();

												vResultFolder.add(oCRefRecord);
												crossReferencedList.getCrossReferencedMap().put(iCrossReferencedType, vResultFolder);
												}

											}
										}
									}
								}
							}
						}
					}

				// calc duration

				if (fBenchWriteLog)
					{
					long lProfileEndingTime = System.currentTimeMillis();
					// Milliseconds are divided by 1000 as float, so 1500 ms is logged as 1.5
					// seconds.
					Float lProfileDuration = (float) (lProfileEndingTime - lProfileStartingTime) / 1000;
					LOG.debug("Finished load crossreferencedlist for id:" + documentId + " - size of crossreferencedlist:" + crossReferencedList.getSize() + " [duration: " + lProfileDuration + " seconds]");
					}

				}
			}
		catch (RuntimeException | EvitaWebException e)
			{

			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);

			}

		return crossReferencedList;

		}

	/**
	 * Lists the databases of the DMS session as client objects (id, name, display name, fully
	 * qualified name). A null database array gives an empty list.
	 */
	@Override
	public List<CubeDatabase> getDatabases(String sessionId)
			throws RPCException {
		WebSession session = getWebSession(sessionId);
		List<CubeDatabase> databases = new Vector<CubeDatabase>();
		long startTime = System.currentTimeMillis();
		try {
			LOG.debug("Fetching databases for Doxis begins .... ");
			IDatabase[] dbs = session.getDMSSession().getSession()
					.getDatabases();
			if (dbs != null) {
				for (int i = 0; i < dbs.length; i++) {
					IDatabase iDatabase = dbs[i];
					CubeDatabase cubeDatabase = new CubeDatabase();
					cubeDatabase.setId(iDatabase.getDatabaseID());
					cubeDatabase.setName(iDatabase.getDatabaseName());
					cubeDatabase.setDisplayName(iDatabase.getDisplayName());
					cubeDatabase.setFullyQualifiedName(
							iDatabase.getFullyQualifiedName());
					databases.add(cubeDatabase);

				}
			}
			long endTime = System.currentTimeMillis();
			LOG.debug("Fetching databases for Doxis ends... total time=["
					+ (endTime - startTime) + "]ms");
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return databases;
	}

	/**
	 * Maps each grid element's object id to its display name, looking each object up in the
	 * context of tabId. Duplicate ids overwrite each other with the same value. A handled failure
	 * returns null.
	 */
	@Override
	public Map<String, String> getDisplayText(List<SmartGridElement> elements,
			String sessionId, String tabId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			Map<String, String> displayTexts = new HashMap<String, String>();
			for (SmartGridElement element : elements) {
				String objId = element.getInformationObjectId();
				IInformationObject informationObject = BluelineHelper
						.getInformationObject(session, tabId, objId,
								element.getInformationObjectType());
				displayTexts.put(objId, DisplayNameHelper.getDisplayName(session,
						informationObject));
			}
			return displayTexts;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return null;
	}

	/**
	 * Returns the document viewing settings held in the user's preferences.
	 */
	@Override
	public DocumentViewingSettingsData getDocumentViewingSettingsData(
			String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			DocumentViewingSettingsData standardDocumentViewingSettings = webSession
					.getUserPreferences()
					.getDocumentViewingSettingsData();
			return standardDocumentViewingSettings;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	/**
	 * Returns the cached groups, units, users, roles and generic elements. Workbasket-associated
	 * elements are added only for Sedna servers of version 03 or higher.
	 */
	@Override
	public DoxisOrga getDoxisOrganizationElements(String sessionId)
			throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		DoxisOrga doxisOrga = new DoxisOrga();
		long startTime = System.currentTimeMillis();
		try {
			LOG.debug("Fetching OrgaElements for Doxis begins .... ");
			OrganizationCache orgaCache = webSession.getOrganizationCache();

			doxisOrga.setGroups(orgaCache.getGroups());
			doxisOrga.setUnits(orgaCache.getUnits());
			doxisOrga.setUsers(orgaCache.getUsers());
			doxisOrga.setRoles(orgaCache.getRoles());
			doxisOrga.setGenerics(orgaCache.getGenerics());

			// Every link of the chain is null-checked, so a missing server or server info simply
			// leaves the CSB elements unset.
			if (webSession.getDoxisServer() != null && webSession
					.getDoxisServer().getCubeSednaServerInfo() != null
					&& webSession.getDoxisServer().getCubeSednaServerInfo()
							.isVersion03OrHigher()) {
				doxisOrga.setCsbWBOrgaElements(
						orgaCache.getCSBWorkbasketAssociatedOrgaElements());
			}
			long endTime = System.currentTimeMillis();
			LOG.debug("Fetching OrgaElements for Doxis ends... total time=["
					+ (endTime - startTime) + "]ms");
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return doxisOrga;
	}

	/**
	 * Returns the exception cached under exid, as handed out by the cache's removeException; null
	 * when the session has no exception cache.
	 */
	@Override
	public RPCException getException(String sessionId, String exid)
			throws RPCException {
		// Calls WebSession.getWebSession directly instead of getWebSession, so
		// checkWebSessionValidity is not applied to this call.
		WebSession session = WebSession.getWebSession(getThreadLocalRequest(),
				sessionId);
		try {
			if (session.getCache().getExceptionCache() == null) {
				return null;
			}
			return session.getCache().getExceptionCache().removeException(exid);
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return null;
	}

	/**
	 * Suggests a favorite name and comment for an information object. The result always holds two
	 * entries: name first, comment or "" second. Document types use the document's display name, 4
	 * a workflow work item, 30 a task, and others a mask object. Empty names fall back to a
	 * generated suggestion, and names are cut to 100 characters.
	 */
	@Override
	public CrossVector<String> getFavoriteSuggestionNameForInformationObject(
			String sessionId, String databaseId, String informationObjectId,
			int favoriteType) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		String favoriteDisplayName = "";
		String favoriteComment = "";
		CrossVector<String> vReturn = new CrossVector<String>();
		try {
			String strDocId = informationObjectId;
			if (strDocId != null) {
				// document-like favorite types
				if (favoriteType == 1
						|| favoriteType == 2
						|| favoriteType == 3
						|| favoriteType == 12) {
					IDocument document = null;
					if (favoriteType == 12) {
						// the id may carry further parts separated by ';'
						String[] ids = strDocId.split(";");
						// For type 12 only the text before the first ';' is used as document id;
						// "D1;x;y" becomes "D1".
						strDocId = ids[0];
					}
					document = BluelineHelper.getDocument(webSession, databaseId,
							strDocId);
					// The kind passed to generateSuggestionName is 4 when the object is a folder
					// and 1 otherwise.
					int favKind = 1;
					if (BluelineHelper.isFolder(document)) {
						favKind = 4;
					}

					if (document != null) {
						favoriteDisplayName = DisplayNameHelper
								.getDisplayName(webSession, document);
					}
					if (favoriteDisplayName == null
							|| favoriteDisplayName.length() == 0) {
						// Used when the document is missing or has an empty display name.
						favoriteDisplayName = webSession.getCache()
								.getUserFavorites().generateSuggestionName(
										"", favKind);
					}
				} else if (favoriteType == 4) {
					// Type 4 ids are workflow work item ids; a missing item leaves the name empty
					// and the generated suggestion uses kind 6.
					IWFWorkItem workItem = webSession.getWorkflowSession()
							.getWorkflowSession().getWorkItem(strDocId);
					if (workItem != null) {
						favoriteDisplayName = DisplayNameHelper
								.getDisplayName(webSession, workItem);
					}
					if (favoriteDisplayName == null
							|| favoriteDisplayName.length() == 0) {
						favoriteDisplayName = webSession.getCache()
								.getUserFavorites().generateSuggestionName("",
										6);
					}

				} else if (favoriteType == 30) {
					// Type 30 loads a task in the given database; the fallback suggestion uses
					// kind 10.
					ITask task = BluelineHelper.getTask(webSession, databaseId,
							strDocId);
					if (task != null) {
						favoriteDisplayName = DisplayNameHelper
								.getDisplayName(webSession, task);
					}
					if (favoriteDisplayName == null
							|| favoriteDisplayName.length() == 0) {
						favoriteDisplayName = webSession.getCache()
								.getUserFavorites().generateSuggestionName("",
										10);
					}

				} else {
					// The first vector entry is the name and an optional second entry is the
					// comment.
					CrossVector<String> displayInfoForMaskObject = FavoriteHelper
							.buildContentNameForMaskObject(webSession, strDocId,
									favoriteType);
					if (displayInfoForMaskObject != null
							&& !displayInfoForMaskObject.isEmpty()) {
						favoriteDisplayName = displayInfoForMaskObject.get(0);
						if (displayInfoForMaskObject.size() > 1) {
							favoriteComment = displayInfoForMaskObject.get(1);
						}
					}
				}
				// A 130-character name is cut to its first 100 characters.
				if (favoriteDisplayName != null && !""
						.equals(favoriteDisplayName)
						&& favoriteDisplayName.length() > 100) {
					favoriteDisplayName = favoriteDisplayName.substring(0, 100);
				}
				// A null or empty comment is replaced by "", so the client always receives two
				// strings.
				vReturn.add(favoriteDisplayName);
				if (null != favoriteComment && !"".equals(favoriteComment)) {
					vReturn.add(favoriteComment);
				} else {
					vReturn.add("");
				}
			} else {
				// Without an id both entries are "".
				vReturn.add(favoriteDisplayName);
				vReturn.add(favoriteComment);
			}
		} catch (RuntimeException | BpmLineException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return vReturn;
	}

	/**
	 * Prepares a new client favorite for a result list: 6 builds a DMS favorite named with a
	 * generated suggestion of kind 2, 7 a workflow favorite with kind 3. Other types return null.
	 */
	@Override
	public ClientFavorite getFavoriteSuggestionNameForResultList(
			int favoriteType, String recid, String sessionId)
			throws RPCException {
		ClientFavorite clientFavorite = null;
		WebSession webSession = getWebSession(sessionId);
		String favoriteDisplayName = "";

		try {
			if (favoriteType == 6) {
				favoriteDisplayName = webSession.getCache().getUserFavorites()
						.generateSuggestionName("", 2);
				clientFavorite = FavoriteHelper.createDMSClientFavorite(
						webSession, favoriteDisplayName, recid,
						"1", null);
			} else if (favoriteType == 7) {
				favoriteDisplayName = webSession.getCache().getUserFavorites()
						.generateSuggestionName("", 3);
				clientFavorite = FavoriteHelper.createWorkflowFavorite(
						webSession, favoriteDisplayName, recid, false);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return clientFavorite;
	}

	/**
	 * Builds the filter rule dialog for an information object. The DMS rule is created or updated
	 * from the client values, read and write changeability are checked for the object's class, the
	 * link parameters and subject are prepared, and global scripting can adjust the view or stop.
	 * The rule and options are then copied into the client view.
	 */
	@Override
	public ClientFilterRuleDialogView getFilterRuleDialogView(
			ClientFilterRule clientFilterRule, boolean canEditDescriptors, String informationObjectId, String tabSessionId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		ISession session = webSession.getDMSSession().getSession();
		ClientFilterRuleDialogView clientFilterRuleDialogView = new ClientFilterRuleDialogView();
		try {
			IFilterRuleType filterRuleType = session.getFilterRuleService().getFilterRuleType(clientFilterRule.getFilterRuleTypeId());
			// An unknown rule type returns an empty view without touching the DMS.
			if (filterRuleType == null) {
				return clientFilterRuleDialogView;
			}

			IFilterRule ruleInDMS;
			// New and existing rules are both given the client's values before the dialog is
			// shown.
			if (FilterRuleHelper.isCreateNewFilterRule(clientFilterRule)) {
				ruleInDMS = FilterRuleHelper.createNewFilterRuleWithClientValue(webSession, session, filterRuleType, clientFilterRule);
			} else {
				ruleInDMS = FilterRuleHelper.changeExistingFilterRuleWithClientValue(webSession, session, filterRuleType, clientFilterRule);
			}

			// Without an information object the view is returned with nothing but its defaults.
			IInformationObject informationObject = FilterRuleHelper.findInformationObject(informationObjectId, tabSessionId, webSession);
			IBasicAction evitaAction = null;
			if (informationObject != null) {
				FilterRuleDialogView filterRuleDialogView = new FilterRuleDialogView();
				// Both checks use the object's class base and the rule, and their results are the
				// defaults that scripting may still change.
				boolean modifyReadState = FilterRuleHelper.canChangeReadAccessRuleUsage(informationObject.getObjectClassBase(), ruleInDMS);
				filterRuleDialogView.setModifyReadState(modifyReadState);
				boolean modifyWriteState = FilterRuleHelper.canChangeWriteAccessRuleUsage(informationObject.getObjectClassBase(), ruleInDMS);
				filterRuleDialogView.setModifyWriteState(modifyWriteState);
				// Search state may change whenever read or write state may change.
				boolean modifySearchState = modifyReadState || modifyWriteState;
				filterRuleDialogView.setModifySearchState(modifySearchState);
				filterRuleDialogView.setCanEditDesciptors(canEditDescriptors);
				// Starts from the application's URL settings, then sets server, system, id and
				// action for the object's link.
				filterRuleDialogView.getUrlParameters().putAll(webSession.getEvitaWebSession().getUrlManagement().getUrlParameterSettings());
				filterRuleDialogView.getUrlParameters().put("server", webSession.getServerNameOrInstallationId());
				filterRuleDialogView.getUrlParameters().put("system", webSession.getSystemNameOrId());
				filterRuleDialogView.getUrlParameters().put("id", informationObject.getID());
				if (informationObject instanceof ITask) {
					filterRuleDialogView.getUrlParameters().put("action", "showtask");
				} else {
					filterRuleDialogView.getUrlParameters().put("action", "showdocument");
				}
				String objectSubject = getSharingSubject(webSession, informationObject);
				filterRuleDialogView.setSubject(objectSubject);
				filterRuleDialogView.setFilterRule(ruleInDMS);

				if (webSession.getGlobalScripting() != null) {
					evitaAction = webSession.getGlobalScripting().onFilterRuleDialogInitialize(informationObject, filterRuleDialogView);
				}

				// The client view is only filled when scripting did not stop. It takes every value
				// from the possibly adjusted server view.
				if (!ScriptingHelper.isStopFurtherAction(evitaAction)) {
					ClientFilterRule clientRule = FilterRuleHelper.getClientFilterRule(webSession, ruleInDMS);
					clientFilterRuleDialogView.setFilterRule(clientRule);
					clientFilterRuleDialogView.setCanAddOrganizationalElements(filterRuleDialogView.canAddOrganizationalElements());
					clientFilterRuleDialogView.setCanDeleteOrganizationalElements(filterRuleDialogView.canDeleteOrganizationalElements());
					clientFilterRuleDialogView.setCanEditDesciptors(filterRuleDialogView.canEditDesciptors());
					clientFilterRuleDialogView.setDefaultNotificationOption(FilterRuleHelper.getClientNotificationOption(filterRuleDialogView.getDefaultNotificationOption()));
					clientFilterRuleDialogView.setModifyReadState(filterRuleDialogView.canModifyReadState());
					clientFilterRuleDialogView.setModifySearchState(filterRuleDialogView.canModifySearchState());
					clientFilterRuleDialogView.setModifyWriteState(filterRuleDialogView.canModifyWriteState());
					clientFilterRuleDialogView.setShowCopyToClipboardButton(filterRuleDialogView.showCopyToClipboardButton());
					clientFilterRuleDialogView.setNotificationPanelDisplayOption(ClientNotificationPanelDisplayOptions.valueOf(filterRuleDialogView.getNotificationPanelDisplay().getValue()));

					clientFilterRuleDialogView.setSubject(filterRuleDialogView.getSubject());

					clientFilterRuleDialogView.getUrlParameters().putAll(filterRuleDialogView.getUrlParameters());

					List clientPossibleElements = FilterRuleHelper
						.getClientPossibleOrgaElementIds(filterRuleDialogView.getPossibleOrgaElements());
					// The allowed orga element ids are cached under tabSessionId and sent to the
					// client.
					webSession.getCache().addPossibleOrgaSelection(tabSessionId, clientPossibleElements);
					clientFilterRuleDialogView.getPossibleOrgaElementIds().addAll(clientPossibleElements);
				}
				// Attached whether or not it stopped further handling.
				if (evitaAction != null) {
					ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
					scriptingActionObject.setScriptingActionView(CubeHelper
						.getScriptingActionView(webSession, null, webSession.getGlobalScripting(), evitaAction, null));
					clientFilterRuleDialogView.setScriptingAction(scriptingActionObject);
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return clientFilterRuleDialogView;
	}

	/**
	 * Returns the user's rights on one filter rule type; an unknown type returns the empty rights
	 * object.
	 */
	@Override
	public FilterRuleTypeRights getFilterRuleTypeRights(String filterRuleTypeId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		FilterRuleTypeRights rights = new FilterRuleTypeRights();
		try {
			ISession session = webSession.getDMSSession().getSession();
			ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();

			IFilterRuleType filterRuleType = session.getFilterRuleService().getFilterRuleType(filterRuleTypeId);
			if (filterRuleType != null) {
				FilterRuleHelper.fillFilterRuleTypeRights(rights, session, securityManager, filterRuleType);
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return rights;
	}

	/**
	 * Lists all filter rule types with their descriptors, database names, rules and rights, sorted
	 * by name with SortingHelper.
	 */
	@Override
	public List<ClientFilterRuleType> getFilterRuleTypes(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		List<ClientFilterRuleType> filterRuleTypes = new ArrayList<ClientFilterRuleType>();
		try {
			ISession session = webSession.getDMSSession().getSession();
			IFilterRuleType[] doxisFilterRuleTypes = session.getFilterRuleService().getFilterRuleTypes();

			ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();
			for (IFilterRuleType doxisFilterRuleType : doxisFilterRuleTypes) {
				ClientFilterRuleType clientFilterRuleType = new ClientFilterRuleType();
				clientFilterRuleType.setName(doxisFilterRuleType.getName());
				clientFilterRuleType.setId(doxisFilterRuleType.getID());
				// Descriptor ids map to their display strings in the DMS session.
				for (IDescriptor descriptor : doxisFilterRuleType.getDescriptors()) {
					clientFilterRuleType.getDescriptors().put(descriptor.getId(), descriptor.getDisplayString(session));
				}

				for (IDatabase database : doxisFilterRuleType.getApplyingDatabases()) {
					clientFilterRuleType.getDatabaseNames().add(database.getDisplayName());
				}

				// Database names are sorted with the session-aware SortingHelper before the client
				// sees them.
				SortingHelper.sort(clientFilterRuleType.getDatabaseNames(), webSession);
				// Called once per type, and each call resolves the session again; rules appear
				// only if the user has the numeric right there.
				clientFilterRuleType.setFilterRules(getFilterRulesByRuleTypeId(doxisFilterRuleType.getID(), sessionId));
				FilterRuleHelper.fillFilterRuleTypeRights(clientFilterRuleType.getRights(), session, securityManager, doxisFilterRuleType);

				filterRuleTypes.add(clientFilterRuleType);
			}
			// The final ordering compares the type names through SortingHelper.compare with the
			// session.
			Collections.sort(filterRuleTypes, (ClientFilterRuleType first, ClientFilterRuleType second) -> {
				return SortingHelper.compare(webSession, first.getName(), second.getName());
			});
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return filterRuleTypes;
	}

	/**
	 * Returns the filter values of one column of a cached tab's table; an unknown tab key gives an
	 * empty object.
	 */
	@Override
	public FilterValuesObject getFilterValues(int columnIndex, String key, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		FilterValuesObject filterValuesObject = new FilterValuesObject();
		try {
			TabCacheObject tco = webSession.getCache().getTabCache(key);
			if (tco != null) {
				filterValuesObject = tco.getTable().getFilterColumnValues(columnIndex);
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return filterValuesObject;
	}

  /**
   * Collects the property values of an information object for the properties dialog. Record
   * definition data is added for folders, the id and then task or database data follow, then one
   * value for each internal descriptor the server defines. Multi-values are joined with ';', dates
   * are formatted for the user and booleans are localised. Which descriptors are shown depends on
   * whether the object is a task, a folder or a document.
   */
  @Override
  public InformationObjectPropertiesView getInformationObjectProperties(String sessionId, String informationObjectId,
          String folderId, int objectType) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final ISession sedna = webSession.getDMSSession().getSession();
    final IDocumentServer ds = webSession.getDMSSession().getDocumentServer();

    final Intl localization = webSession.getLocalization();

    final InformationObjectPropertiesView propertyView = new InformationObjectPropertiesView();
    propertyView.setInformationObjectId(informationObjectId);
    propertyView.setInformationObjectType(objectType);
    final PropertyItemValues values = new PropertyItemValues();
    propertyView.setValues(values);
    try {
      // The object is resolved in the context of folderId; a failed lookup leaves null, which the
      // descriptor loop tolerates.
      IInformationObject informationObject = BluelineHelper.getInformationObject(webSession, folderId,
              informationObjectId, objectType);
      final boolean isAFolder = GuiObjectHelper.isFolder(objectType);
      final boolean isATask = GuiObjectHelper.isTask(objectType);

      IDocument document = null;
      if (informationObject instanceof IDocument) {
        document = (IDocument) informationObject;
      }

      String recordDefinition = "";
      String recordDefinitionId = "";
      // Folder type is derived from objectType, not from the loaded object.
      if (isAFolder) {
        // Retrieve the name of the underlying Record Definition.
        if (informationObject instanceof Record) {
          final IArchiveFolderClass archiveFolderClass = ds.getArchiveFolderClass(
                  ((Record) informationObject).getClassID(),
                  sedna);
          if (null != archiveFolderClass) {
            // The raw compound structure id is kept as the definition name until a folder
            // definition with the same id is found.
            final String compoundStructureDefinitionId = ((ArchiveFolderClass) archiveFolderClass).getSednaObject()
                    .getCompoundStructureDefinitionId();

            recordDefinition = compoundStructureDefinitionId;

            // fetch the available folder definitions to resolve the id
            final IFolderDefinitions folderDefinitions = webSession.getRmSession().getFolderConnection()
                    .getFolderDefinitions();
            // A linear scan; when nothing matches, the name stays the raw id and the definition id
            // stays "".
            for (int i = 0; i < folderDefinitions.getCount(); i++) {
              final IFolderDefinition folderDefinition = folderDefinitions.getItem(i);
              if (folderDefinition.getID().equals(compoundStructureDefinitionId)) {
                recordDefinition = folderDefinition.getName();
                recordDefinitionId = folderDefinition.getID();
                break;
              }
            }
          }
        }

        // Guards against a null id returned by the Sedna object.
        if (recordDefinition == null) {
          recordDefinition = "";
        }
        values.addValue(PropertyItemValueId.RECORD_DEFINITION, recordDefinition, recordDefinition);
        values.addValue(PropertyItemValueId.RECORD_DEFINITION_ID, recordDefinitionId, recordDefinitionId);
      }

      // general properties
      {
        // Every type shows the id the client asked for, even if the lookup failed.
        values.addValue(PropertyItemValueId.ID, informationObjectId, informationObjectId);

        if (isATask) {
          // Tasks not found by the lookup may still exist only in the CSB session's local tasks.
          if ((informationObject == null)
                  && webSession.getWorkflowSessionCSB().getLocalTasks().containsKey(informationObjectId)) {
            informationObject = (IInformationObject) webSession.getWorkflowSessionCSB().getLocalTasks()
                    .get(informationObjectId);
          }

          if (informationObject instanceof ITask) {
            final ITask task = (ITask) informationObject;

            final String taskStatus = LocalizationHelper.getLocalizedTaskStatus(webSession, task);
            values.addValue(PropertyItemValueId.TASK_STATUS, taskStatus, taskStatus);

            final String taskWorkflowType = LocalizationHelper.getLocalizedWorkflowType(webSession, task);
            values.addValue(PropertyItemValueId.TASK_WORKFLOW_TYPE, taskWorkflowType, taskWorkflowType);

            final String instanceId = task.getProcessInstanceID();
            values.addValue(PropertyItemValueId.PROCESS_INSTANCE_ID, instanceId, instanceId);

            // Owner, database and dates come from the process instance. Missing owner or database
            // leaves those values "", and the owner id is read either way.
            final IProcessInstance processInstance = task.getProcessInstance();
            if (processInstance != null) {
              String fullName = "";
              String databaseName = "";
              String databaseId = "";
              String databaseDisplayName = "";
              String ownerId = "";
              if (processInstance.getOwner() != null) {
                fullName = processInstance.getOwner().getFullName();
              }
              ownerId = processInstance.getOwnerID();
              if (processInstance.getBpmDatabase() != null) {
                databaseName = processInstance.getBpmDatabase().getDisplayName();
                databaseId = processInstance.getBpmDatabase().getDatabaseID();
                databaseDisplayName = processInstance.getBpmDatabase().getDatabaseName();
              }
              // Both dates are formatted with the same helper, with true as the last flag.
              final String creationDate = DateHelper.getDateAsString(webSession, processInstance.getCreationDate(), true);
              final String modificationDate = DateHelper.getDateAsString(webSession,
                      processInstance.getLogicalModificationDate(), true);

              values.addValue(PropertyItemValueId.OWNER_ID, ownerId, ownerId);
              values.addValue(PropertyItemValueId.OWNER_FULLNAME, fullName, fullName);

              values.addValue(PropertyItemValueId.DATABASE_ID, databaseId, databaseId);
              values.addValue(PropertyItemValueId.DATABASE_NAME, databaseName, databaseName);
              values.addValue(PropertyItemValueId.DATABASE_SHORT_NAME, databaseDisplayName, databaseDisplayName);

              values.addValue(PropertyItemValueId.PROCESS_INSTANCE_CREATION_DATE, creationDate, creationDate);
              values.addValue(PropertyItemValueId.PROCESS_INSTANCE_MODIFICATION_DATE, modificationDate, modificationDate);
            }
          }
        } else {
          // Non-task objects report their database from the document; for folders it is read from
          // the same IDocument cast.
          final String databaseId = BluelineHelper.getDataBaseId(webSession, document);
          final String databaseShortName = BluelineHelper.getDataBaseName(webSession, databaseId);
          final String databaseName = BluelineHelper.getDataBaseDisplayName(webSession, databaseId);

          values.addValue(PropertyItemValueId.DATABASE_ID, databaseId, databaseId);
          values.addValue(PropertyItemValueId.DATABASE_NAME, databaseName, databaseName);
          values.addValue(PropertyItemValueId.DATABASE_SHORT_NAME, databaseShortName, databaseShortName);
        }
      }

      // internal descriptor
      {
        // The server defines the internal descriptor list; unknown names simply add nothing.
        final IDescriptor[] internalDescriptors = ds.getInternalDescriptors(webSession.getDMSSession().getSession());

        if (internalDescriptors != null) {
          for (final IDescriptor descriptor : internalDescriptors) {
            /*
             * decide which property should be represented
             */
            final String name = descriptor.getName();
            IValueDescriptor valueDescriptor = null;
            // A failing descriptor read, including a null object, is only logged at debug level
            // and leaves the value "".
            try {
              valueDescriptor = informationObject.getDescriptor(descriptor);
            } catch (final RuntimeException re) {
              LOG.debug("Error fetching value for[" + name + "]", re);
            }
            IValue[] values1 = null;
            if (valueDescriptor != null) {
              values1 = valueDescriptor.getValues();
            }
            String value = "";
            Date dateValue = null;
            // Two values "A" and "B" are joined as "A;B"; no separator follows the last value.
            if ((values1 != null) && (values1.length > 0)) {
              final int length = values1.length;
              for (int i = 0; i < length; i++) {
                final IValue iValue = values1[i];
                String part = iValue.getStringRepresentation();

                // Dates are reformatted for the user instead of using their raw string form.
                if (iValue instanceof IDateValue) {
                  if (iValue != null) {
                    final IDateValue iDateValue = (IDateValue) iValue;
                    dateValue = iDateValue.getValue();
                  }
                  part = DateHelper.getDateAsString(webSession, dateValue, true);
                } else if (iValue instanceof IBooleanValue) {
                  final IBooleanValue booleanValue = (IBooleanValue) iValue;
                  if (booleanValue.getValue()) {
                    part = localization.getLocaleString("TXT_YES");
                  } else {
                    part = localization.getLocaleString("TXT_NO");
                  }
                }
                value += part;
                if (i != (length - 1)) {
                  value += ";";
                }
              }
            }
            // For non-folder documents the fulltext state is reported as a localised string
            // instead of the descriptor value.
            if ((!isAFolder) && (document != null) && name.equals("Fulltext")) {
              value = LocalizationHelper.getLocalizedFulltextContentString(webSession, document);
              values.addValue(PropertyItemValueId.FULLTEXT, value, value);
            }
            // general
            if (name.equals("ClassID")) {
              // Each descriptor name maps to at most one property id through the first matching
              // branch.
              values.addValue(PropertyItemValueId.CLASS_ID, value, value);
            } else if (name.equals("ClassDisplayString")) {
              values.addValue(PropertyItemValueId.CLASS_NAME, value, value);
            } else if ((!isATask) && name.equals("OwnerID")) {
              // Tasks skip OwnerID and OwnerFullName here because the process instance owner was
              // already added for them.
              values.addValue(PropertyItemValueId.OWNER_ID, value, value);
            } else if ((!isATask) && name.equals("OwnerFullName")) {
              values.addValue(PropertyItemValueId.OWNER_FULLNAME, value, value);
            } else if (name.equals("DocumentDisplayName")) {
              // Name and type are computed by DisplayNameHelper rather than taken from the
              // descriptor value.
              value = DisplayNameHelper.getDisplayName(webSession, informationObject);
              values.addValue(PropertyItemValueId.NAME,
                      value, value);
            } else if (name.equals("DocumentDisplayType")) {
              value = DisplayNameHelper.getDisplayType(webSession, informationObject);
              values.addValue(PropertyItemValueId.DESCRIPTION, value, value);
            } else if (name.equals("RetentionRule")) {
              values.addValue(PropertyItemValueId.RETENTION_RULE_NAME, value, value);
            } else if (name.equals("RetentionRuleID")) {
              values.addValue(PropertyItemValueId.RETENTION_RULE_ID, value, value);
            } else if (name.equals("RetentionBaseDate")) {
              values.addValue(PropertyItemValueId.RETENTION_RULE_DATE, value, value);
            } else if (name.equals("RetentionMinExpireDate")) {
              values.addValue(PropertyItemValueId.RETENTION_MIN, value, value);
            } else if (name.equals("RetentionMaxExpireDate")) {
              values.addValue(PropertyItemValueId.RETENTION_MAX, value, value);
            } else if (name.equals("RetentionExpired")) {
              values.addValue(PropertyItemValueId.RETENTION_EXPIRED, value, value);
            } else if (name.equals("RetentionHold")) {
              // The retention hold is computed from the document rather than the descriptor value.
              value = LocalizationHelper.getLocalizedRetentionHoldString(webSession, document);
              values.addValue(PropertyItemValueId.RETENTION_DELETION_HOLD, value, value);
            } else if (name.equals("DeletionDate")) {
              values.addValue(PropertyItemValueId.RM_DELETION_DATE, value, value);
            } else if (name.equals("DeletedByUserFullName")) {
              values.addValue(PropertyItemValueId.RM_DELETED_BY_NAME, value, value);
            } else if (name.equals("DeletedByUserID")) {
              values.addValue(PropertyItemValueId.RM_DELETED_BY_ID, value, value);
            } else if ((!isATask) && name.equals("ClassificationScheme")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_NAME, value, value);
            } else if ((!isATask) && name.equals("ClassificationSchemeID")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_ID, value, value);
            } else if ((!isATask) && name.equals("ClassificationSchemeNodeID")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_ELEMENT_ID, value, value);
            } else if ((!isATask) && name.equals("ClassificationSchemeNode")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_ELEMENT_NAME, value, value);
            } else if (!isATask) {
              // Folders only show creation, document and modification dates here.
              if (isAFolder) {
                if (name.equals("CreationDate")) {
                  values.addValue(PropertyItemValueId.CREATION_DATE, value, value);
                } else if (name.equals("DocumentDate")) {
                  values.addValue(PropertyItemValueId.INSTANCE_DATE, value, value);
                } else if (name.equals("ModificationDate")) {
                  values.addValue(PropertyItemValueId.MODIFICATION_DATE, value, value);
                }
              } else {
                // Documents show dates plus version and release data.
                if (name.equals("CreationDate")) {
                  values.addValue(PropertyItemValueId.CREATION_DATE, value, value);
                } else if (name.equals("DocumentVersion")) {
                  values.addValue(PropertyItemValueId.VERSION, value, value);
                } else if (name.equals("DocumentVersionCreatorFullName")) {
                  values.addValue(PropertyItemValueId.VERSION_OWNER_FULLNAME, value, value);
                } else if (name.equals("DocumentVersionCreatorID")) {
                  values.addValue(PropertyItemValueId.VERSION_OWNER_ID, value, value);
                } else if (name.equals("DocumentDate")) {
                  values.addValue(PropertyItemValueId.INSTANCE_DATE, value, value);
                } else if (name.equals("ModificationDate")) {
                  values.addValue(PropertyItemValueId.MODIFICATION_DATE, value, value);
                } else if (name.equals("LastVersionNumber")) {
                  values.addValue(PropertyItemValueId.LATEST_VERSION_NUMBER, value, value);
                } else if (name.equals("LastVersion")) {
                  values.addValue(PropertyItemValueId.LATEST_VERSION, value, value);
                } else if (name.equals("CurrentVersion")) {
                  values.addValue(PropertyItemValueId.CURRENT_VERSION, value, value);
                } else if (name.equals("VersionComment")) {
                  values.addValue(PropertyItemValueId.VERSION_COMMENT, value, value);
                } else if (name.equals("ReleaseStatus")) {
                  // Release status is computed from the document.
                  value = LocalizationHelper.getLocalizedReleaseStateString(webSession, document);
                  values.addValue(PropertyItemValueId.RELEASE_STATUS, value, value);
                } else if (name.equals("VUUID")) {
                  values.addValue(PropertyItemValueId.VUUID, value, value);
                }
              }

              {
                // checkout states
                // ---------------------------------------------------
                boolean doubletCheckoutIsItem = false;
                // Computed on every non-task descriptor pass, and the CHECKOUT value is added each
                // time with the same id and value.
                if (document != null) {
                  doubletCheckoutIsItem = BluelineHelper.isCheckedOut(document, sedna);
                }

                String checkoutState = localization.getLocaleString("TXT_NO");

                if (doubletCheckoutIsItem) {
                  checkoutState = localization.getLocaleString("TXT_YES");
                }
                values.addValue(PropertyItemValueId.CHECKOUT, checkoutState, checkoutState);

                // Checkout details come from the descriptor values themselves.
                if (name.equals("CheckOutUserFullName")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_NAME, value, value);
                } else if (name.equals("CheckOutUserID")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_USER_ID, value, value);
                } else if (name.equals("CheckOutRole")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_ROLE, value, value);
                } else if (name.equals("CheckOutRoleID")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_ROLE_ID, value, value);
                } else if (name.equals("CheckOutDate")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_AT, value, value);
                } else if (name.equals("CheckOutPath")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_PATH, value, value);
                } else if (name.equals("Mutability")) {
                  value = LocalizationHelper.getLocalizedMutabilityString(webSession, document);
                  values.addValue(PropertyItemValueId.MUTABILITY, value, value);
                }
              }
            } else if (isATask) {
              // tasks
              // ---------------------------------------------------
              if (name.equals("CreationDate")) {
                // Task-specific descriptors map to their own property ids.
                values.addValue(PropertyItemValueId.CREATION_DATE, value, value);
              } else if (name.equals("DocumentDate")) {
                values.addValue(PropertyItemValueId.INSTANCE_DATE, value, value);
              } else if (name.equals("ModificationDate")) {
                values.addValue(PropertyItemValueId.MODIFICATION_DATE, value, value);
              } else if (name.equals("TaskSubject")) {
                values.addValue(PropertyItemValueId.TASK_SUBJECT, value, value);
              } else if (name.equals("TaskUserInfo")) {
                values.addValue(PropertyItemValueId.TASK_USER_INFO, value, value);
              } else if (name.equals("TaskServerInfo")) {
                values.addValue(PropertyItemValueId.TASK_SERVER_INFO, value, value);
              } else if (name.equals("InstanceVersionNumericID")) {
                values.addValue(PropertyItemValueId.INSTANCE_VERSION_NUMBER, value, value);
              } else if (name.equals("TaskCurrentWorkbasketFullName")) {
                values.addValue(PropertyItemValueId.TASK_CURRENT_WORKBASKET_FULL_NAME, value, value);
              } else if (name.equals("TaskCurrentWorkbasketID")) {
                values.addValue(PropertyItemValueId.TASK_CURRENT_WORKBASKET_ID, value, value);
              } else if (name.equals("TaskStatusValue")) {
                values.addValue(PropertyItemValueId.TASK_STATUS_VALUE, value, value);
              } else if (name.equals("TaskWorkflowTypeValue")) {
                values.addValue(PropertyItemValueId.TASK_WORKFLOW_TYPE_VALUE, value, value);
              } else if (name.equals("ProcessInstanceSubject")) {
                values.addValue(PropertyItemValueId.PROCESS_INSTANCE_SUBJECT, value, value);
              } else if (name.equals("InstanceNumericID")) {
                values.addValue(PropertyItemValueId.INSTANCE_NUMBER, value, value);
              } else if (name.equals("ProcessInstanceDocumentCount")) {
                values.addValue(PropertyItemValueId.PROCESS_INSTANCE_DOCUMENT_COUNT, value, value);
              }
            } else if (isAFolder) {
              // records only
              // ---------------------------------------------------
              if (name.equals("Mutability")) {
                value = LocalizationHelper.getLocalizedMutabilityString(webSession, document);
                values.addValue(PropertyItemValueId.MUTABILITY, value, value);
              }
            }
          }
        }
      }

    } catch (final RuntimeException ex) {
      LOG.error("Exception created in service", ex);

      ExceptionHandler.throwRPCException(webSession, ex);
    }
    // Returned with whatever values were gathered before a handled failure.
    return propertyView;
  }

  /**
   * Builds the transfer object for a tree node from its object and container reference strings and
   * the menu location.
   */
  @Override
  public InformationTransferObject getInformationTransferObjectForTreeItem(String sessionId,
          String informationObjectReferenceString, String containerReferenceString,
          ICubeRibbonElement.CubeMenuElementLocation location)
          throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {

      final InformationTransferObject ito = InformationObjectHelper.getTreeNodeTransferObject(webSession,
              informationObjectReferenceString, containerReferenceString, location);
      return ito;

    } catch (final RuntimeException | EvitaWebException ex) {
      LOG.error("Failure in getInformationTransferObjectForTreeItem(objectReferenceString: "
              + informationObjectReferenceString + ";objectReferenceString: " + informationObjectReferenceString
              + ";cubeMenuElementLocation: " + location
              + ")",
              ex);
      ExceptionHandler.throwRPCException(webSession, ex);
      return null;
    }

  }

	/**
	 * Builds client transfer objects for grid rows. Notification lists (37) and ad-hoc task lists
	 * (47) are filled by their own helpers. Every other list type loads each row's object and
	 * fills a task, record, directory or document transfer object, keyed by object id.
	 */
	@Override
	public InformationTransferObjects getInformationTransferObjects(List<SmartGridElement> gridElements,
			int listType, String cubeId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			InformationTransferObjects infoObjects = new InformationTransferObjects();
			
			switch(listType){
			// Notifications
			case 37 :
				
				InformationObjectHelper.fillNotificationsTransferObjects(webSession,
						gridElements, infoObjects, listType, cubeId);
				break;
			// Ad-hoc tasks
			case 47 :
				
				InformationObjectHelper.fillAdHocTaskTransferObjects(webSession,
						gridElements, infoObjects, listType, cubeId);
				break;
			default : 
				
				// For list types other than notifications and ad-hoc active tasks, define the infoObjects list individually
				for (SmartGridElement object : gridElements) {
				
					// Objects are loaded in the context of cubeId, one by one.
					int objectType = object.getInformationObjectType();
					String objectId = object.getInformationObjectId();
				
					IInformationObject infoObject = BluelineHelper.getInformationObject(webSession, 
							cubeId, objectId, objectType);
					
					InformationTransferObject informationTransferObject = null;
					
					// Add information for active tasks
					if (infoObject instanceof ITask){
						// Tasks use the TaskState subtype in the LIST context.
						informationTransferObject = new TaskState();
						InformationObjectHelper.fillTaskTransferObject(webSession, 
								(TaskState) informationTransferObject, (ITask) infoObject, 
								listType, IBasicConfiguration.Context.LIST);
					}
					// Add information for documents
					else if (infoObject instanceof IDocument){
						
						// Add information to records, if the infoObject represents a folder
						if (BluelineHelper.isFolder(infoObject)) {
							// Folders use RecordTransferObject; directories and plain documents
							// use the base type.
							informationTransferObject = new RecordTransferObject();
							InformationObjectHelper.fillFolderTransferObject(webSession,
									informationTransferObject, (IFolder) infoObject, listType,
									IBasicConfiguration.Context.LIST);
						}
						else if (BluelineHelper.isDirectory(infoObject)) {
							informationTransferObject = new InformationTransferObject();
							InformationObjectHelper.fillDirectoryTransferObject(webSession,
									informationTransferObject, (IDocument) infoObject, listType,
									IBasicConfiguration.Context.LIST);
						}
						// Add information to normal documents, if the infoObject represents a document
						else {
							informationTransferObject = new InformationTransferObject();
							InformationObjectHelper.fillDocumentTransferObject(webSession,
									informationTransferObject, (IDocument) infoObject, listType,
									IBasicConfiguration.Context.LIST);	
						}
					}
					
					// Add information if no specific InformationObject was found
					if (informationTransferObject == null) {
						// Rows whose object could not be loaded or is neither task nor document
						// still get an empty entry, so every requested id appears in the result.
						informationTransferObject = new InformationTransferObject();
					}
					
					// A duplicate id replaces the earlier entry.
					infoObjects.put(objectId, informationTransferObject);
				}
				break;
			}
			
			return infoObjects;
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}
	
	/**
	 * Reloads a favorite from the database by id. If it no longer exists the client's own object
	 * is returned unchanged.
	 */
	@Override
	public ClientFavorite getLatestStateOfFavorite(ClientFavorite clientFavorite,
			String sessionId) throws RPCException {

		WebSession webSession = getWebSession(sessionId);
		
		try{

			Favorite favorite = webSession.getCache().getUserFavorites().getDBEntryById(clientFavorite.getId());
			
			if (null == favorite)
				return clientFavorite;
			
			return FavoriteHelper.makeClientFavorite(favorite, webSession, null, false);
			
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return clientFavorite;
	}

	/**
	 * Returns the menu rights map from the session cache, requested with true.
	 */
	public Map<String, MenuRight> getMenuRights(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try{
			return webSession.getCache().getMenuRights(true);
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	/**
	 * Returns the session's most-recently-used list.
	 */
	@Override
	public RecentlyUsedList getMRUList(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try{
			return webSession.getCache().getMRUList();
		} catch (RuntimeException | SQLException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}
	
	/**
	 * Creates a new, unsaved filter rule of the named type with the object's descriptor values
	 * filled in, and converts it for the client. Null is returned when the DMS session or the rule
	 * type is missing.
	 */
	@Override
	public ClientFilterRule getNewClientFilterRuleWithInformationObjectDescriptors(
			String filterRuleType, String objectType, String objectId,
			String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			
			// Fetch IInformationObject
			IInformationObject infoObject = FilterRuleHelper.findInformationObject(objectType, objectId, webSession);
			
			ISession session = webSession.getDMSSession().getSession();
			// Checked after the object lookup, so the lookup runs even when the session is
			// missing.
			if (session == null) {
				return null;
			}
			
			IFilterRuleType filterRuleTypeObject = session.getFilterRuleService().getFilterRuleType(filterRuleType);
			if (filterRuleTypeObject == null) {
				return null;
			}
			
			// Create new Filterrule and convert it into a ClientFilterRule
			ClientFilterRule clientFilterRule = FilterRuleHelper.getClientFilterRule(webSession,
					FilterRuleHelper.getNewFilterRuleWithInformationObjectDescriptors(
							filterRuleTypeObject, infoObject, session));
			
			return clientFilterRule;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	/**
	 * Lists the filter rules of a type that apply to an information object. Global scripting may
	 * adjust that list before it is converted, or stop the conversion; a returned action is
	 * attached either way.
	 */
	@Override
	public PossibleFilterRulesObject getPossibleFilterRules(String filterRuleTypeName,
			String dmsName, String informationObjectId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		ISession bluelineSession = webSession.getDMSSession().getSession();
		PossibleFilterRulesObject possibleFilterRulesObject = new PossibleFilterRulesObject();
		
		try {
			IFilterRuleType filterRuleType = bluelineSession.getFilterRuleService().getFilterRuleType(filterRuleTypeName);
			IInformationObject informationObject = FilterRuleHelper.findInformationObject(dmsName, informationObjectId, webSession);

			if(informationObject != null) {

				List possibleFilterRules = FilterRuleHelper.getPossibleFilterRules(
						filterRuleType, informationObject, webSession);

				IBasicAction basicAction = null;
				if (webSession.getGlobalScripting() != null)	{
					// The list object itself is passed, so scripting changes it in place.
					basicAction = webSession.getGlobalScripting().preFilterRuleDialogInitialize(informationObject, possibleFilterRules);	
				}
				
				// With a stop action or a null list the client type is not set.
				if (!ScriptingHelper.isStopFurtherAction(basicAction) && possibleFilterRules != null) {
					
					possibleFilterRulesObject.setFilterRuleType(FilterRuleHelper.createClientFilterRuleType(
							webSession, filterRuleType, possibleFilterRules));
				}
				
				if(basicAction != null) {
					ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
					scriptingActionObject.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, null,
							webSession.getGlobalScripting(), basicAction, null));
					possibleFilterRulesObject.setScriptingAction(scriptingActionObject);
				}
			}
		} catch(RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return possibleFilterRulesObject;
	}
	
	/**
	 * Returns the grid state of a cached tab after loading; null for unknown tabs.
	 */
	@Override
	public CubeSmartGridState getPostLoadSmartGridState(String sessionId, String tabId) throws RPCException{
		
		WebSession webSession = getWebSession(sessionId);

		try {
			TabCacheObject tabCacheObject = webSession.getTabFromCache(tabId);

			if(tabCacheObject == null) {
				return null;
			}
			
			return tabCacheObject.getGridState();
			
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	/**
	 * Returns the client form of a quick search definition from QuickSearchHelper.
	 */
	@Override
	public QuickSearchClientDefinition getQuickSearchClientDefinition(
			String quickSearchName, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			return QuickSearchHelper.getQuickSearchClientDefinition(quickSearchName, webSession);
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	/**
	 * Builds transfer objects for one grid element, for the ratings display. The object is stored
	 * on the tab's cache entry first, then converted by getInformationTransferObjectsForRatings
	 * with listType passed as its size argument. A null element returns null.
	 */
	@Override
	public InformationTransferObjects getRatingsInformationTransferObjects(SmartGridElement gridElement, int listType,
			String tabId, String cubeId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);

		InformationTransferObjects infoObjects = null;
		
		if(gridElement != null) {
			
			try {
				
				List<SmartGridElement> gridElements = new ArrayList<>();
				gridElements.add(gridElement);
		
				IInformationObject informationObject = BluelineHelper.getInformationObject(webSession,
						cubeId, gridElement.getInformationObjectId(), gridElement.getInformationObjectType());
				
				// A missing tab raises a NullPointerException on the next call, which the catch
				// handles.
				TabCacheObject tabCacheObject = webSession.getTabFromCache(tabId);
				tabCacheObject.setObject(informationObject);
				
				infoObjects = getInformationTransferObjectsForRatings(gridElements, listType, cubeId, sessionId);
				
			} catch (RuntimeException e) {
				LOG.error("Exception created in service", e);
				ExceptionHandler.throwRPCException(webSession, e);
			}
		}
		
		return infoObjects;
	}

	/**
	 * Gets the organizational elements assigned to a user, sorted
	 */
	@Override
	public List<OrganizationalElement> getRolesAssignedToUser(String sessionId, String userId)
			throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		long start = System.currentTimeMillis();
		
		List<OrganizationalElement> rolesAssignedToUser = null;
		try {
			LOG.debug("Fetching getRolesAssignedToUser begins .... ");
			
			rolesAssignedToUser = webSession.getOrganizationCache().getRolesAssignedToUser(userId);

			// The end time is taken before sorting, so the logged duration covers only the cache
			// lookup.
			long end = System.currentTimeMillis();
			
			SortingHelper.sort(rolesAssignedToUser, webSession);
			
			LOG.debug("Fetching getRolesAssignedToUser ends... total time=["+(end - start)+"]ms");
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return rolesAssignedToUser;
	}

	/**
	 * Prepares the filing environment selection dialog for the DMS or the workflow. Any other type
	 * returns the empty response. The total time is logged in the finally block, including failed
	 * calls.
	 */
	@Override
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest requestObject, String sessionId)
			throws RPCException {
		
		long startTime = System.currentTimeMillis();
		
		WebSession webSession = getWebSession(sessionId);
		SelectFilingEnvironmentViewResponse response = new SelectFilingEnvironmentViewResponse();
		
		StringBuilder caller = new StringBuilder();
		
		try {
			
			// caller records the branch for the timing log.
			if(requestObject.getType() == SelectFilingDialogViewType.DMS) {
				
				caller.append("DMS");
				
				FilingEnvironmentSelectionHelper.handleSelectFilingEnvironmentDialogViewForDMS(webSession, response, requestObject, caller);
				
			} else if (requestObject.getType() == SelectFilingDialogViewType.WF) {
				
				caller.append("WF");
				
				FilingEnvironmentSelectionHelper.handleSelectFilingEnvironmentDialogViewForWorkFlow(webSession, response, requestObject, caller);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} finally {
			long endTime = System.currentTimeMillis();
			LOG.debug("Total time for call getSelectFilingEnvironmentDialogView=[" + (endTime - startTime) + "ms] type: " + caller.toString());
			
		}

		return response;
	}

	/**
	 * Fills the settings dialog data: metadata languages only with the ID_ChangeUILanguage right,
	 * then help languages and roles.
	 */
	@Override
	public SettingsObject getSettingsObject(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		SettingsObject settingsObject = new SettingsObject();
		
		try {
			
			// Get metadata languages (if necessary)
			if(webSession.checkRight("ID_ChangeUILanguage")) {				
				settingsObject.setMetadataLanguages(getMetadataLanguages(webSession));
			}
			
			// Get help languages
			settingsObject.setHelpLanguages(HelpManagement.getHelpLanguages());
			
			// Get roles
			settingsObject.setRoles(DMSServiceImpl.getRoles(webSession));
			
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return settingsObject;
	}

	/**
	 * Returns the quick search settings for a definition and shortcut, with the rights check on.
	 * An empty definition name returns null.
	 */
	@Override
	public SettingsView getSettingsView(String defautltSearchText, String quickSearch, String sessionId)
			throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			
			if (defautltSearchText == null || "".equals(defautltSearchText)){
				return null;
			}
				
			SettingsView settings = generateSettingsForQuickSearch(defautltSearchText, quickSearch,
					webSession, true);
			
			return settings;

		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
			
		return null;
	}

	/**
	 * Renders the subject line for sharing mails from the email-subject.vm Velocity template, read
	 * as UTF-8. The context is built by ShareInformationObject.buildContext with the sharing flag
	 * true. Used by executeShareObject and getFilterRuleDialogView.
	 */
	public String getSharingSubject(WebSession webSession, IInformationObject infoObject) {
		// The engine is obtained for the templates/tempsharing directory of this servlet context.
		VelocityEngine ve = VelocityHelper.getEngine(getServletContext(), "templates/tempsharing");

		VelocityContext context = ShareInformationObject.buildContext(infoObject, webSession, null,  true, null,
					null, null);		
		Template template = ve.getTemplate("email-subject.vm", "UTF-8");
		StringWriter writer = new StringWriter();
		
		template.merge(context, writer);
		
		return writer.toString();
	}
	
	/**
	 * Prepares the temporary sharing dialog. External addresses are allowed unless scripting turns
	 * them off, and the allowed orga elements are cached under cubeId and sent to the client.
	 * Returns null when the object cannot be found.
	 */
	@Override
	public ClientTemporarySharingDialogView getTemporarySharingDialogView(String dmsName, String recordNodeId,
			int objectType, String cubeId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		ClientTemporarySharingDialogView clientTemporarySharingDialogView = new ClientTemporarySharingDialogView();
		
		try {
			IInformationObject infoObject = InformationObjectHelper
					.getCubeInformationObject(cubeId, dmsName, objectType,
							webSession);
			
			if(infoObject == null)
				return null;
			
			ExecuteInformationObjectSharingView view = new ExecuteInformationObjectSharingView();
			// Set before the scripting runs, so onShareDialogInitialize sees it as the default and
			// may change it.
			view.setExternalEmailAddressAllowed(true);
			
			IBasicAction basicAction = null;
			// Let the global scripting adjust the sharing dialog
			if(webSession.getGlobalScripting() != null) {
				basicAction = webSession.getGlobalScripting().onShareDialogInitialize(infoObject, view);
			}
			
			if (!ScriptingHelper.isStopFurtherAction(basicAction)) {
				
				List clientPossibleOrgaElements = FilterRuleHelper
						.getClientPossibleOrgaElementIds(view.getPossibleOrgaElements());

				// Cached per cubeId, as in getFilterRuleDialogView.
				webSession.getCache().addPossibleOrgaSelection(cubeId,
						clientPossibleOrgaElements);

				clientTemporarySharingDialogView
						.setPossibleOrgaElementIds(clientPossibleOrgaElements);
				clientTemporarySharingDialogView.setExternalEmailAddressAllowed(view
						.ifExternalEmailAddressAllowed());
			}

			if (basicAction != null) {
				ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
				// Builds scripting action view
				scriptingActionObject
						.setScriptingActionView(CubeHelper
								.getScriptingActionView(webSession, null,
										webSession.getGlobalScripting(),
										basicAction, null));
				clientTemporarySharingDialogView
						.setActionObject(scriptingActionObject);
			}

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return clientTemporarySharingDialogView;
	}

	/**
	 * Returns the HTML for a user's picture, or null when picture display is switched off for the
	 * session.
	 */
	@Override
	public String getUserPicturerHTML(String sessionId, String userLogin, String pictureType) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			if (!webSession.isUserPictureDisplayEnabled())
				return null;
			
			return UserIconWithMessageDisplayItem.getAsHtml(webSession, userLogin, pictureType);
			
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	/**
	 * Builds the client user preferences for a session; also used by updateClientUserPreferences
	 * and updateUserPreferences.
	 */
	public ClientUserPreferences getUserPreferences(WebSession webSession) {
		
		// Get client user preferences
		ClientUserPreferences clientUserPreferences = UserPreferences.getClientUserPreferences(webSession);

		return clientUserPreferences;
	}

	/**
	 * Checks, for each given id, whether an equivalent favorite already exists. A probe Favorite
	 * is built with the same name, action and type a new one would get, and the helper returns the
	 * id of any matching stored favorite. The result holds one entry per input id, in input order.
	 */
	@Override
	public CrossVector<String> ifInformationObjectsAlreadyExistsAsFavorite(
			CrossVector<String> favoriteDmsIds, String name,
			boolean recordFavoriteCheck, int queryType, String sessionId)
			throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		CrossVector<String> result = new CrossVector<String>();

		IDocumentServer documentServer = webSession.getDMSSession()
				.getDocumentServer();
		ISession bluelineSession = webSession.getDMSSession().getSession();

		try {
			for (int i = 0; i < favoriteDmsIds.size(); i++) {

				String favoriteDmsId = favoriteDmsIds.get(i);

				Favorite favorite = null;

				if (queryType == 1
						|| queryType == 2
						|| queryType == 3) {

					String queryDocGuid = favoriteDmsId;

					// Base type 1, or 7 when checking record favorites.
					int type = 1;
					if (recordFavoriteCheck) {
						type = 7;
					}

					// The lookup mode is 2 for record checks and 1 otherwise.
					IDocument queryDoc = documentServer.getDocument4ID(
							bluelineSession, queryDocGuid, (recordFavoriteCheck ? 2 : 1));

					// Folders switch the type to 4 (or 8 for record checks) and use the record id
					// as action, so a folder matches favorites stored by record id.
					if (queryDoc != null && BluelineHelper.isFolder(queryDoc)) {
						type = 4;
						if (recordFavoriteCheck) {
							type = 8;
						}

						queryDocGuid = BluelineHelper.getRecordId(documentServer,
								bluelineSession, queryDoc);
					}

					favorite = new Favorite(webSession);
					favorite.setName(name);
					favorite.setAction(queryDocGuid);
					favorite.setType(FavoriteHelper.getFavoriteType(type));
				}

				else if (queryType == 4) {
					// Work items
					String processInstanceId = "";
					String workItemId = favoriteDmsId;
					IWFWorkItem workItem = webSession.getWorkflowSession()
							.getWorkflowSession().getWorkItem(workItemId);
					if (workItem != null) {
						if (workItem.getProcessInstance() != null) {
							processInstanceId = workItem.getProcessInstance()
									.getGUID();
						}
						// The action is "processInstanceGuid&workItemId"; for work item W1 in
						// process P9 that is "P9&W1", and "&W1" when the item has no process
						// instance.
						String action = processInstanceId + "&" + workItemId;
						favorite = new Favorite(webSession);
						favorite.setName("");
						favorite.setAction(action);
						favorite.setType(FavoriteHelper
								.getFavoriteType(6));
					}
				}

				// Types other than 1 to 4, and work items that were not found, pass a null
				// favorite to the helper.
				String id = FavoriteHelper.getIdOfAlreadyExistingFavorite(
						webSession, favorite);
				result.add(id);

			}

		} catch (RuntimeException | BpmLineException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	/**
	 * Checks whether a DMS (6) or workflow (7) result list for the given query already exists as a
	 * favorite, using a probe built the same way as a new favorite. Returns the existing id or "".
	 */
	@Override
	public String ifResultListAlreadyExistsAsFavorite(int queryType,
			String query, String sessionId) throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		String id = "";

		// queryType := DMS result list = 6, workflow result list = 7

		Favorite favorite;
		ClientFavorite clientFavorite = null;

		try {
			if (queryType == 6) {

				clientFavorite = FavoriteHelper.createDMSClientFavorite(
						webSession, webSession.getCache().getUserFavorites().generateSuggestionName("", 2),
						query, "1", null);
			} else if (queryType == 7) {
				clientFavorite = FavoriteHelper.createWorkflowFavorite(
						webSession, webSession.getCache().getUserFavorites().generateSuggestionName("", 3),
						query, false);

			}
			if (clientFavorite == null) {
				return "";
			}

			favorite = FavoriteHelper.makeServerFavorite(webSession, clientFavorite);
			id = FavoriteHelper.getIdOfAlreadyExistingFavorite(webSession, favorite);

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return "";
		}

		// Null and "" are both returned as "".
		if (id == null) {
			return "";
		} else if ("".equals(id)) {
			return "";
		}

		return id;
	}

	/**
	 * Returns the collaboration parameters, requested with true; the invite methods request them
	 * with false.
	 */
	@Override
	public CollaborationInitializationParameters initCollaboration(
			String sessionId) throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		try {
			return webSession.getCache().getCollaborationParameters(true);
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	/**
	 * True when MyProjectsHelper finds stored projects for the user; after a handled failure false
	 * is returned.
	 */
	@Override
	public boolean isCollaborationMyProjectsAlreadyExist(String sessionId)
			throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		try {
			if (MyProjectsHelper.fetchMyProjects(webSession) == null) {
				return false;
			}

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return false;
		}

		return true;
	}

	/**
	 * Reports the session's GIT initialisation flag; runs without a try block.
	 */
	@Override
	public boolean isGITInitialized(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		return webSession.isGITInitialized();
	}

	/**
	 * Builds the wiki sidebar menu for the session's wiki. The page named by the wiki.sidebar
	 * global property is found and parsed into a menu. Every internal menu item is resolved to a
	 * document id with one combined query, and the menu is stored on the wiki session. Nothing
	 * changes when the property is empty.
	 */
	@Override
	public void loadWikiNavigation(String cubeSessionId) throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			// getting wiki session
			Session wikiSession = session.getWikiObjects().getWikiSession();

			// getting global wiki settings
			String wikiTopic = session.getEvitaWebSession().getGlobalProperties().getGlobalProperty("wiki.sidebar");
			// An empty or missing property leaves the embedded menu untouched.
			if (wikiTopic != null && !"".equals(wikiTopic)) //$NON-NLS-1$
			{
				// possible side bar navigation found, search for topic document
				IDocument topicDoc = DoxisUtilities.searchDocument(wikiTopic, "PAGE", "", session); //$NON-NLS-1$
				// Without the topic document or page text the menu stays null, and null is stored
				// as the embedded menu.
				WikiPage page = null;
				if (topicDoc != null)
					page = Environment.getProvider().getPage(wikiTopic, "PAGE", topicDoc, session);

				Menu menu = null;
				if (page != null && page.getText() != null)
				{
					// Parsing is done only when the page has text.
					menu = new WikiMenuParser().parse(page.getText());
				}

				if (menu != null)
				{
					ISerClassFactory factory = session.getDMSSession().getDocumentServer().getClassFactory();
					ClientProfile client = wikiSession.getClient();

					IQueryExpression topicExpression = null;

					// External URLs are skipped; every other item becomes a title-and-namespace
					// query term.
					for (MenuGroup menGroup : menu.getGroups())
					{
						for (MenuItem item : menGroup.getItems())
						{
							if (!ServletUtil.isExternalURL(item.getUrl()))
							{
								String nameSpace = ServletUtil.getNamespaceFromTopic(item.getUrl());
								String title = ServletUtil.cutNamespace(item.getUrl());
								// title and namespace combined with AND (0), topics combined with OR (1)
								IQueryExpression t = factory.getExpressionInstance(
										factory.getExpressionInstance(client.getTitelDescriptor(), new String[]{title}), 
										factory.getExpressionInstance(client.getNameSpaceDescriptor(), new String[]{nameSpace}), 
										0);
								// Terms are chained left to right: items I1, I2, I3 give ((T1 AND
								// N1) OR (T2 AND N2)) OR (T3 AND N3).
								if (topicExpression == null)
									topicExpression = t;
								else
									topicExpression = factory.getExpressionInstance(topicExpression, t, 1);
							}
						}
					}

					// A menu with only external links returns here before setEmbeddedMenu, so the
					// previous menu is kept.
					if (topicExpression == null)
						return;

					// a query date
					Date startDate = new Date(0);
					// The range runs from the epoch to now, so the date filter excludes nothing
					// created up to this moment.
					Date endDate = new Date();

					// creating and executing the query parameter object
					IQueryParameter queryParameter = factory.getQueryParameterInstance(DoxisUtilities.getQueryDatabases(session),
							topicExpression, startDate, endDate);
					// The query runs with the wiki's server session rather than the user's DMS
					// session.
					IDocumentHitList resultList = session.getDMSSession().getDocumentServer().query(queryParameter,
							wikiSession.getServerSession());

					Map<String, String> topicDocidMapping = new HashMap<String, String>();
					// Topic names map to document ids; a later document with the same topic
					// overwrites the earlier one.
					for (IDocument resultDoc : Arrays.asList(resultList.getDocuments()))
					{
						topicDocidMapping.put(WikiUtil.getWikiTopic(session, resultDoc), resultDoc.getDocumentID().getID());
					}

					for (MenuGroup menGroup : menu.getGroups())
					{
						for (MenuItem item : menGroup.getItems())
						{
							if (!ServletUtil.isExternalURL(item.getUrl()))
							{
								// The match relies on ServletUtil.normalizeTopic and
								// WikiUtil.getWikiTopic producing the same string for a topic.
								String topic = ServletUtil.normalizeTopic(item.getUrl());
								if (topicDocidMapping.containsKey(topic))
								{
									item.setDocid(topicDocidMapping.get(topic));
								}
							}
						}
					}
				}

				// Stores the resolved menu, or null when the page could not be read or parsed.
				wikiSession.setEmbeddedMenu(menu);
			}
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);
			ExceptionHandler.throwRPCException(session, exc);
		}
	}	

	/**
	 * Receives a client-side log entry. It reads the symbol map location from the MainSymbolMaps
	 * init parameter of the application session and passes everything to the six-argument
	 * overload.
	 */
	@Override
	public void logThrowable(LogLevel level, String name, String message, StackTraceElement[] frames, String strongName)
	{
		String symbolMap = null;
		// No application session means no symbol map, so the entry is logged without a stack
		// trace.
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(this.getThreadLocalRequest().getSession());
		if (evitaWebSession != null)
			symbolMap = evitaWebSession.getInitParameter("MainSymbolMaps");

		logThrowable(level, name, message, frames, strongName, symbolMap);
	}

	/**
	 * Writes a client log entry to the server log at the matching level. When both a symbol map
	 * and frames are given, the frames are resolved to Java source frames and attached as a
	 * synthetic Exception so log4j prints them. Otherwise only the name and message are logged.
	 */
	public void logThrowable(LogLevel level, String name, String message, StackTraceElement[] frames, String strongName, String symbolMap)
	{
		Exception ex = null;

		if (symbolMap != null && frames != null)
		{
			// deobfuscating stack trace
			StackTraceDeobfuscator deobfuscator = new StackTraceDeobfuscator(symbolMap);
			// The GWT strong name selects the permutation whose symbol map resolves the frames.
			StackTraceElement[] deobfuscatedElements = deobfuscator.deobfuscateStackTrace(frames, strongName);

			ex = new Exception();
			ex.setStackTrace(deobfuscatedElements);
		}

		// logging exception
		switch (level)
		{
			// Every level logs "name", a newline and the message, with the synthetic exception or
			// null.
			case DEBUG:
				LOG.debug(name + "\n" + message, ex);
				break;
			case ERROR:
				LOG.error(name + "\n" + message, ex);
				break;
			case FATAL:
				LOG.fatal(name + "\n" + message, ex);
				break;
			case INFO:
				LOG.info(name + "\n" + message, ex);
				break;
			case TRACE:
				LOG.trace(name + "\n" + message, ex);
				break;
			case WARN:
				LOG.warn(name + "\n" + message, ex);
				break;
			// Levels not listed are logged at INFO.
			default:
				LOG.info(name + "\n" + message, ex);
				break;
		}
	}	

	/**
	 * Lets global scripting react to a pending delete before the client carries it out. The ids
	 * are copied into the result, the objects are loaded (or the task for piid when no ids are
	 * given), and the scripting hook for logical removal or physical deletion is called. A
	 * returned action becomes a view in the result. Only Sedna sessions with global scripting run
	 * any hook.
	 */
	@Override
	public DeleteInformationObjectsView preDeleteInformationObjects(String cubeSessionId, String tabId, String subDlgId, List<String> ids, String piid, ICubeRibbonElement.CubeMenuElementLocation location, CubeDeleteOperationType deleteOperation) throws RPCException
	{
		StringBuilder string = new StringBuilder();
		string.append("Input parameters");
		string.append("\n subsession=[").append(cubeSessionId).append("]");
		string.append("\n parentTabSession=[").append(tabId).append("]");
		string.append("\n tabSession=[").append(subDlgId).append("]");
		string.append("\n location=[").append(location).append("]");
		string.append("\n ids=[").append(ids).append("]");
		string.append("\n taskId=[").append(piid).append("]");
		string.append("\n deleteOperation=[").append(deleteOperation.name()).append("]");
		// The input summary is built and passed to LOG.debug on every call, whatever the log
		// level.
		LOG.debug(string.toString());


		DeleteInformationObjectsView extendedResult = new DeleteInformationObjectsView();		

		WebSession session = getWebSession(cubeSessionId);

		try
		{
			// A null id list becomes empty and the result keeps its own id list untouched.
			List<String> convertedIds = ids;
			if (convertedIds == null)
				convertedIds = new ArrayList<String>();
			else
			{
				extendedResult.getIds().clear();
				extendedResult.getIds().addAll(convertedIds);
			}
			GlobalScripting scripting = session.getGlobalScripting();

			// scripting is only handled for Sedna sessions
			if (scripting != null && session.getDMSSession().isSedna())
			{
				List objectsToDelete = new ArrayList();
				// Without ids, a non-empty piid names the task to delete.
				if (convertedIds.isEmpty() && piid != null && !piid.isEmpty())
				{
					CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, piid);
					if (taskObject != null)
						objectsToDelete.add(taskObject.getTask());
				}
				else
				{
					// getting information objects for scripting actions
					for (int i = 0; i < convertedIds.size(); i++)
					{
						// Each id is looked up in the context of tabId with type 0; unknown ids
						// are left out of the list given to the scripting.
						IInformationObject objectToDelete = BluelineHelper.getInformationObject(
								session, tabId, convertedIds.get(i), 0);
						if (objectToDelete != null)
							objectsToDelete.add(objectToDelete);
					}
				}

				if (!objectsToDelete.isEmpty())
				{
					IBasicAction action = null;	

					// Both logical operations call onInformationObjectRemove and both physical
					// ones call onInformationObjectDelete, each with the matching operation type.
					switch(deleteOperation)
					{
						case DELETE_LOGICALLY:
						{
							action = scripting.onInformationObjectRemove(objectsToDelete, EnumDeleteOperationType.DELETE_LOGICALLY);
							break;
						}
						case DELETE_PHYSICALLY:
						{
							action = scripting.onInformationObjectDelete(objectsToDelete, EnumDeleteOperationType.DELETE_PHYSICALLY);
							break;
						}
						case PRIVILEGED_DELETE_LOGICALLY:
						{
							action = scripting.onInformationObjectRemove(objectsToDelete, EnumDeleteOperationType.PRIVILEGED_DELETE_LOGICALLY);
							break;
						}
						case PRIVILEGED_DELETE_PHYSICALLY:
						{

							action = scripting.onInformationObjectDelete(objectsToDelete, EnumDeleteOperationType.PRIVILEGED_DELETE_PHYSICALLY);
							break;
						}
					}

					// building the view of the scripting action
					if (action != null)
						extendedResult.setScriptingActionView(CubeHelper.getScriptingActionView(session, subDlgId, scripting, action, null));
				}
			}
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		// returning result
		return extendedResult;
	}	

	/**
	 * Renames a cached favorite and persists it; an unknown id ends in a NullPointerException
	 * handled by the catch.
	 */
	@Override
	public void renameFavorite(ClientFavorite favorite, String cubeSessionId)
	throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			Favorite f = session.getCache().getUserFavorites().getFavoriteById(favorite.getId());
			f.setName(favorite.getName());
			FavoriteHelper.updateFavoriteInDB(session, f, false);
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}
	}

	/**
	 * Deletes an aggregation from the session cache; runs without a try block.
	 */
	@Override
	public void resetAggregation(String cubeSessionId, String aggregation) throws RPCException
	{
		getWebSession(cubeSessionId).getCache().deleteAggregation(aggregation);
	}

	/**
	 * Maps the client "my projects" data to the server object and stores it when the mapping is
	 * not null. The client object is returned unchanged.
	 */
	@Override
	public MyProjectsTransferObject saveCollaborationMyProjects(MyProjectsTransferObject newProjectsObject, String cubeSessionId)	throws RPCException 
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			MyProjectsObject myProjectsObject = MyProjectsHelper.mapClientToServerObject(session, newProjectsObject);
			if (myProjectsObject != null)
			{
				MyProjectsHelper.storeMyProjects(session, myProjectsObject);
			}
		}
		catch (RuntimeException|SQLException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		return newProjectsObject;			
	}

	/**
	 * Stores the documents overview settings in the user preferences, then rebuilds the
	 * preferences held by the login return object so the copy sent to the client matches.
	 */
	@Override
	public void saveDocumentsOverviewSettings(DocumentsOverviewSettingsData documentsOverviewSettingsData, String cubeSessionId)	throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			session.getUserPreferences().setDocumentsOverviewSettingsData(documentsOverviewSettingsData);
			session.getLoginReturnObject().setUserPreferences(UserPreferences.getClientUserPreferences(session));
		}
		catch (RuntimeException|SQLException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}
	}

	/**
	 * Saves the viewer settings through the viewer session object found by viewSessionId in the
	 * current request. The settings are then read back from the login return object's preferences
	 * rather than echoed from the argument.
	 */
	@Override
	public DocumentViewingSettingsData saveDocumentViewingSettings(	DocumentViewingSettingsData documentViewingSettingsData, String viewSessionId, String cubeSessionId)
	throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			// The viewer session object belongs to the HTTP request's session and is looked up by
			// the viewer's own id.
			ViewerSessionObject sessionObjects = ViewerSessionObjects.getSessionObject(viewSessionId, this.getThreadLocalRequest());
			ViewingServiceHelper.saveViewerSettings(documentViewingSettingsData, sessionObjects, session);
			return session.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData();
		}
		catch (RuntimeException|SQLException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		return null;
	}

	/**
	 * Saves a filter rule for the object named by objectSession and parentDlgSesionId and returns
	 * the helper's result; a handled failure returns null.
	 */
	@Override
	public ClientFilterRuleSaveReturnObject saveFilterRule(	ClientFilterRuleDialogView clientFilterRuleDialogView, String objectSession, String parentDlgSesionId, String clientSessionId)
	throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			IInformationObject infoObj = FilterRuleHelper.findInformationObject(objectSession, parentDlgSesionId, webSession);

			return FilterRuleHelper.saveFilterRule(clientFilterRuleDialogView, infoObj, webSession, getThreadLocalRequest());
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}

		return null;
	}

	/**
	 * Saves a set of filter rules for the same object. Each entry is passed to saveFilterRule,
	 * with tabId as its parent dialog id.
	 */
	@Override
	public void saveFilterRuleTypes(Map<ClientFilterRule, ClientFilterRuleDialogView> rules, String objectSession, String tabId, String clientSessionId) throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			for (Map.Entry<ClientFilterRule, ClientFilterRuleDialogView> entry: rules.entrySet())
			{
				ClientFilterRuleDialogView dialogView = entry.getValue();
				ClientFilterRule rule = entry.getKey();

				// A rule without a dialog view gets a minimal view holding only the rule.
				if(dialogView == null)
				{
					dialogView = new ClientFilterRuleDialogView();
					dialogView.setFilterRule(rule);
				}
				// Each entry goes through saveFilterRule, which resolves the session and object
				// again and has its own error handling.
				saveFilterRule(dialogView, objectSession, tabId, clientSessionId);
			}
		}
		catch (RuntimeException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}
	}

	/**
	 * Stores a result list layout for the user. When search names a favorite, the layout is bound
	 * to that favorite's id. If a different, non-empty result dialog id is chosen, the favorite's
	 * stored dialog is updated in the database and the cached entry is refreshed from it. The
	 * layout row is inserted or updated in every case where an application session exists.
	 */
	@Override
	public void saveLayout(LayoutObject layoutData, String cubeSessionId, String search) throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			if (evitaWebSession != null)
			{
				Favorite favorite = session.getFavorite(search);
				if(favorite != null)
				{
					layoutData.setObjectId(favorite.getID());
					String newLayout = layoutData.getResultDialogId();

					String currentLayout = favorite.getResultListSettings().getResultDlgId();

					//if the favorit layout should be saved as last selected
					if(newLayout!=null && !newLayout.isEmpty() && !newLayout.equals(currentLayout))
					{
						// Changing the dialog id updates the database first; the cache is then
						// reloaded from the database entry rather than patched directly.
						favorite.getResultListSettings().setResultDlgId(newLayout);
						FavoriteHelper.updateFavoriteInDB(session, favorite, false);
						Favorites favorites = session.getCache().getUserFavorites();
						favorites.update(favorites.getDBEntryById(favorite.getID()));
					}
				}
				// Runs whether or not a favorite was found.
				evitaWebSession.getPreferencesDBManager().getSqlHelper().insertOrUpdateLayout(layoutData, session.getUserPreferences().getUserId());
			}	
		}
		catch (RuntimeException|SQLException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);
			ExceptionHandler.throwRPCException(session, exc);
		}
	}

	/**
	 * Saves a quick access toolbar through the application-wide configuration and returns its
	 * result. Sessions without the toolbox feature get ERR_NORIGHTS_OP.
	 */
	@Override
	public int saveQuickAccessToolbar(QuickAccessToolbarSaveObject toolbarObject, String clientSessionId) throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			if(!webSession.isToolBoxEnabled())
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));

			return webSession.getEvitaWebSession().getQuickAccessToolbarConfiguration().saveCreatedToolbar(toolbarObject);
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}

		// Reached only if throwRPCException returns normally.
		return 1;
	}

	/**
	 * Runs a quick search and returns the settings view of its result; after a handled failure the
	 * client's own view is returned.
	 */
	@Override
	public SettingsView searchQuickSearchResults(String searchTerm, String cubeSessionId, String parentSettingsId, SettingsView settingsView, String hint, String clientSessionId) throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			return QuickSearchHelper.executeQuickSearch(searchTerm, cubeSessionId,
					parentSettingsId, settingsView, hint, webSession, this.getThreadLocalRequest()).getSettingsView();
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}

		return settingsView;
	}

	/**
	 * Prepares the data for sending an object as a reference (link). Depending on the object type,
	 * URL parameters are set, a subject is built when withSubject is set, and global scripting may
	 * adjust the link through onSendReference. The link's parameters are merged into the result
	 * last, so they override same-named keys.
	 */
	@Override
	public SendAsReferenceTrasferObject sendReferenz(String docId, boolean withSubject, int cubeObject, String tabSession, String cubeSessionId, Map<String, String> consoleUrlParameters) throws RPCException
	{
		SendAsReferenceTrasferObject result = new SendAsReferenceTrasferObject();

		WebSession session = getWebSession(cubeSessionId);
		try
		{
			// The client's console parameters go into the link first; everything scripting adds to
			// the link comes with them at the end.
			SendInformationObjectAsLinkImpl link = new SendInformationObjectAsLinkImpl();
			if(consoleUrlParameters != null)
			{
				link.getUrlParameters().putAll(consoleUrlParameters);
			}

			GlobalScripting globalScripting = session.getGlobalScripting();

			if(docId != null)
			{
				// Parameters are only set when an id is given.
				setUrlParameters(cubeObject, session, result);

				// Task references get the page title of the task as subject.
				if (GuiObjectHelper.isTask(cubeObject))
				{
					ITask task = BluelineHelper.getTask(session, tabSession, docId);
					if (task != null)
					{
						if(withSubject)
						{
							link.setSubject(DisplayNameHelper.getPageTitleDisplayText(session, task));
						}
						
						if (null != globalScripting)
						{
							globalScripting.onSendReference(task, link);							
						}
					}
				}
				else if (cubeObject == 4)
				{
					// Work items also carry their process instance GUID as piid.
					IWFWorkItem workItem = session.getWorkflowSession().getWorkflowSession().getWorkItem(docId);

					if (workItem != null)
					{
						if(withSubject)
						{
							link.setSubject(DisplayNameHelper.getDisplayName(session, workItem));
						}
						
						if (workItem.getProcessInstance() != null)
						{
							result.getUrlParameters().put("piid", workItem.getProcessInstance().getGUID());
						}
						
						if (null != globalScripting)
						{
							globalScripting.onSendReference(workItem, link);							
						}
					}
				}
				else if (cubeObject == 36)
				{
					// sending a workbasket as reference
					IWorkbasket wb = session.getDMSSession().getSession().getBpmService().getWorkbasket(docId);

					if(withSubject && null != wb)
					{
						link.setSubject(DisplayNameHelper.getDisplayName(session, wb));
					}

					// The hook is called even when the workbasket was not found, with null as the
					// object.
					if (null != globalScripting)
					{
						globalScripting.onSendReference(wb, link);							
					}
				}
				else if (GuiObjectHelper.isDocumentOrFolder(cubeObject))
				{
					IDocument doc = null;

					// For folders the document comes from the folder cached under tabSession;
					// docId is not used to find it.
					if(GuiObjectHelper.isFolder(cubeObject))
					{
						CubeFolder folder = session.getFolder(tabSession);

						if(folder != null)
						{
							doc = folder.getDocument();
						}
					}
					else
					{
						// Check if ids of multi selected objects exists
						DocumentsOverviewTabCacheObject docsTab = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(tabSession, session);
						// A comma in docId marks a multi-selection. The scripting then receives
						// every document held by the overview tab, not only the ids in docId, and
						// the result's own URL map rather than the link.
						if (docId != null && docId.contains(",")&& docsTab!=null) //$NON-NLS-1$
						{
							Collection<IDocument> docs = docsTab.getDocumentsMap().values();
							if (docs != null)
							{
								if (null != globalScripting)
								{
									globalScripting.onSendReference(new ArrayList<IDocument>(docs), result.getUrlParameters());
								}
							}
						}
						else if (docId != null && !docId.isEmpty())
						{
							// A single id is loaded in the context of tabSession.
							doc = BluelineHelper.getDocument(session, tabSession, docId);
						}
					}

					// For documents and folders the subject is only set when global scripting
					// exists.
					if (doc != null && globalScripting != null)
					{
						if(withSubject)
						{
							link.setSubject(DisplayNameHelper.getPageTitleDisplayText(session, doc));
						}

						globalScripting.onSendReference(doc, link);							
					}
				}
			}

			// Link parameters override keys already in the result, such as those copied from the
			// application settings.
			Map<String, String> additionalParameters = link.getUrlParameters();
			if(additionalParameters != null && additionalParameters.size()>0)
				result.getUrlParameters().putAll(additionalParameters);

			result.setSubject(link.getSubject());
		}
		catch (RuntimeException|EvitaWebException|BpmLineException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		return result;
	}

    /**
     * Builds one reference result per requested object through sendReferenz, in input order, and
     * copies each request's URL action into its result.
     */
    @Override
    public List<SendAsReferenceTrasferObject> retrieveSharableObjectReferences(List<ObjectsReferenceQueryTransferObject> references, boolean withSubject, String tabSession, String cubeSessionId) throws RPCException {
        final List<SendAsReferenceTrasferObject> sendAsReferences = new LinkedList<>();
        for(ObjectsReferenceQueryTransferObject reference: references){
            final SendAsReferenceTrasferObject sendAsRefeTO = sendReferenz(reference.getInformationObjectId(),
                                                                           withSubject,
                                                                           reference.getInformationObjectType(),
                                                                           tabSession,
                                                                           cubeSessionId,
                                                                           reference.getUrlParameters());
            // sendReferenz creates its result before its try, so any result it returns is
            // non-null.
            sendAsRefeTO.setUrlAction(reference.getUrlAction());
            sendAsReferences.add(sendAsRefeTO);
        }
        return sendAsReferences;
    }

    /**
     * Copies the application's URL parameter settings into the reference result. The argument
     * named infoObjectId is the object type code. For tasks, types 4 and 36, and folders, the keys
     * "vu" and "vt" are left out. With settings {server:s, vu:x} a task gets {server:s} and a
     * document gets both keys.
     */
    public void setUrlParameters(int infoObjectId, WebSession session, SendAsReferenceTrasferObject sendAsRefeTO) {
        // tasks, folders and object types 4 and 36 get the url parameters without "vu" and "vt"
        if (GuiObjectHelper.isTask(infoObjectId) || infoObjectId == 4 ||
                infoObjectId == 36 || GuiObjectHelper.isFolder(infoObjectId)) {

            // A null or empty settings map adds nothing in the filtered case.
            final Map<String, String> parameters = session.getEvitaWebSession().getUrlManagement().getUrlParameterSettings();
            if (parameters != null && !parameters.isEmpty()){
                for (Map.Entry entry : parameters.entrySet()) {
                    if (!(((String) entry.getKey()).equals("vu") || ((String)entry.getKey()).equals("vt"))) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        sendAsRefeTO.getUrlParameters().put(key, value);
                    }
                }
            }

        }else {
            // Other types copy the whole map, including "vu" and "vt".
            sendAsRefeTO.getUrlParameters().putAll(session.getEvitaWebSession().getUrlManagement().getUrlParameterSettings());
        }
    }

    /**
     * Stores the client's audit trail search state for a tab.
     */
    @Override
    public void setAuditTrailSearchInformation(String sessionId, final String auditTrailSearchTabId, final AuditTrailSearchClientObject auditTrailSearchClientObject) throws RPCException{
        final WebSession webSession = getWebSession(sessionId);
        try {
            AuditTrailSearchHelper.setAuditTrailSearchInformation(webSession, auditTrailSearchTabId, auditTrailSearchClientObject);
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
    }

    /**
     * Returns the cached audit trail search state of a tab, or null when no cache object exists.
     */
    @Override
    public AuditTrailSearchClientObject getCachedAuditTrailSearchInformation(String sessionId, final String auditTrailSearchTabId) throws RPCException{
        final WebSession webSession = getWebSession(sessionId);
        AuditTrailSearchClientObject result = null;
        try {
            final AuditTrailSearchTabCacheObject auditTrailSearchTabCacheObject = AuditTrailSearchHelper.getCachedAuditTrailSearchInformation(webSession, auditTrailSearchTabId);
            result = (auditTrailSearchTabCacheObject == null) ? null : auditTrailSearchTabCacheObject.getAuditTrailSearchClientObject();
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return result;
    }

    /**
     * Stores the selected cell ids of a cached aggregation; runs without a try block.
     */
    @Override
    public void storeAggregationCellSelection(String sessionId, String aggregationCacheId, Set<String> selectionCellIdSet) throws RPCException {
        WebSession session = getWebSession(sessionId);
        session.getCache().getAggregation(aggregationCacheId).setSelectedCells(selectionCellIdSet);
    }

    /**
     * Returns freshly built client user preferences for the session.
     */
    @Override
    public ClientUserPreferences updateClientUserPreferences(String sessionId) throws RPCException {
        final WebSession webSession = getWebSession(sessionId);
        try {
            return getUserPreferences(webSession);
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return null;
    }

    /**
     * Writes values set by client-side scripting into a mask and returns the regenerated controls.
     * Values are keyed by html id or by field name. Keys that match no field are ignored. An
     * unknown mask returns an empty object.
     */
    @Override
    public ScriptingActionObject updateDialogUsingJS(String sessionId, final String maskId, final Map<String, String> evitaWebControlsIds, CubeMask maskDefinition) throws RPCException {
        WebSession session = getWebSession(sessionId);
        Mask dialog = (Mask) session.getMaskById(maskId);
        ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
        try {
            if (dialog != null) {
                // Starts from the mask definition's full value map, so controls not named in
                // evitaWebControlsIds keep the client's current values.
                Hashtable controlValues = new Hashtable(maskDefinition.getControlValuesMap());
                for (Map.Entry<String, String> entry : evitaWebControlsIds.entrySet()) {
                    // The html id is tried first, then the field name.
                    IControl control = dialog.getFieldByHtmlId(entry.getKey());
                    if (control == null) {
                        control = dialog.getFieldByName(entry.getKey());
                    }
                    if (control != null) {
                        // Values are stored under the control's html id, so a value addressed by
                        // field name overwrites that control's entry.
                        controlValues.put(control.getHtmlId(), entry.getValue());
                    }
                }
                // All values are stored in one call before the controls are regenerated.
                dialog.store(controlValues);

                // The regenerated controls replace the client's mask and changeMask tells the
                // client to apply them.
                scriptingActionObject.getMask().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(maskId, dialog, false));
                scriptingActionObject.setChangeMask(true);
            }
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return scriptingActionObject;
    }

    /**
     * Copies the edited search settings of a favorite into the stored favorite and persists it. An
     * active time filter first recomputes the date range on the client object. The returned client
     * object includes those recomputed dates.
     */
    @Override
    public ClientFavorite updateFavoritePreference(ClientFavorite favPreference, String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            // recompute the date range of the favorite if its time filter was used
            updateFavoriteOnTimeFilterAction(favPreference, webSession);

            // Fetched by id through FavoriteHelper.fetchFavorite; every setting below overwrites
            // the stored value.
            Favorite favoriteToBeUpdated = FavoriteHelper.fetchFavorite(webSession, favPreference.getId());

            favoriteToBeUpdated.getResultListSettings().setHitLimit(favPreference.getPreference().getHitLimit());
            favoriteToBeUpdated.getResultListSettings().setHitLimitThreshold(favPreference.getPreference().getHitLimitThreshold());
            favoriteToBeUpdated.getResultListSettings().setStartRangeOpen(favPreference.getPreference().isStartDateOpen());
            favoriteToBeUpdated.getResultListSettings().setEndRangeOpen(favPreference.getPreference().isEndDateOpen());
            favoriteToBeUpdated.getResultListSettings().setDateFrom((favPreference.getPreference().getFrom()));
            favoriteToBeUpdated.getResultListSettings().setDateTo(favPreference.getPreference().getTo());
            favoriteToBeUpdated.getResultListSettings().setMaxSec(favPreference.getPreference().getMaxDuration());
            favoriteToBeUpdated.getResultListSettings().setMaximumHits(favPreference.getPreference().getMaximumHits());
            favoriteToBeUpdated.getResultListSettings().setDateRange(FavoriteHelper.getFavSearchPreferences(favPreference.getPreference().getDateRangeOption()));
            favoriteToBeUpdated.getResultListSettings().setUserMaxHits(favPreference.getPreference().getUserMaxHits());
            favoriteToBeUpdated.getResultListSettings().setSearchForAllVersions(favPreference.getPreference().isCurrentVersionOnly());
            favoriteToBeUpdated.getResultListSettings().setSearchForProcessInstancesOnly(favPreference.getPreference().isRootTaskOnly());
            favoriteToBeUpdated.getResultListSettings().setResultDlgId(favPreference.getPreference().getResultDlgId());

            // The time filter is stored as its enum ordinal in text form, or "" when none is set.
            String timeFilter = "";
            if (favPreference.getPreference().getTimeFilter() != null)  {
                timeFilter = String.valueOf(favPreference.getPreference().getTimeFilter().ordinal());
            }
            favoriteToBeUpdated.getResultListSettings().setFilterMode(timeFilter);
            favoriteToBeUpdated.getResultListSettings().setFilterRange(favPreference.getPreference().getRange());
            favoriteToBeUpdated.getResultListSettings().setFilterRangeUnit(favPreference.getPreference().getRangeUnit());
            favoriteToBeUpdated.setName(favPreference.getName());

            // Persisted with the same false flag used by the other favorite updates.
            FavoriteHelper.updateFavoriteInDB(webSession, favoriteToBeUpdated, false);
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

    	return favPreference;
    }

    /**
     * Sets the start and end date of the favorite from its time filter and range, then resets the time filter action flag.
     */
    private void updateFavoriteOnTimeFilterAction(ClientFavorite favPreference, WebSession session) throws EvitaWebException {
        // Recomputes dates only when the time filter action flag is set and the filter is neither
        // CUSTOM nor NONE.
        if (favPreference.getPreference().isTimeFilterAction()
                && !favPreference.getPreference().getTimeFilter().equals(TimeFilterIntervalType.CUSTOM)
                && !favPreference.getPreference().getTimeFilter().equals(TimeFilterIntervalType.NONE)) {
            // Defaults: 3 units of the search component's default range unit.
            int range = 3;
            EnumFilterRangeUnit unit = SearchComponent.DEFAULT_RANGE_UNIT;
            final Integer filterRange = ResultListFilterMapper.getFilterRangeInteger(favPreference.getPreference().getRange());
            final EnumFilterRangeUnit filterRangeUnitFromString = ResultListFilterMapper.getFilterRangeUnitFromString(favPreference.getPreference().getRangeUnit());
            // The client's range and unit are used only when both parse. Otherwise the search
            // dialog's own range and unit are used if that dialog is found, and the defaults are
            // kept if not.
            if (filterRange == null || filterRangeUnitFromString == null){
                IQueryDlg queryDlg = BluelineHelper.getQueryDialogFromSearchDialogId(favPreference.getPreference().getSearchDlgId(), session);
                if (queryDlg != null) {
                    range = queryDlg.getSearchRange();
                    unit = ResultListFilterMapper.getRangeUnitFromInteger(queryDlg.getSearchUnit(), SearchComponent.DEFAULT_RANGE_UNIT);
                }
            }else{
                range = filterRange;
                unit = filterRangeUnitFromString;
            }
            // The start is computed back from today by range and unit, the end is today, and both
            // ends are closed.
            favPreference.getPreference().setFrom(
                    ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(
                            favPreference.getPreference().getTimeFilter(),
                            range, unit));
            favPreference.getPreference().setTo(ResultListFilterMapper.getTodaysDate());
            favPreference.getPreference().setStartDateOpen(false);
            favPreference.getPreference().setEndDateOpen(false);
        }
        // The flag is cleared in every case, so a repeated save does not recompute again.
        favPreference.getPreference().setTimeFilterAction(false);
    }

    /**
     * Stores the user's chosen global quick search shortcut as a user preference.
     */
    @Override
    public void updateGlobalQuickSearchShortcutSelection(String quickSearchId, String shortcutId, String sessionId) throws RPCException {
        final WebSession webSession = getWebSession(sessionId);
        try {
            // Nothing is stored when no evita web session exists for this servlet config. The
            // shortcut id is saved under the fixed key "globalShortCut"; the quick search id is not
            // stored.
            final EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
            if (evitaWebSession != null) {
                evitaWebSession.getPreferencesDBManager().getSqlHelper().insertUserPreference(webSession.getUserPreferences()
                                                                                                        .getUserId(),
                                                                                              "globalShortCut",
                                                                                              shortcutId,
                                                                                              null);
            }
        } catch (RuntimeException | SQLException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
    }

    /**
     * Rebuilds the column order and visibility of a cached tab's layout. Columns are indexed by
     * id, the map is cleared, the options are merged, and the columns are put back in
     * visibilityMap's iteration order under keys 0 to n-1. Columns missing from visibilityMap are
     * dropped, and an id with no column ends in a NullPointerException handled by the catch.
     */
    @Override
    public void updateLayoutObject(String sessionId, String tabId, Map<String, Boolean> visibilityMap, Map<String, String> options) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            // The layout object is changed in place, so the grid state of the tab sees the new
            // order directly.
            LayoutObject layoutObject = session.getCache().getTabCache(tabId).getGridState().getLayoutObject();
            Map<Integer, ColumnObject> columns = layoutObject.getColumnsMap();
            Map<String, ColumnObject> colidColumns = new HashMap<>();
            for (ColumnObject columnObject : columns.values()) {
                colidColumns.put(columnObject.getId(), columnObject);
            }
            // Cleared before reinsertion because the keys are position numbers and are all
            // reassigned.
            columns.clear();
            layoutObject.getOptions().putAll(options);

            ColumnObject column;
            // reorder
            int i = 0;
            // With {c2:true, c1:false} the result is 0→c2 (visible) and 1→c1 (hidden); the
            // caller's map must iterate in the wanted order.
            for (Map.Entry<String, Boolean> entry : visibilityMap.entrySet()) {
                column = colidColumns.remove(entry.getKey());
                // Visible columns get null rather than false as hidden value.
                column.setHidden(entry.getValue() ? null : true);
                columns.put(i, column);
                i++;
            }
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /**
     * Updates one layout setting of a cached tab: "userpic" toggles the user picture column, and
     * showFootnotes or showHotspot are stored as options. Other keys are ignored.
     */
    @Override
    public void updateLayoutObject(String sessionId, String tabId, String key, String value) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            LayoutObject layoutObject = session.getCache().getTabCache(tabId).getGridState().getLayoutObject();
            // Here "0" hides the picture column and any other value shows it.
            if ("userpic".equals(key)) {
                updateColumnObjectUserPicture(value, layoutObject);
            } else if ("showFootnotes".equals(key) || "showHotspot".equals(key)) {
                layoutObject.getOptions().put(key, value);
            }
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /**
     * Saves one user preference key and value through the session's UserPreferences.
     */
    @Override
    public void updateOneUserPreference(String key, String value, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            session.getUserPreferences().savePreference(key, value);
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /**
     * Saves changed user preferences and refreshes the ones held by the login return object. When
     * the metadata language changed, the meta language is switched and the client is told to
     * refresh its GUI.
     */
    @Override
    public PreferenceUpdateReturnObject updateUserPreferences(ClientUserPreferences clientUserPreferences, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        LoginReturnObject loginReturnObject = session.getLoginReturnObject();
        PreferenceUpdateReturnObject updateReturnObject = new PreferenceUpdateReturnObject();
        updateReturnObject.setLoginReturnObject(loginReturnObject);
        try {
            boolean changeLanguage = false;

            // changed metadata language?
            if (clientUserPreferences.getMetadataLanguageId() == null || !clientUserPreferences.getMetadataLanguageId().equals(session.getUserPreferences().getMetadataLanguage())) {
                // Compared before updateUserPreferences runs, because after it the stored language
                // is already the new one; a null new id counts as a change.
                changeLanguage = true;
            }
            // changed user preferences?
            UserPreferences.updateUserPreferences(clientUserPreferences, getThreadLocalRequest(), sessionId);
            // The client copy of the preferences is rebuilt after the update so it reflects the
            // new values.
            loginReturnObject.setUserPreferences(new CommonServiceImpl().getUserPreferences(session));
            if (changeLanguage) { // sync language change
                // The language switch uses the login return object, which was refreshed first.
                LocaleHelper.changeMetaLanguage(session, loginReturnObject, clientUserPreferences.getMetadataLanguageId());
                updateReturnObject.setGuiRefreshRequiered(true);
            }
        } catch (RuntimeException | EvitaWebException | BpmLineException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return updateReturnObject;
    }

    /**
     * Validates a quick search input for a shortcut: the shortcut must belong to the definition,
     * the input without wildcards must reach the minimum length, the shortcut needs a descriptor,
     * and the input must pass the descriptor's own field validation. The first failure is returned
     * with one error.
     */
    @Override
    public Errors validateQSstring(String qsdefId, String qsshortcutId, String qsString, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        Errors errors = new Errors();
        try {
            ISession ser_session = session.getDMSSession().getSession();
            // An unknown definition id ends in a NullPointerException handled by the catch.
            IQuickSearchShortcutDefinition[] shortcutDefinitions = session.getDMSSession().getDocumentServer().getMetaDataConnector(ser_session).getQuickSearchDefinition(qsdefId).getQuickSearchShortcutDefinitions();
            IQuickSearchShortcutDefinition shortcutDefinition = null;

            if (shortcutDefinitions != null) {
                for (int i = 0; i < shortcutDefinitions.length; i++) {
                    if (qsshortcutId.equals(shortcutDefinitions[i].getID())) {
                        shortcutDefinition = shortcutDefinitions[i];
                        break;
                    }
                }
                // A shortcut id not found in the definition is reported as an input field error.
                if (shortcutDefinition == null) {
                    errors.getValidationErrors().add(new ValidationError("", session.getLocalization().getLocaleString("ERR_QUICKSEARCH_INPUTFIELD")));
                    return errors;
                }
                int minLength = shortcutDefinition.getMinimumInputLength();
                // "*" and "?" do not count towards the length: with a minimum of 3, "ab*" becomes
                // "ab", length 2, and fails.
                String modifiedQSString = qsString.replace("*", "");
                modifiedQSString = modifiedQSString.replace("?", "");
                // A negative minimum disables the length check.
                if (minLength >= 0 && modifiedQSString.length() < minLength) {
                    errors.getValidationErrors().add(new ValidationError("", MessageFormat.format(session.getLocalization().getLocaleString("ERR_QUICKSEARCH_INPUTSTRING_TOO_SHORT"), minLength)));
                    return errors;
                }
                // The message names the shortcut whose descriptor is missing.
                if (shortcutDefinition.getDescriptor() == null) {
                    errors.getValidationErrors().add(new ValidationError("", MessageFormat.format(session.getLocalization().getLocaleString("ERR_ASSOCIATION_DESCRIPTOR_EMPTY"), shortcutDefinition.getShortcut())));
                    return errors;
                }
                // A temporary TextField with the shortcut's descriptor and the full input,
                // wildcards included, reuses the mask validation rules.
                TextField textField = new TextField();
                textField.setDescriptorId(shortcutDefinition.getDescriptorID());
                textField.setText(qsString);
                errors = MaskValidator.validateControl(session, textField, false);
                if (!errors.getValidationErrors().isEmpty()) {
                    return errors;
                }
            }
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return errors;
    }

    /**
     * Fires a button click and builds the view for the client. The newer onClick with
     * BasicActionData is tried first. Only when it returns null is the older onClicked called with
     * the selected row ids, and a message it returns is shown to the user.
     */
    private ScriptingActionView createScriptingActionViewForButtonEvent(WebSession session, ScriptingBase scriptingBase, ButtonAction buttonAction, ExecuteButtonActionTransferObject executeButtonActionTransferObject, String id, String properties) throws EvitaWebException{
        ScriptingActionView scriptingActionView = new ScriptingActionView();
        String[] rowIds = executeButtonActionTransferObject.getSelectedIds();
        String subSessionName = session.getSubSessionName();
        // The action data carries the client's transfer object and the session's sub-session name.
        IBasicAction nextAction = buttonAction.onClick(new BasicActionData(executeButtonActionTransferObject, subSessionName));
        if (nextAction != null) {
            scriptingActionView = CubeHelper.getScriptingActionView(session, id, scriptingBase, nextAction, properties);

        } else {
            // A null message means no message view text is set.
            String scriptErrorMessage = buttonAction.onClicked(rowIds);
            if (scriptErrorMessage != null) {
                scriptingActionView.getMessageView().setMessage(scriptErrorMessage);
            }
        }
        return scriptingActionView;
    }
    
    /**
     * Applies a value change to a mask, runs filter refreshes and the control's scripting, and
     * picks the result object the client expects for that scripting type. The mask's controls are
     * regenerated at the end whenever the control exists. The execute level can limit the run to
     * filters (FILTER) or to scripting (SCRIPTING).
     */
    private ScriptingActionObject executeControlValueChangedForMask(Mask mask, Control control, ScriptingActionObject scriptingActionObject, String webSessionId, ControlValueChangedHandler.ExecuteLevel executeLevel, WebSession webSession) throws EvitaWebException {
        IBasicAction action = null;
        ScriptingActionObject resultObject = new ScriptingActionObject();
        // The client's current values are copied and stored first so filters and scripting see the
        // new state.
        Hashtable<String, String> controlValues = new Hashtable<String, String>(scriptingActionObject.getMask().getControlValuesMap());
        //set values to the mask 
        mask.store(controlValues);

        // An unknown control id skips all work and returns an empty result without controls.
        IControl iControl = mask.getFieldById(control.getId());
        if (iControl != null) {
            IControlScripting scripting = iControl.getScripting();
            boolean shouldScript = scripting != null;

            //Filter nur ausführen, wenn nicht vom Control abgebrochen und nicht nur Scripting verlangt.
            if (!(scriptingActionObject.isCancelFromControl()) && executeLevel != ControlValueChangedHandler.ExecuteLevel.SCRIPTING) {

                //Always refresh first control:
                List<String> refreshedControlsHtmlIds = Arrays.asList(new String[]{iControl.getHtmlId()});
                List<IControl> refreshedControlsIds = new ArrayList<IControl>();

                // Only the changed control is passed as the start of the filter refresh;
                // refreshedControlsIds receives the controls the mask refreshes.
                mask.refreshFilters(refreshedControlsHtmlIds, refreshedControlsIds);
                if(executeLevel == ControlValueChangedHandler.ExecuteLevel.FILTER)
                {
                    shouldScript = false;
                }
            
            }


            // Scripting runs when the control has scripting and the level is not FILTER.
            if (shouldScript) {
                IControlScriptingEvents events = scripting.getOnChangedEvents();
                ISearchTabPostControlScriptingEvents searchEvents = null;
                SearchControlScriptingObject controlScriptingObject = new SearchControlScriptingObject();
                MetadataControlScriptingObject metadataScriptingObject = new MetadataControlScriptingObject();
                IMetaDataPostControlScriptingEvents metadataEvents = null;
                if (events instanceof ISearchTabPostControlScriptingEvents) {
                    searchEvents = (ISearchTabPostControlScriptingEvents) events;
                }
                if(events instanceof IMetaDataPostControlScriptingEvents){
                    metadataEvents = (IMetaDataPostControlScriptingEvents) events;
                }
                
                //Classification Scheme Scripting:
                if (scripting instanceof IClassificationSchemeControlScripting) {
                    // Tree-based scripting (classification, category) sets refreshDialog to false
                    // before running, and the record selector's close path sets it to true; the
                    // value decides changeMask at the end.
                    IClassificationSchemeControlScripting classificationScripting = (IClassificationSchemeControlScripting) scripting;
                    scripting.setRefreshDialog(false);
                    action = getClassificationSchemeControlScriptingAction(scriptingActionObject, classificationScripting);
                } //DBRecordSelector Search:
                else if (scripting instanceof IDBRecordSelectorControlScripting) {
                    IDBRecordSelectorControlScripting dbScripting = (IDBRecordSelectorControlScripting) scripting;
                    // Opening the compact selector and closing it call different hooks.
                    if (scriptingActionObject instanceof ControlDialogOpenScriptingAction) {
                        //If a user opens the selector dialog
                        action = dbScripting.onOpenDialogForCompactMode();
                    } else {
                        //If a user closes the selector dialog
                        scripting.setRefreshDialog(true);
                        action = getIDBRecordsSelectorControlScriptingAction(scriptingActionObject, control, dbScripting);
                    }
                } //Category Scripting:
                else if (scripting instanceof ICategoryTreeControlScripting) {
                    ICategoryTreeControlScripting categoryTreeScripting = (ICategoryTreeControlScripting) scripting;
                    scripting.setRefreshDialog(false);
                    action = getCategoryTreeControlScriptingAction(scriptingActionObject, control, categoryTreeScripting);
                } //Button Scripting:
                else if (scripting instanceof IButtonScripting) {
                    action = ((IButtonScripting) scripting).onClick();
                } //SelectionBox Search:
                else if (scripting instanceof ISelectionBoxScripting) {
                    action = ((ISelectionBoxScripting) scripting).onSelect();
                } //MultiValueSelectionBox:
                else if (scripting instanceof IMultiValueSelectionBoxScripting) {
                    action = getMultiValueSelectionBoxScriptingAction(scriptingActionObject, control, (IMultiValueSelectionBoxScripting) scripting);
                } //CheckBox Scripting
                else if (scripting instanceof ICheckBoxScripting) {
                    action = ((ICheckBoxScripting) scripting).onClick();
                } //Tabbed Control Scripting:
                else if (scripting instanceof ITabbedDlgScripting) {
                    action = getTabbedDlgScriptingAction(control, scripting, (ITabbedDlgScripting) scripting);
                } //Control Container Scripting 
                else if (scripting instanceof ControlContainerScripting) {
                    action = getControlContainerScriptingAction(control, iControl, (ControlContainerScripting) scripting);
                } //Text Field Scripting:
                else if(scripting instanceof ITextFieldScripting){
                    action = ((ITextFieldScripting) scripting).onValueChange();
                }
                //Date Scripting:
                else if (scripting instanceof IDateScripting) {
                    action = ((IDateScripting) scripting).onValueChange();
                }
                //Search Selection Dialog Scripting:
                else if (scripting instanceof IBaseSearchSelectionControlScripting) {
                    action = getSelectorDialogBasicAction((IBaseSearchSelectionControlScripting) scripting, scriptingActionObject, webSession);
                }
                // Search selection scripting returns the incoming object itself; search tab events
                // return a SearchControlScriptingObject with the executeSearch flag.
                if(scripting instanceof IBaseSearchSelectionControlScripting){
                    resultObject = scriptingActionObject;
                }
                else if (searchEvents != null) {
                    controlScriptingObject.setExecuteSearch(searchEvents.isExecuteSearch());
                    resultObject = controlScriptingObject;
                }
                // Metadata events take precedence over both choices. The workbasket refresh is
                // requested by a main window refresh or an opening-workbasket refresh.
                if(metadataEvents != null){
                    boolean doWorkbasketRefresh = metadataEvents.getMainWindowRefreshEvent().isMainWindowToBeRefreshed();
                    if(!doWorkbasketRefresh){
                        doWorkbasketRefresh = metadataEvents.isOpeningWorkbasketToBeRefreshed();
                    }
                    metadataScriptingObject.setRefreshWorkBasket(doWorkbasketRefresh);
                    resultObject = metadataScriptingObject;
                }
                // Tab close requests from the events are copied to whichever result object was
                // chosen.
                if (events != null) {
                    resultObject.setCloseCurrentTab(events.isCloseCurrentTab());
                    resultObject.setMessageBeforeTabClose(events.getMessageBeforeTabClose());
                }

                if (action != null) {
                    resultObject.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, webSessionId, mask.getScripting(), action, null));
                }

                // changeMask follows the scripting's refreshDialog flag as left by the hook.
                resultObject.setChangeMask(scripting.isRefreshDialog());
            }

            // Runs even when no scripting ran, so filter changes reach the client.
            resultObject.getMask().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(webSessionId, mask, false));
        }

        return resultObject;
    }

    /**
     * Runs a search selection dialog's OK or Cancel hook. The parent tab's mask is passed as
     * IDialog when it is one, otherwise null. OK passes a one-element list with the selected id.
     * Objects that are not SelectorDialogScriptingAction return null.
     */
    private IBasicAction getSelectorDialogBasicAction(IBaseSearchSelectionControlScripting dialogScripting, ScriptingActionObject scriptingActionObject, WebSession webSession) throws EvitaWebException
    {
        IBasicAction action = null;
        if(scriptingActionObject instanceof SelectorDialogScriptingAction)
        {
            SelectorDialogScriptingAction selectorObject = (SelectorDialogScriptingAction) scriptingActionObject;
            SelectorDialogScriptingAction.ConfirmActionType actionType = selectorObject.getActionType();
            final Component targetComponent = webSession.getMaskById(selectorObject.getParentTabSession());
            IDialog dialog = targetComponent instanceof IDialog ? (IDialog) targetComponent : null;
            
            if(actionType == SelectorDialogScriptingAction.ConfirmActionType.OK)
            {
                List<String> values = new ArrayList<String>();
                values.add(selectorObject.getSelectedId());
                action = dialogScripting.onOKClick(values, dialog);
            } else if(actionType == SelectorDialogScriptingAction.ConfirmActionType.CANCEL)
            {
                action = dialogScripting.onCancelClick(dialog);
            }
        }
        return action;
    }
    
    /**
     * Maps a multi-value selection box event to its hook. A client cancel wins, EXTERN means OK
     * with the selected values, SELECT and SELECTALL call onSelect, DESELECT and DESELECTALL call
     * onDeSelect, each with the "all" flag set for the ALL variant. Other action types return
     * null.
     */
    private IBasicAction getMultiValueSelectionBoxScriptingAction(ScriptingActionObject scriptingActionObject, Control control, IMultiValueSelectionBoxScripting scripting) throws EvitaWebException {
        IBasicAction action = null;
        //aborted on client side
        if (scriptingActionObject.isCancelFromControl()) {
            action = scripting.onCancelClick();
        } //start mvs scripting on the server side
        else if (scriptingActionObject instanceof MultiValueSelectionBoxScriptingAction) {
            MultiValueSelectionBoxScriptingAction mvsScriptingAction = (MultiValueSelectionBoxScriptingAction) scriptingActionObject;
            MultiValueSelectionBoxScriptingAction.MvsScriptingActionType actionType = mvsScriptingAction.getActionType();
            if (actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.EXTERN) {
                action = scripting.onOKClick(mvsScriptingAction.getSelectedValues());
            } else {
                boolean select = actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.SELECT;
                boolean selectAll = actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.SELECTALL;

                if (select || selectAll) {
                    action = scripting.onSelect(mvsScriptingAction.getCurrentSelection(), mvsScriptingAction.getSelectedValues(), selectAll);
                } else {
                    boolean deselect = actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.DESELECT;
                    boolean deselectAll = actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.DESELECTALL;
                    if (deselect || deselectAll) {
                        action = scripting.onDeSelect(mvsScriptingAction.getCurrentSelection(), mvsScriptingAction.getSelectedValues(), deselectAll);
                    } 
                }
            }
        } 

        return action;
    }

    /**
     * Maps a category tree event to its hook. Objects that are not TreeScriptingAction count as
     * EXTERN with no selection.
     */
    private IBasicAction getCategoryTreeControlScriptingAction(ScriptingActionObject scriptingActionObject, Control control, ICategoryTreeControlScripting categoryTreeScripting) throws EvitaWebException {
        IBasicAction action = null;
        // The action type and selected ids are read once; EXTERN means the dialog was closed.
        TreeScriptingAction.TreeActionType actionType = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getActionType() : TreeScriptingAction.TreeActionType.EXTERN;
        List<String> selectedIds = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getSelectedNodeIds() : null;
        if (actionType == TreeScriptingAction.TreeActionType.EXTERN) {
            if (scriptingActionObject.isCancelFromControl()) {
                action = categoryTreeScripting.onCancelClick();
            } else {
                // OK passes the selected ids only when the client control is a CategoryTree,
                // otherwise null.
                List<String> treeSelectedIds = control instanceof CategoryTree ? selectedIds : null;
                action = categoryTreeScripting.onOKClick(treeSelectedIds);
            }
        } else if (scriptingActionObject instanceof TreeScriptingAction) {
            String nodeId = ((TreeScriptingAction) scriptingActionObject).getNodeId();
            if (actionType == TreeScriptingAction.TreeActionType.SELECT) {
                action = categoryTreeScripting.onSelect(nodeId, selectedIds, false);
            } else if (actionType == TreeScriptingAction.TreeActionType.SELECTALL) {
                action = categoryTreeScripting.onSelect(nodeId, selectedIds, true);
            } else if (actionType == TreeScriptingAction.TreeActionType.DESELECT) {
                action = categoryTreeScripting.onDeSelect(nodeId, selectedIds, false);
            } else if (actionType == TreeScriptingAction.TreeActionType.DESELECTALL) {
                action = categoryTreeScripting.onDeSelect(nodeId, selectedIds, true);
            }
        }

        return action;
    }

    /**
     * Same mapping as for category trees, plus DOUBLECLICK on a node.
     */
    private IBasicAction getClassificationSchemeControlScriptingAction(ScriptingActionObject scriptingActionObject, IClassificationSchemeControlScripting classificationScripting) throws EvitaWebException {
            IBasicAction action = null;
            
            TreeScriptingAction.TreeActionType actionType = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getActionType() : TreeScriptingAction.TreeActionType.EXTERN;
            List<String> selectedIds = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getSelectedNodeIds() : null;
            if (actionType == TreeScriptingAction.TreeActionType.EXTERN) {
                if (scriptingActionObject.isCancelFromControl()) {
                	action = classificationScripting.onCancelClick();
                } else {
                    // Here OK passes the selected ids whatever the client control type.
                    action = classificationScripting.onOKClick(selectedIds);
                }
            } else if (scriptingActionObject instanceof TreeScriptingAction) {
                String nodeId = ((TreeScriptingAction) scriptingActionObject).getNodeId();
                if(actionType == TreeScriptingAction.TreeActionType.DOUBLECLICK) {
                    action = classificationScripting.onDoubleClick(nodeId);
                } else if (actionType == TreeScriptingAction.TreeActionType.SELECT) {
                    action = classificationScripting.onSelect(nodeId, selectedIds, false);
                } else if (actionType == TreeScriptingAction.TreeActionType.SELECTALL) {
                    action = classificationScripting.onSelect(nodeId, selectedIds, true);
                } else if (actionType == TreeScriptingAction.TreeActionType.DESELECT) {
                    action = classificationScripting.onDeSelect(nodeId, selectedIds, false);
                } else if (actionType == TreeScriptingAction.TreeActionType.DESELECTALL) {
                    action = classificationScripting.onDeSelect(nodeId, selectedIds, true);
                }
            }

            return action;
    }
    
    /**
     * Handles events of a control container. The client's text is copied to the server container,
     * then a tree, if present, fires its selection hook. Otherwise a document list fires its row
     * double-click hook.
     */
    private IBasicAction getControlContainerScriptingAction(Control control, IControl iControl, ControlContainerScripting controlContainerScripting) throws EvitaWebException {
        IBasicAction action = null;
        if (controlContainerScripting.getSourceControl() instanceof ControlContainer) {
            ControlContainer currentControlContainer = (ControlContainer) controlContainerScripting.getSourceControl();
            // The text is only copied when both sides are containers.
            if (control instanceof com.sytavia.cube.client.controls.ControlContainer && iControl instanceof IControlContainer) {
                com.sytavia.cube.client.controls.ControlContainer cubeControlContainer = (com.sytavia.cube.client.controls.ControlContainer) control;
                ((IControlContainer) iControl).setText(cubeControlContainer.getText());
            }
            // A container with both a tree and a document list only fires the tree hook.
            if (currentControlContainer.getTree() != null) {
                action = controlContainerScripting.onTreeItemSelection();
            } else if (currentControlContainer.getDocumentList() != null) {
                action = controlContainerScripting.onResultListRowDoubleClick();
            }
        }
        return action; 
    }

    /**
     * Lists the rules of one filter rule type for the client, only if the user holds the numeric
     * right on the type.
     */
    private ClientFilterRules getFilterRulesByRuleTypeId(String ruleTypeId, String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        ClientFilterRules result = new ClientFilterRules();
        try {
            ISession session = webSession.getDMSSession().getSession();
            ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();
            IFilterRuleType type = session.getFilterRuleService().getFilterRuleType(ruleTypeId);
            if (type == null) {
                LOG.error("FilterRuleType for Id [" + "'" + ruleTypeId + "'] not found");
            }
            // The right decides whether any rules are listed; without it the result stays empty.
            if (securityManager.hasRight(session, type, 4L)) {
                List<IFilterRule> rules = session.getFilterRuleService().getFilterRules(type);
                for (IFilterRule rule : rules) {
                    result.getFilterRules().add(FilterRuleHelper.getClientFilterRule(webSession, rule));
                }
            }
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return result;
    }
    
    /**
     * Maps a database record selector event. A client cancel calls onCancelClick. Otherwise the
     * next selected values come from the client control, and the matching rows come from the
     * server control, before onOKClick is called.
     */
    private IBasicAction getIDBRecordsSelectorControlScriptingAction(ScriptingActionObject scriptingActionObject, Control control, IDBRecordSelectorControlScripting dbScripting) throws EvitaWebException {
        IBasicAction action = null;
            
        if (scriptingActionObject.isCancelFromControl()) {
            action = dbScripting.onCancelClick();
        } else {
            List<String> values = null;
            List selectedRows = null;
            if (control instanceof DBRecordSelector) {
                DBRecordSelector dbRecordSelector = (DBRecordSelector) control;
                
                // Rows are only resolved when the server control is the HTML DBRecordSelector;
                // otherwise null is passed.
                values = dbRecordSelector.getNextSelectedValues();
                IControl currentControl = ((ControlScripting) dbScripting).getSourceControl();
                if (currentControl instanceof com.sytavia.evITAWeb.htmlControls.DBRecordSelector) {
                    com.sytavia.evITAWeb.htmlControls.DBRecordSelector htmlDBRecordSelector = (com.sytavia.evITAWeb.htmlControls.DBRecordSelector) currentControl;
                    selectedRows = htmlDBRecordSelector.getSelectedRows(values);
                }

            }
            action = dbScripting.onOKClick(values, selectedRows);
        }
            
        return action;
    }
    
    /**
     * Builds transfer objects for rating displays. Unlike getInformationTransferObjects, tasks use
     * the TASK context and folders the FOLDER context, and folders are filled into a base
     * InformationTransferObject rather than a RecordTransferObject. The size argument receives the
     * list type. A handled failure returns null.
     */
    private InformationTransferObjects getInformationTransferObjectsForRatings(List<SmartGridElement> allSmartGridElements, int size, String serverId, String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        InformationTransferObjects documentTransferObjects = null;
        try {
            documentTransferObjects = new InformationTransferObjects();
            for (SmartGridElement smartGridElement : allSmartGridElements) {
                int informationObjectType = smartGridElement.getInformationObjectType();
                InformationTransferObject transferObject = new InformationTransferObject();
                String id = smartGridElement.getInformationObjectId();
                IInformationObject object = BluelineHelper.getInformationObject(webSession, serverId, id, informationObjectType);

                if (object instanceof ITask) {
                    transferObject = new TaskState();
                    InformationObjectHelper.fillTaskTransferObject(webSession, (TaskState) transferObject, (ITask) object, size,
                            IBasicConfiguration.Context.TASK);
                } else if (object instanceof IDocument) {
                    if (BluelineHelper.isFolder(object)) {
                        InformationObjectHelper.fillFolderTransferObject(webSession, transferObject, (IFolder) object, size,
                                IBasicConfiguration.Context.FOLDER);
                    } else if (BluelineHelper.isDirectory(object)) {
                        InformationObjectHelper.fillDirectoryTransferObject(webSession, transferObject, (IDocument) object, size,
                                IBasicConfiguration.Context.LIST);
                    } else {
                        InformationObjectHelper.fillDocumentTransferObject(webSession, transferObject, (IDocument) object, size,
                                IBasicConfiguration.Context.LIST);
                    } 
                }
                documentTransferObjects.put(id, transferObject);
            }            
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
            return null;
        }

        return documentTransferObjects;
    }
    
    /**
     * Finds the tab matching the client's selected index and passes it to onTabSelected. The index
     * counts visible tabs only.
     */
    private IBasicAction getTabbedDlgScriptingAction(Control control, IControlScripting scripting, ITabbedDlgScripting tabbedDlgScripting) throws EvitaWebException {
        ITabbedDlgControl.ITabbedDlgTab selectedTab = null;
        if (control instanceof TabbedControl) {
            TabbedControl tabbedControl = (TabbedControl) control;
            int selectedIndex = tabbedControl.getServerBasedSelectedTabIndex();
            if (scripting instanceof TabbedDlgScripting) {
                TabbedDlgScripting tabbedDlgScripting2 = (TabbedDlgScripting) scripting;

                IControl iControlScriptingControl = tabbedDlgScripting2.getSourceControl();
                if (iControlScriptingControl instanceof ITabbedDlgControl) {
                    ITabbedDlgControl currentControl = (ITabbedDlgControl) iControlScriptingControl;
                    // Tabs [A visible, B hidden, C visible] with index 1 select C: A gives 0, B
                    // keeps 0 without matching, C gives 1. No match passes null.
                    int visibleTabIndex = -1;
                    Iterator iterator = currentControl.getTabs().iterator();
                    while (iterator.hasNext()) {
                        ITabbedDlgControl.ITabbedDlgTab currentTab = (ITabbedDlgControl.ITabbedDlgTab) iterator.next();
                        if (currentTab.isTabVisible()) {
                            visibleTabIndex++;
                        }
                        if (selectedIndex == visibleTabIndex) {
                            selectedTab = currentTab;
                            break;
                        }
                    }
                }
            }
        }
        // Called even when nothing matched, with null.
        return tabbedDlgScripting.onTabSelected(selectedTab);
    }
    
    /**
     * Used by every method except getException. Resolves the session from the current request and
     * id and checks its validity with false before returning it.
     */
    private WebSession getWebSession(String sessionId) throws RPCException {
        WebSession webSession = WebSession.getWebSession(getThreadLocalRequest(), sessionId);
        WebSession.checkWebSessionValidity(webSession, false);
        return webSession;
    }
	
	/**
	 * Handles a click on an icon of the ribbon.
	 */
	private ScriptingActionView handleRibbonIconClick(WebSession session, CustomIcon customIcon, ToolbarButtonAction buttonAction, ExecuteButtonActionTransferObject scriptingTransferObject, String sourceTabId, String menuItemId) throws EvitaWebException {
		// Before the click is fired, hitlist actions on a document list tab receive every object
		// of every hit list, the documents wrapped as DocumentImpl, the Sedna query text, the
		// search mask and the matching toolbar button. The search mask's scripting, when present,
		// becomes the scripting base of the resulting view.
		ScriptingActionView scriptingActionView = new ScriptingActionView();		
		
		SearchComponent searchDlg = null;
		if (buttonAction != null) {			
			//set Doxis server to buttonAction
			buttonAction.setDoxisServer(session.getDoxisServer());

			// The tab is looked up among the DMS session's search tabs by the source tab id.
			TabCacheObject tab = session.getDMSSession().getSearchTabCacheObject(sourceTabId);
			
			if (buttonAction instanceof HitlistToolbarButtonAction) {
				HitlistToolbarButtonAction hitlistBAction = (HitlistToolbarButtonAction)buttonAction;
				
				//update hitlist buttons with ALL information objects and their query statement (if applicable)
				if (tab instanceof DocumentListSessionObject) {
					DocumentListSessionObject docListSessionObject = (DocumentListSessionObject) tab;
					
					//set information objects and documents
					HitsMap hitsMap = docListSessionObject.getHitsList();
					if (hitsMap != null && hitsMap.getDocumentHitsMap() != null) {
						//take all information objects/documents of hitlist and set it to the button action
						Vector<Document> documentVector = new Vector<Document>();				
						Vector<IInformationObject> infoObjectVector = new Vector<IInformationObject>();
						
						// Objects from all hit lists are merged in the hit map's iteration order.
						for (IDocumentHitList docHitList : hitsMap.getDocumentHitsMap().values()) {
							IInformationObject[] informationObjectsOfHit = docHitList.getInformationObjects();
							if (informationObjectsOfHit != null) {
								for (int cntInfoObj=0; cntInfoObj<informationObjectsOfHit.length; cntInfoObj++) {
									IInformationObject iInformationObject = informationObjectsOfHit[cntInfoObj];
									infoObjectVector.add(iInformationObject);
									
									// handle documents
									if (iInformationObject instanceof IDocument) {
										documentVector.add(new DocumentImpl((IDocument)iInformationObject));
									}
								}
							}
						}
						
						// Each array is set only when non-empty, so an empty hit list leaves the
						// action's arrays as they were.
						if (!documentVector.isEmpty()) {		
							Document[] documentArray = new Document[documentVector.size()];
							documentVector.copyInto(documentArray);
	
							hitlistBAction.setDocuments(documentArray);
						}
						
						if (!infoObjectVector.isEmpty()) {
							IInformationObject[] iInformationObjectArray = new IInformationObject[infoObjectVector.size()];
							infoObjectVector.copyInto(iInformationObjectArray);
							hitlistBAction.setInformationObjects(iInformationObjectArray);
						}
					}
					// The query text is only set when the tab kept its query parameter.
					IQueryParameter queryParameter = docListSessionObject.getQueryParameter();
					if (queryParameter != null) {
						String sednaQuery = BluelineHelper.getSednaQuery(session.getDoxisServer(), queryParameter);
						hitlistBAction.setSQLStatement(sednaQuery);
					}
					
					// The mask with the source tab id is cast to SearchComponent.
					searchDlg = (SearchComponent)session.getMaskById(sourceTabId);
					hitlistBAction.setSearchDlg(searchDlg);
					
					Toolbar hitlistTollbar = docListSessionObject.getHitlistTollbar();
					if (hitlistTollbar != null) {
						hitlistBAction.setButton(hitlistTollbar.getButton(customIcon.getId()));
					}
				}
			}
			
			//handle event
			scriptingActionView = createScriptingActionViewForButtonEvent(session, searchDlg!=null?searchDlg.getScripting():null, buttonAction, scriptingTransferObject, sourceTabId, menuItemId);
			// The custom icon is attached so the client can match the response to the icon.
			if (scriptingActionView != null) {	
				scriptingActionView.setCustomIcon(customIcon);
			}	
		}
		
		return scriptingActionView;
	}
	
	/**
	 * updates the 'hidden' value of the user picture column
	 * @param picturesOn - "0" hides the column
	 * @param resultlistLayoutObject
	 */
	private void updateColumnObjectUserPicture(String picturesOn, LayoutObject resultlistLayoutObject) {
		// Only the first column with id "userpic" is updated.
		for (ColumnObject columnObject : resultlistLayoutObject.getColumnsMap().values()) {
			if ("userpic".equals(columnObject.getId())) {
				columnObject.setHidden("0".equals(picturesOn));
				break;
			}
		}
	}
	/**
	 * Returns the cached ScriptingActionView for a given action view ID and removes it from the cache.
	 * @param sessionId
	 * @param actionViewId
	 * @return the ScriptingActionView or null
	 * @throws RPCException
	 */
	@Override
	public ScriptingActionView getScriptingActionView(String sessionId, String actionViewId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			ScriptingActionView scriptingActionView = session.getScriptingActionViewCache().getScriptingActionViewAnRemoveFromCache(actionViewId);
			
			if (scriptingActionView == null) {
				return null;
			}
			
			return scriptingActionView;
		} catch (RuntimeException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(session, runtimeExc);
			return null;
		}
	}

	/**
	 * Switches a grid to another result dialog. When the tab names an element, the choice is
	 * stored for the user if ResultDlgWrapper accepts that element. The tab's grid state objects
	 * and table are then cleared, along with the task cache for workbasket tabs, so the grid is
	 * rebuilt with the new dialog.
	 */
	@Override
	public void updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(String sessionId, String tabId,
			AlternativeResultDlg alternativeResultDlg) throws RPCException {
		EvitaWebSession evitaWebSession = null;
		WebSession webSession = getWebSession(sessionId);
		
		try {
			evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			
			if (evitaWebSession != null) {
				TabCacheObject tabCache = webSession.getTabFromCache(tabId);
				// Checked before the caches are cleared.
				boolean isWorkbasketTabCacheObject = tabCache instanceof WorkbasketTabCacheObject;
				AlternativeResultDlgInformation alternativeResultDlgInformation = tabCache.getGridState().getAlternativeResultDlgInformation();
								
				/** update selection in db if element id is set **/
				if (!alternativeResultDlgInformation.getElementId().isEmpty()) {
					String resultlistId = alternativeResultDlg.getResultDlgId();
					String userId = webSession.getUserPreferences().getUserId();
					String elementId = alternativeResultDlgInformation.getElementId();				
					int elementType = alternativeResultDlgInformation.getElementType();
					
					// Elements rejected by isValidElementForDatabase are not stored, but the grid
					// is still reset.
					if (ResultDlgWrapper.isValidElementForDatabase(elementId, elementType)) {
						evitaWebSession.getPreferencesDBManager().getSqlHelper().insertOrUpdateResultlistPreference(resultlistId, elementId, String.valueOf(elementType), userId);			
					}
				}
				/** clear caching **/
				tabCache.getGridServerStateObjects().clear();
				tabCache.setTable(null);
				if (isWorkbasketTabCacheObject) {
					((WorkbasketTabCacheObject)tabCache).getTaskCache().clear();
				}
				
				/** update AlternativeResultDlgInformation id **/
				alternativeResultDlgInformation.updateSelectedResultDlg(alternativeResultDlg.getResultDlgId());
			}
		} catch (RuntimeException | SQLException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}

	/**
	 * Prepares the filing environment dialog for a related document through
	 * FilingEnvironmentSelectionHelper.
	 */
	@Override
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogViewForRelatedDocument(SelectFilingEnvironmentViewRequest request, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		
		SelectFilingEnvironmentViewResponse response = new SelectFilingEnvironmentViewResponse();
		try {
			FilingEnvironmentSelectionHelper.handleSelectFilingEnvironmentDialogViewForRelatedDocument(webSession, response, request);
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}

		return response;
	}
	
	
	/**
	 * Logs a client message whose text and details may be encrypted. Each is decrypted when
	 * possible and kept as given otherwise. The message becomes the log name and the details the
	 * log message. Failures are only logged, never returned to the client.
	 */
	@Override
	public void logMessageEncrypted(String sessionId, LogLevel level,
			String message, String details, StackTraceElement[] stackTraceArr,
			String strongName) {
		
		try {
			WebSession webSession = getWebSession(sessionId);
			CubeCrypto cubeCrypto = webSession.getCubeCrypto(null);

			// Each string is tried on its own, so one can be plain text while the other is
			// encrypted.
			String decryptedMessage = getDecryptedLogMessageStringIfPossible(cubeCrypto, message);	
			String decryptedDetails = getDecryptedLogMessageStringIfPossible(cubeCrypto, details);
			
			String symbolMaps = null;
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(this.getThreadLocalRequest().getSession());
			if (evitaWebSession != null) {
				 symbolMaps = evitaWebSession.getInitParameter("MainSymbolMaps");
			}
			
			// Uses the same MainSymbolMaps parameter as the four-argument path.
			this.logThrowable(level, decryptedMessage, decryptedDetails, stackTraceArr, strongName, symbolMaps);
			
		} catch (RPCException | RuntimeException exc) {
			// A session problem or runtime failure is only logged, since this method declares no
			// exception.
			LOG.error("Exception created in service", exc);
		}
	}
	
    /**
     * Returns the decrypted text, or the input unchanged when decryption throws a CryptoException,
     * so plain text passes through as is.
     */
    private String getDecryptedLogMessageStringIfPossible(CubeCrypto cubeCrypto, String encryptedMessage) {
    	String decrypted = encryptedMessage;
    	try {
    		decrypted = cubeCrypto.decrypt(encryptedMessage);
    	} catch (CryptoException exc) {
    	}
    	return decrypted;
    }	

	/**
	 * Loads an object by GUID without a tab context (type 0), checks the viewing rights and
	 * returns its client form.
	 */
	@Override
	public InformationObject getInformationObject(String sessionId, String guid) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
	
		try {
			IInformationObject iInformationObject = BluelineHelper.getInformationObject(webSession, null, guid, 0);
			// The rights check runs before any data is converted for the client.
			BluelineHelper.checkInstanceRightsForViewing(webSession, null, iInformationObject);
			return InformationObjectHelper.createClientInformationObject(webSession, iInformationObject);
		}
		catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
		return null;
	}

	/**
	 * Stores client widget values on a cached mask. For masks bound to a document, other than the
	 * edit content component, the changed descriptors are also mapped onto that document.
	 */
	@Override
	public void tempStoreMask(Map<String, String> widgetValueMap, boolean tempStore, String sessionId, String maskId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
		
		try {
			Mask mask = webSession.getCache().getMaskById(maskId);
			// The mask is taken from the session cache by maskId; an unknown id ends in a
			// NullPointerException handled by the catch.
			mask.store(widgetValueMap);			
		
			//update changed mask values on the document of the mask
			if (mask instanceof MaskWithDocumentValue) {

				/** not done for the edit content component **/
				if (!(mask instanceof EditContentComponent)) {
					MaskWithDocumentValue maskWithDocument = (MaskWithDocumentValue)mask;
					// updateKeys is called with false and the changed descriptors it reports are
					// mapped onto the mask's document.
					ChangedDescriptors result = maskWithDocument.updateKeys(false);
					
					if (maskWithDocument.getDocument() != null) {
						MaskWithDocumentValue.mapChangedDescriptorsOnInformationObject(LOG, result, maskWithDocument.getDocument());
					}
				}
			}
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}
	
	/**
	 * Returns the current title of a tab: a document viewer tab first, then a cached folder, then
	 * the task named by taskId. Otherwise "". Runs without a try block.
	 */
	@Override
	public String updateTabTitle(String sessionId, String tabId, String taskId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
		
		String tabTitle = "";
		if (webSession.getCache().getTabCache(tabId) instanceof DocumentViewerTabCacheObject) {
			tabTitle = getDocumentTabTitle(tabId, webSession);
		} else if (webSession.getCache().getFolder(tabId) != null) {
			tabTitle = getFolderTabTitle(tabId, webSession);
		} else if (taskId != null && !taskId.isEmpty()) {
			CubeTaskObject taskObj = CubeTaskObject.getTaskSessionObject(webSession, taskId);
			if (taskObj != null) {
				tabTitle = DisplayNameHelper.getDisplayName(webSession, taskObj.getTask());
			}
		}
		return tabTitle;
	}
	
	/**
	 * Returns the cached folder's display name, or "" when the tab holds no folder or the folder
	 * has no document.
	 */
	public String getFolderTabTitle(String tabId, WebSession webSession) {
		String tabTitle = "";
		CubeFolder folderObj = webSession.getCache().getFolder(tabId);
		if (folderObj instanceof CubeFolder) {
			IDocument iDocument = folderObj.getDocument();
			if (iDocument != null) {
				tabTitle = DisplayNameHelper.getDisplayName(webSession, iDocument);
			}
		}
		return tabTitle;
	}
	
	/**
	 * Returns a document viewer tab's title: the display name for archived documents, otherwise
	 * the document display string. A null display name is returned as null.
	 */
	public String getDocumentTabTitle(String tabId, WebSession webSession) {
		String tabTitle = "";		

		if (webSession.getCache().getTabCache(tabId) instanceof DocumentViewerTabCacheObject) {		
			DocumentViewerTabCacheObject dtco = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabId, webSession);
			if (dtco != null) {
				IDocument iDocument = dtco.getDocument();
				
				// Non-archived documents keep "" here and fall through to the document display
				// string.
				if (iDocument.isArchived()) {
					tabTitle = DisplayNameHelper.getDisplayName(webSession, iDocument);
				}
				
				// An empty display name of an archived document also uses the display string.
				if (tabTitle != null && tabTitle.isEmpty()) {
					IDocumentDisplay iDocumentDisplay = dtco.getDocumentDisplay();
					if (iDocumentDisplay != null) {
						tabTitle = iDocumentDisplay.getDisplayString(webSession.getDMSSession().getSession());
					}
				}
			}
		}

		return tabTitle;
	}

	
	
	/**
	 * Returns the last successful and failed login times and the failure count for Sedna servers
	 * of version 04 or higher; older servers get an empty object.
	 */
	@Override
	public UserLoginInfo getSuccesfulUnsuccessfulLoginInfo(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
		UserLoginInfo userLoginInfo = new UserLoginInfo();
		
		// The version check assumes the server info is present.
		if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion04OrHigher()) {
			ILoginInformation loginInfo = webSession.getDMSSession().getSession().getLoginInformation();
	
			userLoginInfo.setLastSuccessfulLogin(DateTimeLocale.getDateTime(webSession, loginInfo.getLastLoginDate(), true, false));
			userLoginInfo.setLastFailedLogin(DateTimeLocale.getDateTime(webSession, loginInfo.getLastFailedPasswordCheckDate(), true, false));
			userLoginInfo.setFailedLoginAttempts(loginInfo.getLoginFailures());
		}
		
		return userLoginInfo;
	}
	
	/**
	 * delete favorite by id
	 * 
	 * @param favoriteId - id of the favorite
	 * @throws RPCException 
	 */
	@Override
	public void deleteFavoriteById(String favoriteId, String sessionId, int mode) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		try {
			Favorites userfavorites = webSession.getCache().getUserFavorites();
			
			//delete favorite
			Favorite favorite = FavoriteHelper.getFavoriteToRenameOrDelete(favoriteId, mode, userfavorites);
			// mode is passed to getFavoriteToRenameOrDelete unchanged; when no favorite is found
			// nothing is removed.
			if (favorite != null) {	
				userfavorites.remove(favorite);
			}
			
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}
	
	/**
	 * rename favorite by id
	 * 
	 * @param favoriteId - id of the favorite
	 * @throws RPCException 
	 */
	@Override
	public void renameFavoriteById(String favoriteId, String newName, String sessionId, int mode) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		try {
			Favorites userfavorites = webSession.getCache().getUserFavorites();
			
			//rename favorite
			Favorite favorite = FavoriteHelper.getFavoriteToRenameOrDelete(favoriteId, mode, userfavorites);
			if (favorite != null) {	
				// The new name is only persisted when a favorite was found.
				favorite.setName(newName);
				/** update Table **/
				FavoriteHelper.updateFavoriteInDB(webSession, favorite, false);
			}
			
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}
	
	/**
	 * return favorite name by id
	 * 
	 * @param favoriteId - id of the favorite
	 * @throws RPCException 
	 */
	@Override
	public String getFavoriteNameById(String favoriteId, String sessionId, int mode) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		try {
			Favorites userfavorites = webSession.getCache().getUserFavorites();
			
			//returns favorite name
			Favorite favorite = FavoriteHelper.getFavoriteToRenameOrDelete(favoriteId, mode, userfavorites);
			// A favorite that is not found makes getName throw, which the catch handles; the
			// caller then gets null.
			return favorite.getName();			
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
		return null;
	}
	
	/**
	 * Used to create the login return object without relogin for restart GWT application. The return object is needed to set the user settings, theme etc.
	 */
	@Override
	public LoginReturnObject getCurrentLoginReturnForRestart(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		// Theme definitions are mapped with false into the login return object before it is
		// returned.
		webSession.mapThemeDefinitionsToLoginReturnObject(false);
		return webSession.getLoginReturnObject();		
	}

    /**
     * retrieves a CustomTab object by the corresponding key from the cache and removes it from the cache
     *
     * @param sessionId - current session id
     * @param tabKey - key of the requested CustomTab
     * @return A CustomTab object with the specified keys
     * @throws RPCException
     */
    @Override
    public CustomTab retrieveCustomTab(String sessionId, String tabKey) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        CustomTab returnValue = null;
        try {
            // Removed on retrieval, so each key is served once and a second call gets null.
            returnValue = webSession.getCache().getCustomTabs().remove(tabKey);
        } catch (RuntimeException exc) {
            LOG.error ("Exception created in service", exc);
            ExceptionHandler.throwRPCException(webSession, exc);
        }

        return returnValue;
    }

    /**
     * adds a new CustomTab into the server cache and returns the corresponding key
     *
     * @param sessionId - current session id
     * @param tabKey - key for the CustomTab
     * @param customTab - CustomTab object to be stored in cache
     * @return The key of the CustomTab
     * @throws RPCException
     */
    @Override
    public String addCustomTabToCache(String sessionId, String tabKey, CustomTab customTab) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            // put replaces any tab already cached under the same key; the key is returned as
            // given.
            webSession.getCache().getCustomTabs().put(tabKey, customTab);
        } catch (RuntimeException exc) {
            LOG.error("Exception created in service", exc);
            ExceptionHandler.throwRPCException(webSession, exc);
        }

        return tabKey;
    }
}
