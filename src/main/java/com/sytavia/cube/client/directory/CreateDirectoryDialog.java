package com.sytavia.cube.client.directory;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.objects.CubeDirectory.DirectoryType;
import com.sytavia.cube.client.directory.objects.CubeDirectoryClass;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTree;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Dialogfenster zum Erzeugen eines neuen Verzeichnisses für eine bestimmte Klasse.
 */
public class CreateDirectoryDialog extends CubeDialogBoxWithTree {

  /** Eingabefeld für den Verzeichnisnamen. */
  TextBox directoryNameTextBox = new TextBox();
  /**
   * Field initializers run before the constructor body, so the entry point and directory tree are
   * fixed when the dialog is created, not when it is shown.
   */
  MainEntryPoint mainEntryPoint = MainEntryPoint.get();
  /**
   * This tree is the one reloaded after a successful create in onOK, not the class tree shown
   * inside this dialog.
   */
  CubeDirectoryTree directoryTree = mainEntryPoint.getShortcuts().getDirectoryTree();

  /** Typ des zu erzeugenden Verzeichnisses. */
  private DirectoryType directoryType;

  /** Session-ID für die Sub-Session. */
  private String subSession = null;

  /* Hashmap aller verfügbaren Klassen für neue Verzeichnisse */
  private HashMap<String, CubeDirectoryClass> directoryClasses = new HashMap<String, CubeDirectoryClass>();

  /** ID der ausgewählten Klasse, für die das Vereichnis erzeugt werden soll. */
  private String directoryClassId = null;

  /** Liste aller zur Verfügung stehenden Verzeichnisklassen. */
  private Vector<CubeDirectoryClass> directories;

  /**
   * Konstruktor für einen Dialog zur Erzeugung neuer Verzeichnisse.
   *
   * @param directoryType Der Verzeichnistyp des zu erzeugenden Verzeichnisses.
   * @param directories Liste aller zur Verfügung stehenden Verzeichnisklassen.
   */
  public CreateDirectoryDialog(DirectoryType directoryType, Vector<CubeDirectoryClass> directories) {
    this.directoryType = directoryType;
    // The sub-session is resolved once here and reused for the addDirectory call, so a dialog kept
    // open keeps this session.
    this.subSession = mainEntryPoint.getCache().getSubSessionName(null);
    this.directories = directories;
  }

  /**
   * Initialisierung des UIs.
   *
   * {@inheritDoc}
   *
   * @see com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTree#init()
   */
  @Override
  public void init() {
    // The wait overlay stays up until the layout is finished by the base dialog; nothing in init
    // hides it.
    PleaseWaitOverlay.showPleaseWait(0);
    super.init();
    setCaption(buildCaption(directoryType));
    Label nameLabel = new Label(Intl.getIntl().TXT_NAME());
    nameLabel.addStyleName("textfield-info-label");
    Label directoryClassLabel = new Label(Intl.getIntl().TXT_DIRECTORY_CLASS());
    directoryClassLabel.addStyleName("textfield-info-label");

    // Limits typing to 256 characters on the client only; the service receives whatever text the
    // box holds.
    directoryNameTextBox.setMaxLength(256);
    directoryNameTextBox.setWidth("100%");
    GUIResourceIDHelper.setControlId(directoryNameTextBox, GUIResourceIDHelper.getGUIResourceIDs().DIR_NAME(),
        GUIResourceIDHelper.ControlType.EditBox);

    // The name box is passed as the bottom layout space before the widgets are added.
    setBottomLayoutSpace(directoryNameTextBox);

    // addWidgetOnTop inserts above what is already there, so the reverse call order places the
    // name label first, then the name box, then the class label.
    addWidgetOnTop(directoryClassLabel);
    addWidgetOnTop(directoryNameTextBox);
    addWidgetOnTop(nameLabel);
    addStyleName("add-node-dlg");
    // Tree nodes are built from the list given to the constructor; init does not request the
    // classes again.
    refreshDirectoryTree(directories);
  }

  /**
   * Aktualisiert den {@link CubeDirectoryTree Tree} mit den bereit gestellten Klassen.
   *
   * @param list die Liste der Verzeichnisklassen.
   */
  public void refreshDirectoryTree(Vector<CubeDirectoryClass> list) {
    List<TreeNode> treeNodeList = new ArrayList<>();
    for (CubeDirectoryClass cdc : list) {
      // Classes are keyed by id, so a duplicate id replaces the earlier entry here while both
      // still appear as tree nodes; the class sent is always the last one with that id.
      directoryClasses.put(cdc.getId(), cdc);
      TreeNode treeNode = new TreeNode();
      treeNode.setNodeId(cdc.getId());
      treeNode.setNodeText(cdc.getName());
      treeNode.setNodeCustomIconId(cdc.getCustomIconID());
      treeNodeList.add(treeNode);
    }
    // The node list must be set before tree.init(), which builds the items from it.
    tree.setTreeNodeList(treeNodeList);
    tree.init();
    // directoryClassId is assigned only in onTreeItemLeftClick; onOK sends nothing while it stays
    // null.
    selectFirstTreeItem();
    finishDialogLayout();
  }

  @Override
  protected void executeInitalSelection() {
    super.executeInitalSelection();
    // Focus is deferred so it lands after the initial tree selection and the dialog attach have
    // finished; set directly, it could be taken by the tree.
    Scheduler.get().scheduleDeferred(() -> directoryNameTextBox.setFocus(true));
  }

  /**
   * Methode um die Caption des Dialogs mit einem Wert der erzeugt wurde zu füllen
   *
   * @param d der Typ des zu erzeugenden Verzeichnisses
   * @return der String, welcher die Dialogtitel enthält.
   */
  private static String buildCaption(DirectoryType d) {
    // Only PRIVATE and PUBLIC have a caption text; any other type yields a null caption.
    if (d == DirectoryType.PRIVATE) {
      return Intl.getIntl().TXT_CREATE_PERSONAL_DIRECTORY();
    } else if (d == DirectoryType.PUBLIC) {
      return Intl.getIntl().TXT_CREATE_PUBLIC_DIRECTORY();
    } else {
      return null;
    }
  }

  @Override
  public Image getTreeImage(TreeNode treeNode) {
    Image icon = null;
    AbstractImagePrototype imgDefaultPublic = mainEntryPoint.getImages().directoryClassPublic();
    // A node image id of 31 switches the fallback icon to the private class icon; every other id
    // keeps the public one. The custom icon id is still tried first.
    if (treeNode.getNodeImageId() == 31) {
      imgDefaultPublic = mainEntryPoint.getImages().directoryClassPrivate();
    }
    icon = GuiObjectHelper.getImage16(treeNode.getNodeCustomIconId(), imgDefaultPublic).createImageBackground();

    // Image Id setzen
    String nodeText = treeNode.getNodeText();
    // A null text is treated as empty so the image id becomes the DIR_CLASS prefix alone instead
    // of containing "null".
    if (nodeText == null) {
      nodeText = "";
    }
    GUIResourceIDHelper.setImageId(icon, GUIResourceIDHelper.getGUIResourceIDs().DIR_CLASS() + nodeText);

    return icon;
  }

  /**
   * Führt die Aktionen aus, die geschehen, wenn der "Okay"-Button gedrückt wird.
   */
  @Override
  public void onOK() {

    // Verzeichnisnamen auswerten
    if("".equals(directoryNameTextBox.getText())) {
      // Only an exactly empty text is rejected; the name is not trimmed, so whitespace is sent as
      // typed.
      directoryNameTextBox.setFocus(true);
      return;
    }

    // Direktzugriff auf CubeDirectoryClass:
    CubeDirectoryClass cdc = directoryClasses.get(directoryClassId);

    // Without a selected class that is in the map, OK does nothing and the dialog stays open.
    if (null != cdc) {
      PleaseWaitOverlay.showPleaseWait(0);
      Settings.getDirectoryService().addDirectory(subSession, directoryNameTextBox.getText(), cdc,
          new CubeAsyncCallback<Void>() {

          @Override
          public void onSuccess(final Void v) {
            // The directories are reloaded first and then loaded again with the flag set to true,
            // both for the type this dialog was opened for.
            directoryTree.reloadDirectories(directoryType);
            directoryTree.loadAllDirectories(directoryType, true, null);
            // The dialog is hidden and the overlay removed only on success.
            hide();
            PleaseWaitOverlay.hidePleaseWait();
          }
        });
    }
  }

  /**
   * Behandelt Klick auf Tree-Item.
   *
   * @param item der angeklickte Knoten
   */
  @Override
  protected void onTreeItemLeftClick(TreeNode item) {
    // The last clicked node decides the class used by onOK.
    directoryClassId = item.getNodeId();
  }
}
