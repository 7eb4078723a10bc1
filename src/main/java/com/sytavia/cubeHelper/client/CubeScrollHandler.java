package com.sytavia.cubeHelper.client;

public interface CubeScrollHandler
{
  /**
   * Receives the element's current scroll offsets and its full scroll extents.
   */
  void onScroll( int scrollTop, int scrollLeft, int scrollHeight, int scrollWidth );
}
