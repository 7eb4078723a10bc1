package com.sytavia.evITAWeb.api.metadata;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.evITAWeb.api.archive.IArchiveDlg;

import java.io.File;

/**
 * Scripting API view of the descriptor mapping properties.
 */
public interface IDescriptorMappingProperties {

	/**
	 * Returns the document.
	 */
	IDocument getDocument();

	/**
	 * Returns the dialog.
	 */
	IArchiveDlg getDialog();

	/**
	 * Returns the descriptor mapping.
	 */
	IDescriptorMappingTable getDescriptorMapping();

	/**
	 * Returns the file.
	 */
	File getFile();
}
