/*
 * Computes the text shown in a table's aggregation cell for one column, over either one group's
 * rows or all displayed rows. calculate runs a fixed sequence: collect values from each row, run
 * the column's aggregation function, then format the result. All three steps share one
 * AggregationDescriptorValueObject, which holds the collected decimal and integral values, the
 * distinct cell texts and the result slots. Rows are counted once per information object, or once
 * per process instance for tasks. For every numeric function, decimal values take precedence over
 * integral values when both are present.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.aggregation.IAggregationColumnProperties.AggregationFunction;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnAggregationObject;
import com.sytavia.evITAWeb.components.common.table.groupview.GroupObject;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AggregationDescriptorValueCalculator {
	
	/**
	 * Per-call accumulator: addAggregationValue fills the value lists and the distinct set, one
	 * calculate method writes a result slot, and the formatting methods read it back. A fresh
	 * instance is created for each calculate call, so nothing carries over between columns or
	 * groups.
	 */
	private class AggregationDescriptorValueObject {
		/**
		 * Set only when at least one decimal value was collected; getAggregationResultStringValue
		 * uses it to choose between the decimal and the integral result for MAX, MIN and SUM.
		 */
		private boolean isDecimal = false;
		Double decimalCalculationResult = null;
		List<Double> decimalValues = new LinkedList<>();
		
		/**
		 * Holds the string form of every counted cell, numeric or not, so DISTINCT counts
		 * different texts; for example, cells "1", "1.0" and "abc" give 3.
		 */
		Set<String> distinctValueSet = new HashSet<>();
		
		/**
		 * Written only by DISTINCT, and by MAX, MIN or SUM when no decimal value exists; AVG,
		 * MEDIAN and SD always write the decimal result instead.
		 */
		Long integralCalculationResult = null;
		List<Long> integralValues = new LinkedList<>();
		public Double getDecimalCalculationResult() {
			return decimalCalculationResult;
		}
		public List<Double> getDecimalValues() {
			return decimalValues;
		}
		public Set<String> getDistinctValueSet() {
			return distinctValueSet;
		}
		public Long getIntegralCalculationResult() {
			return integralCalculationResult;
		}
		public List<Long> getIntegralValues() {
			return integralValues;
		}
		public boolean isDecimal() {
			return isDecimal;
		}
		public void setDecimal(boolean isDecimal) {
			this.isDecimal = isDecimal;
		}
		public void setDecimalCalculationResult(Double decimalCalculationResult) {
			this.decimalCalculationResult = decimalCalculationResult;
		}
		public void setIntegralCalculationResult(
				Long integralCalculationResult) {
			this.integralCalculationResult = integralCalculationResult;
		}
				
	}
	
	/**
	 * Returns the aggregation cell text for column idx, or an empty string when the column's
	 * function is NONE; a null groupObject aggregates over every displayed row of the table.
	 */
	public static String calculate(WebSession webSession, Table table, int idx, GroupObject groupObject) {
		// AggregationDescriptorValueObject is a non-static inner class, so an enclosing calculator
		// instance is needed just to construct it.
		AggregationDescriptorValueCalculator aggregationDescriptorValueCalculator = new AggregationDescriptorValueCalculator();

		AggregationDescriptorValueObject aggregationDescriptorValueObject
			= aggregationDescriptorValueCalculator.new AggregationDescriptorValueObject();
		
        Column aggregationColumn = table.getHeaderRow().getColumn(idx);
        ColumnAggregationObject columnAggregationObject = aggregationColumn.getAggregationObject();
        
        // For NONE no rows are read at all; the returned empty string matches what the switch
        // defaults further down would also give.
        if (AggregationFunction.NONE.equals(columnAggregationObject.getAggregationFunction())) {
            return "";
        }	

		calculateValues(webSession, getRowsForCalculation(groupObject, table), 
				idx, columnAggregationObject, aggregationDescriptorValueObject);
		
        // calculateResultValue and getAggregationCellValueString must receive the same function,
        // so that the formatter reads the slot the calculation wrote.
        calculateResultValue(aggregationDescriptorValueObject, columnAggregationObject.getAggregationFunction());
        
		return getAggregationCellValueString(webSession, aggregationDescriptorValueObject, 
				columnAggregationObject.getAggregationFunction());
	}
	
	/**
	 * Independent of calculate: reads the tooltip straight from the header column's aggregation
	 * object.
	 */
	public static String getTooltip(Table table, int column) {
		return table.getHeaderRow().getColumn(column).getAggregationObject().getTooltip();
	}

	/**
	 * Classifies one cell by its descriptor type and appends its number to the decimal or the
	 * integral list; the cell text is added to the distinct set even when no number was found.
	 */
	private static void addAggregationValue(WebSession webSession, Row row, int columnIdx,
			AggregationDescriptorValueObject aggregationDescriptorValueObject) {
        Column column = row.getColumn(columnIdx);
        Item item = column.getItems().getItem();
        
        // Only the type codes matched by the two helpers below are treated as numeric; every other
        // code goes to the text-parsing branch.
        int type = column.getItems().getItem().getDescriptorType();
        String itemAsString = column.getItems().getItemAsString();
        
		if (descriptorIsTypeDecimal(type)) {
			// A decimal-typed cell holding neither Float nor Double adds no value to the list.
			Double doubleValue = getDoubleValueFromDecimalObject(item.getItem());
			if (doubleValue != null) {
				aggregationDescriptorValueObject.getDecimalValues().add(doubleValue);
				aggregationDescriptorValueObject.setDecimal(true);
			}
		} 
        else if (descriptorIsTypeIntegral(type)) {
			// An integral-typed cell that is not Integer, Byte, Short or Long adds no value to the
			// list.
			Long longValue = getLongValueFromIntegralObject(item.getItem());
			if (longValue != null) {
				aggregationDescriptorValueObject.getIntegralValues().add(longValue);
			}
		}
        else {
            // Other types count as decimal only if the whole text parses as a number
            NumberFormat numberFormat  = NumberFormat.getInstance(webSession.getLocalization().getLocale());
            ParsePosition parsePosition = new ParsePosition(0);
            Number number = numberFormat.parse(itemAsString, parsePosition);
            // The ParsePosition check rejects text with trailing characters: "12abc" stops at
            // index 2, which differs from the length 5, so the cell adds no number; empty text
            // makes parse return null and is skipped as well.
            if (number == null || parsePosition.getIndex() != itemAsString.length()) {
            	// Do nothing
            }
            else {
            	Double doubleValue = number.doubleValue();
            	aggregationDescriptorValueObject.getDecimalValues().add(doubleValue);
    			aggregationDescriptorValueObject.setDecimal(true);
           	}
        }
		// Runs for every row that reaches this method, so DISTINCT also counts non-numeric and
		// unparsable texts.
		aggregationDescriptorValueObject.getDistinctValueSet().add(itemAsString);
	}
	
	/**
	 * Stores the mean in the decimal slot and also returns it, which calculateStandardDeviation
	 * relies on. Decimal values win: with decimals [1.5] and integrals [10, 20] the average is
	 * 1.5. With both lists empty the result stays null.
	 */
	private static Double calculateAverageValue(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		List<Double> decimalValues = aggregationDescriptorValueObject.getDecimalValues();
		List<Long> integralValues = aggregationDescriptorValueObject.getIntegralValues();
		if (!decimalValues.isEmpty()) {
			aggregationDescriptorValueObject.setDecimalCalculationResult(
					decimalValues.stream().mapToDouble(Double::doubleValue)
			        			.summaryStatistics()
			        			.getAverage());
		}
        else if (!integralValues.isEmpty()) {
			// The integral mean is computed as a double, e.g. [1, 2] gives 1.5, and is stored in
			// the decimal slot rather than the integral one.
			aggregationDescriptorValueObject.setDecimalCalculationResult(
					integralValues.stream().mapToLong(Long::longValue)
			        			.summaryStatistics()
			        			.getAverage());
        }
		return aggregationDescriptorValueObject.getDecimalCalculationResult();
	}


	/**
	 * Counts distinct cell texts among the deduplicated rows; no rows give 0 rather than NaN.
	 */
	private static void calculateDistinctCountValue(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		aggregationDescriptorValueObject.setIntegralCalculationResult(
				(long) aggregationDescriptorValueObject.getDistinctValueSet().size());
	}

	/**
	 * A decimal maximum goes to the decimal slot and an integral maximum to the integral slot, and
	 * the formatter picks between them by isDecimal. With no numbers collected both slots stay
	 * null, which is shown as NaN.
	 */
	private static void calculateMaxValue(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		List<Double> decimalValues = aggregationDescriptorValueObject.getDecimalValues();
		List<Long> integralValues = aggregationDescriptorValueObject.getIntegralValues();
		if (!decimalValues.isEmpty()) {
			aggregationDescriptorValueObject.setDecimalCalculationResult(
					decimalValues.stream().mapToDouble(Double::doubleValue)
			        			.summaryStatistics()
			        			.getMax());
		}
        else if (!integralValues.isEmpty()) {
			aggregationDescriptorValueObject.setIntegralCalculationResult(
					integralValues.stream().mapToLong(Long::longValue)
			        			.summaryStatistics()
			        			.getMax());
        }
	}
	
	/**
	 * Sorts the chosen list in place and takes the middle element, or the mean of the two middle
	 * elements for an even count; the result is always stored in the decimal slot.
	 */
	private static void calculateMedian(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		List<Double> decimalValues = aggregationDescriptorValueObject.getDecimalValues();
		List<Long> integralValues = aggregationDescriptorValueObject.getIntegralValues();
		
		if (!decimalValues.isEmpty()) {
			Collections.sort(decimalValues);
			// Even count example: sorted [1, 2, 3, 4] gives indices 1 and 2, so the median is (2 +
			// 3) / 2 = 2.5.
			if (decimalValues.size() % 2 == 0) {
				Double median1 = decimalValues.get(decimalValues.size()/2 - 1);
				Double median2 = decimalValues.get(decimalValues.size()/2);
				aggregationDescriptorValueObject.setDecimalCalculationResult((median1 + median2) /2);
			}
			else {
				// Odd count example: size 5 gives index (5 - 1) / 2 = 2; for size 1 the index
				// stays 0.
				int idx = 0;
				if (decimalValues.size()>1) {
					idx = (decimalValues.size()-1) / 2; 
				}
				aggregationDescriptorValueObject.setDecimalCalculationResult(decimalValues.get(idx));
			}
		}
        else if (!integralValues.isEmpty()) {
        	Collections.sort(integralValues);
			if (integralValues.size() % 2 == 0) {
				Long median1 = integralValues.get(integralValues.size()/2 - 1);
				Long median2 = integralValues.get(integralValues.size()/2);
				// The two longs are added and then converted to double before halving, so [3, 4]
				// yields 3.5 rather than the 3 that integer division would give.
				aggregationDescriptorValueObject.setDecimalCalculationResult(
						Long.valueOf(median1+median2).doubleValue() /2);
			}
			else {
				int idx = 0;
				if (integralValues.size()>1) {
					idx = (integralValues.size()-1) / 2; 
				}
				aggregationDescriptorValueObject.setDecimalCalculationResult(integralValues.get(idx).doubleValue());
			}
        }
	}

	private static void calculateMinValue(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		List<Double> decimalValues = aggregationDescriptorValueObject.getDecimalValues();
		List<Long> integralValues = aggregationDescriptorValueObject.getIntegralValues();
		if (!decimalValues.isEmpty()) {
			aggregationDescriptorValueObject.setDecimalCalculationResult(
					decimalValues.stream().mapToDouble(Double::doubleValue)
			        			.summaryStatistics()
			        			.getMin());
		}
        else if (!integralValues.isEmpty()) {
			aggregationDescriptorValueObject.setIntegralCalculationResult(
					integralValues.stream().mapToLong(Long::longValue)
			        			.summaryStatistics()
			        			.getMin());
        }
	}
	
	
	/**
	 * Dispatches to the calculate method for the function. Each one reads the lists filled by
	 * calculateValues, so this must run after that step.
	 */
	private static void calculateResultValue(
			AggregationDescriptorValueObject aggregationDescriptorValueObject, 
			AggregationFunction aggregationFunction) {
		switch (aggregationFunction) {
		case AVG:
			calculateAverageValue(aggregationDescriptorValueObject);
			break;
		case DISTINCT:
			calculateDistinctCountValue(aggregationDescriptorValueObject);
			break;
		case MAX:
			calculateMaxValue(aggregationDescriptorValueObject);
			break;
		case MEDIAN:
			calculateMedian(aggregationDescriptorValueObject);
			break;
		case MIN:
			calculateMinValue(aggregationDescriptorValueObject);
			break;
		case SD:
			calculateStandardDeviation(aggregationDescriptorValueObject);
			break;
		case SUM:
			calculateSumValue(aggregationDescriptorValueObject);
			break;
		// NONE and any other unlisted function leave both result slots null.
		default:
			break;
		}
	}

	// Sample standard deviation (divides by n - 1)
	private static void calculateStandardDeviation(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		List<Double> decimalValues = aggregationDescriptorValueObject.getDecimalValues();
		List<Long> integralValues = aggregationDescriptorValueObject.getIntegralValues();
		// Besides returning the mean, this call writes it to the decimal slot, which the lines
		// below then overwrite with the deviation.
		Double average = calculateAverageValue(aggregationDescriptorValueObject);
		if (!decimalValues.isEmpty()) {
			Double sum = decimalValues.stream().mapToDouble(value -> Math.pow((value - average),2)).sum();
			// Example: values [1, 3] have mean 2 and squared deviations summing to 2; 2 / (2 - 1)
			// = 2, so the result is about 1.414. A single value gives 0.0 / 0 = NaN, which is
			// shown as "NaN".
			aggregationDescriptorValueObject.setDecimalCalculationResult(Math.sqrt(sum/(decimalValues.size()-1)));
		}
        else if (!integralValues.isEmpty()) {
			Double sum = integralValues.stream().mapToDouble(value -> Math.pow((value - average),2)).sum();
			// Each long value is unboxed and subtracted from the double mean, so the integral
			// deviation is also a double in the decimal slot.
			aggregationDescriptorValueObject.setDecimalCalculationResult(Math.sqrt(sum/(integralValues.size()-1)));

        }
	}

	/**
	 * Decimal sums go to the decimal slot and integral sums to the integral slot, so an integral
	 * sum stays whole; for example, [2, 3] gives 5.
	 */
	private static void calculateSumValue(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		List<Double> decimalValues = aggregationDescriptorValueObject.getDecimalValues();
		List<Long> integralValues = aggregationDescriptorValueObject.getIntegralValues();
		if (!decimalValues.isEmpty()) {
			aggregationDescriptorValueObject.setDecimalCalculationResult(
					decimalValues.stream().mapToDouble(Double::doubleValue)
			        			.summaryStatistics()
			        			.getSum());
		}
        else if (!integralValues.isEmpty()) {
			aggregationDescriptorValueObject.setIntegralCalculationResult(
					integralValues.stream().mapToLong(Long::longValue)
			        			.summaryStatistics()
			        			.getSum());
        }
	}

	/**
	 * Feeds each qualifying row into addAggregationValue once. Rows with no object, or with an
	 * object that is not an IInformationObject, are skipped, and a row whose distinct ID was
	 * already seen is ignored.
	 */
	private static void calculateValues(WebSession webSession, List<Row> rows, int idx, 
			ColumnAggregationObject columnAggregationObject, 
			AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		Set<String> objectIdSet = new HashSet<>();
		for (Row row : rows) {
			if (row.getObject() == null) continue;
			if ((row.getObject() instanceof IInformationObject)) {
				String informationObjectId = getDistinctId(row, columnAggregationObject);
				// Example: two tasks of the same process instance share one ID when the column
				// does not aggregate per task, so only the first one is counted.
				if (objectIdSet.contains(informationObjectId)) continue;
				objectIdSet.add(informationObjectId);
				addAggregationValue(webSession, row, idx, aggregationDescriptorValueObject);
			}
		}
	}
	
	
	
	/**
	 * Matches a fixed set of descriptor type codes; a code in neither this set nor the integral
	 * one falls back to locale text parsing.
	 */
	private static boolean descriptorIsTypeDecimal(int type) {
		return 5 == type || 4 == type;
	}

	private static boolean descriptorIsTypeIntegral(int type) {
		return 2 == type || 3 == type
				|| 1 == type || 12 == type;
	}


	/**
	 * Picks the formatter for the function: AVG, MEDIAN and SD read the decimal slot, DISTINCT
	 * reads the integral slot, and MAX, MIN and SUM read whichever slot their calculation used.
	 * NONE and unlisted functions give an empty string.
	 */
	private static String getAggregationCellValueString(WebSession webSession, 
			AggregationDescriptorValueObject aggregationDescriptorValueObject,
			AggregationFunction aggregationFunction) {
		String cellValueString = "";
		switch (aggregationFunction) {
		case AVG:
		case MEDIAN:
		case SD:
			cellValueString = getCellValueStringFromDouble(webSession, aggregationDescriptorValueObject);
			break;
		case DISTINCT:
			cellValueString = getCellValueStringFromLong(aggregationDescriptorValueObject);
			break;
		case MAX:
		case MIN:
		case SUM:
			cellValueString = getAggregationResultStringValue(webSession, aggregationDescriptorValueObject);
			break;
		default:
			break;
		}	
		return cellValueString;
	}

	/**
	 * The decimal slot is used only when isDecimal is set and its value is a real number.
	 * Otherwise a non-null integral result is printed plainly, and with neither the text is "NaN",
	 * e.g. SUM over rows with no numeric cells.
	 */
	private static String getAggregationResultStringValue(WebSession webSession,
			AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		String value;
        if (aggregationDescriptorValueObject.isDecimal()
        	&& aggregationDescriptorValueObject.getDecimalCalculationResult() != null
        	&& !aggregationDescriptorValueObject.getDecimalCalculationResult().isNaN()) {
        	value = DescriptorFormatHelper.convertDoubleToDisplayFormat(
        			webSession, 5, 0, aggregationDescriptorValueObject.getDecimalCalculationResult());
        }
        else if (aggregationDescriptorValueObject.getIntegralCalculationResult() != null) {
        	value = String.valueOf(aggregationDescriptorValueObject.getIntegralCalculationResult());
        }
        else {
        	value = "NaN";
        }
		return value;
	}

	/**
	 * A null or NaN result, such as from no numeric cells or from a single-value SD, is shown as
	 * "NaN".
	 */
	private static String getCellValueStringFromDouble(WebSession webSession, AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		Double value = aggregationDescriptorValueObject.getDecimalCalculationResult();
		String result;
		if (value != null && !value.isNaN()) {
			result = DescriptorFormatHelper.convertDoubleToDisplayFormat(webSession, 5, 0, value); 
		}
		else {
			result = "NaN";
		}
		return result;
	}
	
	/**
	 * Only DISTINCT reaches this method, and its count is always set by
	 * calculateDistinctCountValue.
	 */
	private static String getCellValueStringFromLong(AggregationDescriptorValueObject aggregationDescriptorValueObject) {
		Long value = aggregationDescriptorValueObject.getIntegralCalculationResult();
		String result;
		if (value != null) {
			result = String.valueOf(value);
		}
		else {
			result = "NaN";
		}
		return result;
	}


	/**
	 * Key used to deduplicate rows: a task's process instance ID unless the column aggregates per
	 * task, otherwise the object's own ID.
	 */
	private static String getDistinctId(Row row, ColumnAggregationObject columnAggregationObject) {
		IInformationObject informationObject = (IInformationObject) row.getObject();
		String id;
		if (informationObject instanceof ITask && !columnAggregationObject.isAggregationResultByTask()) {
			id = ((ITask)informationObject).getProcessInstanceID();
		}
		else {
			id = informationObject.getID();
		}
		return id;
	}


	/**
	 * Float is widened to double, e.g. 0.5f becomes 0.5; null or any non-floating type returns
	 * null.
	 */
	private static Double getDoubleValueFromDecimalObject(Object object) {
		Double result = null;
		
		if ((object instanceof Float)) {
			result = ((Float) object).doubleValue();
		} 
        else if ((object instanceof Double)) {
			result = (Double) object;
		}
		return result;
	}

	/**
	 * Integer, Byte and Short are widened to long, and Long is returned as it is; null returns
	 * null.
	 */
	private static Long getLongValueFromIntegralObject(Object object) {
		Long result = null;
		
		if ((object instanceof Integer)) {
			result = ((Integer) object).longValue();
		} 
        else if ((object instanceof Byte)) {
            result = ((Byte) object).longValue();
        }
        else if ((object instanceof Short)) {
            result = ((Short) object).longValue();
        }
        else if ((object instanceof Long)) {
			result = (Long) object;
		}
		return result;
	}

	/**
	 * Uses the group's rows when a group is given, else the table's rows for display; either way
	 * they are copied into a new list.
	 */
	private static List<Row> getRowsForCalculation(
			GroupObject groupObject, Table table) {
		List<Row> rows = new LinkedList<>();
		if (groupObject == null) {
			rows.addAll(table.getRowMapForDisplay().values());
		}
		else {
			rows.addAll(groupObject.getRows());
		}
		return rows;
	}
}
