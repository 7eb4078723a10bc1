/*
 * A Vector that is also IsCubeSerializable, so it can serve as the list type inside such objects,
 * for example Errors.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Vector;

public class CrossVector<T> extends Vector<T> implements IsCubeSerializable {

    private static final long serialVersionUID = -6704867240360033681L;

}
