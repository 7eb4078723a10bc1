/*
 * Keeps values and display texts in two parallel lists, kept aligned by add and clear, and tags
 * each display text with its insertion index. getSortedIndexes builds a list of those indexes in
 * display-text order and caches it; add and clear discard the cache so the next call rebuilds it.
 */
package com.sytavia.cubeHelper.client.ui.controls.listbox;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A data structure to help show a list of string value pairs.
 */
public class SelectionBoxValues implements IsCubeSerializable {

	private static final long serialVersionUID = 4244706815177214501L;

	/**
	 * the values (to store), parallel to the display texts (to show in list)
	 */
	private List<String> valueList = new ArrayList<String>();
	
	/**
	 * Each entry remembers its position in this list, so a sorted copy still maps back to
	 * valueList indexes.
	 */
	private List<StringWithIndexPosition> displayTextList = new ArrayList<StringWithIndexPosition>();

	/**
	 * default alphabetical order
	 */
	private List<Integer> ordedIndexList;
	
public static class StringWithIndexPosition implements Comparable<StringWithIndexPosition>,IsCubeSerializable {
	private static final long serialVersionUID = 9106294915018815781L;
	
	private String value;
	private Integer indexPosition;
	
	public StringWithIndexPosition() {		
	}
	
	public StringWithIndexPosition(String value, Integer indexPosition) {
			this.value=value;
			this.indexPosition=indexPosition;
	}
	
	public Integer getIndexPos() {
		return indexPosition;
	}
	
	public String toString() {
		return value;
	}
	
	

	@Override
	public int compareTo(StringWithIndexPosition o) {
		// Plain case-sensitive String ordering; a null value throws NullPointerException here.
		return this.value.compareTo(o.value);
	}
	
}

	public SelectionBoxValues() {
	}

	/**
	 * add only if value do not exists
	 */
	public void addByValueOnlyIfNotExist(String value) {
		// Only values are compared, and the value also serves as its own display text.
		if (!hasValue(value)) {
			add(value, value);
		}
	}

	public void add(String value, String displayText) {
		valueList.add(value);
		// The index is the size before adding, matching the new value's index in valueList; the
		// third add gets 2.
		displayTextList.add(new StringWithIndexPosition(displayText,displayTextList.size()));
		ordedIndexList=null;
	}

	public String getValueEntry(int index) {
		return valueList.get(index);
	}

	public int indexOfValue(String value) {
		return valueList.indexOf(value);
	}
	
	public int indexOfDisplayText(String displayText) {
		for(int i=0;i<displayTextList.size();i++) {
			StringWithIndexPosition item=displayTextList.get(i);
			if(item.toString().equals(displayText)) {
				// Returns the first match when display texts repeat.
				return i;
			} 
		}
		return -1;
	}

	public boolean hasValue(String value) {
		return valueList.contains(value);
	}

	public String getDisplayEntry(int index) {
		return displayTextList.get(index).toString();
	}

	public int size() {
		return valueList.size();
	}

	/**
	 * the list items in order behavior
	 */
	public String[] toValueArray() {
		return valueList.toArray(new String[0]);
	}
	
	public List<Integer> getSortedIndexes() {
		if(ordedIndexList==null) {
			ordedIndexList=new ArrayList<Integer>();
			// A copy is sorted so displayTextList keeps insertion order; Collections.sort is
			// stable, so equal texts keep insertion order. Texts "b","a","c" give [1,0,2].
			List<StringWithIndexPosition> sortedDisplayTextList=new ArrayList<StringWithIndexPosition>(displayTextList);
			Collections.sort(sortedDisplayTextList);
			for(StringWithIndexPosition item:sortedDisplayTextList) {
				ordedIndexList.add(item.getIndexPos());
			}
		}
		// The cached list itself is returned, not a copy.
		return ordedIndexList;
	}

	public void clear() {
		valueList.clear();
		displayTextList.clear();
		ordedIndexList=null;
	}
	
	public List<String> getValueList() {
		return valueList;
	}

	public List<String> createDisplayValueList() {
		List<String> displayTextStringList=new ArrayList<String>();
		for(StringWithIndexPosition row:displayTextList) {
			displayTextStringList.add(row.toString());
		}
		return displayTextStringList;
	}

	
}
