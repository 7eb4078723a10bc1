package com.sytavia.cube.server.common;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.common.mail.SendAsReferenceTrasferObject;
import com.sytavia.cube.client.common.mask.CubeMask;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.PreferenceUpdateReturnObject;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.scripting.BasicActionData;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.AuditTrailSearchTabCacheObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.api.toolbar.ButtonAction;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailSearchHelper;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.wfl.bpmline.BpmLineException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;

/**
 * GWT RPC servlet behind the common client service; most methods resolve the web session from the
 * session id, log any failure and rethrow it through ExceptionHandler as an RPCException.
 */
public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService {

    private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);

    @Override
    public List<SendAsReferenceTrasferObject> retrieveSharableObjectReferences(List<ObjectsReferenceQueryTransferObject> references, boolean targetServer, String artsAppId, String entityId) throws RPCException {
        final List<SendAsReferenceTrasferObject> sendAsReferences = new LinkedList<>();
        for(ObjectsReferenceQueryTransferObject reference: references){
            final SendAsReferenceTrasferObject sendAsRefeTO = sendReferenz(reference.getInformationObjectId(),
                                                                           targetServer,
                                                                           reference.getInformationObjectType(),
                                                                           artsAppId,
                                                                           entityId,
                                                                           reference.getUrlParameters());
            sendAsRefeTO.setUrlAction(reference.getUrlAction());
            sendAsReferences.add(sendAsRefeTO);
        }
        return sendAsReferences;
    }

    /**
     * Fills the reference's url parameters from the session's url parameter settings, where later
     * keys overwrite ones already present.
     */
    public void setUrlParameters(int infoObjectId, WebSession session, SendAsReferenceTrasferObject sendAsRefeTO) {
        // tasks, folders and object types 4 and 36 get the url parameters without "vu" and "vt"
        if (GuiObjectHelper.isTask(infoObjectId) || infoObjectId == 4 ||
                infoObjectId == 36 || GuiObjectHelper.isFolder(infoObjectId)) {

            final Map<String, String> parameters = session.getEvitaWebSession().getUrlManagement().getUrlParameterSettings();
            if (parameters != null && !parameters.isEmpty()){
                for (Map.Entry entry : parameters.entrySet()) {
                    // For tasks, folders and object types 4 and 36 the "vu" and "vt" entries are
                    // skipped; every other entry is copied.
                    if (!(((String) entry.getKey()).equals("vu") || ((String)entry.getKey()).equals("vt"))) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        sendAsRefeTO.getUrlParameters().put(key, value);
                    }
                }
            }

        }else {
            // Other objects take all settings, including "vu" and "vt"; a null settings map would
            // throw here, unlike the branch above.
            sendAsRefeTO.getUrlParameters().putAll(session.getEvitaWebSession().getUrlManagement().getUrlParameterSettings());
        }
    }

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

    @Override
    public void storeAggregationCellSelection(String sessionId, String aggregationCacheId, Set<String> selectionCellIdSet) throws RPCException {
        WebSession session = getWebSession(sessionId);
        // Runs outside the usual try block, so a missing aggregation entry surfaces as an
        // unconverted runtime exception.
        session.getCache().getAggregation(aggregationCacheId).setSelectedCells(selectionCellIdSet);
    }

    @Override
    public ClientUserPreferences updateClientUserPreferences(String sessionId) throws RPCException {
        final WebSession webSession = getWebSession(sessionId);
        try {
            return getUserPreferences(webSession);
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        // Reached only when the exception handler returns without throwing.
        return null;
    }

    @Override
    public ScriptingActionObject updateDialogUsingJS(String sessionId, final String maskId, final Map<String, String> evitaWebControlsIds, CubeMask maskDefinition) throws RPCException {
        WebSession session = getWebSession(sessionId);
        Mask dialog = (Mask) session.getMaskById(maskId);
        ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
        try {
            if (dialog != null) {
                // Starts from all values of the client mask so controls not listed in the id map
                // keep their values.
                Hashtable controlValues = new Hashtable(maskDefinition.getControlValuesMap());
                for (Map.Entry<String, String> entry : evitaWebControlsIds.entrySet()) {
                    IControl control = dialog.getFieldByHtmlId(entry.getKey());
                    // The client key may be either an html id or a field name; the html id is
                    // tried first, and keys matching neither are ignored.
                    if (control == null) {
                        control = dialog.getFieldByName(entry.getKey());
                    }
                    if (control != null) {
                        // Values are stored under the control's html id whatever form of key the
                        // client sent.
                        controlValues.put(control.getHtmlId(), entry.getValue());
                    }
                }
                dialog.store(controlValues);

                scriptingActionObject.getMask().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(maskId, dialog, false));
                scriptingActionObject.setChangeMask(true);
            }
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return scriptingActionObject;
    }

    @Override
    public ClientFavorite updateFavoritePreference(ClientFavorite favPreference, String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            // recompute the date range of the favorite if its time filter was used
            updateFavoriteOnTimeFilterAction(favPreference, webSession);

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

            String timeFilter = "";
            if (favPreference.getPreference().getTimeFilter() != null)  {
                // The filter mode is stored as the enum ordinal, so reordering
                // TimeFilterIntervalType changes the meaning of stored favorites; no time filter
                // is stored as an empty string.
                timeFilter = String.valueOf(favPreference.getPreference().getTimeFilter().ordinal());
            }
            favoriteToBeUpdated.getResultListSettings().setFilterMode(timeFilter);
            favoriteToBeUpdated.getResultListSettings().setFilterRange(favPreference.getPreference().getRange());
            favoriteToBeUpdated.getResultListSettings().setFilterRangeUnit(favPreference.getPreference().getRangeUnit());
            favoriteToBeUpdated.setName(favPreference.getName());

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
        // Only a time filter action with a relative interval gets recomputed dates; CUSTOM and
        // NONE keep the dates the client sent. A null time filter with the action flag set throws
        // here.
        if (favPreference.getPreference().isTimeFilterAction()
                && !favPreference.getPreference().getTimeFilter().equals(TimeFilterIntervalType.CUSTOM)
                && !favPreference.getPreference().getTimeFilter().equals(TimeFilterIntervalType.NONE)) {
            // Fallback range when neither the preference nor the search dialog supplies one.
            int range = 3;
            EnumFilterRangeUnit unit = SearchComponent.DEFAULT_RANGE_UNIT;
            final Integer filterRange = ResultListFilterMapper.getFilterRangeInteger(favPreference.getPreference().getRange());
            final EnumFilterRangeUnit filterRangeUnitFromString = ResultListFilterMapper.getFilterRangeUnitFromString(favPreference.getPreference().getRangeUnit());
            // The favorite's own range and unit are used only when both parse; otherwise both come
            // from the search dialog, or stay at the defaults if that dialog is not found.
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
            favPreference.getPreference().setFrom(
                    ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(
                            favPreference.getPreference().getTimeFilter(),
                            range, unit));
            // The recomputed interval always ends today and is closed at both ends.
            favPreference.getPreference().setTo(ResultListFilterMapper.getTodaysDate());
            favPreference.getPreference().setStartDateOpen(false);
            favPreference.getPreference().setEndDateOpen(false);
        }
        // The flag is reset in every case so the same action is not applied again on the next
        // update.
        favPreference.getPreference().setTimeFilterAction(false);
    }

    @Override
    public void updateGlobalQuickSearchShortcutSelection(String shortcutId, String shortcutText, String sessionId) throws RPCException {
        final WebSession webSession = getWebSession(sessionId);
        try {
            // Nothing is stored when no evita web session exists for this servlet config. The
            // shortcut text is saved under the fixed key "globalShortCut"; the shortcut id is not
            // stored.
            final EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
            if (evitaWebSession != null) {
                evitaWebSession.getPreferencesDBManager().getSqlHelper().insertUserPreference(webSession.getUserPreferences()
                                                                                                        .getUserId(),
                                                                                              "globalShortCut",
                                                                                              shortcutText,
                                                                                              null);
            }
        } catch (RuntimeException | SQLException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
    }

    @Override
    public void updateLayoutObject(String sessionId, String tabId, Map<String, Boolean> visibilityMap, Map<String, String> options) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            LayoutObject layoutObject = session.getCache().getTabCache(tabId).getGridState().getLayoutObject();
            Map<Integer, ColumnObject> columns = layoutObject.getColumnsMap();
            // Columns are indexed by their string id so they can be looked up by the client's keys
            // after the positional map is cleared.
            Map<String, ColumnObject> colidColumns = new HashMap<>();
            for (ColumnObject columnObject : columns.values()) {
                colidColumns.put(columnObject.getId(), columnObject);
            }
            // The column map is emptied and rebuilt below in the iteration order of the visibility
            // map, so that order becomes the column order; columns missing from the map are
            // dropped from the layout.
            columns.clear();
            layoutObject.getOptions().putAll(options);

            ColumnObject column;
            // reorder
            int i = 0;
            for (Map.Entry<String, Boolean> entry : visibilityMap.entrySet()) {
                // Every key in the visibility map must name an existing column id; an unknown or
                // repeated id returns null here and the next line throws, leaving the column map
                // cleared and only partly refilled.
                column = colidColumns.remove(entry.getKey());
                // A visible column stores null rather than false for hidden, so only hidden
                // columns carry the flag; a null value in the map would throw on unboxing.
                column.setHidden(entry.getValue() ? null : true);
                columns.put(i, column);
                i++;
            }
        } catch (RuntimeException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    @Override
    public void updateLayoutObject(String sessionId, String tabId, String key, String value) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            LayoutObject layoutObject = session.getCache().getTabCache(tabId).getGridState().getLayoutObject();
            // Only "userpic", "showFootnotes" and "showHotspot" are handled; any other key is
            // ignored without error.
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
                changeLanguage = true;
            }
            // changed user preferences?
            UserPreferences.updateUserPreferences(clientUserPreferences, getThreadLocalRequest(), sessionId);
            // The login return object is shared with the session, so the refreshed preferences are
            // visible to later calls that read it.
            loginReturnObject.setUserPreferences(new CommonServiceImpl().getUserPreferences(session));
            if (changeLanguage) { // sync language change
                LocaleHelper.changeMetaLanguage(session, loginReturnObject, clientUserPreferences.getMetadataLanguageId());
                // Tells the client to rebuild its GUI because labels depend on the metadata
                // language.
                updateReturnObject.setGuiRefreshRequiered(true);
            }
        } catch (RuntimeException | EvitaWebException | BpmLineException e) {
            LOG.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return updateReturnObject;
    }

    @Override
    public Errors validateQSstring(String qsdefId, String qsshortcutId, String qsString, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        Errors errors = new Errors();
        try {
            ISession ser_session = session.getDMSSession().getSession();
            // When the quick search definition has no shortcut definitions, no checks run and an
            // empty error list is returned.
            IQuickSearchShortcutDefinition[] shortcutDefinitions = session.getDMSSession().getDocumentServer().getMetaDataConnector(ser_session).getQuickSearchDefinition(qsdefId).getQuickSearchShortcutDefinitions();
            IQuickSearchShortcutDefinition shortcutDefinition = null;

            if (shortcutDefinitions != null) {
                for (int i = 0; i < shortcutDefinitions.length; i++) {
                    if (qsshortcutId.equals(shortcutDefinitions[i].getID())) {
                        shortcutDefinition = shortcutDefinitions[i];
                        break;
                    }
                }
                // Each check returns at its first failure, so the client sees at most one message
                // per call.
                if (shortcutDefinition == null) {
                    errors.getValidationErrors().add(new ValidationError("", session.getLocalization().getLocaleString("ERR_QUICKSEARCH_INPUTFIELD")));
                    return errors;
                }
                int minLength = shortcutDefinition.getMinimumInputLength();
                // Wildcards "*" and "?" do not count toward the minimum length; for example "ab*?"
                // counts as 2 characters.
                String modifiedQSString = qsString.replace("*", "");
                modifiedQSString = modifiedQSString.replace("?", "");
                // A negative minimum length turns off the length check.
                if (minLength >= 0 && modifiedQSString.length() < minLength) {
                    errors.getValidationErrors().add(new ValidationError("", MessageFormat.format(session.getLocalization().getLocaleString("ERR_QUICKSEARCH_INPUTSTRING_TOO_SHORT"), minLength)));
                    return errors;
                }
                if (shortcutDefinition.getDescriptor() == null) {
                    errors.getValidationErrors().add(new ValidationError("", MessageFormat.format(session.getLocalization().getLocaleString("ERR_ASSOCIATION_DESCRIPTOR_EMPTY"), shortcutDefinition.getShortcut())));
                    return errors;
                }
                // The raw string, wildcards included, is checked against the shortcut's descriptor
                // using a temporary text field.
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
     * Runs the button's onClick first; when it yields a follow-up action, that action decides the
     * view. Otherwise onClicked runs on the selected row ids and any message it returns is shown.
     */
    private ScriptingActionView createScriptingActionViewForButtonEvent(WebSession session, ScriptingBase scriptingBase, ButtonAction buttonAction, ExecuteButtonActionTransferObject executeButtonActionTransferObject, String id, String properties) throws EvitaWebException{
        ScriptingActionView scriptingActionView = new ScriptingActionView();
        String[] rowIds = executeButtonActionTransferObject.getSelectedIds();
        String subSessionName = session.getSubSessionName();
        IBasicAction nextAction = buttonAction.onClick(new BasicActionData(executeButtonActionTransferObject, subSessionName));
        if (nextAction != null) {
            scriptingActionView = CubeHelper.getScriptingActionView(session, id, scriptingBase, nextAction, properties);

        } else {
            String scriptErrorMessage = buttonAction.onClicked(rowIds);
            if (scriptErrorMessage != null) {
                scriptingActionView.getMessageView().setMessage(scriptErrorMessage);
            }
        }
        return scriptingActionView;
    }

}
