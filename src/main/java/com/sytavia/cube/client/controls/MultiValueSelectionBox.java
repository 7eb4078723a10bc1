/*
 * Holds the state of a multi-value selection box: the item list, display length, maximum row
 * count, sort flag, selection box values and the selected items. The control's text is not stored;
 * getText derives it by joining the selected items with StringHelper.join. setSelectedItems copies
 * entries into a list the control owns.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IMultiValueSelectionBox;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;

import java.util.ArrayList;
import java.util.List;

public class MultiValueSelectionBox extends MultiStringValueControl implements
	IsCubeSerializable, IMultiValueSelectionBox
{

	private static final long serialVersionUID = 7355654350443638391L;

	/**
	 * Null until setItems is called; the setter stores the caller's CrossVector by reference.
	 */
	private CrossVector<String> items;
	private int length;
	private int maxRowCount;
	/**
	 * Created once and never replaced. setSelectedItems clears and refills it, so a list obtained
	 * from getSelectedItems stays current.
	 */
	private List<String> selectedItems = new ArrayList<String>();
	private boolean sorted = false;
	private SelectionBoxValues selectionBoxValues;

	public MultiValueSelectionBox()
	{
	}

	@Override
	public CrossVector<String> getItems()
	{
		return this.items;
	}

	@Override
	public int getLength()
	{
		return this.length;
	}

	public int getMaxRowCount()
	{
		return this.maxRowCount;
	}

	public List<String> getSelectedItems()
	{
		return this.selectedItems;
	}

	@Override
	public String getText()
	{
		// Overrides the inherited text so that it always reflects the current selected items. The
		// separator is whatever StringHelper.join uses.
		return StringHelper.join(getSelectedItems());
	}

	public boolean isSorted()
	{
		return this.sorted;
	}

	@Override
	public void setItems( CrossVector<String> items )
	{
		this.items = items;
	}

	@Override
	public void setLength( int length )
	{
		this.length = length;
	}

	public void setMaxRowCount( int maxRowCount )
	{
		this.maxRowCount = maxRowCount;
	}

	public void setSelectedItems( List<String> selectedItems )
	{
		// Clearing first leaves exactly the new items. A null argument leaves the list empty
		// rather than null.
		getSelectedItems().clear();

		if (selectedItems != null) {
			getSelectedItems().addAll(selectedItems);
		}
	}

	public void setSorted( boolean sorted )
	{
		this.sorted = sorted;
	}
	
	public SelectionBoxValues getSelectionBoxValues()
	{
		return selectionBoxValues;
	}
	
	public void setSelectionBoxValues( SelectionBoxValues selectionBoxValues )
	{
		this.selectionBoxValues = selectionBoxValues;
	}
}
