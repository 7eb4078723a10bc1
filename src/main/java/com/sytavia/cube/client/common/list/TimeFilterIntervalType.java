/*
 * Time interval choices for result filters, each carrying a distinct power of two as its value.
 * Three fixed, unmodifiable sets say which choices each filter scale offers: TODAY and RANGE_8
 * only for days, TWO_YEARS_BACK only for months, ONE_YEAR_BACK for days and months.
 */
package com.sytavia.cube.client.common.list;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum TimeFilterIntervalType implements IsCubeSerializable{
	
	//predefined vlues
	
	NONE(1),
	TODAY(2),
	LAST(4),
	CURRENT(8),
	RANGE_1(16),
	RANGE_2(32),
	RANGE_4(64),
	RANGE_8(128),
	ONE_YEAR_BACK(256),
	TWO_YEARS_BACK(512),
	CUSTOM(1024);
	
	private final int val;
	public static final String SELECTED = "_SELECTED";
	
	TimeFilterIntervalType(int val){
		this.val = val;
	}
	
	public int getVal(){
		return this.val;
	}
	
	public static final Set<TimeFilterIntervalType> DAY_FILTER = Collections.unmodifiableSet(
			EnumSet.of(NONE, TODAY, LAST, CURRENT, RANGE_1, RANGE_2, RANGE_4, RANGE_8, ONE_YEAR_BACK, CUSTOM));
	
	public static final Set<TimeFilterIntervalType> MONTH_FILTER = Collections.unmodifiableSet(
			EnumSet.of(NONE, LAST, CURRENT, RANGE_1, RANGE_2, RANGE_4, ONE_YEAR_BACK, TWO_YEARS_BACK, CUSTOM));
	
	public static final Set<TimeFilterIntervalType> YEAR_FILTER = Collections.unmodifiableSet(
			EnumSet.of(NONE, LAST, CURRENT, RANGE_1, RANGE_2, RANGE_4, CUSTOM));
	
	public static TimeFilterIntervalType getPreselectedTimeFilterForCompletedTasks(){
		return RANGE_1;
	}

	/**
	 * This retrieves element of enum by its position.
	 * @param position
	 * @return Returns actual value of underlying enum
	 */
	public static TimeFilterIntervalType getTimeFilterIntervalType(int position){
		// position is the declaration index, not val: position 4 gives RANGE_1, whose val is 16. A
		// position outside 0 to 10 throws ArrayIndexOutOfBoundsException.
		return values()[position];
	}
}
