/*
 * Keeps a readonly mode for each RecordDisplayItem of a record view, starting every item at
 * STANDARD and letting callers override items one at a time.
 */
package com.sytavia.cube.server.scripting.record;

import com.sytavia.evITAWeb.api.options.EnumReadonlyMode;
import com.sytavia.evITAWeb.api.record.IRecordView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RecordViewImpl implements IRecordView {

  private Map<RecordDisplayItem, EnumReadonlyMode> readOnlyModeMap = new HashMap<RecordDisplayItem, EnumReadonlyMode>();

  public RecordViewImpl() {
    // Seeding every enum constant means getItemReadonlyMode returns null only for a null item or
    // after a caller stores null.
    for (RecordDisplayItem item : Arrays.asList(RecordDisplayItem.values())) {

      readOnlyModeMap.put(item, EnumReadonlyMode.STANDARD);
    }
  }

  public EnumReadonlyMode getItemReadonlyMode(RecordDisplayItem item) {
    return readOnlyModeMap.get(item);
  }

  /**@param item
   * @param readonlyMode
   * default for all is EnumReadonlyMode.STANDARD */
  public void setItemReadonlyMode(RecordDisplayItem item, EnumReadonlyMode readonlyMode) {
    readOnlyModeMap.put(item, readonlyMode);
  }
}
