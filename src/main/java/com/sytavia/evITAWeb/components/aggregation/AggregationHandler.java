/*
 * Builds the aggregation rows of a table from the information objects shown in it, grouping
 * objects by the display values of up to two category descriptors and spreading each object over
 * date or number intervals. createAggregationRows is the entry point: for each displayed object it
 * finds or creates the row for its category pair, then places the object into every interval of
 * that row whose bounds contain its interval value. Placing an object adds to the count, the value
 * sums or both, in the interval cell and in the row's total cell, as the summary mode directs. All
 * state lives in the passed Aggregation and its rows. The public lookups resolve a descriptor id
 * first as a regular descriptor and then as an internal one.
 */
package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.blueline.IByteValue;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IDoubleValue;
import com.sytavia.blueline.IFloatValue;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ILongValue;
import com.sytavia.blueline.INumberValue;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IShortValue;
import com.sytavia.blueline.IStringValue;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.ICategoryDescriptorDefinition;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public class AggregationHandler {

    private AggregationHandler() {
        super();
    }

    /**
     * Rebuilds the aggregation rows from the table's display rows and stores them on the
     * aggregation. Rows are created in the order in which their first object is met while
     * iterating the display row map.
     */
    public static void createAggregationRows(WebSession webSession, Table table, Aggregation aggregation) {

        // The interval headers must already be set on the aggregation. With an empty list every
        // row gets no intervals, so nothing is counted or summed and only the category rows
        // appear.
        List<AggregationInterval> aggregationIntervals = aggregation.getAggregationIntervalHeaders();
        // A new map is built on every call, so setAggregationRows replaces any rows left from an
        // earlier run.
        Map<String, AggregationRow> aggregationRows = new HashMap<String, AggregationRow>();

        /* Map every information object of the table into its aggregation row */
        for (Row row : table.getRowMapForDisplay().values()) {
            // Rows holding anything other than an information object, such as already built
            // aggregation rows, are skipped.
            if (row.getObject() != null && row.getObject() instanceof IInformationObject) {
                descriptorAggregationMapping(webSession, aggregationRows, aggregationIntervals, aggregation, (IInformationObject) row.getObject());
            }
        }
        // The aggregation only sees the rows once all objects are placed, so partial results are
        // never stored.
        aggregation.setAggregationRows(aggregationRows);

    }

    /**
     * Ordnet das Informationsobjekt seiner Aggregationsreihe zu, füllt die Intervalle und setzt die Zählerstände.
     * 
     * @param aggregationRows
     *            Map der Aggregationsreihen
     * 
     * */
    private static void descriptorAggregationMapping(WebSession webSession, Map<String, AggregationRow> aggregationRows, List<AggregationInterval> aggregationIntervals,
            Aggregation aggregation, IInformationObject infoObject) {
        AggregationRow aggregationRow;
        // The row has to be found or created first, because the intervals the object is counted
        // into belong to the row.
        aggregationRow = getOrCreateAggregationRowForCategories(webSession, aggregationRows, aggregationIntervals, aggregation, infoObject);
        updateIntervalMappingAndCount(webSession, infoObject, aggregationRow, aggregation);

    }

    /**
     * Looks for an existing row whose two category display strings equal those of the given
     * descriptors, and returns null if none matches. The search is a linear scan over the map
     * values, so the cost grows with the number of rows.
     */
    private static AggregationRow getAggregationRowByCategoryPair(WebSession webSession, Map<String, AggregationRow> aggregationRows, IValueDescriptor categoryOne,
            IValueDescriptor categoryTwo) {

        AggregationRow matchingAggregationRow = null;

        // With no rows yet no match is possible, so the display strings are not formatted at all.
        if (!aggregationRows.isEmpty()) {

            /* First we need to extract the string values of both category descriptors */
            String categoryOneValue = "";
            // A missing descriptor or one without string values becomes "", so all such objects
            // fall together into the row whose category string is empty.
            if (categoryOne != null && categoryOne.getStringValues() != null && categoryOne.getStringValues().length >= 1) {

                // Only the first formatted display value is used; further values of a multi-valued
                // descriptor do not affect the match.
                List<String> displayValues = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, categoryOne, false, null);
                if (displayValues != null && !displayValues.isEmpty()) {
                    categoryOneValue = displayValues.get(0);
                }
            }

            String categoryTwoValue = "";
            if (categoryTwo != null && categoryTwo.getStringValues() != null && categoryTwo.getStringValues().length >= 1) {

                List<String> displayValues = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, categoryTwo, false, null);
                if (displayValues != null && !displayValues.isEmpty()) {
                    categoryTwoValue = displayValues.get(0);
                }
            }

            /* Now we can try to find a aggregation row with the same combination of category values */
            for (AggregationRow aggRow : aggregationRows.values()) {
                // Matching uses display strings, not sorting values. Two raw values that format to
                // the same text therefore share a single row.
                if (aggRow.getCategoryOneDisplayString().equals(categoryOneValue) && aggRow.getCategoryTwoDisplayString().equals(categoryTwoValue)) {
                    matchingAggregationRow = aggRow;
                    break;
                }
            }
        }

        return matchingAggregationRow;
    }

    /**
     * Hilfsmethode um unbekannte Zahlenwerte in ein Long zu überführen;
     */
    private static Long getLongValueFromValue(IValue value, boolean includeDoubleAndFloat) {
        // Returns null when the value is not an integral type, or when it is a double or float and
        // includeDoubleAndFloat is false.
        Long returnValue = null;
        if (value instanceof IIntegerValue) {
            returnValue = (long) ((IIntegerValue) value).getValue();
        } else if (value instanceof ILongValue) {
            returnValue = ((ILongValue) value).getValue();
        } else if (value instanceof IShortValue) {
            returnValue = (long) ((IShortValue) value).getValue();
        } else if (value instanceof IByteValue) {
            returnValue = (long) ((IByteValue) value).getValue();
        } else if (includeDoubleAndFloat && value instanceof IDoubleValue) {
            // Math.round rounds half up: 2.5 becomes 3, -2.5 becomes -2 and 2.4 becomes 2.
            returnValue = Math.round(((IDoubleValue) value).getValue());
        } else if (includeDoubleAndFloat && value instanceof IFloatValue) {
            // Math.round on a float gives an int, which is widened here to long.
            returnValue = (long) Math.round(((IFloatValue) value).getValue());
        }
        return returnValue;

    }

    /**
     * Resolves the object's category values and returns the matching row. If none exists it
     * creates one, copies the interval headers into it and registers it in the map, so a later
     * object with the same category pair reuses it.
     */
    private static AggregationRow getOrCreateAggregationRowForCategories(WebSession webSession, Map<String, AggregationRow> aggregationRows, List<AggregationInterval> aggregationIntervals,
            Aggregation aggregation, IInformationObject infoObject) {
        AggregationRow aggregationRow;
        String categoryOneGuid = "";
        IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();
        ICategoryDescriptorDefinition[] descriptors = aggregation.getAggregationSummary().getCategoryDescriptorDefinitions();
        // With no category definitions the guid stays "", the lookup below returns null, and every
        // object lands in one row with empty category strings.
        if (descriptors.length > 0) {
            categoryOneGuid = descriptors[0].getGuid();
        }

        /**
         * Hier wird das Property von infoObject gemappt auf die neue Property Spalte 1
         */

        IValueDescriptor categoryOneDescriptor = getAggregationDescriptorValueById(ds, session, infoObject, categoryOneGuid);
        IValueDescriptor categoryTwoDescriptor = null;
        // A second category is read only when there are exactly two definitions; with one
        // definition, category two stays empty for all rows.
        if (descriptors.length == 2) {
            categoryTwoDescriptor = getAggregationDescriptorValueById(ds, session, infoObject, descriptors[1].getGuid());
        }

        aggregationRow = getAggregationRowByCategoryPair(webSession, aggregationRows, categoryOneDescriptor, categoryTwoDescriptor);

        // A new row is created only on a miss, so each category pair yields at most one row per
        // run.
        if (aggregationRow == null) {
            aggregationRow = new AggregationRow();
            String categoryOneValue = "";
            String categoryOneSortingValue = "";
            if (categoryOneDescriptor != null && categoryOneDescriptor.getStringValues() != null && categoryOneDescriptor.getStringValues().length >= 1) {

                List<String> displayValues = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, categoryOneDescriptor, false, null);
                if (displayValues != null && !displayValues.isEmpty()) {
                    categoryOneValue = displayValues.get(0);
                }
                /*
                 * In order to maintain a correct table row sorting, the row needs to have an "internal" sorting value that is not identical to the display name. The following line sets this
                 * value.
                 */
                categoryOneSortingValue = categoryOneDescriptor.getStringValues()[0];

            }
            // When the descriptor has no string values, both the display string and the sorting
            // value stay "".
            aggregationRow.setCategoryOneDisplayString(categoryOneValue);
            aggregationRow.setCategoryOneSortingValue(categoryOneSortingValue);
            String categoryTwoValue = "";
            String categoryTwoSortingValue = "";
            if (categoryTwoDescriptor != null && categoryTwoDescriptor.getStringValues() != null && categoryTwoDescriptor.getStringValues().length >= 1) {

                List<String> displayValues = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, categoryTwoDescriptor, false, null);
                if (displayValues != null && !displayValues.isEmpty()) {
                    categoryTwoValue = displayValues.get(0);
                }
                /*
                 * In order to maintain a correct table row sorting, the row needs to have an "internal" sorting value that is not identical to the display name. The following line sets this
                 * value.
                 */
                categoryTwoSortingValue = categoryTwoDescriptor.getStringValues()[0];

            }
            aggregationRow.setCategoryTwoDisplayString(categoryTwoValue);
            aggregationRow.setCategoryTwoSortingValue(categoryTwoSortingValue);
            // Each row gets fresh interval objects holding copies of the header bounds, rather
            // than the shared header instances, so objects and cell values collected per row land
            // on that row's own intervals.
            for (AggregationInterval aggInterval : aggregationIntervals) {
                AggregationInterval newInterval = new AggregationInterval();
                newInterval.setInternalIntervalNumber(aggInterval.getInternalIntervalNumber());
                newInterval.setInterval(aggInterval.getInterval());
                newInterval.setEndDate(aggInterval.getEndDate());
                newInterval.setStartDate(aggInterval.getStartDate());
                newInterval.setEndNumber(aggInterval.getEndNumber());
                newInterval.setStartNumber(aggInterval.getStartNumber());
                aggregationRow.getIntervals().add(newInterval);
            }

            // The row is stored under its unique row id, but lookups match on the category display
            // strings.
            aggregationRows.put(aggregationRow.getUniqueRowId(), aggregationRow);
        }
        return aggregationRow;
    }

    /**
     * Zuweisung vorhandener Daten in bestehenden Intervallen sowie Addition der Werte auf die "Total" Zelle
     * 
     * @param intervalValue
     *            Wert des Intervalldescriptors
     * @param aggregationValueDescriptor
     *            Descriptor des zu summierenden Werts
     * @param aggregationRow
     *            zu befüllende Aggregationsreihe
     * @param aggregation
     *            zugehörige Aggregation
     * @param infoObject
     *            dms infoObjekt
     * 
     * */
    private static void intervalDateMappingAndCount(WebSession webSession, IValue intervalValue, IValueDescriptor aggregationValueDescriptor, AggregationRow aggregationRow,
            Aggregation aggregation, IInformationObject infoObject) {
        /* Descriptor für die Intervallauflistung . */
        if (intervalValue != null && IDateValue.class.isAssignableFrom(intervalValue.getClass())) {

            // The date is compared against every interval, and both bounds are inclusive. A date
            // equal to the start or end date still counts.
            IDateValue newDateValue = (IDateValue) intervalValue;
            /* Wir durchsuchen alle vorhandenen Intervalle */
            for (AggregationInterval aggInterval : aggregationRow.getIntervals()) {
                boolean correctStartDate = true;
                boolean correctEndDate = true;

                // A null start date means the interval is open toward the past.
                if (aggInterval.getStartDate() != null) {
                    if (newDateValue.getValue().before(aggInterval.getStartDate())) {
                        correctStartDate = false;
                    }
                }

                // A null end date means the interval is open toward the future.
                if (aggInterval.getEndDate() != null) {
                    if (newDateValue.getValue().after(aggInterval.getEndDate())) {
                        correctEndDate = false;
                    }
                }

                // The object is added once per matching interval. With overlapping intervals it is
                // counted in each one and added to the row's object list again each time. An
                // object that matches no interval is neither counted nor listed, but its row still
                // exists.
                if (correctStartDate && correctEndDate) {
                    aggregationRow.getInformationObjects().add(infoObject);
                    aggInterval.getInformationObjects().add(infoObject);
                    updateCellValueSumAndCount(webSession, aggregationValueDescriptor, aggInterval, aggregationRow, aggregation);
                }
            }

        }
    }

    /**
     * Zuweisung vorhandener Daten in bestehenden Intervallen sowie Addition der Werte auf die "Total" Zelle
     * 
     * @param intervalValue
     *            Wert des Intervalldescriptors
     * @param aggregationValueDescriptor
     *            Descriptor des zu summierenden Werts
     * @param aggregationRow
     *            zu befüllende Aggregationsreihe
     * @param aggregation
     *            zugehörige Aggregation
     * @param infoObject
     *            dms infoObjekt
     * 
     * */
    private static void intervalNumberMappingAndCount(WebSession webSession, IValue intervalValue, IValueDescriptor aggregationValueDescriptor, AggregationRow aggregationRow,
            Aggregation aggregation, IInformationObject infoObject) {
        /* Descriptor für die Intervallauflistung . */
        if (intervalValue != null && INumberValue.class.isAssignableFrom(intervalValue.getClass())) {
            // Decimal interval values are rounded before comparison. With bounds 1 to 5, 5.4
            // rounds to 5 and is counted, while 5.5 rounds to 6 and is not.
            Long intervalIndexValue = getLongValueFromValue(intervalValue, true);
            if (intervalIndexValue != null) {
                /* Wir durchsuchen alle vorhandenen Intervalle */
                for (AggregationInterval aggInterval : aggregationRow.getIntervals()) {

                    boolean correctStartNumber = true;
                    boolean correctEndNumber = true;

                    // Null start or end numbers leave that side of the range open, and both bounds
                    // are inclusive, as in the date case.
                    if (aggInterval.getStartNumber() != null) {
                        if (intervalIndexValue < aggInterval.getStartNumber()) {
                            correctStartNumber = false;
                        }
                    }

                    if (aggInterval.getEndNumber() != null) {
                        if (intervalIndexValue > aggInterval.getEndNumber()) {
                            correctEndNumber = false;
                        }
                    }

                    // As with dates, every containing interval gets the object and updates its
                    // cell and the row total.
                    if (correctStartNumber && correctEndNumber) {
                        aggregationRow.getInformationObjects().add(infoObject);
                        aggInterval.getInformationObjects().add(infoObject);
                        updateCellValueSumAndCount(webSession, aggregationValueDescriptor, aggInterval, aggregationRow, aggregation);
                    }
                }
            }
        }
    }

    /**
     * True only when the summary mode asks for sums (2 or 4) and the value descriptor holds at
     * least one value. Mode 1 alone never sums.
     */
    private static boolean isNumericCellValue(IValueDescriptor aggregationValueDescriptor, Aggregation aggregation) {
        boolean totalSum = aggregation.getAggregationSummary().getSummaryMode() == 2 || aggregation.getAggregationSummary().getSummaryMode() == 4;
        boolean isNumericValue = (aggregationValueDescriptor != null && aggregationValueDescriptor.getValues() != null && aggregationValueDescriptor.getValues().length >= 1);
        return isNumericValue && totalSum;
    }

    /**
     * Adds one object's contribution to one interval cell and to the row's total cell. The count
     * rises by one in modes 1 and 4. The value is summed in modes 2 and 4, into the decimal or
     * integral sum depending on the value type.
     */
    private static void updateCellValueSumAndCount(WebSession webSession, IValueDescriptor aggregationDescriptor, AggregationInterval aggregationIntervalUnit, AggregationRow aggregationRow,
            Aggregation aggregation) {

        // Update Zellwerte und Totalzellwerte
        // Zählen aufgrund der Beträge oder Count
        if (aggregation.getAggregationSummary().getSummaryMode() == 1 || aggregation.getAggregationSummary().getSummaryMode() == 4) {
            // Anzahl erhöhen
            long intervalcount = aggregationIntervalUnit.getCellValue().getCount() + 1;
            // Interval count and total count rise together, so the row total count equals the sum
            // of its interval counts.
            aggregationIntervalUnit.getCellValue().setCount(intervalcount);

            long totalcount = aggregationRow.getTotalCellValue().getCount() + 1;
            aggregationRow.getTotalCellValue().setCount((totalcount));
        }

        if (isNumericCellValue(aggregationDescriptor, aggregation)) {
            /* Werte Addieren */
            IValue dscValue = aggregationDescriptor.getValues()[0];
            // Only the first value of the value descriptor is summed. Other value types, such as
            // dates, add nothing to the sums.
            if (dscValue instanceof IDoubleValue || dscValue instanceof IFloatValue) {
                double oldValue = aggregationIntervalUnit.getCellValue().getCellValueSumDecimal();
                double addition = 0.0d;
                if (dscValue instanceof IDoubleValue) {
                    addition = ((IDoubleValue) dscValue).getValue();
                } else {
                    addition = ((IFloatValue) dscValue).getValue();
                }
                aggregationIntervalUnit.getCellValue().setCellValueSumDecimal(oldValue + addition);

                // Zuweisung der Addition auf den Total-Wert
                aggregation.setCellValueIsDecimal(true);
                // The decimal flag lives on the aggregation, not on the cell, so one decimal value
                // anywhere marks the whole aggregation as decimal.
                double totalValue = aggregationRow.getTotalCellValue().getCellValueSumDecimal();
                aggregationRow.getTotalCellValue().setCellValueSumDecimal(totalValue + addition);
            } else if (dscValue instanceof IIntegerValue || dscValue instanceof ILongValue || dscValue instanceof IShortValue || dscValue instanceof IByteValue) {
                // Integral values go into a separate long sum and do not set the decimal flag.
                long oldValue = aggregationIntervalUnit.getCellValue().getCellValueSumIntegral();
                long addition = 0;
                // false is passed because doubles and floats were handled in the branch above. A
                // null result adds 0.
                Long longValue = getLongValueFromValue(dscValue, false);
                if (longValue != null) {
                    addition = longValue;
                }
                aggregationIntervalUnit.getCellValue().setCellValueSumIntegral(oldValue + addition);

                // Zuweisung der Addition auf den Total-Wert
                long totalValue = aggregationRow.getTotalCellValue().getCellValueSumIntegral();
                aggregationRow.getTotalCellValue().setCellValueSumIntegral(totalValue + addition);
            } else if (dscValue instanceof IStringValue) {
                String addition = ((IStringValue) dscValue).getValue();

                // Localize float number format
                NumberFormat format = NumberFormat.getInstance(webSession.getLocalization().getLocale());
                // The parse starts at index 0 and uses the session locale. In a German locale
                // "1.234,5" reads as 1234.5.
                ParsePosition parsePosition = new ParsePosition(0);
                Number number = format.parse(addition, parsePosition);
                // The whole string must be consumed. "12abc" parses 12 but stops at index 2 of 5,
                // so the value is ignored and adds nothing.
                if (number == null || parsePosition.getIndex() != addition.length()) {
                    // We could not parse the full string, so this must be a string only column !
                } else {

                    // Convert addition to double and store it in the aggregationIntervalUnit object
                    aggregation.setCellValueIsDecimal(true);
                    // A string parsed as a number is always summed as a decimal, even when it
                    // holds a whole number such as "7".
                    double totalValue = aggregationIntervalUnit.getCellValue().getCellValueSumDecimal();
                    double summand = number.doubleValue();
                    aggregationIntervalUnit.getCellValue().setCellValueSumDecimal(totalValue + summand);

                    // Store the value also in the total line aggregation interval unit
                    aggregation.setCellValueIsDecimal(true);
                    double totalLineValue = aggregationRow.getTotalCellValue().getCellValueSumDecimal();
                    aggregationRow.getTotalCellValue().setCellValueSumDecimal(totalLineValue + summand);
                }
            }

        }
    }

    /**
     * Mappen der Aggregationpropertieswerte auf die Zellenwerte und Summieren derer nach Bedarf.
     * 
     * @param infoObject
     *            informationobjekt
     * @param aggregationRow
     *            Aggregationreihe
     * @param aggregation
     *            Aggregation
     * */
    private static void updateIntervalMappingAndCount(WebSession webSession, IInformationObject infoObject, AggregationRow aggregationRow, Aggregation aggregation) {
        // Reads two descriptors from the object: the interval descriptor, which decides the
        // interval, and the value descriptor, which supplies the amount to sum. Interval unit 4
        // selects number ranges; any other unit selects date ranges.
        IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();
        IValueDescriptor intervalUnitDescriptor = getAggregationDescriptorValueById(ds, session, infoObject, aggregation.getAggregationSummary().getIntervalDescriptorDefinition());
        IValueDescriptor aggregationDescriptor = getAggregationDescriptorValueById(ds, session, infoObject, aggregation.getAggregationSummary().getValueDescriptorID());

        // An object without an interval value is skipped entirely and is not counted, not even in
        // count mode. The value descriptor may be null, in which case only counting applies.
        if (intervalUnitDescriptor != null && intervalUnitDescriptor.getValues() != null && intervalUnitDescriptor.getValues().length >= 1) {
            // Only the first value of the interval descriptor is used to place the object.
            IValue intervalValue = intervalUnitDescriptor.getValues()[0];

            /* Descriptor für die Intervallauflistung . */
            if (aggregation.getAggregationSummary().getIntervalUnit() == 4) {
                // Hook für Nummernintervallbereiche
                intervalNumberMappingAndCount(webSession, intervalValue, aggregationDescriptor, aggregationRow, aggregation, infoObject);
            } else {
                // default Datumfilter
                intervalDateMappingAndCount(webSession, intervalValue, aggregationDescriptor, aggregationRow, aggregation, infoObject);

            }
        }
    }

    /**
     * Returns null for a null or empty id, or when neither the regular nor the internal lookup
     * knows the id.
     */
    public static IDescriptor getAggregationDescriptorById(IDocumentServer documentServer, ISession session, String descriptorDefinition) {
        IDescriptor descriptor = null;
        if (descriptorDefinition != null && !descriptorDefinition.isEmpty()) {
            descriptor = documentServer.getDescriptor(descriptorDefinition, session);
            if (descriptor == null) {
                descriptor = documentServer.getInternalDescriptor(session, descriptorDefinition);
            }
        }
        return descriptor;
    }

    /**
     * Hilfsmethode um aus der ID des IntervalDescriptors einen sprechenden Namen zu finden.
     **/
    public static String getIntervalDescriptorName(WebSession webSession, String intervalDescriptor) {
        // Resolves the interval descriptor as the lookups do, and returns "" for a null or empty
        // id or an unknown descriptor.
        String returnName = "";
        if (intervalDescriptor != null && !intervalDescriptor.isEmpty()) {
            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            ISession session = webSession.getDMSSession().getSession();

            IDescriptor descriptor = documentServer.getDescriptor(intervalDescriptor, session);
            if (descriptor == null) {
                descriptor = documentServer.getInternalDescriptor(session, intervalDescriptor);
            }

            if (descriptor != null) {
                returnName = descriptor.getDisplayString(session);
            }
        }
        return returnName;
    }

    /**
     * 
     * Hilfsmethode um innerhalb einer Informationobject nach einem bestimmten descriptor zu suchen.
     * 
     **/
    public static IValueDescriptor getAggregationDescriptorValueById(IDocumentServer documentServer, ISession session, IInformationObject infoObject, String descriptorId) {
        // Resolves the id to a descriptor definition, then asks the information object for its
        // value of that descriptor. Returns null for a null or empty id, for an unknown id, or
        // when the object itself returns null.
        IValueDescriptor returnDescriptor = null;
        if (descriptorId != null && !descriptorId.isEmpty()) {
            IDescriptor descriptor = documentServer.getDescriptor(descriptorId, session);
            // No classic descriptor found ? Try internal descriptor then
            if (descriptor == null) {
                descriptor = documentServer.getInternalDescriptor(session, descriptorId);
            }
            if (descriptor != null) {
                returnDescriptor = infoObject.getDescriptor(descriptor);
            }
        }

        return returnDescriptor;
    }
}
