/*
 * Search mask that loads a workflow query class by id and picks one of its query dialogs to drive
 * the form. initialize looks up the class through documentServer and isession and chooses a
 * dialog, either by the GUID given to setDlgId or else by dialog type. It then adds the dialog's
 * components, adjusts date controls, sets the date range and hit limit from the dialog, and
 * configures the form to post to the search action page. initializeWFQueryClass does a similar
 * setup for a query class passed in directly. The chosen dialog is kept in queryDialog, where
 * later calls read it.
 */
package com.sytavia.evITAWeb.components.workflow.search;

import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemQueryDlg;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.ISearchDlg;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;

import java.util.Date;
import java.util.Vector;

public class SearchComponent extends Mask implements ISearchDlg {

    /**
     * Dialog type names matched against getType() when no dialog has been selected by GUID.
     */
    public final static String EV_ITA_WEB_QUERY = "evITAWeb-Query";
    public final static String WEB_CUBE_QUERY = "webCube-Query";
    public final static String DEFAULT = "default";
    
    protected IWFQueryClass queryClass;
    protected IWFWorkflowItemQueryDlg queryDialog;
    /**
     * Optional dialog GUID; it takes effect only if setDlgId is called before initialize.
     */
    protected String queryDialogId = null;

    /**
     * constructor
     *
     * @param webSession
     */
    public SearchComponent(WebSession webSession) {
        setWebSession(webSession);
    }

    /**
     * Max hits and hit limit are the same value, and both accessor pairs delegate to the hit
     * limit.
     */
    public int getMaxHits() {
        return getHitLimit();
    }

    public IWFQueryClass getQueryClass() {
        return queryClass;
    }

    public IWFWorkflowItemQueryDlg getQueryDialog() {
        return queryDialog;
    }

    /**
     * initialized the dialog
     *
     * @return
     * @throws EvitaWebException
     */
    @Override
    public boolean initialize() throws EvitaWebException {
    	
    	// Without a document server and a session nothing is loaded, and the method still returns
    	// true.
    	if (documentServer != null  && isession!= null) {
    	
        try {
            queryClass = documentServer.getWFQueryClass(id, isession);
            if (queryClass != null) {
                setName(queryClass.getName());
                setDisplayName(queryClass.getDisplayString(isession));
                // A dialog whose GUID equals queryDialogId is taken outright.
                if (queryDialogId != null) {
                    IWFWorkflowItemQueryDlg[] queryDlgs = queryClass.getWFWorkflowItemQueryDlgs();
                    for (int i = 0; i < queryDlgs.length; i++) {
                        IWFWorkflowItemQueryDlg wfWorkflowItemQueryDlg = queryDlgs[i];
                        if(wfWorkflowItemQueryDlg.getGUID().equals(queryDialogId)){
                            queryDialog = wfWorkflowItemQueryDlg;
                            break;
                        }
                    }
                }
                // This fallback scan runs only when no dialog has been chosen yet, including one
                // left over from an earlier call. A default dialog is remembered but the scan goes
                // on, while a webCube-Query or evITAWeb-Query dialog ends it. For types [default,
                // webCube-Query] the second dialog is chosen; for [default, default] the last
                // default is chosen.
                if (queryDialog == null) {
                    IWFWorkflowItemQueryDlg[] queryDlgs = queryClass.getWFWorkflowItemQueryDlgs();
                    for (int i = 0; i < queryDlgs.length; i++) {
                        IWFWorkflowItemQueryDlg wfWorkflowItemQueryDlg = queryDlgs[i];
                        if(wfWorkflowItemQueryDlg.getType().equals(DEFAULT)){
                            queryDialog = wfWorkflowItemQueryDlg;
                         }
                        if(wfWorkflowItemQueryDlg.getType().equals(WEB_CUBE_QUERY)){
                            queryDialog = wfWorkflowItemQueryDlg;
                            break;
                         }
                        if(wfWorkflowItemQueryDlg.getType().equals(EV_ITA_WEB_QUERY)){
                            queryDialog = wfWorkflowItemQueryDlg;
                            break;
                         }
                    }
                }            
                
                
            }
            if (queryDialog!= null){
                addBluelineComponents(queryDialog);
                setWildCardSearch(queryDialog.isPartialMatching());
                setStartRangeOpen(queryDialog.isStartRangeOpen());
                setEndRangeOpen(queryDialog.isEndRangeOpen());              
            }
         
            // Controls must exist before the range and limits are applied, so control setup comes
            // right after the dialog's components are added.
            initiliazeWFControlAttributes();

            // The default range runs from the dialog's start date to now.
            // setSearchRangeFromRequestParameters runs afterwards, so whatever it sets is applied
            // over these defaults.
            setDateFrom(queryDialog.getStartDate());
            setDateTo(new Date());
            
            setSearchRangeFromRequestParameters();
            
            setHitLimit(queryDialog.getHitLimit());            

            if (requestData != null) {
                // A formaction parameter equal to "reset" resets the mask before the form is
                // configured.
                if (EvitaWebHelper.getValueWithoutNull(requestData.getParameter("formaction")).compareTo("reset") == 0) {
                    reset();
                }

                configuration.setShowForm(true);
                configuration.setAction(requestData.getContextPath() + "/search/SearchAction.jsp");
                configuration.setTarget("wfworkspace");  

                // The hidden fields carry the template id from the HTTP session and the current
                // and previous sub-session names into the posted form, while formaction is sent
                // empty.
                HTMLHelper.Parameters[] parameterArray = new HTMLHelper.Parameters[4];
                parameterArray[0] = new HTMLHelper.Parameters("templateId", (String) getHttpSession().getAttribute("TemplateId"));
                parameterArray[1] = new HTMLHelper.Parameters("subsession", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("subsession")));
                parameterArray[2] = new HTMLHelper.Parameters("oldsubsession", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("oldsubsession")));
                parameterArray[3] = new HTMLHelper.Parameters("formaction", "");
                configuration.setHiddenVariables(parameterArray);

            }
        } catch (Exception e) {
            // Any failure during loading is logged and swallowed, so callers still get true.
            LOG.error("", e);
        }
        
        }

        return true;
    }

    public void setDlgId(String queryDlgId) {
        this.queryDialogId = queryDlgId;
    }

    public void setMaxHits(int maxHits) {
        setHitLimit(maxHits);
    }

    /**
     * initialize the date controls, depending on if the attribute is a datum
     *
     * @throws Exception
     */
    private void initiliazeWFControlAttributes() throws Exception {
        // Controls are built from the dialog's components only once, guarded by bInitControls.
        if (!bInitControls) {
            createEvitaWebControlsFromBlueLineControls();
        }

        IWFDescriptorDefinitions dds = doxisServer.getWorkFlowSession().getDescriptorDefinitions();

        // The double cast only changes the generic type of the fields vector so it can be iterated
        // as controls.
        Vector<Control> fields = (Vector<Control>) (Vector) getFields();
        for (Control ctrl : fields) {
            String descriptorGUID = ctrl.getDescriptorId();
            // Controls without a descriptor id, or with an unknown descriptor definition, keep
            // their current settings.
            if (descriptorGUID == null || "".equals(descriptorGUID)) {
                continue;
            }

            IWFDescriptorDefinition descDef = dds.getItemByGUIDWF(descriptorGUID);
            if (descDef == null) {
                continue;
            }
            if (ctrl instanceof com.sytavia.evITAWeb.htmlControls.Date) {
                com.sytavia.evITAWeb.htmlControls.Date dateCtrl = (com.sytavia.evITAWeb.htmlControls.Date) ctrl;
                // A date control shows the time when the descriptor's value type is 9 or its
                // descriptor type is 8; either test alone is enough.
                if (descDef.getValueType() == 9) {
                    dateCtrl.setShowTime(true);
                }
                if (8 == descDef.getDescriptorType()) {
                    dateCtrl.setShowTime(true);
                }
            }
        }
    }

    /**
     * initializes the search from the given query class
     *
     * @param queryClass
     */
    protected void initializeWFQueryClass(IWFQueryClass queryClass) throws Throwable {
        // The query class is stored even when no document server or session is available, but
        // dialogs are loaded only when both exist.
        this.queryClass = queryClass;
        
        if (documentServer != null  && isession!= null) {

        IWFWorkflowItemQueryDlg defaultQueryDialog = null;
        IWFWorkflowItemQueryDlg evITAWebQueryDialog = null;

        try {
            if (queryClass != null) {
                IWFWorkflowItemQueryDlg[] queryDlgs = queryClass.getWFWorkflowItemQueryDlgs();
                for (int i = 0; i < queryDlgs.length; i++) {
                    IWFWorkflowItemQueryDlg wfWorkflowItemQueryDlg = queryDlgs[i];
                    // Here only evITAWeb-Query is preferred over default, and webCube-Query
                    // dialogs are never selected. An evITAWeb-Query dialog stops the scan, and
                    // among default dialogs the last one seen is kept.
                    if (wfWorkflowItemQueryDlg.getType().equals(DEFAULT)) {
                        defaultQueryDialog = wfWorkflowItemQueryDlg;
                    }
                    if (wfWorkflowItemQueryDlg.getType().equals(EV_ITA_WEB_QUERY)) {
                        evITAWebQueryDialog = wfWorkflowItemQueryDlg;
                        break;
                    }
                }
            }

            // If neither type is found, queryDialog keeps whatever value it already had.
            if (evITAWebQueryDialog != null) {
                queryDialog = evITAWebQueryDialog;
            }else if (defaultQueryDialog != null) {
                queryDialog = defaultQueryDialog;
            }

            if (queryDialog != null) {
                setWildCardSearch(queryDialog.isPartialMatching());
                addBluelineComponents(queryDialog);
            }

            initiliazeWFControlAttributes();

           setDateFrom(queryDialog.getStartDate());
            setDateTo(new Date());
            
            setHitLimit(queryDialog.getHitLimit()); 

        } catch (BpmLineException e) {
            // Only BpmLineException is caught, and it is logged at debug level; any other failure
            // propagates to the caller.
            LOG.debug("", e);
        }
        }
    }
}
