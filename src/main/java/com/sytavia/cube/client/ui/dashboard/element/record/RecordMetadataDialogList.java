/*
 * Provides a wizard screen that lists the dialogs of the current record class as a flat,
 * alphabetically sorted tree and stores the chosen dialog id in the element definition. The
 * dialogs are fetched asynchronously from the record service, and the tree is filled in the
 * callback. applySettings preselects the stored id, and fillSettings writes the current selection
 * back. The tree is rebuilt only when the context's record class differs from the one it was built
 * for.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DialogDigest;
import com.sytavia.cube.client.dashboard.definition.RecordMetaDataElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractTreeSettingScreen;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The tree nodes use dialog ids as item ids, so the definition's id is a dialog id.
 */
public class RecordMetadataDialogList extends AbstractTreeSettingScreen<RecordMetaDataElementDefinition, RecordDashboardTabContext>
{
    public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_RECORD_DIALOGLIST_TAB();

    public RecordMetadataDialogList()
    {
        super(Intl.getIntl().DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST(), ID);
    }

    @Override
    public void applySettings(RecordMetaDataElementDefinition definition)
    {
        setInitialItemId(definition.getId());
    }

    @Override
    public void fillSettings(RecordMetaDataElementDefinition definition)
    {
        definition.setId(getSelectedItemId());
    }

    @Override
    protected boolean shouldRefillTree()
    {
        // Both record class ids may be null; Objects.equals treats two nulls as equal, so no
        // refill happens then.
        return !Objects.equals(getTreeContext().getRecordClassId(), getContext().getRecordClassId());
    }

    @Override
    public void fillTree()
    {
        String recordClassId = getContext().getRecordClassId();
        // The request is asynchronous, so the tree is empty until the callback replaces the node
        // list.
        RecordActionsHelper.getService().getAllDialogs(recordClassId, getContext().getSubSessionName(), CallbackFactory.instance().create(res -> setTreeNodeList(createTreeNodes(res)), true));
    }

    private List<TreeNode> createTreeNodes(Collection<DialogDigest> dialogDigests)
    {
        // Null digests are dropped. The nodes are ordered by their label in lower case, so "beta"
        // comes before "Gamma" even though a plain string comparison would put the capitalized
        // label first.
        return dialogDigests.stream()
                .filter(Objects::nonNull)
                .map(this::toTreeNode)
                .sorted(Comparator.comparing(node -> node.getNodeText().toLowerCase()))
                .collect(Collectors.toList());
    }

    /**
     * The stream element is cast back to DialogDigest; the node id is the dialog id and there is
     * no parent.
     */
    private TreeNode toTreeNode(Object o)
    {
        DialogDigest dialogDigest = (DialogDigest)o;
        return createNode(dialogDigest.getId(), createEntryLabel(dialogDigest), null);
    }

    private String createEntryLabel(DialogDigest dialogDigest)
    {
        // Example: type "Edit" with title "Invoice" becomes Edit ("Invoice"); with a blank or
        // missing title the label is just "Edit".
        String entryLabel = dialogDigest.getDialogType();

        if(StringHelper.isNotBlank(dialogDigest.getTitle()))
        {
            entryLabel += " (\"" +  dialogDigest.getTitle() + "\")";
        }

        return entryLabel;
    }

    @Override
    public Image getItemImage(TreeNode treeNodeDefinition)
    {
        // Every item gets the same icon, whatever node is passed.
        return MainEntryPoint.get().getImages().DmsToolbarDocViewKeys().createImage();
    }

    @Override
    public void onItemSelected()
    {
        // Fires a change event on each selection so that listeners learn of the new choice.
        fireSettingChangeEvent();
    }

}
