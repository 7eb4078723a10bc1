/*
 * Callback that receives scroll offsets and scroll sizes in one call.
 */
package com.sytavia.cubeHelper.client;

public interface CubeScrollHandler
{
  void onScroll( int scrollLeft, int scrollTop, int scrollHeight, int scrollWidth );
}
