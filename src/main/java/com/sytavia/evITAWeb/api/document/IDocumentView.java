package com.sytavia.evITAWeb.api.document;

import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;
import com.sytavia.evITAWeb.api.options.EnumDisplayAnnotations;

/**
 * Scripting API view of the document view.
 */
public interface IDocumentView {

	/**
	 * The parts of a document view; the value is that of the client item of the same name.
	 */
	enum DocumentDisplayItem {
		CONTENT(CubeDocumentDisplayItem.CONTENT.getValue()),
		DESCRIPTORS(CubeDocumentDisplayItem.DESCRIPTORS.getValue()),
		DOCUMENT_DESCRIPTORS(CubeDocumentDisplayItem.DOCUMENT_DESCRIPTORS.getValue()),
		VERSIONLIST(CubeDocumentDisplayItem.VERSIONLIST.getValue()),
		USAGE(CubeDocumentDisplayItem.USAGE.getValue()),
		LINKS(CubeDocumentDisplayItem.LINKS.getValue()),
		HISTORY(CubeDocumentDisplayItem.HISTORY.getValue()),
		DESCRIPTOR_MODIFICATION(CubeDocumentDisplayItem.DESCRIPTOR_MODIFICATION.getValue()),
		SUBSCRIPTIONS(CubeDocumentDisplayItem.SUBSCRIPTIONS.getValue()),
		OBJECT_PROPERTIES(CubeDocumentDisplayItem.OBJECT_PROPERTIES.getValue()),
		NOTES(CubeDocumentDisplayItem.NOTES.getValue()),
		RATINGS(CubeDocumentDisplayItem.RATINGS.getValue());

		private final int value;

		DocumentDisplayItem(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getValue() {
			return value;
		}

		/**
		 * Returns the item with the given value, or null when no item has it.
		 */
		public static DocumentDisplayItem valueOf(final int value) {
			for (final DocumentDisplayItem item : values()) {
				if (item.value == value) {
					return item;
				}
			}
			return null;
		}
	}

	/**
	 * Returns the annotations display.
	 */
	EnumDisplayAnnotations getAnnotationsDisplay();

	/**
	 * Returns the external configuration.
	 */
	ExternalConfiguration getExternalConfiguration();

	/**
	 * Returns the file upload properties.
	 */
	IFileUploadProperties getFileUploadProperties();
}
