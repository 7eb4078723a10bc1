package com.sytavia.cube.client.ui.table.util;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;

/**
 * This class stores the information transfer objects by key
 */
public class InformationTransferObjects extends HashMap<String, InformationTransferObject> implements IsCubeSerializable {
    private static final long serialVersionUID = 3941939255640992502L;
}
