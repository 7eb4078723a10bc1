package com.sytavia.cube.server.common;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.blueline.security.IFilterRuleType;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.controls.TabbedControl;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRules;
import com.sytavia.cube.client.objects.actions.ControlDialogOpenScriptingAction;
import com.sytavia.cube.client.objects.actions.MultiValueSelectionBoxScriptingAction;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.actions.SelectorDialogScriptingAction;
import com.sytavia.cube.client.objects.actions.TreeScriptingAction;
import com.sytavia.cube.client.objects.controlscripting.MetadataControlScriptingObject;
import com.sytavia.cube.client.objects.controlscripting.SearchControlScriptingObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.collaboration.FilterRuleHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.controls.IControl;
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
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;
import com.sytavia.evITAWeb.scripting.control.ControlContainerScripting;
import com.sytavia.evITAWeb.scripting.control.ControlScripting;
import com.sytavia.evITAWeb.scripting.control.TabbedDlgScripting;
import com.sytavia.foldermanager.IFolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import org.apache.log4j.Logger;

/**
 * Service class implementing {link CommonService}.
 * 
 *
 */
public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService {

    private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);
    
    /**
     * Runs the server-side reaction to a changed control value on a mask. It stores the client
     * values, refreshes filters, runs the control's scripting and returns an object that tells the
     * client what to show. The scripting step is chosen by the scripting type, so the order of the
     * instanceof checks below matters wherever a scripting class implements more than one
     * interface.
     */
    private ScriptingActionObject executeControlValueChangedForMask(Mask mask, Control control, ScriptingActionObject scriptingActionObject, String webSessionId, ControlValueChangedHandler.ExecuteLevel executeLevel, WebSession webSession) throws EvitaWebException {
        IBasicAction action = null;
        ScriptingActionObject resultObject = new ScriptingActionObject();
        // Copies the client's values into a new table before storing them, so that later changes
        // to the mask cannot alter the map inside the request object.
        Hashtable<String, String> controlValues = new Hashtable<String, String>(scriptingActionObject.getMask().getControlValuesMap());
        //set values to the mask 
        mask.store(controlValues);

        IControl iControl = mask.getFieldById(control.getId());
        // If the id is not found on the mask, nothing runs and an empty ScriptingActionObject is
        // returned without a controls transfer object.
        if (iControl != null) {
            IControlScripting scripting = iControl.getScripting();
            boolean shouldScript = scripting != null;

            //Filter nur ausführen, wenn nicht vom Control abgebrochen und nicht nur Scripting verlangt.
            if (!(scriptingActionObject.isCancelFromControl()) && executeLevel != ControlValueChangedHandler.ExecuteLevel.SCRIPTING) {

                //Always refresh first control:
                List<String> refreshedControlsHtmlIds = Arrays.asList(new String[]{iControl.getHtmlId()});
                // Empty list the filter refresh fills with the ids of the controls it changed; its
                // contents are not used here.
                List<String> refreshedControlsIds = new ArrayList<String>();

                mask.refreshFilters(refreshedControlsHtmlIds, refreshedControlsIds);
                // FILTER level means filters only, so scripting is turned off even when the
                // control has scripting.
                if(executeLevel == ControlValueChangedHandler.ExecuteLevel.FILTER)
                {
                    shouldScript = false;
                }
            
            }


            // shouldScript true means scripting is not null, so the calls on scripting below
            // cannot fail on null.
            if (shouldScript) {
                IControlScriptingEvents events = scripting.getOnChangedEvents();
                ISearchTabPostControlScriptingEvents searchEvents = null;
                SearchControlScriptingObject controlScriptingObject = new SearchControlScriptingObject();
                // Both objects are built up front; each becomes the result only when its event
                // type matches below.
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
                    IClassificationSchemeControlScripting classificationScripting = (IClassificationSchemeControlScripting) scripting;
                    // Turns the dialog refresh off before the scripting runs; the scripting may
                    // turn it back on, and setChangeMask reads the final value.
                    scripting.setRefreshDialog(false);
                    action = getClassificationSchemeControlScriptingAction(scriptingActionObject, classificationScripting);
                } //DBRecordSelector Search:
                else if (scripting instanceof IDBRecordSelectorControlScripting) {
                    IDBRecordSelectorControlScripting dbScripting = (IDBRecordSelectorControlScripting) scripting;
                    // A ControlDialogOpenScriptingAction means the compact-mode selector is being
                    // opened; any other request object means the dialog was closed.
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
                // Search-selection dialogs hand the request object back unchanged as the result,
                // so the client gets back its own action data.
                if(scripting instanceof IBaseSearchSelectionControlScripting){
                    resultObject = scriptingActionObject;
                }
                else if (searchEvents != null) {
                    controlScriptingObject.setExecuteSearch(searchEvents.isExecuteSearch());
                    resultObject = controlScriptingObject;
                }
                // Metadata events take precedence over the search result chosen above, because
                // this assignment comes last.
                if(metadataEvents != null){
                    // The work basket is refreshed if either the main window or the opening work
                    // basket asks for a refresh.
                    boolean doWorkbasketRefresh = metadataEvents.getMainWindowRefreshEvent().isMainWindowToBeRefreshed();
                    if(!doWorkbasketRefresh){
                        doWorkbasketRefresh = metadataEvents.isOpeningWorkbasketToBeRefreshed();
                    }
                    metadataScriptingObject.setRefreshWorkBasket(doWorkbasketRefresh);
                    resultObject = metadataScriptingObject;
                }
                // Tab-close settings are copied onto whichever result object was chosen, so they
                // must be set after the choice above.
                if (events != null) {
                    resultObject.setCloseCurrentTab(events.isCloseCurrentTab());
                    resultObject.setMessageBeforeTabClose(events.getMessageBeforeTabClose());
                }

                // A scripting view is only built when the scripting returned an action; otherwise
                // the client gets no view.
                if (action != null) {
                    resultObject.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, webSessionId, mask.getScripting(), action, null));
                }

                // Reads the refresh flag after the scripting ran, so any change the scripting made
                // to it is what reaches the client.
                resultObject.setChangeMask(scripting.isRefreshDialog());
            }

            // Always sends the current state of all controls, since filters or scripting may have
            // changed them.
            resultObject.getMask().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(webSessionId, mask, false));
        }

        return resultObject;
    }

    /**
     * Returns null unless the request is a SelectorDialogScriptingAction with action type OK or
     * CANCEL.
     */
    private IBasicAction getSelectorDialogBasicAction(IBaseSearchSelectionControlScripting dialogScripting, ScriptingActionObject scriptingActionObject, WebSession webSession) throws EvitaWebException
    {
        IBasicAction action = null;
        if(scriptingActionObject instanceof SelectorDialogScriptingAction)
        {
            SelectorDialogScriptingAction selectorObject = (SelectorDialogScriptingAction) scriptingActionObject;
            SelectorDialogScriptingAction.ConfirmActionType actionType = selectorObject.getActionType();
            final Component targetComponent = webSession.getMaskById(selectorObject.getParentTabSession());
            // The parent tab may not be a dialog; in that case the scripting receives null for the
            // dialog.
            IDialog dialog = targetComponent instanceof IDialog ? (IDialog) targetComponent : null;
            
            if(actionType == SelectorDialogScriptingAction.ConfirmActionType.OK)
            {
                // OK passes a one-element list that holds only the selected id.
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
     * A cancel from the client takes precedence over any action type. Action types not handled
     * here give a null action.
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
            // EXTERN means the selection was confirmed outside the box, so it goes to onOKClick
            // rather than to select or deselect.
            if (actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.EXTERN) {
                action = scripting.onOKClick(mvsScriptingAction.getSelectedValues());
            } else {
                boolean select = actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.SELECT;
                boolean selectAll = actionType == MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.SELECTALL;

                if (select || selectAll) {
                    // The last argument tells the scripting whether this was a select-all rather
                    // than a single select; the deselect branch works the same way.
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

    private IBasicAction getCategoryTreeControlScriptingAction(ScriptingActionObject scriptingActionObject, Control control, ICategoryTreeControlScripting categoryTreeScripting) throws EvitaWebException {
        IBasicAction action = null;
        // Requests that are not TreeScriptingAction are treated as EXTERN, meaning an OK or cancel
        // from outside the tree, and their selected ids are null.
        TreeScriptingAction.TreeActionType actionType = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getActionType() : TreeScriptingAction.TreeActionType.EXTERN;
        List<String> selectedIds = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getSelectedNodeIds() : null;
        if (actionType == TreeScriptingAction.TreeActionType.EXTERN) {
            if (scriptingActionObject.isCancelFromControl()) {
                action = categoryTreeScripting.onCancelClick();
            } else {
                // Ids are only passed on when the client control is a CategoryTree; for any other
                // control OK receives null.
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
     * Follows the same EXTERN and cancel rules as the category tree, but also handles DOUBLECLICK
     * and always passes the selected ids to OK.
     */
    private IBasicAction getClassificationSchemeControlScriptingAction(ScriptingActionObject scriptingActionObject, IClassificationSchemeControlScripting classificationScripting) throws EvitaWebException {
            IBasicAction action = null;
            
            TreeScriptingAction.TreeActionType actionType = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getActionType() : TreeScriptingAction.TreeActionType.EXTERN;
            List<String> selectedIds = scriptingActionObject instanceof TreeScriptingAction ? ((TreeScriptingAction) scriptingActionObject).getSelectedNodeIds() : null;
            if (actionType == TreeScriptingAction.TreeActionType.EXTERN) {
                if (scriptingActionObject.isCancelFromControl()) {
                	action = classificationScripting.onCancelClick();
                } else {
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
     * Copies the container text from the client control before the scripting runs, so the
     * scripting reads the current text. The event is a tree selection when the container has a
     * tree, and a row double click when it has a document list instead; with neither, the result
     * is null.
     */
    private IBasicAction getControlContainerScriptingAction(Control control, IControl iControl, ControlContainerScripting controlContainerScripting) throws EvitaWebException {
        IBasicAction action = null;
        if (controlContainerScripting.getSourceControl() instanceof ControlContainer) {
            ControlContainer currentControlContainer = (ControlContainer) controlContainerScripting.getSourceControl();
            if (control instanceof com.sytavia.cube.client.controls.ControlContainer && iControl instanceof IControlContainer) {
                com.sytavia.cube.client.controls.ControlContainer cubeControlContainer = (com.sytavia.cube.client.controls.ControlContainer) control;
                ((IControlContainer) iControl).setText(cubeControlContainer.getText());
            }
            if (currentControlContainer.getTree() != null) {
                action = controlContainerScripting.onTreeItemSelection();
            } else if (currentControlContainer.getDocumentList() != null) {
                action = controlContainerScripting.onResultListRowDoubleClick();
            }
        }
        return action; 
    }

    /**
     * Returns an empty result when the user lacks the right checked here. Runtime failures are
     * logged and turned into an RPC exception.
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
     * A cancel calls onCancelClick. Otherwise OK is called even when the control is not a
     * DBRecordSelector; in that case both arguments are null.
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
                
                // Selected rows are looked up from the server-side HTML selector using the values
                // the client sent.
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
     * Builds one transfer object per grid element, keyed by information object id, so a repeated
     * id keeps only the last one. Objects that are neither task nor document are stored as empty
     * transfer objects.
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
                    // Tasks need a TaskState subclass, so the default object is replaced before it
                    // is filled.
                    transferObject = new TaskState();
                    InformationObjectHelper.fillTaskTransferObject(webSession, (TaskState) transferObject, (ITask) object, size,
                            IBasicConfiguration.Context.TASK);
                } else if (object instanceof IDocument) {
                    // Folders and directories are documents too, so they are checked before the
                    // plain document branch.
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
            // Returns null only if the exception call above comes back without throwing.
            return null;
        }

        return documentTransferObjects;
    }
    
    /**
     * Maps the tab index sent by the client to the server-side tab object. The lookup needs both a
     * client TabbedControl and a server TabbedDlgScripting whose source is an ITabbedDlgControl;
     * if any of these is missing, the tab scripting is still called, with a null tab.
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
                    // Counts only visible tabs, so the client index is a position among visible
                    // tabs. Example: tabs A (visible), B (hidden), C (visible) with selectedIndex
                    // 1 give visibleTabIndex 0, 0, 1 and select C, not B.
                    int visibleTabIndex = -1;
                    Iterator iterator = currentControl.getTabs().iterator();
                    while (iterator.hasNext()) {
                        ITabbedDlgControl.ITabbedDlgTab currentTab = (ITabbedDlgControl.ITabbedDlgTab) iterator.next();
                        if (currentTab.isTabVisible()) {
                            visibleTabIndex++;
                        }
                        // The check runs after every tab, hidden or not, so it only matches once
                        // the counter reaches the wanted visible position. If no position matches,
                        // selectedTab stays null and onTabSelected receives null.
                        if (selectedIndex == visibleTabIndex) {
                            selectedTab = currentTab;
                            break;
                        }
                    }
                }
            }
        }
        return tabbedDlgScripting.onTabSelected(selectedTab);
    }
    
    /**
     * Resolves the session from the current request and checks that it is valid before any service
     * work is done.
     */
    private WebSession getWebSession(String sessionId) throws RPCException {
        WebSession webSession = WebSession.getWebSession(getThreadLocalRequest(), sessionId);
        WebSession.checkWebSessionValidity(webSession, false);
        return webSession;
    }
}
