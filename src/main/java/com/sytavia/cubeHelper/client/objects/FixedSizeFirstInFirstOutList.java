/*
 * A bounded list that keeps the most recent items, with no two items sharing the key a subclass
 * supplies through getUniqueAttribute.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public abstract class FixedSizeFirstInFirstOutList<E extends IsCubeSerializable> implements IsCubeSerializable{

	private static final long serialVersionUID = -4740903230405513324L;

	private int maxSize = 0;
	
	private List<E> list = new ArrayList<E>();
	
	public FixedSizeFirstInFirstOutList(){}
	
	public FixedSizeFirstInFirstOutList(int size){
		maxSize = size;
	}
	
	/**
	 * An existing item with the same key is removed first, the new item goes to the end, and then
	 * the oldest item drops if the list is over the limit. With a maximum of 2 holding A,B, adding
	 * A gives B,A, and then adding C gives A,C. A maximum of 0 means no limit. getUniqueAttribute
	 * must not return null for the item being added.
	 */
	public void add(E e){
		Object uniqueAttribute = getUniqueAttribute(e);
		for(int i=0; i<list.size() ;i++){
			if(uniqueAttribute.equals(getUniqueAttribute(list.get(i)))){
				list.remove(i);
				break;
			}
		}
		list.add(e);
		if(getMaxSize()!=0 && getSize() > getMaxSize()){
			list.remove(0);
		}
	}
	
	public E get(int index){
		return list.get(index);
	}
	
	public int getSize(){
		return list.size();
	}
	
	public int getMaxSize(){
		return maxSize;
	}
	
	protected abstract Object getUniqueAttribute(E e);
	
}
