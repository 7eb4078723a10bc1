package com.sytavia.evITAWeb.api.record;

/**
 * Scripting API view of the record view.
 */
public interface IRecordView {

	/**
	 * Scripting API view of the record display item.
	 */
	enum RecordDisplayItem {
		LINKS;
	}

	/**
	 * Returns the read-only mode of the display item.
	 */
	com.sytavia.evITAWeb.api.options.EnumReadonlyMode getItemReadonlyMode(RecordDisplayItem item);

	/**
	 * Sets the read-only mode of the display item.
	 */
	void setItemReadonlyMode(RecordDisplayItem item, com.sytavia.evITAWeb.api.options.EnumReadonlyMode readonlyMode);
}
