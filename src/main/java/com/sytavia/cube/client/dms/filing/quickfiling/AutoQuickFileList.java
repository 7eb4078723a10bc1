package com.sytavia.cube.client.dms.filing.quickfiling;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A list of automatic filing files in quick filing mode
 */
public class AutoQuickFileList extends Composite {
	private VerticalPanel vp = new VerticalPanel();
	private ScrollPanel sp = new ScrollPanel();
	/**
	 * The map is keyed by file name. A second file with the same name replaces the first in the
	 * map, yet both rows stay in vp.
	 */
	private Map<String, AutoQuickFile> map = new HashMap<String, AutoQuickFile>();
	private HasAutoQuickFilingProgress parent;
	private boolean hasErrors = false;

	public AutoQuickFileList(HasAutoQuickFilingProgress aParent) {
		parent = aParent;
		sp.setWidget(vp);
		sp.setHeight("150px");
		initWidget(sp);
	}

	/**
	 * Adds a quick file object to this list
	 * 
	 * @param aQuickFile
	 *            Quick file to add
	 */
	public void add(AutoQuickFile aQuickFile) {
		// Only the map entry decides lookups, item counts and progress.
		map.put(aQuickFile.getFile().getFileName(), aQuickFile);
		vp.add(aQuickFile);
	}

	/**
	 * Returns a quick file from this list by file name
	 * 
	 * @param aFileName
	 *            File name for search
	 * @return Quick file
	 */
	public AutoQuickFile get(String aFileName) {
		return map.get(aFileName);
	}

	/**
	 * Returns the number of left quick file elements for processing
	 * 
	 * @return Number of left elements
	 */
	public int getItemsLeft() {
		// Counts every item that is not ready, including canceled and failed ones.
		int itemsLeft = 0;
		for (AutoQuickFile aQuickFile : map.values()) {
			if (!aQuickFile.isReady()) {
				itemsLeft++;
			}
		}
		return itemsLeft;
	}

	/**
	 * Updates the state of the parent progress bar based on this list
	 */
	public void update() {
		// Progress is weighted by file size, and each file counts twice: once for upload and once
		// for archive. For example, a 1000-byte file uploaded 100% and archived 50% gives stateSum
		// 1500 out of 2000, which is 75%.
		double stateSum = 0.0;
		long totalFileSize = 0l;
		for (AutoQuickFile aQuickFilingElement : map.values()) {
			// each file has in principle two stages for 100%: Upload and archive
			totalFileSize += 2 * aQuickFilingElement.getFile().getFileSize();
			stateSum += aQuickFilingElement.getUploadReadyState() * aQuickFilingElement.getFile().getFileSize() / 100;
			stateSum += aQuickFilingElement.getArchiveReadyState() * aQuickFilingElement.getFile().getFileSize() / 100;
		}
		// If there are no files, or all files are zero bytes, the parent percentage is left
		// unchanged. This avoids dividing by zero.
		if (totalFileSize > 0) {
			parent.setPercentageDone(stateSum / totalFileSize * 100.0);
		}
	}

	/**
	 * Returns whether this list has errors
	 * 
	 * @return TRUE if this list has errors
	 */
	public boolean hasErrors() {
		return hasErrors;
	}

	/**
	 * Sets the state of this list if it has errors
	 * 
	 * @param hasErrorsFlag
	 *            Errors flag
	 * @param aFileName
	 *            File name where the error occurred
	 * @param aThrowable
	 *            Occurred exception
	 */
	public void setHasErrors(boolean hasErrorsFlag, String aFileName, Throwable aThrowable) {
		// Every call forwards the error to the parent, whatever the flag value.
		hasErrors = hasErrorsFlag;
		parent.onError(aFileName, aThrowable);
	}

	public Collection<AutoQuickFile> getAutoQuickFiles() {
		return map.values();
	}
}
