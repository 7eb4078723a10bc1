/*
 * Describes a work item view as a dialog sized 700 by 500 on construction, plus three scripting
 * class names that start empty and pass through plain getter and setter pairs with no checking.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.IWorkItemView;
import com.sytavia.evITAWeb.workflow.dialogs.DilaogView;

public class WorkItemView extends DilaogView implements IWorkItemView
{
    private String documentScriptingClassName = "";
    private String metadataScriptingClassName = "";
    private String toolbarScriptingClassName = "";

    public WorkItemView()
    {
        // The inherited size setters declare EvitaWebException, which a constructor must handle,
        // so it is caught and ignored.
        try
        {
            setWidth(700);
            setHeight(500);
        }
        catch (EvitaWebException e)
        {}
    }

    public String getDocumentScriptingClassName() {
        return this.documentScriptingClassName; }

    public String getMetaDataScriptingClassName() {
        return this.metadataScriptingClassName; }

    public String getWorkItemToolbarScriptingClassName() {
        return this.toolbarScriptingClassName; }

    public void setDocumentScriptingClassName(String documentScriptingClassName) {
        this.documentScriptingClassName = documentScriptingClassName; }

    public void setMetaDataScriptingClassName(String metadataScriptingClassName) {
        this.metadataScriptingClassName = metadataScriptingClassName; }

    public void setWorkItemToolbarScriptingClassName(String toolbarScriptingClassName) {
        this.toolbarScriptingClassName = toolbarScriptingClassName;
    }
}
