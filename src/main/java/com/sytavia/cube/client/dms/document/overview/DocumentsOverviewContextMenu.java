/*
 * Context menu for the documents overview with a single element, which opens the settings dialog
 * for the DocComponent passed to the constructor.
 */
package com.sytavia.cube.client.dms.document.overview;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class DocumentsOverviewContextMenu extends ContextMenu {
  /**
   * to get all used images
   */
  private final Images images = MainEntryPoint.get().getImages();
  /**
   * The {@link DocComponent} of this context menu
   */
  private final DocComponent docComponent;
  /**
   * {@link ContextMenuElement} to open the document overview settings
   */
  private ContextMenuElement openSettingsDialog =
      new ContextMenuElement(images.settings(), Intl.getIntl().TXT_PROPERTIES(), this, "showDocumentsOverviewSettings",
          GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_ICON()) {
        // The field initializer runs before the constructor body. For that reason the handler
        // reads docComponent through the outer instance when it is clicked, not when it is
        // created; by then the constructor has assigned it.
        @Override
        public void onClick(NativeEvent event) {
          DocumentsOverviewSettingsDialog.showDocumentsOverviewSettings(DocumentsOverviewContextMenu.this.docComponent);
        };
      };
  public DocumentsOverviewContextMenu(final DocComponent docComponent) {
    this.docComponent = docComponent;
    // The settings entry is the only element added, so the menu always has exactly one element.
    addElement(openSettingsDialog);
  }
}
