/*
 * Shows a task's metadata in a tab, either as a mask rendered from the metadata's controls
 * transfer object or, when the metadata has a non-empty external URL, as an iframe. The
 * constructor only stores its inputs; init builds one of the two widgets and must run before any
 * method that uses the mask. refreshMetadataFromServer asks the BPM service for fresh metadata and
 * hands it to refreshMetadata, which copies only the controls into the mask, while the iframe mode
 * ignores new server data. isDirty asks whichever widget exists, and destroy clears all references
 * together with the parent link.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;

/**
 * Metadata tab of a task.
 * Shows the metadata either as a mask or as an external page in an iframe
 */
public class TaskMetadataTab extends CubeTab implements HasMaskRenderer
{   
    /**
     * Exists only in mask mode after init; it stays null in iframe mode.
     */
    private MaskRenderer mask;    
    private TaskMetadata metadata = null;
    private String maskTabSession;    
    
    /**
     * Exists only in iframe mode after init.
     */
    protected CustomIFrame externalMetadataIFrame;

    private TaskTab parentTaskTab = null;

    /**
     * Constructor
     * 
     * @param metadata
     * @param parentTaskTab
     * @param maskTabSession
     */
    public TaskMetadataTab(TaskMetadata metadata, TaskTab parentTaskTab, String maskTabSession)
    {
        this.metadata = metadata;
        this.maskTabSession = maskTabSession;
        
        this.parentTaskTab = parentTaskTab;
    }

    /**
     * Tab Information
     */
    @Override
    public CubeTabInfo getTabInfo()
    {
        return null;
    }

    /**
     * Initialise the tab. Either renders the mask (default) or an iframe with the external website
     */
    public void init()
    {     
        if(isExternalMetadata())
        {
            String externalURl = this.metadata.getExternalURL();
            
            StringBuilder externalURLParameters = new StringBuilder(externalURl);
            // Makes sure the URL ends with "&", so "page?a=1" becomes "page?a=1&" while
            // "page?a=1&" stays unchanged.
            if(!externalURl.endsWith("&"))
            {
                externalURLParameters.append("&");
            }                        
            
            // The iframe is tied to the parent task tab's session name, not this tab's.
            this.externalMetadataIFrame = new CustomIFrame(externalURLParameters.toString(), this.parentTaskTab.getTabSessionName());
            
            CubeBoxPanel boxPanel = new CubeBoxPanel(this.externalMetadataIFrame);
            boxPanel.setScrolling(false);
            setWidget(boxPanel);
            this.setSize("100%", "100%");
        }
        else
        {
            // The mask renderer receives the tab session given to the constructor and a whitespace
            // configuration of (true, false).
            this.mask = new MaskRenderer(this.metadata.getControlsTransferObject(), maskTabSession, true,  new WhiteSpaceConfiguration(true, false))
            {
                @Override
                protected void selectMaskRenderer()
                {
                    // Selecting the mask renderer also brings the parent's overview tab to the
                    // front, if there is one.
                    super.selectMaskRenderer();
                    if (parentTaskTab != null)
                    {
                        CubeTab overviewTab = parentTaskTab.getTaskOverviewTab();
                        if (overviewTab != null)
                        {
                            overviewTab.select();
                        }
                    }
                }
            };
            this.mask.setScriptActionHandler(new MaskScriptingActionHandler()
            {
                @Override
                public void closeTab()
                {
                    // A closeTab from the mask scripts closes the whole task tab.
                    parentTaskTab.closeMe();
                }
            });
            setWidget(this.mask);
        }
    }
    
    /**
     * Update metadata object on a successful save action
     * 
     * @param metadata
     */
    public void updateMetadataOnSaveAction(TaskMetadata metadata)
    {
        // Replaces the stored metadata, then hands its controls to the mask; the mask exists only
        // in mask mode after init.
        this.metadata = metadata;
        this.mask.updateOnSaveAction(this.metadata.getControlsTransferObject());   
    }
    
    /**
     * Reloads the metadata from the server
     */
    public void refreshMetadataFromServer(TaskClientObject clientObject)
    {        
        MainEntryPoint.showPleaseWait(0);

        // The sub-session name is derived from this tab's session name; the mask session is passed
        // so the server can build the matching controls.
        Settings.getBpmService().updateTaskMetadata(clientObject, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), maskTabSession, new CubeAsyncCallback<TaskMetadata>()
        {                    
            @Override
            public void onSuccess(TaskMetadata result)
            {   
                // The wait indicator is hidden in onSuccess, after the mask has been updated.
                refreshMetadata(result);
                MainEntryPoint.hidePleaseWait();      
            }          
        });
    }
    
    /**
     * Refreshes the meta data with the new meta data object from the server
     * 
     * @param metadataFromServer
     */
    public void refreshMetadata(TaskMetadata metadataFromServer)
    {
        // In iframe mode the server metadata is ignored.
        if (!isExternalMetadata())
        {
            // Only the controls transfer object is copied into the existing metadata; its other
            // fields, such as the external URL, stay as they are.
            this.metadata.setControlsTransferObject(metadataFromServer.getControlsTransferObject());   
            this.mask.update(this.metadata.getControlsTransferObject(), null);
        }
    }

    /**
     * Is the metadata tab dirty?
     */
    public boolean isDirty()
    {
        // The mask is asked first; when neither widget exists, for example before init, the tab is
        // not dirty.
        if (this.mask != null)
        {
            return this.mask.isDirty();
        }
        else if(this.externalMetadataIFrame != null)
        {
            return this.externalMetadataIFrame.isDirty();
        }
        else{
            return false;
        }
    }
    
    /**
     * Is this metadata an iframe
     * 
     * @return
     */
    public boolean isExternalMetadata()
    {
        // A null or empty external URL means mask mode.
        return this.metadata.getExternalURL() != null && !this.metadata.getExternalURL().isEmpty();
    }
    

    /**
     * Mask renderer
     */
    @Override
    public MaskRenderer getMaskRenderer()
    {
        return this.mask;
    }

    /**
     * Metadata object
     * 
     * @return
     */
    public TaskMetadata getMetadata()
    {
        return this.metadata;
    }

    /**
     * Get external Metadata Iframe, if present
     * 
     * @return
     */
    public CustomIFrame getExternalMetadataIFrame()
    {
        return this.externalMetadataIFrame;
    }
    
    /**
     * Destroy the tab
     */
    @Override
    public void destroy()
    {
        // Remove references
        MemoryCleaner.clearReferences(this.mask);       
        
        // The mask's references are cleared before the field is dropped; the parent link is
        // cleared before the superclass cleanup runs.
        this.mask = null;       
        this.metadata = null;
        
        this.externalMetadataIFrame = null;
        
        this.parentTaskTab = null;
        super.destroy();
    }

   
}
