package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Result grid sent from the server: header and view as XML strings, plus counts and timing.
 */
public class GridViewFromServer implements IsCubeSerializable
{
	private static final long serialVersionUID = 4491109754271233161L;

	private boolean retentionManagementActive = false;

	private String xmlHeader = "";

	private String xmlView = "";

	/**
	 * A long, while the shown row count is an int, so the total can exceed the number of rows
	 * sent.
	 */
	private long numberOfRows = 0;

	private int numberOfShownRows = 0;

	private int numberOfColumns = 0;

	/**
	 * Left at 0 until set; the unit is not fixed here.
	 */
	private long timeTaken;

	/**
	 * @return the xmlHeader
	 */
	public String getXmlHeader() {
		return xmlHeader;
	}

	/**
	 * @param xmlHeader the xmlHeader to set
	 */
	public void setXmlHeader(String xmlHeader) {
		this.xmlHeader = xmlHeader;
	}

	/**
	 * @return the xmlView
	 */
	public String getXmlView() {
		return xmlView;
	}

	/**
	 * @param xmlView the xmlView to set
	 */
	public void setXmlView(String xmlView) {
		this.xmlView = xmlView;
	}

	/**
	 * @return the numberOfColumns
	 */
	public int getNumberOfColumns() {
		return numberOfColumns;
	}

	/**
	 * @param numberOfColumns the numberOfColumns to set
	 */
	public void setNumberOfColumns(int numberOfColumns) {
		this.numberOfColumns = numberOfColumns;
	}

	/**
	 * @return the numberOfRows
	 */
	public long getNumberOfRows() {
		return numberOfRows;
	}

	/**
	 * @param numberOfRows the numberOfRows to set
	 */
	public void setNumberOfRows(long numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	/**
	 * @return the numberOfShownRows
	 */
	public int getNumberOfShownRows() {
		return numberOfShownRows;
	}

	/**
	 * @param numberOfShownRows the numberOfShownRows to set
	 */
	public void setNumberOfShownRows(int numberOfShownRows) {
		this.numberOfShownRows = numberOfShownRows;
	}

	/**
	 * @return the timeTaken
	 */
	public long getTimeTaken() {
		return timeTaken;
	}

	/**
	 * @param timeTaken the timeTaken to set
	 */
	public void setTimeTaken(long timeTaken) {
		this.timeTaken = timeTaken;
	}

	/**
	 * @return the retentionManagementActive
	 */
	public boolean isRetentionManagementActive() {
		return retentionManagementActive;
	}

	/**
	 * @param retentionManagementActive the retentionManagementActive to set
	 */
	public void setRetentionManagementActive(boolean retentionManagementActive) {
		this.retentionManagementActive = retentionManagementActive;
	}
}
