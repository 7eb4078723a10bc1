package com.sytavia.evITAWeb.api.context;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.client.TabWidget;

/**
 * Scripting API view of the key change context.
 */
public interface IKeyChangeContext extends IScriptingContext {

	/**
	 * Where a key change dialog is shown; the value is the id of the tab widget that shows it.
	 */
	enum KeyChangeContext {
		SHOW_DOCUMENT_KEYCHANGE(TabWidget.DMS_KEYCHANGE),
		SHOW_DOCUMENT_DESCRIPTORS(TabWidget.DMS_KEYCHANGE_DESC_READONLY);

		private final int value;

		KeyChangeContext(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getValue() {
			return value;
		}
	}

	/**
	 * Returns the document.
	 */
	IDocument getDocument();

	/**
	 * Returns the display context.
	 */
	KeyChangeContext getDisplayContext();
}
