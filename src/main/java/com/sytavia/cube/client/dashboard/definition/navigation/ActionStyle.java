/*
 * Lists the three styles an Action can take, with BUTTON as Action's default.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ActionStyle implements IsCubeSerializable {

    BUTTON,
    DROP_TARGET,
    BUTTON_WITH_DROP_TARGET,

}
