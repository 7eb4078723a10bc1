/*
 * Asks for a node name and a content type, then submits a new node through
 * RecordActionsHelper.callAddNode. The constructor builds a fixed layout: the name box, a
 * top-level checkbox added only when rc.canAddNode(null) allows it, and an empty titled panel.
 * show() recreates the radio buttons each time through initWidget, then applies either the
 * AddNodeDialogView preset or the rule for a root parent. Enter in the name box, the checkbox or
 * either radio button triggers onOK, and Escape triggers onCancel. onOK turns the radio choice
 * into node type 5 or 3 and replaces the parent id with "root" when the checkbox is checked.
 */
package com.sytavia.cube.client.recordsmanager.dialogs;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class AddNodeDialog extends CubeDialogBox implements KeyPressHandler {

  //css class names
  public static final String NODE_TYPE_SELECT = "node_type_select";
  public static final String NAME_LABEL = "name-label";
  public static final String ADD_NODE_OPTIONS = "add-node-options";
  public static final String ADD_NODE_DLG = "add-node-dlg";

  protected RadioButton onlyRegister;

  protected RadioButton staticLists;

  /**
   * Gets its key handler even when it is not added to the layout, and onOK reads its value either
   * way.
   */
  protected CheckBox cb = new CheckBox(Intl.getIntl().TXT_CREATE_NODE_ON_TOP_LEVEL());
  private TextBox txtBox = new TextBox();
  private RecordComponent rc = null;
  /**
   * The parent id sent with the new node. onOK overwrites the field with "root" when the top-level
   * box is checked, and the change stays on the instance.
   */
  private String id = "";
  VerticalPanel radioPanel = new VerticalPanel();

  /**
   * Null when the two-argument constructor is used. When set, its values replace the defaults on
   * every show().
   */
  private AddNodeDialogView scriptedView = null;

  public AddNodeDialog(AddNodeDialogView scriptedView, RecordComponent rc, String id) {
    this(rc, id);
    this.scriptedView = scriptedView;
  }

  public AddNodeDialog(RecordComponent rc, String id) {
    this.rc = rc;
    this.id = id;
    setCaption(Intl.getIntl().TXT_NODE_ADD());
    VerticalPanel vp = new VerticalPanel();
    vp.setSpacing(5);
    VerticalPanel hp = new VerticalPanel();
    hp.setWidth("100%");
    Label lab = new Label(Intl.getIntl().TXT_NAME() + ":");
    lab.addStyleName("textfield-info-label");
    lab.addStyleName(NAME_LABEL);
    hp.add(lab);
    hp.add(txtBox);
    // show() sets the focus again once the dialog is displayed.
    txtBox.setFocus(true);
    txtBox.addKeyPressHandler(this);

    txtBox.setWidth("100%");
    cb.setName("createNodeOnTop");
    // The checkbox is shown only when adding a node at top level is allowed.
    if (rc.canAddNode(null)) {
      hp.setSpacing(2);
      hp.add(cb);
    }
    cb.addKeyPressHandler(this);
    vp.add(hp);

    TitledPanel folderFrame = new TitledPanel(Intl.getIntl().TXT_NODE_CONTENT(), radioPanel);
    this.radioPanel.addStyleName(NODE_TYPE_SELECT);

    vp.add(folderFrame);
    getWorkPanel().add(vp);
    vp.addStyleName(ADD_NODE_OPTIONS);

    addStyleName(ADD_NODE_DLG);
  }

  @Override
  public void show() {
    // Builds the radio buttons before the dialog is displayed, then focuses the name box.
    initWidget();
    super.show();
    txtBox.setFocus(true);
  }

  private void initWidget() {
    // New buttons are made on every show. They share the "foldertype" group, so they exclude each
    // other, and the clear() below removes the previous pair.
    this.onlyRegister = new RadioButton("foldertype", Intl.getIntl().TXT_ONLY_MINOR_NODES());
    CubeDOM.getRadioButtonInputElement(this.onlyRegister).setTitle(Intl.getIntl().TXT_ONLY_MINOR_NODES());
    this.staticLists = new RadioButton("foldertype", Intl.getIntl().TXT_STATIC_LISTS_OR_SUBNODES());
    CubeDOM.getRadioButtonInputElement(this.staticLists).setTitle(Intl.getIntl().TXT_STATIC_LISTS_OR_SUBNODES());
    radioPanel.clear();
    radioPanel.add(this.staticLists);
    radioPanel.add(this.onlyRegister);

    txtBox.setName("nodename");
    staticLists.setValue(true);

    onlyRegister.addKeyPressHandler(this);
    staticLists.addKeyPressHandler(this);
    GUIResourceIDHelper.setControlId(txtBox, GUIResourceIDHelper.getGUIResourceIDs().RECORD_NODE_NAME(), GUIResourceIDHelper.ControlType.EditBox);
    GUIResourceIDHelper.setControlId(staticLists, GUIResourceIDHelper.getGUIResourceIDs().RECORD_NODE_NODESANDFOLDERS(), GUIResourceIDHelper.ControlType.RadioButton);
    GUIResourceIDHelper.setControlId(onlyRegister, GUIResourceIDHelper.getGUIResourceIDs().RECORD_NODE_NODESONLY(), GUIResourceIDHelper.ControlType.RadioButton);
    GUIResourceIDHelper.setControlId(cb, GUIResourceIDHelper.getGUIResourceIDs().RECORD_CREATE_NODE_ON_TOP_LEVEL(), GUIResourceIDHelper.ControlType.CheckBox);

    // A preset view decides the checkbox. Without one, a parent id of "root" forces the checkbox
    // on and locks it.
    if (scriptedView != null) {
      adoptScriptedViewSettings(scriptedView);
    } else {
      if ("root".equalsIgnoreCase(id)) {
        cb.setEnabled(false);
        cb.setValue(true);
      } else {
        cb.setEnabled(true);
      }
    }
  }

  @Override
  public void onOK() {
    // A name that is empty or only whitespace shows an error and refocuses the box, and super.onOK
    // is not reached.
    if (txtBox.getText().trim().length() == 0) {
      ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_NAME()).addCloseHandler(event -> {
          txtBox.selectAll();
          txtBox.setFocus(true);
      });
    } else {
      MainEntryPoint.showPleaseWait(0);
      int nodeType;
      // Static lists map to 5. Only-register, or neither selected, maps to 3.
      if (staticLists.getValue()) {
        nodeType = 5;
      } else if (onlyRegister.getValue()) {
        nodeType = 3;
      } else {
        // Default
        nodeType = 3;
      }

      if (cb.getValue()) {
        id = "root";
      }

      // The name is sent untrimmed, because the trim above is used only for the emptiness test.
      String nodeName = txtBox.getText();
      String folderId = rc.getFolderId();
      String subSessionName = rc.getSubSessionName();
      String tabSessionName = rc.getTabSessionName();
      RecordActionsHelper.callAddNode(nodeName, nodeType, folderId, id, rc, subSessionName, tabSessionName);
      super.onOK();
    }
  }

  @Override
  public void onKeyPress(KeyPressEvent event) {
    if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER) {
      onOK();
    } else if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ESCAPE) {
      onCancel();
    }
  }

  private void adoptScriptedViewSettings(AddNodeDialogView scriptedView) {
    this.txtBox.setText(scriptedView.getNodeName());
    this.cb.setValue(scriptedView.isAddAtTopLevel());
    this.cb.setVisible(scriptedView.isLevelCheckboxVisible());
    this.cb.setEnabled(scriptedView.isLevelCheckboxEnabled());
    setRegisterTypeFromView(scriptedView);
  }

  private void setRegisterTypeFromView(AddNodeDialogView scriptedView) {
    // Only 5 selects static lists, and any other value selects only-register, which matches onOK
    // mapping that choice to 3.
    if (scriptedView.getNodeType() == 5) {
      staticLists.setValue(true);
    } else {
      onlyRegister.setValue(true);
    }
  }
}
