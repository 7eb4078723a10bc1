package com.sytavia.cube.server.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.i18n.KeyIntl;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * Job 7 (and every hit list with date columns): relative dates and their sort keys.
 */
public class RelativeDateHelperTest {

	private final WebSession session = new WebSession() {
		private final Intl intl = new KeyIntl(Locale.GERMANY);

		@Override
		public Intl getLocalization() {
			return intl;
		}
	};

	private static Date daysFromToday(int days) {
		Calendar calendar = Calendar.getInstance(Locale.GERMANY);
		calendar.set(Calendar.HOUR_OF_DAY, 12);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	private long key(int days) {
		return RelativeDateHelper.calculateRelativeDateSortingValue(daysFromToday(days), session);
	}

	/** Today and its neighbours have their own keys and labels. */
	@Test
	public void nearDays() {
		assertEquals(0, key(0));
		assertEquals(1, key(1));
		assertEquals(-1, key(-1));
		assertEquals("TXT_TIMEFILTER_TODAY", RelativeDateHelper.calculateRelativeDateString(daysFromToday(0), session));
		assertEquals("TXT_TIMEFORMAT_YESTERDAY", RelativeDateHelper.calculateRelativeDateString(daysFromToday(-1), session));
	}

	/** Keys sort like the dates: days, weeks, months, then years on each side of today. */
	@Test
	public void keysSortLikeDates() {
		int[] days = { -800, -400, -60, -3, -1, 0, 1, 3, 60, 400, 800 };
		for (int i = 1; i < days.length; i++) {
			assertTrue(days[i - 1] + " before " + days[i], key(days[i - 1]) <= key(days[i]));
		}
		assertTrue(key(-800) < -1000);
		assertTrue(key(800) > 1000);
	}
}
