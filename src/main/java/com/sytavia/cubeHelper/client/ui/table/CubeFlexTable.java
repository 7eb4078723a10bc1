package com.sytavia.cubeHelper.client.ui.table;

import com.google.gwt.dom.client.TableCellElement;
import com.google.gwt.dom.client.TableRowElement;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.dom.client.HasKeyDownHandlers;
import com.google.gwt.event.dom.client.HasKeyPressHandlers;
import com.google.gwt.event.dom.client.HasNativeEvent;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTMLTable;

public class CubeFlexTable extends FlexTable implements HasKeyDownHandlers, HasKeyPressHandlers {

    /**
     * A plain cell holder that allows construction outside HTMLTable.
     */
    public class CubeCell extends HTMLTable.Cell {
        public CubeCell(int rowIndex, int columnIndex) {
            super(rowIndex, columnIndex);
        }
    }

    /**
     * Gets the cell for a given mouse event. If the event does not fall within
     * a table cell, then this method returns null.
     * <p>
     * Aufbau analog zur Superklasse, stellt aber objektspeicherfreundlich ein leichtgewichtiges CubeCell zurück.
     *
     * @param droppableEvent
     * @return the cell that was clicked for this event, or <code>null</code>
     */
    public HTMLTable.Cell getCellForEvent(HasNativeEvent droppableEvent) {
        final Element td = getEventTargetCell(Event.as(droppableEvent.getNativeEvent()));
        if (td == null) {
            return null;
        }

        int row = TableRowElement.as(td.getParentElement()).getSectionRowIndex();
        int column = TableCellElement.as(td).getCellIndex();

        return new CubeCell(row, column);
    }

    @Override
    public HandlerRegistration addKeyDownHandler(KeyDownHandler handler) {
        return addDomHandler(handler, KeyDownEvent.getType());
    }

    @Override
    public HandlerRegistration addKeyPressHandler(KeyPressHandler handler) {
        return addDomHandler(handler, KeyPressEvent.getType());
    }

    /**
     * Registers a handler for context menu events on the table.
     *
     * @param handler
     * @return registration for context menu handler
     */
    public HandlerRegistration addContextMenuHandler(ContextMenuHandler handler) {
        return addDomHandler(handler, ContextMenuEvent.getType());
    }
}
