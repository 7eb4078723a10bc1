/*
 * Directory tab variant opened when the collaboration tree has collapsed its upper levels, titled
 * with the My Projects text. show reuses an already open tab of this kind and only selects the
 * clicked node in it. Otherwise it builds a new tab, selects the node, and adds it to the
 * workspace with a drop-enabled TabWidget. getTabInfo reports the same id and number that show
 * uses for its lookup, so that lookup can find the tab again.
 */
package com.sytavia.cube.client.collaboration;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeOnTab;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

// Hide logical level 2
public class DirectoryTabAsMyProjects extends DirectoryTab {

    protected DirectoryTabAsMyProjects(CubeDirectory cubeDirectory, CubeDirectoryTreeItem cubeDirectoryTreeItem, CubeDirectoryNode mCubeDirectoryNode, InformationTransferObject resultViewStateAndConfig) {
        // False is passed for the base constructor's flag, unlike the plain directory tab path in
        // the tree.
        super(cubeDirectory, cubeDirectoryTreeItem, mCubeDirectoryNode, false, resultViewStateAndConfig);
    }

    @Override
    public CubeDirectoryTreeOnTab getTree() {
        return super.getTree();
    }

    public static void show(CubeDirectory directory, CubeDirectoryTreeItem item, InformationTransferObject mResultViewStateAndConfig) {
        // Both the id and 70 must match getTabInfo, or a second tab would open instead of the
        // existing one being reused.
        CubeTab alreadyOpen = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), "dirTabAsMyProjects", 70);
        if (alreadyOpen instanceof DirectoryTabAsMyProjects) {
            ((DirectoryTabAsMyProjects) alreadyOpen).selectNode(item.getCubeDirectoryNode(), true, mResultViewStateAndConfig);
        } else {
            // The wait overlay is shown only for a new tab, whose creation and first selection
            // load data.
            PleaseWaitOverlay.showPleaseWait(0);
            DirectoryTabAsMyProjects tab = new DirectoryTabAsMyProjects(directory, item, item.getCubeDirectoryNode(), mResultViewStateAndConfig);
            tab.selectNode(item.getCubeDirectoryNode(), true, mResultViewStateAndConfig);
            TabWidget widget = new TabWidget(Intl.getIntl().TXT_MY_PROJECTS(), tab, 70, "tabDirectory");
            // The tab header takes the tab's own drop listener, so items can be dropped onto the
            // header.
            widget.setDropListener(tab.getDropListener());
            MainEntryPoint.get().getTabbedWorkSpace().add(tab, widget);
        }
    }

    @Override
    public boolean renderShowHideTree(){
        // Turns off the show/hide tree option for this tab.
        return false;
    }

    @Override
    public CubeTabInfo getTabInfo(){
        return CubeTabInfo.create("dirTabAsMyProjects", 70, "dirTabAsMyProjects",null);
    }
}
