/*
 * Models an aggregation table of rows keyed by string, each row holding per-interval cell values
 * and a row total. It also keeps interval headers and an IAggregationSummary that supplies
 * category definitions, the interval step and the summary mode. countIntervalColumns folds the
 * matching rows into per-interval column totals. isCriticalInterval and isCriticalValue decide
 * whether an interval or a cell value is critical. A threshold set on this object overrides the
 * one from the category definitions, and the private helpers then apply the summary's interval
 * direction and summary mode.
 */
package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.blueline.metaDataComponents.IAggregationSummary;
import com.sytavia.blueline.metaDataComponents.ICategoryDefinition;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Aggregation {
	
	public static final String TOTAL_INTERVAL = "INTERVAL";

	public static final String CATEGORY1 = "CAT_1";

	public static final String CATEGORY2 = "CAT_2";

	public static final String TOTAL_ROW = "TOTAL_ROW";

	public enum AggregationType {

		/**
		 * Numeric codes compared against the categoryType argument of countIntervalColumns. Only 1
		 * and 2 can select rows there.
		 */
		CATEGORY_1(1), CATEGORY_2(2), INTERVAL(4), TOTAL(8);

		private final int value;

		private AggregationType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private List<AggregationInterval> aggregationIntervalHeaders = new LinkedList<AggregationInterval>();

	private Map<String, AggregationRow> aggregationRows = new HashMap<String, AggregationRow>();

	private IAggregationSummary aggregationSummary = null;

	private boolean cellValueIsDecimal = false;

	/**
	 * -1 means unset. Any value of 0 or more overrides the per-category critical interval for
	 * every category.
	 */
	private int criticalInterval = -1;

	/**
	 * At -1, isCriticalValue takes the mode from the matching category definition.
	 */
	private int criticalMode = -1;

	/**
	 * -1 means unset. A value of 0 or more overrides every category's critical value threshold.
	 */
	private long criticalValue = -1;

	private Date respectiveDate = new Date();

	private Set<String> selectedCells = new HashSet<String>();

	public Aggregation(IAggregationSummary aggregationSummary) {
		this.aggregationSummary = aggregationSummary;
	}

	/**
	 * Sums the cell values per internal interval number over the rows that checkValueAndType
	 * accepts, and collects the row totals under key -1. Example: two matching rows with interval
	 * 0 counts of 3 and 5 and totals of 10 and 12 give key 0 count 8 and key -1 count 22. If no
	 * row matches, the map is empty.
	 */
	public Map<Integer, AggregationCellValue> countIntervalColumns(String categoryValue, int categoryType) {
		Map<Integer, AggregationCellValue> aggregationIntervalHeaderCount = new HashMap<Integer, AggregationCellValue>();
		for (AggregationRow aggRow : aggregationRows.values()) {
			if (checkValueAndType(aggRow, categoryValue, categoryType)) {
				for (AggregationInterval interval : aggRow.getIntervals()) {
					int intervalNumber = interval.getInternalIntervalNumber();
					// New entries are fresh objects, so the additions below never modify the rows'
					// own cell values.
					if (aggregationIntervalHeaderCount.containsKey(intervalNumber)) {
						AggregationCellValue val = aggregationIntervalHeaderCount.get(intervalNumber);
						val.setCellValueSumDecimal(val.getCellValueSumDecimal() + interval.getCellValue().getCellValueSumDecimal());
						val.setCellValueSumIntegral(val.getCellValueSumIntegral() + interval.getCellValue().getCellValueSumIntegral());
						val.setCount(val.getCount() + interval.getCellValue().getCount());
					} else {
						AggregationCellValue val = new AggregationCellValue();
						val.setCellValueSumDecimal(interval.getCellValue().getCellValueSumDecimal());
						val.setCellValueSumIntegral(interval.getCellValue().getCellValueSumIntegral());
						val.setCount(interval.getCellValue().getCount());
						aggregationIntervalHeaderCount.put(intervalNumber, val);
					}
				}
				AggregationCellValue rowTotalVal = aggRow.getTotalCellValue();
				if (aggregationIntervalHeaderCount.containsKey(Integer.valueOf(-1))) {
					AggregationCellValue val = aggregationIntervalHeaderCount.get(Integer.valueOf(-1));
					val.setCellValueSumDecimal(val.getCellValueSumDecimal() + rowTotalVal.getCellValueSumDecimal());
					val.setCellValueSumIntegral(val.getCellValueSumIntegral() + rowTotalVal.getCellValueSumIntegral());
					val.setCount(val.getCount() + rowTotalVal.getCount());
				} else {
					AggregationCellValue val = new AggregationCellValue();
					val.setCellValueSumDecimal(rowTotalVal.getCellValueSumDecimal());
					val.setCellValueSumIntegral(rowTotalVal.getCellValueSumIntegral());
					val.setCount(rowTotalVal.getCount());
					aggregationIntervalHeaderCount.put(-1, val);
				}
			}
		}
		return aggregationIntervalHeaderCount;
	}

	public List<AggregationInterval> getAggregationIntervalHeaders() {
		return aggregationIntervalHeaders;
	}

	public Map<String, AggregationRow> getAggregationRows() {
		return aggregationRows;
	}

	public IAggregationSummary getAggregationSummary() {
		return aggregationSummary;
	}

	public Date getRespectiveDate() {
		return respectiveDate;
	}

	public Set<String> getSelectedCells() {
		return selectedCells;
	}

	public boolean isCellValueIsDecimal() {
		return cellValueIsDecimal;
	}

	public boolean isCriticalInterval(String category, AggregationInterval interval) {
		// The object-level threshold applies whatever the category, and the category is not read
		// on this path.
		if (criticalInterval >= 0) {
			return isCriticalInterval(criticalInterval, interval);
		}
		// Only the first definition with a matching descriptor value and a set interval counts,
		// and no match means not critical. On this path the category must be non-null.
		for (ICategoryDefinition categoryDef : aggregationSummary.getCategoryDefinitions()) {
			if (category.equals(categoryDef.getCategoryDescriptorValue()) && categoryDef.getCriticalInterval() != -1) {
				return isCriticalInterval(categoryDef.getCriticalInterval(), interval);
			}
		}
		return false;
	}

	public boolean isCriticalValue(String category, AggregationCellValue cellVal) {
		// With an object-level threshold, only the mode may still come from the category. If no
		// definition matches, the mode stays -1 and the helper compares 0 against the threshold,
		// so the result is true only for a threshold of 0.
		if (criticalValue >= 0) {
			int mode = criticalMode;
			if (mode == -1) {
				for (ICategoryDefinition categoryDef : aggregationSummary.getCategoryDefinitions()) {
					if (category.equals(categoryDef.getCategoryDescriptorValue())) {
						mode = categoryDef.getCriticalMode();
						break;
					}
				}
			}
			return isCriticalValue(criticalValue, mode, cellVal);
		}
		// Uses the first matching definition's own threshold and mode. A definition whose
		// threshold is -1 yields false.
		for (ICategoryDefinition categoryDef : aggregationSummary.getCategoryDefinitions()) {
			if (category.equals(categoryDef.getCategoryDescriptorValue())) {
				return isCriticalValue(categoryDef.getCriticalValue(), categoryDef.getCriticalMode(), cellVal);
			}
		}
		return false;
	}

	public void setAggregationIntervalHeaders(List<AggregationInterval> aggregationIntervalHeaders) {
		this.aggregationIntervalHeaders = aggregationIntervalHeaders;
	}

	public void setAggregationRows(Map<String, AggregationRow> aggregationRows) {
		this.aggregationRows = aggregationRows;
	}

	public void setCellValueIsDecimal(boolean cellValueIsDecimal) {
		this.cellValueIsDecimal = cellValueIsDecimal;
	}

	public void setCriticalInterval(int criticalInterval) {
		this.criticalInterval = criticalInterval;
	}

	public void setCriticalValue(long criticalValue) {
		this.criticalValue = criticalValue;
	}

	public void setRespectiveDate(Date respectiveDate) {
		this.respectiveDate = respectiveDate;
	}

	public void setSelectedCells(Set<String> selectedCells) {
		this.selectedCells = selectedCells;
	}

	/**
	 * A null categoryValue accepts every row. Otherwise categoryType 1 compares against the row's
	 * first category display string and 2 against the second. Any other type, such as 4 or 8,
	 * rejects every row.
	 */
	private boolean checkValueAndType(AggregationRow row, String categoryValue, int categoryType) {

		final boolean result;
		if (categoryValue == null)
			result = true;
		else {
			final boolean isCategoryOne = categoryValue.equals(row.getCategoryOneDisplayString()) && categoryType == AggregationType.CATEGORY_1.getValue();
			final boolean isCategoryTwo = categoryValue.equals(row.getCategoryTwoDisplayString()) && categoryType == AggregationType.CATEGORY_2.getValue();
			result = isCategoryOne || isCategoryTwo;
		}
		return result;
	}

	private boolean isCriticalInterval(int criticalInterval, AggregationInterval interval) {
		// A positive interval step makes future intervals never critical and past ones always
		// critical, and a step of 0 or less reverses both. Otherwise an interval number at or
		// above the threshold is critical: threshold 3 flags interval 4 but not 2. An interval of
		// -1 is never critical.
		if (this.aggregationSummary.getIntervalStep() > 0) {
			if (interval.isIntervalFuture()) {
				return false;
			}
			if (interval.isIntervalPast()) {
				return true;
			}
			if (interval.getInterval() != -1) {
				return interval.getInterval() >= criticalInterval;
			}
		} else {
			if (interval.isIntervalFuture()) {
				return true;
			}
			if (interval.isIntervalPast()) {
				return false;
			}
			if (interval.getInterval() != -1) {
				return interval.getInterval() >= criticalInterval;
			}
		}
		return false;

	}

	private boolean isCriticalValue(long criticalValue, int criticalMode, AggregationCellValue cellValue) {
		// Stays 0 when the mode does not fit the summary mode, so the cell then counts as critical
		// only for a threshold of 0.
		long cellVal = 0;
		// mode 2 compares the summed value, mode 1 the count; summary mode 4 allows both
		if (2 == criticalMode
				&& (this.aggregationSummary.getSummaryMode() == 2 || this.aggregationSummary.getSummaryMode() == 4)) {
			cellVal = cellValue.getCellValueAsLong();
		} else if (1 == criticalMode
				&& (this.aggregationSummary.getSummaryMode() == 1 || this.aggregationSummary.getSummaryMode() == 4)) {
			cellVal = cellValue.getCount();
		}
		// Example: threshold 5, mode 1, summary mode 4 and count 7 give true. A threshold of -1
		// always gives false.
		return criticalValue != -1 ? cellVal >= criticalValue : false;
	}
}
