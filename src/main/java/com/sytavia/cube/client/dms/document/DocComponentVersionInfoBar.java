/*
 * Shows a message above a document when the opened version is not the current or the latest
 * version, with buttons that switch the DocComponent to either one. checkForVersionMessage reads
 * the three ids from a DocumentState and inserts the message box at the top of the component's
 * main panel. It then picks the text and buttons from those ids and two global properties, and
 * resizes the panel. clear detaches the box again, and the close button calls clear.
 */
package com.sytavia.cube.client.dms.document;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.dms.objects.DocumentState;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Information bar of a Cube Document.
 */
public class DocComponentVersionInfoBar
{
  private DocComponent docComponent;
  /**
   * One box serves the bar's whole life; it is attached and detached rather than rebuilt.
   */
  private InlineMessageBox messagePanel = new InlineMessageBox();

  public DocComponentVersionInfoBar(DocComponent docComponent)
  {
    this.docComponent = docComponent;
  }

  public void checkForVersionMessage(DocumentState documentState)
  {
    final String currentVersionDocId = documentState.getDocumentIdForCurrentVersion();
    final String latestVersionDocId = documentState.getDocumentIdForLatestVersion();
    final String openedDocId = documentState.getDocumentId();

    // With either version id empty, nothing is inserted, and a box left from an earlier call stays
    // as it was.
    if ("".equals(latestVersionDocId) || "".equals(currentVersionDocId))
    {
      return;
    }

    // The box is inserted before the decision below. The path that finds nothing to show removes
    // it again through clear.
    docComponent.mainPanel.insert(messagePanel, 0);

    final SmallButton currentBtn = new SmallButton();
    currentBtn.setText(Intl.getIntl().BTN_CURRENT_VERSION());
    currentBtn.setClickHandler(e -> docComponent.changeDocument(currentVersionDocId));

    final SmallButton latestBtn = new SmallButton();
    latestBtn.setText(Intl.getIntl().BTN_LATEST_VERSION());
    latestBtn.setClickHandler(e -> docComponent.changeDocument(latestVersionDocId));

    // Both prompts default to on. They stay on when there is no cache, or when a property is
    // missing or empty.
    boolean promptForCurrentVersion = true;
    boolean promptForLatestVersion = true;
    ClientCache cache = MainEntryPoint.get().getCache();
    if (cache != null)
    {
      String _promptForCurrentVersion = cache.getGlobalProperties().get("promptForCurrentVersion");
      String _promptForLatestVersion = cache.getGlobalProperties().get("promptForLatestVersion");

      if (_promptForCurrentVersion != null && !"".equals(_promptForCurrentVersion))
      {
        // Only "0" or "false" in any letter case turns a prompt off; a value such as "no" keeps it
        // on.
        if ("0".equals(_promptForCurrentVersion) || "false".equalsIgnoreCase(_promptForCurrentVersion))
        {
          promptForCurrentVersion = false;
        }
      }
      if (_promptForLatestVersion != null && !"".equals(_promptForLatestVersion))
      {
        if ("0".equals(_promptForLatestVersion) || "false".equalsIgnoreCase(_promptForLatestVersion))
        {
          promptForLatestVersion = false;
        }
      }
    }

    final SmallButton closeBtn = new SmallButton(HelperImages.getImages().closeImageSmart());
    closeBtn.setTitle(Intl.getIntl().TXT_HIDE_MESSAGES());
    closeBtn.addStyleName("close");
    closeBtn.setClickHandler(e -> clear());

    // The else branch needs a non-empty opened id, both prompts on, and an opened id that differs
    // from both version ids. Example: opened A, current B and latest C give both buttons. Opened C
    // with current B falls in here and shows the current-version message.
    if ("".equals(openedDocId) || !promptForCurrentVersion || !promptForLatestVersion
        || "".equals(latestVersionDocId) || openedDocId.equals(latestVersionDocId) // open document is latest version
        || "".equals(currentVersionDocId) || openedDocId.equals(currentVersionDocId)) // open document is current version
    {
      // The latest version is checked first: opened B, current B and latest C show only the
      // new-version message with the latest button.
      if (promptForLatestVersion && !"".equals(openedDocId) && !"".equals(latestVersionDocId) && !openedDocId.equals(latestVersionDocId))
      {
        messagePanel.render(Intl.getIntl().TXT_DOC_NEW_VERSION(), latestBtn, closeBtn);
      }
      else if (promptForCurrentVersion && !"".equals(openedDocId) && !"".equals(currentVersionDocId) && !openedDocId.equals(currentVersionDocId))
      {
        messagePanel.render(Intl.getIntl().TXT_DOC_CURRENT_VERSION(), currentBtn, closeBtn);
      }
      else
      {
        // There is nothing to show, so the box inserted above is detached and the panel is not
        // resized.
        clear();
        return;
      }
    }
    else
    {
      messagePanel.render(Intl.getIntl().TXT_DOC_NEW_CURRENT_VERSION(), currentBtn, latestBtn, closeBtn);
    }
    docComponent.mainPanel.resize();
  }

  /**
   * Guarding on attachment lets the close button and repeated calls run clear without removing a
   * widget that is not in the panel.
   */
  public void clear()
  {
    if (messagePanel.isAttached())
    {
      docComponent.mainPanel.remove(messagePanel);
    }
  }
}
