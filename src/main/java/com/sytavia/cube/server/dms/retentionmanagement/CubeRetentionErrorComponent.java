/*
 * Grid component that lists objects together with an error message for each one, as one table row
 * per object. createErrorTable drives it: for each map entry it loads the object, adds one column
 * per descriptor and appends a row. The row key is a record, task or document id, depending on the
 * object kind. It then fills the row's cells through addDescriptorValues and setupItem, and ends
 * with addErrorColumn. getXMLNodes adds DOCID and openlink properties for rows that hold a
 * document, except those already present as columns. The grid works on inherited state such as
 * table, webSession and the server and session fields.
 */
package com.sytavia.cube.server.dms.retentionmanagement;

import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDescriptorFormat;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IStringValue;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.xml.XMLNode;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @see CubeResultComponent
 */
public class CubeRetentionErrorComponent extends Grid {
   public static final String ID_PREFIX = "id";

   private boolean searchRetention = false;

   public CubeRetentionErrorComponent() {
      super();
   }

   /**
    * Populate the table with the available object information and the error message of each object
    *
    * @param errors
   *    map of object id to error message
    */
   public void createErrorTable(Map<String, String> errors) {
      // Each call replaces the table, so the grid is rebuilt from scratch. Rows follow the map's
      // iteration order.
      table = new Table(0, 0, this);
      for(Map.Entry<String, String> entry : errors.entrySet()){

         IValueDescriptor[] valueDescriptors = null;

         String tmpID = entry.getKey();
         String tmpDocID = tmpID;
         // A null lookup result still yields a row, keyed by the raw map key, with no descriptor
         // columns or values, only the error message.
         IInformationObject informationObject = BluelineHelper.getInformationObject(webSession, "", tmpID, 0);
         if (null != informationObject) {
            valueDescriptors = informationObject.getDescriptorList();

            // Columns are appended for every object, so objects of different types each bring
            // their descriptor columns into the shared table.
            for (int i = 0; i < valueDescriptors.length; i++) {
               IDescriptor descriptor = valueDescriptors[i].getDescriptor();
               String descriptorID = descriptor.getId();
               String descriptorName = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);

               // Create column in any case (table does not add missing columns automatic on adding a item/value in a cell.
               Column dataCol = Column.createColumn(table, descriptorName);
               table.appendColumn(dataCol, descriptorID);
            }
            // The row id depends on the object kind: folders use their record id, tasks their own
            // id and all other objects their document id. The same id becomes the checkbox value.
            if (BluelineHelper.isFolder(informationObject)) {
               tmpDocID = BluelineHelper.getRecordId(documentServer, isession, informationObject);
            } else if (BluelineHelper.isTask(informationObject)) {
               tmpDocID = informationObject.getID();
            } else {
               tmpDocID = informationObject.getDocumentID().getID();
            }
         }
         Row row = Row.createRow(table, informationObject, tmpDocID);
         row.getCheckBox().setValue(tmpDocID);
         // Row numbers start at 1: the first row on an empty table gets 0 + 1.
         row.setRowNumber(table.getNumberOfRows() + 1);

         table.appendRow(row);

         // Show the descriptors for this row.
         if (valueDescriptors != null) {
            addDescriptorValues(valueDescriptors, row);
         }
         // The error is added after the descriptor values, so the error column is appended after
         // this object's descriptor columns.
         this.addErrorColumn(entry.getKey(),errors,row);
      }

   }

/**
 * Appends a column with a localized header under the fixed key "Fehlermeldung", then puts the
 * message for this key into that column's cell as a single item.
 */
private void addErrorColumn(String key, Map<String, String> errors, Row row) {
	Column dataCol = Column.createColumn(table, getWebSession().getLocalization().getLocaleString("TXT_ERROR_MSG"));
	table.appendColumn(dataCol, "Fehlermeldung");

      Item item = new Item (table);
     String error = errors.get(key);
     item.setItem(error);
     Items items = new Items(table, item);
     table.setItems(row, "Fehlermeldung", items);
}

/**
 * Fills one cell per descriptor, keyed by descriptor id, with one item per value. A descriptor
 * whose value array is null gets an empty item list.
 */
private void addDescriptorValues(IValueDescriptor[] valueDescriptors, Row row) {
	 ISession session = doxisServer.getSession();
	   for (int i = 0; i < valueDescriptors.length; i++) {
		   IValueDescriptor valueDescriptor = valueDescriptors[i];
		   String id = valueDescriptor.getDescriptor().getId();
		   String name = valueDescriptor.getDescriptor().getName();
		   getLog().debug( name + " type=" +  valueDescriptor.getDescriptor().getType() + " displayString=" + valueDescriptor.getDescriptor().getDisplayString(session));
		   List<Item> itemList = new ArrayList<Item>();
		   
		   IValue[] values = valueDescriptor.getValues();
		   if  (values != null) {
			   for (int j = 0; j < values.length; j++) {
				   Item item = null;
				   IValue val = values[j];
				   item = new Item (table);
				   Object ret = null;
				   try {
					   ret = setupItem(val, item, valueDescriptor);
					   item.setItem(ret);
					   itemList.add(j,item);
				   } catch (ClassCastException e) {
						getLog().error("ClassCastException", e);
						getLog().error(val.getClass().getName());
				   }
			   }
		   }
		   
		   Items items = new Items(table, itemList);
		   table.setItems(row, id , items);
	   }
	
}


/**
 * Returns null when the row, its object or a document object is missing. Otherwise it starts from
 * DOCID and openlink, drops each one that already exists as a table column, and returns one node
 * per name left. Example: if the table already has a DOCID column, only an openlink node is
 * returned.
 */
@Override
public XMLNode[] getXMLNodes(Row row) throws EvitaWebException {
   if (row == null) {
      return null;
   }
   if (row.getObject() == null) {
      return null;
   }

   String propertyName = "";
   String propertyValue = "";

   if (!(row.getObject() instanceof IDocument)) {
      return null;
   }
  
   XMLNode[] xmlNodes = null;
   IDocument doc = (IDocument) row.getObject();
   Vector<String> vecMyPluginTypesFields = new Vector<String>();
   vecMyPluginTypesFields.add("openlink");
   vecMyPluginTypesFields.add("DOCID");

   for (int i = 0; i < table.getNumberOfColumns(); i++) {
      String columnRealName = table.getColumnRealName(i);

      // Items are removed from the vector while looping over the columns, not over the vector, so
      // the loop index is unaffected.
      if (vecMyPluginTypesFields.contains(columnRealName)) {
         vecMyPluginTypesFields.remove(columnRealName);
      }
   }

   xmlNodes = new XMLNode[vecMyPluginTypesFields.size()];

   for (int i = 0; i < vecMyPluginTypesFields.size(); i++) {
      String field = vecMyPluginTypesFields.elementAt(i);
      propertyName = "";
      propertyValue = "";
      // Both properties keep an empty value when the document has no id, but the node is still
      // emitted.
      if ("DOCID".compareTo(field) == 0) {
         propertyName = field;
         if (doc.getDocumentID() != null) {
            propertyValue = doc.getDocumentID().getID();
         }
      } else if ("openlink".compareTo(field) == 0) {
         propertyName = field;
         if (doc.getDocumentID() != null) {
            // The openlink value is the image number from getImageProperty, written as a decimal
            // string.
            propertyValue = String.valueOf(getImageProperty(row));
         }
      }
      xmlNodes[i] = new XMLNode(propertyName, propertyValue);
   }

   return xmlNodes;
}

/**
 * @see com.sytavia.evITAWeb.components.common.base.grid.Grid#getDragListState
 */
@Override
public int getDragListState() {
   // Both drag states are fixed at 0 for this grid.
   return 0;
}

/**
 * @see com.sytavia.evITAWeb.components.common.base.grid.Grid#getDragItemState
 */
@Override
public int getDragItemState() {
   return 0;
}

public boolean isSearchRetention() {
   return searchRetention;
}

/**
 * Sets the item's format type from the descriptor format, or to 10 when there is none, which is
 * also logged. Returns the value to show: date values first get the user's date format, values of
 * format type 1 are read as string values, other string values are read as they are, and any other
 * value gives null.
 */
private Object setupItem(IValue value, Item item, IValueDescriptor valueDescriptor) {
    Object shownValue = null;

    IDescriptorFormat descFormat = valueDescriptor.getDescriptorFormat();
    String name = valueDescriptor.getName();
    int valueType = -1;
    if (descFormat != null) {
        valueType = descFormat.getValueType();
        item.setFormatType(valueType);
    } else {
        item.setFormatType(10);
        getLog().error("Descriptor has no format: Name: (" + valueDescriptor.getName() + "), ID: ("
                + valueDescriptor.getId() + ")");
    }

    // The date check runs first, so date values never reach the type-1 branch. A type-1 value that
    // is not a string value makes the cast throw, and addDescriptorValues catches that.
    if (value instanceof IDateValue) {
        getLog().debug(name + " instance of IDateValue");
        IDateValue dval = (IDateValue) value;
        if (getWebSession().getUserPreferences() != null) {
            dval.setDateFormat(getWebSession().getUserPreferences().getDateFormat());
        }
        shownValue = ((IDateValue) value).getValue();
    } else {
        if (valueType == 1) {
            getLog().debug(name + " instance of " + value.getClass().getName());
            getLog().debug(name + " instance of ITADate");
            shownValue = ((IStringValue) value).getValue();
        } else if (value instanceof IStringValue) {
            getLog().debug(name + " instance of IStringValue");
            shownValue = ((IStringValue) value).getValue();
        }
    }

    return shownValue;
}

/**
 * Gets the image number for the document held by the row.
 *
 * @param row
 *          row or null
 * @return the image number of the document, or 0 if the row holds no document
 */
protected int getImageProperty(Row row) {

   if (row == null) {
      return 0;
   }
   if (row.getObject() == null) {
      return 0;
   }

   if (!(row.getObject() instanceof IDocument)) {
      return 0;
   }

   // Each non-document case above returns 0 before this delegate is called.
   return CubeResultComponent.getImageNameForDocument((IDocument) row.getObject(), getWebSession());
}


}
