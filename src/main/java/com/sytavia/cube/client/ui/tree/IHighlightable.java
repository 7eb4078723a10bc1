package com.sytavia.cube.client.ui.tree;

/**
 * <p/>
 * Interface that all highlightable component in @TreeItem must implement
 *
 */
public interface IHighlightable {
  public void highlight(String highlightText);

  public void clearHighLight();
}
