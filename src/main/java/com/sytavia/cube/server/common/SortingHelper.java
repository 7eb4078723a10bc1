package com.sytavia.cube.server.common;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cube.client.audittrail.AuditTrailCategory;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.evITAWeb.cube.CubeHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sorts names the way the user's language orders them.
 */
public class SortingHelper {

	private SortingHelper() {
	}

	/**
	 * Compares two names in the order of the user's language.
	 */
	public static int compare(WebSession session, String first, String second) {
		return CubeHelper.getStringComparator(getLocale(session)).compare(first, second);
	}

	/**
	 * Sorts names, or objects by their names (roles, users, descriptors ...), in the order of the
	 * user's language.
	 */
	public static <T> void sort(List<T> list, WebSession session) {
		if (list == null || list.size() < 2) {
			return;
		}
		final Comparator<String> comparator = CubeHelper.getStringComparator(getLocale(session));
		list.sort((first, second) -> comparator.compare(getName(first, session), getName(second, session)));
	}

	/**
	 * Compares two values: dates and numbers by value, other values by their text, which is
	 * compared in the order of the language or ignoring case only. Nulls come first.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static int compareTo(Object first, Object second, boolean ignoreCaseOnly, Locale locale) {
		if (first == null || second == null) {
			return first == null ? (second == null ? 0 : -1) : 1;
		}
		if (first instanceof Number && second instanceof Number) {
			return Double.compare(((Number) first).doubleValue(), ((Number) second).doubleValue());
		}
		if (!(first instanceof String) && first instanceof Comparable && first.getClass().isInstance(second)) {
			return ((Comparable) first).compareTo(second);
		}
		if (ignoreCaseOnly) {
			return String.valueOf(first).compareToIgnoreCase(String.valueOf(second));
		}
		return CubeHelper.getStringComparator(locale).compare(String.valueOf(first), String.valueOf(second));
	}

	/**
	 * Returns the audit trail categories ordered by their localized names.
	 */
	public static Map<Integer, AuditTrailCategory> sortAuditTrailCategoryByName(WebSession session, Map<Integer, AuditTrailCategory> categories) {
		List<Map.Entry<Integer, AuditTrailCategory>> entries = new ArrayList<>(categories.entrySet());
		final Comparator<String> comparator = CubeHelper.getStringComparator(getLocale(session));
		entries.sort((first, second) -> comparator.compare(first.getValue().getLocalizedName(), second.getValue().getLocalizedName()));
		Map<Integer, AuditTrailCategory> sorted = new LinkedHashMap<>();
		for (Map.Entry<Integer, AuditTrailCategory> entry : entries) {
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}

	private static Locale getLocale(WebSession session) {
		if (session != null && session.getLocalization() != null) {
			return session.getLocalization().getLocale();
		}
		return Locale.getDefault();
	}

	private static String getName(Object object, WebSession session) {
		if (object == null) {
			return null;
		}
		if (object instanceof String) {
			return (String) object;
		}
		if (object instanceof BaseObject) {
			return ((BaseObject) object).getName();
		}
		if (object instanceof INameComparableClass) {
			return ((INameComparableClass) object).getDisplayName();
		}
		if (object instanceof IDescriptor && session != null && session.getDMSSession() != null) {
			return ((IDescriptor) object).getDisplayString(session.getDMSSession().getSession());
		}
		return object.toString();
	}
}
