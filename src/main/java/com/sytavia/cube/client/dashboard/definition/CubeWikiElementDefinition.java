/*
 * Element definition for the cube wiki, built on TabObjectElementDefinition. It reports CUBE_WIKI
 * as its type, overrides the preferred size, and copies through its copy constructor.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CubeWikiElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = -1196429874288774199L;

    public CubeWikiElementDefinition() {
        super();
    }

    public CubeWikiElementDefinition(CubeWikiElementDefinition element) {
        super(element);
    }

    @Override
    public CubeWikiElementDefinition copy() {
        return new CubeWikiElementDefinition(this);
    }
    
    @Override
    public ElementSizeEm getPreferredSize() {
        // Returns a new ElementSizeEm(25, 40) on each call rather than a shared object.
        return new ElementSizeEm(25, 40);
    }

    @Override
    public ElementType getType() {
        return ElementType.CUBE_WIKI;
    }
}
