/*
 * Shows the user's projects as a tree that is filled page by page from the common service, 30
 * entries per request. loadMyProjects either clears the tree and starts from offset 0, or
 * continues after the entries already shown. While a request runs, a shared "please wait" item
 * sits at the end of the tree. When the server reports more data, a lazily created "load more"
 * item is appended, and clicking it calls loadMyProjects(false). renderAdminState instead adds the
 * single cached transfer object, if one exists.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsResults;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/** default collaboration tab MyProjects.
 * 
 */
public class MyProjectsList extends Composite {
    BasicTree                                tree                    = new BasicTree();
    private TreeItem                         nextBatch;
    /**
     * One placeholder instance per list: it is added when a request starts and removed when the
     * request succeeds or fails.
     */
    private TreeItem                         loading                 = new TreeItem(new Loading());
    int                                      batchSize               = -1;

    private HasGuidPrefix                    guidPrefix;

    /**
     * The prefix supplies the start of every GUI resource id built by getGUIResourceId, so it must
     * not be null.
     */
    public MyProjectsList(HasGuidPrefix guidPrefix) {
        this.guidPrefix = guidPrefix;

        initWidget(tree.getTreeWidget());
        tree.addStyleName("my-projects-tree");

    }

    /**
     * Returns false without touching the tree when the cached collaboration parameters hold no
     * transfer object.
     */
    public boolean renderAdminState() {
        MyProjectsTransferObject adminProjects = MainEntryPoint.get().getCache().getCollaborationInitializationParameters().getMyProjectsTransferObject();
        if (adminProjects != null) {
            GuiObject favorite = GuiObjectHelper.createGuiObject(adminProjects, MainEntryPoint.get().getCache().getSubSessionName(), getGUIResourceId(adminProjects));
            tree.add(favorite);
            return true;
        }
        return false;

    }

    /**
     * True whenever the loading item is not attached to a tree, which includes the state before
     * the first load.
     */
    public boolean isLoaded() {
        return loading.getTree() == null;
    }

    /**
     * The next-batch item is removed before counting so the offset equals the number of entries
     * already listed; e.g. 30 entries plus the "load more" item is 31 items, minus one gives
     * offset 30. The loading item is added only after the offset is taken, so it is never counted.
     */
    public void loadMyProjects(boolean refresh) {
        int offset;
        if (refresh) {
            offset = 0;
            tree.clear();

        }
        else {
            getNextBatch().remove();
            offset = tree.getItemCount();
        }
        tree.addItem(loading);

        Settings.getCommonService().getCollaborationMyProjectsItems(MainEntryPoint.get().getCache().getSubSessionName(), refresh, offset,
                30, new CubeAsyncCallback<MyProjectsResults>() {

                    @Override
                    public void onSuccess(MyProjectsResults result) {
                        // The placeholder is removed first so the new entries and the optional
                        // next-batch item follow directly after the existing ones.
                        loading.remove();
                        for (ClientFavorite f : result.getResults()) {
                            GuiObject guiObject = GuiObjectHelper.createGuiObject(f, MainEntryPoint.get().getCache().getSubSessionName(),
                                    getGUIResourceId(f));
                            TreeItem item = new TreeItem(guiObject);
                            tree.addItem(item);
                        }
                        if (result.hasBatch()) {
                            tree.addItem(getNextBatch());
                        }
                    }

                    @Override
                    public void onFailure(Throwable caught) {
                        loading.remove();
                        super.onFailure(caught);
                    }
                });

    }

    /**
     * The id is the guid prefix, the MY_PROJECTS resource id, "_" and the favorite's unique id,
     * joined in that order.
     */
    public String getGUIResourceId(ClientFavorite f) {
        return getGUIResourceId(f.getOnlyUniqueIdForGuid());
    }

    public String getGUIResourceId(String uniqueId) {
        return guidPrefix.getGuidPrefix() + GUIResourceIDHelper.getGUIResourceIDs().MY_PROJECTS() + "_" + uniqueId;
    }

    /**
     * Created once and reused, so remove() in loadMyProjects always detaches the same item that
     * was appended earlier.
     */
    public TreeItem getNextBatch() {
        if (nextBatch == null) {
            nextBatch = new TreeItem(new NextBatch());
        }
        return nextBatch;
    }

    /**
     * Non-interactive placeholder row: it has drag type -1, no context menu and ignores clicks.
     */
    public static class Loading extends GuiObject {

        public Loading() {
            super("", MainEntryPoint.get().getImages().loaderSmart16(), new Label(Intl.getIntl().TXT_PLZWAIT()), null, "");
        }

        @Override
        public int getDragItemType() {
            return -1;
        }

        @Override
        public IGuiObjectContextMenu getContextMenu() {
            return null;
        }

        @Override
        public void onClick(Event event) {

        }

    }

    /**
     * An inner class rather than a static one, because it needs the enclosing list for
     * getGUIResourceId and loadMyProjects.
     */
    private class NextBatch extends GuiObject {

        public NextBatch() {
            super("", MainEntryPoint.get().getImages().loadMoreMyProjectsElements(getGUIResourceId(GUIResourceIDHelper.getGUIResourceIDs().LOAD_MORE_ELEMENTS())),
                    new Label(Intl.getIntl().TXT_LOAD_MORE_ELEMENETS()), null, "");
        }

        @Override
        public int getDragItemType() {
            return -1;
        }

        @Override
        public IGuiObjectContextMenu getContextMenu() {
            return null;
        }

        @Override
        public void onClick(Event event) {
            loadMyProjects(false);

        }

    }

}
