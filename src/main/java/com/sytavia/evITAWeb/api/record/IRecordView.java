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
}
