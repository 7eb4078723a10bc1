/*
 * Holds the state of one drag operation as a JSON object, so it can be rebuilt from a JSON string
 * by the string constructor and written out again with toString. Each getter reads one key and
 * falls back to null, NONE or a blank text when the key is missing or holds the wrong JSON type,
 * while each setter overwrites its key. The dragged entries live in a JSON array of DragItem
 * objects, and getDragIds and getDragMode walk that array to summarise it, using the parent item
 * for folder nodes.
 */
package com.sytavia.cube.client.dragndrop;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONNumber;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class DragItemInfo extends JSONObject {

  /**
   * Keys of the JSON object; DRAG_ITEM_ID and DRAG_ITEM_TYPE are also read and written by the
   * nested DragItem.
   */
  private static final String DRAG_ITEM_ID = "drag-item-id";
  private static final String DRAG_ITEMS = "drag-items";
  private static final String DRAG_ITEM_TYPE = "drag-item-type";
  private static final String DRAG_ITEM_PARENT = "drag-item-parent";
  private static final String DRAG_ITEM_PARENT_NODE_ID = "drag-item-parent-node-id";
  private static final String DRAG_ITEM_SUBSESSION = "subsession";
  private static final String DRAG_ITEM_TABSESSION = "tabsession";
  private static final String DRAG_ITEM_SERVER = "server";
  private static final String DRAG_ITEM_SYSTEM = "system";
  private static final String DRAG_ACTION = "drop-action";

  private static final String DROP_TEXT = "drop-text";
  /**
   * Returned by getDragText when no drop text was stored, so callers get a single space rather
   * than null.
   */
  private static final String DROP_TXT_DEFAULT = " ";

  /**
   * JSON array of DragItem objects, stored under the drag-items key.
   */
  public class DargItems extends JSONArray {
    public DargItems() {
      super();
    }

    public DargItems(JavaScriptObject javaScriptObject) {
      super(javaScriptObject);
    }

    /**
     * Appends by writing at index size(), so items keep their insertion order.
     */
    public void add(DragItem dragItem) {
      set(this.size(), dragItem);
    }

    /**
     * Wraps the entry at position as a DragItem; the entry must be a JSON object, otherwise
     * isObject() yields null and the call throws.
     */
    public DragItem getItem(int position) {
      return new DragItem(this.get(position).isObject().getJavaScriptObject());
    }
  }

  /**
   * Parses strictly, and the text must be a JSON object at top level.
   */
  public DragItemInfo(String json) {
    super(JSONParser.parseStrict(json).isObject().getJavaScriptObject());
  }

  public DragItemInfo() {
    super();
  }

  /**
   * Creates and stores an empty array on the first call, so a fresh DragItemInfo yields an empty
   * list rather than null. The returned wrapper is built on the same JavaScript array, so items
   * added through it show up in this object. Returns null only when the key holds something other
   * than an array.
   */
  public DargItems getDragItems() {
    JSONValue dragItems = get(DRAG_ITEMS);
    if (dragItems == null) {
      setDargItems(new DargItems());
      dragItems = get(DRAG_ITEMS);
    }

    if (dragItems != null) {
      final JSONArray array = dragItems.isArray();
      if (array != null) {
        return new DargItems(array.getJavaScriptObject());
      }
    }

    return null;
  }

  public void setDargItems(DargItems dragItems) {
    put(DRAG_ITEMS, dragItems);
  }

  public DragItem getParent() {
    JSONValue dragItem = get(DRAG_ITEM_PARENT);
    if (dragItem != null) {
      final JSONObject pojo = dragItem.isObject();
      if (pojo != null) {
        return new DragItem(pojo.getJavaScriptObject());
      }
    }

    return null;
  }

  public void setParent(DragItem parent) {
    put(DRAG_ITEM_PARENT, parent);
  }

  public String getDragItemParentNodeId() {
    JSONValue dragItemNode = get(DRAG_ITEM_PARENT_NODE_ID);
    if (dragItemNode != null) {
      final JSONString jsonString = dragItemNode.isString();
      if (jsonString != null) {
        return jsonString.stringValue();
      }
    }

    return null;
  }

  public void setDragItemParentNodeId(String nodeId) {
    put(DRAG_ITEM_PARENT_NODE_ID, new JSONString(nodeId));
  }

  public String getSubSession() {
    JSONValue dragItemSubSession = get(DRAG_ITEM_SUBSESSION);
    if (dragItemSubSession != null) {
      final JSONString jsonString = dragItemSubSession.isString();
      if (jsonString != null) {
        return jsonString.stringValue();
      }
    }

    return null;
  }

  void setSubSession(String subSession) {
    put(DRAG_ITEM_SUBSESSION, new JSONString(subSession));
  }

  public String getTabSession() {
    JSONValue dragItemTabSession = get(DRAG_ITEM_TABSESSION);
    if (dragItemTabSession != null) {
      final JSONString jsonString = dragItemTabSession.isString();
      if (jsonString != null) {
        return jsonString.stringValue();
      }
    }

    return null;
  }

  public void setTabSession(String tabSession) {
    put(DRAG_ITEM_TABSESSION, new JSONString(tabSession));
  }

  public String getServer() {
    JSONValue dragItemServer = get(DRAG_ITEM_SERVER);
    if (dragItemServer != null) {
      final JSONString jsonString = dragItemServer.isString();
      if (jsonString != null) {
        return jsonString.stringValue();
      }
    }

    return null;
  }

  void setServer(String server) {
    put(DRAG_ITEM_SERVER, new JSONString(server));
  }

  public String getSystem() {
    JSONValue dragItemSystem = get(DRAG_ITEM_SYSTEM);
    if (dragItemSystem != null) {
      final JSONString jsonString = dragItemSystem.isString();
      if (jsonString != null) {
        return jsonString.stringValue();
      }
    }

    return null;
  }

  void setSystem(String system) {
    put(DRAG_ITEM_SYSTEM, new JSONString(system));
  }

  /**
   * A missing key and an unknown action string both end up as DropEffect.NONE.
   */
  public DropEffect getAction() {
    JSONValue dragAction = get(DRAG_ACTION);
    if (dragAction != null) {
      final JSONString jsonString = dragAction.isString();
      if (jsonString != null) {
        return DropEffect.fromValue(jsonString.stringValue());
      }
    }

    return DropEffect.NONE;
  }

  public void setAction(DropEffect dragAction) {
    put(DRAG_ACTION, new JSONString(dragAction.getValue()));
  }

  /**
   * Collects the id of each item. A FOLDER_NODE item is keyed as parent id, semicolon, item id, so
   * parent "P1" and item "D7" give "P1;D7"; folder nodes therefore need setParent to have been
   * called. Each loop step re-reads the array through getDragItems.
   */
  public CrossVector<String> getDragIds() {

    CrossVector<String> dragIds = new CrossVector<>();

    if (getDragItems() != null) {
      for (int idx = 0; idx < getDragItems().size(); idx++) {
        DragItem dragItem = getDragItems().getItem(idx);
        if (dragItem != null) {
          if (dragItem.getType() == DragItemType.FOLDER_NODE) {
            dragIds.add(getParent().getId() + ";" + dragItem.getId());
          } else {
            dragIds.add(dragItem.getId());
          }
        }
      }
    }

    return dragIds;
  }

  /**
   * Returns the enum ordinal of the first item's type, or -1 when there are no items; later items
   * are ignored. The ordinal equals DragItemType.getValue for every constant except
   * RESULTLIST_GROUP (code 98, ordinal 31) and RESULTLIST_COLUMN (code 99, ordinal 32).
   */
  public int getDragMode() {

    int dragMode = -1;

    if (getDragItems() != null) {
      for (int idx = 0; idx < getDragItems().size(); idx++) {
        DragItem dragItem = getDragItems().getItem(idx);
        if (dragItem != null && dragMode == -1) {
          dragMode = dragItem.getType().ordinal();
        }
      }
    }

    return dragMode;
  }

  public void setDropText(String dropText) {
    put(DROP_TEXT, new JSONString(dropText));
  }

  /**
   * Reads the key written by setDropText.
   */
  public String getDragText() {
    JSONValue dragItemText = get(DROP_TEXT);
    if (dragItemText != null) {
      final JSONString jsonString = dragItemText.isString();
      if (jsonString != null) {
        return jsonString.stringValue();
      }
    }

    return DROP_TXT_DEFAULT;
  }

  /**
   * One dragged entry with a string id and a numeric type code.
   */
  public static class DragItem extends JSONObject {

    public DragItem() {
      super();
    }

    public DragItem(JavaScriptObject javaScriptObject) {
      super(javaScriptObject);
    }

    public String getId() {
      JSONValue dragItemId = get(DRAG_ITEM_ID);
      if (dragItemId != null) {
        final JSONString jsonString = dragItemId.isString();
        if (jsonString != null) {
          return jsonString.stringValue();
        }
      }

      return null;
    }

    public void setId(String id) {
      put(DRAG_ITEM_ID, new JSONString(id));
    }

    /**
     * The number is cast to int and mapped by DragItemType.fromValue, so a code with no constant,
     * such as 31, gives null, as does a missing key.
     */
    public DragItemType getType() {
      JSONValue dragItemType = get(DRAG_ITEM_TYPE);
      if (dragItemType != null) {
        final JSONNumber jsonNumber = dragItemType.isNumber();
        if (jsonNumber != null) {
          return DragItemType.fromValue((int) jsonNumber.doubleValue());
        }
      }

      return null;
    }

    /**
     * A null type is stored as UNDEFINED, code 0, so the key is always present after this call.
     */
    public void setType(DragItemType dragItemType) {

      JSONNumber jsonNumber;
      if (dragItemType == null) {
        jsonNumber = new JSONNumber(DragItemType.UNDEFINED.getValue());
      } else {
        jsonNumber = new JSONNumber(dragItemType.getValue());
      }

      put(DRAG_ITEM_TYPE, jsonNumber);
    }

  }

}
