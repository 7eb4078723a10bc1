/*
 * Sorts BaseObjects by name, ignoring case; get() hands out one shared instance.
 */
package com.sytavia.cubeHelper.client.objects;

import java.util.Comparator;

public class BaseObjectComparator implements  Comparator<BaseObject>{

	@Override
	public int compare(BaseObject o1, BaseObject o2) {
		// Nulls and null names sort first and count as equal to each other. For example, null
		// against "a" gives -1, and "b" against "A" gives 1.
		if((o1 == null || o1.getName() == null) && (o2 == null || o2.getName() == null)) return 0;
		if(o1 == null || o1.getName() == null ) return -1;
		if(o2 == null || o2.getName() == null ) return 1;
		return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
	}
	
	private static BaseObjectComparator baseObjNameComparator = new BaseObjectComparator();
	
	public static BaseObjectComparator get(){
		return baseObjNameComparator;
	}

}
