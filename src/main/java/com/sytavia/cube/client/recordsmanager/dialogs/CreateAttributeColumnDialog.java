/*
 * Asks for a column name and adds an attribute column to the given RecordNode through the record
 * service. onOK takes the type of the selected sub-tab as the mode and sends it with the node id,
 * the typed name and the session names. On success, the callback selects the node in the record
 * tree again for the current tab code and marks the component dirty. Pressing Enter in the name
 * box triggers onOK.
 */
package com.sytavia.cube.client.recordsmanager.dialogs;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class CreateAttributeColumnDialog extends CubeDialogBox {
    private TextBox txtBox = new TextBox();
    private RecordComponent rc = null;
    private RecordNode node = null;
    VerticalPanel radioPanel = new VerticalPanel();

    public CreateAttributeColumnDialog(RecordComponent rc, RecordNode node) {
        this.rc = rc;
        this.node = node;
        setCaption(Intl.getIntl().PNL_INSERT_ATTRIBUTE_COLUMN());
        VerticalPanel dlgPanel = new VerticalPanel();
        HorizontalPanel hp = new HorizontalPanel();
        hp.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
        Label lblName = new Label(Intl.getIntl().TXT_NAME() + ":");
        lblName.setStyleName("name-label");
        hp.add(lblName);
        this.txtBox.getElement().getStyle().setZIndex(21);
        SimplePanel sp = new SimplePanel();
        sp.add(txtBox);
        txtBox.selectAll();
        txtBox.setFocus(true);
        txtBox.addKeyPressHandler(event -> {
            // Compares the typed character code with the Enter key code.
            if (event.getCharCode() == KeyCodes.KEY_ENTER) {
                onOK();
            }
        });
        hp.add(sp);
        dlgPanel.add(hp);
        dlgPanel.add(new HTML("<br>"));
        getWorkPanel().add(dlgPanel);

        this.addStyleName("create-attribute-column-dlg");
    }

    /* (non-Javadoc)
     * @see com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox#show()
     */
    @Override
    public void show() {
        this.txtBox.setWidth("150px");
        // Sets the width and the control id just before display, not in the constructor.
        GUIResourceIDHelper.setControlId(this.txtBox, GUIResourceIDHelper.getGUIResourceIDs().RECORD_NODE_ATTRIBUTE_COLUMN_NAME(), GUIResourceIDHelper.ControlType.EditBox);
        super.show();
    }

    @Override
    public void onOK() {
        // The wait indicator is shown before the checks below, so it appears even when no request
        // is sent.
        MainEntryPoint.showPleaseWait(0);
        int selectTabIndex = rc.getSubTabs().getSelectTabIndex();
        CubeTab subTab = rc.getSubTabs().getWidget(selectTabIndex);
        // The request is sent only when a selected sub-tab with tab info exists. Otherwise the
        // code goes straight to super.onOK.
        if (subTab != null) {
            if (subTab.getTabInfo() != null) {
                int mode = subTab.getTabInfo().getType();
                // The name is sent exactly as typed, with no trimming.
                RecordActionsHelper.getService().addAttributesColumn(node.getNodeId(), txtBox.getText(), rc.getSubSessionName(), rc.getTabSessionName(), mode,
                        new AsyncRecordCallback<Void>(rc) {

                    @Override
                    public void onSuccessed(Void result) {
                        // Runs only after the service reports success, and it refers to the rc and
                        // node captured when the dialog was created.
                        CreateAttributeColumnDialog.this.rc.getRecordTree().setTreeItemSelected(CreateAttributeColumnDialog.this.node, CreateAttributeColumnDialog.this.rc.getSelectedTabCode());
                        CreateAttributeColumnDialog.this.rc.setDirty(true);
                    }
                });
            }
        }
        // Runs right after the request is issued and does not wait for the callback.
        super.onOK();
    }
}
