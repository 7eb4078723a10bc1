package com.sytavia.evITAWeb.scripting.archive;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.scripting.context.DocumentCreationContext;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.archive.objects.ContentLinkDialog;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import org.apache.commons.lang.mutable.MutableBoolean;

/**
 * Script of a document class for the archive (filing) dialog; the reference of an archive script is the document class id.
 */
public class ArchiveScripting extends ScriptingBase {

	private DocumentCreationContext sourceContext;
	private String archiveClassId;

	/**
	 * Sets the source context.
	 */
	public void setSourceContext(DocumentCreationContext sourceContext) {
		this.sourceContext = sourceContext;
	}

	/**
	 * Returns the source context.
	 */
	public DocumentCreationContext getSourceContext() {
		return this.sourceContext;
	}

	/**
	 * Returns the id of the document class the script switches the dialog to, or null to keep the current one.
	 */
	public String getArchiveClassId() {
		return this.archiveClassId;
	}

	/**
	 * Lets the script switch the dialog to another document class.
	 */
	public void setArchiveClassId(String archiveClassId) {
		this.archiveClassId = archiveClassId;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorValuesSave() throws EvitaWebException {
		return noAction("onDescriptorValuesSave");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDocumentArchive(IDocument document, MutableBoolean stopArchive) throws EvitaWebException {
		return noAction("onDocumentArchive");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDocumentArchived(IDocument document) throws EvitaWebException {
		return noAction("onDocumentArchived");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onContentLinkInit(ContentLinkDialog contentLinkDialog) throws EvitaWebException {
		return noAction("onContentLinkInit");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onContentLinkSubmit(ContentLinkDialog contentLinkDialog) throws EvitaWebException {
		return noAction("onContentLinkSubmit");
	}
}
