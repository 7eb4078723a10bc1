package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ISelectionBox;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;

/**
 * Die SDSelectionBox Klasse bildet das SERSelectionBox Control per Scripting ab.
 * 
 */
public class SelectionBox extends Control implements IsCubeSerializable, ISelectionBox {
	private static final long serialVersionUID = -6626686969737119275L;
	/**
	 * -1 means no entry is selected; the setter stores any index without a range check.
	 */
	private int selectedIndex = -1;
	/**
	 * Null until values are set.
	 */
	private SelectionBoxValues selectionBoxValues;
	private boolean sort;
	/**
	 * Zero until it is set explicitly.
	 */
	private int maxRowCount;

	/**
	 * <p>
	 * Default Konstruktor
	 * </p>
	 */
	public SelectionBox() {
		// empty
	}

	/**
	 * <p>
	 * Liefert den gewählten Index des SDSelectionBox.
	 * </p>
	 * 
	 * @return
	 */
	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	/**
	 * <p>
	 * Setzt den gewählten Index des SDSelectionBox.
	 * </p>
	 * 
	 * @param selectedIndex
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * <p>
	 * Liefert die Consiner-Werte des SDSelectionBox.
	 * </p>
	 * 
	 * @return
	 */
	public SelectionBoxValues getSelectionBoxValues() {
		return this.selectionBoxValues;
	}

	/**
	 * <p>
	 * Setzt die Consider-Werte des SDSelectionBox.
	 * </p>
	 * 
	 * @param selectionBoxValues
	 */
	public void setSelectionBoxValues(SelectionBoxValues selectionBoxValues) {
		this.selectionBoxValues = selectionBoxValues;
	}

	/**
	 * <p>
	 * Liefert den Flag, ob sortiert oder nicht.
	 * </p>
	 * 
	 * @return
	 */
	public boolean isSort() {
		return this.sort;
	}

	/**
	 * <p>
	 * Setzt den Flag, ob sortiert werden soll.
	 * </p>
	 * 
	 * @param sort
	 */
	public void setSort(boolean sort) {
		this.sort = sort;
	}

	/**
	 * <p>
	 * Liefert die Anzahl der maximalen Zeilen
	 * </p>
	 * 
	 * @return
	 */
	public int getMaxRowCount() {
		return this.maxRowCount;
	}

	/**
	 * <p>
	 * Setzt die Anzahl der maximalen Zeilen.
	 * </p>
	 * 
	 * @param maxRowCount
	 */
	public void setMaxRowCount(int maxRowCount) {
		this.maxRowCount = maxRowCount;
	}
}
