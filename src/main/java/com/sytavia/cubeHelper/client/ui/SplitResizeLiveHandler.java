package com.sytavia.cubeHelper.client.ui;

import com.sytavia.cubeHelper.client.CubeHandler;

/**
 * Handler für den Resize-Vorgang eines Split-Panels.<br/>
 * Hält die Größe des Splitterelements, die Position der Splittleiste
 * und die Größe des Panels.
 *
 */
public abstract class SplitResizeLiveHandler extends CubeHandler {
	/**
	 * Despite the name, this holds width or height, depending on the split direction.
	 */
	private int splittElementWidth;
	// Position der Splittleiste
	private int splittPosition;
	// Größe des Panels
	private int splittPanelSize;

	/**
	 * Setzt die Breite bzw Höhe des Splitterelements.
	 */
	public void setSplittElementSize(int splittElementSize) {
		this.splittElementWidth = splittElementSize;
	}

	/**
	 * @return Breite bzw Höhe des Splitterelements.
	 */
	public int getSplittElementWidth() {
		return splittElementWidth;
	}

	/**
	 * Setzt die aktuelle Position der Splittleiste.
	 */
	public void setSplittPosition(int splittPosition) {
		this.splittPosition = splittPosition;
	}

	/**
	 * @return Die aktuelle Position der Splittleiste.
	 */
	public int getSplittPosition() {
		return splittPosition;
	}

	/**
	 * @return Größe des Panels.
	 */
	public int getSplittPanelSize() {
		return splittPanelSize;
	}

	/**
	 * Setzt die Größe des Panels.
	 */
	public void setSplittPanelSize(int splittSize) {
		this.splittPanelSize = splittSize;
	}

}
