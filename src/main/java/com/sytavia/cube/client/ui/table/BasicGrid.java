package com.sytavia.cube.client.ui.table;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.TableListener;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;

import java.util.List;

/**
 * Common base for grid widgets; subclasses supply layout, sorting, grouping and selection.
 */
public abstract class BasicGrid extends Composite 
{
	protected TableListener listener = null;
	
	private Image dropPlaceIcon = null;
	
	/**
	 * Removes all specified content of grid
	 */
	public abstract void clear();
	
	/**
	 * Gets the current table listener of grid
	 */
	public TableListener getListener() 
	{
		return listener;
	}

	/**
	 * Sets the table listener for table
	 * @param listener
	 */
	public void setListener(TableListener listener) 
	{
		this.listener = listener;
	}
	
	/**
	 * Created on first request and then reused, so all callers share one image instance.
	 */
	public Image getDropPlaceImage()
	{
		if (dropPlaceIcon == null)
		{
			dropPlaceIcon = MainEntryPoint.get().getImages().transparentPixel().createImage();
			dropPlaceIcon.setStyleName("resultGroupDropPlaceIcon");
		}
		return dropPlaceIcon;
	}
	/**
	 * Refreshes the table and/or columns
	 * @param showPleaseWait Shows the please-wait indicator while reloading.
	 */
	public abstract void refresh(boolean showPleaseWait);
	
	/**
	 * Returns the type of the grid.
	 * @return Int.
	 */
	public abstract int getGridType();	
	
	/**
	 * Sets the width of a grid.
	 * @param width The new width.
	 */
	@Override
	public abstract void setWidth(String width);
	
	/**
	 * Sets the height of a grid.
	 * @param height The new height.
	 */
	@Override
	public abstract void setHeight(String height);
	
	/**
	 * Returns the current grid name.
	 * @return Grids name.
	 */
	public abstract String getName();

	/**
	 * Returns the name of the grid's hidden input form, "mainForm" as the grid page creates it.
	 * @return name of the input form.
	 */
	public String getInputFormName() {
		return "mainForm";
	}
	
	/**
	 * Invokes the print dialog of the grid.
	 */
	public abstract void print();

	
	public abstract void removeAdHocGrouping(String columnID);
	
	public abstract void sort(String column, String mode);
	
	public abstract void expandAll();
	
	public abstract void collapseAll();
	
	public abstract void addAdHocGrouping(String column);
	
	public abstract void startResize(String columnId, MouseDownEvent event);

	public abstract Element getElementInGridRows(String elementId) ;

	public abstract Element getElementOnDomOnly(String elementId) ;
	
	public abstract String getTabSession();
	
	public abstract void startGridDragResultList(final MouseDownEvent event);
	
	public abstract void rowClick(Element rowElement, Event event);
	
	public abstract void rowDblClick(Element rowElement, Event event) ;
	
	public abstract void setColumnsWidthXML(String xml);
	
	/**
	 * Callbacks run in list order by onGridLoaded and by the ribbon update of the tab handler.
	 */
	public abstract List<SmartGridCallback> getPostLoadUpdater();
	
	public abstract void resizeGrid();

	public abstract BasicContextMenu.ContextMenuEventListener showContextMenu(String category, int row, int left, int top);
	
	public abstract void showHeaderContextMenu(CrossVector<String> docIds, String columnId, String columnName, int left, int top);
	
	public abstract void showGrid();

	public abstract void updateHeader();
	
	/**
	 * Post-load callbacks run before errors are shown; state must not be null.
	 */
	public void onGridLoaded(CubeSmartGridState state) 
	{
		for (SmartGridCallback callback : getPostLoadUpdater())
		{
			callback.onGridLoaded(state);
		}
		ExceptionDialog.showExceptions("", state.getErrors());
	}

	public abstract CrossVector<String> getSelectedValues();
	
	public abstract Image getLeftColumnActionImage(ColumnObject col);
	
	public abstract Image getRightColumnActionImage(ColumnObject col);
	
	
}
