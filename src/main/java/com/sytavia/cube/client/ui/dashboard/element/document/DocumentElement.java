/*
 * View side of the dashboard document element: it wraps a document viewer tab inside the element's
 * tab container. When the element reaches the available normal state, it opens a viewer tab for
 * the current objectId if none exists yet. If a tab already exists, it reloads the tab only when a
 * full refresh was asked for. Either way the base tab wrapper handling runs afterwards. The
 * objectId field is inherited; the presenter supplies the id through setObjectId before it
 * triggers this state change.
 */
package com.sytavia.cube.client.ui.dashboard.element.document;

import com.sytavia.cube.client.dashboard.definition.DocumentElementDefinition;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentsControler;
import com.sytavia.cubeHelper.client.CubeHandler;

public class DocumentElement extends TabWrapperElement<DocumentElementDefinition> implements DocumentElementPresenter.View
{
  public DocumentElement()
  {
    super(ElementType.DOCUMENT);
  }

  /**
   * Assumes the selected tab in the container is a DocumentViewerTab; any other tab type makes the
   * cast throw ClassCastException. The tab gets the new document first, and then the controller
   * refreshes the document state.
   */
  private void updateElementTab()
  {
    ((DocumentViewerTab) getTabContainer().getSelectedCubeTab()).refreshDocumentViewerTabWithNewDocument(objectId);
    updateDocumentState();
  }

  private void updateDocumentState()
  {
    // Uses the controller registered for the current objectId; the call takes no completion
    // handler, so nothing waits for it.
    DocumentsControler.getControler(objectId).updateDocumentState();
  }

  private void createAndShowElementTab()
  {
    final DocumentsControler controler = DocumentsControler.getControler(objectId);

    // The viewer tab is created inside the handler, so it is built only after the controller has
    // updated the document state it passes in, together with the search retention flag.
    controler.updateDocumentState(new CubeHandler()
    {
      @Override
      public void execute()
      {
        DocumentViewerTab.getDashboardDocumentViewerTab(getTabContainer(), objectId, controler.isSearchRetention(),
                controler.getDocumentState());
      }
    }, false);
  }

  @Override
  public void onStateChanged(final ElementState oldState, final ElementState newState,
                             final DocumentElementDefinition definition, final boolean fullRefreshRequested)
  {
    // Only available normal triggers tab work; other states go straight to the base call below.
    if (newState.getState() == ElementState.State.AVAILABLE_NORMAL)
    {
      if (hasTab())
      {
        // Refresh the document if requested
        if (fullRefreshRequested)
        {
          updateElementTab();
        }
      }
      else
      {
        createAndShowElementTab();
      }
    }

    // Runs after any tab creation or refresh has been started, not after it has finished, because
    // the creation path completes in an asynchronous handler.
    super.onStateChanged(oldState, newState, definition, fullRefreshRequested);
  }
}
