/*
 * Mutable holder that exposes a document, an archive dialog, a descriptor mapping table and a file
 * through the IDescriptorMappingProperties getters. Each value starts as null, and a getter
 * returns null until its matching setter has been called.
 */
package com.sytavia.cube.server.dms.descriptormapping;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.evITAWeb.api.archive.IArchiveDlg;
import com.sytavia.evITAWeb.api.metadata.IDescriptorMappingProperties;

import java.io.File;

public class DescriptorsMappedProperties implements IDescriptorMappingProperties {

	private IDocument document = null;
	private IArchiveDlg dialog = null;
	private IDescriptorMappingTable descriptorMapping = null;
	private File file = null;

	@Override
	public IDocument getDocument() { return document; }

	@Override
	public IArchiveDlg getDialog() { return dialog; }

	@Override
	public IDescriptorMappingTable getDescriptorMapping() { return descriptorMapping; }

	@Override
	public File getFile() { return file; }

	public void setDocument(IDocument document) { this.document = document; }
	public void setDialog(IArchiveDlg dialog) { this.dialog = dialog; }
	public void setDescriptorMapping(IDescriptorMappingTable descriptorMapping) { this.descriptorMapping = descriptorMapping; }
	public void setFile(File file) { this.file = file; }
}
