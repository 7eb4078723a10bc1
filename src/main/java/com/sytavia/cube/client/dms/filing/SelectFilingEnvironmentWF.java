/*
 * Lets the user choose a workflow process definition, start step and filing environment, then
 * opens a filing tab for that choice in a tab panel. The constructor stores its inputs and calls
 * loadDialog at once, which uses the client cache to decide between closing, opening one
 * environment directly, or asking the server for a view. The server answer either fills the tree
 * with process definitions or opens its default environment without showing the dialog. A tree
 * click refills the list box and records the definition and start step ids, and onOK opens the
 * environment chosen in the list box. The selected ids and the server default environment id are
 * shared by the callback, the click handler and modifyListBox, and they end up in
 * Filing.getFilingTab.
 */
package com.sytavia.cube.client.dms.filing;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.SelectFilingDialogViewType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTreeAndListBox;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinitionNode;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class SelectFilingEnvironmentWF extends CubeDialogBoxWithTreeAndListBox {

    /**
     * Panel that receives the filing tab built in showFilingEnvironment.
     */
    private CubeTabPanel tp = null;
    
    /**
     * Set from the server defaults and overwritten by each process definition click; onOK does
     * nothing while it is null.
     */
    private String selectedProcessDefid = null;
    private String selectedStartStepId = null;
    
    /**
     * stores the tab which is calling the filing environment center dialog
     */
    private CubeTab sourceTab = null;
    
    /**
     * Passed unchanged to Filing.getFilingTab.
     */
    private CrossVector<String> predefinedDocIds = null;

    /**
     * Sent as the request action in getFilingEnvironmentViewRequest and passed on to the filing
     * tab.
     */
    private int type = 1;

    /**
     * Server default environment; modifyListBox prefers it over a definition's own preselected
     * filing.
     */
    private String defaultFilingEnvironmentId = null;
    
    @Override
    public Image getTreeImage(final TreeNode node) {
       return getProcessDefinitionSelectionImages(node);
    }
    
    /**
     * Provides a method to get the correct icons for a process definition
     * selection window.
     * 
     * @param node the node to find out in.
     * @return the image prototype already converted to image.
     */
    public static Image getProcessDefinitionSelectionImages(final TreeNode node) {
        Images images = MainEntryPoint.get().getImages();
        
        // Image id 1 gets the process model icon and ids 2 and 3 get the start activity icon, each
        // tagged with a resource id of prefix plus node text, so a node titled "Invoice" gets
        // PROCESSDEF_TREE_PREFIX() followed by "Invoice"; any other id gets the generic icon with
        // no resource id.
        switch (node.getNodeImageId()) {
        case 1 : {
            final AbstractImagePrototype aip = images.processModel();
            aip.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().PROCESSDEF_TREE_PREFIX() + node.getNodeText());
            return aip.createImageBackground();
        }
        case 2 : 
        case 3 : {
            final AbstractImagePrototype aip = images.selectStartActivity();
            aip.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().STARTSTEP_TREE_PREFIX() + node.getNodeText());
            return aip.createImageBackground();
        }
        default : return images.selectProcessDef().createImageBackground();
        }
    }

    
    /**
     * Uses the main workspace's tab panel as the target for the opened filing tab.
     */
    public SelectFilingEnvironmentWF(int type, CrossVector<String> predefinedDocIds, CubeTab sourceTab) {
        this(type, predefinedDocIds, sourceTab, MainEntryPoint.get().getTabbedWorkSpace());
    }
    
    public SelectFilingEnvironmentWF(int type, CrossVector<String> predefinedDocIds, CubeTab sourceTab, CubeTabPanel pTab){
        super();
        
        tp = pTab;
        this.predefinedDocIds = predefinedDocIds;
        this.sourceTab = sourceTab;
        this.type = type;
        GUIResourceIDHelper.setControlId(listBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SELECT_FILING_ENV(), GUIResourceIDHelper.ControlType.ListBox);
        // Runs last because loadDialog may open a filing tab immediately, which needs tp,
        // sourceTab, type and predefinedDocIds already set.
        loadDialog();
        
    }
    
    private void loadDialog(){
        // The wait overlay is hidden on the zero-count path, in showFilingEnvironment, and on a
        // null or suppressed server result. If the cache has no environments, it is hidden as
        // well.
        MainEntryPoint.showPleaseWait(0);
        ClientCache cache = MainEntryPoint.get().getCache();
        FilingEnvironmentObject[] filingEnvironments = cache.getFilingEnvironments();
        if (filingEnvironments != null) {
            int fwfCount = cache.getNumberOfFilingEnvironmentWithWorkFlow();
            // The cache count, not the array length, decides the branch.
            if (fwfCount == 0) {
                // no filing environment includes workflows, so there is nothing to offer.
                MainEntryPoint.hidePleaseWait();
                hide();
                return;
            }
            
            else if (fwfCount == 1) {
                // if only one environment includes a workflow we use it by default.
                for (int i = 0; i < filingEnvironments.length; i++) {
                    FilingEnvironmentObject fe = filingEnvironments[i];
                    String filingenvid = fe.getId();
                    if (fe.hasProcessDefinitions()) {
                        showFilingEnvironment(filingenvid);
                    }
                }
            }
            else {
                setCaption(Intl.getIntl().TXT_TITLE_SELECT_PROCESS_DEF());
                setCaptionListBox(Intl.getIntl().TXT_FILING_ENVIRONMENT() + ":");

                // Asynchronous, so the dialog is laid out only in the callback, after the
                // constructor has returned.
                Settings.getCommonService().getSelectFilingEnvironmentDialogView(getFilingEnvironmentViewRequest(), MainEntryPoint.get().getCache().getSubSessionName(), 
                        new AsyncCallback<SelectFilingEnvironmentViewResponse>() {

                            @Override
                            public void onSuccess(SelectFilingEnvironmentViewResponse result) {
                                if (result == null) {
                                    PleaseWaitOverlay.hidePleaseWait();
                                    ExceptionDialog.showError(Intl.getIntl().TXT_INVALID_WF_OPERATION());
                                    return;
                                }
                                // Stored before branching because both the dialog path and the
                                // direct-open path use these defaults.
                                selectedProcessDefid = result.getDefaultProcessId();
                                defaultFilingEnvironmentId = result.getDefaultFilingEnvironmentId();
                                selectedStartStepId = result.getDefaultStartStepId();

                                MainEntryPoint.logError(LogLevel.DEBUG,
                                        "Filing environment selection call for WF executed. ShowDialog=" + result.ifShowDialog() +
                                                ", default filingenvId=[" + defaultFilingEnvironmentId + "], default process definition id=[" +
                                                selectedProcessDefid + "]", null);

                                if (result.ifShowDialog()) {
                                    center();
                                    // The node list must be set before init builds the tree from
                                    // it.
                                    tree.setTreeNodeList(result.getProcessDefinitions());
                                    tree.init();
                                    finishDialogLayout();

                                    // Selects the server's default definition when one is given,
                                    // otherwise the first tree item.
                                    if (null != selectedProcessDefid && !"".equals(selectedProcessDefid))
                                        selectTreeItemByNodeId(selectedProcessDefid);
                                    else
                                        selectFirstTreeItem();
                                } else {
                                    // showing filing environment
                                    showFilingEnvironment(defaultFilingEnvironmentId);
                                    
                                    PleaseWaitOverlay.hidePleaseWait();
                                    MainEntryPoint.logError(LogLevel.DEBUG,
                                            "Filing environment selection dialog supressed using scripting.", null);
                                }
                            }

                            @Override
                            public void onFailure(Throwable caught) {
                                MainEntryPoint.showException(caught);
                            }
                        });


                }
            } else {
                MainEntryPoint.hidePleaseWait();
                hide();
            }

    }

    @Override
    protected void onTreeItemLeftClick(TreeNode node) {
        // Clicks on other node types leave the list box and the stored ids unchanged.
        if (node instanceof ProcessDefinitionNode) {
            ProcessDefinitionNode pdef = (ProcessDefinitionNode)node;
            modifyListBox(pdef);
            selectedStartStepId = pdef.getProcessStepId();
            selectedProcessDefid = pdef.getProcessDefinitionId();
        }
    }

    /**
     * Rebuilds the list box from the definition's filings, and with an empty list it is only
     * cleared. Matching the default environment locks the selection, while a match on the
     * preselected filing can still be overridden later: with filings A, B, C, default C and
     * preselected A, index 0 is selected and then index 2 wins; with default B and preselected C,
     * index 1 is selected and C is ignored.
     */
    private void modifyListBox(final ProcessDefinitionNode pdef) {
        // List is requested to shown -> so we have to set it.
        boolean falseRTEspecialSetDefault = false;

        if (pdef != null) {
            List<BaseObject> filingenvironments = pdef.getFilings();
            listBox.clear();

            for (int i = 0; i < filingenvironments.size(); i++) {
                BaseObject element = filingenvironments.get(i);
                String envid = element.getId();
                String envdisplayname = element.getName();

                listBox.addItem(envdisplayname, envid);
                if (!falseRTEspecialSetDefault && defaultFilingEnvironmentId != null && !"".equals(defaultFilingEnvironmentId) && element.equalsId(defaultFilingEnvironmentId)) {
                    listBox.setSelectedIndex(i);
                    falseRTEspecialSetDefault = true;
                } else if (!falseRTEspecialSetDefault && pdef.getPreSelectedFiling() != null && element.equalsId(pdef.getPreSelectedFiling().getId())) {
                    listBox.setSelectedIndex(i);
                }
            }
        }
    }
    
    @Override
    public void onOK() {
        // Opens whatever environment id the list box holds at the moment OK is pressed.
        if (selectedProcessDefid!=null){
            String filingenvironment = getListBoxValue();
            showFilingEnvironment(filingenvironment);
        }
    }

    private void showFilingEnvironment (FilingEnvironmentObject env)
    {
        // The dialog and the wait overlay are closed before the tab is built, so the new tab is
        // not covered by them.
        hide();
        MainEntryPoint.hidePleaseWait();
        CubeTab ft = Filing.getFilingTab(env, predefinedDocIds, selectedProcessDefid, selectedStartStepId, true, sourceTab, this.type);
        tp.add(ft);
    }
    
    private void showFilingEnvironment(String filingenvironmentid){
        // Builds a minimal environment object from the id alone; when this returns null, nothing
        // opens and the dialog stays as it is.
        FilingEnvironmentObject env = SelectFilingEnvironmentDMS.createDummyFilingEnvironment(filingenvironmentid, null);
        if (env != null) showFilingEnvironment(env);
    }

    public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
    {
        // Marks the request as the workflow variant of the selection view.
        SelectFilingEnvironmentViewRequest request = new SelectFilingEnvironmentViewRequest(SelectFilingDialogViewType.WF);
        request.setAction(type);
        return request;
    }
}
