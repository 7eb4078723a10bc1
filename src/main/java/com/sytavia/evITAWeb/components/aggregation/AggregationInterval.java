package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AggregationInterval
{
	/**
	 * Marks the whole-row interval; AggregationInformationObjectList also uses it for cells whose
	 * interval part is a label rather than a number.
	 */
	public static final int INTERVAL_NUMBER_TOTAL = -1;

	
	
	private AggregationCellValue cellValue = new AggregationCellValue();
	
	private Date endDate;
	
	private Integer endNumber;
	
	/**
	 * The returned list is this live instance, so callers fill it directly.
	 */
	private List<IInformationObject> informationObjects = new LinkedList<IInformationObject>();
	
	/**
	 * This number, not interval, is what selected cell keys are matched against.
	 */
	private int internalIntervalNumber;
	
	private int interval = -1;
	
	private Date startDate;
	
	private Integer startNumber;
	
	
	
	/**
	 * @return Returns the cellValue.
	 */
	public AggregationCellValue getCellValue()
	{
		return this.cellValue;
	}
	
	/**
	 * @return Returns the endDate.
	 */
	public Date getEndDate()
	{
		return this.endDate;
	}
	
	/**
	 * @return Returns the endNumber.
	 */
	public Integer getEndNumber()
	{
		return this.endNumber;
	}
	
	/**
	 * @return Returns the informationObjects.
	 */
	public List<IInformationObject> getInformationObjects()
	{
		return this.informationObjects;
	}
	
	/**
	 * @return the internalIntervalNumber
	 */
	public int getInternalIntervalNumber()
	{
		return this.internalIntervalNumber;
	}
	
	/**
	 * @return Returns the interval.
	 */
	public int getInterval()
	{
		return this.interval;
	}
	
	/**
	 * Generates a date interval name: a single date, "start - end", "<=end" or ">=start".
	 */
	public String getIntervalNameByDates(WebSession session)
	{
		// A null end date takes precedence. If both dates are null, the name is ">=" followed by
		// whatever the date helper returns for null.
		if (this.endDate == null)
		{
			return ">=" + DateHelper.getDateAsString(session, this.startDate,false);
		}
		else
			if (this.startDate == null)
			{
				return "<=" + DateHelper.getDateAsString(session, this.endDate,false);
			}
			else // start and end date are set
			{
				String start = DateHelper.getDateAsString(session, this.startDate,false);
				String end = DateHelper.getDateAsString(session, this.endDate,false);
				// Dates are compared after formatting, so two different times on the same day
				// yield a single date name.
				if (start.equals(end))
				{
					return start;
				}
				else
				{
					return start + " - " + end;
				}
			}
	}
	
	/**
	 * Generates a number interval name like "20", or "20 - 25", or "<=25", or ">=25"
	 */
	public String getIntervalNamesByNumbers()
	{
		// With both numbers null the name becomes ">=null".
		if (this.endNumber == null)
		{
			return ">=" + this.startNumber;
		}
		else
			if (this.startNumber == null)
			{
				return "<=" + this.endNumber;
			}
			else
			// start and end number are set
			{
				// Integer objects are compared with equals, not ==, so values outside the boxed
				// cache still compare by value; for example, 20 and 20 give "20".
				if (this.endNumber.equals(this.startNumber))
				{
					return String.valueOf(this.startNumber);
				}
				else
				{
					return this.startNumber + " - " + this.endNumber;
				}
			}
	}
	
	/**
	 * @return Returns the startDate.
	 */
	public Date getStartDate()
	{
		return this.startDate;
	}
	
	/**
	 * @return Returns the startNumber.
	 */
	public Integer getStartNumber()
	{
		return this.startNumber;
	}
	
	/**
	 * Open-ended upward: it has neither an end number nor an end date.
	 */
	public boolean isIntervalFuture()
	{
		return this.endNumber == null && this.endDate == null;
	}
	
	/**
	 * Open-ended downward: it has neither a start number nor a start date.
	 */
	public boolean isIntervalPast()
	{
		return this.startNumber == null && this.startDate == null;
	}
	
	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}
	
	/**
	 * @param endNumber The endNumber to set.
	 */
	public void setEndNumber(Integer endNumber)
	{
		this.endNumber = endNumber;
	}
	
	/**
	 * @param internalIntervalNumber the internalIntervalNumber to set
	 */
	public void setInternalIntervalNumber(int internalIntervalNumber)
	{
		this.internalIntervalNumber = internalIntervalNumber;
	}
	
	/**
	 * @param interval The interval to set.
	 */
	public void setInterval(int interval)
	{
		this.interval = interval;
	}
	
	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}
	
	/**
	 * @param startNumber The startNumber to set.
	 */
	public void setStartNumber(Integer startNumber)
	{
		this.startNumber = startNumber;
	}
	
} // AggregationInterval
