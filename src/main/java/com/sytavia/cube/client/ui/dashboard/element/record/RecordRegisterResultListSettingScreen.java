/*
 * Lets the user choose a register for the result list element from a tree of registers for the
 * current tab session, and stores its id as the definition's object id. The tree is built lazily
 * when the screen is shown: the global root registers are fetched asynchronously, and the panel
 * shows either the tree or a "no registers" label. A register id taken from the settings is
 * preselected by fetching its tree path and opening the tree along it. The tree is kept while the
 * tab session stays the same and is destroyed and rebuilt when it changes. Finishing needs a
 * selected node whose type is neither nodes-only nor ActiveX.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterResultListElementDefinition;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterTransferObject;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class RecordRegisterResultListSettingScreen extends AbstractSettingScreen<RecordRegisterResultListElementDefinition, RecordDashboardTabContext>
{
    public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_REGISTER_TREE_TAB();
    private static final String SCROLL_PANEL = "scrollPanel";

    /**
     * Null until the first callback with at least one register arrives; later steps check for
     * that.
     */
    private RecordRegisterTree tree;
    /**
     * Always returned as the widget; its content is swapped between the label and the tree.
     */
    private final SimplePanel treePanel;
    /**
     * Set by applySettings and used only to preselect a node; it may be null.
     */
    private String registerId;

    public RecordRegisterResultListSettingScreen()
    {
        // The title is the display name of the FOLDER_NODE_CONTENT element type.
        this(ElementType.FOLDER_NODE_CONTENT.getElementFactory().getTypeDisplayName(), ID);
    }

    public RecordRegisterResultListSettingScreen(String title, String elementId)
    {
        super(title, elementId);
        treePanel = new SimplePanel();
        treePanel.setSize("100%", "100%");
        treePanel.addStyleName(SCROLL_PANEL);
    }

    @Override
    protected void onShow(Map<String, SettingScreen<?, ?>> map)
    {
        String tabSessionName = getContext().getRecordComponent().getTabSessionName();
        // A null tree can mean the screen was never shown, the callback has not arrived yet, or no
        // registers were found; each case fetches again.
        if (tree == null)
        {
            initTree();
        }
        else if (Objects.equals(tree.getTabSessionName(), tabSessionName))
        {
            selectInitial(tabSessionName);
        }
        else
        {
            // A different tab session makes the old tree invalid, so it is destroyed before a new
            // one is requested.
            tree.destroy();
            initTree();
        }
    }

    private void initTree()
    {
        String tabSessionName = getContext().getRecordComponent().getTabSessionName();
        // The session name is captured before the request, so the tree is built for the session
        // that was current when the request was sent.
        RecordActionsHelper.getService().getGlobalRootRegisters(tabSessionName, getContext().getSubSessionName(), CallbackFactory.instance().create(registers -> {
            // An empty result leaves tree null and shows a label instead.
            if (registers.isEmpty())
            {
                setNoRegisterAvailableLabel();
            }
            else
            {
                createTree(tabSessionName);
                fillTree(registers, tabSessionName);
            }
        }, true));
    }

    private void setNoRegisterAvailableLabel()
    {
        Label label = new Label(Intl.getIntl().TXT_NO_RECORD_REGISTERS_AVAILABLE());
        label.getElement().getStyle().setMarginLeft(16, Style.Unit.PX);
        treePanel.setWidget(label);
    }

    private void createTree(String tabSessionName)
    {
        // The tree gets its own session names and a selection callback into this screen.
        tree = new RecordRegisterTree(tabSessionName, getContext().getSubSessionName(), this::onTreeItemSelected);
        tree.setCheckBoxUsed(false);
        tree.setMultiValuesAllowed(false);
        tree.setReadOnly(false);
        tree.setEnabled(true);
        treePanel.setWidget(tree.getTreeWidget());
        // The resource id is applied to the tree widget after it has been placed in the panel.
        DashboardUtil.setGuiResourceId(tree.getTreeWidget(), GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_TREE_NODES());
    }

    private void fillTree(Set<RecordRegisterTransferObject> registers, String tabSessionName)
    {
        TreeContainer treeContainer = new TreeContainer();
        treeContainer.setTreeNodes(createTreeNodes(registers));
        tree.init(treeContainer);
        // Selection is attempted only after init, once the root nodes exist.
        selectInitial(tabSessionName);
    }

    private void selectInitial(String tabSessionName)
    {
        // With no stored register id, nothing is preselected.
        if (registerId != null)
        {
            RecordActionsHelper.getService().getRegisterTreepath(getContext().getSubSessionName(), tabSessionName, registerId, CallbackFactory.instance().create(this::openAndSelectTreepath, true));
        }
    }

    private void openAndSelectTreepath(List<String> treepath)
    {
        Iterator<String> iter = treepath.iterator();
        //first element of the treepath is always the root
        BasicTreeItem globalRootItem = tree.searchTreeItem(iter.next());
        // The rest of the iterator is handed over unread, so the tree opens each entry in turn
        // below the root.
        tree.openAndSelectTreePath(globalRootItem, iter);
    }

    private List<TreeNode> createTreeNodes(Set<RecordRegisterTransferObject> registers)
    {
        // The order comes from the transfer object's natural ordering, so it must be Comparable.
        return registers.stream().sorted().map(RecordRegisterTree::createNode).collect(Collectors.toList());
    }

    @Override
    public IsWidget getWidget()
    {
        return treePanel;
    }

    @Override
    public void applySettings(RecordRegisterResultListElementDefinition settings)
    {
        registerId = settings.getObjectId();
    }

    @Override
    public void fillSettings(RecordRegisterResultListElementDefinition settings)
    {
        Optional<TreeNode> selectedItem = getSelectedItem();
        if (selectedItem.isPresent())
        {
            settings.setObjectId(selectedItem.get().getNodeId());
        }
        else
        {
            // With no usable selection the object id is cleared, and isFinishPossible stays false.
            settings.setObjectId(null);
        }
    }

    private void onTreeItemSelected()
    {
        // Selection is cleared before the event, but getSelectedItem reads the focused item, so
        // the choice is still seen.
        tree.clearSelectedItems();
        fireSettingChangeEvent();
    }

    @Override
    public boolean isFinishPossible()
    {
        Optional<TreeNode> selectedItem = getSelectedItem();
        // Example: a focused node whose image id is a nodes-only type returns false even though a
        // node is selected.
        return selectedItem.isPresent() && !RecordNode.isNodesOnlyNodeType(selectedItem.get().getNodeImageId()) && !RecordNode.isActiveXNodeType(selectedItem.get().getNodeImageId());
    }

    private Optional<TreeNode> getSelectedItem()
    {
        if (tree != null)
        {
            TreeItem treeItem = tree.getFocusedItem();
            if (isTreeItem(treeItem))
            {
                return Optional.of((TreeNode) treeItem.getUserObject());
            }
        }

        return Optional.empty();
    }

    private boolean isTreeItem(TreeItem treeItem)
    {
        // A node with an empty id is treated as nothing selected.
        return treeItem != null && !((TreeNode) treeItem.getUserObject()).getNodeId().isEmpty();
    }

    @Override
    public void cleanup()
    {
        // The base cleanup runs first; the tree exists only if at least one register was loaded.
        super.cleanup();
        if (tree != null)
        {
            tree.destroy();
        }
    }
}
