package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.blueline.IInformationObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * A row of an aggregation: the objects that share the values of the (up to two) category
 * descriptors, counted and summed per interval and in total.
 */
public class AggregationRow {

	private final String uniqueRowId = UUID.randomUUID().toString();
	private String categoryOneDisplayString = "";
	private String categoryOneSortingValue = "";
	private String categoryTwoDisplayString = "";
	private String categoryTwoSortingValue = "";
	private final List<AggregationInterval> intervals = new ArrayList<AggregationInterval>();
	private final List<IInformationObject> informationObjects = new LinkedList<IInformationObject>();
	private final AggregationCellValue totalCellValue = new AggregationCellValue();

	/**
	 * @return the id of the row, unique within the aggregation
	 */
	public String getUniqueRowId() {
		return uniqueRowId;
	}

	public String getCategoryOneDisplayString() {
		return categoryOneDisplayString;
	}

	public void setCategoryOneDisplayString(String categoryOneDisplayString) {
		this.categoryOneDisplayString = categoryOneDisplayString;
	}

	/**
	 * @return the stored value of the first category, the row sorts by
	 */
	public String getCategoryOneSortingValue() {
		return categoryOneSortingValue;
	}

	public void setCategoryOneSortingValue(String categoryOneSortingValue) {
		this.categoryOneSortingValue = categoryOneSortingValue;
	}

	public String getCategoryTwoDisplayString() {
		return categoryTwoDisplayString;
	}

	public void setCategoryTwoDisplayString(String categoryTwoDisplayString) {
		this.categoryTwoDisplayString = categoryTwoDisplayString;
	}

	/**
	 * @return the stored value of the second category, the row sorts by
	 */
	public String getCategoryTwoSortingValue() {
		return categoryTwoSortingValue;
	}

	public void setCategoryTwoSortingValue(String categoryTwoSortingValue) {
		this.categoryTwoSortingValue = categoryTwoSortingValue;
	}

	/**
	 * @return the intervals of the row (its own copies of the aggregation's intervals)
	 */
	public List<AggregationInterval> getIntervals() {
		return intervals;
	}

	/**
	 * @return the objects counted in the row
	 */
	public List<IInformationObject> getInformationObjects() {
		return informationObjects;
	}

	/**
	 * @return count and sum over all intervals of the row
	 */
	public AggregationCellValue getTotalCellValue() {
		return totalCellValue;
	}
}
