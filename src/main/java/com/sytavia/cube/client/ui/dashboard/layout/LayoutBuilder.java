/*
 * Strategy behind each preset: isActive decides whether it is offered for an element count, and
 * build returns bounds for a row count.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public interface LayoutBuilder extends IsCubeSerializable {

  boolean isActive(int elementCount);

  List<GridBounds> build(List<GridBounds> elements, int rowCount);

  
}
