/*
 * Collects rows of log text, each stamped with the time it was added, and renders them as one
 * banner-framed text report. Each row shows its timestamp and the gap to the previous row, and the
 * footer shows the time from the first row to the last.
 */
package com.sytavia.cubeHelper.client.text;

import com.google.gwt.i18n.client.DateTimeFormat;

import java.util.ArrayList;
import java.util.Date;

public class ReportBuilder
{
	ArrayList<Date> rowTimes = new ArrayList<Date>();
	ArrayList<StringBuilder> rows = new ArrayList<StringBuilder>();
	String title = null;
	public ReportBuilder(String name)
	{
		this.title = name;		
	}
	
	/**
	 * The returned builder is the row itself, so text appended to it later still appears in
	 * buildReport; rows and rowTimes grow together and stay index-aligned.
	 */
	public StringBuilder appendNewRow(String message)
	{
		rowTimes.add(new Date());
		final StringBuilder b = new StringBuilder(message);
		rows.add(b);
		return b;
	}
	
	public String buildReport()
	{
		/*
		 * create report
		 */
		final StringBuilder report = new StringBuilder();
		report.append("###############################");
		report.append('\n');
		report.append("##client-report for: "); report.append(title);
		report.append('\n');
		report.append("########################################");
		
		DateTimeFormat df = DateTimeFormat.getFormat("yyyy-MM-dd HH:mm:ss,SSS");
		for (int i=0; i<rowTimes.size(); i++)
		{
			Date d = rowTimes.get(i);
			report.append('\n');
			report.append('#').append(df.format(d));
			
			/* time report */
			if(i > 0)
			{
				Date d2 = rowTimes.get(i);
				Date d1 = rowTimes.get(i-1);

				long diffMillis = d2.getTime()-d1.getTime();
				// A gap of zero milliseconds is not printed.
				if(diffMillis > 0)
					report.append(" (+").append(diffMillis).append("ms)");
			}
			
			String row = rows.get(i).toString();
			report.append(' ');
			report.append(row);
		}
		
		report.append('\n');
		report.append("########################################");
		report.append('\n');
		report.append("##end of client-report");
		
		
		/*
		 * time report
		 */
		if(rowTimes.size() > 1)
		{
			Date d2 = rowTimes.get(rowTimes.size()-1);
			Date d1 = rowTimes.get(0);
			
			long diffMillis = d2.getTime()-d1.getTime();
			report.append("; total time: ").append(diffMillis).append("ms");
		}
		
		report.append('\n');
		report.append("########################################");
		
		return report.toString();
	}
}
