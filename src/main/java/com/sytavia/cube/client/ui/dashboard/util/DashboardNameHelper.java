package com.sytavia.cube.client.ui.dashboard.util;

import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Helper for dashboard names processing
 *
 */
public final class DashboardNameHelper {

	public static final String DIRTY_NAME_PREFIX = "*";

	/**
	 * Group 1 of both regexps captures the original name, which extractOriginalName relies on.
	 */
	private static final String ORIGINAL_NAME_PATTERN = "(.+)";
	private static final String COPY_NUMBER_PATTERN = "[0-9]+";

	private static DashboardNameHelper instance;

	public static DashboardNameHelper instance() {
		// Lazily created once; the localized patterns are read only on first use.
		if (instance == null) {
			instance = new DashboardNameHelper(
				Intl.getIntl().COPIED_DAHSBOARD_NAME(),
				Intl.getIntl().COPIED_DAHSBOARD_NAME_NUMBERED()
			);
		}
		return instance;
	}

	private final String copyOfMessagePattern;
	private final String numberedCopyOfMessagePattern;

	private RegExp copyOfMessagePatternRegExp;
	private RegExp numberedCopyOfMessagePatternRegExp;
	private String numberedCopyOfMessagePatternRegExpNumberWildcard;

	DashboardNameHelper(String copyOfMessagePattern, String numberedCopyOfMessagePattern) {
		this.copyOfMessagePattern = copyOfMessagePattern;
		// Localized text is escaped so its own regex characters match literally before %1 and %2
		// are replaced.
		String quotedPattern = quoteRegExp(copyOfMessagePattern);
		copyOfMessagePatternRegExp = RegExp.compile(
			quotedPattern
				.replace("%1", ORIGINAL_NAME_PATTERN)
		);

		this.numberedCopyOfMessagePattern = numberedCopyOfMessagePattern;
		quotedPattern = quoteRegExp(numberedCopyOfMessagePattern);
		numberedCopyOfMessagePatternRegExp = RegExp.compile(
			quotedPattern
				.replace("%1", COPY_NUMBER_PATTERN)
				.replace("%2", ORIGINAL_NAME_PATTERN)
		);
		// Keeps %1 as a MessageFormat slot for the original name, filled per call in isCopiedFrom.
		numberedCopyOfMessagePatternRegExpNumberWildcard = quotedPattern
			.replace("%1", COPY_NUMBER_PATTERN)
			.replace("%2", "%1");
	}

	private native String quoteRegExp(String withoutQuote) /*-{
		return $wnd.quoteRegExp(withoutQuote);
	}-*/;

	public String findNextNewName(String newName, String namespaceId, List<DashboardTransferObjectDigest> digests) {
		// Names are compared only within the same namespace.
		if (isUnusedDashboardNameInNamespace(newName, namespaceId, digests)) {
			return newName;
		}

		String nextName = null;
		// Suffixes start at 1: "Sales" taken gives "Sales 1", then "Sales 2".
		int number = 0;
		do {
			number++;
			nextName = createNumberedNewName(newName, number);
		} while(!isUnusedDashboardNameInNamespace(nextName, namespaceId, digests));

		return nextName;
	}

	/**
	 * @param originalName
	 * @return nextCopyName (with "copyOfMessagePattern" or "numberedCopyOfMessagePattern" pattern), which is unused
	 * in the given digests
	 */
	public String findNextCopyName(String originalName, String namespaceId, List<DashboardTransferObjectDigest> digests) {
		// Copying a copy counts against the root name, so a copy of a copy of "Sales" is numbered
		// among copies of "Sales".
		List<DashboardTransferObjectDigest> copiedDigests = findAllCopyNames(extractOriginalName(originalName), namespaceId, digests);

		String firstCopyName = createFirstCopyName(originalName);
		// The unnumbered copy name is used while it is free.
		if (!isUnusedDashboardNameInNamespace(firstCopyName, namespaceId, digests)) {
			String nextCopyName = null;
			// Numbering starts at 2, since the unnumbered copy counts as the first.
			int number = 1;
			do {
				number++;
				// originalName is passed as given, not the extracted root name, so the copy
				// pattern can appear in the result twice.
				nextCopyName = createNumberedCopyName(originalName, number);
			} while (!isUnusedDashboardNameInNamespace(nextCopyName, namespaceId, digests));

			return nextCopyName;
		} else {
			return firstCopyName;
		}
	}

	/**
	 * @param originalName
	 * @return name (with "copyOfMessagePattern" pattern) for the first copy of DashboardSource; i.e. non-numbered copy
	 */
	private String createFirstCopyName(String originalName) {
		return MessageFormat.format(copyOfMessagePattern, originalName);
	}

	/**
	 * @param originalName
	 * @param number
	 * @return nameByNumber (with "numberedCopyOfMessagePattern" pattern) for the (number)-th copy of DashboardSource
	 */
	private String createNumberedCopyName(String originalName, int number) {
		return MessageFormat.format(numberedCopyOfMessagePattern, number, originalName);
	}

	/**
	 * @param newName
	 * @param number
	 * @return nameByNumber (with " number" postfix)
	 */
	private String createNumberedNewName(String newName, int number) {
		return newName
				+ " "
				+ number;
	}

	/**
	 * @param originalName
	 * @param namespaceId
	 * @param allDigests
	 * @return all copies of the DashboardSource
	 */
	private List<DashboardTransferObjectDigest> findAllCopyNames(
		String originalName,
		String namespaceId,
		List<DashboardTransferObjectDigest> allDigests
	) {
		List<DashboardTransferObjectDigest> copies = new LinkedList<>();

		for (DashboardTransferObjectDigest digest : allDigests) {
			if (Objects.equals(digest.getNamespaceId(), namespaceId)) {
				if (isCopiedFrom(digest.getDashboardName(), originalName)) {
					copies.add(digest);
				}
			}
		}

		return copies;
	}

	private boolean isCopiedFrom(String potentialCopyName, String originalName) {
		if (Objects.equals(potentialCopyName, createFirstCopyName(originalName))) {
			return true;
		}

		/* the RegExp is compiled per call with the original name filled into the numbered pattern */
		RegExp regExp = RegExp.compile(
			MessageFormat.format(numberedCopyOfMessagePatternRegExpNumberWildcard, quoteRegExp(originalName))
		);
		// test finds a match anywhere unless the localized pattern is anchored.
		return regExp.test(potentialCopyName);
	}

	/**
	 * @param copyName
	 * @return DashboardSource name without "copyOfMessagePattern"/"numberedCopyOfMessagePattern" pattern
	 */
	private String extractOriginalName(String copyName) {
		MatchResult matchResult = copyOfMessagePatternRegExp.exec(copyName);
		if (matchResult == null) {
			matchResult = numberedCopyOfMessagePatternRegExp.exec(copyName);
		}
		if (matchResult == null) {
			// Names that match neither copy pattern are treated as originals.
			return copyName;
		}
		return matchResult.getGroup(1);
	}

	public String createDirtyName(String dashName) {
		return DIRTY_NAME_PREFIX + dashName;
	}

	String getNameFromDirtyName(String dirtyDashName) {
		// Assumes the prefix is present; it is removed without checking.
		return dirtyDashName.substring(DIRTY_NAME_PREFIX.length());
	}

	/**
	 *
	 * @param dashboardName
	 * @param namespaceId
	 * @param digests
	 *
	 * @return whether name of dashboard is unused (not present) in the given digests
	 */
	public boolean isUnusedDashboardNameInNamespace(String dashboardName, String namespaceId, List<DashboardTransferObjectDigest> digests) {
		for (DashboardTransferObjectDigest digest : digests) {
			if (Objects.equals(digest.getDashboardName(), dashboardName) && Objects.equals(digest.getNamespaceId(), namespaceId)) {
				return false;
			}
		}

		return true;
	}

}
