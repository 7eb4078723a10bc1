/*
 * Tree contract: stores a post-load CubeHandler run through executePostLoadAction, plus a main
 * click listener.
 */
package com.sytavia.cube.client.htmlControls;

import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cubeHelper.client.CubeHandler;

public interface ITreePostLoadAction {

  void executePostLoadAction();

  void setPostLoadAction(CubeHandler postLoadAction);

  void setMainListener(TreeClickListener main);

  TreeClickListener getMainListener();
}
