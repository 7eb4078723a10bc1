package com.sytavia.cube.client.directory;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNodeType;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryBasicTree;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Dialogfenster für die Erzeugung eines neuen Ordners in einem
 * Verzeichnis.
 */
public class CreateDirectoryNodeDialog extends CubeDialogBox {

  /** Eingabefeld für Ordnernamen */
  TextBox directoryNodeNameTextBox = new TextBox();

  /** Auswahl für Nodes und Informationen */
  RadioButton optionStaticListAndFolders = new RadioButton("optionCreateCubeNode", Intl.getIntl().TXT_STATIC_LISTS_AND_FOLDERS());

  /** Auswahl für nur untergeordnete Ordner */
  RadioButton optionNodesOnly = new RadioButton("optionCreateCubeNode", Intl.getIntl().TXT_ONLY_UNDERLING_FOLDERS());

  /** MainEntryPoint für grundlegende Funktionen. */
  MainEntryPoint mainEntryPoint = MainEntryPoint.get();

  /** SessionID für die Sub-Session. */
  private String subSession = null;

  /** Referenz auf den übergeordneten DirectoryTreeItem */
  private CubeDirectoryTreeItem parentTreeItem = null;

  /** Referenz auf das CubeDirectory, in dem der neue Knoten angelegt werden soll */
  private CubeDirectory directory = null;

  /** Referenz auf den übergeordneten Knoten */
  private CubeDirectoryNode parentNode = null;

  /**
   * Konstruktor für einen Dialog zum Erzeugen von Verzeichnis-Ordnern.
   *
   * @param parentTreeItem Der übergeordnete Baumeintrag des Verzeichnisbaumes.
   * @param directory Das Haupt-Verzeichnis, für das der Ordner erzeugt werden soll.
   * @param parentNode Der übergeordnete Verzeichnisordner.
   */
  public CreateDirectoryNodeDialog(CubeDirectoryTreeItem parentTreeItem, CubeDirectory directory, CubeDirectoryNode parentNode) {
    // The tree item is needed later to refresh the view after creation; the directory and parent
    // node are checked for null only in onOK.
    this.parentTreeItem = parentTreeItem;
    this.directory = directory;
    this.parentNode = parentNode;
  }

  /**
   * Initialisierung des UIs
   */
  @Override
  public void init() {
    super.init();
    // Unlike the directory dialog, the sub-session is read at init time, not at construction.
    subSession = mainEntryPoint.getCache().getSubSessionName();

    setCaption(Intl.getIntl().TXT_CREATE_NEW_FOLDER());

    VerticalPanel mainLayout = new VerticalPanel();
    mainLayout.setSpacing(5);
    mainLayout.setWidth("100%");
    Label nameLabel = new Label(Intl.getIntl().TXT_NAME());
    nameLabel.addStyleName("textfield-info-label");

    CaptionPanel optionsGroup = new CaptionPanel(Intl.getIntl().TXT_FOLDER_CONTENT());

    VerticalPanel optionLayout = new VerticalPanel();
    optionLayout.add(optionStaticListAndFolders);
    optionLayout.add(optionNodesOnly);
    optionsGroup.add(optionLayout);
    optionLayout.addStyleName("node_type_select");

    directoryNodeNameTextBox.setWidth("100%");
    directoryNodeNameTextBox.setMaxLength(256);

    GUIResourceIDHelper.setControlId(directoryNodeNameTextBox, GUIResourceIDHelper.getGUIResourceIDs().DIR_NODE_NAME(),
        GUIResourceIDHelper.ControlType.EditBox);
    GUIResourceIDHelper.setControlId(optionStaticListAndFolders,
        GUIResourceIDHelper.getGUIResourceIDs().DIR_NODE_NODESANDFOLDERS(), GUIResourceIDHelper.ControlType.RadioButton);
    GUIResourceIDHelper.setControlId(optionNodesOnly, GUIResourceIDHelper.getGUIResourceIDs().DIR_NODE_NODESONLY(),
        GUIResourceIDHelper.ControlType.RadioButton);

    /* Standardmäßig wir "Dokumente und Ordner" ausgewählt */
    optionStaticListAndFolders.addStyleName("bottomDistance");
    // The two buttons share the group name "optionCreateCubeNode", so exactly one is selected;
    // STATIC is the default.
    optionStaticListAndFolders.setValue(true);

    VerticalPanel fieldPanel = new VerticalPanel();
    fieldPanel.setWidth("100%");
    fieldPanel.add(nameLabel);
    fieldPanel.add(directoryNodeNameTextBox);
    mainLayout.add(fieldPanel);

    mainLayout.add(optionsGroup);
    getWorkPanel().add(mainLayout);
    mainLayout.addStyleName("add-node-options");

    // The box is prefilled with the default folder name; show() selects it all so typing replaces
    // it.
    directoryNodeNameTextBox.setValue(Intl.getIntl().TXT_NEW_FOLDER());
    addStyleName("add-node-dlg");
  }

  /**
   * Events wenn der Dialog angezeigt wird.
   */
  @Override
  public void show() {
    // Focus and selection are deferred until the dialog is attached; applied earlier, they would
    // have no visible effect.
    super.show();

    Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
      @Override
      public void execute() {
        directoryNodeNameTextBox.setFocus(true);
        directoryNodeNameTextBox.selectAll();
      }
    });
  }

  /**
   * Führt die Aktionen aus, die geschehen, wenn der "Okay"-Button gedrückt wird.
   */
  @Override
  public void onOK() {
    // The name is trimmed, so a name of only spaces counts as empty and a padded name is sent
    // without its outer blanks.
    String nodeName = directoryNodeNameTextBox.getText().trim();

    // Text vorhanden?
    if ("".equals(nodeName)) {

      // Wenn nicht -> Setzte Focus auf Textfeld und beenden.
      directoryNodeNameTextBox.setFocus(true);
      // The dialog stays open so the user can enter a name.
      return;
    }

    // Directory und Parent-Node vorhanden?
    if (null != directory && null != parentNode) {
      // With a null directory or parent node nothing is sent and the dialog stays open.
      PleaseWaitOverlay.showPleaseWait(0);

      CubeDirectoryNodeType nodeType = null;
      // A value of false means the nodes-only button is selected, since the group always holds one
      // selection.
      if (optionStaticListAndFolders.getValue()) {
        nodeType = CubeDirectoryNodeType.STATIC;
      } else {
        nodeType = CubeDirectoryNodeType.NODES_ONLY;
      }

      /* Neuen Node erzeugen */
      CubeDirectoryNode newNode = new CubeDirectoryNode();
      newNode.setNodeText(nodeName);
      newNode.setNodeType(nodeType);

      /* Übergeordneter Knoten, nur wenn dieser kein Wurzelknoten ist */
      CubeDirectoryNode parentTempNode = null;
      // A root parent is passed as null, so the new node is created directly under the directory.
      if (parentNode.isRootNode() == false) {
        parentTempNode = new CubeDirectoryNode();
        // Only the id of the parent is copied into a fresh node; the service receives no other
        // parent data.
        parentTempNode.setNodeId(parentNode.getNodeId());
      }

      /* Node erzeugen */
      Settings.getDirectoryService().addNode(
        this.subSession,
        directory,
        parentTempNode,
        newNode,
        new CubeAsyncCallback<Void>() {

          // The tree refresh and hide happen only on success; the overlay is removed here as well.
          @Override
          public void onSuccess(final Void v) {

            /* Prüfen, ob ein Tree gesetzt ist */
            if (parentTreeItem.getTree() instanceof CubeDirectoryBasicTree) {
              CubeDirectoryBasicTree basicTree = (CubeDirectoryBasicTree) parentTreeItem.getTree();

              /* Verzeichnis aktualisieren */
              basicTree.refreshTreeItem(parentTreeItem, false);
            }

            // Hiding happens after the refresh is started, so the tree is updated even though the
            // dialog closes.
            hide();
            PleaseWaitOverlay.hidePleaseWait();
          }
        });

      // The base onOK runs as soon as the request is sent, before the server has answered.
      super.onOK();
    }
  }
}
