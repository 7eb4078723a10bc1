/*
 * A lazily loaded classification scheme tree, kept in step with a code text box and a read-only
 * display-name text box. As nodes arrive from the server, generateTreeNode gives each a level
 * number and label and files its item in codeMap under its code. Blurring the code box looks the
 * typed codes up in codeMap, fetches missing ones from the server, inserts them with openAndAdd,
 * checks them and rewrites both boxes from the checked items. Click events go to the inner
 * ClassificationTreeListener, which undoes the visible check, runs server scripting and then
 * applies the change to the active tree unless scripting stops it. Open and close events record
 * each node's expanded state in allOpenNodes.
 */
package com.sytavia.cube.client.htmlControls.classificationSchemeView;

import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.ITreePostLoadAction;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.actions.TreeScriptingAction;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.LazyTree;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationSchemeTree extends LazyTree {
    // Map for temporarily storing the tree items. They are removed again, when
    // calling update(TreeContainer)
    private Map<String, TreeItem> codeMap = new HashMap<String, TreeItem>();
    /**
     * Run by the listener's confirm step, and only when the tree does not use checkboxes.
     */
    private CubeHandler confirmActionImplementation;
    protected TextBox displayNameTextBox;
    protected TextBox codeTextBox;
    /**
     * Node ids of the checked items, cleared and refilled by updateTextBoxes in the same order as
     * the code box entries.
     */
    protected List<String> nodeIdBoxValues;
    /**
     * True from code box focus until blur handling ends; while it is true a left click does not
     * rewrite the boxes, so text the user is typing is not replaced.
     */
    protected boolean hasCodeTextBoxFocus = false;
    private boolean loading;
    // the code box text of the last handled blur; an unchanged text lets the
    // next blur return early
    private String previousCodeTextBox = null;
    private ClassificationTreeListener listener;
    /**
     * Node id to its last known expanded state, fed by user open/close events and by nodes that
     * arrive open; the map is handed out and can be replaced, so several trees may share one
     * instance.
     */
    private Map<String, Boolean> allOpenNodes = new HashMap<String, Boolean>();
    /**
     * Scroll sizes are only stored and returned here, for callers that restore the view.
     */
    private int scrollHeightWhenLoaded;
    private int scrollWidthtWhenLoaded;
    /**
     * When set, selections confirmed by scripting are applied to the tree of its main listener
     * instead of to this tree.
     */
    private ITreePostLoadAction postLoader;
    private ControlRenderer controlRenderer;

    /**
     * Wires this tree to its renderer and text boxes; controlRenderer must be assigned before
     * anything else, because getControl reads the control through it.
     */
    public ClassificationSchemeTree(ControlRenderer controlRenderer, TextBox codeBox, TextBox displayNameTextBox, List<String> nodeIdBoxValues) {
        this.controlRenderer = controlRenderer;
        this.codeTextBox = codeBox;
        this.displayNameTextBox = displayNameTextBox;
        this.nodeIdBoxValues = nodeIdBoxValues;

        addStyleName("classification-tree");
        setReadOnly(getControl().isReadOnly());
        setEnabled(getControl().isEnabled());
        // Read-only and enabled flags come from the control, so the tree and the code box follow
        // its current settings.
        hideDisabledCheckBoxes();

        codeTextBox.setReadOnly(getControl().isReadOnly());
        codeTextBox.setEnabled(getControl().isEnabled());
        // The display-name box is always read-only, because its text is only ever derived from the
        // checked items.
        getDisplayNameTextBox().setReadOnly(true);
        getDisplayNameTextBox().setEnabled(getControl().isEnabled());

        // Node image ids 0 and 1 each pick a background image, any other id gives no image; the
        // node id is attached to the image element as its cube id.
        setTreeImageHandler(treeNode -> {
            Image image = null;
            if (treeNode instanceof ClassificationSchemeTreeNode) {
                image = getImageForPicId((ClassificationSchemeTreeNode) treeNode);
                if (image != null) GUIResourceIDHelper.setCubeId(image.getElement(), treeNode.getNodeId());
            }
            return image;
        });

        // Creating the listener also turns on double-click handling for parent items.
        listener = new ClassificationTreeListener(this);
        this.addTreeClickListener(listener);

        // Open and close both go through the same recorder, so allOpenNodes keeps the latest state
        // whichever way the user toggled.
        addOpenHandler(new OpenHandler<TreeItem>() {
            public void onOpen(OpenEvent<TreeItem> event) {
                cacheNodeStateChangeByUser(event.getTarget());
            }
        });
        addCloseHandler(new CloseHandler<TreeItem>() {
            @Override
            public void onClose(CloseEvent<TreeItem> event) {
                cacheNodeStateChangeByUser(event.getTarget());
            }
        });
        
        // Focus only raises the flag; the blur handler lowers it once its work, possibly
        // asynchronous, is done.
        this.codeTextBox.addFocusHandler(new FocusHandler() {

            @Override
            public void onFocus(FocusEvent event) {
                hasCodeTextBoxFocus = true;
            }
        });
        this.codeTextBox.addBlurHandler(new BlurHandler() {

            @Override
            public void onBlur(BlurEvent event) {
                searchAndSelectUserItemOnCodeBoxBlur();
            }
        });

        // Multiple values are set only when checkboxes are used; without checkboxes the tree keeps
        // the LazyTree default.
        ClassificationSchemeViewControl control = (ClassificationSchemeViewControl) controlRenderer.getControl();
        this.setCheckBoxUsed(control.isUseCheckBoxes());
        if (control.isUseCheckBoxes()) this.setMultiValuesAllowed(control.isMultivalue());

    }

    public ClassificationSchemeTree(ControlRenderer controlRenderer) {
        // Convenience form with fresh, unattached text boxes and an empty node id list.
        this(controlRenderer, new TextBox(), new TextBox(), new ArrayList<String>());
    }

    /**
     * caches all user interactions with the tree(open/close actions) which indicate structural
     * changes that will be applied after the modifications are done by the user
     * 
     * @param changedItem - the tree item on which an action has been executed
     */
    private void cacheNodeStateChangeByUser(TreeItem changedItem) {
        // Items that are not BasicTreeItem, or whose user object is not a TreeNode, are ignored.
        if (changedItem instanceof BasicTreeItem) {
            boolean userExpandState = changedItem.getState();
            Object obj = ((BasicTreeItem) changedItem).getUserObject();
            if (!(obj instanceof TreeNode)) return;
            String nodeId = ((TreeNode) obj).getNodeId();

            // The net effect is that the current state is always stored; for example, node A
            // stored as open and then closed by the user becomes false.
            Boolean storedState = allOpenNodes.get(nodeId);
            if (storedState != null) {
                if (storedState.booleanValue() != userExpandState) {
                    allOpenNodes.put(nodeId, userExpandState);
                }
            } else {
                allOpenNodes.put(nodeId, userExpandState);
            }
        }
    }

    public TextBox getDisplayNameTextBox() {
        return displayNameTextBox;
    }

    public TextBox getCodeTextBox() {
        return codeTextBox;
    }

    /**
     * Executed when the codeBox is being blured. Every blur selects the tree items of the entered
     * codes; codes not found in the already loaded tree are looked up on the server. Afterwards the
     * text boxes are updated from the tree.<br/>
     * ToDo: refactor
     */
    private void searchAndSelectUserItemOnCodeBoxBlur() {
        String currentCodeBoxText = codeTextBox.getText();
        // this optimization will skip the following code when the user just presses the tab key or
        // the codeBox value is not changed. this applies to both update and filter mode
        if (currentCodeBoxText.equals(previousCodeTextBox)) {
            this.hasCodeTextBoxFocus = false;
            return;
        }

        // Existing checks are cleared first, so a code removed from the box also loses its check.
        this.clearSelectedItems();
        // this can lead to problems, when the delimiter is configurable.
        String[] arr = currentCodeBoxText.split(";");
        int nEntries = arr.length;
        // In a single-value control only the first entry counts; for example "A;B" is cut to "A"
        // in the box and only A is looked up.
        if (!getControl().isMultivalue() && nEntries > 0) {
            codeTextBox.setText(arr[0]); // this text may be different than the currentCodeBoxText
                                         // if more than one entry is entered and multiselection is
                                         // not allowed
            previousCodeTextBox = codeTextBox.getText();
            nEntries = 1;
        }
        // finishCodeTextBoxBlur later replaces this with the text rebuilt from the checked items,
        // so the next blur returns early only if the user leaves that text unchanged.
        previousCodeTextBox = currentCodeBoxText;
        final List<String> codesForCheckFromServer = new ArrayList<>(); // list of codes which are
                                                                        // not found on the
                                                                        // already parsed tree
        for (int i = 0; i < nEntries; i++) {
            String code = arr[i];
            TreeItem foundItem = findTreeItemByCode(code);
            if (foundItem == null) {
                codesForCheckFromServer.add(code);
            } else if (foundItem instanceof BasicTreeItem) {
                modifyItemSelection((BasicTreeItem) foundItem, true);
            }
        }
        // If every code was found locally the blur finishes right away; otherwise it finishes in
        // the server callback, and the focus flag stays true until the response arrives.
        if (codesForCheckFromServer.isEmpty()) {
            finishCodeTextBoxBlur();
            return;
        }
        modifyItemSelectionFromServer(codesForCheckFromServer);

    }

    /**
     * Ends a blur: lowers the focus flag, rewrites the boxes from the checked items, so codes that
     * matched nothing drop out of the text, and notifies the renderer of the value change.
     */
    private void finishCodeTextBoxBlur() {
        this.hasCodeTextBoxFocus = false;
        updateTextBoxes();
        getControlRenderer().executeHandlingAfterValueChanged();
    }

    private void modifyItemSelectionFromServer(final List<String> codesForCheck) {
        // Sends the control id, the codes, the sub-session and tab session and the active node
        // ids; the reply is one container per found code.
        Settings.getDMSService().getClassificationSchemeTreeContainer4SearchCode(getControl().getHtmlId(), codesForCheck, MainEntryPoint.get().getCache().getSubSessionName(getTabSession()), getTabSession(),
                ClassificationSchemeViewDialog.getActiveNodeIdsAsString(this),
                new CubeAsyncCallback<List<TreeContainer>>() {

                    @Override
                    public void onSuccess(List<TreeContainer> result) {
                        // Each container's first node is inserted below the container's parent id,
                        // together with its children, before any code is looked up again.
                        if (result != null && !result.isEmpty()) {
                            for (TreeContainer treeContainer : result) {
                                if (!treeContainer.getTreeNodes().isEmpty()) {
                                    TreeNode treeNode = treeContainer.getTreeNodes().get(0);
                                    if (treeNode instanceof ClassificationSchemeTreeNode) {
                                        openAndAdd((ClassificationSchemeTreeNode) treeNode, treeContainer.getParentId());
                                    }
                                }
                            }

                            // Codes are looked up again now that openAndAdd has filled codeMap;
                            // codes still missing stay unchecked.
                            for (String code : codesForCheck) {
                                TreeItem foundItem = findTreeItemByCode(code);
                                if (foundItem instanceof BasicTreeItem) {
                                    modifyItemSelection((BasicTreeItem) foundItem, true);
                                }
                            }
                        }
                        // Runs even when the reply is null or empty, so the boxes are always
                        // rewritten and the value-change handling always runs.
                        finishCodeTextBoxBlur();
                    }
                });
    }

    /**
     * Adds the node below its parent if it is not in the tree yet, then does the same recursively
     * for its children. Items whose node has children are expanded.
     * 
     * @param treeNode - the tree node which has been found to match the desired code and is needed
     *        to be added to the tree
     * @param parentId - node id of the parent under which the treeNode is added
     */
    public void openAndAdd(ClassificationSchemeTreeNode treeNode, String parentId) {
        TreeItem foundItem = searchTreeItem(treeNode.getNodeId());
        if (foundItem == null) {
            TreeContainer treeContainer = new TreeContainer();
            treeContainer.setParentId(parentId);
            treeContainer.getTreeNodes().add(treeNode);
            TreeItem localParentItem = searchTreeItem(parentId);
            // A lone child with empty text is taken as the lazy-load placeholder and removed, so
            // the real node does not sit next to it.
            if (localParentItem.getChildCount() == 1 && "".equals(localParentItem.getChild(0).getText())) { // empty placeholder child
                localParentItem.getChild(0).remove();
            }
            // Goes through the same handler that receives lazy loads from makeCallBack, so the new
            // item is built by generateTreeNode and lands in codeMap.
            onSuccess(treeContainer);
            foundItem = searchTreeItem(treeNode.getNodeId());
        }

        // this node does not have any children on the client-side yet, but it has on the server-side
        List<TreeNode> serverChildNodes = treeNode.getChildNodes();
        if (foundItem != null && serverChildNodes != null && !serverChildNodes.isEmpty()) {
            // Expands the item without firing events, so this programmatic open is not recorded as
            // a user change.
            foundItem.setState(true, false);
        }
        if (serverChildNodes != null) {
            for (TreeNode childNode : serverChildNodes) {
                // Each child is placed below this node, so a server chain such as root, group,
                // leaf is rebuilt level by level; the cast assumes children are
                // ClassificationSchemeTreeNode.
                openAndAdd((ClassificationSchemeTreeNode) childNode, treeNode.getNodeId());
            }
        }
    }

    @Override
    public void makeCallBack(TreeNode treeNode) {
        // Loads the children of the given node; this tree is passed as the callback, so the reply
        // comes back to its own onSuccess.
        Settings.getDMSService().getClassificationSchemeTreeContainer(getControl().getHtmlId(), treeNode, MainEntryPoint.get().getCache().getSubSessionName(getTabSession()), getTabSession(),
                ClassificationSchemeViewDialog.getActiveNodeIdsAsString(this), this);

    }

    private String getTabSession() {
        return controlRenderer.getTabSessionName();
    }

    /**
     * Finds only items generated since the last update; an unknown code gives null.
     */
    public TreeItem findTreeItemByCode(String code) {
        return codeMap.get(code);
    }

    /**
     * Joins the code and the text of every checked classification node with ";", writing a null
     * code or text as empty; checked codes A, null and C give "A;;C". The trailing ";" is cut off,
     * and the result also becomes previousCodeTextBox.
     */
    public void updateTextBoxes(TextBox targetCodeBox, TextBox targetDisplayNameBox, List<String> targetNodeIdValues) {
        StringBuilder codeBuilder = new StringBuilder();
        StringBuilder displayNameBuilder = new StringBuilder();
        // The id list is cleared first, so it holds exactly the ids of the items checked now.
        targetNodeIdValues.clear();

        for (BasicTreeItem item : getCheckedItems()) {
            Object obj = item.getUserObject();
            if (obj instanceof ClassificationSchemeTreeNode) {

                ClassificationSchemeTreeNode checkedTreeNode = (ClassificationSchemeTreeNode) obj;
                codeBuilder.append(checkedTreeNode.getCode() == null ? "" : checkedTreeNode.getCode()).append(";");
                displayNameBuilder.append(checkedTreeNode.getNodeText() == null ? "" : checkedTreeNode.getNodeText()).append(";");

                targetNodeIdValues.add(checkedTreeNode.getNodeId());

            }
        }

        String ccode = codeBuilder.toString();
        String nodeName = displayNameBuilder.toString();
        if (ccode.length() > 0) ccode = ccode.substring(0, ccode.length() - 1);
        if (nodeName.length() > 0) nodeName = nodeName.substring(0, nodeName.length() - 1);
        previousCodeTextBox = ccode;
        targetCodeBox.setText(ccode);
        targetDisplayNameBox.setText(nodeName);

    }

    @Override
    protected void generateTreeNode(String parentId, TreeNode tn) {
        if (tn instanceof ClassificationSchemeTreeNode) {
            ClassificationSchemeTreeNode ctn = (ClassificationSchemeTreeNode) tn;
            // Levels are 1-based: a root child with server index 0 gets "1", and a child with
            // index 1 under a parent at level "2" gets "2.2".
            int index = ctn.getIndex(); // in order to start from the server index instead of 0
            if ("root".equals(parentId)) {
                index += 1;
                ctn.setLevel(String.valueOf(index));

            } else {
                // If the parent is not found or is not a classification node, the level stays as
                // the node brought it.
                TreeNode parentNode = searchTreeNode(parentId);
                if (parentNode instanceof ClassificationSchemeTreeNode) {
                    index += 1;
                    String parentLevel = ((ClassificationSchemeTreeNode) parentNode).getLevel();
                    ctn.setLevel(parentLevel + "." + index);
                }
            }

            super.generateTreeNode(parentId, tn);

            String nodeId = tn.getNodeId();
            BasicTreeItem treeItem = searchTreeItem(nodeId);

            // Only open nodes are recorded; a node arriving closed leaves any stored state
            // unchanged.
            if (tn.isOpen()) {
                allOpenNodes.put(nodeId, true);

            }
            if (treeItem != null) {
                String nodeText = tn.getNodeText();
                // Code prefix first, then level prefix: with level "2.1", code "X" and both
                // delimiters "- ", the label "Name" becomes "2.1 - X - Name".
                if (getControl().isShowCode()) {
                    nodeText = createNodeTextWithCode(ctn, nodeText);
                }
                if (getControl().isAutoNumerate()) {
                    String autoNumerateDelimiter = getControl().getAutoNumerateDelimiter();

                    nodeText = ctn.getLevel() + " " + autoNumerateDelimiter + nodeText;

                }
                treeItem.setTreeLabelText(nodeText);

                // A null code is stored under the null key, which HashMap accepts.
                codeMap.put(ctn.getCode(), treeItem);
            }
        }
    }

    /**
     * With a null code both parts are empty, so the label is just a space in front of the text.
     */
    private String createNodeTextWithCode(ClassificationSchemeTreeNode ctn, String nodeText) {
        String code;
        String codeDelimiter;
        if (ctn.getCode() == null) {
            code = "";
            codeDelimiter = "";
        } else {
            code = ctn.getCode();
            codeDelimiter = getControl().getCodeDelimiter();
        }
        return code + " " + codeDelimiter + nodeText;
    }

    @Override
    public void update(TreeContainer treeContainer) {
        // Cleared before reloading so that items of the old tree cannot be found by code; entries
        // return as generateTreeNode runs for the new nodes.
        codeMap.clear();
        super.update(treeContainer);
    }

    /**
     * A new Image is created on each call; ids other than 0 and 1 give null, and the image handler
     * then sets no cube id.
     */
    private Image getImageForPicId(ClassificationSchemeTreeNode treeNode) {
        Image image = null;
        switch (treeNode.getNodeImageId()) {
        case 0:
            image = MainEntryPoint.get().getImages().classificationSchemeStaticNodes().createImageBackground();
            break;
        case 1:
            image = MainEntryPoint.get().getImages().classificationSchemeNodesOnly().createImageBackground();
            break;
        }

        return image;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setConfirmActionImplementation(CubeHandler cubeAction) {
        this.confirmActionImplementation = cubeAction;
    }

    /**
     * Writes into this tree's own code box, display-name box and node id list.
     */
    public void updateTextBoxes() {
        updateTextBoxes(getCodeTextBox(), getDisplayNameTextBox(), getNodeIdValues());
    }

    public Map<String, Boolean> getModifiedStateNodesByUser() {
        return this.allOpenNodes;
    }

    /**
     * Replaces the reference rather than copying, so later open/close changes go into the map
     * passed in.
     */
    public void setOpenedNodesByUser(Map<String, Boolean> map) {
        this.allOpenNodes = map;
    }

    public void setScrollHeightWhenLoaded(int scrollHeight) {
        this.scrollHeightWhenLoaded = scrollHeight;
    }
    
    public int getScrollHeightWhenLoaded() {
        return this.scrollHeightWhenLoaded;
    }
    
    public void setScrollWidthWhenLoaded(int scrollWidth) {
        this.scrollWidthtWhenLoaded = scrollWidth;
    }
    
    public int getScrollWidthWhenLoaded() {
        return this.scrollWidthtWhenLoaded;
    }
    
    public ITreePostLoadAction getPostLoader() {
        return postLoader;
    }

    /**
     * Registers this tree's listener as the loader's main listener; listeners in trees holding
     * this loader then apply confirmed selections to that listener's tree.
     */
    public void setPostLoader(ITreePostLoadAction treePostLoadAction) {
        this.postLoader = treePostLoadAction;
        if(treePostLoadAction != null)
            treePostLoadAction.setMainListener(this.listener);
    }

    /**
     * Handles clicks on tree items. When the renderer reports a control change, it undoes the
     * visible check, sends the action to server scripting and reapplies the change only if the
     * scripting view does not stop further action. Two one-shot flags chain a double click to the
     * select scripting and then to the confirm action.
     */
    private final class ClassificationTreeListener implements TreeClickListener {
        /**
         * Set by a double click, consumed and reset by executeDblClickScriptingIfSet after the
         * select or deselect scripting finishes.
         */
        private boolean isExecuteDblClickScriptingAfter;
        /**
         * Set by a double click, consumed and reset by triggerConfirmActionIfSet.
         */
        private boolean isExecuteConfirmAfter;
        private ClassificationSchemeTree tree;

        private ClassificationTreeListener(ClassificationSchemeTree cTree) {
            tree = cTree;
            ClassificationSchemeTree.this.setDoubleClickOnParentEnabled(true);
        }

        private ClassificationSchemeViewControl getControl() {
            return tree.getControl();
        }

        @Override
        public void onItemLeftClick(BasicTreeItem selectedItem, int clientX, int clientY) {
            // In compact mode a left click never rewrites the boxes.
            if (!getControl().isCompactMode() && !hasCodeTextBoxFocus) { // This ensures that the codeBox will be updated only when it is needed, because the updateTextBoxes function can affect the performance.
                updateTextBoxes();
                
            }
            handleFireSelectionEvent(selectedItem);

        }

        @Override
        public void onItemLeftDblClick(BasicTreeItem selectedItem, int clientX, int clientY) {
            // A confirm after the double click is only considered when something is already
            // checked and the clicked node is a selectable leaf.
            List<String> checkedIds = getCheckedNodeIds();

            ClassificationSchemeTreeNode treeNode = (ClassificationSchemeTreeNode) selectedItem.getUserObject();
            boolean doAfterConfirm = !checkedIds.isEmpty() && treeNode.isSelectable() && !treeNode.hasChild();

            // Scripting runs only when the renderer reports a change and the control is editable
            // or allows scripting while read-only.
            if (getControlRenderer().isControlChangedFired(true, !getControl().isCompactMode())
                    && (!getControl().isReadOnly() || getControl().isScriptingEnabledInReadonlyMode())) {
                if (doAfterConfirm) {
                     // The select scripting runs first; its apply step then runs the double-click
                     // scripting, whose reply can trigger the confirm action.
                     setExecuteDblClickScriptingAfter(true);
                     setExecuteConfirmAfter(true);
                    onSelect(selectedItem);
                } else {
                    setExecuteDblClickScriptingAfter(false);
                    executeDblClickScripting(selectedItem);
                }

            } else {
                // Without scripting, onSelect still decides: in compact mode its shortcut fires
                // the confirm action for a leaf.
                if (doAfterConfirm && !getControl().isReadOnly()) {
                     setExecuteConfirmAfter(true);
                    onSelect(selectedItem);
                    
                } else {
                    setExecuteConfirmAfter(false);
                }

            }
            
        }

        @Override
        public void onItemRightClick(BasicTreeItem selectedItem, int clientX, int clientY) {
            showCheckboxContextMenu(selectedItem, clientX, clientY);
        }

        private void setExecuteDblClickScriptingAfter(boolean isExecute) {
            this.isExecuteDblClickScriptingAfter = isExecute;
        }

        private void setExecuteConfirmAfter(boolean isExecute) {
            this.isExecuteConfirmAfter = isExecute;
        }
        
        private void triggerConfirmActionIfSet() {
            if(isExecuteConfirmAfter) {
                triggerConfirmActionImplementation();
                isExecuteConfirmAfter = false;
            }
        }
        
        private void executeDblClickScriptingIfSet(BasicTreeItem item) {
            if(isExecuteDblClickScriptingAfter) {
                executeDblClickScripting(item);
                isExecuteDblClickScriptingAfter = false;
            }
        }

        /**
         * Sends a double-click action with the currently checked ids. The confirm step runs only
         * for a leaf, and only when the reply has a view that does not stop further action or when
         * the call fails; otherwise the confirm flag is cleared.
         */
        private void executeDblClickScripting(BasicTreeItem item) {
            final ClassificationSchemeTreeNode treeNode = (ClassificationSchemeTreeNode) item.getUserObject();
            ControlValueChangedHandler.executeChanged(
                    ControlValueChangedHandler.createTreeScriptingActionInstance(getCheckedNodeIds(), TreeScriptingAction.TreeActionType.DOUBLECLICK, item), getControlRenderer(),
                    new AsyncCallback<ScriptingActionObject>() {

                        @Override
                        public void onFailure(Throwable caught) {
                            if(!treeNode.hasChild()) {
                                triggerConfirmActionIfSet();
                            }
                        }

                        @Override
                        public void onSuccess(ScriptingActionObject result) {
                            ScriptingActionView view = result.getScriptingActionView();
                            if (view != null && !view.isStopFurtherAction() && !treeNode.hasChild()) {
                                triggerConfirmActionIfSet();
                            } else { 
                                setExecuteConfirmAfter(false);
                            }
                        }
                    }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
        }

        @Override
        public void onSelect(final BasicTreeItem selectedItem) {
            // The cast assumes every item's user object is a ClassificationSchemeTreeNode.
            final ClassificationSchemeTreeNode treeNode = (ClassificationSchemeTreeNode) selectedItem.getUserObject();

            if (getControlRenderer().isControlChangedFired(true, !getControl().isCompactMode())) {
                // The click's check is undone before the action is built, so the ids sent to
                // scripting are those checked before the click, and the item becomes checked only
                // if scripting allows it.
                revertSelection(selectedItem);

                TreeScriptingAction scriptingAction = ControlValueChangedHandler.createTreeScriptingActionInstance(getCheckedNodeIds(), TreeScriptingAction.TreeActionType.SELECT, selectedItem);
                AsyncCallback<ScriptingActionObject> callback = new AsyncCallback<ScriptingActionObject>() {
                    @Override
                    public void onFailure(Throwable caught) {
                        // On failure the selection stays undone; only a pending double-click
                        // scripting still runs.
                        executeDblClickScriptingIfSet(selectedItem);
                    }

                    @Override
                    public void onSuccess(ScriptingActionObject result) {
                        final ScriptingActionView view = result.getScriptingActionView();
                        CubeHandler applyAction = new CubeHandler() {
                            @Override
                            public void execute() {
                                if (view == null || !view.isStopFurtherAction()) {
                                    applySelection(selectedItem);
                                    getControlRenderer().executeHandlingAfterValueChanged();
                                }
                                // The pending double-click scripting runs even when the view
                                // stopped the selection.
                                executeDblClickScriptingIfSet(selectedItem);
                            }
                        };
                        handlePostLoadAction(result, applyAction);
                    }
                };
                ControlValueChangedHandler.executeChanged(scriptingAction, getControlRenderer(), callback, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);

            } else if (getControl().isCompactMode()) {
                // Without a reported change, compact mode goes straight to the confirm shortcut.
                handleSelectConfirmShortCut(treeNode);
            } else if (!getControl().isCompactMode()) {
                getControlRenderer().executeHandlingAfterValueChanged();
            }

        }

        @Override
        public void onSelectAll(final BasicTreeItem item, final List<TreeItem> selectedItems) {
            if (getControlRenderer().isControlChangedFired(true, !getControl().isCompactMode())) {
                // Only items that were not checked before the multi-select are unchecked; with A
                // checked before and A, B and C selected, B and C are unchecked and A stays.
                revertSelection(selectedItems, tree.getCheckedIdsBeforeMultiselect());
                ControlValueChangedHandler.executeChanged(
                        ControlValueChangedHandler.createTreeScriptingActionInstance(getCheckedNodeIds(), TreeScriptingAction.TreeActionType.SELECTALL, item), getControlRenderer(),
                        new AsyncCallback<ScriptingActionObject>() {
                            @Override
                            public void onFailure(Throwable caught) {
                            }

                            @Override
                            public void onSuccess(ScriptingActionObject result) {
                                final ScriptingActionView view = result.getScriptingActionView();
                                CubeHandler applyAction = new CubeHandler() {
                                    @Override
                                    public void execute() {
                                        if (view == null || !view.isStopFurtherAction()) {
                                            applySelection(selectedItems);
                                            getControlRenderer().executeHandlingAfterValueChanged();
                                        }
                                    }
                                };
                                handlePostLoadAction(result, applyAction);
                            }
                        }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
            } else if (!getControl().isCompactMode()) {
                getControlRenderer().executeHandlingAfterValueChanged();
            }

        }

        @Override
        public void onDeselect(final BasicTreeItem selectedItem) {
            if (getControlRenderer().isControlChangedFired(true, !getControl().isCompactMode())) { // There was a change in the Tree structure, executes the scripting feature
                // The item is checked again until scripting allows the deselection.
                revertDeselection(selectedItem);
                TreeScriptingAction scriptingAction = ControlValueChangedHandler.createTreeScriptingActionInstance(getCheckedNodeIds(), TreeScriptingAction.TreeActionType.DESELECT, selectedItem);
                AsyncCallback<ScriptingActionObject> callback = new AsyncCallback<ScriptingActionObject>() {
                    @Override
                    public void onFailure(Throwable caught) {
                        executeDblClickScriptingIfSet(selectedItem);
                    }

                    @Override
                    public void onSuccess(ScriptingActionObject result) {
                        final ScriptingActionView view = result.getScriptingActionView();
                        CubeHandler applyAction = new CubeHandler() {
                            @Override
                            public void execute() {
                                if (view == null || !view.isStopFurtherAction()) {
                                    applyDeselection(selectedItem);
                                    getControlRenderer().executeHandlingAfterValueChanged();
                                }
                                executeDblClickScriptingIfSet(selectedItem);
                            }
                        };
                        handlePostLoadAction(result, applyAction);
                    }
                };
                ControlValueChangedHandler.executeChanged(scriptingAction, getControlRenderer(), callback, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);

            } else if (!getControl().isCompactMode()) {
                getControlRenderer().executeHandlingAfterValueChanged();
            }

        }

        @Override
        public void onDeselectAll(final BasicTreeItem item, final List<TreeItem> selectedItems) {
            if (getControlRenderer().isControlChangedFired(true, !getControl().isCompactMode())) {
                // Items checked before the multi-select are checked again, or all of them when no
                // earlier list exists; with A and B checked before and A, B and C deselected, A
                // and B are re-checked.
                revertDeselection(selectedItems, tree.getCheckedIdsBeforeMultiselect());
                ControlValueChangedHandler
                        .executeChanged(ControlValueChangedHandler.createTreeScriptingActionInstance(getCheckedNodeIds(), TreeScriptingAction.TreeActionType.DESELECTALL, item), getControlRenderer(),
                                new AsyncCallback<ScriptingActionObject>() {

                                    @Override
                                    public void onFailure(Throwable caught) {

                                    }

                                    @Override
                                    public void onSuccess(ScriptingActionObject result) {
                                        final ScriptingActionView view = result.getScriptingActionView();
                                        CubeHandler applyAction = new CubeHandler() {
                                            @Override
                                            public void execute() {
                                                if (view == null || !view.isStopFurtherAction()) {
                                                    applyDeselection(selectedItems);
                                                    getControlRenderer().executeHandlingAfterValueChanged();
                                                }
                                            }
                                        };
                                        handlePostLoadAction(result, applyAction);
                                    }
                                }, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
            } else if (!getControl().isCompactMode()) {
                getControlRenderer().executeHandlingAfterValueChanged();
            }

        }

        /**
         * The apply step runs at once and synchronously.
         */
        private void handlePostLoadAction(ScriptingActionObject result, final CubeHandler applyAction) {
            applyAction.execute();
        }

        /**
         * Only a leaf can fire the confirm action; a parent clears the pending confirm flag.
         */
        private void handleSelectConfirmShortCut(final ClassificationSchemeTreeNode treeNode) {
            if (!treeNode.hasChild()) {
                triggerConfirmActionIfSet();
            } else { 
                setExecuteConfirmAfter(false);
            }
        }

        private void revertSelection(BasicTreeItem selectedItem) {
            modifyItemSelection(selectedItem, false);
        }

        private void revertSelection(List<TreeItem> selectedItems, List<String> checkedIdsBeforeMultiselect) {
            for (TreeItem item : selectedItems) {
                TreeNode treeNode = (TreeNode) item.getUserObject();
                if (checkedIdsBeforeMultiselect != null && checkedIdsBeforeMultiselect.contains(treeNode.getNodeId())) {
                    continue;
                }
                revertSelection((BasicTreeItem) item);

            }
        }

        /**
         * The same node id is looked up in the active tree, which may differ from the tree that
         * was clicked; if it is not found, nothing changes.
         */
        private void applySelection(BasicTreeItem selectedItem) {
            ClassificationSchemeTree foundTree = getActiveTree();
            BasicTreeItem foundItem = findTreeItem(selectedItem, foundTree);
            if (foundItem != null) {
                foundTree.modifyItemSelection(foundItem, true);
            }
        }

        private void applySelection(List<TreeItem> selectedItems) {
            for (TreeItem item : selectedItems) {
                applySelection((BasicTreeItem) item);
            }
        }

        private void revertDeselection(BasicTreeItem selectedItem) {
            modifyItemSelection(selectedItem, true);
        }

        /**
         * A null earlier list means every item is checked again.
         */
        private void revertDeselection(List<TreeItem> selectedItems, List<String> checkedIdsBeforeMultiselect) {
            for (TreeItem item : selectedItems) {
                TreeNode treeNode = (TreeNode) item.getUserObject();
                if (checkedIdsBeforeMultiselect == null || checkedIdsBeforeMultiselect.contains(treeNode.getNodeId())) {
                    revertDeselection((BasicTreeItem) item);
                }

            }
        }

        private void applyDeselection(BasicTreeItem selectedItem) {
            ClassificationSchemeTree foundTree = getActiveTree();
            BasicTreeItem foundItem = findTreeItem(selectedItem, foundTree);
            if (foundItem != null) {
                foundTree.modifyItemSelection(foundItem, false);
            }
        }

        /**
         * The cast assumes the post loader's main listener is a ClassificationTreeListener, as
         * setPostLoader registers.
         */
        private ClassificationSchemeTree getActiveTree() {
            ClassificationSchemeTree foundTree = null;
            if (postLoader != null) {
                foundTree = ((ClassificationTreeListener) postLoader.getMainListener()).getTree();
            } else {
                foundTree = tree;
            }
            return foundTree;
        }

        private void applyDeselection(List<TreeItem> selectedItems) {
            for (TreeItem item : selectedItems) {
                applyDeselection((BasicTreeItem) item);
            }
        }

        private BasicTreeItem findTreeItem(BasicTreeItem selectedItem, ClassificationSchemeTree foundTree) {
            String nodeId = ((TreeNode) selectedItem.getUserObject()).getNodeId();
            return foundTree.searchTreeItem(nodeId);
        }

        /**
         * Runs the confirm handler only in trees without checkboxes and only when one is set; the
         * result tells whether it ran.
         */
        private boolean triggerConfirmActionImplementation() {
            if (!isCheckBoxUsed()) {
                if (confirmActionImplementation != null) {
                    confirmActionImplementation.executeHandler();
                    return true;
                }
            }
            return false;
        }

        public ClassificationSchemeTree getTree() {
            return this.tree;
        }

    }

    public ClassificationSchemeViewControl getControl() {
        return (ClassificationSchemeViewControl) getControlRenderer().getControl();
    }

    public ControlRenderer getControlRenderer() {
        return controlRenderer;
    }

    /**
     * With no list set, a new empty list is returned on each call, so anything written into it is
     * discarded.
     */
    public List<String> getNodeIdValues() {
        return nodeIdBoxValues == null ? new ArrayList<String>() : nodeIdBoxValues;
    }

    public void setNodeIdValueBox(List<String> nodeIdValues2) {
        this.nodeIdBoxValues = nodeIdValues2;
    }

}
