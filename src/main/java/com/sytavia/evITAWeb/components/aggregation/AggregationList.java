package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.blueline.metaDataComponents.IAggregationSummary;
import com.sytavia.blueline.metaDataComponents.ICategoryDescriptorDefinition;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.IList;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.GridResource;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The aggregation of a hit list: the objects shown in the opener tab's result list are grouped
 * into rows by the category descriptors of the result dialog's aggregation summary and counted or
 * summed per interval of the interval descriptor. The aggregation is cached under the id of the
 * aggregation tab, where {@link AggregationInformationObjectList} reads the selected cells.
 */
public class AggregationList extends Grid implements IList
{
	private static final Logger LOG = Logger.getLogger(AggregationList.class);

	/**
	 * Number of intervals of the step width counted from the respective date (or from 0 for
	 * number intervals); one open interval on each side takes the values beyond.
	 */
	private static final int NUMBER_OF_INTERVALS = 5;

	/** The interval unit of number intervals; all other units are date units. */
	private static final int INTERVAL_UNIT_NUMBER = 4;

	private Aggregation aggregation;

	/**
	 * Returning 0 for both drag states keeps the aggregation out of drag and drop.
	 */
	@Override
	public int getDragItemState()
	{
		return 0;
	}

	@Override
	public int getDragListState()
	{
		return 0;
	}

	/**
	 * Builds the aggregation of the opener tab's result list, caches it under the aggregation tab
	 * id and fills the table with one row per aggregation row.
	 *
	 * @param session the web session
	 * @param openerTabSessionName the tab session of the aggregated result list
	 * @param aggregationKey the id of the aggregation tab the aggregation is cached under
	 */
	public void initialize(WebSession session, String openerTabSessionName, String aggregationKey) throws EvitaWebException
	{
		setWebSession(session);

		this.configuration.setContextMenuVisibility(true);
		this.configuration.setShowGroupView(true);
		this.configuration.getGroupConfiguration().setAdHocGrouping(true);
		this.configuration.setPositionChangeAllowed(false);
		this.configuration.setShowOpenLink(false);

		Grid openerGrid = session.getTabFromCache(openerTabSessionName).getTable().getComponent();
		// the summary is the one getAggregationInformation offered for the opener's result dialog
		IResultDlg resultDlg = openerGrid.getResultDlg();
		IAggregationSummary aggregationSummary = session.getDMSSession().getDocumentServer().getDMSAggregationSummary(session.getDMSSession().getSession(),
				resultDlg.getAggregationSummaryID());

		this.aggregation = new Aggregation(aggregationSummary);
		this.aggregation.setAggregationIntervalHeaders(createIntervals(aggregationSummary, this.aggregation.getRespectiveDate()));
		AggregationHandler.createAggregationRows(session, openerGrid.getTable(), this.aggregation);
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Aggregation [" + aggregationKey + "] has " + this.aggregation.getAggregationRows().size() + " rows");
		}

		session.getCache().addAggregation(aggregationKey, this.aggregation);
		this.table.setAggregation(this.aggregation);

		createColumns(aggregationSummary);
		for (AggregationRow aggregationRow : this.aggregation.getAggregationRows().values())
		{
			addRow(aggregationRow);
		}
	}

	/**
	 * Builds the interval headers: {@link #NUMBER_OF_INTERVALS} intervals of the step width going
	 * away from the respective date in the direction of the step (forward for numbers), the open
	 * interval beyond them and the open interval on the other side of the respective date. The
	 * headers are numbered in the order of their columns.
	 */
	private static List<AggregationInterval> createIntervals(IAggregationSummary aggregationSummary, Date respectiveDate)
	{
		List<AggregationInterval> intervals = new LinkedList<AggregationInterval>();
		int step = Math.max(1, Math.abs(aggregationSummary.getIntervalStep()));
		if (aggregationSummary.getIntervalUnit() == INTERVAL_UNIT_NUMBER)
		{
			AggregationInterval lower = new AggregationInterval();
			lower.setEndNumber(-1);
			intervals.add(lower);
			for (int i = 0; i < NUMBER_OF_INTERVALS; i++)
			{
				AggregationInterval interval = new AggregationInterval();
				interval.setInterval(i);
				interval.setStartNumber(i * step);
				interval.setEndNumber((i + 1) * step - 1);
				intervals.add(interval);
			}
			AggregationInterval upper = new AggregationInterval();
			upper.setStartNumber(NUMBER_OF_INTERVALS * step);
			intervals.add(upper);
		}
		else
		{
			int field = getCalendarField(aggregationSummary.getIntervalUnit());
			Calendar today = Calendar.getInstance();
			today.setTime(respectiveDate);
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			Calendar tomorrow = (Calendar) today.clone();
			tomorrow.add(Calendar.DAY_OF_MONTH, 1);

			if (aggregationSummary.getIntervalStep() > 0)
			{
				// backwards from the respective date: the oldest interval comes first
				AggregationInterval past = new AggregationInterval();
				past.setEndDate(new Date(shift(tomorrow, field, -NUMBER_OF_INTERVALS * step).getTime() - 1));
				intervals.add(past);
				for (int i = NUMBER_OF_INTERVALS - 1; i >= 0; i--)
				{
					AggregationInterval interval = new AggregationInterval();
					interval.setInterval(i);
					interval.setStartDate(shift(tomorrow, field, -(i + 1) * step));
					interval.setEndDate(new Date(shift(tomorrow, field, -i * step).getTime() - 1));
					intervals.add(interval);
				}
				AggregationInterval future = new AggregationInterval();
				future.setStartDate(tomorrow.getTime());
				intervals.add(future);
			}
			else
			{
				// forwards from the respective date
				AggregationInterval past = new AggregationInterval();
				past.setEndDate(new Date(today.getTimeInMillis() - 1));
				intervals.add(past);
				for (int i = 0; i < NUMBER_OF_INTERVALS; i++)
				{
					AggregationInterval interval = new AggregationInterval();
					interval.setInterval(i);
					interval.setStartDate(shift(today, field, i * step));
					interval.setEndDate(new Date(shift(today, field, (i + 1) * step).getTime() - 1));
					intervals.add(interval);
				}
				AggregationInterval future = new AggregationInterval();
				future.setStartDate(shift(today, field, NUMBER_OF_INTERVALS * step));
				intervals.add(future);
			}
		}
		int internalNumber = 0;
		for (AggregationInterval interval : intervals)
		{
			interval.setInternalIntervalNumber(internalNumber++);
		}
		return intervals;
	}

	/**
	 * Date interval units: 2 weeks, 3 months, 5 years, days otherwise.
	 */
	private static int getCalendarField(int intervalUnit)
	{
		switch (intervalUnit)
		{
			case 2:
				return Calendar.WEEK_OF_YEAR;
			case 3:
				return Calendar.MONTH;
			case 5:
				return Calendar.YEAR;
			default:
				return Calendar.DAY_OF_MONTH;
		}
	}

	private static Date shift(Calendar calendar, int field, int amount)
	{
		Calendar shifted = (Calendar) calendar.clone();
		shifted.add(field, amount);
		return shifted.getTime();
	}

	/**
	 * One column per category descriptor, one per interval (titled as the renderers match it) and
	 * the total column when the summary shows totals. The column ids are the parts of the cell
	 * keys {@link AggregationInformationObjectList} reads.
	 */
	private void createColumns(IAggregationSummary aggregationSummary)
	{
		ICategoryDescriptorDefinition[] categories = aggregationSummary.getCategoryDescriptorDefinitions();
		if (categories.length > 0)
		{
			appendAggregationColumn(AggregationHandler.getIntervalDescriptorName(this.webSession, categories[0].getGuid()), Aggregation.CATEGORY1,
					Aggregation.AggregationType.CATEGORY_1);
		}
		if (categories.length == 2)
		{
			appendAggregationColumn(AggregationHandler.getIntervalDescriptorName(this.webSession, categories[1].getGuid()), Aggregation.CATEGORY2,
					Aggregation.AggregationType.CATEGORY_2);
		}
		for (AggregationInterval interval : this.aggregation.getAggregationIntervalHeaders())
		{
			String title = aggregationSummary.getIntervalUnit() == INTERVAL_UNIT_NUMBER ? interval.getIntervalNamesByNumbers() : interval
					.getIntervalNameByDates(this.webSession);
			appendAggregationColumn(title, String.valueOf(interval.getInternalIntervalNumber()), Aggregation.AggregationType.INTERVAL);
		}
		if (aggregationSummary.isShowTotal())
		{
			appendAggregationColumn(EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "TXT_TOTAL"), Aggregation.TOTAL_INTERVAL,
					Aggregation.AggregationType.TOTAL);
		}
	}

	private void appendAggregationColumn(String title, String columnId, Aggregation.AggregationType type)
	{
		Column column = Column.createColumn(this.table, title);
		column.setColumnId(columnId);
		column.setColumnType(type.getValue());
		column.setAlignment(type == Aggregation.AggregationType.CATEGORY_1 || type == Aggregation.AggregationType.CATEGORY_2 ? Column.LEFT : Column.RIGHT);
		this.table.appendColumn(column, columnId);
	}

	/**
	 * Adds the table row of an aggregation row; its id is the key of the row in the aggregation.
	 */
	private void addRow(AggregationRow aggregationRow)
	{
		Row row = Row.createRow(this.table, aggregationRow, aggregationRow.getUniqueRowId());
		row.setRowNumber(this.table.getNumberOfRows() + 1);
		row.getCheckBox().setValue(aggregationRow.getUniqueRowId());
		this.table.appendRow(row);

		String category = aggregationRow.getCategoryOneDisplayString();
		if (this.table.exists(Aggregation.CATEGORY1))
		{
			setCell(row, Aggregation.CATEGORY1, category, aggregationRow.getCategoryOneSortingValue(), GridResource.CLASS_AGGREGATION_CATEGORY_COLUMN);
		}
		if (this.table.exists(Aggregation.CATEGORY2))
		{
			setCell(row, Aggregation.CATEGORY2, aggregationRow.getCategoryTwoDisplayString(), aggregationRow.getCategoryTwoSortingValue(),
					GridResource.CLASS_AGGREGATION_CATEGORY_COLUMN);
		}
		for (AggregationInterval interval : aggregationRow.getIntervals())
		{
			AggregationCellValue cellValue = interval.getCellValue();
			String className = GridResource.CLASS_AGGREGATION_FILTER_COLUMN;
			if (!cellValue.isEmpty())
			{
				if (this.aggregation.isCriticalValue(category, cellValue))
				{
					className += " " + GridResource.CLASS_AGGREGATION_FILTER_COLUMN_CRITICAL_VALUE;
				}
				else if (this.aggregation.isCriticalInterval(category, interval))
				{
					className += " " + GridResource.CLASS_AGGREGATION_FILTER_COLUMN_CRITICAL_INTERVAL;
				}
			}
			setCell(row, String.valueOf(interval.getInternalIntervalNumber()), getCellValueString(cellValue), getSortingValue(cellValue), className);
		}
		if (this.table.exists(Aggregation.TOTAL_INTERVAL))
		{
			AggregationCellValue totalValue = aggregationRow.getTotalCellValue();
			setCell(row, Aggregation.TOTAL_INTERVAL, getCellValueString(totalValue), getSortingValue(totalValue), GridResource.CLASS_AGGREGATION_RESULT_COLUMN);
		}
	}

	private void setCell(Row row, String columnId, String value, Object sortingValue, String className)
	{
		Item item = new Item(this.table);
		item.setItem(value);
		item.setSortingItem(sortingValue);
		this.table.setItems(row, columnId, new Items(this.table, item));
		row.getColumn(this.table.getColumnNumber(columnId)).setDisplayClassName(className);
	}

	/**
	 * The cell text by the summary mode, as in the total rows: 1 count, 2 sum, 4 "(count) sum".
	 */
	private String getCellValueString(AggregationCellValue cellValue)
	{
		int summaryMode = this.aggregation.getAggregationSummary().getSummaryMode();
		String sum = cellValue.getCellValueSumString(this.webSession, this.aggregation.isCellValueIsDecimal());
		if (summaryMode == 1)
		{
			return String.valueOf(cellValue.getCount());
		}
		else if (summaryMode == 2)
		{
			return sum;
		}
		else if (summaryMode == 4)
		{
			return "(" + cellValue.getCount() + ") " + sum;
		}
		return "";
	}

	private Object getSortingValue(AggregationCellValue cellValue)
	{
		if (this.aggregation.getAggregationSummary().getSummaryMode() == 1)
		{
			return Long.valueOf(cellValue.getCount());
		}
		return this.aggregation.isCellValueIsDecimal() ? Double.valueOf(cellValue.getCellValueSumDecimal()) : Long.valueOf(cellValue.getCellValueSumIntegral());
	}
}
