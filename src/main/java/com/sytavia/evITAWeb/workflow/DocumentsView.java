/*
 * Holds two configurable class names for a documents view, both empty until set, and exposes them
 * through the IDocumentsView getters.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.evITAWeb.api.workflow.workitem.document.IDocumentsView;

public class DocumentsView implements IDocumentsView {

  private String listClassName = "";
  private String toolbarClassName = "";

  @Override
  public String getListClassName() {
    return listClassName;
  }

  @Override
  public String getToolbarClassName() {
    return toolbarClassName;
  }

  public void setListClassName(final String listClassName) {
    this.listClassName = listClassName;
  }

  public void setToolbarClassName(final String toolbarClassName) {
    this.toolbarClassName = toolbarClassName;
  }
}
