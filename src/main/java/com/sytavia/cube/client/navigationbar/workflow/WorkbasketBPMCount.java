/*
 * Builds the count suffix shown after tree labels, including only the counts the user preferences
 * enable, in the fixed order new, reminder (the suspended preference), not-reminder, all, joined
 * by a delimiter and optionally wrapped in brackets.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;

public final class WorkbasketBPMCount {
	
	private WorkbasketBPMCount() {
		
	} 
	
	/**
	 * Default form: "/" delimiter with brackets.
	 */
	public static String getCountStringBySettings(long newCount, long reminderCount, long notReminderCount, long allCount) {
		return getCountStringBySettings(newCount, reminderCount, notReminderCount, allCount, '/', true);
	}
	
	public static String getCountStringBySettings(long newCount, long reminderCount, long notReminderCount,
			long allCount, char delim, boolean brackets) {
		String countString = "";
		
		ClientUserPreferences userPreferences = MainEntryPoint.get().getCache().getUserPreferences(null);
		if (userPreferences.ifShowNewWorkItemCountInNavigation()) {
			countString += Long.toString(newCount) + delim;
		}
		if (userPreferences.ifShowSuspendedWorkItemCountInNavigation()) {
			countString += Long.toString(reminderCount) + delim;
		}
		if (userPreferences.ifShowNotSuspendedWorkItemCountInNavigation()) {
			countString += Long.toString(notReminderCount) + delim;
		}
		if (userPreferences.ifShowAllWorkItemCountInNavigation()) {
			countString += Long.toString(allCount);
		}
		
		// The trailing delimiter is removed when the all count is hidden; with new and suspended
		// shown, 3 and 1 give "3/1/", then "3/1", then "(3/1)". With nothing shown, the result is
		// the empty string, without brackets.
		if (countString.endsWith(String.valueOf(delim))) {
			countString = countString.substring(0, countString.length()-1);
		}
		if (!countString.isEmpty() && brackets) {
			countString = "(" + countString + ")";
		}
		return countString;
	}
}
