/*
 * Accumulator for one aggregation cell, holding a decimal sum, an integral sum and a count that
 * Aggregation adds up across rows.
 */
package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;

public class AggregationCellValue {

	private double cellValueSumDecimal = 0.00;
	
	private long cellValueSumIntegral = 0;

	private long count = 0;

	public long getCellValueAsLong() {
		// Prefers the integral sum when it is positive, otherwise truncates a positive decimal
		// sum: integral 0 and decimal 12.9 give 12. Zero or negative sums give 0.
		if(cellValueSumIntegral > 0) {
			return cellValueSumIntegral;
		}
		else if (cellValueSumDecimal > 0){
			return (long)cellValueSumDecimal;
		}
		return 0;
	}
	
	public double getCellValueSumDecimal() {
		return cellValueSumDecimal;
	}
	
	public long getCellValueSumIntegral() {
		return cellValueSumIntegral;
	}
	
	public String getCellValueSumString(WebSession session, boolean isDecimal) {
		if(isDecimal) {
			return DescriptorFormatHelper.convertDoubleToDisplayFormat(session, 5, 
					0, cellValueSumDecimal);
		}
		else {
			return String.valueOf(cellValueSumIntegral);
		}
	}

	public long getCount() {
		return count;
	}
	
	public boolean isEmpty(){
		// Double.compare treats -0.0 as different from 0.0, so a negative-zero decimal sum makes
		// the cell non-empty.
		return (count == 0 && Double.compare(cellValueSumDecimal, 0.00d) == 0 && cellValueSumIntegral == 0);
	}

	public void setCellValueSumDecimal(double cellValue) {
		this.cellValueSumDecimal = cellValue;
	}
	
	public void setCellValueSumIntegral(long cellValue) {
		this.cellValueSumIntegral = cellValue;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
