/*
 * Enumerates mutability levels. Each level carries an integer code, and a static table maps codes
 * back to constants.
 */
package com.sytavia.cubeHelper.client.transfer;

import java.util.HashMap;
import java.util.Map;

/**
 * This enum gives information about the mutability of properties, objects and files.
 *
 */
public enum Mutability implements IsCubeSerializable {
	
  RECONSTRUCTTABLE(0), 
  IMMUTABLE(1), 
  FIXED_CONTENT(2), 
  VERSIONABLE(3), 
  EXTENDABLE(4), 
  MUTABLE(5);
  
	private int intVal;

	/**
	 * This field is declared before the static block, so the table exists when the loop fills it.
	 */
	private static Map<Integer, Mutability> map = new HashMap<Integer, Mutability>();

    static {
        for (Mutability legEnum : Mutability.values()) {
            map.put(legEnum.intVal, legEnum);
        }
    }

    private Mutability(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Unknown codes return null. For example, valueOf(6) finds no entry.
     */
    public static Mutability valueOf(int legNo) {
        return map.get(legNo);
    }

}
